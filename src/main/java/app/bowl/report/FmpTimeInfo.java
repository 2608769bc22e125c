/*
 * Three timestamps plus a start time. BowlReportHelper reports each timestamp as an offset from
 * startTime, floored at zero.
 */
package app.bowl.report;

public class FmpTimeInfo {
    public long firstTime;
    public long secondTime;
    public long thirdTime;
    public long startTime;
}
