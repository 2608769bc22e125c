/*
 * Defines the protobuf-nano wire messages for a call service: requests and responses for creating,
 * inviting, accepting, rejecting, joining, closing, keeping alive and managing a call room, plus a
 * pushed call event, client reports, and shared parts such as VoiceCallDetail,
 * VoiceCallRoomBizData, VoiceCallUserStatus and CallParam. Each message class keeps its data in
 * public fields, and clear() resets those fields to proto3 defaults. writeTo() and
 * computeSerializedSize() skip default-valued fields, and mergeFrom() rebuilds the fields from
 * wire tags; the static parseFrom() overloads call mergeFrom() on a fresh instance. Most methods
 * first ask PatchProxy for a replacement result and return it whenever it is not the
 * PatchProxyResult.class sentinel. The int constant interfaces list the enum numbers that
 * mergeFrom() accepts.
 */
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
import com.kuaishou.im.nano.ImMessage;
import java.util.Arrays;
import java.util.Objects;

public interface ImVoiceCall {
    
    // 通话事件实体
    public static final class VoiceCallEventPush extends MessageNano {

        /**
         * Shared zero-length array returned by emptyArray(). The field is volatile so that the
         * double-checked creation below publishes a fully built array to threads that read it
         * without taking the lock.
         */
        public static volatile VoiceCallEventPush[] _emptyArray;
        /**
         * Repeated field 6. clear() sets this to the shared empty array rather than null.
         * writeTo() and computeSerializedSize() still test for null and skip null slots, so
         * neither a null array nor a null element breaks serialisation.
         */
        public VoiceCallRoomBizData[] bizData;
        /**
         * Field 4, a varint. mergeFrom() stores a value only if it is one of 0 through 12, the
         * numbers declared in EventType; any other number read from the wire is dropped.
         */
        public int eventType;
        /**
         * Field 5, written as int64 and omitted when zero. A zero on the wire and a missing field
         * therefore read back the same.
         */
        public long pushCreateTime;
        /**
         * Field 1. writeTo() and computeSerializedSize() call equals on this field, so it must not
         * be null when the message is serialised; clear() sets it to the empty string.
         */
        public String roomId;
        /**
         * Field 3, a nested message. Null means absent, and mergeFrom() creates the instance on
         * first sight of tag 26.
         */
        public VoiceCallDetail voiceCallDetail;

        /**
         * Field 2, a nested user message. Null means absent, and a second field-2 entry on the
         * wire merges into the same instance rather than replacing it.
         */
        public ImBasic.User operator;
        /**
         * Double-checked locking. The outer null test lets later calls skip the lock. The inner
         * test inside the lock stops two racing first callers from each storing a different array.
         * The lock object, InternalNano.LAZY_INIT_LOCK, is shared by the emptyArray() methods of
         * all the message types here.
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

        /**
         * Constructing the message runs clear(), so a new instance already holds the defaults that
         * writeTo() treats as absent, and its cachedSize is -1.
         */
        public VoiceCallEventPush() {
            clear();
        }

        /**
         * Resets each field to the value that writeTo() skips, and sets cachedSize to -1 so the
         * next size query recomputes instead of reusing a stale length. The method returns this
         * for chaining. If PatchProxy yields a non-sentinel object, that object is returned and no
         * field is touched.
         */
        public VoiceCallEventPush clear() {
            Object o = PatchProxy.apply(null, this, VoiceCallEventPush.class, "1");
            if (o != PatchProxyResult.class) {
                return (VoiceCallEventPush) o;
            }
            roomId = "";
            operator = null;
            voiceCallDetail = null;
            eventType = 0;
            pushCreateTime = 0L;
            bizData = VoiceCallRoomBizData.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order and leaves out defaults: an empty roomId,
         * null nested messages, zero numbers and an empty bizData produce no bytes at all. A
         * freshly cleared instance therefore serialises to zero bytes.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, VoiceCallEventPush.class, "2")) {
                return;
            }
            // The comparison is against the empty string, so a roomId of "" is indistinguishable
            // on the wire from one that was never set.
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
            // Each non-null element becomes its own field-6 entry. For example, an array of [a,
            // null, b] writes two entries and reads back as a two-element array.
            if (bizData != null && bizData.length > 0) {
                for (int i = 0; i < bizData.length; i++) {
                    VoiceCallRoomBizData element = bizData[i];
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            // The base class writes after the known fields, so whatever it contributes lands at
            // the end of the encoding.
            super.writeTo(output);
        }

        /**
         * Must count exactly the bytes that writeTo() emits. When this message is nested, its size
         * is stored as the length prefix that precedes its bytes, so a field added to writeTo()
         * but not here would misalign everything after it. For example, roomId "abc" adds 1 tag
         * byte, 1 length byte and 3 UTF-8 bytes, 5 in total.
         */
        public int computeSerializedSize() {
            Object o = PatchProxy.apply(null, this, VoiceCallEventPush.class, "3");
            if (o != PatchProxyResult.class) {
                return ((Number) o).intValue();
            }
            // The total starts from the base class's own count before the known fields are added.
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
            // An int32 varint costs 1 to 5 bytes for non-negative values. A negative int32 is
            // sign-extended and always takes 10 bytes, so eventType -1 would add 11 bytes with the
            // tag.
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

        /**
         * Reads tags until readTag() returns 0, which it does at the end of the buffer or at the
         * length limit set when this message is read as a nested one. A tag is the field number
         * times eight plus the wire type, so 10 is field 1 length-delimited, 32 is field 4 varint
         * and 50 is field 6 length-delimited. Scalars are overwritten and nested messages merged
         * into, so merging two inputs combines them.
         */
        public VoiceCallEventPush mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object o = PatchProxy.applyOneRefs(input, this, VoiceCallEventPush.class, "4");
            if (o != PatchProxyResult.class) {
                return (VoiceCallEventPush) o;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Unrecognised tags are skipped by parseUnknownField. It returns false on an
                    // end-group tag, and the method then stops early and returns the partly filled
                    // message. The default branch sits before the numbered cases, but Java matches
                    // by value, so its position has no effect.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 10:
                        roomId = input.readString();
                        break;
                    // The existing operator instance is reused, so two field-2 entries merge their
                    // contents field by field rather than the second replacing the first.
                    case 18:
                        if (operator == null) {
                            operator = new ImBasic.User();
                        }
                        input.readMessage(operator);
                        break;

                    case 26:
                        if (voiceCallDetail == null) {
                            voiceCallDetail = new VoiceCallDetail();
                        }
                        input.readMessage(voiceCallDetail);
                        break;
                    // The value is read before it is checked, so the bytes are consumed in any
                    // case. A number outside 0..12, such as 13, leaves eventType at its earlier
                    // value, which is 0 on a fresh instance.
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

                    case 40:
                        pushCreateTime = input.readInt64();
                        break;
                    // getRepeatedFieldArrayLength reads ahead and counts this entry plus any
                    // directly following entries that carry tag 50, then rewinds the input to
                    // where it was. The array is then grown once per run of entries instead of
                    // once per element.
                    case 50:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        // New entries are appended after those already held. With 2 existing
                        // elements and a run of 3, the new array has 5 slots: slots 0 and 1 are
                        // copied, and slots 2 to 4 are read from the input.
                        int i = bizData == null ? 0 : bizData.length;
                        VoiceCallRoomBizData[] newArray = new VoiceCallRoomBizData[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(bizData, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by readTag(). This consumes the
                        // tag of the next entry in the run, which is known to be 50 because the
                        // run was just counted.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new VoiceCallRoomBizData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element is read without consuming a tag, so the outer loop's
                        // readTag() sees whatever field follows the run.
                        newArray[i] = new VoiceCallRoomBizData();
                        input.readMessage(newArray[i]);
                        bizData = newArray;
                        break;
                }
            }
        }

        /**
         * Builds a fresh message and merges the stream into it. Reading continues until the stream
         * reports end of input or an end-group tag stops mergeFrom().
         */
        public static VoiceCallEventPush parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object o = PatchProxy.applyOneRefs(input, null, VoiceCallEventPush.class, "6");
            if (o != PatchProxyResult.class) {
                return (VoiceCallEventPush) o;
            }
            return new VoiceCallEventPush().mergeFrom(input);
        }

        /**
         * MessageNano.mergeFrom wraps the array and then requires that parsing stopped on tag 0.
         * An end-group tag that makes mergeFrom() return early therefore surfaces here as
         * InvalidProtocolBufferNanoException instead of a silently truncated message.
         */
        public static VoiceCallEventPush parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object o = PatchProxy.applyOneRefs(data, null, VoiceCallEventPush.class, "5");
            if (o != PatchProxyResult.class) {
                return (VoiceCallEventPush) o;
            }
            return MessageNano.mergeFrom(new VoiceCallEventPush(), data);
        }

        /**
         * Numbers accepted by the eventType field. The case list in mergeFrom() covers exactly 0
         * through 12, so a constant added here also needs a case there, or incoming values equal
         * to it will be dropped.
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
            /**
             * Zero is the default value, and writeTo() never writes it, so a push with an unknown
             * event type carries no field 4.
             */
            public static final int ET_UNKNOWN = 0;
        }
    }

    /**
     * One-field message holding token as field 1, which is tag 10 on the wire. Its clear() is the
     * only method here that does not consult PatchProxy first.
     */
    public static final class VoiceCallRtcTokenResponse extends MessageNano {

        public static volatile VoiceCallRtcTokenResponse[] _emptyArray;
        /**
         * An empty token is not written, and a missing field 1 reads back as empty, so a
         * present-but-empty token cannot be told apart from an absent one.
         */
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

        /**
         * Not routed through PatchProxy, so resetting always happens; the constructor depends on
         * this to leave token non-null.
         */
        public VoiceCallRtcTokenResponse clear() {
            token = "";
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, VoiceCallRtcTokenResponse.class, "1")) {
                return;
            }
            // equals is called on token, so a null token throws NullPointerException here.
            if (!token.equals("")) {
                output.writeString(1, token);
            }
            super.writeTo(output);
        }

        /**
         * For token "xy", the result is 1 tag byte + 1 length byte + 2 bytes = 4, plus the base
         * count.
         */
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

        /**
         * Field 1 is a single string, so if it occurs twice the later occurrence replaces the
         * earlier one.
         */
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

        /**
         * Fresh instance merged from the stream; no end-tag check is made at this level.
         */
        public static VoiceCallRtcTokenResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object o = PatchProxy.applyOneRefs(input, null, VoiceCallRtcTokenResponse.class, "5");
            if (o != PatchProxyResult.class) {
                return (VoiceCallRtcTokenResponse) o;
            }
            return new VoiceCallRtcTokenResponse().mergeFrom(input);
        }

        /**
         * Parses a whole byte array and fails with InvalidProtocolBufferNanoException if the data
         * ends on a tag other than 0.
         */
        public static VoiceCallRtcTokenResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object o = PatchProxy.applyOneRefs(data, null, VoiceCallRtcTokenResponse.class, "4");
            if (o != PatchProxyResult.class) {
                return (VoiceCallRtcTokenResponse) o;
            }
            return MessageNano.mergeFrom(new VoiceCallRtcTokenResponse(), data);
        }
    }

    /**
     * Message with no fields of its own. It overrides neither writeTo() nor
     * computeSerializedSize(), so it serialises to whatever the base class produces, and its
     * mergeFrom() skips every tag it meets.
     */
    public static final class VoiceCallRtcTokenRequest extends MessageNano {

        public static volatile VoiceCallRtcTokenRequest[] _emptyArray;
        /**
         * Same double-checked lazy creation as the other message types, guarded by the shared
         * InternalNano lock.
         */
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

        /**
         * Only the cached size needs resetting, because there are no fields.
         */
        public VoiceCallRtcTokenRequest clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Loops until tag 0, passing each tag to parseUnknownField. The message therefore accepts
         * input with any fields and keeps none of their values.
         */
        public VoiceCallRtcTokenRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object o = PatchProxy.applyOneRefs(input, this, VoiceCallRtcTokenRequest.class, "1");
            if (o != PatchProxyResult.class) {
                return (VoiceCallRtcTokenRequest) o;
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
                }
            }
        }

        /**
         * Returns an empty message after consuming the stream, or the proxied result.
         */
        public static VoiceCallRtcTokenRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object o = PatchProxy.applyOneRefs(input, null, VoiceCallRtcTokenRequest.class, "3");
            if (o != PatchProxyResult.class) {
                return (VoiceCallRtcTokenRequest) o;
            }
            return new VoiceCallRtcTokenRequest().mergeFrom(input);
        }

        /**
         * The byte-array overload adds the check that the input ended cleanly on tag 0.
         */
        public static VoiceCallRtcTokenRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object o = PatchProxy.applyOneRefs(data, null, VoiceCallRtcTokenRequest.class, "2");
            if (o != PatchProxyResult.class) {
                return (VoiceCallRtcTokenRequest) o;
            }
            return MessageNano.mergeFrom(new VoiceCallRtcTokenRequest(), data);
        }
    }

    /**
     * Report of a user going offline. reason is field 1 and offlineUid is field 2; both are plain
     * varints with no filtering on read.
     */
    public static final class VoiceCallReportOnUserOffline extends MessageNano {

        public static volatile VoiceCallReportOnUserOffline[] _emptyArray;
        /**
         * Field 2, int64. Zero is treated as absent, so a uid of 0 is never sent.
         */
        public long offlineUid;
        /**
         * Field 1, int32. Unlike the enum-typed fields elsewhere here, mergeFrom() stores any
         * number read for it.
         */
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

        /**
         * Not proxied. Resets both numbers to zero, which writeTo() then omits.
         */
        public VoiceCallReportOnUserOffline clear() {
            reason = 0;
            offlineUid = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes reason before offlineUid, following the field-number order 1, 2.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, VoiceCallReportOnUserOffline.class, "1")) {
                return;
            }
            if (reason != 0) {
                output.writeInt32(1, reason);
            }
            if (offlineUid != 0L) {
                output.writeInt64(2, offlineUid);
            }
            super.writeTo(output);
        }

        /**
         * For reason 3 and offlineUid 0, the result is 1 tag byte + 1 value byte = 2. A negative
         * reason costs 11 bytes, since negative int32 values take a 10-byte varint.
         */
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

        /**
         * Tag 8 is field 1 varint and tag 16 is field 2 varint. Anything else is skipped, and an
         * end-group tag ends the loop early.
         */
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
                        // No range check: any int32, including negative numbers, is stored as
                        // read.
                        reason = input.readInt32();
                        break;
                    case 16:
                        offlineUid = input.readInt64();
                        break;
                }
            }
        }

        /**
         * Stream overload; no final-tag check here.
         */
        public static VoiceCallReportOnUserOffline parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object o = PatchProxy.applyOneRefs(input, null, VoiceCallReportOnUserOffline.class, "5");
            if (o != PatchProxyResult.class) {
                return (VoiceCallReportOnUserOffline) o;
            }
            return new VoiceCallReportOnUserOffline().mergeFrom(input);
        }

        /**
         * Byte-array overload; rejects input that does not end on tag 0.
         */
        public static VoiceCallReportOnUserOffline parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object o = PatchProxy.applyOneRefs(data, null, VoiceCallReportOnUserOffline.class, "4");
            if (o != PatchProxyResult.class) {
                return (VoiceCallReportOnUserOffline) o;
            }
            return MessageNano.mergeFrom(new VoiceCallReportOnUserOffline(), data);
        }
    }

    /**
     * Error report with a single int32 field 1 (tag 8) named error.
     */
    public static final class VoiceCallReportOnError extends MessageNano {

        public static volatile VoiceCallReportOnError[] _emptyArray;
        /**
         * Zero means absent on the wire, so an error value of 0 cannot be transmitted as such.
         */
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

        /**
         * Not proxied; sets error back to the default that writeTo() skips.
         */
        public VoiceCallReportOnError clear() {
            error = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Emits nothing for a default message, so an empty byte array decodes back to error 0.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, VoiceCallReportOnError.class, "1")) {
                return;
            }
            if (error != 0) {
                output.writeInt32(1, error);
            }
            super.writeTo(output);
        }

        /**
         * error 7 adds 2 bytes (tag plus one-byte varint). error 200 adds 3 bytes, because values
         * from 128 upward need a second varint byte.
         */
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

        /**
         * The last field-1 entry wins if the field is repeated on the wire. Unknown fields are
         * skipped without being kept.
         */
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

        /**
         * Stream overload building a fresh report.
         */
        public static VoiceCallReportOnError parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object o = PatchProxy.applyOneRefs(input, null, VoiceCallReportOnError.class, "5");
            if (o != PatchProxyResult.class) {
                return (VoiceCallReportOnError) o;
            }
            return new VoiceCallReportOnError().mergeFrom(input);
        }

        /**
         * Byte-array overload with the clean-end check performed by MessageNano.mergeFrom.
         */
        public static VoiceCallReportOnError parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object o = PatchProxy.applyOneRefs(data, null, VoiceCallReportOnError.class, "4");
            if (o != PatchProxyResult.class) {
                return (VoiceCallReportOnError) o;
            }
            return MessageNano.mergeFrom(new VoiceCallReportOnError(), data);
        }
    }

    /**
     * Result report with a single int32 field 1 named result.
     */
    public static final class VoiceCallReportLeaveChannel extends MessageNano {

        public static volatile VoiceCallReportLeaveChannel[] _emptyArray;
        /**
         * Stored as read, with no range check; zero is treated as absent when writing.
         */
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

        /**
         * Not proxied, so it runs even when other methods of this class are patched.
         */
        public VoiceCallReportLeaveChannel clear() {
            result = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes tag 8 followed by the varint of result when result is non-zero, and nothing
         * otherwise.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, VoiceCallReportLeaveChannel.class, "1")) {
                return;
            }
            if (result != 0) {
                output.writeInt32(1, result);
            }
            super.writeTo(output);
        }

        /**
         * The size is 2 bytes for results 1 to 127, more for larger values, and 11 for any
         * negative result.
         */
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

        /**
         * Tag 8 is field 1 varint; a later entry overwrites an earlier one.
         */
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

        /**
         * Stream overload returning a new instance.
         */
        public static VoiceCallReportLeaveChannel parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object o = PatchProxy.applyOneRefs(input, null, VoiceCallReportLeaveChannel.class, "5");
            if (o != PatchProxyResult.class) {
                return (VoiceCallReportLeaveChannel) o;
            }
            return new VoiceCallReportLeaveChannel().mergeFrom(input);
        }

        /**
         * Byte-array overload; malformed input raises InvalidProtocolBufferNanoException.
         */
        public static VoiceCallReportLeaveChannel parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object o = PatchProxy.applyOneRefs(data, null, VoiceCallReportLeaveChannel.class, "4");
            if (o != PatchProxyResult.class) {
                return (VoiceCallReportLeaveChannel) o;
            }
            return MessageNano.mergeFrom(new VoiceCallReportLeaveChannel(), data);
        }
    }


    /**
     * Field-less message whose mergeFrom() discards all input. Having no writeTo() or
     * computeSerializedSize() override, it serialises to the base class's output.
     */
    final class VoiceCallReportResponse extends com.google.protobuf.nano.MessageNano {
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
        /**
         * Not proxied; only the cached size is reset.
         */
        public VoiceCallReportResponse clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Parses a byte array into an empty message, rejecting data that does not end cleanly on
         * tag 0.
         */
        public static VoiceCallReportResponse parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object objectValue = PatchProxy.applyOneRefs(data, null, VoiceCallReportResponse.class, "2");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallReportResponse) objectValue;
            }

            return com.google.protobuf.nano.MessageNano.mergeFrom(new VoiceCallReportResponse(), data);
        }

        /**
         * Stream overload; the returned message carries no data whatever the input contained.
         */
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
            // The loop condition stops on tag 0. Because the switch has only a default, every tag
            // is handed to parseUnknownField.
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


    // 房间加入结果上报消息
    final class VoiceCallReportJoinChannel extends com.google.protobuf.nano.MessageNano {
        /**
         * Join-channel report with one int32 field 1 named result. It sits in
         * VoiceCallReportRequest as oneof member 100.
         */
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

        /**
         * Stored as read, with no range filtering. Zero is omitted when writing, so a zero result
         * and no result look the same.
         */
        public int result;

        public VoiceCallReportJoinChannel() {
            clear();
        }

        /**
         * Not proxied. Resets result and the cached size together so a reused instance cannot
         * report its old size.
         */
        public VoiceCallReportJoinChannel clear() {
            result = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * For result 1, the result is 2 bytes. Wrapped as oneof member 100, the outer message adds
         * 2 tag bytes for tag 802 and 1 length byte, 5 bytes in all.
         */
        @Override
        public int computeSerializedSize() {
            Object objectValue = PatchProxy.apply(null, this, VoiceCallReportJoinChannel.class, "2");
            if (objectValue != PatchProxyResult.class) {
                return ((Number) objectValue).intValue();
            }

            int size = super.computeSerializedSize();
            if (result != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(1, result);
            }
            return size;
        }

        /**
         * Writes field 1 only for a non-zero result.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, VoiceCallReportJoinChannel.class, "1")) {
                return;
            }

            if (result != 0) {
                output.writeInt32(1, result);
            }
            super.writeTo(output);
        }

        /**
         * Byte-array overload with the clean-end check.
         */
        public static VoiceCallReportJoinChannel parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object objectValue = PatchProxy.applyOneRefs(data, null, VoiceCallReportJoinChannel.class, "4");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallReportJoinChannel) objectValue;
            }
            return com.google.protobuf.nano.MessageNano
                    .mergeFrom(new VoiceCallReportJoinChannel(), data);
        }

        /**
         * Stream overload returning a fresh report.
         */
        public static VoiceCallReportJoinChannel parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object objectValue = PatchProxy.applyOneRefs(input, null, VoiceCallReportJoinChannel.class, "5");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallReportJoinChannel) objectValue;
            }
            return new VoiceCallReportJoinChannel().mergeFrom(input);
        }

        /**
         * When this report is nested in VoiceCallReportRequest, readMessage sets a length limit,
         * so tag 0 here marks the end of the nested bytes rather than the end of the whole input.
         */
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
         * Field numbers of the four oneof members. The same numbers are stored in
         * voiceCallReportCase_ to record which member voiceCallReport_ holds, with 0 meaning none.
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

        /**
         * Field 2, raw bytes. Arrays.equals compares contents, so any zero-length array counts as
         * absent, not just the shared EMPTY_BYTES instance.
         */
        public byte[] extra;
        /**
         * Field 1. It must be non-null when serialising, because equals is called on it.
         */
        public String roomId;

        public VoiceCallReportRequest() {
            clear();
        }
        /**
         * Besides resetting roomId and extra, this drops the oneof through clearVoiceCallReport(),
         * so case 0 and a null voiceCallReport_ are restored together.
         */
        public VoiceCallReportRequest clear() {
            Object objectValue = PatchProxy.apply(null, this, VoiceCallReportRequest.class, "5");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallReportRequest) objectValue;
            }


            roomId = "";
            extra = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
            clearVoiceCallReport();
            cachedSize = -1;
            return this;
        }

        /**
         * At most one of the four case branches can match, since voiceCallReportCase_ holds a
         * single number. The MessageNano casts depend on the setters and mergeFrom() storing only
         * the matching message types.
         */
        @Override
        public int computeSerializedSize() {
            Object objectValue = PatchProxy.apply(null, this, VoiceCallReportRequest.class, "7");
            if (objectValue != PatchProxyResult.class) {
                return ((Number) objectValue).intValue();
            }


            int size = super.computeSerializedSize();
            if (!this.roomId.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(1, this.roomId);
            }
            if (!Arrays.equals(this.extra, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBytesSize(2, this.extra);
            }
            // Field 100 needs a two-byte tag, because 100 × 8 + 2 = 802 exceeds 127. An empty
            // join-channel member therefore still costs 3 bytes: 2 tag bytes and a zero length
            // byte.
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

        /**
         * Emits roomId, extra and then the single active oneof member, keeping the same order and
         * conditions as computeSerializedSize().
         */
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

        /**
         * Byte-array overload; input not ending on tag 0 raises
         * InvalidProtocolBufferNanoException.
         */
        public static VoiceCallReportRequest parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object objectValue = PatchProxy.applyOneRefs(data, null, VoiceCallReportRequest.class, "9");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallReportRequest) objectValue;
            }

            return com.google.protobuf.nano.MessageNano.mergeFrom(new VoiceCallReportRequest(), data);
        }

        /**
         * Stream overload building a fresh request.
         */
        public static VoiceCallReportRequest parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object objectValue = PatchProxy.applyOneRefs(input, null, VoiceCallReportRequest.class, "10");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallReportRequest) objectValue;
            }

            return new VoiceCallReportRequest().mergeFrom(input);
        }

        /**
         * Tags 802, 810, 818 and 826 are fields 100 to 103 with wire type 2; for example, 101 × 8
         * + 2 = 810. Tag 10 is roomId and tag 18 is extra.
         */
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
                    case 10: {
                        this.roomId = input.readString();
                        break;
                    }
                    case 18: {
                        this.extra = input.readBytes();
                        break;
                    }
                    // The held object is merged into only when it is already a join-channel
                    // report. Any other member is discarded and replaced, so the last member seen
                    // on the wire determines the case.
                    case 802: {
                        if (this.voiceCallReportCase_ != 100) {
                            this.voiceCallReport_ = new VoiceCallReportJoinChannel();
                        }
                        input.readMessage(
                                (com.google.protobuf.nano.MessageNano) this.voiceCallReport_);
                        // The case is set after the read so that voiceCallReportCase_ and
                        // voiceCallReport_ agree once the nested message is in place.
                        this.voiceCallReportCase_ = 100;
                        break;
                    }
                    // Same rule for the leave-channel member: a different member already held is
                    // dropped before reading.
                    case 810: {
                        if (this.voiceCallReportCase_ != 101) {
                            this.voiceCallReport_ = new VoiceCallReportLeaveChannel();
                        }
                        input.readMessage(
                                (com.google.protobuf.nano.MessageNano) this.voiceCallReport_);
                        this.voiceCallReportCase_ = 101;
                        break;
                    }
                    // Same rule for the error member: only an existing error report is merged
                    // into.
                    case 818: {
                        if (this.voiceCallReportCase_ != 102) {
                            this.voiceCallReport_ = new VoiceCallReportOnError();
                        }
                        input.readMessage(
                                (com.google.protobuf.nano.MessageNano) this.voiceCallReport_);
                        this.voiceCallReportCase_ = 102;
                        break;
                    }
                    // Same rule for the offline member, with case 103.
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
         * Which oneof member is set: 100 to 103, or 0 for none. Getters, has-methods and
         * serialisation all branch on this value.
         */
        public int voiceCallReportCase_ = 0;
        /**
         * Holds the active oneof member as a plain Object. It is cast back according to
         * voiceCallReportCase_, so the two fields must always be changed together.
         */
        public Object voiceCallReport_;

        /**
         * Returns 0 when no member is set, otherwise the field number of the member held.
         */
        public int getVoiceCallReportCase() {
            return this.voiceCallReportCase_;
        }

        /**
         * Not proxied. Resets both halves of the oneof at once, so getters then return null and
         * has-methods return false.
         */
        public VoiceCallReportRequest clearVoiceCallReport() {
            voiceCallReportCase_ = 0;
            voiceCallReport_ = null;
            return this;
        }

        /**
         * Returns null unless the join-channel member is the one set, so a caller never receives a
         * wrongly typed cast from another member.
         */
        public VoiceCallReportJoinChannel getJoinChannel() {
            if (this.voiceCallReportCase_ == 100) {
                return (VoiceCallReportJoinChannel) this.voiceCallReport_;
            }
            return null;
        }

        /**
         * Null unless the case is 101.
         */
        public VoiceCallReportLeaveChannel getLeaveChannel() {
            if (this.voiceCallReportCase_ == 101) {
                return (VoiceCallReportLeaveChannel) this.voiceCallReport_;
            }
            return null;
        }

        /**
         * Null unless the case is 102.
         */
        public VoiceCallReportOnError getOnError() {
            if (this.voiceCallReportCase_ == 102) {
                return (VoiceCallReportOnError) this.voiceCallReport_;
            }
            return null;
        }

        /**
         * Null unless the case is 103.
         */
        public VoiceCallReportOnUserOffline getOnUserOffline() {
            if (this.voiceCallReportCase_ == 103) {
                return (VoiceCallReportOnUserOffline) this.voiceCallReport_;
            }
            return null;
        }

        /**
         * True only while the join-channel member is held. Setting any other member turns it
         * false.
         */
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
         * Objects.requireNonNull throws NullPointerException for null before the case or value
         * changes, so a set case never pairs with a null object. Setting replaces whatever member
         * was held before.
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

        /**
         * Same contract as setJoinChannel, selecting case 101.
         */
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

        /**
         * Same contract, selecting case 102.
         */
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

        /**
         * Same contract, selecting case 103.
         */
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
     * Field-less management command, used as oneof member 13 of VoiceCallManagementRequest. Its
     * presence alone is the information, since it carries no data.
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
        /**
         * Not proxied; only the cached size is reset.
         */
        public VoiceCallManagementWatchTogetherToChat clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Byte-array overload with the clean-end check.
         */
        public static VoiceCallManagementWatchTogetherToChat parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object objectValue = PatchProxy.applyOneRefs(data, null, VoiceCallManagementWatchTogetherToChat.class, "2");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallManagementWatchTogetherToChat) objectValue;
            }
            return com.google.protobuf.nano.MessageNano
                    .mergeFrom(new VoiceCallManagementWatchTogetherToChat(), data);
        }

        /**
         * Stream overload returning an empty command.
         */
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
            // Every tag is passed to parseUnknownField; the loop ends on tag 0 or on an end-group
            // tag.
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


    /**
     * Management command carrying a repeated VoiceCallRoomBizData as field 1. It is oneof member
     * 12 of VoiceCallManagementRequest.
     */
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
         * Repeated field 1. clear() sets it to the shared empty array, which writeTo() treats as
         * nothing to write.
         */
        public VoiceCallRoomBizData[] bizData;

        public VoiceCallManagementChatToWatchTogether() {
            clear();
        }

        /**
         * Resets bizData to the shared empty array rather than null.
         */
        public VoiceCallManagementChatToWatchTogether clear() {
            Object objectValue = PatchProxy.apply(null, this, VoiceCallManagementChatToWatchTogether.class, "1");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallManagementChatToWatchTogether) objectValue;
            }

            bizData = VoiceCallRoomBizData.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Sums one field-1 entry per non-null element. For example, two elements whose bodies are
         * 4 and 6 bytes add 1+1+4 + 1+1+6 = 14 bytes.
         */
        @Override
        public int computeSerializedSize() {
            Object objectValue = PatchProxy.apply(null, this, VoiceCallManagementChatToWatchTogether.class, "3");
            if (objectValue != PatchProxyResult.class) {
                return ((Number) objectValue).intValue();
            }

            int size = super.computeSerializedSize();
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

        /**
         * Writes each non-null element as a separate field-1 entry; null slots are silently left
         * out.
         */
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

        /**
         * Byte-array overload with the clean-end check.
         */
        public static VoiceCallManagementChatToWatchTogether parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object objectValue = PatchProxy.applyOneRefs(data, null, VoiceCallManagementChatToWatchTogether.class, "5");
            if (objectValue != PatchProxyResult.class) {
                return (VoiceCallManagementChatToWatchTogether) objectValue;
            }

            return com.google.protobuf.nano.MessageNano.mergeFrom(new VoiceCallManagementChatToWatchTogether(), data);
        }

        /**
         * Stream overload returning a fresh command.
         */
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
                    // Tag 10 is field 1 length-delimited. The run of consecutive tag-10 entries is
                    // counted first, and the entries are then appended after any already held.
                    case 10: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = bizData == null ? 0 : bizData.length;
                        VoiceCallRoomBizData[] newArray = new VoiceCallRoomBizData[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(bizData, 0, newArray, 0, i);
                        }
                        // The readTag() between elements consumes the next tag-10 entry of the
                        // counted run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new VoiceCallRoomBizData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The final element is read without a trailing readTag(), leaving the next
                        // field's tag for the outer loop.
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


    /**
     * Field-less command, oneof member 11 of VoiceCallManagementRequest.
     */
    final class VoiceCallManagementOpenAllMicro extends MessageNano {
        public static volatile VoiceCallManagementOpenAllMicro[] _emptyArray;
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

        /**
         * Not proxied; only the cached size is reset.
         */
        public VoiceCallManagementOpenAllMicro clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * The loop has no field cases: tag 0 returns, and everything else is skipped.
         */
        @Override
        public VoiceCallManagementOpenAllMicro mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            Object proxy = PatchProxy.applyOneRefs(input, this, VoiceCallManagementOpenAllMicro.class, "1");
            if (proxy != PatchProxyResult.class) {
                return (VoiceCallManagementOpenAllMicro)proxy;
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

        /**
         * Byte-array overload; malformed input raises InvalidProtocolBufferNanoException.
         */
        public static VoiceCallManagementOpenAllMicro parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object proxy = PatchProxy.applyOneRefs(data, null, VoiceCallManagementOpenAllMicro.class, "2");
            if (proxy != PatchProxyResult.class) {
                return (VoiceCallManagementOpenAllMicro)proxy;
            }
            return MessageNano.mergeFrom(new VoiceCallManagementOpenAllMicro(), data);
        }

        /**
         * Stream overload returning an empty command.
         */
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
     * Field-less command, oneof member 10 of VoiceCallManagementRequest.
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

        /**
         * Not proxied; only the cached size is reset.
         */
        public VoiceCallManagementMuteAllMicro clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Consumes the input without keeping anything; it stops on tag 0 or an end-group tag.
         */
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

        /**
         * Byte-array overload with the clean-end check.
         */
        public static VoiceCallManagementMuteAllMicro parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object proxy = PatchProxy.applyOneRefs(data, null, VoiceCallManagementMuteAllMicro.class, "2");
            if (proxy != PatchProxyResult.class) {
                return (VoiceCallManagementMuteAllMicro)proxy;
            }
            return MessageNano.mergeFrom(new VoiceCallManagementMuteAllMicro(), data);
        }

        /**
         * Stream overload returning an empty command.
         */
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
     * Reply to a management request, carrying a VoiceCallDetail as field 1 and repeated
     * VoiceCallRoomBizData as field 2.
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

        /**
         * Field 1. Null means absent, and tag 10 creates or merges into it.
         */
        public VoiceCallDetail voiceCallDetail;
        /**
         * Field 2, repeated. It is reset to the shared empty array, never to null, by clear().
         */
        public VoiceCallRoomBizData[] bizData;

        public VoiceCallManagementResponse() {
            clear();
        }

        /**
         * Proxied reset. It nulls the detail, empties bizData and invalidates the cached size.
         */
        public VoiceCallManagementResponse clear() {
            Object proxy = PatchProxy.apply(null, this, VoiceCallManagementResponse.class, "1");
            if (proxy != PatchProxyResult.class) {
                return (VoiceCallManagementResponse)proxy;
            }
            voiceCallDetail = null;
            bizData = VoiceCallRoomBizData.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the detail first, then one field-2 entry per non-null bizData element.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, VoiceCallManagementResponse.class, "2")) {
                return;
            }
            if (voiceCallDetail != null) {
                output.writeMessage(1, voiceCallDetail);
            }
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

        /**
         * A nested detail costs tag + length varint + body. For a 300-byte detail body, that is 1
         * + 2 + 300 = 303 bytes, since a length of 300 needs two varint bytes.
         */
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

        /**
         * Tag 10 merges into the detail; tag 18 appends a run of bizData entries.
         */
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
                    case 10: {
                        if (voiceCallDetail == null) {
                            voiceCallDetail = new VoiceCallDetail();
                        }
                        input.readMessage(voiceCallDetail);
                        break;
                    }
                    // With 0 held elements and a run of 1, the new array has one slot. The loop
                    // body does not run, and the single element is read by the final step.
                    case 18: {
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 18);
                        int i = bizData == null ? 0 : bizData.length;
                        VoiceCallRoomBizData[] newArray =
                            new VoiceCallRoomBizData[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(bizData, 0, newArray, 0, i);
                        }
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

        /**
         * Byte-array overload with the clean-end check.
         */
        public static VoiceCallManagementResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object proxy = PatchProxy.applyOneRefs(data, null, VoiceCallManagementResponse.class, "5");
            if (proxy != PatchProxyResult.class) {
                return (VoiceCallManagementResponse)proxy;
            }
            return MessageNano.mergeFrom(new VoiceCallManagementResponse(), data);
        }

        /**
         * Stream overload returning a fresh reply.
         */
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


    /**
     * Management request holding roomId as field 1 and one of four command messages as fields 10
     * to 13, tracked by voiceCallManagementCase_.
     */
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
         * The active command object. Its type is given by voiceCallManagementCase_, and the casts
         * in writeTo() and the getters depend on the two staying in step.
         */
        public Object voiceCallManagement_;
        /**
         * These field numbers double as the case values stored in voiceCallManagementCase_.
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

        /**
         * Proxied reset of roomId and the oneof. Afterwards, getVoiceCallManagementCase() returns
         * 0.
         */
        public VoiceCallManagementRequest clear() {
            Object proxy = PatchProxy.apply(null, this, VoiceCallManagementRequest.class, "5");
            if (proxy != PatchProxyResult.class) {
                return (VoiceCallManagementRequest)proxy;
            }
            roomId = "";
            clearVoiceCallManagement();
            cachedSize = -1;
            return this;
        }

        /**
         * Not proxied. Clears the case and the object together, so no getter can return a stale
         * command.
         */
        public VoiceCallManagementRequest clearVoiceCallManagement() {
            voiceCallManagementCase_ = 0;
            voiceCallManagement_ = null;
            return this;
        }

        /**
         * Writes roomId and then the one command matching the case. With case 0, only roomId is
         * written.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, VoiceCallManagementRequest.class, "6")) {
                return;
            }
            if (!roomId.equals("")) {
                output.writeString(1, roomId);
            }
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

        /**
         * An empty command such as mute-all still costs 2 bytes: tag 82 and a zero length. Its
         * presence is therefore visible on the wire even though it carries no data.
         */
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

        /**
         * Tags 82, 90, 98 and 106 are fields 10 to 13 with wire type 2; for example, 10 × 8 + 2 =
         * 82. Tag 10 is roomId.
         */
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
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        roomId = input.readString();
                        break;
                    }
                    // A mute-all command already held is merged into. Any other command is dropped
                    // and replaced, so the last command on the wire wins.
                    case 82: {
                        if (voiceCallManagementCase_!= 10) {
                            voiceCallManagement_ = new VoiceCallManagementMuteAllMicro();
                        }
                        input.readMessage((MessageNano) voiceCallManagement_);
                        voiceCallManagementCase_ = 10;
                        break;
                    }
                    // Same replacement rule for the open-all command, case 11.
                    case 90: {
                        if (voiceCallManagementCase_!= 11) {
                            voiceCallManagement_ = new VoiceCallManagementOpenAllMicro();
                        }
                        input.readMessage((MessageNano) voiceCallManagement_);
                        voiceCallManagementCase_ = 11;
                        break;
                    }
                    // Same rule for the chat-to-watch-together command, whose bizData entries are
                    // appended when merged into an existing instance.
                    case 98: {
                        if (voiceCallManagementCase_!= 12) {
                            voiceCallManagement_ = new VoiceCallManagementChatToWatchTogether();
                        }
                        input.readMessage((MessageNano) voiceCallManagement_);
                        voiceCallManagementCase_ = 12;
                        break;
                    }
                    // Same rule for the watch-together-to-chat command, case 13.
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

        /**
         * Byte-array overload with the clean-end check.
         */
        public static VoiceCallManagementRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object proxy = PatchProxy.applyOneRefs(data, null, VoiceCallManagementRequest.class, "9");
            if (proxy != PatchProxyResult.class) {
                return (VoiceCallManagementRequest)proxy;
            }
            return MessageNano.mergeFrom(new VoiceCallManagementRequest(), data);
        }

        /**
         * Stream overload returning a fresh request.
         */
        public static VoiceCallManagementRequest parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            Object proxy = PatchProxy.applyOneRefs(input, null, VoiceCallManagementRequest.class, "10");
            if (proxy != PatchProxyResult.class) {
                return (VoiceCallManagementRequest)proxy;
            }
            return new VoiceCallManagementRequest().mergeFrom(input);
        }

        /**
         * True only while the mute-all command is the active oneof member.
         */
        public boolean hasMuteAllMicro() {
            return voiceCallManagementCase_ == 10;
        }

        /**
         * Returns null for any other case, so the cast cannot fail on a different command type.
         */
        public VoiceCallManagementMuteAllMicro getMuteAllMicro() {
            if (voiceCallManagementCase_ == 10) {
                return (VoiceCallManagementMuteAllMicro) voiceCallManagement_;
            }
            return null;
        }

        /**
         * Rejects null with NullPointerException before changing state, then makes mute-all the
         * active command, discarding whatever was held.
         */
        public VoiceCallManagementRequest setMuteAllMicro(
                VoiceCallManagementMuteAllMicro value) {
            Object proxy = PatchProxy.applyOneRefs(value, this, VoiceCallManagementRequest.class, "1");
            if (proxy != PatchProxyResult.class) {
                return (VoiceCallManagementRequest)proxy;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            voiceCallManagementCase_ = 10;
            voiceCallManagement_ = value;
            return this;
        }

        /**
         * True only while case 11 is set.
         */
        public boolean hasOpenAllMicro() {
            return voiceCallManagementCase_ == 11;
        }

        /**
         * Null unless case 11 is set.
         */
        public VoiceCallManagementOpenAllMicro getOpenAllMicro() {
            if (voiceCallManagementCase_ == 11) {
                return (VoiceCallManagementOpenAllMicro) voiceCallManagement_;
            }
            return null;
        }

        /**
         * Same null check and replacement as setMuteAllMicro, with case 11.
         */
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

        /**
         * True only while case 12 is set.
         */
        public boolean hasChatToWatchTogether() {
            return voiceCallManagementCase_ == 12;
        }

        /**
         * Null unless case 12 is set.
         */
        public VoiceCallManagementChatToWatchTogether getChatToWatchTogether() {
            if (voiceCallManagementCase_ == 12) {
                return (VoiceCallManagementChatToWatchTogether) voiceCallManagement_;
            }
            return null;
        }

        /**
         * Same null check and replacement, with case 12.
         */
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

        /**
         * True only while case 13 is set.
         */
        public boolean hasWatchTogetherToChat() {
            return voiceCallManagementCase_ == 13;
        }

        /**
         * Null unless case 13 is set.
         */
        public VoiceCallManagementWatchTogetherToChat getWatchTogetherToChat() {
            if (voiceCallManagementCase_ == 13) {
                return (VoiceCallManagementWatchTogetherToChat) voiceCallManagement_;
            }
            return null;
        }

        /**
         * Same null check and replacement, with case 13.
         */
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
         * Returns 0 when no command is held, otherwise 10 to 13.
         */
        public int getVoiceCallManagementCase() {
            return this.voiceCallManagementCase_;
        }
    }


    /**
     * Request pairing a roomId (field 1) with a CallParam (field 2). Both are omitted from the
     * wire when default.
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

        /**
         * The constructor's clear() call makes roomId non-null, which writeTo() requires.
         */
        public UpdateVoiceCallExtraRequest() {
            clear();
        }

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

        /**
         * Byte-array overload; input not ending on tag 0 raises
         * InvalidProtocolBufferNanoException.
         */
        public static UpdateVoiceCallExtraRequest parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
            Object proxyResult = PatchProxy.applyOneRefs(bArr, null, UpdateVoiceCallExtraRequest.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (UpdateVoiceCallExtraRequest) proxyResult;
            }
            return MessageNano.mergeFrom(new UpdateVoiceCallExtraRequest(), bArr);
        }

        /**
         * Stream overload returning a fresh request.
         */
        public static UpdateVoiceCallExtraRequest parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            Object proxyResult = PatchProxy.applyOneRefs(codedInputByteBufferNano, null, UpdateVoiceCallExtraRequest.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (UpdateVoiceCallExtraRequest) proxyResult;
            }
            return new UpdateVoiceCallExtraRequest().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Not proxied. Resets roomId to empty and drops callParam.
         */
        public UpdateVoiceCallExtraRequest clear() {
            this.roomId = "";
            this.callParam = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            if (PatchProxy.applyVoidOneRefs(codedOutputByteBufferNano, this, UpdateVoiceCallExtraRequest.class, "1")) {
                return;
            }
            if (!this.roomId.equals("")) {
                codedOutputByteBufferNano.writeString(1, this.roomId);
            }
            // Reads the field once into a local, so the null test and the write use the same
            // reference.
            CallParam callParam2 = this.callParam;
            if (callParam2 != null) {
                codedOutputByteBufferNano.writeMessage(2, callParam2);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        /**
         * Returns the base size plus roomId when non-empty, plus the nested CallParam when
         * present. A CallParam with only microOn set adds 1 tag + 1 length + 2 body = 4 bytes.
         */
        @Override
        public int computeSerializedSize() {
            Object proxyResult = PatchProxy.apply(null, this, UpdateVoiceCallExtraRequest.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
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
            // If-else dispatch: tag 10 sets roomId, and tag 18 merges into callParam. Any other
            // tag is skipped, and an end-group tag stops parsing early.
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
                    // The existing CallParam is reused, so a second field-2 entry merges its flags
                    // into the first rather than resetting them.
                    if (this.callParam == null) {
                        this.callParam = new CallParam();
                    }
                    codedInputByteBufferNano.readMessage(this.callParam);
                }
            }
        }
    }


    /**
     * Field-less reply. Its mergeFrom() skips all input, and it does not override writeTo() or
     * computeSerializedSize().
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

        /**
         * Byte-array overload with the clean-end check.
         */
        public static UpdateVoiceCallExtraResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
            Object proxyResult = PatchProxy.applyOneRefs(bArr, null, UpdateVoiceCallExtraResponse.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return (UpdateVoiceCallExtraResponse) proxyResult;
            }
            return MessageNano.mergeFrom(new UpdateVoiceCallExtraResponse(), bArr);
        }

        /**
         * Stream overload returning an empty reply.
         */
        public static UpdateVoiceCallExtraResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            Object proxyResult = PatchProxy.applyOneRefs(codedInputByteBufferNano, null, UpdateVoiceCallExtraResponse.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (UpdateVoiceCallExtraResponse) proxyResult;
            }
            return new UpdateVoiceCallExtraResponse().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Not proxied; only the cached size is reset.
         */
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
            int readTag;
            // Loops while parseUnknownField succeeds. Both the tag-0 exit and the end-group exit
            // return this.
            do {
                readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    return this;
                }
            } while (WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag));
            return this;
        }
    }


    /**
     * Request carrying roomId (field 1) and a repeated VoiceCallRoomBizData (field 2).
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

        /**
         * Lazily created shared empty array, using the same double-checked pattern and shared lock
         * as the other types.
         */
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

        /**
         * Byte-array overload with the clean-end check.
         */
        public static UpdateVoiceCallRoomBizDataRequest parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
            Object proxyResult = PatchProxy.applyOneRefs(bArr, null, UpdateVoiceCallRoomBizDataRequest.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (UpdateVoiceCallRoomBizDataRequest) proxyResult;
            }
            return MessageNano.mergeFrom(new UpdateVoiceCallRoomBizDataRequest(), bArr);
        }

        /**
         * Stream overload returning a fresh request.
         */
        public static UpdateVoiceCallRoomBizDataRequest parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            Object proxyResult = PatchProxy.applyOneRefs(codedInputByteBufferNano, null, UpdateVoiceCallRoomBizDataRequest.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (UpdateVoiceCallRoomBizDataRequest) proxyResult;
            }
            return new UpdateVoiceCallRoomBizDataRequest().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Proxied reset. It empties roomId and bizData and invalidates the cached size.
         */
        public UpdateVoiceCallRoomBizDataRequest clear() {
            Object proxyResult = PatchProxy.apply(null, this, UpdateVoiceCallRoomBizDataRequest.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (UpdateVoiceCallRoomBizDataRequest) proxyResult;
            }
            this.roomId = "";
            this.bizData = VoiceCallRoomBizData.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes roomId and then each non-null bizData element as a field-2 entry.
         */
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
                // The loop re-reads this.bizData on each pass, but writeTo() does not change it,
                // so the bound stays the length tested above.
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

        /**
         * Mirrors writeTo(). With roomId "r1" and one 5-byte bizData body, the result is (1+1+2) +
         * (1+1+5) = 11 bytes plus the base count.
         */
        @Override
        public int computeSerializedSize() {
            Object proxyResult = PatchProxy.apply(null, this, UpdateVoiceCallRoomBizDataRequest.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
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

        /**
         * Tag 10 sets roomId. Tag 18 appends a run of bizData entries counted ahead of time, with
         * the input rewound after counting.
         */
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
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                    VoiceCallRoomBizData[] voiceCallRoomBizDataArr = this.bizData;
                    int length = voiceCallRoomBizDataArr == null ? 0 : voiceCallRoomBizDataArr.length;
                    VoiceCallRoomBizData[] voiceCallRoomBizDataArr2 = new VoiceCallRoomBizData[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(voiceCallRoomBizDataArr, 0, voiceCallRoomBizDataArr2, 0, length);
                    }
                    // Reads all but the last element of the run, consuming the repeated tag 18
                    // after each.
                    while (length < voiceCallRoomBizDataArr2.length - 1) {
                        voiceCallRoomBizDataArr2[length] = new VoiceCallRoomBizData();
                        codedInputByteBufferNano.readMessage(voiceCallRoomBizDataArr2[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    // The last element is read without a trailing readTag(), leaving the following
                    // tag for the loop.
                    voiceCallRoomBizDataArr2[length] = new VoiceCallRoomBizData();
                    codedInputByteBufferNano.readMessage(voiceCallRoomBizDataArr2[length]);
                    this.bizData = voiceCallRoomBizDataArr2;
                }
            }
        }
    }


    /**
     * Reply carrying the updated VoiceCallDetail (field 1) and the resulting VoiceCallRoomBizData
     * list (field 2).
     */
    final class UpdateVoiceCallRoomBizDataResponse extends MessageNano {
        public static volatile UpdateVoiceCallRoomBizDataResponse[] _emptyArray;

        public VoiceCallDetail voiceCallDetail;
        public VoiceCallRoomBizData[] bizData;

        public UpdateVoiceCallRoomBizDataResponse() {
            clear();
        }

        /**
         * Shared empty array created on first use.
         */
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

        /**
         * Byte-array overload with the clean-end check.
         */
        public static UpdateVoiceCallRoomBizDataResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
            Object proxyResult = PatchProxy.applyOneRefs(bArr, null, UpdateVoiceCallRoomBizDataResponse.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (UpdateVoiceCallRoomBizDataResponse) proxyResult;
            }
            return MessageNano.mergeFrom(new UpdateVoiceCallRoomBizDataResponse(), bArr);
        }

        /**
         * Stream overload returning a fresh reply.
         */
        public static UpdateVoiceCallRoomBizDataResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            Object proxyResult = PatchProxy.applyOneRefs(codedInputByteBufferNano, null, UpdateVoiceCallRoomBizDataResponse.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (UpdateVoiceCallRoomBizDataResponse) proxyResult;
            }
            return new UpdateVoiceCallRoomBizDataResponse().mergeFrom(codedInputByteBufferNano);
        }

        /**
         * Proxied reset of both fields and the cached size.
         */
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

        /**
         * Writes the detail if present, then each non-null bizData element as field 2.
         */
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

        /**
         * Mirrors writeTo(); a null detail and an empty list give just the base count.
         */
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

        /**
         * Tag 10 merges into the detail, creating it first if needed. Tag 18 appends bizData
         * entries after those already held.
         */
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
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                    VoiceCallRoomBizData[] voiceCallRoomBizDataArr = this.bizData;
                    int length = voiceCallRoomBizDataArr == null ? 0 : voiceCallRoomBizDataArr.length;
                    VoiceCallRoomBizData[] voiceCallRoomBizDataArr2 = new VoiceCallRoomBizData[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(voiceCallRoomBizDataArr, 0, voiceCallRoomBizDataArr2, 0, length);
                    }
                    // Consumes the repeated tag between elements of the counted run.
                    while (length < voiceCallRoomBizDataArr2.length - 1) {
                        voiceCallRoomBizDataArr2[length] = new VoiceCallRoomBizData();
                        codedInputByteBufferNano.readMessage(voiceCallRoomBizDataArr2[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    // Reads the final element of the run and publishes the grown array.
                    voiceCallRoomBizDataArr2[length] = new VoiceCallRoomBizData();
                    codedInputByteBufferNano.readMessage(voiceCallRoomBizDataArr2[length]);
                    this.bizData = voiceCallRoomBizDataArr2;
                }
            }
        }
    }


    /**
     * 语音通话的详情信息。
     */
    final class VoiceCallDetail extends MessageNano {
        /**
         * Shared empty array created on first use. The messages here hold call details in a single
         * field, but VoiceCallDetail also appears in arrays through this method's callers
         * elsewhere.
         */
        public static volatile VoiceCallDetail[] _emptyArray;
        /**
         * 音视频通话的标题
         */
        public String title;
        /**
         * Field 2, a nested user. Null means absent.
         */
        public ImBasic.User host;
        /**
         * Field 3, a nested user. Null means absent.
         */
        public ImBasic.User fromUser;
        /**
         * Field 4, a nested chat target. Null means absent.
         */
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
        /**
         * Field 10, int64. Like startTimeMs (field 9) and roomCreateTimeMs (field 13), zero is not
         * written.
         */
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
        /**
         * Field 15, repeated users. Tag 122 on read, which is 15 × 8 + 2.
         */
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
         * The constructor runs clear(), giving empty strings and shared empty arrays, so
         * serialising a new instance does not hit a null.
         */
        public VoiceCallDetail() {
            clear();
        }

        /**
         * Double-checked creation of the shared zero-length VoiceCallDetail array.
         */
        public static VoiceCallDetail[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceCallDetail[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Byte-array overload; data not ending on tag 0 raises InvalidProtocolBufferNanoException.
         */
        public static VoiceCallDetail parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object applyResult = PatchProxy.applyOneRefs(data, null, VoiceCallDetail.class, "5"); if (applyResult != PatchProxyResult.class) { return (VoiceCallDetail) applyResult; }
            return MessageNano.mergeFrom(new VoiceCallDetail(), data);
        }

        /**
         * Proxied reset of all 17 fields. Arrays go to shared empty instances, and numbers, flags
         * and strings go to the defaults that writeTo() omits.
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
            cachedSize = -1;
            return this;
        }

        /**
         * Must match writeTo() field for field, since a VoiceCallDetail nested in a response is
         * prefixed with this size. Fields 16 and 17 have two-byte tags (130 and 136), so chatTag 1
         * adds 3 bytes, not 2.
         */
        @Override
        public int computeSerializedSize() {
            Object applyResult = PatchProxy.apply(null, this, VoiceCallDetail.class, "3"); if (applyResult != PatchProxyResult.class) { return ((Number)applyResult).intValue(); }
            int size = super.computeSerializedSize();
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
            // Contents comparison: any zero-length extra array is left out, whichever instance it
            // is.
            if (!Arrays.equals(this.extra, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(12, this.extra);
            }
            if (this.roomCreateTimeMs != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(13, this.roomCreateTimeMs);
            }
            // A false muteAll is not written, so false and absent read back the same. A true value
            // costs 2 bytes.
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

        /**
         * Writes fields 1 to 17 in order, skipping defaults, null nested messages and null array
         * slots.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, VoiceCallDetail.class, "2")) {
                return;
            }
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
            super.writeTo(output);
        }

        /**
         * Stream overload returning a fresh detail.
         */
        public static VoiceCallDetail parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            Object applyResult = PatchProxy.applyOneRefs(input, null, VoiceCallDetail.class, "6"); if (applyResult != PatchProxyResult.class) { return (VoiceCallDetail) applyResult; }
            return new VoiceCallDetail().mergeFrom(input);
        }

        /**
         * Handles tags for all 17 fields. Enum-typed fields (6, 7, 8 and 17) keep only the numbers
         * declared in CallType, CallStatus, ChatMode and VoiceCallChatTag. Other numbers are
         * consumed and dropped, leaving the field at its previous value.
         */
        @Override
        public VoiceCallDetail mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            Object applyResult = PatchProxy.applyOneRefs(input, this, VoiceCallDetail.class, "4"); if (applyResult != PatchProxyResult.class) { return (VoiceCallDetail) applyResult; }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.title = input.readString();
                        break;
                    }
                    // host is merged into if it already exists, so two field-2 entries combine.
                    case 18: {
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
                    // Tag 42 is field 5 length-delimited. Status entries are appended after any
                    // already held, using the counted-run pattern.
                    case 42: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                                42);
                        int i = this.userStatus == null ? 0 : this.userStatus.length;
                        int newSize = arrayLength + i;
                        VoiceCallUserStatus[] newArray = new VoiceCallUserStatus[newSize];
                        if (i != 0) {
                            System.arraycopy(this.userStatus, 0, newArray, 0, i);
                        }
                        // newSize - 1 is the index of the last slot. Every slot before it is
                        // followed by readTag() to consume the next tag 42 of the run.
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
                    // callType accepts 0, 1 and 2, matching CT_UNKNOWN, VOICE and VIDEO; for
                    // example, 3 is ignored.
                    case 48: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.callType = value;
                                break;
                        }
                        break;
                    }
                    // callStatus accepts 0 through 9, the numbers declared in CallStatus.
                    case 56: {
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
                                this.callStatus = value;
                                break;
                        }
                        break;
                    }
                    // chatMode accepts 0, 1 and 2, matching ChatMode.
                    case 64: {
                        int value = input.readInt32();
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
                    // maxCount is stored as read, with no range check.
                    case 88: {
                        this.maxCount = input.readInt32();
                        break;
                    }
                    // Replaces extra with the bytes read; the last field-12 entry wins.
                    case 98: {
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
                    // Same append-by-run logic for excludeReceiver, with tag 122.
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
                    // Tag 130 is field 16 length-delimited and needs two bytes on the wire.
                    case 130: {
                        this.roomId = input.readString();
                        break;
                    }
                    // Tag 136 is field 17 varint. chatTag keeps only 0 or 1, as in
                    // VoiceCallChatTag.
                    case 136: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                                this.chatTag = value;
                                break;
                        }
                        break;
                    }
                    default: {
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
        /**
         * Reply holding the room detail (field 1) and the room's VoiceCallRoomBizData list (field
         * 2). The other shared array and the PatchProxy hook follow the same pattern as the other
         * types.
         */
        public static volatile GetVoiceCallDetailResponse[] _emptyArray;
        public VoiceCallDetail voiceCallDetail;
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

        /**
         * Byte-array overload with the clean-end check.
         */
        public static GetVoiceCallDetailResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object applyResult = PatchProxy.applyOneRefs(data, null, GetVoiceCallDetailResponse.class, "5"); if (applyResult != PatchProxyResult.class) { return (GetVoiceCallDetailResponse) applyResult; }
            return MessageNano.mergeFrom(new GetVoiceCallDetailResponse(), data);
        }

        /**
         * Proxied reset of both fields and the cached size.
         */
        public GetVoiceCallDetailResponse clear() {
            Object applyResult = PatchProxy.apply(null, this, GetVoiceCallDetailResponse.class, "1"); if (applyResult != PatchProxyResult.class) { return (GetVoiceCallDetailResponse) applyResult; }
            voiceCallDetail = null;
            bizData = VoiceCallRoomBizData.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Mirrors writeTo(): the detail, then one entry per non-null bizData element.
         */
        @Override
        public int computeSerializedSize() {
            Object applyResult = PatchProxy.apply(null, this, GetVoiceCallDetailResponse.class, "3"); if (applyResult != PatchProxyResult.class) { return ((Number)applyResult).intValue(); }
            int size = super.computeSerializedSize();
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

        /**
         * Writes the detail, then the bizData entries, then the base class's output.
         */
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

        /**
         * Stream overload returning a fresh reply.
         */
        public static GetVoiceCallDetailResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            Object applyResult = PatchProxy.applyOneRefs(input, null, GetVoiceCallDetailResponse.class, "6"); if (applyResult != PatchProxyResult.class) { return (GetVoiceCallDetailResponse) applyResult; }
            return new GetVoiceCallDetailResponse().mergeFrom(input);
        }

        /**
         * Tag 10 merges into the detail. Tag 18 appends a counted run of bizData entries.
         */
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
                        if (this.voiceCallDetail == null) {
                            this.voiceCallDetail = new VoiceCallDetail();
                        }
                        input.readMessage(this.voiceCallDetail);
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                                18);
                        int i = this.bizData == null ? 0 : this.bizData.length;
                        int newSize = arrayLength + i;
                        VoiceCallRoomBizData[] newArray = new VoiceCallRoomBizData[newSize];
                        if (i != 0) {
                            System.arraycopy(this.bizData, 0, newArray, 0, i);
                        }
                        // Consumes the repeated tag 18 between elements of the run.
                        for (; i < newSize - 1; ++i) {
                            newArray[i] = new VoiceCallRoomBizData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Reads the last element of the run without consuming the tag that follows
                        // it.
                        newArray[i] = new VoiceCallRoomBizData();
                        input.readMessage(newArray[i]);
                        this.bizData = newArray;
                        break;
                    }
                    default: {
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
     * Request holding only roomId as field 1.
     */
    final class GetVoiceCallDetailRequest extends MessageNano {

        public static volatile GetVoiceCallDetailRequest[] _emptyArray;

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

        /**
         * Not proxied; resets roomId to empty, which writeTo() then skips.
         */
        public GetVoiceCallDetailRequest clear() {
            roomId = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes field 1 only for a non-empty roomId; equals on the field means it must not be
         * null.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, GetVoiceCallDetailRequest.class, "1")) {
                return;
            }
            if (!roomId.equals("")) {
                output.writeString(1, roomId);
            }
            super.writeTo(output);
        }

        /**
         * For a 10-character ASCII roomId, the result is 1 + 1 + 10 = 12 bytes plus the base
         * count.
         */
        @Override
        public int computeSerializedSize() {
            Object apply2 = PatchProxy.apply(null, this, GetVoiceCallDetailRequest.class, "2");
            if (apply2 != PatchProxyResult.class) {
                return ((Number) apply2).intValue();
            }
            int size = super.computeSerializedSize();
            if (!roomId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, roomId);
            }
            return size;
        }

        /**
         * Tag 10 replaces roomId. Other tags are skipped until tag 0 or an end-group tag.
         */
        @Override
        public GetVoiceCallDetailRequest mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            Object applyOneRefs = PatchProxy.applyOneRefs(input, this, GetVoiceCallDetailRequest.class, "3");
            if (applyOneRefs != PatchProxyResult.class) {
                return (GetVoiceCallDetailRequest) applyOneRefs;
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    roomId = input.readString();
                } else {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        /**
         * Byte-array overload with the clean-end check.
         */
        public static GetVoiceCallDetailRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object apply = PatchProxy.applyOneRefs(data, null, GetVoiceCallDetailRequest.class, "4");
            if (apply != PatchProxyResult.class) {
                return (GetVoiceCallDetailRequest) apply;
            }
            return MessageNano.mergeFrom(new GetVoiceCallDetailRequest(), data);
        }

        /**
         * Stream overload returning a fresh request.
         */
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
     * Reply holding signalData bytes (field 1) and the room detail (field 2).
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

        /**
         * Not proxied. signalData goes to the shared empty array and the detail to null.
         */
        public JoinVoiceCallResponse clear() {
            signalData = WireFormatNano.EMPTY_BYTES;
            voiceCallDetail = null;
            cachedSize = -1;
            return this;
        }

        /**
         * signalData is written only when it has contents; the detail only when non-null.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, JoinVoiceCallResponse.class, "1")) {
                return;
            }
            if (!Arrays.equals(signalData, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, signalData);
            }
            if (voiceCallDetail != null) {
                output.writeMessage(2, voiceCallDetail);
            }
            super.writeTo(output);
        }

        /**
         * A 200-byte signalData adds 1 tag byte + 2 length bytes + 200 = 203 bytes.
         */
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

        /**
         * Tag 10 replaces signalData. Tag 18 merges into the detail, creating it first if needed.
         */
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

        /**
         * Byte-array overload with the clean-end check.
         */
        public static JoinVoiceCallResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object apply = PatchProxy.applyOneRefs(data, null, JoinVoiceCallResponse.class, "4");
            if (apply != PatchProxyResult.class) {
                return (JoinVoiceCallResponse) apply;
            }
            return MessageNano.mergeFrom(new JoinVoiceCallResponse(), data);
        }

        /**
         * Stream overload returning a fresh reply.
         */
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
     * Request pairing roomId (field 1) with the caller's CallParam (field 2).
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

        /**
         * Not proxied; resets roomId and drops callParam.
         */
        public JoinVoiceCallRequest clear() {
            roomId = "";
            callParam = null;
            cachedSize = -1;
            return this;
        }

        /**
         * A null callParam is omitted rather than written as an empty message.
         */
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

        /**
         * Mirrors writeTo(): the roomId string size plus the nested CallParam size when present.
         */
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

        /**
         * Tag 18 merges into an existing callParam, so flags set by an earlier entry stay unless a
         * later entry sets them again.
         */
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

        /**
         * Byte-array overload with the clean-end check.
         */
        public static JoinVoiceCallRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object apply = PatchProxy.applyOneRefs(data, null, JoinVoiceCallRequest.class, "4");
            if (apply != PatchProxyResult.class) {
                return (JoinVoiceCallRequest) apply;
            }
            return MessageNano.mergeFrom(new JoinVoiceCallRequest(), data);
        }

        /**
         * Stream overload returning a fresh request.
         */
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
     * Reply holding only the room detail as field 1.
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

        /**
         * Not proxied; drops the detail.
         */
        public InviteVoiceCallResponse clear() {
            voiceCallDetail = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the detail when present; an empty reply writes nothing.
         */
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

        /**
         * The nested detail costs tag + length varint + its own computed size.
         */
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

        /**
         * Tag 10 merges into the detail. Everything else is skipped.
         */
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

        /**
         * Byte-array overload with the clean-end check.
         */
        public static InviteVoiceCallResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object apply = PatchProxy.applyOneRefs(data, null, InviteVoiceCallResponse.class, "4");
            if (apply != PatchProxyResult.class) {
                return (InviteVoiceCallResponse) apply;
            }
            return MessageNano.mergeFrom(new InviteVoiceCallResponse(), data);
        }

        /**
         * Stream overload returning a fresh reply.
         */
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
     * Request naming a room (field 1), users to invite (field 2, repeated) and bizData entries
     * (field 3, repeated).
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

        /**
         * Proxied reset. Both arrays go to shared empty instances, so writeTo() finds nothing to
         * send.
         */
        public InviteVoiceCallRequest clear() {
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

        /**
         * Writes roomId, then each non-null invitee as field 2, then each non-null bizData element
         * as field 3.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, InviteVoiceCallRequest.class, "2")) {
                return;
            }
            if (!roomId.equals("")) {
                output.writeString(1, roomId);
            }
            if (invitee != null && invitee.length > 0) {
                for (int i = 0; i < invitee.length; i++) {
                    ImBasic.User element = invitee[i];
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

        /**
         * Mirrors writeTo(). Three invitees with 6-byte bodies add 3 × (1 + 1 + 6) = 24 bytes.
         */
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

        /**
         * Tag 18 appends a counted run of invitees, and tag 26 a run of bizData. Both are added
         * after elements already held, so merging twice accumulates.
         */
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
                    // The count covers this entry and any directly following tag-18 entries. The
                    // input is rewound after counting, so the first element is read next.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 18);
                    int i = invitee == null ? 0 : invitee.length;
                    ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(invitee, 0, newArray, 0, i);
                    }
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
                    // Same counted-run append for bizData, with tag 26 (field 3, wire type 2).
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

        /**
         * Byte-array overload with the clean-end check.
         */
        public static InviteVoiceCallRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object apply = PatchProxy.applyOneRefs(data, null, InviteVoiceCallRequest.class, "5");
            if (apply != PatchProxyResult.class) {
                return (InviteVoiceCallRequest) apply;
            }
            return MessageNano.mergeFrom(new InviteVoiceCallRequest(), data);
        }

        /**
         * Stream overload returning a fresh request.
         */
        public static InviteVoiceCallRequest parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            Object applyOneRefs = PatchProxy.applyOneRefs(input, null, InviteVoiceCallRequest.class, "6");
            if (applyOneRefs != PatchProxyResult.class) {
                return (InviteVoiceCallRequest) applyOneRefs;
            }
            return new InviteVoiceCallRequest().mergeFrom(input);
        }
    }


    /**
     * Reply holding the room detail as field 1.
     */
    public static final class CloseVoiceCallResponse extends MessageNano
    {

        public static volatile CloseVoiceCallResponse _emptyArray[];
        public VoiceCallDetail voiceCallDetail;

        /**
         * Shared empty array, using the double-checked pattern without braces.
         */
        public static CloseVoiceCallResponse[] emptyArray()
        {
            if(_emptyArray == null)
                synchronized(InternalNano.LAZY_INIT_LOCK)
                {
                    if(_emptyArray == null)
                        _emptyArray = new CloseVoiceCallResponse[0];
                }
            return _emptyArray;
        }

        /**
         * Byte-array overload; input not ending on tag 0 is rejected.
         */
        public static CloseVoiceCallResponse parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            Object obj = PatchProxy.applyOneRefs(data, null, CloseVoiceCallResponse.class, "4");
            if(obj != PatchProxyResult.class)
                return (CloseVoiceCallResponse)obj;
            else
                return MessageNano.mergeFrom(new CloseVoiceCallResponse(), data);
        }

        /**
         * Stream overload returning a fresh reply.
         */
        public static CloseVoiceCallResponse parseFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            Object obj = PatchProxy.applyOneRefs(input, null, CloseVoiceCallResponse.class, "5");
            if(obj != PatchProxyResult.class)
                return (CloseVoiceCallResponse)obj;
            else
                return (new CloseVoiceCallResponse()).mergeFrom(input);
        }

        /**
         * Not proxied; drops the detail and invalidates the cached size.
         */
        public CloseVoiceCallResponse clear()
        {
            voiceCallDetail = null;
            cachedSize = -1;
            return this;
        }

        /**
         * The base count, plus the nested detail when present.
         */
        public int computeSerializedSize()
        {
            Object obj = PatchProxy.apply(null, this, CloseVoiceCallResponse.class, "2");
            if(obj != PatchProxyResult.class)
                return ((Number)obj).intValue();
            int i = super.computeSerializedSize();
            if(voiceCallDetail != null)
                i += CodedOutputByteBufferNano.computeMessageSize(1, voiceCallDetail);
            return i;
        }

        /**
         * Tag 10 merges into the detail. Other tags are skipped, and an end-group tag ends parsing
         * early.
         */
        public CloseVoiceCallResponse mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            Object obj = PatchProxy.applyOneRefs(input, this, CloseVoiceCallResponse.class, "3");
            if(obj != PatchProxyResult.class)
                return (CloseVoiceCallResponse)obj;
            do
            {
                int i = input.readTag();
                switch(i)
                {
                case 0:
                    return this;

                case 10:
                    if(voiceCallDetail == null)
                        voiceCallDetail = new VoiceCallDetail();
                    input.readMessage(voiceCallDetail);
                    break;

                default:
                    if(!WireFormatNano.parseUnknownField(input, i))
                        return this;
                    break;
                }
            } while(true);
        }

        /**
         * Writes the detail when present.
         */
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(PatchProxy.applyVoidOneRefs(output, this, CloseVoiceCallResponse.class, "1"))
                return;
            if(voiceCallDetail != null)
                output.writeMessage(1, voiceCallDetail);
            super.writeTo(output);
        }

        /**
         * The constructor's clear() leaves the detail null, so a new reply serialises to nothing.
         */
        public CloseVoiceCallResponse()
        {
            clear();
        }
    }



    /**
     * Close request carrying roomId (field 1), a reason (field 2) and an optional next host (field
     * 3).
     */
    public static final class CloseVoiceCallRequest extends MessageNano
    {

        public static volatile CloseVoiceCallRequest _emptyArray[];
        /**
         * Field 3, a nested user. Null means absent.
         */
        public ImBasic.User nextHost;
        /**
         * Field 2. mergeFrom() keeps only the numbers declared in CloseReason.
         */
        public int reason;
        public String roomId;

        /**
         * Shared empty array, created once under the shared lock.
         */
        public static CloseVoiceCallRequest[] emptyArray()
        {
            if(_emptyArray == null)
                synchronized(InternalNano.LAZY_INIT_LOCK)
                {
                    if(_emptyArray == null)
                        _emptyArray = new CloseVoiceCallRequest[0];
                }
            return _emptyArray;
        }

        /**
         * Byte-array overload with the clean-end check.
         */
        public static CloseVoiceCallRequest parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            Object obj = PatchProxy.applyOneRefs(data, null, CloseVoiceCallRequest.class, "4");
            if(obj != PatchProxyResult.class)
                return (CloseVoiceCallRequest)obj;
            else
                return MessageNano.mergeFrom(new CloseVoiceCallRequest(), data);
        }

        /**
         * Stream overload returning a fresh request.
         */
        public static CloseVoiceCallRequest parseFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            Object obj = PatchProxy.applyOneRefs(input, null, CloseVoiceCallRequest.class, "5");
            if(obj != PatchProxyResult.class)
                return (CloseVoiceCallRequest)obj;
            else
                return (new CloseVoiceCallRequest()).mergeFrom(input);
        }

        /**
         * Not proxied; resets roomId, reason and nextHost.
         */
        public CloseVoiceCallRequest clear()
        {
            roomId = "";
            reason = 0;
            nextHost = null;
            cachedSize = -1;
            return this;
        }

        /**
         * For roomId "ab" and reason 2, the result is (1 + 1 + 2) + (1 + 1) = 6 bytes, plus
         * nextHost if set.
         */
        public int computeSerializedSize()
        {
            Object obj = PatchProxy.apply(null, this, CloseVoiceCallRequest.class, "2");
            if(obj != PatchProxyResult.class)
                return ((Number)obj).intValue();
            int i = super.computeSerializedSize();
            if(!roomId.equals(""))
                i += CodedOutputByteBufferNano.computeStringSize(1, roomId);
            if(reason != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(2, reason);
            if(nextHost != null)
                i += CodedOutputByteBufferNano.computeMessageSize(3, nextHost);
            return i;
        }

        /**
         * Tag 10 is roomId, tag 16 is reason and tag 26 is nextHost. Other tags are skipped.
         */
        public CloseVoiceCallRequest mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            Object obj = PatchProxy.applyOneRefs(input, this, CloseVoiceCallRequest.class, "3");
            if(obj != PatchProxyResult.class)
                return (CloseVoiceCallRequest)obj;
            do
            {
                int i = input.readTag();
                switch(i)
                {
                case 0:
                    return this;

                case 10:
                    roomId = input.readString();
                    break;

                // reason keeps 0 through 5. A value such as 6 is consumed and dropped, leaving
                // reason unchanged.
                case 16:
                    int j = input.readInt32();
                    // only known CloseReason values are taken
                    switch(j)
                    {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        reason = j;
                        break;
                    }
                    break;

                // nextHost is merged into when already present.
                case 26:
                    if(nextHost == null)
                        nextHost = new ImBasic.User();
                    input.readMessage(nextHost);
                    break;

                default:
                    if(!WireFormatNano.parseUnknownField(input, i))
                        return this;
                    break;
                }
            } while(true);
        }

        /**
         * Writes the fields in order 1, 2, 3, skipping defaults.
         */
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(PatchProxy.applyVoidOneRefs(output, this, CloseVoiceCallRequest.class, "1"))
                return;
            if(!roomId.equals(""))
                output.writeString(1, roomId);
            if(reason != 0)
                output.writeInt32(2, reason);
            if(nextHost != null)
                output.writeMessage(3, nextHost);
            super.writeTo(output);
        }

        /**
         * The constructor resets the fields through clear().
         */
        public CloseVoiceCallRequest()
        {
            clear();
        }

        /**
         * Numbers accepted for reason. CR_UNKNOWN, 0, is the default and is never written.
         */
        public static interface CloseReason
        {

            public static final int CANCELLED = 2;
            public static final int CR_UNKNOWN = 0;
            public static final int FINISHED = 4;
            public static final int INTERRUPTED = 5;
            public static final int NORMAL = 1;
            public static final int TIMEOUT = 3;
        }

    }



    /**
     * Reply holding the room detail as field 1, with the same shape as the close reply.
     */
    public static final class RejectVoiceCallResponse extends MessageNano
    {

        public static volatile RejectVoiceCallResponse _emptyArray[];
        public VoiceCallDetail voiceCallDetail;

        public static RejectVoiceCallResponse[] emptyArray()
        {
            if(_emptyArray == null)
                synchronized(InternalNano.LAZY_INIT_LOCK)
                {
                    if(_emptyArray == null)
                        _emptyArray = new RejectVoiceCallResponse[0];
                }
            return _emptyArray;
        }

        /**
         * Byte-array overload with the clean-end check.
         */
        public static RejectVoiceCallResponse parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            Object obj = PatchProxy.applyOneRefs(data, null, RejectVoiceCallResponse.class, "4");
            if(obj != PatchProxyResult.class)
                return (RejectVoiceCallResponse)obj;
            else
                return MessageNano.mergeFrom(new RejectVoiceCallResponse(), data);
        }

        /**
         * Stream overload returning a fresh reply.
         */
        public static RejectVoiceCallResponse parseFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            Object obj = PatchProxy.applyOneRefs(input, null, RejectVoiceCallResponse.class, "5");
            if(obj != PatchProxyResult.class)
                return (RejectVoiceCallResponse)obj;
            else
                return (new RejectVoiceCallResponse()).mergeFrom(input);
        }

        /**
         * Not proxied; drops the detail.
         */
        public RejectVoiceCallResponse clear()
        {
            voiceCallDetail = null;
            cachedSize = -1;
            return this;
        }

        /**
         * The base count, plus the nested detail when present.
         */
        public int computeSerializedSize()
        {
            Object obj = PatchProxy.apply(null, this, RejectVoiceCallResponse.class, "2");
            if(obj != PatchProxyResult.class)
                return ((Number)obj).intValue();
            int i = super.computeSerializedSize();
            if(voiceCallDetail != null)
                i += CodedOutputByteBufferNano.computeMessageSize(1, voiceCallDetail);
            return i;
        }

        /**
         * Tag 10 merges into the detail; anything else is skipped.
         */
        public RejectVoiceCallResponse mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            Object obj = PatchProxy.applyOneRefs(input, this, RejectVoiceCallResponse.class, "3");
            if(obj != PatchProxyResult.class)
                return (RejectVoiceCallResponse)obj;
            do
            {
                int i = input.readTag();
                switch(i)
                {
                case 0:
                    return this;

                case 10:
                    if(voiceCallDetail == null)
                        voiceCallDetail = new VoiceCallDetail();
                    input.readMessage(voiceCallDetail);
                    break;

                default:
                    if(!WireFormatNano.parseUnknownField(input, i))
                        return this;
                    break;
                }
            } while(true);
        }

        /**
         * Writes the detail when present.
         */
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(PatchProxy.applyVoidOneRefs(output, this, RejectVoiceCallResponse.class, "1"))
                return;
            if(voiceCallDetail != null)
                output.writeMessage(1, voiceCallDetail);
            super.writeTo(output);
        }

        /**
         * The constructor resets the fields through clear().
         */
        public RejectVoiceCallResponse()
        {
            clear();
        }
    }



    /**
     * Reject request holding only roomId as field 1.
     */
    public static final class RejectVoiceCallRequest extends MessageNano
    {

        public static volatile RejectVoiceCallRequest _emptyArray[];
        public String roomId;

        public static RejectVoiceCallRequest[] emptyArray()
        {
            if(_emptyArray == null)
                synchronized(InternalNano.LAZY_INIT_LOCK)
                {
                    if(_emptyArray == null)
                        _emptyArray = new RejectVoiceCallRequest[0];
                }
            return _emptyArray;
        }

        /**
         * Byte-array overload with the clean-end check.
         */
        public static RejectVoiceCallRequest parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            Object obj = PatchProxy.applyOneRefs(data, null, RejectVoiceCallRequest.class, "4");
            if(obj != PatchProxyResult.class)
                return (RejectVoiceCallRequest)obj;
            else
                return MessageNano.mergeFrom(new RejectVoiceCallRequest(), data);
        }

        /**
         * Stream overload returning a fresh request.
         */
        public static RejectVoiceCallRequest parseFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            Object obj = PatchProxy.applyOneRefs(input, null, RejectVoiceCallRequest.class, "5");
            if(obj != PatchProxyResult.class)
                return (RejectVoiceCallRequest)obj;
            else
                return (new RejectVoiceCallRequest()).mergeFrom(input);
        }

        /**
         * Not proxied; resets roomId to empty.
         */
        public RejectVoiceCallRequest clear()
        {
            roomId = "";
            cachedSize = -1;
            return this;
        }

        /**
         * The base count, plus the roomId string when non-empty.
         */
        public int computeSerializedSize()
        {
            Object obj = PatchProxy.apply(null, this, RejectVoiceCallRequest.class, "2");
            if(obj != PatchProxyResult.class)
                return ((Number)obj).intValue();
            int i = super.computeSerializedSize();
            if(!roomId.equals(""))
                i += CodedOutputByteBufferNano.computeStringSize(1, roomId);
            return i;
        }

        /**
         * Tag 10 replaces roomId; anything else is skipped.
         */
        public RejectVoiceCallRequest mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            Object obj = PatchProxy.applyOneRefs(input, this, RejectVoiceCallRequest.class, "3");
            if(obj != PatchProxyResult.class)
                return (RejectVoiceCallRequest)obj;
            do
            {
                int i = input.readTag();
                switch(i)
                {
                case 0:
                    return this;

                case 10:
                    roomId = input.readString();
                    break;

                default:
                    if(!WireFormatNano.parseUnknownField(input, i))
                        return this;
                    break;
                }
            } while(true);
        }

        /**
         * Writes roomId when non-empty.
         */
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(PatchProxy.applyVoidOneRefs(output, this, RejectVoiceCallRequest.class, "1"))
                return;
            if(!roomId.equals(""))
                output.writeString(1, roomId);
            super.writeTo(output);
        }

        public RejectVoiceCallRequest()
        {
            clear();
        }
    }



    /**
     * Accept reply holding signalData (field 1), the room detail (field 2) and a
     * VoiceCallRoomBizData list (field 3).
     */
    public static final class AcceptVoiceCallResponse extends MessageNano
    {

        public static volatile AcceptVoiceCallResponse _emptyArray[];
        public VoiceCallRoomBizData bizData[];
        public byte signalData[];
        public VoiceCallDetail voiceCallDetail;

        public static AcceptVoiceCallResponse[] emptyArray()
        {
            if(_emptyArray == null)
                synchronized(InternalNano.LAZY_INIT_LOCK)
                {
                    if(_emptyArray == null)
                        _emptyArray = new AcceptVoiceCallResponse[0];
                }
            return _emptyArray;
        }

        public static AcceptVoiceCallResponse parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            Object obj = PatchProxy.applyOneRefs(data, null, AcceptVoiceCallResponse.class, "5");
            if(obj != PatchProxyResult.class)
                return (AcceptVoiceCallResponse)obj;
            else
                return MessageNano.mergeFrom(new AcceptVoiceCallResponse(), data);
        }

        public static AcceptVoiceCallResponse parseFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            Object obj = PatchProxy.applyOneRefs(input, null, AcceptVoiceCallResponse.class, "6");
            if(obj != PatchProxyResult.class)
                return (AcceptVoiceCallResponse)obj;
            else
                return (new AcceptVoiceCallResponse()).mergeFrom(input);
        }

        /**
         * Proxied reset of all three fields. bizData goes to the shared empty array.
         */
        public AcceptVoiceCallResponse clear()
        {
            Object obj = PatchProxy.apply(null, this, AcceptVoiceCallResponse.class, "1");
            if(obj != PatchProxyResult.class)
            {
                return (AcceptVoiceCallResponse)obj;
            } else
            {
                signalData = WireFormatNano.EMPTY_BYTES;
                voiceCallDetail = null;
                bizData = VoiceCallRoomBizData.emptyArray();
                cachedSize = -1;
                return this;
            }
        }

        /**
         * k tracks the running total and ends equal to i. For example, starting from i = 10 with
         * two bizData bodies whose entries cost 4 and 6 bytes, the passes give 14, then 20, and
         * the exit pass returns 20. With a null or empty bizData, the method returns i unchanged.
         */
        public int computeSerializedSize()
        {
            Object obj = PatchProxy.apply(null, this, AcceptVoiceCallResponse.class, "3");
            if(obj != PatchProxyResult.class)
                return ((Number)obj).intValue();
            int k;
            int i = super.computeSerializedSize();
            if(!Arrays.equals(signalData, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(1, signalData);
            if(voiceCallDetail != null)
                i += CodedOutputByteBufferNano.computeMessageSize(2, voiceCallDetail);
            k = i;
            if(bizData != null)
            {
                k = i;
                if(bizData.length > 0)
                {
                    int j = 0;
                    do
                    {
                        k = i;
                        if(j >= bizData.length)
                            break;
                        VoiceCallRoomBizData item = bizData[j];
                        k = i;
                        if(item != null)
                            k = i + CodedOutputByteBufferNano.computeMessageSize(3, item);
                        j++;
                        i = k;
                    } while(true);
                }
            }
            return k;
        }

        /**
         * Tag 10 replaces signalData, tag 18 merges the detail, and tag 26 appends a counted run
         * of bizData.
         */
        public AcceptVoiceCallResponse mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            Object obj = PatchProxy.applyOneRefs(input, this, AcceptVoiceCallResponse.class, "4");
            if(obj != PatchProxyResult.class)
                return (AcceptVoiceCallResponse)obj;
            do
            {
                int i = input.readTag();
                switch(i)
                {
                case 0:
                    return this;

                case 10:
                    signalData = input.readBytes();
                    break;

                case 18:
                    if(voiceCallDetail == null)
                        voiceCallDetail = new VoiceCallDetail();
                    input.readMessage(voiceCallDetail);
                    break;

                case 26:
                    int j = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int k;
                    if(bizData == null)
                        k = 0;
                    else
                        k = bizData.length;
                    VoiceCallRoomBizData[] datas = new VoiceCallRoomBizData[k + j];
                    if(k != 0)
                        System.arraycopy(bizData, 0, datas, 0, k);
                    // j is reused: it is first the run length, then the index of the first new
                    // slot.
                    j = k;
                    for(; j < datas.length - 1; j++)
                    {
                        datas[j] = new VoiceCallRoomBizData();
                        input.readMessage(datas[j]);
                        input.readTag();
                    }

                    // The final element is read without consuming the tag that follows the run.
                    datas[j] = new VoiceCallRoomBizData();
                    input.readMessage(datas[j]);
                    bizData = datas;
                    break;

                default:
                    if(!WireFormatNano.parseUnknownField(input, i))
                        return this;
                    break;
                }
            } while(true);
        }

        /**
         * Writes signalData, the detail, then each non-null bizData element as field 3.
         */
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(PatchProxy.applyVoidOneRefs(output, this, AcceptVoiceCallResponse.class, "2"))
                return;
            if(!Arrays.equals(signalData, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(1, signalData);
            if(voiceCallDetail != null)
                output.writeMessage(2, voiceCallDetail);
            if(bizData != null && bizData.length > 0)
            {
                int i = 0;
                do
                {
                    if(i >= bizData.length)
                        break;
                    VoiceCallRoomBizData item = bizData[i];
                    if(item != null)
                        output.writeMessage(3, item);
                    i++;
                } while(true);
            }
            super.writeTo(output);
        }

        /**
         * The constructor resets the fields through clear().
         */
        public AcceptVoiceCallResponse()
        {
            clear();
        }
    }

    /**
     * Create request with fields 1 to 6, participants at 11, title at 12 and bizData at 21. Tags
     * are derived as field × 8 + wire type, so participants use 90, title 98 and bizData 170.
     */
    public static final class CreateVoiceCallRequest extends MessageNano {
        public static volatile CreateVoiceCallRequest[] _emptyArray;
        /**
         * Field 1, a nested chat target. Null means absent.
         */
        public ImMessage.ChatTarget chatTarget;
        /**
         * Field 2. On read it keeps only 0, 1 or 2, the CallType numbers.
         */
        public int callType;
        /**
         * Field 3. On read it keeps only 0, 1 or 2, the ChatMode numbers.
         */
        public int chatMode;
        public byte[] extra;
        public CallParam callParam;
        /**
         * Field 6. On read it keeps only 0 or 1, the VoiceCallChatTag numbers.
         */
        public int chatTag;
        public ImBasic.User[] participant;
        public String title;
        /**
         * Field 21. Its tag, 170, needs two varint bytes on the wire.
         */
        public VoiceCallRoomBizData[] bizData;

        public CreateVoiceCallRequest() {
            clear();
        }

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

        /**
         * Proxied reset of all nine fields to the defaults that writeTo() omits.
         */
        public CreateVoiceCallRequest clear() {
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
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in number order, skipping defaults and null array elements.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, CreateVoiceCallRequest.class, "2")) {
                return;
            }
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
            if (participant != null && participant.length > 0) {
                for (ImBasic.User user : participant) {
                    if (user != null) {
                        output.writeMessage(11, user);
                    }
                }
            }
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
         * Mirrors writeTo(). Each bizData entry pays two tag bytes, because 170 exceeds 127: an
         * element with a 4-byte body adds 2 + 1 + 4 = 7 bytes.
         */
        @Override
        public int computeSerializedSize() {
            Object patched = PatchProxy.apply(null, this, CreateVoiceCallRequest.class, "3");
            if (patched != PatchProxyResult.class) {
                return ((Number) patched).intValue();
            }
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

        /**
         * If-else dispatch over the known tags. Enum fields drop numbers outside their lists, and
         * repeated fields append counted runs after elements already held.
         */
        @Override
        public CreateVoiceCallRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object patched = PatchProxy.applyOneRefs(input, this, CreateVoiceCallRequest.class, "4");
            if (patched != PatchProxyResult.class) {
                return (CreateVoiceCallRequest) patched;
            }
            do {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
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
                    int value = input.readInt32();
                    if (value == 0 || value == 1 || value == 2) {
                        chatMode = value;
                    }
                } else if (tag == 34) {
                    extra = input.readBytes();
                } else if (tag == 42) {
                    if (callParam == null) {
                        callParam = new CallParam();
                    }
                    input.readMessage(callParam);
                } else if (tag == 48) {
                    int value = input.readInt32();
                    if (value == 0 || value == 1) {
                        chatTag = value;
                    }
                } else if (tag == 90) {
                    // Counts the run of tag-90 entries, then grows participant by that many.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                    int i = participant == null ? 0 : participant.length;
                    ImBasic.User[] users = new ImBasic.User[i + count];
                    if (i != 0) {
                        System.arraycopy(participant, 0, users, 0, i);
                    }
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
                    // Same counted-run append for bizData, using tag 170.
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
                    datas[i] = new VoiceCallRoomBizData();
                    input.readMessage(datas[i]);
                    bizData = datas;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } while (true);
        }

        /**
         * Byte-array overload with the clean-end check.
         */
        public static CreateVoiceCallRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object patched = PatchProxy.applyOneRefs(data, null, CreateVoiceCallRequest.class, "5");
            if (patched != PatchProxyResult.class) {
                return (CreateVoiceCallRequest) patched;
            }
            return MessageNano.mergeFrom(new CreateVoiceCallRequest(), data);
        }

        /**
         * Stream overload returning a fresh request.
         */
        public static CreateVoiceCallRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object patched = PatchProxy.applyOneRefs(input, null, CreateVoiceCallRequest.class, "6");
            if (patched != PatchProxyResult.class) {
                return (CreateVoiceCallRequest) patched;
            }
            return new CreateVoiceCallRequest().mergeFrom(input);
        }
    }

    /**
     * Create reply carrying the new roomId (field 1), signalData (field 2) and the room detail
     * (field 3).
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
         * Not proxied; resets all three fields.
         */
        public CreateVoiceCallResponse clear() {
            roomId = "";
            signalData = WireFormatNano.EMPTY_BYTES;
            voiceCallDetail = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the fields in order 1, 2, 3, skipping defaults.
         */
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

        /**
         * Mirrors writeTo(); an empty reply costs only the base count.
         */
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

        /**
         * tag_ is the fixed value 0, so the comparison is the usual end-of-input test. The nested
         * if-else picks tag 10, 18 or 26, and any other tag is skipped.
         */
        @Override
        public CreateVoiceCallResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            Object patched = PatchProxy.applyOneRefs(input, this, CreateVoiceCallResponse.class, "3");
            if (patched != PatchProxyResult.class) {
                return (CreateVoiceCallResponse) patched;
            }
            int tag_=0;
            do {
                int tag = input.readTag();
                if (tag==tag_) {
                    return this;
                }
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

        /**
         * Byte-array overload with the clean-end check.
         */
        public static CreateVoiceCallResponse parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object patched = PatchProxy.applyOneRefs(data, null, CreateVoiceCallResponse.class, "4");
            if (patched != PatchProxyResult.class) {
                return (CreateVoiceCallResponse) patched;
            }
            return MessageNano.mergeFrom(new CreateVoiceCallResponse(), data);
        }

        /**
         * Stream overload returning a fresh reply.
         */
        public static CreateVoiceCallResponse parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            Object patched = PatchProxy.applyOneRefs(input, null, CreateVoiceCallResponse.class, "5");
            if (patched != PatchProxyResult.class) {
                return (CreateVoiceCallResponse) patched;
            }
            return new CreateVoiceCallResponse().mergeFrom(input);
        }
    }

    /**
     * Accept request pairing roomId (field 1) with the caller's CallParam (field 2).
     */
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

        /**
         * Not proxied; resets roomId and drops callParam.
         */
        public AcceptVoiceCallRequest clear() {
            roomId = "";
            callParam = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes roomId when non-empty and callParam when non-null.
         */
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

        /**
         * Mirrors writeTo(): the string size plus the nested CallParam size.
         */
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

        /**
         * Tag 10 sets roomId and tag 18 merges into callParam. Any other tag is skipped.
         */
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

        /**
         * Byte-array overload with the clean-end check.
         */
        public static AcceptVoiceCallRequest parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object patched = PatchProxy.applyOneRefs(data, null, AcceptVoiceCallRequest.class, "4");
            if (patched != PatchProxyResult.class) {
                return (AcceptVoiceCallRequest) patched;
            }
            return MessageNano.mergeFrom(new AcceptVoiceCallRequest(), data);
        }

        /**
         * Stream overload returning a fresh request.
         */
        public static AcceptVoiceCallRequest parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            Object patched = PatchProxy.applyOneRefs(input, null, AcceptVoiceCallRequest.class, "5");
            if (patched != PatchProxyResult.class) {
                return (AcceptVoiceCallRequest) patched;
            }
            return new AcceptVoiceCallRequest().mergeFrom(input);
        }
    }

    /**
     * Field-less keep-alive reply; its mergeFrom() discards all input.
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

        /**
         * Not proxied; only the cached size is reset.
         */
        public VoiceCallKeepAliveResponse clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Stops on tag 0 (tag_) or on an end-group tag, and skips everything else.
         */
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

        /**
         * Byte-array overload with the clean-end check.
         */
        public static VoiceCallKeepAliveResponse parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object patched = PatchProxy.applyOneRefs(data, null, VoiceCallKeepAliveResponse.class, "2");
            if (patched != PatchProxyResult.class) {
                return (VoiceCallKeepAliveResponse) patched;
            }
            return MessageNano.mergeFrom(new VoiceCallKeepAliveResponse(), data);
        }

        /**
         * Stream overload returning an empty reply.
         */
        public static VoiceCallKeepAliveResponse parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            Object patched = PatchProxy.applyOneRefs(input, null, VoiceCallKeepAliveResponse.class, "3");
            if (patched != PatchProxyResult.class) {
                return (VoiceCallKeepAliveResponse) patched;
            }
            return new VoiceCallKeepAliveResponse().mergeFrom(input);
        }
    }


    /**
     * Keep-alive request holding only roomId as field 1.
     */
    final class VoiceCallKeepAliveRequest extends MessageNano {
        public static volatile VoiceCallKeepAliveRequest[] _emptyArray;
        public String roomId;

        public VoiceCallKeepAliveRequest() {
            clear();
        }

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

        /**
         * Byte-array overload with the clean-end check.
         */
        public static VoiceCallKeepAliveRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object proxyResult = PatchProxy.applyOneRefs(data, null, VoiceCallKeepAliveRequest.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (VoiceCallKeepAliveRequest) proxyResult;
            }
            return MessageNano.mergeFrom(new VoiceCallKeepAliveRequest(), data);
        }

        /**
         * Not proxied; resets roomId to empty.
         */
        public VoiceCallKeepAliveRequest clear() {
            roomId = "";
            cachedSize = -1;
            return this;
        }

        /**
         * The base count, plus the roomId string when non-empty; equals on roomId means it must
         * not be null.
         */
        @Override
        public int computeSerializedSize() {
            Object proxyResult = PatchProxy.apply(null, this, VoiceCallKeepAliveRequest.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
            int computeSerializedSize = super.computeSerializedSize();
            return !roomId.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(1, roomId)
                    : computeSerializedSize;
        }

        /**
         * Writes roomId when non-empty.
         */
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

        /**
         * Stream overload returning a fresh request.
         */
        public static VoiceCallKeepAliveRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object proxyResult = PatchProxy.applyOneRefs(input, null, VoiceCallKeepAliveRequest.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (VoiceCallKeepAliveRequest) proxyResult;
            }
            return new VoiceCallKeepAliveRequest().mergeFrom(input);
        }

        /**
         * A tag other than 10 is skipped and the loop continues. Tag 10 replaces roomId.
         */
        @Override
        public VoiceCallKeepAliveRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object proxyResult = PatchProxy.applyOneRefs(input, this, VoiceCallKeepAliveRequest.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (VoiceCallKeepAliveRequest) proxyResult;
            }
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag != 10) {
                    if (!WireFormatNano.parseUnknownField(input, readTag)) {
                        return this;
                    }
                    continue;
                }
                roomId = input.readString();
            }
        }
    }


    /**
     * Room business data entry: type (field 1), content bytes (field 2), version (field 3) and
     * operatorId (field 4). Many messages here hold it in arrays.
     */
    final class VoiceCallRoomBizData extends MessageNano {
        public static volatile VoiceCallRoomBizData[] _emptyArray;
        /**
         * Field 2. An empty content is omitted by the contents comparison in writeTo().
         */
        public byte[] content;
        public long operatorId;
        /**
         * Field 1. Stored as read, with no range filtering.
         */
        public int type;
        public long version;

        /**
         * The constructor runs clear(), leaving content as the shared empty bytes, not null.
         */
        public VoiceCallRoomBizData() {
            clear();
        }

        /**
         * Shared zero-length array, used by clear() in the messages that hold bizData.
         */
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

        /**
         * Byte-array overload with the clean-end check.
         */
        public static VoiceCallRoomBizData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object proxyResult = PatchProxy.applyOneRefs(data, null, VoiceCallRoomBizData.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (VoiceCallRoomBizData) proxyResult;
            }
            return MessageNano.mergeFrom(new VoiceCallRoomBizData(), data);
        }

        /**
         * Not proxied; resets all four fields.
         */
        public VoiceCallRoomBizData clear() {
            type = 0;
            content = WireFormatNano.EMPTY_BYTES;
            version = 0L;
            operatorId = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * For type 5, 3 content bytes, version 0 and operatorId 300, the result is 2 + 5 + 0 + 3 =
         * 10 bytes, since 300 needs a two-byte varint.
         */
        @Override
        public int computeSerializedSize() {
            Object proxyResult = PatchProxy.apply(null, this, VoiceCallRoomBizData.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
            int computeSerializedSize = super.computeSerializedSize();
            int type = this.type;
            if (type != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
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

        /**
         * Writes fields in order 1 to 4, skipping zero and empty values.
         */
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

        /**
         * Stream overload returning a fresh entry.
         */
        public static VoiceCallRoomBizData parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object proxyResult = PatchProxy.applyOneRefs(input, null, VoiceCallRoomBizData.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (VoiceCallRoomBizData) proxyResult;
            }
            return new VoiceCallRoomBizData().mergeFrom(input);
        }

        /**
         * Nested ifs route tag 8 to type, 18 to content, 24 to version and 32 to operatorId. Each
         * branch continues the loop, and any other tag is skipped.
         */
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
                    content = input.readBytes();
                    continue;
                }
                type = input.readInt32();
            }
        }
    }


    /**
     * Per-user status in a call: user (field 1), status (field 2), acceptTimeMs (field 3) and
     * callParam (field 4).
     */
    final class VoiceCallUserStatus extends MessageNano {
        public static volatile VoiceCallUserStatus[] _emptyArray;
        public long acceptTimeMs;
        public CallParam callParam;
        /**
         * Field 2. mergeFrom() keeps only 0 through 10, the numbers in UserCallStatus.
         */
        public int status;
        public ImBasic.User user;

        /**
         * The constructor resets the fields through clear().
         */
        public VoiceCallUserStatus() {
            clear();
        }

        /**
         * Shared zero-length array, which VoiceCallDetail.clear() uses for its userStatus field.
         */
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

        /**
         * Byte-array overload with the clean-end check.
         */
        public static VoiceCallUserStatus parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object proxyResult = PatchProxy.applyOneRefs(data, null, VoiceCallUserStatus.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (VoiceCallUserStatus) proxyResult;
            }
            return MessageNano.mergeFrom(new VoiceCallUserStatus(), data);
        }

        /**
         * Not proxied; resets all four fields.
         */
        public VoiceCallUserStatus clear() {
            user = null;
            status = 0;
            acceptTimeMs = 0L;
            callParam = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Mirrors writeTo(). A status of 3 with the other fields default costs 2 bytes.
         */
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
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(3, acceptTimeMs);
            }
            CallParam callParam = this.callParam;
            return callParam != null
                    ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(4, callParam)
                    : computeSerializedSize;
        }

        /**
         * Writes user, status, acceptTimeMs and callParam in that order, skipping defaults.
         */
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

        /**
         * Stream overload returning a fresh status.
         */
        public static VoiceCallUserStatus parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object proxyResult = PatchProxy.applyOneRefs(input, null, VoiceCallUserStatus.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (VoiceCallUserStatus) proxyResult;
            }
            return new VoiceCallUserStatus().mergeFrom(input);
        }

        /**
         * Nested ifs route tags 34, 24 and 16. Tag 10 falls through to the user merge at the
         * bottom, and anything else is skipped.
         */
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
                            if (readTag != 34) {
                                if (!WireFormatNano.parseUnknownField(input, readTag)) {
                                    return this;
                                }
                                continue;
                            }
                            if (callParam == null) {
                                callParam = new CallParam();
                            }
                            input.readMessage(callParam);
                            continue;
                        }
                        acceptTimeMs = input.readInt64();
                        continue;
                    }
                    // A status outside 0..10, such as 11, is consumed and dropped, leaving the
                    // previous value.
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
                if (user == null) {
                    user = new ImBasic.User();
                }
                input.readMessage(user);
            }
        }

        /**
         * Numbers accepted for status; US_UNKNOWN, 0, is never written.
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
     * Per-user call settings: microOn (field 1), speakerOn (field 2), cameraOn (field 3) and extra
     * bytes (field 4).
     */
    final class CallParam extends MessageNano {
        public static volatile CallParam[] _emptyArray;
        /**
         * Field 3. false is not written, so false and absent read back the same.
         */
        public boolean cameraOn;
        public byte[] extra;
        public boolean microOn;
        public boolean speakerOn;

        /**
         * The constructor resets the fields through clear().
         */
        public CallParam() {
            clear();
        }

        /**
         * Shared zero-length array, created lazily under the shared lock.
         */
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

        /**
         * Byte-array overload with the clean-end check.
         */
        public static CallParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object proxyResult = PatchProxy.applyOneRefs(data, null, CallParam.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (CallParam) proxyResult;
            }
            return MessageNano.mergeFrom(new CallParam(), data);
        }

        /**
         * Not proxied; turns all three flags off and empties extra.
         */
        public CallParam clear() {
            microOn = false;
            speakerOn = false;
            cameraOn = false;
            extra = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        /**
         * Each true flag costs 2 bytes. For example, microOn and cameraOn true with an empty extra
         * give 4 bytes.
         */
        @Override
        public int computeSerializedSize() {
            Object proxyResult = PatchProxy.apply(null, this, CallParam.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
            int computeSerializedSize = super.computeSerializedSize();
            boolean microOn = this.microOn;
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
            return !Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)
                    ? computeSerializedSize + CodedOutputByteBufferNano.computeBytesSize(4, extra)
                    : computeSerializedSize;
        }

        /**
         * Writes only the flags that are true, then extra when non-empty.
         */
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

        /**
         * Stream overload returning a fresh CallParam.
         */
        public static CallParam parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object proxyResult = PatchProxy.applyOneRefs(input, null, CallParam.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (CallParam) proxyResult;
            }
            return new CallParam().mergeFrom(input);
        }

        /**
         * Tags 8, 16 and 24 are the three flags as varints; tag 34 is extra. Other tags are
         * skipped.
         */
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
     * Numbers accepted for chatTag in VoiceCallDetail and CreateVoiceCallRequest; other values are
     * dropped on read.
     */
    interface VoiceCallChatTag {
        int VCCT_UNKNOWN = 0;
        int VCCT_WATCH_TOGETHER = 1;
    }


    /**
     * Numbers accepted for chatMode; mergeFrom() in VoiceCallDetail and CreateVoiceCallRequest
     * keeps only 0 to 2.
     */
    interface ChatMode {
        int CHAT = 1;
        int CM_UNKNOWN = 0;
        int MEETING = 2;
    }


    /**
     * Numbers accepted for callType; 0 is the default and is not written.
     */
    interface CallType {
        int CT_UNKNOWN = 0;
        int VIDEO = 2;
        int VOICE = 1;
    }


    /**
     * Numbers accepted for callStatus in VoiceCallDetail; mergeFrom() there keeps exactly 0
     * through 9.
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
