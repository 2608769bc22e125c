/*
 * Defines protobuf-nano wire messages grouped in one interface: add and delete requests that each
 * carry one ImBasic.User, add and delete responses with no fields, a get request holding a
 * SyncCookie, and a get response holding a repeated list of BlackListRecord entries plus a
 * SyncCookie. Each message is written by computeSerializedSize and writeTo, and rebuilt by
 * parseFrom, which creates a cleared instance and runs mergeFrom over the input. Every parseFrom,
 * computeSerializedSize, writeTo and mergeFrom first calls PatchProxy and runs its own body only
 * when the PatchProxyResult.class sentinel comes back; otherwise the returned value is used as the
 * result.
 */
package com.kuaishou.im.cloud.nano;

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

/**
 * Serves only as a namespace; every message type is a static nested class, and the interface
 * declares no methods.
 */
public interface ImBlacklist {


  /**
   * Holds one optional user as field 1; a null user is left out of the encoding entirely.
   */
  public final static class BlackListAddRequest extends
      MessageNano {

    /**
     * Shared zero-length array created on first use by emptyArray; volatile so the double-checked
     * read outside the lock sees a fully built array.
     */
    public static volatile BlackListAddRequest[] _emptyArray;
    /**
     * Optional sub-message; null means the field is absent and nothing is written for it.
     */
    public ImBasic.User user;


    /**
     * Calling clear here puts a new instance into the same state as one that has been reset, with
     * the size cache marked unknown.
     */
    public BlackListAddRequest() {
      clear();
    }

    /**
     * Returns the same zero-length instance on every call, so callers can compare by identity;
     * nothing can be stored in it because its length is zero.
     */
    public static BlackListAddRequest[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BlackListAddRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Parses a complete byte array into a new message; malformed bytes raise
     * InvalidProtocolBufferNanoException rather than returning a partial object.
     */
    public static BlackListAddRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // The string key and the class identify this method to the PatchProxy hook; a result other
      // than the sentinel replaces the whole parse.
      Object result = PatchProxy.applyOneRefs(data, null, BlackListAddRequest.class, "4");
      if (result != PatchProxyResult.class) {
          return (BlackListAddRequest) result;
      }
      return MessageNano.mergeFrom(new BlackListAddRequest(), data);

    }

    /**
     * Reads from an already positioned stream until readTag reports end of input or an end-group
     * tag stops mergeFrom.
     */
    public static BlackListAddRequest parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, BlackListAddRequest.class, "5");
      if (result != PatchProxyResult.class) {
          return (BlackListAddRequest) result;
      }
      // A fresh instance is used, so no fields left over from earlier parsing can merge into the
      // result.
      return new BlackListAddRequest().mergeFrom(input);

    }

    /**
     * Resets to defaults and returns this, so a reset can be chained; the size cache is reset too,
     * because a stale size would make later serialization wrong.
     */
    public BlackListAddRequest clear() {
      user = null;
      // A value of -1 marks the cached size as unknown, so the next size query recomputes it
      // instead of trusting an earlier value.
      cachedSize = -1;
      return this;
    }

    /**
     * The total is the base size plus, when user is set, the tag byte, the varint length and the
     * encoded user; it must stay consistent with writeTo or length prefixes will not match the
     * bytes written.
     */
    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, BlackListAddRequest.class, "2");
      if (result != PatchProxyResult.class) {
          return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (this.user != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.user);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // A true return means the hook already wrote the output, so the normal encoding is skipped.
      if (PatchProxy.applyVoidOneRefs(output, this, BlackListAddRequest.class, "1")) {
          return;
      }
      // The null check here must mirror the one in computeSerializedSize so that the size and the
      // bytes written agree.
      if (this.user != null) {
        output.writeMessage(1, this.user);
      }
      // The base class write runs after the known fields.
      super.writeTo(output);
    }

    /**
     * Merges into the existing object rather than replacing it: fields already set keep their
     * values unless the input overwrites them.
     */
    @Override
    public BlackListAddRequest mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, BlackListAddRequest.class, "3");
      if (result != PatchProxyResult.class) {
          return (BlackListAddRequest) result;
      }
      // Loops one field at a time until the end of input or an unreadable field ends it.
      while (true) {
        // Tag 0 means the stream has no more data.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // The position of default among the labels does not affect matching; any tag other than
          // 0 or 10 is skipped as an unknown field, and a false result (an end-group tag) ends the
          // merge.
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1 with the length-delimited wire type: (1 << 3) | 2 = 10.
          case 10: {
            // An existing user is reused, so a second field-1 occurrence in the stream merges into
            // the same object instead of discarding the first.
            if (this.user == null) {
              this.user = new ImBasic.User();
            }
            input.readMessage(this.user);
            break;
          }
        }
      }
    }
  }

  /**
   * Has no fields; it inherits size and write logic from MessageNano, and its mergeFrom only skips
   * fields.
   */
  public final static class BlackListAddResponse extends
      MessageNano {

    public static volatile BlackListAddResponse[] _emptyArray;


    public BlackListAddResponse() {
      clear();
    }

    public static BlackListAddResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BlackListAddResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public static BlackListAddResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, BlackListAddResponse.class, "2");
      if (result != PatchProxyResult.class) {
          return (BlackListAddResponse) result;
      }
      return MessageNano.mergeFrom(new BlackListAddResponse(), data);

    }

    public static BlackListAddResponse parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, BlackListAddResponse.class, "3");
      if (result != PatchProxyResult.class) {
          return (BlackListAddResponse) result;
      }
      return new BlackListAddResponse().mergeFrom(input);

    }

    /**
     * Unlike the request, this clear makes no PatchProxy call and only resets the size cache.
     */
    public BlackListAddResponse clear() {
      cachedSize = -1;
      return this;
    }

    /**
     * Every non-zero tag goes to the default branch, so any fields present in the input are read
     * past and dropped.
     */
    @Override
    public BlackListAddResponse mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, BlackListAddResponse.class, "1");
      if (result != PatchProxyResult.class) {
          return (BlackListAddResponse) result;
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
        }
      }
    }
  }

  /**
   * Same layout as the add request: one optional user as field 1, written and parsed identically.
   */
  public final static class BlackListDeleteRequest extends
      MessageNano {

    public static volatile BlackListDeleteRequest[] _emptyArray;
    public ImBasic.User user;


    public BlackListDeleteRequest() {
      clear();
    }

    public static BlackListDeleteRequest[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BlackListDeleteRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public static BlackListDeleteRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, BlackListDeleteRequest.class, "4");
      if (result != PatchProxyResult.class) {
          return (BlackListDeleteRequest) result;
      }
      return MessageNano.mergeFrom(new BlackListDeleteRequest(), data);

    }

    public static BlackListDeleteRequest parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, BlackListDeleteRequest.class, "5");
      if (result != PatchProxyResult.class) {
          return (BlackListDeleteRequest) result;
      }
      return new BlackListDeleteRequest().mergeFrom(input);

    }

    /**
     * Resets the user to null so the field is omitted from the next encoding.
     */
    public BlackListDeleteRequest clear() {
      user = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, BlackListDeleteRequest.class, "2");
      if (result != PatchProxyResult.class) {
          return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (this.user != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.user);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, BlackListDeleteRequest.class, "1")) {
          return;
      }
      if (this.user != null) {
        output.writeMessage(1, this.user);
      }
      super.writeTo(output);
    }

    /**
     * Tag 10 again selects field 1; other tags are skipped, and an end-group tag stops the merge.
     */
    @Override
    public BlackListDeleteRequest mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, BlackListDeleteRequest.class, "3");
      if (result != PatchProxyResult.class) {
          return (BlackListDeleteRequest) result;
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
            if (this.user == null) {
              this.user = new ImBasic.User();
            }
            input.readMessage(this.user);
            break;
          }
        }
      }
    }
  }

  /**
   * An empty message like the add response; it has no computeSerializedSize or writeTo override of
   * its own.
   */
  public final static class BlackListDeleteResponse extends
      MessageNano {

    public static volatile BlackListDeleteResponse[] _emptyArray;


    public BlackListDeleteResponse() {
      clear();
    }

    public static BlackListDeleteResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BlackListDeleteResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public static BlackListDeleteResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, BlackListDeleteResponse.class, "2");
      if (result != PatchProxyResult.class) {
          return (BlackListDeleteResponse) result;
      }
      return MessageNano.mergeFrom(new BlackListDeleteResponse(), data);

    }

    public static BlackListDeleteResponse parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, BlackListDeleteResponse.class, "3");
      if (result != PatchProxyResult.class) {
          return (BlackListDeleteResponse) result;
      }
      return new BlackListDeleteResponse().mergeFrom(input);

    }

    /**
     * Only the size cache is reset, since there are no fields to clear.
     */
    public BlackListDeleteResponse clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public BlackListDeleteResponse mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, BlackListDeleteResponse.class, "1");
      if (result != PatchProxyResult.class) {
          return (BlackListDeleteResponse) result;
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
        }
      }
    }
  }

  /**
   * Carries an optional SyncCookie as field 1, using the same encoding pattern as the user field
   * of the add and delete requests.
   */
  public final static class BlackListGetRequest extends
      MessageNano {

    public static volatile BlackListGetRequest[] _emptyArray;
    /**
     * Null means no cookie is sent and field 1 does not appear on the wire.
     */
    public ImBasic.SyncCookie syncCookie;


    public BlackListGetRequest() {
      clear();
    }

    public static BlackListGetRequest[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BlackListGetRequest[0];
          }
        }
      }
      return _emptyArray;
    }

    public static BlackListGetRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, BlackListGetRequest.class, "4");
      if (result != PatchProxyResult.class) {
          return (BlackListGetRequest) result;
      }
      return MessageNano.mergeFrom(new BlackListGetRequest(), data);

    }

    public static BlackListGetRequest parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, BlackListGetRequest.class, "5");
      if (result != PatchProxyResult.class) {
          return (BlackListGetRequest) result;
      }
      return new BlackListGetRequest().mergeFrom(input);

    }

    /**
     * After this call, the request encodes to no bytes from its own fields.
     */
    public BlackListGetRequest clear() {
      syncCookie = null;
      cachedSize = -1;
      return this;
    }

    /**
     * When the cookie is set, it adds one tag byte, a varint length and the cookie's encoded size
     * to the base size.
     */
    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, BlackListGetRequest.class, "2");
      if (result != PatchProxyResult.class) {
          return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (this.syncCookie != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.syncCookie);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, BlackListGetRequest.class, "1")) {
          return;
      }
      if (this.syncCookie != null) {
        output.writeMessage(1, this.syncCookie);
      }
      super.writeTo(output);
    }

    /**
     * A repeated cookie field merges into the same SyncCookie object rather than replacing it.
     */
    @Override
    public BlackListGetRequest mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, BlackListGetRequest.class, "3");
      if (result != PatchProxyResult.class) {
          return (BlackListGetRequest) result;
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
            if (this.syncCookie == null) {
              this.syncCookie = new ImBasic.SyncCookie();
            }
            input.readMessage(this.syncCookie);
            break;
          }
        }
      }
    }
  }

  /**
   * Pairs a list of records (field 1, repeated) with a SyncCookie (field 2); parsing appends
   * records to any the object already holds.
   */
  public final static class BlackListGetResponse extends
      MessageNano {

    public static volatile BlackListGetResponse[] _emptyArray;
    /**
     * Never null after clear, which sets it to the shared empty array; null elements are skipped
     * by both size and write.
     */
    public BlackListRecord[] blackUser;
    /**
     * Encoded as field 2, so its tag byte is (2 << 3) | 2 = 18.
     */
    public ImBasic.SyncCookie syncCookie;


    public BlackListGetResponse() {
      clear();
    }

    public static BlackListGetResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BlackListGetResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public static BlackListGetResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, BlackListGetResponse.class, "5");
      if (result != PatchProxyResult.class) {
          return (BlackListGetResponse) result;
      }
      return MessageNano.mergeFrom(new BlackListGetResponse(), data);

    }

    public static BlackListGetResponse parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, BlackListGetResponse.class, "6");
      if (result != PatchProxyResult.class) {
          return (BlackListGetResponse) result;
      }
      return new BlackListGetResponse().mergeFrom(input);

    }

    /**
     * The only clear in this interface that consults PatchProxy; a non-sentinel result is returned
     * in place of the reset, and no field is changed.
     */
    public BlackListGetResponse clear() {
      Object result = PatchProxy.apply(null, this, BlackListGetResponse.class, "1");
      if (result != PatchProxyResult.class) {
          return (BlackListGetResponse) result;
      }
      // Uses the shared zero-length array so a cleared response writes no records without
      // allocating a new array.
      blackUser = BlackListRecord.emptyArray();
      syncCookie = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Each non-null record adds a tag byte, a length and its encoded size; three non-null records
     * of 4 encoded bytes each add 3 * (1 + 1 + 4) = 18.
     */
    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, BlackListGetResponse.class, "3");
      if (result != PatchProxyResult.class) {
          return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (this.blackUser != null && this.blackUser.length > 0) {
        for (int i = 0; i < this.blackUser.length; i++) {
          BlackListRecord element = this.blackUser[i];
          // Skipping null slots here and in writeTo keeps the computed size equal to the bytes
          // actually written.
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      // The cookie is counted after the records, in the same order writeTo emits them.
      if (this.syncCookie != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.syncCookie);
      }
      return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, BlackListGetResponse.class, "2")) {
          return;
      }
      // Records are written one field-1 entry per element, in array order, and the cookie follows
      // them.
      if (this.blackUser != null && this.blackUser.length > 0) {
        for (int i = 0; i < this.blackUser.length; i++) {
          BlackListRecord element = this.blackUser[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (this.syncCookie != null) {
        output.writeMessage(2, this.syncCookie);
      }
      super.writeTo(output);
    }

    /**
     * Collects runs of consecutive tag-10 entries into a single array grow step, and reads the
     * cookie on tag 18.
     */
    @Override
    public BlackListGetResponse mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, BlackListGetResponse.class, "4");
      if (result != PatchProxyResult.class) {
          return (BlackListGetResponse) result;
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
          // A record entry has arrived; its tag has been consumed, so the cursor sits at the
          // record's length prefix.
          case 10: {
            // Counts how many tag-10 entries follow back to back, starting with the one just read,
            // so the result is at least 1.
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            // Starts after any records already present, so repeated merges append instead of
            // overwriting.
            int i = this.blackUser == null ? 0 : this.blackUser.length;
            // Grows by the run length; with 2 existing records and a run of 3, the new array has
            // length 5 and indexes 2 to 4 are filled.
            BlackListRecord[] newArray = new BlackListRecord[i + arrayLength];
            // Copies only when there are old records to keep; a fresh or cleared response starts
            // at index 0.
            if (i != 0) {
              System.arraycopy(this.blackUser, 0, newArray, 0, i);
            }
            // Fills every slot but the last; in the example above, indexes 2 and 3 are filled
            // here.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new BlackListRecord();
              input.readMessage(newArray[i]);
              // Consumes the tag-10 tag in front of the next record in the run, which
              // getRepeatedFieldArrayLength already counted.
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new BlackListRecord();
            // The final record of the run is read without consuming a tag, so the outer loop's
            // readTag sees whatever follows the run.
            input.readMessage(newArray[i]);
            // The field is replaced only after every record in the run has parsed; an exception
            // thrown partway leaves the earlier array in place.
            this.blackUser = newArray;
            break;
          }
          // Tag 18 is field 2 with the length-delimited wire type; an existing cookie is merged
          // into rather than replaced.
          case 18: {
            if (this.syncCookie == null) {
              this.syncCookie = new ImBasic.SyncCookie();
            }
            input.readMessage(this.syncCookie);
            break;
          }
        }
      }
    }
  }

  /**
   * One list entry: a user (field 1) plus a deleted flag (field 2).
   */
  public final static class BlackListRecord extends
      MessageNano {

    public static volatile BlackListRecord[] _emptyArray;
    /**
     * Defaults to false, and false is never written, so absence and an explicit false decode the
     * same way.
     */
    public boolean deleted;
    /**
     * Optional; when null, the record encodes to no user field at all.
     */
    public ImBasic.User user;


    public BlackListRecord() {
      clear();
    }

    public static BlackListRecord[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BlackListRecord[0];
          }
        }
      }
      return _emptyArray;
    }

    public static BlackListRecord parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      Object result = PatchProxy.applyOneRefs(data, null, BlackListRecord.class, "4");
      if (result != PatchProxyResult.class) {
          return (BlackListRecord) result;
      }
      return MessageNano.mergeFrom(new BlackListRecord(), data);

    }

    public static BlackListRecord parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      Object result = PatchProxy.applyOneRefs(input, null, BlackListRecord.class, "5");
      if (result != PatchProxyResult.class) {
          return (BlackListRecord) result;
      }
      return new BlackListRecord().mergeFrom(input);

    }

    /**
     * Resets both fields to their defaults so the record encodes to nothing from its own fields.
     */
    public BlackListRecord clear() {
      user = null;
      deleted = false;
      cachedSize = -1;
      return this;
    }

    /**
     * The user adds a tag, a length and its size; a true flag adds computeBoolSize(2, true), which
     * is one tag byte plus one value byte, 2 bytes in total.
     */
    @Override
    public int computeSerializedSize() {
      Object result = PatchProxy.apply(null, this, BlackListRecord.class, "2");
      if (result != PatchProxyResult.class) {
          return ((Number) result).intValue();
      }
      int size = super.computeSerializedSize();
      if (this.user != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.user);
      }
      // Only true contributes, matching the condition in writeTo.
      if (this.deleted) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.deleted);
      }
      return size;
    }

    /**
     * Writes the user before the flag, in field-number order, then the base class output.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (PatchProxy.applyVoidOneRefs(output, this, BlackListRecord.class, "1")) {
          return;
      }
      if (this.user != null) {
        output.writeMessage(1, this.user);
      }
      // A false flag is left out, since it equals the default that clear sets.
      if (this.deleted) {
        output.writeBool(2, this.deleted);
      }
      super.writeTo(output);
    }

    /**
     * Handles the user (tag 10) and the flag (tag 16), and skips any other field.
     */
    @Override
    public BlackListRecord mergeFrom(
        CodedInputByteBufferNano input) throws IOException {
      Object result = PatchProxy.applyOneRefs(input, this, BlackListRecord.class, "3");
      if (result != PatchProxyResult.class) {
          return (BlackListRecord) result;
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
            if (this.user == null) {
              this.user = new ImBasic.User();
            }
            input.readMessage(this.user);
            break;
          }
          // Tag 16 is field 2 with the varint wire type: (2 << 3) | 0 = 16.
          case 16: {
            // A later occurrence of field 2 overwrites an earlier one, so the last value in the
            // stream wins.
            this.deleted = input.readBool();
            break;
          }
        }
      }
    }
  }
}
