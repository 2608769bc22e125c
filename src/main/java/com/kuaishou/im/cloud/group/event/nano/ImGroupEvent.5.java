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

  /**
   * Group setting change carrying one update value chosen by updateDataValueCase_, plus the member
   * list and locale.
   */
  final class GroupSettingUpdatedEvent extends MessageNano {
    /**
     * 变化类型
     */
    public int groupInfoChangeType;
    public ImBasic.User[] groupMember;
    public String locale;
    /**
     * Holds the single value selected by updateDataValueCase_. Its runtime type depends on the
     * case: String for 3 and 4, Integer for 5 and 6, Boolean for 8, 9, 10 and 19, and a message
     * object for the others.
     */
    public Object updateDataValue_;
    /**
     * Equals the field number of the value last read into updateDataValue_, with 0 meaning none is
     * set. A later field in the group replaces an earlier one.
     */
    public int updateDataValueCase_ = 0;

    /**
     * Reads fields until tag 0 (end of input) and merges them into this instance rather than
     * resetting it first.
     */
    @Override
    public GroupSettingUpdatedEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Any result other than the PatchProxyResult.class sentinel replaces the whole method body
      // and is returned as is. Every method guarded this way follows the same rule.
      Object apply = PatchProxy.applyOneRefs(input, this, GroupSettingUpdatedEvent.class, "29");
      if (apply != PatchProxyResult.class) {
        return (GroupSettingUpdatedEvent) apply;
      }
      while (true) {
        // A tag is field number times 8 plus wire type. For example, 10 is field 1
        // length-delimited, 16 is field 2 varint and 162 is field 20 length-delimited.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            // Counts how many consecutive field-1 entries follow, including this one, so the array
            // is grown once per run rather than once per element.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            // Entries are appended after any members already held, so merging twice concatenates
            // the lists instead of replacing them.
            int i = this.groupMember == null ? 0 : this.groupMember.length;
            ImBasic.User[] newArray = new ImBasic.User[arrayLength + i];
            if (i != 0) {
              System.arraycopy(this.groupMember, 0, newArray, 0, i);
            }
            while (i < newArray.length - 1) {
              newArray[i] = new ImBasic.User();
              input.readMessage(newArray[i]);
              input.readTag();
              i++;
            }
            newArray[i] = new ImBasic.User();
            input.readMessage(newArray[i]);
            this.groupMember = newArray;
            break;
          }
          case 16: {
            int value = input.readInt32();
            // Only 0 through 16 are accepted. Any other number is dropped silently and
            // groupInfoChangeType keeps its previous value.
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
              case 10:
              case 11:
              case 12:
              case 13:
              case 14:
              case 15:
              case 16:
                this.groupInfoChangeType = value;
                break;
            }
            break;
          }
          case 26:
            this.updateDataValue_ = input.readString();
            this.updateDataValueCase_ = 3;
            break;
          case 34:
            this.updateDataValue_ = input.readString();
            this.updateDataValueCase_ = 4;
            break;
          // Unlike groupInfoChangeType, any enum number is stored here without a range check.
          case 40:
            int value2 = input.readEnum();
            this.updateDataValue_ = Integer.valueOf(value2);
            this.updateDataValueCase_ = 5;
            break;
          case 48:
            int value3 = input.readEnum();
            this.updateDataValue_ = Integer.valueOf(value3);
            this.updateDataValueCase_ = 6;
            break;
          // The existing message is reused only when it came from this same field, so repeated
          // occurrences merge into it. Coming from another case, the old value is discarded and a
          // fresh message is used.
          case 58:
            if (this.updateDataValueCase_ != 7) {
              this.updateDataValue_ = new ImBasic.User();
            }
            input.readMessage((ImBasic.User) this.updateDataValue_);
            this.updateDataValueCase_ = 7;
            break;
          case 64:
            this.updateDataValue_ = Boolean.valueOf(input.readBool());
            this.updateDataValueCase_ = 8;
            break;
          case 72:
            this.updateDataValue_ = Boolean.valueOf(input.readBool());
            this.updateDataValueCase_ = 9;
            break;
          case 80:
            this.updateDataValue_ = Boolean.valueOf(input.readBool());
            this.updateDataValueCase_ = 10;
            break;
          case 90:
            if (this.updateDataValueCase_ != 11) {
              this.updateDataValue_ = new GroupSilenceUserUpdated();
            }
            input.readMessage((GroupSilenceUserUpdated) this.updateDataValue_);
            this.updateDataValueCase_ = 11;
            break;
          case 98:
            if (this.updateDataValueCase_ != 12) {
              this.updateDataValue_ = new BatchUpdate();
            }
            input.readMessage((BatchUpdate) this.updateDataValue_);
            this.updateDataValueCase_ = 12;
            break;
          case 106:
            if (this.updateDataValueCase_ != 13) {
              this.updateDataValue_ = new MultiForbiddenStateUpdate();
            }
            input.readMessage((MultiForbiddenStateUpdate) this.updateDataValue_);
            this.updateDataValueCase_ = 13;
            break;
          case 114:
            if (this.updateDataValueCase_ != 14) {
              this.updateDataValue_ = new GroupDescUpdated();
            }
            input.readMessage((GroupDescUpdated) this.updateDataValue_);
            this.updateDataValueCase_ = 14;
            break;
          case 122:
            if (this.updateDataValueCase_ != 15) {
              this.updateDataValue_ = new GroupTempSilenceUserUpdated();
            }
            input.readMessage((GroupTempSilenceUserUpdated) this.updateDataValue_);
            this.updateDataValueCase_ = 15;
            break;
          case 130:
            if (this.updateDataValueCase_ != 16) {
              this.updateDataValue_ = new GroupExtraDataUpdated();
            }
            input.readMessage((GroupExtraDataUpdated) this.updateDataValue_);
            this.updateDataValueCase_ = 16;
            break;
          case 138:
            if (this.updateDataValueCase_ != 17) {
              this.updateDataValue_ = new GroupHeadUrlUpdated();
            }
            input.readMessage((GroupHeadUrlUpdated) this.updateDataValue_);
            this.updateDataValueCase_ = 17;
            break;
          case 146:
            if (this.updateDataValueCase_ != 18) {
              this.updateDataValue_ = new ForbiddenStateUpdate();
            }
            input.readMessage((ForbiddenStateUpdate) this.updateDataValue_);
            this.updateDataValueCase_ = 18;
            break;
          case 152:
            this.updateDataValue_ = Boolean.valueOf(input.readBool());
            this.updateDataValueCase_ = 19;
            break;
          // locale is field 20 and sits outside the updateDataValue_ group, so reading it leaves
          // the current update value untouched.
          case 162:
            this.locale = input.readString();
            break;
          case 170:
            if (this.updateDataValueCase_ != 21) {
              this.updateDataValue_ = new MaxMemberCountUpdate();
            }
            input.readMessage((MaxMemberCountUpdate) this.updateDataValue_);
            this.updateDataValueCase_ = 21;
            break;
          case 178:
            if (this.updateDataValueCase_ != 22) {
              this.updateDataValue_ = new ImGroup.GroupNoticeVisibilityUpdate();
            }
            input.readMessage((ImGroup.GroupNoticeVisibilityUpdate) this.updateDataValue_);
            this.updateDataValueCase_ = 22;
            break;
          case 186:
            if (this.updateDataValueCase_ != 23) {
              this.updateDataValue_ = new ImGroup.GroupTypeUpdate();
            }
            input.readMessage((ImGroup.GroupTypeUpdate) this.updateDataValue_);
            this.updateDataValueCase_ = 23;
            break;
          case 194:
            if (this.updateDataValueCase_ != 24) {
              this.updateDataValue_ = new ImGroup.GroupHistoryMessageVisible();
            }
            input.readMessage((ImGroup.GroupHistoryMessageVisible) this.updateDataValue_);
            this.updateDataValueCase_ = 24;
            break;
          default:
            // A false result ends parsing at this point and returns the message as read so far.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }
  }
}
