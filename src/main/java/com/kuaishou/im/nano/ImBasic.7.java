package com.kuaishou.im.nano;

import com.google.protobuf.nano.MessageNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public interface ImBasic {

  /**
   * Registration message with 14 optional fields numbered 1..14. Every field is written only when
   * it differs from its default.
   */
  public static final class RegisterRequest extends MessageNano {

    public static volatile RegisterRequest[] _emptyArray;
    /**
     * Double-checked locking on the volatile field creates the zero-length array once and shares
     * it across threads.
     */
    public static RegisterRequest[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RegisterRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public AppInfo appInfo;

    public DeviceInfo deviceInfo;

    public EnvInfo envInfo;

    public int presenceStatus;

    public int appActiveStatus;

    public byte[] appCustomStatus;

    public PushServiceToken pushServiceToken;

    public long instanceId;

    public PushServiceToken[] pushServiceTokenList;

    // int32 keepalive_interval_sec = 10;
    public int keepaliveIntervalSec;

    public ZtCommonInfo ztCommonInfo;

    // bool ipv6_available = 12;
    public boolean ipv6Available;

    public String regionTicket;

    public long regionCheckTimeMs;

    public interface PresenceStatus {
      // 下线
      public static final int kPresenceOffline = 0;
      // 上线
      public static final int kPresenceOnline = 1;
    }
    public interface ActiveStatus {
      // 未定义
      public static final int kInvalid = 0;
      // App在前台
      public static final int kAppInForeground = 1;
      // App在后台
      public static final int kAppInBackground = 2;
      // 主页不存在
      public static final int kMainNotExist = 3;
    }

    public RegisterRequest() {
      clear();
    }

    public RegisterRequest clear() {
      // When PatchProxy returns anything other than the PatchProxyResult.class marker, that value
      // is returned in place of running the body below. The same pattern guards every method that
      // calls PatchProxy.
      Object proxyResult = PatchProxy.apply(null, this, RegisterRequest.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (RegisterRequest) proxyResult;
      }
      appInfo = null;
      deviceInfo = null;
      envInfo = null;
      presenceStatus = 0;
      appActiveStatus = 0;
      // appCustomStatus is reset to the shared empty array, and the size and write checks compare
      // against that to decide whether field 6 is present.
      appCustomStatus = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      pushServiceToken = null;
      instanceId = 0L;
      // pushServiceTokenList starts as the shared zero-length array rather than null.
      pushServiceTokenList = PushServiceToken.emptyArray();
      keepaliveIntervalSec = 0;
      ztCommonInfo = null;
      ipv6Available = false;
      regionTicket = "";
      regionCheckTimeMs = 0L;
      // -1 marks the cached serialized size as not yet computed, so stale sizes are not reused
      // after a reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object proxyResult = PatchProxy.apply(null, this, RegisterRequest.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      int size = super.computeSerializedSize();
      if (appInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(1, appInfo);
      }
      if (deviceInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(2, deviceInfo);
      }
      if (envInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(3, envInfo);
      }
      // Fields still at their default (0, false, "", empty bytes, null) are not written. A zero
      // set on purpose is therefore indistinguishable from an unset field after a round trip.
      if (presenceStatus != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(4, presenceStatus);
      }
      if (appActiveStatus != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(5, appActiveStatus);
      }
      if (!java.util.Arrays.equals(appCustomStatus, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(6, appCustomStatus);
      }
      if (pushServiceToken != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(7, pushServiceToken);
      }
      if (instanceId != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(8, instanceId);
      }
      // Null entries in the list are skipped, so the parsed count can be lower than the array
      // length.
      if (pushServiceTokenList != null && pushServiceTokenList.length > 0) {
        for (int i = 0; i < pushServiceTokenList.length; i++) {
          PushServiceToken element = pushServiceTokenList[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(9, element);
          }
        }
      }
      if (keepaliveIntervalSec != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(10, keepaliveIntervalSec);
      }
      if (ztCommonInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(11, ztCommonInfo);
      }
      if (ipv6Available != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(12, ipv6Available);
      }
      // regionTicket must never be null, because equals is called on it here and in writeTo.
      // clear() sets it to "".
      if (!regionTicket.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(13, regionTicket);
      }
      if (regionCheckTimeMs != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(14, regionCheckTimeMs);
      }
      return size;
    }

    /**
     * The fields and conditions must match computeSerializedSize exactly. Otherwise the size
     * computed for length prefixes disagrees with the bytes written.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // A true result means the write was already handled and the fields below are not written.
      if (PatchProxy.applyVoidOneRefs(output, this, RegisterRequest.class, "2")) {
        return;
      }
      if (appInfo != null) {
        output.writeMessage(1, appInfo);
      }
      if (deviceInfo != null) {
        output.writeMessage(2, deviceInfo);
      }
      if (envInfo != null) {
        output.writeMessage(3, envInfo);
      }
      if (presenceStatus != 0) {
        output.writeInt32(4, presenceStatus);
      }
      if (appActiveStatus != 0) {
        output.writeInt32(5, appActiveStatus);
      }
      if (!java.util.Arrays.equals(appCustomStatus, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, appCustomStatus);
      }
      if (pushServiceToken != null) {
        output.writeMessage(7, pushServiceToken);
      }
      if (instanceId != 0L) {
        output.writeInt64(8, instanceId);
      }
      if (pushServiceTokenList != null && pushServiceTokenList.length > 0) {
        for (int i = 0; i < pushServiceTokenList.length; i++) {
          PushServiceToken element = pushServiceTokenList[i];
          if (element != null) {
            output.writeMessage(9, element);
          }
        }
      }
      if (keepaliveIntervalSec != 0) {
        output.writeInt32(10, keepaliveIntervalSec);
      }
      if (ztCommonInfo != null) {
        output.writeMessage(11, ztCommonInfo);
      }
      if (ipv6Available != false) {
        output.writeBool(12, ipv6Available);
      }
      if (!regionTicket.equals("")) {
        output.writeString(13, regionTicket);
      }
      if (regionCheckTimeMs != 0L) {
        output.writeInt64(14, regionCheckTimeMs);
      }
      // Pairs with super.computeSerializedSize() above; both base calls must stay in step.
      super.writeTo(output);
    }

    @Override
    public RegisterRequest mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, this, RegisterRequest.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (RegisterRequest) proxyResult;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 marks the end of input.
          case 0:
            return this;
          // The position of default among the cases does not matter in a Java switch. When
          // parseUnknownField returns false, parsing stops and returns the message as it stands.
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Each tag is the field number shifted left 3 bits plus the wire type. For example, 10
          // is field 1 with type 2 (length-delimited) and 32 is field 4 with type 0 (varint).
          // Changing a field number means changing its tag here.
          case 10: {
            // An existing sub-message is merged into rather than replaced, so fields from earlier
            // input survive unless overwritten.
            if (appInfo == null) {
              appInfo = new AppInfo();
            }
            input.readMessage(appInfo);
            break;
          }
          case 18: {
            if (deviceInfo == null) {
              deviceInfo = new DeviceInfo();
            }
            input.readMessage(deviceInfo);
            break;
          }
          case 26: {
            if (envInfo == null) {
              envInfo = new EnvInfo();
            }
            input.readMessage(envInfo);
            break;
          }
          // Only the known PresenceStatus values 0 and 1 are stored. Any other number is read and
          // dropped, and the field keeps its previous value.
          case 32: {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1: {
                presenceStatus = value;
                break;
              }
            }
                    break;
          }
          case 40: {
            int value = input.readInt32();
            // Values outside ActiveStatus 0..3 are read and dropped without error, leaving
            // appActiveStatus unchanged.
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3: {
                appActiveStatus = value;
                break;
              }
            }
                    break;
          }
          case 50: {
            appCustomStatus = input.readBytes();
            break;
          }
          case 58: {
            if (pushServiceToken == null) {
              pushServiceToken = new PushServiceToken();
            }
            input.readMessage(pushServiceToken);
            break;
          }
          case 64: {
            instanceId = input.readInt64();
            break;
          }
          // Field 9 is repeated. Entries in the same run are appended after any already held, so
          // merging twice keeps both sets. For example, 2 existing tokens followed by 3
          // consecutive tag-74 entries gives an array of 5.
          case 74: {
            // The count includes the tag just read, so it is at least 1. That keeps the final read
            // below within the new array.
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 74);
            int i = pushServiceTokenList == null ? 0 : pushServiceTokenList.length;
            PushServiceToken[] newArray =
                new PushServiceToken[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(pushServiceTokenList, 0, newArray, 0, i);
            }
            // Each element except the last reads the following tag, which the count showed to be
            // 74. The last element skips that read so the outer loop reads the next field's tag
            // itself.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new PushServiceToken();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new PushServiceToken();
            input.readMessage(newArray[i]);
            pushServiceTokenList = newArray;
            break;
          }
          case 80: {
            // Unlike the status fields, keepaliveIntervalSec accepts any int without range checks.
            keepaliveIntervalSec = input.readInt32();
            break;
          }
          case 90: {
            if (ztCommonInfo == null) {
              ztCommonInfo = new ZtCommonInfo();
            }
            input.readMessage(ztCommonInfo);
            break;
          }
          case 96: {
            ipv6Available = input.readBool();
            break;
          }
          case 106: {
            regionTicket = input.readString();
            break;
          }
          case 112: {
            regionCheckTimeMs = input.readInt64();
            break;
          }
        }
      }
    }

    public static RegisterRequest parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      Object proxyResult = PatchProxy.applyOneRefs(data, null, RegisterRequest.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (RegisterRequest) proxyResult;
      }
      // The bytes are merged into a fresh instance, so all fields not present in the data stay at
      // their cleared defaults.
      return com.google.protobuf.nano.MessageNano.mergeFrom(new RegisterRequest(), data);
    }

    public static RegisterRequest parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, null, RegisterRequest.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (RegisterRequest) proxyResult;
      }
      // Reads until tag 0 or an end-group tag, not just one message, so the input should be
      // bounded to this message.
      return new RegisterRequest().mergeFrom(input);
    }
  }

  /**
   * Reply to a ping. Fields 1..3 use fixed-width encodings, and field 5 carries raw IPv6 address
   * bytes.
   */
  public static final class PingResponse extends MessageNano {

    public static volatile PingResponse[] _emptyArray;
    public static PingResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PingResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public int serverTimestamp;

    // fixed32 client_ip = 2; 客户端IP(IPv4)
    public int clientIp;

    public int redirectIp;

    public int redirectPort;

    // bytes client_ip_v6 = 5;
    public byte[] clientIpV6;

    public PingResponse() {
      clear();
    }

    public PingResponse clear() {
      serverTimestamp = 0;
      clientIp = 0;
      redirectIp = 0;
      redirectPort = 0;
      clientIpV6 = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object proxyResult = PatchProxy.apply(null, this, PingResponse.class, "2");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      int size = super.computeSerializedSize();
      if (serverTimestamp != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeSFixed32Size(1, serverTimestamp);
      }
      // clientIp holds an IPv4 address as a fixed 4-byte value. A value of 0 is treated as absent.
      if (clientIp != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeFixed32Size(2, clientIp);
      }
      if (redirectIp != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeFixed32Size(3, redirectIp);
      }
      // redirectPort is written as an unsigned varint. A value with the top bit set therefore
      // decodes as a negative int.
      if (redirectPort != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(4, redirectPort);
      }
      if (!java.util.Arrays.equals(clientIpV6, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(5, clientIpV6);
      }
      return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, PingResponse.class, "1")) {
        return;
      }
      if (serverTimestamp != 0) {
        output.writeSFixed32(1, serverTimestamp);
      }
      if (clientIp != 0) {
        output.writeFixed32(2, clientIp);
      }
      if (redirectIp != 0) {
        output.writeFixed32(3, redirectIp);
      }
      if (redirectPort != 0) {
        output.writeUInt32(4, redirectPort);
      }
      if (!java.util.Arrays.equals(clientIpV6, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, clientIpV6);
      }
      super.writeTo(output);
    }

    @Override
    public PingResponse mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, this, PingResponse.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (PingResponse) proxyResult;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 13: {
            // Tag 13 is field 1 with wire type 5, so the timestamp always takes 4 bytes plus the
            // tag, whatever its value.
            serverTimestamp = input.readSFixed32();
            break;
          }
          case 21: {
            clientIp = input.readFixed32();
            break;
          }
          case 29: {
            redirectIp = input.readFixed32();
            break;
          }
          case 32: {
            redirectPort = input.readUInt32();
            break;
          }
          case 42: {
            clientIpV6 = input.readBytes();
            break;
          }
        }
      }
    }

    public static PingResponse parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      Object proxyResult = PatchProxy.applyOneRefs(data, null, PingResponse.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (PingResponse) proxyResult;
      }
      return com.google.protobuf.nano.MessageNano.mergeFrom(new PingResponse(), data);
    }

    public static PingResponse parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, null, PingResponse.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (PingResponse) proxyResult;
      }
      return new PingResponse().mergeFrom(input);
    }
  }

  /**
   * Ping message with a PingType and a round counter. Both are omitted on the wire when 0.
   */
  public static final class PingRequest extends MessageNano {

    public static volatile PingRequest[] _emptyArray;
    public static PingRequest[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PingRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public int pingType;

    // uint32 ping_round = 2;
    public int pingRound;

    public interface PingType {
      // 未定义
      public static final int kInvalid = 0;
      // 注册之前
      public static final int kPriorRegister = 1;
      // 注册之后
      public static final int kPostRegister = 2;
    }

    public PingRequest() {
      clear();
    }

    public PingRequest clear() {
      pingType = 0;
      pingRound = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object proxyResult = PatchProxy.apply(null, this, PingRequest.class, "2");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      int size = super.computeSerializedSize();
      if (pingType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(1, pingType);
      }
      if (pingRound != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(2, pingRound);
      }
      return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, PingRequest.class, "1")) {
        return;
      }
      if (pingType != 0) {
        output.writeInt32(1, pingType);
      }
      if (pingRound != 0) {
        output.writeUInt32(2, pingRound);
      }
      super.writeTo(output);
    }

    @Override
    public PingRequest mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, this, PingRequest.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (PingRequest) proxyResult;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            int value = input.readInt32();
            // Only PingType values 0..2 are accepted; other values leave pingType as it was.
            switch (value) {
              case 0:
              case 1:
              case 2: {
                pingType = value;
                break;
              }
            }
                    break;
          }
          case 16: {
            // pingRound is uint32 on the wire but stored in a Java int, so values above 2147483647
            // read back as negative.
            pingRound = input.readUInt32();
            break;
          }
        }
      }
    }

    public static PingRequest parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      Object proxyResult = PatchProxy.applyOneRefs(data, null, PingRequest.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (PingRequest) proxyResult;
      }
      return com.google.protobuf.nano.MessageNano.mergeFrom(new PingRequest(), data);
    }

    public static PingRequest parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, null, PingRequest.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (PingRequest) proxyResult;
      }
      return new PingRequest().mergeFrom(input);
    }
  }
}
