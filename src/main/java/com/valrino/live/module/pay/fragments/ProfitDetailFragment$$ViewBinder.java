/*
 * Wires ProfitDetailFragment's bound fields to views from an inflated layout and clears them
 * again. bind looks up each required id in source, casts the view to the field's type and stores
 * it on target. The record button and the confirm text also get click listeners that forward to
 * target.onClick, which switches on the view id. unbind nulls the same eleven fields, so it
 * follows bind and leaves the target holding no view references.
 */
package com.valrino.live.module.pay.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;

public class ProfitDetailFragment$$ViewBinder<T extends ProfitDetailFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so every listed view must exist in the layout before bind is called.
    target.mIvProfitState = finder.castView((View) finder.findRequiredView(source, R.id.iv_profit_state, "field 'mIvProfitState'"), R.id.iv_profit_state, "field 'mIvProfitState'");
    target.mTvProfitState = finder.castView((View) finder.findRequiredView(source, R.id.tv_profit_state, "field 'mTvProfitState'"), R.id.tv_profit_state, "field 'mTvProfitState'");
    target.mLlProfitConduct = finder.castView((View) finder.findRequiredView(source, R.id.ll_profit_conduct, "field 'mLlProfitConduct'"), R.id.ll_profit_conduct, "field 'mLlProfitConduct'");
    target.mLlProfitArrival = finder.castView((View) finder.findRequiredView(source, R.id.ll_profit_arrival, "field 'mLlProfitArrival'"), R.id.ll_profit_arrival, "field 'mLlProfitArrival'");
    target.mLlProfitSuccess = finder.castView((View) finder.findRequiredView(source, R.id.ll_profit_success, "field 'mLlProfitSuccess'"), R.id.ll_profit_success, "field 'mLlProfitSuccess'");
    target.mTvProfitMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_profit_money, "field 'mTvProfitMoney'"), R.id.tv_profit_money, "field 'mTvProfitMoney'");
    target.mTvProfitBank = finder.castView((View) finder.findRequiredView(source, R.id.tv_profit_bank, "field 'mTvProfitBank'"), R.id.tv_profit_bank, "field 'mTvProfitBank'");
    target.mTvProfitName = finder.castView((View) finder.findRequiredView(source, R.id.tv_profit_name, "field 'mTvProfitName'"), R.id.tv_profit_name, "field 'mTvProfitName'");
    target.mTvProfitNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_profit_number, "field 'mTvProfitNumber'"), R.id.tv_profit_number, "field 'mTvProfitNumber'");
    // The view is kept in a local because it is used twice: once to set the field and once to
    // attach the click listener.
    view = (View) finder.findRequiredView(source, R.id.btn_profit_record, "field 'mBtnProfitRecord' and method 'onClick'");
    target.mBtnProfitRecord = finder.castView(view, R.id.btn_profit_record, "field 'mBtnProfitRecord'");
    // DebouncingOnClickListener filters clicks that arrive in quick succession before passing one
    // on to doClick, so a burst of taps does not run onClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick (p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_profit_confirm, "field 'mTvProfitConfirm' and method 'onClick'");
    target.mTvProfitConfirm = finder.castView(view, R.id.tv_profit_confirm, "field 'mTvProfitConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick (p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the fragment outlive its view without keeping the old views alive;
    // any field access after unbind sees null.
    target.mIvProfitState = null;
    target.mTvProfitState = null;
    target.mLlProfitConduct = null;
    target.mLlProfitArrival = null;
    target.mLlProfitSuccess = null;
    target.mTvProfitMoney = null;
    target.mTvProfitBank = null;
    target.mTvProfitName = null;
    target.mTvProfitNumber = null;
    target.mBtnProfitRecord = null;
    target.mTvProfitConfirm = null;
  }
}
