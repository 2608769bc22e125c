/*
 * Decides whether a URL's host is on an allowed domain. A lazily created singleton holds a list of
 * extra domains that callers can fill. isAllowedDomain extracts the host, accepts it at once if
 * DOMAIN_PATTERN matches, and otherwise accepts it if it equals a listed domain or ends with that
 * domain given a leading dot by ensureLeadingDot. Anything else, including a host that cannot be
 * extracted, is rejected.
 */
package app.util;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.common.NetworkUtils2;

public final class DomainChecker {

    public static final String DOT = ".";

    public static volatile DomainChecker instance;

    public static DomainChecker getInstance() {
        // Any result other than the PatchProxyResult.class sentinel is returned in place of
        // running the rest of the method.
        Object result = PatchProxy.apply(null, null, DomainChecker.class, "1");
        if (result != PatchProxyResult.class) {
            return (DomainChecker) result;
        }
        // Double-checked locking on the volatile field: the unsynchronized check avoids locking
        // once the instance exists, and the second check stops two threads that both saw null from
        // each building an instance.
        if (instance == null) {
            synchronized (DomainChecker.class) {
                if (instance == null) {
                    instance = new DomainChecker();
                }
            }
        }
        return instance;
    }

    @GuardedBy("this")
    public final List<String> domains = new ArrayList<>();

    public boolean isAllowedDomain(String url) {
        Object result = PatchProxy.applyOneRefs(url, this, DomainChecker.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (TextUtils.k(url)) {
            return false;
        }

        String host = null;
        // Any exception from host extraction is swallowed, leaving host null so the check below
        // returns false.
        try {
            host = NetworkUtils2.extractHost(url);
        } catch (Exception ignore) {
            // do nothing
        }
        if (TextUtils.k(host)) {
            return false;
        }

        // The pattern needs a dot before the listed suffix: "a.shop.example" matches, while a bare
        // "shop.example" does not match here and falls through to the list.
        if (DOMAIN_PATTERN.matcher(host).find()) {
            return true;
        }

        for (String domain : domains) {
            if (TextUtils.k(domain)) {
                continue;
            }
            // The leading dot makes the suffix test respect label boundaries: listing "foo.com"
            // allows "a.foo.com" but not "barfoo.com", and equals covers the bare "foo.com".
            if (host.endsWith(ensureLeadingDot(domain)) || host.equals(domain)) {
                return true;
            }
        }

        return false;
    }

    public final String ensureLeadingDot(@NonNull String domain) {
        Object result = PatchProxy.applyOneRefs(domain, this, DomainChecker.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return domain.startsWith(DOT) ? domain : DOT + domain;
    }

    public static final Pattern DOMAIN_PATTERN = Pattern.compile(
            "^.*\\.(pay\\.example|share\\.example|main\\.example|home\\.example|images\\.example"
                    + "|mirror\\.example|shop\\.example|apps\\.example|partner-one\\.example|partner-two\\.example|finance\\.example"
                    + "|intl\\.example"
                    + "|videos\\.example|cloud\\.example|store\\.example)$");
}
