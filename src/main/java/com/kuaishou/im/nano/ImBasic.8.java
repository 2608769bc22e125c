package com.kuaishou.im.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.util.Arrays;

public interface ImBasic {
  /**
   * Protobuf message sent upstream. Field numbers 1 to 15 are the wire contract, and writeTo,
   * computeSerializedSize and mergeFrom must agree on every one of them.
   */
  final class UpstreamPayload extends MessageNano {
    /**
     * Written only under InternalNano.LAZY_INIT_LOCK. It is volatile so that a thread skipping the
     * lock still sees a fully built array.
     */
    public static volatile UpstreamPayload[] _emptyArray;
    public String command;

    public long seqId;

    public int retryCount;

    public byte[] payloadData;

    public UserInstance userInstance;

    public int errorCode;

    public SettingInfo settingInfo;

    public RequsetBasicInfo requestBasicInfo;

    public String subBiz;

    public FrontendInfo frontendInfo;

    public String kpn;

    public boolean anonymouseUser;

    public String laneId;

    public byte[] bizPassMsg;

    public long hashId;

    /**
     * Returns one shared zero-length array. An empty array has no slots to change, so every caller
     * can hold the same instance.
     */
    public static UpstreamPayload[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UpstreamPayload[0];
          }
        }
      }
      return _emptyArray;
    }

    public UpstreamPayload() {
      clear();
    }

    /**
     * Resets every field to its protobuf default: "" for strings, 0 for numbers, EMPTY_BYTES for
     * bytes and null for sub-messages. String fields must stay non-null because writeTo calls
     * equals on them. Setting cachedSize to -1 marks any earlier size computation as stale.
     */
    public UpstreamPayload clear() {
      command = "";
      seqId = 0L;
      retryCount = 0;
      payloadData = WireFormatNano.EMPTY_BYTES;
      userInstance = null;
      errorCode = 0;
      settingInfo = null;
      requestBasicInfo = null;
      subBiz = "";
      frontendInfo = null;
      kpn = "";
      anonymouseUser = false;
      laneId = "";
      bizPassMsg = WireFormatNano.EMPTY_BYTES;
      hashId = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // When PatchProxy reports true, the patched code has already written the message and this
      // body is skipped.
      if (PatchProxy.applyVoidOneRefs(output, this, UpstreamPayload.class, "1")) {
        return;
      }
      // Default values are never written, so a receiver cannot tell "" from an unset field. Each
      // condition here must match the one in computeSerializedSize. Otherwise the length prefix of
      // an enclosing message will not match the bytes actually written.
      if (!this.command.equals("")) {
        output.writeString(1, this.command);
      }
      if (this.seqId != 0L) {
        output.writeInt64(2, this.seqId);
      }
      // Written as uint32. A negative retryCount still goes out, as a 5-byte varint.
      if (this.retryCount != 0) {
        output.writeUInt32(3, this.retryCount);
      }
      // Arrays.equals treats any zero-length array as the default, not only the shared EMPTY_BYTES
      // instance.
      if (!Arrays.equals(this.payloadData, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.payloadData);
      }
      if (this.userInstance != null) {
        output.writeMessage(5, this.userInstance);
      }
      // Written as int32. A negative errorCode is sign-extended and takes 10 bytes on the wire.
      if (this.errorCode != 0) {
        output.writeInt32(6, this.errorCode);
      }
      if (this.settingInfo != null) {
        output.writeMessage(7, this.settingInfo);
      }
      if (this.requestBasicInfo != null) {
        output.writeMessage(8, this.requestBasicInfo);
      }
      if (!this.subBiz.equals("")) {
        output.writeString(9, this.subBiz);
      }
      if (this.frontendInfo != null) {
        output.writeMessage(10, this.frontendInfo);
      }
      if (!this.kpn.equals("")) {
        output.writeString(11, this.kpn);
      }
      if (this.anonymouseUser != false) {
        output.writeBool(12, this.anonymouseUser);
      }
      if (!this.laneId.equals("")) {
        output.writeString(13, this.laneId);
      }
      if (!Arrays.equals(this.bizPassMsg, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(14, this.bizPassMsg);
      }
      if (this.hashId != 0L) {
        output.writeInt64(15, this.hashId);
      }
      // The base class part is written after all declared fields. Its size is counted first in
      // computeSerializedSize, and the total is the same either way.
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // Any result other than the PatchProxyResult.class sentinel replaces the computed size.
      Object proxyResult = PatchProxy.apply(null, this, UpstreamPayload.class, "2");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      int size = super.computeSerializedSize();
      if (!this.command.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.command);
      }
      if (this.seqId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.seqId);
      }
      if (this.retryCount != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.retryCount);
      }
      if (!Arrays.equals(this.payloadData, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.payloadData);
      }
      if (this.userInstance != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, this.userInstance);
      }
      if (this.errorCode != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.errorCode);
      }
      if (this.settingInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, this.settingInfo);
      }
      if (this.requestBasicInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, this.requestBasicInfo);
      }
      if (!this.subBiz.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(9, this.subBiz);
      }
      if (this.frontendInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, this.frontendInfo);
      }
      if (!this.kpn.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(11, this.kpn);
      }
      if (this.anonymouseUser != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(12, this.anonymouseUser);
      }
      if (!this.laneId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(13, this.laneId);
      }
      if (!Arrays.equals(this.bizPassMsg, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(14, this.bizPassMsg);
      }
      if (this.hashId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(15, this.hashId);
      }
      return size;
    }

    @Override
    public UpstreamPayload mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      // A result other than the sentinel is returned as the parsed message, and this object is
      // left unread.
      Object proxyResult = PatchProxy.applyOneRefs(input, this, UpstreamPayload.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (UpstreamPayload) proxyResult;
      }
      // Reads tags until end of input. A scalar field that appears twice keeps its last value.
      while (true) {
        // Each tag is (field number << 3) | wire type. For example, 10 = 1 << 3 | 2 is field 1
        // length-delimited, and 120 = 15 << 3 | 0 is field 15 varint.
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means the input is exhausted.
          case 0:
            return this;
          default: {
            // Unknown fields are skipped so newer senders can add fields. A false result ends the
            // message, as when an end-group tag is reached.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.command = input.readString();
            break;
          }
          case 16: {
            this.seqId = input.readInt64();
            break;
          }
          case 24: {
            this.retryCount = input.readUInt32();
            break;
          }
          case 34: {
            this.payloadData = input.readBytes();
            break;
          }
          case 42: {
            // If the sub-message already exists, it is merged into rather than replaced. So
            // repeated occurrences of field 5 combine their fields.
            if (this.userInstance == null) {
              this.userInstance = new UserInstance();
            }
            input.readMessage(this.userInstance);
            break;
          }
          case 48: {
            this.errorCode = input.readInt32();
            break;
          }
          case 58: {
            if (this.settingInfo == null) {
              this.settingInfo = new SettingInfo();
            }
            input.readMessage(this.settingInfo);
            break;
          }
          case 66: {
            if (this.requestBasicInfo == null) {
              this.requestBasicInfo = new RequsetBasicInfo();
            }
            input.readMessage(this.requestBasicInfo);
            break;
          }
          case 74: {
            this.subBiz = input.readString();
            break;
          }
          case 82: {
            if (this.frontendInfo == null) {
              this.frontendInfo = new FrontendInfo();
            }
            input.readMessage(this.frontendInfo);
            break;
          }
          case 90: {
            this.kpn = input.readString();
            break;
          }
          case 96: {
            this.anonymouseUser = input.readBool();
            break;
          }
          case 106: {
            this.laneId = input.readString();
            break;
          }
          case 114: {
            this.bizPassMsg = input.readBytes();
            break;
          }
          case 120: {
            this.hashId = input.readInt64();
            break;
          }
        }
      }
    }

    /**
     * Parses a complete buffer into a new message. Malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static UpstreamPayload parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object proxyResult = PatchProxy.applyOneRefs(data, null, UpstreamPayload.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (UpstreamPayload) proxyResult;
      }
      return MessageNano.mergeFrom(new UpstreamPayload(), data);
    }

    /**
     * Reads from the current position until tag 0 or an end-group tag. The caller owns the
     * stream's limits.
     */
    public static UpstreamPayload parseFrom(
            CodedInputByteBufferNano input) throws IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, null, UpstreamPayload.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (UpstreamPayload) proxyResult;
      }
      return new UpstreamPayload().mergeFrom(input);
    }
  }

  /**
   * Protobuf message received downstream. Its field numbers are separate from UpstreamPayload's.
   * For example, errorCode is field 3 here but field 6 upstream, so the two messages cannot be
   * parsed as each other.
   */
  final class DownstreamPayload extends MessageNano {
    public static volatile DownstreamPayload[] _emptyArray;
    public String command;

    public long seqId;

    public int errorCode;

    public byte[] payloadData;

    public String errorMsg;

    public byte[] errorData;

    public String subBiz;

    public long klinkPushId;

    public static DownstreamPayload[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DownstreamPayload[0];
          }
        }
      }
      return _emptyArray;
    }

    public DownstreamPayload() {
      clear();
    }

    /**
     * Same default rules as UpstreamPayload.clear. Setting cachedSize to -1 forces the next size
     * request to recompute.
     */
    public DownstreamPayload clear() {
      command = "";
      seqId = 0L;
      errorCode = 0;
      payloadData = WireFormatNano.EMPTY_BYTES;
      errorMsg = "";
      errorData = WireFormatNano.EMPTY_BYTES;
      subBiz = "";
      klinkPushId = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, DownstreamPayload.class, "1")) {
        return;
      }
      // Only non-default fields are written. The same conditions must hold in
      // computeSerializedSize.
      if (!this.command.equals("")) {
        output.writeString(1, this.command);
      }
      if (this.seqId != 0L) {
        output.writeInt64(2, this.seqId);
      }
      // A negative errorCode is written as a 10-byte sign-extended varint.
      if (this.errorCode != 0) {
        output.writeInt32(3, this.errorCode);
      }
      if (!Arrays.equals(this.payloadData, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.payloadData);
      }
      if (!this.errorMsg.equals("")) {
        output.writeString(5, this.errorMsg);
      }
      if (!Arrays.equals(this.errorData, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.errorData);
      }
      if (!this.subBiz.equals("")) {
        output.writeString(7, this.subBiz);
      }
      if (this.klinkPushId != 0L) {
        output.writeInt64(8, this.klinkPushId);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object proxyResult = PatchProxy.apply(null, this, DownstreamPayload.class, "2");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      int size = super.computeSerializedSize();
      if (!this.command.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.command);
      }
      if (this.seqId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.seqId);
      }
      if (this.errorCode != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.errorCode);
      }
      if (!Arrays.equals(this.payloadData, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.payloadData);
      }
      if (!this.errorMsg.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.errorMsg);
      }
      if (!Arrays.equals(this.errorData, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.errorData);
      }
      if (!this.subBiz.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.subBiz);
      }
      if (this.klinkPushId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(8, this.klinkPushId);
      }
      return size;
    }

    @Override
    public DownstreamPayload mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      // A non-sentinel PatchProxy result stands in for the whole parse.
      Object proxyResult = PatchProxy.applyOneRefs(input, this, DownstreamPayload.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (DownstreamPayload) proxyResult;
      }
      while (true) {
        // Tags follow (field << 3) | type. For example, 42 = 5 << 3 | 2 is errorMsg and 64 = 8 <<
        // 3 | 0 is klinkPushId.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // A false result from parseUnknownField ends parsing of this message.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.command = input.readString();
            break;
          }
          case 16: {
            this.seqId = input.readInt64();
            break;
          }
          case 24: {
            this.errorCode = input.readInt32();
            break;
          }
          case 34: {
            this.payloadData = input.readBytes();
            break;
          }
          case 42: {
            this.errorMsg = input.readString();
            break;
          }
          case 50: {
            this.errorData = input.readBytes();
            break;
          }
          case 58: {
            this.subBiz = input.readString();
            break;
          }
          case 64: {
            this.klinkPushId = input.readInt64();
            break;
          }
        }
      }
    }

    public static DownstreamPayload parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object proxyResult = PatchProxy.applyOneRefs(data, null, DownstreamPayload.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (DownstreamPayload) proxyResult;
      }
      return MessageNano.mergeFrom(new DownstreamPayload(), data);
    }

    public static DownstreamPayload parseFrom(
            CodedInputByteBufferNano input) throws IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, null, DownstreamPayload.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (DownstreamPayload) proxyResult;
      }
      return new DownstreamPayload().mergeFrom(input);
    }
  }

  /**
   * Pairs a User sub-message with a 64-bit instanceId.
   */
  final class UserInstance extends MessageNano {
    public static volatile UserInstance[] _emptyArray;
    public User user;

    public long instanceId;

    public static UserInstance[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserInstance[0];
          }
        }
      }
      return _emptyArray;
    }

    public UserInstance() {
      clear();
    }

    /**
     * Drops the reference to any existing User instead of clearing it in place, so other holders
     * of that object keep their values.
     */
    public UserInstance clear() {
      user = null;
      instanceId = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, UserInstance.class, "1")) {
        return;
      }
      // A null user is omitted from the output. A User whose fields are all zero is still written,
      // as a zero-length sub-message.
      if (this.user != null) {
        output.writeMessage(1, this.user);
      }
      if (this.instanceId != 0L) {
        output.writeInt64(2, this.instanceId);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object proxyResult = PatchProxy.apply(null, this, UserInstance.class, "2");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      int size = super.computeSerializedSize();
      if (this.user != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.user);
      }
      if (this.instanceId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.instanceId);
      }
      return size;
    }

    @Override
    public UserInstance mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, this, UserInstance.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (UserInstance) proxyResult;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // A User that is already set is merged into, so fields absent from this occurrence
            // keep their earlier values.
            if (this.user == null) {
              this.user = new User();
            }
            input.readMessage(this.user);
            break;
          }
          case 16: {
            this.instanceId = input.readInt64();
            break;
          }
        }
      }
    }

    public static UserInstance parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object proxyResult = PatchProxy.applyOneRefs(data, null, UserInstance.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (UserInstance) proxyResult;
      }
      return MessageNano.mergeFrom(new UserInstance(), data);
    }

    public static UserInstance parseFrom(
            CodedInputByteBufferNano input) throws IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, null, UserInstance.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (UserInstance) proxyResult;
      }
      return new UserInstance().mergeFrom(input);
    }
  }

  /**
   * Basic identity carried inside UserInstance: an int32 appId and an int64 uid.
   */
  final class User extends MessageNano {
    public static volatile User[] _emptyArray;
    public int appId;

    public long uid;

    public static User[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new User[0];
          }
        }
      }
      return _emptyArray;
    }

    public User() {
      clear();
    }

    public User clear() {
      appId = 0;
      uid = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, User.class, "1")) {
        return;
      }
      // Zero is the default and is never sent, so appId 0 and uid 0 cannot be told apart from
      // "unset" by the receiver.
      if (this.appId != 0) {
        output.writeInt32(1, this.appId);
      }
      if (this.uid != 0L) {
        output.writeInt64(2, this.uid);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object proxyResult = PatchProxy.apply(null, this, User.class, "2");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      int size = super.computeSerializedSize();
      if (this.appId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.appId);
      }
      if (this.uid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.uid);
      }
      return size;
    }

    @Override
    public User mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, this, User.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (User) proxyResult;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // 8 = 1 << 3 | 0 is appId as a varint, and 16 = 2 << 3 | 0 is uid as a varint.
          case 8: {
            this.appId = input.readInt32();
            break;
          }
          case 16: {
            this.uid = input.readInt64();
            break;
          }
        }
      }
    }

    public static User parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object proxyResult = PatchProxy.applyOneRefs(data, null, User.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (User) proxyResult;
      }
      return MessageNano.mergeFrom(new User(), data);
    }

    public static User parseFrom(
            CodedInputByteBufferNano input) throws IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, null, User.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (User) proxyResult;
      }
      return new User().mergeFrom(input);
    }
  }
}
