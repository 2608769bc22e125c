// Stand-in for the vision engine's (KVE) face record: the pose angles, the detection confidence
// and the landmark points (x,y pairs) of one face, as the engine's face detector fills them.
package com.kwai.kve;

public class FaceData {
    public float yaw;
    public float pitch;
    public float roll;
    public float confidence;
    public float[] landmark;
}
