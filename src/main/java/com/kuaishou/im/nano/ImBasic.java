/*
 * Defines the protobuf-nano message classes for a client connection protocol. They cover packet
 * headers, upstream and downstream payload wrappers, register, keep-alive, ping and unregister
 * messages, access-point lists, and the device, app and environment records nested inside them. A
 * message is built by its constructor calling clear(), measured by computeSerializedSize() and
 * emitted by writeTo(); these two visit the fields in the same order and skip default values. It
 * is read by mergeFrom(), which loops over wire tags until readTag() returns 0. Outer messages
 * reach inner ones through computeMessageSize, writeMessage and readMessage, and the serialization
 * and parsing methods first ask PatchProxy for a replacement result.
 */
package com.kuaishou.im.nano;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

/**
 * Serves as a namespace only. Member classes of an interface are implicitly public and static, so
 * the classes below that are declared with just final still behave as static nested types that
 * need no enclosing instance.
 */
public interface ImBasic {

    /**
     * Two-field message: a string ip as field 1 and an int32 port as field 2; UpstreamPayload
     * nests it as field 10. With both fields at their defaults it encodes to zero bytes, but a
     * parent holding a non-null instance still writes its tag followed by a zero length.
     */
    public static final class FrontendInfo extends com.google.protobuf.nano.MessageNano {
        /**
         * Shared zero-length array returned by emptyArray(). The field is volatile, so a thread
         * that sees a non-null value outside the lock also sees a fully constructed array.
         */
        public static volatile FrontendInfo[] _emptyArray;
        /**
         * Double-checked lazy creation. The outer null test skips the lock once the array exists,
         * and the inner test stops two threads that both passed the outer test from each assigning
         * an array. The lock is InternalNano.LAZY_INIT_LOCK, the same object every emptyArray() in
         * this file synchronizes on.
         */
        public static FrontendInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FrontendInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Compared with the empty string before it is sized or written, so it must not be null at
         * that point: ip.equals on a null reference throws NullPointerException.
         */
        public String ip;
        public int port;

        /**
         * Delegates to clear(), so a new instance holds empty strings and zeros rather than Java's
         * null defaults, which the equals("") tests below depend on.
         */
        public FrontendInfo() {
            clear();
        }

        /**
         * Restores proto3 defaults and sets cachedSize to -1, so MessageNano measures the message
         * again instead of reusing a size taken before the reset. Returning this lets callers
         * chain the reset with other calls.
         */
        public FrontendInfo clear() {
            ip = "";
            port = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Any result other than the PatchProxyResult.class sentinel is taken as the size and
            // the computation below is skipped entirely.
            Object result = PatchProxy.apply(null, this, FrontendInfo.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            // Adds each non-default field to the base-class amount. An 8-character ip costs 1 tag
            // byte, 1 length byte and 8 data bytes, 10 in all; port 8080 costs 1 tag byte plus 2
            // varint bytes, so both together give 13.
            int size = super.computeSerializedSize();
            if (!ip.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(1, ip);
            }
            // Port is int32, so a negative value would be sign-extended to 64 bits and take ten
            // varint bytes; 0 is the default and is left out.
            if (port != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(2, port);
            }
            return size;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A true return means PatchProxy has handled the write, so nothing is emitted by this
            // method.
            if (PatchProxy.applyVoidOneRefs(output, this, FrontendInfo.class, "1")) {
                return;
            }
            // Uses the same fields, order and default tests as computeSerializedSize. A parent
            // writes that computed size as the length prefix before calling this, so the two
            // methods must agree byte for byte.
            if (!ip.equals("")) {
                output.writeString(1, ip);
            }
            if (port != 0) {
                output.writeInt32(2, port);
            }
            // The base-class output is appended after the known fields.
            super.writeTo(output);
        }

        @Override
        public FrontendInfo mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            // A non-sentinel PatchProxy result is returned as the parsed message, and the input is
            // left unread by this method.
            Object result = PatchProxy.applyOneRefs(input, this, FrontendInfo.class, "3");
            if (result != PatchProxyResult.class) {
                return (FrontendInfo) result;
            }
            // Reads tags until readTag() returns 0 at the end of the buffer or of the current
            // limit. A tag is the field number shifted left by three and ORed with the wire type,
            // so field 1 length-delimited is 10 and field 2 varint is 16.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Unrecognised tags are skipped by parseUnknownField, which returns false only
                    // for an end-group tag; that ends this message and returns what has been read
                    // so far.
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2, a length-prefixed string. If the field
                    // appears twice, the later value wins.
                    case 10: {
                        ip = input.readString();
                        break;
                    }
                    // Tag 16 is field 2 with wire type 0, a varint.
                    case 16: {
                        port = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses the whole array into a new instance; truncated or malformed data raises
         * InvalidProtocolBufferNanoException instead of returning a partial message.
         */
        public static FrontendInfo parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, FrontendInfo.class, "4");
            if (result != PatchProxyResult.class) {
                return (FrontendInfo) result;
            }
            return com.google.protobuf.nano.MessageNano.mergeFrom(new FrontendInfo(), data);
        }

        /**
         * Consumes input until readTag() returns 0, so if more data follows in the same buffer the
         * caller has to bound this message with a limit first.
         */
        public static FrontendInfo parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, null, FrontendInfo.class, "5");
            if (result != PatchProxyResult.class) {
                return (FrontendInfo) result;
            }
            return new FrontendInfo().mergeFrom(input);
        }
    }

    /**
     * Sixteen fields numbered 1 to 16, all strings except the int64 uid (field 4) and clientIp
     * (field 6). RegisterRequest nests it as field 11. Every string is tested with equals(""), so
     * none may be null when the message is sized or written.
     */
    public static final class ZtCommonInfo extends com.google.protobuf.nano.MessageNano {
        public static volatile ZtCommonInfo[] _emptyArray;
        public static ZtCommonInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ZtCommonInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String kpn;
        public String kpf;
        public String subBiz;
        /**
         * Varint-encoded int64: a uid of 300 takes 2 bytes after its tag, and any negative value
         * takes 10.
         */
        public long uid;
        public String did;
        /**
         * An int64 here, unlike the string clientIp of RequsetBasicInfo, so it is varint-encoded
         * and omitted when 0.
         */
        public long clientIp;
        public String appVer;
        public String ver;
        public String lat;
        public String lon;
        public String mod;
        public String net;
        public String sys;
        public String c;
        public String language;
        public String countryCode;

        public ZtCommonInfo() {
            clear();
        }

        /**
         * Sets all fourteen strings to empty and both longs to 0, then drops the cached size so
         * the next measurement starts fresh.
         */
        public ZtCommonInfo clear() {
            kpn = "";
            kpf = "";
            subBiz = "";
            uid = 0L;
            did = "";
            clientIp = 0L;
            appVer = "";
            ver = "";
            lat = "";
            lon = "";
            mod = "";
            net = "";
            sys = "";
            c = "";
            language = "";
            countryCode = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // Same sentinel test as in every sizing method here: a replacement result from
            // PatchProxy ends the method early.
            Object result = PatchProxy.apply(null, this, ZtCommonInfo.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            // Fields 1 to 15 each cost a one-byte tag, because a field number up to 15 shifted
            // left by three still fits in seven bits; only field 16 below needs two tag bytes.
            int size = super.computeSerializedSize();
            if (!kpn.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(1, kpn);
            }
            if (!kpf.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, kpf);
            }
            if (!subBiz.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(3, subBiz);
            }
            // A uid of 300 adds 1 tag byte plus 2 varint bytes, 3 in all.
            if (uid != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt64Size(4, uid);
            }
            if (!did.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(5, did);
            }
            if (clientIp != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt64Size(6, clientIp);
            }
            if (!appVer.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(7, appVer);
            }
            if (!ver.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(8, ver);
            }
            if (!lat.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(9, lat);
            }
            if (!lon.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(10, lon);
            }
            if (!mod.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(11, mod);
            }
            if (!net.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(12, net);
            }
            if (!sys.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(13, sys);
            }
            if (!c.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(14, c);
            }
            if (!language.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(15, language);
            }
            // Field 16 has tag 130, which needs two varint bytes, so a two-character countryCode
            // costs 2 tag bytes, 1 length byte and 2 data bytes, 5 in all.
            if (!countryCode.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(16, countryCode);
            }
            return size;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // True from PatchProxy means the write is already done and nothing more is emitted.
            if (PatchProxy.applyVoidOneRefs(output, this, ZtCommonInfo.class, "1")) {
                return;
            }
            // Emits fields 1 to 16 in ascending order with the same default tests as
            // computeSerializedSize, so the measured size and the written bytes agree.
            if (!kpn.equals("")) {
                output.writeString(1, kpn);
            }
            if (!kpf.equals("")) {
                output.writeString(2, kpf);
            }
            if (!subBiz.equals("")) {
                output.writeString(3, subBiz);
            }
            // uid is written as a varint int64; writeInt64 pairs with readInt64 in mergeFrom.
            if (uid != 0L) {
                output.writeInt64(4, uid);
            }
            if (!did.equals("")) {
                output.writeString(5, did);
            }
            if (clientIp != 0L) {
                output.writeInt64(6, clientIp);
            }
            if (!appVer.equals("")) {
                output.writeString(7, appVer);
            }
            if (!ver.equals("")) {
                output.writeString(8, ver);
            }
            if (!lat.equals("")) {
                output.writeString(9, lat);
            }
            if (!lon.equals("")) {
                output.writeString(10, lon);
            }
            if (!mod.equals("")) {
                output.writeString(11, mod);
            }
            if (!net.equals("")) {
                output.writeString(12, net);
            }
            if (!sys.equals("")) {
                output.writeString(13, sys);
            }
            if (!c.equals("")) {
                output.writeString(14, c);
            }
            if (!language.equals("")) {
                output.writeString(15, language);
            }
            if (!countryCode.equals("")) {
                output.writeString(16, countryCode);
            }
            super.writeTo(output);
        }

        @Override
        public ZtCommonInfo mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            // A replacement result from PatchProxy stands in for the whole parse.
            Object result = PatchProxy.applyOneRefs(input, this, ZtCommonInfo.class, "3");
            if (result != PatchProxyResult.class) {
                return (ZtCommonInfo) result;
            }
            // Each pass reads one tag and dispatches on it. Scalars overwrite earlier values, so
            // merging into a filled instance replaces only the fields present in the input and
            // keeps the rest.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tags 10, 18, 26 and onward in steps of 8 are the length-delimited string
                    // fields 1, 2, 3 and so on; 32 and 48 are the varint fields 4 and 6.
                    case 10: {
                        kpn = input.readString();
                        break;
                    }
                    case 18: {
                        kpf = input.readString();
                        break;
                    }
                    case 26: {
                        subBiz = input.readString();
                        break;
                    }
                    // Tag 32 is field 4, uid, as a varint.
                    case 32: {
                        uid = input.readInt64();
                        break;
                    }
                    case 42: {
                        did = input.readString();
                        break;
                    }
                    // Tag 48 is field 6, clientIp, as a varint.
                    case 48: {
                        clientIp = input.readInt64();
                        break;
                    }
                    case 58: {
                        appVer = input.readString();
                        break;
                    }
                    case 66: {
                        ver = input.readString();
                        break;
                    }
                    case 74: {
                        lat = input.readString();
                        break;
                    }
                    case 82: {
                        lon = input.readString();
                        break;
                    }
                    case 90: {
                        mod = input.readString();
                        break;
                    }
                    case 98: {
                        net = input.readString();
                        break;
                    }
                    case 106: {
                        sys = input.readString();
                        break;
                    }
                    case 114: {
                        c = input.readString();
                        break;
                    }
                    case 122: {
                        language = input.readString();
                        break;
                    }
                    // Tag 130 arrives as two bytes on the wire, but readTag decodes the whole
                    // varint, so one case label matches it.
                    case 130: {
                        countryCode = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Creates a fresh message and parses all of data into it.
         */
        public static ZtCommonInfo parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, ZtCommonInfo.class, "4");
            if (result != PatchProxyResult.class) {
                return (ZtCommonInfo) result;
            }
            return com.google.protobuf.nano.MessageNano.mergeFrom(new ZtCommonInfo(), data);
        }

        /**
         * Reads from the stream until its end or its current limit.
         */
        public static ZtCommonInfo parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, null, ZtCommonInfo.class, "5");
            if (result != PatchProxyResult.class) {
                return (ZtCommonInfo) result;
            }
            return new ZtCommonInfo().mergeFrom(input);
        }
    }

    /**
     * Holds four options: reportIntervalSeconds (field 1), reportSecurity (2),
     * lz4CompressionThresholdBytes (3) and the repeated string netCheckServers (4).
     * RegisterResponse carries it as field 4.
     */
    public static final class SdkOption extends com.google.protobuf.nano.MessageNano {
        public static volatile SdkOption[] _emptyArray;
        public static SdkOption[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SdkOption[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int reportIntervalSeconds;
        public String reportSecurity;
        public int lz4CompressionThresholdBytes;
        /**
         * Starts as the shared WireFormatNano.EMPTY_STRING_ARRAY. mergeFrom replaces the reference
         * with a newly built array rather than writing into the old one.
         */
        public String[] netCheckServers;

        public SdkOption() {
            clear();
        }

        /**
         * Resets the two ints to 0, the string to empty and the list to the shared empty array,
         * then invalidates the cached size.
         */
        public SdkOption clear() {
            reportIntervalSeconds = 0;
            reportSecurity = "";
            lz4CompressionThresholdBytes = 0;
            netCheckServers = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object result = PatchProxy.apply(null, this, SdkOption.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            // Starts from the base amount, then adds each non-default scalar and the repeated
            // list.
            int size = super.computeSerializedSize();
            // A reportIntervalSeconds of 60 costs 1 tag byte plus 1 varint byte, 2 in all.
            if (reportIntervalSeconds != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(1, reportIntervalSeconds);
            }
            if (!reportSecurity.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, reportSecurity);
            }
            if (lz4CompressionThresholdBytes != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(3, lz4CompressionThresholdBytes);
            }
            // Null elements are skipped here and in writeTo alike, so they are neither counted nor
            // written. An empty string element is still counted and written with length 0.
            if (netCheckServers != null && netCheckServers.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < netCheckServers.length; i++) {
                    String element = netCheckServers[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                // Field 4 gives tag 34, one byte, so each counted element adds one tag byte. For
                // ["a", "bc"] the data is (1+1) + (1+2) = 5 bytes, and the tags add 2, for 7.
                size += dataSize;
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, SdkOption.class, "1")) {
                return;
            }
            if (reportIntervalSeconds != 0) {
                output.writeInt32(1, reportIntervalSeconds);
            }
            if (!reportSecurity.equals("")) {
                output.writeString(2, reportSecurity);
            }
            if (lz4CompressionThresholdBytes != 0) {
                output.writeInt32(3, lz4CompressionThresholdBytes);
            }
            // Writes each non-null element as its own field-4 record. Strings have no packed form,
            // so each element carries its own tag.
            if (netCheckServers != null && netCheckServers.length > 0) {
                for (int i = 0; i < netCheckServers.length; i++) {
                    String element = netCheckServers[i];
                    if (element != null) {
                        output.writeString(4, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public SdkOption mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Replacement parse result from PatchProxy, if there is one.
            Object result = PatchProxy.applyOneRefs(input, this, SdkOption.class, "3");
            if (result != PatchProxyResult.class) {
                return (SdkOption) result;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint.
                    case 8: {
                        reportIntervalSeconds = input.readInt32();
                        break;
                    }
                    // Tag 18 is field 2, a length-prefixed string.
                    case 18: {
                        reportSecurity = input.readString();
                        break;
                    }
                    // Tag 24 is field 3 as a varint.
                    case 24: {
                        lz4CompressionThresholdBytes = input.readInt32();
                        break;
                    }
                    // Tag 34 starts a run of netCheckServers records. getRepeatedFieldArrayLength
                    // counts this record and each directly following record with the same tag,
                    // then rewinds, so the array is sized once per run.
                    case 34: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 34);
                        // Existing entries are kept, so a second run later in the input, or a
                        // merge into an already filled message, appends rather than replaces.
                        int i = netCheckServers == null ? 0
                                : netCheckServers.length;
                        // With 2 existing entries and a run of 3, the new array has 5 slots, and
                        // the index i starts at 2.
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(netCheckServers, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by reading the next tag, which
                        // the count already showed to be 34. The last element is read without
                        // consuming the tag after it, which leaves that tag for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        netCheckServers = newArray;
                        break;
                    }
                    // Unknown fields are skipped; only an end-group tag stops the parse here.
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new SdkOption.
         */
        public static SdkOption parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, SdkOption.class, "4");
            if (result != PatchProxyResult.class) {
                return (SdkOption) result;
            }
            return com.google.protobuf.nano.MessageNano.mergeFrom(new SdkOption(), data);
        }

        /**
         * Stream variant; it reads until the end of the input or its limit.
         */
        public static SdkOption parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, null, SdkOption.class, "5");
            if (result != PatchProxyResult.class) {
                return (SdkOption) result;
            }
            return new SdkOption().mergeFrom(input);
        }
    }

    /**
     * Pairs a formatKey string (field 1) with a repeated formatParam string list (field 2). The
     * list is sized, written and merged the same way as SdkOption.netCheckServers.
     */
    public static final class I18nCopyWriting extends com.google.protobuf.nano.MessageNano {
        public static volatile I18nCopyWriting[] _emptyArray;
        public static I18nCopyWriting[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new I18nCopyWriting[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String formatKey;
        /**
         * Never null after clear(); null slots inside the array are skipped when sizing and
         * writing.
         */
        public String[] formatParam;

        public I18nCopyWriting() {
            clear();
        }

        public I18nCopyWriting clear() {
            // formatKey resets to empty and formatParam to the shared empty string array.
            formatKey = "";
            formatParam = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object result = PatchProxy.apply(null, this, I18nCopyWriting.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            // An empty formatKey is left out, yet an empty string inside formatParam is still
            // written, because the list filter drops only nulls.
            if (!formatKey.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(1, formatKey);
            }
            if (formatParam != null && formatParam.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < formatParam.length; i++) {
                    String element = formatParam[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Tag 18 is one byte per element. Params "x" and "" give (1+1) + (1+0) = 3 data
                // bytes plus 2 tag bytes, 5 in all.
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, I18nCopyWriting.class, "1")) {
                return;
            }
            if (!formatKey.equals("")) {
                output.writeString(1, formatKey);
            }
            // Each non-null parameter becomes a separate field-2 record in array order, and
            // mergeFrom rebuilds the list in that same order.
            if (formatParam != null && formatParam.length > 0) {
                for (int i = 0; i < formatParam.length; i++) {
                    String element = formatParam[i];
                    if (element != null) {
                        output.writeString(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public I18nCopyWriting mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, this, I18nCopyWriting.class, "3");
            if (result != PatchProxyResult.class) {
                return (I18nCopyWriting) result;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is formatKey; a repeated occurrence overwrites the earlier value.
                    case 10: {
                        formatKey = input.readString();
                        break;
                    }
                    // Tag 18 starts a run of parameters; the run is counted in advance and
                    // appended after any parameters already held.
                    case 18: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        int i = formatParam == null ? 0
                                : formatParam.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(formatParam, 0, newArray, 0, i);
                        }
                        // Reads one string and then the following tag for every slot but the last;
                        // the last slot's trailing tag is left for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        formatParam = newArray;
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
        }

        /**
         * Parses a complete byte array into a new I18nCopyWriting.
         */
        public static I18nCopyWriting parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, I18nCopyWriting.class, "4");
            if (result != PatchProxyResult.class) {
                return (I18nCopyWriting) result;
            }
            return com.google.protobuf.nano.MessageNano.mergeFrom(new I18nCopyWriting(), data);
        }

        public static I18nCopyWriting parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, null, I18nCopyWriting.class, "5");
            if (result != PatchProxyResult.class) {
                return (I18nCopyWriting) result;
            }
            return new I18nCopyWriting().mergeFrom(input);
        }
    }


    /**
     * Holds a single int64 syncOffset as field 1. Zero is the default and is omitted, so a cookie
     * at offset 0 encodes to no bytes at all.
     */
    public static final class SyncCookie extends com.google.protobuf.nano.MessageNano {

        public static volatile SyncCookie[] _emptyArray;
        /**
         * Varint int64. writeTo skips it when it is 0, and mergeFrom leaves it untouched if tag 8
         * never appears.
         */
        public long syncOffset;

        public static SyncCookie[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SyncCookie[0];
                    }
                }
            }
            return _emptyArray;
        }


        /**
         * Runs clear(), so a new cookie starts at offset 0.
         */
        public SyncCookie() {
            clear();
        }

        /**
         * Zeroes the offset and drops the cached size.
         */
        public SyncCookie clear() {
            syncOffset = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // A PatchProxy replacement result is returned as the size.
            Object result = PatchProxy.apply(null, this, SyncCookie.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }

            int size = super.computeSerializedSize();
            // A syncOffset of 1000 costs 1 tag byte plus 2 varint bytes, 3 in all; a negative
            // offset would cost 11.
            if (this.syncOffset != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt64Size(1, this.syncOffset);
            }
            return size;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, SyncCookie.class, "1")) {
                return;
            }
            // Same default test as in sizing, so a zero offset writes nothing.
            if (this.syncOffset != 0L) {
                output.writeInt64(1, this.syncOffset);
            }
            super.writeTo(output);
        }

        @Override
        public SyncCookie mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws IOException {
            Object result = PatchProxy.applyOneRefs(input, this, SyncCookie.class, "3");
            if (result != PatchProxyResult.class) {
                return (SyncCookie) result;
            }
            // Single known tag, 8, which is field 1 with wire type 0; everything else is skipped.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.syncOffset = input.readInt64();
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
        }

        /**
         * Parses a complete byte array into a new SyncCookie.
         */
        public static SyncCookie parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, SyncCookie.class, "4");
            if (result != PatchProxyResult.class) {
                return (SyncCookie) result;
            }
            return com.google.protobuf.nano.MessageNano.mergeFrom(new SyncCookie(), data);
        }

        public static SyncCookie parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws IOException {
            Object result = PatchProxy.applyOneRefs(input, null, SyncCookie.class, "5");
            if (result != PatchProxyResult.class) {
                return (SyncCookie) result;
            }
            return new SyncCookie().mergeFrom(input);
        }
    }


    /**
     * Client description with thirteen fields: strings, the int32 clientType and clientPort, and
     * three nested messages, AppInfo (field 6), DeviceInfo (7) and EnvInfo (8). UpstreamPayload
     * carries it as field 8.
     */
    public static final class RequsetBasicInfo extends com.google.protobuf.nano.MessageNano {

        public static volatile RequsetBasicInfo[] _emptyArray;
        /**
         * Only values 0 to 11 survive mergeFrom, while writeTo sends whatever int is stored.
         */
        public int clientType;
        public String deviceId;
        public String clientIp;
        public String appVersion;
        public String channel;
        /**
         * Null means absent. clear() sets the three nested messages to null, and sizing and
         * writing skip them; a non-null but empty instance is still written as a tag with length
         * 0.
         */
        public AppInfo appInfo;
        public DeviceInfo deviceInfo;
        public EnvInfo envInfo;
        /**
         * int32 field 9, written as a varint; a port of 8080 costs 3 bytes with its tag.
         */
        public int clientPort;
        public String location;
        public String kpf;
        public String clientIpV6;
        public String countryCode;
        public static RequsetBasicInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RequsetBasicInfo[0];
                    }
                }
            }
            return _emptyArray;
        }


        public RequsetBasicInfo() {
            clear();
        }

        /**
         * Nested messages become null while strings become empty, so the null tests and the
         * equals("") tests below each match their field's default.
         */
        public RequsetBasicInfo clear() {
            clientType = 0;
            deviceId = "";
            clientIp = "";
            appVersion = "";
            channel = "";
            appInfo = null;
            deviceInfo = null;
            envInfo = null;
            clientPort = 0;
            location = "";
            kpf = "";
            clientIpV6 = "";
            countryCode = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object result = PatchProxy.apply(null, this, RequsetBasicInfo.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }

            // Starts from the base amount and adds fields 1 to 13 in order.
            int size = super.computeSerializedSize();
            if (this.clientType != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(1, this.clientType);
            }
            if (!this.deviceId.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, this.deviceId);
            }
            if (!this.clientIp.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(3, this.clientIp);
            }
            if (!this.appVersion.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(4, this.appVersion);
            }
            if (!this.channel.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(5, this.channel);
            }
            // computeMessageSize adds the tag, a length prefix and the child's own size. An
            // AppInfo holding only a 3-character appName measures 5 bytes, so here it costs 1 + 1
            // + 5 = 7.
            if (this.appInfo != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(6, this.appInfo);
            }
            if (this.deviceInfo != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(7, this.deviceInfo);
            }
            if (this.envInfo != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(8, this.envInfo);
            }
            if (this.clientPort != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(9, this.clientPort);
            }
            if (!this.location.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(10, this.location);
            }
            if (!this.kpf.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(11, this.kpf);
            }
            if (!this.clientIpV6.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(12, this.clientIpV6);
            }
            if (!this.countryCode.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(13, this.countryCode);
            }
            return size;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws IOException {
            // True from PatchProxy means nothing is written here.
            if (PatchProxy.applyVoidOneRefs(output, this, RequsetBasicInfo.class, "1")) {
                return;
            }
            if (this.clientType != 0) {
                output.writeInt32(1, this.clientType);
            }
            if (!this.deviceId.equals("")) {
                output.writeString(2, this.deviceId);
            }
            if (!this.clientIp.equals("")) {
                output.writeString(3, this.clientIp);
            }
            if (!this.appVersion.equals("")) {
                output.writeString(4, this.appVersion);
            }
            if (!this.channel.equals("")) {
                output.writeString(5, this.channel);
            }
            // writeMessage writes the child's cached size as the length and then the child's
            // fields, so the child must not change between sizing this message and writing it.
            if (this.appInfo != null) {
                output.writeMessage(6, this.appInfo);
            }
            if (this.deviceInfo != null) {
                output.writeMessage(7, this.deviceInfo);
            }
            if (this.envInfo != null) {
                output.writeMessage(8, this.envInfo);
            }
            if (this.clientPort != 0) {
                output.writeInt32(9, this.clientPort);
            }
            if (!this.location.equals("")) {
                output.writeString(10, this.location);
            }
            if (!this.kpf.equals("")) {
                output.writeString(11, this.kpf);
            }
            if (!this.clientIpV6.equals("")) {
                output.writeString(12, this.clientIpV6);
            }
            if (!this.countryCode.equals("")) {
                output.writeString(13, this.countryCode);
            }
            super.writeTo(output);
        }

        @Override
        public RequsetBasicInfo mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws IOException {
            // Replacement parse result from PatchProxy, if any.
            Object result = PatchProxy.applyOneRefs(input, this, RequsetBasicInfo.class, "3");
            if (result != PatchProxyResult.class) {
                return (RequsetBasicInfo) result;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // The value is read first and stored only if it lies in 0 to 11. Any other
                    // value is thrown away, and continue jumps straight to the next readTag,
                    // leaving clientType as it was.
                    case 8: {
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
                                this.clientType = value;
                                break;
                            default:
                                continue;
                        }
                        break;
                    }
                    // Tags 18 through 42 in steps of 8 are the string fields 2 to 5.
                    case 18: {
                        this.deviceId = input.readString();
                        break;
                    }
                    case 26: {
                        this.clientIp = input.readString();
                        break;
                    }
                    case 34: {
                        this.appVersion = input.readString();
                        break;
                    }
                    case 42: {
                        this.channel = input.readString();
                        break;
                    }
                    // The nested AppInfo is created on first sight. A later record with tag 50
                    // merges into the same object, so fields from both records combine rather than
                    // the second replacing the first.
                    case 50: {
                        if (this.appInfo == null) {
                            this.appInfo = new AppInfo();
                        }
                        input.readMessage(this.appInfo);
                        break;
                    }
                    case 58: {
                        if (this.deviceInfo == null) {
                            this.deviceInfo = new DeviceInfo();
                        }
                        input.readMessage(this.deviceInfo);
                        break;
                    }
                    case 66: {
                        if (this.envInfo == null) {
                            this.envInfo = new EnvInfo();
                        }
                        input.readMessage(this.envInfo);
                        break;
                    }
                    // Tag 72 is field 9, clientPort, as a varint.
                    case 72: {
                        this.clientPort = input.readInt32();
                        break;
                    }
                    // Tags 82, 90, 98 and 106 are the string fields 10 to 13.
                    case 82: {
                        this.location = input.readString();
                        break;
                    }
                    case 90: {
                        this.kpf = input.readString();
                        break;
                    }
                    case 98: {
                        this.clientIpV6 = input.readString();
                        break;
                    }
                    case 106: {
                        this.countryCode = input.readString();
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
        }

        /**
         * Parses a complete byte array into a new RequsetBasicInfo.
         */
        public static RequsetBasicInfo parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, RequsetBasicInfo.class, "4");
            if (result != PatchProxyResult.class) {
                return (RequsetBasicInfo) result;
            }
            return com.google.protobuf.nano.MessageNano.mergeFrom(new RequsetBasicInfo(), data);
        }

        public static RequsetBasicInfo parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws IOException {
            Object result = PatchProxy.applyOneRefs(input, null, RequsetBasicInfo.class, "5");
            if (result != PatchProxyResult.class) {
                return (RequsetBasicInfo) result;
            }
            return new RequsetBasicInfo().mergeFrom(input);
        }
    }


    /**
     * Two fields: networkType (field 1), which mergeFrom accepts only as one of the NetworkType
     * constants, and apnName as raw bytes (field 2). Both RequsetBasicInfo and RegisterRequest
     * nest it.
     */
    public static final class EnvInfo extends com.google.protobuf.nano.MessageNano {
        public static volatile EnvInfo[] _emptyArray;
        public int networkType;
        /**
         * Raw bytes whose default is the shared WireFormatNano.EMPTY_BYTES.
         */
        public byte[] apnName;
        /**
         * Values 0, 1 and 2; mergeFrom accepts exactly these and drops any other.
         */
        public interface NetworkType {
            public static final int kInvalid = 0;
            public static final int kWIFI = 1;
            public static final int kCellular = 2;
        }
        public static EnvInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                    _emptyArray = new EnvInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EnvInfo() {
            clear();
        }

        /**
         * Zeroes networkType and points apnName at the shared empty bytes.
         */
        public EnvInfo clear() {
            networkType = 0;
            apnName = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object result = PatchProxy.apply(null, this, EnvInfo.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }

            int size = super.computeSerializedSize();
            if (this.networkType != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, this.networkType);
            }
            // Arrays.equals compares contents, so any zero-length array counts as the default and
            // is left out, not only the shared EMPTY_BYTES instance. Five bytes of apnName cost 1
            // tag + 1 length + 5 = 7.
            if (!Arrays.equals(this.apnName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(2, this.apnName);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A true PatchProxy result means the write is already done.
            if (PatchProxy.applyVoidOneRefs(output, this, EnvInfo.class, "1")) {
                return;
            }
            if (this.networkType != 0) {
                output.writeInt32(1, this.networkType);
            }
            if (!Arrays.equals(this.apnName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.apnName);
            }
            super.writeTo(output);
        }

        @Override
        public EnvInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            Object result = PatchProxy.applyOneRefs(input, this, EnvInfo.class, "3");
            if (result != PatchProxyResult.class) {
                return (EnvInfo) result;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Stores the value only if it is 0, 1 or 2; any other value is discarded and
                    // continue moves on to the next tag.
                    case 8: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.networkType = value;
                                break;
                            default:
                                continue;
                        }
                        break;
                    }
                    // readBytes returns the field's contents. A zero-length field gives an empty
                    // array that the next write will again omit.
                    case 18: {
                        this.apnName = input.readBytes();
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

        public static EnvInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, EnvInfo.class, "4");
            if (result != PatchProxyResult.class) {
                return (EnvInfo) result;
            }
            return MessageNano.mergeFrom(new EnvInfo(), data);
        }

        public static EnvInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object result = PatchProxy.applyOneRefs(input, null, EnvInfo.class, "5");
            if (result != PatchProxyResult.class) {
                return (EnvInfo) result;
            }
            return new EnvInfo().mergeFrom(input);
        }
    }


    /**
     * Nine fields describing a device: platformType (field 1), which mergeFrom limits to the
     * PlatformType range, seven strings, and the bytes field imeiMd5 (field 4). RequsetBasicInfo
     * and RegisterRequest nest it.
     */
    public static final class DeviceInfo extends com.google.protobuf.nano.MessageNano {

        public static volatile DeviceInfo[] _emptyArray;
        public int platformType;
        public String osVersion;
        public String deviceModel;
        /**
         * Raw bytes field 4, compared by content with EMPTY_BYTES before it is written.
         */
        public byte[] imeiMd5;
        public String deviceId;
        public String softDid;
        public String kwaiDid;
        public String manufacturer;
        public String deviceName;
        /**
         * Twelve consecutive constants from 0 to 11, including kPlatformNum. The case list in
         * mergeFrom covers exactly 0 to 11, so a new constant also needs a new case label there.
         */
        public interface PlatformType {
            public static final int kInvalid = 0;
            public static final int kAndroid = 1;
            public static final int kiOS = 2;
            public static final int kWindows = 3;
            public static final int WECHAT_ANDROID = 4;
            public static final int WECHAT_IOS = 5;
            public static final int H5 = 6;
            public static final int H5_ANDROID = 7;
            public static final int H5_IOS = 8;
            public static final int H5_WINDOWS = 9;
            public static final int H5_MAC = 10;
            public static final int kPlatformNum = 11;
        }

        public static DeviceInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DeviceInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * The static parse helpers come first in this class. They behave as in the other messages:
         * create an instance and call mergeFrom.
         */
        public static DeviceInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, DeviceInfo.class, "4");
            if (result != PatchProxyResult.class) {
                return (DeviceInfo) result;
            }
            return MessageNano.mergeFrom(new DeviceInfo(), data);
        }

        public static DeviceInfo parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            Object result = PatchProxy.applyOneRefs(input, null, DeviceInfo.class, "5");
            if (result != PatchProxyResult.class) {
                return (DeviceInfo) result;
            }
            return new DeviceInfo().mergeFrom(input);
        }

        public DeviceInfo() {
            clear();
        }

        /**
         * Zeroes platformType, empties the strings, points imeiMd5 at the shared empty bytes, and
         * drops the cached size.
         */
        public DeviceInfo clear() {
            platformType = 0;
            osVersion = "";
            deviceModel = "";
            imeiMd5 = WireFormatNano.EMPTY_BYTES;
            deviceId = "";
            softDid = "";
            kwaiDid = "";
            manufacturer = "";
            deviceName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object result = PatchProxy.apply(null, this, DeviceInfo.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }

            // Sums fields 1 to 9 in the same order writeTo emits them.
            int size = super.computeSerializedSize();
            // A platformType of 1 costs 2 bytes: one tag byte and one varint byte.
            if (this.platformType != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, this.platformType);
            }
            if (!this.osVersion.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.osVersion);
            }
            if (!this.deviceModel.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.deviceModel);
            }
            // Bytes field: 16 bytes of imeiMd5 cost 1 tag + 1 length + 16 = 18 bytes.
            if (!Arrays.equals(this.imeiMd5, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(4, this.imeiMd5);
            }
            if (!this.deviceId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, this.deviceId);
            }
            if (!this.softDid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(6, this.softDid);
            }
            if (!this.kwaiDid.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(7, this.kwaiDid);
            }
            if (!this.manufacturer.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(8, this.manufacturer);
            }
            if (!this.deviceName.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(9, this.deviceName);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, DeviceInfo.class, "1")) {
                return;
            }
            // Writes fields 1 to 9 in order with the same default tests.
            if (this.platformType != 0) {
                output.writeInt32(1, this.platformType);
            }
            if (!this.osVersion.equals("")) {
                output.writeString(2, this.osVersion);
            }
            if (!this.deviceModel.equals("")) {
                output.writeString(3, this.deviceModel);
            }
            if (!Arrays.equals(this.imeiMd5, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.imeiMd5);
            }
            if (!this.deviceId.equals("")) {
                output.writeString(5, this.deviceId);
            }
            if (!this.softDid.equals("")) {
                output.writeString(6, this.softDid);
            }
            if (!this.kwaiDid.equals("")) {
                output.writeString(7, this.kwaiDid);
            }
            if (!this.manufacturer.equals("")) {
                output.writeString(8, this.manufacturer);
            }
            if (!this.deviceName.equals("")) {
                output.writeString(9, this.deviceName);
            }
            super.writeTo(output);
        }

        @Override
        public DeviceInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            Object result = PatchProxy.applyOneRefs(input, this, DeviceInfo.class, "3");
            if (result != PatchProxyResult.class) {
                return (DeviceInfo) result;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Accepts 0 to 11; other values are dropped and the loop continues with the
                    // next tag.
                    case 8: {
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
                                this.platformType = value;
                                break;
                            default:
                                continue;
                        }
                        break;
                    }
                    case 18: {
                        this.osVersion = input.readString();
                        break;
                    }
                    case 26: {
                        this.deviceModel = input.readString();
                        break;
                    }
                    // Tag 34 is field 4, the imeiMd5 bytes.
                    case 34: {
                        this.imeiMd5 = input.readBytes();
                        break;
                    }
                    case 42: {
                        this.deviceId = input.readString();
                        break;
                    }
                    case 50: {
                        this.softDid = input.readString();
                        break;
                    }
                    case 58: {
                        this.kwaiDid = input.readString();
                        break;
                    }
                    case 66: {
                        this.manufacturer = input.readString();
                        break;
                    }
                    case 74: {
                        this.deviceName = input.readString();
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


    // 应用信息
    final class AppInfo extends MessageNano {
        /**
         * Shared empty AppInfo array, created lazily under the common lock.
         */
        public static volatile AppInfo[] _emptyArray;

        public static AppInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 客户端app名称
        public String appName;

        // 客户端app版本
        public String appVersion;

        // 客户端app渠道
        public String appChannel;

        // 客户端SDK版本
        public String sdkVersion;

        // linkVersion
        public String linkVersion;

        // 客户端扩展字段
        public Map<String, String> extensionInfo;

        /**
         * Runs clear(), so extensionInfo starts null rather than as an empty map.
         */
        public AppInfo() {
            clear();
        }

        /**
         * Parses a complete byte array into a new AppInfo.
         */
        public static AppInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            Object patchResult = PatchProxy.applyOneRefs(data, null, AppInfo.class, "4");
            if (patchResult != PatchProxyResult.class) {
                return (AppInfo) patchResult;
            }
            return MessageNano.mergeFrom(new AppInfo(), data);
        }

        /**
         * Sets the five strings to empty and drops the map reference to null.
         */
        public AppInfo clear() {
            appName = "";
            appVersion = "";
            appChannel = "";
            sdkVersion = "";
            linkVersion = "";
            // A null map is skipped when sizing and writing; mergeFrom creates the map when it
            // reads the first entry.
            extensionInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object patchResult = PatchProxy.apply(null, this, AppInfo.class, "2");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).intValue();
            }
            int size = super.computeSerializedSize();
            // Fields 1 to 5 are strings; a 3-character appName costs 1 + 1 + 3 = 5 bytes.
            if (!this.appName.equals("")) {
                size += CodedOutputByteBufferNano
                    .computeStringSize(1, this.appName);
            }
            if (!this.appVersion.equals("")) {
                size += CodedOutputByteBufferNano
                    .computeStringSize(2, this.appVersion);
            }
            if (!this.appChannel.equals("")) {
                size += CodedOutputByteBufferNano
                    .computeStringSize(3, this.appChannel);
            }
            if (!this.sdkVersion.equals("")) {
                size += CodedOutputByteBufferNano
                    .computeStringSize(4, this.sdkVersion);
            }
            if (!this.linkVersion.equals("")) {
                size += CodedOutputByteBufferNano
                    .computeStringSize(5, this.linkVersion);
            }
            // The map is encoded as repeated field 11, one small entry message per pair, with the
            // key as entry field 1 and the value as entry field 2. computeMapFieldSize and
            // serializeMapField take the same arguments, 11, 9, 9, and must stay matched.
            if (this.extensionInfo != null) {
                size += InternalNano
                    .computeMapFieldSize(this.extensionInfo, 11, 9, 9);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, AppInfo.class, "1")) {
                return;
            }
            if (!this.appName.equals("")) {
                output.writeString(1, this.appName);
            }
            if (!this.appVersion.equals("")) {
                output.writeString(2, this.appVersion);
            }
            if (!this.appChannel.equals("")) {
                output.writeString(3, this.appChannel);
            }
            if (!this.sdkVersion.equals("")) {
                output.writeString(4, this.sdkVersion);
            }
            if (!this.linkVersion.equals("")) {
                output.writeString(5, this.linkVersion);
            }
            // Entries are written in the map's iteration order. Sizing walks the same map, so the
            // map must not change between the two calls.
            if (this.extensionInfo != null) {
                InternalNano
                    .serializeMapField(output, this.extensionInfo, 11, 9, 9);
            }
            super.writeTo(output);
        }

        /**
         * Stream variant of parseFrom, reading until the end or the limit.
         */
        public static AppInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object patchResult = PatchProxy.applyOneRefs(input, null, AppInfo.class, "5");
            if (patchResult != PatchProxyResult.class) {
                return (AppInfo) patchResult;
            }
            return new AppInfo().mergeFrom(input);
        }

        @Override
        public AppInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object patchResult = PatchProxy.applyOneRefs(input, this, AppInfo.class, "3");
            if (patchResult != PatchProxyResult.class) {
                return (AppInfo) patchResult;
            }
            // Fetched once per call. mergeMapEntry uses it to create the map when extensionInfo is
            // still null at the first entry.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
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
                        this.appName = input.readString();
                        break;
                    }
                    case 18: {
                        this.appVersion = input.readString();
                        break;
                    }
                    case 26: {
                        this.appChannel = input.readString();
                        break;
                    }
                    case 34: {
                        this.sdkVersion = input.readString();
                        break;
                    }
                    case 42: {
                        this.linkVersion = input.readString();
                        break;
                    }
                    // Tag 90 is field 11, length-delimited. Each entry is parsed with key tag 10
                    // and value tag 18 and then put into the map, so a later entry with the same
                    // key replaces the earlier value.
                    case 90: {
                        this.extensionInfo = InternalNano.mergeMapEntry(input, this.extensionInfo,
                                mapFactory, 9, 9, null, 10, 18);
                        break;
                    }
                }
            }
        }

    }


    // IM Setting
    final class SettingInfo extends MessageNano {
        /**
         * Shared empty SettingInfo array.
         */
        public static volatile SettingInfo[] _emptyArray;

        public static SettingInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SettingInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 客户端本地语言,eg . zh_CN
        public String locale;

        // 时区信息
        public int timezone;

        public SettingInfo() {
            clear();
        }

        /**
         * Parses a complete byte array into a new SettingInfo.
         */
        public static SettingInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            Object patchResult = PatchProxy.applyOneRefs(data, null, SettingInfo.class, "4");
            if (patchResult != PatchProxyResult.class) {
                return (SettingInfo) patchResult;
            }
            return MessageNano.mergeFrom(new SettingInfo(), data);
        }

        /**
         * Empties locale, zeroes timezone and drops the cached size.
         */
        public SettingInfo clear() {
            locale = "";
            timezone = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object patchResult = PatchProxy.apply(null, this, SettingInfo.class, "2");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).intValue();
            }
            int size = super.computeSerializedSize();
            // locale is field 1, a length-prefixed string.
            if (!this.locale.equals("")) {
                size += CodedOutputByteBufferNano
                    .computeStringSize(1, this.locale);
            }
            // timezone is sint32 with ZigZag encoding, so small negatives stay short: -480 maps to
            // 959, which takes 2 varint bytes after a 1-byte tag. Plain int32 would spend 10 bytes
            // on the same value.
            if (this.timezone != 0) {
                size += CodedOutputByteBufferNano
                    .computeSInt32Size(2, this.timezone);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, SettingInfo.class, "1")) {
                return;
            }
            if (!this.locale.equals("")) {
                output.writeString(1, this.locale);
            }
            // writeSInt32 must pair with readSInt32 in mergeFrom; a plain int reader would return
            // the ZigZag form, which for -480 is 959.
            if (this.timezone != 0) {
                output.writeSInt32(2, this.timezone);
            }
            super.writeTo(output);
        }

        /**
         * Stream variant of parseFrom.
         */
        public static SettingInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object patchResult = PatchProxy.applyOneRefs(input, null, SettingInfo.class, "5");
            if (patchResult != PatchProxyResult.class) {
                return (SettingInfo) patchResult;
            }
            return new SettingInfo().mergeFrom(input);
        }

        @Override
        public SettingInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object patchResult = PatchProxy.applyOneRefs(input, this, SettingInfo.class, "3");
            if (patchResult != PatchProxyResult.class) {
                return (SettingInfo) patchResult;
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
                        this.locale = input.readString();
                        break;
                    }
                    // Tag 16 is field 2 as a varint, decoded back from ZigZag.
                    case 16: {
                        this.timezone = input.readSInt32();
                        break;
                    }
                }
            }
        }

    }


    // IM Push Token
    final class PushServiceToken extends MessageNano {
        /**
         * Shared empty array; KeepAliveRequest and RegisterRequest use it as the starting value of
         * pushServiceTokenList.
         */
        public static volatile PushServiceToken[] _emptyArray;

        public static PushServiceToken[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PushServiceToken[0];
                    }
                }
            }
            return _emptyArray;
        }

        // push类型
        public int pushType;

        // token
        public byte[] token;

        // pass through
        public boolean isPassThrough;

        public PushServiceToken() {
            clear();
        }

        /**
         * Parses a complete byte array into a new PushServiceToken.
         */
        public static PushServiceToken parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            Object patchResult = PatchProxy.applyOneRefs(data, null, PushServiceToken.class, "4");
            if (patchResult != PatchProxyResult.class) {
                return (PushServiceToken) patchResult;
            }
            return MessageNano.mergeFrom(new PushServiceToken(), data);
        }

        /**
         * pushType resets to kPushTypeInvalid, which is 0, token to the shared empty bytes, and
         * isPassThrough to false.
         */
        public PushServiceToken clear() {
            pushType = PushType.kPushTypeInvalid;
            token = WireFormatNano.EMPTY_BYTES;
            isPassThrough = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object patchResult = PatchProxy.apply(null, this, PushServiceToken.class, "2");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).intValue();
            }
            int size = super.computeSerializedSize();
            // The default test uses the named constant, but since it is 0 the rule is the usual
            // one: a zero pushType is not written.
            if (this.pushType != PushType.kPushTypeInvalid) {
                size += CodedOutputByteBufferNano
                    .computeInt32Size(1, this.pushType);
            }
            // A token is written only when it has at least one byte.
            if (!Arrays.equals(this.token, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                    .computeBytesSize(2, this.token);
            }
            // A true isPassThrough costs 2 bytes, the tag and one byte for the bool; false is
            // omitted.
            if (this.isPassThrough) {
                size += CodedOutputByteBufferNano
                    .computeBoolSize(3, this.isPassThrough);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, PushServiceToken.class, "1")) {
                return;
            }
            // Emits fields 1 to 3 in order with the same tests as sizing.
            if (this.pushType != PushType.kPushTypeInvalid) {
                output.writeInt32(1, this.pushType);
            }
            if (!Arrays.equals(this.token, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.token);
            }
            if (this.isPassThrough) {
                output.writeBool(3, this.isPassThrough);
            }
            super.writeTo(output);
        }

        /**
         * Stream variant of parseFrom.
         */
        public static PushServiceToken parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object patchResult = PatchProxy.applyOneRefs(input, null, PushServiceToken.class, "5");
            if (patchResult != PatchProxyResult.class) {
                return (PushServiceToken) patchResult;
            }
            return new PushServiceToken().mergeFrom(input);
        }

        @Override
        public PushServiceToken mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object patchResult = PatchProxy.applyOneRefs(input, this, PushServiceToken.class, "3");
            if (patchResult != PatchProxyResult.class) {
                return (PushServiceToken) patchResult;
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
                    // Accepts the nine PushType constants 0 to 8. The inner switch has no default
                    // label, so any other value simply falls out of it and is dropped, and the
                    // outer break moves on.
                    case 8: {
                        int value = input.readInt32();
                        switch (value) {
                            case PushType.kPushTypeInvalid:
                            case PushType.kPushTypeAPNS:
                            case PushType.kPushTypeXmPush:
                            case PushType.kPushTypeJgPush:
                            case PushType.kPushTypeGtPush:
                            case PushType.kPushTypeOpPush:
                            case PushType.kPushTypeVvPush:
                            case PushType.kPushTypeHwPush:
                            case PushType.kPushTypeFcm:
                                this.pushType = value;
                                break;
                        }
                        break;
                    }
                    // Tag 18 is field 2, the raw token bytes.
                    case 18: {
                        this.token = input.readBytes();
                        break;
                    }
                    // Tag 24 is field 3, a varint read as a boolean.
                    case 24: {
                        this.isPassThrough = input.readBool();
                        break;
                    }
                }
            }
        }

        /**
         * Nine constants from 0 to 8, each listed by name in the accepted set of mergeFrom.
         */
        public interface PushType {

            int kPushTypeInvalid = 0;

            int kPushTypeAPNS = 1;

            int kPushTypeXmPush = 2;

            int kPushTypeJgPush = 3;

            int kPushTypeGtPush = 4;

            int kPushTypeOpPush = 5;

            int kPushTypeVvPush = 6;

            int kPushTypeHwPush = 7;

            int kPushTypeFcm = 8;

        }

    }


    // Token信息
    final class TokenInfo extends MessageNano {
        /**
         * Shared empty TokenInfo array.
         */
        public static volatile TokenInfo[] _emptyArray;

        public static TokenInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TokenInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // token 类型
        public int tokenType;

        // token
        public byte[] token;

        public TokenInfo() {
            clear();
        }

        /**
         * Parses a complete byte array into a new TokenInfo.
         */
        public static TokenInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            Object patchResult = PatchProxy.applyOneRefs(data, null, TokenInfo.class, "4");
            if (patchResult != PatchProxyResult.class) {
                return (TokenInfo) patchResult;
            }
            return MessageNano.mergeFrom(new TokenInfo(), data);
        }

        /**
         * tokenType resets to kInvalid, which is 0, and token to the shared empty bytes.
         */
        public TokenInfo clear() {
            tokenType = TokenType.kInvalid;
            token = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object patchResult = PatchProxy.apply(null, this, TokenInfo.class, "2");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).intValue();
            }
            int size = super.computeSerializedSize();
            // A zero tokenType is the default and is not written.
            if (this.tokenType != TokenType.kInvalid) {
                size += CodedOutputByteBufferNano
                    .computeInt32Size(1, this.tokenType);
            }
            // A 32-byte token costs 1 tag + 1 length + 32 = 34 bytes; a token of 128 bytes or more
            // needs a two-byte length prefix.
            if (!Arrays.equals(this.token, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                    .computeBytesSize(2, this.token);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, TokenInfo.class, "1")) {
                return;
            }
            // Emits fields 1 and 2 in order, matching sizing.
            if (this.tokenType != TokenType.kInvalid) {
                output.writeInt32(1, this.tokenType);
            }
            if (!Arrays.equals(this.token, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.token);
            }
            super.writeTo(output);
        }

        public static TokenInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object patchResult = PatchProxy.applyOneRefs(input, null, TokenInfo.class, "5");
            if (patchResult != PatchProxyResult.class) {
                return (TokenInfo) patchResult;
            }
            return new TokenInfo().mergeFrom(input);
        }

        @Override
        public TokenInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object patchResult = PatchProxy.applyOneRefs(input, this, TokenInfo.class, "3");
            if (patchResult != PatchProxyResult.class) {
                return (TokenInfo) patchResult;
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
                    // Only kInvalid (0) and kServiceToken (1) are kept; other values fall out of
                    // the switch unassigned.
                    case 8: {
                        int value = input.readInt32();
                        switch (value) {
                            case TokenType.kInvalid:
                            case TokenType.kServiceToken:
                                this.tokenType = value;
                                break;
                        }
                        break;
                    }
                    case 18: {
                        this.token = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Two constants, 0 and 1, matching the accepted set in mergeFrom.
         */
        public interface TokenType {

            int kInvalid = 0;

            // Service Token
            int kServiceToken = 1;

        }

    }


    // 接入点信息
    final class AccessPoint extends MessageNano {
        /**
         * Shared empty array; AccessPointsConfig.clear() uses it for both of its AccessPoint
         * lists.
         */
        public static volatile AccessPoint[] _emptyArray;

        public static AccessPoint[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AccessPoint[0];
                    }
                }
            }
            return _emptyArray;
        }

        // AccessPoint类型
        public int addressType;

        // 端口
        public int port;

        // IP V4 地址
        public int ipV4;

        // IP V6 地址
        public byte[] ipV6;

        // 域名
        public String domain;

        // quic
        public int quic;

        // quic IP V6
        public byte[] quicV6;

        public AccessPoint() {
            clear();
        }

        /**
         * Parses a complete byte array into a new AccessPoint.
         */
        public static AccessPoint parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            Object patchResult = PatchProxy.applyOneRefs(data, null, AccessPoint.class, "4");
            if (patchResult != PatchProxyResult.class) {
                return (AccessPoint) patchResult;
            }
            return MessageNano.mergeFrom(new AccessPoint(), data);
        }

        /**
         * addressType resets to kIPV4, which is 0, the other ints to 0, domain to empty, and both
         * byte fields to the shared empty array.
         */
        public AccessPoint clear() {
            addressType = AddressType.kIPV4;
            port = 0;
            ipV4 = 0;
            ipV6 = WireFormatNano.EMPTY_BYTES;
            domain = "";
            quic = 0;
            quicV6 = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object patchResult = PatchProxy.apply(null, this, AccessPoint.class, "2");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).intValue();
            }
            int size = super.computeSerializedSize();
            // Because kIPV4 is 0, an IPv4 point omits field 1, and a reader that finds the field
            // missing keeps its default of kIPV4.
            if (this.addressType != AddressType.kIPV4) {
                size += CodedOutputByteBufferNano
                    .computeInt32Size(1, this.addressType);
            }
            // uint32 varint: port 443 takes 2 bytes and any port up to 65535 at most 3, each plus
            // a 1-byte tag.
            if (this.port != 0) {
                size += CodedOutputByteBufferNano
                    .computeUInt32Size(2, this.port);
            }
            // fixed32 always takes 4 bytes, so a nonzero ipV4 costs 5 with its tag, whatever the
            // address is.
            if (this.ipV4 != 0) {
                size += CodedOutputByteBufferNano
                    .computeFixed32Size(3, this.ipV4);
            }
            // Content comparison against EMPTY_BYTES; a 16-byte ipV6 costs 1 + 1 + 16 = 18 bytes.
            if (!Arrays.equals(this.ipV6, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                    .computeBytesSize(4, this.ipV6);
            }
            if (!this.domain.equals("")) {
                size += CodedOutputByteBufferNano
                    .computeStringSize(5, this.domain);
            }
            // quic is also fixed32, 5 bytes in total when nonzero.
            if (this.quic != 0) {
                size += CodedOutputByteBufferNano
                    .computeFixed32Size(6, this.quic);
            }
            // quicV6 is field 7, compared by content like ipV6.
            if (!Arrays.equals(this.quicV6, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.quicV6);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, AccessPoint.class, "1")) {
                return;
            }
            // Emits fields 1 to 7 in order with the same default tests as sizing.
            if (this.addressType != AddressType.kIPV4) {
                output.writeInt32(1, this.addressType);
            }
            if (this.port != 0) {
                // writeUInt32 pairs with readUInt32 under tag 16.
                output.writeUInt32(2, this.port);
            }
            // writeFixed32 pairs with tag 29 in mergeFrom.
            if (this.ipV4 != 0) {
                output.writeFixed32(3, this.ipV4);
            }
            if (!Arrays.equals(this.ipV6, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.ipV6);
            }
            if (!this.domain.equals("")) {
                output.writeString(5, this.domain);
            }
            if (this.quic != 0) {
                output.writeFixed32(6, this.quic);
            }
            if (!Arrays.equals(this.quicV6, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.quicV6);
            }
            super.writeTo(output);
        }

        public static AccessPoint parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object patchResult = PatchProxy.applyOneRefs(input, null, AccessPoint.class, "5");
            if (patchResult != PatchProxyResult.class) {
                return (AccessPoint) patchResult;
            }
            return new AccessPoint().mergeFrom(input);
        }

        @Override
        public AccessPoint mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object patchResult = PatchProxy.applyOneRefs(input, this, AccessPoint.class, "3");
            if (patchResult != PatchProxyResult.class) {
                return (AccessPoint) patchResult;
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
                    // Keeps the value only if it is one of the five AddressType constants, 0 to 4;
                    // any other value leaves addressType unchanged.
                    case 8: {
                        int value = input.readInt32();
                        switch (value) {
                            case AddressType.kIPV4:
                            case AddressType.kIPV6:
                            case AddressType.kDomain:
                            case AddressType.kQuic:
                            case AddressType.kQuicV6:
                                this.addressType = value;
                                break;
                        }
                        break;
                    }
                    // Tag 16 is field 2, port, as a varint.
                    case 16: {
                        this.port = input.readUInt32();
                        break;
                    }
                    // Tag 29 is field 3 with wire type 5, a fixed 32-bit value.
                    case 29: {
                        this.ipV4 = input.readFixed32();
                        break;
                    }
                    case 34: {
                        this.ipV6 = input.readBytes();
                        break;
                    }
                    case 42: {
                        this.domain = input.readString();
                        break;
                    }
                    // Tag 53 is field 6, again wire type 5.
                    case 53: {
                        this.quic = input.readFixed32();
                        break;
                    }
                    // Tag 58 is field 7, the quicV6 bytes.
                    case 58: {
                        this.quicV6 = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Five constants, 0 to 4, the set accepted by mergeFrom; kIPV4 doubles as the default and
         * is never written.
         */
        public interface AddressType {

            // IP V4 网络
            int kIPV4 = 0;

            // IP V6 网络
            int kIPV6 = 1;

            // 域名
            int kDomain = 2;

            int kQuic = 3;

            // quic IP V6
            int kQuicV6 = 4;

        }

    }

    /**
     * Five AccessPointsConfig sets as fields 1 to 5, then regionTicket (6) and regionCheckTimeMs
     * (7). Its methods copy each field into a local before testing it, which gives the same result
     * as testing the field directly.
     */
    final class ForceReconnect extends MessageNano {
        public static volatile ForceReconnect[] _emptyArray;
        public AccessPointsConfig accessPointsConfig;
        public AccessPointsConfig accessPointsConfigIpv6;
        public AccessPointsConfig accessPointsConfigQuic;
        public AccessPointsConfig accessPointsConfigQuicIpv6;
        public AccessPointsConfig accessPointsConfigWs;
        public long regionCheckTimeMs;
        public String regionTicket;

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
         * Nulls the five configs, empties regionTicket, zeroes regionCheckTimeMs, and drops the
         * cached size.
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
         * Writes fields 1 to 7 in order; null configs, an empty ticket and a zero time are left
         * out.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, ForceReconnect.class, "1")) {
                return;
            }
            AccessPointsConfig accessPointsConfig = this.accessPointsConfig;
            if (accessPointsConfig != null) {
                // writeMessage writes the config's cached length and then its contents, so this
                // message must have been sized first.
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
            if (!this.regionTicket.equals("")) {
                output.writeString(6, this.regionTicket);
            }
            long regionCheckTimeMs = this.regionCheckTimeMs;
            // Field 7 is written only when nonzero, as a varint int64.
            if (regionCheckTimeMs != 0) {
                output.writeInt64(7, regionCheckTimeMs);
            }
            super.writeTo(output);
        }

        /**
         * Sizes the same seven fields as writeTo, in the same order.
         */
        public int computeSerializedSize() {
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
            // The last field is folded into the return: field 7 is added only when
            // regionCheckTimeMs is nonzero, and 1000 ms would add 1 tag byte plus 2 varint bytes.
            return regionCheckTimeMs != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(7, regionCheckTimeMs) : computeSerializedSize;
        }

        public ForceReconnect mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object applyOneRefs = PatchProxy.applyOneRefs(input, this, ForceReconnect.class, "3");
            if (applyOneRefs != PatchProxyResult.class) {
                return (ForceReconnect) applyOneRefs;
            }
            // An if-else chain over the tag takes the place of a switch: tags 10 to 42 in steps of
            // 8 are the five configs, 50 is the ticket, and 56 is the time.
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 10) {
                    // A config is created on its first record. Later records merge into it, so a
                    // second record appends its access-point lists to those of the first.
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
                    // Tag 56 is field 7 as a varint.
                    this.regionCheckTimeMs = input.readInt64();
                } else if (!WireFormatNano.parseUnknownField(input, readTag)) {
                    // Reached only when parseUnknownField returns false, on an end-group tag.
                    return this;
                }
            }
        }

        /**
         * Parses a complete byte array into a new ForceReconnect.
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
     * Reply to a keep-alive: five AccessPointsConfig sets, two float sample rates, region data, a
     * global hash and serverMsec. It uses field numbers 1, 2, 3 and 6 to 13, so tags for fields 4
     * and 5 go to parseUnknownField.
     */
    final class KeepAliveResponse extends MessageNano {
        public static volatile KeepAliveResponse[] _emptyArray;
        public AccessPointsConfig accessPointsConfig;
        public AccessPointsConfig accessPointsConfigIpv6;
        public AccessPointsConfig accessPointsConfigQuic;
        public AccessPointsConfig accessPointsConfigQuicIpv6;
        public AccessPointsConfig accessPointsConfigWs;
        /**
         * Float fields are compared by bit pattern, so only +0.0f counts as the default.
         */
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

        /**
         * Resets the fields in field-number order, not in declaration order.
         */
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

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, KeepAliveResponse.class, "1")) {
                return;
            }
            AccessPointsConfig accessPointsConfig = this.accessPointsConfig;
            if (accessPointsConfig != null) {
                output.writeMessage(1, accessPointsConfig);
            }
            // Field 2, an int64 written as a varint.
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
            // floatToIntBits treats -0.0f as different from 0.0f, so negative zero and NaN are
            // both written. Each written float costs 1 tag byte plus 4.
            if (Float.floatToIntBits(this.flowCostSampleRate) != Float.floatToIntBits(0.0f)) {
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
         * Sums the same eleven fields that writeTo emits, in the same order.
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
            // globalHash, field 13, is folded into the return; a negative hash costs 1 tag byte
            // plus 10.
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
                // Scalars overwrite, nested configs merge, and unknown tags are skipped.
                switch (readTag) {
                    case 10:
                        if (this.accessPointsConfig == null) {
                            this.accessPointsConfig = new AccessPointsConfig();
                        }
                        input.readMessage(this.accessPointsConfig);
                        break;
                    // Tag 16 is serverMsec.
                    case 16:
                        this.serverMsec = input.readInt64();
                        break;
                    case 26:
                        if (this.accessPointsConfigIpv6 == null) {
                            this.accessPointsConfigIpv6 = new AccessPointsConfig();
                        }
                        input.readMessage(this.accessPointsConfigIpv6);
                        break;
                    // Tag 50 is field 6; field numbers 4 and 5 have no case here.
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
                    // Tag 69 is field 8 with wire type 5, four bytes read as a float; tag 77 below
                    // is field 9.
                    case 69:
                        this.flowCostSampleRate = input.readFloat();
                        break;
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
                    // Tag 104 is field 13, globalHash.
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

        /**
         * Parses a complete byte array into a new KeepAliveResponse.
         */
        public static KeepAliveResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object applyOneRefs = PatchProxy.applyOneRefs(data, null, KeepAliveResponse.class, "4");
            if (applyOneRefs != PatchProxyResult.class) {
                return (KeepAliveResponse) applyOneRefs;
            }
            return MessageNano.mergeFrom(new KeepAliveResponse(), data);
        }

        public static KeepAliveResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object applyOneRefs = PatchProxy.applyOneRefs(input, null, KeepAliveResponse.class, "5");
            if (applyOneRefs != PatchProxyResult.class) {
                return (KeepAliveResponse) applyOneRefs;
            }
            return new KeepAliveResponse().mergeFrom(input);
        }
    }


    /**
     * Keep-alive request with eight fields numbered 1 to 8. On parse, presenceStatus and
     * appActiveStatus are checked against the same sets RegisterRequest uses.
     */
    final class KeepAliveRequest extends
            com.google.protobuf.nano.MessageNano {

        public static volatile KeepAliveRequest[] _emptyArray;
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

        /**
         * The constructor runs clear(), which in this class goes through PatchProxy first.
         */
        public KeepAliveRequest() {
            clear();
        }

        public KeepAliveRequest clear() {
            // Unlike most clear() methods in this file, this one consults PatchProxy; a
            // replacement result is returned and no field is reset.
            Object result = PatchProxy.apply(null, this, KeepAliveRequest.class, "1");
            if (result != PatchProxyResult.class) {
                return (KeepAliveRequest) result;
            }
            presenceStatus = 0;
            appActiveStatus = 0;
            pushServiceToken = null;
            // Starts as the shared PushServiceToken.emptyArray(), so the list is never null after
            // clear().
            pushServiceTokenList = PushServiceToken.emptyArray();
            keepaliveIntervalSec = 0;
            ipv6Available = false;
            regionTicket = "";
            regionCheckTimeMs = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // True from PatchProxy means the write is already done.
            if (PatchProxy.applyVoidOneRefs(output, this, KeepAliveRequest.class, "2")) {
                return;
            }
            if (presenceStatus != 0) {
                output.writeInt32(1, presenceStatus);
            }
            if (appActiveStatus != 0) {
                output.writeInt32(2, appActiveStatus);
            }
            if (pushServiceToken != null) {
                output.writeMessage(3, pushServiceToken);
            }
            // Each non-null token is written as its own field-4 message. Null slots are skipped,
            // so they disappear on a round trip and the list comes back shorter.
            if (pushServiceTokenList != null && pushServiceTokenList.length > 0) {
                for (int i = 0; i < pushServiceTokenList.length; i++) {
                    PushServiceToken element = pushServiceTokenList[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (keepaliveIntervalSec != 0) {
                output.writeInt32(5, keepaliveIntervalSec);
            }
            // A bool is written only when true.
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
            // Replacement size from PatchProxy, if any.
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
            // Every token is sized separately with its own tag and length prefix, because message
            // fields are never packed.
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
            // Replacement parse result from PatchProxy, if any.
            Object result = PatchProxy.applyOneRefs(input, this, KeepAliveRequest.class, "4");
            if (result != PatchProxyResult.class) {
                return (KeepAliveRequest) result;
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
                    // Tag 8 is field 1.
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
                    // Tag 16 is field 2.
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
                    // Tag 26 is field 3; it is created on first sight and merged into afterwards.
                    case 26: {
                        if (pushServiceToken == null) {
                            pushServiceToken = new PushServiceToken();
                        }
                        input.readMessage(pushServiceToken);
                        break;
                    }
                    // Tag 34 starts a run of field-4 tokens, counted ahead and appended after any
                    // tokens already held.
                    case 34: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 34);
                        int i = pushServiceTokenList == null ? 0 : pushServiceTokenList.length;
                        PushServiceToken[] newArray = new PushServiceToken[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(pushServiceTokenList, 0, newArray, 0, i);
                        }
                        // Each slot gets a fresh PushServiceToken before readMessage fills it, and
                        // the tag after every element but the last is consumed here.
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
                    // Tag 40 is field 5.
                    case 40: {
                        keepaliveIntervalSec = input.readInt32();
                        break;
                    }
                    // Tag 48 is field 6, read as a boolean.
                    case 48: {
                        ipv6Available = input.readBool();
                        break;
                    }
                    // Tag 58 is field 7.
                    case 58: {
                        regionTicket = input.readString();
                        break;
                    }
                    // Tag 64 is field 8.
                    case 64: {
                        regionCheckTimeMs = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new KeepAliveRequest.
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
     * Fieldless message. It overrides neither computeSerializedSize nor writeTo, so sizing and
     * writing fall to MessageNano, and mergeFrom skips every tag it sees.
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

        /**
         * With no fields to reset, only the cached size is dropped.
         */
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
            // Every nonzero tag is passed to parseUnknownField and discarded, so input from a
            // sender that does include fields still parses.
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

        /**
         * Parses a complete byte array into a new UnregisterRequest.
         */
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
     * Same shape as UnregisterRequest: no fields, base-class sizing and writing, and a mergeFrom
     * that skips all tags.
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

        /**
         * Only the cached size is reset.
         */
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
            // Skips every tag until readTag() returns 0 or an end-group tag is found.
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

        /**
         * Parses a complete byte array into a new UnregisterResponse.
         */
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


    /**
     * Holds two ordered AccessPoint lists, optimalAps (field 1) and backupAps (2), a repeated
     * uint32 availablePorts (3), and a single forceLastConnectedAp (4). Register, keep-alive and
     * force-reconnect messages each nest up to five of these. Ports are written unpacked but are
     * accepted packed as well.
     */
    public static final class AccessPointsConfig extends MessageNano {
        public static volatile AccessPointsConfig[] _emptyArray;
        /**
         * Never null after clear(); starts as WireFormatNano.EMPTY_INT_ARRAY.
         */
        public int[] availablePorts;
        public AccessPoint[] backupAps;
        /**
         * A single point, null when absent; repeated field-4 records merge into one instance.
         */
        public AccessPoint forceLastConnectedAp;
        public AccessPoint[] optimalAps;

        public AccessPointsConfig() {
            clear();
        }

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

        /**
         * Parses a full byte array; malformed input raises InvalidProtocolBufferNanoException.
         */
        public static AccessPointsConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object applyOneRefs = PatchProxy.applyOneRefs(data, null, AccessPointsConfig.class, "5");
            if (applyOneRefs != PatchProxyResult.class) {
                return (AccessPointsConfig) applyOneRefs;
            }
            return MessageNano.mergeFrom(new AccessPointsConfig(), data);
        }

        public AccessPointsConfig clear() {
            // Consults PatchProxy before resetting; a replacement result skips the reset.
            Object apply = PatchProxy.apply(null, this, AccessPointsConfig.class, "1");
            if (apply != PatchProxyResult.class) {
                return (AccessPointsConfig) apply;
            }
            // The lists start as shared empty arrays, the ports as the shared empty int array, and
            // the forced point as null.
            this.optimalAps = AccessPoint.emptyArray();
            this.backupAps = AccessPoint.emptyArray();
            this.availablePorts = WireFormatNano.EMPTY_INT_ARRAY;
            this.forceLastConnectedAp = null;
            this.cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            Object apply = PatchProxy.apply(null, this, AccessPointsConfig.class, "3");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            // Sums the four fields in field-number order, the order writeTo uses.
            int computeSerializedSize = super.computeSerializedSize();
            AccessPoint[] optimal = this.optimalAps;
            // Declared here but used only as the index of the availablePorts loop below.
            int i = 0;
            // The local array serves only for the empty test; the loop re-reads this.optimalAps on
            // each pass.
            if (optimal != null && optimal.length > 0) {
                int optimalIndex = 0;
                while (true) {
                    AccessPoint[] currentOptimal = this.optimalAps;
                    if (optimalIndex >= currentOptimal.length) {
                        break;
                    }
                    AccessPoint point = currentOptimal[optimalIndex];
                    if (point != null) {
                        // Each point costs its tag, a length prefix and its own size. A point
                        // holding only port 443 measures 3 bytes inside, so it costs 5 here.
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, point);
                    }
                    optimalIndex++;
                }
            }
            AccessPoint[] backup = this.backupAps;
            // backupAps is summed the same way under field 2.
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
            int[] ports = this.availablePorts;
            if (ports != null && ports.length > 0) {
                int dataSize = 0;
                int[] currentPorts;
                while (true) {
                    currentPorts = this.availablePorts;
                    if (i >= currentPorts.length) {
                        break;
                    }
                    dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(currentPorts[i]);
                    i++;
                }
                // Ports are written unpacked, with one tag-24 byte before each value. Ports 80 and
                // 8080 give 1 + 2 data bytes and 2 tag bytes, 5 in all.
                computeSerializedSize = computeSerializedSize + dataSize + (currentPorts.length * 1);
            }
            AccessPoint lastConnected = this.forceLastConnectedAp;
            // forceLastConnectedAp, field 4, is added only when non-null.
            return lastConnected != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(4, lastConnected) : computeSerializedSize;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The body runs only when PatchProxy returns false; a true result means the write was
            // handled and nothing is emitted.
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
                            // Points are written in array order, which is the order mergeFrom
                            // rebuilds.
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
                        // writeUInt32 emits tag 24 before every value, the unpacked form, which
                        // matches the one-byte-per-value tag count in computeSerializedSize.
                        output.writeUInt32(3, currentPorts[portIndex]);
                        portIndex++;
                    }
                }
                AccessPoint lastConnected = this.forceLastConnectedAp;
                if (lastConnected != null) {
                    // Field 4 is written last, after the repeated fields.
                    output.writeMessage(4, lastConnected);
                }
                super.writeTo(output);
            }
        }

        public static AccessPointsConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object applyOneRefs = PatchProxy.applyOneRefs(input, null, AccessPointsConfig.class, "6");
            // Returns the PatchProxy result if there is one, otherwise a new config parsed from
            // input.
            return applyOneRefs != PatchProxyResult.class ? (AccessPointsConfig) applyOneRefs : new AccessPointsConfig().mergeFrom(input);
        }

        public AccessPointsConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object applyOneRefs = PatchProxy.applyOneRefs(input, this, AccessPointsConfig.class, "4");
            if (applyOneRefs != PatchProxyResult.class) {
                return (AccessPointsConfig) applyOneRefs;
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // The nested tests dispatch on the tag: 10 is optimalAps, 18 backupAps, 24 one
                // unpacked port, 26 a packed port block, 34 forceLastConnectedAp, and anything
                // else goes to parseUnknownField.
                if (tag != 10) {
                    if (tag != 18) {
                        if (tag != 24) {
                            if (tag != 26) {
                                if (tag != 34) {
                                    // Skips an unknown field; it returns false only for an
                                    // end-group tag, which ends the parse.
                                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                                        return this;
                                    }
                                } else if (this.forceLastConnectedAp == null) {
                                    // The first tag-34 record creates the point; later ones take
                                    // the else branch and merge into it.
                                    this.forceLastConnectedAp = new AccessPoint();
                                    input.readMessage(this.forceLastConnectedAp);
                                } else {
                                    input.readMessage(this.forceLastConnectedAp);
                                }
                            } else {
                                // Packed ports: count the values first, then read them into the grown array
                                int limit = input.pushLimit(input.readRawVarint32());
                                // pushLimit bounds reads to the block's byte length, so
                                // getBytesUntilLimit() reaching 0 marks the block's end. The
                                // position just after the length is saved for the rewind.
                                int pos = input.getPosition();
                                int count = 0;
                                while (input.getBytesUntilLimit() > 0) {
                                    input.readUInt32();
                                    count++;
                                }
                                // Rewinding lets a second pass read the same varints into an array
                                // sized exactly: 2 old ports plus a block of 3 values gives 5
                                // slots.
                                input.rewindToPosition(pos);
                                int[] oldPorts = this.availablePorts;
                                int index = oldPorts == null ? 0 : oldPorts.length;
                                int[] newPorts = new int[(count + index)];
                                if (index != 0) {
                                    System.arraycopy(oldPorts, 0, newPorts, 0, index);
                                }
                                // Fills from the old length to the end, which appends the block
                                // after the existing ports.
                                while (index < newPorts.length) {
                                    newPorts[index] = input.readUInt32();
                                    index++;
                                }
                                this.availablePorts = newPorts;
                                // Restores the outer limit so the next readTag sees the rest of
                                // the message.
                                input.popLimit(limit);
                            }
                        } else {
                            // Tag 24 starts a run of unpacked ports, counted ahead; the run is
                            // appended after any existing ports.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                            int[] oldPorts = this.availablePorts;
                            int index = oldPorts == null ? 0 : oldPorts.length;
                            int[] newPorts = new int[(arrayLength + index)];
                            if (index != 0) {
                                System.arraycopy(oldPorts, 0, newPorts, 0, index);
                            }
                            // For each port but the last, reads the value and then the next tag;
                            // the tag after the last port is left for the outer loop.
                            while (index < newPorts.length - 1) {
                                newPorts[index] = input.readUInt32();
                                input.readTag();
                                index++;
                            }
                            newPorts[index] = input.readUInt32();
                            this.availablePorts = newPorts;
                        }
                    } else {
                        // Tag 18 starts a run of backupAps; each is read into a fresh AccessPoint
                        // and appended.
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
                    // Tag 10 starts a run of optimalAps, handled the same way as the backup run.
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
     * Reply to a register request, with sixteen fields: five AccessPointsConfig sets, the session
     * key bytes, instanceId, an SdkOption, two ping thresholds, two float sample rates, region
     * data and a global hash. Field 16 needs a two-byte tag.
     */
    public static final class RegisterResponse extends MessageNano {
        public static volatile RegisterResponse[] _emptyArray;
        public AccessPointsConfig accessPointsConfig;
        public AccessPointsConfig accessPointsConfigIpv6;
        public AccessPointsConfig accessPointsConfigQuic;
        public AccessPointsConfig accessPointsConfigQuicIpv6;
        public AccessPointsConfig accessPointsConfigWs;
        /**
         * Bool field 8, written only when true.
         */
        public boolean cleanAccessPoint;
        public float commandSampleRate;
        public float flowCostSampleRate;
        public long globalHash;
        public long instanceId;
        public int quicPingThresholdSec;
        public long regionCheckTimeMs;
        public String regionTicket;
        public SdkOption sdkOption;
        /**
         * Raw bytes field 2, omitted when its content is empty.
         */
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

        /**
         * Parses a complete byte array into a new RegisterResponse.
         */
        public static RegisterResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object applyOneRefs = PatchProxy.applyOneRefs(data, null, RegisterResponse.class, "4");
            if (applyOneRefs != PatchProxyResult.class) {
                return (RegisterResponse) applyOneRefs;
            }
            return MessageNano.mergeFrom(new RegisterResponse(), data);
        }

        /**
         * Resets in field-number order; the configs and sdkOption become null and sessKey the
         * shared empty bytes.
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
            // Sums the sixteen fields in the order writeTo emits them.
            int computeSerializedSize = super.computeSerializedSize();
            AccessPointsConfig config = this.accessPointsConfig;
            if (config != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, config);
            }
            // A 16-byte sessKey costs 1 tag + 1 length + 16 = 18 bytes.
            if (!Arrays.equals(this.sessKey, WireFormatNano.EMPTY_BYTES)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(2, this.sessKey);
            }
            long instance = this.instanceId;
            if (instance != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(3, instance);
            }
            // SdkOption is sized as a nested message under field 4.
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
            // The float fields use bit-pattern tests, so -0.0f is written while +0.0f is not; each
            // written float costs 5 bytes.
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
            // globalHash is field 16, whose tag 128 takes two varint bytes, so a hash of 1 costs 3
            // bytes.
            return hash != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(16, hash) : computeSerializedSize;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The whole body runs only when PatchProxy returns false.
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
                // Base-class output follows field 16.
                super.writeTo(output);
            }
        }

        /**
         * Returns the PatchProxy result if present, otherwise a newly parsed response.
         */
        public static RegisterResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object applyOneRefs = PatchProxy.applyOneRefs(input, null, RegisterResponse.class, "5");
            return applyOneRefs != PatchProxyResult.class ? (RegisterResponse) applyOneRefs : new RegisterResponse().mergeFrom(input);
        }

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
                    // Tag 18 is field 2, the session key bytes.
                    case 18:
                        this.sessKey = input.readBytes();
                        break;
                    // Tag 24 is field 3, instanceId.
                    case 24:
                        this.instanceId = input.readInt64();
                        break;
                    // Tag 34 is field 4; the SdkOption is created on first sight and merged
                    // afterwards.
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
                    // Tag 64 is field 8, read as a boolean.
                    case 64:
                        this.cleanAccessPoint = input.readBool();
                        break;
                    // Tag 77 is field 9, a four-byte float, which here holds flowCostSampleRate.
                    // In KeepAliveResponse the same tag carries commandSampleRate, because the two
                    // messages number their fields differently.
                    case 77:
                        this.flowCostSampleRate = input.readFloat();
                        break;
                    // Tag 85 is field 10, commandSampleRate.
                    case 85:
                        this.commandSampleRate = input.readFloat();
                        break;
                    case 90:
                        if (this.accessPointsConfigWs == null) {
                            this.accessPointsConfigWs = new AccessPointsConfig();
                        }
                        input.readMessage(this.accessPointsConfigWs);
                        break;
                    // Tags 96 and 104 are fields 12 and 13, the two ping thresholds.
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
                    // Tag 128 is field 16 as a varint; readTag decodes both tag bytes into this
                    // single value.
                    case 128:
                        this.globalHash = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }


  /**
   * Register request with fourteen fields: the AppInfo, DeviceInfo, EnvInfo and ZtCommonInfo
   * records, presence and activity status, custom status bytes, one push token plus a repeated
   * token list, instanceId, keep-alive interval, an IPv6 flag and region data.
   */
  public static final class RegisterRequest extends MessageNano {

    public static volatile RegisterRequest[] _emptyArray;
    public static RegisterRequest[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RegisterRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Field 1; null until set or parsed.
     */
    public AppInfo appInfo;

    public DeviceInfo deviceInfo;

    public EnvInfo envInfo;

    public int presenceStatus;

    /**
     * Field 5; mergeFrom keeps only the ActiveStatus values 0 to 3.
     */
    public int appActiveStatus;

    /**
     * Field 6, raw bytes; the default is the shared empty array.
     */
    public byte[] appCustomStatus;

    public PushServiceToken pushServiceToken;

    /**
     * Field 8, an int64.
     */
    public long instanceId;

    /**
     * Field 9, repeated; it starts as the shared empty PushServiceToken array.
     */
    public PushServiceToken[] pushServiceTokenList;

    // int32 keepalive_interval_sec = 10;
    public int keepaliveIntervalSec;

    public ZtCommonInfo ztCommonInfo;

    // bool ipv6_available = 12;
    public boolean ipv6Available;

    public String regionTicket;

    public long regionCheckTimeMs;

    /**
     * Values 0 and 1, the set mergeFrom accepts for presenceStatus; KeepAliveRequest accepts the
     * same set.
     */
    public interface PresenceStatus {
      // 下线
      public static final int kPresenceOffline = 0;
      // 上线
      public static final int kPresenceOnline = 1;
    }
    /**
     * Values 0 to 3, the set mergeFrom accepts for appActiveStatus, which KeepAliveRequest shares.
     */
    public interface ActiveStatus {
      // 未定义
      public static final int kInvalid = 0;
      // App在前台
      public static final int kAppInForeground = 1;
      // App在后台
      public static final int kAppInBackground = 2;
      // 主页不存在
      public static final int kMainNotExist = 3;
    }

    public RegisterRequest() {
      clear();
    }

    public RegisterRequest clear() {
      // clear() here goes through PatchProxy, so a replacement result skips the reset.
      Object proxyResult = PatchProxy.apply(null, this, RegisterRequest.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (RegisterRequest) proxyResult;
      }
      appInfo = null;
      deviceInfo = null;
      envInfo = null;
      presenceStatus = 0;
      appActiveStatus = 0;
      appCustomStatus = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      pushServiceToken = null;
      instanceId = 0L;
      // The list starts as the shared empty array and is never null after clear().
      pushServiceTokenList = PushServiceToken.emptyArray();
      keepaliveIntervalSec = 0;
      ztCommonInfo = null;
      ipv6Available = false;
      regionTicket = "";
      regionCheckTimeMs = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object proxyResult = PatchProxy.apply(null, this, RegisterRequest.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      int size = super.computeSerializedSize();
      // Nested records are sized with computeMessageSize, which includes the tag and the length
      // prefix.
      if (appInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(1, appInfo);
      }
      if (deviceInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(2, deviceInfo);
      }
      if (envInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(3, envInfo);
      }
      if (presenceStatus != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(4, presenceStatus);
      }
      if (appActiveStatus != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(5, appActiveStatus);
      }
      // Content comparison, so any zero-length appCustomStatus is omitted.
      if (!java.util.Arrays.equals(appCustomStatus, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(6, appCustomStatus);
      }
      if (pushServiceToken != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(7, pushServiceToken);
      }
      if (instanceId != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(8, instanceId);
      }
      // Each non-null token adds its own field-9 tag, length and contents.
      if (pushServiceTokenList != null && pushServiceTokenList.length > 0) {
        for (int i = 0; i < pushServiceTokenList.length; i++) {
          PushServiceToken element = pushServiceTokenList[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(9, element);
          }
        }
      }
      if (keepaliveIntervalSec != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(10, keepaliveIntervalSec);
      }
      if (ztCommonInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(11, ztCommonInfo);
      }
      // The bool is counted only when true, at 2 bytes.
      if (ipv6Available != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(12, ipv6Available);
      }
      if (!regionTicket.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(13, regionTicket);
      }
      if (regionCheckTimeMs != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(14, regionCheckTimeMs);
      }
      return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // True from PatchProxy means the write is already done.
      if (PatchProxy.applyVoidOneRefs(output, this, RegisterRequest.class, "2")) {
        return;
      }
      // Writes fields 1 to 14 in order, matching computeSerializedSize.
      if (appInfo != null) {
        output.writeMessage(1, appInfo);
      }
      if (deviceInfo != null) {
        output.writeMessage(2, deviceInfo);
      }
      if (envInfo != null) {
        output.writeMessage(3, envInfo);
      }
      if (presenceStatus != 0) {
        output.writeInt32(4, presenceStatus);
      }
      if (appActiveStatus != 0) {
        output.writeInt32(5, appActiveStatus);
      }
      if (!java.util.Arrays.equals(appCustomStatus, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, appCustomStatus);
      }
      if (pushServiceToken != null) {
        output.writeMessage(7, pushServiceToken);
      }
      if (instanceId != 0L) {
        output.writeInt64(8, instanceId);
      }
      // Null tokens are skipped, exactly as in sizing.
      if (pushServiceTokenList != null && pushServiceTokenList.length > 0) {
        for (int i = 0; i < pushServiceTokenList.length; i++) {
          PushServiceToken element = pushServiceTokenList[i];
          if (element != null) {
            output.writeMessage(9, element);
          }
        }
      }
      if (keepaliveIntervalSec != 0) {
        output.writeInt32(10, keepaliveIntervalSec);
      }
      if (ztCommonInfo != null) {
        output.writeMessage(11, ztCommonInfo);
      }
      if (ipv6Available != false) {
        output.writeBool(12, ipv6Available);
      }
      if (!regionTicket.equals("")) {
        output.writeString(13, regionTicket);
      }
      if (regionCheckTimeMs != 0L) {
        output.writeInt64(14, regionCheckTimeMs);
      }
      super.writeTo(output);
    }

    @Override
    public RegisterRequest mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Replacement parse result from PatchProxy, if any.
      Object proxyResult = PatchProxy.applyOneRefs(input, this, RegisterRequest.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (RegisterRequest) proxyResult;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            if (appInfo == null) {
              appInfo = new AppInfo();
            }
            input.readMessage(appInfo);
            break;
          }
          case 18: {
            if (deviceInfo == null) {
              deviceInfo = new DeviceInfo();
            }
            input.readMessage(deviceInfo);
            break;
          }
          case 26: {
            if (envInfo == null) {
              envInfo = new EnvInfo();
            }
            input.readMessage(envInfo);
            break;
          }
          // Tag 32 is field 4. Only 0 and 1 are stored; any other value falls out of the switch
          // and leaves presenceStatus unchanged.
          case 32: {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1: {
                presenceStatus = value;
                break;
              }
            }
                    break;
          }
          // Tag 40 is field 5, stored only if it is 0 to 3.
          case 40: {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3: {
                appActiveStatus = value;
                break;
              }
            }
                    break;
          }
          // Tag 50 is field 6, the custom status bytes.
          case 50: {
            appCustomStatus = input.readBytes();
            break;
          }
          case 58: {
            if (pushServiceToken == null) {
              pushServiceToken = new PushServiceToken();
            }
            input.readMessage(pushServiceToken);
            break;
          }
          case 64: {
            instanceId = input.readInt64();
            break;
          }
          // Tag 74 starts a run of field-9 tokens, counted ahead and appended after the existing
          // entries; each slot gets a new PushServiceToken.
          case 74: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 74);
            int i = pushServiceTokenList == null ? 0 : pushServiceTokenList.length;
            PushServiceToken[] newArray =
                new PushServiceToken[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(pushServiceTokenList, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new PushServiceToken();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new PushServiceToken();
            input.readMessage(newArray[i]);
            pushServiceTokenList = newArray;
            break;
          }
          case 80: {
            keepaliveIntervalSec = input.readInt32();
            break;
          }
          // Tag 90 is field 11; it is created on first sight and merged afterwards.
          case 90: {
            if (ztCommonInfo == null) {
              ztCommonInfo = new ZtCommonInfo();
            }
            input.readMessage(ztCommonInfo);
            break;
          }
          // Tags 96, 106 and 112 are fields 12 to 14.
          case 96: {
            ipv6Available = input.readBool();
            break;
          }
          case 106: {
            regionTicket = input.readString();
            break;
          }
          case 112: {
            regionCheckTimeMs = input.readInt64();
            break;
          }
        }
      }
    }

    /**
     * Parses a complete byte array into a new RegisterRequest.
     */
    public static RegisterRequest parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      Object proxyResult = PatchProxy.applyOneRefs(data, null, RegisterRequest.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (RegisterRequest) proxyResult;
      }
      return com.google.protobuf.nano.MessageNano.mergeFrom(new RegisterRequest(), data);
    }

    public static RegisterRequest parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, null, RegisterRequest.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (RegisterRequest) proxyResult;
      }
      return new RegisterRequest().mergeFrom(input);
    }
  }


  /**
   * Ping reply with five fields: serverTimestamp as sfixed32 (field 1), clientIp and redirectIp as
   * fixed32 (2 and 3), redirectPort as uint32 (4) and clientIpV6 as bytes (5).
   */
  public static final class PingResponse extends MessageNano {

    public static volatile PingResponse[] _emptyArray;
    public static PingResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PingResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * sfixed32, which takes 4 bytes whatever the sign.
     */
    public int serverTimestamp;

    // fixed32 client_ip = 2; 客户端IP(IPv4)
    public int clientIp;

    /**
     * fixed32 field 3.
     */
    public int redirectIp;

    /**
     * uint32 field 4, encoded as a varint.
     */
    public int redirectPort;

    // bytes client_ip_v6 = 5;
    public byte[] clientIpV6;

    public PingResponse() {
      clear();
    }

    /**
     * Zeroes the four ints and points clientIpV6 at the shared empty bytes.
     */
    public PingResponse clear() {
      serverTimestamp = 0;
      clientIp = 0;
      redirectIp = 0;
      redirectPort = 0;
      clientIpV6 = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object proxyResult = PatchProxy.apply(null, this, PingResponse.class, "2");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      int size = super.computeSerializedSize();
      // sfixed32 costs 1 tag byte plus 4, 5 in all, even for negative values.
      if (serverTimestamp != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeSFixed32Size(1, serverTimestamp);
      }
      if (clientIp != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeFixed32Size(2, clientIp);
      }
      if (redirectIp != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeFixed32Size(3, redirectIp);
      }
      // A redirectPort of 8080 costs 1 + 2 = 3 bytes.
      if (redirectPort != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(4, redirectPort);
      }
      // Content comparison, so an empty clientIpV6 is omitted.
      if (!java.util.Arrays.equals(clientIpV6, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBytesSize(5, clientIpV6);
      }
      return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, PingResponse.class, "1")) {
        return;
      }
      // Emits fields 1 to 5 in order with the same tests as sizing.
      if (serverTimestamp != 0) {
        output.writeSFixed32(1, serverTimestamp);
      }
      if (clientIp != 0) {
        output.writeFixed32(2, clientIp);
      }
      if (redirectIp != 0) {
        output.writeFixed32(3, redirectIp);
      }
      if (redirectPort != 0) {
        output.writeUInt32(4, redirectPort);
      }
      if (!java.util.Arrays.equals(clientIpV6, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, clientIpV6);
      }
      super.writeTo(output);
    }

    @Override
    public PingResponse mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, this, PingResponse.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (PingResponse) proxyResult;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 13 is field 1 with wire type 5.
          case 13: {
            serverTimestamp = input.readSFixed32();
            break;
          }
          // Tag 21 is field 2 with wire type 5; tag 29 below is field 3.
          case 21: {
            clientIp = input.readFixed32();
            break;
          }
          case 29: {
            redirectIp = input.readFixed32();
            break;
          }
          // Tag 32 is field 4 as a varint.
          case 32: {
            redirectPort = input.readUInt32();
            break;
          }
          // Tag 42 is field 5, bytes.
          case 42: {
            clientIpV6 = input.readBytes();
            break;
          }
        }
      }
    }

    public static PingResponse parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      Object proxyResult = PatchProxy.applyOneRefs(data, null, PingResponse.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (PingResponse) proxyResult;
      }
      return com.google.protobuf.nano.MessageNano.mergeFrom(new PingResponse(), data);
    }

    public static PingResponse parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, null, PingResponse.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (PingResponse) proxyResult;
      }
      return new PingResponse().mergeFrom(input);
    }
  }


  /**
   * Ping request with pingType (field 1), which mergeFrom limits to the PingType constants, and
   * pingRound (field 2) as uint32.
   */
  public static final class PingRequest extends MessageNano {

    public static volatile PingRequest[] _emptyArray;
    public static PingRequest[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PingRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * int32 field 1; values other than 0 to 2 are dropped by mergeFrom.
     */
    public int pingType;

    // uint32 ping_round = 2;
    public int pingRound;

    /**
     * Values 0, 1 and 2, exactly the set mergeFrom accepts.
     */
    public interface PingType {
      // 未定义
      public static final int kInvalid = 0;
      // 注册之前
      public static final int kPriorRegister = 1;
      // 注册之后
      public static final int kPostRegister = 2;
    }

    public PingRequest() {
      clear();
    }

    /**
     * Zeroes both fields and the cached size.
     */
    public PingRequest clear() {
      pingType = 0;
      pingRound = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object proxyResult = PatchProxy.apply(null, this, PingRequest.class, "2");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      int size = super.computeSerializedSize();
      if (pingType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(1, pingType);
      }
      // As uint32, a pingRound of 3 costs 2 bytes with its tag.
      if (pingRound != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(2, pingRound);
      }
      return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, PingRequest.class, "1")) {
        return;
      }
      // Emits fields 1 and 2 in order.
      if (pingType != 0) {
        output.writeInt32(1, pingType);
      }
      if (pingRound != 0) {
        output.writeUInt32(2, pingRound);
      }
      super.writeTo(output);
    }

    @Override
    public PingRequest mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, this, PingRequest.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (PingRequest) proxyResult;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 keeps values 0 to 2 and drops any other.
          case 8: {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2: {
                pingType = value;
                break;
              }
            }
                    break;
          }
          // Tag 16 is field 2.
          case 16: {
            pingRound = input.readUInt32();
            break;
          }
        }
      }
    }

    public static PingRequest parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      Object proxyResult = PatchProxy.applyOneRefs(data, null, PingRequest.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (PingRequest) proxyResult;
      }
      return com.google.protobuf.nano.MessageNano.mergeFrom(new PingRequest(), data);
    }

    public static PingRequest parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, null, PingRequest.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (PingRequest) proxyResult;
      }
      return new PingRequest().mergeFrom(input);
    }
  }

  /**
   * Wrapper for an outgoing command, with fifteen fields numbered 1 to 15: the command string,
   * seqId, retryCount, payload bytes, the nested UserInstance, SettingInfo, RequsetBasicInfo and
   * FrontendInfo records, and further strings, a flag and bytes.
   */
  final class UpstreamPayload extends MessageNano {
    public static volatile UpstreamPayload[] _emptyArray;
    /**
     * Field 1, omitted when empty.
     */
    public String command;

    /**
     * Field 2, an int64.
     */
    public long seqId;

    /**
     * Field 3, a uint32.
     */
    public int retryCount;

    /**
     * Field 4, raw bytes compared by content.
     */
    public byte[] payloadData;

    public UserInstance userInstance;

    /**
     * Field 6, an int32.
     */
    public int errorCode;

    public SettingInfo settingInfo;

    /**
     * Field 8, whose type is RequsetBasicInfo as spelled.
     */
    public RequsetBasicInfo requestBasicInfo;

    public String subBiz;

    public FrontendInfo frontendInfo;

    public String kpn;

    /**
     * Field 12, a bool written only when true.
     */
    public boolean anonymouseUser;

    public String laneId;

    public byte[] bizPassMsg;

    /**
     * Field 15, an int64.
     */
    public long hashId;

    public static UpstreamPayload[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UpstreamPayload[0];
          }
        }
      }
      return _emptyArray;
    }

    public UpstreamPayload() {
      clear();
    }

    /**
     * Nested records reset to null, bytes to the shared empty array, strings to empty and numbers
     * to zero.
     */
    public UpstreamPayload clear() {
      command = "";
      seqId = 0L;
      retryCount = 0;
      payloadData = WireFormatNano.EMPTY_BYTES;
      userInstance = null;
      errorCode = 0;
      settingInfo = null;
      requestBasicInfo = null;
      subBiz = "";
      frontendInfo = null;
      kpn = "";
      anonymouseUser = false;
      laneId = "";
      bizPassMsg = WireFormatNano.EMPTY_BYTES;
      hashId = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, UpstreamPayload.class, "1")) {
        return;
      }
      // Writes fields 1 to 15 in order with the same default tests as computeSerializedSize.
      if (!this.command.equals("")) {
        output.writeString(1, this.command);
      }
      if (this.seqId != 0L) {
        output.writeInt64(2, this.seqId);
      }
      // A negative retryCount would be written in its unsigned 32-bit form, five varint bytes.
      if (this.retryCount != 0) {
        output.writeUInt32(3, this.retryCount);
      }
      if (!Arrays.equals(this.payloadData, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.payloadData);
      }
      if (this.userInstance != null) {
        output.writeMessage(5, this.userInstance);
      }
      // A negative errorCode is sign-extended, costing 10 varint bytes plus the tag.
      if (this.errorCode != 0) {
        output.writeInt32(6, this.errorCode);
      }
      if (this.settingInfo != null) {
        output.writeMessage(7, this.settingInfo);
      }
      if (this.requestBasicInfo != null) {
        output.writeMessage(8, this.requestBasicInfo);
      }
      if (!this.subBiz.equals("")) {
        output.writeString(9, this.subBiz);
      }
      if (this.frontendInfo != null) {
        output.writeMessage(10, this.frontendInfo);
      }
      if (!this.kpn.equals("")) {
        output.writeString(11, this.kpn);
      }
      if (this.anonymouseUser != false) {
        output.writeBool(12, this.anonymouseUser);
      }
      if (!this.laneId.equals("")) {
        output.writeString(13, this.laneId);
      }
      if (!Arrays.equals(this.bizPassMsg, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(14, this.bizPassMsg);
      }
      if (this.hashId != 0L) {
        output.writeInt64(15, this.hashId);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object proxyResult = PatchProxy.apply(null, this, UpstreamPayload.class, "2");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      // Sums the same fifteen fields as writeTo.
      int size = super.computeSerializedSize();
      if (!this.command.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.command);
      }
      // A seqId of 1 costs 2 bytes.
      if (this.seqId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.seqId);
      }
      if (this.retryCount != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.retryCount);
      }
      if (!Arrays.equals(this.payloadData, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.payloadData);
      }
      if (this.userInstance != null) {
        // A UserInstance holding only instanceId 1 measures 2 bytes, so here it costs 1 + 1 + 2 =
        // 4.
        size += CodedOutputByteBufferNano.computeMessageSize(5, this.userInstance);
      }
      if (this.errorCode != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.errorCode);
      }
      if (this.settingInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, this.settingInfo);
      }
      if (this.requestBasicInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, this.requestBasicInfo);
      }
      if (!this.subBiz.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(9, this.subBiz);
      }
      if (this.frontendInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, this.frontendInfo);
      }
      if (!this.kpn.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(11, this.kpn);
      }
      if (this.anonymouseUser != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(12, this.anonymouseUser);
      }
      if (!this.laneId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(13, this.laneId);
      }
      if (!Arrays.equals(this.bizPassMsg, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(14, this.bizPassMsg);
      }
      if (this.hashId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(15, this.hashId);
      }
      return size;
    }

    @Override
    public UpstreamPayload mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, this, UpstreamPayload.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (UpstreamPayload) proxyResult;
      }
      // Scalars overwrite, nested records merge, and unknown tags are skipped.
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
            this.command = input.readString();
            break;
          }
          case 16: {
            this.seqId = input.readInt64();
            break;
          }
          case 24: {
            this.retryCount = input.readUInt32();
            break;
          }
          case 34: {
            this.payloadData = input.readBytes();
            break;
          }
          // Tag 42 is field 5; it is created on first sight and merged afterwards.
          case 42: {
            if (this.userInstance == null) {
              this.userInstance = new UserInstance();
            }
            input.readMessage(this.userInstance);
            break;
          }
          case 48: {
            this.errorCode = input.readInt32();
            break;
          }
          case 58: {
            if (this.settingInfo == null) {
              this.settingInfo = new SettingInfo();
            }
            input.readMessage(this.settingInfo);
            break;
          }
          // Tag 66 is field 8, a RequsetBasicInfo.
          case 66: {
            if (this.requestBasicInfo == null) {
              this.requestBasicInfo = new RequsetBasicInfo();
            }
            input.readMessage(this.requestBasicInfo);
            break;
          }
          case 74: {
            this.subBiz = input.readString();
            break;
          }
          // Tag 82 is field 10, a FrontendInfo.
          case 82: {
            if (this.frontendInfo == null) {
              this.frontendInfo = new FrontendInfo();
            }
            input.readMessage(this.frontendInfo);
            break;
          }
          case 90: {
            this.kpn = input.readString();
            break;
          }
          // Tag 96 is field 12, read as a boolean.
          case 96: {
            this.anonymouseUser = input.readBool();
            break;
          }
          case 106: {
            this.laneId = input.readString();
            break;
          }
          case 114: {
            this.bizPassMsg = input.readBytes();
            break;
          }
          // Tag 120 is field 15.
          case 120: {
            this.hashId = input.readInt64();
            break;
          }
        }
      }
    }

    /**
     * Parses a complete byte array into a new UpstreamPayload.
     */
    public static UpstreamPayload parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object proxyResult = PatchProxy.applyOneRefs(data, null, UpstreamPayload.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (UpstreamPayload) proxyResult;
      }
      return MessageNano.mergeFrom(new UpstreamPayload(), data);
    }

    public static UpstreamPayload parseFrom(
            CodedInputByteBufferNano input) throws IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, null, UpstreamPayload.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (UpstreamPayload) proxyResult;
      }
      return new UpstreamPayload().mergeFrom(input);
    }
  }


  /**
   * Wrapper for an incoming command result: command (field 1), seqId (2), errorCode (3), payload
   * bytes (4), errorMsg (5), errorData bytes (6), subBiz (7) and klinkPushId (8).
   */
  final class DownstreamPayload extends MessageNano {
    public static volatile DownstreamPayload[] _emptyArray;
    public String command;

    public long seqId;

    /**
     * int32 field 3; negative values take 10 varint bytes.
     */
    public int errorCode;

    public byte[] payloadData;

    public String errorMsg;

    public byte[] errorData;

    public String subBiz;

    /**
     * Field 8, an int64.
     */
    public long klinkPushId;

    public static DownstreamPayload[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DownstreamPayload[0];
          }
        }
      }
      return _emptyArray;
    }

    public DownstreamPayload() {
      clear();
    }

    /**
     * Strings reset to empty, bytes to the shared empty array, numbers to zero.
     */
    public DownstreamPayload clear() {
      command = "";
      seqId = 0L;
      errorCode = 0;
      payloadData = WireFormatNano.EMPTY_BYTES;
      errorMsg = "";
      errorData = WireFormatNano.EMPTY_BYTES;
      subBiz = "";
      klinkPushId = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, DownstreamPayload.class, "1")) {
        return;
      }
      // Writes fields 1 to 8 in order with the same tests as sizing.
      if (!this.command.equals("")) {
        output.writeString(1, this.command);
      }
      if (this.seqId != 0L) {
        output.writeInt64(2, this.seqId);
      }
      if (this.errorCode != 0) {
        output.writeInt32(3, this.errorCode);
      }
      // The payload bytes are compared by content; a 100-byte payload costs 1 + 1 + 100 = 102.
      if (!Arrays.equals(this.payloadData, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(4, this.payloadData);
      }
      if (!this.errorMsg.equals("")) {
        output.writeString(5, this.errorMsg);
      }
      if (!Arrays.equals(this.errorData, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.errorData);
      }
      if (!this.subBiz.equals("")) {
        output.writeString(7, this.subBiz);
      }
      if (this.klinkPushId != 0L) {
        output.writeInt64(8, this.klinkPushId);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object proxyResult = PatchProxy.apply(null, this, DownstreamPayload.class, "2");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      int size = super.computeSerializedSize();
      if (!this.command.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.command);
      }
      if (this.seqId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.seqId);
      }
      if (this.errorCode != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.errorCode);
      }
      if (!Arrays.equals(this.payloadData, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.payloadData);
      }
      if (!this.errorMsg.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.errorMsg);
      }
      if (!Arrays.equals(this.errorData, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.errorData);
      }
      if (!this.subBiz.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.subBiz);
      }
      if (this.klinkPushId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(8, this.klinkPushId);
      }
      return size;
    }

    @Override
    public DownstreamPayload mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, this, DownstreamPayload.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (DownstreamPayload) proxyResult;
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
            this.command = input.readString();
            break;
          }
          case 16: {
            this.seqId = input.readInt64();
            break;
          }
          // Tag 24 is field 3.
          case 24: {
            this.errorCode = input.readInt32();
            break;
          }
          case 34: {
            this.payloadData = input.readBytes();
            break;
          }
          case 42: {
            this.errorMsg = input.readString();
            break;
          }
          // Tag 50 is field 6, bytes.
          case 50: {
            this.errorData = input.readBytes();
            break;
          }
          case 58: {
            this.subBiz = input.readString();
            break;
          }
          // Tag 64 is field 8.
          case 64: {
            this.klinkPushId = input.readInt64();
            break;
          }
        }
      }
    }

    /**
     * Parses a complete byte array into a new DownstreamPayload.
     */
    public static DownstreamPayload parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object proxyResult = PatchProxy.applyOneRefs(data, null, DownstreamPayload.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (DownstreamPayload) proxyResult;
      }
      return MessageNano.mergeFrom(new DownstreamPayload(), data);
    }

    public static DownstreamPayload parseFrom(
            CodedInputByteBufferNano input) throws IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, null, DownstreamPayload.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (DownstreamPayload) proxyResult;
      }
      return new DownstreamPayload().mergeFrom(input);
    }
  }


  /**
   * Pairs a nested User (field 1) with an int64 instanceId (field 2); UpstreamPayload carries it
   * as field 5.
   */
  final class UserInstance extends MessageNano {
    public static volatile UserInstance[] _emptyArray;
    /**
     * Null when absent.
     */
    public User user;

    public long instanceId;

    public static UserInstance[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserInstance[0];
          }
        }
      }
      return _emptyArray;
    }

    public UserInstance() {
      clear();
    }

    /**
     * Nulls the user and zeroes instanceId.
     */
    public UserInstance clear() {
      user = null;
      instanceId = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, UserInstance.class, "1")) {
        return;
      }
      // The user is written as a nested message only when non-null.
      if (this.user != null) {
        output.writeMessage(1, this.user);
      }
      if (this.instanceId != 0L) {
        output.writeInt64(2, this.instanceId);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object proxyResult = PatchProxy.apply(null, this, UserInstance.class, "2");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      int size = super.computeSerializedSize();
      // A User holding only appId 1 measures 2 bytes, so it costs 4 here.
      if (this.user != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.user);
      }
      if (this.instanceId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.instanceId);
      }
      return size;
    }

    @Override
    public UserInstance mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, this, UserInstance.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (UserInstance) proxyResult;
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
          // Tag 10 is the User; it is created on first sight and merged afterwards.
          case 10: {
            if (this.user == null) {
              this.user = new User();
            }
            input.readMessage(this.user);
            break;
          }
          // Tag 16 is instanceId.
          case 16: {
            this.instanceId = input.readInt64();
            break;
          }
        }
      }
    }

    public static UserInstance parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object proxyResult = PatchProxy.applyOneRefs(data, null, UserInstance.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (UserInstance) proxyResult;
      }
      return MessageNano.mergeFrom(new UserInstance(), data);
    }

    public static UserInstance parseFrom(
            CodedInputByteBufferNano input) throws IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, null, UserInstance.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (UserInstance) proxyResult;
      }
      return new UserInstance().mergeFrom(input);
    }
  }


  /**
   * Two-field identity: an int32 appId (field 1) and an int64 uid (field 2).
   */
  final class User extends MessageNano {
    public static volatile User[] _emptyArray;
    /**
     * int32 varint, omitted when 0.
     */
    public int appId;

    /**
     * int64; a uid of 300 costs 3 bytes with its tag.
     */
    public long uid;

    public static User[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new User[0];
          }
        }
      }
      return _emptyArray;
    }

    public User() {
      clear();
    }

    /**
     * Zeroes both fields and the cached size.
     */
    public User clear() {
      appId = 0;
      uid = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, User.class, "1")) {
        return;
      }
      // Emits fields 1 and 2 in order.
      if (this.appId != 0) {
        output.writeInt32(1, this.appId);
      }
      if (this.uid != 0L) {
        output.writeInt64(2, this.uid);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object proxyResult = PatchProxy.apply(null, this, User.class, "2");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      int size = super.computeSerializedSize();
      if (this.appId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.appId);
      }
      if (this.uid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.uid);
      }
      return size;
    }

    @Override
    public User mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, this, User.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (User) proxyResult;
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
          // Tag 8 is appId.
          case 8: {
            this.appId = input.readInt32();
            break;
          }
          // Tag 16 is uid.
          case 16: {
            this.uid = input.readInt64();
            break;
          }
        }
      }
    }

    public static User parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object proxyResult = PatchProxy.applyOneRefs(data, null, User.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (User) proxyResult;
      }
      return MessageNano.mergeFrom(new User(), data);
    }

    public static User parseFrom(
            CodedInputByteBufferNano input) throws IOException {
      Object proxyResult = PatchProxy.applyOneRefs(input, null, User.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (User) proxyResult;
      }
      return new User().mergeFrom(input);
    }
  }


    // SharePlatform.
    interface SharePlatform {
        /**
         * Twelve consecutive constants, 0 to 11, with 0 as the invalid entry.
         */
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
             * kDirMask selects bit 0 of flags; the masked value is either kDirUpstream (0) or
             * kDirDownstream (1).
             */
            int kDirMask = 0x1;
            int kDirUpstream = 0x0;
            int kDirDownstream = 0x1;
        }

        // Encoding type.
        public interface EncodingType {
            /**
             * Values 0 and 1, the only encodingType values mergeFrom keeps.
             */
            int kEncodingNone = 0;
            int kEncodingLz4 = 1;
        }

        // Encryption mode.
        public interface EncryptionMode {
            /**
             * Values 0 to 2, the set mergeFrom keeps for encryptionMode.
             */
            int kEncryptionNone = 0;
            int kEncryptionServiceToken = 1;
            int kEncryptionSessionKey = 2;
        }

        // Features.
        public interface Feature {
            /**
             * Values 0 and 1, the only feature values mergeFrom keeps.
             */
            int kReserve = 0;
            int kCompressLz4 = 1;
        }

        public static volatile PacketHeader[] _emptyArray;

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

        /**
         * Fields 1 to 3: the int32 appId and the int64 uid and instanceId.
         */
        public int appId;
        public long uid;
        public long instanceId;

        /**
         * uint32 field 5; this header has no field 4.
         */
        public int flags; /* Flags */

        /**
         * int32 field 6, checked on parse.
         */
        public int encodingType; /* EncodingType */

        // Payload length after decoding.
        public int decodedPayloadLen;

        // Encryption mode.
        public int encryptionMode; /* EncryptionMode */

        /**
         * Field 9, a nested TokenInfo, null when absent.
         */
        public TokenInfo tokenInfo;

        /**
         * Field 10, an int64.
         */
        public long seqId; /* int64 */

        // Features.
        public int[] features; /* Feature[] */

        /**
         * Field 12, a string.
         */
        public String kpn;

        /**
         * Field 14, bytes; it is declared before simpleTraceContext, field 13, but writeTo emits
         * field 13 first.
         */
        public byte[] bizPassMsg;

        public byte[] simpleTraceContext;

        /**
         * Field 15, a string; its tag 122 still fits in one byte.
         */
        public String command;

        public PacketHeader() {
            clear();
        }

        /**
         * Resets the scalars to 0, features to the shared empty int array, the bytes fields to the
         * shared empty array, the strings to empty and tokenInfo to null.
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
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, PacketHeader.class, "1")) {
                return;
            }
            if (this.appId != 0) {
                output.writeInt32(1, this.appId);
            }
            if (this.uid != 0L) {
                output.writeInt64(2, this.uid);
            }
            if (this.instanceId != 0L) {
                output.writeInt64(3, this.instanceId);
            }
            // flags is written as uint32, so a value of 1 costs 2 bytes with its tag.
            if (this.flags != 0) {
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
            // Writes each feature as given, unpacked, with tag 88 before every value; on the
            // reading side mergeFrom keeps only 0 and 1.
            if (this.features != null && this.features.length > 0) {
                for (int i = 0; i < this.features.length; i++) {
                    output.writeInt32(11, this.features[i]);
                }
            }
            if (!this.kpn.equals("")) {
                output.writeString(12, this.kpn);
            }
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
            Object result = PatchProxy.apply(null, this, PacketHeader.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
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
            // Features have a one-byte tag, 88, so each adds 1 plus its varint; features [1, 1]
            // cost 4 bytes.
            if (this.features != null && this.features.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.features.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.features[i]);
                }
                size += dataSize;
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
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tags 8, 16 and 24 are the varint fields 1 to 3.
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
                    // Tag 40 is field 5, flags.
                    case 40: {
                        this.flags = input.readUInt32();
                        break;
                    }
                    // Tag 48 keeps encodingType 0 or 1; other values hit the default label and
                    // change nothing.
                    case 48: {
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
                    // Tag 56 is field 7, read as uint32.
                    case 56: {
                        this.decodedPayloadLen = input.readUInt32();
                        break;
                    }
                    // Tag 64 keeps encryptionMode 0 to 2.
                    case 64: {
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
                    // Tag 74 is the TokenInfo; it is created on first sight and merged afterwards.
                    case 74: {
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
                    // Tag 88 starts a run of unpacked features. Every value is read into a
                    // temporary array, only 0 and 1 are kept, and the kept values are appended to
                    // the existing features.
                    case 88: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 88);
                        int[] values = new int[arrayLength];
                        int validCount = 0;
                        for (int i = 0; i < arrayLength; i++) {
                            // The first value's tag was read by the outer loop, so readTag runs
                            // only before the later values.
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
                        // If no value in the run was valid, features is left as it was.
                        if (validCount != 0) {
                            int i = this.features == null ? 0 : this.features.length;
                            // If nothing was held before and every value was valid, the temporary
                            // array becomes features without a copy.
                            if (i == 0 && validCount == arrayLength) {
                                this.features = values;
                            } else {
                                // Otherwise the old features and the kept values are joined: old
                                // [1] and a run of 1, 5, 0 keep 1 and 0, so features becomes [1,
                                // 1, 0].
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
                    // Tag 90 is field 11 in packed form, one length-prefixed block of varints.
                    case 90: {
                        int length = input.readRawVarint32();
                        // pushLimit bounds the reads to the block, and the first pass counts only
                        // the values 0 and 1.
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
                        // When no value was valid, the block is already consumed, so neither a
                        // rewind nor a copy is needed and features is unchanged.
                        if (arrayLength != 0) {
                            // Rewinds to the start of the block for the second pass, which stores
                            // the valid values after the existing ones.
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
                        // Restores the enclosing limit in both the valid and the empty case.
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 98 is field 12, kpn.
                    case 98: {
                        this.kpn = input.readString();
                        break;
                    }
                    // Tag 106 is field 13; tag 114 below is field 14.
                    case 106: {
                        this.simpleTraceContext = input.readBytes();
                        break;
                    }
                    case 114: {
                        this.bizPassMsg = input.readBytes();
                        break;
                    }
                    // Tag 122 is field 15, command.
                    case 122: {
                        this.command = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Stream variant of parseFrom, reading until the end or the limit.
         */
        public static PacketHeader parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object result = PatchProxy.applyOneRefs(input, null, PacketHeader.class, "5");
            if (result != PatchProxyResult.class) {
                return (PacketHeader) result;
            }
            return new PacketHeader().mergeFrom(input);
        }

        /**
         * Parses a complete byte array into a new PacketHeader.
         */
        public static PacketHeader parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, PacketHeader.class, "4");
            if (result != PatchProxyResult.class) {
                return (PacketHeader) result;
            }
            return MessageNano.mergeFrom(new PacketHeader(), data);
        }
    }
}
