/*
 * Binds CallRecordFragment's views with ButterKnife: bind finds the required rv_call_record list
 * and sv_call_record SpringView in the source, casts each to its field type and stores them in
 * mListView and mSvCallRecord; unbind nulls both fields so the fragment no longer holds the views.
 */
package com.valrino.live.module.videochat.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.valrino.live.R;
import com.valrino.live.widgets.springview.SpringView;

public class CallRecordFragment$$ViewBinder<T extends CallRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_call_record, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.rv_call_record, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.sv_call_record, "field 'mSvCallRecord'");
    target.mSvCallRecord = finder.castView(view, R.id.sv_call_record, "field 'mSvCallRecord'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mSvCallRecord = null;
  }
}
