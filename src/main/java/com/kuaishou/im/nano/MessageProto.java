package com.kuaishou.im.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Payloads of the media messages (image, video, file) and of the replace notice, as they travel
 * in a message's content bytes.
 */
public interface MessageProto {

  /** An image: its uri (ks:// or http), size in pixels, byte length and format. */
  final class Image extends MessageNano {
    public String uri;
    public int width;
    public int height;
    public long contentLength;
    public String type;

    public Image() {
      clear();
    }

    public Image clear() {
      uri = "";
      width = 0;
      height = 0;
      contentLength = 0L;
      type = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!uri.equals("")) output.writeString(1, uri);
      if (width != 0) output.writeInt32(2, width);
      if (height != 0) output.writeInt32(3, height);
      if (contentLength != 0L) output.writeInt64(4, contentLength);
      if (!type.equals("")) output.writeString(5, type);
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!uri.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, uri);
      if (width != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, width);
      if (height != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, height);
      if (contentLength != 0L) size += CodedOutputByteBufferNano.computeInt64Size(4, contentLength);
      if (!type.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, type);
      return size;
    }

    @Override
    public Image mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: return this;
          case 10: uri = input.readString(); break;
          case 16: width = input.readInt32(); break;
          case 24: height = input.readInt32(); break;
          case 32: contentLength = input.readInt64(); break;
          case 42: type = input.readString(); break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }

    public static Image parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Image(), data);
    }
  }

  /** A video: uri, cover uri, format, size in pixels, duration (ms) and byte length. */
  final class Video extends MessageNano {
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

    public Video clear() {
      uri = "";
      coverUri = "";
      type = "";
      width = 0;
      height = 0;
      duration = 0;
      contentLength = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!uri.equals("")) output.writeString(1, uri);
      if (!coverUri.equals("")) output.writeString(2, coverUri);
      if (!type.equals("")) output.writeString(3, type);
      if (width != 0) output.writeInt32(4, width);
      if (height != 0) output.writeInt32(5, height);
      if (duration != 0) output.writeInt32(6, duration);
      if (contentLength != 0L) output.writeInt64(7, contentLength);
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!uri.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, uri);
      if (!coverUri.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, coverUri);
      if (!type.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, type);
      if (width != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, width);
      if (height != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, height);
      if (duration != 0) size += CodedOutputByteBufferNano.computeInt32Size(6, duration);
      if (contentLength != 0L) size += CodedOutputByteBufferNano.computeInt64Size(7, contentLength);
      return size;
    }

    @Override
    public Video mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: return this;
          case 10: uri = input.readString(); break;
          case 18: coverUri = input.readString(); break;
          case 26: type = input.readString(); break;
          case 32: width = input.readInt32(); break;
          case 40: height = input.readInt32(); break;
          case 48: duration = input.readInt32(); break;
          case 56: contentLength = input.readInt64(); break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }

    public static Video parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Video(), data);
    }
  }

  /** A file: uri, name, extension and byte length. */
  final class File extends MessageNano {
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
            if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }

    public static File parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new File(), data);
    }
  }

  /** A voice clip: uri, length in seconds, format and byte length. */
  final class Audio extends MessageNano {
    public String uri;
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

  /** Tells the client to replace a message it holds (recall, edit) with {@link #replaceMsg}. */
  final class ImcReplaceMessage extends MessageNano {
    public ImMessage.Message replaceMsg;

    public ImcReplaceMessage() {
      clear();
    }

    public ImcReplaceMessage clear() {
      replaceMsg = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (replaceMsg != null) output.writeMessage(1, replaceMsg);
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (replaceMsg != null) size += CodedOutputByteBufferNano.computeMessageSize(1, replaceMsg);
      return size;
    }

    @Override
    public ImcReplaceMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: return this;
          case 10:
            if (replaceMsg == null) replaceMsg = new ImMessage.Message();
            input.readMessage(replaceMsg);
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }

    public static ImcReplaceMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ImcReplaceMessage(), data);
    }
  }
}
