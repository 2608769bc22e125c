package com.kuaishou.im.cloud.voice.call.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

/**
 * Holder for the voice-call management messages. Classes nested in an interface are implicitly
 * public and static, so each one can be built without an outer instance.
 */
public interface ImVoiceCall {

    /**
     * A message with no fields. Its only meaning is being the selected member of the request's
     * oneof; it serializes to zero bytes.
     */
    final class VoiceCallManagementOpenAllMicro extends MessageNano {
        public static volatile VoiceCallManagementOpenAllMicro[] _emptyArray;
        /**
         * The zero-length array is shared by every caller and can never be modified. The
         * double-checked locking depends on _emptyArray being volatile, so no thread sees a partly
         * published reference.
         */
        public static VoiceCallManagementOpenAllMicro[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceCallManagementOpenAllMicro[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VoiceCallManagementOpenAllMicro() {
            clear();
        }

        public VoiceCallManagementOpenAllMicro clear() {
            // -1 marks the serialized size as not yet computed, so the next size query recomputes
            // it instead of reusing a stale value.
            cachedSize = -1;
            return this;
        }

        @Override
        public VoiceCallManagementOpenAllMicro mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            // When the patch hook returns anything other than the PatchProxyResult.class sentinel,
            // that value is returned in place of this body. The string id must stay unique among
            // this class's hooked methods.
            Object proxy = PatchProxy.applyOneRefs(input, this, VoiceCallManagementOpenAllMicro.class, "1");
            if (proxy != PatchProxyResult.class) {
                return (VoiceCallManagementOpenAllMicro)proxy;
            }
            // Tag 0 means the input has ended. Every field tag is skipped, because this message
            // defines none.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message. Any other unknown field is skipped, so its content is not kept.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static VoiceCallManagementOpenAllMicro parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object proxy = PatchProxy.applyOneRefs(data, null, VoiceCallManagementOpenAllMicro.class, "2");
            if (proxy != PatchProxyResult.class) {
                return (VoiceCallManagementOpenAllMicro)proxy;
            }
            return MessageNano.mergeFrom(new VoiceCallManagementOpenAllMicro(), data);
        }

        public static VoiceCallManagementOpenAllMicro parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            Object proxy = PatchProxy.applyOneRefs(input, null, VoiceCallManagementOpenAllMicro.class, "3");
            if (proxy != PatchProxyResult.class) {
                return (VoiceCallManagementOpenAllMicro)proxy;
            }
            return new VoiceCallManagementOpenAllMicro().mergeFrom(input);
        }
    }

    /**
     * A message with no fields, selected through the request's oneof. Like OpenAllMicro, its
     * presence is the whole signal.
     */
    final class VoiceCallManagementMuteAllMicro extends MessageNano {
        public static volatile VoiceCallManagementMuteAllMicro[] _emptyArray;
        public static VoiceCallManagementMuteAllMicro[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceCallManagementMuteAllMicro[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VoiceCallManagementMuteAllMicro() {
            clear();
        }

        public VoiceCallManagementMuteAllMicro clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public VoiceCallManagementMuteAllMicro mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            Object proxy = PatchProxy.applyOneRefs(input, this, VoiceCallManagementMuteAllMicro.class, "1");
            if (proxy != PatchProxyResult.class) {
                return (VoiceCallManagementMuteAllMicro)proxy;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static VoiceCallManagementMuteAllMicro parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object proxy = PatchProxy.applyOneRefs(data, null, VoiceCallManagementMuteAllMicro.class, "2");
            if (proxy != PatchProxyResult.class) {
                return (VoiceCallManagementMuteAllMicro)proxy;
            }
            return MessageNano.mergeFrom(new VoiceCallManagementMuteAllMicro(), data);
        }

        public static VoiceCallManagementMuteAllMicro parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            Object proxy = PatchProxy.applyOneRefs(input, null, VoiceCallManagementMuteAllMicro.class, "3");
            if (proxy != PatchProxyResult.class) {
                return (VoiceCallManagementMuteAllMicro)proxy;
            }
            return new VoiceCallManagementMuteAllMicro().mergeFrom(input);
        }
    }

    /**
     * Response carrying an optional call detail and a repeated list of room biz data (field 2).
     */
    final class VoiceCallManagementResponse extends MessageNano {
        public static volatile VoiceCallManagementResponse[] _emptyArray;
        public static VoiceCallManagementResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceCallManagementResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VoiceCallDetail voiceCallDetail;
        public VoiceCallRoomBizData[] bizData;

        public VoiceCallManagementResponse() {
            clear();
        }

        public VoiceCallManagementResponse clear() {
            Object proxy = PatchProxy.apply(null, this, VoiceCallManagementResponse.class, "1");
            if (proxy != PatchProxyResult.class) {
                return (VoiceCallManagementResponse)proxy;
            }
            voiceCallDetail = null;
            // Starting from the shared empty array keeps bizData non-null. mergeFrom never writes
            // into it, because a length of 0 always leads to a new array being allocated.
            bizData = VoiceCallRoomBizData.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, VoiceCallManagementResponse.class, "2")) {
                return;
            }
            // Field order and the skip rules here must match computeSerializedSize exactly, or the
            // cached size will disagree with the bytes written.
            if (voiceCallDetail != null) {
                output.writeMessage(1, voiceCallDetail);
            }
            // Null elements are skipped rather than written, so a response with {a, null, b}
            // serializes only two entries.
            if (bizData != null && bizData.length > 0) {
                for (int i = 0; i < bizData.length; i++) {
                    VoiceCallRoomBizData element = bizData[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            Object proxy = PatchProxy.apply(null, this, VoiceCallManagementResponse.class, "3");
            if (proxy != PatchProxyResult.class) {
                return ((Number) proxy).intValue();
            }
            int size = super.computeSerializedSize();
            if (voiceCallDetail != null) {
                size += CodedOutputByteBufferNano
                    .computeMessageSize(1, voiceCallDetail);
            }
            if (bizData != null && bizData.length > 0) {
                for (int i = 0; i < bizData.length; i++) {
                    VoiceCallRoomBizData element = bizData[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                            .computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public VoiceCallManagementResponse mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            Object proxy = PatchProxy.applyOneRefs(input, this, VoiceCallManagementResponse.class, "4");
            if (proxy != PatchProxyResult.class) {
                return (VoiceCallManagementResponse)proxy;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). A repeated occurrence
                    // merges into the existing detail instead of replacing it.
                    case 10: {
                        if (voiceCallDetail == null) {
                            voiceCallDetail = new VoiceCallDetail();
                        }
                        input.readMessage(voiceCallDetail);
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (2 << 3 | 2).
                    case 18: {
                        // Counts this tag plus the run of identical tags that directly follows it,
                        // then rewinds the input so the elements can be read in order.
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 18);
                        // New elements are appended to any already parsed, not substituted. With 2
                        // existing and 3 incoming, newArray has 5 slots and indices 2 to 4 are
                        // filled.
                        int i = bizData == null ? 0 : bizData.length;
                        VoiceCallRoomBizData[] newArray =
                            new VoiceCallRoomBizData[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(bizData, 0, newArray, 0, i);
                        }
                        // The tag between consecutive elements is consumed here. The tag after the
                        // last element is left for the outer loop's readTag, which is why the last
                        // element is read separately below.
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
                }
            }
        }

        public static VoiceCallManagementResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object proxy = PatchProxy.applyOneRefs(data, null, VoiceCallManagementResponse.class, "5");
            if (proxy != PatchProxyResult.class) {
                return (VoiceCallManagementResponse)proxy;
            }
            return MessageNano.mergeFrom(new VoiceCallManagementResponse(), data);
        }

        public static VoiceCallManagementResponse parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            Object proxy = PatchProxy.applyOneRefs(input, null, VoiceCallManagementResponse.class, "6");
            if (proxy != PatchProxyResult.class) {
                return (VoiceCallManagementResponse)proxy;
            }
            return new VoiceCallManagementResponse().mergeFrom(input);
        }
    }

    final class VoiceCallManagementRequest extends MessageNano {
        public static volatile VoiceCallManagementRequest[] _emptyArray;
        public static VoiceCallManagementRequest[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceCallManagementRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        // oneof voiceCallManagement_
        public int voiceCallManagementCase_ = 0;
        /**
         * Exactly one member is held at a time. voiceCallManagementCase_ is its field number (10
         * to 13) or 0 for none, and the Object must be of the class matching that number.
         */
        public Object voiceCallManagement_;
        /**
         * These field numbers are the same values tested against voiceCallManagementCase_ and used
         * as write tags below.
         */
        public static final int MUTE_ALL_MICRO_FIELD_NUMBER = 10;
        public static final int OPEN_ALL_MICRO_FIELD_NUMBER = 11;
        public static final int CHAT_TO_WATCH_TOGETHER_FIELD_NUMBER = 12;
        public static final int WATCH_TOGETHER_TO_CHAT_FIELD_NUMBER = 13;
        // string roomId = 1;
        public String roomId;

        public VoiceCallManagementRequest() {
            clear();
        }

        public VoiceCallManagementRequest clear() {
            Object proxy = PatchProxy.apply(null, this, VoiceCallManagementRequest.class, "5");
            if (proxy != PatchProxyResult.class) {
                return (VoiceCallManagementRequest)proxy;
            }
            // roomId must never be null, since writeTo and computeSerializedSize call equals on
            // it.
            roomId = "";
            clearVoiceCallManagement();
            cachedSize = -1;
            return this;
        }

        public VoiceCallManagementRequest clearVoiceCallManagement() {
            voiceCallManagementCase_ = 0;
            voiceCallManagement_ = null;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, VoiceCallManagementRequest.class, "6")) {
                return;
            }
            // The empty string is the default and is omitted from the output. A room id of ""
            // therefore reads back the same as an unset one.
            if (!roomId.equals("")) {
                output.writeString(1, roomId);
            }
            // Only the member named by the case is written. An empty member such as MuteAllMicro
            // still costs 2 bytes: tag 82 plus a length of 0.
            if (voiceCallManagementCase_ == 10) {
                output.writeMessage(10, (MessageNano) voiceCallManagement_);
            }
            if (voiceCallManagementCase_ == 11) {
                output.writeMessage(11, (MessageNano) voiceCallManagement_);
            }
            if (voiceCallManagementCase_ == 12) {
                output.writeMessage(12, (MessageNano) voiceCallManagement_);
            }
            if (voiceCallManagementCase_ == 13) {
                output.writeMessage(13, (MessageNano) voiceCallManagement_);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            Object proxy = PatchProxy.apply(null, this, VoiceCallManagementRequest.class, "7");
            if (proxy != PatchProxyResult.class) {
                return ((Number) proxy).intValue();
            }
            int size = super.computeSerializedSize();
            if (!roomId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, roomId);
            }
            if (voiceCallManagementCase_ == 10) {
                size += CodedOutputByteBufferNano
                    .computeMessageSize(10, (MessageNano) voiceCallManagement_);
            }
            if (voiceCallManagementCase_ == 11) {
                size += CodedOutputByteBufferNano
                    .computeMessageSize(11, (MessageNano) voiceCallManagement_);
            }
            if (voiceCallManagementCase_ == 12) {
                size += CodedOutputByteBufferNano
                    .computeMessageSize(12, (MessageNano) voiceCallManagement_);
            }
            if (voiceCallManagementCase_ == 13) {
                size += CodedOutputByteBufferNano
                    .computeMessageSize(13, (MessageNano) voiceCallManagement_);
            }
            return size;
        }

        @Override
        public VoiceCallManagementRequest mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            Object proxy = PatchProxy.applyOneRefs(input, this, VoiceCallManagementRequest.class, "8");
            if (proxy != PatchProxyResult.class) {
                return (VoiceCallManagementRequest)proxy;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Case labels match by value, so putting default first does not change which
                    // tag reaches which branch.
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 here is field 1 (roomId), wire type 2. Field 10 of the oneof arrives
                    // as tag 82 (10 << 3 | 2).
                    case 10: {
                        roomId = input.readString();
                        break;
                    }
                    case 82: {
                        // A repeat of the currently selected member merges into the existing
                        // object. A different member replaces the previous one, so the last member
                        // on the wire wins.
                        if (voiceCallManagementCase_!= 10) {
                            voiceCallManagement_ = new VoiceCallManagementMuteAllMicro();
                        }
                        input.readMessage((MessageNano) voiceCallManagement_);
                        voiceCallManagementCase_ = 10;
                        break;
                    }
                    case 90: {
                        if (voiceCallManagementCase_!= 11) {
                            voiceCallManagement_ = new VoiceCallManagementOpenAllMicro();
                        }
                        input.readMessage((MessageNano) voiceCallManagement_);
                        voiceCallManagementCase_ = 11;
                        break;
                    }
                    case 98: {
                        if (voiceCallManagementCase_!= 12) {
                            voiceCallManagement_ = new VoiceCallManagementChatToWatchTogether();
                        }
                        input.readMessage((MessageNano) voiceCallManagement_);
                        voiceCallManagementCase_ = 12;
                        break;
                    }
                    case 106: {
                        if (voiceCallManagementCase_!= 13) {
                            voiceCallManagement_ = new VoiceCallManagementWatchTogetherToChat();
                        }
                        input.readMessage((MessageNano) voiceCallManagement_);
                        voiceCallManagementCase_ = 13;
                        break;
                    }
                }
            }
        }

        public static VoiceCallManagementRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object proxy = PatchProxy.applyOneRefs(data, null, VoiceCallManagementRequest.class, "9");
            if (proxy != PatchProxyResult.class) {
                return (VoiceCallManagementRequest)proxy;
            }
            return MessageNano.mergeFrom(new VoiceCallManagementRequest(), data);
        }

        public static VoiceCallManagementRequest parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            Object proxy = PatchProxy.applyOneRefs(input, null, VoiceCallManagementRequest.class, "10");
            if (proxy != PatchProxyResult.class) {
                return (VoiceCallManagementRequest)proxy;
            }
            return new VoiceCallManagementRequest().mergeFrom(input);
        }

        public boolean hasMuteAllMicro() {
            return voiceCallManagementCase_ == 10;
        }

        /**
         * Returns null whenever a different member, or none, is selected, even if a value of this
         * type was set earlier.
         */
        public VoiceCallManagementMuteAllMicro getMuteAllMicro() {
            if (voiceCallManagementCase_ == 10) {
                return (VoiceCallManagementMuteAllMicro) voiceCallManagement_;
            }
            return null;
        }

        public VoiceCallManagementRequest setMuteAllMicro(
                VoiceCallManagementMuteAllMicro value) {
            Object proxy = PatchProxy.applyOneRefs(value, this, VoiceCallManagementRequest.class, "1");
            if (proxy != PatchProxyResult.class) {
                return (VoiceCallManagementRequest)proxy;
            }
            // A null member is rejected, so a non-zero case always comes with a non-null object.
            // Setting one member discards whichever member was held before.
            if (value == null) {
                throw new NullPointerException();
            }
            voiceCallManagementCase_ = 10;
            voiceCallManagement_ = value;
            return this;
        }

        public boolean hasOpenAllMicro() {
            return voiceCallManagementCase_ == 11;
        }

        public VoiceCallManagementOpenAllMicro getOpenAllMicro() {
            if (voiceCallManagementCase_ == 11) {
                return (VoiceCallManagementOpenAllMicro) voiceCallManagement_;
            }
            return null;
        }

        public VoiceCallManagementRequest setOpenAllMicro(
                VoiceCallManagementOpenAllMicro value) {
            Object proxy = PatchProxy.applyOneRefs(value, this, VoiceCallManagementRequest.class, "2");
            if (proxy != PatchProxyResult.class) {
                return (VoiceCallManagementRequest)proxy;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            voiceCallManagementCase_ = 11;
            voiceCallManagement_ = value;
            return this;
        }

        public boolean hasChatToWatchTogether() {
            return voiceCallManagementCase_ == 12;
        }

        public VoiceCallManagementChatToWatchTogether getChatToWatchTogether() {
            if (voiceCallManagementCase_ == 12) {
                return (VoiceCallManagementChatToWatchTogether) voiceCallManagement_;
            }
            return null;
        }

        public VoiceCallManagementRequest setChatToWatchTogether(
                VoiceCallManagementChatToWatchTogether value) {
            Object proxy = PatchProxy.applyOneRefs(value, this, VoiceCallManagementRequest.class, "3");
            if (proxy != PatchProxyResult.class) {
                return (VoiceCallManagementRequest)proxy;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            voiceCallManagementCase_ = 12;
            voiceCallManagement_ = value;
            return this;
        }

        public boolean hasWatchTogetherToChat() {
            return voiceCallManagementCase_ == 13;
        }

        public VoiceCallManagementWatchTogetherToChat getWatchTogetherToChat() {
            if (voiceCallManagementCase_ == 13) {
                return (VoiceCallManagementWatchTogetherToChat) voiceCallManagement_;
            }
            return null;
        }

        public VoiceCallManagementRequest setWatchTogetherToChat(
                VoiceCallManagementWatchTogetherToChat value) {
            Object proxy = PatchProxy.applyOneRefs(value, this, VoiceCallManagementRequest.class, "4");
            if (proxy != PatchProxyResult.class) {
                return (VoiceCallManagementRequest)proxy;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            voiceCallManagementCase_ = 13;
            voiceCallManagement_ = value;
            return this;
        }

        /**
         * 0 means no member is set. Otherwise the value is the selected field number, 10 to 13.
         */
        public int getVoiceCallManagementCase() {
            return this.voiceCallManagementCase_;
        }
    }

}
