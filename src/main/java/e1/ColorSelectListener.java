/*
 * Receives a tapped swatch's index into the colour array, not a colour.
 */
package e1;

public interface ColorSelectListener {
    void onColorSelected(int colorCode);
}
