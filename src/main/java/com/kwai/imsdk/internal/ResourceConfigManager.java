/*
 * Holds, for one sub-business, the resource URL rules that turn a KSUri into an ordered list of
 * candidate download URLs, along with the set of hosts whose resources need verification. A caller
 * gets an instance from getInstance, sets the context and flags, then calls build to open
 * preferences and create the hard-coded rule. It then calls init, which loads the persisted rule
 * JSON or falls back to the static default JSON. Later, updateIfNeeded applies newer server JSON,
 * persists it and rebuilds the host map. Both paths go through updateRules, which sets the
 * version, default rule, typed rules and backup rules from one parsed RulesData. URL lookups merge
 * CDN, backup and default rules into one de-duplicated list, and static helpers supply fallback
 * schemes and hosts for the current environment.
 */
package com.kwai.imsdk.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.internal.client.MessageSDKClient;
import com.kwai.imsdk.internal.config.CdnUrlConfig;
import com.kwai.imsdk.internal.config.ConfigUtils;
import com.kwai.imsdk.internal.config.HardCodeResourceRule;
import com.kwai.imsdk.internal.config.ResourceConfig;
import com.kwai.imsdk.internal.config.ResourceRule;
import com.kwai.imsdk.internal.config.RulesData;
import com.kwai.imsdk.internal.uri.KSUri;
import com.kwai.imsdk.internal.util.CollectionUtils;
import com.kwai.imsdk.internal.util.Optional;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import app.im.config.KwaiIMConfigProvider;
import logging.Logger2;
import preference.SharedPreferencesUtils;

/**
 * Instances come only from the private constructor, reached through mDispatcher.create, so each
 * one carries the sub-business key given there.
 */
public class ResourceConfigManager {
    /**
     * The sub-business key is formatted into preference keys and passed to statistics, the client
     * lookup and the rule URL builders.
     */
    public final String mSubBiz;
    public static final String TAG = "ResourceConfigManager";
    /**
     * This is a name template for a per-environment preferences file, but build opens
     * "imsdk_config" instead, so this value is returned only by getSharedPreferencesName.
     */
    public static final String IM_RESOURCE_CONFIG_SP_NAME = "%b_%s_im_resource_config";
    /**
     * This key has no environment flag; getResourceConfig and updateResourceConfig read and write
     * under KEY_NEW_RESOURCE_CONFIG, not this one.
     */
    public static final String KEY_RESOURCE_CONFIG = "%s_key_im_resource_config";
    /**
     * In these templates %b takes the test-environment flag and %s the sub-business. For example,
     * with the test flag on and sub-business "chat", this key becomes
     * "true_chat_key_im_resource_config".
     */
    public static final String KEY_NEW_RESOURCE_CONFIG = "%b_%s_key_im_resource_config";
    /**
     * Holds the version of the last config applied by updateRules. It starts at 0, so any server
     * config with version 1 or higher is accepted at first, and a persisted or default config
     * raises the bar that later server configs must exceed.
     */
    public int mVersion = 0;
    public SharedPreferences mPrefs;
    public Context mContext;
    /**
     * getUrl and getResourceChannelByKSUri use the first rule whose mType equals the KSUri's
     * resource type, while getCdnUrl gathers CDN URLs from every matching rule. The field is null
     * until a config is applied.
     */
    public List<ResourceRule> mRules;
    /**
     * Used when no typed rule matches. When this is null, getDefaultUrl uses mHardCodeRule and
     * getDefaultCdnUrl returns an empty list.
     */
    public ResourceRule mDefaultRule;
    /**
     * Built in build from the sub-business alone. It is the last fallback for getDefaultUrl and
     * the first source of hosts in getAllHosts.
     */
    public ResourceRule mHardCodeRule;
    /**
     * Keyed by resource type; the getBackup methods still check each rule's own mType against the
     * key it was stored under.
     */
    public Map<Integer, List<ResourceRule>> mBackupRules;
    /**
     * create makes a bare manager with only mSubBiz set, so the context, preferences and rules
     * stay unset until setContext, build and init are called.
     */
    public static final BizDispatcher<ResourceConfigManager> mDispatcher = new BizDispatcher<ResourceConfigManager>() {
        @Override
        public ResourceConfigManager create(String subBiz) {
            // PatchProxy may supply a replacement result. Any value other than the
            // PatchProxyResult.class marker is returned in place of the method body, and the same
            // pattern opens many methods below.
            Object apply = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
            if (apply != PatchProxyResult.class) {
                return (ResourceConfigManager) apply;
            }
            return new ResourceConfigManager(subBiz);
        }
    };

    /*
     * 兜底域名，请勿修改
     * 兜底域名，请勿修改
     * 兜底域名，请勿修改
     * */
    public static final String HOST = "media-cdn.example";
    public static final String TEST_ENV_HOST = "media-staging.example";
    public static final String UPLOAD_TEST_SERVICE_HOST = "file-transfer-staging.example";
    public static final String UPLOAD_SERVICE_HOST = "file-transfer.example";
    public static final String SCHEME = "https";
    public static final String SLASH = "/";
    public static final String TEST_SCHEME = "http";
    public static final String SCHEME_SLASH = "://";

    /**
     * The webp flag used by the overloads that take no webp argument: getUrls, the one-argument
     * getOriginUrl and the two-argument getUrl.
     */
    public boolean mUseWebpUrl = true;
    /**
     * Maps each host to whether it needs verification, built by getAllHosts. Every read and
     * rebuild shown here holds this object's lock.
     */
    public Map<String, Boolean> mResourceVerifyRuleHostMap = new HashMap<>();

    /**
     * JSON used by initDefaultResourceConfig when nothing is persisted or the persisted JSON fails
     * to parse; all instances share it.
     */
    public static String sDefaultResourceConfig;
    /**
     * An optional override for getHardcodeHost, used only when it passes hostValid; the KTP
     * override below works the same way for getHardcodeKtpHost.
     */
    public static String sHardcodeHost;
    public static String sHardcodeKtpHost;
    /**
     * An optional override for getHardcodeScheme; any non-empty value is used as is, without
     * validation.
     */
    public static String sHardcodeScheme;
    /**
     * This flag is only stored here and exposed through isEnableResourceConfigRequest; nothing in
     * this class reads it to skip work.
     */
    public boolean mEnableResourceConfigRequest = true;

    public static ResourceConfigManager getInstance(String subBiz) {
        Object apply = PatchProxy.applyOneRefs(subBiz, null, ResourceConfigManager.class, "1");
        if (apply != PatchProxyResult.class) {
            return (ResourceConfigManager) apply;
        }
        // Returns what mDispatcher holds for this sub-business; the create method above is how a
        // new manager is made.
        return mDispatcher.get(subBiz);
    }

    private ResourceConfigManager(String subBiz) {
        mSubBiz = subBiz;
    }

    public ResourceConfigManager build() {
        Object apply = PatchProxy.apply(null, this, ResourceConfigManager.class, "2");
        if (apply != PatchProxyResult.class) {
            return (ResourceConfigManager) apply;
        }
        // The hard-coded rule depends only on the sub-business, so URL fallbacks have a rule even
        // when no config JSON was ever loaded; each call to build recreates it.
        mHardCodeRule = new HardCodeResourceRule(mSubBiz);
        // setContext must run first, because mContext is passed here. init, getResourceConfig and
        // updateResourceConfig all read or write through the mPrefs opened here.
        mPrefs = SharedPreferencesUtils.getSharedPreferences(mContext, "imsdk_config", Context.MODE_PRIVATE);
        return this;
    }

    public static String getDefaultResourceConfig() {
        return sDefaultResourceConfig;
    }

    /*
     * @param：application中的context，内部会调用context.getResource()，请勿传activity！！！
     * */
    public ResourceConfigManager setContext(Context context) {
        mContext = context;
        return this;
    }

    public ResourceConfigManager setEnableResourceConfigRequest(boolean enable) {
        mEnableResourceConfigRequest = enable;
        return this;
    }

    public final String getSharedPreferencesName() {
        Object apply = PatchProxy.apply(null, this, ResourceConfigManager.class, "3");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Example: in production with sub-business "chat", this gives
        // "false_chat_im_resource_config".
        return String.format(Locale.US, IM_RESOURCE_CONFIG_SP_NAME, KwaiIMConfigProvider.getInstance().isTestEnv(), mSubBiz);
    }

    public final String getResourceConfigKey() {
        Object apply = PatchProxy.apply(null, this, ResourceConfigManager.class, "4");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return String.format(Locale.US, KEY_RESOURCE_CONFIG, mSubBiz);
    }

    public final String getNewResourceConfigKey() {
        Object apply = PatchProxy.apply(null, this, ResourceConfigManager.class, "5");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Because the key includes the environment flag, test and production configs for the same
        // sub-business sit under different keys in the same preferences file.
        return String.format(Locale.US, KEY_NEW_RESOURCE_CONFIG, KwaiIMConfigProvider.getInstance().isTestEnv(), mSubBiz);
    }

    /*
     * 初始化
     * */
    public void init() {
        if (PatchProxy.applyVoid(null, this, ResourceConfigManager.class, "6")) {
            return;
        }
        // This is the JSON saved by the last accepted server update, or an empty string if none
        // was ever saved.
        String resourceConfig = getResourceConfig();
        if (!TextUtils.isEmpty(resourceConfig)) {
            try {
                ResourceConfig config = mGson.fromJson(resourceConfig, ResourceConfig.class);
                // If the stored string is malformed, or its data block parses to null (updateRules
                // throws JsonSyntaxException then), control drops to the static default config.
                updateRules(config);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                initDefaultResourceConfig();
            }
        } else {
            initDefaultResourceConfig();
        }
        synchronized (this) {
            // Fills the map only when it is empty, so a map already rebuilt by an earlier
            // updateIfNeeded call is kept as it is.
            if (CollectionUtils.mapIsEmpty(mResourceVerifyRuleHostMap)) {
                mResourceVerifyRuleHostMap.putAll(getAllHosts());
            }
        }
    }

    public final String getResourceConfig() {
        Object apply = PatchProxy.apply(null, this, ResourceConfigManager.class, "7");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return mPrefs.getString(getNewResourceConfigKey(), "");
    }

    public final void updateResourceConfig(String resourceConfig) {
        if (PatchProxy.applyVoidOneRefs(resourceConfig, this, ResourceConfigManager.class, "8")) {
            return;
        }
        // apply() writes to disk asynchronously; the caller has already updated the in-memory
        // rules, so lookups do not wait for the write.
        mPrefs.edit().putString(getNewResourceConfigKey(), resourceConfig).apply();
    }

    public final void initDefaultResourceConfig() {
        // Returns without change when no default JSON was registered through
        // setDefaultResourceConfig, leaving every rule field as it was.
        if (PatchProxy.applyVoid(null, this, ResourceConfigManager.class, "9") || TextUtils.isEmpty(sDefaultResourceConfig)) {
            return;
        }
        try {
            ResourceConfig defaultConfig = mGson.fromJson(sDefaultResourceConfig, ResourceConfig.class);
            updateRules(defaultConfig);
        } catch (JsonSyntaxException e) {
            // A parse failure is only printed, so any earlier rules stay in place. With no rules
            // at all, lookups fall back to mHardCodeRule through getDefaultUrl.
            e.printStackTrace();
        }
    }


    /**
     * One parser serves both the outer ResourceConfig and the nested RulesData. It is declared
     * after its first uses but set at construction, before any method can run.
     */
    public Gson mGson = new Gson();

    /*
     * 与服务器同步url地址
     * @param：服务器返回的原始json数据
     * */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void updateIfNeeded(String rulesJson, long costTime) {
        if (PatchProxy.isSupport(ResourceConfigManager.class) && PatchProxy.applyVoidTwoRefs(rulesJson, Long.valueOf(costTime), this, ResourceConfigManager.class, "10")) {
            return;
        }
        if (TextUtils.isEmpty(rulesJson)) {
            return;
        }
        try {
            ResourceConfig config = mGson.fromJson(rulesJson, ResourceConfig.class);
            if (config != null) {
                // The check is strictly greater. With mVersion 5, a server version 5 is reported
                // with flag 0 and ignored, while version 6 replaces the rules, is logged,
                // persisted and reported with flag 1.
                if (config.version > mVersion) {
                    // Rules are applied before the JSON is persisted. If updateRules throws on
                    // missing data, the JSON is not saved and mVersion keeps its old value.
                    updateRules(config);
                    Logger2.i(TAG, "updateResourceConfig version update oldVersion: " + mVersion + " newVersion: " + config.version + " subBiz: " + mSubBiz);
                    updateResourceConfig(rulesJson);
                    StatisticsManager.getInstance(mSubBiz).reportDownloadRuleSyncCost(config.version, 1, costTime);
                } else {
                    StatisticsManager.getInstance(mSubBiz).reportDownloadRuleSyncCost(config.version, 0, costTime);
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        // This runs after every non-empty input, whether it was applied, ignored or failed to
        // parse, so the map always reflects the current rules. The clear and refill happen under
        // the lock that readers also take.
        synchronized (this) {
            mResourceVerifyRuleHostMap.clear();
            mResourceVerifyRuleHostMap.putAll(getAllHosts());
        }
    }

    public static void setDefaultResourceConfig(String resourceConfig) {
        sDefaultResourceConfig = resourceConfig;
    }

    public static void setHardcodeHost(String host) {
        sHardcodeHost = host;
    }

    public static void setHardcodeKtpHost(String host) {
        sHardcodeKtpHost = host;
    }

    public static void setHardcodeScheme(String scheme) {
        sHardcodeScheme = scheme;
    }

    public static String getHardcodeScheme() {
        Object apply = PatchProxy.apply(null, null, ResourceConfigManager.class, "40");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // A registered scheme wins over the environment default and also feeds getHardcodeUrl and
        // getHardcodeKtpUrl.
        if (!TextUtils.isEmpty(sHardcodeScheme)) {
            return sHardcodeScheme;
        }
        // Without an override, test environments use plain http and production uses https.
        return KwaiIMConfigProvider.getInstance().isTestEnv() ? TEST_SCHEME : SCHEME;
    }

    public static String getHardcodeUrl() {
        Object apply = PatchProxy.apply(null, null, ResourceConfigManager.class, "36");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Example: with no overrides in production, this yields SCHEME + "://" + HOST.
        return getHardcodeScheme() + SCHEME_SLASH + getHardcodeHost();
    }

    public static String getHardcodeKtpUrl() {
        Object apply = PatchProxy.apply(null, null, ResourceConfigManager.class, "37");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return getHardcodeScheme() + SCHEME_SLASH + getHardcodeKtpHost();
    }

    public static String getHardcodeHost() {
        Object apply = PatchProxy.apply(null, null, ResourceConfigManager.class, "38");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // An override that is empty or not a bare host name, for example one with "://" or a port,
        // is ignored in favour of the environment constant.
        if (hostValid(sHardcodeHost)) {
            return sHardcodeHost;
        }
        return KwaiIMConfigProvider.getInstance().isTestEnv() ? TEST_ENV_HOST : HOST;
    }

    public static String getHardcodeKtpHost() {
        Object apply = PatchProxy.apply(null, null, ResourceConfigManager.class, "41");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (hostValid(sHardcodeKtpHost)) {
            return sHardcodeKtpHost;
        }
        return KwaiIMConfigProvider.getInstance().isTestEnv() ? UPLOAD_TEST_SERVICE_HOST : UPLOAD_SERVICE_HOST;
    }

    /**
     * Accepts dot-separated labels of letters and digits, with hyphens allowed only inside a
     * label. "a-b.c" matches, while "-a.c", "a..c", "a.c." and "a.c:80" do not.
     */
    public static final String PATTERN_HOST = "^(([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]*[a-zA-Z0-9])\\.)*([A-Za-z0-9]|[A-Za-z0-9][A-Za-z0-9\\-]*[A-Za-z0-9])$";

    public static boolean hostValid(String host) {
        Object apply = PatchProxy.applyOneRefs(host, null, ResourceConfigManager.class, "39");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        return Pattern.matches(PATTERN_HOST, host);
    }

    public boolean isEnableResourceConfigRequest() {
        return mEnableResourceConfigRequest;
    }

    public static boolean isFile(String path) {
        Object apply = PatchProxy.applyOneRefs(path, null, ResourceConfigManager.class, "31");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Absolute paths such as "/sdcard/x.jpg" and URIs with a "file" scheme in any letter case
        // count as files. A relative path or any other scheme does not.
        return path.startsWith(SLASH) || path.startsWith(File.separator) || "file".equalsIgnoreCase(Uri.parse(path).getScheme());
    }

    public String getDownloadUrlByKsUri(KSUri ksUri, Point size, boolean webp) {
        if (PatchProxy.isSupport(ResourceConfigManager.class)) {
            Object apply = PatchProxy.applyThreeRefs(ksUri, size, Boolean.valueOf(webp), this, ResourceConfigManager.class, "11");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
        }
        List<String> downloadUrls = getOriginUrl(ksUri, size, webp);
        // Returns the first entry of the ordered list from getUrlWithSize, so a CDN URL is
        // preferred over the plain rule URL when one exists. An empty list gives "".
        return CollectionUtils.isEmpty(downloadUrls) ? "" : downloadUrls.get(0);
    }

    public void setUseWebp(boolean useWebp) {
        mUseWebpUrl = useWebp;
    }

    public ResourceConfigManager setUseWebpUrl(boolean useWebpUrl) {
        mUseWebpUrl = useWebpUrl;
        return this;
    }

    public List<String> getUrls(KSUri ksUri, Point size) {
        Object apply = PatchProxy.applyTwoRefs(ksUri, size, this, ResourceConfigManager.class, "12");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }
        return getUrlWithSize(ksUri, size, mUseWebpUrl);
    }

    public List<String> getOriginUrl(KSUri ksUri) {
        Object apply = PatchProxy.applyOneRefs(ksUri, this, ResourceConfigManager.class, "13");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }
        // Same as getUrls, but with a null size.
        return getUrlWithSize(ksUri, null, mUseWebpUrl);
    }

    public List<String> getOriginUrl(KSUri ksUri, Point size, boolean webp) {
        if (PatchProxy.isSupport(ResourceConfigManager.class)) {
            Object apply = PatchProxy.applyThreeRefs(ksUri, size, Boolean.valueOf(webp), this, ResourceConfigManager.class, "14");
            if (apply != PatchProxyResult.class) {
                return (List) apply;
            }
        }
        return getUrlWithSize(ksUri, size, webp);
    }

    public final List<String> getUrlWithSize(KSUri ksUri, Point size, boolean webp) {
        if (PatchProxy.isSupport(ResourceConfigManager.class)) {
            Object apply = PatchProxy.applyThreeRefs(ksUri, size, Boolean.valueOf(webp), this, ResourceConfigManager.class, "15");
            if (apply != PatchProxyResult.class) {
                return (List) apply;
            }
        }
        // The LinkedHashSet keeps first-insertion order and drops repeats. This matters because
        // getCdnUrl and getUrl fall back to the default rule themselves. For example, with no
        // typed or backup rule for the type, getCdnUrl already returns the default CDN list [c1,
        // c2], so the getDefaultCdnUrl call adds nothing, and the final getDefaultUrl entry
        // repeats what getUrl added.
        Set<String> urls = new LinkedHashSet<>();
        // The resulting priority is: typed CDN URLs, backup CDN URLs, default CDN URLs, typed
        // plain URL, backup plain URLs, default plain URL.
        urls.addAll(getCdnUrl(ksUri, size, webp));
        urls.addAll(getBackupCdnUrl(ksUri, size, webp));
        urls.addAll(getDefaultCdnUrl(ksUri, size, webp));
        urls.add(getUrl(ksUri, size, webp));
        urls.addAll(getBackupUrl(ksUri, size, webp));
        urls.add(getDefaultUrl(ksUri, size, webp));
        return new ArrayList<>(urls);
    }

    public String getUrl(KSUri ksUri, Point size) {
        Object apply = PatchProxy.applyTwoRefs(ksUri, size, this, ResourceConfigManager.class, "16");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return getUrl(ksUri, size, mUseWebpUrl);
    }

    public final String getUrl(KSUri ksUri, Point size, boolean webp) {
        if (PatchProxy.isSupport(ResourceConfigManager.class)) {
            Object apply = PatchProxy.applyThreeRefs(ksUri, size, Boolean.valueOf(webp), this, ResourceConfigManager.class, "17");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
        }
        if (mRules != null) {
            // Only the first rule with a matching type is used here, unlike getCdnUrl, which
            // collects from every match.
            for (ResourceRule rule : mRules) {
                if (rule.mType == ksUri.getResourceType()) {
                    return ConfigUtils.getUrlInternal(rule, ksUri, size, webp, mSubBiz);
                }
            }
        }
        // Reached when mRules is null or no rule has this resource type.
        return getDefaultUrl(ksUri, size, webp);
    }

    public final List<String> getCdnUrl(KSUri ksUri, Point size, boolean webp) {
        if (PatchProxy.isSupport(ResourceConfigManager.class)) {
            Object apply = PatchProxy.applyThreeRefs(ksUri, size, Boolean.valueOf(webp), this, ResourceConfigManager.class, "18");
            if (apply != PatchProxyResult.class) {
                return (List) apply;
            }
        }
        List<String> urls = new ArrayList<>();
        if (mRules != null) {
            for (ResourceRule rule : mRules) {
                // Null entries from the parsed JSON are skipped rather than dereferenced.
                if (rule == null) {
                    continue;
                }
                if (rule.mType == ksUri.getResourceType()) {
                    urls.addAll(rule.getCdnUrlInternal(ksUri, size, webp, mSubBiz));
                }
            }
        }
        // An empty result, whether from no match or from matches that produce no CDN URLs, is
        // replaced by the default rule's CDN list.
        return CollectionUtils.isEmpty(urls) ? getDefaultCdnUrl(ksUri, size, webp) : urls;
    }

    public String getResourceChannelByKSUri(KSUri ksUri) {
        Object apply = PatchProxy.applyOneRefs(ksUri, this, ResourceConfigManager.class, "19");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (mRules != null) {
            for (ResourceRule rule : mRules) {
                if (rule == null) {
                    continue;
                }
                if (rule.mType == ksUri.getResourceType()) {
                    // Returns the channel of the first non-null rule for this resource type, or ""
                    // when none matches.
                    return rule.mChannel;
                }
            }
        }
        return "";
    }

    public final List<String> getDefaultCdnUrl(KSUri ksUri, Point size, boolean webp) {
        if (PatchProxy.isSupport(ResourceConfigManager.class)) {
            Object apply = PatchProxy.applyThreeRefs(ksUri, size, Boolean.valueOf(webp), this, ResourceConfigManager.class, "20");
            if (apply != PatchProxyResult.class) {
                return (List) apply;
            }
        }
        // Returns an empty list rather than null when no default rule is loaded, so getUrlWithSize
        // can addAll without checks.
        return mDefaultRule != null ? getCdnUrlInternal(mDefaultRule, ksUri, size, webp, mSubBiz) : new ArrayList<>();
    }

    public final List<String> getBackupCdnUrl(KSUri ksUri, Point size, boolean webp) {
        if (PatchProxy.isSupport(ResourceConfigManager.class)) {
            Object apply = PatchProxy.applyThreeRefs(ksUri, size, Boolean.valueOf(webp), this, ResourceConfigManager.class, "21");
            if (apply != PatchProxyResult.class) {
                return (List) apply;
            }
        }
        // A missing key and an empty or null list both give an immutable empty list.
        if (mBackupRules == null || !mBackupRules.containsKey(ksUri.getResourceType())) {
            return Collections.emptyList();
        }
        List<ResourceRule> resourceRules = mBackupRules.get(ksUri.getResourceType());
        if (resourceRules == null || resourceRules.isEmpty()) {
            return Collections.emptyList();
        }
        List<String> urls = new ArrayList<>();
        for (ResourceRule rule : resourceRules) {
            // A rule is skipped if it is null or was stored under a key that differs from its own
            // type.
            if (rule == null || rule.mType != ksUri.getResourceType()) {
                continue;
            }
            urls.addAll(getCdnUrlInternal(rule, ksUri, size, webp, mSubBiz));
        }
        return urls;
    }

    public final List<String> getCdnUrlInternal(@NonNull ResourceRule rule, KSUri ksUri, Point size, boolean webp, String subBiz) {
        if (PatchProxy.isSupport(ResourceConfigManager.class)) {
            Object apply = PatchProxy.apply(new Object[]{rule, ksUri, size, Boolean.valueOf(webp), subBiz}, this, ResourceConfigManager.class, "22");
            if (apply != PatchProxyResult.class) {
                return (List) apply;
            }
        }
        // Delegates to the rule, so the CDN URL format is defined by ResourceRule.
        return rule.getCdnUrlInternal(ksUri, size, webp, subBiz);
    }

    public List<String> getHostList() {
        Object apply = PatchProxy.apply(null, this, ResourceConfigManager.class, "23");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }
        synchronized (this) {
            // Returns a copy made under the lock, so callers can iterate over it while
            // updateIfNeeded rebuilds the map.
            return new ArrayList<>(mResourceVerifyRuleHostMap.keySet());
        }
    }

    public synchronized boolean needVerifyHost(String host) {
        Object apply = PatchProxy.applyOneRefs(host, this, ResourceConfigManager.class, "24");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        // An empty host, a host missing from the map, and any exception from the lookup (which is
        // logged) all yield false.
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        if (mResourceVerifyRuleHostMap != null) {
            try {
                Boolean needVerify = mResourceVerifyRuleHostMap.get(host);
                return needVerify != null ? needVerify : false;
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        return false;
    }

    public final Map<String, Boolean> getAllHosts() {
        Object apply = PatchProxy.apply(null, this, ResourceConfigManager.class, "25");
        if (apply != PatchProxyResult.class) {
            return (Map) apply;
        }
        // Sources are added in a fixed order and put overwrites, so for a host found in several
        // rules the last flag wins: hard-coded, then default, then typed, then backup. For
        // example, a host marked true in the default rule and false in a backup rule ends up
        // false.
        Map<String, Boolean> allHosts = new HashMap<>();
        addHosts(this.mHardCodeRule, allHosts);
        addHosts(this.mDefaultRule, allHosts);

        if (mRules != null) {
            for (ResourceRule rule : mRules) {
                addHosts(rule, allHosts);
            }
        }

        if (mBackupRules != null) {
            for (List<ResourceRule> rules: mBackupRules.values()) {
                if (rules == null) {
                    continue;
                }
                for (ResourceRule rule : rules) {
                    addHosts(rule, allHosts);
                }
            }
        }
        return allHosts;
    }

    public final void addHosts(ResourceRule rules, Map<String, Boolean> map) {
        if (!PatchProxy.applyVoidTwoRefs(rules, map, this, ResourceConfigManager.class, "26") && rules != null) {
            // The rule's mNeedVerify flag applies to the hosts of its plain, webp and webp-scale
            // URLs.
            boolean needVerify = rules.mNeedVerify;
            addHost(rules.mUrl, needVerify, map);
            addHost(rules.mWebpUrl, needVerify, map);
            addHost(rules.mWebpScaleUrl, needVerify, map);
            if (!CollectionUtils.isEmpty(rules.mCdnUrlConfig)) {
                for (CdnUrlConfig rule : rules.mCdnUrlConfig) {
                    // CDN entries use the inverted flag, so mCdnNotNeedVerify set to false means
                    // the CDN hosts need verification. Each entry sets its own value and can
                    // overwrite a flag written earlier for the same host.
                    needVerify = !rule.mCdnNotNeedVerify;
                    addHost(rule.mCdnUrl, needVerify, map);
                    addHost(rule.mCdnWebpUrl, needVerify, map);
                    addHost(rule.mCdnWebpScaleUrl, needVerify, map);
                }
            }
        }
    }

    public final void addHost(String url, boolean needVerify, Map<String, Boolean> allHosts) {
        if (PatchProxy.isSupport(ResourceConfigManager.class) && PatchProxy.applyVoidThreeRefs(url, Boolean.valueOf(needVerify), allHosts, this, ResourceConfigManager.class, "27")) {
            return;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (!TextUtils.isEmpty(host)) {
            allHosts.put(host, needVerify);
        }
    }

    public final String getDefaultUrl(KSUri ksUri, Point size, boolean webp) {
        if (PatchProxy.isSupport(ResourceConfigManager.class)) {
            Object apply = PatchProxy.applyThreeRefs(ksUri, size, Boolean.valueOf(webp), this, ResourceConfigManager.class, "29");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
        }
        // Uses the config's default rule when one is loaded, otherwise the hard-coded rule built
        // in build.
        return ConfigUtils.getUrlInternal(mDefaultRule == null ? mHardCodeRule : mDefaultRule, ksUri, size, webp, mSubBiz);
    }

    public final List<String> getBackupUrl(KSUri ksUri, Point size, boolean webp) {
        if (PatchProxy.isSupport(ResourceConfigManager.class)) {
            Object apply = PatchProxy.applyThreeRefs(ksUri, size, Boolean.valueOf(webp), this, ResourceConfigManager.class, "28");
            if (apply != PatchProxyResult.class) {
                return (List) apply;
            }
        }
        if (mBackupRules == null || !mBackupRules.containsKey(ksUri.getResourceType())) {
            return Collections.emptyList();
        }
        List<ResourceRule> resourceRules = mBackupRules.get(ksUri.getResourceType());
        if (resourceRules == null || resourceRules.isEmpty()) {
            return Collections.emptyList();
        }
        List<String> urls = new ArrayList<>();
        for (ResourceRule rule : resourceRules) {
            // Each matching backup rule adds one URL, in list order.
            if (rule.mType != ksUri.getResourceType()) {
                continue;
            }
            urls.add(ConfigUtils.getUrlInternal(rule, ksUri, size, webp, mSubBiz));
        }
        return urls;
    }

    public int getVersion() {
        return mVersion;
    }

    public final void updateRules(ResourceConfig config) {
        if (PatchProxy.applyVoidOneRefs(config, this, ResourceConfigManager.class, "30") || config == null) {
            return;
        }
        // The rules sit in config.mData and are parsed in a second step. A null result is turned
        // into a JsonSyntaxException so the callers' catch blocks handle it before any field has
        // changed.
        RulesData data = mGson.fromJson(config.mData, RulesData.class);
        if (data == null) {
            throw new JsonSyntaxException("missing rules data");
        }
        // These fields are set only after the nested parse succeeds. mVersion is set for every
        // applied config, including the default and persisted ones that init reads.
        mVersion = config.version;
        mDefaultRule = data.mDefaultRule;
        mRules = data.mRules;
        mBackupRules = data.mBackupRules;
    }

    public String getSummary(KwaiMsg kwaiMsg) {
        Object apply = PatchProxy.applyOneRefs(kwaiMsg, this, ResourceConfigManager.class, "32");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // A message without a name gets an empty summary. Otherwise the name is treated as the
        // name of a string resource.
        if (TextUtils.isEmpty(kwaiMsg.getName())) {
            return "";
        }
        return getString(mContext, kwaiMsg.getName());
    }

    public static String getString(Context context, String name) {
        Object apply = PatchProxy.applyTwoRefs(context, name, null, ResourceConfigManager.class, "33");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // The resource id is looked up by name, with type "string", in the context's own package.
        return context.getResources().getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @NonNull
    public String getResourceHost() {
        Object apply = PatchProxy.apply(null, this, ResourceConfigManager.class, "34");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // The uploading domain from the client config is preferred; getHardcodeUrl(), which
        // includes the scheme, is passed to or() as the fallback.
        return Optional.of(MessageSDKClient.getInstance(mSubBiz).getClientConfig().resourceUploadingDomain)
                .or(ResourceConfigManager.getHardcodeUrl());
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @NonNull
    public String getKtpUploadHost() {
        Object apply = PatchProxy.apply(null, this, ResourceConfigManager.class, "35");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Works the same way as getResourceHost, but for the KTP upload domain, with
        // getHardcodeKtpUrl() as the fallback.
        return Optional.of(MessageSDKClient.getInstance(mSubBiz).getClientConfig().ktpUploadingDomain)
                .or(ResourceConfigManager.getHardcodeKtpUrl());
    }
}
