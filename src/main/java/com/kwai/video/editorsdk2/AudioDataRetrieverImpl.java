/*
 * Wraps a native audio retriever held as the long nativeHandle. The constructor creates it for a
 * file and start time, instance methods forward to static native calls, and cleanUp releases it
 * and zeroes the handle. Creation and release take the write lock; every other call takes the read
 * lock and skips native work when the handle is 0. The inner NativeEventListener relays events to
 * the user's EventListener and posts cleanUp to the main thread after cancel, error, or finish
 * when autoCleanUp is set.
 */
package com.kwai.video.editorsdk2;

import android.os.Handler;
import android.os.Looper;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantReadWriteLock;

@KeepClassWithPublicMembers
public class AudioDataRetrieverImpl implements AudioDataRetriever {
    public String filePath;
    public double startTimeSec;
    public NativeEventListener nativeListener;
    /**
     * Zero means no native retriever exists, because creation returned 0 or cleanUp already ran;
     * each method checks it under the lock.
     */
    public long nativeHandle;
    /**
     * readLock and writeLock are both views of this one lock, so many calls may hold the read side
     * at once while the write side excludes them all.
     */
    public final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
    public final ReentrantReadWriteLock.WriteLock writeLock = rwLock.writeLock();
    public final ReentrantReadWriteLock.ReadLock readLock = rwLock.readLock();

    /**
     * When true, a finish event schedules cleanUp; cancel and error schedule it regardless of this
     * flag.
     */
    public boolean autoCleanUp;

    /**
     * Static accessor the inner listener uses to read its enclosing instance's flag.
     */
    public static boolean isAutoCleanUp(AudioDataRetrieverImpl impl) {
        return impl.autoCleanUp;
    }

    public static native long newNativeAudioRetriever(String file,
                                                      double startTimeSec, NativeEventListener listener);

    public static native void releaseNativeAudioRetriever(long nHandle);

    public AudioDataRetrieverImpl(String file, double start) {
        this(file, start, true);
    }

    public AudioDataRetrieverImpl(String file, double start, boolean autoCleanUp) {
        filePath = file;
        startTimeSec = start;
        nativeListener = new NativeEventListener();

        // The handle is assigned under the write lock, the same lock cleanUp uses, so readers
        // taking the read lock observe either 0 or the created handle.
        writeLock.lock();
        nativeHandle = newNativeAudioRetriever(filePath, startTimeSec, nativeListener);
        writeLock.unlock();

        this.autoCleanUp = autoCleanUp;
    }

    /**
     * Plain holder handed to onNativeProgress and passed unchanged to the listener; its getters
     * just return the public fields.
     */
    @KeepClassWithPublicMembers
    public static final class AudioUnitInfoImpl implements AudioUnitInfo {
        public ByteBuffer pcmData;
        public double timestampSec;
        public int averageAmplitude;

        @Override
        public ByteBuffer getPcmData() {
            return pcmData;
        }

        @Override
        public double getTimestampSec() {
            return timestampSec;
        }

        @Override
        public int getAverageAmplitude() {
            return averageAmplitude;
        }
    }

    /**
     * These static native calls take the handle explicitly; the instance methods call them only
     * under the read lock and with a non-zero handle.
     */
    public static native void start(long nHandle, int unitBytes);

    public static native void cancel(long nHandle);

    public static native int getSampleRate(long nHandle);

    public static native int getChannels(long nHandle);

    public static native void seek(long nHandle, double startTimeSec);

    public static native double getDuration(long nHandle);

    @Override
    public void setEventListener(EventListener listener) {
        // Only stores the listener on the inner NativeEventListener, without taking the lock, and
        // the new listener receives later events.
        if (PatchProxy.applyVoidOneRefs(listener, this, AudioDataRetrieverImpl.class, "1")) {
            return;
        }
        nativeListener.setEventListener(listener);
    }

    @Override
    public void start(int unitBytes) {
        if (PatchProxy.isSupport(AudioDataRetrieverImpl.class)
                && PatchProxy.applyVoidOneRefs(unitBytes, this, AudioDataRetrieverImpl.class, "2")) {
            return;
        }
        // Each branch unlocks exactly once. With no handle, the unlock comes before the error
        // callback so the user's onError runs without the lock held, and the cleanUp that callback
        // posts later finds 0 and does nothing.
        readLock.lock();
        if (nativeHandle != 0) {
            start(nativeHandle, unitBytes);
            readLock.unlock();
        } else {
            readLock.unlock();
            if (nativeListener != null) {
                nativeListener.onNativeError(-1, "AudioDataRetriever start failed. Possibly reason is no reading permission or job finished/erred.");
            }
        }
    }

    @Override
    public void seek(double startTimeSec) {
        if (PatchProxy.isSupport(AudioDataRetrieverImpl.class)
                && PatchProxy.applyVoidOneRefs(startTimeSec, this, AudioDataRetrieverImpl.class, "3")) {
            return;
        }
        readLock.lock();
        // Seek, like cancel, is silently ignored once the handle is 0.
        if (nativeHandle != 0) {
            seek(nativeHandle, startTimeSec);
        }
        readLock.unlock();
    }

    @Override
    public void cancel() {
        if (PatchProxy.applyVoid(null, this, AudioDataRetrieverImpl.class, "4")) {
            return;
        }
        readLock.lock();
        if (nativeHandle != 0) {
            cancel(nativeHandle);
        }
        readLock.unlock();
    }

    @Override
    public int getSampleRate() {
        Object iObj = PatchProxy.apply(null, this, AudioDataRetrieverImpl.class, "5");
        if (iObj != PatchProxyResult.class) {
            return ((Number) iObj).intValue();
        }
        // -1 marks that no retriever exists; for example, after cleanUp has zeroed the handle this
        // returns -1 with no native call, and getChannels and getDuration follow the same pattern.
        int rate = -1;
        readLock.lock();
        if (nativeHandle != 0) {
            rate = getSampleRate(nativeHandle);
        }
        readLock.unlock();
        return rate;
    }

    @Override
    public int getChannels() {
        Object iObj = PatchProxy.apply(null, this, AudioDataRetrieverImpl.class, "6");
        if (iObj != PatchProxyResult.class) {
            return ((Number) iObj).intValue();
        }
        int chans = -1;
        readLock.lock();
        if (nativeHandle != 0) {
            chans = getChannels(nativeHandle);
        }
        readLock.unlock();
        return chans;
    }

    @Override
    public double getDuration() {
        Object iObj = PatchProxy.apply(null, this, AudioDataRetrieverImpl.class, "7");
        if (iObj != PatchProxyResult.class) {
            return ((Number) iObj).doubleValue();
        }
        double dur = -1;
        readLock.lock();
        if (nativeHandle != 0) {
            dur = getDuration(nativeHandle);
        }
        readLock.unlock();
        return dur;
    }

    @Override
    public void cleanUp() {
        if (PatchProxy.applyVoid(null, this, AudioDataRetrieverImpl.class, "8")) {
            return;
        }
        // Taking the write lock waits for native calls running under the read lock to finish
        // before release, and zeroing the handle turns repeat calls into no-ops.
        writeLock.lock();
        if (nativeHandle != 0) {
            releaseNativeAudioRetriever(nativeHandle);
            nativeHandle = 0;
        }
        writeLock.unlock();
    }

    @KeepClassWithPublicMembers
    public class NativeEventListener {
        public EventListener listener;

        public void setEventListener(EventListener l) {
            listener = l;
        }

        public void onNativeCancel() {
            if (PatchProxy.applyVoid(null, this, NativeEventListener.class, "3")) {
                return;
            }
            if (!(listener == null)) {
                listener.onCancel();
            }

            // cleanUp is posted to the main looper rather than called here, so release happens
            // later on the main thread after this callback returns; cancel schedules it whatever
            // autoCleanUp says.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    cleanUp();
                }
            });

        }

        public void onNativeFinish() {
            if (PatchProxy.applyVoid(null, this, NativeEventListener.class, "2")) {
                return;
            }
            if (!(listener == null)) {
                listener.onFinish();
            }

            // Without autoCleanUp, finish leaves the native retriever alive and the caller must
            // call cleanUp.
            if (isAutoCleanUp(AudioDataRetrieverImpl.this)) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                            return;
                        }
                        cleanUp();
                    }
                });
            }
        }

        public void onNativeError(int code, String message) {
            if (PatchProxy.isSupport(NativeEventListener.class)
                    && PatchProxy.applyVoidTwoRefs(code, message, this, NativeEventListener.class, "4")) {
                return;
            }
            if (listener != null) {
                // The code and message are wrapped in an AudioDataRetrieverException for the
                // listener, and release is then scheduled as on cancel.
                AudioDataRetrieverException e = new AudioDataRetrieverException(message, code);
                listener.onError(e);
            }

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    cleanUp();
                }
            });
        }

        /**
         * Progress is only forwarded and never triggers cleanup.
         */
        public void onNativeProgress(AudioUnitInfoImpl auii, float percent) {
            if (PatchProxy.isSupport(NativeEventListener.class)
                    && PatchProxy.applyVoidTwoRefs(auii, percent, this, NativeEventListener.class, "1")) {
                return;
            }
            if (!(listener == null)) {
                listener.onProgress(auii, percent);
            }
        }
    }
}
