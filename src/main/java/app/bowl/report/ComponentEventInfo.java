/*
 * Timing record for one component. BowlReportHelper reports endTime minus startTime, floored at
 * zero, as t1 under eventName.
 */
package app.bowl.report;

public class ComponentEventInfo  {
    public String eventName = "EVENT_COMPONENT_COST_TIME";
    public String componentName;
    public String componentType;
    public String bundleId;
    public long startTime;
    public long endTime;
}
