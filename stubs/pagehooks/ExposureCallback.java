// Stand-in for the dynamic page framework's exposure hook: told when a component of the page is shown.
package pagehooks;

public interface ExposureCallback {
    void onExposure(String componentId, int position);
}
