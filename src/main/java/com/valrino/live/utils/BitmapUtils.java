/*
 * Bitmap helpers: compress a local image to a smaller JPEG file, download an image over HTTP,
 * scale a bitmap to a given size and encode one as PNG bytes. The methods are independent and
 * share no state.
 */
package com.valrino.live.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.valrino.live.config.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片处理
 */
public class BitmapUtils {

    /**
     * 压缩到边长不超过1280、质量80的jpg，返回新文件路径
     */
    public String compressImage(String path) {
        // The first pass reads only the dimensions and allocates no pixels, so the sample size can
        // be chosen before the real decode.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size until the longer side fits. A 4000x3000 image goes 1, 2, 4 and
        // is decoded at 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > 1280) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // If the file can't be decoded, the original path is returned unchanged, just as when
        // writing fails.
        if (bitmap == null) {
            return path;
        }
        File dir = new File(AppConfig.downloadPath);
        dir.mkdirs();
        // The timestamped name keeps each compressed copy distinct.
        File out = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        } finally {
            // The decoded bitmap is recycled after compressing or failing; callers only ever get a
            // path.
            bitmap.recycle();
        }
    }

    /**
     * 下载图片（在子线程调用），失败返回null
     */
    public static Bitmap getBitmapFromUrl(String url) {
        try {
            // Blocking network read. The connection is disconnected after the stream closes, and
            // any failure yields null.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        Matrix matrix = new Matrix();
        // Uses separate x and y factors, so the aspect ratio is not kept: 200x100 to 100x100
        // scales by 0.5 and 1.0.
        matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static byte[] bitmapToByteArray(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output. When recycle is
        // true, the bitmap must not be used afterwards.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (recycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
