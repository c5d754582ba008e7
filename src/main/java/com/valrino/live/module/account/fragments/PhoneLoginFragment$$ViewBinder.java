/*
 * Connects a PhoneLoginFragment to its inflated layout. bind looks up ten views by id in source,
 * stores each in the matching fragment field, and attaches a debouncing click listener to five of
 * them; each listener forwards to the fragment's single onClick(View). unbind clears the same ten
 * fields so the fragment holds no views once its layout is torn down, but it leaves the listeners
 * on the views. bind must run after the layout exists and before any field is read, and every id
 * must be present in that layout.
 */
package com.valrino.live.module.account.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;

public class PhoneLoginFragment$$ViewBinder<T extends com.valrino.live.module.account.fragments.PhoneLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field and method in that failure message. castView then casts the view to the field's
    // declared type, here ViewFlipper.
    view = finder.findRequiredView(source, R.id.login_flipper, "field 'mViewFlipper'");
    target.mViewFlipper = finder.castView(view, R.id.login_flipper, "field 'mViewFlipper'");
    view = finder.findRequiredView(source, R.id.v_login, "field 'vLogin'");
    // There is no cast here because the field is declared as a plain View.
    target.vLogin = view;
    view = finder.findRequiredView(source, R.id.rl_login, "field 'rlLogin'");
    target.rlLogin = finder.castView(view, R.id.rl_login, "field 'rlLogin'");
    view = finder.findRequiredView(source, R.id.ll_phone_login_back, "field 'mPhoneBack' and method 'onClick'");
    target.mPhoneBack = finder.castView(view, R.id.ll_phone_login_back, "field 'mPhoneBack'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap calls onClick only once. onClick(v) receives the tapped view, and
    // the fragment tells the buttons apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_msg_login, "field 'tvMsgLogin' and method 'onClick'");
    target.tvMsgLogin = finder.castView(view, R.id.tv_msg_login, "field 'tvMsgLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_regsit, "field 'loginRegsit' and method 'onClick'");
    target.loginRegsit = finder.castView(view, R.id.login_regsit, "field 'loginRegsit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_forget, "field 'loginPassword' and method 'onClick'");
    target.loginPassword = finder.castView(view, R.id.login_forget, "field 'loginPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_login_name, "field 'mLoginName'");
    target.mLoginName = finder.castView(view, R.id.et_login_name, "field 'mLoginName'");
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'mLoginPwd'");
    target.mLoginPwd = finder.castView(view, R.id.et_login_password, "field 'mLoginPwd'");
  }

  @Override
  public void unbind(T target) {
    target.mViewFlipper = null;
    target.vLogin = null;
    target.rlLogin = null;
    target.mPhoneBack = null;
    target.btnLogin = null;
    target.tvMsgLogin = null;
    target.loginRegsit = null;
    target.loginPassword = null;
    target.mLoginName = null;
    target.mLoginPwd = null;
  }
}
