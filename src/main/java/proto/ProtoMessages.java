/*
 * Defines a protobuf nano message with a string key as field 1 and a repeated string list as field
 * 2. writeTo and computeSerializedSize must stay in step: both omit an empty key and skip null
 * list entries. mergeFrom reads fields until input ends and appends list entries to any already
 * present.
 */
package proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ProtoMessages {

    final class StringListMessage extends MessageNano {
        public static volatile StringListMessage[] emptyCache;

        public String key;
        public String[] values;

        public StringListMessage() {
            // Resetting here leaves key and values non-null after construction.
            clear();
        }

        public StringListMessage clear() {
            this.key = "";
            this.values = WireFormatNano.EMPTY_STRING_ARRAY;
            // -1 marks the cached size as not yet computed.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // An empty key is the proto3 default and takes no bytes on the wire.
            if (!this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
            }
            if (this.values != null && this.values.length > 0) {
                {
                    int dataCount = 0;
                    int dataSize = 0;
                    for (String element : this.values) {
                        if (element != null) {
                            dataCount++;
                            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                        }
                    }
                    size += dataSize;
                    // Each element adds one tag byte, since field 2 with wire type 2 encodes as
                    // the single byte 18; for example values a and bc cost 2 plus 3 data bytes
                    // plus 2 tags, 7 in all.
                    size += 1 * dataCount;
                }
            }
            return size;
        }

        @Override
        public StringListMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int type = input.readTag();
                switch (type) {
                    // Tag 0 means the input is exhausted.
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped; a false result, as on an end-group tag, ends
                        // the message.
                        if (!WireFormatNano.parseUnknownField(input, type)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2.
                    case 10: {
                        this.key = input.readString();
                        break;
                    }
                    case 18: {
                        // Counts how many tag-18 entries follow in a row, so the array grows once
                        // for the whole run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.values == null ? 0 : this.values.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.values, 0, newArray, 0, i);
                        }
                        // Each read but the last also consumes the next tag, which is the
                        // following entry's 18; the tag after the run is left for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readString();
                        this.values = newArray;
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.key.equals("")) {
                output.writeString(1, this.key);
            }
            if (this.values != null && this.values.length > 0) {
                for (String element : this.values) {
                    if (element != null) {
                        output.writeString(2, element);
                    }
                }
            }
            super.writeTo(output);
        }
    }
}
