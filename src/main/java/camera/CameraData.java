/*
 * Holds one camera frame: color, depth and extra buffers with their sizes and formats, plus
 * preview size, mirroring, rotation and a sequence number. The three constructors chain. The
 * nine-argument one passes mirror as false. The ten-argument one fills colorFormat and extraFormat
 * with -1, extraBuffer with null and the extra sizes with 0. The fifteen-argument one assigns
 * every field except sequence and rotation, which stay 0 until the chainable setters set them.
 */
package camera;

import java.nio.ByteBuffer;

public class CameraData {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_COLOR = 1;
    public static final int TYPE_DEPTH = 2;
    public static final int TYPE_IR = 3;
    public static final int TYPE_PREVIEW = 4;
    public static final int TYPE_MIXED = 5;
    public static final int TYPE_EXTRA = 6;

    public static final int MODE_FIVE = 5;
    public static final int MODE_SIX = 6;

    /**
     * Public and stored by reference, so the setter and every reader share the same buffer object.
     */
    public ByteBuffer colorBuffer;

    public static final int ERR_FIFTY = 50;

    public static final int ERR_FIFTY_ONE = 51;

    public int sequence;

    public int colorWidth;

    public int colorHeight;

    public int colorFrameMode;

    public int colorFormat;

    public ByteBuffer depthBuffer;

    public int depthWidth;

    public int depthHeight;

    public ByteBuffer extraBuffer;

    public int extraWidth;

    public int extraHeight;

    public int extraFormat;


    public int previewWidth;

    public int previewHeight;

    public boolean mirror;

    public int rotation;

    /**
     * Leaves every field at its Java default: null buffers, zero ints and mirror false.
     */
    public CameraData() {
    }

    public ByteBuffer getColorBuffer(){
        return colorBuffer;
    }

    public int getColorFrameMode(){
        return colorFrameMode;
    }

    public int getColorHeight(){
        return colorHeight;
    }

    public int getColorWidth(){
        return colorWidth;
    }

    public ByteBuffer getDepthBuffer(){
        return depthBuffer;
    }

    public int getDepthHeight(){
        return depthHeight;
    }

    public int getDepthWidth(){
        return depthWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getRotation() {
        return rotation;
    }

    public void setColorBuffer(ByteBuffer colorBuffer){
        this.colorBuffer = colorBuffer;
    }

    /**
     * Returns this so setters can be chained, as in new
     * CameraData().setSequence(n).setRotation(r).
     */
    public CameraData setSequence(int sequence){
        this.sequence = sequence;
        return this;
    }

    public void setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
    }

    public void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
    }

    public CameraData setRotation(int rotation){
        this.rotation = rotation;
        return this;
    }

    @Override
    public String toString() {
        // Includes only the color, depth and preview sizes, the color frame mode and mirror;
        // sequence, rotation, formats and the extra plane are not printed.
        return "CameraData{" +
                ", mColorWidth=" + colorWidth +
                ", mColorHeight=" + colorHeight +
                ", mColorFrameMode=" + colorFrameMode +
                ", mDepthWidth=" + depthWidth +
                ", mDepthHeight=" + depthHeight +
                ", mPreviewWidth=" + previewWidth +
                ", mPreviewHeight=" + previewHeight +
                ", mMirror=" + mirror + '}';
    }

    public CameraData(ByteBuffer colorBuffer, int colorWidth, int colorHeight, int colorFrameMode, ByteBuffer depthBuffer, int depthWidth, int depthHeight, int previewWidth, int previewHeight) {
        this(colorBuffer, colorWidth, colorHeight, colorFrameMode, depthBuffer, depthWidth, depthHeight, previewWidth, previewHeight, false);
    }

    public CameraData(ByteBuffer colorBuffer, int colorWidth, int colorHeight, int colorFrameMode, ByteBuffer depthBuffer, int depthWidth, int depthHeight, int previewWidth, int previewHeight, boolean mirror) {
        // For example, a 640 by 480 color frame with a 320 by 240 depth frame ends with
        // colorFormat and extraFormat set to -1, extraBuffer null and extraWidth and extraHeight
        // set to 0.
        this(colorBuffer, colorWidth, colorHeight, colorFrameMode, depthBuffer, depthWidth, depthHeight, -1, null, 0, 0, -1, previewWidth, previewHeight, mirror);
    }

    public CameraData(ByteBuffer colorBuffer, int colorWidth, int colorHeight, int colorFrameMode, ByteBuffer depthBuffer, int depthWidth, int depthHeight, int colorFormat, ByteBuffer extraBuffer, int extraWidth, int extraHeight, int extraFormat, int previewWidth, int previewHeight, boolean mirror) {
        this.colorBuffer = colorBuffer;
        this.colorWidth = colorWidth;
        this.colorHeight = colorHeight;
        this.colorFrameMode = colorFrameMode;
        this.depthBuffer = depthBuffer;
        this.depthWidth = depthWidth;
        this.depthHeight = depthHeight;
        this.colorFormat = colorFormat;
        this.extraBuffer = extraBuffer;
        this.extraWidth = extraWidth;
        this.extraHeight = extraHeight;
        this.extraFormat = extraFormat;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.mirror = mirror;
    }
}
