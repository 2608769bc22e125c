// Outside code: the camera library's preview-frame callback; gets each preview frame's bytes and size.
package callback;

public interface PreviewCallback {

    /** One preview frame in the camera's preview format (usually NV21). */
    void onPreviewFrame(byte[] data, int width, int height);
}
