/*
 * Butter Knife binder that finds the required video_view in the source, casts it and stores it in
 * the fragment's mPlayerView field, while unbind clears that field again.
 */
package com.valrino.live.module.live.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.valrino.live.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

// Generated code from Butter Knife. Do not modify!
public class LiveRecordFragment$$ViewBinder<T extends com.valrino.live.module.live.fragments.LiveRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error Butter Knife raises when the view is
    // absent.
    view = finder.findRequiredView(source, R.id.video_view, "field 'mPlayerView'");
    target.mPlayerView = finder.castView(view, R.id.video_view, "field 'mPlayerView'");
  }

  @Override public void unbind(T target) {
    target.mPlayerView = null;
  }
}
