/*
 * Binds the hot-list fragment's views from its inflated layout: bind finds the list and the
 * pull-to-refresh container by id and casts each into the target's fields, and unbind clears both.
 */
package com.valrino.live.module.home.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class HotLiveListFragment$$ViewBinder<T extends HotLiveListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.rv_hot_list, "field 'rvHotList'");
    target.rvHotList = finder.castView(view, R.id.rv_hot_list, "field 'rvHotList'");
    view = finder.findRequiredView(source, R.id.rl_hot_springview, "field 'mSpringview'");
    target.mSpringview = finder.castView(view, R.id.rl_hot_springview, "field 'mSpringview'");
  }

  @Override public void unbind(T target) {
    target.rvHotList = null;
    target.mSpringview = null;
  }
}
