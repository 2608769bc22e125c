/*
 * Maps each kxb PreloadSource constant to the KopPreloadSource constant with the same name.
 * toKopPreloadSource only delegates to mapPreloadSource.
 */
package app.kop.adapter;

import com.kwai.kop.model.KopPreloadSource;
import com.kwai.kxb.preload.PreloadSource;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import kotlin.NoWhenBranchMatchedException;

public final class PreloadSourceConverter {
    public static final KopPreloadSource toKopPreloadSource(PreloadSource changed) {
        return mapPreloadSource(changed);
    }

    public static final KopPreloadSource mapPreloadSource(PreloadSource changed) {
        // A PatchProxy result other than the PatchProxyResult.class marker is returned instead of
        // the mapped constant.
        Object applyOneRefs = PatchProxy.applyOneRefs(changed, null, PreloadSourceConverter.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (KopPreloadSource) applyOneRefs;
        }
        // Switching on a null PreloadSource throws NullPointerException before any case is tested.
        switch (changed) {
            case COLD_START:
                return KopPreloadSource.COLD_START;
            case BACKGROUND:
                return KopPreloadSource.BACKGROUND;
            case FOREGROUND:
                return KopPreloadSource.FOREGROUND;
            case LOOP:
                return KopPreloadSource.LOOP;
            case PUSH:
                return KopPreloadSource.PUSH;
            case NETWORK_CONNECT:
                return KopPreloadSource.NETWORK_CONNECT;
            case FOUR_TAB:
                return KopPreloadSource.FOUR_TAB;
            case TEST:
                return KopPreloadSource.TEST;
            // Reached only by a constant not listed above; the caller then gets
            // NoWhenBranchMatchedException rather than a null result.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
