/*
 * Connects the five view fields of AboutFragment to its layout and disconnects them again. bind
 * looks up each view by id in source and casts it into the matching field of target, and unbind
 * sets the same five fields back to null.
 */
package com.valrino.live.module.setting.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class AboutFragment$$ViewBinder<T extends AboutFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, and castView does the same when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_about_phone, "field 'tvAboutPhone'");
    target.tvAboutPhone = finder.castView(view, R.id.tv_about_phone, "field 'tvAboutPhone'");
    view = finder.findRequiredView(source, R.id.tv_about_update, "field 'tvAboutUpdate'");
    target.tvAboutUpdate = finder.castView(view, R.id.tv_about_update, "field 'tvAboutUpdate'");
    view = finder.findRequiredView(source, R.id.update_layout, "field 'mUpdateLayout'");
    target.mUpdateLayout = finder.castView(view, R.id.update_layout, "field 'mUpdateLayout'");
    view = finder.findRequiredView(source, R.id.user_agreement_layout, "field 'mAgreementLayout'");
    target.mAgreementLayout = finder.castView(view, R.id.user_agreement_layout, "field 'mAgreementLayout'");
    view = finder.findRequiredView(source, R.id.go_home_layout, "field 'mHomeLayout'");
    target.mHomeLayout = finder.castView(view, R.id.go_home_layout, "field 'mHomeLayout'");
  }

  @Override
  public void unbind(T target) {
    target.tvAboutPhone = null;
    target.tvAboutUpdate = null;
    target.mUpdateLayout = null;
    target.mAgreementLayout = null;
    target.mHomeLayout = null;
  }
}
