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

/**
 * Holds the group event messages. All of them share one layout: a lazily created empty array,
 * clear() defaults, size, write and merge methods.
 */
public interface ImGroupEvent {

  /**
   * Every message here omits fields that hold their default (empty string, 0 or null), so after a
   * round trip an unset field and one set to its default read back the same.
   */
  public final class UserGroupAsyncUpdateEvent extends
      MessageNano {
    public static volatile UserGroupAsyncUpdateEvent[] _emptyArray;
    public String groupId;
    /**
     * 异步更新类型，取值见 {@link UpdateType}
     */
    public int updateType;
    /**
     * 用户
     */
    public ImBasic.User user;
    public int subBizId;
    /**
     * 更新时间戳
     */
    public long timestamp;

    public interface UpdateType {
      // 0: 无效
      public static final int UPDATE_TYPE_INVALID = 0;
      // 1: 异步刷新
      public static final int ASYNC_REFRESH = 1;
      // 2: 异步退群
      public static final int ASYNC_QUIT = 2;
      // 3: 异步保存
      public static final int ASYNC_SAVE = 3;
    }

    /**
     * Double-checked locking on the volatile field. It is created at most once, and all callers
     * share the same zero-length array.
     */
    public static UserGroupAsyncUpdateEvent[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserGroupAsyncUpdateEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    public UserGroupAsyncUpdateEvent() {
      clear();
    }

    public UserGroupAsyncUpdateEvent clear() {
      groupId = "";
      updateType = 0;
      user = null;
      subBizId = 0;
      timestamp = 0L;
      // -1 marks the cached serialized size as not yet computed, so it is recomputed after
      // clearing.
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // If PatchProxy returns anything other than the PatchProxyResult.class sentinel, that value
      // replaces the whole method body. The same rule applies to every PatchProxy call below.
      Object computeSerializedSize_result = PatchProxy.apply(null, this, UserGroupAsyncUpdateEvent.class, "2");
      if (computeSerializedSize_result != PatchProxyResult.class) {
        return ((Number)computeSerializedSize_result).intValue();
      }     
      int size = super.computeSerializedSize();
      // groupId must not be null when sizing or writing, and clear sets it to the empty string.
      // The checks here must match writeTo field for field, or the written bytes will not match
      // the computed size.
      if (!this.groupId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
      }
      if (this.updateType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.updateType);
      }
      if (this.user != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.user);
      }
      if (this.subBizId != 0) {
        // A negative int32 is sign-extended on the wire and takes 10 bytes plus the tag. A small
        // positive value such as 2 takes 1.
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.subBizId);
      }
      if (this.timestamp != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(5, this.timestamp);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if(PatchProxy.applyVoidOneRefs(output, this, UserGroupAsyncUpdateEvent.class, "1")){
        return ;
      }      if (!this.groupId.equals("")) {
        output.writeString(1, this.groupId);
      }
      if (this.updateType != 0) {
        output.writeInt32(2, this.updateType);
      }
      if (this.user != null) {
        output.writeMessage(3, this.user);
      }
      if (this.subBizId != 0) {
        output.writeInt32(4, this.subBizId);
      }
      if (this.timestamp != 0L) {
        output.writeInt64(5, this.timestamp);
      }
      super.writeTo(output);
    }

    @Override
    public UserGroupAsyncUpdateEvent mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object mergeFrom_result = PatchProxy.applyOneRefs(input, this, UserGroupAsyncUpdateEvent.class, "3");
      if (mergeFrom_result != PatchProxyResult.class) {
        return (UserGroupAsyncUpdateEvent)mergeFrom_result;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of input, which ends the merge.
          case 0:
            return this;
          default: {
            // Unknown fields are skipped, so extra fields from a sender do not make parsing fail.
            // A false return stops the merge.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // A tag is (field number << 3) | wire type. 10 is field 1 length-delimited, 16 is field
          // 2 varint, 26 is field 3 length-delimited, and 32 and 40 are fields 4 and 5 varint.
          case 10: {
            this.groupId = input.readString();
            break;
          }
          case 16: {
            int value = input.readInt32();
            // Values outside 0 to 3 are dropped silently, so updateType keeps its previous value
            // instead of taking an unknown type.
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
                this.updateType = value;
                break;
            }
            break;
          }
          case 26: {
            // A repeated field 3 merges into the existing user object rather than replacing it.
            // Field 4 in the next class works the same way.
            if (this.user == null) {
              this.user = new ImBasic.User();
            }
            input.readMessage(this.user);
            break;
          }
          case 32: {
            this.subBizId = input.readInt32();
            break;
          }
          case 40: {
            this.timestamp = input.readInt64();
            break;
          }
        }
      }
    }

    /**
     * Parses the given bytes as a message of type {@code UserGroupAsyncUpdateEvent}.
     */
    public static UserGroupAsyncUpdateEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object parseFrom_result = PatchProxy.applyOneRefs(data, null, UserGroupAsyncUpdateEvent.class, "4");
      if (parseFrom_result != PatchProxyResult.class) {
        return (UserGroupAsyncUpdateEvent)parseFrom_result;
      } 
      // Malformed or truncated bytes raise InvalidProtocolBufferNanoException instead of returning
      // a partial message.
      return MessageNano.mergeFrom(new UserGroupAsyncUpdateEvent(), data);
    }

    /**
     * Parses the given input as a message of type {@code UserGroupAsyncUpdateEvent}.
     */
    public static UserGroupAsyncUpdateEvent parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object parseFrom_result = PatchProxy.applyOneRefs(input, null, UserGroupAsyncUpdateEvent.class, "5");
      if (parseFrom_result != PatchProxyResult.class) {
        return (UserGroupAsyncUpdateEvent)parseFrom_result;
      }        return new UserGroupAsyncUpdateEvent().mergeFrom(input);
    }
  }

  /**
   * 群成员总数到达上限
   */
  public final class GroupMemberExceedingLimitEvent extends
      MessageNano {
    public static volatile GroupMemberExceedingLimitEvent[] _emptyArray;
    /**
     * 成员上限数
     */
    public int maxMemberCount;
    /**
     * 当前群成员数
     */
    public int currentMemberCount;
    /**
     * 用户
     */
    public ImBasic.User[] user;
    /**
     * 邀请人
     */
    public ImBasic.User inviter;
    /**
     * 群成员角色类型，取值 0 到 4
     */
    public int groupMemberRole;
    public int groupFindType;

    public static GroupMemberExceedingLimitEvent[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupMemberExceedingLimitEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    public GroupMemberExceedingLimitEvent() {
      clear();
    }

    public GroupMemberExceedingLimitEvent clear() {
      // The constructor calls clear, so a replacement returned here also takes effect during
      // construction.
      Object clear_result = PatchProxy.apply(null, this, GroupMemberExceedingLimitEvent.class, "1");
      if (clear_result != PatchProxyResult.class) {
        return (GroupMemberExceedingLimitEvent)clear_result;
      }
      maxMemberCount = 0;
      currentMemberCount = 0;
      // Starts as the shared empty array rather than null. A merge then has nothing to copy, and
      // newSize equals the number of users read.
      user = ImBasic.User.emptyArray();
      inviter = null;
      groupMemberRole = 0;
      groupFindType = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object computeSerializedSize_result = PatchProxy.apply(null, this, GroupMemberExceedingLimitEvent.class, "3");
      if (computeSerializedSize_result != PatchProxyResult.class) {
        return ((Number)computeSerializedSize_result).intValue();
      }    
      int size = super.computeSerializedSize();
      if (this.maxMemberCount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.maxMemberCount);
      }
      if (this.currentMemberCount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.currentMemberCount);
      }
      // Null entries are skipped here and in writeTo. This keeps size and output consistent, but
      // fewer users than user.length may be written.
      if (this.user != null && this.user.length > 0) {
        for (int i = 0; i < this.user.length; i++) {
          ImBasic.User element = this.user[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if (this.inviter != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, this.inviter);
      }
      if (this.groupMemberRole != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.groupMemberRole);
      }
      if (this.groupFindType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.groupFindType);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if(PatchProxy.applyVoidOneRefs(output, this, GroupMemberExceedingLimitEvent.class, "2")){
        return ;
      }      if (this.maxMemberCount != 0) {
        output.writeInt32(1, this.maxMemberCount);
      }
      if (this.currentMemberCount != 0) {
        output.writeInt32(2, this.currentMemberCount);
      }
      // Each user is written as its own field 3 record, in array order, which is what the
      // run-counting merge expects to read back.
      if (this.user != null && this.user.length > 0) {
        for (int i = 0; i < this.user.length; i++) {
          ImBasic.User element = this.user[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if (this.inviter != null) {
        output.writeMessage(4, this.inviter);
      }
      if (this.groupMemberRole != 0) {
        output.writeInt32(5, this.groupMemberRole);
      }
      if (this.groupFindType != 0) {
        output.writeInt32(6, this.groupFindType);
      }
      super.writeTo(output);
    }

    @Override
    public GroupMemberExceedingLimitEvent mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object mergeFrom_result = PatchProxy.applyOneRefs(input, this, GroupMemberExceedingLimitEvent.class, "4");
      if (mergeFrom_result != PatchProxyResult.class) {
        return (GroupMemberExceedingLimitEvent)mergeFrom_result;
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
            this.maxMemberCount = input.readInt32();
            break;
          }
          case 16: {
            this.currentMemberCount = input.readInt32();
            break;
          }
          case 26: {
            // Counts this tag and the run of identical tags that follow it, then rewinds, so
            // arrayLength is at least 1. New users are appended to any already present: 2 existing
            // users plus a run of 3 gives newSize 5.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            int i = this.user == null ? 0 : this.user.length;
            int newSize = i + arrayLength;
            ImBasic.User[] newArray = new ImBasic.User[newSize];
            if (i != 0) {
              System.arraycopy(this.user, 0, newArray, 0, i);
            }
            // Each element except the last reads the next tag, which is known to be 26. The last
            // one leaves the following tag for the outer loop to read.
            for (; i < newSize - 1; ++i) {
              newArray[i] = new ImBasic.User();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ImBasic.User();
            input.readMessage(newArray[i]);
            this.user = newArray;
            break;
          }
          case 34: {
            if (this.inviter == null) {
              this.inviter = new ImBasic.User();
            }
            input.readMessage(this.inviter);
            break;
          }
          case 40: {
            int value = input.readInt32();
            // Same filter for roles 0 to 4. Any other value leaves groupMemberRole unchanged.
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
                this.groupMemberRole = value;
                break;
            }
            break;
          }
          case 48: {
            // groupFindType, like subBizId, accepts any int32 without a range check.
            this.groupFindType = input.readInt32();
            break;
          }
        }
      }
    }

    /**
     * Parses the given bytes as a message of type {@code GroupMemberExceedingLimitEvent}.
     */
    public static GroupMemberExceedingLimitEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object parseFrom_result = PatchProxy.applyOneRefs(data, null, GroupMemberExceedingLimitEvent.class, "5");
      if (parseFrom_result != PatchProxyResult.class) {
        return (GroupMemberExceedingLimitEvent)parseFrom_result;
      }     
      return MessageNano.mergeFrom(new GroupMemberExceedingLimitEvent(), data);
    }

    /**
     * Parses the given input as a message of type {@code GroupMemberExceedingLimitEvent}.
     */
    public static GroupMemberExceedingLimitEvent parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object parseFrom_result = PatchProxy.applyOneRefs(input, null, GroupMemberExceedingLimitEvent.class, "6");
      if (parseFrom_result != PatchProxyResult.class) {
        return (GroupMemberExceedingLimitEvent)parseFrom_result;
      }        return new GroupMemberExceedingLimitEvent().mergeFrom(input);
    }
  }

  public final class GroupDefaultNameChangeEvent extends
      MessageNano {
    public static volatile GroupDefaultNameChangeEvent[] _emptyArray;
    public String defaultGroupName;

    public static GroupDefaultNameChangeEvent[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupDefaultNameChangeEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    public GroupDefaultNameChangeEvent() {
      clear();
    }

    public GroupDefaultNameChangeEvent clear() {
      defaultGroupName = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object computeSerializedSize_result = PatchProxy.apply(null, this, GroupDefaultNameChangeEvent.class, "2");
      if (computeSerializedSize_result != PatchProxyResult.class) {
        return ((Number)computeSerializedSize_result).intValue();
      }        
      int size = super.computeSerializedSize();
      // defaultGroupName must not be null here; clear sets it to the empty string.
      if (!this.defaultGroupName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.defaultGroupName);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if(PatchProxy.applyVoidOneRefs(output, this, GroupDefaultNameChangeEvent.class, "1")){
        return ;
      }
      if (!this.defaultGroupName.equals("")) {
        output.writeString(1, this.defaultGroupName);
      }
      super.writeTo(output);
    }

    @Override
    public GroupDefaultNameChangeEvent mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object mergeFrom_result = PatchProxy.applyOneRefs(input, this, GroupDefaultNameChangeEvent.class, "3");
      if (mergeFrom_result != PatchProxyResult.class) {
        return (GroupDefaultNameChangeEvent)mergeFrom_result;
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
            this.defaultGroupName = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses the given bytes as a message of type {@code GroupDefaultNameChangeEvent}.
     */
    public static GroupDefaultNameChangeEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object parseFrom_result = PatchProxy.applyOneRefs(data, null, GroupDefaultNameChangeEvent.class, "4");
      if (parseFrom_result != PatchProxyResult.class) {
        return (GroupDefaultNameChangeEvent)parseFrom_result;
      } 
      return MessageNano.mergeFrom(new GroupDefaultNameChangeEvent(), data);
    }

    /**
     * Parses the given input as a message of type {@code GroupDefaultNameChangeEvent}.
     */
    public static GroupDefaultNameChangeEvent parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      Object parseFrom_result = PatchProxy.applyOneRefs(input, null, GroupDefaultNameChangeEvent.class, "5");
      if (parseFrom_result != PatchProxyResult.class) {
        return (GroupDefaultNameChangeEvent)parseFrom_result;
      }      return new GroupDefaultNameChangeEvent().mergeFrom(input);
    }
  }

}
