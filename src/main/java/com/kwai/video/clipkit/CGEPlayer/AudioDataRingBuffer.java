/*
 * A byte ring buffer of PCM audio that tracks the timestamp of its oldest byte, so a reader can
 * ask for data aligned to a target time. One writer calls put, which blocks on the condition until
 * the reader frees room. get copies out a slice, skipping bytes when the head is behind the
 * requested time or leaving a leading gap when it is ahead, then advances the head and signals the
 * writer. setHeadTime with forceSeek empties the buffer and bumps a change counter; get and put
 * check that counter again before committing, so a seek landing mid-copy discards their result.
 */
package com.kwai.video.clipkit.CGEPlayer;

import com.kwai.video.clipkit.KSClipLog;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AudioDataRingBuffer {
    // ByteBuffer，RingBuffer底层数据
    public final byte mDataBuffer[];
    // ByteBuffer的容量
    public final int mCapacity;

    /**
     * Index of the oldest unread byte. The buffer is empty when it equals mTail, so at most
     * mCapacity - 1 bytes are ever stored.
     */
    public int mHead;
    /**
     * Index one past the newest byte; only put writes it.
     */
    public int mTail;
    /**
     * Timestamp of the byte at mHead, in the units of mTimePerFrame; get advances it in step with
     * every byte it consumes or skips.
     */
    public double mHeadPts;
    /**
     * With mBytePerFrame, converts between a time gap and a byte count.
     */
    public final double mTimePerFrame;
    public final int mBytePerFrame;

    /**
     * Set by release so a blocked put leaves its wait loop and returns without writing.
     */
    public boolean mIsReleased;

    /**
     * lock and condition only coordinate waiting: put waits, while get, release and setHeadTime
     * signal. wdLock is held for read by get and put while they move indices and for write by
     * setHeadTime, so a seek never interleaves with those updates.
     */
    public final Lock lock = new ReentrantLock();
    public final ReadWriteLock wdLock = new ReentrantReadWriteLock();
    public final Condition condition= lock.newCondition();

    // 增加写端flag，若插入数据过多，时间轴提前，此时执行写操作，则数据会被全部清除
    public final AtomicInteger mHeadChangeCount;

    public AudioDataRingBuffer(int capacity, double headPts, double timePerFrame, int bytePerFrame) {
        mDataBuffer = new byte[capacity];
        mCapacity = capacity;
        mHead = 0;
        mTail = 0;
        mIsReleased = false;
        mHeadPts = headPts;
        mTimePerFrame = timePerFrame;
        mBytePerFrame = bytePerFrame;
        mHeadChangeCount = new AtomicInteger(0);
    }

    public boolean empty() {
        return mHead == mTail;
    }

    /**
     * Copies up to buffer.length bytes aligned to dstPts and returns the count, or 0 if a forced
     * seek happened during the copy. Bytes of buffer outside the copied range are not written, so
     * any gap keeps what the caller put there.
     */
    public int get(byte buffer[], double dstPts) {
        final byte[] mTempBuffer = mDataBuffer;
        // 输出Buffer中的起始偏移（前面部分补零）
        int srcOffset = 0;
        // 需要跳过的数据长度
        int dstOffset = 0;
        int readStart;
        int readSize;
        int firstPartSize;

        int changeCount = mHeadChangeCount.get();

        wdLock.readLock().lock();
        try {
            int head = mHead;
            int tail = mTail;
            int size = tail >= head ? tail - head : mCapacity + tail - head;

            // 根据时间戳，决定数据应当跳过，还是补零，对应情况为数据偏多或偏少
            double diffTime = mHeadPts - dstPts;
            // Example: a head 2.5 frames behind dstPts truncates to 2 frames, so with 4 bytes per
            // frame 8 bytes are dropped, capped at size so the head never passes the tail.
            if (diffTime < 0) {
                // 有多余
                dstOffset = (int) (-diffTime / mTimePerFrame) * mBytePerFrame;
                dstOffset = Math.min(size, dstOffset);
                if (dstOffset > 0) {
                    String.format("skipByteCount : %d, headPts : %f, pts : %f", dstOffset, mHeadPts, dstPts);
                }
            } else {
                // 有丢失
                srcOffset = (int) (diffTime / mTimePerFrame) * mBytePerFrame;
                srcOffset = Math.min(buffer.length, srcOffset);

                if (srcOffset < 0) {
                    KSClipLog.e(CGEAudioPlayerConstant.TAG, "output offset < 0, HeadPts : " + mHeadPts + " pts : " + dstPts + " TimePerFrame : " + mTimePerFrame + " BytePerFrame : " + mBytePerFrame);
                    srcOffset = 0;
                }
            }

            // Skipped bytes move the head and its timestamp together, keeping mHeadPts tied to the
            // byte at mHead.
            mHead = (mHead + dstOffset) % mCapacity;
            mHeadPts += dstOffset * 1.0 / mBytePerFrame * mTimePerFrame;
            readStart = mHead;
            // Buffer中需要保存的数据的长度
            readSize = Math.min(buffer.length - srcOffset, size - dstOffset);

            // 数据跨越环形缓冲区末尾时，分两段拷贝
            if (readStart + readSize > mCapacity) {
                // Example: capacity 100, readStart 90, readSize 20: 10 bytes come from 90..99, the
                // other 10 from 0..9.
                firstPartSize = mCapacity - readStart;
            } else {
                firstPartSize = readSize;
            }
        }  finally {
            wdLock.readLock().unlock();
        }
        // The copy runs outside wdLock so it does not delay a seek; the counter check afterwards
        // decides whether it counts.
        System.arraycopy(mTempBuffer, readStart, buffer, srcOffset, firstPartSize);

        if (firstPartSize < readSize) {
            System.arraycopy(mTempBuffer, 0, buffer, srcOffset + firstPartSize, readSize - firstPartSize);
        }

        wdLock.readLock().lock();
        try {
            // A seek during the copy already set the head to the tail, so the read is not
            // committed.
            if (changeCount != mHeadChangeCount.get()) {
                return 0;
            }
            // Commits the read, then wakes a writer that may be waiting for room.
            mHead = (mHead + readSize) % mCapacity;
            mHeadPts += readSize * 1.0 / mBytePerFrame * mTimePerFrame;

            lock.lock();
            try {
                condition.signal();
            } finally {
                lock.unlock();
            }
        } finally {
            wdLock.readLock().unlock();
        }

        return readSize;
    }

    public double getHeadPts() {
        return mHeadPts;
    }

    /**
     * Callers are expected to be a single writer. Input that cannot fit in the buffer is dropped.
     * Otherwise the call blocks until there is room, or until release or a forced seek.
     */
    public void put(ByteBuffer inputBuffer) {
        // Seek snapshot; any seek after this point makes the call return without publishing data.
        int changeCount = mHeadChangeCount.get();
        int rest = inputBuffer.remaining();

        if (rest >= mCapacity) {
            KSClipLog.e("CGEAudioPlayer", "Input ByteBuffer size > RingBuffer capacity");
            return;
        }

        int remainOffset, head, tail;
        int size;
        remainOffset = 0;
        // The tail is read once and advanced locally, relying on a single writer.
        tail = mTail;

        lock.lock();
        try {
            head = mHead;
            // Example: capacity 100 holding 60 bytes accepts at most 39 more, since one slot
            // always stays free to tell full from empty.
            size = tail >= head ? tail - head : mCapacity + tail - head;

            // 等待读端腾出空间
            while (size + rest >= mCapacity && !mIsReleased) {
                condition.await();
                head = mHead;
                size = tail >= head ? tail - head : mCapacity + tail - head;
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }

        if (mIsReleased) {
            return;
        }

        if (changeCount != mHeadChangeCount.get()) {
            return;
        }


        // Writes only into free space past the tail; the reader cannot see these bytes until mTail
        // is published.
        while (remainOffset < rest) {
            mDataBuffer[tail % mCapacity] = inputBuffer.get();
            remainOffset++;
            tail++;
        }
        wdLock.readLock().lock();
        try {
            if (changeCount != mHeadChangeCount.get()) {
                return;
            }
            // Publishing under the read lock keeps it from interleaving with setHeadTime, so data
            // written before a seek is not exposed after it.
            mTail = tail % mCapacity;
        } finally {
            wdLock.readLock().unlock();
        }
    }

    /**
     * The signal wakes a blocked put, whose loop then sees mIsReleased and exits.
     */
    public void release() {
        mIsReleased = true;
        lock.lock();
        try {
            condition.signal();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Without forceSeek only the head timestamp changes and buffered data stays. With it the
     * buffer is emptied, the counter invalidates any get or put in flight, and a waiting writer is
     * woken to find that change.
     */
    public void setHeadTime(double pts, boolean forceSeek) {
        wdLock.writeLock().lock();
        try {
            mHeadPts = pts;
            if (forceSeek) {
                mHead = mTail;
                mHeadChangeCount.getAndIncrement();

                lock.lock();
                try {
                    condition.signal();
                } finally {
                    lock.unlock();
                }
            }
        } finally {
            wdLock.writeLock().unlock();
        }
    }
}
