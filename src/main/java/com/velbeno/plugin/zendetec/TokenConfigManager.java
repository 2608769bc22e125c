/*
 * Keeps one startup Config for share tokens, refreshes it from the network and mirrors it to
 * SharedPreferences as JSON. The constructor seeds an empty config and opens the preferences on a
 * background executor, so prefs stays null until that runs. refreshConfig requests the startup
 * response off the main thread and delivers it on the main thread to updateConfig, which stores
 * the JSON under "token_config_json" and copies the values into the held config. If the fetch
 * fails, the code falls back to the cached JSON, which getConfig also consults whenever no share
 * token regex is loaded.
 */
package com.velbeno.plugin.zendetec;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.plugin.zendetec.model.ReportKTInfo;
import com.velbeno.plugin.zendetec.model.StartUpResponse;
import com.velbeno.utility.TextUtils;

import schedulers.BackgroundExecutor;
import schedulers.SchedulerHolder;
import callback.ResultCallback;
import api.TokenApi;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class TokenConfigManager {
    public static final String DEFAULT_TEXT = "";
    public static final String EMPTY_STRING = "";
    /**
     * Assigned only in the constructor; later values are copied into this object, so a reference
     * returned by getConfig reflects later updates.
     */
    public volatile StartUpResponse.Config config;
    public final Context context;
    public final String requestKey;
    /**
     * Null until the background initPrefs call has run, which is why each reader checks it first.
     */
    public volatile SharedPreferences prefs;
    public static String cachedText = "";
    public static final Gson gson = new Gson();

    public TokenConfigManager(@NonNull Context context, @NonNull String requestKey) {
        this.context = context;
        this.requestKey = requestKey;
        this.config = new StartUpResponse.Config();
        this.config.mReportKT = new ReportKTInfo();
        // Returns before the preferences are open, so early loads and saves skip the disk.
        initPrefsAsync();
    }

    /**
     * Turns the callback into an emission. A response with a non-null mConfig emits it and then
     * completes. A null response or a missing mConfig becomes an error, and a failure is forwarded
     * as it is.
     */
    private void fetchConfig(final ObservableEmitter<StartUpResponse.Config> observableEmitter) throws Exception {
        TokenApi.requestStartUp(new ResultCallback<StartUpResponse>() {
            @Override
            @SuppressLint("CheckResult")
            public void onSuccess(StartUpResponse startUpResponse) {
                // If PatchProxy takes the call, the method returns here without touching the
                // emitter.
                if (PatchProxy.applyVoidOneRefs(startUpResponse, this, getClass(), "1")) {
                    return;
                }
                if (startUpResponse != null && startUpResponse.mConfig != null) {
                    observableEmitter.onNext(startUpResponse.mConfig);
                    observableEmitter.onComplete();
                } else {
                    observableEmitter.onError(new Throwable("StartUpResponse response wrong"));
                }
            }

            @Override
            public void onFailure(Throwable th2) {
                if (PatchProxy.applyVoidOneRefs(th2, this, getClass(), "2")) {
                    return;
                }
                observableEmitter.onError(th2);
            }
        }, this.requestKey, "");
    }

    private void initPrefs() {
        // The null check makes repeated calls harmless; mode 0 is Context.MODE_PRIVATE.
        if (this.prefs == null) {
            this.prefs = this.context.getSharedPreferences("token_config_pre", 0);
        }
    }

    public final void initPrefsAsync() {
        if (PatchProxy.applyVoid(null, this, TokenConfigManager.class, "1")) {
            return;
        }
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                initPrefs();
            }
        });
    }

    // Falls back to the cached JSON config while no share token regex is loaded.
    public final void loadCachedConfig() {
        if (PatchProxy.applyVoid(null, this, TokenConfigManager.class, "3")) {
            return;
        }
        StartUpResponse.Config config = null;
        // The cache is read only while the regex is empty, so once any regex is loaded, later
        // getConfig calls do no disk read.
        if (TextUtils.isEmpty(this.config.mShareTokenRegex) && this.prefs != null) {
            String string = this.prefs.getString("token_config_json", EMPTY_STRING);
            if (!TextUtils.isEmpty(string)) {
                try {
                    config = gson.fromJson(string, StartUpResponse.Config.class);
                } catch (Exception e12) {
                    e12.printStackTrace();
                }
                StartUpResponse.Config.copyData(this.config, config);
            }
        }
    }

    private void onFetchError(Throwable th2) throws Exception {
        // Every fetch error, including a malformed response, ends in a cache fallback; the
        // throwable itself is dropped.
        loadCachedConfig();
    }

    public StartUpResponse.Config getConfig() {
        Object apply = PatchProxy.apply(null, this, TokenConfigManager.class, "4");
        if (apply != PatchProxyResult.class) {
            return (StartUpResponse.Config) apply;
        }
        // Runs on the caller's thread, so a call made before any regex is loaded may read
        // preferences there.
        loadCachedConfig();
        return this.config;
    }

    public String getShareTokenRegex() {
        Object apply = PatchProxy.apply(null, this, TokenConfigManager.class, "5");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        String shareTokenRegex = getConfig().mShareTokenRegex;
        // Maps both null and empty to the empty string, so callers never receive null.
        return TextUtils.isEmpty(shareTokenRegex) ? EMPTY_STRING : shareTokenRegex;
    }

    @SuppressLint({"CheckResult"})
    public void refreshConfig() {
        if (PatchProxy.applyVoid(null, this, TokenConfigManager.class, "6")) {
            return;
        }
        // fetchConfig runs on the background scheduler and its result is observed on the main
        // scheduler, so updateConfig and onFetchError both run on the main thread.
        Observable.create((ObservableEmitter<StartUpResponse.Config> observableEmitter) -> fetchConfig(observableEmitter))
                .subscribeOn(SchedulerHolder.BACKGROUND).observeOn(SchedulerHolder.MAIN)
                .subscribe(this::updateConfig, this::onFetchError);
    }

    public void updateConfig(@NonNull StartUpResponse.Config config) {
        String json;
        if (PatchProxy.applyVoidOneRefs(config, this, TokenConfigManager.class, "2")) {
            return;
        }
        // An equal config skips both the disk write and the copy, and only the timestamp changes.
        // If prefs is not yet open or serialization failed, the copy still happens but nothing is
        // persisted.
        if (!this.config.equals(config)) {
            try {
                json = gson.toJson(config);
            } catch (Exception e12) {
                e12.printStackTrace();
                json = null;
            }
            if (this.prefs != null && !TextUtils.isEmpty(json)) {
                this.prefs.edit().putString("token_config_json", json).apply();
            }
            StartUpResponse.Config.copyData(this.config, config);
        }
        // Stamped on every delivered config, changed or not, so it records the last successful
        // fetch.
        this.config.mSaveTimeStamp = System.currentTimeMillis();
    }
}
