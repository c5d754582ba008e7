/*
 * Binds PayVipFragment's three text views to their layout ids and sends taps on the pay view to
 * the fragment's onClick, following ButterKnife's ViewBinder contract; unbind clears the fields.
 */
package com.valrino.live.module.user.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;

public class PayVipFragment$$ViewBinder<T extends PayVipFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_vip_money, "field 'mTvVipMoney'");
        target.mTvVipMoney = finder.castView(view, R.id.tv_vip_money, "field 'mTvVipMoney'");
        view = finder.findRequiredView(source, R.id.tv_vip_pay, "field 'mTvVipPay' and method 'onClick'");
        target.mTvVipPay = finder.castView(view, R.id.tv_vip_pay, "field 'mTvVipPay'");
        // onClick takes no view here because the fragment's handler has no parameter; the
        // debouncing listener drops a click that arrives before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_vip_name, "field 'mTvVipName'");
        target.mTvVipName = finder.castView(view, R.id.tv_vip_name, "field 'mTvVipName'");
    }

    @Override public void unbind(T target) {
        target.mTvVipMoney = null;
        target.mTvVipPay = null;
        target.mTvVipName = null;
    }
}
