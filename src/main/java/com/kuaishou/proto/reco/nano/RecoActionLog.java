/*
 * Records one recommendation action for protobuf transfer. It holds page, item and session ids, an
 * action type, a timestamp, a position, source, trace and extra strings, and an optional payload
 * held as a oneof. payload stores the message and payloadCase its field number, 5 to 9; when
 * unset, payloadCase is 0 and payload is null. writeTo and computeSerializedSize walk fields 1 to
 * 14 in the same order and skip defaults, so the computed size matches the bytes written, while
 * mergeFrom dispatches on the raw wire tag. CommonRecoClientLog$RecoReportEvent carries this
 * message as its action case. Each wire method and resetFields first let PatchProxy answer,
 * returning its result when it is not the PatchProxyResult.class marker.
 */
package com.kuaishou.proto.reco.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

public final class RecoActionLog extends MessageNano {

    /**
     * Field numbers of the payload oneof members, which payloadCase mirrors;
     * PAYLOAD_THREE_FIELD_NUMBER, 7, is the ActionTagInfo member.
     */
    public static final int PAYLOAD_FIVE_FIELD_NUMBER = 9;
    public static final int PAYLOAD_FOUR_FIELD_NUMBER = 8;
    public static final int PAYLOAD_ONE_FIELD_NUMBER = 5;
    public static final int PAYLOAD_THREE_FIELD_NUMBER = 7;
    public static final int PAYLOAD_TWO_FIELD_NUMBER = 6;
    public static volatile RecoActionLog[] emptyArrayCache;
    /**
     * mergeFrom keeps only 0 to 54 here, the range of the CommonRecoClientLog$ActionType
     * constants.
     */
    public int actionType;
    public String extra;
    public String itemId;
    public String pageId;
    /**
     * One of ActionPayloadOne, ActionPayloadTwo, ActionTagInfo, ActionPayloadFour or
     * ActionPayloadFive, matching payloadCase 5 to 9; the size and write code casts it to
     * MessageNano on that basis.
     */
    public Object payload;
    public int payloadCase = 0;
    public String sessionId;
    /**
     * Encoded as uint32, so a negative int takes a 5-byte varint rather than the 10 bytes int32
     * would use.
     */
    public int position;
    public String source;
    /**
     * Encoded as uint64, so the long's bits go out as an unsigned varint; 0 means absent and is
     * not written.
     */
    public long timestamp;
    public String trace;

    public RecoActionLog() {
        resetFields();
    }

    /**
     * Clears only the payload oneof; unlike resetFields it leaves cachedSize alone and has no
     * PatchProxy hook.
     */
    public RecoActionLog clearData() {
        this.payloadCase = 0;
        this.payload = null;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        Object apply = PatchProxy.apply(null, this, RecoActionLog.class, "8");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int computeSerializedSize = super.computeSerializedSize();
        if (!this.pageId.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.pageId);
        }
        if (!this.itemId.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.itemId);
        }
        if (!this.sessionId.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.sessionId);
        }
        int i = this.actionType;
        if (i != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(4, i);
        }
        // Only the branch equal to payloadCase adds; an ActionTagInfo payload whose own size is 6
        // adds 1 tag byte + 1 length byte + 6 = 8.
        if (this.payloadCase == 5) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(5, (MessageNano) this.payload);
        }
        if (this.payloadCase == 6) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(6, (MessageNano) this.payload);
        }
        if (this.payloadCase == 7) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(7, (MessageNano) this.payload);
        }
        if (this.payloadCase == 8) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(8, (MessageNano) this.payload);
        }
        if (this.payloadCase == 9) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(9, (MessageNano) this.payload);
        }
        if (!this.extra.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(10, this.extra);
        }
        long j = this.timestamp;
        if (j != 0) {
            // Timestamp 1 adds 2 bytes (tag 88 and value 1), while a negative long, read as
            // unsigned, needs 10 value bytes.
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(11, j);
        }
        if (!this.source.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(12, this.source);
        }
        int i2 = this.position;
        if (i2 != 0) {
            // Position 300 adds 3 bytes: tag 104 plus the two-byte varint for 300.
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(13, i2);
        }
        return !this.trace.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(14, this.trace) : computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public RecoActionLog mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(codedInputByteBufferNano, this, RecoActionLog.class, "9");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RecoActionLog) applyOneRefs;
        }
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            // Each case value is the wire tag, the field number shifted left 3 plus the wire type:
            // 32 is field 4 varint, 42 is field 5 length-delimited and 88 is field 11 varint.
            switch (readTag) {
                case 0:
                    return this;
                case 10:
                    this.pageId = codedInputByteBufferNano.readString();
                    continue;
                case 18:
                    this.itemId = codedInputByteBufferNano.readString();
                    continue;
                case 26:
                    this.sessionId = codedInputByteBufferNano.readString();
                    continue;
                case 32:
                    int readInt32 = codedInputByteBufferNano.readInt32();
                    // Only 0 to 54 are stored; any other value is consumed from the input and
                    // dropped, keeping the previous actionType.
                    switch (readInt32) {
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
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                        case 32:
                        case 33:
                        case 34:
                        case 35:
                        case 36:
                        case 37:
                        case 38:
                        case 39:
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                        case 46:
                        case 47:
                        case 48:
                        case 49:
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                            this.actionType = readInt32;
                            continue;
                        default:
                            continue;
                    }
                case 42:
                    // A payload already of this case is merged into; any other is replaced by a
                    // fresh ActionPayloadOne before reading. Repeated field-5 entries therefore
                    // merge, and the last payload field seen decides payloadCase.
                    if (this.payloadCase != 5) {
                        this.payload = new ActionPayloadOne();
                    }
                    codedInputByteBufferNano.readMessage((MessageNano) this.payload);
                    this.payloadCase = 5;
                    continue;
                case 50:
                    if (this.payloadCase != 6) {
                        this.payload = new ActionPayloadTwo();
                    }
                    codedInputByteBufferNano.readMessage((MessageNano) this.payload);
                    this.payloadCase = 6;
                    continue;
                case 58:
                    if (this.payloadCase != 7) {
                        // Field 7 builds an ActionTagInfo, the member named PAYLOAD_THREE.
                        this.payload = new ActionTagInfo();
                    }
                    codedInputByteBufferNano.readMessage((MessageNano) this.payload);
                    this.payloadCase = 7;
                    continue;
                case 66:
                    if (this.payloadCase != 8) {
                        this.payload = new ActionPayloadFour();
                    }
                    codedInputByteBufferNano.readMessage((MessageNano) this.payload);
                    this.payloadCase = 8;
                    continue;
                case 74:
                    if (this.payloadCase != 9) {
                        this.payload = new ActionPayloadFive();
                    }
                    codedInputByteBufferNano.readMessage((MessageNano) this.payload);
                    this.payloadCase = 9;
                    continue;
                case 82:
                    this.extra = codedInputByteBufferNano.readString();
                    continue;
                case 88:
                    // An unsigned 64-bit varint is read into a signed long, so values above
                    // Long.MAX_VALUE appear negative.
                    this.timestamp = codedInputByteBufferNano.readUInt64();
                    continue;
                case 98:
                    this.source = codedInputByteBufferNano.readString();
                    continue;
                case 104:
                    this.position = codedInputByteBufferNano.readUInt32();
                    continue;
                case 114:
                    this.trace = codedInputByteBufferNano.readString();
                    continue;
                default:
                    // Unknown fields are skipped; a false return ends parsing with the fields read
                    // so far.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                    continue;
            }
        }
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (PatchProxy.applyVoidOneRefs(codedOutputByteBufferNano, this, RecoActionLog.class, "7")) {
            return;
        }
        if (!this.pageId.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.pageId);
        }
        if (!this.itemId.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.itemId);
        }
        if (!this.sessionId.equals("")) {
            codedOutputByteBufferNano.writeString(3, this.sessionId);
        }
        int i = this.actionType;
        if (i != 0) {
            codedOutputByteBufferNano.writeInt32(4, i);
        }
        // Checked in field order 5 to 9 to match computeSerializedSize; at most one branch writes,
        // since payloadCase holds one value.
        if (this.payloadCase == 5) {
            codedOutputByteBufferNano.writeMessage(5, (MessageNano) this.payload);
        }
        if (this.payloadCase == 6) {
            codedOutputByteBufferNano.writeMessage(6, (MessageNano) this.payload);
        }
        if (this.payloadCase == 7) {
            codedOutputByteBufferNano.writeMessage(7, (MessageNano) this.payload);
        }
        if (this.payloadCase == 8) {
            codedOutputByteBufferNano.writeMessage(8, (MessageNano) this.payload);
        }
        if (this.payloadCase == 9) {
            codedOutputByteBufferNano.writeMessage(9, (MessageNano) this.payload);
        }
        if (!this.extra.equals("")) {
            codedOutputByteBufferNano.writeString(10, this.extra);
        }
        long j = this.timestamp;
        if (j != 0) {
            codedOutputByteBufferNano.writeUInt64(11, j);
        }
        if (!this.source.equals("")) {
            codedOutputByteBufferNano.writeString(12, this.source);
        }
        int i2 = this.position;
        if (i2 != 0) {
            codedOutputByteBufferNano.writeUInt32(13, i2);
        }
        if (!this.trace.equals("")) {
            codedOutputByteBufferNano.writeString(14, this.trace);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public RecoActionLog resetFields() {
        // The constructor calls this method, so when PatchProxy returns a result, the defaults
        // below are not assigned by this method.
        Object apply = PatchProxy.apply(null, this, RecoActionLog.class, "6");
        if (apply != PatchProxyResult.class) {
            return (RecoActionLog) apply;
        }
        this.pageId = "";
        this.itemId = "";
        this.sessionId = "";
        this.actionType = 0;
        this.extra = "";
        this.timestamp = 0;
        this.source = "";
        this.position = 0;
        this.trace = "";
        // Resets the payload oneof to case 0 with a null payload, so a reused object carries no
        // old payload.
        clearData();
        // -1 makes the next size query recompute.
        this.cachedSize = -1;
        return this;
    }
}
