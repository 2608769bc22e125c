package com.kuaishou.im.cloud.voice.call.nano;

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
import java.util.Arrays;

/**
 * Nano protobuf messages for voice call requests and responses. Each message writes only its
 * non-default fields and parses them back by wire tag.
 */
public interface ImVoiceCall
{

    /**
     * Response carrying the call detail as field 1. The field is written only when voiceCallDetail
     * is non-null.
     */
    public static final class CloseVoiceCallResponse extends MessageNano
    {

        public static volatile CloseVoiceCallResponse _emptyArray[];
        public VoiceCallDetail voiceCallDetail;

        public static CloseVoiceCallResponse[] emptyArray()
        {
            // This is double-checked lazy init. The volatile field makes the array created inside
            // the lock visible to threads that take the unlocked path.
            if(_emptyArray == null)
                synchronized(InternalNano.LAZY_INIT_LOCK)
                {
                    if(_emptyArray == null)
                        _emptyArray = new CloseVoiceCallResponse[0];
                }
            return _emptyArray;
        }

        /**
         * This starts from a fresh instance, so nothing carries over from earlier data, unlike
         * calling mergeFrom on an existing message.
         */
        public static CloseVoiceCallResponse parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            // Any result other than the PatchProxyResult.class sentinel is returned in place of
            // the normal parse.
            Object obj = PatchProxy.applyOneRefs(data, null, CloseVoiceCallResponse.class, "4");
            if(obj != PatchProxyResult.class)
                return (CloseVoiceCallResponse)obj;
            else
                return (CloseVoiceCallResponse)MessageNano.mergeFrom(new CloseVoiceCallResponse(), data);
        }

        public static CloseVoiceCallResponse parseFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            Object obj = PatchProxy.applyOneRefs(input, null, CloseVoiceCallResponse.class, "5");
            if(obj != PatchProxyResult.class)
                return (CloseVoiceCallResponse)obj;
            else
                return (new CloseVoiceCallResponse()).mergeFrom(input);
        }

        public CloseVoiceCallResponse clear()
        {
            voiceCallDetail = null;
            // A value of -1 marks the size as not yet computed, so it is recomputed after a reset.
            cachedSize = -1;
            return this;
        }

        public int computeSerializedSize()
        {
            // A non-sentinel PatchProxy result replaces the computed size.
            Object obj = PatchProxy.apply(null, this, CloseVoiceCallResponse.class, "2");
            if(obj != PatchProxyResult.class)
                return ((Number)obj).intValue();
            int i = super.computeSerializedSize();
            if(voiceCallDetail != null)
                i += CodedOutputByteBufferNano.computeMessageSize(1, voiceCallDetail);
            return i;
        }

        public CloseVoiceCallResponse mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            Object obj = PatchProxy.applyOneRefs(input, this, CloseVoiceCallResponse.class, "3");
            if(obj != PatchProxyResult.class)
                return (CloseVoiceCallResponse)obj;
            do
            {
                int i = input.readTag();
                switch(i)
                {
                // readTag returns 0 at the end of the input, which ends the parse.
                case 0:
                    return this;

                // Tag 10 is field 1, length-delimited: 1 << 3 | 2. A repeated occurrence merges
                // into the existing voiceCallDetail rather than replacing it.
                case 10:
                    if(voiceCallDetail == null)
                        voiceCallDetail = new VoiceCallDetail();
                    input.readMessage(voiceCallDetail);
                    break;

                // Unknown tags are skipped, not stored, so they are lost on re-serialization.
                // parseUnknownField returns false on an end-group tag, which also ends this
                // message.
                default:
                    if(!WireFormatNano.parseUnknownField(input, i))
                        return this;
                    break;
                }
            } while(true);
        }

        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            // When applyVoidOneRefs returns true, nothing is written, and super.writeTo is skipped
            // as well.
            if(PatchProxy.applyVoidOneRefs(output, this, CloseVoiceCallResponse.class, "1"))
                return;
            if(voiceCallDetail != null)
                output.writeMessage(1, voiceCallDetail);
            super.writeTo(output);
        }

        public CloseVoiceCallResponse()
        {
            clear();
        }
    }


    /**
     * Close request with roomId as field 1, reason as field 2 and nextHost as field 3. Default
     * values are left out on write.
     */
    public static final class CloseVoiceCallRequest extends MessageNano
    {

        public static volatile CloseVoiceCallRequest _emptyArray[];
        public ImBasic.User nextHost;
        public int reason;
        public String roomId;

        public static CloseVoiceCallRequest[] emptyArray()
        {
            if(_emptyArray == null)
                synchronized(InternalNano.LAZY_INIT_LOCK)
                {
                    if(_emptyArray == null)
                        _emptyArray = new CloseVoiceCallRequest[0];
                }
            return _emptyArray;
        }

        public static CloseVoiceCallRequest parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            Object obj = PatchProxy.applyOneRefs(data, null, CloseVoiceCallRequest.class, "4");
            if(obj != PatchProxyResult.class)
                return (CloseVoiceCallRequest)obj;
            else
                return (CloseVoiceCallRequest)MessageNano.mergeFrom(new CloseVoiceCallRequest(), data);
        }

        public static CloseVoiceCallRequest parseFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            Object obj = PatchProxy.applyOneRefs(input, null, CloseVoiceCallRequest.class, "5");
            if(obj != PatchProxyResult.class)
                return (CloseVoiceCallRequest)obj;
            else
                return (new CloseVoiceCallRequest()).mergeFrom(input);
        }

        public CloseVoiceCallRequest clear()
        {
            roomId = "";
            reason = 0;
            nextHost = null;
            cachedSize = -1;
            return this;
        }

        public int computeSerializedSize()
        {
            Object obj = PatchProxy.apply(null, this, CloseVoiceCallRequest.class, "2");
            if(obj != PatchProxyResult.class)
                return ((Number)obj).intValue();
            int i = super.computeSerializedSize();
            // roomId must not be null, because equals is called on it. The empty string is the
            // default and is not written, so an empty roomId and an absent one parse alike.
            if(!roomId.equals(""))
                i += CodedOutputByteBufferNano.computeStringSize(1, roomId);
            // A reason of 0 (CR_UNKNOWN) is not written, so after parsing it cannot be told apart
            // from an unset reason.
            if(reason != 0)
                i += CodedOutputByteBufferNano.computeInt32Size(2, reason);
            if(nextHost != null)
                i += CodedOutputByteBufferNano.computeMessageSize(3, nextHost);
            return i;
        }

        public CloseVoiceCallRequest mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            Object obj = PatchProxy.applyOneRefs(input, this, CloseVoiceCallRequest.class, "3");
            if(obj != PatchProxyResult.class)
                return (CloseVoiceCallRequest)obj;
            do
            {
                int i = input.readTag();
                switch(i)
                {
                case 0:
                    return this;

                case 10:
                    roomId = input.readString();
                    break;

                // Tag 16 is field 2 with varint wire type: 2 << 3 | 0.
                case 16:
                    int j = input.readInt32();
                    // only known CloseReason values are taken
                    switch(j)
                    {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        // A value outside 0 to 5 is dropped and not kept as an unknown field. In
                        // that case reason keeps whatever it held before, not CR_UNKNOWN.
                        reason = j;
                        break;
                    }
                    break;

                // Tag 26 is field 3, length-delimited: 3 << 3 | 2. If the tag repeats, the data
                // merges into the existing nextHost instead of replacing it.
                case 26:
                    if(nextHost == null)
                        nextHost = new ImBasic.User();
                    input.readMessage(nextHost);
                    break;

                default:
                    if(!WireFormatNano.parseUnknownField(input, i))
                        return this;
                    break;
                }
            } while(true);
        }

        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(PatchProxy.applyVoidOneRefs(output, this, CloseVoiceCallRequest.class, "1"))
                return;
            // These conditions must stay the same as in computeSerializedSize, or the size
            // computed before writing will not match the output.
            if(!roomId.equals(""))
                output.writeString(1, roomId);
            if(reason != 0)
                output.writeInt32(2, reason);
            if(nextHost != null)
                output.writeMessage(3, nextHost);
            super.writeTo(output);
        }

        /**
         * clear sets roomId to the empty string. Without it roomId would be null, and both writeTo
         * and computeSerializedSize would throw.
         */
        public CloseVoiceCallRequest()
        {
            clear();
        }

        /**
         * These are exactly the values mergeFrom accepts for field 2. A new constant needs a
         * matching case there, or it is dropped on parse.
         */
        public static interface CloseReason
        {

            public static final int CANCELLED = 2;
            public static final int CR_UNKNOWN = 0;
            public static final int FINISHED = 4;
            public static final int INTERRUPTED = 5;
            public static final int NORMAL = 1;
            public static final int TIMEOUT = 3;
        }

    }


    public static final class RejectVoiceCallResponse extends MessageNano
    {

        public static volatile RejectVoiceCallResponse _emptyArray[];
        public VoiceCallDetail voiceCallDetail;

        public static RejectVoiceCallResponse[] emptyArray()
        {
            if(_emptyArray == null)
                synchronized(InternalNano.LAZY_INIT_LOCK)
                {
                    if(_emptyArray == null)
                        _emptyArray = new RejectVoiceCallResponse[0];
                }
            return _emptyArray;
        }

        public static RejectVoiceCallResponse parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            Object obj = PatchProxy.applyOneRefs(data, null, RejectVoiceCallResponse.class, "4");
            if(obj != PatchProxyResult.class)
                return (RejectVoiceCallResponse)obj;
            else
                return (RejectVoiceCallResponse)MessageNano.mergeFrom(new RejectVoiceCallResponse(), data);
        }

        public static RejectVoiceCallResponse parseFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            Object obj = PatchProxy.applyOneRefs(input, null, RejectVoiceCallResponse.class, "5");
            if(obj != PatchProxyResult.class)
                return (RejectVoiceCallResponse)obj;
            else
                return (new RejectVoiceCallResponse()).mergeFrom(input);
        }

        public RejectVoiceCallResponse clear()
        {
            voiceCallDetail = null;
            cachedSize = -1;
            return this;
        }

        public int computeSerializedSize()
        {
            Object obj = PatchProxy.apply(null, this, RejectVoiceCallResponse.class, "2");
            if(obj != PatchProxyResult.class)
                return ((Number)obj).intValue();
            int i = super.computeSerializedSize();
            if(voiceCallDetail != null)
                i += CodedOutputByteBufferNano.computeMessageSize(1, voiceCallDetail);
            return i;
        }

        public RejectVoiceCallResponse mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            Object obj = PatchProxy.applyOneRefs(input, this, RejectVoiceCallResponse.class, "3");
            if(obj != PatchProxyResult.class)
                return (RejectVoiceCallResponse)obj;
            do
            {
                int i = input.readTag();
                switch(i)
                {
                case 0:
                    return this;

                case 10:
                    if(voiceCallDetail == null)
                        voiceCallDetail = new VoiceCallDetail();
                    input.readMessage(voiceCallDetail);
                    break;

                default:
                    if(!WireFormatNano.parseUnknownField(input, i))
                        return this;
                    break;
                }
            } while(true);
        }

        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(PatchProxy.applyVoidOneRefs(output, this, RejectVoiceCallResponse.class, "1"))
                return;
            if(voiceCallDetail != null)
                output.writeMessage(1, voiceCallDetail);
            super.writeTo(output);
        }

        public RejectVoiceCallResponse()
        {
            clear();
        }
    }


    /**
     * Reject request with roomId as its only field, number 1. It is omitted on write when empty.
     */
    public static final class RejectVoiceCallRequest extends MessageNano
    {

        public static volatile RejectVoiceCallRequest _emptyArray[];
        public String roomId;

        public static RejectVoiceCallRequest[] emptyArray()
        {
            if(_emptyArray == null)
                synchronized(InternalNano.LAZY_INIT_LOCK)
                {
                    if(_emptyArray == null)
                        _emptyArray = new RejectVoiceCallRequest[0];
                }
            return _emptyArray;
        }

        public static RejectVoiceCallRequest parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            Object obj = PatchProxy.applyOneRefs(data, null, RejectVoiceCallRequest.class, "4");
            if(obj != PatchProxyResult.class)
                return (RejectVoiceCallRequest)obj;
            else
                return (RejectVoiceCallRequest)MessageNano.mergeFrom(new RejectVoiceCallRequest(), data);
        }

        public static RejectVoiceCallRequest parseFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            Object obj = PatchProxy.applyOneRefs(input, null, RejectVoiceCallRequest.class, "5");
            if(obj != PatchProxyResult.class)
                return (RejectVoiceCallRequest)obj;
            else
                return (new RejectVoiceCallRequest()).mergeFrom(input);
        }

        public RejectVoiceCallRequest clear()
        {
            roomId = "";
            cachedSize = -1;
            return this;
        }

        public int computeSerializedSize()
        {
            Object obj = PatchProxy.apply(null, this, RejectVoiceCallRequest.class, "2");
            if(obj != PatchProxyResult.class)
                return ((Number)obj).intValue();
            int i = super.computeSerializedSize();
            if(!roomId.equals(""))
                i += CodedOutputByteBufferNano.computeStringSize(1, roomId);
            return i;
        }

        public RejectVoiceCallRequest mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            Object obj = PatchProxy.applyOneRefs(input, this, RejectVoiceCallRequest.class, "3");
            if(obj != PatchProxyResult.class)
                return (RejectVoiceCallRequest)obj;
            do
            {
                int i = input.readTag();
                switch(i)
                {
                case 0:
                    return this;

                case 10:
                    roomId = input.readString();
                    break;

                default:
                    if(!WireFormatNano.parseUnknownField(input, i))
                        return this;
                    break;
                }
            } while(true);
        }

        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(PatchProxy.applyVoidOneRefs(output, this, RejectVoiceCallRequest.class, "1"))
                return;
            if(!roomId.equals(""))
                output.writeString(1, roomId);
            super.writeTo(output);
        }

        public RejectVoiceCallRequest()
        {
            clear();
        }
    }


    /**
     * Response with signal bytes as field 1, the call detail as field 2 and a repeated bizData
     * list as field 3.
     */
    public static final class AcceptVoiceCallResponse extends MessageNano
    {

        public static volatile AcceptVoiceCallResponse _emptyArray[];
        public VoiceCallRoomBizData bizData[];
        public byte signalData[];
        public VoiceCallDetail voiceCallDetail;

        public static AcceptVoiceCallResponse[] emptyArray()
        {
            if(_emptyArray == null)
                synchronized(InternalNano.LAZY_INIT_LOCK)
                {
                    if(_emptyArray == null)
                        _emptyArray = new AcceptVoiceCallResponse[0];
                }
            return _emptyArray;
        }

        public static AcceptVoiceCallResponse parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            Object obj = PatchProxy.applyOneRefs(data, null, AcceptVoiceCallResponse.class, "5");
            if(obj != PatchProxyResult.class)
                return (AcceptVoiceCallResponse)obj;
            else
                return (AcceptVoiceCallResponse)MessageNano.mergeFrom(new AcceptVoiceCallResponse(), data);
        }

        public static AcceptVoiceCallResponse parseFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            Object obj = PatchProxy.applyOneRefs(input, null, AcceptVoiceCallResponse.class, "6");
            if(obj != PatchProxyResult.class)
                return (AcceptVoiceCallResponse)obj;
            else
                return (new AcceptVoiceCallResponse()).mergeFrom(input);
        }

        public AcceptVoiceCallResponse clear()
        {
            // On a non-sentinel result the fields are not reset. Since the constructor calls
            // clear, a new instance would then keep null fields.
            Object obj = PatchProxy.apply(null, this, AcceptVoiceCallResponse.class, "1");
            if(obj != PatchProxyResult.class)
            {
                return (AcceptVoiceCallResponse)obj;
            } else
            {
                signalData = WireFormatNano.EMPTY_BYTES;
                voiceCallDetail = null;
                bizData = VoiceCallRoomBizData.emptyArray();
                cachedSize = -1;
                return this;
            }
        }

        public int computeSerializedSize()
        {
            Object obj = PatchProxy.apply(null, this, AcceptVoiceCallResponse.class, "3");
            if(obj != PatchProxyResult.class)
                return ((Number)obj).intValue();
            int k;
            int i = super.computeSerializedSize();
            // Any zero-length array counts as empty and is omitted, not only the EMPTY_BYTES
            // instance itself.
            if(!Arrays.equals(signalData, WireFormatNano.EMPTY_BYTES))
                i += CodedOutputByteBufferNano.computeBytesSize(1, signalData);
            if(voiceCallDetail != null)
                i += CodedOutputByteBufferNano.computeMessageSize(2, voiceCallDetail);
            // k carries the running total. It stays equal to i when bizData is null or empty. Null
            // items add nothing, which matches writeTo, since it skips them too.
            k = i;
            if(bizData != null)
            {
                k = i;
                if(bizData.length > 0)
                {
                    int j = 0;
                    do
                    {
                        k = i;
                        if(j >= bizData.length)
                            break;
                        VoiceCallRoomBizData item = bizData[j];
                        k = i;
                        if(item != null)
                            k = i + CodedOutputByteBufferNano.computeMessageSize(3, item);
                        j++;
                        i = k;
                    } while(true);
                }
            }
            return k;
        }

        public AcceptVoiceCallResponse mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            Object obj = PatchProxy.applyOneRefs(input, this, AcceptVoiceCallResponse.class, "4");
            if(obj != PatchProxyResult.class)
                return (AcceptVoiceCallResponse)obj;
            do
            {
                int i = input.readTag();
                switch(i)
                {
                case 0:
                    return this;

                case 10:
                    // The bytes replace any earlier value instead of merging, unlike the message
                    // at tag 18.
                    signalData = input.readBytes();
                    break;

                case 18:
                    if(voiceCallDetail == null)
                        voiceCallDetail = new VoiceCallDetail();
                    input.readMessage(voiceCallDetail);
                    break;

                case 26:
                    // This counts the current tag-26 entry plus the ones directly after it, then
                    // rewinds the input, so the array grows only once. For example, two items
                    // already held and three in a row on the wire give an array of five, with
                    // slots 2 to 4 filled below.
                    int j = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int k;
                    if(bizData == null)
                        k = 0;
                    else
                        k = bizData.length;
                    // Repeated entries are appended to what an earlier merge left. Only clear
                    // resets the list, to the shared empty array.
                    VoiceCallRoomBizData[] datas = new VoiceCallRoomBizData[k + j];
                    if(k != 0)
                        System.arraycopy(bizData, 0, datas, 0, k);
                    // j now points at the first new slot. Every entry but the last is followed by
                    // readTag to consume the next tag 26, which getRepeatedFieldArrayLength
                    // counted but left unread. The last entry is read without it, so the outer
                    // loop's readTag sees whatever field follows.
                    j = k;
                    for(; j < datas.length - 1; j++)
                    {
                        datas[j] = new VoiceCallRoomBizData();
                        input.readMessage(datas[j]);
                        input.readTag();
                    }

                    datas[j] = new VoiceCallRoomBizData();
                    input.readMessage(datas[j]);
                    bizData = datas;
                    break;

                default:
                    if(!WireFormatNano.parseUnknownField(input, i))
                        return this;
                    break;
                }
            } while(true);
        }

        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(PatchProxy.applyVoidOneRefs(output, this, AcceptVoiceCallResponse.class, "2"))
                return;
            if(!Arrays.equals(signalData, WireFormatNano.EMPTY_BYTES))
                output.writeBytes(1, signalData);
            if(voiceCallDetail != null)
                output.writeMessage(2, voiceCallDetail);
            // Null entries are skipped here just as in computeSerializedSize. Both must skip the
            // same items, or the cached size will not match the bytes written.
            if(bizData != null && bizData.length > 0)
            {
                int i = 0;
                do
                {
                    if(i >= bizData.length)
                        break;
                    VoiceCallRoomBizData item = bizData[i];
                    if(item != null)
                        output.writeMessage(3, item);
                    i++;
                } while(true);
            }
            super.writeTo(output);
        }

        public AcceptVoiceCallResponse()
        {
            clear();
        }
    }


}
