// Stand-in for the accessors of SystemARData (protobuf message interface of the camera engine's models).
package com.kwai.camerasdk.models;

public interface SystemARDataOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
