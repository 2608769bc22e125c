/*
 * Handles a scan result: in a test environment it copies the scanned text to the clipboard and
 * shows a success toast, then passes the result to the optional callback and reports it as
 * handled.
 */
package com.kuaishou.biz_home.qr;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.kuaishou.merchant.core.App;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import env.AppEnvUtils;

import scan.ScanResultHandler;

public class QrCopyHandler implements ScanResultHandler{
    public interface ClipboardCallback {
        /**
         * 扫码内容回调
         *
         * @param isSuc   结果
         * @param content 二维码内容
         */
        void onCopied(boolean isSuc, String content);
    }

    public final ClipboardCallback callback;

    public QrCopyHandler(ClipboardCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onScanResult(boolean isSuc, String content) {
        if (PatchProxy.isSupport(QrCopyHandler.class)) {
            // If the patch hook returns anything but the PatchProxyResult class itself, that
            // boolean becomes the result and no copying or callback happens.
            Object patchResult = PatchProxy.applyTwoRefs(Boolean.valueOf(isSuc), content, this, QrCopyHandler.class, "1");
            if (patchResult != PatchProxyResult.class)
                return ((Boolean) patchResult).booleanValue();
        }
        if (AppEnvUtils.isTestEnv()) {
            ClipboardManager cmb = (ClipboardManager) App.Companion.get().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Without a clipboard service the copy is skipped, yet the toast still shows.
            if (null != cmb) {
                cmb.setPrimaryClip(ClipData.newPlainText("", content));
            }
            ToastUtils.showSuccess("二维码内容已经复制到粘贴板！");
        }

        // Runs in every environment, and also when isSuc is false.
        if (callback != null) {
            callback.onCopied(isSuc, content);
        }

        return true;
    }
}
