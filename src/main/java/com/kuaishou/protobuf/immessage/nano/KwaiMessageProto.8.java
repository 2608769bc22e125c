package com.kuaishou.protobuf.immessage.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Groups the message classes used for messages and group events. Each class reads and writes the
 * protobuf wire format itself.
 */
public interface KwaiMessageProto {

  /**
   * A key/value item with label, level, extra text and count. Fields 1 to 6 are carried as strings
   * or int32.
   */
  public static final class ImExtraItem extends MessageNano {
    public static volatile ImExtraItem[] emptyArrayCache;
    /**
     * String fields must stay non-null. writeTo and computeSerializedSize call equals on them and
     * would throw.
     */
    public String key;
    public String value;
    public String label;
    public int level;
    public String extra;
    public int count;

    public ImExtraItem() {
      clear();
    }

    /**
     * Double-checked locking. The volatile field keeps other threads from seeing a partly
     * published array. Every caller shares the one zero-length instance.
     */
    public static ImExtraItem[] emptyArray() {
      // Lazily initializes the empty array
      if (emptyArrayCache == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (emptyArrayCache == null) {
            emptyArrayCache = new ImExtraItem[0];
          }
        }
      }
      return emptyArrayCache;
    }

    public ImExtraItem clear() {
      key = "";
      value = "";
      label = "";
      level = 0;
      extra = "";
      count = 0;
      // -1 marks the cached size as stale, so the next getSerializedSize recomputes it after
      // fields change.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // When a patch is installed for this method, applyVoidOneRefs returns true and the body is
      // skipped. Each method in a class passes its own id string, so ids must stay unique.
      if (PatchProxy.applyVoidOneRefs(output, this, ImExtraItem.class, "1")) {
        return;
      }
      // Fields at their default ("" or 0) are not written, and a reader gets the same value back
      // from clear(). Each condition here must match computeSerializedSize, because nested
      // messages are length-prefixed with the computed size.
      if (!key.equals("")) {
        output.writeString(1, key);
      }
      if (!value.equals("")) {
        output.writeString(2, value);
      }
      if (!label.equals("")) {
        output.writeString(3, label);
      }
      // A negative int32 is sign-extended to 64 bits on the wire. For example, level -1 costs 1
      // tag byte plus 10 value bytes, 11 in all.
      if (level != 0) {
        output.writeInt32(4, level);
      }
      if (!extra.equals("")) {
        output.writeString(5, extra);
      }
      if (count != 0) {
        output.writeInt32(6, count);
      }
      // The base class part must stay paired with super.computeSerializedSize so the size matches
      // what is written.
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // PatchProxyResult.class marks "no patch". Any other result replaces the computed size.
      Object o2 = PatchProxy.apply(null, this, ImExtraItem.class, "2");
      if (o2 != PatchProxyResult.class) {
          return ((Number)o2).intValue();
      }
      int size = super.computeSerializedSize();
      if (!key.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, key);
      }
      if (!value.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, value);
      }
      if (!label.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, label);
      }
      if (level != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, level);
      }
      if (!extra.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, extra);
      }
      if (count != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, count);
      }
      return size;
    }

    @Override
    public ImExtraItem mergeFrom(
        CodedInputByteBufferNano input) throws java.io.IOException {
      Object o2 = PatchProxy.applyOneRefs(input, this, ImExtraItem.class, "3");
      if (o2 != PatchProxyResult.class) {
          return (ImExtraItem) o2;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of input, which ends the merge.
          case 0:
            return this;
          // Unknown fields are skipped and not kept. A false result stops parsing at this point.
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // A tag is the field number times 8 plus the wire type. 10 is field 1 with type 2
          // (length-delimited), 32 is field 4 with type 0 (varint), and 48 is field 6 varint.
          case 10: {
            key = input.readString();
            break;
          }
          case 18: {
            value = input.readString();
            break;
          }
          case 26: {
            label = input.readString();
            break;
          }
          case 32: {
            level = input.readInt32();
            break;
          }
          case 42: {
            extra = input.readString();
            break;
          }
          case 48: {
            count = input.readInt32();
            break;
          }
        }
      }
    }

  }

  /**
   * One entry of a message body. Fields 5 and 6 are nested messages, and the other fields are
   * strings or int32.
   */
  public static final class ImMessageEntry extends MessageNano {
    public static volatile ImMessageEntry[] emptyArrayCache;
    public String key;
    public String value;
    public String label;
    public int level;
    /**
     * Nested message fields are the only ones where null is allowed, and null means absent.
     */
    public ChatTextInfo owner;
    public ChatLabelInfo sender;
    public String title;
    public String summary;

    public ImMessageEntry() {
      clear();
    }

    public static ImMessageEntry[] emptyArray() {
      // Lazily initializes the empty array
      if (emptyArrayCache == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (emptyArrayCache == null) {
            emptyArrayCache = new ImMessageEntry[0];
          }
        }
      }
      return emptyArrayCache;
    }

    public ImMessageEntry clear() {
      key = "";
      value = "";
      label = "";
      level = 0;
      owner = null;
      sender = null;
      title = "";
      summary = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ImMessageEntry.class, "1")) {
        return;
      }
      if (!key.equals("")) {
        output.writeString(1, key);
      }
      if (!value.equals("")) {
        output.writeString(2, value);
      }
      if (!label.equals("")) {
        output.writeString(3, label);
      }
      if (level != 0) {
        output.writeInt32(4, level);
      }
      if (owner != null) {
        output.writeMessage(5, owner);
      }
      if (sender != null) {
        output.writeMessage(6, sender);
      }
      if (!title.equals("")) {
        output.writeString(7, title);
      }
      if (!summary.equals("")) {
        output.writeString(8, summary);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object o2 = PatchProxy.apply(null, this, ImMessageEntry.class, "2");
      if (o2 != PatchProxyResult.class) {
          return ((Number)o2).intValue();
      }
      int size = super.computeSerializedSize();
      if (!key.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, key);
      }
      if (!value.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, value);
      }
      if (!label.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, label);
      }
      if (level != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, level);
      }
      if (owner != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, owner);
      }
      if (sender != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, sender);
      }
      if (!title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, title);
      }
      if (!summary.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, summary);
      }
      return size;
    }

    @Override
    public ImMessageEntry mergeFrom(
        CodedInputByteBufferNano input) throws java.io.IOException {
      Object o2 = PatchProxy.applyOneRefs(input, this, ImMessageEntry.class, "3");
      if (o2 != PatchProxyResult.class) {
          return (ImMessageEntry) o2;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            key = input.readString();
            break;
          }
          case 18: {
            value = input.readString();
            break;
          }
          case 26: {
            label = input.readString();
            break;
          }
          case 32: {
            level = input.readInt32();
            break;
          }
          case 42: {
            // An existing owner is merged into rather than replaced, so repeated occurrences of
            // field 5 combine into one object.
            if (owner == null) {
              owner = new ChatTextInfo();
            }
            input.readMessage(owner);
            break;
          }
          case 50: {
            if (sender == null) {
              sender = new ChatLabelInfo();
            }
            input.readMessage(sender);
            break;
          }
          case 58: {
            title = input.readString();
            break;
          }
          case 66: {
            summary = input.readString();
            break;
          }
        }
      }
    }

  }

  /**
   * Top-level body. Fields 3 and 4 are repeated nested messages held in arrays, which may hold
   * null slots that are skipped when written.
   */
  public static final class ImMessageBody extends MessageNano {
    public static volatile ImMessageBody[] emptyArrayCache;
    public String token;
    public String session;
    public ImMessageEntry[] items;
    public ImExtraItem[] attributes;
    public String nonce;
    public int version;
    public String title;
    public String summary;
    public int flags;

    public ImMessageBody() {
      clear();
    }

    public static ImMessageBody parseFrom(
        byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      Object o2 = PatchProxy.applyOneRefs(data, null, ImMessageBody.class, "5");
      if (o2 != PatchProxyResult.class) {
          return (ImMessageBody) o2;
      }
      // Malformed bytes throw InvalidProtocolBufferNanoException instead of returning a partial
      // message.
      return MessageNano.mergeFrom(new ImMessageBody(), data);
    }

    public ImMessageBody clear() {
      // clear() itself is patchable here. The constructor relies on it to give every string and
      // array field a non-null default.
      Object o2 = PatchProxy.apply(null, this, ImMessageBody.class, "1");
      if (o2 != PatchProxyResult.class) {
          return (ImMessageBody) o2;
      }
      token = "";
      session = "";
      items = ImMessageEntry.emptyArray();
      attributes = ImExtraItem.emptyArray();
      nonce = "";
      version = 0;
      title = "";
      summary = "";
      flags = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ImMessageBody.class, "2")) {
        return;
      }
      if (!token.equals("")) {
        output.writeString(1, token);
      }
      if (!session.equals("")) {
        output.writeString(2, session);
      }
      // Null elements are skipped here and in computeSerializedSize alike, so the written bytes
      // match the computed size.
      if (items != null && items.length > 0) {
        for (int i = 0; i < items.length; i++) {
          ImMessageEntry element = items[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if (attributes != null && attributes.length > 0) {
        for (int i = 0; i < attributes.length; i++) {
          ImExtraItem element = attributes[i];
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      if (!nonce.equals("")) {
        output.writeString(5, nonce);
      }
      if (version != 0) {
        output.writeInt32(6, version);
      }
      if (!title.equals("")) {
        output.writeString(7, title);
      }
      if (!summary.equals("")) {
        output.writeString(8, summary);
      }
      if (flags != 0) {
        output.writeInt32(9, flags);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object o2 = PatchProxy.apply(null, this, ImMessageBody.class, "3");
      if (o2 != PatchProxyResult.class) {
          return ((Number)o2).intValue();
      }
      int size = super.computeSerializedSize();
      if (!token.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, token);
      }
      if (!session.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, session);
      }
      if (items != null && items.length > 0) {
        for (int i = 0; i < items.length; i++) {
          ImMessageEntry element = items[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if (attributes != null && attributes.length > 0) {
        for (int i = 0; i < attributes.length; i++) {
          ImExtraItem element = attributes[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
          }
        }
      }
      if (!nonce.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, nonce);
      }
      if (version != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, version);
      }
      if (!title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, title);
      }
      if (!summary.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, summary);
      }
      if (flags != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(9, flags);
      }
      return size;
    }

    @Override
    public ImMessageBody mergeFrom(
        CodedInputByteBufferNano input) throws java.io.IOException {
      Object o2 = PatchProxy.applyOneRefs(input, this, ImMessageBody.class, "4");
      if (o2 != PatchProxyResult.class) {
          return (ImMessageBody) o2;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            token = input.readString();
            break;
          }
          case 18: {
            session = input.readString();
            break;
          }
          case 26: {
            // Counts how many tag-26 records follow back to back, then rewinds the input, so the
            // array is grown once per run. A run broken by another field starts a new run and
            // grows the array again.
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            int i = items == null ? 0 : items.length;
            ImMessageEntry[] newArray = new ImMessageEntry[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(items, 0, newArray, 0, i);
            }
            // Fills every slot except the last, then reads the tag after each entry.
            // getRepeatedFieldArrayLength has already counted these as consecutive tag-26 records,
            // so that tag is known to be 26. Example: 2 existing items plus a run of 3 records
            // gives a 5-slot array; slots 2 and 3 are filled here and slot 4 below.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new ImMessageEntry();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ImMessageEntry();
            // The last entry leaves its following tag unread so the outer loop's readTag sees it,
            // which may be a different field or the end.
            input.readMessage(newArray[i]);
            // New entries are appended after the existing ones, so merging twice accumulates items
            // rather than replacing them.
            items = newArray;
            break;
          }
          case 34: {
            // Same run-and-append scheme as items: the array grows once per run of consecutive
            // tag-34 records.
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 34);
            int i = attributes == null ? 0 : attributes.length;
            com.kuaishou.protobuf.immessage.nano.KwaiMessageProto.ImExtraItem[] newArray = new com.kuaishou.protobuf.immessage.nano.KwaiMessageProto.ImExtraItem[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(attributes, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new ImExtraItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new com.kuaishou.protobuf.immessage.nano.KwaiMessageProto.ImExtraItem();
            input.readMessage(newArray[i]);
            attributes = newArray;
            break;
          }
          case 42: {
            nonce = input.readString();
            break;
          }
          case 48: {
            version = input.readInt32();
            break;
          }
          case 58: {
            title = input.readString();
            break;
          }
          case 66: {
            summary = input.readString();
            break;
          }
          case 72: {
            flags = input.readInt32();
            break;
          }
        }
      }
    }

  }

  /**
   * Group update event. deadline is int64 and initiatorId is uint64, and both are held in a Java
   * long.
   */
  public static final class GroupWhatsUpUpdateEvent extends MessageNano {
    public static volatile GroupWhatsUpUpdateEvent[] _emptyArray;
    public String groupId;
    public int status;
    public long deadline;
    public long initiatorId;
    public int repliedCount;

    public GroupWhatsUpUpdateEvent() {
      clear();
    }

    public static GroupWhatsUpUpdateEvent[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupWhatsUpUpdateEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    public GroupWhatsUpUpdateEvent clear() {
      groupId = "";
      status = 0;
      deadline = 0L;
      initiatorId = 0L;
      repliedCount = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, GroupWhatsUpUpdateEvent.class, "1")) {
        return;
      }
      if (!groupId.equals("")) {
        output.writeString(1, groupId);
      }
      if (status != 0) {
        output.writeInt32(2, status);
      }
      if (deadline != 0L) {
        output.writeInt64(3, deadline);
      }
      if (initiatorId != 0L) {
        // Written as an unsigned varint. A negative long still round-trips but takes 10 value
        // bytes.
        output.writeUInt64(4, initiatorId);
      }
      if (repliedCount != 0) {
        output.writeInt32(5, repliedCount);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object o2 = PatchProxy.apply(null, this, GroupWhatsUpUpdateEvent.class, "2");
      if (o2 != PatchProxyResult.class) {
          return ((Number)o2).intValue();
      }
      int size = super.computeSerializedSize();
      if (!groupId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, groupId);
      }
      if (status != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, status);
      }
      if (deadline != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, deadline);
      }
      if (initiatorId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(4, initiatorId);
      }
      if (repliedCount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, repliedCount);
      }
      return size;
    }

    @Override
    public GroupWhatsUpUpdateEvent mergeFrom(
        CodedInputByteBufferNano input) throws java.io.IOException {
      Object o2 = PatchProxy.applyOneRefs(input, this, GroupWhatsUpUpdateEvent.class, "3");
      if (o2 != PatchProxyResult.class) {
          return (GroupWhatsUpUpdateEvent) o2;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            groupId = input.readString();
            break;
          }
          case 16: {
            status = input.readInt32();
            break;
          }
          case 24: {
            deadline = input.readInt64();
            break;
          }
          case 32: {
            initiatorId = input.readUInt64();
            break;
          }
          case 40: {
            repliedCount = input.readInt32();
            break;
          }
        }
      }
    }

    public static GroupWhatsUpUpdateEvent parseFrom(
        byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      Object o2 = PatchProxy.applyOneRefs(data, null, GroupWhatsUpUpdateEvent.class, "4");
      if (o2 != PatchProxyResult.class) {
          return (GroupWhatsUpUpdateEvent) o2;
      }
      return MessageNano.mergeFrom(new GroupWhatsUpUpdateEvent(), data);
    }

    public static GroupWhatsUpUpdateEvent parseFrom(
        CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object o2 = PatchProxy.applyOneRefs(input, null, GroupWhatsUpUpdateEvent.class, "5");
      if (o2 != PatchProxyResult.class) {
          return (GroupWhatsUpUpdateEvent) o2;
      }
      // Merges into a fresh instance, so fields absent from the input keep their clear() defaults.
      return new GroupWhatsUpUpdateEvent().mergeFrom(input);
    }
  }
}
