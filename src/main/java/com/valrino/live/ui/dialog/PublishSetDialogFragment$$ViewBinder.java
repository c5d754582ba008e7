/*
 * Looks up each of the eight views of the publish settings dialog in the inflated source view and
 * stores them in the matching package-visible fields of the fragment, then clears those fields
 * again on unbind. bind has to run before the fragment reads any of these fields.
 */
package com.valrino.live.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class PublishSetDialogFragment$$ViewBinder<T extends PublishSetDialogFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from the source
   * layout, so a layout without one of these ids breaks binding instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_publish_lines, "field 'vPublishLines'");
    // vPublishLines is declared as a plain View and needs no cast; every other view goes through
    // castView to match its declared field type.
    target.vPublishLines = view;
    view = finder.findRequiredView(source, R.id.ll_publish_set, "field 'llPublishSet'");
    target.llPublishSet = finder.castView(view, R.id.ll_publish_set, "field 'llPublishSet'");
    view = finder.findRequiredView(source, R.id.ll_publish_confirm, "field 'llPublishConfirm'");
    target.llPublishConfirm = finder.castView(view, R.id.ll_publish_confirm, "field 'llPublishConfirm'");
    view = finder.findRequiredView(source, R.id.rl_dialog_close, "field 'rlDialogClose'");
    target.rlDialogClose = finder.castView(view, R.id.rl_dialog_close, "field 'rlDialogClose'");
    view = finder.findRequiredView(source, R.id.rl_dialog_closes, "field 'rlDialogCloses'");
    target.rlDialogCloses = finder.castView(view, R.id.rl_dialog_closes, "field 'rlDialogCloses'");
    view = finder.findRequiredView(source, R.id.tv_dialog_roomnum, "field 'mTvDialogRoomnum'");
    target.mTvDialogRoomnum = finder.castView(view, R.id.tv_dialog_roomnum, "field 'mTvDialogRoomnum'");
    view = finder.findRequiredView(source, R.id.et_dialog_password, "field 'mEtDialogPassword'");
    target.mEtDialogPassword = finder.castView(view, R.id.et_dialog_password, "field 'mEtDialogPassword'");
    view = finder.findRequiredView(source, R.id.tv_dialog_price, "field 'mTvDialogPrice'");
    target.mTvDialogPrice = finder.castView(view, R.id.tv_dialog_price, "field 'mTvDialogPrice'");
  }

  /**
   * Nulls every field that bind sets; a field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.vPublishLines = null;
    target.llPublishSet = null;
    target.llPublishConfirm = null;
    target.rlDialogClose = null;
    target.rlDialogCloses = null;
    target.mTvDialogRoomnum = null;
    target.mEtDialogPassword = null;
    target.mTvDialogPrice = null;
  }
}
