/*
 * Caches IM group info in memory for one sub-business key and answers lookups from memory first,
 * then the local database, then the network, through the group manager bound to mSubbiz. login
 * installs a name interceptor, registers mGroupListener and seeds mGroupInfos from the database
 * group list. logout unregisters that listener and clears both the cache and the outer listeners,
 * so lookups afterwards start cold. Each successful fetch in the list-based getGroupInfos writes
 * its results into mGroupInfos, and the single and batch lookups read their answers back from
 * there. SDK change events update the cache and are then forwarded to listeners added through
 * registerGroupChangeListener.
 */
package com.velbeno.gifshow.message.group;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.collect.Lists;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiGroupManager;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.group.KwaiGroupGeneralInfo;
import com.kwai.imsdk.internal.dataobj.KwaiGroupChangeListener;
import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import com.velbeno.gifshow.message.exception.KwaiIMException;
import com.velbeno.utility.TextUtils;

import util.AbbreviationUtils;
import util.CollectionUtils2;

import scheduler.SchedulerHolder;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.cache5.ArgMemoizer;
import app.cache5.ImThreads;
import app.cache5.MerchantLog;
import app.cache5.PinyinUtils;

public class IMGroupInfoManager {

    /**
     * Placeholder emitted when a source has nothing, because RxJava 2 streams cannot carry null.
     * getGroupInfo drops it by identity comparison, so it must stay the same shared instance.
     */
    public static KwaiGroupInfo EMPTY_GROUP = new KwaiGroupInfo();

    public static final BizDispatcher<IMGroupInfoManager> mDispatcher = new BizDispatcher<IMGroupInfoManager>() {
        @Override
        public IMGroupInfoManager create(String subBiz) {
            return new IMGroupInfoManager(subBiz);
        }
    };

    public static IMGroupInfoManager getInstance(@Nullable String subBiz) {
        return mDispatcher.get(subBiz);
    }

    public String mSubbiz;

    /**
     * Keyed by group id. Written from SDK callbacks and the change listener and read on Rx
     * schedulers, hence the concurrent map.
     */
    public Map<String, KwaiGroupInfo> mGroupInfos = new ConcurrentHashMap<>();

    /**
     * Built around loadFromNet; getGroupInfo and refreshGroup reach the network only through it.
     */
    public final ArgMemoizer<KwaiGroupInfo> mGroupInfoNetRequests;

    /**
     * Iterated only through copies in mGroupListener, so a callback may register or unregister
     * listeners while events are being delivered.
     */
    public List<KwaiGroupChangeListener> mOutListeners;

    public IMGroupInfoManager(String subbiz) {
        mGroupInfoNetRequests = ArgMemoizer.create(this::loadFromNet);
        mOutListeners = Collections.synchronizedList(new ArrayList<>());
        mSubbiz = subbiz;
    }

    public void setGroupMessageType(@NonNull String username, int mType, KwaiCallback kwaiCallback) {

    }

    public void login() {
        // Fills pinyin and abbreviation fields for the group name and back name, and only for
        // names that are non-empty, on each group info the interceptor receives.
        KwaiGroupManager.getInstance(mSubbiz).setKwaiGroupInfoPropertyInterceptor(groupInfo -> {
            if (!TextUtils.isEmpty(groupInfo.getGroupName())) {
                groupInfo.setGroupNamePY(PinyinUtils.toPinyin(groupInfo.getGroupName()));
                groupInfo.setGroupNameAbbr(AbbreviationUtils.getAbbreviation(groupInfo.getGroupName()));
            }
            if (!TextUtils.isEmpty(groupInfo.getGroupBackName())) {
                groupInfo.setGroupBackNamePY(PinyinUtils.toPinyin(groupInfo.getGroupBackName()));
                groupInfo.setGroupBackNameAbbr(AbbreviationUtils.getAbbreviation(groupInfo.getGroupBackName()));
            }
        });
        KwaiGroupManager.getInstance(mSubbiz).registerGroupChangeListener(mGroupListener);
        // Seeds the memory cache from locally stored groups. On an empty result or an error the
        // cache stays as it is and later lookups fall back to disk or network.
        KwaiGroupManager.getInstance(mSubbiz).getDBGroupList(new KwaiValueCallback<List<KwaiGroupGeneralInfo>>() {
            @Override
            public void onSuccess(@Nullable List<KwaiGroupGeneralInfo> kwaiGroupGeneralInfos) {
                if (CollectionUtils2.isEmpty(kwaiGroupGeneralInfos)) {
                    return;
                }
                for (KwaiGroupGeneralInfo groupGeneralInfo : kwaiGroupGeneralInfos) {
                    updateMem(groupGeneralInfo.getGroupInfo());
                }
            }

            @Override
            public void onError(int i, String s) {
                MerchantLog.info("allGroup fetch fail!!!");
            }
        });
    }

    public void logout() {
        // Clears the cache after unregistering, which keeps SDK events from repopulating it during
        // logout.
        KwaiGroupManager.getInstance(mSubbiz).unregisterGroupChangeListener(mGroupListener);
        mGroupInfos.clear();
        mOutListeners.clear();
    }

    public void registerGroupChangeListener(KwaiGroupChangeListener listener) {
        // Skips listeners already present, so a double registration does not lead to double
        // delivery.
        if (!mOutListeners.contains(listener)) {
            mOutListeners.add(listener);
        }
    }

    public void unregisterGroupChangeListener(KwaiGroupChangeListener listener) {
        if (mOutListeners.contains(listener)) {
            mOutListeners.remove(listener);
        }
    }

    /**
     * 获取群组信息
     * 优先查询内存中是否存在，不存在尝试从本地数据库中拿，若本地不存在，再从网络中拿
     */
    public Observable<KwaiGroupInfo> getGroupInfo(String groupId) {
        // concat subscribes to each source only after the previous one completes, and firstOrError
        // stops at the first real group. A memory hit therefore never queries the disk. If all
        // three sources yield null or EMPTY_GROUP, the stream fails with NoSuchElementException.
        return Observable.concat(loadFromMemory(groupId), loadFromDisk(groupId), mGroupInfoNetRequests.getCached(groupId))
                .filter(group -> group != null && EMPTY_GROUP != group)
                .firstOrError()
                .toObservable()
                .subscribeOn(SchedulerHolder.ASYNC)
                .observeOn(SchedulerHolder.MAIN);
    }

    public Observable<List<KwaiGroupInfo>> getGroupInfos(@NonNull List<String> groupIds) {
        if (CollectionUtils2.isEmpty(groupIds)) {
            return Observable.just(Collections.emptyList());
        }
        return Observable
                .fromCallable(() -> {
                    // Works on a copy so that filtering never touches the caller's list. The
                    // predicate selects ids that are non-empty and not yet in mGroupInfos.
                    ArrayList<String> groupIdsCopy = Lists.newArrayList(groupIds);
                    CollectionUtils2.filter(groupIdsCopy, (String groupId) -> {
                        if (TextUtils.isEmpty(groupId)) {
                            return false;
                        }
                        KwaiGroupInfo groupInfo = getMemGroupInfo(groupId);
                        return groupInfo == null;
                    });
                    return groupIdsCopy;
                })
                .flatMap(idsToGetFromDb -> {
                    //第一轮：从db查询缓存列表里面不存在的群信息
                    if (idsToGetFromDb.isEmpty()) {
                        return Observable.just(Collections.<KwaiGroupInfo>emptyList());
                    }
                    // The database fetch stores what it finds in mGroupInfos. The ids are then
                    // filtered again against memory, and only those still missing go to the
                    // network. For example, with [a, b, c] where a is cached and the database has
                    // b, the network is asked only for [c].
                    return getGroupInfos(idsToGetFromDb, false).map(
                                    it -> {
                                        //第二轮：检测是否所有群信息都在缓存列表里面了
                                        CollectionUtils2.filter(idsToGetFromDb, (String groupId) -> {
                                            KwaiGroupInfo groupInfo = getMemGroupInfo(groupId);
                                            return groupInfo == null;
                                        });
                                        return idsToGetFromDb;
                                    })
                            .flatMap(idsToGetFromNet -> {
                                if (idsToGetFromNet.isEmpty()) {
                                    return Observable.just(Collections.<KwaiGroupInfo>emptyList());
                                }
                                //第三轮：从网络查询未获取完整的群信息
                                return getGroupInfos(idsToGetFromNet, true);
                            });
                })
                .map(it -> {
                    //构造返回值
                    List<KwaiGroupInfo> groupInfos = Lists.newArrayListWithCapacity(groupIds.size());
                    // The result is read from memory in the caller's order, skipping empty ids and
                    // any id no round could find. In the example above, if the network also fails
                    // to supply c, the result is [a, b] and c is logged.
                    for (String groupId : groupIds) {
                        if (TextUtils.isEmpty(groupId)) {
                            continue;
                        }
                        KwaiGroupInfo record = getMemGroupInfo(groupId);
                        if (record != null) {
                            groupInfos.add(record);
                        } else {
                            MerchantLog.info("Failed to get group info for those ids " + groupId);
                        }
                    }
                    return groupInfos;
                })
                .subscribeOn(ImThreads.defaultScheduler);
    }

    /**
     * 缓存刷新群信息
     */
    public Observable<KwaiGroupInfo> refreshGroup(String groupId) {
        // Goes straight to the network path, bypassing memory and disk, so a fresh result replaces
        // the cached entry.
        return mGroupInfoNetRequests.getCached(groupId);
    }

    @Nullable
    public KwaiGroupInfo getMemGroupInfo(String groupId) {
        return mGroupInfos.get(groupId);
    }

    public final void updateMem(@NonNull KwaiGroupInfo groupInfo) {
        // Replaces any existing entry with the same group id.
        mGroupInfos.put(groupInfo.getGroupId(), groupInfo);
    }

    public Observable<List<KwaiGroupInfo>> getGroupInfos(@NonNull List<String> groupIds, boolean loadFromNet) {
        if (CollectionUtils2.isEmpty(groupIds)) {
            return Observable.just(Collections.emptyList());
        }
        // loadFromNet selects whether the SDK asks the server or only the local database.
        // Successful results are cached before they are emitted, so code downstream can read them
        // through getMemGroupInfo.
        return Observable.<List<KwaiGroupInfo>>create(emitter ->
                KwaiGroupManager.getInstance(mSubbiz).getGroupInfoById(groupIds, loadFromNet, new KwaiValueCallback<List<KwaiGroupInfo>>() {
            @Override
            public void onSuccess(@Nullable List<KwaiGroupInfo> kwaiGroupInfos) {
                if (!CollectionUtils2.isEmpty(kwaiGroupInfos)) {
                    for (KwaiGroupInfo groupInfo : kwaiGroupInfos) {
                        updateMem(groupInfo);
                    }
                }
                emitter.onNext(kwaiGroupInfos);
                emitter.onComplete();
            }

            @Override
            public void onError(int i, String s) {
                // For a single id the message becomes code, id and text joined together. Code 7
                // with id "g1" and text "fail" gives "7g1fail"; batches keep the plain text.
                if (groupIds.size() == 1) {
                    String id = groupIds.get(0);
                    emitter.onError(new KwaiIMException(i, i + id + s));
                } else {
                    emitter.onError(new KwaiIMException(i, s));
                }
            }
        })).observeOn(SchedulerHolder.ASYNC);
    }

    public final Observable<KwaiGroupInfo> loadFromMemory(String groupId) {
        // Emits EMPTY_GROUP on a miss so that concat continues to the next source.
        return Observable.fromCallable(() -> {
            KwaiGroupInfo groupInfo = getMemGroupInfo(groupId);
            return groupInfo != null ? groupInfo : EMPTY_GROUP;
        });
    }

    public final Observable<KwaiGroupInfo> loadFromDisk(String groupId) {
        // Asks the local database only; an empty result becomes EMPTY_GROUP so the network source
        // is tried next.
        return getGroupInfos(Collections.singletonList(groupId), false)
                .map(groupInfos -> groupInfos.isEmpty() ? EMPTY_GROUP : groupInfos.get(0));
    }

    public final Observable<KwaiGroupInfo> loadFromNet(@NonNull String groupId) {
        return getGroupInfos(Collections.singletonList(groupId), true)
                .map(groupInfos -> groupInfos.isEmpty() ? EMPTY_GROUP : groupInfos.get(0));
    }

    public KwaiGroupChangeListener mGroupListener = new KwaiGroupChangeListener() {
        @Override
        public void onGroupInfoChanged(List<KwaiGroupInfo> list) {
            if (CollectionUtils2.isEmpty(list)) {
                return;
            }
            for (KwaiGroupInfo groupInfo : list) {
                // Entries that are null or have an empty id are not cached, but the full list is
                // still forwarded to the outer listeners.
                if (groupInfo != null && !TextUtils.isEmpty(groupInfo.getGroupId())) {
                    mGroupInfos.put(groupInfo.getGroupId(), groupInfo);
                }
            }
            if (!CollectionUtils2.isEmpty(mOutListeners)) {
                // Iterates a snapshot, so listeners that change mOutListeners during the callback
                // cannot disturb this loop.
                for (KwaiGroupChangeListener outListener : new ArrayList<>(mOutListeners)) {
                    outListener.onGroupInfoChanged(list);
                }
            }
        }

        @Override
        public void onGroupMemberListChanged(String s, List<KwaiGroupMember> list) {
            // Member changes are not cached here; they are only forwarded to the outer listeners.
            if (!CollectionUtils2.isEmpty(mOutListeners)) {
                for (KwaiGroupChangeListener outListener : new ArrayList<>(mOutListeners)) {
                    outListener.onGroupMemberListChanged(s, list);
                }
            }
        }
    };
}
