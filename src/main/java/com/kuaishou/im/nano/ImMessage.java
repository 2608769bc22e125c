/*
 * Defines protobuf-nano message types for an instant-messaging protocol. Each type is a
 * MessageNano subclass with public fields and a clear() that resets them to protocol defaults.
 * Three methods work together in each type: computeSerializedSize sizes the message, writeTo emits
 * each field under its field number, and mergeFrom reads tags until the input ends and assigns or
 * grows fields. Types nest inside one another: ChatSession holds Message and RemindBody arrays,
 * Message holds a Reminder, and many requests hold a ChatTarget, so writing an outer message
 * recurses into the inner ones through writeMessage and computeMessageSize. The earlier types
 * write and read every field inline; many later ones pass each field to NanoWire helpers and
 * switch on tag >>> 3. Each type keeps a lazily built, shared, zero-length array that serves as
 * the default for repeated fields of that type.
 */
package com.kuaishou.im.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/** Messages of the IM protocol: chat targets, sessions, messages and the reminders (mentions) they carry. */
public interface ImMessage {

  /**
   * Requests below nest this as a field. It holds a string id at field 1 and an int type at field
   * 2. With both fields at their defaults it encodes to zero bytes, but as a nested field it still
   * costs a tag byte and a zero length byte.
   */
  public static final class ChatTarget extends MessageNano {
    /**
     * Shared zero-length array handed out by emptyArray(). It is volatile so that a thread which
     * sees it non-null also sees the finished array object.
     */
    private static volatile ChatTarget[] _emptyArray;

    public static ChatTarget[] emptyArray() {
      // Double-checked locking. The outer test skips the lock once the array exists, and the inner
      // test stops two racing threads from each building one. InternalNano.LAZY_INIT_LOCK is a
      // single lock shared by all nano messages, so contention is possible only during first use.
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ChatTarget[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Must stay non-null, because writeTo and computeSerializedSize call equals on it. clear()
     * restores "" rather than null for that reason.
     */
    public String targetId;
    public int targetType;

    public ChatTarget() {
      clear();
    }

    /**
     * Sets every field to the value that writeTo treats as unset, so a cleared ChatTarget writes
     * nothing. Setting cachedSize to -1 discards a size cached by getSerializedSize, which must be
     * recomputed after any field changes. The constructor calls this, so a new instance starts in
     * the same state.
     */
    public ChatTarget clear() {
      targetId = "";
      targetType = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Fields equal to their defaults are left off the wire, as in proto3. A reader then sees the
      // default, so an empty targetId and an absent one cannot be told apart after a round trip.
      if (!targetId.equals("")) { output.writeString(1, targetId); }
      if (targetType != 0) { output.writeInt32(2, targetType); }
      super.writeTo(output);
    }

    /**
     * Must test exactly the conditions writeTo tests, field by field. An enclosing message
     * prefixes this message with this size, so any mismatch shifts every byte that follows.
     * Example: targetId "ab" costs 1 tag + 1 length + 2 bytes = 4, and targetType 3 costs 1 tag +
     * 1 value = 2, for a total of 6.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!targetId.equals("")) { size += CodedOutputByteBufferNano.computeStringSize(1, targetId); }
      if (targetType != 0) { size += CodedOutputByteBufferNano.computeInt32Size(2, targetType); }
      return size;
    }

    @Override
    public ChatTarget mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      // Reads one tag at a time until readTag returns 0 at the end of input or at a pushed limit.
      // A tag is field number << 3 | wire type: 10 is field 1 length-delimited and 16 is field 2
      // varint. Fields present in the input overwrite current values and absent ones keep theirs,
      // so merging into an instance that was not cleared mixes old and new data.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10:
            targetId = input.readString();
            break;
          case 16:
            targetType = input.readInt32();
            break;
          default:
            // Unrecognised tags are skipped and not kept, because MessageNano stores no unknown
            // fields; they are lost if this message is written again. parseUnknownField returns
            // false on an end-group tag, which ends this message.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    /**
     * Parses a complete byte array into a fresh instance. Malformed input throws
     * InvalidProtocolBufferNanoException instead of returning a partial result.
     */
    public static ChatTarget parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ChatTarget(), data);
    }

    /**
     * Reads from the stream's current position until the end of the stream or its current limit.
     * To read an embedded message, readMessage on the outer stream sets that limit from the length
     * prefix.
     */
    public static ChatTarget parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      return new ChatTarget().mergeFrom(input);
    }
  }
  /**
   * One reminder entry with eight fields numbered 1 to 8 in declaration order. Reminder holds an
   * array of these at field 2 and ChatSession at field 23.
   */
  public static final class RemindBody extends MessageNano {
    private static volatile RemindBody[] _emptyArray;

    public static RemindBody[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RemindBody[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * remindType, startIndex and length are int32 varints; seqId, targetId and fromUid are int64
     * varints. A negative value of either kind takes ten bytes, and a value from 1 to 127 takes
     * one.
     */
    public int remindType;
    public long seqId;
    public long targetId;
    public String userName;
    public int startIndex;
    public int length;
    /**
     * Opaque bytes that this class only copies between the wire and the field. clear() points it
     * at WireFormatNano.EMPTY_BYTES. writeTo compares content with Arrays.equals, so any
     * zero-length array counts as unset, not just that shared instance.
     */
    public byte[] remindExtra;
    public long fromUid;

    public RemindBody() {
      clear();
    }

    /**
     * Leaves userName at "" and remindExtra at an empty array rather than null, which the equals
     * and Arrays.equals checks in writeTo depend on.
     */
    public RemindBody clear() {
      remindType = 0;
      seqId = 0L;
      targetId = 0L;
      userName = "";
      startIndex = 0;
      length = 0;
      remindExtra = WireFormatNano.EMPTY_BYTES;
      fromUid = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Writes fields in ascending number order, line for line as computeSerializedSize sums them.
      // Readers accept any order, but the size pass and the write pass must agree.
      if (remindType != 0) { output.writeInt32(1, remindType); }
      if (seqId != 0) { output.writeInt64(2, seqId); }
      if (targetId != 0) { output.writeInt64(3, targetId); }
      if (!userName.equals("")) { output.writeString(4, userName); }
      if (startIndex != 0) { output.writeInt32(5, startIndex); }
      if (length != 0) { output.writeInt32(6, length); }
      // Compared by content: a fresh zero-length array is skipped exactly like EMPTY_BYTES.
      if (!java.util.Arrays.equals(remindExtra, WireFormatNano.EMPTY_BYTES)) { output.writeBytes(7, remindExtra); }
      if (fromUid != 0) { output.writeInt64(8, fromUid); }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Example: remindType 1 and userName "Al", all else default. Field 1 costs 1 tag byte + 1
      // value byte, and field 4 costs 1 tag + 1 length + 2 bytes, for a total of 6.
      int size = super.computeSerializedSize();
      if (remindType != 0) { size += CodedOutputByteBufferNano.computeInt32Size(1, remindType); }
      if (seqId != 0) { size += CodedOutputByteBufferNano.computeInt64Size(2, seqId); }
      if (targetId != 0) { size += CodedOutputByteBufferNano.computeInt64Size(3, targetId); }
      if (!userName.equals("")) { size += CodedOutputByteBufferNano.computeStringSize(4, userName); }
      if (startIndex != 0) { size += CodedOutputByteBufferNano.computeInt32Size(5, startIndex); }
      if (length != 0) { size += CodedOutputByteBufferNano.computeInt32Size(6, length); }
      if (!java.util.Arrays.equals(remindExtra, WireFormatNano.EMPTY_BYTES)) { size += CodedOutputByteBufferNano.computeBytesSize(7, remindExtra); }
      if (fromUid != 0) { size += CodedOutputByteBufferNano.computeInt64Size(8, fromUid); }
      return size;
    }

    @Override
    public RemindBody mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      // Tags are field << 3 | wire type. 8, 16 and 24 are varint fields 1 to 3; 34 is field 4
      // length-delimited (userName); 40 and 48 are varint fields 5 and 6; 58 is field 7 bytes; 64
      // is field 8 varint.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8:
            remindType = input.readInt32();
            break;
          case 16:
            seqId = input.readInt64();
            break;
          case 24:
            targetId = input.readInt64();
            break;
          case 34:
            userName = input.readString();
            break;
          case 40:
            startIndex = input.readInt32();
            break;
          case 48:
            length = input.readInt32();
            break;
          case 58:
            remindExtra = input.readBytes();
            break;
          case 64:
            fromUid = input.readInt64();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    /**
     * A byte array that holds trailing garbage or a broken varint throws rather than yielding a
     * half-filled RemindBody.
     */
    public static RemindBody parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RemindBody(), data);
    }

    public static RemindBody parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      return new RemindBody().mergeFrom(input);
    }
  }
  /**
   * A text with its reminder entries: originText at field 1 and any number of RemindBody entries
   * at field 2. Message embeds one as field 11.
   */
  public static final class Reminder extends MessageNano {
    private static volatile Reminder[] _emptyArray;

    public static Reminder[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Reminder[0];
          }
        }
      }
      return _emptyArray;
    }

    public String originText;
    /**
     * Repeated field 2. clear() shares RemindBody.emptyArray(), which has length zero and cannot
     * hold entries, so adding entries means assigning a new array. writeTo and
     * computeSerializedSize also accept a null array and null elements.
     */
    public RemindBody[] remindBody;

    public Reminder() {
      clear();
    }

    public Reminder clear() {
      originText = "";
      remindBody = RemindBody.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (!originText.equals("")) { output.writeString(1, originText); }
      // Each non-null element is written as its own length-prefixed field-2 record. Null elements
      // are skipped, so a reader receives fewer entries than the array length.
      if (remindBody != null) { for (RemindBody e : remindBody) { if (e != null) { output.writeMessage(2, e); } } }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!originText.equals("")) { size += CodedOutputByteBufferNano.computeStringSize(1, originText); }
      // Skips null elements and a null array exactly as writeTo does, which keeps the computed
      // size equal to the bytes written.
      if (remindBody != null) { for (RemindBody e : remindBody) { if (e != null) { size += CodedOutputByteBufferNano.computeMessageSize(2, e); } } }
      return size;
    }

    @Override
    public Reminder mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10:
            originText = input.readString();
            break;
          // Tag 18 is field 2 length-delimited. getRepeatedFieldArrayLength counts the consecutive
          // field-2 records starting here and rewinds, so the array grows once per run instead of
          // once per element. Example: with 2 existing entries and 3 on the wire, items has length
          // 5, slots 0 and 1 are copied, and slots 2 to 4 are read.
          case 18: {
            int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = remindBody == null ? 0 : remindBody.length;
            RemindBody[] items = new RemindBody[i + count];
            if (i != 0) { System.arraycopy(remindBody, 0, items, 0, i); }
            // After each element except the last, readTag consumes the field-2 tag of the next
            // counted element. The last element is read outside the loop so that no tag beyond the
            // run is consumed and the outer loop sees it.
            for (; i < items.length - 1; i++) { items[i] = new RemindBody(); input.readMessage(items[i]); input.readTag(); }
            items[i] = new RemindBody();
            input.readMessage(items[i]);
            // Replaces the field with the grown array, so parsing appends to any entries already
            // present; merging the same bytes twice doubles the entries.
            remindBody = items;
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

    /**
     * Errors in a nested RemindBody surface here as InvalidProtocolBufferNanoException, the same
     * as errors at the top level.
     */
    public static Reminder parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Reminder(), data);
    }

    public static Reminder parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      return new Reminder().mergeFrom(input);
    }
  }
  /**
   * Carries 18 fields: sequence ids, a timestamp, three nested users, a string target id, typed
   * content bytes, a title, a nested Reminder, extra bytes, two flags and three session settings.
   * ChatSession lists it at field 20 and MessageBatchSendRequest at field 1.
   */
  public static final class Message extends MessageNano {
    private static volatile Message[] _emptyArray;

    public static Message[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Message[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Fields 1 to 18 follow declaration order. Fields 16 to 18 need two-byte tags, because field
     * << 3 reaches 128 and a varint byte holds only 7 bits.
     */
    public long seqId;
    public long clientSeqId;
    public long timestampMs;
    /**
     * Nested messages where null means absent. clear() drops them rather than clearing them in
     * place, so any object a caller still references keeps its contents.
     */
    public ImBasic.User fromUser;
    public ImBasic.User toUser;
    public ImBasic.User realFromUser;
    public String strTargetId;
    public int contentType;
    /**
     * content and extra are opaque bytes, written only when non-empty by content comparison.
     * clear() sets both to the shared EMPTY_BYTES.
     */
    public byte[] content;
    public String title;
    public Reminder reminder;
    public byte[] extra;
    /**
     * Booleans are written only when true; false is the default and is not encoded.
     */
    public boolean receiptRequired;
    public boolean notAutoCreateSession;
    public int sessionAccountType;
    public int sessionPriority;
    public int sessionCategoryId;
    public String backupTips;

    public Message() {
      clear();
    }

    /**
     * Resets all 18 wire fields. After this the message writes zero bytes, and getSerializedSize
     * recomputes because cachedSize is -1.
     */
    public Message clear() {
      seqId = 0L;
      clientSeqId = 0L;
      timestampMs = 0L;
      fromUser = null;
      toUser = null;
      realFromUser = null;
      strTargetId = "";
      contentType = 0;
      content = WireFormatNano.EMPTY_BYTES;
      title = "";
      reminder = null;
      extra = WireFormatNano.EMPTY_BYTES;
      receiptRequired = false;
      notAutoCreateSession = false;
      sessionAccountType = 0;
      sessionPriority = 0;
      sessionCategoryId = 0;
      backupTips = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (seqId != 0) { output.writeInt64(1, seqId); }
      if (clientSeqId != 0) { output.writeInt64(2, clientSeqId); }
      if (timestampMs != 0) { output.writeInt64(3, timestampMs); }
      // Each nested user is written with a length prefix taken from its own cached size. It must
      // not change between sizing this Message and writing it, or the prefix no longer matches the
      // bytes.
      if (fromUser != null) { output.writeMessage(4, fromUser); }
      if (toUser != null) { output.writeMessage(5, toUser); }
      if (realFromUser != null) { output.writeMessage(6, realFromUser); }
      if (!strTargetId.equals("")) { output.writeString(7, strTargetId); }
      if (contentType != 0) { output.writeInt32(8, contentType); }
      if (!java.util.Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) { output.writeBytes(9, content); }
      if (!title.equals("")) { output.writeString(10, title); }
      if (reminder != null) { output.writeMessage(11, reminder); }
      if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) { output.writeBytes(12, extra); }
      // writeBool writes a single byte 1 here, since only true reaches this call.
      if (receiptRequired) { output.writeBool(13, receiptRequired); }
      if (notAutoCreateSession) { output.writeBool(14, notAutoCreateSession); }
      if (sessionAccountType != 0) { output.writeInt32(15, sessionAccountType); }
      if (sessionPriority != 0) { output.writeInt32(16, sessionPriority); }
      if (sessionCategoryId != 0) { output.writeInt32(17, sessionCategoryId); }
      if (!backupTips.equals("")) { output.writeString(18, backupTips); }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (seqId != 0) { size += CodedOutputByteBufferNano.computeInt64Size(1, seqId); }
      if (clientSeqId != 0) { size += CodedOutputByteBufferNano.computeInt64Size(2, clientSeqId); }
      // Example: timestampMs 1,000,000 needs 20 bits, which is 3 varint bytes, so the field adds 1
      // tag byte + 3 = 4.
      if (timestampMs != 0) { size += CodedOutputByteBufferNano.computeInt64Size(3, timestampMs); }
      if (fromUser != null) { size += CodedOutputByteBufferNano.computeMessageSize(4, fromUser); }
      if (toUser != null) { size += CodedOutputByteBufferNano.computeMessageSize(5, toUser); }
      if (realFromUser != null) { size += CodedOutputByteBufferNano.computeMessageSize(6, realFromUser); }
      if (!strTargetId.equals("")) { size += CodedOutputByteBufferNano.computeStringSize(7, strTargetId); }
      if (contentType != 0) { size += CodedOutputByteBufferNano.computeInt32Size(8, contentType); }
      if (!java.util.Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) { size += CodedOutputByteBufferNano.computeBytesSize(9, content); }
      if (!title.equals("")) { size += CodedOutputByteBufferNano.computeStringSize(10, title); }
      if (reminder != null) { size += CodedOutputByteBufferNano.computeMessageSize(11, reminder); }
      if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) { size += CodedOutputByteBufferNano.computeBytesSize(12, extra); }
      if (receiptRequired) { size += CodedOutputByteBufferNano.computeBoolSize(13, receiptRequired); }
      if (notAutoCreateSession) { size += CodedOutputByteBufferNano.computeBoolSize(14, notAutoCreateSession); }
      if (sessionAccountType != 0) { size += CodedOutputByteBufferNano.computeInt32Size(15, sessionAccountType); }
      if (sessionPriority != 0) { size += CodedOutputByteBufferNano.computeInt32Size(16, sessionPriority); }
      // computeInt32Size derives the tag length from the field number, so fields 15 to 17 are
      // sized correctly: 15 gets a one-byte tag and 16 and 17 get two-byte tags, matching what
      // writeTo emits.
      if (sessionCategoryId != 0) { size += CodedOutputByteBufferNano.computeInt32Size(17, sessionCategoryId); }
      if (!backupTips.equals("")) { size += CodedOutputByteBufferNano.computeStringSize(18, backupTips); }
      return size;
    }

    /**
     * Scalar fields are overwritten each time their tag appears. Nested fields merge into an
     * existing object, so a second tag 34 updates the same fromUser rather than replacing it. A
     * parse into a fresh Message starts from nulls and creates each nested object on first sight.
     */
    @Override
    public Message mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8:
            seqId = input.readInt64();
            break;
          case 16:
            clientSeqId = input.readInt64();
            break;
          case 24:
            timestampMs = input.readInt64();
            break;
          case 34:
            // Tag 34 is field 4 length-delimited. readMessage reads the length prefix, limits
            // reading to that many bytes and merges them into fromUser.
            if (fromUser == null) { fromUser = new ImBasic.User(); }
            input.readMessage(fromUser);
            break;
          case 42:
            if (toUser == null) { toUser = new ImBasic.User(); }
            input.readMessage(toUser);
            break;
          case 50:
            if (realFromUser == null) { realFromUser = new ImBasic.User(); }
            input.readMessage(realFromUser);
            break;
          case 58:
            strTargetId = input.readString();
            break;
          case 64:
            contentType = input.readInt32();
            break;
          case 74:
            content = input.readBytes();
            break;
          case 82:
            title = input.readString();
            break;
          case 90:
            // Merges into any existing reminder. Because Reminder appends to its remindBody array,
            // repeated field-11 records accumulate entries rather than replacing them.
            if (reminder == null) { reminder = new Reminder(); }
            input.readMessage(reminder);
            break;
          case 98:
            extra = input.readBytes();
            break;
          case 104:
            receiptRequired = input.readBool();
            break;
          case 112:
            notAutoCreateSession = input.readBool();
            break;
          case 120:
            sessionAccountType = input.readInt32();
            break;
          // Tag 128 is field 16 varint (16 << 3 | 0). On the wire it is the two bytes 0x80 0x01,
          // and readTag returns the decoded value 128.
          case 128:
            sessionPriority = input.readInt32();
            break;
          case 136:
            sessionCategoryId = input.readInt32();
            break;
          // Tag 146 is field 18 length-delimited (18 << 3 | 2); like 128 and 136, it is a two-byte
          // tag on the wire.
          case 146:
            backupTips = input.readString();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static Message parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Message(), data);
    }

    public static Message parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      return new Message().mergeFrom(input);
    }
  }
  /**
   * Session state with 24 wire fields: the target, its string id and type, status and category, a
   * cursor, read positions and counters, mute and unread flags, extra bytes, recent messages, a
   * map of reminder counts and reminder entries. Several responses below carry it as a nested
   * field.
   */
  public static final class ChatSession extends MessageNano {
    private static volatile ChatSession[] _emptyArray;

    public static ChatSession[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ChatSession[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Nested user at field 1; null means absent, and mergeFrom creates it on the first field-1
     * record.
     */
    public ImBasic.User target;
    public String strTargetId;
    /** Not on the wire: the target id as some callers log it; strTargetId carries it. */
    public String targetId;
    public int chatTargetType;
    public int status;
    public int categoryId;
    public String cursor;
    public long activeTime;
    public int priority;
    public int accountType;
    public int messageReceiveStatus;
    public long targetReadSeqId;
    public long bizReadSeqId;
    public boolean mute;
    public int muteType;
    public boolean markedUnread;
    public byte[] extra;
    public int bizUnreadMsgCount;
    public long maxSeqId;
    public long readSeqId;
    /**
     * Repeated Message at field 20, grown by runs in mergeFrom as in Reminder. Each element is a
     * full Message, so a session with many recent messages sizes and writes each of them in turn.
     */
    public Message[] latestMessage;
    public int unreadMsgCount;
    /**
     * Map field 22 from int32 to int32. It is null until the first entry is read or a caller
     * assigns one, and writeTo skips it while null. On the wire each entry is a separate
     * length-delimited record holding a key and a value.
     */
    public java.util.Map<Integer, Integer> reminderCount;
    /**
     * Repeated RemindBody at field 23, the same element type that Reminder holds at its field 2.
     */
    public RemindBody[] remindBody;
    public int msgVer;

    public ChatSession() {
      clear();
    }

    /**
     * Resets all 24 wire fields: repeated fields share the empty arrays and the map goes to null
     * rather than to an empty map.
     */
    public ChatSession clear() {
      target = null;
      strTargetId = "";
      chatTargetType = 0;
      status = 0;
      categoryId = 0;
      cursor = "";
      activeTime = 0L;
      priority = 0;
      accountType = 0;
      messageReceiveStatus = 0;
      targetReadSeqId = 0L;
      bizReadSeqId = 0L;
      mute = false;
      muteType = 0;
      markedUnread = false;
      extra = WireFormatNano.EMPTY_BYTES;
      bizUnreadMsgCount = 0;
      maxSeqId = 0L;
      readSeqId = 0L;
      latestMessage = Message.emptyArray();
      unreadMsgCount = 0;
      reminderCount = null;
      remindBody = RemindBody.emptyArray();
      msgVer = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Writes in field order 1 to 24. computeSerializedSize below tests the same conditions in
      // the same order.
      if (target != null) { output.writeMessage(1, target); }
      if (!strTargetId.equals("")) { output.writeString(2, strTargetId); }
      if (chatTargetType != 0) { output.writeInt32(3, chatTargetType); }
      if (status != 0) { output.writeInt32(4, status); }
      if (categoryId != 0) { output.writeInt32(5, categoryId); }
      if (!cursor.equals("")) { output.writeString(6, cursor); }
      if (activeTime != 0) { output.writeInt64(7, activeTime); }
      if (priority != 0) { output.writeInt32(8, priority); }
      if (accountType != 0) { output.writeInt32(9, accountType); }
      if (messageReceiveStatus != 0) { output.writeInt32(10, messageReceiveStatus); }
      if (targetReadSeqId != 0) { output.writeInt64(11, targetReadSeqId); }
      if (bizReadSeqId != 0) { output.writeInt64(12, bizReadSeqId); }
      if (mute) { output.writeBool(13, mute); }
      if (muteType != 0) { output.writeInt32(14, muteType); }
      if (markedUnread) { output.writeBool(15, markedUnread); }
      if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) { output.writeBytes(16, extra); }
      if (bizUnreadMsgCount != 0) { output.writeInt32(17, bizUnreadMsgCount); }
      if (maxSeqId != 0) { output.writeInt64(18, maxSeqId); }
      if (readSeqId != 0) { output.writeInt64(19, readSeqId); }
      // Null elements of latestMessage are skipped without notice, as in Reminder.
      if (latestMessage != null) { for (Message e : latestMessage) { if (e != null) { output.writeMessage(20, e); } } }
      if (unreadMsgCount != 0) { output.writeInt32(21, unreadMsgCount); }
      // serializeMapField writes one field-22 record per map entry, with both key and value as
      // int32.
      if (reminderCount != null) { InternalNano.serializeMapField(output, reminderCount, 22, InternalNano.TYPE_INT32, InternalNano.TYPE_INT32); }
      if (remindBody != null) { for (RemindBody e : remindBody) { if (e != null) { output.writeMessage(23, e); } } }
      if (msgVer != 0) { output.writeInt32(24, msgVer); }
      super.writeTo(output);
    }

    /**
     * Each line mirrors the matching writeTo line. For example, mute true adds computeBoolSize(13,
     * true) = 1 tag byte + 1 value byte = 2.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (target != null) { size += CodedOutputByteBufferNano.computeMessageSize(1, target); }
      if (!strTargetId.equals("")) { size += CodedOutputByteBufferNano.computeStringSize(2, strTargetId); }
      if (chatTargetType != 0) { size += CodedOutputByteBufferNano.computeInt32Size(3, chatTargetType); }
      if (status != 0) { size += CodedOutputByteBufferNano.computeInt32Size(4, status); }
      if (categoryId != 0) { size += CodedOutputByteBufferNano.computeInt32Size(5, categoryId); }
      if (!cursor.equals("")) { size += CodedOutputByteBufferNano.computeStringSize(6, cursor); }
      if (activeTime != 0) { size += CodedOutputByteBufferNano.computeInt64Size(7, activeTime); }
      if (priority != 0) { size += CodedOutputByteBufferNano.computeInt32Size(8, priority); }
      if (accountType != 0) { size += CodedOutputByteBufferNano.computeInt32Size(9, accountType); }
      if (messageReceiveStatus != 0) { size += CodedOutputByteBufferNano.computeInt32Size(10, messageReceiveStatus); }
      if (targetReadSeqId != 0) { size += CodedOutputByteBufferNano.computeInt64Size(11, targetReadSeqId); }
      if (bizReadSeqId != 0) { size += CodedOutputByteBufferNano.computeInt64Size(12, bizReadSeqId); }
      if (mute) { size += CodedOutputByteBufferNano.computeBoolSize(13, mute); }
      if (muteType != 0) { size += CodedOutputByteBufferNano.computeInt32Size(14, muteType); }
      if (markedUnread) { size += CodedOutputByteBufferNano.computeBoolSize(15, markedUnread); }
      if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) { size += CodedOutputByteBufferNano.computeBytesSize(16, extra); }
      if (bizUnreadMsgCount != 0) { size += CodedOutputByteBufferNano.computeInt32Size(17, bizUnreadMsgCount); }
      if (maxSeqId != 0) { size += CodedOutputByteBufferNano.computeInt64Size(18, maxSeqId); }
      if (readSeqId != 0) { size += CodedOutputByteBufferNano.computeInt64Size(19, readSeqId); }
      if (latestMessage != null) { for (Message e : latestMessage) { if (e != null) { size += CodedOutputByteBufferNano.computeMessageSize(20, e); } } }
      if (unreadMsgCount != 0) { size += CodedOutputByteBufferNano.computeInt32Size(21, unreadMsgCount); }
      // computeMapFieldSize must use the same field number and key and value types as
      // serializeMapField in writeTo, or the size and the written bytes diverge.
      if (reminderCount != null) { size += InternalNano.computeMapFieldSize(reminderCount, 22, InternalNano.TYPE_INT32, InternalNano.TYPE_INT32); }
      if (remindBody != null) { for (RemindBody e : remindBody) { if (e != null) { size += CodedOutputByteBufferNano.computeMessageSize(23, e); } } }
      if (msgVer != 0) { size += CodedOutputByteBufferNano.computeInt32Size(24, msgVer); }
      return size;
    }

    /**
     * Same loop as the other types. Here tags run from 10 up to 192, and every tag from 130 up is
     * two bytes on the wire.
     */
    @Override
    public ChatSession mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10:
            if (target == null) { target = new ImBasic.User(); }
            input.readMessage(target);
            break;
          case 18:
            strTargetId = input.readString();
            break;
          case 24:
            chatTargetType = input.readInt32();
            break;
          case 32:
            status = input.readInt32();
            break;
          case 40:
            categoryId = input.readInt32();
            break;
          case 50:
            cursor = input.readString();
            break;
          case 56:
            activeTime = input.readInt64();
            break;
          case 64:
            priority = input.readInt32();
            break;
          case 72:
            accountType = input.readInt32();
            break;
          case 80:
            messageReceiveStatus = input.readInt32();
            break;
          case 88:
            targetReadSeqId = input.readInt64();
            break;
          case 96:
            bizReadSeqId = input.readInt64();
            break;
          case 104:
            mute = input.readBool();
            break;
          case 112:
            muteType = input.readInt32();
            break;
          case 120:
            markedUnread = input.readBool();
            break;
          // Tag 130 is field 16 length-delimited (16 << 3 | 2), holding the extra bytes.
          case 130:
            extra = input.readBytes();
            break;
          case 136:
            bizUnreadMsgCount = input.readInt32();
            break;
          case 144:
            maxSeqId = input.readInt64();
            break;
          case 152:
            readSeqId = input.readInt64();
            break;
          // Tag 162 is field 20 length-delimited. Messages are gathered with the same count, copy,
          // read-and-consume-tag pattern as Reminder uses, appending to any existing latestMessage
          // entries.
          case 162: {
            int count = WireFormatNano.getRepeatedFieldArrayLength(input, 162);
            int i = latestMessage == null ? 0 : latestMessage.length;
            Message[] items = new Message[i + count];
            if (i != 0) { System.arraycopy(latestMessage, 0, items, 0, i); }
            // Uses the same ordering as Reminder: a tag is read after every element except the
            // last, which keeps the tag after the run for the outer loop.
            for (; i < items.length - 1; i++) { items[i] = new Message(); input.readMessage(items[i]); input.readTag(); }
            items[i] = new Message();
            input.readMessage(items[i]);
            latestMessage = items;
            break;
          }
          case 168:
            unreadMsgCount = input.readInt32();
            break;
          // Tag 178 is field 22 length-delimited. mergeMapEntry reads one entry whose key is under
          // tag 8 (entry field 1 varint) and whose value is under tag 16 (entry field 2 varint).
          // It creates the map through MapFactories when reminderCount is null, and the map it
          // returns is stored back.
          case 178:
            reminderCount = InternalNano.mergeMapEntry(input, reminderCount, MapFactories.getMapFactory(), InternalNano.TYPE_INT32, InternalNano.TYPE_INT32, null, 8, 16);
            break;
          // Tag 186 is field 23 length-delimited. It grows remindBody by whole runs, exactly like
          // the field-20 branch above.
          case 186: {
            int count = WireFormatNano.getRepeatedFieldArrayLength(input, 186);
            int i = remindBody == null ? 0 : remindBody.length;
            RemindBody[] items = new RemindBody[i + count];
            if (i != 0) { System.arraycopy(remindBody, 0, items, 0, i); }
            for (; i < items.length - 1; i++) { items[i] = new RemindBody(); input.readMessage(items[i]); input.readTag(); }
            items[i] = new RemindBody();
            input.readMessage(items[i]);
            remindBody = items;
            break;
          }
          // Tag 192 is field 24 varint (24 << 3 | 0), the last known field; anything after it
          // falls to the default branch.
          case 192:
            msgVer = input.readInt32();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static ChatSession parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ChatSession(), data);
    }

    public static ChatSession parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      return new ChatSession().mergeFrom(input);
    }
  }

  // ---- wire messages of the message service, added for the IM client (fields as its callers use them)

  /** Wire message SendMessageResponse of the IM message service. */
  final class SendMessageResponse extends MessageNano {
    /**
     * The same lazily built shared empty array as the earlier types, created in emptyArray() below
     * with the compact double-checked form.
     */
    private static volatile SendMessageResponse[] _emptyArray;
    /**
     * Seven fields. computeSerializedSize, writeTo and mergeFrom give them numbers 1 to 7 in
     * declaration order, and all three must keep the same number for each field.
     */
    public long clientSeqId;
    public long seqId;
    public long messageTimestamp;
    public int sessionAccountType;
    public int sessionPriority;
    public int sessionCategoryId;
    public byte[] content;
    public SendMessageResponse() { clear(); }
    public static SendMessageResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SendMessageResponse[0]; } } }
      return _emptyArray;
    }
    /**
     * Resets each field to zero or to the shared empty byte array and marks the cached size stale.
     */
    public SendMessageResponse clear() {
      clientSeqId = 0L;
      seqId = 0L;
      messageTimestamp = 0L;
      sessionAccountType = 0;
      sessionPriority = 0;
      sessionCategoryId = 0;
      content = WireFormatNano.EMPTY_BYTES;
      cachedSize = -1;
      return this;
    }
    /**
     * Parses a whole array into a fresh instance and throws InvalidProtocolBufferNanoException on
     * malformed input.
     */
    public static SendMessageResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SendMessageResponse(), data); }
    /**
     * Sums NanoWire.size for each field. The overload is chosen by the field's Java type (long,
     * int, byte[] and so on), so changing a field's type changes which overload sizes it, and
     * writeTo's NanoWire.write calls must change with it.
     */
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, clientSeqId);
      size += NanoWire.size(2, seqId);
      size += NanoWire.size(3, messageTimestamp);
      size += NanoWire.size(4, sessionAccountType);
      size += NanoWire.size(5, sessionPriority);
      size += NanoWire.size(6, sessionCategoryId);
      size += NanoWire.size(7, content);
      return size;
    }
    /**
     * Passes each field to NanoWire.write under the same numbers as computeSerializedSize. Both
     * methods hand default values to the helpers, which decide what to emit for them.
     */
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, clientSeqId);
      NanoWire.write(output, 2, seqId);
      NanoWire.write(output, 3, messageTimestamp);
      NanoWire.write(output, 4, sessionAccountType);
      NanoWire.write(output, 5, sessionPriority);
      NanoWire.write(output, 6, sessionCategoryId);
      NanoWire.write(output, 7, content);
      super.writeTo(output);
    }
    /**
     * Dispatches on the field number, tag >>> 3, rather than on the whole tag. For example, tag 8
     * gives 1 and tag 58 gives 7. Tag 0 marks the end of input and returns before the switch.
     */
    @Override public SendMessageResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          case 1: clientSeqId = input.readInt64(); break;
          case 2: seqId = input.readInt64(); break;
          case 3: messageTimestamp = input.readInt64(); break;
          case 4: sessionAccountType = input.readInt32(); break;
          case 5: sessionPriority = input.readInt32(); break;
          case 6: sessionCategoryId = input.readInt32(); break;
          case 7: content = input.readBytes(); break;
          // Numbers outside 1 to 7 are skipped and dropped. An end-group tag makes
          // parseUnknownField return false, which ends this message.
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message SendStatus of the IM message service. */
  final class SendStatus extends MessageNano {
    private static volatile SendStatus[] _emptyArray;
    /**
     * Field 1 is an int64, field 2 a boolean and field 3 a nested SendMessageResponse that is null
     * when absent.
     */
    public long clientSeqId;
    public boolean status;
    public SendMessageResponse sendMessageResponse;
    public SendStatus() { clear(); }
    public static SendStatus[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SendStatus[0]; } } }
      return _emptyArray;
    }
    /**
     * Drops any nested SendMessageResponse instead of clearing it, so the old object is left
     * untouched.
     */
    public SendStatus clear() {
      clientSeqId = 0L;
      status = false;
      sendMessageResponse = null;
      cachedSize = -1;
      return this;
    }
    public static SendStatus parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SendStatus(), data); }
    /**
     * Sizes the nested message through NanoWire.size, and writeTo writes it through
     * NanoWire.write, both under field 3.
     */
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, clientSeqId);
      size += NanoWire.size(2, status);
      size += NanoWire.size(3, sendMessageResponse);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, clientSeqId);
      NanoWire.write(output, 2, status);
      NanoWire.write(output, 3, sendMessageResponse);
      super.writeTo(output);
    }
    @Override public SendStatus mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          case 1: clientSeqId = input.readInt64(); break;
          case 2: status = input.readBool(); break;
          // Passes the current sendMessageResponse, or a new one when it is null, to
          // NanoWire.readMessage and stores the result. A second field-3 record is therefore
          // offered the same object to merge into.
          case 3: sendMessageResponse = NanoWire.readMessage(sendMessageResponse == null ? new SendMessageResponse() : sendMessageResponse, input); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message QuerySendStatusRequest of the IM message service. */
  final class QuerySendStatusRequest extends MessageNano {
    private static volatile QuerySendStatusRequest[] _emptyArray;
    /**
     * Nested at field 1; null when absent.
     */
    public ChatTarget chatTarget;
    /**
     * Repeated int64 at field 2. clear() shares WireFormatNano.EMPTY_LONG_ARRAY, which has length
     * zero, so adding ids means assigning a new array.
     */
    public long[] clientSeqId;
    public QuerySendStatusRequest() { clear(); }
    public static QuerySendStatusRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new QuerySendStatusRequest[0]; } } }
      return _emptyArray;
    }
    public QuerySendStatusRequest clear() {
      chatTarget = null;
      // Uses the library's shared empty long array, so clearing many instances allocates nothing.
      clientSeqId = WireFormatNano.EMPTY_LONG_ARRAY;
      cachedSize = -1;
      return this;
    }
    public static QuerySendStatusRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new QuerySendStatusRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, chatTarget);
      // The long[] overload of NanoWire.size sizes the whole repeated field at once.
      size += NanoWire.size(2, clientSeqId);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, chatTarget);
      NanoWire.write(output, 2, clientSeqId);
      super.writeTo(output);
    }
    @Override public QuerySendStatusRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        // Field 1 (tag 10 >>> 3) and field 2 (tag 16 >>> 3) are the only recognised numbers.
        switch (tag >>> 3) {
          case 1: chatTarget = NanoWire.readMessage(chatTarget == null ? new ChatTarget() : chatTarget, input); break;
          // Reads one int64 per field-2 tag and passes it, with the current array, to
          // NanoWire.append. The returned array replaces clientSeqId, so ids accumulate in wire
          // order.
          case 2: clientSeqId = NanoWire.append(clientSeqId, input.readInt64()); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message QuerySendStatusResponse of the IM message service. */
  final class QuerySendStatusResponse extends MessageNano {
    private static volatile QuerySendStatusResponse[] _emptyArray;
    /**
     * Repeated SendStatus at field 1, defaulting to the shared SendStatus.emptyArray().
     */
    public SendStatus[] sendStatus;
    public QuerySendStatusResponse() { clear(); }
    public static QuerySendStatusResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new QuerySendStatusResponse[0]; } } }
      return _emptyArray;
    }
    public QuerySendStatusResponse clear() {
      // Shares the empty array from SendStatus rather than allocating one for each response.
      sendStatus = SendStatus.emptyArray();
      cachedSize = -1;
      return this;
    }
    public static QuerySendStatusResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new QuerySendStatusResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // The array overload of NanoWire.size covers every element of sendStatus under field 1.
      size += NanoWire.size(1, sendStatus);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, sendStatus);
      super.writeTo(output);
    }
    @Override public QuerySendStatusResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // Each field-1 record calls NanoWire.append with the current array, the stream and a
          // fresh SendStatus for that record. The returned array replaces sendStatus.
          case 1: sendStatus = NanoWire.append(sendStatus, input, new SendStatus()); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message SessionCreateRequest of the IM message service. */
  final class SessionCreateRequest extends MessageNano {
    private static volatile SessionCreateRequest[] _emptyArray;
    /**
     * The only field: a nested ChatTarget at field 1, null when absent.
     */
    public ChatTarget chatTarget;
    public SessionCreateRequest() { clear(); }
    public static SessionCreateRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionCreateRequest[0]; } } }
      return _emptyArray;
    }
    public SessionCreateRequest clear() {
      chatTarget = null;
      cachedSize = -1;
      return this;
    }
    public static SessionCreateRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionCreateRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, chatTarget);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, chatTarget);
      super.writeTo(output);
    }
    @Override public SessionCreateRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // Reuses an existing chatTarget if one is set, so repeated field-1 records are offered
          // the same object.
          case 1: chatTarget = NanoWire.readMessage(chatTarget == null ? new ChatTarget() : chatTarget, input); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message SessionCreateResponse of the IM message service. */
  final class SessionCreateResponse extends MessageNano {
    private static volatile SessionCreateResponse[] _emptyArray;
    /**
     * A nested ChatSession at field 1. Since ChatSession has 24 fields, most of the parsing work
     * happens inside NanoWire.readMessage for this field.
     */
    public ChatSession session;
    public SessionCreateResponse() { clear(); }
    public static SessionCreateResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionCreateResponse[0]; } } }
      return _emptyArray;
    }
    public SessionCreateResponse clear() {
      session = null;
      cachedSize = -1;
      return this;
    }
    public static SessionCreateResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionCreateResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, session);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, session);
      super.writeTo(output);
    }
    @Override public SessionCreateResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // Passes the current session, or a new ChatSession, to NanoWire.readMessage and keeps
          // the result.
          case 1: session = NanoWire.readMessage(session == null ? new ChatSession() : session, input); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageReadAllRequest of the IM message service. */
  final class MessageReadAllRequest extends MessageNano {
    private static volatile MessageReadAllRequest[] _emptyArray;
    /**
     * A single int32 at field 1.
     */
    public int sessionCategoryId;
    public MessageReadAllRequest() { clear(); }
    public static MessageReadAllRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageReadAllRequest[0]; } } }
      return _emptyArray;
    }
    public MessageReadAllRequest clear() {
      sessionCategoryId = 0;
      cachedSize = -1;
      return this;
    }
    public static MessageReadAllRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageReadAllRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, sessionCategoryId);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, sessionCategoryId);
      super.writeTo(output);
    }
    @Override public MessageReadAllRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // Tag 8 >>> 3 is 1; every other number is skipped.
          case 1: sessionCategoryId = input.readInt32(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageUnreadRequest of the IM message service. */
  final class MessageUnreadRequest extends MessageNano {
    private static volatile MessageUnreadRequest[] _emptyArray;
    /**
     * Nested ChatTarget at field 1, named target here rather than chatTarget.
     */
    public ChatTarget target;
    public MessageUnreadRequest() { clear(); }
    public static MessageUnreadRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageUnreadRequest[0]; } } }
      return _emptyArray;
    }
    public MessageUnreadRequest clear() {
      target = null;
      cachedSize = -1;
      return this;
    }
    public static MessageUnreadRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageUnreadRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, target);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, target);
      super.writeTo(output);
    }
    @Override public MessageUnreadRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // Reuses target when it is set, as the other ChatTarget fields do.
          case 1: target = NanoWire.readMessage(target == null ? new ChatTarget() : target, input); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageUnreadResponse of the IM message service. */
  final class MessageUnreadResponse extends MessageNano {
    private static volatile MessageUnreadResponse[] _emptyArray;
    /**
     * A nested ChatSession at field 1; null when the response carries none.
     */
    public ChatSession session;
    public MessageUnreadResponse() { clear(); }
    public static MessageUnreadResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageUnreadResponse[0]; } } }
      return _emptyArray;
    }
    public MessageUnreadResponse clear() {
      session = null;
      cachedSize = -1;
      return this;
    }
    public static MessageUnreadResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageUnreadResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, session);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, session);
      super.writeTo(output);
    }
    @Override public MessageUnreadResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // Stores what NanoWire.readMessage returns for the current or a new session.
          case 1: session = NanoWire.readMessage(session == null ? new ChatSession() : session, input); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageReadRequest of the IM message service. */
  final class MessageReadRequest extends MessageNano {
    private static volatile MessageReadRequest[] _emptyArray;
    /**
     * Field 1 is a nested ImBasic.User and field 2 its string form; fields 3 and 4 are an int32
     * type and an int64 sequence.
     */
    public ImBasic.User target;
    public String strTargetId;
    public int chatTargetType;
    /**
     * An int64 at field 4, set to 0L by clear().
     */
    public long readSeq;
    public MessageReadRequest() { clear(); }
    public static MessageReadRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageReadRequest[0]; } } }
      return _emptyArray;
    }
    public MessageReadRequest clear() {
      target = null;
      strTargetId = "";
      chatTargetType = 0;
      readSeq = 0L;
      cachedSize = -1;
      return this;
    }
    public static MessageReadRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageReadRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, target);
      size += NanoWire.size(2, strTargetId);
      size += NanoWire.size(3, chatTargetType);
      size += NanoWire.size(4, readSeq);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, target);
      NanoWire.write(output, 2, strTargetId);
      NanoWire.write(output, 3, chatTargetType);
      NanoWire.write(output, 4, readSeq);
      super.writeTo(output);
    }
    @Override public MessageReadRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        // Numbers 1 to 4 map to target, strTargetId, chatTargetType and readSeq in that order;
        // every other number is skipped.
        switch (tag >>> 3) {
          // Reuses an existing target user and stores the result of NanoWire.readMessage.
          case 1: target = NanoWire.readMessage(target == null ? new ImBasic.User() : target, input); break;
          case 2: strTargetId = input.readString(); break;
          case 3: chatTargetType = input.readInt32(); break;
          case 4: readSeq = input.readInt64(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message VisibleAmountRequest of the IM message service. */
  final class VisibleAmountRequest extends MessageNano {
    private static volatile VisibleAmountRequest[] _emptyArray;
    /**
     * A string id at field 1 and two int64 bounds at fields 2 and 3. This class does not check
     * whether minSeq is at most maxSeq.
     */
    public String strTargetId;
    public long minSeq;
    public long maxSeq;
    public VisibleAmountRequest() { clear(); }
    public static VisibleAmountRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new VisibleAmountRequest[0]; } } }
      return _emptyArray;
    }
    public VisibleAmountRequest clear() {
      strTargetId = "";
      minSeq = 0L;
      maxSeq = 0L;
      cachedSize = -1;
      return this;
    }
    public static VisibleAmountRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new VisibleAmountRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, strTargetId);
      size += NanoWire.size(2, minSeq);
      size += NanoWire.size(3, maxSeq);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, strTargetId);
      NanoWire.write(output, 2, minSeq);
      NanoWire.write(output, 3, maxSeq);
      super.writeTo(output);
    }
    @Override public VisibleAmountRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        // Field 1 is read as a string and fields 2 and 3 as int64.
        switch (tag >>> 3) {
          case 1: strTargetId = input.readString(); break;
          case 2: minSeq = input.readInt64(); break;
          case 3: maxSeq = input.readInt64(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message VisibleAmountResponse of the IM message service. */
  final class VisibleAmountResponse extends MessageNano {
    private static volatile VisibleAmountResponse[] _emptyArray;
    /**
     * A single int64 at field 1, set to 0L by clear().
     */
    public long visibleAmount;
    public VisibleAmountResponse() { clear(); }
    public static VisibleAmountResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new VisibleAmountResponse[0]; } } }
      return _emptyArray;
    }
    public VisibleAmountResponse clear() {
      visibleAmount = 0L;
      cachedSize = -1;
      return this;
    }
    public static VisibleAmountResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new VisibleAmountResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, visibleAmount);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, visibleAmount);
      super.writeTo(output);
    }
    @Override public VisibleAmountResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          case 1: visibleAmount = input.readInt64(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageDeleteRequest of the IM message service. */
  final class MessageDeleteRequest extends MessageNano {
    private static volatile MessageDeleteRequest[] _emptyArray;
    public String strTargetId;
    public int chatTargetType;
    /**
     * Repeated int64 at field 3, defaulting to the shared empty long array.
     */
    public long[] seqId;
    public MessageDeleteRequest() { clear(); }
    public static MessageDeleteRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageDeleteRequest[0]; } } }
      return _emptyArray;
    }
    public MessageDeleteRequest clear() {
      strTargetId = "";
      chatTargetType = 0;
      seqId = WireFormatNano.EMPTY_LONG_ARRAY;
      cachedSize = -1;
      return this;
    }
    public static MessageDeleteRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageDeleteRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, strTargetId);
      size += NanoWire.size(2, chatTargetType);
      size += NanoWire.size(3, seqId);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, strTargetId);
      NanoWire.write(output, 2, chatTargetType);
      NanoWire.write(output, 3, seqId);
      super.writeTo(output);
    }
    @Override public MessageDeleteRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          case 1: strTargetId = input.readString(); break;
          case 2: chatTargetType = input.readInt32(); break;
          // Reads one int64 per field-3 tag and stores the array that NanoWire.append returns, so
          // ids accumulate in wire order.
          case 3: seqId = NanoWire.append(seqId, input.readInt64()); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageRecallRequest of the IM message service. */
  final class MessageRecallRequest extends MessageNano {
    private static volatile MessageRecallRequest[] _emptyArray;
    /**
     * Nested ChatTarget at field 1 and an int64 at field 2.
     */
    public ChatTarget chatTarget;
    public long seqId;
    public MessageRecallRequest() { clear(); }
    public static MessageRecallRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageRecallRequest[0]; } } }
      return _emptyArray;
    }
    public MessageRecallRequest clear() {
      chatTarget = null;
      seqId = 0L;
      cachedSize = -1;
      return this;
    }
    public static MessageRecallRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageRecallRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, chatTarget);
      size += NanoWire.size(2, seqId);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, chatTarget);
      NanoWire.write(output, 2, seqId);
      super.writeTo(output);
    }
    @Override public MessageRecallRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // Reuses an existing chatTarget, as the other requests do.
          case 1: chatTarget = NanoWire.readMessage(chatTarget == null ? new ChatTarget() : chatTarget, input); break;
          case 2: seqId = input.readInt64(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageReceiptInfo of the IM message service. */
  final class MessageReceiptInfo extends MessageNano {
    private static volatile MessageReceiptInfo[] _emptyArray;
    /**
     * A single int64 at field 1; MessageReceiptRequest holds an array of these at its field 2.
     */
    public long readSeq;
    public MessageReceiptInfo() { clear(); }
    public static MessageReceiptInfo[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageReceiptInfo[0]; } } }
      return _emptyArray;
    }
    public MessageReceiptInfo clear() {
      readSeq = 0L;
      cachedSize = -1;
      return this;
    }
    public static MessageReceiptInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageReceiptInfo(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, readSeq);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, readSeq);
      super.writeTo(output);
    }
    @Override public MessageReceiptInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          case 1: readSeq = input.readInt64(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageReceiptRequest of the IM message service. */
  final class MessageReceiptRequest extends MessageNano {
    private static volatile MessageReceiptRequest[] _emptyArray;
    public ChatTarget chatTarget;
    /**
     * Repeated MessageReceiptInfo at field 2, with a nested ChatTarget at field 1.
     */
    public MessageReceiptInfo[] messageReceiptInfo;
    public MessageReceiptRequest() { clear(); }
    public static MessageReceiptRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageReceiptRequest[0]; } } }
      return _emptyArray;
    }
    public MessageReceiptRequest clear() {
      chatTarget = null;
      // Shares MessageReceiptInfo.emptyArray(), which cannot hold entries; assign a new array to
      // send any.
      messageReceiptInfo = MessageReceiptInfo.emptyArray();
      cachedSize = -1;
      return this;
    }
    public static MessageReceiptRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageReceiptRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, chatTarget);
      size += NanoWire.size(2, messageReceiptInfo);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, chatTarget);
      NanoWire.write(output, 2, messageReceiptInfo);
      super.writeTo(output);
    }
    @Override public MessageReceiptRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          case 1: chatTarget = NanoWire.readMessage(chatTarget == null ? new ChatTarget() : chatTarget, input); break;
          // Each field-2 record goes to NanoWire.append with a fresh MessageReceiptInfo, and the
          // returned array replaces messageReceiptInfo.
          case 2: messageReceiptInfo = NanoWire.append(messageReceiptInfo, input, new MessageReceiptInfo()); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageReceiptStatus of the IM message service. */
  final class MessageReceiptStatus extends MessageNano {
    private static volatile MessageReceiptStatus[] _emptyArray;
    /**
     * An int64 at field 1 and two int32 counts at fields 2 and 3; MessageReceiptCountGetResponse
     * holds an array of these.
     */
    public long seqId;
    public int readCount;
    public int unreadCount;
    public MessageReceiptStatus() { clear(); }
    public static MessageReceiptStatus[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageReceiptStatus[0]; } } }
      return _emptyArray;
    }
    public MessageReceiptStatus clear() {
      seqId = 0L;
      readCount = 0;
      unreadCount = 0;
      cachedSize = -1;
      return this;
    }
    public static MessageReceiptStatus parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageReceiptStatus(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, seqId);
      size += NanoWire.size(2, readCount);
      size += NanoWire.size(3, unreadCount);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, seqId);
      NanoWire.write(output, 2, readCount);
      NanoWire.write(output, 3, unreadCount);
      super.writeTo(output);
    }
    @Override public MessageReceiptStatus mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        // Numbers 1 to 3 are read as int64, int32 and int32 in that order.
        switch (tag >>> 3) {
          case 1: seqId = input.readInt64(); break;
          case 2: readCount = input.readInt32(); break;
          case 3: unreadCount = input.readInt32(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageReceiptCountGetRequest of the IM message service. */
  final class MessageReceiptCountGetRequest extends MessageNano {
    private static volatile MessageReceiptCountGetRequest[] _emptyArray;
    public ChatTarget chatTarget;
    /**
     * Nested ChatTarget at field 1 and repeated int64 ids at field 2.
     */
    public long[] seqId;
    public MessageReceiptCountGetRequest() { clear(); }
    public static MessageReceiptCountGetRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageReceiptCountGetRequest[0]; } } }
      return _emptyArray;
    }
    public MessageReceiptCountGetRequest clear() {
      chatTarget = null;
      seqId = WireFormatNano.EMPTY_LONG_ARRAY;
      cachedSize = -1;
      return this;
    }
    public static MessageReceiptCountGetRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageReceiptCountGetRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, chatTarget);
      size += NanoWire.size(2, seqId);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, chatTarget);
      NanoWire.write(output, 2, seqId);
      super.writeTo(output);
    }
    @Override public MessageReceiptCountGetRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          case 1: chatTarget = NanoWire.readMessage(chatTarget == null ? new ChatTarget() : chatTarget, input); break;
          // One int64 per field-2 tag, folded in through NanoWire.append.
          case 2: seqId = NanoWire.append(seqId, input.readInt64()); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageReceiptCountGetResponse of the IM message service. */
  final class MessageReceiptCountGetResponse extends MessageNano {
    private static volatile MessageReceiptCountGetResponse[] _emptyArray;
    /**
     * Repeated MessageReceiptStatus at field 1, defaulting to that type's shared empty array.
     */
    public MessageReceiptStatus[] status;
    public MessageReceiptCountGetResponse() { clear(); }
    public static MessageReceiptCountGetResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageReceiptCountGetResponse[0]; } } }
      return _emptyArray;
    }
    public MessageReceiptCountGetResponse clear() {
      status = MessageReceiptStatus.emptyArray();
      cachedSize = -1;
      return this;
    }
    public static MessageReceiptCountGetResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageReceiptCountGetResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, status);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, status);
      super.writeTo(output);
    }
    @Override public MessageReceiptCountGetResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // A fresh MessageReceiptStatus is created for each field-1 record and passed to
          // NanoWire.append.
          case 1: status = NanoWire.append(status, input, new MessageReceiptStatus()); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageReceiptDetailGetRequest of the IM message service. */
  final class MessageReceiptDetailGetRequest extends MessageNano {
    private static volatile MessageReceiptDetailGetRequest[] _emptyArray;
    /**
     * Nested ChatTarget at field 1 and a single int64 at field 2.
     */
    public ChatTarget chatTarget;
    public long seqId;
    public MessageReceiptDetailGetRequest() { clear(); }
    public static MessageReceiptDetailGetRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageReceiptDetailGetRequest[0]; } } }
      return _emptyArray;
    }
    public MessageReceiptDetailGetRequest clear() {
      chatTarget = null;
      seqId = 0L;
      cachedSize = -1;
      return this;
    }
    public static MessageReceiptDetailGetRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageReceiptDetailGetRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, chatTarget);
      size += NanoWire.size(2, seqId);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, chatTarget);
      NanoWire.write(output, 2, seqId);
      super.writeTo(output);
    }
    @Override public MessageReceiptDetailGetRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          case 1: chatTarget = NanoWire.readMessage(chatTarget == null ? new ChatTarget() : chatTarget, input); break;
          case 2: seqId = input.readInt64(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageReceiptDetailGetResponse of the IM message service. */
  final class MessageReceiptDetailGetResponse extends MessageNano {
    private static volatile MessageReceiptDetailGetResponse[] _emptyArray;
    /**
     * Two repeated ImBasic.User fields, at field 1 and field 2. Both default to
     * ImBasic.User.emptyArray().
     */
    public ImBasic.User[] readUser;
    public ImBasic.User[] unreadUser;
    public MessageReceiptDetailGetResponse() { clear(); }
    public static MessageReceiptDetailGetResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageReceiptDetailGetResponse[0]; } } }
      return _emptyArray;
    }
    public MessageReceiptDetailGetResponse clear() {
      // Both arrays share the one empty array from ImBasic.User. That is safe to share because a
      // zero-length array has no slots to write.
      readUser = ImBasic.User.emptyArray();
      unreadUser = ImBasic.User.emptyArray();
      cachedSize = -1;
      return this;
    }
    public static MessageReceiptDetailGetResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageReceiptDetailGetResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, readUser);
      size += NanoWire.size(2, unreadUser);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, readUser);
      NanoWire.write(output, 2, unreadUser);
      super.writeTo(output);
    }
    @Override public MessageReceiptDetailGetResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // Field 1 grows readUser and field 2 grows unreadUser, each through NanoWire.append with
          // a fresh User for the record.
          case 1: readUser = NanoWire.append(readUser, input, new ImBasic.User()); break;
          case 2: unreadUser = NanoWire.append(unreadUser, input, new ImBasic.User()); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message SessionAggregationRequest of the IM message service. */
  final class SessionAggregationRequest extends MessageNano {
    private static volatile SessionAggregationRequest[] _emptyArray;
    /**
     * Repeated ChatTarget at field 1 and two int32 values at fields 2 and 3.
     */
    public ChatTarget[] chatTarget;
    public int categoryId;
    public int aggregationType;
    public SessionAggregationRequest() { clear(); }
    public static SessionAggregationRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionAggregationRequest[0]; } } }
      return _emptyArray;
    }
    public SessionAggregationRequest clear() {
      // Defaults chatTarget to the shared ChatTarget.emptyArray().
      chatTarget = ChatTarget.emptyArray();
      categoryId = 0;
      aggregationType = 0;
      cachedSize = -1;
      return this;
    }
    public static SessionAggregationRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionAggregationRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, chatTarget);
      size += NanoWire.size(2, categoryId);
      size += NanoWire.size(3, aggregationType);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, chatTarget);
      NanoWire.write(output, 2, categoryId);
      NanoWire.write(output, 3, aggregationType);
      super.writeTo(output);
    }
    @Override public SessionAggregationRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // Each field-1 record adds a fresh ChatTarget through NanoWire.append.
          case 1: chatTarget = NanoWire.append(chatTarget, input, new ChatTarget()); break;
          case 2: categoryId = input.readInt32(); break;
          case 3: aggregationType = input.readInt32(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message SessionAggregationResponse of the IM message service. */
  final class SessionAggregationResponse extends MessageNano {
    /**
     * Declares no fields: it writes only what the base class writes, and its size is the base
     * size.
     */
    private static volatile SessionAggregationResponse[] _emptyArray;
    public SessionAggregationResponse() { clear(); }
    public static SessionAggregationResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionAggregationResponse[0]; } } }
      return _emptyArray;
    }
    public SessionAggregationResponse clear() {
      cachedSize = -1;
      return this;
    }
    public static SessionAggregationResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionAggregationResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      super.writeTo(output);
    }
    @Override public SessionAggregationResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        // The switch has only a default branch, so every field in the input is passed to
        // parseUnknownField and dropped.
        switch (tag >>> 3) {
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageReceiveStatusSettingRequest of the IM message service. */
  final class MessageReceiveStatusSettingRequest extends MessageNano {
    private static volatile MessageReceiveStatusSettingRequest[] _emptyArray;
    /**
     * Nested ChatTarget at field 1 and an int32 at field 2.
     */
    public ChatTarget chatTarget;
    public int status;
    public MessageReceiveStatusSettingRequest() { clear(); }
    public static MessageReceiveStatusSettingRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageReceiveStatusSettingRequest[0]; } } }
      return _emptyArray;
    }
    public MessageReceiveStatusSettingRequest clear() {
      chatTarget = null;
      status = 0;
      cachedSize = -1;
      return this;
    }
    public static MessageReceiveStatusSettingRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageReceiveStatusSettingRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, chatTarget);
      size += NanoWire.size(2, status);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, chatTarget);
      NanoWire.write(output, 2, status);
      super.writeTo(output);
    }
    @Override public MessageReceiveStatusSettingRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // Field 1 reuses an existing chatTarget; field 2 is read as int32.
          case 1: chatTarget = NanoWire.readMessage(chatTarget == null ? new ChatTarget() : chatTarget, input); break;
          case 2: status = input.readInt32(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageReceiveStatusSettingResponse of the IM message service. */
  final class MessageReceiveStatusSettingResponse extends MessageNano {
    private static volatile MessageReceiveStatusSettingResponse[] _emptyArray;
    public MessageReceiveStatusSettingResponse() { clear(); }
    public static MessageReceiveStatusSettingResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageReceiveStatusSettingResponse[0]; } } }
      return _emptyArray;
    }
    public MessageReceiveStatusSettingResponse clear() {
      cachedSize = -1;
      return this;
    }
    public static MessageReceiveStatusSettingResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageReceiveStatusSettingResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      super.writeTo(output);
    }
    @Override public MessageReceiveStatusSettingResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        // With no cases in the switch, every record is skipped until the end of input or an
        // end-group tag.
        switch (tag >>> 3) {
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageStatusSettingListRequest of the IM message service. */
  final class MessageStatusSettingListRequest extends MessageNano {
    private static volatile MessageStatusSettingListRequest[] _emptyArray;
    /**
     * An int32 at field 1, a string offset at field 2 and an int32 count at field 3. offset must
     * be non-null; clear() sets it to "".
     */
    public int status;
    public String offset;
    public int count;
    public MessageStatusSettingListRequest() { clear(); }
    public static MessageStatusSettingListRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageStatusSettingListRequest[0]; } } }
      return _emptyArray;
    }
    public MessageStatusSettingListRequest clear() {
      status = 0;
      offset = "";
      count = 0;
      cachedSize = -1;
      return this;
    }
    public static MessageStatusSettingListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageStatusSettingListRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, status);
      size += NanoWire.size(2, offset);
      size += NanoWire.size(3, count);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, status);
      NanoWire.write(output, 2, offset);
      NanoWire.write(output, 3, count);
      super.writeTo(output);
    }
    @Override public MessageStatusSettingListRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          case 1: status = input.readInt32(); break;
          // Field 2 is read as a string; fields 1 and 3 are read as int32.
          case 2: offset = input.readString(); break;
          case 3: count = input.readInt32(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageStatusSettingListResponse of the IM message service. */
  final class MessageStatusSettingListResponse extends MessageNano {
    private static volatile MessageStatusSettingListResponse[] _emptyArray;
    public MessageStatusSettingListResponse() { clear(); }
    public static MessageStatusSettingListResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageStatusSettingListResponse[0]; } } }
      return _emptyArray;
    }
    public MessageStatusSettingListResponse clear() {
      cachedSize = -1;
      return this;
    }
    public static MessageStatusSettingListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageStatusSettingListResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      super.writeTo(output);
    }
    @Override public MessageStatusSettingListResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        // Skips every field in the input, as the other field-less responses do.
        switch (tag >>> 3) {
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MultiSubBizMessageStatusSettingListRequest of the IM message service. */
  final class MultiSubBizMessageStatusSettingListRequest extends MessageNano {
    private static volatile MultiSubBizMessageStatusSettingListRequest[] _emptyArray;
    /**
     * Map from String to MessageStatusSettingListRequest at field 1. It is null until the first
     * entry is read or a caller assigns one.
     */
    public java.util.Map<String, MessageStatusSettingListRequest> subBizAndStatusSettingListReq;
    public MultiSubBizMessageStatusSettingListRequest() { clear(); }
    public static MultiSubBizMessageStatusSettingListRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MultiSubBizMessageStatusSettingListRequest[0]; } } }
      return _emptyArray;
    }
    public MultiSubBizMessageStatusSettingListRequest clear() {
      // Resets the map to null rather than to an empty map, matching ChatSession.reminderCount.
      subBizAndStatusSettingListReq = null;
      cachedSize = -1;
      return this;
    }
    public static MultiSubBizMessageStatusSettingListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MultiSubBizMessageStatusSettingListRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // The map overload of NanoWire.size covers the whole map under field 1.
      size += NanoWire.size(1, subBizAndStatusSettingListReq);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, subBizAndStatusSettingListReq);
      super.writeTo(output);
    }
    @Override public MultiSubBizMessageStatusSettingListRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // Each field-1 record is handed to NanoWire.readMapEntry together with the current map
          // and a fresh value message. The map it returns replaces subBizAndStatusSettingListReq.
          case 1: subBizAndStatusSettingListReq = NanoWire.readMapEntry(subBizAndStatusSettingListReq, input, new MessageStatusSettingListRequest()); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MultiSubBizMessageStatusSettingListResponse of the IM message service. */
  final class MultiSubBizMessageStatusSettingListResponse extends MessageNano {
    private static volatile MultiSubBizMessageStatusSettingListResponse[] _emptyArray;
    public MultiSubBizMessageStatusSettingListResponse() { clear(); }
    public static MultiSubBizMessageStatusSettingListResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MultiSubBizMessageStatusSettingListResponse[0]; } } }
      return _emptyArray;
    }
    public MultiSubBizMessageStatusSettingListResponse clear() {
      cachedSize = -1;
      return this;
    }
    public static MultiSubBizMessageStatusSettingListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MultiSubBizMessageStatusSettingListResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      super.writeTo(output);
    }
    @Override public MultiSubBizMessageStatusSettingListResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        // Only the default branch exists, so every field is skipped and dropped.
        switch (tag >>> 3) {
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message PullAroundRequest of the IM message service. */
  final class PullAroundRequest extends MessageNano {
    private static volatile PullAroundRequest[] _emptyArray;
    /**
     * A string id at field 1, an int64 base sequence at field 2 and an int32 count at field 3.
     */
    public String strTargetId;
    public long baseSeq;
    public int count;
    public PullAroundRequest() { clear(); }
    public static PullAroundRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new PullAroundRequest[0]; } } }
      return _emptyArray;
    }
    public PullAroundRequest clear() {
      strTargetId = "";
      baseSeq = 0L;
      count = 0;
      cachedSize = -1;
      return this;
    }
    public static PullAroundRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new PullAroundRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, strTargetId);
      size += NanoWire.size(2, baseSeq);
      size += NanoWire.size(3, count);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, strTargetId);
      NanoWire.write(output, 2, baseSeq);
      NanoWire.write(output, 3, count);
      super.writeTo(output);
    }
    @Override public PullAroundRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        // Numbers 1 to 3 are read as string, int64 and int32 in that order.
        switch (tag >>> 3) {
          case 1: strTargetId = input.readString(); break;
          case 2: baseSeq = input.readInt64(); break;
          case 3: count = input.readInt32(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message SessionCleanRequest of the IM message service. */
  final class SessionCleanRequest extends MessageNano {
    private static volatile SessionCleanRequest[] _emptyArray;
    /**
     * Nested ChatTarget at field 1, reused by mergeFrom when it is already set.
     */
    public ChatTarget chatTarget;
    public SessionCleanRequest() { clear(); }
    public static SessionCleanRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionCleanRequest[0]; } } }
      return _emptyArray;
    }
    public SessionCleanRequest clear() {
      chatTarget = null;
      cachedSize = -1;
      return this;
    }
    public static SessionCleanRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionCleanRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, chatTarget);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, chatTarget);
      super.writeTo(output);
    }
    @Override public SessionCleanRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          case 1: chatTarget = NanoWire.readMessage(chatTarget == null ? new ChatTarget() : chatTarget, input); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message SessionRemoveRequest of the IM message service. */
  final class SessionRemoveRequest extends MessageNano {
    private static volatile SessionRemoveRequest[] _emptyArray;
    /**
     * A string id, an int32 type and an int32 category at fields 1 to 3, and a boolean at field 4.
     */
    public String strTargetId;
    public int chatTargetType;
    public int categoryId;
    /**
     * Defaults to false after clear(); mergeFrom sets it only when field 4 is present.
     */
    public boolean notCleanAllMessages;
    public SessionRemoveRequest() { clear(); }
    public static SessionRemoveRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionRemoveRequest[0]; } } }
      return _emptyArray;
    }
    public SessionRemoveRequest clear() {
      strTargetId = "";
      chatTargetType = 0;
      categoryId = 0;
      notCleanAllMessages = false;
      cachedSize = -1;
      return this;
    }
    public static SessionRemoveRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionRemoveRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, strTargetId);
      size += NanoWire.size(2, chatTargetType);
      size += NanoWire.size(3, categoryId);
      size += NanoWire.size(4, notCleanAllMessages);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, strTargetId);
      NanoWire.write(output, 2, chatTargetType);
      NanoWire.write(output, 3, categoryId);
      NanoWire.write(output, 4, notCleanAllMessages);
      super.writeTo(output);
    }
    @Override public SessionRemoveRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          case 1: strTargetId = input.readString(); break;
          case 2: chatTargetType = input.readInt32(); break;
          case 3: categoryId = input.readInt32(); break;
          // Field 4 is read with readBool, and any non-zero varint reads as true.
          case 4: notCleanAllMessages = input.readBool(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message SessionBatchRemoveRequest of the IM message service. */
  final class SessionBatchRemoveRequest extends MessageNano {
    private static volatile SessionBatchRemoveRequest[] _emptyArray;
    /**
     * Repeated SessionRemoveRequest at field 1, so one batch carries several removals.
     */
    public SessionRemoveRequest[] sessionRemoveReq;
    public SessionBatchRemoveRequest() { clear(); }
    public static SessionBatchRemoveRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionBatchRemoveRequest[0]; } } }
      return _emptyArray;
    }
    public SessionBatchRemoveRequest clear() {
      sessionRemoveReq = SessionRemoveRequest.emptyArray();
      cachedSize = -1;
      return this;
    }
    public static SessionBatchRemoveRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionBatchRemoveRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, sessionRemoveReq);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, sessionRemoveReq);
      super.writeTo(output);
    }
    @Override public SessionBatchRemoveRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // Each field-1 record adds a fresh SessionRemoveRequest through NanoWire.append.
          case 1: sessionRemoveReq = NanoWire.append(sessionRemoveReq, input, new SessionRemoveRequest()); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageBatchSendRequest of the IM message service. */
  final class MessageBatchSendRequest extends MessageNano {
    private static volatile MessageBatchSendRequest[] _emptyArray;
    /**
     * Repeated full Message records at field 1. The size of each element feeds the size of this
     * request.
     */
    public Message[] message;
    public MessageBatchSendRequest() { clear(); }
    public static MessageBatchSendRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageBatchSendRequest[0]; } } }
      return _emptyArray;
    }
    public MessageBatchSendRequest clear() {
      // Shares Message.emptyArray(); assign a new array to send messages.
      message = Message.emptyArray();
      cachedSize = -1;
      return this;
    }
    public static MessageBatchSendRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageBatchSendRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, message);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, message);
      super.writeTo(output);
    }
    @Override public MessageBatchSendRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // A fresh Message is built for each field-1 record and handed to NanoWire.append.
          case 1: message = NanoWire.append(message, input, new Message()); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageBatchSendResponse of the IM message service. */
  final class MessageBatchSendResponse extends MessageNano {
    private static volatile MessageBatchSendResponse[] _emptyArray;
    public MessageBatchSendResponse() { clear(); }
    public static MessageBatchSendResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageBatchSendResponse[0]; } } }
      return _emptyArray;
    }
    public MessageBatchSendResponse clear() {
      cachedSize = -1;
      return this;
    }
    public static MessageBatchSendResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageBatchSendResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      super.writeTo(output);
    }
    @Override public MessageBatchSendResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        // No fields are declared, so every record in the input is skipped.
        switch (tag >>> 3) {
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message VoiceToTextRequest of the IM message service. */
  final class VoiceToTextRequest extends MessageNano {
    private static volatile VoiceToTextRequest[] _emptyArray;
    /**
     * A single string at field 1. It must be non-null; clear() sets it to "".
     */
    public String uri;
    public VoiceToTextRequest() { clear(); }
    public static VoiceToTextRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new VoiceToTextRequest[0]; } } }
      return _emptyArray;
    }
    public VoiceToTextRequest clear() {
      uri = "";
      cachedSize = -1;
      return this;
    }
    public static VoiceToTextRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new VoiceToTextRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, uri);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, uri);
      super.writeTo(output);
    }
    @Override public VoiceToTextRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          case 1: uri = input.readString(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message VoiceToTextResponse of the IM message service. */
  final class VoiceToTextResponse extends MessageNano {
    private static volatile VoiceToTextResponse[] _emptyArray;
    /**
     * A single string at field 1, "" after clear().
     */
    public String text;
    public VoiceToTextResponse() { clear(); }
    public static VoiceToTextResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new VoiceToTextResponse[0]; } } }
      return _emptyArray;
    }
    public VoiceToTextResponse clear() {
      text = "";
      cachedSize = -1;
      return this;
    }
    public static VoiceToTextResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new VoiceToTextResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, text);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, text);
      super.writeTo(output);
    }
    @Override public VoiceToTextResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          case 1: text = input.readString(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message LatestSessionListRequest of the IM message service. */
  final class LatestSessionListRequest extends MessageNano {
    private static volatile LatestSessionListRequest[] _emptyArray;
    /**
     * A single int32 at field 1.
     */
    public int count;
    public LatestSessionListRequest() { clear(); }
    public static LatestSessionListRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new LatestSessionListRequest[0]; } } }
      return _emptyArray;
    }
    public LatestSessionListRequest clear() {
      count = 0;
      cachedSize = -1;
      return this;
    }
    public static LatestSessionListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new LatestSessionListRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, count);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, count);
      super.writeTo(output);
    }
    @Override public LatestSessionListRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          case 1: count = input.readInt32(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message LatestSessionListResponse of the IM message service. */
  final class LatestSessionListResponse extends MessageNano {
    private static volatile LatestSessionListResponse[] _emptyArray;
    /**
     * Repeated ChatSession at field 1, defaulting to ChatSession.emptyArray().
     */
    public ChatSession[] sessions;
    public LatestSessionListResponse() { clear(); }
    public static LatestSessionListResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new LatestSessionListResponse[0]; } } }
      return _emptyArray;
    }
    public LatestSessionListResponse clear() {
      sessions = ChatSession.emptyArray();
      cachedSize = -1;
      return this;
    }
    public static LatestSessionListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new LatestSessionListResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, sessions);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, sessions);
      super.writeTo(output);
    }
    @Override public LatestSessionListResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // A fresh ChatSession is created for each field-1 record and handed to NanoWire.append
          // together with the current array.
          case 1: sessions = NanoWire.append(sessions, input, new ChatSession()); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageFindRequest of the IM message service. */
  final class MessageFindRequest extends MessageNano {
    private static volatile MessageFindRequest[] _emptyArray;
    public String strTargetId;
    /**
     * Repeated int64 at field 2, with a string id at field 1.
     */
    public long[] messageSeqIds;
    public MessageFindRequest() { clear(); }
    public static MessageFindRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageFindRequest[0]; } } }
      return _emptyArray;
    }
    public MessageFindRequest clear() {
      strTargetId = "";
      messageSeqIds = WireFormatNano.EMPTY_LONG_ARRAY;
      cachedSize = -1;
      return this;
    }
    public static MessageFindRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageFindRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, strTargetId);
      size += NanoWire.size(2, messageSeqIds);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, strTargetId);
      NanoWire.write(output, 2, messageSeqIds);
      super.writeTo(output);
    }
    @Override public MessageFindRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          case 1: strTargetId = input.readString(); break;
          // One int64 per field-2 tag, folded in through NanoWire.append.
          case 2: messageSeqIds = NanoWire.append(messageSeqIds, input.readInt64()); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageFindResponse of the IM message service. */
  final class MessageFindResponse extends MessageNano {
    private static volatile MessageFindResponse[] _emptyArray;
    public MessageFindResponse() { clear(); }
    public static MessageFindResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageFindResponse[0]; } } }
      return _emptyArray;
    }
    public MessageFindResponse clear() {
      cachedSize = -1;
      return this;
    }
    public static MessageFindResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageFindResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      super.writeTo(output);
    }
    @Override public MessageFindResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        // Only the default branch exists, so this response reads nothing into fields.
        switch (tag >>> 3) {
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message SessionListRequest of the IM message service. */
  final class SessionListRequest extends MessageNano {
    private static volatile SessionListRequest[] _emptyArray;
    /**
     * A nested ImBasic.SyncCookie at field 1, null when absent, and an int32 at field 2.
     */
    public ImBasic.SyncCookie syncCookie;
    public int localDataStatus;
    public SessionListRequest() { clear(); }
    public static SessionListRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionListRequest[0]; } } }
      return _emptyArray;
    }
    public SessionListRequest clear() {
      // Drops the cookie object instead of clearing it, so a caller holding it keeps its contents.
      syncCookie = null;
      localDataStatus = 0;
      cachedSize = -1;
      return this;
    }
    public static SessionListRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionListRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, syncCookie);
      size += NanoWire.size(2, localDataStatus);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, syncCookie);
      NanoWire.write(output, 2, localDataStatus);
      super.writeTo(output);
    }
    @Override public SessionListRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // Reuses an existing syncCookie, or creates one, and keeps what NanoWire.readMessage
          // returns.
          case 1: syncCookie = NanoWire.readMessage(syncCookie == null ? new ImBasic.SyncCookie() : syncCookie, input); break;
          case 2: localDataStatus = input.readInt32(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message SessionMuteRequest of the IM message service. */
  final class SessionMuteRequest extends MessageNano {
    private static volatile SessionMuteRequest[] _emptyArray;
    /**
     * A nested ChatTarget at field 1, a boolean at field 2 and an int32 at field 3.
     */
    public ChatTarget chatTarget;
    public boolean mute;
    public int muteType;
    public SessionMuteRequest() { clear(); }
    public static SessionMuteRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionMuteRequest[0]; } } }
      return _emptyArray;
    }
    public SessionMuteRequest clear() {
      chatTarget = null;
      mute = false;
      muteType = 0;
      cachedSize = -1;
      return this;
    }
    public static SessionMuteRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionMuteRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, chatTarget);
      size += NanoWire.size(2, mute);
      size += NanoWire.size(3, muteType);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, chatTarget);
      NanoWire.write(output, 2, mute);
      NanoWire.write(output, 3, muteType);
      super.writeTo(output);
    }
    @Override public SessionMuteRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // Field 1 merges into any existing chatTarget; fields 2 and 3 are overwritten.
          case 1: chatTarget = NanoWire.readMessage(chatTarget == null ? new ChatTarget() : chatTarget, input); break;
          case 2: mute = input.readBool(); break;
          case 3: muteType = input.readInt32(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message SessionMuteResponse of the IM message service. */
  final class SessionMuteResponse extends MessageNano {
    private static volatile SessionMuteResponse[] _emptyArray;
    public ChatSession session;
    public SessionMuteResponse() { clear(); }
    public static SessionMuteResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionMuteResponse[0]; } } }
      return _emptyArray;
    }
    public SessionMuteResponse clear() {
      session = null;
      cachedSize = -1;
      return this;
    }
    public static SessionMuteResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionMuteResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, session);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, session);
      super.writeTo(output);
    }
    @Override public SessionMuteResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // Stores the session returned for the current or a new ChatSession.
          case 1: session = NanoWire.readMessage(session == null ? new ChatSession() : session, input); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message SessionStickyOnTopRequest of the IM message service. */
  final class SessionStickyOnTopRequest extends MessageNano {
    private static volatile SessionStickyOnTopRequest[] _emptyArray;
    /**
     * A nested ChatTarget at field 1 and a boolean at field 2.
     */
    public ChatTarget chatTarget;
    public boolean stickyOnTop;
    public SessionStickyOnTopRequest() { clear(); }
    public static SessionStickyOnTopRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionStickyOnTopRequest[0]; } } }
      return _emptyArray;
    }
    public SessionStickyOnTopRequest clear() {
      chatTarget = null;
      stickyOnTop = false;
      cachedSize = -1;
      return this;
    }
    public static SessionStickyOnTopRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionStickyOnTopRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, chatTarget);
      size += NanoWire.size(2, stickyOnTop);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, chatTarget);
      NanoWire.write(output, 2, stickyOnTop);
      super.writeTo(output);
    }
    @Override public SessionStickyOnTopRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // Same field-number dispatch: tag 10 gives 1 and tag 16 gives 2.
          case 1: chatTarget = NanoWire.readMessage(chatTarget == null ? new ChatTarget() : chatTarget, input); break;
          case 2: stickyOnTop = input.readBool(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message SessionStickyOnTopResponse of the IM message service. */
  final class SessionStickyOnTopResponse extends MessageNano {
    private static volatile SessionStickyOnTopResponse[] _emptyArray;
    public ChatSession session;
    public SessionStickyOnTopResponse() { clear(); }
    public static SessionStickyOnTopResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionStickyOnTopResponse[0]; } } }
      return _emptyArray;
    }
    public SessionStickyOnTopResponse clear() {
      session = null;
      cachedSize = -1;
      return this;
    }
    public static SessionStickyOnTopResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionStickyOnTopResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, session);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, session);
      super.writeTo(output);
    }
    @Override public SessionStickyOnTopResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          // Field 1 is the only known number; the session is parsed through NanoWire.readMessage.
          case 1: session = NanoWire.readMessage(session == null ? new ChatSession() : session, input); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message SessionExtraSetRequest of the IM message service: sets the extra bytes of one session. */
  final class SessionExtraSetRequest extends MessageNano {
    private static volatile SessionExtraSetRequest[] _emptyArray;
    /**
     * A nested ChatTarget at field 1 and raw bytes at field 2. Unlike the NanoWire-based types,
     * this one encodes inline and skips defaults itself.
     */
    public ChatTarget chatTarget;
    public byte[] extra;
    public SessionExtraSetRequest() { clear(); }
    public static SessionExtraSetRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionExtraSetRequest[0]; } } }
      return _emptyArray;
    }
    public SessionExtraSetRequest clear() {
      chatTarget = null;
      extra = WireFormatNano.EMPTY_BYTES;
      cachedSize = -1;
      return this;
    }
    public static SessionExtraSetRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionExtraSetRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Null chatTarget and empty extra add nothing, and writeTo below tests the same two
      // conditions.
      if (chatTarget != null) size += CodedOutputByteBufferNano.computeMessageSize(1, chatTarget);
      if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) size += CodedOutputByteBufferNano.computeBytesSize(2, extra);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Writes chatTarget as a length-prefixed field 1 using its cached size, then extra only when
      // non-empty by content.
      if (chatTarget != null) output.writeMessage(1, chatTarget);
      if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) output.writeBytes(2, extra);
      super.writeTo(output);
    }
    @Override public SessionExtraSetRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        // Dispatches on tag >>> 3, as the NanoWire-based types do, but reads each field inline.
        switch (tag >>> 3) {
          // Creates chatTarget on first sight and merges later field-1 records into that same
          // object.
          case 1: if (chatTarget == null) { chatTarget = new ChatTarget(); } input.readMessage(chatTarget); break;
          case 2: extra = input.readBytes(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message SessionExtraSetResponse of the IM message service. */
  final class SessionExtraSetResponse extends MessageNano {
    private static volatile SessionExtraSetResponse[] _emptyArray;
    public SessionExtraSetResponse() { clear(); }
    public static SessionExtraSetResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionExtraSetResponse[0]; } } }
      return _emptyArray;
    }
    public SessionExtraSetResponse clear() {
      cachedSize = -1;
      return this;
    }
    public static SessionExtraSetResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionExtraSetResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      super.writeTo(output);
    }
    @Override public SessionExtraSetResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        // No fields: every record is skipped until the end of input or an end-group tag.
        switch (tag >>> 3) {
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message EmoticonReaction of the IM message service: one emoticon's reaction summary. */
  final class EmoticonReaction extends MessageNano {
    private static volatile EmoticonReaction[] _emptyArray;
    /**
     * Three strings at fields 1, 2 and 5, a boolean at field 3, an int32 at field 4 and repeated
     * int64 user ids at field 6. The strings must be non-null; clear() sets them to "".
     */
    public String emoticon;
    public String emoticonUrl;
    public boolean isCurrentUserLike;
    public int likeCount;
    public String packageId;
    /**
     * Written unpacked, one tag per value. mergeFrom accepts both the unpacked form (tag 48) and
     * the packed form (tag 50).
     */
    public long[] likeUser;
    public EmoticonReaction() { clear(); }
    public static EmoticonReaction[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new EmoticonReaction[0]; } } }
      return _emptyArray;
    }
    public EmoticonReaction clear() {
      emoticon = "";
      emoticonUrl = "";
      isCurrentUserLike = false;
      likeCount = 0;
      packageId = "";
      likeUser = WireFormatNano.EMPTY_LONG_ARRAY;
      cachedSize = -1;
      return this;
    }
    public static EmoticonReaction parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new EmoticonReaction(), data); }
    /**
     * The scalar fields are sized exactly as writeTo writes them; the repeated field 6 is summed
     * by hand below.
     */
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!emoticon.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, emoticon);
      if (!emoticonUrl.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, emoticonUrl);
      if (isCurrentUserLike) size += CodedOutputByteBufferNano.computeBoolSize(3, isCurrentUserLike);
      if (likeCount != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, likeCount);
      if (!packageId.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, packageId);
      // A null or empty likeUser adds nothing, matching writeTo, which writes no values for
      // either.
      if (likeUser != null && likeUser.length > 0) {
        int dataSize = 0;
        // computeInt64SizeNoTag gives each value's varint length without its tag. A negative id
        // costs ten bytes.
        for (long value : likeUser) dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(value);
        // Adds one tag byte per value: field 6 with wire type 0 is tag 48, which fits in one
        // varint byte. Example: ids 5, 200 and 70000 take 1, 2 and 3 bytes, so dataSize is 6 and
        // the field adds 6 + 3 = 9.
        size += dataSize + likeUser.length;
      }
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (!emoticon.equals("")) output.writeString(1, emoticon);
      if (!emoticonUrl.equals("")) output.writeString(2, emoticonUrl);
      if (isCurrentUserLike) output.writeBool(3, isCurrentUserLike);
      if (likeCount != 0) output.writeInt32(4, likeCount);
      if (!packageId.equals("")) output.writeString(5, packageId);
      // Each id is written separately under tag 48, the unpacked layout the size above assumes.
      if (likeUser != null) for (long value : likeUser) output.writeInt64(6, value);
      super.writeTo(output);
    }
    @Override public EmoticonReaction mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        // Switches on the whole tag, so field and wire type are matched together: tag 10 is field
        // 1 length-delimited, and tags 48 and 50 are both field 6 in different layouts.
        switch (tag) {
          case 10: emoticon = input.readString(); break;
          case 18: emoticonUrl = input.readString(); break;
          case 24: isCurrentUserLike = input.readBool(); break;
          case 32: likeCount = input.readInt32(); break;
          case 42: packageId = input.readString(); break;
          // Unpacked field 6 (6 << 3 | 0 = 48). getRepeatedFieldArrayLength counts the consecutive
          // tag-48 values and rewinds, so the array grows once per run.
          case 48: {
            int count = WireFormatNano.getRepeatedFieldArrayLength(input, 48);
            int i = likeUser == null ? 0 : likeUser.length;
            long[] values = new long[i + count];
            if (i != 0) System.arraycopy(likeUser, 0, values, 0, i);
            // Between values, readTag consumes the next counted tag 48. The last value is read
            // outside the loop so the following tag is left for the outer loop.
            for (; i < values.length - 1; i++) { values[i] = input.readInt64(); input.readTag(); }
            values[i] = input.readInt64();
            likeUser = values;
            break;
          }
          // Packed field 6 (6 << 3 | 2 = 50): a single length prefix, then back-to-back varints
          // with no tags between them.
          case 50: {
            // pushLimit confines reading to the packed block and returns the previous limit, which
            // popLimit restores at the end. Example: a 4-byte block holding 1, 2 and the two-byte
            // 300 gives count 3, and with 2 existing ids the new array has 5.
            int limit = input.pushLimit(input.readRawVarint32());
            int start = input.getPosition();
            int count = 0;
            // In this first pass readInt64 only steps over one varint to count it. The loop stops
            // when getBytesUntilLimit reaches 0 at the block's end.
            while (input.getBytesUntilLimit() > 0) { input.readInt64(); count++; }
            // Returns to the first varint of the block so that the second pass can read the same
            // values into the array.
            input.rewindToPosition(start);
            int i = likeUser == null ? 0 : likeUser.length;
            long[] values = new long[i + count];
            if (i != 0) System.arraycopy(likeUser, 0, values, 0, i);
            // All count values are read inside the loop; no tags sit between packed values, so
            // none are consumed.
            for (; i < values.length; i++) values[i] = input.readInt64();
            likeUser = values;
            // Restores the enclosing limit saved by pushLimit, so the outer loop reads the rest of
            // the message.
            input.popLimit(limit);
            break;
          }
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message EmoticonReactionData of the IM message service: the reactions on one message. */
  final class EmoticonReactionData extends MessageNano {
    private static volatile EmoticonReactionData[] _emptyArray;
    /**
     * Repeated EmoticonReaction at field 1, defaulting to EmoticonReaction.emptyArray().
     */
    public EmoticonReaction[] emoticonReaction;
    public EmoticonReactionData() { clear(); }
    public static EmoticonReactionData[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new EmoticonReactionData[0]; } } }
      return _emptyArray;
    }
    public EmoticonReactionData clear() {
      emoticonReaction = EmoticonReaction.emptyArray();
      cachedSize = -1;
      return this;
    }
    public static EmoticonReactionData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new EmoticonReactionData(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Skips a null array and null elements, exactly as writeTo does.
      if (emoticonReaction != null) for (EmoticonReaction item : emoticonReaction) if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(1, item);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (emoticonReaction != null) for (EmoticonReaction item : emoticonReaction) if (item != null) output.writeMessage(1, item);
      super.writeTo(output);
    }
    @Override public EmoticonReactionData mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag) {
          // Tag 10 is field 1 length-delimited. The same run-based growth as Reminder appends
          // reactions to any already present.
          case 10: {
            int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = emoticonReaction == null ? 0 : emoticonReaction.length;
            EmoticonReaction[] items = new EmoticonReaction[i + count];
            if (i != 0) System.arraycopy(emoticonReaction, 0, items, 0, i);
            for (; i < items.length - 1; i++) { items[i] = new EmoticonReaction(); input.readMessage(items[i]); input.readTag(); }
            items[i] = new EmoticonReaction();
            input.readMessage(items[i]);
            emoticonReaction = items;
            break;
          }
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message EmoticonReactionDetail of the IM message service: one user's reaction with an emoticon. */
  final class EmoticonReactionDetail extends MessageNano {
    private static volatile EmoticonReactionDetail[] _emptyArray;
    /**
     * Two strings at fields 1 and 2 and two int64 values at fields 3 and 4.
     */
    public String emoticon;
    public String emoticonUrl;
    public long userId;
    public long timestampMs;
    public EmoticonReactionDetail() { clear(); }
    public static EmoticonReactionDetail[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new EmoticonReactionDetail[0]; } } }
      return _emptyArray;
    }
    public EmoticonReactionDetail clear() {
      emoticon = "";
      emoticonUrl = "";
      userId = 0;
      timestampMs = 0;
      cachedSize = -1;
      return this;
    }
    public static EmoticonReactionDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new EmoticonReactionDetail(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!emoticon.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, emoticon);
      if (!emoticonUrl.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, emoticonUrl);
      if (userId != 0) size += CodedOutputByteBufferNano.computeInt64Size(3, userId);
      if (timestampMs != 0) size += CodedOutputByteBufferNano.computeInt64Size(4, timestampMs);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (!emoticon.equals("")) output.writeString(1, emoticon);
      if (!emoticonUrl.equals("")) output.writeString(2, emoticonUrl);
      if (userId != 0) output.writeInt64(3, userId);
      if (timestampMs != 0) output.writeInt64(4, timestampMs);
      super.writeTo(output);
    }
    @Override public EmoticonReactionDetail mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Tags 24 and 32 are fields 3 and 4 as varints, read as int64.
        switch (tag) {
          case 0: return this;
          case 10: emoticon = input.readString(); break;
          case 18: emoticonUrl = input.readString(); break;
          case 24: userId = input.readInt64(); break;
          case 32: timestampMs = input.readInt64(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message EmoticonReactionDetailData of the IM message service: a page of emoticon reaction details. */
  final class EmoticonReactionDetailData extends MessageNano {
    private static volatile EmoticonReactionDetailData[] _emptyArray;
    /**
     * Repeated EmoticonReactionDetail at field 1; MessageAttachmentGetResponse carries this type
     * as its field-4 content.
     */
    public EmoticonReactionDetail[] emoticonReactionDetail;
    public EmoticonReactionDetailData() { clear(); }
    public static EmoticonReactionDetailData[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new EmoticonReactionDetailData[0]; } } }
      return _emptyArray;
    }
    public EmoticonReactionDetailData clear() {
      emoticonReactionDetail = EmoticonReactionDetail.emptyArray();
      cachedSize = -1;
      return this;
    }
    public static EmoticonReactionDetailData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new EmoticonReactionDetailData(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (emoticonReactionDetail != null) for (EmoticonReactionDetail item : emoticonReactionDetail) if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(1, item);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (emoticonReactionDetail != null) for (EmoticonReactionDetail item : emoticonReactionDetail) if (item != null) output.writeMessage(1, item);
      super.writeTo(output);
    }
    @Override public EmoticonReactionDetailData mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: return this;
          // Tag 10 groups consecutive detail records and appends them in one array copy.
          case 10: {
            int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = emoticonReactionDetail == null ? 0 : emoticonReactionDetail.length;
            EmoticonReactionDetail[] items = new EmoticonReactionDetail[i + count];
            if (i != 0) System.arraycopy(emoticonReactionDetail, 0, items, 0, i);
            for (; i < items.length - 1; i++) { items[i] = new EmoticonReactionDetail(); input.readMessage(items[i]); input.readTag(); }
            items[i] = new EmoticonReactionDetail();
            input.readMessage(items[i]);
            emoticonReactionDetail = items;
            break;
          }
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageAttachmentAddRequest of the IM message service: adds an attachment (an emoticon reaction) to a message. */
  final class MessageAttachmentAddRequest extends MessageNano {
    private static volatile MessageAttachmentAddRequest[] _emptyArray;
    public ChatTarget chatTarget;
    public long seqId;
    public int type;
    /**
     * contentCase_ and content_ together hold a oneof. contentCase_ 4 means content_ holds the
     * field-4 emoticon String, and 0 means nothing is set. Only setEmoticon and mergeFrom select
     * case 4, and clear() resets both.
     */
    private int contentCase_ = 0;
    private Object content_;
    public MessageAttachmentAddRequest() { clear(); }
    public static MessageAttachmentAddRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageAttachmentAddRequest[0]; } } }
      return _emptyArray;
    }
    /**
     * hasEmoticon tells an unset emoticon apart from one set to "", which getEmoticon returns the
     * same way for both.
     */
    public boolean hasEmoticon() { return contentCase_ == 4; }
    /**
     * Returns "" when case 4 is not selected, so the cast is reached only when content_ is known
     * to be a String.
     */
    public String getEmoticon() { return contentCase_ == 4 ? (String) content_ : ""; }
    public MessageAttachmentAddRequest setEmoticon(String value) {
      // Rejecting null keeps content_ non-null whenever contentCase_ is 4, which the casts and
      // writeString in writeTo and computeSerializedSize rely on.
      if (value == null) { throw new NullPointerException(); }
      contentCase_ = 4; content_ = value; return this;
    }
    public MessageAttachmentAddRequest clear() {
      chatTarget = null;
      seqId = 0;
      type = 0;
      // Resets the oneof along with the plain fields, so a cleared request has no emoticon
      // selected.
      contentCase_ = 0; content_ = null;
      cachedSize = -1;
      return this;
    }
    public static MessageAttachmentAddRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageAttachmentAddRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (chatTarget != null) size += CodedOutputByteBufferNano.computeMessageSize(1, chatTarget);
      if (seqId != 0) size += CodedOutputByteBufferNano.computeInt64Size(2, seqId);
      if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, type);
      // A selected emoticon is sized and written even when it is "", unlike the plain string
      // fields, which are skipped when empty.
      if (contentCase_ == 4) size += CodedOutputByteBufferNano.computeStringSize(4, (String) content_);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (chatTarget != null) output.writeMessage(1, chatTarget);
      if (seqId != 0) output.writeInt64(2, seqId);
      if (type != 0) output.writeInt32(3, type);
      if (contentCase_ == 4) output.writeString(4, (String) content_);
      super.writeTo(output);
    }
    @Override public MessageAttachmentAddRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: return this;
          // Tag 10 is field 1 length-delimited; an existing chatTarget is merged into rather than
          // replaced.
          case 10: if (chatTarget == null) { chatTarget = new ChatTarget(); } input.readMessage(chatTarget); break;
          case 16: seqId = input.readInt64(); break;
          case 24: type = input.readInt32(); break;
          // Tag 34 is field 4 length-delimited. It stores the string and selects case 4, replacing
          // whatever content_ held before.
          case 34: content_ = input.readString(); contentCase_ = 4; break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageAttachmentAddResponse of the IM message service: the answer to an add; it carries nothing. */
  final class MessageAttachmentAddResponse extends MessageNano {
    private static volatile MessageAttachmentAddResponse[] _emptyArray;
    public MessageAttachmentAddResponse() { clear(); }
    public static MessageAttachmentAddResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageAttachmentAddResponse[0]; } } }
      return _emptyArray;
    }
    public MessageAttachmentAddResponse clear() {
      cachedSize = -1;
      return this;
    }
    public static MessageAttachmentAddResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageAttachmentAddResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      super.writeTo(output);
    }
    @Override public MessageAttachmentAddResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Only the end-of-input case and the default exist, so every field is skipped.
        switch (tag) {
          case 0: return this;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageAttachmentCancelRequest of the IM message service: takes an attachment (an emoticon reaction) off a message. */
  final class MessageAttachmentCancelRequest extends MessageNano {
    private static volatile MessageAttachmentCancelRequest[] _emptyArray;
    public ChatTarget chatTarget;
    public long seqId;
    public int type;
    /**
     * The same one-case oneof as MessageAttachmentAddRequest: case 4 holds the emoticon String.
     */
    private int contentCase_ = 0;
    private Object content_;
    public MessageAttachmentCancelRequest() { clear(); }
    public static MessageAttachmentCancelRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageAttachmentCancelRequest[0]; } } }
      return _emptyArray;
    }
    public boolean hasEmoticon() { return contentCase_ == 4; }
    /**
     * Returns "" unless case 4 is selected; use hasEmoticon to tell unset from empty.
     */
    public String getEmoticon() { return contentCase_ == 4 ? (String) content_ : ""; }
    public MessageAttachmentCancelRequest setEmoticon(String value) {
      // Null is refused so that a selected case 4 always holds a String for the cast in writeTo.
      if (value == null) { throw new NullPointerException(); }
      contentCase_ = 4; content_ = value; return this;
    }
    public MessageAttachmentCancelRequest clear() {
      chatTarget = null;
      seqId = 0;
      type = 0;
      contentCase_ = 0; content_ = null;
      cachedSize = -1;
      return this;
    }
    public static MessageAttachmentCancelRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageAttachmentCancelRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (chatTarget != null) size += CodedOutputByteBufferNano.computeMessageSize(1, chatTarget);
      if (seqId != 0) size += CodedOutputByteBufferNano.computeInt64Size(2, seqId);
      if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, type);
      // Sized only when case 4 is selected, which matches the check in writeTo.
      if (contentCase_ == 4) size += CodedOutputByteBufferNano.computeStringSize(4, (String) content_);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (chatTarget != null) output.writeMessage(1, chatTarget);
      if (seqId != 0) output.writeInt64(2, seqId);
      if (type != 0) output.writeInt32(3, type);
      if (contentCase_ == 4) output.writeString(4, (String) content_);
      super.writeTo(output);
    }
    @Override public MessageAttachmentCancelRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: return this;
          case 10: if (chatTarget == null) { chatTarget = new ChatTarget(); } input.readMessage(chatTarget); break;
          case 16: seqId = input.readInt64(); break;
          case 24: type = input.readInt32(); break;
          // Reading field 4 selects case 4 and overwrites any earlier emoticon.
          case 34: content_ = input.readString(); contentCase_ = 4; break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageAttachmentCancelResponse of the IM message service: the answer to a cancel; it carries nothing. */
  final class MessageAttachmentCancelResponse extends MessageNano {
    private static volatile MessageAttachmentCancelResponse[] _emptyArray;
    public MessageAttachmentCancelResponse() { clear(); }
    public static MessageAttachmentCancelResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageAttachmentCancelResponse[0]; } } }
      return _emptyArray;
    }
    public MessageAttachmentCancelResponse clear() {
      cachedSize = -1;
      return this;
    }
    public static MessageAttachmentCancelResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageAttachmentCancelResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      super.writeTo(output);
    }
    @Override public MessageAttachmentCancelResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Nothing is read into fields; each record goes to parseUnknownField.
        switch (tag) {
          case 0: return this;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageAttachmentData of the IM message service: one attachment of a message, its payload by type. */
  final class MessageAttachmentData extends MessageNano {
    private static volatile MessageAttachmentData[] _emptyArray;
    /**
     * int64 values at fields 1, 4 and 5, an int32 type at field 2 and raw payload bytes at field
     * 3.
     */
    public long seqId;
    public int type;
    /**
     * Must be non-null: writeTo and computeSerializedSize read payload.length directly. clear()
     * sets it to EMPTY_BYTES.
     */
    public byte[] payload;
    public long lastUpdateTime;
    public long serverMessageId;
    public MessageAttachmentData() { clear(); }
    public static MessageAttachmentData[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageAttachmentData[0]; } } }
      return _emptyArray;
    }
    public MessageAttachmentData clear() {
      seqId = 0;
      type = 0;
      payload = WireFormatNano.EMPTY_BYTES;
      lastUpdateTime = 0;
      serverMessageId = 0;
      cachedSize = -1;
      return this;
    }
    public static MessageAttachmentData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageAttachmentData(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (seqId != 0) size += CodedOutputByteBufferNano.computeInt64Size(1, seqId);
      if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, type);
      // Tests emptiness by length rather than with Arrays.equals; for a non-null array both tests
      // agree.
      if (payload.length > 0) size += CodedOutputByteBufferNano.computeBytesSize(3, payload);
      if (lastUpdateTime != 0) size += CodedOutputByteBufferNano.computeInt64Size(4, lastUpdateTime);
      if (serverMessageId != 0) size += CodedOutputByteBufferNano.computeInt64Size(5, serverMessageId);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (seqId != 0) output.writeInt64(1, seqId);
      if (type != 0) output.writeInt32(2, type);
      if (payload.length > 0) output.writeBytes(3, payload);
      if (lastUpdateTime != 0) output.writeInt64(4, lastUpdateTime);
      if (serverMessageId != 0) output.writeInt64(5, serverMessageId);
      super.writeTo(output);
    }
    @Override public MessageAttachmentData mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Tags 8, 16, 32 and 40 are varint fields 1, 2, 4 and 5; tag 26 is field 3
        // length-delimited (the payload).
        switch (tag) {
          case 0: return this;
          case 8: seqId = input.readInt64(); break;
          case 16: type = input.readInt32(); break;
          case 26: payload = input.readBytes(); break;
          case 32: lastUpdateTime = input.readInt64(); break;
          case 40: serverMessageId = input.readInt64(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageAttachmentGetRequest of the IM message service: asks for one page of a message's attachment details. */
  final class MessageAttachmentGetRequest extends MessageNano {
    private static volatile MessageAttachmentGetRequest[] _emptyArray;
    public ChatTarget chatTarget;
    public long seqId;
    public int type;
    /**
     * A string offset at field 4 and an int32 count at field 5, next to a target, an int64 and an
     * int32 type at fields 1 to 3.
     */
    public String offset;
    public int count;
    /**
     * A boolean at field 6, written only when true.
     */
    public boolean topCurrentUserLike;
    public MessageAttachmentGetRequest() { clear(); }
    public static MessageAttachmentGetRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageAttachmentGetRequest[0]; } } }
      return _emptyArray;
    }
    public MessageAttachmentGetRequest clear() {
      chatTarget = null;
      seqId = 0;
      type = 0;
      offset = "";
      count = 0;
      topCurrentUserLike = false;
      cachedSize = -1;
      return this;
    }
    public static MessageAttachmentGetRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageAttachmentGetRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (chatTarget != null) size += CodedOutputByteBufferNano.computeMessageSize(1, chatTarget);
      if (seqId != 0) size += CodedOutputByteBufferNano.computeInt64Size(2, seqId);
      if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, type);
      if (!offset.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, offset);
      if (count != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, count);
      if (topCurrentUserLike) size += CodedOutputByteBufferNano.computeBoolSize(6, topCurrentUserLike);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (chatTarget != null) output.writeMessage(1, chatTarget);
      if (seqId != 0) output.writeInt64(2, seqId);
      if (type != 0) output.writeInt32(3, type);
      if (!offset.equals("")) output.writeString(4, offset);
      if (count != 0) output.writeInt32(5, count);
      if (topCurrentUserLike) output.writeBool(6, topCurrentUserLike);
      super.writeTo(output);
    }
    @Override public MessageAttachmentGetRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // The tags run from 10 to 48, fields 1 to 6, each matched with its expected wire type.
        switch (tag) {
          case 0: return this;
          case 10: if (chatTarget == null) { chatTarget = new ChatTarget(); } input.readMessage(chatTarget); break;
          case 16: seqId = input.readInt64(); break;
          case 24: type = input.readInt32(); break;
          case 34: offset = input.readString(); break;
          case 40: count = input.readInt32(); break;
          // Tag 48 is field 6 varint, read as a boolean.
          case 48: topCurrentUserLike = input.readBool(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageAttachmentGetResponse of the IM message service: one page of attachment details. */
  final class MessageAttachmentGetResponse extends MessageNano {
    private static volatile MessageAttachmentGetResponse[] _emptyArray;
    public int type;
    public boolean hasMore;
    public String nextOffset;
    /**
     * A oneof whose only case, 4, holds an EmoticonReactionDetailData. contentCase_ 0 means no
     * detail data.
     */
    private int contentCase_ = 0;
    private Object content_;
    public MessageAttachmentGetResponse() { clear(); }
    public static MessageAttachmentGetResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageAttachmentGetResponse[0]; } } }
      return _emptyArray;
    }
    /**
     * True only after mergeFrom has read a field-4 record, because this class has no setter for
     * the case.
     */
    public boolean hasDetailData() { return contentCase_ == 4; }
    /**
     * Returns null rather than an empty instance when case 4 is not selected, so callers must
     * check for null or call hasDetailData first.
     */
    public EmoticonReactionDetailData getDetailData() { return contentCase_ == 4 ? (EmoticonReactionDetailData) content_ : null; }
    public MessageAttachmentGetResponse clear() {
      type = 0;
      hasMore = false;
      nextOffset = "";
      // Clears the oneof by dropping the reference, so an EmoticonReactionDetailData a caller
      // still holds keeps its contents.
      contentCase_ = 0; content_ = null;
      cachedSize = -1;
      return this;
    }
    public static MessageAttachmentGetResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageAttachmentGetResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, type);
      if (hasMore) size += CodedOutputByteBufferNano.computeBoolSize(2, hasMore);
      if (!nextOffset.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, nextOffset);
      // Sizes the detail data as a nested message; writeTo writes it under the same condition and
      // field number.
      if (contentCase_ == 4) size += CodedOutputByteBufferNano.computeMessageSize(4, (MessageNano) content_);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (type != 0) output.writeInt32(1, type);
      if (hasMore) output.writeBool(2, hasMore);
      if (!nextOffset.equals("")) output.writeString(3, nextOffset);
      if (contentCase_ == 4) output.writeMessage(4, (MessageNano) content_);
      super.writeTo(output);
    }
    @Override public MessageAttachmentGetResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: return this;
          case 8: type = input.readInt32(); break;
          case 16: hasMore = input.readBool(); break;
          case 26: nextOffset = input.readString(); break;
          case 34: {
            // A new EmoticonReactionDetailData is created only when another case, or none, is
            // selected. A second field-4 record therefore merges into the same object, appending
            // its details.
            if (contentCase_ != 4) { content_ = new EmoticonReactionDetailData(); }
            input.readMessage((MessageNano) content_);
            // The case is set after a successful read, so a throwing readMessage leaves
            // contentCase_ unchanged.
            contentCase_ = 4;
            break;
          }
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageAttachmentRangeGetRequest of the IM message service: asks for the attachments of messages within a seq range. */
  final class MessageAttachmentRangeGetRequest extends MessageNano {
    private static volatile MessageAttachmentRangeGetRequest[] _emptyArray;
    public ChatTarget chatTarget;
    /**
     * Two int64 bounds at fields 2 and 3 and an int32 count at field 4, next to a nested
     * ChatTarget.
     */
    public long minSeqId;
    public long maxSeqId;
    public int count;
    public MessageAttachmentRangeGetRequest() { clear(); }
    public static MessageAttachmentRangeGetRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageAttachmentRangeGetRequest[0]; } } }
      return _emptyArray;
    }
    public MessageAttachmentRangeGetRequest clear() {
      chatTarget = null;
      minSeqId = 0;
      maxSeqId = 0;
      count = 0;
      cachedSize = -1;
      return this;
    }
    public static MessageAttachmentRangeGetRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageAttachmentRangeGetRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (chatTarget != null) size += CodedOutputByteBufferNano.computeMessageSize(1, chatTarget);
      if (minSeqId != 0) size += CodedOutputByteBufferNano.computeInt64Size(2, minSeqId);
      if (maxSeqId != 0) size += CodedOutputByteBufferNano.computeInt64Size(3, maxSeqId);
      if (count != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, count);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (chatTarget != null) output.writeMessage(1, chatTarget);
      if (minSeqId != 0) output.writeInt64(2, minSeqId);
      if (maxSeqId != 0) output.writeInt64(3, maxSeqId);
      if (count != 0) output.writeInt32(4, count);
      super.writeTo(output);
    }
    @Override public MessageAttachmentRangeGetRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Tags 16, 24 and 32 are varint fields 2, 3 and 4.
        switch (tag) {
          case 0: return this;
          case 10: if (chatTarget == null) { chatTarget = new ChatTarget(); } input.readMessage(chatTarget); break;
          case 16: minSeqId = input.readInt64(); break;
          case 24: maxSeqId = input.readInt64(); break;
          case 32: count = input.readInt32(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageAttachmentRangeGetResponse of the IM message service: the attachments within the asked range. */
  final class MessageAttachmentRangeGetResponse extends MessageNano {
    private static volatile MessageAttachmentRangeGetResponse[] _emptyArray;
    /**
     * Repeated MessageAttachmentData at field 1. The static parseFrom parameter named data is the
     * input bytes, not this field.
     */
    public MessageAttachmentData[] data;
    public MessageAttachmentRangeGetResponse() { clear(); }
    public static MessageAttachmentRangeGetResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageAttachmentRangeGetResponse[0]; } } }
      return _emptyArray;
    }
    public MessageAttachmentRangeGetResponse clear() {
      data = MessageAttachmentData.emptyArray();
      cachedSize = -1;
      return this;
    }
    public static MessageAttachmentRangeGetResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageAttachmentRangeGetResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Skips a null array and null elements, as writeTo does.
      if (data != null) for (MessageAttachmentData item : data) if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(1, item);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (data != null) for (MessageAttachmentData item : data) if (item != null) output.writeMessage(1, item);
      super.writeTo(output);
    }
    @Override public MessageAttachmentRangeGetResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: return this;
          // Tag 10 appends each run of field-1 records to data with one array copy.
          case 10: {
            int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = data == null ? 0 : data.length;
            MessageAttachmentData[] items = new MessageAttachmentData[i + count];
            if (i != 0) System.arraycopy(data, 0, items, 0, i);
            for (; i < items.length - 1; i++) { items[i] = new MessageAttachmentData(); input.readMessage(items[i]); input.readTag(); }
            items[i] = new MessageAttachmentData();
            input.readMessage(items[i]);
            data = items;
            break;
          }
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageAttachmentSyncRequest of the IM message service: asks for attachments changed since an offset. */
  final class MessageAttachmentSyncRequest extends MessageNano {
    private static volatile MessageAttachmentSyncRequest[] _emptyArray;
    public ChatTarget chatTarget;
    /**
     * A string offset at field 2, "" after clear(), next to a nested ChatTarget at field 1.
     */
    public String offset;
    public MessageAttachmentSyncRequest() { clear(); }
    public static MessageAttachmentSyncRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageAttachmentSyncRequest[0]; } } }
      return _emptyArray;
    }
    public MessageAttachmentSyncRequest clear() {
      chatTarget = null;
      offset = "";
      cachedSize = -1;
      return this;
    }
    public static MessageAttachmentSyncRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageAttachmentSyncRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (chatTarget != null) size += CodedOutputByteBufferNano.computeMessageSize(1, chatTarget);
      if (!offset.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, offset);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (chatTarget != null) output.writeMessage(1, chatTarget);
      if (!offset.equals("")) output.writeString(2, offset);
      super.writeTo(output);
    }
    @Override public MessageAttachmentSyncRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: return this;
          case 10: if (chatTarget == null) { chatTarget = new ChatTarget(); } input.readMessage(chatTarget); break;
          // Tag 18 is field 2 length-delimited, read as a string.
          case 18: offset = input.readString(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message MessageAttachmentSyncResponse of the IM message service: attachments changed since the asked offset. */
  final class MessageAttachmentSyncResponse extends MessageNano {
    private static volatile MessageAttachmentSyncResponse[] _emptyArray;
    /**
     * Repeated MessageAttachmentData at field 1, followed by a string at field 2 and a boolean at
     * field 3.
     */
    public MessageAttachmentData[] data;
    public String nextOffset;
    public boolean hasMore;
    public MessageAttachmentSyncResponse() { clear(); }
    public static MessageAttachmentSyncResponse[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new MessageAttachmentSyncResponse[0]; } } }
      return _emptyArray;
    }
    public MessageAttachmentSyncResponse clear() {
      data = MessageAttachmentData.emptyArray();
      nextOffset = "";
      hasMore = false;
      cachedSize = -1;
      return this;
    }
    public static MessageAttachmentSyncResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new MessageAttachmentSyncResponse(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Each non-null element adds its own tag, length prefix and body.
      if (data != null) for (MessageAttachmentData item : data) if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(1, item);
      if (!nextOffset.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, nextOffset);
      if (hasMore) size += CodedOutputByteBufferNano.computeBoolSize(3, hasMore);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (data != null) for (MessageAttachmentData item : data) if (item != null) output.writeMessage(1, item);
      if (!nextOffset.equals("")) output.writeString(2, nextOffset);
      if (hasMore) output.writeBool(3, hasMore);
      super.writeTo(output);
    }
    @Override public MessageAttachmentSyncResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: return this;
          // Tag 10 runs are appended to data, using the same growth steps as
          // MessageAttachmentRangeGetResponse.
          case 10: {
            int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = data == null ? 0 : data.length;
            MessageAttachmentData[] items = new MessageAttachmentData[i + count];
            if (i != 0) System.arraycopy(data, 0, items, 0, i);
            for (; i < items.length - 1; i++) { items[i] = new MessageAttachmentData(); input.readMessage(items[i]); input.readTag(); }
            items[i] = new MessageAttachmentData();
            input.readMessage(items[i]);
            data = items;
            break;
          }
          // Tag 18 is field 2 and tag 24 is field 3, read after, before or between the field-1
          // runs in whatever order they arrive.
          case 18: nextOffset = input.readString(); break;
          case 24: hasMore = input.readBool(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message PullOldRequest of the IM message service. */
  final class PullOldRequest extends MessageNano {
    private static volatile PullOldRequest[] _emptyArray;
    /**
     * A string id at field 1, an int32 type at field 2, two int64 bounds at fields 3 and 4 and an
     * int32 count at field 5.
     */
    public String strTargetId;
    public int chatTargetType;
    public long minSeq;
    public long maxSeq;
    public int count;
    public PullOldRequest() { clear(); }
    public static PullOldRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new PullOldRequest[0]; } } }
      return _emptyArray;
    }
    public PullOldRequest clear() {
      strTargetId = "";
      chatTargetType = 0;
      minSeq = 0L;
      maxSeq = 0L;
      count = 0;
      cachedSize = -1;
      return this;
    }
    public static PullOldRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new PullOldRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, strTargetId);
      size += NanoWire.size(2, chatTargetType);
      size += NanoWire.size(3, minSeq);
      size += NanoWire.size(4, maxSeq);
      size += NanoWire.size(5, count);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, strTargetId);
      NanoWire.write(output, 2, chatTargetType);
      NanoWire.write(output, 3, minSeq);
      NanoWire.write(output, 4, maxSeq);
      NanoWire.write(output, 5, count);
      super.writeTo(output);
    }
    @Override public PullOldRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        // Numbers 1 to 5 map to the five fields in declaration order; every other number is
        // skipped.
        switch (tag >>> 3) {
          case 1: strTargetId = input.readString(); break;
          case 2: chatTargetType = input.readInt32(); break;
          case 3: minSeq = input.readInt64(); break;
          case 4: maxSeq = input.readInt64(); break;
          case 5: count = input.readInt32(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

  /** Wire message PullNewRequest of the IM message service. */
  final class PullNewRequest extends MessageNano {
    private static volatile PullNewRequest[] _emptyArray;
    /**
     * A string id at field 1, an int32 type at field 2, an int64 lower bound at field 3 and an
     * int32 count at field 4.
     */
    public String strTargetId;
    public int chatTargetType;
    public long minSeq;
    public int count;
    public PullNewRequest() { clear(); }
    public static PullNewRequest[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new PullNewRequest[0]; } } }
      return _emptyArray;
    }
    public PullNewRequest clear() {
      strTargetId = "";
      chatTargetType = 0;
      minSeq = 0L;
      count = 0;
      cachedSize = -1;
      return this;
    }
    public static PullNewRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new PullNewRequest(), data); }
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += NanoWire.size(1, strTargetId);
      size += NanoWire.size(2, chatTargetType);
      size += NanoWire.size(3, minSeq);
      size += NanoWire.size(4, count);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      NanoWire.write(output, 1, strTargetId);
      NanoWire.write(output, 2, chatTargetType);
      NanoWire.write(output, 3, minSeq);
      NanoWire.write(output, 4, count);
      super.writeTo(output);
    }
    @Override public PullNewRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        // Field-number dispatch as in PullOldRequest, but field 3 is minSeq and field 4 is count
        // here, because there is no maxSeq.
        switch (tag >>> 3) {
          case 1: strTargetId = input.readString(); break;
          case 2: chatTargetType = input.readInt32(); break;
          case 3: minSeq = input.readInt64(); break;
          case 4: count = input.readInt32(); break;
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }

}
