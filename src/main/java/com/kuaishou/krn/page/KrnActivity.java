/*
 * Hosts a KrnFragment full-screen and hands activity events to it. start() puts a LaunchModel into
 * the intent under "rn_launch_model"; onCreate sets up the window, then adds the fragment built
 * from that model, but only on a fresh launch. Activity results, key events, back presses, new
 * intents, permission calls and focus changes then go to the fragment that getKrnFragment finds.
 * Each method first asks PatchProxy, and when the proxy reports a result it returns that result
 * instead of running its own body.
 */
package com.kuaishou.krn.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.facebook.react.modules.core.PermissionListener;
import com.kuaishou.krn.base.KrnBaseActivity;
import com.kuaishou.krn.model.LaunchModel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import handler.KrnBackPressHandler;

import handler.KrnKeyEventHandler;

import statusbar.StatusBarHelper;

import swipeback.SwipeBackable;

public class KrnActivity extends KrnBaseActivity implements SwipeBackable, KrnKeyEventHandler, KrnBackPressHandler {

    /**
     * 跳转到 KrnActivity
     */
    public static void start(Context context, LaunchModel launchModel) {
        if (PatchProxy.applyVoidTwoRefs(context, launchModel, null, KrnActivity.class, "1")) {
            return;
        }
        Intent intent = new Intent(context, KrnActivity.class);
        // The cast picks the Parcelable overload of putExtra, and replaceFragment reads the model
        // back with getParcelableExtra under this same key, so the two key strings must stay
        // equal.
        intent.putExtra("rn_launch_model", (android.os.Parcelable) launchModel);
        // Starting an activity from a non-Activity context such as the application requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean getSwipeBackEnabled() {
        // Swipe-back is always reported as enabled, and setSwipeBackEnabled leaves it that way.
        return true;
    }

    @Override
    public void setSwipeBackEnabled(boolean enabled) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, KrnActivity.class, "2")) {
            return;
        }
        // The window is set up before super.onCreate runs.
        initWindow();
        super.onCreate(savedInstanceState);
        // On recreation the FragmentManager restores the existing fragment itself, so replacing it
        // again would drop the restored instance for a fresh one.
        if (savedInstanceState == null) {
            replaceFragment();
        }
    }

    public final void initWindow() {
        if (PatchProxy.applyVoid(null, this, KrnActivity.class, "3")) {
            return;
        }
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        StatusBarHelper.setStatusBar(this, 0, true);
    }

    public final void replaceFragment() {
        if (PatchProxy.applyVoid(null, this, KrnActivity.class, "4")) {
            return;
        }
        Intent intent = getIntent();
        LaunchModel launchModel = intent.getParcelableExtra("rn_launch_model");
        KrnFragment krnFragment = KrnFragment.newInstance(launchModel);
        // commitAllowingStateLoss does not throw if the activity state is already saved, but the
        // transaction can then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, krnFragment).commitAllowingStateLoss();
    }

    public final KrnFragment getKrnFragment() {
        Object apply = PatchProxy.apply(null, this, KrnActivity.class, "5");
        if (apply != PatchProxyResult.class) {
            return (KrnFragment) apply;
        }
        // Returns null until the transaction from replaceFragment has executed. A modal fragment
        // added over android.R.id.content is skipped.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof KrnFragment) {
                return (KrnFragment) fragment;
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(KrnActivity.class) && PatchProxy.applyVoidThreeRefs(requestCode, resultCode, data, this, KrnActivity.class, "6")) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the fragment receives the same result.
        getKrnFragment().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(KrnActivity.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(keyCode, event, this, KrnActivity.class, "7");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Boolean) applyTwoRefs).booleanValue();
            }
        }
        // The fragment gets the key first; because of the short-circuit ||, super runs only when
        // the fragment returns false.
        return getKrnFragment().onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(KrnActivity.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(keyCode, event, this, KrnActivity.class, "8");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Boolean) applyTwoRefs).booleanValue();
            }
        }
        return getKrnFragment().onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(KrnActivity.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(keyCode, event, this, KrnActivity.class, "9");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Boolean) applyTwoRefs).booleanValue();
            }
        }
        return getKrnFragment().onKeyLongPress(keyCode, event) || super.onKeyLongPress(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.applyVoid(null, this, KrnActivity.class, "10")) {
            return;
        }
        // The default back behaviour runs only when the fragment reports it did not handle the
        // press.
        if (!getKrnFragment().onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        if (PatchProxy.applyVoid(null, this, KrnActivity.class, "11")) {
            return;
        }
        // Calls the default back handling directly without going through the fragment, so the
        // fragment can use it without re-entering onBackPressed.
        super.onBackPressed();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.applyVoidOneRefs(intent, this, KrnActivity.class, "12")) {
            return;
        }
        // The default onNewIntent runs only when the fragment returns false.
        if (!getKrnFragment().onNewIntent(intent)) {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        if (PatchProxy.isSupport(KrnActivity.class) && PatchProxy.applyVoidThreeRefs(permissions, Integer.valueOf(requestCode), listener, this, KrnActivity.class, "13")) {
            return;
        }
        // The request is not made at activity level; the fragment receives the listener and issues
        // it.
        getKrnFragment().requestPermissions(permissions, requestCode, listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.isSupport(KrnActivity.class) && PatchProxy.applyVoidThreeRefs(Integer.valueOf(requestCode), permissions, grantResults, this, KrnActivity.class, "14")) {
            return;
        }
        // The result goes to the fragment only; super is not called here.
        getKrnFragment().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.isSupport(KrnActivity.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(hasFocus), this, KrnActivity.class, "15")) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        // super sees the focus change before the fragment does.
        getKrnFragment().onWindowFocusChanged(hasFocus);
    }
}
