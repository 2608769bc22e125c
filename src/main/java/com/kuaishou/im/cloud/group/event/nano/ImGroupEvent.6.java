package com.kuaishou.im.cloud.group.event.nano;

import com.kuaishou.im.cloud.nano.ImGroup;
import com.kuaishou.im.nano.ImBasic;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Nano protobuf messages for group events. Each method that calls PatchProxy asks it first. Any
 * result other than the PatchProxyResult.class sentinel is returned in place of the normal body,
 * so the code below runs only when no replacement is supplied.
 */
public interface ImGroupEvent {

  /**
   * 批量更新群设置
   */
  public static final class BatchUpdate extends
      com.google.protobuf.nano.MessageNano {

    public static volatile BatchUpdate[] _emptyArray;
    /**
     * Double-checked lazy init. Once the volatile field is set, callers skip the shared nano lock.
     * The second null check stops two threads that both saw null from each publishing an array.
     */
    public static BatchUpdate[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BatchUpdate[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional GroupSettingBatchUpdate groupSettingBatchUpdate = 1;
    public ImGroup.GroupSettingBatchUpdate groupSettingBatchUpdate;

    public BatchUpdate() {
      clear();
    }

    /**
     * Resets to the unset state. A cachedSize of -1 marks any previously computed size as stale.
     * Unlike the other messages here, this clear does not consult PatchProxy.
     */
    public BatchUpdate clear() {
      groupSettingBatchUpdate = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, BatchUpdate.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      } else {
        // Must count exactly what writeTo emits. A null sub-message contributes nothing.
        int size = super.computeSerializedSize();
        if (this.groupSettingBatchUpdate != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(1, this.groupSettingBatchUpdate);
        }
        return size;
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                        throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, BatchUpdate.class, "1")) {
        return;
      } else {
        // Known fields go out in field-number order, then whatever the base class writes.
        if (this.groupSettingBatchUpdate != null) {
          output.writeMessage(1, this.groupSettingBatchUpdate);
        }
        super.writeTo(output);
      }
    }

    @Override
    public BatchUpdate mergeFrom(
        com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, this, BatchUpdate.class, "3");
      if (result != PatchProxyResult.class) {
        return (BatchUpdate) result;
      } else {
        while (true) {
          // Tag 0 means the input is exhausted.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default: {
              // Unknown tags are skipped. A false return (an end-group tag) ends this message.
              if (!com.google.protobuf.nano.WireFormatNano
                  .parseUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2). An existing
            // sub-message is merged into rather than replaced, so repeated occurrences combine.
            case 10: {
              if (this.groupSettingBatchUpdate == null) {
                this.groupSettingBatchUpdate = new ImGroup.GroupSettingBatchUpdate();
              }
              input.readMessage(this.groupSettingBatchUpdate);
              break;
            }
          }
        }
      }
    }

    public static BatchUpdate parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, BatchUpdate.class, "4");
      if (result != PatchProxyResult.class) {
        return (BatchUpdate) result;
      } else {
        // Malformed bytes surface as InvalidProtocolBufferNanoException.
        return com.google.protobuf.nano.MessageNano.mergeFrom(new BatchUpdate(), data);
      }
    }

    public static BatchUpdate parseFrom(
        com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, null, BatchUpdate.class, "5");
      if (result != PatchProxyResult.class) {
        return (BatchUpdate) result;
      } else {
        return new BatchUpdate().mergeFrom(input);
      }
    }
  }

  /**
   * Quit event holding the members (field 1) and the group type (field 2).
   */
  public static final class GroupQuittedEvent extends
      com.google.protobuf.nano.MessageNano {

    public static volatile GroupQuittedEvent[] _emptyArray;
    public static GroupQuittedEvent[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupQuittedEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated User groupMember = 1;
    public ImBasic.User[] groupMember;

    // optional int32 groupType = 2;
    public int groupType;

    public GroupQuittedEvent() {
      clear();
    }

    public GroupQuittedEvent clear() {
      Object result = PatchProxy.apply(null, this, GroupQuittedEvent.class, "1");
      if (result != PatchProxyResult.class) {
        return (GroupQuittedEvent) result;
      } else {
        // Arrays reset to the shared empty array rather than null, so length can be read without a
        // null check.
        groupMember = ImBasic.User.emptyArray();
        groupType = 0;
        cachedSize = -1;
        return this;
      }
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, GroupQuittedEvent.class, "3");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      } else {
        int size = super.computeSerializedSize();
        // The null and length guards also cover a field set to null directly, since the fields are
        // public. Null elements are skipped here and in writeTo alike, so the computed size
        // matches the bytes written.
        if (this.groupMember != null && this.groupMember.length > 0) {
          for (int i = 0; i < this.groupMember.length; i++) {
            ImBasic.User element = this.groupMember[i];
            if (element != null) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(1, element);
            }
          }
        }
        // A groupType of 0 is the default and is never written, so 0 and absent read back the
        // same.
        if (this.groupType != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(2, this.groupType);
        }
        return size;
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                        throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, GroupQuittedEvent.class, "2")) {
        return;
      } else {
        if (this.groupMember != null && this.groupMember.length > 0) {
          for (int i = 0; i < this.groupMember.length; i++) {
            ImBasic.User element = this.groupMember[i];
            if (element != null) {
              output.writeMessage(1, element);
            }
          }
        }
        if (this.groupType != 0) {
          output.writeInt32(2, this.groupType);
        }
        super.writeTo(output);
      }
    }

    @Override
    public GroupQuittedEvent mergeFrom(
        com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, this, GroupQuittedEvent.class, "4");
      if (result != PatchProxyResult.class) {
        return (GroupQuittedEvent) result;
      } else {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default: {
              if (!com.google.protobuf.nano.WireFormatNano
                  .parseUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            case 10: {
              // Counts how many consecutive field-1 entries follow, so the array grows once; the
              // stream stays at the first entry. New entries are appended after any already
              // present: 2 existing plus 3 read gives an array of 5 with slots 2 to 4 filled.
              int arrayLength = com.google.protobuf.nano.WireFormatNano
                  .getRepeatedFieldArrayLength(input, 10);
              int i = this.groupMember == null ? 0 : this.groupMember.length;
              ImBasic.User[] newArray =
                  new ImBasic.User[i + arrayLength];
              if (i != 0) {
                java.lang.System.arraycopy(this.groupMember, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new ImBasic.User();
                input.readMessage(newArray[i]);
                // Consumes the tag of the next entry in the run, which the count guaranteed is
                // another field-1 tag.
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new ImBasic.User();
              // The last entry leaves the following tag unread, so the outer loop reads and
              // dispatches it.
              input.readMessage(newArray[i]);
              this.groupMember = newArray;
              break;
            }
            // Tag 16 is field 2 as a varint (2 << 3 | 0).
            case 16: {
              int value = input.readInt32();
              // Only 0, 3 and 4 are accepted. Any other value is dropped and groupType keeps its
              // previous value.
              switch (value) {
                case 0:
                case 3:
                case 4: {
                  this.groupType = value;
                  break;
                }
                default: {
                  // This continue applies to the enclosing while loop, moving on to the next tag
                  // without storing the value.
                  continue;
                }
              }
              break;
            }
          }
        }
      }
    }

    public static GroupQuittedEvent parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, GroupQuittedEvent.class, "5");
      if (result != PatchProxyResult.class) {
        return (GroupQuittedEvent) result;
      } else {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new GroupQuittedEvent(), data);
      }
    }

    public static GroupQuittedEvent parseFrom(
        com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, null, GroupQuittedEvent.class, "6");
      if (result != PatchProxyResult.class) {
        return (GroupQuittedEvent) result;
      } else {
        return new GroupQuittedEvent().mergeFrom(input);
      }
    }
  }

  /**
   * Kick event holding three member lists (fields 1 to 3) and the group type (field 4). Each list
   * is sized, written and parsed independently of the others.
   */
  public static final class GroupKickedEvent extends
      com.google.protobuf.nano.MessageNano {

    public static volatile GroupKickedEvent[] _emptyArray;
    public static GroupKickedEvent[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupKickedEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated User succKickedMember = 1;
    public ImBasic.User[] succKickedMember;

    // repeated User targetMember = 2;
    public ImBasic.User[] targetMember;

    // repeated User groupMember = 3;
    public ImBasic.User[] groupMember;

    // optional int32 groupType = 4;
    public int groupType;

    public GroupKickedEvent() {
      clear();
    }

    public GroupKickedEvent clear() {
      Object result = PatchProxy.apply(null, this, GroupKickedEvent.class, "1");
      if (result != PatchProxyResult.class) {
        return (GroupKickedEvent) result;
      } else {
        // All three lists reset to the shared empty array. The order of these resets does not
        // matter, since none depends on another.
        succKickedMember = ImBasic.User.emptyArray();
        targetMember = ImBasic.User.emptyArray();
        groupMember = ImBasic.User.emptyArray();
        groupType = 0;
        cachedSize = -1;
        return this;
      }
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, GroupKickedEvent.class, "3");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      } else {
        int size = super.computeSerializedSize();
        // Each list contributes only its non-null elements, matching the loops in writeTo one for
        // one.
        if (this.succKickedMember != null && this.succKickedMember.length > 0) {
          for (int i = 0; i < this.succKickedMember.length; i++) {
            ImBasic.User element = this.succKickedMember[i];
            if (element != null) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(1, element);
            }
          }
        }
        if (this.targetMember != null && this.targetMember.length > 0) {
          for (int i = 0; i < this.targetMember.length; i++) {
            ImBasic.User element = this.targetMember[i];
            if (element != null) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(2, element);
            }
          }
        }
        if (this.groupMember != null && this.groupMember.length > 0) {
          for (int i = 0; i < this.groupMember.length; i++) {
            ImBasic.User element = this.groupMember[i];
            if (element != null) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(3, element);
            }
          }
        }
        if (this.groupType != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(4, this.groupType);
        }
        return size;
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                        throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, GroupKickedEvent.class, "2")) {
        return;
      } else {
        // Output order is field 1, 2, 3, then 4. computeSerializedSize mirrors these loops, so any
        // change here must be made there too.
        if (this.succKickedMember != null && this.succKickedMember.length > 0) {
          for (int i = 0; i < this.succKickedMember.length; i++) {
            ImBasic.User element = this.succKickedMember[i];
            if (element != null) {
              output.writeMessage(1, element);
            }
          }
        }
        if (this.targetMember != null && this.targetMember.length > 0) {
          for (int i = 0; i < this.targetMember.length; i++) {
            ImBasic.User element = this.targetMember[i];
            if (element != null) {
              output.writeMessage(2, element);
            }
          }
        }
        if (this.groupMember != null && this.groupMember.length > 0) {
          for (int i = 0; i < this.groupMember.length; i++) {
            ImBasic.User element = this.groupMember[i];
            if (element != null) {
              output.writeMessage(3, element);
            }
          }
        }
        if (this.groupType != 0) {
          output.writeInt32(4, this.groupType);
        }
        super.writeTo(output);
      }
    }

    @Override
    public GroupKickedEvent mergeFrom(
        com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, this, GroupKickedEvent.class, "4");
      if (result != PatchProxyResult.class) {
        return (GroupKickedEvent) result;
      } else {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default: {
              if (!com.google.protobuf.nano.WireFormatNano
                  .parseUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            // Tags 10, 18 and 26 are fields 1, 2 and 3, length-delimited. Each case appends to its
            // own array in the same way as in GroupQuittedEvent, so repeated runs of one field
            // accumulate.
            case 10: {
              int arrayLength = com.google.protobuf.nano.WireFormatNano
                  .getRepeatedFieldArrayLength(input, 10);
              int i = this.succKickedMember == null ? 0 : this.succKickedMember.length;
              ImBasic.User[] newArray =
                  new ImBasic.User[i + arrayLength];
              if (i != 0) {
                java.lang.System.arraycopy(this.succKickedMember, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new ImBasic.User();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new ImBasic.User();
              input.readMessage(newArray[i]);
              this.succKickedMember = newArray;
              break;
            }
            case 18: {
              int arrayLength = com.google.protobuf.nano.WireFormatNano
                  .getRepeatedFieldArrayLength(input, 18);
              int i = this.targetMember == null ? 0 : this.targetMember.length;
              ImBasic.User[] newArray =
                  new ImBasic.User[i + arrayLength];
              if (i != 0) {
                java.lang.System.arraycopy(this.targetMember, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new ImBasic.User();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new ImBasic.User();
              input.readMessage(newArray[i]);
              this.targetMember = newArray;
              break;
            }
            case 26: {
              int arrayLength = com.google.protobuf.nano.WireFormatNano
                  .getRepeatedFieldArrayLength(input, 26);
              int i = this.groupMember == null ? 0 : this.groupMember.length;
              ImBasic.User[] newArray =
                  new ImBasic.User[i + arrayLength];
              if (i != 0) {
                java.lang.System.arraycopy(this.groupMember, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new ImBasic.User();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new ImBasic.User();
              input.readMessage(newArray[i]);
              this.groupMember = newArray;
              break;
            }
            // Tag 32 is field 4 as a varint. The same 0, 3, 4 filter applies, and other values are
            // dropped without changing groupType.
            case 32: {
              int value = input.readInt32();
              switch (value) {
                case 0:
                case 3:
                case 4: {
                  this.groupType = value;
                  break;
                }
                default: {
                  continue;
                }
              }
              break;
            }
          }
        }
      }
    }

    public static GroupKickedEvent parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, GroupKickedEvent.class, "5");
      if (result != PatchProxyResult.class) {
        return (GroupKickedEvent) result;
      } else {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new GroupKickedEvent(), data);
      }
    }

    public static GroupKickedEvent parseFrom(
        com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, null, GroupKickedEvent.class, "6");
      if (result != PatchProxyResult.class) {
        return (GroupKickedEvent) result;
      } else {
        return new GroupKickedEvent().mergeFrom(input);
      }
    }
  }
}
