package com.kwai.emotionsdk.core;

import android.util.Pair;

import androidx.annotation.NonNull;

import app.chunk.ResultWrapper;
import app.emotion.EmotionHttpService;
import app.log11.LogDispatcher;

import com.kwai.emotionsdk.bean.EmotionPackage;
import com.kwai.emotionsdk.bean.EmotionResponse;

import emotion.resource.ThreadSchedulers;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.EmotionPackageGroup;

/**
 * The emotion packages of the signed-in user: loads them from the emotion service, keeps the last
 * list in memory and answers the queries of the emotion panel and the custom emotion page.
 */
public final class EmotionDataManagerInternal {

    private static final String TAG = "EmotionDataManager";

    /** Where the package list comes from: the service, or the copy kept in memory. */
    public static final int SOURCE_CACHE = 1;
    public static final int SOURCE_NETWORK = 2;

    /** The package type of the user's own uploaded emotions. */
    public static final int TYPE_CUSTOM = 2;
    /** How many custom emotions a user may keep. */
    public static final int MAX_CUSTOM_EMOTIONS = 300;

    private static final String PATH_EMOTION_LIST = "/rest/emotion/package/list";

    private static volatile EmotionDataManagerInternal instance;

    private final List<EmotionPackage> packages = new ArrayList<>();

    private EmotionDataManagerInternal() {
    }

    public static EmotionDataManagerInternal getInstance() {
        if (instance == null) {
            synchronized (EmotionDataManagerInternal.class) {
                if (instance == null) {
                    instance = new EmotionDataManagerInternal();
                }
            }
        }
        return instance;
    }

    /**
     * The packages grouped by type, first value telling where they came from. When the service
     * can't be reached the packages kept in memory are used.
     */
    public Single<Pair<Integer, Map<Integer, EmotionPackageGroup>>> loadEmotionPackages() {
        return requestPackages(null)
                .map(list -> {
                    replacePackages(list);
                    return new Pair<>(SOURCE_NETWORK, group(list));
                })
                .onErrorReturn(error -> {
                    LogDispatcher.info(TAG, "load packages failed: " + error);
                    return new Pair<>(SOURCE_CACHE, group(snapshot()));
                });
    }

    /** Refreshes the packages kept in memory, in the background. */
    public void fetchEmotionPackages() {
        requestPackages(null)
                .subscribeOn(ThreadSchedulers.NETWORK_SCHEDULER)
                .subscribe(this::replacePackages,
                        error -> LogDispatcher.info(TAG, "fetch packages failed: " + error));
    }

    /** The user's custom emotion package, delivered on the main thread. */
    public Observable<EmotionPackage> queryCustomEmotions() {
        return requestPackages(String.valueOf(TYPE_CUSTOM))
                .map(list -> {
                    EmotionPackage custom = findCustom(list);
                    if (custom == null) {
                        custom = new EmotionPackage();
                        custom.setMType(TYPE_CUSTOM);
                    }
                    putCustom(custom);
                    return custom;
                })
                .toObservable()
                .subscribeOn(ThreadSchedulers.NETWORK_SCHEDULER)
                .observeOn(ThreadSchedulers.MAIN_THREAD);
    }

    /** Whether the user's custom package already holds the most emotions allowed. */
    public boolean isCustomEmotionFull() {
        EmotionPackage custom = findCustom(snapshot());
        return custom != null && custom.getMEmotions() != null
                && custom.getMEmotions().size() >= MAX_CUSTOM_EMOTIONS;
    }

    /** Forgets the packages, e.g. when the user signs out. */
    public void clear() {
        synchronized (packages) {
            packages.clear();
        }
    }

    private Single<List<EmotionPackage>> requestPackages(String types) {
        return EmotionHttpService.getInstance().getApi()
                .getEmotionList(PATH_EMOTION_LIST, types)
                .firstOrError()
                .map(EmotionDataManagerInternal::packagesOf);
    }

    private static List<EmotionPackage> packagesOf(ResultWrapper<EmotionResponse> wrapper) {
        if (wrapper == null || wrapper.data == null || wrapper.data.mEmotionPackageList == null) {
            return Collections.emptyList();
        }
        return wrapper.data.mEmotionPackageList;
    }

    private void replacePackages(List<EmotionPackage> list) {
        synchronized (packages) {
            packages.clear();
            packages.addAll(list);
        }
    }

    private void putCustom(EmotionPackage custom) {
        synchronized (packages) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).getMType() == TYPE_CUSTOM) {
                    packages.set(i, custom);
                    return;
                }
            }
            packages.add(custom);
        }
    }

    private List<EmotionPackage> snapshot() {
        synchronized (packages) {
            return new ArrayList<>(packages);
        }
    }

    private static EmotionPackage findCustom(List<EmotionPackage> list) {
        for (EmotionPackage p : list) {
            if (p != null && p.getMType() == TYPE_CUSTOM) {
                return p;
            }
        }
        return null;
    }

    @NonNull
    private static Map<Integer, EmotionPackageGroup> group(List<EmotionPackage> list) {
        Map<Integer, EmotionPackageGroup> groups = new HashMap<>();
        for (EmotionPackage p : list) {
            if (p == null) {
                continue;
            }
            EmotionPackageGroup g = groups.get(p.getMType());
            if (g == null) {
                g = new EmotionPackageGroup(p.getMType(), new ArrayList<>());
                groups.put(p.getMType(), g);
            }
            g.packages.add(p);
        }
        return groups;
    }
}
