/*
 * Accepts a scanned string only if it is an http or https URL whose host is on the allowed list,
 * then sends it to the server and opens ScanResultActivity with the returned auth info. Which
 * request runs depends on the login state: when LoginPlugin reports the session as expired, the
 * qr_token query parameter goes to scanQrToken; otherwise the path after "/l/" goes as a
 * short-link id to scanShortLink along with the refresh token. Both requests finish
 * asynchronously; success handlers start the result screen, and error handlers show a toast and,
 * when the host is a ZXingActivity, restart scanning.
 */
package com.kuaishou.biz_home.qr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import app.account.LoginPlugin;

import api.QrApiService;
import api.ShopApiService;

import com.google.common.collect.ImmutableList;
import com.kuaishou.biz_home.qr.scanResult.view.ScanResultActivity;
import com.kuaishou.merchant.core.model.KSMQRCodeAuthInfo;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.retrofit.consumer.ResponseConsumer;

import app.config9.AppConfig;
import app.config9.MerchantAppConfig;

import java.util.Locale;

import json.JsonUtils;

import merchant.link.LinkResolver;

import app.log3.ShopCodebaseLog;

import network.ApiServiceFactory;

import app.service2.ServiceRegistry;

import util.DateUtils2;
import util.NetworkUtils2;
import util.UriQueryUtils;

public class QrCodeResolver implements LinkResolver {

    public static final String TAG = "QRCodeResolver";

    // Allowed hosts, each compared literally with the whole host; an entry starting with '.' matches subdomains of that domain
    public final static ImmutableList<String> allowedHosts = ImmutableList.of(
            "qr.alpha.example",
            "im.beta.example",
            "m.alpha.example",
            "www.alpha.example",
            "app.m.alpha.example",
            "wallet.m.alpha.example",
            "qr.alpha.example",
            "m.ssl.alpha.example",
            "pay.ssl.alpha.example",
            "nebula.m.alpha.example",
            "app-thanos.m.alpha.example",
            "ky.alpha.example",
            "open.alpha.example",
            "thanos.m.alpha.example",
            "forget.ssl.alpha.example",
            "app-nebula.m.alpha.example",
            "www.gamma.example",
            "delta.example",
            "m.delta.example",
            "www.delta.example",
            "www.epsilon.example",
            "m.epsilon.example",
            "app.beta.example",
            "activity.m.beta.example",
            ".alpha.example",
            ".gamma.example",
            ".delta.example",
            ".epsilon.example",
            ".zeta.example",
            ".beta.example",
            ".eta.example",
            ".theta.example",
            ".iota.example",
            ".kappa.example",
            ".lambda.example",
            ".mu.example",
            ".ppg.m.nu.example",
            "ppg.m.nu.example",
            ".xi.example",
            ".omicron.example",
            ".pi.example",
            ".rho.example",
            "realnameverify.fadada.com",
            "campaign.sigma.example",
            ".tau.example",
            "ida.webank.com",
            ".upsilon.example",
            ".phi.example",
            ".chi.example",
            ".psi.example",
            ".omega.example",
            ".mirror-a.example",
            ".mirror-b.example",
            ".mirror-c.example",
            ".mirror-d.example",
            ".mirror-e.example",
            ".mirror-f.example",
            ".mirror-g.example",
            ".mirror-h.example",
            ".mirror-i.example",
            ".mirror-j.example",
            ".mirror-k.example",
            ".mirror-l.example"
    );
    /**
     * Used both to launch ScanResultActivity for a result and, when it is a ZXingActivity, to
     * restart scanning after an error.
     */
    public final Activity activity;

    public QrCodeResolver(Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("CheckResult")
    @Override
    public boolean resolve(boolean requireResult, String qrcodeString) {
        if (PatchProxy.isSupport(QrCodeResolver.class)) {
            Object result = PatchProxy.applyTwoRefs(requireResult, qrcodeString, this, QrCodeResolver.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        if (TextUtils.isEmpty(qrcodeString) || !isHttpUrl(qrcodeString)) {
            ShopCodebaseLog.warn(TAG, "qrcodeString is null or is not http/https");
            return false;
        }
        String host = NetworkUtils2.getHost(qrcodeString);
        // A URL whose host cannot be read counts as not handled.
        if (TextUtils.isEmpty(host)) {
            ShopCodebaseLog.warn(TAG, "qrcodeString's host is empty ");
            return false;
        }

        boolean isQRCode = false;
        for (String allowedHost : allowedHosts) {
            if (!TextUtils.isEmpty(allowedHost)) {
                if (matchesAllowedHost(host, allowedHost)) {
                    isQRCode = true;
                    break;
                }
            }
        }
        if (!isQRCode) {
            ShopCodebaseLog.warn(TAG, "qrcodeString not match host ");
            return false;
        }

        LoginPlugin loginPlugin = (LoginPlugin) ServiceRegistry.getService(1005742908);
        if (loginPlugin.isExpired()) {
            try {
                String qrToken = UriQueryUtils.getQueryParameter(Uri.parse(qrcodeString), "qr_token");
                if (qrToken != null) {
                    ApiServiceFactory.createService(ShopApiService.class)
                            .scanQrToken(MerchantAppConfig.getUserId3(), qrToken)
                            .map(new ResponseConsumer<>())
                            .subscribe(this::openScanResult, this::handleTokenError);

                } else {
                    ToastUtils.showError("无效二维码");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            int index = DateUtils2.emptyIfNull(qrcodeString).indexOf("/l/");
            // A non-expired session with no "/l/" returns false; the expired branch never returns
            // false at this stage.
            if (index < 0) {
                return false;
            }
            String sid = qrcodeString.substring(index + "/l/".length());
            if (sid != null) {
                ApiServiceFactory.createApiService(QrApiService.class)
                        .scanShortLink(MerchantAppConfig.getUserId3(),
                                sid,
                                ((LoginPlugin) ServiceRegistry.getService(1005742908)).getRefreshToken(),
                                String.valueOf(MerchantAppConfig.selectCode(false)))
                        .map(new ResponseConsumer<>())
                        .subscribe(this::openScanResultForUrl, this::handleUrlError);
            } else {
                ToastUtils.showError("无效二维码");
            }
        }
        // true means a request was started or an invalid-QR toast was shown, not that the scan
        // succeeded; results arrive later through the subscribe handlers.
        return true;
    }

    /**
     * Case-insensitive host check. A leading dot means a suffix match: "shop.alpha.example" (18
     * chars) against ".alpha.example" (14) is longer and ends with it, so it matches.
     * "alpha.example" is too short and fails, and "evilalpha.example" fails because the dot is
     * part of the suffix. Other entries must equal the host exactly.
     */
    private static boolean matchesAllowedHost(String host, String allowedHost) {
        // Locale.ROOT keeps the lowercasing independent of the device language.
        String normalizedHost = host.toLowerCase(Locale.ROOT);
        String normalizedAllowed = allowedHost.toLowerCase(Locale.ROOT);
        if (normalizedAllowed.startsWith(".")) {
            return normalizedHost.length() > normalizedAllowed.length()
                    && normalizedHost.endsWith(normalizedAllowed);
        }
        return normalizedHost.equals(normalizedAllowed);
    }

    public final boolean isHttpUrl(String s) {
        Object result = PatchProxy.applyOneRefs(s, this, QrCodeResolver.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return s.startsWith("http://") || s.startsWith("https://");
    }

    /**
     * Success handler for the qr_token request: logs the response as JSON and starts
     * ScanResultActivity for a result from the host activity.
     */
    private void openScanResult(KSMQRCodeAuthInfo scanResult) throws Exception {
        ShopCodebaseLog.debug(TAG, JsonUtils.toJson(scanResult));
        ScanResultActivity.startActvity(activity, scanResult);
    }

    /**
     * Error handler for the qr_token request. Debug builds show the raw error message and release
     * builds a generic invalid-QR toast; a ZXingActivity host then resumes scanning so another
     * code can be read.
     */
    private void handleTokenError(Throwable e) throws Exception {
        ShopCodebaseLog.error(TAG, "scanQrCode error ", e);
        if (AppConfig.isDebugBuild()) {
            ToastUtils.showError(e.getMessage());
        } else {
            ToastUtils.showError("无效二维码");
        }
        if (activity instanceof ZXingActivity) {//重新打开扫码界面
            ((ZXingActivity) activity).startSpot();
        }
    }

    /**
     * Success handler for the short-link request, with the same effect as openScanResult.
     */
    private void openScanResultForUrl(KSMQRCodeAuthInfo scanResult) throws Exception {
        ShopCodebaseLog.debug(TAG, JsonUtils.toJson(scanResult));
        ScanResultActivity.startActvity(activity, scanResult);
    }

    /**
     * Error handler for the short-link request, with the same toast and rescan steps as
     * handleTokenError.
     */
    private void handleUrlError(Throwable e) throws Exception {
        ShopCodebaseLog.error(TAG, "scanQrCode error ", e);
        if (AppConfig.isDebugBuild()) {
            ToastUtils.showError(e.getMessage());
        } else {
            ToastUtils.showError("无效二维码");
        }
        if (activity instanceof ZXingActivity) {//重新打开扫码界面
            ((ZXingActivity) activity).startSpot();
        }
    }
}
