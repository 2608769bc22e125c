// Stand-in for the React Native default back handler: the host's own back handling when the page declines.
package backpress;

public interface BackPressHandler {
    void invokeDefaultOnBackPressed();
}
