/*
 * Binds the newest-list fragment's views: bind finds the grid list and the spring container by id
 * and casts them into the target's fields, and unbind nulls both so the fragment drops its view
 * references.
 */
package com.valrino.live.module.home.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class NewLiveListFragment$$ViewBinder<T extends NewLiveListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_live_list, "field 'mLiveListRecyclerView'");
    target.mLiveListRecyclerView = finder.castView(view, R.id.rv_live_list, "field 'mLiveListRecyclerView'");
    // Both field names are checked and cast together; the second lookup runs only if the first
    // succeeds.
    view = finder.findRequiredView(source, R.id.spingView, "field 'mSpingView'");
    target.mSpingView = finder.castView(view, R.id.spingView, "field 'mSpingView'");
  }

  @Override public void unbind(T target) {
    target.mLiveListRecyclerView = null;
    target.mSpingView = null;
  }
}
