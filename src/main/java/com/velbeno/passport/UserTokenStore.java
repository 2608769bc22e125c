/*
 * Keeps per-user TokenInfo entries in the LruCache of a MultiUserTokenCache and exposes reads and
 * removals as RxJava Singles. Reads take a snapshot copy of the cache and fail with an error when
 * isCacheAvailable is false; writes change the LruCache first and then persist through saveTokens
 * or commitTokens. Adding a user is bounded by the config's maximum account count, while
 * overwriting an existing user is not. Removals run on the io scheduler and deliver on the Android
 * main thread.
 */
package com.velbeno.passport;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import com.kwai.middleware.login.model.TokenInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 管理用户token存储
 */
public class UserTokenStore {

    /**
     * Public and shared: the methods here read and mutate its tokenCache directly, and its config
     * supplies the account limit and load callback.
     */
    public MultiUserTokenCache cache;

    @SuppressLint("CheckResult")
    public UserTokenStore(@NonNull PassportConfig config) {
        cache = new MultiUserTokenCache(config);
    }

    /**
     * 获取所有用户的Token信息
     */
    public Single<Map<String, TokenInfo>> getAllTokens() {
        Object fix = PatchProxy.apply(null, this, UserTokenStore.class, "1");
        if (fix != PatchProxyResult.class) {
            return (Single<Map<String, TokenInfo>>) fix;
        }
        // isCacheAvailable is evaluated when getAllTokens is called, not on subscription, while
        // the snapshot in onCacheInit is taken only once a subscriber arrives.
        return Single.just(cache.isCacheAvailable())
                .flatMap((Function<Boolean, SingleSource<? extends Map<String, TokenInfo>>>) aBoolean -> onCacheInit(aBoolean));
    }

    private SingleSource<? extends Map<String, TokenInfo>> onCacheInit(Boolean aBoolean)
            throws Exception {
        if (aBoolean) {
            return Single.just(cache.tokenCache.snapshot());
        } else {
            return Single.error(new Throwable("init cache failed"));
        }
    }

    public Single<TokenInfo> getTokenInfo(@NonNull String userId) {
        Object fix = PatchProxy.applyOneRefs(userId, this, UserTokenStore.class, "2");
        if (fix != PatchProxyResult.class) {
            return (Single<TokenInfo>) fix;
        }
        // 从缓存加载数据
        return Single.<Map<String, TokenInfo>>create(this::subscribeCache)
                .flatMap((Function<Map<String, TokenInfo>, SingleSource<? extends TokenInfo>>) m -> extractToken(userId, m));
    }

    public static SingleSource extractToken(String userId, Map m)
            throws Exception {
        if (m == null) {
            return Single.error(new Throwable("load data failed"));
        }
        // A user absent from the map yields a new empty TokenInfo rather than an error, so only an
        // unavailable cache fails; callers must inspect the token's fields to detect a missing
        // user.
        TokenInfo token = (TokenInfo) m.get(userId);
        if (token == null) {
            return Single.just(new TokenInfo());
        }
        return Single.just(token);
    }

    /**
     * 订阅缓存是否已加载
     */
    private void subscribeCache(SingleEmitter emitter) throws Exception {

        if (cache.isCacheAvailable()) {
            if (!cache.isCacheEmpty()) {
                emitter.onSuccess(cache.tokenCache.snapshot());
            } else {
                // An empty cache emits a fresh empty map instead of a snapshot, so extractToken
                // then returns an empty TokenInfo.
                emitter.onSuccess(new HashMap<String, TokenInfo>(0));
            }
        } else {
            emitter.onError(new Throwable("load data failed"));
        }
    }

    /**
     * 缓存token
     */
    public boolean cacheToken(@NonNull String userId, TokenInfo tokenInfo) {
        Object fix = PatchProxy.applyTwoRefs(userId, tokenInfo, this, UserTokenStore.class, "3");
        if (fix != PatchProxyResult.class) {
            return (boolean) fix;
        }
        // A null token or empty user id is rejected before any cache access or limit check.
        if (tokenInfo == null || TextUtils.isEmpty(userId)) {
            return false;
        }
        //已经存在则直接覆盖
        if (cache.tokenCache.get(userId) != null) {
            // Replacing an existing user skips the account limit, and the LruCache.get above also
            // marks that entry most recently used.
            cache.tokenCache.put(userId, tokenInfo);
            return cache.saveTokens();
        }
        //用户个数达到上限
        if (cache.tokenCache.size() >= cache.config.getMaxAccounts()) {
            TokenLoadCallback callback = cache.config.getLoadCallback();
            if (callback != null) {
                callback.onFailed("user numbers exceed max!");
            }
            return false;
        }
        // 新增用户
        cache.tokenCache.put(userId, tokenInfo);
        // The entry is already in the cache when saveTokens runs, so a false result does not undo
        // the put.
        return cache.saveTokens();
    }

    /**
     * 异步清除用户对应的token
     *
     * @param userIds 要清除的userid数组
     */
    public Single<Map<String, TokenInfo>> removeTokensAsync(List<String> userIds) {
        Object fix = PatchProxy.applyOneRefs(userIds, this, UserTokenStore.class, "5");
        if (fix != PatchProxyResult.class) {
            return (Single<Map<String, TokenInfo>>) fix;
        }
        return Single.create((SingleEmitter<Map<String, TokenInfo>> emitter) -> removeUserTokens(userIds, emitter))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private void removeUserTokens(List<String> userIds, SingleEmitter emitter) throws Exception {
        if (cache.tokenCache == null) {
            emitter.onError(new Throwable("no user data"));
            return;
        }

        // A null or empty list removes nothing and emits the current snapshot without persisting.
        if (userIds == null || userIds.isEmpty()) {
            emitter.onSuccess(cache.tokenCache.snapshot());
            return;
        }

        // Empty ids are skipped, and ids not in the cache are simply ignored by LruCache.remove.
        for (String userId : userIds) {
            if (TextUtils.isEmpty(userId)) {
                continue;
            }
            cache.tokenCache.remove(userId);
        }
        // The snapshot is emitted before commitTokens is called, so the result does not wait on
        // persisting the removal.
        emitter.onSuccess(cache.tokenCache.snapshot());
        cache.commitTokens();
    }

    /**
     * 异步清除所有用户的token
     */
    public Single<Map<String, TokenInfo>> clearAllTokensAsync() {
        Object fix = PatchProxy.apply(null, this, UserTokenStore.class, "4");
        if (fix != PatchProxyResult.class) {
            return (Single<Map<String, TokenInfo>>) fix;
        }
        return Single
                .create((SingleEmitter<Map<String, TokenInfo>> emitter) -> clearTokens(emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private void clearTokens(SingleEmitter emitter) throws Exception {
        LruCache<String, TokenInfo> tokenCache = cache.tokenCache;
        if (tokenCache == null) {
            emitter.onError(new Throwable("no user data"));
            return;
        }
        tokenCache.evictAll();
        // Emits an immutable empty map, then persists the cleared cache through commitTokens.
        emitter.onSuccess(Collections.emptyMap());
        cache.commitTokens();
    }

    public int getUserCount() {
        Object fix = PatchProxy.apply(null, this, UserTokenStore.class, "6");
        if (fix != PatchProxyResult.class) {
            return (int) fix;
        }
        return this.cache.getCachedCount();
    }

    public String getPassTokens() {
        Object fix = PatchProxy.apply(null, this, UserTokenStore.class, "8");
        if (fix != PatchProxyResult.class) {
            return (String) fix;
        }
        // Joins the non-empty pass tokens in snapshot order, least recently used first: entries
        // holding "p1", an empty token and "p2" yield "p1,p2"; an unavailable or empty cache
        // yields an empty string.
        if (cache.isCacheAvailable() && !cache.isCacheEmpty()) {
            Map<String, TokenInfo> all = cache.tokenCache.snapshot();
            StringBuilder sb = new StringBuilder();
            Set<Map.Entry<String, TokenInfo>> entries = all.entrySet();
            Iterator<Map.Entry<String, TokenInfo>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                TokenInfo next = iterator.next().getValue();
                if (next == null || TextUtils.isEmpty(next.getPassToken())) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(next.getPassToken());
            }
            return sb.toString();
        }
        return "";
    }

    public boolean updateTokenIfExists(@NonNull String userId, TokenInfo tokenInfo) {
        Object fix = PatchProxy.applyTwoRefs(userId, tokenInfo, this, UserTokenStore.class, "9");
        if (fix != PatchProxyResult.class) {
            return (boolean) fix;
        }
        // Unlike cacheToken, an unknown user id is never added and the account limit is never
        // consulted, so the result is false whenever the user is not already cached.
        if (cache.tokenCache == null || tokenInfo == null || TextUtils.isEmpty(userId)) {
            return false;
        }
        //已经存在则直接覆盖
        if (cache.tokenCache.get(userId) != null) {
            cache.tokenCache.put(userId, tokenInfo);
            return cache.saveTokens();
        }
        return false;
    }

    /**
     * token数据加载完成后的回调
     */
    public interface TokenLoadCallback {

        /**
         * 成功
         */
        default void onLoaded(Map<String, TokenInfo> data) {
        }

        /**
         * 失败
         */
        default void onFailed(String exception) {
        }
    }

}
