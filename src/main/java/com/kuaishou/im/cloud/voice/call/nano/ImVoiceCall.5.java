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
     * 语音通话的详情信息。
     */
    final class VoiceCallDetail extends MessageNano {
        /**
         * Shared zero-length array handed out by emptyArray(). It is volatile so the
         * double-checked lazy init publishes a fully built array to other threads.
         */
        public static volatile VoiceCallDetail[] _emptyArray;
        /**
         * 音视频通话的标题
         */
        public String title;
        public ImBasic.User host;
        public ImBasic.User fromUser;
        public ImMessage.ChatTarget chatTarget;
        /**
         * 用户和他对应的状态
         */
        public VoiceCallUserStatus[] userStatus;
        /**
         * 通话类型
         */
        public int callType;
        /**
         * 语音通话的状态
         */
        public int callStatus;
        /**
         * 群聊模式
         */
        public int chatMode;
        /**
         * 语音通话开始时间和结束时间
         */
        public long startTimeMs;
        public long endTimeMs;
        /**
         * 最大人数
         */
        public int maxCount;
        /**
         * 业务侧透传 bytes 字段
         */
        public byte[] extra;
        /**
         * 房间创建时间
         */
        public long roomCreateTimeMs;
        /**
         * 是否全员禁麦
         */
        public boolean muteAll;
        public ImBasic.User[] excludeReceiver;
        /**
         * 房间 ID
         */
        public String roomId;
        /**
         * 房间的类型
         */
        public int chatTag;

        /**
         * Starts every field at its wire default, so a fresh instance serializes to zero bytes.
         */
        public VoiceCallDetail() {
            clear();
        }

        public static VoiceCallDetail[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an array. A zero-length array has no slots, so one instance serves
                // every caller.
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceCallDetail[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static VoiceCallDetail parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // When the patch proxy returns anything other than the PatchProxyResult.class
            // sentinel, that value is returned and the body below is skipped. The same guard heads
            // each method that follows.
            Object applyResult = PatchProxy.applyOneRefs(data, null, VoiceCallDetail.class, "5"); if (applyResult != PatchProxyResult.class) { return (VoiceCallDetail) applyResult; }
            // Throws InvalidProtocolBufferNanoException on malformed bytes. Fields absent from
            // data keep the defaults set by the constructor.
            return MessageNano.mergeFrom(new VoiceCallDetail(), data);
        }

        /**
         * Restores every field to its default so the message reads as empty. Repeated fields get
         * shared empty arrays rather than null, and extra gets the shared empty byte buffer.
         */
        public VoiceCallDetail clear() {
            Object applyResult = PatchProxy.apply(null, this, VoiceCallDetail.class, "1"); if (applyResult != PatchProxyResult.class) { return (VoiceCallDetail) applyResult; }
            title = "";
            host = null;
            fromUser = null;
            chatTarget = null;
            userStatus = VoiceCallUserStatus.emptyArray();
            callType = 0;
            callStatus = 0;
            chatMode = 0;
            startTimeMs = 0L;
            endTimeMs = 0L;
            maxCount = 0;
            extra = WireFormatNano.EMPTY_BYTES;
            roomCreateTimeMs = 0L;
            muteAll = false;
            excludeReceiver = ImBasic.User.emptyArray();
            roomId = "";
            chatTag = 0;
            // -1 marks the cached serialized size as stale, so it is computed again after the
            // reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Must test exactly the same conditions as writeTo. If the two disagree, the length
            // prefix an enclosing message writes for this one no longer matches the bytes that
            // follow it.
            Object applyResult = PatchProxy.apply(null, this, VoiceCallDetail.class, "3"); if (applyResult != PatchProxyResult.class) { return (int)((Number)applyResult).intValue(); }
            int size = super.computeSerializedSize();
            // Default values (empty string, 0, false, null, empty bytes) are left off the wire. A
            // zero startTimeMs therefore reads back the same as one never set.
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            if (this.host != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.host);
            }
            if (this.fromUser != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.fromUser);
            }
            if (this.chatTarget != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.chatTarget);
            }
            // Null entries in the array are skipped, so the number of elements written can be less
            // than the array length.
            if (this.userStatus != null && this.userStatus.length > 0) {
                for (int i = 0; i < this.userStatus.length; i++) {
                    VoiceCallUserStatus element = this.userStatus[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if (this.callType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.callType);
            }
            if (this.callStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.callStatus);
            }
            if (this.chatMode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.chatMode);
            }
            if (this.startTimeMs != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, this.startTimeMs);
            }
            if (this.endTimeMs != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(10, this.endTimeMs);
            }
            if (this.maxCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.maxCount);
            }
            if (!Arrays.equals(this.extra, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(12, this.extra);
            }
            if (this.roomCreateTimeMs != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(13, this.roomCreateTimeMs);
            }
            if (this.muteAll != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(14, this.muteAll);
            }
            if (this.excludeReceiver != null && this.excludeReceiver.length > 0) {
                for (int i = 0; i < this.excludeReceiver.length; i++) {
                    ImBasic.User element = this.excludeReceiver[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(15, element);
                    }
                }
            }
            if (!this.roomId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(16, this.roomId);
            }
            if (this.chatTag != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(17, this.chatTag);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A true result means the patch handled the write, and nothing is written here.
            if (PatchProxy.applyVoidOneRefs(output, this, VoiceCallDetail.class, "2")) {
                return;
            }
            // Fields are written in field-number order, 1 through 17, mirroring
            // computeSerializedSize.
            if (!this.title.equals("")) {
                output.writeString(1, this.title);
            }
            if (this.host != null) {
                output.writeMessage(2, this.host);
            }
            if (this.fromUser != null) {
                output.writeMessage(3, this.fromUser);
            }
            if (this.chatTarget != null) {
                output.writeMessage(4, this.chatTarget);
            }
            if (this.userStatus != null && this.userStatus.length > 0) {
                for (int i = 0; i < this.userStatus.length; i++) {
                    VoiceCallUserStatus element = this.userStatus[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (this.callType != 0) {
                output.writeInt32(6, this.callType);
            }
            if (this.callStatus != 0) {
                output.writeInt32(7, this.callStatus);
            }
            if (this.chatMode != 0) {
                output.writeInt32(8, this.chatMode);
            }
            if (this.startTimeMs != 0L) {
                output.writeInt64(9, this.startTimeMs);
            }
            if (this.endTimeMs != 0L) {
                output.writeInt64(10, this.endTimeMs);
            }
            if (this.maxCount != 0) {
                output.writeInt32(11, this.maxCount);
            }
            if (!Arrays.equals(this.extra, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(12, this.extra);
            }
            if (this.roomCreateTimeMs != 0L) {
                output.writeInt64(13, this.roomCreateTimeMs);
            }
            if (this.muteAll != false) {
                output.writeBool(14, this.muteAll);
            }
            if (this.excludeReceiver != null && this.excludeReceiver.length > 0) {
                for (int i = 0; i < this.excludeReceiver.length; i++) {
                    ImBasic.User element = this.excludeReceiver[i];
                    if (element != null) {
                        output.writeMessage(15, element);
                    }
                }
            }
            if (!this.roomId.equals("")) {
                output.writeString(16, this.roomId);
            }
            if (this.chatTag != 0) {
                output.writeInt32(17, this.chatTag);
            }
            // Kept last so any bytes the base class contributes follow the declared fields.
            super.writeTo(output);
        }

        public static VoiceCallDetail parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            Object applyResult = PatchProxy.applyOneRefs(input, null, VoiceCallDetail.class, "6"); if (applyResult != PatchProxyResult.class) { return (VoiceCallDetail) applyResult; }
            return new VoiceCallDetail().mergeFrom(input);
        }

        @Override
        public VoiceCallDetail mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            Object applyResult = PatchProxy.applyOneRefs(input, this, VoiceCallDetail.class, "4"); if (applyResult != PatchProxyResult.class) { return (VoiceCallDetail) applyResult; }
            // Each tag packs field number and wire type as (number << 3) | type. For example, 10
            // is field 1 length-delimited, 48 is field 6 varint, 130 is field 16 length-delimited
            // and 136 is field 17 varint.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted.
                    case 0:
                        return this;
                    case 10: {
                        this.title = input.readString();
                        break;
                    }
                    case 18: {
                        // An existing sub-message is merged into rather than replaced. Repeated
                        // occurrences of field 2 therefore combine, following protobuf merge
                        // rules.
                        if (this.host == null) {
                            this.host = new ImBasic.User();
                        }
                        input.readMessage(this.host);
                        break;
                    }
                    case 26: {
                        if (this.fromUser == null) {
                            this.fromUser = new ImBasic.User();
                        }
                        input.readMessage(this.fromUser);
                        break;
                    }
                    case 34: {
                        if (this.chatTarget == null) {
                            this.chatTarget = new ImMessage.ChatTarget();
                        }
                        input.readMessage(this.chatTarget);
                        break;
                    }
                    case 42: {
                        // Counts how many consecutive field-5 entries follow, without consuming
                        // them. The new entries are appended after any already in the array.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                                42);
                        // A null array is treated as empty.
                        int i = this.userStatus == null ? 0 : this.userStatus.length;
                        int newSize = arrayLength + i;
                        VoiceCallUserStatus[] newArray = new VoiceCallUserStatus[newSize];
                        if (i != 0) {
                            System.arraycopy(this.userStatus, 0, newArray, 0, i);
                        }
                        // Every entry but the last also reads the next tag, which is known to be
                        // 42. The last entry leaves the following tag to the outer loop. Example:
                        // with 2 existing entries and 3 on the wire, newSize is 5; indices 2 and 3
                        // are read in this loop and index 4 below it.
                        for (; i < newSize - 1; ++i) {
                            newArray[i] = new VoiceCallUserStatus();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new VoiceCallUserStatus();
                        input.readMessage(newArray[i]);
                        this.userStatus = newArray;
                        break;
                    }
                    case 48: {
                        int value = input.readInt32();
                        // Values outside 0..2 are dropped silently and callType keeps its previous
                        // value, so an unrecognised enum never reaches callers.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.callType = value;
                                break;
                        }
                        break;
                    }
                    case 56: {
                        int value = input.readInt32();
                        // Only 0 through 9 are accepted; any other status is ignored and
                        // callStatus is left unchanged.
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
                                this.callStatus = value;
                                break;
                        }
                        break;
                    }
                    case 64: {
                        int value = input.readInt32();
                        // chatMode accepts only 0, 1 and 2; other values leave it unchanged.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.chatMode = value;
                                break;
                        }
                        break;
                    }
                    case 72: {
                        this.startTimeMs = input.readInt64();
                        break;
                    }
                    case 80: {
                        this.endTimeMs = input.readInt64();
                        break;
                    }
                    case 88: {
                        // No range check is applied, so negative counts pass through as read.
                        this.maxCount = input.readInt32();
                        break;
                    }
                    case 98: {
                        // Replaces any earlier value; bytes fields are not merged.
                        this.extra = input.readBytes();
                        break;
                    }
                    case 104: {
                        this.roomCreateTimeMs = input.readInt64();
                        break;
                    }
                    case 112: {
                        this.muteAll = input.readBool();
                        break;
                    }
                    case 122: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                                122);
                        int i = this.excludeReceiver == null ? 0 : this.excludeReceiver.length;
                        int newSize = arrayLength + i;
                        ImBasic.User[] newArray = new ImBasic.User[newSize];
                        if (i != 0) {
                            System.arraycopy(this.excludeReceiver, 0, newArray, 0, i);
                        }
                        for (; i < newSize - 1; ++i) {
                            newArray[i] = new ImBasic.User();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ImBasic.User();
                        input.readMessage(newArray[i]);
                        this.excludeReceiver = newArray;
                        break;
                    }
                    case 130: {
                        this.roomId = input.readString();
                        break;
                    }
                    case 136: {
                        int value = input.readInt32();
                        // chatTag accepts only 0 and 1; other values leave it unchanged.
                        switch (value) {
                            case 0:
                            case 1:
                                this.chatTag = value;
                                break;
                        }
                        break;
                    }
                    default: {
                        // Unknown fields are skipped and not retained, so re-serializing drops
                        // them. A false result (an end-group tag) stops parsing and returns what
                        // was read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * GetVoiceCallDetail
     */
    final class GetVoiceCallDetailResponse extends MessageNano {
        public static volatile GetVoiceCallDetailResponse[] _emptyArray;
        /**
         * Null when field 1 is absent from the response.
         */
        public VoiceCallDetail voiceCallDetail;
        /**
         * Never null after clear(); an absent field 2 leaves the shared empty array.
         */
        public VoiceCallRoomBizData[] bizData;

        public GetVoiceCallDetailResponse() {
            clear();
        }

        public static GetVoiceCallDetailResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetVoiceCallDetailResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static GetVoiceCallDetailResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object applyResult = PatchProxy.applyOneRefs(data, null, GetVoiceCallDetailResponse.class, "5"); if (applyResult != PatchProxyResult.class) { return (GetVoiceCallDetailResponse) applyResult; }
            return MessageNano.mergeFrom(new GetVoiceCallDetailResponse(), data);
        }

        public GetVoiceCallDetailResponse clear() {
            Object applyResult = PatchProxy.apply(null, this, GetVoiceCallDetailResponse.class, "1"); if (applyResult != PatchProxyResult.class) { return (GetVoiceCallDetailResponse) applyResult; }
            voiceCallDetail = null;
            bizData = VoiceCallRoomBizData.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object applyResult = PatchProxy.apply(null, this, GetVoiceCallDetailResponse.class, "3"); if (applyResult != PatchProxyResult.class) { return (int)((Number)applyResult).intValue(); }
            int size = super.computeSerializedSize();
            // Same rule as VoiceCallDetail: conditions here must match writeTo exactly.
            if (this.voiceCallDetail != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.voiceCallDetail);
            }
            if (this.bizData != null && this.bizData.length > 0) {
                for (int i = 0; i < this.bizData.length; i++) {
                    VoiceCallRoomBizData element = this.bizData[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, GetVoiceCallDetailResponse.class, "2")) {
                return;
            }
            if (this.voiceCallDetail != null) {
                output.writeMessage(1, this.voiceCallDetail);
            }
            if (this.bizData != null && this.bizData.length > 0) {
                for (int i = 0; i < this.bizData.length; i++) {
                    VoiceCallRoomBizData element = this.bizData[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        public static GetVoiceCallDetailResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            Object applyResult = PatchProxy.applyOneRefs(input, null, GetVoiceCallDetailResponse.class, "6"); if (applyResult != PatchProxyResult.class) { return (GetVoiceCallDetailResponse) applyResult; }
            return new GetVoiceCallDetailResponse().mergeFrom(input);
        }

        @Override
        public GetVoiceCallDetailResponse mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            Object applyResult = PatchProxy.applyOneRefs(input, this, GetVoiceCallDetailResponse.class, "4"); if (applyResult != PatchProxyResult.class) { return (GetVoiceCallDetailResponse) applyResult; }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Merged into an existing detail, so a second field-1 occurrence overlays
                        // the first instead of replacing it.
                        if (this.voiceCallDetail == null) {
                            this.voiceCallDetail = new VoiceCallDetail();
                        }
                        input.readMessage(this.voiceCallDetail);
                        break;
                    }
                    case 18: {
                        // Same append scheme as VoiceCallDetail.userStatus, with 18 being field 2
                        // length-delimited.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                                18);
                        int i = this.bizData == null ? 0 : this.bizData.length;
                        int newSize = arrayLength + i;
                        VoiceCallRoomBizData[] newArray = new VoiceCallRoomBizData[newSize];
                        if (i != 0) {
                            System.arraycopy(this.bizData, 0, newArray, 0, i);
                        }
                        for (; i < newSize - 1; ++i) {
                            newArray[i] = new VoiceCallRoomBizData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new VoiceCallRoomBizData();
                        input.readMessage(newArray[i]);
                        this.bizData = newArray;
                        break;
                    }
                    default: {
                        // Unknown fields are dropped here as well; an end-group tag ends parsing.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }
}
