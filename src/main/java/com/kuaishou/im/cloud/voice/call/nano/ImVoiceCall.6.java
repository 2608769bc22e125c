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
import java.util.Arrays;

public interface ImVoiceCall {
    /**
     * Request message with a single optional string field, roomId (field 1).
     */
    final class GetVoiceCallDetailRequest extends MessageNano {

        public static volatile GetVoiceCallDetailRequest[] _emptyArray;

        /**
         * Double-checked lazy init. The field is volatile, so a thread skipping the lock still
         * sees a fully built array. Every caller shares the same zero-length instance.
         */
        public static GetVoiceCallDetailRequest[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetVoiceCallDetailRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional string roomId = 1;
        public String roomId;

        public GetVoiceCallDetailRequest() {
            clear();
        }

        public GetVoiceCallDetailRequest clear() {
            roomId = "";
            // -1 marks the serialized size as not yet computed, so the next size query recomputes
            // it after the fields change.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A PatchProxy call that returns true replaces this whole method. The key "1" names
            // this method within the class, and each method in a class uses a different key.
            if (PatchProxy.applyVoidOneRefs(output, this, GetVoiceCallDetailRequest.class, "1")) {
                return;
            }
            // An empty roomId is the proto3 default and is left off the wire. After a round trip
            // it reads back as "", never null.
            if (!roomId.equals("")) {
                output.writeString(1, roomId);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // When PatchProxy returns anything other than the PatchProxyResult.class sentinel,
            // that value is used as the size and the code below is skipped.
            Object apply2 = PatchProxy.apply(null, this, GetVoiceCallDetailRequest.class, "2");
            if (apply2 != PatchProxyResult.class) {
                return ((Number) apply2).intValue();
            }
            int size = super.computeSerializedSize();
            // These conditions must match writeTo exactly. Otherwise the buffer sized from this
            // value will not fit what writeTo writes.
            if (!roomId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, roomId);
            }
            return size;
        }

        @Override
        public GetVoiceCallDetailRequest mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            Object applyOneRefs = PatchProxy.applyOneRefs(input, this, GetVoiceCallDetailRequest.class, "3");
            if (applyOneRefs != PatchProxyResult.class) {
                return (GetVoiceCallDetailRequest) applyOneRefs;
            }
            while (true) {
                int tag = input.readTag();
                // A tag of 0 means the input is exhausted, which ends a normal parse.
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    roomId = input.readString();
                } else {
                    // Unknown fields are skipped rather than rejected, so input carrying extra
                    // fields still parses. A false result ends the message at that tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        public static GetVoiceCallDetailRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object apply = PatchProxy.applyOneRefs(data, null, GetVoiceCallDetailRequest.class, "4");
            if (apply != PatchProxyResult.class) {
                return (GetVoiceCallDetailRequest) apply;
            }
            // Malformed bytes surface here as InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new GetVoiceCallDetailRequest(), data);
        }

        public static GetVoiceCallDetailRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            Object applyOneRefs = PatchProxy.applyOneRefs(input, null, GetVoiceCallDetailRequest.class, "5");
            if (applyOneRefs != PatchProxyResult.class) {
                return (GetVoiceCallDetailRequest) applyOneRefs;
            }
            return new GetVoiceCallDetailRequest().mergeFrom(input);
        }
    }

    /**
     * Response carrying raw signalData bytes (field 1) and an optional VoiceCallDetail (field 2).
     */
    final class JoinVoiceCallResponse extends MessageNano {
        public static volatile JoinVoiceCallResponse[] _emptyArray;

        public static JoinVoiceCallResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JoinVoiceCallResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional bytes signalData = 1;
        public byte[] signalData;

        // optional VoiceCallDetail voiceCallDetail = 2;
        public VoiceCallDetail voiceCallDetail;

        public JoinVoiceCallResponse() {
            clear();
        }

        public JoinVoiceCallResponse clear() {
            signalData = WireFormatNano.EMPTY_BYTES;
            // null means "absent". This differs from an empty VoiceCallDetail, which would still
            // be written as field 2.
            voiceCallDetail = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, JoinVoiceCallResponse.class, "1")) {
                return;
            }
            // Arrays.equals compares contents, so any zero-length array is skipped, not only the
            // shared EMPTY_BYTES instance.
            if (!Arrays.equals(signalData, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, signalData);
            }
            // Only presence is tested, so an empty detail is still written as a zero-length field
            // 2.
            if (voiceCallDetail != null) {
                output.writeMessage(2, voiceCallDetail);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            Object apply2 = PatchProxy.apply(null, this, JoinVoiceCallResponse.class, "2");
            if (apply2 != PatchProxyResult.class) {
                return ((Number) apply2).intValue();
            }
            int size = super.computeSerializedSize();
            if (!Arrays.equals(signalData, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(1, signalData);
            }
            if (voiceCallDetail != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(2, voiceCallDetail);
            }
            return size;
        }

        @Override
        public JoinVoiceCallResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            Object applyOneRefs = PatchProxy.applyOneRefs(input, this, JoinVoiceCallResponse.class, "3");
            if (applyOneRefs != PatchProxyResult.class) {
                return (JoinVoiceCallResponse) applyOneRefs;
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    signalData = input.readBytes();
                } else if (tag == 18) {
                    // An existing detail is reused, so a second field-2 entry merges into the
                    // first instead of replacing it.
                    if (voiceCallDetail == null) {
                        voiceCallDetail = new VoiceCallDetail();
                    }
                    input.readMessage(voiceCallDetail);
                } else {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        public static JoinVoiceCallResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object apply = PatchProxy.applyOneRefs(data, null, JoinVoiceCallResponse.class, "4");
            if (apply != PatchProxyResult.class) {
                return (JoinVoiceCallResponse) apply;
            }
            return MessageNano.mergeFrom(new JoinVoiceCallResponse(), data);
        }

        public static JoinVoiceCallResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            Object applyOneRefs = PatchProxy.applyOneRefs(input, null, JoinVoiceCallResponse.class, "5");
            if (applyOneRefs != PatchProxyResult.class) {
                return (JoinVoiceCallResponse) applyOneRefs;
            }
            return new JoinVoiceCallResponse().mergeFrom(input);
        }
    }

    /**
     * Request naming a room (field 1) and optional call parameters (field 2).
     */
    final class JoinVoiceCallRequest extends MessageNano {
        public static volatile JoinVoiceCallRequest[] _emptyArray;

        public static JoinVoiceCallRequest[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JoinVoiceCallRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional string roomId = 1;
        public String roomId;

        // optional CallParam callParam = 2;
        public CallParam callParam;

        public JoinVoiceCallRequest() {
            clear();
        }

        public JoinVoiceCallRequest clear() {
            roomId = "";
            callParam = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, JoinVoiceCallRequest.class, "1")) {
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
            Object apply2 = PatchProxy.apply(null, this, JoinVoiceCallRequest.class, "2");
            if (apply2 != PatchProxyResult.class) {
                return ((Number) apply2).intValue();
            }
            int size = super.computeSerializedSize();
            if (!roomId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, roomId);
            }
            if (callParam != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(2, callParam);
            }
            return size;
        }

        @Override
        public JoinVoiceCallRequest mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            Object applyOneRefs = PatchProxy.applyOneRefs(input, this, JoinVoiceCallRequest.class, "3");
            if (applyOneRefs != PatchProxyResult.class) {
                return (JoinVoiceCallRequest) applyOneRefs;
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    roomId = input.readString();
                } else if (tag == 18) {
                    // callParam is merged into, not replaced, when field 2 occurs more than once.
                    if (callParam == null) {
                        callParam = new CallParam();
                    }
                    input.readMessage(callParam);
                } else {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        public static JoinVoiceCallRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object apply = PatchProxy.applyOneRefs(data, null, JoinVoiceCallRequest.class, "4");
            if (apply != PatchProxyResult.class) {
                return (JoinVoiceCallRequest) apply;
            }
            return MessageNano.mergeFrom(new JoinVoiceCallRequest(), data);
        }

        public static JoinVoiceCallRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            Object applyOneRefs = PatchProxy.applyOneRefs(input, null, JoinVoiceCallRequest.class, "5");
            if (applyOneRefs != PatchProxyResult.class) {
                return (JoinVoiceCallRequest) applyOneRefs;
            }
            return new JoinVoiceCallRequest().mergeFrom(input);
        }
    }

    /**
     * Response whose only field is an optional VoiceCallDetail under field 1 (tag 10).
     */
    final class InviteVoiceCallResponse extends MessageNano {
        public static volatile InviteVoiceCallResponse[] _emptyArray;

        public static InviteVoiceCallResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteVoiceCallResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional VoiceCallDetail voiceCallDetail = 1;
        public VoiceCallDetail voiceCallDetail;

        public InviteVoiceCallResponse() {
            clear();
        }

        public InviteVoiceCallResponse clear() {
            voiceCallDetail = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, InviteVoiceCallResponse.class, "1")) {
                return;
            }
            if (voiceCallDetail != null) {
                output.writeMessage(1, voiceCallDetail);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            Object apply2 = PatchProxy.apply(null, this, InviteVoiceCallResponse.class, "2");
            if (apply2 != PatchProxyResult.class) {
                return ((Number) apply2).intValue();
            }
            int size = super.computeSerializedSize();
            if (voiceCallDetail != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, voiceCallDetail);
            }
            return size;
        }

        @Override
        public InviteVoiceCallResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            Object applyOneRefs = PatchProxy.applyOneRefs(input, this, InviteVoiceCallResponse.class, "3");
            if (applyOneRefs != PatchProxyResult.class) {
                return (InviteVoiceCallResponse) applyOneRefs;
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // Here tag 10 is a message, not a string. Repeated occurrences merge into the
                    // same detail.
                    if (voiceCallDetail == null) {
                        voiceCallDetail = new VoiceCallDetail();
                    }
                    input.readMessage(voiceCallDetail);
                } else {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        public static InviteVoiceCallResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object apply = PatchProxy.applyOneRefs(data, null, InviteVoiceCallResponse.class, "4");
            if (apply != PatchProxyResult.class) {
                return (InviteVoiceCallResponse) apply;
            }
            return MessageNano.mergeFrom(new InviteVoiceCallResponse(), data);
        }

        public static InviteVoiceCallResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            Object applyOneRefs = PatchProxy.applyOneRefs(input, null, InviteVoiceCallResponse.class, "5");
            if (applyOneRefs != PatchProxyResult.class) {
                return (InviteVoiceCallResponse) applyOneRefs;
            }
            return new InviteVoiceCallResponse().mergeFrom(input);
        }
    }

    /**
     * Request naming a room and listing invitees (field 2) and business data entries (field 3),
     * both repeated.
     */
    final class InviteVoiceCallRequest extends MessageNano {

        public static volatile InviteVoiceCallRequest[] _emptyArray;

        public static InviteVoiceCallRequest[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteVoiceCallRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional string roomId = 1;
        public String roomId;

        // repeated User invitee = 2;
        public ImBasic.User[] invitee;

        // repeated VoiceCallRoomBizData bizData = 3;
        public VoiceCallRoomBizData[] bizData;

        public InviteVoiceCallRequest() {
            clear();
        }

        public InviteVoiceCallRequest clear() {
            // Unlike its sibling classes, clear here also goes through PatchProxy and takes key
            // "1". The other methods in this class therefore use keys "2" to "6".
            Object apply = PatchProxy.apply(null, this, InviteVoiceCallRequest.class, "1");
            if (apply != PatchProxyResult.class) {
                return (InviteVoiceCallRequest) apply;
            }
            roomId = "";
            invitee = ImBasic.User.emptyArray();
            bizData = VoiceCallRoomBizData.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, InviteVoiceCallRequest.class, "2")) {
                return;
            }
            if (!roomId.equals("")) {
                output.writeString(1, roomId);
            }
            // The arrays are public and can be set to null by callers. Both null and empty arrays
            // write nothing.
            if (invitee != null && invitee.length > 0) {
                for (int i = 0; i < invitee.length; i++) {
                    ImBasic.User element = invitee[i];
                    // Null elements are skipped. They add nothing to the output, and
                    // computeSerializedSize skips them the same way.
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (bizData != null && bizData.length > 0) {
                for (int i = 0; i < bizData.length; i++) {
                    VoiceCallRoomBizData element = bizData[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            Object apply2 = PatchProxy.apply(null, this, InviteVoiceCallRequest.class, "3");
            if (apply2 != PatchProxyResult.class) {
                return ((Number) apply2).intValue();
            }
            int size = super.computeSerializedSize();
            if (!roomId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, roomId);
            }
            // Mirrors the null and element checks in writeTo so the computed size equals the bytes
            // written.
            if (invitee != null && invitee.length > 0) {
                for (int i = 0; i < invitee.length; i++) {
                    ImBasic.User element = invitee[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            if (bizData != null && bizData.length > 0) {
                for (int i = 0; i < bizData.length; i++) {
                    VoiceCallRoomBizData element = bizData[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public InviteVoiceCallRequest mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            Object applyOneRefs = PatchProxy.applyOneRefs(input, this, InviteVoiceCallRequest.class, "4");
            if (applyOneRefs != PatchProxyResult.class) {
                return (InviteVoiceCallRequest) applyOneRefs;
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    roomId = input.readString();
                } else if (tag == 18) {
                    // Counts how many tag-18 entries follow in a row, starting with the one just
                    // read, so the count is at least 1. The input is then left positioned at the
                    // first entry's payload.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 18);
                    // New entries are appended after any already present, so merging twice
                    // accumulates invitees rather than replacing them. Example: 2 existing
                    // invitees plus 3 consecutive entries give an array of 5, filled at indices 2
                    // to 4.
                    int i = invitee == null ? 0 : invitee.length;
                    ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(invitee, 0, newArray, 0, i);
                    }
                    // Between entries the next tag is consumed here; the count guarantees it is
                    // another 18. In the example, indices 2 and 3 read a message and then a tag,
                    // and index 4 reads only its message. The loop's own readTag then fetches
                    // whatever field comes next.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ImBasic.User();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new ImBasic.User();
                    input.readMessage(newArray[i]);
                    invitee = newArray;
                } else if (tag == 26) {
                    // Same append scheme as invitee, for tag 26 (field 3, length-delimited). Runs
                    // of bizData separated by other fields each extend the array.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 26);
                    int i = bizData == null ? 0 : bizData.length;
                    VoiceCallRoomBizData[] newArray = new VoiceCallRoomBizData[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(bizData, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new VoiceCallRoomBizData();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new VoiceCallRoomBizData();
                    input.readMessage(newArray[i]);
                    bizData = newArray;
                } else {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        public static InviteVoiceCallRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // This class shifts keys by one, so parseFrom(byte[]) uses "5" here, where the sibling
            // classes use "4".
            Object apply = PatchProxy.applyOneRefs(data, null, InviteVoiceCallRequest.class, "5");
            if (apply != PatchProxyResult.class) {
                return (InviteVoiceCallRequest) apply;
            }
            return MessageNano.mergeFrom(new InviteVoiceCallRequest(), data);
        }

        public static InviteVoiceCallRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            Object applyOneRefs = PatchProxy.applyOneRefs(input, null, InviteVoiceCallRequest.class, "6");
            if (applyOneRefs != PatchProxyResult.class) {
                return (InviteVoiceCallRequest) applyOneRefs;
            }
            return new InviteVoiceCallRequest().mergeFrom(input);
        }
    }

}
