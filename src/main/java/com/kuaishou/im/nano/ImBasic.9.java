package com.kuaishou.im.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.util.Arrays;

// Basic messages.
public interface ImBasic {

    // SharePlatform.
    interface SharePlatform {
        int kSharePlatformInvalid = 0;
        int kSharePlatformWechat = 1;
        int kSharePlatformWechatMoments = 2;
        int kSharePlatformQQ = 3;
        int kSharePlatformQzone = 4;
        int kSharePlatformWeibo = 5;
        int kSharePlatformKuaishou = 6;
        int kSharePlatformFacebook = 7;
        int kSharePlatformTwitter = 8;
        int kSharePlatformGoogle = 9;
        int kSharePlatformKakao = 10;
        int kSharePlatformZalo = 11;
    }

    // PacketHeader.
    static final class PacketHeader extends MessageNano {
        // Flags.
        public interface Flags {
            /**
             * Only bit 0 carries direction: (flags & kDirMask) == kDirDownstream means downstream.
             * For example, flags 0x3 is downstream.
             */
            int kDirMask = 0x1;
            int kDirUpstream = 0x0;
            int kDirDownstream = 0x1;
        }

        // Encoding type.
        public interface EncodingType {
            int kEncodingNone = 0;
            int kEncodingLz4 = 1;
        }

        // Encryption mode.
        public interface EncryptionMode {
            int kEncryptionNone = 0;
            int kEncryptionServiceToken = 1;
            int kEncryptionSessionKey = 2;
        }

        // Features.
        public interface Feature {
            int kReserve = 0;
            int kCompressLz4 = 1;
        }

        /**
         * volatile makes the double-checked lazy init publish the array fully to other threads.
         */
        public static volatile PacketHeader[] _emptyArray;

        /**
         * Returns one shared zero-length array, created at most once.
         */
        public static PacketHeader[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PacketHeader[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int appId;
        public long uid;
        public long instanceId;

        public int flags; /* Flags */

        public int encodingType; /* EncodingType */

        // Payload length after decoding.
        public int decodedPayloadLen;

        // Encryption mode.
        public int encryptionMode; /* EncryptionMode */

        public TokenInfo tokenInfo;

        public long seqId; /* int64 */

        // Features.
        public int[] features; /* Feature[] */

        public String kpn;

        public byte[] bizPassMsg;

        public byte[] simpleTraceContext;

        public String command;

        public PacketHeader() {
            clear();
        }

        /**
         * Restores every field to its proto default. Byte and string fields get empty values, not
         * null, which writeTo relies on.
         */
        public PacketHeader clear() {
            appId = 0;
            uid = 0L;
            instanceId = 0L;
            flags = 0;
            encodingType = 0;
            decodedPayloadLen = 0;
            encryptionMode = 0;
            tokenInfo = null;
            seqId = 0L;
            features = WireFormatNano.EMPTY_INT_ARRAY;
            kpn = "";
            simpleTraceContext = WireFormatNano.EMPTY_BYTES;
            bizPassMsg = WireFormatNano.EMPTY_BYTES;
            command = "";
            // -1 marks the serialized size as not yet computed.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // If the patch hook reports it handled the call, nothing is written here.
            if (PatchProxy.applyVoidOneRefs(output, this, PacketHeader.class, "1")) {
                return;
            }
            // Fields still holding their default value are omitted, so a zero appId or seqId is
            // not distinguishable from an absent one after a round trip.
            if (this.appId != 0) {
                output.writeInt32(1, this.appId);
            }
            if (this.uid != 0L) {
                output.writeInt64(2, this.uid);
            }
            if (this.instanceId != 0L) {
                output.writeInt64(3, this.instanceId);
            }
            if (this.flags != 0) {
                // flags is written as unsigned 32-bit. With the top bit set it takes 5 bytes,
                // whereas a negative appId written as int32 takes 10.
                output.writeUInt32(5, this.flags);
            }
            if (this.encodingType != 0) {
                output.writeInt32(6, this.encodingType);
            }
            if (this.decodedPayloadLen != 0) {
                output.writeUInt32(7, this.decodedPayloadLen);
            }
            if (this.encryptionMode != 0) {
                output.writeInt32(8, this.encryptionMode);
            }
            if (this.tokenInfo != null) {
                output.writeMessage(9, this.tokenInfo);
            }
            if (this.seqId != 0L) {
                output.writeInt64(10, this.seqId);
            }
            // Always written unpacked, one tag per element, although mergeFrom accepts both the
            // packed and the unpacked form.
            if (this.features != null && this.features.length > 0) {
                for (int i = 0; i < this.features.length; i++) {
                    output.writeInt32(11, this.features[i]);
                }
            }
            // kpn and command must stay non-null, because equals is called on them here and in
            // computeSerializedSize.
            if (!this.kpn.equals("")) {
                output.writeString(12, this.kpn);
            }
            // Byte fields are compared by content, so any zero-length array counts as empty and is
            // not written.
            if (!Arrays.equals(this.simpleTraceContext, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.simpleTraceContext);
            }
            if (!Arrays.equals(this.bizPassMsg, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(14, this.bizPassMsg);
            }
            if (!this.command.equals("")) {
                output.writeString(15, this.command);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // A hook result other than PatchProxyResult.class replaces the computed size. The same
            // pattern applies in mergeFrom and both parseFrom methods.
            Object result = PatchProxy.apply(null, this, PacketHeader.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            // Every condition here must match writeTo exactly, or the cached size will disagree
            // with the bytes written.
            int size = super.computeSerializedSize();
            if (this.appId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.appId);
            }
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.uid);
            }
            if (this.instanceId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.instanceId);
            }
            if (this.flags != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.flags);
            }
            if (this.encodingType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.encodingType);
            }
            if (this.decodedPayloadLen != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.decodedPayloadLen);
            }
            if (this.encryptionMode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.encryptionMode);
            }
            if (this.tokenInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, this.tokenInfo);
            }
            if (this.seqId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(10, this.seqId);
            }
            if (this.features != null && this.features.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.features.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.features[i]);
                }
                size += dataSize;
                // Each element carries its own one-byte tag, because tag 88 is below 128 and fits
                // in one varint byte. For example, features {0, 1} costs 2 + 2 = 4 bytes.
                size += 1 * this.features.length;
            }
            if (!this.kpn.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.kpn);
            }
            if (!Arrays.equals(this.simpleTraceContext, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(13, this.simpleTraceContext);
            }
            if (!Arrays.equals(this.bizPassMsg, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(14, this.bizPassMsg);
            }
            if (!this.command.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.command);
            }
            return size;
        }

        @Override
        public PacketHeader mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object result = PatchProxy.applyOneRefs(input, this, PacketHeader.class, "3");
            if (result != PatchProxyResult.class) {
                return (PacketHeader) result;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 is returned at end of input.
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped and not kept. A false result, such as at an
                        // end-group tag, stops parsing.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Each case is field number << 3 | wire type, so 8 is field 1 as a varint and
                    // 74 is field 9 length-delimited. Field 4 is not handled and is skipped as
                    // unknown.
                    case 8: {
                        this.appId = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.uid = input.readInt64();
                        break;
                    }
                    case 24: {
                        this.instanceId = input.readInt64();
                        break;
                    }
                    case 40: {
                        this.flags = input.readUInt32();
                        break;
                    }
                    case 48: {
                        // Only EncodingType values 0 and 1 are accepted. Any other number is
                        // ignored and the field keeps its previous value.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1: {
                                this.encodingType = value;
                                break;
                            }
                            default:
                                break;
                        }
                        break;
                    }
                    case 56: {
                        this.decodedPayloadLen = input.readUInt32();
                        break;
                    }
                    case 64: {
                        // Only EncryptionMode values 0 to 2 are accepted; others leave
                        // encryptionMode unchanged.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2: {
                                this.encryptionMode = value;
                                break;
                            }
                            default:
                                break;
                        }
                        break;
                    }
                    case 74: {
                        // An existing tokenInfo is reused, so a repeated field 9 merges into it
                        // instead of replacing it.
                        if (this.tokenInfo == null) {
                            this.tokenInfo = new TokenInfo();
                        }
                        input.readMessage(this.tokenInfo);
                        break;
                    }
                    case 80: {
                        this.seqId = input.readInt64();
                        break;
                    }
                    case 88: {
                        // Packed-free repeated form (tag 88 = field 11 << 3 | varint). The helper
                        // counts this tag plus any identical tags that follow, so the first
                        // value's tag is already consumed and each later one is read before its
                        // value. Values other than 0 and 1 are dropped, so validCount can be below
                        // arrayLength.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 88);
                        int[] values = new int[arrayLength];
                        int validCount = 0;
                        for (int i = 0; i < arrayLength; i++) {
                            if (i != 0) {
                                input.readTag();
                            }
                            int value = input.readInt32();
                            switch (value) {
                                case 0:
                                case 1: {
                                    values[validCount++] = value;
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                        if (validCount != 0) {
                            int i = this.features == null ? 0 : this.features.length;
                            // The scratch array is kept as is only when nothing was stored before
                            // and no value was dropped; otherwise old and new values are
                            // concatenated, preserving order across repeated occurrences.
                            if (i == 0 && validCount == arrayLength) {
                                this.features = values;
                            } else {
                                int[] newValues = new int[i + validCount];
                                if (i != 0) {
                                    System.arraycopy(this.features, 0, newValues, 0, i);
                                }
                                System.arraycopy(values, 0, newValues, i, validCount);
                                this.features = newValues;
                            }
                        }
                        break;
                    }
                    case 90: {
                        // Packed form of field 11 (tag 90 = 11 << 3 | 2). The first pass only
                        // counts accepted values so the array can be sized exactly; the bytes are
                        // then re-read from the saved position.
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int position = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            int value = input.readInt32();
                            switch (value) {
                                case 0:
                                case 1:
                                    arrayLength++;
                                    break;
                                default:
                                    break;
                            }
                        }
                        if (arrayLength != 0) {
                            input.rewindToPosition(position);
                            int i = this.features == null ? 0 : this.features.length;
                            int[] newValues = new int[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.features, 0, newValues, 0, i);
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                int value = input.readInt32();
                                switch (value) {
                                    case 0:
                                    case 1:
                                        newValues[i++] = value;
                                        break;
                                    default:
                                        break;
                                }
                            }
                            this.features = newValues;
                        }
                        // Runs whether or not any value was kept, so the outer limit is restored
                        // and parsing resumes after the packed block.
                        input.popLimit(limit);
                        break;
                    }
                    case 98: {
                        this.kpn = input.readString();
                        break;
                    }
                    case 106: {
                        this.simpleTraceContext = input.readBytes();
                        break;
                    }
                    case 114: {
                        this.bizPassMsg = input.readBytes();
                        break;
                    }
                    case 122: {
                        this.command = input.readString();
                        break;
                    }
                }
            }
        }

        public static PacketHeader parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object result = PatchProxy.applyOneRefs(input, null, PacketHeader.class, "5");
            if (result != PatchProxyResult.class) {
                return (PacketHeader) result;
            }
            // Parses into a fresh instance, so no earlier state is merged.
            return new PacketHeader().mergeFrom(input);
        }

        public static PacketHeader parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, PacketHeader.class, "4");
            if (result != PatchProxyResult.class) {
                return (PacketHeader) result;
            }
            // Reads the whole array as one PacketHeader and reports malformed input as
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new PacketHeader(), data);
        }
    }
}
