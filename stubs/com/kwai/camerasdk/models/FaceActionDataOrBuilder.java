// Stand-in for the accessors of FaceActionData (protobuf message interface of the camera engine's models).
package com.kwai.camerasdk.models;

public interface FaceActionDataOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
