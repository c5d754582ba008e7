/*
 * Connects SettingPasswordFragment to its layout. bind finds the submit button and both password
 * fields by id, stores them on the target, and sends button clicks to the target's onClick. unbind
 * sets the same three fields back to null.
 */
package com.valrino.live.module.account.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;

public class SettingPasswordFragment$$ViewBinder<T extends SettingPasswordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_pss_login, "field 'btnPssLogin' and method 'onClick'");
        target.btnPssLogin = finder.castView(view, R.id.btn_pss_login, "field 'btnPssLogin'");
        // DebouncingOnClickListener drops rapid repeat taps, so one press reaches onClick only
        // once and cannot start two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etPassOne = finder.castView(finder.findRequiredView(source, R.id.et_pass_one, "field 'etPassOne'"), R.id.et_pass_one, "field 'etPassOne'");
        target.etPassTwo = finder.castView(finder.findRequiredView(source, R.id.et_pass_two, "field 'etPassTwo'"), R.id.et_pass_two, "field 'etPassTwo'");
    }

    @Override
    public void unbind(T target) {
        target.btnPssLogin = null;
        target.etPassOne = null;
        target.etPassTwo = null;
    }
}
