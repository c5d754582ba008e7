/*
 * Runs the host side of a one-to-one video call. Setup checks the incoming call id, builds the
 * call option with this activity as notification listener, loads a looping ringtone and prepares
 * an accept/reject dialog whose buttons stop the ringtone, report the answer to the wallet service
 * and accept or reject through ILVCallManager. Once the call is live, gift notifications are
 * parsed from JSON and either animated, routed to a bonus page or queued in the gift layout, while
 * the earnings total kept in CurLiveModel grows. Toolbar clicks toggle the tool panel, camera,
 * flash and beauty, and the call's end finishes the activity.
 */
package com.valrino.live.module.videochat.activies;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.valrino.live.R;
import com.valrino.live.net.ServiceProvider;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.model.CurLiveModel;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.GiftInfo;
import com.valrino.live.module.UIHelper;
import com.valrino.live.module.live.dialog.IncomingCallDialog;
import com.valrino.live.module.videochat.model.CallEntity;
import com.valrino.live.utils.common.ImageLoader;
import com.valrino.live.widgets.gift.GiftAnimationListener;
import com.valrino.live.widgets.gift.PorscheAnimatorView;
import com.valrino.live.widgets.giftv1.GiftItemFactory;
import com.valrino.live.widgets.giftv1.LeftGiftControlLayout;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.callsdk.ILVCallNotification;
import com.tencent.callsdk.ILVCallNotificationListener;
import com.tencent.callsdk.ILVCallOption;

/**
 * 直播过程中的界面（通话过程中）
 */

public class LiveChatHostActivity extends BaseLiveChatActivity implements ILVCallNotificationListener {

    @Bind(R.id.gift_layout)
    LeftGiftControlLayout mLayoutGift;
    @Bind(R.id.iv_avatar)
    ImageView mImgAvatar;
    @Bind(R.id.tv_total_time)
    TextView mTxtTotalTime;
    @Bind(R.id.ll_host_dialog_tool)
    LinearLayout mLayoutDialogTool;
    @Bind(R.id.tv_switch_beauty)
    TextView mTxtSwitchBeauty;
    @Bind(R.id.tv_switch_flash)
    TextView mTxtSwitchFlash;
    @Bind(R.id.iv_live_share)
    ImageView mImgShare;
    @Bind(R.id.iv_live_more)
    ImageView mImgMore;
    @Bind(R.id.tv_earnings)
    TextView mTxtEarnings;
    @Bind(R.id.vc_root_layout)
    RelativeLayout mLayRoot;

    /**
     * Created in requestTimeFee; each of its buttons dismisses it, and onCallEstablish dismisses
     * it too when it exists.
     */
    private IncomingCallDialog incomingCallDialog;
    /**
     * True until the host answers or rejects; onStart restarts the ringtone only while it holds,
     * so returning to the screen after answering stays silent.
     */
    private boolean ringing = true;
    private ILVCallOption callOption;

    /**
     * Stores the call under extra_call_info for this activity to read back.
     */
    public static Intent createIntent(Context context, CallEntity entity) {
        Intent intent = new Intent(context, LiveChatHostActivity.class);
        intent.putExtra("extra_call_info", entity);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vc_act_host;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // With a call id of 0 no call option, ringtone or dialog is created and the activity
        // finishes; showRechargeDialog still runs on both paths.
        if (callEntity.getCallId() == 0) {
            finish();
        } else {
            // The option targets the guest's Tencent uid and registers this activity, so call
            // notifications such as gifts arrive in onRecvNotification.
            callOption = new ILVCallOption(callEntity.getGuestTencentUid())
                    .callTips("CallSDK Demo")
                    .setNotificationListener(this)
                    .setCallType(2);
            requestTimeFee();
            ImageLoader.display(this, callEntity.getGuestAvatar(), mImgAvatar);
        }
        showRechargeDialog();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // mediaPlayer stays null when creating it failed in requestTimeFee, hence the check.
        if (ringing && mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    private void requestTimeFee() {
        // Any failure while loading the ringtone is only logged; the dialog is still set up, and
        // every later use of mediaPlayer checks for null.
        try {
            mediaPlayer = MediaPlayer.create(this, R.raw.valrino);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
        } catch (Exception ex) {
            Logger.d(ex.getMessage());
        }

        incomingCallDialog = new IncomingCallDialog(this, callEntity);
        incomingCallDialog.setRejectListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拒绝
                ringing = false;
                // Rejects through the call SDK, then reports status 2 to the server, whose
                // response is ignored either way.
                ILVCallManager.getInstance().rejectCall(callEntity.getCallId());
                sendCallStatus("2");
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
                incomingCallDialog.dismiss();
            }
        });

        incomingCallDialog.setAcceptListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //接受
                ringing = false;
                sendCallStatus("1");
                // The AV view is handed to the call manager before acceptCall, so it is in place
                // when the accepted call starts.
                ILVCallManager.getInstance().initAvView(mAvView);
                ILVCallManager.getInstance().acceptCall(callEntity.getCallId(), callOption);
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
                incomingCallDialog.dismiss();
            }
        });
    }

    /**
     * Brings the more button, the flash label and the beauty label in line with the current
     * moreToolsShown, flashOn and beautyOn values.
     */
    private void showRechargeDialog() {
        updateMoreTools();
        updateFlashState();
        updateBeautyButton();
    }

    /**
     * Starts false, so the tool panel is hidden until the more button is tapped.
     */
    private boolean moreToolsShown = false;

    private void updateMoreTools() {
        mImgMore.setSelected(moreToolsShown);
        if (moreToolsShown) {
            mLayoutDialogTool.setVisibility(View.VISIBLE);
        } else {
            mLayoutDialogTool.setVisibility(View.GONE);
        }
    }

    @Override
    protected void updateFlashState() {
        mTxtSwitchFlash.setSelected(flashOn);
        if (flashOn) {
            // The label offers the opposite action, so while the flash is on it offers turning it
            // off; the selected state mirrors flashOn.
            mTxtSwitchFlash.setText("关闪光");
        } else {
            mTxtSwitchFlash.setText("开闪光");
        }
    }

    private void updateBeautyButton() {
        mTxtSwitchBeauty.setSelected(beautyOn);
        if (beautyOn) {
            mTxtSwitchBeauty.setText("关美颜");
        } else {
            mTxtSwitchBeauty.setText("开美颜");
        }
    }

    /**
     * The more button flips moreToolsShown and redraws the panel; beauty toggles through the base
     * class and then relabels its button.
     */
    @OnClick({R.id.tv_switch_beauty, R.id.iv_live_more, R.id.tv_switch_flash, R.id.tv_switch_camera, R.id.iv_live_close, R.id.iv_live_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_live_share:
                break;
            case R.id.iv_live_more:
                moreToolsShown = !moreToolsShown;
                updateMoreTools();
                break;
            case R.id.tv_switch_camera:
                switchCamera();
                break;
            case R.id.tv_switch_flash:
                toggleFlash();
                break;
            case R.id.tv_switch_beauty:
                toggleBeauty();
                updateBeautyButton();
                break;
            case R.id.iv_live_close:
                endCall();
                break;
        }
    }

    //播放保时捷跑车
    private void showPorscheGift(GiftInfo info) {
        // The car animation covers the whole root layout and removes itself from mLayRoot when it
        // ends, so repeated gifts leave no views behind.
        final PorscheAnimatorView animatorView = new PorscheAnimatorView(this, screenWidth, screenHeight, info.getSendUserName());
        animatorView.setAnimationListener(new GiftAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLayRoot.removeView(animatorView);
            }
        });
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLayRoot.addView(animatorView, params);
        animatorView.startAnimator();
    }

    private void onGiftReceived(GiftInfo giftInfo) {
        int ticketInc = 0;
        //计算礼物带来的收益
        if (giftInfo.getGiftPrice() != null) {
            try {
                // A price that fails to parse leaves ticketInc at 0, and the multiplication below
                // keeps it 0.
                ticketInc = Integer.parseInt(giftInfo.getGiftPrice());
            } catch (Exception ex) {
                Logger.d(ex.getMessage());
            }
            // For price "5" and count 3 this gives 15.
            ticketInc *= giftInfo.getGiftCount();
        }

        // Ids are matched with contains, so an id holding both 31 and 32 takes the car branch,
        // which is checked first.
        if (giftInfo.getGiftId().contains("31")) {
            //保时捷
            showPorscheGift(giftInfo);
        } else if (giftInfo.getGiftId().contains("32")) {
            // Returning here skips the earnings update below, so such a gift adds nothing to the
            // ticket total.
            if (giftInfo.getBonusType() == null) {
                return;
            }
            // Bonus type 1 opens the receive page only for a user whose id status is 1; any other
            // non-null bonus type opens it for everyone.
            if (giftInfo.getBonusType().equals("1")) {
                //这类红包需要验证过身份才能抢
                if (UserModel.getInstance().getIdStatus() == 1) {
                    UIHelper.showReceiveBonusPage(this, giftInfo);
                }
            } else {
                UIHelper.showReceiveBonusPage(this, giftInfo);
            }
        } else {
            //普通礼物
            mLayoutGift.addGift(GiftItemFactory.create(giftInfo));
        }

        // The gift's value is added to the running total in CurLiveModel, e.g. 15 on top of 100
        // stores and shows 115.
        ticketInc += CurLiveModel.getInstance().getTicket();
        CurLiveModel.getInstance().setTicket(ticketInc);
        mTxtEarnings.setText(ticketInc + "");
    }

    @Override
    protected void updateDurationText(String text) {
        mTxtTotalTime.setText(text);
    }

    @Override
    public void onCallEstablish(int callId) {
        // Null-checked because the dialog exists only when initViews saw a nonzero call id.
        if (incomingCallDialog != null) {
            incomingCallDialog.dismiss();
        }
        super.onCallEstablish(callId);
        // mLayControl is shown only after the base class has handled the established call.
        mLayControl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCallEnd(int callId, int endResult, String endInfo) {
        // Every end result, normal or not, closes the screen.
        finish();
    }

    @Override
    public void onException(int iExceptionId, int errCode, String errMsg) {
        Logger.d("onException: , iExceptionId: " + iExceptionId + ", errCode: " + errCode + ", errMsg: " + errMsg);
    }

    @Override
    public void onMicEvent(String userId, boolean bEnable) {
        Logger.d("onMicEvent id: " + userId + ", bEnable: " + bEnable);
    }

    @Override
    public void onCameraEvent(String userId, boolean bEnable) {
        Logger.d("onCameraEvent id: " + userId + ", bEnable: " + bEnable);
    }

    @Override
    public void onMemberEvent(String userId, boolean bEnable) {
        Logger.d("onMemberEvent id: " + userId + ", bEnter: " + bEnable);
    }

    @Override
    public void onRecvNotification(int groupId, final ILVCallNotification recvNotification) {
        //礼物通知
        if (recvNotification.getNotifId() == 1538) {
            // The notification's user info carries the gift as JSON, which Gson maps onto GiftInfo
            // before the gift is handled.
            GiftInfo giftInfo = new Gson().fromJson(recvNotification.getUserInfo(), GiftInfo.class);
            onGiftReceived(giftInfo);
        }
    }

    private void sendCallStatus(String status) {
        // Reports the host's answer, 1 for accept and 2 for reject, for the accepting uid; both
        // callbacks are empty, so a failed report has no effect on the call.
        addSubscription(ServiceProvider.getInstance().getWalletService().respondChat(callEntity.getAcceptUid(), status)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult data) {

                    }

                    @Override
                    protected void onError2(String error) {

                    }
                }));
    }

}
