/*
 * Copies the four views that RecordFragment's @Bind fields name from the inflated layout into that
 * fragment, and clears them again. bind looks up each id with findRequiredView, which throws when
 * the layout lacks it. castView then converts the view to the field's type, and the description
 * string only labels the error. unbind nulls the same four fields so the fragment stops
 * referencing the views.
 */
package com.valrino.live.module.user.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrino.live.R;
import com.valrino.live.widgets.springview.SpringView;

public class RecordFragment$$ViewBinder<T extends RecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_issued_no, "field 'llIssuedNo'");
    target.llIssuedNo = finder.castView(view, R.id.ll_issued_no, "field 'llIssuedNo'");
    view = finder.findRequiredView(source, R.id.rv_issued_list, "field 'rvIssuedList'");
    target.rvIssuedList = finder.castView(view, R.id.rv_issued_list, "field 'rvIssuedList'");
    view = finder.findRequiredView(source, R.id.tv_issued_num, "field 'mTvIssuedNum'");
    target.mTvIssuedNum = finder.castView(view, R.id.tv_issued_num, "field 'mTvIssuedNum'");
    view = finder.findRequiredView(source, R.id.sv_issued_spring, "field 'mSvIssuedSpring'");
    target.mSvIssuedSpring = finder.castView(view, R.id.sv_issued_spring, "field 'mSvIssuedSpring'");
  }

  @Override public void unbind(T target) {
    target.llIssuedNo = null;
    target.rvIssuedList = null;
    target.mTvIssuedNum = null;
    target.mSvIssuedSpring = null;
  }
}
