/*
 * Obtains an open ID from a service restricted to one package by binding with a package-limited
 * intent, then blocks the calling thread on a one-count latch for up to 10 seconds. The connection
 * object receives this client; nothing in this class sets mService or counts down mCb. After the
 * wait, notifyAllListeners reports the ID when the service is present and returns a non-empty
 * value, and otherwise reports it unavailable.
 */
package com.kuaishou.romid.providers.huawei;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;

import com.kuaishou.dfp.logging.DfpLogger;
import com.kwai.robust.PatchProxy;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@Keep
public class AdvertisingIdClient {
    public Context mContext;
    public OpenIdService mService = null;
    /**
     * Single-use latch with count 1; once counted down, later waits return immediately.
     */
    public CountDownLatch mCb = new CountDownLatch(1);
    public ServiceConnection mServiceConnection = new huaweiconnection.OpenIdServiceConnection(this);
    public idsupplier.IdListener mListener;

    public AdvertisingIdClient(Context context) {
        this.mContext = context;
    }

    @RequiresApi(api = 4)
    public void init(idsupplier.IdListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, AdvertisingIdClient.class, "1")) {
            return;
        }
        try {
            this.mListener = listener;
            Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
            // Limits resolution of the action to that one package.
            intent.setPackage("com.huawei.hwid");
            // Flag 1 is Context.BIND_AUTO_CREATE; if binding is refused the listener is told
            // unavailable without waiting.
            if (!this.mContext.bindService(intent, this.mServiceConnection, 1)) {
                notifyAllListeners(false);
                return;
            }
            // Wait up to 10 seconds for the service to connect.
            this.mCb.await(10L, TimeUnit.SECONDS);
            if (this.mService != null) {
                notifyAllListeners(true);
            } else {
                notifyAllListeners(false);
            }
        } catch (Throwable th) {
            // Unlike the success paths, failures here are logged before the listener is notified.
            DfpLogger.log(th);
            notifyAllListeners(false);
        }
    }

    public final void notifyAllListeners(boolean isSuccess) {
        if (PatchProxy.isSupport(AdvertisingIdClient.class) && PatchProxy.applyVoidOneRefs(isSuccess, this, AdvertisingIdClient.class, "2")) {
            return;
        }
        try {
            if (isSuccess) {
                String cb = this.mService.getOpenId();
                // A null or empty ID is reported as unavailable.
                if (!TextUtils.isEmpty(cb)) {
                    this.mListener.onIdReceived(cb);
                } else {
                    this.mListener.onIdUnavailable();
                }
            } else {
                this.mListener.onIdUnavailable();
            }
        } catch (Throwable e) {
            DfpLogger.log(e);
        }
    }

    public void releaseService() {
        if (PatchProxy.applyVoid(null, this, AdvertisingIdClient.class, "3") || this.mServiceConnection == null || this.mContext == null) {
            return;
        }
        // Runs only when both the connection and context are set and PatchProxy did not handle the
        // call.
        this.mContext.unbindService(this.mServiceConnection);
    }
}
