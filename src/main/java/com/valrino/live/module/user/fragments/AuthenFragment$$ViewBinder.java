/*
 * Connects an AuthenFragment to the views of its inflated layout. bind looks up each required view
 * by resource id in source, casts it to the type of the matching field and stores it on the
 * target. For the six ids that are also clickable, it attaches a debouncing listener that forwards
 * to the target's single onClick(View). unbind clears the same eighteen fields, so it must stay in
 * step with bind whenever a field is added or removed.
 */
package com.valrino.live.module.user.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;

/**
 * The type parameter lets this binder fill AuthenFragment or any subclass, because it only touches
 * fields declared on AuthenFragment.
 */
public class AuthenFragment$$ViewBinder<T extends AuthenFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so after a clickable view is cast and assigned,
        // the same reference is the one that receives its listener.
        View view;
        // findRequiredView throws if the id is absent from source, and the quoted description
        // names the field in that error. A layout missing any of these ids therefore fails here
        // rather than later with a null field.
        view = finder.findRequiredView(source, R.id.tv_anchor_name, "field 'mTvAnchorName'");
        // castView checks that the found view fits the field's declared type, for example
        // ButtonTimer for mGetCodeButton, and reports a mismatch with the same description.
        target.mTvAnchorName = finder.castView(view, R.id.tv_anchor_name, "field 'mTvAnchorName'");
        view = finder.findRequiredView(source, R.id.tv_anchor_numbger, "field 'mTvAnchorNumbger'");
        target.mTvAnchorNumbger = finder.castView(view, R.id.tv_anchor_numbger, "field 'mTvAnchorNumbger'");
        view = finder.findRequiredView(source, R.id.tv_anchor_phome, "field 'mTvAnchorPhome'");
        target.mTvAnchorPhome = finder.castView(view, R.id.tv_anchor_phome, "field 'mTvAnchorPhome'");
        view = finder.findRequiredView(source, R.id.tv_anchor_phone_code, "field 'mTvAnchorPhoneCode'");
        target.mTvAnchorPhoneCode = finder.castView(view, R.id.tv_anchor_phone_code, "field 'mTvAnchorPhoneCode'");
        // The description names both the field and onClick because this one view feeds both.
        view = finder.findRequiredView(source, R.id.btn_featch_code, "field 'mGetCodeButton' and method 'onClick'");
        target.mGetCodeButton = finder.castView(view, R.id.btn_featch_code, "field 'mGetCodeButton'");
        // The debouncing listener ignores a second click that arrives before clicks are re-enabled
        // on the main thread. A quick double tap on the code button therefore does not request two
        // codes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable id lands in the same onClick, which tells them apart by
                // view.getId().
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_anchor_pic, "field 'mTvAnchorPic'");
        target.mTvAnchorPic = finder.castView(view, R.id.tv_anchor_pic, "field 'mTvAnchorPic'");
        view = finder.findRequiredView(source, R.id.iv_anchor_pic, "field 'mIvAnchorPic' and method 'onClick'");
        target.mIvAnchorPic = finder.castView(view, R.id.iv_anchor_pic, "field 'mIvAnchorPic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sample_pic, "field 'mTvSamplePic' and method 'onClick'");
        target.mTvSamplePic = finder.castView(view, R.id.tv_sample_pic, "field 'mTvSamplePic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_sample_pic, "field 'mLlSamplePic'");
        target.mLlSamplePic = finder.castView(view, R.id.ll_sample_pic, "field 'mLlSamplePic'");
        view = finder.findRequiredView(source, R.id.tv_anchor_authen, "field 'mTvAnchorAuthen'");
        target.mTvAnchorAuthen = finder.castView(view, R.id.tv_anchor_authen, "field 'mTvAnchorAuthen'");
        view = finder.findRequiredView(source, R.id.rl_authen_info, "field 'mRlAuthenInfo' and method 'onClick'");
        target.mRlAuthenInfo = finder.castView(view, R.id.rl_authen_info, "field 'mRlAuthenInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_anchor_name, "field 'mEtAnchorName'");
        target.mEtAnchorName = finder.castView(view, R.id.et_anchor_name, "field 'mEtAnchorName'");
        view = finder.findRequiredView(source, R.id.et_anchor_number, "field 'mEtAnchorNumber'");
        target.mEtAnchorNumber = finder.castView(view, R.id.et_anchor_number, "field 'mEtAnchorNumber'");
        // The id et_anchor_phone fills mPhoneNumField, which the fragment reads as the phone
        // number in its bind, code and submit branches.
        view = finder.findRequiredView(source, R.id.et_anchor_phone, "field 'mPhoneNumField'");
        target.mPhoneNumField = finder.castView(view, R.id.et_anchor_phone, "field 'mPhoneNumField'");
        view = finder.findRequiredView(source, R.id.et_anchor_code, "field 'mEtAnchorCode'");
        target.mEtAnchorCode = finder.castView(view, R.id.et_anchor_code, "field 'mEtAnchorCode'");
        view = finder.findRequiredView(source, R.id.ll_authen_pic, "field 'mLlAuthenPic'");
        target.mLlAuthenPic = finder.castView(view, R.id.ll_authen_pic, "field 'mLlAuthenPic'");
        // The phone bind text is the last clickable view wired up. Its click opens either the bind
        // page or the change-phone screen, depending on the phone field.
        view = finder.findRequiredView(source, R.id.phone_bind_text, "field 'mPhoneBindField' and method 'onClick'");
        target.mPhoneBindField = finder.castView(view, R.id.phone_bind_text, "field 'mPhoneBindField'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the field references are cleared; the listeners set in bind stay on the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.mTvAnchorName = null;
        target.mTvAnchorNumbger = null;
        target.mTvAnchorPhome = null;
        target.mTvAnchorPhoneCode = null;
        target.mGetCodeButton = null;
        target.mTvAnchorPic = null;
        target.mIvAnchorPic = null;
        target.mTvSamplePic = null;
        target.mLlSamplePic = null;
        target.mTvAnchorAuthen = null;
        target.mRlAuthenInfo = null;
        target.mBtnSubmit = null;
        target.mEtAnchorName = null;
        target.mEtAnchorNumber = null;
        target.mPhoneNumField = null;
        target.mEtAnchorCode = null;
        target.mLlAuthenPic = null;
        target.mPhoneBindField = null;
    }
}
