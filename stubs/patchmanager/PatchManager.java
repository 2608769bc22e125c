// Stand-in for the hot-patch manager: no patch server and no patch loading here, so no patch is ever applied; triggers only report that.
package patchmanager;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kwai.robust2.patchmanager.event.Event;

public final class PatchManager {
    private static final PatchManager INSTANCE = new PatchManager();
    private static final String TAG = "PatchManager";

    private volatile Context context;
    private volatile PatchEventListener eventListener;
    private volatile PatchLog logger;
    private volatile boolean started;

    private PatchManager() {
    }

    public static PatchManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, PatchEventListener listener, PatchLog log) {
        this.context = context == null ? null : context.getApplicationContext();
        this.eventListener = listener;
        this.logger = log;
    }

    public void setLogger(PatchLog log) {
        this.logger = log;
    }

    public void setEventListener(PatchEventListener listener) {
        this.eventListener = listener;
    }

    /** Id of the loaded hotfix; "" as none is ever loaded. */
    public String getHotfixId() {
        return "";
    }

    public void start() {
        started = true;
        PatchLog log = logger;
        if (log != null) {
            log.info(TAG, "start: patching is not available");
        }
    }

    /** Asks for a patch check; reports that no patch is available. */
    public void triggerPatch(@Nullable String patchId) {
        PatchEventListener listener = eventListener;
        if (listener != null) {
            listener.onEvent(new Event("PatchNotAvailable").put("started", started), getHotfixId());
        }
    }
}
