/*
 * Supplies objects for annotation-keyed injection: a loading fragment, that fragment's
 * loading-or-error completion subject, and a refresh-disable subject. The fragment constructor
 * subscribes to the refresh-disable subject so that an emission calls the fragment's onPageReady.
 * An error on that stream is logged, not rethrown. Both tag lookups build a new
 * ComponentPresenterAccessor, but only for the tag "provider".
 */
package com.kuaishou.biz_home.homepage.presenter;

import app.home.presenter.ComponentPresenterAccessor;

import androidx.annotation.NonNull;

import app.bind.TaggedObjectProvider;

import com.smile.gifshow.annotation.provider.annotation.Provider;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

import merchant.home.BaseLoadingFragment;

import app.log3.ShopErrorLog;

public class MerchantLoadingCallerContext implements TaggedObjectProvider {
    public static final String MERCHANT_LOADING_TAG = "MerchantLoadingTypeCallerContext";

    @Provider("key_fragment")
    public BaseLoadingFragment fragment;

    @Provider("key_component_observable")
    public final PublishSubject<Boolean> componentObservable;
    @Provider("key_refresh_disable")
    public final PublishSubject<Boolean> refreshDisableSubject;

    public MerchantLoadingCallerContext(@NonNull BaseLoadingFragment fragment) {
        this.fragment = null;
        this.fragment = fragment;
        // Shares the fragment's own subject instead of creating one, so emissions from either side
        // reach the same subscribers.
        this.componentObservable = fragment.getLoadingOrErrorComplete();
        this.refreshDisableSubject = PublishSubject.create();
        // The emitted Boolean is ignored: any value, true or false, calls onPageReady.
        this.refreshDisableSubject.hide().subscribe(isTouchDisable -> {
            fragment.onPageReady();
        }, e -> {ShopErrorLog.logMessage(MERCHANT_LOADING_TAG, "错误页刷新时出现crash");});
    }

    @Override // app.bind.TaggedObjectProvider
    public Object getObjectByTag(String str) {
        // A null tag throws NullPointerException here, because equals is called on the argument.
        if (str.equals("provider")) {
            return new ComponentPresenterAccessor();
        }
        return null;
    }

    @Override // app.bind.TaggedObjectProvider
    public Map<Class, Object> getObjectsByTag(String str) {
        Map<Class, Object> map = new HashMap<>();
        if (str.equals("provider")) {
            map.put(MerchantLoadingCallerContext.class, new ComponentPresenterAccessor());
        } else {
            // Other tags still get a one-entry map whose value is null, so the returned map is
            // never empty.
            map.put(MerchantLoadingCallerContext.class, null);
        }
        return map;
    }

    /**
     * Leaves fragment null and subscribes nothing to refreshDisableSubject, so emissions on it
     * have no effect in this instance.
     */
    public MerchantLoadingCallerContext() {
        this.componentObservable = PublishSubject.create();
        this.refreshDisableSubject = PublishSubject.create();
    }
}
