// Stand-in for the dynamic-UI engine's jank record: one stutter seen on a page.
package tkjank;

public class JankInfo {
    public final String pageName;
    public final String reportType;
    public final String name;
    /** When the stutter happened (epoch ms). */
    public final long timestamp;
    /** How long the frame took, in ms. */
    public long duration;

    public JankInfo(String pageName, String reportType, String name, long timestamp, long duration) {
        this.pageName = pageName;
        this.reportType = reportType;
        this.name = name;
        this.timestamp = timestamp;
        this.duration = duration;
    }
}
