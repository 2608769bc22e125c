/*
 * Keeps idle audio retrievers in a LinkedHashMap in access order, so the iteration head is always
 * the least recently used entry. put and resize both end in trimToSize, which removes heads and
 * releases them through the controller until the size fits mMaxSize. getByKey refreshes an entry's
 * age; getByPath only scans values and leaves the order alone.
 */
package com.kwai.video.clipkit.CGEPlayer;

import com.kwai.video.clipkit.KSClipLog;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Idle retrievers by key, least recently used first. Entries pushed out by put or resize are
 * released through the controller (a prepared-always-cache one is parked again there). Callers
 * hold the controller's lock.
 */
public class AudioDataRetrieverLRUCache {
    /**
     * Access order (third argument true) moves each touched entry to the tail. For example, with
     * max 2: put A, put B, getByKey A, put C evicts B.
     */
    public final LinkedHashMap<String, AudioDataRetrieverWrap> mMap = new LinkedHashMap<>(16, 0.75f, true);
    public int mMaxSize;

    public AudioDataRetrieverLRUCache(int maxSize) {
        // Negative sizes clamp to 0, and a cache of size 0 evicts each entry as soon as it is put.
        mMaxSize = Math.max(0, maxSize);
    }

    public AudioDataRetrieverWrap getByKey(String key) {
        return mMap.get(key);
    }

    public AudioDataRetrieverWrap getByPath(String audioPath) {
        for (AudioDataRetrieverWrap item : mMap.values()) {
            if (item.getAudioPath().equals(audioPath)) {
                return item;
            }
        }
        return null;
    }

    public AudioDataRetrieverWrap removeByKey(String key) {
        return mMap.remove(key);
    }

    public boolean hasCapacity() {
        return mMap.size() < mMaxSize;
    }

    public void put(AudioDataRetrieverWrap audioDataRetrieverWrap) {
        mMap.put(audioDataRetrieverWrap.getKey(), audioDataRetrieverWrap);
        trimToSize();
    }

    public void resize(int maxSize) {
        mMaxSize = Math.max(0, maxSize);
        trimToSize();
    }

    /** Releases every cached retriever and empties the cache. */
    public void removeAll() {
        // The map is copied and cleared before any release, so the release calls walk a copy while
        // the live map is already empty.
        Map<String, AudioDataRetrieverWrap> snapshot = getSnapshot();
        mMap.clear();
        for (AudioDataRetrieverWrap item : snapshot.values()) {
            item.releaseInController(false);
        }
    }

    public Map<String, AudioDataRetrieverWrap> getSnapshot() {
        return new LinkedHashMap<>(mMap);
    }

    public final void trimToSize() {
        // Each pass takes a fresh iterator and drops the current head, so the loop stops once the
        // size is within mMaxSize.
        while (mMap.size() > mMaxSize) {
            Iterator<Map.Entry<String, AudioDataRetrieverWrap>> it = mMap.entrySet().iterator();
            AudioDataRetrieverWrap eldest = it.next().getValue();
            it.remove();
            KSClipLog.i(CGEAudioPlayerConstant.TAG, "cache full, evict " + eldest.getAudioPath());
            eldest.releaseInController(false);
        }
    }
}
