/*
 * Copies each view that LiveActivity's @Bind fields need out of the layout into those fields, and
 * clears them again. bind looks up every id through the Finder on the given source and casts the
 * view to the field's declared type. findRequiredView fails when an id is missing from the layout,
 * and the description string names the field in that error. unbind sets the same fields back to
 * null. bind can only succeed after the activity's content view is set, and after unbind the
 * activity holds no references to its views.
 */
package com.valrino.live.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrino.live.R;
import com.valrino.live.suixinbo.views.HeartLayout;
import com.valrino.live.widgets.giftv1.LeftGiftControlLayout;
import com.valrino.live.widgets.giftv1.LeftGiftsItemLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import master.flame.danmaku.controller.IDanmakuView;

/**
 * Binder for LiveActivity or any subclass, so the field assignments reach fields declared on
 * LiveActivity even when T is a subclass.
 */
public class LiveActivity$$ViewBinder<T extends LiveActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Looks up and assigns every bound field in turn. The first id that is missing or has the
     * wrong view type stops binding, and fields later in the list stay unassigned.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each step passes the id and the field description twice: once to find the view and once
        // to cast it, so an error from either call names the same field.
        target.mLlLiveMore = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_live_more, "field 'mLlLiveMore'"), R.id.ll_live_more, "field 'mLlLiveMore'");
        target.mIvLiveAuthentication = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_live_authentications, "field 'mIvLiveAuthentication'"), R.id.iv_live_authentications, "field 'mIvLiveAuthentication'");
        target.mGift1 = (LeftGiftsItemLayout) finder.castView((View) finder.findRequiredView(source, R.id.gift1, "field 'mGift1'"), R.id.gift1, "field 'mGift1'");
        target.mTvLiveFollow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_live_follow, "field 'mTvLiveFollow'"), R.id.tv_live_follow, "field 'mTvLiveFollow'");
        target.mTvLiveRoomId = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_live_roomId, "field 'mTvLiveRoomId'"), R.id.tv_live_roomId, "field 'mTvLiveRoomId'");
        target.mBackgroundView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.background, "field 'mBackgroundView'"), R.id.background, "field 'mBackgroundView'");
        target.mRootLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.live_root_layout, "field 'mRootLayout'"), R.id.live_root_layout, "field 'mRootLayout'");
        // avView is declared as a plain View, so the found view is stored without a castView step.
        target.avView = (View) finder.findRequiredView(source, R.id.av_video_glview, "field 'avView'");
        target.gift2 = (LeftGiftsItemLayout) finder.castView((View) finder.findRequiredView(source, R.id.gift2, "field 'gift2'"), R.id.gift2, "field 'gift2'");
        target.giftLl = (LeftGiftControlLayout) finder.castView((View) finder.findRequiredView(source, R.id.gift_layout, "field 'giftLl'"), R.id.gift_layout, "field 'giftLl'");
        target.mControlLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.live_ctr_all, "field 'mControlLayout'"), R.id.live_ctr_all, "field 'mControlLayout'");
        target.ivLiveShare = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_live_share, "field 'ivLiveShare'"), R.id.iv_live_share, "field 'ivLiveShare'");
        target.mUserHeadIcon = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.live_user_head_icon, "field 'mUserHeadIcon'"), R.id.live_user_head_icon, "field 'mUserHeadIcon'");
        target.rlBlackPic = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_black_pic, "field 'rlBlackPic'"), R.id.rl_black_pic, "field 'rlBlackPic'");
        target.mLiveNicknameField = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_live_nickname, "field 'mLiveNicknameField'"), R.id.tv_live_nickname, "field 'mLiveNicknameField'");
        target.mLlLiveNumber = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_live_number, "field 'mLlLiveNumber'"), R.id.ll_live_number, "field 'mLlLiveNumber'");
        target.tvLiveNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_live_number, "field 'tvLiveNumber'"), R.id.tv_live_number, "field 'tvLiveNumber'");
        target.llLiveUserInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_live_user_info, "field 'llLiveUserInfo'"), R.id.ll_live_user_info, "field 'llLiveUserInfo'");
        target.llLiveFansHeat = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_live_fans_heat, "field 'llLiveFansHeat'"), R.id.ll_live_fans_heat, "field 'llLiveFansHeat'");
        target.ivLiveTopClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_live_top_close, "field 'ivLiveTopClose'"), R.id.iv_live_top_close, "field 'ivLiveTopClose'");
        target.ivLiveMore = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_live_more, "field 'ivLiveMore'"), R.id.iv_live_more, "field 'ivLiveMore'");
        target.mVideoChatField = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_video_interact, "field 'mVideoChatField'"), R.id.iv_video_interact, "field 'mVideoChatField'");
        target.mInviteView1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.invite_view1, "field 'mInviteView1'"), R.id.invite_view1, "field 'mInviteView1'");
        target.mInviteView2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.invite_view2, "field 'mInviteView2'"), R.id.invite_view2, "field 'mInviteView2'");
        target.mInviteView3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.invite_view3, "field 'mInviteView3'"), R.id.invite_view3, "field 'mInviteView3'");
        target.ivLiveGift = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_live_gift, "field 'ivLiveGift'"), R.id.iv_live_gift, "field 'ivLiveGift'");
        target.mCameraSwitchBtn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_live_camera, "field 'mCameraSwitchBtn'"), R.id.iv_live_camera, "field 'mCameraSwitchBtn'");
        target.ivLiveLetter = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_live_letter, "field 'ivLiveLetter'"), R.id.iv_live_letter, "field 'ivLiveLetter'");
        target.mIvBeauty = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_beauty, "field 'mIvBeauty'"), R.id.iv_beauty, "field 'mIvBeauty'");
        target.mMsgItemsListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.im_msg_listview, "field 'mMsgItemsListView'"), R.id.im_msg_listview, "field 'mMsgItemsListView'");
        // HeartLayout and the gift layouts are custom view classes; the cast only succeeds if the
        // layout declares these exact classes, or subclasses of them, at these ids.
        target.mHeartLayout = (HeartLayout) finder.castView((View) finder.findRequiredView(source, R.id.heart_layout, "field 'mHeartLayout'"), R.id.heart_layout, "field 'mHeartLayout'");
        // mTouchView is a plain View as well and needs no cast.
        target.mTouchView = (View) finder.findRequiredView(source, R.id.touch_view, "field 'mTouchView'");
        target.mMemberRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.live_member_list, "field 'mMemberRecyclerView'"), R.id.live_member_list, "field 'mMemberRecyclerView'");
        target.mTicketField = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ticket, "field 'mTicketField'"), R.id.tv_ticket, "field 'mTicketField'");
        // The danmaku field is an interface type, so the cast succeeds for any view class in the
        // layout that implements IDanmakuView.
        target.mDanmakuView = (IDanmakuView) finder.castView((View) finder.findRequiredView(source, R.id.sv_danmaku, "field 'mDanmakuView'"), R.id.sv_danmaku, "field 'mDanmakuView'");
        target.mBoxView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.live_box, "field 'mBoxView'"), R.id.live_box, "field 'mBoxView'");
        target.mHostLeaveLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_host_leave, "field 'mHostLeaveLayout'"), R.id.ll_host_leave, "field 'mHostLeaveLayout'");
    }

    /**
     * Nulls every field that bind set, in the same order, so the views and their window can be
     * garbage-collected once the activity is gone. Any code that touches these fields after this
     * call gets null.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared without checking whether bind ever assigned them, so unbind on a
        // half-bound target still runs to the end.
        target.mLlLiveMore = null;
        target.mIvLiveAuthentication = null;
        target.mGift1 = null;
        target.mTvLiveFollow = null;
        target.mTvLiveRoomId = null;
        target.mBackgroundView = null;
        target.mRootLayout = null;
        target.avView = null;
        target.gift2 = null;
        target.giftLl = null;
        target.mControlLayout = null;
        target.ivLiveShare = null;
        target.mUserHeadIcon = null;
        target.rlBlackPic = null;
        target.mLiveNicknameField = null;
        target.mLlLiveNumber = null;
        target.tvLiveNumber = null;
        target.llLiveUserInfo = null;
        target.llLiveFansHeat = null;
        target.ivLiveTopClose = null;
        target.ivLiveMore = null;
        target.mVideoChatField = null;
        target.mInviteView1 = null;
        target.mInviteView2 = null;
        target.mInviteView3 = null;
        target.ivLiveGift = null;
        target.mCameraSwitchBtn = null;
        target.ivLiveLetter = null;
        target.mIvBeauty = null;
        target.mMsgItemsListView = null;
        target.mHeartLayout = null;
        target.mTouchView = null;
        target.mMemberRecyclerView = null;
        target.mTicketField = null;
        target.mDanmakuView = null;
        target.mBoxView = null;
        target.mHostLeaveLayout = null;
    }
}
