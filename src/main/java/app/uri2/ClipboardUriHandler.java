/*
 * Handles a single in-app link that copies text to the system clipboard: a URI with scheme
 * SCHEME_KWAI_NATIVE, host message and path PATH_CLIPBOARD has its text query parameter copied and
 * confirmed with a success toast. Any other URI returns false, so UriRouter moves on to the next
 * handler.
 */
package app.uri2;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import res.StringIds;

import util.UriQueryUtils;

public final class ClipboardUriHandler implements UriHandler {

    @Override
    @UiThread
    public boolean handle(@NonNull Context context, @NonNull Uri uri) {
        Object result = PatchProxy.applyTwoRefs(context, uri, this, ClipboardUriHandler.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String path = uri.getPath();
        if (!TextUtils.equals(scheme, UriConstants.SCHEME_KWAI_NATIVE) || TextUtils.isEmpty(host) || TextUtils.isEmpty(path) || !TextUtils.equals(host, "message")) {
            return false;
        }
        path.hashCode();
        // Once the URI matches, handle returns true even if the copy step finds no text or no
        // clipboard service, so the router stops here either way.
        if (!path.equals(UriConstants.PATH_CLIPBOARD)) {
            return false;
        }
        copyToClipboard(context, uri);
        return true;
    }

    public final void copyToClipboard(@NonNull Context context, @NonNull Uri uri) {
        if (PatchProxy.applyVoidTwoRefs(context, uri, this, ClipboardUriHandler.class, "2")) {
            return;
        }
        String text = UriQueryUtils.getQueryParameter(uri, UriConstants.PARAM_TEXT);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Failures from the clipboard or the toast are caught and printed rather than thrown, so
        // the caller still gets true.
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService("clipboard");
            if (clipboard == null) {
                return;
            }
            clipboard.setText(text);
            ToastUtils.showSuccessToast(StringIds.copySuccessMessage);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleBytes(Uri uri, byte[] extra) {
        return UriFallbacks.handleBytesDefault(this, uri, extra);
    }
}
