/*
 * A floating reload button tied to one fragment and page name: a tap asks PageDy to reload that
 * page with forced refresh, skipped cache and hot-reload flags. The reloading flag is set before
 * the request and cleared only from the listener's success and failure callbacks through
 * setReloading, so taps during a reload are ignored. All other listener callbacks just forward to
 * PageLoadListenerDefaults.
 */
package com.kuaishou.pagedy.container.widget;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.kuaishou.bowl.core.component.BowlComponent;
import com.kuaishou.bowl.data.center.data.model.page.component.PageComponentGlobalInfo;
import com.kuaishou.bowl.data.center.data.model.page.component.PageComponentResponse;
import com.kuaishou.bowl.data.center.data.model.page.component.Track;
import com.kuaishou.pagedy.PageDy;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import resources.Drawables;

import pageload.PageLoadListenerDefaults;

import java.util.HashMap;

import pagerequest.PageRequest;

import uiutil.DisplayUtil;

public class HotReloadFloatingView extends FloatingView {
    public final Fragment fragment;
    public final String pageName;
    /**
     * True from a tap until onLoadSuccess or onLoadFailed runs; no other shown code clears it.
     */
    public boolean reloading;

    public HotReloadFloatingView(Context context, Fragment fragment, String pageName) {
        super(context);
        this.fragment = fragment;
        this.pageName = pageName;
    }

    // Sets the reloading flag and returns the new value.
    public static boolean setReloading(HotReloadFloatingView view, boolean reloading) {
        view.reloading = reloading;
        return reloading;
    }

    @Override
    public int getFloatingSize(Context context) {
        Object applyOneRefs = PatchProxy.applyOneRefs(context, this, HotReloadFloatingView.class, "1");
        // One third of 50 dp in pixels, using integer division: at density 3.0, 150 px / 3 = 50;
        // at density 2.0, 100 px / 3 = 33.
        return applyOneRefs != PatchProxyResult.class ? ((Number) applyOneRefs).intValue() : DisplayUtil.dpToPx(context, 50.0f) / 3;
    }

    @Override
    public int getFloatingMargin(Context context) {
        return 0;
    }

    @Override
    public int getFloatingIconRes() {
        return Drawables.reloadIcon;
    }

    @Override
    public String getFloatingText() {
        return "Reload";
    }

    @Override
    public void onClick(View view) {
        // Without a fragment there is nothing to reload, so the tap does nothing.
        if (PatchProxy.applyVoidOneRefs(view, this, HotReloadFloatingView.class, "2") || this.fragment == null) {
            return;
        }
        // Blocks a second request while one is still in flight.
        if (this.reloading) {
            return;
        }
        this.reloading = true;
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(view.getContext(), "页面刷新中...", 0).show();
        // The builder gets three empty strings and an empty parameter map, so the page is
        // identified only by pageName, with force refresh, cache skip and hot reload all on.
        PageDy.getInstance().reloadPage(this.fragment, new PageRequest.Builder("", "", "").setParams(new HashMap()).setPageName(this.pageName).setForceRefresh(true).setSkipCache(true).setHotReload(true).build(), new pageload.PageLoadListener() {
            @Override
            public void onPageData(JsonElement jsonElement, JsonElement jsonElement2, JsonElement jsonElement3, JsonElement jsonElement4, Track track) {
                PageLoadListenerDefaults.onPageData(this, jsonElement, jsonElement2, jsonElement3, jsonElement4, track);
            }

            @Override
            public void onExtraData(JsonElement jsonElement, JsonElement jsonElement2) {
                PageLoadListenerDefaults.onExtraData(this, jsonElement, jsonElement2);
            }

            @Override
            public void onGlobalInfo(PageComponentGlobalInfo pageComponentGlobalInfo) {
                PageLoadListenerDefaults.onGlobalInfo(this, pageComponentGlobalInfo);
            }

            @Override
            public void onLoadFailed(BowlComponent component, int i, Throwable th) {
                // getClass() here is the anonymous listener class, so patch ids "1" and "2" are
                // looked up on it, not on the view.
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidThreeRefs(component, i, th, this, getClass(), "2")) {
                    return;
                }
                PageLoadListenerDefaults.onLoadFailed(this, component, i, th);
                // Clearing the flag after a failure lets the user tap to retry.
                HotReloadFloatingView.setReloading(HotReloadFloatingView.this, false);
            }

            @Override
            public void onPageResponse(PageComponentResponse pageComponentResponse) {
                PageLoadListenerDefaults.onPageResponse(this, pageComponentResponse);
            }

            @Override
            public void onLoadSuccess(BowlComponent component, boolean z, boolean z2) {
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidThreeRefs(component, z, z2, this, getClass(), "1")) {
                    return;
                }
                PageLoadListenerDefaults.onLoadSuccess(this, component, z, z2);
                // Reset after success so the next tap can start a new reload.
                HotReloadFloatingView.setReloading(HotReloadFloatingView.this, false);
            }

            @Override
            public void onRefresh() {
                PageLoadListenerDefaults.onRefresh(this);
            }
        });
    }
}
