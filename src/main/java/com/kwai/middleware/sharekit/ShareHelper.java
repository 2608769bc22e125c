/*
 * Builds explicit system share intents for a given package and activity and starts them from a
 * headless result fragment attached to the caller's activity. shareBySystem is the entry point:
 * createShareIntent builds the intent on the io scheduler through buildSystemShareIntent, and the
 * result is moved to the main thread. From there, launchShareIntent, launchShare and
 * startShareFragment hand it to a new ShareResultFragment, and any error in the chain reaches the
 * callback's onFailed through createErrorConsumer. ensureAccessibleFile and getShareImageFile copy
 * images out of app-private storage before sharing. Most methods first let PatchProxy supply a
 * replacement result.
 */
package com.kwai.middleware.sharekit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.WorkerThread;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.interfaces.ActivityResultCallback;
import com.kwai.middleware.azeroth.utils.FileUtils;
import com.kwai.middleware.sharekit.model.ShareImage;
import com.kwai.middleware.sharekit.model.ShareMessage;
import com.kwai.middleware.sharekit.model.ShareRequestBase;
import com.kwai.middleware.sharekit.ui.ShareResultFragment;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import common.StringUtils;
import app.share8.ShareCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

public final class ShareHelper {
    public static final String TAG_SHARE_FRAGMENT = "TAG_SHARE_FRAGMENT";

    public static String ellipsize(String str, int i) {
        // When PatchProxy returns anything other than the PatchProxyResult.class sentinel, that
        // value is used instead of the body below; the same check opens the other patched methods.
        if (PatchProxy.isSupport(ShareHelper.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(str, Integer.valueOf(i), null, ShareHelper.class, "10");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (String) applyTwoRefs;
            }
        }
        // Uses a three-character suffix, so ellipsize("abcdefgh", 5) cuts to "ab" and appends
        // "...", giving "ab..." of exactly 5 characters.
        return ellipsizeWithSuffix(str, i, "...");
    }

    public static String ellipsizeWithSuffix(String str, int i, String str2) {
        if (PatchProxy.isSupport(ShareHelper.class)) {
            Object applyThreeRefs = PatchProxy.applyThreeRefs(str, Integer.valueOf(i), str2, null, ShareHelper.class, "11");
            if (applyThreeRefs != PatchProxyResult.class) {
                return (String) applyThreeRefs;
            }
        }
        // Null or empty text, a limit of zero or less, or text already within the limit comes back
        // unchanged; only longer text is cut.
        if (!StringUtils.isEmpty(str) && i > 0 && str.length() > i) {
            if (StringUtils.isEmpty(str2)) {
                // Without a suffix the text is simply truncated to i characters.
                return str.substring(0, i);
            }
            // The suffix counts toward the limit, so the kept prefix is i minus the suffix length.
            return str.substring(0, i - str2.length()) + str2;
        }
        return str;
    }

    public static Observable<Intent> createShareIntent(String str, String str2, ShareRequestBase shareRequestBase) {
        Object applyThreeRefs = PatchProxy.applyThreeRefs(str, str2, shareRequestBase, null, ShareHelper.class, "5");
        if (applyThreeRefs != PatchProxyResult.class) {
            return (Observable<Intent>) applyThreeRefs;
        }
        // fromCallable defers building the intent until subscription, and subscribeOn(io) keeps
        // the image lookup in buildSystemShareIntent off the caller's thread; anything it throws
        // arrives as an onError.
        return Observable.fromCallable(() -> buildSystemShareIntent(shareRequestBase, str, str2)).subscribeOn(Schedulers.io());
    }

    /**
     * Files under /data/data or /data/user sit in app-private storage that other apps cannot read,
     * so they are copied to the external cache; any other path is returned as given.
     */
    @WorkerThread
    public static File ensureAccessibleFile(File file) {
        Object applyOneRefs = PatchProxy.applyOneRefs(file, null, ShareHelper.class, "8");
        if (applyOneRefs != PatchProxyResult.class) {
            return (File) applyOneRefs;
        }
        String absolutePath = file.getAbsolutePath();
        if (!absolutePath.startsWith("/data/data") && !absolutePath.startsWith("/data/user")) {
            return file;
        }
        if (file.exists()) {
            // Copy the private file into the external cache directory, where share images are
            // saved, and share the copy instead
            try {
                File dir = Azeroth.get().getContext().getExternalCacheDir();
                // Without an external cache directory the original file is returned.
                if (dir == null) {
                    return file;
                }
                // The copy keeps the source name and replaces any earlier copy of the same name.
                File file2 = new File(dir, file.getName());
                if (file2.exists()) {
                    file2.delete();
                }
                FileUtils.copyFile(file, file2);
                // file is reassigned only after the copy succeeds, so a failed copy falls through
                // to return the original private file.
                file = file2;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }
        // A private path that does not exist is an error rather than a pass-through.
        throw new IllegalStateException("File not found! filePath: " + absolutePath);
    }

    /**
     * Asks the host image processor registered through ShareKitManager.setHost to save the image
     * with the extra map, then moves the result out of private storage if needed; both steps do
     * file work, hence the worker-thread annotation.
     */
    @WorkerThread
    public static File getShareImageFile(ShareImage shareImage, Map<String, Object> map) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(shareImage, map, null, ShareHelper.class, "9");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (File) applyTwoRefs;
        }
        return ensureAccessibleFile(ShareKitManager.getInstance().getHost().saveImage(shareImage, map));
    }

    /**
     * Turns the callback into an Rx error handler; with a null callback, notifyFailure drops the
     * error.
     */
    public static Consumer<? super Throwable> createErrorConsumer(final ShareCallback shareCallback) {
        Object applyOneRefs = PatchProxy.applyOneRefs(shareCallback, null, ShareHelper.class, "7");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Consumer<? super Throwable>) applyOneRefs;
        }
        return th -> notifyFailure(shareCallback, th);
    }

    /**
     * Throws on unsupported share types or failed message checks; createShareIntent runs it on the
     * io scheduler, so these exceptions reach the callback's onFailed.
     */
    public static Intent buildSystemShareIntent(ShareRequestBase shareRequestBase, String str, String str2) throws Exception {
        ShareMessage message = shareRequestBase.getMessage();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        // setClassName(package, activity) makes the intent explicit, so it opens that one target
        // instead of a chooser.
        intent.setClassName(str, str2);
        // Share type 1 sends plain text: the title joined with the share URL, after checkTitle
        // validates the message.
        if (shareRequestBase.getShareType() == 1) {
            message.checkTitle();
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", message.titleWithShareUrl());
        } else if (shareRequestBase.getShareType() == 3) {
            intent.setType("image/*");
            message.checkShareImage();
            intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(message.shareImage().getLocalImageFileSync(message.extraMap())));
        } else {
            // Every other share type is rejected here.
            throw new IllegalArgumentException("ShareHelper shareBySystem not support shareType: " + shareRequestBase.getShareType());
        }
        return intent;
    }

    public static void notifyFailure(ShareCallback shareCallback, Throwable th) throws Exception {
        if (shareCallback != null) {
            shareCallback.onFailed(th);
        }
    }

    /**
     * Matches the argument order of the subscribe lambda in shareBySystem and forwards to
     * launchShare.
     */
    public static void launchShareIntent(int i, FragmentActivity fragmentActivity, ShareCallback shareCallback, Intent intent) throws Exception {
        launchShare(i, fragmentActivity, intent, shareCallback);
    }

    public static void launchShare(int i, FragmentActivity fragmentActivity, Intent intent, ShareCallback shareCallback) {
        if (!PatchProxy.isSupport(ShareHelper.class) || !PatchProxy.applyVoidFourRefs(Integer.valueOf(i), fragmentActivity, intent, shareCallback, null, ShareHelper.class, "3")) {
            // Each launch uses a new fragment, no extra arguments and the fixed request code 4096,
            // with the callback wrapped in ShareCallbackAdapter.
            startShareFragment(i, fragmentActivity, new ShareResultFragment(), null, intent, 4096, new ShareCallbackAdapter(shareCallback));
        }
    }

    public static void startShareFragment(int i, FragmentActivity fragmentActivity, ShareResultFragment shareResultFragment, Bundle bundle, Intent intent, int i2, ActivityResultCallback activityResultCallback) {
        if (PatchProxy.isSupport(ShareHelper.class) && PatchProxy.applyVoid(new Object[]{Integer.valueOf(i), fragmentActivity, shareResultFragment, bundle, intent, Integer.valueOf(i2), activityResultCallback}, null, ShareHelper.class, "4")) {
            return;
        }
        // A supplied bundle is modified in place; the platform id is added to it under
        // KEY_SHARE_PLATFORM.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("KEY_SHARE_PLATFORM", i);
        shareResultFragment.setArguments(bundle);
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        // An earlier fragment under the same tag is removed so the new one is the one found by
        // this tag.
        Fragment previousFragment = supportFragmentManager.findFragmentByTag("TAG_SHARE_FRAGMENT");
        if (previousFragment != null) {
            supportFragmentManager.beginTransaction().remove(previousFragment).commitAllowingStateLoss();
        }
        // commitNow attaches the fragment synchronously, so it is added before launchForResult
        // runs on the next line; the allowing-state-loss variants do not throw if the activity
        // state was already saved.
        supportFragmentManager.beginTransaction().add(shareResultFragment, "TAG_SHARE_FRAGMENT").commitNowAllowingStateLoss();
        shareResultFragment.launchForResult(intent, i2, new FragmentResultCallback(i2, activityResultCallback, shareResultFragment));
    }

    /**
     * The intent is observed on the main thread so the fragment transactions in startShareFragment
     * run there; the Disposable from subscribe is dropped, hence the CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    public static void shareBySystem(String str, String str2, int i, FragmentActivity fragmentActivity, ShareRequestBase shareRequestBase, final ShareCallback shareCallback) {
        if (!PatchProxy.isSupport(ShareHelper.class) || !PatchProxy.applyVoid(new Object[]{str, str2, Integer.valueOf(i), fragmentActivity, shareRequestBase, shareCallback}, null, ShareHelper.class, "6")) {
            createShareIntent(str, str2, shareRequestBase).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(intent -> launchShareIntent(i, fragmentActivity, shareCallback, intent), createErrorConsumer(shareCallback));
        }
    }
}
