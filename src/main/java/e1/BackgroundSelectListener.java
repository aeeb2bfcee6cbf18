/*
 * Receives the list position of a tapped background thumbnail.
 */
package e1;

public interface BackgroundSelectListener {
    void onBackgroundSelected(int bgIndex);
}
