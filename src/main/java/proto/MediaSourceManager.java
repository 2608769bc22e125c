package proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

import protos.ProbeProtos;

/**
 * Wire messages of the long connection's HTTP probe (nano protobuf): the request and timeouts the
 * server asks for, and the result sent back (status, headers, body, DNS answer, per-phase
 * timings). Fields are numbered in the order they are declared; zero, empty and null values are
 * not written.
 */
public interface MediaSourceManager {

    /** Appends one message read from input to array. */
    final class Repeated {
        private Repeated() {
        }

        static <T extends MessageNano> T[] append(CodedInputByteBufferNano input, T[] array, T item)
                throws IOException {
            input.readMessage(item);
            T[] grown = Arrays.copyOf(array, array.length + 1);
            grown[array.length] = item;
            return grown;
        }

        static int size(int field, MessageNano[] array) {
            int size = 0;
            if (array != null) {
                for (MessageNano item : array) {
                    if (item != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(field, item);
                    }
                }
            }
            return size;
        }

        static void write(CodedOutputByteBufferNano output, int field, MessageNano[] array)
                throws IOException {
            if (array != null) {
                for (MessageNano item : array) {
                    if (item != null) {
                        output.writeMessage(field, item);
                    }
                }
            }
        }
    }

    /** 1 code, 2 message. */
    final class StatusInfo extends MessageNano {
        public int code;
        public String message = "";

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (code != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, code);
            if (!message.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, message);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (code != 0) output.writeInt32(1, code);
            if (!message.isEmpty()) output.writeString(2, message);
            super.writeTo(output);
        }

        @Override
        public StatusInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: code = input.readInt32(); break;
                    case 18: message = input.readString(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** An HTTP header: 1 key, 2 value. */
    final class Header extends MessageNano {
        public static final Header[] EMPTY_ARRAY = new Header[0];

        public String key = "";
        public String value = "";

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!key.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, key);
            if (!value.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, value);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!key.isEmpty()) output.writeString(1, key);
            if (!value.isEmpty()) output.writeString(2, value);
            super.writeTo(output);
        }

        @Override
        public Header mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: key = input.readString(); break;
                    case 18: value = input.readString(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** The DNS answer of a call: 1 domain name, 2 resolved addresses. */
    final class DnsResultInfo extends MessageNano {
        public String domainName = "";
        public String[] addresses = WireFormatNano.EMPTY_STRING_ARRAY;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!domainName.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, domainName);
            if (addresses != null) {
                for (String address : addresses) {
                    if (address != null) size += CodedOutputByteBufferNano.computeStringSize(2, address);
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!domainName.isEmpty()) output.writeString(1, domainName);
            if (addresses != null) {
                for (String address : addresses) {
                    if (address != null) output.writeString(2, address);
                }
            }
            super.writeTo(output);
        }

        @Override
        public DnsResultInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: domainName = input.readString(); break;
                    case 18: {
                        String[] grown = Arrays.copyOf(addresses, addresses.length + 1);
                        grown[addresses.length] = input.readString();
                        addresses = grown;
                        break;
                    }
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** A response: 1 DNS answer, 2 status, 3 headers, 4 body. */
    final class ResponseInfo extends MessageNano {
        public DnsResultInfo dnsResult;
        public StatusInfo status;
        public Header[] headers = Header.EMPTY_ARRAY;
        public ProbeProtos.AccountInitTask body;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (dnsResult != null) size += CodedOutputByteBufferNano.computeMessageSize(1, dnsResult);
            if (status != null) size += CodedOutputByteBufferNano.computeMessageSize(2, status);
            size += Repeated.size(3, headers);
            if (body != null) size += CodedOutputByteBufferNano.computeMessageSize(4, body);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (dnsResult != null) output.writeMessage(1, dnsResult);
            if (status != null) output.writeMessage(2, status);
            Repeated.write(output, 3, headers);
            if (body != null) output.writeMessage(4, body);
            super.writeTo(output);
        }

        @Override
        public ResponseInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10:
                        if (dnsResult == null) dnsResult = new DnsResultInfo();
                        input.readMessage(dnsResult);
                        break;
                    case 18:
                        if (status == null) status = new StatusInfo();
                        input.readMessage(status);
                        break;
                    case 26: headers = Repeated.append(input, headers, new Header()); break;
                    case 34:
                        if (body == null) body = new ProbeProtos.AccountInitTask();
                        input.readMessage(body);
                        break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * One attempt of a call: 1 response, 2 DNS cost, 3 connect cost, 4 connect address, 5 connect
     * failure, 6 to 14 the costs of the TLS handshake and of sending and receiving headers and body
     * (milliseconds; -1 when the phase did not run).
     */
    final class PhaseResultInfo extends MessageNano {
        public static final PhaseResultInfo[] EMPTY_ARRAY = new PhaseResultInfo[0];

        public ResponseInfo response;
        public int dnsCost;
        public int connectCost;
        public String connectAddress = "";
        public String connectFailLog = "";
        public int secureConnectCost;
        public int preSendHeadersCost;
        public int sendHeadersCost;
        public int preSendBodyCost;
        public int sendBodyCost;
        public int preRecvHeadersCost;
        public int recvHeadersCost;
        public int preRecvBodyCost;
        public int recvBodyCost;

        private int[] costs() {
            return new int[] {dnsCost, connectCost, secureConnectCost, preSendHeadersCost,
                    sendHeadersCost, preSendBodyCost, sendBodyCost, preRecvHeadersCost,
                    recvHeadersCost, preRecvBodyCost, recvBodyCost};
        }

        /** Field number of the i-th entry of costs(). */
        private static int costField(int i) {
            return i < 2 ? i + 2 : i + 4;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (response != null) size += CodedOutputByteBufferNano.computeMessageSize(1, response);
            int[] costs = costs();
            for (int i = 0; i < costs.length; i++) {
                if (costs[i] != 0) size += CodedOutputByteBufferNano.computeInt32Size(costField(i), costs[i]);
            }
            if (!connectAddress.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(4, connectAddress);
            if (!connectFailLog.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(5, connectFailLog);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (response != null) output.writeMessage(1, response);
            int[] costs = costs();
            for (int i = 0; i < 2; i++) {
                if (costs[i] != 0) output.writeInt32(costField(i), costs[i]);
            }
            if (!connectAddress.isEmpty()) output.writeString(4, connectAddress);
            if (!connectFailLog.isEmpty()) output.writeString(5, connectFailLog);
            for (int i = 2; i < costs.length; i++) {
                if (costs[i] != 0) output.writeInt32(costField(i), costs[i]);
            }
            super.writeTo(output);
        }

        @Override
        public PhaseResultInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10:
                        if (response == null) response = new ResponseInfo();
                        input.readMessage(response);
                        break;
                    case 16: dnsCost = input.readInt32(); break;
                    case 24: connectCost = input.readInt32(); break;
                    case 34: connectAddress = input.readString(); break;
                    case 42: connectFailLog = input.readString(); break;
                    case 48: secureConnectCost = input.readInt32(); break;
                    case 56: preSendHeadersCost = input.readInt32(); break;
                    case 64: sendHeadersCost = input.readInt32(); break;
                    case 72: preSendBodyCost = input.readInt32(); break;
                    case 80: sendBodyCost = input.readInt32(); break;
                    case 88: preRecvHeadersCost = input.readInt32(); break;
                    case 96: recvHeadersCost = input.readInt32(); break;
                    case 104: preRecvBodyCost = input.readInt32(); break;
                    case 112: recvBodyCost = input.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** A whole call: 1 response, 2 cost, 3 call failure, 4 request failure, 5 attempts. */
    final class ResultInfo extends MessageNano {
        public ResponseInfo response;
        public int callCost;
        public String callFailLog = "";
        public String requestFailLog = "";
        public PhaseResultInfo[] phaseResults = PhaseResultInfo.EMPTY_ARRAY;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (response != null) size += CodedOutputByteBufferNano.computeMessageSize(1, response);
            if (callCost != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, callCost);
            if (!callFailLog.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(3, callFailLog);
            if (!requestFailLog.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(4, requestFailLog);
            size += Repeated.size(5, phaseResults);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (response != null) output.writeMessage(1, response);
            if (callCost != 0) output.writeInt32(2, callCost);
            if (!callFailLog.isEmpty()) output.writeString(3, callFailLog);
            if (!requestFailLog.isEmpty()) output.writeString(4, requestFailLog);
            Repeated.write(output, 5, phaseResults);
            super.writeTo(output);
        }

        @Override
        public ResultInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10:
                        if (response == null) response = new ResponseInfo();
                        input.readMessage(response);
                        break;
                    case 16: callCost = input.readInt32(); break;
                    case 26: callFailLog = input.readString(); break;
                    case 34: requestFailLog = input.readString(); break;
                    case 42: phaseResults = Repeated.append(input, phaseResults, new PhaseResultInfo()); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * The request to probe: 1 url, 2 method (0 GET, 1 POST, 2 HEAD), 3 headers, 4 body, 5 body
     * length limit, 6 whether the body content is discarded, 7 the IP to connect to.
     */
    final class RequestInfo extends MessageNano {
        public String url = "";
        public int method;
        public Header[] headers = Header.EMPTY_ARRAY;
        public ProbeProtos.AccountInitTask body;
        public long bodyLengthLimit;
        public boolean discardBodyContent;
        public String ip = "";

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!url.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, url);
            if (method != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, method);
            size += Repeated.size(3, headers);
            if (body != null) size += CodedOutputByteBufferNano.computeMessageSize(4, body);
            if (bodyLengthLimit != 0L) size += CodedOutputByteBufferNano.computeInt64Size(5, bodyLengthLimit);
            if (discardBodyContent) size += CodedOutputByteBufferNano.computeBoolSize(6, true);
            if (!ip.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(7, ip);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!url.isEmpty()) output.writeString(1, url);
            if (method != 0) output.writeInt32(2, method);
            Repeated.write(output, 3, headers);
            if (body != null) output.writeMessage(4, body);
            if (bodyLengthLimit != 0L) output.writeInt64(5, bodyLengthLimit);
            if (discardBodyContent) output.writeBool(6, true);
            if (!ip.isEmpty()) output.writeString(7, ip);
            super.writeTo(output);
        }

        @Override
        public RequestInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: url = input.readString(); break;
                    case 16: method = input.readInt32(); break;
                    case 26: headers = Repeated.append(input, headers, new Header()); break;
                    case 34:
                        if (body == null) body = new ProbeProtos.AccountInitTask();
                        input.readMessage(body);
                        break;
                    case 40: bodyLengthLimit = input.readInt64(); break;
                    case 48: discardBodyContent = input.readBool(); break;
                    case 58: ip = input.readString(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** Timeouts in milliseconds (0: the probe's default): 1 call, 2 DNS, 3 connect, 4 read, 5 write. */
    final class TimeoutInfo extends MessageNano {
        public int callTimeout;
        public int dnsTimeout;
        public int connectTimeout;
        public int readTimeout;
        public int writeTimeout;

        private int[] values() {
            return new int[] {callTimeout, dnsTimeout, connectTimeout, readTimeout, writeTimeout};
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int[] values = values();
            for (int i = 0; i < values.length; i++) {
                if (values[i] != 0) size += CodedOutputByteBufferNano.computeInt32Size(i + 1, values[i]);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int[] values = values();
            for (int i = 0; i < values.length; i++) {
                if (values[i] != 0) output.writeInt32(i + 1, values[i]);
            }
            super.writeTo(output);
        }

        @Override
        public TimeoutInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: callTimeout = input.readInt32(); break;
                    case 16: dnsTimeout = input.readInt32(); break;
                    case 24: connectTimeout = input.readInt32(); break;
                    case 32: readTimeout = input.readInt32(); break;
                    case 40: writeTimeout = input.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }
}
