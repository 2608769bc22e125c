/*
 * Defines the protobuf nano messages exchanged with a session folder service: folder properties,
 * references from folders to chat targets, a request and a response class for each folder
 * operation, and a sync request and response built from the same pieces. Every class follows one
 * cycle. clear() sets the defaults and marks the cached size stale. computeSerializedSize and
 * writeTo cover the same non-default fields in field-number order. mergeFrom reads tags until 0
 * and dispatches on the field number alone; singular nested messages merge into an existing
 * instance, and repeated fields grow their array by one per parsed element.
 */
package com.kuaishou.im.cloud.sessionFolder.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.im.nano.ImBasic;
import com.kuaishou.im.nano.ImMessage;

import java.util.Arrays;

/** Wire messages of the IM session folder service: folders, their conversation references and the service responses. */
public interface ImSessionFolder {
  /** The plain properties of one session folder. */
  final class SessionFolderBasic extends MessageNano {
    /**
     * Shared zero-length array handed out by emptyArray(). The volatile field and the
     * double-checked lock let it be created once and seen by every thread. Each class below
     * repeats this pattern.
     */
    private static volatile SessionFolderBasic[] _emptyArray;
    public String sessionFolderId;
    public String name;
    public String icon;
    public String bgColor;
    public byte[] extra;
    public long priority;
    public boolean systemFolder;
    public boolean deleted;
    /**
     * The constructor runs clear(), so a new instance already has every default and a stale cached
     * size.
     */
    public SessionFolderBasic() { clear(); }
    public static SessionFolderBasic[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionFolderBasic[0]; } } }
      return _emptyArray;
    }
    public SessionFolderBasic clear() {
      sessionFolderId = "";
      name = "";
      icon = "";
      bgColor = "";
      extra = WireFormatNano.EMPTY_BYTES;
      priority = 0L;
      systemFolder = false;
      deleted = false;
      // -1 makes the next getCachedSize call recompute the size through computeSerializedSize.
      // Direct writes to the public fields leave an old cached value in place until
      // getSerializedSize runs again.
      cachedSize = -1;
      return this;
    }
    /**
     * Parses a complete byte array into a fresh instance. Malformed bytes, or a parse that ends on
     * a nonzero tag, raise InvalidProtocolBufferNanoException, and no partial object is returned.
     */
    public static SessionFolderBasic parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionFolderBasic(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // String fields must be non-null here and in writeTo, since equals is called on them;
      // clear() sets each one to the empty string. An empty string counts as absent and is not
      // written.
      if (!sessionFolderId.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, sessionFolderId);
      // Field numbers 1 to 15 need a 1-byte tag, so a name of 10 ASCII characters adds 1 + 1 + 10
      // = 12 bytes: tag, length varint, then the bytes.
      if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, name);
      if (!icon.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, icon);
      if (!bgColor.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, bgColor);
      // Arrays.equals compares contents, so any zero-length extra counts as the default and is
      // skipped, not only the shared EMPTY_BYTES instance.
      if (!Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) size += CodedOutputByteBufferNano.computeBytesSize(5, extra);
      // priority is an int64 varint: 300 takes 2 bytes plus the 1-byte tag, and any negative value
      // takes 10 bytes plus the tag.
      if (priority != 0L) size += CodedOutputByteBufferNano.computeInt64Size(6, priority);
      // Booleans are written only when true, as a 1-byte tag and a 1-byte value, so false and
      // absent parse the same.
      if (systemFolder) size += CodedOutputByteBufferNano.computeBoolSize(7, systemFolder);
      if (deleted) size += CodedOutputByteBufferNano.computeBoolSize(8, deleted);
      return size;
    }
    /**
     * Must write exactly the fields counted by computeSerializedSize, in the same order, because a
     * parent message writes that count as this message's length prefix.
     */
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (!sessionFolderId.equals("")) output.writeString(1, sessionFolderId);
      if (!name.equals("")) output.writeString(2, name);
      if (!icon.equals("")) output.writeString(3, icon);
      if (!bgColor.equals("")) output.writeString(4, bgColor);
      if (!Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) output.writeBytes(5, extra);
      if (priority != 0L) output.writeInt64(6, priority);
      if (systemFolder) output.writeBool(7, systemFolder);
      if (deleted) output.writeBool(8, deleted);
      super.writeTo(output);
    }
    @Override public SessionFolderBasic mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      // Loops until readTag returns 0, at the end of the input or of the length limit set for a
      // nested message. Fields may come in any order, and a later scalar overwrites an earlier
      // one.
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        // Dispatch uses only the field number (tag >>> 3), and the wire type in the low three bits
        // is not consulted. Tag 0 is tested before the switch because 0 >>> 3 is also 0.
        switch (tag >>> 3) {
          case 1: sessionFolderId = input.readString(); break;
          case 2: name = input.readString(); break;
          case 3: icon = input.readString(); break;
          case 4: bgColor = input.readString(); break;
          // Replaces extra with the bytes just read rather than appending to it.
          case 5: extra = input.readBytes(); break;
          case 6: priority = input.readInt64(); break;
          case 7: systemFolder = input.readBool(); break;
          case 8: deleted = input.readBool(); break;
          // Unknown field numbers are skipped with their values. parseUnknownField returns false
          // on an end-group tag, which ends the parse with what was read so far.
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** A conversation (chat target) held in a folder, with its order and tag. */
  final class SessionReference extends MessageNano {
    private static volatile SessionReference[] _emptyArray;
    /**
     * Null by default and written only when set; how its content is encoded is left to
     * ImMessage.ChatTarget.
     */
    public ImMessage.ChatTarget chatTarget;
    public long priority;
    public String tag;
    public byte[] extra;
    public SessionReference() { clear(); }
    public static SessionReference[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionReference[0]; } } }
      return _emptyArray;
    }
    public SessionReference clear() {
      chatTarget = null;
      priority = 0L;
      tag = "";
      extra = WireFormatNano.EMPTY_BYTES;
      cachedSize = -1;
      return this;
    }
    public static SessionReference parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionReference(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // A nested message costs its tag, a length varint and its own size: a chat target of 20
      // bytes adds 1 + 1 + 20 = 22.
      if (chatTarget != null) size += CodedOutputByteBufferNano.computeMessageSize(1, chatTarget);
      if (priority != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, priority);
      if (!tag.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, tag);
      if (!Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) size += CodedOutputByteBufferNano.computeBytesSize(4, extra);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (chatTarget != null) output.writeMessage(1, chatTarget);
      if (priority != 0L) output.writeInt64(2, priority);
      if (!tag.equals("")) output.writeString(3, tag);
      if (!Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) output.writeBytes(4, extra);
      super.writeTo(output);
    }
    @Override public SessionReference mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // An existing chatTarget is reused, so repeated occurrences of field 1 merge into one
          // object instead of replacing it.
          case 1: if (chatTarget == null) { chatTarget = new ImMessage.ChatTarget(); } input.readMessage(chatTarget); break;
          case 2: priority = input.readInt64(); break;
          // The local variable tag shadows the field of the same name, which is why the string is
          // assigned through this.tag.
          case 3: this.tag = input.readString(); break;
          case 4: extra = input.readBytes(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** A folder with the references it holds. */
  final class SessionFolderInfo extends MessageNano {
    private static volatile SessionFolderInfo[] _emptyArray;
    public SessionFolderBasic sessionFolderBasic;
    /**
     * Starts as the shared empty array. mergeFrom reads its length and copies it, so it must be
     * non-null when parsing, as clear() leaves it.
     */
    public SessionReference[] sessionReference;
    public SessionFolderInfo() { clear(); }
    public static SessionFolderInfo[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionFolderInfo[0]; } } }
      return _emptyArray;
    }
    public SessionFolderInfo clear() {
      sessionFolderBasic = null;
      sessionReference = SessionReference.emptyArray();
      cachedSize = -1;
      return this;
    }
    public static SessionFolderInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionFolderInfo(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (sessionFolderBasic != null) size += CodedOutputByteBufferNano.computeMessageSize(1, sessionFolderBasic);
      // Null entries are skipped here and in writeTo alike, so size and output stay in step; each
      // non-null reference adds its tag, a length varint and its own size.
      if (sessionReference != null) for (SessionReference item : sessionReference) if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(2, item);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (sessionFolderBasic != null) output.writeMessage(1, sessionFolderBasic);
      if (sessionReference != null) for (SessionReference item : sessionReference) if (item != null) output.writeMessage(2, item);
      super.writeTo(output);
    }
    @Override public SessionFolderInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // The first field-1 occurrence creates the nested SessionFolderBasic, and later ones
          // merge into it, so their non-default scalars overwrite the earlier values.
          case 1: if (sessionFolderBasic == null) { sessionFolderBasic = new SessionFolderBasic(); } input.readMessage(sessionFolderBasic); break;
          // Each field-2 occurrence parses into a new SessionReference appended at the end: an
          // array of length 2 becomes length 3 with the item at index 2. Unlike field 1 these
          // never merge, and reading n references copies the array n times.
          case 2: { SessionReference item = new SessionReference(); input.readMessage(item); SessionReference[] grown = Arrays.copyOf(sessionReference, sessionReference.length + 1); grown[sessionReference.length] = item; sessionReference = grown; break; }
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** One reference added to or removed from a folder. */
  final class SessionReferenceUpdateItem extends MessageNano {
    private static volatile SessionReferenceUpdateItem[] _emptyArray;
    /**
     * Pairs a folder id with one reference; SessionFolderSyncResponse uses this type for both of
     * its reference lists.
     */
    public String sessionFolderId;
    public SessionReference sessionReference;
    public SessionReferenceUpdateItem() { clear(); }
    public static SessionReferenceUpdateItem[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionReferenceUpdateItem[0]; } } }
      return _emptyArray;
    }
    public SessionReferenceUpdateItem clear() {
      sessionFolderId = "";
      sessionReference = null;
      cachedSize = -1;
      return this;
    }
    public static SessionReferenceUpdateItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionReferenceUpdateItem(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Both parts are optional on the wire. An item with an empty id and a null reference
      // serializes to zero bytes, and when nested it costs only 2 bytes in its parent: tag and a
      // zero length.
      if (!sessionFolderId.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, sessionFolderId);
      if (sessionReference != null) size += CodedOutputByteBufferNano.computeMessageSize(2, sessionReference);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (!sessionFolderId.equals("")) output.writeString(1, sessionFolderId);
      if (sessionReference != null) output.writeMessage(2, sessionReference);
      super.writeTo(output);
    }
    @Override public SessionReferenceUpdateItem mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          case 1: sessionFolderId = input.readString(); break;
          case 2: if (sessionReference == null) { sessionReference = new SessionReference(); } input.readMessage(sessionReference); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Answer to a folder creation: the created folder. */
  final class SessionFolderCreateResponse extends MessageNano {
    private static volatile SessionFolderCreateResponse[] _emptyArray;
    /**
     * Null by default, in which case the whole response serializes to zero bytes.
     */
    public SessionFolderInfo sessionFolderInfo;
    public SessionFolderCreateResponse() { clear(); }
    public static SessionFolderCreateResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionFolderCreateResponse[0]; } } }
      return _emptyArray;
    }
    public SessionFolderCreateResponse clear() {
      sessionFolderInfo = null;
      cachedSize = -1;
      return this;
    }
    public static SessionFolderCreateResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionFolderCreateResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // An info of 200 bytes adds 1 + 2 + 200 = 203, because a length of 128 or more needs two
      // varint bytes.
      if (sessionFolderInfo != null) size += CodedOutputByteBufferNano.computeMessageSize(1, sessionFolderInfo);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (sessionFolderInfo != null) output.writeMessage(1, sessionFolderInfo);
      super.writeTo(output);
    }
    @Override public SessionFolderCreateResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // Builds the nested SessionFolderInfo on first sight and merges later occurrences into
          // it, so its reference list keeps growing across them.
          case 1: if (sessionFolderInfo == null) { sessionFolderInfo = new SessionFolderInfo(); } input.readMessage(sessionFolderInfo); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Answer to a folder update. */
  final class SessionFolderUpdateResponse extends MessageNano {
    private static volatile SessionFolderUpdateResponse[] _emptyArray;
    public SessionFolderUpdateResponse() { clear(); }
    public static SessionFolderUpdateResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionFolderUpdateResponse[0]; } } }
      return _emptyArray;
    }
    public SessionFolderUpdateResponse clear() {
      cachedSize = -1;
      return this;
    }
    public static SessionFolderUpdateResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionFolderUpdateResponse(), data); }
    /**
     * Has no fields, so the size is only what super.computeSerializedSize returns, zero for plain
     * MessageNano, and writeTo adds nothing of its own.
     */
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      super.writeTo(output);
    }
    @Override public SessionFolderUpdateResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        // The switch has only its default branch, so every nonzero tag is skipped as unknown and
        // the parsed instance holds nothing.
        switch (tag >>> 3) {
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Answer to a folder deletion. */
  final class SessionFolderDeleteResponse extends MessageNano {
    /**
     * Same empty shape as SessionFolderUpdateResponse: no fields, and all input fields are
     * skipped.
     */
    private static volatile SessionFolderDeleteResponse[] _emptyArray;
    public SessionFolderDeleteResponse() { clear(); }
    public static SessionFolderDeleteResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionFolderDeleteResponse[0]; } } }
      return _emptyArray;
    }
    public SessionFolderDeleteResponse clear() {
      cachedSize = -1;
      return this;
    }
    /**
     * Still throws InvalidProtocolBufferNanoException for malformed bytes even though no field is
     * kept.
     */
    public static SessionFolderDeleteResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionFolderDeleteResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      super.writeTo(output);
    }
    @Override public SessionFolderDeleteResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Answer to a folder sort: the folders in their new order. */
  final class SessionFolderSortResponse extends MessageNano {
    private static volatile SessionFolderSortResponse[] _emptyArray;
    /**
     * Folder properties kept in array order. The order survives a round trip because writeTo emits
     * the elements one by one and mergeFrom appends them as read.
     */
    public SessionFolderBasic[] sessionFolder;
    public SessionFolderSortResponse() { clear(); }
    public static SessionFolderSortResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionFolderSortResponse[0]; } } }
      return _emptyArray;
    }
    public SessionFolderSortResponse clear() {
      sessionFolder = SessionFolderBasic.emptyArray();
      cachedSize = -1;
      return this;
    }
    public static SessionFolderSortResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionFolderSortResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (sessionFolder != null) for (SessionFolderBasic item : sessionFolder) if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(1, item);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (sessionFolder != null) for (SessionFolderBasic item : sessionFolder) if (item != null) output.writeMessage(1, item);
      super.writeTo(output);
    }
    @Override public SessionFolderSortResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // Appends a new SessionFolderBasic per occurrence of field 1. sessionFolder must be
          // non-null here, as clear() leaves it.
          case 1: { SessionFolderBasic item = new SessionFolderBasic(); input.readMessage(item); SessionFolderBasic[] grown = Arrays.copyOf(sessionFolder, sessionFolder.length + 1); grown[sessionFolder.length] = item; sessionFolder = grown; break; }
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Answer to adding conversations to a folder. */
  final class SessionFolderAddRefResponse extends MessageNano {
    private static volatile SessionFolderAddRefResponse[] _emptyArray;
    /**
     * References sit at field 1 here, while SessionFolderInfo carries them at field 2; field
     * numbers are local to each message.
     */
    public SessionReference[] sessionReference;
    public SessionFolderAddRefResponse() { clear(); }
    public static SessionFolderAddRefResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionFolderAddRefResponse[0]; } } }
      return _emptyArray;
    }
    public SessionFolderAddRefResponse clear() {
      sessionReference = SessionReference.emptyArray();
      cachedSize = -1;
      return this;
    }
    public static SessionFolderAddRefResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionFolderAddRefResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (sessionReference != null) for (SessionReference item : sessionReference) if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(1, item);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (sessionReference != null) for (SessionReference item : sessionReference) if (item != null) output.writeMessage(1, item);
      super.writeTo(output);
    }
    @Override public SessionFolderAddRefResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // Appends one new reference per occurrence of field 1, in wire order.
          case 1: { SessionReference item = new SessionReference(); input.readMessage(item); SessionReference[] grown = Arrays.copyOf(sessionReference, sessionReference.length + 1); grown[sessionReference.length] = item; sessionReference = grown; break; }
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Answer to adding one conversation to several folders. */
  final class SessionFolderBatchAddRefResponse extends MessageNano {
    private static volatile SessionFolderBatchAddRefResponse[] _emptyArray;
    /**
     * Same encoding as SessionFolderAddRefResponse, so the bytes of one parse as the other; only
     * the class used tells them apart.
     */
    public SessionReference[] sessionReference;
    public SessionFolderBatchAddRefResponse() { clear(); }
    public static SessionFolderBatchAddRefResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionFolderBatchAddRefResponse[0]; } } }
      return _emptyArray;
    }
    public SessionFolderBatchAddRefResponse clear() {
      sessionReference = SessionReference.emptyArray();
      cachedSize = -1;
      return this;
    }
    public static SessionFolderBatchAddRefResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionFolderBatchAddRefResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (sessionReference != null) for (SessionReference item : sessionReference) if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(1, item);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (sessionReference != null) for (SessionReference item : sessionReference) if (item != null) output.writeMessage(1, item);
      super.writeTo(output);
    }
    @Override public SessionFolderBatchAddRefResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          case 1: { SessionReference item = new SessionReference(); input.readMessage(item); SessionReference[] grown = Arrays.copyOf(sessionReference, sessionReference.length + 1); grown[sessionReference.length] = item; sessionReference = grown; break; }
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Answer to removing conversations from a folder. */
  final class SessionFolderDeleteRefResponse extends MessageNano {
    /**
     * Field-less like the update and delete responses; its serialized form is empty.
     */
    private static volatile SessionFolderDeleteRefResponse[] _emptyArray;
    public SessionFolderDeleteRefResponse() { clear(); }
    public static SessionFolderDeleteRefResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionFolderDeleteRefResponse[0]; } } }
      return _emptyArray;
    }
    public SessionFolderDeleteRefResponse clear() {
      cachedSize = -1;
      return this;
    }
    public static SessionFolderDeleteRefResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionFolderDeleteRefResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      super.writeTo(output);
    }
    @Override public SessionFolderDeleteRefResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Answer to removing one conversation from several folders. */
  final class SessionFolderBatchDeleteRefResponse extends MessageNano {
    /**
     * Also field-less; parsing skips every field and returns an instance with nothing set.
     */
    private static volatile SessionFolderBatchDeleteRefResponse[] _emptyArray;
    public SessionFolderBatchDeleteRefResponse() { clear(); }
    public static SessionFolderBatchDeleteRefResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionFolderBatchDeleteRefResponse[0]; } } }
      return _emptyArray;
    }
    public SessionFolderBatchDeleteRefResponse clear() {
      cachedSize = -1;
      return this;
    }
    public static SessionFolderBatchDeleteRefResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionFolderBatchDeleteRefResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      super.writeTo(output);
    }
    @Override public SessionFolderBatchDeleteRefResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Answer to moving conversations between folders. */
  final class SessionFolderMoveRefResponse extends MessageNano {
    private static volatile SessionFolderMoveRefResponse[] _emptyArray;
    /**
     * Moved references at field 1, encoded like SessionFolderAddRefResponse.
     */
    public SessionReference[] sessionReference;
    public SessionFolderMoveRefResponse() { clear(); }
    public static SessionFolderMoveRefResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionFolderMoveRefResponse[0]; } } }
      return _emptyArray;
    }
    public SessionFolderMoveRefResponse clear() {
      sessionReference = SessionReference.emptyArray();
      cachedSize = -1;
      return this;
    }
    public static SessionFolderMoveRefResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionFolderMoveRefResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (sessionReference != null) for (SessionReference item : sessionReference) if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(1, item);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (sessionReference != null) for (SessionReference item : sessionReference) if (item != null) output.writeMessage(1, item);
      super.writeTo(output);
    }
    @Override public SessionFolderMoveRefResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // Appends a new reference per occurrence; reading n references makes n array copies,
          // each one element longer.
          case 1: { SessionReference item = new SessionReference(); input.readMessage(item); SessionReference[] grown = Arrays.copyOf(sessionReference, sessionReference.length + 1); grown[sessionReference.length] = item; sessionReference = grown; break; }
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Creates a folder, optionally holding the given conversations. */
  final class SessionFolderCreateRequest extends MessageNano {
    private static volatile SessionFolderCreateRequest[] _emptyArray;
    public String name;
    /**
     * icon is raw bytes here, while SessionFolderBasic carries icon as a string. Its default is
     * the shared empty byte array, and any zero-length array is left out when writing.
     */
    public byte[] icon;
    public String bgColor;
    public ImMessage.ChatTarget[] chatTarget;
    public SessionFolderCreateRequest() { clear(); }
    public static SessionFolderCreateRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionFolderCreateRequest[0]; } } }
      return _emptyArray;
    }
    public SessionFolderCreateRequest clear() {
      name = "";
      icon = WireFormatNano.EMPTY_BYTES;
      bgColor = "";
      chatTarget = ImMessage.ChatTarget.emptyArray();
      cachedSize = -1;
      return this;
    }
    public static SessionFolderCreateRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionFolderCreateRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, name);
      if (!Arrays.equals(icon, WireFormatNano.EMPTY_BYTES)) size += CodedOutputByteBufferNano.computeBytesSize(2, icon);
      if (!bgColor.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, bgColor);
      // Each non-null chat target adds its tag, a length varint and its own size under field 4;
      // null entries are skipped in writeTo as well.
      if (chatTarget != null) for (ImMessage.ChatTarget item : chatTarget) if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(4, item);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (!name.equals("")) output.writeString(1, name);
      if (!Arrays.equals(icon, WireFormatNano.EMPTY_BYTES)) output.writeBytes(2, icon);
      if (!bgColor.equals("")) output.writeString(3, bgColor);
      if (chatTarget != null) for (ImMessage.ChatTarget item : chatTarget) if (item != null) output.writeMessage(4, item);
      super.writeTo(output);
    }
    @Override public SessionFolderCreateRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          case 1: name = input.readString(); break;
          case 2: icon = input.readBytes(); break;
          case 3: bgColor = input.readString(); break;
          // Field 4 parses each chat target into a new ImMessage.ChatTarget appended in wire
          // order. chatTarget must be non-null, as clear() leaves it.
          case 4: { ImMessage.ChatTarget item = new ImMessage.ChatTarget(); input.readMessage(item); ImMessage.ChatTarget[] grown = Arrays.copyOf(chatTarget, chatTarget.length + 1); grown[chatTarget.length] = item; chatTarget = grown; break; }
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Updates the listed properties (1 name, 2 background color, 3 icon) of a folder. */
  final class SessionFolderUpdateRequest extends MessageNano {
    private static volatile SessionFolderUpdateRequest[] _emptyArray;
    public SessionFolderBasic sessionFolderBasic;
    /**
     * Plain int32 values in array order, defaulting to WireFormatNano.EMPTY_INT_ARRAY. A negative
     * value takes 10 varint bytes.
     */
    public int[] updateProperty;
    public SessionFolderUpdateRequest() { clear(); }
    public static SessionFolderUpdateRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionFolderUpdateRequest[0]; } } }
      return _emptyArray;
    }
    public SessionFolderUpdateRequest clear() {
      sessionFolderBasic = null;
      updateProperty = WireFormatNano.EMPTY_INT_ARRAY;
      cachedSize = -1;
      return this;
    }
    public static SessionFolderUpdateRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionFolderUpdateRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (sessionFolderBasic != null) size += CodedOutputByteBufferNano.computeMessageSize(1, sessionFolderBasic);
      // Written unpacked, one tag per value: [1, 3] costs 2 + 2 = 4 bytes, and an empty array adds
      // nothing.
      if (updateProperty != null) for (int item : updateProperty) size += CodedOutputByteBufferNano.computeInt32Size(2, item);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (sessionFolderBasic != null) output.writeMessage(1, sessionFolderBasic);
      if (updateProperty != null) for (int item : updateProperty) output.writeInt32(2, item);
      super.writeTo(output);
    }
    @Override public SessionFolderUpdateRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          case 1: if (sessionFolderBasic == null) { sessionFolderBasic = new SessionFolderBasic(); } input.readMessage(sessionFolderBasic); break;
          // Each occurrence of field 2 appends one readInt32 result, so the values keep wire order
          // and duplicates stay as sent.
          case 2: { int[] grown = Arrays.copyOf(updateProperty, updateProperty.length + 1); grown[updateProperty.length] = input.readInt32(); updateProperty = grown; break; }
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Deletes a folder. */
  final class SessionFolderDeleteRequest extends MessageNano {
    private static volatile SessionFolderDeleteRequest[] _emptyArray;
    /**
     * An empty id counts as absent and is not written, so the request then serializes to zero
     * bytes.
     */
    public String sessionFolderId;
    public SessionFolderDeleteRequest() { clear(); }
    public static SessionFolderDeleteRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionFolderDeleteRequest[0]; } } }
      return _emptyArray;
    }
    public SessionFolderDeleteRequest clear() {
      sessionFolderId = "";
      cachedSize = -1;
      return this;
    }
    public static SessionFolderDeleteRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionFolderDeleteRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!sessionFolderId.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, sessionFolderId);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (!sessionFolderId.equals("")) output.writeString(1, sessionFolderId);
      super.writeTo(output);
    }
    @Override public SessionFolderDeleteRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // A later field 1 overwrites an earlier one, since strings are replaced, not merged.
          case 1: sessionFolderId = input.readString(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Puts the folders in the given order. */
  final class SessionFolderSortRequest extends MessageNano {
    private static volatile SessionFolderSortRequest[] _emptyArray;
    /**
     * Ids are kept in array order, which survives a round trip because writeTo emits them and
     * mergeFrom appends them one by one.
     */
    public String[] sessionFolderId;
    public SessionFolderSortRequest() { clear(); }
    public static SessionFolderSortRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionFolderSortRequest[0]; } } }
      return _emptyArray;
    }
    public SessionFolderSortRequest clear() {
      sessionFolderId = WireFormatNano.EMPTY_STRING_ARRAY;
      cachedSize = -1;
      return this;
    }
    public static SessionFolderSortRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionFolderSortRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Null entries are skipped on both paths, but an empty-string entry is still written, unlike
      // the singular string fields, which treat empty as absent.
      if (sessionFolderId != null) for (String item : sessionFolderId) if (item != null) size += CodedOutputByteBufferNano.computeStringSize(1, item);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (sessionFolderId != null) for (String item : sessionFolderId) if (item != null) output.writeString(1, item);
      super.writeTo(output);
    }
    @Override public SessionFolderSortRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // Appends each string as read, so duplicate ids are kept.
          case 1: { String[] grown = Arrays.copyOf(sessionFolderId, sessionFolderId.length + 1); grown[sessionFolderId.length] = input.readString(); sessionFolderId = grown; break; }
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Adds conversations to one folder. */
  final class SessionFolderAddRefRequest extends MessageNano {
    private static volatile SessionFolderAddRefRequest[] _emptyArray;
    public String sessionFolderId;
    public ImMessage.ChatTarget[] chatTarget;
    public SessionFolderAddRefRequest() { clear(); }
    public static SessionFolderAddRefRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionFolderAddRefRequest[0]; } } }
      return _emptyArray;
    }
    public SessionFolderAddRefRequest clear() {
      sessionFolderId = "";
      chatTarget = ImMessage.ChatTarget.emptyArray();
      cachedSize = -1;
      return this;
    }
    public static SessionFolderAddRefRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionFolderAddRefRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!sessionFolderId.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, sessionFolderId);
      if (chatTarget != null) for (ImMessage.ChatTarget item : chatTarget) if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(2, item);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (!sessionFolderId.equals("")) output.writeString(1, sessionFolderId);
      if (chatTarget != null) for (ImMessage.ChatTarget item : chatTarget) if (item != null) output.writeMessage(2, item);
      super.writeTo(output);
    }
    @Override public SessionFolderAddRefRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          case 1: sessionFolderId = input.readString(); break;
          // Appends a new ChatTarget per occurrence of field 2. If field 1 appears twice, only the
          // last id is kept.
          case 2: { ImMessage.ChatTarget item = new ImMessage.ChatTarget(); input.readMessage(item); ImMessage.ChatTarget[] grown = Arrays.copyOf(chatTarget, chatTarget.length + 1); grown[chatTarget.length] = item; chatTarget = grown; break; }
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Adds one conversation to several folders. */
  final class SessionFolderBatchAddRefRequest extends MessageNano {
    private static volatile SessionFolderBatchAddRefRequest[] _emptyArray;
    /**
     * Reverses the shape of SessionFolderAddRefRequest: many folder ids at field 1 and one chat
     * target at field 2.
     */
    public String[] sessionFolderId;
    public ImMessage.ChatTarget chatTarget;
    public SessionFolderBatchAddRefRequest() { clear(); }
    public static SessionFolderBatchAddRefRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionFolderBatchAddRefRequest[0]; } } }
      return _emptyArray;
    }
    public SessionFolderBatchAddRefRequest clear() {
      // Repeated strings default to the shared WireFormatNano.EMPTY_STRING_ARRAY, not null, which
      // mergeFrom relies on when it copies the array.
      sessionFolderId = WireFormatNano.EMPTY_STRING_ARRAY;
      chatTarget = null;
      cachedSize = -1;
      return this;
    }
    public static SessionFolderBatchAddRefRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionFolderBatchAddRefRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Each id costs a tag, a length varint and its bytes, so ["a", "bc"] costs (1 + 1 + 1) + (1
      // + 1 + 2) = 7 bytes.
      if (sessionFolderId != null) for (String item : sessionFolderId) if (item != null) size += CodedOutputByteBufferNano.computeStringSize(1, item);
      if (chatTarget != null) size += CodedOutputByteBufferNano.computeMessageSize(2, chatTarget);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (sessionFolderId != null) for (String item : sessionFolderId) if (item != null) output.writeString(1, item);
      if (chatTarget != null) output.writeMessage(2, chatTarget);
      super.writeTo(output);
    }
    @Override public SessionFolderBatchAddRefRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          case 1: { String[] grown = Arrays.copyOf(sessionFolderId, sessionFolderId.length + 1); grown[sessionFolderId.length] = input.readString(); sessionFolderId = grown; break; }
          // The single chatTarget is reused and merged if field 2 occurs more than once, while
          // each field-1 occurrence adds an id.
          case 2: if (chatTarget == null) { chatTarget = new ImMessage.ChatTarget(); } input.readMessage(chatTarget); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Removes conversations from one folder. */
  final class SessionFolderDeleteRefRequest extends MessageNano {
    private static volatile SessionFolderDeleteRefRequest[] _emptyArray;
    public String sessionFolderId;
    /**
     * Same layout as SessionFolderAddRefRequest (id at 1, targets at 2), so the two encode
     * identically and only the class tells them apart.
     */
    public ImMessage.ChatTarget[] chatTarget;
    public SessionFolderDeleteRefRequest() { clear(); }
    public static SessionFolderDeleteRefRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionFolderDeleteRefRequest[0]; } } }
      return _emptyArray;
    }
    public SessionFolderDeleteRefRequest clear() {
      sessionFolderId = "";
      chatTarget = ImMessage.ChatTarget.emptyArray();
      cachedSize = -1;
      return this;
    }
    public static SessionFolderDeleteRefRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionFolderDeleteRefRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!sessionFolderId.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, sessionFolderId);
      if (chatTarget != null) for (ImMessage.ChatTarget item : chatTarget) if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(2, item);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (!sessionFolderId.equals("")) output.writeString(1, sessionFolderId);
      if (chatTarget != null) for (ImMessage.ChatTarget item : chatTarget) if (item != null) output.writeMessage(2, item);
      super.writeTo(output);
    }
    @Override public SessionFolderDeleteRefRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          case 1: sessionFolderId = input.readString(); break;
          case 2: { ImMessage.ChatTarget item = new ImMessage.ChatTarget(); input.readMessage(item); ImMessage.ChatTarget[] grown = Arrays.copyOf(chatTarget, chatTarget.length + 1); grown[chatTarget.length] = item; chatTarget = grown; break; }
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Removes one conversation from several folders. */
  final class SessionFolderBatchDeleteRefRequest extends MessageNano {
    private static volatile SessionFolderBatchDeleteRefRequest[] _emptyArray;
    /**
     * Same layout as SessionFolderBatchAddRefRequest: repeated ids at field 1 and one chat target
     * at field 2.
     */
    public String[] sessionFolderId;
    public ImMessage.ChatTarget chatTarget;
    public SessionFolderBatchDeleteRefRequest() { clear(); }
    public static SessionFolderBatchDeleteRefRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionFolderBatchDeleteRefRequest[0]; } } }
      return _emptyArray;
    }
    public SessionFolderBatchDeleteRefRequest clear() {
      sessionFolderId = WireFormatNano.EMPTY_STRING_ARRAY;
      chatTarget = null;
      cachedSize = -1;
      return this;
    }
    public static SessionFolderBatchDeleteRefRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionFolderBatchDeleteRefRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (sessionFolderId != null) for (String item : sessionFolderId) if (item != null) size += CodedOutputByteBufferNano.computeStringSize(1, item);
      if (chatTarget != null) size += CodedOutputByteBufferNano.computeMessageSize(2, chatTarget);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (sessionFolderId != null) for (String item : sessionFolderId) if (item != null) output.writeString(1, item);
      if (chatTarget != null) output.writeMessage(2, chatTarget);
      super.writeTo(output);
    }
    @Override public SessionFolderBatchDeleteRefRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // Appends ids in wire order; an empty string read from the wire is kept as an entry.
          case 1: { String[] grown = Arrays.copyOf(sessionFolderId, sessionFolderId.length + 1); grown[sessionFolderId.length] = input.readString(); sessionFolderId = grown; break; }
          case 2: if (chatTarget == null) { chatTarget = new ImMessage.ChatTarget(); } input.readMessage(chatTarget); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Moves conversations from one folder to another. */
  final class SessionFolderMoveRefRequest extends MessageNano {
    private static volatile SessionFolderMoveRefRequest[] _emptyArray;
    /**
     * Source and destination ids sit at fields 1 and 2. Each is left out when empty, so a parsed
     * request cannot tell an empty id from a missing one.
     */
    public String fromSessionFolderId;
    public String toSessionFolderId;
    public ImMessage.ChatTarget[] chatTarget;
    public SessionFolderMoveRefRequest() { clear(); }
    public static SessionFolderMoveRefRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionFolderMoveRefRequest[0]; } } }
      return _emptyArray;
    }
    public SessionFolderMoveRefRequest clear() {
      fromSessionFolderId = "";
      toSessionFolderId = "";
      chatTarget = ImMessage.ChatTarget.emptyArray();
      cachedSize = -1;
      return this;
    }
    public static SessionFolderMoveRefRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionFolderMoveRefRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!fromSessionFolderId.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, fromSessionFolderId);
      if (!toSessionFolderId.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, toSessionFolderId);
      // Chat targets use field 3 here, not field 2 as in the add and delete requests.
      if (chatTarget != null) for (ImMessage.ChatTarget item : chatTarget) if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(3, item);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (!fromSessionFolderId.equals("")) output.writeString(1, fromSessionFolderId);
      if (!toSessionFolderId.equals("")) output.writeString(2, toSessionFolderId);
      if (chatTarget != null) for (ImMessage.ChatTarget item : chatTarget) if (item != null) output.writeMessage(3, item);
      super.writeTo(output);
    }
    @Override public SessionFolderMoveRefRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          case 1: fromSessionFolderId = input.readString(); break;
          case 2: toSessionFolderId = input.readString(); break;
          // Field 3 appends a new ChatTarget per occurrence, in wire order.
          case 3: { ImMessage.ChatTarget item = new ImMessage.ChatTarget(); input.readMessage(item); ImMessage.ChatTarget[] grown = Arrays.copyOf(chatTarget, chatTarget.length + 1); grown[chatTarget.length] = item; chatTarget = grown; break; }
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Asks for the folder changes after the given offset. */
  final class SessionFolderSyncRequest extends MessageNano {
    private static volatile SessionFolderSyncRequest[] _emptyArray;
    /**
     * The only field. While it is null the request serializes to zero bytes, and its own encoding
     * is left to ImBasic.SyncCookie.
     */
    public ImBasic.SyncCookie syncCookie;
    public SessionFolderSyncRequest() { clear(); }
    public static SessionFolderSyncRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionFolderSyncRequest[0]; } } }
      return _emptyArray;
    }
    public SessionFolderSyncRequest clear() {
      syncCookie = null;
      cachedSize = -1;
      return this;
    }
    public static SessionFolderSyncRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionFolderSyncRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (syncCookie != null) size += CodedOutputByteBufferNano.computeMessageSize(1, syncCookie);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (syncCookie != null) output.writeMessage(1, syncCookie);
      super.writeTo(output);
    }
    @Override public SessionFolderSyncRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // Repeated field-1 data merges into one SyncCookie instance instead of replacing it.
          case 1: if (syncCookie == null) { syncCookie = new ImBasic.SyncCookie(); } input.readMessage(syncCookie); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** One page of the folder sync: changed folders, removed and added references, and the next offset. */
  final class SessionFolderSyncResponse extends MessageNano {
    private static volatile SessionFolderSyncResponse[] _emptyArray;
    public ImBasic.SyncCookie syncCookie;
    /**
     * Both flags are written only when true, 2 bytes each, so a false flag and an absent one parse
     * the same.
     */
    public boolean notFullFetch;
    public boolean clearLocalData;
    public SessionFolderBasic[] sessionFolderBasic;
    /**
     * removed and added share the type SessionReferenceUpdateItem and differ only by field number,
     * 5 and 6.
     */
    public SessionReferenceUpdateItem[] removed;
    public SessionReferenceUpdateItem[] added;
    public SessionFolderSyncResponse() { clear(); }
    public static SessionFolderSyncResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionFolderSyncResponse[0]; } } }
      return _emptyArray;
    }
    public SessionFolderSyncResponse clear() {
      syncCookie = null;
      notFullFetch = false;
      clearLocalData = false;
      sessionFolderBasic = SessionFolderBasic.emptyArray();
      removed = SessionReferenceUpdateItem.emptyArray();
      added = SessionReferenceUpdateItem.emptyArray();
      cachedSize = -1;
      return this;
    }
    public static SessionFolderSyncResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionFolderSyncResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (syncCookie != null) size += CodedOutputByteBufferNano.computeMessageSize(1, syncCookie);
      if (notFullFetch) size += CodedOutputByteBufferNano.computeBoolSize(2, notFullFetch);
      if (clearLocalData) size += CodedOutputByteBufferNano.computeBoolSize(3, clearLocalData);
      // The lists are sized in the same order writeTo emits them; each non-null item adds its tag,
      // a length varint and its nested size.
      if (sessionFolderBasic != null) for (SessionFolderBasic item : sessionFolderBasic) if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(4, item);
      if (removed != null) for (SessionReferenceUpdateItem item : removed) if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(5, item);
      if (added != null) for (SessionReferenceUpdateItem item : added) if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(6, item);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (syncCookie != null) output.writeMessage(1, syncCookie);
      if (notFullFetch) output.writeBool(2, notFullFetch);
      if (clearLocalData) output.writeBool(3, clearLocalData);
      if (sessionFolderBasic != null) for (SessionFolderBasic item : sessionFolderBasic) if (item != null) output.writeMessage(4, item);
      if (removed != null) for (SessionReferenceUpdateItem item : removed) if (item != null) output.writeMessage(5, item);
      if (added != null) for (SessionReferenceUpdateItem item : added) if (item != null) output.writeMessage(6, item);
      super.writeTo(output);
    }
    @Override public SessionFolderSyncResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        // Fields may arrive in any order and interleaved. Each repeated case appends to its own
        // array, so items of fields 4, 5 and 6 end up split by field and kept in wire order within
        // each.
        switch (tag >>> 3) {
          case 1: if (syncCookie == null) { syncCookie = new ImBasic.SyncCookie(); } input.readMessage(syncCookie); break;
          // readBool treats any nonzero varint as true, and a later occurrence overwrites an
          // earlier one.
          case 2: notFullFetch = input.readBool(); break;
          case 3: clearLocalData = input.readBool(); break;
          // The three list cases need their arrays non-null, as clear() leaves them, and each
          // copies its array once per element read.
          case 4: { SessionFolderBasic item = new SessionFolderBasic(); input.readMessage(item); SessionFolderBasic[] grown = Arrays.copyOf(sessionFolderBasic, sessionFolderBasic.length + 1); grown[sessionFolderBasic.length] = item; sessionFolderBasic = grown; break; }
          case 5: { SessionReferenceUpdateItem item = new SessionReferenceUpdateItem(); input.readMessage(item); SessionReferenceUpdateItem[] grown = Arrays.copyOf(removed, removed.length + 1); grown[removed.length] = item; removed = grown; break; }
          case 6: { SessionReferenceUpdateItem item = new SessionReferenceUpdateItem(); input.readMessage(item); SessionReferenceUpdateItem[] grown = Arrays.copyOf(added, added.length + 1); grown[added.length] = item; added = grown; break; }
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }
}
