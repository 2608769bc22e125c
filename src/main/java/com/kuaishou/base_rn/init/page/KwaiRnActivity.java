/*
 * Hosts a single React Native fragment that is opened from a LaunchModel. start builds the launch
 * intent, stamps the open times and starts preconnect work before launching the activity. onCreate
 * then reads the model back out of the intent, which sets the theme and push orientation used
 * later for immersive flags and transitions. createFragment turns the model into a KwaiRnFragment.
 * Back, key, new-intent and result callbacks are offered to that fragment, and the activity falls
 * back to base handling when the fragment is absent or does not consume them.
 */
package com.kuaishou.base_rn.init.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.log3.ShopCodebaseLog;
import app.merchant.AttrIds;
import app.merchant.KrnActivityRouter;
import rnpage.Layouts;
import rnpage.ViewIds;

import swipe.SwipeBackConfigurable;

import com.facebook.react.modules.core.PermissionListener;
import com.kuaishou.base_rn.init.preload.KrnPreconnectListener;
import com.kuaishou.krn.model.LaunchModel;
import com.kuaishou.merchant.core.base.MerchantSingleFragmentActvity;
import com.velbeno.utility.Log;
import com.velbeno.utility.TextUtils;

import pageutils.ActivityHelper;

import pageutils.IntentUtils2;

import rnhost.PermissionRequester;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rnhost.DefaultBackPressHandler;

public class KwaiRnActivity extends MerchantSingleFragmentActvity
    implements DefaultBackPressHandler, SwipeBackConfigurable, PermissionRequester {

  /**
   * Source-retained marker whose string constants are the values themeStyle is compared against;
   * only IMMERSIVE changes behaviour here.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface ThemeStyle {
    String EMPTY = "0";
    String IMMERSIVE = "1";
  }

  public String themeStyle = ThemeStyle.EMPTY;
  public LaunchModel launchModel;

  /**
   * Stays "default" unless readLaunchModel finds a launch model in the intent.
   */
  public String mPushOrientation = "default";

  public static void start(Context context, LaunchModel launcherModel) {
    // Both timestamps go into the Bundle from launcherModel.z(): wall-clock time, and
    // elapsedRealtime, which counts from boot including sleep and is not moved by clock changes,
    // so durations measured from it stay reliable.
    Bundle extras = launcherModel.z();
    // 记录页面打开时间
    extras.putLong("startTimestamp", System.currentTimeMillis());
    extras.putLong("startTimeNodeSinceBoot", SystemClock.elapsedRealtime());
    // Runs before startActivity, so host resolution and the prefetch call happen before the new
    // page starts loading.
    KrnPreconnectListener.preconnect(context, launcherModel);
    // The concrete class comes from KrnActivityRouter and may be any subclass of this activity.
    Class<? extends KwaiRnActivity> cls =
        KrnActivityRouter.resolveActivityClass(KwaiRnActivity.class, launcherModel);
    ShopCodebaseLog.info("KwaiRnActivity", "KwaiRnActivity#start, cls == " + cls);
    Intent intent = new Intent(context, cls);
    intent.putExtra("rn_launch_model", (java.io.Serializable) launcherModel);
    // A non-Activity context has no task of its own, so Android requires FLAG_ACTIVITY_NEW_TASK
    // there; only an Activity caller passes on its own intent data.
    if (context instanceof Activity) {
      intent.setData(((Activity) context).getIntent().getData());
    } else {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
    // A custom enter transition has to be set right after startActivity and only through an
    // Activity, hence the instanceof check.
    if (TextUtils.h("vertical", launcherModel.getPushOrientation())
        && context instanceof Activity) {
      ((Activity) context).overridePendingTransition(AttrIds.attrFirst, AttrIds.attrSecond);
    }
  }

  @SuppressLint("RestrictedApi")
  @Override
  public Fragment createFragment(Intent intent) {
    // Null here means the intent carried no launch model and readLaunchModel returned early.
    if (launchModel == null) {
      return null;
    }
    Log.b("ReactNative", "Krn启动参数为：" + launchModel.toString());
    return KwaiRnFragment.newInstance(launchModel);
  }

  public final void applyImmersiveMode() {
    applyImmersiveFlags();
  }

  public final void initLaunchParams() {
    readLaunchModel();
  }

  @Override
  public void finish() {
    super.finish();
    // The exit animation is set after super.finish. It uses the same TextUtils.h check on
    // "vertical" as start, here against mPushOrientation taken from the launch model.
    if (TextUtils.h("vertical", mPushOrientation)) {
      overridePendingTransition(0, AttrIds.attrThird);
    }
  }

  public final void applyImmersiveFlags() {
    if (TextUtils.h(themeStyle, ThemeStyle.IMMERSIVE)) {
      ActivityHelper.applyImmersive(this, 0, true, true);
    }
  }

  @Override
  public int getContainerId() {
    return ViewIds.krnFragmentContainer;
  }

  @Override
  public int getLayoutId() {
    return Layouts.krnActivity;
  }

  public final void readLaunchModel() {
    launchModel = (LaunchModel) IntentUtils2.getSerializableExtra(getIntent(), "rn_launch_model");
    if (launchModel == null) {
      return;
    }
    themeStyle = launchModel.getThemeStyle();
    mPushOrientation = launchModel.getPushOrientation();
  }

  @Override
  public void invokeDefaultOnBackPressed() {
    super.onBackPressed();
  }

  @Override
  public boolean isCustomImmersiveMode() {
    // Negates the check in applyImmersiveFlags, so this returns false exactly when this activity
    // applies the immersive flags itself.
    return !TextUtils.h(themeStyle, ThemeStyle.IMMERSIVE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    KwaiRnFragment fragment = getFragment();
    if (fragment != null) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onBackPressed() {
    // The fragment gets the back press first; a true result keeps the activity open.
    KwaiRnFragment fragment = getFragment();
    if (fragment != null && fragment.onBackPressed()) {
      return;
    }
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // launchModel, themeStyle and mPushOrientation are filled before super.onCreate runs, so any
    // base step during it that calls createFragment or isCustomImmersiveMode sees the launch
    // values rather than the defaults.
    initLaunchParams();
    super.onCreate(savedInstanceState);
    // Applied after the base setup, with themeStyle already read from the intent.
    applyImmersiveMode();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Each key callback gives the fragment first refusal; a true from it ends handling, and the
    // base activity never sees the event.
    KwaiRnFragment fragment = getFragment();
    if (fragment != null && fragment.onKeyDown(keyCode, event)) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onKeyLongPress(int keyCode, KeyEvent event) {
    KwaiRnFragment fragment = getFragment();
    if (fragment != null && fragment.onKeyLongPress(keyCode, event)) {
      return true;
    }
    return super.onKeyLongPress(keyCode, event);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    KwaiRnFragment fragment = getFragment();
    if (fragment != null && fragment.onKeyUp(keyCode, event)) {
      return true;
    }
    return super.onKeyUp(keyCode, event);
  }

  @Override
  public void onNewIntent(Intent intent) {
    KwaiRnFragment fragment = getFragment();
    if (fragment != null && fragment.onNewIntent(intent)) {
      return;
    }
    super.onNewIntent(intent);
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    KwaiRnFragment fragment = getFragment();
    if (fragment != null) {
      fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    KwaiRnFragment fragment = getFragment();
    if (fragment != null) {
      fragment.onWindowFocusChanged(hasFocus);
    }
  }

  @Override
  public void requestPermissions(
      String[] permissions, int requestCode, PermissionListener listener) {
    KwaiRnFragment fragment = getFragment();
    // With no fragment the request is dropped and the listener is never called.
    if (fragment != null) {
      fragment.requestPermissions(permissions, requestCode, listener);
    }
  }

  @Override
  @Nullable
  public KwaiRnFragment getFragment() {
    // Narrows the base fragment to KwaiRnFragment; null when none is held, which every delegating
    // method checks.
    return (KwaiRnFragment) super.getFragment();
  }

  @Override
  public String getPageName() {
    return "KwaiRnActivity";
  }

  @Override
  public boolean getSwipeBackEnabled() {
    // Swipe-back is always off, and setSwipeBackEnabled below has an empty body, so it cannot be
    // turned on.
    return false;
  }

  @Override
  public void setSwipeBackEnabled(boolean enabled) {

  }
}
