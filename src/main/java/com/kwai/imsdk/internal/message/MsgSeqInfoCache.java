/*
 * Keeps per-target message sequence info for one sub-business in a 500-entry memory LRU backed by
 * the key-value store. Every entry is stored under type 2002 with a key from MsgSeqInfoBiz.getKey
 * on the sub-business, target and target type. Reads look in memory first, fall back to the store,
 * and put what they load back into memory. Writes update memory at once and then the store, either
 * on the calling thread or on a background thread. getInstance hands out the instance for a
 * sub-business string through the shared dispatcher, whose create builds one with that string.
 */
package com.kwai.imsdk.internal.message;

import android.annotation.SuppressLint;
import android.util.LruCache;

import androidx.annotation.Nullable;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.ChatTarget;
import com.kwai.imsdk.internal.biz.KeyValueTypeBiz;
import com.kwai.imsdk.internal.biz.MsgSeqInfoBiz;
import com.kwai.imsdk.internal.data.MsgSeqInfo;
import com.kwai.imsdk.internal.data.TargetInfo;
import com.kwai.imsdk.internal.entity.KeyValue;
import com.kwai.imsdk.internal.util.BizUnrelated;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import threading.ThreadUtils2;

@BizUnrelated
public class MsgSeqInfoCache {
    /**
     * Shared dispatcher from which getInstance takes the instance for a sub-business string;
     * create only runs the private constructor with that string, unless the patch hook returns its
     * own result.
     */
    public static final BizDispatcher<MsgSeqInfoCache> mDispatcher = new BizDispatcher<MsgSeqInfoCache>() {
        @Override
        public MsgSeqInfoCache create(String arg) {
            Object applyOneRefs = PatchProxy.applyOneRefs(arg, this, getClass(), "1");
            if (applyOneRefs != PatchProxyResult.class) {
                return (MsgSeqInfoCache) applyOneRefs;
            }
            return new MsgSeqInfoCache(arg);
        }

    };

    /**
     * Acts on the shared dispatcher as a whole, whereas clearCache only empties the memory map of
     * the one instance it is called on.
     */
    public static void clearAllCache() {
        if (PatchProxy.applyVoid((Object[]) null, (Object) null, MsgSeqInfoCache.class, "2")) {
            return;
        }
        mDispatcher.clear();
    }

    public static MsgSeqInfoCache getInstance(String arg) {
        Object applyOneRefs = PatchProxy.applyOneRefs(arg, (Object) null, MsgSeqInfoCache.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (MsgSeqInfoCache) applyOneRefs;
        }
        return mDispatcher.get(arg);
    }

    /**
     * Holds at most 500 entries and evicts the least recently used. A miss here is not final,
     * since getMsgSeqInfo and loadAllMsgSeqInfo then look in the store.
     */
    public final LruCache<String, MsgSeqInfo> mMsgSeqInfoMap = new LruCache<>(500);
    public final String mSubBiz;

    private MsgSeqInfoCache(String arg) {
        this.mSubBiz = arg;
    }

    /**
     * Null and invalid entries are skipped. Each valid one is put in memory at once. All of them
     * then go to the store together in one insert on a background thread, so a store read made
     * right after this call may not see them yet.
     */
    public void bulkUpdateMsgSetInfo(List<MsgSeqInfo> list) {
        if (PatchProxy.applyVoidOneRefs(list, this, MsgSeqInfoCache.class, "7")) {
            return;
        }
        if (list != null) {
            if (!list.isEmpty()) {
                ArrayList arrayList = new ArrayList(list.size());
                for (int i = 0; i < list.size(); i++) {
                    MsgSeqInfo msgSeqInfo = list.get(i);
                    if (msgSeqInfo != null && msgSeqInfo.isValid()) {
                        String key = MsgSeqInfoBiz.getKey(new TargetInfo(this.mSubBiz, msgSeqInfo.getTarget(), msgSeqInfo.getTargetType()));
                        arrayList.add(new KeyValue(key, msgSeqInfo.toJSONString(), 2002));
                        this.mMsgSeqInfoMap.put(key, msgSeqInfo);
                    }
                }
                if (!arrayList.isEmpty()) {
                    ThreadUtils2.runAsync(() -> KeyValueTypeBiz.getInstance().insertKeyValueList(arrayList));
                }
            }
        }
    }

    public void clearCache() {
        if (PatchProxy.applyVoid((Object[]) null, this, MsgSeqInfoCache.class, "3")) {
            return;
        }
        this.mMsgSeqInfoMap.evictAll();
    }

    /**
     * Removes the target's entry from memory on the calling thread; its store row is deleted
     * later, on a background thread.
     */
    public void delete(String str, int i) {
        if (PatchProxy.isSupport(MsgSeqInfoCache.class) && PatchProxy.applyVoidTwoRefs(str, i, this, MsgSeqInfoCache.class, "8")) {
            return;
        }
        String key = MsgSeqInfoBiz.getKey(new TargetInfo(this.mSubBiz, str, i));
        this.mMsgSeqInfoMap.remove(key);
        ThreadUtils2.runAsync(() -> KeyValueTypeBiz.getInstance().deleteKeyValue(2002, key));
    }

    public String getKey(String str, int i) {
        if (PatchProxy.isSupport(MsgSeqInfoCache.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(str, i, this, MsgSeqInfoCache.class, "11");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (String) applyTwoRefs;
            }
        }
        return MsgSeqInfoBiz.getKey(new TargetInfo(this.mSubBiz, str, i));
    }

    /**
     * Returns -1 when neither memory nor the store has info for the target; otherwise it returns
     * the stored max seq.
     */
    public long getMaxSeq(String str, int i) {
        if (PatchProxy.isSupport(MsgSeqInfoCache.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(str, i, this, MsgSeqInfoCache.class, "5");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Number) applyTwoRefs).longValue();
            }
        }
        MsgSeqInfo msgSeqInfo = getMsgSeqInfo(str, i);
        if (msgSeqInfo != null) {
            return msgSeqInfo.getMaxSeq();
        }
        return -1;
    }

    @Nullable
    public MsgSeqInfo getMsgSeqInfo(String str, int i) {
        if (PatchProxy.isSupport(MsgSeqInfoCache.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(str, i, this, MsgSeqInfoCache.class, "4");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (MsgSeqInfo) applyTwoRefs;
            }
        }
        // This is a read-through lookup. On a memory miss it queries the store with type 2002,
        // parses the stored JSON value into a MsgSeqInfo and caches it under the key the store
        // returned. If the store has nothing, null is returned and nothing is cached, so the next
        // call queries the store again.
        String key = MsgSeqInfoBiz.getKey(new TargetInfo(this.mSubBiz, str, i));
        MsgSeqInfo msgSeqInfo = this.mMsgSeqInfoMap.get(key);
        if (msgSeqInfo == null) {
            KeyValue keyValue = KeyValueTypeBiz.getInstance().getKeyValue(2002, key);
            if (keyValue != null) {
                msgSeqInfo = new MsgSeqInfo(keyValue.getValue());
                this.mMsgSeqInfoMap.put(keyValue.getKey(), msgSeqInfo);
            }
        }
        return msgSeqInfo;
    }

    /**
     * Returns null, not an empty list, for a null or empty input. Targets with no info in memory
     * or the store are left out, so the result can be shorter than the input and does not line up
     * with it by index.
     */
    public List<MsgSeqInfo> getMsgSeqsByTarget(List<TargetInfo> list) {
        Object applyOneRefs = PatchProxy.applyOneRefs(list, this, MsgSeqInfoCache.class, "9");
        if (applyOneRefs != PatchProxyResult.class) {
            return (List) applyOneRefs;
        }
        if (list != null) {
            if (list.size() != 0) {
                ArrayList arrayList = new ArrayList(list.size());
                for (TargetInfo targetInfo : list) {
                    MsgSeqInfo msgSeqInfo = getMsgSeqInfo(targetInfo.getTarget(), targetInfo.getTargetType());
                    if (msgSeqInfo != null) {
                        arrayList.add(msgSeqInfo);
                    }
                }
                return arrayList;
            }
        }
        return null;
    }

    @SuppressLint("CheckResult")
    public Map<String, MsgSeqInfo> loadAllMsgSeqInfo(@Nullable List<ChatTarget> list) {
        Object applyOneRefs = PatchProxy.applyOneRefs(list, this, MsgSeqInfoCache.class, "10");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Map) applyOneRefs;
        }
        if (CollectionUtils.isEmpty(list)) {
            return Collections.emptyMap();
        }
        // Runs on the calling thread and blocks until the chain completes. Example: for three
        // targets of which one is cached, the filter puts that one into the result and passes two
        // keys on. getKvt is then called once with those two keys, and each row it returns is
        // parsed and put into both the result and memory.
        Map<String, MsgSeqInfo> map = new HashMap<>();
        // Cached entries go straight into the result; the remaining keys are loaded from the store in one query.
        Observable.fromIterable(list)
                .map(target -> MsgSeqInfoBiz.getKey(new TargetInfo(this.mSubBiz, target.getTarget(), target.getTargetType())))
                .filter(key -> {
                    // The filter has a side effect: hits are written into the result here, and
                    // only misses pass on. If every key is cached, toList still emits an empty
                    // list, so getKvt is called with no keys.
                    MsgSeqInfo msgSeqInfo = this.mMsgSeqInfoMap.get(key);
                    if (msgSeqInfo != null) {
                        map.put(key, msgSeqInfo);
                    }
                    return msgSeqInfo == null;
                })
                .toList()
                .toObservable()
                .map(keys -> KeyValueTypeBiz.getInstance().getKvt(2002, keys))
                .flatMap(Observable::fromIterable)
                .blockingSubscribe(keyValue -> {
                    MsgSeqInfo msgSeqInfo = new MsgSeqInfo(keyValue.getValue());
                    map.put(keyValue.getKey(), msgSeqInfo);
                    this.mMsgSeqInfoMap.put(keyValue.getKey(), msgSeqInfo);
                }, Functions.emptyConsumer());
        // Errors anywhere in the chain go to an empty consumer, so they are dropped, and the map
        // returned holds whatever was gathered before the error.
        return map;
    }

    /**
     * Unlike bulkUpdateMsgSetInfo, this writes the store row on the calling thread, so it is
     * stored when the call returns. Null or invalid info is ignored.
     */
    public void updateMsgSetInfo(MsgSeqInfo msgSeqInfo) {
        if (PatchProxy.applyVoidOneRefs(msgSeqInfo, this, MsgSeqInfoCache.class, "6")) {
            return;
        }
        if (msgSeqInfo != null) {
            if (msgSeqInfo.isValid()) {
                String key = MsgSeqInfoBiz.getKey(new TargetInfo(this.mSubBiz, msgSeqInfo.getTarget(), msgSeqInfo.getTargetType()));
                this.mMsgSeqInfoMap.put(key, msgSeqInfo);
                KeyValueTypeBiz.getInstance().insertKeyValue(new KeyValue(key, msgSeqInfo.toJSONString(), 2002));
            }
        }
    }
}
