/*
 * Declares the pass-through payload as a nano protobuf message nested in an interface, so it is
 * reached as KwaiPassThroughProto.PassThroughPayload. The payload holds ten scalar fields. clear
 * sets every field to its default, and the constructor calls it, so strings are never null after
 * construction. writeTo and computeSerializedSize walk fields 1 to 10 in order, skip any field at
 * its default, and must stay in step with each other. mergeFrom and parseFrom read bytes back
 * field by field.
 */
package com.kuaishou.protobuf.immessage.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Pass-through (not stored) IM messages: the probe payload sent between two chat clients. */
public interface KwaiPassThroughProto {

    /**
     * Who sent the probe (user, network type, OS/app version, device) and to which conversation,
     * with the send and create times of the sender's clock.
     */
    final class PassThroughPayload extends MessageNano {
        /**
         * The string fields must not be null when writing or sizing, because both methods call
         * isEmpty on them directly.
         */
        public String fromUid;
        public int fromNetwork;
        public String fromOsVersion;
        public String fromAppVersion;
        public String fromDeviceModel;
        public String fromDeviceId;
        public String toTargetId;
        public int toConversationType;
        /**
         * Both times are written as int64 varints; 0 counts as unset and is left off the wire.
         */
        public long sendTimestamp;
        public long createTimestamp;

        public PassThroughPayload() {
            // Starting from clear gives every string the value "" rather than null.
            clear();
        }

        public PassThroughPayload clear() {
            fromUid = "";
            fromNetwork = 0;
            fromOsVersion = "";
            fromAppVersion = "";
            fromDeviceModel = "";
            fromDeviceId = "";
            toTargetId = "";
            toConversationType = 0;
            sendTimestamp = 0L;
            createTimestamp = 0L;
            // -1 forces the cached size to be recomputed after the fields change.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A value at its default ("" or 0) is omitted, so a cleared payload writes zero bytes.
            if (!fromUid.isEmpty()) output.writeString(1, fromUid);
            if (fromNetwork != 0) output.writeInt32(2, fromNetwork);
            if (!fromOsVersion.isEmpty()) output.writeString(3, fromOsVersion);
            if (!fromAppVersion.isEmpty()) output.writeString(4, fromAppVersion);
            if (!fromDeviceModel.isEmpty()) output.writeString(5, fromDeviceModel);
            if (!fromDeviceId.isEmpty()) output.writeString(6, fromDeviceId);
            if (!toTargetId.isEmpty()) output.writeString(7, toTargetId);
            if (toConversationType != 0) output.writeInt32(8, toConversationType);
            if (sendTimestamp != 0L) output.writeInt64(9, sendTimestamp);
            if (createTimestamp != 0L) output.writeInt64(10, createTimestamp);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each condition here mirrors writeTo; a mismatch would size the output buffer
            // wrongly.
            int size = super.computeSerializedSize();
            if (!fromUid.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, fromUid);
            if (fromNetwork != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, fromNetwork);
            if (!fromOsVersion.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(3, fromOsVersion);
            if (!fromAppVersion.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(4, fromAppVersion);
            if (!fromDeviceModel.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(5, fromDeviceModel);
            if (!fromDeviceId.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(6, fromDeviceId);
            if (!toTargetId.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(7, toTargetId);
            if (toConversationType != 0) size += CodedOutputByteBufferNano.computeInt32Size(8, toConversationType);
            if (sendTimestamp != 0L) size += CodedOutputByteBufferNano.computeInt64Size(9, sendTimestamp);
            if (createTimestamp != 0L) size += CodedOutputByteBufferNano.computeInt64Size(10, createTimestamp);
            return size;
        }

        @Override
        public PassThroughPayload mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags are field number << 3 | wire type: 10 is field 1 as a string (1<<3|2), 64
                // is field 8 as a varint (8<<3|0), and 80 is field 10 as a varint (10<<3|0).
                switch (tag) {
                    case 0:
                        return this;
                    // A later occurrence of the same field overwrites the earlier value.
                    case 10: fromUid = input.readString(); break;
                    case 16: fromNetwork = input.readInt32(); break;
                    case 26: fromOsVersion = input.readString(); break;
                    case 34: fromAppVersion = input.readString(); break;
                    case 42: fromDeviceModel = input.readString(); break;
                    case 50: fromDeviceId = input.readString(); break;
                    case 58: toTargetId = input.readString(); break;
                    case 64: toConversationType = input.readInt32(); break;
                    case 72: sendTimestamp = input.readInt64(); break;
                    case 80: createTimestamp = input.readInt64(); break;
                    default:
                        // Unknown fields are skipped, not kept; a false result (an end-group tag)
                        // stops the loop.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh payload; malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static PassThroughPayload parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PassThroughPayload(), data);
        }
    }
}
