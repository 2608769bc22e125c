/*
 * Remembers a position and an offset per emotion id in a lazily created map, written by
 * updatePosition and read as a Pair by getPosition. saveCache snapshots the map and writes it as a
 * JSON array under EMOTION_SCROLL_KEY on a background scheduler. loadCache reads that array on a
 * background scheduler and merges it into the map on the main thread. Both paths drop errors
 * through an empty consumer, so a failed read or write leaves state as it was.
 */
package app.emoji;

import emotion.resource.ThreadSchedulers;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.collections.CollectionUtils2;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import emotion.kv.EmotionKv;

/**
 * Keeps the scroll position and offset per emotion id in memory and persists them as JSON
 * in key-value storage.
 */
public class EmotionScrollCache {
    public static final String EMOTION_SCROLL_KEY = "emotion_srcoll_position_cache_key";
    public static final long EXPIRE_MILLIS = TimeUnit.DAYS.toMillis(30);
    /**
     * Created once by getInstance. Being volatile, its double-checked lock publishes a fully built
     * object to other threads.
     */
    public static volatile EmotionScrollCache instance;
    /**
     * Keyed by emotion id, and null until the first updatePosition or a completed loadCache.
     */
    public Map<String, ScrollPosition> positions;

    public static class ScrollPosition {
        public String emotionId;
        public int offset;
        public int position;

        public ScrollPosition(String emotionId2, int position2, int offset2) {
            this.emotionId = emotionId2;
            this.position = position2;
            this.offset = offset2;
        }
    }

    public static EmotionScrollCache getInstance() {
        Object apply = PatchProxy.apply((Object[]) null, (Object) null, EmotionScrollCache.class, "1");
        if (apply != PatchProxyResult.class) {
            return (EmotionScrollCache) apply;
        }
        if (instance == null) {
            synchronized (EmotionScrollCache.class) {
                if (instance == null) {
                    instance = new EmotionScrollCache();
                }
            }
        }
        return instance;
    }

    /**
     * An existing entry is changed in place, so the same ScrollPosition object stays in the map,
     * while a new id adds one. For example, ("a", 3, -20) followed by ("a", 5, 0) leaves one entry
     * with position 5 and offset 0.
     */
    public void updatePosition(String str, int i, int i2) {
        if (!PatchProxy.isSupport(EmotionScrollCache.class) || !PatchProxy.applyVoidThreeRefs(str, Integer.valueOf(i), Integer.valueOf(i2), this, EmotionScrollCache.class, "3")) {
            if (this.positions == null) {
                this.positions = new HashMap();
            }
            if (this.positions.containsKey(str)) {
                ScrollPosition scrollPosition = this.positions.get(str);
                scrollPosition.position = i;
                scrollPosition.offset = i2;
                return;
            }
            this.positions.put(str, new ScrollPosition(str, i, i2));
        }
    }

    @Nullable
    public Pair<Integer, Integer> getPosition(String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, this, EmotionScrollCache.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Pair) applyOneRefs;
        }
        Map<String, ScrollPosition> map = this.positions;
        // Null means there is no record for this id, which includes before any update or load. A
        // stored entry yields position first, then offset.
        if (map == null || !map.containsKey(str)) {
            return null;
        }
        ScrollPosition scrollPosition = this.positions.get(str);
        return new Pair<>(Integer.valueOf(scrollPosition.position), Integer.valueOf(scrollPosition.offset));
    }

    public void saveCache() {
        if (!PatchProxy.applyVoid((Object[]) null, this, EmotionScrollCache.class, "5") && this.positions != null && !this.positions.isEmpty()) {
            // The background write iterates this new list rather than the live map. The
            // ScrollPosition objects are still shared, so an in-place update that lands before the
            // write runs is what gets stored.
            ArrayList arrayList = new ArrayList();
            for (ScrollPosition scrollPosition : this.positions.values()) {
                arrayList.add(scrollPosition);
            }
            Observable.fromCallable(() -> writePositions(arrayList))
                    .subscribeOn(ThreadSchedulers.NETWORK_SCHEDULER).subscribe(EmotionScrollCache::onSaved, Functions.emptyConsumer());
        }
    }

    public static Boolean writePositions(List list) throws Exception {
        JSONArray jSONArray = new JSONArray();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ScrollPosition scrollPosition = (ScrollPosition) it.next();
            JSONObject jSONObject = new JSONObject();
            // An empty id is left out of the object, and readPositions skips objects without
            // emotion_id, so such an entry does not survive a reload.
            if (!TextUtils.isEmpty(scrollPosition.emotionId)) {
                jSONObject.put("emotion_id", scrollPosition.emotionId);
            }
            jSONObject.put("position", scrollPosition.position);
            jSONObject.put("offset", scrollPosition.offset);
            jSONArray.put(jSONObject);
        }
        EmotionKv.putString(EMOTION_SCROLL_KEY, jSONArray.toString());
        return true;
    }

    public static void onSaved(Boolean bool) throws Exception {
    }

    public void loadCache() {
        if (!PatchProxy.applyVoid((Object[]) null, this, EmotionScrollCache.class, "2")) {
            // The filter stops an empty result, so restorePositions runs only when at least one
            // entry was read.
            Observable.fromCallable(EmotionScrollCache::readPositions).filter(EmotionScrollCache::isNotEmpty)
                    .subscribeOn(ThreadSchedulers.NETWORK_SCHEDULER).observeOn(ThreadSchedulers.MAIN_THREAD)
                    .subscribe(this::restorePositions, Functions.emptyConsumer());
        }
    }

    /**
     * A missing value gives an empty list, and text that does not parse throws. Absent position or
     * offset read as 0 through optInt, and non-object elements are skipped. For example,
     * [{"emotion_id":"a","position":3}] gives entry a with position 3 and offset 0.
     */
    public static List readPositions() throws Exception {
        String string = EmotionKv.getString(EMOTION_SCROLL_KEY);
        if (TextUtils.isEmpty(string)) {
            return Collections.emptyList();
        }
        JSONArray jSONArray = new JSONArray(string);
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject optJSONObject = jSONArray.optJSONObject(i);
            if (optJSONObject != null) {
                String optString = optJSONObject.optString("emotion_id");
                if (!TextUtils.isEmpty(optString)) {
                    arrayList.add(new ScrollPosition(optString, optJSONObject.optInt("position"), optJSONObject.optInt("offset")));
                }
            }
        }
        return arrayList;
    }

    public static boolean isNotEmpty(List list) throws Exception {
        return !CollectionUtils2.isEmpty(list);
    }

    /**
     * Merges rather than replaces. Loaded ids overwrite entries with the same id, including ones
     * set by updatePosition before the load finished, and other ids are kept.
     */
    private void restorePositions(List list) throws Exception {
        if (this.positions == null) {
            this.positions = new HashMap();
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next != null && (next instanceof ScrollPosition)) {
                ScrollPosition scrollPosition = (ScrollPosition) next;
                this.positions.put(scrollPosition.emotionId, scrollPosition);
            }
        }
    }
}
