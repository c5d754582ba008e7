/*
 * Looks up the settings screen's eleven views in the source and assigns them to a
 * SettingFragment's fields, then clears those fields on unbind. Unlike the account binder, it
 * attaches no listeners; SettingFragment registers its own click and toggle handlers in initViews.
 */
package com.valrino.live.module.setting.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.valrino.live.R;

// Generated code from Butter Knife. Do not modify!
public class SettingFragment$$ViewBinder<T extends com.valrino.live.module.setting.fragments.SettingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id, or a view of the wrong type, makes findRequiredView or castView throw with the
   * quoted field description. So the layout must contain all eleven ids, including the two
   * ToggleButtons.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tbSetReceive = finder.castView((View) finder.findRequiredView(source, R.id.tb_set_receive, "field 'tbSetReceive'"), R.id.tb_set_receive, "field 'tbSetReceive'");
    target.tbSetPush = finder.castView((View) finder.findRequiredView(source, R.id.tb_set_push, "field 'tbSetPush'"), R.id.tb_set_push, "field 'tbSetPush'");
    target.rlSetBlacklist = finder.castView((View) finder.findRequiredView(source, R.id.rl_set_blacklist, "field 'rlSetBlacklist'"), R.id.rl_set_blacklist, "field 'rlSetBlacklist'");
    target.rlSetCache = finder.castView((View) finder.findRequiredView(source, R.id.rl_set_cache, "field 'rlSetCache'"), R.id.rl_set_cache, "field 'rlSetCache'");
    target.rlSetReceive = finder.castView((View) finder.findRequiredView(source, R.id.rl_set_receive, "field 'rlSetReceive'"), R.id.rl_set_receive, "field 'rlSetReceive'");
    target.rlSetPush = finder.castView((View) finder.findRequiredView(source, R.id.rl_set_push, "field 'rlSetPush'"), R.id.rl_set_push, "field 'rlSetPush'");
    target.rlSetHelp = finder.castView((View) finder.findRequiredView(source, R.id.rl_set_help, "field 'rlSetHelp'"), R.id.rl_set_help, "field 'rlSetHelp'");
    target.rlSetAbout = finder.castView((View) finder.findRequiredView(source, R.id.rl_set_about, "field 'rlSetAbout'"), R.id.rl_set_about, "field 'rlSetAbout'");
    target.rlSetSafety = finder.castView((View) finder.findRequiredView(source, R.id.rl_set_safety, "field 'rlSetSafety'"), R.id.rl_set_safety, "field 'rlSetSafety'");
    target.rlSetExit = finder.castView((View) finder.findRequiredView(source, R.id.rl_set_exit, "field 'rlSetExit'"), R.id.rl_set_exit, "field 'rlSetExit'");
    target.tvSetCache = finder.castView((View) finder.findRequiredView(source, R.id.tv_set_cache, "field 'tvSetCache'"), R.id.tv_set_cache, "field 'tvSetCache'");
  }

  /**
   * Nulls each field bind set, in the same order, so the fragment drops its view references; the
   * listeners SettingFragment attached stay on the views.
   */
  @Override public void unbind(T target) {
    target.tbSetReceive = null;
    target.tbSetPush = null;
    target.rlSetBlacklist = null;
    target.rlSetCache = null;
    target.rlSetReceive = null;
    target.rlSetPush = null;
    target.rlSetHelp = null;
    target.rlSetAbout = null;
    target.rlSetSafety = null;
    target.rlSetExit = null;
    target.tvSetCache = null;
  }
}
