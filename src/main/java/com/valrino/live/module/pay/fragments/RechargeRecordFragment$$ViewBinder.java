/*
 * Binds RechargeRecordFragment's list and its pull-to-refresh container from the layout in bind,
 * and nulls both in unbind. Each lookup requires the id to exist in source and otherwise fails
 * with the quoted field description; no click listeners are set.
 */
package com.valrino.live.module.pay.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class RechargeRecordFragment$$ViewBinder<T extends RechargeRecordFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRvRechargeRecord = finder.castView((View) finder.findRequiredView(source, R.id.rv_recharge_record, "field 'mRvRechargeRecord'"), R.id.rv_recharge_record, "field 'mRvRechargeRecord'");
    target.mSvRechargeRecord = finder.castView((View) finder.findRequiredView(source, R.id.sv_recharge_record, "field 'mSvRechargeRecord'"), R.id.sv_recharge_record, "field 'mSvRechargeRecord'");
  }

  @Override
  public void unbind(T target) {
    target.mRvRechargeRecord = null;
    target.mSvRechargeRecord = null;
  }
}
