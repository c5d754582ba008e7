/*
 * Binds GiftDialog's balance text, recharge text and send button, and clears them in unbind. Only
 * the recharge text gets a click listener here, debounced and forwarded to onClick. GiftDialog
 * sets the send button's listener itself in initViews, where a 400 ms interval check takes the
 * place of debouncing.
 */
package com.valrino.live.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;

public class GiftDialog$$ViewBinder<T extends GiftDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
    view = finder.findRequiredView(source, R.id.tv_gocharge, "field 'mTvGocharge' and method 'onClick'");
    target.mTvGocharge = finder.castView(view, R.id.tv_gocharge, "field 'mTvGocharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send, "field 'mBtnSend'");
    target.mBtnSend = finder.castView(view, R.id.btn_send, "field 'mBtnSend'");
  }

  @Override public void unbind(T target) {
    target.mTvBalance = null;
    target.mTvGocharge = null;
    target.mBtnSend = null;
  }
}
