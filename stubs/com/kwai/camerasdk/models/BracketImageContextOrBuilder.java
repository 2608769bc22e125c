// Stand-in for the accessors of BracketImageContext (protobuf message interface of the camera engine's models).
package com.kwai.camerasdk.models;

public interface BracketImageContextOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
