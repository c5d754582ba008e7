/*
 * Connects the views of FansHotFragment's layout to that fragment's fields and later lets them go.
 * bind looks up each view in the given source by resource id, casts it to the field's declared
 * type and stores it on the target. unbind sets the same fields, in the same order, back to null.
 * bind has to run once the layout exists and before the fragment reads any of these fields. After
 * unbind, every field is null again, so a field added to one method needs a matching line in the
 * other.
 */
package com.valrino.live.ui.fragment.live;

import android.view.View;

import butterknife.ButterKnife;

import com.valrino.live.R;

/**
 * The bound T is FansHotFragment or a subclass. The fields it fills are package-private and in the
 * same package, which is what lets this class assign them directly.
 */
public class FansHotFragment$$ViewBinder<T extends FansHotFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup; each value is read only by the castView call right
    // after it.
    View view;
    // findRequiredView fails with an error if the id is absent. The fields are assigned one by
    // one, so a failure part way leaves the earlier fields set and the later ones null.
    view = finder.findRequiredView(source, R.id.heat_segment_control, "field 'mHeatSegent'");
    // castView checks the found view against the field's type. Changing a widget type in the
    // layout without changing the field breaks here rather than later in the fragment.
    target.mHeatSegent = finder.castView(view, R.id.heat_segment_control, "field 'mHeatSegent'");
    view = finder.findRequiredView(source, R.id.rv_heat_list, "field 'mRecyclerList'");
    target.mRecyclerList = finder.castView(view, R.id.rv_heat_list, "field 'mRecyclerList'");
    view = finder.findRequiredView(source, R.id.sv_heat_spring, "field 'mSvHeat'");
    target.mSvHeat = finder.castView(view, R.id.sv_heat_spring, "field 'mSvHeat'");
    view = finder.findRequiredView(source, R.id.iv_heat_tips, "field 'mIvHeatTips'");
    target.mIvHeatTips = finder.castView(view, R.id.iv_heat_tips, "field 'mIvHeatTips'");
    view = finder.findRequiredView(source, R.id.rl_title_left, "field 'mRlBackLeft'");
    target.mRlBackLeft = finder.castView(view, R.id.rl_title_left, "field 'mRlBackLeft'");
    view = finder.findRequiredView(source, R.id.iv_page_bg, "field 'mIvPageBg'");
    target.mIvPageBg = finder.castView(view, R.id.iv_page_bg, "field 'mIvPageBg'");
    view = finder.findRequiredView(source, R.id.tv_title_center, "field 'mTvTitleCenter'");
    target.mTvTitleCenter = finder.castView(view, R.id.tv_title_center, "field 'mTvTitleCenter'");
    view = finder.findRequiredView(source, R.id.rl_page_all, "field 'mRlPageAll'");
    target.mRlPageAll = finder.castView(view, R.id.rl_page_all, "field 'mRlPageAll'");
    // From here down, views come in three groups of head, nickname, sex icon, score and container,
    // each matched by its suffix (Two, none/One, Three). The fragment's slot methods rely on each
    // suffix pointing at the same group.
    view = finder.findRequiredView(source, R.id.mi_heat_head_two, "field 'mMiHeatHeadTwo'");
    target.mMiHeatHeadTwo = finder.castView(view, R.id.mi_heat_head_two, "field 'mMiHeatHeadTwo'");
    view = finder.findRequiredView(source, R.id.rl_heat_head_two, "field 'mRlHeatHeadTwo'");
    target.mRlHeatHeadTwo = finder.castView(view, R.id.rl_heat_head_two, "field 'mRlHeatHeadTwo'");
    view = finder.findRequiredView(source, R.id.tv_heat_nickname_two, "field 'mTvHeatNicknameTwo'");
    target.mTvHeatNicknameTwo = finder.castView(view, R.id.tv_heat_nickname_two, "field 'mTvHeatNicknameTwo'");
    view = finder.findRequiredView(source, R.id.iv_heat_sex_two, "field 'mIvHeatSexTwo'");
    target.mIvHeatSexTwo = finder.castView(view, R.id.iv_heat_sex_two, "field 'mIvHeatSexTwo'");
    view = finder.findRequiredView(source, R.id.ll_heat_two, "field 'mLlHeatTwo'");
    target.mLlHeatTwo = finder.castView(view, R.id.ll_heat_two, "field 'mLlHeatTwo'");
    view = finder.findRequiredView(source, R.id.tv_heat_coulumn_two, "field 'mTvHeatCoulumnTwo'");
    target.mTvHeatCoulumnTwo = finder.castView(view, R.id.tv_heat_coulumn_two, "field 'mTvHeatCoulumnTwo'");
    view = finder.findRequiredView(source, R.id.tv_heat_two, "field 'mTvHeatTwo'");
    target.mTvHeatTwo = finder.castView(view, R.id.tv_heat_two, "field 'mTvHeatTwo'");
    view = finder.findRequiredView(source, R.id.rl_heat_two, "field 'mRlHeatTwo'");
    target.mRlHeatTwo = finder.castView(view, R.id.rl_heat_two, "field 'mRlHeatTwo'");
    view = finder.findRequiredView(source, R.id.mi_heat_head, "field 'mMiHeatHead'");
    target.mMiHeatHead = finder.castView(view, R.id.mi_heat_head, "field 'mMiHeatHead'");
    view = finder.findRequiredView(source, R.id.rl_heat_head, "field 'mRlHeatHead'");
    target.mRlHeatHead = finder.castView(view, R.id.rl_heat_head, "field 'mRlHeatHead'");
    view = finder.findRequiredView(source, R.id.tv_heat_nickname, "field 'mTvHeatNickname'");
    target.mTvHeatNickname = finder.castView(view, R.id.tv_heat_nickname, "field 'mTvHeatNickname'");
    view = finder.findRequiredView(source, R.id.iv_heat_sex_one, "field 'mIvHeatSexOne'");
    target.mIvHeatSexOne = finder.castView(view, R.id.iv_heat_sex_one, "field 'mIvHeatSexOne'");
    view = finder.findRequiredView(source, R.id.ll_heat_one, "field 'mLlHeatOne'");
    target.mLlHeatOne = finder.castView(view, R.id.ll_heat_one, "field 'mLlHeatOne'");
    view = finder.findRequiredView(source, R.id.tv_heat_coulumn_one, "field 'mTvHeatCoulumnOne'");
    target.mTvHeatCoulumnOne = finder.castView(view, R.id.tv_heat_coulumn_one, "field 'mTvHeatCoulumnOne'");
    view = finder.findRequiredView(source, R.id.tv_heat_one, "field 'mTvHeatOne'");
    target.mTvHeatOne = finder.castView(view, R.id.tv_heat_one, "field 'mTvHeatOne'");
    view = finder.findRequiredView(source, R.id.rl_heat_one, "field 'mRlHeatOne'");
    target.mRlHeatOne = finder.castView(view, R.id.rl_heat_one, "field 'mRlHeatOne'");
    view = finder.findRequiredView(source, R.id.mi_heat_head_three, "field 'mMiHeatHeadThree'");
    target.mMiHeatHeadThree = finder.castView(view, R.id.mi_heat_head_three, "field 'mMiHeatHeadThree'");
    view = finder.findRequiredView(source, R.id.iv_heat_state_three, "field 'mIvHeatStateThree'");
    target.mIvHeatStateThree = finder.castView(view, R.id.iv_heat_state_three, "field 'mIvHeatStateThree'");
    view = finder.findRequiredView(source, R.id.rl_heat_head_three, "field 'mRlHeatHeadThree'");
    target.mRlHeatHeadThree = finder.castView(view, R.id.rl_heat_head_three, "field 'mRlHeatHeadThree'");
    view = finder.findRequiredView(source, R.id.tv_heat_nickname_three, "field 'mTvHeatNicknameThree'");
    target.mTvHeatNicknameThree = finder.castView(view, R.id.tv_heat_nickname_three, "field 'mTvHeatNicknameThree'");
    view = finder.findRequiredView(source, R.id.iv_heat_sex_three, "field 'mIvHeatSexThree'");
    target.mIvHeatSexThree = finder.castView(view, R.id.iv_heat_sex_three, "field 'mIvHeatSexThree'");
    view = finder.findRequiredView(source, R.id.ll_heat_three, "field 'mLlHeatThree'");
    target.mLlHeatThree = finder.castView(view, R.id.ll_heat_three, "field 'mLlHeatThree'");
    view = finder.findRequiredView(source, R.id.tv_heat_coulumn_three, "field 'mTvHeatCoulumnThree'");
    target.mTvHeatCoulumnThree = finder.castView(view, R.id.tv_heat_coulumn_three, "field 'mTvHeatCoulumnThree'");
    view = finder.findRequiredView(source, R.id.tv_heat_three, "field 'mTvHeatThree'");
    target.mTvHeatThree = finder.castView(view, R.id.tv_heat_three, "field 'mTvHeatThree'");
    view = finder.findRequiredView(source, R.id.rl_heat_three, "field 'mRlHeatThree'");
    target.mRlHeatThree = finder.castView(view, R.id.rl_heat_three, "field 'mRlHeatThree'");
    // The empty-list text is bound like the others even though it is normally hidden; the fragment
    // toggles its visibility on load errors.
    view = finder.findRequiredView(source, R.id.tv_empty_list, "field 'mTvEmptyList'");
    target.mTvEmptyList = finder.castView(view, R.id.tv_empty_list, "field 'mTvEmptyList'");
    // The state icons for slots two and one are looked up last. The fragment's slot methods need
    // them, so a layout lacking them fails here before the fragment uses them.
    view = finder.findRequiredView(source, R.id.iv_heat_state_two, "field 'mIvHeatStateTwo'");
    target.mIvHeatStateTwo = finder.castView(view, R.id.iv_heat_state_two, "field 'mIvHeatStateTwo'");
    view = finder.findRequiredView(source, R.id.iv_heat_state_one, "field 'mIvHeatStateOne'");
    target.mIvHeatStateOne = finder.castView(view, R.id.iv_heat_state_one, "field 'mIvHeatStateOne'");
  }

  /**
   * unbind drops every view reference held by the target. Code that reads these fields after it
   * runs gets null, so any callback arriving after the view is gone must not touch them.
   */
  @Override
  public void unbind(T target) {
    // Nulling follows the same order as bind, which makes it easy to check that no field is
    // skipped.
    target.mHeatSegent = null;
    target.mRecyclerList = null;
    target.mSvHeat = null;
    target.mIvHeatTips = null;
    target.mRlBackLeft = null;
    target.mIvPageBg = null;
    target.mTvTitleCenter = null;
    target.mRlPageAll = null;
    target.mMiHeatHeadTwo = null;
    target.mRlHeatHeadTwo = null;
    target.mTvHeatNicknameTwo = null;
    target.mIvHeatSexTwo = null;
    target.mLlHeatTwo = null;
    target.mTvHeatCoulumnTwo = null;
    target.mTvHeatTwo = null;
    target.mRlHeatTwo = null;
    target.mMiHeatHead = null;
    target.mRlHeatHead = null;
    target.mTvHeatNickname = null;
    target.mIvHeatSexOne = null;
    target.mLlHeatOne = null;
    target.mTvHeatCoulumnOne = null;
    target.mTvHeatOne = null;
    target.mRlHeatOne = null;
    target.mMiHeatHeadThree = null;
    target.mIvHeatStateThree = null;
    target.mRlHeatHeadThree = null;
    target.mTvHeatNicknameThree = null;
    target.mIvHeatSexThree = null;
    target.mLlHeatThree = null;
    target.mTvHeatCoulumnThree = null;
    target.mTvHeatThree = null;
    target.mRlHeatThree = null;
    target.mTvEmptyList = null;
    target.mIvHeatStateTwo = null;
    target.mIvHeatStateOne = null;
  }
}
