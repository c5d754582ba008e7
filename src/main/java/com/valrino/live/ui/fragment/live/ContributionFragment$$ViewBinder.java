/*
 * Binds ContributionFragment's list and pull-to-refresh fields to views found by id in the source,
 * and clears both on unbind.
 */
package com.valrino.live.ui.fragment.live;

import android.view.View;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class ContributionFragment$$ViewBinder<T extends ContributionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent from the source.
    view = finder.findRequiredView(source, R.id.rv_contribution_list, "field 'rvContributionList'");
    target.rvContributionList = finder.castView(view, R.id.rv_contribution_list, "field 'rvContributionList'");
    view = finder.findRequiredView(source, R.id.sv_con_spring, "field 'mSvConSpring'");
    target.mSvConSpring = finder.castView(view, R.id.sv_con_spring, "field 'mSvConSpring'");
  }

  @Override public void unbind(T target) {
    target.rvContributionList = null;
    target.mSvConSpring = null;
  }
}
