package com.kuaishou.im.cloud.group.event.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.im.nano.ImBasic;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Holder for the group event message types; each nested class maps one protobuf message onto
 * public fields.
 */
public interface ImGroupEvent {
  /**
   * Message with a request id (field 1) and a list of admin users (field 2).
   */
  final class JoinNeedPermission extends
      MessageNano {
    public static volatile JoinNeedPermission[] _emptyArray;
    public static JoinNeedPermission[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          // The check is repeated under the lock so that only one shared zero-length array is ever
          // published; the field is volatile so the reference is visible to other threads once it
          // is set.
          if (_emptyArray == null) {
            _emptyArray = new JoinNeedPermission[0];
          }
        }
      }
      return _emptyArray;
    }

    // int64 joinReqId = 1;
    public long joinReqId;

    // repeated ImBasic.User groupAdmin = 2;
    public ImBasic.User[] groupAdmin;

    public JoinNeedPermission() {
      clear();
    }

    public JoinNeedPermission clear() {
      // A result other than the PatchProxyResult.class sentinel replaces the whole method body;
      // every method below opens with the same check.
      Object result = PatchProxy.apply(null, this, JoinNeedPermission.class, "1");
      if (result != PatchProxyResult.class) {
        return (JoinNeedPermission) result;
      }
      joinReqId = 0L;
      groupAdmin = ImBasic.User.emptyArray();
      // A cachedSize of -1 means the serialized size must be worked out again before it is used.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, JoinNeedPermission.class, "2")) {
        return;
      }
      // A zero id is not written, and reading the message back still gives 0 because clear() sets
      // that default.
      if (joinReqId != 0L) {
        output.writeInt64(1, joinReqId);
      }
      // Both a null array and null elements are skipped. computeSerializedSize must skip exactly
      // the same entries, or the computed size will not match the bytes written.
      if (groupAdmin != null && groupAdmin.length > 0) {
        for (int i = 0; i < groupAdmin.length; i++) {
          ImBasic.User element = groupAdmin[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, JoinNeedPermission.class, "3");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      // This mirrors writeTo field by field. A negative id is still written and takes the full 10
      // varint bytes.
      if (joinReqId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, joinReqId);
      }
      if (groupAdmin != null && groupAdmin.length > 0) {
        for (int i = 0; i < groupAdmin.length; i++) {
          ImBasic.User element = groupAdmin[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public JoinNeedPermission mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, this, JoinNeedPermission.class, "4");
      if (result != PatchProxyResult.class) {
        return (JoinNeedPermission) result;
      }
      while (true) {
        // A tag of 0 means the input is exhausted.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unknown fields are skipped. A false return ends the parse, which happens on an
            // end-group tag.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // 8 = (field 1 << 3) | wire type 0 (varint).
          case 8: {
            joinReqId = input.readInt64();
            break;
          }
          // 18 = (field 2 << 3) | wire type 2 (length-delimited).
          case 18: {
            // Counts this record plus any directly following records with the same tag, so the
            // result is at least 1.
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            // Merging appends rather than replaces: 2 admins already held plus 3 read gives an
            // array of 5.
            int i = groupAdmin == null ? 0 : groupAdmin.length;
            ImBasic.User[] newArray = new ImBasic.User[arrayLength + i];
            if (i != 0) {
              java.lang.System.arraycopy(groupAdmin, 0, newArray, 0, i);
            }
            // The tag between consecutive elements is consumed here. The tag after the last
            // element is left for the read at the top of the loop.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ImBasic.User();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new ImBasic.User();
            input.readMessage(newArray[i]);
            groupAdmin = newArray;
            break;
          }
        }
      }
    }

    /**
     * Parses into a fresh instance, so no earlier state is merged in.
     */
    public static JoinNeedPermission parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, JoinNeedPermission.class, "5");
      if (result != PatchProxyResult.class) {
        return (JoinNeedPermission) result;
      }
      return MessageNano.mergeFrom(new JoinNeedPermission(), data);
    }

    public static JoinNeedPermission parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, null, JoinNeedPermission.class, "6");
      if (result != PatchProxyResult.class) {
        return (JoinNeedPermission) result;
      }
      return new JoinNeedPermission().mergeFrom(input);
    }
  }

  /**
   * Message with two user lists: succInvitee (field 1) and groupMember (field 2).
   */
  final class InvitationRejectPermission extends
      MessageNano {
    public static volatile InvitationRejectPermission[] _emptyArray;
    public static InvitationRejectPermission[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new InvitationRejectPermission[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated ImBasic.User succInvitee = 1;
    public ImBasic.User[] succInvitee;

    // repeated ImBasic.User groupMember = 2;
    public ImBasic.User[] groupMember;

    public InvitationRejectPermission() {
      clear();
    }

    public InvitationRejectPermission clear() {
      Object result = PatchProxy.apply(null, this, InvitationRejectPermission.class, "1");
      if (result != PatchProxyResult.class) {
        return (InvitationRejectPermission) result;
      }
      // Both lists start as the shared empty array, not null, so a fresh message serializes to
      // zero bytes.
      succInvitee = ImBasic.User.emptyArray();
      groupMember = ImBasic.User.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, InvitationRejectPermission.class, "2")) {
        return;
      }
      // Field 1 is written before field 2, and null arrays or elements are skipped.
      // computeSerializedSize must stay in step with this.
      if (succInvitee != null && succInvitee.length > 0) {
        for (int i = 0; i < succInvitee.length; i++) {
          ImBasic.User element = succInvitee[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (groupMember != null && groupMember.length > 0) {
        for (int i = 0; i < groupMember.length; i++) {
          ImBasic.User element = groupMember[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, InvitationRejectPermission.class, "3");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      // This must count the same non-null elements that writeTo emits.
      if (succInvitee != null && succInvitee.length > 0) {
        for (int i = 0; i < succInvitee.length; i++) {
          ImBasic.User element = succInvitee[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (groupMember != null && groupMember.length > 0) {
        for (int i = 0; i < groupMember.length; i++) {
          ImBasic.User element = groupMember[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public InvitationRejectPermission mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, this, InvitationRejectPermission.class, "4");
      if (result != PatchProxyResult.class) {
        return (InvitationRejectPermission) result;
      }
      while (true) {
        // Tag 0 marks the end of input.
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
          // 10 = (field 1 << 3) | wire type 2. Elements are appended to any succInvitee already
          // held.
          case 10: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = succInvitee == null ? 0 : succInvitee.length;
            ImBasic.User[] newArray = new ImBasic.User[arrayLength + i];
            if (i != 0) {
              java.lang.System.arraycopy(succInvitee, 0, newArray, 0, i);
            }
            // Every element except the last is followed by its repeated tag, which is consumed
            // here.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ImBasic.User();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new ImBasic.User();
            input.readMessage(newArray[i]);
            succInvitee = newArray;
            break;
          }
          // 18 = (field 2 << 3) | wire type 2, appending to groupMember the same way.
          case 18: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = groupMember == null ? 0 : groupMember.length;
            ImBasic.User[] newArray = new ImBasic.User[arrayLength + i];
            if (i != 0) {
              java.lang.System.arraycopy(groupMember, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ImBasic.User();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new ImBasic.User();
            input.readMessage(newArray[i]);
            groupMember = newArray;
            break;
          }
        }
      }
    }

    public static InvitationRejectPermission parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, InvitationRejectPermission.class, "5");
      if (result != PatchProxyResult.class) {
        return (InvitationRejectPermission) result;
      }
      return MessageNano.mergeFrom(new InvitationRejectPermission(), data);
    }

    public static InvitationRejectPermission parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, null, InvitationRejectPermission.class, "6");
      if (result != PatchProxyResult.class) {
        return (InvitationRejectPermission) result;
      }
      return new InvitationRejectPermission().mergeFrom(input);
    }
  }

  /**
   * Same fields and wire layout as InvitationRejectPermission, kept as a separate type. Bytes of
   * one parse into the other without error.
   */
  final class InvitationPassPermission extends
      MessageNano {
    public static volatile InvitationPassPermission[] _emptyArray;
    public static InvitationPassPermission[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new InvitationPassPermission[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated ImBasic.User succInvitee = 1;
    public ImBasic.User[] succInvitee;

    // repeated ImBasic.User groupMember = 2;
    public ImBasic.User[] groupMember;

    public InvitationPassPermission() {
      clear();
    }

    public InvitationPassPermission clear() {
      Object result = PatchProxy.apply(null, this, InvitationPassPermission.class, "1");
      if (result != PatchProxyResult.class) {
        return (InvitationPassPermission) result;
      }
      // Fields start as the shared empty array, so writeTo emits nothing for them.
      succInvitee = ImBasic.User.emptyArray();
      groupMember = ImBasic.User.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, InvitationPassPermission.class, "2")) {
        return;
      }
      // Null arrays and null elements are not written. computeSerializedSize skips the same
      // entries so the sizes agree.
      if (succInvitee != null && succInvitee.length > 0) {
        for (int i = 0; i < succInvitee.length; i++) {
          ImBasic.User element = succInvitee[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (groupMember != null && groupMember.length > 0) {
        for (int i = 0; i < groupMember.length; i++) {
          ImBasic.User element = groupMember[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, InvitationPassPermission.class, "3");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      // This must count exactly what writeTo emits.
      if (succInvitee != null && succInvitee.length > 0) {
        for (int i = 0; i < succInvitee.length; i++) {
          ImBasic.User element = succInvitee[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (groupMember != null && groupMember.length > 0) {
        for (int i = 0; i < groupMember.length; i++) {
          ImBasic.User element = groupMember[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public InvitationPassPermission mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, this, InvitationPassPermission.class, "4");
      if (result != PatchProxyResult.class) {
        return (InvitationPassPermission) result;
      }
      while (true) {
        // Tag 0 ends the parse at end of input.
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
          // 10 = (field 1 << 3) | wire type 2. New elements follow those already in succInvitee.
          case 10: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = succInvitee == null ? 0 : succInvitee.length;
            ImBasic.User[] newArray = new ImBasic.User[arrayLength + i];
            if (i != 0) {
              java.lang.System.arraycopy(succInvitee, 0, newArray, 0, i);
            }
            // Reads the tag between elements. The last element's following tag is left for the
            // outer loop.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ImBasic.User();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new ImBasic.User();
            input.readMessage(newArray[i]);
            succInvitee = newArray;
            break;
          }
          // 18 = (field 2 << 3) | wire type 2, appended to groupMember.
          case 18: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = groupMember == null ? 0 : groupMember.length;
            ImBasic.User[] newArray = new ImBasic.User[arrayLength + i];
            if (i != 0) {
              java.lang.System.arraycopy(groupMember, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ImBasic.User();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new ImBasic.User();
            input.readMessage(newArray[i]);
            groupMember = newArray;
            break;
          }
        }
      }
    }

    /**
     * Starts from a cleared instance, so the result holds only what the bytes contain.
     */
    public static InvitationPassPermission parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, InvitationPassPermission.class, "5");
      if (result != PatchProxyResult.class) {
        return (InvitationPassPermission) result;
      }
      return MessageNano.mergeFrom(new InvitationPassPermission(), data);
    }

    public static InvitationPassPermission parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, null, InvitationPassPermission.class, "6");
      if (result != PatchProxyResult.class) {
        return (InvitationPassPermission) result;
      }
      return new InvitationPassPermission().mergeFrom(input);
    }
  }

}
