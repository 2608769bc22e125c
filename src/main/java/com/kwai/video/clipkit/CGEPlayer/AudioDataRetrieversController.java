/*
 * Manages the audio data retrievers behind CGEAudioPlayer. It keeps them in three places: a list
 * of decoding retrievers, an LRU cache of idle ones, and a map of prepared retrievers keyed by
 * audio path. play gets a retriever from getAudioDataRetrieverForPlay and drives it according to
 * its state. getBuffers reads one buffer from each decoding retriever and moves finished ones to
 * the cache or releases them. A single budget, mCapacity, covers decoding plus cached retrievers,
 * so the cache is resized to mCapacity minus the decoding count after every change to the decoding
 * list. Public methods that touch the collections lock mLock; getAudioDataRetrieverForPlay,
 * resumeInternal and isInMaxCachePool take no lock of their own.
 */
package com.kwai.video.clipkit.CGEPlayer;

import com.kwai.video.clipkit.KSClipLog;
import com.kwai.video.editorsdk2.EditorSdk2Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.wysaid.nativePort.CGEAudioPlayerConfig;

public class AudioDataRetrieversController {
    private static final String TAG = "CGEAudioPlayer";

    /**
     * Monitor held by the public methods while they read or change the decoding list, the cache,
     * the prepared map and mCapacity.
     */
    public final Object mLock = new Object();

    /**
     * Retrievers currently feeding getBuffers, read in list order; lookups compare keys with
     * equals and take the first match.
     */
    public List<AudioDataRetrieverWrap> mDecodingRetrievers;
    /**
     * Idle retrievers kept for reuse, found by key or by audio path; its size tracks mCapacity
     * minus the decoding count.
     */
    public AudioDataRetrieverLRUCache mCache;

    /**
     * A non-null value is a prepared retriever waiting for play; a null value keeps the path
     * marked as prepared while its retriever is decoding, cached or in use, which is why
     * containsKey and get are checked separately.
     */
    public HashMap<String, AudioDataRetrieverWrap> mPreparedMap;

    /**
     * Shared budget for decoding plus cached retrievers; play raises it by one when a new
     * retriever is needed and the cache is full, and setMaxCacheCount turns a negative count into
     * Integer.MAX_VALUE.
     */
    public int mCapacity;

    /**
     * Supplies the getTimeSinceInit timestamps passed to start, seek, reStart and resume.
     */
    public CGEAudioPlayer mAudioPlayer;

    public AudioDataRetrieversController(int capacity, CGEAudioPlayer audioPlayer) {
        KSClipLog.i(TAG, "create AudioDataRetrieversController, capacity : " + capacity);
        mCapacity = capacity;
        mDecodingRetrievers = new LinkedList<>();
        // Nothing is decoding yet, so the cache gets the whole capacity.
        mCache = new AudioDataRetrieverLRUCache(capacity);
        mPreparedMap = new HashMap<>();
        mAudioPlayer = audioPlayer;
    }

    /**
     * Looks in this order: cache by key, decoding list by key and path, cache by path, prepared
     * map by path, and finally a new wrapper. Cache hits are taken out of the cache so that play
     * can move them into the decoding list. Callers must hold mLock, as play does.
     */
    public final AudioDataRetrieverWrap getAudioDataRetrieverForPlay(String key, CGEAudioPlayerConfig config) {
        AudioDataRetrieverWrap audioDataRetrieverWrap = null;
        audioDataRetrieverWrap = mCache.getByKey(key);
        if (audioDataRetrieverWrap != null){
            mCache.removeByKey(key);
            KSClipLog.i(TAG, String.format("reuse %s, new key : %s, old key : %s", audioDataRetrieverWrap.getAudioPath(), key, audioDataRetrieverWrap.getKey()));
            return audioDataRetrieverWrap;
        }

        for (AudioDataRetrieverWrap item : mDecodingRetrievers) {
            // Key and path must both match; a key reused with a different path falls through to
            // the path-based lookups.
            if (item.getKey().equals(key) && item.getAudioPath().equals(config.getAudioPath())) {
                audioDataRetrieverWrap = item;
                break;
            }
        }
        // This retriever is still in the decoding list; play checks identity so it is not added a
        // second time.
        if (audioDataRetrieverWrap != null) {
            KSClipLog.i(TAG, String.format("%s:%s is decoding, call seek", audioDataRetrieverWrap.getAudioPath(), audioDataRetrieverWrap.getKey()));
            return audioDataRetrieverWrap;
        }


        //retriever缓存有
        audioDataRetrieverWrap = mCache.getByPath(config.getAudioPath());
        if (audioDataRetrieverWrap != null){
            //从缓存中删除
            mCache.removeByKey(audioDataRetrieverWrap.getKey());
            KSClipLog.i(TAG, String.format("reuse %s, new key : %s, old key : %s", audioDataRetrieverWrap.getAudioPath(), key, audioDataRetrieverWrap.getKey()));
            return audioDataRetrieverWrap;
        }

        audioDataRetrieverWrap = mPreparedMap.get(config.getAudioPath());
        if (audioDataRetrieverWrap != null) {
            // Storing null instead of removing keeps the path marked as prepared, so prepare skips
            // it and checkIsReleasable can later put the wrapper back into the map.
            mPreparedMap.put(config.getAudioPath(), null);
            KSClipLog.i(TAG, String.format("use prepared retriever : %s", config.getAudioPath()));
            return audioDataRetrieverWrap;
        }

        //分配新的retriever，先做一次扩容操作
        if (!mCache.hasCapacity()){
            KSClipLog.e(TAG, String.format("cache no capacity, increase cache size from %d to %d", mCapacity, mCapacity + 1));
            mCapacity++;
            mCache.resize(mCapacity - mDecodingRetrievers.size());
        }

        // The new wrapper gets its key from play, through whichever state branch applies.
        audioDataRetrieverWrap = new AudioDataRetrieverWrap(config, this);
        KSClipLog.i(TAG, String.format("new %s", audioDataRetrieverWrap.getAudioPath()));
        return audioDataRetrieverWrap;
    }

    /**
     * Only a decoding retriever in state 2 is paused. It stays in the decoding list, so resume and
     * resumeAll can find it there.
     */
    public boolean pause(String key) {
        AudioDataRetrieverWrap audioDataRetrieverWrap = null;
        synchronized (mLock) {
            for (AudioDataRetrieverWrap item : mDecodingRetrievers) {
                if (item.getKey().equals(key) && item.getState() == 2) {
                    audioDataRetrieverWrap = item;
                    break;
                }
            }

            if (audioDataRetrieverWrap != null) {
                audioDataRetrieverWrap.pause();
                return true;
            }

            KSClipLog.i(TAG, "key " + key + " not found, pause failed");
            return false;
        }
    }

    public void pauseAll() {
        synchronized (mLock) {
            // Unlike pause, this pauses every decoding retriever whatever its state.
            for (AudioDataRetrieverWrap item : mDecodingRetrievers) {
                item.pause();
            }
        }
    }

    public boolean resume(String key) {
        AudioDataRetrieverWrap audioDataRetrieverWrap = null;
        synchronized (mLock) {
            for (AudioDataRetrieverWrap item : mDecodingRetrievers) {
                if (item.getKey().equals(key) && item.getState() == 6) {
                    audioDataRetrieverWrap = item;
                    break;
                }
            }

            if (audioDataRetrieverWrap != null) {
                // Taken out first, because resumeInternal appends it to the tail of the list;
                // otherwise it would appear twice.
                mDecodingRetrievers.remove(audioDataRetrieverWrap);
                resumeInternal(audioDataRetrieverWrap);
                return true;
            }

            //也可能在缓存中
            audioDataRetrieverWrap = mCache.getByKey(key);
            if (audioDataRetrieverWrap != null && audioDataRetrieverWrap.getState() == 6) {
                mCache.removeByKey(key);
                resumeInternal(audioDataRetrieverWrap);
                return true;
            }
            else {
                KSClipLog.i(TAG, "key " + key + " not found, resume failed");
            }
        }
        return false;
    }

    public void resumeAll() {
        synchronized (mLock) {
            List<AudioDataRetrieverWrap> needResume = new LinkedList<>();
            // State-6 retrievers are collected through the iterator and removed before resuming,
            // because resumeInternal adds to this same list and adding during iteration would
            // break the iterator.
            Iterator<AudioDataRetrieverWrap> it = mDecodingRetrievers.iterator();

            while (it.hasNext()) {
                AudioDataRetrieverWrap audioDataRetrieverWrap = it.next();
                if (audioDataRetrieverWrap.getState() == 6) {
                    needResume.add(audioDataRetrieverWrap);
                    it.remove();
                }
            }

            for (AudioDataRetrieverWrap item: needResume) {
                resumeInternal(item);
            }

            needResume.clear();
            // Iterates a snapshot and removes entries afterwards, so the cache is never changed
            // while its entries are being walked.
            for (Map.Entry<String, AudioDataRetrieverWrap> entry : mCache.getSnapshot().entrySet()) {
                if (entry.getValue().getState() == 6) {
                    needResume.add(entry.getValue());
                }
            }

            for (AudioDataRetrieverWrap item: needResume) {
                mCache.removeByKey(item.getKey());
                resumeInternal(item);
            }
        }
    }

    /**
     * Resumes at the player's current time, appends to the decoding list and shrinks the cache
     * budget by one. The caller must hold mLock and must already have removed the wrapper from its
     * previous place.
     */
    public final void resumeInternal(AudioDataRetrieverWrap audioDataRetrieverWrap) {
        audioDataRetrieverWrap.resume(mAudioPlayer.getTimeSinceInit());
        mDecodingRetrievers.add(audioDataRetrieverWrap);
        mCache.resize(mCapacity - mDecodingRetrievers.size());
    }

    public boolean play(String key, CGEAudioPlayerConfig config) {
        synchronized (mLock) {
            AudioDataRetrieverWrap audioDataRetrieverWrap = getAudioDataRetrieverForPlay(key, config);
            if (audioDataRetrieverWrap == null) {
                KSClipLog.i(TAG, "play failed");
                return false;
            }

            KSClipLog.i(TAG, String.format("get audioDataRetriever for play"));

            // The new config is applied before the state dispatch, whichever retriever the lookup
            // returned.
            audioDataRetrieverWrap.updateAudioConfig(config);

            // States 6 and 2 seek to the config's start second and take the new key, state 1
            // starts under the key, and state 3 restarts under it. Any other state only receives
            // the config but is still added to the decoding list below.
            switch (audioDataRetrieverWrap.getState()) {
                case 6:
                    audioDataRetrieverWrap.seek(config.getStartSecond(),mAudioPlayer.getTimeSinceInit());
                    audioDataRetrieverWrap.setKey(key);
                    break;
                case 1:
                    audioDataRetrieverWrap.start(key, mAudioPlayer.getTimeSinceInit());
                    break;
                case 2:
                    audioDataRetrieverWrap.seek(config.getStartSecond(), mAudioPlayer.getTimeSinceInit());
                    audioDataRetrieverWrap.setKey(key);
                    break;
                case 3:
                    audioDataRetrieverWrap.reStart(key, mAudioPlayer.getTimeSinceInit());
                    break;
                default:
                    break;
            }

            // A retriever found in the decoding list is already counted, so only add it when it
            // is not already in the list.
            boolean needAdd = true;
            for (AudioDataRetrieverWrap item : mDecodingRetrievers) {
                // Compares identity, not key, because a reused retriever may have just been given
                // a new key.
                if (item == audioDataRetrieverWrap) {
                    needAdd = false;
                    break;
                }
            }

            if (needAdd) {
                mDecodingRetrievers.add(audioDataRetrieverWrap);
                // Example: mCapacity 5 with decoding going from 2 to 3 shrinks the cache to 2.
                mCache.resize(mCapacity - mDecodingRetrievers.size());
            }
        }

        return true;
    }

    public void seekTo(String key, float second) {
        AudioDataRetrieverWrap audioDataRetrieverWrap = null;
        synchronized (mLock) {
            for (AudioDataRetrieverWrap item : mDecodingRetrievers) {
                // Seeks only a decoding retriever in state 2; any other case is just logged.
                if (item.getKey().equals(key) && item.getState() == 2) {
                    audioDataRetrieverWrap = item;
                    break;
                }
            }

            if (audioDataRetrieverWrap != null) {
                audioDataRetrieverWrap.seek(second,mAudioPlayer.getTimeSinceInit());
            }
            else {
                KSClipLog.i(TAG, "key " + key + " not found, seek failed");
            }
        }
    }

    /**
     * Returns one buffSize array per retriever that still produces audio, in decoding-list order.
     * A retriever qualifies if it is in state 2 or still has data, and is not in state 6.
     * Otherwise a looping retriever in state 3 seeks back to its start and gives no buffer this
     * round, and any other retriever leaves the decoding list.
     */
    public List<byte[]> getBuffers(long timeSinceInit, int buffSize) {
        List<byte[]> result = new ArrayList<>();
        synchronized (mLock) {
            Iterator<AudioDataRetrieverWrap> it = mDecodingRetrievers.iterator();

            while (it.hasNext()) {
                AudioDataRetrieverWrap audioDataRetrieverWrap = it.next();

                if ((audioDataRetrieverWrap.getState() == 2 ||
                        audioDataRetrieverWrap.hasData()) && audioDataRetrieverWrap.getState() != 6) {
                    // A fresh array for each retriever, so entries in the result never share
                    // storage.
                    byte[] bytes = new byte[buffSize];
                    audioDataRetrieverWrap.getByte(bytes, timeSinceInit);
                    result.add(bytes);
                } else {
                    if (audioDataRetrieverWrap.getState() == 3 && audioDataRetrieverWrap.isLoop()) {
                        KSClipLog.i(TAG, String.format("%s:%s set loop, restart", audioDataRetrieverWrap.getAudioPath(), audioDataRetrieverWrap.getKey()));
                        audioDataRetrieverWrap.seek(audioDataRetrieverWrap.getStartSecond(), mAudioPlayer.getTimeSinceInit());
                    }else {
                        // Removing through the iterator lets the loop go on; the cache then grows
                        // by one so the retriever can be stored in it.
                        it.remove();
                        mCache.resize(mCapacity - mDecodingRetrievers.size());
                        //保留retriever资源
                        if (audioDataRetrieverWrap.getState() == 3 || audioDataRetrieverWrap.getState() == 6) {
                            mCache.put(audioDataRetrieverWrap);
                            continue;
                        }
                        //释放
                        audioDataRetrieverWrap.releaseInController(true);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Searches the decoding list first, then the cache by key, and returns -1 when neither has the
     * key.
     */
    public double getCurrentPosition(String key) {
        synchronized (mLock) {
            for (AudioDataRetrieverWrap item : mDecodingRetrievers) {
                if (item.getKey().equals(key)) {
                    return item.getCurrentPosition();
                }
            }

            AudioDataRetrieverWrap item = mCache.getByKey(key);
            if (item != null)
                return item.getCurrentPosition();

            KSClipLog.i(TAG, "key " + key + " not found, get current position failed");
            return -1;
        }
    }

    /**
     * Same lookup order and -1 result as getCurrentPosition.
     */
    public double getDuration(String key) {
        synchronized (mLock) {
            for (AudioDataRetrieverWrap item : mDecodingRetrievers) {
                if (item.getKey().equals(key)) {
                    return item.getDuration();
                }
            }

            AudioDataRetrieverWrap item = mCache.getByKey(key);
            if (item != null) {
                return item.getDuration();
            }

            KSClipLog.i(TAG, "key " + key + " not found, get duration failed");
            return -1;
        }
    }

    public final String genKey(){
        // Keys for prepared retrievers that have no caller key yet; how unique they are depends on
        // getRandomID.
        String key = String.valueOf(EditorSdk2Utils.getRandomID());
        return "KEY@" + key;
    }

    public void prepare(CGEAudioPlayerConfig config){
        KSClipLog.i(TAG, "try prepare " + config.getAudioPath());
        synchronized (mLock){
            // Any entry, even a null one, means this path was already prepared with the
            // always-cache option.
            if (mPreparedMap.containsKey(config.getAudioPath())) {
                return;
            }

            AudioDataRetrieverWrap audioDataRetrieverWrap = mCache.getByPath(config.getAudioPath());

            if (audioDataRetrieverWrap != null) {
                KSClipLog.i(TAG, config.getAudioPath() + "already in cache");

                if (config.isPreparedAlwaysCache()) {
                    // The null entry only marks the path; the retriever itself stays in the cache.
                    mPreparedMap.put(audioDataRetrieverWrap.getAudioPath(), null);
                }
                return;
            }

            for (AudioDataRetrieverWrap item : mDecodingRetrievers) {
                if (item.getAudioPath().equals(config.getAudioPath())) {
                    audioDataRetrieverWrap = item;
                    break;
                }
            }

            if (audioDataRetrieverWrap != null) {
                KSClipLog.i(TAG, config.getAudioPath() + "already in decoding");

                if (config.isPreparedAlwaysCache()) {
                    mPreparedMap.put(audioDataRetrieverWrap.getAudioPath(), null);
                }
                return;
            }

            // Always-cache retrievers sit in the prepared map, outside the cache and the mCapacity
            // budget, so capacity is not checked for them.
            if (config.isPreparedAlwaysCache()) {
                audioDataRetrieverWrap = new AudioDataRetrieverWrap(config, this);
                audioDataRetrieverWrap.setKey(genKey());
                mPreparedMap.put(config.getAudioPath(), audioDataRetrieverWrap);
                return;
            }

            // Without the always-cache option, preparing is best effort and is dropped when the
            // cache is full.
            if (!mCache.hasCapacity()) {
                KSClipLog.i(TAG, String.format("prepare failed, cache no capacity"));
                return;
            }

            audioDataRetrieverWrap = new AudioDataRetrieverWrap(config, this);
            // The generated key lets the retriever be handled by key while cached; play reaches it
            // by path.
            audioDataRetrieverWrap.setKey(genKey());
            mCache.put(audioDataRetrieverWrap);
        }
    }

    public void release(String key) {
        KSClipLog.i(TAG, "try release " + key);
        AudioDataRetrieverWrap audioDataRetrieverWrap = null;
        synchronized (mLock) {
            for (AudioDataRetrieverWrap item : mDecodingRetrievers) {
                if (item.getKey().equals(key)) {
                    audioDataRetrieverWrap = item;
                    // Removing inside the for-each is followed at once by break, so the iterator
                    // never advances after the change.
                    mDecodingRetrievers.remove(audioDataRetrieverWrap);
                    mCache.resize(mCapacity - mDecodingRetrievers.size());
                    break;
                }
            }

            if (audioDataRetrieverWrap == null) {
                //可能在cache中啊
                audioDataRetrieverWrap = mCache.getByKey(key);
                mCache.removeByKey(key);
            }

            if (audioDataRetrieverWrap != null) {
                audioDataRetrieverWrap.releaseInController(false);
            } else {
                KSClipLog.i(TAG, "key " + key + " not found, release failed");
            }
        }
    }

    /**
     *
     * @param closePrepared 是否释放prepared的retrievers
     */

    public void releaseAll(boolean closePrepared) {
        synchronized (mLock) {
            // Copies the list and clears it before any release call, so the releases walk a
            // private list while mDecodingRetrievers is already empty.
            List<AudioDataRetrieverWrap> decodingRetrieversSnapshot = new LinkedList<>(mDecodingRetrievers);
            mDecodingRetrievers.clear();

            for (AudioDataRetrieverWrap item: decodingRetrieversSnapshot) {
                item.releaseInController(false);
            }

            mCache.removeAll();
            // With the decoding list empty, the cache is resized to the whole mCapacity.
            mCache.resize(mCapacity - mDecodingRetrievers.size());


            if (closePrepared) {
                for (Map.Entry<String, AudioDataRetrieverWrap> entry : mPreparedMap.entrySet()) {
                    AudioDataRetrieverWrap item = entry.getValue();
                    // A null value means the retriever was taken out for play, so it is skipped
                    // here rather than released.
                    if (item == null)   //已被取出使用
                        continue;

                    item.releaseInController(true);
                }

                mPreparedMap.clear();
            }
        }
    }

    /**
     * 返回绑定的retriever是否可释放
     */
    public boolean checkIsReleasable(AudioDataRetrieverWrap audioDataRetrieverWrap) {
        // A null wrapper is never releasable.
        if (audioDataRetrieverWrap == null)
            return false;

        synchronized (mLock) {
            // Returns false only when the path is in the prepared map with a null value and no
            // cached or decoding retriever has that path. The wrapper is then put back as the
            // prepared retriever for the path. Example: path P prepared with always-cache, taken
            // by play (P maps to null), then removed from the decoding list: P maps to this
            // wrapper again and the result is false.
            if (mPreparedMap.containsKey(audioDataRetrieverWrap.getAudioPath())
                    && mPreparedMap.get(audioDataRetrieverWrap.getAudioPath()) == null) {
                if (!isInMaxCachePool(audioDataRetrieverWrap.getAudioPath())) { //mPreparedMap中有，缓存和解码列表中都没有，就仍然留着
                    mPreparedMap.put(audioDataRetrieverWrap.getAudioPath(), audioDataRetrieverWrap);
                    String.format("%s IsPreparedAlwaysCache, keep in cache", audioDataRetrieverWrap.getAudioPath());
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * True when the cache or the decoding list holds a retriever for the path. It takes no lock,
     * and checkIsReleasable calls it while holding mLock.
     */
    public boolean isInMaxCachePool(String audioPath){
        if (mCache.getByPath(audioPath) != null)
            return true;

        for (AudioDataRetrieverWrap audioDataRetrieverWrap: mDecodingRetrievers) {
            if (audioDataRetrieverWrap.getAudioPath().equals(audioPath)) {
                return true;
            }
        }
        return false;
    }

    public void setMaxCacheCount(int maxCount){
        KSClipLog.i(TAG, "setMaxCacheCount : " + maxCount);
        synchronized (mLock){
            // Example: maxCount 4 with 1 retriever decoding gives a cache size of 3; -1 means no
            // limit.
            mCapacity = maxCount;
            if (mCapacity < 0) {
                mCapacity = Integer.MAX_VALUE;
            }
            mCache.resize(mCapacity - mDecodingRetrievers.size());
        }
    }

    public boolean isPlaying(String key) {
        synchronized (mLock) {
            for (AudioDataRetrieverWrap audioDataRetrieverWrap : mDecodingRetrievers) {
                // The first decoding retriever with the key decides: true for state 2, or for
                // state 3 with data left or loop set, which are the cases getBuffers still reads
                // from or restarts. Cached retrievers always give false.
                if (audioDataRetrieverWrap.getKey().equals(key)) {
                    return audioDataRetrieverWrap.getState() == 2
                            || (audioDataRetrieverWrap.getState() == 3 &&
                            (audioDataRetrieverWrap.hasData() || audioDataRetrieverWrap.isLoop()));
                }
            }
            return false;
        }
    }


}
