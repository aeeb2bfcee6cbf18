/*
 * Receives a tapped font row's index; index 0 means the default typeface.
 */
package e1;

public interface FontSelectListener {
    void onFontSelected(int fontIndex);
}
