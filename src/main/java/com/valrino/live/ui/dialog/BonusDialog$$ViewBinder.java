/*
 * Copies views out of an inflated BonusDialog layout into the dialog's fourteen view fields, and
 * clears them again. bind looks up each resource id under source through the finder, which fails
 * with the quoted field description when a view is absent or of the wrong type. unbind sets the
 * same fields back to null. BonusDialog calls bind through ButterKnife.bind in onCreateDialog and
 * unbind through ButterKnife.unbind in onDestroyView, so the fields hold views only between those
 * two calls.
 */
package com.valrino.live.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class BonusDialog$$ViewBinder<T extends BonusDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines reuses the one local view: findRequiredView finds the id under source, then
   * castView converts it to the field's declared type, such as the FrameLayout of mBonusLayout0.
   * No click listeners are set here; BonusDialog attaches its own in setupViews.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close_imageview, "field 'mCloseButton'");
    target.mCloseButton = finder.castView(view, R.id.close_imageview, "field 'mCloseButton'");
    view = finder.findRequiredView(source, R.id.sender_name_text, "field 'mSenderNameField'");
    target.mSenderNameField = finder.castView(view, R.id.sender_name_text, "field 'mSenderNameField'");
    view = finder.findRequiredView(source, R.id.avatar_view, "field 'mAvatarView'");
    target.mAvatarView = finder.castView(view, R.id.avatar_view, "field 'mAvatarView'");
    view = finder.findRequiredView(source, R.id.fetch_result_tips, "field 'mResultTips'");
    target.mResultTips = finder.castView(view, R.id.fetch_result_tips, "field 'mResultTips'");
    view = finder.findRequiredView(source, R.id.layout_bonus_0, "field 'mBonusLayout0'");
    target.mBonusLayout0 = finder.castView(view, R.id.layout_bonus_0, "field 'mBonusLayout0'");
    view = finder.findRequiredView(source, R.id.layout_bonus_1, "field 'mBonusLayout1'");
    target.mBonusLayout1 = finder.castView(view, R.id.layout_bonus_1, "field 'mBonusLayout1'");
    view = finder.findRequiredView(source, R.id.layout_bonus_2, "field 'mBonusLayout2'");
    target.mBonusLayout2 = finder.castView(view, R.id.layout_bonus_2, "field 'mBonusLayout2'");
    view = finder.findRequiredView(source, R.id.get_coin_value, "field 'mCoinValueField'");
    target.mCoinValueField = finder.castView(view, R.id.get_coin_value, "field 'mCoinValueField'");
    view = finder.findRequiredView(source, R.id.show_bonus_layout, "field 'mResultLayout'");
    target.mResultLayout = finder.castView(view, R.id.show_bonus_layout, "field 'mResultLayout'");
    view = finder.findRequiredView(source, R.id.show_bonus_list_layout, "field 'mListLayout'");
    target.mListLayout = finder.castView(view, R.id.show_bonus_list_layout, "field 'mListLayout'");
    view = finder.findRequiredView(source, R.id.bonus_open_button, "field 'mOpenButton'");
    target.mOpenButton = finder.castView(view, R.id.bonus_open_button, "field 'mOpenButton'");
    view = finder.findRequiredView(source, R.id.open_bonus_list, "field 'mOpenListButton'");
    target.mOpenListButton = finder.castView(view, R.id.open_bonus_list, "field 'mOpenListButton'");
    // mResultListView is cast to RecyclerView here, but BonusDialog gives it an adapter and a
    // layout manager only when the list is shown.
    view = finder.findRequiredView(source, R.id.bonus_list, "field 'mResultListView'");
    target.mResultListView = finder.castView(view, R.id.bonus_list, "field 'mResultListView'");
    view = finder.findRequiredView(source, R.id.bonus_list_tips, "field 'mListTipsText'");
    target.mListTipsText = finder.castView(view, R.id.bonus_list_tips, "field 'mListTipsText'");
  }

  /**
   * Clears every field bound above, so the fragment no longer references the destroyed view tree.
   * Any use of these fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.mCloseButton = null;
    target.mSenderNameField = null;
    target.mAvatarView = null;
    target.mResultTips = null;
    target.mBonusLayout0 = null;
    target.mBonusLayout1 = null;
    target.mBonusLayout2 = null;
    target.mCoinValueField = null;
    target.mResultLayout = null;
    target.mListLayout = null;
    target.mOpenButton = null;
    target.mOpenListButton = null;
    target.mResultListView = null;
    target.mListTipsText = null;
  }
}
