package com.kuaishou.im.cloud.group.event.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.im.cloud.nano.ImGroup;
import com.kuaishou.im.nano.ImBasic;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

public interface ImGroupEvent {

  public static final class GroupTempSilenceUserUpdated extends
      MessageNano {
    public static volatile ImGroupEvent.GroupTempSilenceUserUpdated[] _emptyArray;
    /**
     * Returns one shared zero-length array. The double-checked lock on the volatile field builds
     * it at most once across threads.
     */
    public static ImGroupEvent.GroupTempSilenceUserUpdated[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ImGroupEvent.GroupTempSilenceUserUpdated[0];
          }
        }
      }
      return _emptyArray;
    }

    // mute = 1;
    public boolean mute;

    // silenceUser = 2;
    public ImBasic.User silenceUser;

    // silenceSeconds = 3;
    public int silenceSeconds;

    public GroupTempSilenceUserUpdated() {
      clear();
    }

    public GroupTempSilenceUserUpdated clear() {
      mute = false;
      silenceUser = null;
      silenceSeconds = 0;
      // -1 marks the cached size as stale, so the next size request recomputes it.
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // Any result other than the PatchProxyResult.class sentinel is returned in place of the body
      // below.
      Object result = PatchProxy.apply(null, this, GroupTempSilenceUserUpdated.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      // Values equal to their defaults (false, null, 0) are neither counted here nor written in
      // writeTo. The two checks must stay identical, or the computed size will not match the bytes
      // written.
      if (mute) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(1, mute);
      }
      if (silenceUser != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(2, silenceUser);
      }
      // For example, silenceSeconds = 300 costs 1 tag byte plus 2 varint bytes, 3 in all. Any
      // negative value costs 10 varint bytes.
      if (silenceSeconds != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(3, silenceSeconds);
      }
      return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // A true result skips writing entirely, so nothing below runs.
      if (PatchProxy.applyVoidOneRefs(output, this, GroupTempSilenceUserUpdated.class, "1")) {
        return;
      }
      if (mute) {
        output.writeBool(1, mute);
      }
      if (silenceUser != null) {
        output.writeMessage(2, silenceUser);
      }
      if (silenceSeconds != 0) {
        output.writeInt32(3, silenceSeconds);
      }
      super.writeTo(output);
    }

    @Override
    public ImGroupEvent.GroupTempSilenceUserUpdated mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, this, GroupTempSilenceUserUpdated.class, "3");
      if (result != PatchProxyResult.class) {
        return (ImGroupEvent.GroupTempSilenceUserUpdated) result;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of input, which ends the parse.
          case 0:
            return this;
          // A tag is the field number shifted left by 3, OR'd with the wire type. So 8 is field 1
          // as a varint, 18 is field 2 length-delimited, and 24 is field 3 as a varint.
          case 8: {
            mute = input.readBool();
            break;
          }
          case 18: {
            // A repeated occurrence of field 2 is merged into the existing user rather than
            // replacing it.
            if (silenceUser == null) {
              silenceUser = new ImBasic.User();
            }
            input.readMessage(silenceUser);
            break;
          }
          case 24: {
            silenceSeconds = input.readInt32();
            break;
          }
          // Unknown fields are skipped. parseUnknownField returns false on an end-group tag, which
          // ends this message.
          default: {
            if (!com.google.protobuf.nano.WireFormatNano
                .parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when data is not a well-formed message.
     */
    public static ImGroupEvent.GroupTempSilenceUserUpdated parseFrom(
        byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, GroupTempSilenceUserUpdated.class, "4");
      if (result != PatchProxyResult.class) {
        return (ImGroupEvent.GroupTempSilenceUserUpdated) result;
      }
      return com.google.protobuf.nano.MessageNano
          .mergeFrom(new ImGroupEvent.GroupTempSilenceUserUpdated(), data);
    }

    public static ImGroupEvent.GroupTempSilenceUserUpdated parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, null, GroupTempSilenceUserUpdated.class, "5");
      if (result != PatchProxyResult.class) {
        return (ImGroupEvent.GroupTempSilenceUserUpdated) result;
      }
      return new ImGroupEvent.GroupTempSilenceUserUpdated().mergeFrom(input);
    }
  }

  public static final class GroupSilenceUserUpdated extends
      MessageNano {
    public static volatile ImGroupEvent.GroupSilenceUserUpdated[] _emptyArray;
    public static ImGroupEvent.GroupSilenceUserUpdated[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ImGroupEvent.GroupSilenceUserUpdated[0];
          }
        }
      }
      return _emptyArray;
    }

    // mute = 1;
    public boolean mute;

    // silenceUser = 2;
    public ImBasic.User[] silenceUser;

    public GroupSilenceUserUpdated() {
      clear();
    }

    public GroupSilenceUserUpdated clear() {
      Object result = PatchProxy.apply(null, this, GroupSilenceUserUpdated.class, "1");
      if (result != PatchProxyResult.class) {
        return (GroupSilenceUserUpdated) result;
      }
      mute = false;
      // The repeated field starts as the shared empty array, not null, so callers can read its
      // length after clear.
      silenceUser = ImBasic.User.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, GroupSilenceUserUpdated.class, "3");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (mute) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(1, mute);
      }
      // Null entries are skipped here and in writeTo, so they never reach the wire.
      if (silenceUser != null && silenceUser.length > 0) {
        for (int i = 0; i < silenceUser.length; i++) {
          ImBasic.User element = silenceUser[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, GroupSilenceUserUpdated.class, "2")) {
        return;
      }
      if (mute) {
        output.writeBool(1, mute);
      }
      if (silenceUser != null && silenceUser.length > 0) {
        for (int i = 0; i < silenceUser.length; i++) {
          ImBasic.User element = silenceUser[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    public ImGroupEvent.GroupSilenceUserUpdated mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, this, GroupSilenceUserUpdated.class, "4");
      if (result != PatchProxyResult.class) {
        return (ImGroupEvent.GroupSilenceUserUpdated) result;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            mute = input.readBool();
            break;
          }
          case 18: {
            // Counts the consecutive tag-18 records starting with the current one, then leaves the
            // input where it was so the loop below can read them all in one pass.
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 18);
            int i = silenceUser == null ? 0 : silenceUser.length;
            // Sizing the array from the records ahead lets the whole run be read with one
            // allocation. The users already held are kept. With 2 users held and 3 new records,
            // newArray has 5 slots: slots 0 and 1 are copied over and slots 2 to 4 are read from
            // input.
            ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
            if (i != 0) {
              System.arraycopy(silenceUser, 0, newArray, 0, i);
            }
            // Every record but the last is followed by its own tag-18 prefix. readTag consumes
            // that prefix here so the next readMessage starts on the message body.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ImBasic.User();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ImBasic.User();
            // The tag after the last record belongs to the next field, so it is left for the
            // readTag at the top of the outer loop.
            input.readMessage(newArray[i]);
            silenceUser = newArray;
            break;
          }
          default: {
            if (!com.google.protobuf.nano.WireFormatNano
                .parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    public static ImGroupEvent.GroupSilenceUserUpdated parseFrom(
        byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, GroupSilenceUserUpdated.class, "5");
      if (result != PatchProxyResult.class) {
        return (ImGroupEvent.GroupSilenceUserUpdated) result;
      }
      return com.google.protobuf.nano.MessageNano
          .mergeFrom(new ImGroupEvent.GroupSilenceUserUpdated(), data);
    }

    public static ImGroupEvent.GroupSilenceUserUpdated parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      Object result = PatchProxy.applyOneRefs(input, null, GroupSilenceUserUpdated.class, "6");
      if (result != PatchProxyResult.class) {
        return (ImGroupEvent.GroupSilenceUserUpdated) result;
      }
      return new ImGroupEvent.GroupSilenceUserUpdated().mergeFrom(input);
    }
  }

  public static final class GroupSettingUpdatedEvent extends
      MessageNano {
    public static volatile ImGroupEvent.GroupSettingUpdatedEvent[] _emptyArray;
    public static ImGroupEvent.GroupSettingUpdatedEvent[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ImGroupEvent.GroupSettingUpdatedEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    // groupMember = 1;
    public ImBasic.User[] groupMember;

    // groupInfoChangeType = 2;
    public int groupInfoChangeType;

    // groupName = 3;
    public String getGroupName() {
      // Field 3 is one member of the updateDataValue oneof. When a different member is set, this
      // returns "" rather than that member's value.
      if (updateDataValueCase_ == 3) {
        return (String) updateDataValue_;
      }
      return "";
    }

    // groupDesc = 4;
    public String getGroupDesc() {
      if (updateDataValueCase_ == 4) {
        return (String) updateDataValue_;
      }
      return "";
    }

    // groupRemindAllOnlyAdmin = 8;
    public boolean getGroupRemindAllOnlyAdmin() {
      Object result = PatchProxy.apply(null, this, GroupSettingUpdatedEvent.class, "6");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
      // Returns false both when this member holds false and when a different member is set.
      if (updateDataValueCase_ == 8) {
        return ((Boolean) updateDataValue_).booleanValue();
      }
      return false;
    }

    // groupSettingUpdateOnlyAdmin = 9;
    public boolean getGroupSettingUpdateOnlyAdmin() {
      Object result = PatchProxy.apply(null, this, GroupSettingUpdatedEvent.class, "8");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
      if (updateDataValueCase_ == 9) {
        return ((Boolean) updateDataValue_).booleanValue();
      }
      return false;
    }

    // groupSilenceSettingUpdated = 10;
    public boolean getGroupSilenceSettingUpdated() {
      Object result = PatchProxy.apply(null, this, GroupSettingUpdatedEvent.class, "10");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
      if (updateDataValueCase_ == 10) {
        return ((Boolean) updateDataValue_).booleanValue();
      }
      return false;
    }

    // groupSilenceUserUpdated = 11;
    public ImGroupEvent.GroupSilenceUserUpdated getGroupSilenceUserUpdated() {
      // null means a different member, or none, is set.
      if (updateDataValueCase_ == 11) {
        return (ImGroupEvent.GroupSilenceUserUpdated) updateDataValue_;
      }
      return null;
    }

    // batchUpdate = 12;
    public ImGroupEvent.BatchUpdate getBatchUpdate() {
      if (updateDataValueCase_ == 12) {
        return (ImGroupEvent.BatchUpdate) updateDataValue_;
      }
      return null;
    }

    // groupDescUpdated = 14;
    public ImGroupEvent.GroupDescUpdated getGroupDescUpdated() {
      if (updateDataValueCase_ == 14) {
        return (ImGroupEvent.GroupDescUpdated) updateDataValue_;
      }
      return null;
    }

    // groupTempSilenceUserUpdated = 15;
    public ImGroupEvent.GroupTempSilenceUserUpdated getGroupTempSilenceUserUpdated() {
      if (updateDataValueCase_ == 15) {
        return (ImGroupEvent.GroupTempSilenceUserUpdated) updateDataValue_;
      }
      return null;
    }

    // groupExtraDataUpdated = 16;
    public ImGroupEvent.GroupExtraDataUpdated getGroupExtraDataUpdated() {
      if (updateDataValueCase_ == 16) {
        return (ImGroupEvent.GroupExtraDataUpdated) updateDataValue_;
      }
      return null;
    }

    // groupHeadUrlUpdated = 17;
    public ImGroupEvent.GroupHeadUrlUpdated getGroupHeadUrlUpdated() {
      if (updateDataValueCase_ == 17) {
        return (ImGroupEvent.GroupHeadUrlUpdated) updateDataValue_;
      }
      return null;
    }

    // forbiddenStateUpdate = 18;
    public ImGroupEvent.ForbiddenStateUpdate getForbiddenStateUpdate() {
      if (updateDataValueCase_ == 18) {
        return (ImGroupEvent.ForbiddenStateUpdate) updateDataValue_;
      }
      return null;
    }

    // groupInviteNeedUserAgree = 19;
    public boolean getGroupInviteNeedUserAgree() {
      Object result = PatchProxy.apply(null, this, GroupSettingUpdatedEvent.class, "20");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
      if (updateDataValueCase_ == 19) {
        return ((Boolean) updateDataValue_).booleanValue();
      }
      return false;
    }

    // locale = 20;
    public String locale;

    // groupNoticeVisibilityUpdate = 22;
    public ImGroup.GroupNoticeVisibilityUpdate getGroupNoticeVisibilityUpdate() {
      if (updateDataValueCase_ == 22) {
        return (ImGroup.GroupNoticeVisibilityUpdate) updateDataValue_;
      }
      return null;
    }

    // groupHistoryMessageVisibleUpdate = 24;
    public ImGroup.GroupHistoryMessageVisible getGroupHistoryMessageVisibleUpdate() {
      if (updateDataValueCase_ == 24) {
        return (ImGroup.GroupHistoryMessageVisible) updateDataValue_;
      }
      return null;
    }

    /**
     * Holds whichever oneof member updateDataValueCase_ names. That is a String for 3 and 4, an
     * Integer for 5 and 6, a Boolean for 8, 9, 10 and 19, and a MessageNano for the rest. A value
     * of any other type makes the casts in the getters and in computeSerializedSize throw
     * ClassCastException.
     */
    public Object updateDataValue_;
    public static final int GROUP_NAME_FIELD_NUMBER = 3;
    public static final int GROUP_DESC_FIELD_NUMBER = 4;
    public static final int JOIN_NEED_PERMISSION_TYPE_FIELD_NUMBER = 5;
    public static final int INVITE_PERMISSION_TYPE_FIELD_NUMBER = 6;
    public static final int NEW_ADMIN_FIELD_NUMBER = 7;
    public static final int GROUP_REMIND_ALL_ONLY_ADMIN_FIELD_NUMBER = 8;
    public static final int GROUP_SETTING_UPDATE_ONLY_ADMIN_FIELD_NUMBER = 9;
    public static final int GROUP_SILENCE_SETTING_UPDATED_FIELD_NUMBER = 10;
    public static final int GROUP_SILENCE_USER_UPDATED_FIELD_NUMBER = 11;
    public static final int BATCH_UPDATE_FIELD_NUMBER = 12;
    public static final int MULTI_FORBIDDEN_STATE_UPDATE_FIELD_NUMBER = 13;
    public static final int GROUP_DESC_UPDATED_FIELD_NUMBER = 14;
    public static final int GROUP_TEMP_SILENCE_USER_UPDATED_FIELD_NUMBER = 15;
    public static final int GROUP_EXTRA_DATA_UPDATED_FIELD_NUMBER = 16;
    public static final int GROUP_HEAD_URL_UPDATED_FIELD_NUMBER = 17;
    public static final int FORBIDDEN_STATE_UPDATE_FIELD_NUMBER = 18;
    public static final int GROUP_INVITE_NEED_USER_AGREE_FIELD_NUMBER = 19;
    public static final int MAX_MEMBER_COUNT_UPDATE_FIELD_NUMBER = 21;
    public static final int GROUP_NOTICE_VISIBILITY_UPDATE_FIELD_NUMBER = 22;
    public static final int GROUP_TYPE_UPDATE_FIELD_NUMBER = 23;
    public static final int GROUP_HISTORY_MESSAGE_VISIBLE_UPDATE_FIELD_NUMBER = 24;
    /**
     * 0 means no oneof member is set. Nonzero values are field numbers, matching the
     * *_FIELD_NUMBER constants.
     */
    public int updateDataValueCase_ = 0;

    public GroupSettingUpdatedEvent() {
      clear();
    }

    public GroupSettingUpdatedEvent clear() {
      Object result = PatchProxy.apply(null, this, GroupSettingUpdatedEvent.class, "26");
      if (result != PatchProxyResult.class) {
        return (GroupSettingUpdatedEvent) result;
      }
      groupMember = ImBasic.User.emptyArray();
      groupInfoChangeType = 0;
      locale = "";
      // Clearing the oneof here means a reused instance never keeps a member from an earlier
      // parse.
      clearUpdateDataValue();
      cachedSize = -1;
      return this;
    }

    /**
     * Case and value are reset together, so every oneof getter falls back to its default.
     */
    public GroupSettingUpdatedEvent clearUpdateDataValue() {
      updateDataValueCase_ = 0;
      updateDataValue_ = null;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, GroupSettingUpdatedEvent.class, "28");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (groupMember != null && groupMember.length > 0) {
        for (int i = 0; i < groupMember.length; i++) {
          ImBasic.User element = groupMember[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(1, element);
          }
        }
      }
      if (groupInfoChangeType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(2, groupInfoChangeType);
      }
      if (updateDataValueCase_ == 3) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, (String) updateDataValue_);
      }
      if (updateDataValueCase_ == 4) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(4, (String) updateDataValue_);
      }
      if (updateDataValueCase_ == 5) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeEnumSize(5, (Integer) updateDataValue_);
      }
      if (updateDataValueCase_ == 6) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeEnumSize(6, (Integer) updateDataValue_);
      }
      if (updateDataValueCase_ == 7) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(7, (MessageNano) updateDataValue_);
      }
      if (updateDataValueCase_ == 8) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(8, (Boolean) updateDataValue_);
      }
      if (updateDataValueCase_ == 9) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(9, (Boolean) updateDataValue_);
      }
      if (updateDataValueCase_ == 10) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(10, (Boolean) updateDataValue_);
      }
      if (updateDataValueCase_ == 11) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(11,
            (MessageNano) updateDataValue_);
      }
      if (updateDataValueCase_ == 12) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(12,
            (MessageNano) updateDataValue_);
      }
      if (updateDataValueCase_ == 13) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(13,
            (MessageNano) updateDataValue_);
      }
      if (updateDataValueCase_ == 14) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(14,
            (MessageNano) updateDataValue_);
      }
      if (updateDataValueCase_ == 15) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(15,
            (MessageNano) updateDataValue_);
      }
      if (updateDataValueCase_ == 16) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(16,
            (MessageNano) updateDataValue_);
      }
      if (updateDataValueCase_ == 17) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(17,
            (MessageNano) updateDataValue_);
      }
      if (updateDataValueCase_ == 18) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(18,
            (MessageNano) updateDataValue_);
      }
      if (updateDataValueCase_ == 19) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(19, (Boolean) updateDataValue_);
      }
      // locale must not be null, or this line throws NullPointerException. clear sets it to "",
      // and an empty locale is not counted.
      if (!locale.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(20, locale);
      }
      // Sizes are summed in field-number order. locale (20) is not part of the oneof, so it sits
      // between members 19 and 21.
      if (updateDataValueCase_ == 21) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(21, (MessageNano) updateDataValue_);
      }
      if (updateDataValueCase_ == 22) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(22, (MessageNano) updateDataValue_);
      }
      if (updateDataValueCase_ == 23) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(23, (MessageNano) updateDataValue_);
      }
      if (updateDataValueCase_ == 24) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(24, (MessageNano) updateDataValue_);
      }
      return size;
    }

    public static ImGroupEvent.GroupSettingUpdatedEvent parseFrom(
        byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, GroupSettingUpdatedEvent.class, "30");
      if (result != PatchProxyResult.class) {
        return (ImGroupEvent.GroupSettingUpdatedEvent) result;
      }
      return com.google.protobuf.nano.MessageNano
          .mergeFrom(new ImGroupEvent.GroupSettingUpdatedEvent(), data);
    }
  }

}
