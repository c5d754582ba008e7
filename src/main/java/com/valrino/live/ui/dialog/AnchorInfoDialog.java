/*
 * Shows a member's profile card as a centred, full-width dialog, built from a MemberEntity passed
 * through newInstance. onCreate reads the member from the arguments, onCreateDialog inflates the
 * layout and binds the views, and bindData fills them with counts, sex icon, city, certification
 * state and a follow button. Clicks open the report screen, chat or user detail page, or send
 * follow and unfollow requests. Those requests go into a shared CompositeSubscription that
 * onDestroyView cancels before unbinding the views. On success they flip the member's follow flag,
 * so the next click sends the opposite request.
 */
package com.valrino.live.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.orhanobut.logger.Logger;
import com.valrino.live.R;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.module.UIHelper;
import com.valrino.live.utils.common.AppUtil;
import com.valrino.live.utils.common.ToastUtil;

import rx.Subscription;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 個人信息dialog
 */
public class AnchorInfoDialog extends DialogFragment {

    /**
     * The view fields are set in onCreateDialog and nulled in onDestroyView; they are usable only
     * between those two points.
     */
    @Bind(R.id.tv_anchor_id)
    TextView mTvAnchorId;
    @Bind(R.id.iv_anchor_city)
    TextView mIvAnchorCity;
    @Bind(R.id.tv_anchor_nickname)
    TextView mTvAnchorNickname;
    @Bind(R.id.iv_anchor_sex)
    ImageView mIvAnchorSex;
    @Bind(R.id.tv_anchor_attestation)
    TextView mTvAnchorAttestation;
    @Bind(R.id.tv_anchor_sign)
    TextView mTvAnchorSign;
    @Bind(R.id.tv_anchor_followcount)
    TextView mTvAnchorFollowcount;
    @Bind(R.id.tv_anchor_givecoin)
    TextView mTvAnchorGivecoin;
    @Bind(R.id.tv_anchor_fanscount)
    TextView mTvAnchorFanscount;
    @Bind(R.id.tv_anchor_getticket)
    TextView mTvAnchorGetticket;
    @Bind(R.id.ll_anchor_follow)
    LinearLayout mLlAnchorFollow;
    @Bind(R.id.ll_anchor_dm)
    LinearLayout mLlAnchorDm;
    @Bind(R.id.rl_dialog_anchor_page)
    LinearLayout mLlDialogAnchorPage;
    @Bind(R.id.civ_anchor_head)
    CircleImageView mCivAnchorHead;
    @Bind(R.id.civ_anchor_attestation)
    ImageView mCivAnchorAttestation;
    @Bind(R.id.iv_anchor_follow)
    ImageView mIvanchorFollow;
    @Bind(R.id.tv_anchor_follow)
    TextView mTvAnchorFollow;
    @Bind(R.id.ll_dialog_report)
    LinearLayout mLlReport;

    /**
     * Created lazily by addSubscription and set back to null by clearSubscription.
     */
    private rx.subscriptions.CompositeSubscription subscription;
    /**
     * Read from the arguments in onCreate. Its follow flag is changed in place by follow and
     * unfollow, so the button and the next click stay in step.
     */
    private MemberEntity member;

    /**
     * Passing the member through the arguments Bundle lets it survive fragment re-creation. The
     * key must match the one read in onCreate.
     */
    public static AnchorInfoDialog newInstance(MemberEntity member) {
        AnchorInfoDialog dialog = new AnchorInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_member_info", member);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs the fragment to have been made through newInstance; without arguments,
        // getArguments() is null here.
        member = (MemberEntity) getArguments().getSerializable("extra_member_info");
        Logger.d("人员信息：" + member);
    }

    @android.support.annotation.NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // onCreateDialog runs after onCreate, so member has already been read from the arguments.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog_Shares);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_anchor_info_v2, null);
        builder.setView(view);
        // Binding must come before bindData, because bindData writes to the bound fields.
        ButterKnife.bind(this, view);
        // With no member, the views keep whatever the layout defines.
        if (member != null)
            bindData();
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // By onStart the dialog's window exists. MATCH_PARENT width with centre gravity makes the
        // card span the screen.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //设置Dialog位置
        params.gravity = Gravity.CENTER;
        //设置Dialog宽度
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling pending requests first keeps their callbacks from touching views that unbind
        // is about to null.
        clearSubscription();
        ButterKnife.unbind(this);
    }

    private void bindData() {
        // The avatar path is expanded to a full URL. Because it loads into a SimpleTarget, the
        // drawable is placed on the head view in onResourceReady. Glide.with(this) ties the
        // request to this fragment's lifecycle.
        Glide.with(this)
                .load(AppUtil.toFullImageUrl(member.getAvatar()))
                .error(R.drawable.default_head)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                        mCivAnchorHead.setImageDrawable(resource);
                    }
                });

        // Each count gets a fixed label prefix; for example, if getFanscount() returns 12, the
        // view shows "粉丝 12".
        mTvAnchorId.setText("ID " + member.getTencentNum());
        mTvAnchorFanscount.setText("粉丝 " + member.getFanscount());
        mTvAnchorFollowcount.setText("关注 " + member.getFollowcount());
        mTvAnchorGetticket.setText("收到 " + member.getTicket());
        mTvAnchorGivecoin.setText("送出 " + member.getGiveCoin());
        mTvAnchorSign.setText(member.getSignature());
        mTvAnchorNickname.setText(member.getNickName());
        String sex = member.getSex();
        // Hides the follow row when the member is the current user; the isFollow check below
        // leaves it hidden then.
        if (member.getTencentUid().equals(UserModel.getInstance().getTencentUid())) {
            mLlAnchorFollow.setVisibility(View.GONE);
        }
        // sex must be non-null here. "1", "2" and "0" select the man, woman and secret icons, and
        // any other value leaves the image unset.
        if (sex.equals("1")) {
            Glide.with(getActivity()).load(R.drawable.dialog_means_man).into(mIvAnchorSex);
        } else if (sex.equals("2")) {
            Glide.with(getActivity()).load(R.drawable.dialog_means_woman).into(mIvAnchorSex);
        } else if (sex.equals("0")) {
            Glide.with(getActivity()).load(R.drawable.dialog_means_secret).into(mIvAnchorSex);
        }
        String isFollow = member.getIsFollow();
        // An empty or null flag hides the row. The row is also kept hidden when the earlier
        // self-check removed it. For another user with flag "1", the row shows in the cease-follow
        // style.
        if (!TextUtils.isEmpty(isFollow) && mLlAnchorFollow.getVisibility() != View.GONE) {
            mLlAnchorFollow.setVisibility(View.VISIBLE);
            updateFollowButton(isFollow);
        } else {
            mLlAnchorFollow.setVisibility(View.GONE);
        }

        mIvAnchorCity.setText(member.getCity());

        String state = member.getState();
        // state must be non-null. "0", "1" and "2" set the certification text, and only "2"
        // reveals the badge image. Other values leave both as the layout defines them.
        if (state.equals("0")) {
            mTvAnchorAttestation.setText("认证: 未认证");
        } else if (state.equals("1")) {
            mTvAnchorAttestation.setText("认证: 审核中");
        } else if (state.equals("2")) {
            mTvAnchorAttestation.setText("认证: 主播");
            mCivAnchorAttestation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only four ids have a case in the switch; follow-count and fans-count clicks fall through and
     * do nothing.
     */
    @OnClick({R.id.tv_anchor_followcount, R.id.tv_anchor_fanscount, R.id.ll_anchor_follow, R.id.ll_anchor_dm,
            R.id.rl_dialog_anchor_page, R.id.ll_dialog_report})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_dialog_report:
                UIHelper.showReport(getActivity(), member.getMemberId(), member.getTencentUid());
                // Dismissed once the report screen has been opened.
                dismiss();
                break;
            case R.id.ll_anchor_follow:
                // The follow row is visible only when the flag is non-empty, so a click here sees
                // "1" or another value. "1" sends unfollow, and any other value sends follow.
                if (member.getIsFollow().equals("1")) {
                    unfollow(member.getMemberId());
                } else {
                    follow(member.getMemberId());
                }
                break;
            case R.id.ll_anchor_dm:
                // A direct message to oneself is skipped by comparing member ids.
                if (!member.getMemberId().equals(UserModel.getInstance().getMemberId())) {
                    UIHelper.enterChatRoom(getActivity(), member);
                }
                break;
            case R.id.rl_dialog_anchor_page:
                UIHelper.showUserDetail(getActivity(), member);
                break;
        }
    }

    /**
     * Only "1" and "0" change the button; any other value leaves its icon, text and colour as they
     * were.
     */
    private void updateFollowButton(String isFollow) {
        if (isFollow.equals("1")) {
            mIvanchorFollow.setImageResource(R.drawable.dialog_means_follows);
            mTvAnchorFollow.setText(getActivity().getResources().getString(R.string.general_cease_follow));
            mTvAnchorFollow.setTextColor(getActivity().getResources().getColor(R.color.personal_title_color));
        } else if (isFollow.equals("0")) {
            mIvanchorFollow.setImageResource(R.drawable.dialog_means_follow);
            mTvAnchorFollow.setText(getActivity().getResources().getString(R.string.general_follow));
            mTvAnchorFollow.setTextColor(getActivity().getResources().getColor(R.color.color_black));
        }
    }

    /**
     * The request uses member.getMemberId() rather than the argument. On success the flag becomes
     * "1" and the button switches to cease-follow; on failure the message is shown and the state
     * is left unchanged.
     */
    public void follow(String tencentUid) {
        addSubscription(ServiceFactory.getInstance().getPayApi().followUser(member.getMemberId())
                .compose(RxTransformers.<BaseResult>applySchedulers())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult result) {
                        member.setIsFollow("1");
                        updateFollowButton("1");
                    }

                    @Override
                    protected void onError2(String message) {
                        ToastUtil.show(message);
                    }
                }));
    }

    /**
     * Mirrors follow: on success the flag becomes "0" and the button returns to the follow style,
     * so the next click sends follow again.
     */
    public void unfollow(String tencentUid) {
        addSubscription(ServiceFactory.getInstance().getPayApi().unfollowUser(member.getMemberId())
                .compose(RxTransformers.<BaseResult>applySchedulers())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult result) {
                        member.setIsFollow("0");
                        updateFollowButton("0");
                    }

                    @Override
                    protected void onError2(String message) {
                        ToastUtil.show(message);
                    }
                }));
    }

    /**
     * Each request is kept here so onDestroyView can cancel it.
     */
    public void addSubscription(Subscription s) {
        if (subscription == null) {
            subscription = new rx.subscriptions.CompositeSubscription();
        }
        subscription.add(s);
    }

    /**
     * The field is set to null after unsubscribing because an unsubscribed CompositeSubscription
     * would at once unsubscribe anything added later. The next addSubscription therefore starts a
     * fresh composite.
     */
    public void clearSubscription() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
