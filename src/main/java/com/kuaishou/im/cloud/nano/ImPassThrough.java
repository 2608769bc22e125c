/*
 * Defines three nano protobuf messages: a pass-through request that names a chat target and
 * carries an integer content type and opaque content bytes, an empty response, and a typing-state
 * payload. Each message writes only the fields that differ from their defaults, in field-number
 * order. Each parses by reading tags until the input ends, and skips any field it does not know.
 */
package com.kuaishou.im.cloud.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.im.nano.ImMessage;

import java.io.IOException;

/**
 * Pass-through messages of the IM cloud: a payload relayed to a chat target without being stored
 * (the typing state is one such payload).
 */
public interface ImPassThrough {

  /** Relays content of contentType to chatTarget. */
  final class ImcPassThroughRequest extends MessageNano {
    public ImMessage.ChatTarget chatTarget;
    public int contentType;
    public byte[] content;

    /**
     * Starting from clear() gives a new request the same defaults a parser expects: no target,
     * type 0 and empty content.
     */
    public ImcPassThroughRequest() {
      clear();
    }

    public ImcPassThroughRequest clear() {
      chatTarget = null;
      contentType = 0;
      // The shared empty array keeps content non-null, and the length checks in size and write
      // treat it as absent.
      content = WireFormatNano.EMPTY_BYTES;
      // A cachedSize of -1 marks the size as not yet computed, so the next size query recomputes
      // it after the reset.
      cachedSize = -1;
      return this;
    }

    public static ImcPassThroughRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ImcPassThroughRequest(), data);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (chatTarget != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, chatTarget);
      }
      // A contentType of 0 is not written, and a reader that finds no field 2 keeps the same 0
      // default.
      if (contentType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, contentType);
      }
      if (content != null && content.length > 0) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, content);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (chatTarget != null) {
        output.writeMessage(1, chatTarget);
      }
      if (contentType != 0) {
        output.writeInt32(2, contentType);
      }
      if (content != null && content.length > 0) {
        output.writeBytes(3, content);
      }
      super.writeTo(output);
    }

    @Override
    public ImcPassThroughRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // readTag returns 0 at the end of the input, which ends the loop through case 0.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // The tag is (field << 3) | wire type, so field 1 as a length-delimited message gives
          // 1<<3 | 2 = 10.
          case 10:
            // An existing chatTarget is reused, so a repeated field 1 merges into one object
            // instead of replacing it.
            if (chatTarget == null) {
              chatTarget = new ImMessage.ChatTarget();
            }
            input.readMessage(chatTarget);
            break;
          // Field 2 as a varint gives 2<<3 | 0 = 16.
          case 16:
            contentType = input.readInt32();
            break;
          // Field 3 as length-delimited bytes gives 3<<3 | 2 = 26, and a later occurrence replaces
          // the earlier array.
          case 26:
            content = input.readBytes();
            break;
          default:
            // An unknown field is skipped, and parsing stops when parseUnknownField returns false,
            // as it does on an end-group tag.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }
  }

  /** The server's answer to a pass-through request; it carries no fields. */
  final class ImcPassThroughResponse extends MessageNano {
    public ImcPassThroughResponse() {
      cachedSize = -1;
    }

    public static ImcPassThroughResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ImcPassThroughResponse(), data);
    }

    @Override
    public ImcPassThroughResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        // The response declares no fields, so every tag is skipped until the end of the input or
        // an end-group tag.
        if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
          return this;
        }
      }
    }
  }

  /** The typing-state payload: what kind of input, shown for displayInterval seconds. */
  final class InputtingContent extends MessageNano {
    public int typingType;
    public long displayInterval;

    public InputtingContent() {
      clear();
    }

    public InputtingContent clear() {
      typingType = 0;
      displayInterval = 0L;
      cachedSize = -1;
      return this;
    }

    public static InputtingContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new InputtingContent(), data);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (typingType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, typingType);
      }
      // A zero interval is left out of both size and output, matching the 0L default set by
      // clear().
      if (displayInterval != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, displayInterval);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (typingType != 0) {
        output.writeInt32(1, typingType);
      }
      if (displayInterval != 0) {
        output.writeInt64(2, displayInterval);
      }
      super.writeTo(output);
    }

    @Override
    public InputtingContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Field 1 as a varint gives 1<<3 | 0 = 8.
          case 8:
            typingType = input.readInt32();
            break;
          // The int64 field 2 is read as a varint with tag 2<<3 | 0 = 16.
          case 16:
            displayInterval = input.readInt64();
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
