/*
 * Static entry points that open the app's screens and dialogs. Each method builds an Intent, or a
 * dialog fragment, and starts it from the caller's Activity or Context; some also finish the
 * caller. Before the live-room and login screens start, several methods write shared state into
 * the AccountModel, UserModel and CurLiveModel singletons, so the new screen can read it. Most
 * dialog helpers first look up their fragment tag in the FragmentManager and show nothing if that
 * tag is already present, which stops duplicates from stacking. openDownLoadService starts and
 * binds DownloadService, then installs the downloaded file through a FileProvider URI once the
 * service calls back.
 */
package com.valrino.live.module;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;

import com.valrino.live.ActivityStack;
import com.valrino.live.callback.ObjectCallback;
import com.valrino.live.config.PageType;
import com.valrino.live.model.AccountModel;
import com.valrino.live.model.CurLiveModel;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.CardEntity;
import com.valrino.live.model.entity.GiftInfo;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.model.entity.PlayInfo;
import com.valrino.live.model.entity.ShareEntity;
import com.valrino.live.model.entity.UserEntity;
import com.valrino.live.model.entity.third.AuthUser;
import com.valrino.live.module.account.activities.BindPhoneActivity;
import com.valrino.live.module.account.activities.LoginActivity;
import com.valrino.live.module.general.CommonActivity;
import com.valrino.live.module.imge.ImagePreviewActivity;
import com.valrino.live.module.live.activities.LiveActivityV2;
import com.valrino.live.module.pay.activies.PayActivity;
import com.valrino.live.module.start.activies.GuideActivity;
import com.valrino.live.module.user.activies.AuthenActivity;
import com.valrino.live.module.user.activies.ProfileEditActivity;
import com.valrino.live.module.videochat.VCMainActivity;
import com.valrino.live.module.videochat.activies.LiveChatGuestActivity;
import com.valrino.live.module.videochat.activies.LiveChatHostActivity;
import com.valrino.live.module.videochat.activies.PreChatActivity;
import com.valrino.live.module.videochat.model.CallCustom;
import com.valrino.live.module.videochat.model.CallEntity;
import com.valrino.live.module.web.WebActivity;
import com.valrino.live.service.DownloadService;
import com.valrino.live.ui.activity.LiveActivity;
import com.valrino.live.ui.activity.RedMoneyActivity;
import com.valrino.live.ui.dialog.AddCardDialog;
import com.valrino.live.ui.dialog.AnchorInfoDialog;
import com.valrino.live.ui.dialog.BonusDialog;
import com.valrino.live.ui.dialog.BoxDialog;
import com.valrino.live.ui.dialog.GiftDialog;
import com.valrino.live.ui.dialog.ReportDialogFragment;
import com.valrino.live.ui.dialog.SearchDialogFragment;
import com.valrino.live.ui.dialog.SelectImageDialog;
import com.valrino.live.ui.dialog.ShareDialogFragment;

import java.io.File;

/**
 * 所有activity或fragment的启动，有回调注意使用startActivityForResult，
 * 如果操作可以在本module关联，也可以在相应的activity中处理，做到业务之间的分离
 */
public class UIHelper {
    /**
     * Page sizes for list requests: the big variant is twice the default, 20 items against 10.
     */
    public static final int LIST_PAGE_SIZE = 10;
    public static final int LIST_PAGE_SIZE_BIG = 20;
    /**
     * Three load-mode codes, 0, 1 and 2; callers compare them by value, so they must stay
     * distinct.
     */
    public static final int TYPE_LOAD_NEW = 0;
    public static final int TYPE_LOAD_DROP = 1;
    public static final int TYPE_LOAD_MORE = 2;
    /**
     * goLoginPage compares its event argument with this value; only 1 takes the full logout path,
     * and any other value skips it.
     */
    public static final int EVENT_LOGIN = 1;

    /**
     * Request codes for the image flows; they differ from each other and from REQUEST_CODE_BONUS
     * (101), so onActivityResult can tell the results apart.
     */
    public static final int CROP_CHOOSE = 10;
    public static final int CAPTURE_IMAGE_CAMERA = 100;
    public static final int IMAGE_STORE = 200;

    // INTENT
    public static final String EXTRA_AUTH_TYPE = "extra_auth_type";
    public static final String EXTRA_AUTH_INFO = "extra_auth_info";
    public static final String EXTRA_AUTH_UID = "extra_auth_uid";
    public static final String EXTRA_PHONE_NUM = "extra_phone_num";
    public static final String EXTRA_CONTENT_TYPE = "extra_content_type";
    public static final String EXTRA_TITLE = "extra_title";
    /**
     * The key string differs from the constant's name, so senders and receivers must both use the
     * constant rather than a literal.
     */
    public static final String EXTRA_USERINFO = "extra_login";
    public static final String EXTRA_PUSH_INFO = "extra_push_info";
    public static final String EXTRA_STATE = "extra_state";
    public static final String EXTRA_GIFT_INFO = "extra_gift_info";
    public static final String EXTRA_BONUS_INFO = "extra_bonus_info";
    public static final String EXTRA_ROOM_TYPE = "extra_room_type";
    public static final String EXTRA_BOX_INFO = "extra_box_info";

    // fragment tag
    public static final String TAG_DIALOG_REWARD = "dialog_reward";
    /**
     * Private tags, referenced only by showBoxDialog and showLiveCallDialog in this class.
     */
    private static final String TAG_DIALOG_BOX = "dialog_box";
    private static final String TAG_DIALOG_CALL = "dialog_call";
    public static final String TAG_DIALOG_INVITE = "dialog_invite";
    public static final String TAG_DIALOG_QUIT_ROOM_DETAIL = "dialog_quit_room_detail";
    public static final String TAG_DIALOG_BONUS = "dialog_bonus";
    public static final String TAG_DIALOG_USER_BRIEF = "dialog_user_brief";
    /**
     * showSendBonusPage passes this to startActivityForResult; the calling activity matches it in
     * onActivityResult to receive the result.
     */
    public static final int REQUEST_CODE_BONUS = 101;

    public static final int LOADING_DURATION = 2000;

    /**
     * showFansHotPage puts the anchor id under this key.
     */
    public static final String EXTRA_LIVE_ID = "extra_value_lived_id";
    public static final String EXTRA_VALUE = "extra_value_1";
    public static final String EXTRA_PROFILE_INFO = "extra_profile_info";
    public static final String EXTRA_PROFILE_MID = "extra_profile_mid";
    public static final String EXTRA_WEB_URL = "extra_web_url";
    /**
     * ANCHOR_UID, CARD_INFO, SEARCH and SHARE also serve as fragment tags for the report, card,
     * search and share dialogs.
     */
    public static final String ANCHOR_UID = "anchor_uid";
    public static final String CARD_INFO = "card_info";
    public static final String SEARCH = "search";
    public static final String SHARE = "share";

    public static final String EXTRA_LIVE_PLAY = "extra_live_play";

    /**
     * Room-type values: 0 marks a room dispatched by the system, 1 a room opened by the host.
     */
    public static final int ROOM_TYPE_SYSTEM = 0; // 系统派发房间
    public static final int ROOM_TYPE_USER = 1;// 主播发起房间

    public static final String PUBLISH_TYPES = "publish_types";
    public static final String EXTRA_TYPE = "extra_type";

    /**
     * 进入引导页面，并关闭当前页面
     */
    public static void showGuide(Activity activity) {
        // finish() runs after startActivity, so the guide replaces the caller and the back button
        // does not return to it.
        Intent intent = new Intent(activity, GuideActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 跳转登录页
     *
     * @param activity
     * @param event    1为登出，清除账号信息并关闭所有页面
     */
    public static void goLoginPage(Activity activity, int event) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // Event 1 clears the account and finishes every tracked activity. The caller is removed
        // from ActivityStack first, so finishAll skips it; the explicit finish() below then closes
        // it after LoginActivity has started. For example, event 0 skips this block and only
        // clears the login flag.
        if (event == EVENT_LOGIN) {
            AccountModel.getInstance().reset();
            ActivityStack.getInstance().remove(activity);
            ActivityStack.getInstance().finishAll();
        }
        // The login flag is cleared for every event value, not only for a logout.
        AccountModel.getInstance().setLogin(false);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 绑定手机
     */
    public static void goBindPhonePage(Context context, AuthUser authUser, boolean isSetPwd) {
        // BindPhoneActivity builds its own intent from the third-party auth user and the password
        // flag.
        context.startActivity(BindPhoneActivity.createIntent(context, authUser, isSetPwd));
    }

    /**
     * 充值页面
     */
    public static void showRechargePage(Context context) {
        // CommonActivity hosts many pages; the PageType argument picks which one it shows.
        context.startActivity(CommonActivity.newIntent(context, PageType.RECHARGE));
    }

    /**
     * 主页面
     */
    public static void showMainPage(Activity activity) {
        Intent intent = new Intent(activity, VCMainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void showSettingPage(Context context) {
        context.startActivity(CommonActivity.newIntent(context, PageType.SETTING));
    }

    public static void showProfileEditPage(Context context) {
        context.startActivity(ProfileEditActivity.createIntent(context));
    }

    public static void showFansPage(Context context, String mid) {
        // The newIntentWithMid variants also pass a member id, so the page shows that member's
        // data.
        context.startActivity(CommonActivity.newIntentWithMid(context, PageType.FANS, mid));
    }

    public static void showFollowPage(Context context, String mid) {
        context.startActivity(CommonActivity.newIntentWithMid(context, PageType.FOLLOW, mid));
    }

    public static void showUserDetail(Context context, MemberEntity item) {
        context.startActivity(CommonActivity.newIntentWithProfile(context, PageType.PROFILE_INFO, item));
    }

    public static void showSearchPage(Context context) {
        context.startActivity(CommonActivity.newIntent(context, PageType.VC_SEARCH));
    }

    public static void showFansHotPage(Context context, String anchorId, String mid) {
        // The intent is built by hand because it carries two ids: the page type goes under
        // EXTRA_CONTENT_TYPE, the anchor id under EXTRA_LIVE_ID and the member id under
        // EXTRA_PROFILE_MID.
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra(EXTRA_CONTENT_TYPE, PageType.FANS_HOT);
        intent.putExtra(EXTRA_LIVE_ID, anchorId);
        intent.putExtra(EXTRA_PROFILE_MID, mid);
        context.startActivity(intent);
    }

    public static void showBoxPage(Context context) {
        context.startActivity(CommonActivity.newIntent(context, PageType.BOX));
    }

    public static void showAnchorAuthPage(Context context) {
        context.startActivity(CommonActivity.newIntent(context, PageType.ANCHOR_AUTH));
    }

    public static void showVip(Context context) {
        context.startActivity(CommonActivity.newIntent(context, PageType.VIP));
    }

    public static void showAnchorAuthInfoPage(Context context) {
        context.startActivity(AuthenActivity.createIntent(context));
    }

    public static void showRecordPage(Context context, String mid) {
        context.startActivity(CommonActivity.newIntentWithMid(context, PageType.RECORD, mid));
    }

    public static void goContributionPage(Context context, String mid) {
        context.startActivity(CommonActivity.newIntentWithMid(context, PageType.CONTRIBUTION, mid));
    }

    public static void showApplyDepositPage(Context context, String jsonStr) {
        // The JSON string is passed as an opaque value and is not parsed here.
        context.startActivity(CommonActivity.newIntentWithValue(context, PageType.APPLY_DEPOSIT, jsonStr));
    }

    public static void showSelectImageDialog(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // There is no tag check here, so each call adds another dialog.
        SelectImageDialog.newInstance().show(fragmentManager, "ddd");
    }

    public static void showUserBrief(FragmentActivity activity, MemberEntity item) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // If a dialog with this tag is already attached, the call does nothing, so a double tap
        // opens only one brief.
        if (fragmentManager.findFragmentByTag(TAG_DIALOG_USER_BRIEF) == null) {
            AnchorInfoDialog.newInstance(item).show(fragmentManager, TAG_DIALOG_USER_BRIEF);
        }
    }

    public static void showWebPage(Context context, String url, String title) {
        context.startActivity(WebActivity.createIntent(context, url, title));
    }

    public static void showCardInfo(FragmentActivity activity, CardEntity item) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(CARD_INFO) == null) {
            AddCardDialog.newInstance(item).show(fragmentManager, CARD_INFO);
        }
    }

    public static void showBlancePage(Context context) {
        context.startActivity(CommonActivity.newIntent(context, PageType.BLANCE));
    }

    public static void showShare(FragmentActivity activity, ShareEntity item) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(SHARE) == null) {
            ShareDialogFragment.newInstance(item).show(fragmentManager, SHARE);
        }
    }

    /**
     * Uses the caller's request code, so the caller must handle the preview's result under that
     * same code.
     */
    public static void showImgPreviewPage(Activity activity, String path, int requestCode) {
        activity.startActivityForResult(ImagePreviewActivity.newIntent(activity, path), requestCode);
    }

    public static void showPayPage(Context context) {
        context.startActivity(PayActivity.createIntent(context));
    }

    public static void showConversionPage(Context context) {
        context.startActivity(CommonActivity.newIntent(context, PageType.CONVERSION));
    }

    public static void enterChatRoom(Context context, MemberEntity item) {
        context.startActivity(CommonActivity.newIntentWithProfile(context, PageType.CHAT, item));
    }

    public static void showGiftDialog(FragmentActivity activity, String liveId) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(TAG_DIALOG_REWARD) == null) {
            GiftDialog.newInstance(liveId).show(fragmentManager, TAG_DIALOG_REWARD);
        }
    }

    public static void showReport(FragmentActivity activity, String liveId, String hostId) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // ANCHOR_UID is reused as the report dialog's tag, which limits it to one report dialog at
        // a time.
        if (fragmentManager.findFragmentByTag(ANCHOR_UID) == null) {
            ReportDialogFragment.newInstance(liveId, hostId).show(fragmentManager, ANCHOR_UID);
        }
    }

    public static void showSearch(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(SEARCH) == null) {
            SearchDialogFragment.newInstance().show(fragmentManager, SEARCH);
        }
    }

    public static void showBoxDialog(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(TAG_DIALOG_BOX) == null) {
            BoxDialog.newInstance().show(fragmentManager, TAG_DIALOG_BOX);
        }
    }

    /**
     * Starts the room as its publisher. id_status 1 goes both into the intent and into UserModel,
     * joinRoomWay is set to true, and the caller is finished.
     */
    public static void publishLive(FragmentActivity activity, UserEntity item) {
        Intent intent = new Intent(activity, LiveActivity.class);
        intent.putExtra("id_status", 1);
        Bundle bundle = new Bundle();
        // The user is converted to a MemberEntity and sent as a Serializable under "user";
        // enterLiveRoom uses the same key.
        bundle.putSerializable("user", MemberEntity.fromUser(item));
        UserModel.getInstance().setIdStatus(1);
        UserModel.getInstance().setJoinRoomWay(true);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void enterLiveRoom(FragmentActivity activity, LiveEntity liveEntity) {
        Intent intent = null;
//        直播方案，1:v2  其他:v1
        if (liveEntity.getMulat() == 1) {
            intent = new Intent(activity, LiveActivityV2.class);
            CurLiveModel.getInstance().setMulat(liveEntity.getMulat());
            CurLiveModel.getInstance().setPublishUrl(liveEntity.getPushStreamUrl());
        } else {
            intent = new Intent(activity, LiveActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", MemberEntity.fromLive(liveEntity));
        intent.putExtras(bundle);
        // If the room's Tencent uid equals the current user's, the user enters as host (id_status
        // 1); otherwise as viewer (0). The room's uid must not be null, because equals is called
        // on it.
        if (liveEntity.getTencentUid().equals(UserModel.getInstance().getTencentUid())) {
            intent.putExtra("id_status", 1);
            UserModel.getInstance().setIdStatus(1);
        } else {
            intent.putExtra("id_status", 0);
            UserModel.getInstance().setIdStatus(0);
        }
        // False here, and true in publishLive, tells the room screen which of the two paths opened
        // it.
        UserModel.getInstance().setJoinRoomWay(false);
        // Room details are copied into CurLiveModel before startActivity, so the live screen finds
        // them already set when it starts.
        CurLiveModel.getInstance().setTitle(liveEntity.getTitle());
        CurLiveModel.getInstance().setLiveId(liveEntity.getId());
        CurLiveModel.getInstance().setHostUid(liveEntity.getTencentUid());
        CurLiveModel.getInstance().setHostName(liveEntity.getNickName());
        CurLiveModel.getInstance().setHostAvatar(liveEntity.getHostAvatar());
        CurLiveModel.getInstance().setFollow(liveEntity.getFollow() + "");
        CurLiveModel.getInstance().setHostMid(liveEntity.getMid());
        CurLiveModel.getInstance().setRoomNum(liveEntity.getAvRoomId());
        // Both counts add one for the user who is entering: a room listed with 41 watchers starts
        // at 42.
        CurLiveModel.getInstance().setMembers(liveEntity.getWatchCount() + 1);
        CurLiveModel.getInstance().setWatchCount(liveEntity.getWatchCount() + 1);
        CurLiveModel.getInstance().setAdmires(liveEntity.getAdmireCount());
        CurLiveModel.getInstance().setAddress(liveEntity.getAddress());
        // Scaled by 1000 in long arithmetic; a value of 3,000,000 becomes 3,000,000,000, which is
        // beyond the int maximum of 2,147,483,647 and would overflow without the L.
        CurLiveModel.getInstance().setCreateTime(liveEntity.getCreateTime() * 1000L);
        CurLiveModel.getInstance().setStreamLength(liveEntity.getPushStreamLength());
        CurLiveModel.getInstance().setHostMid(liveEntity.getMid());

        activity.startActivity(intent);
    }

    public static void showLiveChatCallPage(Context context, String hostMid, int channel, CallCustom extra) {
    }

    public static void showVCHostPage(Context context, CallEntity callEntity) {
        context.startActivity(LiveChatHostActivity.createIntent(context, callEntity));
    }

    public static void showVCCallPage(Context context, CallEntity callEntity) {
        // isHost decides the screen: hosts get LiveChatHostActivity, everyone else gets
        // LiveChatGuestActivity.
        if (callEntity.isHost()) {
            context.startActivity(LiveChatHostActivity.createIntent(context, callEntity));
        } else {
            context.startActivity(LiveChatGuestActivity.getStartIntent(context, callEntity));
        }
    }

    public static void showLiveChatAcceptPage(Context context, String hostMid, int channel, int key) {
    }

    public static void showPreChatPage(Context context, MemberEntity memberEntity) {
        context.startActivity(PreChatActivity.createIntent(context, memberEntity));
    }

    public static void showLivePlayPage(FragmentActivity activity, PlayInfo playInfo) {
    }

    public static void showLiveCallDialog(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(TAG_DIALOG_CALL) == null) {
        }
    }

    public static void showSendBonusPage(FragmentActivity activity, GiftInfo giftInfo, String uid) {
        // The result comes back to the activity under REQUEST_CODE_BONUS.
        activity.startActivityForResult(RedMoneyActivity.createIntent(activity, giftInfo, uid), REQUEST_CODE_BONUS);
    }

    public static void showReceiveBonusPage(FragmentActivity activity, GiftInfo giftInfo) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // This dialog is shown without a tag check, so repeated calls can stack copies.
        BonusDialog.newInstance(giftInfo).show(fragmentManager, TAG_DIALOG_BONUS);
    }

    public static void openDownLoadService(Context context, String downloadUrl, String title) {
        // Gets the downloaded File and opens it with ACTION_VIEW under the package-archive MIME
        // type. The URI comes from FileProvider with the authority packageName + ".fileprovider",
        // which must match the provider's authority declared in the manifest.
        ObjectCallback callback = new ObjectCallback() {
            @Override
            public void onData(Object data) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", (File) data),
                        "application/vnd.android.package-archive");
                // NEW_TASK is needed because the context may not be an Activity;
                // GRANT_READ_URI_PERMISSION lets the installer read the content URI.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(install);
            }
        };
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The binder is cast to DownloadService's own binder type. The callback is set
                // before startDownload so that a finished download can reach it.
                DownloadService.DownloadBinder downloadBinder = (DownloadService.DownloadBinder) service;
                downloadBinder.setCallback(callback);
                downloadBinder.startDownload();
            }
        };
        // The URL and title travel as "download_url" and "title" extras on the same intent that is
        // used to start and to bind the service.
        Intent if2Intent = new Intent(context, DownloadService.class);
        if2Intent.putExtra("download_url", downloadUrl);
        if2Intent.putExtra("title", title);
        // The service is started before it is bound, so it keeps running on its own rather than
        // only while bound; BIND_AUTO_CREATE creates it if it is not already running.
        context.startService(if2Intent);
        context.bindService(if2Intent, connection, Context.BIND_AUTO_CREATE);
    }
}
