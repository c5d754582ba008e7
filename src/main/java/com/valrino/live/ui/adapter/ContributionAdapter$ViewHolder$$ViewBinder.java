/*
 * Fills the ten view fields of a ContributionAdapter holder from an inflated ranking row and
 * clears them on unbind. bind looks up each id under source and casts the view to the field's
 * declared type before storing it. unbind sets every one of the ten fields to null, so the holder
 * holds no view references afterwards.
 */
package com.valrino.live.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class ContributionAdapter$ViewHolder$$ViewBinder<T extends ContributionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type fails the bind with an error that names the quoted
    // field, so the layout must contain all ten ids.
    view = finder.findRequiredView(source, R.id.iv_contribution_ranking, "field 'ivContributionRanking'");
    target.ivContributionRanking = finder.castView(view, R.id.iv_contribution_ranking, "field 'ivContributionRanking'");
    view = finder.findRequiredView(source, R.id.tv_contribution_ranking, "field 'tvContributionRanking'");
    target.tvContributionRanking = finder.castView(view, R.id.tv_contribution_ranking, "field 'tvContributionRanking'");
    view = finder.findRequiredView(source, R.id.tv_con_coin, "field 'mTvConCoin'");
    target.mTvConCoin = finder.castView(view, R.id.tv_con_coin, "field 'mTvConCoin'");
    view = finder.findRequiredView(source, R.id.rl_contribution_ranking, "field 'rlContributionRanking'");
    target.rlContributionRanking = finder.castView(view, R.id.rl_contribution_ranking, "field 'rlContributionRanking'");
    // The quoted text is the holder's field name, which can differ from the id, as mUserHead does
    // for live_user_head_icon.
    view = finder.findRequiredView(source, R.id.live_user_head_icon, "field 'mUserHead'");
    target.mUserHead = finder.castView(view, R.id.live_user_head_icon, "field 'mUserHead'");
    view = finder.findRequiredView(source, R.id.rl_contribution_pic, "field 'rlContributionPic'");
    target.rlContributionPic = finder.castView(view, R.id.rl_contribution_pic, "field 'rlContributionPic'");
    view = finder.findRequiredView(source, R.id.tv_black_name, "field 'tvBlackName'");
    target.tvBlackName = finder.castView(view, R.id.tv_black_name, "field 'tvBlackName'");
    view = finder.findRequiredView(source, R.id.tv_fans_follow, "field 'tvFansFollow'");
    target.tvFansFollow = finder.castView(view, R.id.tv_fans_follow, "field 'tvFansFollow'");
    view = finder.findRequiredView(source, R.id.rl_follow, "field 'mRlFollow'");
    target.mRlFollow = finder.castView(view, R.id.rl_follow, "field 'mRlFollow'");
    view = finder.findRequiredView(source, R.id.iv_con_sex, "field 'mIvSex'");
    target.mIvSex = finder.castView(view, R.id.iv_con_sex, "field 'mIvSex'");
  }

  @Override
  public void unbind(T target) {
    // The order here matches bind but does not matter, since each field is cleared on its own.
    target.ivContributionRanking = null;
    target.tvContributionRanking = null;
    target.mTvConCoin = null;
    target.rlContributionRanking = null;
    target.mUserHead = null;
    target.rlContributionPic = null;
    target.tvBlackName = null;
    target.tvFansFollow = null;
    target.mRlFollow = null;
    target.mIvSex = null;
  }
}
