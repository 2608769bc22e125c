/*
 * Holds one process-wide map from host group type to its provider, kept in insertion order by a
 * LinkedHashMap. loadPredefinedGroups runs once during class initialization, after the map exists;
 * its body as shown adds no entries.
 */
package cdn.hostgroup;

import com.kuaishou.merchant.core.network.cdn.CdnHostGroupType;
import com.smile.gifshow.annotation.invoker.annotation.ForInvoker;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class PredefinedCdnHostGroups {

    @NotNull
    public static final String CONFIG_KEY = "CONFIG_PREDEFINED_CDN_HOST_GROUP";

    @NotNull
    public static final PredefinedCdnHostGroups INSTANCE = new PredefinedCdnHostGroups();

    @NotNull
    public static final Map<CdnHostGroupType, CdnHostGroupProvider> getGroups() {
        return groups;
    }

    /**
     * Keyed by type, so a second provider for the same type replaces the first while keeping its
     * original position.
     */
    @NotNull
    public static final Map<CdnHostGroupType, CdnHostGroupProvider> groups = new LinkedHashMap<>();

    static {
        // Static initializers run in textual order, so groups is created before this call fills it.
        loadPredefinedGroups();
    }

    @JvmStatic
    @ForInvoker(methodId = CONFIG_KEY)
    public static final void loadPredefinedGroups() {
    }
}
