/*
 * Marker interface for a config message that declares no accessors of its own. It only ties the
 * type to protobuf's MessageLiteOrBuilder, whose isInitialized and default-instance methods are
 * all it offers.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public interface DaenerysConfigOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

}
