// Stand-in for the photo filter library (its Android build carries native code for Android devices only).
package n3;

/**
 * Contrast: scales each channel's distance from mid-grey (128).
 */
public class b_2 extends SubFilter {

    public float contrast;

    public b_2(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public void process(int[] pixels) {
        int[] table = table(0, contrast);
        applyLookup(pixels, table, table, table);
    }
}
