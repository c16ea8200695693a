/*
 * Starts YakHomeActivity under Robolectric and saves a PNG of its window. It produces a picture
 * for inspection and makes no assertions.
 */
package com.example.bozhilun.android.yak;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The start: YakHomeActivity under Robolectric, its host here; writes a picture of the window to
 * target/yak-home.png. Run with mvn -q test -Dtest=YakHomeStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YakHomeStart {

    @Test
    public void start() throws Exception {
        // setup runs create, start and resume. Idling the main looper afterwards lets posted work
        // finish before anything is drawn.
        Activity activity = Robolectric.buildActivity(YakHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View window = activity.getWindow().getDecorView();
        // The bitmap is sized to the decor view's laid-out size. GraphicsMode NATIVE makes the
        // draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/yak-home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
