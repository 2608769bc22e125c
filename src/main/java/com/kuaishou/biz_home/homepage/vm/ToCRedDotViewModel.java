/*
 * Polls a red-dot endpoint while a Fragment is resumed. The constructor registers a lifecycle
 * observer that starts polling on resume and stops it on pause. startPolling replaces the shared
 * Timer with a new one running a task from createPollTask, and each run publishes a successful
 * result through redDot.
 */
package com.kuaishou.biz_home.homepage.vm;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.kuaishou.biz_home.homepage.model.bean.RedDotBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

import presenter.BasePresenter;

import api.config.NetworkUtils2;

import org.jetbrains.annotations.NotNull;

import homeapi.MerchantApiService;

public class ToCRedDotViewModel extends BasePresenter {
    /**
     * Static, so every instance shares one timer, and startPolling on any instance cancels a timer
     * another instance started.
     */
    public static Timer pollTimer;
    public MutableLiveData<RedDotBean> redDot = new MutableLiveData<>();

    public ToCRedDotViewModel(Fragment f) {
        f.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onPause(@NonNull @NotNull LifecycleOwner owner) {
                if (PatchProxy.applyVoidOneRefs(owner, this, getClass(), "2")) {
                    return;
                }
                stopPolling();
            }

            @Override
            public void onResume(@NonNull @NotNull LifecycleOwner owner) {
                if (PatchProxy.applyVoidOneRefs(owner, this, getClass(), "1")) {
                    return;
                }
                startPolling();
            }
        });
    }


    /**
     * Returns a new TimerTask on each call, because a TimerTask cannot be scheduled twice.
     */
    public final TimerTask createPollTask() {

        Object obj = PatchProxy.apply(null, ToCRedDotViewModel.this, ToCRedDotViewModel.class, "2");
        if (obj != PatchProxyResult.class) {
            return (TimerTask) obj;
        }
        return new TimerTask() {

            private void onRedDotLoaded(RedDotBean dataBean) throws Exception {
                // Only a non-null response with mResult equal to 1 updates redDot; any other
                // response leaves the previous value in place.
                if (dataBean != null && dataBean.mResult == 1) {
                    redDot.setValue(dataBean);
                }
            }

            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                // run executes on the Timer's thread, the request runs on the IO scheduler and the
                // result is observed on the main thread, where setValue is allowed; a tick does
                // not wait for an earlier request to finish.
                NetworkUtils2.create(MerchantApiService.class)
                        .fetchRedDot()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dataBean -> onRedDotLoaded(dataBean), throwable -> {
                            // A failed request keeps the previous redDot value; the next poll retries.
                        });
            }
        };
    }


    public void startPolling() {
        if (PatchProxy.applyVoid(null, this, ToCRedDotViewModel.class, "1")) {
            return;
        }
        //先取消之前的定时任务
        stopPolling();
        // 立即开始，每 3 秒轮询一次
        pollTimer = new Timer();
        // A cancelled Timer cannot be reused, so a fresh one is created after stopPolling.
        pollTimer.schedule(createPollTask(), 0, 3000);
    }

    public void stopPolling() {
        if (PatchProxy.applyVoid(null, this, ToCRedDotViewModel.class, "3")) {
            return;
        }
        // The null check makes a second stop, or a stop before any start, do nothing.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }
}
