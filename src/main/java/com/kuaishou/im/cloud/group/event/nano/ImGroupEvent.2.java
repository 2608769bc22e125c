package com.kuaishou.im.cloud.group.event.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

public interface ImGroupEvent {

  /**
   * Message with a repeated groupMember list in field 1 and one member setting that is either a
   * nickname in field 2 or an anti-disturbing flag in field 3, never both.
   */
  final class GroupMemberSettingEvent extends
      MessageNano {
    public static volatile GroupMemberSettingEvent[] _emptyArray;
    public static final int NICKNAME_FIELD_NUMBER = 2;
    public static final int ANTI_DISTURBING_FIELD_NUMBER = 3;

    public com.kuaishou.im.nano.ImBasic.User[] groupMember;
    /**
     * memberSetting_ holds a String when memberSettingCase_ is 2 and a Boolean when it is 3. Case
     * 0 means neither is set and the value is null. The casts in the getters, writeTo and
     * computeSerializedSize depend on these two fields staying paired.
     */
    public Object memberSetting_;
    public int memberSettingCase_ = 0;

    public static GroupMemberSettingEvent[] emptyArray() {
      // 懒汉式
      if (_emptyArray == null) {
        // This is double-checked locking. Because _emptyArray is volatile, an array built under
        // the lock is seen by other threads. Each class shares a single zero-length array.
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupMemberSettingEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    public int getMemberSettingCase() {
      return this.memberSettingCase_;
    }

    public String getNickname() {
      // Returns "" rather than null when the nickname is not the active setting.
      if (memberSettingCase_ == NICKNAME_FIELD_NUMBER) {
        return (String) memberSetting_;
      }
      return "";
    }

    public boolean hasNickname() {
      return memberSettingCase_ == NICKNAME_FIELD_NUMBER;
    }

    /**
     * Setting the nickname discards any anti-disturbing value, since both share one slot.
     */
    public GroupMemberSettingEvent setNickname(String value) {
      memberSettingCase_ = NICKNAME_FIELD_NUMBER;
      memberSetting_ = value;
      return this;
    }

    public boolean getAntiDisturbing() {
      // PatchProxy returns the sentinel PatchProxyResult.class when no replacement applies. Any
      // other value is returned instead of running the method body. The same pattern is used
      // throughout.
      Object result = PatchProxy.apply(null, this, GroupMemberSettingEvent.class, "1");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
      if (memberSettingCase_ == ANTI_DISTURBING_FIELD_NUMBER) {
        return (Boolean) memberSetting_;
      }
      return false;
    }

    public boolean hasAntiDisturbing() {
      return memberSettingCase_ == ANTI_DISTURBING_FIELD_NUMBER;
    }

    public GroupMemberSettingEvent setAntiDisturbing(boolean value) {
      if (PatchProxy.isSupport(GroupMemberSettingEvent.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, GroupMemberSettingEvent.class, "2");
        if (result != PatchProxyResult.class) {
          return (GroupMemberSettingEvent) result;
        }
      }
      // Setting the flag discards any nickname, even when the value is false. hasAntiDisturbing
      // then returns true.
      memberSettingCase_ = ANTI_DISTURBING_FIELD_NUMBER;
      memberSetting_ = value;
      return this;
    }

    /**
     * Resets the setting to none, so both has-methods return false and the getters return their
     * defaults.
     */
    public GroupMemberSettingEvent clearMemberSetting() {
      memberSettingCase_ = 0;
      memberSetting_ = null;
      return this;
    }

    /**
     * Starts from defaults: an empty member array and no member setting.
     */
    public GroupMemberSettingEvent() {
      this.clear();
    }

    public GroupMemberSettingEvent clear() {
      Object result = PatchProxy.apply(null, this, GroupMemberSettingEvent.class, "3");
      if (result != PatchProxyResult.class) {
        return (GroupMemberSettingEvent) result;
      }
      groupMember = com.kuaishou.im.nano.ImBasic.User.emptyArray();
      clearMemberSetting();
      // -1 marks the cached serialized size as unknown, so it is recomputed after changes.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A true result means the call was handled by the proxy, and nothing is written here.
      if (PatchProxy.applyVoidOneRefs(output, this, GroupMemberSettingEvent.class, "4")) {
        return;
      }
      if (this.groupMember != null
          && this.groupMember.length > 0) {
        // Null entries are skipped, so fewer members can be written than groupMember.length.
        for (int i = 0; i < this.groupMember.length; i++) {
          com.kuaishou.im.nano.ImBasic.User element = this.groupMember[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (memberSettingCase_ == NICKNAME_FIELD_NUMBER) {
        output.writeString(NICKNAME_FIELD_NUMBER,
            (String) memberSetting_);
      }
      if (memberSettingCase_ == ANTI_DISTURBING_FIELD_NUMBER) {
        output.writeBool(ANTI_DISTURBING_FIELD_NUMBER,
            (Boolean) memberSetting_);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        Object result = PatchProxy.apply(null, this, GroupMemberSettingEvent.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // This must count exactly what writeTo writes, under the same conditions. The literals 2
        // and 3 are NICKNAME_FIELD_NUMBER and ANTI_DISTURBING_FIELD_NUMBER.
        int computeSerializedSize = super.computeSerializedSize();
        com.kuaishou.im.nano.ImBasic.User[] groupMember = this.groupMember;
        if (groupMember != null && groupMember.length > 0) {
            for (int i = 0; i < this.groupMember.length; i++) {
                com.kuaishou.im.nano.ImBasic.User user = this.groupMember[i];
                if (user != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, user);
                }
            }
        }
        if (this.memberSettingCase_ == 2) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, (String) this.memberSetting_);
        }
        return this.memberSettingCase_ == 3 ? computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(3, ((Boolean) this.memberSetting_).booleanValue()) : computeSerializedSize;
    }

    @Override
    public GroupMemberSettingEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, this, GroupMemberSettingEvent.class, "6");
        if (result != PatchProxyResult.class) {
            return (GroupMemberSettingEvent) result;
        }
        while (true) {
            int tag = input.readTag();
            // Tag 0 marks the end of the input.
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 with wire type 2 (1<<3|2). A run of consecutive member entries is
            // read into a new array placed after the existing members, so merging keeps members
            // read earlier.
            if (tag == 10) {
                // Counts how many tag-10 entries follow in a row, including the one just read,
                // then rewinds the input so they can be read below.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                com.kuaishou.im.nano.ImBasic.User[] oldMembers = this.groupMember;
                int length = oldMembers == null ? 0 : oldMembers.length;
                // With 2 members already held and 3 entries in the run, total is 5. Slots 2 and 3
                // are filled in the loop and slot 4 after it.
                int total = arrayLength + length;
                com.kuaishou.im.nano.ImBasic.User[] members = new com.kuaishou.im.nano.ImBasic.User[total];
                if (length != 0) {
                    System.arraycopy(oldMembers, 0, members, 0, length);
                }
                // Every entry but the last is followed by a readTag that consumes the next tag 10
                // of the run. The last entry skips it, so the outer loop's readTag sees the tag
                // after the run.
                while (length < total - 1) {
                    members[length] = new com.kuaishou.im.nano.ImBasic.User();
                    input.readMessage(members[length]);
                    input.readTag();
                    length++;
                }
                members[length] = new com.kuaishou.im.nano.ImBasic.User();
                input.readMessage(members[length]);
                this.groupMember = members;
            } else if (tag == 18) {
                this.memberSetting_ = input.readString();
                this.memberSettingCase_ = 2;
            } else if (tag != 24) {
                // Unknown fields are skipped. A false result means an end-group tag, which ends
                // this message.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.memberSetting_ = Boolean.valueOf(input.readBool());
                this.memberSettingCase_ = 3;
            }
        }
    }

    public static GroupMemberSettingEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, GroupMemberSettingEvent.class, "7");
        if (applyOneRefs != PatchProxyResult.class) {
            return (GroupMemberSettingEvent) applyOneRefs;
        }
        // Parsing starts from a cleared instance, so the result holds only what data contains.
        return MessageNano.mergeFrom(new GroupMemberSettingEvent(), data);
    }

    public static GroupMemberSettingEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, GroupMemberSettingEvent.class, "8");
        if (applyOneRefs != PatchProxyResult.class) {
            return (GroupMemberSettingEvent) applyOneRefs;
        }
        // Reads until tag 0 or an end-group tag into a fresh instance.
        return new GroupMemberSettingEvent().mergeFrom(input);
    }
}

  /**
   * Message holding maxMemberCount as an int32 in field 1.
   */
  final class MaxMemberCountUpdate extends
      MessageNano {
    public static volatile MaxMemberCountUpdate[] _emptyArray;
    public int maxMemberCount;

    public static MaxMemberCountUpdate[] emptyArray() {
      // 懒汉式
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MaxMemberCountUpdate[0];
          }
        }
      }
      return _emptyArray;
    }

    public MaxMemberCountUpdate() {
      this.clear();
    }

    public MaxMemberCountUpdate clear() {
      maxMemberCount = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, MaxMemberCountUpdate.class, "1")) {
        return;
      }
      // Zero is the default and is not written. A reader that finds no field 1 keeps 0, so both
      // cases decode to the same value.
      if (this.maxMemberCount != 0) {
        output.writeInt32(1, this.maxMemberCount);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, MaxMemberCountUpdate.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int computeSerializedSize = super.computeSerializedSize();
      int maxMemberCount = this.maxMemberCount;
      // Mirrors writeTo: nothing is counted when maxMemberCount is 0.
      return maxMemberCount != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt32Size(1, maxMemberCount) : computeSerializedSize;
    }

    @Override
    public MaxMemberCountUpdate mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, this, MaxMemberCountUpdate.class, "3");
        if (result != PatchProxyResult.class) {
            return (MaxMemberCountUpdate) result;
        }
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 as a varint (1<<3|0).
            if (tag != 8) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // A later occurrence of field 1 overwrites an earlier one.
                this.maxMemberCount = input.readInt32();
            }
        }
    }

    public static MaxMemberCountUpdate parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, MaxMemberCountUpdate.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return (MaxMemberCountUpdate) applyOneRefs;
        }
        return MessageNano.mergeFrom(new MaxMemberCountUpdate(), data);
    }

    public static MaxMemberCountUpdate parseFrom(CodedInputByteBufferNano input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, MaxMemberCountUpdate.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return (MaxMemberCountUpdate) applyOneRefs;
        }
        return new MaxMemberCountUpdate().mergeFrom(input);
    }
}

  /**
   * Message holding groupHeadUrl as a string in field 1.
   */
  final class GroupHeadUrlUpdated extends
      MessageNano {
    public static volatile GroupHeadUrlUpdated[] _emptyArray;
    public String groupHeadUrl;

    public static GroupHeadUrlUpdated[] emptyArray() {
      // 懒汉式
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupHeadUrlUpdated[0];
          }
        }
      }
      return _emptyArray;
    }

    public GroupHeadUrlUpdated() {
      this.clear();
    }

    public GroupHeadUrlUpdated clear() {
      // clear sets "" rather than null, and writeTo compares against this value.
      groupHeadUrl = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, GroupHeadUrlUpdated.class, "1")) {
        return;
      }
      // An empty string is the default and is not written.
      if (!this.groupHeadUrl.equals("")) {
        output.writeString(1, this.groupHeadUrl);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, GroupHeadUrlUpdated.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int computeSerializedSize = super.computeSerializedSize();
      return !this.groupHeadUrl.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(1, this.groupHeadUrl) : computeSerializedSize;
    }

    @Override
    public GroupHeadUrlUpdated mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, this, GroupHeadUrlUpdated.class, "3");
        if (result != PatchProxyResult.class) {
            return (GroupHeadUrlUpdated) result;
        }
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1, length-delimited. A repeated field 1 keeps the last value.
            if (tag != 10) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.groupHeadUrl = input.readString();
            }
        }
    }

    public static GroupHeadUrlUpdated parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, GroupHeadUrlUpdated.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return (GroupHeadUrlUpdated) applyOneRefs;
        }
        return MessageNano.mergeFrom(new GroupHeadUrlUpdated(), data);
    }

    public static GroupHeadUrlUpdated parseFrom(CodedInputByteBufferNano input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, GroupHeadUrlUpdated.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return (GroupHeadUrlUpdated) applyOneRefs;
        }
        return new GroupHeadUrlUpdated().mergeFrom(input);
    }
}

  /**
   * Message holding extra as a string in field 1, with the same rules as GroupHeadUrlUpdated.
   */
  final class GroupExtraDataUpdated extends
      MessageNano {
    public static volatile GroupExtraDataUpdated[] _emptyArray;
    public String extra;

    public static GroupExtraDataUpdated[] emptyArray() {
      // 懒汉式
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupExtraDataUpdated[0];
          }
        }
      }
      return _emptyArray;
    }

    public GroupExtraDataUpdated() {
      this.clear();
    }

    public GroupExtraDataUpdated clear() {
      extra = "";
      this.cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, GroupExtraDataUpdated.class, "1")) {
        return;
      }
      // An empty extra is not written, so it reads back as "".
      if (!this.extra.equals("")) {
        output.writeString(1, this.extra);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, GroupExtraDataUpdated.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int computeSerializedSize = super.computeSerializedSize();
      return !this.extra.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(1, this.extra) : computeSerializedSize;
    }

    @Override
    public GroupExtraDataUpdated mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, this, GroupExtraDataUpdated.class, "3");
        if (result != PatchProxyResult.class) {
            return (GroupExtraDataUpdated) result;
        }
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag != 10) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.extra = input.readString();
            }
        }
    }

    public static GroupExtraDataUpdated parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, GroupExtraDataUpdated.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return (GroupExtraDataUpdated) applyOneRefs;
        }
        return MessageNano.mergeFrom(new GroupExtraDataUpdated(), data);
    }

    public static GroupExtraDataUpdated parseFrom(CodedInputByteBufferNano input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, GroupExtraDataUpdated.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return (GroupExtraDataUpdated) applyOneRefs;
        }
        return new GroupExtraDataUpdated().mergeFrom(input);
    }
}

  /**
   * Message with fields 1 to 5. operator stays null unless field 5 is present.
   */
  final class GroupDescUpdated extends
      MessageNano {
    public static volatile GroupDescUpdated[] _emptyArray;
    public String groupDesc;
    public boolean needSendDescMsg;
    public boolean remindAll;
    public String oldGroupDesc;
    public com.kuaishou.im.nano.ImBasic.User operator;

    public static GroupDescUpdated[] emptyArray() {
      // 懒汉式
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupDescUpdated[0];
          }
        }
      }
      return _emptyArray;
    }

    public GroupDescUpdated() {
      this.clear();
    }

    public GroupDescUpdated clear() {
      groupDesc = "";
      needSendDescMsg = false;
      remindAll = false;
      oldGroupDesc = "";
      operator = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, GroupDescUpdated.class, "1")) {
        return;
      }
      // Each field is written only when it differs from its default of "", false or null.
      if (!this.groupDesc.equals("")) {
        output.writeString(1, this.groupDesc);
      }
      if (this.needSendDescMsg) {
        output.writeBool(2, this.needSendDescMsg);
      }
      if (this.remindAll) {
        output.writeBool(3, this.remindAll);
      }
      if (!this.oldGroupDesc.equals("")) {
        output.writeString(4, this.oldGroupDesc);
      }
      if (this.operator != null) {
        output.writeMessage(5, this.operator);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, GroupDescUpdated.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      // Each condition must match the one in writeTo, or the cached size will disagree with the
      // bytes written.
      int computeSerializedSize = super.computeSerializedSize();
      if (!this.groupDesc.equals("")) {
        computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.groupDesc);
      }
      if (this.needSendDescMsg) {
        computeSerializedSize += CodedOutputByteBufferNano.computeBoolSize(2, this.needSendDescMsg);
      }
      if (this.remindAll) {
        computeSerializedSize += CodedOutputByteBufferNano.computeBoolSize(3, this.remindAll);
      }
      if (!this.oldGroupDesc.equals("")) {
        computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(4, this.oldGroupDesc);
      }
      com.kuaishou.im.nano.ImBasic.User user = this.operator;
      return user != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(5, user)
              : computeSerializedSize;
    }

    @Override
    public GroupDescUpdated mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, this, GroupDescUpdated.class, "3");
        if (result != PatchProxyResult.class) {
            return (GroupDescUpdated) result;
        }
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags follow field<<3 | wire type. Tags 10 and 34 are the strings in fields 1 and 4,
            // tags 16 and 24 the bools in fields 2 and 3, and tag 42 the message in field 5.
            if (tag == 10) {
                this.groupDesc = input.readString();
            } else if (tag == 16) {
                this.needSendDescMsg = input.readBool();
            } else if (tag == 24) {
                this.remindAll = input.readBool();
            } else if (tag == 34) {
                this.oldGroupDesc = input.readString();
            } else if (tag != 42) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // A repeated field 5, or a merge into an object that already has an operator,
                // merges into the existing User instead of replacing it.
                if (this.operator == null) {
                    this.operator = new com.kuaishou.im.nano.ImBasic.User();
                }
                input.readMessage(this.operator);
            }
        }
    }

    public static GroupDescUpdated parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, GroupDescUpdated.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return (GroupDescUpdated) applyOneRefs;
        }
        return MessageNano.mergeFrom(new GroupDescUpdated(), data);
    }

    public static GroupDescUpdated parseFrom(CodedInputByteBufferNano input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, GroupDescUpdated.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return (GroupDescUpdated) applyOneRefs;
        }
        return new GroupDescUpdated().mergeFrom(input);
    }
}
}
