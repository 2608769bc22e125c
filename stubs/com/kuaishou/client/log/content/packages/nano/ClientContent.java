// Stand-in for the client log protocol (content): plain protobuf-nano messages with this app's own field numbering.
package com.kuaishou.client.log.content.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Each message writes a field only when it differs from its default (0 or the empty string), and
 * computeSerializedSize adds up exactly the same fields. mergeFrom reads each tag as field number
 * times 8 plus wire type, so 8 is field 1 as a varint and 18 is field 2 as a length-delimited
 * string; a tag of 0 ends the read, and unknown tags are skipped. ContentPackage nests the photo,
 * tag and sticker packages and grows its IMUserPackage array by one for each entry it reads.
 * SearchResultPackage is not a field of any other message here.
 */
public interface ClientContent {

    public static final class PhotoPackage extends MessageNano {
        public interface Type {
            int UNKNOWN_TYPE = 0;
        }

        public int type = 0;
        public String identity = "";

        public PhotoPackage() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) {
                output.writeInt32(1, type);
            }
            if (!identity.equals("")) {
                output.writeString(2, identity);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            if (!identity.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, identity);
            }
            return size;
        }

        @Override
        public PhotoPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        type = input.readInt32();
                        break;
                    case 18:
                        identity = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static PhotoPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PhotoPackage(), data);
        }
    }

    public static final class TagPackage extends MessageNano {
        public interface Type {
            int UNKNOWN_TYPE = 0;
        }

        public int type = 0;
        public String name = "";
        public String identity = "";

        public TagPackage() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) {
                output.writeInt32(1, type);
            }
            if (!name.equals("")) {
                output.writeString(2, name);
            }
            if (!identity.equals("")) {
                output.writeString(3, identity);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, name);
            }
            if (!identity.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, identity);
            }
            return size;
        }

        @Override
        public TagPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        type = input.readInt32();
                        break;
                    case 18:
                        name = input.readString();
                        break;
                    case 26:
                        identity = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static TagPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TagPackage(), data);
        }
    }

    public static final class StickerInfoPackage extends MessageNano {

        public int type = 0;
        public String id = "";
        public int index = 0;
        public int pageIndex = 0;

        public StickerInfoPackage() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) {
                output.writeInt32(1, type);
            }
            if (!id.equals("")) {
                output.writeString(2, id);
            }
            if (index != 0) {
                output.writeInt32(3, index);
            }
            if (pageIndex != 0) {
                output.writeInt32(4, pageIndex);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            if (!id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, id);
            }
            if (index != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, index);
            }
            if (pageIndex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, pageIndex);
            }
            return size;
        }

        @Override
        public StickerInfoPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        type = input.readInt32();
                        break;
                    case 18:
                        id = input.readString();
                        break;
                    case 24:
                        index = input.readInt32();
                        break;
                    case 32:
                        pageIndex = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static StickerInfoPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StickerInfoPackage(), data);
        }
    }

    public static final class IMUserPackage extends MessageNano {

        public String userId = "";
        public int accountType = 0;

        public IMUserPackage() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!userId.equals("")) {
                output.writeString(1, userId);
            }
            if (accountType != 0) {
                output.writeInt32(2, accountType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!userId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, userId);
            }
            if (accountType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, accountType);
            }
            return size;
        }

        @Override
        public IMUserPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        userId = input.readString();
                        break;
                    case 16:
                        accountType = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static IMUserPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IMUserPackage(), data);
        }
    }

    public static final class SearchResultPackage extends MessageNano {

        public String id = "";
        public int type = 0;
        public String name = "";
        public int position = 0;
        public String keyword = "";

        public SearchResultPackage() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!id.equals("")) {
                output.writeString(1, id);
            }
            if (type != 0) {
                output.writeInt32(2, type);
            }
            if (!name.equals("")) {
                output.writeString(3, name);
            }
            if (position != 0) {
                output.writeInt32(4, position);
            }
            if (!keyword.equals("")) {
                output.writeString(5, keyword);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, id);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, name);
            }
            if (position != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, position);
            }
            if (!keyword.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, keyword);
            }
            return size;
        }

        @Override
        public SearchResultPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        id = input.readString();
                        break;
                    case 16:
                        type = input.readInt32();
                        break;
                    case 26:
                        name = input.readString();
                        break;
                    case 32:
                        position = input.readInt32();
                        break;
                    case 42:
                        keyword = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SearchResultPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchResultPackage(), data);
        }
    }

    public static final class ContentPackage extends MessageNano {

        public PhotoPackage photoPackage;
        public TagPackage tagPackage;
        public StickerInfoPackage stickerInfoPackage;
        public IMUserPackage[] imUserPackage = new IMUserPackage[0];

        public ContentPackage() {
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (photoPackage != null) {
                output.writeMessage(1, photoPackage);
            }
            if (tagPackage != null) {
                output.writeMessage(2, tagPackage);
            }
            if (stickerInfoPackage != null) {
                output.writeMessage(3, stickerInfoPackage);
            }
            for (IMUserPackage element : imUserPackage) {
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (photoPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, photoPackage);
            }
            if (tagPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, tagPackage);
            }
            if (stickerInfoPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, stickerInfoPackage);
            }
            for (IMUserPackage element : imUserPackage) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
            return size;
        }

        @Override
        public ContentPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        if (photoPackage == null) {
                            photoPackage = new PhotoPackage();
                        }
                        input.readMessage(photoPackage);
                        break;
                    case 18:
                        if (tagPackage == null) {
                            tagPackage = new TagPackage();
                        }
                        input.readMessage(tagPackage);
                        break;
                    case 26:
                        if (stickerInfoPackage == null) {
                            stickerInfoPackage = new StickerInfoPackage();
                        }
                        input.readMessage(stickerInfoPackage);
                        break;
                    case 34: {
                        IMUserPackage element = new IMUserPackage();
                        input.readMessage(element);
                        IMUserPackage[] grown = java.util.Arrays.copyOf(imUserPackage, imUserPackage.length + 1);
                        grown[imUserPackage.length] = element;
                        imUserPackage = grown;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ContentPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ContentPackage(), data);
        }
    }

}
