/*
 * Hosts a multi-tab React Native page in a single-fragment activity. onCreate reads the launch
 * model from an intent extra and builds the swipe layout with swipe-back turned off before the
 * base class runs. It then picks status and navigation bar handling from the launch option
 * themeStyle. createFragment wraps that launch model in a KrnMultiTabFragment bound to this
 * window, and reload swaps in a new fragment. Each method first gives PatchProxy a chance to take
 * over.
 */
package com.kuaishou.base_rn.tabs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import backpress.BackPressHandler;

import com.kuaishou.base_rn.utils.KrnContainerUtilsKt;
import com.kuaishou.krn.model.LaunchModel;
import com.kuaishou.merchant.core.base.MerchantSingleFragmentActvity;
import com.kuaishou.merchant.core.baseview.swipe.SwipeLayout;
import com.kuaishou.merchant.core.baseview.swipe.SwipeLayoutHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import app.log3.ShopCodebaseLog;

import krn.multitab.Reloadable;

import pagehost.PageHost;

import res.ResIds;
import res.ResLayouts;

import uiutil.ActivityHelper;
import uiutil.IntentUtils2;
import uiutil.MainThreadExecutor;

import app.util.ColorUtils2;

import windowinsets.WindowFitUtils;

public class KrnMultiTabActivity extends MerchantSingleFragmentActvity implements BackPressHandler, PageHost, Reloadable {

    /**
     * Null when the intent carries no rn_launch_model extra; then createFragment returns null and
     * themeStyle keeps its default.
     */
    public LaunchModel launchModel;
    /**
     * Only "1", "2" and "3" change the window; any other value leaves it as it is and is not
     * immersive.
     */
    public String themeStyle = "1";
    public SwipeLayout mSwipeLayout;

    @Override
    public int getContainerId() {
        return ResIds.fragmentContainer;
    }

    @Override
    public Fragment createFragment(Intent intent) {
        // When the patch proxy returns anything other than the PatchProxyResult.class marker, that
        // object is the result and the body below is skipped; the other methods open the same way.
        Object result = PatchProxy.applyOneRefs(intent, this, KrnMultiTabActivity.class, "2");
        if (result != PatchProxyResult.class) {
            return (Fragment) result;
        }
        if (launchModel == null) {
            return null;
        }

        KrnMultiTabFragment fragment = KrnMultiTabFragment.newInstance(launchModel);
        // Hands the activity window to the inner React fragment before the fragment is returned to
        // the base class.
        fragment.getRnFragment().setAttachedWindow(getWindow());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return ResLayouts.multiTabActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, KrnMultiTabActivity.class, "1")) {
            return;
        }

        // Read first, so launchModel is in place for createFragment and applyThemeStyle.
        launchModel = (LaunchModel) IntentUtils2.getExtra(this.getIntent(), "rn_launch_model");
        initSwipeLayout();

        super.onCreate(savedInstanceState);

        applyThemeStyle();
    }

    public final void initSwipeLayout() {
        if (PatchProxy.applyVoid(null, this, KrnMultiTabActivity.class, "3")) {
            return;
        }

        bindSwipeLayout();
    }

    public final void bindSwipeLayout() {
        if (PatchProxy.applyVoid(null, this, KrnMultiTabActivity.class, "4")) {
            return;
        }

        mSwipeLayout = SwipeLayoutHelper.create(this);
        // Cancel swipe back response default
        setSwipeBackEnabled(false);
    }

    public final void applyThemeStyle() {
        if (PatchProxy.applyVoid(null, this, KrnMultiTabActivity.class, "5")) {
            return;
        }

        if (null != launchModel) {
            // A missing themeStyle option falls back to "1".
            this.themeStyle = launchModel.getLaunchOptions().getString("themeStyle", "1");
        }

        // Style "1" asks ActivityHelper for a transparent status bar; "2" lets content draw under
        // the system bars with a transparent navigation bar; "3" does the same and also makes the
        // status bar transparent.
        if (TextUtils.equals(this.themeStyle, "1")) {
            ActivityHelper.setStatusBarStyle(this, Color.TRANSPARENT, true, true);
        } else if (TextUtils.equals(this.themeStyle, "2")) {
            if (getWindow() != null) {
                WindowFitUtils.setFitsSystemWindows(getWindow(), false);
                ColorUtils2.setNavigationBarColor(getWindow(), Color.TRANSPARENT);
            }
        } else if (TextUtils.equals(this.themeStyle, "3")) {
            if (getWindow() != null) {
                WindowFitUtils.setFitsSystemWindows(getWindow(), false);
                ColorUtils2.setNavigationBarColor(getWindow(), Color.TRANSPARENT);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public boolean isCustomImmersiveMode() {
        Object result = PatchProxy.apply(null, this, KrnMultiTabActivity.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Styles "1" and "3" make the status bar transparent, so they report custom immersive
        // handling; style "2" returns false.
        if (TextUtils.equals(themeStyle, "1")
                || TextUtils.equals(themeStyle, "3")) {
            return true;
        }
        return false;
    }
    @Override
    public void invokeDefaultOnBackPressed() {
        if (PatchProxy.applyVoid(null, this, KrnMultiTabActivity.class, "8")) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (PatchProxy.applyVoidOneRefs(outState, this, KrnMultiTabActivity.class, "6")) {
            return;
        }
        // With the close-save-state switch on, only a log line is written and the base class never
        // saves, so a recreated activity starts without saved state.
        if (KrnContainerUtilsKt.isKrnCloseSaveInstanceState()) {
            ShopCodebaseLog.info("KrnMultiTabActivity", "强制页面不保存任何状态");
        } else {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void setSwipeBackEnabled(final boolean enabled) {
        if (PatchProxy.isSupport(KrnMultiTabActivity.class) && PatchProxy.applyVoidOneRefs(enabled, this, KrnMultiTabActivity.class, "9")) {
            return;
        }
        // The change is posted to the main thread, so callers on any thread may use it; it does
        // nothing while mSwipeLayout is null.
        MainThreadExecutor.runOnMainThread(() -> setSwipeLayoutEnabled(enabled));
    }

    private void setSwipeLayoutEnabled(boolean enabled) {
        if (mSwipeLayout != null) {
            mSwipeLayout.setEnabled(enabled);
        }
    }

    @Override
    public boolean getSwipeBackEnabled() {
        Object result = PatchProxy.apply(null, this, KrnMultiTabActivity.class, "10");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Without a swipe layout this reports true, although bindSwipeLayout turns swipe back off
        // by default.
        if (mSwipeLayout != null) {
            return mSwipeLayout.getEnabled();
        }
        return true;
    }

    @Override
    public void reload() {
        if (PatchProxy.applyVoid(null, this, KrnMultiTabActivity.class, "11")) {
            return;
        }
        // Reloads by replacing the hosted fragment through the base class.
        replaceFragment();
    }

    @Override
    public String getPageName() {
        return "KrnMultiTab";
    }
}
