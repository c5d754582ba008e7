/*
 * Attaches the six views of the password-reset layout to a ModifyPasswordFragment and detaches
 * them. bind finds each view by id as required and casts it to its field's type. The get-code
 * button and the submit text also receive click listeners that route to the fragment's single
 * onClick, which tells them apart by view id. unbind nulls the six fields but leaves the listeners
 * on the views.
 */
package com.valrino.live.module.account.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;

public class ModifyPasswordFragment$$ViewBinder<T extends ModifyPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_modify_phone, "field 'mEtModifyPhone'");
    target.mEtModifyPhone = finder.castView(view, R.id.et_modify_phone, "field 'mEtModifyPhone'");
    view = finder.findRequiredView(source, R.id.et_modify_code, "field 'mEtModifyCode'");
    target.mEtModifyCode = finder.castView(view, R.id.et_modify_code, "field 'mEtModifyCode'");
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'mGetCodeButton' and method 'onClick'");
    target.mGetCodeButton = finder.castView(view, R.id.btn_get_code, "field 'mGetCodeButton'");
    // The debouncing wrapper ignores clicks that come in quick succession, so a double tap on this
    // button sends one code request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_modify_pass, "field 'mEtModifyPass'");
    target.mEtModifyPass = finder.castView(view, R.id.et_modify_pass, "field 'mEtModifyPass'");
    view = finder.findRequiredView(source, R.id.et_modify_newpass, "field 'mEtModifyNewpass'");
    target.mEtModifyNewpass = finder.castView(view, R.id.et_modify_newpass, "field 'mEtModifyNewpass'");
    view = finder.findRequiredView(source, R.id.tv_modify_login, "field 'mTvModifyLogin' and method 'onClick'");
    target.mTvModifyLogin = finder.castView(view, R.id.tv_modify_login, "field 'mTvModifyLogin'");
    // Submit goes through the same debounced route, which guards against a double reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEtModifyPhone = null;
    target.mEtModifyCode = null;
    target.mGetCodeButton = null;
    target.mEtModifyPass = null;
    target.mEtModifyNewpass = null;
    target.mTvModifyLogin = null;
  }
}
