/*
 * Read access to a face detection configuration: mode, minimum face size, interval and confidence
 * threshold, which facial parts to detect, and tracking options. The two enum fields, mode and
 * useImageTrack, each also have an int ...Value getter. paramex is readable both as a String and
 * as raw ByteString bytes.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public interface FaceDetectConfigOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    int getModeValue();

    /**
     * FaceDetectMode decodes only the number 0; getModeValue returns the same field as a plain
     * int.
     */
    FaceDetectMode getMode();

    float getMinFaceSize();

    float getInterval();

    float getFaceConfidenceThreshold();

    boolean getOneFaceTracking();

    boolean getDetectEar();

    boolean getDetectEyeball();

    boolean getDetectTongue();

    boolean getUseRobust3D();

    String getParamex();

    ByteString getParamexBytes();

    boolean getUseExtraPoint();

    boolean getUseForehead();

    boolean getUseMask();

    boolean getUseOutlineSmooth();

    int getUseAdjustMode();

    boolean getDetectTooth();

    boolean getUseNeck();

    int getDowngrade();

    int getUseImageTrackValue();

    FaceTrackMode getUseImageTrack();

    int getOffLandmarks();
}
