/*
 * A web view used for face recognition that supplies its own file-chooser chrome client, builds a
 * bridge context lazily from an injected factory, tags the user agent with a face-verify marker,
 * and logs each lifecycle transition. The chooser client is built in the constructor and handed
 * back whenever the base view asks for a chrome client. The bridge context is created on first
 * request and then cached in a field. Each overridden method with a body first calls PatchProxy;
 * whenever the returned object is not the PatchProxyResult.class sentinel, that result replaces
 * the method body. onDestroy records destruction so callers can query it later.
 */
package com.kwai.middleware.facerecognition.view;

import android.content.Context;

import com.kuaishou.webkit.WebSettings;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.YodaWebView;
import com.kwai.yoda.bridge.YodaWebChromeClient;

import bridge.BridgeContext;
import bridgefactory.BridgeContextFactory;
import app.facerecognition.FaceLogger;
import web.filechooser.FileChooserClient;

public class FaceRecognitionYodaWebView extends YodaWebView {

    /**
     * Created once per view and returned unchanged by every createWebChromeClient call.
     */
    public FileChooserClient webChromeClient;
    /**
     * Null until getBridgeContext succeeds with a non-null factory; after that the same instance
     * is reused.
     */
    public BridgeContext bridgeContext;

    public BridgeContextFactory bridgeContextFactory;

    /**
     * Only onDestroy sets this, and nothing resets it.
     */
    public boolean destroyed;

    public FaceRecognitionYodaWebView(Context appContext, Context context, BridgeContextFactory bridgeContextFactory) {
        super(context);
        // The chooser client receives both contexts and this view, so it is bound to this one
        // instance.
        webChromeClient = new FileChooserClient(appContext, context, this);
        this.bridgeContextFactory = bridgeContextFactory;
    }

    @Override
    public YodaWebChromeClient createWebChromeClient() {
        return webChromeClient;
    }

    @Override
    public BridgeContext getBridgeContext() {
        // The sentinel comparison separates a real result, which may be null, from the case where
        // no replacement applies.
        Object result = PatchProxy.apply(null, this, FaceRecognitionYodaWebView.class, "2");
        if (result != PatchProxyResult.class) {
            return (BridgeContext) result;
        }
        // Created lazily on first access
        if (bridgeContext == null && bridgeContextFactory != null) {
            // A null factory leaves the field null, so this method then returns null on every
            // call.
            bridgeContext = bridgeContextFactory.create(this);
        }
        return bridgeContext;
    }

    @Override
    public StringBuilder getUserAgent(WebSettings settings) {
        Object result = PatchProxy.applyOneRefs(settings, this, FaceRecognitionYodaWebView.class, "1");
        if (result != PatchProxyResult.class) {
            return (StringBuilder) result;
        }
        // The base user agent gets a space, the marker and a trailing space appended; for example
        // "Base" becomes "Base face_verify/1.3.73 ".
        return super.getUserAgent(settings).append(" face_verify/1.3.73").append(" ");
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void onPause() {
        if (PatchProxy.applyVoid(null, this, FaceRecognitionYodaWebView.class, "3")) {
            return;
        }
        FaceLogger.logInfo("FaceRecognitionYodaWebView onPause!");
        super.onPause();
    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, FaceRecognitionYodaWebView.class, "4")) {
            return;
        }
        FaceLogger.logInfo("FaceRecognitionYodaWebView onResume!");
        super.onResume();
    }

    @Override
    public void onStart() {
        if (PatchProxy.applyVoid(null, this, FaceRecognitionYodaWebView.class, "5")) {
            return;
        }
        FaceLogger.logInfo("FaceRecognitionYodaWebView onStart!");
        super.onStart();
    }

    @Override
    public void onStop() {
        if (PatchProxy.applyVoid(null, this, FaceRecognitionYodaWebView.class, "6")) {
            return;
        }
        FaceLogger.logInfo("FaceRecognitionYodaWebView onStop!");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, FaceRecognitionYodaWebView.class, "7")) {
            return;
        }
        // The flag is set before the base destroy runs; when the PatchProxy check returns true the
        // method exits earlier and the flag stays false.
        destroyed = true;
        FaceLogger.logInfo("FaceRecognitionYodaWebView onDestroy!");
        super.onDestroy();
    }
}
