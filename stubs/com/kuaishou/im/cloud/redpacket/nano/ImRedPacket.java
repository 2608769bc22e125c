// IM cloud protocol messages (red packet service): the requests the red packet client sends and the
// replies it reads. Only the fields the client sets are written; replies are read whole, and
// fields this side does not know are skipped.
package com.kuaishou.im.cloud.redpacket.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.im.nano.ImMessage;

import java.io.IOException;
import java.util.Arrays;

/** Red packet messages of the IM cloud protocol. */
public interface ImRedPacket {

    /** A red packet sent to one user. */
    public static final class C2CRedPacket extends MessageNano {
        private static volatile C2CRedPacket[] _emptyArray;

        public static C2CRedPacket[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new C2CRedPacket[0];
                    }
                }
            }
            return _emptyArray;
        }

        public C2CRedPacket() {
            clear();
        }

        public C2CRedPacket clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public C2CRedPacket mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static C2CRedPacket parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new C2CRedPacket(), data);
        }

        public static C2CRedPacket parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new C2CRedPacket().mergeFrom(input);
        }
    }

    /** A group red packet split at random. */
    public static final class GroupRandomRedPacket extends MessageNano {
        private static volatile GroupRandomRedPacket[] _emptyArray;

        public static GroupRandomRedPacket[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupRandomRedPacket[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupRandomRedPacket() {
            clear();
        }

        public GroupRandomRedPacket clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public GroupRandomRedPacket mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static GroupRandomRedPacket parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupRandomRedPacket(), data);
        }

        public static GroupRandomRedPacket parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupRandomRedPacket().mergeFrom(input);
        }
    }

    /** A group red packet split in equal shares. */
    public static final class GroupIdenticalRedPacket extends MessageNano {
        private static volatile GroupIdenticalRedPacket[] _emptyArray;

        public static GroupIdenticalRedPacket[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupIdenticalRedPacket[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GroupIdenticalRedPacket() {
            clear();
        }

        public GroupIdenticalRedPacket clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public GroupIdenticalRedPacket mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static GroupIdenticalRedPacket parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupIdenticalRedPacket(), data);
        }

        public static GroupIdenticalRedPacket parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupIdenticalRedPacket().mergeFrom(input);
        }
    }

    /** Request of RedPacket.Create: the chat it goes to, its extras and its one kind of red packet. */
    public static final class RedPacketCreateRequest extends MessageNano {
        private static volatile RedPacketCreateRequest[] _emptyArray;

        public static RedPacketCreateRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RedPacketCreateRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        /** Which kind field is set: 0 none, else the field number of the kind. */
        private int redPacketCase = 0;
        private Object redPacket;

        public ImMessage.ChatTarget chatTarget;
        public byte[] extra;
        public byte[] coverText;

        public RedPacketCreateRequest() {
            clear();
        }

        public RedPacketCreateRequest clear() {
            this.chatTarget = null;
            this.extra = WireFormatNano.EMPTY_BYTES;
            this.coverText = WireFormatNano.EMPTY_BYTES;
            this.redPacketCase = 0;
            this.redPacket = null;
            cachedSize = -1;
            return this;
        }

        /** Sets the kind; a later kind replaces an earlier one. */
        public RedPacketCreateRequest setC2CRedPacket(C2CRedPacket value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.redPacketCase = 4;
            this.redPacket = value;
            return this;
        }

        public RedPacketCreateRequest setGroupRandomRedPacket(GroupRandomRedPacket value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.redPacketCase = 5;
            this.redPacket = value;
            return this;
        }

        public RedPacketCreateRequest setGroupIdenticalRedPacket(GroupIdenticalRedPacket value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.redPacketCase = 6;
            this.redPacket = value;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.chatTarget != null) {
                output.writeMessage(1, this.chatTarget);
            }
            if (!Arrays.equals(this.extra, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.extra);
            }
            if (!Arrays.equals(this.coverText, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.coverText);
            }
            if (this.redPacketCase != 0) {
                output.writeMessage(this.redPacketCase, (MessageNano) this.redPacket);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.chatTarget != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.chatTarget);
            }
            if (!Arrays.equals(this.extra, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.extra);
            }
            if (!Arrays.equals(this.coverText, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.coverText);
            }
            if (this.redPacketCase != 0) {
                size += CodedOutputByteBufferNano.computeMessageSize(this.redPacketCase, (MessageNano) this.redPacket);
            }
            return size;
        }

        @Override
        public RedPacketCreateRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        if (this.chatTarget == null) {
                            this.chatTarget = new ImMessage.ChatTarget();
                        }
                        input.readMessage(this.chatTarget);
                        break;
                    case 18:
                        this.extra = input.readBytes();
                        break;
                    case 26:
                        this.coverText = input.readBytes();
                        break;
                    case 34: {
                        // Each occurrence of this kind on the wire is parsed into a new message
                        // that replaces any earlier one, and a later kind from field 5 or 6
                        // replaces it too; in this stub a repeated field 4 therefore does not
                        // merge into the message already held, unlike standard protobuf parsing,
                        // which merges repeated instances of the same embedded message field.
                        C2CRedPacket kind = new C2CRedPacket();
                        input.readMessage(kind);
                        setC2CRedPacket(kind);
                        break;
                    }
                    case 42: {
                        GroupRandomRedPacket kind = new GroupRandomRedPacket();
                        input.readMessage(kind);
                        setGroupRandomRedPacket(kind);
                        break;
                    }
                    case 50: {
                        GroupIdenticalRedPacket kind = new GroupIdenticalRedPacket();
                        input.readMessage(kind);
                        setGroupIdenticalRedPacket(kind);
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

        public static RedPacketCreateRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RedPacketCreateRequest(), data);
        }

        public static RedPacketCreateRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RedPacketCreateRequest().mergeFrom(input);
        }
    }

    /** Reply to RedPacket.Create. */
    public static final class RedPacketCreateResponse extends MessageNano {
        private static volatile RedPacketCreateResponse[] _emptyArray;

        public static RedPacketCreateResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RedPacketCreateResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RedPacketCreateResponse() {
            clear();
        }

        public RedPacketCreateResponse clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public RedPacketCreateResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static RedPacketCreateResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RedPacketCreateResponse(), data);
        }

        public static RedPacketCreateResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RedPacketCreateResponse().mergeFrom(input);
        }
    }

    /** Request of RedPacket.GetBalance. */
    public static final class RedPacketGetBalanceRequest extends MessageNano {
        private static volatile RedPacketGetBalanceRequest[] _emptyArray;

        public static RedPacketGetBalanceRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RedPacketGetBalanceRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RedPacketGetBalanceRequest() {
            clear();
        }

        public RedPacketGetBalanceRequest clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public RedPacketGetBalanceRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static RedPacketGetBalanceRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RedPacketGetBalanceRequest(), data);
        }

        public static RedPacketGetBalanceRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RedPacketGetBalanceRequest().mergeFrom(input);
        }
    }

    /** Reply to RedPacket.GetBalance. */
    public static final class RedPacketGetBalanceResponse extends MessageNano {
        private static volatile RedPacketGetBalanceResponse[] _emptyArray;

        public static RedPacketGetBalanceResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RedPacketGetBalanceResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RedPacketGetBalanceResponse() {
            clear();
        }

        public RedPacketGetBalanceResponse clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public RedPacketGetBalanceResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static RedPacketGetBalanceResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RedPacketGetBalanceResponse(), data);
        }

        public static RedPacketGetBalanceResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RedPacketGetBalanceResponse().mergeFrom(input);
        }
    }

    /** Request of RedPacket.GetInfo. */
    public static final class RedPacketGetInfoRequest extends MessageNano {
        private static volatile RedPacketGetInfoRequest[] _emptyArray;

        public static RedPacketGetInfoRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RedPacketGetInfoRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String redPacketId;

        public RedPacketGetInfoRequest() {
            clear();
        }

        public RedPacketGetInfoRequest clear() {
            this.redPacketId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.redPacketId.equals("")) {
                output.writeString(1, this.redPacketId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.redPacketId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.redPacketId);
            }
            return size;
        }

        @Override
        public RedPacketGetInfoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.redPacketId = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static RedPacketGetInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RedPacketGetInfoRequest(), data);
        }

        public static RedPacketGetInfoRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RedPacketGetInfoRequest().mergeFrom(input);
        }
    }

    /** Reply to RedPacket.GetInfo. */
    public static final class RedPacketGetInfoResponse extends MessageNano {
        private static volatile RedPacketGetInfoResponse[] _emptyArray;

        public static RedPacketGetInfoResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RedPacketGetInfoResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RedPacketGetInfoResponse() {
            clear();
        }

        public RedPacketGetInfoResponse clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public RedPacketGetInfoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static RedPacketGetInfoResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RedPacketGetInfoResponse(), data);
        }

        public static RedPacketGetInfoResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RedPacketGetInfoResponse().mergeFrom(input);
        }
    }

    /** Request of RedPacket.MyHistory: one page of the user's red packets in a time range. */
    public static final class RedPacketMyHistoryRequest extends MessageNano {
        private static volatile RedPacketMyHistoryRequest[] _emptyArray;

        public static RedPacketMyHistoryRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RedPacketMyHistoryRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String cursor;
        public long startTimestamp;
        public long endTimestamp;
        public int requestType;

        public RedPacketMyHistoryRequest() {
            clear();
        }

        public RedPacketMyHistoryRequest clear() {
            this.cursor = "";
            this.startTimestamp = 0L;
            this.endTimestamp = 0L;
            this.requestType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.cursor.equals("")) {
                output.writeString(1, this.cursor);
            }
            if (this.startTimestamp != 0L) {
                output.writeInt64(2, this.startTimestamp);
            }
            if (this.endTimestamp != 0L) {
                output.writeInt64(3, this.endTimestamp);
            }
            if (this.requestType != 0) {
                output.writeInt32(4, this.requestType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.cursor.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.cursor);
            }
            if (this.startTimestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.startTimestamp);
            }
            if (this.endTimestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.endTimestamp);
            }
            if (this.requestType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.requestType);
            }
            return size;
        }

        @Override
        public RedPacketMyHistoryRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.cursor = input.readString();
                        break;
                    case 16:
                        this.startTimestamp = input.readInt64();
                        break;
                    case 24:
                        this.endTimestamp = input.readInt64();
                        break;
                    case 32:
                        this.requestType = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static RedPacketMyHistoryRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RedPacketMyHistoryRequest(), data);
        }

        public static RedPacketMyHistoryRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RedPacketMyHistoryRequest().mergeFrom(input);
        }
    }

    /** Reply to RedPacket.MyHistory. */
    public static final class RedPacketMyHistoryResponse extends MessageNano {
        private static volatile RedPacketMyHistoryResponse[] _emptyArray;

        public static RedPacketMyHistoryResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RedPacketMyHistoryResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RedPacketMyHistoryResponse() {
            clear();
        }

        public RedPacketMyHistoryResponse clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public RedPacketMyHistoryResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static RedPacketMyHistoryResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RedPacketMyHistoryResponse(), data);
        }

        public static RedPacketMyHistoryResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RedPacketMyHistoryResponse().mergeFrom(input);
        }
    }

    /** Request of RedPacket.GetStatus. */
    public static final class RedPacketGetStatusRequest extends MessageNano {
        private static volatile RedPacketGetStatusRequest[] _emptyArray;

        public static RedPacketGetStatusRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RedPacketGetStatusRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String redPacketId;

        public RedPacketGetStatusRequest() {
            clear();
        }

        public RedPacketGetStatusRequest clear() {
            this.redPacketId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.redPacketId.equals("")) {
                output.writeString(1, this.redPacketId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.redPacketId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.redPacketId);
            }
            return size;
        }

        @Override
        public RedPacketGetStatusRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.redPacketId = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static RedPacketGetStatusRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RedPacketGetStatusRequest(), data);
        }

        public static RedPacketGetStatusRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RedPacketGetStatusRequest().mergeFrom(input);
        }
    }

    /** Reply to RedPacket.GetStatus. */
    public static final class RedPacketGetStatusResponse extends MessageNano {
        private static volatile RedPacketGetStatusResponse[] _emptyArray;

        public static RedPacketGetStatusResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RedPacketGetStatusResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RedPacketGetStatusResponse() {
            clear();
        }

        public RedPacketGetStatusResponse clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public RedPacketGetStatusResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static RedPacketGetStatusResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RedPacketGetStatusResponse(), data);
        }

        public static RedPacketGetStatusResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RedPacketGetStatusResponse().mergeFrom(input);
        }
    }

    /** Request of RedPacket.Open. */
    public static final class RedPacketOpenRequest extends MessageNano {
        private static volatile RedPacketOpenRequest[] _emptyArray;

        public static RedPacketOpenRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RedPacketOpenRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String redPacketId;

        public RedPacketOpenRequest() {
            clear();
        }

        public RedPacketOpenRequest clear() {
            this.redPacketId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.redPacketId.equals("")) {
                output.writeString(1, this.redPacketId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.redPacketId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.redPacketId);
            }
            return size;
        }

        @Override
        public RedPacketOpenRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.redPacketId = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static RedPacketOpenRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RedPacketOpenRequest(), data);
        }

        public static RedPacketOpenRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RedPacketOpenRequest().mergeFrom(input);
        }
    }

    /** Reply to RedPacket.Open. */
    public static final class RedPacketOpenResponse extends MessageNano {
        private static volatile RedPacketOpenResponse[] _emptyArray;

        public static RedPacketOpenResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RedPacketOpenResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RedPacketOpenResponse() {
            clear();
        }

        public RedPacketOpenResponse clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public RedPacketOpenResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static RedPacketOpenResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RedPacketOpenResponse(), data);
        }

        public static RedPacketOpenResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RedPacketOpenResponse().mergeFrom(input);
        }
    }

    /** Request of RedPacket.UnbindAccount. */
    public static final class RedPacketUnbindAccountRequest extends MessageNano {
        private static volatile RedPacketUnbindAccountRequest[] _emptyArray;

        public static RedPacketUnbindAccountRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RedPacketUnbindAccountRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int payPlatform;

        public RedPacketUnbindAccountRequest() {
            clear();
        }

        public RedPacketUnbindAccountRequest clear() {
            this.payPlatform = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.payPlatform != 0) {
                output.writeInt32(1, this.payPlatform);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.payPlatform != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.payPlatform);
            }
            return size;
        }

        @Override
        public RedPacketUnbindAccountRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.payPlatform = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static RedPacketUnbindAccountRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RedPacketUnbindAccountRequest(), data);
        }

        public static RedPacketUnbindAccountRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RedPacketUnbindAccountRequest().mergeFrom(input);
        }
    }

    /** Reply to RedPacket.UnbindAccount. */
    public static final class RedPacketUnbindAccountResponse extends MessageNano {
        private static volatile RedPacketUnbindAccountResponse[] _emptyArray;

        public static RedPacketUnbindAccountResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RedPacketUnbindAccountResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RedPacketUnbindAccountResponse() {
            clear();
        }

        public RedPacketUnbindAccountResponse clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public RedPacketUnbindAccountResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

        public static RedPacketUnbindAccountResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RedPacketUnbindAccountResponse(), data);
        }

        public static RedPacketUnbindAccountResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RedPacketUnbindAccountResponse().mergeFrom(input);
        }
    }
}
