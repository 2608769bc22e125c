package app.bridgeproviders;

import android.app.Activity;

import bridgecontext.BridgeContext;

/** Device services a page may use through the platform bridge; registered with BridgeCenter. */
public interface NativeBridgeProvider {
    String getClipboardText();

    void clearClipboard();

    void setClientLog(BridgeContext bridgeContext, Activity activity, String logId);
}
