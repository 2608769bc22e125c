// Stand-in for the client statistics log protocol (outside code): plain protobuf-nano messages for the
// per-call API cost event, the stat package that carries it and the launch event, with this app's own field numbering.
package com.kuaishou.protobuf.log.stat.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ClientStat {

    /** Timings and outcome of one HTTP call. */
    final class ApiCostDetailStatEvent extends MessageNano {
        public String url = "";
        public String host = "";
        public String requestId = "";
        public int httpCode;
        public int errorCode;
        public String errorMessage = "";
        public long taskStart;
        public long dnsStart;
        public long dnsCost;
        public long connectEstablishStart;
        public long connectEstablishCost;
        public long requestStart;
        public long requestCost;
        public long requestSize;
        public long waitingResponseCost;
        public long responseStart;
        public long responseCost;
        public long responseSize;
        public long totalCost;
        public String responseSummary = "";
        public String connectionDetails = "";
        public long apiRequestId;
        public float ratio;

        /**
         * Sets cachedSize itself rather than calling a generated clear(), as do StatPackage and
         * LaunchEvent. None of the three messages has clear() or a static parseFrom, so bytes are
         * read with MessageNano.mergeFrom(message, bytes).
         */
        public ApiCostDetailStatEvent() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!url.equals("")) output.writeString(1, url);
            if (!host.equals("")) output.writeString(2, host);
            if (httpCode != 0) output.writeInt32(3, httpCode);
            if (errorCode != 0) output.writeInt32(4, errorCode);
            if (!errorMessage.equals("")) output.writeString(5, errorMessage);
            if (taskStart != 0L) output.writeInt64(6, taskStart);
            if (dnsStart != 0L) output.writeInt64(7, dnsStart);
            if (dnsCost != 0L) output.writeInt64(8, dnsCost);
            if (connectEstablishStart != 0L) output.writeInt64(9, connectEstablishStart);
            if (connectEstablishCost != 0L) output.writeInt64(10, connectEstablishCost);
            if (requestStart != 0L) output.writeInt64(11, requestStart);
            if (requestCost != 0L) output.writeInt64(12, requestCost);
            if (requestSize != 0L) output.writeInt64(13, requestSize);
            if (waitingResponseCost != 0L) output.writeInt64(14, waitingResponseCost);
            if (responseStart != 0L) output.writeInt64(15, responseStart);
            if (responseCost != 0L) output.writeInt64(16, responseCost);
            if (responseSize != 0L) output.writeInt64(17, responseSize);
            if (totalCost != 0L) output.writeInt64(18, totalCost);
            if (!responseSummary.equals("")) output.writeString(19, responseSummary);
            if (!connectionDetails.equals("")) output.writeString(20, connectionDetails);
            if (!requestId.equals("")) output.writeString(21, requestId);
            if (apiRequestId != 0L) output.writeInt64(22, apiRequestId);
            if (Float.floatToIntBits(ratio) != Float.floatToIntBits(0f)) output.writeFloat(23, ratio);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!url.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, url);
            if (!host.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, host);
            if (httpCode != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, httpCode);
            if (errorCode != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, errorCode);
            if (!errorMessage.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, errorMessage);
            if (taskStart != 0L) size += CodedOutputByteBufferNano.computeInt64Size(6, taskStart);
            if (dnsStart != 0L) size += CodedOutputByteBufferNano.computeInt64Size(7, dnsStart);
            if (dnsCost != 0L) size += CodedOutputByteBufferNano.computeInt64Size(8, dnsCost);
            if (connectEstablishStart != 0L) size += CodedOutputByteBufferNano.computeInt64Size(9, connectEstablishStart);
            if (connectEstablishCost != 0L) size += CodedOutputByteBufferNano.computeInt64Size(10, connectEstablishCost);
            if (requestStart != 0L) size += CodedOutputByteBufferNano.computeInt64Size(11, requestStart);
            if (requestCost != 0L) size += CodedOutputByteBufferNano.computeInt64Size(12, requestCost);
            if (requestSize != 0L) size += CodedOutputByteBufferNano.computeInt64Size(13, requestSize);
            if (waitingResponseCost != 0L) size += CodedOutputByteBufferNano.computeInt64Size(14, waitingResponseCost);
            if (responseStart != 0L) size += CodedOutputByteBufferNano.computeInt64Size(15, responseStart);
            if (responseCost != 0L) size += CodedOutputByteBufferNano.computeInt64Size(16, responseCost);
            if (responseSize != 0L) size += CodedOutputByteBufferNano.computeInt64Size(17, responseSize);
            if (totalCost != 0L) size += CodedOutputByteBufferNano.computeInt64Size(18, totalCost);
            if (!responseSummary.equals("")) size += CodedOutputByteBufferNano.computeStringSize(19, responseSummary);
            if (!connectionDetails.equals("")) size += CodedOutputByteBufferNano.computeStringSize(20, connectionDetails);
            if (!requestId.equals("")) size += CodedOutputByteBufferNano.computeStringSize(21, requestId);
            if (apiRequestId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(22, apiRequestId);
            if (Float.floatToIntBits(ratio) != Float.floatToIntBits(0f)) size += CodedOutputByteBufferNano.computeFloatSize(23, ratio);
            return size;
        }
        @Override
        public ApiCostDetailStatEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Matches on the field number alone (tag >>> 3), not on the whole tag as
                // nano-generated code does. A field is therefore read with its declared type
                // whatever wire type its tag carries, and every tag from 0 to 7 ends the parse
                // through case 0.
                switch (tag >>> 3) {
                    case 0: return this;
                    case 1: url = input.readString(); break;
                    case 2: host = input.readString(); break;
                    case 3: httpCode = input.readInt32(); break;
                    case 4: errorCode = input.readInt32(); break;
                    case 5: errorMessage = input.readString(); break;
                    case 6: taskStart = input.readInt64(); break;
                    case 7: dnsStart = input.readInt64(); break;
                    case 8: dnsCost = input.readInt64(); break;
                    case 9: connectEstablishStart = input.readInt64(); break;
                    case 10: connectEstablishCost = input.readInt64(); break;
                    case 11: requestStart = input.readInt64(); break;
                    case 12: requestCost = input.readInt64(); break;
                    case 13: requestSize = input.readInt64(); break;
                    case 14: waitingResponseCost = input.readInt64(); break;
                    case 15: responseStart = input.readInt64(); break;
                    case 16: responseCost = input.readInt64(); break;
                    case 17: responseSize = input.readInt64(); break;
                    case 18: totalCost = input.readInt64(); break;
                    case 19: responseSummary = input.readString(); break;
                    case 20: connectionDetails = input.readString(); break;
                    case 21: requestId = input.readString(); break;
                    case 22: apiRequestId = input.readInt64(); break;
                    case 23: ratio = input.readFloat(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /** One statistics record as it is queued for upload. */
    final class StatPackage extends MessageNano {
        public ApiCostDetailStatEvent apiCostDetailStatEvent;

        public StatPackage() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (apiCostDetailStatEvent != null) output.writeMessage(1, apiCostDetailStatEvent);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (apiCostDetailStatEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, apiCostDetailStatEvent);
            }
            return size;
        }
        @Override
        public StatPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Like ApiCostDetailStatEvent, this checks only the field number, so field 1 is
                // read as a nested message whatever wire type its tag carries.
                if (tag >>> 3 == 1) {
                    if (apiCostDetailStatEvent == null) {
                        apiCostDetailStatEvent = new ApiCostDetailStatEvent();
                    }
                    input.readMessage(apiCostDetailStatEvent);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /** The app launch event; this app reads none of its fields, so unknown fields are skipped. */
    final class LaunchEvent extends MessageNano {
        public LaunchEvent() {
            cachedSize = -1;
        }

        @Override
        public LaunchEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // parseUnknownField skips each field, so a parsed LaunchEvent keeps nothing.
                // Because writeTo and computeSerializedSize keep the MessageNano defaults, it also
                // serializes to zero bytes.
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
