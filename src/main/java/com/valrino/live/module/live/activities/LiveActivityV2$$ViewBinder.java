/*
 * Connects the views in LiveActivityV2's layout to the activity's fields and later releases them.
 * bind looks up each view by its resource id through the Finder, casts it to the field's declared
 * type and assigns it. unbind sets the same fields back to null. LiveActivityV2 calls
 * ButterKnife.bind right after setContentView and ButterKnife.unbind near the end of onDestroy.
 * Any view code that runs after unbind finds these fields null.
 */
package com.valrino.live.module.live.activities;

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
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import master.flame.danmaku.controller.IDanmakuView;

//黄油刀生成
public class LiveActivityV2$$ViewBinder<T extends LiveActivityV2> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each field is filled in two steps: findRequiredView locates the view, then castView converts
     * it to the field's type. The quoted string names the target field, so a missing id or a wrong
     * type can be traced back to that field. The order of the pairs does not matter, because each
     * pair reads only its own id.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup. Each lookup overwrites it before the
        // matching field is assigned.
        View view;
        view = finder.findRequiredView(source, R.id.ll_live_more, "field 'mLlLiveMore'");
        target.mLlLiveMore = finder.castView(view, R.id.ll_live_more, "field 'mLlLiveMore'");
        view = finder.findRequiredView(source, R.id.iv_live_authentications, "field 'mIvLiveAuthentication'");
        target.mIvLiveAuthentication = finder.castView(view, R.id.iv_live_authentications, "field 'mIvLiveAuthentication'");
        view = finder.findRequiredView(source, R.id.gift1, "field 'mGift1'");
        target.mGift1 = finder.castView(view, R.id.gift1, "field 'mGift1'");
        view = finder.findRequiredView(source, R.id.tv_live_follow, "field 'mTvLiveFollow'");
        target.mTvLiveFollow = finder.castView(view, R.id.tv_live_follow, "field 'mTvLiveFollow'");
        view = finder.findRequiredView(source, R.id.tv_live_roomId, "field 'mTvLiveRoomId'");
        target.mTvLiveRoomId = finder.castView(view, R.id.tv_live_roomId, "field 'mTvLiveRoomId'");
        view = finder.findRequiredView(source, R.id.background, "field 'mBackgroundView'");
        target.mBackgroundView = finder.castView(view, R.id.background, "field 'mBackgroundView'");
        view = finder.findRequiredView(source, R.id.live_root_layout, "field 'mRootLayout'");
        target.mRootLayout = finder.castView(view, R.id.live_root_layout, "field 'mRootLayout'");
        // The video surface bound here is the view that LiveActivityV2 hands to
        // TXLivePlayer.setPlayerView. It also receives the activity's onResume, onPause and
        // onDestroy calls.
        view = finder.findRequiredView(source, R.id.av_virtual, "field 'mTXCloudVideoView'");
        target.mTXCloudVideoView = finder.castView(view, R.id.av_virtual, "field 'mTXCloudVideoView'");
        view = finder.findRequiredView(source, R.id.gift2, "field 'gift2'");
        target.gift2 = finder.castView(view, R.id.gift2, "field 'gift2'");
        view = finder.findRequiredView(source, R.id.gift_layout, "field 'giftLl'");
        target.giftLl = finder.castView(view, R.id.gift_layout, "field 'giftLl'");
        view = finder.findRequiredView(source, R.id.live_ctr_all, "field 'mControlLayout'");
        target.mControlLayout = finder.castView(view, R.id.live_ctr_all, "field 'mControlLayout'");
        view = finder.findRequiredView(source, R.id.iv_live_share, "field 'ivLiveShare'");
        target.ivLiveShare = finder.castView(view, R.id.iv_live_share, "field 'ivLiveShare'");
        view = finder.findRequiredView(source, R.id.live_user_head_icon, "field 'mUserHeadIcon'");
        target.mUserHeadIcon = finder.castView(view, R.id.live_user_head_icon, "field 'mUserHeadIcon'");
        view = finder.findRequiredView(source, R.id.rl_black_pic, "field 'rlBlackPic'");
        target.rlBlackPic = finder.castView(view, R.id.rl_black_pic, "field 'rlBlackPic'");
        view = finder.findRequiredView(source, R.id.tv_live_nickname, "field 'mLiveNicknameField'");
        target.mLiveNicknameField = finder.castView(view, R.id.tv_live_nickname, "field 'mLiveNicknameField'");
        view = finder.findRequiredView(source, R.id.ll_live_number, "field 'mLlLiveNumber'");
        target.mLlLiveNumber = finder.castView(view, R.id.ll_live_number, "field 'mLlLiveNumber'");
        view = finder.findRequiredView(source, R.id.tv_live_number, "field 'tvLiveNumber'");
        target.tvLiveNumber = finder.castView(view, R.id.tv_live_number, "field 'tvLiveNumber'");
        view = finder.findRequiredView(source, R.id.ll_live_user_info, "field 'llLiveUserInfo'");
        target.llLiveUserInfo = finder.castView(view, R.id.ll_live_user_info, "field 'llLiveUserInfo'");
        view = finder.findRequiredView(source, R.id.ll_live_fans_heat, "field 'llLiveFansHeat'");
        target.llLiveFansHeat = finder.castView(view, R.id.ll_live_fans_heat, "field 'llLiveFansHeat'");
        view = finder.findRequiredView(source, R.id.iv_live_top_close, "field 'ivLiveTopClose'");
        target.ivLiveTopClose = finder.castView(view, R.id.iv_live_top_close, "field 'ivLiveTopClose'");
        view = finder.findRequiredView(source, R.id.iv_live_more, "field 'ivLiveMore'");
        target.ivLiveMore = finder.castView(view, R.id.iv_live_more, "field 'ivLiveMore'");
        view = finder.findRequiredView(source, R.id.iv_video_interact, "field 'mVideoChatField'");
        target.mVideoChatField = finder.castView(view, R.id.iv_video_interact, "field 'mVideoChatField'");
        view = finder.findRequiredView(source, R.id.invite_view1, "field 'mInviteView1'");
        target.mInviteView1 = finder.castView(view, R.id.invite_view1, "field 'mInviteView1'");
        view = finder.findRequiredView(source, R.id.invite_view2, "field 'mInviteView2'");
        target.mInviteView2 = finder.castView(view, R.id.invite_view2, "field 'mInviteView2'");
        view = finder.findRequiredView(source, R.id.invite_view3, "field 'mInviteView3'");
        target.mInviteView3 = finder.castView(view, R.id.invite_view3, "field 'mInviteView3'");
        view = finder.findRequiredView(source, R.id.iv_live_gift, "field 'ivLiveGift'");
        target.ivLiveGift = finder.castView(view, R.id.iv_live_gift, "field 'ivLiveGift'");
        view = finder.findRequiredView(source, R.id.iv_live_camera, "field 'mCameraSwitchBtn'");
        target.mCameraSwitchBtn = finder.castView(view, R.id.iv_live_camera, "field 'mCameraSwitchBtn'");
        view = finder.findRequiredView(source, R.id.iv_live_letter, "field 'ivLiveLetter'");
        target.ivLiveLetter = finder.castView(view, R.id.iv_live_letter, "field 'ivLiveLetter'");
        view = finder.findRequiredView(source, R.id.iv_beauty, "field 'mIvBeauty'");
        target.mIvBeauty = finder.castView(view, R.id.iv_beauty, "field 'mIvBeauty'");
        view = finder.findRequiredView(source, R.id.im_msg_listview, "field 'mMsgItemsListView'");
        target.mMsgItemsListView = finder.castView(view, R.id.im_msg_listview, "field 'mMsgItemsListView'");
        view = finder.findRequiredView(source, R.id.heart_layout, "field 'mHeartLayout'");
        target.mHeartLayout = finder.castView(view, R.id.heart_layout, "field 'mHeartLayout'");
        // The touch view field is declared as a plain View. The result of the lookup is therefore
        // assigned directly, with no castView step.
        view = finder.findRequiredView(source, R.id.touch_view, "field 'mTouchView'");
        target.mTouchView = view;
        view = finder.findRequiredView(source, R.id.live_member_list, "field 'mMemberRecyclerView'");
        target.mMemberRecyclerView = finder.castView(view, R.id.live_member_list, "field 'mMemberRecyclerView'");
        view = finder.findRequiredView(source, R.id.tv_ticket, "field 'mTicketField'");
        target.mTicketField = finder.castView(view, R.id.tv_ticket, "field 'mTicketField'");
        // The danmaku field is typed as the IDanmakuView interface, so the cast targets that
        // interface rather than a concrete widget class.
        view = finder.findRequiredView(source, R.id.sv_danmaku, "field 'mDanmakuView'");
        target.mDanmakuView = finder.castView(view, R.id.sv_danmaku, "field 'mDanmakuView'");
        view = finder.findRequiredView(source, R.id.live_box, "field 'mBoxView'");
        target.mBoxView = finder.castView(view, R.id.live_box, "field 'mBoxView'");
        // The host-leave layout is bound here, but LiveActivityV2 never reads it.
        view = finder.findRequiredView(source, R.id.ll_host_leave, "field 'mHostLeaveLayout'");
        target.mHostLeaveLayout = finder.castView(view, R.id.ll_host_leave, "field 'mHostLeaveLayout'");
    }

    /**
     * Clears every field that bind assigned so the activity stops holding its views. Keep this
     * list in step with bind: a field bound there but missing here keeps its view after unbind.
     */
    @Override
    public void unbind(T target) {
        target.mLlLiveMore = null;
        target.mIvLiveAuthentication = null;
        target.mGift1 = null;
        target.mTvLiveFollow = null;
        target.mTvLiveRoomId = null;
        target.mBackgroundView = null;
        target.mRootLayout = null;
        target.mTXCloudVideoView = null;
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
        // The touch view is cleared the same way as the cast fields, even though it was bound
        // without a cast.
        target.mTouchView = null;
        target.mMemberRecyclerView = null;
        target.mTicketField = null;
        target.mDanmakuView = null;
        target.mBoxView = null;
        // This is the last field assigned in bind. Add any new field to both methods.
        target.mHostLeaveLayout = null;
    }
}
