/*
 * Holds one share's log record as a nano protobuf message and converts it to and from wire bytes.
 * writeTo emits fields 1 to 10 in number order, leaving out zero ints, null or empty strings and a
 * null nested message. computeSerializedSize adds up the same fields under the same conditions, so
 * the two must be changed together. mergeFrom reads tags until the end of input, setting each
 * known field and skipping unknown ones. The helpers writeString and stringSize share the
 * empty-string rule.
 */
package com.kuaishou.proto.ds.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The real-time log of one share: what was shared, how, and the page's own log parameters. */
public final class ShareLogPackage extends MessageNano {
    /**
     * Int fields equal to 0 are treated as unset and are never written.
     */
    public int shareContent;
    public int shareMethod;
    /**
     * String fields start as "" and an empty or null string is left off the wire.
     */
    public String logParams = "";
    public String shareId = "";
    public String authorId = "";
    public String photoId = "";
    public String url = "";
    public String expTag = "";
    public String llsid = "";
    /**
     * Null means there is no nested message, so it is neither written nor counted in the size.
     */
    public H5Info h5Info;

    public ShareLogPackage() {
        // -1 marks the size as not yet computed.
        cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (shareContent != 0) {
            output.writeInt32(1, shareContent);
        }
        if (shareMethod != 0) {
            output.writeInt32(2, shareMethod);
        }
        writeString(output, 3, logParams);
        writeString(output, 4, shareId);
        writeString(output, 5, authorId);
        writeString(output, 6, photoId);
        writeString(output, 7, url);
        writeString(output, 8, expTag);
        writeString(output, 9, llsid);
        if (h5Info != null) {
            output.writeMessage(10, h5Info);
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (shareContent != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, shareContent);
        }
        if (shareMethod != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, shareMethod);
        }
        size += stringSize(3, logParams);
        size += stringSize(4, shareId);
        size += stringSize(5, authorId);
        size += stringSize(6, photoId);
        size += stringSize(7, url);
        size += stringSize(8, expTag);
        size += stringSize(9, llsid);
        if (h5Info != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(10, h5Info);
        }
        return size;
    }

    @Override
    public ShareLogPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag is the field number shifted left by three, or'ed with the wire type: 8 is
            // field 1 as a varint (1<<3|0), and 26 is field 3 length-delimited (3<<3|2).
            switch (tag) {
                // readTag returns 0 at the end of input, which ends the parse.
                case 0:
                    return this;
                case 8:
                    shareContent = input.readInt32();
                    break;
                case 16:
                    shareMethod = input.readInt32();
                    break;
                case 26:
                    logParams = input.readString();
                    break;
                case 34:
                    shareId = input.readString();
                    break;
                case 42:
                    authorId = input.readString();
                    break;
                case 50:
                    photoId = input.readString();
                    break;
                case 58:
                    url = input.readString();
                    break;
                case 66:
                    expTag = input.readString();
                    break;
                case 74:
                    llsid = input.readString();
                    break;
                case 82:
                    // A repeated field 10 merges into the existing nested message instead of
                    // replacing it.
                    if (h5Info == null) {
                        h5Info = new H5Info();
                    }
                    input.readMessage(h5Info);
                    break;
                default:
                    // Unknown fields are skipped and dropped; a false result (an end-group tag)
                    // ends the parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * writeTo and stringSize both go through these helpers, so both apply the same null-or-empty
     * rule.
     */
    private static void writeString(CodedOutputByteBufferNano output, int field, String value) throws IOException {
        if (value != null && !value.isEmpty()) {
            output.writeString(field, value);
        }
    }

    private static int stringSize(int field, String value) {
        if (value != null && !value.isEmpty()) {
            return CodedOutputByteBufferNano.computeStringSize(field, value);
        }
        return 0;
    }
}
