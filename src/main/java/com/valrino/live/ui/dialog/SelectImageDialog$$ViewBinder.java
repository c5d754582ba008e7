/*
 * ButterKnife binder that fills SelectImageDialog's three button fields from an inflated view and
 * clears them again. findRequiredView throws if an id is missing, naming the field in its message,
 * and castView fails the same way on a type mismatch.
 */
package com.valrino.live.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrino.live.R;

public class SelectImageDialog$$ViewBinder<T extends SelectImageDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_select_camera, "field 'mSelectCameraButton'");
    target.mSelectCameraButton = finder.castView(view, R.id.tv_select_camera, "field 'mSelectCameraButton'");
    view = finder.findRequiredView(source, R.id.tv_select_photo, "field 'mSelectPhotoButton'");
    target.mSelectPhotoButton = finder.castView(view, R.id.tv_select_photo, "field 'mSelectPhotoButton'");
    view = finder.findRequiredView(source, R.id.tv_select_cancel, "field 'mSelectCancelButton'");
    target.mSelectCancelButton = finder.castView(view, R.id.tv_select_cancel, "field 'mSelectCancelButton'");
  }

  /**
   * Only the field references are cleared; any listeners set on the views stay with those views.
   */
  @Override public void unbind(T target) {
    target.mSelectCameraButton = null;
    target.mSelectPhotoButton = null;
    target.mSelectCancelButton = null;
  }
}
