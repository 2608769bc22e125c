/*
 * Wraps an ExpConfigChangeListener so it can be passed wherever a KopExpConfigChangeListener is
 * expected. toKopListener delegates to createKopListener, which returns a new
 * KopExpConfigListenerAdapter1 holding the given listener. Each call builds a fresh wrapper, so
 * wrapping the same listener twice yields two distinct objects.
 */
package app.kop.adapter;

import com.google.gson.JsonElement;
import com.kwai.kop.services.KopExpConfigChangeListener;
import com.kwai.kxb.service.ExpConfigChangeListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.Nullable;

public final class KopExpConfigListenerAdapter {
    public static final KopExpConfigChangeListener toKopListener(ExpConfigChangeListener changed) {
        return createKopListener(changed);
    }

    public static final KopExpConfigChangeListener createKopListener(ExpConfigChangeListener changed) {
        // A PatchProxy result other than the PatchProxyResult.class marker is returned in place of
        // a new wrapper.
        Object applyOneRefs = PatchProxy.applyOneRefs(changed, null, KopExpConfigListenerAdapter.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (KopExpConfigChangeListener) applyOneRefs;
        }
        return new KopExpConfigListenerAdapter1(changed);
    }

    // Forwards config changes reported by Kop to the wrapped kxb listener.
    public static final class KopExpConfigListenerAdapter1 implements KopExpConfigChangeListener {
        /**
         * The receiver of every forwarded JsonElement, null included.
         */
        public final ExpConfigChangeListener changeListener;

        public KopExpConfigListenerAdapter1(ExpConfigChangeListener changeListener) {
            this.changeListener = changeListener;
        }

        @Override // com.kwai.kop.services.KopExpConfigChangeListener
        public void onConfigChanged(@Nullable JsonElement jsonElement) {
            // When PatchProxy reports that it handled the call, the wrapped listener is not
            // notified of this change.
            if (PatchProxy.applyVoidOneRefs(jsonElement, this, KopExpConfigListenerAdapter.KopExpConfigListenerAdapter1.class, "1")) {
                return;
            }
            this.changeListener.onConfigChanged(jsonElement);
        }
    }
}
