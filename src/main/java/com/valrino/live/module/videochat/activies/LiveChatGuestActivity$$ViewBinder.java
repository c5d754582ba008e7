/*
 * Generated binding code for the guest chat screen. bind first lets the parent binder fill the
 * inherited views. It then looks up each required view in source by resource id and casts it into
 * the matching activity field. Clickable views also get a debouncing listener that forwards to the
 * activity's single onClick switch. unbind clears the same fields after the parent clears its own,
 * so the activity stops holding view references. The activity fields must stay non-private,
 * because this code assigns them directly.
 */
package com.valrino.live.module.videochat.activies;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;

/**
 * The type bound T lets this code assign fields declared on LiveChatGuestActivity while reusing
 * the parent binder for the base class's views.
 */
public class LiveChatGuestActivity$$ViewBinder<T extends LiveChatGuestActivity> extends BaseLiveChatActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent views are bound before these, so the base activity's fields are already set when this
    // subclass's fields are filled.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id. A renamed
    // or removed view therefore breaks at bind time instead of showing up later as a null field.
    view = finder.findRequiredView(source, R.id.vc_root_layout, "field 'mLayRoot'");
    target.mLayRoot = finder.castView(view, R.id.vc_root_layout, "field 'mLayRoot'");
    view = finder.findRequiredView(source, R.id.gift_layout, "field 'mLayoutGift'");
    target.mLayoutGift = finder.castView(view, R.id.gift_layout, "field 'mLayoutGift'");
    view = finder.findRequiredView(source, R.id.iv_live_more, "field 'mImgMore' and method 'onClick'");
    target.mImgMore = finder.castView(view, R.id.iv_live_more, "field 'mImgMore'");
    // DebouncingOnClickListener drops repeat taps that arrive before the first one has been
    // handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_live_gift, "field 'mTxtShowGift' and method 'onClick'");
    target.mTxtShowGift = finder.castView(view, R.id.iv_live_gift, "field 'mTxtShowGift'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_guest_dialog_tool, "field 'mLayoutDialogTool'");
    target.mLayoutDialogTool = finder.castView(view, R.id.ll_guest_dialog_tool, "field 'mLayoutDialogTool'");
    view = finder.findRequiredView(source, R.id.tv_cart, "field 'mTxtShowCart'");
    target.mTxtShowCart = finder.castView(view, R.id.tv_cart, "field 'mTxtShowCart'");
    view = finder.findRequiredView(source, R.id.tv_switch_mic, "field 'mTxtSwitchMic' and method 'onClick'");
    target.mTxtSwitchMic = finder.castView(view, R.id.tv_switch_mic, "field 'mTxtSwitchMic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_switch_camera, "field 'mTxtSwitchCamera' and method 'onClick'");
    target.mTxtSwitchCamera = finder.castView(view, R.id.tv_switch_camera, "field 'mTxtSwitchCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_flash_light, "field 'mTxtSwitchFlashLight' and method 'onClick'");
    target.mTxtSwitchFlashLight = finder.castView(view, R.id.tv_flash_light, "field 'mTxtSwitchFlashLight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mImgAvatar'");
    target.mImgAvatar = finder.castView(view, R.id.iv_avatar, "field 'mImgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'mTxtNickName'");
    target.mTxtNickName = finder.castView(view, R.id.tv_nickname, "field 'mTxtNickName'");
    view = finder.findRequiredView(source, R.id.tv_total_time, "field 'mTxtTotalTime'");
    target.mTxtTotalTime = finder.castView(view, R.id.tv_total_time, "field 'mTxtTotalTime'");
    view = finder.findRequiredView(source, R.id.tv_unit_price, "field 'mTxtUnitPrice'");
    target.mTxtUnitPrice = finder.castView(view, R.id.tv_unit_price, "field 'mTxtUnitPrice'");
    view = finder.findRequiredView(source, R.id.iv_add_follow, "field 'mImgAddFollow' and method 'onClick'");
    target.mImgAddFollow = finder.castView(view, R.id.iv_add_follow, "field 'mImgAddFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The close and billing-detail views get only a click listener. No field holds them, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_live_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_billing_detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The base activity's bindings are cleared first, before this class's own fields are set to
    // null below.
    super.unbind(target);

    // Only the field references are cleared here; the click listeners set in bind stay on the
    // views.
    target.mLayRoot = null;
    target.mLayoutGift = null;
    target.mImgMore = null;
    target.mTxtShowGift = null;
    target.mLayoutDialogTool = null;
    target.mTxtShowCart = null;
    target.mTxtSwitchMic = null;
    target.mTxtSwitchCamera = null;
    target.mTxtSwitchFlashLight = null;
    target.mImgAvatar = null;
    target.mTxtNickName = null;
    target.mTxtTotalTime = null;
    target.mTxtUnitPrice = null;
    target.mImgAddFollow = null;
  }
}
