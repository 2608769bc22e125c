/*
 * Drives a face recognition page that runs in a web view, on top of the Yoda web view activity
 * controller. findWebView builds a FaceRecognitionYodaWebView from the stored config and adds it
 * to the activity's refresh layout. createFaceRecognitionController builds, on its first call, one
 * FaceRecognitionPageActionManager around that web view and both listeners, and returns the same
 * manager after that. interceptActivityResult sends picked-picture results to that manager and
 * hands other results to the superclass. Each method first calls PatchProxy; if the result is
 * anything other than PatchProxyResult.class, that value is returned and the method's own body
 * does not run.
 */
package app.facerecognition2;

import app.timing.PageActionManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kwai.middleware.facerecognition.FaceRecognitionPageActionManager;
import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;
import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;
import com.kwai.middleware.facerecognition.view.FaceRecognitionYodaWebView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.controller.YodaWebViewActivityController;

import app.uri.UriUtils;

import java.io.File;

import app.faceconfig.FaceRecognitionConfig;
import app.facerecognition.FaceLogger;
import app.facerecognition.ViewIds;

public class FaceRecognitionActivityController extends YodaWebViewActivityController {

    /**
     * Null until the first createFaceRecognitionController call; every later call returns this
     * same instance.
     */
    public FaceRecognitionPageActionManager faceRecognitionController;
    public FaceRecognitionConfig faceRecognitionConfig;
    public final OnFaceRecognitionListener faceRecognitionListener;
    public final OnVerifyResultListener verifyResultListener;

    public FaceRecognitionActivityController(Activity activity, FaceRecognitionConfig faceRecognitionConfig,
                                             OnFaceRecognitionListener faceRecognitionListener, OnVerifyResultListener verifyResultListener) {
        super(activity);
        this.faceRecognitionConfig = faceRecognitionConfig;
        this.faceRecognitionListener = faceRecognitionListener;
        this.verifyResultListener = verifyResultListener;
    }

    @Override
    public PageActionManager createFaceRecognitionController() {
        Object applied = PatchProxy.apply(null, this, FaceRecognitionActivityController.class, "1");
        if (applied != PatchProxyResult.class) {
            return (PageActionManager) applied;
        }
        if (this.faceRecognitionController == null) {
            // mWebView is read at this moment, so the manager gets whatever web view the
            // superclass field holds when this first runs.
            this.faceRecognitionController = new FaceRecognitionPageActionManager(getActivity(), mWebView, this.faceRecognitionListener, this.verifyResultListener);
            OnFaceRecognitionListener onFaceRecognitionListener = this.faceRecognitionListener;
            if (onFaceRecognitionListener != null) {
                // The listener's intent is read only once, when the manager is created; a
                // different intent returned later never reaches the cached manager.
                Intent intent = onFaceRecognitionListener.getFaceRecognitionPageActionManagerIntent();
                if (intent != null) {
                    this.faceRecognitionController.setPageActionManagerIntent(intent);
                }
            }
        }
        return this.faceRecognitionController;
    }

    @Override
    @NonNull
    public YodaBaseWebView findWebView() {
        Object applied = PatchProxy.apply(null, this, FaceRecognitionActivityController.class, "2");
        if (applied != PatchProxyResult.class) {
            return (YodaBaseWebView) applied;
        }
        // The lookup and cast sit outside the try, so a view of another type under refreshLayout
        // throws ClassCastException to the caller, while a missing view fails inside addView and
        // is caught.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) getActivity().findViewById(ViewIds.refreshLayout);
        try {
            YodaBaseWebView yodaBaseWebView = new FaceRecognitionYodaWebView(getContext(), getSafeContext(getContext()), faceRecognitionConfig);
            // -1 for both dimensions is MATCH_PARENT, so the web view fills the refresh layout.
            swipeRefreshLayout.addView(yodaBaseWebView, new ViewGroup.LayoutParams(-1, -1));
            return yodaBaseWebView;
        } catch (Exception e) {
            // Any failure while building or adding the web view closes the activity and returns
            // null to the caller.
            FaceLogger.log("FaceRecognitionYodaWebView init Failed");
            getActivity().finish();
            return null;
        }
    }

    @Override
    public boolean interceptActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.isSupport(FaceRecognitionActivityController.class)) {
            Object applied = PatchProxy.applyThreeRefs(Integer.valueOf(requestCode), Integer.valueOf(resultCode), data, this, FaceRecognitionActivityController.class, "4");
            if (applied != PatchProxyResult.class) {
                return ((Boolean) applied).booleanValue();
            }
        }
        // If UriUtils.isIgnored accepts the result's data URI, the result is reported as unhandled
        // and the superclass is not consulted.
        if (data != null && UriUtils.isIgnored(data.getData())) {
            return false;
        }
        // Only the picture-pick result is intercepted: the listener must supply a page action
        // manager intent, data must be present, the request code must be 200 and the result code
        // -1, which is Activity.RESULT_OK.
        if (this.faceRecognitionListener != null && this.faceRecognitionListener.getFaceRecognitionPageActionManagerIntent() != null && data != null
                && requestCode == 200 && resultCode == -1) {
            // 0 is PackageManager.PERMISSION_GRANTED; if reading storage is denied, the refusal is
            // logged and the result passes to the superclass.
            if (ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                String path = this.faceRecognitionListener.getPicturePath(data);
                // A null or empty path from the listener counts as a failed pick; in both cases
                // the result is consumed and true is returned.
                if (!TextUtils.isEmpty(path)) {
                    createFaceRecognitionController().onPicturePicked(Uri.fromFile(new File(path)));
                } else {
                    createFaceRecognitionController().onPicturePickFailed();
                }
                return true;
            }
            FaceLogger.log("READ_EXTERNAL_STORAGE Permission Denied");
        }
        return super.interceptActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the given context unchanged except on API levels 21 and 22, where it returns a
     * context built from an empty Configuration; for example, SDK 22 gets a new context and SDK 23
     * gets the original one.
     */
    public final Context getSafeContext(Context context) {
        final Object applied = PatchProxy.applyOneRefs(context, this, FaceRecognitionActivityController.class, "3");
        if (applied != PatchProxyResult.class) {
            return (Context) applied;
        }
        if (Build.VERSION.SDK_INT < 21 || Build.VERSION.SDK_INT >= 23) {
            return context;
        }
        return context.createConfigurationContext(new Configuration());
    }
}
