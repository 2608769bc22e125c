// IM cloud task protocol messages (outside code): the report of how client-side tasks ended.
package com.kuaishou.im.cloud.task.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Protobuf-nano messages for reporting task results. TaskStatusItem carries a task id (field 1), a
 * result code (field 2) and task data (field 3); a field holding zero or an empty string is left
 * out of both the size count and the output. TaskStatusRequest writes each non-null item as field
 * 1. When parsing, it adds the items it reads after any items already in the array.
 */
public interface ImTask {

  /** How one task ended: its id, a result code and optional task data. */
  final class TaskStatusItem extends MessageNano {
    private static volatile TaskStatusItem[] emptyArray;

    public long taskId;
    public int result;
    public String taskData;

    public TaskStatusItem() {
      clear();
    }

    public static TaskStatusItem[] emptyArray() {
      if (emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (emptyArray == null) {
            emptyArray = new TaskStatusItem[0];
          }
        }
      }
      return emptyArray;
    }

    public TaskStatusItem clear() {
      taskId = 0L;
      result = 0;
      taskData = "";
      cachedSize = -1;
      return this;
    }

    public static TaskStatusItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TaskStatusItem(), data);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (taskId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, taskId);
      }
      if (result != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, result);
      }
      if (taskData != null && !taskData.isEmpty()) {
        size += CodedOutputByteBufferNano.computeStringSize(3, taskData);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (taskId != 0L) {
        output.writeInt64(1, taskId);
      }
      if (result != 0) {
        output.writeInt32(2, result);
      }
      if (taskData != null && !taskData.isEmpty()) {
        output.writeString(3, taskData);
      }
      super.writeTo(output);
    }

    @Override
    public TaskStatusItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8:
            taskId = input.readInt64();
            break;
          case 16:
            result = input.readInt32();
            break;
          case 26:
            taskData = input.readString();
            break;
          default:
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
        }
      }
    }
  }

  /** A batch of task results sent to the server. */
  final class TaskStatusRequest extends MessageNano {
    public TaskStatusItem[] taskStatusItems;

    public TaskStatusRequest() {
      clear();
    }

    public TaskStatusRequest clear() {
      taskStatusItems = TaskStatusItem.emptyArray();
      cachedSize = -1;
      return this;
    }

    public static TaskStatusRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TaskStatusRequest(), data);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (taskStatusItems != null) {
        for (TaskStatusItem item : taskStatusItems) {
          if (item != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, item);
          }
        }
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (taskStatusItems != null) {
        for (TaskStatusItem item : taskStatusItems) {
          if (item != null) {
            output.writeMessage(1, item);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    public TaskStatusRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int old = taskStatusItems == null ? 0 : taskStatusItems.length;
            TaskStatusItem[] items = new TaskStatusItem[old + count];
            if (old != 0) {
              System.arraycopy(taskStatusItems, 0, items, 0, old);
            }
            for (int i = old; i < items.length - 1; i++) {
              items[i] = new TaskStatusItem();
              input.readMessage(items[i]);
              input.readTag();
            }
            items[items.length - 1] = new TaskStatusItem();
            input.readMessage(items[items.length - 1]);
            taskStatusItems = items;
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
  }
}
