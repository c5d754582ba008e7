/*
 * Binds HostListFragment's views with ButterKnife: bind finds the required rv_vc_list RecyclerView
 * and layout_refresh EasyRefreshLayout in the source, casts each and stores them in mListView and
 * mLayoutRefresh; unbind nulls both fields so the fragment stops holding the views.
 */
package com.valrino.live.module.videochat.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.extra.lib.EasyRefreshLayout;
import com.valrino.live.R;

public class HostListFragment$$ViewBinder<T extends HostListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_vc_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.rv_vc_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'mLayoutRefresh'");
    target.mLayoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'mLayoutRefresh'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mLayoutRefresh = null;
  }
}
