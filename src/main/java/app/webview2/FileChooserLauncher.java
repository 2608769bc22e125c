package app.webview2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import activityresult.ActivityResultHelper;
import app.uri.UriUtils;

import com.kuaishou.webkit.ValueCallback;
import com.kwai.middleware.facerecognition.FaceRecognitionPageActionManager;
import com.kwai.yoda.interfaces.ManagerProvider;
import com.kwai.yoda.manager.c_2;

import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.LaunchModel;
import com.kwai.yoda.model.PullDownTypeParams;

/**
 * Page settings of a web view that the page (or its launch options) can change at run time: here
 * the slide-back behaviour, "default" (swipe goes back) or "none", and the pull-down (bounce)
 * style. The values are kept on the web view's launch model, where the container reads them.
 * It also opens the file chooser of a page's file input.
 */
public final class FileChooserLauncher {

    /** A value the page sets itself wins over every launch default. */
    public static final int PAGE_PRIORITY = Integer.MAX_VALUE;

    private FileChooserLauncher() {
    }

    public static void setSlideBackBehavior(@Nullable YodaBaseWebView webView, @Nullable String behavior) {
        if (webView == null || behavior == null) {
            return;
        }
        LaunchModel launchModel = webView.getLaunchModel();
        if (launchModel != null) {
            launchModel.setSlideBackBehavior(behavior, PAGE_PRIORITY);
        }
    }

    /** Keeps the pull-down (bounce) behaviour of the params on the launch model, as the page's own choice. */
    public static void setPullDownType(@Nullable YodaBaseWebView webView, @Nullable PullDownTypeParams params) {
        if (webView == null || params == null || params.mBehavior == null) {
            return;
        }
        LaunchModel launchModel = webView.getLaunchModel();
        if (launchModel != null) {
            launchModel.setBounceStyle(params.mBehavior, PAGE_PRIORITY);
        }
    }

    /**
     * Opens a chooser for the page's file input and answers the page's callback with the picked
     * file: the business's own picture page when the face check page has one, else the system's
     * chooser of the accept type. A file inside an app's private data is not handed on.
     */
    public static void launch(@NonNull YodaBaseWebView webView, @Nullable String acceptType, boolean capture,
            @Nullable ValueCallback<Uri[]> filesCallback, @Nullable ValueCallback<Uri> fileCallback) {
        ManagerProvider provider = webView.getManagerProvider();
        c_2 pageActions = provider == null ? null : provider.d();
        if (filesCallback != null && pageActions instanceof FaceRecognitionPageActionManager
                && ((FaceRecognitionPageActionManager) pageActions).pickPicture(filesCallback)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType)
                .addCategory(Intent.CATEGORY_OPENABLE);
        ActivityResultHelper.startActivityForResult(activityOf(webView.getContext()), intent,
                (requestCode, resultCode, data) -> {
                    Uri picked = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
                    answer(UriUtils.isIgnored(picked) ? null : picked, filesCallback, fileCallback);
                },
                error -> answer(null, filesCallback, fileCallback));
    }

    private static void answer(@Nullable Uri picked, @Nullable ValueCallback<Uri[]> filesCallback,
            @Nullable ValueCallback<Uri> fileCallback) {
        if (filesCallback != null) {
            filesCallback.onReceiveValue(picked == null ? new Uri[0] : new Uri[]{picked});
        }
        if (fileCallback != null) {
            fileCallback.onReceiveValue(picked);
        }
    }

    @Nullable
    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Same as {@link #setSlideBackBehavior}. */
    public static void setSlideBackMode(@Nullable YodaBaseWebView webView, @Nullable String mode) {
        setSlideBackBehavior(webView, mode);
    }
}
