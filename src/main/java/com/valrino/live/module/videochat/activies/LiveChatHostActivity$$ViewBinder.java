/*
 * Wires LiveChatHostActivity's views once the base binder has run. Each required view is looked up
 * by id in the source, cast to its field type and stored on the target, and six of them get click
 * listeners that all forward to the target's single onClick. unbind undoes only the field half,
 * nulling the ten stored references after the base unbind.
 */
package com.valrino.live.module.videochat.activies;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;
import com.valrino.live.widgets.giftv1.LeftGiftControlLayout;

public class LiveChatHostActivity$$ViewBinder<T extends LiveChatHostActivity> extends BaseLiveChatActivity$$ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field or method that needed the view,
   * so a layout missing one of these ids fails with a message pointing at it instead of leaving a
   * null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the base activity's own fields are bound before this class's.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.vc_root_layout, "field 'mLayRoot'");
    target.mLayRoot = finder.<RelativeLayout>castView(view, R.id.vc_root_layout, "field 'mLayRoot'");
    view = finder.findRequiredView(source, R.id.iv_live_share, "field 'mImgShare' and method 'onClick'");
    target.mImgShare = finder.<ImageView>castView(view, R.id.iv_live_share, "field 'mImgShare'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any bound
    // view is still pending in the same frame, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_live_more, "field 'mImgMore' and method 'onClick'");
    target.mImgMore = finder.<ImageView>castView(view, R.id.iv_live_more, "field 'mImgMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_host_dialog_tool, "field 'mLayoutDialogTool'");
    target.mLayoutDialogTool = finder.<LinearLayout>castView(view, R.id.ll_host_dialog_tool, "field 'mLayoutDialogTool'");
    view = finder.findRequiredView(source, R.id.tv_switch_beauty, "field 'mTxtSwitchBeauty' and method 'onClick'");
    target.mTxtSwitchBeauty = finder.<TextView>castView(view, R.id.tv_switch_beauty, "field 'mTxtSwitchBeauty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_switch_flash, "field 'mTxtSwitchFlash' and method 'onClick'");
    target.mTxtSwitchFlash = finder.<TextView>castView(view, R.id.tv_switch_flash, "field 'mTxtSwitchFlash'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mImgAvatar'");
    target.mImgAvatar = finder.<ImageView>castView(view, R.id.iv_avatar, "field 'mImgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_total_time, "field 'mTxtTotalTime'");
    target.mTxtTotalTime = finder.<TextView>castView(view, R.id.tv_total_time, "field 'mTxtTotalTime'");
    view = finder.findRequiredView(source, R.id.gift_layout, "field 'mLayoutGift'");
    target.mLayoutGift = finder.<LeftGiftControlLayout>castView(view, R.id.gift_layout, "field 'mLayoutGift'");
    view = finder.findRequiredView(source, R.id.tv_earnings, "field 'mTxtEarnings'");
    target.mTxtEarnings = finder.<TextView>castView(view, R.id.tv_earnings, "field 'mTxtEarnings'");
    // The close and camera-switch views are bound for clicks only, with no field, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.iv_live_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_switch_camera, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mLayRoot = null;
    target.mImgShare = null;
    target.mImgMore = null;
    target.mLayoutDialogTool = null;
    target.mTxtSwitchBeauty = null;
    target.mTxtSwitchFlash = null;
    target.mImgAvatar = null;
    target.mTxtTotalTime = null;
    target.mLayoutGift = null;
    target.mTxtEarnings = null;
  }
}
