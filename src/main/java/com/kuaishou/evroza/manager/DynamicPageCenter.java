package com.kuaishou.evroza.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kuaishou.bowl.core.component.Component;
import com.kuaishou.bowl.data.center.data.model.page.component.PageComponentResponse;
import com.kuaishou.pagedy.PagedyManager;
import com.kuaishou.pagedy.callback.PageDyCallback;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.lang.ref.WeakReference;

import live.watch.PageConfig;
import pageinfo.ChatParams;

/**
 * The dynamic page of one fragment: its config and whether it is paused. The lifecycle observer
 * pauses it when the fragment pauses and resumes it when the fragment resumes.
 */
public class DynamicPageCenter {

    /** Told of the stages of the page's load. */
    public interface PageLoadListener {
    }

    /** Told how a part refresh ends; a loader may also hand it the part's response first. */
    public interface RefreshCallback extends PageLoadListener {
        void refreshComplete();

        void onRefreshError(Throwable throwable);

        /** True to take the response over, so it is not merged into the page. */
        boolean interceptResponse(@NonNull PageComponentResponse response);

        void onResponseUpdated(PageComponentResponse oldResponse, PageComponentResponse newResponse);
    }

    /** Emits true once the page is interactive (its TTI); a late subscriber gets the last value. */
    public final Subject<Boolean> ttiFinishSubject = BehaviorSubject.create();

    private final WeakReference<Fragment> fragmentRef;
    private final PageConfig pageConfig;
    private boolean paused;
    private boolean keptAlive;

    public DynamicPageCenter(@Nullable Fragment fragment, @Nullable PageConfig pageConfig) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.pageConfig = pageConfig;
    }

    /**
     * Marks the page paused; keepAlive tells that the page stays held while away. A second pause
     * without a resume in between changes nothing unless force is set.
     */
    public void pause(boolean keepAlive, boolean force) {
        if (paused && !force) {
            return;
        }
        paused = true;
        keptAlive = keepAlive;
    }

    /**
     * Loads the part of the page that config names (its requestPath and requestParams) through
     * the page loader and tells callback when the part is in or has failed.
     */
    public void refreshPart(@Nullable PageConfig config, @Nullable final RefreshCallback callback) {
        PagedyManager.getInstance().loadPage(fragmentRef.get(), config, new PageDyCallback() {
            @Override
            public void onRequestError(@Nullable Component component, int source, Throwable throwable) {
                if (callback != null) {
                    callback.onRefreshError(throwable);
                }
            }

            @Override
            public void onComponentSuccess(@Nullable Component component, boolean isLocal, boolean hasData) {
                if (callback != null) {
                    callback.refreshComplete();
                }
            }
        });
    }

    /** The config the page was created with. */
    @Nullable
    public PageConfig getPageConfig() {
        return pageConfig;
    }

    /** The page's fragment; null once it is gone. */
    @Nullable
    public Fragment getFragment() {
        return fragmentRef.get();
    }

    /** The hash code the page is told apart (and its config registered) by; "" once the fragment is gone. */
    public String getPageHashCode() {
        return ChatParams.getPageHashCode(fragmentRef.get());
    }

    /** Marks the page running again. */
    public void resume() {
        paused = false;
        keptAlive = false;
    }
}
