/*
 * Binds BalanceFragment's balance text and recharge text to their fields, and puts a debouncing
 * click listener on the recharge text that calls the no-argument onClick; unbind clears both
 * fields.
 */
package com.valrino.live.module.user.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;

public class BalanceFragment$$ViewBinder<T extends BalanceFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_my_balance, "field 'mTvMyBalance'");
        target.mTvMyBalance = finder.castView(view, R.id.tv_my_balance, "field 'mTvMyBalance'");
        view = finder.findRequiredView(source, R.id.tv_balance_recharge, "field 'mTvBalanceRecharge' and method 'onClick'");
        target.mTvBalanceRecharge = finder.castView(view, R.id.tv_balance_recharge, "field 'mTvBalanceRecharge'");
        // onClick() is called without the view because the target's handler takes no argument and
        // serves only this one id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvMyBalance = null;
        target.mTvBalanceRecharge = null;
    }
}
