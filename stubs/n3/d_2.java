// Stand-in for the photo filter library (its Android build carries native code for Android devices only).
package n3;

/**
 * Tone curves through the given knots, sorted by x from 0 to 255: the rgb curve on every channel,
 * then the red, green and blue curves on their own. A null curve leaves its channels as they are.
 */
public class d_2 extends SubFilter {

    public l3.a_2[] rgb, red, green, blue;

    public d_2(l3.a_2[] rgb, l3.a_2[] red, l3.a_2[] green, l3.a_2[] blue) {
        this.rgb = rgb;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public void process(int[] pixels) {
        int[] master = curve(rgb);
        applyLookup(pixels, after(master, curve(red)), after(master, curve(green)), after(master, curve(blue)));
    }

    private static int[] after(int[] first, int[] then) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = then[first[i]];
        }
        return table;
    }

    /**
     * The curve as a table, straight between neighbouring knots and flat beyond the end ones.
     */
    static int[] curve(l3.a_2[] knots) {
        int[] table = table(0, 1);
        if (knots == null || knots.length == 0) {
            return table;
        }
        for (int i = 0; i < 256; i++) {
            int k = 0;
            while (k < knots.length - 1 && knots[k + 1].x <= i) {
                k++;
            }
            l3.a_2 from = knots[k];
            if (i <= from.x || k == knots.length - 1) {
                table[i] = clamp(from.y);
            } else {
                l3.a_2 to = knots[k + 1];
                table[i] = clamp(from.y + (to.y - from.y) * (i - from.x) / (to.x - from.x));
            }
        }
        return table;
    }
}
