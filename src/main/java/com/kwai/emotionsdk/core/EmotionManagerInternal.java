/*
 * Sets up the emoji package once and tells waiting parties when it is ready. initEmotion loads the
 * package groups, downloads the emoji zip when local resources are missing or the load result is
 * 3, unzips it, and gives group 1 to EmojiRepository, with a five-minute timeout. The result
 * reaches onInitResult or onInitError. These update EmojiManager's state, then either mark the
 * singleton initialized and notify weakly held listeners on the main thread, or count the failure
 * and refetch packages up to the retry limit. logout clears this state so a later initEmotion
 * starts over.
 */
package com.kwai.emotionsdk.core;

import emotion.resource.EmotionResourcePaths;
import emotion.resource.ThreadSchedulers;

import android.annotation.SuppressLint;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;

import app.emoji.EmotionScrollCache;
import app.emoji.RecentEmojiCache;
import app.log11.LogDispatcher;

import com.kwai.emotionsdk.bean.EmotionPackage;
import com.kwai.emotionsdk.core.emoji.EmojiManager;
import com.kwai.emotionsdk.init.download.DownloadManager;
import com.kwai.emotionsdk.util.ActivityContext;
import com.kwai.emotionsdk.util.MediaSourceManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import emojidata.EmojiRepository;
import expression.ExpressionDataManager;
import model.EmotionPackageGroup;
import emotion.kv.EmotionPrefs;

import common.CollectionHelper;
import common.MainThreadExecutor;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import environment.AppEnvironment;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class EmotionManagerInternal {
    public static final String TAG = "EmotionManagerInternal";
    public boolean initialized = false;
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    public volatile static EmotionManagerInternal instance;
    /**
     * Handle of the running init chain. A live handle makes a non-forced initEmotion return early,
     * and logout disposes it.
     */
    public Disposable initDisposable;
    /**
     * Held weakly so this singleton does not keep listeners alive. Cleared entries are skipped
     * when notifying, and the list's own monitor guards it.
     */
    public List<WeakReference<OnEmotionInitListener>> listeners = new ArrayList<>();
    public static EmotionManagerInternal getInstance(){
        // When PatchProxy returns anything other than PatchProxyResult.class, that value replaces
        // the normal result.
        Object result = PatchProxy.apply((Object[]) null, (Object) null, EmotionManagerInternal.class, "1");
        if (result != PatchProxyResult.class) {
            return (EmotionManagerInternal) result;
        }
        if (instance == null) {
            synchronized(EmotionManagerInternal.class) {
                if (instance == null) {
                    instance = new EmotionManagerInternal();
                }
            }
        }
        return instance;
    }

    public static final int MAX_RETRY_COUNT = 3;
    /**
     * Counts consecutive failed inits, is reset to 0 on success, and is compared with
     * MAX_RETRY_COUNT in handleInitFailure.
     */
    public volatile int failCount = 0;
    @SuppressLint({"CheckResult", "RxJavaEmptyErrorConsumer"})
    @WorkerThread
    public void initEmotion(boolean isForce) {
        synchronized (this) {
            if (PatchProxy.isSupport(EmotionManagerInternal.class) && PatchProxy.applyVoidOneRefs(isForce, this, EmotionManagerInternal.class, "2")) {
                return;
            }

            LogDispatcher.debug(TAG, "init force:" + isForce);
            LogDispatcher.debug(TAG, "stack trace:" + Log.getStackTraceString(new Throwable()));

            // A finished init, or one still running, is kept unless isForce is set. Forcing
            // restarts the chain even when already initialized.
            if (initialized && !isForce) {
                return;
            } else if (initDisposable != null && !initDisposable.isDisposed() && !isForce) {
                return;
            } else {
                // Cleared first so isInitialized reports false until the new chain succeeds.
                initialized = false;
                // Chain: load groups, prepare or download the zip, error out if nothing arrives
                // within 5 minutes, unzip, then cache group 1. The Boolean goes to onInitResult
                // and any error to onInitError.
                initDisposable = EmotionDataManagerInternal.getInstance().loadEmotionPackages().observeOn(ThreadSchedulers.NETWORK_SCHEDULER).flatMap(this::prepareEmojiResource).observeOn(ThreadSchedulers.NETWORK_SCHEDULER).timeout(5, TimeUnit.MINUTES).map(EmotionManagerInternal::unzipEmojiResource).map(EmotionManagerInternal::cacheEmojiPackage).subscribe(this::onInitResult, this::onInitError);
            }
        }
    }

    public static Boolean cacheEmojiPackage(Pair<Integer, Map<Integer, EmotionPackageGroup>> pair) throws Exception {
        LogDispatcher.info(TAG, "packages ready");
        // Key 1 holds the emoji group. A missing group yields false, which onInitResult treats as
        // a failure.
        EmotionPackageGroup emojiGroup = pair.second.get(Integer.valueOf(1));
        if (emojiGroup != null) {
            EmojiRepository.getInstance().setEmojiPackage(emojiGroup);
            return true;
        } else {
            return false;
        }
    }

    private void onInitResult(Boolean aBoolean) throws Exception {
        LogDispatcher.info(TAG, "initResult:" + aBoolean);
        // On success EmojiManager's state is set first, then flags and caches, and listeners are
        // told last.
        if (aBoolean) {
            com.kwai.emotionsdk.core.emoji.EmojiManager.getInstance().notifyInitSucceeded();
            initialized = true;
            failCount = 0;
            RecentEmojiCache.getInstance().loadCache();
            EmotionScrollCache.getInstance().loadCache();
            notifyInitListeners();
        } else {
            // The failure is counted, and a refetch may be started, before EmojiManager posts its
            // failure callbacks.
            handleInitFailure();
            com.kwai.emotionsdk.core.emoji.EmojiManager.getInstance().notifyInitFailed(new Throwable("no emoji package"));
        }
    }

    private void onInitError(Throwable throwable) throws Exception {
        LogDispatcher.error(TAG, "init failed", throwable);
        com.kwai.emotionsdk.core.emoji.EmojiManager.getInstance().notifyInitFailed(throwable);
        handleInitFailure();
    }

    public static Pair<Integer, Map<Integer, EmotionPackageGroup>> unzipEmojiResource(Pair<String, Pair<Integer, Map<Integer, EmotionPackageGroup>>> pair) throws Exception {
        // A null or empty path means nothing was downloaded, so no unzip runs. The groups pass
        // through unchanged either way.
        if (!TextUtils.isEmpty(pair.first)) {
            MediaSourceManager.unzip(new File(pair.first), AppEnvironment.getInstance().getConfig().pathProvider.getResourceDir(), "message_emoji_resource");
        }
        return pair.second;
    }

    private SingleSource<Pair<String, Pair<Integer, Map<Integer, EmotionPackageGroup>>>> prepareEmojiResource(Pair<Integer, Map<Integer, EmotionPackageGroup>> pair) throws Exception {
        // The download is skipped only when emoji files exist and the first value is not 3. The
        // null path then tells unzipEmojiResource to skip.
        if (EmotionResourcePaths.hasEmojiResources() && pair.first != 3) {
            LogDispatcher.info(TAG, "init emoji file exists");
            return Single.just(new Pair<>(null, pair));
        } else {
            // The Single completes only when the download listener calls the emitter.
            return Single.create((emitter) -> {
                downloadEmojiZip(pair, emitter);
            });
        }
    }

    private void downloadEmojiZip(Pair<Integer, Map<Integer, EmotionPackageGroup>> pair, SingleEmitter<Pair<String, Pair<Integer, Map<Integer, EmotionPackageGroup>>>> emitter) throws Exception {
        EmotionPackageGroup emojiGroup = pair.second.get(Integer.valueOf(1));
        if (emojiGroup != null && !CollectionHelper.isEmpty(emojiGroup.getPackages())) {
            // Only the first package and its first download URL are used.
            EmotionPackage emotionPackage = emojiGroup.getPackages().get(0);

            // The zip is saved as emoji.zip under the emoji root dir, and onComplete passes the
            // downloaded path along with the unchanged groups.
            DownloadManager.getInstance().download(emotionPackage.mPackageDownloadUrl.get(0).mUrl
                    , EmotionResourcePaths.getEmojiRootDir()
                    , "emoji.zip", new DownloadManager.OnTaskListener() {

                        @Override
                        public void onComplete(int taskId, String path) {
                            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(taskId, path, this, getClass(), "1")) {
                                return;
                            }

                            emitter.onSuccess(new Pair<>(path, pair));
                        }

                        @Override
                        public void onError(int taskId, Throwable error) {
                            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(taskId, error, this, getClass(), "2")) {
                                return;
                            }
                            LogDispatcher.error(TAG, "zip download failed");
                            // Both error callbacks fail the Single, which routes the error to
                            // onInitError.
                            emitter.onError(error);
                        }

                        @Override
                        public void onError(int taskId, Throwable error, Integer netErrorCode) {
                            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(taskId, error, netErrorCode, this, getClass(), "3")) {
                                return;
                            }
                            LogDispatcher.error(TAG, "zip download failed");
                            emitter.onError(error);
                        }
                    });
        } else {
            LogDispatcher.error(TAG, "dont contains emoji package");
            // With no usable package the chain still continues with a null path, so no unzip
            // happens and cacheEmojiPackage decides the result.
            emitter.onSuccess(new Pair<>(null, pair));
        }
    }

    public final void handleInitFailure() {
        if (PatchProxy.applyVoid(null, this, EmotionManagerInternal.class, "4")) {
            return;
        }
        // reset the stored emotion version
        EmotionPrefs.putInt(ActivityContext.getInstance().getContext(), "getEmotionCurVersion", -1);
        // Example: failures 1 and 2 leave counts below 3 and trigger a refetch. The third failure
        // reaches 3, and retries stop until a success resets the count.
        failCount += 1;
        if (failCount < MAX_RETRY_COUNT) {
            EmotionDataManagerInternal.getInstance().fetchEmotionPackages();
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void logout(){
        if (PatchProxy.applyVoid(null, this, EmotionManagerInternal.class, "3")) {
            return;
        }
        LogDispatcher.info(TAG, "logout");
        // Disposing the handle drops an init that is still running, so its result never reaches
        // onInitResult.
        initialized = false;
        if (initDisposable != null) {
            initDisposable.dispose();
        }
        EmotionDataManagerInternal.getInstance().clear();
        ExpressionDataManager.getInstance().clear();
        EmojiRepository.getInstance().clear();
        RecentEmojiCache.getInstance().clear();
    }

    public final void notifyInitListeners() {
        if (PatchProxy.applyVoid(null, this, EmotionManagerInternal.class, "5")) {
            return;
        }
        // Nothing is posted when no listener was ever added.
        if (CollectionHelper.isEmpty(listeners))return;
        MainThreadExecutor.runOnMainThread(this::notifyInitSuccess);
    }

    private void notifyInitSuccess() {
        List<WeakReference<OnEmotionInitListener>> snapshot;
        synchronized (listeners) {
            // The list is copied under the lock, so a listener may call addInitListener during the
            // loop without a concurrent-modification error.
            snapshot = new ArrayList<>(listeners);
        }
        for (WeakReference<OnEmotionInitListener> listener : snapshot) {
            OnEmotionInitListener target = listener == null ? null : listener.get();
            if (target == null)continue;
            target.onInitSuccess();
        }
    }

    public void addInitListener(OnEmotionInitListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, EmotionManagerInternal.class, "6")) {
            return;
        }
        synchronized (listeners) {
            this.listeners.add(new WeakReference<>(listener));
        }
    }

    public interface OnEmotionInitListener {

        void onInitSuccess();
    }
}
