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
 * Holds the voice call messages. Classes nested in an interface are implicitly public and static,
 * so each one can be created without an outer instance.
 */
public interface ImVoiceCall {

    /**
     * Request with a room id as field 1 and call parameters as field 2. Both may be absent on the
     * wire.
     */
    final class UpdateVoiceCallExtraRequest extends MessageNano {
        public static volatile UpdateVoiceCallExtraRequest[] _emptyArray;

        /**
         * 房间id
         */
        public String roomId;
        /**
         * 呼叫的参数
         */
        public CallParam callParam;

        public UpdateVoiceCallExtraRequest() {
            // A new instance starts in the same state as a cleared one: empty roomId and no call
            // parameters.
            clear();
        }

        /**
         * Double-checked lazy init. The volatile field publishes the zero-length array safely to
         * other threads, and the lock keeps it to a single shared instance.
         */
        public static UpdateVoiceCallExtraRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateVoiceCallExtraRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static UpdateVoiceCallExtraRequest parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
            // A patch result other than the PatchProxyResult.class sentinel replaces this method's
            // body. Only the sentinel lets the code below run. Each patchable method of the class
            // passes its own string key.
            Object proxyResult = PatchProxy.applyOneRefs(bArr, null, UpdateVoiceCallExtraRequest.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (UpdateVoiceCallExtraRequest) proxyResult;
            }
            // Malformed bytes raise InvalidProtocolBufferNanoException instead of returning a
            // partial message.
            return MessageNano.mergeFrom(new UpdateVoiceCallExtraRequest(), bArr);
        }

        public static UpdateVoiceCallExtraRequest parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            Object proxyResult = PatchProxy.applyOneRefs(codedInputByteBufferNano, null, UpdateVoiceCallExtraRequest.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (UpdateVoiceCallExtraRequest) proxyResult;
            }
            return new UpdateVoiceCallExtraRequest().mergeFrom(codedInputByteBufferNano);
        }

        public UpdateVoiceCallExtraRequest clear() {
            this.roomId = "";
            this.callParam = null;
            // -1 marks the cached size as stale, so the next size query recomputes it.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (PatchProxy.applyVoidOneRefs(codedOutputByteBufferNano, this, UpdateVoiceCallExtraRequest.class, "1")) {
                return;
            }
            // An empty roomId is not written, so "" and an absent field read back the same.
            // computeSerializedSize skips it under the same rule.
            if (!this.roomId.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.roomId);
            }
            CallParam callParam2 = this.callParam;
            if (callParam2 != null) {
                codedOutputByteBufferNano.writeMessage(2, callParam2);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        public int computeSerializedSize() {
            Object proxyResult = PatchProxy.apply(null, this, UpdateVoiceCallExtraRequest.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
            // Must add exactly what writeTo writes, under the same skip rules. Otherwise the
            // length prefix written when this message is nested will not match its bytes.
            int computeSerializedSize = super.computeSerializedSize();
            if (!this.roomId.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.roomId);
            }
            CallParam callParam2 = this.callParam;
            return callParam2 != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(2, callParam2) : computeSerializedSize;
        }

        @Override
        public UpdateVoiceCallExtraRequest mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            Object proxyResult = PatchProxy.applyOneRefs(codedInputByteBufferNano, this, UpdateVoiceCallExtraRequest.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (UpdateVoiceCallExtraRequest) proxyResult;
            }
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                // readTag returns 0 at the end of the input, which ends the message.
                if (readTag == 0) {
                    return this;
                }
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), and tag 18 is field 2 with wire
                // type 2 (2 << 3 | 2). A field sent with any other wire type falls to the
                // unknown-field branch and is skipped.
                if (readTag == 10) {
                    this.roomId = codedInputByteBufferNano.readString();
                } else if (readTag != 18) {
                    // parseUnknownField returns false on an end-group tag, and parsing stops there
                    // with what was read so far. Other unknown fields are skipped and not kept, so
                    // they are lost on re-serialization.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    // A second occurrence of field 2 merges into the object already read, so
                    // fields set earlier survive unless the new data overwrites them.
                    if (this.callParam == null) {
                        this.callParam = new CallParam();
                    }
                    codedInputByteBufferNano.readMessage(this.callParam);
                }
            }
        }
    }

    /**
     * Response with no fields of its own. Parsing accepts any well-formed input and drops its
     * content, and serializing it writes nothing.
     */
    final class UpdateVoiceCallExtraResponse extends MessageNano {
        public static volatile UpdateVoiceCallExtraResponse[] _emptyArray;

        public UpdateVoiceCallExtraResponse() {
            clear();
        }

        public static UpdateVoiceCallExtraResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateVoiceCallExtraResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static UpdateVoiceCallExtraResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
            Object proxyResult = PatchProxy.applyOneRefs(bArr, null, UpdateVoiceCallExtraResponse.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return (UpdateVoiceCallExtraResponse) proxyResult;
            }
            return MessageNano.mergeFrom(new UpdateVoiceCallExtraResponse(), bArr);
        }

        public static UpdateVoiceCallExtraResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            Object proxyResult = PatchProxy.applyOneRefs(codedInputByteBufferNano, null, UpdateVoiceCallExtraResponse.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (UpdateVoiceCallExtraResponse) proxyResult;
            }
            return new UpdateVoiceCallExtraResponse().mergeFrom(codedInputByteBufferNano);
        }

        public UpdateVoiceCallExtraResponse clear() {
            this.cachedSize = -1;
            return this;
        }

        @Override
        public UpdateVoiceCallExtraResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            Object proxyResult = PatchProxy.applyOneRefs(codedInputByteBufferNano, this, UpdateVoiceCallExtraResponse.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (UpdateVoiceCallExtraResponse) proxyResult;
            }
            // No known fields: skip everything until the end of the input
            do {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
            } while (WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag));
            // Reached only when parseUnknownField meets an end-group tag.
            return this;
        }
    }

    /**
     * Request with a room id as field 1 and a repeated list of biz data entries as field 2.
     */
    final class UpdateVoiceCallRoomBizDataRequest extends MessageNano {
        public static volatile UpdateVoiceCallRoomBizDataRequest[] _emptyArray;

        /**
         * 房间id
         */
        public String roomId;
        /**
         * 准备变更的数据
         */
        public VoiceCallRoomBizData[] bizData;

        public UpdateVoiceCallRoomBizDataRequest() {
            clear();
        }

        public static UpdateVoiceCallRoomBizDataRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateVoiceCallRoomBizDataRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static UpdateVoiceCallRoomBizDataRequest parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
            Object proxyResult = PatchProxy.applyOneRefs(bArr, null, UpdateVoiceCallRoomBizDataRequest.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (UpdateVoiceCallRoomBizDataRequest) proxyResult;
            }
            return MessageNano.mergeFrom(new UpdateVoiceCallRoomBizDataRequest(), bArr);
        }

        public static UpdateVoiceCallRoomBizDataRequest parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            Object proxyResult = PatchProxy.applyOneRefs(codedInputByteBufferNano, null, UpdateVoiceCallRoomBizDataRequest.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (UpdateVoiceCallRoomBizDataRequest) proxyResult;
            }
            return new UpdateVoiceCallRoomBizDataRequest().mergeFrom(codedInputByteBufferNano);
        }

        public UpdateVoiceCallRoomBizDataRequest clear() {
            Object proxyResult = PatchProxy.apply(null, this, UpdateVoiceCallRoomBizDataRequest.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (UpdateVoiceCallRoomBizDataRequest) proxyResult;
            }
            this.roomId = "";
            // Defaults to the shared empty array rather than null, so readers can take its length
            // directly. writeTo and mergeFrom still tolerate null.
            this.bizData = VoiceCallRoomBizData.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (PatchProxy.applyVoidOneRefs(codedOutputByteBufferNano, this, UpdateVoiceCallRoomBizDataRequest.class, "2")) {
                return;
            }
            if (!this.roomId.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.roomId);
            }
            VoiceCallRoomBizData[] voiceCallRoomBizDataArr = this.bizData;
            if (voiceCallRoomBizDataArr != null && voiceCallRoomBizDataArr.length > 0) {
                int i = 0;
                while (true) {
                    VoiceCallRoomBizData[] voiceCallRoomBizDataArr2 = this.bizData;
                    if (i >= voiceCallRoomBizDataArr2.length) {
                        break;
                    }
                    VoiceCallRoomBizData voiceCallRoomBizData = voiceCallRoomBizDataArr2[i];
                    // Null entries are skipped here and in computeSerializedSize, so they
                    // disappear on a round trip and indexes shift.
                    if (voiceCallRoomBizData != null) {
                        codedOutputByteBufferNano.writeMessage(2, voiceCallRoomBizData);
                    }
                    i++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        public int computeSerializedSize() {
            Object proxyResult = PatchProxy.apply(null, this, UpdateVoiceCallRoomBizDataRequest.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
            // Mirrors writeTo field for field, including skipping null entries, so the size
            // matches the bytes written.
            int computeSerializedSize = super.computeSerializedSize();
            if (!this.roomId.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.roomId);
            }
            VoiceCallRoomBizData[] voiceCallRoomBizDataArr = this.bizData;
            if (voiceCallRoomBizDataArr != null && voiceCallRoomBizDataArr.length > 0) {
                int i = 0;
                while (true) {
                    VoiceCallRoomBizData[] voiceCallRoomBizDataArr2 = this.bizData;
                    if (i >= voiceCallRoomBizDataArr2.length) {
                        break;
                    }
                    VoiceCallRoomBizData voiceCallRoomBizData = voiceCallRoomBizDataArr2[i];
                    if (voiceCallRoomBizData != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, voiceCallRoomBizData);
                    }
                    i++;
                }
            }
            return computeSerializedSize;
        }

        @Override
        public UpdateVoiceCallRoomBizDataRequest mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            Object proxyResult = PatchProxy.applyOneRefs(codedInputByteBufferNano, this, UpdateVoiceCallRoomBizDataRequest.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (UpdateVoiceCallRoomBizDataRequest) proxyResult;
            }
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 10) {
                    this.roomId = codedInputByteBufferNano.readString();
                } else if (readTag != 18) {
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    // Counts how many tag-18 entries follow back to back, so the array grows once
                    // per run. For 2 existing items and 3 incoming ones the new array has 5 slots
                    // and the old 2 keep their places, so a later run appends rather than
                    // replaces.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                    VoiceCallRoomBizData[] voiceCallRoomBizDataArr = this.bizData;
                    int length = voiceCallRoomBizDataArr == null ? 0 : voiceCallRoomBizDataArr.length;
                    VoiceCallRoomBizData[] voiceCallRoomBizDataArr2 = new VoiceCallRoomBizData[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(voiceCallRoomBizDataArr, 0, voiceCallRoomBizDataArr2, 0, length);
                    }
                    // Every entry but the last is followed by readTag, which consumes the next tag
                    // 18 of the same run. With 5 slots and 2 existing items, indexes 2 and 3 are
                    // read here.
                    while (length < voiceCallRoomBizDataArr2.length - 1) {
                        voiceCallRoomBizDataArr2[length] = new VoiceCallRoomBizData();
                        codedInputByteBufferNano.readMessage(voiceCallRoomBizDataArr2[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    // The last entry is read without consuming a tag, so the outer loop reads
                    // whatever tag follows the run and dispatches it normally.
                    voiceCallRoomBizDataArr2[length] = new VoiceCallRoomBizData();
                    codedInputByteBufferNano.readMessage(voiceCallRoomBizDataArr2[length]);
                    this.bizData = voiceCallRoomBizDataArr2;
                }
            }
        }
    }

    /**
     * Response with the call detail as field 1 and a repeated list of biz data entries as field 2.
     */
    final class UpdateVoiceCallRoomBizDataResponse extends MessageNano {
        public static volatile UpdateVoiceCallRoomBizDataResponse[] _emptyArray;

        /**
         * Null when the response carries no call detail. writeTo then omits field 1.
         */
        public VoiceCallDetail voiceCallDetail;
        public VoiceCallRoomBizData[] bizData;

        public UpdateVoiceCallRoomBizDataResponse() {
            clear();
        }

        public static UpdateVoiceCallRoomBizDataResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateVoiceCallRoomBizDataResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static UpdateVoiceCallRoomBizDataResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
            Object proxyResult = PatchProxy.applyOneRefs(bArr, null, UpdateVoiceCallRoomBizDataResponse.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (UpdateVoiceCallRoomBizDataResponse) proxyResult;
            }
            return MessageNano.mergeFrom(new UpdateVoiceCallRoomBizDataResponse(), bArr);
        }

        public static UpdateVoiceCallRoomBizDataResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            Object proxyResult = PatchProxy.applyOneRefs(codedInputByteBufferNano, null, UpdateVoiceCallRoomBizDataResponse.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (UpdateVoiceCallRoomBizDataResponse) proxyResult;
            }
            return new UpdateVoiceCallRoomBizDataResponse().mergeFrom(codedInputByteBufferNano);
        }

        public UpdateVoiceCallRoomBizDataResponse clear() {
            Object proxyResult = PatchProxy.apply(null, this, UpdateVoiceCallRoomBizDataResponse.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (UpdateVoiceCallRoomBizDataResponse) proxyResult;
            }
            this.voiceCallDetail = null;
            this.bizData = VoiceCallRoomBizData.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (PatchProxy.applyVoidOneRefs(codedOutputByteBufferNano, this, UpdateVoiceCallRoomBizDataResponse.class, "2")) {
                return;
            }
            VoiceCallDetail voiceCallDetail2 = this.voiceCallDetail;
            if (voiceCallDetail2 != null) {
                codedOutputByteBufferNano.writeMessage(1, voiceCallDetail2);
            }
            VoiceCallRoomBizData[] voiceCallRoomBizDataArr = this.bizData;
            if (voiceCallRoomBizDataArr != null && voiceCallRoomBizDataArr.length > 0) {
                int i = 0;
                while (true) {
                    VoiceCallRoomBizData[] voiceCallRoomBizDataArr2 = this.bizData;
                    if (i >= voiceCallRoomBizDataArr2.length) {
                        break;
                    }
                    VoiceCallRoomBizData voiceCallRoomBizData = voiceCallRoomBizDataArr2[i];
                    if (voiceCallRoomBizData != null) {
                        codedOutputByteBufferNano.writeMessage(2, voiceCallRoomBizData);
                    }
                    i++;
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        public int computeSerializedSize() {
            Object proxyResult = PatchProxy.apply(null, this, UpdateVoiceCallRoomBizDataResponse.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
            int computeSerializedSize = super.computeSerializedSize();
            VoiceCallDetail voiceCallDetail2 = this.voiceCallDetail;
            if (voiceCallDetail2 != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, voiceCallDetail2);
            }
            VoiceCallRoomBizData[] voiceCallRoomBizDataArr = this.bizData;
            if (voiceCallRoomBizDataArr != null && voiceCallRoomBizDataArr.length > 0) {
                int i = 0;
                while (true) {
                    VoiceCallRoomBizData[] voiceCallRoomBizDataArr2 = this.bizData;
                    if (i >= voiceCallRoomBizDataArr2.length) {
                        break;
                    }
                    VoiceCallRoomBizData voiceCallRoomBizData = voiceCallRoomBizDataArr2[i];
                    if (voiceCallRoomBizData != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, voiceCallRoomBizData);
                    }
                    i++;
                }
            }
            return computeSerializedSize;
        }

        @Override
        public UpdateVoiceCallRoomBizDataResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            Object proxyResult = PatchProxy.applyOneRefs(codedInputByteBufferNano, this, UpdateVoiceCallRoomBizDataResponse.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (UpdateVoiceCallRoomBizDataResponse) proxyResult;
            }
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Tag 10 here is field 1, the call detail. A repeated occurrence merges into the
                // object already held instead of replacing it.
                if (readTag == 10) {
                    if (this.voiceCallDetail == null) {
                        this.voiceCallDetail = new VoiceCallDetail();
                    }
                    codedInputByteBufferNano.readMessage(this.voiceCallDetail);
                } else if (readTag != 18) {
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    // Same append scheme as the request: the counted run of tag-18 entries is
                    // added after any entries already present, never in place of them.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                    VoiceCallRoomBizData[] voiceCallRoomBizDataArr = this.bizData;
                    int length = voiceCallRoomBizDataArr == null ? 0 : voiceCallRoomBizDataArr.length;
                    VoiceCallRoomBizData[] voiceCallRoomBizDataArr2 = new VoiceCallRoomBizData[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(voiceCallRoomBizDataArr, 0, voiceCallRoomBizDataArr2, 0, length);
                    }
                    while (length < voiceCallRoomBizDataArr2.length - 1) {
                        voiceCallRoomBizDataArr2[length] = new VoiceCallRoomBizData();
                        codedInputByteBufferNano.readMessage(voiceCallRoomBizDataArr2[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    voiceCallRoomBizDataArr2[length] = new VoiceCallRoomBizData();
                    codedInputByteBufferNano.readMessage(voiceCallRoomBizDataArr2[length]);
                    this.bizData = voiceCallRoomBizDataArr2;
                }
            }
        }
    }
}
