// Stand-in for the dynamic-UI engine's jank hook: the host records stutters the engine reports.
package tkjank;

public interface JankManager {
    JankInfo recordJank(String name, String pageName, String reportType);

    boolean isEnabled();
}
