/*
 * Hosts a single fragment built from the launching intent's "data" string extra. It keeps a cache
 * from view id to View so that repeated lookups skip findViewById.
 */
package com.kuaishou.biz_account.verifysubaccount.view;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.lanbemex.gifshow.activity.SingleFragmentActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SubAccountConfirmActivity extends SingleFragmentActivity {
    @NotNull
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();


    @NotNull
    public String getPageName() {
        // Returns an empty page name.
        return "";
    }

    @NotNull
    public Fragment createFragment() {
        Object result = PatchProxy.apply(null, this, SubAccountConfirmActivity.class, "1");
        if (result != PatchProxyResult.class) {
            return (Fragment) result;
        }

        // If the intent has no "data" extra, getStringExtra returns null and null is passed to
        // newInstance.
        return SubAccountConfirmFragment.Companion.newInstance(this.getIntent().getStringExtra("data"));
    }

    public void _$_clearFindViewByIdCache() {
        if (PatchProxy.applyVoid(null, this, SubAccountConfirmActivity.class, "2")) {
            return;
        }
        // Drops all cached views, so the next lookup for each id searches the view tree again.
        this._$_findViewCache.clear();
    }

    @Nullable
    public View _$_findCachedViewById(int id) {
        if (PatchProxy.isSupport(SubAccountConfirmActivity.class)) {
            Object result = PatchProxy.applyOneRefs(id, this, SubAccountConfirmActivity.class, "3");
            if (result != PatchProxyResult.class) {
                return (View) result;
            }
        }

        Map<Integer, View> cache = this._$_findViewCache;
        View view = cache.get(id);
        // A cache miss falls back to findViewById; because a missing view is not stored, later
        // lookups of that id search again.
        if (view == null) {
            view = this.findViewById(id);
            // 只缓存找到的 View
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
