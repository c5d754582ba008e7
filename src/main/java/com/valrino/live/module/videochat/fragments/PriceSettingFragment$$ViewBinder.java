/*
 * Connects the price-setting layout to a PriceSettingFragment. bind finds five views by id, casts
 * them into the fragment's fields and wires the submit button's click to onClick. unbind clears
 * those five fields. A missing or wrongly typed view makes binding fail with the description
 * string in the error.
 */
package com.valrino.live.module.videochat.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;

public class PriceSettingFragment$$ViewBinder<T extends PriceSettingFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_price_cur, "field 'mTxtPriceCur'");
        target.mTxtPriceCur = finder.castView(view, R.id.tv_price_cur, "field 'mTxtPriceCur'");
        view = finder.findRequiredView(source, R.id.tv_price_unit, "field 'mTxtPriceUnit'");
        target.mTxtPriceUnit = finder.castView(view, R.id.tv_price_unit, "field 'mTxtPriceUnit'");
        view = finder.findRequiredView(source, R.id.tv_price_min, "field 'mTxtPriceMin'");
        target.mTxtPriceMin = finder.castView(view, R.id.tv_price_min, "field 'mTxtPriceMin'");
        view = finder.findRequiredView(source, R.id.tv_price_max, "field 'mTxtPriceMax'");
        target.mTxtPriceMax = finder.castView(view, R.id.tv_price_max, "field 'mTxtPriceMax'");
        view = finder.findRequiredView(source, R.id.sb_price_setting, "field 'mSeekBar'");
        target.mSeekBar = finder.castView(view, R.id.sb_price_setting, "field 'mSeekBar'");
        // The submit button has no field. It is looked up only to attach a debounced listener, so
        // a quick double tap does not send the price twice.
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mTxtPriceCur = null;
        target.mTxtPriceUnit = null;
        target.mTxtPriceMin = null;
        target.mTxtPriceMax = null;
        target.mSeekBar = null;
    }
}
