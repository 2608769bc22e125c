/*
 * Protobuf nano message with field 1 as a uint32 version and field 2 as a string-to-string map of
 * attributes. writeTo and computeSerializedSize skip the same default values, so the computed size
 * matches the bytes written. mergeFrom reads tags until the input ends, folding map entries into
 * any existing map.
 */
package app.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.util.Map;

public final class MapPayloadMessage extends MessageNano {
    public static volatile MapPayloadMessage[] _emptyArray;
    public Map<String, String> attributes;
    public int version;

    public static MapPayloadMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        Object result = PatchProxy.applyOneRefs(data, null, MapPayloadMessage.class, "4");
        if (result != PatchProxyResult.class) {
            return (MapPayloadMessage) result;
        }
        // Builds a fresh cleared instance and merges the whole byte array into it.
        return MessageNano.mergeFrom(new MapPayloadMessage(), data);
    }

    public MapPayloadMessage() {
        clear();
    }

    /**
     * Resets the fields to their defaults: version 0 and no map. A cachedSize of -1 marks the
     * serialized size as not yet computed.
     */
    public MapPayloadMessage clear() {
        this.version = 0;
        this.attributes = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, MapPayloadMessage.class, "1")) {
            return;
        }
        int i = this.version;
        // A version of 0 is the default and produces no bytes.
        if (i != 0) {
            output.writeUInt32(1, i);
        }
        Map<String, String> map = this.attributes;
        if (map != null) {
            // The two 9s are the protobuf string type for key and value, and each map entry is
            // written as its own field-2 record.
            InternalNano.serializeMapField(output, map, 2, 9, 9);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        Object result = PatchProxy.apply(null, this, MapPayloadMessage.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // The base size covers unknown fields. This method must apply the same skip rules as
        // writeTo, for example version 5 adds one tag byte plus one varint byte, giving 2.
        int size = super.computeSerializedSize();
        int i = this.version;
        if (i != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, i);
        }
        Map<String, String> map = this.attributes;
        if (map != null) {
            return size + InternalNano.computeMapFieldSize(map, 2, 9, 9);
        }
        return size;
    }

    @Override
    public MapPayloadMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, this, MapPayloadMessage.class, "3");
        if (result != PatchProxyResult.class) {
            return (MapPayloadMessage) result;
        }
        MapFactories.MapFactory factory = MapFactories.getMapFactory();
        while (true) {
            // Tag 8 is field 1 as a varint and tag 18 is field 2 length-delimited, while 0 means
            // the input is exhausted.
            int tag = input.readTag();
            if (tag != 0) {
                if (tag != 8) {
                    if (tag != 18) {
                        // parseUnknownField skips unrecognised fields and returns false on an
                        // end-group tag, which stops parsing.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        // The factory creates the map when attributes is null; 10 and 18 are the
                        // entry's key and value tags, and a repeated key takes the later value.
                        this.attributes = InternalNano.mergeMapEntry(input, this.attributes, factory, 9, 9, null, 10, 18);
                    }
                } else {
                    this.version = input.readUInt32();
                }
            } else {
                return this;
            }
        }
    }
}
