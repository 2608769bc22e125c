/*
 * Replaces the stock React Native modal host with a choice of two display paths: the inherited one
 * reached through super.d(), or a fragment added over the activity's content area. The path is
 * copied from a KrnReactModalHostSubView found among children as they are added, and nothing is
 * shown before the first child arrives. Prop setters mirror values into fields that the fragment
 * path reads, and most also set needsUpdate so the next d() removes and rebuilds an existing
 * fragment. c() and detaching from the window remove the fragment, and every fragment transaction
 * is built by beginAnimatedTransaction.
 */
package com.kwai.modal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.views.modal.ReactModalHostView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.log6.Logger2;
import modalhost.ChatParams;
import modalhost.ModalFragment;

import reactbase.ModalAnimations;

public class KrnReactModalHostView extends ReactModalHostView {
  public static final String TAG = "KrnReactModalHostView";
  /**
   * Tag under which the fragment is added to the activity's support fragment manager.
   */
  public static final String FRAGMENT_TAG = "krn_modal_fragment";
  /**
   * animationType values recognised by beginAnimatedTransaction; any other value, including null,
   * gives a transaction without custom animations.
   */
  public static final String FADE_ANIMATION = "fade";
  public static final String SLIDE_ANIMATION = "slide";

  public boolean useOfficialModal = true; // 默认使用官方实现
  /**
   * Fragment created by the custom path, null until the first showModalFragment; while non-null,
   * showModalFragment returns early unless needsUpdate is set.
   */
  public ModalFragment modalFragment;
  public String animationType;
  public boolean transparent;
  public boolean hardwareAccelerated;
  /**
   * Set by the animation, hardware acceleration and status bar setters and cleared at each
   * rebuild. setTransparent leaves it alone, so a transparency change by itself does not rebuild a
   * fragment that already exists.
   */
  public boolean needsUpdate;
  public boolean childAdded = false; // 标记里面的KrnUseOfficialModalHostView是否已经被添加

  /**
   * Stored here because the fragment path invokes it directly, passing null as the dialog.
   */
  @Nullable
  public DialogInterface.OnShowListener showListener;

  /**
   * Handed to each fragment when it is created; a listener set later reaches only the next
   * fragment built.
   */
  @Nullable
  public OnRequestCloseListener closeListener;

  public KrnReactModalHostView(Context context) {
    super(context);
  }

  /**
   * The child is attached before the subtree is searched, so the marker can be found in it. If no
   * marker is found, the current flag is kept. Setting childAdded and then calling d() means every
   * added child triggers another show attempt, and any d() that arrived earlier and returned at
   * the gate is retried here.
   */
  @Override
  public void addView(View child, int index) {
    if (!PatchProxy.isSupport(KrnReactModalHostView.class) || !PatchProxy.applyVoidTwoRefs(child, Integer.valueOf(index), this, KrnReactModalHostView.class, "1")) {
      super.addView(child, index);
      View subView = findSubView(child);
      if (subView instanceof KrnReactModalHostSubView) {
        useOfficialModal = ((KrnReactModalHostSubView) subView).isUseOfficialModal();
      }
      childAdded = true;
      d();
    }
  }

  /**
   * Depth-first, pre-order search that returns the first KrnReactModalHostSubView at or under
   * child, or null. Example: for a group whose first child is a plain View and whose second holds
   * the marker, the first recursion returns null (not a ViewGroup) and the second returns the
   * marker.
   */
  public View findSubView(View child) {
    Object applyOneRefs = PatchProxy.applyOneRefs(child, this, KrnReactModalHostView.class, "2");
    if (applyOneRefs != PatchProxyResult.class) {
      return (View) applyOneRefs;
    }
    if (child instanceof KrnReactModalHostSubView) {
      return child;
    }
    if (!(child instanceof ViewGroup)) {
      return null;
    }
    ViewGroup viewGroup = (ViewGroup) child;
    int childCount = viewGroup.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View findSubView = findSubView(viewGroup.getChildAt(i));
      if (findSubView != null) {
        return findSubView;
      }
    }
    return null;
  }

  /**
   * The inherited c() runs first; on the fragment path the fragment is removed afterwards.
   */
  @Override
  public void c() {
    if (!PatchProxy.applyVoid(null, this, KrnReactModalHostView.class, "14")) {
      super.c();
      if (!useOfficialModal) {
        hideModalFragment();
      }
    }
  }

  @Override
  public void d() {
    if (PatchProxy.applyVoid(null, this, KrnReactModalHostView.class, "3")) {
      return;
    }
    // 先把所有的子view都添加一遍，然后才能show
    if (!childAdded) {
      return;
    }
    // No current activity, or one that is finishing, means there is nowhere to show the modal, so
    // the call returns without doing anything.
    Activity currentActivity = getHostActivity();
    if (currentActivity == null || currentActivity.isFinishing()) {
      return;
    }
    if (useOfficialModal) {
      showOfficialModal(currentActivity);
    } else {
      showModalFragment();
    }
  }

  /**
   * Runs the inherited d() and, below API 30, adjusts the dialog window. The adjustment applies
   * only when both the activity window and the dialog window carry every layout flag checked by
   * hasLayoutFlags. Any exception from it is logged and not rethrown, so d() does not fail because
   * of it.
   */
  public final void showOfficialModal(Activity activity) {
    if (PatchProxy.applyVoidOneRefs(activity, this, KrnReactModalHostView.class, "4")) {
      return;
    }
    super.d();
    Logger2.warn(TAG, " showOfficialModal");
    // API 30 以下修正 dialog decorView 的 systemUiVisibility，使其适配系统窗口
    if (Build.VERSION.SDK_INT >= 30) {
      return;
    }
    // With no dialog there is no window to inspect, so the adjustment is skipped.
    Dialog dialog = getDialog();
    if (dialog == null) {
      return;
    }

    try {
      if ((hasLayoutFlags(activity.getWindow())) && (hasLayoutFlags(dialog.getWindow()))) {
        ChatParams.getSystemUiHelper().updateFitsSystemWindow(dialog.getWindow(), true);
        Logger2.warn(TAG, "update react native modal dialog decorView systemUiVisibility to fits system window");
      }
    } catch (Exception e) {
      Logger2.error(TAG, "update react native modal dialog decorView systemUiVisibility error", e);
    }
  }

  /**
   * With an existing fragment and no pending update it does nothing, so the repeated d() calls
   * from addView do not stack fragments. Otherwise it removes the old fragment and builds a new
   * one from ChatParams, copying the content view, close listener, transparency and hardware
   * acceleration into it. It then adds the fragment over android.R.id.content. Any exception is
   * logged, not thrown.
   */
  public final void showModalFragment() {
    if (PatchProxy.applyVoid(null, this, KrnReactModalHostView.class, "5")) {
      return;
    }

    try {
      if (modalFragment != null) {
        if (needsUpdate) {
          hideModalFragment();
        } else {
          return;
        }
      }

      // Cleared before the activity check, so when the activity is not a FragmentActivity the
      // pending update is consumed without showing anything.
      needsUpdate = false;

      View contentView = getContentView();

      Activity currentActivity = getHostActivity();
      // The fragment path needs getSupportFragmentManager, which only FragmentActivity provides;
      // for other activities nothing is shown.
      if (!(currentActivity instanceof FragmentActivity)) {
        return;
      }

      modalFragment = ChatParams.createModalFragment(); // 使用自定义Modal实现
      modalFragment.setContentView(contentView);
      modalFragment.setOnRequestCloseListener(closeListener);
      modalFragment.setTransparent(transparent);
      modalFragment.setHardwareAccelerated(hardwareAccelerated);

      FragmentTransaction transaction = beginAnimatedTransaction((FragmentActivity) currentActivity);
      // add() keeps any fragments already in the content container. commitAllowingStateLoss
      // permits committing after state save, at the cost of the change not surviving a restore.
      transaction.add(android.R.id.content, modalFragment, FRAGMENT_TAG)
          .commitAllowingStateLoss();

      if (showListener != null) {
        // The argument is null because this path has no Dialog, so show listeners must accept
        // null. The call comes right after commitAllowingStateLoss, which schedules the
        // transaction and does not run it immediately.
        showListener.onShow(null);
      }

      Logger2.warn(TAG, " showModalFragment");
    } catch (Exception e) {
      Logger2.error(TAG, "showModalFragment error", e);
    }
  }

  @Override
  public void onDetachedFromWindow() {
    // On the fragment path the fragment is removed when the host view leaves the window, so it is
    // not left over the activity content.
    if (!PatchProxy.applyVoid(null, this, KrnReactModalHostView.class, "13")) {
      super.onDetachedFromWindow();
      if (!useOfficialModal) {
        hideModalFragment();
      }
    }
  }

  /**
   * Must run on the UI thread; UiThreadUtil.assertOnUiThread fails otherwise. It does nothing
   * without a fragment or a FragmentActivity. The current animationType is passed to the fragment,
   * and the remove uses the same animation pair as the show.
   */
  public void hideModalFragment() {
    if (PatchProxy.applyVoid(null, this, KrnReactModalHostView.class, "15")) {
      return;
    }
    UiThreadUtil.assertOnUiThread();

    Logger2.warn(TAG, " hideModalFragment");

    Activity currentActivity = getHostActivity();
    if (modalFragment == null || !(currentActivity instanceof FragmentActivity)) {
      return;
    }

    modalFragment.setAnimationType(animationType);

    FragmentTransaction transaction = beginAnimatedTransaction((FragmentActivity) currentActivity)
        .remove(modalFragment);
    transaction.commitAllowingStateLoss();
  }

  /**
   * Maps animationType to an enter and exit pair: "fade" gives fadeIn/fadeOut, "slide" gives
   * slideIn/slideOut, and anything else leaves both at 0. The constant is on the left of equals,
   * so a null type falls through without an exception. Custom animations are set only when both
   * ids are non-zero; for example, type "none" gives a plain transaction.
   */
  public final FragmentTransaction beginAnimatedTransaction(FragmentActivity activity) {
    Object applyOneRefs = PatchProxy.applyOneRefs(activity, this, KrnReactModalHostView.class, "6");
    if (applyOneRefs != PatchProxyResult.class) {
      return (FragmentTransaction) applyOneRefs;
    }

    int animationId = 0;
    int dismissAnimationId = 0;
    if (FADE_ANIMATION.equals(animationType)) {
      animationId = ModalAnimations.fadeIn;
      dismissAnimationId = ModalAnimations.fadeOut;
    } else if (SLIDE_ANIMATION.equals(animationType)) {
      animationId = ModalAnimations.slideIn;
      dismissAnimationId = ModalAnimations.slideOut;
    }

    FragmentTransaction transaction = activity
        .getSupportFragmentManager()
        .beginTransaction();

    if (animationId != 0 && dismissAnimationId != 0) {
      transaction.setCustomAnimations(animationId, dismissAnimationId);
    }

    return transaction;
  }

  @Override
  public void setOnShowListener(DialogInterface.OnShowListener showListener) {
    if (PatchProxy.applyVoidOneRefs(showListener, this, KrnReactModalHostView.class, "10")) {
      return;
    }

    super.setOnShowListener(showListener);
    // Passed to the base class and also kept in showListener for the fragment path.
    this.showListener = showListener;
  }

  @Override
  public void setOnRequestCloseListener(OnRequestCloseListener listener) {
    if (PatchProxy.applyVoidOneRefs(listener, this, KrnReactModalHostView.class, "11")) {
      return;
    }

    super.setOnRequestCloseListener(listener);
    // Kept in closeListener so showModalFragment can hand it to the next fragment it creates.
    this.closeListener = listener;
  }

  @Override
  public void setHardwareAccelerated(boolean hardwareAccelerated) {
    if (!PatchProxy.isSupport(KrnReactModalHostView.class) || !PatchProxy.applyVoidOneRefs(Boolean.valueOf(hardwareAccelerated), this, KrnReactModalHostView.class, "12")) {
      super.setHardwareAccelerated(hardwareAccelerated);
      this.hardwareAccelerated = hardwareAccelerated;
      // Triggers a rebuild so a fragment that already exists picks up the new hardware
      // acceleration value on the next d().
      needsUpdate = true;
    }
  }

  @Override
  public void setAnimationType(String animationType) {
    if (PatchProxy.applyVoidOneRefs(animationType, this, KrnReactModalHostView.class, "7")) {
      return;
    }
    super.setAnimationType(animationType);
    this.animationType = animationType;
    needsUpdate = true;
  }

  @Override
  public void setStatusBarTranslucent(boolean statusBarTranslucent) {
    if (!PatchProxy.isSupport(KrnReactModalHostView.class) || !PatchProxy.applyVoidOneRefs(Boolean.valueOf(statusBarTranslucent), this, KrnReactModalHostView.class, "8")) {
      super.setStatusBarTranslucent(statusBarTranslucent);
      // The value is not stored in this class; the fragment is still marked for rebuild.
      needsUpdate = true;
    }
  }

  @Override
  public void setTransparent(boolean transparent) {
    if (!PatchProxy.isSupport(KrnReactModalHostView.class) || !PatchProxy.applyVoidOneRefs(Boolean.valueOf(transparent), this, KrnReactModalHostView.class, "9")) {
      super.setTransparent(transparent);
      // Mirrored for new fragments only; see needsUpdate.
      this.transparent = transparent;
    }
  }

  // 判断 decorView 是否同时设置了 LAYOUT_STABLE、LAYOUT_HIDE_NAVIGATION 和 LAYOUT_FULLSCREEN
  public final boolean hasLayoutFlags(Window window) {
    // A null window or decor view yields false, so a missing window never passes the check.
    Object applyOneRefs = PatchProxy.applyOneRefs(window, this, KrnReactModalHostView.class, "16");
    if (applyOneRefs != PatchProxyResult.class) {
      return ((Boolean) applyOneRefs).booleanValue();
    }
    if (window == null) {
      return false;
    }
    View decorView = window.getDecorView();
    if (decorView == null) {
      return false;
    }
    int systemUiVisibility = decorView.getSystemUiVisibility();
    // Example: visibility 1792 (256 + 512 + 1024) returns true; 1280 lacks 512 and returns false.
    return (systemUiVisibility & 256) != 0 && (systemUiVisibility & 512) != 0 && ((systemUiVisibility & 1024) != 0 || (systemUiVisibility & 0) != 0);
  }

  @Nullable
  private Activity getHostActivity() {
    Object apply = PatchProxy.apply(null, this, KrnReactModalHostView.class, "17");
    if (apply != PatchProxyResult.class) {
      return (Activity) apply;
    }
    // The cast relies on the view being created with a ThemedReactContext, which extends
    // ReactContext; the result is null when no activity is current.
    return ((ReactContext) getContext()).getCurrentActivity();
  }
}
