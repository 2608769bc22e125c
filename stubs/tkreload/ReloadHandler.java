// Script-view container SDK's page handle (outside code): loads a bundle into a page and releases it.
package tkreload;

import androidx.annotation.Nullable;

import tkbundle.BundleLoadCallback;

/** One page of the script-view container. */
public interface ReloadHandler {
    /** Loads the page's bundle, giving up after timeoutMs; data is handed to its script. */
    void load(long timeoutMs, @Nullable Object extra, BundleLoadCallback callback, @Nullable String data);

    void onDestroy();
}
