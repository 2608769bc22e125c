/*
 * Defines nano protobuf message classes nested in one interface: a session-validation request made
 * of per-chat entries, an empty response, a push that lists chat targets and sessions, and a paged
 * reminder list request and response. Each message keeps its fields as public members, and clear()
 * resets them to protobuf defaults. writeTo and computeSerializedSize emit only non-default,
 * non-null values under the same checks, so the size matches the bytes written. mergeFrom loops
 * over tags until tag 0 or an end-group signal, and both parseFrom overloads build a fresh
 * instance and delegate to it. Most methods first ask PatchProxy for a result and return that
 * directly whenever it is anything other than PatchProxyResult.class, skipping the body below.
 */
package com.kuaishou.im.cloud.session.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.im.nano.ImMessage;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Acts only as a namespace for the nested message classes and declares no methods of its own.
 */
public interface ImSession {

  /**
   * Pairs one chat target with a sequence number; SessionValidateRequest holds an array of these,
   * and its mergeFrom creates them while parsing.
   */
  final class SessionValidateInfo extends MessageNano {
    public static volatile SessionValidateInfo[] _emptyArray;
    /**
     * Returns one shared zero-length array, created at most once through double-checked locking on
     * the library's shared lock. The volatile field lets a thread that skips the lock still see
     * the fully built array, and sharing works because a zero-length array holds nothing to
     * modify.
     */
    public static SessionValidateInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SessionValidateInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional ImMessage.ChatTarget chat_target = 1;
    public ImMessage.ChatTarget chatTarget;

    // optional int64 max_seq = 2;
    public long maxSeq;

    public SessionValidateInfo() {
      clear();
    }

    /**
     * Resets every field to its protobuf default; unlike SessionValidateRequest.clear, it has no
     * PatchProxy check before doing so.
     */
    public SessionValidateInfo clear() {
      chatTarget = null;
      maxSeq = 0L;
      // A cachedSize of -1 marks the serialized size as not yet computed, so the library
      // recomputes it before the next length-prefixed write instead of reusing a stale value.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // When PatchProxy reports that it handled the call, nothing is written here; otherwise
      // fields go out in field-number order.
      if (PatchProxy.applyVoidOneRefs(output, this, SessionValidateInfo.class, "1")) {
        return;
      }
      // A null chatTarget is left out entirely, so a reader leaves its own field null.
      if (this.chatTarget != null) {
        output.writeMessage(1, this.chatTarget);
      }
      // Zero is the default and is not written, so a maxSeq of 0 and an unset maxSeq are identical
      // on the wire.
      if (this.maxSeq != 0L) {
        output.writeInt64(2, this.maxSeq);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // A result other than the sentinel must be a Number; its int value is returned in place of
      // the computed size.
      Object result = PatchProxy.apply(null, this, SessionValidateInfo.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      // Each check below mirrors one in writeTo; if the two diverged, length prefixes built from
      // this size would not match the bytes written and enclosing messages would be corrupted.
      int size = super.computeSerializedSize();
      if (this.chatTarget != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.chatTarget);
      }
      if (this.maxSeq != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.maxSeq);
      }
      return size;
    }

    @Override
    public SessionValidateInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, this, SessionValidateInfo.class, "3");
      if (result != PatchProxyResult.class) {
        return (SessionValidateInfo) result;
      }
      // Each tag is (field number << 3) | wire type, so 10 is field 1 length-delimited and 16 is
      // field 2 varint.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag yields 0 at the end of input, which ends the merge with whatever fields were
          // read so far.
          case 0:
            return this;
          default: {
            // Tags that no case matches are skipped by parseUnknownField; a false result, given
            // for an end-group tag, stops parsing here. The default label sits first but runs only
            // for unmatched tags.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // An existing chatTarget is reused, so a second occurrence of field 1 merges into the
            // first rather than replacing it.
            if (this.chatTarget == null) {
              this.chatTarget = new ImMessage.ChatTarget();
            }
            input.readMessage(this.chatTarget);
            break;
          }
          case 16: {
            // A later occurrence overwrites an earlier one, so the last maxSeq in the input wins.
            this.maxSeq = input.readInt64();
            break;
          }
        }
      }
    }

    public static SessionValidateInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // A static method has no receiver, so null is passed as the instance to PatchProxy.
      Object result = PatchProxy.applyOneRefs(data, null, SessionValidateInfo.class, "4");
      if (result != PatchProxyResult.class) {
        return (SessionValidateInfo) result;
      }
      // MessageNano.mergeFrom reads the whole array as input and throws
      // InvalidProtocolBufferNanoException on malformed bytes.
      return MessageNano.mergeFrom(new SessionValidateInfo(), data);
    }

    public static SessionValidateInfo parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, null, SessionValidateInfo.class, "5");
      if (result != PatchProxyResult.class) {
        return (SessionValidateInfo) result;
      }
      // Reads from the stream's current position until tag 0 or an end-group tag, so the caller
      // decides where the message ends.
      return new SessionValidateInfo().mergeFrom(input);
    }
  }

  /**
   * Carries the chat entries to validate plus a uid; writeTo emits each non-null entry as its own
   * field-1 record.
   */
  final class SessionValidateRequest extends MessageNano {
    public static volatile SessionValidateRequest[] _emptyArray;
    public static SessionValidateRequest[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SessionValidateRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated SessionValidateInfo info = 1;
    public SessionValidateInfo[] info;

    // optional int64 uid = 2;
    public long uid;

    public SessionValidateRequest() {
      clear();
    }

    public SessionValidateRequest clear() {
      Object result = PatchProxy.apply(null, this, SessionValidateRequest.class, "1");
      if (result != PatchProxyResult.class) {
        return (SessionValidateRequest) result;
      }
      // Starts from the shared empty array instead of null, so appending in mergeFrom begins at
      // length 0.
      info = SessionValidateInfo.emptyArray();
      uid = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, SessionValidateRequest.class, "2")) {
        return;
      }
      // Null entries are skipped here and in computeSerializedSize alike, so an array with gaps
      // serializes as if compacted and parses back shorter than it was set.
      if (this.info != null && this.info.length > 0) {
        for (int i = 0; i < this.info.length; i++) {
          SessionValidateInfo element = this.info[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (this.uid != 0L) {
        output.writeInt64(2, this.uid);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, SessionValidateRequest.class, "3");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      // Sums one length-prefixed record per non-null entry, under the same null rule as writeTo.
      if (this.info != null && this.info.length > 0) {
        for (int i = 0; i < this.info.length; i++) {
          SessionValidateInfo element = this.info[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (this.uid != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.uid);
      }
      return size;
    }

    @Override
    public SessionValidateRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, this, SessionValidateRequest.class, "4");
      if (result != PatchProxyResult.class) {
        return (SessionValidateRequest) result;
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
            // getRepeatedFieldArrayLength looks ahead, counts the consecutive tag-10 records
            // starting here including the current one, and rewinds; three back-to-back entries
            // give 3, so the array grows once rather than once per element.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            // Entries already held are kept and new ones appended, so merging the same bytes twice
            // doubles the array.
            int i = this.info == null ? 0 : this.info.length;
            SessionValidateInfo[] newArray = new SessionValidateInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.info, 0, newArray, 0, i);
            }
            // Every element but the last is followed by readTag to consume the next entry's tag,
            // which the lookahead counted as another 10. With 2 existing and 3 new entries the
            // array has length 5: indices 2 and 3 are read here and index 4 below.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new SessionValidateInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new SessionValidateInfo();
            input.readMessage(newArray[i]);
            // The field is replaced only after every read succeeds, so an exception partway leaves
            // the previous array in place.
            this.info = newArray;
            break;
          }
          case 16: {
            this.uid = input.readInt64();
            break;
          }
        }
      }
    }

    public static SessionValidateRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, SessionValidateRequest.class, "5");
      if (result != PatchProxyResult.class) {
        return (SessionValidateRequest) result;
      }
      return MessageNano.mergeFrom(new SessionValidateRequest(), data);
    }

    public static SessionValidateRequest parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, null, SessionValidateRequest.class, "6");
      if (result != PatchProxyResult.class) {
        return (SessionValidateRequest) result;
      }
      return new SessionValidateRequest().mergeFrom(input);
    }
  }

  /**
   * Has no fields: it inherits writeTo and computeSerializedSize from MessageNano, and its
   * mergeFrom only reads past whatever arrives.
   */
  final class SessionValidateResponse extends MessageNano {
    public static volatile SessionValidateResponse[] _emptyArray;
    public static SessionValidateResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SessionValidateResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public SessionValidateResponse() {
      clear();
    }

    public SessionValidateResponse clear() {
      // Only the cached size needs resetting since there is no field state.
      cachedSize = -1;
      return this;
    }

    @Override
    public SessionValidateResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, this, SessionValidateResponse.class, "1");
      if (result != PatchProxyResult.class) {
        return (SessionValidateResponse) result;
      }
      // Every nonzero tag reaches the default branch, so any fields in the input are skipped and
      // discarded.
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
        }
      }
    }

    public static SessionValidateResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, SessionValidateResponse.class, "2");
      if (result != PatchProxyResult.class) {
        return (SessionValidateResponse) result;
      }
      return MessageNano.mergeFrom(new SessionValidateResponse(), data);
    }

    public static SessionValidateResponse parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, null, SessionValidateResponse.class, "3");
      if (result != PatchProxyResult.class) {
        return (SessionValidateResponse) result;
      }
      return new SessionValidateResponse().mergeFrom(input);
    }
  }

  /**
   * Lists chat targets and sessions in two repeated message fields plus a receipt id under field
   * number 10, whose one-byte tag is 80 (10 << 3 | 0).
   */
  final class SessionValidatePush extends MessageNano {
    public static volatile SessionValidatePush[] _emptyArray;
    public static SessionValidatePush[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SessionValidatePush[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated ImMessage.ChatTarget invalid_chat_target = 1;
    public ImMessage.ChatTarget[] invalidChatTarget;

    // repeated ImMessage.ChatSession incorrect_session = 2;
    public ImMessage.ChatSession[] incorrectSession;

    // optional int64 push_recv_id = 10;
    public long pushRecvId;

    public SessionValidatePush() {
      clear();
    }

    public SessionValidatePush clear() {
      Object result = PatchProxy.apply(null, this, SessionValidatePush.class, "1");
      if (result != PatchProxyResult.class) {
        return (SessionValidatePush) result;
      }
      // Both arrays start as the shared empty arrays of their element types, so neither is null
      // after clear.
      invalidChatTarget = ImMessage.ChatTarget.emptyArray();
      incorrectSession = ImMessage.ChatSession.emptyArray();
      pushRecvId = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, SessionValidatePush.class, "2")) {
        return;
      }
      // All targets are written before any session, each in array order, with null entries
      // skipped.
      if (this.invalidChatTarget != null && this.invalidChatTarget.length > 0) {
        for (int i = 0; i < this.invalidChatTarget.length; i++) {
          ImMessage.ChatTarget element = this.invalidChatTarget[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (this.incorrectSession != null && this.incorrectSession.length > 0) {
        for (int i = 0; i < this.incorrectSession.length; i++) {
          ImMessage.ChatSession element = this.incorrectSession[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      // Field 10 is written last, and a zero pushRecvId is left out.
      if (this.pushRecvId != 0L) {
        output.writeInt64(10, this.pushRecvId);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, SessionValidatePush.class, "3");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      // Mirrors writeTo: targets, then sessions, then the receipt id, under the same null and zero
      // checks.
      if (this.invalidChatTarget != null && this.invalidChatTarget.length > 0) {
        for (int i = 0; i < this.invalidChatTarget.length; i++) {
          ImMessage.ChatTarget element = this.invalidChatTarget[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (this.incorrectSession != null && this.incorrectSession.length > 0) {
        for (int i = 0; i < this.incorrectSession.length; i++) {
          ImMessage.ChatSession element = this.incorrectSession[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      if (this.pushRecvId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(10, this.pushRecvId);
      }
      return size;
    }

    @Override
    public SessionValidatePush mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, this, SessionValidatePush.class, "4");
      if (result != PatchProxyResult.class) {
        return (SessionValidatePush) result;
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
            // Uses the same grouped append as SessionValidateRequest: count the consecutive tag-10
            // records, grow once, and read all but the last together with the tag that follows.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = this.invalidChatTarget == null ? 0 : this.invalidChatTarget.length;
            ImMessage.ChatTarget[] newArray = new ImMessage.ChatTarget[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.invalidChatTarget, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ImMessage.ChatTarget();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ImMessage.ChatTarget();
            input.readMessage(newArray[i]);
            this.invalidChatTarget = newArray;
            break;
          }
          case 18: {
            // Tag 18 is field 2 with wire type 2; sessions are appended to any already held, so
            // separate runs of field 2 accumulate in arrival order.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = this.incorrectSession == null ? 0 : this.incorrectSession.length;
            ImMessage.ChatSession[] newArray = new ImMessage.ChatSession[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.incorrectSession, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ImMessage.ChatSession();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ImMessage.ChatSession();
            input.readMessage(newArray[i]);
            this.incorrectSession = newArray;
            break;
          }
          case 80: {
            // Tag 80 is field 10 as a varint.
            this.pushRecvId = input.readInt64();
            break;
          }
        }
      }
    }

    public static SessionValidatePush parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, SessionValidatePush.class, "5");
      if (result != PatchProxyResult.class) {
        return (SessionValidatePush) result;
      }
      return MessageNano.mergeFrom(new SessionValidatePush(), data);
    }

    public static SessionValidatePush parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, null, SessionValidatePush.class, "6");
      if (result != PatchProxyResult.class) {
        return (SessionValidatePush) result;
      }
      return new SessionValidatePush().mergeFrom(input);
    }
  }

  /**
   * Holds one chat target, a list of int32 type codes and paging values; scalar fields 3 to 6 use
   * tags 24, 32, 40 and 48.
   */
  final class ReminderListRequest extends MessageNano {
    public static volatile ReminderListRequest[] _emptyArray;
    public static ReminderListRequest[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReminderListRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional ImMessage.ChatTarget chat_target = 1;
    public ImMessage.ChatTarget chatTarget;

    // repeated int32 remind_type = 2;
    public int[] remindType;

    // optional int64 offset = 3;
    public long offset;

    // optional int32 limit = 4;
    public int limit;

    // optional int64 read_seq = 5;
    public long readSeq;

    // optional bool sort = 6;
    public boolean sort;

    public ReminderListRequest() {
      clear();
    }

    public ReminderListRequest clear() {
      chatTarget = null;
      // WireFormatNano.EMPTY_INT_ARRAY is a shared zero-length array, so remindType is not null
      // after clear.
      remindType = WireFormatNano.EMPTY_INT_ARRAY;
      offset = 0L;
      limit = 0;
      readSeq = 0L;
      sort = false;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ReminderListRequest.class, "1")) {
        return;
      }
      if (this.chatTarget != null) {
        output.writeMessage(1, this.chatTarget);
      }
      // Types are written unpacked, one tag-16 varint per element, and zero elements are included
      // because each element is written whatever its value.
      if (this.remindType != null && this.remindType.length > 0) {
        for (int i = 0; i < this.remindType.length; i++) {
          output.writeInt32(2, this.remindType[i]);
        }
      }
      if (this.offset != 0L) {
        output.writeInt64(3, this.offset);
      }
      if (this.limit != 0) {
        output.writeInt32(4, this.limit);
      }
      if (this.readSeq != 0L) {
        output.writeInt64(5, this.readSeq);
      }
      // Only true is written, since false is the default.
      if (this.sort != false) {
        output.writeBool(6, this.sort);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, ReminderListRequest.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (this.chatTarget != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.chatTarget);
      }
      if (this.remindType != null && this.remindType.length > 0) {
        // dataSize sums the varint lengths alone; a negative value takes 10 bytes because int32 is
        // sign-extended to 64 bits.
        int dataSize = 0;
        for (int i = 0; i < this.remindType.length; i++) {
          dataSize += CodedOutputByteBufferNano
              .computeInt32SizeNoTag(this.remindType[i]);
        }
        size += dataSize;
        // Adds one tag byte per element, since tag 16 fits in a single varint byte; for {3, 300},
        // dataSize is 1 + 2 = 3, plus 2 tag bytes, for 5 in total.
        size += 1 * this.remindType.length;
      }
      if (this.offset != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.offset);
      }
      if (this.limit != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.limit);
      }
      if (this.readSeq != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(5, this.readSeq);
      }
      if (this.sort != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(6, this.sort);
      }
      return size;
    }

    @Override
    public ReminderListRequest mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, this, ReminderListRequest.class, "3");
      if (result != PatchProxyResult.class) {
        return (ReminderListRequest) result;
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
            if (this.chatTarget == null) {
              this.chatTarget = new ImMessage.ChatTarget();
            }
            input.readMessage(this.chatTarget);
            break;
          }
          case 16: {
            // Tag 16 is the unpacked form that writeTo produces: consecutive tag-16 varints are
            // counted, appended in one allocation, and the last is read without a trailing
            // readTag.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
            int i = this.remindType == null ? 0 : this.remindType.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.remindType, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readInt32();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readInt32();
            this.remindType = newArray;
            break;
          }
          case 18: {
            // Tag 18 is the packed form of the same field, a byte length followed by untagged
            // varints; mergeFrom accepts it even though writeTo here never produces it.
            int length = input.readRawVarint32();
            // pushLimit makes reads stop at the packed block's end and returns the outer limit,
            // which popLimit restores afterwards.
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            // The first pass only counts values; a 3-byte block holding 3 and 300 gives an
            // arrayLength of 2.
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              arrayLength++;
            }
            // Rewinding to the block start lets the second pass read the same values into an array
            // sized just once.
            input.rewindToPosition(startPos);
            int i = this.remindType == null ? 0 : this.remindType.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.remindType, 0, newArray, 0, i);
            }
            // No readTag runs here, since packed values carry no tags between them; the loop fills
            // every new slot.
            for (; i < newArray.length; i++) {
              newArray[i] = input.readInt32();
            }
            this.remindType = newArray;
            // Restoring the outer limit before the next readTag lets parsing continue past the
            // packed block.
            input.popLimit(limit);
            break;
          }
          case 24: {
            this.offset = input.readInt64();
            break;
          }
          case 32: {
            // This assigns the field; the local int named limit in case 18 holds the saved stream
            // limit and is scoped to that block.
            this.limit = input.readInt32();
            break;
          }
          case 40: {
            this.readSeq = input.readInt64();
            break;
          }
          case 48: {
            this.sort = input.readBool();
            break;
          }
        }
      }
    }

    public static ReminderListRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, ReminderListRequest.class, "4");
      if (result != PatchProxyResult.class) {
        return (ReminderListRequest) result;
      }
      return MessageNano.mergeFrom(new ReminderListRequest(), data);
    }

    public static ReminderListRequest parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, null, ReminderListRequest.class, "5");
      if (result != PatchProxyResult.class) {
        return (ReminderListRequest) result;
      }
      return new ReminderListRequest().mergeFrom(input);
    }
  }

  /**
   * Holds one page of reminder bodies with a total, a has-more flag and a next offset, each
   * omitted on the wire when at its default.
   */
  final class ReminderListResponse extends MessageNano {
    public static volatile ReminderListResponse[] _emptyArray;
    public static ReminderListResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReminderListResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated ImMessage.RemindBody reminder = 1;
    public ImMessage.RemindBody[] reminder;

    // optional int32 total = 2;
    public int total;

    // optional bool has_more = 3;
    public boolean hasMore;

    // optional int64 next_offset = 4;
    public long nextOffset;

    public ReminderListResponse() {
      clear();
    }

    public ReminderListResponse clear() {
      Object result = PatchProxy.apply(null, this, ReminderListResponse.class, "1");
      if (result != PatchProxyResult.class) {
        return (ReminderListResponse) result;
      }
      // reminder starts as the shared empty array of ImMessage.RemindBody, so mergeFrom appends
      // from length 0.
      reminder = ImMessage.RemindBody.emptyArray();
      total = 0;
      hasMore = false;
      nextOffset = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ReminderListResponse.class, "2")) {
        return;
      }
      // Reminders keep array order on the wire, and null entries are dropped here and in
      // computeSerializedSize alike.
      if (this.reminder != null && this.reminder.length > 0) {
        for (int i = 0; i < this.reminder.length; i++) {
          ImMessage.RemindBody element = this.reminder[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (this.total != 0) {
        output.writeInt32(2, this.total);
      }
      if (this.hasMore != false) {
        output.writeBool(3, this.hasMore);
      }
      if (this.nextOffset != 0L) {
        output.writeInt64(4, this.nextOffset);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, ReminderListResponse.class, "3");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (this.reminder != null && this.reminder.length > 0) {
        for (int i = 0; i < this.reminder.length; i++) {
          ImMessage.RemindBody element = this.reminder[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (this.total != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.total);
      }
      if (this.hasMore != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(3, this.hasMore);
      }
      if (this.nextOffset != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, this.nextOffset);
      }
      return size;
    }

    @Override
    public ReminderListResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, this, ReminderListResponse.class, "4");
      if (result != PatchProxyResult.class) {
        return (ReminderListResponse) result;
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
            // Appends reminder bodies with the same grouped lookahead used for the other repeated
            // message fields.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = this.reminder == null ? 0 : this.reminder.length;
            ImMessage.RemindBody[] newArray = new ImMessage.RemindBody[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.reminder, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ImMessage.RemindBody();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ImMessage.RemindBody();
            input.readMessage(newArray[i]);
            this.reminder = newArray;
            break;
          }
          case 16: {
            // total is an int32 varint, so a negative total is still accepted, in its 10-byte
            // encoding.
            this.total = input.readInt32();
            break;
          }
          case 24: {
            this.hasMore = input.readBool();
            break;
          }
          case 32: {
            this.nextOffset = input.readInt64();
            break;
          }
        }
      }
    }

    public static ReminderListResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, ReminderListResponse.class, "5");
      if (result != PatchProxyResult.class) {
        return (ReminderListResponse) result;
      }
      // Builds a fresh response from a byte array, with defaults for every field missing from the
      // data.
      return MessageNano.mergeFrom(new ReminderListResponse(), data);
    }

    public static ReminderListResponse parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, null, ReminderListResponse.class, "6");
      if (result != PatchProxyResult.class) {
        return (ReminderListResponse) result;
      }
      return new ReminderListResponse().mergeFrom(input);
    }
  }
}
