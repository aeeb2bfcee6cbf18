package com.teltatra.couplephotosuit;

import android.app.Activity;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app from its launcher activity and reports the screen that it reaches, with a
 * picture of its window in target/start.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Activity screen = AppFlow.start();
        File picture = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            AppFlow.snapshot(screen.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + screen.getClass().getName() + ", picture: " + picture.getAbsolutePath());
    }
}
