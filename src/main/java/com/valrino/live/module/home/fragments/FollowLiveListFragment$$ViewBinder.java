/*
 * Binds the follow list screen's views by ID. bind finds the recycler view and the spring view in
 * source, casts them and stores them on the target's fields, and unbind sets both fields back to
 * null.
 */
package com.valrino.live.module.home.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.valrino.live.R;
import com.valrino.live.widgets.springview.SpringView;

public class FollowLiveListFragment$$ViewBinder<T extends FollowLiveListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so an ID missing from source fails with an error naming the field
    // given here.
    view = finder.findRequiredView(source, R.id.rv_live_list, "field 'mLiveListRecyclerView'");
    target.mLiveListRecyclerView = finder.castView(view, R.id.rv_live_list, "field 'mLiveListRecyclerView'");
    view = finder.findRequiredView(source, R.id.spingView, "field 'mSpingView'");
    target.mSpingView = finder.castView(view, R.id.spingView, "field 'mSpingView'");
  }

  @Override public void unbind(T target) {
    target.mLiveListRecyclerView = null;
    target.mSpingView = null;
  }
}
