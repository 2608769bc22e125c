// Stand-in for the accessors of MetaData (protobuf message interface of the camera engine's models).
package com.kwai.camerasdk.models;

public interface MetaDataOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
