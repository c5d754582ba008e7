/*
 * Copies two views from the inflated layout into the fragment's bound fields and clears them
 * again: bind looks each one up by id, failing if it is absent, and casts it to the field's type;
 * unbind sets both fields back to null.
 */
package com.valrino.live.module.user.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class AuthenDescFragment$$ViewBinder<T extends AuthenDescFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.composite_number, "field 'compositeNumber'");
    target.compositeNumber = finder.castView(view, R.id.composite_number, "field 'compositeNumber'");
    view = finder.findRequiredView(source, R.id.ret_anchor_desc, "field 'mRetAnchorDesc'");
    target.mRetAnchorDesc = finder.castView(view, R.id.ret_anchor_desc, "field 'mRetAnchorDesc'");
  }

  @Override public void unbind(T target) {
    target.compositeNumber = null;
    target.mRetAnchorDesc = null;
  }
}
