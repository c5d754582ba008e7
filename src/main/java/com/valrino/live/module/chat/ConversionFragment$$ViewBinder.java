/*
 * Binds ConversionFragment's conversation RecyclerView by id; findRequiredView throws when the
 * layout lacks that view. unbind clears the reference again.
 */
package com.valrino.live.module.chat;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class ConversionFragment$$ViewBinder<T extends ConversionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mCoversionRecyclerView = finder.castView(finder.findRequiredView(source, R.id.rv_conversion, "field 'mCoversionRecyclerView'"), R.id.rv_conversion, "field 'mCoversionRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mCoversionRecyclerView = null;
    }
}
