/*
 * Holds the group messages as nano protobuf classes, each with public fields that map one-to-one
 * onto numbered wire fields. Every constructor calls clear() to set proto3 defaults ("" for
 * strings, 0, false, null for nested messages, a shared empty array for repeated fields); writeTo
 * then writes only fields that differ from those defaults, in field-number order, and
 * computeSerializedSize counts the same bytes so the library can put a length before a nested
 * message. mergeFrom reads tag after tag until tag 0, overwriting scalars, merging into nested
 * messages that already exist and appending to repeated arrays, and both parseFrom forms start
 * from a fresh instance. Larger messages are built from smaller ones: GroupInfo wraps
 * GroupBasicInfo and GroupMembersBriefInfo, UserGroupInfo pairs a GroupInfo with a GroupMember,
 * and GroupSettingRequest carries setting messages of fifteen kinds.
 */
package com.kuaishou.im.cloud.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;
import com.kuaishou.im.nano.ImBasic;

/** Group messages of the IM cloud protocol: group info, members, join and invite requests and group settings. */
public interface ImGroup {
    /**
     * A place with a poi name (field 1), its int64 id (field 2), and latitude and longitude as
     * doubles (fields 3 and 4); GroupBasicInfo, GroupCreateRequest and GroupSettingBatchUpdate
     * hold one, null until set or read.
     */
    public static final class Location extends MessageNano {
        /**
         * One zero-length array shared by every caller of emptyArray, so repeated Location fields
         * can default to it without allocating.
         */
        private static volatile Location[] _emptyArray;

        /**
         * Double-checked creation: the unlocked null test keeps the common path free of locking,
         * and the second test inside the library's lazy-init lock makes sure only one array is
         * stored even when two threads arrive together.
         */
        public static Location[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Location[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Defaults to "" after clear(); an empty poi is not written, so "" and an absent field
         * read back the same.
         */
        public String poi;
        public long poiId;
        public double latitude;
        public double longitude;

        /**
         * The constructor goes through clear(), so a new instance already holds the defaults that
         * writeTo compares against.
         */
        public Location() {
            clear();
        }

        /**
         * Sets each field to its default and cachedSize to -1, which tells the library the
         * serialized size is unknown and has to be counted again; it returns this so calls can be
         * chained.
         */
        public Location clear() {
            this.poi = "";
            this.poiId = 0L;
            this.latitude = 0D;
            this.longitude = 0D;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes only fields that differ from their defaults, in field-number order; a Location
         * holding only poi "a" comes out as tag byte 10, length 1 and one data byte, 3 bytes in
         * all.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.poi.equals("")) {
                output.writeString(1, this.poi);
            }
            if (this.poiId != 0L) {
                output.writeInt64(2, this.poiId);
            }
            // Compares raw bits rather than using !=, so -0.0, whose bits differ from 0.0, is
            // still written while +0.0 is skipped; a NaN is written as well.
            if (Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(0D)) {
                output.writeDouble(3, this.latitude);
            }
            if (Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(0D)) {
                output.writeDouble(4, this.longitude);
            }
            super.writeTo(output);
        }

        /**
         * Counts the same fields under the same conditions as writeTo; if the two drifted apart,
         * an enclosing message would write a wrong length prefix before this one.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.poi.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.poi);
            }
            // An int64 is a varint, so poiId 1000 adds one tag byte and two value bytes, while a
            // negative id takes ten value bytes.
            if (this.poiId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.poiId);
            }
            // A double costs 9 bytes here: one tag byte and eight fixed bytes, whatever the value.
            if (Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(3, this.latitude);
            }
            if (Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(4, this.longitude);
            }
            return size;
        }

        /**
         * Reads tags until readTag returns 0, which happens at the end of the input or of the
         * current length limit. A tag is the field number times 8 plus the wire type: 10 is field
         * 1 length-delimited, 16 is field 2 as a varint, and 25 and 33 are fields 3 and 4 as
         * 64-bit values.
         */
        @Override
        public Location mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // A later occurrence of the same field overwrites the earlier one, so the last
                    // poi on the wire wins.
                    case 10:
                        this.poi = input.readString();
                        break;
                    case 16:
                        this.poiId = input.readInt64();
                        break;
                    case 25:
                        this.latitude = input.readDouble();
                        break;
                    case 33:
                        this.longitude = input.readDouble();
                        break;
                    // Tags this message does not know are skipped, so bytes carrying extra fields
                    // still parse; when parseUnknownField returns false, parsing stops and the
                    // fields read so far are kept.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh Location; malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static Location parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Location(), data);
        }

        /**
         * Reads from a stream the caller already opened, until its end or its current limit, into
         * a fresh instance.
         */
        public static Location parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Location().mergeFrom(input);
        }
    }

    /**
     * A label holding one string id at field 1; GroupBasicInfo and GroupCreateRequest carry arrays
     * of them.
     */
    public static final class GroupLabel extends MessageNano {
        private static volatile GroupLabel[] _emptyArray;

        /**
         * Same shared zero-length array pattern as Location.emptyArray, used as the default for
         * label arrays.
         */
        public static GroupLabel[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupLabel[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * "" by default and then left out of the output, so a label with an empty id writes no
         * bytes of its own.
         */
        public String id;

        public GroupLabel() {
            clear();
        }

        /**
         * Resets id and the cached size; the constructor relies on it for its defaults.
         */
        public GroupLabel clear() {
            this.id = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Field 1 as a string: tag byte 10, a varint length, then the UTF-8 bytes, so id "ab"
            // takes 4 bytes.
            if (!this.id.equals("")) {
                output.writeString(1, this.id);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Counts the same 4 bytes for id "ab" that writeTo produces, and 0 for an empty id.
            int size = super.computeSerializedSize();
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
            }
            return size;
        }

        /**
         * Knows only tag 10, field 1 length-delimited; every other tag goes to parseUnknownField
         * and is skipped.
         */
        @Override
        public GroupLabel mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.id = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded label into a new instance.
         */
        public static GroupLabel parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupLabel(), data);
        }

        public static GroupLabel parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupLabel().mergeFrom(input);
        }
    }

    /**
     * The full record of one group. Fields 1 to 25 are scalars except admin at field 3, a nested
     * user; location (27) is a second nested message, and label (26), multiForbiddenState (28),
     * usersCanTalk (29) and usersKeepSilence (30) are repeated.
     */
    public static final class GroupBasicInfo extends MessageNano {
        /**
         * Shared empty array for GroupBasicInfo, created once on demand like Location's.
         */
        private static volatile GroupBasicInfo[] _emptyArray;

        public static GroupBasicInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupBasicInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * groupId is field 1, the first field written; when it is "" nothing is written for it and
         * output starts at the next set field.
         */
        public String groupId;
        public String groupName;
        /**
         * Null until set or parsed; while null, nothing is written for field 3.
         */
        public ImBasic.User admin;
        public String description;
        /**
         * joinNeedPermission, invitePermissionType and groupType are int32 varints, each skipped
         * while 0.
         */
        public int joinNeedPermission;
        public int invitePermissionType;
        public int groupType;
        /**
         * createTime and updateTime are int64 varints, written only when non-zero.
         */
        public long createTime;
        public int forbiddenState;
        public int groupStatus;
        public long updateTime;
        /**
         * Bools are written only when true, so false and absent read back the same; each true bool
         * costs 2 bytes.
         */
        public boolean isMuteAll;
        public int maxMemberCount;
        public boolean onlyAdminRemindAll;
        public boolean onlyAdminUpdateGroupSetting;
        public int maxManagerCount;
        /**
         * Fields from tag onward are numbered 17 and up, so their tags are 136 or more and take
         * two varint bytes each.
         */
        public String tag;
        public String groupNumber;
        public String introduction;
        public String groupHeadUrl;
        public String defaultGroupName;
        public String extra;
        public boolean groupInviteNeedUserAgree;
        /**
         * An int64 at field 24, written as a varint; a value with the top bit set takes ten bytes.
         */
        public long multiForbiddenStateBit;
        public String groupExtraSetting;
        /**
         * Repeated labels at field 26; the default is the shared empty array, and parsing appends
         * to it rather than replacing it.
         */
        public GroupLabel[] label;
        /**
         * Second nested message, at field 27; null means no location is written.
         */
        public Location location;
        /**
         * Repeated int32 values at field 28, written with one tag per value but read in that form
         * or in packed form.
         */
        public int[] multiForbiddenState;
        /**
         * usersCanTalk (field 29) and usersKeepSilence (field 30) are separate user arrays, each
         * kept in wire order.
         */
        public ImBasic.User[] usersCanTalk;
        public ImBasic.User[] usersKeepSilence;

        public GroupBasicInfo() {
            clear();
        }

        /**
         * Nested messages go back to null and repeated fields to shared empty arrays rather than
         * new ones, so clearing allocates nothing; cachedSize -1 forces the size to be counted
         * again.
         */
        public GroupBasicInfo clear() {
            this.groupId = "";
            this.groupName = "";
            this.admin = null;
            this.description = "";
            this.joinNeedPermission = 0;
            this.invitePermissionType = 0;
            this.groupType = 0;
            this.createTime = 0L;
            this.forbiddenState = 0;
            this.groupStatus = 0;
            this.updateTime = 0L;
            this.isMuteAll = false;
            this.maxMemberCount = 0;
            this.onlyAdminRemindAll = false;
            this.onlyAdminUpdateGroupSetting = false;
            this.maxManagerCount = 0;
            this.tag = "";
            this.groupNumber = "";
            this.introduction = "";
            this.groupHeadUrl = "";
            this.defaultGroupName = "";
            this.extra = "";
            this.groupInviteNeedUserAgree = false;
            this.multiForbiddenStateBit = 0L;
            this.groupExtraSetting = "";
            this.label = GroupLabel.emptyArray();
            this.location = null;
            this.multiForbiddenState = WireFormatNano.EMPTY_INT_ARRAY;
            this.usersCanTalk = ImBasic.User.emptyArray();
            this.usersKeepSilence = ImBasic.User.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes set fields in field-number order from 1 to 30, each under the same default check
         * that computeSerializedSize applies.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            if (!this.groupName.equals("")) {
                output.writeString(2, this.groupName);
            }
            // A non-null admin is written even when all its own fields are defaults, as a tag
            // followed by length 0.
            if (this.admin != null) {
                output.writeMessage(3, this.admin);
            }
            if (!this.description.equals("")) {
                output.writeString(4, this.description);
            }
            // int32 values are varints; a negative one such as -1 is sign-extended and takes ten
            // bytes after the tag.
            if (this.joinNeedPermission != 0) {
                output.writeInt32(5, this.joinNeedPermission);
            }
            if (this.invitePermissionType != 0) {
                output.writeInt32(6, this.invitePermissionType);
            }
            if (this.groupType != 0) {
                output.writeInt32(7, this.groupType);
            }
            if (this.createTime != 0L) {
                output.writeInt64(8, this.createTime);
            }
            if (this.forbiddenState != 0) {
                output.writeInt32(9, this.forbiddenState);
            }
            if (this.groupStatus != 0) {
                output.writeInt32(10, this.groupStatus);
            }
            if (this.updateTime != 0L) {
                output.writeInt64(11, this.updateTime);
            }
            if (this.isMuteAll) {
                output.writeBool(12, this.isMuteAll);
            }
            if (this.maxMemberCount != 0) {
                output.writeInt32(13, this.maxMemberCount);
            }
            if (this.onlyAdminRemindAll) {
                output.writeBool(14, this.onlyAdminRemindAll);
            }
            if (this.onlyAdminUpdateGroupSetting) {
                output.writeBool(15, this.onlyAdminUpdateGroupSetting);
            }
            if (this.maxManagerCount != 0) {
                output.writeInt32(16, this.maxManagerCount);
            }
            // From field 17 on the tag itself is two bytes, so a tag string "x" costs two tag
            // bytes, one length byte and one data byte.
            if (!this.tag.equals("")) {
                output.writeString(17, this.tag);
            }
            if (!this.groupNumber.equals("")) {
                output.writeString(18, this.groupNumber);
            }
            if (!this.introduction.equals("")) {
                output.writeString(19, this.introduction);
            }
            if (!this.groupHeadUrl.equals("")) {
                output.writeString(20, this.groupHeadUrl);
            }
            if (!this.defaultGroupName.equals("")) {
                output.writeString(21, this.defaultGroupName);
            }
            if (!this.extra.equals("")) {
                output.writeString(22, this.extra);
            }
            if (this.groupInviteNeedUserAgree) {
                output.writeBool(23, this.groupInviteNeedUserAgree);
            }
            if (this.multiForbiddenStateBit != 0L) {
                output.writeInt64(24, this.multiForbiddenStateBit);
            }
            if (!this.groupExtraSetting.equals("")) {
                output.writeString(25, this.groupExtraSetting);
            }
            // Null entries in the array are skipped, so an array of three labels with one null
            // writes two, and a reader sees only those two.
            if (this.label != null && this.label.length > 0) {
                for (GroupLabel element : this.label) {
                    if (element != null) {
                        output.writeMessage(26, element);
                    }
                }
            }
            if (this.location != null) {
                output.writeMessage(27, this.location);
            }
            // Written unpacked: a separate field-28 tag before each value. No per-element null
            // test is needed because an int array holds no nulls.
            if (this.multiForbiddenState != null && this.multiForbiddenState.length > 0) {
                for (int i = 0; i < this.multiForbiddenState.length; i++) {
                    output.writeInt32(28, this.multiForbiddenState[i]);
                }
            }
            if (this.usersCanTalk != null && this.usersCanTalk.length > 0) {
                for (ImBasic.User element : this.usersCanTalk) {
                    if (element != null) {
                        output.writeMessage(29, element);
                    }
                }
            }
            if (this.usersKeepSilence != null && this.usersKeepSilence.length > 0) {
                for (ImBasic.User element : this.usersKeepSilence) {
                    if (element != null) {
                        output.writeMessage(30, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo field by field; when this record is written inside GroupInfo, the total
         * becomes its length prefix there.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (!this.groupName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.groupName);
            }
            if (this.admin != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.admin);
            }
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.description);
            }
            if (this.joinNeedPermission != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.joinNeedPermission);
            }
            if (this.invitePermissionType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.invitePermissionType);
            }
            if (this.groupType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.groupType);
            }
            if (this.createTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, this.createTime);
            }
            if (this.forbiddenState != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.forbiddenState);
            }
            if (this.groupStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.groupStatus);
            }
            if (this.updateTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(11, this.updateTime);
            }
            if (this.isMuteAll) {
                size += CodedOutputByteBufferNano.computeBoolSize(12, this.isMuteAll);
            }
            if (this.maxMemberCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.maxMemberCount);
            }
            if (this.onlyAdminRemindAll) {
                size += CodedOutputByteBufferNano.computeBoolSize(14, this.onlyAdminRemindAll);
            }
            if (this.onlyAdminUpdateGroupSetting) {
                size += CodedOutputByteBufferNano.computeBoolSize(15, this.onlyAdminUpdateGroupSetting);
            }
            if (this.maxManagerCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(16, this.maxManagerCount);
            }
            if (!this.tag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(17, this.tag);
            }
            if (!this.groupNumber.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18, this.groupNumber);
            }
            if (!this.introduction.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19, this.introduction);
            }
            if (!this.groupHeadUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(20, this.groupHeadUrl);
            }
            if (!this.defaultGroupName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(21, this.defaultGroupName);
            }
            if (!this.extra.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(22, this.extra);
            }
            if (this.groupInviteNeedUserAgree) {
                size += CodedOutputByteBufferNano.computeBoolSize(23, this.groupInviteNeedUserAgree);
            }
            if (this.multiForbiddenStateBit != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(24, this.multiForbiddenStateBit);
            }
            if (!this.groupExtraSetting.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(25, this.groupExtraSetting);
            }
            if (this.label != null && this.label.length > 0) {
                for (GroupLabel element : this.label) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(26, element);
                    }
                }
            }
            if (this.location != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(27, this.location);
            }
            // Size of the unpacked ints: each value's varint length plus one tag per value. The
            // field-28 tag is two bytes, since 224 is above 127, so values {1, 300} give 1 + 2 = 3
            // data bytes and 2 × 2 = 4 tag bytes, 7 in all.
            if (this.multiForbiddenState != null && this.multiForbiddenState.length > 0) {
                int dataSize_ = 0;
                int count_ = 0;
                for (int i = 0; i < this.multiForbiddenState.length; i++) {
                    count_++;
                    dataSize_ += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.multiForbiddenState[i]);
                }
                size += dataSize_ + count_ * CodedOutputByteBufferNano.computeTagSize(28);
            }
            // Each user counts as its tag, its length varint and its own size, the same sum
            // writeMessage produces for it.
            if (this.usersCanTalk != null && this.usersCanTalk.length > 0) {
                for (ImBasic.User element : this.usersCanTalk) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(29, element);
                    }
                }
            }
            if (this.usersKeepSilence != null && this.usersKeepSilence.length > 0) {
                for (ImBasic.User element : this.usersKeepSilence) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(30, element);
                    }
                }
            }
            return size;
        }

        /**
         * Dispatches on the full tag, field number times 8 plus wire type; tags from 128 (field
         * 16) on arrive as two-byte varints, but readTag hands back the plain number.
         */
        @Override
        public GroupBasicInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.groupId = input.readString();
                        break;
                    case 18:
                        this.groupName = input.readString();
                        break;
                    // Tag 26 is field 3. An existing admin is merged into rather than replaced, so
                    // two admin occurrences combine their fields, the later value winning field by
                    // field.
                    case 26:
                        if (this.admin == null) {
                            this.admin = new ImBasic.User();
                        }
                        input.readMessage(this.admin);
                        break;
                    // Tags 34 to 120 below are fields 4 to 15; strings end in 2 and varints in 0,
                    // for example 40 is field 5 as a varint.
                    case 34:
                        this.description = input.readString();
                        break;
                    case 40:
                        this.joinNeedPermission = input.readInt32();
                        break;
                    case 48:
                        this.invitePermissionType = input.readInt32();
                        break;
                    case 56:
                        this.groupType = input.readInt32();
                        break;
                    case 64:
                        this.createTime = input.readInt64();
                        break;
                    case 72:
                        this.forbiddenState = input.readInt32();
                        break;
                    case 80:
                        this.groupStatus = input.readInt32();
                        break;
                    case 88:
                        this.updateTime = input.readInt64();
                        break;
                    case 96:
                        this.isMuteAll = input.readBool();
                        break;
                    case 104:
                        this.maxMemberCount = input.readInt32();
                        break;
                    case 112:
                        this.onlyAdminRemindAll = input.readBool();
                        break;
                    case 120:
                        this.onlyAdminUpdateGroupSetting = input.readBool();
                        break;
                    // Tag 128 is field 16 as a varint, the first tag here above 127.
                    case 128:
                        this.maxManagerCount = input.readInt32();
                        break;
                    // Tags 138 to 178 are the string fields 17 to 22; 184 and 192 are fields 23
                    // and 24 as varints, and 202 is field 25 as a string.
                    case 138:
                        this.tag = input.readString();
                        break;
                    case 146:
                        this.groupNumber = input.readString();
                        break;
                    case 154:
                        this.introduction = input.readString();
                        break;
                    case 162:
                        this.groupHeadUrl = input.readString();
                        break;
                    case 170:
                        this.defaultGroupName = input.readString();
                        break;
                    case 178:
                        this.extra = input.readString();
                        break;
                    case 184:
                        this.groupInviteNeedUserAgree = input.readBool();
                        break;
                    case 192:
                        this.multiForbiddenStateBit = input.readInt64();
                        break;
                    case 202:
                        this.groupExtraSetting = input.readString();
                        break;
                    // Tag 210 is field 26 (26 × 8 + 2). getRepeatedFieldArrayLength counts this
                    // and the directly following field-26 tags, then goes back to where it
                    // started. With one label held and three on the wire, newArray gets 4 slots,
                    // the old label is copied in, slots 1 and 2 are read each followed by readTag
                    // to take the next field-26 tag, and slot 3 is read without it, because the
                    // outer loop reads the tag after the run.
                    case 210: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 210);
                        int i = this.label == null ? 0 : this.label.length;
                        GroupLabel[] newArray = new GroupLabel[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.label, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupLabel();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GroupLabel();
                        input.readMessage(newArray[i]);
                        this.label = newArray;
                        break;
                    }
                    // Tag 218 is field 27; as with admin, an existing location is merged into.
                    case 218:
                        if (this.location == null) {
                            this.location = new Location();
                        }
                        input.readMessage(this.location);
                        break;
                    // Tag 224 is field 28 unpacked (wire type 0): a run of separately tagged ints,
                    // counted and appended with the same pattern as the labels.
                    case 224: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 224);
                        int i = this.multiForbiddenState == null ? 0 : this.multiForbiddenState.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.multiForbiddenState, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        this.multiForbiddenState = newArray;
                        break;
                    }
                    // Tag 226 is field 28 packed (wire type 2): a byte length, then bare varints.
                    // pushLimit stops reads at that length, a first pass counts the values,
                    // rewindToPosition goes back, and a second pass stores them after any values
                    // already held. A 3-byte payload holding 1 and 300 adds 2 entries; popLimit
                    // restores the outer limit so reading goes on after the block.
                    case 226: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.multiForbiddenState == null ? 0 : this.multiForbiddenState.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.multiForbiddenState, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        this.multiForbiddenState = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 234 is field 29 (usersCanTalk) and tag 242 below is field 30
                    // (usersKeepSilence); both append users in wire order after any already held.
                    case 234: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 234);
                        int i = this.usersCanTalk == null ? 0 : this.usersCanTalk.length;
                        ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.usersCanTalk, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ImBasic.User();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ImBasic.User();
                        input.readMessage(newArray[i]);
                        this.usersCanTalk = newArray;
                        break;
                    }
                    case 242: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 242);
                        int i = this.usersKeepSilence == null ? 0 : this.usersKeepSilence.length;
                        ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.usersKeepSilence, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ImBasic.User();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ImBasic.User();
                        input.readMessage(newArray[i]);
                        this.usersKeepSilence = newArray;
                        break;
                    }
                    // An unknown tag, such as one from a field numbered above 30, is skipped, and
                    // the record read so far is kept.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded group record into a new instance; nested and repeated fields
         * are built as they are met.
         */
        public static GroupBasicInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupBasicInfo(), data);
        }

        /**
         * Reads one record from an open stream; inside an enclosing message, readMessage sets the
         * limit that ends this loop.
         */
        public static GroupBasicInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupBasicInfo().mergeFrom(input);
        }
    }

    /**
     * A member count at field 1 plus an array of users at field 2; GroupInfo carries it as its
     * second half.
     */
    public static final class GroupMembersBriefInfo extends MessageNano {
        private static volatile GroupMembersBriefInfo[] _emptyArray;

        public static GroupMembersBriefInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMembersBriefInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * memberCount is stored apart from topMembers; nothing in this class ties it to the array
         * length, so the two can differ.
         */
        public int memberCount;
        public ImBasic.User[] topMembers;

        public GroupMembersBriefInfo() {
            clear();
        }

        public GroupMembersBriefInfo clear() {
            this.memberCount = 0;
            // The shared empty User array is the default for topMembers.
            this.topMembers = ImBasic.User.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A zero count is left out, so a brief info with no count and no users writes no
            // bytes.
            if (this.memberCount != 0) {
                output.writeInt32(1, this.memberCount);
            }
            // Each non-null user goes out as its own field-2 entry; array order is wire order, and
            // parsing restores it.
            if (this.topMembers != null && this.topMembers.length > 0) {
                for (ImBasic.User element : this.topMembers) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Count plus users, under the same conditions writeTo uses: count 3 and no users come
            // to 2 bytes.
            int size = super.computeSerializedSize();
            if (this.memberCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.memberCount);
            }
            if (this.topMembers != null && this.topMembers.length > 0) {
                for (ImBasic.User element : this.topMembers) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GroupMembersBriefInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint; tag 18 below is field 2, length-delimited,
                    // read as a run of users.
                    case 8:
                        this.memberCount = input.readInt32();
                        break;
                    // With no users held and two on the wire, arrayLength is 2: the first user is
                    // read and followed by readTag, and the second is read last so the outer loop
                    // sees the tag after the run.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.topMembers == null ? 0 : this.topMembers.length;
                        ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.topMembers, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ImBasic.User();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ImBasic.User();
                        input.readMessage(newArray[i]);
                        this.topMembers = newArray;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded brief info into a new instance.
         */
        public static GroupMembersBriefInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMembersBriefInfo(), data);
        }

        public static GroupMembersBriefInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMembersBriefInfo().mergeFrom(input);
        }
    }

    /**
     * Wraps the basic record (field 1) and the brief member info (field 2); each half stays null
     * until set or parsed.
     */
    public static final class GroupInfo extends MessageNano {
        private static volatile GroupInfo[] _emptyArray;

        public static GroupInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Null means the basic record is absent and is not written.
         */
        public GroupBasicInfo basicInfo;
        public GroupMembersBriefInfo groupMembersBriefInfo;

        public GroupInfo() {
            clear();
        }

        /**
         * Both halves go back to null, so a cleared GroupInfo writes nothing.
         */
        public GroupInfo clear() {
            this.basicInfo = null;
            this.groupMembersBriefInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each half is written as a length-prefixed nested message; the length comes from that
            // half's own size count.
            if (this.basicInfo != null) {
                output.writeMessage(1, this.basicInfo);
            }
            if (this.groupMembersBriefInfo != null) {
                output.writeMessage(2, this.groupMembersBriefInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each half costs its tag, its length varint and its body: a basic record of 200 bytes
            // adds 1 + 2 + 200 = 203.
            int size = super.computeSerializedSize();
            if (this.basicInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.basicInfo);
            }
            if (this.groupMembersBriefInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.groupMembersBriefInfo);
            }
            return size;
        }

        @Override
        public GroupInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1; a second occurrence merges into the basic record already
                    // held instead of replacing it.
                    case 10:
                        if (this.basicInfo == null) {
                            this.basicInfo = new GroupBasicInfo();
                        }
                        input.readMessage(this.basicInfo);
                        break;
                    // Tag 18 is field 2, the brief member info, merged the same way.
                    case 18:
                        if (this.groupMembersBriefInfo == null) {
                            this.groupMembersBriefInfo = new GroupMembersBriefInfo();
                        }
                        input.readMessage(this.groupMembersBriefInfo);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded GroupInfo into a new instance; nested halves are created only
         * when their tags appear.
         */
        public static GroupInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupInfo(), data);
        }

        public static GroupInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupInfo().mergeFrom(input);
        }
    }

    /**
     * One member of a group: the user (field 1), a nickname, role and status ints, join time,
     * inviter id, an antiDisturbing flag, creation and update times, and keepSilenceDeadline
     * (field 10).
     */
    public static final class GroupMember extends MessageNano {
        private static volatile GroupMember[] _emptyArray;

        public static GroupMember[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMember[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Null until set or read; while null the member is written without field 1.
         */
        public ImBasic.User user;
        /**
         * nickname is field 2, left out when "".
         */
        public String nickname;
        public int role;
        public int status;
        public long joinTime;
        /**
         * inviterId is an int64, written only when non-zero.
         */
        public long inviterId;
        public boolean antiDisturbing;
        public long createTime;
        public long updateTime;
        /**
         * Written only when non-zero, at field 10, tag 80.
         */
        public long keepSilenceDeadline;

        public GroupMember() {
            clear();
        }

        /**
         * Resets every field, nulls the user and marks the size as unknown.
         */
        public GroupMember clear() {
            this.user = null;
            this.nickname = "";
            this.role = 0;
            this.status = 0;
            this.joinTime = 0L;
            this.inviterId = 0L;
            this.antiDisturbing = false;
            this.createTime = 0L;
            this.updateTime = 0L;
            this.keepSilenceDeadline = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 10 in order, each skipped at its default; a member holding only role
         * 2 writes 2 bytes, tag 24 and the value 2.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.user != null) {
                output.writeMessage(1, this.user);
            }
            if (!this.nickname.equals("")) {
                output.writeString(2, this.nickname);
            }
            if (this.role != 0) {
                output.writeInt32(3, this.role);
            }
            if (this.status != 0) {
                output.writeInt32(4, this.status);
            }
            if (this.joinTime != 0L) {
                output.writeInt64(5, this.joinTime);
            }
            if (this.inviterId != 0L) {
                output.writeInt64(6, this.inviterId);
            }
            if (this.antiDisturbing) {
                output.writeBool(7, this.antiDisturbing);
            }
            if (this.createTime != 0L) {
                output.writeInt64(8, this.createTime);
            }
            if (this.updateTime != 0L) {
                output.writeInt64(9, this.updateTime);
            }
            if (this.keepSilenceDeadline != 0L) {
                output.writeInt64(10, this.keepSilenceDeadline);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Counts the same bytes as writeTo; the result is the length prefix wherever a
            // GroupMember is nested, as in UserGroupInfo or GroupCreateResponse.
            int size = super.computeSerializedSize();
            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.user);
            }
            if (!this.nickname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.nickname);
            }
            if (this.role != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.role);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.status);
            }
            if (this.joinTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.joinTime);
            }
            if (this.inviterId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.inviterId);
            }
            if (this.antiDisturbing) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, this.antiDisturbing);
            }
            if (this.createTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, this.createTime);
            }
            if (this.updateTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, this.updateTime);
            }
            if (this.keepSilenceDeadline != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(10, this.keepSilenceDeadline);
            }
            return size;
        }

        @Override
        public GroupMember mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1, the nested user, merged into an existing one; tags 24 to
                    // 80 below are fields 3 to 10, all varints.
                    case 10:
                        if (this.user == null) {
                            this.user = new ImBasic.User();
                        }
                        input.readMessage(this.user);
                        break;
                    // Tag 18 is field 2, the nickname; a later one overwrites an earlier one.
                    case 18:
                        this.nickname = input.readString();
                        break;
                    case 24:
                        this.role = input.readInt32();
                        break;
                    case 32:
                        this.status = input.readInt32();
                        break;
                    case 40:
                        this.joinTime = input.readInt64();
                        break;
                    case 48:
                        this.inviterId = input.readInt64();
                        break;
                    case 56:
                        this.antiDisturbing = input.readBool();
                        break;
                    case 64:
                        this.createTime = input.readInt64();
                        break;
                    case 72:
                        this.updateTime = input.readInt64();
                        break;
                    case 80:
                        this.keepSilenceDeadline = input.readInt64();
                        break;
                    // Unknown tags are skipped, so a member encoded with extra fields still
                    // parses.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded member into a new instance.
         */
        public static GroupMember parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMember(), data);
        }

        public static GroupMember parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMember().mergeFrom(input);
        }
    }

    /**
     * Pairs a group's full info (field 1) with one member entry (field 2); UserGroupGetResponse
     * and UserGroupListResponse return arrays of these.
     */
    public static final class UserGroupInfo extends MessageNano {
        private static volatile UserGroupInfo[] _emptyArray;

        public static UserGroupInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserGroupInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupInfo groupInfo;
        public GroupMember groupMember;

        public UserGroupInfo() {
            clear();
        }

        /**
         * Both halves go back to null, so a cleared pair writes no bytes.
         */
        public UserGroupInfo clear() {
            this.groupInfo = null;
            this.groupMember = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each half is optional; a null half is left out and reads back as null.
            if (this.groupInfo != null) {
                output.writeMessage(1, this.groupInfo);
            }
            if (this.groupMember != null) {
                output.writeMessage(2, this.groupMember);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Nests three deep: this size includes GroupInfo's, which includes GroupBasicInfo's,
            // each counted by its own computeSerializedSize.
            int size = super.computeSerializedSize();
            if (this.groupInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.groupInfo);
            }
            if (this.groupMember != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.groupMember);
            }
            return size;
        }

        @Override
        public UserGroupInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1, merged into the GroupInfo already held; tag 18 below is
                    // field 2, merged into the member.
                    case 10:
                        if (this.groupInfo == null) {
                            this.groupInfo = new GroupInfo();
                        }
                        input.readMessage(this.groupInfo);
                        break;
                    case 18:
                        if (this.groupMember == null) {
                            this.groupMember = new GroupMember();
                        }
                        input.readMessage(this.groupMember);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded pair into a new instance.
         */
        public static UserGroupInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserGroupInfo(), data);
        }

        public static UserGroupInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserGroupInfo().mergeFrom(input);
        }
    }

    /**
     * The data for creating a group: member users (field 1), then originalTarget, name, head url,
     * location, tag, labels, group type and introduction (fields 2 to 9).
     */
    public static final class GroupCreateRequest extends MessageNano {
        private static volatile GroupCreateRequest[] _emptyArray;

        public static GroupCreateRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupCreateRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Repeated users at field 1; parsing appends to them.
         */
        public ImBasic.User[] members;
        /**
         * String field 2, left out when "".
         */
        public String originalTarget;
        public String groupName;
        public String groupHeadUrl;
        /**
         * Nested location, null by default; a non-null one is written even when all its fields are
         * defaults.
         */
        public Location location;
        public String tag;
        /**
         * Repeated labels at field 7, defaulting to the shared empty array.
         */
        public GroupLabel[] label;
        public int groupType;
        public String introduction;

        public GroupCreateRequest() {
            clear();
        }

        /**
         * Resets all nine fields and the cached size; the arrays go back to shared empties.
         */
        public GroupCreateRequest clear() {
            this.members = ImBasic.User.emptyArray();
            this.originalTarget = "";
            this.groupName = "";
            this.groupHeadUrl = "";
            this.location = null;
            this.tag = "";
            this.label = GroupLabel.emptyArray();
            this.groupType = 0;
            this.introduction = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Members come first, each non-null user as its own field-1 entry, then the other
            // fields in number order.
            if (this.members != null && this.members.length > 0) {
                for (ImBasic.User element : this.members) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (!this.originalTarget.equals("")) {
                output.writeString(2, this.originalTarget);
            }
            if (!this.groupName.equals("")) {
                output.writeString(3, this.groupName);
            }
            if (!this.groupHeadUrl.equals("")) {
                output.writeString(4, this.groupHeadUrl);
            }
            if (this.location != null) {
                output.writeMessage(5, this.location);
            }
            if (!this.tag.equals("")) {
                output.writeString(6, this.tag);
            }
            // Labels go out at field 7, one entry per non-null label.
            if (this.label != null && this.label.length > 0) {
                for (GroupLabel element : this.label) {
                    if (element != null) {
                        output.writeMessage(7, element);
                    }
                }
            }
            if (this.groupType != 0) {
                output.writeInt32(8, this.groupType);
            }
            if (!this.introduction.equals("")) {
                output.writeString(9, this.introduction);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo; each member adds its tag, length varint and body.
            int size = super.computeSerializedSize();
            if (this.members != null && this.members.length > 0) {
                for (ImBasic.User element : this.members) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (!this.originalTarget.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.originalTarget);
            }
            if (!this.groupName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.groupName);
            }
            if (!this.groupHeadUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.groupHeadUrl);
            }
            if (this.location != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.location);
            }
            if (!this.tag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.tag);
            }
            if (this.label != null && this.label.length > 0) {
                for (GroupLabel element : this.label) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(7, element);
                    }
                }
            }
            if (this.groupType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.groupType);
            }
            if (!this.introduction.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.introduction);
            }
            return size;
        }

        @Override
        public GroupCreateRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 here is field 1 as repeated users, not the string groupId that tag 10
                    // means in most other messages here; the run is appended after members already
                    // held.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.members == null ? 0 : this.members.length;
                        ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.members, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ImBasic.User();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ImBasic.User();
                        input.readMessage(newArray[i]);
                        this.members = newArray;
                        break;
                    }
                    // Tags 18, 26 and 34 are fields 2 to 4, all strings that overwrite on repeat.
                    case 18:
                        this.originalTarget = input.readString();
                        break;
                    case 26:
                        this.groupName = input.readString();
                        break;
                    case 34:
                        this.groupHeadUrl = input.readString();
                        break;
                    // Tag 42 is field 5, the location, merged into an existing one.
                    case 42:
                        if (this.location == null) {
                            this.location = new Location();
                        }
                        input.readMessage(this.location);
                        break;
                    case 50:
                        this.tag = input.readString();
                        break;
                    // Tag 58 is field 7: a run of labels appended in wire order.
                    case 58: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                        int i = this.label == null ? 0 : this.label.length;
                        GroupLabel[] newArray = new GroupLabel[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.label, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupLabel();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GroupLabel();
                        input.readMessage(newArray[i]);
                        this.label = newArray;
                        break;
                    }
                    // Tag 64 is field 8 as a varint; tag 74 below is field 9, a string.
                    case 64:
                        this.groupType = input.readInt32();
                        break;
                    case 74:
                        this.introduction = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded create request into a new instance.
         */
        public static GroupCreateRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupCreateRequest(), data);
        }

        public static GroupCreateRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupCreateRequest().mergeFrom(input);
        }
    }

    /**
     * The reply to a create: the group id, its GroupInfo, its members as GroupMember entries and a
     * sync cookie (fields 1 to 4).
     */
    public static final class GroupCreateResponse extends MessageNano {
        private static volatile GroupCreateResponse[] _emptyArray;

        public static GroupCreateResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupCreateResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public GroupInfo groupInfo;
        /**
         * Repeated GroupMember entries at field 3.
         */
        public GroupMember[] members;
        /**
         * A nested cookie message from ImBasic; null until set or read.
         */
        public ImBasic.SyncCookie syncCookie;

        public GroupCreateResponse() {
            clear();
        }

        /**
         * Resets the id, nulls both nested messages and sets members to the shared empty array.
         */
        public GroupCreateResponse clear() {
            this.groupId = "";
            this.groupInfo = null;
            this.members = GroupMember.emptyArray();
            this.syncCookie = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the id, the info, each non-null member and the cookie, in field order 1 to 4.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            if (this.groupInfo != null) {
                output.writeMessage(2, this.groupInfo);
            }
            if (this.members != null && this.members.length > 0) {
                for (GroupMember element : this.members) {
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.syncCookie != null) {
                output.writeMessage(4, this.syncCookie);
            }
            super.writeTo(output);
        }

        /**
         * Counts the same four fields; an empty reply comes to 0 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.groupInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.groupInfo);
            }
            if (this.members != null && this.members.length > 0) {
                for (GroupMember element : this.members) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.syncCookie != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.syncCookie);
            }
            return size;
        }

        @Override
        public GroupCreateResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1, the id; tag 18 below is field 2, merged into any
                    // GroupInfo held.
                    case 10:
                        this.groupId = input.readString();
                        break;
                    case 18:
                        if (this.groupInfo == null) {
                            this.groupInfo = new GroupInfo();
                        }
                        input.readMessage(this.groupInfo);
                        break;
                    // Tag 26 is field 3. For a run of three members after none held, newArray has
                    // 3 slots; slots 0 and 1 are each read and followed by readTag, and slot 2 is
                    // read alone.
                    case 26: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.members == null ? 0 : this.members.length;
                        GroupMember[] newArray = new GroupMember[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.members, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupMember();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GroupMember();
                        input.readMessage(newArray[i]);
                        this.members = newArray;
                        break;
                    }
                    // Tag 34 is field 4, the cookie, merged into an existing one.
                    case 34:
                        if (this.syncCookie == null) {
                            this.syncCookie = new ImBasic.SyncCookie();
                        }
                        input.readMessage(this.syncCookie);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded reply into a new instance.
         */
        public static GroupCreateResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupCreateResponse(), data);
        }

        public static GroupCreateResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupCreateResponse().mergeFrom(input);
        }
    }

    /**
     * Names the group to delete by its string id at field 1; an empty id writes nothing.
     */
    public static final class GroupDeleteRequest extends MessageNano {
        private static volatile GroupDeleteRequest[] _emptyArray;

        public static GroupDeleteRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupDeleteRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;

        public GroupDeleteRequest() {
            clear();
        }

        /**
         * Resets the id to "" and marks the size as unknown.
         */
        public GroupDeleteRequest clear() {
            this.groupId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The only field; a request with id "g" writes 3 bytes.
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            return size;
        }

        @Override
        public GroupDeleteRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 as a string; a later occurrence overwrites the earlier
                    // one.
                    case 10:
                        this.groupId = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded delete request into a new instance.
         */
        public static GroupDeleteRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupDeleteRequest(), data);
        }

        public static GroupDeleteRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupDeleteRequest().mergeFrom(input);
        }
    }

    /**
     * Carries no fields: clear only resets the cached size, writing and size counting add nothing
     * of their own, and parsing skips every field it meets.
     */
    public static final class GroupDeleteResponse extends MessageNano {
        private static volatile GroupDeleteResponse[] _emptyArray;

        public static GroupDeleteResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupDeleteResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public GroupDeleteResponse() {
            clear();
        }

        public GroupDeleteResponse clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Every tag but 0 goes to the default branch, so well-formed bytes parse to an empty
         * response, and a field parseUnknownField will not skip ends the loop early.
         */
        @Override
        public GroupDeleteResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses bytes into an empty response; the bytes must still be well formed.
         */
        public static GroupDeleteResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupDeleteResponse(), data);
        }

        public static GroupDeleteResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupDeleteResponse().mergeFrom(input);
        }
    }

    /**
     * Names the group to leave by its string id at field 1.
     */
    public static final class GroupQuitRequest extends MessageNano {
        private static volatile GroupQuitRequest[] _emptyArray;

        public static GroupQuitRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupQuitRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;

        public GroupQuitRequest() {
            clear();
        }

        /**
         * Resets the id and the cached size.
         */
        public GroupQuitRequest clear() {
            this.groupId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The id is written only when non-empty.
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            return size;
        }

        @Override
        public GroupQuitRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 as a string.
                    case 10:
                        this.groupId = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded quit request into a new instance.
         */
        public static GroupQuitRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupQuitRequest(), data);
        }

        public static GroupQuitRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupQuitRequest().mergeFrom(input);
        }
    }

    /**
     * Carries no fields, like GroupDeleteResponse: only unknown fields are ever met, and they are
     * skipped.
     */
    public static final class GroupQuitResponse extends MessageNano {
        private static volatile GroupQuitResponse[] _emptyArray;

        public static GroupQuitResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupQuitResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public GroupQuitResponse() {
            clear();
        }

        public GroupQuitResponse clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Skips every field until the end of input.
         */
        @Override
        public GroupQuitResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupQuitResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupQuitResponse(), data);
        }

        public static GroupQuitResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupQuitResponse().mergeFrom(input);
        }
    }

    /**
     * One invitation entry: group id, invite id, inviter uid, inviter role and invite status
     * (fields 1 to 5).
     */
    public static final class GroupInviteRecord extends MessageNano {
        private static volatile GroupInviteRecord[] _emptyArray;

        public static GroupInviteRecord[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupInviteRecord[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        /**
         * inviteId and inviterUid are int64 varints, written only when non-zero.
         */
        public long inviteId;
        public long inviterUid;
        /**
         * inviterRole and inviteStatus are int32 varints, skipped at 0.
         */
        public int inviterRole;
        public int inviteStatus;

        public GroupInviteRecord() {
            clear();
        }

        /**
         * Resets all five fields and marks the size as unknown.
         */
        public GroupInviteRecord clear() {
            this.groupId = "";
            this.inviteId = 0L;
            this.inviterUid = 0L;
            this.inviterRole = 0;
            this.inviteStatus = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * With groupId "g1" and inviteId 5 set, writes 6 bytes: tag 10, length 2 and two data
         * bytes, then tag 16 and the value 5.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            if (this.inviteId != 0L) {
                output.writeInt64(2, this.inviteId);
            }
            if (this.inviterUid != 0L) {
                output.writeInt64(3, this.inviterUid);
            }
            if (this.inviterRole != 0) {
                output.writeInt32(4, this.inviterRole);
            }
            if (this.inviteStatus != 0) {
                output.writeInt32(5, this.inviteStatus);
            }
            super.writeTo(output);
        }

        /**
         * Counts the same 6 bytes for that example, so the length prefix in
         * GroupInviteReqListResponse matches.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.inviteId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.inviteId);
            }
            if (this.inviterUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.inviterUid);
            }
            if (this.inviterRole != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.inviterRole);
            }
            if (this.inviteStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.inviteStatus);
            }
            return size;
        }

        @Override
        public GroupInviteRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 10, 16, 24, 32 and 40 are fields 1 to 5; every field but the first is a
                    // varint.
                    case 10:
                        this.groupId = input.readString();
                        break;
                    case 16:
                        this.inviteId = input.readInt64();
                        break;
                    case 24:
                        this.inviterUid = input.readInt64();
                        break;
                    case 32:
                        this.inviterRole = input.readInt32();
                        break;
                    case 40:
                        this.inviteStatus = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded invite record into a new instance.
         */
        public static GroupInviteRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupInviteRecord(), data);
        }

        public static GroupInviteRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupInviteRecord().mergeFrom(input);
        }
    }

    /**
     * A list query holding a string offset (field 1) and an int count (field 2); both are left out
     * at their defaults.
     */
    public static final class GroupInviteReqListRequest extends MessageNano {
        private static volatile GroupInviteReqListRequest[] _emptyArray;

        public static GroupInviteReqListRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupInviteReqListRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String offset;
        public int count;

        public GroupInviteReqListRequest() {
            clear();
        }

        /**
         * Resets offset to "" and count to 0, so a fresh query writes no bytes.
         */
        public GroupInviteReqListRequest clear() {
            this.offset = "";
            this.count = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the offset, then the count, each only when set.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.offset.equals("")) {
                output.writeString(1, this.offset);
            }
            if (this.count != 0) {
                output.writeInt32(2, this.count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.offset.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.offset);
            }
            if (this.count != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.count);
            }
            return size;
        }

        @Override
        public GroupInviteReqListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is the offset string and tag 16 the count as a varint.
                    case 10:
                        this.offset = input.readString();
                        break;
                    case 16:
                        this.count = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded list query into a new instance.
         */
        public static GroupInviteReqListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupInviteReqListRequest(), data);
        }

        public static GroupInviteReqListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupInviteReqListRequest().mergeFrom(input);
        }
    }

    /**
     * A run of invite records (field 1) plus an offset string (field 2) returned with them.
     */
    public static final class GroupInviteReqListResponse extends MessageNano {
        private static volatile GroupInviteReqListResponse[] _emptyArray;

        public static GroupInviteReqListResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupInviteReqListResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Records in wire order; parsing appends a run to any already held.
         */
        public GroupInviteRecord[] inviteRecord;
        public String offset;

        public GroupInviteReqListResponse() {
            clear();
        }

        /**
         * Sets the records to the shared empty array and the offset to "".
         */
        public GroupInviteReqListResponse clear() {
            this.inviteRecord = GroupInviteRecord.emptyArray();
            this.offset = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null record is its own field-1 entry, written before the offset.
            if (this.inviteRecord != null && this.inviteRecord.length > 0) {
                for (GroupInviteRecord element : this.inviteRecord) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (!this.offset.equals("")) {
                output.writeString(2, this.offset);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each record adds its tag, its length varint and its body.
            int size = super.computeSerializedSize();
            if (this.inviteRecord != null && this.inviteRecord.length > 0) {
                for (GroupInviteRecord element : this.inviteRecord) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (!this.offset.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.offset);
            }
            return size;
        }

        @Override
        public GroupInviteReqListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1: a run of records, read one by one with readTag between
                    // them and none after the last.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.inviteRecord == null ? 0 : this.inviteRecord.length;
                        GroupInviteRecord[] newArray = new GroupInviteRecord[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.inviteRecord, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupInviteRecord();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GroupInviteRecord();
                        input.readMessage(newArray[i]);
                        this.inviteRecord = newArray;
                        break;
                    }
                    // Tag 18 is the offset string at field 2.
                    case 18:
                        this.offset = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded invite list into a new instance.
         */
        public static GroupInviteReqListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupInviteReqListResponse(), data);
        }

        public static GroupInviteReqListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupInviteReqListResponse().mergeFrom(input);
        }
    }

    /**
     * Invites users (field 2) into a group (field 1), with a descContent text (field 3) and a
     * historyMessagesVisible flag (field 4).
     */
    public static final class GroupInviteRequest extends MessageNano {
        private static volatile GroupInviteRequest[] _emptyArray;

        public static GroupInviteRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupInviteRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        /**
         * Users to invite, kept in wire order and appended to on parse.
         */
        public ImBasic.User[] members;
        public String descContent;
        public boolean historyMessagesVisible;

        public GroupInviteRequest() {
            clear();
        }

        /**
         * Resets the id, text and flag and sets the users to the shared empty array.
         */
        public GroupInviteRequest clear() {
            this.groupId = "";
            this.members = ImBasic.User.emptyArray();
            this.descContent = "";
            this.historyMessagesVisible = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes the group id first, then each non-null user as its own field-2 entry.
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            if (this.members != null && this.members.length > 0) {
                for (ImBasic.User element : this.members) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (!this.descContent.equals("")) {
                output.writeString(3, this.descContent);
            }
            // The flag is written only when true, as tag 32 and the value 1.
            if (this.historyMessagesVisible) {
                output.writeBool(4, this.historyMessagesVisible);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo; each user adds its tag, length varint and body.
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.members != null && this.members.length > 0) {
                for (ImBasic.User element : this.members) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (!this.descContent.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.descContent);
            }
            if (this.historyMessagesVisible) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.historyMessagesVisible);
            }
            return size;
        }

        @Override
        public GroupInviteRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.groupId = input.readString();
                        break;
                    // Tag 18 is field 2: a run of users appended after any held.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.members == null ? 0 : this.members.length;
                        ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.members, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ImBasic.User();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ImBasic.User();
                        input.readMessage(newArray[i]);
                        this.members = newArray;
                        break;
                    }
                    case 26:
                        this.descContent = input.readString();
                        break;
                    // Tag 32 is field 4 as a varint read as a bool.
                    case 32:
                        this.historyMessagesVisible = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded invite into a new instance.
         */
        public static GroupInviteRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupInviteRequest(), data);
        }

        public static GroupInviteRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupInviteRequest().mergeFrom(input);
        }
    }

    /**
     * Returns one int inviteStatus at field 1; 0 is left out, so a status of 0 and a missing
     * status read alike.
     */
    public static final class GroupInviteResponse extends MessageNano {
        private static volatile GroupInviteResponse[] _emptyArray;

        public static GroupInviteResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupInviteResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int inviteStatus;

        public GroupInviteResponse() {
            clear();
        }

        public GroupInviteResponse clear() {
            this.inviteStatus = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A status of 5 writes 2 bytes, tag 8 and the value.
            if (this.inviteStatus != 0) {
                output.writeInt32(1, this.inviteStatus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.inviteStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.inviteStatus);
            }
            return size;
        }

        @Override
        public GroupInviteResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint.
                    case 8:
                        this.inviteStatus = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded invite response into a new instance.
         */
        public static GroupInviteResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupInviteResponse(), data);
        }

        public static GroupInviteResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupInviteResponse().mergeFrom(input);
        }
    }

    /**
     * Answers an invite: the int64 inviteId first (field 1), then the group id (field 2) and an
     * inviteStatus int (field 3).
     */
    public static final class GroupInviteAcceptRequest extends MessageNano {
        private static volatile GroupInviteAcceptRequest[] _emptyArray;

        public static GroupInviteAcceptRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupInviteAcceptRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1 here is an int64, so its tag is 8 rather than the 10 used where field 1 is a
         * string.
         */
        public long inviteId;
        public String groupId;
        public int inviteStatus;

        public GroupInviteAcceptRequest() {
            clear();
        }

        /**
         * Resets all three fields and the cached size.
         */
        public GroupInviteAcceptRequest clear() {
            this.inviteId = 0L;
            this.groupId = "";
            this.inviteStatus = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes the id, the group id and the status in field order, each only when set.
            if (this.inviteId != 0L) {
                output.writeInt64(1, this.inviteId);
            }
            if (!this.groupId.equals("")) {
                output.writeString(2, this.groupId);
            }
            if (this.inviteStatus != 0) {
                output.writeInt32(3, this.inviteStatus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Counts the same three fields; inviteId 1000 alone comes to 3 bytes.
            int size = super.computeSerializedSize();
            if (this.inviteId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.inviteId);
            }
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.groupId);
            }
            if (this.inviteStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.inviteStatus);
            }
            return size;
        }

        @Override
        public GroupInviteAcceptRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1, tag 18 field 2 as a string, tag 24 field 3 as a varint.
                    case 8:
                        this.inviteId = input.readInt64();
                        break;
                    case 18:
                        this.groupId = input.readString();
                        break;
                    case 24:
                        this.inviteStatus = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded accept request into a new instance.
         */
        public static GroupInviteAcceptRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupInviteAcceptRequest(), data);
        }

        public static GroupInviteAcceptRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupInviteAcceptRequest().mergeFrom(input);
        }
    }

    /**
     * Carries no fields; parsing skips whatever well-formed fields it meets.
     */
    public static final class GroupInviteAcceptResponse extends MessageNano {
        private static volatile GroupInviteAcceptResponse[] _emptyArray;

        public static GroupInviteAcceptResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupInviteAcceptResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public GroupInviteAcceptResponse() {
            clear();
        }

        public GroupInviteAcceptResponse clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Ends at tag 0 or when an unknown field cannot be skipped.
         */
        @Override
        public GroupInviteAcceptResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupInviteAcceptResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupInviteAcceptResponse(), data);
        }

        public static GroupInviteAcceptResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupInviteAcceptResponse().mergeFrom(input);
        }
    }

    /**
     * Asks to join a group: group id, the inviting user (nested, field 2), a findType int and
     * descContent text (fields 3 and 4).
     */
    public static final class GroupJoinRequest extends MessageNano {
        private static volatile GroupJoinRequest[] _emptyArray;

        public static GroupJoinRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        /**
         * Null until set; while null, field 2 is left out.
         */
        public ImBasic.User inviter;
        public int findType;
        public String descContent;

        public GroupJoinRequest() {
            clear();
        }

        /**
         * Resets the fields and nulls the inviter.
         */
        public GroupJoinRequest clear() {
            this.groupId = "";
            this.inviter = null;
            this.findType = 0;
            this.descContent = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes the four fields in order, each only when set; a non-null inviter is written
            // even when empty.
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            if (this.inviter != null) {
                output.writeMessage(2, this.inviter);
            }
            if (this.findType != 0) {
                output.writeInt32(3, this.findType);
            }
            if (!this.descContent.equals("")) {
                output.writeString(4, this.descContent);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Counts the same fields; the inviter adds its tag, length varint and body.
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.inviter != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.inviter);
            }
            if (this.findType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.findType);
            }
            if (!this.descContent.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.descContent);
            }
            return size;
        }

        @Override
        public GroupJoinRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.groupId = input.readString();
                        break;
                    // Tag 18 is field 2; an existing inviter is merged into, not replaced.
                    case 18:
                        if (this.inviter == null) {
                            this.inviter = new ImBasic.User();
                        }
                        input.readMessage(this.inviter);
                        break;
                    // Tag 24 is findType as a varint, tag 34 the text string.
                    case 24:
                        this.findType = input.readInt32();
                        break;
                    case 34:
                        this.descContent = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded join request into a new instance.
         */
        public static GroupJoinRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinRequest(), data);
        }

        public static GroupJoinRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinRequest().mergeFrom(input);
        }
    }

    /**
     * Returns one int joinStatus at field 1, skipped when 0.
     */
    public static final class GroupJoinResponse extends MessageNano {
        private static volatile GroupJoinResponse[] _emptyArray;

        public static GroupJoinResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int joinStatus;

        public GroupJoinResponse() {
            clear();
        }

        public GroupJoinResponse clear() {
            this.joinStatus = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A status of 1 writes tag 8 and the value, 2 bytes.
            if (this.joinStatus != 0) {
                output.writeInt32(1, this.joinStatus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.joinStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.joinStatus);
            }
            return size;
        }

        @Override
        public GroupJoinResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint.
                    case 8:
                        this.joinStatus = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded join response into a new instance.
         */
        public static GroupJoinResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinResponse(), data);
        }

        public static GroupJoinResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinResponse().mergeFrom(input);
        }
    }

    /**
     * One pending join request: reqSeq, status, findWay, descContent, auditComment, invitee users,
     * inviter and approver (fields 1 to 8).
     */
    public static final class GroupJoinReq extends MessageNano {
        private static volatile GroupJoinReq[] _emptyArray;

        public static GroupJoinReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * An int64 at field 1, tag 8; written only when non-zero.
         */
        public long reqSeq;
        public int status;
        public int findWay;
        public String descContent;
        public String auditComment;
        /**
         * Invitee users at field 6, appended to on parse.
         */
        public ImBasic.User[] invitees;
        public ImBasic.User inviter;
        /**
         * Second nested user, at field 8; null means no approver is written.
         */
        public ImBasic.User approver;

        public GroupJoinReq() {
            clear();
        }

        /**
         * Resets all eight fields; both nested users go to null and the invitees to the shared
         * empty array.
         */
        public GroupJoinReq clear() {
            this.reqSeq = 0L;
            this.status = 0;
            this.findWay = 0;
            this.descContent = "";
            this.auditComment = "";
            this.invitees = ImBasic.User.emptyArray();
            this.inviter = null;
            this.approver = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes fields 1 to 8 in order under their default checks.
            if (this.reqSeq != 0L) {
                output.writeInt64(1, this.reqSeq);
            }
            if (this.status != 0) {
                output.writeInt32(2, this.status);
            }
            if (this.findWay != 0) {
                output.writeInt32(3, this.findWay);
            }
            if (!this.descContent.equals("")) {
                output.writeString(4, this.descContent);
            }
            if (!this.auditComment.equals("")) {
                output.writeString(5, this.auditComment);
            }
            // Each non-null invitee is its own field-6 entry.
            if (this.invitees != null && this.invitees.length > 0) {
                for (ImBasic.User element : this.invitees) {
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            // inviter (7) and approver (8) are written when non-null, even when their own fields
            // are empty.
            if (this.inviter != null) {
                output.writeMessage(7, this.inviter);
            }
            if (this.approver != null) {
                output.writeMessage(8, this.approver);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo; each nested user adds its tag, length varint and body.
            int size = super.computeSerializedSize();
            if (this.reqSeq != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.reqSeq);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
            }
            if (this.findWay != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.findWay);
            }
            if (!this.descContent.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.descContent);
            }
            if (!this.auditComment.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.auditComment);
            }
            if (this.invitees != null && this.invitees.length > 0) {
                for (ImBasic.User element : this.invitees) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
            if (this.inviter != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.inviter);
            }
            if (this.approver != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, this.approver);
            }
            return size;
        }

        @Override
        public GroupJoinReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 8, 16 and 24 are the varint fields 1 to 3; 34 and 42 are the strings at
                    // fields 4 and 5.
                    case 8:
                        this.reqSeq = input.readInt64();
                        break;
                    case 16:
                        this.status = input.readInt32();
                        break;
                    case 24:
                        this.findWay = input.readInt32();
                        break;
                    case 34:
                        this.descContent = input.readString();
                        break;
                    case 42:
                        this.auditComment = input.readString();
                        break;
                    // Tag 50 is field 6: a run of invitees appended after those held, with readTag
                    // between users and none after the last.
                    case 50: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i = this.invitees == null ? 0 : this.invitees.length;
                        ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.invitees, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ImBasic.User();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ImBasic.User();
                        input.readMessage(newArray[i]);
                        this.invitees = newArray;
                        break;
                    }
                    // Tag 58 is field 7 and tag 66 below is field 8; each merges into an existing
                    // user.
                    case 58:
                        if (this.inviter == null) {
                            this.inviter = new ImBasic.User();
                        }
                        input.readMessage(this.inviter);
                        break;
                    case 66:
                        if (this.approver == null) {
                            this.approver = new ImBasic.User();
                        }
                        input.readMessage(this.approver);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded join request entry into a new instance.
         */
        public static GroupJoinReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinReq(), data);
        }

        public static GroupJoinReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinReq().mergeFrom(input);
        }
    }

    /**
     * A query for a group's join requests: group id, an offset string and a count (fields 1 to 3).
     */
    public static final class GroupJoinReqListRequest extends MessageNano {
        private static volatile GroupJoinReqListRequest[] _emptyArray;

        public static GroupJoinReqListRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinReqListRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public String offset;
        public int count;

        public GroupJoinReqListRequest() {
            clear();
        }

        /**
         * Resets all three, so a fresh query writes no bytes.
         */
        public GroupJoinReqListRequest clear() {
            this.groupId = "";
            this.offset = "";
            this.count = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes the id, the offset and the count, each only when set.
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            if (!this.offset.equals("")) {
                output.writeString(2, this.offset);
            }
            if (this.count != 0) {
                output.writeInt32(3, this.count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (!this.offset.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.offset);
            }
            if (this.count != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.count);
            }
            return size;
        }

        @Override
        public GroupJoinReqListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 10 and 18 are the two strings, tag 24 the count as a varint.
                    case 10:
                        this.groupId = input.readString();
                        break;
                    case 18:
                        this.offset = input.readString();
                        break;
                    case 24:
                        this.count = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded query into a new instance.
         */
        public static GroupJoinReqListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinReqListRequest(), data);
        }

        public static GroupJoinReqListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinReqListRequest().mergeFrom(input);
        }
    }

    /**
     * Join request entries (field 1) plus an offset string (field 2) returned with them.
     */
    public static final class GroupJoinReqListResponse extends MessageNano {
        private static volatile GroupJoinReqListResponse[] _emptyArray;

        public static GroupJoinReqListResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinReqListResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupJoinReq[] groupJoinReq;
        public String offset;

        public GroupJoinReqListResponse() {
            clear();
        }

        /**
         * Sets the entries to the shared empty array and the offset to "".
         */
        public GroupJoinReqListResponse clear() {
            this.groupJoinReq = GroupJoinReq.emptyArray();
            this.offset = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null entry is its own field-1 message, written before the offset.
            if (this.groupJoinReq != null && this.groupJoinReq.length > 0) {
                for (GroupJoinReq element : this.groupJoinReq) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (!this.offset.equals("")) {
                output.writeString(2, this.offset);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each entry adds its tag, length varint and body.
            int size = super.computeSerializedSize();
            if (this.groupJoinReq != null && this.groupJoinReq.length > 0) {
                for (GroupJoinReq element : this.groupJoinReq) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (!this.offset.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.offset);
            }
            return size;
        }

        @Override
        public GroupJoinReqListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1: a run of GroupJoinReq entries, each read with readMessage
                    // and appended after those held.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.groupJoinReq == null ? 0 : this.groupJoinReq.length;
                        GroupJoinReq[] newArray = new GroupJoinReq[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.groupJoinReq, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupJoinReq();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GroupJoinReq();
                        input.readMessage(newArray[i]);
                        this.groupJoinReq = newArray;
                        break;
                    }
                    // Tag 18 is the offset at field 2.
                    case 18:
                        this.offset = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded join-request list into a new instance.
         */
        public static GroupJoinReqListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinReqListResponse(), data);
        }

        public static GroupJoinReqListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinReqListResponse().mergeFrom(input);
        }
    }

    /**
     * Fetches one join request by group id (field 1) and the int64 reqSeq (field 2).
     */
    public static final class GroupJoinRequestGetRequest extends MessageNano {
        private static volatile GroupJoinRequestGetRequest[] _emptyArray;

        public static GroupJoinRequestGetRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinRequestGetRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public long reqSeq;

        public GroupJoinRequestGetRequest() {
            clear();
        }

        /**
         * Resets the id and reqSeq and marks the size as unknown.
         */
        public GroupJoinRequestGetRequest clear() {
            this.groupId = "";
            this.reqSeq = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes the id, then reqSeq when non-zero.
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            if (this.reqSeq != 0L) {
                output.writeInt64(2, this.reqSeq);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.reqSeq != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.reqSeq);
            }
            return size;
        }

        @Override
        public GroupJoinRequestGetRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is the id string, tag 16 reqSeq as a varint.
                    case 10:
                        this.groupId = input.readString();
                        break;
                    case 16:
                        this.reqSeq = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded fetch request into a new instance.
         */
        public static GroupJoinRequestGetRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinRequestGetRequest(), data);
        }

        public static GroupJoinRequestGetRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinRequestGetRequest().mergeFrom(input);
        }
    }

    /**
     * One join request as fetched. Fields 2 to 7 carry the same numbers and types as in
     * GroupJoinReq, but field 1 is the string groupId rather than the int64 reqSeq, and there is
     * no approver.
     */
    public static final class GroupJoinRequestGetResponse extends MessageNano {
        private static volatile GroupJoinRequestGetResponse[] _emptyArray;

        public static GroupJoinRequestGetResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinRequestGetResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public int status;
        public int findWay;
        public String descContent;
        public String auditComment;
        /**
         * Invitee users at field 6, appended to on parse.
         */
        public ImBasic.User[] invitees;
        public ImBasic.User inviter;

        public GroupJoinRequestGetResponse() {
            clear();
        }

        /**
         * Resets the seven fields; the inviter goes to null and the invitees to the shared empty
         * array.
         */
        public GroupJoinRequestGetResponse clear() {
            this.groupId = "";
            this.status = 0;
            this.findWay = 0;
            this.descContent = "";
            this.auditComment = "";
            this.invitees = ImBasic.User.emptyArray();
            this.inviter = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes fields 1 to 7 in order, each only when set.
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            if (this.status != 0) {
                output.writeInt32(2, this.status);
            }
            if (this.findWay != 0) {
                output.writeInt32(3, this.findWay);
            }
            if (!this.descContent.equals("")) {
                output.writeString(4, this.descContent);
            }
            if (!this.auditComment.equals("")) {
                output.writeString(5, this.auditComment);
            }
            // Each non-null invitee is its own field-6 entry.
            if (this.invitees != null && this.invitees.length > 0) {
                for (ImBasic.User element : this.invitees) {
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            if (this.inviter != null) {
                output.writeMessage(7, this.inviter);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo field by field.
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
            }
            if (this.findWay != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.findWay);
            }
            if (!this.descContent.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.descContent);
            }
            if (!this.auditComment.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.auditComment);
            }
            if (this.invitees != null && this.invitees.length > 0) {
                for (ImBasic.User element : this.invitees) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
            if (this.inviter != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.inviter);
            }
            return size;
        }

        @Override
        public GroupJoinRequestGetResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is the group id; tags 16 and 24 are the varints at fields 2 and 3.
                    case 10:
                        this.groupId = input.readString();
                        break;
                    case 16:
                        this.status = input.readInt32();
                        break;
                    case 24:
                        this.findWay = input.readInt32();
                        break;
                    case 34:
                        this.descContent = input.readString();
                        break;
                    case 42:
                        this.auditComment = input.readString();
                        break;
                    // Tag 50 is field 6: a run of invitees appended after those held.
                    case 50: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i = this.invitees == null ? 0 : this.invitees.length;
                        ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.invitees, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ImBasic.User();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ImBasic.User();
                        input.readMessage(newArray[i]);
                        this.invitees = newArray;
                        break;
                    }
                    // Tag 58 is field 7; an existing inviter is merged into.
                    case 58:
                        if (this.inviter == null) {
                            this.inviter = new ImBasic.User();
                        }
                        input.readMessage(this.inviter);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded fetched join request into a new instance.
         */
        public static GroupJoinRequestGetResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinRequestGetResponse(), data);
        }

        public static GroupJoinRequestGetResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinRequestGetResponse().mergeFrom(input);
        }
    }

    /**
     * A per-group entry: the group id, an int count and an int64 createTime (fields 1 to 3).
     */
    public static final class GroupJoinReqInfo extends MessageNano {
        private static volatile GroupJoinReqInfo[] _emptyArray;

        public static GroupJoinReqInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinReqInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public int count;
        public long createTime;

        public GroupJoinReqInfo() {
            clear();
        }

        /**
         * Resets all three fields and the cached size.
         */
        public GroupJoinReqInfo clear() {
            this.groupId = "";
            this.count = 0;
            this.createTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes the id, count and time, each only when set; count 2 alone takes 2 bytes.
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            if (this.count != 0) {
                output.writeInt32(2, this.count);
            }
            if (this.createTime != 0L) {
                output.writeInt64(3, this.createTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Counts the same fields under the same conditions.
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.count != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.count);
            }
            if (this.createTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.createTime);
            }
            return size;
        }

        @Override
        public GroupJoinReqInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is the id, tag 16 the count, tag 24 the time.
                    case 10:
                        this.groupId = input.readString();
                        break;
                    case 16:
                        this.count = input.readInt32();
                        break;
                    case 24:
                        this.createTime = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded entry into a new instance.
         */
        public static GroupJoinReqInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinReqInfo(), data);
        }

        public static GroupJoinReqInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinReqInfo().mergeFrom(input);
        }
    }

    /**
     * A run of per-group entries at field 1.
     */
    public static final class GroupJoinReqInfoResponse extends MessageNano {
        private static volatile GroupJoinReqInfoResponse[] _emptyArray;

        public static GroupJoinReqInfoResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinReqInfoResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupJoinReqInfo[] joinReqInfo;

        public GroupJoinReqInfoResponse() {
            clear();
        }

        /**
         * Sets the entries to the shared empty array.
         */
        public GroupJoinReqInfoResponse clear() {
            this.joinReqInfo = GroupJoinReqInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null entry is written as its own field-1 message.
            if (this.joinReqInfo != null && this.joinReqInfo.length > 0) {
                for (GroupJoinReqInfo element : this.joinReqInfo) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each entry adds its tag, length varint and body.
            int size = super.computeSerializedSize();
            if (this.joinReqInfo != null && this.joinReqInfo.length > 0) {
                for (GroupJoinReqInfo element : this.joinReqInfo) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GroupJoinReqInfoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1: a run of entries appended in wire order.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.joinReqInfo == null ? 0 : this.joinReqInfo.length;
                        GroupJoinReqInfo[] newArray = new GroupJoinReqInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.joinReqInfo, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupJoinReqInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GroupJoinReqInfo();
                        input.readMessage(newArray[i]);
                        this.joinReqInfo = newArray;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded entry list into a new instance.
         */
        public static GroupJoinReqInfoResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinReqInfoResponse(), data);
        }

        public static GroupJoinReqInfoResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinReqInfoResponse().mergeFrom(input);
        }
    }

    /**
     * Asks about several groups at once: repeated string ids at field 1 and an int count at field
     * 2.
     */
    public static final class GroupJoinReqInfoRequest extends MessageNano {
        private static volatile GroupJoinReqInfoRequest[] _emptyArray;

        public static GroupJoinReqInfoRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinReqInfoRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Defaults to the library's shared empty string array.
         */
        public String[] groupId;
        public int count;

        public GroupJoinReqInfoRequest() {
            clear();
        }

        /**
         * Resets the ids to the shared empty array and the count to 0.
         */
        public GroupJoinReqInfoRequest clear() {
            this.groupId = WireFormatNano.EMPTY_STRING_ARRAY;
            this.count = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null id is written as its own field-1 string; null entries are dropped.
            if (this.groupId != null && this.groupId.length > 0) {
                for (String element : this.groupId) {
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            if (this.count != 0) {
                output.writeInt32(2, this.count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Counts each non-null string's length varint and bytes, then adds dataCount as tag
            // bytes: the field-1 tag, 10, fits in one byte, so each string needs one. Ids "a" and
            // "bc" give 2 + 3 = 5 data bytes and 2 tag bytes, 7 in all.
            if (this.groupId != null && this.groupId.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (String element : this.groupId) {
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize + dataCount;
            }
            if (this.count != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.count);
            }
            return size;
        }

        @Override
        public GroupJoinReqInfoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1: a run of strings appended after those held, with readTag
                    // between them and none after the last.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.groupId == null ? 0 : this.groupId.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.groupId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.groupId = newArray;
                        break;
                    }
                    // Tag 16 is the count as a varint.
                    case 16:
                        this.count = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded request into a new instance.
         */
        public static GroupJoinReqInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinReqInfoRequest(), data);
        }

        public static GroupJoinReqInfoRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinReqInfoRequest().mergeFrom(input);
        }
    }

    /**
     * Answers a join request: group id, int64 reqId, a groupJoinAckType int, an auditComment and
     * an ignoreFutureJoinRequest flag (fields 1 to 5).
     */
    public static final class GroupJoinRequestAckRequest extends MessageNano {
        private static volatile GroupJoinRequestAckRequest[] _emptyArray;

        public static GroupJoinRequestAckRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinRequestAckRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public long reqId;
        public int groupJoinAckType;
        public String auditComment;
        public boolean ignoreFutureJoinRequest;

        public GroupJoinRequestAckRequest() {
            clear();
        }

        /**
         * Resets all five fields and the cached size.
         */
        public GroupJoinRequestAckRequest clear() {
            this.groupId = "";
            this.reqId = 0L;
            this.groupJoinAckType = 0;
            this.auditComment = "";
            this.ignoreFutureJoinRequest = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes fields 1 to 5 in order; the flag goes out only when true.
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            if (this.reqId != 0L) {
                output.writeInt64(2, this.reqId);
            }
            if (this.groupJoinAckType != 0) {
                output.writeInt32(3, this.groupJoinAckType);
            }
            if (!this.auditComment.equals("")) {
                output.writeString(4, this.auditComment);
            }
            if (this.ignoreFutureJoinRequest) {
                output.writeBool(5, this.ignoreFutureJoinRequest);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Counts the same five fields under the same conditions.
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.reqId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.reqId);
            }
            if (this.groupJoinAckType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.groupJoinAckType);
            }
            if (!this.auditComment.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.auditComment);
            }
            if (this.ignoreFutureJoinRequest) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.ignoreFutureJoinRequest);
            }
            return size;
        }

        @Override
        public GroupJoinRequestAckRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 10, 16, 24, 34 and 40 are fields 1 to 5; the flag is a varint read as a
                    // bool.
                    case 10:
                        this.groupId = input.readString();
                        break;
                    case 16:
                        this.reqId = input.readInt64();
                        break;
                    case 24:
                        this.groupJoinAckType = input.readInt32();
                        break;
                    case 34:
                        this.auditComment = input.readString();
                        break;
                    case 40:
                        this.ignoreFutureJoinRequest = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded answer into a new instance.
         */
        public static GroupJoinRequestAckRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinRequestAckRequest(), data);
        }

        public static GroupJoinRequestAckRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinRequestAckRequest().mergeFrom(input);
        }
    }

    /**
     * Carries no fields; parsing skips any well-formed field it meets.
     */
    public static final class GroupJoinRequestAckResponse extends MessageNano {
        private static volatile GroupJoinRequestAckResponse[] _emptyArray;

        public static GroupJoinRequestAckResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinRequestAckResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public GroupJoinRequestAckResponse() {
            clear();
        }

        public GroupJoinRequestAckResponse clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Ends at tag 0 or when an unknown field cannot be skipped.
         */
        @Override
        public GroupJoinRequestAckResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupJoinRequestAckResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinRequestAckResponse(), data);
        }

        public static GroupJoinRequestAckResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinRequestAckResponse().mergeFrom(input);
        }
    }

    /**
     * Withdraws a join request: group id (field 1) and the int64 reqSeq (field 2).
     */
    public static final class GroupJoinRequestCancelRequest extends MessageNano {
        private static volatile GroupJoinRequestCancelRequest[] _emptyArray;

        public static GroupJoinRequestCancelRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinRequestCancelRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public long reqSeq;

        public GroupJoinRequestCancelRequest() {
            clear();
        }

        /**
         * Resets both fields and the cached size.
         */
        public GroupJoinRequestCancelRequest clear() {
            this.groupId = "";
            this.reqSeq = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes the id, then reqSeq when non-zero.
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            if (this.reqSeq != 0L) {
                output.writeInt64(2, this.reqSeq);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.reqSeq != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.reqSeq);
            }
            return size;
        }

        @Override
        public GroupJoinRequestCancelRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is the id string and tag 16 the reqSeq varint.
                    case 10:
                        this.groupId = input.readString();
                        break;
                    case 16:
                        this.reqSeq = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded withdrawal into a new instance.
         */
        public static GroupJoinRequestCancelRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinRequestCancelRequest(), data);
        }

        public static GroupJoinRequestCancelRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinRequestCancelRequest().mergeFrom(input);
        }
    }

    /**
     * Carries no fields, like the other empty responses here.
     */
    public static final class GroupJoinRequestCancelResponse extends MessageNano {
        private static volatile GroupJoinRequestCancelResponse[] _emptyArray;

        public static GroupJoinRequestCancelResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupJoinRequestCancelResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public GroupJoinRequestCancelResponse() {
            clear();
        }

        public GroupJoinRequestCancelResponse clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Skips every field until the end of input.
         */
        @Override
        public GroupJoinRequestCancelResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupJoinRequestCancelResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupJoinRequestCancelResponse(), data);
        }

        public static GroupJoinRequestCancelResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupJoinRequestCancelResponse().mergeFrom(input);
        }
    }

    /**
     * Removes users from a group: group id (field 1), the target users (field 2) and an
     * ignoreFutureJoinRequest flag (field 3).
     */
    public static final class GroupKickRequest extends MessageNano {
        private static volatile GroupKickRequest[] _emptyArray;

        public static GroupKickRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupKickRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        /**
         * Target users in wire order, appended to on parse.
         */
        public ImBasic.User[] target;
        public boolean ignoreFutureJoinRequest;

        public GroupKickRequest() {
            clear();
        }

        /**
         * Resets the id and flag and sets the targets to the shared empty array.
         */
        public GroupKickRequest clear() {
            this.groupId = "";
            this.target = ImBasic.User.emptyArray();
            this.ignoreFutureJoinRequest = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            // Each non-null target is its own field-2 entry.
            if (this.target != null && this.target.length > 0) {
                for (ImBasic.User element : this.target) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // The flag is written only when true.
            if (this.ignoreFutureJoinRequest) {
                output.writeBool(3, this.ignoreFutureJoinRequest);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo; each target adds its tag, length varint and body.
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.target != null && this.target.length > 0) {
                for (ImBasic.User element : this.target) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.ignoreFutureJoinRequest) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.ignoreFutureJoinRequest);
            }
            return size;
        }

        @Override
        public GroupKickRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.groupId = input.readString();
                        break;
                    // Tag 18 is field 2: a run of targets appended after those held.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.target == null ? 0 : this.target.length;
                        ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.target, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ImBasic.User();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ImBasic.User();
                        input.readMessage(newArray[i]);
                        this.target = newArray;
                        break;
                    }
                    // Tag 24 is field 3 as a varint read as a bool.
                    case 24:
                        this.ignoreFutureJoinRequest = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded kick request into a new instance.
         */
        public static GroupKickRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupKickRequest(), data);
        }

        public static GroupKickRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupKickRequest().mergeFrom(input);
        }
    }

    /**
     * Carries no fields; parsing only skips.
     */
    public static final class GroupKickResponse extends MessageNano {
        private static volatile GroupKickResponse[] _emptyArray;

        public static GroupKickResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupKickResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public GroupKickResponse() {
            clear();
        }

        public GroupKickResponse clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Ends at tag 0 or at a field that cannot be skipped.
         */
        @Override
        public GroupKickResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupKickResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupKickResponse(), data);
        }

        public static GroupKickResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupKickResponse().mergeFrom(input);
        }
    }

    /**
     * Looks up several members of one group: the group id (field 1) and the users (field 2).
     */
    public static final class GroupMemberBatchGetRequest extends MessageNano {
        private static volatile GroupMemberBatchGetRequest[] _emptyArray;

        public static GroupMemberBatchGetRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMemberBatchGetRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public ImBasic.User[] user;

        public GroupMemberBatchGetRequest() {
            clear();
        }

        /**
         * Resets the id and sets the users to the shared empty array.
         */
        public GroupMemberBatchGetRequest clear() {
            this.groupId = "";
            this.user = ImBasic.User.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            // Each non-null user is its own field-2 entry.
            if (this.user != null && this.user.length > 0) {
                for (ImBasic.User element : this.user) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Counts the id and each user's tag, length varint and body.
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.user != null && this.user.length > 0) {
                for (ImBasic.User element : this.user) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GroupMemberBatchGetRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.groupId = input.readString();
                        break;
                    // Tag 18 is field 2: a run of users appended in wire order.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.user == null ? 0 : this.user.length;
                        ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.user, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ImBasic.User();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ImBasic.User();
                        input.readMessage(newArray[i]);
                        this.user = newArray;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded batch lookup into a new instance.
         */
        public static GroupMemberBatchGetRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMemberBatchGetRequest(), data);
        }

        public static GroupMemberBatchGetRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMemberBatchGetRequest().mergeFrom(input);
        }
    }

    /**
     * The members found, as GroupMember entries at field 1.
     */
    public static final class GroupMemberBatchGetResponse extends MessageNano {
        private static volatile GroupMemberBatchGetResponse[] _emptyArray;

        public static GroupMemberBatchGetResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMemberBatchGetResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupMember[] member;

        public GroupMemberBatchGetResponse() {
            clear();
        }

        /**
         * Sets the members to the shared empty array.
         */
        public GroupMemberBatchGetResponse clear() {
            this.member = GroupMember.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null member is its own field-1 entry.
            if (this.member != null && this.member.length > 0) {
                for (GroupMember element : this.member) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each member adds its tag, length varint and body.
            int size = super.computeSerializedSize();
            if (this.member != null && this.member.length > 0) {
                for (GroupMember element : this.member) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GroupMemberBatchGetResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1: a run of members appended after those held.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.member == null ? 0 : this.member.length;
                        GroupMember[] newArray = new GroupMember[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.member, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupMember();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GroupMember();
                        input.readMessage(newArray[i]);
                        this.member = newArray;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded batch result into a new instance.
         */
        public static GroupMemberBatchGetResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMemberBatchGetResponse(), data);
        }

        public static GroupMemberBatchGetResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMemberBatchGetResponse().mergeFrom(input);
        }
    }

    /**
     * Looks up one member: group id (field 1) and the user (field 2).
     */
    public static final class GroupMemberGetRequest extends MessageNano {
        private static volatile GroupMemberGetRequest[] _emptyArray;

        public static GroupMemberGetRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMemberGetRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        /**
         * Null until set; while null, field 2 is left out.
         */
        public ImBasic.User user;

        public GroupMemberGetRequest() {
            clear();
        }

        /**
         * Resets the id and nulls the user.
         */
        public GroupMemberGetRequest clear() {
            this.groupId = "";
            this.user = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            // A non-null user is written even when its own fields are empty.
            if (this.user != null) {
                output.writeMessage(2, this.user);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.user);
            }
            return size;
        }

        @Override
        public GroupMemberGetRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.groupId = input.readString();
                        break;
                    // Tag 18 is field 2; an existing user is merged into.
                    case 18:
                        if (this.user == null) {
                            this.user = new ImBasic.User();
                        }
                        input.readMessage(this.user);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded lookup into a new instance.
         */
        public static GroupMemberGetRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMemberGetRequest(), data);
        }

        public static GroupMemberGetRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMemberGetRequest().mergeFrom(input);
        }
    }

    /**
     * One member found, at field 1; null when the member was not in the bytes.
     */
    public static final class GroupMemberGetResponse extends MessageNano {
        private static volatile GroupMemberGetResponse[] _emptyArray;

        public static GroupMemberGetResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMemberGetResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupMember member;

        public GroupMemberGetResponse() {
            clear();
        }

        /**
         * Nulls the member, so a cleared response writes nothing.
         */
        public GroupMemberGetResponse clear() {
            this.member = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The member is written as a length-prefixed message when non-null.
            if (this.member != null) {
                output.writeMessage(1, this.member);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.member != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.member);
            }
            return size;
        }

        @Override
        public GroupMemberGetResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1; an existing member is merged into.
                    case 10:
                        if (this.member == null) {
                            this.member = new GroupMember();
                        }
                        input.readMessage(this.member);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded lookup result into a new instance.
         */
        public static GroupMemberGetResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMemberGetResponse(), data);
        }

        public static GroupMemberGetResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMemberGetResponse().mergeFrom(input);
        }
    }

    /**
     * Asks for a group's member list: the group id (field 1) and a sync cookie (field 2).
     */
    public static final class GroupMemberListGetRequest extends MessageNano {
        private static volatile GroupMemberListGetRequest[] _emptyArray;

        public static GroupMemberListGetRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMemberListGetRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        /**
         * Null until set; while null, only the group id is written.
         */
        public ImBasic.SyncCookie syncCookie;

        public GroupMemberListGetRequest() {
            clear();
        }

        /**
         * Resets the id and nulls the cookie.
         */
        public GroupMemberListGetRequest clear() {
            this.groupId = "";
            this.syncCookie = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes the id, then the cookie as a nested message.
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            if (this.syncCookie != null) {
                output.writeMessage(2, this.syncCookie);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.syncCookie != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.syncCookie);
            }
            return size;
        }

        @Override
        public GroupMemberListGetRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.groupId = input.readString();
                        break;
                    // Tag 18 is field 2; an existing cookie is merged into.
                    case 18:
                        if (this.syncCookie == null) {
                            this.syncCookie = new ImBasic.SyncCookie();
                        }
                        input.readMessage(this.syncCookie);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded list request into a new instance.
         */
        public static GroupMemberListGetRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMemberListGetRequest(), data);
        }

        public static GroupMemberListGetRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMemberListGetRequest().mergeFrom(input);
        }
    }

    /**
     * A group's member list: the group id (field 1), the members (field 2) and a sync cookie
     * (field 3).
     */
    public static final class GroupMemberListGetResponse extends MessageNano {
        private static volatile GroupMemberListGetResponse[] _emptyArray;

        public static GroupMemberListGetResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMemberListGetResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public GroupMember[] members;
        public ImBasic.SyncCookie syncCookie;

        public GroupMemberListGetResponse() {
            clear();
        }

        /**
         * Resets the id, sets the members to the shared empty array and nulls the cookie.
         */
        public GroupMemberListGetResponse clear() {
            this.groupId = "";
            this.members = GroupMember.emptyArray();
            this.syncCookie = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes the id, each non-null member as a field-2 entry, then the cookie.
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            if (this.members != null && this.members.length > 0) {
                for (GroupMember element : this.members) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.syncCookie != null) {
                output.writeMessage(3, this.syncCookie);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo; each member adds its tag, length varint and body.
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.members != null && this.members.length > 0) {
                for (GroupMember element : this.members) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.syncCookie != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.syncCookie);
            }
            return size;
        }

        @Override
        public GroupMemberListGetResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.groupId = input.readString();
                        break;
                    // Tag 18 is field 2: a run of members appended after those held, with readTag
                    // between them and none after the last.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.members == null ? 0 : this.members.length;
                        GroupMember[] newArray = new GroupMember[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.members, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupMember();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GroupMember();
                        input.readMessage(newArray[i]);
                        this.members = newArray;
                        break;
                    }
                    // Tag 26 is field 3; an existing cookie is merged into.
                    case 26:
                        if (this.syncCookie == null) {
                            this.syncCookie = new ImBasic.SyncCookie();
                        }
                        input.readMessage(this.syncCookie);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded member list into a new instance.
         */
        public static GroupMemberListGetResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMemberListGetResponse(), data);
        }

        public static GroupMemberListGetResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMemberListGetResponse().mergeFrom(input);
        }
    }

    /**
     * A nickname setting with one string at field 1, carried by GroupMemberSettingRequest.
     */
    public static final class SetUserNickname extends MessageNano {
        private static volatile SetUserNickname[] _emptyArray;

        public static SetUserNickname[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetUserNickname[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String nickname;

        public SetUserNickname() {
            clear();
        }

        /**
         * Resets the nickname to "".
         */
        public SetUserNickname clear() {
            this.nickname = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty nickname writes no bytes, yet the enclosing request still writes this
            // message as an empty field-2 entry, so the setting stays present.
            if (!this.nickname.equals("")) {
                output.writeString(1, this.nickname);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.nickname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.nickname);
            }
            return size;
        }

        @Override
        public SetUserNickname mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 as a string.
                    case 10:
                        this.nickname = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded nickname setting into a new instance.
         */
        public static SetUserNickname parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SetUserNickname(), data);
        }

        public static SetUserNickname parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SetUserNickname().mergeFrom(input);
        }
    }

    /**
     * An anti-disturbing setting with one flag at field 1, carried by GroupMemberSettingRequest.
     */
    public static final class SetUserAntiDisturbing extends MessageNano {
        private static volatile SetUserAntiDisturbing[] _emptyArray;

        public static SetUserAntiDisturbing[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetUserAntiDisturbing[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean antiDisturbing;

        public SetUserAntiDisturbing() {
            clear();
        }

        /**
         * Resets the flag to false.
         */
        public SetUserAntiDisturbing clear() {
            this.antiDisturbing = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A false flag writes no bytes, but the enclosing request still writes this message as
            // an empty field-3 entry, so "set to false" differs from "not set" on the wire.
            if (this.antiDisturbing) {
                output.writeBool(1, this.antiDisturbing);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.antiDisturbing) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.antiDisturbing);
            }
            return size;
        }

        @Override
        public SetUserAntiDisturbing mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint read as a bool.
                    case 8:
                        this.antiDisturbing = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded anti-disturbing setting into a new instance.
         */
        public static SetUserAntiDisturbing parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SetUserAntiDisturbing(), data);
        }

        public static SetUserAntiDisturbing parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SetUserAntiDisturbing().mergeFrom(input);
        }
    }

    /**
     * Changes one member setting in a group: the group id (field 1) and either a nickname setting
     * (field 2) or an anti-disturbing setting (field 3).
     */
    public static final class GroupMemberSettingRequest extends MessageNano {
        private static volatile GroupMemberSettingRequest[] _emptyArray;

        public static GroupMemberSettingRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMemberSettingRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public SetUserNickname setNickname;
        public SetUserAntiDisturbing setAntiDisturbing;

        /**
         * Refuses null with NullPointerException and drops any anti-disturbing setting, so a
         * request built through the setters holds one setting at a time.
         */
        public GroupMemberSettingRequest setSetNickname(SetUserNickname value) {
            if (value == null) {
                throw new NullPointerException();
            }
            setAntiDisturbing = null;
            setNickname = value;
            return this;
        }

        /**
         * The mirror of setSetNickname: clears the nickname setting before storing this one.
         */
        public GroupMemberSettingRequest setSetAntiDisturbing(SetUserAntiDisturbing value) {
            if (value == null) {
                throw new NullPointerException();
            }
            setNickname = null;
            setAntiDisturbing = value;
            return this;
        }

        public GroupMemberSettingRequest() {
            clear();
        }

        /**
         * Resets the id and nulls both settings.
         */
        public GroupMemberSettingRequest clear() {
            this.groupId = "";
            this.setNickname = null;
            this.setAntiDisturbing = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            // Writes whichever settings are non-null; direct field assignment can leave both set,
            // and then both are written.
            if (this.setNickname != null) {
                output.writeMessage(2, this.setNickname);
            }
            if (this.setAntiDisturbing != null) {
                output.writeMessage(3, this.setAntiDisturbing);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Counts the id and each non-null setting, as writeTo writes them.
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.setNickname != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.setNickname);
            }
            if (this.setAntiDisturbing != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.setAntiDisturbing);
            }
            return size;
        }

        @Override
        public GroupMemberSettingRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.groupId = input.readString();
                        break;
                    // Tag 18 is field 2 and tag 26 below is field 3; parsing fills each setting
                    // its tag names without clearing the other, unlike the setters.
                    case 18:
                        if (this.setNickname == null) {
                            this.setNickname = new SetUserNickname();
                        }
                        input.readMessage(this.setNickname);
                        break;
                    case 26:
                        if (this.setAntiDisturbing == null) {
                            this.setAntiDisturbing = new SetUserAntiDisturbing();
                        }
                        input.readMessage(this.setAntiDisturbing);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded member setting request into a new instance.
         */
        public static GroupMemberSettingRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMemberSettingRequest(), data);
        }

        public static GroupMemberSettingRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMemberSettingRequest().mergeFrom(input);
        }
    }

    /**
     * Carries no fields; parsing only skips.
     */
    public static final class GroupMemberSettingResponse extends MessageNano {
        private static volatile GroupMemberSettingResponse[] _emptyArray;

        public static GroupMemberSettingResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMemberSettingResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public GroupMemberSettingResponse() {
            clear();
        }

        public GroupMemberSettingResponse clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Skips every field until the end of input.
         */
        @Override
        public GroupMemberSettingResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupMemberSettingResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMemberSettingResponse(), data);
        }

        public static GroupMemberSettingResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMemberSettingResponse().mergeFrom(input);
        }
    }

    /**
     * One silenced member: the user (field 1) and an int64 silenceDeadline (field 2).
     */
    public static final class GroupMemberSilenceInfo extends MessageNano {
        private static volatile GroupMemberSilenceInfo[] _emptyArray;

        public static GroupMemberSilenceInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMemberSilenceInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ImBasic.User user;
        public long silenceDeadline;

        public GroupMemberSilenceInfo() {
            clear();
        }

        /**
         * Nulls the user and zeroes the deadline.
         */
        public GroupMemberSilenceInfo clear() {
            this.user = null;
            this.silenceDeadline = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes the user when non-null, then the deadline when non-zero.
            if (this.user != null) {
                output.writeMessage(1, this.user);
            }
            if (this.silenceDeadline != 0L) {
                output.writeInt64(2, this.silenceDeadline);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Counts the same two fields under the same conditions.
            int size = super.computeSerializedSize();
            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.user);
            }
            if (this.silenceDeadline != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.silenceDeadline);
            }
            return size;
        }

        @Override
        public GroupMemberSilenceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1, merged into an existing user; tag 16 is the deadline
                    // varint.
                    case 10:
                        if (this.user == null) {
                            this.user = new ImBasic.User();
                        }
                        input.readMessage(this.user);
                        break;
                    case 16:
                        this.silenceDeadline = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded silence entry into a new instance.
         */
        public static GroupMemberSilenceInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMemberSilenceInfo(), data);
        }

        public static GroupMemberSilenceInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMemberSilenceInfo().mergeFrom(input);
        }
    }

    /**
     * A rename setting with the new group name at field 1.
     */
    public static final class GroupSettingRename extends MessageNano {
        private static volatile GroupSettingRename[] _emptyArray;

        public static GroupSettingRename[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSettingRename[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupName;

        public GroupSettingRename() {
            clear();
        }

        /**
         * Resets the name to "".
         */
        public GroupSettingRename clear() {
            this.groupName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty name writes no bytes of its own; inside GroupSettingRequest the setting is
            // still written as an empty field-2 entry.
            if (!this.groupName.equals("")) {
                output.writeString(1, this.groupName);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.groupName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupName);
            }
            return size;
        }

        @Override
        public GroupSettingRename mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 as a string.
                    case 10:
                        this.groupName = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded rename into a new instance.
         */
        public static GroupSettingRename parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSettingRename(), data);
        }

        public static GroupSettingRename parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSettingRename().mergeFrom(input);
        }
    }

    /**
     * A description setting: the text (field 1) and needSendDescMsg and remindAll flags (fields 2
     * and 3).
     */
    public static final class GroupSettingDesc extends MessageNano {
        private static volatile GroupSettingDesc[] _emptyArray;

        public static GroupSettingDesc[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSettingDesc[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String desc;
        public boolean needSendDescMsg;
        public boolean remindAll;

        public GroupSettingDesc() {
            clear();
        }

        /**
         * Resets the text and both flags.
         */
        public GroupSettingDesc clear() {
            this.desc = "";
            this.needSendDescMsg = false;
            this.remindAll = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes the text when non-empty and each flag only when true.
            if (!this.desc.equals("")) {
                output.writeString(1, this.desc);
            }
            if (this.needSendDescMsg) {
                output.writeBool(2, this.needSendDescMsg);
            }
            if (this.remindAll) {
                output.writeBool(3, this.remindAll);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Counts the same three fields; text "ab" with both flags true comes to 4 + 2 + 2 = 8
            // bytes.
            int size = super.computeSerializedSize();
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.desc);
            }
            if (this.needSendDescMsg) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.needSendDescMsg);
            }
            if (this.remindAll) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.remindAll);
            }
            return size;
        }

        @Override
        public GroupSettingDesc mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is the text; tags 16 and 24 are the flags as varints.
                    case 10:
                        this.desc = input.readString();
                        break;
                    case 16:
                        this.needSendDescMsg = input.readBool();
                        break;
                    case 24:
                        this.remindAll = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded description setting into a new instance.
         */
        public static GroupSettingDesc parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSettingDesc(), data);
        }

        public static GroupSettingDesc parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSettingDesc().mergeFrom(input);
        }
    }

    /**
     * A join-permission setting holding one int at field 1.
     */
    public static final class GroupSettingJoinNeedPermission extends MessageNano {
        private static volatile GroupSettingJoinNeedPermission[] _emptyArray;

        public static GroupSettingJoinNeedPermission[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSettingJoinNeedPermission[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int joinNeedPermission;

        public GroupSettingJoinNeedPermission() {
            clear();
        }

        /**
         * Resets the value to 0.
         */
        public GroupSettingJoinNeedPermission clear() {
            this.joinNeedPermission = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A value of 0 writes no bytes of its own.
            if (this.joinNeedPermission != 0) {
                output.writeInt32(1, this.joinNeedPermission);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.joinNeedPermission != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.joinNeedPermission);
            }
            return size;
        }

        @Override
        public GroupSettingJoinNeedPermission mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint.
                    case 8:
                        this.joinNeedPermission = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded join-permission setting into a new instance.
         */
        public static GroupSettingJoinNeedPermission parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSettingJoinNeedPermission(), data);
        }

        public static GroupSettingJoinNeedPermission parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSettingJoinNeedPermission().mergeFrom(input);
        }
    }

    /**
     * A silence setting: a muteAll flag (field 1) plus per-member silence entries (field 2).
     */
    public static final class GroupSettingMemberSilence extends MessageNano {
        private static volatile GroupSettingMemberSilence[] _emptyArray;

        public static GroupSettingMemberSilence[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSettingMemberSilence[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean muteAll;
        public GroupMemberSilenceInfo[] memberSilenceInfo;

        public GroupSettingMemberSilence() {
            clear();
        }

        /**
         * Resets the flag and sets the entries to the shared empty array.
         */
        public GroupSettingMemberSilence clear() {
            this.muteAll = false;
            this.memberSilenceInfo = GroupMemberSilenceInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes the flag when true, then each non-null entry as its own field-2 message.
            if (this.muteAll) {
                output.writeBool(1, this.muteAll);
            }
            if (this.memberSilenceInfo != null && this.memberSilenceInfo.length > 0) {
                for (GroupMemberSilenceInfo element : this.memberSilenceInfo) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Counts the flag and each entry's tag, length varint and body.
            int size = super.computeSerializedSize();
            if (this.muteAll) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.muteAll);
            }
            if (this.memberSilenceInfo != null && this.memberSilenceInfo.length > 0) {
                for (GroupMemberSilenceInfo element : this.memberSilenceInfo) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GroupSettingMemberSilence mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is the flag; tag 18 below starts a run of silence entries appended in
                    // wire order.
                    case 8:
                        this.muteAll = input.readBool();
                        break;
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.memberSilenceInfo == null ? 0 : this.memberSilenceInfo.length;
                        GroupMemberSilenceInfo[] newArray = new GroupMemberSilenceInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.memberSilenceInfo, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupMemberSilenceInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GroupMemberSilenceInfo();
                        input.readMessage(newArray[i]);
                        this.memberSilenceInfo = newArray;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded silence setting into a new instance.
         */
        public static GroupSettingMemberSilence parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSettingMemberSilence(), data);
        }

        public static GroupSettingMemberSilence parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSettingMemberSilence().mergeFrom(input);
        }
    }

    /**
     * A temporary silence for one user: the user (field 1), an isMute flag (field 2) and
     * slienceSeconds (field 3).
     */
    public static final class GroupSettingMemberTempSilence extends MessageNano {
        private static volatile GroupSettingMemberTempSilence[] _emptyArray;

        public static GroupSettingMemberTempSilence[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSettingMemberTempSilence[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ImBasic.User user;
        public boolean isMute;
        public int slienceSeconds;

        public GroupSettingMemberTempSilence() {
            clear();
        }

        /**
         * Nulls the user and resets the flag and seconds.
         */
        public GroupSettingMemberTempSilence clear() {
            this.user = null;
            this.isMute = false;
            this.slienceSeconds = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes the user when non-null, the flag when true and the seconds when non-zero.
            if (this.user != null) {
                output.writeMessage(1, this.user);
            }
            if (this.isMute) {
                output.writeBool(2, this.isMute);
            }
            if (this.slienceSeconds != 0) {
                output.writeInt32(3, this.slienceSeconds);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Counts the same three fields; 60 seconds alone takes 2 bytes.
            int size = super.computeSerializedSize();
            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.user);
            }
            if (this.isMute) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.isMute);
            }
            if (this.slienceSeconds != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.slienceSeconds);
            }
            return size;
        }

        @Override
        public GroupSettingMemberTempSilence mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1, merged into an existing user; tags 16 and 24 are varints.
                    case 10:
                        if (this.user == null) {
                            this.user = new ImBasic.User();
                        }
                        input.readMessage(this.user);
                        break;
                    case 16:
                        this.isMute = input.readBool();
                        break;
                    case 24:
                        this.slienceSeconds = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded temporary silence into a new instance.
         */
        public static GroupSettingMemberTempSilence parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSettingMemberTempSilence(), data);
        }

        public static GroupSettingMemberTempSilence parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSettingMemberTempSilence().mergeFrom(input);
        }
    }

    /**
     * An invite-permission setting holding one int at field 1.
     */
    public static final class GroupSettingInvitePermission extends MessageNano {
        private static volatile GroupSettingInvitePermission[] _emptyArray;

        public static GroupSettingInvitePermission[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSettingInvitePermission[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int invitePermissionType;

        public GroupSettingInvitePermission() {
            clear();
        }

        /**
         * Resets the value to 0.
         */
        public GroupSettingInvitePermission clear() {
            this.invitePermissionType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A value of 0 writes no bytes of its own.
            if (this.invitePermissionType != 0) {
                output.writeInt32(1, this.invitePermissionType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.invitePermissionType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.invitePermissionType);
            }
            return size;
        }

        @Override
        public GroupSettingInvitePermission mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint.
                    case 8:
                        this.invitePermissionType = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded invite-permission setting into a new instance.
         */
        public static GroupSettingInvitePermission parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSettingInvitePermission(), data);
        }

        public static GroupSettingInvitePermission parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSettingInvitePermission().mergeFrom(input);
        }
    }

    /**
     * An extra-data setting holding one string at field 1.
     */
    public static final class GroupExtraDataUpdate extends MessageNano {
        private static volatile GroupExtraDataUpdate[] _emptyArray;

        public static GroupExtraDataUpdate[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupExtraDataUpdate[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String extra;

        public GroupExtraDataUpdate() {
            clear();
        }

        /**
         * Resets the string to "".
         */
        public GroupExtraDataUpdate clear() {
            this.extra = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty string writes no bytes of its own.
            if (!this.extra.equals("")) {
                output.writeString(1, this.extra);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.extra.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.extra);
            }
            return size;
        }

        @Override
        public GroupExtraDataUpdate mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 as a string.
                    case 10:
                        this.extra = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded extra-data setting into a new instance.
         */
        public static GroupExtraDataUpdate parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupExtraDataUpdate(), data);
        }

        public static GroupExtraDataUpdate parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupExtraDataUpdate().mergeFrom(input);
        }
    }

    /**
     * A batch setting: an int list at field 1 plus name, head url, location, tag and introduction
     * at fields 2 to 6.
     */
    public static final class GroupSettingBatchUpdate extends MessageNano {
        private static volatile GroupSettingBatchUpdate[] _emptyArray;

        public static GroupSettingBatchUpdate[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSettingBatchUpdate[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Ints at field 1, written unpacked and read in either form.
         */
        public int[] fields;
        public String groupName;
        public String groupHeadUrl;
        public Location location;
        public String tag;
        public String introduction;

        public GroupSettingBatchUpdate() {
            clear();
        }

        /**
         * Resets the list to the library's shared empty int array, the strings to "" and the
         * location to null.
         */
        public GroupSettingBatchUpdate clear() {
            this.fields = WireFormatNano.EMPTY_INT_ARRAY;
            this.groupName = "";
            this.groupHeadUrl = "";
            this.location = null;
            this.tag = "";
            this.introduction = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written unpacked: one field-1 tag before each value.
            if (this.fields != null && this.fields.length > 0) {
                for (int i = 0; i < this.fields.length; i++) {
                    output.writeInt32(1, this.fields[i]);
                }
            }
            if (!this.groupName.equals("")) {
                output.writeString(2, this.groupName);
            }
            if (!this.groupHeadUrl.equals("")) {
                output.writeString(3, this.groupHeadUrl);
            }
            if (this.location != null) {
                output.writeMessage(4, this.location);
            }
            if (!this.tag.equals("")) {
                output.writeString(5, this.tag);
            }
            if (!this.introduction.equals("")) {
                output.writeString(6, this.introduction);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // The field-1 tag is one byte, so values {2, 3} cost 2 data bytes and 2 tag bytes, 4
            // in all.
            if (this.fields != null && this.fields.length > 0) {
                int dataSize_ = 0;
                int count_ = 0;
                for (int i = 0; i < this.fields.length; i++) {
                    count_++;
                    dataSize_ += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.fields[i]);
                }
                size += dataSize_ + count_ * CodedOutputByteBufferNano.computeTagSize(1);
            }
            if (!this.groupName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.groupName);
            }
            if (!this.groupHeadUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.groupHeadUrl);
            }
            if (this.location != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.location);
            }
            if (!this.tag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.tag);
            }
            if (!this.introduction.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.introduction);
            }
            return size;
        }

        @Override
        public GroupSettingBatchUpdate mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 unpacked: a run of separately tagged ints appended after
                    // those held.
                    case 8: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.fields == null ? 0 : this.fields.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.fields, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        this.fields = newArray;
                        break;
                    }
                    // Tag 10 here is field 1 in packed form (wire type 2), not a string: values
                    // are counted under the pushed limit, rewound, read again and appended, and
                    // popLimit restores the outer limit.
                    case 10: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.fields == null ? 0 : this.fields.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.fields, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        this.fields = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    // Tags 18 and 26 are the name and head url strings.
                    case 18:
                        this.groupName = input.readString();
                        break;
                    case 26:
                        this.groupHeadUrl = input.readString();
                        break;
                    // Tag 34 is field 4; an existing location is merged into.
                    case 34:
                        if (this.location == null) {
                            this.location = new Location();
                        }
                        input.readMessage(this.location);
                        break;
                    // Tags 42 and 50 are the tag and introduction strings.
                    case 42:
                        this.tag = input.readString();
                        break;
                    case 50:
                        this.introduction = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded batch setting into a new instance.
         */
        public static GroupSettingBatchUpdate parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSettingBatchUpdate(), data);
        }

        public static GroupSettingBatchUpdate parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSettingBatchUpdate().mergeFrom(input);
        }
    }

    /**
     * An admin-transfer setting holding the new admin user at field 1.
     */
    public static final class GroupSettingAdminTransfer extends MessageNano {
        private static volatile GroupSettingAdminTransfer[] _emptyArray;

        public static GroupSettingAdminTransfer[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSettingAdminTransfer[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ImBasic.User newAdmin;

        public GroupSettingAdminTransfer() {
            clear();
        }

        /**
         * Nulls the user.
         */
        public GroupSettingAdminTransfer clear() {
            this.newAdmin = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A non-null user is written even when its own fields are empty.
            if (this.newAdmin != null) {
                output.writeMessage(1, this.newAdmin);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.newAdmin != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.newAdmin);
            }
            return size;
        }

        @Override
        public GroupSettingAdminTransfer mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1; an existing user is merged into.
                    case 10:
                        if (this.newAdmin == null) {
                            this.newAdmin = new ImBasic.User();
                        }
                        input.readMessage(this.newAdmin);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded admin transfer into a new instance.
         */
        public static GroupSettingAdminTransfer parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSettingAdminTransfer(), data);
        }

        public static GroupSettingAdminTransfer parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSettingAdminTransfer().mergeFrom(input);
        }
    }

    /**
     * A setting holding one inviteNeedUserAgree flag at field 1.
     */
    public static final class GroupInviteNeedUserAgree extends MessageNano {
        private static volatile GroupInviteNeedUserAgree[] _emptyArray;

        public static GroupInviteNeedUserAgree[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupInviteNeedUserAgree[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean inviteNeedUserAgree;

        public GroupInviteNeedUserAgree() {
            clear();
        }

        /**
         * Resets the flag to false.
         */
        public GroupInviteNeedUserAgree clear() {
            this.inviteNeedUserAgree = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A false flag writes no bytes of its own; inside GroupSettingRequest a non-null
            // instance still marks field 11 as present.
            if (this.inviteNeedUserAgree) {
                output.writeBool(1, this.inviteNeedUserAgree);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.inviteNeedUserAgree) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.inviteNeedUserAgree);
            }
            return size;
        }

        @Override
        public GroupInviteNeedUserAgree mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint read as a bool.
                    case 8:
                        this.inviteNeedUserAgree = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded flag setting into a new instance.
         */
        public static GroupInviteNeedUserAgree parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupInviteNeedUserAgree(), data);
        }

        public static GroupInviteNeedUserAgree parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupInviteNeedUserAgree().mergeFrom(input);
        }
    }

    /**
     * A setting holding one onlyAdminRemindAll flag at field 1.
     */
    public static final class GroupSettingRemindAllOnlyAdmin extends MessageNano {
        private static volatile GroupSettingRemindAllOnlyAdmin[] _emptyArray;

        public static GroupSettingRemindAllOnlyAdmin[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSettingRemindAllOnlyAdmin[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean onlyAdminRemindAll;

        public GroupSettingRemindAllOnlyAdmin() {
            clear();
        }

        /**
         * Resets the flag to false.
         */
        public GroupSettingRemindAllOnlyAdmin clear() {
            this.onlyAdminRemindAll = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when true, as 2 bytes.
            if (this.onlyAdminRemindAll) {
                output.writeBool(1, this.onlyAdminRemindAll);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.onlyAdminRemindAll) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.onlyAdminRemindAll);
            }
            return size;
        }

        @Override
        public GroupSettingRemindAllOnlyAdmin mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1.
                    case 8:
                        this.onlyAdminRemindAll = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded remind-all setting into a new instance.
         */
        public static GroupSettingRemindAllOnlyAdmin parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSettingRemindAllOnlyAdmin(), data);
        }

        public static GroupSettingRemindAllOnlyAdmin parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSettingRemindAllOnlyAdmin().mergeFrom(input);
        }
    }

    /**
     * A setting holding one onlyAdminUpdateSetting flag at field 1.
     */
    public static final class GroupSettingUpdateOnlyAdmin extends MessageNano {
        private static volatile GroupSettingUpdateOnlyAdmin[] _emptyArray;

        public static GroupSettingUpdateOnlyAdmin[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSettingUpdateOnlyAdmin[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean onlyAdminUpdateSetting;

        public GroupSettingUpdateOnlyAdmin() {
            clear();
        }

        /**
         * Resets the flag to false.
         */
        public GroupSettingUpdateOnlyAdmin clear() {
            this.onlyAdminUpdateSetting = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when true, as 2 bytes.
            if (this.onlyAdminUpdateSetting) {
                output.writeBool(1, this.onlyAdminUpdateSetting);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.onlyAdminUpdateSetting) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.onlyAdminUpdateSetting);
            }
            return size;
        }

        @Override
        public GroupSettingUpdateOnlyAdmin mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1.
                    case 8:
                        this.onlyAdminUpdateSetting = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded update-only-admin setting into a new instance.
         */
        public static GroupSettingUpdateOnlyAdmin parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSettingUpdateOnlyAdmin(), data);
        }

        public static GroupSettingUpdateOnlyAdmin parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSettingUpdateOnlyAdmin().mergeFrom(input);
        }
    }

    /**
     * A setting holding one groupType int at field 1.
     */
    public static final class GroupTypeUpdate extends MessageNano {
        private static volatile GroupTypeUpdate[] _emptyArray;

        public static GroupTypeUpdate[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupTypeUpdate[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int groupType;

        public GroupTypeUpdate() {
            clear();
        }

        /**
         * Resets the type to 0.
         */
        public GroupTypeUpdate clear() {
            this.groupType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A type of 0 writes no bytes of its own.
            if (this.groupType != 0) {
                output.writeInt32(1, this.groupType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.groupType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.groupType);
            }
            return size;
        }

        @Override
        public GroupTypeUpdate mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint.
                    case 8:
                        this.groupType = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded group type setting into a new instance.
         */
        public static GroupTypeUpdate parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupTypeUpdate(), data);
        }

        public static GroupTypeUpdate parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupTypeUpdate().mergeFrom(input);
        }
    }

    /**
     * A setting holding one visible flag at field 1.
     */
    public static final class GroupNoticeVisibilityUpdate extends MessageNano {
        private static volatile GroupNoticeVisibilityUpdate[] _emptyArray;

        public static GroupNoticeVisibilityUpdate[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupNoticeVisibilityUpdate[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean visible;

        public GroupNoticeVisibilityUpdate() {
            clear();
        }

        /**
         * Resets the flag to false.
         */
        public GroupNoticeVisibilityUpdate clear() {
            this.visible = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when true.
            if (this.visible) {
                output.writeBool(1, this.visible);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.visible) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.visible);
            }
            return size;
        }

        @Override
        public GroupNoticeVisibilityUpdate mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1.
                    case 8:
                        this.visible = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded visibility setting into a new instance.
         */
        public static GroupNoticeVisibilityUpdate parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupNoticeVisibilityUpdate(), data);
        }

        public static GroupNoticeVisibilityUpdate parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupNoticeVisibilityUpdate().mergeFrom(input);
        }
    }

    /**
     * A setting holding one historyMessagesVisible flag at field 1.
     */
    public static final class GroupHistoryMessageVisible extends MessageNano {
        private static volatile GroupHistoryMessageVisible[] _emptyArray;

        public static GroupHistoryMessageVisible[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupHistoryMessageVisible[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean historyMessagesVisible;

        public GroupHistoryMessageVisible() {
            clear();
        }

        /**
         * Resets the flag to false.
         */
        public GroupHistoryMessageVisible clear() {
            this.historyMessagesVisible = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when true.
            if (this.historyMessagesVisible) {
                output.writeBool(1, this.historyMessagesVisible);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.historyMessagesVisible) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.historyMessagesVisible);
            }
            return size;
        }

        @Override
        public GroupHistoryMessageVisible mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1.
                    case 8:
                        this.historyMessagesVisible = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded history-visibility setting into a new instance.
         */
        public static GroupHistoryMessageVisible parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupHistoryMessageVisible(), data);
        }

        public static GroupHistoryMessageVisible parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupHistoryMessageVisible().mergeFrom(input);
        }
    }

    /**
     * Changes a group's settings: the group id at field 1 plus fifteen setting messages at fields
     * 2 to 16, each null until set or parsed.
     */
    public static final class GroupSettingRequest extends MessageNano {
        private static volatile GroupSettingRequest[] _emptyArray;

        public static GroupSettingRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSettingRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Written first, at field 1, when non-empty.
         */
        public String groupId;
        /**
         * The setting fields: all null after clear(); the set methods keep at most one non-null,
         * while mergeFrom and direct assignment do not.
         */
        public GroupSettingRename rename;
        public GroupSettingDesc desc;
        public GroupSettingJoinNeedPermission joinNeedPermission;
        public GroupSettingMemberSilence groupMembersSilence;
        public GroupSettingMemberTempSilence groupMemberTempSilence;
        public GroupSettingInvitePermission invitePermission;
        public GroupExtraDataUpdate groupExtraDataUpdate;
        public GroupSettingBatchUpdate batchUpdate;
        public GroupSettingAdminTransfer groupAdminTransfer;
        public GroupInviteNeedUserAgree groupInviteNeedUserAgree;
        public GroupSettingRemindAllOnlyAdmin remindAllOnlyAdmin;
        public GroupSettingUpdateOnlyAdmin settingUpdateOnlyAdmin;
        public GroupTypeUpdate groupTypeUpdate;
        public GroupNoticeVisibilityUpdate groupNoticeVisibilityUpdate;
        public GroupHistoryMessageVisible groupHistoryMessageVisible;

        /**
         * Returns the rename setting, or null when another setting or none is held.
         */
        public GroupSettingRename getRename() {
            return rename;
        }

        /** Sets this setting as the one the request carries; the others are cleared. */
        public GroupSettingRequest setRename(GroupSettingRename value) {
            // Null is refused with NullPointerException, so a setter cannot clear a setting;
            // clear() or direct assignment does that.
            if (value == null) {
                throw new NullPointerException();
            }
            // Nulls the other fourteen settings before storing the value, so switching from desc
            // to rename leaves desc null.
            desc = null;
            joinNeedPermission = null;
            groupMembersSilence = null;
            groupMemberTempSilence = null;
            invitePermission = null;
            groupExtraDataUpdate = null;
            batchUpdate = null;
            groupAdminTransfer = null;
            groupInviteNeedUserAgree = null;
            remindAllOnlyAdmin = null;
            settingUpdateOnlyAdmin = null;
            groupTypeUpdate = null;
            groupNoticeVisibilityUpdate = null;
            groupHistoryMessageVisible = null;
            rename = value;
            return this;
        }

        /**
         * Returns the description setting, or null when another or none is held.
         */
        public GroupSettingDesc getDesc() {
            return desc;
        }

        /** Sets this setting as the one the request carries; the others are cleared. */
        public GroupSettingRequest setDesc(GroupSettingDesc value) {
            if (value == null) {
                throw new NullPointerException();
            }
            rename = null;
            joinNeedPermission = null;
            groupMembersSilence = null;
            groupMemberTempSilence = null;
            invitePermission = null;
            groupExtraDataUpdate = null;
            batchUpdate = null;
            groupAdminTransfer = null;
            groupInviteNeedUserAgree = null;
            remindAllOnlyAdmin = null;
            settingUpdateOnlyAdmin = null;
            groupTypeUpdate = null;
            groupNoticeVisibilityUpdate = null;
            groupHistoryMessageVisible = null;
            desc = value;
            return this;
        }

        /**
         * True while a join-permission setting is held, whether from setJoinNeedPermission or from
         * parsing field 4.
         */
        public boolean hasJoinNeedPermission() {
            return joinNeedPermission != null;
        }

        public GroupSettingJoinNeedPermission getJoinNeedPermission() {
            return joinNeedPermission;
        }

        /** Sets this setting as the one the request carries; the others are cleared. */
        public GroupSettingRequest setJoinNeedPermission(GroupSettingJoinNeedPermission value) {
            if (value == null) {
                throw new NullPointerException();
            }
            rename = null;
            desc = null;
            groupMembersSilence = null;
            groupMemberTempSilence = null;
            invitePermission = null;
            groupExtraDataUpdate = null;
            batchUpdate = null;
            groupAdminTransfer = null;
            groupInviteNeedUserAgree = null;
            remindAllOnlyAdmin = null;
            settingUpdateOnlyAdmin = null;
            groupTypeUpdate = null;
            groupNoticeVisibilityUpdate = null;
            groupHistoryMessageVisible = null;
            joinNeedPermission = value;
            return this;
        }

        /** Sets this setting as the one the request carries; the others are cleared. */
        public GroupSettingRequest setGroupMembersSilence(GroupSettingMemberSilence value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Clears every setting but members silence, including a rename or desc set earlier.
            rename = null;
            desc = null;
            joinNeedPermission = null;
            groupMemberTempSilence = null;
            invitePermission = null;
            groupExtraDataUpdate = null;
            batchUpdate = null;
            groupAdminTransfer = null;
            groupInviteNeedUserAgree = null;
            remindAllOnlyAdmin = null;
            settingUpdateOnlyAdmin = null;
            groupTypeUpdate = null;
            groupNoticeVisibilityUpdate = null;
            groupHistoryMessageVisible = null;
            groupMembersSilence = value;
            return this;
        }

        /** Sets this setting as the one the request carries; the others are cleared. */
        public GroupSettingRequest setGroupMemberTempSilence(GroupSettingMemberTempSilence value) {
            if (value == null) {
                throw new NullPointerException();
            }
            rename = null;
            desc = null;
            joinNeedPermission = null;
            groupMembersSilence = null;
            invitePermission = null;
            groupExtraDataUpdate = null;
            batchUpdate = null;
            groupAdminTransfer = null;
            groupInviteNeedUserAgree = null;
            remindAllOnlyAdmin = null;
            settingUpdateOnlyAdmin = null;
            groupTypeUpdate = null;
            groupNoticeVisibilityUpdate = null;
            groupHistoryMessageVisible = null;
            groupMemberTempSilence = value;
            return this;
        }

        /**
         * Returns the invite-permission setting, or null.
         */
        public GroupSettingInvitePermission getInvitePermission() {
            return invitePermission;
        }

        /** Sets this setting as the one the request carries; the others are cleared. */
        public GroupSettingRequest setInvitePermission(GroupSettingInvitePermission value) {
            if (value == null) {
                throw new NullPointerException();
            }
            rename = null;
            desc = null;
            joinNeedPermission = null;
            groupMembersSilence = null;
            groupMemberTempSilence = null;
            groupExtraDataUpdate = null;
            batchUpdate = null;
            groupAdminTransfer = null;
            groupInviteNeedUserAgree = null;
            remindAllOnlyAdmin = null;
            settingUpdateOnlyAdmin = null;
            groupTypeUpdate = null;
            groupNoticeVisibilityUpdate = null;
            groupHistoryMessageVisible = null;
            invitePermission = value;
            return this;
        }

        /** Sets this setting as the one the request carries; the others are cleared. */
        public GroupSettingRequest setGroupExtraDataUpdate(GroupExtraDataUpdate value) {
            if (value == null) {
                throw new NullPointerException();
            }
            rename = null;
            desc = null;
            joinNeedPermission = null;
            groupMembersSilence = null;
            groupMemberTempSilence = null;
            invitePermission = null;
            batchUpdate = null;
            groupAdminTransfer = null;
            groupInviteNeedUserAgree = null;
            remindAllOnlyAdmin = null;
            settingUpdateOnlyAdmin = null;
            groupTypeUpdate = null;
            groupNoticeVisibilityUpdate = null;
            groupHistoryMessageVisible = null;
            groupExtraDataUpdate = value;
            return this;
        }

        /**
         * True while a batch setting is held.
         */
        public boolean hasBatchUpdate() {
            return batchUpdate != null;
        }

        /**
         * Returns the batch setting, or null.
         */
        public GroupSettingBatchUpdate getBatchUpdate() {
            return batchUpdate;
        }

        /** Sets this setting as the one the request carries; the others are cleared. */
        public GroupSettingRequest setBatchUpdate(GroupSettingBatchUpdate value) {
            if (value == null) {
                throw new NullPointerException();
            }
            rename = null;
            desc = null;
            joinNeedPermission = null;
            groupMembersSilence = null;
            groupMemberTempSilence = null;
            invitePermission = null;
            groupExtraDataUpdate = null;
            groupAdminTransfer = null;
            groupInviteNeedUserAgree = null;
            remindAllOnlyAdmin = null;
            settingUpdateOnlyAdmin = null;
            groupTypeUpdate = null;
            groupNoticeVisibilityUpdate = null;
            groupHistoryMessageVisible = null;
            batchUpdate = value;
            return this;
        }

        /** Sets this setting as the one the request carries; the others are cleared. */
        public GroupSettingRequest setGroupAdminTransfer(GroupSettingAdminTransfer value) {
            if (value == null) {
                throw new NullPointerException();
            }
            rename = null;
            desc = null;
            joinNeedPermission = null;
            groupMembersSilence = null;
            groupMemberTempSilence = null;
            invitePermission = null;
            groupExtraDataUpdate = null;
            batchUpdate = null;
            groupInviteNeedUserAgree = null;
            remindAllOnlyAdmin = null;
            settingUpdateOnlyAdmin = null;
            groupTypeUpdate = null;
            groupNoticeVisibilityUpdate = null;
            groupHistoryMessageVisible = null;
            groupAdminTransfer = value;
            return this;
        }

        /**
         * True while an invite-agree setting is held.
         */
        public boolean hasGroupInviteNeedUserAgree() {
            return groupInviteNeedUserAgree != null;
        }

        public GroupInviteNeedUserAgree getGroupInviteNeedUserAgree() {
            return groupInviteNeedUserAgree;
        }

        /** Sets this setting as the one the request carries; the others are cleared. */
        public GroupSettingRequest setGroupInviteNeedUserAgree(GroupInviteNeedUserAgree value) {
            if (value == null) {
                throw new NullPointerException();
            }
            rename = null;
            desc = null;
            joinNeedPermission = null;
            groupMembersSilence = null;
            groupMemberTempSilence = null;
            invitePermission = null;
            groupExtraDataUpdate = null;
            batchUpdate = null;
            groupAdminTransfer = null;
            remindAllOnlyAdmin = null;
            settingUpdateOnlyAdmin = null;
            groupTypeUpdate = null;
            groupNoticeVisibilityUpdate = null;
            groupHistoryMessageVisible = null;
            groupInviteNeedUserAgree = value;
            return this;
        }

        /** Sets this setting as the one the request carries; the others are cleared. */
        public GroupSettingRequest setRemindAllOnlyAdmin(GroupSettingRemindAllOnlyAdmin value) {
            if (value == null) {
                throw new NullPointerException();
            }
            rename = null;
            desc = null;
            joinNeedPermission = null;
            groupMembersSilence = null;
            groupMemberTempSilence = null;
            invitePermission = null;
            groupExtraDataUpdate = null;
            batchUpdate = null;
            groupAdminTransfer = null;
            groupInviteNeedUserAgree = null;
            settingUpdateOnlyAdmin = null;
            groupTypeUpdate = null;
            groupNoticeVisibilityUpdate = null;
            groupHistoryMessageVisible = null;
            remindAllOnlyAdmin = value;
            return this;
        }

        /** Sets this setting as the one the request carries; the others are cleared. */
        public GroupSettingRequest setSettingUpdateOnlyAdmin(GroupSettingUpdateOnlyAdmin value) {
            if (value == null) {
                throw new NullPointerException();
            }
            rename = null;
            desc = null;
            joinNeedPermission = null;
            groupMembersSilence = null;
            groupMemberTempSilence = null;
            invitePermission = null;
            groupExtraDataUpdate = null;
            batchUpdate = null;
            groupAdminTransfer = null;
            groupInviteNeedUserAgree = null;
            remindAllOnlyAdmin = null;
            groupTypeUpdate = null;
            groupNoticeVisibilityUpdate = null;
            groupHistoryMessageVisible = null;
            settingUpdateOnlyAdmin = value;
            return this;
        }

        /**
         * True while a group-type setting is held.
         */
        public boolean hasGroupTypeUpdate() {
            return groupTypeUpdate != null;
        }

        public GroupTypeUpdate getGroupTypeUpdate() {
            return groupTypeUpdate;
        }

        /** Sets this setting as the one the request carries; the others are cleared. */
        public GroupSettingRequest setGroupTypeUpdate(GroupTypeUpdate value) {
            if (value == null) {
                throw new NullPointerException();
            }
            rename = null;
            desc = null;
            joinNeedPermission = null;
            groupMembersSilence = null;
            groupMemberTempSilence = null;
            invitePermission = null;
            groupExtraDataUpdate = null;
            batchUpdate = null;
            groupAdminTransfer = null;
            groupInviteNeedUserAgree = null;
            remindAllOnlyAdmin = null;
            settingUpdateOnlyAdmin = null;
            groupNoticeVisibilityUpdate = null;
            groupHistoryMessageVisible = null;
            groupTypeUpdate = value;
            return this;
        }

        /**
         * True while a notice-visibility setting is held.
         */
        public boolean hasGroupNoticeVisibilityUpdate() {
            return groupNoticeVisibilityUpdate != null;
        }

        public GroupNoticeVisibilityUpdate getGroupNoticeVisibilityUpdate() {
            return groupNoticeVisibilityUpdate;
        }

        /** Sets this setting as the one the request carries; the others are cleared. */
        public GroupSettingRequest setGroupNoticeVisibilityUpdate(GroupNoticeVisibilityUpdate value) {
            if (value == null) {
                throw new NullPointerException();
            }
            rename = null;
            desc = null;
            joinNeedPermission = null;
            groupMembersSilence = null;
            groupMemberTempSilence = null;
            invitePermission = null;
            groupExtraDataUpdate = null;
            batchUpdate = null;
            groupAdminTransfer = null;
            groupInviteNeedUserAgree = null;
            remindAllOnlyAdmin = null;
            settingUpdateOnlyAdmin = null;
            groupTypeUpdate = null;
            groupHistoryMessageVisible = null;
            groupNoticeVisibilityUpdate = value;
            return this;
        }

        public GroupSettingRequest() {
            clear();
        }

        /**
         * Resets the id and nulls all fifteen settings, so a fresh request writes no bytes.
         */
        public GroupSettingRequest clear() {
            this.groupId = "";
            this.rename = null;
            this.desc = null;
            this.joinNeedPermission = null;
            this.groupMembersSilence = null;
            this.groupMemberTempSilence = null;
            this.invitePermission = null;
            this.groupExtraDataUpdate = null;
            this.batchUpdate = null;
            this.groupAdminTransfer = null;
            this.groupInviteNeedUserAgree = null;
            this.remindAllOnlyAdmin = null;
            this.settingUpdateOnlyAdmin = null;
            this.groupTypeUpdate = null;
            this.groupNoticeVisibilityUpdate = null;
            this.groupHistoryMessageVisible = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the id, then each non-null setting in field order 2 to 16; after a setter only
         * one is non-null, but a parsed request can hold several, and then all are written.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            // A non-null setting is written even when its own fields are all defaults, as a tag
            // and length 0, which keeps it present on the wire.
            if (this.rename != null) {
                output.writeMessage(2, this.rename);
            }
            if (this.desc != null) {
                output.writeMessage(3, this.desc);
            }
            if (this.joinNeedPermission != null) {
                output.writeMessage(4, this.joinNeedPermission);
            }
            if (this.groupMembersSilence != null) {
                output.writeMessage(5, this.groupMembersSilence);
            }
            if (this.groupMemberTempSilence != null) {
                output.writeMessage(6, this.groupMemberTempSilence);
            }
            if (this.invitePermission != null) {
                output.writeMessage(7, this.invitePermission);
            }
            if (this.groupExtraDataUpdate != null) {
                output.writeMessage(8, this.groupExtraDataUpdate);
            }
            if (this.batchUpdate != null) {
                output.writeMessage(9, this.batchUpdate);
            }
            if (this.groupAdminTransfer != null) {
                output.writeMessage(10, this.groupAdminTransfer);
            }
            if (this.groupInviteNeedUserAgree != null) {
                output.writeMessage(11, this.groupInviteNeedUserAgree);
            }
            if (this.remindAllOnlyAdmin != null) {
                output.writeMessage(12, this.remindAllOnlyAdmin);
            }
            if (this.settingUpdateOnlyAdmin != null) {
                output.writeMessage(13, this.settingUpdateOnlyAdmin);
            }
            if (this.groupTypeUpdate != null) {
                output.writeMessage(14, this.groupTypeUpdate);
            }
            if (this.groupNoticeVisibilityUpdate != null) {
                output.writeMessage(15, this.groupNoticeVisibilityUpdate);
            }
            if (this.groupHistoryMessageVisible != null) {
                output.writeMessage(16, this.groupHistoryMessageVisible);
            }
            super.writeTo(output);
        }

        /**
         * Counts the same fields; a rename to "ab" in group "g" gives 3 bytes for the id plus 1 +
         * 1 + 4 = 6 for the nested rename, 9 in all.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.rename != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.rename);
            }
            if (this.desc != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.desc);
            }
            if (this.joinNeedPermission != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.joinNeedPermission);
            }
            if (this.groupMembersSilence != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.groupMembersSilence);
            }
            if (this.groupMemberTempSilence != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.groupMemberTempSilence);
            }
            if (this.invitePermission != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.invitePermission);
            }
            if (this.groupExtraDataUpdate != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, this.groupExtraDataUpdate);
            }
            if (this.batchUpdate != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, this.batchUpdate);
            }
            if (this.groupAdminTransfer != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.groupAdminTransfer);
            }
            if (this.groupInviteNeedUserAgree != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, this.groupInviteNeedUserAgree);
            }
            if (this.remindAllOnlyAdmin != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, this.remindAllOnlyAdmin);
            }
            if (this.settingUpdateOnlyAdmin != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, this.settingUpdateOnlyAdmin);
            }
            if (this.groupTypeUpdate != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14, this.groupTypeUpdate);
            }
            if (this.groupNoticeVisibilityUpdate != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(15, this.groupNoticeVisibilityUpdate);
            }
            if (this.groupHistoryMessageVisible != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(16, this.groupHistoryMessageVisible);
            }
            return size;
        }

        @Override
        public GroupSettingRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 18 to 122, stepping by 8, are fields 2 to 15; each setting read merges
                    // into an existing instance, and nothing clears the others, so bytes carrying
                    // fields 2 and 3 yield both rename and desc.
                    case 10:
                        this.groupId = input.readString();
                        break;
                    case 18:
                        if (this.rename == null) {
                            this.rename = new GroupSettingRename();
                        }
                        input.readMessage(this.rename);
                        break;
                    case 26:
                        if (this.desc == null) {
                            this.desc = new GroupSettingDesc();
                        }
                        input.readMessage(this.desc);
                        break;
                    case 34:
                        if (this.joinNeedPermission == null) {
                            this.joinNeedPermission = new GroupSettingJoinNeedPermission();
                        }
                        input.readMessage(this.joinNeedPermission);
                        break;
                    case 42:
                        if (this.groupMembersSilence == null) {
                            this.groupMembersSilence = new GroupSettingMemberSilence();
                        }
                        input.readMessage(this.groupMembersSilence);
                        break;
                    case 50:
                        if (this.groupMemberTempSilence == null) {
                            this.groupMemberTempSilence = new GroupSettingMemberTempSilence();
                        }
                        input.readMessage(this.groupMemberTempSilence);
                        break;
                    case 58:
                        if (this.invitePermission == null) {
                            this.invitePermission = new GroupSettingInvitePermission();
                        }
                        input.readMessage(this.invitePermission);
                        break;
                    case 66:
                        if (this.groupExtraDataUpdate == null) {
                            this.groupExtraDataUpdate = new GroupExtraDataUpdate();
                        }
                        input.readMessage(this.groupExtraDataUpdate);
                        break;
                    case 74:
                        if (this.batchUpdate == null) {
                            this.batchUpdate = new GroupSettingBatchUpdate();
                        }
                        input.readMessage(this.batchUpdate);
                        break;
                    case 82:
                        if (this.groupAdminTransfer == null) {
                            this.groupAdminTransfer = new GroupSettingAdminTransfer();
                        }
                        input.readMessage(this.groupAdminTransfer);
                        break;
                    case 90:
                        if (this.groupInviteNeedUserAgree == null) {
                            this.groupInviteNeedUserAgree = new GroupInviteNeedUserAgree();
                        }
                        input.readMessage(this.groupInviteNeedUserAgree);
                        break;
                    case 98:
                        if (this.remindAllOnlyAdmin == null) {
                            this.remindAllOnlyAdmin = new GroupSettingRemindAllOnlyAdmin();
                        }
                        input.readMessage(this.remindAllOnlyAdmin);
                        break;
                    case 106:
                        if (this.settingUpdateOnlyAdmin == null) {
                            this.settingUpdateOnlyAdmin = new GroupSettingUpdateOnlyAdmin();
                        }
                        input.readMessage(this.settingUpdateOnlyAdmin);
                        break;
                    case 114:
                        if (this.groupTypeUpdate == null) {
                            this.groupTypeUpdate = new GroupTypeUpdate();
                        }
                        input.readMessage(this.groupTypeUpdate);
                        break;
                    case 122:
                        if (this.groupNoticeVisibilityUpdate == null) {
                            this.groupNoticeVisibilityUpdate = new GroupNoticeVisibilityUpdate();
                        }
                        input.readMessage(this.groupNoticeVisibilityUpdate);
                        break;
                    // Tag 130 is field 16 (16 × 8 + 2), the only setting here with a two-byte tag.
                    case 130:
                        if (this.groupHistoryMessageVisible == null) {
                            this.groupHistoryMessageVisible = new GroupHistoryMessageVisible();
                        }
                        input.readMessage(this.groupHistoryMessageVisible);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded setting request into a new instance.
         */
        public static GroupSettingRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSettingRequest(), data);
        }

        public static GroupSettingRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSettingRequest().mergeFrom(input);
        }
    }

    /**
     * Carries no fields; parsing only skips.
     */
    public static final class GroupSettingResponse extends MessageNano {
        private static volatile GroupSettingResponse[] _emptyArray;

        public static GroupSettingResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSettingResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public GroupSettingResponse() {
            clear();
        }

        public GroupSettingResponse clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Skips every field until the end of input.
         */
        @Override
        public GroupSettingResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupSettingResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSettingResponse(), data);
        }

        public static GroupSettingResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSettingResponse().mergeFrom(input);
        }
    }

    /**
     * Adds or removes managers: the group id (field 1), the manager users (field 2) and an
     * operation int (field 3).
     */
    public static final class ManagerSettingRequest extends MessageNano {
        private static volatile ManagerSettingRequest[] _emptyArray;

        public static ManagerSettingRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ManagerSettingRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public ImBasic.User[] manager;
        public int operation;

        public ManagerSettingRequest() {
            clear();
        }

        /**
         * Resets the id and operation and sets the managers to the shared empty array.
         */
        public ManagerSettingRequest clear() {
            this.groupId = "";
            this.manager = ImBasic.User.emptyArray();
            this.operation = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes the id, each non-null manager as a field-2 entry, then the operation when
            // non-zero.
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            if (this.manager != null && this.manager.length > 0) {
                for (ImBasic.User element : this.manager) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.operation != 0) {
                output.writeInt32(3, this.operation);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo; each manager adds its tag, length varint and body.
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.manager != null && this.manager.length > 0) {
                for (ImBasic.User element : this.manager) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.operation != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.operation);
            }
            return size;
        }

        @Override
        public ManagerSettingRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.groupId = input.readString();
                        break;
                    // Tag 18 is field 2: a run of managers appended after those held.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.manager == null ? 0 : this.manager.length;
                        ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.manager, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ImBasic.User();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ImBasic.User();
                        input.readMessage(newArray[i]);
                        this.manager = newArray;
                        break;
                    }
                    // Tag 24 is the operation as a varint.
                    case 24:
                        this.operation = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded manager request into a new instance.
         */
        public static ManagerSettingRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ManagerSettingRequest(), data);
        }

        public static ManagerSettingRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ManagerSettingRequest().mergeFrom(input);
        }
    }

    /**
     * Carries no fields; parsing only skips.
     */
    public static final class ManagerSettingResponse extends MessageNano {
        private static volatile ManagerSettingResponse[] _emptyArray;

        public static ManagerSettingResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ManagerSettingResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public ManagerSettingResponse() {
            clear();
        }

        public ManagerSettingResponse clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Skips every field until the end of input.
         */
        @Override
        public ManagerSettingResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ManagerSettingResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ManagerSettingResponse(), data);
        }

        public static ManagerSettingResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ManagerSettingResponse().mergeFrom(input);
        }
    }

    /**
     * Asks for several groups by id: repeated strings at field 1.
     */
    public static final class UserGroupGetRequest extends MessageNano {
        private static volatile UserGroupGetRequest[] _emptyArray;

        public static UserGroupGetRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserGroupGetRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String[] groupId;

        public UserGroupGetRequest() {
            clear();
        }

        /**
         * Resets the ids to the library's shared empty string array.
         */
        public UserGroupGetRequest clear() {
            this.groupId = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null id is written as its own field-1 string; null entries are dropped.
            if (this.groupId != null && this.groupId.length > 0) {
                for (int i = 0; i < this.groupId.length; i++) {
                    if (this.groupId[i] != null) {
                        output.writeString(1, this.groupId[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Same sum as in GroupJoinReqInfoRequest, with the tag bytes taken from
            // computeTagSize(1), which is 1: ids "a" and "bc" come to 7 bytes.
            if (this.groupId != null && this.groupId.length > 0) {
                int dataSize_ = 0;
                int count_ = 0;
                for (int i = 0; i < this.groupId.length; i++) {
                    if (this.groupId[i] != null) {
                        count_++;
                        dataSize_ += CodedOutputByteBufferNano.computeStringSizeNoTag(this.groupId[i]);
                    }
                }
                size += dataSize_ + count_ * CodedOutputByteBufferNano.computeTagSize(1);
            }
            return size;
        }

        @Override
        public UserGroupGetRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1: a run of strings appended after those held, with readTag
                    // between them and none after the last.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.groupId == null ? 0 : this.groupId.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.groupId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.groupId = newArray;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded group lookup into a new instance.
         */
        public static UserGroupGetRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserGroupGetRequest(), data);
        }

        public static UserGroupGetRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserGroupGetRequest().mergeFrom(input);
        }
    }

    /**
     * The groups found, as UserGroupInfo entries at field 1.
     */
    public static final class UserGroupGetResponse extends MessageNano {
        private static volatile UserGroupGetResponse[] _emptyArray;

        public static UserGroupGetResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserGroupGetResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserGroupInfo[] userGroupInfo;

        public UserGroupGetResponse() {
            clear();
        }

        /**
         * Sets the entries to the shared empty array.
         */
        public UserGroupGetResponse clear() {
            this.userGroupInfo = UserGroupInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null entry is its own field-1 message.
            if (this.userGroupInfo != null && this.userGroupInfo.length > 0) {
                for (UserGroupInfo element : this.userGroupInfo) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each entry adds its tag, length varint and body, which nests GroupInfo and
            // GroupMember sizes in turn.
            int size = super.computeSerializedSize();
            if (this.userGroupInfo != null && this.userGroupInfo.length > 0) {
                for (UserGroupInfo element : this.userGroupInfo) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public UserGroupGetResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1: a run of entries appended in wire order.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.userGroupInfo == null ? 0 : this.userGroupInfo.length;
                        UserGroupInfo[] newArray = new UserGroupInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.userGroupInfo, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UserGroupInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new UserGroupInfo();
                        input.readMessage(newArray[i]);
                        this.userGroupInfo = newArray;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded group lookup result into a new instance.
         */
        public static UserGroupGetResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserGroupGetResponse(), data);
        }

        public static UserGroupGetResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserGroupGetResponse().mergeFrom(input);
        }
    }

    /**
     * Asks for the user's groups, carrying only a sync cookie at field 1.
     */
    public static final class UserGroupListRequest extends MessageNano {
        private static volatile UserGroupListRequest[] _emptyArray;

        public static UserGroupListRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserGroupListRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ImBasic.SyncCookie syncCookie;

        public UserGroupListRequest() {
            clear();
        }

        /**
         * Nulls the cookie, so a fresh request writes no bytes.
         */
        public UserGroupListRequest clear() {
            this.syncCookie = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The cookie is written as a nested message when non-null.
            if (this.syncCookie != null) {
                output.writeMessage(1, this.syncCookie);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.syncCookie != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.syncCookie);
            }
            return size;
        }

        @Override
        public UserGroupListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1; an existing cookie is merged into.
                    case 10:
                        if (this.syncCookie == null) {
                            this.syncCookie = new ImBasic.SyncCookie();
                        }
                        input.readMessage(this.syncCookie);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded list request into a new instance.
         */
        public static UserGroupListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserGroupListRequest(), data);
        }

        public static UserGroupListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserGroupListRequest().mergeFrom(input);
        }
    }

    /**
     * The user's groups as UserGroupInfo entries (field 1) plus a sync cookie (field 2).
     */
    public static final class UserGroupListResponse extends MessageNano {
        private static volatile UserGroupListResponse[] _emptyArray;

        public static UserGroupListResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserGroupListResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserGroupInfo[] userGroupInfo;
        public ImBasic.SyncCookie syncCookie;

        public UserGroupListResponse() {
            clear();
        }

        /**
         * Sets the entries to the shared empty array and nulls the cookie.
         */
        public UserGroupListResponse clear() {
            this.userGroupInfo = UserGroupInfo.emptyArray();
            this.syncCookie = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes each non-null entry as a field-1 message, then the cookie.
            if (this.userGroupInfo != null && this.userGroupInfo.length > 0) {
                for (UserGroupInfo element : this.userGroupInfo) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.syncCookie != null) {
                output.writeMessage(2, this.syncCookie);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo; each entry adds its tag, length varint and body.
            int size = super.computeSerializedSize();
            if (this.userGroupInfo != null && this.userGroupInfo.length > 0) {
                for (UserGroupInfo element : this.userGroupInfo) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.syncCookie != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.syncCookie);
            }
            return size;
        }

        @Override
        public UserGroupListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1: a run of entries appended after those held, with readTag
                    // between them and none after the last.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.userGroupInfo == null ? 0 : this.userGroupInfo.length;
                        UserGroupInfo[] newArray = new UserGroupInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.userGroupInfo, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UserGroupInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new UserGroupInfo();
                        input.readMessage(newArray[i]);
                        this.userGroupInfo = newArray;
                        break;
                    }
                    // Tag 18 is field 2; an existing cookie is merged into.
                    case 18:
                        if (this.syncCookie == null) {
                            this.syncCookie = new ImBasic.SyncCookie();
                        }
                        input.readMessage(this.syncCookie);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded group list into a new instance.
         */
        public static UserGroupListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserGroupListResponse(), data);
        }

        /**
         * Reads one group list from an open stream until its end or its current limit.
         */
        public static UserGroupListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserGroupListResponse().mergeFrom(input);
        }
    }
}
