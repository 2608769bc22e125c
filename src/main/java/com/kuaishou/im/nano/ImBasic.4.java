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

/**
 * Each nested class is a protobuf-nano message. It writes, sizes and parses itself by hand, so the
 * field numbers and tags in each method must stay in step with one another.
 */
public interface ImBasic {
    /**
     * Every field is optional. A null sub-message, an empty string or a zero number is left out of
     * the output entirely, so reading those bytes back yields the same defaults.
     */
    final class ForceReconnect extends MessageNano {
        /**
         * Volatile is needed so that the double-checked lazy init in emptyArray() publishes a
         * fully built array to other threads.
         */
        public static volatile ForceReconnect[] _emptyArray;
        public AccessPointsConfig accessPointsConfig;
        public AccessPointsConfig accessPointsConfigIpv6;
        public AccessPointsConfig accessPointsConfigQuic;
        public AccessPointsConfig accessPointsConfigQuicIpv6;
        public AccessPointsConfig accessPointsConfigWs;
        public long regionCheckTimeMs;
        public String regionTicket;

        /**
         * Returns one shared zero-length array, built once under the library's lazy-init lock, so
         * callers can use it instead of allocating an empty array each time.
         */
        public static ForceReconnect[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ForceReconnect[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ForceReconnect() {
            clear();
        }

        /**
         * Resets every field to the value that writeTo treats as absent. A cachedSize of -1 marks
         * the size as not yet computed, so the next size query recomputes it.
         */
        public ForceReconnect clear() {
            this.accessPointsConfig = null;
            this.accessPointsConfigIpv6 = null;
            this.accessPointsConfigQuic = null;
            this.accessPointsConfigQuicIpv6 = null;
            this.accessPointsConfigWs = null;
            this.regionTicket = "";
            this.regionCheckTimeMs = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * If PatchProxy reports that it handled the call, the body is skipped and nothing is
         * written here.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, ForceReconnect.class, "1")) {
                return;
            }
            // Fields are written in ascending field-number order. computeSerializedSize must test
            // exactly the same conditions, or the sizes it reports will not match the bytes
            // written.
            AccessPointsConfig accessPointsConfig = this.accessPointsConfig;
            if (accessPointsConfig != null) {
                output.writeMessage(1, accessPointsConfig);
            }
            AccessPointsConfig accessPointsConfigIpv6 = this.accessPointsConfigIpv6;
            if (accessPointsConfigIpv6 != null) {
                output.writeMessage(2, accessPointsConfigIpv6);
            }
            AccessPointsConfig accessPointsConfigQuic = this.accessPointsConfigQuic;
            if (accessPointsConfigQuic != null) {
                output.writeMessage(3, accessPointsConfigQuic);
            }
            AccessPointsConfig accessPointsConfigQuicIpv6 = this.accessPointsConfigQuicIpv6;
            if (accessPointsConfigQuicIpv6 != null) {
                output.writeMessage(4, accessPointsConfigQuicIpv6);
            }
            AccessPointsConfig accessPointsConfigWs = this.accessPointsConfigWs;
            if (accessPointsConfigWs != null) {
                output.writeMessage(5, accessPointsConfigWs);
            }
            // A non-empty ticket is written as field 6 here, but the same name is field 11 in
            // KeepAliveResponse, so the two messages' bytes are not interchangeable.
            if (!this.regionTicket.equals("")) {
                output.writeString(6, this.regionTicket);
            }
            long regionCheckTimeMs = this.regionCheckTimeMs;
            // A negative time is still non-zero, so it is written. As an int64 varint it takes 10
            // bytes plus the tag.
            if (regionCheckTimeMs != 0) {
                output.writeInt64(7, regionCheckTimeMs);
            }
            // Appends any unknown fields the base class kept from an earlier parse.
            super.writeTo(output);
        }

        public int computeSerializedSize() {
            // A non-sentinel result from PatchProxy replaces the computed size.
            Object apply = PatchProxy.apply(null, this, ForceReconnect.class, "2");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            int computeSerializedSize = super.computeSerializedSize();
            AccessPointsConfig accessPointsConfig = this.accessPointsConfig;
            if (accessPointsConfig != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, accessPointsConfig);
            }
            AccessPointsConfig accessPointsConfigIpv6 = this.accessPointsConfigIpv6;
            if (accessPointsConfigIpv6 != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, accessPointsConfigIpv6);
            }
            AccessPointsConfig accessPointsConfigQuic = this.accessPointsConfigQuic;
            if (accessPointsConfigQuic != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, accessPointsConfigQuic);
            }
            AccessPointsConfig accessPointsConfigQuicIpv6 = this.accessPointsConfigQuicIpv6;
            if (accessPointsConfigQuicIpv6 != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(4, accessPointsConfigQuicIpv6);
            }
            AccessPointsConfig accessPointsConfigWs = this.accessPointsConfigWs;
            if (accessPointsConfigWs != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(5, accessPointsConfigWs);
            }
            if (!this.regionTicket.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(6, this.regionTicket);
            }
            long regionCheckTimeMs = this.regionCheckTimeMs;
            // Mirrors the last branch of writeTo. Adding a field to one method without the other
            // breaks the size check.
            return regionCheckTimeMs != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(7, regionCheckTimeMs) : computeSerializedSize;
        }

        /**
         * Reads tags until the end of input (tag 0). Each tag is (fieldNumber << 3) | wireType;
         * for example, 10 = (1 << 3) | 2 means field 1, length-delimited.
         */
        public ForceReconnect mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object applyOneRefs = PatchProxy.applyOneRefs(input, this, ForceReconnect.class, "3");
            if (applyOneRefs != PatchProxyResult.class) {
                return (ForceReconnect) applyOneRefs;
            }
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 10) {
                    // A repeated occurrence of a sub-message merges into the existing instance
                    // rather than replacing it. Scalars such as regionTicket simply take the last
                    // value read.
                    if (this.accessPointsConfig == null) {
                        this.accessPointsConfig = new AccessPointsConfig();
                    }
                    input.readMessage(this.accessPointsConfig);
                } else if (readTag == 18) {
                    if (this.accessPointsConfigIpv6 == null) {
                        this.accessPointsConfigIpv6 = new AccessPointsConfig();
                    }
                    input.readMessage(this.accessPointsConfigIpv6);
                } else if (readTag == 26) {
                    if (this.accessPointsConfigQuic == null) {
                        this.accessPointsConfigQuic = new AccessPointsConfig();
                    }
                    input.readMessage(this.accessPointsConfigQuic);
                } else if (readTag == 34) {
                    if (this.accessPointsConfigQuicIpv6 == null) {
                        this.accessPointsConfigQuicIpv6 = new AccessPointsConfig();
                    }
                    input.readMessage(this.accessPointsConfigQuicIpv6);
                } else if (readTag == 42) {
                    if (this.accessPointsConfigWs == null) {
                        this.accessPointsConfigWs = new AccessPointsConfig();
                    }
                    input.readMessage(this.accessPointsConfigWs);
                } else if (readTag == 50) {
                    this.regionTicket = input.readString();
                } else if (readTag == 56) {
                    this.regionCheckTimeMs = input.readInt64();
                } else if (!WireFormatNano.parseUnknownField(input, readTag)) {
                    return this;
                }
            }
        }

        /**
         * Malformed bytes surface as InvalidProtocolBufferNanoException, and no partial message is
         * returned to the caller.
         */
        public static ForceReconnect parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object applyOneRefs = PatchProxy.applyOneRefs(data, null, ForceReconnect.class, "4");
            if (applyOneRefs != PatchProxyResult.class) {
                return (ForceReconnect) applyOneRefs;
            }
            return MessageNano.mergeFrom(new ForceReconnect(), data);
        }

        public static ForceReconnect parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object applyOneRefs = PatchProxy.applyOneRefs(input, null, ForceReconnect.class, "5");
            if (applyOneRefs != PatchProxyResult.class) {
                return (ForceReconnect) applyOneRefs;
            }
            return new ForceReconnect().mergeFrom(input);
        }
    }

    /**
     * Uses the same sub-message type as ForceReconnect, but with different field numbers. Numbers
     * 4 and 5 are unused here.
     */
    final class KeepAliveResponse extends MessageNano {
        public static volatile KeepAliveResponse[] _emptyArray;
        public AccessPointsConfig accessPointsConfig;
        public AccessPointsConfig accessPointsConfigIpv6;
        public AccessPointsConfig accessPointsConfigQuic;
        public AccessPointsConfig accessPointsConfigQuicIpv6;
        public AccessPointsConfig accessPointsConfigWs;
        public float commandSampleRate;
        public float flowCostSampleRate;
        public long globalHash;
        public long regionCheckTimeMs;
        public String regionTicket;
        public long serverMsec;

        public static KeepAliveResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KeepAliveResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KeepAliveResponse() {
            clear();
        }

        public KeepAliveResponse clear() {
            this.accessPointsConfig = null;
            this.serverMsec = 0;
            this.accessPointsConfigIpv6 = null;
            this.accessPointsConfigQuic = null;
            this.accessPointsConfigQuicIpv6 = null;
            this.flowCostSampleRate = 0.0f;
            this.commandSampleRate = 0.0f;
            this.accessPointsConfigWs = null;
            this.regionTicket = "";
            this.regionCheckTimeMs = 0;
            this.globalHash = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writing order follows field number, not declaration order: 1, 2, 3, 6, 7, 8, 9, 10, 11,
         * 12, 13.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, KeepAliveResponse.class, "1")) {
                return;
            }
            AccessPointsConfig accessPointsConfig = this.accessPointsConfig;
            if (accessPointsConfig != null) {
                output.writeMessage(1, accessPointsConfig);
            }
            long serverMsec = this.serverMsec;
            if (serverMsec != 0) {
                output.writeInt64(2, serverMsec);
            }
            AccessPointsConfig accessPointsConfigIpv6 = this.accessPointsConfigIpv6;
            if (accessPointsConfigIpv6 != null) {
                output.writeMessage(3, accessPointsConfigIpv6);
            }
            AccessPointsConfig accessPointsConfigQuic = this.accessPointsConfigQuic;
            if (accessPointsConfigQuic != null) {
                output.writeMessage(6, accessPointsConfigQuic);
            }
            AccessPointsConfig accessPointsConfigQuicIpv6 = this.accessPointsConfigQuicIpv6;
            if (accessPointsConfigQuicIpv6 != null) {
                output.writeMessage(7, accessPointsConfigQuicIpv6);
            }
            // The comparison is on raw bits, so -0.0f (whose bits differ from those of 0.0f) and
            // NaN are both written. Only a positive zero is left out.
            if (Float.floatToIntBits(this.flowCostSampleRate) != Float.floatToIntBits(0.0f)) {
                // A float is a fixed 32-bit field, so it always costs 4 bytes plus a 1-byte tag,
                // whatever its value.
                output.writeFloat(8, this.flowCostSampleRate);
            }
            if (Float.floatToIntBits(this.commandSampleRate) != Float.floatToIntBits(0.0f)) {
                output.writeFloat(9, this.commandSampleRate);
            }
            AccessPointsConfig accessPointsConfigWs = this.accessPointsConfigWs;
            if (accessPointsConfigWs != null) {
                output.writeMessage(10, accessPointsConfigWs);
            }
            if (!this.regionTicket.equals("")) {
                output.writeString(11, this.regionTicket);
            }
            long regionCheckTimeMs = this.regionCheckTimeMs;
            if (regionCheckTimeMs != 0) {
                output.writeInt64(12, regionCheckTimeMs);
            }
            long globalHash = this.globalHash;
            if (globalHash != 0) {
                output.writeInt64(13, globalHash);
            }
            super.writeTo(output);
        }

        /**
         * Must cover the same fields under the same conditions as writeTo above.
         */
        public int computeSerializedSize() {
            Object apply = PatchProxy.apply(null, this, KeepAliveResponse.class, "2");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            int computeSerializedSize = super.computeSerializedSize();
            AccessPointsConfig accessPointsConfig = this.accessPointsConfig;
            if (accessPointsConfig != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, accessPointsConfig);
            }
            long serverMsec = this.serverMsec;
            if (serverMsec != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(2, serverMsec);
            }
            AccessPointsConfig accessPointsConfigIpv6 = this.accessPointsConfigIpv6;
            if (accessPointsConfigIpv6 != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, accessPointsConfigIpv6);
            }
            AccessPointsConfig accessPointsConfigQuic = this.accessPointsConfigQuic;
            if (accessPointsConfigQuic != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(6, accessPointsConfigQuic);
            }
            AccessPointsConfig accessPointsConfigQuicIpv6 = this.accessPointsConfigQuicIpv6;
            if (accessPointsConfigQuicIpv6 != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(7, accessPointsConfigQuicIpv6);
            }
            // This uses the same bit test as writeTo, so -0.0f is counted here too.
            if (Float.floatToIntBits(this.flowCostSampleRate) != Float.floatToIntBits(0.0f)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeFloatSize(8, this.flowCostSampleRate);
            }
            if (Float.floatToIntBits(this.commandSampleRate) != Float.floatToIntBits(0.0f)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeFloatSize(9, this.commandSampleRate);
            }
            AccessPointsConfig accessPointsConfigWs = this.accessPointsConfigWs;
            if (accessPointsConfigWs != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(10, accessPointsConfigWs);
            }
            if (!this.regionTicket.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(11, this.regionTicket);
            }
            long regionCheckTimeMs = this.regionCheckTimeMs;
            if (regionCheckTimeMs != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(12, regionCheckTimeMs);
            }
            long globalHash = this.globalHash;
            return globalHash != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(13, globalHash) : computeSerializedSize;
        }

        public KeepAliveResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object applyOneRefs = PatchProxy.applyOneRefs(input, this, KeepAliveResponse.class, "3");
            if (applyOneRefs != PatchProxyResult.class) {
                return (KeepAliveResponse) applyOneRefs;
            }
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                // Field numbers 4 and 5 (tags 34 and 42) have no case. They fall to default and
                // are skipped as unknown.
                switch (readTag) {
                    case 10:
                        if (this.accessPointsConfig == null) {
                            this.accessPointsConfig = new AccessPointsConfig();
                        }
                        input.readMessage(this.accessPointsConfig);
                        break;
                    case 16:
                        this.serverMsec = input.readInt64();
                        break;
                    case 26:
                        if (this.accessPointsConfigIpv6 == null) {
                            this.accessPointsConfigIpv6 = new AccessPointsConfig();
                        }
                        input.readMessage(this.accessPointsConfigIpv6);
                        break;
                    // 50 = (6 << 3) | 2, meaning field 6 as a length-delimited sub-message.
                    case 50:
                        if (this.accessPointsConfigQuic == null) {
                            this.accessPointsConfigQuic = new AccessPointsConfig();
                        }
                        input.readMessage(this.accessPointsConfigQuic);
                        break;
                    case 58:
                        if (this.accessPointsConfigQuicIpv6 == null) {
                            this.accessPointsConfigQuicIpv6 = new AccessPointsConfig();
                        }
                        input.readMessage(this.accessPointsConfigQuicIpv6);
                        break;
                    // 69 = (8 << 3) | 5, meaning field 8 as fixed 32-bit. A float sent with any
                    // other wire type would not match this case and would be skipped.
                    case 69:
                        this.flowCostSampleRate = input.readFloat();
                        break;
                    // 77 = (9 << 3) | 5, meaning field 9 as fixed 32-bit.
                    case 77:
                        this.commandSampleRate = input.readFloat();
                        break;
                    case 82:
                        if (this.accessPointsConfigWs == null) {
                            this.accessPointsConfigWs = new AccessPointsConfig();
                        }
                        input.readMessage(this.accessPointsConfigWs);
                        break;
                    case 90:
                        this.regionTicket = input.readString();
                        break;
                    case 96:
                        this.regionCheckTimeMs = input.readInt64();
                        break;
                    // 104 = (13 << 3) | 0, meaning field 13 as a varint.
                    case 104:
                        this.globalHash = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static KeepAliveResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object applyOneRefs = PatchProxy.applyOneRefs(data, null, KeepAliveResponse.class, "4");
            if (applyOneRefs != PatchProxyResult.class) {
                return (KeepAliveResponse) applyOneRefs;
            }
            return MessageNano.mergeFrom(new KeepAliveResponse(), data);
        }

        /**
         * Parses from the stream's current position until tag 0 or an end-group tag.
         */
        public static KeepAliveResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object applyOneRefs = PatchProxy.applyOneRefs(input, null, KeepAliveResponse.class, "5");
            if (applyOneRefs != PatchProxyResult.class) {
                return (KeepAliveResponse) applyOneRefs;
            }
            return new KeepAliveResponse().mergeFrom(input);
        }
    }
}
