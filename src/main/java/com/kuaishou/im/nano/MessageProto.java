/** nano protobuf payloads carried inside IM messages. */
package com.kuaishou.im.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Groups the payload message classes; classes nested in an interface are implicitly public and
 * static, so each one can be built without an outer instance.
 */
public interface MessageProto {
    /**
     * Holds one video's fields and converts them to and from protobuf wire bytes; writeTo,
     * computeSerializedSize and mergeFrom must agree on every field number and skip rule, or
     * encoding and decoding will disagree.
     */
    final class Video extends MessageNano {
        private static volatile Video[] _emptyArray;

        /**
         * Shares one zero-length array, created on the first request; the volatile read outside
         * the lock skips locking after that, and the second null check under
         * InternalNano.LAZY_INIT_LOCK keeps two racing first callers from each creating an array.
         */
        public static Video[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Video[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * writeTo and computeSerializedSize call equals on each string field, so these must be
         * non-null when encoding; clear and mergeFrom only ever store strings here.
         */
        public String uri;
        public String coverUri;
        public String type;
        public int width;
        public int height;
        public int duration;
        public long contentLength;

        public Video() {
            clear();
        }

        /**
         * Resets every field to its proto3 default, which writeTo then omits, and sets cachedSize
         * to -1 so MessageNano recomputes the size instead of returning a stale one; it returns
         * this so calls can chain.
         */
        public Video clear() {
            this.uri = "";
            this.coverUri = "";
            this.type = "";
            this.width = 0;
            this.height = 0;
            this.duration = 0;
            this.contentLength = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only non-default values are written, in field-number order 1 to 7, so a Video with
            // all defaults encodes to zero bytes.
            if (!this.uri.equals("")) {
                output.writeString(1, this.uri);
            }
            if (!this.coverUri.equals("")) {
                output.writeString(2, this.coverUri);
            }
            if (!this.type.equals("")) {
                output.writeString(3, this.type);
            }
            // A zero width is not written, and a negative one takes ten bytes because int32
            // varints are sign-extended to 64 bits.
            if (this.width != 0) {
                output.writeInt32(4, this.width);
            }
            if (this.height != 0) {
                output.writeInt32(5, this.height);
            }
            if (this.duration != 0) {
                output.writeInt32(6, this.duration);
            }
            if (this.contentLength != 0L) {
                output.writeInt64(7, this.contentLength);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each check mirrors one in writeTo, so the sum equals the bytes writeTo produces;
            // MessageNano stores the result in cachedSize when getSerializedSize runs.
            int size = super.computeSerializedSize();
            if (!this.uri.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.uri);
            }
            if (!this.coverUri.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.coverUri);
            }
            if (!this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.type);
            }
            if (this.width != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.width);
            }
            if (this.height != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.height);
            }
            if (this.duration != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.duration);
            }
            if (this.contentLength != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.contentLength);
            }
            return size;
        }

        @Override
        public Video mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Each tag is the field number times 8 plus the wire type: 10 is field 1 with type 2
            // (length-delimited string), and 56 = 7*8 + 0 is field 7 as a varint. A field that is
            // present overwrites the current value and an absent one keeps it, so merging into a
            // used instance layers the new bytes over the old values.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input or of a limit pushed by an
                    // enclosing readMessage, which ends this message.
                    case 0:
                        return this;
                    case 10: {
                        this.uri = input.readString();
                        break;
                    }
                    case 18: {
                        this.coverUri = input.readString();
                        break;
                    }
                    case 26: {
                        this.type = input.readString();
                        break;
                    }
                    case 32: {
                        this.width = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.height = input.readInt32();
                        break;
                    }
                    case 48: {
                        this.duration = input.readInt32();
                        break;
                    }
                    case 56: {
                        this.contentLength = input.readInt64();
                        break;
                    }
                    // Unknown tags are skipped and not kept; parseUnknownField returns false on an
                    // end-group tag, which also ends the message.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete encoded Video and throws InvalidProtocolBufferNanoException if the
         * bytes are malformed.
         */
        public static Video parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Video(), data);
        }

        /**
         * Reads until the input or its current limit ends, so to parse a Video embedded in a
         * larger buffer the length limit must be pushed first.
         */
        public static Video parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Video().mergeFrom(input);
        }
    }

    /**
     * Uses the same encoding scheme as Video with its own numbering: width and height are fields 2
     * and 3, with tags 16 and 24 (2*8+0 and 3*8+0), and contentLength is field 6 with tag 48.
     */
    final class Image extends MessageNano {
        private static volatile Image[] _emptyArray;

        /**
         * Creates the same kind of lazily shared zero-length array as Video.emptyArray, in its own
         * field.
         */
        public static Image[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Image[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String uri;
        public int width;
        public int height;
        public String contentType;
        public String originalUri;
        public long contentLength;

        public Image() {
            clear();
        }

        public Image clear() {
            this.uri = "";
            this.width = 0;
            this.height = 0;
            this.contentType = "";
            this.originalUri = "";
            this.contentLength = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Numbers 1 to 6 here must match computeSerializedSize and the tags in mergeFrom;
            // renumbering a field means changing all three.
            if (!this.uri.equals("")) {
                output.writeString(1, this.uri);
            }
            if (this.width != 0) {
                output.writeInt32(2, this.width);
            }
            if (this.height != 0) {
                output.writeInt32(3, this.height);
            }
            if (!this.contentType.equals("")) {
                output.writeString(4, this.contentType);
            }
            if (!this.originalUri.equals("")) {
                output.writeString(5, this.originalUri);
            }
            if (this.contentLength != 0L) {
                output.writeInt64(6, this.contentLength);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.uri.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.uri);
            }
            if (this.width != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.width);
            }
            if (this.height != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.height);
            }
            if (!this.contentType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.contentType);
            }
            if (!this.originalUri.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.originalUri);
            }
            if (this.contentLength != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.contentLength);
            }
            return size;
        }

        @Override
        public Image mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.uri = input.readString();
                        break;
                    }
                    case 16: {
                        this.width = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.height = input.readInt32();
                        break;
                    }
                    case 34: {
                        this.contentType = input.readString();
                        break;
                    }
                    case 42: {
                        this.originalUri = input.readString();
                        break;
                    }
                    case 48: {
                        this.contentLength = input.readInt64();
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

        public static Image parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Image(), data);
        }

        public static Image parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Image().mergeFrom(input);
        }
    }

    /**
     * Wraps one ImMessage.Message as field 1; a null replaceMsg means the field is absent, and the
     * wrapper then encodes to zero bytes.
     */
    final class ImcReplaceMessage extends MessageNano {
        private static volatile ImcReplaceMessage[] _emptyArray;

        public static ImcReplaceMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ImcReplaceMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ImMessage.Message replaceMsg;

        public ImcReplaceMessage() {
            clear();
        }

        public ImcReplaceMessage clear() {
            // Drops the reference instead of clearing the nested message, so an instance handed
            // out earlier keeps its contents.
            this.replaceMsg = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.replaceMsg != null) {
                // writeMessage writes tag 10, then the nested length taken from the nested
                // message's cached size, then its bytes. The sizes must therefore be computed
                // before writeTo, as MessageNano.toByteArray does, and replaceMsg must not change
                // between the two steps.
                output.writeMessage(1, this.replaceMsg);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.replaceMsg != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.replaceMsg);
            }
            return size;
        }

        @Override
        public ImcReplaceMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // A repeated field 1 merges into the existing nested instance rather than
                        // replacing it; readMessage reads the length, limits the input to it and
                        // checks that the nested message ended exactly there.
                        if (this.replaceMsg == null) {
                            this.replaceMsg = new ImMessage.Message();
                        }
                        input.readMessage(this.replaceMsg);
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

        public static ImcReplaceMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ImcReplaceMessage(), data);
        }

        public static ImcReplaceMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ImcReplaceMessage().mergeFrom(input);
        }
    }


  /** A file: uri, name, extension and byte length. */
  final class File extends MessageNano {
    /**
     * uri, name and ext are fields 1 to 3 (tags 10, 18 and 26); contentLength is field 4 as a
     * varint, tag 32 = 4*8+0.
     */
    public String uri;
    public String name;
    public String ext;
    public long contentLength;

    public File() {
      clear();
    }

    public File clear() {
      uri = "";
      name = "";
      ext = "";
      contentLength = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!uri.equals("")) output.writeString(1, uri);
      if (!name.equals("")) output.writeString(2, name);
      if (!ext.equals("")) output.writeString(3, ext);
      if (contentLength != 0L) output.writeInt64(4, contentLength);
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!uri.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, uri);
      if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, name);
      if (!ext.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, ext);
      if (contentLength != 0L) size += CodedOutputByteBufferNano.computeInt64Size(4, contentLength);
      return size;
    }

    @Override
    public File mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: return this;
          case 10: uri = input.readString(); break;
          case 18: name = input.readString(); break;
          case 26: ext = input.readString(); break;
          case 32: contentLength = input.readInt64(); break;
          default:
            // The default branch comes last, so when parseUnknownField returns true the loop
            // simply moves on to the next tag.
            if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }

    /**
     * Parses a complete encoded File; for an embedded one, pass an instance to
     * CodedInputByteBufferNano.readMessage, which runs mergeFrom within the length limit.
     */
    public static File parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new File(), data);
    }
  }

  /** A voice clip: uri, length in seconds, format and byte length. */
  final class Audio extends MessageNano {
    public String uri;
    /**
     * duration is field 2 (tag 16), placed before type, which is field 3 (tag 26); this differs
     * from Video, where duration is field 6.
     */
    public int duration;
    public String type;
    public long contentLength;

    public Audio() {
      clear();
    }

    public Audio clear() {
      uri = "";
      duration = 0;
      type = "";
      contentLength = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!uri.equals("")) output.writeString(1, uri);
      // A zero duration is not written, and decoding leaves it at 0, so zero and absent read back
      // the same.
      if (duration != 0) output.writeInt32(2, duration);
      if (!type.equals("")) output.writeString(3, type);
      if (contentLength != 0L) output.writeInt64(4, contentLength);
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!uri.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, uri);
      if (duration != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, duration);
      if (!type.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, type);
      if (contentLength != 0L) size += CodedOutputByteBufferNano.computeInt64Size(4, contentLength);
      return size;
    }

    @Override
    public Audio mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: return this;
          case 10: uri = input.readString(); break;
          case 16: duration = input.readInt32(); break;
          case 26: type = input.readString(); break;
          case 32: contentLength = input.readInt64(); break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }

    public static Audio parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Audio(), data);
    }
  }

}
