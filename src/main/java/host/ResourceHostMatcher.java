package host;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwai.imsdk.KwaiIMManager;
import com.kwai.imsdk.internal.ResourceConfigManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/** Matches urls on one of the IM resource hosts (the host itself or a sub-domain of it). */
public final class ResourceHostMatcher {

    private final String host;

    public ResourceHostMatcher(String host) {
        this.host = host.toLowerCase(Locale.US);
    }

    /** One matcher per host of the IM resource config; none while it is not loaded. */
    public static Collection<ResourceHostMatcher> getAll() {
        List<ResourceHostMatcher> matchers = new ArrayList<>();
        ResourceConfigManager config = KwaiIMManager.getInstance().getResourceConfigManager();
        List<String> hosts = config != null ? config.getHostList() : null;
        if (hosts != null) {
            for (String host : hosts) {
                if (!TextUtils.isEmpty(host)) {
                    matchers.add(new ResourceHostMatcher(host));
                }
            }
        }
        return matchers;
    }

    public boolean matches(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String urlHost = Uri.parse(url).getHost();
        if (urlHost == null) {
            return false;
        }
        urlHost = urlHost.toLowerCase(Locale.US);
        return urlHost.equals(host) || urlHost.endsWith("." + host);
    }
}
