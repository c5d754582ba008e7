/*
 * Shows a member's profile page: header fields, follow state, a like counter, and a two-column
 * grid of that member's live and recorded sessions with pull-up paging. initArguments reads the
 * member from the arguments, creates the three presenters and may start the first list load.
 * initViews fills the header from that argument, wires the list and the clicks, and asks for fresh
 * member data; that data arrives in onMemberInfoLoaded and replaces memberInfo. Likes are batched:
 * each tap updates local counters, and a Timer posts to likeHandler, which sends one request per
 * burst of taps. Tapping a list entry opens a live room, possibly after a password or payment step
 * that reads selectedLive, or opens a recording.
 */
package com.valrino.live.module.user.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.valrino.live.R;
import com.valrino.live.base.BaseLoadingFragment;
import com.valrino.live.config.PageType;
import com.valrino.live.model.CurLiveModel;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.BackEntity;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.LikeEntity;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.model.entity.PayLiveEntity;
import com.valrino.live.model.entity.PlayInfo;
import com.valrino.live.model.entity.RelationInfo;
import com.valrino.live.model.entity.RoomSetting;
import com.valrino.live.module.UIHelper;
import com.valrino.live.module.chat.ChatFragment;
import com.valrino.live.module.live.dialog.OpenRoomDialog;
import com.valrino.live.module.live.fragments.LiveRecordFragment;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.presenter.ChatPresenter3;
import com.valrino.live.presenter.RelationPresenter;
import com.valrino.live.presenter.StatusPresenter;
import com.valrino.live.callback2.EventListener;
import com.valrino.live.callback2.FollowCallback;
import com.valrino.live.callback2.LikeCallback;
import com.valrino.live.suixinbo.utils.CircleTransformation;
import com.valrino.live.ui.adapter.BackEntityAdapter;
import com.valrino.live.ui.dialog.BaseRoomDialog;
import com.valrino.live.ui.fragment.live.ContributionFragment;
import com.valrino.live.utils.common.AppUtil;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.widgets.springview.SpringFooter;
import com.valrino.live.widgets.springview.SpringView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment acts as its own click listener and as the callback for the presenters created in
 * initArguments, each of which is given this fragment.
 */
public class HomePageFragment extends BaseLoadingFragment implements View.OnClickListener, EventListener, LikeCallback,
		FollowCallback {

    /**
     * The profile travels as a Serializable under extra_profile_info, the same key initArguments
     * reads, so MemberEntity has to stay Serializable.
     */
    public static HomePageFragment newInstance(MemberEntity profile) {
        HomePageFragment fragment = new HomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_profile_info", profile);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Bind(R.id.tv_member_nickname)
    TextView mNickNameField;
    @Bind(R.id.rl_title_left)
    RelativeLayout rlTitleLeft;
    @Bind(R.id.tv_title_center)
    TextView tvTitleCenter;
    @Bind(R.id.rl_title_more)
    RelativeLayout rlTitleMore;
    @Bind(R.id.rl_title_right)
    RelativeLayout rlTitleRight;
    @Bind(R.id.rl_page_all)
    RelativeLayout rlPageAll;
    @Bind(R.id.mi_anchor_head)
    ImageView miAnchorHead;
    @Bind(R.id.iv_home_page_follow)
    ImageView ivHomePageFollow;
    @Bind(R.id.rl_home_page_follow)
    RelativeLayout rlHomePageFollow;
    @Bind(R.id.iv_arrow_right)
    ImageView ivArrowRight;
    @Bind(R.id.mi_head_one)
    ImageView miHeadOne;
    @Bind(R.id.mi_head_two)
    ImageView miHeadTwo;
    @Bind(R.id.mi_head_three)
    ImageView miHeadThree;
    @Bind(R.id.iv_anchor_letter)
    ImageView ivAnchorLetter;
    @Bind(R.id.tv_anchor_letter)
    TextView tvAnchorLetter;
    @Bind(R.id.iv_anchor_praise)
    ImageView ivAnchorPraise;
    @Bind(R.id.tv_anchor_praise)
    TextView mTvAnchorPraise;
    @Bind(R.id.rv_page_list)
    RecyclerView rvPageList;
    @Bind(R.id.rl_page_contribution)
    RelativeLayout rlPageContribution;
    @Bind(R.id.iv_page_bg)
    ImageView ivPageBg;
    @Bind(R.id.tv_homepage_id)
    TextView tvHomepageId;
    @Bind(R.id.iv_homepage_sex)
    ImageView ivHomepageSex;
    @Bind(R.id.tv_homepage_follow)
    TextView tvHomepageFollow;
    @Bind(R.id.tv_homepage_gifts)
    TextView tvHomepageGifts;
    @Bind(R.id.tv_homepage_sendgifts)
    TextView tvHomepageSendgifts;
    @Bind(R.id.iv_homepage_gifts)
    ImageView ivHomepageGifts;
    @Bind(R.id.iv_homepage_sendgifts)
    ImageView ivHomepageSendgifts;
    @Bind(R.id.tv_homepage_follow_num)
    TextView tvHomepageFollowNum;
    @Bind(R.id.tv_homepage_fans_num)
    TextView tvHomepageFansNum;
    @Bind(R.id.tv_homepage_like_num)
    TextView tvHomepageLikeNum;
    @Bind(R.id.tv_homepage_signature)
    TextView tvHomepageSignature;
    @Bind(R.id.rl_homepage_letter)
    RelativeLayout rlHomepageLetter;
    @Bind(R.id.rl_homepage_like)
    RelativeLayout mRlHomepageLike;
    @Bind(R.id.rl_homepage_actor)
    RelativeLayout mRlHomepageActor;
    @Bind(R.id.rl_homepage_anchor)
    RelativeLayout mRlHomepageAnchor;
    @Bind(R.id.ll_homepage_follow)
    LinearLayout mLlHomepageFans;
    @Bind(R.id.ll_homepage_fans)
    LinearLayout mLlHomepageFollow;
    @Bind(R.id.sv_homepage_spring)
    SpringView mSvHomepageSpring;

    /**
     * This starts as the argument copy and is replaced by the server copy in onMemberInfoLoaded.
     * The follow button, the like checks and list-item building all read whichever copy is
     * current.
     */
    private MemberEntity memberInfo;
    private BackEntityAdapter adapter;
    private RelationPresenter relationPresenter;
    private StatusPresenter statusPresenter;
    /**
     * The adapter is built on this same list object. updateBackEntities therefore changes it in
     * place and then calls notifyDataSetChanged; assigning a new list here would detach it from
     * the adapter.
     */
    private List<BackEntity> backEntities = new ArrayList<>();
    /**
     * Counts the likes the current user has given this member, as far as this screen knows. It is
     * seeded from getClickLickeCount, raised by one per tap, resynced from the server in onLiked,
     * and compared against maxLikeCount.
     */
    private int likeCount = 0;

    private ChatPresenter3 profilePresenter;

    /**
     * Holds the like limit from getClickLikeMax. It stays 0 until profile data for another member
     * arrives.
     */
    private int maxLikeCount;

    /**
     * A tap joins the current burst when it comes at most clickIntervalMs (500 ms) after
     * lastClickTime. The same 500 ms is also the Timer delay before a burst is sent.
     */
    private long lastClickTime = 0;
    private long clickIntervalMs = 500L;

    /**
     * Counts the taps in the current burst; likeHandler resets it to 0 after handling the burst.
     */
    private int clickCount = 0;

    /**
     * likeTimer always refers to the Timer created by the latest scheduleLikeReset, which is the
     * one likeHandler cancels.
     */
    private Timer likeTimer;
    private TimerTask likeTimerTask;
    /**
     * Holds the 1-based page number of the list. onLoadMore raises it before requesting, and the
     * error path or a null body lowers it again.
     */
    private int pageIndex = 1;

    /**
     * These are set on each list item click. The dialog, payment and password callbacks read them
     * later, after the user confirms.
     */
    private BackEntity selectedBackEntity;
    private LiveEntity selectedLive;

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // Without arguments an empty MemberEntity is used so later calls have an object to read,
        // though its fields may be null.
        if (bundle != null) {
            memberInfo = (MemberEntity) bundle.getSerializable("extra_profile_info");
        } else {
            memberInfo = new MemberEntity();
        }


        // Each presenter is given this fragment as its callback, and all three are shut down in
        // onDestroyView.
        profilePresenter = new ChatPresenter3(this);

        relationPresenter = new RelationPresenter(this);

        statusPresenter = new StatusPresenter(this);

        // The list is fetched here only when the current user is not the host of the current live
        // room. Refresh type 0 clears the list and does not call finishRefreshAndLoad, because no pull
        // gesture is in progress.
        if (!UserModel.getInstance().getMemberId().equals(CurLiveModel.getInstance().getHostMid())) {
            loadBackEntities(0, "1", memberInfo.getMemberId());
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenters are shut down together with the view, not when the fragment object itself
        // goes away.
        profilePresenter.onDestroy();
        relationPresenter.release();
        statusPresenter.destroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_home;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // The header is drawn from the argument profile first, so it is not blank while fresh data
        // loads at the end of this method.
        loadAvatar(AppUtil.toFullImageUrl(memberInfo.getAvatar()));
        showProfile(memberInfo);

        adapter = new BackEntityAdapter(backEntities, getActivity());

        // The grid has two columns. It neither takes focus nor scrolls on its own, so the
        // enclosing SpringView scrolls the whole page and triggers load-more.
        rvPageList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvPageList.setFocusable(false);
        rvPageList.setNestedScrollingEnabled(false);

        rvPageList.setAdapter(adapter);

        // Adds a divider whose colour and size come from resources.
        rvPageList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getActivity().getResources().getColor(R.color.me_bg_color)).sizeResId(R.dimen.currency_twenty).build());
        rvPageList.setAdapter(adapter);

        rvPageList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // i indexes backEntities directly, which works because the adapter displays that
                // same list.
                selectedBackEntity = backEntities.get(i);

                // Room fields come from the clicked entry, and host fields (signature, fans,
                // follow flag, avatar and so on) come from memberInfo. getIsFollow must be a
                // numeric string, or Integer.valueOf throws.
                selectedLive = new LiveEntity();
                selectedLive.setId(selectedBackEntity.getId());
                selectedLive.setType(selectedBackEntity.getType());
                selectedLive.setTitle(selectedBackEntity.getTitle());
                selectedLive.setPrice(selectedBackEntity.getPrice());
                selectedLive.setMid(String.valueOf(selectedBackEntity.getMid()));
                selectedLive.setSex(selectedBackEntity.getSex());
                selectedLive.setSignature(memberInfo.getSignature());
                selectedLive.setFanscount(memberInfo.getFanscount());
                selectedLive.setFollow(Integer.valueOf(memberInfo.getIsFollow()));
                selectedLive.setTicket(memberInfo.getTicket());
                selectedLive.setGiveCoin(memberInfo.getGiveCoin());
                selectedLive.setTencentUid(memberInfo.getTencentUid());
                selectedLive.setNickName(memberInfo.getNickName());
                selectedLive.setHostAvatar(memberInfo.getAvatar());
                selectedLive.setAvRoomId(selectedBackEntity.getAv_room_id());
                selectedLive.setWatchCount(selectedBackEntity.getWatch_count());
                selectedLive.setAdmireCount(selectedBackEntity.getAdmire_count());
                selectedLive.setAddress(selectedBackEntity.getCity());
                List<String> record_url = selectedBackEntity.getPublish_url();
                // Status 1 enters the room through enterLive. Any other status treats the entry as
                // a recording and opens LiveRecordFragment with its publish URLs, or does nothing
                // when that list is empty.
                int status = selectedBackEntity.getStatus();
                if (status == 1) {

                    enterLive(selectedLive);

                } else {
                    if (record_url.size() != 0) {
                        Logger.d("回放地址:" + record_url, new Object[0]);
                        PlayInfo playInfo = new PlayInfo();
                        playInfo.setTitle(selectedLive.getTitle());
                        playInfo.url = record_url;
                        showFragment(LiveRecordFragment.newInstance(playInfo));
                    }
                }

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                super.onItemChildClick(baseQuickAdapter, view, i);


            }
        });

        // onRefresh is empty, so pulling down does not reload the list; only the footer pull
        // fetches more.
        mSvHomepageSpring.setListener(new SpringView.SpringListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Example: with pageIndex 1, the first pull requests page "2". If that request
                // fails or returns a null body, pageIndex drops back to 1, so the next pull asks
                // for page 2 again.
                pageIndex = pageIndex + 1;
                loadBackEntities(2, pageIndex + "", memberInfo.getMemberId() + "");

            }
        });
        mSvHomepageSpring.setFooter(new SpringFooter(getActivity()));

        // These six views get this fragment as their listener here, while letter, follow and fans
        // get theirs from the binder. onClick tells all of them apart by id.
        rlTitleMore.setOnClickListener(this);
        rlTitleRight.setOnClickListener(this);
        rlTitleLeft.setOnClickListener(this);
        rlPageContribution.setOnClickListener(this);
        rlHomePageFollow.setOnClickListener(this);
        mRlHomepageLike.setOnClickListener(this);

        // Requests the current profile by member id from the presenter that holds this fragment as
        // its callback.
        profilePresenter.loadMemberInfo(0, memberInfo.getMemberId());

    }

    /**
     * Fills the header labels, the follow button and the sex icon from info. isFollow "1" shows
     * the unfollow label with white text on a filled button, and any other value shows follow. Sex
     * "1" and "2" pick an icon, and any other value hides it. Both values are called with equals,
     * so neither may be null.
     */
    private void showProfile(MemberEntity info) {
        tvTitleCenter.setText(info.getNickName());
        mNickNameField.setText(info.getNickName());
        tvHomepageId.setText(getResources().getString(R.string.me_id, info.getTencentNum()));
        tvHomepageSignature.setText(info.getSignature());

        if (info.getIsFollow().equals("1")) {
            tvHomepageFollow.setText(getActivity().getResources().getString(R.string.general_cease_follow));
            tvHomepageFollow.setTextColor(getActivity().getResources().getColor(R.color.color_white));
            ivHomePageFollow.setImageResource(R.drawable.live_dialog_yes);
            rlHomePageFollow.setBackground(getActivity().getResources().getDrawable(R.drawable.home_page_follow_rl_w));
        } else {
            tvHomepageFollow.setText(getActivity().getResources().getString(R.string.general_follow));
            tvHomepageFollow.setTextColor(getActivity().getResources().getColor(R.color.page_tv_color_y));
            ivHomePageFollow.setImageResource(R.drawable.home_page_follow);
            rlHomePageFollow.setBackground(getActivity().getResources().getDrawable(R.drawable.profit_withdraw_record_btn));
        }

        if (info.getSex().equals("1")) {
            ivHomepageSex.setImageResource(R.drawable.list_male);
            ivHomepageSex.setVisibility(View.VISIBLE);
        } else if (info.getSex().equals("2")) {
            ivHomepageSex.setImageResource(R.drawable.list_female);
            ivHomepageSex.setVisibility(View.VISIBLE);
        } else {
            ivHomepageSex.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the avatar through Glide, shows default_head while loading and on failure, and crops
     * the image to a circle.
     */
    private void loadAvatar(String url) {
        Glide.with(getActivity())

                .load(url)

                .placeholder(R.drawable.default_head)

                .error(R.drawable.default_head)

                .transform(new BitmapTransformation[]{new CircleTransformation(getActivity())})

                .into(miAnchorHead);
    }

    /**
     * Receives clicks from the listeners set in initViews and from the binder's three debounced
     * listeners, then dispatches on the view id.
     */
    @Override
    @OnClick({R.id.rl_homepage_letter, R.id.ll_homepage_follow, R.id.ll_homepage_fans})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_title_left:
                popFragment();
                break;
            case R.id.rl_title_more:

                UIHelper.showReport(getActivity(), memberInfo.getMemberId(), memberInfo.getTencentUid());

                break;
            case R.id.rl_home_page_follow:
                // The toggle reads memberInfo's current flag. The relation callbacks then reload
                // the profile, and that reload redraws the button.
                if (memberInfo.getIsFollow().equals("1")) {
                    relationPresenter.unfollow(memberInfo.getMemberId());
                } else {
                    relationPresenter.follow(memberInfo.getMemberId());
                }
                break;

            case R.id.ll_homepage_follow:
                showFragment(RelationFragment.newInstance(PageType.FOLLOW, memberInfo.getMemberId()));
                break;

            case R.id.ll_homepage_fans:
                showFragment(RelationFragment.newInstance(PageType.FANS, memberInfo.getMemberId()));
                break;
            case R.id.rl_page_contribution:

                showFragment(ContributionFragment.newInstance(memberInfo.getMemberId()));
                break;
            case R.id.rl_homepage_letter:

                showFragment(ChatFragment.newInstance(this.memberInfo));
                break;
            case R.id.rl_homepage_like:
                // A like is refused on the member's own profile, which is detected by comparing
                // Tencent uids.
                if (!memberInfo.getTencentUid().equals(UserModel.getInstance().getTencentUid())) {

                    ivAnchorPraise.setImageResource(R.drawable.home_page_praise_on);
                    long currentTime = System.currentTimeMillis();
                    long timeInterval = currentTime - lastClickTime;

                    // Example: likeCount is 3 and taps come at 0, 200 and 400 ms. The first tap is
                    // far from lastClickTime, so clickCount becomes 1 and likeCount 4. The next
                    // two join that burst, giving clickCount 3 and likeCount 6. Each tap restarts
                    // the 500 ms timer, so one message fires near 900 ms and sends 3.
                    if (timeInterval <= clickIntervalMs) {
                        clickCount++;
                        likeCount++;
                    } else {

                        clickCount = 1;

                        likeCount++;
                    }

                    scheduleLikeReset();

                    lastClickTime = currentTime;
                } else {
                    ToastUtil.show("不能给自己点赞");
                }
                break;

        }
    }

    /**
     * Runs on the thread whose Looper created the fragment, so the view updates are made there and
     * not on the Timer thread. Under the daily limit it shows likeCount and sends clickCount. Over
     * it, it sends only the taps of this burst that still fit under the limit, and the label is
     * capped at the limit.
     */
    Handler likeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Timer can fire after the view is unbound or the fragment is detached. In that
            // case the burst is dropped without sending anything.
            if (mTvAnchorPraise == null || getActivity() == null) {
                clickCount = 0;
                likeTimer.cancel();
                return;
            }
            if (likeCount <= maxLikeCount) {
                if (clickCount == 1) {
                    mTvAnchorPraise.setText(getActivity().getResources().getString(R.string.home_page_like_count, likeCount +
                            ""));
                } else if (clickCount > 1) {
                    mTvAnchorPraise.setText(getActivity().getResources().getString(R.string.home_page_like_count, likeCount +
                            ""));
                }
                profilePresenter.sendLike(memberInfo.getMemberId(), String.valueOf(clickCount));
            } else {
                // Example: maxLikeCount is 10 and likeCount is 8 before a burst of 4 taps, so
                // likeCount is 12 and clickCount 4. Then num = 4 + 10 - 12 = 2, so 2 likes are
                // sent and the label shows 10.
                int num = clickCount + maxLikeCount - likeCount;
                profilePresenter.sendLike(memberInfo.getMemberId(), String.valueOf(num));
                mTvAnchorPraise.setText(getActivity().getResources().getString(R.string.home_page_like_count, maxLikeCount
                        + ""));
                ToastUtil.show("每天点赞的次数不能超过" + maxLikeCount + "次！");

            }
            // The burst is closed here. likeCount keeps its value until onLiked replaces it with
            // the server count.
            clickCount = 0;
            likeTimer.cancel();
            super.handleMessage(msg);
        }

    };

    // Restarts the countdown; taps within the interval are reported together once it expires.
    private void scheduleLikeReset() {

        // Cancelling the previous task means only the last tap of a burst produces a message. A
        // fresh Timer is created for every tap.
        if (likeTimerTask != null) {
            likeTimerTask.cancel();
        }
        likeTimerTask = new TimerTask() {
            public void run() {
                // The message is empty; likeHandler only needs the signal and reads the counters
                // from the fragment.
                Message message = new Message();
                likeHandler.sendMessage(message);


            }
        };
        likeTimer = new Timer();
        likeTimer.schedule(likeTimerTask, clickIntervalMs);
    }

    /**
     * Fetches one page of 10 entries for the member. type picks what updateBackEntities does: 0 is
     * the first load, 1 is a refresh, 2 is load-more. On error the spinner is stopped, and a
     * failed load-more takes back the page increment.
     */
    private void loadBackEntities(final int type, String page, String id) {
        // The page size is sent as the string "10", and page and id are passed through as strings.
        addSubscription(ServiceFactory.getInstance().getShopApi().getPublishedLives(page, String.valueOf(10),
                id).compose(RxTransformers.unwrapResult()).subscribe(new RxSubscriber<ArrayList<BackEntity>>() {
            @Override
            protected void onSuccess(ArrayList<BackEntity> data) {
                updateBackEntities(type, data);
            }

            @Override
            protected void onError2(String msg) {
                // A failed load-more undoes the increment made in onLoadMore, so the same page is
                // asked for on the next pull.
                if (type == 2) {
                    pageIndex = pageIndex - 1;
                }
                mSvHomepageSpring.finishRefreshAndLoad();
            }
        }));
    }

    @Override
    public void onMemberInfoLoaded(MemberEntity info) {
        // From here on memberInfo is the server copy, so follow toggles, likes and list items use
        // its values.
        memberInfo = info;

        showProfile(info);
        // Both rows are hidden whenever profile data arrives.
        mRlHomepageActor.setVisibility(View.GONE);
        mRlHomepageAnchor.setVisibility(View.GONE);

        tvHomepageGifts.setText(info.getTicket() + "");
        tvHomepageSendgifts.setText(info.getGiveCoin() + "");
        tvHomepageFansNum.setText(info.getFanscount() + "");
        tvHomepageFollowNum.setText(info.getFollowcount() + "");
        tvHomepageLikeNum.setText(info.getLikecount() + "");

        Logger.d(info.toString(), new Object[0]);

        // Like state is set only for another member's profile. On one's own page, maxLikeCount and
        // likeCount keep their previous values.
        if (!info.getTencentUid().equals(UserModel.getInstance().getTencentUid())) {

            maxLikeCount = info.getClickLikeMax();

            likeCount = info.getClickLickeCount();

            // A count above zero shows the filled icon with the number; otherwise the icon is off
            // and the plain label text is shown.
            if (info.getClickLickeCount() > 0) {

                ivAnchorPraise.setImageResource(R.drawable.home_page_praise_on);
                mTvAnchorPraise.setText(getActivity().getResources().getString(R.string.home_page_like_count, info
                        .getClickLickeCount() + ""));

            } else {
                ivAnchorPraise.setImageResource(R.drawable.home_page_praise_off);
                mTvAnchorPraise.setText("点赞");

            }

        }
    }

    @Override
    public void onRelationUpdated(int type) {
        // Type 0 reloads the profile so the follow button and counts are redrawn from server data;
        // other types are ignored here.
        if (type == 0) {
            profilePresenter.loadMemberInfo(0, memberInfo.getMemberId());
        }
    }

    @Override
    public void onRelationRemoved(int type) {
        // Same reload as in onRelationUpdated, so an unfollow also redraws the button from server
        // data.
        if (type == 0) {
            profilePresenter.loadMemberInfo(0, memberInfo.getMemberId());
        }
    }

    @Override
    public void onRelationListLoaded(List<RelationInfo> list) {

    }

    @Override
    public void onLiked(LikeEntity likeEntity) {
        // The total count is set directly as text. likeCount takes the server's count for the
        // current user, which must parse as an int and becomes the base for the next burst and the
        // limit check.
        tvHomepageLikeNum.setText(likeEntity.getTotalCount());
        likeCount = Integer.valueOf(likeEntity.getCurrentCount());
    }

    @Override
    public void onLikeFailed(String resultMsg) {
        Logger.d("restultMsg   " + resultMsg, new Object[0]);
    }

    private void updateBackEntities(int refreshType, ArrayList<BackEntity> body) {
        // Types 0 and 1 replace the list and type 2 appends to it. A null body adds nothing and,
        // for type 2, undoes the page increment. Only types 1 and 2 stop the SpringView animation,
        // because type 0 is not started by a gesture.
        if (refreshType == 0 || refreshType == 1) {
            backEntities.clear();
        }

        if (body != null) {
            for (BackEntity entries : body) {
                backEntities.add(entries);
            }
            adapter.notifyDataSetChanged();
        } else {
            if (refreshType == 2) {
                pageIndex = pageIndex - 1;
            }
        }

        if (refreshType == 1 || refreshType == 2) {
            mSvHomepageSpring.finishRefreshAndLoad();
        }
    }

    /**
     * This is the confirm callback of OpenRoomDialog. Type 2 checks the password, types 3 and 4
     * pay first, and all of them act on selectedLive from the last item click; other types do
     * nothing.
     */
    protected BaseRoomDialog.RoomActionListener roomSettingListener = new BaseRoomDialog.RoomActionListener() {
        @Override
        public void onConfirm(RoomSetting roomSetting) {
            if (roomSetting.getType() == 2) {
                enterWithPassword(selectedLive.getId(), roomSetting.getPassword());
            } else if (roomSetting.getType() == 3 || roomSetting.getType() == 4) {
                PayLiveEntity payEntity = new PayLiveEntity(roomSetting.getType(), selectedLive.getId(), "5",
                        selectedLive.getPrice());
                payForLive(payEntity);
            }
        }

        @Override
        public void onCancel() {

        }
    };
    /**
     * Type "1" enters the room at once. Types 2 to 4 first show OpenRoomDialog, whose confirm
     * callback uses selectedLive, so selectedLive must be set before this is called.
     */
    protected void enterLive(LiveEntity live) {
        // Type 2 gives the dialog an empty price, while types 3 and 4 pass the entry's price. A
        // type outside "1" to "4" does nothing.
        String type = live.getType();
        if (type.equals("1")) {
            UIHelper.enterLiveRoom(getActivity(), live);
        } else if (type.equals("2")) {
            OpenRoomDialog dialog = new OpenRoomDialog(getActivity(), new RoomSetting(false,
                    2, "", ""));
            dialog.setListener(roomSettingListener);
            dialog.show();
        } else if (type.equals("3")) {
            OpenRoomDialog dialog = new OpenRoomDialog(getActivity(), new RoomSetting(false,
                    3, "", live.getPrice() + ""));
            dialog.setListener(roomSettingListener);
            dialog.show();
        } else if (type.equals("4")) {
            OpenRoomDialog dialog = new OpenRoomDialog(getActivity(), new RoomSetting(false,
                    4, "", live.getPrice() + ""));
            dialog.setListener(roomSettingListener);
            dialog.show();
        }
    }

    /**
     * Reward type 3 calls payLive and type 4 calls payTimeLive. The room is entered only after the
     * server reports success, and an error shows the message as a toast.
     */
    protected void payForLive(final PayLiveEntity payEntity) {

        // Any other reward type does nothing.
        switch (payEntity.getRewardType()) {
            case 3: {
                addSubscription(ServiceFactory.getInstance().getShopApi().payLive(payEntity).compose(RxTransformers
                        .applySchedulers()).subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult data) {
                        enterPaidLive(payEntity);
                    }

                    @Override
                    protected void onError2(String msg) {
                        ToastUtil.show(msg);
                    }
                }));
                break;
            }
            case 4: {
                addSubscription(ServiceFactory.getInstance().getShopApi().payTimeLive(payEntity).compose(RxTransformers
                        .applySchedulers()).subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult data) {
                        enterPaidLive(payEntity);
                    }

                    @Override
                    protected void onError2(String msg) {
                        ToastUtil.show(msg);
                    }
                }));
                break;
            }
            default:
                break;
        }
    }



    protected void enterPaidLive(PayLiveEntity payEntity) {
        // The reward type, plus the coin amount for type 4, is stored in CurLiveModel before the
        // room opens. The room that opens is selectedLive, not anything carried in payEntity.
        CurLiveModel.getInstance().setLiveType(payEntity.getRewardType());
        if (payEntity.getRewardType() == 4) {
            CurLiveModel.getInstance().setPrice(payEntity.getCoin().getCoin());
        }

        UIHelper.enterLiveRoom(getActivity(), selectedLive);
    }

    protected void enterWithPassword(String lid, String password) {
        // checkLiveKey validates the password for room lid. On success selectedLive is entered, so
        // it must be the same room; on failure the server message is shown as a toast.
        addSubscription(ServiceFactory.getInstance().getShopApi().checkLiveKey(lid, password).compose(RxTransformers
                .applySchedulers()).subscribe(new RxSubscriber<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult data) {
                UIHelper.enterLiveRoom(getActivity(), selectedLive);
            }

            @Override
            protected void onError2(String msg) {
                ToastUtil.show(msg);
            }
        }));
    }

}
