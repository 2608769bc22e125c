package com.kuaishou.merchant.core.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Base of the merchant screens' fragments. Once the view exists the view hooks run in this order:
 * onViewCreatedInternal, onInitView, onViewInit, onViewInitialized, onRealViewCreated; each does
 * nothing here. The page describes itself through the name, title, key and flag getters.
 */
public abstract class MerchantBaseFragment extends Fragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreatedInternal(view, savedInstanceState);
        onInitView(view, savedInstanceState);
        onViewInit(view, savedInstanceState);
        onViewInitialized(view, savedInstanceState);
        onRealViewCreated(view, savedInstanceState);
    }

    public void onViewCreatedInternal(View view, @Nullable Bundle savedInstanceState) {
    }

    public void onInitView(View view, @Nullable Bundle savedInstanceState) {
    }

    public void onViewInit(View view, @Nullable Bundle savedInstanceState) {
    }

    public void onViewInitialized(View view, @Nullable Bundle savedInstanceState) {
    }

    public void onRealViewCreated(View view, @Nullable Bundle savedInstanceState) {
    }

    /** Applied to the page's requests, e.g. to time them; passes them through here. */
    public <T> ObservableTransformer<T, T> getObservableTransformer() {
        return upstream -> upstream;
    }

    /** Emits when the page has drawn; null when the page does not tell. */
    @Nullable
    public Observable<Boolean> getDispatchDrawObservable() {
        return null;
    }

    /** The page info handed to this page's view models: its page name. */
    public String getPageInfo() {
        return getPageName();
    }

    public String getPageName() {
        return "";
    }

    public String getPageTitle() {
        return "";
    }

    /** Identifies the page instance in logs; the page name by default. */
    public String getPageKey() {
        return getPageName();
    }

    public String getBizName() {
        return "";
    }

    public boolean isNeedPageMonitor() {
        return false;
    }

    /** Whether back goes to the previous page inside this screen rather than closing it. */
    public boolean isSupportBack() {
        return false;
    }

    /** Whether the page draws under the status bar. */
    public boolean isImmersive() {
        return false;
    }

    public boolean isHomePage() {
        return false;
    }
}
