/*
 * Decides whether a JavaScript bridge call, given by namespace and command, is blocked for the
 * current page, using a rule map loaded once at construction and keyed by namespace, then command.
 * isBridgeForbidden parses and caches the page URL, looks up the rule, then applies
 * matchesHostPath to the rule's whitelist, matchesParams to its params regex and matchesUrlRules
 * to its URL rules. Missing rules, empty names, an unparsed URL or an exception during the check
 * all lead to the call being allowed. The cached lastUrl and lastUri are instance state rewritten
 * whenever a call's url differs from the last one.
 */
package yoda.bridge;

import android.net.Uri;
import android.text.TextUtils;

import app.collections.StringUtils2;
import app.internal.ConstructorMarker;
import app.logger.Logger2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import yoda.security.BridgeRule;
import yoda.security.SecurityCheckManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BridgeSecurityPolicy {
    public static final Companion COMPANION = new Companion(null);
    @NotNull
    public static final String TAG = "BridgeSecureInfo";
    /**
     * Cache of the last parsed page, so repeated calls for the same url skip Uri.parse.
     */
    public Uri lastUri;
    public String lastUrl;
    /**
     * Stays null when loading the blacklist throws in the constructor, which makes every call
     * allowed.
     */
    public Map<String, ? extends Map<String, BridgeRule>> forbiddenRules;

    public BridgeSecurityPolicy() {
        try {
            this.forbiddenRules = SecurityCheckManager.INSTANCE.getBridgeBlacklist();
        } catch (Exception e) {
            Logger2.log(TAG, "BridgeSecureInfo init error, " + e.getMessage());
        }
    }

    // Returns true when the bridge call must be blocked for the current page url.
    public final boolean isBridgeForbidden(@Nullable String namespace, @Nullable String command, @Nullable String params, @Nullable String url) {
        Object patchResult = PatchProxy.applyFourRefs(namespace, command, params, url, this, BridgeSecurityPolicy.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }
        Map<String, ? extends Map<String, BridgeRule>> rules = this.forbiddenRules;
        if (rules == null || rules.isEmpty()) {
            return false;
        }
        if (namespace == null || namespace.length() == 0 || command == null || command.length() == 0) {
            return false;
        }
        // TextUtils.equals treats two nulls as equal, so a null url before any parse leaves
        // lastUri null and the call is allowed. If parsing throws, lastUri is cleared and the
        // call is allowed.
        if (!TextUtils.equals(url, this.lastUrl)) {
            try {
                this.lastUri = Uri.parse(url);
                this.lastUrl = url;
            } catch (Exception e) {
                this.lastUri = null;
                this.lastUrl = url;
                Logger2.log(TAG, "isBridgeForbidden, parse url error, " + e.getMessage());
            }
        }
        if (this.lastUri == null) {
            return false;
        }
        try {
            Map<String, ? extends Map<String, BridgeRule>> currentRules = this.forbiddenRules;
            Map<String, BridgeRule> commandRules = currentRules != null ? currentRules.get(namespace) : null;
            BridgeRule bridgeRule = commandRules != null ? commandRules.get(command) : null;
            // With no rule for this namespace and command the call is allowed. A non-empty
            // whiteUrl puts the rule in whitelist mode; an empty one makes matchesHostPath return
            // true, and the rule then acts as a blacklist.
            if (bridgeRule != null) {
                if (!matchesHostPath(bridgeRule.whiteUrl, this.lastUri)) {
                    Logger2.log(TAG, "isBridgeForbid, not in white list");
                    return true;
                }
                // Page is on the whitelist: the call is blocked only when the rule has a params
                // regex that fully matches the call's params.
                Map whiteUrl = bridgeRule.whiteUrl;
                if (!(whiteUrl == null || whiteUrl.isEmpty())) {
                    String ruleParams = bridgeRule.params;
                    if (ruleParams == null || ruleParams.length() == 0) {
                        Logger2.log(TAG, "isBridgeForbid, in white list, params is null");
                        return false;
                    } else if (matchesParams(bridgeRule.params, params)) {
                        Logger2.log(TAG, "isBridgeForbid, in white list, params is forbid");
                        return true;
                    } else {
                        Logger2.log(TAG, "isBridgeForbid, in white list, params not forbid");
                        return false;
                    }
                } else if (!matchesParams(bridgeRule.params, params) || !matchesUrlRules(bridgeRule.url, this.lastUri)) {
                    return false;
                } else {
                    Logger2.log(TAG, "isBridgeForbid, in black list");
                    return true;
                }
            }
        } catch (Exception e) {
            // An invalid regex in the rule's params surfaces here as an exception, is logged, and
            // the call is allowed.
            Logger2.log(TAG, "isBridgeForbid, exception: " + e.getMessage());
        }
        return false;
    }

    /**
     * Full-string match, with a null value treated as empty: pattern "a.*" matches "abc" but not
     * "xabc". A null or empty pattern matches anything.
     */
    public final boolean matchesParams(String pattern, String value) {
        Object patchResult = PatchProxy.applyTwoRefs(pattern, value, this, BridgeSecurityPolicy.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }
        if (pattern == null || pattern.length() == 0) {
            return true;
        }
        return new Regex(pattern).matches(value != null ? value : "");
    }

    /**
     * Empty rules match any page, but with rules present a null uri never matches; the actual test
     * is delegated to SecurityCheckManager.
     */
    public final boolean matchesUrlRules(Map<String, ? extends List<String>> urlRules, Uri uri) {
        Object patchResult = PatchProxy.applyTwoRefs(urlRules, uri, this, BridgeSecurityPolicy.class, "3");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }
        if (urlRules == null || urlRules.isEmpty()) {
            return true;
        }
        if (uri == null) {
            return false;
        }
        return SecurityCheckManager.INSTANCE.isUriInRules(urlRules, uri);
    }

    // Host keys starting with "." also match subdomains; "*" allows every path, other entries match as path prefixes.
    public final boolean matchesHostPath(Map<String, ? extends List<String>> hostPaths, Uri uri) {
        Object patchResult = PatchProxy.applyTwoRefs(hostPaths, uri, this, BridgeSecurityPolicy.class, "4");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }
        // A missing map or uri counts as a match, so the caller does not block on it; a missing
        // host does not.
        if (hostPaths == null || hostPaths.isEmpty()) {
            return true;
        }
        if (uri == null) {
            return true;
        }
        String host = uri.getHost();
        String path = uri.getPath();
        if (host == null || host.length() == 0) {
            return false;
        }
        for (Map.Entry entry : hostPaths.entrySet()) {
            // Example: key ".shop.test" matches host "m.shop.test" but not "shop.test", which
            // lacks the leading dot; key "shop.test" matches only that exact host.
            if (TextUtils.equals((CharSequence) entry.getKey(), host) || (StringUtils2.endsWith(host, (String) entry.getKey(), false, 2, null) && StringUtils2.startsWith((String) entry.getKey(), ".", false, 2, null))) {
                if (((List) entry.getValue()).contains("*")) {
                    return true;
                }
                if (CollectionsKt.contains((List) entry.getValue(), path)) {
                    return true;
                }
                Iterable<String> paths = (Iterable) entry.getValue();
                // Empty entries are dropped because every path starts with the empty string and
                // would match.
                ArrayList<String> prefixes = new ArrayList<>();
                for (String candidate : paths) {
                    if (candidate.length() > 0) {
                        prefixes.add(candidate);
                    }
                }
                for (String prefix : prefixes) {
                    // Plain prefix test, so entry "/a" also allows "/ab"; a null path never passes
                    // it.
                    if (path != null && StringUtils2.startsWith(path, prefix, false, 2, null)) {
                        return true;
                    }
                }
            }
        }
        // No host entry matched, so the caller blocks the call.
        return false;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }
    }
}
