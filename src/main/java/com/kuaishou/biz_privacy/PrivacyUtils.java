/*
 * Decides whether the user must accept the privacy terms, and records that acceptance in the
 * shared-preferences file "merchant_privacy_state". checkPrivacy reads the approval flag and the
 * stored terms version. If both are in place it reports true to the callback at once; if the user
 * approved but the version differs it takes the second-dialog path; if the user has not approved
 * it takes the first. Each dialog path configures a DialogBuilder on the last started activity
 * with clickable, styled policy links, then stores event info. Its confirm handler saves approval
 * and the current VERSION, dismisses the dialog and reports true 50 ms later.
 */
package com.kuaishou.biz_privacy;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.PrivacyProcessTracker;
import com.kuaishou.merchant.core.model.PrivacyPointData;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.account.SessionPlugin;

import app.util.SpanUtils;

import ui.ScreenUtils;

import style.DefaultPopupStyle;

import app.privacy.DialogIds;
import privacy.LayoutIds;
import app.privacy.PrivacyStrings;

import logging.LoggerProvider;

import dialog.PrivacyDialogs;
import dialog.DialogBuilder;

import popup.action.DialogButtonBinder;

import json.GsonProvider;

public class PrivacyUtils {

    public static final String TAG = "MerchantPrivacyUtils";
    public static final String PREFS_NAME = "merchant_privacy_state";
    public static final String KEY_SHOW_STATE = "privacyShowState";
    public static final String KEY_EVENT_INFO = "privacyEventInfo";
    public static final String KEY_VIEW_VERSION = "privacyViewVersion";

    public static final String VERSION = "20210918";
    /**
     * Caches approval for the process. Once it reads true it stays true, and isApproved stops
     * reading preferences; while it is false, every isApproved call reads them again.
     */
    public static boolean hasApproved = false;

    public static boolean isVersionCurrent(){
        Object obj = PatchProxy.apply(null, null, PrivacyUtils.class, "5");
        if (obj != PatchProxyResult.class) {
            return (Boolean) obj;
        }
        // A missing KEY_VIEW_VERSION defaults to VERSION, so a user with no stored version counts
        // as current. A stored "20210918" also passes. Any stored value that is not a suffix of
        // VERSION sends an approved user to the second dialog.
        return VERSION.endsWith(App.Companion.requireInstance().getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS).getString(KEY_VIEW_VERSION, VERSION));
    }

    public static void checkPrivacy(SessionPlugin.ActionCallback callback) {
        if (PatchProxy.applyVoidOneRefs(callback, null, PrivacyUtils.class, "1")) {
            return;
        }
        // The start time is recorded before any branch, so it is set even when approval already
        // stands and no dialog follows.
        PrivacyProcessTracker.putStartTime(null);
        // Approval is tested before version, so an unapproved user takes the first-dialog path
        // whatever version is stored.
        if (isApproved()) {
            if (!isVersionCurrent()) {
                // Both dialog paths initialise PrivacyDialogs with the application before
                // building; the approved-and-current path skips this.
                PrivacyDialogs.init(App.Companion.requireInstance().getApplication());
                // 二次确认弹窗
                showSecondDialog(callback);
            } else if (callback != null) {
                // A null callback is allowed; the result is then dropped.
                callback.onResult(true);
            }
            return;
        }
        PrivacyDialogs.init(App.Companion.requireInstance().getApplication());
        // 首次确认弹窗
        showFirstDialog(callback);
    }

    /**
     * 首次进入确认弹窗
     */
    public static void showFirstDialog(final SessionPlugin.ActionCallback callback) {
        if (PatchProxy.applyVoidOneRefs(callback, null, PrivacyUtils.class, "6")) {
            return;
        }
        // A dialog needs a live activity. With none, or with one that is finishing, the method
        // returns without building, without saving event info and without ever calling the
        // callback.
        final Activity lastStartedActivity = App.Companion.requireInstance().getLastStartedActivity();
        if (lastStartedActivity == null || lastStartedActivity.isFinishing()) {
            return;
        }
        final DialogBuilder builder = new DialogBuilder(lastStartedActivity);
        builder.setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setShowCloseButton(false)
                .setAutoDismiss(false)
                .setExcluded(PopupInterface.Excluded.NOT_AGAINST)
                .setPopupType("popup_type_dialog")
                .addBinder(new DialogButtonBinder())
                .addBinder(new DefaultPopupStyle())
                .applyDefaults()
                .setTitleResId(PrivacyStrings.firstDialogTitle)
                .setMessageResId(PrivacyStrings.firstDialogMessage)
                .setMessage(buildFirstDialogText())
                .setConfirmListener((dialog, v) -> onFirstAgree(callback, dialog, v))
                .setLayoutConfig(new PopupInterface.LayoutConfig(LayoutIds.snackBarIconId))
                .setPosition(PopupInterface.DEFAULT_POSITION);
        // Records that dialog number 1 was reached; the single preference key means this
        // overwrites earlier event info.
        saveEventInfo(1);
    }

    /**
     * 首次弹窗明文内容
     */
    public static SpannableStringBuilder buildFirstDialogText() {
        Object obj = PatchProxy.apply(null, null, PrivacyUtils.class, "7");
        if (obj != PatchProxyResult.class) {
            return (SpannableStringBuilder) obj;
        }
        final SpannableStringBuilder text = new SpannableStringBuilder();
        final Resources resources = App.Companion.requireInstance().getApplication().getResources();
        final String content = resources.getString(PrivacyStrings.firstDialogPart);
        final String last = resources.getString(PrivacyStrings.firstDialogEnd);
        final String policy0 = resources.getString(PrivacyStrings.firstPolicyLabel);
        final String privacy0 = resources.getString(PrivacyStrings.firstPrivacyLabel);
        text.append(content);
        SpanUtils.appendSizedColored(text, policy0, ScreenUtils.dpToPx(App.Companion.requireInstance().getApplication(), 16f), resources.getColor(DialogIds.dialogRootId));
        // The click range runs from the end of content to the current end of text, so it covers
        // exactly what appendSizedColored just added. With 10 characters of content and a
        // 4-character label, the policy link spans 10..14.
        SpanUtils.setClickSpan(text, content.length(), text.length(), view -> onFirstPolicyClick(resources, view));
        text.append(resources.getString(PrivacyStrings.firstDialogJoin));
        SpanUtils.appendSizedColored(text, privacy0, ScreenUtils.dpToPx(App.Companion.requireInstance().getApplication(), 16f), resources.getColor(DialogIds.dialogRootId));
        // The range is measured from the end because the join text now sits between the two links.
        // With a 1-character join, text is 15 long before the privacy label and 19 after it,
        // giving 15..19.
        SpanUtils.setClickSpan(text, text.length() - privacy0.length(), text.length(), view -> onFirstPrivacyClick(resources, view));
        // The closing text is appended after the last span is set, so it stays outside both links.
        text.append(last);
        return text;
    }

    public static boolean isApproved() {
        Object obj = PatchProxy.apply(null, null, PrivacyUtils.class, "4");
        if (obj != PatchProxyResult.class) {
            return (Boolean) obj;
        }
        if (!hasApproved) {
            hasApproved = App.Companion.requireInstance().getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS).getBoolean(KEY_SHOW_STATE, false);
        }
        new StringBuilder().append("hasApprove = ").append(hasApproved);
        return hasApproved;
    }

    public static void onFirstPolicyClick(Resources resources, View view) {
        LoggerProvider.getInstance().getLogger().log(resources.getString(PrivacyStrings.policyName));
    }

    public static void onFirstPrivacyClick(Resources resources, View view) {
        LoggerProvider.getInstance().getLogger().log(resources.getString(PrivacyStrings.privacyName));
    }

    public static void onFirstAgree(final SessionPlugin.ActionCallback callback, DialogPopup dialog, View v) {

        // Both values are committed synchronously before the result is posted. hasApproved is not
        // set here, but isApproved rereads preferences while it is false, so a checkPrivacy call
        // made from the callback takes the approved, current path.
        saveApproved();
        saveViewVersion();
        dialog.dismiss();
        // The result reaches the callback only after a 50 ms delay, outside this click handler.
        App.Companion.requireInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        }, 50L);
    }

    /**
     * 版本发生变化之后，需要重新确认
     */
    public static void showSecondDialog(final SessionPlugin.ActionCallback callback) {
        if (PatchProxy.applyVoidOneRefs(callback, null, PrivacyUtils.class, "8")) {
            return;
        }
        final Activity lastStartedActivity = App.Companion.requireInstance().getLastStartedActivity();
        if (lastStartedActivity == null || lastStartedActivity.isFinishing()) {
            return;
        }
        final DialogBuilder builder = new DialogBuilder(lastStartedActivity);
        // Same configuration as the first dialog, except there is no DialogButtonBinder and the
        // layout id and string resources differ.
        builder.setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setShowCloseButton(false)
                .setAutoDismiss(false)
                .setExcluded(PopupInterface.Excluded.NOT_AGAINST)
                .setPopupType("popup_type_dialog")
                .addBinder(new DefaultPopupStyle())
                .applyDefaults()
                .setTitleResId(PrivacyStrings.secondDialogTitle)
                .setMessageResId(PrivacyStrings.secondDialogMessage)
                .setMessage(buildSecondDialogText())
                .setConfirmListener((dialog, v) -> onSecondAgree(callback, dialog, v))
                .setLayoutConfig(new PopupInterface.LayoutConfig(LayoutIds.snackBarTextId))
                .setPosition(PopupInterface.DEFAULT_POSITION);
        // Event number 2 marks the second dialog, replacing any stored number 1.
        saveEventInfo(2);
    }

    /**
     * 二次确认弹窗明文内容
     */
    public static SpannableStringBuilder buildSecondDialogText() {
        Object obj = PatchProxy.apply(null, null, PrivacyUtils.class, "9");
        if (obj != PatchProxyResult.class) {
            return (SpannableStringBuilder) obj;
        }
        final SpannableStringBuilder text = new SpannableStringBuilder();
        final Resources resources = App.Companion.requireInstance().getApplication().getResources();
        final String content = resources.getString(PrivacyStrings.secondDialogPart);
        final String last = resources.getString(PrivacyStrings.secondDialogEnd);
        final String policy0 = resources.getString(PrivacyStrings.secondPolicyLabel);
        final String privacy0 = resources.getString(PrivacyStrings.secondPrivacyLabel);
        text.append(content);
        SpanUtils.appendSizedColored(text, policy0, ScreenUtils.dpToPx(App.Companion.requireInstance().getApplication(), 16f), resources.getColor(DialogIds.dialogRootId));
        SpanUtils.setClickSpan(text, content.length(), text.length(), view -> onSecondPolicyClick(resources, view));
        text.append(resources.getString(PrivacyStrings.secondDialogJoin));
        SpanUtils.appendSizedColored(text, privacy0, ScreenUtils.dpToPx(App.Companion.requireInstance().getApplication(), 16f), resources.getColor(DialogIds.dialogRootId));
        // Uses the same span arithmetic as the first dialog's text.
        SpanUtils.setClickSpan(text, text.length() - privacy0.length(), text.length(), view -> onSecondPrivacyClick(resources, view));
        text.append(last);
        return text;
    }

    public static void onSecondPolicyClick(Resources resources, View view) {
        LoggerProvider.getInstance().getLogger().log(resources.getString(PrivacyStrings.policyName));
    }

    public static void onSecondPrivacyClick(Resources resources, View view) {
        LoggerProvider.getInstance().getLogger().log(resources.getString(PrivacyStrings.privacyName));
    }

    /**
     * Same save, save, dismiss and delayed-result sequence as onFirstAgree, with the result
     * delivered through notifyResult.
     */
    public static void onSecondAgree(SessionPlugin.ActionCallback feature, DialogPopup dialog, View v) {
        saveApproved();
        saveViewVersion();
        dialog.dismiss();
        App.Companion.requireInstance().postDelayed(() -> notifyResult(feature), 50L);
    }

    public static void notifyResult(SessionPlugin.ActionCallback callback) {
        if (callback != null) {
            callback.onResult(true);
        }
    }

    public static void saveEventInfo(int version) {
        if (PatchProxy.isSupport(PrivacyUtils.class) && PatchProxy.applyVoidOneRefs(version, null, PrivacyUtils.class, "10")) {
            return;
        }
        // Stores a JSON form of PrivacyPointData built from VERSION and the dialog number; only
        // the latest dialog is kept.
        String infoString = GsonProvider.gson.toJson(PrivacyPointData.newInstance(VERSION, version));
        App.Companion.requireInstance().getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_EVENT_INFO, infoString)
                .commit();
    }

    /**
     * 将隐私协议同意状态保存到缓存中
     */
    public static void saveApproved() {
        if (PatchProxy.applyVoid(null, null, PrivacyUtils.class, "2")) {
            return;
        }
        // Only true is ever written; no method in this class writes false to this key.
        App.Companion.requireInstance().getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS)
                .edit()
                .putBoolean(KEY_SHOW_STATE, true)
                .commit();
    }

    public static void saveViewVersion() {
        if (PatchProxy.applyVoid(null, null, PrivacyUtils.class, "3")) {
            return;
        }
        // Writing VERSION here is what makes isVersionCurrent return true on the next check.
        App.Companion.requireInstance().getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS)
                .edit()
                .putString(KEY_VIEW_VERSION, VERSION)
                .commit();
    }

}
