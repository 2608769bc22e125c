/*
 * Gates use of the app behind privacy consent stored in shared preferences. checkPrivacyState
 * picks the path: a stored approval with the current view version reports true to the callback at
 * once, an approval with a different version shows the second prompt, and no approval shows the
 * first prompt. Agreeing in either prompt writes the approval flag and CURRENT_VERSION, dismisses
 * the dialog and reports true after a 50 ms delay, and each prompt writes its event id to
 * preferences when shown. If there is no live activity, no prompt appears and the callback is
 * never called.
 */
package com.kuaishou.biz_privacy;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.view.View;

import display.ScreenUtils;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.PrivacyBootstrap;
import com.kuaishou.merchant.core.model.PrivacyPointData;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.DialogHandle;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import privacyres.PrivacyColors;
import privacyres.PopupStyles;
import privacyres.PrivacyStrings;

import app.privacy.display.PrivacyDisplayManager;

import app.util2.SpannableTextUtils;

import app.account.SessionPlugin;

import dialog.DialogDismisser;
import dialog.PopupBuilder;

import analytics.PopupAnalyticsPlugin;

import popups.PopupPlugin;

import json.GsonHolder;

public class PrivacyPromptUtils {

  public static final String LOG_TAG = "MerchantPrivacyUtils";

  /**
   * Caches approval for the process: once true it is never re-read or reset here, while false
   * makes every hasApproved call read preferences again.
   */
  public static boolean sApproved;

  public static final String PREFS_NAME = "merchant_privacy_state";
  public static final String KEY_SHOW_STATE = "privacyShowState";
  public static final String KEY_EVENT_INFO = "privacyEventInfo";
  public static final String KEY_VIEW_VERSION = "privacyViewVersion";

  /**
   * Stored under KEY_VIEW_VERSION on agreement and compared on each check, so changing it makes
   * earlier approvers see the second prompt.
   */
  public static final String CURRENT_VERSION = "20210918";

  public static boolean isVersionCurrent() {
    Object patched = PatchProxy.apply(null, null, PrivacyPromptUtils.class, "5");
    if (patched != PatchProxyResult.class) {
      return (Boolean) patched;
    }
    // A missing key defaults to CURRENT_VERSION, so an approval saved without a version counts as
    // current; because the test is endsWith, any stored value that is a suffix of CURRENT_VERSION
    // also passes.
    return CURRENT_VERSION
        .endsWith(App.Companion.get().getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS)
            .getString(KEY_VIEW_VERSION, CURRENT_VERSION));
  }

  public static void checkPrivacyState(SessionPlugin.SessionCallback listener) {
    if (PatchProxy.applyVoidOneRefs(listener, null, PrivacyPromptUtils.class, "1")) {
      return;
    }
    PrivacyBootstrap.init(null);
    if (hasApproved()) {
      if (!isVersionCurrent()) {
        // The user approved under a different view version, so the user is asked again with the
        // second prompt instead of getting a result.
        DialogDismisser.dismiss(App.Companion.get().getAppContext());
        showSecondPrompt(listener);
      } else if (listener != null) {
        // Approved and current: the callback gets true synchronously with no dialog, and a null
        // listener makes this branch do nothing.
        listener.onResult(true);
      }
    } else {
      DialogDismisser.dismiss(App.Companion.get().getAppContext());
      showFirstPrompt(listener);
    }
  }

  public static boolean hasApproved() {
    Object patched = PatchProxy.apply(null, null, PrivacyPromptUtils.class, "4");
    if (patched != PatchProxyResult.class) {
      return (Boolean) patched;
    }
    if (!sApproved) {
      // Reads the flag that saveApproveState writes, which defaults to false until a prompt has
      // been agreed to.
      sApproved = App.Companion.get().getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS).getBoolean(KEY_SHOW_STATE, false);
    }
    new StringBuilder().append("hasApprove = ").append(sApproved);
    return sApproved;
  }

  public static void saveApproveState() {
    if (PatchProxy.applyVoid(null, null, PrivacyPromptUtils.class, "2")) {
      return;
    }
    // commit writes synchronously, so the flag is stored before the delayed callback in the agree
    // handlers runs.
    App.Companion.get().getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS).edit()
        .putBoolean(KEY_SHOW_STATE, true)
        .commit();
  }

  public static void saveViewVersion() {
    if (PatchProxy.applyVoid(null, null, PrivacyPromptUtils.class, "3")) {
      return;
    }
    App.Companion.get().getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS).edit()
        .putString(KEY_VIEW_VERSION, CURRENT_VERSION)
        .commit();
  }

  public static void showFirstPrompt(SessionPlugin.SessionCallback listener) {
    if (PatchProxy.applyVoidOneRefs(listener, null, PrivacyPromptUtils.class, "6")) {
      return;
    }
    final Activity currentActivity = App.Companion.get().getCurrentActivity();
    // Without a live activity the method returns silently: nothing is shown, no event is recorded
    // and the listener is never called.
    if (currentActivity == null || currentActivity.isFinishing()) {
      return;
    }

    final PopupBuilder builder = new PopupBuilder(currentActivity);
    // Back, outside taps, a close button and auto-dismiss on click are all turned off; in this
    // code the dialog is dismissed only in onFirstPromptAgree.
    builder.cancelable(false);
    builder.canceledOnTouchOutside(false);
    builder.showCloseButton(false);
    builder.dismissOnClick(false);
    builder.excluded(PopupInterface.Excluded.NOT_AGAINST);
    builder.type("popup_type_dialog");
    // Unlike the second prompt, this one also attaches PopupAnalyticsPlugin.
    builder.addPlugin(new PopupAnalyticsPlugin());
    builder.addPlugin(new PopupPlugin());
    builder.applyDefaults();

    builder.title(PrivacyStrings.firstPromptTitle);

    builder.positiveText(PrivacyStrings.firstPromptPositive);
    builder.message(buildFirstPromptText());
    builder.onPositiveClick((popup, parent) -> onFirstPromptAgree(listener, popup, parent));

    builder.viewInflater(new PopupInterface.e_2(PopupStyles.firstPrompt));

    builder.showTracked(PopupInterface.o);

    // Records event 1 once the dialog has been shown, replacing any event recorded earlier.
    recordEvent(1);
  }

  public static SpannableStringBuilder buildFirstPromptText() {
    Object patched = PatchProxy.apply(null, null, PrivacyPromptUtils.class, "7");
    if (patched != PatchProxyResult.class) {
      return (SpannableStringBuilder) patched;
    }
    final SpannableStringBuilder builder = new SpannableStringBuilder();
    final Resources resources = App.Companion.get().getAppContext().getResources();

    // Build paragraph texts
    final String beforeUAText = resources.getString(PrivacyStrings.firstPromptPrefix);
    final String afterPAText = resources.getString(PrivacyStrings.firstPromptSuffix);
    final String userAgreement = resources.getString(PrivacyStrings.firstPromptUserAgreement);
    final String privacyAgreement = resources.getString(PrivacyStrings.firstPromptPrivacyPolicy);

    // Add text content
    builder.append(beforeUAText);

    SpannableTextUtils.appendStyledText(builder, userAgreement, ScreenUtils.dpToPx(App.Companion.get().getAppContext(), 16.0F),
        resources
            .getColor(PrivacyColors.linkColor));
    // The span range comes from builder.length() right after the append, so this call must stay
    // directly after appendStyledText; for example, a 10-character prefix and a 6-character link
    // give the range 10 to 16.
    SpannableTextUtils.setClickSpan(builder, beforeUAText.length(), builder.length(),
        v -> openUserAgreement(resources, v));

    builder.append(resources.getString(PrivacyStrings.firstPromptSeparator));

    SpannableTextUtils.appendStyledText(builder, privacyAgreement, ScreenUtils.dpToPx(App.Companion.get().getAppContext(), 16.0F),
        resources
            .getColor(PrivacyColors.linkColor));
    // The range counts back from the end, because the separator has been appended before it: with
    // the builder at 30 characters and a 4-character link, the span covers 26 to 30.
    SpannableTextUtils.setClickSpan(builder, builder.length() - privacyAgreement.length(), builder.length(),
        v -> openPrivacyPolicy(resources, v));

    builder.append(afterPAText);
    return builder;
  }

  /**
   * The view parameter is not used; the link string is resolved at click time and handed to the
   * display manager's opener.
   */
  public static void openUserAgreement(Resources resources, View view){
    PrivacyDisplayManager.getInstance().getOpener().open(resources.getString(PrivacyStrings.userAgreementLink));
  }

  public static void openPrivacyPolicy(Resources resources, View view) {
    PrivacyDisplayManager.getInstance().getOpener().open(resources.getString(PrivacyStrings.privacyPolicyLink));
  }

  public static void onFirstPromptAgree(SessionPlugin.SessionCallback listener, DialogHandle popup, View parent) {
    // The flag and the version are both written before dismissing, so the next checkPrivacyState
    // takes the approved and current branch.
    saveApproveState();
    saveViewVersion();
    popup.dismiss();
    // The callback is posted with a 50 ms delay instead of running inline; with a null listener
    // the agreement is saved but no result is reported.
    App.Companion.get().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
          return;
        }
        if (listener != null) {
          listener.onResult(true);
        }
      }
    }, 50L);
  }

  /**
   * Same layout and span offsets as buildFirstPromptText, but with the second-prompt strings and
   * the Alt click handlers, which open the same two link resources.
   */
  public static SpannableStringBuilder buildSecondPromptText() {
    Object patched = PatchProxy.apply(null, null, PrivacyPromptUtils.class, "9");
    if (patched != PatchProxyResult.class) {
      return (SpannableStringBuilder) patched;
    }
    final SpannableStringBuilder builder = new SpannableStringBuilder();
    final Resources resources = App.Companion.get().getAppContext().getResources();

    final String beforeUAText = resources.getString(PrivacyStrings.secondPromptPrefix);
    final String afterUAText = resources.getString(PrivacyStrings.secondPromptSuffix);
    final String userAgreement = resources.getString(PrivacyStrings.secondPromptUserAgreement);
    final String privacyAgreement = resources.getString(PrivacyStrings.secondPromptPrivacyPolicy);

    builder.append(beforeUAText);
    SpannableTextUtils.appendStyledText(builder, userAgreement, ScreenUtils.dpToPx(App.Companion.get().getAppContext(), 16.0F),
        resources.getColor(PrivacyColors.linkColor));
    SpannableTextUtils.setClickSpan(builder, beforeUAText.length(), builder.length(),
        v -> openUserAgreementAlt(resources, v));

    builder.append(resources.getString(PrivacyStrings.secondPromptSeparator));

    SpannableTextUtils.appendStyledText(builder, privacyAgreement, ScreenUtils.dpToPx(App.Companion.get().getAppContext(), 16.0F),
        resources.getColor(PrivacyColors.linkColor));
    SpannableTextUtils.setClickSpan(builder, builder.length() - privacyAgreement.length(), builder.length(),
        v -> openPrivacyPolicyAlt(resources, v));

    builder.append(afterUAText);
    return builder;
  }

  public static void openUserAgreementAlt(Resources resources, View view){
    PrivacyDisplayManager.getInstance().getOpener().open(resources.getString(PrivacyStrings.userAgreementLink));
  }

  public static void openPrivacyPolicyAlt(Resources resources, View view) {
    PrivacyDisplayManager.getInstance().getOpener().open(resources.getString(PrivacyStrings.privacyPolicyLink));
  }

  /**
   * Same order of persistence as onFirstPromptAgree; the result is delivered through notifyResult
   * after 50 ms.
   */
  public static void onSecondPromptAgree(SessionPlugin.SessionCallback listener, DialogHandle popup, View parent) {
    saveApproveState();
    saveViewVersion();
    popup.dismiss();
    final SessionPlugin.SessionCallback callback = listener;
    App.Companion.get().postDelayed(() -> notifyResult(callback), 50L);
  }

  public static void notifyResult(SessionPlugin.SessionCallback listener) {
    if (listener != null) {
      listener.onResult(true);
    }
  }

  /**
   * Serializes the version and the id into one JSON string, and each call overwrites
   * KEY_EVENT_INFO, so only the latest event is kept. This method opens the file with
   * MODE_PRIVATE, while the other methods open the same file name with MODE_MULTI_PROCESS.
   */
  public static void recordEvent(int eventId) {
    if (PatchProxy.isSupport(PrivacyPromptUtils.class) && PatchProxy.applyVoidOneRefs(eventId, null, PrivacyPromptUtils.class, "10")) {
      return;
    }
    final String value = GsonHolder.gson.toJson(
        PrivacyPointData.newInstance(CURRENT_VERSION, eventId));
    App.Companion.get().getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
        .putString(KEY_EVENT_INFO, value)
        .commit();
  }

  /**
   * Built like showFirstPrompt but without the analytics plugin; it is shown when an approval
   * exists but its stored version is not current, and it records event 2.
   */
  public static void showSecondPrompt(SessionPlugin.SessionCallback listener) {
    if (PatchProxy.applyVoidOneRefs(listener, null, PrivacyPromptUtils.class, "8")) {
      return;
    }
    final Activity currentActivity = App.Companion.get().getCurrentActivity();
    if (currentActivity == null || currentActivity.isFinishing()) {
      return;
    }

    final PopupBuilder builder = new PopupBuilder(currentActivity);
    builder.cancelable(false);
    builder.canceledOnTouchOutside(false);
    builder.showCloseButton(false);
    builder.dismissOnClick(false);
    builder.excluded(PopupInterface.Excluded.NOT_AGAINST);
    builder.type("popup_type_dialog");
    builder.addPlugin(new PopupPlugin());
    builder.applyDefaults();

    builder.title(PrivacyStrings.secondPromptTitle);

    builder.positiveText(PrivacyStrings.secondPromptPositive);
    builder.message(buildSecondPromptText());
    builder.onPositiveClick((popup, parent) -> onSecondPromptAgree(listener, popup, parent));

    builder.viewInflater(new PopupInterface.e_2(PopupStyles.secondPrompt));

    builder.showTracked(PopupInterface.o);
    recordEvent(2);
  }
}
