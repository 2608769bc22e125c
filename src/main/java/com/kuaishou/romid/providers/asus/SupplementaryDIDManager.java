/*
 * Obtains a device ID from a service in another package by binding to it with an explicit
 * component, then blocks the calling thread on a one-count latch for up to 10 seconds. The latch
 * countdown and mDidService are not set in this class; the connection object is built with this
 * manager so it can fill them in. After the wait, notifyAllListeners delivers the ID to the
 * listener, or reports it unavailable on bind failure, timeout, exception or an empty ID.
 */
package com.kuaishou.romid.providers.asus;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.kuaishou.dfp.logging.DfpLogger;
import com.kwai.robust.PatchProxy;

import asusconnection.SupplementaryDidConnection;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@Keep
public class SupplementaryDIDManager {
    public SupplementaryDidService mDidService;
    public Context mContext;
    public idsupplier.IdListener mListener;
    /**
     * Count 1 and never reset, so once released a later init call does not wait at all.
     */
    public CountDownLatch mCb = new CountDownLatch(1);
    public ServiceConnection mServiceConnection = new SupplementaryDidConnection(this);

    public SupplementaryDIDManager(Context context) {
        this.mContext = context;
    }

    public void init(idsupplier.IdListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, SupplementaryDIDManager.class, "3")) {
            return;
        }
        try {
            this.mListener = listener;
            Intent intent1 = new Intent("com.asus.msa.action.ACCESS_DID");
            Intent intent2 = new Intent(intent1);
            intent2.setComponent(new ComponentName("com.asus.msa.SupplementaryDID", "com.asus.msa.SupplementaryDID.SupplementaryDIDService"));
            // Flag 1 is Context.BIND_AUTO_CREATE; a false return means no binding exists, so the
            // listener hears unavailable at once.
            if (!this.mContext.bindService(intent2, this.mServiceConnection, 1)) {
                notifyAllListeners(false);
                return;
            }
            // Wait up to 10 seconds for the service to connect.
            this.mCb.await(10L, TimeUnit.SECONDS);
            if (this.mDidService != null) {
                notifyAllListeners(true);
            } else {
                notifyAllListeners(false);
            }
        } catch (Throwable th) {
            // Any failure, including interruption during the wait, ends in onIdUnavailable.
            notifyAllListeners(false);
        }
    }

    public final void notifyAllListeners(boolean isSuccess) {
        if (PatchProxy.isSupport(SupplementaryDIDManager.class) && PatchProxy.applyVoidOneRefs(isSuccess, this, SupplementaryDIDManager.class, "1")) {
            return;
        }
        try {
            if (isSuccess) {
                String cb = this.mDidService.getDid();
                // A null or empty ID counts as unavailable.
                if (!TextUtils.isEmpty(cb)) {
                    this.mListener.onIdReceived(cb);
                } else {
                    this.mListener.onIdUnavailable();
                }
            } else {
                this.mListener.onIdUnavailable();
            }
        } catch (Throwable e) {
            // Errors from the service call or from the listener itself are only logged.
            DfpLogger.log(e);
        }
    }

    public void releaseService() {
        if (PatchProxy.applyVoid(null, this, SupplementaryDIDManager.class, "2") || this.mServiceConnection == null || this.mContext == null) {
            return;
        }
        this.mContext.unbindService(this.mServiceConnection);
    }
}
