/*
 * Binds the nearby-list fragment's views: bind looks up the grid list and the pull-to-refresh
 * container by id and stores them in the target's fields, and unbind sets both back to null.
 */
package com.valrino.live.module.home.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class NearLiveListFragment$$ViewBinder<T extends NearLiveListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_address_list, "field 'rvAddressList'");
    target.rvAddressList = finder.castView(view, R.id.rv_address_list, "field 'rvAddressList'");
    // The field name in the description string is the one reported if the id is not found.
    view = finder.findRequiredView(source, R.id.sv_city_list, "field 'mSpingView'");
    target.mSpingView = finder.castView(view, R.id.sv_city_list, "field 'mSpingView'");
  }

  @Override public void unbind(T target) {
    target.rvAddressList = null;
    target.mSpingView = null;
  }
}
