package com.kuaishou.protobuf.immessage.nano;

import com.google.protobuf.nano.MessageNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Nested classes of an interface are implicitly public and static, so each message can be created
 * without an outer instance.
 */
public interface KwaiMessageProto {

  /**
   * Message with four string fields numbered 1 to 4. A field still equal to "" is never written,
   * so an empty string and an absent field read back the same.
   */
  final class ExtraTextInfo extends
      com.google.protobuf.nano.MessageNano {

    public static volatile ExtraTextInfo[] _emptyArray;

    public String name;

    public String value;

    public String label;

    public String hint;

    public ExtraTextInfo() {
      // Sets every field to its default, so no field starts out null.
      clear();
    }

    public ExtraTextInfo clear() {
      name = "";
      value = "";
      label = "";
      hint = "";
      // -1 marks the cached size as stale. Any reset must restore it, or a size cached before the
      // reset would still be used.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // When this call reports it handled the write, the body below is skipped entirely.
      if (PatchProxy.applyVoidOneRefs(output, this, ExtraTextInfo.class, "1")) {
        return;
      }
      // String fields must not be null here: equals("") on a null field throws
      // NullPointerException before anything is written.
      if (!this.name.equals("")) {
        output.writeString(1, this.name);
      }
      if (!this.value.equals("")) {
        output.writeString(2, this.value);
      }
      if (!this.label.equals("")) {
        output.writeString(3, this.label);
      }
      if (!this.hint.equals("")) {
        output.writeString(4, this.hint);
      }
      // Writes any unknown fields kept by the base class after the known ones.
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // Any value other than PatchProxyResult.class replaces the computed size. The conditions
      // below must match writeTo exactly, or the buffer size will disagree with the bytes written.
      Object serializedSize = PatchProxy.apply(null, this, ExtraTextInfo.class, "2");
      if (serializedSize != PatchProxyResult.class) {
        return ((Number) (serializedSize)).intValue();
      }
      int size = super.computeSerializedSize();
      if (!this.name.equals("")) {
        // For "abc" in field 1 this is 5 bytes: one tag byte, one length byte and three data
        // bytes.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(1, this.name);
      }
      if (!this.value.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.value);
      }
      if (!this.label.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.label);
      }
      if (!this.hint.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(4, this.hint);
      }
      return size;
    }

    @Override
    public ExtraTextInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // A non-sentinel result is returned in place of parsing, and the input is left unread.
      Object result = PatchProxy.applyOneRefs(input, this, ExtraTextInfo.class, "3");
      if (result != PatchProxyResult.class) {
        return (ExtraTextInfo) result;
      }
      // Fields missing from the input keep their current values, so reuse an instance only after
      // clear(). If a field occurs more than once, the last value wins.
      while (true) {
        // A tag is (field number << 3) | wire type. Tag 10 is field 1 with wire type 2
        // (length-delimited). Tag 0 means end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            this.name = input.readString();
            break;
          }
          case 18: {
            this.value = input.readString();
            break;
          }
          case 26: {
            this.label = input.readString();
            break;
          }
          case 34: {
            this.hint = input.readString();
            break;
          }
          default: {
            // Unknown tags are skipped. A false result, returned for an end-group tag, stops
            // parsing here.
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

  }

  /**
   * Field numbers fall in bands 1-2, 101-110, 1000-1005, 2000-2004 and 3001-3018, and 108 is not
   * used. The writeTo, computeSerializedSize and mergeFrom cases must stay in step with these
   * numbers.
   */
  final class ImMessageExtra extends
      com.google.protobuf.nano.MessageNano {

    public static volatile ImMessageExtra[] _emptyArray;

    public int bizType;

    public String bizId;

    public String traceId;

    public int sceneType;

    public int sourceType;

    public int priority;

    public int retryCount;

    public int channel;

    public long timestamp;

    public int quality;

    public boolean enabled;

    public long startTime;

    public long endTime;

    public int pageIndex;

    public int pageCount;

    public long offset;

    public int limit;

    public String cursor;

    public int sortOrder;

    public boolean hasMore;

    public boolean forceRefresh;

    public long requestId;

    public String nickname;

    public String avatarUrl;

    public boolean isVip;

    public boolean isFollowed;

    public boolean isBlocked;

    public boolean isMuted;

    public String description;

    public boolean isTop;

    public long score;

    public boolean isRead;

    public boolean isDeleted;

    public long expireTime;

    public String extraData;

    /**
     * Nested messages are written only when non-null. clear() sets them back to null instead of an
     * empty instance.
     */
    public TargetInfo2 targetInfo;

    public ExtraTextInfo textInfo;

    public String linkUrl;

    public String iconUrl;

    public String buttonText;

    public ImMessageExtra() {
      clear();
    }

    public ImMessageExtra clear() {
      bizType = 0;
      bizId = "";
      traceId = "";
      sceneType = 0;
      sourceType = 0;
      priority = 0;
      retryCount = 0;
      channel = 0;
      timestamp = 0L;
      quality = 0;
      enabled = false;
      startTime = 0L;
      endTime = 0L;
      pageIndex = 0;
      pageCount = 0;
      offset = 0L;
      limit = 0;
      cursor = "";
      sortOrder = 0;
      hasMore = false;
      forceRefresh = false;
      requestId = 0L;
      nickname = "";
      avatarUrl = "";
      isVip = false;
      isFollowed = false;
      isBlocked = false;
      isMuted = false;
      description = "";
      isTop = false;
      score = 0L;
      isRead = false;
      isDeleted = false;
      expireTime = 0L;
      extraData = "";
      // Setting these to null means a cleared message writes neither field 3014 nor field 3015.
      targetInfo = null;
      textInfo = null;
      linkUrl = "";
      iconUrl = "";
      buttonText = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ImMessageExtra.class, "1")) {
        return;
      }
      // int32 fields are written only when non-zero. A negative value is sign-extended to a
      // ten-byte varint.
      if (this.bizType != 0) {
        output.writeInt32(1, this.bizType);
      }
      if (!this.bizId.equals("")) {
        output.writeString(2, this.bizId);
      }
      if (!this.traceId.equals("")) {
        output.writeString(101, this.traceId);
      }
      if (this.sceneType != 0) {
        output.writeInt32(102, this.sceneType);
      }
      if (this.sourceType != 0) {
        output.writeInt32(103, this.sourceType);
      }
      if (this.priority != 0) {
        // uint32 fields live in a Java int. A value above 2^31-1 is held as a negative int, but it
        // still encodes as an unsigned varint of at most five bytes.
        output.writeUInt32(104, this.priority);
      }
      if (this.retryCount != 0) {
        output.writeUInt32(105, this.retryCount);
      }
      if (this.channel != 0) {
        output.writeUInt32(106, this.channel);
      }
      // uint64 fields live in a Java long, so values of 2^63 and above appear negative on the Java
      // side.
      if (this.timestamp != 0L) {
        output.writeUInt64(107, this.timestamp);
      }
      if (this.quality != 0) {
        output.writeUInt32(109, this.quality);
      }
      // A bool is emitted only when true. A false field produces no bytes at all.
      if (this.enabled != false) {
        output.writeBool(110, this.enabled);
      }
      if (this.startTime != 0L) {
        // Field numbers 1000 and above need two-byte tags; the tag for 1000 is 8000. Numbers from
        // 2048 up need three bytes, so each 30xx field costs three bytes before its value.
        output.writeUInt64(1000, this.startTime);
      }
      if (this.endTime != 0L) {
        output.writeUInt64(1001, this.endTime);
      }
      if (this.pageIndex != 0) {
        output.writeUInt32(1002, this.pageIndex);
      }
      if (this.pageCount != 0) {
        output.writeUInt32(1003, this.pageCount);
      }
      if (this.offset != 0L) {
        output.writeUInt64(1004, this.offset);
      }
      if (this.limit != 0) {
        output.writeUInt32(1005, this.limit);
      }
      if (!this.cursor.equals("")) {
        output.writeString(2000, this.cursor);
      }
      if (this.sortOrder != 0) {
        output.writeUInt32(2001, this.sortOrder);
      }
      if (this.hasMore != false) {
        output.writeBool(2002, this.hasMore);
      }
      if (this.forceRefresh != false) {
        output.writeBool(2003, this.forceRefresh);
      }
      if (this.requestId != 0L) {
        output.writeUInt64(2004, this.requestId);
      }
      if (!this.nickname.equals("")) {
        output.writeString(3001, this.nickname);
      }
      if (!this.avatarUrl.equals("")) {
        output.writeString(3002, this.avatarUrl);
      }
      if (this.isVip != false) {
        output.writeBool(3003, this.isVip);
      }
      if (this.isFollowed != false) {
        output.writeBool(3004, this.isFollowed);
      }
      if (this.isBlocked != false) {
        output.writeBool(3005, this.isBlocked);
      }
      if (this.isMuted != false) {
        output.writeBool(3006, this.isMuted);
      }
      if (!this.description.equals("")) {
        output.writeString(3007, this.description);
      }
      if (this.isTop != false) {
        output.writeBool(3008, this.isTop);
      }
      if (this.score != 0L) {
        output.writeUInt64(3009, this.score);
      }
      if (this.isRead != false) {
        output.writeBool(3010, this.isRead);
      }
      if (this.isDeleted != false) {
        output.writeBool(3011, this.isDeleted);
      }
      if (this.expireTime != 0L) {
        output.writeUInt64(3012, this.expireTime);
      }
      if (!this.extraData.equals("")) {
        output.writeString(3013, this.extraData);
      }
      if (this.targetInfo != null) {
        // writeMessage writes the nested message's length, so its own computed size is used here.
        output.writeMessage(3014, this.targetInfo);
      }
      if (this.textInfo != null) {
        output.writeMessage(3015, this.textInfo);
      }
      if (!this.linkUrl.equals("")) {
        output.writeString(3016, this.linkUrl);
      }
      if (!this.iconUrl.equals("")) {
        output.writeString(3017, this.iconUrl);
      }
      if (!this.buttonText.equals("")) {
        output.writeString(3018, this.buttonText);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // The checks below must mirror writeTo field for field, including the non-null tests on the
      // two nested messages.
      Object serializedSize = PatchProxy.apply(null, this, ImMessageExtra.class, "2");
      if (serializedSize != PatchProxyResult.class) {
        return ((Number) (serializedSize)).intValue();
      }
      int size = super.computeSerializedSize();
      if (this.bizType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(1, this.bizType);
      }
      if (!this.bizId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.bizId);
      }
      if (!this.traceId.equals("")) {
        // Field 101 has tag 810, a two-byte varint. A ten-character traceId therefore adds 2 + 1 +
        // 10 = 13 bytes.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(101, this.traceId);
      }
      if (this.sceneType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(102, this.sceneType);
      }
      if (this.sourceType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(103, this.sourceType);
      }
      if (this.priority != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(104, this.priority);
      }
      if (this.retryCount != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(105, this.retryCount);
      }
      if (this.channel != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(106, this.channel);
      }
      if (this.timestamp != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(107, this.timestamp);
      }
      if (this.quality != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(109, this.quality);
      }
      if (this.enabled != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(110, this.enabled);
      }
      if (this.startTime != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(1000, this.startTime);
      }
      if (this.endTime != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(1001, this.endTime);
      }
      if (this.pageIndex != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(1002, this.pageIndex);
      }
      if (this.pageCount != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(1003, this.pageCount);
      }
      if (this.offset != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(1004, this.offset);
      }
      if (this.limit != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(1005, this.limit);
      }
      if (!this.cursor.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2000, this.cursor);
      }
      if (this.sortOrder != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(2001, this.sortOrder);
      }
      if (this.hasMore != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(2002, this.hasMore);
      }
      if (this.forceRefresh != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(2003, this.forceRefresh);
      }
      if (this.requestId != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(2004, this.requestId);
      }
      if (!this.nickname.equals("")) {
        // Field 3001 has tag 24010, which is above 16383 and so takes three varint bytes.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3001, this.nickname);
      }
      if (!this.avatarUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3002, this.avatarUrl);
      }
      if (this.isVip != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(3003, this.isVip);
      }
      if (this.isFollowed != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(3004, this.isFollowed);
      }
      if (this.isBlocked != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(3005, this.isBlocked);
      }
      if (this.isMuted != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(3006, this.isMuted);
      }
      if (!this.description.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3007, this.description);
      }
      if (this.isTop != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(3008, this.isTop);
      }
      if (this.score != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(3009, this.score);
      }
      if (this.isRead != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(3010, this.isRead);
      }
      if (this.isDeleted != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(3011, this.isDeleted);
      }
      if (this.expireTime != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(3012, this.expireTime);
      }
      if (!this.extraData.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3013, this.extraData);
      }
      if (this.targetInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(3014, this.targetInfo);
      }
      if (this.textInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(3015, this.textInfo);
      }
      if (!this.linkUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3016, this.linkUrl);
      }
      if (!this.iconUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3017, this.iconUrl);
      }
      if (!this.buttonText.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3018, this.buttonText);
      }
      return size;
    }

    @Override
    public ImMessageExtra mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // A non-sentinel result is returned as the parsed message, and nothing is read from input.
      Object result = PatchProxy.applyOneRefs(input, this, ImMessageExtra.class, "3");
      if (result != PatchProxyResult.class) {
        return (ImMessageExtra) result;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            this.bizType = input.readInt32();
            break;
          }
          case 18: {
            this.bizId = input.readString();
            break;
          }
          // 810 = 101 << 3 | 2: field 101, length-delimited.
          case 810: {
            this.traceId = input.readString();
            break;
          }
          // 816 = 102 << 3 | 0: field 102, varint.
          case 816: {
            this.sceneType = input.readInt32();
            break;
          }
          case 824: {
            this.sourceType = input.readInt32();
            break;
          }
          case 832: {
            this.priority = input.readUInt32();
            break;
          }
          case 840: {
            this.retryCount = input.readUInt32();
            break;
          }
          case 848: {
            this.channel = input.readUInt32();
            break;
          }
          case 856: {
            this.timestamp = input.readUInt64();
            break;
          }
          // Tag 864 (field 108) has no case and falls to the default skip.
          case 872: {
            this.quality = input.readUInt32();
            break;
          }
          case 880: {
            this.enabled = input.readBool();
            break;
          }
          // 8000 = 1000 << 3: field 1000, varint.
          case 8000: {
            this.startTime = input.readUInt64();
            break;
          }
          case 8008: {
            this.endTime = input.readUInt64();
            break;
          }
          case 8016: {
            this.pageIndex = input.readUInt32();
            break;
          }
          case 8024: {
            this.pageCount = input.readUInt32();
            break;
          }
          case 8032: {
            this.offset = input.readUInt64();
            break;
          }
          case 8040: {
            this.limit = input.readUInt32();
            break;
          }
          // 16002 = 2000 << 3 | 2: field 2000, length-delimited.
          case 16002: {
            this.cursor = input.readString();
            break;
          }
          case 16008: {
            this.sortOrder = input.readUInt32();
            break;
          }
          case 16016: {
            this.hasMore = input.readBool();
            break;
          }
          case 16024: {
            this.forceRefresh = input.readBool();
            break;
          }
          case 16032: {
            this.requestId = input.readUInt64();
            break;
          }
          // 24010 = 3001 << 3 | 2: field 3001, length-delimited.
          case 24010: {
            this.nickname = input.readString();
            break;
          }
          case 24018: {
            this.avatarUrl = input.readString();
            break;
          }
          case 24024: {
            this.isVip = input.readBool();
            break;
          }
          case 24032: {
            this.isFollowed = input.readBool();
            break;
          }
          case 24040: {
            this.isBlocked = input.readBool();
            break;
          }
          case 24048: {
            this.isMuted = input.readBool();
            break;
          }
          case 24058: {
            this.description = input.readString();
            break;
          }
          case 24064: {
            this.isTop = input.readBool();
            break;
          }
          case 24072: {
            this.score = input.readUInt64();
            break;
          }
          case 24080: {
            this.isRead = input.readBool();
            break;
          }
          case 24088: {
            this.isDeleted = input.readBool();
            break;
          }
          case 24096: {
            this.expireTime = input.readUInt64();
            break;
          }
          case 24106: {
            this.extraData = input.readString();
            break;
          }
          case 24114: {
            // An existing targetInfo is merged into rather than replaced, so repeated occurrences
            // of field 3014 combine. Field 3015 below works the same way.
            if (this.targetInfo == null) {
              this.targetInfo = new TargetInfo2();
            }
            input.readMessage(this.targetInfo);
            break;
          }
          case 24122: {
            if (this.textInfo == null) {
              this.textInfo = new ExtraTextInfo();
            }
            input.readMessage(this.textInfo);
            break;
          }
          case 24130: {
            this.linkUrl = input.readString();
            break;
          }
          case 24138: {
            this.iconUrl = input.readString();
            break;
          }
          case 24146: {
            this.buttonText = input.readString();
            break;
          }
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    /**
     * Parses into a fresh instance, so fields not present in data keep their defaults. Malformed
     * data raises InvalidProtocolBufferNanoException.
     */
    public static ImMessageExtra parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      // A non-sentinel result is returned as the parsed message without reading data.
      Object result = PatchProxy.applyOneRefs(data, null, ImMessageExtra.class, "4");
      if (result != PatchProxyResult.class) {
        return (ImMessageExtra) result;
      }
      return MessageNano.mergeFrom(new ImMessageExtra(), data);
    }

  }

  final class CheckOrderButton extends
      com.google.protobuf.nano.MessageNano {

    public static volatile CheckOrderButton[] _emptyArray;

    /**
     * Double-checked locking: the volatile field makes the array built under the lock visible to
     * threads that skip the lock. Every caller shares one zero-length array.
     */
    public static CheckOrderButton[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CheckOrderButton[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * SOURCE retention means the annotation is gone after compilation, so nothing at runtime
     * limits an int to these four values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ButtonStatus {
      int NORMAL_ENABLE = 0;
      int NORMAL_DISABLE = 1;
      int HIGHLIGHT_ENABLE = 2;
      int HIGHLIGHT_DISABLE = 3;
    }

    public String text;

    public int style;

    public String url;

    public String actionUrl;

    public CheckOrderButton() {
      clear();
    }

    public CheckOrderButton clear() {
      text = "";
      style = 0;
      url = "";
      actionUrl = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, CheckOrderButton.class, "1")) {
        return;
      }
      if (!this.text.equals("")) {
        output.writeString(1, this.text);
      }
      // style is written as int32: zero is omitted, and a negative value takes ten bytes.
      if (this.style != 0) {
        output.writeInt32(2, this.style);
      }
      if (!this.url.equals("")) {
        output.writeString(3, this.url);
      }
      if (!this.actionUrl.equals("")) {
        output.writeString(4, this.actionUrl);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object serializedSize = PatchProxy.apply(null, this, CheckOrderButton.class, "2");
      if (serializedSize != PatchProxyResult.class) {
        return ((Number) (serializedSize)).intValue();
      }
      int size = super.computeSerializedSize();
      if (!this.text.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(1, this.text);
      }
      if (this.style != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(2, this.style);
      }
      if (!this.url.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.url);
      }
      if (!this.actionUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(4, this.actionUrl);
      }
      return size;
    }

    @Override
    public CheckOrderButton mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // A non-sentinel result is returned unchanged, and the input is not consumed.
      Object result = PatchProxy.applyOneRefs(input, this, CheckOrderButton.class, "3");
      if (result != PatchProxyResult.class) {
        return (CheckOrderButton) result;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            this.text = input.readString();
            break;
          }
          // Tag 16 is field 2 with wire type 0 (varint).
          case 16: {
            this.style = input.readInt32();
            break;
          }
          case 26: {
            this.url = input.readString();
            break;
          }
          case 34: {
            this.actionUrl = input.readString();
            break;
          }
          default: {
            // Unknown tags are skipped. A false result, returned for an end-group tag, ends the
            // merge.
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

  }

}
