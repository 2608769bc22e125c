/*
 * Keeps a process-wide pool of idle AudioTrack instances, grouped by a string key built from their
 * construction parameters, so a finished track can be handed out again instead of being
 * constructed anew. getAudioTrack builds the key with generateKey, takes the oldest pooled track
 * for that key or creates a new one, and reports which case happened through isReused.
 * addAudioTrack stops, flushes and files a track under a key the caller gives, and releases it
 * when that key's list is full. All state sits in the static poolMap and DISABLE_REUSE_AUDIOTRACK,
 * and the methods that change the map are synchronized on the class.
 */
package com.kwai.video.aemonplayer;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.atomic.AtomicBoolean;

@RequiresApi(api = Build.VERSION_CODES.N)
public class AudioTrackPool {
    /**
     * Cap on idle tracks per key: once a key's list holds 8, addAudioTrack releases the incoming
     * track instead of queuing it.
     */
    public static final int MAX_POOL_SIZE_OF_SINGLE_KEY = 8;
    /**
     * Threshold on the number of distinct keys in poolMap, checked in addAudioTrack before a key
     * is added.
     */
    public static final int MAX_KINDS_OF_KEY_SIZE = 3;
    /**
     * Log tag used for every message from this class.
     */
    public static String mTag = "AudioTrackPool";

    /**
     * When true, getAudioTrack always constructs a track and addAudioTrack always releases one.
     * addAudioTrack sets it when the key limit is passed, and nothing in this class sets it back
     * to false.
     */
    public static boolean DISABLE_REUSE_AUDIOTRACK = false;

    // Key: extract params to differentiate AudioTrack
    // Value: LinkedList of AudioTrack
    public static final Map<String, LinkedList<AudioTrack>> poolMap = new HashMap<>();

    /**
     * Get AudioTrack from pool
     * @return AudioTrack instance, reused from the pool or newly created
     */
    public static synchronized AudioTrack getAudioTrack(
            int streamType, int sampleRate, int channelConfig, int audioFormat,
            int bufferSizeInBytes, int mode, AtomicBoolean isReused) {
        // If PatchProxy supports this class and returns anything other than the
        // PatchProxyResult.class marker, that value replaces the whole method body. The same guard
        // opens each method below.
        if (PatchProxy.isSupport(AudioTrackPool.class)) {
            Object result = PatchProxy.apply(new Object[]{streamType, sampleRate, channelConfig, audioFormat,
                    bufferSizeInBytes, mode, isReused}, null, AudioTrackPool.class, "1");
            if (result != PatchProxyResult.class) {
                return (AudioTrack) result;
            }
        }

        if (DISABLE_REUSE_AUDIOTRACK) {
            AudioTrack track = createNewAudioTrack(streamType, sampleRate, channelConfig, audioFormat,
                    bufferSizeInBytes, mode);
            AemonNativeLogger.i(mTag, "Disable reuse audiotrack, create new one, id:"
                    + track.getAudioSessionId());
            // isReused is an out-parameter written on every path, so the caller can tell a freshly
            // built track from a pooled one.
            isReused.set(false);
            return track;
        } else {
            // The lookup key must equal the key addAudioTrack was given, or the track is never
            // found. Tracks filed under any other string are never handed out here.
            String key = generateKey(streamType, sampleRate, channelConfig, audioFormat,
                    bufferSizeInBytes, mode);
            LinkedList<AudioTrack> linkedList = poolMap.get(key);
            if (linkedList == null || linkedList.isEmpty()) {
                AudioTrack track = createNewAudioTrack(streamType, sampleRate, channelConfig, audioFormat,
                        bufferSizeInBytes, mode);
                AemonNativeLogger.i(mTag, "No available AudioTrack for key: [" + key
                        + "] create new one, id:" + track.getAudioSessionId());
                isReused.set(false);
                return track;
            } else {
                // Tracks are taken from the front and added at the back, so the track that has
                // been idle longest is reused first.
                AudioTrack track = linkedList.removeFirst();
                // If the audioTrack is released by calling "audioTrack.release()", its state will
                // become STATE_UNINITIALIZED
                if (track.getState() == AudioTrack.STATE_UNINITIALIZED) {
                    // The dead track has already been taken off the list and only it is dropped.
                    // Other tracks under the same key stay pooled for later calls.
                    track.release();

                    AudioTrack newTrack = createNewAudioTrack(streamType, sampleRate, channelConfig,
                            audioFormat, bufferSizeInBytes, mode);
                    AemonNativeLogger.w(mTag, "AudioTrack for key: [" + key
                            + "] is invalid, create new one, id:" + newTrack.getAudioSessionId());
                    isReused.set(false);
                    return newTrack;
                } else {
                    AemonNativeLogger.i(mTag, "Get AudioTrack for key: [" + key
                            + "] from pool, id: " + track.getAudioSessionId());
                    // A pooled track was stopped and flushed by addAudioTrack before it was
                    // queued, so the caller receives it stopped with no leftover data.
                    isReused.set(true);
                    return track;
                }
            }
        }
    }

    public static AudioTrack createNewAudioTrack(int streamType, int sampleRate, int channelConfig, int audioFormat,
                                                 int bufferSizeInBytes, int mode) {
        if (PatchProxy.isSupport(AudioTrackPool.class)) {
            Object result = PatchProxy.apply(new Object[]{streamType, sampleRate, channelConfig, audioFormat,
                    bufferSizeInBytes, mode}, null, AudioTrackPool.class, "3");
            if (result != PatchProxyResult.class) {
                return (AudioTrack) result;
            }
        }
        AudioTrack track = new AudioTrack(streamType, sampleRate, channelConfig, audioFormat,
                bufferSizeInBytes, mode);
        // Currently track.getState() may return AudioTrack.STATE_UNINITIALIZED,
        // need to check AudioTrack instance is available or not outside, otherwise it would cause
        // crash.
        return track;
    }

    /**
     * Put AudioTrack to pool. If the pool is full, it will release the AudioTrack instead.
     */
    public static synchronized void addAudioTrack(String key, AudioTrack track) {
        if (PatchProxy.applyVoidTwoRefs(key, track, null, AudioTrackPool.class, "2")) {
            return;
        }
        if (track == null) {
            // Ignore null instance
            return;
        }
        // A track that is not initialized is neither pooled nor released here, so it stays with
        // the caller.
        if (track.getState() == AudioTrack.STATE_UNINITIALIZED) {
            // Ignore uninitialized AudioTrack instance
            return;
        }
        if (DISABLE_REUSE_AUDIOTRACK) {
            track.release();
        } else {
            try {
                // Stopping and flushing before pooling lets getAudioTrack hand the track out again
                // as reusable.
                track.stop();
                track.flush();
            } catch (IllegalStateException e) {
                // This AudioTrack instance might have been uninitialized outside, call
                // release() as a safety behaviour.
                track.release();
                return;
            }

            // The check runs before a new key is inserted. With 3 keys, an add that creates a
            // fourth key still succeeds, and the next add finds 4 > 3 and turns reuse off,
            // whichever key it carries.
            if (poolMap.size() > MAX_KINDS_OF_KEY_SIZE) {
                AemonNativeLogger.w(mTag, "Max kinds of key size reached, disable reuse audiotrack");
                DISABLE_REUSE_AUDIOTRACK = true;
                printMap();
                // clearAll releases every pooled track and empties the map. The incoming track was
                // never added, so it is released separately.
                clearAll();
                track.release();
                return;
            }

            // computeIfAbsent creates the list the first time a key is used. A key keeps its entry
            // even after getAudioTrack has taken all its tracks, and such empty lists still count
            // toward the key limit.
            LinkedList<AudioTrack> linkedList = poolMap.computeIfAbsent(key,
                    k -> new LinkedList<AudioTrack>());
            // When 8 tracks are already queued the incoming track is released, so a key never
            // holds more than MAX_POOL_SIZE_OF_SINGLE_KEY idle tracks.
            if (linkedList.size() < MAX_POOL_SIZE_OF_SINGLE_KEY) {
                AemonNativeLogger.i(mTag, "Add AudioTrack for key: [" + key + "] to pool, id: "
                        + track.getAudioSessionId());
                linkedList.addLast(track);
                printMap();
            } else {
                AemonNativeLogger.i(mTag, "AudioTrack for key: [" + key
                        + "] pool is full, release it, id: " + track.getAudioSessionId());
                track.release();
            }
        }
    }

    /**
     * Releases every pooled track and empties poolMap. It leaves DISABLE_REUSE_AUDIOTRACK
     * unchanged, so pooling resumes afterwards unless that flag is already set.
     */
    public static synchronized void clearAll() {
        if (PatchProxy.applyVoid(null, null, AudioTrackPool.class, "4")) {
            return;
        }
        if (poolMap.isEmpty()) {
            return;
        }
        for (LinkedList<AudioTrack> linkedList : poolMap.values()) {
            for (AudioTrack audioTrack : linkedList) {
                audioTrack.release();
            }
            linkedList.clear();
        }
        poolMap.clear();
    }

    /**
     * Logs one line per key with its list size and the session ids of its tracks, in queue order.
     */
    public static void printMap() {
        if (PatchProxy.applyVoid(null, null, AudioTrackPool.class, "5")) {
            return;
        }
        for (Map.Entry<String, LinkedList<AudioTrack>> entry : poolMap.entrySet()) {
            String key = entry.getKey();
            LinkedList<AudioTrack> value = entry.getValue();
            StringJoiner sj = new StringJoiner(", ");
            for (AudioTrack track : value) {
                sj.add(String.valueOf(track.getAudioSessionId()));
            }
            AemonNativeLogger.i(mTag, "Key: [" + key + "], size: " + value.size() + " ["
                    + sj.toString() + "]");
        }
    }

    // Only primary params are considered
    public static String generateKey(
            int streamType, int sampleRate, int channelOut, int pcmFmt, int trackBufKb, int mode) {
        if (PatchProxy.isSupport(AudioTrackPool.class)) {
            Object result = PatchProxy.apply(new Object[]{streamType, sampleRate, channelOut, pcmFmt,
                    trackBufKb, mode}, null, AudioTrackPool.class, "6");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        // Unrecognized stream, channel or mode values collapse to UNKNOWN and can share a key;
        // an unrecognized encoding keeps its numeric value. Sample rate and buffer size keep their
        // exact values. For example, STREAM_MUSIC,
        // stereo, 16-bit PCM, MODE_STREAM, 44100 and 8192 give
        // "STREAM_MUSIC-STEREO-PCM_16BIT-MODE_STREAM-44100-8192KB".
        StringBuilder stringBuilder = new StringBuilder();
        if (streamType == AudioManager.STREAM_MUSIC) {
            stringBuilder.append("STREAM_MUSIC");
        } else {
            stringBuilder.append("STREAM_UNKNOWN");
        }

        if (channelOut == AudioFormat.CHANNEL_OUT_STEREO) {
            stringBuilder.append("-STEREO");
        } else if (channelOut == AudioFormat.CHANNEL_OUT_MONO) {
            stringBuilder.append("-MONO");
        } else {
            stringBuilder.append("-CHANNEL_OUT_UNKNOWN");
        }

        if (pcmFmt == AudioFormat.ENCODING_PCM_16BIT) {
            stringBuilder.append("-PCM_16BIT");
        } else if (pcmFmt == AudioFormat.ENCODING_PCM_8BIT) {
            stringBuilder.append("-PCM_8BIT");
        } else {
            stringBuilder.append("-AUDIO_FORMAT_").append(pcmFmt);
        }

        if (mode == AudioTrack.MODE_STATIC) {
            stringBuilder.append("-MODE_STATIC");
        } else if (mode == AudioTrack.MODE_STREAM) {
            stringBuilder.append("-MODE_STREAM");
        } else {
            stringBuilder.append("-MODE_UNKNOWN");
        }

        // Sample rate and buffer size come last and keep their exact values, so tracks that differ
        // only in buffer size never share a key.
        stringBuilder.append("-").append(sampleRate);
        stringBuilder.append("-").append(trackBufKb);
        stringBuilder.append("KB");
        return stringBuilder.toString();
    }

}
