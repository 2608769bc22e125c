package com.kuaishou.im.nano;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public interface ImBasic {

    /**
     * Fields at their default value (0, false, "", null) are never written, so a reader cannot
     * tell a default from an absent field.
     */
    final class KeepAliveRequest extends
            com.google.protobuf.nano.MessageNano {

        public static volatile KeepAliveRequest[] _emptyArray;
        /**
         * Double-checked lazy init on the shared nano lock. The volatile field makes the fully
         * built array visible to threads that skip the lock. Every caller gets the same
         * zero-length instance, so clear() allocates nothing per message.
         */
        public static KeepAliveRequest[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KeepAliveRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        // field 1
        public int presenceStatus;

        // field 2
        public int appActiveStatus;

        // field 3
        public PushServiceToken pushServiceToken;

        // field 4, repeated
        public PushServiceToken[] pushServiceTokenList;

        // field 5
        public int keepaliveIntervalSec;

        // field 6
        public boolean ipv6Available;

        // field 7
        public String regionTicket;

        // field 8
        public long regionCheckTimeMs;

        public KeepAliveRequest() {
            clear();
        }

        public KeepAliveRequest clear() {
            // If the patch hook returns anything other than PatchProxyResult.class, that value
            // replaces the whole method body. Every guarded method here follows the same pattern.
            Object result = PatchProxy.apply(null, this, KeepAliveRequest.class, "1");
            if (result != PatchProxyResult.class) {
                return (KeepAliveRequest) result;
            }
            presenceStatus = 0;
            appActiveStatus = 0;
            pushServiceToken = null;
            // The reset state is a shared empty array, not null. writeTo and computeSerializedSize
            // still tolerate null here.
            pushServiceTokenList = PushServiceToken.emptyArray();
            keepaliveIntervalSec = 0;
            ipv6Available = false;
            // regionTicket must stay non-null, because writeTo and computeSerializedSize call
            // equals on it and would throw.
            regionTicket = "";
            regionCheckTimeMs = 0L;
            // -1 marks the size as not yet computed, so it is worked out again after a reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, KeepAliveRequest.class, "2")) {
                return;
            }
            // Each condition here must match its twin in computeSerializedSize. A nested message's
            // computed size becomes its length prefix, so any mismatch corrupts the enclosing
            // bytes.
            if (presenceStatus != 0) {
                output.writeInt32(1, presenceStatus);
            }
            if (appActiveStatus != 0) {
                output.writeInt32(2, appActiveStatus);
            }
            if (pushServiceToken != null) {
                output.writeMessage(3, pushServiceToken);
            }
            if (pushServiceTokenList != null && pushServiceTokenList.length > 0) {
                for (int i = 0; i < pushServiceTokenList.length; i++) {
                    PushServiceToken element = pushServiceTokenList[i];
                    // Null entries are skipped here and when sizing, so they vanish rather than
                    // being sent as empty messages.
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (keepaliveIntervalSec != 0) {
                output.writeInt32(5, keepaliveIntervalSec);
            }
            if (ipv6Available) {
                output.writeBool(6, ipv6Available);
            }
            if (!regionTicket.equals("")) {
                output.writeString(7, regionTicket);
            }
            if (regionCheckTimeMs != 0L) {
                output.writeInt64(8, regionCheckTimeMs);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            Object result = PatchProxy.apply(null, this, KeepAliveRequest.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            if (presenceStatus != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(1, presenceStatus);
            }
            if (appActiveStatus != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(2, appActiveStatus);
            }
            if (pushServiceToken != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(3, pushServiceToken);
            }
            if (pushServiceTokenList != null && pushServiceTokenList.length > 0) {
                for (int i = 0; i < pushServiceTokenList.length; i++) {
                    PushServiceToken element = pushServiceTokenList[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(4, element);
                    }
                }
            }
            if (keepaliveIntervalSec != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(5, keepaliveIntervalSec);
            }
            if (ipv6Available) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(6, ipv6Available);
            }
            if (!regionTicket.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(7, regionTicket);
            }
            if (regionCheckTimeMs != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt64Size(8, regionCheckTimeMs);
            }
            return size;
        }

        @Override
        public KeepAliveRequest mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, this, KeepAliveRequest.class, "4");
            if (result != PatchProxyResult.class) {
                return (KeepAliveRequest) result;
            }
            // A tag is (field number << 3) | wire type. So 8 is field 1 as a varint, 26 is field 3
            // length-delimited (3<<3|2), and 64 is field 8 as a varint. Nothing is cleared first:
            // scalars are overwritten, field 3 is merged into, and field 4 is appended to.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag yields 0 at end of input, which ends parsing.
                    case 0:
                        return this;
                    default: {
                        // parseUnknownField skips a field it does not know. It returns false only
                        // on an end-group tag, which also ends this message.
                        if (!com.google.protobuf.nano.WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        int value = input.readInt32();
                        // only known presence status values are accepted
                        switch (value) {
                            case 0:
                            case 1:
                                presenceStatus = value;
                                break;
                        }
                        break;
                    }
                    case 16: {
                        int value = input.readInt32();
                        // only known app active status values are accepted
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                appActiveStatus = value;
                                break;
                        }
                        break;
                    }
                    case 26: {
                        // Reusing an existing instance merges a repeated occurrence of field 3
                        // into it instead of replacing it.
                        if (pushServiceToken == null) {
                            pushServiceToken = new PushServiceToken();
                        }
                        input.readMessage(pushServiceToken);
                        break;
                    }
                    case 34: {
                        // Counts the consecutive field-4 entries starting with this one, then
                        // rewinds so they can be read below.
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 34);
                        int i = pushServiceTokenList == null ? 0 : pushServiceTokenList.length;
                        PushServiceToken[] newArray = new PushServiceToken[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(pushServiceTokenList, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by readTag, which consumes the
                        // next field-4 tag. The last one is not, because the outer loop reads the
                        // tag that follows. With 2 existing and 3 incoming entries, the array
                        // grows to 5: indexes 2 and 3 read a tag afterwards and index 4 does not.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PushServiceToken();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new PushServiceToken();
                        input.readMessage(newArray[i]);
                        pushServiceTokenList = newArray;
                        break;
                    }
                    case 40: {
                        // Not range-checked; a negative int32 still costs 10 bytes on the wire.
                        keepaliveIntervalSec = input.readInt32();
                        break;
                    }
                    case 48: {
                        ipv6Available = input.readBool();
                        break;
                    }
                    case 58: {
                        regionTicket = input.readString();
                        break;
                    }
                    case 64: {
                        regionCheckTimeMs = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Always builds a fresh message, so nothing is merged into existing state; malformed data
         * raises InvalidProtocolBufferNanoException.
         */
        public static KeepAliveRequest parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, KeepAliveRequest.class, "5");
            if (result != PatchProxyResult.class) {
                return (KeepAliveRequest) result;
            }
            return com.google.protobuf.nano.MessageNano
                    .mergeFrom(new KeepAliveRequest(), data);
        }

        public static KeepAliveRequest parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, null, KeepAliveRequest.class, "6");
            if (result != PatchProxyResult.class) {
                return (KeepAliveRequest) result;
            }
            return new KeepAliveRequest().mergeFrom(input);
        }
    }

    /**
     * Declares no fields. mergeFrom skips every tag until end of input or an end-group tag.
     */
    final class UnregisterRequest extends
            com.google.protobuf.nano.MessageNano {

        public static volatile UnregisterRequest[] _emptyArray;
        public static UnregisterRequest[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UnregisterRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UnregisterRequest() {
            clear();
        }

        public UnregisterRequest clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public UnregisterRequest mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, this, UnregisterRequest.class, "1");
            if (result != PatchProxyResult.class) {
                return (UnregisterRequest) result;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static UnregisterRequest parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, UnregisterRequest.class, "2");
            if (result != PatchProxyResult.class) {
                return (UnregisterRequest) result;
            }
            return com.google.protobuf.nano.MessageNano
                    .mergeFrom(new UnregisterRequest(), data);
        }

        public static UnregisterRequest parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, null, UnregisterRequest.class, "3");
            if (result != PatchProxyResult.class) {
                return (UnregisterRequest) result;
            }
            return new UnregisterRequest().mergeFrom(input);
        }
    }

    /**
     * Declares no fields. Parsing skips every tag, just as in UnregisterRequest.
     */
    final class UnregisterResponse extends
            com.google.protobuf.nano.MessageNano {

        public static volatile UnregisterResponse[] _emptyArray;
        public static UnregisterResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UnregisterResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UnregisterResponse() {
            clear();
        }

        public UnregisterResponse clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public UnregisterResponse mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, this, UnregisterResponse.class, "1");
            if (result != PatchProxyResult.class) {
                return (UnregisterResponse) result;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static UnregisterResponse parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, UnregisterResponse.class, "2");
            if (result != PatchProxyResult.class) {
                return (UnregisterResponse) result;
            }
            return com.google.protobuf.nano.MessageNano
                    .mergeFrom(new UnregisterResponse(), data);
        }

        public static UnregisterResponse parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, null, UnregisterResponse.class, "3");
            if (result != PatchProxyResult.class) {
                return (UnregisterResponse) result;
            }
            return new UnregisterResponse().mergeFrom(input);
        }
    }

}
