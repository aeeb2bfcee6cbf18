/*
 * Receives a tapped effect item's field b and its list position.
 */
package e1;

public interface EffectSelectListener {
    void onEffectSelected(m3.a_2 effect, int pos);
}
