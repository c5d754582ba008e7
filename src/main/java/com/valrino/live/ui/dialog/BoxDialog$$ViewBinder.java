/*
 * Binds BoxDialog's close icon, submit text and container layout, sends both clickable views to
 * the dialog's single onClick, and clears the three fields in unbind.
 */
package com.valrino.live.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;

public class BoxDialog$$ViewBinder<T extends BoxDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_kjava_dialog_close, "field 'mIvKjavaDialogClose' and method 'onClick'");
    target.mIvKjavaDialogClose = finder.castView(view, R.id.iv_kjava_dialog_close, "field 'mIvKjavaDialogClose'");
    // DebouncingOnClickListener ignores repeated clicks in quick succession. It passes the view on
    // so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_kjava_dialog_submit, "field 'mTvKjavaDialogSubmit' and method 'onClick'");
    target.mTvKjavaDialogSubmit = finder.castView(view, R.id.tv_kjava_dialog_submit, "field 'mTvKjavaDialogSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container gets no listener; it is only looked up and cast.
    view = finder.findRequiredView(source, R.id.ll_dialog_kjava, "field 'mLlDialogKjava'");
    target.mLlDialogKjava = finder.castView(view, R.id.ll_dialog_kjava, "field 'mLlDialogKjava'");
  }

  @Override public void unbind(T target) {
    target.mIvKjavaDialogClose = null;
    target.mTvKjavaDialogSubmit = null;
    target.mLlDialogKjava = null;
  }
}
