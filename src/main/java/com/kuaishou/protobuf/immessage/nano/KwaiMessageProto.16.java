package com.kuaishou.protobuf.immessage.nano;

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

// 嵌套消息类型 Pair2、Options 和 Request2，它们各自序列化并解析自己的字段。
// 此处使用的、声明在其他部分：
//   final class Attachment extends MessageNano
public interface KwaiMessageProto {

  /**
   * Key/value entry carried in the repeated field 6 of Request2. Empty strings mean "absent" and
   * are never written.
   */
  public static final class Pair2 extends MessageNano {

    public static volatile Pair2[] cache;

    /**
     * Double-checked locking on the volatile field, so every caller shares one zero-length array.
     * Sharing is harmless because a zero-length array has no slots to change.
     */
    public static Pair2[] emptyArray() {
      // Lazily initializes the empty array
      if (cache == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (cache == null) {
            cache = new Pair2[0];
          }
        }
      }
      return cache;
    }

    public String key;
    public String value;

    public Pair2() {
      clear();
    }

    public Pair2 clear() {
      key = "";
      value = "";
      // -1 marks the cached size as stale, so it is recomputed after a clear.
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // Any result other than the PatchProxyResult.class sentinel replaces this method's own
      // result. The same check guards every proxied method below.
      Object result = PatchProxy.apply(null, this, Pair2.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      // These conditions must match writeTo exactly. Otherwise the length prefix written for an
      // enclosing message would disagree with the bytes written. For example, key "ab" costs 1 tag
      // byte + 1 length byte + 2 = 4.
      if (!this.key.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
      }
      if (!this.value.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
      }
      return size;
    }

    @Override
    public Pair2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, Pair2.class, "3");
      if (result != PatchProxyResult.class) {
        return (Pair2) result;
      }
      while (true) {
        int tag = input.readTag();
        // Tag = (field << 3) | wire type, so 10 is field 1 length-delimited and 18 is field 2. 0
        // means end of input. The position of default among the cases has no effect in Java.
        switch (tag) {
          case 0:
            return this;
          default: {
            // False means an end-group tag ends this message. Other unknown fields are skipped and
            // parsing goes on.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // A repeated scalar tag overwrites the field, so the last occurrence wins.
            this.key = input.readString();
            break;
          }
          case 18: {
            this.value = input.readString();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, Pair2.class, "1")) {
        return;
      }
      if (!this.key.equals("")) {
        output.writeString(1, this.key);
      }
      if (!this.value.equals("")) {
        output.writeString(2, this.value);
      }
      super.writeTo(output);
    }
  }

  public static final class Options extends MessageNano {

    public static volatile Options[] cache;

    public byte[] payload;
    public boolean compressed;
    public boolean encrypted;
    public String contentType;
    public String description;

    public Options() {
      clear();
    }

    public Options clear() {
      payload = WireFormatNano.EMPTY_BYTES;
      compressed = false;
      encrypted = false;
      contentType = "";
      description = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, Options.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      // Compared by content, so any zero-length payload is omitted, not just the shared
      // EMPTY_BYTES instance.
      if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.payload);
      }
      if (this.compressed) {
        // Only true is written. computeBoolSize(2, true) is 1 tag byte + 1 value byte = 2.
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.compressed);
      }
      if (this.encrypted) {
        size += CodedOutputByteBufferNano.computeBoolSize(3, this.encrypted);
      }
      if (!this.contentType.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.contentType);
      }
      if (!this.description.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.description);
      }
      return size;
    }

    @Override
    public Options mergeFrom(CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, Options.class, "3");
      if (result != PatchProxyResult.class) {
        return (Options) result;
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
            this.payload = input.readBytes();
            break;
          }
          // 16 = (2 << 3) | 0 and 24 = (3 << 3) | 0, both varint. 34 and 42 are fields 4 and 5,
          // length-delimited.
          case 16: {
            this.compressed = input.readBool();
            break;
          }
          case 24: {
            this.encrypted = input.readBool();
            break;
          }
          case 34: {
            this.contentType = input.readString();
            break;
          }
          case 42: {
            this.description = input.readString();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, Options.class, "1")) {
        return;
      }
      if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.payload);
      }
      if (this.compressed) {
        output.writeBool(2, this.compressed);
      }
      if (this.encrypted) {
        output.writeBool(3, this.encrypted);
      }
      if (!this.contentType.equals("")) {
        output.writeString(4, this.contentType);
      }
      if (!this.description.equals("")) {
        output.writeString(5, this.description);
      }
      super.writeTo(output);
    }
  }

  public static final class Request2 extends MessageNano {

    public static volatile Request2[] cache;

    public String appName;
    public String appVersion;
    public String deviceId;
    public String sessionId;
    public String userAgent;
    public Pair2[] pairs;
    public String locale;
    public String region;
    public Attachment[] attachments;
    public Options options;
    public String traceId;

    public Request2() {
      clear();
    }

    public static Request2 parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Failing input surfaces as InvalidProtocolBufferNanoException from MessageNano.mergeFrom.
      Object result = PatchProxy.applyOneRefs(data, null, Request2.class, "5");
      if (result != PatchProxyResult.class) {
        return (Request2) result;
      }
      return MessageNano.mergeFrom(new Request2(), data);
    }

    public Request2 clear() {
      Object proxyResult = PatchProxy.apply(null, this, Request2.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (Request2) proxyResult;
      }
      appName = "";
      appVersion = "";
      deviceId = "";
      sessionId = "";
      userAgent = "";
      pairs = Pair2.emptyArray();
      locale = "";
      region = "";
      attachments = Attachment.emptyArray();
      // null means field 10 is absent. An empty array, by contrast, means no entries in fields 6
      // and 9.
      options = null;
      traceId = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, Request2.class, "3");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (!this.appName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.appName);
      }
      if (!this.appVersion.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.appVersion);
      }
      if (!this.deviceId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.deviceId);
      }
      if (!this.sessionId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.sessionId);
      }
      if (!this.userAgent.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.userAgent);
      }
      if (this.pairs != null && this.pairs.length > 0) {
        for (int i = 0; i < this.pairs.length; i++) {
          Pair2 element = this.pairs[i];
          // Null elements are skipped here and in writeTo alike, so they vanish on a round trip.
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, element);
          }
        }
      }
      if (!this.locale.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.locale);
      }
      if (!this.region.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, this.region);
      }
      if (this.attachments != null && this.attachments.length > 0) {
        for (int i = 0; i < this.attachments.length; i++) {
          Attachment element = this.attachments[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, element);
          }
        }
      }
      // A present but all-default Options is still written, as a zero-length message.
      if (this.options != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, this.options);
      }
      if (!this.traceId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(11, this.traceId);
      }
      return size;
    }

    @Override
    public Request2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, Request2.class, "4");
      if (result != PatchProxyResult.class) {
        return (Request2) result;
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
            this.appName = input.readString();
            break;
          }
          case 18: {
            this.appVersion = input.readString();
            break;
          }
          case 26: {
            this.deviceId = input.readString();
            break;
          }
          case 34: {
            this.sessionId = input.readString();
            break;
          }
          case 42: {
            this.userAgent = input.readString();
            break;
          }
          // 50 = (6 << 3) | 2. New entries are appended after any already held, so repeated fields
          // accumulate across merges.
          case 50: {
            // Counts the consecutive field-6 entries ahead and leaves the stream at the first one.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
            int i = this.pairs == null ? 0 : this.pairs.length;
            Pair2[] newArray = new Pair2[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.pairs, 0, newArray, 0, i);
            }
            // Each element but the last consumes the following tag, which is known to repeat this
            // field. For example, with 2 held and 3 on the wire, indexes 2 and 3 read a tag after
            // their message. Index 4 does not, leaving its next tag to the readTag at the loop
            // top.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Pair2();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new Pair2();
            input.readMessage(newArray[i]);
            this.pairs = newArray;
            break;
          }
          case 58: {
            this.locale = input.readString();
            break;
          }
          case 66: {
            this.region = input.readString();
            break;
          }
          // 74 = (9 << 3) | 2, handled the same way as field 6.
          case 74: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
            int i = this.attachments == null ? 0 : this.attachments.length;
            Attachment[] newArray = new Attachment[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.attachments, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Attachment();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new Attachment();
            input.readMessage(newArray[i]);
            this.attachments = newArray;
            break;
          }
          // An existing Options is reused, so a second field-10 entry merges into it field by
          // field rather than replacing it.
          case 82: {
            if (this.options == null) {
              this.options = new Options();
            }
            input.readMessage(this.options);
            break;
          }
          case 90: {
            this.traceId = input.readString();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, Request2.class, "2")) {
        return;
      }
      // Fields are written in ascending field-number order. Conditions mirror
      // computeSerializedSize so the size matches the bytes.
      if (!this.appName.equals("")) {
        output.writeString(1, this.appName);
      }
      if (!this.appVersion.equals("")) {
        output.writeString(2, this.appVersion);
      }
      if (!this.deviceId.equals("")) {
        output.writeString(3, this.deviceId);
      }
      if (!this.sessionId.equals("")) {
        output.writeString(4, this.sessionId);
      }
      if (!this.userAgent.equals("")) {
        output.writeString(5, this.userAgent);
      }
      if (this.pairs != null && this.pairs.length > 0) {
        for (int i = 0; i < this.pairs.length; i++) {
          Pair2 element = this.pairs[i];
          if (element != null) {
            output.writeMessage(6, element);
          }
        }
      }
      if (!this.locale.equals("")) {
        output.writeString(7, this.locale);
      }
      if (!this.region.equals("")) {
        output.writeString(8, this.region);
      }
      if (this.attachments != null && this.attachments.length > 0) {
        for (int i = 0; i < this.attachments.length; i++) {
          Attachment element = this.attachments[i];
          if (element != null) {
            output.writeMessage(9, element);
          }
        }
      }
      if (this.options != null) {
        output.writeMessage(10, this.options);
      }
      if (!this.traceId.equals("")) {
        output.writeString(11, this.traceId);
      }
      super.writeTo(output);
    }
  }
}
