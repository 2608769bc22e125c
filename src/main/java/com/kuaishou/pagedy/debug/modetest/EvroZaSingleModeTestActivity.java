/*
 * Renders one dynamic page from a scanned link for testing, in debug mode and bypassing the cache.
 * onCreate inflates the layout, wires the close button, takes the fragment the layout declares and
 * registers a creator for list_limit_component under that fragment's page key. onResume reads the
 * url query parameter of the launching intent's data, registers the link's scheme and host with
 * HostRouter and builds a PageConfig from its path and query. loadPage hands that config and the
 * fragment to PagedyManager, and LoadPageCallback shows the rendered component's root view in
 * containerView. The reload button renders the same config again.
 */
package com.kuaishou.pagedy.debug.modetest;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.kuaishou.bowl.core.component.Component;
import com.kuaishou.pagedy.PagedyManager;
import com.kuaishou.pagedy.callback.PageDyLoadCallback;
import com.kuaishou.pagedy.container.component.DynamicRootListComponent;
import com.kwai.robust.PatchProxy;

import java.util.HashMap;

import live.watch.ComponentProvider;
import live.watch.PageConfig;

import app.bowl.log.SuperBowlLog;

import dynamic.component.ComponentCacheManager;

import scheduler.SchedulerHolder;

import debugpage.HostRouter;
import debugpage.PageDySingleModeTestIds;
import debugpage.PageDySingleModeTestLayout;

import helper.PageKeyUtil;

public class EvroZaSingleModeTestActivity extends FragmentActivity {

    /**
     * Found by id in the inflated layout; its page key scopes the registered creators, and it is
     * the target passed to renderPage.
     */
    public EvroZaSingleModeTestFragment fragment;

    /**
     * Holds the rendered page; its children are replaced on each successful load.
     */
    public FrameLayout containerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, EvroZaSingleModeTestActivity.class, "1")) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(PageDySingleModeTestLayout.main);
        findViewById(PageDySingleModeTestIds.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                    return;
                }
                EvroZaSingleModeTestActivity.this.finish();
            }
        });
        containerView = findViewById(PageDySingleModeTestIds.container);
        // The cast expects the layout to place an EvroZaSingleModeTestFragment at
        // fragmentContainer; a fragment of another type there throws ClassCastException.
        fragment = (EvroZaSingleModeTestFragment) getSupportFragmentManager().findFragmentById(PageDySingleModeTestIds.fragmentContainer);
        // Registered in onCreate, which runs before onResume, so the creator for
        // list_limit_component exists before the first renderPage call.
        ComponentCacheManager.getInstance().registerCreators(PageKeyUtil.getPageKey(fragment), new HashMap<String, ComponentProvider>() {{
            put("list_limit_component", (ComponentProvider) DynamicRootListComponent::new);
        }}, new HashMap<>());
    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, EvroZaSingleModeTestActivity.class, "2")) {
            return;
        }
        super.onResume();
        // Without launch data there is no link to render, so a toast is shown and the screen
        // closes.
        if (getIntent() == null || getIntent().getData() == null) {
            Toast.makeText(this, "", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        String evroZaUrl = getIntent().getData().getQueryParameter("url");
        Uri pageUri = null;
        // Any exception from parsing the url value ends the screen the same way.
        try {
            pageUri = Uri.parse(evroZaUrl);
        } catch (Exception e) {
            Toast.makeText(this, "", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        if (pageUri.getPath() == null) {
            Toast.makeText(this, "uri path 为空", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // onResume runs again each time the screen returns to the foreground, so the host rule is
        // added again and the page reloaded with a fresh config. Only the scheme and host go to
        // the router.
        HostRouter.HostRule wrapper = new HostRouter.HostRule(SchedulerHolder.DEFAULT);
        wrapper.setHost(pageUri.getScheme() + "://" + pageUri.getHost());
        HostRouter.getInstance().addRule(wrapper);
        // The path and query become the request path: a url parameter with path /p and query a=1
        // gives /p?a=1. The page name is mode_test and page params start empty.
        PageConfig config = new PageConfig.Builder("mode_test", "", "")
                .setRequestPath(pageUri.getPath() + "?" + pageUri.getQuery())
                .setPageParams(new HashMap<>())
                .setDebugMode(true)
                .setIgnoreCache(true)
                .build();
        loadPage(config);
        // The listener is set again on each resume and reuses the config captured here, so a
        // reload repeats the same request.
        findViewById(PageDySingleModeTestIds.reloadButton).setOnClickListener(view -> {
            onRetryClick(config, view);
        });
    }

    private void onRetryClick(PageConfig config, View v) {
        loadPage(config);
    }

    public final void loadPage(PageConfig config) {
        if (PatchProxy.applyVoidOneRefs(config, this, EvroZaSingleModeTestActivity.class, "3")) {
            return;
        }
        // Rendering targets the fragment, and the resulting view arrives through LoadPageCallback
        // rather than as the fragment's own view.
        PagedyManager.getInstance().renderPage(fragment, config, new LoadPageCallback());
    }

    class LoadPageCallback implements PageDyLoadCallback {
        private LoadPageCallback() {
        }

        @Override
        public void onLoadSuccess(Component component, boolean enableLoadMore, boolean hasMoreData) {
            if (PatchProxy.isSupport(LoadPageCallback.class) && PatchProxy.applyVoidThreeRefs(component, enableLoadMore, hasMoreData, this, LoadPageCallback.class, "1")) {
                return;
            }
            // Clearing the container before adding keeps only the newest page on reload; a null
            // component leaves the previous view in place.
            if (component != null) {
                containerView.removeAllViews();
                containerView.addView(component.rootView);
            }
        }

        @Override
        public void onLoadFailed(Component component, int containerHashCode, Throwable error) {
            if (PatchProxy.isSupport(LoadPageCallback.class) && PatchProxy.applyVoidThreeRefs(component, containerHashCode, error, this, LoadPageCallback.class, "2")) {
                return;
            }
            // Failures are only logged, and the container keeps whatever it showed before.
            SuperBowlLog.errorWithThrowable("debugMode Failed", error);
        }
    }
}
