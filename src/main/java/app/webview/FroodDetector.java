/*
 * Holds one shared set of chooser state for whichever page attached last: weak references to its
 * web view and activity, and at most one pending callback. A chooser can start without an activity
 * argument only after attach has supplied one. The host activity must forward its results to
 * onActivityResult, which answers the pending callback once and then clears it. Starting a new
 * chooser replaces whatever callback was still waiting.
 */
package app.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kuaishou.webkit.ValueCallback;
import com.kuaishou.webkit.WebChromeClient;
import com.kuaishou.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * The file choosers of a face-verification web page. {@link #attach} binds the page;
 * {@link #openFileChooser} (one file) and {@link #showFileChooser} (the page's chooser params)
 * start the system picker, and {@link #onActivityResult} hands the picked files to the waiting
 * callback. A chooser that cannot start answers its callback with null at once.
 */
public final class FroodDetector {

    /**
     * The single instance means every page shares the one pair of callback slots, so only the most
     * recently started chooser can receive a result.
     */
    public static final FroodDetector instance = new FroodDetector();

    /**
     * Used when starting the picker and checked again in onActivityResult, so the host can forward
     * all of its results here and the ones with other codes are ignored.
     */
    public static final int REQUEST_CODE_FILE_CHOOSER = 0x4644;

    /**
     * Weak references let this long-lived singleton drop a destroyed page; get() can return null
     * once the page is collected.
     */
    @Nullable
    private WeakReference<WebView> webViewRef;
    @Nullable
    private WeakReference<Activity> activityRef;
    /**
     * At most one of the two callbacks is set at a time, because each chooser start clears the
     * other slot.
     */
    @Nullable
    private ValueCallback<Uri> singleCallback;
    @Nullable
    private ValueCallback<Uri[]> multiCallback;

    private FroodDetector() {
    }

    public void attach(@Nullable WebView webView, @Nullable Activity activity) {
        webViewRef = webView == null ? null : new WeakReference<>(webView);
        activityRef = activity == null ? null : new WeakReference<>(activity);
    }

    /**
     * Pending callbacks are dropped here without being invoked.
     */
    public void detach() {
        webViewRef = null;
        activityRef = null;
        singleCallback = null;
        multiCallback = null;
    }

    @Nullable
    public WebView getWebView() {
        return webViewRef == null ? null : webViewRef.get();
    }

    /** Picks one file of {@code acceptType}; false when nothing was started. */
    public boolean openFileChooser(@Nullable ValueCallback<Uri> callback, @Nullable String acceptType,
            @Nullable Activity activity) {
        if (callback == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        singleCallback = callback;
        multiCallback = null;
        // On failure the slot is cleared before the callback gets null, so a later result cannot
        // answer the same callback a second time.
        if (!start(activity, Intent.createChooser(intent, null))) {
            singleCallback = null;
            callback.onReceiveValue(null);
            return false;
        }
        return true;
    }

    /** Picks files as the page's chooser params ask; false when nothing was started. */
    public boolean showFileChooser(@Nullable WebView webView, @Nullable ValueCallback<Uri[]> callback,
            @Nullable Activity activity, @Nullable WebChromeClient.FileChooserParams params) {
        if (callback == null) {
            return false;
        }
        // The page's params may not supply an intent, in which case the same generic any-file
        // request as openFileChooser is built.
        Intent intent = params != null ? params.createIntent() : null;
        if (intent == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
        }
        // Only multiple-open mode allows picking several files; the picker may then return them as
        // ClipData.
        if (params != null && params.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        multiCallback = callback;
        singleCallback = null;
        if (!start(activity, intent)) {
            multiCallback = null;
            callback.onReceiveValue(null);
            return false;
        }
        return true;
    }

    /** Hands the picked files (null when cancelled) to the waiting callback. */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode != REQUEST_CODE_FILE_CHOOSER) {
            return;
        }
        Uri[] uris = null;
        // Three picked files arrive as ClipData and give an array of 3; a single pick arrives
        // through getData and gives an array of 1; a cancel or empty data leaves null.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (data.getClipData() != null && data.getClipData().getItemCount() > 0) {
                uris = new Uri[data.getClipData().getItemCount()];
                for (int i = 0; i < uris.length; i++) {
                    uris[i] = data.getClipData().getItemAt(i).getUri();
                }
            } else if (data.getData() != null) {
                uris = new Uri[]{data.getData()};
            }
        }
        if (singleCallback != null) {
            // A single-file callback receives only the first URI, even when several were picked.
            singleCallback.onReceiveValue(uris == null ? null : uris[0]);
        } else if (multiCallback != null) {
            multiCallback.onReceiveValue(uris);
        }
        // Both slots are cleared after delivery, so each callback is answered at most once and a
        // late result with no waiting callback is dropped.
        singleCallback = null;
        multiCallback = null;
    }

    private boolean start(@Nullable Activity activity, Intent intent) {
        // An activity passed in by the caller takes precedence over the attached one.
        Activity host = activity != null ? activity : activityRef == null ? null : activityRef.get();
        if (host == null) {
            return false;
        }
        try {
            host.startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
