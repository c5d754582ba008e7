/*
 * Attaches the SMS-login layout's login button, phone and code fields and code button to a
 * MsgLoginFragment, and detaches them again. Each view is found by id as required and cast to its
 * field's type, so the code button must be a ButtonTimer. No click listeners are set here because
 * the fragment adds its own, and unbind nulls the four fields.
 */
package com.valrino.live.module.account.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class MsgLoginFragment$$ViewBinder<T extends MsgLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_msg_login, "field 'mLoginButton'");
    target.mLoginButton = finder.castView(view, R.id.btn_msg_login, "field 'mLoginButton'");
    view = finder.findRequiredView(source, R.id.et_sms_phone, "field 'mPhoneNumField'");
    target.mPhoneNumField = finder.castView(view, R.id.et_sms_phone, "field 'mPhoneNumField'");
    view = finder.findRequiredView(source, R.id.et_sms_code, "field 'mPhoneCodeField'");
    target.mPhoneCodeField = finder.castView(view, R.id.et_sms_code, "field 'mPhoneCodeField'");
    view = finder.findRequiredView(source, R.id.btn_featch_code, "field 'mGetCodeButton'");
    target.mGetCodeButton = finder.castView(view, R.id.btn_featch_code, "field 'mGetCodeButton'");
  }

  @Override
  public void unbind(T target) {
    target.mLoginButton = null;
    target.mPhoneNumField = null;
    target.mPhoneCodeField = null;
    target.mGetCodeButton = null;
  }
}
