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
     * Applies the sub-filters to the bitmap (to a mutable copy when it is immutable) and returns
     * the result; with no sub-filters the bitmap comes back unchanged.
     */
    public Bitmap a(Bitmap bitmap) {
        if (a.isEmpty()) {
            return bitmap;
        }
        if (!bitmap.isMutable()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        for (SubFilter filter : a) {
            filter.apply(bitmap);
        }
        return bitmap;
    }
}
