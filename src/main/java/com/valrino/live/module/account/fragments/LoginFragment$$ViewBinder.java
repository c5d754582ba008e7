/*
 * Attaches the four views of the login-choice layout to a LoginFragment and detaches them again.
 * bind finds each view by id as required, so a layout missing one of them fails at bind time, and
 * casts it to the type of the matching field. unbind sets the same four fields to null so the
 * fragment no longer holds those views.
 */
package com.valrino.live.module.account.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_login_wechat, "field 'mLlLoginWechat'");
    target.mLlLoginWechat = finder.castView(view, R.id.ll_login_wechat, "field 'mLlLoginWechat'");
    view = finder.findRequiredView(source, R.id.ll_login_qq, "field 'mLlLoginQq'");
    target.mLlLoginQq = finder.castView(view, R.id.ll_login_qq, "field 'mLlLoginQq'");
    view = finder.findRequiredView(source, R.id.ll_login_phone, "field 'mLlLoginPhone'");
    target.mLlLoginPhone = finder.castView(view, R.id.ll_login_phone, "field 'mLlLoginPhone'");
    view = finder.findRequiredView(source, R.id.tv_login_service, "field 'mTvLoginService'");
    target.mTvLoginService = finder.castView(view, R.id.tv_login_service, "field 'mTvLoginService'");
  }

  @Override
  public void unbind(T target) {
    target.mLlLoginWechat = null;
    target.mLlLoginQq = null;
    target.mLlLoginPhone = null;
    target.mTvLoginService = null;
  }
}
