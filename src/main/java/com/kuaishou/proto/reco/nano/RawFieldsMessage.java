package com.kuaishou.proto.reco.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A reco message whose fields are not known here: they are kept as the raw wire bytes they arrived
 * in, so a parsed message writes out again unchanged. The named payloads and show events extend it.
 */
public class RawFieldsMessage extends MessageNano {

    public byte[] rawFields;

    public RawFieldsMessage() {
        resetFields();
    }

    @Override
    public int computeSerializedSize() {
        return super.computeSerializedSize() + rawFields.length;
    }

    @Override
    public RawFieldsMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public RawFieldsMessage resetFields() {
        this.rawFields = WireFormatNano.EMPTY_BYTES;
        this.cachedSize = -1;
        return this;
    }
}
