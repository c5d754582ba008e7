package com.valrino.live.module.imge;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.valrino.live.R;

/**
 * Binds the preview fragment's image view and check box from a layout source, and clears them
 * again on unbind.
 */
public class ImagePreviewFragment$$ViewBinder<T extends com.valrino.live.module.imge.ImagePreviewFragment>
        implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and puts the quoted field name in the error
    // message.
    view = finder.findRequiredView(source, R.id.iv_preview, "field 'mImgPreview'");
    target.mImgPreview = finder.castView(view, R.id.iv_preview, "field 'mImgPreview'");
    view = finder.findRequiredView(source, R.id.cb_preview, "field 'mCheckPreview'");
    target.mCheckPreview = finder.castView(view, R.id.cb_preview, "field 'mCheckPreview'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fragment must not touch these views, because both fields become null.
    target.mImgPreview = null;
    target.mCheckPreview = null;
  }
}
