/*
 * Defines the session-folder update as a nano protobuf message with three repeated message fields:
 * changed folder records at field 1, and removed and added reference items at fields 2 and 3.
 * Writing and size counting walk the arrays in field order and skip null entries, and parsing
 * appends each occurrence of a field to the end of its array.
 */
package com.kuaishou.im.cloud.data.update.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.im.cloud.sessionFolder.nano.ImSessionFolder;

import java.util.Arrays;

/** Wire messages the IM service pushes when synced data changes. */
public interface ImDataUpdate {
  /** A pushed change of session folders: changed folders, removed and added references. */
  final class SessionFolderDataUpdate extends MessageNano {
    /**
     * The one zero-length array that emptyArray hands out; volatile, so the double-checked
     * creation below publishes a single instance to every thread.
     */
    private static volatile SessionFolderDataUpdate[] _emptyArray;
    public ImSessionFolder.SessionFolderBasic[] sessionFolderBasic;
    public ImSessionFolder.SessionReferenceUpdateItem[] removed;
    public ImSessionFolder.SessionReferenceUpdateItem[] added;
    public SessionFolderDataUpdate() { clear(); }
    public static SessionFolderDataUpdate[] emptyArray() {
      if (_emptyArray == null) { synchronized (InternalNano.LAZY_INIT_LOCK) { if (_emptyArray == null) { _emptyArray = new SessionFolderDataUpdate[0]; } } }
      return _emptyArray;
    }
    /**
     * Resets all three arrays to the element types' shared empty arrays and sets cachedSize to -1,
     * so the size is counted again before the next write; the constructor calls this, so a new
     * update starts empty.
     */
    public SessionFolderDataUpdate clear() {
      sessionFolderBasic = ImSessionFolder.SessionFolderBasic.emptyArray();
      removed = ImSessionFolder.SessionReferenceUpdateItem.emptyArray();
      added = ImSessionFolder.SessionReferenceUpdateItem.emptyArray();
      cachedSize = -1;
      return this;
    }
    public static SessionFolderDataUpdate parseFrom(byte[] data) throws InvalidProtocolBufferNanoException { return MessageNano.mergeFrom(new SessionFolderDataUpdate(), data); }
    /**
     * Must count exactly what writeTo writes, with the same order and the same null skips, because
     * the library uses this size as the length prefix when the update sits inside another message.
     */
    @Override protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (sessionFolderBasic != null) for (ImSessionFolder.SessionFolderBasic item : sessionFolderBasic) if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(1, item);
      if (removed != null) for (ImSessionFolder.SessionReferenceUpdateItem item : removed) if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(2, item);
      if (added != null) for (ImSessionFolder.SessionReferenceUpdateItem item : added) if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(3, item);
      return size;
    }
    @Override public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (sessionFolderBasic != null) for (ImSessionFolder.SessionFolderBasic item : sessionFolderBasic) if (item != null) output.writeMessage(1, item);
      if (removed != null) for (ImSessionFolder.SessionReferenceUpdateItem item : removed) if (item != null) output.writeMessage(2, item);
      if (added != null) for (ImSessionFolder.SessionReferenceUpdateItem item : added) if (item != null) output.writeMessage(3, item);
      super.writeTo(output);
    }
    /**
     * Switches on the field number alone, the tag shifted right by 3; tag 0 marks the end of
     * input. Each occurrence copies its array one element longer and puts the new item last, so
     * three removed items on the wire give removed lengths 1, 2 and 3, in arrival order. Unknown
     * fields are skipped, and parsing stops when parseUnknownField returns false.
     */
    @Override public SessionFolderDataUpdate mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        if (tag == 0) return this;
        switch (tag >>> 3) {
          case 1: { ImSessionFolder.SessionFolderBasic item = new ImSessionFolder.SessionFolderBasic(); input.readMessage(item); ImSessionFolder.SessionFolderBasic[] grown = Arrays.copyOf(sessionFolderBasic, sessionFolderBasic.length + 1); grown[sessionFolderBasic.length] = item; sessionFolderBasic = grown; break; }
          case 2: { ImSessionFolder.SessionReferenceUpdateItem item = new ImSessionFolder.SessionReferenceUpdateItem(); input.readMessage(item); ImSessionFolder.SessionReferenceUpdateItem[] grown = Arrays.copyOf(removed, removed.length + 1); grown[removed.length] = item; removed = grown; break; }
          case 3: { ImSessionFolder.SessionReferenceUpdateItem item = new ImSessionFolder.SessionReferenceUpdateItem(); input.readMessage(item); ImSessionFolder.SessionReferenceUpdateItem[] grown = Arrays.copyOf(added, added.length + 1); grown[added.length] = item; added = grown; break; }
          default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
        }
      }
    }
  }
}
