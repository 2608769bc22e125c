/*
 * Contract with one callback that hides the live plan.
 */
package app;

public interface LivePlanController {
    void hideLivePlan();
}
