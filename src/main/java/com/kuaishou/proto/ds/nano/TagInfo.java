package com.kuaishou.proto.ds.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds a tag message with a string name and an int type and converts it to and from the protobuf
 * nano wire format. clear sets the defaults, an empty name and type 0, and the constructor calls
 * it. computeSerializedSize and writeTo both skip fields that still hold their defaults, so the
 * two stay consistent. mergeFrom reads fields 1 and 2 and skips all others. Each of these three
 * methods first calls PatchProxy with its own key string and returns that result instead of doing
 * its own work unless the result is the PatchProxyResult.class sentinel.
 */
public final class TagInfo extends MessageNano {
    public TagInfo() {
        clear();
    }
    public static volatile TagInfo[] emptyArray;
    public String name;
    public int type;
    @Retention(RetentionPolicy.SOURCE)
    public @interface TagType {
        int UNKNOW_TAG = 0;
        int TOPIC_TAG = 1;
        int RICH_TEXT_TAG = 2;
        int MAGICFACE_TAG = 3;
        int MUSIC_TAG = 4;
        int POI_TAG = 5;
    }
    public TagInfo clear() {
        name = "";
        type = 0;
        // A value of -1 marks the serialized size as not yet computed, so a stale size is not
        // reused after a reset.
        cachedSize = -1;
        return this;
    }
    @Override
    public int computeSerializedSize() {
        Object result = PatchProxy.apply(null, this, TagInfo.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        int size = super.computeSerializedSize();
        // name must not be null, because equals is called on it; clear sets it to the empty
        // string.
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }
        int i = this.type;
        // Type 0 is not written. For example, name "ab" with type 4 gives 4 bytes for field 1
        // (tag, length and two characters) plus 2 bytes for field 2 (tag and value), which is 6 in
        // total.
        return i != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(2, i) : size;
    }
    @Override
    public TagInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, this, TagInfo.class, "3");
        if (result != PatchProxyResult.class) {
            return (TagInfo) result;
        }
        while (true) {
            // readTag returns 0 once the input is used up, and that ends the loop with the fields
            // read so far.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 with wire type 2 (1<<3|2), a length-delimited string. Tag 16 below
            // is field 2 with wire type 0 (2<<3|0), a varint.
            if (tag == 10) {
                this.name = input.readString();
            } else if (tag == 16) {
                int value = input.readInt32();
                // values outside the known tag types are ignored
                switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        // An unlisted value leaves type as it was rather than setting it to 0.
                        this.type = value;
                        break;
                }
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, TagInfo.class, "1")) {
            return;
        }
        if (!this.name.equals("")) {
            output.writeString(1, this.name);
        }
        int i = this.type;
        if (i != 0) {
            output.writeInt32(2, i);
        }
        // Fields are written in order of field number, and with the same default checks that
        // computeSerializedSize uses, so the bytes written match the computed size.
        super.writeTo(output);
    }
}
