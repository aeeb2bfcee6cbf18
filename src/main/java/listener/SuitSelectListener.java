/*
 * Receives the grid position of a tapped suit.
 */
package listener;

public interface SuitSelectListener {
    void onSuitSelected(int position);
}
