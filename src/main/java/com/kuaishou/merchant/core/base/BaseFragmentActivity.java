package com.kuaishou.merchant.core.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.kwai.kwaishare.kit.ShareKitConfig;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import java.util.ArrayList;
import java.util.List;

import app.page5.BackPressHandler;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import router2.ActivityResultCallback2;

import app.account.LifecycleBridge;
import app.service2.ServiceRegistry;

/**
 * Base of the app's activities: a page name for logging, back-press interceptors, results
 * delivered to a callback instead of onActivityResult, and an Rx lifecycle.
 */
public abstract class BaseFragmentActivity extends AppCompatActivity
        implements LifecycleProvider<ActivityEvent>, ActivityResultCallback2.ActivityResultLauncher {

    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    /** Newest last; the newest interceptor sees the back press first. */
    private final List<BackPressHandler> backPressInterceptors = new ArrayList<>();
    private final SparseArray<ActivityResultCallback2> resultCallbacks = new SparseArray<>();

    /** The page name used in logs; null when the page has none. */
    public String getPageName() {
        return null;
    }

    /** The page name of this activity, or of the fragment it shows; "" when there is none. */
    @NonNull
    public String getActivityOrFragmentPageName() {
        String name = getPageName();
        return name == null ? "" : name;
    }

    /** True when the page lays out the status bar area itself. */
    public boolean isCustomImmersiveMode() {
        return false;
    }

    /** Whether the app checks for an upgrade while this page is shown. */
    public boolean shouldCheckUpgrade() {
        return true;
    }

    // back press

    /** Adds the interceptor once; a null interceptor is ignored. */
    public void addBackPressInterceptor(@Nullable BackPressHandler interceptor) {
        if (interceptor != null && !backPressInterceptors.contains(interceptor)) {
            backPressInterceptors.add(interceptor);
        }
    }

    public void removeBackPressInterceptor(@Nullable BackPressHandler interceptor) {
        backPressInterceptors.remove(interceptor);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed() {
        for (int i = backPressInterceptors.size() - 1; i >= 0; i--) {
            if (backPressInterceptors.get(i).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    /** The platform's back press, for the pages this activity hosts; subclasses may replace it. */
    @SuppressWarnings("deprecation")
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    // results

    @SuppressWarnings("deprecation")
    @Override
    public void startActivityForCallback(Intent intent, int requestCode, ActivityResultCallback2 callback) {
        if (callback != null) {
            resultCallbacks.put(requestCode, callback);
        }
        startActivityForResult(intent, requestCode);
    }

    @CallSuper
    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the share kit started its share (system chooser, QQ, Weibo) on this page and hears its result here
        ShareKitConfig.INSTANCE.getShareActivityResultHandler().invoke(requestCode, resultCode, data);
        ActivityResultCallback2 callback = resultCallbacks.get(requestCode);
        if (callback != null) {
            resultCallbacks.remove(requestCode);
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Rx lifecycle

    @NonNull
    @CheckResult
    @Override
    public final Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @NonNull
    @CheckResult
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    @CheckResult
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @CallSuper
    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        // a page that allows it tells the app lifecycle it is ready (the upgrade check runs once)
        if (shouldCheckUpgrade()) {
            ((LifecycleBridge) ServiceRegistry.getService(-1258189845)).onPageReady();
        }
    }

    @CallSuper
    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @CallSuper
    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        backPressInterceptors.clear();
        resultCallbacks.clear();
        super.onDestroy();
    }
}
