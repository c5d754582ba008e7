package com.valrino.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): runs the app in Robolectric from the manifest's launcher, with the
 * server stand-in, follows the screens it opens, prints what the last one shows and saves a
 * screenshot of it to target/start.png. Not a test: Surefire runs it only when asked by name.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Activity app = open(launcher());
        // At most five hops, so screens that keep starting others cannot loop forever. It stops as
        // soon as a screen starts nothing.
        for (int i = 0; i < 5 && shadowOf(app).peekNextStartedActivity() != null; i++) {
            app = openNext(app);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = app.getWindow().getDecorView();
        System.out.println("== " + app.getClass().getName() + " shows:");
        for (String text : shownTexts(screen)) {
            System.out.println("   " + text);
        }
        File shot = new File("target/start.png");
        // Sized from the laid-out decor view. NATIVE graphics mode is what makes draw render real
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + shot.getAbsolutePath());
    }

    /** The first launcher activity in the manifest (the second is the old live-streaming main screen). */
    @SuppressWarnings("unchecked")
    private static Class<Activity> launcher() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // A relative path, like target/start.png, so the command runs from the module directory.
        String manifest = new String(java.nio.file.Files.readAllBytes(new File("src/main/AndroidManifest.xml").toPath()), "UTF-8");
        String first = null;
        for (android.content.pm.ResolveInfo info : context.getPackageManager().queryIntentActivities(launch, 0)) {
            String name = info.activityInfo.name;
            // Order is taken from where each quoted activity name first appears in the manifest
            // text.
            if (first == null || manifest.indexOf('"' + name + '"') < manifest.indexOf('"' + first + '"')) {
                first = name;
            }
        }
        return (Class<Activity>) Class.forName(first);
    }
}
