/*
 * Serializes primitives into a direct ByteBuffer that native code knows by its slot index, writing
 * through the backing array and a cursor, with multi-byte values in the platform's native byte
 * order. A writer is claimed with markInUse, filled through the write methods, and handed back
 * with reset, which rewinds the cursor and clears the flag. When a write would run past the array,
 * the buffer doubles and the new one is registered again under the same index, so native code
 * reads the current buffer.
 */
package com.gardatro.v8.serializer;

import com.gardatro.v8.BuildConfig;
import com.gardatro.v8.V8Trace;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicBoolean;

public class DirectBufferWriter {

    public static final String TAG = "DirectBufferWriter";

    public static boolean sEndianInited = false;
    public static boolean sIsBigEndian = false;

    static {
        // Running the check here sets sIsBigEndian before any instance exists, so writeInt and
        // writeLong can read the flag directly.
        isBigEndian();
    }

    public ByteBuffer mByteBuffer;
    public byte[] mBytes; // ByteBuffer 里面的数组
    public int mCapacity; //ByteBuffer容量
    public int mByteIndex; //byte游标

    /**
     * Start of the usable region in mBytes; the cursor counts from here, so the bytes written
     * equal mByteIndex - mOffset.
     */
    public int mOffset = 0;
    /**
     * Claim flag, set by markInUse and cleared by reset.
     */
    public AtomicBoolean mIsInUse = new AtomicBoolean(false);
    public int mMaxCapacity;
    // 在DirectBufferWriterManager的sDefaultByteBuffers中的索引
    public int mIndex;

    public DirectBufferWriter(int capacity, int maxCapacity, int index) {
        mMaxCapacity = maxCapacity;
        this.mByteBuffer = ByteBuffer.allocateDirect(capacity);
        if (this.mByteBuffer == null) {
            throw new RuntimeException("DirectBufferWriter allocate direct bytebuffer fail");
        }
        this.mIndex = index;

        // 这个方法可能会抛出UnsupportedOperationException
        mBytes = mByteBuffer.array();
        if (this.mByteBuffer.hasArray()) {
            mOffset = mByteBuffer.arrayOffset();
        }
        mByteIndex = mOffset; // byte的索引
        mCapacity = mByteBuffer.capacity();
    }

    /**
     * 获取大小端
     * true: 大端
     * false: 小端
     */
    public static boolean isBigEndian() {
        if (!sEndianInited) {

            if (ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN) {
                sIsBigEndian = true;
            } else {
                sIsBigEndian = false;
            }
            sEndianInited = true;
        }
        return sIsBigEndian;
    }


    public boolean markInUse() {
        return this.mIsInUse.compareAndSet(false, true);
    }

    public void reset() {
        // 判断是否要释放之前的，重新申请一块新的
        if (this.mByteBuffer.capacity() > mMaxCapacity) {
            this.mByteBuffer = ByteBuffer.allocateDirect(mMaxCapacity);
            this.mCapacity = this.mByteBuffer.capacity();
            if (this.mByteBuffer.hasArray()) {
                this.mOffset = this.mByteBuffer.arrayOffset();
            }
            mBytes = mByteBuffer.array();
            DirectBufferWriterManager.getInstance().syncSerializerToNative(this.mByteBuffer, mIndex,
                    this.mByteBuffer.arrayOffset());
        }
        mByteIndex = mOffset;
        mIsInUse.set(false);
    }

    public void writeInt(int value) {
        // The size check runs before the four stores; on little-endian the lowest byte goes first,
        // e.g. 0x01020304 is stored as 04 03 02 01.
        checkSize(4);
        // 依次写入4个字节
        if (!sIsBigEndian) {
            mBytes[mByteIndex++] = (byte) (value & 0xFF);
            mBytes[mByteIndex++] = (byte) ((value >>> 8) & 0xFF);
            mBytes[mByteIndex++] = (byte) ((value >>> 16) & 0xFF);
            mBytes[mByteIndex++] = (byte) ((value >>> 24) & 0xFF);
        } else {
            mBytes[mByteIndex++] = (byte) ((value >>> 24) & 0xFF);
            mBytes[mByteIndex++] = (byte) ((value >>> 16) & 0xFF);
            mBytes[mByteIndex++] = (byte) ((value >>> 8) & 0xFF);
            mBytes[mByteIndex++] = (byte) (value & 0xFF);
        }
    }

    // 在指定位置回填一个int
    public void writeIntWithPos(int value, int pos) {
        // 依次写入4个字节
        if (!sIsBigEndian) {
            // Writes at pos without moving the cursor or calling checkSize, so pos through pos+3
            // must already lie inside mBytes.
            mBytes[pos++] = (byte) (value & 0xFF);
            mBytes[pos++] = (byte) ((value >>> 8) & 0xFF);
            mBytes[pos++] = (byte) ((value >>> 16) & 0xFF);
            mBytes[pos++] = (byte) ((value >>> 24) & 0xFF);
        } else {
            mBytes[pos++] = (byte) ((value >>> 24) & 0xFF);
            mBytes[pos++] = (byte) ((value >>> 16) & 0xFF);
            mBytes[pos++] = (byte) ((value >>> 8) & 0xFF);
            mBytes[pos++] = (byte) (value & 0xFF);
        }
    }

    // byte 是一个字节
    public void writeByte(byte b) {
        mBytes[mByteIndex++] = b;
    }

    public void writeDouble(double value) {
        this.writeLong(Double.doubleToLongBits(value));
    }

    public void writeShort(short value) {
        checkSize(4);
        if (!DirectBufferWriter.isBigEndian()) {
            mBytes[mByteIndex++] = (byte) (value & 0xFF);
            mBytes[mByteIndex++] = (byte) ((value >>> 8) & 0xFF);
        } else {
            mBytes[mByteIndex++] = (byte) ((value >>> 8) & 0xFF);
            mBytes[mByteIndex++] = (byte) (value & 0xFF);
        }
    }

    // 2字节
    public void writeChar(char value) {
        this.writeShort((short) value);
    }

    // 8字节
    public void writeLong(long value) {
        // Each half is itself written in native order, so putting the low half first on
        // little-endian and the high half first on big-endian makes the eight bytes match the
        // native layout of the long.
        int lsb = (int) (value & 0xFFFFFFFFL);
        int msb = (int) ((value >>> 32) & 0xFFFFFFFFL);
        if (!sIsBigEndian) {
            writeInt(lsb);
            writeInt(msb);
        } else {
            writeInt(msb);
            writeInt(lsb);
        }
    }

    // 写入一个变长的值，返回写入的字节数
    public int putVarint(long value) {
        // Ten bytes covers the longest case, since a 64-bit value at 7 bits per byte needs at most
        // 10 bytes.
        checkSize(10);

        // Each 7-bit group is first written with the continuation bit set; when the remaining
        // value is zero, the cursor steps back one byte and the same group is written again
        // without that bit. For 300: 0xAC (44 | 0x80) is written, 2 remains, then 0x82 is
        // rewritten as 0x02 and 2 is returned; 0 writes a single 0x00 and returns 1.
        for (int i = 0; ; i++) {
            // 低7个bit为有效值
            byte b = (byte) (value & 0b1111111);

            // 后面的byte多一个bit位用来表示是否结束
            b = (byte) (b | 0b10000000);

            writeByte(b);

            value = (value >>> 7);
            // Unsigned right shift.
            // 无符号右移，无论是正数还是负数，高位通通补0

            if (value == 0) {
                // 清除最后写入的byte的结束标志位
                resetByteIndex(mByteIndex - 1);

                b = (byte) (b & 0b01111111);
                writeByte(b);

                return i + 1;
            }
        }
    }

    public Boolean checkSize(int len) {
        // Grows at most once per call, by doubling, and returns TRUE in every case.
        if (mByteIndex + len >= mBytes.length) enlargeBuffer();
        return Boolean.TRUE;
    }

    /**
     * buffer 容量翻倍
     */
    public final void enlargeBuffer() {
        // Copies only the bytes written so far and shifts the cursor by the difference between the
        // new and old array offsets, so it still points just past the copied data; e.g. a
        // 32768-byte array becomes 65536.
        final int newCapacity = mBytes.length * 2;

        ByteBuffer b = ByteBuffer.allocateDirect(newCapacity);
        byte[] newByte = b.array();
        int newOffset = b.hasArray() ? b.arrayOffset() : this.mOffset;
        // 把当前的值拷贝到新的数组中
        System.arraycopy(mBytes, mOffset, newByte, newOffset, mByteIndex - mOffset);
        mByteIndex += newOffset - mOffset;
        this.mByteBuffer = b;
        this.mBytes = mByteBuffer.array();
        this.mCapacity = mByteBuffer.capacity();
        if (b.hasArray()) {
            this.mOffset = this.mByteBuffer.arrayOffset();
        }
        DirectBufferWriterManager.getInstance().syncSerializerToNative(this.mByteBuffer, mIndex,
                this.mOffset); // 自动扩容，对应到V8内部也要同时扩容
        if (BuildConfig.ENABLE_ANALYZE_PERFORMANCE) {
            V8Trace.logD("Zalnedex_Serializer", "enlarge buffer, size: " + newCapacity);
        }
    }

    public ByteBuffer getByteBuffer() {
        return this.mByteBuffer;
    }

    public int getBufferIndex() {
        return this.mIndex;
    }
    public int getByteIndex() {
        return mByteIndex;
    }

    public void writeBoolean(boolean ret) {
        mBytes[mByteIndex++] = (byte) (ret ? 1 : 0);
    }

    public int getOffset() {
        return this.mOffset;
    }

    public void resetByteIndex(int index) {
        mByteIndex = index;
    }
}
