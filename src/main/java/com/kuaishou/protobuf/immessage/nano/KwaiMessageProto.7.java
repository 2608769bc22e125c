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
import java.util.Map;
import java.util.Objects;

/**
 * Holds the message classes. Each writes only fields that differ from their defaults, in ascending
 * field-number order, and computeSerializedSize adds them up the same way.
 */
public interface KwaiMessageProto {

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
   * stringField1 through stringField9 travel as fields 1 to 9, and intField as field 10.
   */
  final class ChatExtraInfo extends MessageNano {
    public static volatile ChatExtraInfo[] emptyArray;

    public int intField;
    public String stringField1;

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
      stringField1 = "";
      stringField2 = "";
      stringField3 = "";
      stringField4 = "";
      stringField5 = "";
      stringField6 = "";
      stringField7 = "";
      stringField8 = "";
      stringField9 = "";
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
      if (!stringField1.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, stringField1);
      }
      if (!stringField2.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, stringField2);
      }
      if (!stringField3.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, stringField3);
      }
      if (!stringField4.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, stringField4);
      }
      if (!stringField5.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, stringField5);
      }
      if (!stringField6.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, stringField6);
      }
      if (!stringField7.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, stringField7);
      }
      if (!stringField8.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(8, stringField8);
      }
      if (!stringField9.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(9, stringField9);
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
          case 34: {
            stringField4 = input.readString();
            break;
          }
          case 42: {
            stringField5 = input.readString();
            break;
          }
          case 50: {
            stringField6 = input.readString();
            break;
          }
          case 58: {
            stringField7 = input.readString();
            break;
          }
          case 66: {
            stringField8 = input.readString();
            break;
          }
          case 74: {
            stringField9 = input.readString();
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
      if (!stringField1.equals("")) {
        output.writeString(1, stringField1);
      }
      if (!stringField2.equals("")) {
        output.writeString(2, stringField2);
      }
      if (!stringField3.equals("")) {
        output.writeString(3, stringField3);
      }
      if (!stringField4.equals("")) {
        output.writeString(4, stringField4);
      }
      if (!stringField5.equals("")) {
        output.writeString(5, stringField5);
      }
      if (!stringField6.equals("")) {
        output.writeString(6, stringField6);
      }
      if (!stringField7.equals("")) {
        output.writeString(7, stringField7);
      }
      if (!stringField8.equals("")) {
        output.writeString(8, stringField8);
      }
      if (!stringField9.equals("")) {
        output.writeString(9, stringField9);
      }
      if (intField != 0) {
        output.writeInt32(10, intField);
      }
      super.writeTo(output);
    }

    public String stringField2;

    public String stringField3;

    public String stringField4;

    public String stringField5;

    public String stringField6;

    public String stringField7;

    public String stringField8;

    public String stringField9;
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
}
