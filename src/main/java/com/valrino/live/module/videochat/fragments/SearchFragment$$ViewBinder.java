/*
 * Butter Knife view binder that looks up the search box and the result list in the fragment's
 * layout and assigns them to the fragment's fields.
 */
package com.valrino.live.module.videochat.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call uses the field name in its error text when the id is absent from
     * the layout; castView then gives the view the field's type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_search, "field 'mEditSearch'");
        target.mEditSearch = finder.castView(view, R.id.et_search, "field 'mEditSearch'");
        view = finder.findRequiredView(source, R.id.rv_search, "field 'mSearchView'");
        target.mSearchView = finder.castView(view, R.id.rv_search, "field 'mSearchView'");
    }

    /**
     * Drops both view references when the binding is released.
     */
    @Override public void unbind(T target) {
        target.mEditSearch = null;
        target.mSearchView = null;
    }
}
