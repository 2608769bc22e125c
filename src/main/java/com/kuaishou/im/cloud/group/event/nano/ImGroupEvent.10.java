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

/**
 * Groups the group event messages. Each nested class encodes and decodes itself in the protobuf
 * wire format through the nano runtime.
 */
public interface ImGroupEvent {

    /************ 批量邀请请求待处理事件 **************/
    /**
     * 待处理时走此事件
     */
    final class BatchInvitationNeedPermission extends
            MessageNano {

        /**
         * A shared zero-length array, created at most once. It is volatile so that the
         * double-checked lock in emptyArray() hands other threads a fully built array.
         */
        public static volatile BatchInvitationNeedPermission[] _emptyArray;

        public static BatchInvitationNeedPermission[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // The second null check under the shared lock stops two racing threads from each
                // creating an array.
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BatchInvitationNeedPermission[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 邀请加群请求id
         */
        public long[] joinInviteReqId;

        /**
         * 可以管理加群请求的人
         */
        public ImBasic.User[] groupAdmin;

        public BatchInvitationNeedPermission() {
            clear();
        }

        public BatchInvitationNeedPermission clear() {
            // When PatchProxy.apply returns anything other than PatchProxyResult.class, that
            // object is returned and the body below is skipped. Every method in these classes
            // starts with this same check.
            Object result = PatchProxy.apply(null, this, BatchInvitationNeedPermission.class, "1");
            if (result != PatchProxyResult.class) {
                return (BatchInvitationNeedPermission) result;
            }
            // Fields are reset to empty arrays rather than null, so a fresh or cleared message
            // serializes to zero bytes.
            joinInviteReqId = WireFormatNano.EMPTY_LONG_ARRAY;
            groupAdmin = ImBasic.User.emptyArray();
            // -1 marks the cached size as stale.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, BatchInvitationNeedPermission.class, "2")) {
                return;
            }
            // Each id is written unpacked, as its own tag 8 plus a varint. mergeFrom also accepts
            // the packed form under tag 10.
            if (joinInviteReqId != null && joinInviteReqId.length > 0) {
                for (int i = 0; i < joinInviteReqId.length; i++) {
                    output.writeInt64(1, joinInviteReqId[i]);
                }
            }
            if (groupAdmin != null && groupAdmin.length > 0) {
                for (int i = 0; i < groupAdmin.length; i++) {
                    ImBasic.User element = groupAdmin[i];
                    // Null slots are skipped here and in computeSerializedSize. Both must skip the
                    // same entries, or the computed size will not match the bytes written.
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            Object result = PatchProxy.apply(null, this, BatchInvitationNeedPermission.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            if (joinInviteReqId != null && joinInviteReqId.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < joinInviteReqId.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeInt64SizeNoTag(joinInviteReqId[i]);
                }
                size += dataSize;
                // Field 1 with varint type has the one-byte tag 8, paid once per element. For
                // example, ids {5, 300} take 1 + 2 data bytes plus 2 tag bytes, 5 bytes in all. A
                // negative id takes 10 data bytes.
                size += 1 * joinInviteReqId.length;
            }
            if (groupAdmin != null && groupAdmin.length > 0) {
                for (int i = 0; i < groupAdmin.length; i++) {
                    ImBasic.User element = groupAdmin[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        /**
         * Appends to the existing arrays instead of replacing them, so merging two inputs
         * concatenates their ids and admins. It returns at tag 0 (end of input) or when
         * parseUnknownField returns false.
         */
        @Override
        public BatchInvitationNeedPermission mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            Object result = PatchProxy.applyOneRefs(input, this, BatchInvitationNeedPermission.class, "4");
            if (result != PatchProxyResult.class) {
                return (BatchInvitationNeedPermission) result;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // The position of this label does not affect dispatch. Unknown tags are
                    // skipped and parsing continues.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Counts the run of consecutive tag-8 entries that starts with the one just
                    // read, so the array grows once for the whole run.
                    case 8: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 8);
                        int i = joinInviteReqId == null ? 0 : joinInviteReqId.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(joinInviteReqId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            // Consumes the tag of the next element in the run. The last element is
                            // read after the loop without this call, so the tag that follows it is
                            // left for the outer readTag.
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        joinInviteReqId = newArray;
                        break;
                    }
                    // This is the packed form: one length-delimited block of varints. The block is
                    // scanned once to count its elements, then rewound and read into the grown
                    // array.
                    case 10: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = joinInviteReqId == null ? 0 : joinInviteReqId.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(joinInviteReqId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt64();
                        }
                        joinInviteReqId = newArray;
                        // Restores the enclosing limit. It must come after every element in the
                        // block has been read.
                        input.popLimit(limit);
                        break;
                    }
                    // Same run-at-once growth as tag 8. Each element gets a fresh User that
                    // readMessage fills in place.
                    case 18: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        int i = groupAdmin == null ? 0 : groupAdmin.length;
                        ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(groupAdmin, 0, newArray, 0, i);
                        }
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
         * Parses a complete byte array into a new message. Malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static BatchInvitationNeedPermission parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, BatchInvitationNeedPermission.class, "5");
            if (result != PatchProxyResult.class) {
                return (BatchInvitationNeedPermission) result;
            }
            return MessageNano.mergeFrom(new BatchInvitationNeedPermission(), data);
        }

        /**
         * Reads until the input ends or parseUnknownField returns false. Any length limit on the
         * input is up to the caller.
         */
        public static BatchInvitationNeedPermission parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            Object result = PatchProxy.applyOneRefs(input, null, BatchInvitationNeedPermission.class, "6");
            if (result != PatchProxyResult.class) {
                return (BatchInvitationNeedPermission) result;
            }
            return new BatchInvitationNeedPermission().mergeFrom(input);
        }
    }

    /**
     * 单条时走此事件
     */
    final class InvitationNeedPermission extends
            MessageNano {

        /**
         * Same lazy empty-array scheme as BatchInvitationNeedPermission. This message carries a
         * single request id instead of a list.
         */
        public static volatile InvitationNeedPermission[] _emptyArray;

        public static InvitationNeedPermission[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InvitationNeedPermission[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 邀请加群请求id
         */
        public long joinInviteReqId;

        /**
         * 可以管理加群请求的人
         */
        public ImBasic.User[] groupAdmin;

        public InvitationNeedPermission() {
            clear();
        }

        public InvitationNeedPermission clear() {
            Object result = PatchProxy.apply(null, this, InvitationNeedPermission.class, "1");
            if (result != PatchProxyResult.class) {
                return (InvitationNeedPermission) result;
            }
            joinInviteReqId = 0L;
            groupAdmin = ImBasic.User.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, InvitationNeedPermission.class, "2")) {
                return;
            }
            // Zero is the default and is not written. A decoded message with no tag 8 also holds
            // 0, so an id of 0 cannot be told apart from an absent one.
            if (joinInviteReqId != 0L) {
                output.writeInt64(1, joinInviteReqId);
            }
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
            Object result = PatchProxy.apply(null, this, InvitationNeedPermission.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            // Must test the same zero condition as writeTo so that size and output agree.
            if (joinInviteReqId != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(1, joinInviteReqId);
            }
            if (groupAdmin != null && groupAdmin.length > 0) {
                for (int i = 0; i < groupAdmin.length; i++) {
                    ImBasic.User element = groupAdmin[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public InvitationNeedPermission mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            Object result = PatchProxy.applyOneRefs(input, this, InvitationNeedPermission.class, "4");
            if (result != PatchProxyResult.class) {
                return (InvitationNeedPermission) result;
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
                        // A repeated tag 8 overwrites the earlier value, so the last one wins.
                        // Unlike the batch message, a packed tag 10 is not recognised here and is
                        // skipped as unknown.
                        joinInviteReqId = input.readInt64();
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        int i = groupAdmin == null ? 0 : groupAdmin.length;
                        ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(groupAdmin, 0, newArray, 0, i);
                        }
                        // Same pattern as the batch message: all but the last element are followed
                        // by a readTag that consumes the next tag 18.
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

        public static InvitationNeedPermission parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, InvitationNeedPermission.class, "5");
            if (result != PatchProxyResult.class) {
                return (InvitationNeedPermission) result;
            }
            return MessageNano.mergeFrom(new InvitationNeedPermission(), data);
        }

        public static InvitationNeedPermission parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            Object result = PatchProxy.applyOneRefs(input, null, InvitationNeedPermission.class, "6");
            if (result != PatchProxyResult.class) {
                return (InvitationNeedPermission) result;
            }
            return new InvitationNeedPermission().mergeFrom(input);
        }
    }

    /************** 群被删除事件 *************/
    final class GroupDeletedEvent extends
            MessageNano {

        /**
         * Same lazy empty-array scheme as the other messages in this file.
         */
        public static volatile GroupDeletedEvent[] _emptyArray;

        public static GroupDeletedEvent[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupDeletedEvent[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 群内成员列表
         */
        public ImBasic.User[] groupMember;

        /**
         * 群类型
         */
        public int groupType;

        public GroupDeletedEvent() {
            clear();
        }

        public GroupDeletedEvent clear() {
            Object result = PatchProxy.apply(null, this, GroupDeletedEvent.class, "1");
            if (result != PatchProxyResult.class) {
                return (GroupDeletedEvent) result;
            }
            groupMember = ImBasic.User.emptyArray();
            groupType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, GroupDeletedEvent.class, "2")) {
                return;
            }
            // Members are written in array order and null slots are skipped, matching
            // computeSerializedSize.
            if (groupMember != null && groupMember.length > 0) {
                for (int i = 0; i < groupMember.length; i++) {
                    ImBasic.User element = groupMember[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // groupType 0 is the default and is not written. Reading back a message without tag 16
            // also yields 0.
            if (groupType != 0) {
                output.writeInt32(2, groupType);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            Object result = PatchProxy.apply(null, this, GroupDeletedEvent.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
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
            if (groupType != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(2, groupType);
            }
            return size;
        }

        @Override
        public GroupDeletedEvent mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            Object result = PatchProxy.applyOneRefs(input, this, GroupDeletedEvent.class, "4");
            if (result != PatchProxyResult.class) {
                return (GroupDeletedEvent) result;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = groupMember == null ? 0 : groupMember.length;
                        ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(groupMember, 0, newArray, 0, i);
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
                    case 16: {
                        int value = input.readInt32();
                        // Only 0, 3 and 4 are accepted. Any other value is dropped: groupType
                        // keeps its previous value and the value is not kept as an unknown field.
                        switch (value) {
                            case 0:
                            case 3:
                            case 4:
                                groupType = value;
                                break;
                            default:
                                // continue restarts the outer while loop directly, so the break
                                // below is not reached.
                                continue;
                        }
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

        public static GroupDeletedEvent parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, GroupDeletedEvent.class, "5");
            if (result != PatchProxyResult.class) {
                return (GroupDeletedEvent) result;
            }
            return MessageNano.mergeFrom(new GroupDeletedEvent(), data);
        }

        public static GroupDeletedEvent parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            Object result = PatchProxy.applyOneRefs(input, null, GroupDeletedEvent.class, "6");
            if (result != PatchProxyResult.class) {
                return (GroupDeletedEvent) result;
            }
            return new GroupDeletedEvent().mergeFrom(input);
        }
    }
}
