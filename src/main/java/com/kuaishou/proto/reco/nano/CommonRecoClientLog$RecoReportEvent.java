/*
 * Wraps one report event, which is a real-show, action or multi-show message held as a protobuf
 * oneof. data_ stores the message and dataCase_ stores its field number (1, 2 or 3); when nothing
 * is set, dataCase_ is 0 and data_ is null. Setters, getters and has-methods all key off
 * dataCase_, so setting one case replaces any other, and writeTo and computeSerializedSize emit
 * only the message whose number matches. mergeFrom builds or reuses the held message while
 * reading, and both static parseFrom methods start from a fresh instance. Most methods first let
 * PatchProxy answer and return its result when it is not the PatchProxyResult.class marker.
 */
package com.kuaishou.proto.reco.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

public final class CommonRecoClientLog$RecoReportEvent extends MessageNano {

    /**
     * Field numbers of the three oneof members; dataCase_ takes the same number for the member it
     * holds.
     */
    public static final int ACTION_FIELD_NUMBER = 2;
    public static final int MULTI_SHOW_FIELD_NUMBER = 3;
    public static final int REAL_SHOW_FIELD_NUMBER = 1;
    public static volatile CommonRecoClientLog$RecoReportEvent[] _emptyArray;
    /**
     * Holds a RealShowEvent, RecoActionLog or MultiShowEvent, whichever dataCase_ names; every
     * cast in this class relies on the two agreeing.
     */
    public Object data_;
    public int dataCase_ = 0;

    public CommonRecoClientLog$RecoReportEvent() {
        clear();
    }

    /**
     * Lazily creates one shared zero-length array with double-checked locking on the nano
     * runtime's lock; the volatile field lets other threads see the finished array without taking
     * the lock.
     */
    public static CommonRecoClientLog$RecoReportEvent[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CommonRecoClientLog$RecoReportEvent[0];
                }
            }
        }
        return _emptyArray;
    }

    public static CommonRecoClientLog$RecoReportEvent parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
        Object applyOneRefs = PatchProxy.applyOneRefs(bArr, null, CommonRecoClientLog$RecoReportEvent.class, "8");
        if (applyOneRefs != PatchProxyResult.class) {
            return (CommonRecoClientLog$RecoReportEvent) applyOneRefs;
        }
        // MessageNano.mergeFrom wraps the bytes and throws InvalidProtocolBufferNanoException when
        // they do not form a valid message.
        return MessageNano.mergeFrom(new CommonRecoClientLog$RecoReportEvent(), bArr);
    }

    public CommonRecoClientLog$RecoReportEvent clear() {
        Object apply = PatchProxy.apply(null, this, CommonRecoClientLog$RecoReportEvent.class, "4");
        if (apply != PatchProxyResult.class) {
            return (CommonRecoClientLog$RecoReportEvent) apply;
        }
        // clearData does not touch cachedSize, so resetting it to -1 here makes the next size
        // query recompute.
        clearData();
        this.cachedSize = -1;
        return this;
    }

    public CommonRecoClientLog$RecoReportEvent clearData() {
        this.dataCase_ = 0;
        this.data_ = null;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        Object apply = PatchProxy.apply(null, this, CommonRecoClientLog$RecoReportEvent.class, "6");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int computeSerializedSize = super.computeSerializedSize();
        if (this.dataCase_ == 1) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, (MessageNano) this.data_);
        }
        if (this.dataCase_ == 2) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, (MessageNano) this.data_);
        }
        // At most one of the three branches adds, since dataCase_ holds a single value; with case
        // 0 the result is just the base size.
        return this.dataCase_ == 3 ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(3, (MessageNano) this.data_) : computeSerializedSize;
    }

    /**
     * Returns null rather than throwing when another case, or none, is set.
     */
    public RecoActionLog getAction() {
        if (this.dataCase_ == 2) {
            return (RecoActionLog) this.data_;
        }
        return null;
    }

    public int getDataCase() {
        return this.dataCase_;
    }

    public MultiShowEvent getMultiShow() {
        if (this.dataCase_ == 3) {
            return (MultiShowEvent) this.data_;
        }
        return null;
    }

    public RealShowEvent getRealShow() {
        if (this.dataCase_ == 1) {
            return (RealShowEvent) this.data_;
        }
        return null;
    }

    public boolean hasAction() {
        return this.dataCase_ == 2;
    }

    public boolean hasMultiShow() {
        return this.dataCase_ == 3;
    }

    public boolean hasRealShow() {
        return this.dataCase_ == 1;
    }

    public CommonRecoClientLog$RecoReportEvent setAction(RecoActionLog recoActionLog) {
        Object applyOneRefs = PatchProxy.applyOneRefs(recoActionLog, this, CommonRecoClientLog$RecoReportEvent.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return (CommonRecoClientLog$RecoReportEvent) applyOneRefs;
        }
        if (recoActionLog != null) {
            this.dataCase_ = 2;
            this.data_ = recoActionLog;
            return this;
        }
        // A null message is rejected with NullPointerException and the current case is left as it
        // was.
        throw new NullPointerException();
    }

    public CommonRecoClientLog$RecoReportEvent setMultiShow(MultiShowEvent multiShowEvent) {
        Object applyOneRefs = PatchProxy.applyOneRefs(multiShowEvent, this, CommonRecoClientLog$RecoReportEvent.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return (CommonRecoClientLog$RecoReportEvent) applyOneRefs;
        }
        if (multiShowEvent != null) {
            this.dataCase_ = 3;
            this.data_ = multiShowEvent;
            return this;
        }
        throw new NullPointerException();
    }

    public CommonRecoClientLog$RecoReportEvent setRealShow(RealShowEvent realShowEvent) {
        Object applyOneRefs = PatchProxy.applyOneRefs(realShowEvent, this, CommonRecoClientLog$RecoReportEvent.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (CommonRecoClientLog$RecoReportEvent) applyOneRefs;
        }
        if (realShowEvent != null) {
            this.dataCase_ = 1;
            this.data_ = realShowEvent;
            return this;
        }
        throw new NullPointerException();
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (PatchProxy.applyVoidOneRefs(codedOutputByteBufferNano, this, CommonRecoClientLog$RecoReportEvent.class, "5")) {
            return;
        }
        // The checks follow field-number order, as in computeSerializedSize, so the written length
        // equals the computed one.
        if (this.dataCase_ == 1) {
            codedOutputByteBufferNano.writeMessage(1, (MessageNano) this.data_);
        }
        if (this.dataCase_ == 2) {
            codedOutputByteBufferNano.writeMessage(2, (MessageNano) this.data_);
        }
        if (this.dataCase_ == 3) {
            codedOutputByteBufferNano.writeMessage(3, (MessageNano) this.data_);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public static CommonRecoClientLog$RecoReportEvent parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(codedInputByteBufferNano, null, CommonRecoClientLog$RecoReportEvent.class, "9");
        if (applyOneRefs != PatchProxyResult.class) {
            return (CommonRecoClientLog$RecoReportEvent) applyOneRefs;
        }
        // Reads tags until the input is exhausted or parseUnknownField stops it.
        return new CommonRecoClientLog$RecoReportEvent().mergeFrom(codedInputByteBufferNano);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public CommonRecoClientLog$RecoReportEvent mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(codedInputByteBufferNano, this, CommonRecoClientLog$RecoReportEvent.class, "7");
        if (applyOneRefs != PatchProxyResult.class) {
            return (CommonRecoClientLog$RecoReportEvent) applyOneRefs;
        }
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            // Tags 10, 18 and 26 are fields 1, 2 and 3 as length-delimited messages.
            if (readTag == 10) {
                // If a real-show message is already held, the incoming bytes merge into it; any
                // other case is discarded and replaced by a fresh message. Repeated field-1
                // entries therefore merge, while a later field 2 or 3 replaces them.
                if (this.dataCase_ != 1) {
                    this.data_ = new RealShowEvent();
                }
                codedInputByteBufferNano.readMessage((MessageNano) this.data_);
                this.dataCase_ = 1;
            } else if (readTag == 18) {
                if (this.dataCase_ != 2) {
                    this.data_ = new RecoActionLog();
                }
                codedInputByteBufferNano.readMessage((MessageNano) this.data_);
                this.dataCase_ = 2;
            } else if (readTag != 26) {
                // Unknown fields are skipped; a false return ends parsing with whatever oneof case
                // has been read so far.
                if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            } else {
                if (this.dataCase_ != 3) {
                    this.data_ = new MultiShowEvent();
                }
                codedInputByteBufferNano.readMessage((MessageNano) this.data_);
                this.dataCase_ = 3;
            }
        }
    }
}
