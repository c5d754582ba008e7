/*
 * Connects VCHomeFragmentV2 to its layout. bind looks up the four host lists by id and stores them
 * in the fragment's fields. It then gives the four "more" labels debounced click listeners that
 * pass the clicked view to the fragment's onClick, which tells them apart by id. unbind clears
 * only the four list fields, so the click listeners stay on their views.
 */
package com.valrino.live.module.videochat.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;

public class VCHomeFragmentV2$$ViewBinder<T extends VCHomeFragmentV2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source lacks this id, and the quoted text names the field in that
    // error, so a layout missing any of these ids fails during bind.
    view = finder.findRequiredView(source, R.id.rv_home_recommend, "field 'mRecommendView'");
    target.mRecommendView = finder.castView(view, R.id.rv_home_recommend, "field 'mRecommendView'");
    view = finder.findRequiredView(source, R.id.rv_home_hot, "field 'mHotView'");
    target.mHotView = finder.castView(view, R.id.rv_home_hot, "field 'mHotView'");
    view = finder.findRequiredView(source, R.id.rv_home_near, "field 'mNearView'");
    target.mNearView = finder.castView(view, R.id.rv_home_near, "field 'mNearView'");
    view = finder.findRequiredView(source, R.id.rv_home_new, "field 'mNewView'");
    target.mNewView = finder.castView(view, R.id.rv_home_new, "field 'mNewView'");
    view = finder.findRequiredView(source, R.id.tv_home_recommend_more, "method 'onClick'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home_hot_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home_near_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home_new_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecommendView = null;
    target.mHotView = null;
    target.mNearView = null;
    target.mNewView = null;
  }
}
