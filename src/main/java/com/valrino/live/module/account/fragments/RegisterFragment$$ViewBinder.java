/*
 * Connects a RegisterFragment to its inflated layout by looking up seven views by id and storing
 * each, cast to its field's type, in the matching fragment field. unbind sets the same seven
 * fields back to null. No click listeners are set here: RegisterFragment attaches its own to the
 * code and submit buttons in initViews, so bind must run before that. A missing id makes
 * findRequiredView fail, with the quoted field name in the message.
 */
package com.valrino.live.module.account.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class RegisterFragment$$ViewBinder<T extends com.valrino.live.module.account.fragments.RegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'mGetCodeButton'");
    target.mGetCodeButton = finder.castView(view, R.id.btn_getcode, "field 'mGetCodeButton'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mPhoneNumField'");
    target.mPhoneNumField = finder.castView(view, R.id.et_phone, "field 'mPhoneNumField'");
    view = finder.findRequiredView(source, R.id.et_phone_code, "field 'mPhoneCodeField'");
    target.mPhoneCodeField = finder.castView(view, R.id.et_phone_code, "field 'mPhoneCodeField'");
    view = finder.findRequiredView(source, R.id.et_register_password, "field 'mPasswordField'");
    target.mPasswordField = finder.castView(view, R.id.et_register_password, "field 'mPasswordField'");
    view = finder.findRequiredView(source, R.id.et_register_confirm_password, "field 'mConfirmPasswordField'");
    target.mConfirmPasswordField = finder.castView(view, R.id.et_register_confirm_password, "field 'mConfirmPasswordField'");
    view = finder.findRequiredView(source, R.id.tv_regist_caluse, "field 'tvRegistCaluse'");
    target.tvRegistCaluse = finder.castView(view, R.id.tv_regist_caluse, "field 'tvRegistCaluse'");
    view = finder.findRequiredView(source, R.id.btn_regsit, "field 'mSubmitButton'");
    target.mSubmitButton = finder.castView(view, R.id.btn_regsit, "field 'mSubmitButton'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these lets the fragment drop its views after onDestroyView. The click listeners
    // that the fragment set stay on the views themselves.
    target.mGetCodeButton = null;
    target.mPhoneNumField = null;
    target.mPhoneCodeField = null;
    target.mPasswordField = null;
    target.mConfirmPasswordField = null;
    target.tvRegistCaluse = null;
    target.mSubmitButton = null;
  }
}
