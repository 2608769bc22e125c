package com.kuaishou.im.cloud.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Formatted notices: a text whose placeholder ranges stand for users or other targets. */
public interface ImcMessageNotice {

  /** One placeholder: the range [startIndex, startIndex + length) of the text stands for targetId. */
  final class NoticePlaceholderMeta extends MessageNano {
    private static volatile NoticePlaceholderMeta[] emptyArray;

    public int startIndex;
    public int length;
    public String targetId;

    public static NoticePlaceholderMeta[] emptyArray() {
      if (emptyArray == null) {
        emptyArray = new NoticePlaceholderMeta[0];
      }
      return emptyArray;
    }

    public NoticePlaceholderMeta() {
      clear();
    }

    public NoticePlaceholderMeta clear() {
      startIndex = 0;
      length = 0;
      targetId = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (startIndex != 0) output.writeInt32(1, startIndex);
      if (length != 0) output.writeInt32(2, length);
      if (!targetId.equals("")) output.writeString(3, targetId);
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (startIndex != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, startIndex);
      if (length != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, length);
      if (!targetId.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, targetId);
      return size;
    }

    @Override
    public NoticePlaceholderMeta mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: return this;
          case 8: startIndex = input.readInt32(); break;
          case 16: length = input.readInt32(); break;
          case 26: targetId = input.readString(); break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** The notice: its text and the placeholders inside it. */
  final class ImcNoticeMessage extends MessageNano {
    public String text;
    public NoticePlaceholderMeta[] noticePlaceholderMeta;

    public ImcNoticeMessage() {
      clear();
    }

    public ImcNoticeMessage clear() {
      text = "";
      noticePlaceholderMeta = NoticePlaceholderMeta.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!text.equals("")) output.writeString(1, text);
      if (noticePlaceholderMeta != null) {
        for (NoticePlaceholderMeta meta : noticePlaceholderMeta) {
          if (meta != null) output.writeMessage(2, meta);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!text.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, text);
      if (noticePlaceholderMeta != null) {
        for (NoticePlaceholderMeta meta : noticePlaceholderMeta) {
          if (meta != null) size += CodedOutputByteBufferNano.computeMessageSize(2, meta);
        }
      }
      return size;
    }

    @Override
    public ImcNoticeMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: return this;
          case 10: text = input.readString(); break;
          case 18: {
            int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int old = noticePlaceholderMeta == null ? 0 : noticePlaceholderMeta.length;
            NoticePlaceholderMeta[] metas = new NoticePlaceholderMeta[old + count];
            if (old != 0) System.arraycopy(noticePlaceholderMeta, 0, metas, 0, old);
            for (int i = old; i < metas.length - 1; i++) {
              metas[i] = new NoticePlaceholderMeta();
              input.readMessage(metas[i]);
              input.readTag();
            }
            metas[metas.length - 1] = new NoticePlaceholderMeta();
            input.readMessage(metas[metas.length - 1]);
            noticePlaceholderMeta = metas;
            break;
          }
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }

    public static ImcNoticeMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ImcNoticeMessage(), data);
    }
  }
}
