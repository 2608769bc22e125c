package app.facerecognition.webview;

import bridge.BridgeContextCallback;

/** The web view config that FaceVerifyLauncher opens the face check page with. */
public interface FaceWebViewConfig extends BridgeContextCallback {
}
