/*
 * Writes a 400×300 PNG into the app cache, opens ImagePreviewActivity on its path, checks that the
 * path and original flag come back as the activity result, and then checks that a path with no
 * file makes the preview finish at once.
 */
package com.valrino.live.module.imge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.valrino.live.AppTest;
import com.valrino.live.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagePreviewTest extends AppTest {

    @Test
    public void sendReturnsThePictureAndTheOriginalFlagAndAMissingFileClosesThePreview() throws IOException {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity preview = open(ImagePreviewActivity.class, ImagePreviewActivity.newIntent(RuntimeEnvironment.getApplication(), picture.getPath()));
        CheckBox original = (CheckBox) preview.findViewById(R.id.cb_preview);
        // The label gives the file size in whole kilobytes by integer division, so a 2,500-byte
        // file reads 原图(2K).
        assertEquals("原图(" + picture.length() / 1024 + "K)", original.getText().toString());
        assertTrue(((ImageView) preview.findViewById(R.id.iv_preview)).getDrawable() != null);
        // Checking the original box before sending is what makes isOri come back true.
        original.performClick();
        preview.findViewById(R.id.rl_title_rights).performClick();
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertEquals(picture.getPath(), shadowOf(preview).getResultIntent().getStringExtra("path"));
        assertTrue(shadowOf(preview).getResultIntent().getBooleanExtra("isOri", false));

        // Any context can build the intent; the .gone suffix names a file that was never written.
        Activity missing = open(ImagePreviewActivity.class, ImagePreviewActivity.newIntent(preview, picture.getPath() + ".gone"));
        assertTrue(missing.isFinishing());
    }
}
