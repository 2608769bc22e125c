// Stand-in for the switch-config SDK's usage tracker: told which switches are read and with what value.
package tracking;

public interface MediaSourceManager {
    void trackSwitchUsage(String key, Object value);
}
