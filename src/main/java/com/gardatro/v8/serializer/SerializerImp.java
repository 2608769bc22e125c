/*
 * Turns Java values into a tagged byte stream for a V8 runtime: each value becomes one tag byte
 * and a payload, written through a DirectBufferWriter. writeValues is the top-level entry, writing
 * an argument count and then each argument, while writeValue picks a writer by runtime type and
 * recurses through maps, lists and Gson trees. Short strings are copied into one shared char array
 * and written as offset and length; long strings and top-level string arguments are kept as Java
 * references in two slots and then an array, which callers read back through the getters. Handles
 * created while writing can be queued in weakList, and reset must run between serializations to
 * release them, clear the string state and return the char array to its pool. Each writer returns
 * false when the writer's checkSize rejects the bytes it needs, leaving whatever was already
 * written in the buffer.
 */
package com.gardatro.v8.serializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LazilyParsedNumber;
import com.gardatro.v8.BuildConfig;
import com.gardatro.v8.NativeObjectWrapper;
import com.gardatro.v8.V8;
import com.gardatro.v8.V8Function;
import com.gardatro.v8.V8JSONProxy;
import com.gardatro.v8.V8Object;
import com.gardatro.v8.V8ObjectProxy;
import com.gardatro.v8.V8OneTimeObject;
import com.gardatro.v8.V8Trace;
import com.gardatro.v8.V8Value;
import com.gardatro.v8.serializer.v8serializer.compatible.V8Serializer;
import com.gardatro.v8.utils.ArrayBuffer;
import com.gardatro.v8.utils.TypedArray;
import com.gardatro.v8.utils.V8ObjectUtilsQuick;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SerializerImp {

    /**
     * Runtime used to create handles; when it is null, writeValue encodes V8 values, typed arrays,
     * array buffers and native wrappers as null (tag 0).
     */
    public V8 mV8;
    /**
     * Number of top-level arguments recorded by the last writeValues call.
     */
    public int mParams;
    /**
     * First string slot, written as tag 28 with index 1; the second slot uses index 2.
     */
    public String mStringParam1 = null;
    public String mStringParam2 = null;
    /**
     * Strings beyond both slots, written as tag 29 with their position in this array; it starts at
     * 3 entries and doubles when full.
     */
    public String[] mStrings = null;
    public int mStringsIndex = 0;
    /**
     * Text of short strings stored back to back, taken lazily from CharArrayPool and given back in
     * reset.
     */
    public char[] mStringData;
    /**
     * Next free position in mStringData; writeStringChar keeps it at or below CHAR_SIZE.
     */
    public int stringCharsIndex = 0;
    public DirectBufferWriter mDirectBufferWriter;
    public V8Serializer mV8Serializer;

    /**
     * Values created during writing that reset releases: one-time objects are closed and JSON
     * proxies are made weak.
     */
    public List<Object> weakList = new LinkedList<>();
    public List<Object> pendingList = new LinkedList<>();

    public SerializerImp(V8 v8) {
        mV8 = v8;
    }

    public static final String TAG = "SerializerImp";


    /**
     * Capacity of mStringData in chars (16384); a string that would pass this limit goes to
     * writeStringParam instead.
     */
    public static final int CHAR_SIZE = 16 * 1024;

    public void initBufferWriter(DirectBufferWriter directBufferWriter) {
        this.mDirectBufferWriter = directBufferWriter;
    }

    /**
     * Doubles the array, for example 3 to 6 to 12, keeping existing entries; mStrings must already
     * be non-null.
     */
    public final void enlargeStrings() {
        String[] newStrings = new String[mStrings.length * 2];
        System.arraycopy(mStrings, 0, newStrings, 0, mStrings.length);
        mStrings = newStrings;
    }

    /**
     * Returns 0 when no writer is attached yet.
     */
    public int getBufferIndex() {
        return mDirectBufferWriter != null ? mDirectBufferWriter.getBufferIndex() : 0;
    }

    public int getOffset() {
        return mDirectBufferWriter.getOffset();
    }

    public char[] getStringData() {
        return mStringData;
    }

    public String getStringParam1() {
        return mStringParam1;
    }

    public String getStringParam2() {
        return mStringParam2;
    }

    public String[] getStringParams() {
        return mStrings;
    }

    /**
     * Clears string slots and indexes so the next serialization starts again at slot 1 and char
     * offset 0; mStringData is nulled after release so the pooled array is not written again.
     */
    public void reset() {
        weakObject();
        if (mDirectBufferWriter != null) {
            mDirectBufferWriter.reset();
        }
        pendingList.clear();
        mStringParam1 = null;
        mStringParam2 = null;
        mStrings = null;
        mStringsIndex = 0;
        stringCharsIndex = 0;
        if(mStringData != null) {
            CharArrayPool.getInstance().release(mStringData);
            mStringData = null;
        }
    }

    /**
     * Entries of other types are skipped; the list is emptied afterwards either way.
     */
    public final void weakObject() {

        if (weakList.isEmpty()) {
            return;
        }

        Iterator<Object> iterator = weakList.iterator();
        while (iterator.hasNext()) {
            Object object = iterator.next();
            if (object instanceof V8OneTimeObject) {
                ((V8OneTimeObject) object).close();
            } else if (object instanceof V8JSONProxy) {
                mV8.weakJSONProxy((V8JSONProxy) object);
            }
        }

        weakList.clear();
    }

    /**
     * Needs 9 bytes: tag 10 and the 8-byte handle of a V8 array buffer made from the Java buffer.
     */
    public boolean writeArrayBuffer(ArrayBuffer arrayBuffer) {
        if (!mDirectBufferWriter.checkSize(9)) {
            return false;
        }
        writeTag(10);
        V8Value v8ArrayBuffer = V8ObjectUtilsQuick.toV8ArrayBuffer(mV8, arrayBuffer, null);
        mDirectBufferWriter.writeLong(v8ArrayBuffer.getHandle());
        return true;
    }

    /**
     * Needs 2 bytes: tag 3 and one boolean byte.
     */
    public boolean writeBooleanWithTag(boolean v) {
        if (!mDirectBufferWriter.checkSize(2)) {
            return false;
        }
        writeTag(3);
        mDirectBufferWriter.writeBoolean(v);
        return true;
    }


    /**
     * Also used with tag 0 and byte 0 to encode null.
     */
    public boolean writeByteWithTag(int tag, byte v) {
        if (!mDirectBufferWriter.checkSize(2)) {
            return false;
        }
        writeTag(tag);
        mDirectBufferWriter.writeByte(v);
        return true;
    }

    /**
     * Writes tag 38, a 4-byte length placeholder, then the V8Serializer header and value, and
     * patches the placeholder with the payload length; the serializer is created once and reused.
     */
    public final boolean writeDataBySerializer(Object paramData) {
        if (mV8Serializer == null) {
            mV8Serializer = new V8Serializer();
        }
        mV8Serializer.setWriter(mDirectBufferWriter);
        writeTag(38);
        // Kept relative to the offset, which moves when writing the payload enlarges the buffer.
        int headerIndex = mDirectBufferWriter.getByteIndex() - mDirectBufferWriter.getOffset();
        mDirectBufferWriter.writeInt(0);

        mV8Serializer.writeHeader();
        boolean res = mV8Serializer.writeValue(paramData);
        int offset = mDirectBufferWriter.getOffset();
        // Length counts bytes after the placeholder: with the placeholder at relative index 10 and
        // the relative byte index now 30, it is 30 - 10 - 4 = 16, stored at the current offset
        // plus 10.
        mDirectBufferWriter.writeIntWithPos(mDirectBufferWriter.getByteIndex() - offset - headerIndex - 4, offset + headerIndex);
        // Clears the serializer so the next call starts fresh.
        mV8Serializer.reset();

        return res;
    }

    /**
     * Needs 9 bytes: tag 2 and an 8-byte double.
     */
    public boolean writeDoubleWithTag(double v) {
        if (!mDirectBufferWriter.checkSize(9)) {
            return false;
        }
        writeTag(2);
        mDirectBufferWriter.writeDouble(v);
        return true;
    }


    /**
     * Needs 5 bytes: tag 1 and a 4-byte int.
     */
    public final boolean writeIntWithTag(int v) {
        if (!mDirectBufferWriter.checkSize(5)) {
            return false;
        }
        writeTag(1);
        mDirectBufferWriter.writeInt(v);
        return true;
    }


    /**
     * Layout is tag 34, int element count, the elements, then tag 35; a failing element stops the
     * write with false.
     */
    public final boolean writeJsonArray(JsonArray object) {
        if (!mDirectBufferWriter.checkSize(2)) {
            return false;
        }
        writeTag(34);
        mDirectBufferWriter.writeInt(object.size());
        int size = object.size();
        for (int i = 0; i < size; ++i) {
            if (!writeJsonElement(object.get(i))) {
                return false;
            }
        }
        writeTag(35);
        return true;
    }


    /**
     * Null and JSON null both become tag 0 with a zero byte.
     */
    public final boolean writeJsonElement(JsonElement jsonElement) {

        if (jsonElement == null || jsonElement.isJsonNull()) {
            return writeByteWithTag(0, (byte) 0);
        }

        if (jsonElement.isJsonObject()) {
            return writeJsonObject(jsonElement.getAsJsonObject());
        } else if (jsonElement.isJsonPrimitive()) {
            return writeJsonPrimitive(jsonElement.getAsJsonPrimitive());
        } else if (jsonElement.isJsonArray()) {
            return writeJsonArray(jsonElement.getAsJsonArray());
        } else {
            // Other element kinds fail; the class is logged only when performance analysis is
            // enabled.
            if (BuildConfig.ENABLE_ANALYZE_PERFORMANCE) {
                V8Trace.logD("Zalnedex_Serializer", "unsupport json: " + jsonElement.getClass());
            }
            return false;
        }
    }


    /**
     * Layout is tag 30, then key and value pairs with keys as char strings, then tag 31; unlike
     * arrays, no count is written.
     */
    public final boolean writeJsonObject(JsonObject object) {
        if (!mDirectBufferWriter.checkSize(2)) {
            return false;
        }
        writeTag(30);
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (!writeStringChar(entry.getKey())) {
                return false;
            }
            if (!writeJsonElement(entry.getValue())) {
                return false;
            }
        }
        writeTag(31);
        return true;
    }


    /**
     * Lazily parsed numbers get tag 37 before their int or double value; other Number classes such
     * as BigDecimal throw instead of returning false.
     */
    public final boolean writeJsonPrimitive(JsonPrimitive jsonPrimitive) {
        if (jsonPrimitive.isNumber()) {
            Number number = jsonPrimitive.getAsNumber();
            if (number instanceof LazilyParsedNumber) {
                writeTag(37);
                double v = number.doubleValue();
                // Whole finite values in the int range go as ints, e.g. 3.0 as 3, while 2.5 and
                // whole values beyond the int range, such as a millisecond timestamp, go as doubles.
                // Infinity is excluded because floor leaves it unchanged, and NaN fails the
                // equality.
                if (Math.floor(v) == v && !Double.isInfinite(v) && (int) v == v) {
                    return writeIntWithTag((int) v);
                }
                return writeDoubleWithTag(v);
            } else if (number instanceof Integer) {
                return writeIntWithTag((int) number);
            } else if (number instanceof Long) {
                return writeLongWithTag((long) number);
            } else if (number instanceof Double) {
                return writeDoubleWithTag((double) number);
            } else if (number instanceof Float) {
                return writeDoubleWithTag(number.doubleValue());
            } else {
                throw new IllegalStateException("parse json primitive error, type is " + number.getClass().getName());
            }
        } else if (jsonPrimitive.isBoolean()) {
            return writeBooleanWithTag(jsonPrimitive.getAsBoolean());
        } else {
            // Any primitive that is neither number nor boolean is written as a string.
            return writeStringChar(jsonPrimitive.getAsString());
        }
    }

    /**
     * Same 34, count, values, 35 layout as JSON arrays, with each element going through
     * writeValue.
     */
    public boolean writeList(List paramList) {
        if (!mDirectBufferWriter.checkSize(2)) {
            return false;
        }
        writeTag(34);
        mDirectBufferWriter.writeInt(paramList.size());
        Iterator<Object> iterator = paramList.iterator();
        while (iterator.hasNext()) {
            if (!writeValue(iterator.next())) {
                return false;
            }
        }
        writeTag(35);
        return true;
    }


    /**
     * Needs 9 bytes: tag 23 and an 8-byte long.
     */
    public boolean writeLongWithTag(long v) {
        if (!mDirectBufferWriter.checkSize(9)) {
            return false;
        }
        writeTag(23);
        mDirectBufferWriter.writeLong(v);
        return true;
    }

    /**
     * Same 30 and 31 framing as JSON objects, with values going through writeValue.
     */
    public boolean writeMap(Map<String, Object> paramMap) {
        if (!mDirectBufferWriter.checkSize(2)) {
            return false;
        }
        writeTag(30);
        Iterator<Map.Entry<String, Object>> iterator = paramMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            if (!writeStringChar(entry.getKey())) {
                return false;
            }
            if (!writeValue(entry.getValue())) {
                return false;
            }
        }
        writeTag(31);
        return true;
    }

    /**
     * Wraps the object in a JSON proxy and writes tag 18 with its handle; the proxy is queued in
     * weakList so reset makes it weak.
     */
    public boolean writeNativeObjectWrapper(NativeObjectWrapper objectWrapper) {
        if (!mDirectBufferWriter.checkSize(9)) {
            return false;
        }
        writeTag(18);
        V8Value v8Proxy = V8JSONProxy.createProxyForWrapper(mV8, objectWrapper);
        weakList.add(v8Proxy);
        mDirectBufferWriter.writeLong(v8Proxy.getHandle());
        return true;
    }

    /**
     * Tag 39 and an id that refers to a map already serialized, so its content is not encoded
     * again.
     */
    public boolean writeSerializedMapWithTag(long paramLong) {
        if (!mDirectBufferWriter.checkSize(9)) {
            return false;
        }
        writeTag(39);
        mDirectBufferWriter.writeLong(paramLong);
        return true;
    }

    /**
     * Writes tag 36, the start offset in mStringData and the length; for example, with
     * stringCharsIndex 100, "abc" fills chars 100 to 102, writes 100 and 3, and moves the index to
     * 103.
     */
    public boolean writeStringChar(String paramString) {
        if (!mDirectBufferWriter.checkSize(9)) {
            return false;
        }
        writeTag(36);
        int sIndex = stringCharsIndex;
        // 过长，直接写入到stringParam
        if (sIndex + paramString.length() > CHAR_SIZE) {
            // Steps back over the tag byte just written so writeStringParam puts its own tag
            // there; for example, index 16380 plus a 10-char string exceeds 16384.
            mDirectBufferWriter.resetByteIndex(mDirectBufferWriter.getByteIndex() - 1);
            return writeStringParam(paramString);
        }
        if(mStringData == null) {
            // The pool can return null, in which case a fresh array is used; reset releases either
            // kind to the pool.
            mStringData = CharArrayPool.getInstance().acquire();
            if (mStringData == null) {
                mStringData = new char[CHAR_SIZE];
            }
        }
        paramString.getChars(0, paramString.length(), mStringData, sIndex);
        stringCharsIndex += paramString.length();
        mDirectBufferWriter.writeInt(sIndex);
        mDirectBufferWriter.writeInt(paramString.length());
        return true;
    }

    /**
     * Keeps the string as a reference and writes tag, length, then index: tag 28 with index 1 or 2
     * for the two slots, or tag 29 with the position in mStrings.
     */
    public boolean writeStringParam(String paramString) {
        if (!mDirectBufferWriter.checkSize(9)) {
            return false;
        }
        int index;
        byte tag;
        if (mStringParam1 == null) {
            mStringParam1 = paramString;
            tag = 28;
            index = 1;
        } else if (mStringParam2 == null) {
            mStringParam2 = paramString;
            tag = 28;
            index = 2;
        } else {
            // 这里就是突破上限了
            if (mStrings == null) {
                mStrings = new String[3];
            }
            if (mStringsIndex >= mStrings.length) {
                enlargeStrings();
            }

            tag = 29;
            index = mStringsIndex;
            mStrings[mStringsIndex++] = paramString;
        }
        writeTag(tag);
        mDirectBufferWriter.writeInt(paramString.length());
        mDirectBufferWriter.writeInt(index);
        return true;
    }

    /**
     * Writes one byte with no size check, so callers check room first.
     */
    public final void writeTag(int tag) {
        mDirectBufferWriter.writeByte((byte) tag);
    }


    /**
     * Needs 9 bytes: tag 8 and the handle of a V8 typed array made from the Java array.
     */
    public boolean writeTypedArray(TypedArray array) {
        if (!mDirectBufferWriter.checkSize(9)) {
            return false;
        }
        writeTag(8);
        V8Value typedArrayProxy = V8ObjectUtilsQuick.toV8TypedArray(mV8, array, null);
        mDirectBufferWriter.writeLong(typedArrayProxy.getHandle());
        return true;
    }

    /**
     * Proxies, one-time objects and functions are tested before V8Object, so they go as handles
     * (tag 18) even if they are also V8Object; other V8Objects are copied as a map of their
     * properties.
     */
    public boolean writeV8Value(V8Value v8Value) {
        if (!mDirectBufferWriter.checkSize(9)) {
            return false;
        }
        if (v8Value instanceof V8ObjectProxy || v8Value instanceof V8OneTimeObject
                || v8Value instanceof V8Function) {
            writeTag(18);
            mDirectBufferWriter.writeLong(v8Value.getHandle());
        } else if (v8Value instanceof V8Object) {
            V8Object v8Object = (V8Object) v8Value;
            return writeMap(v8Object.getAll());
        } else {
            writeTag(18);
            mDirectBufferWriter.writeLong(v8Value.getHandle());
        }
        return true;
    }


    /**
     * Floats are widened to double, a SerializableMap with valid data goes by id before the
     * general map case, and unsupported types return false.
     */
    public boolean writeValue(Object param) {
        if (param == null) {
            return writeByteWithTag(0, (byte) 0);
        } else if (param instanceof Integer) {
            return writeIntWithTag((Integer) param);
        } else if (param instanceof Boolean) {
            return writeBooleanWithTag((boolean) param);
        } else if (param instanceof Long) {
            return writeLongWithTag((long) param);
        } else if (param instanceof Double) {
            return writeDoubleWithTag((double) param);
        } else if (param instanceof Float) {
            return writeDoubleWithTag((float) param);
        } else if (param instanceof String) {
            return writeStringChar((String) param);
        } else if (param instanceof V8Value) {
            if (mV8 == null) {
                return writeByteWithTag(0, (byte) 0);
            }
            return writeV8Value((V8Value) param);
        } else if (param instanceof Map) {
            if (param instanceof SerializableMap && ((SerializableMap) param).hasValidSerializerData()) {
                return writeSerializedMapWithTag(((SerializableMap) param).getSerialId());
            }
            return writeMap((Map<String, Object>) param);
        } else if (param instanceof List) {
            return writeList((List<Object>) param);
        } else if (param instanceof JsonElement) {
            return writeJsonElement((JsonElement) param);
        } else if (param instanceof TypedArray) {
            if (mV8 == null) {
                return writeByteWithTag(0, (byte) 0);
            }
            return writeTypedArray((TypedArray) param);
        } else if (param instanceof ArrayBuffer) {
            if (mV8 == null) {
                return writeByteWithTag(0, (byte) 0);
            }
            return writeArrayBuffer((ArrayBuffer) param);
        } else if (param instanceof NativeObjectWrapper) {
            if (mV8 == null) {
                return writeByteWithTag(0, (byte) 0);
            }
            return writeNativeObjectWrapper((NativeObjectWrapper) param);
        } else {
            if (BuildConfig.ENABLE_ANALYZE_PERFORMANCE) {
                V8Trace.logD("Zalnedex_Serializer", "unsupport param: " + param.getClass());
            }
            return false;
        }
    }

    /**
     * Writes the argument count first, then each argument; top-level strings always go to the
     * string slots, while nested strings use the shared char array; a null or empty array writes
     * count 0 and succeeds.
     */
    public boolean writeValues(Object[] paramArray) {
        if (paramArray == null || paramArray.length == 0) {
            mParams = 0;
            mDirectBufferWriter.writeInt(0);
            return true;
        }
        mParams = paramArray.length;
        mDirectBufferWriter.writeInt(mParams);
        for (Object object : paramArray) {
            if (object instanceof String) {
                if (!writeStringParam((String) object)) {
                    return false;
                }
            } else {
                if (!writeValue(object)) {
                    return false;
                }
            }
        }
        return true;
    }
}
