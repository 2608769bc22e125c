// Stand-in for the hybrid log protocol (events): plain protobuf-nano messages with this app's own field numbering.
package com.kuaishou.protobuf.log.event.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ClientEvent {

    /** Where an event happened: the page, its kind and the client's identity. */
    final class UrlPackage extends MessageNano {
        public interface PageType {
            int UNKNOWN_PAGE_TYPE = 0;
            int NATIVE = 1;
            int H5 = 2;
            int MINA = 3;
        }

        public String page = "";
        public int pageType = 0;
        public String identity = "";
        public String params = "";

        /**
         * As with the hybrid events, the constructor sets cachedSize itself instead of calling a
         * generated clear(). UrlPackage therefore has no clear() or static parseFrom, and parsing
         * goes through MessageNano.mergeFrom(new UrlPackage(), bytes).
         */
        public UrlPackage() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!page.equals("")) {
                output.writeString(1, page);
            }
            if (pageType != 0) {
                output.writeInt32(2, pageType);
            }
            if (!identity.equals("")) {
                output.writeString(3, identity);
            }
            if (!params.equals("")) {
                output.writeString(4, params);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!page.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, page);
            }
            if (pageType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, pageType);
            }
            if (!identity.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, identity);
            }
            if (!params.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, params);
            }
            return size;
        }

        @Override
        public UrlPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        page = input.readString();
                        break;
                    case 16:
                        pageType = input.readInt32();
                        break;
                    case 26:
                        identity = input.readString();
                        break;
                    case 34:
                        params = input.readString();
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
