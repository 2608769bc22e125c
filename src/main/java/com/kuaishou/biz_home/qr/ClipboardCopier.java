/*
 * Handles a scanned string by copying it to the system clipboard with a success toast in debug
 * builds only, then passes it to the optional callback in every build. Unless a patch hook
 * supplies a value, resolve reports the string as handled.
 */
package com.kuaishou.biz_home.qr;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.kuaishou.merchant.core.App;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.config9.MerchantAppConfig;

import merchant.link.LinkResolver;

/**
 * 复制到粘贴板
 */
public class ClipboardCopier implements LinkResolver {
    @Override
    public boolean resolve(boolean required, String qrcodeString) {
        // When a patch hook returns anything other than the PatchProxyResult.class sentinel, that
        // value replaces the whole method body.
        if (PatchProxy.isSupport(ClipboardCopier.class)) {
            Object result = PatchProxy.applyTwoRefs(required, qrcodeString, this, ClipboardCopier.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        if (MerchantAppConfig.isDebugBuild()) {
            ClipboardManager clipboard = (ClipboardManager) App.holder.getInstance().getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            // getSystemService can return null; then the copy is skipped but the toast still
            // shows.
            if (clipboard != null) {
                ClipData clipData = ClipData.newPlainText("", qrcodeString);
                clipboard.setPrimaryClip(clipData);
            }
            ToastUtils.showSuccess("二维码内容已经复制到粘贴板！");
        }

        // A null callback is allowed; in a release build nothing else then happens.
        if (callback != null) {
            callback.onCopied(required, qrcodeString);
        }
        return true;
    }

    public final CopyCallback callback;

    public ClipboardCopier(CopyCallback callback) {
        this.callback = callback;
    }

    public interface CopyCallback {
        void onCopied(boolean required, String qrcodeString);
    }
}
