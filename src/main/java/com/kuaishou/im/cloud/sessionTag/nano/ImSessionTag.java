/*
 * Defines the protobuf-nano message classes for session tags: a sync request and response, an
 * update request and response, a remove request and response, and two shared records,
 * SessionTagBasic and SessionTagDetailInfo. Every class follows one life cycle. The constructor
 * calls clear() to set defaults. writeTo and computeSerializedSize emit only fields that differ
 * from those defaults, using the same field numbers. mergeFrom reads tags until the input ends and
 * appends repeated entries to what is already held. Each method that calls PatchProxy first checks
 * its result and returns that result in place of its own body when it differs from
 * PatchProxyResult.class. SessionTagSyncResponse nests SessionTagBasic lists, which in turn nest
 * SessionTagDetailInfo lists.
 */
package com.kuaishou.im.cloud.sessionTag.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.im.nano.ImBasic;
import com.kuaishou.im.nano.ImMessage;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.util.Arrays;

/**
 * Serves only as a namespace for the nested message classes, which are implicitly public and
 * static, so callers write ImSessionTag.SessionTagBasic and so on; the interface declares no
 * methods of its own.
 */
public interface ImSessionTag {

    /**
     * Reply to a sync: a SyncCookie in field 1, four SessionTagBasic lists in fields 2 to 5, and a
     * boolean in field 6. All four lists share the same encoding and the same append-on-merge
     * rule, so a change to one list's handling must be mirrored in the other three and in
     * computeSerializedSize.
     */
    static final class SessionTagSyncResponse extends MessageNano {
        /**
         * Holds the shared zero-length array returned by emptyArray(). It is volatile so that the
         * double-checked initialisation below publishes one fully built instance to every thread.
         */
        public static volatile SessionTagSyncResponse[] _emptyArray;

        // Lazily initializes the empty array
        public static SessionTagSyncResponse[] emptyArray() {
            // The outer check skips the lock once the array exists. The inner check, under the
            // lock shared by all message classes, stops two threads that both saw null from each
            // creating an array.
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionTagSyncResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional ImBasic.SyncCookie sync_cookie = 1;
        public ImBasic.SyncCookie syncCookie;

        // repeated SessionTagBasic session_tag = 2;
        public SessionTagBasic[] sessionTag;

        // repeated SessionTagBasic added_session_tag = 3;
        public SessionTagBasic[] addedSessionTag;

        // repeated SessionTagBasic updated_session_tag = 4;
        public SessionTagBasic[] updatedSessionTag;

        // repeated SessionTagBasic deleted_session_tag = 5;
        public SessionTagBasic[] deletedSessionTag;

        // optional bool not_full_fetch = 6;
        public boolean notFullFetch;

        /**
         * Every instance starts cleared, so its lists are empty arrays rather than null and
         * cachedSize reads as not yet computed.
         */
        public SessionTagSyncResponse() {
            clear();
        }

        public SessionTagSyncResponse clear() {
            // If PatchProxy.apply returns anything other than the PatchProxyResult.class marker,
            // that object is cast and returned, and the reset below does not run. The same
            // check-and-return opens every method in this file that calls PatchProxy.
            Object result = PatchProxy.apply(null, this, ImSessionTag.SessionTagSyncResponse.class, "1");
            if (result != PatchProxyResult.class) {
                return (SessionTagSyncResponse) result;
            }
            syncCookie = null;
            // The lists get the shared empty array, not null. mergeFrom never writes into that
            // array, because a length of 0 makes it allocate a new array and skip the copy before
            // storing any element.
            sessionTag = SessionTagBasic.emptyArray();
            addedSessionTag = SessionTagBasic.emptyArray();
            updatedSessionTag = SessionTagBasic.emptyArray();
            deletedSessionTag = SessionTagBasic.emptyArray();
            notFullFetch = false;
            // A value of -1 marks the cached size as stale, so the next size request through
            // MessageNano recomputes it instead of reusing a figure from before the reset.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the fields in field-number order. It skips a null cookie, empty or null lists,
         * null list entries and a false flag. computeSerializedSize applies exactly the same
         * skips, so its byte count matches what this method writes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A true result from applyVoidOneRefs means the call was handled there, and nothing is
            // written by this body.
            if (PatchProxy.applyVoidOneRefs(output, this, ImSessionTag.SessionTagSyncResponse.class, "2")) {
                return;
            }
            if (this.syncCookie != null) {
                output.writeMessage(1, this.syncCookie);
            }
            // Each non-null entry becomes its own length-delimited record with field number 2.
            // Null slots are dropped without notice, so a reader can decode a shorter list than
            // the array that was written.
            if (this.sessionTag != null && this.sessionTag.length > 0) {
                for (int i = 0; i < this.sessionTag.length; i++) {
                    SessionTagBasic element = this.sessionTag[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // Added entries go out as separate records under field 3, with the same null-skipping
            // rule as field 2.
            if (this.addedSessionTag != null && this.addedSessionTag.length > 0) {
                for (int i = 0; i < this.addedSessionTag.length; i++) {
                    SessionTagBasic element = this.addedSessionTag[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            // Updated entries are field 4, written record by record like the lists above.
            if (this.updatedSessionTag != null && this.updatedSessionTag.length > 0) {
                for (int i = 0; i < this.updatedSessionTag.length; i++) {
                    SessionTagBasic element = this.updatedSessionTag[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            // Deleted entries are field 5, again one record per non-null element.
            if (this.deletedSessionTag != null && this.deletedSessionTag.length > 0) {
                for (int i = 0; i < this.deletedSessionTag.length; i++) {
                    SessionTagBasic element = this.deletedSessionTag[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            // False is the field's default and is omitted, so a reader that finds no field 6
            // leaves notFullFetch false after its own clear().
            if (this.notFullFetch != false) {
                output.writeBool(6, this.notFullFetch);
            }
            super.writeTo(output);
        }

        /**
         * Sums the bytes writeTo would emit, starting from the base class's count. Any field added
         * to writeTo needs a matching term here, otherwise the cached size and the real output
         * disagree.
         */
        @Override
        public int computeSerializedSize() {
            Object result = PatchProxy.apply(null, this, ImSessionTag.SessionTagSyncResponse.class, "3");
            if (result != PatchProxyResult.class) {
                // A size supplied through PatchProxy arrives as an Object, so it is read as a
                // Number and narrowed to int.
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            if (this.syncCookie != null) {
                // computeMessageSize counts the tag byte, the varint length prefix and the nested
                // message's own serialized size.
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, this.syncCookie);
            }
            // Null entries are skipped here exactly as in writeTo, keeping the two methods in
            // step.
            if (this.sessionTag != null && this.sessionTag.length > 0) {
                for (int i = 0; i < this.sessionTag.length; i++) {
                    SessionTagBasic element = this.sessionTag[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            if (this.addedSessionTag != null && this.addedSessionTag.length > 0) {
                for (int i = 0; i < this.addedSessionTag.length; i++) {
                    SessionTagBasic element = this.addedSessionTag[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(3, element);
                    }
                }
            }
            if (this.updatedSessionTag != null && this.updatedSessionTag.length > 0) {
                for (int i = 0; i < this.updatedSessionTag.length; i++) {
                    SessionTagBasic element = this.updatedSessionTag[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(4, element);
                    }
                }
            }
            if (this.deletedSessionTag != null && this.deletedSessionTag.length > 0) {
                for (int i = 0; i < this.deletedSessionTag.length; i++) {
                    SessionTagBasic element = this.deletedSessionTag[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(5, element);
                    }
                }
            }
            // computeBoolSize for field 6 is the one-byte tag plus one byte of value, so a true
            // flag adds 2 bytes.
            if (this.notFullFetch != false) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(6, this.notFullFetch);
            }
            return size;
        }

        /**
         * Reads tag after tag and merges into this instance instead of replacing it: a repeated
         * cookie merges into the existing cookie, and list records are appended after the entries
         * already held. Each wire tag is the field number shifted left by three plus the wire
         * type, for example 10 = 1<<3|2 for the cookie and 48 = 6<<3|0 for the flag.
         */
        @Override
        public SessionTagSyncResponse mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, this, ImSessionTag.SessionTagSyncResponse.class, "4");
            if (result != PatchProxyResult.class) {
                return (SessionTagSyncResponse) result;
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag yields 0 once the input is exhausted, which ends parsing normally
                    // and returns the merged message.
                    case 0:
                        return this;
                    // The default case sits before the other cases, but switch matching does not
                    // depend on order. Unknown fields are skipped, and when parseUnknownField
                    // returns false, parsing stops and returns the message as built so far.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // An existing cookie is reused, so several occurrences of field 1 merge
                        // into one object rather than the last one winning outright.
                        if (this.syncCookie == null) {
                            this.syncCookie = new ImBasic.SyncCookie();
                        }
                        input.readMessage(this.syncCookie);
                        break;
                    }
                    case 18: {
                        // getRepeatedFieldArrayLength counts how many consecutive records with tag
                        // 18 start at this point and leaves the read position unchanged. The count
                        // includes the record whose tag was just read, so the whole run fits one
                        // allocation.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        // Entries already held are kept. With 2 entries held and a run of 3
                        // records, newArray has 5 slots: slots 0 and 1 are copied, and slots 2 to
                        // 4 are parsed.
                        int i = this.sessionTag == null ? 0 : this.sessionTag.length;
                        SessionTagBasic[] newArray =
                                new SessionTagBasic[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.sessionTag, 0, newArray, 0, i);
                        }
                        // Every record except the last is followed by readTag, which consumes the
                        // next record's tag 18. The last record skips that step, so the main
                        // loop's readTag sees whatever tag follows the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SessionTagBasic();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Because the count is at least 1, i is now the final slot, and that
                        // record is read without consuming a following tag.
                        newArray[i] = new SessionTagBasic();
                        input.readMessage(newArray[i]);
                        // The field is replaced only after the whole run has parsed. An exception
                        // partway through leaves the previous array in place.
                        this.sessionTag = newArray;
                        break;
                    }
                    case 26: {
                        // Field 3 (3<<3|2 = 26) uses the same count, copy and append steps as
                        // field 2.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        int i = this.addedSessionTag == null ? 0 : this.addedSessionTag.length;
                        SessionTagBasic[] newArray =
                                new SessionTagBasic[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.addedSessionTag, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SessionTagBasic();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new SessionTagBasic();
                        input.readMessage(newArray[i]);
                        this.addedSessionTag = newArray;
                        break;
                    }
                    case 34: {
                        // Field 4 (4<<3|2 = 34) follows the same scheme and appends to
                        // updatedSessionTag.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 34);
                        int i = this.updatedSessionTag == null ? 0 : this.updatedSessionTag.length;
                        SessionTagBasic[] newArray =
                                new SessionTagBasic[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.updatedSessionTag, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SessionTagBasic();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new SessionTagBasic();
                        input.readMessage(newArray[i]);
                        this.updatedSessionTag = newArray;
                        break;
                    }
                    case 42: {
                        // Field 5 (5<<3|2 = 42) follows the same scheme and appends to
                        // deletedSessionTag.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 42);
                        int i = this.deletedSessionTag == null ? 0 : this.deletedSessionTag.length;
                        SessionTagBasic[] newArray =
                                new SessionTagBasic[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.deletedSessionTag, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SessionTagBasic();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new SessionTagBasic();
                        input.readMessage(newArray[i]);
                        this.deletedSessionTag = newArray;
                        break;
                    }
                    case 48: {
                        // A later occurrence of field 6 overwrites any earlier value; booleans are
                        // not merged.
                        this.notFullFetch = input.readBool();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a complete byte array into a new, cleared instance. MessageNano.mergeFrom
         * reports malformed data as InvalidProtocolBufferNanoException.
         */
        public static SessionTagSyncResponse parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, ImSessionTag.SessionTagSyncResponse.class, "5");
            if (result != PatchProxyResult.class) {
                return (SessionTagSyncResponse) result;
            }
            return MessageNano.mergeFrom(new SessionTagSyncResponse(), data);
        }

        /**
         * Parses from the stream's current position into a new instance, consuming tags until
         * readTag returns 0 or an unknown field stops the loop.
         */
        public static SessionTagSyncResponse parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, null, ImSessionTag.SessionTagSyncResponse.class, "6");
            if (result != PatchProxyResult.class) {
                return (SessionTagSyncResponse) result;
            }
            // Because the instance is new, the append-on-merge rule starts from empty lists, and
            // the result holds only what this stream contains.
            return new SessionTagSyncResponse().mergeFrom(input);
        }
    }

    /**
     * The sync request carries only a SyncCookie in field 1. With a null cookie, the encoding is
     * just the base class's output.
     */
    static final class SessionTagSyncRequest extends MessageNano {
        public static volatile SessionTagSyncRequest[] _emptyArray;

        // Lazily initializes the empty array
        public static SessionTagSyncRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionTagSyncRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional ImBasic.SyncCookie sync_cookie = 1;
        public ImBasic.SyncCookie syncCookie;

        /**
         * The constructor clears the new instance so syncCookie starts as null and cachedSize as
         * -1.
         */
        public SessionTagSyncRequest() {
            clear();
        }

        /**
         * Resets the single field and the cached size. This clear() has no PatchProxy check.
         */
        public SessionTagSyncRequest clear() {
            syncCookie = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, ImSessionTag.SessionTagSyncRequest.class, "1")) {
                return;
            }
            // Field 1 is written only when a cookie is set.
            if (this.syncCookie != null) {
                output.writeMessage(1, this.syncCookie);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            Object result = PatchProxy.apply(null, this, ImSessionTag.SessionTagSyncRequest.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            // The size adds the cookie's tag, its length prefix and its body when the cookie is
            // present, matching writeTo.
            if (this.syncCookie != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, this.syncCookie);
            }
            return size;
        }

        @Override
        public SessionTagSyncRequest mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, this, ImSessionTag.SessionTagSyncRequest.class, "3");
            if (result != PatchProxyResult.class) {
                return (SessionTagSyncRequest) result;
            }
            // Tag 10 (1<<3|2) is the cookie's record. Every other tag goes to parseUnknownField.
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
                            // The cookie is created lazily and then merged into, as in
                            // SessionTagSyncResponse.
                            this.syncCookie = new ImBasic.SyncCookie();
                        }
                        input.readMessage(this.syncCookie);
                        break;
                    }
                }
            }
        }

        public static SessionTagSyncRequest parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, ImSessionTag.SessionTagSyncRequest.class, "4");
            if (result != PatchProxyResult.class) {
                return (SessionTagSyncRequest) result;
            }
            // The array is wrapped and parsed through MessageNano.mergeFrom into a fresh request.
            return MessageNano.mergeFrom(new SessionTagSyncRequest(), data);
        }

        public static SessionTagSyncRequest parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, null, ImSessionTag.SessionTagSyncRequest.class, "5");
            if (result != PatchProxyResult.class) {
                return (SessionTagSyncRequest) result;
            }
            return new SessionTagSyncRequest().mergeFrom(input);
        }
    }

    /**
     * Declares no fields of its own. Its mergeFrom reads the input only to skip whatever fields it
     * contains.
     */
    static final class SessionTagRemoveResponse extends MessageNano {
        public static volatile SessionTagRemoveResponse[] _emptyArray;

        // Lazily initializes the empty array
        public static SessionTagRemoveResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionTagRemoveResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Clearing here only resets cachedSize, since the class holds no fields.
         */
        public SessionTagRemoveResponse() {
            clear();
        }

        public SessionTagRemoveResponse clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public SessionTagRemoveResponse mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, this, ImSessionTag.SessionTagRemoveResponse.class, "1");
            if (result != PatchProxyResult.class) {
                return (SessionTagRemoveResponse) result;
            }
            // Every tag other than 0 falls to the default branch, so any content is skipped until
            // the input ends or parseUnknownField returns false.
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

        public static SessionTagRemoveResponse parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, ImSessionTag.SessionTagRemoveResponse.class, "2");
            if (result != PatchProxyResult.class) {
                return (SessionTagRemoveResponse) result;
            }
            // Parsing an empty array returns a cleared instance.
            return MessageNano.mergeFrom(new SessionTagRemoveResponse(), data);
        }

        public static SessionTagRemoveResponse parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, null, ImSessionTag.SessionTagRemoveResponse.class, "3");
            if (result != PatchProxyResult.class) {
                return (SessionTagRemoveResponse) result;
            }
            return new SessionTagRemoveResponse().mergeFrom(input);
        }
    }

    /**
     * Identifies, through a ChatTarget in field 1, the session the remove request applies to.
     */
    static final class SessionTagRemoveRequest extends MessageNano {
        public static volatile SessionTagRemoveRequest[] _emptyArray;

        // Lazily initializes the empty array
        public static SessionTagRemoveRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionTagRemoveRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional ChatTarget chat_target = 1;
        public ImMessage.ChatTarget chatTarget;

        /**
         * The constructor sets chatTarget to null through clear().
         */
        public SessionTagRemoveRequest() {
            clear();
        }

        public SessionTagRemoveRequest clear() {
            chatTarget = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // If applyVoidOneRefs returns true, the ChatTarget is not written by this body.
            if (PatchProxy.applyVoidOneRefs(output, this, ImSessionTag.SessionTagRemoveRequest.class, "1")) {
                return;
            }
            // A null chatTarget writes nothing for field 1.
            if (this.chatTarget != null) {
                output.writeMessage(1, this.chatTarget);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            Object result = PatchProxy.apply(null, this, ImSessionTag.SessionTagRemoveRequest.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            // The ChatTarget's size counts only when it is present, mirroring writeTo.
            if (this.chatTarget != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, this.chatTarget);
            }
            return size;
        }

        @Override
        public SessionTagRemoveRequest mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, this, ImSessionTag.SessionTagRemoveRequest.class, "3");
            if (result != PatchProxyResult.class) {
                return (SessionTagRemoveRequest) result;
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
                        // A ChatTarget already present is merged into rather than replaced by a
                        // repeated field 1.
                        if (this.chatTarget == null) {
                            this.chatTarget = new ImMessage.ChatTarget();
                        }
                        input.readMessage(this.chatTarget);
                        break;
                    }
                }
            }
        }

        public static SessionTagRemoveRequest parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, ImSessionTag.SessionTagRemoveRequest.class, "4");
            if (result != PatchProxyResult.class) {
                return (SessionTagRemoveRequest) result;
            }
            return MessageNano.mergeFrom(new SessionTagRemoveRequest(), data);
        }

        public static SessionTagRemoveRequest parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, null, ImSessionTag.SessionTagRemoveRequest.class, "5");
            if (result != PatchProxyResult.class) {
                return (SessionTagRemoveRequest) result;
            }
            return new SessionTagRemoveRequest().mergeFrom(input);
        }
    }

    /**
     * Declares no fields. Its mergeFrom skips whatever the input holds, as in
     * SessionTagRemoveResponse.
     */
    static final class SessionTagUpdateResponse extends MessageNano {
        public static volatile SessionTagUpdateResponse[] _emptyArray;

        // Lazily initializes the empty array
        public static SessionTagUpdateResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionTagUpdateResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SessionTagUpdateResponse() {
            clear();
        }

        /**
         * Only cachedSize is reset, because there is nothing else to clear.
         */
        public SessionTagUpdateResponse clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public SessionTagUpdateResponse mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, this, ImSessionTag.SessionTagUpdateResponse.class, "1");
            if (result != PatchProxyResult.class) {
                return (SessionTagUpdateResponse) result;
            }
            // Each tag is skipped until readTag returns 0 or parseUnknownField returns false.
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

        public static SessionTagUpdateResponse parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, ImSessionTag.SessionTagUpdateResponse.class, "2");
            if (result != PatchProxyResult.class) {
                return (SessionTagUpdateResponse) result;
            }
            return MessageNano.mergeFrom(new SessionTagUpdateResponse(), data);
        }

        public static SessionTagUpdateResponse parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, null, ImSessionTag.SessionTagUpdateResponse.class, "3");
            if (result != PatchProxyResult.class) {
                return (SessionTagUpdateResponse) result;
            }
            return new SessionTagUpdateResponse().mergeFrom(input);
        }
    }

    /**
     * Carries a ChatTarget in field 1, bare int32 tag values in field 2 and SessionTagDetailInfo
     * entries in field 3. Field 2 is accepted in both the unpacked and the packed encoding.
     */
    static final class SessionTagUpdateRequest extends MessageNano {
        public static volatile SessionTagUpdateRequest[] _emptyArray;

        // Lazily initializes the empty array
        public static SessionTagUpdateRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionTagUpdateRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional ChatTarget chat_target = 1;
        public ImMessage.ChatTarget chatTarget;

        // repeated int32 target_tag = 2;
        public int[] targetTag;

        // repeated SessionTagDetailInfo target_session_tag = 3;
        public SessionTagDetailInfo[] targetSessionTag;

        public SessionTagUpdateRequest() {
            clear();
        }

        public SessionTagUpdateRequest clear() {
            Object result = PatchProxy.apply(null, this, ImSessionTag.SessionTagUpdateRequest.class, "1");
            if (result != PatchProxyResult.class) {
                return (SessionTagUpdateRequest) result;
            }
            chatTarget = null;
            // EMPTY_INT_ARRAY is a zero-length array shared by WireFormatNano, so clearing
            // allocates nothing.
            targetTag = WireFormatNano.EMPTY_INT_ARRAY;
            targetSessionTag = SessionTagDetailInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, ImSessionTag.SessionTagUpdateRequest.class, "2")) {
                return;
            }
            if (this.chatTarget != null) {
                output.writeMessage(1, this.chatTarget);
            }
            // Values are written unpacked, one tag and one varint per value, although mergeFrom
            // also accepts the packed form of field 2.
            if (this.targetTag != null && this.targetTag.length > 0) {
                for (int i = 0; i < this.targetTag.length; i++) {
                    output.writeInt32(2, this.targetTag[i]);
                }
            }
            // Detail entries become one field-3 record each. Null slots are dropped.
            if (this.targetSessionTag != null && this.targetSessionTag.length > 0) {
                for (int i = 0; i < this.targetSessionTag.length; i++) {
                    SessionTagDetailInfo element = this.targetSessionTag[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            Object result = PatchProxy.apply(null, this, ImSessionTag.SessionTagUpdateRequest.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            if (this.chatTarget != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, this.chatTarget);
            }
            // computeInt32SizeNoTag counts only the varint, and the field-2 tag (2<<3|0 = 16) fits
            // in one byte, which is why one byte per value is added afterwards. For example, the
            // values 5 and 300 need 1 and 2 bytes plus 2 tag bytes, 5 bytes in total. A negative
            // value takes 10 bytes.
            if (this.targetTag != null && this.targetTag.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.targetTag.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeInt32SizeNoTag(this.targetTag[i]);
                }
                size += dataSize;
                // There is one tag byte per element because writeTo emits a separate tag for every
                // value.
                size += 1 * this.targetTag.length;
            }
            if (this.targetSessionTag != null && this.targetSessionTag.length > 0) {
                for (int i = 0; i < this.targetSessionTag.length; i++) {
                    SessionTagDetailInfo element = this.targetSessionTag[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public SessionTagUpdateRequest mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, this, ImSessionTag.SessionTagUpdateRequest.class, "4");
            if (result != PatchProxyResult.class) {
                return (SessionTagUpdateRequest) result;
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
                        if (this.chatTarget == null) {
                            this.chatTarget = new ImMessage.ChatTarget();
                        }
                        input.readMessage(this.chatTarget);
                        break;
                    }
                    // In the unpacked form, each value is its own varint record with tag 16. They
                    // are counted with getRepeatedFieldArrayLength and appended after the values
                    // already held.
                    case 16: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 16);
                        int i = this.targetTag == null ? 0 : this.targetTag.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.targetTag, 0, newArray, 0, i);
                        }
                        // readTag between values consumes the next tag 16, as in the message
                        // lists.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readInt32();
                        this.targetTag = newArray;
                        break;
                    }
                    // In the packed form of field 2 (2<<3|2 = 18), a byte length is followed by
                    // back-to-back varints with no tags between them. The values are appended to
                    // the same targetTag array as the unpacked form.
                    case 18: {
                        int length = input.readRawVarint32();
                        // pushLimit confines the reads to the packed block. It returns the
                        // previous limit, which popLimit restores at the end.
                        int limit = input.pushLimit(length);
                        // First pass to compute array length.
                        int arrayLength = 0;
                        // The first pass decodes the values only to count them, then rewinds to
                        // startPos so the second pass can store them in an array of the right
                        // size. For example, the block 05 AC 02 (length 3) holds 5 and 300, so
                        // arrayLength becomes 2.
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        // Values already present, for example from an earlier unpacked run, are
                        // kept ahead of the new ones.
                        int i = this.targetTag == null ? 0 : this.targetTag.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.targetTag, 0, newArray, 0, i);
                        }
                        // The loop runs to newArray.length with no readTag, because the packed
                        // block contains no tags.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        this.targetTag = newArray;
                        // The outer limit is restored only after the last value is read, so the
                        // main loop then continues past the block.
                        input.popLimit(limit);
                        break;
                    }
                    case 26: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        // Field 3 detail entries use the count, copy and append steps used by
                        // SessionTagSyncResponse.
                        int i = this.targetSessionTag == null ? 0 : this.targetSessionTag.length;
                        SessionTagDetailInfo[] newArray =
                                new SessionTagDetailInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.targetSessionTag, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SessionTagDetailInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The final entry is read without consuming a following tag, leaving that
                        // tag to the main loop.
                        newArray[i] = new SessionTagDetailInfo();
                        input.readMessage(newArray[i]);
                        this.targetSessionTag = newArray;
                        break;
                    }
                }
            }
        }

        public static SessionTagUpdateRequest parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, ImSessionTag.SessionTagUpdateRequest.class, "5");
            if (result != PatchProxyResult.class) {
                return (SessionTagUpdateRequest) result;
            }
            return MessageNano.mergeFrom(new SessionTagUpdateRequest(), data);
        }

        public static SessionTagUpdateRequest parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, null, ImSessionTag.SessionTagUpdateRequest.class, "6");
            if (result != PatchProxyResult.class) {
                return (SessionTagUpdateRequest) result;
            }
            return new SessionTagUpdateRequest().mergeFrom(input);
        }
    }

    /**
     * Holds one session's tags: a ChatTarget in field 1, bare int32 tags in field 2 and
     * SessionTagDetailInfo entries in field 3. It is the element type of all four lists in
     * SessionTagSyncResponse, so a change in its encoding affects every sync reply.
     */
    static final class SessionTagBasic extends MessageNano {
        public static volatile SessionTagBasic[] _emptyArray;

        // Lazily initializes the empty array
        public static SessionTagBasic[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionTagBasic[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional ChatTarget target = 1;
        public ImMessage.ChatTarget target;

        // repeated int32 tag = 2;
        public int[] tag;

        // repeated SessionTagDetailInfo session_tag_detail_info = 3;
        public SessionTagDetailInfo[] sessionTagDetailInfo;

        /**
         * The constructor puts each field at its default through clear().
         */
        public SessionTagBasic() {
            clear();
        }

        public SessionTagBasic clear() {
            Object result = PatchProxy.apply(null, this, ImSessionTag.SessionTagBasic.class, "1");
            if (result != PatchProxyResult.class) {
                return (SessionTagBasic) result;
            }
            target = null;
            // Tags start as the shared empty int array, which mergeFrom replaces with a new array
            // rather than writing into it.
            tag = WireFormatNano.EMPTY_INT_ARRAY;
            sessionTagDetailInfo = SessionTagDetailInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, ImSessionTag.SessionTagBasic.class, "2")) {
                return;
            }
            if (this.target != null) {
                output.writeMessage(1, this.target);
            }
            // Tags are written unpacked, one field-2 record per value. mergeFrom accepts either
            // form.
            if (this.tag != null && this.tag.length > 0) {
                for (int i = 0; i < this.tag.length; i++) {
                    output.writeInt32(2, this.tag[i]);
                }
            }
            // Detail entries are written one field-3 record per non-null element.
            if (this.sessionTagDetailInfo != null && this.sessionTagDetailInfo.length > 0) {
                for (int i = 0; i < this.sessionTagDetailInfo.length; i++) {
                    SessionTagDetailInfo element = this.sessionTagDetailInfo[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            Object result = PatchProxy.apply(null, this, ImSessionTag.SessionTagBasic.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            if (this.target != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, this.target);
            }
            // Each value costs its varint length plus one tag byte, as in SessionTagUpdateRequest.
            // Values 0 to 127 take 2 bytes each in total.
            if (this.tag != null && this.tag.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.tag.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeInt32SizeNoTag(this.tag[i]);
                }
                size += dataSize;
                size += 1 * this.tag.length;
            }
            if (this.sessionTagDetailInfo != null && this.sessionTagDetailInfo.length > 0) {
                for (int i = 0; i < this.sessionTagDetailInfo.length; i++) {
                    SessionTagDetailInfo element = this.sessionTagDetailInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public SessionTagBasic mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, this, ImSessionTag.SessionTagBasic.class, "4");
            if (result != PatchProxyResult.class) {
                return (SessionTagBasic) result;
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
                        if (this.target == null) {
                            this.target = new ImMessage.ChatTarget();
                        }
                        input.readMessage(this.target);
                        break;
                    }
                    // Unpacked field-2 values are appended to tag, with a readTag between values
                    // and none after the last.
                    case 16: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 16);
                        int i = this.tag == null ? 0 : this.tag.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tag, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readInt32();
                        this.tag = newArray;
                        break;
                    }
                    // Packed field-2 values are counted in a first pass within the pushed limit,
                    // then read into the enlarged array.
                    case 18: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        // First pass to compute array length.
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        // Rewinding to startPos makes the second pass read the same bytes that
                        // were counted. Without it, the second pass would run beyond the limit.
                        input.rewindToPosition(startPos);
                        int i = this.tag == null ? 0 : this.tag.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tag, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        this.tag = newArray;
                        // Popping the limit restores the bound of the enclosing message, which
                        // matters because SessionTagBasic is usually read nested inside a
                        // response.
                        input.popLimit(limit);
                        break;
                    }
                    // Field 3 entries are counted, copied and appended like every repeated message
                    // field in this file.
                    case 26: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        int i = this.sessionTagDetailInfo == null ? 0 : this.sessionTagDetailInfo.length;
                        SessionTagDetailInfo[] newArray =
                                new SessionTagDetailInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.sessionTagDetailInfo, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SessionTagDetailInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new SessionTagDetailInfo();
                        input.readMessage(newArray[i]);
                        this.sessionTagDetailInfo = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a standalone SessionTagBasic from a complete byte array.
         */
        public static SessionTagBasic parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, ImSessionTag.SessionTagBasic.class, "5");
            if (result != PatchProxyResult.class) {
                return (SessionTagBasic) result;
            }
            return MessageNano.mergeFrom(new SessionTagBasic(), data);
        }

        public static SessionTagBasic parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, null, ImSessionTag.SessionTagBasic.class, "6");
            if (result != PatchProxyResult.class) {
                return (SessionTagBasic) result;
            }
            return new SessionTagBasic().mergeFrom(input);
        }
    }

    /**
     * One tag entry: an int32 tag value, opaque extra bytes and an int64 update time. Fields equal
     * to their defaults (0, an empty byte array, 0L) are left out on write and restored by clear()
     * on read.
     */
    static final class SessionTagDetailInfo extends MessageNano {
        public static volatile SessionTagDetailInfo[] _emptyArray;

        // Lazily initializes the empty array
        public static SessionTagDetailInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SessionTagDetailInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional int32 tag = 1;
        public int tag;

        // optional bytes extra = 2;
        public byte[] extra;

        // optional int64 update_time = 3;
        public long updateTime;

        /**
         * The constructor clears the new instance so the int fields are 0 and extra is the shared
         * empty byte array.
         */
        public SessionTagDetailInfo() {
            clear();
        }

        public SessionTagDetailInfo clear() {
            tag = 0;
            // extra starts as WireFormatNano's shared empty byte array rather than null.
            extra = WireFormatNano.EMPTY_BYTES;
            updateTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (PatchProxy.applyVoidOneRefs(output, this, ImSessionTag.SessionTagDetailInfo.class, "1")) {
                return;
            }
            // A tag of 0 is the default and is not written. Negative tags are written as 10-byte
            // varints.
            if (this.tag != 0) {
                output.writeInt32(1, this.tag);
            }
            // Arrays.equals compares contents, so any zero-length array counts as the default and
            // is skipped, not only the shared EMPTY_BYTES instance.
            if (!Arrays.equals(this.extra, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.extra);
            }
            // updateTime is written as a plain varint, so a negative time takes 10 bytes and 0 is
            // omitted.
            if (this.updateTime != 0L) {
                output.writeInt64(3, this.updateTime);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            Object result = PatchProxy.apply(null, this, ImSessionTag.SessionTagDetailInfo.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            // Each size term is guarded by the same condition as in writeTo, so omitted defaults
            // add nothing.
            if (this.tag != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, this.tag);
            }
            if (!Arrays.equals(this.extra, WireFormatNano.EMPTY_BYTES)) {
                // computeBytesSize counts the tag, the length prefix and the bytes. For a 3-byte
                // extra, that is 1 + 1 + 3 = 5.
                size += CodedOutputByteBufferNano
                        .computeBytesSize(2, this.extra);
            }
            if (this.updateTime != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(3, this.updateTime);
            }
            return size;
        }

        @Override
        public SessionTagDetailInfo mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, this, ImSessionTag.SessionTagDetailInfo.class, "3");
            if (result != PatchProxyResult.class) {
                return (SessionTagDetailInfo) result;
            }
            while (true) {
                // The local variable tag is the wire tag of the next record, which shadows the int
                // field of the same name, so the field is written with this.tag below.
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
                        // Tag 8 is field 1 read as a varint (1<<3|0). A repeated occurrence
                        // overwrites the earlier value.
                        this.tag = input.readInt32();
                        break;
                    }
                    case 18: {
                        // Tag 18 is field 2, length-delimited (2<<3|2). A later occurrence
                        // replaces the bytes rather than appending to them.
                        this.extra = input.readBytes();
                        break;
                    }
                    case 24: {
                        // Tag 24 is field 3 read as a varint (3<<3|0), decoded as a signed 64-bit
                        // value.
                        this.updateTime = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Wraps the byte array and merges it into a fresh entry. Malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static SessionTagDetailInfo parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            Object result = PatchProxy.applyOneRefs(data, null, ImSessionTag.SessionTagDetailInfo.class, "4");
            if (result != PatchProxyResult.class) {
                return (SessionTagDetailInfo) result;
            }
            return MessageNano.mergeFrom(new SessionTagDetailInfo(), data);
        }

        /**
         * Reads one entry from the stream's current position until readTag returns 0 or an unknown
         * field stops the loop.
         */
        public static SessionTagDetailInfo parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            Object result = PatchProxy.applyOneRefs(input, null, ImSessionTag.SessionTagDetailInfo.class, "5");
            if (result != PatchProxyResult.class) {
                return (SessionTagDetailInfo) result;
            }
            return new SessionTagDetailInfo().mergeFrom(input);
        }
    }
}
