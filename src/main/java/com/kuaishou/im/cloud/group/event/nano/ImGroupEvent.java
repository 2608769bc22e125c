/*
 * Holds protocol-buffer nano message classes for group events, nested in one interface, plus
 * integer-constant interfaces for the enum-like fields. Each message keeps its fields public,
 * resets them in clear(), and serializes them in field-number order through
 * computeSerializedSize() and writeTo(). mergeFrom() rebuilds a message from a tag-driven loop,
 * and the static parseFrom() overloads create a fresh instance and merge into it.
 * GroupManagementEvent is the outer envelope: it carries event-wide fields and at most one
 * sub-event, chosen by subEventCase_. Several sub-events repeat that one-of pattern with an Object
 * slot and an int case. Many methods first ask PatchProxy for a result and run their own body only
 * when it returns the PatchProxyResult.class sentinel.
 */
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
import com.kuaishou.im.cloud.nano.ImGroup;
import java.io.IOException;
import java.util.Objects;

/**
 * Serves only as a namespace. Classes and interfaces nested in an interface are implicitly public
 * and static, so even the ones declared as plain `final class` here can be created as new
 * ImGroupEvent.X() from any package without an outer instance.
 */
public interface ImGroupEvent {

  /**
   * Wire layout: groupId is string field 1, updateType is int32 field 2, user is message field 3,
   * subBizId is int32 field 4 and timestamp is int64 field 5. A field at its default (empty
   * string, 0 or null) is neither sized nor written, so a decoded copy cannot tell an explicit
   * default from an absent field.
   */
  public final class UserGroupAsyncUpdateEvent extends
      MessageNano {
    /**
     * Shared zero-length array handed out by emptyArray(). It is volatile so that the
     * double-checked initialization below publishes the fully built array to threads that read it
     * without taking the lock.
     */
    public static volatile UserGroupAsyncUpdateEvent[] _emptyArray;
    /**
     * Kept non-null by clear(). computeSerializedSize() and writeTo() call equals on it directly,
     * so callers should assign "" rather than null to mean "no group id".
     */
    public String groupId;
    /**
     * 异步更新类型，取值见 {@link UpdateType}
     */
    public int updateType;
    /**
     * 用户
     */
    public ImBasic.User user;
    /**
     * Unlike updateType, any int32 read from the wire is stored here. It is written as field 4
     * only when non-zero.
     */
    public int subBizId;
    /**
     * 更新时间戳
     */
    public long timestamp;

    /**
     * Lists the numbers mergeFrom accepts for updateType. A value outside 0 to 3 is read and
     * dropped, so updateType keeps whatever it held before that entry.
     */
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
     * Double-checked lazy creation. The unlocked first test skips the lock once the array exists.
     * The second test inside the lock stops two threads that both saw null from each storing a
     * different array, so every caller gets the same instance.
     */
    public static UserGroupAsyncUpdateEvent[] emptyArray() {
      if (_emptyArray == null) {
        // Locks on the library-wide InternalNano.LAZY_INIT_LOCK rather than on this class, so
        // every nano message's lazy empty array is created under one shared monitor.
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserGroupAsyncUpdateEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Runs clear() so a new instance starts with "" strings, null messages and a stale size cache
     * instead of Java's null defaults for the String fields.
     */
    public UserGroupAsyncUpdateEvent() {
      clear();
    }

    /**
     * Resets every field to its wire default and returns this for chaining. cachedSize is set to
     * -1, which MessageNano uses to mark the cached serialized size as stale; without it,
     * getCachedSize() could report a size from earlier contents. This clear() has no PatchProxy
     * call, unlike most clear() methods below.
     */
    public UserGroupAsyncUpdateEvent clear() {
      groupId = "";
      updateType = 0;
      user = null;
      subBizId = 0;
      timestamp = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // PatchProxy is given this instance and the class. Any result other than the
      // PatchProxyResult.class sentinel is taken as the size (through Number.intValue) and the
      // computation below is skipped.
      Object computeSerializedSize_result = PatchProxy.apply(null, this, UserGroupAsyncUpdateEvent.class, "2");
      if (computeSerializedSize_result != PatchProxyResult.class) {
        return ((Number)computeSerializedSize_result).intValue();
      }     
      // Starts from the base-class size and adds one term per non-default field. For example, a
      // 3-character ASCII groupId costs 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
      int size = super.computeSerializedSize();
      if (!this.groupId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
      }
      // updateType is sized as int32, so a negative value would cost a 10-byte varint plus its
      // 1-byte tag, while values 1 to 3 cost 2 bytes in total.
      if (this.updateType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.updateType);
      }
      // A nested message costs its tag, a varint length prefix and its own serialized size, which
      // is computed recursively on the User.
      if (this.user != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.user);
      }
      if (this.subBizId != 0) {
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
      // applyVoidOneRefs returns true when PatchProxy produced a replacement, and in that case
      // nothing is written by this body.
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
      // The base-class writeTo runs after the declared fields, mirroring
      // super.computeSerializedSize() at the start of the size computation.
      super.writeTo(output);
    }

    @Override
    public UserGroupAsyncUpdateEvent mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Merge, not replace: fields absent from the input keep their current values. Call clear()
      // first to decode into a reused instance from scratch.
      Object mergeFrom_result = PatchProxy.applyOneRefs(input, this, UserGroupAsyncUpdateEvent.class, "3");
      if (mergeFrom_result != PatchProxyResult.class) {
        return (UserGroupAsyncUpdateEvent)mergeFrom_result;
      }
      // Reads one tag per pass. A tag is fieldNumber << 3 | wireType, so tag 10 is field 1 with
      // wire type 2 (length-delimited), and tag 16 is field 2 with wire type 0 (varint).
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag() returns 0 at the end of the input or at the end of the current length limit
          // when nested, which ends this message.
          case 0:
            return this;
          // Any tag without a case is skipped by parseUnknownField. It returns false on an
          // end-group tag, which also ends this message; otherwise the loop reads the next tag.
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10: field 1 groupId. A later occurrence overwrites an earlier one.
          case 10: {
            this.groupId = input.readString();
            break;
          }
          // Tag 16: field 2 updateType as a varint.
          case 16: {
            int value = input.readInt32();
            // Only the four UpdateType values are stored. For example, a 7 on the wire is consumed
            // and ignored, leaving updateType unchanged.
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
          // Tag 26: field 3 user. The existing User is reused when present, so a second occurrence
          // merges into the first instead of replacing it.
          case 26: {
            if (this.user == null) {
              this.user = new ImBasic.User();
            }
            // readMessage reads the length prefix and merges exactly that many bytes into the
            // User.
            input.readMessage(this.user);
            break;
          }
          // Tag 32: field 4 subBizId, stored without range checks.
          case 32: {
            this.subBizId = input.readInt32();
            break;
          }
          // Tag 40: field 5 timestamp, read as a 64-bit varint.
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
      // Static overload, so PatchProxy receives a null instance and only the class and argument
      // identify the call.
      Object parseFrom_result = PatchProxy.applyOneRefs(data, null, UserGroupAsyncUpdateEvent.class, "4");
      if (parseFrom_result != PatchProxyResult.class) {
        return (UserGroupAsyncUpdateEvent)parseFrom_result;
      } 
      // MessageNano.mergeFrom decodes the whole array into the new instance. Truncated or
      // malformed bytes surface as InvalidProtocolBufferNanoException rather than a partly filled
      // result.
      return MessageNano.mergeFrom(new UserGroupAsyncUpdateEvent(), data);
    }

    /**
     * Parses the given input as a message of type {@code UserGroupAsyncUpdateEvent}.
     */
    public static UserGroupAsyncUpdateEvent parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Consumes the shared input from its current position up to its end or current limit, so a
      // caller can decode this message embedded in a larger stream.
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
    /**
     * Wire layout: maxMemberCount 1, currentMemberCount 2, user 3 (repeated User), inviter 4
     * (single User), groupMemberRole 5, groupFindType 6. This class is the value of one-of case 20
     * in GroupManagementEvent.
     */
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
    /**
     * Stored with no range check when parsed, unlike groupMemberRole, whose values are limited to
     * 0 to 4.
     */
    public int groupFindType;

    /**
     * Same double-checked scheme as the other emptyArray() methods. The array is created at most
     * once per class loader, under the shared lazy-init lock.
     */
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

    /**
     * Construction goes through clear(), so a PatchProxy result for clear() also determines how a
     * new instance starts out.
     */
    public GroupMemberExceedingLimitEvent() {
      clear();
    }

    /**
     * Hooked reset: when PatchProxy returns a replacement, that object is returned and no field
     * below is touched.
     */
    public GroupMemberExceedingLimitEvent clear() {
      Object clear_result = PatchProxy.apply(null, this, GroupMemberExceedingLimitEvent.class, "1");
      if (clear_result != PatchProxyResult.class) {
        return (GroupMemberExceedingLimitEvent)clear_result;
      }
      maxMemberCount = 0;
      currentMemberCount = 0;
      // user starts as the shared empty User array, not null. Code that loops over it sees zero
      // elements without a null check, and appending in mergeFrom copies from it.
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
      // Adds each non-default scalar and every non-null list element. Two users of 10 and 20
      // encoded bytes add (1+1+10) + (1+1+20) = 34 bytes, because each element repeats tag 26 and
      // its own length prefix.
      int size = super.computeSerializedSize();
      if (this.maxMemberCount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.maxMemberCount);
      }
      if (this.currentMemberCount != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.currentMemberCount);
      }
      // Null slots in the array are skipped here and in writeTo alike, so [a, null, b] is sized
      // and written as two entries and decodes back as a two-element array.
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
      // Returns without writing when the PatchProxy call reports that it handled the write itself.
      if(PatchProxy.applyVoidOneRefs(output, this, GroupMemberExceedingLimitEvent.class, "2")){
        return ;
      }      if (this.maxMemberCount != 0) {
        output.writeInt32(1, this.maxMemberCount);
      }
      if (this.currentMemberCount != 0) {
        output.writeInt32(2, this.currentMemberCount);
      }
      // Repeated messages are written unpacked, each with its own tag 26, in array order, which
      // mergeFrom reads back in the same order.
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
      // The merge keeps existing values, so repeated user entries are appended to what the
      // instance already holds.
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
          // Tag 8: field 1 maxMemberCount as a varint.
          case 8: {
            this.maxMemberCount = input.readInt32();
            break;
          }
          // Tag 16: field 2 currentMemberCount.
          case 16: {
            this.currentMemberCount = input.readInt32();
            break;
          }
          // Tag 26 starts a run of user entries. getRepeatedFieldArrayLength counts how many
          // consecutive tag-26 entries begin here, including the one whose tag was just read, then
          // rewinds. The count is at least 1, so the slot filled after the loop always exists.
          case 26: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            // i starts at the number of users already held, so earlier entries are kept and the
            // new run is appended after them.
            int i = this.user == null ? 0 : this.user.length;
            int newSize = i + arrayLength;
            ImBasic.User[] newArray = new ImBasic.User[newSize];
            if (i != 0) {
              // Copies existing users into the larger array. The copy is skipped when nothing is
              // held yet.
              System.arraycopy(this.user, 0, newArray, 0, i);
            }
            // Example: with 2 users held and a run of 3, newSize is 5. This loop fills slots 2 and
            // 3, reading the next tag 26 after each so the stream is positioned on the following
            // element. Slot 4 is filled below, leaving the tag after the run for the outer loop.
            for (; i < newSize - 1; ++i) {
              newArray[i] = new ImBasic.User();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ImBasic.User();
            input.readMessage(newArray[i]);
            // The field is swapped only after the whole run is read, so if a read throws partway
            // the instance still refers to its previous array.
            this.user = newArray;
            break;
          }
          // Tag 34: field 4 inviter. An existing object is reused and merged into.
          case 34: {
            if (this.inviter == null) {
              this.inviter = new ImBasic.User();
            }
            input.readMessage(this.inviter);
            break;
          }
          // Tag 40: field 5 groupMemberRole. Only 0 to 4 are stored; other numbers are dropped and
          // the role keeps its prior value.
          case 40: {
            int value = input.readInt32();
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
          // Tag 48: field 6 groupFindType, stored as read.
          case 48: {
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
      // Static byte-array entry point, consulted with PatchProxy before falling back to the
      // library decode.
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
      // Decodes from the current position of an existing input buffer into a fresh instance.
      Object parseFrom_result = PatchProxy.applyOneRefs(input, null, GroupMemberExceedingLimitEvent.class, "6");
      if (parseFrom_result != PatchProxyResult.class) {
        return (GroupMemberExceedingLimitEvent)parseFrom_result;
      }        return new GroupMemberExceedingLimitEvent().mergeFrom(input);
    }
  }

  /**
   * One string field: defaultGroupName as field 1. It is the value of one-of case 18 in
   * GroupManagementEvent. An empty name is not written, so encoding a cleared instance produces
   * zero bytes.
   */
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

    /**
     * Not hooked: this reset always runs as written.
     */
    public GroupDefaultNameChangeEvent clear() {
      defaultGroupName = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // A result from PatchProxy replaces the size computed below.
      Object computeSerializedSize_result = PatchProxy.apply(null, this, GroupDefaultNameChangeEvent.class, "2");
      if (computeSerializedSize_result != PatchProxyResult.class) {
        return ((Number)computeSerializedSize_result).intValue();
      }        
      int size = super.computeSerializedSize();
      // Example: a 4-character ASCII name adds 1 tag byte + 1 length byte + 4 bytes = 6.
      if (!this.defaultGroupName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.defaultGroupName);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Write is skipped entirely when PatchProxy handled it.
      if(PatchProxy.applyVoidOneRefs(output, this, GroupDefaultNameChangeEvent.class, "1")){
        return ;
      }
      // Same emptiness test as the size computation, which keeps the written length equal to the
      // computed one.
      if (!this.defaultGroupName.equals("")) {
        output.writeString(1, this.defaultGroupName);
      }
      super.writeTo(output);
    }

    @Override
    public GroupDefaultNameChangeEvent mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Merging leaves defaultGroupName unchanged when the input has no tag 10.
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
          // Tag 10: field 1 string. The last occurrence wins.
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
      // A zero-length array decodes to an instance with defaultGroupName "", since the loop ends
      // at the first tag 0.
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


  /**
   * Holds a repeated groupMember list (field 1) and a one-of. memberSettingCase_ names the active
   * member (2 nickname, 3 antiDisturbing, 0 none), and memberSetting_ holds its value as String or
   * Boolean. Setting one member discards the other. The class is the value of one-of case 17 in
   * GroupManagementEvent.
   */
  final class GroupMemberSettingEvent extends
      MessageNano {
    public static volatile GroupMemberSettingEvent[] _emptyArray;
    /**
     * The field numbers double as the values stored in memberSettingCase_.
     */
    public static final int NICKNAME_FIELD_NUMBER = 2;
    public static final int ANTI_DISTURBING_FIELD_NUMBER = 3;

    public com.kuaishou.im.nano.ImBasic.User[] groupMember;
    /**
     * Untyped slot whose runtime type must match memberSettingCase_: String for 2, Boolean for 3.
     * The getters, writeTo and computeSerializedSize cast it without an instanceof check.
     */
    public Object memberSetting_;
    /**
     * 0 means no one-of member is set. The initializer runs before the constructor's clear(),
     * which sets it to 0 again.
     */
    public int memberSettingCase_ = 0;

    /**
     * Returns one shared zero-length array, built under the library lock on first use.
     */
    public static GroupMemberSettingEvent[] emptyArray() {
      // 懒汉式
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupMemberSettingEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Returns the field number of the active one-of member, or 0 when none is set.
     */
    public int getMemberSettingCase() {
      return this.memberSettingCase_;
    }

    /**
     * Returns "" unless nickname is the active member. An empty nickname and an unset one
     * therefore look the same here; hasNickname() distinguishes them.
     */
    public String getNickname() {
      if (memberSettingCase_ == NICKNAME_FIELD_NUMBER) {
        return (String) memberSetting_;
      }
      return "";
    }

    /**
     * True only when the one-of currently holds the nickname, whatever its text.
     */
    public boolean hasNickname() {
      return memberSettingCase_ == NICKNAME_FIELD_NUMBER;
    }

    /**
     * Switches the one-of to nickname and drops any anti-disturbing value. This setter does not
     * consult PatchProxy.
     */
    public GroupMemberSettingEvent setNickname(String value) {
      memberSettingCase_ = NICKNAME_FIELD_NUMBER;
      memberSetting_ = value;
      return this;
    }

    /**
     * Hooked getter. The PatchProxy result is unboxed as Boolean. Without one, it returns false
     * both when anti-disturbing is unset and when it is set to false.
     */
    public boolean getAntiDisturbing() {
      Object result = PatchProxy.apply(null, this, GroupMemberSettingEvent.class, "1");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
      if (memberSettingCase_ == ANTI_DISTURBING_FIELD_NUMBER) {
        return (Boolean) memberSetting_;
      }
      return false;
    }

    /**
     * Distinguishes an explicit false from an unset member, which getAntiDisturbing() cannot.
     */
    public boolean hasAntiDisturbing() {
      return memberSettingCase_ == ANTI_DISTURBING_FIELD_NUMBER;
    }

    /**
     * PatchProxy is consulted only when PatchProxy.isSupport reports support for this class. The
     * primitive is autoboxed to Boolean when stored in memberSetting_.
     */
    public GroupMemberSettingEvent setAntiDisturbing(boolean value) {
      if (PatchProxy.isSupport(GroupMemberSettingEvent.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, GroupMemberSettingEvent.class, "2");
        if (result != PatchProxyResult.class) {
          return (GroupMemberSettingEvent) result;
        }
      }
      memberSettingCase_ = ANTI_DISTURBING_FIELD_NUMBER;
      memberSetting_ = value;
      return this;
    }

    /**
     * Clears only the one-of and leaves groupMember alone; clear() calls it as part of the full
     * reset.
     */
    public GroupMemberSettingEvent clearMemberSetting() {
      memberSettingCase_ = 0;
      memberSetting_ = null;
      return this;
    }

    /**
     * Construction routes through clear(), so a hooked clear() also determines the starting state.
     */
    public GroupMemberSettingEvent() {
      this.clear();
    }

    /**
     * groupMember goes back to the shared empty array, and the one-of is emptied through
     * clearMemberSetting().
     */
    public GroupMemberSettingEvent clear() {
      Object result = PatchProxy.apply(null, this, GroupMemberSettingEvent.class, "3");
      if (result != PatchProxyResult.class) {
        return (GroupMemberSettingEvent) result;
      }
      groupMember = com.kuaishou.im.nano.ImBasic.User.emptyArray();
      clearMemberSetting();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // No bytes are written when PatchProxy handled the call.
      if (PatchProxy.applyVoidOneRefs(output, this, GroupMemberSettingEvent.class, "4")) {
        return;
      }
      // Each non-null member goes out as its own field-1 entry; null slots are skipped.
      if (this.groupMember != null
          && this.groupMember.length > 0) {
        for (int i = 0; i < this.groupMember.length; i++) {
          com.kuaishou.im.nano.ImBasic.User element = this.groupMember[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      // Only the active one-of member is written. With case 2, the nickname goes out as string
      // field 2 and field 3 is absent.
      if (memberSettingCase_ == NICKNAME_FIELD_NUMBER) {
        output.writeString(NICKNAME_FIELD_NUMBER,
            (String) memberSetting_);
      }
      // Written even when the Boolean is false, because presence of this member is decided by the
      // case, not by the value.
      if (memberSettingCase_ == ANTI_DISTURBING_FIELD_NUMBER) {
        output.writeBool(ANTI_DISTURBING_FIELD_NUMBER,
            (Boolean) memberSetting_);
      }
      super.writeTo(output);
    }

    /**
     * Must add exactly the bytes writeTo emits, including a false anti-disturbing value.
     */
    @Override
    public int computeSerializedSize() {
        Object result = PatchProxy.apply(null, this, GroupMemberSettingEvent.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Begins with the base-class size, then adds the list entries and the one active one-of
        // member.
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
        // The literals 2 and 3 here are the NICKNAME and ANTI_DISTURBING field numbers.
        if (this.memberSettingCase_ == 2) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, (String) this.memberSetting_);
        }
        // A set boolean member costs 2 bytes, 1 for tag 24 and 1 for the value, whether it is true
        // or false.
        return this.memberSettingCase_ == 3 ? computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(3, ((Boolean) this.memberSetting_).booleanValue()) : computeSerializedSize;
    }

    @Override
    public GroupMemberSettingEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // When PatchProxy returns a replacement, that object is returned and the input is not read
        // here.
        Object result = PatchProxy.applyOneRefs(input, this, GroupMemberSettingEvent.class, "6");
        if (result != PatchProxyResult.class) {
            return (GroupMemberSettingEvent) result;
        }
        // Reads tags until 0. The if-chain below replaces the usual switch but dispatches the same
        // way.
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10: a run of groupMember entries appended after those already held, sized by
            // getRepeatedFieldArrayLength as in the other repeated fields.
            if (tag == 10) {
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                com.kuaishou.im.nano.ImBasic.User[] oldMembers = this.groupMember;
                int length = oldMembers == null ? 0 : oldMembers.length;
                // Example: 1 member held and a run of 2 gives total 3. The loop fills slot 1,
                // reading the repeated tag afterwards, and slot 2 is filled below without it.
                int total = arrayLength + length;
                com.kuaishou.im.nano.ImBasic.User[] members = new com.kuaishou.im.nano.ImBasic.User[total];
                if (length != 0) {
                    System.arraycopy(oldMembers, 0, members, 0, length);
                }
                while (length < total - 1) {
                    members[length] = new com.kuaishou.im.nano.ImBasic.User();
                    input.readMessage(members[length]);
                    input.readTag();
                    length++;
                }
                // The final element of the run is read without a following readTag, so the next
                // tag stays for the outer loop.
                members[length] = new com.kuaishou.im.nano.ImBasic.User();
                input.readMessage(members[length]);
                this.groupMember = members;
            } else if (tag == 18) {
                this.memberSetting_ = input.readString();
                this.memberSettingCase_ = 2;
            } else if (tag != 24) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // Tag 24: field 3 as a varint boolean, stored boxed and marked active with case 3.
                this.memberSetting_ = Boolean.valueOf(input.readBool());
                this.memberSettingCase_ = 3;
            }
        }
    }

    /**
     * Byte-array decode into a fresh instance, unless PatchProxy supplies the result.
     */
    public static GroupMemberSettingEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, GroupMemberSettingEvent.class, "7");
        if (applyOneRefs != PatchProxyResult.class) {
            return (GroupMemberSettingEvent) applyOneRefs;
        }
        return MessageNano.mergeFrom(new GroupMemberSettingEvent(), data);
    }

    /**
     * Stream decode; the instance is built through the constructor, so clear() runs first.
     */
    public static GroupMemberSettingEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, GroupMemberSettingEvent.class, "8");
        if (applyOneRefs != PatchProxyResult.class) {
            return (GroupMemberSettingEvent) applyOneRefs;
        }
        return new GroupMemberSettingEvent().mergeFrom(input);
    }
}


  /**
   * One int32 field, maxMemberCount, as field 1. It is the value of one-of case 21 in
   * GroupSettingUpdatedEvent.
   */
  final class MaxMemberCountUpdate extends
      MessageNano {
    public static volatile MaxMemberCountUpdate[] _emptyArray;
    public int maxMemberCount;

    /**
     * Returns the shared zero-length array, created once under the library lock.
     */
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

    /**
     * Not hooked. Zero is the default and is never serialized.
     */
    public MaxMemberCountUpdate clear() {
      maxMemberCount = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // A PatchProxy result of true means the write was handled elsewhere.
      if (PatchProxy.applyVoidOneRefs(output, this, MaxMemberCountUpdate.class, "1")) {
        return;
      }
      // Omitted when zero, so a cleared instance encodes to zero bytes.
      if (this.maxMemberCount != 0) {
        output.writeInt32(1, this.maxMemberCount);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // The hook's result is read through Number when it replaces the computation.
      Object result = PatchProxy.apply(null, this, MaxMemberCountUpdate.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int computeSerializedSize = super.computeSerializedSize();
      int maxMemberCount = this.maxMemberCount;
      // Example: a value of 500 needs 2 varint bytes plus 1 tag byte, so 3 is added; 100 would add
      // 2.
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
            // Anything other than tag 8 (field 1, varint) is skipped, or ends parsing on an
            // end-group tag.
            if (tag != 8) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // The last occurrence of field 1 wins.
                this.maxMemberCount = input.readInt32();
            }
        }
    }

    /**
     * Byte-array decode; malformed input raises InvalidProtocolBufferNanoException.
     */
    public static MaxMemberCountUpdate parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, MaxMemberCountUpdate.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return (MaxMemberCountUpdate) applyOneRefs;
        }
        return MessageNano.mergeFrom(new MaxMemberCountUpdate(), data);
    }

    /**
     * Decodes from the shared input until its end or current limit.
     */
    public static MaxMemberCountUpdate parseFrom(CodedInputByteBufferNano input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, MaxMemberCountUpdate.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return (MaxMemberCountUpdate) applyOneRefs;
        }
        return new MaxMemberCountUpdate().mergeFrom(input);
    }
}


  /**
   * One string field, groupHeadUrl, as field 1. It is the value of one-of case 17 in
   * GroupSettingUpdatedEvent.
   */
  final class GroupHeadUrlUpdated extends
      MessageNano {
    public static volatile GroupHeadUrlUpdated[] _emptyArray;
    public String groupHeadUrl;

    /**
     * Lazy shared empty array, built once under the shared lock.
     */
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

    /**
     * Not hooked: always resets to "" and marks the size stale.
     */
    public GroupHeadUrlUpdated clear() {
      groupHeadUrl = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Skips writing when PatchProxy reports the call as handled.
      if (PatchProxy.applyVoidOneRefs(output, this, GroupHeadUrlUpdated.class, "1")) {
        return;
      }
      // Uses the same emptiness test as computeSerializedSize() so both agree on presence.
      if (!this.groupHeadUrl.equals("")) {
        output.writeString(1, this.groupHeadUrl);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // A replacement size from PatchProxy is returned as is.
      Object result = PatchProxy.apply(null, this, GroupHeadUrlUpdated.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int computeSerializedSize = super.computeSerializedSize();
      // Example: a 20-character ASCII URL adds 1 tag + 1 length + 20 = 22 bytes.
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
            // Only tag 10 (field 1, length-delimited) is recognized. Other tags are skipped.
            if (tag != 10) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.groupHeadUrl = input.readString();
            }
        }
    }

    /**
     * Byte-array decode into a new instance.
     */
    public static GroupHeadUrlUpdated parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, GroupHeadUrlUpdated.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return (GroupHeadUrlUpdated) applyOneRefs;
        }
        return MessageNano.mergeFrom(new GroupHeadUrlUpdated(), data);
    }

    /**
     * Stream decode into a new instance.
     */
    public static GroupHeadUrlUpdated parseFrom(CodedInputByteBufferNano input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, GroupHeadUrlUpdated.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return (GroupHeadUrlUpdated) applyOneRefs;
        }
        return new GroupHeadUrlUpdated().mergeFrom(input);
    }
}


  /**
   * One string field, extra, as field 1. It is the value of one-of case 16 in
   * GroupSettingUpdatedEvent.
   */
  final class GroupExtraDataUpdated extends
      MessageNano {
    public static volatile GroupExtraDataUpdated[] _emptyArray;
    public String extra;

    /**
     * Lazy shared empty array under the shared lock.
     */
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

    /**
     * Resets extra to "" and marks the size stale; not hooked.
     */
    public GroupExtraDataUpdated clear() {
      extra = "";
      this.cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Returns early when PatchProxy handled the write.
      if (PatchProxy.applyVoidOneRefs(output, this, GroupExtraDataUpdated.class, "1")) {
        return;
      }
      // Written only when non-empty, which matches the size computation.
      if (!this.extra.equals("")) {
        output.writeString(1, this.extra);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // The PatchProxy result, if any, replaces the computed size.
      Object result = PatchProxy.apply(null, this, GroupExtraDataUpdated.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int computeSerializedSize = super.computeSerializedSize();
      // A 300-byte extra needs a 2-byte length varint, so it adds 1 + 2 + 300 = 303 bytes.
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
            // Tags other than 10 are skipped; the last tag 10 wins.
            if (tag != 10) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.extra = input.readString();
            }
        }
    }

    /**
     * Byte-array decode.
     */
    public static GroupExtraDataUpdated parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, GroupExtraDataUpdated.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return (GroupExtraDataUpdated) applyOneRefs;
        }
        return MessageNano.mergeFrom(new GroupExtraDataUpdated(), data);
    }

    /**
     * Stream decode.
     */
    public static GroupExtraDataUpdated parseFrom(CodedInputByteBufferNano input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, GroupExtraDataUpdated.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return (GroupExtraDataUpdated) applyOneRefs;
        }
        return new GroupExtraDataUpdated().mergeFrom(input);
    }
}


  /**
   * Wire layout: groupDesc 1, needSendDescMsg 2, remindAll 3, oldGroupDesc 4, operator 5 (User).
   * It is the value of one-of case 14 in GroupSettingUpdatedEvent.
   */
  final class GroupDescUpdated extends
      MessageNano {
    public static volatile GroupDescUpdated[] _emptyArray;
    public String groupDesc;
    /**
     * Boolean flags are serialized only when true, so false and absent are the same on the wire.
     */
    public boolean needSendDescMsg;
    public boolean remindAll;
    /**
     * Kept non-null by clear(); the size and write paths call equals on it.
     */
    public String oldGroupDesc;
    /**
     * Nested message; null means absent and adds no bytes.
     */
    public com.kuaishou.im.nano.ImBasic.User operator;

    /**
     * Lazy shared empty array.
     */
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

    /**
     * Not hooked. It resets both strings to "", both flags to false and operator to null.
     */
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
      // Nothing is written when PatchProxy handled the call.
      if (PatchProxy.applyVoidOneRefs(output, this, GroupDescUpdated.class, "1")) {
        return;
      }
      if (!this.groupDesc.equals("")) {
        output.writeString(1, this.groupDesc);
      }
      // Each true flag costs 2 bytes, 1 tag byte and 1 value byte.
      if (this.needSendDescMsg) {
        output.writeBool(2, this.needSendDescMsg);
      }
      if (this.remindAll) {
        output.writeBool(3, this.remindAll);
      }
      if (!this.oldGroupDesc.equals("")) {
        output.writeString(4, this.oldGroupDesc);
      }
      // The operator goes last as field 5, a length-prefixed nested message.
      if (this.operator != null) {
        output.writeMessage(5, this.operator);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // A hook result is used as the size.
      Object result = PatchProxy.apply(null, this, GroupDescUpdated.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      // Mirrors writeTo's conditions term by term so the computed size matches the written bytes.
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
      // Operator is sized with its tag, length prefix and recursive size, or contributes nothing
      // when null.
      return user != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(5, user)
              : computeSerializedSize;
    }

    @Override
    public GroupDescUpdated mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // A PatchProxy result short-circuits the merge.
        Object result = PatchProxy.applyOneRefs(input, this, GroupDescUpdated.class, "3");
        if (result != PatchProxyResult.class) {
            return (GroupDescUpdated) result;
        }
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10: field 1 groupDesc. String fields are replaced, not appended.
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
                // An existing operator is reused, so repeated field-5 entries merge into one User.
                if (this.operator == null) {
                    this.operator = new com.kuaishou.im.nano.ImBasic.User();
                }
                input.readMessage(this.operator);
            }
        }
    }

    /**
     * Byte-array decode.
     */
    public static GroupDescUpdated parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, GroupDescUpdated.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return (GroupDescUpdated) applyOneRefs;
        }
        return MessageNano.mergeFrom(new GroupDescUpdated(), data);
    }

    /**
     * Stream decode.
     */
    public static GroupDescUpdated parseFrom(CodedInputByteBufferNano input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, GroupDescUpdated.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return (GroupDescUpdated) applyOneRefs;
        }
        return new GroupDescUpdated().mergeFrom(input);
    }
}


  /**
   * Wire layout: mute 1 (bool), silenceUser 2 (single User), silenceSeconds 3 (int32). It is the
   * value of one-of case 15 in GroupSettingUpdatedEvent.
   */
  public static final class GroupTempSilenceUserUpdated extends
      MessageNano {
    /**
     * Shared empty-array slot; volatile for the double-checked initialization below.
     */
    public static volatile ImGroupEvent.GroupTempSilenceUserUpdated[] _emptyArray;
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

    /**
     * Runs clear() so fields start at their wire defaults.
     */
    public GroupTempSilenceUserUpdated() {
      clear();
    }

    /**
     * Not hooked. It clears the flag, the user and the seconds, then marks the size stale.
     */
    public GroupTempSilenceUserUpdated clear() {
      mute = false;
      silenceUser = null;
      silenceSeconds = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // A hook result replaces the computed size.
      Object result = PatchProxy.apply(null, this, GroupTempSilenceUserUpdated.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      // Adds 2 bytes when mute is true and nothing when it is false.
      if (mute) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(1, mute);
      }
      if (silenceUser != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(2, silenceUser);
      }
      // Example: 3600 seconds needs 2 varint bytes, so the field adds 3 bytes including its tag.
      if (silenceSeconds != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(3, silenceSeconds);
      }
      return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Returns immediately if PatchProxy handled the write.
      if (PatchProxy.applyVoidOneRefs(output, this, GroupTempSilenceUserUpdated.class, "1")) {
        return;
      }
      // Field order 1, 2, 3 matches the size computation.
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
      // A hook result replaces the whole merge.
      Object result = PatchProxy.applyOneRefs(input, this, GroupTempSilenceUserUpdated.class, "3");
      if (result != PatchProxyResult.class) {
        return (ImGroupEvent.GroupTempSilenceUserUpdated) result;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 8: field 1 mute.
          case 8: {
            mute = input.readBool();
            break;
          }
          // Tag 18: field 2. An existing silenceUser is reused and merged into.
          case 18: {
            if (silenceUser == null) {
              silenceUser = new ImBasic.User();
            }
            input.readMessage(silenceUser);
            break;
          }
          // Tag 24: field 3, stored with no range check.
          case 24: {
            silenceSeconds = input.readInt32();
            break;
          }
          // Unknown tags are skipped, and parsing ends on an end-group tag.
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

    public static ImGroupEvent.GroupTempSilenceUserUpdated parseFrom(
        byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      // Byte-array decode through the library helper.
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
      // Stream decode.
      Object result = PatchProxy.applyOneRefs(input, null, GroupTempSilenceUserUpdated.class, "5");
      if (result != PatchProxyResult.class) {
        return (ImGroupEvent.GroupTempSilenceUserUpdated) result;
      }
      return new ImGroupEvent.GroupTempSilenceUserUpdated().mergeFrom(input);
    }
  }


  /**
   * Wire layout: mute 1 and silenceUser 2 as a repeated User list. It is the value of one-of case
   * 11 in GroupSettingUpdatedEvent.
   */
  public static final class GroupSilenceUserUpdated extends
      MessageNano {
    /**
     * Shared empty-array slot, initialized lazily below.
     */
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

    /**
     * The constructor goes through the hooked clear().
     */
    public GroupSilenceUserUpdated() {
      clear();
    }

    /**
     * Hooked reset. Without a PatchProxy result, silenceUser becomes the shared empty User array
     * rather than null.
     */
    public GroupSilenceUserUpdated clear() {
      Object result = PatchProxy.apply(null, this, GroupSilenceUserUpdated.class, "1");
      if (result != PatchProxyResult.class) {
        return (GroupSilenceUserUpdated) result;
      }
      mute = false;
      silenceUser = ImBasic.User.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // A hook result replaces the size.
      Object result = PatchProxy.apply(null, this, GroupSilenceUserUpdated.class, "3");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (mute) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(1, mute);
      }
      // Each non-null user adds its own tag 18 and length prefix; null slots are ignored here and
      // in writeTo.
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
      // Skips the write if PatchProxy handled it.
      if (PatchProxy.applyVoidOneRefs(output, this, GroupSilenceUserUpdated.class, "2")) {
        return;
      }
      if (mute) {
        output.writeBool(1, mute);
      }
      // Users are written unpacked, one tag-18 entry per element, in array order.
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
      // A hook result replaces the merge.
      Object result = PatchProxy.applyOneRefs(input, this, GroupSilenceUserUpdated.class, "4");
      if (result != PatchProxyResult.class) {
        return (ImGroupEvent.GroupSilenceUserUpdated) result;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 8: field 1 mute.
          case 8: {
            mute = input.readBool();
            break;
          }
          // Tag 18: a run of silenced users is appended to the existing array. The run length
          // includes the entry whose tag was just read, so it is at least 1.
          case 18: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 18);
            int i = silenceUser == null ? 0 : silenceUser.length;
            // Example: 0 users held and a run of 4 give an array of 4. The loop fills slots 0 to
            // 2, and slot 3 is read below.
            ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
            if (i != 0) {
              System.arraycopy(silenceUser, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ImBasic.User();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ImBasic.User();
            input.readMessage(newArray[i]);
            // The field switches to the new array only after the last element is read.
            silenceUser = newArray;
            break;
          }
          // Unknown tags are skipped; an end-group tag ends parsing.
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
      // Byte-array decode.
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
      // Stream decode.
      Object result = PatchProxy.applyOneRefs(input, null, GroupSilenceUserUpdated.class, "6");
      if (result != PatchProxyResult.class) {
        return (ImGroupEvent.GroupSilenceUserUpdated) result;
      }
      return new ImGroupEvent.GroupSilenceUserUpdated().mergeFrom(input);
    }
  }


  /**
   * Carries groupMember (field 1), groupInfoChangeType (2), locale (20) and a one-of of 21
   * alternatives: fields 3 to 19 and 21 to 24. updateDataValue_ holds the value and
   * updateDataValueCase_ the field number that is set, or 0. It is the value of one-of case 15 in
   * GroupManagementEvent.
   */
  public static final class GroupSettingUpdatedEvent extends
      MessageNano {
    /**
     * Shared empty-array slot; volatile for double-checked initialization.
     */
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
      // Returns "" unless case 3 is active; hasGroupName() tells an empty name from an absent one.
      if (updateDataValueCase_ == 3) {
        return (String) updateDataValue_;
      }
      return "";
    }

    // groupDesc = 4;
    public String getGroupDesc() {
      // Returns "" unless case 4 is active.
      if (updateDataValueCase_ == 4) {
        return (String) updateDataValue_;
      }
      return "";
    }

    // groupRemindAllOnlyAdmin = 8;
    public boolean getGroupRemindAllOnlyAdmin() {
      // Hooked boolean getter. Without a hook result it returns false unless case 8 is active and
      // holds true.
      Object result = PatchProxy.apply(null, this, GroupSettingUpdatedEvent.class, "6");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
      if (updateDataValueCase_ == 8) {
        return ((Boolean) updateDataValue_).booleanValue();
      }
      return false;
    }

    // groupSettingUpdateOnlyAdmin = 9;
    public boolean getGroupSettingUpdateOnlyAdmin() {
      // Same scheme for case 9: false when another member or none is active.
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
      // Case 10 getter; false is returned both for an unset member and a stored false.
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
      // Returns null unless case 11 is active, so callers must null-check or test
      // hasGroupSilenceUserUpdated() first.
      if (updateDataValueCase_ == 11) {
        return (ImGroupEvent.GroupSilenceUserUpdated) updateDataValue_;
      }
      return null;
    }

    // batchUpdate = 12;
    public ImGroupEvent.BatchUpdate getBatchUpdate() {
      // Null unless case 12 holds a BatchUpdate.
      if (updateDataValueCase_ == 12) {
        return (ImGroupEvent.BatchUpdate) updateDataValue_;
      }
      return null;
    }

    // groupDescUpdated = 14;
    public ImGroupEvent.GroupDescUpdated getGroupDescUpdated() {
      // Null unless case 14 holds a GroupDescUpdated.
      if (updateDataValueCase_ == 14) {
        return (ImGroupEvent.GroupDescUpdated) updateDataValue_;
      }
      return null;
    }

    // groupTempSilenceUserUpdated = 15;
    public ImGroupEvent.GroupTempSilenceUserUpdated getGroupTempSilenceUserUpdated() {
      // Null unless case 15 is active.
      if (updateDataValueCase_ == 15) {
        return (ImGroupEvent.GroupTempSilenceUserUpdated) updateDataValue_;
      }
      return null;
    }

    // groupExtraDataUpdated = 16;
    public ImGroupEvent.GroupExtraDataUpdated getGroupExtraDataUpdated() {
      // Null unless case 16 is active.
      if (updateDataValueCase_ == 16) {
        return (ImGroupEvent.GroupExtraDataUpdated) updateDataValue_;
      }
      return null;
    }

    // groupHeadUrlUpdated = 17;
    public ImGroupEvent.GroupHeadUrlUpdated getGroupHeadUrlUpdated() {
      // Null unless case 17 is active.
      if (updateDataValueCase_ == 17) {
        return (ImGroupEvent.GroupHeadUrlUpdated) updateDataValue_;
      }
      return null;
    }

    // forbiddenStateUpdate = 18;
    public ImGroupEvent.ForbiddenStateUpdate getForbiddenStateUpdate() {
      // Null unless case 18 holds a ForbiddenStateUpdate.
      if (updateDataValueCase_ == 18) {
        return (ImGroupEvent.ForbiddenStateUpdate) updateDataValue_;
      }
      return null;
    }

    // groupInviteNeedUserAgree = 19;
    public boolean getGroupInviteNeedUserAgree() {
      // Hooked getter for case 19; false unless that member is active and true.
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
      // Null unless case 22 is active.
      if (updateDataValueCase_ == 22) {
        return (ImGroup.GroupNoticeVisibilityUpdate) updateDataValue_;
      }
      return null;
    }

    // groupHistoryMessageVisibleUpdate = 24;
    public ImGroup.GroupHistoryMessageVisible getGroupHistoryMessageVisibleUpdate() {
      // Null unless case 24 is active.
      if (updateDataValueCase_ == 24) {
        return (ImGroup.GroupHistoryMessageVisible) updateDataValue_;
      }
      return null;
    }

    /**
     * Its runtime type must match updateDataValueCase_: String for 3 and 4, Integer for 5 and 6,
     * Boolean for 8, 9, 10 and 19, and a message class for 7, 11 to 18 and 21 to 24. The write and
     * size paths cast without checking.
     */
    public Object updateDataValue_;
    /**
     * Field numbers that double as values of updateDataValueCase_. None is 20, which belongs to
     * locale.
     */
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
     * 0 means no one-of member is set. clear() resets it through clearUpdateDataValue().
     */
    public int updateDataValueCase_ = 0;

    /**
     * Construction runs the hooked clear().
     */
    public GroupSettingUpdatedEvent() {
      clear();
    }

    /**
     * Hooked reset. Without a hook result, it clears the member list, the change type and locale,
     * then empties the one-of.
     */
    public GroupSettingUpdatedEvent clear() {
      Object result = PatchProxy.apply(null, this, GroupSettingUpdatedEvent.class, "26");
      if (result != PatchProxyResult.class) {
        return (GroupSettingUpdatedEvent) result;
      }
      groupMember = ImBasic.User.emptyArray();
      groupInfoChangeType = 0;
      locale = "";
      clearUpdateDataValue();
      cachedSize = -1;
      return this;
    }

    /**
     * Empties only the one-of, leaving groupMember, groupInfoChangeType and locale untouched.
     */
    public GroupSettingUpdatedEvent clearUpdateDataValue() {
      updateDataValueCase_ = 0;
      updateDataValue_ = null;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // A hook result replaces the size computation.
      Object result = PatchProxy.apply(null, this, GroupSettingUpdatedEvent.class, "28");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      // Every non-null member adds its own tag 10 and length prefix.
      if (groupMember != null && groupMember.length > 0) {
        for (int i = 0; i < groupMember.length; i++) {
          ImBasic.User element = groupMember[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(1, element);
          }
        }
      }
      // Sized as int32. mergeFrom only keeps values 0 to 16, but any value set in code is written.
      if (groupInfoChangeType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(2, groupInfoChangeType);
      }
      // At most one of the case tests below matches, because the case field holds a single number.
      if (updateDataValueCase_ == 3) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, (String) updateDataValue_);
      }
      if (updateDataValueCase_ == 4) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(4, (String) updateDataValue_);
      }
      // computeEnumSize sizes the boxed Integer like int32, so small values such as 2 cost 1 tag
      // byte and 1 value byte.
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
      // Boolean members cost 2 bytes even when false, since presence comes from the case and not
      // the value.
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
      // Message members add tag, length prefix and recursive size. Cases 16 and above have tags of
      // 128 or more, which need 2 tag bytes.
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
      // Locale is tested here, between cases 19 and 21, which keeps the size sum in the same order
      // as writeTo.
      if (!locale.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(20, locale);
      }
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

    /**
     * Byte-array decode into a new instance.
     */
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

    /**
     * True only when case 3 is active, even if the stored name is empty.
     */
    public boolean hasGroupName() {
      return updateDataValueCase_ == 3;
    }

    /**
     * Switches the one-of to the group name and discards any other member; not hooked and no null
     * check.
     */
    public GroupSettingUpdatedEvent setGroupName(String value) {
      updateDataValueCase_ = 3;
      updateDataValue_ = value;
      return this;
    }

    public boolean hasGroupDesc() {
      return updateDataValueCase_ == 4;
    }

    /**
     * Switches the one-of to case 4 with the given description.
     */
    public GroupSettingUpdatedEvent setGroupDesc(String value) {
      updateDataValueCase_ = 4;
      updateDataValue_ = value;
      return this;
    }

    /**
     * Hooked getter. Without a result, it returns the stored Integer when case 5 is active and 0
     * otherwise.
     */
    public int getJoinNeedPermissionType() {
      Object result = PatchProxy.apply(null, this, GroupSettingUpdatedEvent.class, "1");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      if (updateDataValueCase_ == 5) {
        return (Integer) updateDataValue_;
      }
      return 0;
    }

    public boolean hasJoinNeedPermissionType() {
      return updateDataValueCase_ == 5;
    }

    /**
     * PatchProxy is consulted only when isSupport reports it; the int is autoboxed to Integer in
     * the slot.
     */
    public GroupSettingUpdatedEvent setJoinNeedPermissionType(int value) {
      if (PatchProxy.isSupport(GroupSettingUpdatedEvent.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, GroupSettingUpdatedEvent.class, "2");
        if (result != PatchProxyResult.class) {
          return (GroupSettingUpdatedEvent) result;
        }
      }
      updateDataValueCase_ = 5;
      updateDataValue_ = value;
      return this;
    }

    /**
     * Case 6 getter; 0 when another member is active.
     */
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

    /**
     * Stores the permission type as case 6 after the optional hook check.
     */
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

    /**
     * Null unless case 7 holds a User.
     */
    public ImBasic.User getNewAdmin() {
      if (updateDataValueCase_ == 7) {
        return (ImBasic.User) updateDataValue_;
      }
      return null;
    }

    public boolean hasNewAdmin() {
      return updateDataValueCase_ == 7;
    }

    /**
     * Objects.requireNonNull throws before the case changes, so a null argument leaves the current
     * member intact. The hook, though, is consulted before that check.
     */
    public GroupSettingUpdatedEvent setNewAdmin(ImBasic.User value) {
      Object result = PatchProxy.applyOneRefs(value, this, GroupSettingUpdatedEvent.class, "5");
      if (result != PatchProxyResult.class) {
        return (GroupSettingUpdatedEvent) result;
      }
      Objects.requireNonNull(value);
      updateDataValueCase_ = 7;
      updateDataValue_ = value;
      return this;
    }

    public boolean hasGroupRemindAllOnlyAdmin() {
      return updateDataValueCase_ == 8;
    }

    /**
     * Stores a boxed Boolean as case 8, replacing any other member.
     */
    public GroupSettingUpdatedEvent setGroupRemindAllOnlyAdmin(boolean value) {
      if (PatchProxy.isSupport(GroupSettingUpdatedEvent.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, GroupSettingUpdatedEvent.class, "7");
        if (result != PatchProxyResult.class) {
          return (GroupSettingUpdatedEvent) result;
        }
      }
      updateDataValueCase_ = 8;
      updateDataValue_ = value;
      return this;
    }

    public boolean hasGroupSettingUpdateOnlyAdmin() {
      return updateDataValueCase_ == 9;
    }

    /**
     * Case 9 setter with the same isSupport-guarded hook.
     */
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

    /**
     * Case 10 setter.
     */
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

    /**
     * Rejects null after the hook check, then makes case 11 active.
     */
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

    /**
     * Rejects null, then stores the BatchUpdate as case 12.
     */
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

    /**
     * Null unless case 13 is active.
     */
    public MultiForbiddenStateUpdate getMultiForbiddenStateUpdate() {
      if (updateDataValueCase_ == 13) {
        return (MultiForbiddenStateUpdate) updateDataValue_;
      }
      return null;
    }

    public boolean hasMultiForbiddenStateUpdate() {
      return updateDataValueCase_ == 13;
    }

    /**
     * Rejects null, then stores case 13.
     */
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

    /**
     * Case 14 setter with a null check.
     */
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

    /**
     * Case 15 setter with a null check.
     */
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

    /**
     * Case 16 setter with a null check.
     */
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

    /**
     * Case 17 setter with a null check.
     */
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

    /**
     * Case 18 setter with a null check.
     */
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

    /**
     * Case 19 setter; the boolean is boxed into the shared slot.
     */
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

    /**
     * Null unless case 21 is active.
     */
    public MaxMemberCountUpdate getMaxMemberCountUpdate() {
      if (updateDataValueCase_ == 21) {
        return (MaxMemberCountUpdate) updateDataValue_;
      }
      return null;
    }

    public boolean hasMaxMemberCountUpdate() {
      return updateDataValueCase_ == 21;
    }

    /**
     * Case 21 setter with a null check.
     */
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

    /**
     * Case 22 setter with a null check.
     */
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

    /**
     * Null unless case 23 holds a GroupTypeUpdate.
     */
    public ImGroup.GroupTypeUpdate getGroupTypeUpdate() {
      if (updateDataValueCase_ == 23) {
        return (ImGroup.GroupTypeUpdate) updateDataValue_;
      }
      return null;
    }

    /**
     * Case 23 setter with a null check.
     */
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

    /**
     * Case 24 setter with a null check.
     */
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
     * Returns the active one-of field number, or 0. Callers can switch on it before calling the
     * typed getter.
     */
    public int getUpdateDataValueCase() {
      return this.updateDataValueCase_;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Returns without writing when PatchProxy handled the call.
      if (PatchProxy.applyVoidOneRefs(output, this, GroupSettingUpdatedEvent.class, "27")) {
        return;
      }
      // Members first as field 1, each non-null element as its own entry.
      if (groupMember != null && groupMember.length > 0) {
        for (int i = 0; i < groupMember.length; i++) {
          ImBasic.User element = groupMember[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (groupInfoChangeType != 0) {
        output.writeInt32(2, groupInfoChangeType);
      }
      // Writes only the active one-of member, under the same case tests used when sizing.
      if (updateDataValueCase_ == 3) {
        output.writeString(3, (String)updateDataValue_);
      }
      if (updateDataValueCase_ == 4) {
        output.writeString(4, (String)updateDataValue_);
      }
      // writeEnum takes the unboxed Integer and writes it as a varint.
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
      // Locale is written between fields 19 and 21 to keep ascending field order.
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

    /**
     * Stream decode into a new instance.
     */
    public static GroupSettingUpdatedEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, GroupSettingUpdatedEvent.class, "31");
      if (result != PatchProxyResult.class) {
        return (GroupSettingUpdatedEvent) result;
      }
      return new GroupSettingUpdatedEvent().mergeFrom(input);
    }

    @Override
    public GroupSettingUpdatedEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // A hook result replaces the merge.
      Object apply = PatchProxy.applyOneRefs(input, this, GroupSettingUpdatedEvent.class, "29");
      if (apply != PatchProxyResult.class) {
        return (GroupSettingUpdatedEvent) apply;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 10: a run of members appended after those already held, counted by
          // getRepeatedFieldArrayLength (at least 1).
          case 10: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = this.groupMember == null ? 0 : this.groupMember.length;
            ImBasic.User[] newArray = new ImBasic.User[arrayLength + i];
            if (i != 0) {
              System.arraycopy(this.groupMember, 0, newArray, 0, i);
            }
            // Example: 3 members held and a run of 2 give an array of 5. This loop fills slot 3
            // and reads the next tag; slot 4 is read below without one.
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
          // Tag 16: groupInfoChangeType. Only 0 to 16, the GroupInfoChangeType values, are kept;
          // other numbers are dropped.
          case 16: {
            int value = input.readInt32();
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
          // Tag 26: case 3. For string and scalar members, the last one-of tag on the wire wins
          // and replaces any member set before.
          case 26:
            this.updateDataValue_ = input.readString();
            this.updateDataValueCase_ = 3;
            break;
          // Tag 34: case 4 group description.
          case 34:
            this.updateDataValue_ = input.readString();
            this.updateDataValueCase_ = 4;
            break;
          // Tag 40: case 5, read with readEnum and stored boxed with no range check.
          case 40:
            int value2 = input.readEnum();
            this.updateDataValue_ = Integer.valueOf(value2);
            this.updateDataValueCase_ = 5;
            break;
          // Tag 48: case 6.
          case 48:
            int value3 = input.readEnum();
            this.updateDataValue_ = Integer.valueOf(value3);
            this.updateDataValueCase_ = 6;
            break;
          // Tag 58: case 7. If case 7 is already active, the bytes merge into the existing User;
          // otherwise a fresh User replaces whatever member was held.
          case 58:
            if (this.updateDataValueCase_ != 7) {
              this.updateDataValue_ = new ImBasic.User();
            }
            input.readMessage((ImBasic.User) this.updateDataValue_);
            this.updateDataValueCase_ = 7;
            break;
          // Tag 64: case 8 boolean, boxed.
          case 64:
            this.updateDataValue_ = Boolean.valueOf(input.readBool());
            this.updateDataValueCase_ = 8;
            break;
          // Tag 72: case 9.
          case 72:
            this.updateDataValue_ = Boolean.valueOf(input.readBool());
            this.updateDataValueCase_ = 9;
            break;
          // Tag 80: case 10.
          case 80:
            this.updateDataValue_ = Boolean.valueOf(input.readBool());
            this.updateDataValueCase_ = 10;
            break;
          // Tag 90: case 11, merging into an existing GroupSilenceUserUpdated when that case is
          // already active.
          case 90:
            if (this.updateDataValueCase_ != 11) {
              this.updateDataValue_ = new GroupSilenceUserUpdated();
            }
            input.readMessage((GroupSilenceUserUpdated) this.updateDataValue_);
            this.updateDataValueCase_ = 11;
            break;
          // Tag 98: case 12 BatchUpdate.
          case 98:
            if (this.updateDataValueCase_ != 12) {
              this.updateDataValue_ = new BatchUpdate();
            }
            input.readMessage((BatchUpdate) this.updateDataValue_);
            this.updateDataValueCase_ = 12;
            break;
          // Tag 106: case 13. Its class declares no fields, so its content is only skipped.
          case 106:
            if (this.updateDataValueCase_ != 13) {
              this.updateDataValue_ = new MultiForbiddenStateUpdate();
            }
            input.readMessage((MultiForbiddenStateUpdate) this.updateDataValue_);
            this.updateDataValueCase_ = 13;
            break;
          // Tag 114: case 14 GroupDescUpdated.
          case 114:
            if (this.updateDataValueCase_ != 14) {
              this.updateDataValue_ = new GroupDescUpdated();
            }
            input.readMessage((GroupDescUpdated) this.updateDataValue_);
            this.updateDataValueCase_ = 14;
            break;
          // Tag 122: case 15.
          case 122:
            if (this.updateDataValueCase_ != 15) {
              this.updateDataValue_ = new GroupTempSilenceUserUpdated();
            }
            input.readMessage((GroupTempSilenceUserUpdated) this.updateDataValue_);
            this.updateDataValueCase_ = 15;
            break;
          // Tag 130 = 16 << 3 | 2: case 16. Tags from here on take 2 bytes on the wire.
          case 130:
            if (this.updateDataValueCase_ != 16) {
              this.updateDataValue_ = new GroupExtraDataUpdated();
            }
            input.readMessage((GroupExtraDataUpdated) this.updateDataValue_);
            this.updateDataValueCase_ = 16;
            break;
          // Tag 138: case 17.
          case 138:
            if (this.updateDataValueCase_ != 17) {
              this.updateDataValue_ = new GroupHeadUrlUpdated();
            }
            input.readMessage((GroupHeadUrlUpdated) this.updateDataValue_);
            this.updateDataValueCase_ = 17;
            break;
          // Tag 146: case 18.
          case 146:
            if (this.updateDataValueCase_ != 18) {
              this.updateDataValue_ = new ForbiddenStateUpdate();
            }
            input.readMessage((ForbiddenStateUpdate) this.updateDataValue_);
            this.updateDataValueCase_ = 18;
            break;
          // Tag 152 = 19 << 3 | 0: case 19 boolean.
          case 152:
            this.updateDataValue_ = Boolean.valueOf(input.readBool());
            this.updateDataValueCase_ = 19;
            break;
          // Tag 162 = 20 << 3 | 2: locale, a plain field that does not touch the one-of.
          case 162:
            this.locale = input.readString();
            break;
          // Tag 170: case 21 MaxMemberCountUpdate.
          case 170:
            if (this.updateDataValueCase_ != 21) {
              this.updateDataValue_ = new MaxMemberCountUpdate();
            }
            input.readMessage((MaxMemberCountUpdate) this.updateDataValue_);
            this.updateDataValueCase_ = 21;
            break;
          // Tag 178: case 22.
          case 178:
            if (this.updateDataValueCase_ != 22) {
              this.updateDataValue_ = new ImGroup.GroupNoticeVisibilityUpdate();
            }
            input.readMessage((ImGroup.GroupNoticeVisibilityUpdate) this.updateDataValue_);
            this.updateDataValueCase_ = 22;
            break;
          // Tag 186: case 23.
          case 186:
            if (this.updateDataValueCase_ != 23) {
              this.updateDataValue_ = new ImGroup.GroupTypeUpdate();
            }
            input.readMessage((ImGroup.GroupTypeUpdate) this.updateDataValue_);
            this.updateDataValueCase_ = 23;
            break;
          // Tag 194: case 24.
          case 194:
            if (this.updateDataValueCase_ != 24) {
              this.updateDataValue_ = new ImGroup.GroupHistoryMessageVisible();
            }
            input.readMessage((ImGroup.GroupHistoryMessageVisible) this.updateDataValue_);
            this.updateDataValueCase_ = 24;
            break;
          // Unknown tags are skipped; an end-group tag ends the merge.
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }
  }


  /**
   * Wire layout: changedMember 1 and groupMember 2 as repeated User lists, and operation 3 using
   * the Operation values. It is the value of one-of case 19 in GroupManagementEvent.
   */
  final class GroupManagerChangeEvent extends MessageNano {
    public static volatile GroupManagerChangeEvent[] _emptyArray;
    public ImBasic.User[] changedMember;
    public ImBasic.User[] groupMember;
    public int operation;

    /**
     * Lazy shared empty array under the library lock.
     */
    public static GroupManagerChangeEvent[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupManagerChangeEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Construction runs the hooked clear().
     */
    public GroupManagerChangeEvent() {
      clear();
    }

    /**
     * Hooked reset. Without a hook result, both lists go to the shared empty array and operation
     * to 0.
     */
    public GroupManagerChangeEvent clear() {
      Object apply = PatchProxy.apply(null, this, GroupManagerChangeEvent.class, "1");
      if (apply != PatchProxyResult.class) {
        return (GroupManagerChangeEvent) apply;
      }
      changedMember = ImBasic.User.emptyArray();
      groupMember = ImBasic.User.emptyArray();
      operation = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Nothing is written when PatchProxy handled the call.
      if (PatchProxy.applyVoidOneRefs(output, this, GroupManagerChangeEvent.class, "2")) {
        return;
      }
      // changedMember entries go out first under field 1, then groupMember under field 2, each
      // skipping null slots.
      if (this.changedMember != null && this.changedMember.length > 0) {
        for (int i = 0; i < this.changedMember.length; i++) {
          ImBasic.User element = this.changedMember[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (this.groupMember != null && this.groupMember.length > 0) {
        for (int i2 = 0; i2 < this.groupMember.length; i2++) {
          ImBasic.User element2 = this.groupMember[i2];
          if (element2 != null) {
            output.writeMessage(2, element2);
          }
        }
      }
      // Operation is written as int32 field 3 only when non-zero.
      if (this.operation != 0) {
        output.writeInt32(3, this.operation);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // A hook result replaces the size.
      Object apply = PatchProxy.apply(null, this, GroupManagerChangeEvent.class, "3");
      if (apply != PatchProxyResult.class) {
        return ((Number) apply).intValue();
      }
      int size = super.computeSerializedSize();
      if (this.changedMember != null && this.changedMember.length > 0) {
        for (int i = 0; i < this.changedMember.length; i++) {
          ImBasic.User element = this.changedMember[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (this.groupMember != null && this.groupMember.length > 0) {
        for (int i2 = 0; i2 < this.groupMember.length; i2++) {
          ImBasic.User element2 = this.groupMember[i2];
          if (element2 != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element2);
          }
        }
      }
      // Example: operation DEL (2) adds 1 tag byte and 1 value byte.
      if (this.operation != 0) {
        return size + CodedOutputByteBufferNano.computeInt32Size(3, this.operation);
      }
      return size;
    }

    @Override
    public GroupManagerChangeEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // A hook result replaces the merge.
      Object apply = PatchProxy.applyOneRefs(input, this, GroupManagerChangeEvent.class, "4");
      if (apply != PatchProxyResult.class) {
        return (GroupManagerChangeEvent) apply;
      }
      while (true) {
        int tag = input.readTag();
        if (tag == 0) {
          return this;
        }
        // Tag 10: a run of changedMember entries appended to the existing array.
        if (tag == 10) {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.changedMember == null ? 0 : this.changedMember.length;
          ImBasic.User[] newArray = new ImBasic.User[arrayLength + i];
          if (i != 0) {
            System.arraycopy(this.changedMember, 0, newArray, 0, i);
          }
          // For a run of n, this loop reads n - 1 elements, each followed by its repeated tag; the
          // last is read after the loop.
          while (i < newArray.length - 1) {
            newArray[i] = new ImBasic.User();
            input.readMessage(newArray[i]);
            input.readTag();
            i++;
          }
          newArray[i] = new ImBasic.User();
          input.readMessage(newArray[i]);
          this.changedMember = newArray;
        } else if (tag == 18) {
          int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i2 = this.groupMember == null ? 0 : this.groupMember.length;
          ImBasic.User[] newArray2 = new ImBasic.User[arrayLength2 + i2];
          if (i2 != 0) {
            System.arraycopy(this.groupMember, 0, newArray2, 0, i2);
          }
          while (i2 < newArray2.length - 1) {
            newArray2[i2] = new ImBasic.User();
            input.readMessage(newArray2[i2]);
            input.readTag();
            i2++;
          }
          newArray2[i2] = new ImBasic.User();
          input.readMessage(newArray2[i2]);
          this.groupMember = newArray2;
        } else if (tag == 24) {
          int value = input.readInt32();
          switch (value) {
            case 0:
            case 1:
            case 2:
              this.operation = value;
              continue;
          }
        } else if (!WireFormatNano.parseUnknownField(input, tag)) {
          return this;
        }
      }
    }

    /**
     * Byte-array decode, or the PatchProxy result when one is given.
     */
    public static GroupManagerChangeEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      Object apply = PatchProxy.applyOneRefs(data, null, GroupManagerChangeEvent.class, "5");
      return apply != PatchProxyResult.class ? (GroupManagerChangeEvent) apply : MessageNano.mergeFrom(new GroupManagerChangeEvent(), data);
    }

    /**
     * Stream decode, or the PatchProxy result.
     */
    public static GroupManagerChangeEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
      Object apply = PatchProxy.applyOneRefs(input, null, GroupManagerChangeEvent.class, "6");
      return apply != PatchProxyResult.class ? (GroupManagerChangeEvent) apply : new GroupManagerChangeEvent().mergeFrom(input);
    }

    /**
     * The values mergeFrom keeps for operation.
     */
    public interface Operation {
      int ADD = 1;
      int DEL = 2;
      int UNKNOWN_OPERATION = 0;
    }
  }


  /**
   * One int32 field, forbiddenState, as field 1, with only 0 to 2 accepted when parsing. It is the
   * value of one-of case 18 in GroupSettingUpdatedEvent.
   */
  final class ForbiddenStateUpdate extends MessageNano {
    public static volatile ForbiddenStateUpdate[] _emptyArray;
    public int forbiddenState;

    /**
     * Lazy shared empty array.
     */
    public static ForbiddenStateUpdate[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ForbiddenStateUpdate[0];
          }
        }
      }
      return _emptyArray;
    }

    public ForbiddenStateUpdate() {
      clear();
    }

    /**
     * Not hooked; it zeroes the state and marks the size stale.
     */
    public ForbiddenStateUpdate clear() {
      this.forbiddenState = 0;
      this.cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Skips the write when PatchProxy handled it.
      if (PatchProxy.applyVoidOneRefs(output, this, ForbiddenStateUpdate.class, "1")) {
        return;
      }
      if (this.forbiddenState != 0) {
        output.writeInt32(1, this.forbiddenState);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // A hook result replaces the size.
      Object apply = PatchProxy.apply(null, this, ForbiddenStateUpdate.class, "2");
      if (apply != PatchProxyResult.class) {
        return ((Number) apply).intValue();
      }
      int size = super.computeSerializedSize();
      // A set state of 1 or 2 adds 2 bytes; 0 adds none.
      if (this.forbiddenState != 0) {
        return size + CodedOutputByteBufferNano.computeInt32Size(1, this.forbiddenState);
      }
      return size;
    }

    @Override
    public ForbiddenStateUpdate mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // A hook result replaces the merge.
      Object apply = PatchProxy.applyOneRefs(input, this, ForbiddenStateUpdate.class, "3");
      if (apply != PatchProxyResult.class) {
        return (ForbiddenStateUpdate) apply;
      }
      while (true) {
        int tag = input.readTag();
        // A non-zero tag is dispatched; tag 0 reaches the else and ends the merge.
        if (tag != 0) {
          // Tag 8: only 0 to 2 are stored; other numbers are read and dropped.
          if (tag == 8) {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
                this.forbiddenState = value;
                break;
            }
          } else if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
        } else {
          return this;
        }
      }
    }

    /**
     * Byte-array decode, or the PatchProxy result.
     */
    public static ForbiddenStateUpdate parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      Object apply = PatchProxy.applyOneRefs(data, null, ForbiddenStateUpdate.class, "4");
      return apply != PatchProxyResult.class ? (ForbiddenStateUpdate) apply : MessageNano.mergeFrom(new ForbiddenStateUpdate(), data);
    }

    /**
     * Stream decode, or the PatchProxy result.
     */
    public static ForbiddenStateUpdate parseFrom(CodedInputByteBufferNano input) throws IOException {
      Object apply = PatchProxy.applyOneRefs(input, null, ForbiddenStateUpdate.class, "5");
      return apply != PatchProxyResult.class ? (ForbiddenStateUpdate) apply : new ForbiddenStateUpdate().mergeFrom(input);
    }
  }


  /**
   * Declares no fields. It is the value of one-of case 13 in GroupSettingUpdatedEvent. It does not
   * override writeTo or computeSerializedSize, so the MessageNano defaults apply, and as a nested
   * member it costs 2 bytes: tag 106 and a zero length.
   */
  final class MultiForbiddenStateUpdate extends MessageNano {
    public static volatile MultiForbiddenStateUpdate[] _emptyArray;

    /**
     * Lazy shared empty array.
     */
    public static MultiForbiddenStateUpdate[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MultiForbiddenStateUpdate[0];
          }
        }
      }
      return _emptyArray;
    }

    public MultiForbiddenStateUpdate() {
      clear();
    }

    /**
     * Nothing to reset except the size cache.
     */
    public MultiForbiddenStateUpdate clear() {
      this.cachedSize = -1;
      return this;
    }

    @Override
    public MultiForbiddenStateUpdate mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // A hook result replaces the merge.
      Object apply = PatchProxy.applyOneRefs(input, this, MultiForbiddenStateUpdate.class, "1");
      if (apply != PatchProxyResult.class) {
        return (MultiForbiddenStateUpdate) apply;
      }
      // No known fields: skip everything until the end of the message
      while (true) {
        int tag = input.readTag();
        // Stops at the end of input, or when parseUnknownField returns false on an end-group tag.
        if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
          return this;
        }
      }
    }

    /**
     * Byte-array decode. Any content is skipped, so every well-formed input yields an equal empty
     * instance.
     */
    public static MultiForbiddenStateUpdate parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      Object apply = PatchProxy.applyOneRefs(data, null, MultiForbiddenStateUpdate.class, "2");
      return apply != PatchProxyResult.class ? (MultiForbiddenStateUpdate) apply : MessageNano.mergeFrom(new MultiForbiddenStateUpdate(), data);
    }

    /**
     * Stream decode that only skips fields.
     */
    public static MultiForbiddenStateUpdate parseFrom(CodedInputByteBufferNano input) throws IOException {
      Object apply = PatchProxy.applyOneRefs(input, null, MultiForbiddenStateUpdate.class, "3");
      return apply != PatchProxyResult.class ? (MultiForbiddenStateUpdate) apply : new MultiForbiddenStateUpdate().mergeFrom(input);
    }
  }


  /**
   * 批量更新群设置
   */
  public static final class BatchUpdate extends
      com.google.protobuf.nano.MessageNano {

    /**
     * One field: groupSettingBatchUpdate (a message defined in ImGroup) as field 1. It is the
     * value of one-of case 12 in GroupSettingUpdatedEvent.
     */
    public static volatile BatchUpdate[] _emptyArray;
    public static BatchUpdate[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BatchUpdate[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional GroupSettingBatchUpdate groupSettingBatchUpdate = 1;
    public ImGroup.GroupSettingBatchUpdate groupSettingBatchUpdate;

    /**
     * Construction runs clear().
     */
    public BatchUpdate() {
      clear();
    }

    /**
     * Not hooked; it drops the nested message and marks the size stale.
     */
    public BatchUpdate clear() {
      groupSettingBatchUpdate = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // A hook result replaces the size.
      Object result = PatchProxy.apply(null, this, BatchUpdate.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      } else {
        int size = super.computeSerializedSize();
        // The nested message adds its tag, length prefix and recursive size; null adds nothing.
        if (this.groupSettingBatchUpdate != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(1, this.groupSettingBatchUpdate);
        }
        return size;
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                        throws java.io.IOException {
      // The write is skipped when PatchProxy handled it.
      if (PatchProxy.applyVoidOneRefs(output, this, BatchUpdate.class, "1")) {
        return;
      } else {
        if (this.groupSettingBatchUpdate != null) {
          output.writeMessage(1, this.groupSettingBatchUpdate);
        }
        super.writeTo(output);
      }
    }

    @Override
    public BatchUpdate mergeFrom(
        com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // A hook result replaces the merge.
      Object result = PatchProxy.applyOneRefs(input, this, BatchUpdate.class, "3");
      if (result != PatchProxyResult.class) {
        return (BatchUpdate) result;
      } else {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default: {
              if (!com.google.protobuf.nano.WireFormatNano
                  .parseUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            // Tag 10: field 1. An existing nested message is reused, so repeated occurrences
            // merge.
            case 10: {
              if (this.groupSettingBatchUpdate == null) {
                this.groupSettingBatchUpdate = new ImGroup.GroupSettingBatchUpdate();
              }
              input.readMessage(this.groupSettingBatchUpdate);
              break;
            }
          }
        }
      }
    }

    public static BatchUpdate parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      // Byte-array decode.
      Object result = PatchProxy.applyOneRefs(data, null, BatchUpdate.class, "4");
      if (result != PatchProxyResult.class) {
        return (BatchUpdate) result;
      } else {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new BatchUpdate(), data);
      }
    }

    public static BatchUpdate parseFrom(
        com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Stream decode.
      Object result = PatchProxy.applyOneRefs(input, null, BatchUpdate.class, "5");
      if (result != PatchProxyResult.class) {
        return (BatchUpdate) result;
      } else {
        return new BatchUpdate().mergeFrom(input);
      }
    }
  }


  public static final class GroupQuittedEvent extends
      com.google.protobuf.nano.MessageNano {

    /**
     * Wire layout: groupMember 1 as a repeated User list and groupType 2, limited to 0, 3 or 4
     * when parsed. It is the value of one-of case 14 in GroupManagementEvent.
     */
    public static volatile GroupQuittedEvent[] _emptyArray;
    public static GroupQuittedEvent[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupQuittedEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated User groupMember = 1;
    public ImBasic.User[] groupMember;

    // optional int32 groupType = 2;
    public int groupType;

    /**
     * Construction runs the hooked clear().
     */
    public GroupQuittedEvent() {
      clear();
    }

    /**
     * Hooked reset. The member list becomes the shared empty array and groupType 0.
     */
    public GroupQuittedEvent clear() {
      Object result = PatchProxy.apply(null, this, GroupQuittedEvent.class, "1");
      if (result != PatchProxyResult.class) {
        return (GroupQuittedEvent) result;
      } else {
        groupMember = ImBasic.User.emptyArray();
        groupType = 0;
        cachedSize = -1;
        return this;
      }
    }

    @Override
    public int computeSerializedSize() {
      // A hook result replaces the size.
      Object result = PatchProxy.apply(null, this, GroupQuittedEvent.class, "3");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      } else {
        int size = super.computeSerializedSize();
        // Each non-null member adds its own tag and length prefix.
        if (this.groupMember != null && this.groupMember.length > 0) {
          for (int i = 0; i < this.groupMember.length; i++) {
            ImBasic.User element = this.groupMember[i];
            if (element != null) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(1, element);
            }
          }
        }
        if (this.groupType != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(2, this.groupType);
        }
        return size;
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                        throws java.io.IOException {
      // Skips the write when PatchProxy handled it.
      if (PatchProxy.applyVoidOneRefs(output, this, GroupQuittedEvent.class, "2")) {
        return;
      } else {
        if (this.groupMember != null && this.groupMember.length > 0) {
          for (int i = 0; i < this.groupMember.length; i++) {
            ImBasic.User element = this.groupMember[i];
            if (element != null) {
              output.writeMessage(1, element);
            }
          }
        }
        if (this.groupType != 0) {
          output.writeInt32(2, this.groupType);
        }
        super.writeTo(output);
      }
    }

    @Override
    public GroupQuittedEvent mergeFrom(
        com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // A hook result replaces the merge.
      Object result = PatchProxy.applyOneRefs(input, this, GroupQuittedEvent.class, "4");
      if (result != PatchProxyResult.class) {
        return (GroupQuittedEvent) result;
      } else {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default: {
              if (!com.google.protobuf.nano.WireFormatNano
                  .parseUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            // Tag 10: a run of groupMember entries appended after the existing ones.
            case 10: {
              int arrayLength = com.google.protobuf.nano.WireFormatNano
                  .getRepeatedFieldArrayLength(input, 10);
              int i = this.groupMember == null ? 0 : this.groupMember.length;
              ImBasic.User[] newArray =
                  new ImBasic.User[i + arrayLength];
              if (i != 0) {
                java.lang.System.arraycopy(this.groupMember, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new ImBasic.User();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new ImBasic.User();
              input.readMessage(newArray[i]);
              this.groupMember = newArray;
              break;
            }
            // Tag 16: groupType accepts only 0, 3 and 4. Any other value hits `continue`, which
            // skips the break and leaves groupType unchanged.
            case 16: {
              int value = input.readInt32();
              switch (value) {
                case 0:
                case 3:
                case 4: {
                  this.groupType = value;
                  break;
                }
                default: {
                  continue;
                }
              }
              break;
            }
          }
        }
      }
    }

    public static GroupQuittedEvent parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      // Byte-array decode.
      Object result = PatchProxy.applyOneRefs(data, null, GroupQuittedEvent.class, "5");
      if (result != PatchProxyResult.class) {
        return (GroupQuittedEvent) result;
      } else {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new GroupQuittedEvent(), data);
      }
    }

    public static GroupQuittedEvent parseFrom(
        com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Stream decode.
      Object result = PatchProxy.applyOneRefs(input, null, GroupQuittedEvent.class, "6");
      if (result != PatchProxyResult.class) {
        return (GroupQuittedEvent) result;
      } else {
        return new GroupQuittedEvent().mergeFrom(input);
      }
    }
  }


  public static final class GroupKickedEvent extends
      com.google.protobuf.nano.MessageNano {

    /**
     * Wire layout: succKickedMember 1, targetMember 2 and groupMember 3 as repeated User lists,
     * and groupType 4, limited to 0, 3 or 4 when parsed. It is the value of one-of case 13 in
     * GroupManagementEvent.
     */
    public static volatile GroupKickedEvent[] _emptyArray;
    public static GroupKickedEvent[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupKickedEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated User succKickedMember = 1;
    public ImBasic.User[] succKickedMember;

    // repeated User targetMember = 2;
    public ImBasic.User[] targetMember;

    // repeated User groupMember = 3;
    public ImBasic.User[] groupMember;

    // optional int32 groupType = 4;
    public int groupType;

    /**
     * Construction runs the hooked clear().
     */
    public GroupKickedEvent() {
      clear();
    }

    /**
     * Hooked reset: all three lists go to the shared empty User array and groupType to 0.
     */
    public GroupKickedEvent clear() {
      Object result = PatchProxy.apply(null, this, GroupKickedEvent.class, "1");
      if (result != PatchProxyResult.class) {
        return (GroupKickedEvent) result;
      } else {
        succKickedMember = ImBasic.User.emptyArray();
        targetMember = ImBasic.User.emptyArray();
        groupMember = ImBasic.User.emptyArray();
        groupType = 0;
        cachedSize = -1;
        return this;
      }
    }

    @Override
    public int computeSerializedSize() {
      // A hook result replaces the size.
      Object result = PatchProxy.apply(null, this, GroupKickedEvent.class, "3");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      } else {
        int size = super.computeSerializedSize();
        // Each of the three lists adds one tag-plus-length entry per non-null element. The three
        // loops follow the order writeTo uses.
        if (this.succKickedMember != null && this.succKickedMember.length > 0) {
          for (int i = 0; i < this.succKickedMember.length; i++) {
            ImBasic.User element = this.succKickedMember[i];
            if (element != null) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(1, element);
            }
          }
        }
        if (this.targetMember != null && this.targetMember.length > 0) {
          for (int i = 0; i < this.targetMember.length; i++) {
            ImBasic.User element = this.targetMember[i];
            if (element != null) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(2, element);
            }
          }
        }
        if (this.groupMember != null && this.groupMember.length > 0) {
          for (int i = 0; i < this.groupMember.length; i++) {
            ImBasic.User element = this.groupMember[i];
            if (element != null) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(3, element);
            }
          }
        }
        if (this.groupType != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(4, this.groupType);
        }
        return size;
      }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                        throws java.io.IOException {
      // Skips the write when PatchProxy handled it.
      if (PatchProxy.applyVoidOneRefs(output, this, GroupKickedEvent.class, "2")) {
        return;
      } else {
        // Lists are written in field order 1, 2, 3, each unpacked with one tag per element.
        if (this.succKickedMember != null && this.succKickedMember.length > 0) {
          for (int i = 0; i < this.succKickedMember.length; i++) {
            ImBasic.User element = this.succKickedMember[i];
            if (element != null) {
              output.writeMessage(1, element);
            }
          }
        }
        if (this.targetMember != null && this.targetMember.length > 0) {
          for (int i = 0; i < this.targetMember.length; i++) {
            ImBasic.User element = this.targetMember[i];
            if (element != null) {
              output.writeMessage(2, element);
            }
          }
        }
        if (this.groupMember != null && this.groupMember.length > 0) {
          for (int i = 0; i < this.groupMember.length; i++) {
            ImBasic.User element = this.groupMember[i];
            if (element != null) {
              output.writeMessage(3, element);
            }
          }
        }
        if (this.groupType != 0) {
          output.writeInt32(4, this.groupType);
        }
        super.writeTo(output);
      }
    }

    @Override
    public GroupKickedEvent mergeFrom(
        com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // A hook result replaces the merge.
      Object result = PatchProxy.applyOneRefs(input, this, GroupKickedEvent.class, "4");
      if (result != PatchProxyResult.class) {
        return (GroupKickedEvent) result;
      } else {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default: {
              if (!com.google.protobuf.nano.WireFormatNano
                  .parseUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            // Tag 10: a run of succKickedMember entries appended to that list only.
            case 10: {
              int arrayLength = com.google.protobuf.nano.WireFormatNano
                  .getRepeatedFieldArrayLength(input, 10);
              int i = this.succKickedMember == null ? 0 : this.succKickedMember.length;
              ImBasic.User[] newArray =
                  new ImBasic.User[i + arrayLength];
              if (i != 0) {
                java.lang.System.arraycopy(this.succKickedMember, 0, newArray, 0, i);
              }
              // Example: 0 held and a run of 1 give an array of 1. The loop does not run, and slot
              // 0 is read below.
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new ImBasic.User();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new ImBasic.User();
              input.readMessage(newArray[i]);
              this.succKickedMember = newArray;
              break;
            }
            // Tag 18: a run for targetMember.
            case 18: {
              int arrayLength = com.google.protobuf.nano.WireFormatNano
                  .getRepeatedFieldArrayLength(input, 18);
              int i = this.targetMember == null ? 0 : this.targetMember.length;
              ImBasic.User[] newArray =
                  new ImBasic.User[i + arrayLength];
              if (i != 0) {
                java.lang.System.arraycopy(this.targetMember, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new ImBasic.User();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new ImBasic.User();
              input.readMessage(newArray[i]);
              this.targetMember = newArray;
              break;
            }
            // Tag 26: a run for groupMember.
            case 26: {
              int arrayLength = com.google.protobuf.nano.WireFormatNano
                  .getRepeatedFieldArrayLength(input, 26);
              int i = this.groupMember == null ? 0 : this.groupMember.length;
              ImBasic.User[] newArray =
                  new ImBasic.User[i + arrayLength];
              if (i != 0) {
                java.lang.System.arraycopy(this.groupMember, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; i++) {
                newArray[i] = new ImBasic.User();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = new ImBasic.User();
              input.readMessage(newArray[i]);
              this.groupMember = newArray;
              break;
            }
            // Tag 32: groupType. Values other than 0, 3 and 4 `continue` the loop without storing.
            case 32: {
              int value = input.readInt32();
              switch (value) {
                case 0:
                case 3:
                case 4: {
                  this.groupType = value;
                  break;
                }
                default: {
                  continue;
                }
              }
              break;
            }
          }
        }
      }
    }

    public static GroupKickedEvent parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      // Byte-array decode.
      Object result = PatchProxy.applyOneRefs(data, null, GroupKickedEvent.class, "5");
      if (result != PatchProxyResult.class) {
        return (GroupKickedEvent) result;
      } else {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new GroupKickedEvent(), data);
      }
    }

    public static GroupKickedEvent parseFrom(
        com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Stream decode.
      Object result = PatchProxy.applyOneRefs(input, null, GroupKickedEvent.class, "6");
      if (result != PatchProxyResult.class) {
        return (GroupKickedEvent) result;
      } else {
        return new GroupKickedEvent().mergeFrom(input);
      }
    }
  }


  /**
   * Wire layout: groupMember 1 and succJoiner 2, both repeated User lists. It is the value of
   * one-of case 7 in GroupJoinedEvent.
   */
  final class BatchJoinPassPermission extends MessageNano {
    public static volatile BatchJoinPassPermission[] _emptyArray;
    public ImBasic.User[] groupMember;
    public ImBasic.User[] succJoiner;

    /**
     * Construction runs the hooked clear().
     */
    public BatchJoinPassPermission() {
      clear();
    }

    /**
     * Lazy shared empty array.
     */
    public static BatchJoinPassPermission[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BatchJoinPassPermission[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Byte-array decode, or the PatchProxy result.
     */
    public static BatchJoinPassPermission parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, BatchJoinPassPermission.class, "5");
      if (result != PatchProxyResult.class) {
        return (BatchJoinPassPermission) result;
      }
      return MessageNano.mergeFrom(new BatchJoinPassPermission(), data);
    }

    /**
     * Hooked reset: both lists go to the shared empty User array.
     */
    public BatchJoinPassPermission clear() {
      Object result = PatchProxy.apply(null, this, BatchJoinPassPermission.class, "1");
      if (result != PatchProxyResult.class) {
        return (BatchJoinPassPermission) result;
      }
      groupMember = ImBasic.User.emptyArray();
      succJoiner = ImBasic.User.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // A hook result replaces the size.
      Object result = PatchProxy.apply(null, this, BatchJoinPassPermission.class, "3");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      // Each non-null element adds its own tag and length prefix.
      if (groupMember != null && groupMember.length > 0) {
        for (int i = 0; i < groupMember.length; i++) {
          ImBasic.User element = groupMember[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (succJoiner != null && succJoiner.length > 0) {
        for (int i = 0; i < succJoiner.length; i++) {
          ImBasic.User element = succJoiner[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Skips the write when PatchProxy handled it.
      if (PatchProxy.applyVoidOneRefs(output, this, BatchJoinPassPermission.class, "2")) {
        return;
      }
      if (groupMember != null && groupMember.length > 0) {
        for (int i = 0; i < groupMember.length; i++) {
          ImBasic.User element = groupMember[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (succJoiner != null && succJoiner.length > 0) {
        for (int i = 0; i < succJoiner.length; i++) {
          ImBasic.User element = succJoiner[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    /**
     * Stream decode.
     */
    public static BatchJoinPassPermission parseFrom(CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, BatchJoinPassPermission.class, "6");
      if (result != PatchProxyResult.class) {
        return (BatchJoinPassPermission) result;
      }
      return new BatchJoinPassPermission().mergeFrom(input);
    }

    @Override
    public BatchJoinPassPermission mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // A hook result replaces the merge.
      Object result = PatchProxy.applyOneRefs(input, this, BatchJoinPassPermission.class, "4");
      if (result != PatchProxyResult.class) {
        return (BatchJoinPassPermission) result;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          // Tag 10: a run of groupMember entries appended to the existing array.
          case 10: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = groupMember == null ? 0 : groupMember.length;
            int newSize = i + arrayLength;
            ImBasic.User[] newArray = new ImBasic.User[newSize];
            if (i != 0) {
              System.arraycopy(groupMember, 0, newArray, 0, i);
            }
            // For a run of n, n - 1 elements are read here with a tag read after each; the last is
            // read below.
            for (; i < newSize - 1; ++i) {
              newArray[i] = new ImBasic.User();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new ImBasic.User();
            input.readMessage(newArray[i]);
            groupMember = newArray;
            break;
          }
          // Tag 18: a run of succJoiner entries, appended the same way.
          case 18: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = succJoiner == null ? 0 : succJoiner.length;
            int newSize = i + arrayLength;
            ImBasic.User[] newArray = new ImBasic.User[newSize];
            if (i != 0) {
              System.arraycopy(succJoiner, 0, newArray, 0, i);
            }
            for (; i < newSize - 1; ++i) {
              newArray[i] = new ImBasic.User();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new ImBasic.User();
            input.readMessage(newArray[i]);
            succJoiner = newArray;
            break;
          }
          // Unknown tags are skipped. There is no break, but this is the last case, so control
          // leaves the switch and the loop reads the next tag.
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
          }
        }
      }
    }
  }


  /**
   * Wire layout: groupJoinOpType 1, groupFindType 2, inviter 3, a one-of joinResult of fields 4 to
   * 7, then groupType 20, historyMessagesVisible 21 and approver 22. It is the value of one-of
   * case 16 in GroupManagementEvent.
   */
  final class GroupJoinedEvent extends MessageNano {
    public static volatile GroupJoinedEvent[] _emptyArray;
    public int groupJoinOpType;
    public int groupFindType;
    public ImBasic.User inviter;
    public int groupType;
    public boolean historyMessagesVisible;
    public ImBasic.User approver;
    /**
     * Holds the active join-result message: JoinNeedPermission for 4, JoinPassPermission for 5,
     * JoinRejectPermission for 6, BatchJoinPassPermission for 7.
     */
    public Object joinResult_;
    /**
     * 0 means no join result is set.
     */
    public int joinResultCase_ = 0;
    /**
     * Field numbers that double as joinResultCase_ values.
     */
    public static final int JOIN_NEED_PERMISSION_FIELD_NUMBER = 4;
    public static final int JOIN_PASS_PERMISSION_FIELD_NUMBER = 5;
    public static final int JOIN_REJECT_PERMISSION_FIELD_NUMBER = 6;
    public static final int BATCH_JOIN_PASS_PERMISSION_FIELD_NUMBER = 7;

    /**
     * Construction runs the hooked clear().
     */
    public GroupJoinedEvent() {
      clear();
    }

    /**
     * Lazy shared empty array.
     */
    public static GroupJoinedEvent[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupJoinedEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Byte-array decode, or the PatchProxy result.
     */
    public static GroupJoinedEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, GroupJoinedEvent.class, "9");
      if (result != PatchProxyResult.class) {
        return (GroupJoinedEvent) result;
      }
      return MessageNano.mergeFrom(new GroupJoinedEvent(), data);
    }

    /**
     * Hooked reset. Without a hook result, it zeroes the scalars, drops both users and empties the
     * one-of.
     */
    public GroupJoinedEvent clear() {
      Object result = PatchProxy.apply(null, this, GroupJoinedEvent.class, "5");
      if (result != PatchProxyResult.class) {
        return (GroupJoinedEvent) result;
      }
      groupJoinOpType = 0;
      groupFindType = 0;
      inviter = null;
      groupType = 0;
      historyMessagesVisible = false;
      approver = null;
      clearJoinResult();
      cachedSize = -1;
      return this;
    }

    /**
     * Empties only the one-of, leaving the other fields as they are.
     */
    public GroupJoinedEvent clearJoinResult() {
      joinResultCase_ = 0;
      joinResult_ = null;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // A hook result replaces the size.
      Object result = PatchProxy.apply(null, this, GroupJoinedEvent.class, "7");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (groupJoinOpType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, groupJoinOpType);
      }
      if (groupFindType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, groupFindType);
      }
      if (inviter != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, inviter);
      }
      // At most one of these four case tests matches.
      if (joinResultCase_ == 4) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, (MessageNano) joinResult_);
      }
      if (joinResultCase_ == 5) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, (MessageNano) joinResult_);
      }
      if (joinResultCase_ == 6) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, (MessageNano) joinResult_);
      }
      if (joinResultCase_ == 7) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, (MessageNano) joinResult_);
      }
      // Fields 20 to 22 have tags of 160 and above, so each costs 2 tag bytes. groupType 3
      // therefore adds 3 bytes.
      if (groupType != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(20, groupType);
      }
      if (historyMessagesVisible != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(21, historyMessagesVisible);
      }
      if (approver != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(22, approver);
      }
      return size;
    }

    /**
     * True only when case 4 is active.
     */
    public boolean hasJoinNeedPermission() {
      return joinResultCase_ == 4;
    }

    /**
     * Null unless case 4 holds a JoinNeedPermission.
     */
    public JoinNeedPermission getJoinNeedPermission() {
      if (joinResultCase_ == 4) {
        return (JoinNeedPermission) joinResult_;
      }
      return null;
    }

    /**
     * After the hook check, a null argument throws NullPointerException before the case changes.
     */
    public GroupJoinedEvent setJoinNeedPermission(JoinNeedPermission value) {
      Object result = PatchProxy.applyOneRefs(value, this, GroupJoinedEvent.class, "1");
      if (result != PatchProxyResult.class) {
        return (GroupJoinedEvent) result;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      joinResultCase_ = 4;
      joinResult_ = value;
      return this;
    }

    /**
     * True only when case 5 is active.
     */
    public boolean hasJoinPassPermission() {
      return joinResultCase_ == 5;
    }

    /**
     * Null unless case 5 is active.
     */
    public JoinPassPermission getJoinPassPermission() {
      if (joinResultCase_ == 5) {
        return (JoinPassPermission) joinResult_;
      }
      return null;
    }

    /**
     * Rejects null, then makes case 5 active.
     */
    public GroupJoinedEvent setJoinPassPermission(JoinPassPermission value) {
      Object result = PatchProxy.applyOneRefs(value, this, GroupJoinedEvent.class, "2");
      if (result != PatchProxyResult.class) {
        return (GroupJoinedEvent) result;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      joinResultCase_ = 5;
      joinResult_ = value;
      return this;
    }

    /**
     * True only when case 6 is active.
     */
    public boolean hasJoinRejectPermission() {
      return joinResultCase_ == 6;
    }

    /**
     * Null unless case 6 is active.
     */
    public JoinRejectPermission getJoinRejectPermission() {
      if (joinResultCase_ == 6) {
        return (JoinRejectPermission) joinResult_;
      }
      return null;
    }

    /**
     * Rejects null, then makes case 6 active.
     */
    public GroupJoinedEvent setJoinRejectPermission(JoinRejectPermission value) {
      Object result = PatchProxy.applyOneRefs(value, this, GroupJoinedEvent.class, "3");
      if (result != PatchProxyResult.class) {
        return (GroupJoinedEvent) result;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      joinResultCase_ = 6;
      joinResult_ = value;
      return this;
    }

    /**
     * True only when case 7 is active.
     */
    public boolean hasBatchJoinPassPermission() {
      return joinResultCase_ == 7;
    }

    /**
     * Null unless case 7 is active.
     */
    public BatchJoinPassPermission getBatchJoinPassPermission() {
      if (joinResultCase_ == 7) {
        return (BatchJoinPassPermission) joinResult_;
      }
      return null;
    }

    /**
     * Rejects null, then makes case 7 active.
     */
    public GroupJoinedEvent setBatchJoinPassPermission(BatchJoinPassPermission value) {
      Object result = PatchProxy.applyOneRefs(value, this, GroupJoinedEvent.class, "4");
      if (result != PatchProxyResult.class) {
        return (GroupJoinedEvent) result;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      joinResultCase_ = 7;
      joinResult_ = value;
      return this;
    }

    /**
     * The active join-result field number, or 0.
     */
    public int getJoinResultCase() {
      return joinResultCase_;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Skips the write when PatchProxy handled it.
      if (PatchProxy.applyVoidOneRefs(output, this, GroupJoinedEvent.class, "6")) {
        return;
      }
      // Scalars 1 and 2 and inviter 3 go first, then the single active join result, then fields 20
      // to 22, keeping field-number order.
      if (groupJoinOpType != 0) {
        output.writeInt32(1, groupJoinOpType);
      }
      if (groupFindType != 0) {
        output.writeInt32(2, groupFindType);
      }
      if (inviter != null) {
        output.writeMessage(3, inviter);
      }
      if (joinResultCase_ == 4) {
        output.writeMessage(4, (MessageNano) joinResult_);
      }
      if (joinResultCase_ == 5) {
        output.writeMessage(5, (MessageNano) joinResult_);
      }
      if (joinResultCase_ == 6) {
        output.writeMessage(6, (MessageNano) joinResult_);
      }
      if (joinResultCase_ == 7) {
        output.writeMessage(7, (MessageNano) joinResult_);
      }
      if (groupType != 0) {
        output.writeInt32(20, groupType);
      }
      if (historyMessagesVisible != false) {
        output.writeBool(21, historyMessagesVisible);
      }
      if (approver != null) {
        output.writeMessage(22, approver);
      }
      super.writeTo(output);
    }

    /**
     * Stream decode.
     */
    public static GroupJoinedEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, GroupJoinedEvent.class, "10");
      if (result != PatchProxyResult.class) {
        return (GroupJoinedEvent) result;
      }
      return new GroupJoinedEvent().mergeFrom(input);
    }

    @Override
    public GroupJoinedEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // A hook result replaces the merge.
      Object result = PatchProxy.applyOneRefs(input, this, GroupJoinedEvent.class, "8");
      if (result != PatchProxyResult.class) {
        return (GroupJoinedEvent) result;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            return this;
          }
          // Tag 8: groupJoinOpType keeps 0 to 4, the GroupJoinOpType values; other numbers are
          // dropped.
          case 8: {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4: {
                groupJoinOpType = value;
                break;
              }
            }
            break;
          }
          // Tag 16: groupFindType is stored without a range check.
          case 16: {
            groupFindType = input.readInt32();
            break;
          }
          // Tag 26: an existing inviter is reused and merged into.
          case 26: {
            if (inviter == null) {
              inviter = new ImBasic.User();
            }
            input.readMessage(inviter);
            break;
          }
          // Tag 34: case 4. If case 4 is already active, the bytes merge into the held object;
          // otherwise a new JoinNeedPermission replaces any other result.
          case 34: {
            if (joinResultCase_ != 4) {
              joinResult_ = new JoinNeedPermission();
            }
            input.readMessage((MessageNano) joinResult_);
            joinResultCase_ = 4;
            break;
          }
          // Tag 42: case 5, same reuse rule.
          case 42: {
            if (joinResultCase_ != 5) {
              joinResult_ = new JoinPassPermission();
            }
            input.readMessage((MessageNano) joinResult_);
            joinResultCase_ = 5;
            break;
          }
          // Tag 50: case 6.
          case 50: {
            if (joinResultCase_ != 6) {
              joinResult_ = new JoinRejectPermission();
            }
            input.readMessage((MessageNano) joinResult_);
            joinResultCase_ = 6;
            break;
          }
          // Tag 58: case 7.
          case 58: {
            if (joinResultCase_ != 7) {
              joinResult_ = new BatchJoinPassPermission();
            }
            input.readMessage((MessageNano) joinResult_);
            joinResultCase_ = 7;
            break;
          }
          // Tag 160 = 20 << 3: groupType keeps 0, 3 or 4; other values are dropped.
          case 160: {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 3:
              case 4: {
                groupType = value;
                break;
              }
            }
            break;
          }
          // Tag 168: field 21 flag.
          case 168: {
            historyMessagesVisible = input.readBool();
            break;
          }
          // Tag 178: field 22. An existing approver is reused.
          case 178: {
            if (approver == null) {
              approver = new ImBasic.User();
            }
            input.readMessage(approver);
            break;
          }
          // Unknown tags are skipped. As the last case it needs no break.
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
          }
        }
      }
    }
  }


    /**
     * Wire layout: invitee 1 (repeated User), groupJoinOpType 2, a one-of invitationResult of
     * fields 3 to 6, historyMessagesVisible 20 and approver 21. It is the value of one-of case 12
     * in GroupManagementEvent.
     */
    final class GroupInvitedEvent extends MessageNano {
        public static volatile GroupInvitedEvent[] _emptyArray;

        public static final int INVITATION_NEED_PERMISSION_FIELD_NUMBER = 3;

        public static final int INVITATION_PASS_PERMISSION_FIELD_NUMBER = 4;

        public static final int INVATATION_REJECT_PERMISSION_FIELD_NUMBER = 5;

        public static final int BATCH_INVITATION_NEED_PERMISSION_FIELD_NUMBER = 6;

        /**
         * 0 means no invitation result is set.
         */
        public int invitationResultCase_ = 0;

        /**
         * Holds InvitationNeedPermission for 3, InvitationPassPermission for 4,
         * InvitationRejectPermission for 5 and BatchInvitationNeedPermission for 6.
         */
        public Object invitationResult_;

        /**
         * Lazy shared empty array.
         */
        public static GroupInvitedEvent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupInvitedEvent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ImBasic.User[] invitee;

        public int groupJoinOpType;

        public boolean historyMessagesVisible;

        public ImBasic.User approver;

        /**
         * Construction runs the hooked clear().
         */
        public GroupInvitedEvent() {
            clear();
        }

        /**
         * Null unless case 3 is active.
         */
        public InvitationNeedPermission getInvitationNeedPermission() {
            if (invitationResultCase_ == 3) {
                return (InvitationNeedPermission) invitationResult_;
            }
            return null;
        }

        public boolean hasInvitationNeedPermission() {
            return invitationResultCase_ == 3;
        }

        /**
         * After the hook check, Objects.requireNonNull rejects null before the case is switched.
         */
        public GroupInvitedEvent setInvitationNeedPermission(InvitationNeedPermission value) {
            Object applyResult = PatchProxy.applyOneRefs(value, this, GroupInvitedEvent.class, "1");
            if (applyResult != PatchProxyResult.class) {
                return (GroupInvitedEvent) applyResult;
            }
            Objects.requireNonNull(value);
            invitationResultCase_ = 3;
            invitationResult_ = value;
            return this;
        }

        /**
         * Null unless case 4 is active.
         */
        public InvitationPassPermission getInvitationPassPermission() {
            if (invitationResultCase_ == 4) {
                return (InvitationPassPermission) invitationResult_;
            }
            return null;
        }

        public boolean hasInvitationPassPermission() {
            return invitationResultCase_ == 4;
        }

        /**
         * Case 4 setter with a null check.
         */
        public GroupInvitedEvent setInvitationPassPermission(InvitationPassPermission value) {
            Object applyResult = PatchProxy.applyOneRefs(value, this, GroupInvitedEvent.class, "2");
            if (applyResult != PatchProxyResult.class) {
                return (GroupInvitedEvent) applyResult;
            }
            Objects.requireNonNull(value);
            invitationResultCase_ = 4;
            invitationResult_ = value;
            return this;
        }

        /**
         * Null unless case 5 is active.
         */
        public InvitationRejectPermission getInvatationRejectPermission() {
            if (invitationResultCase_ == 5) {
                return (InvitationRejectPermission) invitationResult_;
            }
            return null;
        }

        public boolean hasInvatationRejectPermission() {
            return invitationResultCase_ == 5;
        }

        /**
         * Case 5 setter with a null check.
         */
        public GroupInvitedEvent setInvatationRejectPermission(InvitationRejectPermission value) {
            Object applyResult = PatchProxy.applyOneRefs(value, this, GroupInvitedEvent.class, "3");
            if (applyResult != PatchProxyResult.class) {
                return (GroupInvitedEvent) applyResult;
            }
            Objects.requireNonNull(value);
            invitationResultCase_ = 5;
            invitationResult_ = value;
            return this;
        }

        /**
         * Null unless case 6 is active.
         */
        public BatchInvitationNeedPermission getBatchInvitationNeedPermission() {
            if (invitationResultCase_ == 6) {
                return (BatchInvitationNeedPermission) invitationResult_;
            }
            return null;
        }

        public boolean hasBatchInvitationNeedPermission() {
            return invitationResultCase_ == 6;
        }

        /**
         * Case 6 setter with a null check.
         */
        public GroupInvitedEvent setBatchInvitationNeedPermission(BatchInvitationNeedPermission value) {
            Object applyResult = PatchProxy.applyOneRefs(value, this, GroupInvitedEvent.class, "4");
            if (applyResult != PatchProxyResult.class) {
                return (GroupInvitedEvent) applyResult;
            }
            Objects.requireNonNull(value);
            invitationResultCase_ = 6;
            invitationResult_ = value;
            return this;
        }

        /**
         * Empties only the one-of.
         */
        public GroupInvitedEvent clearInvitationResult() {
            invitationResultCase_ = 0;
            invitationResult_ = null;
            return this;
        }

        /**
         * The active result field number, or 0.
         */
        public int getInvitationResultCase() {
            return this.invitationResultCase_;
        }

        /**
         * Hooked reset. Without a hook result, invitee goes to the shared empty array, the scalars
         * to defaults and approver to null.
         */
        public GroupInvitedEvent clear() {
            Object applyResult = PatchProxy.apply(null, this, GroupInvitedEvent.class, "5");
            if (applyResult != PatchProxyResult.class) {
                return (GroupInvitedEvent) applyResult;
            }
            invitee = ImBasic.User.emptyArray();
            groupJoinOpType = 0;
            historyMessagesVisible = false;
            approver = null;
            clearInvitationResult();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Skips the write when PatchProxy handled it.
            if (PatchProxy.applyVoidOneRefs(output, this, GroupInvitedEvent.class, "6")) {
                return;
            }
            // Invitees are written unpacked, one tag-10 entry per non-null element.
            if (invitee != null && invitee.length > 0) {
                for (int i = 0; i < invitee.length; i++) {
                    ImBasic.User element = invitee[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (groupJoinOpType != 0) {
                output.writeInt32(2, groupJoinOpType);
            }
            // Only the active result is written, cast to the class its case implies.
            if (invitationResultCase_ == 3) {
                output.writeMessage(3, (InvitationNeedPermission) invitationResult_);
            }
            if (invitationResultCase_ == 4) {
                output.writeMessage(4, (InvitationPassPermission) invitationResult_);
            }
            if (invitationResultCase_ == 5) {
                output.writeMessage(5, (InvitationRejectPermission) invitationResult_);
            }
            if (invitationResultCase_ == 6) {
                output.writeMessage(6, (BatchInvitationNeedPermission) invitationResult_);
            }
            // Field 20 is written only when true and costs 3 bytes (2 tag bytes and 1 value byte).
            if (historyMessagesVisible) {
                output.writeBool(20, historyMessagesVisible);
            }
            if (approver != null) {
                output.writeMessage(21, approver);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // A hook result replaces the size.
            Object applyResult = PatchProxy.apply(null, this, GroupInvitedEvent.class, "7");
            if (applyResult != PatchProxyResult.class) {
                return ((Number) applyResult).intValue();
            }
            int size = super.computeSerializedSize();
            if (invitee != null && invitee.length > 0) {
                for (int i = 0; i < invitee.length; i++) {
                    ImBasic.User element = invitee[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                            .computeMessageSize(1, element);
                    }
                }
            }
            if (groupJoinOpType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, groupJoinOpType);
            }
            if (invitationResultCase_ == 3) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, (InvitationNeedPermission) invitationResult_);
            }
            if (invitationResultCase_ == 4) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, (InvitationPassPermission) invitationResult_);
            }
            if (invitationResultCase_ == 5) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, (InvitationRejectPermission) invitationResult_);
            }
            if (invitationResultCase_ == 6) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, (BatchInvitationNeedPermission) invitationResult_);
            }
            // Same presence tests as writeTo, so the size matches the written bytes.
            if (historyMessagesVisible) {
                size += CodedOutputByteBufferNano.computeBoolSize(20, historyMessagesVisible);
            }
            if (approver != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(21, approver);
            }
            return size;
        }

        @Override
        public GroupInvitedEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // A hook result replaces the merge.
            Object applyResult = PatchProxy.applyOneRefs(input, this, GroupInvitedEvent.class, "8");
            if (applyResult != PatchProxyResult.class) {
                return (GroupInvitedEvent) applyResult;
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 10: a run of invitee entries appended after those already held.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = invitee == null ? 0 : invitee.length;
                        ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(invitee, 0, newArray, 0, i);
                        }
                        // For a run of n, n - 1 entries are read here with a tag read after each;
                        // the last is read below.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new ImBasic.User();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ImBasic.User();
                        input.readMessage(newArray[i]);
                        invitee = newArray;
                        break;
                    }
                    // Tag 16: groupJoinOpType keeps 0 to 4; other numbers are read and ignored.
                    case 16: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                groupJoinOpType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    // Tag 26: case 3. An already active case 3 object is merged into; otherwise a
                    // new one replaces any other result.
                    case 26: {
                        if (invitationResultCase_ != 3) {
                            invitationResult_ = new InvitationNeedPermission();
                        }
                        input.readMessage((InvitationNeedPermission) invitationResult_);
                        invitationResultCase_ = 3;
                        break;
                    }
                    // Tag 34: case 4.
                    case 34: {
                        if (invitationResultCase_ != 4) {
                            invitationResult_ = new InvitationPassPermission();
                        }
                        input.readMessage((InvitationPassPermission) invitationResult_);
                        invitationResultCase_ = 4;
                        break;
                    }
                    // Tag 42: case 5.
                    case 42: {
                        if (invitationResultCase_ != 5) {
                            invitationResult_ = new InvitationRejectPermission();
                        }
                        input.readMessage((InvitationRejectPermission) invitationResult_);
                        invitationResultCase_ = 5;
                        break;
                    }
                    // Tag 50: case 6.
                    case 50: {
                        if (invitationResultCase_ != 6) {
                            invitationResult_ = new BatchInvitationNeedPermission();
                        }
                        input.readMessage((BatchInvitationNeedPermission) invitationResult_);
                        invitationResultCase_ = 6;
                        break;
                    }
                    // Tag 160: field 20 flag.
                    case 160: {
                        historyMessagesVisible = input.readBool();
                        break;
                    }
                    // Tag 170: field 21. An existing approver is reused.
                    case 170: {
                        if (approver == null) {
                            approver = new ImBasic.User();
                        }
                        input.readMessage(approver);
                        break;
                    }
                    // Unknown tags are skipped; an end-group tag ends the merge.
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
         * Byte-array decode.
         */
        public static GroupInvitedEvent parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            Object applyResult = PatchProxy.applyOneRefs(data, null, GroupInvitedEvent.class, "9");
            if (applyResult != PatchProxyResult.class) {
                return (GroupInvitedEvent) applyResult;
            }
            return MessageNano.mergeFrom(new GroupInvitedEvent(), data);
        }

        /**
         * Stream decode.
         */
        public static GroupInvitedEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
            Object applyResult = PatchProxy.applyOneRefs(input, null, GroupInvitedEvent.class, "10");
            if (applyResult != PatchProxyResult.class) {
                return (GroupInvitedEvent) applyResult;
            }
            return new GroupInvitedEvent().mergeFrom(input);
        }
    }


    /**
     * One repeated User list, groupMember, as field 1. It is the value of one-of case 6 in
     * GroupJoinedEvent.
     */
    final class JoinRejectPermission extends MessageNano {
        public static volatile JoinRejectPermission[] _emptyArray;

        public ImBasic.User[] groupMember;

        /**
         * Lazy shared empty array.
         */
        public static JoinRejectPermission[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JoinRejectPermission[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Construction runs the hooked clear().
         */
        public JoinRejectPermission() {
            clear();
        }

        /**
         * Hooked reset to the shared empty User array.
         */
        public JoinRejectPermission clear() {
            Object applyResult = PatchProxy.apply(null, this, JoinRejectPermission.class, "1");
            if (applyResult != PatchProxyResult.class) {
                return (JoinRejectPermission) applyResult;
            }
            groupMember = ImBasic.User.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Skips the write when PatchProxy handled it.
            if (PatchProxy.applyVoidOneRefs(output, this, JoinRejectPermission.class, "2")) {
                return;
            }
            if (groupMember != null && groupMember.length > 0) {
                for (int i = 0; i < groupMember.length; i++) {
                    ImBasic.User element = groupMember[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // A hook result replaces the size.
            Object applyResult = PatchProxy.apply(null, this, JoinRejectPermission.class, "3");
            if (applyResult != PatchProxyResult.class) {
                return ((Number) applyResult).intValue();
            }
            int size = super.computeSerializedSize();
            // Each non-null element adds a tag, a length prefix and its own size.
            if (groupMember != null && groupMember.length > 0) {
                for (int i = 0; i < groupMember.length; i++) {
                    ImBasic.User element = groupMember[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                            .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public JoinRejectPermission mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // A hook result replaces the merge.
            Object applyResult = PatchProxy.applyOneRefs(input, this, JoinRejectPermission.class, "4");
            if (applyResult != PatchProxyResult.class) {
                return (JoinRejectPermission) applyResult;
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tags other than 10 are skipped, and `continue` returns to the top. Tag 10 falls
                // through to the repeated-field code below.
                if (tag != 10) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
                // Run length is at least 1, counting the entry whose tag was just read.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = groupMember == null ? 0 : groupMember.length;
                ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                if (i != 0) {
                    System.arraycopy(groupMember, 0, newArray, 0, i);
                }
                // Example: 2 held and a run of 2 give an array of 4. Slot 2 is read here, slot 3
                // after the loop.
                for (; i < newArray.length - 1; ++i) {
                    newArray[i] = new ImBasic.User();
                    input.readMessage(newArray[i]);
                    input.readTag();
                }
                newArray[i] = new ImBasic.User();
                input.readMessage(newArray[i]);
                groupMember = newArray;
            }
        }

        public static JoinRejectPermission parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            // Byte-array decode.
            Object applyResult = PatchProxy.applyOneRefs(data, null, JoinRejectPermission.class, "5");
            if (applyResult != PatchProxyResult.class) {
                return (JoinRejectPermission) applyResult;
            }
            return MessageNano.mergeFrom(new JoinRejectPermission(), data);
        }

        public static JoinRejectPermission parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Stream decode.
            Object applyResult = PatchProxy.applyOneRefs(input, null, JoinRejectPermission.class, "6");
            if (applyResult != PatchProxyResult.class) {
                return (JoinRejectPermission) applyResult;
            }
            return new JoinRejectPermission().mergeFrom(input);
        }
    }


    /**
     * One repeated User list, groupMember, as field 1. It is the value of one-of case 5 in
     * GroupJoinedEvent.
     */
    final class JoinPassPermission extends MessageNano {
        public static volatile JoinPassPermission[] _emptyArray;

        public ImBasic.User[] groupMember;

        /**
         * Lazy shared empty array.
         */
        public static JoinPassPermission[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JoinPassPermission[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Construction runs the hooked clear().
         */
        public JoinPassPermission() {
            clear();
        }

        /**
         * Hooked reset to the shared empty User array.
         */
        public JoinPassPermission clear() {
            Object applyResult = PatchProxy.apply(null, this, JoinPassPermission.class, "1");
            if (applyResult != PatchProxyResult.class) {
                return (JoinPassPermission) applyResult;
            }
            groupMember = ImBasic.User.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Skips the write when PatchProxy handled it.
            if (PatchProxy.applyVoidOneRefs(output, this, JoinPassPermission.class, "2")) {
                return;
            }
            if (groupMember != null && groupMember.length > 0) {
                for (int i = 0; i < groupMember.length; i++) {
                    ImBasic.User element = groupMember[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // A hook result replaces the size.
            Object applyResult = PatchProxy.apply(null, this, JoinPassPermission.class, "3");
            if (applyResult != PatchProxyResult.class) {
                return ((Number) applyResult).intValue();
            }
            int size = super.computeSerializedSize();
            if (groupMember != null && groupMember.length > 0) {
                for (int i = 0; i < groupMember.length; i++) {
                    ImBasic.User element = groupMember[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                            .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public JoinPassPermission mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // A hook result replaces the merge.
            Object applyResult = PatchProxy.applyOneRefs(input, this, JoinPassPermission.class, "4");
            if (applyResult != PatchProxyResult.class) {
                return (JoinPassPermission) applyResult;
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Only tag 10 is handled; `continue` after skipping moves to the next tag.
                if (tag != 10) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }
                // Appends the run after existing members rather than replacing them.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = groupMember == null ? 0 : groupMember.length;
                ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                if (i != 0) {
                    System.arraycopy(groupMember, 0, newArray, 0, i);
                }
                for (; i < newArray.length - 1; ++i) {
                    newArray[i] = new ImBasic.User();
                    input.readMessage(newArray[i]);
                    input.readTag();
                }
                newArray[i] = new ImBasic.User();
                input.readMessage(newArray[i]);
                groupMember = newArray;
            }
        }

        public static JoinPassPermission parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
            // Byte-array decode.
            Object applyResult = PatchProxy.applyOneRefs(data, null, JoinPassPermission.class, "5");
            if (applyResult != PatchProxyResult.class) {
                return (JoinPassPermission) applyResult;
            }
            return MessageNano.mergeFrom(new JoinPassPermission(), data);
        }

        public static JoinPassPermission parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Stream decode.
            Object applyResult = PatchProxy.applyOneRefs(input, null, JoinPassPermission.class, "6");
            if (applyResult != PatchProxyResult.class) {
                return (JoinPassPermission) applyResult;
            }
            return new JoinPassPermission().mergeFrom(input);
        }
    }

  /**
   * Wire layout: joinReqId as int64 field 1 and groupAdmin as a repeated User list in field 2. It
   * is the value of one-of case 4 in GroupJoinedEvent.
   */
  final class JoinNeedPermission extends
      MessageNano {
    public static volatile JoinNeedPermission[] _emptyArray;
    public static JoinNeedPermission[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new JoinNeedPermission[0];
          }
        }
      }
      return _emptyArray;
    }

    // int64 joinReqId = 1;
    public long joinReqId;

    // repeated ImBasic.User groupAdmin = 2;
    public ImBasic.User[] groupAdmin;

    /**
     * Construction runs the hooked clear().
     */
    public JoinNeedPermission() {
      clear();
    }

    /**
     * Hooked reset: the id goes to 0 and the admin list to the shared empty array.
     */
    public JoinNeedPermission clear() {
      Object result = PatchProxy.apply(null, this, JoinNeedPermission.class, "1");
      if (result != PatchProxyResult.class) {
        return (JoinNeedPermission) result;
      }
      joinReqId = 0L;
      groupAdmin = ImBasic.User.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Skips the write when PatchProxy handled it.
      if (PatchProxy.applyVoidOneRefs(output, this, JoinNeedPermission.class, "2")) {
        return;
      }
      // An id of 0 is not written, so a zero id and an absent one decode the same.
      if (joinReqId != 0L) {
        output.writeInt64(1, joinReqId);
      }
      if (groupAdmin != null && groupAdmin.length > 0) {
        for (int i = 0; i < groupAdmin.length; i++) {
          ImBasic.User element = groupAdmin[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // A hook result replaces the size.
      Object result = PatchProxy.apply(null, this, JoinNeedPermission.class, "3");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      // Example: an id of 1000 needs 2 varint bytes, so the field adds 3.
      if (joinReqId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, joinReqId);
      }
      if (groupAdmin != null && groupAdmin.length > 0) {
        for (int i = 0; i < groupAdmin.length; i++) {
          ImBasic.User element = groupAdmin[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public JoinNeedPermission mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      // A hook result replaces the merge.
      Object result = PatchProxy.applyOneRefs(input, this, JoinNeedPermission.class, "4");
      if (result != PatchProxyResult.class) {
        return (JoinNeedPermission) result;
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
          // Tag 8: field 1. The last occurrence wins.
          case 8: {
            joinReqId = input.readInt64();
            break;
          }
          // Tag 18: a run of groupAdmin entries appended after the existing ones.
          case 18: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = groupAdmin == null ? 0 : groupAdmin.length;
            ImBasic.User[] newArray = new ImBasic.User[arrayLength + i];
            if (i != 0) {
              java.lang.System.arraycopy(groupAdmin, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ImBasic.User();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new ImBasic.User();
            input.readMessage(newArray[i]);
            groupAdmin = newArray;
            break;
          }
        }
      }
    }

    public static JoinNeedPermission parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      // Byte-array decode.
      Object result = PatchProxy.applyOneRefs(data, null, JoinNeedPermission.class, "5");
      if (result != PatchProxyResult.class) {
        return (JoinNeedPermission) result;
      }
      return MessageNano.mergeFrom(new JoinNeedPermission(), data);
    }

    public static JoinNeedPermission parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Stream decode.
      Object result = PatchProxy.applyOneRefs(input, null, JoinNeedPermission.class, "6");
      if (result != PatchProxyResult.class) {
        return (JoinNeedPermission) result;
      }
      return new JoinNeedPermission().mergeFrom(input);
    }
  }


  /**
   * Wire layout: succInvitee 1 and groupMember 2, both repeated User lists. It is the value of
   * one-of case 5 in GroupInvitedEvent.
   */
  final class InvitationRejectPermission extends
      MessageNano {
    public static volatile InvitationRejectPermission[] _emptyArray;
    public static InvitationRejectPermission[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new InvitationRejectPermission[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated ImBasic.User succInvitee = 1;
    public ImBasic.User[] succInvitee;

    // repeated ImBasic.User groupMember = 2;
    public ImBasic.User[] groupMember;

    /**
     * Construction runs the hooked clear().
     */
    public InvitationRejectPermission() {
      clear();
    }

    /**
     * Hooked reset: both lists go to the shared empty array.
     */
    public InvitationRejectPermission clear() {
      Object result = PatchProxy.apply(null, this, InvitationRejectPermission.class, "1");
      if (result != PatchProxyResult.class) {
        return (InvitationRejectPermission) result;
      }
      succInvitee = ImBasic.User.emptyArray();
      groupMember = ImBasic.User.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Skips the write when PatchProxy handled it.
      if (PatchProxy.applyVoidOneRefs(output, this, InvitationRejectPermission.class, "2")) {
        return;
      }
      if (succInvitee != null && succInvitee.length > 0) {
        for (int i = 0; i < succInvitee.length; i++) {
          ImBasic.User element = succInvitee[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (groupMember != null && groupMember.length > 0) {
        for (int i = 0; i < groupMember.length; i++) {
          ImBasic.User element = groupMember[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // A hook result replaces the size.
      Object result = PatchProxy.apply(null, this, InvitationRejectPermission.class, "3");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (succInvitee != null && succInvitee.length > 0) {
        for (int i = 0; i < succInvitee.length; i++) {
          ImBasic.User element = succInvitee[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (groupMember != null && groupMember.length > 0) {
        for (int i = 0; i < groupMember.length; i++) {
          ImBasic.User element = groupMember[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public InvitationRejectPermission mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      // A hook result replaces the merge.
      Object result = PatchProxy.applyOneRefs(input, this, InvitationRejectPermission.class, "4");
      if (result != PatchProxyResult.class) {
        return (InvitationRejectPermission) result;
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
          // Tag 10: a run of succInvitee entries, appended.
          case 10: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = succInvitee == null ? 0 : succInvitee.length;
            ImBasic.User[] newArray = new ImBasic.User[arrayLength + i];
            if (i != 0) {
              java.lang.System.arraycopy(succInvitee, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ImBasic.User();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new ImBasic.User();
            input.readMessage(newArray[i]);
            succInvitee = newArray;
            break;
          }
          // Tag 18: a run of groupMember entries, appended independently of field 1.
          case 18: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = groupMember == null ? 0 : groupMember.length;
            ImBasic.User[] newArray = new ImBasic.User[arrayLength + i];
            if (i != 0) {
              java.lang.System.arraycopy(groupMember, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ImBasic.User();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new ImBasic.User();
            input.readMessage(newArray[i]);
            groupMember = newArray;
            break;
          }
        }
      }
    }

    public static InvitationRejectPermission parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      // Byte-array decode.
      Object result = PatchProxy.applyOneRefs(data, null, InvitationRejectPermission.class, "5");
      if (result != PatchProxyResult.class) {
        return (InvitationRejectPermission) result;
      }
      return MessageNano.mergeFrom(new InvitationRejectPermission(), data);
    }

    public static InvitationRejectPermission parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Stream decode.
      Object result = PatchProxy.applyOneRefs(input, null, InvitationRejectPermission.class, "6");
      if (result != PatchProxyResult.class) {
        return (InvitationRejectPermission) result;
      }
      return new InvitationRejectPermission().mergeFrom(input);
    }
  }


  /**
   * Same two-list layout as InvitationRejectPermission: succInvitee 1 and groupMember 2. It is the
   * value of one-of case 4 in GroupInvitedEvent.
   */
  final class InvitationPassPermission extends
      MessageNano {
    public static volatile InvitationPassPermission[] _emptyArray;
    public static InvitationPassPermission[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new InvitationPassPermission[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated ImBasic.User succInvitee = 1;
    public ImBasic.User[] succInvitee;

    // repeated ImBasic.User groupMember = 2;
    public ImBasic.User[] groupMember;

    /**
     * Construction runs the hooked clear().
     */
    public InvitationPassPermission() {
      clear();
    }

    /**
     * Hooked reset of both lists.
     */
    public InvitationPassPermission clear() {
      Object result = PatchProxy.apply(null, this, InvitationPassPermission.class, "1");
      if (result != PatchProxyResult.class) {
        return (InvitationPassPermission) result;
      }
      succInvitee = ImBasic.User.emptyArray();
      groupMember = ImBasic.User.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Skips the write when PatchProxy handled it.
      if (PatchProxy.applyVoidOneRefs(output, this, InvitationPassPermission.class, "2")) {
        return;
      }
      if (succInvitee != null && succInvitee.length > 0) {
        for (int i = 0; i < succInvitee.length; i++) {
          ImBasic.User element = succInvitee[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (groupMember != null && groupMember.length > 0) {
        for (int i = 0; i < groupMember.length; i++) {
          ImBasic.User element = groupMember[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      // A hook result replaces the size.
      Object result = PatchProxy.apply(null, this, InvitationPassPermission.class, "3");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (succInvitee != null && succInvitee.length > 0) {
        for (int i = 0; i < succInvitee.length; i++) {
          ImBasic.User element = succInvitee[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (groupMember != null && groupMember.length > 0) {
        for (int i = 0; i < groupMember.length; i++) {
          ImBasic.User element = groupMember[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public InvitationPassPermission mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      // A hook result replaces the merge.
      Object result = PatchProxy.applyOneRefs(input, this, InvitationPassPermission.class, "4");
      if (result != PatchProxyResult.class) {
        return (InvitationPassPermission) result;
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
          // Tag 10: a succInvitee run.
          case 10: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = succInvitee == null ? 0 : succInvitee.length;
            ImBasic.User[] newArray = new ImBasic.User[arrayLength + i];
            if (i != 0) {
              java.lang.System.arraycopy(succInvitee, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ImBasic.User();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new ImBasic.User();
            input.readMessage(newArray[i]);
            succInvitee = newArray;
            break;
          }
          // Tag 18: a groupMember run.
          case 18: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = groupMember == null ? 0 : groupMember.length;
            ImBasic.User[] newArray = new ImBasic.User[arrayLength + i];
            if (i != 0) {
              java.lang.System.arraycopy(groupMember, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ImBasic.User();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new ImBasic.User();
            input.readMessage(newArray[i]);
            groupMember = newArray;
            break;
          }
        }
      }
    }

    public static InvitationPassPermission parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      // Byte-array decode.
      Object result = PatchProxy.applyOneRefs(data, null, InvitationPassPermission.class, "5");
      if (result != PatchProxyResult.class) {
        return (InvitationPassPermission) result;
      }
      return MessageNano.mergeFrom(new InvitationPassPermission(), data);
    }

    public static InvitationPassPermission parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Stream decode.
      Object result = PatchProxy.applyOneRefs(input, null, InvitationPassPermission.class, "6");
      if (result != PatchProxyResult.class) {
        return (InvitationPassPermission) result;
      }
      return new InvitationPassPermission().mergeFrom(input);
    }
  }


    /************ 批量邀请请求待处理事件 **************/
    /**
     * 待处理时走此事件
     */
    final class BatchInvitationNeedPermission extends
            MessageNano {

        /**
         * Wire layout: joinInviteReqId as repeated int64 field 1 and groupAdmin as a repeated User
         * list in field 2. It is the value of one-of case 6 in GroupInvitedEvent. Ids are written
         * unpacked, but mergeFrom accepts both the unpacked and the packed form.
         */
        public static volatile BatchInvitationNeedPermission[] _emptyArray;

        public static BatchInvitationNeedPermission[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BatchInvitationNeedPermission[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 邀请加群请求id
         */
        public long[] joinInviteReqId;

        /**
         * 可以管理加群请求的人
         */
        public ImBasic.User[] groupAdmin;

        /**
         * Construction runs the hooked clear().
         */
        public BatchInvitationNeedPermission() {
            clear();
        }

        /**
         * Hooked reset. Ids go to the library's shared empty long array and admins to the shared
         * empty User array.
         */
        public BatchInvitationNeedPermission clear() {
            Object result = PatchProxy.apply(null, this, BatchInvitationNeedPermission.class, "1");
            if (result != PatchProxyResult.class) {
                return (BatchInvitationNeedPermission) result;
            }
            joinInviteReqId = WireFormatNano.EMPTY_LONG_ARRAY;
            groupAdmin = ImBasic.User.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Skips the write when PatchProxy handled it.
            if (PatchProxy.applyVoidOneRefs(output, this, BatchInvitationNeedPermission.class, "2")) {
                return;
            }
            // Each id is written with its own tag 8, including zeros, since array elements have no
            // default-skipping.
            if (joinInviteReqId != null && joinInviteReqId.length > 0) {
                for (int i = 0; i < joinInviteReqId.length; i++) {
                    output.writeInt64(1, joinInviteReqId[i]);
                }
            }
            if (groupAdmin != null && groupAdmin.length > 0) {
                for (int i = 0; i < groupAdmin.length; i++) {
                    ImBasic.User element = groupAdmin[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // A hook result replaces the size.
            Object result = PatchProxy.apply(null, this, BatchInvitationNeedPermission.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            if (joinInviteReqId != null && joinInviteReqId.length > 0) {
                // dataSize sums only the varint lengths of the ids. Tags are added separately
                // because every unpacked entry repeats the same tag.
                int dataSize = 0;
                for (int i = 0; i < joinInviteReqId.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeInt64SizeNoTag(joinInviteReqId[i]);
                }
                size += dataSize;
                // Tag 8 fits in one byte, so each id adds exactly 1 tag byte. Ids 1, 300 and 70000
                // take 1 + 2 + 3 data bytes plus 3 tag bytes, 9 in all.
                size += 1 * joinInviteReqId.length;
            }
            // Admins are sized one entry per non-null element, as in writeTo.
            if (groupAdmin != null && groupAdmin.length > 0) {
                for (int i = 0; i < groupAdmin.length; i++) {
                    ImBasic.User element = groupAdmin[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public BatchInvitationNeedPermission mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // A hook result replaces the merge.
            Object result = PatchProxy.applyOneRefs(input, this, BatchInvitationNeedPermission.class, "4");
            if (result != PatchProxyResult.class) {
                return (BatchInvitationNeedPermission) result;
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
                    // Tag 8: an unpacked run of ids, counted like the repeated messages and
                    // appended; raw int64 values are read instead of messages.
                    case 8: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 8);
                        int i = joinInviteReqId == null ? 0 : joinInviteReqId.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(joinInviteReqId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readInt64();
                        joinInviteReqId = newArray;
                        break;
                    }
                    // Tag 10 = field 1 with wire type 2: the packed form, one length prefix
                    // followed by back-to-back varints.
                    case 10: {
                        int length = input.readRawVarint32();
                        // pushLimit makes the input report its end at the end of the packed block,
                        // so getBytesUntilLimit() reaches 0 there. The previous limit is kept and
                        // restored by popLimit.
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // The first pass only counts varints. rewindToPosition then returns to the
                        // block start so the second pass fills an array of exact size; a block
                        // holding 1, 300 and 70000 counts 3.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = joinInviteReqId == null ? 0 : joinInviteReqId.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(joinInviteReqId, 0, newArray, 0, i);
                        }
                        // No readTag between values, because packed values carry no tags.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt64();
                        }
                        joinInviteReqId = newArray;
                        // Restores the outer limit so later tags are read from the enclosing
                        // message.
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 18: a run of groupAdmin entries appended after the existing ones.
                    case 18: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        int i = groupAdmin == null ? 0 : groupAdmin.length;
                        ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(groupAdmin, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ImBasic.User();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ImBasic.User();
                        input.readMessage(newArray[i]);
                        groupAdmin = newArray;
                        break;
                    }
                }
            }
        }

        public static BatchInvitationNeedPermission parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Byte-array decode.
            Object result = PatchProxy.applyOneRefs(data, null, BatchInvitationNeedPermission.class, "5");
            if (result != PatchProxyResult.class) {
                return (BatchInvitationNeedPermission) result;
            }
            return MessageNano.mergeFrom(new BatchInvitationNeedPermission(), data);
        }

        public static BatchInvitationNeedPermission parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            // Stream decode.
            Object result = PatchProxy.applyOneRefs(input, null, BatchInvitationNeedPermission.class, "6");
            if (result != PatchProxyResult.class) {
                return (BatchInvitationNeedPermission) result;
            }
            return new BatchInvitationNeedPermission().mergeFrom(input);
        }
    }


    /**
     * 单条时走此事件
     */
    final class InvitationNeedPermission extends
            MessageNano {

        /**
         * Wire layout: a single joinInviteReqId as int64 field 1 and groupAdmin as a repeated User
         * list in field 2. It is the value of one-of case 3 in GroupInvitedEvent.
         */
        public static volatile InvitationNeedPermission[] _emptyArray;

        public static InvitationNeedPermission[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InvitationNeedPermission[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 邀请加群请求id
         */
        public long joinInviteReqId;

        /**
         * 可以管理加群请求的人
         */
        public ImBasic.User[] groupAdmin;

        /**
         * Construction runs the hooked clear().
         */
        public InvitationNeedPermission() {
            clear();
        }

        /**
         * Hooked reset: the id goes to 0 and admins to the shared empty array.
         */
        public InvitationNeedPermission clear() {
            Object result = PatchProxy.apply(null, this, InvitationNeedPermission.class, "1");
            if (result != PatchProxyResult.class) {
                return (InvitationNeedPermission) result;
            }
            joinInviteReqId = 0L;
            groupAdmin = ImBasic.User.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Skips the write when PatchProxy handled it.
            if (PatchProxy.applyVoidOneRefs(output, this, InvitationNeedPermission.class, "2")) {
                return;
            }
            // A zero id is omitted.
            if (joinInviteReqId != 0L) {
                output.writeInt64(1, joinInviteReqId);
            }
            if (groupAdmin != null && groupAdmin.length > 0) {
                for (int i = 0; i < groupAdmin.length; i++) {
                    ImBasic.User element = groupAdmin[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // A hook result replaces the size.
            Object result = PatchProxy.apply(null, this, InvitationNeedPermission.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            if (joinInviteReqId != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(1, joinInviteReqId);
            }
            if (groupAdmin != null && groupAdmin.length > 0) {
                for (int i = 0; i < groupAdmin.length; i++) {
                    ImBasic.User element = groupAdmin[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public InvitationNeedPermission mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // A hook result replaces the merge.
            Object result = PatchProxy.applyOneRefs(input, this, InvitationNeedPermission.class, "4");
            if (result != PatchProxyResult.class) {
                return (InvitationNeedPermission) result;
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
                    // Tag 8: the id. A later occurrence replaces it.
                    case 8: {
                        joinInviteReqId = input.readInt64();
                        break;
                    }
                    // Tag 18: a groupAdmin run, appended.
                    case 18: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        int i = groupAdmin == null ? 0 : groupAdmin.length;
                        ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(groupAdmin, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ImBasic.User();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ImBasic.User();
                        input.readMessage(newArray[i]);
                        groupAdmin = newArray;
                        break;
                    }
                }
            }
        }

        public static InvitationNeedPermission parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Byte-array decode.
            Object result = PatchProxy.applyOneRefs(data, null, InvitationNeedPermission.class, "5");
            if (result != PatchProxyResult.class) {
                return (InvitationNeedPermission) result;
            }
            return MessageNano.mergeFrom(new InvitationNeedPermission(), data);
        }

        public static InvitationNeedPermission parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            // Stream decode.
            Object result = PatchProxy.applyOneRefs(input, null, InvitationNeedPermission.class, "6");
            if (result != PatchProxyResult.class) {
                return (InvitationNeedPermission) result;
            }
            return new InvitationNeedPermission().mergeFrom(input);
        }
    }


    /************** 群被删除事件 *************/
    final class GroupDeletedEvent extends
            MessageNano {

        /**
         * Wire layout: groupMember as a repeated User list in field 1 and groupType as field 2,
         * limited to 0, 3 or 4 when parsed. It is the value of one-of case 11 in
         * GroupManagementEvent.
         */
        public static volatile GroupDeletedEvent[] _emptyArray;

        public static GroupDeletedEvent[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupDeletedEvent[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 群内成员列表
         */
        public ImBasic.User[] groupMember;

        /**
         * 群类型
         */
        public int groupType;

        /**
         * Construction runs the hooked clear().
         */
        public GroupDeletedEvent() {
            clear();
        }

        /**
         * Hooked reset: the member list goes to the shared empty array and the type to 0.
         */
        public GroupDeletedEvent clear() {
            Object result = PatchProxy.apply(null, this, GroupDeletedEvent.class, "1");
            if (result != PatchProxyResult.class) {
                return (GroupDeletedEvent) result;
            }
            groupMember = ImBasic.User.emptyArray();
            groupType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Skips the write when PatchProxy handled it.
            if (PatchProxy.applyVoidOneRefs(output, this, GroupDeletedEvent.class, "2")) {
                return;
            }
            if (groupMember != null && groupMember.length > 0) {
                for (int i = 0; i < groupMember.length; i++) {
                    ImBasic.User element = groupMember[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (groupType != 0) {
                output.writeInt32(2, groupType);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // A hook result replaces the size.
            Object result = PatchProxy.apply(null, this, GroupDeletedEvent.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            if (groupMember != null && groupMember.length > 0) {
                for (int i = 0; i < groupMember.length; i++) {
                    ImBasic.User element = groupMember[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            if (groupType != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(2, groupType);
            }
            return size;
        }

        @Override
        public GroupDeletedEvent mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // A hook result replaces the merge.
            Object result = PatchProxy.applyOneRefs(input, this, GroupDeletedEvent.class, "4");
            if (result != PatchProxyResult.class) {
                return (GroupDeletedEvent) result;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10: a run of members appended.
                    case 10: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = groupMember == null ? 0 : groupMember.length;
                        ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(groupMember, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ImBasic.User();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ImBasic.User();
                        input.readMessage(newArray[i]);
                        groupMember = newArray;
                        break;
                    }
                    // Tag 16: values other than 0, 3 and 4 reach `continue`, skipping the store
                    // and the break.
                    case 16: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 3:
                            case 4:
                                groupType = value;
                                break;
                            default:
                                continue;
                        }
                        break;
                    }
                    // Unknown tags are skipped; an end-group tag ends the merge.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static GroupDeletedEvent parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Byte-array decode.
            Object result = PatchProxy.applyOneRefs(data, null, GroupDeletedEvent.class, "5");
            if (result != PatchProxyResult.class) {
                return (GroupDeletedEvent) result;
            }
            return MessageNano.mergeFrom(new GroupDeletedEvent(), data);
        }

        public static GroupDeletedEvent parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            // Stream decode.
            Object result = PatchProxy.applyOneRefs(input, null, GroupDeletedEvent.class, "6");
            if (result != PatchProxyResult.class) {
                return (GroupDeletedEvent) result;
            }
            return new GroupDeletedEvent().mergeFrom(input);
        }
    }

    /**
     * Wire layout: targetMember 1 (repeated User), groupName 2, introduction 3, groupHeadUrl 4,
     * groupType 5, location 6, tag 7, originalTarget 8, label 9 (repeated GroupLabel) and extra
     * 10. It is the value of one-of case 10 in GroupManagementEvent.
     */
    public static final class GroupCreatedEvent extends MessageNano {
        public static volatile GroupCreatedEvent[] _emptyArray;
        public String extra;
        public String groupHeadUrl;
        public String groupName;
        public int groupType;
        public String introduction;
        /**
         * Repeated GroupLabel messages defined in ImGroup; cleared to that class's shared empty
         * array.
         */
        public ImGroup.GroupLabel[] label;
        /**
         * Single nested message; null means absent.
         */
        public ImGroup.Location location;
        public String originalTarget;
        /**
         * A string field named tag, unrelated to wire tags. It is written as field 7.
         */
        public String tag;
        public ImBasic.User[] targetMember;

        /**
         * Construction runs the hooked clear().
         */
        public GroupCreatedEvent() {
            clear();
        }

        /**
         * Lazy shared empty array.
         */
        public static GroupCreatedEvent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupCreatedEvent[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Byte-array decode, or the PatchProxy result.
         */
        public static GroupCreatedEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            Object applyOneRefs = PatchProxy.applyOneRefs(data, null, GroupCreatedEvent.class, "5");
            return applyOneRefs != PatchProxyResult.class ? (GroupCreatedEvent) applyOneRefs : MessageNano.mergeFrom(new GroupCreatedEvent(), data);
        }

        /**
         * Hooked reset. Without a hook result, the lists go to shared empty arrays, the strings to
         * "", groupType to 0 and location to null.
         */
        public GroupCreatedEvent clear() {
            Object apply = PatchProxy.apply(null, this, GroupCreatedEvent.class, "1");
            if (apply != PatchProxyResult.class) {
                return (GroupCreatedEvent) apply;
            }
            this.targetMember = ImBasic.User.emptyArray();
            this.groupName = "";
            this.introduction = "";
            this.groupHeadUrl = "";
            this.groupType = 0;
            this.location = null;
            this.tag = "";
            this.originalTarget = "";
            this.label = ImGroup.GroupLabel.emptyArray();
            this.extra = "";
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            // A hook result replaces the size.
            Object apply = PatchProxy.apply(null, this, GroupCreatedEvent.class, "3");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            int computeSerializedSize = super.computeSerializedSize();
            ImBasic.User[] members = this.targetMember;
            // Declared up front but used only by the label loop further down, where it starts at
            // 0.
            int labelIndex = 0;
            if (members != null && members.length > 0) {
                int memberIndex = 0;
                // Reads this.targetMember again on each pass rather than the local members copy,
                // and stops at that array's length. Each non-null element adds a tag-10 entry.
                while (true) {
                    ImBasic.User[] currentMembers = this.targetMember;
                    if (memberIndex >= currentMembers.length) {
                        break;
                    }
                    ImBasic.User user = currentMembers[memberIndex];
                    if (user != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, user);
                    }
                    memberIndex++;
                }
            }
            // Each string is sized only when non-empty, matching writeTo.
            if (!this.groupName.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.groupName);
            }
            if (!this.introduction.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.introduction);
            }
            if (!this.groupHeadUrl.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(4, this.groupHeadUrl);
            }
            // groupType is copied into a local only for the test and the size call.
            int groupType = this.groupType;
            if (groupType != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(5, groupType);
            }
            ImGroup.Location location = this.location;
            if (location != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(6, location);
            }
            if (!this.tag.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(7, this.tag);
            }
            if (!this.originalTarget.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(8, this.originalTarget);
            }
            // Labels are sized like members: one tag-74 entry per non-null element.
            ImGroup.GroupLabel[] labels = this.label;
            if (labels != null && labels.length > 0) {
                while (true) {
                    ImGroup.GroupLabel[] currentLabels = this.label;
                    if (labelIndex >= currentLabels.length) {
                        break;
                    }
                    ImGroup.GroupLabel groupLabel = currentLabels[labelIndex];
                    if (groupLabel != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(9, groupLabel);
                    }
                    labelIndex++;
                }
            }
            // extra is field 10, added last. A 5-character ASCII value adds 7 bytes.
            return !this.extra.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(10, this.extra) : computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Skips the write when PatchProxy handled it.
            if (PatchProxy.applyVoidOneRefs(output, this, GroupCreatedEvent.class, "2")) {
                return;
            }
            // Members go out first as field 1, skipping null slots, in the same pass structure as
            // the size computation.
            ImBasic.User[] members = this.targetMember;
            int labelIndex = 0;
            if (members != null && members.length > 0) {
                int memberIndex = 0;
                while (true) {
                    ImBasic.User[] currentMembers = this.targetMember;
                    if (memberIndex >= currentMembers.length) {
                        break;
                    }
                    ImBasic.User user = currentMembers[memberIndex];
                    if (user != null) {
                        output.writeMessage(1, user);
                    }
                    memberIndex++;
                }
            }
            // Strings 2 to 4 are written only when non-empty.
            if (!this.groupName.equals("")) {
                output.writeString(2, this.groupName);
            }
            if (!this.introduction.equals("")) {
                output.writeString(3, this.introduction);
            }
            if (!this.groupHeadUrl.equals("")) {
                output.writeString(4, this.groupHeadUrl);
            }
            // Written as int32 field 5 when non-zero.
            int groupType = this.groupType;
            if (groupType != 0) {
                output.writeInt32(5, groupType);
            }
            ImGroup.Location location = this.location;
            if (location != null) {
                output.writeMessage(6, location);
            }
            if (!this.tag.equals("")) {
                output.writeString(7, this.tag);
            }
            if (!this.originalTarget.equals("")) {
                output.writeString(8, this.originalTarget);
            }
            // Labels are written as field 9, one entry per non-null element.
            ImGroup.GroupLabel[] labels = this.label;
            if (labels != null && labels.length > 0) {
                while (true) {
                    ImGroup.GroupLabel[] currentLabels = this.label;
                    if (labelIndex >= currentLabels.length) {
                        break;
                    }
                    ImGroup.GroupLabel groupLabel = currentLabels[labelIndex];
                    if (groupLabel != null) {
                        output.writeMessage(9, groupLabel);
                    }
                    labelIndex++;
                }
            }
            // extra goes last, as field 10.
            if (!this.extra.equals("")) {
                output.writeString(10, this.extra);
            }
            super.writeTo(output);
        }

        public static GroupCreatedEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Stream decode, or the PatchProxy result.
            Object applyOneRefs = PatchProxy.applyOneRefs(input, null, GroupCreatedEvent.class, "6");
            return applyOneRefs != PatchProxyResult.class ? (GroupCreatedEvent) applyOneRefs : new GroupCreatedEvent().mergeFrom(input);
        }

        @Override // com.google.protobuf.nano.MessageNano
        public GroupCreatedEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // A hook result replaces the merge.
            Object applyOneRefs = PatchProxy.applyOneRefs(input, this, GroupCreatedEvent.class, "4");
            if (applyOneRefs != PatchProxyResult.class) {
                return (GroupCreatedEvent) applyOneRefs;
            }
            // Declared outside the loop, so the default branch reads the tag value from this pass.
            int tag;
            while (true) {
                tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10: a run of targetMember entries appended after those held.
                    case 10:
                        int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        ImBasic.User[] oldMembers = this.targetMember;
                        int length = oldMembers == null ? 0 : oldMembers.length;
                        ImBasic.User[] newMembers = new ImBasic.User[(repeatedFieldArrayLength + length)];
                        if (length != 0) {
                            System.arraycopy(oldMembers, 0, newMembers, 0, length);
                        }
                        // Example: 0 held and a run of 3. Slots 0 and 1 are read here, each
                        // followed by its repeated tag, and slot 2 after the loop.
                        while (length < newMembers.length - 1) {
                            newMembers[length] = new ImBasic.User();
                            input.readMessage(newMembers[length]);
                            input.readTag();
                            length++;
                        }
                        newMembers[length] = new ImBasic.User();
                        input.readMessage(newMembers[length]);
                        this.targetMember = newMembers;
                        break;
                    // Tag 18: field 2 groupName.
                    case 18:
                        this.groupName = input.readString();
                        break;
                    // Tag 26: field 3 introduction.
                    case 26:
                        this.introduction = input.readString();
                        break;
                    // Tag 34: field 4 groupHeadUrl.
                    case 34:
                        this.groupHeadUrl = input.readString();
                        break;
                    case 40:
                        int readInt32 = input.readInt32();
                        // Only known group type values are accepted
                        if (readInt32 != 0 && readInt32 != 3 && readInt32 != 4) {
                            // A rejected value only leaves the switch, and the loop reads the next
                            // tag with groupType unchanged.
                            break;
                        } else {
                            this.groupType = readInt32;
                            // continue after storing skips straight to the next tag, with the same
                            // effect as a break.
                            continue;
                        }
                    // Tag 50: field 6. An existing location is reused and merged into.
                    case 50:
                        if (this.location == null) {
                            this.location = new ImGroup.Location();
                        }
                        input.readMessage(this.location);
                        break;
                    // Tag 58: field 7, the string field named tag.
                    case 58:
                        this.tag = input.readString();
                        break;
                    // Tag 66: field 8 originalTarget.
                    case 66:
                        this.originalTarget = input.readString();
                        break;
                    // Tag 74 = field 9 with wire type 2: a run of GroupLabel entries appended
                    // after those held.
                    case 74:
                        int repeatedFieldArrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                        ImGroup.GroupLabel[] oldLabels = this.label;
                        int length2 = oldLabels == null ? 0 : oldLabels.length;
                        ImGroup.GroupLabel[] newLabels = new ImGroup.GroupLabel[(repeatedFieldArrayLength2 + length2)];
                        if (length2 != 0) {
                            System.arraycopy(oldLabels, 0, newLabels, 0, length2);
                        }
                        // For a run of n, n - 1 labels are read here with a tag read after each,
                        // and the last is read below.
                        while (length2 < newLabels.length - 1) {
                            newLabels[length2] = new ImGroup.GroupLabel();
                            input.readMessage(newLabels[length2]);
                            input.readTag();
                            length2++;
                        }
                        newLabels[length2] = new ImGroup.GroupLabel();
                        input.readMessage(newLabels[length2]);
                        this.label = newLabels;
                        break;
                    // Tag 82: field 10 extra.
                    case 82:
                        this.extra = input.readString();
                        break;
                    // Last case, so no break is needed; skipping returns to the loop and an
                    // end-group tag ends it.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }


  /**
   * Outer event envelope: eventId 1, groupId 2, createTime 3, user 4, subBiz 5, groupType 6 and
   * notifyIgnored 7, plus a one-of of sub-events in fields 10 to 20. subEventCase_ holds the field
   * number of the single sub-event in subEvent_, or 0 when none is set.
   */
  final class GroupManagementEvent extends MessageNano {
    public static volatile GroupManagementEvent[] _emptyArray;
    /**
     * int64 field 3, written only when non-zero.
     */
    public long createTime;
    /**
     * Bool field 7, written only when true.
     */
    public boolean notifyIgnored;
    /**
     * Field 6. Parsing keeps only 0, 3 or 4.
     */
    public int groupType;
    /**
     * Field numbers that double as subEventCase_ values, from 10 (GroupCreatedEvent) to 20
     * (GroupMemberExceedingLimitEvent).
     */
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
    /**
     * Kept non-null by clear(); the write and size paths call equals on it.
     */
    public String eventId;
    public String groupId;
    public ImBasic.User user;
    public String subBiz;
    /**
     * 0 means no sub-event is set.
     */
    public int subEventCase_ = 0;
    /**
     * Holds the sub-event whose class matches subEventCase_. It is cast without checking when
     * written or sized.
     */
    public Object subEvent_;

    /**
     * Lazy shared empty array.
     */
    public static GroupManagementEvent[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GroupManagementEvent[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Construction runs the hooked clear().
     */
    public GroupManagementEvent() {
      clear();
    }

    /**
     * The active sub-event field number, or 0. Callers can switch on it before using a typed
     * getter.
     */
    public int getSubEventCase() {
      return this.subEventCase_;
    }

    /**
     * True only when case 10 is active.
     */
    public boolean hasGroupCreatedEvent() {
      return this.subEventCase_ == GROUP_CREATED_EVENT_FIELD_NUMBER;
    }

    /**
     * Null unless case 10 holds a GroupCreatedEvent.
     */
    public GroupCreatedEvent getGroupCreatedEvent() {
      if (this.subEventCase_ == GROUP_CREATED_EVENT_FIELD_NUMBER) {
        return (GroupCreatedEvent) this.subEvent_;
      }
      return null;
    }

    /**
     * After the hook check, null throws before the case changes. Otherwise any previous sub-event
     * is replaced.
     */
    public GroupManagementEvent setGroupCreatedEvent(GroupCreatedEvent sub) {
      Object result = PatchProxy.applyOneRefs(sub, this, GroupManagementEvent.class, "1");
      if (result != PatchProxyResult.class) {
        return (GroupManagementEvent) result;
      }
      if (sub == null) {
        throw new NullPointerException();
      }
      this.subEventCase_ = GROUP_CREATED_EVENT_FIELD_NUMBER;
      this.subEvent_ = sub;
      return this;
    }

    /**
     * True only when case 11 is active.
     */
    public boolean hasGroupDeletedEvent() {
      return this.subEventCase_ == GROUP_DELETED_EVENT_FIELD_NUMBER;
    }

    /**
     * Null unless case 11 is active.
     */
    public GroupDeletedEvent getGroupDeletedEvent() {
      if (this.subEventCase_ == GROUP_DELETED_EVENT_FIELD_NUMBER) {
        return (GroupDeletedEvent) this.subEvent_;
      }
      return null;
    }

    /**
     * Case 11 setter with a null check.
     */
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

    /**
     * True only when case 12 is active.
     */
    public boolean hasGroupInvitedEvent() {
      return this.subEventCase_ == GROUP_INVITED_EVENT_FIELD_NUMBER;
    }

    /**
     * Null unless case 12 is active.
     */
    public GroupInvitedEvent getGroupInvitedEvent() {
      if (this.subEventCase_ == GROUP_INVITED_EVENT_FIELD_NUMBER) {
        return (GroupInvitedEvent) this.subEvent_;
      }
      return null;
    }

    /**
     * Case 12 setter with a null check.
     */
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

    /**
     * True only when case 13 is active.
     */
    public boolean hasGroupKickedEvent() {
      return this.subEventCase_ == GROUP_KICKED_EVENT_FIELD_NUMBER;
    }

    /**
     * Null unless case 13 is active.
     */
    public GroupKickedEvent getGroupKickedEvent() {
      if (this.subEventCase_ == GROUP_KICKED_EVENT_FIELD_NUMBER) {
        return (GroupKickedEvent) this.subEvent_;
      }
      return null;
    }

    /**
     * Case 13 setter with a null check.
     */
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

    /**
     * True only when case 14 is active.
     */
    public boolean hasGroupQuittedEvent() {
      return this.subEventCase_ == GROUP_QUITTED_EVENT_FIELD_NUMBER;
    }

    /**
     * Null unless case 14 is active.
     */
    public GroupQuittedEvent getGroupQuittedEvent() {
      if (this.subEventCase_ == GROUP_QUITTED_EVENT_FIELD_NUMBER) {
        return (GroupQuittedEvent) this.subEvent_;
      }
      return null;
    }

    /**
     * Case 14 setter with a null check.
     */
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

    /**
     * True only when case 15 is active.
     */
    public boolean hasGroupSettingUpdatedEvent() {
      return this.subEventCase_ == GROUP_SETTING_UPDATED_EVENT_FIELD_NUMBER;
    }

    /**
     * Null unless case 15 is active.
     */
    public GroupSettingUpdatedEvent getGroupSettingUpdatedEvent() {
      if (this.subEventCase_ == GROUP_SETTING_UPDATED_EVENT_FIELD_NUMBER) {
        return (GroupSettingUpdatedEvent) this.subEvent_;
      }
      return null;
    }

    /**
     * Case 15 setter with a null check.
     */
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

    /**
     * True only when case 16 is active.
     */
    public boolean hasGroupJoinedEvent() {
      return this.subEventCase_ == GROUP_JOINED_EVENT_FIELD_NUMBER;
    }

    /**
     * Null unless case 16 is active.
     */
    public GroupJoinedEvent getGroupJoinedEvent() {
      if (this.subEventCase_ == GROUP_JOINED_EVENT_FIELD_NUMBER) {
        return (GroupJoinedEvent) this.subEvent_;
      }
      return null;
    }

    /**
     * Case 16 setter with a null check.
     */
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

    /**
     * True only when case 17 is active.
     */
    public boolean hasGroupMemberSetting() {
      return this.subEventCase_ == GROUP_MEMBER_SETTING_FIELD_NUMBER;
    }

    /**
     * Null unless case 17 holds a GroupMemberSettingEvent.
     */
    public GroupMemberSettingEvent getGroupMemberSetting() {
      if (this.subEventCase_ == GROUP_MEMBER_SETTING_FIELD_NUMBER) {
        return (GroupMemberSettingEvent) this.subEvent_;
      }
      return null;
    }

    /**
     * Case 17 setter with a null check.
     */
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

    /**
     * True only when case 18 is active.
     */
    public boolean hasGroupDefaultNameChangeEnent() {
      return this.subEventCase_ == GROUP_DEFAULT_NAME_CHANGE_ENENT_FIELD_NUMBER;
    }

    /**
     * Null unless case 18 holds a GroupDefaultNameChangeEvent.
     */
    public GroupDefaultNameChangeEvent getGroupDefaultNameChangeEnent() {
      if (this.subEventCase_ == GROUP_DEFAULT_NAME_CHANGE_ENENT_FIELD_NUMBER) {
        return (GroupDefaultNameChangeEvent) this.subEvent_;
      }
      return null;
    }

    /**
     * Case 18 setter with a null check.
     */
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

    /**
     * True only when case 19 is active.
     */
    public boolean hasGroupManagerChangeEvent() {
      return this.subEventCase_ == GROUP_MANAGER_CHANGE_EVENT_FIELD_NUMBER;
    }

    /**
     * Null unless case 19 is active.
     */
    public GroupManagerChangeEvent getGroupManagerChangeEvent() {
      if (this.subEventCase_ == GROUP_MANAGER_CHANGE_EVENT_FIELD_NUMBER) {
        return (GroupManagerChangeEvent) this.subEvent_;
      }
      return null;
    }

    /**
     * Case 19 setter with a null check.
     */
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

    /**
     * True only when case 20 is active.
     */
    public boolean hasGroupMemberExceedingLimitEvent() {
      return this.subEventCase_ == GROUP_MEMBER_EXCEEDING_LIMIT_EVENT_FIELD_NUMBER;
    }

    /**
     * Null unless case 20 is active.
     */
    public GroupMemberExceedingLimitEvent getGroupMemberExceedingLimitEvent() {
      if (this.subEventCase_ == GROUP_MEMBER_EXCEEDING_LIMIT_EVENT_FIELD_NUMBER) {
        return (GroupMemberExceedingLimitEvent) this.subEvent_;
      }
      return null;
    }

    /**
     * Case 20 setter with a null check.
     */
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

    /**
     * Empties only the one-of; clear() calls it as part of the full reset.
     */
    public GroupManagementEvent clearSubEvent() {
      this.subEventCase_ = 0;
      this.subEvent_ = null;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Skips the write when PatchProxy handled it.
      if (PatchProxy.applyVoidOneRefs(output, this, GroupManagementEvent.class, "13")) {
        return;
      }
      // Envelope fields 1 to 7 are written first, each only when it differs from its default.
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
      // Exactly one sub-event is written, chosen by subEventCase_. Fields 16 and above have tags
      // of 128 or more, which take 2 bytes.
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
      // A hook result replaces the size.
      Object result = PatchProxy.apply(null, this, GroupManagementEvent.class, "14");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      // Mirrors writeTo term by term so the computed size equals the bytes written.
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
      // Each sub-event adds its tag, a length prefix and its own recursively computed size; only
      // the active case contributes.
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
      // A hook result replaces the merge.
      Object result = PatchProxy.applyOneRefs(input, this, GroupManagementEvent.class, "15");
      if (result != PatchProxyResult.class) {
        return (GroupManagementEvent) result;
      }
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 10: field 1 eventId. Envelope scalars are overwritten by later occurrences.
          case 10: {
            this.eventId = input.readString();
            break;
          }
          // Tag 18: field 2 groupId.
          case 18: {
            this.groupId = input.readString();
            break;
          }
          // Tag 24: field 3 createTime as int64.
          case 24: {
            this.createTime = input.readInt64();
            break;
          }
          // Tag 34: field 4. An existing user is reused and merged into.
          case 34: {
            if (this.user == null) {
              this.user = new ImBasic.User();
            }
            input.readMessage(this.user);
            break;
          }
          // Tag 42: field 5 subBiz.
          case 42: {
            this.subBiz = input.readString();
            break;
          }
          // Tag 48: groupType keeps 0, 3 or 4. Other values `continue` without storing.
          case 48: {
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
          // Tag 56: field 7 notifyIgnored.
          case 56: {
            this.notifyIgnored = input.readBool();
            break;
          }
          // Tag 82 = field 10 with wire type 2. If case 10 is already active, the bytes merge into
          // the held GroupCreatedEvent; otherwise a new one replaces any other sub-event.
          case 82: {
            if (this.subEventCase_ != 10) {
              this.subEvent_ = new GroupCreatedEvent();
            }
            input.readMessage((MessageNano) this.subEvent_);
            this.subEventCase_ = 10;
            break;
          }
          // Tag 90: case 11 GroupDeletedEvent.
          case 90: {
            if (this.subEventCase_ != 11) {
              this.subEvent_ = new GroupDeletedEvent();
            }
            input.readMessage((MessageNano) this.subEvent_);
            this.subEventCase_ = 11;
            break;
          }
          // Tag 98: case 12 GroupInvitedEvent.
          case 98: {
            if (this.subEventCase_ != 12) {
              this.subEvent_ = new GroupInvitedEvent();
            }
            input.readMessage((MessageNano) this.subEvent_);
            this.subEventCase_ = 12;
            break;
          }
          // Tag 106: case 13 GroupKickedEvent.
          case 106: {
            if (this.subEventCase_ != 13) {
              this.subEvent_ = new GroupKickedEvent();
            }
            input.readMessage((MessageNano) this.subEvent_);
            this.subEventCase_ = 13;
            break;
          }
          // Tag 114: case 14 GroupQuittedEvent.
          case 114: {
            if (this.subEventCase_ != 14) {
              this.subEvent_ = new GroupQuittedEvent();
            }
            input.readMessage((MessageNano) this.subEvent_);
            this.subEventCase_ = 14;
            break;
          }
          // Tag 122: case 15 GroupSettingUpdatedEvent.
          case 122: {
            if (this.subEventCase_ != 15) {
              this.subEvent_ = new GroupSettingUpdatedEvent();
            }
            input.readMessage((MessageNano) this.subEvent_);
            this.subEventCase_ = 15;
            break;
          }
          // Tag 130: case 16 GroupJoinedEvent; its tag takes 2 bytes.
          case 130: {
            if (this.subEventCase_ != 16) {
              this.subEvent_ = new GroupJoinedEvent();
            }
            input.readMessage((MessageNano) this.subEvent_);
            this.subEventCase_ = 16;
            break;
          }
          // Tag 138: case 17 GroupMemberSettingEvent.
          case 138: {
            if (this.subEventCase_ != 17) {
              this.subEvent_ = new GroupMemberSettingEvent();
            }
            input.readMessage((MessageNano) this.subEvent_);
            this.subEventCase_ = 17;
            break;
          }
          // Tag 146: case 18 GroupDefaultNameChangeEvent.
          case 146: {
            if (this.subEventCase_ != 18) {
              this.subEvent_ = new GroupDefaultNameChangeEvent();
            }
            input.readMessage((MessageNano) this.subEvent_);
            this.subEventCase_ = 18;
            break;
          }
          // Tag 154: case 19 GroupManagerChangeEvent.
          case 154: {
            if (this.subEventCase_ != 19) {
              this.subEvent_ = new GroupManagerChangeEvent();
            }
            input.readMessage((MessageNano) this.subEvent_);
            this.subEventCase_ = 19;
            break;
          }
          // Tag 162 = field 20: case 20 GroupMemberExceedingLimitEvent.
          case 162: {
            if (this.subEventCase_ != 20) {
              this.subEvent_ = new GroupMemberExceedingLimitEvent();
            }
            input.readMessage((MessageNano) this.subEvent_);
            this.subEventCase_ = 20;
            break;
          }
          // Unknown tags are skipped; an end-group tag ends the merge.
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
     * Byte-array decode of a whole envelope, including any sub-event.
     */
    public static GroupManagementEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, GroupManagementEvent.class, "16");
      if (result != PatchProxyResult.class) {
        return (GroupManagementEvent) result;
      }
      return MessageNano.mergeFrom(new GroupManagementEvent(), data);
    }

    /**
     * Stream decode of an envelope.
     */
    public static GroupManagementEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, GroupManagementEvent.class, "17");
      if (result != PatchProxyResult.class) {
        return (GroupManagementEvent) result;
      }
      return new GroupManagementEvent().mergeFrom(input);
    }

    /**
     * Hooked reset. Without a hook result, the strings go to "", the numbers and flag to defaults
     * and user to null, and the sub-event is removed through clearSubEvent().
     */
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
      clearSubEvent();
      this.cachedSize = -1;
      return this;
    }
  }


  /**
   * Values 0 to 16, exactly the set GroupSettingUpdatedEvent.mergeFrom keeps for
   * groupInfoChangeType.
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


  /**
   * Values 0 to 4, the set GroupJoinedEvent and GroupInvitedEvent keep for groupJoinOpType when
   * parsing.
   */
  public interface GroupJoinOpType {
    int UNKNOWN_TYPE = 0;
    int JOIN_REQUEST = 1;
    int JOIN_AGREE = 2;
    int JOIN_REFUSE = 3;
    int JOIN_IGNORE = 4;
  }
}
