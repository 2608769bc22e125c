/*
 * Drives an AMap location client for BaseLocationManager. init builds one client and one option
 * set and registers a listener tagged "Normal". requestLocation passes the z10 flag and a listener
 * to the client through b0, b, setLocationOption and d, and stopLocation calls e. Each
 * KwaiAMapLocationListener carries a request tag; on a result it marks that tag done, forwards the
 * result to callbackDispatcher under provider name "amap", then calls onLocateFinished. init must
 * run first, since the client calls are skipped while locationClient is null.
 */
package com.velbeno.plugin.tencent.map;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.kwai.robust.PatchProxy;
import com.velbeno.utility.Log;

import app.location.adapter.LocationInfo;

public final class KwaiAmapLocationManager extends BaseLocationManager<BaseAMapLocationListener> {
    public AMapLocationClientOption clientOption;
    public AMapLocationClient locationClient;
    /**
     * Created in init under the tag "Normal" and reused by setSingleLocation.
     */
    public KwaiAMapLocationListener normalListener;
    /**
     * Created on the first timeout retry under the tag "TimeOutRetry" and reused on every later
     * retry.
     */
    public KwaiAMapLocationListener retryListener;
    public static final String TAG = "KwaiAmapLocationManager";

    /**
     * Binds one request tag to a listener. As an inner class it reaches the manager's
     * markRequestDone, callbackDispatcher and onLocateFinished.
     */
    public class KwaiAMapLocationListener extends BaseAMapLocationListener {
        public final String mCurRequestTag;

        public KwaiAMapLocationListener(String str) {
            this.mCurRequestTag = str;
        }

        @Override
        public void onLocateFailed(int i10, String str, String str2) {
            // Robust hotfix hook: a loaded patch may take over this call
            if (PatchProxy.isSupport(KwaiAMapLocationListener.class) && PatchProxy.applyVoidThreeRefs(i10, str, str2, this, KwaiAMapLocationListener.class, "1")) {
                return;
            }
            Log.info(KwaiAmapLocationManager.getTag(), "KwaiAMapLocListener - onLocateFailed, mCurRequestTag = " + this.mCurRequestTag);
            // For each result the order is: mark the tag done, dispatch to callbackDispatcher,
            // then onLocateFinished. onLocateSuccess keeps the same order.
            KwaiAmapLocationManager.this.markRequestDone(this.mCurRequestTag);
            KwaiAmapLocationManager kwaiAmapLocationManager = KwaiAmapLocationManager.this;
            kwaiAmapLocationManager.callbackDispatcher.onLocateFailed(kwaiAmapLocationManager.getProviderName(), this.mCurRequestTag, i10, str);
            KwaiAmapLocationManager.this.onLocateFinished();
        }

        @Override
        public void onLocateStatusUpdate(String str, int i10, String str2) {
            if (PatchProxy.isSupport(KwaiAMapLocationListener.class) && PatchProxy.applyVoidThreeRefs(str, i10, str2, this, KwaiAMapLocationListener.class, "3")) {
                return;
            }
            Log.info(KwaiAmapLocationManager.getTag(), "KwaiAMapLocListener - onLocateStatusUpdate");
            KwaiAmapLocationManager kwaiAmapLocationManager = KwaiAmapLocationManager.this;
            // A status update only goes to the dispatcher; it neither marks the request done nor
            // calls onLocateFinished.
            kwaiAmapLocationManager.callbackDispatcher.onLocateStatusUpdate(kwaiAmapLocationManager.getProviderName(), str, i10, str2);
        }

        @Override
        public void onLocateSuccess(LocationInfo locationInfo) {
            if (PatchProxy.applyVoidOneRefs(locationInfo, this, KwaiAMapLocationListener.class, "2")) {
                return;
            }
            Log.info(KwaiAmapLocationManager.getTag(), "KwaiAMapLocListener - onLocateSuccess, mCurRequestTag = " + this.mCurRequestTag);
            KwaiAmapLocationManager.this.markRequestDone(this.mCurRequestTag);
            KwaiAmapLocationManager kwaiAmapLocationManager = KwaiAmapLocationManager.this;
            kwaiAmapLocationManager.callbackDispatcher.onLocateSuccess(kwaiAmapLocationManager.getProviderName(), this.mCurRequestTag, locationInfo);
            KwaiAmapLocationManager.this.onLocateFinished();
        }
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public String getProviderName() {
        return "amap";
    }

    @Override
    public void init(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, KwaiAmapLocationManager.class, "1")) {
            return;
        }
        // Returns early only when the client, the option and the normal listener all exist, so
        // repeated init calls keep the first client. If any one is missing, all three are built
        // again.
        if (this.locationClient != null && this.clientOption != null && this.normalListener != null) {
            return;
        }
        try {
            // Both privacy flags are set before the client constructor, which is the order the
            // AMap SDK requires.
            AMapLocationClient.updatePrivacyAgree(context, true);
            AMapLocationClient.updatePrivacyShow(context, true, true);
            this.locationClient = new AMapLocationClient(context);
            this.clientOption = new AMapLocationClientOption();
            this.clientOption.a0(true);
            this.clientOption.g0(true);
            // The option is applied to the client only after all three setters have run.
            this.clientOption.U(5000L);
            this.locationClient.setLocationOption(this.clientOption);
            KwaiAMapLocationListener kwaiAMapLocationListener = new KwaiAMapLocationListener("Normal");
            this.normalListener = kwaiAMapLocationListener;
            this.locationClient.b(kwaiAMapLocationListener);
        } catch (Exception e10) {
            e10.printStackTrace();
        }
    }

    @Override
    public void requestLocation(boolean z10, BaseAMapLocationListener baseAMapLocationListener) {
        if (PatchProxy.isSupport(KwaiAmapLocationManager.class) && PatchProxy.applyVoidTwoRefs(z10, baseAMapLocationListener, this, KwaiAmapLocationManager.class, "3")) {
            return;
        }
        // super.requestLocation runs first, even when locationClient is null.
        super.requestLocation(z10, baseAMapLocationListener);
        if (this.locationClient != null) {
            // The option is changed and applied again on every request, so this z10 replaces
            // whatever value an earlier call gave b0.
            this.clientOption.b0(z10);
            this.locationClient.b(baseAMapLocationListener);
            this.locationClient.setLocationOption(this.clientOption);
            this.locationClient.d();
        }
    }

    @Override
    public void requestTimeoutRetry() {
        if (PatchProxy.applyVoid(null, this, KwaiAmapLocationManager.class, "5")) {
            return;
        }
        // On the first retry retryListener is still null when f is called, because it is only
        // created below. Later retries pass the existing listener.
        AMapLocationClient client = this.locationClient;
        if (client != null) {
            client.f(this.retryListener);
        }
        if (this.retryListener == null) {
            this.retryListener = new KwaiAMapLocationListener("TimeOutRetry");
        }
        // The single-location flag comes from SdkConfig, not from the last setSingleLocation call.
        requestLocation(SdkConfig.getInstance().isSingleLocation(), this.retryListener);
    }

    @Override
    public void setSingleLocation(boolean z10) {
        if (PatchProxy.isSupport(KwaiAmapLocationManager.class) && PatchProxy.applyVoidOneRefs(z10, this, KwaiAmapLocationManager.class, "2")) {
            return;
        }
        // Updates the base state, then issues a new request with the normal listener right away.
        super.setSingleLocation(z10);
        requestLocation(z10, this.normalListener);
    }

    @Override
    public void stopLocation() {
        if (PatchProxy.applyVoid(null, this, KwaiAmapLocationManager.class, "4")) {
            return;
        }
        // Errors while stopping are logged at debug level and swallowed, so callers never see an
        // exception from here.
        try {
            AMapLocationClient client = this.locationClient;
            if (client != null) {
                client.e();
            }
        } catch (Exception e10) {
            Log.debug(TAG, "stopLocation error:" + e10.getMessage());
        }
    }
}
