/*
 * Connects ApplyFragment's view fields to the inflated layout and routes three clickable views to
 * its onClick. bind looks up each view by id from the source, casts it to the field's declared
 * type and stores it on the target. unbind clears the same twenty fields so the fragment drops its
 * view references. bind must run before any of these fields are read.
 */
package com.valrino.live.module.pay.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;

/**
 * Generic over T, so a subclass of ApplyFragment can be bound through this code; only fields
 * declared on ApplyFragment are touched.
 */
public class ApplyFragment$$ViewBinder<T extends ApplyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for the three views that need both a field and a click listener, so each of them is
    // looked up once, then cast and wired.
    View view;
    // findRequiredView throws, naming the quoted field description, when the id is absent from the
    // source layout, so a layout missing any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.ll_profit_add, "field 'llProfitAdd' and method 'onClick'");
    target.llProfitAdd = finder.castView(view, R.id.ll_profit_add, "field 'llProfitAdd'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap calls onClick once. All three listeners forward to the same onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a listener are looked up and cast in one expression. castView throws if the
    // view is not an instance of the field's type, such as ButtonTimer for mBtnProfitCode.
    target.llProfitNo = finder.castView(finder.findRequiredView(source, R.id.ll_profit_no, "field 'llProfitNo'"), R.id.ll_profit_no, "field 'llProfitNo'");
    target.tvRechargeMoney = finder.castView(finder.findRequiredView(source, R.id.tv_recharge_money, "field 'tvRechargeMoney'"), R.id.tv_recharge_money, "field 'tvRechargeMoney'");
    target.tvProfitCard = finder.castView(finder.findRequiredView(source, R.id.tv_profit_card, "field 'tvProfitCard'"), R.id.tv_profit_card, "field 'tvProfitCard'");
    target.tvProfitTake = finder.castView(finder.findRequiredView(source, R.id.tv_profit_take, "field 'tvProfitTake'"), R.id.tv_profit_take, "field 'tvProfitTake'");
    target.llProfitYes = finder.castView(finder.findRequiredView(source, R.id.ll_profit_yes, "field 'llProfitYes'"), R.id.ll_profit_yes, "field 'llProfitYes'");
    view = finder.findRequiredView(source, R.id.ll_profit_sumbit, "field 'llProfitSumbit' and method 'onClick'");
    target.llProfitSumbit = finder.castView(view, R.id.ll_profit_sumbit, "field 'llProfitSumbit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvProfitUnit = finder.castView(finder.findRequiredView(source, R.id.tv_profit_unit, "field 'mTvProfitUnit'"), R.id.tv_profit_unit, "field 'mTvProfitUnit'");
    target.mTvProfitRmb = finder.castView(finder.findRequiredView(source, R.id.tv_profit_rmb, "field 'mTvProfitRmb'"), R.id.tv_profit_rmb, "field 'mTvProfitRmb'");
    target.mTvProfitUnits = finder.castView(finder.findRequiredView(source, R.id.tv_profit_units, "field 'mTvProfitUnits'"), R.id.tv_profit_units, "field 'mTvProfitUnits'");
    target.mTvProfitTicket = finder.castView(finder.findRequiredView(source, R.id.tv_profit_ticket, "field 'mTvProfitTicket'"), R.id.tv_profit_ticket, "field 'mTvProfitTicket'");
    target.mTvProfitRmbs = finder.castView(finder.findRequiredView(source, R.id.tv_profit_rmbs, "field 'mTvProfitRmbs'"), R.id.tv_profit_rmbs, "field 'mTvProfitRmbs'");
    target.mTvProfitBank = finder.castView(finder.findRequiredView(source, R.id.tv_profit_bank, "field 'mTvProfitBank'"), R.id.tv_profit_bank, "field 'mTvProfitBank'");
    target.mTvProfitName = finder.castView(finder.findRequiredView(source, R.id.tv_profit_name, "field 'mTvProfitName'"), R.id.tv_profit_name, "field 'mTvProfitName'");
    target.mTvProfitCode = finder.castView(finder.findRequiredView(source, R.id.tv_profit_code, "field 'mTvProfitCode'"), R.id.tv_profit_code, "field 'mTvProfitCode'");
    target.mEtProfitUnit = finder.castView(finder.findRequiredView(source, R.id.et_profit_unit, "field 'mEtProfitUnit'"), R.id.et_profit_unit, "field 'mEtProfitUnit'");
    target.mEtProfitCode = finder.castView(finder.findRequiredView(source, R.id.et_profit_code, "field 'mEtProfitCode'"), R.id.et_profit_code, "field 'mEtProfitCode'");
    view = finder.findRequiredView(source, R.id.btn_profit_code, "field 'mBtnProfitCode' and method 'onClick'");
    target.mBtnProfitCode = finder.castView(view, R.id.btn_profit_code, "field 'mBtnProfitCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPhoneNumField = finder.castView(finder.findRequiredView(source, R.id.phone_num_edit, "field 'mPhoneNumField'"), R.id.phone_num_edit, "field 'mPhoneNumField'");
    target.mPhoneBindField = finder.castView(finder.findRequiredView(source, R.id.phone_bind_text, "field 'mPhoneBindField'"), R.id.phone_bind_text, "field 'mPhoneBindField'");
  }

  /**
   * Nulls each field that bind assigned. The click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.llProfitAdd = null;
    target.llProfitNo = null;
    target.tvRechargeMoney = null;
    target.tvProfitCard = null;
    target.tvProfitTake = null;
    target.llProfitYes = null;
    target.llProfitSumbit = null;
    target.mTvProfitUnit = null;
    target.mTvProfitRmb = null;
    target.mTvProfitUnits = null;
    target.mTvProfitTicket = null;
    target.mTvProfitRmbs = null;
    target.mTvProfitBank = null;
    target.mTvProfitName = null;
    target.mTvProfitCode = null;
    target.mEtProfitUnit = null;
    target.mEtProfitCode = null;
    target.mBtnProfitCode = null;
    target.mPhoneNumField = null;
    target.mPhoneBindField = null;
  }
}
