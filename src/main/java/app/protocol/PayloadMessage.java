/*
 * Protobuf nano message carrying an int32 code as field 1 and a byte array as field 2. clear sets
 * defaults of 0 and an empty array, and writeTo and computeSerializedSize both omit those
 * defaults, so their results agree. mergeFrom reads tagged fields until the input ends, with a
 * later occurrence of a field overwriting an earlier one.
 */
package app.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.util.Arrays;

public final class PayloadMessage extends MessageNano {
    public static volatile PayloadMessage[] _emptyArray;
    public int code;
    public byte[] data;

    public static PayloadMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        Object result = PatchProxy.applyOneRefs(data, null, PayloadMessage.class, "4");
        if (result != PatchProxyResult.class) {
            return (PayloadMessage) result;
        }
        return MessageNano.mergeFrom(new PayloadMessage(), data);
    }

    public PayloadMessage() {
        clear();
    }

    public PayloadMessage clear() {
        this.code = 0;
        // data starts as the empty-bytes constant rather than null, so the Arrays.equals checks
        // below never see a null from a cleared message.
        this.data = WireFormatNano.EMPTY_BYTES;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, PayloadMessage.class, "1")) {
            return;
        }
        int i = this.code;
        if (i != 0) {
            // Code 0 is omitted, and a negative code is sign-extended to a ten-byte varint.
            output.writeInt32(1, i);
        }
        // Arrays.equals compares contents, so any zero-length array is skipped, not only the
        // shared constant.
        if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, this.data);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        Object result = PatchProxy.apply(null, this, PayloadMessage.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        int size = super.computeSerializedSize();
        int i = this.code;
        if (i != 0) {
            // For code -1 this adds one tag byte plus ten varint bytes, giving 11.
            size += CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
            // Adds the tag, a length prefix and the bytes, so a 3-byte payload adds 1 + 1 + 3 = 5.
            return size + CodedOutputByteBufferNano.computeBytesSize(2, this.data);
        }
        return size;
    }

    @Override
    public PayloadMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, this, PayloadMessage.class, "3");
        if (result != PatchProxyResult.class) {
            return (PayloadMessage) result;
        }
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                // Tag 8 is field 1 as a varint and tag 18 is field 2 length-delimited.
                if (tag != 8) {
                    if (tag != 18) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        // readBytes replaces the previous array rather than appending, so the last
                        // field-2 record wins.
                        this.data = input.readBytes();
                    }
                } else {
                    this.code = input.readInt32();
                }
            } else {
                return this;
            }
        }
    }
}
