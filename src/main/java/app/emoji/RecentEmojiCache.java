/*
 * Tracks recently used emojis by code in a LinkedHashMap whose insertion order runs from oldest to
 * newest. addRecent adds or moves an item to the newest end. getRecentEmojis and saveCache both
 * reverse that order, and restoreRecent reverses it again on load, so all three agree on
 * direction. saveCache writes at most the 24 newest items as JSON under RECENT_EMOJI_KEY on a
 * background scheduler. loadCache reads them back there and merges them on the main thread.
 */
package app.emoji;

import emotion.model.EmojiItem;

import emotion.resource.ThreadSchedulers;

import androidx.annotation.NonNull;

import emotion.manager.EmojiManager2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.model.CDNUrl;
import com.velbeno.utility.TextUtils;

import app.collections.CollectionUtils2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import emotion.kv.EmotionKv;

/**
 * Keeps the recently used emojis in insertion order and persists them as JSON
 * in key-value storage.
 */
public class RecentEmojiCache {
    public static final String RECENT_EMOJI_KEY = "recently_used_emoji_cache_key";

    public final String CODE_KEY = "emoji_code";
    public final String ID_KEY = "emoji_id";
    public final int MAX_COUNT = 24;
    public final String URL_KEY = "emoji_url";
    public LinkedHashMap<String, EmojiItem> recentEmojis;
    /**
     * Wall-clock millis of the last addRecent with a non-empty code or the last restore. It is
     * zero until then, and clear does not change it.
     */
    public long lastUpdateTime;

    public static volatile RecentEmojiCache instance = null;
    public static final long EXPIRE_MILLIS = TimeUnit.DAYS.toMillis(30);

    /**
     * Double-checked lock on the class. The volatile field makes the built instance visible to
     * other threads.
     */
    public static RecentEmojiCache getInstance() {
        Object apply = PatchProxy.apply((Object[]) null, (Object) null, RecentEmojiCache.class, "1");
        if (apply != PatchProxyResult.class) {
            return (RecentEmojiCache) apply;
        }
        if (instance == null) {
            synchronized (RecentEmojiCache.class) {
                if (instance == null) {
                    instance = new RecentEmojiCache();
                }
            }
        }
        return instance;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    /**
     * Items whose code is empty are ignored and leave lastUpdateTime alone. For example, with
     * order A, B, C, adding A again gives B, C, A.
     */
    public void addRecent(@NonNull EmojiItem emojiItem) {
        if (!PatchProxy.applyVoidOneRefs(emojiItem, this, RecentEmojiCache.class, "3")) {
            EmojiItem item = EmojiItem.copyOf(emojiItem);
            if (!TextUtils.isEmpty(item.code)) {
                if (this.recentEmojis == null) {
                    this.recentEmojis = new LinkedHashMap<>();
                }
                this.lastUpdateTime = System.currentTimeMillis();
                // Re-inserting moves an existing emoji to the end of the insertion order.
                String str = item.code;
                if (str != null && this.recentEmojis.containsKey(str)) {
                    this.recentEmojis.remove(item.code);
                }
                this.recentEmojis.put(item.code, item);
            }
        }
    }

    /**
     * Only the in-memory map is emptied. Stored JSON stays, because saveCache skips an empty map,
     * so a later loadCache can bring the old entries back.
     */
    public void clear() {
        if (!PatchProxy.applyVoid((Object[]) null, this, RecentEmojiCache.class, "6")) {
            LinkedHashMap<String, EmojiItem> linkedHashMap = this.recentEmojis;
            if (linkedHashMap != null) {
                linkedHashMap.clear();
            }
        }
    }

    public List<EmojiItem> getRecentEmojis() {
        // Null means nothing was ever added or loaded, and an empty list is returned after clear.
        // Inserting at index 0 turns map order B, C, A into A, C, B.
        ArrayList arrayList = null;
        Object apply = PatchProxy.apply((Object[]) null, this, RecentEmojiCache.class, "4");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }
        LinkedHashMap<String, EmojiItem> linkedHashMap = this.recentEmojis;
        if (linkedHashMap != null) {
            arrayList = new ArrayList();
            // Reversed so the most recently used emoji comes first.
            Iterator<String> it = linkedHashMap.keySet().iterator();
            while (it.hasNext()) {
                arrayList.add(0, linkedHashMap.get(it.next()));
            }
        }
        return arrayList;
    }

    public void loadCache() {
        if (!PatchProxy.applyVoid((Object[]) null, this, RecentEmojiCache.class, "2")) {
            Observable.fromCallable(this::readFromCache).filter(RecentEmojiCache::isNotEmpty)
                    .subscribeOn(ThreadSchedulers.NETWORK_SCHEDULER).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::restoreRecent, Functions.emptyConsumer());
        }
    }

    public static boolean isNotEmpty(List list) throws Exception {
        return !CollectionUtils2.isEmpty(list);
    }

    private List readFromCache() throws Exception {
        String string = EmotionKv.getString(RECENT_EMOJI_KEY);
        // Only a missing value gives an empty list. Text that does not parse throws, and
        // loadCache's empty error consumer drops the error, leaving the map untouched.
        if (string == null) {
            return Collections.emptyList();
        }
        JSONArray jSONArray = new JSONArray(string);
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject optJSONObject = jSONArray.optJSONObject(i);
            if (optJSONObject != null) {
                // Objects without emoji_code are skipped. A missing emoji_id becomes the empty
                // string through optString, and missing urls become an empty list. The code is
                // passed through resolveCode before the item is built.
                String optString = optJSONObject.optString(this.CODE_KEY);
                if (!TextUtils.isEmpty(optString)) {
                    String optString2 = optJSONObject.optString(this.ID_KEY);
                    JSONArray optJSONArray = optJSONObject.optJSONArray(this.URL_KEY);
                    CDNUrl[] cDNUrlArr = null;
                    if (optJSONArray != null) {
                        cDNUrlArr = CDNUrl.fromJsonArray(optJSONArray);
                    }
                    arrayList.add(new EmojiItem(EmojiManager2.getInstance().resolveCode(optString), optString2,
                            cDNUrlArr != null ? Arrays.asList(cDNUrlArr) : Collections.emptyList()));
                }
            }
        }
        return arrayList;
    }

    private void restoreRecent(List list) throws Exception {
        if (this.recentEmojis == null) {
            this.recentEmojis = new LinkedHashMap<>();
        }
        // The stored list is newest first, so walking it from the end puts the oldest in first and
        // the newest last, as addRecent does. For example, stored A, B, C is put as C, B, A and
        // read back as A, B, C. A code already in the map keeps its place, because put on an
        // existing LinkedHashMap key leaves insertion order unchanged.
        for (int size = list.size() - 1; size >= 0; size--) {
            EmojiItem emojiItem = (EmojiItem) list.get(size);
            this.recentEmojis.put(emojiItem.code, emojiItem);
        }
        this.lastUpdateTime = System.currentTimeMillis();
    }

    public void saveCache() {
        if (!PatchProxy.applyVoid((Object[]) null, this, RecentEmojiCache.class, "5") && this.recentEmojis != null && this.recentEmojis.size() != 0) {
            ArrayList arrayList = new ArrayList();
            Iterator<String> it = this.recentEmojis.keySet().iterator();
            while (it.hasNext()) {
                arrayList.add(0, this.recentEmojis.get(it.next()));
            }
            // Keeps only the 24 newest. With 30 entries, indexes 24 to 29 of the reversed list,
            // the six oldest, are dropped, and the in-memory map still holds all 30.
            if (arrayList.size() > 24) {
                arrayList.subList(24, arrayList.size()).clear();
            }
            // Write failures are dropped by the empty error consumer.
            Observable.fromCallable(() -> writeToCache(arrayList))
                    .subscribeOn(ThreadSchedulers.NETWORK_SCHEDULER).subscribe(RecentEmojiCache::onSaved, Functions.emptyConsumer());
        }
    }

    private Boolean writeToCache(List list) throws Exception {
        JSONArray jSONArray = new JSONArray();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            EmojiItem emojiItem = (EmojiItem) it.next();
            JSONObject jSONObject = new JSONObject();
            // Empty fields are left out, and an object without emoji_code is skipped on the next
            // read.
            if (!TextUtils.isEmpty(emojiItem.code)) {
                jSONObject.put(this.CODE_KEY, emojiItem.code);
            }
            if (!TextUtils.isEmpty(emojiItem.id)) {
                jSONObject.put(this.ID_KEY, emojiItem.id);
            }
            if (!CollectionUtils2.isEmpty(emojiItem.urls)) {
                List<CDNUrl> list2 = emojiItem.urls;
                jSONObject.put(this.URL_KEY, CDNUrl.toJsonArray(list2.toArray(new CDNUrl[list2.size()])));
            }
            jSONArray.put(jSONObject);
        }
        EmotionKv.putString(RECENT_EMOJI_KEY, jSONArray.toString());
        return Boolean.TRUE;
    }

    public static void onSaved(Boolean bool) throws Exception {
    }
}
