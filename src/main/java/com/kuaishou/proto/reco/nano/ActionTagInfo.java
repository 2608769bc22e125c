/*
 * Holds a string label and an int weight, reading and writing them as protobuf fields 1 and 2
 * through the nano runtime; RecoActionLog uses it as its field-7 payload. writeTo and
 * computeSerializedSize both leave the defaults (empty label, zero weight) off the wire and must
 * stay in step. Each wire method defers to PatchProxy first and returns its result when it is
 * anything other than the PatchProxyResult.class marker.
 */
package com.kuaishou.proto.reco.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

public final class ActionTagInfo extends MessageNano {

    public static volatile ActionTagInfo[] emptyArrayCache;
    public String label;
    public int weight;

    public ActionTagInfo() {
        resetFields();
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        Object apply = PatchProxy.apply(null, this, ActionTagInfo.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int computeSerializedSize = super.computeSerializedSize();
        if (!this.label.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.label);
        }
        int i = this.weight;
        // weight is encoded as int32, so a negative value costs a 10-byte varint plus the tag;
        // weight 5 with label "hi" totals 2 + 4 = 6 bytes.
        return i != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt32Size(2, i) : computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public ActionTagInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(codedInputByteBufferNano, this, ActionTagInfo.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return (ActionTagInfo) applyOneRefs;
        }
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            // Tag 10 is field 1 length-delimited and tag 16 is field 2 varint; a repeated field
            // overwrites the earlier value.
            if (readTag == 10) {
                this.label = codedInputByteBufferNano.readString();
            } else if (readTag != 16) {
                if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            } else {
                this.weight = codedInputByteBufferNano.readInt32();
            }
        }
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (PatchProxy.applyVoidOneRefs(codedOutputByteBufferNano, this, ActionTagInfo.class, "1")) {
            return;
        }
        if (!this.label.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.label);
        }
        int i = this.weight;
        if (i != 0) {
            codedOutputByteBufferNano.writeInt32(2, i);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public ActionTagInfo resetFields() {
        this.label = "";
        this.weight = 0;
        // -1 forces the next size query to recompute rather than reuse a stale cached size.
        this.cachedSize = -1;
        return this;
    }
}
