/*
 * Wires the profile screen's views into a ProfileFragment: each view id is looked up in the
 * source, cast to the declared field type and stored on the fragment. For twelve ids it also
 * installs a click listener that forwards to the fragment's single onClick(View). bind must run
 * after the layout exists and before the fragment reads any bound field. unbind later clears all
 * 28 stored fields so the fragment keeps no references into the old view tree.
 */
package com.valrino.live.module.user.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed on T extends ProfileFragment so a subclass can use the same binding; fields are written
 * directly, so they must stay non-private in ProfileFragment.
 */
public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required, so a missing id or a view of the wrong type stops binding with an
   * exception whose message carries the description string naming the field and method involved;
   * fields assigned before the failure stay set.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused holder for views that need both a field and a listener, so the same instance is cast
    // into the field and then given the click listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.mi_me_head, "field 'mMiMeHead' and method 'onClick'");
    // castView fails with the field name if the view at mi_me_head is not a CircleImageView, so
    // the layout must use that widget for the avatar.
    target.mMiMeHead = (CircleImageView) finder.castView(view, R.id.mi_me_head, "field 'mMiMeHead'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops a click that arrives right after one it has just
        // handled, so a fast double tap starts a page once. The clicked view is passed through,
        // and onClick switches on its id.
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Views with no click handler are looked up and cast in one expression; the id is given twice
    // because findRequiredView and castView each report it on failure.
    target.mTvMeNickname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_me_nickname, "field 'mTvMeNickname'"), R.id.tv_me_nickname, "field 'mTvMeNickname'");
    target.mIvMeSex = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_me_sex, "field 'mIvMeSex'"), R.id.iv_me_sex, "field 'mIvMeSex'");
    target.mTvMeId = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_me_id, "field 'mTvMeId'"), R.id.tv_me_id, "field 'mTvMeId'");
    view = (View) finder.findRequiredView(source, R.id.iv_me_edit, "field 'mIvMeEdit' and method 'onClick'");
    target.mIvMeEdit = (ImageView) finder.castView(view, R.id.iv_me_edit, "field 'mIvMeEdit'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    target.mRlMeTop = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_me_top, "field 'mRlMeTop'"), R.id.rl_me_top, "field 'mRlMeTop'");
    target.mTvMeFans = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_me_fans, "field 'mTvMeFans'"), R.id.tv_me_fans, "field 'mTvMeFans'");
    view = (View) finder.findRequiredView(source, R.id.ll_me_fans, "field 'mLlMeFans' and method 'onClick'");
    target.mLlMeFans = (LinearLayout) finder.castView(view, R.id.ll_me_fans, "field 'mLlMeFans'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    target.mTvMeFollow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_me_follow, "field 'mTvMeFollow'"), R.id.tv_me_follow, "field 'mTvMeFollow'");
    view = (View) finder.findRequiredView(source, R.id.ll_me_follow, "field 'mLlMeFollow' and method 'onClick'");
    target.mLlMeFollow = (LinearLayout) finder.castView(view, R.id.ll_me_follow, "field 'mLlMeFollow'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    target.mTvMeGifts = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_me_gifts, "field 'mTvMeGifts'"), R.id.tv_me_gifts, "field 'mTvMeGifts'");
    target.mTvMeSendgifts = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_me_sendgifts, "field 'mTvMeSendgifts'"), R.id.tv_me_sendgifts, "field 'mTvMeSendgifts'");
    target.mLlMeRelation = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_me_relation, "field 'mLlMeRelation'"), R.id.ll_me_relation, "field 'mLlMeRelation'");
    target.mIvDottedLine = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_dotted_line, "field 'mIvDottedLine'"), R.id.iv_dotted_line, "field 'mIvDottedLine'");
    view = (View) finder.findRequiredView(source, R.id.ll_me_balance, "field 'mLlMeBalance' and method 'onClick'");
    target.mLlMeBalance = (LinearLayout) finder.castView(view, R.id.ll_me_balance, "field 'mLlMeBalance'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ll_me_dm, "field 'mLlMeDm' and method 'onClick'");
    target.mLlMeDm = (LinearLayout) finder.castView(view, R.id.ll_me_dm, "field 'mLlMeDm'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    target.mRlMeTopInfo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_me_top_info, "field 'mRlMeTopInfo'"), R.id.rl_me_top_info, "field 'mRlMeTopInfo'");
    target.mIvMeEarnings = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_me_earnings, "field 'mIvMeEarnings'"), R.id.iv_me_earnings, "field 'mIvMeEarnings'");
    view = (View) finder.findRequiredView(source, R.id.rl_me_earnings, "field 'mRlMeEarnings' and method 'onClick'");
    target.mRlMeEarnings = (RelativeLayout) finder.castView(view, R.id.rl_me_earnings, "field 'mRlMeEarnings'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    target.mIvMeIssues = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_me_issues, "field 'mIvMeIssues'"), R.id.iv_me_issues, "field 'mIvMeIssues'");
    view = (View) finder.findRequiredView(source, R.id.rl_me_issues, "field 'mRlMeIssues' and method 'onClick'");
    target.mRlMeIssues = (RelativeLayout) finder.castView(view, R.id.rl_me_issues, "field 'mRlMeIssues'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    target.mIvMeChest = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_me_chest, "field 'mIvMeChest'"), R.id.iv_me_chest, "field 'mIvMeChest'");
    // The rl_me_box id fills the field named mRlMeChest, and the fragment's click switch matches
    // this same id.
    view = (View) finder.findRequiredView(source, R.id.rl_me_box, "field 'mRlMeChest' and method 'onClick'");
    target.mRlMeChest = (RelativeLayout) finder.castView(view, R.id.rl_me_box, "field 'mRlMeChest'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    target.mIvMeCertification = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_me_certification, "field 'mIvMeCertification'"), R.id.iv_me_certification, "field 'mIvMeCertification'");
    view = (View) finder.findRequiredView(source, R.id.rl_me_certification, "field 'mRlMeCertification' and method 'onClick'");
    target.mRlMeCertification = (RelativeLayout) finder.castView(view, R.id.rl_me_certification, "field 'mRlMeCertification'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    target.mLlMeCenter = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_me_center, "field 'mLlMeCenter'"), R.id.ll_me_center, "field 'mLlMeCenter'");
    target.mIvMeSet = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_me_set, "field 'mIvMeSet'"), R.id.iv_me_set, "field 'mIvMeSet'");
    view = (View) finder.findRequiredView(source, R.id.rl_me_set_up, "field 'mRlMeSetUp' and method 'onClick'");
    target.mRlMeSetUp = (RelativeLayout) finder.castView(view, R.id.rl_me_set_up, "field 'mRlMeSetUp'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // rl_me_vip gets only a listener and no field, so it is looked up with a method-only
    // description and is not touched by unbind.
    view = (View) finder.findRequiredView(source, R.id.rl_me_vip, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the 28 fields that bind assigned, in the same order; the click listeners
   * installed by bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    // Code that runs after this, such as an asynchronous image callback, sees null fields and has
    // to check before using them.
    target.mMiMeHead = null;
    target.mTvMeNickname = null;
    target.mIvMeSex = null;
    target.mTvMeId = null;
    target.mIvMeEdit = null;
    target.mRlMeTop = null;
    target.mTvMeFans = null;
    target.mLlMeFans = null;
    target.mTvMeFollow = null;
    target.mLlMeFollow = null;
    target.mTvMeGifts = null;
    target.mTvMeSendgifts = null;
    target.mLlMeRelation = null;
    target.mIvDottedLine = null;
    target.mLlMeBalance = null;
    target.mLlMeDm = null;
    target.mRlMeTopInfo = null;
    target.mIvMeEarnings = null;
    target.mRlMeEarnings = null;
    target.mIvMeIssues = null;
    target.mRlMeIssues = null;
    target.mIvMeChest = null;
    target.mRlMeChest = null;
    target.mIvMeCertification = null;
    target.mRlMeCertification = null;
    target.mLlMeCenter = null;
    target.mIvMeSet = null;
    target.mRlMeSetUp = null;
  }
}
