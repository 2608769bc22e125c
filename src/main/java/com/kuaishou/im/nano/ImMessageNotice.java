/*
 * Defines protobuf-nano message classes for notices, plus two integer constants under SystemUser.
 * NoticeMessage holds a string, an optional RichTextNoticeMessage and an optional
 * ImBasic.I18nCopyWriting; RichTextNoticeMessage holds a repeated list of RichTextItem, each made
 * of three ints, a string and a boolean. Encoding runs computeSerializedSize and then writeTo, and
 * decoding runs parseFrom into mergeFrom, which reads tags until the end of input. Each parseFrom,
 * mergeFrom, computeSerializedSize and writeTo method first calls PatchProxy and returns that
 * result whenever it is anything other than the PatchProxyResult.class sentinel, skipping the
 * normal body.
 */
package com.kuaishou.im.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

public interface ImMessageNotice {

  public interface SystemUser {

    static final public int SYSTEM_USER_ID = 10000;

    static final public int kSystemUserInvalid = 0;
  }

  
  static final public class NoticeMessage extends
      MessageNano {
    public static volatile NoticeMessage[] _emptyArray;
    /**
     * Field 2 on the wire; null means absent, and it is neither sized nor written.
     */
    public RichTextNoticeMessage richTextNotice;

    /**
     * Field 5; must never be null, because computeSerializedSize and writeTo call msg.equals, and
     * the empty string means "not set".
     */
    public String msg;

    /**
     * Field 10; null means absent.
     */
    public ImBasic.I18nCopyWriting i18NCopyWriting;

    /**
     * Double-checked locking on the volatile field means every caller shares one zero-length
     * array.
     */
    public static NoticeMessage[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new NoticeMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public NoticeMessage() {
      // Puts every field at its default, so a new instance serializes to zero bytes of its own.
      clear();
    }

    public static NoticeMessage parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, NoticeMessage.class, "4");
      if (result != PatchProxyResult.class) {
        return ((NoticeMessage) result);
      }
      // MessageNano.mergeFrom reads the whole byte array into the fresh instance and reports
      // malformed data as InvalidProtocolBufferNanoException.
      return MessageNano.mergeFrom(new NoticeMessage(), data);
    }

    public NoticeMessage clear() {
      richTextNotice = null;
      msg = "";
      i18NCopyWriting = null;
      // A value of -1 marks the cached serialized size as stale, so the next size query recomputes
      // it after the reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, NoticeMessage.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      // The base size covers anything MessageNano itself accounts for; each field below adds tag,
      // length and payload bytes only when it holds a non-default value.
      int size = super.computeSerializedSize();
      if (richTextNotice != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, richTextNotice);
      }
      if (!msg.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, msg);
      }
      if (i18NCopyWriting != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10,
            i18NCopyWriting);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, NoticeMessage.class, "1")) {
        return;
      }
      // The fields must be skipped under the same conditions as in computeSerializedSize, or the
      // length prefixes written for enclosing messages would not match the bytes.
      if (richTextNotice != null) {
        output.writeMessage(2, richTextNotice);
      }
      if (!msg.equals("")) {
        output.writeString(5, msg);
      }
      if (i18NCopyWriting != null) {
        output.writeMessage(10, i18NCopyWriting);
      }
      super.writeTo(output);
    }

    @Override
    public NoticeMessage mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, NoticeMessage.class, "3");
      if (result != PatchProxyResult.class) {
        return ((NoticeMessage) result);
      }
      while (true) {
        int tag = input.readTag();
        // Each tag is the field number shifted left by 3, combined with the wire type: 18 =
        // 2<<3|2, 42 = 5<<3|2, 82 = 10<<3|2, all length-delimited.
        switch (tag) {
          case 0:
            // Tag 0 means the input is exhausted, so parsing stops here.
            return this;
          default: {
            // Unrecognized fields are skipped; a false result (an end-group tag) also ends this
            // message.
            if (!WireFormatNano.parseUnknownField(input,
                tag)) {
              return this;
            }
            break;
          }
          case 18: {
            // An existing nested message is reused, so a repeated field 2 merges into the earlier
            // value instead of replacing it.
            if (richTextNotice == null) {
              richTextNotice = new RichTextNoticeMessage();
            }
            input.readMessage(richTextNotice);
            break;
          }
          case 42: {
            // Unlike the nested messages, the string is overwritten, so the last occurrence wins.
            msg = input.readString();
            break;
          }
          case 82: {
            if (i18NCopyWriting == null) {
              i18NCopyWriting = new ImBasic.I18nCopyWriting();
            }
            input.readMessage(i18NCopyWriting);
            break;
          }
        }
      }
    }

    public static NoticeMessage parseFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, NoticeMessage.class, "5");
      if (result != PatchProxyResult.class) {
        return ((NoticeMessage) result);
      }
      return new NoticeMessage().mergeFrom(input);
    }
  }

  static final public class RichTextNoticeMessage extends
      MessageNano {

    public static volatile RichTextNoticeMessage[] _emptyArray;
    /**
     * Repeated field 1; clear sets it to the shared empty array instead of null, although the size
     * and write loops still tolerate null and skip null elements.
     */
    public RichTextItem[] items;

    public static final class RichTextItem extends
        MessageNano {
      public static volatile RichTextItem[] _emptyArray;
      /**
       * color, start and len are int32 fields 1–3; zero is both the default and "absent", so an
       * explicit 0 is never written.
       */
      public int color;

      public int start;

      public int len;

      /**
       * Field 4; kept non-null for the same reason as msg, since sizing and writing call equals on
       * it.
       */
      public String clickAction;

      public boolean underline;

      public static RichTextItem[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new RichTextItem[0];
            }
          }
        }
        return _emptyArray;
      }

      public RichTextItem() {
        clear();
      }

      public static RichTextItem parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        Object result = PatchProxy.applyOneRefs(data, null, RichTextItem.class, "4");
        if (result != PatchProxyResult.class) {
          return ((RichTextItem) result);
        }
        return MessageNano.mergeFrom(new RichTextItem(), data);
      }

      public RichTextItem clear() {
        color = 0;
        start = 0;
        len = 0;
        clickAction = "";
        underline = false;
        // The cached size is reset here, just as NoticeMessage does in clear.
        cachedSize = -1;
        return this;
      }

      @Override
      public int computeSerializedSize() {
        Object result = PatchProxy.apply(null, this, RichTextItem.class, "2");
        if (result != PatchProxyResult.class) {
          return ((Number) result).intValue();
        }
        int size = super.computeSerializedSize();
        if (color != 0) {
          // Plain int32 varint encoding: a negative value takes 10 bytes, while for example 300
          // takes 2 bytes plus a 1-byte tag.
          size += CodedOutputByteBufferNano
              .computeInt32Size(1, color);
        }
        if (start != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(2,
              start);
        }
        if (len != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(3, len);
        }
        if (!clickAction.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(4, clickAction);
        }
        // A bool is written only when true, costing one tag byte and one value byte.
        if (underline != false) {
          size += CodedOutputByteBufferNano.computeBoolSize(5, underline);
        }
        return size;
      }

      @Override
      public void writeTo(
          CodedOutputByteBufferNano output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, RichTextItem.class, "1")) {
          return;
        }
        if (color != 0) {
          output.writeInt32(1, color);
        }
        if (start != 0) {
          output.writeInt32(2, start);
        }
        if (len != 0) {
          output.writeInt32(3, len);
        }
        if (!clickAction.equals("")) {
          output.writeString(4, clickAction);
        }
        if (underline != false) {
          output.writeBool(5, underline);
        }
        super.writeTo(output);
      }

      @Override
      public RichTextItem mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, this, RichTextItem.class, "3");
        if (result != PatchProxyResult.class) {
          return ((RichTextItem) result);
        }
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default: {
              if (!WireFormatNano.parseUnknownField(
                  input, tag)) {
                return this;
              }
              break;
            }
            // Tags 8, 16, 24 and 40 are varints (wire type 0) for fields 1, 2, 3 and 5; tag 34 =
            // 4<<3|2 is the length-delimited string.
            case 8: {
              color = input.readInt32();
              break;
            }
            case 16: {
              start = input.readInt32();
              break;
            }
            case 24: {
              len = input.readInt32();
              break;
            }
            case 34: {
              clickAction = input.readString();
              break;
            }
            case 40: {
              underline = input.readBool();
              break;
            }
          }
        }
      }

      public static RichTextItem parseFrom(
          CodedInputByteBufferNano input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, RichTextItem.class, "5");
        if (result != PatchProxyResult.class) {
          return ((RichTextItem) result);
        }
        return new RichTextItem().mergeFrom(input);
      }
    }

    public static RichTextNoticeMessage[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RichTextNoticeMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public RichTextNoticeMessage() {
      clear();
    }

    public static RichTextNoticeMessage parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, RichTextNoticeMessage.class, "5");
      if (result != PatchProxyResult.class) {
        return ((RichTextNoticeMessage) result);
      }
      return MessageNano.mergeFrom(new RichTextNoticeMessage(),
          data);
    }

    public RichTextNoticeMessage clear() {
      Object result = PatchProxy.apply(null, this, RichTextNoticeMessage.class, "1");
      if (result != PatchProxyResult.class) {
        return ((RichTextNoticeMessage) result);
      }
      // Reusing RichTextItem.emptyArray() avoids a new allocation on every clear.
      items = RichTextItem.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, RichTextNoticeMessage.class, "3");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      // Each non-null element counts as its own field-1 entry with its own tag and length prefix;
      // null slots add nothing.
      if (items != null && items.length > 0) {
        for (int i = 0; i < items.length; i++) {
          RichTextItem element = items[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public void writeTo(
        CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, RichTextNoticeMessage.class, "2")) {
        return;
      }
      // The iteration order and the null skipping match computeSerializedSize exactly, so the
      // computed size equals the bytes written.
      if (items != null && items.length > 0) {
        for (int i = 0; i < items.length; i++) {
          RichTextItem element = items[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    public RichTextNoticeMessage mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, RichTextNoticeMessage.class, "4");
      if (result != PatchProxyResult.class) {
        return ((RichTextNoticeMessage) result);
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input,
                tag)) {
              return this;
            }
            break;
          }
          // Tag 10 = 1<<3|2, a length-delimited RichTextItem; a run of consecutive entries is read
          // in one batch.
          case 10: {
            // Counts how many field-1 entries follow in a row, starting with the current one, so
            // the array can grow once instead of once per item.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                input, 10);
            // New items are appended after any existing ones, so merging several inputs
            // concatenates their lists; for example, 2 existing items plus a run of 3 gives a new
            // array of length 5, with the old items copied into slots 0–1.
            int i = items == null ? 0 : items.length;
            RichTextItem[] newArray = new RichTextItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(items, 0, newArray, 0, i);
            }
            // Each item except the last is followed by readTag, which consumes the next field-1
            // tag; in the example this reads slots 2 and 3.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new RichTextItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new RichTextItem();
            input.readMessage(newArray[i]);
            // The field is replaced only after the whole run has been read.
            items = newArray;
            break;
          }
        }
      }
    }

    public static RichTextNoticeMessage parseFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, RichTextNoticeMessage.class, "6");
      if (result != PatchProxyResult.class) {
        return ((RichTextNoticeMessage) result);
      }
      // Parses from the stream's current position until a 0 tag or an end-group tag stops
      // mergeFrom.
      return new RichTextNoticeMessage().mergeFrom(input);
    }
  }
}
