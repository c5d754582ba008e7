/*
 * Binds ShowVipFragment's VIP row and price text, and makes a click on the row call onClick
 * through a DebouncingOnClickListener, which drops further clicks until the first one has been
 * handled. findRequiredView throws when an id is missing from the layout, and unbind clears both
 * fields.
 */
package com.valrino.live.module.user.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;

public class ShowVipFragment$$ViewBinder<T extends ShowVipFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_show_vip, "field 'mLlShowVip' and method 'onClick'");
    target.mLlShowVip = finder.castView(view, R.id.ll_show_vip, "field 'mLlShowVip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_vip_money, "field 'mTvVipMoney'");
    target.mTvVipMoney = finder.castView(view, R.id.tv_vip_money, "field 'mTvVipMoney'");
  }

  @Override public void unbind(T target) {
    target.mLlShowVip = null;
    target.mTvVipMoney = null;
  }
}
