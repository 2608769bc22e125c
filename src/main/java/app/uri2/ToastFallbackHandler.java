/*
 * Last-resort handler used by UriRouter.open: it accepts every URI by showing the
 * unhandledLinkMessage info toast and returning true, while handleBytes keeps the default false
 * answer.
 */
package app.uri2;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import res.StringIds;

public final class ToastFallbackHandler implements UriHandler {
    @Override
    @UiThread
    public boolean handle(@NonNull Context context, @NonNull Uri uri) {
        Object result = PatchProxy.applyTwoRefs(context, uri, this, ToastFallbackHandler.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Returning true without any check marks the link as consumed, so nothing runs after this
        // handler.
        ToastUtils.showInfoToast(StringIds.unhandledLinkMessage);
        return true;
    }

    @Override
    public boolean handleBytes(Uri uri, byte[] extra) {
        return UriFallbacks.handleBytesDefault(this, uri, extra);
    }
}
