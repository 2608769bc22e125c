/*
 * Resolves chat target ids to UserSimpleInfo records (id, nickname, avatar) through three layers:
 * a process-wide in-memory map, the local database behind UserSimpleInfoRepository, and the
 * UserNameApi batch endpoint. Single lookups chain these layers with Observable.concat and take
 * the first record whose mId equals the requested target id. If no record matches, they fall back
 * to a record carrying only that id. Batch lookups skip requests already known locally, split the
 * rest into server calls of at most 100 ids, write replies to the database on the worker
 * scheduler, and answer from the memory map. Most public instance methods first offer the call to
 * PatchProxy and return its value instead of running the body unless it returns
 * PatchProxyResult.class.
 */
package app.message.user;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.kuaishou.gifshow.network.degrade.RequestTiming;
import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.message.db.entity.UserSimpleInfo;
import com.velbeno.gifshow.message.network.BatchGetUserNameRequest;
import com.velbeno.gifshow.message.target.bean.IMChatTargetRequest;
import com.velbeno.gifshow.message.target.bean.IMChatTargetResponse;
import com.velbeno.retrofit.consumer.ResponseConsumer;
import com.velbeno.utility.TextUtils;

import app.account.LoginPlugin;

import api.UserNameApi;

import app.cache5.ArgMemoizer;

import collection.CollectionUtils2;

import app.merchant.db.UserSimpleInfoRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.log3.ShopErrorLog;

import app.registry.ProviderRegistry;

import retrofit2.http.Tag;

import scheduler.SchedulerHolder;

import app.service2.ServiceRegistry;

public class UserSimpleInfoManager {
    /**
     * Shared instance, also returned by getInstance, so every caller works on the same memory map.
     */
    public static final UserSimpleInfoManager INSTANCE = new UserSimpleInfoManager();
    /**
     * Memory layer keyed by target id (the record's mId). It is written from worker-scheduler
     * tasks and read synchronously by callers such as getCachedOrFetch, hence the
     * ConcurrentHashMap, which accepts no null key or value.
     */
    public Map<String, UserSimpleInfo> userInfoCache = new ConcurrentHashMap<>();
    /**
     * Per-request network source built from fetchUserInfo; getUserSimpleInfo and getCachedOrFetch
     * use its getCached observable as the last layer after memory and database.
     */
    public final ArgMemoizer<UserSimpleInfo> loader = ArgMemoizer.create(this::fetchUserInfo);

    /**
     * Used by batchGetUserInfos for each fetched user; same effect as saveSingleUser.
     */
    public static void saveBatchUser(UserSimpleInfo userSimpleInfo) throws Exception {
        UserSimpleInfoUtils.syncAndFire(userSimpleInfo);
    }

    public static boolean isNotEmpty(List<UserSimpleInfo> list) throws Exception {
        return !CollectionUtils2.isEmpty(list);
    }

    /**
     * Filter for getUserSimpleInfo: keeps a record only if it is non-null and its mId equals the
     * requested target id, so an EMPTY_USER emitted on a miss is skipped when its mId differs and
     * concat moves on to the next layer.
     */
    public static boolean matchesRequest(IMChatTargetRequest iMChatTargetRequest, UserSimpleInfo userSimpleInfo) throws Exception {
        return userSimpleInfo != null && TextUtils.equals(userSimpleInfo.mId, iMChatTargetRequest.getTargetId());
    }

    /**
     * Reads the first database row for the request; an empty result yields EMPTY_USER rather than
     * null, since fromCallable must not produce null.
     */
    public static UserSimpleInfo fetchUserFromDb(IMChatTargetRequest iMChatTargetRequest) throws Exception {
        List<UserSimpleInfo> queryUserInfos = UserSimpleInfoRepository.getInstance().queryUserInfos(iMChatTargetRequest);
        if (!CollectionUtils2.isEmpty(queryUserInfos)) {
            return queryUserInfos.get(0);
        }
        return UserSimpleInfo.EMPTY_USER;
    }

    /**
     * EMPTY_USER is not stored, so a database miss is not remembered and the next lookup queries
     * the database again.
     */
    private UserSimpleInfo cacheUserInfo(IMChatTargetRequest iMChatTargetRequest, UserSimpleInfo userSimpleInfo) throws Exception {
        if (!UserSimpleInfo.EMPTY_USER.equals(userSimpleInfo)) {
            this.userInfoCache.put(getRequestKey(iMChatTargetRequest), userSimpleInfo);
        }
        return userSimpleInfo;
    }

    /**
     * Same check as matchesRequest, used by the background lookup in getCachedOrFetch.
     */
    public static boolean matchesRequestOnFetch(IMChatTargetRequest iMChatTargetRequest, UserSimpleInfo userSimpleInfo) throws Exception {
        return userSimpleInfo != null && TextUtils.equals(iMChatTargetRequest.getTargetId(), userSimpleInfo.mId);
    }

    /**
     * Maps a memory miss to EMPTY_USER because fromCallable in fetchFromCache cannot emit null.
     */
    private UserSimpleInfo getCachedUser(IMChatTargetRequest iMChatTargetRequest) throws Exception {
        UserSimpleInfo userSimpleInfo = this.userInfoCache.get(getRequestKey(iMChatTargetRequest));
        return userSimpleInfo == null ? UserSimpleInfo.EMPTY_USER : userSimpleInfo;
    }

    /**
     * Same check again, applied to the records of a one-id server reply in fetchUserInfo.
     */
    public static boolean matchesRequestInResponse(IMChatTargetRequest iMChatTargetRequest, UserSimpleInfo userSimpleInfo) throws Exception {
        return userSimpleInfo != null && TextUtils.equals(iMChatTargetRequest.getTargetId(), userSimpleInfo.mId);
    }

    /**
     * Persists a user fetched by fetchUserInfo through UserSimpleInfoUtils.syncAndFire.
     */
    public static void saveSingleUser(UserSimpleInfo userSimpleInfo) throws Exception {
        UserSimpleInfoUtils.syncAndFire(userSimpleInfo);
    }

    // Unless a refresh is forced, only requests whose user is neither in memory nor in the local db are kept.
    private List<IMChatTargetRequest> filterUncached(boolean forceRefresh, List<IMChatTargetRequest> list) throws Exception {
        if (!forceRefresh) {
            List<IMChatTargetRequest> arrayList = new ArrayList<>();
            // An empty or null input yields an empty list, so nothing is fetched.
            if (!CollectionUtils2.isEmpty(list)) {
                for (IMChatTargetRequest iMChatTargetRequest : list) {
                    UserSimpleInfo userSimpleInfo = this.userInfoCache.get(getRequestKey(iMChatTargetRequest));
                    if (userSimpleInfo == null) {
                        List<UserSimpleInfo> queryUserInfos = UserSimpleInfoRepository.getInstance().queryUserInfos(iMChatTargetRequest);
                        if (!CollectionUtils2.isEmpty(queryUserInfos)) {
                            userSimpleInfo = queryUserInfos.get(0);
                            // A database hit is promoted into the memory map so later lookups skip
                            // the query; it is stored under the row's mId rather than the request
                            // key.
                            this.userInfoCache.put(getUserIdOf(userSimpleInfo), userSimpleInfo);
                        }
                    }
                    if (userSimpleInfo == null) {
                        arrayList.add(iMChatTargetRequest);
                    }
                }
            }
            return arrayList;
        }
        // With forceRefresh the list passes through unchanged, so every id goes to the server.
        return list;
    }

    /**
     * Fallback for one failed batch in fetchInBatches, so the merge still delivers the other
     * batches.
     */
    public static List<UserSimpleInfo> emptyOnError(Throwable th) throws Exception {
        return new ArrayList<>();
    }

    // Large request lists are split into batches of at most 100 ids.
    private ObservableSource<List<UserSimpleInfo>> fetchInBatches(RequestTiming requestTiming, List<IMChatTargetRequest> list) throws Exception {
        if (list.size() == 0) {
            return Observable.just(Collections.EMPTY_LIST);
        }
        // A single batch is sent with the caller's timing and has no error fallback, so its failure
        // reaches the subscriber.
        if (list.size() <= 100) {
            return requestUsers(list, requestTiming);
        }
        // Example: 250 requests give ceil(2.5) = 3 batches covering indexes 0–99, 100–199 and
        // 200–249, the last end being clamped to the list size below.
        int ceil = (int) Math.ceil(list.size() / 100.0f);
        List<Observable<List<UserSimpleInfo>>> arrayList = new ArrayList<>();
        for (int i = 0; i < ceil; i++) {
            int start = i * 100;
            int end = start + 100;
            if (end > list.size()) {
                end = list.size();
            }
            // Each batch has its own onErrorReturn, so one failure contributes an empty list
            // instead of ending the merged stream.
            arrayList.add(requestUsers(list.subList(start, end), requestTiming).onErrorReturn(th -> emptyOnError(th)));
        }
        // merge subscribes to all batches at once and emits their lists in completion order, not
        // request order; collectCached restores request order afterwards.
        return Observable.merge(arrayList);
    }

    /**
     * Accumulator for collectInto in batchGetUsers; batch lists arrive one per server call.
     */
    public static void appendAll(ArrayList<UserSimpleInfo> all, List<UserSimpleInfo> batch) throws Exception {
        all.addAll(batch);
    }

    /**
     * Stores every fetched record in the memory map under its mId, then walks the caller's
     * original request list, so the result follows request order and includes users that
     * filterUncached found locally; ids with no record anywhere are left out. Example: requests a,
     * b, c where a was cached and only b came back gives [a, b].
     */
    private List<UserSimpleInfo> collectCached(List<IMChatTargetRequest> list, ArrayList<UserSimpleInfo> fetched) throws Exception {
        for (UserSimpleInfo user : fetched) {
            if (user != null) {
                this.userInfoCache.put(getUserIdOf(user), user);
            }
        }
        List<UserSimpleInfo> arrayList = new ArrayList<>();
        for (IMChatTargetRequest iMChatTargetRequest : list) {
            UserSimpleInfo userSimpleInfo = this.userInfoCache.get(getRequestKey(iMChatTargetRequest));
            if (userSimpleInfo != null) {
                arrayList.add(userSimpleInfo);
            }
        }
        return arrayList;
    }

    /**
     * Turns a missing response or missing data into an empty list so later steps never see null.
     */
    public static List<UserSimpleInfo> extractData(IMChatTargetResponse response) throws Exception {
        if (response != null) {
            List<UserSimpleInfo> data = response.mData;
            if (data != null) {
                return data;
            }
        }
        return new ArrayList<>();
    }

    /**
     * Skips the repository call for an empty or null list.
     */
    public static void saveToDb(List<UserSimpleInfo> list) {
        if (CollectionUtils2.isEmpty(list)) {
            return;
        }
        UserSimpleInfoRepository.getInstance().insertUserInfos(list);
    }

    /**
     * Schedules the database insert on the worker and passes the list on at once, so subscribers
     * do not wait for the write.
     */
    public static List<UserSimpleInfo> scheduleSave(List<UserSimpleInfo> list) throws Exception {
        SchedulerHolder.WORKER.scheduleDirect(() -> saveToDb(list));
        return list;
    }

    /**
     * Builds a record from the signed-in account's profile and stores it under targetId, not under
     * the account's own id; when the login service reports isExpired the sub-account nickname is
     * used, otherwise mNickName.
     */
    private void cacheProfileUser(KSMUserProfileInfo kSMUserProfileInfo, String targetId) {
        String nickName = ((LoginPlugin) ServiceRegistry.getService(1005742908)).isExpired() ? kSMUserProfileInfo.mProfileInfo.mSubAccountNickName
                : kSMUserProfileInfo.mProfileInfo.mNickName;
        UserSimpleInfo userSimpleInfo = new UserSimpleInfo(targetId, nickName, kSMUserProfileInfo.mProfileInfo.mAvatar);
        this.userInfoCache.put(userSimpleInfo.mId, userSimpleInfo);
    }

    private void clearCache() {
        this.userInfoCache.clear();
    }

    public static UserSimpleInfoManager getInstance() {
        return INSTANCE;
    }

    public Observable<UserSimpleInfo> getUserSimpleInfo(IMChatTargetRequest iMChatTargetRequest) {
        Object applyOneRefs = PatchProxy.applyOneRefs(iMChatTargetRequest, this, UserSimpleInfoManager.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Observable) applyOneRefs;
        }
        // concat subscribes to the memory, database and loader sources one after another, and
        // first stops at the first record passing matchesRequest, so later layers run only on a
        // miss. If none matches, a record holding only the target id is emitted; an empty target
        // id makes fetchFromCache fail and the error ends the stream.
        return Observable.concat(fetchFromCache(iMChatTargetRequest), fetchFromServer(iMChatTargetRequest), this.loader.getCached(iMChatTargetRequest))
                .filter(userSimpleInfo -> matchesRequest(iMChatTargetRequest, userSimpleInfo))
                .first(new UserSimpleInfo(iMChatTargetRequest.getTargetId())).toObservable().subscribeOn(SchedulerHolder.WORKER);
    }

    /**
     * Reads the local database, not the network, and a hit is also put into the memory map via
     * cacheUserInfo; an empty target id yields an error.
     */
    public final Observable<UserSimpleInfo> fetchFromServer(@NonNull IMChatTargetRequest iMChatTargetRequest) {
        Object applyOneRefs = PatchProxy.applyOneRefs(iMChatTargetRequest, this, UserSimpleInfoManager.class, "12");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Observable) applyOneRefs;
        }
        if (TextUtils.isEmpty(iMChatTargetRequest.getTargetId())) {
            return Observable.error(new Throwable("uid is empty"));
        }
        return Observable.fromCallable(() -> fetchUserFromDb(iMChatTargetRequest))
                .map(userSimpleInfo -> cacheUserInfo(iMChatTargetRequest, userSimpleInfo)).observeOn(SchedulerHolder.WORKER);
    }

    /**
     * Always starts a background lookup on a memory miss; see getCachedOrFetch.
     */
    @Deprecated
    @NonNull
    public UserSimpleInfo getUserSync(IMChatTargetRequest iMChatTargetRequest) {
        return getCachedOrFetch(iMChatTargetRequest, true);
    }

    @NonNull
    public UserSimpleInfo getCachedOrFetch(IMChatTargetRequest iMChatTargetRequest, boolean fetchIfMissing) {
        if (PatchProxy.isSupport(UserSimpleInfoManager.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(iMChatTargetRequest, fetchIfMissing, this, UserSimpleInfoManager.class, "4");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (UserSimpleInfo) applyTwoRefs;
            }
        }
        // An empty target id returns null without touching the map.
        if (TextUtils.isEmpty(iMChatTargetRequest.getTargetId())) {
            return null;
        }
        // Returns the memory entry as it is now, possibly null. On a miss with fetchIfMissing, a
        // fire-and-forget lookup of database then loader runs on the worker with errors swallowed,
        // so any result helps only a later call (database hits reach the map via cacheUserInfo).
        UserSimpleInfo userSimpleInfo = this.userInfoCache.get(getRequestKey(iMChatTargetRequest));
        if (fetchIfMissing && userSimpleInfo == null) {
            Observable.concat(fetchFromServer(iMChatTargetRequest), this.loader.getCached(iMChatTargetRequest))
                    .filter(userSimpleInfo2 -> matchesRequestOnFetch(iMChatTargetRequest, userSimpleInfo2))
                    .first(new UserSimpleInfo(iMChatTargetRequest.getTargetId())).toObservable().subscribeOn(SchedulerHolder.WORKER)
                    .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
        }
        return userSimpleInfo;
    }

    /**
     * Emits the memory entry, or EMPTY_USER on a miss; the lookup runs at subscription time, not
     * when this method is called.
     */
    public final Observable<UserSimpleInfo> fetchFromCache(IMChatTargetRequest iMChatTargetRequest) {
        Object applyOneRefs = PatchProxy.applyOneRefs(iMChatTargetRequest, this, UserSimpleInfoManager.class, "11");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Observable) applyOneRefs;
        }
        if (TextUtils.isEmpty(iMChatTargetRequest.getTargetId())) {
            return Observable.error(new Throwable("uid is empty"));
        }
        return Observable.fromCallable(() -> getCachedUser(iMChatTargetRequest));
    }

    public Observable<UserSimpleInfo> fetchUserInfo(IMChatTargetRequest iMChatTargetRequest) {
        Object applyOneRefs = PatchProxy.applyOneRefs(iMChatTargetRequest, this, UserSimpleInfoManager.class, "6");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Observable) applyOneRefs;
        }
        // Wraps one request in a list for the batch endpoint, keeps only the record whose mId
        // matches, saves it with syncAndFire, and emits a record holding only the target id if the
        // reply has no match; a failed request surfaces as an error.
        List<IMChatTargetRequest> arrayList = new ArrayList<>();
        arrayList.add(iMChatTargetRequest);
        return requestUsers(arrayList, RequestTiming.DEFAULT).flatMapIterable(list -> asSingleIterable(list))
                .filter(userSimpleInfo -> matchesRequestInResponse(iMChatTargetRequest, userSimpleInfo))
                .doOnNext(userSimpleInfo -> saveSingleUser(userSimpleInfo)).first(new UserSimpleInfo(iMChatTargetRequest.getTargetId())).toObservable()
                .subscribeOn(SchedulerHolder.WORKER);
    }

    public Observable<List<UserSimpleInfo>> batchGetUsers(List<IMChatTargetRequest> list, boolean forceRefresh, RequestTiming requestTiming) {
        if (PatchProxy.isSupport(UserSimpleInfoManager.class)) {
            Object applyThreeRefs = PatchProxy.applyThreeRefs(list, forceRefresh, requestTiming, this, UserSimpleInfoManager.class, "8");
            if (applyThreeRefs != PatchProxyResult.class) {
                return (Observable) applyThreeRefs;
            }
        }
        // Drops locally known requests, fetches the rest in batches, gathers every batch into one
        // list, then answers from the memory map using the original request list, all on the
        // worker scheduler.
        return Observable.just(list).map(requests -> filterUncached(forceRefresh, requests))
                .flatMap(requests -> fetchInBatches(requestTiming, requests))
                .collectInto(new ArrayList<UserSimpleInfo>(), (all, batch) -> appendAll(all, batch)).toObservable()
                .map(fetched -> collectCached(list, fetched)).subscribeOn(SchedulerHolder.WORKER);
    }

    public final Observable<List<UserSimpleInfo>> requestUsers(List<IMChatTargetRequest> list, @Tag RequestTiming requestTiming) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(list, requestTiming, this, UserSimpleInfoManager.class, "13");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (Observable) applyTwoRefs;
        }
        // An empty or null list fails instead of calling the server.
        if (CollectionUtils2.isEmpty(list)) {
            return Observable.error(new Throwable("uid is empty"));
        }
        List<Long> arrayList = new ArrayList<>();
        for (IMChatTargetRequest iMChatTargetRequest : list) {
            // Ids are sent as longs: a blank id is skipped silently and a non-numeric one such as
            // "abc" is logged and skipped, so the server may receive fewer ids than requested.
            if (!TextUtils.isEmpty(iMChatTargetRequest.getTargetId())) {
                try {
                    arrayList.add(Long.valueOf(iMChatTargetRequest.getTargetId()));
                } catch (Exception e) {
                    ShopErrorLog.logMessage("UserSimpleInfoManager", e.getMessage());
                }
            }
        }
        // The body is the Gson JSON of BatchGetUserNameRequest; the reply then passes through
        // ResponseConsumer, extractData and scheduleSave in that order.
        return ((UserNameApi) ProviderRegistry.getProvider(2107862642)).getUserNames(new Gson().toJson(new BatchGetUserNameRequest(arrayList)))
                .map(new ResponseConsumer<>()).map(response -> extractData(response)).map(users -> scheduleSave(users));
    }

    public void cacheCurrentUserProfile(final String targetId) {
        if (PatchProxy.applyVoidOneRefs(targetId, this, UserSimpleInfoManager.class, "1")) {
            return;
        }
        String userId = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
        final KSMUserProfileInfo userProfile = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserProfile(userId);
        // Returns without caching when the profile, its mProfileInfo or the user id is missing;
        // the cache write itself runs on the worker.
        if (userProfile == null || userProfile.mProfileInfo == null || TextUtils.isEmpty(userId)) {
            return;
        }
        SchedulerHolder.WORKER.scheduleDirect(() -> cacheProfileUser(userProfile, targetId));
    }

    public void clearCacheAsync() {
        if (PatchProxy.applyVoid(null, this, UserSimpleInfoManager.class, "2")) {
            return;
        }
        // Clearing runs on the worker scheduler, not on the calling thread.
        SchedulerHolder.WORKER.scheduleDirect(() -> clearCache());
    }

    public void prefetchUser(IMChatTargetRequest iMChatTargetRequest) {
        if (PatchProxy.applyVoidOneRefs(iMChatTargetRequest, this, UserSimpleInfoManager.class, "3")) {
            return;
        }
        // Result and errors are discarded; only the side effects of fetchUserInfo (database insert
        // and syncAndFire) remain.
        fetchUserInfo(iMChatTargetRequest).subscribeOn(SchedulerHolder.WORKER).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }

    public final String getUserIdOf(@NonNull UserSimpleInfo userSimpleInfo) {
        Object applyOneRefs = PatchProxy.applyOneRefs(userSimpleInfo, this, UserSimpleInfoManager.class, "10");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        // A null record maps to the empty string; records are stored in the memory map under this
        // value.
        if (userSimpleInfo == null) {
            return "";
        }
        return userSimpleInfo.getMId();
    }

    public final String getRequestKey(@NonNull IMChatTargetRequest iMChatTargetRequest) {
        Object applyOneRefs = PatchProxy.applyOneRefs(iMChatTargetRequest, this, UserSimpleInfoManager.class, "9");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        if (iMChatTargetRequest == null) {
            return "";
        }
        // The request's target id is the memory-map key for every lookup; a null request maps to
        // the empty string.
        return iMChatTargetRequest.getTargetId();
    }

    public Observable<UserSimpleInfo> batchGetUserInfos(List<IMChatTargetRequest> list) {
        Object applyOneRefs = PatchProxy.applyOneRefs(list, this, UserSimpleInfoManager.class, "7");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Observable) applyOneRefs;
        }
        // Unlike batchGetUsers, this sends the whole list in one call without batching or cache
        // checks, emits each non-null user separately and runs syncAndFire on each; an empty reply
        // emits nothing.
        return requestUsers(list, RequestTiming.DEFAULT).filter(users -> isNotEmpty(users)).flatMapIterable(users -> asBatchIterable(users))
                .filter(userSimpleInfo -> isNotNull(userSimpleInfo)).doOnNext(userSimpleInfo -> saveBatchUser(userSimpleInfo))
                .subscribeOn(SchedulerHolder.WORKER);
    }

    /**
     * Identity adapter letting flatMapIterable iterate the reply list.
     */
    public static Iterable<UserSimpleInfo> asBatchIterable(List<UserSimpleInfo> list) throws Exception {
        return list;
    }

    public static boolean isNotNull(UserSimpleInfo userSimpleInfo) throws Exception {
        return userSimpleInfo != null;
    }

    /**
     * Identity adapter letting flatMapIterable in fetchUserInfo iterate the reply list.
     */
    public static Iterable<UserSimpleInfo> asSingleIterable(List<UserSimpleInfo> list) throws Exception {
        return list;
    }
}
