/*
 * Holds a share record of one int type and three strings, and moves it to and from the protobuf
 * wire format through the nano runtime. The constructor and resetFields set every field to its
 * default, which is 0 or the empty string. writeTo and computeSerializedSize both skip fields
 * still at the default, so they must list the same fields in the same order for the computed size
 * to match the bytes written. mergeFrom reads tags until the input ends and fills fields by field
 * number. Each wire method first lets PatchProxy answer, and returns that result whenever it is
 * not the PatchProxyResult.class marker.
 */
package com.kuaishou.proto.ds.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

public final class ShareDetail extends MessageNano {
    public static volatile ShareDetail[] emptyArrayCache;
    public int type;
    public String title;
    public String url;
    public String content;

    public ShareDetail() {
        resetFields();
    }

    public ShareDetail resetFields() {
        this.type = 0;
        this.title = "";
        this.url = "";
        this.content = "";
        // -1 marks the cached size as unknown, so the next size query recomputes it instead of
        // reusing a figure from before the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        Object apply = PatchProxy.apply(null, this, ShareDetail.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Sizes add up per present field: type 3 and title "abc" give 2 bytes (tag 8, value 3)
        // plus 5 bytes (tag 18, length 3, three bytes), 7 in all.
        int computeSerializedSize = super.computeSerializedSize();
        int i = this.type;
        if (i != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        if (!this.title.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.title);
        }
        if (!this.url.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.url);
        }
        return !this.content.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(4, this.content) : computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public ShareDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, this, ShareDetail.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return (ShareDetail) applyOneRefs;
        }
        while (true) {
            int readTag = input.readTag();
            if (readTag == 0) {
                return this;
            }
            // Tag 8 is field 1 as a varint (1<<3|0); 18, 26 and 34 are fields 2 to 4 as
            // length-delimited strings.
            if (readTag == 8) {
                int readInt32 = input.readInt32();
                // Only 0 to 9 are kept; any other value is still consumed from the input but
                // dropped, leaving type at what it held before.
                if (readInt32 == 0 || readInt32 == 1 || readInt32 == 2 || readInt32 == 3 || readInt32 == 4 || readInt32 == 5 || readInt32 == 6 || readInt32 == 7 || readInt32 == 8 || readInt32 == 9) {
                    this.type = readInt32;
                }
            } else if (readTag == 18) {
                this.title = input.readString();
            } else if (readTag == 26) {
                this.url = input.readString();
            } else if (readTag != 34) {
                // Unknown fields are skipped; a false return ends the merge early with the fields
                // read so far.
                if (!WireFormatNano.parseUnknownField(input, readTag)) {
                    return this;
                }
            } else {
                this.content = input.readString();
            }
        }
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, ShareDetail.class, "1")) {
            return;
        }
        int i = this.type;
        if (i != 0) {
            output.writeInt32(1, i);
        }
        if (!this.title.equals("")) {
            output.writeString(2, this.title);
        }
        if (!this.url.equals("")) {
            output.writeString(3, this.url);
        }
        if (!this.content.equals("")) {
            output.writeString(4, this.content);
        }
        super.writeTo(output);
    }
}
