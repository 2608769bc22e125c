package app.logicunit.trigger;

/**
 * Marks a trigger of the app-wide logic units: a listener (page change, router result) that, on
 * its event, tells the global logic-unit manager to run the units configured for it.
 */
public interface LogicUnit {
}
