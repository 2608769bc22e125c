/*
 * Defines the protocol buffer messages used for IM search: request types carry query text and
 * filters, and response types carry lists of user, group and message hits, plus an offset string
 * and a hasMore flag for paging. Each nested class keeps its data in public fields and resets them
 * in clear(). computeSerializedSize() and writeTo() apply the same skip-if-default tests, so the
 * size the library records matches the bytes written. parseFrom() starts from a cleared instance
 * and hands the input to mergeFrom(), which loops over wire tags until tag 0, appending repeated
 * entries and merging singular nested messages. The only state shared between instances is each
 * class's lazily created zero-length array returned by emptyArray().
 */
package com.kuaishou.im.cloud.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;
import com.kuaishou.im.nano.ImBasic;
import com.kuaishou.im.nano.ImMessage;

/** Search messages of the IM cloud protocol: users, groups and messages matching a query. */
public interface ImSearch {
    /**
     * Pair of int64 bounds, beginTime as field 1 and endTime as field 2, nested as the timeFilter
     * of FlatMessageSearchRequest and MessageSearchRequest; a bound of 0 is never written, so a
     * reader cannot tell an explicit 0 from an absent bound.
     */
    public static final class TimeFilter extends MessageNano {
        /**
         * Shared zero-length array handed out by emptyArray(); volatile so a thread that reads it
         * as non-null also sees the finished array object.
         */
        private static volatile TimeFilter[] _emptyArray;

        /**
         * Double-checked lazy creation: the unlocked null test avoids taking the library-wide lock
         * once the array exists, and the second test inside the lock stops two racing threads from
         * each storing a new array. Because the array has length zero, every caller getting the
         * same instance shares no data.
         */
        public static TimeFilter[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TimeFilter[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long beginTime;
        public long endTime;

        /**
         * Construction goes through clear(), so a new instance and a reset one start from
         * identical defaults.
         */
        public TimeFilter() {
            clear();
        }

        /**
         * Resets both bounds to 0 and sets the cached size to -1, meaning unknown, so the next
         * size query recomputes instead of reusing a figure from the old contents; returns this so
         * calls can be chained.
         */
        public TimeFilter clear() {
            this.beginTime = 0L;
            this.endTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Field numbers 1 and 2 here must match tags 8 and 16 in mergeFrom, where tag = (field
            // number << 3) | wire type and wire type 0 is a varint; a TimeFilter with both bounds
            // at 0 writes no bytes at all.
            if (this.beginTime != 0L) {
                output.writeInt64(1, this.beginTime);
            }
            if (this.endTime != 0L) {
                output.writeInt64(2, this.endTime);
            }
            // mergeFrom skips unknown fields without storing them, so re-serializing a parsed
            // TimeFilter writes only beginTime and endTime.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each present bound costs one tag byte plus a varint of its value: beginTime = 300
            // adds 1 + 2 = 3 bytes, and any negative value takes 10 varint bytes. The tests must
            // mirror writeTo exactly, because an enclosing message writes this total as the nested
            // length prefix.
            int size = super.computeSerializedSize();
            if (this.beginTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.beginTime);
            }
            if (this.endTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.endTime);
            }
            return size;
        }

        @Override
        public TimeFilter mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads one tag at a time until readTag returns 0, which happens at the end of the
            // input or at the limit an enclosing readMessage has pushed for this nested entry.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // A repeated beginTime or endTime on the wire overwrites the earlier value, so
                    // the last one read wins.
                    case 8:
                        this.beginTime = input.readInt64();
                        break;
                    case 16:
                        this.endTime = input.readInt64();
                        break;
                    // Any other tag, including field 1 or 2 sent with an unexpected wire type, is
                    // skipped; parseUnknownField returns false only for an end-group tag, which
                    // ends this message early.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh instance; the library throws
         * InvalidProtocolBufferNanoException when the bytes are truncated or malformed.
         */
        public static TimeFilter parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TimeFilter(), data);
        }

        /**
         * Reads until a zero tag or the stream's current limit, so when this message is embedded
         * in a larger stream the caller must first push a limit equal to its length.
         */
        public static TimeFilter parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TimeFilter().mergeFrom(input);
        }
    }

    /**
     * Request carrying one query string as field 1 and a repeated sessionFolderId string list as
     * field 2, each list element written as its own length-delimited entry.
     */
    public static final class BasicSearchRequest extends MessageNano {
        private static volatile BasicSearchRequest[] _emptyArray;

        public static BasicSearchRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BasicSearchRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Must be non-null whenever writeTo or computeSerializedSize runs, because both call
         * equals on it; clear() sets it to the empty string, which is then left off the wire.
         */
        public String query;
        /**
         * Repeated string field: null elements are skipped on write and in sizing, and parsing
         * appends to the array already held instead of replacing it.
         */
        public String[] sessionFolderId;

        public BasicSearchRequest() {
            clear();
        }

        public BasicSearchRequest clear() {
            this.query = "";
            // Shared zero-length constant from the library; parsing always installs a newly
            // allocated array and never writes into this one.
            this.sessionFolderId = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty query is omitted, so the receiver sees exactly what it would see if no
            // query had been set.
            if (!this.query.equals("")) {
                output.writeString(1, this.query);
            }
            // Each non-null element is written with its own tag 18, in array order, so order
            // survives a round trip while null slots vanish: {"a", null, "b"} reads back as {"a",
            // "b"}.
            if (this.sessionFolderId != null && this.sessionFolderId.length > 0) {
                for (int i = 0; i < this.sessionFolderId.length; i++) {
                    if (this.sessionFolderId[i] != null) {
                        output.writeString(2, this.sessionFolderId[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.query.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.query);
            }
            if (this.sessionFolderId != null && this.sessionFolderId.length > 0) {
                // String bodies (varint length plus UTF-8 bytes) are summed apart from the tags,
                // then one tag is added per non-null element: {"ab", null, "c"} gives (1+2) +
                // (1+1) = 5 data bytes plus 2 × 1 tag bytes, 7 in all.
                int dataSize_ = 0;
                int count_ = 0;
                for (int i = 0; i < this.sessionFolderId.length; i++) {
                    if (this.sessionFolderId[i] != null) {
                        count_++;
                        dataSize_ += CodedOutputByteBufferNano.computeStringSizeNoTag(this.sessionFolderId[i]);
                    }
                }
                // computeTagSize(2) is 1 byte, since field numbers up to 15 fit in a one-byte tag;
                // counting only non-null elements keeps this total in line with what writeTo
                // emits.
                size += dataSize_ + count_ * CodedOutputByteBufferNano.computeTagSize(2);
            }
            return size;
        }

        @Override
        public BasicSearchRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2 (length-delimited); if query appears
                    // twice, the later value replaces the earlier one.
                    case 10:
                        this.query = input.readString();
                        break;
                    // Tag 18 is field 2. getRepeatedFieldArrayLength counts this entry and the
                    // directly following entries with the same tag, then rewinds so that only this
                    // first tag has been consumed.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // Existing entries are kept and new ones are appended after them; a null
                        // array counts as length 0.
                        int i = this.sessionFolderId == null ? 0 : this.sessionFolderId.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.sessionFolderId, 0, newArray, 0, i);
                        }
                        // Every entry but the last is followed by readTag, which consumes the next
                        // tag 18 already known to be there from the count. The last entry is read
                        // without it so the outer loop reads the next tag. With 2 existing entries
                        // and 3 on the wire, the array grows to 5, the loop fills indices 2 and 3,
                        // and index 4 is filled after the loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        // The field is replaced only after every entry has been read, so if a read
                        // throws, the previous array is left as it was.
                        this.sessionFolderId = newArray;
                        break;
                    }
                    default:
                        // Unknown fields are skipped here and never stored, so a parsed request
                        // re-serializes with fields 1 and 2 only.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Starts from a freshly cleared instance, so any field absent from data keeps its default.
         */
        public static BasicSearchRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BasicSearchRequest(), data);
        }

        /**
         * Suits a stream positioned at this message's first tag; reading stops at tag 0 or at the
         * stream's limit.
         */
        public static BasicSearchRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BasicSearchRequest().mergeFrom(input);
        }
    }

    /**
     * One user hit: an ImBasic.User message as field 1 and a highlight string as field 2.
     */
    public static final class SearchUserResult extends MessageNano {
        private static volatile SearchUserResult[] _emptyArray;

        public static SearchUserResult[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchUserResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Null means absent: clear() sets null, and writeTo and computeSerializedSize then leave
         * field 1 out.
         */
        public ImBasic.User user;
        /**
         * Must not be null when writing or sizing, because both call equals on it; the empty
         * string default is omitted from the output.
         */
        public String highlight;

        public SearchUserResult() {
            clear();
        }

        public SearchUserResult clear() {
            this.user = null;
            this.highlight = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // writeMessage emits tag 10, the nested message's byte length, then its body; the
            // length is taken from the nested message's cached size, which computeSerializedSize
            // of this message refreshes before writing.
            if (this.user != null) {
                output.writeMessage(1, this.user);
            }
            if (!this.highlight.equals("")) {
                output.writeString(2, this.highlight);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // computeMessageSize counts the tag, the varint length prefix and the nested body, and
            // in doing so stores the user's size for writeTo to reuse.
            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.user);
            }
            if (!this.highlight.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.highlight);
            }
            return size;
        }

        @Override
        public SearchUserResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // If a user is already present, a further field-1 entry is merged into it
                    // instead of replacing it, so fields set only in the earlier entry survive;
                    // readMessage confines the nested read to the entry's length prefix.
                    case 10:
                        if (this.user == null) {
                            this.user = new ImBasic.User();
                        }
                        input.readMessage(this.user);
                        break;
                    // Tag 18 is field 2; a later highlight replaces an earlier one.
                    case 18:
                        this.highlight = input.readString();
                        break;
                    default:
                        // Skipped fields are dropped, so only user and highlight are written back
                        // out.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses into a new, cleared instance; malformed bytes raise
         * InvalidProtocolBufferNanoException from the library.
         */
        public static SearchUserResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchUserResult(), data);
        }

        /**
         * Reads from the stream's current position up to tag 0 or the stream's limit.
         */
        public static SearchUserResult parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SearchUserResult().mergeFrom(input);
        }
    }

    /**
     * One group hit with three string fields: groupId as field 1, groupName as field 2 and
     * highlight as field 3, each written only when non-empty.
     */
    public static final class SearchGroupResult extends MessageNano {
        private static volatile SearchGroupResult[] _emptyArray;

        public static SearchGroupResult[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchGroupResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * All three strings must stay non-null for writeTo and computeSerializedSize, which call
         * equals on each; clear() sets them to the empty string.
         */
        public String groupId;
        public String groupName;
        public String highlight;

        public SearchGroupResult() {
            clear();
        }

        public SearchGroupResult clear() {
            this.groupId = "";
            this.groupName = "";
            this.highlight = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in ascending number order; mergeFrom still accepts them in any
            // order.
            if (!this.groupId.equals("")) {
                output.writeString(1, this.groupId);
            }
            if (!this.groupName.equals("")) {
                output.writeString(2, this.groupName);
            }
            if (!this.highlight.equals("")) {
                output.writeString(3, this.highlight);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each non-empty string adds 1 tag byte, a varint of its UTF-8 length and the bytes
            // themselves: a groupName of five ASCII letters adds 1 + 1 + 5 = 7 bytes.
            int size = super.computeSerializedSize();
            if (!this.groupId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.groupId);
            }
            if (!this.groupName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.groupName);
            }
            if (!this.highlight.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.highlight);
            }
            return size;
        }

        @Override
        public SearchGroupResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 10, 18 and 26 are fields 1, 2 and 3 with wire type 2
                    // (length-delimited); a later occurrence of any of them overwrites the earlier
                    // one.
                    case 10:
                        this.groupId = input.readString();
                        break;
                    case 18:
                        this.groupName = input.readString();
                        break;
                    case 26:
                        this.highlight = input.readString();
                        break;
                    default:
                        // An end-group tag stops parsing and leaves the fields read so far in
                        // place; other unknown tags are skipped and parsing goes on.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Fields missing from data stay empty strings, since the target instance starts cleared.
         */
        public static SearchGroupResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchGroupResult(), data);
        }

        /**
         * Meant for a stream already positioned at this message and bounded by a limit or the end
         * of input.
         */
        public static SearchGroupResult parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SearchGroupResult().mergeFrom(input);
        }
    }

    /**
     * Messages found in one chat: a ChatTarget as field 1, a repeated ImMessage.Message list as
     * field 2 and an int32 messageCount as field 3.
     */
    public static final class SearchMessageResult extends MessageNano {
        private static volatile SearchMessageResult[] _emptyArray;

        public static SearchMessageResult[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchMessageResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Null means absent; a non-null target is written as nested message field 1.
         */
        public ImMessage.ChatTarget chatTarget;
        public ImMessage.Message[] message;
        /**
         * Sent as its own field; this class never derives it from the length of the message array
         * or checks it against that length.
         */
        public int messageCount;

        public SearchMessageResult() {
            clear();
        }

        public SearchMessageResult clear() {
            this.chatTarget = null;
            // Defaults to the Message class's shared zero-length array, so a new result holds no
            // messages without allocating one.
            this.message = ImMessage.Message.emptyArray();
            this.messageCount = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.chatTarget != null) {
                output.writeMessage(1, this.chatTarget);
            }
            // Each non-null Message gets its own tag 18 and length prefix; nulls are dropped, so a
            // parsed copy can be shorter than the array that was written.
            if (this.message != null && this.message.length > 0) {
                for (ImMessage.Message element : this.message) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // A count of 0 is not written; a negative count goes out as a 10-byte varint, because
            // int32 values are sign-extended to 64 bits on the wire.
            if (this.messageCount != 0) {
                output.writeInt32(3, this.messageCount);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.chatTarget != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.chatTarget);
            }
            // Repeated messages are sized one element at a time, since each carries its own length
            // prefix that depends on that element's size.
            if (this.message != null && this.message.length > 0) {
                for (ImMessage.Message element : this.message) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            // A count of 20 adds 1 tag byte and 1 value byte; 300 adds 1 + 2.
            if (this.messageCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.messageCount);
            }
            return size;
        }

        @Override
        public SearchMessageResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // A second field-1 entry merges into the ChatTarget already present instead of
                    // replacing it.
                    case 10:
                        if (this.chatTarget == null) {
                            this.chatTarget = new ImMessage.ChatTarget();
                        }
                        input.readMessage(this.chatTarget);
                        break;
                    // Each Message is created fresh and filled by readMessage within its length
                    // prefix, then appended after existing messages; readTag between entries
                    // consumes the next tag 18 counted in advance.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.message == null ? 0 : this.message.length;
                        ImMessage.Message[] newArray = new ImMessage.Message[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.message, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ImMessage.Message();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ImMessage.Message();
                        input.readMessage(newArray[i]);
                        this.message = newArray;
                        break;
                    }
                    // Tag 24 is field 3 as a varint; a later count replaces an earlier one.
                    case 24:
                        this.messageCount = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses into a new, cleared instance, so an absent messageCount reads as 0 and an absent
         * chatTarget as null.
         */
        public static SearchMessageResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchMessageResult(), data);
        }

        /**
         * Reads from the current position until tag 0 or the stream's limit.
         */
        public static SearchMessageResult parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SearchMessageResult().mergeFrom(input);
        }
    }

    /**
     * Response with two repeated lists: SearchUserResult entries as field 1 and SearchGroupResult
     * entries as field 2.
     */
    public static final class BasicSearchResponse extends MessageNano {
        private static volatile BasicSearchResponse[] _emptyArray;

        public static BasicSearchResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BasicSearchResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Both arrays default to the element types' shared empty arrays; writeTo and
         * computeSerializedSize accept a null array as well as null elements.
         */
        public SearchUserResult[] user;
        public SearchGroupResult[] group;

        public BasicSearchResponse() {
            clear();
        }

        public BasicSearchResponse clear() {
            this.user = SearchUserResult.emptyArray();
            this.group = SearchGroupResult.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // All users are written before any group, so a parser sees two runs of same-tag
            // entries; mergeFrom also handles the tags interleaved, appending each run to its own
            // array.
            if (this.user != null && this.user.length > 0) {
                for (SearchUserResult element : this.user) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.group != null && this.group.length > 0) {
                for (SearchGroupResult element : this.group) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors writeTo element by element, skipping the same nulls, so the length an
            // enclosing message records matches the bytes written.
            if (this.user != null && this.user.length > 0) {
                for (SearchUserResult element : this.user) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.group != null && this.group.length > 0) {
                for (SearchGroupResult element : this.group) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public BasicSearchResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1; users read here go after any already in the array, so
                    // merging two responses into one instance concatenates their user lists.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.user == null ? 0 : this.user.length;
                        SearchUserResult[] newArray = new SearchUserResult[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.user, 0, newArray, 0, i);
                        }
                        // The count covers only consecutive tag-10 entries; a later run after some
                        // other field enters this case again and grows the array a second time.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SearchUserResult();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new SearchUserResult();
                        input.readMessage(newArray[i]);
                        this.user = newArray;
                        break;
                    }
                    // Tag 18 is field 2, handled exactly like the user case but filling the group
                    // array with new SearchGroupResult instances.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.group == null ? 0 : this.group.length;
                        SearchGroupResult[] newArray = new SearchGroupResult[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.group, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SearchGroupResult();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new SearchGroupResult();
                        input.readMessage(newArray[i]);
                        // The group array is swapped in only after the last group has parsed, so a
                        // failure part-way leaves the previous groups unchanged.
                        this.group = newArray;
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

        /**
         * Returns a new instance whose arrays are the shared empty ones when data holds no users
         * or groups.
         */
        public static BasicSearchResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BasicSearchResponse(), data);
        }

        /**
         * Reads until tag 0 or the stream's limit, appending every user and group entry found.
         */
        public static BasicSearchResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BasicSearchResponse().mergeFrom(input);
        }
    }

    /**
     * Request with a query string as field 1 and msgCountPerSession as an int32 in field 2.
     */
    public static final class BasicWithMsgSearchRequest extends MessageNano {
        private static volatile BasicWithMsgSearchRequest[] _emptyArray;

        public static BasicWithMsgSearchRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BasicWithMsgSearchRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String query;
        /**
         * Zero is the default and is not written; this class does not check the value's range.
         */
        public int msgCountPerSession;

        public BasicWithMsgSearchRequest() {
            clear();
        }

        public BasicWithMsgSearchRequest clear() {
            this.query = "";
            this.msgCountPerSession = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // query must not be null here; an empty query is left out, which the receiver cannot
            // tell apart from no query.
            if (!this.query.equals("")) {
                output.writeString(1, this.query);
            }
            if (this.msgCountPerSession != 0) {
                output.writeInt32(2, this.msgCountPerSession);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.query.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.query);
            }
            // An int32 is sized as a varint of the value sign-extended to 64 bits: 20 takes 1
            // byte, 300 takes 2, and any negative value takes 10, each plus 1 tag byte.
            if (this.msgCountPerSession != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.msgCountPerSession);
            }
            return size;
        }

        @Override
        public BasicWithMsgSearchRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1, length-delimited; the last query read wins.
                    case 10:
                        this.query = input.readString();
                        break;
                    // Tag 16 is field 2 with wire type 0 (varint).
                    case 16:
                        this.msgCountPerSession = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses into a cleared instance, so a missing msgCountPerSession reads as 0.
         */
        public static BasicWithMsgSearchRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BasicWithMsgSearchRequest(), data);
        }

        /**
         * Reads until tag 0 or the current limit of the stream.
         */
        public static BasicWithMsgSearchRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BasicWithMsgSearchRequest().mergeFrom(input);
        }
    }

    /**
     * Response with three repeated lists: users as field 1, groups as field 2 and
     * SearchMessageResult entries as field 3.
     */
    public static final class BasicWithMsgSearchResponse extends MessageNano {
        private static volatile BasicWithMsgSearchResponse[] _emptyArray;

        public static BasicWithMsgSearchResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BasicWithMsgSearchResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SearchUserResult[] user;
        public SearchGroupResult[] group;
        public SearchMessageResult[] message;

        public BasicWithMsgSearchResponse() {
            clear();
        }

        public BasicWithMsgSearchResponse clear() {
            this.user = SearchUserResult.emptyArray();
            this.group = SearchGroupResult.emptyArray();
            // Like users and groups, message results default to their type's shared zero-length
            // array.
            this.message = SearchMessageResult.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.user != null && this.user.length > 0) {
                for (SearchUserResult element : this.user) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.group != null && this.group.length > 0) {
                for (SearchGroupResult element : this.group) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // Message results come after users and groups; each nested result writes its own chat
            // target, messages and count inside its length-delimited entry.
            if (this.message != null && this.message.length > 0) {
                for (SearchMessageResult element : this.message) {
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.user != null && this.user.length > 0) {
                for (SearchUserResult element : this.user) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.group != null && this.group.length > 0) {
                for (SearchGroupResult element : this.group) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            // Sizing a SearchMessageResult recurses into its ChatTarget and each of its messages,
            // so the work here grows with the total number of nested messages.
            if (this.message != null && this.message.length > 0) {
                for (SearchMessageResult element : this.message) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public BasicWithMsgSearchResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1; the same append-and-grow steps as in BasicSearchResponse
                    // fill the user array.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.user == null ? 0 : this.user.length;
                        SearchUserResult[] newArray = new SearchUserResult[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.user, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SearchUserResult();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new SearchUserResult();
                        input.readMessage(newArray[i]);
                        this.user = newArray;
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.group == null ? 0 : this.group.length;
                        SearchGroupResult[] newArray = new SearchGroupResult[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.group, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SearchGroupResult();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new SearchGroupResult();
                        input.readMessage(newArray[i]);
                        this.group = newArray;
                        break;
                    }
                    // Tag 26 is field 3, length-delimited, filling the message array with new
                    // SearchMessageResult instances in wire order.
                    case 26: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.message == null ? 0 : this.message.length;
                        SearchMessageResult[] newArray = new SearchMessageResult[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.message, 0, newArray, 0, i);
                        }
                        // With a single entry on the wire and an empty array, arrayLength is 1,
                        // the loop body never runs, and only the read after the loop fills index
                        // 0.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SearchMessageResult();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new SearchMessageResult();
                        input.readMessage(newArray[i]);
                        this.message = newArray;
                        break;
                    }
                    default:
                        // An end-group tag ends parsing with whatever lists have been filled so
                        // far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Returns a fresh instance built from data; all three arrays stay empty when none of
         * fields 1 to 3 appear.
         */
        public static BasicWithMsgSearchResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BasicWithMsgSearchResponse(), data);
        }

        /**
         * Reads from the current position up to tag 0 or the stream's limit.
         */
        public static BasicWithMsgSearchResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BasicWithMsgSearchResponse().mergeFrom(input);
        }
    }

    /**
     * Filtering request with fields 1 to 8: repeated query strings, repeated sender users,
     * repeated group ids, two repeated int32 filters, a message count, an offset string and an
     * optional TimeFilter.
     */
    public static final class FlatMessageSearchRequest extends MessageNano {
        private static volatile FlatMessageSearchRequest[] _emptyArray;

        public static FlatMessageSearchRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FlatMessageSearchRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Repeated string field 1; null elements are neither written nor counted in the size.
         */
        public String[] query;
        /**
         * Repeated nested User entries, field 2; each one parsed is a new instance appended after
         * existing ones.
         */
        public ImBasic.User[] from;
        public String[] groupId;
        /**
         * Written unpacked as one tag 32 per value, but read in both unpacked form (tag 32) and
         * packed form (tag 34).
         */
        public int[] messageType;
        /**
         * Same encoding rules as messageType under field 5: written as one tag 40 per value, read
         * from tag 40 or packed tag 42.
         */
        public int[] msgSenderType;
        public int msgCount;
        /**
         * This class only carries the string and does not interpret it; it is written as field 7
         * when non-empty and must not be null while writing or sizing.
         */
        public String offset;
        /**
         * Null means no time filter; when set it goes out as nested message field 8.
         */
        public TimeFilter timeFilter;

        public FlatMessageSearchRequest() {
            clear();
        }

        public FlatMessageSearchRequest clear() {
            this.query = WireFormatNano.EMPTY_STRING_ARRAY;
            this.from = ImBasic.User.emptyArray();
            this.groupId = WireFormatNano.EMPTY_STRING_ARRAY;
            this.messageType = WireFormatNano.EMPTY_INT_ARRAY;
            this.msgSenderType = WireFormatNano.EMPTY_INT_ARRAY;
            this.msgCount = 0;
            this.offset = "";
            // Clearing drops the reference entirely instead of clearing a held TimeFilter, so a
            // filter object shared with other code is not changed.
            this.timeFilter = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Strings go out in array order, each under tag 10; null slots are dropped.
            if (this.query != null && this.query.length > 0) {
                for (int i = 0; i < this.query.length; i++) {
                    if (this.query[i] != null) {
                        output.writeString(1, this.query[i]);
                    }
                }
            }
            if (this.from != null && this.from.length > 0) {
                for (ImBasic.User element : this.from) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.groupId != null && this.groupId.length > 0) {
                for (int i = 0; i < this.groupId.length; i++) {
                    if (this.groupId[i] != null) {
                        output.writeString(3, this.groupId[i]);
                    }
                }
            }
            // Int arrays cannot hold nulls, so every element is written, zeros included; only a
            // null or empty array writes nothing.
            if (this.messageType != null && this.messageType.length > 0) {
                for (int i = 0; i < this.messageType.length; i++) {
                    output.writeInt32(4, this.messageType[i]);
                }
            }
            if (this.msgSenderType != null && this.msgSenderType.length > 0) {
                for (int i = 0; i < this.msgSenderType.length; i++) {
                    output.writeInt32(5, this.msgSenderType[i]);
                }
            }
            if (this.msgCount != 0) {
                output.writeInt32(6, this.msgCount);
            }
            // Scalar fields 6 and 7 are written only when they differ from 0 and the empty string.
            if (!this.offset.equals("")) {
                output.writeString(7, this.offset);
            }
            if (this.timeFilter != null) {
                output.writeMessage(8, this.timeFilter);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.query != null && this.query.length > 0) {
                int dataSize_ = 0;
                int count_ = 0;
                for (int i = 0; i < this.query.length; i++) {
                    if (this.query[i] != null) {
                        count_++;
                        dataSize_ += CodedOutputByteBufferNano.computeStringSizeNoTag(this.query[i]);
                    }
                }
                // computeTagSize(1) is 1 byte, so two queries "hi" and "yo" cost (1+2) + (1+2) + 2
                // = 8 bytes.
                size += dataSize_ + count_ * CodedOutputByteBufferNano.computeTagSize(1);
            }
            if (this.from != null && this.from.length > 0) {
                for (ImBasic.User element : this.from) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.groupId != null && this.groupId.length > 0) {
                int dataSize_ = 0;
                int count_ = 0;
                for (int i = 0; i < this.groupId.length; i++) {
                    if (this.groupId[i] != null) {
                        count_++;
                        dataSize_ += CodedOutputByteBufferNano.computeStringSizeNoTag(this.groupId[i]);
                    }
                }
                size += dataSize_ + count_ * CodedOutputByteBufferNano.computeTagSize(3);
            }
            // All elements are counted since none can be skipped: messageType {1, 300, -1} costs 1
            // + 2 + 10 = 13 data bytes plus 3 tag bytes, 16 in all.
            if (this.messageType != null && this.messageType.length > 0) {
                int dataSize_ = 0;
                int count_ = 0;
                for (int i = 0; i < this.messageType.length; i++) {
                    count_++;
                    dataSize_ += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.messageType[i]);
                }
                size += dataSize_ + count_ * CodedOutputByteBufferNano.computeTagSize(4);
            }
            // Same per-value sizing for msgSenderType under field 5; it must stay unpacked to
            // match the tag-per-value form writeTo produces.
            if (this.msgSenderType != null && this.msgSenderType.length > 0) {
                int dataSize_ = 0;
                int count_ = 0;
                for (int i = 0; i < this.msgSenderType.length; i++) {
                    count_++;
                    dataSize_ += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.msgSenderType[i]);
                }
                size += dataSize_ + count_ * CodedOutputByteBufferNano.computeTagSize(5);
            }
            if (this.msgCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.msgCount);
            }
            if (!this.offset.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.offset);
            }
            // The nested size comes from the TimeFilter itself, which is 0 body bytes when both
            // bounds are 0, leaving 2 bytes for tag and length.
            if (this.timeFilter != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, this.timeFilter);
            }
            return size;
        }

        @Override
        public FlatMessageSearchRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1; queries are appended in the same count, read,
                    // consume-next-tag scheme as the other repeated strings.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.query == null ? 0 : this.query.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.query, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.query = newArray;
                        break;
                    }
                    // Each sender is a new ImBasic.User parsed within its own length prefix and
                    // appended after existing senders.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.from == null ? 0 : this.from.length;
                        ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.from, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ImBasic.User();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ImBasic.User();
                        input.readMessage(newArray[i]);
                        this.from = newArray;
                        break;
                    }
                    // Tag 26 is field 3, group ids, appended to any ids already held.
                    case 26: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.groupId == null ? 0 : this.groupId.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.groupId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.groupId = newArray;
                        break;
                    }
                    // Tag 32 is field 4 sent unpacked, one varint per tag; consecutive values are
                    // counted up front and read with readTag between them.
                    case 32: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                        int i = this.messageType == null ? 0 : this.messageType.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.messageType, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        this.messageType = newArray;
                        break;
                    }
                    // Tag 34 is field 4 packed: one length prefix, then back-to-back varints.
                    // pushLimit bounds reads to that payload and returns the outer limit for
                    // popLimit to restore later.
                    case 34: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int arrayLength = 0;
                        // A first pass reads and discards values just to count them, because
                        // varints vary in length and the count is not sent; a 3-byte payload
                        // holding the values 1, 2 and 3 gives arrayLength 3.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        // Rewinding to startPos lets the second pass read the same values into an
                        // array of exactly the right size.
                        input.rewindToPosition(startPos);
                        int i = this.messageType == null ? 0 : this.messageType.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.messageType, 0, newArray, 0, i);
                        }
                        // No readTag between values here, since packed values carry no per-value
                        // tags; the loop runs to the full new length.
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        this.messageType = newArray;
                        // The outer limit is restored only after every packed value is read;
                        // without this, later fields of the message would be cut off at the packed
                        // payload's end.
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 40 is field 5 unpacked, appended to msgSenderType exactly as tag 32 does
                    // for messageType.
                    case 40: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
                        int i = this.msgSenderType == null ? 0 : this.msgSenderType.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.msgSenderType, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        this.msgSenderType = newArray;
                        break;
                    }
                    // Tag 42 is field 5 packed, handled with the same count, rewind, read and
                    // pop-limit steps as tag 34.
                    case 42: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.msgSenderType == null ? 0 : this.msgSenderType.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.msgSenderType, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        this.msgSenderType = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 48 is field 6 as a varint, and tag 58 below is field 7, the offset
                    // string; each keeps the last value read.
                    case 48:
                        this.msgCount = input.readInt32();
                        break;
                    case 58:
                        this.offset = input.readString();
                        break;
                    // Tag 66 is field 8; repeated entries merge into one TimeFilter, so a later
                    // entry carrying only endTime keeps an earlier beginTime.
                    case 66:
                        if (this.timeFilter == null) {
                            this.timeFilter = new TimeFilter();
                        }
                        input.readMessage(this.timeFilter);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses into a cleared instance, so every repeated field absent from data is a shared
         * empty array.
         */
        public static FlatMessageSearchRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FlatMessageSearchRequest(), data);
        }

        /**
         * Reads from the current position up to tag 0 or the stream's limit.
         */
        public static FlatMessageSearchRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FlatMessageSearchRequest().mergeFrom(input);
        }
    }

    /**
     * Page of plain ImMessage.Message results as field 1, with an offset string as field 2 and a
     * hasMore flag as field 3.
     */
    public static final class FlatMessageSearchResponse extends MessageNano {
        private static volatile FlatMessageSearchResponse[] _emptyArray;

        public static FlatMessageSearchResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FlatMessageSearchResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ImMessage.Message[] message;
        /**
         * Must be non-null when writing or sizing; the empty default is not written.
         */
        public String offset;
        /**
         * false is the default and is not written, so only true ever appears on the wire.
         */
        public boolean hasMore;

        public FlatMessageSearchResponse() {
            clear();
        }

        public FlatMessageSearchResponse clear() {
            this.message = ImMessage.Message.emptyArray();
            this.offset = "";
            this.hasMore = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Messages go out in array order under tag 10, each with its own length prefix; nulls
            // are dropped.
            if (this.message != null && this.message.length > 0) {
                for (ImMessage.Message element : this.message) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (!this.offset.equals("")) {
                output.writeString(2, this.offset);
            }
            // writeBool emits tag 24 followed by a one-byte varint 1.
            if (this.hasMore) {
                output.writeBool(3, this.hasMore);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.message != null && this.message.length > 0) {
                for (ImMessage.Message element : this.message) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (!this.offset.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.offset);
            }
            // A true hasMore costs 2 bytes: 1 tag byte and 1 value byte.
            if (this.hasMore) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.hasMore);
            }
            return size;
        }

        @Override
        public FlatMessageSearchResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1; each Message is created fresh and appended after existing
                    // messages.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.message == null ? 0 : this.message.length;
                        ImMessage.Message[] newArray = new ImMessage.Message[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.message, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ImMessage.Message();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ImMessage.Message();
                        input.readMessage(newArray[i]);
                        this.message = newArray;
                        break;
                    }
                    // Tag 18 is field 2 and tag 24 is field 3; MessageSearchResponse uses the same
                    // numbers and differs only in the element type of field 1.
                    case 18:
                        this.offset = input.readString();
                        break;
                    case 24:
                        this.hasMore = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * A missing hasMore reads as false and a missing offset as the empty string.
         */
        public static FlatMessageSearchResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FlatMessageSearchResponse(), data);
        }

        /**
         * Reads until tag 0 or the stream's limit.
         */
        public static FlatMessageSearchResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FlatMessageSearchResponse().mergeFrom(input);
        }
    }

    /**
     * Request with a query string as field 1 and repeated ImBasic.User groupMember entries as
     * field 2.
     */
    public static final class GroupSearchRequest extends MessageNano {
        private static volatile GroupSearchRequest[] _emptyArray;

        public static GroupSearchRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSearchRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String query;
        /**
         * Defaults to the User class's shared empty array; parsed members always land in a newly
         * allocated array, never in that shared one.
         */
        public ImBasic.User[] groupMember;

        public GroupSearchRequest() {
            clear();
        }

        public GroupSearchRequest clear() {
            this.query = "";
            this.groupMember = ImBasic.User.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // query must be non-null; an empty query is left out.
            if (!this.query.equals("")) {
                output.writeString(1, this.query);
            }
            if (this.groupMember != null && this.groupMember.length > 0) {
                for (ImBasic.User element : this.groupMember) {
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.query.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.query);
            }
            // Each non-null member is sized with its own tag and length prefix, matching writeTo's
            // skip of null members.
            if (this.groupMember != null && this.groupMember.length > 0) {
                for (ImBasic.User element : this.groupMember) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GroupSearchRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.query = input.readString();
                        break;
                    // Tag 18 appends members, so a request whose members are split into two runs
                    // around a query field still ends with all members in wire order.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.groupMember == null ? 0 : this.groupMember.length;
                        ImBasic.User[] newArray = new ImBasic.User[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.groupMember, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ImBasic.User();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ImBasic.User();
                        input.readMessage(newArray[i]);
                        this.groupMember = newArray;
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

        /**
         * Returns a fresh instance; absent members leave the shared empty array in place.
         */
        public static GroupSearchRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSearchRequest(), data);
        }

        /**
         * Reads from the current position up to tag 0 or the stream's limit.
         */
        public static GroupSearchRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSearchRequest().mergeFrom(input);
        }
    }

    /**
     * Response holding only a repeated SearchGroupResult list, numbered field 1 here rather than
     * field 2 as in the basic responses.
     */
    public static final class GroupSearchResponse extends MessageNano {
        private static volatile GroupSearchResponse[] _emptyArray;

        public static GroupSearchResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GroupSearchResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SearchGroupResult[] group;

        public GroupSearchResponse() {
            clear();
        }

        public GroupSearchResponse clear() {
            this.group = SearchGroupResult.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A response with no groups, or only null groups, serializes to zero bytes.
            if (this.group != null && this.group.length > 0) {
                for (SearchGroupResult element : this.group) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.group != null && this.group.length > 0) {
                for (SearchGroupResult element : this.group) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GroupSearchResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1; groups are appended after any already held, in wire
                    // order.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.group == null ? 0 : this.group.length;
                        SearchGroupResult[] newArray = new SearchGroupResult[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.group, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SearchGroupResult();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new SearchGroupResult();
                        input.readMessage(newArray[i]);
                        this.group = newArray;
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

        /**
         * Parses a whole byte array; an empty array yields a response with no groups.
         */
        public static GroupSearchResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GroupSearchResponse(), data);
        }

        /**
         * Reads until tag 0 or the stream's limit.
         */
        public static GroupSearchResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GroupSearchResponse().mergeFrom(input);
        }
    }

    /**
     * Request with fields 1 to 7: repeated query strings, an optional ChatTarget, an optional
     * sender User, repeated messageType int32 values, msgCountPerSession, an offset string and an
     * optional TimeFilter.
     */
    public static final class MessageSearchRequest extends MessageNano {
        private static volatile MessageSearchRequest[] _emptyArray;

        public static MessageSearchRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageSearchRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String[] query;
        public ImMessage.ChatTarget chatTarget;
        /**
         * A single optional sender, where FlatMessageSearchRequest takes a repeated from list.
         */
        public ImBasic.User from;
        public int[] messageType;
        public int msgCountPerSession;
        public String offset;
        /**
         * Field 7 here but field 8 in FlatMessageSearchRequest; parsing one request's bytes with
         * the other class would mix fields up, since tag 58 is timeFilter here but offset there.
         */
        public TimeFilter timeFilter;

        public MessageSearchRequest() {
            clear();
        }

        public MessageSearchRequest clear() {
            this.query = WireFormatNano.EMPTY_STRING_ARRAY;
            this.chatTarget = null;
            this.from = null;
            this.messageType = WireFormatNano.EMPTY_INT_ARRAY;
            this.msgCountPerSession = 0;
            this.offset = "";
            this.timeFilter = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.query != null && this.query.length > 0) {
                for (int i = 0; i < this.query.length; i++) {
                    if (this.query[i] != null) {
                        output.writeString(1, this.query[i]);
                    }
                }
            }
            // The two singular nested messages are written only when non-null.
            if (this.chatTarget != null) {
                output.writeMessage(2, this.chatTarget);
            }
            if (this.from != null) {
                output.writeMessage(3, this.from);
            }
            // Like the other int arrays, messageType goes out as one tag per value; the packed
            // form is only accepted on input.
            if (this.messageType != null && this.messageType.length > 0) {
                for (int i = 0; i < this.messageType.length; i++) {
                    output.writeInt32(4, this.messageType[i]);
                }
            }
            if (this.msgCountPerSession != 0) {
                output.writeInt32(5, this.msgCountPerSession);
            }
            if (!this.offset.equals("")) {
                output.writeString(6, this.offset);
            }
            if (this.timeFilter != null) {
                output.writeMessage(7, this.timeFilter);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.query != null && this.query.length > 0) {
                int dataSize_ = 0;
                int count_ = 0;
                for (int i = 0; i < this.query.length; i++) {
                    if (this.query[i] != null) {
                        count_++;
                        dataSize_ += CodedOutputByteBufferNano.computeStringSizeNoTag(this.query[i]);
                    }
                }
                size += dataSize_ + count_ * CodedOutputByteBufferNano.computeTagSize(1);
            }
            if (this.chatTarget != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.chatTarget);
            }
            if (this.from != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.from);
            }
            // Every messageType value is counted, since an int array has no null slots to skip.
            if (this.messageType != null && this.messageType.length > 0) {
                int dataSize_ = 0;
                int count_ = 0;
                for (int i = 0; i < this.messageType.length; i++) {
                    count_++;
                    dataSize_ += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.messageType[i]);
                }
                size += dataSize_ + count_ * CodedOutputByteBufferNano.computeTagSize(4);
            }
            if (this.msgCountPerSession != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.msgCountPerSession);
            }
            if (!this.offset.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.offset);
            }
            if (this.timeFilter != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.timeFilter);
            }
            return size;
        }

        @Override
        public MessageSearchRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.query == null ? 0 : this.query.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.query, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.query = newArray;
                        break;
                    }
                    // Tags 18 and 26 are the two singular nested messages; a second occurrence of
                    // either merges into the instance already present.
                    case 18:
                        if (this.chatTarget == null) {
                            this.chatTarget = new ImMessage.ChatTarget();
                        }
                        input.readMessage(this.chatTarget);
                        break;
                    case 26:
                        if (this.from == null) {
                            this.from = new ImBasic.User();
                        }
                        input.readMessage(this.from);
                        break;
                    // Tag 32 appends unpacked messageType values after any already held.
                    case 32: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                        int i = this.messageType == null ? 0 : this.messageType.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.messageType, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        this.messageType = newArray;
                        break;
                    }
                    // Packed values from tag 34 are appended after any unpacked ones read earlier,
                    // so wire order is kept across both encodings.
                    case 34: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.messageType == null ? 0 : this.messageType.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.messageType, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        this.messageType = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 40 is field 5, msgCountPerSession, as a varint; tag 50 below is field 6,
                    // offset.
                    case 40:
                        this.msgCountPerSession = input.readInt32();
                        break;
                    case 50:
                        this.offset = input.readString();
                        break;
                    // Tag 58 is field 7; repeated entries merge into one TimeFilter instead of
                    // replacing it.
                    case 58:
                        if (this.timeFilter == null) {
                            this.timeFilter = new TimeFilter();
                        }
                        input.readMessage(this.timeFilter);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses into a cleared instance, so chatTarget, from and timeFilter stay null unless
         * present in data.
         */
        public static MessageSearchRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageSearchRequest(), data);
        }

        /**
         * Reads until tag 0 or the stream's limit.
         */
        public static MessageSearchRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageSearchRequest().mergeFrom(input);
        }
    }

    /**
     * Page of SearchMessageResult entries as field 1, each grouping messages under one chat
     * target, with offset as field 2 and hasMore as field 3.
     */
    public static final class MessageSearchResponse extends MessageNano {
        private static volatile MessageSearchResponse[] _emptyArray;

        public static MessageSearchResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageSearchResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SearchMessageResult[] message;
        public String offset;
        public boolean hasMore;

        public MessageSearchResponse() {
            clear();
        }

        public MessageSearchResponse clear() {
            this.message = SearchMessageResult.emptyArray();
            this.offset = "";
            this.hasMore = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each result is written with its own length prefix, which covers its chat target,
            // messages and count.
            if (this.message != null && this.message.length > 0) {
                for (SearchMessageResult element : this.message) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (!this.offset.equals("")) {
                output.writeString(2, this.offset);
            }
            if (this.hasMore) {
                output.writeBool(3, this.hasMore);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Sizing recurses through every result's nested messages, and each result stores its
            // size for writeTo to reuse.
            if (this.message != null && this.message.length > 0) {
                for (SearchMessageResult element : this.message) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (!this.offset.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.offset);
            }
            if (this.hasMore) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.hasMore);
            }
            return size;
        }

        @Override
        public MessageSearchResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Each SearchMessageResult read here parses its own messages with its own
                    // append loop, within the length prefix of its entry.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.message == null ? 0 : this.message.length;
                        SearchMessageResult[] newArray = new SearchMessageResult[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.message, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SearchMessageResult();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new SearchMessageResult();
                        input.readMessage(newArray[i]);
                        this.message = newArray;
                        break;
                    }
                    // Offset and hasMore keep the last value read if they appear more than once.
                    case 18:
                        this.offset = input.readString();
                        break;
                    case 24:
                        this.hasMore = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * A missing hasMore reads as false, since the target instance starts cleared.
         */
        public static MessageSearchResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageSearchResponse(), data);
        }

        /**
         * Reads from the current position up to tag 0 or the stream's limit.
         */
        public static MessageSearchResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageSearchResponse().mergeFrom(input);
        }
    }
}
