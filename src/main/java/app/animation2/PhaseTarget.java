/*
 * Receives animated phase values; the setter names match animator property names.
 */
package app.animation2;

public interface PhaseTarget {
    void setPhase(float phase);
    void setPhaseReverse(float phase);
}
