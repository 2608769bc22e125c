/*
 * Sends preload questions and download-completion notices to one replaceable static callback.
 * Until registerCallback installs another, the default ignores completions and answers 0 to every
 * preload query. Both dispatch methods consult PatchProxy first.
 */
package com.kwai.video.hodor.util;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class PlatformResourcePreloadUtil {
    /**
     * Never null: it starts as a no-op and registerCallback ignores null, so the dispatch methods
     * call it without a check.
     */
    public static PreloadCallback sCallback = new PreloadCallback() {
        @Override
        public void downloadCompletionWithParams(int i, String str) {
        }

        @Override
        public int shouldPreloadWithParams(int i, String str) {
            return 0;
        }
    };

    public interface PreloadCallback {
        void downloadCompletionWithParams(int i, String str);

        int shouldPreloadWithParams(int i, String str);
    }

    public static void downloadCompletionWithParams(int i, String str) {
        if (PatchProxy.isSupport(PlatformResourcePreloadUtil.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(i), str, null, PlatformResourcePreloadUtil.class, "2")) {
            return;
        }
        sCallback.downloadCompletionWithParams(i, str);
    }

    public static void registerCallback(PreloadCallback preloadCallback) {
        if (preloadCallback != null) {
            sCallback = preloadCallback;
        }
    }

    public static int shouldPreloadWithParams(int i, String str) {
        Object applyTwoRefs;
        // The callback answers when patching is unsupported or the hook returns the sentinel;
        // otherwise the hook's Number is returned as an int.
        return (!PatchProxy.isSupport(PlatformResourcePreloadUtil.class) || (applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(i), str, null, PlatformResourcePreloadUtil.class, "1")) == PatchProxyResult.class) ? sCallback.shouldPreloadWithParams(i, str) : ((Number) applyTwoRefs).intValue();
    }
}
