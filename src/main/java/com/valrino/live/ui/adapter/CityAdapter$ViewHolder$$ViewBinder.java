/*
 * Fills the province text and the clickable row container of a CityAdapter holder from an inflated
 * row. Each lookup fails with an error naming its field if the id is missing, and unbind sets both
 * fields back to null.
 */
package com.valrino.live.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class CityAdapter$ViewHolder$$ViewBinder<T extends CityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'");
    target.tvProvince = finder.castView(view, R.id.tv_province, "field 'tvProvince'");
    view = finder.findRequiredView(source, R.id.rl_city_item, "field 'rlCityItem'");
    target.rlCityItem = finder.castView(view, R.id.rl_city_item, "field 'rlCityItem'");
  }

  @Override
  public void unbind(T target) {
    target.tvProvince = null;
    target.rlCityItem = null;
  }
}
