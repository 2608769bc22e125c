// Stand-in for the camera engine's still-capture processing stats accessors (protobuf message interface).
package com.kwai.camerasdk.models;

public interface CaptureImageProcessStatsOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
