// Stand-in for the WeCamera engine's running camera session (the settings an open camera runs with).
package session;

public class CameraSession {
    public int previewWidth;
    public int previewHeight;
    /** Degrees the preview frames are turned by. */
    public int displayOrientation;
}
