/*
 * Each test puts one filter step, or none, into a filter, runs it over a one-row bitmap of known
 * opaque pixels and compares the red, green and blue values that come out against hand-worked
 * numbers. The native image library is loaded before every test.
 */
package com.teltatra.couplephotosuit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of the filters behind the editor's effects, on known pixels.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    @Before
    public void loadNativeLibrary() {
        // System.loadLibrary searches java.library.path of the host JVM and throws
        // UnsatisfiedLinkError if the library is not found there.
        System.loadLibrary("NativeImageProcessor");
    }

    /** Runs a filter of the given sub-filters on one row of opaque pixels, given as r, g, b triples. */
    private static int[] run(m3.a_2 filter, int... rgb) {
        // One pixel per triple, so rgb's length must be a multiple of 3, or the loop reads past
        // the array.
        Bitmap bitmap = Bitmap.createBitmap(rgb.length / 3, 1, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < rgb.length; i += 3) {
            bitmap.setPixel(i / 3, 0, Color.rgb(rgb[i], rgb[i + 1], rgb[i + 2]));
        }
        // The result is read back the same way whether it is the input bitmap or a new one.
        Bitmap result = filter.a(bitmap);
        int[] out = new int[rgb.length];
        for (int i = 0; i < rgb.length; i += 3) {
            int c = result.getPixel(i / 3, 0);
            out[i] = Color.red(c);
            out[i + 1] = Color.green(c);
            out[i + 2] = Color.blue(c);
        }
        return out;
    }

    private static m3.a_2 filter(n3.SubFilter... steps) {
        m3.a_2 filter = new m3.a_2();
        // Steps are added to the filter's list a in the order given.
        filter.a.addAll(java.util.Arrays.asList(steps));
        return filter;
    }

    @Test
    public void brightnessAddsAndClampsAt255() {
        // 10 + 20 = 30, 250 + 20 = 270 clamped to 255, and 128 + 20 = 148.
        assertArrayEquals(new int[] {30, 255, 148}, run(filter(new n3.a_2(20)), 10, 250, 128));
    }

    @Test
    public void contrastScalesFromMidGreyAndClampsAtBothEnds() {
        // Each value moves away from 128 by 1.5 times: 10 gives -49, clamped to 0; 250 gives 311,
        // clamped to 255; 108 gives 98; 128 stays 128.
        assertArrayEquals(new int[] {0, 255, 128, 98, 0, 0}, run(filter(new n3.b_2(1.5f)), 10, 250, 128, 108, 0, 0));
    }

    @Test
    public void saturationMinus100IsGreyAndZeroLeavesThePixel() {
        // Pure red becomes grey 76; at 0 the pixel is unchanged.
        assertArrayEquals(new int[] {76, 76, 76}, run(filter(new n3.c_2(-100)), 255, 0, 0));
        assertArrayEquals(new int[] {200, 30, 90}, run(filter(new n3.c_2(0)), 200, 30, 90));
    }

    @Test
    public void toneCurvesGoThroughTheirKnotsRgbFirstThenEachChannel() {
        l3.a_2[] master = {new l3.a_2(0, 0), new l3.a_2(100, 50), new l3.a_2(255, 255)};
        l3.a_2[] blue = {new l3.a_2(0, 0), new l3.a_2(50, 200), new l3.a_2(255, 255)};
        // Master curve first, then blue: 100 goes to 50, and blue at 50 gives 200; 50 goes to 25,
        // and blue at 25 gives 100. Red and green are null, so they keep the master value; 255 is
        // fixed on both curves.
        assertArrayEquals(new int[] {50, 50, 200, 25, 25, 100, 255, 255, 255},
                run(filter(new n3.d_2(master, null, null, blue)), 100, 100, 100, 50, 50, 50, 255, 255, 255));
    }

    @Test
    public void emptyFilterLeavesTheBitmapAsItWas() {
        Bitmap bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(12, 34, 56));
        // With no sub-filters the very same bitmap instance comes back, and an empty m3.a_2 leaves
        // the pixel values unchanged.
        assertSame(bitmap, new o3.a_2().b.a(bitmap));
        assertArrayEquals(new int[] {12, 34, 56}, run(new m3.a_2(), 12, 34, 56));
    }
}
