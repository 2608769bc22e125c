/*
 * A no-argument boolean test that callers evaluate on demand.
 */
package viewlayout;

public interface ConditionCheck {
    boolean check();
}
