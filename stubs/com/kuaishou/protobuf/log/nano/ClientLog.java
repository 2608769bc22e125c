// Stand-in for the client log protocol (report batches): plain protobuf-nano messages with this app's own field numbering.
package com.kuaishou.protobuf.log.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import java.io.IOException;

public interface ClientLog {

    public static final class ReportEvent extends MessageNano {

        public long clientIncrementId = 0L;
        public String sessionId = "";
        public long clientTimestamp = 0L;
        public ClientEvent.EventPackage eventPackage;

        public ReportEvent() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (clientIncrementId != 0L) {
                output.writeInt64(1, clientIncrementId);
            }
            if (!sessionId.equals("")) {
                output.writeString(2, sessionId);
            }
            if (clientTimestamp != 0L) {
                output.writeInt64(3, clientTimestamp);
            }
            if (eventPackage != null) {
                output.writeMessage(4, eventPackage);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (clientIncrementId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, clientIncrementId);
            }
            if (!sessionId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, sessionId);
            }
            if (clientTimestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, clientTimestamp);
            }
            if (eventPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, eventPackage);
            }
            return size;
        }

        @Override
        public ReportEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        clientIncrementId = input.readInt64();
                        break;
                    case 18:
                        sessionId = input.readString();
                        break;
                    case 24:
                        clientTimestamp = input.readInt64();
                        break;
                    case 34:
                        if (eventPackage == null) {
                            eventPackage = new ClientEvent.EventPackage();
                        }
                        input.readMessage(eventPackage);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ReportEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ReportEvent(), data);
        }
    }

    public static final class BatchReportEvent extends MessageNano {

        public ReportEvent[] event = new ReportEvent[0];

        public BatchReportEvent() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (ReportEvent element : event) {
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (ReportEvent element : event) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
            return size;
        }

        @Override
        public BatchReportEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        ReportEvent element = new ReportEvent();
                        input.readMessage(element);
                        ReportEvent[] grown = java.util.Arrays.copyOf(event, event.length + 1);
                        grown[event.length] = element;
                        event = grown;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static BatchReportEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BatchReportEvent(), data);
        }
    }

}
