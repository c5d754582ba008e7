/*
 * Shows the signed-in user's profile: when the view is created it subscribes to EventBus, starts a
 * user-info load through UserInfoLoader and shows a loading state. The result returns as a
 * UserEvent on the main thread; on success bindUserInfo fills the header, counters, sex icon and
 * avatar and stores memberId and certifyState. onClick then routes row taps to other pages through
 * UIHelper, and the box and certification rows are gated on certifyState. Registration in
 * onCreateView is paired with unregistration in onDestroyView.
 */
package com.valrino.live.module.user.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.event.UserEvent;
import com.valrino.live.presenter.UserInfoLoader;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.UserEntity;
import com.valrino.live.module.UIHelper;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.widgets.BadgeView;
import com.valrino.live.widgets.DraggableFlagView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFragment extends BaseTitleFragment implements DraggableFlagView.DragFlagListener
{
    @Bind(R.id.mi_me_head)//头像
            CircleImageView mMiMeHead;
    @Bind(R.id.tv_me_nickname)//用户名
            TextView mTvMeNickname;
    @Bind(R.id.iv_me_sex)//性别
            ImageView mIvMeSex;
    @Bind(R.id.tv_me_id)//用户id
            TextView mTvMeId;
    @Bind(R.id.iv_me_edit)//编辑资料
            ImageView mIvMeEdit;
    @Bind(R.id.rl_me_top)//顶部布局
            RelativeLayout mRlMeTop;
    @Bind(R.id.tv_me_fans)//粉丝数
            TextView mTvMeFans;
    @Bind(R.id.ll_me_fans)//粉丝
            LinearLayout mLlMeFans;
    @Bind(R.id.tv_me_follow)//关注数
            TextView mTvMeFollow;
    @Bind(R.id.ll_me_follow)//关注
            LinearLayout mLlMeFollow;
    @Bind(R.id.tv_me_gifts)//收到礼物数
            TextView mTvMeGifts;
    @Bind(R.id.tv_me_sendgifts)//送出礼物数
            TextView mTvMeSendgifts;
    @Bind(R.id.ll_me_relation)//关联布局
            LinearLayout mLlMeRelation;
    @Bind(R.id.iv_dotted_line)//虚线
            ImageView mIvDottedLine;
    @Bind(R.id.ll_me_balance)//余额
            LinearLayout mLlMeBalance;
    @Bind(R.id.ll_me_dm)//私信
            LinearLayout mLlMeDm;

    @Bind(R.id.rl_me_top_info)//顶部信息布局
            RelativeLayout mRlMeTopInfo;
    @Bind(R.id.iv_me_earnings)//收益2
            ImageView mIvMeEarnings;
    @Bind(R.id.rl_me_earnings)//收益
            RelativeLayout mRlMeEarnings;
    @Bind(R.id.iv_me_issues)//签发记录2
            ImageView mIvMeIssues;
    @Bind(R.id.rl_me_issues)//签发记录
            RelativeLayout mRlMeIssues;
    @Bind(R.id.iv_me_chest)//宝箱2
            ImageView mIvMeChest;
    @Bind(R.id.rl_me_box)//宝箱
            RelativeLayout mRlMeChest;
    @Bind(R.id.iv_me_certification)//认证
            ImageView mIvMeCertification;
    @Bind(R.id.rl_me_certification)//认证
            RelativeLayout mRlMeCertification;
    @Bind(R.id.ll_me_center)
            LinearLayout mLlMeCenter;

    @Bind(R.id.iv_me_set)//设置
            ImageView mIvMeSet;
    @Bind(R.id.rl_me_set_up)//设置横栏
            RelativeLayout mRlMeSetUp;


    private boolean loaded = false;
    /**
     * Parsed member id from the last bound entity; it is 0 until info arrives, and the issues row
     * passes it on as text.
     */
    private int memberId;
    /**
     * Raw state text from the entity, where "0", "1" and "2" select the box and certification
     * responses; it stays null until the first successful bind.
     */
    private String certifyState;

    /**
     * Registers on every view creation; EventBus throws on a second registration of the same
     * subscriber, so this must stay paired with the unregister in onDestroyView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState)
    {
        EventBus.getDefault().register(this);

        return super.onCreateView(inflater, parent, savedInstanceState);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentLayoutId()
    {
        return R.layout.fragment_profile;
    }

    @Override
    protected void initViews(View view)
    {
        super.initViews(view);
        setTitleBar(R.string.me_text_title)
                .hideLeftIcon()
                .hideDivider();
        showLoading(false);
        //加载user数据
        UserInfoLoader.loadUserInfo();
    }

    /**
     * One handler for all twelve clickable ids; an id with no matching case falls through the
     * switch with no effect.
     */
    @OnClick({R.id.mi_me_head, R.id.iv_me_edit, R.id.ll_me_fans, R.id.ll_me_follow, R.id.ll_me_balance, R.id.ll_me_dm, R.id.rl_me_earnings, R.id.rl_me_issues, R.id.rl_me_box, R.id.rl_me_certification, R.id.rl_me_set_up, R.id.rl_me_vip})//点击消息监听
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_me_edit:
            {
                UIHelper.showProfileEditPage(getActivity());//跳转至编辑资料界面
                break;
            }
            case R.id.ll_me_fans://粉丝
            {
                UIHelper.showFansPage(getActivity(),UserModel.getInstance().getMemberId());
                break;
            }
            case R.id.ll_me_follow://关注
            {
                UIHelper.showFollowPage(getActivity(),UserModel.getInstance().getMemberId());
                break;
            }
            case R.id.ll_me_balance://余额
            {
                UIHelper.showBlancePage(getActivity());
                break;
            }
            case R.id.ll_me_dm://私信
            {
                UIHelper.showConversionPage(getActivity());
                break;
            }
            case R.id.rl_me_earnings://收益
            {
                // ""+certifyState turns a null state into the text "null", so before info is bound
                // the deposit page receives "null" rather than a state code.
                UIHelper.showApplyDepositPage(getActivity(),""+certifyState);
                break;
            }
            case R.id.rl_me_issues://签发记录
            {
                UIHelper.showRecordPage(getActivity(),""+memberId);
                break;
            }
            case R.id.rl_me_box://宝箱
            {
                // Only the three known states respond: "0" asks for real-name verification first,
                // "1" says the review is pending, and "2" opens the box page; null or any other
                // value does nothing.
                if ("0".equals(certifyState))
                {
                    ToastUtil.show("请先实名认证");
                }
                else if ("1".equals(certifyState))
                {
                    ToastUtil.show("实名认证正在审核，请耐心等候！");
                }
                else if ("2".equals(certifyState))
                {

                    UIHelper.showBoxPage(getActivity());

                }
                break;
            }

            case R.id.rl_me_vip://vip界面
            {
                if (UserModel.getInstance().isVip())
                {

                    ToastUtil.show("已经是会员了!");
                }
                else
                {
                    UIHelper.showVip(getActivity());
                }
                break;
            }
            case R.id.rl_me_certification://认证
            {
                // Uses the same three states as the box row with a different effect: "0" opens the
                // anchor verification form, while "1" and "2" only report pending or approved.
                if ("0".equals(certifyState))
                {
                    UIHelper.showAnchorAuthPage(getActivity());//主播认证编辑
                }
                else if ("1".equals(certifyState))
                {
                    ToastUtil.show("正在审核，请耐心等候！");
                }
                else if ("2".equals(certifyState))
                {
                    ToastUtil.show("已认证通过");
                }

                break;
            }

            case R.id.rl_me_set_up:
            {
                UIHelper.showSettingPage(getActivity());
                break;
            }
        }
    }


    @Override
    public void onAllRead(DraggableFlagView draggableFlagView)
    {
        ToastUtil.show("全部已读！");
    }

    /**
     * Called only from onMessageEvent on the main thread; besides writing views, it records
     * memberId and certifyState for later clicks.
     */
    private void bindUserInfo(UserEntity entity)
    {
        mTvMeNickname.setText("" + entity.getNickName());//用户名
        // Integer.valueOf throws NumberFormatException if the member id text is not a plain
        // integer, and that stops the rest of the bind, including the certifyState update.
        memberId = Integer.valueOf(entity.getMemberId());
        mTvMeId.setText(getActivity().getResources().getString(R.string.me_id, "" + entity.getNum()));//用户id

        mTvMeFollow.setText(entity.getFollowcount());
        mTvMeFans.setText(entity.getFanscount());

        // The badge appears only when the unread count is positive, and a new BadgeView is created
        // on every such bind.
        if (entity.getNewmessagecount() > 0)
        {
            BadgeView badge = new BadgeView(getActivity(), mLlMeDm);
            badge.setText(String.valueOf(entity.getNewmessagecount()));
            badge.setBadgeBackgroundColor(getActivity().getResources().getColor(R.color.me_btn_color));
            badge.setTextSize(10);
            badge.setBadgeMargin(30, 50);
            badge.setTextColor(getActivity().getResources().getColor(R.color.color_black));
            badge.show();
        }
        // getSex must not be null; any value other than "0", "1" or "2" leaves the previous sex
        // icon in place.
        if (entity.getSex().equals("0"))
        {
            Glide.with(getActivity()).load(R.drawable.dialog_means_secret).into(mIvMeSex);
        }
        else if (entity.getSex().equals("1"))
        {
            Glide.with(getActivity()).load(R.drawable.dialog_means_man).into(mIvMeSex);
        }
        else if (entity.getSex().equals("2"))
        {
            Glide.with(getActivity()).load(R.drawable.dialog_means_woman).into(mIvMeSex);
        }
        String ticket = formatCount("" + entity.getTicket());
        mTvMeGifts.setText(ticket);
        String giveCoin = formatCount(entity.getGiveCoin());
        mTvMeSendgifts.setText(giveCoin);

        // The avatar loads asynchronously, with DiskCacheStrategy.ALL caching both source and
        // resized result, into a SimpleTarget rather than straight into the view.
        Glide.with(getActivity())
                .load(entity.getAvatarUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.default_head)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation)
                    {
                        // The load can finish after the binder's unbind has nulled mMiMeHead, so
                        // the drawable is set only while the field is still present.
                        if (mMiMeHead != null)
                        {
                            mMiMeHead.setImageDrawable(resource);
                        }
                    }
                });
        certifyState=entity.getState();
    }

    /**
     * MAIN thread mode delivers on the UI thread, so the view updates in bindUserInfo need no
     * thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserEvent event)
    {
        hideLoading();
        // A user id of 0 marks the event that carries the loaded entity; any other id shows the
        // event's nickname text as a toast and leaves the screen unbound.
        if (event.getUserId() == 0)
        {
            bindUserInfo(event.getUserEntity());
        }
        else
        {
            ToastUtil.show(event.getNickname());
        }
    }

    /**
     * 礼物 len>4 转为w 和送出
     */
    public String formatCount(String coin)
    {
        // Strings of up to four characters pass through unchanged, for example "9999"; longer ones
        // are parsed, and a non-numeric one throws NumberFormatException.
        if (coin.length() > 4)
        {
            double num = Double.valueOf(coin);
            num = num / 10000;
            // "#.#" keeps at most one decimal and drops a trailing zero: "123456" becomes 12.3456
            // and prints as "12.3w", and "10000" becomes 1.0 and prints as "1w"; the decimal
            // separator follows the default locale.
            DecimalFormat df = new DecimalFormat("#.#");
            coin = df.format(num) + "w";

        }

        return coin;
    }
}
