/*
 * ButterKnife binder for ShareDialogFragment that assigns six LinearLayout fields from the dialog
 * view. It routes clicks on five of them to the fragment's single onClick, which tells them apart
 * by view id. ll_live_share is bound as a field only and gets no listener. A missing id makes
 * findRequiredView throw, naming the field or method in its message.
 */
package com.valrino.live.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;

public class ShareDialogFragment$$ViewBinder<T extends ShareDialogFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous listeners below capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_live_share, "field 'llLiveShare'");
    target.llLiveShare = finder.castView(view, R.id.ll_live_share, "field 'llLiveShare'");
    view = finder.findRequiredView(source, R.id.ll_share_qq, "field 'mLlShareQq' and method 'onClick'");
    target.mLlShareQq = finder.castView(view, R.id.ll_share_qq, "field 'mLlShareQq'");
    // DebouncingOnClickListener drops a click while an earlier click's re-enable, posted to the
    // main thread, is still pending, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_zone, "field 'mLlShareZone' and method 'onClick'");
    target.mLlShareZone = finder.castView(view, R.id.ll_share_zone, "field 'mLlShareZone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_wechat, "field 'mLlShareWechat' and method 'onClick'");
    target.mLlShareWechat = finder.castView(view, R.id.ll_share_wechat, "field 'mLlShareWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_firend, "field 'mLlShareFirend' and method 'onClick'");
    target.mLlShareFirend = finder.castView(view, R.id.ll_share_firend, "field 'mLlShareFirend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_close, "field 'mLlShareClose' and method 'onClick'");
    target.mLlShareClose = finder.castView(view, R.id.ll_share_close, "field 'mLlShareClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The listeners stay attached to the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.llLiveShare = null;
    target.mLlShareQq = null;
    target.mLlShareZone = null;
    target.mLlShareWechat = null;
    target.mLlShareFirend = null;
    target.mLlShareClose = null;
  }
}
