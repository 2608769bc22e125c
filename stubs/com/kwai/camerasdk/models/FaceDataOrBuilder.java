// Stand-in for the camera engine's detected face data accessors (protobuf message interface).
package com.kwai.camerasdk.models;

public interface FaceDataOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
