package com.kuaishou.im.cloud.voice.call.nano;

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
 * Each nested class maps one protobuf message to public fields. writeTo, computeSerializedSize and
 * mergeFrom must agree on field numbers and wire types, or data written by one side is skipped by
 * the other.
 */
public interface ImVoiceCall {
    
    // 通话事件实体
    public static final class VoiceCallEventPush extends MessageNano {

        /**
         * Field numbers on the wire are roomId 1, operator 2, voiceCallDetail 3, eventType 4,
         * pushCreateTime 5 and bizData 6. This field is volatile so the double-checked lazy init
         * publishes a fully built array.
         */
        public static volatile VoiceCallEventPush[] _emptyArray;
        public VoiceCallRoomBizData[] bizData;
        public int eventType;
        public long pushCreateTime;
        public String roomId;
        public VoiceCallDetail voiceCallDetail;

        public ImBasic.User operator;
        /**
         * This returns one zero-length array shared by all callers, created on first use under the
         * library-wide lock. clear() uses it as the default for bizData.
         */
        public static VoiceCallEventPush[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceCallEventPush[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VoiceCallEventPush() {
            clear();
        }

        public VoiceCallEventPush clear() {
            // When PatchProxy returns anything other than the PatchProxyResult.class sentinel,
            // that value becomes the result and the body below is skipped. The id strings passed
            // differ for each method of this class.
            Object o = PatchProxy.apply(null, this, VoiceCallEventPush.class, "1");
            if (o != PatchProxyResult.class) {
                return (VoiceCallEventPush) o;
            }
            // roomId must be "" rather than null, because writeTo and computeSerializedSize call
            // equals on it.
            roomId = "";
            operator = null;
            voiceCallDetail = null;
            eventType = 0;
            pushCreateTime = 0L;
            bizData = VoiceCallRoomBizData.emptyArray();
            // -1 marks the cached size as stale, so the next getSerializedSize recomputes it.
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, VoiceCallEventPush.class, "2")) {
                return;
            }
            // Default values are not written. An empty roomId, a zero eventType or a zero
            // pushCreateTime reads back the same as an absent field.
            if (!roomId.equals("")) {
                output.writeString(1, roomId);
            }
            if (this.operator != null) {
                output.writeMessage(2, this.operator);
            }
            if (voiceCallDetail != null) {
                output.writeMessage(3, voiceCallDetail);
            }
            if (eventType != 0) {
                output.writeInt32(4, eventType);
            }
            if (pushCreateTime != 0L) {
                output.writeInt64(5, pushCreateTime);
            }
            // Null entries are skipped here and in computeSerializedSize alike. The two must skip
            // the same elements, or the size used for an enclosing length prefix will not match
            // the bytes written.
            if (bizData != null && bizData.length > 0) {
                for (int i = 0; i < bizData.length; i++) {
                    VoiceCallRoomBizData element = bizData[i];
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            super.writeTo(output);
        }

        public int computeSerializedSize() {
            Object o = PatchProxy.apply(null, this, VoiceCallEventPush.class, "3");
            if (o != PatchProxyResult.class) {
                return ((Number) o).intValue();
            }
            // This must mirror writeTo field for field, with the same default checks, since the
            // result sizes the bytes writeTo produces.
            int size = super.computeSerializedSize();
            if (!roomId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, roomId);
            }
            if (this.operator != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.operator);
            }
            if (voiceCallDetail != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, voiceCallDetail);
            }
            if (eventType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, eventType);
            }
            if (pushCreateTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, pushCreateTime);
            }
            if (bizData != null && bizData.length > 0) {
                for (int i = 0; i < bizData.length; i++) {
                    VoiceCallRoomBizData element = bizData[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
            return size;
        }

        public VoiceCallEventPush mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object o = PatchProxy.applyOneRefs(input, this, VoiceCallEventPush.class, "4");
            if (o != PatchProxyResult.class) {
                return (VoiceCallEventPush) o;
            }
            while (true) {
                // A tag is (field number << 3) | wire type, and 0 means end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // parseUnknownField skips an unknown field without keeping it, so it is
                        // lost on re-serialization. A false result means an end-group tag, which
                        // ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    // 10 is field 1, length-delimited.
                    case 10:
                        roomId = input.readString();
                        break;
                    // 18 is field 2. An existing operator is merged into rather than replaced, so
                    // a repeated field 2 combines both messages.
                    case 18:
                        if (operator == null) {
                            operator = new ImBasic.User();
                        }
                        input.readMessage(operator);
                        break;

                    // 26 is field 3, and it follows the same merge-into-existing rule as operator.
                    case 26:
                        if (voiceCallDetail == null) {
                            voiceCallDetail = new VoiceCallDetail();
                        }
                        input.readMessage(voiceCallDetail);
                        break;
                    // 32 is field 4, varint. Only 0 to 12 are accepted. Any other value is dropped
                    // and eventType keeps its previous value, so a new EventType constant also
                    // needs a matching case here.
                    case 32:
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                                eventType = value;
                                break;
                        }
                        break;

                    // 40 is field 5, varint.
                    case 40:
                        pushCreateTime = input.readInt64();
                        break;
                    case 50:
                        // 50 is field 6, length-delimited. This counts how many consecutive
                        // field-6 tags follow, including the one just read, and then restores the
                        // read position.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        // New elements go after any already present, so merging appends to bizData
                        // rather than replacing it.
                        int i = bizData == null ? 0 : bizData.length;
                        VoiceCallRoomBizData[] newArray = new VoiceCallRoomBizData[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(bizData, 0, newArray, 0, i);
                        }
                        // Every element except the last is followed by a readTag that consumes the
                        // next field-6 tag already counted. The last is read without one, so the
                        // outer loop reads the following tag itself. For example, with 2 existing
                        // elements and 3 incoming, newArray has 5 slots: slots 2 and 3 are each
                        // read with a tag after them, and slot 4 is read last.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new VoiceCallRoomBizData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new VoiceCallRoomBizData();
                        input.readMessage(newArray[i]);
                        bizData = newArray;
                        break;
                }
            }
        }

        public static VoiceCallEventPush parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object o = PatchProxy.applyOneRefs(input, null, VoiceCallEventPush.class, "6");
            if (o != PatchProxyResult.class) {
                return (VoiceCallEventPush) o;
            }
            // This parses into a fresh instance, so absent fields keep the defaults set by
            // clear().
            return new VoiceCallEventPush().mergeFrom(input);
        }

        public static VoiceCallEventPush parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object o = PatchProxy.applyOneRefs(data, null, VoiceCallEventPush.class, "5");
            if (o != PatchProxyResult.class) {
                return (VoiceCallEventPush) o;
            }
            // The whole array is read as one message, and malformed data surfaces as
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new VoiceCallEventPush(), data);
        }

        /**
         * These are the wire values of eventType. mergeFrom accepts only 0 to 12, exactly the
         * range of these constants.
         */
        public static interface EventType {
            
            public static final int ALREADY_PROCESSED_EVENT = 6;
            public static final int BIZ_DATA_UPDATE_EVENT = 12;
            public static final int BLOCKED_EVENT = 9;
            public static final int BUSYING_EVENT = 10;
            public static final int CANCELLED_EVENT = 5;
            public static final int CHAT_MODE_CHANGE_EVENT = 11;
            public static final int CLOSED_EVENT = 4;
            public static final int DETAIL_UPDATE_EVENT = 8;
            public static final int REJECTED_EVENT = 3;
            public static final int ACCEPTED_EVENT = 2;
            public static final int TIMEOUT_EVENT = 7;
            // 通话请求事件
            public static final int REQUEST_EVENT = 1;
            public static final int ET_UNKNOWN = 0;
        }
    }

    public static final class VoiceCallRtcTokenResponse extends MessageNano {

        /**
         * token is field 1, length-delimited (tag 10).
         */
        public static volatile VoiceCallRtcTokenResponse[] _emptyArray;
        public String token;
        public static VoiceCallRtcTokenResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceCallRtcTokenResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VoiceCallRtcTokenResponse() {
            clear();
        }

        public VoiceCallRtcTokenResponse clear() {
            // token must stay non-null, because writeTo and computeSerializedSize call equals on
            // it.
            token = "";
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, VoiceCallRtcTokenResponse.class, "1")) {
                return;
            }
            // An empty token is not written, so an empty and an absent token read back the same.
            if (!token.equals("")) {
                output.writeString(1, token);
            }
            super.writeTo(output);
        }

        public int computeSerializedSize() {
            Object o = PatchProxy.apply(null, this, VoiceCallRtcTokenResponse.class, "2");
            if (o != PatchProxyResult.class) {
                return ((Number) o).intValue();
            }
            int size = super.computeSerializedSize();
            if (!token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, token);
            }
            return size;
        }

        public VoiceCallRtcTokenResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object o = PatchProxy.applyOneRefs(input, this, VoiceCallRtcTokenResponse.class, "3");
            if (o != PatchProxyResult.class) {
                return (VoiceCallRtcTokenResponse) o;
            }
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
                    case 10:
                        token = input.readString();
                        break;
                }
            }
        }

        public static VoiceCallRtcTokenResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object o = PatchProxy.applyOneRefs(input, null, VoiceCallRtcTokenResponse.class, "5");
            if (o != PatchProxyResult.class) {
                return (VoiceCallRtcTokenResponse) o;
            }
            return new VoiceCallRtcTokenResponse().mergeFrom(input);
        }

        public static VoiceCallRtcTokenResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object o = PatchProxy.applyOneRefs(data, null, VoiceCallRtcTokenResponse.class, "4");
            if (o != PatchProxyResult.class) {
                return (VoiceCallRtcTokenResponse) o;
            }
            return MessageNano.mergeFrom(new VoiceCallRtcTokenResponse(), data);
        }
    }

    public static final class VoiceCallRtcTokenRequest extends MessageNano {

        /**
         * This message declares no fields and does not override writeTo, so it adds nothing of its
         * own to the output.
         */
        public static volatile VoiceCallRtcTokenRequest[] _emptyArray;
        public static VoiceCallRtcTokenRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceCallRtcTokenRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VoiceCallRtcTokenRequest() {
            clear();
        }

        public VoiceCallRtcTokenRequest clear() {
            cachedSize = -1;
            return this;
        }

        public VoiceCallRtcTokenRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object o = PatchProxy.applyOneRefs(input, this, VoiceCallRtcTokenRequest.class, "1");
            if (o != PatchProxyResult.class) {
                return (VoiceCallRtcTokenRequest) o;
            }
            // Every tag falls to the default branch, so any field present in the input is skipped.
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

        public static VoiceCallRtcTokenRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object o = PatchProxy.applyOneRefs(input, null, VoiceCallRtcTokenRequest.class, "3");
            if (o != PatchProxyResult.class) {
                return (VoiceCallRtcTokenRequest) o;
            }
            return new VoiceCallRtcTokenRequest().mergeFrom(input);
        }

        public static VoiceCallRtcTokenRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object o = PatchProxy.applyOneRefs(data, null, VoiceCallRtcTokenRequest.class, "2");
            if (o != PatchProxyResult.class) {
                return (VoiceCallRtcTokenRequest) o;
            }
            return MessageNano.mergeFrom(new VoiceCallRtcTokenRequest(), data);
        }
    }

    public static final class VoiceCallReportOnUserOffline extends MessageNano {

        /**
         * reason is field 1 (tag 8) and offlineUid is field 2 (tag 16), both varints.
         */
        public static volatile VoiceCallReportOnUserOffline[] _emptyArray;
        public long offlineUid;
        public int reason;
        public static VoiceCallReportOnUserOffline[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceCallReportOnUserOffline[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VoiceCallReportOnUserOffline() {
            clear();
        }

        public VoiceCallReportOnUserOffline clear() {
            reason = 0;
            offlineUid = 0L;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, VoiceCallReportOnUserOffline.class, "1")) {
                return;
            }
            // A negative reason still costs 10 bytes of payload, because an int32 varint is
            // sign-extended to 64 bits.
            if (reason != 0) {
                output.writeInt32(1, reason);
            }
            // A zero offlineUid is not written and reads back as zero, the same as an absent one.
            if (offlineUid != 0L) {
                output.writeInt64(2, offlineUid);
            }
            super.writeTo(output);
        }

        public int computeSerializedSize() {
            Object o = PatchProxy.apply(null, this, VoiceCallReportOnUserOffline.class, "2");
            if (o != PatchProxyResult.class) {
                return ((Number) o).intValue();
            }
            int size = super.computeSerializedSize();
            if (reason != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, reason);
            }
            if (offlineUid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, offlineUid);
            }
            return size;
        }

        public VoiceCallReportOnUserOffline mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object o = PatchProxy.applyOneRefs(input, this, VoiceCallReportOnUserOffline.class, "3");
            if (o != PatchProxyResult.class) {
                return (VoiceCallReportOnUserOffline) o;
            }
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
                    case 8:
                        reason = input.readInt32();
                        break;
                    case 16:
                        offlineUid = input.readInt64();
                        break;
                }
            }
        }

        public static VoiceCallReportOnUserOffline parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object o = PatchProxy.applyOneRefs(input, null, VoiceCallReportOnUserOffline.class, "5");
            if (o != PatchProxyResult.class) {
                return (VoiceCallReportOnUserOffline) o;
            }
            return new VoiceCallReportOnUserOffline().mergeFrom(input);
        }

        public static VoiceCallReportOnUserOffline parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object o = PatchProxy.applyOneRefs(data, null, VoiceCallReportOnUserOffline.class, "4");
            if (o != PatchProxyResult.class) {
                return (VoiceCallReportOnUserOffline) o;
            }
            return MessageNano.mergeFrom(new VoiceCallReportOnUserOffline(), data);
        }
    }

    public static final class VoiceCallReportOnError extends MessageNano {

        /**
         * error is field 1, varint (tag 8).
         */
        public static volatile VoiceCallReportOnError[] _emptyArray;
        public int error;
        public static VoiceCallReportOnError[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceCallReportOnError[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VoiceCallReportOnError() {
            clear();
        }

        public VoiceCallReportOnError clear() {
            error = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, VoiceCallReportOnError.class, "1")) {
                return;
            }
            // A zero error is not written and reads back as zero. A negative error takes 10 bytes.
            if (error != 0) {
                output.writeInt32(1, error);
            }
            super.writeTo(output);
        }

        public int computeSerializedSize() {
            Object o = PatchProxy.apply(null, this, VoiceCallReportOnError.class, "2");
            if (o != PatchProxyResult.class) {
                return ((Number) o).intValue();
            }
            int size = super.computeSerializedSize();
            if (error != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, error);
            }
            return size;
        }

        public VoiceCallReportOnError mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object o = PatchProxy.applyOneRefs(input, this, VoiceCallReportOnError.class, "3");
            if (o != PatchProxyResult.class) {
                return (VoiceCallReportOnError) o;
            }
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
                    case 8:
                        error = input.readInt32();
                        break;
                }
            }
        }

        public static VoiceCallReportOnError parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object o = PatchProxy.applyOneRefs(input, null, VoiceCallReportOnError.class, "5");
            if (o != PatchProxyResult.class) {
                return (VoiceCallReportOnError) o;
            }
            return new VoiceCallReportOnError().mergeFrom(input);
        }

        public static VoiceCallReportOnError parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object o = PatchProxy.applyOneRefs(data, null, VoiceCallReportOnError.class, "4");
            if (o != PatchProxyResult.class) {
                return (VoiceCallReportOnError) o;
            }
            return MessageNano.mergeFrom(new VoiceCallReportOnError(), data);
        }
    }

    public static final class VoiceCallReportLeaveChannel extends MessageNano {

        /**
         * result is field 1, varint (tag 8).
         */
        public static volatile VoiceCallReportLeaveChannel[] _emptyArray;
        public int result;
        public static VoiceCallReportLeaveChannel[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceCallReportLeaveChannel[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VoiceCallReportLeaveChannel() {
            clear();
        }

        public VoiceCallReportLeaveChannel clear() {
            result = 0;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, VoiceCallReportLeaveChannel.class, "1")) {
                return;
            }
            // A zero result is not written, so it cannot be told apart from an absent result after
            // parsing.
            if (result != 0) {
                output.writeInt32(1, result);
            }
            super.writeTo(output);
        }

        public int computeSerializedSize() {
            Object o = PatchProxy.apply(null, this, VoiceCallReportLeaveChannel.class, "2");
            if (o != PatchProxyResult.class) {
                return ((Number) o).intValue();
            }
            int size = super.computeSerializedSize();
            if (result != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, result);
            }
            return size;
        }

        public VoiceCallReportLeaveChannel mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object o = PatchProxy.applyOneRefs(input, this, VoiceCallReportLeaveChannel.class, "3");
            if (o != PatchProxyResult.class) {
                return (VoiceCallReportLeaveChannel) o;
            }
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
                    case 8:
                        result = input.readInt32();
                        break;
                }
            }
        }

        public static VoiceCallReportLeaveChannel parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object o = PatchProxy.applyOneRefs(input, null, VoiceCallReportLeaveChannel.class, "5");
            if (o != PatchProxyResult.class) {
                return (VoiceCallReportLeaveChannel) o;
            }
            return new VoiceCallReportLeaveChannel().mergeFrom(input);
        }

        public static VoiceCallReportLeaveChannel parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object o = PatchProxy.applyOneRefs(data, null, VoiceCallReportLeaveChannel.class, "4");
            if (o != PatchProxyResult.class) {
                return (VoiceCallReportLeaveChannel) o;
            }
            return MessageNano.mergeFrom(new VoiceCallReportLeaveChannel(), data);
        }
    }

}
