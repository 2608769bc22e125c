/*
 * Declares the clipboard bridge module, whose JavaScript names getClipBoard and setClipBoard map
 * to the two methods; each method answers through a ResultCallback. ClipboardBridgeInstaller hands
 * this interface to BridgeCenter together with a Tracker2. The name "Kwai" is held both in the
 * interface constant and in Companion, so a rename must change both.
 */
package app.webview.functions;

import android.content.Context;

import com.kwai.bridge.annotation.Bridge;

import app.bridge4.BridgeModule;
import app.bridge4.ResultCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClipboardBridge extends BridgeModule {

    @NotNull
    public static final String moduleName = "Kwai";

    @Bridge("getClipBoard")
    void getClipboard(@NotNull ResultCallback<Object> callback);

    @Bridge("setClipBoard")
    void setClipboard(@NotNull Context context, @Nullable String obj, @NotNull ResultCallback<Object> callback);

    @NotNull
    public static final Companion companion = Companion.INSTANCE;

    @Override
    @NotNull
    public String getName();

    public final class DefaultImpls {
        @NotNull
        public static String getModuleName(@NotNull ClipboardBridge clipboardBridge) {
            return ClipboardBridge.moduleName;
        }
    }

    public final class Companion {
        @NotNull
        public static final String moduleName = "Kwai";
        public static final Companion INSTANCE = new Companion();
    }
}
