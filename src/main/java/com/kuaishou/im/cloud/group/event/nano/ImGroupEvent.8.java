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
import java.util.Objects;

public interface ImGroupEvent {

    /**
     * Message for a group invitation event. Field numbers on the wire are invitee 1,
     * groupJoinOpType 2, the invitation result 3 to 6, historyMessagesVisible 20 and approver 21.
     * The field-number constants below must agree with the case values used throughout this class.
     */
    final class GroupInvitedEvent extends MessageNano {
        /**
         * Volatile so the double-checked locking in emptyArray() publishes the array to other
         * threads only after it is fully built.
         */
        public static volatile GroupInvitedEvent[] _emptyArray;

        public static final int INVITATION_NEED_PERMISSION_FIELD_NUMBER = 3;

        public static final int INVITATION_PASS_PERMISSION_FIELD_NUMBER = 4;

        public static final int INVATATION_REJECT_PERMISSION_FIELD_NUMBER = 5;

        public static final int BATCH_INVITATION_NEED_PERMISSION_FIELD_NUMBER = 6;

        /**
         * Selects which result field invitationResult_ holds: 0 means none, 3 to 6 match the field
         * numbers. At most one result is present at a time.
         */
        public int invitationResultCase_ = 0;

        public Object invitationResult_;

        /**
         * Returns one shared zero-length array, created on first use under the library-wide lock,
         * so callers need not allocate empty arrays.
         */
        public static GroupInvitedEvent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupInvitedEvent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ImBasic.User[] invitee;

        public int groupJoinOpType;

        public boolean historyMessagesVisible;

        public ImBasic.User approver;

        /**
         * Calls clear() so a new instance starts with defaults: invitee is an empty array rather
         * than null, and no result is set.
         */
        public GroupInvitedEvent() {
            clear();
        }

        /**
         * Returns null when no result is set or a different result is set. The cast is valid only
         * because case 3 is only ever paired with an InvitationNeedPermission.
         */
        public InvitationNeedPermission getInvitationNeedPermission() {
            if (invitationResultCase_ == 3) {
                return (InvitationNeedPermission) invitationResult_;
            }
            return null;
        }

        public boolean hasInvitationNeedPermission() {
            return invitationResultCase_ == 3;
        }

        /**
         * Replaces whatever result was set before. Null is rejected with a NullPointerException;
         * use clearInvitationResult() to unset.
         */
        public GroupInvitedEvent setInvitationNeedPermission(InvitationNeedPermission value) {
            // Every PatchProxy call works the same way. Any return other than the
            // PatchProxyResult.class sentinel is used as the method's result, and the body below
            // is skipped. Each method in a class passes a different key.
            Object applyResult = PatchProxy.applyOneRefs(value, this, GroupInvitedEvent.class, "1");
            if (applyResult != PatchProxyResult.class) {
                return (GroupInvitedEvent) applyResult;
            }
            Objects.requireNonNull(value);
            invitationResultCase_ = 3;
            invitationResult_ = value;
            return this;
        }

        public InvitationPassPermission getInvitationPassPermission() {
            if (invitationResultCase_ == 4) {
                return (InvitationPassPermission) invitationResult_;
            }
            return null;
        }

        public boolean hasInvitationPassPermission() {
            return invitationResultCase_ == 4;
        }

        public GroupInvitedEvent setInvitationPassPermission(InvitationPassPermission value) {
            Object applyResult = PatchProxy.applyOneRefs(value, this, GroupInvitedEvent.class, "2");
            if (applyResult != PatchProxyResult.class) {
                return (GroupInvitedEvent) applyResult;
            }
            Objects.requireNonNull(value);
            invitationResultCase_ = 4;
            invitationResult_ = value;
            return this;
        }

        public InvitationRejectPermission getInvatationRejectPermission() {
            if (invitationResultCase_ == 5) {
                return (InvitationRejectPermission) invitationResult_;
            }
            return null;
        }

        public boolean hasInvatationRejectPermission() {
            return invitationResultCase_ == 5;
        }

        public GroupInvitedEvent setInvatationRejectPermission(InvitationRejectPermission value) {
            Object applyResult = PatchProxy.applyOneRefs(value, this, GroupInvitedEvent.class, "3");
            if (applyResult != PatchProxyResult.class) {
                return (GroupInvitedEvent) applyResult;
            }
            Objects.requireNonNull(value);
            invitationResultCase_ = 5;
            invitationResult_ = value;
            return this;
        }

        public BatchInvitationNeedPermission getBatchInvitationNeedPermission() {
            if (invitationResultCase_ == 6) {
                return (BatchInvitationNeedPermission) invitationResult_;
            }
            return null;
        }

        public boolean hasBatchInvitationNeedPermission() {
            return invitationResultCase_ == 6;
        }

        public GroupInvitedEvent setBatchInvitationNeedPermission(BatchInvitationNeedPermission value) {
            Object applyResult = PatchProxy.applyOneRefs(value, this, GroupInvitedEvent.class, "4");
            if (applyResult != PatchProxyResult.class) {
                return (GroupInvitedEvent) applyResult;
            }
            Objects.requireNonNull(value);
            invitationResultCase_ = 6;
            invitationResult_ = value;
            return this;
        }

        /**
         * Resets the case and drops the reference together, so a getter can never cast a stale
         * object.
         */
        public GroupInvitedEvent clearInvitationResult() {
            invitationResultCase_ = 0;
            invitationResult_ = null;
            return this;
        }

        public int getInvitationResultCase() {
            return this.invitationResultCase_;
        }

        /**
         * Restores every field to its default and also drops any set result.
         */
        public GroupInvitedEvent clear() {
            Object applyResult = PatchProxy.apply(null, this, GroupInvitedEvent.class, "5");
            if (applyResult != PatchProxyResult.class) {
                return (GroupInvitedEvent) applyResult;
            }
            invitee = ImBasic.User.emptyArray();
            groupJoinOpType = 0;
            historyMessagesVisible = false;
            approver = null;
            clearInvitationResult();
            // -1 marks the cached size as unknown, so the next size query recomputes it after the
            // reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, GroupInvitedEvent.class, "6")) {
                return;
            }
            // Null slots in invitee are skipped, so the decoded array can be shorter than this
            // one.
            if (invitee != null && invitee.length > 0) {
                for (int i = 0; i < invitee.length; i++) {
                    ImBasic.User element = invitee[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (groupJoinOpType != 0) {
                output.writeInt32(2, groupJoinOpType);
            }
            // Only the branch that matches the current case writes anything, so at most one result
            // reaches the output.
            if (invitationResultCase_ == 3) {
                output.writeMessage(3, (InvitationNeedPermission) invitationResult_);
            }
            if (invitationResultCase_ == 4) {
                output.writeMessage(4, (InvitationPassPermission) invitationResult_);
            }
            if (invitationResultCase_ == 5) {
                output.writeMessage(5, (InvitationRejectPermission) invitationResult_);
            }
            if (invitationResultCase_ == 6) {
                output.writeMessage(6, (BatchInvitationNeedPermission) invitationResult_);
            }
            if (historyMessagesVisible) {
                output.writeBool(20, historyMessagesVisible);
            }
            if (approver != null) {
                output.writeMessage(21, approver);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            Object applyResult = PatchProxy.apply(null, this, GroupInvitedEvent.class, "7");
            if (applyResult != PatchProxyResult.class) {
                return ((Number) applyResult).intValue();
            }
            int size = super.computeSerializedSize();
            if (invitee != null && invitee.length > 0) {
                for (int i = 0; i < invitee.length; i++) {
                    ImBasic.User element = invitee[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                            .computeMessageSize(1, element);
                    }
                }
            }
            if (groupJoinOpType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, groupJoinOpType);
            }
            if (invitationResultCase_ == 3) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, (InvitationNeedPermission) invitationResult_);
            }
            if (invitationResultCase_ == 4) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, (InvitationPassPermission) invitationResult_);
            }
            if (invitationResultCase_ == 5) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, (InvitationRejectPermission) invitationResult_);
            }
            if (invitationResultCase_ == 6) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, (BatchInvitationNeedPermission) invitationResult_);
            }
            if (historyMessagesVisible) {
                size += CodedOutputByteBufferNano.computeBoolSize(20, historyMessagesVisible);
            }
            if (approver != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(21, approver);
            }
            return size;
        }

        @Override
        public GroupInvitedEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object applyResult = PatchProxy.applyOneRefs(input, this, GroupInvitedEvent.class, "8");
            if (applyResult != PatchProxyResult.class) {
                return (GroupInvitedEvent) applyResult;
            }
            while (true) {
                int tag = input.readTag();
                // A tag of 0 means the input is exhausted, so parsing ends normally.
                if (tag == 0) {
                    return this;
                }
                // Each tag is (field number << 3) | wire type. For example, 10 is field 1
                // length-delimited (1<<3|2), 16 is field 2 varint (2<<3|0), and 170 is field 21
                // length-delimited (21<<3|2).
                switch (tag) {
                    case 10: {
                        // Counts how many consecutive field-1 entries follow, starting with the
                        // one just read. With 2 existing invitees and 3 incoming, newArray has
                        // length 5 and the new users fill slots 2 to 4.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = invitee == null ? 0 : invitee.length;
                        ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(invitee, 0, newArray, 0, i);
                        }
                        // Every element but the last consumes the tag of the entry after it, which
                        // the count above showed is also tag 10. The last element leaves the next
                        // tag for the outer loop to read.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new ImBasic.User();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ImBasic.User();
                        input.readMessage(newArray[i]);
                        invitee = newArray;
                        break;
                    }
                    case 16: {
                        int value = input.readInt32();
                        // Only 0 to 4 are accepted. Any other number is dropped without error, and
                        // groupJoinOpType keeps its previous value.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                groupJoinOpType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 26: {
                        // The same result appearing again is merged into the existing object. A
                        // different result replaces the previous one, which keeps the one-result
                        // rule. The case is set only after the read.
                        if (invitationResultCase_ != 3) {
                            invitationResult_ = new InvitationNeedPermission();
                        }
                        input.readMessage((InvitationNeedPermission) invitationResult_);
                        invitationResultCase_ = 3;
                        break;
                    }
                    case 34: {
                        if (invitationResultCase_ != 4) {
                            invitationResult_ = new InvitationPassPermission();
                        }
                        input.readMessage((InvitationPassPermission) invitationResult_);
                        invitationResultCase_ = 4;
                        break;
                    }
                    case 42: {
                        if (invitationResultCase_ != 5) {
                            invitationResult_ = new InvitationRejectPermission();
                        }
                        input.readMessage((InvitationRejectPermission) invitationResult_);
                        invitationResultCase_ = 5;
                        break;
                    }
                    case 50: {
                        if (invitationResultCase_ != 6) {
                            invitationResult_ = new BatchInvitationNeedPermission();
                        }
                        input.readMessage((BatchInvitationNeedPermission) invitationResult_);
                        invitationResultCase_ = 6;
                        break;
                    }
                    // 160 is field 20 as a varint (20<<3|0).
                    case 160: {
                        historyMessagesVisible = input.readBool();
                        break;
                    }
                    case 170: {
                        // A repeated approver entry merges into the existing user instead of
                        // replacing it.
                        if (approver == null) {
                            approver = new ImBasic.User();
                        }
                        input.readMessage(approver);
                        break;
                    }
                    default: {
                        // Skips fields this class does not know. A false return ends this message,
                        // for example at an end-group tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete buffer into a fresh instance, so nothing from an earlier parse is
         * merged in.
         */
        public static GroupInvitedEvent parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            Object applyResult = PatchProxy.applyOneRefs(data, null, GroupInvitedEvent.class, "9");
            if (applyResult != PatchProxyResult.class) {
                return (GroupInvitedEvent) applyResult;
            }
            return MessageNano.mergeFrom(new GroupInvitedEvent(), data);
        }

        /**
         * Reads from the stream until a tag of 0 or an end-group tag ends the message.
         */
        public static GroupInvitedEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object applyResult = PatchProxy.applyOneRefs(input, null, GroupInvitedEvent.class, "10");
            if (applyResult != PatchProxyResult.class) {
                return (GroupInvitedEvent) applyResult;
            }
            return new GroupInvitedEvent().mergeFrom(input);
        }
    }

    /**
     * Message holding only a repeated list of group members under field 1.
     */
    final class JoinRejectPermission extends MessageNano {
        public static volatile JoinRejectPermission[] _emptyArray;

        public ImBasic.User[] groupMember;

        public static JoinRejectPermission[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JoinRejectPermission[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JoinRejectPermission() {
            clear();
        }

        /**
         * Resets groupMember to the shared empty array, not null, and invalidates the cached size.
         */
        public JoinRejectPermission clear() {
            Object applyResult = PatchProxy.apply(null, this, JoinRejectPermission.class, "1");
            if (applyResult != PatchProxyResult.class) {
                return (JoinRejectPermission) applyResult;
            }
            groupMember = ImBasic.User.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, JoinRejectPermission.class, "2")) {
                return;
            }
            // Null members are skipped when writing. computeSerializedSize() below skips them the
            // same way, so the two stay in step.
            if (groupMember != null && groupMember.length > 0) {
                for (int i = 0; i < groupMember.length; i++) {
                    ImBasic.User element = groupMember[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            Object applyResult = PatchProxy.apply(null, this, JoinRejectPermission.class, "3");
            if (applyResult != PatchProxyResult.class) {
                return ((Number) applyResult).intValue();
            }
            int size = super.computeSerializedSize();
            if (groupMember != null && groupMember.length > 0) {
                for (int i = 0; i < groupMember.length; i++) {
                    ImBasic.User element = groupMember[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                            .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public JoinRejectPermission mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object applyResult = PatchProxy.applyOneRefs(input, this, JoinRejectPermission.class, "4");
            if (applyResult != PatchProxyResult.class) {
                return (JoinRejectPermission) applyResult;
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Any tag other than field 1 length-delimited (1<<3|2 = 10) is skipped as an
                // unknown field.
                if (tag != 10) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
                // Appends to any members already present. The last element read does not consume
                // the next tag, so the loop's readTag() sees it.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = groupMember == null ? 0 : groupMember.length;
                ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                if (i != 0) {
                    System.arraycopy(groupMember, 0, newArray, 0, i);
                }
                for (; i < newArray.length - 1; ++i) {
                    newArray[i] = new ImBasic.User();
                    input.readMessage(newArray[i]);
                    input.readTag();
                }
                newArray[i] = new ImBasic.User();
                input.readMessage(newArray[i]);
                groupMember = newArray;
            }
        }

        public static JoinRejectPermission parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            Object applyResult = PatchProxy.applyOneRefs(data, null, JoinRejectPermission.class, "5");
            if (applyResult != PatchProxyResult.class) {
                return (JoinRejectPermission) applyResult;
            }
            return MessageNano.mergeFrom(new JoinRejectPermission(), data);
        }

        public static JoinRejectPermission parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object applyResult = PatchProxy.applyOneRefs(input, null, JoinRejectPermission.class, "6");
            if (applyResult != PatchProxyResult.class) {
                return (JoinRejectPermission) applyResult;
            }
            return new JoinRejectPermission().mergeFrom(input);
        }
    }

    /**
     * Same layout as JoinRejectPermission: a repeated list of group members under field 1, and the
     * same append-on-merge parsing.
     */
    final class JoinPassPermission extends MessageNano {
        public static volatile JoinPassPermission[] _emptyArray;

        public ImBasic.User[] groupMember;

        public static JoinPassPermission[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JoinPassPermission[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JoinPassPermission() {
            clear();
        }

        /**
         * Resets groupMember to the shared empty array, not null, and invalidates the cached size.
         */
        public JoinPassPermission clear() {
            Object applyResult = PatchProxy.apply(null, this, JoinPassPermission.class, "1");
            if (applyResult != PatchProxyResult.class) {
                return (JoinPassPermission) applyResult;
            }
            groupMember = ImBasic.User.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, JoinPassPermission.class, "2")) {
                return;
            }
            if (groupMember != null && groupMember.length > 0) {
                for (int i = 0; i < groupMember.length; i++) {
                    ImBasic.User element = groupMember[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            Object applyResult = PatchProxy.apply(null, this, JoinPassPermission.class, "3");
            if (applyResult != PatchProxyResult.class) {
                return ((Number) applyResult).intValue();
            }
            int size = super.computeSerializedSize();
            if (groupMember != null && groupMember.length > 0) {
                for (int i = 0; i < groupMember.length; i++) {
                    ImBasic.User element = groupMember[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                            .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public JoinPassPermission mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object applyResult = PatchProxy.applyOneRefs(input, this, JoinPassPermission.class, "4");
            if (applyResult != PatchProxyResult.class) {
                return (JoinPassPermission) applyResult;
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Only tag 10 (field 1, length-delimited) is read. Any other tag is skipped as an
                // unknown field.
                if (tag != 10) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
                // Appends to existing members. For example, 1 existing member plus 2 incoming
                // gives an array of length 3.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = groupMember == null ? 0 : groupMember.length;
                ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                if (i != 0) {
                    System.arraycopy(groupMember, 0, newArray, 0, i);
                }
                for (; i < newArray.length - 1; ++i) {
                    newArray[i] = new ImBasic.User();
                    input.readMessage(newArray[i]);
                    input.readTag();
                }
                newArray[i] = new ImBasic.User();
                input.readMessage(newArray[i]);
                groupMember = newArray;
            }
        }

        public static JoinPassPermission parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            Object applyResult = PatchProxy.applyOneRefs(data, null, JoinPassPermission.class, "5");
            if (applyResult != PatchProxyResult.class) {
                return (JoinPassPermission) applyResult;
            }
            return MessageNano.mergeFrom(new JoinPassPermission(), data);
        }

        public static JoinPassPermission parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object applyResult = PatchProxy.applyOneRefs(input, null, JoinPassPermission.class, "6");
            if (applyResult != PatchProxyResult.class) {
                return (JoinPassPermission) applyResult;
            }
            return new JoinPassPermission().mergeFrom(input);
        }
    }

}
