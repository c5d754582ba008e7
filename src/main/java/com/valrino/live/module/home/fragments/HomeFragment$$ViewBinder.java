/*
 * Binds the home screen's views by ID. bind finds the tab strip, the two city layouts and the
 * pager in source, casts each one and stores it on the target's field. Every lookup is required,
 * so a missing ID fails with the field name given.
 */
package com.valrino.live.module.home.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.valrino.live.R;
import com.valrino.live.widgets.APSTSViewPager;
import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.rl_home_city, "field 'rlHomeCity'");
    target.rlHomeCity = finder.castView(view, R.id.rl_home_city, "field 'rlHomeCity'");
    view = finder.findRequiredView(source, R.id.rl_home_citys, "field 'rlHomeCitys'");
    target.rlHomeCitys = finder.castView(view, R.id.rl_home_citys, "field 'rlHomeCitys'");
    view = finder.findRequiredView(source, R.id.vp_main, "field 'vpMain'");
    target.vpMain = finder.castView(view, R.id.vp_main, "field 'vpMain'");
  }

  /**
   * Sets every bound field to null, so the target no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tabs = null;
    target.rlHomeCity = null;
    target.rlHomeCitys = null;
    target.vpMain = null;
  }
}
