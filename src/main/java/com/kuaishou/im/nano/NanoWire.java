/*
 * Gives message classes one helper per Java field type for each step of protobuf encoding: size
 * sums the bytes a field will take, write emits them, and readMessage, append and readMapEntry
 * fill values while decoding. Each size overload and its write overload use the same skip rule, so
 * a message whose computeSerializedSize and writeTo make matching calls with the same numbers gets
 * a length that matches its bytes. Scalars equal to their default are skipped. Arrays go out
 * unpacked, one tag per element including zeros, and maps go out as one length-delimited entry per
 * key.
 */
package com.kuaishou.im.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Field codecs shared by the IM wire messages: the size, write and read of one field by its Java
 * type. Default values (0, false, empty, null) are not written, as in proto3.
 */
final class NanoWire {
    private NanoWire() {
    }

    /**
     * A default value adds no bytes; size(3, 1) is 2, one byte for the tag and one for the varint.
     */
    static int size(int no, int v) {
        return v == 0 ? 0 : CodedOutputByteBufferNano.computeInt32Size(no, v);
    }

    static int size(int no, long v) {
        return v == 0L ? 0 : CodedOutputByteBufferNano.computeInt64Size(no, v);
    }

    static int size(int no, boolean v) {
        return v ? CodedOutputByteBufferNano.computeBoolSize(no, true) : 0;
    }

    /**
     * null and empty are both omitted, so either one decodes as an empty string.
     */
    static int size(int no, String v) {
        return v == null || v.isEmpty() ? 0 : CodedOutputByteBufferNano.computeStringSize(no, v);
    }

    static int size(int no, byte[] v) {
        return v == null || v.length == 0 ? 0 : CodedOutputByteBufferNano.computeBytesSize(no, v);
    }

    /**
     * Each element is sized with its own tag, so a zero element still costs bytes, as in the write
     * loop; a null array counts as empty.
     */
    static int size(int no, long[] v) {
        int size = 0;
        if (v != null) {
            for (long x : v) {
                size += CodedOutputByteBufferNano.computeInt64Size(no, x);
            }
        }
        return size;
    }

    static int size(int no, int[] v) {
        int size = 0;
        if (v != null) {
            for (int x : v) {
                size += CodedOutputByteBufferNano.computeInt32Size(no, x);
            }
        }
        return size;
    }

    /**
     * Null elements are skipped here and in the matching write, so they vanish on a round trip.
     */
    static int size(int no, String[] v) {
        int size = 0;
        if (v != null) {
            for (String x : v) {
                if (x != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(no, x);
                }
            }
        }
        return size;
    }

    static int size(int no, MessageNano v) {
        return v == null ? 0 : CodedOutputByteBufferNano.computeMessageSize(no, v);
    }

    static int size(int no, MessageNano[] v) {
        int size = 0;
        if (v != null) {
            for (MessageNano x : v) {
                size += size(no, x);
            }
        }
        return size;
    }

    /**
     * Each entry is an embedded message with the key as field 1 and the value as field 2, plus its
     * own tag and a varint of its body length. For key "ab" and a null value the body is 4 bytes
     * (tag, length 2, two chars), so the entry costs tag + 1 + 4.
     */
    static int size(int no, Map<String, ? extends MessageNano> v) {
        int size = 0;
        if (v != null) {
            for (Map.Entry<String, ? extends MessageNano> e : v.entrySet()) {
                int entry = size(1, e.getKey()) + size(2, e.getValue());
                size += CodedOutputByteBufferNano.computeTagSize(no)
                        + CodedOutputByteBufferNano.computeRawVarint32Size(entry) + entry;
            }
        }
        return size;
    }

    static void write(CodedOutputByteBufferNano out, int no, int v) throws IOException {
        if (v != 0) {
            out.writeInt32(no, v);
        }
    }

    static void write(CodedOutputByteBufferNano out, int no, long v) throws IOException {
        if (v != 0L) {
            out.writeInt64(no, v);
        }
    }

    static void write(CodedOutputByteBufferNano out, int no, boolean v) throws IOException {
        if (v) {
            out.writeBool(no, true);
        }
    }

    static void write(CodedOutputByteBufferNano out, int no, String v) throws IOException {
        if (v != null && !v.isEmpty()) {
            out.writeString(no, v);
        }
    }

    static void write(CodedOutputByteBufferNano out, int no, byte[] v) throws IOException {
        if (v != null && v.length > 0) {
            out.writeBytes(no, v);
        }
    }

    static void write(CodedOutputByteBufferNano out, int no, long[] v) throws IOException {
        if (v != null) {
            for (long x : v) {
                out.writeInt64(no, x);
            }
        }
    }

    static void write(CodedOutputByteBufferNano out, int no, int[] v) throws IOException {
        if (v != null) {
            for (int x : v) {
                out.writeInt32(no, x);
            }
        }
    }

    static void write(CodedOutputByteBufferNano out, int no, String[] v) throws IOException {
        if (v != null) {
            for (String x : v) {
                if (x != null) {
                    out.writeString(no, x);
                }
            }
        }
    }

    static void write(CodedOutputByteBufferNano out, int no, MessageNano v) throws IOException {
        if (v != null) {
            out.writeMessage(no, v);
        }
    }

    static void write(CodedOutputByteBufferNano out, int no, MessageNano[] v) throws IOException {
        if (v != null) {
            for (MessageNano x : v) {
                write(out, no, x);
            }
        }
    }

    static void write(CodedOutputByteBufferNano out, int no, Map<String, ? extends MessageNano> v) throws IOException {
        if (v != null) {
            for (Map.Entry<String, ? extends MessageNano> e : v.entrySet()) {
                // Wire type 2 marks a length-delimited entry; the length comes from the same size
                // helpers so that it equals what the two writes below produce.
                out.writeTag(no, 2);
                out.writeRawVarint32(size(1, e.getKey()) + size(2, e.getValue()));
                write(out, 1, e.getKey());
                write(out, 2, e.getValue());
            }
        }
    }

    static <T extends MessageNano> T readMessage(T target, CodedInputByteBufferNano in) throws IOException {
        in.readMessage(target);
        return target;
    }

    @SuppressWarnings("unchecked")
    static <T extends MessageNano> T[] append(T[] array, CodedInputByteBufferNano in, T item) throws IOException {
        in.readMessage(item);
        T[] out = java.util.Arrays.copyOf(array, array.length + 1);
        out[array.length] = item;
        return out;
    }

    static long[] append(long[] array, long value) {
        long[] out = java.util.Arrays.copyOf(array, array.length + 1);
        out[array.length] = value;
        return out;
    }

    static int[] append(int[] array, int value) {
        int[] out = java.util.Arrays.copyOf(array, array.length + 1);
        out[array.length] = value;
        return out;
    }

    static String[] append(String[] array, String value) {
        String[] out = java.util.Arrays.copyOf(array, array.length + 1);
        out[array.length] = value;
        return out;
    }

    /** Reads one map entry (key 1, value 2) into map, creating the map when it is null. */
    static <T extends MessageNano> Map<String, T> readMapEntry(Map<String, T> map, CodedInputByteBufferNano in, T value)
            throws IOException {
        Map<String, T> out = map == null ? new LinkedHashMap<String, T>() : map;
        // The caller must have consumed only the map field's tag. pushLimit makes readTag return 0
        // at the entry's end, and popLimit restores the outer limit.
        int length = in.readRawVarint32();
        int oldLimit = in.pushLimit(length);
        // A missing key stays "" and a missing value field stores the caller's value unchanged; a
        // repeated key replaces the earlier map value.
        String key = "";
        while (true) {
            int tag = in.readTag();
            if (tag == 0) {
                break;
            }
            // Only the field number is checked, by dropping the three wire-type bits: tag 10 gives
            // 1, tag 18 gives 2.
            if ((tag >>> 3) == 1) {
                key = in.readString();
            } else if ((tag >>> 3) == 2) {
                in.readMessage(value);
            } else if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(in, tag)) {
                break;
            }
        }
        in.popLimit(oldLimit);
        out.put(key, value);
        return out;
    }
}
