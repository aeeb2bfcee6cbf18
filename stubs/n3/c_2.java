// Stand-in for the photo filter library (its Android build carries native code for Android devices only).
package n3;

/**
 * Saturation from -100 (grey) through 0 (unchanged) upwards.
 */
public class c_2 extends SubFilter {

    public int saturation;

    public c_2(int saturation) {
        this.saturation = saturation;
    }

    @Override
    public void process(int[] pixels) {
        applySaturation(pixels, 1 + saturation / 100f);
    }
}
