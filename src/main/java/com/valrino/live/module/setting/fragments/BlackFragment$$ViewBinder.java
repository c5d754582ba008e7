/*
 * Binds the list, empty-state layout and refresh layout of BlackFragment to their views in source
 * by id, and unbind clears the three fields again.
 */
package com.valrino.live.module.setting.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.valrino.live.R;

public class BlackFragment$$ViewBinder<T extends BlackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails, naming the field, if the id is absent from source.
    view = finder.findRequiredView(source, R.id.rv_black_list, "field 'rvBlackList'");
    target.rvBlackList = finder.castView(view, R.id.rv_black_list, "field 'rvBlackList'");
    view = finder.findRequiredView(source, R.id.ll_black_no, "field 'llBlackNo'");
    target.llBlackNo = finder.castView(view, R.id.ll_black_no, "field 'llBlackNo'");
    view = finder.findRequiredView(source, R.id.rl_black_recyclerview, "field 'rlBlackRecyclerview'");
    target.rlBlackRecyclerview = finder.castView(view, R.id.rl_black_recyclerview, "field 'rlBlackRecyclerview'");
  }

  @Override
  public void unbind(T target) {
    // After unbind each field is null, so none may be used until bind runs again.
    target.rvBlackList = null;
    target.llBlackNo = null;
    target.rlBlackRecyclerview = null;
  }
}
