// Stand-in for the photo filter library (its Android build carries native code for Android devices only).
package n3;

/**
 * One step of a filter. The pixel work is done by libNativeImageProcessor (stubs/native).
 */
public abstract class SubFilter {

    /**
     * Works on packed ARGB pixels in place.
     */
    public abstract void process(int[] pixels);

    /**
     * Maps each pixel's red, green and blue through a 256-entry table each; alpha stays.
     */
    static native void applyLookup(int[] pixels, int[] red, int[] green, int[] blue);

    /**
     * Moves each pixel's channels from its grey level by the factor level (0 gives grey, 1 the
     * pixel as it was).
     */
    static native void applySaturation(int[] pixels, float level);

    static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    static int[] table(float add, float scale) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = clamp((i - 128) * scale + 128 + add);
        }
        return table;
    }
}
