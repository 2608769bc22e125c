/*
 * Defines the wire messages for friend features. They cover fetching and listing friends, adding,
 * deleting and aliasing them, answering, listing, counting and deleting friend requests, and
 * reading or setting the verification rule. Each nested class keeps its data in public fields and
 * writes them with computeSerializedSize and writeTo in ascending field order, leaving out default
 * values. mergeFrom reads them back in a loop that dispatches on each protobuf tag until the input
 * ends. Messages nest: list responses hold arrays of Friend or FriendRequest, FriendRequest holds
 * a NewFriendRequest, and several messages embed FriendFindWay and ImBasic.User. Every size,
 * write, merge and parse method first consults PatchProxy, and the only state shared between
 * instances is each class's lazily created empty array.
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
 * Used only to group the message classes and constant sets. Member types of an interface are
 * implicitly public and static, so each nested class is reached as ImFriend.Friend and so on and
 * needs no enclosing instance. The int constants in the inner interfaces are implicitly public
 * static final.
 */
public interface ImFriend
{
    /**
     * Response whose only content is repeated field 1, the friend entries. It adds nothing of its
     * own when the array is empty or holds only nulls, and parsing such input yields an instance
     * that still points at the shared empty array.
     */
    final class FriendGetResponse extends MessageNano
    {
        /**
         * Zero-length array shared by every caller of emptyArray. It is volatile so that a thread
         * reading it outside the lock sees the array only once it is fully created.
         */
        public static volatile FriendGetResponse[] _emptyArray;

        /**
         * Double-checked lazy creation. The outer null check avoids locking once the array exists;
         * the inner check, made under the lock, stops two threads that both saw null from each
         * creating an array. A zero-length array has no elements to change, so every caller can
         * share one instance.
         */
        public static FriendGetResponse[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                // InternalNano.LAZY_INIT_LOCK is a single lock for the whole library, so this
                // first creation contends with every other message class doing the same. The
                // double check means it runs at most once per class.
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new FriendGetResponse[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Repeated field 1. After clear it points at the shared Friend empty array. mergeFrom
         * never writes into that array; it builds a new, longer one, so the shared instance stays
         * empty. Null slots are allowed and are skipped by both size and write.
         */
        public Friend[] friend;

        /**
         * Every constructor goes through clear, so a new instance starts from exactly the defaults
         * a reset gives.
         */
        public FriendGetResponse()
        {
            clear();
        }

        public FriendGetResponse clear()
        {
            // If PatchProxy.apply returns anything other than the PatchProxyResult.class sentinel,
            // that object is cast to this class and returned instead of running the body. The
            // string passed alongside the class differs for each method of this class.
            Object result = PatchProxy.apply(null, this, FriendGetResponse.class, "1");
            if (result != PatchProxyResult.class) {
                return (FriendGetResponse) result;
            }
            // Resetting to the shared empty array rather than null lets code that loops over
            // friend after clear skip a null check. The size and write methods still accept null
            // because the field is public and can be set to it.
            friend = Friend.emptyArray();
            // MessageNano caches the serialized size in cachedSize. Setting -1 marks it unknown,
            // so the next getSerializedSize recomputes it from the reset fields instead of
            // returning a stale number.
            cachedSize = -1;
            return this;
        }

        /**
         * Adds, for each non-null entry, one tag byte, the entry's length as a varint and the
         * entry's own size. Two entries of 5 and 12 bytes give (1+1+5)+(1+1+12)=21. The entries
         * counted here must be the same ones writeTo emits, because an enclosing message writes
         * this total as a length prefix before these bytes.
         */
        @Override
        public int computeSerializedSize()
        {
            Object result = PatchProxy.apply(null, this, FriendGetResponse.class, "3");
            if (result != PatchProxyResult.class) {
                // The replacement size comes back as an Object, so it is unboxed through
                // Number.intValue; any other type there would fail the cast.
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            // A null array and a zero-length array both add nothing, so a hand-built message with
            // friend set to null still sizes and writes without error.
            if ( friend != null && friend.length > 0 )
            {
                for ( int i = 0; i < friend.length; i++ )
                {
                    Friend element = friend[ i ];
                    if ( element != null )
                    {
                        size += CodedOutputByteBufferNano.computeMessageSize( 1, element );
                    }
                }
            }
            return size;
        }

        /**
         * Writes each non-null entry as its own field-1 record in array order, then calls the base
         * writeTo last. The output buffer is expected to have been sized from getSerializedSize
         * beforehand.
         */
        @Override
        public void writeTo( CodedOutputByteBufferNano output ) throws IOException
        {
            // For writes, PatchProxy answers with a boolean. True means the replacement handled
            // the call, and this body writes nothing.
            if (PatchProxy.applyVoidOneRefs(output, this, FriendGetResponse.class, "2")) {
                return;
            }
            if ( friend != null && friend.length > 0 )
            {
                for ( int i = 0; i < friend.length; i++ )
                {
                    Friend element = friend[ i ];
                    if ( element != null )
                    {
                        // writeMessage emits the tag, then the element's cached size, then its
                        // fields. Entries must therefore not change between sizing and writing, or
                        // the length prefix and the body will disagree.
                        output.writeMessage( 1, element );
                    }
                }
            }
            super.writeTo( output );
        }

        /**
         * Reads records from input into this instance until the input ends, keeping what was
         * already set: repeated entries are appended, not replaced. Parsing the same bytes twice
         * into one instance therefore doubles the friend list; call clear first to start over.
         */
        public FriendGetResponse mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, FriendGetResponse.class, "4");
            if (result != PatchProxyResult.class) {
                return (FriendGetResponse) result;
            }
            while ( true )
            {
                int tag = input.readTag();
                switch ( tag )
                {
                    // readTag returns 0 when the current limit is reached. For a nested message
                    // that limit is the end of its length-delimited bytes; for a top-level parse
                    // it is the end of the data.
                    case 0:
                        return this;
                    default:
                    {
                        // Any other tag is skipped and its contents discarded, including a known
                        // field number sent with an unexpected wire type. parseUnknownField
                        // returns false only for an end-group tag, which is taken as the end of
                        // this message.
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10, the encoding
                    // used for an embedded message.
                    case 10:
                    {
                        // Counts this record plus any immediately following tag-10 records, then
                        // rewinds so nothing is consumed. The count is at least one because the
                        // current tag already matched. A field-1 record that arrives later, after
                        // some other field, starts a fresh run on a later pass and is appended
                        // too.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength( input, 10 );
                        // New records go after any existing entries. With 2 entries already held
                        // and a run of 3 records, the new array has 5 slots: slots 0 and 1 are
                        // copied, and slots 2 to 4 are filled from the input.
                        int i = friend == null ? 0 : friend.length;
                        Friend[] newArray = new Friend[ i + arrayLength ];
                        if ( i != 0 )
                        {
                            System.arraycopy( friend, 0, newArray, 0, i );
                        }
                        // Each record except the last is followed by a readTag that consumes the
                        // next tag, which is known to be 10 because the run was counted. In the
                        // 5-slot example this loop fills slots 2 and 3 and consumes two tags.
                        for ( ; i < newArray.length - 1; i++ )
                        {
                            newArray[ i ] = new Friend();
                            input.readMessage( newArray[ i ] );
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[ i ] = new Friend();
                        // The last record is read without consuming a tag, so the outer loop's
                        // readTag picks up whatever follows the run, or 0 at the end of the input.
                        input.readMessage( newArray[ i ] );
                        // The field is replaced only after every record in the run has been read.
                        // If readMessage throws part way, friend still holds the previous array.
                        friend = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh instance. Malformed or truncated data raises
         * InvalidProtocolBufferNanoException instead of returning a partly filled message.
         */
        public static FriendGetResponse parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, FriendGetResponse.class, "5");
            if (result != PatchProxyResult.class) {
                return (FriendGetResponse) result;
            }
            return MessageNano.mergeFrom( new FriendGetResponse(), data );
        }

        /**
         * Parses from an open input into a fresh instance and stops at the input's current limit.
         * When this message sits among other data, the caller must first limit the input to this
         * message's length.
         */
        public static FriendGetResponse parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, FriendGetResponse.class, "6");
            if (result != PatchProxyResult.class) {
                return (FriendGetResponse) result;
            }
            return new FriendGetResponse().mergeFrom( input );
        }
    }

    /**
     * Request listing the users to look up, as repeated ImBasic.User entries in field 1. It has
     * the same layout as FriendGetResponse, with User in place of Friend.
     */
    final class FriendGetRequest extends MessageNano
    {
        /**
         * Lazily created shared empty array for this class, published through the volatile field
         * like the others in this interface.
         */
        public static volatile FriendGetRequest[] _emptyArray;

        public static FriendGetRequest[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new FriendGetRequest[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Repeated field 1. It starts as the shared ImBasic.User empty array, and mergeFrom only
         * ever replaces it and never writes into it.
         */
        public ImBasic.User[] user;

        public FriendGetRequest()
        {
            clear();
        }

        public FriendGetRequest clear()
        {
            Object result = PatchProxy.apply(null, this, FriendGetRequest.class, "1");
            if (result != PatchProxyResult.class) {
                return (FriendGetRequest) result;
            }
            // ImBasic.User.emptyArray is shared with every other holder of User arrays, which is
            // why this default must never be written into, only replaced.
            user = ImBasic.User.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Each non-null user costs a tag byte, a length varint and its body. Three users of 8
         * bytes each give 3 × (1+1+8) = 30.
         */
        @Override
        public int computeSerializedSize()
        {
            Object result = PatchProxy.apply(null, this, FriendGetRequest.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            // A null array, an empty array and an array holding only nulls all add nothing.
            if ( user != null && user.length > 0 )
            {
                for ( int i = 0; i < user.length; i++ )
                {
                    ImBasic.User element = user[ i ];
                    if ( element != null )
                    {
                        size += CodedOutputByteBufferNano.computeMessageSize( 1, element );
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo( CodedOutputByteBufferNano output ) throws IOException
        {
            if (PatchProxy.applyVoidOneRefs(output, this, FriendGetRequest.class, "2")) {
                return;
            }
            // Writes users in array order as one field-1 record each. Null slots are dropped, so a
            // reader may see fewer entries than the array length.
            if ( user != null && user.length > 0 )
            {
                for ( int i = 0; i < user.length; i++ )
                {
                    ImBasic.User element = user[ i ];
                    if ( element != null )
                    {
                        output.writeMessage( 1, element );
                    }
                }
            }
            super.writeTo( output );
        }

        /**
         * Appends parsed users to any already held. Unknown fields are skipped and lost, so they
         * do not appear when this message is written back out.
         */
        public FriendGetRequest mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, FriendGetRequest.class, "4");
            if (result != PatchProxyResult.class) {
                return (FriendGetRequest) result;
            }
            while ( true )
            {
                int tag = input.readTag();
                switch ( tag )
                {
                    case 0:
                        return this;
                    default:
                    {
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                    case 10:
                    {
                        // Length of the run of tag-10 records starting at the current one. With no
                        // users held and a run of 1, the loop below never runs (0 < 0 is false),
                        // and only the final read fills slot 0.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength( input, 10 );
                        int i = user == null ? 0 : user.length;
                        ImBasic.User[] newArray = new ImBasic.User[ i + arrayLength ];
                        if ( i != 0 )
                        {
                            System.arraycopy( user, 0, newArray, 0, i );
                        }
                        // Reads every record of the run but the last, consuming the following tag
                        // after each.
                        for ( ; i < newArray.length - 1; i++ )
                        {
                            newArray[ i ] = new ImBasic.User();
                            input.readMessage( newArray[ i ] );
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[ i ] = new ImBasic.User();
                        // The final record is read without touching the next tag, which is left
                        // for the outer readTag.
                        input.readMessage( newArray[ i ] );
                        // Published only after the whole run is read, so a failure part way leaves
                        // user unchanged.
                        user = newArray;
                        break;
                    }
                }
            }
        }

        public static FriendGetRequest parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, FriendGetRequest.class, "5");
            if (result != PatchProxyResult.class) {
                return (FriendGetRequest) result;
            }
            // Builds a fresh instance per call; invalid input throws
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom( new FriendGetRequest(), data );
        }

        public static FriendGetRequest parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, FriendGetRequest.class, "6");
            if (result != PatchProxyResult.class) {
                return (FriendGetRequest) result;
            }
            // Reads until the input's current limit and returns the new instance.
            return new FriendGetRequest().mergeFrom( input );
        }
    }

    /**
     * Response for a friend-list sync, with friend entries in repeated field 1 and a cookie in
     * field 2. The cookie has the same ImBasic.SyncCookie type that FriendListRequest carries.
     */
    final class FriendListResponse extends MessageNano
    {
        public static volatile FriendListResponse[] _emptyArray;

        public static FriendListResponse[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new FriendListResponse[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Repeated field 1, handled as in FriendGetResponse: shared empty array after clear,
         * appended to by mergeFrom, null slots skipped.
         */
        public Friend[] friend;

        /**
         * Field 2, where null means absent and nothing is written. A cookie that is present but
         * empty is still written, as two bytes: its tag and a zero length.
         */
        public ImBasic.SyncCookie syncCookie;

        public FriendListResponse()
        {
            clear();
        }

        public FriendListResponse clear()
        {
            Object result = PatchProxy.apply(null, this, FriendListResponse.class, "1");
            if (result != PatchProxyResult.class) {
                return (FriendListResponse) result;
            }
            friend = Friend.emptyArray();
            // Dropping the reference rather than clearing the cookie in place leaves any cookie
            // object a caller still holds unchanged.
            syncCookie = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize()
        {
            Object result = PatchProxy.apply(null, this, FriendListResponse.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            if ( friend != null && friend.length > 0 )
            {
                for ( int i = 0; i < friend.length; i++ )
                {
                    Friend element = friend[ i ];
                    if ( element != null )
                    {
                        size += CodedOutputByteBufferNano.computeMessageSize( 1, element );
                    }
                }
            }
            // A present cookie adds a tag byte, a length varint and its body, so a 10-byte cookie
            // adds 12.
            if ( syncCookie != null )
            {
                size += CodedOutputByteBufferNano.computeMessageSize( 2, syncCookie );
            }
            return size;
        }

        @Override
        public void writeTo( CodedOutputByteBufferNano output ) throws IOException
        {
            if (PatchProxy.applyVoidOneRefs(output, this, FriendListResponse.class, "2")) {
                return;
            }
            // Friends are written before the cookie, in ascending field order. A reader accepts
            // either order, because mergeFrom dispatches on each tag.
            if ( friend != null && friend.length > 0 )
            {
                for ( int i = 0; i < friend.length; i++ )
                {
                    Friend element = friend[ i ];
                    if ( element != null )
                    {
                        output.writeMessage( 1, element );
                    }
                }
            }
            if ( syncCookie != null )
            {
                output.writeMessage( 2, syncCookie );
            }
            super.writeTo( output );
        }

        public FriendListResponse mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, FriendListResponse.class, "4");
            if (result != PatchProxyResult.class) {
                return (FriendListResponse) result;
            }
            while ( true )
            {
                // Tags accepted here are 10 for the repeated friends and 18 for the cookie, (2 <<
                // 3) | 2. Everything else is skipped.
                int tag = input.readTag();
                switch ( tag )
                {
                    case 0:
                        return this;
                    default:
                    {
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                    case 10:
                    {
                        // Only the consecutive run is counted. A friend list interrupted by a
                        // cookie record is read in two runs, and both runs are appended.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength( input, 10 );
                        int i = friend == null ? 0 : friend.length;
                        Friend[] newArray = new Friend[ i + arrayLength ];
                        if ( i != 0 )
                        {
                            System.arraycopy( friend, 0, newArray, 0, i );
                        }
                        for ( ; i < newArray.length - 1; i++ )
                        {
                            newArray[ i ] = new Friend();
                            input.readMessage( newArray[ i ] );
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[ i ] = new Friend();
                        input.readMessage( newArray[ i ] );
                        // Swapped in after the run is read.
                        friend = newArray;
                        break;
                    }
                    case 18:
                    {
                        // When a cookie is already present it is merged into rather than replaced,
                        // so fields from an earlier cookie record survive unless a later record
                        // sets them again.
                        if ( syncCookie == null )
                        {
                            syncCookie = new ImBasic.SyncCookie();
                        }
                        // readMessage reads the length prefix, limits the input to that many
                        // bytes, runs the cookie's own mergeFrom up to that limit, then restores
                        // the outer limit.
                        input.readMessage( syncCookie );
                        break;
                    }
                }
            }
        }

        public static FriendListResponse parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, FriendListResponse.class, "5");
            if (result != PatchProxyResult.class) {
                return (FriendListResponse) result;
            }
            // Fresh instance; malformed bytes throw InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom( new FriendListResponse(), data );
        }

        public static FriendListResponse parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, FriendListResponse.class, "6");
            if (result != PatchProxyResult.class) {
                return (FriendListResponse) result;
            }
            // Reads up to the input's current limit.
            return new FriendListResponse().mergeFrom( input );
        }
    }

    /**
     * Request for the friend list carrying only an optional sync cookie in field 1. With the
     * cookie null it encodes to no bytes of its own.
     */
    final class FriendListRequest extends MessageNano
    {
        public static volatile FriendListRequest[] _emptyArray;

        public static FriendListRequest[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new FriendListRequest[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1; null means no cookie is sent.
         */
        public ImBasic.SyncCookie syncCookie;

        public FriendListRequest()
        {
            clear();
        }

        /**
         * Unlike the methods below, this reset does not consult PatchProxy, so its body runs on
         * every call.
         */
        public FriendListRequest clear()
        {
            syncCookie = null;
            // Marks the cached size unknown after the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize()
        {
            // This class numbers its PatchProxy strings differently from classes whose clear also
            // consults PatchProxy: here writeTo passes "1" and computeSerializedSize passes "2".
            Object result = PatchProxy.apply(null, this, FriendListRequest.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            // A null cookie adds nothing; a present one adds a tag, a length varint and the
            // cookie's own size.
            if ( syncCookie != null )
            {
                size += CodedOutputByteBufferNano.computeMessageSize( 1, syncCookie );
            }
            return size;
        }

        @Override
        public void writeTo( CodedOutputByteBufferNano output ) throws IOException
        {
            if (PatchProxy.applyVoidOneRefs(output, this, FriendListRequest.class, "1")) {
                return;
            }
            // Written only when present, matching the size computed above.
            if ( syncCookie != null )
            {
                output.writeMessage( 1, syncCookie );
            }
            super.writeTo( output );
        }

        public FriendListRequest mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, FriendListRequest.class, "3");
            if (result != PatchProxyResult.class) {
                return (FriendListRequest) result;
            }
            while ( true )
            {
                int tag = input.readTag();
                switch ( tag )
                {
                    case 0:
                        return this;
                    default:
                    {
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                    // Here tag 10 is a single embedded message, not a repeated field. A second
                    // record merges into the same cookie object instead of adding another.
                    case 10:
                    {
                        if ( syncCookie == null )
                        {
                            syncCookie = new ImBasic.SyncCookie();
                        }
                        input.readMessage( syncCookie );
                        break;
                    }
                }
            }
        }

        public static FriendListRequest parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, FriendListRequest.class, "4");
            if (result != PatchProxyResult.class) {
                return (FriendListRequest) result;
            }
            // Parses a whole byte array into a fresh request.
            return MessageNano.mergeFrom( new FriendListRequest(), data );
        }

        public static FriendListRequest parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, FriendListRequest.class, "5");
            if (result != PatchProxyResult.class) {
                return (FriendListRequest) result;
            }
            // Parses from an open input into a fresh request.
            return new FriendListRequest().mergeFrom( input );
        }
    }

    /**
     * One friend entry: the user, an optional alias, a deleted flag, how the friend was found, and
     * two int64 times, in fields 1 to 6. The list and get responses carry arrays of it.
     */
    final class Friend extends MessageNano
    {
        public static volatile Friend[] _emptyArray;

        /**
         * Supplies the shared zero-length array that FriendGetResponse and FriendListResponse use
         * as their default friend arrays.
         */
        public static Friend[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new Friend[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, an embedded ImBasic.User; null means absent.
         */
        public ImBasic.User user;

        /**
         * Field 2. It must not be null, because size and write call equals on it and would throw
         * NullPointerException. The empty string means absent and is not written.
         */
        public String aliasName;

        /**
         * Field 3. Only true is written, so a reader cannot tell an explicit false from a missing
         * field.
         */
        public boolean deleted;

        /**
         * Field 4, an embedded FriendFindWay; null means absent.
         */
        public FriendFindWay findWay;

        /**
         * Field 5, an int64; 0 is treated as unset and not written.
         */
        public long createTime;

        /**
         * Field 6, an int64, with the same rule that 0 means unset.
         */
        public long updateTime;

        public Friend()
        {
            clear();
        }

        /**
         * Resets without consulting PatchProxy. The nested user and findWay objects are dropped,
         * not cleared, so objects still referenced elsewhere keep their contents.
         */
        public Friend clear()
        {
            user = null;
            aliasName = "";
            deleted = false;
            findWay = null;
            createTime = 0L;
            updateTime = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Adds each present field. aliasName costs a tag byte, a length varint and its UTF-8
         * bytes, so "abc" gives 1+1+3=5. A true deleted flag costs 2 bytes, one for the tag and
         * one for the value.
         */
        @Override
        public int computeSerializedSize()
        {
            Object result = PatchProxy.apply(null, this, Friend.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            if ( user != null )
            {
                size += CodedOutputByteBufferNano.computeMessageSize( 1, user );
            }
            if ( !aliasName.equals( "" ) )
            {
                size += CodedOutputByteBufferNano.computeStringSize( 2, aliasName );
            }
            if ( deleted )
            {
                size += CodedOutputByteBufferNano.computeBoolSize( 3, deleted );
            }
            if ( findWay != null )
            {
                size += CodedOutputByteBufferNano.computeMessageSize( 4, findWay );
            }
            // int64 fields are plain varints, not zigzag. A createTime of 1 costs 1+1 bytes, while
            // -1 costs one tag byte plus ten value bytes.
            if ( createTime != 0L )
            {
                size += CodedOutputByteBufferNano.computeInt64Size( 5, createTime );
            }
            if ( updateTime != 0L )
            {
                size += CodedOutputByteBufferNano.computeInt64Size( 6, updateTime );
            }
            return size;
        }

        /**
         * Writes fields 1 to 6 in ascending order under the same conditions used for sizing. The
         * two methods must change together, or an enclosing message's length prefix will not match
         * the bytes written.
         */
        @Override
        public void writeTo( CodedOutputByteBufferNano output ) throws IOException
        {
            if (PatchProxy.applyVoidOneRefs(output, this, Friend.class, "1")) {
                return;
            }
            if ( user != null )
            {
                output.writeMessage( 1, user );
            }
            if ( !aliasName.equals( "" ) )
            {
                output.writeString( 2, aliasName );
            }
            if ( deleted )
            {
                output.writeBool( 3, deleted );
            }
            if ( findWay != null )
            {
                output.writeMessage( 4, findWay );
            }
            if ( createTime != 0L )
            {
                output.writeInt64( 5, createTime );
            }
            if ( updateTime != 0L )
            {
                output.writeInt64( 6, updateTime );
            }
            super.writeTo( output );
        }

        public Friend mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, Friend.class, "3");
            if (result != PatchProxyResult.class) {
                return (Friend) result;
            }
            while ( true )
            {
                // Tags handled are 10 user, 18 aliasName, 24 deleted ((3 << 3) | 0, a varint), 34
                // findWay, 40 createTime and 48 updateTime.
                int tag = input.readTag();
                switch ( tag )
                {
                    case 0:
                        return this;
                    default:
                    {
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                    case 10:
                    {
                        // An existing user object is merged into, so a second user record adds to
                        // or overwrites the fields of the first rather than starting fresh.
                        if ( user == null )
                        {
                            user = new ImBasic.User();
                        }
                        input.readMessage( user );
                        break;
                    }
                    case 18:
                    {
                        // A later aliasName record replaces an earlier one, since strings are not
                        // merged.
                        aliasName = input.readString();
                        break;
                    }
                    case 24:
                    {
                        // readBool treats any nonzero varint as true.
                        deleted = input.readBool();
                        break;
                    }
                    case 34:
                    {
                        // Same merge-in-place rule as for user: a repeated findWay record updates
                        // the existing object.
                        if ( findWay == null )
                        {
                            findWay = new FriendFindWay();
                        }
                        input.readMessage( findWay );
                        break;
                    }
                    case 40:
                    {
                        // Last value seen wins, for both time fields.
                        createTime = input.readInt64();
                        break;
                    }
                    case 48:
                    {
                        updateTime = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static Friend parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, Friend.class, "4");
            if (result != PatchProxyResult.class) {
                return (Friend) result;
            }
            // Parses a standalone Friend from bytes into a fresh instance.
            return MessageNano.mergeFrom( new Friend(), data );
        }

        public static Friend parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, Friend.class, "5");
            if (result != PatchProxyResult.class) {
                return (Friend) result;
            }
            // Parses a Friend from an open input up to its current limit.
            return new Friend().mergeFrom( input );
        }
    }

    /**
     * Response with no fields. It keeps MessageNano's own size and write methods, so it
     * contributes no bytes of its own, and parsing only skips whatever records arrive.
     */
    final class FriendDeleteResponse extends MessageNano
    {
        public static volatile FriendDeleteResponse[] _emptyArray;

        public static FriendDeleteResponse[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new FriendDeleteResponse[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear, which here only marks the cached size unknown.
         */
        public FriendDeleteResponse()
        {
            clear();
        }

        public FriendDeleteResponse clear()
        {
            cachedSize = -1;
            return this;
        }

        /**
         * Consumes the whole input, skipping every record until the end or an end-group tag and
         * leaving the instance unchanged.
         */
        public FriendDeleteResponse mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, FriendDeleteResponse.class, "1");
            if (result != PatchProxyResult.class) {
                return (FriendDeleteResponse) result;
            }
            while ( true )
            {
                int tag = input.readTag();
                switch ( tag )
                {
                    case 0:
                        return this;
                    default:
                    {
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static FriendDeleteResponse parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, FriendDeleteResponse.class, "2");
            if (result != PatchProxyResult.class) {
                return (FriendDeleteResponse) result;
            }
            // A fresh instance; malformed bytes still throw even though no field is kept.
            return MessageNano.mergeFrom( new FriendDeleteResponse(), data );
        }

        public static FriendDeleteResponse parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, FriendDeleteResponse.class, "3");
            if (result != PatchProxyResult.class) {
                return (FriendDeleteResponse) result;
            }
            return new FriendDeleteResponse().mergeFrom( input );
        }
    }

    /**
     * Request naming the friend to remove, as an embedded ImBasic.User in field 1.
     */
    final class FriendDeleteRequest extends MessageNano
    {
        public static volatile FriendDeleteRequest[] _emptyArray;

        public static FriendDeleteRequest[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new FriendDeleteRequest[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1; when it is null the encoded request has no bytes of its own.
         */
        public ImBasic.User friend;

        public FriendDeleteRequest()
        {
            clear();
        }

        /**
         * Resets without consulting PatchProxy and drops the user reference.
         */
        public FriendDeleteRequest clear()
        {
            friend = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize()
        {
            Object result = PatchProxy.apply(null, this, FriendDeleteRequest.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            // Adds a tag byte, a length varint and the user's size when the user is present.
            if ( friend != null )
            {
                size += CodedOutputByteBufferNano.computeMessageSize( 1, friend );
            }
            return size;
        }

        @Override
        public void writeTo( CodedOutputByteBufferNano output ) throws IOException
        {
            if (PatchProxy.applyVoidOneRefs(output, this, FriendDeleteRequest.class, "1")) {
                return;
            }
            if ( friend != null )
            {
                output.writeMessage( 1, friend );
            }
            super.writeTo( output );
        }

        public FriendDeleteRequest mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, FriendDeleteRequest.class, "3");
            if (result != PatchProxyResult.class) {
                return (FriendDeleteRequest) result;
            }
            while ( true )
            {
                int tag = input.readTag();
                switch ( tag )
                {
                    case 0:
                        return this;
                    default:
                    {
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                    case 10:
                    {
                        // A repeated field-1 record merges into the existing user rather than
                        // replacing it.
                        if ( friend == null )
                        {
                            friend = new ImBasic.User();
                        }
                        input.readMessage( friend );
                        break;
                    }
                }
            }
        }

        public static FriendDeleteRequest parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, FriendDeleteRequest.class, "4");
            if (result != PatchProxyResult.class) {
                return (FriendDeleteRequest) result;
            }
            return MessageNano.mergeFrom( new FriendDeleteRequest(), data );
        }

        public static FriendDeleteRequest parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, FriendDeleteRequest.class, "5");
            if (result != PatchProxyResult.class) {
                return (FriendDeleteRequest) result;
            }
            return new FriendDeleteRequest().mergeFrom( input );
        }
    }

    /**
     * 好友设置验证的 type int32 1 无需验证 2 需要验证 3 拒绝任何人加
     */

    final class FriendVerifySettingGetResponse extends MessageNano
    {
        /**
         * Shared empty array for this response, which carries the current verification rule in
         * field 1.
         */
        public static volatile FriendVerifySettingGetResponse[] _emptyArray;

        public static FriendVerifySettingGetResponse[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new FriendVerifySettingGetResponse[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1. Parsing keeps only 0 to 3, the values of FriendVerifyType, and 0 is never
         * written, so INVALID_FVT cannot be told apart from an absent value.
         */
        public int verifyType;

        public FriendVerifySettingGetResponse()
        {
            clear();
        }

        public FriendVerifySettingGetResponse clear()
        {
            verifyType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize()
        {
            Object result = PatchProxy.apply(null, this, FriendVerifySettingGetResponse.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            // A value such as 2 costs 2 bytes, a tag and then the value. Writing does not check
            // range, so a negative value is written as an 11-byte record that the reader then
            // drops.
            if ( verifyType != 0 )
            {
                size += CodedOutputByteBufferNano.computeInt32Size( 1, verifyType );
            }
            return size;
        }

        @Override
        public void writeTo( CodedOutputByteBufferNano output ) throws IOException
        {
            if (PatchProxy.applyVoidOneRefs(output, this, FriendVerifySettingGetResponse.class, "1")) {
                return;
            }
            if ( verifyType != 0 )
            {
                output.writeInt32( 1, verifyType );
            }
            super.writeTo( output );
        }

        public FriendVerifySettingGetResponse mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, FriendVerifySettingGetResponse.class, "3");
            if (result != PatchProxyResult.class) {
                return (FriendVerifySettingGetResponse) result;
            }
            while ( true )
            {
                int tag = input.readTag();
                switch ( tag )
                {
                    case 0:
                        return this;
                    default:
                    {
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 as a varint, (1 << 3) | 0.
                    case 8:
                    {
                        int value = input.readInt32();
                        // Values 0 to 3 are stored. Any other value is dropped by the continue,
                        // which resumes the outer while loop and leaves verifyType as it was.
                        // Reading 5 into a fresh instance leaves verifyType at 0.
                        switch ( value )
                        {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                verifyType = value;
                                break;
                            default:
                                continue;
                        }
                        // Reached only after a value was stored; ends this tag's case.
                        break;
                    }
                }
            }
        }

        public static FriendVerifySettingGetResponse parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, FriendVerifySettingGetResponse.class, "4");
            if (result != PatchProxyResult.class) {
                return (FriendVerifySettingGetResponse) result;
            }
            return MessageNano.mergeFrom( new FriendVerifySettingGetResponse(), data );
        }

        public static FriendVerifySettingGetResponse parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, FriendVerifySettingGetResponse.class, "5");
            if (result != PatchProxyResult.class) {
                return (FriendVerifySettingGetResponse) result;
            }
            return new FriendVerifySettingGetResponse().mergeFrom( input );
        }
    }

    /**
     * Request with no fields. Its encoded form has no bytes of its own, and parsing skips any
     * records it receives.
     */
    final class FriendVerifySettingGetRequest extends MessageNano
    {
        public static volatile FriendVerifySettingGetRequest[] _emptyArray;

        public static FriendVerifySettingGetRequest[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new FriendVerifySettingGetRequest[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        public FriendVerifySettingGetRequest()
        {
            clear();
        }

        public FriendVerifySettingGetRequest clear()
        {
            cachedSize = -1;
            return this;
        }

        /**
         * Only skips records until the input ends.
         */
        public FriendVerifySettingGetRequest mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, FriendVerifySettingGetRequest.class, "1");
            if (result != PatchProxyResult.class) {
                return (FriendVerifySettingGetRequest) result;
            }
            while ( true )
            {
                int tag = input.readTag();
                switch ( tag )
                {
                    case 0:
                        return this;
                    default:
                    {
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static FriendVerifySettingGetRequest parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, FriendVerifySettingGetRequest.class, "2");
            if (result != PatchProxyResult.class) {
                return (FriendVerifySettingGetRequest) result;
            }
            return MessageNano.mergeFrom( new FriendVerifySettingGetRequest(), data );
        }

        public static FriendVerifySettingGetRequest parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, FriendVerifySettingGetRequest.class, "3");
            if (result != PatchProxyResult.class) {
                return (FriendVerifySettingGetRequest) result;
            }
            return new FriendVerifySettingGetRequest().mergeFrom( input );
        }
    }

    /**
     * Response with no fields to size, write or read.
     */
    final class FriendVerifySettingResponse extends MessageNano
    {
        public static volatile FriendVerifySettingResponse[] _emptyArray;

        public static FriendVerifySettingResponse[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new FriendVerifySettingResponse[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        public FriendVerifySettingResponse()
        {
            clear();
        }

        public FriendVerifySettingResponse clear()
        {
            cachedSize = -1;
            return this;
        }

        /**
         * Skips every record; nothing is kept.
         */
        public FriendVerifySettingResponse mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, FriendVerifySettingResponse.class, "1");
            if (result != PatchProxyResult.class) {
                return (FriendVerifySettingResponse) result;
            }
            while ( true )
            {
                int tag = input.readTag();
                switch ( tag )
                {
                    case 0:
                        return this;
                    default:
                    {
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static FriendVerifySettingResponse parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, FriendVerifySettingResponse.class, "2");
            if (result != PatchProxyResult.class) {
                return (FriendVerifySettingResponse) result;
            }
            return MessageNano.mergeFrom( new FriendVerifySettingResponse(), data );
        }

        public static FriendVerifySettingResponse parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, FriendVerifySettingResponse.class, "3");
            if (result != PatchProxyResult.class) {
                return (FriendVerifySettingResponse) result;
            }
            return new FriendVerifySettingResponse().mergeFrom( input );
        }
    }

    /**
     * Request that sets the verification rule. It has the same field layout and the same 0 to 3
     * filter as FriendVerifySettingGetResponse.
     */
    final class FriendVerifySettingRequest extends MessageNano
    {
        public static volatile FriendVerifySettingRequest[] _emptyArray;

        public static FriendVerifySettingRequest[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new FriendVerifySettingRequest[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1; set it to a FriendVerifyType value. Writing leaves out 0 and does not check
         * range, while parsing drops anything outside 0 to 3.
         */
        public int verifyType;

        public FriendVerifySettingRequest()
        {
            clear();
        }

        public FriendVerifySettingRequest clear()
        {
            verifyType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize()
        {
            Object result = PatchProxy.apply(null, this, FriendVerifySettingRequest.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            // Nonzero values cost a tag byte plus the varint, so 3 costs 2 bytes.
            if ( verifyType != 0 )
            {
                size += CodedOutputByteBufferNano.computeInt32Size( 1, verifyType );
            }
            return size;
        }

        @Override
        public void writeTo( CodedOutputByteBufferNano output ) throws IOException
        {
            if (PatchProxy.applyVoidOneRefs(output, this, FriendVerifySettingRequest.class, "1")) {
                return;
            }
            if ( verifyType != 0 )
            {
                output.writeInt32( 1, verifyType );
            }
            super.writeTo( output );
        }

        public FriendVerifySettingRequest mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, FriendVerifySettingRequest.class, "3");
            if (result != PatchProxyResult.class) {
                return (FriendVerifySettingRequest) result;
            }
            while ( true )
            {
                int tag = input.readTag();
                switch ( tag )
                {
                    case 0:
                        return this;
                    default:
                    {
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                    case 8:
                    {
                        int value = input.readInt32();
                        // Out-of-range values are discarded by continuing the outer loop. A record
                        // carrying 9 followed by one carrying 2 yields 2, while a lone 9 leaves
                        // the prior value.
                        switch ( value )
                        {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                verifyType = value;
                                break;
                            default:
                                continue;
                        }
                        break;
                    }
                }
            }
        }

        public static FriendVerifySettingRequest parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, FriendVerifySettingRequest.class, "4");
            if (result != PatchProxyResult.class) {
                return (FriendVerifySettingRequest) result;
            }
            return MessageNano.mergeFrom( new FriendVerifySettingRequest(), data );
        }

        public static FriendVerifySettingRequest parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, FriendVerifySettingRequest.class, "5");
            if (result != PatchProxyResult.class) {
                return (FriendVerifySettingRequest) result;
            }
            return new FriendVerifySettingRequest().mergeFrom( input );
        }
    }

    /**
     * 设置别名
     */

    final class FriendSetAliasResponse extends MessageNano
    {
        /**
         * Shared empty array for the alias response, a message with no fields.
         */
        public static volatile FriendSetAliasResponse[] _emptyArray;

        public static FriendSetAliasResponse[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new FriendSetAliasResponse[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        public FriendSetAliasResponse()
        {
            clear();
        }

        public FriendSetAliasResponse clear()
        {
            cachedSize = -1;
            return this;
        }

        /**
         * Skips all records; the instance has nothing to fill.
         */
        public FriendSetAliasResponse mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, FriendSetAliasResponse.class, "1");
            if (result != PatchProxyResult.class) {
                return (FriendSetAliasResponse) result;
            }
            while ( true )
            {
                int tag = input.readTag();
                switch ( tag )
                {
                    case 0:
                        return this;
                    default:
                    {
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static FriendSetAliasResponse parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, FriendSetAliasResponse.class, "2");
            if (result != PatchProxyResult.class) {
                return (FriendSetAliasResponse) result;
            }
            return MessageNano.mergeFrom( new FriendSetAliasResponse(), data );
        }

        public static FriendSetAliasResponse parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, FriendSetAliasResponse.class, "3");
            if (result != PatchProxyResult.class) {
                return (FriendSetAliasResponse) result;
            }
            return new FriendSetAliasResponse().mergeFrom( input );
        }
    }

    /**
     * Request pairing a friend, in field 1, with the alias to set, in field 2.
     */
    final class FriendSetAliasRequest extends MessageNano
    {
        public static volatile FriendSetAliasRequest[] _emptyArray;

        public static FriendSetAliasRequest[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new FriendSetAliasRequest[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, an embedded ImBasic.User; null means absent.
         */
        public ImBasic.User friend;

        /**
         * Field 2; it must not be null. An empty string is not written, so the encoded request
         * cannot tell setting an empty alias apart from sending none.
         */
        public String aliasName;

        public FriendSetAliasRequest()
        {
            clear();
        }

        public FriendSetAliasRequest clear()
        {
            friend = null;
            aliasName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize()
        {
            Object result = PatchProxy.apply(null, this, FriendSetAliasRequest.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            // A 6-byte user and the alias "abc" give (1+1+6) + (1+1+3) = 13.
            if ( friend != null )
            {
                size += CodedOutputByteBufferNano.computeMessageSize( 1, friend );
            }
            if ( !aliasName.equals( "" ) )
            {
                size += CodedOutputByteBufferNano.computeStringSize( 2, aliasName );
            }
            return size;
        }

        @Override
        public void writeTo( CodedOutputByteBufferNano output ) throws IOException
        {
            if (PatchProxy.applyVoidOneRefs(output, this, FriendSetAliasRequest.class, "1")) {
                return;
            }
            if ( friend != null )
            {
                output.writeMessage( 1, friend );
            }
            if ( !aliasName.equals( "" ) )
            {
                output.writeString( 2, aliasName );
            }
            super.writeTo( output );
        }

        public FriendSetAliasRequest mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, FriendSetAliasRequest.class, "3");
            if (result != PatchProxyResult.class) {
                return (FriendSetAliasRequest) result;
            }
            while ( true )
            {
                int tag = input.readTag();
                switch ( tag )
                {
                    case 0:
                        return this;
                    default:
                    {
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                    case 10:
                    {
                        // Repeated field-1 records merge into one user object.
                        if ( friend == null )
                        {
                            friend = new ImBasic.User();
                        }
                        input.readMessage( friend );
                        break;
                    }
                    case 18:
                    {
                        // Tag 18 is field 2, length-delimited; a later alias replaces an earlier
                        // one.
                        aliasName = input.readString();
                        break;
                    }
                }
            }
        }

        public static FriendSetAliasRequest parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, FriendSetAliasRequest.class, "4");
            if (result != PatchProxyResult.class) {
                return (FriendSetAliasRequest) result;
            }
            return MessageNano.mergeFrom( new FriendSetAliasRequest(), data );
        }

        public static FriendSetAliasRequest parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, FriendSetAliasRequest.class, "5");
            if (result != PatchProxyResult.class) {
                return (FriendSetAliasRequest) result;
            }
            return new FriendSetAliasRequest().mergeFrom( input );
        }
    }

    /**
     * 好友验证动作
     */

    final class FriendAckResponse extends MessageNano
    {
        /**
         * Shared empty array for the acknowledgement response, which has no fields.
         */
        public static volatile FriendAckResponse[] _emptyArray;

        public static FriendAckResponse[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new FriendAckResponse[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        public FriendAckResponse()
        {
            clear();
        }

        public FriendAckResponse clear()
        {
            cachedSize = -1;
            return this;
        }

        /**
         * Skips every record until the input ends.
         */
        public FriendAckResponse mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, FriendAckResponse.class, "1");
            if (result != PatchProxyResult.class) {
                return (FriendAckResponse) result;
            }
            while ( true )
            {
                int tag = input.readTag();
                switch ( tag )
                {
                    case 0:
                        return this;
                    default:
                    {
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static FriendAckResponse parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, FriendAckResponse.class, "2");
            if (result != PatchProxyResult.class) {
                return (FriendAckResponse) result;
            }
            return MessageNano.mergeFrom( new FriendAckResponse(), data );
        }

        public static FriendAckResponse parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, FriendAckResponse.class, "3");
            if (result != PatchProxyResult.class) {
                return (FriendAckResponse) result;
            }
            return new FriendAckResponse().mergeFrom( input );
        }
    }

    /**
     * Request answering a friend request. It carries the action in field 1, a sequence id in field
     * 2, the other user in field 3 and an alias in field 4.
     */
    final class FriendAckRequest extends MessageNano
    {
        public static volatile FriendAckRequest[] _emptyArray;

        public static FriendAckRequest[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new FriendAckRequest[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Values for type; parsing keeps exactly these three. Because AGREE is 0, an agree action
         * is never written, and the receiver reads it back as the default 0, which is still AGREE.
         */
        public interface FriendAckType
        {
            // 同意
            int AGREE = 0;
            // 拒绝
            int REFUSE = 1;
            // 忽略
            int IGNORE = 2;
        }

        /**
         * 验证动作
         */

        public int type;

        /**
         * 操作序列号
         */

        public long seqId;

        /**
         * 目标
         */

        public ImBasic.User friend;

        /**
         * 别名
         */

        public String aliasName;

        public FriendAckRequest()
        {
            clear();
        }

        /**
         * Resets type to 0, which is FriendAckType.AGREE, without consulting PatchProxy.
         */
        public FriendAckRequest clear()
        {
            type = 0;
            seqId = 0L;
            friend = null;
            aliasName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize()
        {
            Object result = PatchProxy.apply(null, this, FriendAckRequest.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            // Only REFUSE and IGNORE add bytes here, 2 each.
            if ( type != 0 )
            {
                size += CodedOutputByteBufferNano.computeInt32Size( 1, type );
            }
            // seqId is an int64 varint, so 300 costs 1 tag byte plus 2 value bytes, and 0 is left
            // out.
            if ( seqId != 0L )
            {
                size += CodedOutputByteBufferNano.computeInt64Size( 2, seqId );
            }
            if ( friend != null )
            {
                size += CodedOutputByteBufferNano.computeMessageSize( 3, friend );
            }
            // aliasName must be non-null; the empty string is left out.
            if ( !aliasName.equals( "" ) )
            {
                size += CodedOutputByteBufferNano.computeStringSize( 4, aliasName );
            }
            return size;
        }

        @Override
        public void writeTo( CodedOutputByteBufferNano output ) throws IOException
        {
            if (PatchProxy.applyVoidOneRefs(output, this, FriendAckRequest.class, "1")) {
                return;
            }
            if ( type != 0 )
            {
                output.writeInt32( 1, type );
            }
            if ( seqId != 0L )
            {
                output.writeInt64( 2, seqId );
            }
            if ( friend != null )
            {
                output.writeMessage( 3, friend );
            }
            if ( !aliasName.equals( "" ) )
            {
                output.writeString( 4, aliasName );
            }
            super.writeTo( output );
        }

        public FriendAckRequest mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, FriendAckRequest.class, "3");
            if (result != PatchProxyResult.class) {
                return (FriendAckRequest) result;
            }
            while ( true )
            {
                int tag = input.readTag();
                // Tags handled are 8 type, 16 seqId ((2 << 3) | 0), 26 friend ((3 << 3) | 2) and
                // 34 aliasName.
                switch ( tag )
                {
                    case 0:
                        return this;
                    default:
                    {
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                    case 8:
                    {
                        int value = input.readInt32();
                        // Only 0, 1 and 2 are stored. A 3 or a negative value is dropped, and type
                        // keeps its prior value.
                        switch ( value )
                        {
                            case 0:
                            case 1:
                            case 2:
                                type = value;
                                break;
                            default:
                                continue;
                        }
                        break;
                    }
                    case 16:
                    {
                        // Last seqId seen wins.
                        seqId = input.readInt64();
                        break;
                    }
                    case 26:
                    {
                        // A second friend record merges into the first.
                        if ( friend == null )
                        {
                            friend = new ImBasic.User();
                        }
                        input.readMessage( friend );
                        break;
                    }
                    case 34:
                    {
                        // Last alias seen wins.
                        aliasName = input.readString();
                        break;
                    }
                }
            }
        }

        public static FriendAckRequest parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, FriendAckRequest.class, "4");
            if (result != PatchProxyResult.class) {
                return (FriendAckRequest) result;
            }
            return MessageNano.mergeFrom( new FriendAckRequest(), data );
        }

        public static FriendAckRequest parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, FriendAckRequest.class, "5");
            if (result != PatchProxyResult.class) {
                return (FriendAckRequest) result;
            }
            return new FriendAckRequest().mergeFrom( input );
        }
    }

    /**
     * 好友加信息回包
     */

    final class FriendAddResponse extends MessageNano
    {
        /**
         * Shared empty array for the add response.
         */
        public static volatile FriendAddResponse[] _emptyArray;

        public static FriendAddResponse[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new FriendAddResponse[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 1: 直接加好友，无需验证 2：需要验证 3：拒绝任何人加

         */

        public int verifyType;

        public FriendAddResponse()
        {
            clear();
        }

        public FriendAddResponse clear()
        {
            verifyType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize()
        {
            Object result = PatchProxy.apply(null, this, FriendAddResponse.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            // 0 is omitted, so a reply with no verifyType field parses to 0,
            // FriendVerifyType.INVALID_FVT, which none of the meanings in the field's comment
            // cover.
            if ( verifyType != 0 )
            {
                size += CodedOutputByteBufferNano.computeInt32Size( 1, verifyType );
            }
            return size;
        }

        @Override
        public void writeTo( CodedOutputByteBufferNano output ) throws IOException
        {
            if (PatchProxy.applyVoidOneRefs(output, this, FriendAddResponse.class, "1")) {
                return;
            }
            if ( verifyType != 0 )
            {
                output.writeInt32( 1, verifyType );
            }
            super.writeTo( output );
        }

        public FriendAddResponse mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, FriendAddResponse.class, "3");
            if (result != PatchProxyResult.class) {
                return (FriendAddResponse) result;
            }
            while ( true )
            {
                int tag = input.readTag();
                switch ( tag )
                {
                    case 0:
                        return this;
                    default:
                    {
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                    case 8:
                    {
                        int value = input.readInt32();
                        // Keeps 0 to 3 only; other values are dropped, and verifyType stays as
                        // before.
                        switch ( value )
                        {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                verifyType = value;
                                break;
                            default:
                                continue;
                        }
                        break;
                    }
                }
            }
        }

        public static FriendAddResponse parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, FriendAddResponse.class, "4");
            if (result != PatchProxyResult.class) {
                return (FriendAddResponse) result;
            }
            return MessageNano.mergeFrom( new FriendAddResponse(), data );
        }

        public static FriendAddResponse parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, FriendAddResponse.class, "5");
            if (result != PatchProxyResult.class) {
                return (FriendAddResponse) result;
            }
            return new FriendAddResponse().mergeFrom( input );
        }
    }

    /**
     * 加好友
     */

    final class FriendAddRequest extends MessageNano
    {
        /**
         * Shared empty array for the add request.
         */
        public static volatile FriendAddRequest[] _emptyArray;

        public static FriendAddRequest[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new FriendAddRequest[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 加好友的ID

         */

        public ImBasic.User friend;

        /**
         * 加好友的来源

         */

        public FriendFindWay findWay;

        /**
         * 留言

         */

        public String leaveMessage;

        /**
         * 别名
         */

        public String aliasName;

        public FriendAddRequest()
        {
            clear();
        }

        public FriendAddRequest clear()
        {
            // Resets without consulting PatchProxy. Both strings go back to empty, which keeps
            // them non-null for the equals checks below.
            friend = null;
            findWay = null;
            leaveMessage = "";
            aliasName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize()
        {
            Object result = PatchProxy.apply(null, this, FriendAddRequest.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            // Fields are friend 1, findWay 2, leaveMessage 3 and aliasName 4. findWay is field 2
            // here but field 4 in Friend and field 3 in NewFriendRequest, so field numbers belong
            // to each message separately.
            if ( friend != null )
            {
                size += CodedOutputByteBufferNano.computeMessageSize( 1, friend );
            }
            if ( findWay != null )
            {
                size += CodedOutputByteBufferNano.computeMessageSize( 2, findWay );
            }
            // leaveMessage and aliasName must be non-null; empty strings are left out. A 5-byte
            // UTF-8 message adds 1+1+5=7.
            if ( !leaveMessage.equals( "" ) )
            {
                size += CodedOutputByteBufferNano.computeStringSize( 3, leaveMessage );
            }
            if ( !aliasName.equals( "" ) )
            {
                size += CodedOutputByteBufferNano.computeStringSize( 4, aliasName );
            }
            return size;
        }

        @Override
        public void writeTo( CodedOutputByteBufferNano output ) throws IOException
        {
            if (PatchProxy.applyVoidOneRefs(output, this, FriendAddRequest.class, "1")) {
                return;
            }
            if ( friend != null )
            {
                output.writeMessage( 1, friend );
            }
            if ( findWay != null )
            {
                output.writeMessage( 2, findWay );
            }
            if ( !leaveMessage.equals( "" ) )
            {
                output.writeString( 3, leaveMessage );
            }
            if ( !aliasName.equals( "" ) )
            {
                output.writeString( 4, aliasName );
            }
            super.writeTo( output );
        }

        public FriendAddRequest mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, FriendAddRequest.class, "3");
            if (result != PatchProxyResult.class) {
                return (FriendAddRequest) result;
            }
            while ( true )
            {
                int tag = input.readTag();
                // Tags handled are 10 friend, 18 findWay, 26 leaveMessage and 34 aliasName, all
                // length-delimited.
                switch ( tag )
                {
                    case 0:
                        return this;
                    default:
                    {
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                    case 10:
                    {
                        if ( friend == null )
                        {
                            friend = new ImBasic.User();
                        }
                        input.readMessage( friend );
                        break;
                    }
                    case 18:
                    {
                        // Merges into an existing findWay, so a second record overwrites only the
                        // parts it carries.
                        if ( findWay == null )
                        {
                            findWay = new FriendFindWay();
                        }
                        input.readMessage( findWay );
                        break;
                    }
                    case 26:
                    {
                        // Last message seen wins.
                        leaveMessage = input.readString();
                        break;
                    }
                    case 34:
                    {
                        aliasName = input.readString();
                        break;
                    }
                }
            }
        }

        public static FriendAddRequest parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, FriendAddRequest.class, "4");
            if (result != PatchProxyResult.class) {
                return (FriendAddRequest) result;
            }
            return MessageNano.mergeFrom( new FriendAddRequest(), data );
        }

        public static FriendAddRequest parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, FriendAddRequest.class, "5");
            if (result != PatchProxyResult.class) {
                return (FriendAddRequest) result;
            }
            return new FriendAddRequest().mergeFrom( input );
        }
    }

    /**
     * 重置新的好友请求数量
     */

    final class ResetNewFriendRequestCountResponse extends MessageNano
    {
        /**
         * Shared empty array for a response with no fields.
         */
        public static volatile ResetNewFriendRequestCountResponse[] _emptyArray;

        public static ResetNewFriendRequestCountResponse[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new ResetNewFriendRequestCountResponse[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        public ResetNewFriendRequestCountResponse()
        {
            clear();
        }

        public ResetNewFriendRequestCountResponse clear()
        {
            cachedSize = -1;
            return this;
        }

        /**
         * Skips all records.
         */
        public ResetNewFriendRequestCountResponse mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, ResetNewFriendRequestCountResponse.class, "1");
            if (result != PatchProxyResult.class) {
                return (ResetNewFriendRequestCountResponse) result;
            }
            while ( true )
            {
                int tag = input.readTag();
                switch ( tag )
                {
                    case 0:
                        return this;
                    default:
                    {
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static ResetNewFriendRequestCountResponse parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, ResetNewFriendRequestCountResponse.class, "2");
            if (result != PatchProxyResult.class) {
                return (ResetNewFriendRequestCountResponse) result;
            }
            return MessageNano.mergeFrom( new ResetNewFriendRequestCountResponse(), data );
        }

        public static ResetNewFriendRequestCountResponse parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, ResetNewFriendRequestCountResponse.class, "3");
            if (result != PatchProxyResult.class) {
                return (ResetNewFriendRequestCountResponse) result;
            }
            return new ResetNewFriendRequestCountResponse().mergeFrom( input );
        }
    }

    /**
     * Request with no fields; its encoded form has no bytes of its own.
     */
    final class ResetNewFriendRequestCountRequest extends MessageNano
    {
        public static volatile ResetNewFriendRequestCountRequest[] _emptyArray;

        public static ResetNewFriendRequestCountRequest[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new ResetNewFriendRequestCountRequest[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        public ResetNewFriendRequestCountRequest()
        {
            clear();
        }

        public ResetNewFriendRequestCountRequest clear()
        {
            cachedSize = -1;
            return this;
        }

        /**
         * Skips all records.
         */
        public ResetNewFriendRequestCountRequest mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, ResetNewFriendRequestCountRequest.class, "1");
            if (result != PatchProxyResult.class) {
                return (ResetNewFriendRequestCountRequest) result;
            }
            while ( true )
            {
                int tag = input.readTag();
                switch ( tag )
                {
                    case 0:
                        return this;
                    default:
                    {
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static ResetNewFriendRequestCountRequest parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, ResetNewFriendRequestCountRequest.class, "2");
            if (result != PatchProxyResult.class) {
                return (ResetNewFriendRequestCountRequest) result;
            }
            return MessageNano.mergeFrom( new ResetNewFriendRequestCountRequest(), data );
        }

        public static ResetNewFriendRequestCountRequest parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, ResetNewFriendRequestCountRequest.class, "3");
            if (result != PatchProxyResult.class) {
                return (ResetNewFriendRequestCountRequest) result;
            }
            return new ResetNewFriendRequestCountRequest().mergeFrom( input );
        }
    }

    /**
     * 查询收到最新的好友请求数量
     */

    final class NewFriendRequestCountResponse extends MessageNano
    {
        /**
         * Shared empty array for the count response.
         */
        public static volatile NewFriendRequestCountResponse[] _emptyArray;

        public static NewFriendRequestCountResponse[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new NewFriendRequestCountResponse[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, an int32 read without range checks. 0 is not written, so a count of zero and a
         * missing count parse alike.
         */
        public int count;

        public NewFriendRequestCountResponse()
        {
            clear();
        }

        public NewFriendRequestCountResponse clear()
        {
            count = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize()
        {
            Object result = PatchProxy.apply(null, this, NewFriendRequestCountResponse.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            // A count of 3 costs 2 bytes. A negative count would cost 11, because int32 varints
            // are sign-extended to 64 bits.
            if ( count != 0 )
            {
                size += CodedOutputByteBufferNano.computeInt32Size( 1, count );
            }
            return size;
        }

        @Override
        public void writeTo( CodedOutputByteBufferNano output ) throws IOException
        {
            if (PatchProxy.applyVoidOneRefs(output, this, NewFriendRequestCountResponse.class, "1")) {
                return;
            }
            if ( count != 0 )
            {
                output.writeInt32( 1, count );
            }
            super.writeTo( output );
        }

        public NewFriendRequestCountResponse mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, NewFriendRequestCountResponse.class, "3");
            if (result != PatchProxyResult.class) {
                return (NewFriendRequestCountResponse) result;
            }
            while ( true )
            {
                int tag = input.readTag();
                switch ( tag )
                {
                    case 0:
                        return this;
                    default:
                    {
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                    case 8:
                    {
                        // Any int32 is accepted, and the last record wins.
                        count = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static NewFriendRequestCountResponse parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, NewFriendRequestCountResponse.class, "4");
            if (result != PatchProxyResult.class) {
                return (NewFriendRequestCountResponse) result;
            }
            return MessageNano.mergeFrom( new NewFriendRequestCountResponse(), data );
        }

        public static NewFriendRequestCountResponse parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, NewFriendRequestCountResponse.class, "5");
            if (result != PatchProxyResult.class) {
                return (NewFriendRequestCountResponse) result;
            }
            return new NewFriendRequestCountResponse().mergeFrom( input );
        }
    }

    /**
     * Request with no fields.
     */
    final class NewFriendRequestCountRequest extends MessageNano
    {
        public static volatile NewFriendRequestCountRequest[] _emptyArray;

        public static NewFriendRequestCountRequest[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new NewFriendRequestCountRequest[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        public NewFriendRequestCountRequest()
        {
            clear();
        }

        public NewFriendRequestCountRequest clear()
        {
            cachedSize = -1;
            return this;
        }

        /**
         * Skips all records.
         */
        public NewFriendRequestCountRequest mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, NewFriendRequestCountRequest.class, "1");
            if (result != PatchProxyResult.class) {
                return (NewFriendRequestCountRequest) result;
            }
            while ( true )
            {
                int tag = input.readTag();
                switch ( tag )
                {
                    case 0:
                        return this;
                    default:
                    {
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static NewFriendRequestCountRequest parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, NewFriendRequestCountRequest.class, "2");
            if (result != PatchProxyResult.class) {
                return (NewFriendRequestCountRequest) result;
            }
            return MessageNano.mergeFrom( new NewFriendRequestCountRequest(), data );
        }

        public static NewFriendRequestCountRequest parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, NewFriendRequestCountRequest.class, "3");
            if (result != PatchProxyResult.class) {
                return (NewFriendRequestCountRequest) result;
            }
            return new NewFriendRequestCountRequest().mergeFrom( input );
        }
    }

    /**
     * 删除一个好友请求
     */

    final class FriendRequestDeleteResponse extends MessageNano
    {
        /**
         * Shared empty array for a response with no fields.
         */
        public static volatile FriendRequestDeleteResponse[] _emptyArray;

        public static FriendRequestDeleteResponse[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new FriendRequestDeleteResponse[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        public FriendRequestDeleteResponse()
        {
            clear();
        }

        public FriendRequestDeleteResponse clear()
        {
            cachedSize = -1;
            return this;
        }

        /**
         * Skips all records.
         */
        public FriendRequestDeleteResponse mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, FriendRequestDeleteResponse.class, "1");
            if (result != PatchProxyResult.class) {
                return (FriendRequestDeleteResponse) result;
            }
            while ( true )
            {
                int tag = input.readTag();
                switch ( tag )
                {
                    case 0:
                        return this;
                    default:
                    {
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static FriendRequestDeleteResponse parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, FriendRequestDeleteResponse.class, "2");
            if (result != PatchProxyResult.class) {
                return (FriendRequestDeleteResponse) result;
            }
            return MessageNano.mergeFrom( new FriendRequestDeleteResponse(), data );
        }

        public static FriendRequestDeleteResponse parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, FriendRequestDeleteResponse.class, "3");
            if (result != PatchProxyResult.class) {
                return (FriendRequestDeleteResponse) result;
            }
            return new FriendRequestDeleteResponse().mergeFrom( input );
        }
    }

    /**
     * Request identifying the friend request to delete, by sequence id in field 1 and user in
     * field 2.
     */
    final class FriendRequestDeleteRequest extends MessageNano
    {
        public static volatile FriendRequestDeleteRequest[] _emptyArray;

        public static FriendRequestDeleteRequest[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new FriendRequestDeleteRequest[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 删除的目标seqId

         */

        public long seqId;

        /**
         * 删除的目标用户
         */

        public ImBasic.User user;

        public FriendRequestDeleteRequest()
        {
            clear();
        }

        public FriendRequestDeleteRequest clear()
        {
            // Resets without consulting PatchProxy; the user is dropped, not cleared.
            seqId = 0L;
            user = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize()
        {
            Object result = PatchProxy.apply(null, this, FriendRequestDeleteRequest.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            // A seqId of 0 is omitted, so deleting by user alone leaves field 1 out entirely.
            if ( seqId != 0L )
            {
                size += CodedOutputByteBufferNano.computeInt64Size( 1, seqId );
            }
            if ( user != null )
            {
                size += CodedOutputByteBufferNano.computeMessageSize( 2, user );
            }
            return size;
        }

        @Override
        public void writeTo( CodedOutputByteBufferNano output ) throws IOException
        {
            if (PatchProxy.applyVoidOneRefs(output, this, FriendRequestDeleteRequest.class, "1")) {
                return;
            }
            if ( seqId != 0L )
            {
                output.writeInt64( 1, seqId );
            }
            if ( user != null )
            {
                output.writeMessage( 2, user );
            }
            super.writeTo( output );
        }

        public FriendRequestDeleteRequest mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, FriendRequestDeleteRequest.class, "3");
            if (result != PatchProxyResult.class) {
                return (FriendRequestDeleteRequest) result;
            }
            while ( true )
            {
                int tag = input.readTag();
                switch ( tag )
                {
                    case 0:
                        return this;
                    default:
                    {
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is seqId as a varint; the last value wins.
                    case 8:
                    {
                        seqId = input.readInt64();
                        break;
                    }
                    case 18:
                    {
                        // Tag 18 is the embedded user, and repeated records merge into one object.
                        if ( user == null )
                        {
                            user = new ImBasic.User();
                        }
                        input.readMessage( user );
                        break;
                    }
                }
            }
        }

        public static FriendRequestDeleteRequest parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, FriendRequestDeleteRequest.class, "4");
            if (result != PatchProxyResult.class) {
                return (FriendRequestDeleteRequest) result;
            }
            return MessageNano.mergeFrom( new FriendRequestDeleteRequest(), data );
        }

        public static FriendRequestDeleteRequest parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, FriendRequestDeleteRequest.class, "5");
            if (result != PatchProxyResult.class) {
                return (FriendRequestDeleteRequest) result;
            }
            return new FriendRequestDeleteRequest().mergeFrom( input );
        }
    }

    /**
     * One page of friend requests: repeated FriendRequest entries in field 1 and the offset for
     * the next page in field 2.
     */
    final class FriendRequestListResponse extends MessageNano
    {
        public static volatile FriendRequestListResponse[] _emptyArray;

        public static FriendRequestListResponse[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new FriendRequestListResponse[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 好友请求列表
         */

        public FriendRequest[] requests;

        /**
         * 下一页的偏移
         */

        public long nextPageOffset;

        public FriendRequestListResponse()
        {
            clear();
        }

        public FriendRequestListResponse clear()
        {
            Object result = PatchProxy.apply(null, this, FriendRequestListResponse.class, "1");
            if (result != PatchProxyResult.class) {
                return (FriendRequestListResponse) result;
            }
            // Shared FriendRequest empty array as the default; mergeFrom replaces it with a new
            // array.
            requests = FriendRequest.emptyArray();
            nextPageOffset = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize()
        {
            Object result = PatchProxy.apply(null, this, FriendRequestListResponse.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            // Each non-null request adds a tag byte, a length varint and its size; null slots add
            // nothing and are not written.
            if ( requests != null && requests.length > 0 )
            {
                for ( int i = 0; i < requests.length; i++ )
                {
                    FriendRequest element = requests[ i ];
                    if ( element != null )
                    {
                        size += CodedOutputByteBufferNano.computeMessageSize( 1, element );
                    }
                }
            }
            // An offset of 0 is not written, and readers get 0 back for a missing field.
            if ( nextPageOffset != 0L )
            {
                size += CodedOutputByteBufferNano.computeInt64Size( 2, nextPageOffset );
            }
            return size;
        }

        @Override
        public void writeTo( CodedOutputByteBufferNano output ) throws IOException
        {
            if (PatchProxy.applyVoidOneRefs(output, this, FriendRequestListResponse.class, "2")) {
                return;
            }
            if ( requests != null && requests.length > 0 )
            {
                for ( int i = 0; i < requests.length; i++ )
                {
                    FriendRequest element = requests[ i ];
                    if ( element != null )
                    {
                        output.writeMessage( 1, element );
                    }
                }
            }
            if ( nextPageOffset != 0L )
            {
                output.writeInt64( 2, nextPageOffset );
            }
            super.writeTo( output );
        }

        public FriendRequestListResponse mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, FriendRequestListResponse.class, "4");
            if (result != PatchProxyResult.class) {
                return (FriendRequestListResponse) result;
            }
            while ( true )
            {
                int tag = input.readTag();
                switch ( tag )
                {
                    case 0:
                        return this;
                    default:
                    {
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                    case 10:
                    {
                        // Appends the run of consecutive tag-10 records. A page parsed into an
                        // instance that already holds requests keeps the old ones at the front.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength( input, 10 );
                        int i = requests == null ? 0 : requests.length;
                        FriendRequest[] newArray = new FriendRequest[ i + arrayLength ];
                        if ( i != 0 )
                        {
                            System.arraycopy( requests, 0, newArray, 0, i );
                        }
                        // All records but the last are read with a readTag after each, exactly as
                        // for the friend arrays above.
                        for ( ; i < newArray.length - 1; i++ )
                        {
                            newArray[ i ] = new FriendRequest();
                            input.readMessage( newArray[ i ] );
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[ i ] = new FriendRequest();
                        input.readMessage( newArray[ i ] );
                        // Replaced only after the whole run has been read.
                        requests = newArray;
                        break;
                    }
                    // Tag 16 is field 2 as a varint; the last value wins.
                    case 16:
                    {
                        nextPageOffset = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static FriendRequestListResponse parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, FriendRequestListResponse.class, "5");
            if (result != PatchProxyResult.class) {
                return (FriendRequestListResponse) result;
            }
            return MessageNano.mergeFrom( new FriendRequestListResponse(), data );
        }

        public static FriendRequestListResponse parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, FriendRequestListResponse.class, "6");
            if (result != PatchProxyResult.class) {
                return (FriendRequestListResponse) result;
            }
            return new FriendRequestListResponse().mergeFrom( input );
        }
    }

    /**
     * Page request carrying the start offset in field 1 and the page size in field 2.
     */
    final class FriendRequestListRequest extends MessageNano
    {
        public static volatile FriendRequestListRequest[] _emptyArray;

        public static FriendRequestListRequest[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new FriendRequestListRequest[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 拉取的起始偏移
         */

        public long offset;

        /**
         * 每次拉取的数量
         */

        public int pageCount;

        public FriendRequestListRequest()
        {
            clear();
        }

        public FriendRequestListRequest clear()
        {
            // Resets without consulting PatchProxy.
            offset = 0L;
            pageCount = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize()
        {
            Object result = PatchProxy.apply(null, this, FriendRequestListRequest.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            // Offset 0 and pageCount 0 are each left out, so the default request has no bytes of
            // its own.
            if ( offset != 0L )
            {
                size += CodedOutputByteBufferNano.computeInt64Size( 1, offset );
            }
            if ( pageCount != 0 )
            {
                size += CodedOutputByteBufferNano.computeInt32Size( 2, pageCount );
            }
            return size;
        }

        @Override
        public void writeTo( CodedOutputByteBufferNano output ) throws IOException
        {
            if (PatchProxy.applyVoidOneRefs(output, this, FriendRequestListRequest.class, "1")) {
                return;
            }
            if ( offset != 0L )
            {
                output.writeInt64( 1, offset );
            }
            if ( pageCount != 0 )
            {
                output.writeInt32( 2, pageCount );
            }
            super.writeTo( output );
        }

        public FriendRequestListRequest mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, FriendRequestListRequest.class, "3");
            if (result != PatchProxyResult.class) {
                return (FriendRequestListRequest) result;
            }
            while ( true )
            {
                int tag = input.readTag();
                switch ( tag )
                {
                    case 0:
                        return this;
                    default:
                    {
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                    case 8:
                    {
                        offset = input.readInt64();
                        break;
                    }
                    case 16:
                    {
                        // pageCount is stored as read, with no check for zero or negative values.
                        pageCount = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static FriendRequestListRequest parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, FriendRequestListRequest.class, "4");
            if (result != PatchProxyResult.class) {
                return (FriendRequestListRequest) result;
            }
            return MessageNano.mergeFrom( new FriendRequestListRequest(), data );
        }

        public static FriendRequestListRequest parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, FriendRequestListRequest.class, "5");
            if (result != PatchProxyResult.class) {
                return (FriendRequestListRequest) result;
            }
            return new FriendRequestListRequest().mergeFrom( input );
        }
    }

    /**
     * One friend-request record: relationship status, the submitted NewFriendRequest and two int64
     * times, in fields 1 to 4.
     */
    final class FriendRequest extends MessageNano
    {
        public static volatile FriendRequest[] _emptyArray;

        public static FriendRequest[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new FriendRequest[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Values for status; parsing keeps exactly 0 to 7, the range these constants cover.
         */
        public interface Status
        {
            /**
             * The default status. Being 0 it is never written, so a record with no status field
             * parses to INVALID_S.
             */
            int INVALID_S = 0;
            // 用户的申请状态是： 发起好友请求
            int MY_REQUEST = 1;
            // 用户的申请状态是： 收到好友请求
            int RECEIVED_REQUEST = 2;
            // 用户的申请状态是： 两人已经是好友
            int ALREADY_FRIEND_SRC = 3;
            // 用户的申请状态是： 两人已经是好友
            int ALREADY_FRIEND_DEST = 4;
            // 用户的申请状态是： 两人已经是好友
            int ALREADY_FRIEND = 5;
            // 被对方拒绝
            int REFUSE_SRC = 6;
            // 你拒绝了对方的好友申请
            int REFUSE_DEST = 7;
        }

        /**
         * 申请关系状态 请参考 Status 结构

         */

        public int status;

        /**
         * 用户填写的好友请求信息
         */

        public NewFriendRequest request;

        /**
         * 创建时间 更新时间
         */

        public long createTime;

        /**
         * Field 4, an int64 read from tag 32; 0 is treated as unset and not written.
         */
        public long updateTime;

        public FriendRequest()
        {
            clear();
        }

        public FriendRequest clear()
        {
            // Resets without consulting PatchProxy; the nested request is dropped, not cleared.
            status = 0;
            request = null;
            createTime = 0L;
            updateTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize()
        {
            Object result = PatchProxy.apply(null, this, FriendRequest.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            if ( status != 0 )
            {
                size += CodedOutputByteBufferNano.computeInt32Size( 1, status );
            }
            // request is written as a nested record whose own size includes its user, findWay and
            // message.
            if ( request != null )
            {
                size += CodedOutputByteBufferNano.computeMessageSize( 2, request );
            }
            if ( createTime != 0L )
            {
                size += CodedOutputByteBufferNano.computeInt64Size( 3, createTime );
            }
            if ( updateTime != 0L )
            {
                size += CodedOutputByteBufferNano.computeInt64Size( 4, updateTime );
            }
            return size;
        }

        @Override
        public void writeTo( CodedOutputByteBufferNano output ) throws IOException
        {
            if (PatchProxy.applyVoidOneRefs(output, this, FriendRequest.class, "1")) {
                return;
            }
            if ( status != 0 )
            {
                output.writeInt32( 1, status );
            }
            if ( request != null )
            {
                output.writeMessage( 2, request );
            }
            if ( createTime != 0L )
            {
                output.writeInt64( 3, createTime );
            }
            if ( updateTime != 0L )
            {
                output.writeInt64( 4, updateTime );
            }
            super.writeTo( output );
        }

        public FriendRequest mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, FriendRequest.class, "3");
            if (result != PatchProxyResult.class) {
                return (FriendRequest) result;
            }
            while ( true )
            {
                int tag = input.readTag();
                switch ( tag )
                {
                    case 0:
                        return this;
                    default:
                    {
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                    case 8:
                    {
                        int value = input.readInt32();
                        // Negative status values and those of 8 and above are discarded, leaving
                        // status unchanged. Parsing 9 into a fresh record keeps INVALID_S.
                        switch ( value )
                        {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                status = value;
                                break;
                            default:
                                continue;
                        }
                        break;
                    }
                    case 18:
                    {
                        // A repeated request record merges into the existing object.
                        if ( request == null )
                        {
                            request = new NewFriendRequest();
                        }
                        input.readMessage( request );
                        break;
                    }
                    case 24:
                    {
                        // Tag 24 is createTime and tag 32 is updateTime, both varints; the last
                        // value wins.
                        createTime = input.readInt64();
                        break;
                    }
                    case 32:
                    {
                        updateTime = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static FriendRequest parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, FriendRequest.class, "4");
            if (result != PatchProxyResult.class) {
                return (FriendRequest) result;
            }
            return MessageNano.mergeFrom( new FriendRequest(), data );
        }

        public static FriendRequest parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, FriendRequest.class, "5");
            if (result != PatchProxyResult.class) {
                return (FriendRequest) result;
            }
            return new FriendRequest().mergeFrom( input );
        }
    }

    /**
     * The content of a friend request: sequence id in field 1, sender in field 2, find way in
     * field 3 and message in field 4. It is carried inside FriendRequest.
     */
    final class NewFriendRequest extends MessageNano
    {
        public static volatile NewFriendRequest[] _emptyArray;

        public static NewFriendRequest[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new NewFriendRequest[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 请求序列号
         */

        public long seqId;

        /**
         * 请求发起者
         */

        public ImBasic.User user;

        /**
         * 好友请求从哪里添加
         */

        public FriendFindWay findWay;

        /**
         * 留言
         */

        public String leaveMessage;

        public NewFriendRequest()
        {
            clear();
        }

        public NewFriendRequest clear()
        {
            // Resets without consulting PatchProxy; leaveMessage goes back to empty so the equals
            // checks keep working.
            seqId = 0L;
            user = null;
            findWay = null;
            leaveMessage = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize()
        {
            Object result = PatchProxy.apply(null, this, NewFriendRequest.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            // A seqId of 0 is omitted, as are a null user, a null findWay and an empty
            // leaveMessage, which must itself be non-null.
            if ( seqId != 0L )
            {
                size += CodedOutputByteBufferNano.computeInt64Size( 1, seqId );
            }
            if ( user != null )
            {
                size += CodedOutputByteBufferNano.computeMessageSize( 2, user );
            }
            if ( findWay != null )
            {
                size += CodedOutputByteBufferNano.computeMessageSize( 3, findWay );
            }
            if ( !leaveMessage.equals( "" ) )
            {
                size += CodedOutputByteBufferNano.computeStringSize( 4, leaveMessage );
            }
            return size;
        }

        @Override
        public void writeTo( CodedOutputByteBufferNano output ) throws IOException
        {
            if (PatchProxy.applyVoidOneRefs(output, this, NewFriendRequest.class, "1")) {
                return;
            }
            if ( seqId != 0L )
            {
                output.writeInt64( 1, seqId );
            }
            if ( user != null )
            {
                output.writeMessage( 2, user );
            }
            if ( findWay != null )
            {
                output.writeMessage( 3, findWay );
            }
            if ( !leaveMessage.equals( "" ) )
            {
                output.writeString( 4, leaveMessage );
            }
            super.writeTo( output );
        }

        public NewFriendRequest mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, NewFriendRequest.class, "3");
            if (result != PatchProxyResult.class) {
                return (NewFriendRequest) result;
            }
            while ( true )
            {
                int tag = input.readTag();
                // Tags handled are 8 seqId, 18 user, 26 findWay and 34 leaveMessage.
                switch ( tag )
                {
                    case 0:
                        return this;
                    default:
                    {
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                    case 8:
                    {
                        seqId = input.readInt64();
                        break;
                    }
                    case 18:
                    {
                        if ( user == null )
                        {
                            user = new ImBasic.User();
                        }
                        input.readMessage( user );
                        break;
                    }
                    case 26:
                    {
                        // A second findWay record merges into the first.
                        if ( findWay == null )
                        {
                            findWay = new FriendFindWay();
                        }
                        input.readMessage( findWay );
                        break;
                    }
                    case 34:
                    {
                        leaveMessage = input.readString();
                        break;
                    }
                }
            }
        }

        public static NewFriendRequest parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, NewFriendRequest.class, "4");
            if (result != PatchProxyResult.class) {
                return (NewFriendRequest) result;
            }
            return MessageNano.mergeFrom( new NewFriendRequest(), data );
        }

        public static NewFriendRequest parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, NewFriendRequest.class, "5");
            if (result != PatchProxyResult.class) {
                return (NewFriendRequest) result;
            }
            return new NewFriendRequest().mergeFrom( input );
        }
    }

    /**
     * Where a friend was found: an int32 type in field 1 and free text in field 2. It is embedded
     * in Friend, FriendAddRequest and NewFriendRequest.
     */
    final class FriendFindWay extends MessageNano
    {
        public static volatile FriendFindWay[] _emptyArray;

        public static FriendFindWay[] emptyArray()
        {
            if ( _emptyArray == null )
            {
                synchronized( InternalNano.LAZY_INIT_LOCK )
                {
                    if ( _emptyArray == null )
                    {
                        _emptyArray = new FriendFindWay[ 0 ];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 来源类型
         */

        public int findType;

        /**
         * 额外一些来源信息
         */

        public String extra;

        public FriendFindWay()
        {
            clear();
        }

        public FriendFindWay clear()
        {
            // Resets without consulting PatchProxy; extra goes back to empty, not null.
            findType = 0;
            extra = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize()
        {
            Object result = PatchProxy.apply(null, this, FriendFindWay.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            int size = super.computeSerializedSize();
            // findType 0 is left out. Unlike verifyType or status, no set of values is checked on
            // write or read.
            if ( findType != 0 )
            {
                size += CodedOutputByteBufferNano.computeInt32Size( 1, findType );
            }
            // extra must be non-null; empty means absent.
            if ( !extra.equals( "" ) )
            {
                size += CodedOutputByteBufferNano.computeStringSize( 2, extra );
            }
            return size;
        }

        @Override
        public void writeTo( CodedOutputByteBufferNano output ) throws IOException
        {
            if (PatchProxy.applyVoidOneRefs(output, this, FriendFindWay.class, "1")) {
                return;
            }
            if ( findType != 0 )
            {
                output.writeInt32( 1, findType );
            }
            if ( !extra.equals( "" ) )
            {
                output.writeString( 2, extra );
            }
            super.writeTo( output );
        }

        public FriendFindWay mergeFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, this, FriendFindWay.class, "3");
            if (result != PatchProxyResult.class) {
                return (FriendFindWay) result;
            }
            while ( true )
            {
                int tag = input.readTag();
                switch ( tag )
                {
                    case 0:
                        return this;
                    default:
                    {
                        if ( !WireFormatNano.parseUnknownField( input, tag ) )
                        {
                            return this;
                        }
                        break;
                    }
                    case 8:
                    {
                        // Any int32 is accepted, and the last record wins.
                        findType = input.readInt32();
                        break;
                    }
                    case 18:
                    {
                        extra = input.readString();
                        break;
                    }
                }
            }
        }

        public static FriendFindWay parseFrom( byte[] data ) throws InvalidProtocolBufferNanoException
        {
            Object result = PatchProxy.applyOneRefs(data, null, FriendFindWay.class, "4");
            if (result != PatchProxyResult.class) {
                return (FriendFindWay) result;
            }
            return MessageNano.mergeFrom( new FriendFindWay(), data );
        }

        public static FriendFindWay parseFrom( CodedInputByteBufferNano input ) throws IOException
        {
            Object result = PatchProxy.applyOneRefs(input, null, FriendFindWay.class, "5");
            if (result != PatchProxyResult.class) {
                return (FriendFindWay) result;
            }
            return new FriendFindWay().mergeFrom( input );
        }
    }

    /**
     * Verification rule constants used by the verifyType fields. The parsers there accept exactly
     * 0 to 3, matching these four values.
     */
    interface FriendVerifyType
    {
        /**
         * The 0 default. Since 0 is never written, it is what a reader sees when the sender set
         * nothing.
         */
        int INVALID_FVT = 0;
        // 无需验证
        int NO_NEED = 1;
        // 需要验证
        int NEED = 2;
        // 拒绝所有人添加
        int REFUSE = 3;
    }
}
