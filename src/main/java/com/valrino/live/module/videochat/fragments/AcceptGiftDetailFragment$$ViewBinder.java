/*
 * Binds AcceptGiftDetailFragment's view with ButterKnife: bind looks up the required
 * rv_accept_gift view in the source, casts it and stores it in mGiftRecyclerView, and unbind
 * clears that field so the fragment drops its view reference.
 */
package com.valrino.live.module.videochat.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class AcceptGiftDetailFragment$$ViewBinder<T extends AcceptGiftDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_accept_gift, "field 'mGiftRecyclerView'");
    target.mGiftRecyclerView = finder.castView(view, R.id.rv_accept_gift, "field 'mGiftRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mGiftRecyclerView = null;
  }
}
