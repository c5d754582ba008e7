/*
 * Binds the seven view fields of RedMoneyAnchorFragment to views found by id in the given source,
 * and clears all of them on unbind. Each lookup goes through findRequiredView, so a missing id
 * fails binding with a message naming the field. castView then casts the view to the field's
 * declared type, so a widget of the wrong class also fails at bind time rather than later in the
 * fragment.
 */
package com.valrino.live.ui.fragment.live.red;

import android.view.View;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class RedMoneyAnchorFragment$$ViewBinder<T extends RedMoneyAnchorFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_red_eorr_messge, "field 'rlRedEorrMessge'");
    target.rlRedEorrMessge = finder.castView(view, R.id.rl_red_eorr_messge, "field 'rlRedEorrMessge'");
    view = finder.findRequiredView(source, R.id.mi_red_anchor_head, "field 'miRedAnchorHead'");
    target.miRedAnchorHead = finder.castView(view, R.id.mi_red_anchor_head, "field 'miRedAnchorHead'");
    view = finder.findRequiredView(source, R.id.tv_red_send_money, "field 'tvRedSendMoney'");
    target.tvRedSendMoney = finder.castView(view, R.id.tv_red_send_money, "field 'tvRedSendMoney'");
    view = finder.findRequiredView(source, R.id.tv_red_send_moneys, "field 'tvRedSendMoneys'");
    target.tvRedSendMoneys = finder.castView(view, R.id.tv_red_send_moneys, "field 'tvRedSendMoneys'");
    // bonus_coin_edit and bonus_send_button are the same ids that RedMoneyConcourseFragment's
    // binder uses, so both layouts share these widget ids.
    view = finder.findRequiredView(source, R.id.bonus_coin_edit, "field 'mCoinField'");
    target.mCoinField = finder.castView(view, R.id.bonus_coin_edit, "field 'mCoinField'");
    view = finder.findRequiredView(source, R.id.bonus_send_button, "field 'mSendBonusFiled'");
    target.mSendBonusFiled = finder.castView(view, R.id.bonus_send_button, "field 'mSendBonusFiled'");
    view = finder.findRequiredView(source, R.id.mi_red_achor_name, "field 'mAchorNameField'");
    target.mAchorNameField = finder.castView(view, R.id.mi_red_achor_name, "field 'mAchorNameField'");
  }

  /**
   * Nulls every field that bind set, so the fragment holds no references to the views it was bound
   * to.
   */
  @Override public void unbind(T target) {
    target.rlRedEorrMessge = null;
    target.miRedAnchorHead = null;
    target.tvRedSendMoney = null;
    target.tvRedSendMoneys = null;
    target.mCoinField = null;
    target.mSendBonusFiled = null;
    target.mAchorNameField = null;
  }
}
