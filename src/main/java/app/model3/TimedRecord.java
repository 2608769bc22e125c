/*
 * Plain data holder pairing a start time and an end time with a label.
 */
package app.model3;

public class TimedRecord {
    public long startTime;
    public long endTime;
    public String label;
}
