package com.kuaishou.proto.reco.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The payload of a reco action in oneof field 9 of RecoActionLog. Its fields are kept as the raw
 * wire bytes they arrived in, so a parsed payload writes out again unchanged.
 */
public final class ActionPayloadFive extends MessageNano {

    public byte[] rawFields;

    public ActionPayloadFive() {
        resetFields();
    }

    @Override
    public int computeSerializedSize() {
        return super.computeSerializedSize() + rawFields.length;
    }

    @Override
    public ActionPayloadFive mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int start = input.getPosition();
            int readTag = input.readTag();
            if (readTag == 0) {
                return this;
            }
            if (!WireFormatNano.parseUnknownField(input, readTag)) {
                return this;
            }
            byte[] field = input.getData(start, input.getPosition() - start);
            byte[] merged = new byte[rawFields.length + field.length];
            System.arraycopy(rawFields, 0, merged, 0, rawFields.length);
            System.arraycopy(field, 0, merged, rawFields.length, field.length);
            rawFields = merged;
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (rawFields.length > 0) {
            output.writeRawBytes(rawFields);
        }
        super.writeTo(output);
    }

    public ActionPayloadFive resetFields() {
        this.rawFields = WireFormatNano.EMPTY_BYTES;
        this.cachedSize = -1;
        return this;
    }
}
