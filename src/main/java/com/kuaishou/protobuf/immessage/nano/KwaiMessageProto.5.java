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

public interface KwaiMessageProto {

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
}
