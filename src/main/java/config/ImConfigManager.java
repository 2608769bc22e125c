package config;

import androidx.annotation.NonNull;

import app.im.config.KwaiIMConfigProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/**
 * The IM switches the message manager reads, in the names it reads them by; every value comes from
 * the SDK's config provider of the main business.
 */
public final class ImConfigManager {
    private static final ImConfigManager INSTANCE = new ImConfigManager();

    private ImConfigManager() {
    }

    public static ImConfigManager getInstance() {
        return INSTANCE;
    }

    private static KwaiIMConfigProvider provider() {
        return KwaiIMConfigProvider.getInstance();
    }

    public boolean enableFilterInvalidSyncSession() {
        return provider().isFilterInvalidSyncSessionEnabled();
    }

    public String getSupportFtsSearchMsgTypesVersion() {
        String version = provider().getSupportFtsSearchMsgTypesVersion();
        return version == null ? "" : version;
    }

    @NonNull
    public Collection<Integer> getSupportFtsSearchMsgTypes() {
        Set<Integer> types = provider().getSupportFtsSearchMsgTypes();
        return types == null ? Collections.<Integer>emptySet() : types;
    }

    /** Messages whose sender uid is not a valid account are dropped when this is on. */
    public boolean enableIllegalUidCheck() {
        return provider().isUpstreamUserIdFilterEnabled();
    }

    public boolean enableFtsSearch() {
        return provider().isFtsSearchEnabled();
    }

    /** How many older messages of a conversation are pulled in to make them searchable. */
    public long getSupplementMessageCount() {
        return provider().getFtsSupplementMsgCount();
    }
}
