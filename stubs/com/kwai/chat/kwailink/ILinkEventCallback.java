// Stand-in for the long-link service's AIDL callback interface (link events sent to the client app): the events only, no binder transport.
package com.kwai.chat.kwailink;

import android.os.IInterface;
import android.os.RemoteException;

/** Link events the link service reports to a client app that registered this callback. */
public interface ILinkEventCallback extends IInterface {
    void onLinkEventAppIdUpdated(int appId) throws RemoteException;

    void onLinkEventConnectStateChanged(int oldState, int newState) throws RemoteException;

    void onLinkEventGetServiceToken() throws RemoteException;

    void onLinkEventIgnoreActionDueToLogoff() throws RemoteException;

    void onLinkEventInvalidPacket() throws RemoteException;

    void onLinkEventInvalidServiceToken() throws RemoteException;

    void onLinkEventRelogin(int code, String msg) throws RemoteException;
}
