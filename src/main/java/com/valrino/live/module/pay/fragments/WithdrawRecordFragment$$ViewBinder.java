/*
 * Binds WithdrawRecordFragment's list and its pull-to-refresh container from the layout in bind,
 * and nulls both in unbind. Each required id must exist in source, or the lookup fails with the
 * quoted field description; no click listeners are attached.
 */
package com.valrino.live.module.pay.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class WithdrawRecordFragment$$ViewBinder<T extends WithdrawRecordFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRvWithdrawRecord = finder.castView((View) finder.findRequiredView(source, R.id.rv_withdraw_record, "field 'mRvWithdrawRecord'"), R.id.rv_withdraw_record, "field 'mRvWithdrawRecord'");
    target.mSvWithdrawRecord = finder.castView((View) finder.findRequiredView(source, R.id.sv_withdraw_record, "field 'mSvWithdrawRecord'"), R.id.sv_withdraw_record, "field 'mSvWithdrawRecord'");
  }

  @Override
  public void unbind(T target) {
    target.mRvWithdrawRecord = null;
    target.mSvWithdrawRecord = null;
  }
}
