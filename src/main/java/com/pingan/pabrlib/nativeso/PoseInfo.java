package com.pingan.pabrlib.nativeso;

/**
 * Head pose and face box that the native pose detector fills in: angles in degrees, shifts and
 * size relative to the frame, and the green channel sum the glare check reads.
 */
public class PoseInfo {
    public float pitch;
    public float yaw;
    public float roll;
    public float horizontalShift;
    public float verticalShift;
    public float x;
    public float y;
    public float w;
    public float h;
    public int greenSum;
    public boolean hasFace;

    public PoseInfo() {
    }

    public int getGreenSum() {
        return greenSum;
    }
}
