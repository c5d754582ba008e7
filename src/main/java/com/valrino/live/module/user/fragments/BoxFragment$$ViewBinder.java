/*
 * Connects BoxFragment's three view fields to the views in its layout and sends clicks on the
 * clear icon and the submit text to the fragment's onClick, following ButterKnife's ViewBinder
 * contract; unbind clears the same fields.
 */
package com.valrino.live.module.user.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;

public class BoxFragment$$ViewBinder<T extends BoxFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so every id
        // bound here must exist in the fragment's layout; castView then casts to the field's
        // declared type.
        view = finder.findRequiredView(source, R.id.et_kjava_url, "field 'mEtKjavaUrl'");
        target.mEtKjavaUrl = finder.castView(view, R.id.et_kjava_url, "field 'mEtKjavaUrl'");
        view = finder.findRequiredView(source, R.id.iv_kjava_clean, "field 'mIvKjavaClean' and method 'onClick'");
        target.mIvKjavaClean = finder.castView(view, R.id.iv_kjava_clean, "field 'mIvKjavaClean'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled; both listeners call the same onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_kjava_submit, "field 'mTvKjavaSubmit' and method 'onClick'");
        target.mTvKjavaSubmit = finder.castView(view, R.id.tv_kjava_submit, "field 'mTvKjavaSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mEtKjavaUrl = null;
        target.mIvKjavaClean = null;
        target.mTvKjavaSubmit = null;
    }
}
