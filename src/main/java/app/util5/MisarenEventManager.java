/*
 * Publishes and cancels events on a Rubas event bus, but only if the configuration switch named by
 * activeFlagKey is on when init runs. getInstance lazily creates one shared manager using
 * double-checked locking. Until init sets eventBus, publishEvent and cancelEvent do nothing.
 * buildEventId makes an id from IdGenerator plus the event names, and publishEvent fills in
 * missing time fields before handing the map to the bus.
 */
package app.util5;

import android.content.Context;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.soc.arch.rubas.base.IRubasEventBus;
import com.kwai.soc.arch.rubas.base.Rubas;

import app.config2.SwitchConfigManagerImpl;

import java.util.Map;

import app.bowl.log.SuperBowlLog;

@Deprecated
public class MisarenEventManager {
    /**
     * Declared volatile so that the unlocked null test in getInstance sees a fully constructed
     * instance.
     */
    public static volatile MisarenEventManager instance;
    public IRubasEventBus eventBus;
    public String activeFlagKey = "merchant_dynamic_misaren_active";
    public String bizName = "merchant";

    public static MisarenEventManager getInstance() {
        Object result = PatchProxy.apply(null, null, MisarenEventManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (MisarenEventManager) result;
        }
        if (instance == null) {
            synchronized (MisarenEventManager.class) {
                if (instance == null) {
                    instance = new MisarenEventManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String desc) {
        if (PatchProxy.applyVoidTwoRefs(context, desc, this, MisarenEventManager.class, "2")) {
            return;
        }
        // If the switch reads false, eventBus is left unchanged, so it stays null unless an
        // earlier init set it.
        boolean activated =
                SwitchConfigManagerImpl.getInstance().getBooleanValue(this.activeFlagKey, false);
        if (activated) {
            this.eventBus = Rubas.Companion.getEventBus();
        }
    }

    public String buildEventId(String event, String eventDetail) {
        Object result = PatchProxy.applyTwoRefs(event, eventDetail, this,
                MisarenEventManager.class, "8");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        String eventId = IdGenerator.nextId();
        // The suffix is omitted only when both parts are empty; otherwise both are appended, and a
        // null part appears as "null". For example, event "pay" with a null detail gives the id
        // followed by "-pay-null".
        String suffix = TextUtils.isEmpty(event) && TextUtils.isEmpty(eventDetail)
                ? "" : "-" + event + "-" + eventDetail;
        return eventId + suffix;
    }

    public void cancelEvent(String eventId) {
        if (PatchProxy.applyVoidOneRefs(eventId, this, MisarenEventManager.class, "7")) {
            return;
        }
        IRubasEventBus iMisarenEventBus = this.eventBus;
        if (iMisarenEventBus != null) {
            iMisarenEventBus.cancel(eventId);
        }
    }

    public void publishEvent(String eventId, Map<String, Object> eventParams, String eventDesc) {
        if (PatchProxy.applyVoidThreeRefs(eventId, eventParams, eventDesc, this,
                MisarenEventManager.class, "4")) {
            return;
        }
        // Null or empty params are never published. The map is changed in place, so it must be
        // mutable, and missing "ts" and "value" entries are both set to the current time in
        // milliseconds.
        if (this.eventBus != null && eventParams != null && eventParams.size() > 0) {
            if (!eventParams.containsKey("ts")) {
                eventParams.put("ts", Long.valueOf(System.currentTimeMillis()));
            }
            if (!eventParams.containsKey("value")) {
                eventParams.put("value", Long.valueOf(System.currentTimeMillis()));
            }
            try {
                // Any Throwable from the bus, errors included, is logged and swallowed, so the
                // caller never sees the failure.
                this.eventBus.publish(eventId, eventParams, eventDesc, null);
            } catch (Throwable thr) {
                SuperBowlLog.error("publish error " + (thr.getMessage() != null ?
                        thr.getMessage() : "no message"));
            }
        }
    }
}
