// Stand-in for the camera engine's orientation source interface (what its sensor helper
// implements): the display orientation angle and pause/resume of the sensors.
package camerasupport;

public interface DimenRes2 {
    int getDisplayOrientationAngle();

    void onPause();

    void onResume();
}
