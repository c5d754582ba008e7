/*
 * Binds SignOrNameFragment's character-count TextView and its RegexEditText input from the layout,
 * throwing through findRequiredView if either id is missing, and nulls both fields again in
 * unbind.
 */
package com.valrino.live.module.user.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrino.live.R;
import com.valrino.live.widgets.RegexEditText;

public class SignOrNameFragment$$ViewBinder<T extends SignOrNameFragment> implements ButterKnife.ViewBinder<T> {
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
