/*
 * Plays a host's stream in replay mode with TXLivePlayer, with room chat, danmaku, gifts, hearts,
 * a member strip and follow controls laid over it. onCreate reads the room from the CurLiveModel
 * singleton, creates the presenters, binds views, registers the broadcast receiver and EventBus,
 * then calls startPlayback. Room and member events come back through the callback interfaces; they
 * update CurLiveModel and the views. Outgoing actions go out as numbered commands through
 * presenter.sendCommand. Chat lines are batched through a 500 ms timer. Leaving always goes
 * through presenter.quitRoom, whose onRoomQuit callback finishes the activity. onDestroy tears
 * everything down and resets CurLiveModel.
 */
package com.valrino.live.module.live.activities;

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
import android.view.View;
import android.view.ViewGroup;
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
import com.orhanobut.logger.Logger;
import com.valrino.live.ActivityStack;
import com.valrino.live.R;
import com.valrino.live.callback.GoodsClickListener;
import com.valrino.live.event.Marker;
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
import com.valrino.live.module.UIHelper;
import com.valrino.live.module.live.presenter.LiveRoomPresenter;
import com.valrino.live.module.live.presenter.callback.LiveRoomCallback;
import com.valrino.live.net.ServiceProvider;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.presenter.ChatPresenter3;
import com.valrino.live.presenter.MemberPresenter;
import com.valrino.live.callback2.EventSink;
import com.valrino.live.callback2.LiveStopCallback;
import com.valrino.live.callback2.MemberCallback;
import com.valrino.live.callback2.MemberListCallback;
import com.valrino.live.suixinbo.model.ChatMessage;
import com.valrino.live.suixinbo.control.LiveSession;
import com.valrino.live.suixinbo.views.HeartLayout;
import com.valrino.live.ui.adapter.MemberAdapter;
import com.valrino.live.ui.adapter.MessageAdapter;
import com.valrino.live.ui.dialog.InputDialog;
import com.valrino.live.ui.dialog.LiveExitDialog;
import com.valrino.live.utils.ShareHelper;
import com.valrino.live.utils.common.AppUtil;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.widgets.danmaku.DanmakuController;
import com.valrino.live.widgets.gift.GiftAnimationListener;
import com.valrino.live.widgets.gift.PorscheAnimatorView;
import com.valrino.live.widgets.giftv1.GiftItemFactory;
import com.valrino.live.widgets.giftv1.LeftGiftControlLayout;
import com.valrino.live.widgets.giftv1.LeftGiftsItemLayout;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zhy.autolayout.AutoLayoutActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 观看视频页面（用于点播视频以重放模式播放）
 */

public class LiveActivityV2 extends AutoLayoutActivity
        implements View.OnClickListener, GoodsClickListener, MemberCallback, MemberListCallback, LiveStopCallback, EventSink, LiveRoomCallback, InputDialog.OnSendListener, ITXLivePlayListener {

    /**
     * Handles room join and quit and sends the numbered commands used in this class: 1 after
     * joining, 3 for a like, 6 for chat, 7 for a gift and 2050 for an invite.
     */
    protected LiveRoomPresenter presenter;
    protected ChatPresenter3 chatPresenter;

    @Bind(R.id.live_root_layout)
    FrameLayout mRootLayout;
    @Bind(R.id.av_virtual)
    TXCloudVideoView mTXCloudVideoView;
    @Bind(R.id.background)
    ImageView mBackgroundView;

    @Bind(R.id.gift1)
    LeftGiftsItemLayout mGift1;
    @Bind(R.id.gift2)
    LeftGiftsItemLayout gift2;
    @Bind(R.id.gift_layout)
    LeftGiftControlLayout giftLl;
    @Bind(R.id.live_ctr_all)
    FrameLayout mControlLayout;

    @Bind(R.id.iv_live_share)
    ImageView ivLiveShare;             //分享按钮
    @Bind(R.id.iv_live_more)
    ImageView ivLiveMore;              //更多按钮
    @Bind(R.id.ll_live_more)
    LinearLayout mLlLiveMore;          //更多按钮布局

    //主播信息栏
    @Bind(R.id.live_user_head_icon)
    CircleImageView mUserHeadIcon;    //主播头像
    @Bind(R.id.rl_black_pic)
    RelativeLayout rlBlackPic;        //遮罩
    @Bind(R.id.tv_live_nickname)
    TextView mLiveNicknameField;      //主播昵称
    @Bind(R.id.ll_live_number)
    LinearLayout mLlLiveNumber;
    @Bind(R.id.iv_live_authentications)
    ImageView mIvLiveAuthentication;  //实名认证

    @Bind(R.id.ll_live_user_info)
    LinearLayout llLiveUserInfo;      //用户信息
    @Bind(R.id.ll_live_fans_heat)
    LinearLayout llLiveFansHeat;      //粉丝，热度
    @Bind(R.id.iv_live_top_close)
    ImageView ivLiveTopClose;         //关闭按钮
    @Bind(R.id.live_member_list)
    RecyclerView mMemberRecyclerView;       //人员列表
    @Bind(R.id.iv_video_interact)
    ImageView mVideoChatField;              //直播互动:主播端才有的功能
    @Bind(R.id.invite_view1)
    TextView mInviteView1;                   //互动出面邀请的观众
    @Bind(R.id.invite_view2)
    TextView mInviteView2;                   //互动出面邀请的观众
    @Bind(R.id.invite_view3)
    TextView mInviteView3;                   //互动出面邀请的观众
    @Bind(R.id.iv_live_gift)
    ImageView ivLiveGift;                   //礼品赠送按钮
    @Bind(R.id.iv_live_camera)
    ImageView mCameraSwitchBtn;             //前后置摄像头图标
    @Bind(R.id.iv_live_letter)
    ImageView ivLiveLetter;                 //私信按钮
    @Bind(R.id.iv_beauty)
    ImageView mIvBeauty;                    //美颜
    @Bind(R.id.tv_ticket)
    TextView mTicketField;                  //收到的票数

    @Bind(R.id.im_msg_listview)
    ListView mMsgItemsListView;           //消息列表

    //点赞动画
    @Bind(R.id.heart_layout)
    HeartLayout mHeartLayout;
    //点赞的变量
    @Bind(R.id.touch_view)
    View mTouchView;              //消耗点击事件view
    protected long lastSeekTime;
    /**
     * Holds the time of the last like that was allowed through. Zero means no like has been sent
     * yet; canTapHeart reads and updates it.
     */
    protected long lastHeartTime;
    protected final int defaultState = 0;


    /**
     * Backs both memberAdapter and the item-click lookup. onMembersLoaded swaps in a new list and
     * passes the same list to the adapter, so click positions still match what is shown.
     */
    private List<MemberEntity> memberList;
    /**
     * Counts viewers who entered; onMemberEnter increments it and onDestroy resets it.
     */
    protected int enterCount;

    //主播离开
    @Bind(R.id.ll_host_leave)
    LinearLayout mHostLeaveLayout;
    @Bind(R.id.live_box)
    ImageView mBoxView;

    /**
     * When true, onLikeReceived still counts the like in CurLiveModel but skips the heart
     * animation.
     */
    protected boolean heartPaused;

    protected boolean resumable = true;
    /**
     * Decides what onBackPressed does: when true it goes through exitRoom and its checks;
     * otherwise it quits the room directly.
     */
    protected boolean exitPending;
    protected boolean announcementShown;
    protected boolean exitConfirmed;

    //弹幕
    @Bind(R.id.sv_danmaku)
    master.flame.danmaku.controller.IDanmakuView mDanmakuView;
    private DanmakuController danmakuManager;

    @Bind(R.id.tv_live_follow)
    TextView mTvLiveFollow;    //关注
    @Bind(R.id.tv_live_roomId)
    TextView mTvLiveRoomId;    //id

    private ArrayList<ChatMessage> msgList;
    private MessageAdapter msgAdapter;

    @Bind(R.id.tv_live_number)
    TextView tvLiveNumber;       //在线人数

    private Dialog interactDialog;             //直播互动
    private TextView watchCountView;
    private TextView ticketView;

    /**
     * TimerTask.run executes on the Timer's own thread, so the task does not touch views. It posts
     * message 5 to refreshHandler, and flushMessages then runs on the main thread.
     */
    private final Timer refreshTimer = new Timer();
    private TimerTask refreshTask = null;

    private String hostUid;                                      //主播 ID
    /**
     * isRefreshing is true while a 500 ms batching window is open. needsRefresh is true while
     * pendingMsgList holds lines not yet shown. Together they decide whether enqueueMessage
     * flushes immediately or waits for the timer.
     */
    private boolean isRefreshing = false;                        //是否正在刷新列表
    private boolean needsRefresh = false;                        //是否有待刷新的消息
    private ArrayList<String> pendingIds = new ArrayList<String>();
    /**
     * When a super-gift animation ends, its listener removes the head of this queue.
     */
    private LinkedList<GiftInfo> giftQueue = new LinkedList<>();
    private ArrayList<ChatMessage> pendingMsgList = new ArrayList<ChatMessage>();   //待更新至 msgList 的 message 列表
    private int screenWidth;
    private int screenHeight;

    /**
     * Selects which URL schemes checkPlayUrl accepts and which playType it picks. onCreate sets it
     * to false, so only the replay types 2, 3 and 4 are reachable.
     */
    private boolean isLive;
    private boolean playStarted = false;
    private boolean isPaused = false;
    private boolean isMoreMenuOpen = false;

    private Button followButton;                  //播放器界面关注按钮
    /**
     * When true, refreshFollowButton writes to the mTvLiveFollow text view instead of
     * followButton. Both onCreate and onRoomJoined set it to true.
     */
    private boolean useTextFollow = false;

    protected MemberPresenter memberPresenter;
    private MemberAdapter memberAdapter;
    private MemberEntity currentMember;

    //腾讯云播放器
    private TXLivePlayer player;

    /**
     * Copied from CurLiveModel's publish URL in onCreate and checked by checkPlayUrl before every
     * start.
     */
    private String playUrl;
    private TXLivePlayConfig playConfig = new TXLivePlayConfig();
    /**
     * Written by checkPlayUrl and passed to startPlay. It is only meaningful after checkPlayUrl
     * has returned true.
     */
    private int playType = 0;

    private int retryCount = 0;

    /**
     * Runs the delayed hideFollowTask; onDestroy removes that callback.
     */
    private Handler mainHandler = new Handler();

    private ShareHelper shareHelper;      //分享

    /**
     * The field initializer runs when the activity object is built, so this handler is tied to
     * that thread's looper. Message 5 triggers flushMessages; every other message is ignored.
     */
    private Handler refreshHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // 刷新消息列表
                case 5:
                    flushMessages();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Created lazily by addSubscription and unsubscribed in onDestroy, so pending network calls
     * and timers do not deliver results to a destroyed activity.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    //首次开始播放时跳转到当前进度
    private boolean firstSeekPending = true;

    //分享渠道点击
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        // QQ and QQ zone share through shareToQQ with "1" and "2". WeChat and WeChat moments share
        // through shareToWeChat with "1" and "2".
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_live_stop_qq:
                    shareHelper.shareToQQ("1");
                    break;
                case R.id.iv_live_stop_zone:
                    shareHelper.shareToQQ("2");
                    break;
                case R.id.iv_live_stop_wx:
                    shareHelper.shareToWeChat("1");
                    break;
                case R.id.iv_live_stop_firends:
                    shareHelper.shareToWeChat("2");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Event 2004 marks the start of playback. The first time it arrives, the player seeks to an
     * offset computed from the stream's creation time and length, so the replay lines up with the
     * live position. Event 2006 restarts playback through startPlayback. firstSeekPending stays
     * false after the first seek, so the restarted stream does not seek again.
     */
    @Override
    public void onPlayEvent(int event, Bundle param) {
        Logger.d("" + event);
        if (event == 2004) {
            Logger.d("begin live");
            if (firstSeekPending) {
                int offset = AppUtil.getStreamStartOffset(CurLiveModel.getInstance().getCreateTime(), CurLiveModel.getInstance().getStreamLength());
                player.seek(offset);
                firstSeekPending = false;
            }
        } else if (event == 2003) {
            Logger.d("first frame");
        } else if (event == 2006) {
            Logger.d("end live");
            startPlayback();
        }
    }

    @Override
    public void onNetStatus(Bundle param) {

    }


    /**
     * The receiver is registered for six actions but reacts only to the host-leave action, which
     * it turns into a room quit.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.tencent.qcloud.suixinbo.ACTION_HOST_LEAVE")) {
                onHostLeave();
            }
        }
    }

    private MyBroadcastReceiver mHostEnterReceiver = new MyBroadcastReceiver();

    /**
     * The order of these steps matters. setContentView must come before ButterKnife.bind, and bind
     * must come before initViews and setDanmakuView, which use the bound fields. startPlayback
     * comes last because it needs playUrl, which is set earlier.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen awake while the stream plays; the flag is released when this window
        // goes away.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // EventBus throws on register if the class has no @Subscribe method, which is why
        // onMessageEvent exists. This registration is undone at the top of onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        setContentView(R.layout.activity_live_virtual);

        // Paired with ActivityStack.remove at the end of onDestroy.
        ActivityStack.getInstance().push(this);

        //初始化：参数&权限
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        //申请权限
        checkPermissions();

        // Makes refreshFollowButton use the text view that initViews shows to viewers.
        useTextFollow = true;


        // 聊天
        presenter = new LiveRoomPresenter(this, this);
        chatPresenter = new ChatPresenter3(this, this);

        // Both hostUid and playUrl are read from CurLiveModel, so that model must be filled before
        // this activity starts. onDestroy resets it.
        hostUid = CurLiveModel.getInstance().getHostUid();

        // false selects the replay branch of checkPlayUrl, so RTMP and live FLV addresses are
        // rejected here.
        isLive = false;

        playUrl = CurLiveModel.getInstance().getPublishUrl();

        memberPresenter = new MemberPresenter(this);

        ButterKnife.bind(this);
        initViews();
        registerHostReceiver();

        danmakuManager = new DanmakuController(this);
        danmakuManager.setDanmakuView(mDanmakuView);

        AppUtil.loadBlurredImage(this, mBackgroundView, CurLiveModel.getInstance().getHostAvatar(), R.drawable.heat_bg);
        presenter.init();

        startPlayback();
    }

    /**
     * Each onStart schedules a new member load 2 seconds later, so returning from the background
     * reloads the member list.
     */
    @Override
    public void onStart() {
        super.onStart();

        //成员列表
        startMemberRefresh();
        chatPresenter.start();
    }

    /**
     * Resume and pause pass through to the danmaku controller and the video view in matching
     * pairs.
     */
    @Override
    public void onResume() {
        super.onResume();

        danmakuManager.resume();
        mTXCloudVideoView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        danmakuManager.pause();
        mTXCloudVideoView.onPause();
    }

    /**
     * EventBus is unregistered first so no events arrive during teardown. The player is stopped
     * before the video view is destroyed. CurLiveModel is reset after the presenters are released.
     * ButterKnife.unbind nulls every bound view. ActivityStack.remove runs after super.onDestroy.
     */
    @Override
    public void onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

        // Cancels any pending 10-second hide of the follow button.
        mainHandler.removeCallbacks(hideFollowTask);
        enterCount = 0;

        danmakuManager.release();
        stopPlayer(true);
        mTXCloudVideoView.onDestroy();
        unregisterHostReceiver();

        presenter.destroy();
        memberPresenter.release();


        LiveSession.getInstance().onDestroy();
        LiveSession.getInstance().clearVideoMembers();

        // 清空live模块相关的Model
        CurLiveModel.getInstance().reset();

        ButterKnife.unbind(this);

        disposeSubscriptions();

        super.onDestroy();

        ActivityStack.getInstance().remove(this);
    }

    /**
     * Wires click listeners and splits the controls on UserModel's idStatus. Value 1 is the host
     * per the existing comments: it gets interaction, camera and beauty controls. Everyone else
     * gets the follow, gift and heart-tap controls. hideFollowTask is created only in the viewer
     * branch, and onMemberLoaded posts it only for viewers, so the two checks must stay the same.
     */
    private void initViews() {
        String avatarUrl = CurLiveModel.getInstance().getHostAvatar();
        loadHostAvatar(mUserHeadIcon, avatarUrl);

        //分享
        ivLiveShare.setOnClickListener(this);

        //更多
        ivLiveMore.setOnClickListener(this);
        //点击用户头像
        llLiveUserInfo.setOnClickListener(this);
        //关闭
        ivLiveTopClose.setOnClickListener(this);
        //点击看热度
        llLiveFansHeat.setOnClickListener(this);
        //礼品赠送
        ivLiveGift.setOnClickListener(this);
        //私信（含弹幕）
        ivLiveLetter.setOnClickListener(this);
        //前后摄像头切换
        mCameraSwitchBtn.setOnClickListener(this);

        // The box button stays hidden until onMemberLoaded finds an approved treasure box. A click
        // on it therefore always comes after currentMember is set.
        mBoxView.setOnClickListener(this);

        //弹框 inputDialog
        inputDialog = new InputDialog(this, R.style.InputDialog);
        // The dialog reports sent text back through onSend. showInputDialog expects inputDialog to
        // have been built here.
        inputDialog.setOnSendListener(this);


        //成员列表
        initMemberList();

        //状态为已认证才显示
        if (UserModel.getInstance().getIdStatus() == 1) {
            // Host branch: the invite views get listeners, and the gift button is hidden in favour
            // of the camera switch.
            mVideoChatField.setVisibility(View.VISIBLE);

            //设置邀请光标
            mVideoChatField.setOnClickListener(this);
            mInviteView1.setOnClickListener(this);
            mInviteView2.setOnClickListener(this);
            mInviteView3.setOnClickListener(this);

            mCameraSwitchBtn.setVisibility(View.VISIBLE);
            ivLiveGift.setVisibility(View.GONE);

            mIvBeauty.setVisibility(View.VISIBLE);
            mIvBeauty.setOnClickListener(this);

        } else {
            // Viewer branch: only here does a tap on mTouchView send likes, and only here is the
            // follow text shown at first.
            mTvLiveFollow.setVisibility(View.VISIBLE);

            mCameraSwitchBtn.setVisibility(View.GONE);
            ivLiveGift.setVisibility(View.VISIBLE);

            mVideoChatField.setVisibility(View.GONE);
            ivLiveMore.setVisibility(View.GONE);
            //response tap action
            mTouchView.setOnClickListener(this);

            List<String> hosts = new ArrayList<>();

            hosts.add(CurLiveModel.getInstance().getHostUid());

            // Hides the follow text. onMemberLoaded posts it 10 seconds after the host's details
            // arrive.
            hideFollowTask = new Runnable() {
                @Override
                public void run() {
                    mTvLiveFollow.setVisibility(View.GONE);
                }
            };
        }

        //设置顶部背景灰白
        llLiveUserInfo.getBackground().setAlpha(76);
        // An alpha of 76 out of 255 makes both top bars about 30% opaque. Each bar's background
        // drawable must already exist, because it is changed in place.
        llLiveFansHeat.getBackground().setAlpha(76);

        // Shows the counts held in CurLiveModel at open time. Member callbacks update them later.
        tvLiveNumber.setText("" + CurLiveModel.getInstance().getMembers());    //展示在线人数
        mTvLiveRoomId.setText("" + CurLiveModel.getInstance().getHostMid());

        // 初始化聊天列表消息
        msgList = new ArrayList<ChatMessage>();

        // 初始化聊天列表消息适配类
        msgAdapter = new MessageAdapter(this, mMsgItemsListView, msgList);
        // msgList is the adapter's backing list. flushMessages appends to it and then notifies the
        // adapter.
        mMsgItemsListView.setAdapter(msgAdapter);
    }

    /**
     * 检查播放地址并开始播放
     */
    private void startPlayback() {
        // An invalid URL shows a toast and returns without creating a player. An existing player
        // is reused, for example on the restart after event 2006, and is set up again each time.
        if (!checkPlayUrl()) return;

        if (player == null) {
            player = new TXLivePlayer(this);
        }


        //设置播放器视图
        player.setPlayerView(mTXCloudVideoView);

        player.setRenderRotation(0);

        player.setRenderMode(0);

        //监听
        player.setPlayListener(this);

        player.setConfig(playConfig);

        //设置log级别
        player.setLogLevel(4);

        //启动播放（不论是直播还是点播都用的这个函数）
        int result = player.startPlay(playUrl, playType);

        // A nonzero return from startPlay stops the player and finishes the activity. The room is
        // not quit first.
        if (result != 0) {
            Intent intent = new Intent();

            mTXCloudVideoView.onPause();
            stopPlayer(true);

            finish();
            return;
        }

        // Cleared again by stopPlayer.
        playStarted = true;
    }

    private boolean checkPlayUrl() {
        if (TextUtils.isEmpty(playUrl) || (!playUrl.startsWith("http://") && !playUrl.startsWith("https://") && !playUrl.startsWith("rtmp://"))) {
            Toast.makeText(getApplicationContext(), "播放地址不合法，目前仅支持rtmp,flv,hls,mp4播放方式!", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (isLive) {
            if (playUrl.startsWith("rtmp://")) {
                playType = 0;
            } else if ((playUrl.startsWith("http://") || playUrl.startsWith("https://")) && playUrl.contains(".flv")) {
                playType = 1;
            } else {
                Toast.makeText(getApplicationContext(), "播放地址不合法，直播目前仅支持rtmp,flv播放方式!", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            if (playUrl.startsWith("http://") || playUrl.startsWith("https://")) {
                if (playUrl.contains(".flv")) {
                    playType = 2;
                } else if (playUrl.contains(".m3u8")) {
                    playType = 3;
                } else if (playUrl.toLowerCase().contains(".mp4")) {
                    playType = 4;
                } else {
                    Toast.makeText(getApplicationContext(), "播放地址不合法，点播目前仅支持flv,hls,mp4播放方式!", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                Toast.makeText(getApplicationContext(), "播放地址不合法，点播目前仅支持flv,hls,mp4播放方式!", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    /**
     * Removes the listener before stopping so no play event reaches this activity afterwards. Does
     * nothing if no player was created. The player object is kept so startPlayback can reuse it.
     */
    private void stopPlayer(boolean clear_last_frame) {
        if (player != null) {
            //取消播放器的事件句柄
            player.setPlayListener(null);

            //停止播放
            player.stopPlay(clear_last_frame);
            playStarted = false;
        }
    }


    //初始化成员列表
    private void initMemberList() {
        // The adapter and the click handler share this list. onMembersLoaded later replaces both
        // references together.
        memberList = new ArrayList<>();
        memberAdapter = new MemberAdapter(memberList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMemberRecyclerView.setLayoutManager(layoutManager);
        mMemberRecyclerView.setAdapter(memberAdapter);

        // Only a full item click opens a user's details; a simple click is ignored. The position
        // indexes memberList, which matches the adapter because both hold the same list.
        mMemberRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {

            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                MemberEntity memEntity = memberList.get(position);
                UIHelper.showUserBrief(LiveActivityV2.this, memEntity);
            }
        });
    }

    //2秒后加载成员列表
    private void startMemberRefresh() {

        // Waits 2 seconds before asking memberPresenter to load members. The subscription joins
        // subscriptions, so destroying the activity within those 2 seconds stops the load from
        // being triggered.
        rx.Subscription subscription = rx.Observable
                .timer(2L, TimeUnit.SECONDS)
                .compose(RxTransformers.<Long>applySchedulers())
                .subscribe(new RxSubscriber<Long>() {
                    @Override
                    protected void onSuccess(Long aLong) {
                        memberPresenter.loadMembers();
                    }

                    @Override
                    protected void onError2(String msg) {
                        ToastUtil.show("获取成员信息失败");
                    }
                });

        addSubscription(subscription);
    }

    //离开直播间
    protected void showLeaveDialog() {
        // Keep only closes the dialog. Exit asks the presenter to quit, and finishing the activity
        // then happens in onRoomQuit.
        final LiveExitDialog leaveDialog = new LiveExitDialog(LiveActivityV2.this);
        leaveDialog.setKeepListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveDialog.dismiss();
            }
        });

        leaveDialog.setExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null)
                    presenter.quitRoom(true);

                leaveDialog.dismiss();
            }
        });

    }

    //控件点击回调
    @Override
    public void onClick(View v) {
        // Routes every click registered in initViews and onMemberLoaded by view id.
        switch (v.getId()) {
            case R.id.touch_view:
                // The heart animation plays on every tap. Command 3 is sent at most once per 250
                // ms.
                mHeartLayout.addHeart();

                if (canTapHeart()) {
                    presenter.sendCommand(3, "");
                }

                break;
            case R.id.invite_view1:
                // Each invite view's tag holds the value sent with command 2050 as a string. After
                // sending, the view is hidden and its tag set to "", so a later click sends ""
                // unless the tag is set again.
                mInviteView1.setVisibility(View.INVISIBLE);
                presenter.sendCommand(2050, "" + mInviteView1.getTag());
                mInviteView1.setTag("");

                break;
            case R.id.invite_view2:
                mInviteView2.setVisibility(View.INVISIBLE);
                presenter.sendCommand(2050, "" + mInviteView2.getTag());
                mInviteView2.setTag("");
                break;
            case R.id.invite_view3:
                mInviteView3.setVisibility(View.INVISIBLE);
                presenter.sendCommand(2050, "" + mInviteView3.getTag());
                mInviteView3.setTag("");
                break;

            case R.id.iv_live_letter:
                //私信（含弹幕）
                showInputDialog();
                break;

            case R.id.iv_live_gift:
                //礼品打赏
                UIHelper.showGiftDialog(this, CurLiveModel.getInstance().getLiveId());
                break;
            case R.id.iv_live_share:
                //分享
                UIHelper.showShare(this, AppUtil.buildShareEntity());
                break;
            case R.id.iv_live_more:
                //更多
                if (isMoreMenuOpen) {
                    isMoreMenuOpen = false;
                    ivLiveMore.setSelected(false);
                    mLlLiveMore.setVisibility(View.GONE);
                } else {
                    isMoreMenuOpen = true;
                    ivLiveMore.setSelected(true);
                    mLlLiveMore.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_live_top_close:
                //退出直播间
                onBackPressed();
                break;
            case R.id.iv_video_interact:
                //直播互动(仅主播端有用)
                interactDialog.setCanceledOnTouchOutside(true);
                interactDialog.show();
                break;
            case R.id.ll_live_user_info:
                //显示人员信息
                Logger.d("人员信息：" + currentMember);
                UIHelper.showUserBrief(this, currentMember);
                break;
            case R.id.tv_live_follow:
                // 判断直播间主播是否在其关注列表中
                boolean isFollow = CurLiveModel.getInstance().isFollow();
                if (isFollow) {
                    unfollowHost(CurLiveModel.getInstance().getHostMid());
                } else {
                    followHost(CurLiveModel.getInstance().getHostMid());
                }

                break;
            case R.id.ll_live_fans_heat:
                //关注热度
                if (currentMember == null) break;
                UIHelper.showFansHotPage(this, CurLiveModel.getInstance().getLiveId(), currentMember.getMemberId());
                break;

            case R.id.live_box:
                //百宝箱 address
                String address = currentMember.getTreasureBox().getAddress();
                if(TextUtils.isEmpty(address)) {
                    ToastUtil.show("地址不能为空");
                    return;
                }

                UIHelper.showWebPage(this, "百宝箱", address);

                break;
        }
    }


    //弹框 inputDialog
    private InputDialog inputDialog;

    /**
     * Stretches the dialog to the current display width every time it opens and asks for the soft
     * keyboard to be shown. It relies on inputDialog having been created in initViews.
     */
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
     * 加载主播头像
     */
    private void loadHostAvatar(final ImageView imageView, String url) {
        // The result is set on the view by hand through a SimpleTarget, not by loading straight
        // into the view. If loading fails, default_head is used as the error image.
        Logger.d("主播头像: " + url);
        Glide.with(this)
                .load(url)
                .centerCrop()
                .error(R.drawable.default_head)
                .into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
                        imageView.setImageDrawable(resource);
                    }
                });

    }


    /**
     * 超级礼物动画展示
     *
     * @param giftinfo 礼品
     */
    private void showGiftAnimation(GiftInfo giftinfo) {
        // Each call adds its own full-screen animation view on top of mRootLayout. When the
        // animation ends, that view is removed and the head of giftQueue is polled.
        final PorscheAnimatorView shelbyGiftView = new PorscheAnimatorView(this, screenWidth, screenHeight, giftinfo.getSendUserName());

        shelbyGiftView.setAnimationListener(new GiftAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                mRootLayout.removeView(shelbyGiftView);
                giftQueue.poll();
            }
        });

        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        mRootLayout.addView(shelbyGiftView, rllp);
        shelbyGiftView.startAnimator();
    }

    /**
     * 聊天消息列表刷新，500ms 内的新消息合并刷新
     */
    private void flushMessages() {
        // Shows pending chat lines in batches. Example: three lines arrive within 100 ms. The
        // first is shown at once and a 500 ms task is scheduled; the next two wait. At 500 ms,
        // message 5 flushes both and schedules again. At 1000 ms nothing is pending, so
        // isRefreshing becomes false and the next line is shown at once.
        if (needsRefresh) {
            isRefreshing = true;
            needsRefresh = false;
            msgList.addAll(pendingMsgList);
            pendingMsgList.clear();
            msgAdapter.notifyDataSetChanged();
            // Cancels any earlier task so only one refresh is ever queued on the timer.
            if (refreshTask != null) {
                refreshTask.cancel();
            }

            refreshTask = new TimerTask() {
                @Override
                public void run() {
                    Logger.i("doRefreshListView->task enter with need:" + needsRefresh);
                    refreshHandler.sendEmptyMessage(5);
                }
            };

            refreshTimer.schedule(refreshTask, 500);
        } else {
            isRefreshing = false;
        }
    }

    /**
     * Callers pass type 0 for chat, 1 for an entry and 2 for a departure. The line is queued and
     * the list made visible. When the list has more than one row, selection jumps to row 0.
     */
    public void addTextMessage(String name, String msg, int type) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setSenderName(name);
        chatMessage.setContent(msg);
        chatMessage.setType(type);

        enqueueMessage(chatMessage);

        mMsgItemsListView.setVisibility(View.VISIBLE);
        Logger.d("refreshTextListView height " + mMsgItemsListView.getHeight());
        if (mMsgItemsListView.getCount() > 1) {
            mMsgItemsListView.setSelection(0);
        }
    }

    /**
     * Marks that lines are pending and flushes right away only when no batching window is open.
     * Otherwise the running timer picks the line up.
     */
    private void enqueueMessage(ChatMessage msg) {
        needsRefresh = true;
        pendingMsgList.add(msg);
        if (!isRefreshing) {
            flushMessages();
        }
    }

    /**
     * Intentionally empty. It exists so that the EventBus registration in onCreate has a
     * subscriber method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Marker message) {
    }

    @Override
    public void onStopFailed(String errString) {
        ToastUtil.show(errString);
    }

    @Override
    public void onLiveStopped(LiveStopEntity entity) {
        ticketView.setText("" + entity.getTicket());
        watchCountView.setText("" + entity.getWatchCount());
    }

    /**
     * Holds the time of the last exit that was allowed; 0 means none yet.
     */
    protected long lastExitTime = 0l;

    // 两次退出之间至少间隔7秒
    private boolean canExitNow() {
        // The first call always succeeds and records the time. Later calls succeed only 7000 ms or
        // more after the last success, and failures do not move the mark. Example: allowed at 0 s,
        // refused at 3 s, allowed at 7.5 s, refused at 10 s.
        boolean result = true;

        if (0 == lastExitTime) {
            lastExitTime = System.currentTimeMillis();
        } else {
            long cur = System.currentTimeMillis();

            if (cur >= lastExitTime + 7000) {
                lastExitTime = cur;
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * Pauses the video view, then stops the player and clears its last frame.
     */
    private void stopAndPause() {
        mTXCloudVideoView.onPause();
        stopPlayer(true);
    }

    /**
     * Playback stops before either exit path runs. super.onBackPressed is not called, so the
     * activity closes only when onRoomQuit calls finish. If canExitNow refuses, playback stays
     * stopped while the room stays open.
     */
    @Override
    public void onBackPressed() {
        //停止播放
        stopAndPause();

        if (exitPending) {
            exitConfirmed = false;
            exitRoom();
        } else {
            presenter.quitRoom(true);
        }

    }

    //退房操作
    protected void exitRoom() {
        //主播端
        if (UserModel.getInstance().getIdStatus() == 1) {
            // For the host the exit waits on the leave dialog; viewers leave directly, subject to
            // the 7-second limit.
            showLeaveDialog();
        } else {
            if (canExitNow()) {
                presenter.quitRoom(true);
            }
        }
    }

    //主播离开
    private void onHostLeave() {
        // Reacts to the host-leave broadcast by quitting with false, unlike the true passed by the
        // user-driven exits.
        presenter.quitRoom(false);
    }

    // 发送聊天消息，isDanmaku 为 true 时作为弹幕发送
    @Override
    public void onSend(String msg, boolean isDanmaku) {
        // Flag 1 marks the message as danmaku and 0 as plain chat. The sender's avatar is turned
        // into a full URL so receivers can load it. The message goes out as JSON with command 6.
        ChatInfo info = new ChatInfo();
        if (isDanmaku) {
            info.setFlag(1);
        } else {
            info.setFlag(0);
        }
        info.setSenderName(UserModel.getInstance().getNickName());
        info.setSenderAvatar(AppUtil.toFullImageUrl(UserModel.getInstance().getAvatarUrl()));
        info.setMsg(msg);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        presenter.sendCommand(6, gson.toJson(info));
    }

    // 收到聊天消息
    @Override
    public void onChatInfoReceived(ChatInfo info) {
        // Every incoming message goes into the chat list. Only flag 1 also adds one danmaku item
        // carrying the sender's avatar.
        addTextMessage(info.getSenderName() + ":", info.getMsg(), 0);

        if (info.getFlag() == 1) {
            Logger.d("弹幕来了");
            List<Danmu> danmuList = new ArrayList<>();
            danmuList.add(new Danmu(0L, 1, "Comment", R.drawable.default_head, info.getMsg(), info.getSenderAvatar()));
            Collections.shuffle(danmuList);
            danmakuManager.addDanmakus(danmuList);
        }
    }

    //进入房间回调
    @Override
    public void onRoomJoined(int backflag, boolean roomModel) {
        // Room number and command 1 apply only when roomModel is true, and command 1 is skipped
        // when backflag is 1. The control layout is shown in every case.
        useTextFollow = true;
        //房间信息显示
        if (roomModel) {
            presenter.setRoomNum("" + CurLiveModel.getInstance().getRoomNum());
            if (backflag != 1) {
                presenter.sendCommand(1, "");
            }
        }

        mControlLayout.setVisibility(View.VISIBLE);
    }


    //退房回调
    @Override
    public void onRoomQuit(int roomModel, boolean result, LiveEntity curLive) {
        // Every room quit, whatever its result, finishes the activity. This is the only finish
        // call reached through the back, exit and host-leave paths.
        Logger.d("quiteRoomComplete");

        finish();
    }

    // 直播观众添加
    @Override
    public void onMemberEnter(String name, String headurl) {
        // name is treated as the Tencent uid. The chat line shows headurl instead of name when
        // headurl is not empty. The watch count is set from the already-incremented member count
        // plus one: 10 members becomes 11, and the watch count becomes 12.
        enterCount++;
        addTextMessage(TextUtils.isEmpty(headurl) ? name : headurl, "进入", 1);

        // 更新观看数
        CurLiveModel.getInstance().setMembers(CurLiveModel.getInstance().getMembers() + 1);
        // 增加累计观看数
        CurLiveModel.getInstance().setWatchCount(CurLiveModel.getInstance().getMembers() + 1);

        tvLiveNumber.setText("" + CurLiveModel.getInstance().getMembers());

        boolean needAdd = true;
        // Scans the whole list. fetchMember is called only when no entry has this uid, so repeated
        // entries do not add duplicate members.
        for(MemberEntity memberEntity : memberList) {
            if(memberEntity.getTencentUid().equals(name)) {
                needAdd = false;
            }
        }

        if(needAdd) {
            memberPresenter.fetchMember(memberList, name);
        }
    }

    //观众离开
    @Override
    public void onMemberLeave(String name, String headurl) {
        // The online count never drops below zero. Only the first list entry with the leaving uid
        // is removed, and the adapter is refreshed even if nothing matched.
        addTextMessage(TextUtils.isEmpty(headurl) ? name : headurl, "离开", 2);
        if (CurLiveModel.getInstance().getMembers() > 0) {
            CurLiveModel.getInstance().setMembers(CurLiveModel.getInstance().getMembers() - 1);
            tvLiveNumber.setText("" + CurLiveModel.getInstance().getMembers());
        }

        // Returns after the count update when the list is empty, so no lookup runs.
        if (memberList == null || memberList.size() <= 0)
            return;

        int size = memberList.size();
        for (int i = 0; i < size; i++) {
            if(memberList.get(i).getTencentUid().equals(name)) {
                memberList.remove(i);
                break;
            }
        }
        memberAdapter.notifyDataSetChanged();
    }

    // 有新的对话消息
    @Override
    public void onChatMessage(String text, String name) {
        // Ignores a null text; an empty string still adds a line.
        if (text == null) return;

        addTextMessage(name, text, 0);
    }

    //点赞的通知
    @Override
    public void onLikeReceived() {
        // Every like counts toward the admires total, even when the heart display is paused.
        CurLiveModel.getInstance().setAdmires(CurLiveModel.getInstance().getAdmires() + 1);

        if (!heartPaused) {
            mHeartLayout.addHeart(); //点赞的显示
        }
    }

    //成员列表加载完成
    @Override
    public void onMembersLoaded(ArrayList<MemberEntity> memberEntities) {
        // An empty result leaves the previous list and counts unchanged. A nonempty one sets both
        // the online and watch counts to its size and replaces memberList, so the click handler
        // indexes the new list.
        int size = memberEntities.size();
        if (size > 0) {
            CurLiveModel.getInstance().setMembers(size);   //会员在线
            CurLiveModel.getInstance().setWatchCount(size);  //累积
            tvLiveNumber.setText("" + size);              //页面刷新

            memberList = memberEntities;
            memberAdapter.setNewData(memberList);
            memberAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshDone() {
        // Redraws the member strip from its current list without changing the list.
        memberAdapter.notifyDataSetChanged();
    }

    //隐藏关注按钮
    private Runnable hideFollowTask;

    //主播信息加载完成
    @Override
    public void onMemberLoaded(MemberEntity memEntity) {
        // Stores the host's details, which the user-info, fans-heat and box clicks rely on, and
        // copies the follow flag into CurLiveModel.
        currentMember = memEntity;
        CurLiveModel.getInstance().setFollow(memEntity.getIsFollow());

        if (UserModel.getInstance().getIdStatus() != 1) {      //非主播显示
            //默认首次加载后关注按钮显示10秒
            mainHandler.postDelayed( hideFollowTask, 10000);
            mTvLiveFollow.setOnClickListener(this);
            mTvLiveFollow.setVisibility(View.VISIBLE);
        }

        // Sets the follow label from the state just stored in CurLiveModel.
        refreshFollowButton();

        // The box button only appears when the treasure box is approved (status 2). It is never hidden again
        // here.
        if (currentMember.getTreasureBox().getStatus() == 2)
            mBoxView.setVisibility(View.VISIBLE);

        // "2" 表示认证成功
        if (currentMember.getState().equals("2")) {
            // The authentication badge shows only when the state string is exactly "2".
            mIvLiveAuthentication.setVisibility(View.VISIBLE);
        } else {
            mIvLiveAuthentication.setVisibility(View.GONE);
        }

        // Shows the ticket total held in CurLiveModel. onGiftReceived adds to it.
        mTicketField.setText("" + CurLiveModel.getInstance().getTicket());
    }

    @Override
    public void onGiftReceived(GiftInfo giftinfo) {
        // The gift id is matched by substring, checking "31" before "32". So "131" counts as a
        // super gift, and an id containing both also goes to the animation. Any other id goes to
        // the left-side gift queue.
        Logger.d(giftinfo.toString());

        if (giftinfo.getGiftId().contains("31")) {    //超级礼物
            showGiftAnimation(giftinfo);
        } else if (giftinfo.getGiftId().contains("32")) {   //红包
            // A red packet with no bonus type returns before the ticket update. Bonus type "1"
            // opens the receive page only for the host; any other type opens it for everyone.
            if (giftinfo.getBonusType() == null) return;

            if (giftinfo.getBonusType().equals("1")) {
                if (UserModel.getInstance().getIdStatus() == 1) {      //主播
                    UIHelper.showReceiveBonusPage(this ,giftinfo);
                }
            } else {
                UIHelper.showReceiveBonusPage(this ,giftinfo);
            }
        } else {     //其他礼物：推入队列
            giftLl.addGift(GiftItemFactory.create(giftinfo));
        }

        // Every gift that reaches this line adds freeCoin × count to the ticket total. Example:
        // freeCoin "5", count 3 and a total of 100 give 115. Integer.parseInt throws on a freeCoin
        // that is not an integer.
        int ticket = Integer.parseInt(giftinfo.getFreeCoin()) * giftinfo.getGiftCount() + CurLiveModel.getInstance().getTicket();
        CurLiveModel.getInstance().setTicket(ticket);

        mTicketField.setText("" + ticket);
    }


    /**
     * 赠送礼物
     *
     * @param goodsEntity
     * @param count
     */
    @Override
    public void onGoodsClick(GoodsEntity goodsEntity, int count) {
        // Fills the sender and gift fields from UserModel and the chosen goods. An id exactly
        // equal to "32" opens the red-packet sending page instead of sending. Any other gift adds
        // its coin value and count and goes out as JSON with command 7.
        GiftInfo gift = new GiftInfo();

        gift.setGiftId(goodsEntity.getGoodsId());       //商品ID
        gift.setSendUserName(UserModel.getInstance().getNickName());    //用户昵称
        gift.setSendUserPic(UserModel.getInstance().getAvatarUrl());    //用户头像
        gift.setSendUserId (UserModel.getInstance().getMemberId());       //Userid
        gift.setGiftName(goodsEntity.getGoodsName());      //礼物name
        gift.setGiftPic (goodsEntity.getGoodsImg());       //礼物图片

        if (goodsEntity.getGoodsId().equals("32")) {    //红包
            UIHelper.showSendBonusPage(this, gift, CurLiveModel.getInstance().getLiveId());
        } else {    //其他礼物
            gift.setFreeCoin (goodsEntity.getFreeCoin());
            gift.setGiftCount(count);

            com.google.gson.Gson gson = new com.google.gson.Gson();
            String strGift = gson.toJson(gift);

            presenter.sendCommand(7, strGift);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not OK return before super.onActivityResult. Request 101 carries a
        // GiftInfo in the extras, which is forwarded as command 7 when present.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 101:
                // 红包发送结果
                GiftInfo giftinfo = (GiftInfo) data.getExtras().getSerializable("extra_bonus_info");

                if (giftinfo != null) {
                    Logger.d(giftinfo.toString());

                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    String strGift = gson.toJson(giftinfo);

                    presenter.sendCommand(7, strGift);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 点赞发送间隔至少250ms
    private boolean canTapHeart() {
        // The first like always passes and records the time. Later ones pass only 250 ms or more
        // after the last one that passed. Example: pass at 0 ms, refuse at 100 ms, pass at 260 ms.
        if (0 == lastHeartTime) {
            lastHeartTime = System.currentTimeMillis();

            return true;
        } else {
            long cur = System.currentTimeMillis();

            if (cur >= lastHeartTime + 250) {
                lastHeartTime = cur;
                return true;
            } else {
                return false;
            }
        }

    }

    // 关注主播
    private void followHost(String userId) {
        // On success the follow flag becomes "1" and the button text is refreshed. On failure the
        // service's message is shown and nothing changes. The subscription is tracked so that
        // onDestroy can cancel it.
        final rx.Subscription subscription =
                ServiceProvider.getInstance().getPayService().followUser(userId)
                        .compose(RxTransformers.<BaseResult>applySchedulers())
                        .subscribe(new RxSubscriber<BaseResult>() {
                            @Override
                            protected void onSuccess(BaseResult result) {
                                CurLiveModel.getInstance().setFollow("1");
                                refreshFollowButton();
                            }

                            @Override
                            protected void onError2(String msg) {
                                ToastUtil.show(msg);
                            }
                        });
        addSubscription(subscription);
    }

    // 取消关注主播
    private void unfollowHost(String userId) {
        // Mirror of followHost: on success the flag becomes "0", and on failure only a toast is
        // shown.
        final rx.Subscription subscription =
                ServiceProvider.getInstance().getPayService().unfollowUser(userId)
                        .compose(RxTransformers.<BaseResult>applySchedulers())
                        .subscribe(new RxSubscriber<BaseResult>() {
                            @Override
                            protected void onSuccess(BaseResult result) {
                                CurLiveModel.getInstance().setFollow("0");
                                refreshFollowButton();
                            }

                            @Override
                            protected void onError2(String msg) {
                                ToastUtil.show(msg);
                            }
                        });
        addSubscription(subscription);
    }

    // 刷新关注按钮UI
    private void refreshFollowButton() {
        // The text-only path changes just the label. The button path also switches the text color
        // and selected state.
        if (useTextFollow) {
            if (CurLiveModel.getInstance().isFollow()) {
                mTvLiveFollow.setText("已关注");
            } else {
                mTvLiveFollow.setText("关注");
            }
        } else {
            if (CurLiveModel.getInstance().isFollow()) {
                followButton.setText("已关注");
                followButton.setTextColor(getResources().getColor(R.color.color_black));
                followButton.setSelected(true);
            } else {
                followButton.setText("关注");
                followButton.setTextColor(getResources().getColor(R.color.me_btn_color));
                followButton.setSelected(false);
            }
        }
    }

    //主播相关通知
    private void registerHostReceiver() {
        // Registers six actions, but MyBroadcastReceiver acts only on the host-leave action.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.qcloud.suixinbo.ACTION_SURFACE_CREATED");
        filter.addAction("com.tencent.qcloud.suixinbo.ACTION_HOST_ENTER");
        filter.addAction("com.tencent.qcloud.suixinbo.ACTION_CAMERA_OPEN_IN_LIVE");
        filter.addAction("com.tencent.qcloud.suixinbo.ACTION_CAMERA_CLOSE_IN_LIVE");
        filter.addAction("com.tencent.qcloud.suixinbo.ACTION_SWITCH_VIDEO");
        filter.addAction("com.tencent.qcloud.suixinbo.ACTION_HOST_LEAVE");
        registerReceiver(mHostEnterReceiver, filter);
    }

    private void unregisterHostReceiver() {
        // Called once, from onDestroy, to pair with the registration in onCreate.
        unregisterReceiver(mHostEnterReceiver);
    }


    /**
     * Runs only on API 23 and later. It collects the four permissions not yet granted and requests
     * them together with request code 0; if all are granted, it requests nothing.
     */
    private void checkPermissions() {
        List<String> permissionList = new ArrayList<String>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (checkSelfPermission(Manifest.permission.WAKE_LOCK) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WAKE_LOCK);
            }
            if (checkSelfPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
            }

            if (permissionList.size() != 0) {
                String[] permissions = new String[permissionList.size()];
                permissions = permissionList.toArray(permissions);
                requestPermissions(permissions, 0);
            }
        }
    }

    /**
     * Creates the container on first use. Every network call and timer in this class passes
     * through here, so disposeSubscriptions covers them all.
     */
    public void addSubscription(rx.Subscription s) {
        if (subscriptions == null) {
            subscriptions = new rx.subscriptions.CompositeSubscription();
        }

        subscriptions.add(s);
    }

    /**
     * After unsubscribe, the container cancels any subscription added to it later. Calls made
     * after onDestroy therefore never deliver results.
     */
    public void disposeSubscriptions() {
        if (null != subscriptions) {
            subscriptions.unsubscribe();
        }
    }

}
