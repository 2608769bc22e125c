package com.kuaishou.im.cloud.group.event.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.im.nano.ImBasic;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

public interface ImGroupEvent {

  final class BatchJoinPassPermission extends MessageNano {
    public static volatile BatchJoinPassPermission[] _emptyArray;
    public ImBasic.User[] groupMember;
    public ImBasic.User[] succJoiner;

    public BatchJoinPassPermission() {
      clear();
    }

    public static BatchJoinPassPermission[] emptyArray() {
      // Double-checked lazy creation relies on _emptyArray being volatile, so every caller shares
      // the one zero-length instance.
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BatchJoinPassPermission[0];
          }
        }
      }
      return _emptyArray;
    }

    public static BatchJoinPassPermission parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      // A result other than the PatchProxyResult.class sentinel replaces the rest of the method.
      // The same check guards every proxied method below.
      Object result = PatchProxy.applyOneRefs(data, null, BatchJoinPassPermission.class, "5");
      if (result != PatchProxyResult.class) {
        return (BatchJoinPassPermission) result;
      }
      return MessageNano.mergeFrom(new BatchJoinPassPermission(), data);
    }

    public BatchJoinPassPermission clear() {
      Object result = PatchProxy.apply(null, this, BatchJoinPassPermission.class, "1");
      if (result != PatchProxyResult.class) {
        return (BatchJoinPassPermission) result;
      }
      groupMember = ImBasic.User.emptyArray();
      succJoiner = ImBasic.User.emptyArray();
      // -1 marks the cached serialized size as unknown, so it is computed again after the fields
      // change.
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, BatchJoinPassPermission.class, "3");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      // This must mirror writeTo exactly, including skipping null elements, or the size prefix
      // written for this message will not match its bytes.
      int size = super.computeSerializedSize();
      if (groupMember != null && groupMember.length > 0) {
        for (int i = 0; i < groupMember.length; i++) {
          ImBasic.User element = groupMember[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (succJoiner != null && succJoiner.length > 0) {
        for (int i = 0; i < succJoiner.length; i++) {
          ImBasic.User element = succJoiner[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, BatchJoinPassPermission.class, "2")) {
        return;
      }
      // Null array entries are silently skipped, so they are lost on a round trip.
      if (groupMember != null && groupMember.length > 0) {
        for (int i = 0; i < groupMember.length; i++) {
          ImBasic.User element = groupMember[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (succJoiner != null && succJoiner.length > 0) {
        for (int i = 0; i < succJoiner.length; i++) {
          ImBasic.User element = succJoiner[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      // Unknown fields kept from parsing are written after the known ones.
      super.writeTo(output);
    }

    public static BatchJoinPassPermission parseFrom(CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, BatchJoinPassPermission.class, "6");
      if (result != PatchProxyResult.class) {
        return (BatchJoinPassPermission) result;
      }
      return new BatchJoinPassPermission().mergeFrom(input);
    }

    @Override
    public BatchJoinPassPermission mergeFrom(CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, BatchJoinPassPermission.class, "4");
      if (result != PatchProxyResult.class) {
        return (BatchJoinPassPermission) result;
      }
      while (true) {
        // Tag 0 means the input is exhausted.
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          case 10: {
            // The array length counts this element plus the consecutive field 1 tags directly
            // after it, so a run of members is read in one pass.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            // New elements are appended to what is already held, so merging twice accumulates
            // members rather than replacing them.
            int i = groupMember == null ? 0 : groupMember.length;
            int newSize = i + arrayLength;
            ImBasic.User[] newArray = new ImBasic.User[newSize];
            if (i != 0) {
              System.arraycopy(groupMember, 0, newArray, 0, i);
            }
            // Every element but the last consumes the next tag, which is known to repeat this
            // field. The last one leaves the next tag for the outer loop. Example: 2 existing
            // members plus 3 incoming gives newSize 5; indices 2 and 3 read a tag after
            // themselves, index 4 does not.
            for (; i < newSize - 1; ++i) {
              newArray[i] = new ImBasic.User();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new ImBasic.User();
            input.readMessage(newArray[i]);
            groupMember = newArray;
            break;
          }
          case 18: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = succJoiner == null ? 0 : succJoiner.length;
            int newSize = i + arrayLength;
            ImBasic.User[] newArray = new ImBasic.User[newSize];
            if (i != 0) {
              System.arraycopy(succJoiner, 0, newArray, 0, i);
            }
            for (; i < newSize - 1; ++i) {
              newArray[i] = new ImBasic.User();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new ImBasic.User();
            input.readMessage(newArray[i]);
            succJoiner = newArray;
            break;
          }
          default: {
            // A false return ends parsing at an end-group tag. Other unknown fields are skipped
            // and kept for super.writeTo.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
          }
        }
      }
    }
  }

  final class GroupJoinedEvent extends MessageNano {
    public static volatile GroupJoinedEvent[] _emptyArray;
    public int groupJoinOpType;
    public int groupFindType;
    public ImBasic.User inviter;
    public int groupType;
    public boolean historyMessagesVisible;
    public ImBasic.User approver;
    public Object joinResult_;
    /**
     * 0 means no join result is set. 4 to 7 equal the field number of the message held in
     * joinResult_.
     */
    public int joinResultCase_ = 0;
    public static final int JOIN_NEED_PERMISSION_FIELD_NUMBER = 4;
    public static final int JOIN_PASS_PERMISSION_FIELD_NUMBER = 5;
    public static final int JOIN_REJECT_PERMISSION_FIELD_NUMBER = 6;
    public static final int BATCH_JOIN_PASS_PERMISSION_FIELD_NUMBER = 7;

    public GroupJoinedEvent() {
      clear();
    }

    public static GroupJoinedEvent[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupJoinedEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GroupJoinedEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, GroupJoinedEvent.class, "9");
      if (result != PatchProxyResult.class) {
        return (GroupJoinedEvent) result;
      }
      return MessageNano.mergeFrom(new GroupJoinedEvent(), data);
    }

    public GroupJoinedEvent clear() {
      Object result = PatchProxy.apply(null, this, GroupJoinedEvent.class, "5");
      if (result != PatchProxyResult.class) {
        return (GroupJoinedEvent) result;
      }
      groupJoinOpType = 0;
      groupFindType = 0;
      inviter = null;
      groupType = 0;
      historyMessagesVisible = false;
      approver = null;
      clearJoinResult();
      cachedSize = -1;
      return this;
    }

    /**
     * Resets only the oneof. The other fields are left untouched.
     */
    public GroupJoinedEvent clearJoinResult() {
      joinResultCase_ = 0;
      joinResult_ = null;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, GroupJoinedEvent.class, "7");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      // Fields equal to their default (0, false, null) are not written, so a reader sees them as
      // the default anyway.
      if (groupJoinOpType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, groupJoinOpType);
      }
      if (groupFindType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, groupFindType);
      }
      if (inviter != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, inviter);
      }
      // At most one of these four branches can match, because joinResultCase_ holds a single
      // value.
      if (joinResultCase_ == 4) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, (MessageNano) joinResult_);
      }
      if (joinResultCase_ == 5) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, (MessageNano) joinResult_);
      }
      if (joinResultCase_ == 6) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, (MessageNano) joinResult_);
      }
      if (joinResultCase_ == 7) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, (MessageNano) joinResult_);
      }
      if (groupType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(20, groupType);
      }
      if (historyMessagesVisible != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(21, historyMessagesVisible);
      }
      if (approver != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(22, approver);
      }
      return size;
    }

    public boolean hasJoinNeedPermission() {
      return joinResultCase_ == 4;
    }

    public JoinNeedPermission getJoinNeedPermission() {
      // Returns null when another case, or none, is set, rather than a default instance.
      if (joinResultCase_ == 4) {
        return (JoinNeedPermission) joinResult_;
      }
      return null;
    }

    public GroupJoinedEvent setJoinNeedPermission(JoinNeedPermission value) {
      Object result = PatchProxy.applyOneRefs(value, this, GroupJoinedEvent.class, "1");
      if (result != PatchProxyResult.class) {
        return (GroupJoinedEvent) result;
      }
      // Null is rejected so that a set case always has a non-null joinResult_ for the casts in
      // writeTo and computeSerializedSize.
      if (value == null) {
        throw new NullPointerException();
      }
      joinResultCase_ = 4;
      joinResult_ = value;
      return this;
    }

    public boolean hasJoinPassPermission() {
      return joinResultCase_ == 5;
    }

    public JoinPassPermission getJoinPassPermission() {
      if (joinResultCase_ == 5) {
        return (JoinPassPermission) joinResult_;
      }
      return null;
    }

    public GroupJoinedEvent setJoinPassPermission(JoinPassPermission value) {
      Object result = PatchProxy.applyOneRefs(value, this, GroupJoinedEvent.class, "2");
      if (result != PatchProxyResult.class) {
        return (GroupJoinedEvent) result;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      joinResultCase_ = 5;
      joinResult_ = value;
      return this;
    }

    public boolean hasJoinRejectPermission() {
      return joinResultCase_ == 6;
    }

    public JoinRejectPermission getJoinRejectPermission() {
      if (joinResultCase_ == 6) {
        return (JoinRejectPermission) joinResult_;
      }
      return null;
    }

    public GroupJoinedEvent setJoinRejectPermission(JoinRejectPermission value) {
      Object result = PatchProxy.applyOneRefs(value, this, GroupJoinedEvent.class, "3");
      if (result != PatchProxyResult.class) {
        return (GroupJoinedEvent) result;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      joinResultCase_ = 6;
      joinResult_ = value;
      return this;
    }

    public boolean hasBatchJoinPassPermission() {
      return joinResultCase_ == 7;
    }

    public BatchJoinPassPermission getBatchJoinPassPermission() {
      if (joinResultCase_ == 7) {
        return (BatchJoinPassPermission) joinResult_;
      }
      return null;
    }

    public GroupJoinedEvent setBatchJoinPassPermission(BatchJoinPassPermission value) {
      Object result = PatchProxy.applyOneRefs(value, this, GroupJoinedEvent.class, "4");
      if (result != PatchProxyResult.class) {
        return (GroupJoinedEvent) result;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      joinResultCase_ = 7;
      joinResult_ = value;
      return this;
    }

    public int getJoinResultCase() {
      return joinResultCase_;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, GroupJoinedEvent.class, "6")) {
        return;
      }
      // Fields are written in ascending field number, 1 to 7 and then 20 to 22.
      if (groupJoinOpType != 0) {
        output.writeInt32(1, groupJoinOpType);
      }
      if (groupFindType != 0) {
        output.writeInt32(2, groupFindType);
      }
      if (inviter != null) {
        output.writeMessage(3, inviter);
      }
      if (joinResultCase_ == 4) {
        output.writeMessage(4, (MessageNano) joinResult_);
      }
      if (joinResultCase_ == 5) {
        output.writeMessage(5, (MessageNano) joinResult_);
      }
      if (joinResultCase_ == 6) {
        output.writeMessage(6, (MessageNano) joinResult_);
      }
      if (joinResultCase_ == 7) {
        output.writeMessage(7, (MessageNano) joinResult_);
      }
      if (groupType != 0) {
        output.writeInt32(20, groupType);
      }
      if (historyMessagesVisible != false) {
        output.writeBool(21, historyMessagesVisible);
      }
      if (approver != null) {
        output.writeMessage(22, approver);
      }
      super.writeTo(output);
    }

    public static GroupJoinedEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, GroupJoinedEvent.class, "10");
      if (result != PatchProxyResult.class) {
        return (GroupJoinedEvent) result;
      }
      return new GroupJoinedEvent().mergeFrom(input);
    }

    @Override
    public GroupJoinedEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, GroupJoinedEvent.class, "8");
      if (result != PatchProxyResult.class) {
        return (GroupJoinedEvent) result;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          case 8: {
            int value = input.readInt32();
            // Only 0 through 4 are accepted. Any other value is dropped and groupJoinOpType keeps
            // whatever it held before.
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4: {
                groupJoinOpType = value;
                break;
              }
            }
            break;
          }
          case 16: {
            groupFindType = input.readInt32();
            break;
          }
          case 26: {
            // An existing inviter is merged into rather than replaced, so repeated occurrences
            // combine their fields.
            if (inviter == null) {
              inviter = new ImBasic.User();
            }
            input.readMessage(inviter);
            break;
          }
          case 34: {
            // A second occurrence of the same oneof field merges into the existing object. A
            // different case replaces it, so only the last case read survives.
            if (joinResultCase_ != 4) {
              joinResult_ = new JoinNeedPermission();
            }
            input.readMessage((MessageNano) joinResult_);
            joinResultCase_ = 4;
            break;
          }
          case 42: {
            if (joinResultCase_ != 5) {
              joinResult_ = new JoinPassPermission();
            }
            input.readMessage((MessageNano) joinResult_);
            joinResultCase_ = 5;
            break;
          }
          case 50: {
            if (joinResultCase_ != 6) {
              joinResult_ = new JoinRejectPermission();
            }
            input.readMessage((MessageNano) joinResult_);
            joinResultCase_ = 6;
            break;
          }
          case 58: {
            if (joinResultCase_ != 7) {
              joinResult_ = new BatchJoinPassPermission();
            }
            input.readMessage((MessageNano) joinResult_);
            joinResultCase_ = 7;
            break;
          }
          // Tag 160 is field 20 with varint wire type (20 << 3 = 160). 168 is field 21 and 178 is
          // field 22, length-delimited.
          case 160: {
            int value = input.readInt32();
            // Only 0, 3 and 4 are accepted for groupType. Other values leave the field unchanged,
            // unlike groupFindType, which takes any int.
            switch (value) {
              case 0:
              case 3:
              case 4: {
                groupType = value;
                break;
              }
            }
            break;
          }
          case 168: {
            historyMessagesVisible = input.readBool();
            break;
          }
          case 178: {
            // Like inviter, a repeated approver field merges into the object already held.
            if (approver == null) {
              approver = new ImBasic.User();
            }
            input.readMessage(approver);
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
          }
        }
      }
    }
  }

}
