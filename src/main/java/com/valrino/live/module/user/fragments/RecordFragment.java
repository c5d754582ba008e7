/*
 * Shows a member's published live replays as a paged list, ten per request, with a count label,
 * tap-to-play and delete. initViews wires the RecyclerView and SpringView, then loadRecords
 * fetches page 1, and SpringView's load-more calls loadRecords for the next page. Each response is
 * routed by its mode to onRecordsLoaded or onRecordsError: mode 0 replaces the list, while mode 2
 * appends and steps page back when it gets nothing. deleteRecord asks the server to remove one
 * replay and, on success, resets page and reloads from page 1.
 */
package com.valrino.live.module.user.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valrino.live.R;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.model.entity.BackEntity;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.PlayInfo;
import com.valrino.live.module.live.fragments.LiveRecordFragment;
import com.valrino.live.ui.adapter.RecordAdapter;
import com.valrino.live.ui.dialog.ConfirmDialog;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.widgets.springview.SpringFooter;
import com.valrino.live.widgets.springview.SpringView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播回放列表
 */
public class RecordFragment extends BaseTitleFragment {
    /**
     * Filled in by RecordFragment$$ViewBinder.bind from these layout ids; they hold views only
     * between bind and unbind.
     */
    @Bind(R.id.ll_issued_no)
    LinearLayout llIssuedNo;
    @Bind(R.id.rv_issued_list)
    RecyclerView rvIssuedList;
    @Bind(R.id.tv_issued_num)
    TextView mTvIssuedNum;
    @Bind(R.id.sv_issued_spring)
    SpringView mSvIssuedSpring;

    private RecordAdapter adapter;
    /**
     * Backing list handed to RecordAdapter; click positions from the RecyclerView index into it,
     * and its size is what the count label shows.
     */
    private List<BackEntity> records = new ArrayList<BackEntity>();

    /**
     * Member id taken from the arguments and sent as memberId with every page request.
     */
    private String profileMid;
    /**
     * Page number of the last requested load more; it is incremented before the request and rolled
     * back when that page comes back null or fails.
     */
    private int page = 1;

    /**
     * The id travels in the arguments Bundle under "extra_profile_mid", the same key initArguments
     * reads, so it is kept when the fragment is re-created from its arguments.
     */
    public static RecordFragment newInstance(String profileMid) {
        RecordFragment fragment = new RecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_profile_mid", profileMid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // Reads getArguments() rather than the bundle parameter; without arguments profileMid
        // stays null and is passed to loadRecords as is.
        if (getArguments() != null) {
            profileMid = getArguments().getString("extra_profile_mid");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_record;
    }


    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        setTitleBar(R.string.me_issued, R.color.white);

        // The adapter is built over records, so every later change mutates records and then calls
        // notifyDataSetChanged rather than giving the adapter a new list.
        adapter = new RecordAdapter(records, getActivity());
        rvIssuedList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvIssuedList.setAdapter(adapter);
        // Separates rows with a divider in me_bg_color, its thickness taken from the
        // currency_twenty dimension.
        rvIssuedList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getActivity().getResources().getColor(R.color.me_bg_color))

                //size资源文件
                .sizeResId(R.dimen.currency_twenty)
                .build());
        rvIssuedList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvIssuedList.setAdapter(adapter);
        // The item position passed to each callback is used directly as an index into records.
        rvIssuedList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                //回放播放中，显示回放视频
                BackEntity backRecord = records.get(i);
                // Only records with at least one publish URL open the player; taps on other
                // records do nothing.
                if (backRecord.getPublish_url().size() != 0) {
                    PlayInfo playInfo = new PlayInfo();
                    playInfo.setTitle(backRecord.getTitle());
                    // The whole URL list goes into PlayInfo, together with the title and the
                    // record id as liveId, before LiveRecordFragment is shown.
                    playInfo.url = backRecord.getPublish_url();
                    playInfo.liveId = backRecord.getId();
                    showFragment(LiveRecordFragment.newInstance(playInfo));
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // The id is read when the child view is tapped and captured as final, so the
                // confirm listener deletes that record even if records changes before the user
                // confirms.
                final String id = records.get(position).getId();
                switch (view.getId()) {
                    // Only the delete view is handled; taps on any other child view fall through
                    // the switch without effect.
                    case R.id.rl_issued_delete:
                        final ConfirmDialog dialog = new ConfirmDialog(getActivity(), "删除提示", "是否删除该直播?");
                        dialog.setOnConfirmClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // deleteRecord only starts the request, so the dialog closes at
                                // once and the result arrives later as a toast and a reload.
                                deleteRecord(id);
                                dialog.dismiss();
                            }
                        });
                        dialog.setOnCancelClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();

                            }
                        });
                        break;
                }
            }
        });

        mSvIssuedSpring.setListener(new SpringView.SpringListener() {
            @Override
            public void onRefresh() {


            }

            @Override
            public void onLoadMore() {
                // page is pre-incremented, so from its start value 1 the first load-more sends "2"
                // and leaves page at 2. Mode 2 tells the callbacks to append, or to step page back
                // to 1 when nothing usable returns.
                loadRecords(2, "" + ++page, profileMid);
            }
        });
        // Only a footer is set, so the list offers load-more from the bottom.
        mSvIssuedSpring.setFooter(new SpringFooter(getActivity()));

        // The first load uses mode 0 with index "1", which clears records and, on success, does
        // not call finishRefreshAndLoad because no gesture started it.
        loadRecords(0, "1", profileMid);

    }


    /**
     * Requests page index with a fixed page size of "10" for memberId, and unwrapResult turns the
     * response into the list. The subscription is registered through addSubscription. Both
     * outcomes carry the same mode to onRecordsLoaded or onRecordsError, which decide whether to
     * replace, append or roll back.
     */
    private void loadRecords(final int mode, String index, String memberId) {
        addSubscription(ServiceFactory.getInstance().getShopApi().getPublishedLives(index, "" + 10, memberId)
                .compose(RxTransformers.<ArrayList<BackEntity>>unwrapResult()).subscribe(new RxSubscriber<ArrayList<BackEntity>>() {
                    @Override
                    protected void onSuccess(ArrayList<BackEntity> backList) {

                        onRecordsLoaded(mode, backList);
                    }


                    @Override
                    protected void onError2(String msg) {
                        onRecordsError(mode, msg);
                    }
                }));


    }

    /**
     * Shows the server message and loads the list again from page 1.
     */
    public void deleteRecord(String id) {
        // On failure only the server's message is shown and the list is left as it is.
        addSubscription(ServiceFactory.getInstance().getShopApi().deletePublishedLive(id)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new RxSubscriber<BaseResult>() {

                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        ToastUtil.show(baseResult.msg);
                        // Resetting page keeps it in step with the mode 0 reload of page 1, so the
                        // next load-more asks for page 2 again instead of continuing from the old
                        // count.
                        page = 1;
                        loadRecords(0, "1", profileMid);
                    }

                    @Override
                    protected void onError2(String s) {
                        ToastUtil.show(s);
                    }

                }));


    }


    /**
     * Modes 0 and 1 clear records before adding, and mode 2 appends. For example, page 1 with 10
     * items and then a load-more page with 4 items gives records.size() of 14, and the label shows
     * 14.
     */
    private void onRecordsLoaded(int mode, ArrayList<BackEntity> backList) {
        if (mode == 0 || mode == 1) {
            records.clear();
        }
        // A null list adds nothing and skips notifyDataSetChanged; only in mode 2 does it also
        // undo the page increment.
        if (backList != null) {
            for (BackEntity back : backList) {
                records.add(back);
            }

            adapter.notifyDataSetChanged();
        } else if (mode == 2) {
            --page;
        }
        // The count label shows every record loaded so far.
        mTvIssuedNum.setText(getActivity().getResources().getString(R.string.issued_playback,
                "" + records.size()));
        // Modes 1 and 2 end the SpringView refresh or load-more animation here; mode 0 comes from
        // initViews or a delete, not from a gesture.
        if (mode == 1 || mode == 2) {
            mSvIssuedSpring.finishRefreshAndLoad();
        }
    }

    /**
     * Mode 0 only sets the label to 0 and leaves records untouched, while the other modes toast
     * the message. Unlike onRecordsLoaded, every mode ends the SpringView animation here.
     */
    private void onRecordsError(int mode, String strMsg) {
        //如果是首次载入，我们就只需要把回放中记录设置为0就可以了，如果是分页载入，就提示错误信息即可
        if (mode == 0) {
            mTvIssuedNum.setText(getActivity().getResources().getString(R.string.issued_playback, "0"));
        } else {
            if (mode == 2) {
                // Undoes the pre-increment from onLoadMore so the same page is asked for again on
                // the next load-more.
                --page;
            }
            ToastUtil.show(strMsg);
        }
        mSvIssuedSpring.finishRefreshAndLoad();
    }

}
