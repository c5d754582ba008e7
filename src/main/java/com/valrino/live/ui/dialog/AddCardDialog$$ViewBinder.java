/*
 * Binds AddCardDialog's four view fields to the inflated layout. findRequiredView fails with the
 * quoted field description if an id is missing, and castView checks the view's type. The button's
 * listener forwards taps to target.onClick. unbind nulls the same fields, and it runs through
 * ButterKnife.unbind in the dialog's onDestroyView.
 */
package com.valrino.live.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;

public class AddCardDialog$$ViewBinder<T extends AddCardDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvDialogName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_name, "field 'mTvDialogName'"), R.id.tv_dialog_name, "field 'mTvDialogName'");
        target.mTvDialogNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_number, "field 'mTvDialogNumber'"), R.id.tv_dialog_number, "field 'mTvDialogNumber'");
        target.mTvDialogType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_type, "field 'mTvDialogType'"), R.id.tv_dialog_type, "field 'mTvDialogType'");
        View view = (View) finder.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onClick'");
        target.mBtn = (Button) finder.castView(view, R.id.btn, "field 'mBtn'");
        // DebouncingOnClickListener collapses rapid repeat taps, so a double tap does not post two
        // events.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvDialogName = null;
        target.mTvDialogNumber = null;
        target.mTvDialogType = null;
        target.mBtn = null;
    }
}
