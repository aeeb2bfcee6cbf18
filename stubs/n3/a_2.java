// Stand-in for the photo filter library (its Android build carries native code for Android devices only).
package n3;

/**
 * Brightness: adds the value to each channel.
 */
public class a_2 extends SubFilter {

    public int brightness;

    public a_2(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public void process(int[] pixels) {
        int[] table = table(brightness, 1);
        applyLookup(pixels, table, table, table);
    }
}
