// IM cloud protocol messages (channel service): the basic info of a channel (a live chat room) and its change notices.
package com.kuaishou.im.cloud.channel.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;
import com.kuaishou.im.nano.ImBasic;

/** Channel messages of the IM cloud protocol. */
public interface ImChannel {
    public static final class ChannelBasicInfo extends MessageNano {
        private static volatile ChannelBasicInfo[] _emptyArray;

        public static ChannelBasicInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChannelBasicInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String channelId;
        public int memberCount;
        public int onlineCount;
        public byte[] extra;
        public long updateTime;

        public ChannelBasicInfo() {
            clear();
        }

        public ChannelBasicInfo clear() {
            this.channelId = "";
            this.memberCount = 0;
            this.onlineCount = 0;
            this.extra = WireFormatNano.EMPTY_BYTES;
            this.updateTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.channelId.equals("")) {
                output.writeString(1, this.channelId);
            }
            if (this.memberCount != 0) {
                output.writeInt32(2, this.memberCount);
            }
            if (this.onlineCount != 0) {
                output.writeInt32(3, this.onlineCount);
            }
            if (!Arrays.equals(this.extra, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.extra);
            }
            if (this.updateTime != 0L) {
                output.writeInt64(5, this.updateTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.channelId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.channelId);
            }
            if (this.memberCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.memberCount);
            }
            if (this.onlineCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.onlineCount);
            }
            if (!Arrays.equals(this.extra, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.extra);
            }
            if (this.updateTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.updateTime);
            }
            return size;
        }

        @Override
        public ChannelBasicInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.channelId = input.readString();
                        break;
                    case 16:
                        this.memberCount = input.readInt32();
                        break;
                    case 24:
                        this.onlineCount = input.readInt32();
                        break;
                    case 34:
                        this.extra = input.readBytes();
                        break;
                    case 40:
                        this.updateTime = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ChannelBasicInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChannelBasicInfo(), data);
        }

        public static ChannelBasicInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ChannelBasicInfo().mergeFrom(input);
        }
    }

    public static final class UserActionInfo extends MessageNano {
        private static volatile UserActionInfo[] _emptyArray;

        public static UserActionInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserActionInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ImBasic.User user;
        public int actionType;
        public long actionTime;

        public UserActionInfo() {
            clear();
        }

        public UserActionInfo clear() {
            this.user = null;
            this.actionType = 0;
            this.actionTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.user != null) {
                output.writeMessage(1, this.user);
            }
            if (this.actionType != 0) {
                output.writeInt32(2, this.actionType);
            }
            if (this.actionTime != 0L) {
                output.writeInt64(3, this.actionTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.user);
            }
            if (this.actionType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.actionType);
            }
            if (this.actionTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.actionTime);
            }
            return size;
        }

        @Override
        public UserActionInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        if (this.user == null) {
                            this.user = new ImBasic.User();
                        }
                        input.readMessage(this.user);
                        break;
                    case 16:
                        this.actionType = input.readInt32();
                        break;
                    case 24:
                        this.actionTime = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static UserActionInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserActionInfo(), data);
        }

        public static UserActionInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserActionInfo().mergeFrom(input);
        }
    }

    public static final class ChannelBasicInfoNotify extends MessageNano {
        private static volatile ChannelBasicInfoNotify[] _emptyArray;

        public static ChannelBasicInfoNotify[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChannelBasicInfoNotify[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChannelBasicInfo basicInfo;
        public UserActionInfo userActionInfo;

        public ChannelBasicInfoNotify() {
            clear();
        }

        public ChannelBasicInfoNotify clear() {
            this.basicInfo = null;
            this.userActionInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.basicInfo != null) {
                output.writeMessage(1, this.basicInfo);
            }
            if (this.userActionInfo != null) {
                output.writeMessage(2, this.userActionInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.basicInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.basicInfo);
            }
            if (this.userActionInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.userActionInfo);
            }
            return size;
        }

        @Override
        public ChannelBasicInfoNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        if (this.basicInfo == null) {
                            this.basicInfo = new ChannelBasicInfo();
                        }
                        input.readMessage(this.basicInfo);
                        break;
                    case 18:
                        if (this.userActionInfo == null) {
                            this.userActionInfo = new UserActionInfo();
                        }
                        input.readMessage(this.userActionInfo);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ChannelBasicInfoNotify parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChannelBasicInfoNotify(), data);
        }

        public static ChannelBasicInfoNotify parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ChannelBasicInfoNotify().mergeFrom(input);
        }
    }

    public static final class ChannelBasicInfoGetRequest extends MessageNano {
        private static volatile ChannelBasicInfoGetRequest[] _emptyArray;

        public static ChannelBasicInfoGetRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChannelBasicInfoGetRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String[] channelId;

        public ChannelBasicInfoGetRequest() {
            clear();
        }

        public ChannelBasicInfoGetRequest clear() {
            this.channelId = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.channelId != null && this.channelId.length > 0) {
                for (int i = 0; i < this.channelId.length; i++) {
                    if (this.channelId[i] != null) {
                        output.writeString(1, this.channelId[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.channelId != null && this.channelId.length > 0) {
                int dataSize_ = 0;
                int count_ = 0;
                for (int i = 0; i < this.channelId.length; i++) {
                    if (this.channelId[i] != null) {
                        count_++;
                        dataSize_ += CodedOutputByteBufferNano.computeStringSizeNoTag(this.channelId[i]);
                    }
                }
                size += dataSize_ + count_ * CodedOutputByteBufferNano.computeTagSize(1);
            }
            return size;
        }

        @Override
        public ChannelBasicInfoGetRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.channelId == null ? 0 : this.channelId.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.channelId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.channelId = newArray;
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

        public static ChannelBasicInfoGetRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChannelBasicInfoGetRequest(), data);
        }

        public static ChannelBasicInfoGetRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ChannelBasicInfoGetRequest().mergeFrom(input);
        }
    }

    public static final class ChannelBasicInfoGetResponse extends MessageNano {
        private static volatile ChannelBasicInfoGetResponse[] _emptyArray;

        public static ChannelBasicInfoGetResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChannelBasicInfoGetResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChannelBasicInfo[] basicInfo;

        public ChannelBasicInfoGetResponse() {
            clear();
        }

        public ChannelBasicInfoGetResponse clear() {
            this.basicInfo = ChannelBasicInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.basicInfo != null && this.basicInfo.length > 0) {
                for (ChannelBasicInfo element : this.basicInfo) {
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
            if (this.basicInfo != null && this.basicInfo.length > 0) {
                for (ChannelBasicInfo element : this.basicInfo) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ChannelBasicInfoGetResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.basicInfo == null ? 0 : this.basicInfo.length;
                        ChannelBasicInfo[] newArray = new ChannelBasicInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.basicInfo, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ChannelBasicInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ChannelBasicInfo();
                        input.readMessage(newArray[i]);
                        this.basicInfo = newArray;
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

        public static ChannelBasicInfoGetResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChannelBasicInfoGetResponse(), data);
        }

        public static ChannelBasicInfoGetResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ChannelBasicInfoGetResponse().mergeFrom(input);
        }
    }
}
