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

/**
 * Message classes for voice and video calls, using the protobuf nano wire format. Fields holding
 * their default value (empty string, zero, false, empty bytes, null message) are never written, so
 * a reader cannot tell "unset" from "default".
 */
public interface ImVoiceCall {

    /**
     * Keep-alive request for a call room, identified only by roomId.
     */
    final class VoiceCallKeepAliveRequest extends MessageNano {
        public static volatile VoiceCallKeepAliveRequest[] _emptyArray;
        public String roomId;

        public VoiceCallKeepAliveRequest() {
            clear();
        }

        /**
         * Double-checked lazy init of one shared zero-length array. The field is volatile so other
         * threads never see a half-published array.
         */
        public static VoiceCallKeepAliveRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceCallKeepAliveRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static VoiceCallKeepAliveRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Every generated method first offers the call to PatchProxy. Any result other than
            // the PatchProxyResult.class sentinel replaces the generated body entirely.
            Object proxyResult = PatchProxy.applyOneRefs(data, null, VoiceCallKeepAliveRequest.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (VoiceCallKeepAliveRequest) proxyResult;
            }
            // Throws InvalidProtocolBufferNanoException on malformed bytes rather than returning a
            // partial message.
            return MessageNano.mergeFrom(new VoiceCallKeepAliveRequest(), data);
        }

        public VoiceCallKeepAliveRequest clear() {
            roomId = "";
            // -1 marks the cached serialized size as stale, so the next size query recomputes it.
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object proxyResult = PatchProxy.apply(null, this, VoiceCallKeepAliveRequest.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
            int computeSerializedSize = super.computeSerializedSize();
            // Must skip exactly the fields writeTo skips, or the computed size will not match the
            // bytes written. For example, roomId "abc" costs 5 bytes: 1 tag, 1 length, 3
            // characters.
            return !roomId.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(1, roomId)
                    : computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, VoiceCallKeepAliveRequest.class, "1")) {
                return;
            }
            if (!roomId.equals("")) {
                output.writeString(1, roomId);
            }
            super.writeTo(output);
        }

        public static VoiceCallKeepAliveRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object proxyResult = PatchProxy.applyOneRefs(input, null, VoiceCallKeepAliveRequest.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (VoiceCallKeepAliveRequest) proxyResult;
            }
            return new VoiceCallKeepAliveRequest().mergeFrom(input);
        }

        @Override
        public VoiceCallKeepAliveRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object proxyResult = PatchProxy.applyOneRefs(input, this, VoiceCallKeepAliveRequest.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (VoiceCallKeepAliveRequest) proxyResult;
            }
            while (true) {
                int readTag = input.readTag();
                // Tag 0 means the input is exhausted.
                if (readTag == 0) {
                    return this;
                }
                // Tag 10 is field 1 with the length-delimited wire type ((1 << 3) | 2).
                if (readTag != 10) {
                    // Unrecognized fields are skipped, not kept, so re-serializing drops them. A
                    // false result (end-group tag) ends this message.
                    if (!WireFormatNano.parseUnknownField(input, readTag)) {
                        return this;
                    }
                    continue;
                }
                // A repeated field 1 simply overwrites the earlier value; the last one wins.
                roomId = input.readString();
            }
        }
    }

    /**
     * Opaque business payload attached to a room, with a type, a version and the id of the
     * operator that set it.
     */
    final class VoiceCallRoomBizData extends MessageNano {
        public static volatile VoiceCallRoomBizData[] _emptyArray;
        public byte[] content;
        public long operatorId;
        public int type;
        public long version;

        public VoiceCallRoomBizData() {
            clear();
        }

        public static VoiceCallRoomBizData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceCallRoomBizData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static VoiceCallRoomBizData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object proxyResult = PatchProxy.applyOneRefs(data, null, VoiceCallRoomBizData.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (VoiceCallRoomBizData) proxyResult;
            }
            return MessageNano.mergeFrom(new VoiceCallRoomBizData(), data);
        }

        public VoiceCallRoomBizData clear() {
            type = 0;
            content = WireFormatNano.EMPTY_BYTES;
            version = 0L;
            operatorId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object proxyResult = PatchProxy.apply(null, this, VoiceCallRoomBizData.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
            int computeSerializedSize = super.computeSerializedSize();
            // A negative type is sign-extended on the wire and costs 10 varint bytes plus the tag.
            int type = this.type;
            if (type != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            // A zero-length array is treated as unset regardless of identity, since Arrays.equals
            // compares contents.
            if (!Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(2, content);
            }
            long version = this.version;
            if (version != 0L) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(3, version);
            }
            long operatorId = this.operatorId;
            return operatorId != 0L ? computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(4, operatorId)
                    : computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, VoiceCallRoomBizData.class, "1")) {
                return;
            }
            int type = this.type;
            if (type != 0) {
                output.writeInt32(1, type);
            }
            if (!Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, content);
            }
            long version = this.version;
            if (version != 0L) {
                output.writeInt64(3, version);
            }
            long operatorId = this.operatorId;
            if (operatorId != 0L) {
                output.writeInt64(4, operatorId);
            }
            super.writeTo(output);
        }

        public static VoiceCallRoomBizData parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object proxyResult = PatchProxy.applyOneRefs(input, null, VoiceCallRoomBizData.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (VoiceCallRoomBizData) proxyResult;
            }
            return new VoiceCallRoomBizData().mergeFrom(input);
        }

        @Override
        public VoiceCallRoomBizData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object proxyResult = PatchProxy.applyOneRefs(input, this, VoiceCallRoomBizData.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (VoiceCallRoomBizData) proxyResult;
            }
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Expected tags are 8, 18, 24 and 32: fields 1 to 4, where only field 2 (content)
                // is length-delimited.
                if (readTag != 8) {
                    if (readTag != 18) {
                        if (readTag != 24) {
                            if (readTag != 32) {
                                if (!WireFormatNano.parseUnknownField(input, readTag)) {
                                    return this;
                                }
                                continue;
                            }
                            operatorId = input.readInt64();
                            continue;
                        }
                        version = input.readInt64();
                        continue;
                    }
                    // Replaces any earlier content rather than appending to it.
                    content = input.readBytes();
                    continue;
                }
                type = input.readInt32();
            }
        }
    }

    /**
     * One participant's state in a call: who they are, a UserCallStatus value, when they accepted,
     * and their device settings.
     */
    final class VoiceCallUserStatus extends MessageNano {
        public static volatile VoiceCallUserStatus[] _emptyArray;
        public long acceptTimeMs;
        public CallParam callParam;
        public int status;
        public ImBasic.User user;

        public VoiceCallUserStatus() {
            clear();
        }

        public static VoiceCallUserStatus[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceCallUserStatus[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static VoiceCallUserStatus parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object proxyResult = PatchProxy.applyOneRefs(data, null, VoiceCallUserStatus.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (VoiceCallUserStatus) proxyResult;
            }
            return MessageNano.mergeFrom(new VoiceCallUserStatus(), data);
        }

        public VoiceCallUserStatus clear() {
            user = null;
            status = 0;
            acceptTimeMs = 0L;
            callParam = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object proxyResult = PatchProxy.apply(null, this, VoiceCallUserStatus.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
            int computeSerializedSize = super.computeSerializedSize();
            ImBasic.User user = this.user;
            if (user != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, user);
            }
            int status = this.status;
            if (status != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(2, status);
            }
            long acceptTimeMs = this.acceptTimeMs;
            if (acceptTimeMs != 0L) {
                // acceptTimeMs of 1000 encodes as 1 tag byte plus 2 varint bytes = 3 bytes.
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(3, acceptTimeMs);
            }
            CallParam callParam = this.callParam;
            return callParam != null
                    ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(4, callParam)
                    : computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, VoiceCallUserStatus.class, "1")) {
                return;
            }
            ImBasic.User user = this.user;
            if (user != null) {
                output.writeMessage(1, user);
            }
            int status = this.status;
            if (status != 0) {
                output.writeInt32(2, status);
            }
            long acceptTimeMs = this.acceptTimeMs;
            if (acceptTimeMs != 0L) {
                output.writeInt64(3, acceptTimeMs);
            }
            CallParam callParam = this.callParam;
            if (callParam != null) {
                output.writeMessage(4, callParam);
            }
            super.writeTo(output);
        }

        public static VoiceCallUserStatus parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object proxyResult = PatchProxy.applyOneRefs(input, null, VoiceCallUserStatus.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (VoiceCallUserStatus) proxyResult;
            }
            return new VoiceCallUserStatus().mergeFrom(input);
        }

        @Override
        public VoiceCallUserStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object proxyResult = PatchProxy.applyOneRefs(input, this, VoiceCallUserStatus.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (VoiceCallUserStatus) proxyResult;
            }
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag != 10) {
                    if (readTag != 16) {
                        if (readTag != 24) {
                            // Tags 10, 16, 24 and 34 map to fields user, status, acceptTimeMs and
                            // callParam.
                            if (readTag != 34) {
                                if (!WireFormatNano.parseUnknownField(input, readTag)) {
                                    return this;
                                }
                                continue;
                            }
                            // An existing callParam is reused, so a repeated field 4 merges into
                            // it instead of replacing it. This also holds when merging into a
                            // message that already has one.
                            if (callParam == null) {
                                callParam = new CallParam();
                            }
                            input.readMessage(callParam);
                            continue;
                        }
                        acceptTimeMs = input.readInt64();
                        continue;
                    }
                    // Only values 0 to 10, the range of UserCallStatus, are stored. Any other
                    // value is consumed and dropped, and status keeps its previous value.
                    int readInt32 = input.readInt32();
                    switch (readInt32) {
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
                            status = readInt32;
                            continue;
                        default:
                            continue;
                    }
                }
                // Reached only for tag 10. Like callParam, an existing user is merged into rather
                // than replaced.
                if (user == null) {
                    user = new ImBasic.User();
                }
                input.readMessage(user);
            }
        }

        /**
         * Numbering differs from CallStatus (for example BUSYING is 6 here and 7 there), so the
         * two sets must not be mixed.
         */
        public interface UserCallStatus {
            int ACCEPTED = 1;
            int BLOCKED = 10;
            int BUSYING = 6;
            int FINISHED = 7;
            int INTERRUPTED_BUSYING = 9;
            int INTERRUPTED_CLOSED = 8;
            int NORMAL_CLOSED = 4;
            int REJECTED = 2;
            int REQUESTING = 3;
            int TIMEOUT_CLOSED = 5;
            int US_UNKNOWN = 0;
        }
    }

    /**
     * Per-user device switches plus an opaque extra payload.
     */
    final class CallParam extends MessageNano {
        public static volatile CallParam[] _emptyArray;
        public boolean cameraOn;
        public byte[] extra;
        public boolean microOn;
        public boolean speakerOn;

        public CallParam() {
            clear();
        }

        public static CallParam[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CallParam[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static CallParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object proxyResult = PatchProxy.applyOneRefs(data, null, CallParam.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (CallParam) proxyResult;
            }
            return MessageNano.mergeFrom(new CallParam(), data);
        }

        public CallParam clear() {
            microOn = false;
            speakerOn = false;
            cameraOn = false;
            extra = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object proxyResult = PatchProxy.apply(null, this, CallParam.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
            int computeSerializedSize = super.computeSerializedSize();
            boolean microOn = this.microOn;
            // Only true is written, costing 2 bytes (tag plus one-byte value). False is the
            // default and is omitted.
            if (microOn) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBoolSize(1, microOn);
            }
            boolean speakerOn = this.speakerOn;
            if (speakerOn) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBoolSize(2, speakerOn);
            }
            boolean cameraOn = this.cameraOn;
            if (cameraOn) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBoolSize(3, cameraOn);
            }
            // As with content above, an empty extra array contributes nothing.
            return !Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)
                    ? computeSerializedSize + CodedOutputByteBufferNano.computeBytesSize(4, extra)
                    : computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, CallParam.class, "1")) {
                return;
            }
            boolean microOn = this.microOn;
            if (microOn) {
                output.writeBool(1, microOn);
            }
            boolean speakerOn = this.speakerOn;
            if (speakerOn) {
                output.writeBool(2, speakerOn);
            }
            boolean cameraOn = this.cameraOn;
            if (cameraOn) {
                output.writeBool(3, cameraOn);
            }
            if (!Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, extra);
            }
            super.writeTo(output);
        }

        public static CallParam parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object proxyResult = PatchProxy.applyOneRefs(input, null, CallParam.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (CallParam) proxyResult;
            }
            return new CallParam().mergeFrom(input);
        }

        @Override
        public CallParam mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object proxyResult = PatchProxy.applyOneRefs(input, this, CallParam.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (CallParam) proxyResult;
            }
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Tags 8, 16 and 24 are the three bools as varints; 34 is extra as
                // length-delimited field 4.
                if (readTag != 8) {
                    if (readTag != 16) {
                        if (readTag != 24) {
                            if (readTag != 34) {
                                if (!WireFormatNano.parseUnknownField(input, readTag)) {
                                    return this;
                                }
                                continue;
                            }
                            extra = input.readBytes();
                            continue;
                        }
                        cameraOn = input.readBool();
                        continue;
                    }
                    speakerOn = input.readBool();
                    continue;
                }
                microOn = input.readBool();
            }
        }
    }

    /**
     * Values for a chat tag on a voice call. 0 is the unknown default.
     */
    interface VoiceCallChatTag {
        int VCCT_UNKNOWN = 0;
        int VCCT_WATCH_TOGETHER = 1;
    }

    /**
     * Values for a chat mode. 0 is the unknown default; 1 and 2 distinguish chat from meeting.
     */
    interface ChatMode {
        int CHAT = 1;
        int CM_UNKNOWN = 0;
        int MEETING = 2;
    }

    /**
     * Values for a call type. 0 is the unknown default, then voice is 1 and video is 2.
     */
    interface CallType {
        int CT_UNKNOWN = 0;
        int VIDEO = 2;
        int VOICE = 1;
    }

    /**
     * Call-level status values. These are numbered independently of UserCallStatus.
     */
    interface CallStatus {
        int BLOCKED = 8;
        int BUSYING = 7;
        int CALLING = 2;
        int CANCELLED = 5;
        int CS_UNKNOWN = 0;
        int FINISHED = 4;
        int INTERRUPTED = 9;
        int REJECTED = 3;
        int TIMEOUT = 6;
        int WAITING = 1;
    }
}
