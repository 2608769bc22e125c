/*
 * Implements the clipboard bridge on the system ClipboardManager and registers under the
 * interface's moduleName. Reads go through the application context, while writes use the context
 * the caller passes in. Both report 412 when no clipboard service is available.
 */
package app.webview.functions;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.kuaishou.merchant.core.App;

import app.bridge4.ResultCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The clipboard bridge of web pages (Kwai.getClipBoard / Kwai.setClipBoard) on the system clipboard. */
public final class Tracker2 implements ClipboardBridge {

    @NotNull
    @Override
    public String getName() {
        return ClipboardBridge.moduleName;
    }

    @Override
    public void getClipboard(@NotNull ResultCallback<Object> callback) {
        // Reading needs no caller context because it uses the application instance.
        ClipboardManager clipboard = clipboardOf(App.Companion.requireInstance().getApplication());
        if (clipboard == null) {
            callback.onError(412, "no clipboard", null);
            return;
        }
        // Only the first item is read. An empty clip, a clip with no items, or a first item
        // without text all yield an empty string rather than an error.
        String text = "";
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
            text = clip.getItemAt(0).getText().toString();
        }
        callback.onSuccess(text);
    }

    @Override
    public void setClipboard(@NotNull Context context, @Nullable String obj, @NotNull ResultCallback<Object> callback) {
        ClipboardManager clipboard = clipboardOf(context);
        if (clipboard == null) {
            callback.onError(412, "no clipboard", null);
            return;
        }
        // A null value is stored as an empty string with an empty label, so setting null clears
        // the text instead of failing.
        clipboard.setPrimaryClip(ClipData.newPlainText("", obj == null ? "" : obj));
        callback.onSuccess(null);
    }

    @Nullable
    private static ClipboardManager clipboardOf(Context context) {
        // getSystemService may return null, which the callers turn into error 412.
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
