// Stand-in for the photo filter library (its Android build carries native code for Android devices only).
package l3;

/**
 * A knot of a tone curve: input level x maps to output level y (0 to 255).
 */
public class a_2 {

    public float x, y;

    public a_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
