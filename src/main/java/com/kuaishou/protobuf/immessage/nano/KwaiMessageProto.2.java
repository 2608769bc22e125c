package com.kuaishou.protobuf.immessage.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * Each nested message writes its fields in ascending field-number order and skips any field that
 * holds its default. A parsed message therefore cannot tell a zero, empty or null field from one
 * that was never sent.
 */
public interface KwaiMessageProto {

  // 用户烙印更新事件
  public static final class UserImprintUpdateEvent extends
      MessageNano {
    // 烙印状态
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImprintStatus {
      // 未知
      int UNKNOWN = 0;
      int DISPLAY = 1;
      int DISAPPEAR = 2;
      int UPCOMING = 3;
      int WILL_DISAPPEAR = 4;
      int RELIGHTING = 5;
    }

    public static volatile UserImprintUpdateEvent[] _emptyArray;
    /**
     * This uses double-checked locking on the shared nano lock. The volatile field makes an array
     * published by one thread visible to readers that skip the synchronized block.
     */
    public static UserImprintUpdateEvent[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserImprintUpdateEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    // 烙印信息
    public UserImprintInfo imprint;

    // 状态，见ImprintStatus
    public int status;

    public static UserImprintUpdateEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // When PatchProxy returns anything other than PatchProxyResult.class, that object replaces
      // the whole method body. Every method below has the same guard, each with its own string
      // key.
      Object result = PatchProxy.applyOneRefs(data, null, UserImprintUpdateEvent.class, "4");
      if (result != PatchProxyResult.class) {
        return (UserImprintUpdateEvent) result;
      }
      return MessageNano.mergeFrom(new UserImprintUpdateEvent(), data);
    }

    public UserImprintUpdateEvent() {
      clear();
    }

    /**
     * Resets every field to its wire default and returns this, so calls can be chained. The
     * constructor relies on this method, so any new field must also be reset here.
     */
    public UserImprintUpdateEvent clear() {
      imprint = null;
      status = 0;
      // A negative cached size tells MessageNano that the size must be computed again after fields
      // change.
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, UserImprintUpdateEvent.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (imprint != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, imprint);
      }
      if (status != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, status);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, UserImprintUpdateEvent.class, "1")) {
        return;
      }
      if (imprint != null) {
        output.writeMessage(1, imprint);
      }
      if (status != 0) {
        output.writeInt32(2, status);
      }
      super.writeTo(output);
    }

    @Override
    public UserImprintUpdateEvent mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, UserImprintUpdateEvent.class, "3");
      if (result != PatchProxyResult.class) {
        return (UserImprintUpdateEvent) result;
      }
      // A wire tag is the field number shifted left by three plus the wire type. For example, 10
      // is field 1 length-delimited and 16 is field 2 varint.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the end of the input.
          case 0:
            return this;
          default: {
            // Fields with unknown numbers are skipped and dropped, so they are not written back. A
            // false result means an end-group tag has closed this message.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // A repeated field 1 merges into the existing imprint instead of replacing it.
            if (imprint == null) {
              imprint = new UserImprintInfo();
            }
            input.readMessage(imprint);
            break;
          }
          case 16: {
            // The status is kept as sent, with no check against ImprintStatus.
            status = input.readInt32();
            break;
          }
        }
      }
    }

    public static UserImprintUpdateEvent parseFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, UserImprintUpdateEvent.class, "5");
      if (result != PatchProxyResult.class) {
        return (UserImprintUpdateEvent) result;
      }
      return new UserImprintUpdateEvent().mergeFrom(input);
    }
}
  // 挂件信息
  public static final class PendantInfo extends
      MessageNano {
    public static volatile PendantInfo[] _emptyArray;

    /**
     * The three texts must never be null, because computeSerializedSize and writeTo call equals on
     * them and would throw NullPointerException. clear sets them to empty strings.
     */
    public String firstText;

    public String secondText;

    public String thirdText;

    public PendantInfo() {
      clear();
    }

    public PendantInfo clear() {
      firstText = "";
      secondText = "";
      thirdText = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, PendantInfo.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (!firstText.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, firstText);
      }
      if (!secondText.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, secondText);
      }
      if (!thirdText.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, thirdText);
      }
      return size;
    }

    @Override
    public PendantInfo mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, PendantInfo.class, "3");
      if (result != PatchProxyResult.class) {
        return (PendantInfo) result;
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
            firstText = input.readString();
            break;
          }
          case 18: {
            secondText = input.readString();
            break;
          }
          case 26: {
            thirdText = input.readString();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, PendantInfo.class, "1")) {
        return;
      }
      if (!firstText.equals("")) {
        output.writeString(1, firstText);
      }
      if (!secondText.equals("")) {
        output.writeString(2, secondText);
      }
      if (!thirdText.equals("")) {
        output.writeString(3, thirdText);
      }
      super.writeTo(output);
    }
}
  // 用户挂件状态更新
  public static final class UserPendantUpdateEvent extends
      MessageNano {
    public static volatile UserPendantUpdateEvent[] _emptyArray;
    public static UserPendantUpdateEvent[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserPendantUpdateEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    // 挂件信息
    public PendantInfo pendant;

    // 更新的标签
    public String tag;

    public static UserPendantUpdateEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, UserPendantUpdateEvent.class, "4");
      if (result != PatchProxyResult.class) {
        return (UserPendantUpdateEvent) result;
      }
      return MessageNano.mergeFrom(new UserPendantUpdateEvent(), data);
    }

    public UserPendantUpdateEvent() {
      clear();
    }

    public UserPendantUpdateEvent clear() {
      pendant = null;
      tag = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, UserPendantUpdateEvent.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (pendant != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, pendant);
      }
      if (!tag.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, tag);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, UserPendantUpdateEvent.class, "1")) {
        return;
      }
      if (pendant != null) {
        output.writeMessage(1, pendant);
      }
      if (!tag.equals("")) {
        output.writeString(2, tag);
      }
      super.writeTo(output);
    }

    @Override
    public UserPendantUpdateEvent mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, UserPendantUpdateEvent.class, "3");
      if (result != PatchProxyResult.class) {
        return (UserPendantUpdateEvent) result;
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
            if (pendant == null) {
              pendant = new PendantInfo();
            }
            input.readMessage(pendant);
            break;
          }
          case 18: {
            // The field needs this here because the local variable tag shadows it.
            this.tag = input.readString();
            break;
          }
        }
      }
    }

    public static UserPendantUpdateEvent parseFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, UserPendantUpdateEvent.class, "5");
      if (result != PatchProxyResult.class) {
        return (UserPendantUpdateEvent) result;
      }
      return new UserPendantUpdateEvent().mergeFrom(input);
    }
}
  // 推送更新事件
  public static final class PushUpdateEvent extends
      MessageNano {
    // 更新类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushUpdateType {
      // 未知
      int UNKNOWN = 0;
      int CHAT_IMPRINT = 1;
    }

    public static volatile PushUpdateEvent[] _emptyArray;
    public static PushUpdateEvent[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PushUpdateEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    // 目标id列表
    public long[] targetIdList;

    // 推送类型，见PushUpdateType
    public int pushUpdateType;

    // 额外信息
    public Map<String, String> extraInfo;

    public static PushUpdateEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, PushUpdateEvent.class, "4");
      if (result != PatchProxyResult.class) {
        return (PushUpdateEvent) result;
      }
      return MessageNano.mergeFrom(new PushUpdateEvent(), data);
    }

    public PushUpdateEvent() {
      clear();
    }

    public PushUpdateEvent clear() {
      // This is a shared empty array rather than null, so appending during a merge starts from
      // length 0.
      targetIdList = WireFormatNano.EMPTY_LONG_ARRAY;
      pushUpdateType = 0;
      extraInfo = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, PushUpdateEvent.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      // Ids are written unpacked. Each id costs its varint size plus one tag byte, since tag 8
      // fits in one byte; three ids below 128 give 3 + 3 = 6 bytes. This must stay in step with
      // writeTo, which writes every id with its own tag.
      if (targetIdList != null && targetIdList.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < targetIdList.length; i++) {
          dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(targetIdList[i]);
        }
        size += dataSize;
        size += 1 * targetIdList.length;
      }
      if (pushUpdateType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, pushUpdateType);
      }
      if (extraInfo != null) {
        // Field 3 is a map, and 9 is the descriptor type code for string, used for both the key
        // and the value.
        size += InternalNano.computeMapFieldSize(extraInfo, 3, 9, 9);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, PushUpdateEvent.class, "1")) {
        return;
      }
      if (targetIdList != null && targetIdList.length > 0) {
        for (int i = 0; i < targetIdList.length; i++) {
          output.writeUInt64(1, targetIdList[i]);
        }
      }
      if (pushUpdateType != 0) {
        output.writeInt32(2, pushUpdateType);
      }
      if (extraInfo != null) {
        InternalNano.serializeMapField(output, extraInfo, 3, 9, 9);
      }
      super.writeTo(output);
    }

    @Override
    public PushUpdateEvent mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, PushUpdateEvent.class, "3");
      if (result != PatchProxyResult.class) {
        return (PushUpdateEvent) result;
      }
      // The map is created only when the first entry arrives, so extraInfo stays null if none is
      // sent.
      MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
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
          // These are unpacked ids, one tag per value. New ids are appended after any already
          // held.
          case 8: {
            // Counts this value and the following consecutive tag-8 values without consuming them,
            // so the array is sized only once.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
            int i = targetIdList == null ? 0 : targetIdList.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(targetIdList, 0, newArray, 0, i);
            }
            // The switch has already read the first element's tag. Each read is therefore followed
            // by skipping the next tag, except for the last one, which leaves the stream at the
            // next field's tag.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readUInt64();
            targetIdList = newArray;
            break;
          }
          // These are packed ids: one length prefix, then raw varints with no tags. The bytes are
          // scanned once to count the values, then rewound and read into the array.
          case 10: {
            int length = input.pushLimit(input.readRawVarint32());
            int arrayLength = 0;
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = targetIdList == null ? 0 : targetIdList.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(targetIdList, 0, newArray, 0, i);
            }
            for (; i < newArray.length; ++i) {
              newArray[i] = input.readUInt64();
            }
            targetIdList = newArray;
            // Restores the outer limit. Without this, later fields would be cut off at the end of
            // the packed block.
            input.popLimit(length);
            break;
          }
          case 16: {
            int value = input.readInt32();
            // A value outside PushUpdateType is dropped, and pushUpdateType keeps its previous
            // value.
            switch (value) {
              case PushUpdateType.UNKNOWN:
              case PushUpdateType.CHAT_IMPRINT:
                pushUpdateType = value;
                break;
            }
            break;
          }
          case 26: {
            // Inside each entry the key has tag 10 and the value has tag 18. A repeated key
            // overwrites the earlier value.
            extraInfo = InternalNano.mergeMapEntry(input, extraInfo, mapFactory, 9, 9, null, 10, 18);
            break;
          }
        }
      }
    }

    public static PushUpdateEvent parseFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, PushUpdateEvent.class, "5");
      if (result != PatchProxyResult.class) {
        return (PushUpdateEvent) result;
      }
      return new PushUpdateEvent().mergeFrom(input);
    }
}
  // 社交任务通知
  public static final class SocialTaskUpdateNotifyEvent extends
      MessageNano {
    public static volatile SocialTaskUpdateNotifyEvent[] _emptyArray;
    public static SocialTaskUpdateNotifyEvent[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SocialTaskUpdateNotifyEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    // 用户Id
    public long userId;

    // 任务Id
    public int taskId;

    public static SocialTaskUpdateNotifyEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, SocialTaskUpdateNotifyEvent.class, "4");
      if (result != PatchProxyResult.class) {
        return (SocialTaskUpdateNotifyEvent) result;
      }
      return MessageNano.mergeFrom(new SocialTaskUpdateNotifyEvent(), data);
    }

    public SocialTaskUpdateNotifyEvent() {
      clear();
    }

    public SocialTaskUpdateNotifyEvent clear() {
      userId = 0L;
      taskId = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, SocialTaskUpdateNotifyEvent.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (userId != 0L) {
        // userId is encoded as unsigned 64-bit, so ids above Long.MAX_VALUE appear negative in
        // this long.
        size += CodedOutputByteBufferNano.computeUInt64Size(1, userId);
      }
      if (taskId != 0) {
        // taskId is encoded as unsigned, so a negative int stands for a value above 2^31-1 and
        // takes five bytes.
        size += CodedOutputByteBufferNano.computeUInt32Size(2, taskId);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, SocialTaskUpdateNotifyEvent.class, "1")) {
        return;
      }
      if (userId != 0L) {
        output.writeUInt64(1, userId);
      }
      if (taskId != 0) {
        output.writeUInt32(2, taskId);
      }
      super.writeTo(output);
    }

    @Override
    public SocialTaskUpdateNotifyEvent mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, SocialTaskUpdateNotifyEvent.class, "3");
      if (result != PatchProxyResult.class) {
        return (SocialTaskUpdateNotifyEvent) result;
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
          case 8: {
            userId = input.readUInt64();
            break;
          }
          case 16: {
            taskId = input.readUInt32();
            break;
          }
        }
      }
    }

    public static SocialTaskUpdateNotifyEvent parseFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, SocialTaskUpdateNotifyEvent.class, "5");
      if (result != PatchProxyResult.class) {
        return (SocialTaskUpdateNotifyEvent) result;
      }
      return new SocialTaskUpdateNotifyEvent().mergeFrom(input);
    }
}
  public static final class ValueInfo extends
      MessageNano {
    public static volatile ValueInfo[] emptyArrayCache;

    public int type;

    public long timestamp;

    public ValueInfo() {
      clear();
    }

    public ValueInfo clear() {
      type = 0;
      timestamp = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, ValueInfo.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      // Both fields are signed, so a negative type or timestamp takes ten bytes on the wire.
      if (type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, type);
      }
      if (timestamp != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, timestamp);
      }
      return size;
    }

    @Override
    public ValueInfo mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, ValueInfo.class, "3");
      if (result != PatchProxyResult.class) {
        return (ValueInfo) result;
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
          case 8: {
            type = input.readInt32();
            break;
          }
          case 16: {
            timestamp = input.readInt64();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ValueInfo.class, "1")) {
        return;
      }
      if (type != 0) {
        output.writeInt32(1, type);
      }
      if (timestamp != 0L) {
        output.writeInt64(2, timestamp);
      }
      super.writeTo(output);
    }
}
}
