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

/**
 * Generated-style nano protobuf holder for the IM basic messages; the nested classes carry fields
 * only and no behaviour beyond wire encoding.
 */
public interface ImBasic {

    /**
     * Lists of access points plus ports. Wire fields: 1 optimalAps, 2 backupAps, 3 availablePorts,
     * 4 forceLastConnectedAp. clear() leaves the arrays empty rather than null, but every reader
     * below also tolerates null.
     */
    public static final class AccessPointsConfig extends MessageNano {
        /**
         * Volatile so the double-checked lazy init in emptyArray() publishes a fully built array
         * to other threads.
         */
        public static volatile AccessPointsConfig[] _emptyArray;
        public int[] availablePorts;
        public AccessPoint[] backupAps;
        public AccessPoint forceLastConnectedAp;
        public AccessPoint[] optimalAps;

        public AccessPointsConfig() {
            clear();
        }

        /**
         * Returns one shared zero-length array; callers must not rely on identity beyond that, and
         * it can never hold elements.
         */
        public static AccessPointsConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AccessPointsConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static AccessPointsConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Every method first asks PatchProxy; any result other than PatchProxyResult.class is
            // returned as is and the normal body is skipped.
            Object applyOneRefs = PatchProxy.applyOneRefs(data, null, AccessPointsConfig.class, "5");
            if (applyOneRefs != PatchProxyResult.class) {
                return (AccessPointsConfig) applyOneRefs;
            }
            return MessageNano.mergeFrom(new AccessPointsConfig(), data);
        }

        public AccessPointsConfig clear() {
            Object apply = PatchProxy.apply(null, this, AccessPointsConfig.class, "1");
            if (apply != PatchProxyResult.class) {
                return (AccessPointsConfig) apply;
            }
            this.optimalAps = AccessPoint.emptyArray();
            this.backupAps = AccessPoint.emptyArray();
            this.availablePorts = WireFormatNano.EMPTY_INT_ARRAY;
            this.forceLastConnectedAp = null;
            // -1 marks the cached size as stale, so the next size query recomputes it after the
            // reset.
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            Object apply = PatchProxy.apply(null, this, AccessPointsConfig.class, "3");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            // Starts from the base-class size so the total matches writeTo, which also ends with
            // super.writeTo.
            int computeSerializedSize = super.computeSerializedSize();
            AccessPoint[] optimal = this.optimalAps;
            int i = 0;
            if (optimal != null && optimal.length > 0) {
                int optimalIndex = 0;
                while (true) {
                    AccessPoint[] currentOptimal = this.optimalAps;
                    if (optimalIndex >= currentOptimal.length) {
                        break;
                    }
                    AccessPoint point = currentOptimal[optimalIndex];
                    // Null elements are skipped here and in writeTo alike; the two must stay in
                    // step or the length prefix of an enclosing message will not match the bytes
                    // written.
                    if (point != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, point);
                    }
                    optimalIndex++;
                }
            }
            AccessPoint[] backup = this.backupAps;
            if (backup != null && backup.length > 0) {
                int backupIndex = 0;
                while (true) {
                    AccessPoint[] currentBackup = this.backupAps;
                    if (backupIndex >= currentBackup.length) {
                        break;
                    }
                    AccessPoint backupPoint = currentBackup[backupIndex];
                    if (backupPoint != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, backupPoint);
                    }
                    backupIndex++;
                }
            }
            // Ports are sized as unpacked field 3: one tag byte per element plus each value's
            // varint. Example: {443, 80} gives 2 + 1 data bytes and 2 tag bytes, so 5.
            int[] ports = this.availablePorts;
            if (ports != null && ports.length > 0) {
                int dataSize = 0;
                int[] currentPorts;
                while (true) {
                    currentPorts = this.availablePorts;
                    if (i >= currentPorts.length) {
                        break;
                    }
                    // Values are sized as unsigned; a negative int takes 5 bytes.
                    dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(currentPorts[i]);
                    i++;
                }
                // The "* 1" is the one-byte tag 24 for field 3; it only holds while the field
                // number stays below 16.
                computeSerializedSize = computeSerializedSize + dataSize + (currentPorts.length * 1);
            }
            AccessPoint lastConnected = this.forceLastConnectedAp;
            return lastConnected != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(4, lastConnected) : computeSerializedSize;
        }

        /**
         * Fields are written in field-number order with the same skip rules as
         * computeSerializedSize; changing one side without the other breaks the cached size.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!PatchProxy.applyVoidOneRefs(output, this, AccessPointsConfig.class, "2")) {
                AccessPoint[] optimal = this.optimalAps;
                if (optimal != null && optimal.length > 0) {
                    int optimalIndex = 0;
                    while (true) {
                        AccessPoint[] currentOptimal = this.optimalAps;
                        if (optimalIndex >= currentOptimal.length) {
                            break;
                        }
                        AccessPoint point = currentOptimal[optimalIndex];
                        if (point != null) {
                            output.writeMessage(1, point);
                        }
                        optimalIndex++;
                    }
                }
                AccessPoint[] backup = this.backupAps;
                if (backup != null && backup.length > 0) {
                    int backupIndex = 0;
                    while (true) {
                        AccessPoint[] currentBackup = this.backupAps;
                        if (backupIndex >= currentBackup.length) {
                            break;
                        }
                        AccessPoint backupPoint = currentBackup[backupIndex];
                        if (backupPoint != null) {
                            output.writeMessage(2, backupPoint);
                        }
                        backupIndex++;
                    }
                }
                int[] ports = this.availablePorts;
                if (ports != null && ports.length > 0) {
                    int portIndex = 0;
                    while (true) {
                        int[] currentPorts = this.availablePorts;
                        if (portIndex >= currentPorts.length) {
                            break;
                        }
                        // Writes each port with its own tag (unpacked), matching the per-element
                        // tag byte counted in computeSerializedSize.
                        output.writeUInt32(3, currentPorts[portIndex]);
                        portIndex++;
                    }
                }
                AccessPoint lastConnected = this.forceLastConnectedAp;
                if (lastConnected != null) {
                    output.writeMessage(4, lastConnected);
                }
                super.writeTo(output);
            }
        }

        public static AccessPointsConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object applyOneRefs = PatchProxy.applyOneRefs(input, null, AccessPointsConfig.class, "6");
            return applyOneRefs != PatchProxyResult.class ? (AccessPointsConfig) applyOneRefs : new AccessPointsConfig().mergeFrom(input);
        }

        /**
         * Merges into this instance: repeated fields are appended to what is already there, and a
         * repeated message field 4 is merged into the existing object, not replaced.
         */
        public AccessPointsConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object applyOneRefs = PatchProxy.applyOneRefs(input, this, AccessPointsConfig.class, "4");
            if (applyOneRefs != PatchProxyResult.class) {
                return (AccessPointsConfig) applyOneRefs;
            }
            while (true) {
                int tag = input.readTag();
                // readTag returns 0 at end of input, which ends the merge normally.
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (tag != 24) {
                            if (tag != 26) {
                                if (tag != 34) {
                                    // Unrecognised tags are skipped; a false result (such as an
                                    // end-group tag) stops parsing and returns what has been read
                                    // so far.
                                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                                        return this;
                                    }
                                } else if (this.forceLastConnectedAp == null) {
                                    this.forceLastConnectedAp = new AccessPoint();
                                    input.readMessage(this.forceLastConnectedAp);
                                } else {
                                    input.readMessage(this.forceLastConnectedAp);
                                }
                            } else {
                                // Packed ports: count the values first, then read them into the grown array
                                int limit = input.pushLimit(input.readRawVarint32());
                                // Remembers the start of the packed block so the count pass can be
                                // rewound and the values read again.
                                int pos = input.getPosition();
                                int count = 0;
                                // The pushed limit bounds this loop to the declared byte length of
                                // the packed block.
                                while (input.getBytesUntilLimit() > 0) {
                                    input.readUInt32();
                                    count++;
                                }
                                input.rewindToPosition(pos);
                                int[] oldPorts = this.availablePorts;
                                // New values are appended after any ports already present, so
                                // merging twice accumulates ports.
                                int index = oldPorts == null ? 0 : oldPorts.length;
                                int[] newPorts = new int[(count + index)];
                                if (index != 0) {
                                    System.arraycopy(oldPorts, 0, newPorts, 0, index);
                                }
                                while (index < newPorts.length) {
                                    newPorts[index] = input.readUInt32();
                                    index++;
                                }
                                this.availablePorts = newPorts;
                                // Restores the enclosing limit; skipping this would cut off the
                                // rest of the message.
                                input.popLimit(limit);
                            }
                        } else {
                            // Tag 24 is field 3 unpacked. The call counts how many identical tags
                            // follow in a row, leaving the input at the first value, so the array
                            // grows once per run instead of once per element.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                            int[] oldPorts = this.availablePorts;
                            int index = oldPorts == null ? 0 : oldPorts.length;
                            int[] newPorts = new int[(arrayLength + index)];
                            if (index != 0) {
                                System.arraycopy(oldPorts, 0, newPorts, 0, index);
                            }
                            // Reads all but the last element, consuming the repeated tag after
                            // each; the last one is read below without a tag read, so the outer
                            // loop's readTag picks up the next field.
                            while (index < newPorts.length - 1) {
                                newPorts[index] = input.readUInt32();
                                input.readTag();
                                index++;
                            }
                            newPorts[index] = input.readUInt32();
                            this.availablePorts = newPorts;
                        }
                    } else {
                        // Same run-counting scheme for backupAps (tag 18, field 2
                        // length-delimited); each element is a fresh AccessPoint appended after
                        // the existing ones.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        AccessPoint[] oldBackup = this.backupAps;
                        int index = oldBackup == null ? 0 : oldBackup.length;
                        AccessPoint[] newBackup = new AccessPoint[(arrayLength + index)];
                        if (index != 0) {
                            System.arraycopy(oldBackup, 0, newBackup, 0, index);
                        }
                        while (index < newBackup.length - 1) {
                            newBackup[index] = new AccessPoint();
                            input.readMessage(newBackup[index]);
                            input.readTag();
                            index++;
                        }
                        newBackup[index] = new AccessPoint();
                        input.readMessage(newBackup[index]);
                        this.backupAps = newBackup;
                    }
                } else {
                    // Same run-counting scheme for optimalAps (tag 10, field 1 length-delimited).
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    AccessPoint[] oldOptimal = this.optimalAps;
                    int index = oldOptimal == null ? 0 : oldOptimal.length;
                    AccessPoint[] newOptimal = new AccessPoint[(arrayLength + index)];
                    if (index != 0) {
                        System.arraycopy(oldOptimal, 0, newOptimal, 0, index);
                    }
                    while (index < newOptimal.length - 1) {
                        newOptimal[index] = new AccessPoint();
                        input.readMessage(newOptimal[index]);
                        input.readTag();
                        index++;
                    }
                    newOptimal[index] = new AccessPoint();
                    input.readMessage(newOptimal[index]);
                    this.optimalAps = newOptimal;
                }
            }
        }
    }

    /**
     * Register reply. Scalars equal to their default (0, false, empty string, empty bytes, null
     * message) are neither sized nor written, so a value reset to its default disappears on the
     * wire.
     */
    public static final class RegisterResponse extends MessageNano {
        public static volatile RegisterResponse[] _emptyArray;
        public AccessPointsConfig accessPointsConfig;
        public AccessPointsConfig accessPointsConfigIpv6;
        public AccessPointsConfig accessPointsConfigQuic;
        public AccessPointsConfig accessPointsConfigQuicIpv6;
        public AccessPointsConfig accessPointsConfigWs;
        public boolean cleanAccessPoint;
        public float commandSampleRate;
        public float flowCostSampleRate;
        public long globalHash;
        public long instanceId;
        public int quicPingThresholdSec;
        public long regionCheckTimeMs;
        public String regionTicket;
        public SdkOption sdkOption;
        public byte[] sessKey;
        public int tcpPingThresholdSec;

        public RegisterResponse() {
            clear();
        }

        public static RegisterResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RegisterResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static RegisterResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object applyOneRefs = PatchProxy.applyOneRefs(data, null, RegisterResponse.class, "4");
            if (applyOneRefs != PatchProxyResult.class) {
                return (RegisterResponse) applyOneRefs;
            }
            return MessageNano.mergeFrom(new RegisterResponse(), data);
        }

        /**
         * No PatchProxy check here, unlike the other methods; resets every field to the default
         * that writeTo treats as "absent".
         */
        public RegisterResponse clear() {
            this.accessPointsConfig = null;
            this.sessKey = WireFormatNano.EMPTY_BYTES;
            this.instanceId = 0;
            this.sdkOption = null;
            this.accessPointsConfigIpv6 = null;
            this.accessPointsConfigQuic = null;
            this.accessPointsConfigQuicIpv6 = null;
            this.cleanAccessPoint = false;
            this.flowCostSampleRate = 0.0f;
            this.commandSampleRate = 0.0f;
            this.accessPointsConfigWs = null;
            this.tcpPingThresholdSec = 0;
            this.quicPingThresholdSec = 0;
            this.regionTicket = "";
            this.regionCheckTimeMs = 0;
            this.globalHash = 0;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            Object apply = PatchProxy.apply(null, this, RegisterResponse.class, "2");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            int computeSerializedSize = super.computeSerializedSize();
            AccessPointsConfig config = this.accessPointsConfig;
            if (config != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, config);
            }
            // Compared by content, so a non-shared zero-length array is also treated as absent.
            if (!Arrays.equals(this.sessKey, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(2, this.sessKey);
            }
            long instance = this.instanceId;
            if (instance != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(3, instance);
            }
            SdkOption option = this.sdkOption;
            if (option != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(4, option);
            }
            AccessPointsConfig ipv6Config = this.accessPointsConfigIpv6;
            if (ipv6Config != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(5, ipv6Config);
            }
            AccessPointsConfig quicConfig = this.accessPointsConfigQuic;
            if (quicConfig != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(6, quicConfig);
            }
            AccessPointsConfig quicIpv6Config = this.accessPointsConfigQuicIpv6;
            if (quicIpv6Config != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(7, quicIpv6Config);
            }
            boolean clean = this.cleanAccessPoint;
            if (clean) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBoolSize(8, clean);
            }
            // Compared by bit pattern: -0.0f and NaN differ from 0.0f in bits and are therefore
            // written, while only +0.0f is omitted.
            if (Float.floatToIntBits(this.flowCostSampleRate) != Float.floatToIntBits(0.0f)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeFloatSize(9, this.flowCostSampleRate);
            }
            if (Float.floatToIntBits(this.commandSampleRate) != Float.floatToIntBits(0.0f)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeFloatSize(10, this.commandSampleRate);
            }
            AccessPointsConfig wsConfig = this.accessPointsConfigWs;
            if (wsConfig != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(11, wsConfig);
            }
            int tcpPing = this.tcpPingThresholdSec;
            if (tcpPing != 0) {
                // A negative int32 is sign-extended and takes 10 bytes plus the tag.
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(12, tcpPing);
            }
            int quicPing = this.quicPingThresholdSec;
            if (quicPing != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(13, quicPing);
            }
            if (!this.regionTicket.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(14, this.regionTicket);
            }
            long checkTime = this.regionCheckTimeMs;
            if (checkTime != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(15, checkTime);
            }
            long hash = this.globalHash;
            // Field 16 needs a two-byte tag, which computeInt64Size already includes.
            return hash != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(16, hash) : computeSerializedSize;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!PatchProxy.applyVoidOneRefs(output, this, RegisterResponse.class, "1")) {
                AccessPointsConfig config = this.accessPointsConfig;
                if (config != null) {
                    output.writeMessage(1, config);
                }
                if (!Arrays.equals(this.sessKey, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(2, this.sessKey);
                }
                long instance = this.instanceId;
                if (instance != 0) {
                    output.writeInt64(3, instance);
                }
                SdkOption option = this.sdkOption;
                if (option != null) {
                    output.writeMessage(4, option);
                }
                AccessPointsConfig ipv6Config = this.accessPointsConfigIpv6;
                if (ipv6Config != null) {
                    output.writeMessage(5, ipv6Config);
                }
                AccessPointsConfig quicConfig = this.accessPointsConfigQuic;
                if (quicConfig != null) {
                    output.writeMessage(6, quicConfig);
                }
                AccessPointsConfig quicIpv6Config = this.accessPointsConfigQuicIpv6;
                if (quicIpv6Config != null) {
                    output.writeMessage(7, quicIpv6Config);
                }
                boolean clean = this.cleanAccessPoint;
                if (clean) {
                    output.writeBool(8, clean);
                }
                if (Float.floatToIntBits(this.flowCostSampleRate) != Float.floatToIntBits(0.0f)) {
                    output.writeFloat(9, this.flowCostSampleRate);
                }
                if (Float.floatToIntBits(this.commandSampleRate) != Float.floatToIntBits(0.0f)) {
                    output.writeFloat(10, this.commandSampleRate);
                }
                AccessPointsConfig wsConfig = this.accessPointsConfigWs;
                if (wsConfig != null) {
                    output.writeMessage(11, wsConfig);
                }
                int tcpPing = this.tcpPingThresholdSec;
                if (tcpPing != 0) {
                    output.writeInt32(12, tcpPing);
                }
                int quicPing = this.quicPingThresholdSec;
                if (quicPing != 0) {
                    output.writeInt32(13, quicPing);
                }
                if (!this.regionTicket.equals("")) {
                    output.writeString(14, this.regionTicket);
                }
                long checkTime = this.regionCheckTimeMs;
                if (checkTime != 0) {
                    output.writeInt64(15, checkTime);
                }
                long hash = this.globalHash;
                if (hash != 0) {
                    output.writeInt64(16, hash);
                }
                super.writeTo(output);
            }
        }

        public static RegisterResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object applyOneRefs = PatchProxy.applyOneRefs(input, null, RegisterResponse.class, "5");
            return applyOneRefs != PatchProxyResult.class ? (RegisterResponse) applyOneRefs : new RegisterResponse().mergeFrom(input);
        }

        /**
         * Message fields are merged into any existing instance; scalar, string and bytes fields
         * take the last value seen.
         */
        public RegisterResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object applyOneRefs = PatchProxy.applyOneRefs(input, this, RegisterResponse.class, "3");
            if (applyOneRefs != PatchProxyResult.class) {
                return (RegisterResponse) applyOneRefs;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        if (this.accessPointsConfig == null) {
                            this.accessPointsConfig = new AccessPointsConfig();
                        }
                        input.readMessage(this.accessPointsConfig);
                        break;
                    case 18:
                        this.sessKey = input.readBytes();
                        break;
                    case 24:
                        this.instanceId = input.readInt64();
                        break;
                    case 34:
                        if (this.sdkOption == null) {
                            this.sdkOption = new SdkOption();
                        }
                        input.readMessage(this.sdkOption);
                        break;
                    case 42:
                        if (this.accessPointsConfigIpv6 == null) {
                            this.accessPointsConfigIpv6 = new AccessPointsConfig();
                        }
                        input.readMessage(this.accessPointsConfigIpv6);
                        break;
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
                    case 64:
                        this.cleanAccessPoint = input.readBool();
                        break;
                    // Tag 77 is field 9 with fixed 32-bit wire type, which is how floats are
                    // encoded; tag 85 below is field 10 the same way.
                    case 77:
                        this.flowCostSampleRate = input.readFloat();
                        break;
                    case 85:
                        this.commandSampleRate = input.readFloat();
                        break;
                    case 90:
                        if (this.accessPointsConfigWs == null) {
                            this.accessPointsConfigWs = new AccessPointsConfig();
                        }
                        input.readMessage(this.accessPointsConfigWs);
                        break;
                    case 96:
                        this.tcpPingThresholdSec = input.readInt32();
                        break;
                    case 104:
                        this.quicPingThresholdSec = input.readInt32();
                        break;
                    case 114:
                        this.regionTicket = input.readString();
                        break;
                    case 120:
                        this.regionCheckTimeMs = input.readInt64();
                        break;
                    // Tag 128 is field 16 varint; it is the first tag here that takes two bytes on
                    // the wire.
                    case 128:
                        this.globalHash = input.readInt64();
                        break;
                    default:
                        // Unknown fields are skipped so newer senders can add fields; a false
                        // result ends parsing early with the fields read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }
}
