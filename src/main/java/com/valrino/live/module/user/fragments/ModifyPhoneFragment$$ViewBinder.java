/*
 * Binds ModifyPhoneFragment's eight view fields to their layout ids and sends clicks from its
 * three buttons (fetch code, replace and verify) to the fragment's single onClick, following
 * ButterKnife's ViewBinder contract. bind must run before any field is used, and unbind sets every
 * field back to null.
 */
package com.valrino.live.module.user.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;

public class ModifyPhoneFragment$$ViewBinder<T extends ModifyPhoneFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when an id is absent, so the layout
        // must contain all eight ids; castView then casts to the field's declared type, a TextView
        // here.
        view = finder.findRequiredView(source, R.id.tv_relpace_phone_front, "field 'mTvRelpacePhoneFront'");
        target.mTvRelpacePhoneFront = finder.castView(view, R.id.tv_relpace_phone_front, "field 'mTvRelpacePhoneFront'");
        view = finder.findRequiredView(source, R.id.et_relpace_phone, "field 'mEtRelpacePhone'");
        target.mEtRelpacePhone = finder.castView(view, R.id.et_relpace_phone, "field 'mEtRelpacePhone'");
        view = finder.findRequiredView(source, R.id.tv_relpace_phone_after, "field 'mTvRelpacePhoneAfter'");
        target.mTvRelpacePhoneAfter = finder.castView(view, R.id.tv_relpace_phone_after, "field 'mTvRelpacePhoneAfter'");
        view = finder.findRequiredView(source, R.id.et_relpace_newphone, "field 'mEtRelpaceNewphone'");
        target.mEtRelpaceNewphone = finder.castView(view, R.id.et_relpace_newphone, "field 'mEtRelpaceNewphone'");
        view = finder.findRequiredView(source, R.id.et_relpace_code, "field 'mEtRelpaceCode'");
        target.mEtRelpaceCode = finder.castView(view, R.id.et_relpace_code, "field 'mEtRelpaceCode'");
        view = finder.findRequiredView(source, R.id.btn_featch_code, "field 'mGetCodeButton' and method 'onClick'");
        target.mGetCodeButton = finder.castView(view, R.id.btn_featch_code, "field 'mGetCodeButton'");
        // Each button gets its own DebouncingOnClickListener, which drops a click that arrives
        // before the previous one has been handled. All three pass the tapped view on, so onClick
        // can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_relpace, "field 'mBtnRelpace' and method 'onClick'");
        target.mBtnRelpace = finder.castView(view, R.id.btn_relpace, "field 'mBtnRelpace'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_phone_proving, "field 'mBtnPhoneProving' and method 'onClick'");
        target.mBtnPhoneProving = finder.castView(view, R.id.btn_phone_proving, "field 'mBtnPhoneProving'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears every reference set in bind, so the fragment keeps no views once it is unbound.
     */
    @Override public void unbind(T target) {
        target.mTvRelpacePhoneFront = null;
        target.mEtRelpacePhone = null;
        target.mTvRelpacePhoneAfter = null;
        target.mEtRelpaceNewphone = null;
        target.mEtRelpaceCode = null;
        target.mGetCodeButton = null;
        target.mBtnRelpace = null;
        target.mBtnPhoneProving = null;
    }
}
