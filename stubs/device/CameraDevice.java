// Stand-in for the WeCamera engine's opened camera device: no camera runs here; it names the camera it stands for.
package device;

public class CameraDevice {
    /** The id of the camera, e.g. "1" for the front camera. */
    public final String cameraId;

    public CameraDevice(String cameraId) {
        this.cameraId = cameraId;
    }
}
