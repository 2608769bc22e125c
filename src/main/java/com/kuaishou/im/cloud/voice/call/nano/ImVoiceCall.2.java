package com.kuaishou.im.cloud.voice.call.nano;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Arrays;
import java.util.Objects;

public interface ImVoiceCall {

    /**
     * Has no fields of its own, so parsing skips every field it meets and serializing adds nothing
     * here.
     */
    final class VoiceCallReportResponse extends com.google.protobuf.nano.MessageNano {
        /**
         * Volatile so that the unlocked first check sees a fully published array.
         */
        public static volatile VoiceCallReportResponse[] _emptyArray;
        public static VoiceCallReportResponse[] emptyArray() {
        // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceCallReportResponse[0];
                    }
                }
            }
            return _emptyArray;
        }
        public VoiceCallReportResponse() {
            clear();
        }
        public VoiceCallReportResponse clear() {
            // -1 marks the serialized size as not yet computed.
            cachedSize = -1;
            return this;
        }

        public static VoiceCallReportResponse parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            // Any value other than the PatchProxyResult.class sentinel replaces the normal result,
            // and the parse below does not run.
            Object objectValue = PatchProxy.applyOneRefs(data, null, VoiceCallReportResponse.class, "2");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallReportResponse) objectValue;
            }

            return com.google.protobuf.nano.MessageNano.mergeFrom(new VoiceCallReportResponse(), data);
        }

        public static VoiceCallReportResponse parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object objectValue = PatchProxy.applyOneRefs(input, null, VoiceCallReportResponse.class, "3");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallReportResponse) objectValue;
            }
            return new VoiceCallReportResponse().mergeFrom(input);
        }

        @Override
        public VoiceCallReportResponse mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object objectValue = PatchProxy.applyOneRefs(input, this, VoiceCallReportResponse.class, "1");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallReportResponse) objectValue;
            }

            int tag;
            // readTag returns 0 at the end of input, which ends the loop.
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    default: {
                        // Unknown fields are skipped. parseUnknownField returns false on an
                        // end-group tag, which ends this message early.
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
            return this;
        }
    }

    // 房间加入结果上报消息
    final class VoiceCallReportJoinChannel extends com.google.protobuf.nano.MessageNano {
        public static volatile VoiceCallReportJoinChannel[] _emptyArray;
        public static VoiceCallReportJoinChannel[] emptyArray() {
        // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceCallReportJoinChannel[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int result;

        public VoiceCallReportJoinChannel() {
            clear();
        }

        public VoiceCallReportJoinChannel clear() {
            result = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // A patched size comes back as a Number and is narrowed to int.
            Object objectValue = PatchProxy.apply(null, this, VoiceCallReportJoinChannel.class, "2");
            if (objectValue != PatchProxyResult.class) {
                return (int) ((Number) objectValue).intValue();
            }

            int size = super.computeSerializedSize();
            // Zero is the default and is never written, so after parsing a result of 0 looks the
            // same as an unset one.
            if (result != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(1, result);
            }
            return size;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
            // When this returns true, the method returns without writing any field.
            if (PatchProxy.applyVoidOneRefs(output, this, VoiceCallReportJoinChannel.class, "1")) {
                return;
            }

            if (result != 0) {
                output.writeInt32(1, result);
            }
            super.writeTo(output);
        }

        public static VoiceCallReportJoinChannel parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object objectValue = PatchProxy.applyOneRefs(data, null, VoiceCallReportJoinChannel.class, "4");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallReportJoinChannel) objectValue;
            }
            return com.google.protobuf.nano.MessageNano
                    .mergeFrom(new VoiceCallReportJoinChannel(), data);
        }

        public static VoiceCallReportJoinChannel parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object objectValue = PatchProxy.applyOneRefs(input, null, VoiceCallReportJoinChannel.class, "5");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallReportJoinChannel) objectValue;
            }
            return new VoiceCallReportJoinChannel().mergeFrom(input);
        }

        @Override
        public VoiceCallReportJoinChannel mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object objectValue = PatchProxy.applyOneRefs(input, this, VoiceCallReportJoinChannel.class, "3");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallReportJoinChannel) objectValue;
            }

            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    // Tag 8 is field 1 with varint wire type (1 * 8 + 0).
                    case 8: {
                        result = input.readInt32();
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
            return this;
        }
    }

    // 上报消息
    final class VoiceCallReportRequest extends com.google.protobuf.nano.MessageNano {
        /**
         * These equal the voiceCallReportCase_ values and the field numbers written for each
         * report.
         */
        public static final int JOIN_CHANNEL_FIELD_NUMBER = 100;
        public static final int LEAVE_CHANNEL_FIELD_NUMBER = 101;
        public static final int ON_ERROR_FIELD_NUMBER = 102;
        public static final int ON_USER_OFFLINE_FIELD_NUMBER = 103;
        public static volatile VoiceCallReportRequest[] _emptyArray;
        public static VoiceCallReportRequest[] emptyArray() {
        // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceCallReportRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public byte[] extra;
        public String roomId;

        public VoiceCallReportRequest() {
            clear();
        }
        public VoiceCallReportRequest clear() {
            Object objectValue = PatchProxy.apply(null, this, VoiceCallReportRequest.class, "5");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallReportRequest) objectValue;
            }


            roomId = "";
            extra = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
            // Resetting the oneof here means a cleared request serializes with no report field.
            clearVoiceCallReport();
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object objectValue = PatchProxy.apply(null, this, VoiceCallReportRequest.class, "7");
            if (objectValue != PatchProxyResult.class) {
                return (int) ((Number) objectValue).intValue();
            }


            // writeTo must emit exactly the fields counted here, under the same conditions, or the
            // computed size won't match the bytes written.
            int size = super.computeSerializedSize();
            // roomId must be non-null here. clear() sets it to "", and an empty string is left off
            // the wire.
            if (!this.roomId.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(1, this.roomId);
            }
            // Arrays.equals compares contents, so any zero-length array counts as empty and is
            // skipped, not only EMPTY_BYTES itself.
            if (!Arrays.equals(this.extra, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBytesSize(2, this.extra);
            }
            // voiceCallReportCase_ holds a single value, so at most one of these four branches
            // adds a size, and case 0 adds none. Field numbers 100 to 103 need a two-byte tag,
            // which computeMessageSize includes.
            if (this.voiceCallReportCase_ == 100) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(100,
                                (com.google.protobuf.nano.MessageNano) this.voiceCallReport_);
            }
            if (this.voiceCallReportCase_ == 101) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(101,
                                (com.google.protobuf.nano.MessageNano) this.voiceCallReport_);
            }
            if (this.voiceCallReportCase_ == 102) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(102,
                                (com.google.protobuf.nano.MessageNano) this.voiceCallReport_);
            }
            if (this.voiceCallReportCase_ == 103) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(103,
                                (com.google.protobuf.nano.MessageNano) this.voiceCallReport_);
            }
            return size;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, VoiceCallReportRequest.class, "6")) {
                return;
            }

            if (!this.roomId.equals("")) {
                output.writeString(1, this.roomId);
            }
            if (!Arrays.equals(this.extra, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.extra);
            }
            if (this.voiceCallReportCase_ == 100) {
                output.writeMessage(100,
                        (com.google.protobuf.nano.MessageNano) this.voiceCallReport_);
            }
            if (this.voiceCallReportCase_ == 101) {
                output.writeMessage(101,
                        (com.google.protobuf.nano.MessageNano) this.voiceCallReport_);
            }
            if (this.voiceCallReportCase_ == 102) {
                output.writeMessage(102,
                        (com.google.protobuf.nano.MessageNano) this.voiceCallReport_);
            }
            if (this.voiceCallReportCase_ == 103) {
                output.writeMessage(103,
                        (com.google.protobuf.nano.MessageNano) this.voiceCallReport_);
            }
            super.writeTo(output);
        }

        public static VoiceCallReportRequest parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object objectValue = PatchProxy.applyOneRefs(data, null, VoiceCallReportRequest.class, "9");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallReportRequest) objectValue;
            }

            return com.google.protobuf.nano.MessageNano.mergeFrom(new VoiceCallReportRequest(), data);
        }

        public static VoiceCallReportRequest parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object objectValue = PatchProxy.applyOneRefs(input, null, VoiceCallReportRequest.class, "10");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallReportRequest) objectValue;
            }

            return new VoiceCallReportRequest().mergeFrom(input);
        }

        @Override
        public VoiceCallReportRequest mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object objectValue = PatchProxy.applyOneRefs(input, this, VoiceCallReportRequest.class, "8");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallReportRequest) objectValue;
            }

            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    // Tag 10 is field 1 (roomId) as length-delimited, 1 * 8 + 2. Tag 18 is field 2
                    // (extra), 2 * 8 + 2.
                    case 10: {
                        this.roomId = input.readString();
                        break;
                    }
                    case 18: {
                        this.extra = input.readBytes();
                        break;
                    }
                    // 802 is field 100 with wire type 2 (100 * 8 + 2). If the oneof already holds
                    // a join-channel report, the new bytes merge into that object. Any other
                    // current case is dropped and replaced.
                    case 802: {
                        if (this.voiceCallReportCase_ != 100) {
                            this.voiceCallReport_ = new VoiceCallReportJoinChannel();
                        }
                        input.readMessage(
                                (com.google.protobuf.nano.MessageNano) this.voiceCallReport_);
                        this.voiceCallReportCase_ = 100;
                        break;
                    }
                    // 810 = 101 * 8 + 2. Same merge-or-replace rule as the join-channel branch.
                    case 810: {
                        if (this.voiceCallReportCase_ != 101) {
                            this.voiceCallReport_ = new VoiceCallReportLeaveChannel();
                        }
                        input.readMessage(
                                (com.google.protobuf.nano.MessageNano) this.voiceCallReport_);
                        this.voiceCallReportCase_ = 101;
                        break;
                    }
                    // 818 = 102 * 8 + 2. Same merge-or-replace rule.
                    case 818: {
                        if (this.voiceCallReportCase_ != 102) {
                            this.voiceCallReport_ = new VoiceCallReportOnError();
                        }
                        input.readMessage(
                                (com.google.protobuf.nano.MessageNano) this.voiceCallReport_);
                        this.voiceCallReportCase_ = 102;
                        break;
                    }
                    // 826 = 103 * 8 + 2. Same merge-or-replace rule.
                    case 826: {
                        if (this.voiceCallReportCase_ != 103) {
                            this.voiceCallReport_ = new VoiceCallReportOnUserOffline();
                        }
                        input.readMessage(
                                (com.google.protobuf.nano.MessageNano) this.voiceCallReport_);
                        this.voiceCallReportCase_ = 103;
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
            return this;
        }

        /**
         * 0 means no report is set. Values 100 to 103 match the *_FIELD_NUMBER constants and
         * decide which type voiceCallReport_ holds. This initializer runs before the constructor
         * body, so clear() still sets the final state.
         */
        public int voiceCallReportCase_ = 0;
        /**
         * Holds the object for the current case only. The getters cast it according to the case
         * and return null for every other case.
         */
        public Object voiceCallReport_;

        public int getVoiceCallReportCase() {
            return this.voiceCallReportCase_;
        }

        /**
         * Only drops the reference. The old report object itself is not cleared, so a caller
         * holding it keeps its contents.
         */
        public VoiceCallReportRequest clearVoiceCallReport() {
            voiceCallReportCase_ = 0;
            voiceCallReport_ = null;
            return this;
        }

        public VoiceCallReportJoinChannel getJoinChannel() {
            if (this.voiceCallReportCase_ == 100) {
                return (VoiceCallReportJoinChannel) this.voiceCallReport_;
            }
            return null;
        }

        public VoiceCallReportLeaveChannel getLeaveChannel() {
            if (this.voiceCallReportCase_ == 101) {
                return (VoiceCallReportLeaveChannel) this.voiceCallReport_;
            }
            return null;
        }

        public VoiceCallReportOnError getOnError() {
            if (this.voiceCallReportCase_ == 102) {
                return (VoiceCallReportOnError) this.voiceCallReport_;
            }
            return null;
        }

        public VoiceCallReportOnUserOffline getOnUserOffline() {
            if (this.voiceCallReportCase_ == 103) {
                return (VoiceCallReportOnUserOffline) this.voiceCallReport_;
            }
            return null;
        }

        public boolean hasJoinChannel() {
            return this.voiceCallReportCase_ == 100;
        }

        public boolean hasLeaveChannel() {
            return this.voiceCallReportCase_ == 101;
        }

        public boolean hasOnError() {
            return this.voiceCallReportCase_ == 102;
        }

        public boolean hasOnUserOffline() {
            return this.voiceCallReportCase_ == 103;
        }

        /**
         * Choosing one report replaces whichever report was stored before. A null value throws
         * NullPointerException before the case changes.
         */
        public VoiceCallReportRequest setJoinChannel(VoiceCallReportJoinChannel value) {
            Object objectValue = PatchProxy.applyOneRefs(value, this, VoiceCallReportRequest.class, "1");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallReportRequest) objectValue;
            }
            Objects.requireNonNull(value);
            this.voiceCallReportCase_ = 100;
            this.voiceCallReport_ = value;
            return this;
        }

        public VoiceCallReportRequest setLeaveChannel(VoiceCallReportLeaveChannel value) {
            Object objectValue = PatchProxy.applyOneRefs(value, this, VoiceCallReportRequest.class, "2");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallReportRequest) objectValue;
            }
            Objects.requireNonNull(value);
            this.voiceCallReportCase_ = 101;
            this.voiceCallReport_ = value;
            return this;
        }

        public VoiceCallReportRequest setOnError(VoiceCallReportOnError value) {
            Object objectValue = PatchProxy.applyOneRefs(value, this, VoiceCallReportRequest.class, "3");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallReportRequest) objectValue;
            }
            Objects.requireNonNull(value);
            this.voiceCallReportCase_ = 102;
            this.voiceCallReport_ = value;
            return this;
        }

        public VoiceCallReportRequest setOnUserOffline(VoiceCallReportOnUserOffline value) {
            Object objectValue = PatchProxy.applyOneRefs(value, this, VoiceCallReportRequest.class, "4");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallReportRequest) objectValue;
            }
            Objects.requireNonNull(value);
            this.voiceCallReportCase_ = 103;
            this.voiceCallReport_ = value;
            return this;
        }
    }

    /**
     * Has no fields of its own, so parsing skips every field it meets.
     */
    final class VoiceCallManagementWatchTogetherToChat extends com.google.protobuf.nano.MessageNano {
        public static volatile VoiceCallManagementWatchTogetherToChat[] _emptyArray;
        public static VoiceCallManagementWatchTogetherToChat[] emptyArray() {
        // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceCallManagementWatchTogetherToChat[0];
                    }
                }
            }
            return _emptyArray;
        }
        public VoiceCallManagementWatchTogetherToChat() {
            clear();
        }
        public VoiceCallManagementWatchTogetherToChat clear() {
            cachedSize = -1;
            return this;
        }

        public static VoiceCallManagementWatchTogetherToChat parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object objectValue = PatchProxy.applyOneRefs(data, null, VoiceCallManagementWatchTogetherToChat.class, "2");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallManagementWatchTogetherToChat) objectValue;
            }
            return com.google.protobuf.nano.MessageNano
                    .mergeFrom(new VoiceCallManagementWatchTogetherToChat(), data);
        }

        public static VoiceCallManagementWatchTogetherToChat parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object objectValue = PatchProxy.applyOneRefs(input, null, VoiceCallManagementWatchTogetherToChat.class, "3");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallManagementWatchTogetherToChat) objectValue;
            }

            return new VoiceCallManagementWatchTogetherToChat().mergeFrom(input);
        }

        @Override
        public VoiceCallManagementWatchTogetherToChat mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object objectValue = PatchProxy.applyOneRefs(input, this, VoiceCallManagementWatchTogetherToChat.class, "1");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallManagementWatchTogetherToChat) objectValue;
            }

            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
            return this;
        }
    }

    final class VoiceCallManagementChatToWatchTogether extends com.google.protobuf.nano.MessageNano {
        public static volatile VoiceCallManagementChatToWatchTogether[] _emptyArray;
        public static VoiceCallManagementChatToWatchTogether[] emptyArray() {
        // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceCallManagementChatToWatchTogether[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, repeated. clear() leaves it as an empty array, not null.
         */
        public VoiceCallRoomBizData[] bizData;

        public VoiceCallManagementChatToWatchTogether() {
            clear();
        }

        public VoiceCallManagementChatToWatchTogether clear() {
            Object objectValue = PatchProxy.apply(null, this, VoiceCallManagementChatToWatchTogether.class, "1");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallManagementChatToWatchTogether) objectValue;
            }

            // The shared empty array can be handed out to every instance because a zero-length
            // array has nothing to modify.
            bizData = VoiceCallRoomBizData.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object objectValue = PatchProxy.apply(null, this, VoiceCallManagementChatToWatchTogether.class, "3");
            if (objectValue != PatchProxyResult.class) {
                return (int) ((Number) objectValue).intValue();
            }

            int size = super.computeSerializedSize();
            // Null slots are skipped in both the size pass and the write pass, so they never reach
            // the wire.
            if (bizData != null && bizData.length > 0) {
                for (int i = 0; i < bizData.length; i++) {
                    VoiceCallRoomBizData element = bizData[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, VoiceCallManagementChatToWatchTogether.class, "2")) {
                return;
            }

            if (bizData != null && bizData.length > 0) {
                for (int i = 0; i < bizData.length; i++) {
                    VoiceCallRoomBizData element = bizData[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        public static VoiceCallManagementChatToWatchTogether parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object objectValue = PatchProxy.applyOneRefs(data, null, VoiceCallManagementChatToWatchTogether.class, "5");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallManagementChatToWatchTogether) objectValue;
            }

            return com.google.protobuf.nano.MessageNano.mergeFrom(new VoiceCallManagementChatToWatchTogether(), data);
        }

        public static VoiceCallManagementChatToWatchTogether parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object objectValue = PatchProxy.applyOneRefs(input, null, VoiceCallManagementChatToWatchTogether.class, "6");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallManagementChatToWatchTogether) objectValue;
            }

            return new VoiceCallManagementChatToWatchTogether().mergeFrom(input);
        }

        @Override
        public VoiceCallManagementChatToWatchTogether mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object objectValue = PatchProxy.applyOneRefs(input, this, VoiceCallManagementChatToWatchTogether.class, "4");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallManagementChatToWatchTogether) objectValue;
            }

            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    case 10: {
                        // Counts how many tag-10 entries follow in a row, including the one whose
                        // tag was just read, and leaves the input where it was. The count is at
                        // least 1.
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        // New entries are appended after whatever bizData already holds, so
                        // merging twice concatenates the lists instead of replacing them.
                        int i = bizData == null ? 0 : bizData.length;
                        VoiceCallRoomBizData[] newArray = new VoiceCallRoomBizData[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(bizData, 0, newArray, 0, i);
                        }
                        // Reads arrayLength messages in total. Each pass reads one message and
                        // then consumes the tag of the next one, which getRepeatedFieldArrayLength
                        // already counted as tag 10. The last message is read outside the loop so
                        // that its trailing tag is left for the outer readTag. Example: with 2
                        // existing elements and 3 consecutive entries on the wire, newArray has 5
                        // slots and indices 2, 3 and 4 are filled.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new VoiceCallRoomBizData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new VoiceCallRoomBizData();
                        input.readMessage(newArray[i]);
                        bizData = newArray;
                        break;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
            return this;
        }
    }
}
