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
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface KwaiMessageProto {

  final class PushUpdateUserInfo extends MessageNano {

    public static volatile PushUpdateUserInfo[] _emptyArray;

    public static PushUpdateUserInfo[] emptyArray() {
      // Double-checked lazy init; the volatile field makes other threads see the fully built
      // array.
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PushUpdateUserInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * <code>uint64, field 1</code>
     */
    public long userId;

    /**
     * <code>repeated int32, field 2</code>
     */
    public int[] userIds;

    public PushUpdateUserInfo() {
      clear();
    }

    public PushUpdateUserInfo clear() {
      userId = 0L;
      userIds = WireFormatNano.EMPTY_INT_ARRAY;
      // -1 marks the cached serialized size as stale so it is computed again.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A true result from the patch hook means the write has been handled by the hook, and
      // nothing below runs.
      if (PatchProxy.applyVoidOneRefs(output, this, PushUpdateUserInfo.class, "1")) {
        return;
      }
      if (this.userId != 0L) {
        output.writeUInt64(1, this.userId);
      }
      if (this.userIds != null && this.userIds.length > 0) {
        for (int i = 0; i < this.userIds.length; i++) {
          output.writeInt32(2, this.userIds[i]);
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // Any value other than the PatchProxyResult.class sentinel replaces this method's own
      // result. The same check guards the other methods.
      Object patchResult = PatchProxy.apply(null, this, PushUpdateUserInfo.class, "2");
      if (patchResult != PatchProxyResult.class) {
        return ((Number) patchResult).intValue();
      }
      int size = super.computeSerializedSize();
      if (this.userId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userId);
      }
      if (this.userIds != null && this.userIds.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.userIds.length; i++) {
          dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.userIds[i]);
        }
        size += dataSize;
        // Each element carries its own tag, and tag 16 (field 2 << 3, varint) fits in one byte.
        // Example: values 1 and 300 take 1 + 2 data bytes plus 2 tag bytes, 5 in all. A negative
        // value takes 10 data bytes.
        size += 1 * this.userIds.length;
      }
      return size;
    }

    @Override
    public PushUpdateUserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      Object patchResult = PatchProxy.applyOneRefs(input, this, PushUpdateUserInfo.class, "3");
      if (patchResult != PatchProxyResult.class) {
        return (PushUpdateUserInfo) patchResult;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the end of the input.
          case 0:
            return this;
          default: {
            // Unknown fields are skipped; false means the tag ends a group, so parsing of this
            // message stops there.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 is field 1 << 3 with varint wire type 0.
          case 8: {
            this.userId = input.readUInt64();
            break;
          }
          case 16: {
            // Counts this tag plus the run of consecutive tag-16 entries after it without
            // consuming them, so one array allocation covers the whole run.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
            // New values are appended after any already parsed, so a field split across several
            // runs, or merged into a populated message, accumulates.
            int i = this.userIds == null ? 0 : this.userIds.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.userIds, 0, newArray, 0, i);
            }
            // Every element but the last is followed by reading the next tag, which
            // getRepeatedFieldArrayLength already counted as another field-2 value. The last
            // element skips it so that the loop's readTag sees the following field.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = input.readInt32();
              input.readTag();
            }
            newArray[i] = input.readInt32();
            this.userIds = newArray;
            break;
          }
          // Tag 18 is field 2 with wire type 2, the packed form. It is accepted alongside the
          // unpacked tag 16, though writeTo only ever emits tag 16.
          case 18: {
            // packed encoding
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            // The first pass only counts the varints inside the length limit; the rewind lets the
            // second pass read them into an array of the right size.
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = this.userIds == null ? 0 : this.userIds.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.userIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length; ++i) {
              newArray[i] = input.readInt32();
            }
            this.userIds = newArray;
            // Restores the enclosing limit, so it has to come after the last read of the packed
            // block.
            input.popLimit(limit);
            break;
          }
        }
      }
    }

    /**
     * Source retention only: the constants guide int arguments at compile time and leave no trace
     * in class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImprintPushUpdateType {
      int UNKNOWN = 0;
      int CHAT_IMPRINT = 1;
      int CHAT_PET = 2;
    }
  }

  final class ImprintPushUpdateEvent extends MessageNano {

    public static volatile ImprintPushUpdateEvent[] _emptyArray;

    public static ImprintPushUpdateEvent[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ImprintPushUpdateEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    public PushUpdateUserInfo[] pushUpdateUserList;

    public ImprintPushUpdateEvent() {
      clear();
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ImprintPushUpdateEvent.class, "2")) {
        return;
      }
      // Null slots are skipped, so only the non-null elements are written; the size calculation
      // skips them the same way.
      if (this.pushUpdateUserList != null && this.pushUpdateUserList.length > 0) {
        for (int i = 0; i < this.pushUpdateUserList.length; i++) {
          PushUpdateUserInfo element = this.pushUpdateUserList[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object patchResult = PatchProxy.apply(null, this, ImprintPushUpdateEvent.class, "3");
      if (patchResult != PatchProxyResult.class) {
        return ((Number) patchResult).intValue();
      }
      int size = super.computeSerializedSize();
      if (this.pushUpdateUserList != null && this.pushUpdateUserList.length > 0) {
        for (int i = 0; i < this.pushUpdateUserList.length; i++) {
          PushUpdateUserInfo element = this.pushUpdateUserList[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public ImprintPushUpdateEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
      Object patchResult = PatchProxy.applyOneRefs(input, this, ImprintPushUpdateEvent.class, "4");
      if (patchResult != PatchProxyResult.class) {
        return (ImprintPushUpdateEvent) patchResult;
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
            // Tag 10 is field 1 as a length-delimited message. Each run of consecutive tag-10
            // entries is read into one enlarged array, appended after the existing elements.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = this.pushUpdateUserList == null ? 0 : this.pushUpdateUserList.length;
            PushUpdateUserInfo[] newArray = new PushUpdateUserInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.pushUpdateUserList, 0, newArray, 0, i);
            }
            // As in PushUpdateUserInfo, every element but the last is followed by consuming the
            // next tag, which was already counted.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new PushUpdateUserInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new PushUpdateUserInfo();
            input.readMessage(newArray[i]);
            this.pushUpdateUserList = newArray;
            break;
          }
        }
      }
    }

    public ImprintPushUpdateEvent clear() {
      Object patchResult = PatchProxy.apply(null, this, ImprintPushUpdateEvent.class, "1");
      if (patchResult != PatchProxyResult.class) {
        return (ImprintPushUpdateEvent) patchResult;
      }
      // A shared zero-length array. mergeFrom always allocates a new array and never writes into
      // it.
      this.pushUpdateUserList = PushUpdateUserInfo.emptyArray();
      cachedSize = -1;
      return this;
    }

    /**
     * Parses a fresh message from the whole array; malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static ImprintPushUpdateEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      Object patchResult = PatchProxy.applyOneRefs(data, null, ImprintPushUpdateEvent.class, "5");
      if (patchResult != PatchProxyResult.class) {
        return (ImprintPushUpdateEvent) patchResult;
      }
      return MessageNano.mergeFrom(new ImprintPushUpdateEvent(), data);
    }

    public static ImprintPushUpdateEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
      Object patchResult = PatchProxy.applyOneRefs(input, null, ImprintPushUpdateEvent.class, "6");
      if (patchResult != PatchProxyResult.class) {
        return (ImprintPushUpdateEvent) patchResult;
      }
      // Reads until the end of input or an end-group tag, so the stream is expected to hold only
      // this message.
      return new ImprintPushUpdateEvent().mergeFrom(input);
    }
  }

  final class ChatGroupExtraInfoEvent extends MessageNano {

    public static volatile ChatGroupExtraInfoEvent[] _emptyArray;

    public static ChatGroupExtraInfoEvent[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ChatGroupExtraInfoEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    public String groupId;

    public static final int GROUP_IMPRINT_UPDATE_EVENT_FIELD_NUMBER = 2;
    public static final int GROUP_HONORARY_UPDATE_EVENT_FIELD_NUMBER = 3;

    /**
     * eventCase_ holds the field number of the oneof member that is set, or 0 if none. event_
     * holds that member and is cast by eventCase_, so the two must be changed together.
     */
    public int eventCase_ = 0;
    public Object event_;

    public int getEventCase() {
      return this.eventCase_;
    }

    public boolean hasGroupImprintUpdateEvent() {
      return eventCase_ == GROUP_IMPRINT_UPDATE_EVENT_FIELD_NUMBER;
    }

    public GroupImprintUpdateEvent getGroupImprintUpdateEvent() {
      if (eventCase_ == GROUP_IMPRINT_UPDATE_EVENT_FIELD_NUMBER) {
        return (GroupImprintUpdateEvent) event_;
      }

      return null;
    }

    public ChatGroupExtraInfoEvent setGroupImprintUpdateEvent(
        GroupImprintUpdateEvent value) {
      Object patchResult = PatchProxy.applyOneRefs(value, this, ChatGroupExtraInfoEvent.class, "1");
      if (patchResult != PatchProxyResult.class) {
        return (ChatGroupExtraInfoEvent) patchResult;
      }
      if (null == value) {
        throw new NullPointerException();
      }
      // Setting either member replaces the other, since both share event_.
      eventCase_ = GROUP_IMPRINT_UPDATE_EVENT_FIELD_NUMBER;
      this.event_ = value;
      return this;
    }

    public boolean hasGroupHonoraryUpdateEvent() {
      return eventCase_ == GROUP_HONORARY_UPDATE_EVENT_FIELD_NUMBER;
    }

    public GroupHonoraryUpdateEvent getGroupHonoraryUpdateEvent() {
      if (eventCase_ == GROUP_HONORARY_UPDATE_EVENT_FIELD_NUMBER) {
        return (GroupHonoraryUpdateEvent) event_;
      }

      return null;
    }

    public ChatGroupExtraInfoEvent setGroupHonoraryUpdateEvent(
        GroupHonoraryUpdateEvent value) {
      Object patchResult = PatchProxy.applyOneRefs(value, this, ChatGroupExtraInfoEvent.class, "2");
      if (patchResult != PatchProxyResult.class) {
        return (ChatGroupExtraInfoEvent) patchResult;
      }
      if (null == value) {
        throw new NullPointerException();
      }
      eventCase_ = GROUP_HONORARY_UPDATE_EVENT_FIELD_NUMBER;
      this.event_ = value;
      return this;
    }

    public ChatGroupExtraInfoEvent clearEvent() {
      this.eventCase_ = 0;
      this.event_ = null;
      return this;
    }

    public ChatGroupExtraInfoEvent() {
      clear();
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ChatGroupExtraInfoEvent.class, "4")) {
        return;
      }
      // groupId must not be null here; clear() sets it to "", and that default is not written.
      if (!this.groupId.equals("")) {
        output.writeString(1, this.groupId);
      }
      if (this.eventCase_ == GROUP_IMPRINT_UPDATE_EVENT_FIELD_NUMBER) {
        output.writeMessage(GROUP_IMPRINT_UPDATE_EVENT_FIELD_NUMBER,
            (MessageNano) this.event_);
      }
      if (this.eventCase_ == GROUP_HONORARY_UPDATE_EVENT_FIELD_NUMBER) {
        output.writeMessage(GROUP_HONORARY_UPDATE_EVENT_FIELD_NUMBER,
            (MessageNano) this.event_);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object patchResult = PatchProxy.apply(null, this, ChatGroupExtraInfoEvent.class, "5");
      if (patchResult != PatchProxyResult.class) {
        return ((Number) patchResult).intValue();
      }
      int size = super.computeSerializedSize();
      if (!this.groupId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
      }
      if (this.eventCase_ == GROUP_IMPRINT_UPDATE_EVENT_FIELD_NUMBER) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(GROUP_IMPRINT_UPDATE_EVENT_FIELD_NUMBER,
                (MessageNano) this.event_);
      }
      if (this.eventCase_ == GROUP_HONORARY_UPDATE_EVENT_FIELD_NUMBER) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(GROUP_HONORARY_UPDATE_EVENT_FIELD_NUMBER,
                (MessageNano) this.event_);
      }
      return size;
    }

    @Override
    public ChatGroupExtraInfoEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
      Object patchResult = PatchProxy.applyOneRefs(input, this, ChatGroupExtraInfoEvent.class, "6");
      if (patchResult != PatchProxyResult.class) {
        return (ChatGroupExtraInfoEvent) patchResult;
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
            this.groupId = input.readString();
            break;
          }
          case 18: {
            // A repeated field-2 entry merges into the existing instance. If the oneof held the
            // other member, that member is dropped and a new one takes its place.
            if (this.eventCase_ != GROUP_IMPRINT_UPDATE_EVENT_FIELD_NUMBER) {
              this.event_ = new GroupImprintUpdateEvent();
            }
            input.readMessage((MessageNano) this.event_);
            this.eventCase_ = GROUP_IMPRINT_UPDATE_EVENT_FIELD_NUMBER;
            break;
          }
          // Tag 26 is field 3, length-delimited.
          case 26: {
            if (this.eventCase_ != GROUP_HONORARY_UPDATE_EVENT_FIELD_NUMBER) {
              this.event_ = new GroupHonoraryUpdateEvent();
            }
            input.readMessage((MessageNano) this.event_);
            this.eventCase_ = GROUP_HONORARY_UPDATE_EVENT_FIELD_NUMBER;
            break;
          }
        }
      }
    }

    public ChatGroupExtraInfoEvent clear() {
      Object patchResult = PatchProxy.apply(null, this, ChatGroupExtraInfoEvent.class, "3");
      if (patchResult != PatchProxyResult.class) {
        return (ChatGroupExtraInfoEvent) patchResult;
      }
      this.groupId = "";
      // Leaves no oneof member set.
      clearEvent();
      cachedSize = -1;
      return this;
    }

    public static ChatGroupExtraInfoEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      Object patchResult = PatchProxy.applyOneRefs(data, null, ChatGroupExtraInfoEvent.class, "7");
      if (patchResult != PatchProxyResult.class) {
        return (ChatGroupExtraInfoEvent) patchResult;
      }
      return MessageNano.mergeFrom(new ChatGroupExtraInfoEvent(), data);
    }

    public static ChatGroupExtraInfoEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
      Object patchResult = PatchProxy.applyOneRefs(input, null, ChatGroupExtraInfoEvent.class, "8");
      if (patchResult != PatchProxyResult.class) {
        return (ChatGroupExtraInfoEvent) patchResult;
      }
      return new ChatGroupExtraInfoEvent().mergeFrom(input);
    }
  }
}
