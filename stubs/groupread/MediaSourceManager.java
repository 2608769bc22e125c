// IM cloud protocol messages (group read receipts): how far the members of a group have read.
package groupread;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;
import com.kuaishou.im.nano.ImBasic;

/** Group read-receipt messages of the IM cloud protocol. */
public interface MediaSourceManager {
    public static final class GroupMessageReadInfo extends MessageNano {
        private static volatile GroupMessageReadInfo[] _emptyArray;

        public static GroupMessageReadInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMessageReadInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public boolean allRead;
        public int readCount;
        public int strategyStatus;
        public long latestMessageSeq;
        public long updateTimestampMs;

        public GroupMessageReadInfo() {
            clear();
        }

        public GroupMessageReadInfo clear() {
            this.groupId = "";
            this.allRead = false;
            this.readCount = 0;
            this.strategyStatus = 0;
            this.latestMessageSeq = 0L;
            this.updateTimestampMs = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            if (this.allRead) {
                output.writeBool(2, this.allRead);
            }
            if (this.readCount != 0) {
                output.writeInt32(3, this.readCount);
            }
            if (this.strategyStatus != 0) {
                output.writeInt32(4, this.strategyStatus);
            }
            if (this.latestMessageSeq != 0L) {
                output.writeInt64(5, this.latestMessageSeq);
            }
            if (this.updateTimestampMs != 0L) {
                output.writeInt64(6, this.updateTimestampMs);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.allRead) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.allRead);
            }
            if (this.readCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.readCount);
            }
            if (this.strategyStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.strategyStatus);
            }
            if (this.latestMessageSeq != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.latestMessageSeq);
            }
            if (this.updateTimestampMs != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.updateTimestampMs);
            }
            return size;
        }

        @Override
        public GroupMessageReadInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.groupId = input.readString();
                        break;
                    case 16:
                        this.allRead = input.readBool();
                        break;
                    case 24:
                        this.readCount = input.readInt32();
                        break;
                    case 32:
                        this.strategyStatus = input.readInt32();
                        break;
                    case 40:
                        this.latestMessageSeq = input.readInt64();
                        break;
                    case 48:
                        this.updateTimestampMs = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupMessageReadInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMessageReadInfo(), data);
        }

        public static GroupMessageReadInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMessageReadInfo().mergeFrom(input);
        }
    }

    public static final class GroupMessageReadInfoGetRequest extends MessageNano {
        private static volatile GroupMessageReadInfoGetRequest[] _emptyArray;

        public static GroupMessageReadInfoGetRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMessageReadInfoGetRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String[] groupId;

        public GroupMessageReadInfoGetRequest() {
            clear();
        }

        public GroupMessageReadInfoGetRequest clear() {
            this.groupId = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
        public GroupMessageReadInfoGetRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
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

        public static GroupMessageReadInfoGetRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMessageReadInfoGetRequest(), data);
        }

        public static GroupMessageReadInfoGetRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMessageReadInfoGetRequest().mergeFrom(input);
        }
    }

    public static final class GroupMessageReadInfoGetResponse extends MessageNano {
        private static volatile GroupMessageReadInfoGetResponse[] _emptyArray;

        public static GroupMessageReadInfoGetResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMessageReadInfoGetResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupMessageReadInfo[] readInfos;

        public GroupMessageReadInfoGetResponse() {
            clear();
        }

        public GroupMessageReadInfoGetResponse clear() {
            this.readInfos = GroupMessageReadInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.readInfos != null && this.readInfos.length > 0) {
                for (GroupMessageReadInfo element : this.readInfos) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.readInfos != null && this.readInfos.length > 0) {
                for (GroupMessageReadInfo element : this.readInfos) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GroupMessageReadInfoGetResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.readInfos == null ? 0 : this.readInfos.length;
                        GroupMessageReadInfo[] newArray = new GroupMessageReadInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.readInfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupMessageReadInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GroupMessageReadInfo();
                        input.readMessage(newArray[i]);
                        this.readInfos = newArray;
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

        public static GroupMessageReadInfoGetResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMessageReadInfoGetResponse(), data);
        }

        public static GroupMessageReadInfoGetResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMessageReadInfoGetResponse().mergeFrom(input);
        }
    }

    public static final class GroupMessageReadInfoPush extends MessageNano {
        private static volatile GroupMessageReadInfoPush[] _emptyArray;

        public static GroupMessageReadInfoPush[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMessageReadInfoPush[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupMessageReadInfo readInfo;

        public GroupMessageReadInfoPush() {
            clear();
        }

        public GroupMessageReadInfoPush clear() {
            this.readInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.readInfo != null) {
                output.writeMessage(1, this.readInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.readInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.readInfo);
            }
            return size;
        }

        @Override
        public GroupMessageReadInfoPush mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        if (this.readInfo == null) {
                            this.readInfo = new GroupMessageReadInfo();
                        }
                        input.readMessage(this.readInfo);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupMessageReadInfoPush parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMessageReadInfoPush(), data);
        }

        public static GroupMessageReadInfoPush parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMessageReadInfoPush().mergeFrom(input);
        }
    }

    public static final class GroupMessageReadMemberListRequest extends MessageNano {
        private static volatile GroupMessageReadMemberListRequest[] _emptyArray;

        public static GroupMessageReadMemberListRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMessageReadMemberListRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String groupId;
        public long seq;
        public String offset;
        public int count;

        public GroupMessageReadMemberListRequest() {
            clear();
        }

        public GroupMessageReadMemberListRequest clear() {
            this.groupId = "";
            this.seq = 0L;
            this.offset = "";
            this.count = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            if (this.seq != 0L) {
                output.writeInt64(2, this.seq);
            }
            if (!this.offset.equals("")) {
                output.writeString(3, this.offset);
            }
            if (this.count != 0) {
                output.writeInt32(4, this.count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (this.seq != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.seq);
            }
            if (!this.offset.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.offset);
            }
            if (this.count != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.count);
            }
            return size;
        }

        @Override
        public GroupMessageReadMemberListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.groupId = input.readString();
                        break;
                    case 16:
                        this.seq = input.readInt64();
                        break;
                    case 26:
                        this.offset = input.readString();
                        break;
                    case 32:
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

        public static GroupMessageReadMemberListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMessageReadMemberListRequest(), data);
        }

        public static GroupMessageReadMemberListRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMessageReadMemberListRequest().mergeFrom(input);
        }
    }

    public static final class GroupMessageReadMemberListResponse extends MessageNano {
        private static volatile GroupMessageReadMemberListResponse[] _emptyArray;

        public static GroupMessageReadMemberListResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupMessageReadMemberListResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ImBasic.User[] readMember;
        public ImBasic.User[] unreadMember;
        /** Not on the wire: the read state of the message, for callers that hand it on. */
        public GroupMessageReadInfo readInfo;
        /** Not on the wire: the readers under the name some callers use; readMember carries them. */
        public ImBasic.User[] readMembers = ImBasic.User.emptyArray();
        public String offset;
        public boolean hasMore;

        public GroupMessageReadMemberListResponse() {
            clear();
        }

        public GroupMessageReadMemberListResponse clear() {
            this.readMember = ImBasic.User.emptyArray();
            this.unreadMember = ImBasic.User.emptyArray();
            this.offset = "";
            this.hasMore = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.readMember != null && this.readMember.length > 0) {
                for (ImBasic.User element : this.readMember) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.unreadMember != null && this.unreadMember.length > 0) {
                for (ImBasic.User element : this.unreadMember) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (!this.offset.equals("")) {
                output.writeString(3, this.offset);
            }
            if (this.hasMore) {
                output.writeBool(4, this.hasMore);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.readMember != null && this.readMember.length > 0) {
                for (ImBasic.User element : this.readMember) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.unreadMember != null && this.unreadMember.length > 0) {
                for (ImBasic.User element : this.unreadMember) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (!this.offset.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.offset);
            }
            if (this.hasMore) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.hasMore);
            }
            return size;
        }

        @Override
        public GroupMessageReadMemberListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.readMember == null ? 0 : this.readMember.length;
                        ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.readMember, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ImBasic.User();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ImBasic.User();
                        input.readMessage(newArray[i]);
                        this.readMember = newArray;
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.unreadMember == null ? 0 : this.unreadMember.length;
                        ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.unreadMember, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ImBasic.User();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ImBasic.User();
                        input.readMessage(newArray[i]);
                        this.unreadMember = newArray;
                        break;
                    }
                    case 26:
                        this.offset = input.readString();
                        break;
                    case 32:
                        this.hasMore = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GroupMessageReadMemberListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupMessageReadMemberListResponse(), data);
        }

        public static GroupMessageReadMemberListResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupMessageReadMemberListResponse().mergeFrom(input);
        }
    }
}
