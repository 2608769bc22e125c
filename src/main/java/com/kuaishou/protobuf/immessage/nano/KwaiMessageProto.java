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
import com.kuaishou.socket.nano.UserInfos;
import java.util.Arrays;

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
      return (SyncSessionInteractiveAreaEvent) (applyOneRefs != PatchProxyResult.class ? applyOneRefs : MessageNano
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
      return (SyncSessionInteractiveAreaEvent) (applyOneRefs != PatchProxyResult.class ? applyOneRefs : new SyncSessionInteractiveAreaEvent()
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
      return (SessionInteractiveInfoUpdateEvent) (applyOneRefs != PatchProxyResult.class ? applyOneRefs : MessageNano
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
      return (SessionInteractiveInfoUpdateEvent) (applyOneRefs != PatchProxyResult.class ? applyOneRefs : new SessionInteractiveInfoUpdateEvent()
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
      return (WhatsUpUpdateEvent) (applyOneRefs != PatchProxyResult.class ? applyOneRefs : MessageNano.mergeFrom(new WhatsUpUpdateEvent(), data));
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


  // 用户烙印更新事件
  public static final class UserImprintUpdateEvent extends
      MessageNano {
    // 烙印状态
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImprintStatus {
      // 未知
      int UNKNOWN = 0;
      int DISPLAY = 1;
      int DISAPPEAR = 2;
      int UPCOMING = 3;
      int WILL_DISAPPEAR = 4;
      int RELIGHTING = 5;
    }

    public static volatile UserImprintUpdateEvent[] _emptyArray;
    /**
     * This uses double-checked locking on the shared nano lock. The volatile field makes an array
     * published by one thread visible to readers that skip the synchronized block.
     */
    public static UserImprintUpdateEvent[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserImprintUpdateEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    // 烙印信息
    public UserImprintInfo imprint;

    // 状态，见ImprintStatus
    public int status;

    public static UserImprintUpdateEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // When PatchProxy returns anything other than PatchProxyResult.class, that object replaces
      // the whole method body. Every method below has the same guard, each with its own string
      // key.
      Object result = PatchProxy.applyOneRefs(data, null, UserImprintUpdateEvent.class, "4");
      if (result != PatchProxyResult.class) {
        return (UserImprintUpdateEvent) result;
      }
      return MessageNano.mergeFrom(new UserImprintUpdateEvent(), data);
    }

    public UserImprintUpdateEvent() {
      clear();
    }

    /**
     * Resets every field to its wire default and returns this, so calls can be chained. The
     * constructor relies on this method, so any new field must also be reset here.
     */
    public UserImprintUpdateEvent clear() {
      imprint = null;
      status = 0;
      // A negative cached size tells MessageNano that the size must be computed again after fields
      // change.
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, UserImprintUpdateEvent.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (imprint != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, imprint);
      }
      if (status != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, status);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, UserImprintUpdateEvent.class, "1")) {
        return;
      }
      if (imprint != null) {
        output.writeMessage(1, imprint);
      }
      if (status != 0) {
        output.writeInt32(2, status);
      }
      super.writeTo(output);
    }

    @Override
    public UserImprintUpdateEvent mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, UserImprintUpdateEvent.class, "3");
      if (result != PatchProxyResult.class) {
        return (UserImprintUpdateEvent) result;
      }
      // A wire tag is the field number shifted left by three plus the wire type. For example, 10
      // is field 1 length-delimited and 16 is field 2 varint.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the end of the input.
          case 0:
            return this;
          default: {
            // Fields with unknown numbers are skipped and dropped, so they are not written back. A
            // false result means an end-group tag has closed this message.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // A repeated field 1 merges into the existing imprint instead of replacing it.
            if (imprint == null) {
              imprint = new UserImprintInfo();
            }
            input.readMessage(imprint);
            break;
          }
          case 16: {
            // The status is kept as sent, with no check against ImprintStatus.
            status = input.readInt32();
            break;
          }
        }
      }
    }

    public static UserImprintUpdateEvent parseFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, UserImprintUpdateEvent.class, "5");
      if (result != PatchProxyResult.class) {
        return (UserImprintUpdateEvent) result;
      }
      return new UserImprintUpdateEvent().mergeFrom(input);
    }
}

  // 挂件信息
  public static final class PendantInfo extends
      MessageNano {
    public static volatile PendantInfo[] _emptyArray;

    /**
     * The three texts must never be null, because computeSerializedSize and writeTo call equals on
     * them and would throw NullPointerException. clear sets them to empty strings.
     */
    public String firstText;

    public String secondText;

    public String thirdText;

    public PendantInfo() {
      clear();
    }

    public PendantInfo clear() {
      firstText = "";
      secondText = "";
      thirdText = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, PendantInfo.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (!firstText.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, firstText);
      }
      if (!secondText.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, secondText);
      }
      if (!thirdText.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, thirdText);
      }
      return size;
    }

    @Override
    public PendantInfo mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, PendantInfo.class, "3");
      if (result != PatchProxyResult.class) {
        return (PendantInfo) result;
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
            firstText = input.readString();
            break;
          }
          case 18: {
            secondText = input.readString();
            break;
          }
          case 26: {
            thirdText = input.readString();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, PendantInfo.class, "1")) {
        return;
      }
      if (!firstText.equals("")) {
        output.writeString(1, firstText);
      }
      if (!secondText.equals("")) {
        output.writeString(2, secondText);
      }
      if (!thirdText.equals("")) {
        output.writeString(3, thirdText);
      }
      super.writeTo(output);
    }
}

  // 用户挂件状态更新
  public static final class UserPendantUpdateEvent extends
      MessageNano {
    public static volatile UserPendantUpdateEvent[] _emptyArray;
    public static UserPendantUpdateEvent[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserPendantUpdateEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    // 挂件信息
    public PendantInfo pendant;

    // 更新的标签
    public String tag;

    public static UserPendantUpdateEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, UserPendantUpdateEvent.class, "4");
      if (result != PatchProxyResult.class) {
        return (UserPendantUpdateEvent) result;
      }
      return MessageNano.mergeFrom(new UserPendantUpdateEvent(), data);
    }

    public UserPendantUpdateEvent() {
      clear();
    }

    public UserPendantUpdateEvent clear() {
      pendant = null;
      tag = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, UserPendantUpdateEvent.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (pendant != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, pendant);
      }
      if (!tag.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, tag);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, UserPendantUpdateEvent.class, "1")) {
        return;
      }
      if (pendant != null) {
        output.writeMessage(1, pendant);
      }
      if (!tag.equals("")) {
        output.writeString(2, tag);
      }
      super.writeTo(output);
    }

    @Override
    public UserPendantUpdateEvent mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, UserPendantUpdateEvent.class, "3");
      if (result != PatchProxyResult.class) {
        return (UserPendantUpdateEvent) result;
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
            if (pendant == null) {
              pendant = new PendantInfo();
            }
            input.readMessage(pendant);
            break;
          }
          case 18: {
            // The field needs this here because the local variable tag shadows it.
            this.tag = input.readString();
            break;
          }
        }
      }
    }

    public static UserPendantUpdateEvent parseFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, UserPendantUpdateEvent.class, "5");
      if (result != PatchProxyResult.class) {
        return (UserPendantUpdateEvent) result;
      }
      return new UserPendantUpdateEvent().mergeFrom(input);
    }
}

  // 推送更新事件
  public static final class PushUpdateEvent extends
      MessageNano {
    // 更新类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushUpdateType {
      // 未知
      int UNKNOWN = 0;
      int CHAT_IMPRINT = 1;
    }

    public static volatile PushUpdateEvent[] _emptyArray;
    public static PushUpdateEvent[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PushUpdateEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    // 目标id列表
    public long[] targetIdList;

    // 推送类型，见PushUpdateType
    public int pushUpdateType;

    // 额外信息
    public Map<String, String> extraInfo;

    public static PushUpdateEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, PushUpdateEvent.class, "4");
      if (result != PatchProxyResult.class) {
        return (PushUpdateEvent) result;
      }
      return MessageNano.mergeFrom(new PushUpdateEvent(), data);
    }

    public PushUpdateEvent() {
      clear();
    }

    public PushUpdateEvent clear() {
      // This is a shared empty array rather than null, so appending during a merge starts from
      // length 0.
      targetIdList = WireFormatNano.EMPTY_LONG_ARRAY;
      pushUpdateType = 0;
      extraInfo = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, PushUpdateEvent.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      // Ids are written unpacked. Each id costs its varint size plus one tag byte, since tag 8
      // fits in one byte; three ids below 128 give 3 + 3 = 6 bytes. This must stay in step with
      // writeTo, which writes every id with its own tag.
      if (targetIdList != null && targetIdList.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < targetIdList.length; i++) {
          dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(targetIdList[i]);
        }
        size += dataSize;
        size += 1 * targetIdList.length;
      }
      if (pushUpdateType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, pushUpdateType);
      }
      if (extraInfo != null) {
        // Field 3 is a map, and 9 is the descriptor type code for string, used for both the key
        // and the value.
        size += InternalNano.computeMapFieldSize(extraInfo, 3, 9, 9);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, PushUpdateEvent.class, "1")) {
        return;
      }
      if (targetIdList != null && targetIdList.length > 0) {
        for (int i = 0; i < targetIdList.length; i++) {
          output.writeUInt64(1, targetIdList[i]);
        }
      }
      if (pushUpdateType != 0) {
        output.writeInt32(2, pushUpdateType);
      }
      if (extraInfo != null) {
        InternalNano.serializeMapField(output, extraInfo, 3, 9, 9);
      }
      super.writeTo(output);
    }

    @Override
    public PushUpdateEvent mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, PushUpdateEvent.class, "3");
      if (result != PatchProxyResult.class) {
        return (PushUpdateEvent) result;
      }
      // The map is created only when the first entry arrives, so extraInfo stays null if none is
      // sent.
      MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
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
          // These are unpacked ids, one tag per value. New ids are appended after any already
          // held.
          case 8: {
            // Counts this value and the following consecutive tag-8 values without consuming them,
            // so the array is sized only once.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
            int i = targetIdList == null ? 0 : targetIdList.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(targetIdList, 0, newArray, 0, i);
            }
            // The switch has already read the first element's tag. Each read is therefore followed
            // by skipping the next tag, except for the last one, which leaves the stream at the
            // next field's tag.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readUInt64();
            targetIdList = newArray;
            break;
          }
          // These are packed ids: one length prefix, then raw varints with no tags. The bytes are
          // scanned once to count the values, then rewound and read into the array.
          case 10: {
            int length = input.pushLimit(input.readRawVarint32());
            int arrayLength = 0;
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = targetIdList == null ? 0 : targetIdList.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(targetIdList, 0, newArray, 0, i);
            }
            for (; i < newArray.length; ++i) {
              newArray[i] = input.readUInt64();
            }
            targetIdList = newArray;
            // Restores the outer limit. Without this, later fields would be cut off at the end of
            // the packed block.
            input.popLimit(length);
            break;
          }
          case 16: {
            int value = input.readInt32();
            // A value outside PushUpdateType is dropped, and pushUpdateType keeps its previous
            // value.
            switch (value) {
              case PushUpdateType.UNKNOWN:
              case PushUpdateType.CHAT_IMPRINT:
                pushUpdateType = value;
                break;
            }
            break;
          }
          case 26: {
            // Inside each entry the key has tag 10 and the value has tag 18. A repeated key
            // overwrites the earlier value.
            extraInfo = InternalNano.mergeMapEntry(input, extraInfo, mapFactory, 9, 9, null, 10, 18);
            break;
          }
        }
      }
    }

    public static PushUpdateEvent parseFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, PushUpdateEvent.class, "5");
      if (result != PatchProxyResult.class) {
        return (PushUpdateEvent) result;
      }
      return new PushUpdateEvent().mergeFrom(input);
    }
}

  // 社交任务通知
  public static final class SocialTaskUpdateNotifyEvent extends
      MessageNano {
    public static volatile SocialTaskUpdateNotifyEvent[] _emptyArray;
    public static SocialTaskUpdateNotifyEvent[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SocialTaskUpdateNotifyEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    // 用户Id
    public long userId;

    // 任务Id
    public int taskId;

    public static SocialTaskUpdateNotifyEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, SocialTaskUpdateNotifyEvent.class, "4");
      if (result != PatchProxyResult.class) {
        return (SocialTaskUpdateNotifyEvent) result;
      }
      return MessageNano.mergeFrom(new SocialTaskUpdateNotifyEvent(), data);
    }

    public SocialTaskUpdateNotifyEvent() {
      clear();
    }

    public SocialTaskUpdateNotifyEvent clear() {
      userId = 0L;
      taskId = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, SocialTaskUpdateNotifyEvent.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (userId != 0L) {
        // userId is encoded as unsigned 64-bit, so ids above Long.MAX_VALUE appear negative in
        // this long.
        size += CodedOutputByteBufferNano.computeUInt64Size(1, userId);
      }
      if (taskId != 0) {
        // taskId is encoded as unsigned, so a negative int stands for a value above 2^31-1 and
        // takes five bytes.
        size += CodedOutputByteBufferNano.computeUInt32Size(2, taskId);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, SocialTaskUpdateNotifyEvent.class, "1")) {
        return;
      }
      if (userId != 0L) {
        output.writeUInt64(1, userId);
      }
      if (taskId != 0) {
        output.writeUInt32(2, taskId);
      }
      super.writeTo(output);
    }

    @Override
    public SocialTaskUpdateNotifyEvent mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, SocialTaskUpdateNotifyEvent.class, "3");
      if (result != PatchProxyResult.class) {
        return (SocialTaskUpdateNotifyEvent) result;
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
          case 8: {
            userId = input.readUInt64();
            break;
          }
          case 16: {
            taskId = input.readUInt32();
            break;
          }
        }
      }
    }

    public static SocialTaskUpdateNotifyEvent parseFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, SocialTaskUpdateNotifyEvent.class, "5");
      if (result != PatchProxyResult.class) {
        return (SocialTaskUpdateNotifyEvent) result;
      }
      return new SocialTaskUpdateNotifyEvent().mergeFrom(input);
    }
}

  public static final class ValueInfo extends
      MessageNano {
    public static volatile ValueInfo[] emptyArrayCache;

    public int type;

    public long timestamp;

    public ValueInfo() {
      clear();
    }

    public ValueInfo clear() {
      type = 0;
      timestamp = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, ValueInfo.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      // Both fields are signed, so a negative type or timestamp takes ten bytes on the wire.
      if (type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, type);
      }
      if (timestamp != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, timestamp);
      }
      return size;
    }

    @Override
    public ValueInfo mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, ValueInfo.class, "3");
      if (result != PatchProxyResult.class) {
        return (ValueInfo) result;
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
          case 8: {
            type = input.readInt32();
            break;
          }
          case 16: {
            timestamp = input.readInt64();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ValueInfo.class, "1")) {
        return;
      }
      if (type != 0) {
        output.writeInt32(1, type);
      }
      if (timestamp != 0L) {
        output.writeInt64(2, timestamp);
      }
      super.writeTo(output);
    }
}

  final class StringPair extends MessageNano {
    public static volatile StringPair[] _emptyArray;
    public String firstString;
    public String secondString;

    public StringPair() {
      clear();
    }

    public StringPair clear() {
      firstString = "";
      secondString = "";
      // -1 marks the serialized size as not yet computed, so the next size query recomputes it
      // after the reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // PatchProxyResult.class is the sentinel for no override. Any other return value is used as
      // the result, and the size calculation below is skipped.
      Object patchRet1 = PatchProxy.apply(null, this, StringPair.class, "2");
      if (patchRet1 != PatchProxyResult.class) {
        return ((Number)patchRet1).intValue();
      }
int size = super.computeSerializedSize();
      // A field equal to its default ("" or 0) is left off the wire, so an empty string and an
      // absent field read back the same. Every condition here must match the one in writeTo
      // exactly, or the computed size will not match the bytes written.
      if (!this.firstString.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.firstString);
      }
      if (!this.secondString.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.secondString);
      }
      return size;
    }

    @Override
    public StringPair mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object patchRet1 = PatchProxy.applyOneRefs(input, this, StringPair.class, "3");
      if (patchRet1 != PatchProxyResult.class) {
        return (StringPair) patchRet1;
      }
// The message is not cleared first. Fields missing from the input keep their current values, which
// is how merging into an existing instance works.
while (true) {
        // A tag is the field number shifted left by 3 plus the wire type. Tag 10 is field 1 as a
        // length-delimited string, and tag 18 is field 2.
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of input, which ends the merge normally.
          case 0:
            return this;
          case 10: {
            this.firstString = input.readString();
            break;
          }
          case 18: {
            this.secondString = input.readString();
            break;
          }
          default: {
            // Unrecognised fields are skipped and not kept. The loop stops early only when
            // parseUnknownField returns false, for example at an end-group tag.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A true return means the write was fully handled elsewhere, and none of the fields below
      // are written.
      if (PatchProxy.applyVoidOneRefs(output, this, StringPair.class, "1")) {
        return;
      }
if (!this.firstString.equals("")) {
        output.writeString(1, this.firstString);
      }
      if (!this.secondString.equals("")) {
        output.writeString(2, this.secondString);
      }
      super.writeTo(output);
    }
  }


  /**
   * 群荣誉变更下发消息
   *
   */
  final class GroupHonoraryUpdateEvent extends MessageNano {
    public static volatile GroupHonoraryUpdateEvent[] _emptyArray;
    public long userId;
    public int groupHonoraryType;
    public int priority;
    public String iconUrl;
    public String actionUrl;
    public int operationType;
    public String pendantUrl;

    public GroupHonoraryUpdateEvent() {
      clear();
    }

    public static GroupHonoraryUpdateEvent[] emptyArray() {
      // The field is volatile so the unlocked first check sees an array written under the lock.
      // The second check stops two threads from each creating one. Every caller then shares the
      // same zero-length array.
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupHonoraryUpdateEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GroupHonoraryUpdateEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      Object patchRet1 = PatchProxy.applyOneRefs(data, null, GroupHonoraryUpdateEvent.class, "4");
      if (patchRet1 != PatchProxyResult.class) {
        return (GroupHonoraryUpdateEvent) patchRet1;
      }
// A fresh instance is used, so the result holds only what the bytes carry, with defaults
// everywhere else.
return MessageNano.mergeFrom(new GroupHonoraryUpdateEvent(), data);
    }

    public static GroupHonoraryUpdateEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
      Object patchRet1 = PatchProxy.applyOneRefs(input, null, GroupHonoraryUpdateEvent.class, "5");
      if (patchRet1 != PatchProxyResult.class) {
        return (GroupHonoraryUpdateEvent) patchRet1;
      }
return new GroupHonoraryUpdateEvent().mergeFrom(input);
    }

    public GroupHonoraryUpdateEvent clear() {
      userId = 0L;
      groupHonoraryType = 0;
      priority = 0;
      iconUrl = "";
      actionUrl = "";
      operationType = 0;
      pendantUrl = "";
      cachedSize = -1;
      return this;
    }

    /**
     * 荣誉更新操作类型
     *
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OperationType {
      /**
       * 未定义
       */
      int UNKNOWN = 0;
      /**
       * 荣誉新增
       */
      int ADD = 1;
      /**
       * 荣誉移除
       */
      int REMOVE = 2;
    }

    @Override
    public int computeSerializedSize() {
      Object patchRet1 = PatchProxy.apply(null, this, GroupHonoraryUpdateEvent.class, "2");
      if (patchRet1 != PatchProxyResult.class) {
        return ((Number)patchRet1).intValue();
      }
int size = super.computeSerializedSize();
      if (this.userId != 0L) {
        // userId is an unsigned 64-bit field held in a signed long. Values above Long.MAX_VALUE
        // show up negative, and any negative value takes the full 10-byte varint.
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userId);
      }
      if (this.groupHonoraryType != 0) {
        // A negative int32 is sign-extended on the wire, so for example -1 costs 10 bytes of
        // varint plus the tag.
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.groupHonoraryType);
      }
      if (this.priority != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.priority);
      }
      if (!this.iconUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.iconUrl);
      }
      if (!this.actionUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.actionUrl);
      }
      if (this.operationType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.operationType);
      }
      if (!this.pendantUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.pendantUrl);
      }
      return size;
    }

    @Override
    public GroupHonoraryUpdateEvent mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object patchRet1 = PatchProxy.applyOneRefs(input, this, GroupHonoraryUpdateEvent.class, "3");
      if (patchRet1 != PatchProxyResult.class) {
        return (GroupHonoraryUpdateEvent) patchRet1;
      }
while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 8 is field 1 as a varint (1 << 3 | 0). Tag 58 further down is field 7 as
          // length-delimited (7 << 3 | 2).
          case 8: {
            this.userId = input.readUInt64();
            break;
          }
          case 16: {
            this.groupHonoraryType = input.readInt32();
            break;
          }
          case 24: {
            this.priority = input.readInt32();
            break;
          }
          case 34: {
            this.iconUrl = input.readString();
            break;
          }
          case 42: {
            this.actionUrl = input.readString();
            break;
          }
          case 48: {
            this.operationType = input.readInt32();
            break;
          }
          case 58: {
            this.pendantUrl = input.readString();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, GroupHonoraryUpdateEvent.class, "1")) {
        return;
      }
if (this.userId != 0L) {
        output.writeUInt64(1, this.userId);
      }
      if (this.groupHonoraryType != 0) {
        output.writeInt32(2, this.groupHonoraryType);
      }
      if (this.priority != 0) {
        output.writeInt32(3, this.priority);
      }
      if (!this.iconUrl.equals("")) {
        output.writeString(4, this.iconUrl);
      }
      if (!this.actionUrl.equals("")) {
        output.writeString(5, this.actionUrl);
      }
      if (this.operationType != 0) {
        output.writeInt32(6, this.operationType);
      }
      if (!this.pendantUrl.equals("")) {
        output.writeString(7, this.pendantUrl);
      }
      // The fields are written in ascending field-number order before the base class adds its own
      // output. Keeping this order keeps the output stable for the same values.
      super.writeTo(output);
    }
  }


  /**
   * 群印记
   *
   */
  final class GroupImprintInfo extends MessageNano {
    public static volatile GroupImprintInfo[] _emptyArray;
    public String title;
    public String content;
    public int imprintType;
    public Map<String, String> extras;

    public GroupImprintInfo() {
      clear();
    }

    public GroupImprintInfo clear() {
      title = "";
      content = "";
      imprintType = 0;
      // A null extras is skipped by both the size calculation and writeTo. Clearing therefore
      // drops all entries instead of emptying a shared map.
      extras = null;
      cachedSize = -1;
      return this;
    }

    /**
     * 印记类型
     *
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImprintType {
      /**
       * 未定义
       */
      int UNKNOWN = 0;
      /**
       * 聊天时的印记
       */
      int CHAT_IMPRINT = 1;
    }

    @Override
    public int computeSerializedSize() {
      Object patchRet1 = PatchProxy.apply(null, this, GroupImprintInfo.class, "2");
      if (patchRet1 != PatchProxyResult.class) {
        return ((Number)patchRet1).intValue();
      }
int size = super.computeSerializedSize();
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
      }
      if (!this.content.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.content);
      }
      if (this.imprintType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.imprintType);
      }
      if (this.extras != null) {
        // The field number and the key and value type codes (4, 9, 9) must match the ones passed
        // to serializeMapField in writeTo, or the cached size will disagree with the bytes
        // written.
        size += InternalNano.computeMapFieldSize(this.extras,
            4, 9, 9);
      }
      return size;
    }

    @Override
    public GroupImprintInfo mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object patchRet1 = PatchProxy.applyOneRefs(input, this, GroupImprintInfo.class, "3");
      if (patchRet1 != PatchProxyResult.class) {
        return (GroupImprintInfo) patchRet1;
      }
      MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            this.title = input.readString();
            break;
          }
          case 18: {
            this.content = input.readString();
            break;
          }
          case 24: {
            this.imprintType = input.readInt32();
            break;
          }
          case 34: {
            // Each tag-34 record is one map entry. Inside it, tag 10 is the key (field 1,
            // length-delimited: 1 << 3 | 2 = 10) and tag 18 is the value (2 << 3 | 2 = 18). Both
            // use type code 9, string, and null is passed as the value default. The map is created
            // through mapFactory on the first entry and added to after that, so extras is never
            // replaced wholesale.
            this.extras = InternalNano.mergeMapEntry(input, this.extras, mapFactory,
                            9, 9, null, 10, 18);
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, GroupImprintInfo.class, "1")) {
        return;
      }
if (!this.title.equals("")) {
        output.writeString(1, this.title);
      }
      if (!this.content.equals("")) {
        output.writeString(2, this.content);
      }
      if (this.imprintType != 0) {
        output.writeInt32(3, this.imprintType);
      }
      if (this.extras != null) {
        InternalNano.serializeMapField(output, this.extras, 4,
            9, 9);
      }
      super.writeTo(output);
    }
  }


  /**
   * 群印记下发消息
   *
   */
  final class GroupImprintUpdateEvent extends MessageNano {
    public static volatile GroupImprintUpdateEvent[] _emptyArray;
    public GroupImprintInfo imprint;
    public int status;
    public String queryTime;

    public GroupImprintUpdateEvent() {
      clear();
    }

    public static GroupImprintUpdateEvent[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupImprintUpdateEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    public static GroupImprintUpdateEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      Object patchRet1 = PatchProxy.applyOneRefs(data, null, GroupImprintUpdateEvent.class, "4");
      if (patchRet1 != PatchProxyResult.class) {
        return (GroupImprintUpdateEvent) patchRet1;
      }
return MessageNano.mergeFrom(new GroupImprintUpdateEvent(), data);
    }

    public static GroupImprintUpdateEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
      Object patchRet1 = PatchProxy.applyOneRefs(input, null, GroupImprintUpdateEvent.class, "5");
      if (patchRet1 != PatchProxyResult.class) {
        return (GroupImprintUpdateEvent) patchRet1;
      }
return new GroupImprintUpdateEvent().mergeFrom(input);
    }

    public GroupImprintUpdateEvent clear() {
      imprint = null;
      status = 0;
      queryTime = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object patchRet1 = PatchProxy.apply(null, this, GroupImprintUpdateEvent.class, "2");
      if (patchRet1 != PatchProxyResult.class) {
        return ((Number)patchRet1).intValue();
      }
int size = super.computeSerializedSize();
      // A null imprint is left off the wire. A non-null one is written even when all of its fields
      // are defaults, as an empty nested message.
      if (this.imprint != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.imprint);
      }
      if (this.status != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
      }
      if (!this.queryTime.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.queryTime);
      }
      return size;
    }

    @Override
    public GroupImprintUpdateEvent mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object patchRet1 = PatchProxy.applyOneRefs(input, this, GroupImprintUpdateEvent.class, "3");
      if (patchRet1 != PatchProxyResult.class) {
        return (GroupImprintUpdateEvent) patchRet1;
      }
while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            // A repeated field 1 merges into the same GroupImprintInfo instead of replacing it.
            // Later occurrences overwrite only the fields they carry, and extras entries from all
            // occurrences end up in one map.
            if (this.imprint == null) {
              this.imprint = new GroupImprintInfo();
            }
            input.readMessage(this.imprint);
            break;
          }
          // Unlike AdventureInfo.status, this status is stored as read, with no check against a
          // set of known values.
          case 16: {
            this.status = input.readInt32();
            break;
          }
          case 26: {
            this.queryTime = input.readString();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, GroupImprintUpdateEvent.class, "1")) {
        return;
      }
if (this.imprint != null) {
        output.writeMessage(1, this.imprint);
      }
      if (this.status != 0) {
        output.writeInt32(2, this.status);
      }
      if (!this.queryTime.equals("")) {
        output.writeString(3, this.queryTime);
      }
      super.writeTo(output);
    }
  }


  final class AdventureInfo extends MessageNano {
    public static volatile AdventureInfo[] _emptyArray;
    public int status;
    public long startTime;
    public long endTime;
    public long duration;
    public boolean enabled;

    public AdventureInfo() {
      clear();
    }

    public AdventureInfo clear() {
      status = 0;
      startTime = 0L;
      endTime = 0L;
      duration = 0L;
      enabled = false;
      cachedSize = -1;
      return this;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AdventureStatus {
      /**
       * 未开始
       */
      int NOT_START = 0;
      /**
       * 进行中
       */
      int BEGINNING = 1;
    }

    @Override
    public int computeSerializedSize() {
      Object patchRet1 = PatchProxy.apply(null, this, AdventureInfo.class, "2");
      if (patchRet1 != PatchProxyResult.class) {
        return ((Number)patchRet1).intValue();
      }
int size = super.computeSerializedSize();
      if (this.status != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.status);
      }
      if (this.startTime != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.startTime);
      }
      if (this.endTime != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.endTime);
      }
      if (this.duration != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, this.duration);
      }
      if (this.enabled) {
        // A false value is the default and is never written, so the field only appears on the wire
        // when it is true.
        size += CodedOutputByteBufferNano.computeBoolSize(5, this.enabled);
      }
      return size;
    }

    @Override
    public AdventureInfo mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object patchRet1 = PatchProxy.applyOneRefs(input, this, AdventureInfo.class, "3");
      if (patchRet1 != PatchProxyResult.class) {
        return (AdventureInfo) patchRet1;
      }
while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            // Only AdventureStatus values 0 and 1 are stored. Any other number is read and then
            // dropped, so status keeps whatever it held before. A new status constant needs its
            // own case here, or it will never be parsed.
            int value = input.readInt32();
            switch (value) {
              // NOT_START is 0, the same as the default. A status of 0 read from the wire
              // therefore cannot be told apart from a missing field once it is stored.
              case AdventureStatus.NOT_START:
              case AdventureStatus.BEGINNING:
                this.status = value;
                break;
            }
            break;
          }
          case 16: {
            this.startTime = input.readInt64();
            break;
          }
          case 24: {
            this.endTime = input.readInt64();
            break;
          }
          case 32: {
            this.duration = input.readInt64();
            break;
          }
          case 40: {
            this.enabled = input.readBool();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, AdventureInfo.class, "1")) {
        return;
      }
if (this.status != 0) {
        output.writeInt32(1, this.status);
      }
      if (this.startTime != 0L) {
        output.writeInt64(2, this.startTime);
      }
      if (this.endTime != 0L) {
        output.writeInt64(3, this.endTime);
      }
      if (this.duration != 0L) {
        output.writeInt64(4, this.duration);
      }
      if (this.enabled) {
        output.writeBool(5, this.enabled);
      }
      super.writeTo(output);
    }
  }


  /**
   * Nano protobuf message for one pet behavior. Each field is written only when it differs from
   * its default (0 or empty string), so a cleared instance serializes to zero bytes.
   */
  final class BehaviorInfo extends MessageNano {
    public static volatile BehaviorInfo[] _emptyArray;
    public int actionType;
    public long beginTime;
    public long endTime;
    public String petId;
    public String petName;
    public String scene;
    public String extra;

    /**
     * Source-retention constants only, so nothing here checks actionType against them. Any int,
     * including unlisted values, is written and read unchanged.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChatPetBehaviorType {
      int DEFAULT_ACTION = 0;
      int ADVENTURE_BEGIN = 1;
      int ADVENTURE_END = 2;
      int STUDY_BEGIN = 3;
      int STUDY_END = 4;
    }

    public BehaviorInfo() {
      clear();
    }

    /**
     * Resets every field to its default so the instance can be reused before another mergeFrom,
     * and returns this for chaining.
     */
    public BehaviorInfo clear() {
      this.actionType = 0;
      this.beginTime = 0L;
      this.endTime = 0L;
      this.petId = "";
      this.petName = "";
      this.scene = "";
      this.extra = "";
      // -1 marks the cached serialized size as unknown, so it is recomputed after the reset.
      this.cachedSize = -1;
      return this;
    }

    /**
     * Field order and skip conditions here must match computeSerializedSize exactly, or the
     * precomputed size will not equal the bytes written.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A true result means a patch already handled the write, so none of the fields below are
      // written.
      if (PatchProxy.applyVoidOneRefs(output, this, BehaviorInfo.class, "1")) {
        return;
      }
      int i = this.actionType;
      if (i != 0) {
        output.writeUInt32(1, i);
      }
      long l = this.beginTime;
      if (l != 0L) {
        output.writeUInt64(2, l);
      }
      l = this.endTime;
      if (l != 0L) {
        output.writeUInt64(3, l);
      }
      if (!this.petId.equals("")) {
        output.writeString(4, this.petId);
      }
      if (!this.petName.equals("")) {
        output.writeString(5, this.petName);
      }
      if (!this.scene.equals("")) {
        output.writeString(6, this.scene);
      }
      if (!this.extra.equals("")) {
        output.writeString(7, this.extra);
      }
      // The superclass write goes last, after all known fields.
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo field by field. Each compute*Size call includes the one-byte tag, since
     * every field number here is below 16.
     */
    @Override
    public int computeSerializedSize() {
      // A hotfix patch may supply the result instead
      Object result = PatchProxy.apply((Object[]) null, this, BehaviorInfo.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      int i = this.actionType;
      if (i != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(1, i);
      }
      long l = this.beginTime;
      if (l != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, l);
      }
      l = this.endTime;
      if (l != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, l);
      }
      if (!this.petId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.petId);
      }
      if (!this.petName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.petName);
      }
      if (!this.scene.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.scene);
      }
      if (!this.extra.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.extra);
      }
      return size;
    }

    /**
     * Reads tags until end of input. Scalars and strings overwrite the current values, so the last
     * occurrence of a field wins.
     */
    @Override
    public BehaviorInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, BehaviorInfo.class, "3");
      if (result != PatchProxyResult.class) {
        return (BehaviorInfo) result;
      }
      // Tag is (field << 3) | wire type. For example, 8 = field 1 varint, 16 = field 2 varint and
      // 34 = field 4 length-delimited.
      while(true) {
        int tag = input.readTag();
        // A tag of 0 means the input is exhausted.
        if (tag != 0) {
          switch (tag) {
            case 8:
              this.actionType = input.readUInt32();
              break;
            case 16:
              this.beginTime = input.readUInt64();
              break;
            case 24:
              this.endTime = input.readUInt64();
              break;
            case 34:
              this.petId = input.readString();
              break;
            case 42:
              this.petName = input.readString();
              break;
            case 50:
              this.scene = input.readString();
              break;
            case 58:
              this.extra = input.readString();
              break;
            default:
              // parseUnknownField skips a field this message does not know. A false result ends
              // parsing and returns what has been read so far.
              if (WireFormatNano.parseUnknownField(input, tag)) {
                break;
              }

              return this;
          }

          continue;
        }

        return this;
      }
    }
  }


  /**
   * Button message. Repeated fields are appended to, not replaced, on merge. Null entries in the
   * string arrays are skipped on both write and size.
   */
  final class ChatPetButtonInfo extends MessageNano {
    public static volatile ChatPetButtonInfo[] _emptyArray;
    public String text;
    public String schema;
    public String icon;
    public String url;
    public String name;
    public String[] clickTrackers;
    public String[] exposureTrackers;
    public int[] conditionTypes;
    public long durationMillis;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ButtonExitCondition {
      int UNKNOWN = 0;
      int CLICK_BUTTON = 1;
      int EXPOSURE = 2;
    }

    public ChatPetButtonInfo() {
      clear();
    }

    public ChatPetButtonInfo clear() {
      this.text = "";
      this.schema = "";
      this.icon = "";
      this.url = "";
      this.name = "";
      this.clickTrackers = WireFormatNano.EMPTY_STRING_ARRAY;
      this.exposureTrackers = WireFormatNano.EMPTY_STRING_ARRAY;
      this.conditionTypes = WireFormatNano.EMPTY_INT_ARRAY;
      this.durationMillis = 0L;
      this.cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ChatPetButtonInfo.class, "1")) {
        return;
      }
      if (!this.text.equals("")) {
        output.writeString(1, this.text);
      }
      if (!this.schema.equals("")) {
        output.writeString(2, this.schema);
      }
      if (!this.icon.equals("")) {
        output.writeString(3, this.icon);
      }
      if (!this.url.equals("")) {
        output.writeString(4, this.url);
      }
      if (!this.name.equals("")) {
        output.writeString(5, this.name);
      }
      if (this.clickTrackers != null && this.clickTrackers.length > 0) {
        for(int i = 0; i < this.clickTrackers.length; ++i) {
          String element = this.clickTrackers[i];
          if (element != null) {
            output.writeString(6, element);
          }
        }
      }
      if (this.exposureTrackers != null && this.exposureTrackers.length > 0) {
        for(int i = 0; i < this.exposureTrackers.length; ++i) {
          String element = this.exposureTrackers[i];
          if (element != null) {
            output.writeString(7, element);
          }
        }
      }
      // conditionTypes is written unpacked, one tag 64 per value. mergeFrom also accepts the
      // packed form under tag 66.
      if (this.conditionTypes != null && this.conditionTypes.length > 0) {
        for(int i = 0; i < this.conditionTypes.length; ++i) {
          output.writeInt32(8, this.conditionTypes[i]);
        }
      }
      long l = this.durationMillis;
      if (l != 0L) {
        output.writeInt64(9, l);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // A hotfix patch may supply the result instead
      Object result = PatchProxy.apply((Object[]) null, this, ChatPetButtonInfo.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (!this.text.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.text);
      }
      if (!this.schema.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.schema);
      }
      if (!this.icon.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.icon);
      }
      if (!this.url.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.url);
      }
      if (!this.name.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.name);
      }
      int dataCount;
      if (this.clickTrackers != null && this.clickTrackers.length > 0) {
        dataCount = 0;
        int dataSize = 0;
        for(int i = 0; i < this.clickTrackers.length; ++i) {
          String element = this.clickTrackers[i];
          if (element != null) {
            ++dataCount;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
          }
        }

        // Adds one tag byte per non-null element, matching the writeTo loop that also skips nulls.
        // For example, {"ab", null, "c"} gives dataSize (1+2)+(1+1)=5 plus 2 tag bytes, for 7
        // bytes.
        size = size + dataSize + dataCount * 1;
      }

      if (this.exposureTrackers != null && this.exposureTrackers.length > 0) {
        dataCount = 0;
        int dataSize = 0;
        for(int i = 0; i < this.exposureTrackers.length; ++i) {
          String element = this.exposureTrackers[i];
          if (element != null) {
            ++dataCount;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
          }
        }

        size = size + dataSize + dataCount * 1;
      }

      if (this.conditionTypes != null && this.conditionTypes.length > 0) {
        dataCount = 0;
        for(int i = 0; i < this.conditionTypes.length; ++i) {
          dataCount += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.conditionTypes[i]);
        }

        // Nulls are impossible in an int[], so every element pays a tag byte. A negative value's
        // varint takes 10 bytes, so {1, -1} gives 1+10 data bytes plus 2 tag bytes, for 13 bytes.
        size = size + dataCount + this.conditionTypes.length * 1;
      }

      long l = this.durationMillis;
      if (l != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(9, l);
      }
      return size;
    }

    @Override
    public ChatPetButtonInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, ChatPetButtonInfo.class, "3");
      if (result != PatchProxyResult.class) {
        return (ChatPetButtonInfo) result;
      }
      while(true) {
        int tag;
        while(true) {
          int newIndex;
          int length;
          int k;
          // Tags: 10/18/26/34/42 are fields 1 to 5 as strings, 50/58 are fields 6/7, 64 is field 8
          // unpacked, 66 is field 8 packed, and 72 is field 9.
          switch (tag = input.readTag()) {
            case 0:
              return this;
            case 10:
              this.text = input.readString();
              break;
            case 18:
              this.schema = input.readString();
              break;
            case 26:
              this.icon = input.readString();
              break;
            case 34:
              this.url = input.readString();
              break;
            case 42:
              this.name = input.readString();
              break;
            case 50: {
              // Counts this tag plus any directly following entries with the same tag, so the
              // count is at least 1 and the array always grows.
              newIndex = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
              length = this.clickTrackers == null ? 0 : this.clickTrackers.length;
              String[] newTrackers = new String[length + newIndex];
              if (length != 0) {
                System.arraycopy(this.clickTrackers, 0, newTrackers, 0, length);
              }

              // Each read is followed by readTag to consume the next identical tag. The last
              // element is read after the loop, so the tag that follows the run is left for the
              // outer readTag. For example, with 2 existing entries and 3 new ones, indices 2 and
              // 3 are read in the loop and index 4 after it.
              for(k = length; k < newTrackers.length - 1; ++k) {
                newTrackers[k] = input.readString();
                input.readTag();
              }

              newTrackers[k] = input.readString();
              this.clickTrackers = newTrackers;
              break;
            }
            case 58: {
              newIndex = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
              length = this.exposureTrackers == null ? 0 : this.exposureTrackers.length;
              String[] newTrackers = new String[length + newIndex];
              if (length != 0) {
                System.arraycopy(this.exposureTrackers, 0, newTrackers, 0, length);
              }

              for(k = length; k < newTrackers.length - 1; ++k) {
                newTrackers[k] = input.readString();
                input.readTag();
              }

              newTrackers[k] = input.readString();
              this.exposureTrackers = newTrackers;
              break;
            }
            case 64: {
              newIndex = WireFormatNano.getRepeatedFieldArrayLength(input, 64);
              length = this.conditionTypes == null ? 0 : this.conditionTypes.length;
              int[] newConditionTypes = new int[length + newIndex];
              if (length != 0) {
                System.arraycopy(this.conditionTypes, 0, newConditionTypes, 0, length);
              }

              for(k = length; k < newConditionTypes.length - 1; ++k) {
                newConditionTypes[k] = input.readInt32();
                input.readTag();
              }

              newConditionTypes[k] = input.readInt32();
              this.conditionTypes = newConditionTypes;
              break;
            }
            case 66: {
              // packed encoding: count the values first, then read them
              int limit = input.pushLimit(input.readRawVarint32());
              // Remembers the start of the packed bytes so that, after counting, reading can
              // restart there. The array is then allocated once at its exact size.
              newIndex = input.getPosition();

              // The count is taken only from the pushed limit, so values past this packed block
              // are not counted.
              for(k = 0; input.getBytesUntilLimit() > 0; ++k) {
                input.readInt32();
              }

              input.rewindToPosition(newIndex);
              length = this.conditionTypes == null ? 0 : this.conditionTypes.length;
              int[] newTypes = new int[k + length];
              if (length != 0) {
                System.arraycopy(this.conditionTypes, 0, newTypes, 0, length);
              }

              for(int j = length; j < newTypes.length; ++j) {
                newTypes[j] = input.readInt32();
              }

              this.conditionTypes = newTypes;
              // Restores the outer limit only after all values inside the packed block have been
              // consumed.
              input.popLimit(limit);
              break;
            }
            case 72:
              this.durationMillis = input.readInt64();
              break;
            default:
              if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
              }
          }
        }
      }
    }
  }


  /**
   * Guide message, encoded the same way as ChatPetButtonInfo. stages is written unpacked under tag
   * 32 and read in either form.
   */
  final class ChatPetGuideInfo extends MessageNano {
    public static volatile ChatPetGuideInfo[] _emptyArray;
    public String title;
    public String content;
    public String bubbleText;
    public int[] stages;
    public long showDurationMillis;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ExitCondition {
      int UNKNOWN = 0;
      int CLICK_CLOSE_BUTTON = 1;
      int EXPOSURE = 2;
      int CLICK_BODY_OR_BUBBLE = 3;
    }

    public ChatPetGuideInfo() {
      clear();
    }

    public ChatPetGuideInfo clear() {
      this.title = "";
      this.content = "";
      this.bubbleText = "";
      this.stages = WireFormatNano.EMPTY_INT_ARRAY;
      this.showDurationMillis = 0L;
      this.cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ChatPetGuideInfo.class, "1")) {
        return;
      }
      if (!this.title.equals("")) {
        output.writeString(1, this.title);
      }
      if (!this.content.equals("")) {
        output.writeString(2, this.content);
      }
      if (!this.bubbleText.equals("")) {
        output.writeString(3, this.bubbleText);
      }
      if (this.stages != null && this.stages.length > 0) {
        for(int i = 0; i < this.stages.length; ++i) {
          output.writeInt32(4, this.stages[i]);
        }
      }
      long l = this.showDurationMillis;
      if (l != 0L) {
        output.writeInt64(5, l);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // A hotfix patch may supply the result instead
      Object result = PatchProxy.apply((Object[]) null, this, ChatPetGuideInfo.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
      }
      if (!this.content.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.content);
      }
      if (!this.bubbleText.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.bubbleText);
      }
      if (this.stages != null && this.stages.length > 0) {
        int dataSize = 0;
        for(int i = 0; i < this.stages.length; ++i) {
          dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.stages[i]);
        }

        // Adds one tag byte per element. For example, stages {1, 300} gives 1+2 data bytes plus 2
        // tag bytes, for 5 bytes.
        size = size + dataSize + this.stages.length * 1;
      }

      long l = this.showDurationMillis;
      if (l != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(5, l);
      }
      return size;
    }

    @Override
    public ChatPetGuideInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, ChatPetGuideInfo.class, "3");
      if (result != PatchProxyResult.class) {
        return (ChatPetGuideInfo) result;
      }
      while(true) {
        int tag;
        while(true) {
          switch (tag = input.readTag()) {
            case 0:
              return this;
            case 10:
              this.title = input.readString();
              break;
            case 18:
              this.content = input.readString();
              break;
            case 26:
              this.bubbleText = input.readString();
              break;
            // Unpacked stages, field 4 with wire type 0. Same run-length read pattern as
            // clickTrackers, appending to existing entries.
            case 32: {
              int newIndex = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
              int length = this.stages == null ? 0 : this.stages.length;
              int[] newStages = new int[length + newIndex];
              if (length != 0) {
                System.arraycopy(this.stages, 0, newStages, 0, length);
              }

              int k;
              for(k = length; k < newStages.length - 1; ++k) {
                newStages[k] = input.readInt32();
                input.readTag();
              }

              newStages[k] = input.readInt32();
              this.stages = newStages;
              break;
            }
            // Field 4 with wire type 2, the packed form of the same stages field. Both forms
            // append to the same array.
            case 34: {
              // packed encoding: count the values first, then read them
              int limit = input.pushLimit(input.readRawVarint32());
              int newIndex = input.getPosition();

              int k;
              for(k = 0; input.getBytesUntilLimit() > 0; ++k) {
                input.readInt32();
              }

              input.rewindToPosition(newIndex);
              int length = this.stages == null ? 0 : this.stages.length;
              int[] newStages = new int[k + length];
              if (length != 0) {
                System.arraycopy(this.stages, 0, newStages, 0, length);
              }

              for(int j = length; j < newStages.length; ++j) {
                newStages[j] = input.readInt32();
              }

              this.stages = newStages;
              input.popLimit(limit);
              break;
            }
            case 40:
              this.showDurationMillis = input.readInt64();
              break;
            default:
              if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
              }
          }
        }
      }
    }
  }


  static final class ActionInfo extends MessageNano {

    /**
     * Source-retention marker holding int constants only. Nothing checks values against it at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public static @interface WearType {
      public static final int UNKNOWN = 0;
      public static final int DRESS_UP = 1;
      public static final int PENDANT = 2;
    }

    public static volatile ActionInfo[] _emptyArray;

    public String content;

    public long startTime;

    public long endTime;

    public String description;

    public int count;

    public boolean enabled;

    public long userId;

    public long sequence;

    public boolean reverted;

    public int priority;

    public String extra;

    /**
     * Double-checked lazy creation of one shared zero-length array. The field is volatile so that
     * other threads see a fully built array once it is non-null.
     */
    public static ActionInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ActionInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public ActionInfo() {
      clear();
    }

    /**
     * Resets every field to its protobuf default and drops the cached size. Unlike
     * ChatPetUpdateEvent.clear(), this has no hook in front of it.
     */
    public ActionInfo clear() {
      content = "";
      startTime = 0L;
      endTime = 0L;
      description = "";
      count = 0;
      enabled = false;
      userId = 0L;
      sequence = 0L;
      reverted = false;
      priority = 0;
      extra = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ActionInfo.class, "1")) {
        return;
      }
      // Empty strings are treated as absent and not written.
      if (!this.content.equals("")) {
        output.writeString(1, this.content);
      }
      if (this.startTime != 0L) {
        output.writeInt64(2, this.startTime);
      }
      if (this.endTime != 0L) {
        output.writeInt64(3, this.endTime);
      }
      if (!this.description.equals("")) {
        output.writeString(4, this.description);
      }
      if (this.count != 0) {
        output.writeInt32(5, this.count);
      }
      if (this.enabled != false) {
        output.writeBool(6, this.enabled);
      }
      if (this.userId != 0L) {
        output.writeInt64(7, this.userId);
      }
      if (this.sequence != 0L) {
        output.writeInt64(8, this.sequence);
      }
      if (this.reverted != false) {
        output.writeBool(9, this.reverted);
      }
      // Written as uint32, so a negative int goes out as its 32-bit pattern in five bytes.
      // readUInt32 reads it back as the same negative int.
      if (this.priority != 0) {
        output.writeUInt32(10, this.priority);
      }
      if (!this.extra.equals("")) {
        output.writeString(11, this.extra);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object patchResult = PatchProxy.apply(null, this, ActionInfo.class, "2");
      if (patchResult != PatchProxyResult.class) {
        return ((Number) patchResult).intValue();
      }
      int size = super.computeSerializedSize();
      if (!this.content.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.content);
      }
      if (this.startTime != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.startTime);
      }
      if (this.endTime != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.endTime);
      }
      if (!this.description.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.description);
      }
      if (this.count != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.count);
      }
      if (this.enabled != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(6, this.enabled);
      }
      if (this.userId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(7, this.userId);
      }
      if (this.sequence != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(8, this.sequence);
      }
      if (this.reverted != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(9, this.reverted);
      }
      if (this.priority != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(10, this.priority);
      }
      if (!this.extra.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(11, this.extra);
      }
      return size;
    }

    @Override
    public ActionInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      Object patchResult = PatchProxy.applyOneRefs(input, this, ActionInfo.class, "3");
      if (patchResult != PatchProxyResult.class) {
        return (ActionInfo) patchResult;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            this.content = input.readString();
            break;
          }
          case 16: {
            this.startTime = input.readInt64();
            break;
          }
          case 24: {
            this.endTime = input.readInt64();
            break;
          }
          case 34: {
            this.description = input.readString();
            break;
          }
          case 40: {
            this.count = input.readInt32();
            break;
          }
          case 48: {
            this.enabled = input.readBool();
            break;
          }
          case 56: {
            this.userId = input.readInt64();
            break;
          }
          case 64: {
            this.sequence = input.readInt64();
            break;
          }
          case 72: {
            this.reverted = input.readBool();
            break;
          }
          case 80: {
            this.priority = input.readUInt32();
            break;
          }
          case 90: {
            this.extra = input.readString();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }


  /**
   * Fields 1 through 21. Map field 5 and repeated field 19 accumulate across merges, while scalar
   * fields take the last value seen.
   */
  static final class ChatPetUpdateEvent extends MessageNano {
    public static volatile ChatPetUpdateEvent[] _emptyArray;

    public int level;

    public int status;

    public boolean showInSession;

    public boolean showInPanel;

    public Map<String, DressUpInfo> dressUp;

    public int chatPetScene;

    public long petId;

    public AnimationInfo animationInfo;

    public int continuousInteractionDays;

    public int relightDays;

    public long latestRecallingTime;

    public int recallOnePhaseDays;

    public String spineInfo;

    public String nickname;

    public int recoverDays;

    public AdventureInfo adventureInfo;

    public ChatPetGuideInfo guideInfo;

    public int formLevel;

    public ActionInfo[] actionInfo;

    public BehaviorInfo behaviorInfo;

    public ChatPetButtonInfo buttonInfo;

    public static ChatPetUpdateEvent[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ChatPetUpdateEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    public ChatPetUpdateEvent() {
      clear();
    }

    public ChatPetUpdateEvent clear() {
      // A non-null hook result other than the sentinel PatchProxyResult.class replaces this
      // method's own result. The same pattern guards every method below.
      Object patchResult = PatchProxy.apply(null, this, ChatPetUpdateEvent.class, "1");
      if (patchResult != PatchProxyResult.class) {
        return (ChatPetUpdateEvent) patchResult;
      }
      level = 0;
      status = 0;
      showInSession = false;
      showInPanel = false;
      // Null means field 5 is absent. An empty map also writes nothing.
      dressUp = null;
      chatPetScene = 0;
      petId = 0L;
      animationInfo = null;
      continuousInteractionDays = 0;
      relightDays = 0;
      latestRecallingTime = 0L;
      recallOnePhaseDays = 0;
      spineInfo = "";
      nickname = "";
      recoverDays = 0;
      adventureInfo = null;
      guideInfo = null;
      formLevel = 0;
      // Defaults to the shared zero-length array rather than null. Arrays are replaced on merge,
      // never written into, so sharing it is harmless.
      actionInfo = ActionInfo.emptyArray();
      behaviorInfo = null;
      buttonInfo = null;
      // -1 marks the cached size as not yet computed. It must be reset whenever field values are
      // cleared.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // When the hook reports it handled the call, nothing is written here.
      if (PatchProxy.applyVoidOneRefs(output, this, ChatPetUpdateEvent.class, "2")) {
        return;
      }
      // Fields equal to their default (0, false, "", null) are not written. Parsing restores those
      // defaults through clear(), so the round trip still yields equal values.
      if (this.level != 0) {
        output.writeInt32(1, this.level);
      }
      if (this.status != 0) {
        output.writeInt32(2, this.status);
      }
      if (this.showInSession != false) {
        output.writeBool(3, this.showInSession);
      }
      if (this.showInPanel != false) {
        output.writeBool(4, this.showInPanel);
      }
      if (this.dressUp != null) {
        // The map is written as field 5 with string keys (type 9) and message values (type 11).
        // These must match the codes used in computeSerializedSize and mergeFrom.
        InternalNano.serializeMapField(
            output, this.dressUp, 5,
            9,
            11);
      }
      if (this.chatPetScene != 0) {
        output.writeInt32(6, this.chatPetScene);
      }
      if (this.petId != 0L) {
        output.writeInt64(7, this.petId);
      }
      if (this.animationInfo != null) {
        output.writeMessage(8, this.animationInfo);
      }
      if (this.continuousInteractionDays != 0) {
        output.writeInt32(9, this.continuousInteractionDays);
      }
      if (this.relightDays != 0) {
        output.writeInt32(10, this.relightDays);
      }
      if (this.latestRecallingTime != 0L) {
        output.writeInt64(11, this.latestRecallingTime);
      }
      if (this.recallOnePhaseDays != 0) {
        output.writeInt32(12, this.recallOnePhaseDays);
      }
      if (!this.spineInfo.equals("")) {
        output.writeString(13, this.spineInfo);
      }
      if (!this.nickname.equals("")) {
        output.writeString(14, this.nickname);
      }
      if (this.recoverDays != 0) {
        output.writeInt32(15, this.recoverDays);
      }
      if (this.adventureInfo != null) {
        output.writeMessage(16, this.adventureInfo);
      }
      if (this.guideInfo != null) {
        output.writeMessage(17, this.guideInfo);
      }
      if (this.formLevel != 0) {
        output.writeInt32(18, this.formLevel);
      }
      // Null elements are skipped, so the decoded array can be shorter than this one.
      if (this.actionInfo != null && this.actionInfo.length > 0) {
        for (int i = 0; i < this.actionInfo.length; i++) {
          ActionInfo element = this.actionInfo[i];
          if (element != null) {
            output.writeMessage(19, element);
          }
        }
      }
      if (this.behaviorInfo != null) {
        output.writeMessage(20, this.behaviorInfo);
      }
      if (this.buttonInfo != null) {
        output.writeMessage(21, this.buttonInfo);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object patchResult = PatchProxy.apply(null, this, ChatPetUpdateEvent.class, "3");
      if (patchResult != PatchProxyResult.class) {
        return ((Number) patchResult).intValue();
      }
      // Every condition here must match writeTo field for field. The size this returns is cached
      // and used to length-prefix this message when it is nested, so any mismatch corrupts the
      // enclosing output.
      int size = super.computeSerializedSize();
      if (this.level != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.level);
      }
      if (this.status != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
      }
      if (this.showInSession != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(3, this.showInSession);
      }
      if (this.showInPanel != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, this.showInPanel);
      }
      if (this.dressUp != null) {
        size += InternalNano.computeMapFieldSize(
            this.dressUp, 5, 9,
            11);
      }
      if (this.chatPetScene != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.chatPetScene);
      }
      if (this.petId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(7, this.petId);
      }
      if (this.animationInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, this.animationInfo);
      }
      if (this.continuousInteractionDays != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(9, this.continuousInteractionDays);
      }
      if (this.relightDays != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(10, this.relightDays);
      }
      if (this.latestRecallingTime != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(11, this.latestRecallingTime);
      }
      if (this.recallOnePhaseDays != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(12, this.recallOnePhaseDays);
      }
      if (!this.spineInfo.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(13, this.spineInfo);
      }
      if (!this.nickname.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(14, this.nickname);
      }
      if (this.recoverDays != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(15, this.recoverDays);
      }
      if (this.adventureInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(16, this.adventureInfo);
      }
      if (this.guideInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(17, this.guideInfo);
      }
      if (this.formLevel != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(18, this.formLevel);
      }
      if (this.actionInfo != null && this.actionInfo.length > 0) {
        for (int i = 0; i < this.actionInfo.length; i++) {
          ActionInfo element = this.actionInfo[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(19, element);
          }
        }
      }
      if (this.behaviorInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(20, this.behaviorInfo);
      }
      if (this.buttonInfo != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(21, this.buttonInfo);
      }
      return size;
    }

    @Override
    public ChatPetUpdateEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
      Object patchResult = PatchProxy.applyOneRefs(input, this, ChatPetUpdateEvent.class, "4");
      if (patchResult != PatchProxyResult.class) {
        return (ChatPetUpdateEvent) patchResult;
      }
      MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Each case label is the wire tag, field number << 3 | wire type. For example, 130 =
          // 16<<3|2 is field 16, length-delimited, and 144 = 18<<3|0 is field 18, varint. A tag of
          // 0 marks the end of input.
          case 0:
            return this;
          case 8: {
            this.level = input.readInt32();
            break;
          }
          case 16: {
            this.status = input.readInt32();
            break;
          }
          case 24: {
            this.showInSession = input.readBool();
            break;
          }
          case 32: {
            this.showInPanel = input.readBool();
            break;
          }
          case 42: {
            // Each map record is a small nested message: key as field 1 (tag 10 = 1<<3|2) and
            // value as field 2 (tag 18 = 2<<3|2). 9 and 11 are the protobuf type codes for string
            // and message. A key already in the map is overwritten, and the map is created through
            // mapFactory on first use.
            this.dressUp = InternalNano.mergeMapEntry(
                input,
                this.dressUp,
                mapFactory,
                9,
                11,
                new DressUpInfo(),
                10, 18);
            break;
          }
          case 48: {
            this.chatPetScene = input.readInt32();
            break;
          }
          case 56: {
            this.petId = input.readInt64();
            break;
          }
          case 66: {
            // An existing nested message is reused and merged into, so a field repeated on the
            // wire combines its contents instead of starting fresh.
            if (this.animationInfo == null) {
              this.animationInfo = new AnimationInfo();
            }
            input.readMessage(this.animationInfo);
            break;
          }
          case 72: {
            this.continuousInteractionDays = input.readInt32();
            break;
          }
          case 80: {
            this.relightDays = input.readInt32();
            break;
          }
          case 88: {
            this.latestRecallingTime = input.readInt64();
            break;
          }
          case 96: {
            this.recallOnePhaseDays = input.readInt32();
            break;
          }
          case 106: {
            this.spineInfo = input.readString();
            break;
          }
          case 114: {
            this.nickname = input.readString();
            break;
          }
          case 120: {
            this.recoverDays = input.readInt32();
            break;
          }
          case 130: {
            if (this.adventureInfo == null) {
              this.adventureInfo = new AdventureInfo();
            }
            input.readMessage(this.adventureInfo);
            break;
          }
          case 138: {
            if (this.guideInfo == null) {
              this.guideInfo = new ChatPetGuideInfo();
            }
            input.readMessage(this.guideInfo);
            break;
          }
          case 144: {
            this.formLevel = input.readInt32();
            break;
          }
          case 154: {
            // Counts how many tag-154 records sit back to back at this point, so they can all be
            // read in one pass. New elements are appended after any already present, so split runs
            // of field 19 add to each other rather than replace.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 154);
            int i = this.actionInfo == null ? 0 : this.actionInfo.length;
            ActionInfo[] newArray = new ActionInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.actionInfo, 0, newArray, 0, i);
            }
            // The first arrayLength-1 elements are each followed by a readTag() that consumes the
            // next tag 154, which getRepeatedFieldArrayLength already confirmed is there. The last
            // element is read outside the loop, with no readTag(), so the outer loop reads
            // whatever tag follows. Removing either step would desync the stream by one tag.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ActionInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new ActionInfo();
            input.readMessage(newArray[i]);
            this.actionInfo = newArray;
            break;
          }
          case 162: {
            if (this.behaviorInfo == null) {
              this.behaviorInfo = new BehaviorInfo();
            }
            input.readMessage(this.behaviorInfo);
            break;
          }
          case 170: {
            if (this.buttonInfo == null) {
              this.buttonInfo = new ChatPetButtonInfo();
            }
            input.readMessage(this.buttonInfo);
            break;
          }
          // Unknown fields are skipped so newer senders can add fields. A false result, such as an
          // end-group tag, stops parsing and returns the message as read so far.
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a fresh instance. Malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static ChatPetUpdateEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object patchResult =
          PatchProxy.applyOneRefs(data, null, ChatPetUpdateEvent.class, "5");
      if (patchResult != PatchProxyResult.class) {
        return (ChatPetUpdateEvent) patchResult;
      }
      return MessageNano.mergeFrom(new ChatPetUpdateEvent(), data);
    }

    /**
     * Reads from the stream until tag 0 or an end-group tag, so the caller must bound the input to
     * this one message.
     */
    public static ChatPetUpdateEvent parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      Object patchResult =
          PatchProxy.applyOneRefs(input, null, ChatPetUpdateEvent.class, "6");
      if (patchResult != PatchProxyResult.class) {
        return (ChatPetUpdateEvent) patchResult;
      }
      return new ChatPetUpdateEvent().mergeFrom(input);
    }
  }


  final class PushUpdateUserInfo extends MessageNano {

    public static volatile PushUpdateUserInfo[] _emptyArray;

    public static PushUpdateUserInfo[] emptyArray() {
      // Double-checked lazy init; the volatile field makes other threads see the fully built
      // array.
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PushUpdateUserInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * <code>uint64, field 1</code>
     */
    public long userId;

    /**
     * <code>repeated int32, field 2</code>
     */
    public int[] userIds;

    public PushUpdateUserInfo() {
      clear();
    }

    public PushUpdateUserInfo clear() {
      userId = 0L;
      userIds = WireFormatNano.EMPTY_INT_ARRAY;
      // -1 marks the cached serialized size as stale so it is computed again.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A true result from the patch hook means the write has been handled by the hook, and
      // nothing below runs.
      if (PatchProxy.applyVoidOneRefs(output, this, PushUpdateUserInfo.class, "1")) {
        return;
      }
      if (this.userId != 0L) {
        output.writeUInt64(1, this.userId);
      }
      if (this.userIds != null && this.userIds.length > 0) {
        for (int i = 0; i < this.userIds.length; i++) {
          output.writeInt32(2, this.userIds[i]);
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // Any value other than the PatchProxyResult.class sentinel replaces this method's own
      // result. The same check guards the other methods.
      Object patchResult = PatchProxy.apply(null, this, PushUpdateUserInfo.class, "2");
      if (patchResult != PatchProxyResult.class) {
        return ((Number) patchResult).intValue();
      }
      int size = super.computeSerializedSize();
      if (this.userId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userId);
      }
      if (this.userIds != null && this.userIds.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.userIds.length; i++) {
          dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.userIds[i]);
        }
        size += dataSize;
        // Each element carries its own tag, and tag 16 (field 2 << 3, varint) fits in one byte.
        // Example: values 1 and 300 take 1 + 2 data bytes plus 2 tag bytes, 5 in all. A negative
        // value takes 10 data bytes.
        size += 1 * this.userIds.length;
      }
      return size;
    }

    @Override
    public PushUpdateUserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      Object patchResult = PatchProxy.applyOneRefs(input, this, PushUpdateUserInfo.class, "3");
      if (patchResult != PatchProxyResult.class) {
        return (PushUpdateUserInfo) patchResult;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the end of the input.
          case 0:
            return this;
          default: {
            // Unknown fields are skipped; false means the tag ends a group, so parsing of this
            // message stops there.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 is field 1 << 3 with varint wire type 0.
          case 8: {
            this.userId = input.readUInt64();
            break;
          }
          case 16: {
            // Counts this tag plus the run of consecutive tag-16 entries after it without
            // consuming them, so one array allocation covers the whole run.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
            // New values are appended after any already parsed, so a field split across several
            // runs, or merged into a populated message, accumulates.
            int i = this.userIds == null ? 0 : this.userIds.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.userIds, 0, newArray, 0, i);
            }
            // Every element but the last is followed by reading the next tag, which
            // getRepeatedFieldArrayLength already counted as another field-2 value. The last
            // element skips it so that the loop's readTag sees the following field.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = input.readInt32();
              input.readTag();
            }
            newArray[i] = input.readInt32();
            this.userIds = newArray;
            break;
          }
          // Tag 18 is field 2 with wire type 2, the packed form. It is accepted alongside the
          // unpacked tag 16, though writeTo only ever emits tag 16.
          case 18: {
            // packed encoding
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            // The first pass only counts the varints inside the length limit; the rewind lets the
            // second pass read them into an array of the right size.
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = this.userIds == null ? 0 : this.userIds.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.userIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length; ++i) {
              newArray[i] = input.readInt32();
            }
            this.userIds = newArray;
            // Restores the enclosing limit, so it has to come after the last read of the packed
            // block.
            input.popLimit(limit);
            break;
          }
        }
      }
    }

    /**
     * Source retention only: the constants guide int arguments at compile time and leave no trace
     * in class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImprintPushUpdateType {
      int UNKNOWN = 0;
      int CHAT_IMPRINT = 1;
      int CHAT_PET = 2;
    }
  }


  final class ImprintPushUpdateEvent extends MessageNano {

    public static volatile ImprintPushUpdateEvent[] _emptyArray;

    public static ImprintPushUpdateEvent[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ImprintPushUpdateEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    public PushUpdateUserInfo[] pushUpdateUserList;

    public ImprintPushUpdateEvent() {
      clear();
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ImprintPushUpdateEvent.class, "2")) {
        return;
      }
      // Null slots are skipped, so only the non-null elements are written; the size calculation
      // skips them the same way.
      if (this.pushUpdateUserList != null && this.pushUpdateUserList.length > 0) {
        for (int i = 0; i < this.pushUpdateUserList.length; i++) {
          PushUpdateUserInfo element = this.pushUpdateUserList[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object patchResult = PatchProxy.apply(null, this, ImprintPushUpdateEvent.class, "3");
      if (patchResult != PatchProxyResult.class) {
        return ((Number) patchResult).intValue();
      }
      int size = super.computeSerializedSize();
      if (this.pushUpdateUserList != null && this.pushUpdateUserList.length > 0) {
        for (int i = 0; i < this.pushUpdateUserList.length; i++) {
          PushUpdateUserInfo element = this.pushUpdateUserList[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public ImprintPushUpdateEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
      Object patchResult = PatchProxy.applyOneRefs(input, this, ImprintPushUpdateEvent.class, "4");
      if (patchResult != PatchProxyResult.class) {
        return (ImprintPushUpdateEvent) patchResult;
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
            // Tag 10 is field 1 as a length-delimited message. Each run of consecutive tag-10
            // entries is read into one enlarged array, appended after the existing elements.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = this.pushUpdateUserList == null ? 0 : this.pushUpdateUserList.length;
            PushUpdateUserInfo[] newArray = new PushUpdateUserInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.pushUpdateUserList, 0, newArray, 0, i);
            }
            // As in PushUpdateUserInfo, every element but the last is followed by consuming the
            // next tag, which was already counted.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new PushUpdateUserInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new PushUpdateUserInfo();
            input.readMessage(newArray[i]);
            this.pushUpdateUserList = newArray;
            break;
          }
        }
      }
    }

    public ImprintPushUpdateEvent clear() {
      Object patchResult = PatchProxy.apply(null, this, ImprintPushUpdateEvent.class, "1");
      if (patchResult != PatchProxyResult.class) {
        return (ImprintPushUpdateEvent) patchResult;
      }
      // A shared zero-length array. mergeFrom always allocates a new array and never writes into
      // it.
      this.pushUpdateUserList = PushUpdateUserInfo.emptyArray();
      cachedSize = -1;
      return this;
    }

    /**
     * Parses a fresh message from the whole array; malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static ImprintPushUpdateEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      Object patchResult = PatchProxy.applyOneRefs(data, null, ImprintPushUpdateEvent.class, "5");
      if (patchResult != PatchProxyResult.class) {
        return (ImprintPushUpdateEvent) patchResult;
      }
      return MessageNano.mergeFrom(new ImprintPushUpdateEvent(), data);
    }

    public static ImprintPushUpdateEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
      Object patchResult = PatchProxy.applyOneRefs(input, null, ImprintPushUpdateEvent.class, "6");
      if (patchResult != PatchProxyResult.class) {
        return (ImprintPushUpdateEvent) patchResult;
      }
      // Reads until the end of input or an end-group tag, so the stream is expected to hold only
      // this message.
      return new ImprintPushUpdateEvent().mergeFrom(input);
    }
  }


  final class ChatGroupExtraInfoEvent extends MessageNano {

    public static volatile ChatGroupExtraInfoEvent[] _emptyArray;

    public static ChatGroupExtraInfoEvent[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ChatGroupExtraInfoEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    public String groupId;

    public static final int GROUP_IMPRINT_UPDATE_EVENT_FIELD_NUMBER = 2;
    public static final int GROUP_HONORARY_UPDATE_EVENT_FIELD_NUMBER = 3;

    /**
     * eventCase_ holds the field number of the oneof member that is set, or 0 if none. event_
     * holds that member and is cast by eventCase_, so the two must be changed together.
     */
    public int eventCase_ = 0;
    public Object event_;

    public int getEventCase() {
      return this.eventCase_;
    }

    public boolean hasGroupImprintUpdateEvent() {
      return eventCase_ == GROUP_IMPRINT_UPDATE_EVENT_FIELD_NUMBER;
    }

    public GroupImprintUpdateEvent getGroupImprintUpdateEvent() {
      if (eventCase_ == GROUP_IMPRINT_UPDATE_EVENT_FIELD_NUMBER) {
        return (GroupImprintUpdateEvent) event_;
      }

      return null;
    }

    public ChatGroupExtraInfoEvent setGroupImprintUpdateEvent(
        GroupImprintUpdateEvent value) {
      Object patchResult = PatchProxy.applyOneRefs(value, this, ChatGroupExtraInfoEvent.class, "1");
      if (patchResult != PatchProxyResult.class) {
        return (ChatGroupExtraInfoEvent) patchResult;
      }
      if (null == value) {
        throw new NullPointerException();
      }
      // Setting either member replaces the other, since both share event_.
      eventCase_ = GROUP_IMPRINT_UPDATE_EVENT_FIELD_NUMBER;
      this.event_ = value;
      return this;
    }

    public boolean hasGroupHonoraryUpdateEvent() {
      return eventCase_ == GROUP_HONORARY_UPDATE_EVENT_FIELD_NUMBER;
    }

    public GroupHonoraryUpdateEvent getGroupHonoraryUpdateEvent() {
      if (eventCase_ == GROUP_HONORARY_UPDATE_EVENT_FIELD_NUMBER) {
        return (GroupHonoraryUpdateEvent) event_;
      }

      return null;
    }

    public ChatGroupExtraInfoEvent setGroupHonoraryUpdateEvent(
        GroupHonoraryUpdateEvent value) {
      Object patchResult = PatchProxy.applyOneRefs(value, this, ChatGroupExtraInfoEvent.class, "2");
      if (patchResult != PatchProxyResult.class) {
        return (ChatGroupExtraInfoEvent) patchResult;
      }
      if (null == value) {
        throw new NullPointerException();
      }
      eventCase_ = GROUP_HONORARY_UPDATE_EVENT_FIELD_NUMBER;
      this.event_ = value;
      return this;
    }

    public ChatGroupExtraInfoEvent clearEvent() {
      this.eventCase_ = 0;
      this.event_ = null;
      return this;
    }

    public ChatGroupExtraInfoEvent() {
      clear();
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ChatGroupExtraInfoEvent.class, "4")) {
        return;
      }
      // groupId must not be null here; clear() sets it to "", and that default is not written.
      if (!this.groupId.equals("")) {
        output.writeString(1, this.groupId);
      }
      if (this.eventCase_ == GROUP_IMPRINT_UPDATE_EVENT_FIELD_NUMBER) {
        output.writeMessage(GROUP_IMPRINT_UPDATE_EVENT_FIELD_NUMBER,
            (MessageNano) this.event_);
      }
      if (this.eventCase_ == GROUP_HONORARY_UPDATE_EVENT_FIELD_NUMBER) {
        output.writeMessage(GROUP_HONORARY_UPDATE_EVENT_FIELD_NUMBER,
            (MessageNano) this.event_);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object patchResult = PatchProxy.apply(null, this, ChatGroupExtraInfoEvent.class, "5");
      if (patchResult != PatchProxyResult.class) {
        return ((Number) patchResult).intValue();
      }
      int size = super.computeSerializedSize();
      if (!this.groupId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
      }
      if (this.eventCase_ == GROUP_IMPRINT_UPDATE_EVENT_FIELD_NUMBER) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(GROUP_IMPRINT_UPDATE_EVENT_FIELD_NUMBER,
                (MessageNano) this.event_);
      }
      if (this.eventCase_ == GROUP_HONORARY_UPDATE_EVENT_FIELD_NUMBER) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(GROUP_HONORARY_UPDATE_EVENT_FIELD_NUMBER,
                (MessageNano) this.event_);
      }
      return size;
    }

    @Override
    public ChatGroupExtraInfoEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
      Object patchResult = PatchProxy.applyOneRefs(input, this, ChatGroupExtraInfoEvent.class, "6");
      if (patchResult != PatchProxyResult.class) {
        return (ChatGroupExtraInfoEvent) patchResult;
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
            this.groupId = input.readString();
            break;
          }
          case 18: {
            // A repeated field-2 entry merges into the existing instance. If the oneof held the
            // other member, that member is dropped and a new one takes its place.
            if (this.eventCase_ != GROUP_IMPRINT_UPDATE_EVENT_FIELD_NUMBER) {
              this.event_ = new GroupImprintUpdateEvent();
            }
            input.readMessage((MessageNano) this.event_);
            this.eventCase_ = GROUP_IMPRINT_UPDATE_EVENT_FIELD_NUMBER;
            break;
          }
          // Tag 26 is field 3, length-delimited.
          case 26: {
            if (this.eventCase_ != GROUP_HONORARY_UPDATE_EVENT_FIELD_NUMBER) {
              this.event_ = new GroupHonoraryUpdateEvent();
            }
            input.readMessage((MessageNano) this.event_);
            this.eventCase_ = GROUP_HONORARY_UPDATE_EVENT_FIELD_NUMBER;
            break;
          }
        }
      }
    }

    public ChatGroupExtraInfoEvent clear() {
      Object patchResult = PatchProxy.apply(null, this, ChatGroupExtraInfoEvent.class, "3");
      if (patchResult != PatchProxyResult.class) {
        return (ChatGroupExtraInfoEvent) patchResult;
      }
      this.groupId = "";
      // Leaves no oneof member set.
      clearEvent();
      cachedSize = -1;
      return this;
    }

    public static ChatGroupExtraInfoEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      Object patchResult = PatchProxy.applyOneRefs(data, null, ChatGroupExtraInfoEvent.class, "7");
      if (patchResult != PatchProxyResult.class) {
        return (ChatGroupExtraInfoEvent) patchResult;
      }
      return MessageNano.mergeFrom(new ChatGroupExtraInfoEvent(), data);
    }

    public static ChatGroupExtraInfoEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
      Object patchResult = PatchProxy.applyOneRefs(input, null, ChatGroupExtraInfoEvent.class, "8");
      if (patchResult != PatchProxyResult.class) {
        return (ChatGroupExtraInfoEvent) patchResult;
      }
      return new ChatGroupExtraInfoEvent().mergeFrom(input);
    }
  }


  /**
   * Carries userId, subBiz, type and logParam, plus at most one event from fields 5 to 10.
   * eventCase_ holds the field number of the event that is set, and 0 means none is set.
   */
  final class ChatTargetUpdateEvent extends MessageNano {
    /**
     * These numbers must match the tags used in writeTo and mergeFrom. If one changes without the
     * others, data on the wire no longer matches.
     */
    public static final int CHAT_PET_UPDATE_EVENT_FIELD_NUMBER = 9;
    public static final int IMPRINT_PUSH_UPDATE_EVENT_FIELD_NUMBER = 10;
    public static final int PUSH_UPDATE_EVENT_FIELD_NUMBER = 8;
    public static final int USER_IMPRINT_UPDATE_EVENT_FIELD_NUMBER = 7;
    public static final int USER_PENDANT_UPDATE_EVENT_FIELD_NUMBER = 5;
    public static final int WHATS_UP_UPDATE_EVENT_FIELD_NUMBER = 6;
    public static volatile ChatTargetUpdateEvent[] _emptyArray;

    public Map<String, String> logParam;

    public String subBiz;

    public ChatTargetUpdateEvent() {
      clear();
    }

    public int type;

    public long userId;

    public Object event_;

    public int eventCase_ = 0;

    /**
     * This is double-checked locking. The volatile field lets readers that skip the lock see a
     * fully built array, and the second null test stops two threads from each creating one.
     */
    public static ChatTargetUpdateEvent[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
                InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ChatTargetUpdateEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    public static ChatTargetUpdateEvent parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      // Each method first offers the call to PatchProxy. Any result other than the
      // PatchProxyResult.class sentinel is returned as it is, and the body below is skipped.
      Object applyWithListener = PatchProxy.applyOneRefs(data, null, ChatTargetUpdateEvent.class, "11");
      if (applyWithListener != PatchProxyResult.class) {
        return (ChatTargetUpdateEvent) applyWithListener;
      }
      // Parsing starts from a fresh instance, so fields missing from data keep the defaults set by
      // clear().
      return MessageNano.mergeFrom(new ChatTargetUpdateEvent(), data);
    }

    public static ChatTargetUpdateEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
      Object applyWithListener = PatchProxy.applyOneRefs(input, null, ChatTargetUpdateEvent.class, "12");
      if (applyWithListener != PatchProxyResult.class) {
        return (ChatTargetUpdateEvent) applyWithListener;
      }
      return new ChatTargetUpdateEvent().mergeFrom(input);
    }

    /**
     * Each getter casts event_ only when eventCase_ names its type. This relies on the setters and
     * mergeFrom always changing eventCase_ and event_ together. Any other case gives null.
     */
    public ChatPetUpdateEvent getChatPetUpdateEvent() {
      if (eventCase_ == 9) {
        return (ChatPetUpdateEvent) event_;
      }
      return null;
    }

    public int getEventCase() {
      return this.eventCase_;
    }

    public ImprintPushUpdateEvent getImprintPushUpdateEvent() {
      if (eventCase_ == 10) {
        return (ImprintPushUpdateEvent) event_;
      }
      return null;
    }

    public PushUpdateEvent getPushUpdateEvent() {
      if (eventCase_ == 8) {
        return (PushUpdateEvent) event_;
      }
      return null;
    }

    public UserImprintUpdateEvent getUserImprintUpdateEvent() {
      if (eventCase_ == 7) {
        return (UserImprintUpdateEvent) event_;
      }
      return null;
    }

    public UserPendantUpdateEvent getUserPendantUpdateEvent() {
      if (eventCase_ == 5) {
        return (UserPendantUpdateEvent) event_;
      }
      return null;
    }

    public WhatsUpUpdateEvent getWhatsUpUpdateEvent() {
      if (eventCase_ == 6) {
        return (WhatsUpUpdateEvent) event_;
      }
      return null;
    }

    public ChatTargetUpdateEvent clear() {
      Object applyWithListener = PatchProxy.apply(null, this, ChatTargetUpdateEvent.class, "7");
      if (applyWithListener != PatchProxyResult.class) {
        return (ChatTargetUpdateEvent) applyWithListener;
      }
      // These are the values writeTo treats as absent. After a round trip, a zero userId or an
      // empty subBiz looks the same as one that was never set.
      userId = 0L;
      subBiz = "";
      type = 0;
      logParam = null;
      clearEvent();
      // A value of -1 marks the cached size as stale, so the next size query computes it again.
      cachedSize = -1;
      return this;
    }

    /**
     * Only the event is reset. userId, subBiz, type and logParam are kept.
     */
    public ChatTargetUpdateEvent clearEvent() {
      eventCase_ = 0;
      event_ = null;
      return this;
    }

    public boolean hasChatPetUpdateEvent() {
      return eventCase_ == 9;
    }

    public boolean hasImprintPushUpdateEvent() {
      return eventCase_ == 10;
    }

    public boolean hasPushUpdateEvent() {
      return eventCase_ == 8;
    }

    public boolean hasUserImprintUpdateEvent() {
      return eventCase_ == 7;
    }

    public boolean hasUserPendantUpdateEvent() {
      return eventCase_ == 5;
    }

    public boolean hasWhatsUpUpdateEvent() {
      return eventCase_ == 6;
    }

    public ChatTargetUpdateEvent setChatPetUpdateEvent(ChatPetUpdateEvent value) {
      Object applyWithListener = PatchProxy.applyOneRefs(value, this, ChatTargetUpdateEvent.class, "5");
      if (applyWithListener != PatchProxyResult.class) {
        return (ChatTargetUpdateEvent) applyWithListener;
      }
      // The null check comes before both assignments, so a null value throws and leaves the
      // previous event in place. Setting any member replaces whichever member was set before.
      Objects.requireNonNull(value);
      eventCase_ = 9;
      event_ = value;
      return this;
    }

    public ChatTargetUpdateEvent setImprintPushUpdateEvent(ImprintPushUpdateEvent value) {
      Object applyWithListener = PatchProxy.applyOneRefs(value, this, ChatTargetUpdateEvent.class, "6");
      if (applyWithListener != PatchProxyResult.class) {
        return (ChatTargetUpdateEvent) applyWithListener;
      }
      Objects.requireNonNull(value);
      eventCase_ = 10;
      event_ = value;
      return this;
    }

    public ChatTargetUpdateEvent setPushUpdateEvent(PushUpdateEvent value) {
      Object applyWithListener = PatchProxy.applyOneRefs(value, this, ChatTargetUpdateEvent.class, "4");
      if (applyWithListener != PatchProxyResult.class) {
        return (ChatTargetUpdateEvent) applyWithListener;
      }
      Objects.requireNonNull(value);
      eventCase_ = 8;
      event_ = value;
      return this;
    }

    public ChatTargetUpdateEvent setUserImprintUpdateEvent(UserImprintUpdateEvent value) {
      Object applyWithListener = PatchProxy.applyOneRefs(value, this, ChatTargetUpdateEvent.class, "3");
      if (applyWithListener != PatchProxyResult.class) {
        return (ChatTargetUpdateEvent) applyWithListener;
      }
      Objects.requireNonNull(value);
      eventCase_ = 7;
      event_ = value;
      return this;
    }

    public ChatTargetUpdateEvent setUserPendantUpdateEvent(UserPendantUpdateEvent value) {
      Object applyWithListener = PatchProxy.applyOneRefs(value, this, ChatTargetUpdateEvent.class, "1");
      if (applyWithListener != PatchProxyResult.class) {
        return (ChatTargetUpdateEvent) applyWithListener;
      }
      Objects.requireNonNull(value);
      eventCase_ = 5;
      event_ = value;
      return this;
    }

    public ChatTargetUpdateEvent setWhatsUpUpdateEvent(WhatsUpUpdateEvent value) {
      Object applyWithListener = PatchProxy.applyOneRefs(value, this, ChatTargetUpdateEvent.class, "2");
      if (applyWithListener != PatchProxyResult.class) {
        return (ChatTargetUpdateEvent) applyWithListener;
      }
      Objects.requireNonNull(value);
      eventCase_ = 6;
      event_ = value;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ChatTargetUpdateEvent.class, "8")) {
        return;
      }
      if (userId != 0) {
        output.writeInt64(1, userId);
      }
      // subBiz must not be null here, or equals throws. clear() sets it to "" for that reason.
      if (!subBiz.equals("")) {
        output.writeString(2, subBiz);
      }
      if (type != 0) {
        output.writeInt32(3, type);
      }
      if (logParam != null) {
        // The map goes out as field 4, with 9 as the string type code for both key and value. A
        // null map or an empty map writes no entries.
        InternalNano.serializeMapField(output, logParam, 4, 9, 9);
      }
      // Only one of these branches can match, so at most one event is written.
      if (eventCase_ == 5) {
        output.writeMessage(5, (MessageNano) event_);
      }
      if (eventCase_ == 6) {
        output.writeMessage(6, (MessageNano) event_);
      }
      if (eventCase_ == 7) {
        output.writeMessage(7, (MessageNano) event_);
      }
      if (eventCase_ == 8) {
        output.writeMessage(8, (MessageNano) event_);
      }
      if (eventCase_ == 9) {
        output.writeMessage(9, (MessageNano) event_);
      }
      if (eventCase_ == 10) {
        output.writeMessage(10, (MessageNano) event_);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object applyWithListener = PatchProxy.apply(null, this, ChatTargetUpdateEvent.class, "9");
      if (applyWithListener != PatchProxyResult.class) {
        return ((Number) applyWithListener).intValue();
      }
      // Every branch must mirror writeTo exactly. A wrong size here breaks the length prefix when
      // this message is nested inside another.
      int size = super.computeSerializedSize();
      if (userId != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, userId);
      }
      if (!subBiz.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, subBiz);
      }
      if (type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, type);
      }
      if (logParam != null) {
        size += InternalNano.computeMapFieldSize(logParam, 4, 9, 9);
      }
      if (eventCase_ == 5) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, (MessageNano) event_);
      }
      if (eventCase_ == 6) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, (MessageNano) event_);
      }
      if (eventCase_ == 7) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, (MessageNano) event_);
      }
      if (eventCase_ == 8) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, (MessageNano) event_);
      }
      if (eventCase_ == 9) {
        size += CodedOutputByteBufferNano.computeMessageSize(9, (MessageNano) event_);
      }
      if (eventCase_ == 10) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, (MessageNano) event_);
      }
      return size;
    }

    @Override
    public ChatTargetUpdateEvent mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
      Object applyWithListener = PatchProxy.applyOneRefs(input, this, ChatTargetUpdateEvent.class, "10");
      if (applyWithListener != PatchProxyResult.class) {
        return (ChatTargetUpdateEvent) applyWithListener;
      }
      // The factory is used only when the first map entry arrives and logParam is still null.
      MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
      while (true) {
        // A tag is (field number << 3) | wire type. readTag returns 0 at the end of input, which
        // ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // 8 = 1 << 3 | 0, which is userId as a varint.
          case 8: {
            userId = input.readInt64();
            break;
          }
          // 18 = 2 << 3 | 2, which is subBiz as a length-delimited field.
          case 18: {
            subBiz = input.readString();
            break;
          }
          // 24 = 3 << 3 | 0, which is type as a varint.
          case 24: {
            type = input.readInt32();
            break;
          }
          // 34 = 4 << 3 | 2. Each map entry arrives as its own record and is added to the existing
          // map. 10 and 18 are the key and value tags inside the entry (1 << 3 | 2 and 2 << 3 |
          // 2). A repeated key keeps the last value.
          case 34: {
            logParam = InternalNano.mergeMapEntry(input, logParam, mapFactory, 9, 9, null, 10, 18);
            break;
          }
          case 42: {
            // If this member is already set, the new bytes merge into the existing object. A
            // different member is replaced, so the last event read wins.
            if (eventCase_ != 5) {
              event_ = new UserPendantUpdateEvent();
            }
            input.readMessage((MessageNano) event_);
            eventCase_ = 5;
            break;
          }
          case 50: {
            if (eventCase_ != 6) {
              event_ = new WhatsUpUpdateEvent();
            }
            input.readMessage((MessageNano) event_);
            eventCase_ = 6;
            break;
          }
          case 58: {
            if (eventCase_ != 7) {
              event_ = new UserImprintUpdateEvent();
            }
            input.readMessage((MessageNano) event_);
            eventCase_ = 7;
            break;
          }
          case 66: {
            if (eventCase_ != 8) {
              event_ = new PushUpdateEvent();
            }
            input.readMessage((MessageNano) event_);
            eventCase_ = 8;
            break;
          }
          case 74: {
            if (eventCase_ != 9) {
              event_ = new ChatPetUpdateEvent();
            }
            input.readMessage((MessageNano) event_);
            eventCase_ = 9;
            break;
          }
          case 82: {
            if (eventCase_ != 10) {
              event_ = new ImprintPushUpdateEvent();
            }
            input.readMessage((MessageNano) event_);
            eventCase_ = 10;
            break;
          }
          default: {
            // Fields not listed above are skipped and are not kept for writing back. A false
            // result means an end-group tag, which ends this message.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }


  /**
   * cid through componentKey travel as fields 1 to 9, and intField as field 10.
   */
  final class ChatExtraInfo extends MessageNano {
    public static volatile ChatExtraInfo[] emptyArray;

    public int intField;
    public String cid;

    public ChatExtraInfo() {
      clear();
    }

    /**
     * Parsing starts from a fresh instance, so fields missing from data stay "" or 0.
     */
    public static ChatExtraInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      Object applyWithListener = PatchProxy.applyOneRefs(data, null, ChatExtraInfo.class, "4");
      if (applyWithListener != PatchProxyResult.class) {
        return (ChatExtraInfo) applyWithListener;
      }
      return MessageNano.mergeFrom(new ChatExtraInfo(), data);
    }

    /**
     * The strings start as "" rather than null because writeTo and computeSerializedSize call
     * equals on each one.
     */
    public ChatExtraInfo clear() {
      cid = "";
      instanceId = "";
      name = "";
      fields = "";
      style = "";
      event = "";
      summary = "";
      bundleId = "";
      componentKey = "";
      intField = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object applyWithListener = PatchProxy.apply(null, this, ChatExtraInfo.class, "2");
      if (applyWithListener != PatchProxyResult.class) {
        return ((Number) applyWithListener).intValue();
      }
      // This must add exactly the fields writeTo emits and skip the same defaults.
      int size = super.computeSerializedSize();
      if (!cid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, cid);
      }
      if (!instanceId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, instanceId);
      }
      if (!name.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, name);
      }
      if (!fields.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, fields);
      }
      if (!style.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, style);
      }
      if (!event.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, event);
      }
      if (!summary.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, summary);
      }
      if (!bundleId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, bundleId);
      }
      if (!componentKey.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(9, componentKey);
      }
      if (intField != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(10, intField);
      }
      return size;
    }

    @Override
    public ChatExtraInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      Object applyWithListener = PatchProxy.applyOneRefs(input, this, ChatExtraInfo.class, "3");
      if (applyWithListener != PatchProxyResult.class) {
        return (ChatExtraInfo) applyWithListener;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // The string tags run 10, 18, ..., 74. Each is field << 3 | 2, so they step by 8.
          case 10: {
            cid = input.readString();
            break;
          }
          case 18: {
            instanceId = input.readString();
            break;
          }
          case 26: {
            name = input.readString();
            break;
          }
          case 34: {
            fields = input.readString();
            break;
          }
          case 42: {
            style = input.readString();
            break;
          }
          case 50: {
            event = input.readString();
            break;
          }
          case 58: {
            summary = input.readString();
            break;
          }
          case 66: {
            bundleId = input.readString();
            break;
          }
          case 74: {
            componentKey = input.readString();
            break;
          }
          // 80 = 10 << 3 | 0, which is intField as a varint.
          case 80: {
            intField = input.readInt32();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ChatExtraInfo.class, "1")) {
        return;
      }
      // Fields are written in ascending order, which matches the order computeSerializedSize
      // counts them.
      if (!cid.equals("")) {
        output.writeString(1, cid);
      }
      if (!instanceId.equals("")) {
        output.writeString(2, instanceId);
      }
      if (!name.equals("")) {
        output.writeString(3, name);
      }
      if (!fields.equals("")) {
        output.writeString(4, fields);
      }
      if (!style.equals("")) {
        output.writeString(5, style);
      }
      if (!event.equals("")) {
        output.writeString(6, event);
      }
      if (!summary.equals("")) {
        output.writeString(7, summary);
      }
      if (!bundleId.equals("")) {
        output.writeString(8, bundleId);
      }
      if (!componentKey.equals("")) {
        output.writeString(9, componentKey);
      }
      if (intField != 0) {
        output.writeInt32(10, intField);
      }
      super.writeTo(output);
    }

    public String instanceId;

    public String name;

    public String fields;

    public String style;

    public String event;

    public String summary;

    public String bundleId;

    public String componentKey;
  }


  /**
   * Three strings on fields 1 to 3, with tags 10, 18 and 26. Empty strings are left out when
   * writing.
   */
  final class ChatTextInfo extends MessageNano {
    public static volatile ChatTextInfo[] emptyArray;

    public ChatTextInfo() {
      clear();
    }

    public ChatTextInfo clear() {
      // The fields are set to "" rather than null because writeTo calls equals on them.
      stringField1 = "";
      stringField2 = "";
      stringField3 = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object applyWithListener = PatchProxy.apply(null, this, ChatTextInfo.class, "2");
      if (applyWithListener != PatchProxyResult.class) {
        return ((Number) applyWithListener).intValue();
      }
      // This must stay in step with writeTo.
      int size = super.computeSerializedSize();
      if (!stringField1.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, stringField1);
      }
      if (!stringField2.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, stringField2);
      }
      if (!stringField3.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, stringField3);
      }
      return size;
    }

    @Override
    public ChatTextInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      Object applyWithListener = PatchProxy.applyOneRefs(input, this, ChatTextInfo.class, "3");
      if (applyWithListener != PatchProxyResult.class) {
        return (ChatTextInfo) applyWithListener;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            stringField1 = input.readString();
            break;
          }
          case 18: {
            stringField2 = input.readString();
            break;
          }
          case 26: {
            stringField3 = input.readString();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public String stringField1;

    public String stringField2;

    public String stringField3;

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ChatTextInfo.class, "1")) {
        return;
      }
      if (!stringField1.equals("")) {
        output.writeString(1, stringField1);
      }
      if (!stringField2.equals("")) {
        output.writeString(2, stringField2);
      }
      if (!stringField3.equals("")) {
        output.writeString(3, stringField3);
      }
      super.writeTo(output);
    }

  }


  /**
   * This has the same layout as ChatTextInfo: three strings on fields 1 to 3, and empty ones are
   * not written.
   */
  final class ChatLabelInfo extends MessageNano {
    public static volatile ChatLabelInfo[] emptyArray;

    public ChatLabelInfo() {
      clear();
    }

    public ChatLabelInfo clear() {
      // The fields are set to "" rather than null because writeTo calls equals on them.
      stringField1 = "";
      stringField2 = "";
      stringField3 = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object applyWithListener = PatchProxy.apply(null, this, ChatLabelInfo.class, "2");
      if (applyWithListener != PatchProxyResult.class) {
        return ((Number) applyWithListener).intValue();
      }
      // This must stay in step with writeTo.
      int size = super.computeSerializedSize();
      if (!stringField1.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, stringField1);
      }
      if (!stringField2.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, stringField2);
      }
      if (!stringField3.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, stringField3);
      }
      return size;
    }

    @Override
    public ChatLabelInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      Object applyWithListener = PatchProxy.applyOneRefs(input, this, ChatLabelInfo.class, "3");
      if (applyWithListener != PatchProxyResult.class) {
        return (ChatLabelInfo) applyWithListener;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            stringField1 = input.readString();
            break;
          }
          case 18: {
            stringField2 = input.readString();
            break;
          }
          case 26: {
            stringField3 = input.readString();
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public String stringField1;

    public String stringField2;

    public String stringField3;

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ChatLabelInfo.class, "1")) {
        return;
      }
      if (!stringField1.equals("")) {
        output.writeString(1, stringField1);
      }
      if (!stringField2.equals("")) {
        output.writeString(2, stringField2);
      }
      if (!stringField3.equals("")) {
        output.writeString(3, stringField3);
      }
      super.writeTo(output);
    }

  }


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


    /**
     * Message with string fields 1 to 3 and an int32 field 4, all using proto3-style defaults (""
     * and 0), which are never written to the wire.
     */
    final class EmoticonItem extends MessageNano {

      public static volatile EmoticonItem[] _emptyArray;

      /**
       * Returns one shared zero-length array. The field is volatile and checked again under the
       * lock, so each thread sees either null or the fully created array. Sharing it is harmless
       * because an empty array has no slots to change.
       */
      public static EmoticonItem[] emptyArray() {

        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new EmoticonItem[0];
            }
          }
        }
        return _emptyArray;
      }

      public String name;
      public String value;
      public String remark;

      public int priority;

      public EmoticonItem() {
        clear();
      }

      /**
       * Resets every field to its wire default. Setting cachedSize to -1 marks the cached size
       * stale, so the next size query recomputes it instead of reusing a value from before the
       * reset.
       */
      public EmoticonItem clear() {
        name = "";
        value = "";
        remark = "";
        priority = 0;
        cachedSize = -1;
        return this;
      }

      @Override
      public int computeSerializedSize() {
        // When the patch hook returns anything other than the PatchProxyResult.class sentinel,
        // that result replaces the whole body. The comparison is by identity with the class
        // object.
        Object patchResult = PatchProxy.apply(null, this, EmoticonItem.class, "2");
        if (patchResult != PatchProxyResult.class) {
          return ((Number) patchResult).intValue();
        }
        int size = super.computeSerializedSize();
        // Empty strings are skipped here and in writeTo, so both must test the same conditions or
        // the precomputed size will not match the bytes written. Fields must not be null, because
        // equals is called on them. For example, name "ab" costs 1 tag byte, 1 length byte and 2
        // data bytes, 4 in all.
        if (!this.name.equals("")) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeStringSize(1, this.name);
        }
        if (!this.value.equals("")) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeStringSize(2, this.value);
        }
        if (!this.remark.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(3, this.remark);
        }
        if (this.priority != 0) {
          // Int32 sign-extends negative values to 10 varint bytes, so priority -1 costs 11 bytes
          // with its tag.
          size += CodedOutputByteBufferNano
              .computeInt32Size(4, this.priority);
        }
        return size;
      }

      @Override
      public EmoticonItem mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
        Object patchResult = PatchProxy.applyOneRefs(input, this, EmoticonItem.class, "3");
        if (patchResult != PatchProxyResult.class) {
          return (EmoticonItem) patchResult;
        }
        while (true) {
          // readTag returns 0 at the end of the input, which ends the merge.
          int tag = input.readTag();
          if (tag == 0) {
            return this;
          }
          switch (tag) {
            // Each tag is (field number << 3) | wire type. 10 is field 1 with wire type 2
            // (length-delimited), and 32 is field 4 with wire type 0 (varint).
            case 10:
              this.name = input.readString();
              break;
            case 18:
              this.value = input.readString();
              break;
            case 26:
              this.remark = input.readString();
              break;
            case 32:
              this.priority = input.readInt32();
              break;
            default:
              // Unknown fields are skipped and dropped, not kept. A false result means an
              // end-group tag was read, so this message ends there.
              if (!WireFormatNano
                  .parseUnknownField(input, tag)) {
                return this;
              }
              break;
          }
        }
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The void hook returns true when a patch has already done the write.
        if (PatchProxy.applyVoidOneRefs(output, this, EmoticonItem.class, "1")) {
          return;
        }
        // Fields are written in ascending field number, and each condition matches
        // computeSerializedSize.
        if (!this.name.equals("")) {
          output.writeString(1, this.name);
        }
        if (!this.value.equals("")) {
          output.writeString(2, this.value);
        }
        if (!this.remark.equals("")) {
          output.writeString(3, this.remark);
        }
        if (this.priority != 0) {
          output.writeInt32(4, this.priority);
        }
        // The base class call comes after all own fields.
        super.writeTo(output);
      }
    }


    /**
     * Message with fields 1 to 13. Field 12 is a repeated EmoticonItem; the rest are strings or
     * int32 values with "" or 0 defaults.
     */
    final class SessionInfo extends MessageNano {
        public static volatile SessionInfo[] _emptyArray;


          public static SessionInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
          Object patchResult = PatchProxy.applyOneRefs(data, null, SessionInfo.class, "5");
          if (patchResult != PatchProxyResult.class) {
            return (SessionInfo) patchResult;
          }
          // Parses into a new instance and throws InvalidProtocolBufferNanoException on malformed
          // data.
          return MessageNano.mergeFrom(new SessionInfo(), data);
        }

      public String name;
      public String content;
      public int type;
      public int status;

      public String extra;
      public String icon;
      public String url;
      public String title;
      public String subtitle;
      public String label;

      public String tag;

      public EmoticonItem[] items;

      public int count;

      public SessionInfo() {
        clear();
      }

      public SessionInfo clear() {
        Object clearResult = PatchProxy.apply(null, this, SessionInfo.class, "1");
        if (clearResult != PatchProxyResult.class) {
          return (SessionInfo) clearResult;
        }
        name = "";
        content = "";
        type = 0;
        status = 0;
        extra = "";
        icon = "";
        url = "";
        title = "";
        subtitle = "";
        label = "";
        tag = "";
        // items starts as the shared empty array rather than null, so it is never null after
        // clear.
        items = EmoticonItem.emptyArray();
        count = 0;
        cachedSize = -1;
        return this;
      }

      @Override
      public int computeSerializedSize() {
        Object patchResult = PatchProxy.apply(null, this, SessionInfo.class, "3");
        if (patchResult != PatchProxyResult.class) {
          return ((Number) patchResult).intValue();
        }
        int size = super.computeSerializedSize();
        if (!this.name.equals("")) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeStringSize(1, this.name);
        }
        if (!this.content.equals("")) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeStringSize(2, this.content);
        }
        if (this.type != 0) {
          size += CodedOutputByteBufferNano
              .computeInt32Size(3, this.type);
        }
        if (this.status != 0) {
          size += CodedOutputByteBufferNano
              .computeInt32Size(4, this.status);
        }
        if (!this.extra.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(5, this.extra);
        }
        if (!this.icon.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(6, this.icon);
        }
        if (!this.url.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(7, this.url);
        }
        if (!this.title.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(8, this.title);
        }
        if (!this.subtitle.equals("")) {
          size += CodedOutputByteBufferNano
              .computeStringSize(9, this.subtitle);
        }
        if (!this.label.equals("")) {
          size += CodedOutputByteBufferNano
              .computeStringSize(10, this.label);
        }
        if (!this.tag.equals("")) {
          size += CodedOutputByteBufferNano
              .computeStringSize(11, this.tag);
        }
        // Null elements are skipped here and in writeTo alike, so they vanish on a round trip
        // instead of failing.
        if (this.items != null && this.items.length > 0) {
          for (int i = 0; i < this.items.length; i++) {
            EmoticonItem element = this.items[i];
            if (element != null) {
              size += CodedOutputByteBufferNano
                  .computeMessageSize(12, element);
            }
          }
        }
        if (this.count != 0) {
          size += CodedOutputByteBufferNano
              .computeInt32Size(13, this.count);
        }
        return size;
      }

      @Override
      public SessionInfo mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
          Object patchResult = PatchProxy.applyOneRefs(input, this, SessionInfo.class, "4");
          if (patchResult != PatchProxyResult.class) {
            return (SessionInfo) patchResult;
          }
          while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10:
            this.name = input.readString();
            break;
          case 18:
            this.content = input.readString();
            break;
          case 24:
            this.type = input.readInt32();
            break;
          case 32:
            this.status = input.readInt32();
            break;
          case 42:
            this.extra = input.readString();
            break;
          case 50:
            this.icon = input.readString();
            break;
          case 58:
            this.url = input.readString();
            break;
          case 66:
            this.title = input.readString();
            break;
          case 74:
            this.subtitle = input.readString();
            break;
          case 82:
            this.label = input.readString();
            break;
          case 90:
            this.tag = input.readString();
            break;
          case 98:
            // 98 is field 12, length-delimited. This counts how many tag-98 entries follow back to
            // back, starting with the one just read, then rewinds to the current position. For
            // example, three adjacent items give 3.
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 98);
            // New elements are appended after any existing ones, so repeated merges accumulate.
            // For example, 2 existing items plus a run of 3 give an array of 5.
            int i = this.items == null ? 0 : this.items.length;
            EmoticonItem[] newArray = new EmoticonItem[i
                + arrayLength];
            if (i != 0) {
              System.arraycopy(this.items, 0,
                  newArray, 0, i);
            }
            // Between elements readTag consumes the next tag 98, which the count above guarantees
            // is there. The last element skips this step so the outer loop reads the following tag
            // itself.
            while (i < newArray.length - 1) {
              newArray[i] = new EmoticonItem();
              input.readMessage(newArray[i]);
              input.readTag();
              i++;
            }
            // Last one without readTag.
            newArray[i] = new EmoticonItem();
            input.readMessage(newArray[i]);
            this.items = newArray;
            break;
          case 104:
            this.count = input.readInt32();
            break;
          default:
            if (!WireFormatNano
                .parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, SessionInfo.class, "2")) {
          return;
        }
        if (!this.name.equals("")) {
          output.writeString(1, this.name);
        }
        if (!this.content.equals("")) {
          output.writeString(2, this.content);
        }
        if (this.type != 0) {
          output.writeInt32(3, this.type);
        }
        if (this.status != 0) {
          output.writeInt32(4, this.status);
        }
        if (!this.extra.equals("")) {
          output.writeString(5, this.extra);
        }
        if (!this.icon.equals("")) {
          output.writeString(6, this.icon);
        }
        if (!this.url.equals("")) {
          output.writeString(7, this.url);
        }
        if (!this.title.equals("")) {
          output.writeString(8, this.title);
        }
        if (!this.subtitle.equals("")) {
          output.writeString(9, this.subtitle);
        }
        if (!this.label.equals("")) {
          output.writeString(10, this.label);
        }
        if (!this.tag.equals("")) {
          output.writeString(11, this.tag);
        }
        if (this.items != null && this.items.length > 0) {
          for (int i = 0; i < this.items.length; i++) {
            EmoticonItem element = this.items[i];
            if (element != null) {
              output.writeMessage(12, element);
            }
          }
        }
        if (this.count != 0) {
          output.writeInt32(13, this.count);
        }
        super.writeTo(output);
      }
    }


    final class ReplyEvaluation extends MessageNano {

      public static volatile ReplyEvaluation[] _emptyArray;

      public static ReplyEvaluation parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
        Object patchResult = PatchProxy.applyOneRefs(data, null, ReplyEvaluation.class, "4");
        if (patchResult != PatchProxyResult.class) {
          return (ReplyEvaluation) patchResult;
        }
        return MessageNano.mergeFrom(new ReplyEvaluation(), data);
      }


      /**
       * SOURCE retention keeps only the int constants. Nothing of the annotation remains at run
       * time.
       */
      @Retention(RetentionPolicy.SOURCE)
      public @interface Status {

        int DEFAULT = 0;

        int LIKE = 1;

        int DISLIKE = 2;
      }


      // One of the Status values
      public int status;

      public String reason;

      public String remark;

      public ReplyEvaluation() {
        clear();
      }

      public ReplyEvaluation clear() {
        status = 0;
        reason = "";
        remark = "";
        cachedSize = -1;
        return this;
      }

      @Override
      public int computeSerializedSize() {
        Object patchResult = PatchProxy.apply(null, this, ReplyEvaluation.class, "2");
        if (patchResult != PatchProxyResult.class) {
          return ((Number) patchResult).intValue();
        }
        int size = super.computeSerializedSize();
        if (this.status != 0) {
          size += CodedOutputByteBufferNano
              .computeInt32Size(1, this.status);
        }
        if (!this.reason.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(2, this.reason);
        }
        if (!this.remark.equals("")) {
          size += CodedOutputByteBufferNano.computeStringSize(3, this.remark);
        }
        return size;
      }

      @Override
      public ReplyEvaluation mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
          Object patchResult = PatchProxy.applyOneRefs(input, this, ReplyEvaluation.class, "3");
          if (patchResult != PatchProxyResult.class) {
            return (ReplyEvaluation) patchResult;
          }
          while (true) {
          int tag = input.readTag();
          if (tag == 0) {
            return this;
          }
          switch (tag) {
            case 8:
              // Values outside Status are read and discarded. The continue moves on to the next
              // tag and leaves status as it was.
              int value = input.readInt32();
              switch (value) {
                case Status.DEFAULT:
                case Status.LIKE:
                case Status.DISLIKE:
                  this.status = value;
                  break;
                default:
                  continue;
              }
              break;
            case 18:
              this.reason = input.readString();
              break;
            case 26:
              this.remark = input.readString();
              break;
            default:
              if (!WireFormatNano
                  .parseUnknownField(input, tag)) {
                return this;
              }
              break;
          }
        }
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, ReplyEvaluation.class, "1")) {
          return;
        }
        if (this.status != 0) {
          output.writeInt32(1, this.status);
        }
        if (!this.reason.equals("")) {
          output.writeString(2, this.reason);
        }
        if (!this.remark.equals("")) {
          output.writeString(3, this.remark);
        }
        super.writeTo(output);
      }
    }


    /**
     * Field numbers are 1, 2, 102, 103, 104 and 106. Fields 104 and 106 use unsigned 32-bit
     * encoding; the others use int32 or string.
     */
    final class StaffMessageExtraDTO extends MessageNano {

        public static StaffMessageExtraDTO parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
          Object patchResult = PatchProxy.applyOneRefs(data, null, StaffMessageExtraDTO.class, "4");
          if (patchResult != PatchProxyResult.class) {
            return (StaffMessageExtraDTO) patchResult;
          }
          return MessageNano.mergeFrom(new StaffMessageExtraDTO(), data);
        }

        /**
         * Reads until the end of the input or an end-group tag, whichever comes first.
         */
        public static StaffMessageExtraDTO parseFrom(
            CodedInputByteBufferNano input) throws IOException {
            Object patchResult = PatchProxy.applyOneRefs(input, null, StaffMessageExtraDTO.class, "5");
            if (patchResult != PatchProxyResult.class) {
              return (StaffMessageExtraDTO) patchResult;
            }
            return new StaffMessageExtraDTO().mergeFrom(input);
        }

        public static volatile StaffMessageExtraDTO[] _emptyArray;

        public static StaffMessageExtraDTO[] emptyArray() {

          if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new StaffMessageExtraDTO[0];
              }
            }
          }
          return _emptyArray;
        }

        public int realFromRole;
        public String passThroughExtra;
        public int sourcePage;
        public int device;
        public int messageTag;
        public int sessionShowTag;

        public StaffMessageExtraDTO() {
          clear();
        }

        public StaffMessageExtraDTO clear() {
          realFromRole = 0;
          passThroughExtra = "";
          sourcePage = 0;
          device = 0;
          messageTag = 0;
          sessionShowTag = 0;
          cachedSize = -1;
          return this;
        }

        @Override
        public int computeSerializedSize() {
          Object patchResult = PatchProxy.apply(null, this, StaffMessageExtraDTO.class, "2");
          if (patchResult != PatchProxyResult.class) {
            return ((Number) patchResult).intValue();
          }
          int size = super.computeSerializedSize();
          if (this.realFromRole != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeInt32Size(1, this.realFromRole);
          }
          if (!this.passThroughExtra.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(2, this.passThroughExtra);
          }
          if (this.sourcePage != 0) {
            // Field numbers above 15 need a 2-byte tag. For example, 102 << 3 = 816, which is
            // larger than 127.
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeInt32Size(102, this.sourcePage);
          }
          if (this.device != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeInt32Size(103, this.device);
          }
          if (this.messageTag != 0) {
            // UInt32 treats the int as unsigned, so a negative messageTag costs 5 value bytes
            // instead of the 10 that int32 would need. Decoding must also use readUInt32 to get
            // the same bits back.
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt32Size(104, this.messageTag);
          }
            if (this.sessionShowTag != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(106, this.sessionShowTag);
            }
          return size;
        }

        @Override
        public StaffMessageExtraDTO mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
            Object patchResult = PatchProxy.applyOneRefs(input, this, StaffMessageExtraDTO.class, "3");
            if (patchResult != PatchProxyResult.class) {
              return (StaffMessageExtraDTO) patchResult;
            }
            while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                return this;
              case 8:
                this.realFromRole = input.readInt32();
                break;
              case 18:
                this.passThroughExtra = input.readString();
                break;
              // 816, 824, 832 and 848 are fields 102, 103, 104 and 106 shifted left by 3 with wire
              // type 0. For example, 102 * 8 = 816.
              case 816:
                this.sourcePage = input.readInt32();
                break;
              case 824:
                this.device = input.readInt32();
                break;
              case 832:
                this.messageTag = input.readUInt32();
                break;
                case 848:
                    this.sessionShowTag = input.readUInt32();
                    break;
              default:
                if (!WireFormatNano
                    .parseUnknownField(input, tag)) {
                  return this;
                }
                break;
            }
          }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, StaffMessageExtraDTO.class, "1")) {
                return;
            }
            if (this.realFromRole != 0) {
                output.writeInt32(1, this.realFromRole);
            }
            if (!this.passThroughExtra.equals("")) {
                output.writeString(2, this.passThroughExtra);
            }
            if (this.sourcePage != 0) {
                output.writeInt32(102, this.sourcePage);
            }
            if (this.device != 0) {
                output.writeInt32(103, this.device);
            }
            if (this.messageTag != 0) {
                output.writeUInt32(104, this.messageTag);
            }
            if (this.sessionShowTag != 0) {
                output.writeUInt32(106, this.sessionShowTag);
            }
            super.writeTo(output);
        }

    }


    /**
     * Message with an int32 enum-like type (0 to 2) and two int64 values. A zero value is never
     * written, so after parsing it reads back as 0.
     */
    final class TargetInfo2 extends MessageNano {

      public static volatile TargetInfo2[] _emptyArray;

      public int type;
      public long startTime;
      public long endTime;

      public TargetInfo2() {
        clear();
      }

      public TargetInfo2 clear() {
        type = 0;
        startTime = 0L;
        endTime = 0L;
        cachedSize = -1;
        return this;
      }

      @Override
      public int computeSerializedSize() {
        Object patchResult = PatchProxy.apply(null, this, TargetInfo2.class, "2");
        if (patchResult != PatchProxyResult.class) {
          return ((Number) patchResult).intValue();
        }
        int size = super.computeSerializedSize();
        if (this.type != 0) {
          size += CodedOutputByteBufferNano
              .computeInt32Size(1, this.type);
        }
        if (this.startTime != 0L) {
          // Int64 uses up to 10 varint bytes. Values below 128 take 1 byte besides the tag.
          size += CodedOutputByteBufferNano
              .computeInt64Size(2, this.startTime);
        }
        if (this.endTime != 0L) {
          size += CodedOutputByteBufferNano
              .computeInt64Size(3, this.endTime);
        }
        return size;
      }

      @Override
      public TargetInfo2 mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
          Object patchResult = PatchProxy.applyOneRefs(input, this, TargetInfo2.class, "3");
          if (patchResult != PatchProxyResult.class) {
            return (TargetInfo2) patchResult;
          }
          while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            case 8:
              int value = input.readInt32();
              // Only the known enum values 0..2 are accepted
              switch (value) {
                case 0:
                case 1:
                case 2:
                  this.type = value;
                  break;
                default:
                  // Any other value is discarded and type keeps its previous value.
                  continue;
              }
              break;
            case 16:
              this.startTime = input.readInt64();
              break;
            case 24:
              this.endTime = input.readInt64();
              break;
            default:
              if (!WireFormatNano
                  .parseUnknownField(input, tag)) {
                return this;
              }
              break;
          }
        }
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, TargetInfo2.class, "1")) {
          return;
        }
        if (this.type != 0) {
          output.writeInt32(1, this.type);
        }
        // Fields are written in the same order and under the same conditions that
        // computeSerializedSize counts.
        if (this.startTime != 0L) {
          output.writeInt64(2, this.startTime);
        }
        if (this.endTime != 0L) {
          output.writeInt64(3, this.endTime);
        }
        super.writeTo(output);
      }
    }


  /**
   * Message with four string fields numbered 1 to 4. A field still equal to "" is never written,
   * so an empty string and an absent field read back the same.
   */
  final class ExtraTextInfo extends
      com.google.protobuf.nano.MessageNano {

    public static volatile ExtraTextInfo[] _emptyArray;

    public String name;

    public String value;

    public String label;

    public String hint;

    public ExtraTextInfo() {
      // Sets every field to its default, so no field starts out null.
      clear();
    }

    public ExtraTextInfo clear() {
      name = "";
      value = "";
      label = "";
      hint = "";
      // -1 marks the cached size as stale. Any reset must restore it, or a size cached before the
      // reset would still be used.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // When this call reports it handled the write, the body below is skipped entirely.
      if (PatchProxy.applyVoidOneRefs(output, this, ExtraTextInfo.class, "1")) {
        return;
      }
      // String fields must not be null here: equals("") on a null field throws
      // NullPointerException before anything is written.
      if (!this.name.equals("")) {
        output.writeString(1, this.name);
      }
      if (!this.value.equals("")) {
        output.writeString(2, this.value);
      }
      if (!this.label.equals("")) {
        output.writeString(3, this.label);
      }
      if (!this.hint.equals("")) {
        output.writeString(4, this.hint);
      }
      // Writes any unknown fields kept by the base class after the known ones.
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // Any value other than PatchProxyResult.class replaces the computed size. The conditions
      // below must match writeTo exactly, or the buffer size will disagree with the bytes written.
      Object serializedSize = PatchProxy.apply(null, this, ExtraTextInfo.class, "2");
      if (serializedSize != PatchProxyResult.class) {
        return ((Number) (serializedSize)).intValue();
      }
      int size = super.computeSerializedSize();
      if (!this.name.equals("")) {
        // For "abc" in field 1 this is 5 bytes: one tag byte, one length byte and three data
        // bytes.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(1, this.name);
      }
      if (!this.value.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.value);
      }
      if (!this.label.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.label);
      }
      if (!this.hint.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(4, this.hint);
      }
      return size;
    }

    @Override
    public ExtraTextInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // A non-sentinel result is returned in place of parsing, and the input is left unread.
      Object result = PatchProxy.applyOneRefs(input, this, ExtraTextInfo.class, "3");
      if (result != PatchProxyResult.class) {
        return (ExtraTextInfo) result;
      }
      // Fields missing from the input keep their current values, so reuse an instance only after
      // clear(). If a field occurs more than once, the last value wins.
      while (true) {
        // A tag is (field number << 3) | wire type. Tag 10 is field 1 with wire type 2
        // (length-delimited). Tag 0 means end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            this.name = input.readString();
            break;
          }
          case 18: {
            this.value = input.readString();
            break;
          }
          case 26: {
            this.label = input.readString();
            break;
          }
          case 34: {
            this.hint = input.readString();
            break;
          }
          default: {
            // Unknown tags are skipped. A false result, returned for an end-group tag, stops
            // parsing here.
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

  }


  /**
   * Field numbers fall in bands 1-2, 101-110, 1000-1005, 2000-2004 and 3001-3018, and 108 is not
   * used. The writeTo, computeSerializedSize and mergeFrom cases must stay in step with these
   * numbers.
   */
  final class ImMessageExtra extends
      com.google.protobuf.nano.MessageNano {

    public static volatile ImMessageExtra[] _emptyArray;

    public int bizType;

    public String bizId;

    public String traceId;

    public int sceneType;

    public int sourceType;

    public int priority;

    public int retryCount;

    public int channel;

    public long timestamp;

    public int quality;

    public boolean enabled;

    public long startTime;

    public long endTime;

    public int pageIndex;

    public int pageCount;

    public long offset;

    public int limit;

    public String cursor;

    public int sortOrder;

    public boolean hasMore;

    public boolean forceRefresh;

    public long requestId;

    public String nickname;

    public String avatarUrl;

    public boolean isVip;

    public boolean isFollowed;

    public boolean isBlocked;

    public boolean isMuted;

    public String description;

    public boolean isTop;

    public long score;

    public boolean isRead;

    public boolean isDeleted;

    public long expireTime;

    public String extraData;

    /**
     * Nested messages are written only when non-null. clear() sets them back to null instead of an
     * empty instance.
     */
    public TargetInfo2 targetInfo;

    public ExtraTextInfo textInfo;

    public String linkUrl;

    public String iconUrl;

    public String buttonText;

    public String sessionId;

    public String snapshotId;

    public String logParams;

    public String ownerId;

    public ImMessageExtra() {
      clear();
    }

    public ImMessageExtra clear() {
      bizType = 0;
      bizId = "";
      traceId = "";
      sceneType = 0;
      sourceType = 0;
      priority = 0;
      retryCount = 0;
      channel = 0;
      timestamp = 0L;
      quality = 0;
      enabled = false;
      startTime = 0L;
      endTime = 0L;
      pageIndex = 0;
      pageCount = 0;
      offset = 0L;
      limit = 0;
      cursor = "";
      sortOrder = 0;
      hasMore = false;
      forceRefresh = false;
      requestId = 0L;
      nickname = "";
      avatarUrl = "";
      isVip = false;
      isFollowed = false;
      isBlocked = false;
      isMuted = false;
      description = "";
      isTop = false;
      score = 0L;
      isRead = false;
      isDeleted = false;
      expireTime = 0L;
      extraData = "";
      // Setting these to null means a cleared message writes neither field 3014 nor field 3015.
      targetInfo = null;
      textInfo = null;
      linkUrl = "";
      iconUrl = "";
      buttonText = "";
      sessionId = "";
      snapshotId = "";
      logParams = "";
      ownerId = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ImMessageExtra.class, "1")) {
        return;
      }
      // int32 fields are written only when non-zero. A negative value is sign-extended to a
      // ten-byte varint.
      if (this.bizType != 0) {
        output.writeInt32(1, this.bizType);
      }
      if (!this.bizId.equals("")) {
        output.writeString(2, this.bizId);
      }
      if (!this.traceId.equals("")) {
        output.writeString(101, this.traceId);
      }
      if (this.sceneType != 0) {
        output.writeInt32(102, this.sceneType);
      }
      if (this.sourceType != 0) {
        output.writeInt32(103, this.sourceType);
      }
      if (this.priority != 0) {
        // uint32 fields live in a Java int. A value above 2^31-1 is held as a negative int, but it
        // still encodes as an unsigned varint of at most five bytes.
        output.writeUInt32(104, this.priority);
      }
      if (this.retryCount != 0) {
        output.writeUInt32(105, this.retryCount);
      }
      if (this.channel != 0) {
        output.writeUInt32(106, this.channel);
      }
      // uint64 fields live in a Java long, so values of 2^63 and above appear negative on the Java
      // side.
      if (this.timestamp != 0L) {
        output.writeUInt64(107, this.timestamp);
      }
      if (this.quality != 0) {
        output.writeUInt32(109, this.quality);
      }
      // A bool is emitted only when true. A false field produces no bytes at all.
      if (this.enabled != false) {
        output.writeBool(110, this.enabled);
      }
      if (this.startTime != 0L) {
        // Field numbers 1000 and above need two-byte tags; the tag for 1000 is 8000. Numbers from
        // 2048 up need three bytes, so each 30xx field costs three bytes before its value.
        output.writeUInt64(1000, this.startTime);
      }
      if (this.endTime != 0L) {
        output.writeUInt64(1001, this.endTime);
      }
      if (this.pageIndex != 0) {
        output.writeUInt32(1002, this.pageIndex);
      }
      if (this.pageCount != 0) {
        output.writeUInt32(1003, this.pageCount);
      }
      if (this.offset != 0L) {
        output.writeUInt64(1004, this.offset);
      }
      if (this.limit != 0) {
        output.writeUInt32(1005, this.limit);
      }
      if (!this.cursor.equals("")) {
        output.writeString(2000, this.cursor);
      }
      if (this.sortOrder != 0) {
        output.writeUInt32(2001, this.sortOrder);
      }
      if (this.hasMore != false) {
        output.writeBool(2002, this.hasMore);
      }
      if (this.forceRefresh != false) {
        output.writeBool(2003, this.forceRefresh);
      }
      if (this.requestId != 0L) {
        output.writeUInt64(2004, this.requestId);
      }
      if (!this.nickname.equals("")) {
        output.writeString(3001, this.nickname);
      }
      if (!this.avatarUrl.equals("")) {
        output.writeString(3002, this.avatarUrl);
      }
      if (this.isVip != false) {
        output.writeBool(3003, this.isVip);
      }
      if (this.isFollowed != false) {
        output.writeBool(3004, this.isFollowed);
      }
      if (this.isBlocked != false) {
        output.writeBool(3005, this.isBlocked);
      }
      if (this.isMuted != false) {
        output.writeBool(3006, this.isMuted);
      }
      if (!this.description.equals("")) {
        output.writeString(3007, this.description);
      }
      if (this.isTop != false) {
        output.writeBool(3008, this.isTop);
      }
      if (this.score != 0L) {
        output.writeUInt64(3009, this.score);
      }
      if (this.isRead != false) {
        output.writeBool(3010, this.isRead);
      }
      if (this.isDeleted != false) {
        output.writeBool(3011, this.isDeleted);
      }
      if (this.expireTime != 0L) {
        output.writeUInt64(3012, this.expireTime);
      }
      if (!this.extraData.equals("")) {
        output.writeString(3013, this.extraData);
      }
      if (this.targetInfo != null) {
        // writeMessage writes the nested message's length, so its own computed size is used here.
        output.writeMessage(3014, this.targetInfo);
      }
      if (this.textInfo != null) {
        output.writeMessage(3015, this.textInfo);
      }
      if (!this.linkUrl.equals("")) {
        output.writeString(3016, this.linkUrl);
      }
      if (!this.iconUrl.equals("")) {
        output.writeString(3017, this.iconUrl);
      }
      if (!this.buttonText.equals("")) {
        output.writeString(3018, this.buttonText);
      }
      if (!this.sessionId.equals("")) {
        output.writeString(3019, this.sessionId);
      }
      if (!this.snapshotId.equals("")) {
        output.writeString(3020, this.snapshotId);
      }
      if (!this.logParams.equals("")) {
        output.writeString(3021, this.logParams);
      }
      if (!this.ownerId.equals("")) {
        output.writeString(3022, this.ownerId);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // The checks below must mirror writeTo field for field, including the non-null tests on the
      // two nested messages.
      Object serializedSize = PatchProxy.apply(null, this, ImMessageExtra.class, "2");
      if (serializedSize != PatchProxyResult.class) {
        return ((Number) (serializedSize)).intValue();
      }
      int size = super.computeSerializedSize();
      if (this.bizType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(1, this.bizType);
      }
      if (!this.bizId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.bizId);
      }
      if (!this.traceId.equals("")) {
        // Field 101 has tag 810, a two-byte varint. A ten-character traceId therefore adds 2 + 1 +
        // 10 = 13 bytes.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(101, this.traceId);
      }
      if (this.sceneType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(102, this.sceneType);
      }
      if (this.sourceType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(103, this.sourceType);
      }
      if (this.priority != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(104, this.priority);
      }
      if (this.retryCount != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(105, this.retryCount);
      }
      if (this.channel != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(106, this.channel);
      }
      if (this.timestamp != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(107, this.timestamp);
      }
      if (this.quality != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(109, this.quality);
      }
      if (this.enabled != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(110, this.enabled);
      }
      if (this.startTime != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(1000, this.startTime);
      }
      if (this.endTime != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(1001, this.endTime);
      }
      if (this.pageIndex != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(1002, this.pageIndex);
      }
      if (this.pageCount != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(1003, this.pageCount);
      }
      if (this.offset != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(1004, this.offset);
      }
      if (this.limit != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(1005, this.limit);
      }
      if (!this.cursor.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2000, this.cursor);
      }
      if (this.sortOrder != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(2001, this.sortOrder);
      }
      if (this.hasMore != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(2002, this.hasMore);
      }
      if (this.forceRefresh != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(2003, this.forceRefresh);
      }
      if (this.requestId != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(2004, this.requestId);
      }
      if (!this.nickname.equals("")) {
        // Field 3001 has tag 24010, which is above 16383 and so takes three varint bytes.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3001, this.nickname);
      }
      if (!this.avatarUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3002, this.avatarUrl);
      }
      if (this.isVip != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(3003, this.isVip);
      }
      if (this.isFollowed != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(3004, this.isFollowed);
      }
      if (this.isBlocked != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(3005, this.isBlocked);
      }
      if (this.isMuted != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(3006, this.isMuted);
      }
      if (!this.description.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3007, this.description);
      }
      if (this.isTop != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(3008, this.isTop);
      }
      if (this.score != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(3009, this.score);
      }
      if (this.isRead != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(3010, this.isRead);
      }
      if (this.isDeleted != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(3011, this.isDeleted);
      }
      if (this.expireTime != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(3012, this.expireTime);
      }
      if (!this.extraData.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3013, this.extraData);
      }
      if (this.targetInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(3014, this.targetInfo);
      }
      if (this.textInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(3015, this.textInfo);
      }
      if (!this.linkUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3016, this.linkUrl);
      }
      if (!this.iconUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3017, this.iconUrl);
      }
      if (!this.buttonText.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3018, this.buttonText);
      }
      if (!this.sessionId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3019, this.sessionId);
      }
      if (!this.snapshotId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3020, this.snapshotId);
      }
      if (!this.logParams.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3021, this.logParams);
      }
      if (!this.ownerId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3022, this.ownerId);
      }
      return size;
    }

    @Override
    public ImMessageExtra mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // A non-sentinel result is returned as the parsed message, and nothing is read from input.
      Object result = PatchProxy.applyOneRefs(input, this, ImMessageExtra.class, "3");
      if (result != PatchProxyResult.class) {
        return (ImMessageExtra) result;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            this.bizType = input.readInt32();
            break;
          }
          case 18: {
            this.bizId = input.readString();
            break;
          }
          // 810 = 101 << 3 | 2: field 101, length-delimited.
          case 810: {
            this.traceId = input.readString();
            break;
          }
          // 816 = 102 << 3 | 0: field 102, varint.
          case 816: {
            this.sceneType = input.readInt32();
            break;
          }
          case 824: {
            this.sourceType = input.readInt32();
            break;
          }
          case 832: {
            this.priority = input.readUInt32();
            break;
          }
          case 840: {
            this.retryCount = input.readUInt32();
            break;
          }
          case 848: {
            this.channel = input.readUInt32();
            break;
          }
          case 856: {
            this.timestamp = input.readUInt64();
            break;
          }
          // Tag 864 (field 108) has no case and falls to the default skip.
          case 872: {
            this.quality = input.readUInt32();
            break;
          }
          case 880: {
            this.enabled = input.readBool();
            break;
          }
          // 8000 = 1000 << 3: field 1000, varint.
          case 8000: {
            this.startTime = input.readUInt64();
            break;
          }
          case 8008: {
            this.endTime = input.readUInt64();
            break;
          }
          case 8016: {
            this.pageIndex = input.readUInt32();
            break;
          }
          case 8024: {
            this.pageCount = input.readUInt32();
            break;
          }
          case 8032: {
            this.offset = input.readUInt64();
            break;
          }
          case 8040: {
            this.limit = input.readUInt32();
            break;
          }
          // 16002 = 2000 << 3 | 2: field 2000, length-delimited.
          case 16002: {
            this.cursor = input.readString();
            break;
          }
          case 16008: {
            this.sortOrder = input.readUInt32();
            break;
          }
          case 16016: {
            this.hasMore = input.readBool();
            break;
          }
          case 16024: {
            this.forceRefresh = input.readBool();
            break;
          }
          case 16032: {
            this.requestId = input.readUInt64();
            break;
          }
          // 24010 = 3001 << 3 | 2: field 3001, length-delimited.
          case 24010: {
            this.nickname = input.readString();
            break;
          }
          case 24018: {
            this.avatarUrl = input.readString();
            break;
          }
          case 24024: {
            this.isVip = input.readBool();
            break;
          }
          case 24032: {
            this.isFollowed = input.readBool();
            break;
          }
          case 24040: {
            this.isBlocked = input.readBool();
            break;
          }
          case 24048: {
            this.isMuted = input.readBool();
            break;
          }
          case 24058: {
            this.description = input.readString();
            break;
          }
          case 24064: {
            this.isTop = input.readBool();
            break;
          }
          case 24072: {
            this.score = input.readUInt64();
            break;
          }
          case 24080: {
            this.isRead = input.readBool();
            break;
          }
          case 24088: {
            this.isDeleted = input.readBool();
            break;
          }
          case 24096: {
            this.expireTime = input.readUInt64();
            break;
          }
          case 24106: {
            this.extraData = input.readString();
            break;
          }
          case 24114: {
            // An existing targetInfo is merged into rather than replaced, so repeated occurrences
            // of field 3014 combine. Field 3015 below works the same way.
            if (this.targetInfo == null) {
              this.targetInfo = new TargetInfo2();
            }
            input.readMessage(this.targetInfo);
            break;
          }
          case 24122: {
            if (this.textInfo == null) {
              this.textInfo = new ExtraTextInfo();
            }
            input.readMessage(this.textInfo);
            break;
          }
          case 24130: {
            this.linkUrl = input.readString();
            break;
          }
          case 24138: {
            this.iconUrl = input.readString();
            break;
          }
          case 24146: {
            this.buttonText = input.readString();
            break;
          }
          case 24154: {
            this.sessionId = input.readString();
            break;
          }
          case 24162: {
            this.snapshotId = input.readString();
            break;
          }
          case 24170: {
            this.logParams = input.readString();
            break;
          }
          case 24178: {
            this.ownerId = input.readString();
            break;
          }
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    /**
     * Parses into a fresh instance, so fields not present in data keep their defaults. Malformed
     * data raises InvalidProtocolBufferNanoException.
     */
    public static ImMessageExtra parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      // A non-sentinel result is returned as the parsed message without reading data.
      Object result = PatchProxy.applyOneRefs(data, null, ImMessageExtra.class, "4");
      if (result != PatchProxyResult.class) {
        return (ImMessageExtra) result;
      }
      return MessageNano.mergeFrom(new ImMessageExtra(), data);
    }

  }


  final class CheckOrderButton extends
      com.google.protobuf.nano.MessageNano {

    public static volatile CheckOrderButton[] _emptyArray;

    /**
     * Double-checked locking: the volatile field makes the array built under the lock visible to
     * threads that skip the lock. Every caller shares one zero-length array.
     */
    public static CheckOrderButton[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CheckOrderButton[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * SOURCE retention means the annotation is gone after compilation, so nothing at runtime
     * limits an int to these four values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ButtonStatus {
      int NORMAL_ENABLE = 0;
      int NORMAL_DISABLE = 1;
      int HIGHLIGHT_ENABLE = 2;
      int HIGHLIGHT_DISABLE = 3;
    }

    public String text;

    public int style;

    public String url;

    public String actionUrl;

    public CheckOrderButton() {
      clear();
    }

    public CheckOrderButton clear() {
      text = "";
      style = 0;
      url = "";
      actionUrl = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, CheckOrderButton.class, "1")) {
        return;
      }
      if (!this.text.equals("")) {
        output.writeString(1, this.text);
      }
      // style is written as int32: zero is omitted, and a negative value takes ten bytes.
      if (this.style != 0) {
        output.writeInt32(2, this.style);
      }
      if (!this.url.equals("")) {
        output.writeString(3, this.url);
      }
      if (!this.actionUrl.equals("")) {
        output.writeString(4, this.actionUrl);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object serializedSize = PatchProxy.apply(null, this, CheckOrderButton.class, "2");
      if (serializedSize != PatchProxyResult.class) {
        return ((Number) (serializedSize)).intValue();
      }
      int size = super.computeSerializedSize();
      if (!this.text.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(1, this.text);
      }
      if (this.style != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(2, this.style);
      }
      if (!this.url.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.url);
      }
      if (!this.actionUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(4, this.actionUrl);
      }
      return size;
    }

    @Override
    public CheckOrderButton mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // A non-sentinel result is returned unchanged, and the input is not consumed.
      Object result = PatchProxy.applyOneRefs(input, this, CheckOrderButton.class, "3");
      if (result != PatchProxyResult.class) {
        return (CheckOrderButton) result;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            this.text = input.readString();
            break;
          }
          // Tag 16 is field 2 with wire type 0 (varint).
          case 16: {
            this.style = input.readInt32();
            break;
          }
          case 26: {
            this.url = input.readString();
            break;
          }
          case 34: {
            this.actionUrl = input.readString();
            break;
          }
          default: {
            // Unknown tags are skipped. A false result, returned for an end-group tag, ends the
            // merge.
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

  }

    
    /**
     * This is a name-value pair of two strings. It is reused as the element type of both the items
     * and the extras lists in OrderDetail.
     */
    public final static class NameValue2 extends
            MessageNano {
        public static volatile NameValue2[] _emptyArray;
        /**
         * This is double-checked locking on the shared nano lock. The volatile field makes the one
         * zero-length instance visible to all threads. A zero-length array cannot be changed, so
         * one instance serves every empty field.
         */
        public static NameValue2[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NameValue2[0];
                    }
                }
            }
            return _emptyArray;
        }
    
        // string name = 1;
        public String name;
    
        // string value = 2;
        public String value;
    
        public NameValue2() {
            clear();
        }
    
        public NameValue2 clear() {
            name = "";
            value = "";
            // -1 marks the cached size as not yet computed, so it is worked out again after a
            // reset.
            cachedSize = -1;
            return this;
        }
    
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
          // When PatchProxy reports that it handled the call, the normal serialization is skipped
          // entirely.
          if (PatchProxy.applyVoidOneRefs(output, this, NameValue2.class, "1")) {
            return;
          }
          // An empty string is the default and is not written, so an empty value and a missing one
          // read back the same. No field may be null, or equals throws here.
          if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (!this.value.equals("")) {
                output.writeString(2, this.value);
            }
            super.writeTo(output);
        }
    
        @Override
        public int computeSerializedSize() {
          // Any result other than the PatchProxyResult.class sentinel is used as the size in place
          // of the computed one.
          Object proxy = PatchProxy.apply(null, this, NameValue2.class, "2");
          if (proxy != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
          }
          int size = super.computeSerializedSize();
            // This must skip exactly the fields that writeTo skips, or the length prefix written
            // for an enclosing message will not match the bytes. For name "abc" this adds 1 tag
            // byte, 1 length byte and 3 data bytes, 5 in all.
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.name);
            }
            if (!this.value.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.value);
            }
            return size;
        }
    
        /**
         * This merges into the current state rather than replacing it. Strings take the last
         * occurrence read, and repeated fields are appended to. Call clear first to parse into a
         * fresh state.
         */
        @Override
        public NameValue2 mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
          // A non-sentinel result is returned as the merged message, and the input is not read
          // here.
          Object proxy = PatchProxy.applyOneRefs(input, this, NameValue2.class, "3");
          if (proxy != PatchProxyResult.class) {
            return ((NameValue2) proxy);
          }
          while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at end of input, which is the normal way this loop ends.
                    case 0:
                        return this;
                    default: {
                        // Fields with unrecognized tags are skipped. A false return means an
                        // end-group tag was read, and that also ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // A tag is the field number shifted left 3 bits, ORed with wire type 2
                    // (length-delimited). Field 1 gives 10 and field 2 gives 18. If the same field
                    // appears again, the later value overwrites the earlier one.
                    case 10: {
                        this.name = input.readString();
                        break;
                    }
                    case 18: {
                        this.value = input.readString();
                        break;
                    }
                }
            }
        }
    }


    /**
     * This is one contact entry with four optional strings. ItemList holds these as its repeated
     * field 2.
     */
    public final static class ContactInfo extends
            MessageNano {
        public static volatile ContactInfo[] _emptyArray;
        public static ContactInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ContactInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    
        // string name = 1;
        public String name;
    
        // string title = 2;
        public String title;
    
        // string url = 3;
        public String url;
    
        // string description = 4;
        public String description;
    
        public ContactInfo() {
            clear();
        }
    
        public ContactInfo clear() {
            name = "";
            title = "";
            url = "";
            description = "";
            cachedSize = -1;
            return this;
        }
    
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
          if (PatchProxy.applyVoidOneRefs(output, this, ContactInfo.class, "1")) {
            return;
          }
          if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (!this.url.equals("")) {
                output.writeString(3, this.url);
            }
            if (!this.description.equals("")) {
                output.writeString(4, this.description);
            }
            super.writeTo(output);
        }
    
        @Override
        public int computeSerializedSize() {
          Object proxy = PatchProxy.apply(null, this, ContactInfo.class, "2");
          if (proxy != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
          }
          int size = super.computeSerializedSize();
            // These skip rules must mirror writeTo field for field. Every field number here is 15
            // or lower, so each tag costs one byte.
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.name);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.title);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.url);
            }
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.description);
            }
            return size;
        }
    
        @Override
        public ContactInfo mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
          Object proxy = PatchProxy.applyOneRefs(input, this, ContactInfo.class, "3");
          if (proxy != PatchProxyResult.class) {
            return ((ContactInfo) proxy);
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
                        this.name = input.readString();
                        break;
                    }
                    case 18: {
                        this.title = input.readString();
                        break;
                    }
                    case 26: {
                        this.url = input.readString();
                        break;
                    }
                    case 34: {
                        this.description = input.readString();
                        break;
                    }
                }
            }
        }
    }


    /**
     * This holds an order's details. Strings occupy fields 1 to 6, 8, 9, 11 and 13. Repeated
     * messages occupy fields 7, 10 and 12.
     */
    public final static class OrderDetail extends
            MessageNano {
        public static volatile OrderDetail[] _emptyArray;
    
        // string order_number = 1;
        public String orderNumber;
    
        // string title = 2;
        public String title;
    
        // string subtitle = 3;
        public String subtitle;
    
        // string tip = 4;
        public String tip;
    
        // string notice = 5;
        public String notice;
    
        // string summary = 6;
        public String summary;
    
        // repeated .NameValue2 items = 7;
        public NameValue2[] items;
    
        // string footer = 8;
        public String footer;
    
        // string hint = 9;
        public String hint;
    
        // repeated .CheckOrderButton buttons = 10;
        public CheckOrderButton[] buttons;
    
        // string code = 11;
        public String code;
    
        // repeated .NameValue2 extras = 12;
        public NameValue2[] extras;
    
        // string remark = 13;
        public String remark;
    
        public OrderDetail() {
            clear();
        }
    
        public OrderDetail clear() {
          // The constructor calls this, so a result returned here also decides the initial field
          // values of a new instance.
          Object proxy = PatchProxy.apply(null, this, OrderDetail.class, "1");
          if (proxy != PatchProxyResult.class) {
            return ((OrderDetail) proxy);
          }
          this.orderNumber = "";
            this.title = "";
            this.subtitle = "";
            this.tip = "";
            this.notice = "";
            this.summary = "";
            // Repeated fields start as shared empty arrays rather than null. The merge code then
            // sees a length of 0 and copies nothing.
            this.items = NameValue2.emptyArray();
            this.footer = "";
            this.hint = "";
            this.buttons = CheckOrderButton.emptyArray();
            this.code = "";
            this.extras = NameValue2.emptyArray();
            this.remark = "";
            cachedSize = -1;
            return this;
        }
    
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
          if (PatchProxy.applyVoidOneRefs(output, this, OrderDetail.class, "2")) {
            return;
          }
          // Fields are written in ascending field-number order, matching the order of the tag
          // cases in mergeFrom.
          if (!this.orderNumber.equals("")) {
                output.writeString(1, this.orderNumber);
            }
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (!this.subtitle.equals("")) {
                output.writeString(3, this.subtitle);
            }
            if (!this.tip.equals("")) {
                output.writeString(4, this.tip);
            }
            if (!this.notice.equals("")) {
                output.writeString(5, this.notice);
            }
            if (!this.summary.equals("")) {
                output.writeString(6, this.summary);
            }
            // A null array and null elements are both skipped. computeSerializedSize applies the
            // same checks, so the counted bytes match the written ones.
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    NameValue2 element = this.items[i];
                    if (element != null) {
                        output.writeMessage(7, element);
                    }
                }
            }
            if (!this.footer.equals("")) {
                output.writeString(8, this.footer);
            }
            if (!this.hint.equals("")) {
                output.writeString(9, this.hint);
            }
            if (this.buttons != null && this.buttons.length > 0) {
                for (int i = 0; i < this.buttons.length; i++) {
                    CheckOrderButton element = this.buttons[i];
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                }
            }
            if (!this.code.equals("")) {
                output.writeString(11, this.code);
            }
            if (this.extras != null && this.extras.length > 0) {
                for (int i = 0; i < this.extras.length; i++) {
                    NameValue2 element = this.extras[i];
                    if (element != null) {
                        output.writeMessage(12, element);
                    }
                }
            }
            if (!this.remark.equals("")) {
                output.writeString(13, this.remark);
            }
            super.writeTo(output);
        }
    
        @Override
        public int computeSerializedSize() {
          Object proxy = PatchProxy.apply(null, this, OrderDetail.class, "3");
          if (proxy != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
          }
          int size = super.computeSerializedSize();
            if (!this.orderNumber.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.orderNumber);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.title);
            }
            if (!this.subtitle.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.subtitle);
            }
            if (!this.tip.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.tip);
            }
            if (!this.notice.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, this.notice);
            }
            if (!this.summary.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(6, this.summary);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    NameValue2 element = this.items[i];
                    if (element != null) {
                        // Each element costs one tag byte, a varint length and its nested size. A
                        // NameValue2 with name "a" and value "b" is 3 + 3 = 6 bytes nested, or 8
                        // bytes as an element here.
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(7, element);
                    }
                }
            }
            if (!this.footer.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(8, this.footer);
            }
            if (!this.hint.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(9, this.hint);
            }
            if (this.buttons != null && this.buttons.length > 0) {
                for (int i = 0; i < this.buttons.length; i++) {
                    CheckOrderButton element = this.buttons[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(10, element);
                    }
                }
            }
            if (!this.code.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(11, this.code);
            }
            if (this.extras != null && this.extras.length > 0) {
                for (int i = 0; i < this.extras.length; i++) {
                    NameValue2 element = this.extras[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(12, element);
                    }
                }
            }
            if (!this.remark.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(13, this.remark);
            }
            return size;
        }
    
        @Override
        public OrderDetail mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
          Object proxy = PatchProxy.applyOneRefs(input, this, OrderDetail.class, "4");
          if (proxy != PatchProxyResult.class) {
            return ((OrderDetail) proxy);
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
                        this.orderNumber = input.readString();
                        break;
                    }
                    case 18: {
                        this.title = input.readString();
                        break;
                    }
                    case 26: {
                        this.subtitle = input.readString();
                        break;
                    }
                    case 34: {
                        this.tip = input.readString();
                        break;
                    }
                    case 42: {
                        this.notice = input.readString();
                        break;
                    }
                    case 50: {
                        this.summary = input.readString();
                        break;
                    }
                    // 58 is field 7 (7 << 3 | 2), the repeated items list.
                    case 58: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 58);
                        // Items already held are kept and the new run is appended after them. For
                        // example, 2 held items plus a run of 3 gives an array of 5, and this loop
                        // fills indices 2 to 4.
                        int i = this.items == null ? 0 : this.items.length;
                        NameValue2[] newArray = new NameValue2[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        // getRepeatedFieldArrayLength counts the run of consecutive tag-58
                        // entries, including the one just read, so arrayLength is at least 1. Each
                        // pass reads one element and then consumes the tag of the next element in
                        // the run, leaving the stream at that element's body.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new NameValue2();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new NameValue2();
                        input.readMessage(newArray[i]);
                        this.items = newArray;
                        break;
                    }
                    case 66: {
                        this.footer = input.readString();
                        break;
                    }
                    case 74: {
                        this.hint = input.readString();
                        break;
                    }
                    // 82 is field 10 (10 << 3 | 2), the repeated buttons list.
                    case 82: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 82);
                        // This is the same append pattern as items. Earlier buttons stay in front,
                        // and the run of tag-82 entries fills the tail.
                        int i = this.buttons == null ? 0 : this.buttons.length;
                        CheckOrderButton[] newArray = new CheckOrderButton[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.buttons, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CheckOrderButton();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new CheckOrderButton();
                        input.readMessage(newArray[i]);
                        this.buttons = newArray;
                        break;
                    }
                    case 90: {
                        this.code = input.readString();
                        break;
                    }
                    // 98 is field 12 (12 << 3 | 2), the repeated extras list.
                    case 98: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 98);
                        // This is the same append pattern as items. Earlier extras stay in front,
                        // and the run of tag-98 entries fills the tail.
                        int i = this.extras == null ? 0 : this.extras.length;
                        NameValue2[] newArray = new NameValue2[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.extras, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new NameValue2();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new NameValue2();
                        input.readMessage(newArray[i]);
                        this.extras = newArray;
                        break;
                    }
                    // 106 is field 13 (13 << 3 | 2), the last field.
                    case 106: {
                        this.remark = input.readString();
                        break;
                    }
                }
            }
        }
    
        public static OrderDetail parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
          Object proxy = PatchProxy.applyOneRefs(data, null, OrderDetail.class, "5");
          if (proxy != PatchProxyResult.class) {
            return ((OrderDetail) proxy);
          }
          // Malformed bytes make this throw InvalidProtocolBufferNanoException instead of
          // returning a partial message.
          return MessageNano.mergeFrom(new OrderDetail(), data);
        }
    }


    /**
     * This is a list of contacts framed by an optional header and footer.
     */
    public final static class ItemList extends
            MessageNano {
      public static volatile ItemList[] _emptyArray;
  
      // string header = 1;
      public String header;
  
      // repeated .ContactInfo contacts = 2;
      public ContactInfo[] contacts;
  
      // string footer = 3;
      public String footer;
  
      public ItemList() {
        clear();
      }
  
      public ItemList clear() {
        // The constructor calls this, so a result returned here also decides the initial field
        // values of a new instance.
        Object proxy = PatchProxy.apply(null, this, ItemList.class, "1");
        if (proxy != PatchProxyResult.class) {
          return ((ItemList) proxy);
        }
        this.header = "";
          this.contacts = ContactInfo.emptyArray();
          this.footer = "";
          cachedSize = -1;
          return this;
      }
  
      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, ItemList.class, "2")) {
          return;
        }
        if (!this.header.equals("")) {
              output.writeString(1, this.header);
          }
          // Contacts are written in array order, and parsing appends them in the same order.
          if (this.contacts != null && this.contacts.length > 0) {
              for (int i = 0; i < this.contacts.length; i++) {
                  ContactInfo element = this.contacts[i];
                  if (element != null) {
                      output.writeMessage(2, element);
                  }
              }
          }
          if (!this.footer.equals("")) {
              output.writeString(3, this.footer);
          }
          super.writeTo(output);
      }
  
      @Override
      public int computeSerializedSize() {
        Object proxy = PatchProxy.apply(null, this, ItemList.class, "3");
        if (proxy != PatchProxyResult.class) {
          return ((Number) proxy).intValue();
        }
        int size = super.computeSerializedSize();
          if (!this.header.equals("")) {
              size += CodedOutputByteBufferNano
                      .computeStringSize(1, this.header);
          }
          // Null contacts are skipped here exactly as in writeTo.
          if (this.contacts != null && this.contacts.length > 0) {
              for (int i = 0; i < this.contacts.length; i++) {
                  ContactInfo element = this.contacts[i];
                  if (element != null) {
                      size += CodedOutputByteBufferNano
                              .computeMessageSize(2, element);
                  }
              }
          }
          if (!this.footer.equals("")) {
              size += CodedOutputByteBufferNano
                      .computeStringSize(3, this.footer);
          }
          return size;
      }
  
      @Override
      public ItemList mergeFrom(
          CodedInputByteBufferNano input)
          throws IOException {
        Object proxy = PatchProxy.applyOneRefs(input, this, ItemList.class, "4");
        if (proxy != PatchProxyResult.class) {
          return ((ItemList) proxy);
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
                      this.header = input.readString();
                      break;
                  }
                  // Here tag 18 is field 2, the repeated contacts list, not a string.
                  case 18: {
                      int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                              input, 18);
                      // This is the same append pattern for contacts. Earlier entries stay in
                      // front, and the run of tag-18 entries fills the tail.
                      int i = this.contacts == null ? 0 : this.contacts.length;
                      ContactInfo[] newArray = new ContactInfo[i + arrayLength];
                      if (i != 0) {
                          System.arraycopy(this.contacts, 0, newArray, 0, i);
                      }
                      for (; i < newArray.length - 1; i++) {
                          newArray[i] = new ContactInfo();
                          input.readMessage(newArray[i]);
                          input.readTag();
                      }
                      // Last one without readTag.
                      newArray[i] = new ContactInfo();
                      input.readMessage(newArray[i]);
                      this.contacts = newArray;
                      break;
                  }
                  case 26: {
                      this.footer = input.readString();
                      break;
                  }
              }
          }
      }
  
      public static ItemList parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        Object proxy = PatchProxy.applyOneRefs(data, null, ItemList.class, "5");
        if (proxy != PatchProxyResult.class) {
          return ((ItemList) proxy);
        }
        // Malformed bytes make this throw InvalidProtocolBufferNanoException instead of returning
        // a partial message.
        return MessageNano.mergeFrom(new ItemList(), data);
      }
  }


  /**
   * Message with fifteen fields: strings, two repeated sub-message arrays (specs, tags) and one
   * bool.
   */
  public final static class ProductDetail extends
      MessageNano {

    public static volatile ProductDetail[] _emptyArray;

    public String title;
    public String subtitle;
    public String coverUrl;
    public String detailUrl;
    public String brand;
    public String category;
    public NameValue2[] specs;
    public String price;

    public String originalPrice;

    public ContactInfo[] tags;

    public String reason;

    public boolean flag;

    public String note;

    public String remark;

    public String footer;

    public ProductDetail() {
      clear();
    }

    /**
     * Resets every field to its default and marks the cached size stale. String fields must stay
     * non-null after this, because writeTo and computeSerializedSize call equals on them.
     */
    public ProductDetail clear() {
      // Any value other than the PatchProxyResult.class sentinel is a patched result and replaces
      // the method's own work. Every method in this file follows this pattern.
      Object result = PatchProxy.apply(null, this, ProductDetail.class, "1");
      if (result != PatchProxyResult.class) {
        return (ProductDetail) result;
      }
      title = "";
      subtitle = "";
      coverUrl = "";
      detailUrl = "";
      brand = "";
      category = "";
      specs = NameValue2.emptyArray();
      price = "";
      originalPrice = "";
      tags = ContactInfo.emptyArray();
      reason = "";
      flag = false;
      note = "";
      remark = "";
      footer = "";
      // -1 marks the cached serialized size as unknown, so it is recomputed before the next write.
      cachedSize = -1;
      return this;
    }

    /**
     * Field order and skip conditions here must match computeSerializedSize exactly. A mismatch
     * makes the reported size disagree with the bytes actually written.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ProductDetail.class, "2")) {
        return;
      }
      if (!this.title.equals("")) {
        output.writeString(1, this.title);
      }
      if (!this.subtitle.equals("")) {
        output.writeString(2, this.subtitle);
      }
      if (!this.coverUrl.equals("")) {
        output.writeString(3, this.coverUrl);
      }
      if (!this.detailUrl.equals("")) {
        output.writeString(4, this.detailUrl);
      }
      if (!this.brand.equals("")) {
        output.writeString(5, this.brand);
      }
      if (!this.category.equals("")) {
        output.writeString(6, this.category);
      }
      // Null entries are skipped, and computeSerializedSize skips them the same way. Each entry is
      // written as its own field-7 record.
      if (this.specs != null && this.specs.length > 0) {
        for (int i = 0; i < this.specs.length; i++) {
          NameValue2 element = this.specs[i];
          if (element != null) {
            output.writeMessage(7, element);
          }
        }
      }
      if (!this.price.equals("")) {
        output.writeString(8, this.price);
      }
      if (!this.originalPrice.equals("")) {
        output.writeString(9, this.originalPrice);
      }
      if (this.tags != null && this.tags.length > 0) {
        for (int i = 0; i < this.tags.length; i++) {
          ContactInfo element = this.tags[i];
          if (element != null) {
            output.writeMessage(10, element);
          }
        }
      }
      if (!this.reason.equals("")) {
        output.writeString(11, this.reason);
      }
      // A false value is never written, because false is the default.
      if (this.flag != false) {
        output.writeBool(12, this.flag);
      }
      if (!this.note.equals("")) {
        output.writeString(13, this.note);
      }
      if (!this.remark.equals("")) {
        output.writeString(14, this.remark);
      }
      if (!this.footer.equals("")) {
        output.writeString(15, this.footer);
      }
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo. For example, title "abc" adds 5 bytes: 1 tag byte, 1 length byte and 3 data
     * bytes.
     */
    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, ProductDetail.class, "3");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
      }
      if (!this.subtitle.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.subtitle);
      }
      if (!this.coverUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.coverUrl);
      }
      if (!this.detailUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.detailUrl);
      }
      if (!this.brand.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.brand);
      }
      if (!this.category.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.category);
      }
      if (this.specs != null && this.specs.length > 0) {
        for (int i = 0; i < this.specs.length; i++) {
          NameValue2 element = this.specs[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, element);
          }
        }
      }
      if (!this.price.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, this.price);
      }
      if (!this.originalPrice.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(9, this.originalPrice);
      }
      if (this.tags != null && this.tags.length > 0) {
        for (int i = 0; i < this.tags.length; i++) {
          ContactInfo element = this.tags[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(10, element);
          }
        }
      }
      if (!this.reason.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(11, this.reason);
      }
      if (this.flag != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(12, this.flag);
      }
      if (!this.note.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(13, this.note);
      }
      if (!this.remark.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(14, this.remark);
      }
      // Field 15 still has a one-byte tag (15 << 3 | 2 = 122, below 128). Field 16 and above would
      // need two tag bytes.
      if (!this.footer.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(15, this.footer);
      }
      return size;
    }

    /**
     * Merges the input into this instance rather than replacing it. A singular field read twice
     * keeps the last value, while repeated fields append to the existing array. Stops at end of
     * input or at an end-group tag.
     */
    @Override
    public ProductDetail mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, ProductDetail.class, "4");
      if (result != PatchProxyResult.class) {
        return (ProductDetail) result;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input is exhausted.
          case 0:
            return this;
          // An unknown field is skipped and dropped. parseUnknownField returns false on an
          // end-group tag, which ends this message. The position of default in the switch does not
          // affect matching.
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Each tag is field number << 3 | wire type. For example, 10 = 1 << 3 | 2, a
          // length-delimited field 1.
          case 10: {
            this.title = input.readString();
            break;
          }
          case 18: {
            this.subtitle = input.readString();
            break;
          }
          case 26: {
            this.coverUrl = input.readString();
            break;
          }
          case 34: {
            this.detailUrl = input.readString();
            break;
          }
          case 42: {
            this.brand = input.readString();
            break;
          }
          case 50: {
            this.category = input.readString();
            break;
          }
          case 58: {
            // Counts how many field-7 records follow in a row, leaving the input at the first one.
            // Example: 2 existing specs plus 3 incoming gives an array of 5, with slots 2..4 newly
            // read.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
            int i = this.specs == null ? 0 : this.specs.length;
            NameValue2[] newArray = new NameValue2[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.specs, 0, newArray, 0, i);
            }
            // The tag between consecutive entries is consumed here. The tag after the last entry
            // is left for the outer readTag, which is why the last entry is read outside the loop.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new NameValue2();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new NameValue2();
            input.readMessage(newArray[i]);
            this.specs = newArray;
            break;
          }
          case 66: {
            this.price = input.readString();
            break;
          }
          case 74: {
            this.originalPrice = input.readString();
            break;
          }
          case 82: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
            int i = this.tags == null ? 0 : this.tags.length;
            ContactInfo[] newArray = new ContactInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.tags, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ContactInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new ContactInfo();
            input.readMessage(newArray[i]);
            this.tags = newArray;
            break;
          }
          case 90: {
            this.reason = input.readString();
            break;
          }
          // 96 = 12 << 3 | 0, a varint-encoded bool.
          case 96: {
            this.flag = input.readBool();
            break;
          }
          case 106: {
            this.note = input.readString();
            break;
          }
          case 114: {
            this.remark = input.readString();
            break;
          }
          case 122: {
            this.footer = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses a complete byte array into a fresh instance. Malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static ProductDetail parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, ProductDetail.class, "5");
      if (result != PatchProxyResult.class) {
        return (ProductDetail) result;
      }
      return MessageNano.mergeFrom(new ProductDetail(), data);
    }
  }





  /**
   * Two-string message. Field 1 is name and field 2 is value, both skipped when empty.
   */
  public final static class NameValue extends
      MessageNano {

    public static volatile NameValue[] _emptyCache;

    public String name;

    public String value;

    public NameValue() {
      clear();
    }

    public NameValue clear() {
      name = "";
      value = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, NameValue.class, "1")) {
        return;
      }
      if (!this.name.equals("")) {
        output.writeString(1, this.name);
      }
      if (!this.value.equals("")) {
        output.writeString(2, this.value);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, NameValue.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (!this.name.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
      }
      if (!this.value.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
      }
      return size;
    }

    @Override
    public NameValue mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, NameValue.class, "3");
      if (result != PatchProxyResult.class) {
        return (NameValue) result;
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
            this.name = input.readString();
            break;
          }
          case 18: {
            this.value = input.readString();
            break;
          }
        }
      }
    }

    public static NameValue parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, NameValue.class, "4");
      if (result != PatchProxyResult.class) {
        return (NameValue) result;
      }
      return MessageNano.mergeFrom(new NameValue(), data);
    }
  }


  /**
   * Four-string message, fields 1 to 4. Tags 10, 18, 26 and 34 are length-delimited.
   */
  public final static class LinkInfo extends
      MessageNano {

    public static volatile LinkInfo[] _emptyCache;

    public String url;

    public String label;

    public String scheme;

    public String desc;

    public LinkInfo() {
      clear();
    }

    public LinkInfo clear() {
      url = "";
      label = "";
      scheme = "";
      desc = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, LinkInfo.class, "1")) {
        return;
      }
      if (!this.url.equals("")) {
        output.writeString(1, this.url);
      }
      if (!this.label.equals("")) {
        output.writeString(2, this.label);
      }
      if (!this.scheme.equals("")) {
        output.writeString(3, this.scheme);
      }
      if (!this.desc.equals("")) {
        output.writeString(4, this.desc);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, LinkInfo.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (!this.url.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.url);
      }
      if (!this.label.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.label);
      }
      if (!this.scheme.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.scheme);
      }
      if (!this.desc.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.desc);
      }
      return size;
    }

    @Override
    public LinkInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, LinkInfo.class, "3");
      if (result != PatchProxyResult.class) {
        return (LinkInfo) result;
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
            this.url = input.readString();
            break;
          }
          case 18: {
            this.label = input.readString();
            break;
          }
          case 26: {
            this.scheme = input.readString();
            break;
          }
          case 34: {
            this.desc = input.readString();
            break;
          }
        }
      }
    }

    public static LinkInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, LinkInfo.class, "4");
      if (result != PatchProxyResult.class) {
        return (LinkInfo) result;
      }
      return MessageNano.mergeFrom(new LinkInfo(), data);
    }
  }



  /**
   * A string plus two int32 fields. The ints use varint tags 16 and 24.
   */
  public final static class CountedText extends
      MessageNano {

    public static volatile CountedText[] _emptyCache;

    public String text;

    public int count;

    public int rank;

    public CountedText() {
      clear();
    }

    public CountedText clear() {
      text = "";
      count = 0;
      rank = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, CountedText.class, "1")) {
        return;
      }
      if (!this.text.equals("")) {
        output.writeString(1, this.text);
      }
      // int32 is written as a varint. For example, count 300 takes 3 bytes: 1 tag byte and 2 value
      // bytes. A negative value always takes 10 value bytes.
      if (this.count != 0) {
        output.writeInt32(2, this.count);
      }
      if (this.rank != 0) {
        output.writeInt32(3, this.rank);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, CountedText.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (!this.text.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.text);
      }
      if (this.count != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.count);
      }
      if (this.rank != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.rank);
      }
      return size;
    }

    @Override
    public CountedText mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, CountedText.class, "3");
      if (result != PatchProxyResult.class) {
        return (CountedText) result;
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
            this.text = input.readString();
            break;
          }
          case 16: {
            this.count = input.readInt32();
            break;
          }
          case 24: {
            this.rank = input.readInt32();
            break;
          }
        }
      }
    }

    public static CountedText parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, CountedText.class, "4");
      if (result != PatchProxyResult.class) {
        return (CountedText) result;
      }
      return MessageNano.mergeFrom(new CountedText(), data);
    }
  }



  public final static class CommodityTag extends
      MessageNano {

    public static volatile CommodityTag[] _emptyCache;
    /**
     * Double-checked locking. The volatile field makes the array built inside the lock visible to
     * other threads, and every caller shares the same zero-length instance.
     */
    public static CommodityTag[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyCache == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyCache == null) {
            _emptyCache = new CommodityTag[0];
          }
        }
      }
      return _emptyCache;
    }

    /**
     * SOURCE retention means these are plain int constants at runtime. The style field accepts any
     * int, including values not listed here.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Style {
      public final static int UNKNOWN = 0; 
      public final static int IMAGE = 1; 
      public final static int TEXT = 2; 
      public final static int COUPON = 3; 
    }

    public int style;

    public byte[] data;

    public CommodityTag() {
      clear();
    }

    public CommodityTag clear() {
      style = 0;
      data = WireFormatNano.EMPTY_BYTES;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, CommodityTag.class, "1")) {
        return;
      }
      if (this.style != 0) {
        output.writeInt32(1, this.style);
      }
      // Compares contents, so any zero-length array is skipped, not only the EMPTY_BYTES instance.
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.data);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, CommodityTag.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (this.style != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.style);
      }
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.data);
      }
      return size;
    }

    @Override
    public CommodityTag mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, CommodityTag.class, "3");
      if (result != PatchProxyResult.class) {
        return (CommodityTag) result;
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
          // 8 = 1 << 3 | 0, a varint field 1.
          case 8: {
            this.style = input.readInt32();
            break;
          }
          case 18: {
            this.data = input.readBytes();
            break;
          }
        }
      }
    }
  }


  /**
   * Two-string message. Unlike the classes above, it has no parseFrom helper, so it is parsed only
   * through mergeFrom.
   */
  public final static class PayloadInfo extends
      MessageNano {

    public static volatile PayloadInfo[] _emptyCache;

    public String first;

    public String second;

    public PayloadInfo() {
      clear();
    }

    public PayloadInfo clear() {
      first = "";
      second = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, PayloadInfo.class, "1")) {
        return;
      }
      if (!this.first.equals("")) {
        output.writeString(1, this.first);
      }
      if (!this.second.equals("")) {
        output.writeString(2, this.second);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, PayloadInfo.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (!this.first.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.first);
      }
      if (!this.second.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.second);
      }
      return size;
    }

    @Override
    public PayloadInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, PayloadInfo.class, "3");
      if (result != PatchProxyResult.class) {
        return (PayloadInfo) result;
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
            this.first = input.readString();
            break;
          }
          case 18: {
            this.second = input.readString();
            break;
          }
        }
      }
    }
  }


    /**
     * Message with seven fields, numbered 1 to 7. Tags is a repeated string field, and detail is a
     * nested PayloadInfo message.
     */
    final class SourceInfo extends MessageNano {
        /**
         * One zero-length array shared by all callers, created on the first getEmptyArray call.
         */
        public static volatile SourceInfo[] emptyCache;
        public long timeMillis;
        public String[] tags;
        public String title;
        public String subtitle;
        public String source;
        public long size;
        public PayloadInfo detail;

        public SourceInfo() {
            clear();
        }

        /**
         * Double-checked locking. The field is volatile, so a thread that skips the lock still
         * sees the fully built array, and every caller gets the same instance.
         */
        public static SourceInfo[] getEmptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new SourceInfo[0];
                    }
                }
            }
            return emptyCache;
        }

        /**
         * Resets every field to its protobuf default. Strings become "" rather than null because
         * the size and write code call equals on them. A cachedSize of -1 marks the serialized
         * size as not yet computed.
         */
        public SourceInfo clear() {
            timeMillis = 0;
            tags = WireFormatNano.EMPTY_STRING_ARRAY;
            title = "";
            subtitle = "";
            source = "";
            size = 0;
            detail = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            // When PatchProxy returns anything other than the PatchProxyResult.class sentinel,
            // that value replaces the body's result. The same guard opens the other methods here.
            Object apply = PatchProxy.apply(null, this, SourceInfo.class, "2");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            int size2 = super.computeSerializedSize();
            long j = this.timeMillis;
            // Zero is the default and is not written. The long is sized as an unsigned varint, so
            // a negative value costs 10 bytes plus the 1-byte tag.
            if (j != 0) {
                size2 += CodedOutputByteBufferNano.computeUInt64Size(1, j);
            }
            String[] strArr = this.tags;
            int i = 0;
            // Null entries are skipped, matching writeTo. For example, tags {"ab", null, "c"}
            // gives i2 = 2 and i3 = (1+2) + (1+1) = 5, so 7 bytes are added.
            if (strArr != null && strArr.length > 0) {
                int i2 = 0;
                int i3 = 0;
                while (true) {
                    String[] strArr2 = this.tags;
                    if (i < strArr2.length) {
                        String str = strArr2[i];
                        if (str != null) {
                            i2++;
                            i3 += CodedOutputByteBufferNano.computeStringSizeNoTag(str);
                        }
                        i++;
                    } else {
                        // Each entry carries its own tag 18 (field 2, length-delimited), which
                        // fits in one byte. That is why the count is multiplied by 1.
                        size2 = size2 + i3 + (i2 * 1);
                        break;
                    }
                }
            }
            if (!this.title.equals("")) {
                size2 += CodedOutputByteBufferNano.computeStringSize(3, this.title);
            }
            if (!this.subtitle.equals("")) {
                size2 += CodedOutputByteBufferNano.computeStringSize(4, this.subtitle);
            }
            if (!this.source.equals("")) {
                size2 += CodedOutputByteBufferNano.computeStringSize(5, this.source);
            }
            long j2 = this.size;
            if (j2 != 0) {
                size2 += CodedOutputByteBufferNano.computeUInt64Size(6, j2);
            }
            PayloadInfo payloadInfo = this.detail;
            // A non-null detail is written even when all its fields are defaults. An empty one
            // costs 2 bytes: 1 for the tag and 1 for a zero length.
            if (payloadInfo != null) {
                return size2 + CodedOutputByteBufferNano.computeMessageSize(7, payloadInfo);
            }
            return size2;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public SourceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object apply = PatchProxy.applyOneRefs(input, this, SourceInfo.class, "3");
            if (apply != PatchProxyResult.class) {
                return (SourceInfo) apply;
            }
            // Each tag is the field number shifted left 3, ORed with the wire type. For example, 8
            // is field 1 as a varint and 18 is field 2 as length-delimited. readTag returns 0 at
            // end of input.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 8 (timeMillis) is handled in the final else branch.
                if (tag != 8) {
                    if (tag == 18) {
                        // Counts the run of consecutive tag-18 entries starting at the current
                        // one. The new values are appended after any tags already present, so
                        // merging concatenates.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        String[] strArr = this.tags;
                        int length = strArr == null ? 0 : strArr.length;
                        int newSize = arrayLength + length;
                        String[] newArray = new String[newSize];
                        if (length != 0) {
                            System.arraycopy(strArr, 0, newArray, 0, length);
                        }
                        // Every value except the last is followed by a readTag that consumes the
                        // next identical tag. The tag after the last value is left for the outer
                        // readTag. With a run of 3, two values are read in the loop and one after
                        // it.
                        while (length < newSize - 1) {
                            newArray[length] = input.readString();
                            input.readTag();
                            length++;
                        }
                        newArray[length] = input.readString();
                        this.tags = newArray;
                    } else if (tag == 26) {
                        this.title = input.readString();
                    } else if (tag == 34) {
                        this.subtitle = input.readString();
                    } else if (tag == 42) {
                        this.source = input.readString();
                    } else if (tag == 48) {
                        this.size = input.readUInt64();
                    } else if (tag == 58) {
                        // A repeated occurrence of field 7 merges into the existing detail instead
                        // of replacing it. String and number fields simply take the last value
                        // read.
                        if (this.detail == null) {
                            this.detail = new PayloadInfo();
                        }
                        input.readMessage(this.detail);
                    } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.timeMillis = input.readUInt64();
                }
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A true result means the patch handled the write, and nothing is written here.
            if (PatchProxy.applyVoidOneRefs(output, this, SourceInfo.class, "1")) {
                return;
            }
            // Fields are written in ascending field-number order. Each condition must match
            // computeSerializedSize, or the precomputed size will differ from the bytes written.
            long j = this.timeMillis;
            if (j != 0) {
                output.writeUInt64(1, j);
            }
            String[] strArr = this.tags;
            if (strArr != null && strArr.length > 0) {
                int i2 = 0;
                while (true) {
                    String[] strArr2 = this.tags;
                    if (i2 >= strArr2.length) {
                        break;
                    }
                    String str = strArr2[i2];
                    // Null entries are dropped here and in the size count, so they do not survive
                    // a round trip.
                    if (str != null) {
                        output.writeString(2, str);
                    }
                    i2++;
                }
            }
            if (!this.title.equals("")) {
                output.writeString(3, this.title);
            }
            if (!this.subtitle.equals("")) {
                output.writeString(4, this.subtitle);
            }
            if (!this.source.equals("")) {
                output.writeString(5, this.source);
            }
            long j2 = this.size;
            if (j2 != 0) {
                output.writeUInt64(6, j2);
            }
            PayloadInfo payloadInfo = this.detail;
            if (payloadInfo != null) {
                output.writeMessage(7, payloadInfo);
            }
            super.writeTo(output);
        }
    }


    /**
     * Page of SourceInfo items with two counters and a cursor string, numbered as fields 1 to 4.
     */
    final class FeedPage extends MessageNano {
        public static volatile FeedPage[] emptyCache;
        public long size;
        public long totalCount;
        public SourceInfo[] items;
        public String cursor;

        public FeedPage() {
            clear();
        }

        public FeedPage clear() {
            // If a patch result is returned, the fields are left as they were.
            Object apply = PatchProxy.apply(null, this, FeedPage.class, "1");
            if (apply != PatchProxyResult.class) {
                return (FeedPage) apply;
            }
            this.size = 0;
            this.totalCount = 0;
            // One zero-length array can be shared because it holds no elements. mergeFrom always
            // builds a new array rather than writing into this one.
            this.items = SourceInfo.getEmptyArray();
            this.cursor = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object apply = PatchProxy.apply(null, this, FeedPage.class, "3");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            int size = super.computeSerializedSize();
            long j = this.size;
            if (j != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, j);
            }
            long j2 = this.totalCount;
            if (j2 != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, j2);
            }
            SourceInfo[] sourceInfoArr = this.items;
            if (sourceInfoArr != null && sourceInfoArr.length > 0) {
                int i = 0;
                while (true) {
                    SourceInfo[] sourceInfoArr2 = this.items;
                    if (i >= sourceInfoArr2.length) {
                        break;
                    }
                    SourceInfo sourceInfo = sourceInfoArr2[i];
                    if (sourceInfo != null) {
                        // computeMessageSize covers the tag, the length prefix and the nested
                        // message's own computeSerializedSize.
                        size += CodedOutputByteBufferNano.computeMessageSize(3, sourceInfo);
                    }
                    i++;
                }
            }
            if (!this.cursor.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(4, this.cursor);
            }
            return size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public FeedPage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object apply = PatchProxy.applyOneRefs(input, this, FeedPage.class, "4");
            if (apply != PatchProxyResult.class) {
                return (FeedPage) apply;
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.size = input.readUInt64();
                } else if (tag == 16) {
                    this.totalCount = input.readUInt64();
                } else if (tag == 26) {
                    // Same run-length pattern as SourceInfo.tags. Each element is a fresh
                    // SourceInfo, appended after the existing items.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    SourceInfo[] sourceInfoArr = this.items;
                    int length = sourceInfoArr == null ? 0 : sourceInfoArr.length;
                    int newSize = arrayLength + length;
                    SourceInfo[] newArray = new SourceInfo[newSize];
                    if (length != 0) {
                        System.arraycopy(sourceInfoArr, 0, newArray, 0, length);
                    }
                    // The last element's following tag is left for the outer loop, as in
                    // SourceInfo.mergeFrom.
                    while (length < newSize - 1) {
                        newArray[length] = new SourceInfo();
                        input.readMessage(newArray[length]);
                        input.readTag();
                        length++;
                    }
                    newArray[length] = new SourceInfo();
                    input.readMessage(newArray[length]);
                    this.items = newArray;
                } else if (tag == 34) {
                    this.cursor = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, FeedPage.class, "2")) {
                return;
            }
            long j = this.size;
            if (j != 0) {
                output.writeUInt64(1, j);
            }
            long j2 = this.totalCount;
            if (j2 != 0) {
                output.writeUInt64(2, j2);
            }
            SourceInfo[] sourceInfoArr = this.items;
            if (sourceInfoArr != null && sourceInfoArr.length > 0) {
                int i = 0;
                while (true) {
                    SourceInfo[] sourceInfoArr2 = this.items;
                    if (i >= sourceInfoArr2.length) {
                        break;
                    }
                    SourceInfo sourceInfo = sourceInfoArr2[i];
                    if (sourceInfo != null) {
                        output.writeMessage(3, sourceInfo);
                    }
                    i++;
                }
            }
            if (!this.cursor.equals("")) {
                output.writeString(4, this.cursor);
            }
            super.writeTo(output);
        }
    }


    /**
     * Message with fifteen fields. commodityTags is repeated field 5 and page is a nested FeedPage
     * at field 13.
     */
    final class ItemDetail extends MessageNano {
        public static volatile ItemDetail[] emptyCache;
        public String title;
        public String subtitle;
        public String brand;
        public String description;
        public CommodityTag[] commodityTags;
        public String coverUrl;
        public String linkUrl;
        public String schemeUrl;
        public String iconUrl;
        public String badge;
        public int priority;
        public String extra;
        public FeedPage page;
        public String shareUrl;
        public String footer;

        public ItemDetail() {
            clear();
        }

        /**
         * Parses the whole array as one message into a new instance. It throws
         * InvalidProtocolBufferNanoException on malformed input.
         */
        public static ItemDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object apply = PatchProxy.applyOneRefs(data, null, ItemDetail.class, "5");
            if (apply != PatchProxyResult.class) {
                return (ItemDetail) apply;
            }
            return MessageNano.mergeFrom(new ItemDetail(), data);
        }

        public ItemDetail clear() {
            Object apply = PatchProxy.apply(null, this, ItemDetail.class, "1");
            if (apply != PatchProxyResult.class) {
                return (ItemDetail) apply;
            }
            this.title = "";
            this.subtitle = "";
            this.brand = "";
            this.description = "";
            this.commodityTags = CommodityTag.emptyArray();
            this.coverUrl = "";
            this.linkUrl = "";
            this.schemeUrl = "";
            this.iconUrl = "";
            this.badge = "";
            this.priority = 0;
            this.extra = "";
            this.page = null;
            this.shareUrl = "";
            this.footer = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object apply = PatchProxy.apply(null, this, ItemDetail.class, "3");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            int size = super.computeSerializedSize();
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            if (!this.subtitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.subtitle);
            }
            if (!this.brand.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.brand);
            }
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.description);
            }
            CommodityTag[] commodityTagArr = this.commodityTags;
            if (commodityTagArr != null && commodityTagArr.length > 0) {
                int i = 0;
                while (true) {
                    CommodityTag[] commodityTagArr2 = this.commodityTags;
                    if (i >= commodityTagArr2.length) {
                        break;
                    }
                    CommodityTag commodityTag = commodityTagArr2[i];
                    if (commodityTag != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, commodityTag);
                    }
                    i++;
                }
            }
            if (!this.coverUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.coverUrl);
            }
            if (!this.linkUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.linkUrl);
            }
            if (!this.schemeUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.schemeUrl);
            }
            if (!this.iconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.iconUrl);
            }
            if (!this.badge.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.badge);
            }
            int i2 = this.priority;
            if (i2 != 0) {
                // A negative int32 is sign-extended to 64 bits on the wire, so it costs 10 bytes
                // plus the tag.
                size += CodedOutputByteBufferNano.computeInt32Size(11, i2);
            }
            if (!this.extra.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.extra);
            }
            FeedPage feedPage = this.page;
            if (feedPage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, feedPage);
            }
            if (!this.shareUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.shareUrl);
            }
            if (!this.footer.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(15, this.footer);
            }
            return size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public ItemDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
            Object apply = PatchProxy.applyOneRefs(input, this, ItemDetail.class, "4");
            if (apply != PatchProxyResult.class) {
                return (ItemDetail) apply;
            }
            while (true) {
                int tag = input.readTag();
                // For example, case 88 is 11 << 3 | 0 (priority, varint) and case 106 is 13 << 3 |
                // 2 (page, length-delimited).
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.title = input.readString();
                        break;
                    case 18:
                        this.subtitle = input.readString();
                        break;
                    case 26:
                        this.brand = input.readString();
                        break;
                    case 34:
                        this.description = input.readString();
                        break;
                    case 42:
                        // Run of consecutive tag-42 entries. New CommodityTag messages are
                        // appended after any existing ones.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        CommodityTag[] commodityTagArr = this.commodityTags;
                        int length = commodityTagArr == null ? 0 : commodityTagArr.length;
                        int newSize = arrayLength + length;
                        CommodityTag[] newArray = new CommodityTag[newSize];
                        if (length != 0) {
                            System.arraycopy(commodityTagArr, 0, newArray, 0, length);
                        }
                        while (length < newSize - 1) {
                            newArray[length] = new CommodityTag();
                            input.readMessage(newArray[length]);
                            input.readTag();
                            length++;
                        }
                        newArray[length] = new CommodityTag();
                        input.readMessage(newArray[length]);
                        this.commodityTags = newArray;
                        break;
                    case 50:
                        this.coverUrl = input.readString();
                        break;
                    case 58:
                        this.linkUrl = input.readString();
                        break;
                    case 66:
                        this.schemeUrl = input.readString();
                        break;
                    case 74:
                        this.iconUrl = input.readString();
                        break;
                    case 82:
                        this.badge = input.readString();
                        break;
                    case 88:
                        this.priority = input.readInt32();
                        break;
                    case 98:
                        this.extra = input.readString();
                        break;
                    case 106:
                        // A repeated field 13 merges into the existing page rather than replacing
                        // it.
                        if (this.page == null) {
                            this.page = new FeedPage();
                        }
                        input.readMessage(this.page);
                        break;
                    case 114:
                        this.shareUrl = input.readString();
                        break;
                    case 122:
                        this.footer = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, ItemDetail.class, "2")) {
                return;
            }
            if (!this.title.equals("")) {
                output.writeString(1, this.title);
            }
            if (!this.subtitle.equals("")) {
                output.writeString(2, this.subtitle);
            }
            if (!this.brand.equals("")) {
                output.writeString(3, this.brand);
            }
            if (!this.description.equals("")) {
                output.writeString(4, this.description);
            }
            CommodityTag[] commodityTagArr = this.commodityTags;
            if (commodityTagArr != null && commodityTagArr.length > 0) {
                int i = 0;
                while (true) {
                    CommodityTag[] commodityTagArr2 = this.commodityTags;
                    if (i >= commodityTagArr2.length) {
                        break;
                    }
                    CommodityTag commodityTag = commodityTagArr2[i];
                    if (commodityTag != null) {
                        output.writeMessage(5, commodityTag);
                    }
                    i++;
                }
            }
            if (!this.coverUrl.equals("")) {
                output.writeString(6, this.coverUrl);
            }
            if (!this.linkUrl.equals("")) {
                output.writeString(7, this.linkUrl);
            }
            if (!this.schemeUrl.equals("")) {
                output.writeString(8, this.schemeUrl);
            }
            if (!this.iconUrl.equals("")) {
                output.writeString(9, this.iconUrl);
            }
            if (!this.badge.equals("")) {
                output.writeString(10, this.badge);
            }
            int i2 = this.priority;
            if (i2 != 0) {
                output.writeInt32(11, i2);
            }
            if (!this.extra.equals("")) {
                output.writeString(12, this.extra);
            }
            FeedPage feedPage = this.page;
            if (feedPage != null) {
                output.writeMessage(13, feedPage);
            }
            if (!this.shareUrl.equals("")) {
                output.writeString(14, this.shareUrl);
            }
            if (!this.footer.equals("")) {
                output.writeString(15, this.footer);
            }
            super.writeTo(output);
        }
    }


    /**
     * Message with seventeen fields, including two map fields (7 and 17) and a bytes field (16).
     */
    final class ExtraInfo extends MessageNano {
        public static volatile ExtraInfo[] emptyArray;
        public String firstString;
        public String secondString;
        public String thirdString;
        public String fourthString;
        public String fifthString;
        public String sixthString;
        public Map<String, byte[]> byteArrayMap;
        public String seventhString;
        public boolean firstFlag;
        public boolean secondFlag;
        public Emoticon emoticon;
        public int intValue;
        public String eighthString;
        public String ninthString;
        public String tenthString;
        public byte[] bytesValue;
        public Map<String, Integer> integerMap;

        public ExtraInfo() {
            clear();
        }

        public static ExtraInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object apply = PatchProxy.applyOneRefs(data, null, ExtraInfo.class, "4");
            if (apply != PatchProxyResult.class) {
                return (ExtraInfo) apply;
            }
            return MessageNano.mergeFrom(new ExtraInfo(), data);
        }

        /**
         * The maps are reset to null, which the size code treats as absent. bytesValue is reset to
         * the shared empty array.
         */
        public ExtraInfo clear() {
            this.firstString = "";
            this.secondString = "";
            this.thirdString = "";
            this.fourthString = "";
            this.fifthString = "";
            this.sixthString = "";
            this.byteArrayMap = null;
            this.seventhString = "";
            this.firstFlag = false;
            this.secondFlag = false;
            this.emoticon = null;
            this.intValue = 0;
            this.eighthString = "";
            this.ninthString = "";
            this.tenthString = "";
            this.bytesValue = WireFormatNano.EMPTY_BYTES;
            this.integerMap = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            Object apply = PatchProxy.apply(null, this, ExtraInfo.class, "2");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            int size = super.computeSerializedSize();
            if (!this.firstString.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.firstString);
            }
            if (!this.secondString.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.secondString);
            }
            if (!this.thirdString.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.thirdString);
            }
            if (!this.fourthString.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.fourthString);
            }
            if (!this.fifthString.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.fifthString);
            }
            if (!this.sixthString.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.sixthString);
            }
            Map<String, byte[]> map = this.byteArrayMap;
            if (map != null) {
                // Map at field 7 with key type 9 (string) and value type 12 (bytes), using
                // protobuf descriptor type codes. A null map adds nothing.
                size += InternalNano.computeMapFieldSize(map, 7, 9, 12);
            }
            if (!this.seventhString.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.seventhString);
            }
            boolean z = this.firstFlag;
            // A bool is counted only when true. It costs 2 bytes: 1 for the tag and 1 for the
            // value.
            if (z) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, z);
            }
            boolean z2 = this.secondFlag;
            if (z2) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, z2);
            }
            Emoticon emoticon = this.emoticon;
            if (emoticon != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, emoticon);
            }
            int i = this.intValue;
            if (i != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, i);
            }
            if (!this.eighthString.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.eighthString);
            }
            if (!this.ninthString.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.ninthString);
            }
            if (!this.tenthString.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.tenthString);
            }
            // Compared by content, so any zero-length array counts as unset. Field 16 needs a
            // 2-byte tag because 16 << 3 | 2 = 130 exceeds 127. A 3-byte value therefore costs 2 +
            // 1 + 3 = 6 bytes.
            if (!Arrays.equals(this.bytesValue, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(16, this.bytesValue);
            }
            Map<String, Integer> map2 = this.integerMap;
            if (map2 != null) {
                // Map at field 17 with key type 9 (string) and value type 5 (int32).
                return size + InternalNano.computeMapFieldSize(map2, 17, 9, 5);
            }
            return size;
        }

    @Override
    public ExtraInfo mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      // A result other than the PatchProxyResult.class sentinel replaces the whole parse and is
      // returned as is.
      Object patchResult = PatchProxy.applyOneRefs(input, this, ExtraInfo.class, "3");
      if (patchResult != PatchProxyResult.class) {
        return (ExtraInfo) patchResult;
      }
      // One factory serves both map fields, so entries merge into the existing map or a new one it
      // supplies.
      MapFactories.MapFactory map$factory = MapFactories.getMapFactory();
      while (true) {
        // A tag is (field number << 3) | wire type, e.g. 58 = 7 << 3 | 2 (length-delimited) and
        // 130 = 16 << 3 | 2.
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input is used up, which ends the merge.
          case 0:
            return this;
          case 10: {
            firstString = input.readString();
            break;
          }
          case 18: {
            secondString = input.readString();
            break;
          }
          case 26: {
            thirdString = input.readString();
            break;
          }
          case 34: {
            fourthString = input.readString();
            break;
          }
          case 42: {
            fifthString = input.readString();
            break;
          }
          case 50: {
            sixthString = input.readString();
            break;
          }
          case 58: {
            // Each entry arrives separately; inside it the key uses tag 10 (field 1) and the value
            // tag 18 (field 2, length-delimited).
            byteArrayMap = InternalNano.mergeMapEntry(
                input,
                byteArrayMap,
                map$factory,
                InternalNano.TYPE_STRING,
                InternalNano.TYPE_BYTES,
                null,
                10,
                18);
            break;
          }
          case 66: {
            seventhString = input.readString();
            break;
          }
          case 72: {
            firstFlag = input.readBool();
            break;
          }
          case 80: {
            secondFlag = input.readBool();
            break;
          }
          case 90: {
            // A repeated field 11 merges into the same Emoticon instead of replacing it, while
            // scalar fields keep the last value read.
            if (emoticon == null) {
              emoticon = new Emoticon();
            }
            input.readMessage(emoticon);
            break;
          }
          case 96: {
            intValue = input.readInt32();
            break;
          }
          case 106: {
            eighthString = input.readString();
            break;
          }
          case 114: {
            ninthString = input.readString();
            break;
          }
          case 122: {
            tenthString = input.readString();
            break;
          }
          case 130: {
            bytesValue = input.readBytes();
            break;
          }
          case 138: {
            // Here the int32 value is a varint, so its entry tag is 16 (2 << 3 | 0).
            integerMap = InternalNano.mergeMapEntry(
                input,
                integerMap,
                map$factory,
                InternalNano.TYPE_STRING,
                InternalNano.TYPE_INT32,
                null,
                10,
                16);
            break;
          }
          default: {
            // Unknown fields are skipped; a false return ends the merge.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, ExtraInfo.class, "1")) {
        return;
      }
      // Default values (empty string, false, 0, empty bytes) are never written, so they read back
      // as defaults. String fields must be non-null here or equals throws.
      if (!this.firstString.equals("")) {
        output.writeString(1, this.firstString);
      }
      if (!this.secondString.equals("")) {
        output.writeString(2, this.secondString);
      }
      if (!this.thirdString.equals("")) {
        output.writeString(3, this.thirdString);
      }
      if (!this.fourthString.equals("")) {
        output.writeString(4, this.fourthString);
      }
      if (!this.fifthString.equals("")) {
        output.writeString(5, this.fifthString);
      }
      if (!this.sixthString.equals("")) {
        output.writeString(6, this.sixthString);
      }
      // A null map writes nothing; the map sits between fields 6 and 8 to keep field-number order.
      if (this.byteArrayMap != null) {
        InternalNano.serializeMapField(
            output, this.byteArrayMap, 7,
            InternalNano.TYPE_STRING,
            InternalNano.TYPE_BYTES);
      }
      if (!this.seventhString.equals("")) {
        output.writeString(8, this.seventhString);
      }
      if (this.firstFlag) {
        output.writeBool(9, this.firstFlag);
      }
      if (this.secondFlag) {
        output.writeBool(10, this.secondFlag);
      }
      if (this.emoticon != null) {
        output.writeMessage(11, this.emoticon);
      }
      if (this.intValue != 0) {
        output.writeInt32(12, this.intValue);
      }
      if (!this.eighthString.equals("")) {
        output.writeString(13, this.eighthString);
      }
      if (!this.ninthString.equals("")) {
        output.writeString(14, this.ninthString);
      }
      if (!this.tenthString.equals("")) {
        output.writeString(15, this.tenthString);
      }
      // Compared by content, so any empty array is treated as absent.
      if (!Arrays.equals(this.bytesValue, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(16, this.bytesValue);
      }
      if (this.integerMap != null) {
        InternalNano.serializeMapField(
            output, this.integerMap, 17,
            InternalNano.TYPE_STRING,
            InternalNano.TYPE_INT32);
      }
      super.writeTo(output);
    }
    /**
     * Exists only in source; the constants are plain ints from 0 to 0xE.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChatPageSource {
    	int UNKNOWN_CHAT_PAGE_SOURCE = 0;

    	int PUSH = 0x1;

    	int PROFILE = 0x2;

    	int MESSAGE_TOP = 0x3;

    	int MESSAGE_CARD = 0x4;

    	int OUTER_PUSH = 0x5;

    	int SHARE_WE_CHAT_BACK = 0x6;

    	int CHAT_AFTER_SHARE = 0x7;

    	int CHAT_PET = 0x8;

    	int CREATE_GROUP_SHARE = 0x9;

    	int NEARBY_NEW_USER_RECALL = 0xA;

    	int SOCIAL_NOTICE_GIVE_A_MESSAGE = 0xB;

    	int FRIEND_TAB_IM_REPLY = 0xC;

    	int VISTOR_TAB_GIVE_A_MESSAGE = 0xD;

    	int INTIMATE_GROUP_INVITE = 0xE;
	}

    /**
     * SOURCE retention means the annotation exists only for compile-time checks. Fields typed with
     * it are still plain ints, so any value can arrive, including ones not listed here.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Scene {
      /**
       * The values are not contiguous and are not in numeric order. A new constant needs a value
       * that no existing entry uses.
       */
      int ACTIYITY_SAY_HI = 17;
      int ACTIYITY_SHARE = 18;
      int ADIM_AD_TEXT_QUICK_ASK = 88;
      int ADIM_AUTO_REPLY = 5002;
      int ADIM_BOTTOM_BUBBLE = 5001;
      int ADIM_GUESS_QUESTION_QUICK_ASK = 87;
      int ADIM_MARKETING_TOOLS = 5004;
      int ADIM_POTENTIAL_GUEST = 5003;
      int ADIM_WELCOME_SPEECH = 5000;
      int ALIAS_OPTIMIZE_SCENE_MESSAGE_SKIP_STRANGER = 41;
      int ANTISPAM_BANNED = 23;
      int CHAT_COIN_SAY_HI_DAY2 = 1042;
      int CHAT_FIRST_ENTER_SESSION_ASK_BACK_FOLLOW = 50;
      int CHAT_FOLLOW_SAY_HI = 21;
      int CHAT_IMPRINT_CONTRACT_CARD_DEFAULT = 5008;
      int CNY_2025_CARD_SEND_BI_GE_XIN = 1069;
      int CNY_2025_CARD_SEND_HAPPY_NEW_YEAR = 1067;
      int CNY_2025_CARD_SEND_XIE_XIE_LA = 1068;
      int CNY_2025_CHU_XI_BETA_LING_DONG_ISLAND = 1079;
      int CNY_2025_CHU_XI_LIU_CUN_LING_DONG_ISLAND = 1077;
      int CNY_2025_COLLECT_CARD_ASK_FOR_CARD = 1080;
      int CNY_2025_COLLECT_CARD_DIP_CARD = 1082;
      int CNY_2025_COLLECT_CARD_SEND_CARD = 1081;
      int CNY_2025_MAIN_LING_DONG_ISLAND = 1050;
      int CNY_2025_SOCIAL_A_TRIFLE = 1063;
      int CNY_2025_SOCIAL_EXCHANGE_CHAT_BUBBLE = 1054;
      int CNY_2025_SOCIAL_EXCHANGE_DRESS = 1053;
      int CNY_2025_SOCIAL_FRIEND_HARVEST = 1051;
      int CNY_2025_SOCIAL_GAME_SEEK_TO_SURPASS = 1078;
      int CNY_2025_SOCIAL_IM_CARD_ASK_FRAGMENT = 1055;
      int CNY_2025_SOCIAL_IM_CARD_GIVE_FRAGMENT = 1056;
      int CNY_2025_SOCIAL_IM_CARD_INVITE_PK = 1062;
      int CNY_2025_SOCIAL_IM_TEXT_GIVE_FRAGMENT = 1057;
      int CNY_2025_SOCIAL_IM_TEXT_RECEIVE_FRAGMENT = 1058;
      int CNY_2025_SOCIAL_PK_COME_ON = 1066;
      int CNY_2025_SOCIAL_PK_HAVE_SOMETHING = 1064;
      int CNY_2025_SOCIAL_PK_SAME_HERE = 1065;
      int CNY_2025_SOCIAL_PROPS_SMOKING = 1061;
      int CNY_2025_SOCIAL_RANK_SEEK_TO_SURPASS = 1060;
      int CNY_2025_SOCIAL_RANK_YOU_WAIT = 1059;
      int CNY_2025_SOCIAL_SEND_BLESSING = 1052;
      int CNY_2025_SOCIAL_SHAKE_CARD_BETA = 1075;
      int CNY_2025_SOCIAL_SHAKE_CARD_ONLINE = 1076;
      int CNY_2025_SOCIAL_SHAKE_FINISHED_PK_DRAW = 1072;
      int CNY_2025_SOCIAL_SHAKE_FINISHED_PK_LOSE = 1071;
      int CNY_2025_SOCIAL_SHAKE_FINISHED_PK_WIN = 1070;
      int CNY_2025_SOCIAL_SHAKE_SEARCH_BETA = 1073;
      int CNY_2025_SOCIAL_SHAKE_SEARCH_ONLINE = 1074;
      int COMMENT_AT_INTERACTION_PUSH = 59;
      int COMMENT_LIKE_INTERACTION_PUSH = 60;
      int COMMON_FRIENDS_INTERACTION = 55;
      int CONTINUE_SPARK_IN_PUSH_BUTTON = 90;
      int CONTINUE_SPARK_SESSION_AREA = 89;
      int DAILY_GREET_FRIEND_ONLINE_INTERACTION_PUSH = 74;
      int DETAIL_COLLECT_PANNEL_PAI_YI_PAI = 12;
      int DETAIL_LIKE_PANNEL_PAI_YI_PAI = 11;
      int DETAIL_RECORD_PANNEL_PAI_YI_PAI = 13;
      int DUCK_FRIENDS_PLAZA = 25;
      int FOLLOW_LIST_ASK_BACK_FOLLOW = 49;
      int FRIENDS_IM_FORWARD_UNREAD = 30;
      int FRIENDS_LIKE_RANK_SAY_HI = 14;
      int FRIENDS_PAI_YI_PAI = 9;
      int FRIENDS_RECOMMEND_PHOTO = 29;
      int FRIENDS_SHARE_PAI_YI_PAI = 26;
      int FRIEND_TAB_ASK_BACK_FOLLOW = 48;
      int FRIEND_TAB_MARQUEE_GROUP_SHARE = 71;
      int FRIEND_TAB_MARQUEE_LIKE_PHOTO = 72;
      int FRIEND_TAB_MARQUEE_RECOMMEND = 69;
      int FRIEND_TAB_MARQUEE_SINGLE_SHARE = 70;
      int FRIEND_TAB_QUICK_MESSAGE_REPLY = 66;
      int FRIEND_TAB_RELATION_LIST_PAT = 76;
      int FRIEND_TAB_SAY_HI_CARD = 51;
      int GROUP_HONORARY_DRAGON_SHOW_EMOTION = 67;
      int GROUP_HONORARY_SURF_SHOW_EMOTION = 68;
      int GROUP_HONORARY_UMBRELLA_SHOW_EMOTION = 73;
      int GROUP_HONORA_DRAGON = 80;
      int GROUP_HONORA_NOTOCE = 79;
      int GROUP_HONORA_PILLARUMBRELLA = 82;
      int GROUP_HONORA_SURFINGCHAMPION = 81;
      int HAPPY_NATIONAL_DAY_ONLINE_INTERACTION_BUTTON = 100;
      int HAPPY_NATIONAL_DAY_ONLINE_INTERACTION_PUSH = 98;
      int IM_SLIDE_FEED_MESSAGE_REPLY = 75;
      int INDUSTRY_GUIDE_ASK_QUESTION = 5010;
      int INSIDE_PUSH_SAY_GOOD_DAY = 31;
      int INSIDE_PUSH_SAY_HI_TO_RELATIONSHIP = 34;
      int INTERACTION_MESSAGE_SAY_THANKS_TO_CALL = 38;
      int INTIMATE_LEVEL_BREAK_CARD = 5015;
      int INTIMATE_LEVEL_BREAK_REPLY_CARD = 5016;
      int INTIME_MILESTONE_CARD = 5006;
      int INTIME_MILESTONE_CARD_QUICK_REPLY = 5007;
      int LAST_SEEN_PHOTO_TOPIC_BAR = 83;
      int LIVE_HIGH_INTENTION_COMMENT = 5014;
      int LIVE_SUPER_FANS_MEMBER_DAY_NOTICE = 91;
      int MESSAGE_DETAIL = 5;
      int MESSAGE_FRIEND_TAB_LIKE_PHOTO = 53;
      int MESSAGE_HI = 6;
      int MESSAGE_LIST_WHATS_UP = 8;
      int MESSAGE_RN_PAI_YI_PAI = 16;
      int MESSAGE_SHARE_UNREAD_PHOTO = 42;
      int MESSAGE_SILENT_SESSION_NEW_SAY_HI = 57;
      int MESSAGE_SLIDE_QUICK_REPLY_FROM_LARGE_MODEL = 86;
      int MOOD_INTERACT_REPLY = 43;
      int MOOD_REPLY_IN_QUICK_PANEL = 45;
      int MOOD_REPLY_IN_SESSION = 44;
      int MSEEAGE_SAY_GOOD_DAY = 33;
      int MSEEAGE_SEND_WHATSUP = 35;
      int MULTI_INDUSTRY_EXCHANGE_PHONE = 5005;
      int NATIONAL_DAY_2025_INTERACTION_MARK_GUEST_GUIDE_NOTICE = 99;
      int NEW_YEAR_2024_ANNUAL_MEMORIES = 2005;
      int NEW_YEAR_2024_BULID_RELATION = 2002;
      int NEW_YEAR_2024_FRIEND_WISH = 2003;
      int NEW_YEAR_2024_RANK_INVITE = 2004;
      int NEW_YEAR_2024_SAY_HI = 1009;
      int NEW_YEAR_2024_SHARE_ACTIVITY = 2001;
      int NEW_YEAR_2024_YAN_WU_DAN = 1010;
      int NOTIFICATION_LIST_HAPPY_BIRTHDAY = 28;
      int NOTIFICATION_LIST_PAI_YI_PAI = 7;
      int OLYMPIC_2024_RUNNING_RANK_LIST = 1020;
      int OLYMPIC_2024_RUNWAY_SAY_HI = 1019;
      int OLYMPIC_2024_RUNWAY_SEND_GIFTS = 1018;
      int OLYMPIC_2024_SEND_GIFTS = 1017;
      int OPEN_PLATFORM = 95;
      int OUTSIDE_PUSH_SAY_GOOD_DAY = 32;
      int PASS_FRIENDS_QIN_QIN = 1001;
      int PASS_FRIENDS_QUAN_QUAN = 1005;
      int PASS_FRIENDS_SHAN_DIAN = 1006;
      int PASS_FRIENDS_TAI_GANG = 1007;
      int PASS_FRIENDS_TIE_TIE = 1002;
      int PASS_FRIENDS_TOU_XIN = 1003;
      int PASS_FRIENDS_XUE_DAO = 1004;
      int PASS_FRIENDS_YIN_YANG = 1008;
      int PHOTO_AT_INTERACTION_PUSH = 61;
      int PHOTO_COMMENT_INTERACTION_PUSH = 63;
      int PHOTO_INTERACT_PUSH_PAI_YI_PAI = 47;
      int PHOTO_LIKE_INTERACTION_PUSH = 62;
      int PUSH_FOLLOW_BACK_SAY_HI = 27;
      int PUSH_FRIEND_ONLINE_SAY_HI = 56;
      int PUSH_REPLY_PAI_YI_PAI = 15;
      int PYMK_ASK_BACK_FOLLOW = 39;
      int PYMK_SESSION_SAY_HI = 20;
      int PYMK_SHARE = 22;
      int PYMK_SINGLE_FOLLOW_INTRODUCTION = 52;
      int REAL_RELATION_RECOMMEND_NOTICE_HIGH_COUNT = 97;
      int REAL_RELATION_RECOMMEND_NOTICE_LOW_COUNT = 96;
      int RECOMMEND_TOPIC_CARD = 78;
      int RECOMMEND_TOPIC_PANEL = 77;
      int RECRUIT_AI_CUSTOMER_SERVICE_CLUE_CLEAN = 5013;
      int RECRUIT_GUIDE_USER_REPLY = 5011;
      int RECRUIT_USER_APPLIED = 5009;
      int RELATIONSHIP_DOLL_EMOTION = 36;
      int RELATIONSHIP_SAY_THANKS_TO_CALL = 37;
      int RELATION_COIN_ACTIVITY_INVITE_FOLLOW_BACK = 24;
      int REPLY_COMMENT_INTERACTION_PUSH = 58;
      int SAY_HELLO_CONTENT_MESSAGE = 101;
      int SEND_LATEST_VISITED_PHOTO = 4;
      int SEND_LINK_TO_NEARBY_MAP_STRANGER = 1;
      int SEND_MSG_FROM_QUICK_PICTURE = 92;
      int SEND_MSG_FROM_QUICK_SELECT = 94;
      int SEND_MSG_FROM_SEND_ALBUM = 93;
      int SEND_SAY_HI_TO_NEW_FANS = 3;
      int SEND_SAY_HI_TO_PYMK = 2;
      int SEND_THANKS_MESSAGE_IN_LAUD_TAB = 40;
      int SEND_XIAO_ZHI_TIAO = 46;
      int SHARE_BACK_REPLY = 19;
      int SHARE_FRIEND_TAB_LIKE_PHOTO = 54;
      int SHORT_CUT_MESSAGE_PAI_YI_PAI = 10;
      int SIXIN_SLIDE_RECO_FEED_SHARE = 65;
      int SIXIN_SLIDE_SHARE_HOT_COMMENT = 64;
      int SOCIAL_2024_VALENTINE_DAY_AI_NI = 1014;
      int SOCIAL_2024_VALENTINE_DAY_XIE_XIE = 1015;
      int SOCIAL_2024_VALENTINE_DAY_XIU_XIU = 1016;
      int SOCIAL_FILTER_NOTICE_QUICK_INQUIRY = 84;
      int SOCIAL_FOLLOW_NOTICE_QUICK_INQUIRY = 85;
      int SUMMER_2025_SOCIAL_BACKPACK_EXCHANGE_BACKGROUND = 2024;
      int SUMMER_2025_SOCIAL_BACKPACK_EXCHANGE_CHAT_BUBBLE = 2023;
      int SUMMER_2025_SOCIAL_BACKPACK_EXCHANGE_DRESS_UP = 2022;
      int SUMMER_2025_SOCIAL_CONTINUE_FIRE_DRAW = 2031;
      int SUMMER_2025_SOCIAL_CONTINUE_FIRE_MAIN = 2030;
      int SUMMER_2025_SOCIAL_CONTINUE_FIRE_TASK = 2032;
      int SUMMER_2025_SOCIAL_CURE_PET_SHARE_SUMMER_CAMP = 2021;
      int SUMMER_2025_SOCIAL_DRESS_PAGE_EXCHANGE_DRESS_UP = 2025;
      int SUMMER_2025_SOCIAL_DRESS_PAGE_SHARE = 2026;
      int SUMMER_2025_SOCIAL_GAME_COOPERATION_PK = 2029;
      int SUMMER_2025_SOCIAL_GAME_DOUBLE_GAME_INVITE = 2028;
      int SUMMER_2025_SOCIAL_GAME_WE_ARE_STRONG = 2019;
      int SUMMER_2025_SOCIAL_GAME_WHAT_A_PITY = 2020;
      int SUMMER_2025_SOCIAL_GIFT_CAN_CARD = 2034;
      int SUMMER_2025_SOCIAL_GIFT_CARD = 2033;
      int SUMMER_2025_SOCIAL_GREET_TASK = 2036;
      int SUMMER_2025_SOCIAL_OUTSIDE_SHARE = 2027;
      int SUMMER_2025_SOCIAL_PK_A_TRIFLE = 2016;
      int SUMMER_2025_SOCIAL_PK_COME_PK = 2015;
      int SUMMER_2025_SOCIAL_PK_HAVE_SOMETHING = 2017;
      int SUMMER_2025_SOCIAL_PK_SAME_HERE = 2018;
      int SUMMER_2025_SOCIAL_RANK_LIST_ASK_SURPASS = 2011;
      int SUMMER_2025_SOCIAL_RANK_LIST_U_WAIT = 2010;
      int SUMMER_2025_SOCIAL_RANK_SHARE_TO_NOT_PARTICIPATE = 2035;
      int SUMMER_2025_SOCIAL_RESOLVE_DRESSUP = 2037;
      int SUMMER_2025_SOCIAL_SURPASS_FRIEND = 2014;
      int SUMMER_2025_SOCIAL_USE_NAIL = 2013;
      int SUMMER_2025_SOCIAL_USE_SMOKE_BOMB = 2012;
      int SUMMER_VACATION_2024_EMOTION_FLASH = 1027;
      int SUMMER_VACATION_2024_EMOTION_KISS = 1022;
      int SUMMER_VACATION_2024_EMOTION_MAKE_EXCUESE = 1024;
      int SUMMER_VACATION_2024_EMOTION_PUNCH = 1026;
      int SUMMER_VACATION_2024_EMOTION_STEAL_HEART = 1021;
      int SUMMER_VACATION_2024_EMOTION_TIETIE = 1025;
      int SUMMER_VACATION_2024_EMOTION_YY = 1023;
      int SUMMER_VACATION_2024_IM_CARD_EXCHANGE_DRESS = 1037;
      int SUMMER_VACATION_2024_IM_CARD_GIVE_FRAGMENT = 1038;
      int SUMMER_VACATION_2024_IM_CARD_INVITE_PK = 1039;
      int SUMMER_VACATION_2024_IM_TEXT_GIVE_FRAGMENT = 1040;
      int SUMMER_VACATION_2024_IM_TEXT_RECEIVE_FRAGMENT = 1041;
      int SUMMER_VACATION_2024_PK_A_TRIFLE = 1028;
      int SUMMER_VACATION_2024_PK_COME_ON = 1031;
      int SUMMER_VACATION_2024_PK_HAVE_SOMETHING = 1029;
      int SUMMER_VACATION_2024_PK_SAME_HERE = 1030;
      int SUMMER_VACATION_2024_PROPS_SMOKING = 1034;
      int SUMMER_VACATION_2024_PROPS_STEAL_CARD_ONE = 1035;
      int SUMMER_VACATION_2024_PROPS_STEAL_CARD_TWO = 1036;
      int SUMMER_VACATION_2024_RANK_SEEK_TO_SURPASS = 1032;
      int SUMMER_VACATION_2024_RANK_YOU_WAIT = 1033;
      int TAKE_PAT_SELF_CHAT_SCENE = 5012;
      /**
       * Zero is the protobuf default for an int field, so an unset scene reads back as UNKNOWN.
       */
      int UNKNOWN = 0;
      int WISH_ACTIVITY_2025_EMOTION_AINIYOU = 1043;
      int WISH_ACTIVITY_2025_EMOTION_DIANGEZAN = 1045;
      int WISH_ACTIVITY_2025_EMOTION_XIEXIELA = 1044;
      int WISH_ACTIVITY_2025_INVITE_FRIENDS_SEND_BLESSING_CARD = 1047;
      int WISH_ACTIVITY_2025_SEND_BLESSING_CARD = 1046;
      int WISH_SKY_AI_NI_YOU = 1011;
      int WISH_SKY_DIAN_GE_ZAN = 1013;
      int WISH_SKY_XIE_XIE_LA = 1012;
    }
    }


  /**
   * A message with two optional string fields: key is field 1 and value is field 2. Both are
   * length-delimited (wire type 2).
   */
  final class Attachment extends MessageNano {
    /**
     * Volatile is needed for the double-checked locking in emptyArray(). Without it, another
     * thread could see the reference before the array is fully built.
     */
    public static volatile Attachment[] _emptyArray;
    public String key;
    public String value;
    public Attachment() {
      reset();
    }
    /**
     * Every caller gets the same zero-length instance. This is fine because a zero-length array
     * has nothing to mutate.
     */
    public static Attachment[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          // This is checked again under the lock because another thread may have created the array
          // while this one was waiting.
          if (_emptyArray == null) {
            _emptyArray = new Attachment[0];
          }
        }
      }
      return _emptyArray;
    }
    /**
     * Both fields start as empty strings, never null. The serialization code calls equals on them,
     * so a field set to null throws NullPointerException there.
     */
    public Attachment reset() {
      key = "";
      value = "";
      // -1 marks the cached size as not yet computed. Resetting it keeps a stale size from
      // surviving the cleared fields.
      cachedSize = -1;
      return this;
    }
    @Override
    public int computeSerializedSize() {
      // A result other than PatchProxyResult.class replaces the computed size and skips the body
      // below. The same convention guards mergeFrom and writeTo.
      Object apply = PatchProxy.apply(null, this, Attachment.class, "2");
      if (apply != PatchProxyResult.class) {
        return ((Number) apply).intValue();
      }
      // Field sizes are added on top of the base size. This method must stay in step with writeTo,
      // field by field, or the buffer sized from it will not match what is written.
      int size = super.computeSerializedSize();
      // An empty string is the default and is omitted from the output. A reader that resets first
      // recovers "" for a missing field.
      if (!this.key.equals("")) {
        // This counts the tag, the length prefix and the UTF-8 bytes of the string.
        size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
      }
      if (!this.value.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
      }
      return size;
    }
    @Override
    public Attachment mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      // Non-sentinel results are returned as the merged message, without reading input.
      Object applyOneRefs = PatchProxy.applyOneRefs(input, this, Attachment.class, "3");
      if (applyOneRefs != PatchProxyResult.class) {
        return (Attachment) applyOneRefs;
      }
      // Fields are merged into the current values, not reset first. A field that appears twice
      // keeps the last value read.
      while (true) {
        // The tag is (field number << 3) | wire type. For example, field 2 with wire type 2 gives
        // 2*8+2 = 18.
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input is exhausted, so the message ends here.
          case 0:
            return this;
          // Any other tag is skipped. When parseUnknownField returns false, as on an end-group
          // tag, parsing stops and keeps the fields read so far.
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // 10 = (1 << 3) | 2, which is field 1 (key) as a length-delimited string.
          case 10: {
            this.key = input.readString();
            break;
          }
          // 18 = (2 << 3) | 2, which is field 2 (value) as a length-delimited string.
          case 18: {
            this.value = input.readString();
            break;
          }
        }
      }
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A true result means the write was handled elsewhere, and nothing is written here.
      if (PatchProxy.applyVoidOneRefs(output, this, Attachment.class, "1")) {
        return;
      }
      // Fields are written in field-number order with the same empty-string checks as
      // computeSerializedSize. Changing either check alone breaks the size/output match.
      if (!this.key.equals("")) {
        output.writeString(1, this.key);
      }
      if (!this.value.equals("")) {
        output.writeString(2, this.value);
      }
      // The base class writes after the fields. It pairs with the super call at the start of
      // computeSerializedSize.
      super.writeTo(output);
    }
  }


  /**
   * Key/value entry carried in the repeated field 6 of Request2. Empty strings mean "absent" and
   * are never written.
   */
  public static final class Pair2 extends MessageNano {

    public static volatile Pair2[] cache;

    /**
     * Double-checked locking on the volatile field, so every caller shares one zero-length array.
     * Sharing is harmless because a zero-length array has no slots to change.
     */
    public static Pair2[] emptyArray() {
      // Lazily initializes the empty array
      if (cache == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (cache == null) {
            cache = new Pair2[0];
          }
        }
      }
      return cache;
    }

    public String key;
    public String value;

    public Pair2() {
      clear();
    }

    public Pair2 clear() {
      key = "";
      value = "";
      // -1 marks the cached size as stale, so it is recomputed after a clear.
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // Any result other than the PatchProxyResult.class sentinel replaces this method's own
      // result. The same check guards every proxied method below.
      Object result = PatchProxy.apply(null, this, Pair2.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      // These conditions must match writeTo exactly. Otherwise the length prefix written for an
      // enclosing message would disagree with the bytes written. For example, key "ab" costs 1 tag
      // byte + 1 length byte + 2 = 4.
      if (!this.key.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
      }
      if (!this.value.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
      }
      return size;
    }

    @Override
    public Pair2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, Pair2.class, "3");
      if (result != PatchProxyResult.class) {
        return (Pair2) result;
      }
      while (true) {
        int tag = input.readTag();
        // Tag = (field << 3) | wire type, so 10 is field 1 length-delimited and 18 is field 2. 0
        // means end of input. The position of default among the cases has no effect in Java.
        switch (tag) {
          case 0:
            return this;
          default: {
            // False means an end-group tag ends this message. Other unknown fields are skipped and
            // parsing goes on.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // A repeated scalar tag overwrites the field, so the last occurrence wins.
            this.key = input.readString();
            break;
          }
          case 18: {
            this.value = input.readString();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, Pair2.class, "1")) {
        return;
      }
      if (!this.key.equals("")) {
        output.writeString(1, this.key);
      }
      if (!this.value.equals("")) {
        output.writeString(2, this.value);
      }
      super.writeTo(output);
    }
  }


  public static final class Options extends MessageNano {

    public static volatile Options[] cache;

    public byte[] payload;
    public boolean compressed;
    public boolean encrypted;
    public String contentType;
    public String description;

    public Options() {
      clear();
    }

    public Options clear() {
      payload = WireFormatNano.EMPTY_BYTES;
      compressed = false;
      encrypted = false;
      contentType = "";
      description = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, Options.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      // Compared by content, so any zero-length payload is omitted, not just the shared
      // EMPTY_BYTES instance.
      if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.payload);
      }
      if (this.compressed) {
        // Only true is written. computeBoolSize(2, true) is 1 tag byte + 1 value byte = 2.
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.compressed);
      }
      if (this.encrypted) {
        size += CodedOutputByteBufferNano.computeBoolSize(3, this.encrypted);
      }
      if (!this.contentType.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.contentType);
      }
      if (!this.description.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.description);
      }
      return size;
    }

    @Override
    public Options mergeFrom(CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, Options.class, "3");
      if (result != PatchProxyResult.class) {
        return (Options) result;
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
            this.payload = input.readBytes();
            break;
          }
          // 16 = (2 << 3) | 0 and 24 = (3 << 3) | 0, both varint. 34 and 42 are fields 4 and 5,
          // length-delimited.
          case 16: {
            this.compressed = input.readBool();
            break;
          }
          case 24: {
            this.encrypted = input.readBool();
            break;
          }
          case 34: {
            this.contentType = input.readString();
            break;
          }
          case 42: {
            this.description = input.readString();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, Options.class, "1")) {
        return;
      }
      if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.payload);
      }
      if (this.compressed) {
        output.writeBool(2, this.compressed);
      }
      if (this.encrypted) {
        output.writeBool(3, this.encrypted);
      }
      if (!this.contentType.equals("")) {
        output.writeString(4, this.contentType);
      }
      if (!this.description.equals("")) {
        output.writeString(5, this.description);
      }
      super.writeTo(output);
    }
  }


  public static final class Request2 extends MessageNano {

    public static volatile Request2[] cache;

    public String appName;
    public String appVersion;
    public String deviceId;
    public String sessionId;
    public String userAgent;
    public Pair2[] pairs;
    public String locale;
    public String region;
    public Attachment[] attachments;
    public Options options;
    public String traceId;

    public Request2() {
      clear();
    }

    public static Request2 parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Failing input surfaces as InvalidProtocolBufferNanoException from MessageNano.mergeFrom.
      Object result = PatchProxy.applyOneRefs(data, null, Request2.class, "5");
      if (result != PatchProxyResult.class) {
        return (Request2) result;
      }
      return MessageNano.mergeFrom(new Request2(), data);
    }

    public Request2 clear() {
      Object proxyResult = PatchProxy.apply(null, this, Request2.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (Request2) proxyResult;
      }
      appName = "";
      appVersion = "";
      deviceId = "";
      sessionId = "";
      userAgent = "";
      pairs = Pair2.emptyArray();
      locale = "";
      region = "";
      attachments = Attachment.emptyArray();
      // null means field 10 is absent. An empty array, by contrast, means no entries in fields 6
      // and 9.
      options = null;
      traceId = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, Request2.class, "3");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (!this.appName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.appName);
      }
      if (!this.appVersion.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.appVersion);
      }
      if (!this.deviceId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.deviceId);
      }
      if (!this.sessionId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.sessionId);
      }
      if (!this.userAgent.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.userAgent);
      }
      if (this.pairs != null && this.pairs.length > 0) {
        for (int i = 0; i < this.pairs.length; i++) {
          Pair2 element = this.pairs[i];
          // Null elements are skipped here and in writeTo alike, so they vanish on a round trip.
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, element);
          }
        }
      }
      if (!this.locale.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.locale);
      }
      if (!this.region.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, this.region);
      }
      if (this.attachments != null && this.attachments.length > 0) {
        for (int i = 0; i < this.attachments.length; i++) {
          Attachment element = this.attachments[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, element);
          }
        }
      }
      // A present but all-default Options is still written, as a zero-length message.
      if (this.options != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, this.options);
      }
      if (!this.traceId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(11, this.traceId);
      }
      return size;
    }

    @Override
    public Request2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, Request2.class, "4");
      if (result != PatchProxyResult.class) {
        return (Request2) result;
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
            this.appName = input.readString();
            break;
          }
          case 18: {
            this.appVersion = input.readString();
            break;
          }
          case 26: {
            this.deviceId = input.readString();
            break;
          }
          case 34: {
            this.sessionId = input.readString();
            break;
          }
          case 42: {
            this.userAgent = input.readString();
            break;
          }
          // 50 = (6 << 3) | 2. New entries are appended after any already held, so repeated fields
          // accumulate across merges.
          case 50: {
            // Counts the consecutive field-6 entries ahead and leaves the stream at the first one.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
            int i = this.pairs == null ? 0 : this.pairs.length;
            Pair2[] newArray = new Pair2[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.pairs, 0, newArray, 0, i);
            }
            // Each element but the last consumes the following tag, which is known to repeat this
            // field. For example, with 2 held and 3 on the wire, indexes 2 and 3 read a tag after
            // their message. Index 4 does not, leaving its next tag to the readTag at the loop
            // top.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Pair2();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new Pair2();
            input.readMessage(newArray[i]);
            this.pairs = newArray;
            break;
          }
          case 58: {
            this.locale = input.readString();
            break;
          }
          case 66: {
            this.region = input.readString();
            break;
          }
          // 74 = (9 << 3) | 2, handled the same way as field 6.
          case 74: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
            int i = this.attachments == null ? 0 : this.attachments.length;
            Attachment[] newArray = new Attachment[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.attachments, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Attachment();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new Attachment();
            input.readMessage(newArray[i]);
            this.attachments = newArray;
            break;
          }
          // An existing Options is reused, so a second field-10 entry merges into it field by
          // field rather than replacing it.
          case 82: {
            if (this.options == null) {
              this.options = new Options();
            }
            input.readMessage(this.options);
            break;
          }
          case 90: {
            this.traceId = input.readString();
            break;
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, Request2.class, "2")) {
        return;
      }
      // Fields are written in ascending field-number order. Conditions mirror
      // computeSerializedSize so the size matches the bytes.
      if (!this.appName.equals("")) {
        output.writeString(1, this.appName);
      }
      if (!this.appVersion.equals("")) {
        output.writeString(2, this.appVersion);
      }
      if (!this.deviceId.equals("")) {
        output.writeString(3, this.deviceId);
      }
      if (!this.sessionId.equals("")) {
        output.writeString(4, this.sessionId);
      }
      if (!this.userAgent.equals("")) {
        output.writeString(5, this.userAgent);
      }
      if (this.pairs != null && this.pairs.length > 0) {
        for (int i = 0; i < this.pairs.length; i++) {
          Pair2 element = this.pairs[i];
          if (element != null) {
            output.writeMessage(6, element);
          }
        }
      }
      if (!this.locale.equals("")) {
        output.writeString(7, this.locale);
      }
      if (!this.region.equals("")) {
        output.writeString(8, this.region);
      }
      if (this.attachments != null && this.attachments.length > 0) {
        for (int i = 0; i < this.attachments.length; i++) {
          Attachment element = this.attachments[i];
          if (element != null) {
            output.writeMessage(9, element);
          }
        }
      }
      if (this.options != null) {
        output.writeMessage(10, this.options);
      }
      if (!this.traceId.equals("")) {
        output.writeString(11, this.traceId);
      }
      super.writeTo(output);
    }
  }


    /**
     * Emoticon message with fourteen fields. Fields equal to their defaults ("", 0, false or an
     * empty array) are never written, so a parsed copy of a default-valued field reads back as
     * that default.
     */
    final class Emoticon extends MessageNano {
        public static volatile Emoticon[] _emptyArray;

        public String name;

        public String imageUrl;

        public String thumbUrl;

        public int type;

        public UserInfos.UserInfo[] users;

        public int width;

        public int height;

        public Item[] items;

        public int bizType;

        public int interactionType;

        public int scene;

        public boolean enabled;

        public String description;

        public String[] keywords;

        public Emoticon() {
            reset();
        }

        public Emoticon reset() {
            // When PatchProxy returns anything other than the PatchProxyResult.class sentinel,
            // that value is returned and the rest of the method is skipped. The same check opens
            // each hooked method below.
            Object result = PatchProxy.apply(null, this, Emoticon.class, "1");
            if (result != PatchProxyResult.class) {
                return (Emoticon) result;
            }
            // String fields start as "" and arrays as empty, never null. writeTo and
            // computeSerializedSize call equals on the strings, so a caller that sets one to null
            // gets a NullPointerException there.
            name = "";
            imageUrl = "";
            thumbUrl = "";
            type = 0;
            users = UserInfos.UserInfo.getEmptyArray();
            width = 0;
            height = 0;
            items = Item.getEmptyArray();
            bizType = 0;
            interactionType = 0;
            scene = 0;
            enabled = false;
            description = "";
            keywords = WireFormatNano.EMPTY_STRING_ARRAY;
            // -1 marks the cached size as not yet computed, so a reset message never reuses a
            // stale length.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A true result means the hook has already handled the write, so nothing is written
            // here.
            if (PatchProxy.applyVoidOneRefs(output, this, Emoticon.class, "2")) {
                return;
            }
            // Fields are written in ascending field-number order, with the same conditions as
            // computeSerializedSize. Any change here must be mirrored there, or the length prefix
            // of an enclosing message will not match the bytes written.
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (!this.imageUrl.equals("")) {
                output.writeString(2, this.imageUrl);
            }
            if (!this.thumbUrl.equals("")) {
                output.writeString(3, this.thumbUrl);
            }
            if (this.type != 0) {
                output.writeInt32(4, this.type);
            }
            // Null array entries are skipped here and in the size count alike, so they vanish from
            // the output rather than failing.
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; i++) {
                    UserInfos.UserInfo element = this.users[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (this.width != 0) {
                output.writeInt32(6, this.width);
            }
            if (this.height != 0) {
                output.writeInt32(7, this.height);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    Item element = this.items[i];
                    if (element != null) {
                        output.writeMessage(8, element);
                    }
                }
            }
            if (this.bizType != 0) {
                output.writeInt32(9, this.bizType);
            }
            if (this.interactionType != 0) {
                output.writeInt32(10, this.interactionType);
            }
            if (this.scene != 0) {
                output.writeInt32(11, this.scene);
            }
            // false is the default, so only true is ever written.
            if (this.enabled != false) {
                output.writeBool(12, this.enabled);
            }
            if (!this.description.equals("")) {
                output.writeString(13, this.description);
            }
            if (this.keywords != null && this.keywords.length > 0) {
                for (int i = 0; i < this.keywords.length; i++) {
                    String element = this.keywords[i];
                    if (element != null) {
                        output.writeString(14, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            Object result = PatchProxy.apply(null, this, Emoticon.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            // Field sizes are added to the base class size in the same order and under the same
            // conditions as writeTo.
            int size = super.computeSerializedSize();
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (!this.imageUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.imageUrl);
            }
            if (!this.thumbUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.thumbUrl);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.type);
            }
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; i++) {
                    UserInfos.UserInfo element = this.users[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if (this.width != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.width);
            }
            if (this.height != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.height);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    Item element = this.items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, element);
                    }
                }
            }
            if (this.bizType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.bizType);
            }
            if (this.interactionType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.interactionType);
            }
            if (this.scene != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.scene);
            }
            if (this.enabled != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(12, this.enabled);
            }
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.description);
            }
            // Each non-null keyword costs its length-prefixed string size plus one tag byte.
            if (this.keywords != null && this.keywords.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.keywords.length; i++) {
                    String element = this.keywords[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Tag 114 (field 14 << 3 | wire type 2) is below 128, so its varint fits in one
                // byte. A field number above 15 would need two tag bytes and break this constant.
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public Emoticon mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, this, Emoticon.class, "4");
            if (result != PatchProxyResult.class) {
                return (Emoticon) result;
            }
            while (true) {
                // A tag is field number << 3 | wire type, e.g. 10 = 1 << 3 | 2 (length-delimited)
                // and 32 = 4 << 3 | 0 (varint).
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the end of the input.
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped, so newer senders stay readable. A false
                        // return ends the message, as at an end-group tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Scalar fields are overwritten on merge; the last occurrence wins.
                        this.name = input.readString();
                        break;
                    }
                    case 18: {
                        this.imageUrl = input.readString();
                        break;
                    }
                    case 26: {
                        this.thumbUrl = input.readString();
                        break;
                    }
                    case 32: {
                        int value = input.readInt32();
                        // Only the values listed in Type (0 to 5) are kept. Any other value is
                        // dropped, and type keeps whatever it held before, not 0.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.type = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 42: {
                        // Counts how many consecutive entries carry tag 42 (field 5,
                        // length-delimited). The new entries are appended after the existing ones,
                        // so merging twice concatenates the lists.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = this.users == null ? 0 : this.users.length;
                        UserInfos.UserInfo[] newArray = new UserInfos.UserInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.users, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by readTag, which consumes the
                        // repeated tag that getRepeatedFieldArrayLength already counted.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UserInfos.UserInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element is read without readTag, so the next loop pass reads
                        // the following tag itself.
                        newArray[i] = new UserInfos.UserInfo();
                        input.readMessage(newArray[i]);
                        this.users = newArray;
                        break;
                    }
                    case 48: {
                        this.width = input.readInt32();
                        break;
                    }
                    case 56: {
                        this.height = input.readInt32();
                        break;
                    }
                    case 66: {
                        // Tag 66 is field 8 with wire type 2. Items are appended the same way as
                        // users.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        int i = this.items == null ? 0 : this.items.length;
                        Item[] newArray = new Item[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Item();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Item();
                        input.readMessage(newArray[i]);
                        this.items = newArray;
                        break;
                    }
                    case 72: {
                        int value = input.readInt32();
                        // Accepted values 0 to 9 match BizType. Any other value is dropped and the
                        // previous bizType kept.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                this.bizType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 80: {
                        int value = input.readInt32();
                        // Accepted values 0 and 1 match InteractionType.
                        switch (value) {
                            case 0:
                            case 1:
                                this.interactionType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 88: {
                        int value = input.readInt32();
                        // Accepted values 0 to 2 match EmotionScene.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.scene = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 96: {
                        this.enabled = input.readBool();
                        break;
                    }
                    case 106: {
                        this.description = input.readString();
                        break;
                    }
                    case 114: {
                        // Tag 114 is field 14. Strings are appended to the existing keywords.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 114);
                        int i = this.keywords == null ? 0 : this.keywords.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.keywords, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.keywords = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh Emoticon. Malformed data throws
         * InvalidProtocolBufferNanoException.
         */
        public static Emoticon parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, Emoticon.class, "5");
            if (result != PatchProxyResult.class) {
                return (Emoticon) result;
            }
            return MessageNano.mergeFrom(new Emoticon(), data);
        }

        /**
         * SOURCE retention keeps these constants out of the class file; they only guide the
         * compiler. A new constant here is still dropped on parse until the matching switch in
         * mergeFrom accepts it.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface BizType {
            int BIZ_UNKNOWN = 0;
            int BIZ_BASIC = 1;
            int THIRD_PARTY = 2;
            int UGC = 3;
            int SCRIPT_DICE = 4;
            int RECO = 5;
            int WESHINE = 6;
            int EXTERNAL = 7;
            int SELFIE = 8;
            int SUPER_FANS_GROUP = 9;
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface InteractionType {
            int DEFAULT = 0;
            int REPLY = 1;
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface EmotionScene {
            int DEFAULT_SCENE = 0;
            int QUICK_REPLY_SCENE = 1;
            int ASSOCIATE_REPLY_SCENE = 2;
        }

        /**
         * Must stay in step with the values accepted under tag 32 in mergeFrom.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
            int UNKNOWN = 0;
            int BASIC = 1;
            int IMAGE = 2;
            int GIF = 3;
            int SPECIAL_EFFECT = 4;
            int SCRIPT = 5;
        }

        /**
         * Nested label with a list of string values.
         */
        public static final class Item extends MessageNano {
            public static volatile Item[] _emptyArray;

            public String label;

            public String[] values;

            /**
             * Double-checked locking on the volatile field: the lock is taken at most until the
             * shared zero-length array exists, and every caller gets the same instance.
             */
            public static Item[] getEmptyArray() {
                if (_emptyArray == null) {
                    synchronized (
                            InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Item[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public Item() {
                reset();
            }

            public Item reset() {
                // Both fields start as non-null defaults, so writeTo can call equals on label.
                label = "";
                values = WireFormatNano.EMPTY_STRING_ARRAY;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws java.io.IOException {
                if (PatchProxy.applyVoidOneRefs(output, this, Item.class, "1")) {
                    return;
                }
                if (!this.label.equals("")) {
                    output.writeString(1, this.label);
                }
                if (this.values != null && this.values.length > 0) {
                    for (int i = 0; i < this.values.length; i++) {
                        String element = this.values[i];
                        if (element != null) {
                            output.writeString(2, element);
                        }
                    }
                }
                super.writeTo(output);
            }

            @Override
            public int computeSerializedSize() {
                Object result = PatchProxy.apply(null, this, Item.class, "2");
                if (result != PatchProxyResult.class) {
                    return ((Number) result).intValue();
                }
                int size = super.computeSerializedSize();
                if (!this.label.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.label);
                }
                if (this.values != null && this.values.length > 0) {
                    int dataCount = 0;
                    int dataSize = 0;
                    for (int i = 0; i < this.values.length; i++) {
                        String element = this.values[i];
                        if (element != null) {
                            dataCount++;
                            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                        }
                    }
                    size += dataSize;
                    // Tag 18 (field 2 << 3 | 2) fits in one byte, so each non-null value adds
                    // exactly one tag byte.
                    size += 1 * dataCount;
                }
                return size;
            }

            @Override
            public Item mergeFrom(
                    CodedInputByteBufferNano input)
                    throws java.io.IOException {
                Object result = PatchProxy.applyOneRefs(input, this, Item.class, "3");
                if (result != PatchProxyResult.class) {
                    return (Item) result;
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
                            this.label = input.readString();
                            break;
                        }
                        case 18: {
                            // Values repeated under tag 18 are appended to any already present.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                            int i = this.values == null ? 0 : this.values.length;
                            String[] newArray = new String[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.values, 0, newArray, 0, i);
                            }
                            // All but the last read are followed by readTag, which consumes the
                            // counted repeated tag; the last is left for the outer loop.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = input.readString();
                                input.readTag();
                            }
                            newArray[i] = input.readString();
                            this.values = newArray;
                            break;
                        }
                    }
                }
            }
        }
    }


    /**
     * Rich text with a follow type, a display text and a URL.
     */
    final class TypeRichText extends MessageNano {
        public static volatile TypeRichText[] _emptyArray;

        public int followType;

        public String text;

        public String url;

        public TypeRichText() {
            reset();
        }

        public TypeRichText reset() {
            // text and url must stay non-null, since writeTo calls equals on them.
            followType = 0;
            text = "";
            url = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, TypeRichText.class, "1")) {
                return;
            }
            // Only a non-zero followType is written; 0 (UNKNOWN) is the default.
            if (this.followType != 0) {
                output.writeInt32(1, this.followType);
            }
            if (!this.text.equals("")) {
                output.writeString(2, this.text);
            }
            if (!this.url.equals("")) {
                output.writeString(3, this.url);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            Object result = PatchProxy.apply(null, this, TypeRichText.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            if (this.followType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.followType);
            }
            if (!this.text.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.text);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.url);
            }
            return size;
        }

        @Override
        public TypeRichText mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, this, TypeRichText.class, "3");
            if (result != PatchProxyResult.class) {
                return (TypeRichText) result;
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
                    // Tag 8 is field 1, varint.
                    case 8: {
                        int value = input.readInt32();
                        // Accepted values 0 to 3 match Type. Any other value leaves followType
                        // unchanged.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.followType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 18: {
                        this.text = input.readString();
                        break;
                    }
                    case 26: {
                        this.url = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array into a fresh TypeRichText. Malformed input throws
         * InvalidProtocolBufferNanoException.
         */
        public static TypeRichText parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, TypeRichText.class, "4");
            if (result != PatchProxyResult.class) {
                return (TypeRichText) result;
            }
            return MessageNano.mergeFrom(new TypeRichText(), data);
        }

        /**
         * Extending this set also needs a new case in the tag 8 switch of mergeFrom.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
            int UNKNOWN = 0;
            int REVERSE_FOLLOW = 1;
            // 自动回复
            int AUTO_REPLY = 2;
            // 相互关注
            int MUTUAL_FOLLOW = 3;
        }
    }


    /**
     * Title and subtitle pair. Both are omitted from the output when empty.
     */
    final class Caption extends MessageNano {
        public static volatile Caption[] _emptyArray;

        public String title;

        public String subtitle;

        public Caption() {
            reset();
        }

        public Caption reset() {
            // Both fields must stay non-null, since writeTo and computeSerializedSize call equals
            // on them.
            title = "";
            subtitle = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, Caption.class, "1")) {
                return;
            }
            if (!this.title.equals("")) {
                output.writeString(1, this.title);
            }
            if (!this.subtitle.equals("")) {
                output.writeString(2, this.subtitle);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            Object result = PatchProxy.apply(null, this, Caption.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            if (!this.subtitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.subtitle);
            }
            return size;
        }

        @Override
        public Caption mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, this, Caption.class, "3");
            if (result != PatchProxyResult.class) {
                return (Caption) result;
            }
            while (true) {
                int tag = input.readTag();
                // Tag 10 is field 1 and 18 is field 2, both length-delimited strings. A later
                // occurrence overwrites an earlier one.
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
                        this.title = input.readString();
                        break;
                    }
                    case 18: {
                        this.subtitle = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array into a fresh Caption. Malformed input throws
         * InvalidProtocolBufferNanoException.
         */
        public static Caption parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, Caption.class, "4");
            if (result != PatchProxyResult.class) {
                return (Caption) result;
            }
            return MessageNano.mergeFrom(new Caption(), data);
        }
    }

  /**
   * A message with one optional string, field 1. An empty string is the unset value and is never
   * written, so "" and an absent field read back the same.
   */
  public static final class SingleStringMessage extends MessageNano {
    public static volatile SingleStringMessage[] _emptyArray;
    public String text;
    public SingleStringMessage() {
      clear();
    }

    /**
     * Builds a fresh instance and fills it from the whole array. Malformed bytes raise
     * InvalidProtocolBufferNanoException instead of returning a partial message.
     */
    public static SingleStringMessage parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Any result other than the PatchProxyResult.class sentinel is returned as the parsed
      // message. Only the sentinel lets the generated parse below run. The same pattern guards
      // every method that calls PatchProxy.
      Object applyRefResult = PatchProxy.applyOneRefs(data, (Object)null, SingleStringMessage.class, "4");
      return applyRefResult != PatchProxyResult.class ? (SingleStringMessage)applyRefResult : MessageNano.mergeFrom(new SingleStringMessage(), data);
    }

    /**
     * Resets to the unset state. The constructor relies on this, so text is never null after
     * construction.
     */
    public SingleStringMessage clear() {
      // Must stay non-null, because writeTo and computeSerializedSize call text.equals and would
      // throw on null.
      this.text = "";
      // -1 marks the size as not yet computed, so a stale cached size is never reused after a
      // reset.
      this.cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // A non-sentinel result is taken as the size and unboxed through Number. Otherwise the size
      // is computed below.
      Object computeRet = PatchProxy.apply((Object[])null, this, SingleStringMessage.class, "2");
      if (computeRet != PatchProxyResult.class) {
        return ((Number)computeRet).intValue();
      } else {
        int size = super.computeSerializedSize();
        // Uses the same emptiness test as writeTo. If the two differ, the computed size stops
        // matching the bytes actually written.
        if (!this.text.equals("")) {
          // Counts the tag, the length varint and the UTF-8 bytes. For example, "hi" in field 1
          // takes 1 + 1 + 2 = 4 bytes.
          size += CodedOutputByteBufferNano.computeStringSize(1, this.text);
        }

        return size;
      }
    }

    @Override
    public SingleStringMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
      Object applyRefResult = PatchProxy.applyOneRefs(input, this, SingleStringMessage.class, "3");
      if (applyRefResult != PatchProxyResult.class) {
        return (SingleStringMessage)applyRefResult;
      } else {
        // Reads fields until the end of input. Fields may arrive in any order and may repeat.
        while(true) {
          int tag = input.readTag();
          switch (tag) {
            // A tag of 0 means the input is exhausted, so parsing ends normally.
            case 0:
              return this;
            // 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10. A repeated
            // field 1 overwrites the earlier value, so the last one wins.
            case 10:
              this.text = input.readString();
              break;
            default:
              // Skips fields this class does not know, so input carrying extra fields still
              // parses. A false return ends the parse and keeps what was read so far.
              if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
              }
          }
        }
      }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // When the proxy reports it handled the call, nothing is written here.
      if (!PatchProxy.applyVoidOneRefs(output, this, SingleStringMessage.class, "1")) {
        // An empty text writes nothing, which keeps the default value off the wire.
        if (!this.text.equals("")) {
          output.writeString(1, this.text);
        }

        super.writeTo(output);
      }
    }
  }


  /**
   * Source retention keeps the annotation out of class files; only the int values remain at run
   * time. These are wire values, not ordinals. Gaps and the out-of-order listing are expected.
   * Renaming a constant is harmless, but changing a number changes which type existing messages
   * decode as.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface MessageType {
    int TEXT = 0;
    int IMAGE = 1;
    int PHOTO = 1004;
    int VOICE = 3;
    int VIDEO = 4;
    int PROFILE = 1003;
    int OFFICIAL_FEEDBACK = 1006;
    int USER_FEEDBACK = 1007;
    int EMOTICON = 1008;
    int LINK = 1009;
    int MULTI_IMAGE_LINK = 1010;
    int TYPE_RICH_TEXT = 1011;
    int COMMON_TEMPLATE_CARD_1 = 2008;
    int COMMODITY_RECOMMEND_CARD = 2009;
    int COMMODITY_DETAIL_CARD = 2010;
    int COMMODITY_INQUIRY_CARD = 2011;
    int BUSINESS_NUMBER_CARD = 2012;
    int COMMODITY_DIRECT_RESERVE_CARD = 2013;
    int COMMODITY_INQUIRY_CARD_V2 = 2038;
    int NOTICE = 10;
    int RECALLED = 11;
    int REFERENCE = 12;
    int RICH_TEXT = 1017;
    int POKE = 1016;
    int LOCAL_NEWS = 1015;
    int CUSTOM_EMOTION = 1014;
    int INFORMATION_CARD = 1019;
    int COMMON_TOOLS = 1020;
    int MINI_GAME = 1018;
    int REPLY_EVALUATION = 1021;
    int INTIMATE_RELATION_INVITE = 1022;
    int INTIMATE_RELATION_REACH = 1023;
    int INTIMATE_RELATION_CHANGE = 1024;
    int INTIMATE_RELATION_UPDATED = 1025;
    int WHATS_UP = 1026;
    int PHOTO_NOW_TIME = 1027;
    int INTIMATE_TIE_TIE = 1028;
    int GROUP_WHATS_UP = 1029;
    int GROUP_PHOTO_NOW_TIME = 1030;
    int PAI_YI_PAI = 1031;
    int MINI_PROGRAM = 2033;
    int TAKE_PAT_CHAT = 1205;
    int TAKE_PAT_CHAT_V2 = 1036;
    int SHOW_ATTITUDE = 1209;
    int UNWATCH_PHOTO_MSG_CARD = 1215;
    int FEED_MUSIC_AI_TYPE = 6000;
    int CHAT_IMPRINT_CONTRACT_CARD = 1222;
    int IMPRINT_REVIVE_CARD = 1219;
    int TUNA_CAR_GOODS_CARD = 11023;
    int ROBOT_OPEN_ALL_TIME_GUIDE_CARD = 11021;
    int ADIM_IMAGE_CARD = 11022;
    int CHAT_PET_CARD = 10005;
    int ORDER = 2002;
    int PRE_COMMODITY = 2001;
    int PRE_ORDER = 2003;
    int PRE_QUESTION = 2004;
    int CHECK_ORDER = 3000;
    int MERCHANT_COMPONENT = 3001;
    int MANU_TIPS_TYPE = 5000;
    int FEED_MUSIC_AI_SEND = 6001;
    int FEED_MUSIC_AI_STREAM = 6002;
    int FEED_MUSIC_AI_SINGLE_PHOTO = 6003;
    int FEED_MUSIC_AI_FOUR_SQUAREGRID = 6004;
    int FEED_MUSIC_AI_COMMAND_RESPONSE = 6005;
    int FEED_MUSIC_AI_PING_RESPONSE = 6006;
    int FEED_MUSIC_AI_REQUEST_RISK_RESPONSE = 6007;
    int FEED_MUSIC_AI_UNKNOWN_INTENT_RESPONSE = 6008;
    int FEED_MUSIC_AI_FAILED_RESPONSE = 6009;
    int FEED_MUSIC_AI_PHOTO_REC_TEXT_RESPONSE = 6010;
    int FEED_MUSIC_AI_CARDR_ESPONSE = 6011;
    int FEED_MUSIC_AI_VOICE_TEXT = 6012;
    int INVITE_CHANGE_TOGETHER = 1214;
    int TAKE_PAT = 1033;
    int REQUEST_FOLLOW = 1032;
    int PLACE_HOLDER = 100;
    int REPLACE = 101;
    int INVITATION_NOTICE = 201;
    int RICH_NOTICE = 200;
    int AI_ASSISTANT_LOADING = 10001;
    int MULTI_EMOTION_NOTICE = 1202;
    int BUSINESS_NUMBER_CARD_V2 = 2024;
    int ASK_BACK_FOLLOW_CARD = 1212;
    int GENERAL_CARD = 10006;
    int CONSULT_QUESTION_LIST_CARD = 11007;
    int P2P_LINK = 1034;
    int GUIDE_JOIN_GROUP = 1204;
    int DYN = 10000;
    int ROLE_SELECT_CARD = 2022;
    int SIMPLE_ORDER_CARD = 2023;
    int TAKE_PAT_V2 = 1035;
    int USER_SATISFACTION_CARD = 11018;
    int TEXT_CARD = 11010;
    int SHARE_WE_CHAT_FEED_GUIDE = 1216;
    int MERCHANT_INFO_CARD = 11017;
    int VOUCHER_AND_GROUP_BUY_CARD = 11013;
    int RECRUIT_QUICK_QUESTION_CARD = 13000;
    int RECRUIT_EXCHANGE_WE_CHAT_CARD = 13002;
    int RECRUIT_PRE_SEND_WE_CHAT_CARD = 13004;
    int TAKE_LIKE_CHAT = 1206;
    int AI_ASSISTANT_CARD = 10002;
    int AI_ASSISTANT_TEXT = 10003;
    int AI_ASSISTANT_PICTURE = 10004;
    int ONLINE_STATUS_INVITE_CARD = 1040;
    int EMOTION_CHAIN = 1039;
    int CHAT_PET_TRAVEL_PICTURE_CARD = 10012;
    int RECRUIT_RESUME_APPLY_CARD = 13005;
    int RECRUIT_MULTI_RECOMMEND_CARD = 13006;
    int RECRUIT_WE_CHAT_NUMBER_CARD = 13001;
    int RECRUIT_SINGLE_RECOMMEND_CARD = 13007;
    int RECRUIT_DELIVERED_RECOMMEND_CARD = 13008;
    int RECRUIT_GENERAL_QUESTION_CARD = 13013;
    int RECRUIT_PROMOTE_RESPONSE_CARD = 13014;
    int RECRUIT_GREET_CARD = 13015;
    int RECRUIT_ASSISTANT_INQUIRY_CARD = 13030;
    int RECRUIT_ASSISTANT_JOB_DETAIL_CARD = 13018;
    int RECRUIT_ASSISTANT_WELCOME_CARD = 13016;
    int RECRUIT_ASSISTANT_INTENTION_CARD = 13017;
    int RECRUIT_REJECT_EXCHANGE_WE_CHAT_CARD = 13003;
    int HEALTH_SHARE_VIDEO = 4001;
    int HEALTH_SIGNING = 4000;
    int HEALTH_REGISTRATION = 4002;
    int HEALTH_EVALUATION = 4003;
    int HEALTH_PATIENT_INFO_CARD = 4004;
    int HEALTH_PRESCRIPTION_CARD = 4005;
    int HEALTH_RECOMMEND_GOODS_CARD = 4006;
    int COLLECT_FOLDER_DM_CARD = 10009;
    int TEXT_MENU_ITEM_CARD = 2035;
    int WORKBENCH_META_MSG = 2036;
    int MY_SERVICE_CARD = 2034;
    int ORDER_SUCCESS_CARD = 11015;
    int HTML_TEXT = 1000;
    int SMART_CUSTOMER_SERVICE_CARD = 11020;
    int POI_CARD = 11014;
    int RESERVE_CARD = 11001;
    int CAR_COMMODITY_CARD = 11002;
    int CAR_RESERVE_CARD = 11003;
    int WE_CHAT_CARD = 11005;
    int MK_FORM_CARD = 11008;
    int RECRUIT_APPLY_CARD = 11006;
    int COMMODITY_RESERVED_CARD = 11004;
    int RECRUIT_ASSISTANT_MULTI_INTENTION_CARD = 13047;
    int COMMODITY_RESERVE_CARD = 11009;
    int SUPER_FAN_GROUP_BIRTHDAY_CARD = 10007;
    int SUPER_FAN_GROUP_LEEE_CARD = 10008;
    int TAKE_PAT_INTERACT = 1211;
    int CONATCT_TEXT_CARD = 11019;
    int SHARE_FEED_GUIDE = 1213;
    int INTIMATE_LEVEL_BREAK_CARD = 1224;
    int INTIMATE_LEVEL_BREAK_REPLY_CARD = 1225;
    int GUESS_QUESTION_CARD = 11011;
    int LOCALLIFE_ORDER_REFUND_CARD = 14000;
    int INTIMATE_MILESTONE_CARD = 1220;
    int RECRUIT_EXCHANGE_CONTACT_GUIDE_CARD = 13038;
    int RECRUITE_PHONE_REQUEST_CHANGE = 13023;
    int GUIDE_ATTENTION_CARD = 10011;
    int INDUSTRY_EXCHANGE_PHONE_REQUEST = 13032;
    int INDUSTRY_EXCHANGE_PHONE_RECEIVE = 13033;
    int INDUSTRY_EXCHANGE_PHONE_REFUSED = 13034;
    int RECRUITE_RECEIVE_PHONE = 13024;
    int MULTI_INDUSTRY_EXCHANGE_PHONE_REQUEST_NUM_CARD = 13049;
    int MULTI_INDUSTRY_EXCHANGE_PHONE_NUMBER_CARD = 13050;
    int RECRUITE_WILL_TO_EXCHANGE_PHONE = 13025;
    int RECRUIT_GUIDE_QUICK_REPLY_CARD = 13055;
    int MULTI_INDUSTRY_EXCHANGE_PHONE_REQUEST_CARD = 13048;
    int MULTI_INDUSTRY_EXCHANGE_PHONE_REFUSE_CARD = 13051;
    int MULTI_INDUSTRY_RESERVE_CARD = 13035;
    int MULTI_INDUSTRY_RESERVE_SUCCESS_CARD = 13036;
    int RECRUITE_EXCHANGE_PHONE_WAS_DECLINED = 13026;
    int RECRUIT_LIVE_OR_VIDEO_RECALL_CARD = 13027;
    int RECRUIT_QUICK_REPLY_CARD = 13028;
    int RECRUIT_WECOM_QR_CODE_CARD = 13022;
    int RECRUIT_INTELLIGENT_CUSTOMER_SERVICE_CARD = 13031;
    int RECRUIT_REGISTER_LEAD_CARD = 13029;
    int RECRUIT_PREFERENCE_CARD = 13041;
    int RECRUIT_AFTER_APPLY_QUESTION_CARD = 13021;
    int RECRUIT_APPLIED_GUIDE_REPLY_CARD = 13053;
    int RECRUIT_B_C_RECOMMEND_CARD = 13037;
    int RECRUIT_BANNED_AUTHOR_CPT_PURCHASE_GUIDE_CARD = 13040;
    int INDUSTRY_CLUE_CLEAN_SUMMARY_CARD = 13044;
    int INDUSTRY_COMMON_OPTION_CARD = 13045;
    int RECRUIT_ROBOT_QUESTION_CARD = 13039;
    int INDUSTRY_ESTABLISH_CONTACT_CARD = 13046;
    int IDEAT_RECRUIT_QUICK_REPLY_CARD = 13042;
    int IDEAT_RECRUIT_HIDDEN_CARD = 13043;
    int RECRUIT_JOB_RECOMMEND_CARD = 13056;
    int RECRUIT_ASSISTANT_MULTI_JOB_CARD = 13052;
    int INDUSTRY_GENERAL_QUESTION_CARD = 13054;
    int INTIMATE_MILESTONE = 1218;
    int HOUSE_RETENTION_CARD = 13012;
    int HOUSE_PHONE_RESERVE_CARD = 13009;
    int HOUSE_FULL_MSG_RESERVE_CARD = 13010;
    int HOUSE_QUESTION_GUIDE_CARD = 13020;
    int HOUSE_PRODUCT_DETAIL_CARD = 13019;
    int HOUSE_PURCHASE_INTENTION_MSG_CARD = 13011;
    int CUSTOMER_CARD = 11016;
    int TAKE_PAT_PROFILE_UPDATE = 1037;
    int LIVE_SUPER_FANS_MEMBER_DAY_CARD = 15000;
    int ENTERPRISE_WECHAT_CARD = 11012;
    int TAKE_PAT_INTIMATE_MILESTONE = 1221;
    int TAKE_PAT_PROFILE_UPDATE_CHAT = 1038;
    int ORDER_CARD_TYPE = 2029;
    int TEXT_EXT_TYPE = 2027;
    int TAKE_PAT_SELF_CHAT = 1223;
    int CNY_SHARE_BACK = 10010;
    int SESSION_EVALUATION_TYPE = 2026;
    int SELECTOR_TYPE = 2031;
    int SHOW_ATTITUDE_V2 = 1217;
    int CLICK_EVENT_TYPE = 2028;
    int FILE_TYPE = 2032;
    int WAIT_NOTICE_TYPE = 2030;
    int MANU_SKILL_TYPE = 2025;
    int COMMENT_FEED = 1207;
    int COMMODITY = 2000;
    int COUPON_CARD = 2007;
    int INTIMATE_GROUP_CREATED_CARD = 10015;
    int INTIMATE_GROUP_INVITE_CARD = 10014;
    int LOCALLIFE_APPLY_POI_CARD = 14001;
    int LOCALLIFE_PRE_COMMON_CARD = 14002;
    int LOCALLIFE_TEXT_COMMON_CARD = 14003;
    int MAGIC_FACE = 1210;
    int OPEN_SHARE_PHOTO_CARD = 1208;
    int PROMOTE_FOLLOW_CARD = 10013;
    int SHARE_FEED_REFERENCE = 1203;
    int SOCIAL_GAME_CARD = 10016;
  }


  /**
   * 0 is the value an unset int field reads as, so it maps to the unknown entry here and in the
   * groups below.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface SourceType {
    int UNKNOWN_SOURCE_TYPE = 0;
    int NORMAL = 1;
    int GAME_WEB = 2;
  }


  @Retention(RetentionPolicy.SOURCE)
  public @interface GroupFindType {
    int BY_UNKNOWN = 0;
    int BY_ID = 1;
    int BY_NAME = 2;
    int BY_QR_CODE = 3;
    int BY_CARD = 4;
    int BY_INVITATION = 5;
    int BY_LINK = 6;
    int BY_PROFILE = 7;
    int BY_SEARCH = 8;
    int BY_NEWS = 9;
    int BY_LOCAL_LBS = 10;
    int BY_LOCAL_RECOMMEND = 11;
    int BY_LIVE_FANS = 12;
  }


  @Retention(RetentionPolicy.SOURCE)
  public @interface JoinRequestStatus {
    int UNKNOWN_STATUS = 0;
    int REQUESTED = 1;
    int APPROVED = 2;
    int REFUSED = 3;
    int RQUEST_INVALID = 4;
  }


  @Retention(RetentionPolicy.SOURCE)
  public @interface SessionPinDataTypeEnum {
    int SESSION_PIN_UNDEFINED_TYPE = 0;
    int SESSION_PIN_TYPE_COMMODITY = 1;
    int SESSION_PIN_TYPE_COMMODITY_ORDER = 2;
  }


  @Retention(RetentionPolicy.SOURCE)
  public @interface MessageExtraSessionShowTagEnum {
    int UNDEFINED_SHOW_TAG = 0;
    int TRANSFER_SESSION = 1;
    int MERCHANT_MANUAL_REPLIED = 10;
    int MERCHANT_INTELLIGENCE_REPLIED = 11;
    int MERCHANT_NO_REPLIED = 12;
    int MERCHANT_AUTO_MSG_REPLIED = 13;
  }


  @Retention(RetentionPolicy.SOURCE)
  public @interface MessageTagEnum {
    int UNDEFINED_MESSAGE_TAG = 0;
    int GUIDANCE_AUTO_MSG = 1;
    int ORDER_CARD_AUTO_MSG = 2;
    int SYS_AUTO_MSG = 3;
    int NOTICE_NEW_SYS_AUTO_MSG = 4;
    int REFUND_SYS_AUTO_MSG = 5;
    int ITEMS_QUESTION_SENT_MSG = 6;
    int AUTO_ORDER_CARD_REPLY_MSG = 1000;
    int REMITTANCE_CARD = 1001;
  }


  @Retention(RetentionPolicy.SOURCE)
  public @interface MerchantMessageExtraRealFromRoleEnum {
    int UNDEFINED_ROLE = 0;
    int OWNER = 1;
    int BUYER = 2;
    int ASSISTANT = 3;
  }


  /**
   * Declared out of numeric order: ITEM_LIST is 1 and ITEM_DETAIL is 2. Compare against the
   * numbers, not the listing position.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface MerchantSessionSourcePageFromEnum {
    int UNDEFINED_SOURCE_PAGE = 0;
    int ITEM_DETAIL = 2;
    int ITEM_LIST = 1;
    int REFUND_DETAIL = 3;
    int ORDER_DETAIL = 4;
    int NATIVE_ITEM_DETAIL = 50;
    int SHORT_CUT_BUY_PAGE = 51;
    int LIVE = 5;
    int PCWEB_ORDER = 6;
    int IM_NOTICE = 8;
    int LIVE_ASK_CS = 9;
    int LIVE_NOTICE = 10;
    int SESSION_MONITOR = 11;
    int EXCEED_AFTER_SALE_REFUND = 12;
    int LIVE_COMMENT_SIZE = 13;
    int LIVE_ASSISTANT_FORWARD = 101;
  }


  @Retention(RetentionPolicy.SOURCE)
  public @interface SixinGroupEventPushTypeEnum {
    int UNDEFINED_TYPE = 0;
    int WELCOME_JOIN_GROUP = 1;
    int GROUP_WHATS_UP_UPDATE_EVENT = 2;
  }


  @Retention(RetentionPolicy.SOURCE)
  public @interface RemindType {
    int UNKNOWN_TYPE = 0;
    int AT_ALL = 1;
    int AT_USER = 2;
    int ADMIN_UPDATE = 10001;
    int ADMIN_SEND_LEEE = 10002;
    int GROUP_HAVE_LEEE = 10003;
  }


  @Retention(RetentionPolicy.SOURCE)
  public @interface SessionTagType {
    int UNDEFINED_SESSION_TAG = 0;
    int GROUP_VOICE_PARTY_TYPE = 1;
    int C2C_SAY_HI_TYPE = 2;
    int LIVE_RICH_TYPE = 3;
    int LIVE_VIP_TYPE = 4;
  }


  /**
   * An unset field reads as 0, which means ENABLE, so a button counts as enabled unless DISABLE is
   * sent.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface CommodityInquiryButtonStyle {
    int ENABLE = 0;
    int DISABLE = 1;
  }
}
