// Stand-in for the photo filter library (its Android build carries native code for Android devices only).
package o3;

import java.util.ArrayList;
import java.util.List;

/**
 * The thumbnail lists: a, the items to make, and b, the items made.
 */
public class b_2 {

    public static List<a_2> a = new ArrayList<>();
    public static List<a_2> b = new ArrayList<>();

    public static void a() {
        a.clear();
        b.clear();
    }
}
