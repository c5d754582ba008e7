/*
 * Binds the coin field, count field and send button of RedMoneyConcourseFragment through required
 * id lookups, and nulls these fields on unbind.
 */
package com.valrino.live.ui.fragment.live.red;

import android.view.View;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class RedMoneyConcourseFragment$$ViewBinder<T extends RedMoneyConcourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes bind fail with the quoted field name instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.bonus_coin_edit, "field 'mCoinField'");
    target.mCoinField = finder.castView(view, R.id.bonus_coin_edit, "field 'mCoinField'");
    view = finder.findRequiredView(source, R.id.bonus_num_edit, "field 'mNumField'");
    target.mNumField = finder.castView(view, R.id.bonus_num_edit, "field 'mNumField'");
    view = finder.findRequiredView(source, R.id.bonus_send_button, "field 'mSendButton'");
    target.mSendButton = finder.castView(view, R.id.bonus_send_button, "field 'mSendButton'");
  }

  @Override public void unbind(T target) {
    target.mCoinField = null;
    target.mNumField = null;
    target.mSendButton = null;
  }
}
