// Stand-in for the photo filter library (its Android build carries native code for Android devices only).
package o3;

import android.graphics.Bitmap;

/**
 * A thumbnail item: its bitmap and its filter, empty until one is set.
 */
public class a_2 {

    public Bitmap a;
    public m3.a_2 b = new m3.a_2();
}
