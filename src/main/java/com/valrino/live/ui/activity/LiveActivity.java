/*
 * Runs one live-room screen for both the host and viewers, with the branch chosen by UserModel's
 * id status (1 is the host). onCreate enters the room through the presenters, binds the views, and
 * registers a broadcast receiver for video and host-state events. The presenters then call back
 * into the callback methods here as members join, leave, chat, send gifts and receive invites, and
 * these methods update CurLiveModel's counts and the views. Two Timer tasks (a host member
 * heartbeat and a per-minute viewer pay charge) and a 500 ms message-list refresh loop run off the
 * main thread and hand their work back through Rx subscriptions or messageHandler. Leaving the
 * room ends in onLiveStatusChanged, which either finishes the activity or shows the stop-summary
 * dialog; onDestroy then tears everything down in a fixed order.
 */
package com.valrino.live.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.valrino.live.ActivityStack;
import com.valrino.live.R;
import com.valrino.live.callback.GoodsClickListener;
import com.valrino.live.event.LiveEvent;
import com.valrino.live.event.Marker;
import com.valrino.live.model.AppModel;
import com.valrino.live.model.CurLiveModel;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.ChatInfo;
import com.valrino.live.model.entity.Danmu;
import com.valrino.live.model.entity.GiftInfo;
import com.valrino.live.model.entity.GoodsEntity;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.model.entity.LiveStopEntity;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.model.entity.PayLiveEntity;
import com.valrino.live.module.UIHelper;
import com.valrino.live.net.ServiceProvider;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.presenter.ChatPresenter2;
import com.valrino.live.presenter.ChatPresenter3;
import com.valrino.live.presenter.LiveStopPresenter;
import com.valrino.live.presenter.MemberPresenter;
import com.valrino.live.presenter.RoomPresenter;
import com.valrino.live.callback2.ChatRoomCallback;
import com.valrino.live.callback2.EventSink;
import com.valrino.live.callback2.LiveCallback;
import com.valrino.live.callback2.LiveStopCallback;
import com.valrino.live.callback2.MemberCallback;
import com.valrino.live.callback2.MemberListCallback;
import com.valrino.live.suixinbo.control.LiveSession;
import com.valrino.live.suixinbo.model.ChatMessage;
import com.valrino.live.suixinbo.utils.ChatLogTags;
import com.valrino.live.suixinbo.views.HeartLayout;
import com.valrino.live.ui.adapter.MemberAdapter;
import com.valrino.live.ui.adapter.MessageAdapter;
import com.valrino.live.ui.dialog.ConfirmDialog;
import com.valrino.live.ui.dialog.InputDialog;
import com.valrino.live.ui.dialog.LiveExitDialog;
import com.valrino.live.ui.dialog.MembersDialog;
import com.valrino.live.utils.ShareHelper;
import com.valrino.live.utils.common.AppUtil;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.widgets.danmaku.DanmakuController;
import com.valrino.live.widgets.gift.GiftAnimationListener;
import com.valrino.live.widgets.gift.PorscheAnimatorView;
import com.valrino.live.widgets.giftv1.GiftItemFactory;
import com.valrino.live.widgets.giftv1.LeftGiftControlLayout;
import com.valrino.live.widgets.giftv1.LeftGiftsItemLayout;
import com.zhy.autolayout.AutoLayoutActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the listener for its own buttons and as the callback target for the room, chat, member
 * and stop presenters, the gift picker and the input dialog, so most of its public methods are
 * entered from outside this class.
 */
public class LiveActivity extends AutoLayoutActivity implements View.OnClickListener,
        GoodsClickListener, MemberCallback,
        LiveCallback,
        MemberListCallback, LiveStopCallback,
        ChatRoomCallback, EventSink, InputDialog.OnSendListener {

    @Bind(R.id.ll_live_more)
    LinearLayout mLlLiveMore;     //更多选择布局

    @Bind(R.id.iv_live_authentications)
    ImageView mIvLiveAuthentication;     //身份认证

    @Bind(R.id.gift1)
    LeftGiftsItemLayout mGift1;     // 礼物

    @Bind(R.id.tv_live_follow)
    TextView mTvLiveFollow;      //关注

    @Bind(R.id.tv_live_roomId)
    TextView mTvLiveRoomId;     //直播间房号

    @Bind(R.id.background)
    ImageView mBackgroundView;

    @Bind(R.id.live_root_layout)
    FrameLayout mRootLayout;

    /**
     * Held as a plain View; nothing here calls methods on it.
     */
    @Bind(R.id.av_video_glview)
    View avView;

    @Bind(R.id.gift2)
    LeftGiftsItemLayout gift2;
    @Bind(R.id.gift_layout)
    LeftGiftControlLayout giftLl;

    @Bind(R.id.live_ctr_all)
    FrameLayout mControlLayout;

    @Bind(R.id.iv_live_share)
    ImageView ivLiveShare;

    @Bind(R.id.live_user_head_icon)
    CircleImageView mUserHeadIcon;

    @Bind(R.id.rl_black_pic)
    RelativeLayout rlBlackPic;

    @Bind(R.id.tv_live_nickname)
    TextView mLiveNicknameField;

    @Bind(R.id.ll_live_number)
    LinearLayout mLlLiveNumber;

    @Bind(R.id.tv_live_number)
    TextView tvLiveNumber;

    @Bind(R.id.ll_live_user_info)
    LinearLayout llLiveUserInfo;

    @Bind(R.id.ll_live_fans_heat)
    LinearLayout llLiveFansHeat;

    @Bind(R.id.iv_live_top_close)
    ImageView ivLiveTopClose;

    @Bind(R.id.iv_live_more)
    ImageView ivLiveMore;

    @Bind(R.id.iv_video_interact)
    ImageView mVideoChatField;

    @Bind(R.id.invite_view1)
    TextView mInviteView1;

    @Bind(R.id.invite_view2)
    TextView mInviteView2;

    @Bind(R.id.invite_view3)
    TextView mInviteView3;

    @Bind(R.id.iv_live_gift)
    ImageView ivLiveGift;

    @Bind(R.id.iv_live_camera)
    ImageView mCameraSwitchBtn;

    @Bind(R.id.iv_live_letter)
    ImageView ivLiveLetter;

    @Bind(R.id.iv_beauty)
    ImageView mIvBeauty;

    @Bind(R.id.im_msg_listview)
    ListView mMsgItemsListView;             //消息列表

    @Bind(R.id.heart_layout)
    HeartLayout mHeartLayout;         //点赞动画区

    @Bind(R.id.touch_view)
    View mTouchView;           //透明区域

    @Bind(R.id.live_member_list)
    RecyclerView mMemberRecyclerView;      //房间成员列表

    @Bind(R.id.tv_ticket)
    TextView mTicketField;

    /**
     * Handed to DanmakuController in onCreate, which draws the danmaku comments posted from
     * onChatMessage.
     */
    @Bind(R.id.sv_danmaku)
    master.flame.danmaku.controller.IDanmakuView mDanmakuView;

    @Bind(R.id.live_box)        //百宝箱
    ImageView mBoxView;

    @Bind(R.id.ll_host_leave)
    LinearLayout mHostLeaveLayout;

    /**
     * All presenters receive this activity as their callback target, so their results arrive in
     * the callback methods further down.
     */
    protected RoomPresenter roomPresenter;
    protected ChatPresenter2 chatPresenter;
    protected ChatPresenter3 roomHelper;
    protected MemberPresenter memberPresenter;
    protected LiveStopPresenter stopPresenter;

    /**
     * Holds chat messages that have not yet reached msgList; refreshMessageList moves them across
     * in one batch and then empties it.
     */
    private ArrayList<ChatMessage> pendingMessages = new ArrayList<>();

    /**
     * Captured once in onCreate from the display metrics and passed to each gift animation view.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Sends each of the stop dialog's four share icons to a shareHelper call with argument "1" or
     * "2". initStopDialog assigns shareHelper before it attaches this listener, so the field is
     * set by the time a click arrives.
     */
    private View.OnClickListener stopShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_live_stop_qq:
                    //QQ
                    shareHelper.shareToQQ("1");
                    break;
                case R.id.iv_live_stop_zone:
                    //qq空间
                    shareHelper.shareToQQ("2");
                    break;
                case R.id.iv_live_stop_wx:
                    //微信
                    shareHelper.shareToWeChat("1");
                    break;
                case R.id.iv_live_stop_firends:
                    //微信朋友圈
                    shareHelper.shareToWeChat("2");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Lives in the stop dialog; refreshFollowButton updates it instead of mTvLiveFollow once
     * isActive is false.
     */
    private Button stopFollowButton;

    /**
     * Builds a new stop-summary dialog each time it runs. It creates a new LiveStopPresenter and
     * starts loading the stop info, whose result arrives later in onLiveStopped or onStopFailed
     * and fills the count views found here. The dialog cannot be cancelled, so its back button is
     * the way out.
     */
    private void initStopDialog() {
        stopPresenter = new LiveStopPresenter(this);
        stopPresenter.loadStopInfo(CurLiveModel.getInstance().getLiveId());
        stopDialog = new Dialog(this, R.style.dialog);
        stopDialog.setContentView(R.layout.dialog_live_stop_v2);
        stopDialog.setCancelable(false);

        stopFollowButton = (Button) stopDialog.findViewById(R.id.btn_live_stop_follow);
        stopQqIcon = (ImageView) stopDialog.findViewById(R.id.iv_live_stop_qq);
        stopZoneIcon = (ImageView) stopDialog.findViewById(R.id.iv_live_stop_zone);
        stopWxIcon = (ImageView) stopDialog.findViewById(R.id.iv_live_stop_wx);
        stopFriendsIcon = (ImageView) stopDialog.findViewById(R.id.iv_live_stop_firends);

        stopHeadView = (CircleImageView) stopDialog.findViewById(R.id.civ_live_stop_head);
        stopCountView = (TextView) stopDialog.findViewById(R.id.tv_live_stop_count);
        stopUnitView = (TextView) stopDialog.findViewById(R.id.tv_live_stop_unit);

        stopIncomeUnitView = (TextView) stopDialog.findViewById(R.id.tv_live_unit);

        //判断是否关注
        if (!CurLiveModel.getInstance().isFollow()) {
            stopFollowButton.setText("关注");
            stopFollowButton.setTextColor(getResources().getColor(R.color.me_btn_color));
            stopFollowButton.setSelected(false);
        } else {
            stopFollowButton.setText("已关注");
            stopFollowButton.setTextColor(getResources().getColor(R.color.color_black));
            stopFollowButton.setSelected(true);
        }

        //非主播显示关注按钮
        if (UserModel.getInstance().getIdStatus() != 1) {
            stopFollowButton.setVisibility(View.VISIBLE);
            stopFollowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String mid = CurLiveModel.getInstance().getHostMid();
                    if (CurLiveModel.getInstance().isFollow()) {
                        unfollowHost(mid);
                    } else {
                        followHost(mid);
                    }
                }
            });
        }

        ((Button) stopDialog.findViewById(R.id.btn_live_stop_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                stopDialog.dismiss();
                finish();
            }
        });


        com.orhanobut.logger.Logger.d("获取观看人数和获取票数: " + CurLiveModel.getInstance().getTicket() + "   "
                + CurLiveModel.getInstance().getTicket(), new Object[0]);

        //设置收获数量的货物单位
        stopIncomeUnitView.setText("收获" + AppModel.getInstance().getPlatInfo().getFlatName()
                + AppModel.getInstance().getTradeInfo().getuUnit());
        //加载主播头像
        Glide.with(this).load(CurLiveModel.getInstance().getHostAvatar())
                .placeholder(R.drawable.default_head).error(R.drawable.default_head).
                into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource,
                            GlideAnimation<? super GlideDrawable> glideAnimation) {
                        stopHeadView.setImageDrawable(resource);
                    }
                });

        // Must be created before the share listeners are attached below, because
        // stopShareClickListener reads shareHelper.
        shareHelper = new ShareHelper(this, AppModel.getInstance().getShareInfo());

        stopQqIcon.setOnClickListener(stopShareClickListener);
        stopZoneIcon.setOnClickListener(stopShareClickListener);
        stopWxIcon.setOnClickListener(stopShareClickListener);
        stopFriendsIcon.setOnClickListener(stopShareClickListener);
    }

    /**
     * Sent as the last argument of every host heartbeat.
     */
    protected long lastSeq = 0;

    /**
     * Created during construction on the main thread, so posted runnables run on the main thread.
     */
    private Handler uiHandler = new Handler();
    // 延时隐藏关注按钮
    private Runnable hideFollowRunnable;

    /**
     * Host heartbeat that runs on reportTimer's thread 1 s after the host's video is ready and
     * then every 10 s. Each run sends the live id, member count, watch count, admire count and
     * lastSeq, and ignores both success and error. The subscription is added to the shared
     * composite, so unsubscribeAll in onDestroy cancels any request still in flight.
     */
    private class MemberReportTask extends TimerTask {

        @Override
        public void run() {
            //上报成员信息
            addSubscription(ServiceFactory.getInstance()
                    .getShopApi()
                    .sendHostHeartbeat(CurLiveModel.getInstance().getLiveId(),
                            CurLiveModel.getInstance().getMembers(),
                            CurLiveModel.getInstance().getWatchCount(),
                            CurLiveModel.getInstance().getAdmires(),
                            lastSeq)
                    .compose(RxTransformers.<BaseResult>applySchedulers())
                    .subscribe(new RxSubscriber<BaseResult>() {
                        @Override
                        protected void onSuccess(BaseResult model) {

                        }

                        @Override
                        protected void onError2(String error) {

                        }
                    }));
        }
    }

    /**
     * Created in showVideoView for the host and cancelled in onDestroy.
     */
    private Timer reportTimer;
    private MemberReportTask reportTask;
    /*聊天框*/
    private InputDialog inputDialog;

    /**
     * Throttles the viewer's exit to one attempt per ACTION_INTERVAL. The first call records the
     * time and passes. For example, a call at t + 3000 ms returns false and leaves the stored time
     * unchanged, while a call at t + 7000 ms passes and moves the stored time to t + 7000.
     */
    private boolean allowClick() {
        boolean flag = true;
        if (0 == lastActionTime) {
            lastActionTime = System.currentTimeMillis();
        } else {
            long currentTime = System.currentTimeMillis();
            if (currentTime >= lastActionTime + ACTION_INTERVAL) {
                lastActionTime = currentTime;
            } else {
                flag = false;
            }
        }
        return flag;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Marker event) {
    }

    @Override
    public void onStopFailed(String message) {
        ToastUtil.show(message);
    }

    /**
     * Fills the stop dialog from the stop info: stopUnitView gets the ticket count and
     * stopCountView the watch count.
     */
    @Override
    public void onLiveStopped(LiveStopEntity entity) {
        stopUnitView.setText("" + entity.getTicket());
        stopCountView.setText("" + entity.getWatchCount());
    }

    /*点击按钮才允许点击事件,按钮单个点击允许时间*/
    protected long lastActionTime = 0;

    /*按钮单个点击允许时间*/
    private static final long ACTION_INTERVAL = 7 * 1000;

    /**
     * Value roomState takes at construction and is reset to in onDestroy.
     */
    protected final int initialState = 0;
    private ImageView stopQqIcon;
    private ImageView stopZoneIcon;
    private ImageView stopWxIcon;
    private ImageView stopFriendsIcon;
    private CircleImageView stopHeadView;
    private TextView stopCountView;
    private TextView stopUnitView;
    private TextView stopIncomeUnitView;
    private ShareHelper shareHelper;

    /**
     * Points hostIdentifier back at the host uid from CurLiveModel after it has drifted (see
     * onError).
     */
    private void refreshHostId() {
        if (UserModel.getInstance().getIdStatus() == 1) {
            hostIdentifier = CurLiveModel.getInstance().getHostUid();
        } else {
            hostIdentifier = CurLiveModel.getInstance().getHostUid();
        }
    }

    /**
     * Per-minute charge for viewers of a live type 4 room. The request body is built once when the
     * task is created, from the live type, live id, "5" and the price, so later price changes do
     * not reach it. Each run sends a request only while isRoomOpen is true, and a business error
     * code of 10086 leads to showRechargeDialog.
     */
    private class PayHeartbeatTask extends TimerTask {
        private PayLiveEntity payEntity;

        PayHeartbeatTask() {
            payEntity = new PayLiveEntity(CurLiveModel.getInstance().getLiveType(),
                    CurLiveModel.getInstance().getLiveId(), "5",
                    CurLiveModel.getInstance().getPrice());
        }

        @Override
        public void run() {
            if (isRoomOpen) {
                addSubscription(ServiceFactory.getInstance().getShopApi().payLive(payEntity)
                        .compose(RxTransformers.<BaseResult>applySchedulers())
                        .subscribe(new RxSubscriber<BaseResult>() {
                            @Override
                            protected void onSuccess(BaseResult model) {
                                com.orhanobut.logger.Logger.d(model.msg, new Object[0]);
                            }

                            @Override
                            protected void onError2(String error) {
                                com.orhanobut.logger.Logger.d(error, new Object[0]);
                            }

                            @Override
                            protected void onBusinessError(int code, String msg) {
                                if (code == 10086) {
                                    //余额不足页面
                                    showRechargeDialog();
                                }
                            }
                        }));
            }
        }
    }

    /**
     * Time of the last like that was sent to the room; allowTouch uses it, and 0 means none has
     * been sent yet.
     */
    protected long lastTouchTime = 0;
    /**
     * Incremented in onUserJoin and reset in onDestroy.
     */
    protected int memberJoinCount = 0;

    /**
     * While false, each onClose callback also adds a heart animation.
     */
    protected boolean isLiked = false;

    /**
     * When false, showVideoView skips the host heartbeat and the onHostVideoReady call.
     */
    protected boolean isReportEnabled = true;
    /**
     * True from onCreate until onLiveStatusChanged; onBackPressed uses it to choose between
     * leaving the room and finishing at once.
     */
    protected boolean isInRoom = false;
    protected boolean isPaused = false;
    /**
     * onBackPressed clears it before exitRoom; in onLiveStatusChanged it decides whether a viewer
     * sees the stop dialog or the activity simply finishes.
     */
    protected boolean isExitPending = false;

    /**
     * Decides which follow button refreshFollowButton updates: the top-bar one while true, the
     * stop dialog's one after finishRoomStop sets it false.
     */
    private boolean isActive = false;

    /**
     * Sets up the room in a fixed order. The screen is kept on and EventBus is registered before
     * the layout is set. Entering the room and starting both chat presenters happen before
     * ButterKnife.bind, while initViews and the DanmakuController only run after bind because they
     * read the bound fields.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_live);
        ActivityStack.getInstance().push(this);

        //获取分辨率 屏幕宽
        DisplayMetrics dm = new DisplayMetrics();
        // The metrics are read from the default display, so the gift animation is sized to the
        // full display.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        //屏幕 高 分辨率
        screenHeight = dm.heightPixels;

        isRoomOpen = true;
        isActive = true;
        checkPermissions();
        roomPresenter = new RoomPresenter(this, this);
        chatPresenter = new ChatPresenter2(this, this);
        roomHelper = new ChatPresenter3(this, this);
        // Starts out as the current host uid; the video-switch broadcast and refreshHostId change
        // it later.
        hostIdentifier = CurLiveModel.getInstance().getHostUid();
        isInRoom = true;
        roomPresenter.enterRoom();
        chatPresenter.start();
        memberPresenter = new MemberPresenter(this);
        ButterKnife.bind(this);
        initViews();         //初始化view
        registerReceivers();

        danmakuController = new DanmakuController(this);
        danmakuController.setDanmakuView(mDanmakuView);

        AppUtil.loadBlurredImage(this, mBackgroundView, CurLiveModel.getInstance().getHostAvatar(), R.drawable.heat_bg);
        roomHelper.start();
        memberPresenter.loadMembers();
        //按时付费房间的观众 进房已付第一分钟，之后每分钟扣费
        if (UserModel.getInstance().getIdStatus() != 1 && CurLiveModel.getInstance().getLiveType() == 4) {
            messageHandler.sendEmptyMessageDelayed(REFRESH_PHONE, 60 * 1000);
        }
    }

    /**
     * Switches the speaker on and resumes chat, video and danmaku display that onPause stopped.
     */
    @Override
    public void onResume() {
        super.onResume();
        LiveSession.getInstance().getAVContext().getAudioCtrl().enableSpeaker(true);
        // 继续接收显示消息
        chatPresenter.resume();
        // 继续显示视频图像
        LiveSession.getInstance().onResume();

        danmakuController.resume();
    }

    /**
     * Pauses audio, chat and video only when the session still has an AV context, then always
     * pauses the danmaku view.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (LiveSession.getInstance().getAVContext() != null) {
            LiveSession.getInstance().getAVContext().getAudioCtrl().enableSpeaker(false);
            // 禁止接收显示消息
            chatPresenter.pause();
            // 禁止显示视频图像
            LiveSession.getInstance().onPause();
        }

        danmakuController.pause();
    }

    /**
     * Tears down in order. EventBus is unregistered and the pending follow-hide runnable removed
     * first. Then both timers are cancelled and the receivers unregistered, the presenters and
     * video session are released, and the shared CurLiveModel is reset. Views are unbound and Rx
     * subscriptions cancelled before super.onDestroy. Callbacks that still arrive after unbind
     * would find null view fields.
     */
    @Override
    public void onDestroy() {

        EventBus.getDefault().unregister(this);

        // 移除延时隐藏关注按钮的任务
        uiHandler.removeCallbacks(hideFollowRunnable);
        isActive = false;
        memberJoinCount = 0;

        danmakuController.release();

        if (reportTimer != null) {
            reportTimer.cancel();
            reportTimer = null;
        }

        if (payTimer != null) {
            payTimer.cancel();
            payTimer = null;
        }

        inviteCount = 0;
        // Puts roomState back to its construction value, together with inviteCount above.
        roomState = initialState;
        unregisterReceivers();
        chatPresenter.onDestroy();
        roomPresenter.destroy();
        memberPresenter.release();
        LiveSession.getInstance().clearVideoMembers();
        LiveSession.getInstance().onDestroy();

        // Reset only after the presenters and session are released, since they read the room's
        // data from this shared model.
        CurLiveModel.getInstance().reset();

        ButterKnife.unbind(this);
        unsubscribeAll();
        super.onDestroy();

        // Removes this activity from the app's activity stack that onCreate pushed it onto.
        ActivityStack.getInstance().finishActivity(this);
    }

    protected static boolean defaultOff = false;
    protected static boolean defaultOn = true;

    /**
     * 初始化界面
     */
    private void initViews() {
        loadHostAvatar(mUserHeadIcon, CurLiveModel.getInstance().getHostAvatar());

        // 初始化底部控制栏 根据不同的主播身份，初始化不同的操作按钮
        ivLiveShare.setOnClickListener(this);
        ivLiveMore.setOnClickListener(this);
        llLiveUserInfo.setOnClickListener(this);
        ivLiveTopClose.setOnClickListener(this);
        llLiveFansHeat.setOnClickListener(this);
        ivLiveGift.setOnClickListener(this);
        ivLiveLetter.setOnClickListener(this);
        mCameraSwitchBtn.setOnClickListener(this);
        mBoxView.setOnClickListener(this);
        // 初始化聊天布局
        inputDialog = new InputDialog(this, R.style.InputDialog);
        inputDialog.setOnSendListener(this);

        //初始化成员列表
        initMemberList();

        //根据直播间中用户身份不同   初始化界面
        if (UserModel.getInstance().getIdStatus() == 1) {
            mVideoChatField.setVisibility(View.VISIBLE);
            mVideoChatField.setOnClickListener(this);

            mInviteView1.setOnClickListener(this);
            mInviteView2.setOnClickListener(this);
            mInviteView3.setOnClickListener(this);

            mCameraSwitchBtn.setVisibility(View.VISIBLE);
            ivLiveGift.setVisibility(View.GONE);
            mIvBeauty.setVisibility(View.VISIBLE);
            mIvBeauty.setOnClickListener(this);

            inviteDialog = new MembersDialog(this, R.style.floag_dialog, this);
            inviteDialog.setCanceledOnTouchOutside(true);
        } else {
            mCameraSwitchBtn.setVisibility(View.GONE);
            ivLiveGift.setVisibility(View.VISIBLE);
            mVideoChatField.setVisibility(View.GONE);
            ivLiveMore.setVisibility(View.GONE);

            //用户可以 点击点赞
            mTouchView.setOnClickListener(this);
            //初始化主播离线提示框
            initOfflineDialog();

            List<String> arr = new ArrayList<>();
            arr.add(CurLiveModel.getInstance().getHostUid());

            hideFollowRunnable = new Runnable() {
                @Override
                public void run() {
                    mTvLiveFollow.setVisibility(View.GONE);
                }
            };
        }

        //主播信息区域透明背景
        llLiveUserInfo.getBackground().setAlpha(76);

        llLiveFansHeat.getBackground().setAlpha(76);

        //初始化数据
        tvLiveNumber.setText("" + CurLiveModel.getInstance().getMembers());

        mTvLiveRoomId.setText("" + CurLiveModel.getInstance().getHostMid());

        // 初始化消息布局
        msgList = new ArrayList<>();
        msgAdapter = new MessageAdapter(this, mMsgItemsListView, msgList);
        mMsgItemsListView.setAdapter(msgAdapter);
    }

    private List<MemberEntity> memberList;
    private MemberAdapter memberAdapter;

    /**
     * 初始化房间成员列表
     */
    private void initMemberList() {
        memberList = new ArrayList<>();
        memberAdapter = new MemberAdapter(memberList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMemberRecyclerView.setLayoutManager(layoutManager);
        mMemberRecyclerView.setAdapter(memberAdapter);

        //添加itemClick 事件
        mMemberRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                MemberEntity item = memberList.get(position);
                UIHelper.showUserBrief(LiveActivity.this, item);
            }
        });
    }

    /**
     * Prepares the low-balance confirm dialog: confirm dismisses it and opens the recharge page,
     * while cancel dismisses it and leaves the room through notifyHostLeave.
     */
    private void showRechargeDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this,
                "提示", "您当前余额不足,是否去充值！");
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                UIHelper.showRechargePage(LiveActivity.this);
            }
        });
        dialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                notifyHostLeave();
            }
        });
    }

    /**
     * Prepares the host's exit dialog. Keep only dismisses it. Exit quits the room and stops the
     * camera and the share or recording when their static flags are set, and the room-closed
     * result then arrives in onLiveStatusChanged.
     */
    protected void showExitDialog() {
        final LiveExitDialog exitDialog = new LiveExitDialog(this);

        exitDialog.setKeepListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });

        exitDialog.setExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (chatPresenter != null) {
                    chatPresenter.quitRoom(true);

                    //摄像头和共享桌面
                    if (isOpenCamera) {
                        chatPresenter.stopCamera();
                    }
                    if (isOpenShare) {
                        chatPresenter.stopShare();
                    }
                }

                exitDialog.dismiss();
            }
        });
    }


    /*直播间当前状态*/
    protected int roomState = initialState;
    /*摄像头*/
    private static boolean isOpenCamera = false;
    /**
     * Set true in onCreate and false in onLiveStatusChanged; PayHeartbeatTask charges only while
     * it is true.
     */
    private boolean isRoomOpen = false;
    /*分享桌面*/
    private static boolean isOpenShare = false;
    /**
     * While true, a viewer who is still in the room when the room closes gets the message list
     * reset.
     */
    private boolean isReconnecting = false;

    /**
     * Viewer-only dialog shown by onDisconnect. OK calls changeRole(true, -1L, "VideoMember"),
     * while cancel sends command 2052 to the host uid; both then dismiss it. Its window is centred
     * on screen.
     */
    private void initOfflineDialog() {
        offlineDialog = new Dialog(this, R.style.dialog);
        offlineDialog.setContentView(R.layout.dialog_out);

        TextView title = (TextView) offlineDialog.findViewById(R.id.tv_out_title);
        title.setText(CurLiveModel.getInstance().getHostName());

        TextView ok = (TextView) offlineDialog.findViewById(R.id.tv_out_confirm);
        TextView cancel = (TextView) offlineDialog.findViewById(R.id.tv_out_cancel);
        TextView text = (TextView) offlineDialog.findViewById(R.id.tv_out_content);
        text.setText(getResources().getString(R.string.invite_dialog_tips));

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                chatPresenter.changeRole(true, -1L, "VideoMember");

                offlineDialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                chatPresenter.sendCmdToUser(2052, "", CurLiveModel.getInstance().getHostUid());

                offlineDialog.dismiss();
            }
        });

        Window dialogWindow = offlineDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }


    /**
     * Empties the visible chat list and marks it for refresh. The redraw and the video-view reset
     * happen now only when no 500 ms refresh cycle is running; otherwise the running cycle redraws
     * the list at its next tick.
     */
    protected void resetMessageList() {
        msgList.clear();
        mNeedRefreshList = true;
        if (!mRefreshingListView) {
            refreshMessageList();
            LiveSession.getInstance().resetVideoViews();
        }

    }


    /**
     * Handles the bound buttons and the top follow button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The heart animation plays on every tap, but the like command (3) reaches the room at
            // most once per 250 ms.
            case R.id.touch_view:
                mHeartLayout.addHeart();
                if (allowTouch()) {
                    chatPresenter.sendCmd(3, "");
                }
                break;
            // Each invite slot keeps the invited id in its tag. Tapping a slot hides it, sends
            // command 2050 with that id, and clears the tag so isInvited and onMessageDeleted no
            // longer match it.
            case R.id.invite_view1:
                mInviteView1.setVisibility(View.INVISIBLE);
                chatPresenter.sendCmd(2050,
                        mInviteView1.getTag() + "");
                mInviteView1.setTag("");
                break;
            case R.id.invite_view2:
                mInviteView2.setVisibility(View.INVISIBLE);
                chatPresenter.sendCmd(2050,
                        mInviteView2.getTag() + "");
                mInviteView2.setTag("");
                break;
            case R.id.invite_view3:
                mInviteView3.setVisibility(View.INVISIBLE);
                chatPresenter.sendCmd(2050,
                        mInviteView3.getTag() + "");
                mInviteView3.setTag("");
                break;

            case R.id.iv_live_letter:

                /*点击输入框*/
                showInputDialog();
                break;

            case R.id.iv_live_gift:

                /*点击礼物按钮*/
                UIHelper.showGiftDialog(this, CurLiveModel.getInstance().getLiveId());
                break;

            // Toggles beauty. Off sends 0 for both beauty and whitening. On sends
            // toBeautyParam(90) = 8.1 for beauty and toBeautyParam(10) = 0.9 for whitening.
            case R.id.iv_beauty:

                //美颜
                if (isBeautyOn) {
                    LiveSession.getInstance().getAVContext().getVideoCtrl().inputBeautyParam(toBeautyParam(0));
                    LiveSession.getInstance().getAVContext().getVideoCtrl().inputWhiteningParam(toBeautyParam(0));
                    mIvBeauty.setSelected(false);
                    isBeautyOn = false;
                } else {
                    LiveSession.getInstance().getAVContext().getVideoCtrl().inputBeautyParam(toBeautyParam(90));
                    LiveSession.getInstance().getAVContext().getVideoCtrl().inputWhiteningParam(toBeautyParam(10));
                    isBeautyOn = true;
                    mIvBeauty.setSelected(true);
                }

                break;

            case R.id.iv_live_share:
                UIHelper.showShare(this, AppUtil.buildShareEntity());
                break;
            case R.id.iv_live_camera:
                chatPresenter.switchCamera();
                break;

            // Shows or hides the extra-actions panel and keeps the button's selected state in
            // step.
            case R.id.iv_live_more:
                if (isMoreOpen) {
                    isMoreOpen = false;
                    ivLiveMore.setSelected(false);
                    mLlLiveMore.setVisibility(View.GONE);
                } else {
                    isMoreOpen = true;
                    ivLiveMore.setSelected(true);
                    mLlLiveMore.setVisibility(View.VISIBLE);
                }
                break;

            // Goes through onBackPressed, so this takes the same exit path as the back key.
            case R.id.iv_live_top_close:    //关闭直播

                onBackPressed();
                break;

            case R.id.iv_video_interact:

                /*连麦接口调用*/
                inviteDialog.setCanceledOnTouchOutside(true);
                inviteDialog.show();
                break;

            // hostMember stays null until onMemberLoaded runs, and it is passed on as it is.
            case R.id.ll_live_user_info:    //点击主播信息

                com.orhanobut.logger.Logger.d("人员信息：" + hostMember, new Object[0]);
                UIHelper.showUserBrief(this, hostMember);
                break;

            case R.id.tv_live_follow:       //是否关注

                if (CurLiveModel.getInstance().isFollow()) {
                    unfollowHost(CurLiveModel.getInstance().getHostMid());

                } else {
                    followHost(CurLiveModel.getInstance().getHostMid());
                }

                break;

            case R.id.ll_live_fans_heat:        //粉丝热度：

                // Does nothing until the host's member info has loaded.
                if (hostMember == null) {
                    break;
                }
                UIHelper.showFansHotPage(this, CurLiveModel.getInstance().getLiveId(), hostMember.getMemberId());
                break;

            // The box button becomes visible only after onMemberLoaded finds a treasure box with
            // status 2. An empty address shows a toast and returns instead of opening the web
            // page.
            case R.id.live_box:     //百宝箱

                String link = hostMember.getTreasureBox().getAddress();
                if (TextUtils.isEmpty(link)) {
                    ToastUtil.show("地址不能为空");
                    return;
                }
                UIHelper.showWebPage(LiveActivity.this, "百宝箱", link);
                break;
        }
    }

    //美颜效果
    private float toBeautyParam(int progress) {
        return 9 * progress / 100.f;
    }


    /*输入框*/
    private void showInputDialog() {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = inputDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        inputDialog.getWindow().setAttributes(lp);
        inputDialog.setCancelable(true);

        inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputDialog.show();
    }


    /**
     * Logs the URL, then loads it centre-cropped into a SimpleTarget; only a loaded image is set
     * on the view, while failures keep whatever the view showed before.
     */
    private void loadHostAvatar(final ImageView view, String url) {
        com.orhanobut.logger.Logger.d("主播头像: " + url, new Object[0]);
        Glide.with(this).load(url).centerCrop().error(R.drawable.default_head).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                view.setImageDrawable(resource);
            }
        });
    }

    /*跑车礼物动画*/
    private void showGiftAnimation(GiftInfo info) {
        final PorscheAnimatorView animatorView = new PorscheAnimatorView(this, screenWidth, screenHeight,
                info.getSendUserName());
        animatorView.setAnimationListener(new GiftAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mRootLayout.removeView(animatorView);
                giftQueue.poll();
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mRootLayout.addView(animatorView, params);
        animatorView.startAnimator();
    }


    /**
     * Minimum gap in milliseconds between chat list redraws.
     */
    private static final int REFRESH_LISTVIEW_INTERVAL = 500;
    /**
     * True while a refresh cycle is scheduled; addChatMessage and resetMessageList only trigger a
     * redraw themselves when it is false.
     */
    private boolean mRefreshingListView;
    private MessageAdapter msgAdapter;
    private ArrayList<ChatMessage> msgList;
    private boolean mNeedRefreshList;
    /**
     * Its TimerTask runs off the main thread, so it only sends a message to messageHandler, which
     * redraws the list on the main thread.
     */
    private Timer taskTimer = new Timer();
    private TimerTask refreshListTask = null;

    /**
     * Redraws the chat list at most once per 500 ms. Say message A arrives while idle: it is shown
     * at once and a tick is scheduled. If B and C arrive within 500 ms they wait in
     * pendingMessages with the need flag set, and the tick shows both together and schedules
     * another tick. A tick with nothing pending clears mRefreshingListView, so the next message is
     * shown at once again.
     */
    private void refreshMessageList() {
        if (mNeedRefreshList) {
            mRefreshingListView = true;
            mNeedRefreshList = false;
            msgList.addAll(pendingMessages);
            pendingMessages.clear();
            msgAdapter.notifyDataSetChanged();

            // Cancels a tick that is still pending so that only one refresh task is ever queued.
            if (null != refreshListTask) {
                refreshListTask.cancel();
            }
            refreshListTask = new TimerTask() {
                @Override
                public void run() {
                    com.orhanobut.logger.Logger.i("doRefreshListView->task enter with need:" + mNeedRefreshList);
                    messageHandler.sendEmptyMessage(MSG_REFRESH_LISTVIEW);
                }
            };

            /*定时器,延迟 REFRESH_LISTVIEW_INTERVAL 毫秒*/
            taskTimer.schedule(refreshListTask, REFRESH_LISTVIEW_INTERVAL);
        } else {
            mRefreshingListView = false;
        }
    }

    private MemberEntity hostMember;


    private boolean isMoreOpen = false;
    private boolean isBeautyOn = false;
    private String hostIdentifier;

    /**
     * Queues a chat line and shows the list. With more than one item the list jumps to position 0.
     */
    public void appendMessage(String name, String message, int type) {
        ChatMessage msg = new ChatMessage();
        msg.setSenderName(name);
        msg.setContent(message);
        msg.setType(type);
        addChatMessage(msg);
        mMsgItemsListView.setVisibility(View.VISIBLE);
        com.orhanobut.logger.Logger.d("refreshTextListView height " + mMsgItemsListView.getHeight());
        if (mMsgItemsListView.getCount() > 1) {
            mMsgItemsListView.setSelection(0);     //setSelection（0）表示选择第一个item
        }
    }


    /**
     * Raised in checkBanned and lowered in onMessageDeleted; checkBanned adds it to the view index
     * to pick the next invite slot.
     */
    protected int inviteCount = 0;  //当前邀请人数

    /*延时删除邀请成员*/
    private final static int MSG_DELETE_INVITE = 2;
    private final static int MSG_REFRESH_LISTVIEW = 5;
    /**
     * Posted once, 60 s after a pay-room viewer enters, to start the pay timer.
     */
    private final static int REFRESH_PHONE = 120;


    /**
     * Runs on the main thread. Returning false also lets the Handler's own handleMessage see the
     * message, which does nothing here.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                // Invite timeout: clears the invite slot holding this id and sends command 2057
                // with the id.
                case MSG_DELETE_INVITE:
                    String identifier = msg.obj + "";

                    onMessageDeleted(identifier);
                    chatPresenter.sendCmd(2057, identifier);
                    break;
                case MSG_REFRESH_LISTVIEW:
                    refreshMessageList();
                    break;

                // Starts the per-minute charge as a daemon timer: first run after 1 s, then every
                // 60 s until onDestroy cancels it.
                case REFRESH_PHONE:
                    payTimer = new Timer(true);
                    payTask = new PayHeartbeatTask();
                    payTimer.schedule(payTask, 1 * 1000, 1 * 60 * 1000);
                    break;
            }
            return false;
        }
    };

    /**
     * Created during construction on the main thread, so both timer threads can use it to reach
     * the UI.
     */
    private Handler messageHandler = new Handler(callback);

    /**
     * Queues the message and redraws right away only when no refresh cycle is running.
     */
    private void addChatMessage(ChatMessage msg) {
        mNeedRefreshList = true;
        pendingMessages.add(msg);
        if (!mRefreshingListView) {
            refreshMessageList();
        }
    }


    /**
     * 判断被邀请人是否已邀请
     */
    private boolean isInvited(String id) {
        return id.equals(mInviteView1.getTag()) || id.equals(mInviteView2.getTag()) || id.equals(mInviteView3.getTag());
    }

    private Dialog offlineDialog;

    private Dialog stopDialog;

    private Dialog inviteDialog;

    /**
     * Own stream: shows local video for the user's uid and marks the camera open; for a host with
     * reporting enabled it also tells the room presenter, marks share as on and starts the 10 s
     * member heartbeat. Remote streams are shown by id instead. In both cases the blurred
     * background is hidden and the controls shown.
     */
    public void showVideoView(boolean isHostLive, final String id) {
        com.orhanobut.logger.Logger.d("showVideoView " + id, new Object[0]);

        if (isHostLive) {
            com.orhanobut.logger.Logger.e("showVideoView host :" + UserModel.getInstance().getTencentUid());
            LiveSession.getInstance().setSelfIdentifier(UserModel.getInstance().getTencentUid());
            LiveSession.getInstance().showLocalVideo(true, UserModel.getInstance().getTencentUid());
            isOpenCamera = true;

            if (UserModel.getInstance().getIdStatus() == 1 && isReportEnabled) {

                roomPresenter.onHostVideoReady();
                //开播即录制，退出时停止并保存录像
                isOpenShare = true;

                //创建成员上报定时任务
                reportTimer = new Timer(true);
                reportTask = new MemberReportTask();
                /*初始延时1秒然后进行重复任务*/
                reportTimer.schedule(reportTask, 1 * 1000, 10 * 1000);
            }
        } else {

            LiveSession.getInstance().showRemoteVideo(true, id, 1);          //播放视频
        }
        mBackgroundView.setVisibility(View.GONE);
        mControlLayout.setVisibility(View.VISIBLE);
    }


    //关注主播
    private void followHost(String mid) {
        addSubscription(ServiceProvider.getInstance().getPayService()
                .followUser(mid).compose(RxTransformers.<BaseResult>applySchedulers())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult model) {
                        CurLiveModel.getInstance().setFollow("1");
                        refreshFollowButton();
                    }

                    @Override
                    protected void onError2(String error) {
                        ToastUtil.show(error);
                    }
                }));

    }

    //取消关注
    private void unfollowHost(String mid) {
        addSubscription(ServiceProvider.getInstance().getPayService()
                .unfollowUser(mid).compose(RxTransformers.<BaseResult>applySchedulers())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult model) {
                        CurLiveModel.getInstance().setFollow("0");
                        refreshFollowButton();
                    }

                    @Override
                    protected void onError2(String error) {
                        ToastUtil.show(error);
                    }
                }));
    }

    /**
     * Logs and announces the join, then updates the counts. The watch count is written after
     * members is raised, so with 5 members the count becomes 6 and the watch count 7. An unknown
     * uid is fetched into the member list; a uid already in the list is not added again.
     */
    @Override
    public void onUserJoin(String senderIdentifier, String senderName) {
        com.orhanobut.logger.Logger.d(ChatLogTags.TAG_MEMBER_JOIN + ChatLogTags.SEPARATOR + UserModel.getInstance().getTencentUid()
                + ChatLogTags.SEPARATOR + "on member " + "join" + ChatLogTags.SEPARATOR + "join room "
                + senderIdentifier);
        memberJoinCount++;
        appendMessage((TextUtils.isEmpty(senderName) ? senderIdentifier : senderName), "进入", 1);
        CurLiveModel.getInstance().setMembers(CurLiveModel.getInstance().getMembers() + 1);
        CurLiveModel.getInstance().setWatchCount(CurLiveModel.getInstance().getMembers() + 1);
        tvLiveNumber.setText("" + CurLiveModel.getInstance().getMembers());
        boolean isMemberExisted = false;
        for (MemberEntity item : memberList) {
            if (item.getTencentUid().equals(senderIdentifier)) {
                isMemberExisted = true;
            }
        }

        //成员不在列表中时加入
        if (!isMemberExisted) {
            memberPresenter.fetchMember(memberList, senderIdentifier);
        }
    }

    /**
     * Announces the leave and lowers the member count, which never goes below 0. It closes the
     * leaver's video view and removes the first list entry with a matching uid. The adapter is
     * notified even when no entry matched.
     */
    @Override
    public void onUserLeave(String senderIdentifier, String senderName) {
        appendMessage((TextUtils.isEmpty(senderName) ? senderIdentifier : senderName), "离开", 2);
        if (CurLiveModel.getInstance().getMembers() > 0) {
            CurLiveModel.getInstance().setMembers(CurLiveModel.getInstance().getMembers() - 1);
            tvLiveNumber.setText("" + CurLiveModel.getInstance().getMembers());
        }

        LiveSession.getInstance().closeMemberView(senderIdentifier);

        if (memberList != null && memberList.size() > 0) {
            //退群消息
            int size = memberList.size();
            for (int i = 0; i < size; i++) {
                if (memberList.get(i).getTencentUid().equals(senderIdentifier)) {
                    memberList.remove(i);
                    break;
                }
            }
            //通知成员列表刷新成员列表
            memberAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onConnect() {
        // Re-enters the room through the room presenter when the connection comes back.
        roomPresenter.reconnect();
    }


    /**
     * Adds a line to the chat list and shows the host-away layout; onUserEnter hides it again.
     */
    @Override
    public void onUserKicked(String senderIdentifier, String senderName) {
        appendMessage((TextUtils.isEmpty(senderName) ? senderIdentifier : senderName), "离开了", 3);
        mHostLeaveLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUserEnter(String senderIdentifier, String senderName) {
        appendMessage((TextUtils.isEmpty(senderName) ? senderIdentifier : senderName), "回来了", 4);
        mHostLeaveLayout.setVisibility(View.GONE);

    }


    /**
     * Only viewers have an offline dialog, so for a host offlineDialog is null and nothing
     * happens.
     */
    @Override
    public void onDisconnect() {
        if (null != offlineDialog && getBaseContext() != null) {
            if (!offlineDialog.isShowing()) {
                offlineDialog.show();
            }
        }
    }

    /**
     * Dismisses the offline dialog only if it is showing.
     */
    @Override
    public void onReconnect() {
        if (offlineDialog != null && offlineDialog.isShowing()) {
            offlineDialog.dismiss();
        }
    }

    /**
     * Host invite logic; returns true only when an invite was sent. max = -1 means no free view
     * and a toast is shown. Otherwise cur = max + inviteCount must not exceed 1. For example, max
     * 1 with no open invite gives cur 1: slot 1 shows the id, command 2049 goes to that user,
     * inviteCount becomes 1, and a removal is scheduled for 20 s later.
     */
    @Override
    public boolean checkBanned(String idfr) {

        com.orhanobut.logger.Logger.d(ChatLogTags.TAG_INVITE + ChatLogTags.SEPARATOR + UserModel.getInstance().getTencentUid()
                + ChatLogTags.SEPARATOR + "invite up " + "show" + ChatLogTags.SEPARATOR + "id " + idfr);

        boolean added = false;
        int max = LiveSession.getInstance().getAvailableViewIndex(1);

        if (max == -1) {
            Toast.makeText(this, "邀请最大人数为1", Toast.LENGTH_SHORT).show();
        } else {

            int cur = max + inviteCount;

            if (cur > 1) {
                Toast.makeText(this, "邀请最大人数为1", Toast.LENGTH_SHORT).show();
            } else {
                if (isInvited(idfr)) {
                    Toast.makeText(this, "他(她)已经被邀请", Toast.LENGTH_SHORT).show();
                } else {
                    // Only slots 1 to 3 have a case; for cur 0 the command is still sent and
                    // counted, but no slot shows the id.
                    switch (cur) {
                        case 1:
                            mInviteView1.setText(idfr);
                            mInviteView1.setVisibility(View.VISIBLE);
                            mInviteView1.setTag(idfr);
                            break;
                        case 2:
                            mInviteView2.setText(idfr);
                            mInviteView2.setVisibility(View.VISIBLE);
                            mInviteView2.setTag(idfr);
                            break;
                        case 3:
                            mInviteView3.setText(idfr);
                            mInviteView3.setVisibility(View.VISIBLE);
                            mInviteView3.setTag(idfr);
                            break;
                    }

                    chatPresenter.sendCmdToUser(2049, "", idfr);
                    inviteCount += 1;
                    Message msg = new Message();
                    msg.what = MSG_DELETE_INVITE;
                    msg.obj = idfr;
                    messageHandler.sendMessageDelayed(msg, 20 * 1000);
                    added = true;
                }
            }
        }
        return added;
    }

    /**
     * 删除邀请界面显示的邀请人UI
     */
    @Override
    public void onMessageDeleted(String identifier) {
        if (mInviteView1 != null && mInviteView1.getTag() != null) {
            if (mInviteView1.getTag().equals(identifier)) {
                if (mInviteView1.getVisibility() == View.VISIBLE) {
                    mInviteView1.setVisibility(View.INVISIBLE);
                    mInviteView1.setTag("");
                    inviteCount--;
                }
            }
        }
        if (mInviteView2 != null && mInviteView2.getTag() != null) {
            if (mInviteView2.getTag().equals(identifier)) {
                if (mInviteView2.getVisibility() == View.VISIBLE) {
                    mInviteView2.setVisibility(View.INVISIBLE);
                    mInviteView2.setTag("");
                    inviteCount--;
                }
            } else {
                com.orhanobut.logger.Logger.e("cancelInviteView " + "inviteView2 is null");
            }
        } else {
            com.orhanobut.logger.Logger.e("cancelInviteView " + "inviteView2 is null");
        }
        if (mInviteView3 != null && mInviteView3.getTag() != null) {
            if (mInviteView3.getTag().equals(identifier)) {
                if (mInviteView3.getVisibility() == View.VISIBLE) {
                    mInviteView3.setVisibility(View.INVISIBLE);
                    mInviteView3.setTag("");
                    inviteCount--;
                }
            } else {
                com.orhanobut.logger.Logger.e("cancelInviteView " + "inviteView3 is null");
            }
        } else {
            com.orhanobut.logger.Logger.e("cancelInviteView " + "inviteView3 is null");
        }
    }

    /**
     * A viewer switches back to an ordinary member role, using 170L as the second argument. Then
     * every user sends command 2050 with the id and closes that id's video view.
     */
    @Override
    public void onSystemNotice(String id) {
        if (UserModel.getInstance().getIdStatus() != 1) {
            com.orhanobut.logger.Logger.d(ChatLogTags.TAG_UNSHOW + ChatLogTags.SEPARATOR + UserModel.getInstance().getTencentUid()
                    + ChatLogTags.SEPARATOR + "start " + "unShow" + ChatLogTags.SEPARATOR + "id " + id);
            chatPresenter.changeRole(false, 170L, "NormalMember");

        }
        //去除邀请人消息
        chatPresenter.sendCmd(2050, id);
        LiveSession.getInstance().closeMemberView(id);
    }

    /**
     * Host only: if hostIdentifier has moved away from the real host uid and the error concerns
     * that identifier, it is pointed back at the host.
     */
    @Override
    public void onError(String identify) {
        if (UserModel.getInstance().getIdStatus() == 1 &&
                !hostIdentifier.equals(CurLiveModel.getInstance().getHostUid())) {
            if (hostIdentifier.equals(identify)) {
                refreshHostId();
            }
        }
    }

    /**
     * Note the argument order: the message text is shown as the sender name and identify as the
     * content.
     */
    @Override
    public void onRoomUpdate(String identify, String message) {
        if (identify != null) {
            appendMessage(message, identify, 0);
        }
    }

    /**
     * Counts one more admire in the model, which the host heartbeat reports, and plays a heart
     * unless isLiked is set.
     */
    @Override
    public void onClose() {
        CurLiveModel.getInstance().setAdmires(CurLiveModel.getInstance().getAdmires() + 1);
        if (!isLiked) {
            mHeartLayout.addHeart();
        }
    }


    @Override
    public void onFinish() {
        isOpenCamera = false;
    }

    /**
     * When isStatusNormal is true, clears the share flag and posts event 105 with the live id and
     * record name.
     */
    @Override
    public void onAdminsUpdated(boolean isStatusNormal, List<String> mgrList) {
        if (isStatusNormal) {
            isOpenShare = false;
            EventBus.getDefault().post(new LiveEvent(105, CurLiveModel.getInstance()
                    .getLiveId(), CurLiveModel.getInstance().getRecordName()));
        }
    }

    /**
     * An empty result is ignored, so the old list and counts stay. Otherwise members and watch
     * count both become the list size, and the adapter gets the new list object.
     */
    @Override
    public void onMembersLoaded(ArrayList<MemberEntity> mList) {
        int size = mList.size();
        if (size > 0) {
            CurLiveModel.getInstance().setMembers(size);
            CurLiveModel.getInstance().setWatchCount(size);
            tvLiveNumber.setText("" + size);
            memberList = mList;
            memberAdapter.setNewData(memberList);
            memberAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshDone() {
        /*刷新成员列表*/
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the host's member info and its follow flag. For viewers the follow button is shown
     * and hidden again 10 s later. The box button shows when the treasure box status is 2, the
     * verified icon when the state is "2", and the ticket total is written out.
     */
    @Override
    public void onMemberLoaded(MemberEntity member) {


        hostMember = member;
        //设置是否关注
        CurLiveModel.getInstance().setFollow(member.getIsFollow());
        //更新关注按钮状态
        if (UserModel.getInstance().getIdStatus() != 1) {

            uiHandler.postDelayed(hideFollowRunnable, 10 * 1000);

            mTvLiveFollow.setOnClickListener(this);
            mTvLiveFollow.setVisibility(View.VISIBLE);
        }
        refreshFollowButton();
        if (hostMember.getTreasureBox().getStatus() == 2) {

            mBoxView.setVisibility(View.VISIBLE);
        }


        if (hostMember.getState().equals("2")) {
            mIvLiveAuthentication.setVisibility(View.VISIBLE);
        } else {
            mIvLiveAuthentication.setVisibility(View.GONE);
        }

        mTicketField.setText("" + CurLiveModel.getInstance().getTicket());
    }


    private DanmakuController danmakuController;

    /**
     * Gift ids are tested as substrings, so any id that contains "31" plays the full-screen
     * animation. Ids containing "32" open the bonus page: a bonus type of "1" opens it only for
     * the host, and a null type returns before the ticket update. All other gifts go to the left
     * gift layout.
     */
    @Override
    public void onGiftReceived(GiftInfo info) {
        com.orhanobut.logger.Logger.d(info.toString(), new Object[0]);
        //跑车礼物
        String giftId = info.getGiftId();
        if (giftId.contains("31")) {
            showGiftAnimation(info);
        } else if (giftId.contains("32")) {
            if (info.getBonusType() == null) {
                return;
            }
            if (info.getBonusType().equals("1")) {
                //如果是主播，才显示专享
                if (UserModel.getInstance().getIdStatus() == 1) {
                    UIHelper.showReceiveBonusPage(this, info);
                }
            } else {
                //普通模式
                UIHelper.showReceiveBonusPage(this, info);
            }

        } else {
            giftLl.addGift(GiftItemFactory.create(info));
        }
        // Adds free coin × count to the running ticket total, e.g. "10" × 3 on top of 100 gives
        // 130; a free coin that is not a number makes parseInt throw.
        int ticket = Integer.parseInt(info.getFreeCoin()) * info.getGiftCount() + CurLiveModel.getInstance().getTicket();
        CurLiveModel.getInstance().setTicket(ticket);
        mTicketField.setText("" + ticket);
    }

    /**
     * Turns a picked item into a GiftInfo carrying the sender's details. Item "32" opens the
     * send-bonus page, whose result returns through onActivityResult (request 101). Any other item
     * is sent to the room as JSON with command 7.
     */
    @Override
    public void onGoodsClick(GoodsEntity entity, int count) {

        GiftInfo info = new GiftInfo();
        info.setGiftId(entity.getGoodsId());
        info.setSendUserName(UserModel.getInstance().getNickName());
        info.setSendUserPic(UserModel.getInstance().getAvatarUrl());
        info.setSendUserId(UserModel.getInstance().getMemberId());
        info.setGiftName(entity.getGoodsName());
        info.setGiftPic(entity.getGoodsImg());

        if (entity.getGoodsId().equals("32")) {
            UIHelper.showSendBonusPage(LiveActivity.this, info, CurLiveModel.getInstance().getLiveId());
        } else {
            info.setFreeCoin(entity.getFreeCoin());
            info.setGiftCount(count);
            Gson gson = new Gson();
            String giftJson = gson.toJson(info);
            chatPresenter.sendCmd(7, giftJson);
        }
    }


    /**
     * A finished bonus send with request code 101 returns its GiftInfo, which is broadcast as
     * command 7 in the same way as onGoodsClick. super is only called for RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                GiftInfo info = (GiftInfo) data.getExtras().getSerializable("extra_bonus_info");
                if (info != null) {
                    com.orhanobut.logger.Logger.d(info.toString(), new Object[0]);
                    Gson gson = new Gson();
                    String giftJson = gson.toJson(info);
                    chatPresenter.sendCmd(7, giftJson);
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //点击透明区域
    private boolean allowTouch() {
        boolean flag = true;
        if (0 == lastTouchTime) {
            lastTouchTime = System.currentTimeMillis();
        } else {
            long currentTime = System.currentTimeMillis();
            if (currentTime >= lastTouchTime + 250L) {
                lastTouchTime = currentTime;
            } else {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * While the room is active only the top-bar text changes; after finishRoomStop the stop
     * dialog's button also gets the matching colour and selected state.
     */
    private void refreshFollowButton() {
        if (isActive) {
            if (CurLiveModel.getInstance().isFollow()) {
                mTvLiveFollow.setText("已关注");
            } else {
                mTvLiveFollow.setText("关注");
            }
        } else {
            if (CurLiveModel.getInstance().isFollow()) {
                stopFollowButton.setText("已关注");
                stopFollowButton.setTextColor(getResources().getColor(R.color.color_black));
                stopFollowButton.setSelected(true);
            } else {
                stopFollowButton.setText("关注");
                stopFollowButton.setTextColor(getResources().getColor(R.color.me_btn_color));
                stopFollowButton.setSelected(false);
            }
        }

    }

    /**
     * Created on first use in addSubscription, so it stays null if no request was ever made.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    protected Timer finishTimer;
    protected Timer payTimer;
    protected PayHeartbeatTask payTask;

    /**
     * Also called from both TimerTask threads, so requests made by the heartbeat tasks are
     * collected here as well.
     */
    public void addSubscription(rx.Subscription subscription) {
        if (this.subscriptions == null) {
            this.subscriptions = new rx.subscriptions.CompositeSubscription();
        }
        this.subscriptions.add(subscription);
    }

    /**
     * Cancels every request still tracked; onDestroy calls this after unbinding the views.
     */
    public void unsubscribeAll() {
        if (this.subscriptions != null) {
            this.subscriptions.unsubscribe();
        }
    }

    /**
     * Quits the room with false; used by the low-balance cancel button and the host-leave
     * broadcast.
     */
    private void notifyHostLeave() {
        chatPresenter.quitRoom(false);
    }

    /**
     * Clears isActive first so that follow updates go to the stop dialog, cancels finishTimer if
     * there is one, then builds the stop dialog and shows it unless it is already showing.
     */
    protected void finishRoomStop() {
        isActive = false;
        if (finishTimer != null) {
            finishTimer.cancel();
            finishTimer = null;
        }
        initStopDialog();
        if (stopDialog != null && !stopDialog.isShowing()) {
            stopDialog.show();
        }
    }

    /**
     * Viewers only: hides the host-away layout while in the room and either the shown identifier
     * is not the host uid or the host's camera is on, and shows it in every other case.
     */
    private void updateHostLeaveView() {
        if (UserModel.getInstance().getIdStatus() != 1) {
            if (isInRoom && (!CurLiveModel.getInstance().getHostUid().equals(hostIdentifier) ||
                    onlineUserIds.contains(hostIdentifier))) {
                mHostLeaveLayout.setVisibility(View.GONE);
            } else {
                mHostLeaveLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * In the room this starts the exit flow with isExitPending cleared, so a viewer's exit ends in
     * finish rather than the stop dialog. Outside the room the activity finishes at once.
     */
    @Override
    public void onBackPressed() {

        if (isInRoom) {
            isExitPending = false;
            exitRoom();
        } else {
            finish();
        }
    }

    /**
     * The host confirms through the exit dialog; a viewer quits directly, at most once per 7 s.
     */
    protected void exitRoom() {
        if (UserModel.getInstance().getIdStatus() == 1) {
            showExitDialog();
        } else {
            if (allowClick()) {
                chatPresenter.quitRoom(true);
            }
        }
    }

    /**
     * 输入框发送消息
     */
    @Override
    public void onSend(String inputText, boolean enableDanmu) {
        ChatInfo info = new ChatInfo();
        if (enableDanmu) {
            info.setFlag(1);
        } else {
            info.setFlag(0);
        }
        //添加个人信息
        info.setSenderName(UserModel.getInstance().getNickName());
        info.setSenderAvatar(AppUtil.toFullImageUrl(UserModel.getInstance().getAvatarUrl()));
        info.setMsg(inputText);

        Gson gson = new Gson();
        String infoTxt = gson.toJson(info);
        //发送消息类型为6
        chatPresenter.sendCmd(6, infoTxt);
    }

    /**
     * 收到聊天消息
     */
    @Override
    public void onChatMessage(ChatInfo message) {
        appendMessage(message.getSenderName() + ":", message.getMsg(), 0);
        if (message.getFlag() == 1) {
            //展示弹幕
            com.orhanobut.logger.Logger.d("弹幕来了", new Object[0]);
            List<Danmu> danmakuList = new ArrayList<>();
            danmakuList.add(new Danmu(0L, 1, "Comment",
                    R.drawable.default_head, message.getMsg(), message.getSenderAvatar()));
            Collections.shuffle(danmakuList);
            danmakuController.addDanmakus(danmakuList);
        }
    }

    /**
     * Subscribes hostStateReceiver to the six session actions; onDestroy removes it through
     * unregisterReceivers.
     */
    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.qcloud.suixinbo.ACTION_SURFACE_CREATED");
        filter.addAction("com.tencent.qcloud.suixinbo.ACTION_HOST_ENTER");
        filter.addAction("com.tencent.qcloud.suixinbo.ACTION_CAMERA_OPEN_IN_LIVE");
        filter.addAction("com.tencent.qcloud.suixinbo.ACTION_CAMERA_CLOSE_IN_LIVE");
        filter.addAction("com.tencent.qcloud.suixinbo.ACTION_SWITCH_VIDEO");
        filter.addAction("com.tencent.qcloud.suixinbo.ACTION_HOST_LEAVE");

        //注册一个广播接收者
        registerReceiver(hostStateReceiver, filter);
    }

    private void unregisterReceivers() {
        unregisterReceiver(hostStateReceiver);
    }

    /**
     * The room has closed. A host sees the stop dialog. A viewer who was still in the room and
     * reconnecting gets the message list reset; a viewer already out of the room has the reconnect
     * flag cleared. The viewer then sees the stop dialog if an exit was pending and otherwise the
     * activity finishes. isInRoom is cleared last, so the checks above still see the value from
     * before the close.
     */
    @Override
    public void onLiveStatusChanged(int neededStatus, boolean isOpen, LiveEntity entity) {
        com.orhanobut.logger.Logger.d("quiteRoomComplete");
        isRoomOpen = false;
        if (UserModel.getInstance().getIdStatus() == 1) {
            if (getBaseContext() != null) {
                finishRoomStop();
            }
        } else {
            if (isInRoom) {
                if (isReconnecting) {
                    resetMessageList();
                }
            } else {
                isReconnecting = false;
            }
            if (isExitPending) {
                finishRoomStop();
            } else {
                finish();
            }
        }
        isInRoom = false;
    }

    /**
     * Uids whose camera is on, kept in step by the camera open and close broadcasts;
     * updateHostLeaveView checks it for the host.
     */
    private ArrayList<String> onlineUserIds = new ArrayList<>();
    /**
     * Head is dropped at the end of each gift animation.
     */
    private LinkedList<GiftInfo> giftQueue = new LinkedList<GiftInfo>();

    //随心播  处理视频及主播状态事件
    private class HostStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.tencent.qcloud.suixinbo.ACTION_SURFACE_CREATED") && UserModel.getInstance()
                    .getIdStatus() == 1) {
                chatPresenter.onSurfaceCreated();
            }

            //打开视频(连麦)的成员
            if (action.equals("com.tencent.qcloud.suixinbo.ACTION_CAMERA_OPEN_IN_LIVE")) {
                ArrayList<String> ids = intent.getStringArrayListExtra("ids");
                for (String id : ids) {
                    if (!onlineUserIds.contains(id)) {
                        onlineUserIds.add(id);
                    }
                    updateHostLeaveView();
                    if (id.equals(UserModel.getInstance().getTencentUid())) {
                        showVideoView(true, id);
                        return;
                    }
                }
                int size = CurLiveModel.getInstance().getCurrentRequestCount();
                chatPresenter.handleCameraOpened(ids);
                size += ids.size();
                CurLiveModel.getInstance().setCurrentRequestCount(size);
            }
            // Drops the closed ids and redraws the host-away state once.
            if (action.equals("com.tencent.qcloud.suixinbo.ACTION_CAMERA_CLOSE_IN_LIVE")) {
                ArrayList<String> ids = intent.getStringArrayListExtra("ids");
                for (String id : ids) {
                    onlineUserIds.remove(id);
                }
                updateHostLeaveView();
            }
            // Takes the new identifier of the video now shown and redraws the host-away state.
            if (action.equals("com.tencent.qcloud.suixinbo.ACTION_SWITCH_VIDEO")) {
                hostIdentifier = intent.getStringExtra("identifier");
                updateHostLeaveView();
            }
            // Leaves the room through notifyHostLeave.
            if (action.equals("com.tencent.qcloud.suixinbo.ACTION_HOST_LEAVE")) {
                notifyHostLeave();
            }
        }
    }

    private BroadcastReceiver hostStateReceiver = new HostStateReceiver();

    // 申请直播所需权限
    private void checkPermissions() {
        List<String> permissions = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }

            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }

            if (checkSelfPermission(Manifest.permission.WAKE_LOCK)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WAKE_LOCK);
            }

            if (checkSelfPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
            }

            if (permissions.size() != 0) {
                requestPermissions(permissions
                                .toArray(new String[permissions.size()]),
                        0);
            }
        }
    }


}
