/*
 * Hosts the image preview screen: newIntent puts a file path into the launch intent, and
 * getFirstFragment reads it back to build the preview fragment.
 */
package com.valrino.live.module.imge;

import android.content.Context;
import android.content.Intent;

import com.valrino.live.base.BaseCommonActivity;
import com.valrino.live.base.BaseFragment;

/**
 * ClassName ImagePreviewActivity
 * Description 图片预览
 */

public class ImagePreviewActivity extends BaseCommonActivity {

    public static Intent newIntent(Context context, String path) {

        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(ImagePreviewFragment.EXTRA_IMG_PREVIEW_PATH, path);
        return intent;
    }

    @Override
    protected BaseFragment getFirstFragment() {

        // The path travels under the fragment's own extra key, so both steps must keep using
        // EXTRA_IMG_PREVIEW_PATH.
        return ImagePreviewFragment.newInstance(getIntent().getStringExtra(ImagePreviewFragment.EXTRA_IMG_PREVIEW_PATH));
    }
}
