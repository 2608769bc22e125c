/*
 * Callback for connection statistics text and for finished-request details from Aegon.
 */
package app.network2;

import com.kuaishou.aegon.AegonRequestFinishedInfo;

public interface NetworkEventListener {
    void onConnectionStats(String connectionStats);
    void onRequestFinished(AegonRequestFinishedInfo requestFinishedInfo);
}
