/*
 * Wires AnchorInfoDialog to its inflated layout. bind looks up each view by id, casts it to the
 * type of the dialog field it is stored in, and assigns it; the views for follow count, fans
 * count, follow row, direct message, anchor page and report also get a click listener that
 * forwards to the dialog's single onClick. unbind nulls every field that bind assigned, so the
 * dialog stops holding the view tree after it is destroyed.
 */
package com.valrino.live.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;

public class AnchorInfoDialog$$ViewBinder<T extends com.valrino.live.ui.dialog.AnchorInfoDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Called from ButterKnife.bind in the dialog's onCreateDialog, with source being the inflated
   * root view, so all eighteen fields are set before bindData reads them.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. Each listener is attached right after its lookup,
    // before the local is pointed at the next view.
    View view;
    // findRequiredView fails if the id is absent from the layout. The description string names the
    // field in that error, and castView uses it the same way when the view is not of the field's
    // type.
    view = finder.findRequiredView(source, R.id.tv_anchor_nickname, "field 'mTvAnchorNickname'");
    target.mTvAnchorNickname = finder.castView(view, R.id.tv_anchor_nickname, "field 'mTvAnchorNickname'");
    view = finder.findRequiredView(source, R.id.iv_anchor_sex, "field 'mIvAnchorSex'");
    target.mIvAnchorSex = finder.castView(view, R.id.iv_anchor_sex, "field 'mIvAnchorSex'");
    view = finder.findRequiredView(source, R.id.tv_anchor_id, "field 'mTvAnchorId'");
    target.mTvAnchorId = finder.castView(view, R.id.tv_anchor_id, "field 'mTvAnchorId'");
    view = finder.findRequiredView(source, R.id.iv_anchor_city, "field 'mIvAnchorCity'");
    target.mIvAnchorCity = finder.castView(view, R.id.iv_anchor_city, "field 'mIvAnchorCity'");
    view = finder.findRequiredView(source, R.id.tv_anchor_attestation, "field 'mTvAnchorAttestation'");
    target.mTvAnchorAttestation = finder.castView(view, R.id.tv_anchor_attestation, "field 'mTvAnchorAttestation'");
    view = finder.findRequiredView(source, R.id.tv_anchor_sign, "field 'mTvAnchorSign'");
    target.mTvAnchorSign = finder.castView(view, R.id.tv_anchor_sign, "field 'mTvAnchorSign'");
    view = finder.findRequiredView(source, R.id.tv_anchor_followcount, "field 'mTvAnchorFollowcount' and method 'onClick'");
    target.mTvAnchorFollowcount = finder.castView(view, R.id.tv_anchor_followcount, "field 'mTvAnchorFollowcount'");
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick. The final target
    // is captured, so every click reaches the same dialog instance.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_anchor_givecoin, "field 'mTvAnchorGivecoin'");
    target.mTvAnchorGivecoin = finder.castView(view, R.id.tv_anchor_givecoin, "field 'mTvAnchorGivecoin'");
    // The follow-count and fans-count views are wired to onClick, but the dialog's switch has no
    // case for them.
    view = finder.findRequiredView(source, R.id.tv_anchor_fanscount, "field 'mTvAnchorFanscount' and method 'onClick'");
    target.mTvAnchorFanscount = finder.castView(view, R.id.tv_anchor_fanscount, "field 'mTvAnchorFanscount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_anchor_getticket, "field 'mTvAnchorGetticket'");
    target.mTvAnchorGetticket = finder.castView(view, R.id.tv_anchor_getticket, "field 'mTvAnchorGetticket'");
    // The follow row's click starts a follow or unfollow request, depending on the member's
    // current flag.
    view = finder.findRequiredView(source, R.id.ll_anchor_follow, "field 'mLlAnchorFollow' and method 'onClick'");
    target.mLlAnchorFollow = finder.castView(view, R.id.ll_anchor_follow, "field 'mLlAnchorFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_anchor_dm, "field 'mLlAnchorDm' and method 'onClick'");
    target.mLlAnchorDm = finder.castView(view, R.id.ll_anchor_dm, "field 'mLlAnchorDm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout id rl_dialog_anchor_page is stored in the field named mLlDialogAnchorPage, and
    // the dialog's @Bind uses the same id.
    view = finder.findRequiredView(source, R.id.rl_dialog_anchor_page, "field 'mLlDialogAnchorPage' and method 'onClick'");
    target.mLlDialogAnchorPage = finder.castView(view, R.id.rl_dialog_anchor_page, "field 'mLlDialogAnchorPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_anchor_head, "field 'mCivAnchorHead'");
    target.mCivAnchorHead = finder.castView(view, R.id.civ_anchor_head, "field 'mCivAnchorHead'");
    view = finder.findRequiredView(source, R.id.civ_anchor_attestation, "field 'mCivAnchorAttestation'");
    target.mCivAnchorAttestation = finder.castView(view, R.id.civ_anchor_attestation, "field 'mCivAnchorAttestation'");
    view = finder.findRequiredView(source, R.id.iv_anchor_follow, "field 'mIvanchorFollow'");
    target.mIvanchorFollow = finder.castView(view, R.id.iv_anchor_follow, "field 'mIvanchorFollow'");
    view = finder.findRequiredView(source, R.id.tv_anchor_follow, "field 'mTvAnchorFollow'");
    target.mTvAnchorFollow = finder.castView(view, R.id.tv_anchor_follow, "field 'mTvAnchorFollow'");
    // The report row is the last view wired. Its click opens the report screen and dismisses the
    // dialog.
    view = finder.findRequiredView(source, R.id.ll_dialog_report, "field 'mLlReport' and method 'onClick'");
    target.mLlReport = finder.castView(view, R.id.ll_dialog_report, "field 'mLlReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Run through ButterKnife.unbind in onDestroyView, after pending requests are cancelled.
   * Listeners stay on the views, but the dialog no longer references them.
   */
  @Override
  public void unbind(T target) {
    target.mTvAnchorNickname = null;
    target.mIvAnchorSex = null;
    target.mTvAnchorId = null;
    target.mIvAnchorCity = null;
    target.mTvAnchorAttestation = null;
    target.mTvAnchorSign = null;
    target.mTvAnchorFollowcount = null;
    target.mTvAnchorGivecoin = null;
    target.mTvAnchorFanscount = null;
    target.mTvAnchorGetticket = null;
    target.mLlAnchorFollow = null;
    target.mLlAnchorDm = null;
    target.mLlDialogAnchorPage = null;
    target.mCivAnchorHead = null;
    target.mCivAnchorAttestation = null;
    target.mIvanchorFollow = null;
    target.mTvAnchorFollow = null;
    target.mLlReport = null;
  }
}
