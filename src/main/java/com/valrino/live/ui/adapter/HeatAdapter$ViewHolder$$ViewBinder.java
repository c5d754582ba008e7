/*
 * Fills the six view fields of a HeatAdapter holder from an inflated heat row. bind finds each id
 * under source, casts it to the field's type and stores it, and unbind nulls the same six fields.
 */
package com.valrino.live.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class HeatAdapter$ViewHolder$$ViewBinder<T extends HeatAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the row lacks an id or the view has another type, the bind fails with an error naming the
    // quoted field.
    view = finder.findRequiredView(source, R.id.tv_heat_ranking, "field 'mTvHeatRanking'");
    target.mTvHeatRanking = finder.castView(view, R.id.tv_heat_ranking, "field 'mTvHeatRanking'");
    view = finder.findRequiredView(source, R.id.mi_heat_item_head, "field 'mMiHeatItemHead'");
    target.mMiHeatItemHead = finder.castView(view, R.id.mi_heat_item_head, "field 'mMiHeatItemHead'");
    view = finder.findRequiredView(source, R.id.tv_heat_item_nickname, "field 'mTvHeatNickname'");
    target.mTvHeatNickname = finder.castView(view, R.id.tv_heat_item_nickname, "field 'mTvHeatNickname'");
    view = finder.findRequiredView(source, R.id.tv_heat_money, "field 'mTvHeatMoney'");
    target.mTvHeatMoney = finder.castView(view, R.id.tv_heat_money, "field 'mTvHeatMoney'");
    view = finder.findRequiredView(source, R.id.iv_heat_item_sex, "field 'mIvHeatItemSex'");
    target.mIvHeatItemSex = finder.castView(view, R.id.iv_heat_item_sex, "field 'mIvHeatItemSex'");
    view = finder.findRequiredView(source, R.id.ll_heat_item, "field 'mLlHeatItem'");
    target.mLlHeatItem = finder.castView(view, R.id.ll_heat_item, "field 'mLlHeatItem'");
  }

  @Override
  public void unbind(T target) {
    // After this the holder holds no view references, so it must be bound again before its fields
    // are used.
    target.mTvHeatRanking = null;
    target.mMiHeatItemHead = null;
    target.mTvHeatNickname = null;
    target.mTvHeatMoney = null;
    target.mIvHeatItemSex = null;
    target.mLlHeatItem = null;
  }
}
