/*
 * Full-screen viewer for an image named by the "filename" intent extra; tapping the root layout
 * closes it. initViews turns the name into a path through FilePathUtils, and decodeBitmap samples
 * and rotates the image before it is shown. Unlike the preview fragment, this decode keeps the
 * sampled size and applies only EXIF rotation.
 */
package com.valrino.live.module.imge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valrino.live.R;
import com.valrino.live.base.BaseAppActivity;
import com.valrino.live.module.videochat.util.FilePathUtils;

import java.io.IOException;

/**
 * ClassName ImageViewActivity
 * Description 图片查看
 */

public class ImageViewActivity extends BaseAppActivity {

    @Override
    protected int getLayoutId() {

        return R.layout.act_image_view;
    }

    @Override
    protected void initViews() {

        super.initViews();
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.root);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        String fileName = getIntent().getStringExtra("filename");
        ImageView imageView = (ImageView) findViewById(R.id.image);
        // decodeBitmap returns null on failure, and in that case the image view keeps whatever the
        // layout gives it.
        Bitmap mBitmap = decodeBitmap(FilePathUtils.getFilePath(fileName));
        if (mBitmap != null) {
            imageView.setImageBitmap(mBitmap);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // The full-screen flag is set before super.onCreate so the window is configured before the
        // base class sets up its content.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    private Bitmap decodeBitmap(String path) {

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // This first decode only measures: it returns null and fills outWidth and outHeight.
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        int srcWidth = opts.outWidth, srcHeight = opts.outHeight, destWidth, destHeight;
        // The target is the display width for landscape images and the display height otherwise;
        // for example, 3000x4000 on a 1920-high display gives 1440x1920.
        if (srcWidth > srcHeight) {
            destWidth = getWindowManager().getDefaultDisplay().getWidth();
            destHeight = (srcHeight * destWidth) / srcWidth;
        } else {
            destHeight = getWindowManager().getDefaultDisplay().getHeight();
            destWidth = (srcWidth * destHeight) / srcHeight;
        }
        int ratio = 1;
        // For that example the halves 1500x2000 exceed 1440x1920 at ratio 1, so ratio doubles to 2
        // and stops there.
        if (srcHeight > destHeight || srcWidth > destWidth) {
            final int halfHeight = srcHeight / 2;
            final int halfWidth = srcWidth / 2;

            // grow the sample size by powers of two while both halves still exceed the target
            while ((halfHeight / ratio) > destHeight && (halfWidth / ratio) > destWidth) {
                ratio *= 2;
            }
        }
        Bitmap bitmaps = null;
        try {
            opts.inSampleSize = ratio;
            opts.inJustDecodeBounds = false;
            // The matrix carries only rotation, so the result stays at the sampled size: 1500x2000
            // in the example, or 2000x1500 after a 90 or 270 turn.
            Matrix m = new Matrix();
            bitmap = BitmapFactory.decodeFile(path, opts);
            // A failed decode shows a not-found toast and returns null.
            if (bitmap == null) {
                Toast.makeText(this, getString(R.string.file_not_found), Toast.LENGTH_SHORT).show();
                return null;
            }
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    m.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    m.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    m.postRotate(270);
                    break;
            }
            bitmaps = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        } catch (IOException e) {

        }
        // Returns null if reading EXIF threw, because bitmaps is only assigned after the rotation.
        return bitmaps;
    }
}
