/*
 * Shows the signed-in user's own profile page and routes taps to related pages. initViews starts a
 * user info load. The fragment is registered on EventBus for the lifetime of its view, and each
 * UserEvent with user id 0 fills the views through bindUserInfo. bindUserInfo also stores the
 * user's state string, and the certification, earnings and gift-detail taps later read that field,
 * so their behaviour depends on the last event received. Flipping the do-not-disturb toggle sends
 * the new online status to the server and, on success, loads the user info again.
 */
package com.valrino.live.module.videochat.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valrino.live.R;
import com.valrino.live.base.BaseLoadingFragment;
import com.valrino.live.config.PageType;
import com.valrino.live.event.UserEvent;
import com.valrino.live.model.AppModel;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.UserEntity;
import com.valrino.live.module.UIHelper;
import com.valrino.live.module.general.CommonActivity;
import com.valrino.live.net.ServiceProvider;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.presenter.UserInfoLoader;
import com.valrino.live.utils.common.AppUtil;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.widgets.BadgeView;
import com.valrino.live.widgets.DraggableFlagView;
import com.valrino.live.widgets.ToggleButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The DragFlagListener callback is onAllRead, which only shows a toast.
 */
public class MeFragment extends BaseLoadingFragment implements DraggableFlagView.DragFlagListener {
	@Bind(R.id.mi_me_head)        //头像
			CircleImageView  mMiMeHead;
	@Bind(R.id.tv_nickname)      //昵称
			TextView         mTxtNickName;
	@Bind(R.id.iv_sex)           //性别
			ImageView        mImgSex;
	@Bind(R.id.tv_address)      //地址
			TextView         mTxtAddress;
	@Bind(R.id.tv_me_fans)     //粉丝人数
			TextView         mTvMeFans;
	@Bind(R.id.tv_me_follow)   //关注人数
			TextView         mTvMeFollow;
	@Bind(R.id.tv_me_gifts)     //收到的礼物
			TextView         mTvMeGifts;
	@Bind(R.id.tv_me_sendgifts)  //赠送礼物数
			TextView         mTvMeSendgifts;
	@Bind(R.id.ll_me_dm)       //私信
			LinearLayout     mLlMeDm;
	@Bind(R.id.tb_me_distrurb)    //勿扰开关
			ToggleButton     mToggleBtn;
	@Bind(R.id.tv_me_vip_pay)
			TextView         mTxtVipPay;
	@Bind(R.id.tv_me_vip_next)
	TextView mTxtVipNext;
	@Bind(R.id.tv_id)     //ID
			TextView  mTxtId;
	/**
	 * Holds the last state string from the user info: "0", "1" or "2" as read below. It stays null
	 * until the first UserEvent is bound.
	 */
	private String state;

	/** Unread-message badge on the private message entry, created once per view. */
	private BadgeView mBadgeView;

	/**
	 * Registration happens here and is undone in onDestroyView, so each created view registers
	 * exactly once. Events can reach the fragment only while its views exist.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		EventBus.getDefault().register(this);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * The badge is dropped because it was built around mLlMeDm of the old view. Once it is null,
	 * the next bindUserInfo creates a new badge on the new view.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mBadgeView = null;
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.vc_fragment_profile;
	}

	/**
	 * Loading is shown until onMessageEvent hides it, which can only happen after a UserEvent
	 * arrives.
	 */
	@Override
	protected void initViews(View view) {
		super.initViews(view);
		showLoading(false);

		// Starts the user info request whose result this fragment takes in through onMessageEvent.
		UserInfoLoader.loadUserInfo();
		// Every change of the toggle goes straight to the server through setDoNotDisturb.
		mToggleBtn.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
			@Override
			public void onToggleChanged(final boolean on) {
				setDoNotDisturb(on);
			}
		});
	}

	/**
	 * One handler serves all eleven ids that the binder wires. The head image and the edit icon
	 * lead to the same page.
	 */
	@OnClick({ R.id.mi_me_head, R.id.iv_me_edit, R.id.ll_me_fans, R.id.ll_me_follow, R.id.ll_me_balance, R.id.ll_me_dm, R.id.rl_me_earnings, R.id.rl_me_certification, R.id.rl_me_set_up, R.id.ll_gift_accept, R.id.rl_me_call_record })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.mi_me_head:
				UIHelper.showProfileEditPage(getActivity());
				break;
			case R.id.iv_me_edit:  //编辑资料
				UIHelper.showProfileEditPage(getActivity());
				break;
			case R.id.ll_me_fans:  //粉丝
				startActivity(CommonActivity.newIntent(getActivity(), PageType.VC_FANS));
				break;
			case R.id.ll_me_follow:   //关注
				startActivity(CommonActivity.newIntent(getActivity(), PageType.VC_FOLLOW));
				break;
			case R.id.ll_me_balance:     //余额
				UIHelper.showBlancePage(getActivity());
				break;
			case R.id.ll_me_dm:     //私聊
				UIHelper.showConversionPage(getActivity());
				break;
			case R.id.rl_me_earnings:     //收益


				// The state is passed as text. Before any user info is bound the field is still
				// null, and the concatenation then yields "null".
				UIHelper.showApplyDepositPage(getActivity(), "" + state);

				break;
			// "0" opens the anchor authentication page, "1" only shows a pending-review toast, and
			// "2" opens price setting. Any other value, including null before the first load, does
			// nothing.
			case R.id.rl_me_certification:
				if ("0".equals(state)) {
					UIHelper.showAnchorAuthPage(getActivity());
				} else if ("1".equals(state)) {
					ToastUtil.show("正在审核，请耐心等候！");
				} else if ("2".equals(state)) {
					startActivity(CommonActivity.newIntent(getActivity(), PageType.SETTING_PRICE));
				}

				break;
			case R.id.rl_me_set_up:     //设置
				UIHelper.showSettingPage(getActivity());
				break;
			// Gift details open only for state "2". Taps in other states are ignored.
			case R.id.ll_gift_accept:
				if ("2".equals(state)) {
					startActivity(CommonActivity.newIntent(getActivity(), PageType.GIFT_DETAIL));
				}
				break;
			case R.id.rl_me_call_record:
				startActivity(CommonActivity.newIntent(getActivity(), PageType.VC_CALL_REOCRD));
				break;
		}
	}

	@Override
	public void onAllRead(DraggableFlagView floatDragView) {
		ToastUtil.show("全部已读！");
	}

	//填充个人资料
	private void bindUserInfo(UserEntity userInfo) {

		// getNum() is turned into a string by concatenation before it is put into the
		// R.string.me_id format.
		mTxtId.setText(getResources().getString(R.string.me_id, userInfo.getNum() + ""));

		mTxtNickName.setText(userInfo.getNickName() + "");
		mTvMeFollow.setText(userInfo.getFollowcount());
		mTvMeFans.setText(userInfo.getFanscount());
		mTxtAddress.setText(userInfo.getAddress());

		// The badge is shown only when there are unread messages; zero or a negative count hides
		// it.
		if (userInfo.getNewmessagecount() > 0) {
			if (mBadgeView == null) {
				mBadgeView = new BadgeView(getActivity(), mLlMeDm);
			}
			// The badge is updated in place on every bind instead of being rebuilt, so repeated
			// events do not stack several badges on the row. For example, a count of 5 shows "5".
			BadgeView badgeView = mBadgeView;
			badgeView.setText(String.valueOf(userInfo.getNewmessagecount()));
			badgeView.setBadgeBackgroundColor(getActivity().getResources().getColor(R.color.me_btn_color));
			badgeView.setTextSize(10);
			badgeView.setBadgeMargin(30, 50);
			badgeView.setTextColor(getActivity().getResources().getColor(R.color.color_black));
			badgeView.show();
		} else if (mBadgeView != null) {
			mBadgeView.hide();
		}

		// A sex value that cannot be parsed is logged and treated as 0. Anything other than 1 or
		// 2, including 0, shows the secret icon: "1" gives the man icon, "x" gives the secret
		// icon.
		int sex;
		try {
			sex = Integer.valueOf(userInfo.getSex());
		} catch (Exception e) {
			com.orhanobut.logger.Logger.d(e.getMessage(), new Object[0]);
			sex = 0;
		}
		switch (sex) {
			default:
				mImgSex.setImageResource(R.drawable.dialog_means_secret);
				break;
			case 1:
				mImgSex.setImageResource(R.drawable.vc_sex_man);
				break;
			case 2:
				mImgSex.setImageResource(R.drawable.vc_sex_women);
				break;
		}
		//收到礼物 超过10000 换算
		String ticket = formatCount(userInfo.getTicket() + "");
		mTvMeGifts.setText(ticket);
		//  送出礼物
		String giveCoin = formatCount(userInfo.getGiveCoin());
		mTvMeSendgifts.setText(giveCoin);

		// Glide delivers the avatar to a SimpleTarget rather than straight into the view, so the
		// code can check the field first. The image may arrive after unbind has set it to null.
		Glide.with(getActivity())
				 .load(AppUtil.toFullImageUrl(userInfo.getAvatarUrl())).diskCacheStrategy(DiskCacheStrategy.ALL)
				.placeholder(R.drawable.default_head)
				 .into(new SimpleTarget<GlideDrawable>() {
					@Override
					public void onResourceReady(GlideDrawable resource,
							GlideAnimation<? super GlideDrawable> glideAnimation) {
						if (mMiMeHead != null) {
							mMiMeHead.setImageDrawable(resource);
						}
					}
				});

		// This must be set here because the click handlers above read the field later.
		state = userInfo.getState();
		//vip状态 0开通  1审核中 2付费
		if (state.equals("0")) {
			mTxtVipPay.setText("成为主播");
		} else if (state.equals("1")) {
			mTxtVipPay.setText("主播审核中");
		} else if (state.equals("2")) {
			mTxtVipPay.setText("收费价格");
			// The price line is filled only for state "2". In the other states mTxtVipNext keeps
			// whatever text it already had.
			mTxtVipNext.setText(userInfo.getPrice() + " " + AppModel.getInstance().getTradeInfo().getRechargeUnit() + "/分钟");
		}

		// 免打扰：状态为3时开关打开
		if (userInfo.getHostStatus() == 3) {
			mToggleBtn.setToggleOn();
		} else {
			mToggleBtn.setToggleOff();
		}

	}

	/**
	 * 设置免打扰
	 */
	private void setDoNotDisturb(boolean yes) {
		// Toggle on sends status "3" and off sends "1", matching the check in bindUserInfo that
		// turns the toggle on only for host status 3.
		String HostStatus = yes ? "3" : "1";
		addSubscription(ServiceProvider.getInstance().getWalletService().updateOnlineStatus(HostStatus).compose(RxTransformers.<BaseResult>applySchedulers()).subscribe(new RxSubscriber<BaseResult>() {
			@Override
			protected void onSuccess(BaseResult model) {
				// On success the user info is reloaded, the same call initViews makes, so the page
				// shows the server's view of the new status.
				UserInfoLoader.loadUserInfo();
			}

			@Override
			protected void onError2(String msg) {
				ToastUtil.show(msg);
			}
		}));
	}

	// EventBus接收用户变化
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(UserEvent event) {
		// Loading is hidden for both kinds of event. Only user id 0 carries a profile to bind, and
		// any other id shows the event's nickname as a toast.
		hideLoading();
		if (event.getUserId() == 0) {
			bindUserInfo(event.getUserEntity());
		} else {
			ToastUtil.show(event.getNickname());
		}

	}

	/**
	 * Strings longer than four characters are divided by 10000 and given one optional decimal with
	 * a "w" suffix. For example, "123456" becomes 12.3456, which formats as "12.3w". Strings of up
	 * to four characters, such as "9999", are returned unchanged. A long string that is not a
	 * number makes Double.valueOf throw.
	 */
	public String formatCount(String num) {
		if (num.length() > 4) {
			double count = Double.valueOf(num) / 10000d;
			DecimalFormat df1 = new DecimalFormat("#.#");
			return df1.format(count) + "w";
		}
		return num;
	}

}
