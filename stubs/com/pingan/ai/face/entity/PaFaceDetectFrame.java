// Face SDK frame record (stand-in for the vendor face SDK's type): one camera frame the detector judged.
package com.pingan.ai.face.entity;

/** A camera frame (NV21) with its size and orientation, as the face detector hands it back. */
public class PaFaceDetectFrame {
    public byte[] frame;
    public int frameWidth;
    public int frameHeight;
    public int frameOri;
    public int frameType;

    public PaFaceDetectFrame() {
    }

    public PaFaceDetectFrame(byte[] frame, int frameWidth, int frameHeight, int frameOri) {
        this.frame = frame;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.frameOri = frameOri;
    }
}
