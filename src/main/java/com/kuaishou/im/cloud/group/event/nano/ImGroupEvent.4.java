package com.kuaishou.im.cloud.group.event.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.im.cloud.nano.ImGroup;
import com.kuaishou.im.nano.ImBasic;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.util.Objects;

public interface ImGroupEvent {
  /**
   * Group setting change event. Fields 1, 2 and 20 are ordinary fields. Fields 3 to 19 and 21 to
   * 24 form the updateDataValue oneof, so at most one of them is present, and each setter below
   * replaces whichever member was set before.
   */
  final class GroupSettingUpdatedEvent extends MessageNano {
    public ImBasic.User[] groupMember;
    public int groupInfoChangeType;
    // Value of the updateDataValue oneof; updateDataValueCase_ holds the number of the field that is set.
    public Object updateDataValue_;
    /**
     * 0 means no oneof member is set; writeTo then emits none of fields 3 to 19 or 21 to 24.
     */
    public int updateDataValueCase_ = 0;
    public String locale;

    public boolean hasGroupName() {
      return updateDataValueCase_ == 3;
    }

    public GroupSettingUpdatedEvent setGroupName(String value) {
      updateDataValueCase_ = 3;
      updateDataValue_ = value;
      return this;
    }

    public boolean hasGroupDesc() {
      return updateDataValueCase_ == 4;
    }

    public GroupSettingUpdatedEvent setGroupDesc(String value) {
      updateDataValueCase_ = 4;
      updateDataValue_ = value;
      return this;
    }

    public int getJoinNeedPermissionType() {
      // Any return other than PatchProxyResult.class means a patch replaced this method; its value
      // is used and the body below is skipped.
      Object result = PatchProxy.apply(null, this, GroupSettingUpdatedEvent.class, "1");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      // The value is held boxed as an Integer. When another case is active this returns 0, so 0
      // cannot tell "unset" from a stored 0; check hasJoinNeedPermissionType for that.
      if (updateDataValueCase_ == 5) {
        return (Integer) updateDataValue_;
      }
      return 0;
    }

    public boolean hasJoinNeedPermissionType() {
      return updateDataValueCase_ == 5;
    }

    public GroupSettingUpdatedEvent setJoinNeedPermissionType(int value) {
      // Here the patch lookup is gated by isSupport; without support the value is stored directly.
      if (PatchProxy.isSupport(GroupSettingUpdatedEvent.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, GroupSettingUpdatedEvent.class, "2");
        if (result != PatchProxyResult.class) {
          return (GroupSettingUpdatedEvent) result;
        }
      }
      updateDataValueCase_ = 5;
      // Autoboxed to Integer. writeTo casts cases 5 and 6 back with (Integer), so these cases must
      // always hold an Integer.
      updateDataValue_ = value;
      return this;
    }

    public int getInvitePermissionType() {
      Object result = PatchProxy.apply(null, this, GroupSettingUpdatedEvent.class, "3");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      if (updateDataValueCase_ == 6) {
        return (Integer) updateDataValue_;
      }
      return 0;
    }

    public boolean hasInvitePermissionType() {
      return updateDataValueCase_ == 6;
    }

    public GroupSettingUpdatedEvent setInvitePermissionType(int value) {
      if (PatchProxy.isSupport(GroupSettingUpdatedEvent.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, GroupSettingUpdatedEvent.class, "4");
        if (result != PatchProxyResult.class) {
          return (GroupSettingUpdatedEvent) result;
        }
      }
      updateDataValueCase_ = 6;
      updateDataValue_ = value;
      return this;
    }

    public ImBasic.User getNewAdmin() {
      // Returns null, not a default instance, when another case or none is active.
      if (updateDataValueCase_ == 7) {
        return (ImBasic.User) updateDataValue_;
      }
      return null;
    }

    public boolean hasNewAdmin() {
      return updateDataValueCase_ == 7;
    }

    public GroupSettingUpdatedEvent setNewAdmin(ImBasic.User value) {
      Object result = PatchProxy.applyOneRefs(value, this, GroupSettingUpdatedEvent.class, "5");
      if (result != PatchProxyResult.class) {
        return (GroupSettingUpdatedEvent) result;
      }
      // This check comes after the patch hook but before the case changes. A patched method
      // handles null itself; otherwise null throws NullPointerException and the previously set
      // oneof member stays as it was.
      Objects.requireNonNull(value);
      updateDataValueCase_ = 7;
      updateDataValue_ = value;
      return this;
    }

    public boolean hasGroupRemindAllOnlyAdmin() {
      return updateDataValueCase_ == 8;
    }

    public GroupSettingUpdatedEvent setGroupRemindAllOnlyAdmin(boolean value) {
      if (PatchProxy.isSupport(GroupSettingUpdatedEvent.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, GroupSettingUpdatedEvent.class, "7");
        if (result != PatchProxyResult.class) {
          return (GroupSettingUpdatedEvent) result;
        }
      }
      updateDataValueCase_ = 8;
      // Stored as a Boolean. writeTo casts cases 8, 9, 10 and 19 to Boolean, so any other type
      // here would fail when writing.
      updateDataValue_ = value;
      return this;
    }

    public boolean hasGroupSettingUpdateOnlyAdmin() {
      return updateDataValueCase_ == 9;
    }

    public GroupSettingUpdatedEvent setGroupSettingUpdateOnlyAdmin(boolean value) {
      if (PatchProxy.isSupport(GroupSettingUpdatedEvent.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, GroupSettingUpdatedEvent.class, "9");
        if (result != PatchProxyResult.class) {
          return (GroupSettingUpdatedEvent) result;
        }
      }
      updateDataValueCase_ = 9;
      updateDataValue_ = value;
      return this;
    }

    public boolean hasGroupSilenceSettingUpdated() {
      return updateDataValueCase_ == 10;
    }

    public GroupSettingUpdatedEvent setGroupSilenceSettingUpdated(boolean value) {
      if (PatchProxy.isSupport(GroupSettingUpdatedEvent.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, GroupSettingUpdatedEvent.class, "11");
        if (result != PatchProxyResult.class) {
          return (GroupSettingUpdatedEvent) result;
        }
      }
      updateDataValueCase_ = 10;
      updateDataValue_ = value;
      return this;
    }

    public boolean hasGroupSilenceUserUpdated() {
      return updateDataValueCase_ == 11;
    }

    public GroupSettingUpdatedEvent setGroupSilenceUserUpdated(GroupSilenceUserUpdated value) {
      Object result = PatchProxy.applyOneRefs(value, this, GroupSettingUpdatedEvent.class, "12");
      if (result != PatchProxyResult.class) {
        return (GroupSettingUpdatedEvent) result;
      }
      Objects.requireNonNull(value);
      updateDataValueCase_ = 11;
      updateDataValue_ = value;
      return this;
    }

    public boolean hasBatchUpdate() {
      return updateDataValueCase_ == 12;
    }

    public GroupSettingUpdatedEvent setBatchUpdate(BatchUpdate value) {
      Object result = PatchProxy.applyOneRefs(value, this, GroupSettingUpdatedEvent.class, "13");
      if (result != PatchProxyResult.class) {
        return (GroupSettingUpdatedEvent) result;
      }
      Objects.requireNonNull(value);
      updateDataValueCase_ = 12;
      updateDataValue_ = value;
      return this;
    }

    public MultiForbiddenStateUpdate getMultiForbiddenStateUpdate() {
      if (updateDataValueCase_ == 13) {
        return (MultiForbiddenStateUpdate) updateDataValue_;
      }
      return null;
    }

    public boolean hasMultiForbiddenStateUpdate() {
      return updateDataValueCase_ == 13;
    }

    public GroupSettingUpdatedEvent setMultiForbiddenStateUpdate(MultiForbiddenStateUpdate value) {
      Object result = PatchProxy.applyOneRefs(value, this, GroupSettingUpdatedEvent.class, "14");
      if (result != PatchProxyResult.class) {
        return (GroupSettingUpdatedEvent) result;
      }
      Objects.requireNonNull(value);
      updateDataValueCase_ = 13;
      updateDataValue_ = value;
      return this;
    }

    public boolean hasGroupDescUpdated() {
      return updateDataValueCase_ == 14;
    }

    public GroupSettingUpdatedEvent setGroupDescUpdated(GroupDescUpdated value) {
      Object result = PatchProxy.applyOneRefs(value, this, GroupSettingUpdatedEvent.class, "15");
      if (result != PatchProxyResult.class) {
        return (GroupSettingUpdatedEvent) result;
      }
      Objects.requireNonNull(value);
      updateDataValueCase_ = 14;
      updateDataValue_ = value;
      return this;
    }

    public boolean hasGroupTempSilenceUserUpdated() {
      return updateDataValueCase_ == 15;
    }

    public GroupSettingUpdatedEvent setGroupTempSilenceUserUpdated(GroupTempSilenceUserUpdated value) {
      Object result = PatchProxy.applyOneRefs(value, this, GroupSettingUpdatedEvent.class, "16");
      if (result != PatchProxyResult.class) {
        return (GroupSettingUpdatedEvent) result;
      }
      Objects.requireNonNull(value);
      updateDataValueCase_ = 15;
      updateDataValue_ = value;
      return this;
    }

    public boolean hasGroupExtraDataUpdated() {
      return updateDataValueCase_ == 16;
    }

    public GroupSettingUpdatedEvent setGroupExtraDataUpdated(GroupExtraDataUpdated value) {
      Object result = PatchProxy.applyOneRefs(value, this, GroupSettingUpdatedEvent.class, "17");
      if (result != PatchProxyResult.class) {
        return (GroupSettingUpdatedEvent) result;
      }
      Objects.requireNonNull(value);
      updateDataValueCase_ = 16;
      updateDataValue_ = value;
      return this;
    }

    public boolean hasGroupHeadUrlUpdated() {
      return updateDataValueCase_ == 17;
    }

    public GroupSettingUpdatedEvent setGroupHeadUrlUpdated(GroupHeadUrlUpdated value) {
      Object result = PatchProxy.applyOneRefs(value, this, GroupSettingUpdatedEvent.class, "18");
      if (result != PatchProxyResult.class) {
        return (GroupSettingUpdatedEvent) result;
      }
      Objects.requireNonNull(value);
      updateDataValueCase_ = 17;
      updateDataValue_ = value;
      return this;
    }

    public boolean hasForbiddenStateUpdate() {
      return updateDataValueCase_ == 18;
    }

    public GroupSettingUpdatedEvent setForbiddenStateUpdate(ForbiddenStateUpdate value) {
      Object result = PatchProxy.applyOneRefs(value, this, GroupSettingUpdatedEvent.class, "19");
      if (result != PatchProxyResult.class) {
        return (GroupSettingUpdatedEvent) result;
      }
      Objects.requireNonNull(value);
      updateDataValueCase_ = 18;
      updateDataValue_ = value;
      return this;
    }

    public boolean hasGroupInviteNeedUserAgree() {
      return updateDataValueCase_ == 19;
    }

    public GroupSettingUpdatedEvent setGroupInviteNeedUserAgree(boolean value) {
      if (PatchProxy.isSupport(GroupSettingUpdatedEvent.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, GroupSettingUpdatedEvent.class, "21");
        if (result != PatchProxyResult.class) {
          return (GroupSettingUpdatedEvent) result;
        }
      }
      updateDataValueCase_ = 19;
      updateDataValue_ = value;
      return this;
    }

    public MaxMemberCountUpdate getMaxMemberCountUpdate() {
      // The case is 21, not 20, because field 20 is the standalone locale field outside the oneof.
      if (updateDataValueCase_ == 21) {
        return (MaxMemberCountUpdate) updateDataValue_;
      }
      return null;
    }

    public boolean hasMaxMemberCountUpdate() {
      return updateDataValueCase_ == 21;
    }

    public GroupSettingUpdatedEvent setMaxMemberCountUpdate(MaxMemberCountUpdate value) {
      Object result = PatchProxy.applyOneRefs(value, this, GroupSettingUpdatedEvent.class, "22");
      if (result != PatchProxyResult.class) {
        return (GroupSettingUpdatedEvent) result;
      }
      Objects.requireNonNull(value);
      updateDataValueCase_ = 21;
      updateDataValue_ = value;
      return this;
    }

    public boolean hasGroupNoticeVisibilityUpdate() {
      return updateDataValueCase_ == 22;
    }

    public GroupSettingUpdatedEvent setGroupNoticeVisibilityUpdate(ImGroup.GroupNoticeVisibilityUpdate value) {
      Object result = PatchProxy.applyOneRefs(value, this, GroupSettingUpdatedEvent.class, "23");
      if (result != PatchProxyResult.class) {
        return (GroupSettingUpdatedEvent) result;
      }
      Objects.requireNonNull(value);
      updateDataValueCase_ = 22;
      updateDataValue_ = value;
      return this;
    }

    public boolean hasGroupTypeUpdate() {
      return updateDataValueCase_ == 23;
    }

    public ImGroup.GroupTypeUpdate getGroupTypeUpdate() {
      if (updateDataValueCase_ == 23) {
        return (ImGroup.GroupTypeUpdate) updateDataValue_;
      }
      return null;
    }

    public GroupSettingUpdatedEvent setGroupTypeUpdate(ImGroup.GroupTypeUpdate value) {
      Object result = PatchProxy.applyOneRefs(value, this, GroupSettingUpdatedEvent.class, "24");
      if (result != PatchProxyResult.class) {
        return (GroupSettingUpdatedEvent) result;
      }
      Objects.requireNonNull(value);
      updateDataValueCase_ = 23;
      updateDataValue_ = value;
      return this;
    }

    public boolean hasGroupHistoryMessageVisibleUpdate() {
      return updateDataValueCase_ == 24;
    }

    public GroupSettingUpdatedEvent setGroupHistoryMessageVisibleUpdate(ImGroup.GroupHistoryMessageVisible value) {
      Object result = PatchProxy.applyOneRefs(value, this, GroupSettingUpdatedEvent.class, "25");
      if (result != PatchProxyResult.class) {
        return (GroupSettingUpdatedEvent) result;
      }
      Objects.requireNonNull(value);
      updateDataValueCase_ = 24;
      updateDataValue_ = value;
      return this;
    }

    /**
     * Returns the field number of the active oneof member, or 0 when none is set.
     */
    public int getUpdateDataValueCase() {
      return this.updateDataValueCase_;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A true result means a patch handled the write, and nothing is written here.
      if (PatchProxy.applyVoidOneRefs(output, this, GroupSettingUpdatedEvent.class, "27")) {
        return;
      }
      // Null entries are skipped, so the number of encoded members can be smaller than
      // groupMember.length.
      if (groupMember != null && groupMember.length > 0) {
        for (int i = 0; i < groupMember.length; i++) {
          ImBasic.User element = groupMember[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      // Zero is the default and is omitted; a reader sees 0 either way.
      if (groupInfoChangeType != 0) {
        output.writeInt32(2, groupInfoChangeType);
      }
      // Fields are written in ascending field-number order. At most one of the oneof branches
      // below fires, because they all test the single case value.
      if (updateDataValueCase_ == 3) {
        output.writeString(3, (String)updateDataValue_);
      }
      if (updateDataValueCase_ == 4) {
        output.writeString(4, (String)updateDataValue_);
      }
      if (updateDataValueCase_ == 5) {
        output.writeEnum(5, (Integer)updateDataValue_);
      }
      if (updateDataValueCase_ == 6) {
        output.writeEnum(6, (Integer)updateDataValue_);
      }
      if (updateDataValueCase_ == 7) {
        output.writeMessage(7, (MessageNano)updateDataValue_);
      }
      if (updateDataValueCase_ == 8) {
        output.writeBool(8, (Boolean)updateDataValue_);
      }
      if (updateDataValueCase_ == 9) {
        output.writeBool(9, (Boolean)updateDataValue_);
      }
      if (updateDataValueCase_ == 10) {
        output.writeBool(10, (Boolean)updateDataValue_);
      }
      if (updateDataValueCase_ == 11) {
        output.writeMessage(11, (MessageNano)updateDataValue_);
      }
      if (updateDataValueCase_ == 12) {
        output.writeMessage(12, (MessageNano)updateDataValue_);
      }
      if (updateDataValueCase_ == 13) {
        output.writeMessage(13, (MessageNano)updateDataValue_);
      }
      if (updateDataValueCase_ == 14) {
        output.writeMessage(14, (MessageNano)updateDataValue_);
      }
      if (updateDataValueCase_ == 15) {
        output.writeMessage(15, (MessageNano)updateDataValue_);
      }
      if (updateDataValueCase_ == 16) {
        output.writeMessage(16, (MessageNano)updateDataValue_);
      }
      if (updateDataValueCase_ == 17) {
        output.writeMessage(17, (MessageNano)updateDataValue_);
      }
      if (updateDataValueCase_ == 18) {
        output.writeMessage(18, (MessageNano)updateDataValue_);
      }
      if (updateDataValueCase_ == 19) {
        output.writeBool(19, (Boolean)updateDataValue_);
      }
      // locale must be non-null here or this throws NullPointerException. An empty string is not
      // written. It sits between 19 and 21 to keep field-number order.
      if (!locale.equals("")) {
        output.writeString(20, locale);
      }
      if (updateDataValueCase_ == 21) {
        output.writeMessage(21, (MessageNano)updateDataValue_);
      }
      if (updateDataValueCase_ == 22) {
        output.writeMessage(22, (MessageNano)updateDataValue_);
      }
      if (updateDataValueCase_ == 23) {
        output.writeMessage(23, (MessageNano)updateDataValue_);
      }
      if (updateDataValueCase_ == 24) {
        output.writeMessage(24, (MessageNano)updateDataValue_);
      }
      super.writeTo(output);
    }

    public static GroupSettingUpdatedEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, GroupSettingUpdatedEvent.class, "31");
      if (result != PatchProxyResult.class) {
        return (GroupSettingUpdatedEvent) result;
      }
      // Parses into a fresh instance, so no state from another message carries over.
      return new GroupSettingUpdatedEvent().mergeFrom(input);
    }
  }
}
