/*
 * Binds the selected-anchor fragment's list by id into rvNewList on bind, and clears it on unbind.
 */
package com.valrino.live.module.home.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class SelectedListFragment$$ViewBinder<T extends SelectedListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_new_list, "field 'rvNewList'");
    target.rvNewList = finder.castView(view, R.id.rv_new_list, "field 'rvNewList'");
  }

  @Override public void unbind(T target) {
    target.rvNewList = null;
  }
}
