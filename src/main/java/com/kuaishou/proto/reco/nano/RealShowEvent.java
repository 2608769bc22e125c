package com.kuaishou.proto.reco.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The reco show event for one item really shown on screen, oneof field 1 of the reco report event. Its fields are kept as the raw
 * wire bytes they arrived in, so a parsed payload writes out again unchanged.
 */
public final class RealShowEvent extends MessageNano {

    public byte[] rawFields;

    public RealShowEvent() {
        resetFields();
    }

    @Override
    public int computeSerializedSize() {
        return super.computeSerializedSize() + rawFields.length;
    }

    @Override
    public RealShowEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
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

    public RealShowEvent resetFields() {
        this.rawFields = WireFormatNano.EMPTY_BYTES;
        this.cachedSize = -1;
        return this;
    }
}
