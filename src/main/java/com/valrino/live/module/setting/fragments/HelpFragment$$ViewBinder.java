/*
 * Fills the seven row fields of HelpFragment from its layout and clears them again. bind finds
 * each row by id in source and casts it to the field's type, and unbind nulls all seven fields.
 */
package com.valrino.live.module.setting.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class HelpFragment$$ViewBinder<T extends HelpFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A row missing from the layout makes findRequiredView fail at bind time with the quoted field
    // name, so all seven ids must exist in the layout, rl_help_edit included.
    view = finder.findRequiredView(source, R.id.rl_help_qualification, "field 'rlHelpQualification'");
    target.rlHelpQualification = finder.castView(view, R.id.rl_help_qualification, "field 'rlHelpQualification'");
    view = finder.findRequiredView(source, R.id.rl_help_hot, "field 'rlHelpHot'");
    target.rlHelpHot = finder.castView(view, R.id.rl_help_hot, "field 'rlHelpHot'");
    view = finder.findRequiredView(source, R.id.rl_help_login_failed, "field 'rlHelpLoginFailed'");
    target.rlHelpLoginFailed = finder.castView(view, R.id.rl_help_login_failed, "field 'rlHelpLoginFailed'");
    view = finder.findRequiredView(source, R.id.rl_help_recharge, "field 'rlHelpRecharge'");
    target.rlHelpRecharge = finder.castView(view, R.id.rl_help_recharge, "field 'rlHelpRecharge'");
    view = finder.findRequiredView(source, R.id.rl_help_share, "field 'rlHelpShare'");
    target.rlHelpShare = finder.castView(view, R.id.rl_help_share, "field 'rlHelpShare'");
    view = finder.findRequiredView(source, R.id.rl_help_friends, "field 'rlHelpFriends'");
    target.rlHelpFriends = finder.castView(view, R.id.rl_help_friends, "field 'rlHelpFriends'");
    view = finder.findRequiredView(source, R.id.rl_help_edit, "field 'rlHelpEdit'");
    target.rlHelpEdit = finder.castView(view, R.id.rl_help_edit, "field 'rlHelpEdit'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields means the fragment no longer holds the rows once its view is gone.
    target.rlHelpQualification = null;
    target.rlHelpHot = null;
    target.rlHelpLoginFailed = null;
    target.rlHelpRecharge = null;
    target.rlHelpShare = null;
    target.rlHelpFriends = null;
    target.rlHelpEdit = null;
  }
}
