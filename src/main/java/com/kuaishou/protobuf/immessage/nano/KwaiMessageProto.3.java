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

public interface KwaiMessageProto {
  final class StringPair extends MessageNano {
    public static volatile StringPair[] _emptyArray;
    public String firstString;
    public String secondString;

    public StringPair() {
      clear();
    }

    public StringPair clear() {
      firstString = "";
      secondString = "";
      // -1 marks the serialized size as not yet computed, so the next size query recomputes it
      // after the reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // PatchProxyResult.class is the sentinel for no override. Any other return value is used as
      // the result, and the size calculation below is skipped.
      Object patchRet1 = PatchProxy.apply(null, this, StringPair.class, "2");
      if (patchRet1 != PatchProxyResult.class) {
        return (int)((Number)patchRet1).intValue();
      }
int size = super.computeSerializedSize();
      // A field equal to its default ("" or 0) is left off the wire, so an empty string and an
      // absent field read back the same. Every condition here must match the one in writeTo
      // exactly, or the computed size will not match the bytes written.
      if (!this.firstString.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.firstString);
      }
      if (!this.secondString.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.secondString);
      }
      return size;
    }

    @Override
    public StringPair mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object patchRet1 = PatchProxy.applyOneRefs(input, this, StringPair.class, "3");
      if (patchRet1 != PatchProxyResult.class) {
        return (StringPair) patchRet1;
      }
// The message is not cleared first. Fields missing from the input keep their current values, which
// is how merging into an existing instance works.
while (true) {
        // A tag is the field number shifted left by 3 plus the wire type. Tag 10 is field 1 as a
        // length-delimited string, and tag 18 is field 2.
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of input, which ends the merge normally.
          case 0:
            return this;
          case 10: {
            this.firstString = input.readString();
            break;
          }
          case 18: {
            this.secondString = input.readString();
            break;
          }
          default: {
            // Unrecognised fields are skipped and not kept. The loop stops early only when
            // parseUnknownField returns false, for example at an end-group tag.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A true return means the write was fully handled elsewhere, and none of the fields below
      // are written.
      if (PatchProxy.applyVoidOneRefs(output, this, StringPair.class, "1")) {
        return;
      }
if (!this.firstString.equals("")) {
        output.writeString(1, this.firstString);
      }
      if (!this.secondString.equals("")) {
        output.writeString(2, this.secondString);
      }
      super.writeTo(output);
    }
  }

  /**
   * 群荣誉变更下发消息
   *
   */
  final class GroupHonoraryUpdateEvent extends MessageNano {
    public static volatile GroupHonoraryUpdateEvent[] _emptyArray;
    public long userId;
    public int groupHonoraryType;
    public int priority;
    public String iconUrl;
    public String actionUrl;
    public int operationType;
    public String pendantUrl;

    public GroupHonoraryUpdateEvent() {
      clear();
    }

    public static GroupHonoraryUpdateEvent[] emptyArray() {
      // The field is volatile so the unlocked first check sees an array written under the lock.
      // The second check stops two threads from each creating one. Every caller then shares the
      // same zero-length array.
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupHonoraryUpdateEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GroupHonoraryUpdateEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      Object patchRet1 = PatchProxy.applyOneRefs(data, null, GroupHonoraryUpdateEvent.class, "4");
      if (patchRet1 != PatchProxyResult.class) {
        return (GroupHonoraryUpdateEvent) patchRet1;
      }
// A fresh instance is used, so the result holds only what the bytes carry, with defaults
// everywhere else.
return MessageNano.mergeFrom(new GroupHonoraryUpdateEvent(), data);
    }

    public static GroupHonoraryUpdateEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
      Object patchRet1 = PatchProxy.applyOneRefs(input, null, GroupHonoraryUpdateEvent.class, "5");
      if (patchRet1 != PatchProxyResult.class) {
        return (GroupHonoraryUpdateEvent) patchRet1;
      }
return new GroupHonoraryUpdateEvent().mergeFrom(input);
    }

    public GroupHonoraryUpdateEvent clear() {
      userId = 0L;
      groupHonoraryType = 0;
      priority = 0;
      iconUrl = "";
      actionUrl = "";
      operationType = 0;
      pendantUrl = "";
      cachedSize = -1;
      return this;
    }

    /**
     * 荣誉更新操作类型
     *
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OperationType {
      /**
       * 未定义
       */
      int UNKNOWN = 0;
      /**
       * 荣誉新增
       */
      int ADD = 1;
      /**
       * 荣誉移除
       */
      int REMOVE = 2;
    }

    @Override
    public int computeSerializedSize() {
      Object patchRet1 = PatchProxy.apply(null, this, GroupHonoraryUpdateEvent.class, "2");
      if (patchRet1 != PatchProxyResult.class) {
        return (int)((Number)patchRet1).intValue();
      }
int size = super.computeSerializedSize();
      if (this.userId != 0L) {
        // userId is an unsigned 64-bit field held in a signed long. Values above Long.MAX_VALUE
        // show up negative, and any negative value takes the full 10-byte varint.
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userId);
      }
      if (this.groupHonoraryType != 0) {
        // A negative int32 is sign-extended on the wire, so for example -1 costs 10 bytes of
        // varint plus the tag.
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.groupHonoraryType);
      }
      if (this.priority != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.priority);
      }
      if (!this.iconUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.iconUrl);
      }
      if (!this.actionUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.actionUrl);
      }
      if (this.operationType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.operationType);
      }
      if (!this.pendantUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.pendantUrl);
      }
      return size;
    }

    @Override
    public GroupHonoraryUpdateEvent mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object patchRet1 = PatchProxy.applyOneRefs(input, this, GroupHonoraryUpdateEvent.class, "3");
      if (patchRet1 != PatchProxyResult.class) {
        return (GroupHonoraryUpdateEvent) patchRet1;
      }
while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 8 is field 1 as a varint (1 << 3 | 0). Tag 58 further down is field 7 as
          // length-delimited (7 << 3 | 2).
          case 8: {
            this.userId = input.readUInt64();
            break;
          }
          case 16: {
            this.groupHonoraryType = input.readInt32();
            break;
          }
          case 24: {
            this.priority = input.readInt32();
            break;
          }
          case 34: {
            this.iconUrl = input.readString();
            break;
          }
          case 42: {
            this.actionUrl = input.readString();
            break;
          }
          case 48: {
            this.operationType = input.readInt32();
            break;
          }
          case 58: {
            this.pendantUrl = input.readString();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, GroupHonoraryUpdateEvent.class, "1")) {
        return;
      }
if (this.userId != 0L) {
        output.writeUInt64(1, this.userId);
      }
      if (this.groupHonoraryType != 0) {
        output.writeInt32(2, this.groupHonoraryType);
      }
      if (this.priority != 0) {
        output.writeInt32(3, this.priority);
      }
      if (!this.iconUrl.equals("")) {
        output.writeString(4, this.iconUrl);
      }
      if (!this.actionUrl.equals("")) {
        output.writeString(5, this.actionUrl);
      }
      if (this.operationType != 0) {
        output.writeInt32(6, this.operationType);
      }
      if (!this.pendantUrl.equals("")) {
        output.writeString(7, this.pendantUrl);
      }
      // The fields are written in ascending field-number order before the base class adds its own
      // output. Keeping this order keeps the output stable for the same values.
      super.writeTo(output);
    }
  }

  /**
   * 群印记
   *
   */
  final class GroupImprintInfo extends MessageNano {
    public static volatile GroupImprintInfo[] _emptyArray;
    public String title;
    public String content;
    public int imprintType;
    public Map<String, String> extras;

    public GroupImprintInfo() {
      clear();
    }

    public GroupImprintInfo clear() {
      title = "";
      content = "";
      imprintType = 0;
      // A null extras is skipped by both the size calculation and writeTo. Clearing therefore
      // drops all entries instead of emptying a shared map.
      extras = null;
      cachedSize = -1;
      return this;
    }

    /**
     * 印记类型
     *
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImprintType {
      /**
       * 未定义
       */
      int UNKNOWN = 0;
      /**
       * 聊天时的印记
       */
      int CHAT_IMPRINT = 1;
    }

    @Override
    public int computeSerializedSize() {
      Object patchRet1 = PatchProxy.apply(null, this, GroupImprintInfo.class, "2");
      if (patchRet1 != PatchProxyResult.class) {
        return (int)((Number)patchRet1).intValue();
      }
int size = super.computeSerializedSize();
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
      }
      if (!this.content.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.content);
      }
      if (this.imprintType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.imprintType);
      }
      if (this.extras != null) {
        // The field number and the key and value type codes (4, 9, 9) must match the ones passed
        // to serializeMapField in writeTo, or the cached size will disagree with the bytes
        // written.
        size += InternalNano.computeMapFieldSize(this.extras,
            4, 9, 9);
      }
      return size;
    }

    @Override
    public GroupImprintInfo mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object patchRet1 = PatchProxy.applyOneRefs(input, this, GroupImprintInfo.class, "3");
      if (patchRet1 != PatchProxyResult.class) {
        return (GroupImprintInfo) patchRet1;
      }
      MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            this.title = input.readString();
            break;
          }
          case 18: {
            this.content = input.readString();
            break;
          }
          case 24: {
            this.imprintType = input.readInt32();
            break;
          }
          case 34: {
            // Each tag-34 record is one map entry. Inside it, tag 10 is the key (field 1,
            // length-delimited: 1 << 3 | 2 = 10) and tag 18 is the value (2 << 3 | 2 = 18). Both
            // use type code 9, string, and null is passed as the value default. The map is created
            // through mapFactory on the first entry and added to after that, so extras is never
            // replaced wholesale.
            this.extras = InternalNano.mergeMapEntry(input, this.extras, mapFactory,
                            9, 9, null, 10, 18);
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, GroupImprintInfo.class, "1")) {
        return;
      }
if (!this.title.equals("")) {
        output.writeString(1, this.title);
      }
      if (!this.content.equals("")) {
        output.writeString(2, this.content);
      }
      if (this.imprintType != 0) {
        output.writeInt32(3, this.imprintType);
      }
      if (this.extras != null) {
        InternalNano.serializeMapField(output, this.extras, 4,
            9, 9);
      }
      super.writeTo(output);
    }
  }

  /**
   * 群印记下发消息
   *
   */
  final class GroupImprintUpdateEvent extends MessageNano {
    public static volatile GroupImprintUpdateEvent[] _emptyArray;
    public GroupImprintInfo imprint;
    public int status;
    public String queryTime;

    public GroupImprintUpdateEvent() {
      clear();
    }

    public static GroupImprintUpdateEvent[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupImprintUpdateEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GroupImprintUpdateEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      Object patchRet1 = PatchProxy.applyOneRefs(data, null, GroupImprintUpdateEvent.class, "4");
      if (patchRet1 != PatchProxyResult.class) {
        return (GroupImprintUpdateEvent) patchRet1;
      }
return MessageNano.mergeFrom(new GroupImprintUpdateEvent(), data);
    }

    public static GroupImprintUpdateEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
      Object patchRet1 = PatchProxy.applyOneRefs(input, null, GroupImprintUpdateEvent.class, "5");
      if (patchRet1 != PatchProxyResult.class) {
        return (GroupImprintUpdateEvent) patchRet1;
      }
return new GroupImprintUpdateEvent().mergeFrom(input);
    }

    public GroupImprintUpdateEvent clear() {
      imprint = null;
      status = 0;
      queryTime = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object patchRet1 = PatchProxy.apply(null, this, GroupImprintUpdateEvent.class, "2");
      if (patchRet1 != PatchProxyResult.class) {
        return (int)((Number)patchRet1).intValue();
      }
int size = super.computeSerializedSize();
      // A null imprint is left off the wire. A non-null one is written even when all of its fields
      // are defaults, as an empty nested message.
      if (this.imprint != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.imprint);
      }
      if (this.status != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
      }
      if (!this.queryTime.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.queryTime);
      }
      return size;
    }

    @Override
    public GroupImprintUpdateEvent mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object patchRet1 = PatchProxy.applyOneRefs(input, this, GroupImprintUpdateEvent.class, "3");
      if (patchRet1 != PatchProxyResult.class) {
        return (GroupImprintUpdateEvent) patchRet1;
      }
while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            // A repeated field 1 merges into the same GroupImprintInfo instead of replacing it.
            // Later occurrences overwrite only the fields they carry, and extras entries from all
            // occurrences end up in one map.
            if (this.imprint == null) {
              this.imprint = new GroupImprintInfo();
            }
            input.readMessage(this.imprint);
            break;
          }
          // Unlike AdventureInfo.status, this status is stored as read, with no check against a
          // set of known values.
          case 16: {
            this.status = input.readInt32();
            break;
          }
          case 26: {
            this.queryTime = input.readString();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, GroupImprintUpdateEvent.class, "1")) {
        return;
      }
if (this.imprint != null) {
        output.writeMessage(1, this.imprint);
      }
      if (this.status != 0) {
        output.writeInt32(2, this.status);
      }
      if (!this.queryTime.equals("")) {
        output.writeString(3, this.queryTime);
      }
      super.writeTo(output);
    }
  }

  final class AdventureInfo extends MessageNano {
    public static volatile AdventureInfo[] _emptyArray;
    public int status;
    public long startTime;
    public long endTime;
    public long duration;
    public boolean enabled;

    public AdventureInfo() {
      clear();
    }

    public AdventureInfo clear() {
      status = 0;
      startTime = 0L;
      endTime = 0L;
      duration = 0L;
      enabled = false;
      cachedSize = -1;
      return this;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AdventureStatus {
      /**
       * 未开始
       */
      int NOT_START = 0;
      /**
       * 进行中
       */
      int BEGINNING = 1;
    }

    @Override
    public int computeSerializedSize() {
      Object patchRet1 = PatchProxy.apply(null, this, AdventureInfo.class, "2");
      if (patchRet1 != PatchProxyResult.class) {
        return (int)((Number)patchRet1).intValue();
      }
int size = super.computeSerializedSize();
      if (this.status != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.status);
      }
      if (this.startTime != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.startTime);
      }
      if (this.endTime != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.endTime);
      }
      if (this.duration != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, this.duration);
      }
      if (this.enabled) {
        // A false value is the default and is never written, so the field only appears on the wire
        // when it is true.
        size += CodedOutputByteBufferNano.computeBoolSize(5, this.enabled);
      }
      return size;
    }

    @Override
    public AdventureInfo mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object patchRet1 = PatchProxy.applyOneRefs(input, this, AdventureInfo.class, "3");
      if (patchRet1 != PatchProxyResult.class) {
        return (AdventureInfo) patchRet1;
      }
while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            // Only AdventureStatus values 0 and 1 are stored. Any other number is read and then
            // dropped, so status keeps whatever it held before. A new status constant needs its
            // own case here, or it will never be parsed.
            int value = input.readInt32();
            switch (value) {
              // NOT_START is 0, the same as the default. A status of 0 read from the wire
              // therefore cannot be told apart from a missing field once it is stored.
              case AdventureStatus.NOT_START:
              case AdventureStatus.BEGINNING:
                this.status = value;
                break;
            }
            break;
          }
          case 16: {
            this.startTime = input.readInt64();
            break;
          }
          case 24: {
            this.endTime = input.readInt64();
            break;
          }
          case 32: {
            this.duration = input.readInt64();
            break;
          }
          case 40: {
            this.enabled = input.readBool();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, AdventureInfo.class, "1")) {
        return;
      }
if (this.status != 0) {
        output.writeInt32(1, this.status);
      }
      if (this.startTime != 0L) {
        output.writeInt64(2, this.startTime);
      }
      if (this.endTime != 0L) {
        output.writeInt64(3, this.endTime);
      }
      if (this.duration != 0L) {
        output.writeInt64(4, this.duration);
      }
      if (this.enabled) {
        output.writeBool(5, this.enabled);
      }
      super.writeTo(output);
    }
  }
}
