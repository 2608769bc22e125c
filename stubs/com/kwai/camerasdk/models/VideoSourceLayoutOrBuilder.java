// Stand-in for the accessors of VideoSourceLayout (protobuf message interface of the camera engine's models).
package com.kwai.camerasdk.models;

public interface VideoSourceLayoutOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
