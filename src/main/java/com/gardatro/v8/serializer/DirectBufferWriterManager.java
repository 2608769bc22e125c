/*
 * Owns a fixed table of eight DirectBufferWriter slots, creating each writer lazily the first time
 * a scan reaches its empty slot and registering its buffer with native code under the slot index.
 * getFreeDirectBufferWriter scans the slots in order and returns the first writer it can claim, or
 * null when every slot is in use or could not be created. Callers give a writer back through its
 * reset. isOpt chooses between two scan variants and defaults to the second.
 */
package com.gardatro.v8.serializer;

import com.gardatro.v8.V8;

import java.nio.ByteBuffer;

public class DirectBufferWriterManager {
    public static final String TAG = "DirectBufferManager";
    public static final int SERIALIZER_CAPACITY = 32 * 1024;
    public static final int MAX_CAPACITY = 128 * 1024;
    public static volatile DirectBufferWriterManager instance;
    public static final int DEFAULT_DIRECT_BUFFER_CNT = 8;
    /**
     * Static table; slot i holds the writer created with index i, the same index passed to native
     * code.
     */
    public static DirectBufferWriter[] sDefaultByteBuffers =
            new DirectBufferWriter[DEFAULT_DIRECT_BUFFER_CNT];
    public volatile boolean isOpt = true;

    public DirectBufferWriterManager() {

    }

    public static DirectBufferWriterManager getInstance() {
        if (instance == null) {
            synchronized (DirectBufferWriterManager.class) {
                if (instance == null) {
                    instance = new DirectBufferWriterManager();
                }
            }
        }
        return instance;
    }

    public DirectBufferWriter getFreeDirectBufferWriter() {
        if (isOpt) {
            return getFreeDirectBufferWriterV2();
        }
        return getFreeDirectBufferWriterV1();
    }

    public DirectBufferWriter getFreeDirectBufferWriterV1() {
        for (int i = 0, len = DEFAULT_DIRECT_BUFFER_CNT; i < len; i++) {
            DirectBufferWriter writer = sDefaultByteBuffers[i];
            if (writer == null) {
                // If construction or native registration throws, the exception is swallowed and
                // the slot stays empty, so the scan goes on to the next index.
                try {
                    synchronized (DirectBufferWriterManager.class) {
                        writer = new DirectBufferWriter(SERIALIZER_CAPACITY, MAX_CAPACITY, i);
                        // 把buffer同步到native
                        syncSerializerToNative(
                                writer.getByteBuffer(), i, writer.getOffset());
                        sDefaultByteBuffers[i] = writer;
                        new StringBuilder().append("allocate new buffer ").append(i);
                    }
                } catch (Exception e) {
                    new StringBuilder().append("get free direct buffer fail, index is ").append(i);
                }
            }

            // markInUse is a compare-and-set, so a writer already claimed by another thread is
            // skipped rather than shared.
            if (writer != null && writer.markInUse()) {
                return writer;
            }
        }
        return null;
    }

    public DirectBufferWriter getFreeDirectBufferWriterV2() {
        for (int i = 0, len = DEFAULT_DIRECT_BUFFER_CNT; i < len; i++) {
            DirectBufferWriter writer = sDefaultByteBuffers[i];
            if (writer == null) {
                try {
                    synchronized (DirectBufferWriterManager.class) {
                        // Checking the slot again under the class lock means that when two threads
                        // reach the same empty slot, only the first creates and registers a
                        // writer; the second takes that writer and then competes for it through
                        // markInUse.
                        if (sDefaultByteBuffers[i] == null) {
                            writer = new DirectBufferWriter(SERIALIZER_CAPACITY, MAX_CAPACITY, i);
                            // 把buffer同步到native
                            syncSerializerToNative(
                                    writer.getByteBuffer(), i, writer.getOffset());
                            sDefaultByteBuffers[i] = writer;
                            new StringBuilder().append("allocate new buffer ").append(i);
                        } else {
                            writer = sDefaultByteBuffers[i];
                        }
                    }
                } catch (Exception e) {
                    new StringBuilder().append("get free direct buffer fail, index is ").append(i);
                }
            }

            if (writer != null && writer.markInUse()) {
                return writer;
            }
        }
        return null;
    }

    /**
     * push default writer to native
     */
    public void preload() {
        // Claiming and then resetting a writer creates and registers a slot before its first real
        // use, and leaves the writer free again.
        DirectBufferWriter directBuffer = getFreeDirectBufferWriter();
        if (directBuffer != null) {
            directBuffer.reset();
        }
    }

    public void setDirectBufferOptSwitch(boolean isOpen) {
        isOpt = isOpen;
    }

    public void syncSerializerToNative(ByteBuffer buffer, int index, int offset) {
        V8._syncSerializerToNative(buffer, index, offset);
    }
}
