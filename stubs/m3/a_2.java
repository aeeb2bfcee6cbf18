// Stand-in for the photo filter library (its Android build carries native code for Android devices only).
package m3;

import android.graphics.Bitmap;

import n3.SubFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter: its sub-filters, applied in order.
 */
public class a_2 {

    public String name;
    public List<SubFilter> a = new ArrayList<>();

    public a_2() {
    }

    public a_2(String name) {
        this.name = name;
    }

    /**
     * Applies the sub-filters in order to the bitmap's pixels, read once and written back once (to
     * a mutable copy when the bitmap is immutable), and returns the result; with no sub-filters the
     * bitmap comes back unchanged.
     */
    public Bitmap a(Bitmap bitmap) {
        if (a.isEmpty()) {
            return bitmap;
        }
        if (!bitmap.isMutable()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (SubFilter filter : a) {
            filter.process(pixels);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
