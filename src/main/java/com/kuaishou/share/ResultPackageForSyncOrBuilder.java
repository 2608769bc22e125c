/*
 * Read-side contract of a lite protobuf message: a session id readable as text or raw bytes, three
 * long stamps, and an optional nested custom event whose presence hasCustomProtoEvent reports.
 */
package com.kuaishou.share;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ResultPackageForSyncOrBuilder extends
    MessageLiteOrBuilder {

  String getSessionId();

  ByteString
      getSessionIdBytes();

  long getClientTimestamp();

  long getClientIncrementId();

  long getServerTimestamp();

  boolean hasCustomProtoEvent();

  ResultPackageForSync.InternalCustomProtoEvent getCustomProtoEvent();
}
