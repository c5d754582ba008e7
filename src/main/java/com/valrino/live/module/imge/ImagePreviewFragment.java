/*
 * Shows a local image scaled to the screen and lets the user send it back to the calling activity.
 * newInstance stores the path in the arguments, initArguments reads it into mImagePath, and
 * initViews builds the title bar and then calls loadImage, which needs both the path and the bound
 * views. loadImage decodes the file in two passes, first only for its size and then with a
 * power-of-two sample size, and applies screen scaling plus EXIF rotation in one matrix. The send
 * button returns the path and the check box state as an activity result.
 */
package com.valrino.live.module.imge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Bind;

import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.utils.common.ToastUtil;

import java.io.File;
import java.io.IOException;

/**
 * ClassName ImagePreviewFragment
 * Description 图片预览
 */

public class ImagePreviewFragment extends BaseTitleFragment {

    /**
     * Key shared by the activity's intent extra and the fragment's arguments.
     */
    public static final String EXTRA_IMG_PREVIEW_PATH = "extra_img_preview_path";

    @Bind(R.id.iv_preview)
    ImageView mImgPreview;
    @Bind(R.id.cb_preview)
    CheckBox mCheckPreview;

    private String mImagePath;

    public static ImagePreviewFragment newInstance(String path) {

        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_IMG_PREVIEW_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle arguments) {

        super.initArguments(arguments);
        // Without arguments, mImagePath stays null.
        if (null != arguments) {
            mImagePath = arguments.getString(EXTRA_IMG_PREVIEW_PATH);
        }
    }

    @Override
    protected int getContentLayoutId() {

        return R.layout.frg_image_preview;
    }

    @Override
    protected void initViews(View rootView) {

        super.initViews(rootView);
        // Sending returns RESULT_OK with the extras "path" and "isOri" (whether the original-size
        // box is checked) and then closes the hosting activity; the caller reads those two keys.
        setCenterTitle("图片预览", R.color.black)
                .setTitleBarBackground(R.color.white)
                .setRightButton("发送", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        intent.putExtra("path", mImagePath);
                        intent.putExtra("isOri", mCheckPreview.isChecked());
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                });
        loadImage();
    }

    private void loadImage() {

        if (!mImagePath.equals("")) {
            File mFile = new File(mImagePath);
            // A missing or zero-length file removes the fragment instead of showing an empty
            // preview.
            if (!mFile.exists() || mFile.length() <= 0) {
                popFragment();
                return;
            }
            // The check box label gets the file size appended, formatted by formatSize.
            mCheckPreview.setText(getResources().getString(R.string.chat_image_preview_ori) + "(" + formatSize(mFile.length()) + ")");
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth
            // and outHeight.
            Bitmap bitmap = BitmapFactory.decodeFile(mImagePath, opts);
            int srcWidth = opts.outWidth, srcHeight = opts.outHeight, destWidth, destHeight;
            // Landscape images fit the display width and portrait or square ones fit its height,
            // keeping the aspect ratio; for example, 4000x3000 on a 1080-wide display gives a
            // target of 1080x810.
            if (srcWidth > srcHeight) {
                destWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
                destHeight = (srcHeight * destWidth) / srcWidth;
            } else {
                destHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
                destWidth = (srcWidth * destHeight) / srcHeight;
            }
            int ratio = 1;
            // Continuing the example, the halves 2000x1500 both exceed 1080x810 at ratio 1, so
            // ratio becomes 2; at ratio 2 the height half is 750, which is not above 810, so the
            // loop stops at 2.
            if (srcHeight > destHeight || srcWidth > destWidth) {
                final int halfHeight = srcHeight / 2;
                final int halfWidth = srcWidth / 2;

                // grow the sample size by powers of two while both halves still exceed the target
                while ((halfHeight / ratio) > destHeight && (halfWidth / ratio) > destWidth) {
                    ratio *= 2;
                }
            }
            try {
                opts.inSampleSize = ratio;
                opts.inJustDecodeBounds = false;
                // These factors map the sampled size to the target; with ratio 2 they are
                // 1080/2000 and 810/1500, both 0.54.
                float picScaleX = ((float) destWidth) / (srcWidth / ratio);
                float picScaleY = ((float) destHeight) / (srcHeight / ratio);
                Matrix m = new Matrix();
                m.postScale(picScaleX, picScaleY);
                // The second pass decodes real pixels, reduced by inSampleSize.
                bitmap = BitmapFactory.decodeFile(mImagePath, opts);
                if (null == bitmap) {
                    ToastUtil.show(getResources().getString(R.string.chat_image_preview_load_err));
                    return;
                }
                // Rotation is added after scaling so it applies to the already resized image; 90,
                // 180 and 270 are handled, other EXIF orientations stay as decoded.
                ExifInterface exif = new ExifInterface(mImagePath);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        m.postRotate(180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        m.postRotate(90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        m.postRotate(270);
                        break;
                    case ExifInterface.ORIENTATION_NORMAL:
                    default:
                        break;
                }
                // Applies scaling and rotation in one step with filtering; for 90 and 270 the
                // result has width and height swapped.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                mImgPreview.setImageBitmap(bitmap);
            } catch (IOException e) {
                ToastUtil.show(getResources().getString(R.string.chat_image_preview_load_err));
            }
        }
    }

    /**
     * Integer division truncates: 512 gives "512B", 1536 gives "1K", and 3000000 gives "2M".
     */
    private String formatSize(long size) {

        StringBuilder sb = new StringBuilder();
        if (size < 1024) {
            sb.append(size).append("B");
        } else if (size < 1024 * 1024) {
            sb.append(size / 1024).append("K");
        } else {
            sb.append((size / 1024) / 1024).append("M");
        }
        return sb.toString();
    }
}
