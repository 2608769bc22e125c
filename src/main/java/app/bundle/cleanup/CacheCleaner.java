/*
 * Decides whether a bundle cache clean may run and reports cache sizes, logging each decision.
 * customCleanCache checks the disk state and the LowDiskExpConfig switches before handing the mode
 * to BundleCacheManager.instance. getCleanableSize asks the same manager but is gated by the
 * manual switch, and getCacheUsage measures the whole bundle root directory with FileUtils2. Each
 * public method first asks PatchProxy for a result and returns it when it is not the
 * PatchProxyResult.class marker.
 */
package app.bundle.cleanup;

import com.kwai.kxb.service.BaseServiceProviderKt;
import com.kwai.kxb.storage.clean.LowDiskExpConfig;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.album3.FileUtils2;
import app.platform.Logger2;
import app.storage.BundleDirs;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CacheCleaner {

    public static final Companion Companion = new Companion(null);
    public static final String TAG = "KDS";

    /**
     * Returns false whenever a gate refuses, otherwise the manager's own result. Example:
     * cleanMode 0 with isDiskInsufficient false returns false at the first check, while cleanMode
     * 1 skips the disk check and needs only the manual switch to be on.
     */
    public final boolean customCleanCache(boolean isDiskInsufficient, int cleanMode) {
        Object applyTwoRefs;
        if (PatchProxy.isSupport(CacheCleaner.class) && (applyTwoRefs = PatchProxy.applyTwoRefs(Boolean.valueOf(isDiskInsufficient), Integer.valueOf(cleanMode), this, CacheCleaner.class, "1")) != PatchProxyResult.class) {
            return ((Boolean) applyTwoRefs).booleanValue();
        }
        Logger2.DEFAULT.error(BaseServiceProviderKt.getKxbLog(), "customCleanCache, isDiskUnSufficient:" + isDiskInsufficient + ", cleanMode:" + cleanMode, null, 2, null);
        // mode 0 is an automatic clean, modes 1 and 2 are manual ones
        boolean isManual = false;
        boolean isAuto = cleanMode == 0;
        if (cleanMode == 1 || cleanMode == 2) {
            isManual = true;
        }
        if (!isDiskInsufficient && isAuto) {
            Logger2.DEFAULT.error(BaseServiceProviderKt.getKxbLog(), "auto clean is not allowed because disk is sufficient", null, 2, null);
            return false;
        }
        if (isManual && !LowDiskExpConfig.Companion.isManualCleanEnabled()) {
            Logger2.DEFAULT.error(BaseServiceProviderKt.getKxbLog(), "manual clean disabled by switch", null, 2, null);
            return false;
        }
        if (isAuto && !LowDiskExpConfig.Companion.isAutoCleanEnabled()) {
            Logger2.DEFAULT.error(BaseServiceProviderKt.getKxbLog(), "auto clean disabled by switch", null, 2, null);
            return false;
        }
        // A cleanMode other than 0, 1 or 2 is neither auto nor manual, so it passes every check
        // above and reaches the manager unchanged.
        return BundleCacheManager.instance.clean(cleanMode);
    }

    public final long getCacheUsage() {
        Object apply = PatchProxy.apply(null, this, CacheCleaner.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).longValue();
        }
        return FileUtils2.getSize(BundleDirs.getRootDir(BundleDirs.instance, null, 1, null));
    }

    public final long getCleanableSize(boolean isDiskInsufficient) {
        Object applyOneRefs;
        if (PatchProxy.isSupport(CacheCleaner.class) && (applyOneRefs = PatchProxy.applyOneRefs(Boolean.valueOf(isDiskInsufficient), this, CacheCleaner.class, "3")) != PatchProxyResult.class) {
            return ((Number) applyOneRefs).longValue();
        }
        // Only the manual switch gates this query, so when it is off the result is 0 and the
        // manager is never consulted.
        if (!LowDiskExpConfig.Companion.isManualCleanEnabled()) {
            Logger2.DEFAULT.error(BaseServiceProviderKt.getKxbLog(), "getCleanableSize: 0, due to disabled", null, 2, null);
            return 0L;
        }
        long cleanableSize = BundleCacheManager.instance.getCleanableSize();
        Logger2.DEFAULT.error(BaseServiceProviderKt.getKxbLog(), "getCleanableSize: " + cleanableSize, null, 2, null);
        return cleanableSize;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
