// Stands in for the long connection's probe wire messages (nano protobuf): the body of a probe
// HTTP request or response (content type, declared length, bytes).
package protos;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ProbeProtos {

    /** An HTTP body: 1 content type, 2 length, 3 content. */
    final class AccountInitTask extends MessageNano {
        public String contentType = "";
        public long bodyLength;
        public byte[] bodyContent = WireFormatNano.EMPTY_BYTES;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!contentType.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, contentType);
            }
            if (bodyLength != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, bodyLength);
            }
            if (bodyContent != null && bodyContent.length > 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, bodyContent);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!contentType.isEmpty()) {
                output.writeString(1, contentType);
            }
            if (bodyLength != 0L) {
                output.writeInt64(2, bodyLength);
            }
            if (bodyContent != null && bodyContent.length > 0) {
                output.writeBytes(3, bodyContent);
            }
            super.writeTo(output);
        }

        @Override
        public AccountInitTask mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        contentType = input.readString();
                        break;
                    case 16:
                        bodyLength = input.readInt64();
                        break;
                    case 26:
                        bodyContent = input.readBytes();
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
}
