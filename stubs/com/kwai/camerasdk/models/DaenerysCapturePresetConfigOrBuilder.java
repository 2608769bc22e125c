// Stand-in for the accessors of DaenerysCapturePresetConfig (protobuf message interface of the camera engine's models).
package com.kwai.camerasdk.models;

public interface DaenerysCapturePresetConfigOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
