// Stand-in for the SPB page engine's fragment scheduler (the SPB engine is not rebuilt here): it
// keeps the registered fragments and the delayed jobs started for them; a job fires once after its
// delay while its fragment is still added, and release(key) cancels what is pending for the key.
package com.sankuai.merchant.spb;

import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.account.FragmentScheduler;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class SpbServiceImpl implements FragmentScheduler {

    private static final String TAG = "SpbService";

    private final Map<String, Fragment> fragments = new ConcurrentHashMap<>();
    private final Map<String, CompositeDisposable> jobs = new ConcurrentHashMap<>();

    @Override
    public Disposable scheduleTask(String jobName, String category, Fragment fragment, long intervalMs) {
        Disposable job = Observable.timer(Math.max(0L, intervalMs), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (fragment != null && fragment.isAdded()) {
                        Log.d(TAG, "job " + jobName + " ran for " + category);
                    }
                }, error -> Log.w(TAG, "job " + jobName + " failed", error));
        String key = category == null ? "" : category;
        jobs.computeIfAbsent(key, k -> new CompositeDisposable()).add(job);
        return job;
    }

    @Override
    public void registerFragment(String key, Fragment fragment) {
        if (key != null && fragment != null) {
            fragments.put(key, fragment);
        }
    }

    @Override
    public void release(String key) {
        if (key == null) {
            return;
        }
        fragments.remove(key);
        CompositeDisposable pending = jobs.remove(key);
        if (pending != null) {
            pending.dispose();
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
