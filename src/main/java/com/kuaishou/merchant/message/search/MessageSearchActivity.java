/*
 * Hosts the message search screen as a single-fragment activity. Callers open it through
 * startActivityForCallback, which launches it with REQUEST_CODE_SEARCH so that the given callback
 * receives the result, and createFragment supplies a SearchFragment as its only content. onCreate
 * applies the status bar style after the base setup. Each overridden method first offers the call
 * to PatchProxy and returns at once when that call reports it was handled.
 */
package com.kuaishou.merchant.message.search;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.lanbemex.gifshow.activity.SingleFragmentActivity;

import utils.ActivityHelper;

import router.ActivityResultCallback;

import app.search2.SearchFragment;

public class MessageSearchActivity extends SingleFragmentActivity {

    // 搜索页面
    public static final int REQUEST_CODE_SEARCH = 1;

    public static void startActivityForCallback(BaseFragmentActivity activity, ActivityResultCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(activity, callback, null, MessageSearchActivity.class, "1")) {
            return;
        }
        // The caller's activity starts this screen, so the callback is registered with that
        // activity under REQUEST_CODE_SEARCH.
        activity.startActivityForCallback(
                new Intent(activity, MessageSearchActivity.class), REQUEST_CODE_SEARCH, callback);
    }

    @Override
    public Fragment createFragment() {
        Object apply = PatchProxy.apply(null, this, MessageSearchActivity.class, "3");
        // PatchProxyResult.class means no patch handled the call; any other value is returned as
        // the fragment.
        if (apply != PatchProxyResult.class) {
            return (Fragment) apply;
        }
        return SearchFragment.newInstance();
    }

    @Override
    public String getPageName() {
        return "MessageSearch";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, MessageSearchActivity.class, "2")) {
            return;
        }
        super.onCreate(savedInstanceState);
        ActivityHelper.setStatusBarStyle(this, -1, true, false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, MessageSearchActivity.class, "4")) {
            return;
        }
        super.onResume();
    }
}
