/*
 * Looks up the conversation RecyclerView by id and stores it in VCMsgFragment.mListView, failing
 * during bind if the layout lacks it. unbind clears that field again.
 */
package com.valrino.live.module.videochat.main;

import android.view.View;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class VCMsgFragment$$ViewBinder<T extends VCMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_conversation, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.rv_conversation, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
