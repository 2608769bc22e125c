// Stand-in for the long-link service's AIDL callback interface (the link's own events: probes, push token, clock offset): the events only, no binder transport.
package com.kwai.chat.kwailink;

import android.os.IInterface;
import android.os.RemoteException;

/** Events about the link itself that the link service reports to a registered client app. */
public interface ISelfCallback extends IInterface {
    void onProbeRequest(byte[] data) throws RemoteException;

    void onPushTokenReady(String pushTokenInfo) throws RemoteException;

    void onUpdateTimeOffset(long offset) throws RemoteException;
}
