/*
 * Butter Knife view binder that assigns the fans RecyclerView from the layout to the fragment's
 * mFansView field.
 */
package com.valrino.live.module.videochat.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class VCRelationFragment$$ViewBinder<T extends VCRelationFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * The lookup is required, and its error text names mFansView if the id is absent.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_fans, "field 'mFansView'");
        target.mFansView = finder.castView(view, R.id.rv_fans, "field 'mFansView'");
    }

    /**
     * Releases the list view reference when unbinding.
     */
    @Override public void unbind(T target) {
        target.mFansView = null;
    }
}
