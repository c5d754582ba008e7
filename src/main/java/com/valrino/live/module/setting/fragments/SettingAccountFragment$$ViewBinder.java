/*
 * Wires the account-security layout's views into a SettingAccountFragment's fields and detaches
 * them again. bind looks up each view by id in the source, casts it to the field's type and stores
 * it. Four of those views, the three bind buttons and the password row, also get a click listener
 * that forwards to the fragment's single onClick. unbind clears every field bind set, so the
 * fragment holds no references to views it no longer shows.
 */
package com.valrino.live.module.setting.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;

// Generated code from Butter Knife. Do not modify!
public class SettingAccountFragment$$ViewBinder<T extends com.valrino.live.module.setting.fragments.SettingAccountFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws an exception naming the field when the id is absent from source.
     * castView does the same when the view is not of the field's type. So a layout missing any of
     * these twelve ids, or holding one with the wrong type, cannot be bound.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.ivSetPhone = finder.castView((View) finder.findRequiredView(source, R.id.iv_set_phone, "field 'ivSetPhone'"), R.id.iv_set_phone, "field 'ivSetPhone'");
        target.ivSetQq = finder.castView((View) finder.findRequiredView(source, R.id.iv_set_qq, "field 'ivSetQq'"), R.id.iv_set_qq, "field 'ivSetQq'");
        target.ivSetWechat = finder.castView((View) finder.findRequiredView(source, R.id.iv_set_wechat, "field 'ivSetWechat'"), R.id.iv_set_wechat, "field 'ivSetWechat'");
        // The local view is reused for each clickable control, so the same looked-up instance
        // receives both the field assignment and the listener.
        view = (View) finder.findRequiredView(source, R.id.btn_bound_phone, "field 'mBtnBoundPhone' and method 'onClick'");
        target.mBtnBoundPhone = finder.castView(view, R.id.btn_bound_phone, "field 'mBtnBoundPhone'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap is not delivered twice. Every listener passes the tapped
        // view on, and onClick tells the four controls apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_bound_qq, "field 'mBtnBoundQq' and method 'onClick'");
        target.mBtnBoundQq = finder.castView(view, R.id.btn_bound_qq, "field 'mBtnBoundQq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_bound_wachet, "field 'mBtnBoundWachet' and method 'onClick'");
        target.mBtnBoundWachet = finder.castView(view, R.id.btn_bound_wachet, "field 'mBtnBoundWachet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_bound_password, "field 'mRlBoundPassword' and method 'onClick'");
        target.mRlBoundPassword = finder.castView(view, R.id.rl_bound_password, "field 'mRlBoundPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvBoundPassword = finder.castView((View) finder.findRequiredView(source, R.id.tv_bound_password, "field 'mTvBoundPassword'"), R.id.tv_bound_password, "field 'mTvBoundPassword'");
        target.mTopBar = finder.castView((View) finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'"), R.id.top_bar, "field 'mTopBar'");
        target.mRlBindQq = finder.castView((View) finder.findRequiredView(source, R.id.rl_bind_qq, "field 'mRlBindQq'"), R.id.rl_bind_qq, "field 'mRlBindQq'");
        target.mRlBindWechat = finder.castView((View) finder.findRequiredView(source, R.id.rl_bind_wechat, "field 'mRlBindWechat'"), R.id.rl_bind_wechat, "field 'mRlBindWechat'");
        target.mLlBindPass = finder.castView((View) finder.findRequiredView(source, R.id.ll_bind_pass, "field 'mLlBindPass'"), R.id.ll_bind_pass, "field 'mLlBindPass'");
    }

    /**
     * Clears exactly the twelve fields bind assigned; the click listeners set in bind are not
     * removed here, only the fragment's references are dropped.
     */
    @Override public void unbind(T target) {
        target.ivSetPhone = null;
        target.ivSetQq = null;
        target.ivSetWechat = null;
        target.mBtnBoundPhone = null;
        target.mBtnBoundQq = null;
        target.mBtnBoundWachet = null;
        target.mRlBoundPassword = null;
        target.mTvBoundPassword = null;
        target.mTopBar = null;
        target.mRlBindQq = null;
        target.mRlBindWechat = null;
        target.mLlBindPass = null;
    }
}
