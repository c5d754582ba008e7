/*
 * Places an outgoing one-to-one video call through the Tencent call SDK when started with a call
 * entity that has no call id yet. It sends a JSON custom payload describing the caller, stores the
 * returned id, and keeps a wait dialog until the SDK reports the call as established. The tool
 * row, mic and flash state live here and in the base activity, and the refresh methods push that
 * state into the bound views. A gift chosen in the goods picker is sent to the callee as a call
 * notification and also shown locally. When the call ends, the chat end is reported to the server
 * before the screen closes.
 */
package com.valrino.live.module.videochat.activies;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valrino.live.R;
import com.valrino.live.callback.GoodsClickListener;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.GiftInfo;
import com.valrino.live.model.entity.GoodsEntity;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.module.UIHelper;
import com.valrino.live.module.live.dialog.CallWaitDialog;
import com.valrino.live.module.videochat.model.CallCustom;
import com.valrino.live.module.videochat.model.CallEntity;
import com.valrino.live.net.ServiceProvider;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.utils.common.ImageLoader;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.widgets.gift.GiftAnimationListener;
import com.valrino.live.widgets.gift.PorscheAnimatorView;
import com.valrino.live.widgets.giftv1.GiftItemFactory;
import com.valrino.live.widgets.giftv1.LeftGiftControlLayout;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.callsdk.ILVCallNotification;
import com.tencent.callsdk.ILVCallOption;
import com.tencent.ilivesdk.core.ILiveLoginManager;

public class LiveChatGuestActivity extends BaseLiveChatActivity implements GoodsClickListener {
    /**
     * Built in initViews only when a new call is placed; this activity is set as its member
     * listener.
     */
    protected ILVCallOption callOption;
    /**
     * Stays null until makeCall returns a usable id, which is why onCallEstablish checks it before
     * dismissing.
     */
    private CallWaitDialog callDialog;

    /**
     * The bound fields are package-private so the binder in this package can assign them directly.
     * They are null after unbind.
     */
    @Bind(R.id.vc_root_layout)
    RelativeLayout mLayRoot;

    @Bind(R.id.gift_layout)
    LeftGiftControlLayout mLayoutGift;

    @Bind(R.id.iv_live_more)
    ImageView mImgMore;

    @Bind(R.id.iv_live_gift)
    ImageView mTxtShowGift;
    @Bind(R.id.ll_guest_dialog_tool)
    LinearLayout mLayoutDialogTool;
    @Bind(R.id.tv_cart)
    TextView mTxtShowCart;
    @Bind(R.id.tv_switch_mic)
    TextView mTxtSwitchMic;
    @Bind(R.id.tv_switch_camera)
    TextView mTxtSwitchCamera;
    @Bind(R.id.tv_flash_light)
    TextView mTxtSwitchFlashLight;

    @Bind(R.id.iv_avatar)
    ImageView mImgAvatar;
    @Bind(R.id.tv_nickname)
    TextView mTxtNickName;
    @Bind(R.id.tv_total_time)
    TextView mTxtTotalTime;
    @Bind(R.id.tv_unit_price)
    TextView mTxtUnitPrice;

    @Bind(R.id.iv_add_follow)
    ImageView mImgAddFollow;

    /**
     * Callers must use this intent so the call entity arrives under the key "extra_call_info".
     */
    public static Intent getStartIntent(Context context, CallEntity callEntity) {
        Intent intent = new Intent(context, LiveChatGuestActivity.class);
        intent.putExtra("extra_call_info", callEntity);
        return intent;
    }


    /**
     * Starts false, so the extra tool row is hidden on the first refresh; the more button toggles
     * it.
     */
    private boolean moreToolsVisible = false;

    @Override
    protected int getLayoutId() {
        return R.layout.vc_act_guest;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A zero call id means no call has been placed for this entity yet. Any other value
        // finishes the activity without calling.
        if (callEntity.getCallId() == 0) {
            Gson gson = new Gson();// 扩展字段
            CallCustom callCustom = new CallCustom();
            callCustom.setHost("0");
            callCustom.setNickName(UserModel.getInstance().getNickName());
            callCustom.setAvatar(UserModel.getInstance().getAvatarOrigin());
            callCustom.setMid(UserModel.getInstance().getMemberId());
            callCustom.setChatId(callEntity.getChatId());
            callCustom.setPrice(callEntity.getPrice());
            // The caller's nickname, avatar, member id, chat id and price are serialized to JSON
            // and passed as the call's custom parameter, with host set to "0".
            String strCustom = gson.toJson(callCustom);
            callOption = new ILVCallOption(ILiveLoginManager.getInstance().getMyUserId())
                    .callTips("Test Demo")
                    .customParam(strCustom)
                    .setMemberListener(this)
                    .setCallType(2)
                    .imsupport(false);
            // makeCall returns -1 on failure. In that case no call id is stored and neither the
            // video view nor the wait dialog is set up, but the callee's avatar, name and follow
            // status are still loaded below.
            int callID = ILVCallManager.getInstance().makeCall(callEntity.getAcceptTencentUid(), callOption);
            if (callID != -1) {
                callEntity.setCallId(callID);

                ILVCallManager.getInstance().initAvView(mAvView);

                requestTimeFee();
            }

            ImageLoader.display(this, callEntity.getAcceptAvatar(), mImgAvatar, R.drawable.default_head);
            mTxtNickName.setText(callEntity.getAcceptName());
            checkFollowStatus(callEntity.getAcceptUid());
        } else {
            finish();
        }
        // This runs even after finish was called above, so the bound views must exist by this
        // point.
        refreshViews();
    }

    /**
     * Creates the wait dialog for the pending call. Its cancel button ends the call by the stored
     * id and then dismisses the dialog.
     */
    private void requestTimeFee() {
        callDialog = new CallWaitDialog(this, callEntity);
        callDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ILVCallManager.getInstance().endCall(callEntity.getCallId());
                callDialog.dismiss();
            }
        });
    }

    /**
     * Fetches the callee's profile. The follow button is made visible only when isFollow is "0";
     * otherwise it keeps its layout visibility. An error only shows a toast.
     */
    private void checkFollowStatus(String accountId) {
        addSubscription(ServiceProvider.getInstance().getShopService().getProfile(accountId)
                .compose(RxTransformers.unwrapResult())
                .subscribe(new RxSubscriber<MemberEntity>() {
                    @Override
                    protected void onSuccess(MemberEntity memberEntity) {
                        if (memberEntity.getIsFollow().equals("0")) {
                            mImgAddFollow.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onError2(String msg) {
                        ToastUtil.show(msg);
                    }
                }));
    }

    /**
     * Bound to the follow button: follows the callee. The server's message is shown on success.
     */
    private void showRechargeDialog() {
        // applySchedulers is used here without unwrapResult, so the whole BaseResult, including
        // msg, reaches onSuccess.
        addSubscription(ServiceProvider.getInstance().getPayService().followUser(callEntity.getAcceptUid())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        ToastUtil.show(baseResult.msg);
                    }

                    @Override
                    protected void onError2(String msg) {
                        ToastUtil.show(msg);
                    }
                }));
    }

    private void refreshViews() {
        refreshMoreTools();
        refreshMicButton();
        updateFlashState();
    }

    /**
     * mImgMore's selected state mirrors whether the tool row is shown. GONE removes the row from
     * the layout instead of only hiding it.
     */
    private void refreshMoreTools() {
        mImgMore.setSelected(moreToolsVisible);
        if (moreToolsVisible) {
            mLayoutDialogTool.setVisibility(View.VISIBLE);

        } else {
            mLayoutDialogTool.setVisibility(View.GONE);
        }
    }

    private void refreshMicButton() {
        // micOn lives in the base activity. The label names the action of the next tap, so it
        // offers to turn the mic off while the mic is on.
        mTxtSwitchMic.setSelected(micOn);
        if (micOn) {
            mTxtSwitchMic.setText("关闭麦克风");
        } else {
            mTxtSwitchMic.setText("打开麦克风");
        }
    }

    /**
     * Override that maps the base activity's flashOn to this view, following the same pattern as
     * the mic label.
     */
    @Override
    protected void updateFlashState() {
        mTxtSwitchFlashLight.setSelected(flashOn);
        if (flashOn) {
            mTxtSwitchFlashLight.setText("关闪光");
        } else {
            mTxtSwitchFlashLight.setText("开闪光");
        }
    }

    /**
     * Hook for the base class's call-duration text; it only writes the given string.
     */
    @Override
    protected void updateDurationText(String text) {
        mTxtTotalTime.setText(text);
    }


    @OnClick({R.id.iv_live_close, R.id.iv_live_more, R.id.iv_live_gift, R.id.iv_add_follow,
            R.id.tv_switch_mic, R.id.tv_switch_camera, R.id.tv_flash_light, R.id.iv_billing_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_live_close:
                endCall();
                break;

            case R.id.iv_live_more:
                moreToolsVisible = !moreToolsVisible;
                refreshMoreTools();
                break;

            case R.id.iv_live_gift:
                UIHelper.showGiftDialog(this, callEntity.getChatId());
                break;

            case R.id.iv_add_follow:
                showRechargeDialog();
                break;

            // The mic label is refreshed here because toggleMic changes micOn. The flash case has
            // no refresh call, since its label is set in updateFlashState.
            case R.id.tv_switch_mic:
                toggleMic();
                refreshMicButton();
                break;

            case R.id.tv_switch_camera:
                switchCamera();
                break;

            case R.id.tv_flash_light:
                toggleFlash();
                break;
        }
    }

    /**
     * Reports the chat end to the server. The activity finishes on both success and error, so a
     * failed request never keeps the screen open.
     */
    private void endChat() {
        addSubscription(ServiceProvider.getInstance().getWalletService().endChat(callEntity.getChatId())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        finish();
                    }

                    @Override
                    protected void onError2(String msg) {
                        finish();
                    }
                }));
    }

    @Override
    public void onGoodsClick(GoodsEntity item, int count) {

        GiftInfo giftInfo = new GiftInfo();
        giftInfo.setGiftId(item.getGoodsId());
        giftInfo.setSendUserName(UserModel.getInstance().getNickName());
        giftInfo.setSendUserPic(UserModel.getInstance().getAvatarUrl());
        giftInfo.setSendUserId(UserModel.getInstance().getMemberId());
        giftInfo.setGiftName(item.getGoodsName());
        giftInfo.setGiftPic(item.getGoodsImg());
        // Goods id "32" opens the send-bonus page instead of notifying the callee. Every other
        // item takes its price from getFreeCoin and uses the chosen count.
        if (item.getGoodsId().equals("32")) {
            UIHelper.showSendBonusPage(this, giftInfo, callEntity.getChatId());
        } else {
            giftInfo.setGiftPrice(item.getFreeCoin());
            giftInfo.setGiftCount(count);

            Gson gson = new Gson();
            String strCustom = gson.toJson(giftInfo);
            ILVCallNotification notify = new ILVCallNotification();
            // The gift JSON is sent as the notification's user info, targeted at the callee's
            // Tencent id and attached to the current call id.
            notify.setNotifId(1538);
            notify.addTarget(callEntity.getAcceptTencentUid());
            notify.setUserInfo(strCustom);
            ILVCallManager.getInstance().postNotification(callEntity.getCallId(), notify);
        }
        // This runs after both branches, so the sender also sees the gift locally.
        showGift(giftInfo);
    }

    private void showGiftAnimation(GiftInfo giftInfo) {
        // The overlay fills the root layout and is removed when its animation ends, so repeated
        // gifts do not pile up views.
        final PorscheAnimatorView animatorView = new PorscheAnimatorView(this, screenWidth, screenHeight, giftInfo.getSendUserName());
        animatorView.setAnimationListener(new GiftAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLayRoot.removeView(animatorView);
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        mLayRoot.addView(animatorView, params);
        animatorView.startAnimator();
    }

    private void showGift(GiftInfo giftInfo) {
        // Matching uses contains, not equals, so an id such as "131" also takes the animation
        // branch. "31" is tested before "32", so an id containing both is animated.
        if (giftInfo.getGiftId().contains("31")) {
            showGiftAnimation(giftInfo);

        } else if (giftInfo.getGiftId().contains("32")) {
            // A null bonus type shows nothing. Type "1" opens the receive page only when the
            // user's id status is 1, and any other type opens it unconditionally.
            if (giftInfo.getBonusType() != null) {
                if (giftInfo.getBonusType().equals("1")) {
                    if (UserModel.getInstance().getIdStatus() == 1) {
                        UIHelper.showReceiveBonusPage(this, giftInfo);
                    }
                } else {
                    UIHelper.showReceiveBonusPage(this, giftInfo);
                }
            }

        } else {
            // Ordinary gifts go into the left gift column as an item built from the gift info.
            mLayoutGift.addGift(GiftItemFactory.create(giftInfo));
        }
    }

    @Override
    public void onCallEstablish(int callId) {
        super.onCallEstablish(callId);
        // Null when makeCall failed and no dialog was created.
        if (callDialog != null) {
            callDialog.dismiss();
        }
        // The control layer inherited from the base activity is made visible once the call
        // connects.
        mLayControl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCallEnd(int callId, int endResult, String endInfo) {
        // Does not call super. Closing is left to endChat, which finishes after the server
        // replies.
        endChat();
    }

    @Override
    public void onException(int exceptionId, int errCode, String errMsg) {
        // This callback and the mic, camera and member callbacks below only log; none of them
        // changes any state.
        com.orhanobut.logger.Logger.d("onException: , iExceptionId: " + exceptionId + ", errCode: " + errCode + ", errMsg: " + errMsg, new Object[0]);
    }

    @Override
    public void onMicEvent(String id, boolean bEnable) {
        com.orhanobut.logger.Logger.d("onMicEvent id: " + id + ", bEnable: " + bEnable, new Object[0]);
    }

    @Override
    public void onCameraEvent(String id, boolean bEnable) {
        com.orhanobut.logger.Logger.d("onCameraEvent id: " + id + ", bEnable: " + bEnable, new Object[0]);
    }

    @Override
    public void onMemberEvent(String id, boolean bEnter) {
        com.orhanobut.logger.Logger.d("onMemberEvent id: " + id + ", bEnter: " + bEnter, new Object[0]);
    }
}
