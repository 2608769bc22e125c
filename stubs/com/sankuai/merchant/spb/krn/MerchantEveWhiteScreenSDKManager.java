// Stand-in for the white-screen detection SDK's manager (the on-device detection SDK is not
// rebuilt here): init() only marks it initialised, so callers that check first go on; with no
// detector and no upload service, detections end FAILED and uploads fail.
package com.sankuai.merchant.spb.krn;

import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;

import app.eve.sdk.EveSdkManager;
import com.kwai.adclient.ksevewhitescreen.model.DetectionResult;
import com.kwai.adclient.ksevewhitescreen.model.DetectionState;
import io.reactivex.Observable;

public class MerchantEveWhiteScreenSDKManager implements EveSdkManager {

    private volatile boolean initialized;

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public Observable<Boolean> init() {
        initialized = true;
        return Observable.just(true);
    }

    @Override
    public Observable<DetectionResult> detect(View rootView, Window window, int scene, Object extra,
            boolean force, String bizName, Object listener) {
        return Observable.just(new DetectionResult(DetectionState.FAILED, false, null, System.currentTimeMillis()));
    }

    @Override
    public Observable<String> uploadBitmap(Bitmap bitmap) {
        return Observable.error(new UnsupportedOperationException("no upload service in this build"));
    }
}
