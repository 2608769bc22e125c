// Stand-in for the render engine's stage log: publishes a render stage (with its business and extra fields) as an event of the page's event id.
package renderutil;

import com.kuaishou.bowl.event.utils.StageName;

import java.util.HashMap;
import java.util.Map;

import app.util5.MisarenEventManager;

public final class StageLogger {

    private StageLogger() {
    }

    public static void logStage(StageName stage, String bizType, String eventId, Map<String, Object> extra) {
        Map<String, Object> params = new HashMap<>();
        if (extra != null) {
            params.putAll(extra);
        }
        params.put("stage", stage == null ? null : stage.name());
        params.put("bizType", bizType);
        MisarenEventManager.getInstance().publishEvent(eventId, params, stage == null ? null : stage.name());
    }
}
