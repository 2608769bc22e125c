/*
 * Handles a web page's file-chooser requests by routing them to a FaceRecognitionActivity, which
 * opens the camera or a file chooser after asking for permissions. onShowFileChooser stores the
 * page's callback in filePathCallback; the activity later calls onActivityResult or
 * onPermissionResult, which answer it and clear it. The constructor registers this client as the
 * activity's callback, so without such an activity neither path opens anything. Every method
 * except the constructor first hands the call to PatchProxy and returns its result when it is not
 * PatchProxyResult.class.
 */
package web.filechooser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.webview2.FileChooserLauncher;

import com.kuaishou.webkit.ValueCallback;
import com.kuaishou.webkit.WebChromeClient;
import com.kuaishou.webkit.WebView;
import com.kwai.middleware.facerecognition.FaceRecognitionActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.bridge.YodaWebChromeClient;

import java.util.List;
import java.util.regex.Pattern;

import util.StringUtils;

import app.facerecognition.FaceLogger;
import app.facerecognition.FileChooserCallback;

public class FileChooserClient extends YodaWebChromeClient implements FileChooserCallback {
    public static final String ACCEPT_ALL = "*/*";
    public static final String IMAGE_TYPE_PATTERN = "image/.*";
    /**
     * Pending callback; each answer path delivers one Uri array and sets this back to null so the
     * same callback is not answered twice.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public YodaBaseWebView webView;
    public FaceRecognitionActivity mActivity;

    /**
     * The activity argument is checked before context; if neither is a FaceRecognitionActivity,
     * mActivity stays null.
     */
    public FileChooserClient(Context context, Context activity, YodaBaseWebView yodaBaseWebView) {
        super(yodaBaseWebView);
        this.webView = yodaBaseWebView;
        if (activity instanceof FaceRecognitionActivity) {
            FaceRecognitionActivity faceActivity = (FaceRecognitionActivity) activity;
            this.mActivity = faceActivity;
            faceActivity.setActivityCallback(this);
        } else if (context instanceof FaceRecognitionActivity) {
            FaceRecognitionActivity faceActivity = (FaceRecognitionActivity) context;
            this.mActivity = faceActivity;
            faceActivity.setActivityCallback(this);
        }
    }

    @NonNull
    private String getAcceptType(String[] acceptTypes) {
        Object apply = PatchProxy.applyOneRefs(acceptTypes, this, FileChooserClient.class, "3");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (acceptTypes != null && acceptTypes.length != 0) {
            for (String type : acceptTypes) {
                if (!StringUtils.isEmpty(type)) {
                    return type;
                }
            }
        }
        return "*/*";
    }

    public final void doShowFileChooser(String acceptType, boolean capture, ValueCallback<Uri[]> valueCallback, ValueCallback<Uri> singleValueCallback) {
        if (PatchProxy.isSupport(FileChooserClient.class) && PatchProxy.applyVoidFourRefs(acceptType, Boolean.valueOf(capture), valueCallback, singleValueCallback, this, FileChooserClient.class, "2")) {
            return;
        }
        // Any Throwable from the launch is printed and not rethrown, so the passed callbacks may
        // then go unanswered.
        try {
            FileChooserLauncher.launch(this.webView, acceptType, capture, valueCallback, singleValueCallback);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        if (PatchProxy.isSupport(FileChooserClient.class) && PatchProxy.applyVoidThreeRefs(Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent, this, FileChooserClient.class, "4")) {
            return;
        }
        FaceLogger.logInfo("web client activity requestCode: " + requestCode + " resultCode: " + resultCode);
        ValueCallback<Uri[]> valueCallback = this.filePathCallback;
        FaceRecognitionActivity faceRecognitionActivity = this.mActivity;
        // Only request code 1 with a pending callback and a known activity is handled; other
        // results leave filePathCallback as it is.
        if (faceRecognitionActivity == null || valueCallback == null || requestCode != 1) {
            return;
        }
        // -1 is Activity.RESULT_OK; a confirmed capture sends the activity's image Uri, while a
        // cancel or missing Uri sends an empty array so the page is not left waiting.
        if (resultCode == -1 && faceRecognitionActivity.getImageUri() != null) {
            valueCallback.onReceiveValue(new Uri[]{this.mActivity.getImageUri()});
        } else {
            valueCallback.onReceiveValue(new Uri[0]);
        }
        this.filePathCallback = null;
    }

    @Override
    public void onPermissionResult(List<String> list) {
        if (PatchProxy.applyVoidOneRefs(list, this, FileChooserClient.class, "6")) {
            return;
        }
        // The permission list is not inspected, so any result cancels a pending request with an
        // empty array.
        ValueCallback<Uri[]> valueCallback = this.filePathCallback;
        if (valueCallback != null) {
            valueCallback.onReceiveValue(new Uri[0]);
            this.filePathCallback = null;
        }
    }

    @Override
    @RequiresApi(api = 21)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        Object apply = PatchProxy.applyThreeRefs(webView, valueCallback, fileChooserParams, this, FileChooserClient.class, "1");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        FaceLogger.logInfo("onShowFileChooser");
        String acceptType = getAcceptType(fileChooserParams.getAcceptTypes());
        this.filePathCallback = valueCallback;
        if (Pattern.matches("image/.*", acceptType) && fileChooserParams.isCaptureEnabled()) {
            FaceRecognitionActivity activity = this.mActivity;
            if (activity != null) {
                activity.openCameraActivityWithRequestPermission();
            } else {
                valueCallback.onReceiveValue(new Uri[0]);
                this.filePathCallback = null;
            }
            // True tells the WebView the callback was taken, including when it was just answered
            // empty.
            return true;
        }
        FaceRecognitionActivity activity = this.mActivity;
        // The activity gets valueCallback directly and its answer is returned; filePathCallback
        // still holds the same callback from above.
        if (activity != null) {
            return activity.openFileChooserActivityWithRequestPermission(getAcceptType(fileChooserParams.getAcceptTypes()), fileChooserParams.isCaptureEnabled(), valueCallback, null);
        }
        return false;
    }

    @Override
    public void openFileChooser(String acceptType, boolean capture, ValueCallback<Uri[]> valueCallback, ValueCallback<Uri> singleValueCallback) {
        if (PatchProxy.isSupport(FileChooserClient.class) && PatchProxy.applyVoidFourRefs(acceptType, Boolean.valueOf(capture), valueCallback, singleValueCallback, this, FileChooserClient.class, "5")) {
            return;
        }
        // This path answers through the callbacks given to FileChooserLauncher, so the pending
        // field is cleared afterwards.
        doShowFileChooser(acceptType, capture, valueCallback, singleValueCallback);
        this.filePathCallback = null;
    }
}
