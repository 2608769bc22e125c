/*
 * Hosts WholeSearchFragment in a single-fragment activity named MERCHANT_WHOLE_SEARCH and closes
 * itself when the merchant_search_result_cancel event arrives. The listener is registered with
 * EventRegistry in onCreate and kept in mCancelListener, so onDestroy can remove that same
 * instance.
 */
package com.kuaishou.biz_home;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.account.EventRegistry;
import app.search.WholeSearchFragment;
import app.service2.ServiceRegistry;

import com.kuaishou.merchant.core.base.MerchantSingleFragmentActvity;
import com.kuaishou.merchant.core.pluginInterface.EventListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;

public class SearchActivity extends MerchantSingleFragmentActvity {

    public static final String PAGE_NAME = "MERCHANT_WHOLE_SEARCH";
    public static final String JS_ACTION_NAME = "merchant_search_result_cancel";

    /**
     * Holds the exact listener registered in onCreate, because removal needs this reference.
     */
    private EventListener mCancelListener;

    @Override
    public Fragment createFragment(Intent intent) {
        Object result = PatchProxy.applyOneRefs(intent, this, SearchActivity.class, "2");
        if (result != PatchProxyResult.class) {
            return (Fragment) result;
        }
        // The intent is ignored; each call returns a new WholeSearchFragment unless PatchProxy
        // supplies a fragment.
        return new WholeSearchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, SearchActivity.class, "1")) {
            return;
        }
        // The listener is registered only after super.onCreate has run.
        super.onCreate(savedInstanceState);
        // Closes the search page when the cancel event is received
        ((EventRegistry) ServiceRegistry.getService(-1091522927)).addEventListener(SearchActivity.JS_ACTION_NAME,
                mCancelListener = new EventListener() {
                    @Override
                    public void onReceive(Map<String, Object> eventBody) {
                        if (PatchProxy.applyVoidOneRefs(eventBody, this, getClass(), "1")) {
                            return;
                        }
                        // The event body is ignored, so any cancel event finishes the activity.
                        finish();
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, SearchActivity.class, "3")) {
            return;
        }
        // Unregisters after super.onDestroy using the stored listener. If onCreate returned early
        // through PatchProxy, mCancelListener is still null at this point.
        super.onDestroy();
        ((EventRegistry) ServiceRegistry.getService(-1091522927)).removeEventListener(SearchActivity.JS_ACTION_NAME, mCancelListener);
    }

    @Override
    public String getPageName() {
        return SearchActivity.PAGE_NAME;
    }
}
