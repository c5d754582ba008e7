/*
 * Connects a RegisterSuccessFragment to its layout. bind stores the countdown label and the
 * continue button in their fields and gives the button a debouncing listener that calls the
 * fragment's no-argument onClick(), so several quick taps cause only one jump. unbind nulls both
 * fields, but the listener stays on the button.
 */
package com.valrino.live.module.account.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;

public class RegisterSuccessFragment$$ViewBinder<T extends com.valrino.live.module.account.fragments.RegisterSuccessFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_regist_time, "field 'mTvRegistTime'");
    target.mTvRegistTime = finder.castView(view, R.id.tv_regist_time, "field 'mTvRegistTime'");
    view = finder.findRequiredView(source, R.id.btn_regsit_success, "field 'mBtnRegsitSuccess' and method 'onClick'");
    target.mBtnRegsitSuccess = finder.castView(view, R.id.btn_regsit_success, "field 'mBtnRegsitSuccess'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvRegistTime = null;
    target.mBtnRegsitSuccess = null;
  }
}
