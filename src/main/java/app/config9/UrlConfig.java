/*
 * Resolves the base addresses for the app's remote services once, when the class is first
 * initialized, and exposes them as static final fields. Every field follows the same rule. The
 * config plugin is fetched from ServiceRegistry by a fixed id. If the plugin reports
 * isUpgradeRequired, it is asked for the value stored under a per-service key, with the built-in
 * address as the fallback. Otherwise the built-in address is used directly. Config changes after
 * first access are not seen for the life of the class. KS_MERCHANT_API_HOST is the exception: it
 * never consults the plugin and, as a compile-time constant, is copied into callers.
 */
package app.config9;

import app.account.ConfigPlugin;
import app.service2.ServiceRegistry;

/**
 * All members are static, so instances carry no state.
 */
public class UrlConfig {
    /** Host of the merchant API (device report and other merchant calls). */
    public static final String KS_MERCHANT_API_HOST = "https://app.shop.example";
    /**
     * These blank finals get their values only from the static block, where Java requires each to
     * be assigned exactly once.
     */
    public static final String universityUrl;
    public static final String loginUrl;
    public static final String pushUrl;
    public static final String merchantWebUrl;
    public static final String commercializationUrl;
    public static final String paymentUrl;
    public static final String serviceUrl;
    public static final String feedbackUrl;
    public static final String zhongtaiUrl;
    public static final String platformServiceUrl;
    public static final String merchantUrl;
    public static final String merchantRnUrl;
    public static final String subAccountLoginUrl;
    public static final String subAccountPermissionUrl;

    static {
        // The plugin is looked up once for the check and again for the read. For login,
        // sub-account login and payment, the default goes through HostConfig.host in both
        // branches, so the plugin's fallback and the no-upgrade value are the same string. For
        // example, with no upgrade required, loginUrl becomes the wrapped default and the plugin
        // is never asked for a value.
        loginUrl = ((ConfigPlugin) ServiceRegistry.getService(1656278170)).isUpgradeRequired() ?
                ((ConfigPlugin) ServiceRegistry.getService(1656278170)).getConfigValue("登录", HostConfig.host("https://app.shop.example")) :
                HostConfig.host("https://app.shop.example");
        subAccountLoginUrl = ((ConfigPlugin) ServiceRegistry.getService(1656278170)).isUpgradeRequired() ?
                ((ConfigPlugin) ServiceRegistry.getService(1656278170)).getConfigValue("子账号登录", HostConfig.host("https://id.shop.example")) :
                HostConfig.host("https://id.shop.example");
        // From here on, the defaults are used as literals without HostConfig.host, except for
        // paymentUrl.
        merchantUrl = ((ConfigPlugin) ServiceRegistry.getService(1656278170)).isUpgradeRequired() ?
                ((ConfigPlugin) ServiceRegistry.getService(1656278170)).getConfigValue("商家", "https://app.shop.example") :
                "https://app.shop.example";
        paymentUrl = ((ConfigPlugin) ServiceRegistry.getService(1656278170)).isUpgradeRequired() ?
                ((ConfigPlugin) ServiceRegistry.getService(1656278170)).getConfigValue("支付", HostConfig.host("https://www.pay.example")) :
                HostConfig.host("https://www.pay.example");
        pushUrl = ((ConfigPlugin) ServiceRegistry.getService(1656278170)).isUpgradeRequired() ?
                ((ConfigPlugin) ServiceRegistry.getService(1656278170)).getConfigValue("推送", "https://push.clips.example") :
                "https://push.clips.example";
        serviceUrl = ((ConfigPlugin) ServiceRegistry.getService(1656278170)).isUpgradeRequired() ?
                ((ConfigPlugin) ServiceRegistry.getService(1656278170)).getConfigValue("客服", "https://im.shop.example") :
                "https://im.shop.example";
        // merchantUrl, merchantWebUrl, merchantRnUrl, feedbackUrl and subAccountPermissionUrl
        // share one default address but each reads its own key, so config can give them different
        // values.
        merchantWebUrl = ((ConfigPlugin) ServiceRegistry.getService(1656278170)).isUpgradeRequired() ?
                ((ConfigPlugin) ServiceRegistry.getService(1656278170)).getConfigValue("商家WEB", "https://app.shop.example") :
                "https://app.shop.example";
        merchantRnUrl = ((ConfigPlugin) ServiceRegistry.getService(1656278170)).isUpgradeRequired() ?
                ((ConfigPlugin) ServiceRegistry.getService(1656278170)).getConfigValue("商家RN", "https://app.shop.example") :
                "https://app.shop.example";
        feedbackUrl = ((ConfigPlugin) ServiceRegistry.getService(1656278170)).isUpgradeRequired() ?
                ((ConfigPlugin) ServiceRegistry.getService(1656278170)).getConfigValue("使用反馈", "https://app.shop.example") :
                "https://app.shop.example";
        universityUrl = ((ConfigPlugin) ServiceRegistry.getService(1656278170)).isUpgradeRequired() ?
                ((ConfigPlugin) ServiceRegistry.getService(1656278170)).getConfigValue("电商大学", "https://university.shop.example") :
                "https://university.shop.example";
        commercializationUrl = ((ConfigPlugin) ServiceRegistry.getService(1656278170)).isUpgradeRequired() ?
                ((ConfigPlugin) ServiceRegistry.getService(1656278170)).getConfigValue("商业化", "https://api.e.video.example") :
                "https://api.e.video.example";
        platformServiceUrl = ((ConfigPlugin) ServiceRegistry.getService(1656278170)).isUpgradeRequired() ?
                ((ConfigPlugin) ServiceRegistry.getService(1656278170)).getConfigValue("平台客服", "https://csc.m.video.example") :
                "https://csc.m.video.example";
        zhongtaiUrl = ((ConfigPlugin) ServiceRegistry.getService(1656278170)).isUpgradeRequired() ?
                ((ConfigPlugin) ServiceRegistry.getService(1656278170)).getConfigValue("中台", "https://api.platform.example") :
                "https://api.platform.example";
        subAccountPermissionUrl = ((ConfigPlugin) ServiceRegistry.getService(1656278170)).isUpgradeRequired() ?
                ((ConfigPlugin) ServiceRegistry.getService(1656278170)).getConfigValue("子账号权限", "https://app.shop.example") :
                "https://app.shop.example";
    }
}
