/*
 * Binds the three views that RelationFragment declares with @Bind: the ll_fans_no layout, the
 * relation list and the SpringView. findRequiredView throws if an id is missing from the inflated
 * layout, and castView converts each view to its field type. unbind sets all three fields back to
 * null so the fragment drops its view references.
 */
package com.valrino.live.module.user.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.valrino.live.R;
import com.valrino.live.widgets.springview.SpringView;

public class RelationFragment$$ViewBinder<T extends RelationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_fans_no, "field 'llFansNo'");
    target.llFansNo = finder.castView(view, R.id.ll_fans_no, "field 'llFansNo'");
    view = finder.findRequiredView(source, R.id.rv_relation_list, "field 'mRelationRecyclerView'");
    target.mRelationRecyclerView = finder.castView(view, R.id.rv_relation_list, "field 'mRelationRecyclerView'");
    view = finder.findRequiredView(source, R.id.spring_view, "field 'mSpringView'");
    target.mSpringView = finder.castView(view, R.id.spring_view, "field 'mSpringView'");
  }

  @Override public void unbind(T target) {
    target.llFansNo = null;
    target.mRelationRecyclerView = null;
    target.mSpringView = null;
  }
}
