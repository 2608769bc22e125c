// Stand-in for the accessors of VideoSourceYuvRequest (protobuf message interface of the camera engine's models).
package com.kwai.camerasdk.models;

public interface VideoSourceYuvRequestOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
