package com.kuaishou.protobuf.immessage.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.Objects;

public interface KwaiMessageProto {

  public final static class SyncSessionInteractiveAreaEvent extends
      MessageNano {

    public static volatile SyncSessionInteractiveAreaEvent[] _emptyArray;
    public InteractiveAreaTarget[] target;

    public SyncSessionInteractiveAreaEvent() {
      clear();
    }

    /**
     * Double-checked lazy init; the volatile field makes the published array visible to other
     * threads without taking the lock on every call.
     */
    public static SyncSessionInteractiveAreaEvent[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SyncSessionInteractiveAreaEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    public static SyncSessionInteractiveAreaEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // A result other than the PatchProxyResult.class sentinel replaces the whole method, and
      // that value is returned instead; the same pattern guards the other methods below. Malformed
      // bytes throw InvalidProtocolBufferNanoException.
      Object applyOneRefs = PatchProxy.applyOneRefs(data, null, SyncSessionInteractiveAreaEvent.class, "5");
      return (SyncSessionInteractiveAreaEvent) (applyOneRefs != PatchProxyResult.class ? applyOneRefs : (SyncSessionInteractiveAreaEvent) MessageNano
          .mergeFrom(new SyncSessionInteractiveAreaEvent(), data));
    }

    public SyncSessionInteractiveAreaEvent clear() {
      Object apply = PatchProxy.apply(null, this, SyncSessionInteractiveAreaEvent.class, "1");
      if (apply != PatchProxyResult.class) {
        return (SyncSessionInteractiveAreaEvent) apply;
      }
      // Shares the single zero-length array rather than null, so the loops below can take length
      // without a null check on a fresh message.
      this.target = InteractiveAreaTarget.emptyArray();
      // -1 marks the cached serialized size as not computed, so the next size query recomputes it
      // after the reset.
      this.cachedSize = -1;
      return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
      Object apply = PatchProxy.apply(null, this, SyncSessionInteractiveAreaEvent.class, "3");
      if (apply != PatchProxyResult.class) {
        return ((Number) apply).intValue();
      }
      int computeSerializedSize = super.computeSerializedSize();
      InteractiveAreaTarget[] interactiveAreaTargetArr = this.target;
      if (interactiveAreaTargetArr != null && interactiveAreaTargetArr.length > 0) {
        int i = 0;
        while (true) {
          InteractiveAreaTarget[] interactiveAreaTargetArr2 = this.target;
          if (i >= interactiveAreaTargetArr2.length) {
            break;
          }
          InteractiveAreaTarget interactiveAreaTarget = interactiveAreaTargetArr2[i];
          // Null slots are skipped here and in writeTo, so the size and the bytes written stay in
          // step; a parsed copy has no nulls.
          if (interactiveAreaTarget != null) {
            // Each entry costs a 1-byte tag, a varint length and the body. A target with label
            // "ab" and count 3 is 4 + 2 = 6 bytes, so it adds 1 + 1 + 6 = 8 here.
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, interactiveAreaTarget);
          }
          i++;
        }
      }
      return computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A true result means the write was handled elsewhere, so nothing is written here.
      if (PatchProxy.applyVoidOneRefs(output, this, SyncSessionInteractiveAreaEvent.class, "2")) {
        return;
      }
      InteractiveAreaTarget[] interactiveAreaTargetArr = this.target;
      if (interactiveAreaTargetArr != null && interactiveAreaTargetArr.length > 0) {
        int i = 0;
        while (true) {
          InteractiveAreaTarget[] interactiveAreaTargetArr2 = this.target;
          if (i >= interactiveAreaTargetArr2.length) {
            break;
          }
          InteractiveAreaTarget interactiveAreaTarget = interactiveAreaTargetArr2[i];
          if (interactiveAreaTarget != null) {
            output.writeMessage(1, interactiveAreaTarget);
          }
          i++;
        }
      }
      // The base contribution goes last here and first in computeSerializedSize; both must cover
      // the same fields under the same conditions or the precomputed size will not match the bytes
      // written.
      super.writeTo(output);
    }

    public static SyncSessionInteractiveAreaEvent parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      Object applyOneRefs = PatchProxy.applyOneRefs(input, null, SyncSessionInteractiveAreaEvent.class, "6");
      return (SyncSessionInteractiveAreaEvent) (applyOneRefs != PatchProxyResult.class ? applyOneRefs : (SyncSessionInteractiveAreaEvent) new SyncSessionInteractiveAreaEvent()
          .mergeFrom(input));
    }

    @Override // com.google.protobuf.nano.MessageNano
    public SyncSessionInteractiveAreaEvent mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      Object applyOneRefs = PatchProxy.applyOneRefs(input, this, SyncSessionInteractiveAreaEvent.class, "4");
      if (applyOneRefs != PatchProxyResult.class) {
        return (SyncSessionInteractiveAreaEvent) applyOneRefs;
      }
      int tag;
      while (true) {
        tag = input.readTag();
        if (tag == 0) {
          break;
        } else if (tag != 10) {
          if (!WireFormatNano
              .parseUnknownField(input, tag)) {
            break;
          }
        } else {
          // Counts how many field-1 entries sit back to back from here so the array grows once per
          // run instead of once per element; the input position is left where it was. New entries
          // are appended after any targets already held, so merging twice concatenates.
          int arrayLength = WireFormatNano
              .getRepeatedFieldArrayLength(input, 10);
          InteractiveAreaTarget[] interactiveAreaTargetArr = this.target;
          int length = interactiveAreaTargetArr == null ? 0 : interactiveAreaTargetArr.length;
          // Grows by the run length, e.g. 2 existing targets plus a run of 3 gives a 5-slot array.
          InteractiveAreaTarget[] interactiveAreaTargetArr2 = new InteractiveAreaTarget[(arrayLength + length)];
          if (length != 0) {
            System.arraycopy(interactiveAreaTargetArr, 0, interactiveAreaTargetArr2, 0, length);
          }
          // Every element but the last is read, then readTag consumes the repeated tag in front of
          // the next one. The last element is read outside the loop so the outer readTag sees
          // whatever tag follows the run.
          while (length < interactiveAreaTargetArr2.length - 1) {
            interactiveAreaTargetArr2[length] = new InteractiveAreaTarget();
            input.readMessage(interactiveAreaTargetArr2[length]);
            input.readTag();
            length++;
          }
          interactiveAreaTargetArr2[length] = new InteractiveAreaTarget();
          input.readMessage(interactiveAreaTargetArr2[length]);
          this.target = interactiveAreaTargetArr2;
        }
      }
      return this;
    }
  }

  public final static class InteractiveAreaTarget extends
      MessageNano {

    public static volatile InteractiveAreaTarget[] _emptyArray;
    public String label;
    public int count;

    public InteractiveAreaTarget() {
      clear();
    }

    public static InteractiveAreaTarget[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new InteractiveAreaTarget[0];
          }
        }
      }
      return _emptyArray;
    }

    public InteractiveAreaTarget clear() {
      this.label = "";
      this.count = 0;
      this.cachedSize = -1;
      return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
      Object apply = PatchProxy.apply(null, this, InteractiveAreaTarget.class, "2");
      if (apply != PatchProxyResult.class) {
        return ((Number) apply).intValue();
      }
      int computeSerializedSize = super.computeSerializedSize();
      // Default values (empty string, 0) are neither counted nor written, so a reader gets them
      // back only through clear(). The check calls equals on label, so it must not be null.
      if (!this.label.equals("")) {
        computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.label);
      }
      int i = this.count;
      // A negative count takes a 10-byte varint, e.g. -1 costs 1 tag byte plus 10 bytes.
      return i != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt32Size(2, i) : computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public InteractiveAreaTarget mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      Object applyOneRefs = PatchProxy.applyOneRefs(input, this, InteractiveAreaTarget.class, "3");
      if (applyOneRefs != PatchProxyResult.class) {
        return (InteractiveAreaTarget) applyOneRefs;
      }
      while (true) {
        int tag = input.readTag();
        if (tag == 0) {
          return this;
        }
        // 10 is field 1 (string, wire type 2) and 16 is field 2 (varint, wire type 0). A repeated
        // field keeps its last value.
        if (tag != 10) {
          if (tag != 16) {
            // Unknown fields are skipped. A false result, such as for an end-group tag, stops
            // parsing and keeps what was read so far.
            if (!WireFormatNano
                .parseUnknownField(input, tag)) {
              return this;
            }
          } else {
            this.count = input.readInt32();
          }
        } else {
          this.label = input.readString();
        }
      }
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, InteractiveAreaTarget.class, "1")) {
        return;
      }
      if (!this.label.equals("")) {
        output.writeString(1, this.label);
      }
      int i = this.count;
      if (i != 0) {
        output.writeInt32(2, i);
      }
      super.writeTo(output);
    }
  }

  public final static class SessionInteractiveInfoUpdateEvent extends
      MessageNano {

    /**
     * Matches the case number stored in eventCase_ for this member.
     */
    public static final int SYNC_AREA_EVENT_FIELD_NUMBER = 1;
    public static volatile SessionInteractiveInfoUpdateEvent[] _emptyArray;
    /**
     * 0 means no case is set and event_ is null; 1 means event_ holds a
     * SyncSessionInteractiveAreaEvent. These two fields must always change together.
     */
    public int eventCase_ = 0;
    public Object event_;

    public SessionInteractiveInfoUpdateEvent() {
      clear();
    }

    public static SessionInteractiveInfoUpdateEvent[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SessionInteractiveInfoUpdateEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    public static SessionInteractiveInfoUpdateEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object applyOneRefs = PatchProxy.applyOneRefs(data, null, SessionInteractiveInfoUpdateEvent.class, "6");
      return (SessionInteractiveInfoUpdateEvent) (applyOneRefs != PatchProxyResult.class ? applyOneRefs : (SessionInteractiveInfoUpdateEvent) MessageNano
          .mergeFrom(new SessionInteractiveInfoUpdateEvent(), data));
    }

    public SessionInteractiveInfoUpdateEvent clear() {
      Object apply = PatchProxy.apply(null, this, SessionInteractiveInfoUpdateEvent.class, "2");
      if (apply != PatchProxyResult.class) {
        return (SessionInteractiveInfoUpdateEvent) apply;
      }
      clearEvent();
      this.cachedSize = -1;
      return this;
    }

    public SessionInteractiveInfoUpdateEvent clearEvent() {
      this.eventCase_ = 0;
      this.event_ = null;
      return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
      Object apply = PatchProxy.apply(null, this, SessionInteractiveInfoUpdateEvent.class, "4");
      if (apply != PatchProxyResult.class) {
        return ((Number) apply).intValue();
      }
      int computeSerializedSize = super.computeSerializedSize();
      // Only case 1 is counted, so a message with no case serializes to the base size alone.
      return this.eventCase_ == 1 ? computeSerializedSize + CodedOutputByteBufferNano
          .computeMessageSize(1, (MessageNano) this.event_) : computeSerializedSize;
    }

    public int getEventCase() {
      return this.eventCase_;
    }

    /**
     * Returns null unless case 1 is set, even if event_ was assigned directly.
     */
    public SyncSessionInteractiveAreaEvent getSyncAreaEvent() {
      if (this.eventCase_ == 1) {
        return (SyncSessionInteractiveAreaEvent) this.event_;
      }
      return null;
    }

    public boolean hasSyncAreaEvent() {
      return this.eventCase_ == 1;
    }

    public SessionInteractiveInfoUpdateEvent setSyncAreaEvent(SyncSessionInteractiveAreaEvent value) {
      Object applyOneRefs = PatchProxy.applyOneRefs(value, this, SessionInteractiveInfoUpdateEvent.class, "1");
      if (applyOneRefs != PatchProxyResult.class) {
        return (SessionInteractiveInfoUpdateEvent) applyOneRefs;
      }
      // A null value throws NullPointerException before the case is changed, so the oneof is never
      // left as case 1 with a null event_.
      Objects.requireNonNull(value);
      this.eventCase_ = 1;
      this.event_ = value;
      return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, SessionInteractiveInfoUpdateEvent.class, "3")) {
        return;
      }
      if (this.eventCase_ == 1) {
        output.writeMessage(1, (MessageNano) this.event_);
      }
      super.writeTo(output);
    }

    public static SessionInteractiveInfoUpdateEvent parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      Object applyOneRefs = PatchProxy.applyOneRefs(input, null, SessionInteractiveInfoUpdateEvent.class, "7");
      return (SessionInteractiveInfoUpdateEvent) (applyOneRefs != PatchProxyResult.class ? applyOneRefs : (SessionInteractiveInfoUpdateEvent) new SessionInteractiveInfoUpdateEvent()
          .mergeFrom(input));
    }

    @Override // com.google.protobuf.nano.MessageNano
    public SessionInteractiveInfoUpdateEvent mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      Object applyOneRefs = PatchProxy.applyOneRefs(input, this, SessionInteractiveInfoUpdateEvent.class, "5");
      if (applyOneRefs != PatchProxyResult.class) {
        return (SessionInteractiveInfoUpdateEvent) applyOneRefs;
      }
      while (true) {
        int tag = input.readTag();
        if (tag == 0) {
          break;
        } else if (tag != 10) {
          if (!WireFormatNano
              .parseUnknownField(input, tag)) {
            break;
          }
        } else {
          // When case 1 is already set, the new bytes merge into the existing event, so its
          // targets get appended. Otherwise a fresh event replaces whatever event_ held.
          if (this.eventCase_ != 1) {
            this.event_ = new SyncSessionInteractiveAreaEvent();
          }
          input.readMessage((MessageNano) this.event_);
          this.eventCase_ = 1;
        }
      }
      return this;
    }
  }

  public final static class WhatsUpUpdateEvent extends
      MessageNano {

    public static volatile WhatsUpUpdateEvent[] _emptyArray;
    public int status;
    public long deadline;

    public WhatsUpUpdateEvent() {
      clear();
    }

    public static WhatsUpUpdateEvent[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WhatsUpUpdateEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    public static WhatsUpUpdateEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object applyOneRefs = PatchProxy.applyOneRefs(data, null, WhatsUpUpdateEvent.class, "4");
      return (WhatsUpUpdateEvent) (applyOneRefs != PatchProxyResult.class ? applyOneRefs : (WhatsUpUpdateEvent) MessageNano.mergeFrom(new WhatsUpUpdateEvent(), data));
    }

    public WhatsUpUpdateEvent clear() {
      this.status = 0;
      this.deadline = 0;
      this.cachedSize = -1;
      return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
      Object apply = PatchProxy.apply(null, this, WhatsUpUpdateEvent.class, "2");
      if (apply != PatchProxyResult.class) {
        return ((Number) apply).intValue();
      }
      int computeSerializedSize = super.computeSerializedSize();
      int i = this.status;
      if (i != 0) {
        computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, i);
      }
      long j = this.deadline;
      // Deadline is a 64-bit value; zero is treated as unset and is not written.
      return j != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(2, j) : computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, WhatsUpUpdateEvent.class, "1")) {
        return;
      }
      int i = this.status;
      if (i != 0) {
        output.writeInt32(1, i);
      }
      long j = this.deadline;
      if (j != 0) {
        output.writeInt64(2, j);
      }
      super.writeTo(output);
    }

    public static WhatsUpUpdateEvent parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      Object applyOneRefs = PatchProxy.applyOneRefs(input, null, WhatsUpUpdateEvent.class, "5");
      return (WhatsUpUpdateEvent) (applyOneRefs != PatchProxyResult.class ? applyOneRefs : new WhatsUpUpdateEvent()
          .mergeFrom(input));
    }

    @Override // com.google.protobuf.nano.MessageNano
    public WhatsUpUpdateEvent mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      Object applyOneRefs = PatchProxy.applyOneRefs(input, this, WhatsUpUpdateEvent.class, "3");
      if (applyOneRefs != PatchProxyResult.class) {
        return (WhatsUpUpdateEvent) applyOneRefs;
      }
      while (true) {
        int tag = input.readTag();
        if (tag == 0) {
          return this;
        }
        // 8 is field 1 (status) and 16 is field 2 (deadline), both varints.
        if (tag != 8) {
          if (tag != 16) {
            if (!WireFormatNano
                .parseUnknownField(input, tag)) {
              return this;
            }
          } else {
            this.deadline = input.readInt64();
          }
        } else {
          this.status = input.readInt32();
        }
      }
    }
  }

  public final static class UserImprintInfo extends
      MessageNano {

    public static volatile UserImprintInfo[] _emptyArray;
    public String title;
    public String subtitle;
    public int imprintType;
    /**
     * Null means no entries; it is neither counted nor written, and parsing creates the map only
     * when a field-4 entry arrives.
     */
    public Map<String, String> extras;

    public UserImprintInfo() {
      clear();
    }

    public UserImprintInfo clear() {
      this.title = "";
      this.subtitle = "";
      this.imprintType = 0;
      this.extras = null;
      this.cachedSize = -1;
      return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
      Object apply = PatchProxy.apply(null, this, UserImprintInfo.class, "2");
      if (apply != PatchProxyResult.class) {
        return ((Number) apply).intValue();
      }
      int computeSerializedSize = super.computeSerializedSize();
      if (!this.title.equals("")) {
        computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.title);
      }
      if (!this.subtitle.equals("")) {
        computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.subtitle);
      }
      int i = this.imprintType;
      if (i != 0) {
        computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(3, i);
      }
      Map<String, String> map = this.extras;
      return map != null ? computeSerializedSize + InternalNano
          .computeMapFieldSize(map, 4, 9, 9) : computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public UserImprintInfo mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      Object applyOneRefs = PatchProxy.applyOneRefs(input, this, UserImprintInfo.class, "3");
      if (applyOneRefs != PatchProxyResult.class) {
        return (UserImprintInfo) applyOneRefs;
      }
      // The factory is fetched once per parse and supplies the map when the first entry appears.
      MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
      while (true) {
        int tag = input.readTag();
        if (tag == 0) {
          return this;
        }
        // Tags 10, 18 and 24 are fields 1 to 3. Tag 34 is field 4 with wire type 2.
        if (tag == 10) {
          this.title = input.readString();
        } else if (tag == 18) {
          this.subtitle = input.readString();
        } else if (tag == 24) {
          this.imprintType = input.readInt32();
        } else if (tag != 34) {
          if (!WireFormatNano
              .parseUnknownField(input, tag)) {
            return this;
          }
        } else {
          // Each entry is a nested message whose key has tag 10 and value has tag 18. A null
          // default value is passed for entries that omit one. Entries are added to any map
          // already present.
          this.extras = InternalNano.mergeMapEntry(input, this.extras, mapFactory, 9, 9,
              null, 10, 18);
        }
      }
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, UserImprintInfo.class, "1")) {
        return;
      }
      if (!this.title.equals("")) {
        output.writeString(1, this.title);
      }
      if (!this.subtitle.equals("")) {
        output.writeString(2, this.subtitle);
      }
      int i = this.imprintType;
      if (i != 0) {
        output.writeInt32(3, i);
      }
      Map<String, String> map = this.extras;
      if (map != null) {
        InternalNano.serializeMapField(output, map, 4, 9, 9);
      }
      super.writeTo(output);
    }

    /**
     * Source-only constants, so they are not checked at run time; imprintType keeps any int read
     * from the wire, listed or not.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImprintType {
      public static final int CHAT_IMPRINT = 1;
      public static final int CHAT_PET = 2;
      public static final int INTERACTIVE_MARK_MOON_FESTIVAL_2025 = 4;
      public static final int INTERACTIVE_MARK_NATIONAL_DAY_2025 = 3;
      public static final int UNKNOWN = 0;
    }
  }
}
