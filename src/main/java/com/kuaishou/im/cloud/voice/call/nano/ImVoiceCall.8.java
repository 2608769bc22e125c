package com.kuaishou.im.cloud.voice.call.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.im.nano.ImBasic;
import com.kuaishou.im.nano.ImMessage;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.util.Arrays;

public interface ImVoiceCall {
    /**
     * Request to create a voice call. The repeated fields participant and bizData use field
     * numbers 11 and 21; the other fields use 1 to 6 and 12.
     */
    public static final class CreateVoiceCallRequest extends MessageNano {
        public static volatile CreateVoiceCallRequest[] _emptyArray;
        public ImMessage.ChatTarget chatTarget;
        public int callType;
        public int chatMode;
        public byte[] extra;
        public CallParam callParam;
        public int chatTag;
        public ImBasic.User[] participant;
        public String title;
        public VoiceCallRoomBizData[] bizData;

        public CreateVoiceCallRequest() {
            clear();
        }

        /**
         * Returns one shared zero-length array, created lazily under InternalNano.LAZY_INIT_LOCK.
         * The field is volatile so the double check sees a fully published array.
         */
        public static CreateVoiceCallRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CreateVoiceCallRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CreateVoiceCallRequest clear() {
            // If PatchProxy.apply returns anything other than PatchProxyResult.class, that object
            // is returned instead of running the reset below. The same check guards the other
            // methods, each with its own index string.
            Object patched = PatchProxy.apply(null, this, CreateVoiceCallRequest.class, "1");
            if (patched != PatchProxyResult.class) {
                return (CreateVoiceCallRequest) patched;
            }
            chatTarget = null;
            callType = 0;
            chatMode = 0;
            extra = WireFormatNano.EMPTY_BYTES;
            callParam = null;
            chatTag = 0;
            participant = ImBasic.User.emptyArray();
            title = "";
            bizData = VoiceCallRoomBizData.emptyArray();
            // -1 marks the serialized size as not yet computed, so a size from before the reset is
            // not reused.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, CreateVoiceCallRequest.class, "2")) {
                return;
            }
            // Fields at their default (null, 0, empty bytes or an empty string) are not written. A
            // cleared message therefore adds no bytes of its own beyond what super.writeTo writes.
            if (chatTarget != null) {
                output.writeMessage(1, chatTarget);
            }
            if (callType != 0) {
                output.writeInt32(2, callType);
            }
            if (chatMode != 0) {
                output.writeInt32(3, chatMode);
            }
            if (!Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, extra);
            }
            if (callParam != null) {
                output.writeMessage(5, callParam);
            }
            if (chatTag != 0) {
                output.writeInt32(6, chatTag);
            }
            // Null entries in the array are skipped, and each remaining element is written as its
            // own field-11 record.
            if (participant != null && participant.length > 0) {
                for (ImBasic.User user : participant) {
                    if (user != null) {
                        output.writeMessage(11, user);
                    }
                }
            }
            // title must not be null here, since equals is called on it; clear() sets it to the
            // empty string.
            if (!title.equals("")) {
                output.writeString(12, title);
            }
            if (bizData != null && bizData.length > 0) {
                for (VoiceCallRoomBizData data : bizData) {
                    if (data != null) {
                        output.writeMessage(21, data);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * The conditions and field numbers here must match writeTo exactly. Otherwise the length
         * prefix written for an enclosing message will disagree with the bytes actually produced.
         */
        @Override
        public int computeSerializedSize() {
            Object patched = PatchProxy.apply(null, this, CreateVoiceCallRequest.class, "3");
            if (patched != PatchProxyResult.class) {
                return ((Number) patched).intValue();
            }
            // Starts from the superclass size so the total covers the same bytes that
            // super.writeTo emits.
            int size = super.computeSerializedSize();
            if (chatTarget != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, chatTarget);
            }
            if (callType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, callType);
            }
            if (chatMode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, chatMode);
            }
            if (!Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, extra);
            }
            if (callParam != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, callParam);
            }
            if (chatTag != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, chatTag);
            }
            if (participant != null && participant.length > 0) {
                for (ImBasic.User user : participant) {
                    if (user != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(11, user);
                    }
                }
            }
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, title);
            }
            if (bizData != null && bizData.length > 0) {
                for (VoiceCallRoomBizData data : bizData) {
                    if (data != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(21, data);
                    }
                }
            }
            return size;
        }

        @Override
        public CreateVoiceCallRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object patched = PatchProxy.applyOneRefs(input, this, CreateVoiceCallRequest.class, "4");
            if (patched != PatchProxyResult.class) {
                return (CreateVoiceCallRequest) patched;
            }
            do {
                // A tag is the field number shifted left by 3 plus the wire type. 10 is field 1 as
                // a length-delimited message, 16 is field 2 as a varint, 90 is field 11 and 98 is
                // field 12.
                int tag = input.readTag();
                // Tag 0 means the input is exhausted, so the message parsed so far is returned.
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // A chatTarget that is already present is merged into rather than replaced, so
                    // fields set earlier survive unless the input overwrites them.
                    if (chatTarget == null) {
                        chatTarget = new ImMessage.ChatTarget();
                    }
                    input.readMessage(chatTarget);
                } else if (tag == 16) {
                    int value = input.readInt32();
                    // only known enum values are kept
                    if (value == 0 || value == 1 || value == 2) {
                        callType = value;
                    }
                } else if (tag == 24) {
                    // Values other than 0, 1 or 2 are dropped, and chatMode keeps its previous
                    // value.
                    int value = input.readInt32();
                    if (value == 0 || value == 1 || value == 2) {
                        chatMode = value;
                    }
                } else if (tag == 34) {
                    // Bytes and strings are replaced, not appended, when a field appears more than
                    // once, so the last occurrence wins.
                    extra = input.readBytes();
                } else if (tag == 42) {
                    if (callParam == null) {
                        callParam = new CallParam();
                    }
                    input.readMessage(callParam);
                } else if (tag == 48) {
                    // chatTag accepts only 0 or 1; any other value leaves the field unchanged.
                    int value = input.readInt32();
                    if (value == 0 || value == 1) {
                        chatTag = value;
                    }
                } else if (tag == 90) {
                    // getRepeatedFieldArrayLength counts how many field-11 entries follow back to
                    // back, starting with the one whose tag was just read. It leaves the read
                    // position where it was, so the array can be sized once.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                    // New users are appended after any already held, so merging twice accumulates
                    // them. With 2 existing users and 3 on the wire, the array grows to 5 and
                    // slots 2 to 4 are filled.
                    int i = participant == null ? 0 : participant.length;
                    ImBasic.User[] users = new ImBasic.User[i + count];
                    if (i != 0) {
                        System.arraycopy(participant, 0, users, 0, i);
                    }
                    // Every element but the last is followed by another tag 90. readTag consumes
                    // it here so the next readMessage starts on that element's body.
                    for (; i < users.length - 1; i++) {
                        users[i] = new ImBasic.User();
                        input.readMessage(users[i]);
                        input.readTag();
                    }
                    // the last element is read without consuming the following tag
                    users[i] = new ImBasic.User();
                    input.readMessage(users[i]);
                    participant = users;
                } else if (tag == 98) {
                    title = input.readString();
                } else if (tag == 170) {
                    // Same append rule as participant. Tag 170 is field 21 with wire type 2: 21
                    // shifted left by 3 is 168, plus 2.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 170);
                    int i = bizData == null ? 0 : bizData.length;
                    VoiceCallRoomBizData[] datas = new VoiceCallRoomBizData[i + count];
                    if (i != 0) {
                        System.arraycopy(bizData, 0, datas, 0, i);
                    }
                    for (; i < datas.length - 1; i++) {
                        datas[i] = new VoiceCallRoomBizData();
                        input.readMessage(datas[i]);
                        input.readTag();
                    }
                    // The tag after the last element is left unread so the outer loop's readTag
                    // sees it and dispatches it.
                    datas[i] = new VoiceCallRoomBizData();
                    input.readMessage(datas[i]);
                    bizData = datas;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } while (true);
        }

        /**
         * Throws InvalidProtocolBufferNanoException when the bytes are not a well-formed message.
         */
        public static CreateVoiceCallRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object patched = PatchProxy.applyOneRefs(data, null, CreateVoiceCallRequest.class, "5");
            if (patched != PatchProxyResult.class) {
                return (CreateVoiceCallRequest) patched;
            }
            return MessageNano.mergeFrom(new CreateVoiceCallRequest(), data);
        }

        public static CreateVoiceCallRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object patched = PatchProxy.applyOneRefs(input, null, CreateVoiceCallRequest.class, "6");
            if (patched != PatchProxyResult.class) {
                return (CreateVoiceCallRequest) patched;
            }
            // Reads until tag 0 or an end-group tag, so everything up to that point is taken as
            // this one message.
            return new CreateVoiceCallRequest().mergeFrom(input);
        }
    }
    /**
     * Response to a creation request, holding roomId, signalData and voiceCallDetail in fields 1
     * to 3.
     */
    public static final class CreateVoiceCallResponse extends MessageNano {

        public static volatile CreateVoiceCallResponse[] _emptyArray;
        public String roomId;
        public byte[] signalData;
        public VoiceCallDetail voiceCallDetail;

        public CreateVoiceCallResponse() {
            clear();
        }

        public static CreateVoiceCallResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CreateVoiceCallResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Resets every field to the default that writeTo leaves out, so a cleared response adds no
         * bytes of its own.
         */
        public CreateVoiceCallResponse clear() {
            roomId = "";
            signalData = WireFormatNano.EMPTY_BYTES;
            voiceCallDetail = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, CreateVoiceCallResponse.class, "1")) {
                return;
            }
            if (!roomId.equals("")) {
                output.writeString(1, roomId);
            }
            if (!Arrays.equals(signalData, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, signalData);
            }
            if (voiceCallDetail != null) {
                output.writeMessage(3, voiceCallDetail);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            Object patched = PatchProxy.apply(null, this, CreateVoiceCallResponse.class, "2");
            if (patched != PatchProxyResult.class) {
                return ((Number) patched).intValue();
            }
            int size = super.computeSerializedSize();
            if (!roomId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, roomId);
            }
            if (!Arrays.equals(signalData, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, signalData);
            }
            if (voiceCallDetail != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, voiceCallDetail);
            }
            return size;
        }

        @Override
        public CreateVoiceCallResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            Object patched = PatchProxy.applyOneRefs(input, this, CreateVoiceCallResponse.class, "3");
            if (patched != PatchProxyResult.class) {
                return (CreateVoiceCallResponse) patched;
            }
            // tag_ is 0, so this check stops at end of input, just like the request parser.
            int tag_=0;
            do {
                int tag = input.readTag();
                if (tag==tag_) {
                    return this;
                }
                // The nested checks send 10 to roomId, 18 to signalData and 26 to voiceCallDetail.
                // These are fields 1, 2 and 3, all with wire type 2.
                if (tag != 10) {
                    if (tag != 18) {
                        if (tag != 26) {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            if (voiceCallDetail == null) {
                                voiceCallDetail = new VoiceCallDetail();
                            }
                            input.readMessage(voiceCallDetail);
                        }
                    } else {
                        signalData = input.readBytes();
                    }
                } else {
                    roomId = input.readString();
                }
            } while (true);
        }

        public static CreateVoiceCallResponse parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object patched = PatchProxy.applyOneRefs(data, null, CreateVoiceCallResponse.class, "4");
            if (patched != PatchProxyResult.class) {
                return (CreateVoiceCallResponse) patched;
            }
            return MessageNano.mergeFrom(new CreateVoiceCallResponse(), data);
        }

        public static CreateVoiceCallResponse parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            Object patched = PatchProxy.applyOneRefs(input, null, CreateVoiceCallResponse.class, "5");
            if (patched != PatchProxyResult.class) {
                return (CreateVoiceCallResponse) patched;
            }
            return new CreateVoiceCallResponse().mergeFrom(input);
        }
    }
    public static final class AcceptVoiceCallRequest extends MessageNano {

        public static volatile AcceptVoiceCallRequest[] _emptyArray;
        public String roomId;
        public CallParam callParam;
        public AcceptVoiceCallRequest() {
            clear();
        }

        public static AcceptVoiceCallRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AcceptVoiceCallRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AcceptVoiceCallRequest clear() {
            roomId = "";
            callParam = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, AcceptVoiceCallRequest.class, "1")) {
                return;
            }
            if (!roomId.equals("")) {
                output.writeString(1, roomId);
            }
            if (callParam != null) {
                output.writeMessage(2, callParam);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            Object patched = PatchProxy.apply(null, this, AcceptVoiceCallRequest.class, "2");
            if (patched != PatchProxyResult.class) {
                return ((Number) patched).intValue();
            }
            int size = super.computeSerializedSize();
            if (!roomId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, roomId);
            }
            if (callParam != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, callParam);
            }
            return size;
        }

        @Override
        public AcceptVoiceCallRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            Object patched = PatchProxy.applyOneRefs(input, this, AcceptVoiceCallRequest.class, "3");
            if (patched != PatchProxyResult.class) {
                return (AcceptVoiceCallRequest) patched;
            }
            int tag_=0;
            do {
                int tag = input.readTag();
                if (tag==tag_) {
                    return this;
                }
                // 10 is roomId and 18 is callParam, fields 1 and 2 as length-delimited values.
                if (tag != 10) {
                    if (tag != 18) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        if (callParam == null) {
                            callParam = new CallParam();
                        }
                        input.readMessage(callParam);
                    }
                } else {
                    roomId = input.readString();
                }
            } while (true);
        }

        public static AcceptVoiceCallRequest parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object patched = PatchProxy.applyOneRefs(data, null, AcceptVoiceCallRequest.class, "4");
            if (patched != PatchProxyResult.class) {
                return (AcceptVoiceCallRequest) patched;
            }
            return MessageNano.mergeFrom(new AcceptVoiceCallRequest(), data);
        }

        public static AcceptVoiceCallRequest parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            Object patched = PatchProxy.applyOneRefs(input, null, AcceptVoiceCallRequest.class, "5");
            if (patched != PatchProxyResult.class) {
                return (AcceptVoiceCallRequest) patched;
            }
            return new AcceptVoiceCallRequest().mergeFrom(input);
        }
    }
    /**
     * Carries no fields; mergeFrom skips everything until end of input or an end-group tag.
     */
    public static final class VoiceCallKeepAliveResponse extends MessageNano {

        public static volatile VoiceCallKeepAliveResponse[] _emptyArray;
        public VoiceCallKeepAliveResponse() {
            clear();
        }

        public static VoiceCallKeepAliveResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceCallKeepAliveResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VoiceCallKeepAliveResponse clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public VoiceCallKeepAliveResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            Object patched = PatchProxy.applyOneRefs(input, this, VoiceCallKeepAliveResponse.class, "1");
            if (patched != PatchProxyResult.class) {
                return (VoiceCallKeepAliveResponse) patched;
            }
            int tag_=0;
            do {
                int tag = input.readTag();
                if (tag==tag_) {
                    return this;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } while (true);
        }

        public static VoiceCallKeepAliveResponse parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object patched = PatchProxy.applyOneRefs(data, null, VoiceCallKeepAliveResponse.class, "2");
            if (patched != PatchProxyResult.class) {
                return (VoiceCallKeepAliveResponse) patched;
            }
            return MessageNano.mergeFrom(new VoiceCallKeepAliveResponse(), data);
        }

        public static VoiceCallKeepAliveResponse parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            Object patched = PatchProxy.applyOneRefs(input, null, VoiceCallKeepAliveResponse.class, "3");
            if (patched != PatchProxyResult.class) {
                return (VoiceCallKeepAliveResponse) patched;
            }
            return new VoiceCallKeepAliveResponse().mergeFrom(input);
        }
    }
}
