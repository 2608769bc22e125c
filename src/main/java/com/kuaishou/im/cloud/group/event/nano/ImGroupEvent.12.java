package com.kuaishou.im.cloud.group.event.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.im.nano.ImBasic;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

public interface ImGroupEvent {

  /**
   * One message with seven plain fields and a single sub-event slot (field numbers 10 to 20). At
   * most one sub-event is set at a time.
   */
  final class GroupManagementEvent extends MessageNano {
    public static volatile GroupManagementEvent[] _emptyArray;
    public long createTime;
    public boolean notifyIgnored;
    public int groupType;
    public static final int GROUP_CREATED_EVENT_FIELD_NUMBER = 10;
    public static final int GROUP_DELETED_EVENT_FIELD_NUMBER = 11;
    public static final int GROUP_INVITED_EVENT_FIELD_NUMBER = 12;
    public static final int GROUP_KICKED_EVENT_FIELD_NUMBER = 13;
    public static final int GROUP_QUITTED_EVENT_FIELD_NUMBER = 14;
    public static final int GROUP_SETTING_UPDATED_EVENT_FIELD_NUMBER = 15;
    public static final int GROUP_JOINED_EVENT_FIELD_NUMBER = 16;
    public static final int GROUP_MEMBER_SETTING_FIELD_NUMBER = 17;
    public static final int GROUP_DEFAULT_NAME_CHANGE_ENENT_FIELD_NUMBER = 18;
    public static final int GROUP_MANAGER_CHANGE_EVENT_FIELD_NUMBER = 19;
    public static final int GROUP_MEMBER_EXCEEDING_LIMIT_EVENT_FIELD_NUMBER = 20;
    public String eventId;
    public String groupId;
    public ImBasic.User user;
    public String subBiz;
    /**
     * This is 0 when no sub-event is set, otherwise the field number (10 to 20) of the object held
     * in subEvent_. The two fields must always be changed together.
     */
    public int subEventCase_ = 0;
    public Object subEvent_;

    /**
     * Shared zero-length array, created once on first use. The volatile field makes the published
     * array visible to all threads.
     */
    public static GroupManagementEvent[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          // Checked again under the lock, so two threads that both pass the first check still
          // create only one array.
          if (_emptyArray == null) {
            _emptyArray = new GroupManagementEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    public GroupManagementEvent() {
      // clear() gives every string field "" rather than null, which writeTo and
      // computeSerializedSize rely on.
      clear();
    }

    public int getSubEventCase() {
      return this.subEventCase_;
    }

    public boolean hasGroupCreatedEvent() {
      return this.subEventCase_ == GROUP_CREATED_EVENT_FIELD_NUMBER;
    }

    /**
     * Returns null when a different sub-event, or none, is set, so the cast is only attempted for
     * the matching case.
     */
    public GroupCreatedEvent getGroupCreatedEvent() {
      if (this.subEventCase_ == GROUP_CREATED_EVENT_FIELD_NUMBER) {
        return (GroupCreatedEvent) this.subEvent_;
      }
      return null;
    }

    public GroupManagementEvent setGroupCreatedEvent(GroupCreatedEvent sub) {
      // If the proxy returns anything other than the PatchProxyResult.class sentinel, that value
      // is returned and the rest of the method is skipped. Every proxied method below follows this
      // pattern with its own key.
      Object result = PatchProxy.applyOneRefs(sub, this, GroupManagementEvent.class, "1");
      if (result != PatchProxyResult.class) {
        return (GroupManagementEvent) result;
      }
      // Null is rejected; clearSubEvent is the way to unset. Setting any sub-event replaces
      // whichever one was set before.
      if (sub == null) {
        throw new NullPointerException();
      }
      this.subEventCase_ = GROUP_CREATED_EVENT_FIELD_NUMBER;
      this.subEvent_ = sub;
      return this;
    }

    public boolean hasGroupDeletedEvent() {
      return this.subEventCase_ == GROUP_DELETED_EVENT_FIELD_NUMBER;
    }

    public GroupDeletedEvent getGroupDeletedEvent() {
      if (this.subEventCase_ == GROUP_DELETED_EVENT_FIELD_NUMBER) {
        return (GroupDeletedEvent) this.subEvent_;
      }
      return null;
    }

    public GroupManagementEvent setGroupDeletedEvent(GroupDeletedEvent sub) {
      Object result = PatchProxy.applyOneRefs(sub, this, GroupManagementEvent.class, "2");
      if (result != PatchProxyResult.class) {
        return (GroupManagementEvent) result;
      }
      if (sub == null) {
        throw new NullPointerException();
      }
      this.subEventCase_ = GROUP_DELETED_EVENT_FIELD_NUMBER;
      this.subEvent_ = sub;
      return this;
    }

    public boolean hasGroupInvitedEvent() {
      return this.subEventCase_ == GROUP_INVITED_EVENT_FIELD_NUMBER;
    }

    public GroupInvitedEvent getGroupInvitedEvent() {
      if (this.subEventCase_ == GROUP_INVITED_EVENT_FIELD_NUMBER) {
        return (GroupInvitedEvent) this.subEvent_;
      }
      return null;
    }

    public GroupManagementEvent setGroupInvitedEvent(GroupInvitedEvent sub) {
      Object result = PatchProxy.applyOneRefs(sub, this, GroupManagementEvent.class, "3");
      if (result != PatchProxyResult.class) {
        return (GroupManagementEvent) result;
      }
      if (sub == null) {
        throw new NullPointerException();
      }
      this.subEventCase_ = GROUP_INVITED_EVENT_FIELD_NUMBER;
      this.subEvent_ = sub;
      return this;
    }

    public boolean hasGroupKickedEvent() {
      return this.subEventCase_ == GROUP_KICKED_EVENT_FIELD_NUMBER;
    }

    public GroupKickedEvent getGroupKickedEvent() {
      if (this.subEventCase_ == GROUP_KICKED_EVENT_FIELD_NUMBER) {
        return (GroupKickedEvent) this.subEvent_;
      }
      return null;
    }

    public GroupManagementEvent setGroupKickedEvent(GroupKickedEvent sub) {
      Object result = PatchProxy.applyOneRefs(sub, this, GroupManagementEvent.class, "4");
      if (result != PatchProxyResult.class) {
        return (GroupManagementEvent) result;
      }
      if (sub == null) {
        throw new NullPointerException();
      }
      this.subEventCase_ = GROUP_KICKED_EVENT_FIELD_NUMBER;
      this.subEvent_ = sub;
      return this;
    }

    public boolean hasGroupQuittedEvent() {
      return this.subEventCase_ == GROUP_QUITTED_EVENT_FIELD_NUMBER;
    }

    public GroupQuittedEvent getGroupQuittedEvent() {
      if (this.subEventCase_ == GROUP_QUITTED_EVENT_FIELD_NUMBER) {
        return (GroupQuittedEvent) this.subEvent_;
      }
      return null;
    }

    public GroupManagementEvent setGroupQuittedEvent(GroupQuittedEvent sub) {
      Object result = PatchProxy.applyOneRefs(sub, this, GroupManagementEvent.class, "5");
      if (result != PatchProxyResult.class) {
        return (GroupManagementEvent) result;
      }
      if (sub == null) {
        throw new NullPointerException();
      }
      this.subEventCase_ = GROUP_QUITTED_EVENT_FIELD_NUMBER;
      this.subEvent_ = sub;
      return this;
    }

    public boolean hasGroupSettingUpdatedEvent() {
      return this.subEventCase_ == GROUP_SETTING_UPDATED_EVENT_FIELD_NUMBER;
    }

    public GroupSettingUpdatedEvent getGroupSettingUpdatedEvent() {
      if (this.subEventCase_ == GROUP_SETTING_UPDATED_EVENT_FIELD_NUMBER) {
        return (GroupSettingUpdatedEvent) this.subEvent_;
      }
      return null;
    }

    public GroupManagementEvent setGroupSettingUpdatedEvent(GroupSettingUpdatedEvent sub) {
      Object result = PatchProxy.applyOneRefs(sub, this, GroupManagementEvent.class, "6");
      if (result != PatchProxyResult.class) {
        return (GroupManagementEvent) result;
      }
      if (sub == null) {
        throw new NullPointerException();
      }
      this.subEventCase_ = GROUP_SETTING_UPDATED_EVENT_FIELD_NUMBER;
      this.subEvent_ = sub;
      return this;
    }

    public boolean hasGroupJoinedEvent() {
      return this.subEventCase_ == GROUP_JOINED_EVENT_FIELD_NUMBER;
    }

    public GroupJoinedEvent getGroupJoinedEvent() {
      if (this.subEventCase_ == GROUP_JOINED_EVENT_FIELD_NUMBER) {
        return (GroupJoinedEvent) this.subEvent_;
      }
      return null;
    }

    public GroupManagementEvent setGroupJoinedEvent(GroupJoinedEvent sub) {
      Object result = PatchProxy.applyOneRefs(sub, this, GroupManagementEvent.class, "7");
      if (result != PatchProxyResult.class) {
        return (GroupManagementEvent) result;
      }
      if (sub == null) {
        throw new NullPointerException();
      }
      this.subEventCase_ = GROUP_JOINED_EVENT_FIELD_NUMBER;
      this.subEvent_ = sub;
      return this;
    }

    public boolean hasGroupMemberSetting() {
      return this.subEventCase_ == GROUP_MEMBER_SETTING_FIELD_NUMBER;
    }

    public GroupMemberSettingEvent getGroupMemberSetting() {
      if (this.subEventCase_ == GROUP_MEMBER_SETTING_FIELD_NUMBER) {
        return (GroupMemberSettingEvent) this.subEvent_;
      }
      return null;
    }

    public GroupManagementEvent setGroupMemberSetting(GroupMemberSettingEvent sub) {
      Object result = PatchProxy.applyOneRefs(sub, this, GroupManagementEvent.class, "8");
      if (result != PatchProxyResult.class) {
        return (GroupManagementEvent) result;
      }
      if (sub == null) {
        throw new NullPointerException();
      }
      this.subEventCase_ = GROUP_MEMBER_SETTING_FIELD_NUMBER;
      this.subEvent_ = sub;
      return this;
    }

    public boolean hasGroupDefaultNameChangeEnent() {
      return this.subEventCase_ == GROUP_DEFAULT_NAME_CHANGE_ENENT_FIELD_NUMBER;
    }

    public GroupDefaultNameChangeEvent getGroupDefaultNameChangeEnent() {
      if (this.subEventCase_ == GROUP_DEFAULT_NAME_CHANGE_ENENT_FIELD_NUMBER) {
        return (GroupDefaultNameChangeEvent) this.subEvent_;
      }
      return null;
    }

    public GroupManagementEvent setGroupDefaultNameChangeEnent(GroupDefaultNameChangeEvent sub) {
      Object result = PatchProxy.applyOneRefs(sub, this, GroupManagementEvent.class, "9");
      if (result != PatchProxyResult.class) {
        return (GroupManagementEvent) result;
      }
      if (sub == null) {
        throw new NullPointerException();
      }
      this.subEventCase_ = GROUP_DEFAULT_NAME_CHANGE_ENENT_FIELD_NUMBER;
      this.subEvent_ = sub;
      return this;
    }

    public boolean hasGroupManagerChangeEvent() {
      return this.subEventCase_ == GROUP_MANAGER_CHANGE_EVENT_FIELD_NUMBER;
    }

    public GroupManagerChangeEvent getGroupManagerChangeEvent() {
      if (this.subEventCase_ == GROUP_MANAGER_CHANGE_EVENT_FIELD_NUMBER) {
        return (GroupManagerChangeEvent) this.subEvent_;
      }
      return null;
    }

    public GroupManagementEvent setGroupManagerChangeEvent(GroupManagerChangeEvent sub) {
      Object result = PatchProxy.applyOneRefs(sub, this, GroupManagementEvent.class, "10");
      if (result != PatchProxyResult.class) {
        return (GroupManagementEvent) result;
      }
      if (sub == null) {
        throw new NullPointerException();
      }
      this.subEventCase_ = GROUP_MANAGER_CHANGE_EVENT_FIELD_NUMBER;
      this.subEvent_ = sub;
      return this;
    }

    public boolean hasGroupMemberExceedingLimitEvent() {
      return this.subEventCase_ == GROUP_MEMBER_EXCEEDING_LIMIT_EVENT_FIELD_NUMBER;
    }

    public GroupMemberExceedingLimitEvent getGroupMemberExceedingLimitEvent() {
      if (this.subEventCase_ == GROUP_MEMBER_EXCEEDING_LIMIT_EVENT_FIELD_NUMBER) {
        return (GroupMemberExceedingLimitEvent) this.subEvent_;
      }
      return null;
    }

    public GroupManagementEvent setGroupMemberExceedingLimitEvent(
        GroupMemberExceedingLimitEvent sub) {
      Object result = PatchProxy.applyOneRefs(sub, this, GroupManagementEvent.class, "11");
      if (result != PatchProxyResult.class) {
        return (GroupManagementEvent) result;
      }
      if (sub == null) {
        throw new NullPointerException();
      }
      this.subEventCase_ = GROUP_MEMBER_EXCEEDING_LIMIT_EVENT_FIELD_NUMBER;
      this.subEvent_ = sub;
      return this;
    }

    public GroupManagementEvent clearSubEvent() {
      this.subEventCase_ = 0;
      this.subEvent_ = null;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // A true result means the proxy handled the write, and nothing is written here.
      if (PatchProxy.applyVoidOneRefs(output, this, GroupManagementEvent.class, "13")) {
        return;
      }
      // Fields equal to their defaults ("", 0, false, null) are omitted. computeSerializedSize
      // applies the same tests and must stay in step, or the size reported for this message will
      // not match the bytes written.
      if (!this.eventId.equals("")) {
        output.writeString(1, this.eventId);
      }
      if (!this.groupId.equals("")) {
        output.writeString(2, this.groupId);
      }
      if (this.createTime != 0L) {
        output.writeInt64(3, this.createTime);
      }
      if (this.user != null) {
        output.writeMessage(4, this.user);
      }
      if (!this.subBiz.equals("")) {
        output.writeString(5, this.subBiz);
      }
      if (this.groupType != 0) {
        output.writeInt32(6, this.groupType);
      }
      if (this.notifyIgnored) {
        output.writeBool(7, this.notifyIgnored);
      }
      // The literals 10 to 20 here and in computeSerializedSize and mergeFrom must match the
      // *_FIELD_NUMBER constants. At most one branch runs, because subEventCase_ holds a single
      // value.
      if (this.subEventCase_ == 10) {
        output.writeMessage(10, (MessageNano) this.subEvent_);
      }
      if (this.subEventCase_ == 11) {
        output.writeMessage(11, (MessageNano) this.subEvent_);
      }
      if (this.subEventCase_ == 12) {
        output.writeMessage(12, (MessageNano) this.subEvent_);
      }
      if (this.subEventCase_ == 13) {
        output.writeMessage(13, (MessageNano) this.subEvent_);
      }
      if (this.subEventCase_ == 14) {
        output.writeMessage(14, (MessageNano) this.subEvent_);
      }
      if (this.subEventCase_ == 15) {
        output.writeMessage(15, (MessageNano) this.subEvent_);
      }
      if (this.subEventCase_ == 16) {
        output.writeMessage(16, (MessageNano) this.subEvent_);
      }
      if (this.subEventCase_ == 17) {
        output.writeMessage(17, (MessageNano) this.subEvent_);
      }
      if (this.subEventCase_ == 18) {
        output.writeMessage(18, (MessageNano) this.subEvent_);
      }
      if (this.subEventCase_ == 19) {
        output.writeMessage(19, (MessageNano) this.subEvent_);
      }
      if (this.subEventCase_ == 20) {
        output.writeMessage(20, (MessageNano) this.subEvent_);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, GroupManagementEvent.class, "14");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (!this.eventId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(1, this.eventId);
      }
      if (!this.groupId.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.groupId);
      }
      if (this.createTime != 0L) {
        // createTime is written as an int64 varint, so any negative value costs 10 bytes plus 1
        // tag byte.
        size += CodedOutputByteBufferNano
            .computeInt64Size(3, this.createTime);
      }
      if (this.user != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(4, this.user);
      }
      if (!this.subBiz.equals("")) {
        size += CodedOutputByteBufferNano
            .computeStringSize(5, this.subBiz);
      }
      if (this.groupType != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(6, this.groupType);
      }
      if (this.notifyIgnored) {
        size += CodedOutputByteBufferNano
            .computeBoolSize(7, this.notifyIgnored);
      }
      if (this.subEventCase_ == 10) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(10, (MessageNano) this.subEvent_);
      }
      if (this.subEventCase_ == 11) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(11, (MessageNano) this.subEvent_);
      }
      if (this.subEventCase_ == 12) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(12, (MessageNano) this.subEvent_);
      }
      if (this.subEventCase_ == 13) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(13, (MessageNano) this.subEvent_);
      }
      if (this.subEventCase_ == 14) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(14, (MessageNano) this.subEvent_);
      }
      if (this.subEventCase_ == 15) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(15, (MessageNano) this.subEvent_);
      }
      if (this.subEventCase_ == 16) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(16, (MessageNano) this.subEvent_);
      }
      if (this.subEventCase_ == 17) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(17, (MessageNano) this.subEvent_);
      }
      if (this.subEventCase_ == 18) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(18, (MessageNano) this.subEvent_);
      }
      if (this.subEventCase_ == 19) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(19, (MessageNano) this.subEvent_);
      }
      if (this.subEventCase_ == 20) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(20, (MessageNano) this.subEvent_);
      }
      return size;
    }

    @Override
    public GroupManagementEvent mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, this, GroupManagementEvent.class, "15");
      if (result != PatchProxyResult.class) {
        return (GroupManagementEvent) result;
      }
      while (true) {
        int tag = input.readTag();
        // Each tag is (field number << 3) | wire type. For example 10 = field 1 length-delimited
        // (1*8+2), 24 = field 3 varint (3*8+0), and 162 = field 20 length-delimited (20*8+2).
        switch (tag) {
          // readTag returns 0 at end of input, which ends parsing normally.
          case 0:
            return this;
          case 10: {
            this.eventId = input.readString();
            break;
          }
          case 18: {
            this.groupId = input.readString();
            break;
          }
          case 24: {
            this.createTime = input.readInt64();
            break;
          }
          case 34: {
            // A repeated user field merges into the existing object rather than replacing it.
            if (this.user == null) {
              this.user = new ImBasic.User();
            }
            input.readMessage(this.user);
            break;
          }
          case 42: {
            this.subBiz = input.readString();
            break;
          }
          case 48: {
            // Only 0, 3 and 4 are stored. Any other value is read and dropped, and the continue
            // resumes the outer loop, so groupType keeps whatever it held before.
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 3:
              case 4:
                this.groupType = value;
                break;
              default:
                continue;
            }
            break;
          }
          case 56: {
            this.notifyIgnored = input.readBool();
            break;
          }
          case 82: {
            // A repeat of the same case merges into the existing sub-event. A different case
            // discards the previous one and starts a fresh object, so the last sub-event on the
            // wire wins.
            if (this.subEventCase_ != 10) {
              this.subEvent_ = new GroupCreatedEvent();
            }
            input.readMessage((MessageNano) this.subEvent_);
            this.subEventCase_ = 10;
            break;
          }
          case 90: {
            if (this.subEventCase_ != 11) {
              this.subEvent_ = new GroupDeletedEvent();
            }
            input.readMessage((MessageNano) this.subEvent_);
            this.subEventCase_ = 11;
            break;
          }
          case 98: {
            if (this.subEventCase_ != 12) {
              this.subEvent_ = new GroupInvitedEvent();
            }
            input.readMessage((MessageNano) this.subEvent_);
            this.subEventCase_ = 12;
            break;
          }
          case 106: {
            if (this.subEventCase_ != 13) {
              this.subEvent_ = new GroupKickedEvent();
            }
            input.readMessage((MessageNano) this.subEvent_);
            this.subEventCase_ = 13;
            break;
          }
          case 114: {
            if (this.subEventCase_ != 14) {
              this.subEvent_ = new GroupQuittedEvent();
            }
            input.readMessage((MessageNano) this.subEvent_);
            this.subEventCase_ = 14;
            break;
          }
          case 122: {
            if (this.subEventCase_ != 15) {
              this.subEvent_ = new GroupSettingUpdatedEvent();
            }
            input.readMessage((MessageNano) this.subEvent_);
            this.subEventCase_ = 15;
            break;
          }
          case 130: {
            if (this.subEventCase_ != 16) {
              this.subEvent_ = new GroupJoinedEvent();
            }
            input.readMessage((MessageNano) this.subEvent_);
            this.subEventCase_ = 16;
            break;
          }
          case 138: {
            if (this.subEventCase_ != 17) {
              this.subEvent_ = new GroupMemberSettingEvent();
            }
            input.readMessage((MessageNano) this.subEvent_);
            this.subEventCase_ = 17;
            break;
          }
          case 146: {
            if (this.subEventCase_ != 18) {
              this.subEvent_ = new GroupDefaultNameChangeEvent();
            }
            input.readMessage((MessageNano) this.subEvent_);
            this.subEventCase_ = 18;
            break;
          }
          case 154: {
            if (this.subEventCase_ != 19) {
              this.subEvent_ = new GroupManagerChangeEvent();
            }
            input.readMessage((MessageNano) this.subEvent_);
            this.subEventCase_ = 19;
            break;
          }
          case 162: {
            if (this.subEventCase_ != 20) {
              this.subEvent_ = new GroupMemberExceedingLimitEvent();
            }
            input.readMessage((MessageNano) this.subEvent_);
            this.subEventCase_ = 20;
            break;
          }
          default: {
            // Unknown fields are skipped, not kept. A false result means an end-group tag, which
            // ends this message.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    /**
     * Parses the whole array. Malformed input throws InvalidProtocolBufferNanoException.
     */
    public static GroupManagementEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, GroupManagementEvent.class, "16");
      if (result != PatchProxyResult.class) {
        return (GroupManagementEvent) result;
      }
      return MessageNano.mergeFrom(new GroupManagementEvent(), data);
    }

    /**
     * Reads until the end of input or an end-group tag.
     */
    public static GroupManagementEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, GroupManagementEvent.class, "17");
      if (result != PatchProxyResult.class) {
        return (GroupManagementEvent) result;
      }
      return new GroupManagementEvent().mergeFrom(input);
    }

    public GroupManagementEvent clear() {
      Object result = PatchProxy.apply(null, this, GroupManagementEvent.class, "12");
      if (result != PatchProxyResult.class) {
        return (GroupManagementEvent) result;
      }
      this.eventId = "";
      this.groupId = "";
      this.createTime = 0L;
      this.user = null;
      this.subBiz = "";
      this.groupType = 0;
      this.notifyIgnored = false;
      // Resets the sub-event slot to case 0 with no payload.
      clearSubEvent();
      // -1 marks the cached serialized size as stale, so the next size query recomputes it.
      this.cachedSize = -1;
      return this;
    }
  }

  /**
   * Plain int constants. Nothing shown checks that a stored value is one of them.
   */
  public interface GroupInfoChangeType {
    int UNKNOWN_CHANGE_TYPE = 0;
    int RENAME = 1;
    int UPDATE_DESC = 2;
    int INVITATION_PERMISSION = 3;
    int JOIN_NEED_PERMISSION = 4;
    int DEFAULT_NAME_CHANGE = 5;
    int BATCH_UPDATE = 6;
    int MULTI_FORBIDDEN_STATE_UPDATE = 7;
    int GROUP_ADMIN_CHANGE = 8;
    int GROUP_MEMBER_SILENCE = 9;
    int MAX_MEMBER_COUNT_UPDATE = 10;
    int GROUP_MEMBER_TEMP_SILENCE = 11;
    int GROUP_EXTRA_DATA_UPDATE = 12;
    int GROUP_HEAD_URL_UPDATE = 13;
    int FORBIDDEN_STATE_UPDATE = 14;
    int GROUP_TYPE_UPDATE = 15;
    int GROUP_HISTORY_MESSAGE_VISIBLE_UPDATE = 16;
  }

  public interface GroupJoinOpType {
    int UNKNOWN_TYPE = 0;
    int JOIN_REQUEST = 1;
    int JOIN_AGREE = 2;
    int JOIN_REFUSE = 3;
    int JOIN_IGNORE = 4;
  }
}
