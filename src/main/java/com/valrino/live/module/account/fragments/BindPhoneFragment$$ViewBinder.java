/*
 * Connects BindPhoneFragment's fields to its layout for ButterKnife. bind finds each required view
 * by id in the source, casts it into the matching fragment field, and sends clicks on the submit
 * and get-code buttons to the fragment's one onClick, which tells them apart by view id. unbind
 * clears all six fields.
 */
package com.valrino.live.module.account.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;

public class BindPhoneFragment$$ViewBinder<T extends BindPhoneFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description if the id is absent from the inflated
    // layout, so each of these ids must exist in fragment_bind.
    view = finder.findRequiredView(source, R.id.mi_regist_head, "field 'mAtatarView'");
    target.mAtatarView = finder.castView(view, R.id.mi_regist_head, "field 'mAtatarView'");
    view = finder.findRequiredView(source, R.id.tv_me_nickname, "field 'mNickNameField'");
    target.mNickNameField = finder.castView(view, R.id.tv_me_nickname, "field 'mNickNameField'");
    view = finder.findRequiredView(source, R.id.btn_banding_next, "field 'mSubmitButton' and method 'onClick'");
    target.mSubmitButton = finder.castView(view, R.id.btn_banding_next, "field 'mSubmitButton'");
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread post, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phonenum, "field 'mPhoneNumField'");
    target.mPhoneNumField = finder.castView(view, R.id.et_phonenum, "field 'mPhoneNumField'");
    view = finder.findRequiredView(source, R.id.et_checkcode, "field 'mPhoneCodeField'");
    target.mPhoneCodeField = finder.castView(view, R.id.et_checkcode, "field 'mPhoneCodeField'");
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'mGetCodeButton' and method 'onClick'");
    target.mGetCodeButton = finder.castView(view, R.id.btn_getcode, "field 'mGetCodeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the references once the view is torn down stops the fragment from holding on to the
    // old view hierarchy.
    target.mAtatarView = null;
    target.mNickNameField = null;
    target.mSubmitButton = null;
    target.mPhoneNumField = null;
    target.mPhoneCodeField = null;
    target.mGetCodeButton = null;
  }
}
