/*
 * Connects ForgetPwdFragment's six fields to their views in fragment_forget_pwd by id, and clears
 * them again in unbind. No click listeners are attached here; the fragment sets its own in
 * initViews, which runs after these fields have been filled.
 */
package com.valrino.live.module.account.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class ForgetPwdFragment$$ViewBinder<T extends ForgetPwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_forget_phone, "field 'mPhoneNumField'");
    target.mPhoneNumField = finder.castView(view, R.id.et_forget_phone, "field 'mPhoneNumField'");
    view = finder.findRequiredView(source, R.id.et_forget_code, "field 'mPhoneCodeField'");
    target.mPhoneCodeField = finder.castView(view, R.id.et_forget_code, "field 'mPhoneCodeField'");
    view = finder.findRequiredView(source, R.id.btn_forget_code, "field 'mGetCodeButton'");
    target.mGetCodeButton = finder.castView(view, R.id.btn_forget_code, "field 'mGetCodeButton'");
    view = finder.findRequiredView(source, R.id.et_forget_password, "field 'mPasswordField'");
    target.mPasswordField = finder.castView(view, R.id.et_forget_password, "field 'mPasswordField'");
    view = finder.findRequiredView(source, R.id.et_forget_pass, "field 'mConfimPwdField'");
    target.mConfimPwdField = finder.castView(view, R.id.et_forget_pass, "field 'mConfimPwdField'");
    // findRequiredView throws with the given description if this id is missing, so every id listed
    // here must exist in the layout.
    view = finder.findRequiredView(source, R.id.btn_forget_login, "field 'mSubmitButton'");
    target.mSubmitButton = finder.castView(view, R.id.btn_forget_login, "field 'mSubmitButton'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references after the view is destroyed keeps the fragment from retaining the
    // old views.
    target.mPhoneNumField = null;
    target.mPhoneCodeField = null;
    target.mGetCodeButton = null;
    target.mPasswordField = null;
    target.mConfimPwdField = null;
    target.mSubmitButton = null;
  }
}
