/*
 * Nano-protobuf messages for two exchanges. One is an HTTP probe: a request, timeouts, and a
 * result with per-attempt timings. The other is a network probe, where a ProbeRequest parsed from
 * bytes lists targets and per-step settings, and a ProbeResponse carries one ProbeResult per
 * target. Every message uses the same three methods: computeSerializedSize adds up what writeTo
 * will emit, writeTo emits fields in ascending number, and mergeFrom loops over tags and
 * dispatches on each. Size and write must agree field by field, because a nested message is framed
 * by its computed size. Repeated message fields go through the shared Repeated helpers, which skip
 * null elements.
 */
package proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

import protos.ProbeProtos;

/**
 * Wire messages of the long connection's HTTP probe (nano protobuf): the request and timeouts the
 * server asks for, and the result sent back (status, headers, body, DNS answer, per-phase
 * timings); and the network probe's request (targets, per-step settings) and response (per-target
 * connect, ping, DNS, traceroute, batch connect, HTTP and DNS2 results). Fields are numbered in
 * the order they are declared; zero, empty and null values are not written.
 */
public interface MediaSourceManager {

    /** Appends one message read from input to array. */
    final class Repeated {
        /**
         * Only static helpers live here, so the constructor is private and nothing creates an
         * instance.
         */
        private Repeated() {
        }

        /**
         * Reads the next length-delimited message into item, then returns a new array one element
         * longer with item last; the passed array is left as it was, so the caller must store the
         * result. Example: a field holding 2 headers becomes a new 3-element array. array must not
         * be null; the message fields that use this start as empty arrays.
         */
        static <T extends MessageNano> T[] append(CodedInputByteBufferNano input, T[] array, T item)
                throws IOException {
            // The message is read before the array grows, so if reading throws, the caller's field
            // still holds its old array and the half-read item is dropped.
            input.readMessage(item);
            T[] grown = Arrays.copyOf(array, array.length + 1);
            grown[array.length] = item;
            return grown;
        }

        /**
         * Sums the tag, length prefix and body of every non-null element under one field number. A
         * null array, an empty array or an array of only nulls gives 0. Nulls are skipped exactly
         * as write skips them, so the computed size matches the bytes written.
         */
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

        /**
         * Writes each non-null element as its own occurrence of field, in array order. A reader
         * that uses append gets the same order back, without the null elements.
         */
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

    /** One subtitle text box of a layer: 1 layer id, 2 text. */
    final class TextBox extends MessageNano {
        /**
         * Written as a varint under tag 8 (field 1, wire type 0). Zero is the default and is left
         * out, and a missing field reads back as 0, so the round trip still holds.
         */
        public long layerId;
        /**
         * Starts as "" and must not be set to null, because the size and write methods call
         * isEmpty on it. An empty text is not written and reads back as "".
         */
        public String text = "";

        @Override
        protected int computeSerializedSize() {
            // Starts from the base message's share of the size. Each field then adds its bytes
            // only under the same condition writeTo tests, because a parent message writes this
            // size as the length prefix before the bytes.
            int size = super.computeSerializedSize();
            if (layerId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, layerId);
            if (!text.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, text);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields go out in ascending number (1, then 2), the same order the size was summed
            // in.
            if (layerId != 0L) output.writeInt64(1, layerId);
            if (!text.isEmpty()) output.writeString(2, text);
            super.writeTo(output);
        }

        @Override
        public TextBox mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Loops until the input runs out. A tag is the field number shifted left 3 bits plus
            // the wire type, so 8 is field 1 varint and 18 is field 2 length-delimited (2*8+2). If
            // a scalar field appears twice, the later value wins.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, or at the end of the current
                    // nested limit, so this is the normal exit.
                    case 0: return this;
                    case 8: layerId = input.readInt64(); break;
                    case 18: text = input.readString(); break;
                    // Unknown tags are skipped by the library. When skipping returns false, the
                    // message stops there and returns the fields read so far.
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** The subtitle text boxes the effect engine lays out for a project: 1 boxes. */
    final class TextBoxes extends MessageNano {
        /**
         * Starts empty so that append can copy it. Boxes keep their wire order.
         */
        public TextBox[] boxes = new TextBox[0];

        /**
         * Parses a whole byte array into a new message. Malformed bytes make it throw
         * InvalidProtocolBufferNanoException rather than return a partial result.
         */
        public static TextBoxes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TextBoxes(), data);
        }

        @Override
        protected int computeSerializedSize() {
            // The only field is the repeated one, so an empty array, or one holding only nulls,
            // serializes to just the base size.
            return super.computeSerializedSize() + Repeated.size(1, boxes);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            Repeated.write(output, 1, boxes);
            super.writeTo(output);
        }

        @Override
        public TextBoxes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    // 10 is field 1 length-delimited (1*8+2). Each occurrence appends one box, so
                    // three boxes on the wire give a three-element array.
                    case 10: boxes = Repeated.append(input, boxes, new TextBox()); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** 1 code, 2 message. */
    final class StatusInfo extends MessageNano {
        /**
         * int32 under tag 8. A negative code is nonzero and is written; protobuf encodes a
         * negative int32 as a 10-byte varint. Zero is omitted.
         */
        public int code;
        /**
         * Must stay non-null for the isEmpty checks. An empty message is not sent.
         */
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
                    // Reads field 1 as a varint; an int32 wider on the wire is cut down by
                    // readInt32.
                    case 8: code = input.readInt32(); break;
                    case 18: message = input.readString(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** An HTTP header: 1 key, 2 value. */
    final class Header extends MessageNano {
        /**
         * Shared zero-length array used as the first value of every headers field. A length-0
         * array has no slots to change, so one instance serves all messages, and append always
         * returns a new array rather than writing into it.
         */
        public static final Header[] EMPTY_ARRAY = new Header[0];

        /**
         * An empty key or value is left off the wire. A header with an empty value reads back with
         * value "", the same as one never set.
         */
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
        /**
         * Repeated string field 2. It starts as the library's shared empty array, and reading
         * replaces it with a new array rather than writing into it.
         */
        public String[] addresses = WireFormatNano.EMPTY_STRING_ARRAY;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!domainName.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, domainName);
            // A null array, or null entries inside it, add nothing here and are skipped in writeTo
            // the same way. Non-null entries each cost a separate tag and length.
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
                    // Each address is its own field-2 entry, in array order. An address that is ""
                    // is still written, because only null is skipped here.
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
                    // Adds one address per occurrence: the array is copied one longer and the
                    // string goes last. The field is replaced only after the read succeeds. Two
                    // addresses on the wire give a two-element array in wire order.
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
        /**
         * A null sub-message means the field is absent and is not written. Reading creates it the
         * first time its tag appears.
         */
        public DnsResultInfo dnsResult;
        public StatusInfo status;
        public Header[] headers = Header.EMPTY_ARRAY;
        public ProbeProtos.AccountInitTask body;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (dnsResult != null) size += CodedOutputByteBufferNano.computeMessageSize(1, dnsResult);
            if (status != null) size += CodedOutputByteBufferNano.computeMessageSize(2, status);
            // Headers sit between status (2) and body (4). writeTo keeps the same position, so the
            // output stays in ascending field order.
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
                        // If field 1 appears again, its bytes merge into the existing object
                        // rather than replacing it. Fields set only by the first copy survive, and
                        // fields in both take the later value.
                        if (dnsResult == null) dnsResult = new DnsResultInfo();
                        input.readMessage(dnsResult);
                        break;
                    case 18:
                        if (status == null) status = new StatusInfo();
                        input.readMessage(status);
                        break;
                    case 26: headers = Repeated.append(input, headers, new Header()); break;
                    case 34:
                        // The body is a ProbeProtos.AccountInitTask message, created the first
                        // time tag 34 (field 4, length-delimited) is met and merged into after
                        // that.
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
        /**
         * Shared empty starting value for ResultInfo.phaseResults. It is never written into,
         * because append returns new arrays.
         */
        public static final PhaseResultInfo[] EMPTY_ARRAY = new PhaseResultInfo[0];

        /**
         * Nested response of this attempt, field 1. Null means absent.
         */
        public ResponseInfo response;
        /**
         * The eleven cost fields are 0 by default and written only when nonzero. A cost of 0 and a
         * missing cost therefore read back the same.
         */
        public int dnsCost;
        public int connectCost;
        /**
         * Field 4 sits between the costs, which is why costField skips numbers 4 and 5.
         */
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

        /**
         * Copies the eleven int costs into an array in index order: dns, connect, then the nine
         * TLS and send/receive phases. It is a fresh snapshot, so changing the array does not
         * touch the fields, and the fields must not change between computing the size and writing.
         */
        private int[] costs() {
            return new int[] {dnsCost, connectCost, secureConnectCost, preSendHeadersCost,
                    sendHeadersCost, preSendBodyCost, sendBodyCost, preRecvHeadersCost,
                    recvHeadersCost, preRecvBodyCost, recvBodyCost};
        }

        /** Field number of the i-th entry of costs(). */
        private static int costField(int i) {
            // Maps an index to its field number. Indexes 0 and 1 become fields 2 and 3. Fields 4
            // and 5 are the two strings, so from index 2 on the number jumps by 4: index 2
            // (secureConnectCost) is field 6 and index 10 (recvBodyCost) is field 14.
            return i < 2 ? i + 2 : i + 4;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (response != null) size += CodedOutputByteBufferNano.computeMessageSize(1, response);
            // The size loop covers all eleven costs in one pass, because a sum does not depend on
            // the order the fields are written in.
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
            // Writes only indexes 0 and 1 (fields 2 and 3) first, so the strings at 4 and 5 can
            // follow before the remaining costs. The output is in ascending field number.
            for (int i = 0; i < 2; i++) {
                if (costs[i] != 0) output.writeInt32(costField(i), costs[i]);
            }
            if (!connectAddress.isEmpty()) output.writeString(4, connectAddress);
            if (!connectFailLog.isEmpty()) output.writeString(5, connectFailLog);
            // Picks up at index 2 and writes fields 6 to 14 after the two strings. Changing the
            // bounds of either loop would drop or repeat costs.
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
                    // Cost tags step by 8 because each is field<<3 with wire type 0: field 2 is
                    // 16, field 6 is 48 and field 14 is 112. The two string fields use wire type
                    // 2, giving 34 and 42.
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
        /**
         * The final response of the whole call, field 1. It is built on first read and merged into
         * on later occurrences.
         */
        public ResponseInfo response;
        /**
         * Total cost as int32 under tag 16. A zero cost is not written.
         */
        public int callCost;
        /**
         * Both failure logs start empty and must not be null, because of the isEmpty checks. An
         * empty log is left out of the output.
         */
        public String callFailLog = "";
        public String requestFailLog = "";
        /**
         * One element per attempt, appended in wire order through tag 42 (field 5,
         * length-delimited). Null elements are skipped on write.
         */
        public PhaseResultInfo[] phaseResults = PhaseResultInfo.EMPTY_ARRAY;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (response != null) size += CodedOutputByteBufferNano.computeMessageSize(1, response);
            if (callCost != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, callCost);
            if (!callFailLog.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(3, callFailLog);
            if (!requestFailLog.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(4, requestFailLog);
            // Repeated attempts are sized after the scalar fields, matching writeTo, where they
            // are written last as field 5.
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
        /**
         * An empty url is not written, and after a round trip it cannot be told from an unset one.
         */
        public String url = "";
        /**
         * Method 0 is also the int default, so a GET request writes no method field and a reader
         * sees 0 again. POST (1) and HEAD (2) are written under tag 16.
         */
        public int method;
        /**
         * Repeated headers share Header.EMPTY_ARRAY as their start and grow one element per tag-26
         * occurrence.
         */
        public Header[] headers = Header.EMPTY_ARRAY;
        public ProbeProtos.AccountInitTask body;
        /**
         * int64 under tag 40. A limit of 0 is not written.
         */
        public long bodyLengthLimit;
        /**
         * Written only when true, and then as the constant true under tag 48. false is the default
         * and reads back the same.
         */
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
            // The literal true is passed because this branch runs only when the flag is set. The
            // size matches writeTo's writeBool(6, true).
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
            // The IP goes last, field 7, after the nested body and the limit.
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
    class TimeoutInfo extends MessageNano {
        /**
         * Not final, because HttpSettings extends it and HttpInfo extends that in turn. All three
         * share these five fields and their encoding.
         */
        public int callTimeout;
        public int dnsTimeout;
        public int connectTimeout;
        public int readTimeout;
        public int writeTimeout;

        /**
         * Lists the five timeouts so that index i holds field i + 1: callTimeout is field 1 and
         * writeTimeout is field 5.
         */
        private int[] values() {
            return new int[] {callTimeout, dnsTimeout, connectTimeout, readTimeout, writeTimeout};
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int[] values = values();
            for (int i = 0; i < values.length; i++) {
                // i + 1 turns the index into a field number. readTimeout at index 3 goes out as
                // field 4, whose tag is 4*8 = 32 in mergeFrom. A zero timeout is skipped.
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

        /**
         * Declared to return TimeoutInfo. For an HttpInfo it still returns that same object, so
         * ProbeRequest can keep merging into its httpInfo field.
         */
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

    /**
     * The HTTP step's settings: its per-call timeouts (the same message as TimeoutInfo). The worker
     * names it HttpSettings, the request HttpInfo.
     */
    class HttpSettings extends TimeoutInfo {
    }

    /** The HTTP step's settings as the probe request carries them. */
    final class HttpInfo extends HttpSettings {
    }


    /** The DNS2 step's query: 1 domain, 2 server, 3 record type (proto value). */
    final class Dns2Target extends MessageNano {
        /**
         * Domain and server both start empty and are not written when empty.
         */
        public String domain = "";
        public String server = "";
        /**
         * An int32 record type under tag 24. 0 is not written and reads back as 0.
         */
        public int recordType;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!domain.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, domain);
            if (!server.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, server);
            if (recordType != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, recordType);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!domain.isEmpty()) output.writeString(1, domain);
            if (!server.isEmpty()) output.writeString(2, server);
            if (recordType != 0) output.writeInt32(3, recordType);
            super.writeTo(output);
        }

        @Override
        public Dns2Target mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: domain = input.readString(); break;
                    case 18: server = input.readString(); break;
                    case 24: recordType = input.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** A probe target: 1 ip, 2 port, 3 domain, 4 HTTP request (url), 5 DNS2 query. */
    class Target extends MessageNano {
        /**
         * Target is not final, because ProbeTarget extends it without adding fields.
         */
        public String ip = "";
        /**
         * A port of 0 is not written and reads back as 0.
         */
        public int port;
        public String domain = "";
        /**
         * Despite the name, url holds a whole RequestInfo. It is written as a nested message under
         * field 4 (tag 34) and merged into on repeat occurrences.
         */
        public RequestInfo url;
        /**
         * The DNS2 query for this target, field 5. Null means absent and is not written.
         */
        public Dns2Target dns2Target;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!ip.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, ip);
            if (port != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, port);
            if (!domain.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(3, domain);
            if (url != null) size += CodedOutputByteBufferNano.computeMessageSize(4, url);
            if (dns2Target != null) size += CodedOutputByteBufferNano.computeMessageSize(5, dns2Target);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!ip.isEmpty()) output.writeString(1, ip);
            if (port != 0) output.writeInt32(2, port);
            if (!domain.isEmpty()) output.writeString(3, domain);
            if (url != null) output.writeMessage(4, url);
            if (dns2Target != null) output.writeMessage(5, dns2Target);
            super.writeTo(output);
        }

        @Override
        public Target mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: ip = input.readString(); break;
                    case 16: port = input.readInt32(); break;
                    case 26: domain = input.readString(); break;
                    case 34:
                        if (url == null) url = new RequestInfo();
                        input.readMessage(url);
                        break;
                    case 42:
                        if (dns2Target == null) dns2Target = new Dns2Target();
                        input.readMessage(dns2Target);
                        break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** A target as the probe request lists it; same fields as Target. */
    final class ProbeTarget extends Target {
        /**
         * Shared empty start of ProbeRequest.probeTargets. The class inherits Target's reading and
         * writing unchanged, so its bytes match a Target's.
         */
        public static final ProbeTarget[] EMPTY_ARRAY = new ProbeTarget[0];

    }

    /** TCP connect step: 1 timeout ms. */
    final class ConnectInfo extends MessageNano {
        /**
         * A timeout of 0 is not written, and a reader then sees 0.
         */
        public int timeout;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (timeout != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, timeout);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (timeout != 0) output.writeInt32(1, timeout);
            super.writeTo(output);
        }

        @Override
        public ConnectInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: timeout = input.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** Ping step: 1 count, 2 timeout ms, 3 packet size, 4 interval ms. */
    final class PingInfo extends MessageNano {
        /**
         * Four int32 settings under fields 1 to 4. Each is skipped when 0.
         */
        public int count;
        public int timeout;
        /**
         * Shares its name with the local sum in computeSerializedSize, where it has to be read as
         * this.size.
         */
        public int size;
        public int interval;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (count != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, count);
            if (timeout != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, timeout);
            // The local size shadows the field inside this method, so the packet size is reached
            // as this.size. Writing bare size here would test the running total instead.
            if (this.size != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, this.size);
            if (interval != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, interval);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (count != 0) output.writeInt32(1, count);
            if (timeout != 0) output.writeInt32(2, timeout);
            // writeTo has no local of that name, so bare size here is the packet-size field.
            if (size != 0) output.writeInt32(3, size);
            if (interval != 0) output.writeInt32(4, interval);
            super.writeTo(output);
        }

        @Override
        public PingInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: count = input.readInt32(); break;
                    case 16: timeout = input.readInt32(); break;
                    case 24: size = input.readInt32(); break;
                    case 32: interval = input.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** DNS step: 1 timeout ms. */
    final class DnsInfo extends MessageNano {
        public int timeout;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (timeout != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, timeout);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (timeout != 0) output.writeInt32(1, timeout);
            super.writeTo(output);
        }

        @Override
        public DnsInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: timeout = input.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** Traceroute step: 1 max hops. */
    final class TracerouteInfo extends MessageNano {
        /**
         * Max hops as int32 under tag 8. 0 is not written.
         */
        public int maxHops;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (maxHops != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, maxHops);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (maxHops != 0) output.writeInt32(1, maxHops);
            super.writeTo(output);
        }

        @Override
        public TracerouteInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: maxHops = input.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** Repeated TCP connect step: 1 count, 2 timeout ms, 3 interval ms. */
    final class BatchConnectInfo extends MessageNano {
        /**
         * Three int32 settings under fields 1 to 3. Each is skipped when 0.
         */
        public int count;
        public int timeout;
        public int interval;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (count != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, count);
            if (timeout != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, timeout);
            if (interval != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, interval);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (count != 0) output.writeInt32(1, count);
            if (timeout != 0) output.writeInt32(2, timeout);
            if (interval != 0) output.writeInt32(3, interval);
            super.writeTo(output);
        }

        @Override
        public BatchConnectInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: count = input.readInt32(); break;
                    case 16: timeout = input.readInt32(); break;
                    case 24: interval = input.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** DNS2 step (query to a given server): 1 timeout ms. */
    final class Dns2Info extends MessageNano {
        /**
         * A timeout of 0 is not written, and a reader then sees 0.
         */
        public int timeout;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (timeout != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, timeout);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (timeout != 0) output.writeInt32(1, timeout);
            super.writeTo(output);
        }

        @Override
        public Dns2Info mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: timeout = input.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** 1 success, 2 cost ms. */
    final class ConnectResult extends MessageNano {
        /**
         * Written only when true, so a failed connect and an absent result both read back as
         * false.
         */
        public boolean success;
        public int costMs;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // computeBoolSize is only reached when success is true, so it counts a one-byte true
            // value.
            if (success) size += CodedOutputByteBufferNano.computeBoolSize(1, success);
            if (costMs != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, costMs);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (success) output.writeBool(1, success);
            if (costMs != 0) output.writeInt32(2, costMs);
            super.writeTo(output);
        }

        @Override
        public ConnectResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: success = input.readBool(); break;
                    case 16: costMs = input.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** 1 count, 2 successes, 3 timeouts, 4 round trips ms, 5 avg, 6 stddev (-1: none). */
    final class PingResult extends MessageNano {
        public int count;
        public int successCount;
        public int timeoutCount;
        /**
         * Repeated int64 values, one per round trip. They start as the library's shared empty
         * array and are replaced by new arrays as values are read.
         */
        public long[] values = WireFormatNano.EMPTY_LONG_ARRAY;
        public long avg;
        public long stddev;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (count != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, count);
            if (successCount != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, successCount);
            if (timeoutCount != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, timeoutCount);
            // Values are sized and written unpacked: one tag-32 varint per value, even for 0.
            // mergeFrom also accepts the packed form under tag 34.
            if (values != null) for (long v : values) size += CodedOutputByteBufferNano.computeInt64Size(4, v);
            if (avg != 0) size += CodedOutputByteBufferNano.computeInt64Size(5, avg);
            // A negative stddev such as -1 is nonzero, so it is written, as a 10-byte varint.
            if (stddev != 0) size += CodedOutputByteBufferNano.computeInt64Size(6, stddev);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (count != 0) output.writeInt32(1, count);
            if (successCount != 0) output.writeInt32(2, successCount);
            if (timeoutCount != 0) output.writeInt32(3, timeoutCount);
            if (values != null) for (long v : values) output.writeInt64(4, v);
            if (avg != 0) output.writeInt64(5, avg);
            if (stddev != 0) output.writeInt64(6, stddev);
            super.writeTo(output);
        }

        @Override
        public PingResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: count = input.readInt32(); break;
                    case 16: successCount = input.readInt32(); break;
                    case 24: timeoutCount = input.readInt32(); break;
                    // Unpacked occurrence: one value per tag 32 (field 4, varint), appended to the
                    // end.
                    case 32: {
                        long[] grown = Arrays.copyOf(values, values.length + 1);
                        grown[values.length] = input.readInt64();
                        values = grown;
                        break;
                    }
                    // Packed occurrence: tag 34 is field 4 with wire type 2, a byte length
                    // followed by varints. pushLimit bounds reading to those bytes, the loop reads
                    // until none remain, and popLimit restores the outer limit. Example: length 3
                    // holding 5, 7 and 9 appends three values.
                    case 34: {
                        // packed form
                        int limit = input.pushLimit(input.readRawVarint32());
                        while (input.getBytesUntilLimit() > 0) {
                            long[] grown = Arrays.copyOf(values, values.length + 1);
                            grown[values.length] = input.readInt64();
                            values = grown;
                        }
                        // Without restoring the saved limit, later fields of this message would be
                        // read against the packed block's exhausted limit.
                        input.popLimit(limit);
                        break;
                    }
                    case 40: avg = input.readInt64(); break;
                    case 48: stddev = input.readInt64(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** 1 count, 2 successes, 3 timeouts, 4 connect costs ms, 5 avg, 6 stddev (-1: none). */
    final class BatchConnectResult extends MessageNano {
        public int count;
        public int successCount;
        public int timeoutCount;
        /**
         * Repeated int64 connect costs under field 4. The array starts empty and grows by one per
         * value read.
         */
        public long[] values = WireFormatNano.EMPTY_LONG_ARRAY;
        public long avg;
        public long stddev;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (count != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, count);
            if (successCount != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, successCount);
            if (timeoutCount != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, timeoutCount);
            // Each cost is sized as its own tag-32 entry, matching the unpacked form writeTo
            // emits.
            if (values != null) for (long v : values) size += CodedOutputByteBufferNano.computeInt64Size(4, v);
            if (avg != 0) size += CodedOutputByteBufferNano.computeInt64Size(5, avg);
            if (stddev != 0) size += CodedOutputByteBufferNano.computeInt64Size(6, stddev);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (count != 0) output.writeInt32(1, count);
            if (successCount != 0) output.writeInt32(2, successCount);
            if (timeoutCount != 0) output.writeInt32(3, timeoutCount);
            if (values != null) for (long v : values) output.writeInt64(4, v);
            if (avg != 0) output.writeInt64(5, avg);
            if (stddev != 0) output.writeInt64(6, stddev);
            super.writeTo(output);
        }

        @Override
        public BatchConnectResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: count = input.readInt32(); break;
                    case 16: successCount = input.readInt32(); break;
                    case 24: timeoutCount = input.readInt32(); break;
                    // Unpacked entry: a single varint per tag.
                    case 32: {
                        long[] grown = Arrays.copyOf(values, values.length + 1);
                        grown[values.length] = input.readInt64();
                        values = grown;
                        break;
                    }
                    // Packed entry. The byte length read first sets a limit, varints are read
                    // until it is used up, and the old limit comes back afterwards, exactly as
                    // PingResult does.
                    case 34: {
                        // packed form
                        int limit = input.pushLimit(input.readRawVarint32());
                        while (input.getBytesUntilLimit() > 0) {
                            long[] grown = Arrays.copyOf(values, values.length + 1);
                            grown[values.length] = input.readInt64();
                            values = grown;
                        }
                        input.popLimit(limit);
                        break;
                    }
                    case 40: avg = input.readInt64(); break;
                    case 48: stddev = input.readInt64(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** 1 success, 2 cost ms, 3 resolved ips. */
    final class DnsResult extends MessageNano {
        public boolean success;
        public int costMs;
        /**
         * Resolved IPs under repeated field 3. Null entries are skipped on write, and empty
         * strings are kept.
         */
        public String[] ips = WireFormatNano.EMPTY_STRING_ARRAY;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (success) size += CodedOutputByteBufferNano.computeBoolSize(1, success);
            if (costMs != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, costMs);
            // Each non-null IP adds its own tag, length and bytes. A null array adds nothing.
            if (ips != null) for (String v : ips) if (v != null) size += CodedOutputByteBufferNano.computeStringSize(3, v);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (success) output.writeBool(1, success);
            if (costMs != 0) output.writeInt32(2, costMs);
            if (ips != null) for (String v : ips) if (v != null) output.writeString(3, v);
            super.writeTo(output);
        }

        @Override
        public DnsResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: success = input.readBool(); break;
                    case 16: costMs = input.readInt32(); break;
                    // Appends one IP per tag-26 occurrence, keeping wire order.
                    case 26: {
                        String[] grown = Arrays.copyOf(ips, ips.length + 1);
                        grown[ips.length] = input.readString();
                        ips = grown;
                        break;
                    }
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** 1 traceroute output. */
    final class TracerouteResult extends MessageNano {
        /**
         * Starts empty and must stay non-null, because of the isEmpty checks. Empty output is not
         * written.
         */
        public String output = "";

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!output.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, output);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The parameter output shadows the field here, so the traceroute text is this.output
            // while output is the stream.
            if (!this.output.isEmpty()) output.writeString(1, this.output);
            super.writeTo(output);
        }

        @Override
        public TracerouteResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    // In mergeFrom there is no parameter named output, so bare output assigns the
                    // field.
                    case 10: output = input.readString(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** 1 value, 2 type (proto value), 3 ttl s, 4 timestamp ms. */
    final class DnsRecord extends MessageNano {
        /**
         * Shared empty start of Dns2Result.records, never written into.
         */
        public static final DnsRecord[] EMPTY_ARRAY = new DnsRecord[0];

        public String value = "";
        public int type;
        /**
         * TTL and timestamp are int64 under tags 24 and 32. Each is skipped when 0.
         */
        public long ttl;
        public long timestamp;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!value.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, value);
            if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            if (ttl != 0) size += CodedOutputByteBufferNano.computeInt64Size(3, ttl);
            if (timestamp != 0) size += CodedOutputByteBufferNano.computeInt64Size(4, timestamp);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!value.isEmpty()) output.writeString(1, value);
            if (type != 0) output.writeInt32(2, type);
            if (ttl != 0) output.writeInt64(3, ttl);
            if (timestamp != 0) output.writeInt64(4, timestamp);
            super.writeTo(output);
        }

        @Override
        public DnsRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: value = input.readString(); break;
                    case 16: type = input.readInt32(); break;
                    case 24: ttl = input.readInt64(); break;
                    case 32: timestamp = input.readInt64(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** 1 success, 2 cost ms, 3 records. */
    final class Dns2Result extends MessageNano {
        public boolean success;
        public int costMs;
        /**
         * Records grow one element per tag-26 occurrence, in wire order.
         */
        public DnsRecord[] records = DnsRecord.EMPTY_ARRAY;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (success) size += CodedOutputByteBufferNano.computeBoolSize(1, success);
            if (costMs != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, costMs);
            // Records are sized through Repeated.size under field 3, so null entries add nothing,
            // just as Repeated.write skips them.
            size += Repeated.size(3, records);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (success) output.writeBool(1, success);
            if (costMs != 0) output.writeInt32(2, costMs);
            Repeated.write(output, 3, records);
            super.writeTo(output);
        }

        @Override
        public Dns2Result mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: success = input.readBool(); break;
                    case 16: costMs = input.readInt32(); break;
                    case 26: records = Repeated.append(input, records, new DnsRecord()); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** One target's results: 1 target, 2 connect, 3 ping, 4 DNS, 5 traceroute, 6 batch connect, 7 HTTP, 8 DNS2. */
    final class ProbeResult extends MessageNano {
        /**
         * Shared empty start of ProbeResponse.results.
         */
        public static final ProbeResult[] EMPTY_ARRAY = new ProbeResult[0];

        /**
         * Read back as a plain Target. ProbeTarget adds no fields, so the same bytes parse either
         * way.
         */
        public Target target;
        public ConnectResult connect;
        public PingResult ping;
        public DnsResult dns;
        public TracerouteResult traceroute;
        public BatchConnectResult batchConnect;
        /**
         * The HTTP step's outcome uses the whole-call ResultInfo, with its attempts, nested under
         * field 7.
         */
        public ResultInfo http;
        public Dns2Result dns2;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // The eight steps are each sized only when present. A step that did not produce a
            // result stays null and takes no bytes.
            if (target != null) size += CodedOutputByteBufferNano.computeMessageSize(1, target);
            if (connect != null) size += CodedOutputByteBufferNano.computeMessageSize(2, connect);
            if (ping != null) size += CodedOutputByteBufferNano.computeMessageSize(3, ping);
            if (dns != null) size += CodedOutputByteBufferNano.computeMessageSize(4, dns);
            if (traceroute != null) size += CodedOutputByteBufferNano.computeMessageSize(5, traceroute);
            if (batchConnect != null) size += CodedOutputByteBufferNano.computeMessageSize(6, batchConnect);
            if (http != null) size += CodedOutputByteBufferNano.computeMessageSize(7, http);
            if (dns2 != null) size += CodedOutputByteBufferNano.computeMessageSize(8, dns2);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (target != null) output.writeMessage(1, target);
            if (connect != null) output.writeMessage(2, connect);
            if (ping != null) output.writeMessage(3, ping);
            if (dns != null) output.writeMessage(4, dns);
            if (traceroute != null) output.writeMessage(5, traceroute);
            if (batchConnect != null) output.writeMessage(6, batchConnect);
            if (http != null) output.writeMessage(7, http);
            if (dns2 != null) output.writeMessage(8, dns2);
            super.writeTo(output);
        }

        @Override
        public ProbeResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10:
                        // Each step's object is created on the first tag for it. Later occurrences
                        // merge into the same object.
                        if (target == null) target = new Target();
                        input.readMessage(target);
                        break;
                    case 18:
                        if (connect == null) connect = new ConnectResult();
                        input.readMessage(connect);
                        break;
                    case 26:
                        if (ping == null) ping = new PingResult();
                        input.readMessage(ping);
                        break;
                    case 34:
                        if (dns == null) dns = new DnsResult();
                        input.readMessage(dns);
                        break;
                    case 42:
                        if (traceroute == null) traceroute = new TracerouteResult();
                        input.readMessage(traceroute);
                        break;
                    case 50:
                        if (batchConnect == null) batchConnect = new BatchConnectResult();
                        input.readMessage(batchConnect);
                        break;
                    case 58:
                        if (http == null) http = new ResultInfo();
                        input.readMessage(http);
                        break;
                    case 66:
                        if (dns2 == null) dns2 = new Dns2Result();
                        input.readMessage(dns2);
                        break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** The server's probe request: 1 task id, 2 handler, 3 targets, 4 version blacklist, 5-11 step settings (absent: step skipped), 12 targets per batch, 13 batch interval ms, 14 request tag. */
    final class ProbeRequest extends MessageNano {
        /**
         * int64 under tag 8, skipped when 0.
         */
        public long taskId;
        public String handler = "";
        /**
         * Targets start as ProbeTarget.EMPTY_ARRAY and grow one per tag-26 occurrence, in wire
         * order.
         */
        public ProbeTarget[] probeTargets = ProbeTarget.EMPTY_ARRAY;
        /**
         * Repeated strings under field 4. Nulls are skipped on write, and reading appends in wire
         * order.
         */
        public String[] versionBlacklist = WireFormatNano.EMPTY_STRING_ARRAY;
        public ConnectInfo connectInfo;
        public PingInfo pingInfo;
        public DnsInfo dnsInfo;
        public TracerouteInfo tracerouteInfo;
        public BatchConnectInfo batchConnectInfo;
        /**
         * httpInfo is an HttpInfo, so its nested bytes are TimeoutInfo's five timeout fields.
         */
        public HttpInfo httpInfo;
        public Dns2Info dns2Info;
        /**
         * Both batch settings are int32 and skipped when 0. After a round trip, 0 and unset cannot
         * be told apart.
         */
        public int batchCount;
        public int batchInterval;
        public String requestTag = "";

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (taskId != 0) size += CodedOutputByteBufferNano.computeInt64Size(1, taskId);
            if (!handler.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, handler);
            size += Repeated.size(3, probeTargets);
            // Each non-null blacklist entry is sized as a separate field-4 string, matching
            // writeTo.
            if (versionBlacklist != null) for (String v : versionBlacklist) if (v != null) size += CodedOutputByteBufferNano.computeStringSize(4, v);
            if (connectInfo != null) size += CodedOutputByteBufferNano.computeMessageSize(5, connectInfo);
            if (pingInfo != null) size += CodedOutputByteBufferNano.computeMessageSize(6, pingInfo);
            if (dnsInfo != null) size += CodedOutputByteBufferNano.computeMessageSize(7, dnsInfo);
            if (tracerouteInfo != null) size += CodedOutputByteBufferNano.computeMessageSize(8, tracerouteInfo);
            if (batchConnectInfo != null) size += CodedOutputByteBufferNano.computeMessageSize(9, batchConnectInfo);
            if (httpInfo != null) size += CodedOutputByteBufferNano.computeMessageSize(10, httpInfo);
            if (dns2Info != null) size += CodedOutputByteBufferNano.computeMessageSize(11, dns2Info);
            // Fields 12 to 14 follow the nested step settings, both here and in writeTo.
            if (batchCount != 0) size += CodedOutputByteBufferNano.computeInt32Size(12, batchCount);
            if (batchInterval != 0) size += CodedOutputByteBufferNano.computeInt32Size(13, batchInterval);
            if (!requestTag.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(14, requestTag);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (taskId != 0) output.writeInt64(1, taskId);
            if (!handler.isEmpty()) output.writeString(2, handler);
            Repeated.write(output, 3, probeTargets);
            if (versionBlacklist != null) for (String v : versionBlacklist) if (v != null) output.writeString(4, v);
            if (connectInfo != null) output.writeMessage(5, connectInfo);
            if (pingInfo != null) output.writeMessage(6, pingInfo);
            if (dnsInfo != null) output.writeMessage(7, dnsInfo);
            if (tracerouteInfo != null) output.writeMessage(8, tracerouteInfo);
            if (batchConnectInfo != null) output.writeMessage(9, batchConnectInfo);
            if (httpInfo != null) output.writeMessage(10, httpInfo);
            if (dns2Info != null) output.writeMessage(11, dns2Info);
            if (batchCount != 0) output.writeInt32(12, batchCount);
            if (batchInterval != 0) output.writeInt32(13, batchInterval);
            if (!requestTag.isEmpty()) output.writeString(14, requestTag);
            super.writeTo(output);
        }

        @Override
        public ProbeRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: taskId = input.readInt64(); break;
                    case 18: handler = input.readString(); break;
                    case 26: probeTargets = Repeated.append(input, probeTargets, new ProbeTarget()); break;
                    // Copies the blacklist one longer and puts the read string last. The field is
                    // replaced only after the read succeeds.
                    case 34: {
                        String[] grown = Arrays.copyOf(versionBlacklist, versionBlacklist.length + 1);
                        grown[versionBlacklist.length] = input.readString();
                        versionBlacklist = grown;
                        break;
                    }
                    case 42:
                        if (connectInfo == null) connectInfo = new ConnectInfo();
                        input.readMessage(connectInfo);
                        break;
                    case 50:
                        if (pingInfo == null) pingInfo = new PingInfo();
                        input.readMessage(pingInfo);
                        break;
                    case 58:
                        if (dnsInfo == null) dnsInfo = new DnsInfo();
                        input.readMessage(dnsInfo);
                        break;
                    case 66:
                        if (tracerouteInfo == null) tracerouteInfo = new TracerouteInfo();
                        input.readMessage(tracerouteInfo);
                        break;
                    case 74:
                        if (batchConnectInfo == null) batchConnectInfo = new BatchConnectInfo();
                        input.readMessage(batchConnectInfo);
                        break;
                    case 82:
                        // Created as HttpInfo so the field keeps its declared type. Reading then
                        // goes through TimeoutInfo.mergeFrom.
                        if (httpInfo == null) httpInfo = new HttpInfo();
                        input.readMessage(httpInfo);
                        break;
                    case 90:
                        if (dns2Info == null) dns2Info = new Dns2Info();
                        input.readMessage(dns2Info);
                        break;
                    // Tags 96, 104 and 114 are fields 12 and 13 as varints (12*8, 13*8) and field
                    // 14 length-delimited (14*8+2).
                    case 96: batchCount = input.readInt32(); break;
                    case 104: batchInterval = input.readInt32(); break;
                    case 114: requestTag = input.readString(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        /**
         * Parses a whole byte array into a new ProbeRequest. Malformed bytes throw
         * InvalidProtocolBufferNanoException.
         */
        public static ProbeRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ProbeRequest(), data);
        }
    }

    /** Sent back when every target is done: 1 task id, 2 request tag, 3 handler, 4 network type, 5 signal strength, 6 IPv6 available, 7 app state (1 foreground, 2 background), 8 results. */
    final class ProbeResponse extends MessageNano {
        /**
         * Task id, tag and handler are carried as separate fields (1, 2, 3). Each is left out when
         * 0 or empty.
         */
        public long taskId;
        public String requestTag = "";
        public String handler = "";
        public String networkType = "";
        /**
         * Signal strength is int32. A negative strength is nonzero and is written, as a 10-byte
         * varint.
         */
        public int signalStrength;
        public boolean ipv6Available;
        /**
         * App state is int32 under tag 56. 0 is not written and reads back as 0.
         */
        public int appState;
        /**
         * One result per target, written last as field 8. Nulls are skipped by the Repeated
         * helpers.
         */
        public ProbeResult[] results = ProbeResult.EMPTY_ARRAY;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (taskId != 0) size += CodedOutputByteBufferNano.computeInt64Size(1, taskId);
            if (!requestTag.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, requestTag);
            if (!handler.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(3, handler);
            if (!networkType.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(4, networkType);
            if (signalStrength != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, signalStrength);
            // Written only when true, the same as the other bool fields.
            if (ipv6Available) size += CodedOutputByteBufferNano.computeBoolSize(6, ipv6Available);
            if (appState != 0) size += CodedOutputByteBufferNano.computeInt32Size(7, appState);
            size += Repeated.size(8, results);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (taskId != 0) output.writeInt64(1, taskId);
            if (!requestTag.isEmpty()) output.writeString(2, requestTag);
            if (!handler.isEmpty()) output.writeString(3, handler);
            if (!networkType.isEmpty()) output.writeString(4, networkType);
            if (signalStrength != 0) output.writeInt32(5, signalStrength);
            if (ipv6Available) output.writeBool(6, ipv6Available);
            if (appState != 0) output.writeInt32(7, appState);
            // Results go through Repeated.write under field 8, after all scalar fields, matching
            // the size computed above.
            Repeated.write(output, 8, results);
            super.writeTo(output);
        }

        @Override
        public ProbeResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: taskId = input.readInt64(); break;
                    case 18: requestTag = input.readString(); break;
                    case 26: handler = input.readString(); break;
                    case 34: networkType = input.readString(); break;
                    case 40: signalStrength = input.readInt32(); break;
                    case 48: ipv6Available = input.readBool(); break;
                    case 56: appState = input.readInt32(); break;
                    // Tag 66 is field 8 length-delimited (8*8+2). Each occurrence appends one
                    // ProbeResult.
                    case 66: results = Repeated.append(input, results, new ProbeResult()); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }
}
