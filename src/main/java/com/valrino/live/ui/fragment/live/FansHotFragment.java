/*
 * Shows a fan heat ranking: the first three entries of a page fill three podium slots and the rest
 * fill a scrolling list. Two segment tabs choose the rank type "now" or "history", and pulling up
 * in the SpringView asks for the next page. Every load goes through the presenter, whose replies
 * arrive in onFeversLoaded or onFeverError carrying the request code that was passed in: 0 for a
 * fresh first page and 2 for load-more. listItems is shared with the adapter, topItems feeds the
 * bind methods, and pageIndex follows load-more requests. initViews has to create the presenter
 * before any tab or pull event can call it.
 */
package com.valrino.live.ui.fragment.live;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valrino.live.R;
import com.valrino.live.base.BaseLoadingFragment;
import com.valrino.live.presenter.FeverPresenter;
import com.valrino.live.callback2.FeverCallback;
import com.valrino.live.model.entity.FeverEntity;
import com.valrino.live.ui.adapter.HeatAdapter;
import com.valrino.live.ui.dialog.HeatDialogFragment;
import com.valrino.live.widgets.springview.SpringView;
import com.valrino.live.widgets.springview.SpringFooter;
import com.sevenheaven.segmentcontrol.SegmentControl;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's FeverCallback, so all load results come back through this class and are
 * routed by request code.
 */
public class FansHotFragment extends BaseLoadingFragment implements FeverCallback{

    /**
     * These fields are filled by the view binder, so they must stay non-private and are only valid
     * while the view exists.
     */
    @Bind(R.id.heat_segment_control)
    SegmentControl mHeatSegent;
    @Bind(R.id.rv_heat_list)
    RecyclerView mRecyclerList;
    @Bind(R.id.sv_heat_spring)
    SpringView mSvHeat;
    @Bind(R.id.iv_heat_tips)
    ImageView mIvHeatTips;
    @Bind(R.id.rl_title_left)
    RelativeLayout mRlBackLeft;
    @Bind(R.id.iv_page_bg)
    ImageView mIvPageBg;
    @Bind(R.id.tv_title_center)
    TextView mTvTitleCenter;
    @Bind(R.id.rl_page_all)
    RelativeLayout mRlPageAll;
    /**
     * Slot two views; the bindTopTwo and resetTopTwo pair writes to this group.
     */
    @Bind(R.id.mi_heat_head_two)
    CircleImageView mMiHeatHeadTwo;
    @Bind(R.id.rl_heat_head_two)
    RelativeLayout mRlHeatHeadTwo;
    @Bind(R.id.tv_heat_nickname_two)
    TextView mTvHeatNicknameTwo;
    @Bind(R.id.iv_heat_sex_two)
    ImageView mIvHeatSexTwo;
    @Bind(R.id.ll_heat_two)
    LinearLayout mLlHeatTwo;
    @Bind(R.id.tv_heat_coulumn_two)
    TextView mTvHeatCoulumnTwo;
    @Bind(R.id.tv_heat_two)
    TextView mTvHeatTwo;
    @Bind(R.id.rl_heat_two)
    RelativeLayout mRlHeatTwo;
    /**
     * Slot one views, written by bindTopOne and resetTopOne.
     */
    @Bind(R.id.mi_heat_head)
    CircleImageView mMiHeatHead;
    @Bind(R.id.rl_heat_head)
    RelativeLayout mRlHeatHead;
    @Bind(R.id.tv_heat_nickname)
    TextView mTvHeatNickname;
    @Bind(R.id.iv_heat_sex_one)
    ImageView mIvHeatSexOne;
    @Bind(R.id.ll_heat_one)
    LinearLayout mLlHeatOne;
    @Bind(R.id.tv_heat_coulumn_one)
    TextView mTvHeatCoulumnOne;
    @Bind(R.id.tv_heat_one)
    TextView mTvHeatOne;
    @Bind(R.id.rl_heat_one)
    RelativeLayout mRlHeatOne;
    /**
     * Slot three views, written by bindTopThree and resetTopThree.
     */
    @Bind(R.id.mi_heat_head_three)
    CircleImageView mMiHeatHeadThree;
    @Bind(R.id.iv_heat_state_three)
    ImageView mIvHeatStateThree;
    @Bind(R.id.rl_heat_head_three)
    RelativeLayout mRlHeatHeadThree;
    @Bind(R.id.tv_heat_nickname_three)
    TextView mTvHeatNicknameThree;
    @Bind(R.id.iv_heat_sex_three)
    ImageView mIvHeatSexThree;
    @Bind(R.id.ll_heat_three)
    LinearLayout mLlHeatThree;
    @Bind(R.id.tv_heat_coulumn_three)
    TextView mTvHeatCoulumnThree;
    @Bind(R.id.tv_heat_three)
    TextView mTvHeatThree;
    @Bind(R.id.rl_heat_three)
    RelativeLayout mRlHeatThree;
    /**
     * Shown in place of the SpringView when a first page fails, and hidden again by the next
     * successful first page.
     */
    @Bind(R.id.tv_empty_list)
    TextView mTvEmptyList;
    @Bind(R.id.iv_heat_state_two)
    ImageView mIvHeatStateTwo;
    @Bind(R.id.iv_heat_state_one)
    ImageView mIvHeatStateOne;


    /**
     * The adapter is built over listItems itself. Rows change only when that same list is mutated
     * and notifyDataSetChanged is called, so listItems must never be reassigned.
     */
    private HeatAdapter heatAdapter;
    /**
     * Assigned near the end of initViews. The tab and load-more listeners call it, so they depend
     * on that assignment having run.
     */
    private FeverPresenter heatPresenter;
    /**
     * Holds the rows below the podium: everything after index 2 of a first page, plus every entry
     * of each load-more page.
     */
    private List<FeverEntity> listItems = new ArrayList<>();
    /**
     * Holds at most the first three entries of a first page. It is cleared on request codes 0 and
     * 1; a load-more response (code 2) goes to the list only.
     */
    private List<FeverEntity> topItems = new ArrayList<>();
    /**
     * Taken from the arguments and passed unchanged to every load; it stays null if no arguments
     * bundle was given.
     */
    private String livedId;
    private String profileMid;
    /**
     * Switched between "now" and "history" by the tabs. Load-more pages use whatever value is
     * current when the pull happens.
     */
    private String rankType = "now";
    /**
     * Last page requested by load-more. It is incremented before each load-more request and
     * decremented when that request fails or returns a null list. Tab switches reload page "1" and reset
     * this field.
     */
    private int pageIndex = 1;

    /**
     * The bundle keys here must match the ones initArguments reads, or both ids arrive as null.
     */
    public static FansHotFragment newInstance(String livedId, String profileMid){
        FansHotFragment fansHotFragment = new FansHotFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_value_lived_id",livedId);
        bundle.putString("extra_profile_mid",profileMid);
        fansHotFragment.setArguments(bundle);
        return fansHotFragment;

    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (bundle != null) {
            livedId = bundle.getString("extra_value_lived_id");
            profileMid = bundle.getString("extra_profile_mid");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fans_hot;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        // Alpha 77 out of 255 gives the segment background about 30% opacity.
        mHeatSegent.getBackground().setAlpha(77);
        mHeatSegent.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // Both tabs restart paging, so the next pull after a tab switch requests page "2".
                pageIndex = 1;
                if (index == 0){
                    rankType = "now";
                    // Both lists are emptied before the request, so the code-0 reply rebuilds the
                    // podium and rows from nothing instead of mixing in the other rank type.
                    listItems.clear();
                    topItems.clear();
                    showLoading(getActivity().getResources().getString(R.string.general_loading),true);
                    // Code 0 with page "1" and size 10 means a reply of 10 entries gives 3 podium
                    // entries and 7 rows.
                    heatPresenter.loadFevers(0,"1",10,profileMid,rankType,livedId);
                }else if (index == 1){
                    rankType = "history";
                    listItems.clear();
                    topItems.clear();
                    showLoading(getActivity().getResources().getString(R.string.general_loading),true);
                    heatPresenter.loadFevers(0,"1",10,profileMid,rankType,livedId);

                }
            }
        });

        heatAdapter = new HeatAdapter(getActivity(),listItems);
        mRecyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerList.setAdapter(heatAdapter);

        mSvHeat.setListener(new SpringView.SpringListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                showLoading(getActivity().getResources().getString(R.string.general_loading),true);
                // The pre-increment sends the new value. Starting from 1, the first pull sends "2"
                // and leaves pageIndex at 2; a failure or null reply brings it back to 1, so the
                // same page is asked for again.
                heatPresenter.loadFevers(2,"" + ++pageIndex,10,profileMid,rankType,livedId);

            }
        });
        mSvHeat.setFooter(new SpringFooter(getActivity()));

        //request heat list
        showLoading(getActivity().getResources().getString(R.string.general_loading), true);
        // Both listeners are public fields initialised at construction, so they already exist
        // here.
        mRlBackLeft.setOnClickListener(backClickListener);
        mIvHeatTips.setOnClickListener(tipsClickListener);
        // The presenter gets this fragment as its callback; it must exist before the initial load
        // on the next line.
        heatPresenter = new FeverPresenter(this);
        // The initial request uses code 0 with rankType still "now", which matches tab 0.
        heatPresenter.loadFevers(0,"1",10,profileMid,rankType,livedId);

    }

    @Override
    public void onDestroyView() {
        // The presenter is created in every initViews and detached in every onDestroyView, so each
        // view lifetime gets its own presenter.
        super.onDestroyView();
        heatPresenter.detach();
    }

    /**
     * Request codes 1 and 2 stop the spring animation and leave the shown rows as they are; code 2
     * also steps pageIndex back so the failed page is requested again.
     * Code 0 means the first page failed: the list is hidden, the empty text is shown, and all
     * three slots show placeholders.
     */
    @Override
    public void onFeverError(int requestCode,String errorMessage) {
        // The loading indicator is hidden first, whatever the request code.
        hideLoading();

        if (requestCode == 1 || requestCode == 2) {
            if (requestCode == 2){
                --pageIndex;
            }
            mSvHeat.finishRefreshAndLoad();
        }else if (requestCode == 0){

            // Only a first-page failure hides the SpringView, and with it any rows that were
            // shown.
            mSvHeat.setVisibility(View.GONE);
            mTvEmptyList.setVisibility(View.VISIBLE);
            resetTopOne();
            resetTopTwo();
            resetTopThree();
        }
    }

    @Override
    public void onFeversLoaded(int requestCode,ArrayList<FeverEntity> feverList) {
        hideLoading();
        // Codes 0 and 1 replace the data and code 2 appends. Only a first page is split by index;
        // a load-more page goes to the list whole.
        if (requestCode == 0 || requestCode == 1) {
            listItems.clear();
            topItems.clear();
        }

        if (feverList != null){
            // the first three entries fill the podium, the rest go to the list
            for (int i=0; i<feverList.size(); i++){
                // The i <= 2 test uses indices, so at most three entries go to the podium, and
                // only for codes 0 and 1.
                if (i <= 2 && requestCode != 2){
                    topItems.add(feverList.get(i));
                }else{
                    listItems.add(feverList.get(i));
                }
            }

            // Podium views are updated only for code 0. A code-1 reply refills topItems but does
            // not redraw the slots.
            if (requestCode == 0){
                int topCount = topItems.size();
                // Any first page makes the list visible again after an earlier error hid it. A
                // response with zero entries puts every slot back to its placeholder.
                mSvHeat.setVisibility(View.VISIBLE);
                mTvEmptyList.setVisibility(View.GONE);
                // Because topItems was cleared for this code, topCount is 0 to 3. Example: 2
                // entries bind slots one and two and reset slot three.
                if (topCount >= 3){
                    bindTopOne(topItems);
                    bindTopTwo(topItems);
                    bindTopThree(topItems);
                }else if(topCount >= 2){
                    bindTopOne(topItems);
                    bindTopTwo(topItems);
                    resetTopThree();
                }else if (topCount >= 1){
                    bindTopOne(topItems);
                    resetTopTwo();
                    resetTopThree();
                }else{
                    resetTopOne();
                    resetTopTwo();
                    resetTopThree();
                }
            }
            // Runs after both lists are final, so the adapter sees either the rebuilt or the
            // appended rows in one update.
            heatAdapter.notifyDataSetChanged();
        }else if(requestCode == 2){
            // A null load-more reply is treated as a failure: pageIndex steps back so the same
            // page is asked for again.
            --pageIndex;
        }

        if (requestCode == 1 || requestCode == 2) {
            // Ends the pull animation for codes 1 and 2 whether or not data came back. A code-0
            // reply leaves it running.
            mSvHeat.finishRefreshAndLoad();
        }

    }

    /**
     * Needs at least one entry in listTop, since it reads index 0. Glide.with(this) ties the
     * avatar request to this fragment's lifecycle, and default_head is shown while it loads and if
     * it fails.
     */
    private void bindTopOne(List<FeverEntity> listTop){
        final FeverEntity topOneBean= listTop.get(0);

        Glide.with(this).load(topOneBean.getUserFace())
                .placeholder(R.drawable.default_head)
                .error(R.drawable.default_head)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable>
                            glideAnimation) {
                        mMiHeatHead.setImageDrawable(glideDrawable);
                    }
                });
        // A state of 2 shows slot one's state icon; any other value hides it.
        if (topOneBean.getState() == 2){
            mIvHeatStateOne.setVisibility(View.VISIBLE);
        }else{
            mIvHeatStateOne.setVisibility(View.GONE);
        }
        // Sex values "0", "1" and "2" pick an icon. Any other value leaves the icon from the
        // previous bind or reset in place.
        if (topOneBean.getSex().equals("0")){
            Glide.with(getActivity()).load(R.drawable.dialog_means_secret).into(mIvHeatSexOne);
        }else if (topOneBean.getSex().equals("1")){
            Glide.with(getActivity()).load(R.drawable.dialog_means_man).into(mIvHeatSexOne);
        }else if (topOneBean.getSex().equals("2")){
            Glide.with(getActivity()).load(R.drawable.dialog_means_woman).into(mIvHeatSexOne);
        }
        mTvHeatNickname.setText(topOneBean.getNickname());
        // getCoinAll is passed straight to setText, so the score is shown exactly as received.
        mTvHeatOne.setText(topOneBean.getCoinAll());
    }
    /**
     * Puts slot one back to its empty look: default head, no state icon, the secret sex icon, the
     * fixed placeholder nickname and a score of "0".
     */
    public  void resetTopOne(){

        Glide.with(this).load(R.drawable.default_head)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable>
                            glideAnimation) {
                        mMiHeatHead.setImageDrawable(glideDrawable);
                    }
                });
        mIvHeatStateOne.setVisibility(View.GONE);
        Glide.with(getActivity()).load(R.drawable.dialog_means_secret).into(mIvHeatSexOne);
        mTvHeatNickname.setText("求占");
        mTvHeatOne.setText("0");

    }
    /**
     * Reads index 1, so listTop needs at least two entries. Callers only use it when topCount is 2
     * or more.
     */
    public  void bindTopTwo(final List<FeverEntity> listTop) {
        final FeverEntity topTwoBean = listTop.get(1);

        Glide.with(this)
            .load(topTwoBean.getUserFace())
            .placeholder(R.drawable.default_head)
            .error(R.drawable.default_head)
            .into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable>
                        glideAnimation) {
                    mMiHeatHeadTwo.setImageDrawable(glideDrawable);
                }
            });
        if (topTwoBean.getState() == 2){
            mIvHeatStateTwo.setVisibility(View.VISIBLE);
        }else{
            mIvHeatStateTwo.setVisibility(View.GONE);
        }
        if (topTwoBean.getSex().equals("0")){
            Glide.with(getActivity()).load(R.drawable.dialog_means_secret).into(mIvHeatSexTwo);
        }else if (topTwoBean.getSex().equals("1")){
            Glide.with(getActivity()).load(R.drawable.dialog_means_man).into(mIvHeatSexTwo);
        }else if (topTwoBean.getSex().equals("2")){
            Glide.with(getActivity()).load(R.drawable.dialog_means_woman).into(mIvHeatSexTwo);
        }
        mTvHeatNicknameTwo.setText(topTwoBean.getNickname());
        mTvHeatTwo.setText(topTwoBean.getCoinAll());
    }
    /**
     * Same empty look as resetTopOne, applied to slot two's views.
     */
    public  void resetTopTwo() {

        Glide.with(this).load(R.drawable.default_head)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable>
                            glideAnimation) {
                        mMiHeatHeadTwo.setImageDrawable(glideDrawable);
                    }
                });
        mIvHeatStateTwo.setVisibility(View.GONE);
        Glide.with(getActivity()).load(R.drawable.dialog_means_secret).into(mIvHeatSexTwo);
        mTvHeatNicknameTwo.setText("求占");
        mTvHeatTwo.setText("0");

    }
    /**
     * Reads index 2, so it is only called when all three podium entries exist.
     */
    public  void bindTopThree(List<FeverEntity> listTop) {

        final FeverEntity topThreeBean = listTop.get(2);
        Glide.with(this)
                .load(topThreeBean.getUserFace())
                .placeholder(R.drawable.default_head)
                .error(R.drawable.default_head)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable>
                            glideAnimation) {
                        mMiHeatHeadThree.setImageDrawable(glideDrawable);
                    }
                });
        if (topThreeBean.getState() == 2){
            mIvHeatStateThree.setVisibility(View.VISIBLE);
        }else{
            mIvHeatStateThree.setVisibility(View.GONE);
        }
        if (topThreeBean.getSex().equals("0")){
            Glide.with(getActivity()).load(R.drawable.dialog_means_secret).into(mIvHeatSexThree);
        }else if (topThreeBean.getSex().equals("1")){
            Glide.with(getActivity()).load(R.drawable.dialog_means_man).into(mIvHeatSexThree);
        }else if (topThreeBean.getSex().equals("2")){
            Glide.with(getActivity()).load(R.drawable.dialog_means_woman).into(mIvHeatSexThree);
        }
        mTvHeatNicknameThree.setText(topThreeBean.getNickname());
        mTvHeatThree.setText(topThreeBean.getCoinAll());
    }
    /**
     * Same empty look as the other resets, applied to slot three's views.
     */
    public  void resetTopThree() {

        Glide.with(this).load(R.drawable.default_head)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable>
                            glideAnimation) {
                        mMiHeatHeadThree.setImageDrawable(glideDrawable);
                    }
                });
        mIvHeatStateThree.setVisibility(View.GONE);
        Glide.with(getActivity()).load(R.drawable.dialog_means_secret).into(mIvHeatSexThree);
        mTvHeatNicknameThree.setText("求占");
        mTvHeatThree.setText("0");

    }

    /**
     * popFragment comes from the base class and leaves this screen.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            popFragment();
        }
    };

    /**
     * The id check means only the tips icon opens the dialog; the listener does nothing on any
     * other view it might be attached to.
     */
    public View.OnClickListener tipsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_heat_tips:
                    showHeatTipsDialog();
                    break;
                default:break;
            }
        }
    };

    /**
     * Uses the activity's platform FragmentManager, and DialogFragment.show commits the new
     * transaction under the tag "heattips". Each click creates a new dialog instance.
     */
    private void showHeatTipsDialog(){
        HeatDialogFragment heatDialogFragment = new HeatDialogFragment();
        heatDialogFragment.show(getActivity().getFragmentManager().beginTransaction(),"heattips");

    }

}
