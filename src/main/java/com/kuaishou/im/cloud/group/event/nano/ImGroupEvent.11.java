package com.kuaishou.im.cloud.group.event.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.im.cloud.nano.ImGroup;
import com.kuaishou.im.nano.ImBasic;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

/**
 * Nano protobuf message types for group events; each message clears itself to field defaults on
 * construction.
 */
public interface ImGroupEvent {
    public static final class GroupCreatedEvent extends MessageNano {
        /**
         * Volatile so that the lazily built shared zero-length array is fully published to other
         * threads.
         */
        public static volatile GroupCreatedEvent[] _emptyArray;
        public String extra;
        public String groupHeadUrl;
        public String groupName;
        public int groupType;
        public String introduction;
        public ImGroup.GroupLabel[] label;
        public ImGroup.Location location;
        public String originalTarget;
        public String tag;
        public ImBasic.User[] targetMember;

        public GroupCreatedEvent() {
            clear();
        }

        /**
         * Double-checked lazy init: callers share one empty array instead of allocating a new one
         * each time.
         */
        public static GroupCreatedEvent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupCreatedEvent[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Parses into a fresh instance, so no earlier field values can be merged in.
         */
        public static GroupCreatedEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // PatchProxy can replace any method body: any result other than the
            // PatchProxyResult.class sentinel is returned as is and the code below is skipped.
            Object applyOneRefs = PatchProxy.applyOneRefs(data, null, GroupCreatedEvent.class, "5");
            return applyOneRefs != PatchProxyResult.class ? (GroupCreatedEvent) applyOneRefs : (GroupCreatedEvent) MessageNano.mergeFrom(new GroupCreatedEvent(), data);
        }

        /**
         * Strings reset to "" rather than null because size and write code call equals on them. A
         * null location means the field is absent.
         */
        public GroupCreatedEvent clear() {
            Object apply = PatchProxy.apply(null, this, GroupCreatedEvent.class, "1");
            if (apply != PatchProxyResult.class) {
                return (GroupCreatedEvent) apply;
            }
            this.targetMember = ImBasic.User.emptyArray();
            this.groupName = "";
            this.introduction = "";
            this.groupHeadUrl = "";
            this.groupType = 0;
            this.location = null;
            this.tag = "";
            this.originalTarget = "";
            this.label = ImGroup.GroupLabel.emptyArray();
            this.extra = "";
            // -1 marks the cached serialized size as stale.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Must skip exactly the fields and null elements that writeTo skips, in the same order, or
         * the reported size will not match the bytes written.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            Object apply = PatchProxy.apply(null, this, GroupCreatedEvent.class, "3");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            int computeSerializedSize = super.computeSerializedSize();
            ImBasic.User[] members = this.targetMember;
            int labelIndex = 0;
            // Null entries in repeated fields are neither counted nor written.
            if (members != null && members.length > 0) {
                int memberIndex = 0;
                while (true) {
                    ImBasic.User[] currentMembers = this.targetMember;
                    if (memberIndex >= currentMembers.length) {
                        break;
                    }
                    ImBasic.User user = currentMembers[memberIndex];
                    if (user != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, user);
                    }
                    memberIndex++;
                }
            }
            // Default values ("" and 0) are omitted from the wire, so they read back as the
            // defaults set by clear.
            if (!this.groupName.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.groupName);
            }
            if (!this.introduction.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.introduction);
            }
            if (!this.groupHeadUrl.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(4, this.groupHeadUrl);
            }
            int groupType = this.groupType;
            if (groupType != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(5, groupType);
            }
            ImGroup.Location location = this.location;
            if (location != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(6, location);
            }
            if (!this.tag.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(7, this.tag);
            }
            if (!this.originalTarget.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(8, this.originalTarget);
            }
            ImGroup.GroupLabel[] labels = this.label;
            if (labels != null && labels.length > 0) {
                while (true) {
                    ImGroup.GroupLabel[] currentLabels = this.label;
                    if (labelIndex >= currentLabels.length) {
                        break;
                    }
                    ImGroup.GroupLabel groupLabel = currentLabels[labelIndex];
                    if (groupLabel != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(9, groupLabel);
                    }
                    labelIndex++;
                }
            }
            return !this.extra.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(10, this.extra) : computeSerializedSize;
        }

        /**
         * Field order and skip rules must stay in step with computeSerializedSize.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, GroupCreatedEvent.class, "2")) {
                return;
            }
            ImBasic.User[] members = this.targetMember;
            int labelIndex = 0;
            if (members != null && members.length > 0) {
                int memberIndex = 0;
                while (true) {
                    ImBasic.User[] currentMembers = this.targetMember;
                    if (memberIndex >= currentMembers.length) {
                        break;
                    }
                    ImBasic.User user = currentMembers[memberIndex];
                    if (user != null) {
                        output.writeMessage(1, user);
                    }
                    memberIndex++;
                }
            }
            if (!this.groupName.equals("")) {
                output.writeString(2, this.groupName);
            }
            if (!this.introduction.equals("")) {
                output.writeString(3, this.introduction);
            }
            if (!this.groupHeadUrl.equals("")) {
                output.writeString(4, this.groupHeadUrl);
            }
            int groupType = this.groupType;
            if (groupType != 0) {
                output.writeInt32(5, groupType);
            }
            ImGroup.Location location = this.location;
            if (location != null) {
                output.writeMessage(6, location);
            }
            if (!this.tag.equals("")) {
                output.writeString(7, this.tag);
            }
            if (!this.originalTarget.equals("")) {
                output.writeString(8, this.originalTarget);
            }
            ImGroup.GroupLabel[] labels = this.label;
            if (labels != null && labels.length > 0) {
                while (true) {
                    ImGroup.GroupLabel[] currentLabels = this.label;
                    if (labelIndex >= currentLabels.length) {
                        break;
                    }
                    ImGroup.GroupLabel groupLabel = currentLabels[labelIndex];
                    if (groupLabel != null) {
                        output.writeMessage(9, groupLabel);
                    }
                    labelIndex++;
                }
            }
            if (!this.extra.equals("")) {
                output.writeString(10, this.extra);
            }
            super.writeTo(output);
        }

        public static GroupCreatedEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object applyOneRefs = PatchProxy.applyOneRefs(input, null, GroupCreatedEvent.class, "6");
            return applyOneRefs != PatchProxyResult.class ? (GroupCreatedEvent) applyOneRefs : new GroupCreatedEvent().mergeFrom(input);
        }

        @Override // com.google.protobuf.nano.MessageNano
        public GroupCreatedEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object applyOneRefs = PatchProxy.applyOneRefs(input, this, GroupCreatedEvent.class, "4");
            if (applyOneRefs != PatchProxyResult.class) {
                return (GroupCreatedEvent) applyOneRefs;
            }
            // Tag = (field number << 3) | wire type. For example 10 = field 1 length-delimited, 40
            // = field 5 varint, 82 = field 10 length-delimited.
            int tag;
            while (true) {
                tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted.
                    case 0:
                        return this;
                    case 10:
                        // Counts the consecutive occurrences of this tag so the array grows once.
                        // For example, 2 existing members plus 3 incoming entries gives an array
                        // of 5, filled at indices 2 to 4.
                        int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        ImBasic.User[] oldMembers = this.targetMember;
                        int length = oldMembers == null ? 0 : oldMembers.length;
                        ImBasic.User[] newMembers = new ImBasic.User[(repeatedFieldArrayLength + length)];
                        if (length != 0) {
                            System.arraycopy(oldMembers, 0, newMembers, 0, length);
                        }
                        // Between elements the next tag is consumed here because it is already
                        // known to be 10. After the last element, the outer loop reads the
                        // following tag.
                        while (length < newMembers.length - 1) {
                            newMembers[length] = new ImBasic.User();
                            input.readMessage(newMembers[length]);
                            input.readTag();
                            length++;
                        }
                        newMembers[length] = new ImBasic.User();
                        input.readMessage(newMembers[length]);
                        this.targetMember = newMembers;
                        break;
                    case 18:
                        this.groupName = input.readString();
                        break;
                    case 26:
                        this.introduction = input.readString();
                        break;
                    case 34:
                        this.groupHeadUrl = input.readString();
                        break;
                    case 40:
                        // A value outside the accepted set is consumed and dropped, leaving
                        // groupType unchanged. Both branches go back to reading the next tag.
                        int readInt32 = input.readInt32();
                        // Only known group type values are accepted
                        if (readInt32 != 0 && readInt32 != 3 && readInt32 != 4) {
                            break;
                        } else {
                            this.groupType = readInt32;
                            continue;
                        }
                    case 50:
                        // Reuses an existing location so repeated occurrences merge rather than
                        // replace.
                        if (this.location == null) {
                            this.location = new ImGroup.Location();
                        }
                        input.readMessage(this.location);
                        break;
                    case 58:
                        this.tag = input.readString();
                        break;
                    case 66:
                        this.originalTarget = input.readString();
                        break;
                    case 74:
                        // Same batched append as targetMember, for tag 74 (field 9).
                        int repeatedFieldArrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                        ImGroup.GroupLabel[] oldLabels = this.label;
                        int length2 = oldLabels == null ? 0 : oldLabels.length;
                        ImGroup.GroupLabel[] newLabels = new ImGroup.GroupLabel[(repeatedFieldArrayLength2 + length2)];
                        if (length2 != 0) {
                            System.arraycopy(oldLabels, 0, newLabels, 0, length2);
                        }
                        while (length2 < newLabels.length - 1) {
                            newLabels[length2] = new ImGroup.GroupLabel();
                            input.readMessage(newLabels[length2]);
                            input.readTag();
                            length2++;
                        }
                        newLabels[length2] = new ImGroup.GroupLabel();
                        input.readMessage(newLabels[length2]);
                        this.label = newLabels;
                        break;
                    case 82:
                        this.extra = input.readString();
                        break;
                    default:
                        // Unknown fields are skipped. A false result (end-group tag) ends this
                        // message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }
}
