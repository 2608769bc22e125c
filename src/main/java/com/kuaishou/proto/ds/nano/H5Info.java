/*
 * A nano protobuf message with one int type field (field 1) and six string fields (fields 2 to 7).
 * clear() resets every field to 0 or "", and the constructor calls it. computeSerializedSize and
 * writeTo skip any field still at that default and handle the fields in the same order, so the
 * computed size matches the bytes written. mergeFrom reads tags until the input ends, and the
 * three overridden methods first offer the call to PatchProxy.
 */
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

public final class H5Info extends MessageNano {
    public static volatile H5Info[] _emptyArray;
    public int type;
    public String title;
    public String url;
    public String content;
    public String shareObjectId;
    public String subBiz;
    public String shareResourceType;

    public H5Info() {
        clear();
    }

    public H5Info clear() {
        type = 0;
        title = "";
        url = "";
        content = "";
        shareObjectId = "";
        subBiz = "";
        shareResourceType = "";
        // -1 marks the cached size as unknown, so a later size query recomputes it for the cleared
        // fields.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        Object result = PatchProxy.apply(null, this, H5Info.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Each field costs a tag byte plus its encoding: type 1 adds 2 bytes, and title "ab" adds
        // 4 (tag, length 2, then two bytes).
        int size = super.computeSerializedSize();
        if (type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, type);
        }
        // String fields must be non-null, since each check calls equals on the field itself.
        if (!title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, title);
        }
        if (!url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, url);
        }
        if (!content.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, content);
        }
        if (!shareObjectId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, shareObjectId);
        }
        if (!subBiz.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, subBiz);
        }
        if (!shareResourceType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, shareResourceType);
        }
        return size;
    }

    @Override
    public H5Info mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, this, H5Info.class, "3");
        if (result != PatchProxyResult.class) {
            return (H5Info) result;
        }
        // Each tag is the field number times 8 plus the wire type: 8 is field 1 as a varint, 18 is
        // field 2 as length-delimited, and so on up to 58 for field 7; tag 0 means the input has
        // ended.
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                int value = input.readInt32();
                // Values outside 0 to 2, the H5Type range, are discarded, and type keeps its
                // previous value.
                switch (value) {
                    case 0:
                    case 1:
                    case 2:
                        type = value;
                        break;
                }
            } else if (tag == 18) {
                title = input.readString();
            } else if (tag == 26) {
                url = input.readString();
            } else if (tag == 42) {
                shareObjectId = input.readString();
            } else if (tag == 50) {
                subBiz = input.readString();
            } else if (tag == 58) {
                shareResourceType = input.readString();
            } else if (tag != 34) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                content = input.readString();
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, H5Info.class, "1")) {
            return;
        }
        if (type != 0) {
            output.writeInt32(1, type);
        }
        if (!title.equals("")) {
            output.writeString(2, title);
        }
        if (!url.equals("")) {
            output.writeString(3, url);
        }
        if (!content.equals("")) {
            output.writeString(4, content);
        }
        if (!shareObjectId.equals("")) {
            output.writeString(5, shareObjectId);
        }
        if (!subBiz.equals("")) {
            output.writeString(6, subBiz);
        }
        if (!shareResourceType.equals("")) {
            output.writeString(7, shareResourceType);
        }
        // The superclass output comes last, after field 7, matching the super size counted first
        // in computeSerializedSize.
        super.writeTo(output);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface H5Type {
        int UNKNOWN_H5 = 0;
        int CLASSROOM = 1;
        int SHOP = 2;
    }
}
