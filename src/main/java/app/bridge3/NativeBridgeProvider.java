/*
 * Declares the native helper bridge module: clipboard reads, writes and clearing, opening
 * browsers, pages and URLs, entry tags, value encoding, and AES encryption and decryption. Most
 * calls return their result directly, while setClipboardText and openUrl answer through a
 * callback. getName defaults to getBridgeName, so an implementation names itself once.
 */
package app.bridge3;

import android.app.Activity;
import android.content.Context;

import com.kwai.feature.bridges.common.beans.AESResult;
import com.kwai.feature.bridges.common.beans.EntryTagResult;
import com.kwai.feature.bridges.common.beans.JsBrowserParams;

import app.bridge.context.BridgeContext;
import app.bridge4.BridgeModule;
import app.bridge4.ResultCallback;
import app.encode.model.EncodeResult;

/** Bridge module of native helpers: clipboard, opening pages and URLs, entry tags, encoding and AES. */
public interface NativeBridgeProvider extends BridgeModule {
    String getClipboardText();

    void setClipboardText(String text, ResultCallback<Object> callback);

    void openBrowser(Activity activity, String urlString, boolean isDialog);

    void openPage(BridgeContext context, Activity activity, String bundle);

    void openUrl(Context context, JsBrowserParams params, ResultCallback<Object> callback);

    EntryTagResult getEntryTags(BridgeContext context, String entryTag);

    void clearClipboard();

    EncodeResult encodeValue(String value);

    AESResult encrypt(String value, String key);

    AESResult decrypt(String value, String key);

    /** Tags the page's client log with {@code logId} (the page's bundle name). */
    default void setClientLog(bridgecontext.BridgeContext bridgeContext, Activity activity, String logId) {
        // The default only writes one info log line, with the bridge name as its first argument.
        // The line holds the activity's simple class name (empty for a null activity) and logId;
        // the bridge context is not used.
        app.log3.ShopCodebaseLog.info(getBridgeName(), "setClientLog: "
                + (activity == null ? "" : activity.getClass().getSimpleName()) + " -> " + logId);
    }

    String getBridgeName();

    @Override
    default String getName() {
        return getBridgeName();
    }
}
