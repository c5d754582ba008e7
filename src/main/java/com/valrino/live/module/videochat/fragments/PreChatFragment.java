/*
 * Shows a host's profile and lets the user follow, unfollow, open a chat with or start a video
 * call to that host. A MemberEntity passed through newInstance fills the views at once, and a
 * profile request then refreshes the total time and the status icon. Clicks are dispatched by view
 * id. Follow and unfollow change the entity's follow flag only on success and redraw the button.
 * The video action first asks the wallet service to start a chat and opens the call page only if
 * that succeeds. Every request goes through addSubscription and is wrapped in showLoading and
 * hideLoading.
 */
package com.valrino.live.module.videochat.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrino.live.ActivityStack;
import com.valrino.live.R;
import com.valrino.live.base.BaseLoadingFragment;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.module.UIHelper;
import com.valrino.live.module.chat.ChatFragment;
import com.valrino.live.module.videochat.model.CallEntity;
import com.valrino.live.module.videochat.model.ChatStart;
import com.valrino.live.net.ServiceProvider;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.ui.dialog.ConfirmDialog;
import com.valrino.live.utils.common.AppUtil;
import com.valrino.live.utils.common.ImageLoader;
import com.valrino.live.utils.common.ToastUtil;

public class PreChatFragment extends BaseLoadingFragment {


    @Bind(R.id.ic_avatar)
    ImageView mHostAvatar;
    @Bind(R.id.tv_nickname)
    TextView mNickName;
    @Bind(R.id.iv_host_status)
    ImageView mHostStatus;

    @Bind(R.id.tv_host_id)
    TextView mHostId;

    @Bind(R.id.tv_follow_state)
    TextView mTxtFollowState;

    @Bind(R.id.total_time)
    TextView mTotalTime;
    @Bind(R.id.iv_more)
    ImageView mImgMore;
    @Bind(R.id.ll_more)
    LinearLayout mLayMore;
    @Bind(R.id.tv_unit_price)
    TextView mTxtPrice;
    @Bind(R.id.iv_sex)
    ImageView mImgSex;
    @Bind(R.id.tv_age)
    TextView mTxtAge;
    @Bind(R.id.tv_address)
    TextView mTxtAddress;
    /**
     * Records whether the panel under the more icon is shown. It starts false, so the first tap on
     * that icon makes mLayMore visible and the next tap hides it again.
     */
    private boolean morePanelOpen = false;
    /**
     * The host being shown, read from the arguments in initArguments. Every view and request in
     * this class reads it, and the follow actions change its follow flag in place.
     */
    private MemberEntity memberEntity;

    /**
     * Stores the host under the same key that initArguments reads back. If the two keys differ,
     * memberEntity stays null.
     */
    public static PreChatFragment newInstance(MemberEntity memberEntity) {

        PreChatFragment fragment = new PreChatFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_profile_info", memberEntity);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // A missing or mismatched key leaves memberEntity null, and initViews then throws on its
        // first use of it.
        memberEntity = (MemberEntity) arguments.getSerializable("extra_profile_info");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pre_chat;
    }

    /**
     * bindHostInfo runs first so the screen shows the passed-in data straight away. loadHostInfo
     * then fetches the host by member id and overwrites only the total time and the status icon.
     */
    @Override
    protected void initViews(View view) {
        super.initViews(view);
        bindHostInfo();
        loadHostInfo(memberEntity.getMemberId());
    }

    private void updateFollowButton() {
        // Only the string "1" counts as followed and gives the selected state. Any other value,
        // such as "0", gives the other label and clears the selection. A null flag would throw
        // here, because equals is called on it.
        if (memberEntity.getIsFollow().equals("1")) {
            mTxtFollowState.setText("已关注");
            mTxtFollowState.setSelected(true);
        } else {
            mTxtFollowState.setText("+关注");
            mTxtFollowState.setSelected(false);
        }

    }

    private void bindHostInfo() {
        ImageLoader.display(getActivity(), memberEntity.getAvatar(), mHostAvatar
                , R.drawable.default_head);
        mNickName.setText(memberEntity.getNickName());
        mHostId.setText("ID : " + memberEntity.getMemberId());
        mTxtAge.setText(memberEntity.getAge());

        // Status values 1 to 4 each choose a drawable. Any other value leaves mHostStatus with
        // whatever image it already had.
        switch (memberEntity.getHostStatus()) {
            case 1:
                mHostStatus.setImageResource(R.drawable.vc_status_1);
                break;
            case 2:
                mHostStatus.setImageResource(R.drawable.vc_status_2);
                break;
            case 3:
                mHostStatus.setImageResource(R.drawable.vc_status_3);
                break;
            case 4:
                mHostStatus.setImageResource(R.drawable.vc_status_4);
                break;
        }

        // Sex "1" and "2" choose the two sex icons, and every other value falls back to a third
        // drawable. A null sex would throw on equals.
        if (memberEntity.getSex().equals("1")) {
            mImgSex.setImageResource(R.drawable.vc_sex_man);

        }else if(memberEntity.getSex().equals("2")){
            mImgSex.setImageResource(R.drawable.vc_sex_women);
        }else
        {
            mImgSex.setImageResource(R.drawable.dialog_means_secret);
        }

        mTxtPrice.setText(memberEntity.getPrice());

        mTxtAddress.setText(memberEntity.getAddress());

        // The follow button is drawn from the same entity, so it matches the flag that the click
        // handler checks.
        updateFollowButton();
    }


    @OnClick({R.id.iv_back, R.id.iv_more, R.id.tv_follow_state, R.id.rl_chat, R.id.rl_video})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                popFragment();
                break;
            case R.id.iv_more:
                // The visibility is set from the flipped flag, so the flag and the panel stay in
                // step. Using GONE rather than INVISIBLE also frees the panel's space while it is
                // closed.
                morePanelOpen = !morePanelOpen;
                if (morePanelOpen)
                    mLayMore.setVisibility(View.VISIBLE);
                else
                    mLayMore.setVisibility(View.GONE);
                break;
            case R.id.tv_follow_state:
                // The request is chosen from the cached flag. That flag changes only after the
                // server confirms, so a failed request leaves both the flag and the button as they
                // were.
                if (memberEntity.getIsFollow().equals("1")) {
                    unfollowHost(memberEntity.getMemberId());
                } else {
                    followHost(memberEntity.getMemberId());
                }
                break;
            case R.id.rl_chat:
                showFragment(ChatFragment.newInstance(memberEntity));
                break;
            case R.id.rl_video:
                startVideoCall(memberEntity);
                break;
        }
    }

    /**
     * The result is read from the response object data, and memberEntity is left unchanged. The
     * follow flag and the other profile fields are not refreshed from the server here.
     */
    public void loadHostInfo(String memberId) {
        showLoading(true);
        addSubscription(ServiceFactory.getInstance().getWeixinApi()
                .getProfile(memberId)
                .compose(RxTransformers.<MemberEntity>unwrapResult())
                .subscribe(new RxSubscriber<MemberEntity>() {
                    @Override
                    protected void onSuccess(MemberEntity data) {
                        // Both callbacks call hideLoading after showLoading(true). The
                        // same pairing appears in every request in this class.
                        hideLoading();
                        // AppUtil.formatHourMinute turns the response's total time value into hour
                        // and minute text.
                        mTotalTime.setText(AppUtil.formatHourMinute(data.getVcTotalTime()));

                        // This uses the same 1 to 4 mapping as bindHostInfo. An unknown status
                        // keeps the icon that the first bind set.
                        switch (data.getHostStatus()) {
                            case 1:
                                mHostStatus.setImageResource(R.drawable.vc_status_1);
                                break;
                            case 2:
                                mHostStatus.setImageResource(R.drawable.vc_status_2);
                                break;
                            case 3:
                                mHostStatus.setImageResource(R.drawable.vc_status_3);
                                break;
                            case 4:
                                mHostStatus.setImageResource(R.drawable.vc_status_4);
                                break;
                        }
                    }

                    @Override
                    protected void onError2(String errorMsg) {
                        hideLoading();
                        ToastUtil.show(errorMsg);
                    }
                })
        );
    }

    /**
     * The call description is built before the request, so the success callback only has to add
     * the chat id. The accept fields come from the host, and the guest fields come from the
     * logged-in user in UserModel.
     */
    private void startVideoCall(MemberEntity hostInfo) {
        showLoading(true);
        final CallEntity callEntity = new CallEntity();
        // The call id 0 and the host value "0" are set as constants here. The chat id is added
        // later from the server reply.
        callEntity.setCallId(0);
        callEntity.setPrice(hostInfo.getPrice());
        callEntity.setHost("0");
        callEntity.setAcceptAvatar(hostInfo.getAvatar());
        callEntity.setAcceptUid(hostInfo.getMemberId());
        callEntity.setAcceptName(hostInfo.getNickName());
        callEntity.setAcceptTencentUid(hostInfo.getTencentUid());

        callEntity.setGuestUid(UserModel.getInstance().getMemberId());
        callEntity.setGuestName(UserModel.getInstance().getNickName());
        callEntity.setGuestAvatar(UserModel.getInstance().getAvatarOrigin());
        callEntity.setGuestTencentUid(UserModel.getInstance().getTencentUid());

        //余额判定
        addSubscription(ServiceProvider.getInstance().getWalletService()
                .startChat(hostInfo.getMemberId(), hostInfo.getPrice())
                .compose(RxTransformers.<ChatStart>unwrapResult())
                .subscribe(new RxSubscriber<ChatStart>() {
                    @Override
                    protected void onSuccess(ChatStart data) {
                        hideLoading();
                        // The chat id from ChatStart is the only field filled after the request.
                        // callEntity is final so that this callback can capture it.
                        callEntity.setChatId(data.getChatId());
                        UIHelper.showVCCallPage(getActivity(), callEntity);
                    }

                    @Override
                    protected void onError2(String errorMsg) {
                        hideLoading();
                        ToastUtil.show(errorMsg);
                    }

                    @Override
                    protected void onBusinessError(int code ,String message) {
                        hideLoading();
                        // Business codes are handled separately from errors reported through
                        // onError2. Code 1160 only ends loading and shows nothing. Code 10086
                        // calls showRechargeDialog. Any other code shows the server's message.
                        switch (code) {
                            case 1160:
                                break;
                            case 10086:
                                showRechargeDialog();
                                // 余额不足
                                break;
                            default:
                                ToastUtil.show(message);
                                break;
                        }
                    }
                }));
    }

    /**
     * Builds a confirm dialog on the activity at the top of ActivityStack instead of
     * getActivity(). Confirm dismisses the dialog and opens the pay page on that same activity.
     * Cancel only dismisses it.
     */
    private void showRechargeDialog() {

        final Activity activity = ActivityStack.getInstance().peek();
        final ConfirmDialog confirmDialog = new ConfirmDialog(activity, "提示", "您当前余额不足,是否去充值！");
        confirmDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                UIHelper.showPayPage(activity);
            }
        });
        confirmDialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
    }


    /**
     * applySchedulers is used here instead of unwrapResult, so the whole BaseResult reaches
     * onSuccess. The local flag is set to "1" only there, and an error leaves it untouched.
     */
    private void followHost(String hostId) {
        showLoading(true);
        addSubscription(ServiceProvider.getInstance().getPayService().followUser(hostId)
                .compose(RxTransformers.<BaseResult>applySchedulers())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult data) {
                        hideLoading();
                        memberEntity.setIsFollow("1");
                        updateFollowButton();
                    }

                    @Override
                    protected void onError2(String errorMsg) {
                        hideLoading();
                        ToastUtil.show(errorMsg);
                    }
                }));
    }

    /**
     * Works like followHost, except that success sets the flag to "0", which updateFollowButton
     * then shows as not followed.
     */
    private void unfollowHost(String hostId) {
        showLoading(true);
        addSubscription(ServiceProvider.getInstance().getPayService().unfollowUser(hostId)
                .compose(RxTransformers.<BaseResult>applySchedulers())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult data) {
                        hideLoading();
                        memberEntity.setIsFollow("0");
                        updateFollowButton();
                    }

                    @Override
                    protected void onError2(String errorMsg) {
                        hideLoading();
                        ToastUtil.show(errorMsg);
                    }
                }));
    }


}
