package com.kuaishou.im.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/** Messages of the IM protocol: chat targets, sessions, messages and the reminders (mentions) they carry. */
public interface ImMessage {

  public static final class ChatTarget extends MessageNano {
    private static volatile ChatTarget[] _emptyArray;

    public static ChatTarget[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ChatTarget[0];
          }
        }
      }
      return _emptyArray;
    }

    public String targetId;
    public int targetType;

    public ChatTarget() {
      clear();
    }

    public ChatTarget clear() {
      targetId = "";
      targetType = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (!targetId.equals("")) { output.writeString(1, targetId); }
      if (targetType != 0) { output.writeInt32(2, targetType); }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!targetId.equals("")) { size += CodedOutputByteBufferNano.computeStringSize(1, targetId); }
      if (targetType != 0) { size += CodedOutputByteBufferNano.computeInt32Size(2, targetType); }
      return size;
    }

    @Override
    public ChatTarget mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10:
            targetId = input.readString();
            break;
          case 16:
            targetType = input.readInt32();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static ChatTarget parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ChatTarget(), data);
    }

    public static ChatTarget parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      return new ChatTarget().mergeFrom(input);
    }
  }
  public static final class RemindBody extends MessageNano {
    private static volatile RemindBody[] _emptyArray;

    public static RemindBody[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RemindBody[0];
          }
        }
      }
      return _emptyArray;
    }

    public int remindType;
    public long seqId;
    public long targetId;
    public String userName;
    public int startIndex;
    public int length;
    public byte[] remindExtra;
    public long fromUid;

    public RemindBody() {
      clear();
    }

    public RemindBody clear() {
      remindType = 0;
      seqId = 0L;
      targetId = 0L;
      userName = "";
      startIndex = 0;
      length = 0;
      remindExtra = WireFormatNano.EMPTY_BYTES;
      fromUid = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (remindType != 0) { output.writeInt32(1, remindType); }
      if (seqId != 0) { output.writeInt64(2, seqId); }
      if (targetId != 0) { output.writeInt64(3, targetId); }
      if (!userName.equals("")) { output.writeString(4, userName); }
      if (startIndex != 0) { output.writeInt32(5, startIndex); }
      if (length != 0) { output.writeInt32(6, length); }
      if (!java.util.Arrays.equals(remindExtra, WireFormatNano.EMPTY_BYTES)) { output.writeBytes(7, remindExtra); }
      if (fromUid != 0) { output.writeInt64(8, fromUid); }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (remindType != 0) { size += CodedOutputByteBufferNano.computeInt32Size(1, remindType); }
      if (seqId != 0) { size += CodedOutputByteBufferNano.computeInt64Size(2, seqId); }
      if (targetId != 0) { size += CodedOutputByteBufferNano.computeInt64Size(3, targetId); }
      if (!userName.equals("")) { size += CodedOutputByteBufferNano.computeStringSize(4, userName); }
      if (startIndex != 0) { size += CodedOutputByteBufferNano.computeInt32Size(5, startIndex); }
      if (length != 0) { size += CodedOutputByteBufferNano.computeInt32Size(6, length); }
      if (!java.util.Arrays.equals(remindExtra, WireFormatNano.EMPTY_BYTES)) { size += CodedOutputByteBufferNano.computeBytesSize(7, remindExtra); }
      if (fromUid != 0) { size += CodedOutputByteBufferNano.computeInt64Size(8, fromUid); }
      return size;
    }

    @Override
    public RemindBody mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8:
            remindType = input.readInt32();
            break;
          case 16:
            seqId = input.readInt64();
            break;
          case 24:
            targetId = input.readInt64();
            break;
          case 34:
            userName = input.readString();
            break;
          case 40:
            startIndex = input.readInt32();
            break;
          case 48:
            length = input.readInt32();
            break;
          case 58:
            remindExtra = input.readBytes();
            break;
          case 64:
            fromUid = input.readInt64();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static RemindBody parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RemindBody(), data);
    }

    public static RemindBody parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      return new RemindBody().mergeFrom(input);
    }
  }
  public static final class Reminder extends MessageNano {
    private static volatile Reminder[] _emptyArray;

    public static Reminder[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Reminder[0];
          }
        }
      }
      return _emptyArray;
    }

    public String originText;
    public RemindBody[] remindBody;

    public Reminder() {
      clear();
    }

    public Reminder clear() {
      originText = "";
      remindBody = RemindBody.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (!originText.equals("")) { output.writeString(1, originText); }
      if (remindBody != null) { for (RemindBody e : remindBody) { if (e != null) { output.writeMessage(2, e); } } }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!originText.equals("")) { size += CodedOutputByteBufferNano.computeStringSize(1, originText); }
      if (remindBody != null) { for (RemindBody e : remindBody) { if (e != null) { size += CodedOutputByteBufferNano.computeMessageSize(2, e); } } }
      return size;
    }

    @Override
    public Reminder mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10:
            originText = input.readString();
            break;
          case 18: {
            int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = remindBody == null ? 0 : remindBody.length;
            RemindBody[] items = new RemindBody[i + count];
            if (i != 0) { System.arraycopy(remindBody, 0, items, 0, i); }
            for (; i < items.length - 1; i++) { items[i] = new RemindBody(); input.readMessage(items[i]); input.readTag(); }
            items[i] = new RemindBody();
            input.readMessage(items[i]);
            remindBody = items;
            break;
          }
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static Reminder parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Reminder(), data);
    }

    public static Reminder parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      return new Reminder().mergeFrom(input);
    }
  }
  public static final class Message extends MessageNano {
    private static volatile Message[] _emptyArray;

    public static Message[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Message[0];
          }
        }
      }
      return _emptyArray;
    }

    public long seqId;
    public long clientSeqId;
    public long timestampMs;
    public ImBasic.User fromUser;
    public ImBasic.User toUser;
    public ImBasic.User realFromUser;
    public String strTargetId;
    public int contentType;
    public byte[] content;
    public String title;
    public Reminder reminder;
    public byte[] extra;
    public boolean receiptRequired;
    public boolean notAutoCreateSession;
    public int sessionAccountType;
    public int sessionPriority;
    public int sessionCategoryId;
    public String backupTips;

    public Message() {
      clear();
    }

    public Message clear() {
      seqId = 0L;
      clientSeqId = 0L;
      timestampMs = 0L;
      fromUser = null;
      toUser = null;
      realFromUser = null;
      strTargetId = "";
      contentType = 0;
      content = WireFormatNano.EMPTY_BYTES;
      title = "";
      reminder = null;
      extra = WireFormatNano.EMPTY_BYTES;
      receiptRequired = false;
      notAutoCreateSession = false;
      sessionAccountType = 0;
      sessionPriority = 0;
      sessionCategoryId = 0;
      backupTips = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (seqId != 0) { output.writeInt64(1, seqId); }
      if (clientSeqId != 0) { output.writeInt64(2, clientSeqId); }
      if (timestampMs != 0) { output.writeInt64(3, timestampMs); }
      if (fromUser != null) { output.writeMessage(4, fromUser); }
      if (toUser != null) { output.writeMessage(5, toUser); }
      if (realFromUser != null) { output.writeMessage(6, realFromUser); }
      if (!strTargetId.equals("")) { output.writeString(7, strTargetId); }
      if (contentType != 0) { output.writeInt32(8, contentType); }
      if (!java.util.Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) { output.writeBytes(9, content); }
      if (!title.equals("")) { output.writeString(10, title); }
      if (reminder != null) { output.writeMessage(11, reminder); }
      if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) { output.writeBytes(12, extra); }
      if (receiptRequired) { output.writeBool(13, receiptRequired); }
      if (notAutoCreateSession) { output.writeBool(14, notAutoCreateSession); }
      if (sessionAccountType != 0) { output.writeInt32(15, sessionAccountType); }
      if (sessionPriority != 0) { output.writeInt32(16, sessionPriority); }
      if (sessionCategoryId != 0) { output.writeInt32(17, sessionCategoryId); }
      if (!backupTips.equals("")) { output.writeString(18, backupTips); }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (seqId != 0) { size += CodedOutputByteBufferNano.computeInt64Size(1, seqId); }
      if (clientSeqId != 0) { size += CodedOutputByteBufferNano.computeInt64Size(2, clientSeqId); }
      if (timestampMs != 0) { size += CodedOutputByteBufferNano.computeInt64Size(3, timestampMs); }
      if (fromUser != null) { size += CodedOutputByteBufferNano.computeMessageSize(4, fromUser); }
      if (toUser != null) { size += CodedOutputByteBufferNano.computeMessageSize(5, toUser); }
      if (realFromUser != null) { size += CodedOutputByteBufferNano.computeMessageSize(6, realFromUser); }
      if (!strTargetId.equals("")) { size += CodedOutputByteBufferNano.computeStringSize(7, strTargetId); }
      if (contentType != 0) { size += CodedOutputByteBufferNano.computeInt32Size(8, contentType); }
      if (!java.util.Arrays.equals(content, WireFormatNano.EMPTY_BYTES)) { size += CodedOutputByteBufferNano.computeBytesSize(9, content); }
      if (!title.equals("")) { size += CodedOutputByteBufferNano.computeStringSize(10, title); }
      if (reminder != null) { size += CodedOutputByteBufferNano.computeMessageSize(11, reminder); }
      if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) { size += CodedOutputByteBufferNano.computeBytesSize(12, extra); }
      if (receiptRequired) { size += CodedOutputByteBufferNano.computeBoolSize(13, receiptRequired); }
      if (notAutoCreateSession) { size += CodedOutputByteBufferNano.computeBoolSize(14, notAutoCreateSession); }
      if (sessionAccountType != 0) { size += CodedOutputByteBufferNano.computeInt32Size(15, sessionAccountType); }
      if (sessionPriority != 0) { size += CodedOutputByteBufferNano.computeInt32Size(16, sessionPriority); }
      if (sessionCategoryId != 0) { size += CodedOutputByteBufferNano.computeInt32Size(17, sessionCategoryId); }
      if (!backupTips.equals("")) { size += CodedOutputByteBufferNano.computeStringSize(18, backupTips); }
      return size;
    }

    @Override
    public Message mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8:
            seqId = input.readInt64();
            break;
          case 16:
            clientSeqId = input.readInt64();
            break;
          case 24:
            timestampMs = input.readInt64();
            break;
          case 34:
            if (fromUser == null) { fromUser = new ImBasic.User(); }
            input.readMessage(fromUser);
            break;
          case 42:
            if (toUser == null) { toUser = new ImBasic.User(); }
            input.readMessage(toUser);
            break;
          case 50:
            if (realFromUser == null) { realFromUser = new ImBasic.User(); }
            input.readMessage(realFromUser);
            break;
          case 58:
            strTargetId = input.readString();
            break;
          case 64:
            contentType = input.readInt32();
            break;
          case 74:
            content = input.readBytes();
            break;
          case 82:
            title = input.readString();
            break;
          case 90:
            if (reminder == null) { reminder = new Reminder(); }
            input.readMessage(reminder);
            break;
          case 98:
            extra = input.readBytes();
            break;
          case 104:
            receiptRequired = input.readBool();
            break;
          case 112:
            notAutoCreateSession = input.readBool();
            break;
          case 120:
            sessionAccountType = input.readInt32();
            break;
          case 128:
            sessionPriority = input.readInt32();
            break;
          case 136:
            sessionCategoryId = input.readInt32();
            break;
          case 146:
            backupTips = input.readString();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static Message parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Message(), data);
    }

    public static Message parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      return new Message().mergeFrom(input);
    }
  }
  public static final class ChatSession extends MessageNano {
    private static volatile ChatSession[] _emptyArray;

    public static ChatSession[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ChatSession[0];
          }
        }
      }
      return _emptyArray;
    }

    public ImBasic.User target;
    public String strTargetId;
    public int chatTargetType;
    public int status;
    public int categoryId;
    public String cursor;
    public long activeTime;
    public int priority;
    public int accountType;
    public int messageReceiveStatus;
    public long targetReadSeqId;
    public long bizReadSeqId;
    public boolean mute;
    public int muteType;
    public boolean markedUnread;
    public byte[] extra;
    public int bizUnreadMsgCount;
    public long maxSeqId;
    public long readSeqId;
    public Message[] latestMessage;
    public int unreadMsgCount;
    public java.util.Map<Integer, Integer> reminderCount;
    public RemindBody[] remindBody;
    public long msgVer;

    public ChatSession() {
      clear();
    }

    public ChatSession clear() {
      target = null;
      strTargetId = "";
      chatTargetType = 0;
      status = 0;
      categoryId = 0;
      cursor = "";
      activeTime = 0L;
      priority = 0;
      accountType = 0;
      messageReceiveStatus = 0;
      targetReadSeqId = 0L;
      bizReadSeqId = 0L;
      mute = false;
      muteType = 0;
      markedUnread = false;
      extra = WireFormatNano.EMPTY_BYTES;
      bizUnreadMsgCount = 0;
      maxSeqId = 0L;
      readSeqId = 0L;
      latestMessage = Message.emptyArray();
      unreadMsgCount = 0;
      reminderCount = null;
      remindBody = RemindBody.emptyArray();
      msgVer = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (target != null) { output.writeMessage(1, target); }
      if (!strTargetId.equals("")) { output.writeString(2, strTargetId); }
      if (chatTargetType != 0) { output.writeInt32(3, chatTargetType); }
      if (status != 0) { output.writeInt32(4, status); }
      if (categoryId != 0) { output.writeInt32(5, categoryId); }
      if (!cursor.equals("")) { output.writeString(6, cursor); }
      if (activeTime != 0) { output.writeInt64(7, activeTime); }
      if (priority != 0) { output.writeInt32(8, priority); }
      if (accountType != 0) { output.writeInt32(9, accountType); }
      if (messageReceiveStatus != 0) { output.writeInt32(10, messageReceiveStatus); }
      if (targetReadSeqId != 0) { output.writeInt64(11, targetReadSeqId); }
      if (bizReadSeqId != 0) { output.writeInt64(12, bizReadSeqId); }
      if (mute) { output.writeBool(13, mute); }
      if (muteType != 0) { output.writeInt32(14, muteType); }
      if (markedUnread) { output.writeBool(15, markedUnread); }
      if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) { output.writeBytes(16, extra); }
      if (bizUnreadMsgCount != 0) { output.writeInt32(17, bizUnreadMsgCount); }
      if (maxSeqId != 0) { output.writeInt64(18, maxSeqId); }
      if (readSeqId != 0) { output.writeInt64(19, readSeqId); }
      if (latestMessage != null) { for (Message e : latestMessage) { if (e != null) { output.writeMessage(20, e); } } }
      if (unreadMsgCount != 0) { output.writeInt32(21, unreadMsgCount); }
      if (reminderCount != null) { InternalNano.serializeMapField(output, reminderCount, 22, InternalNano.TYPE_INT32, InternalNano.TYPE_INT32); }
      if (remindBody != null) { for (RemindBody e : remindBody) { if (e != null) { output.writeMessage(23, e); } } }
      if (msgVer != 0) { output.writeInt64(24, msgVer); }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (target != null) { size += CodedOutputByteBufferNano.computeMessageSize(1, target); }
      if (!strTargetId.equals("")) { size += CodedOutputByteBufferNano.computeStringSize(2, strTargetId); }
      if (chatTargetType != 0) { size += CodedOutputByteBufferNano.computeInt32Size(3, chatTargetType); }
      if (status != 0) { size += CodedOutputByteBufferNano.computeInt32Size(4, status); }
      if (categoryId != 0) { size += CodedOutputByteBufferNano.computeInt32Size(5, categoryId); }
      if (!cursor.equals("")) { size += CodedOutputByteBufferNano.computeStringSize(6, cursor); }
      if (activeTime != 0) { size += CodedOutputByteBufferNano.computeInt64Size(7, activeTime); }
      if (priority != 0) { size += CodedOutputByteBufferNano.computeInt32Size(8, priority); }
      if (accountType != 0) { size += CodedOutputByteBufferNano.computeInt32Size(9, accountType); }
      if (messageReceiveStatus != 0) { size += CodedOutputByteBufferNano.computeInt32Size(10, messageReceiveStatus); }
      if (targetReadSeqId != 0) { size += CodedOutputByteBufferNano.computeInt64Size(11, targetReadSeqId); }
      if (bizReadSeqId != 0) { size += CodedOutputByteBufferNano.computeInt64Size(12, bizReadSeqId); }
      if (mute) { size += CodedOutputByteBufferNano.computeBoolSize(13, mute); }
      if (muteType != 0) { size += CodedOutputByteBufferNano.computeInt32Size(14, muteType); }
      if (markedUnread) { size += CodedOutputByteBufferNano.computeBoolSize(15, markedUnread); }
      if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) { size += CodedOutputByteBufferNano.computeBytesSize(16, extra); }
      if (bizUnreadMsgCount != 0) { size += CodedOutputByteBufferNano.computeInt32Size(17, bizUnreadMsgCount); }
      if (maxSeqId != 0) { size += CodedOutputByteBufferNano.computeInt64Size(18, maxSeqId); }
      if (readSeqId != 0) { size += CodedOutputByteBufferNano.computeInt64Size(19, readSeqId); }
      if (latestMessage != null) { for (Message e : latestMessage) { if (e != null) { size += CodedOutputByteBufferNano.computeMessageSize(20, e); } } }
      if (unreadMsgCount != 0) { size += CodedOutputByteBufferNano.computeInt32Size(21, unreadMsgCount); }
      if (reminderCount != null) { size += InternalNano.computeMapFieldSize(reminderCount, 22, InternalNano.TYPE_INT32, InternalNano.TYPE_INT32); }
      if (remindBody != null) { for (RemindBody e : remindBody) { if (e != null) { size += CodedOutputByteBufferNano.computeMessageSize(23, e); } } }
      if (msgVer != 0) { size += CodedOutputByteBufferNano.computeInt64Size(24, msgVer); }
      return size;
    }

    @Override
    public ChatSession mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10:
            if (target == null) { target = new ImBasic.User(); }
            input.readMessage(target);
            break;
          case 18:
            strTargetId = input.readString();
            break;
          case 24:
            chatTargetType = input.readInt32();
            break;
          case 32:
            status = input.readInt32();
            break;
          case 40:
            categoryId = input.readInt32();
            break;
          case 50:
            cursor = input.readString();
            break;
          case 56:
            activeTime = input.readInt64();
            break;
          case 64:
            priority = input.readInt32();
            break;
          case 72:
            accountType = input.readInt32();
            break;
          case 80:
            messageReceiveStatus = input.readInt32();
            break;
          case 88:
            targetReadSeqId = input.readInt64();
            break;
          case 96:
            bizReadSeqId = input.readInt64();
            break;
          case 104:
            mute = input.readBool();
            break;
          case 112:
            muteType = input.readInt32();
            break;
          case 120:
            markedUnread = input.readBool();
            break;
          case 130:
            extra = input.readBytes();
            break;
          case 136:
            bizUnreadMsgCount = input.readInt32();
            break;
          case 144:
            maxSeqId = input.readInt64();
            break;
          case 152:
            readSeqId = input.readInt64();
            break;
          case 162: {
            int count = WireFormatNano.getRepeatedFieldArrayLength(input, 162);
            int i = latestMessage == null ? 0 : latestMessage.length;
            Message[] items = new Message[i + count];
            if (i != 0) { System.arraycopy(latestMessage, 0, items, 0, i); }
            for (; i < items.length - 1; i++) { items[i] = new Message(); input.readMessage(items[i]); input.readTag(); }
            items[i] = new Message();
            input.readMessage(items[i]);
            latestMessage = items;
            break;
          }
          case 168:
            unreadMsgCount = input.readInt32();
            break;
          case 178:
            reminderCount = InternalNano.mergeMapEntry(input, reminderCount, MapFactories.getMapFactory(), InternalNano.TYPE_INT32, InternalNano.TYPE_INT32, null, 8, 16);
            break;
          case 186: {
            int count = WireFormatNano.getRepeatedFieldArrayLength(input, 186);
            int i = remindBody == null ? 0 : remindBody.length;
            RemindBody[] items = new RemindBody[i + count];
            if (i != 0) { System.arraycopy(remindBody, 0, items, 0, i); }
            for (; i < items.length - 1; i++) { items[i] = new RemindBody(); input.readMessage(items[i]); input.readTag(); }
            items[i] = new RemindBody();
            input.readMessage(items[i]);
            remindBody = items;
            break;
          }
          case 192:
            msgVer = input.readInt64();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }

    public static ChatSession parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ChatSession(), data);
    }

    public static ChatSession parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      return new ChatSession().mergeFrom(input);
    }
  }
}
