/*
 * Binds AddCardFragment's four view fields by resource id and routes clicks on the add row to the
 * fragment's onClick; unbind clears the same fields.
 */
package com.valrino.live.module.pay.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;
import com.valrino.live.widgets.BandCardEditText;

public class AddCardFragment$$ViewBinder<T extends AddCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so every id
    // here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.et_card_name, "field 'mEtCardName'");
    target.mEtCardName = finder.castView(view, R.id.et_card_name, "field 'mEtCardName'");
    view = finder.findRequiredView(source, R.id.et_card_number, "field 'mEtCardNumber'");
    target.mEtCardNumber = finder.castView(view, R.id.et_card_number, "field 'mEtCardNumber'");
    view = finder.findRequiredView(source, R.id.et_card_type, "field 'mEtCardType'");
    target.mEtCardType = finder.castView(view, R.id.et_card_type, "field 'mEtCardType'");
    view = finder.findRequiredView(source, R.id.ll_card_add, "field 'mLlCardAdd' and method 'onClick'");
    target.mLlCardAdd = finder.castView(view, R.id.ll_card_add, "field 'mLlCardAdd'");
    // A debouncing listener drops rapid repeat taps, so one burst of clicks calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields keeps the fragment from holding views after they are torn down.
    target.mEtCardName = null;
    target.mEtCardNumber = null;
    target.mEtCardType = null;
    target.mLlCardAdd = null;
  }
}
