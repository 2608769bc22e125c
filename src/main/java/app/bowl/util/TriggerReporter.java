/*
 * Reports trigger timings and trigger events for a material to StageReporter. Every method uses
 * the pendant stage names when bizType equals "LiveWatchDy" and the link stage names otherwise, so
 * a start and end reported under the same bizType land on the same pair of stages.
 * reportTriggerStart and reportTriggerEnd split one measurement across two calls, and
 * reportTriggerTiming sends both stages in a single call.
 */
package app.bowl.util;

import com.kuaishou.bowl.core.util.StageReporter;
import com.kuaishou.bowl.data.center.data.model.MaterialDataItem;
import com.kuaishou.bowl.data.center.data.model.TriggerTiming;
import com.kuaishou.bowl.event.utils.StageName;
import com.kwai.robust.PatchProxy;

import app.bowl.log.SuperBowlLog;

public class TriggerReporter {
    public static void reportTriggerStart(String bizType, String materialId, TriggerTiming triggerTiming,
            MaterialDataItem materialDataItem, long startTime, String position) {
        // isSupport is checked first, so the argument array is built only when the patch proxy
        // supports this class; a true applyVoid result skips the report.
        if (PatchProxy.isSupport(TriggerReporter.class)
                && PatchProxy.applyVoid(new Object[]{bizType, materialId, triggerTiming, materialDataItem, startTime, position}, null, TriggerReporter.class, "1")) {
            return;
        }
        // Putting the literal first in equals sends a null bizType to the link stage.
        if ("LiveWatchDy".equals(bizType)) {
            StageReporter.reportTiming(StageName.pendant_trigger_start, materialId, triggerTiming, bizType, materialDataItem, position, startTime);
        } else {
            StageReporter.reportTiming(StageName.link_trigger_start, materialId, triggerTiming, bizType, materialDataItem, position, startTime);
        }
        // startTime comes from the caller, so it must use the same clock as the
        // System.currentTimeMillis end time that reportTriggerEnd records.
        SuperBowlLog.info("MisarenUtils-uploadTriggerTime startTime: " + startTime);
    }

    public static void reportTriggerEnd(String bizType, String materialId, TriggerTiming triggerTiming,
            MaterialDataItem materialDataItem, String position) {
        if (PatchProxy.isSupport(TriggerReporter.class)
                && PatchProxy.applyVoid(new Object[]{bizType, materialId, triggerTiming, materialDataItem, position}, null, TriggerReporter.class, "2")) {
            return;
        }
        // The end is stamped here rather than passed in, so the call itself marks when the trigger
        // finished.
        long endTime = System.currentTimeMillis();
        if ("LiveWatchDy".equals(bizType)) {
            StageReporter.reportTiming(StageName.pendant_trigger_end, materialId, triggerTiming, bizType, materialDataItem, position, endTime);
        } else {
            StageReporter.reportTiming(StageName.link_trigger_end, materialId, triggerTiming, bizType, materialDataItem, position, endTime);
        }
        SuperBowlLog.info("MisarenUtils-uploadTriggerTime endTime: " + endTime);
    }

    public static void reportTriggerTiming(String bizType, String materialId, TriggerTiming triggerTiming,
            MaterialDataItem materialDataItem, String position, long startTime) {
        if (PatchProxy.isSupport(TriggerReporter.class)
                && PatchProxy.applyVoid(new Object[]{bizType, materialId, triggerTiming, materialDataItem, position, startTime}, null, TriggerReporter.class, "3")) {
            return;
        }
        // Only the start stage uses the caller's time; the end stage uses the clock at this call.
        long endTime = System.currentTimeMillis();
        if ("LiveWatchDy".equals(bizType)) {
            StageReporter.reportTiming(StageName.pendant_trigger_start, materialId, triggerTiming, bizType, materialDataItem, position, startTime);
            StageReporter.reportTiming(StageName.pendant_trigger_end, materialId, triggerTiming, bizType, materialDataItem, position, endTime);
        } else {
            StageReporter.reportTiming(StageName.link_trigger_start, materialId, triggerTiming, bizType, materialDataItem, position, startTime);
            StageReporter.reportTiming(StageName.link_trigger_end, materialId, triggerTiming, bizType, materialDataItem, position, endTime);
        }
        // Logs endTime minus startTime; e.g. a start of 1000 read at clock 1250 logs 250.
        SuperBowlLog.info("MisarenUtils-uploadTriggerTime time: " + (endTime - startTime));
    }

    /**
     * Unlike the timing methods, this takes an event string instead of a TriggerTiming and reports
     * through the material-event calls.
     */
    public static void reportTriggerEvents(String bizType, String materialId, String event, MaterialDataItem materialDataItem,
            String position, long eventTime) {
        if (PatchProxy.isSupport(TriggerReporter.class)
                && PatchProxy.applyVoid(new Object[]{bizType, materialId, event, materialDataItem, position, eventTime}, null, TriggerReporter.class, "4")) {
            return;
        }
        if ("LiveWatchDy".equals(bizType)) {
            // Only the start stage carries eventTime; the end stage goes through
            // reportMaterialEvent with no time argument.
            StageReporter.reportMaterialEventAt(StageName.pendant_trigger_start, materialId, event, bizType, materialDataItem, position, eventTime);
            StageReporter.reportMaterialEvent(StageName.pendant_trigger_end, materialId, event, bizType, materialDataItem, position);
        } else {
            StageReporter.reportMaterialEventAt(StageName.link_trigger_start, materialId, event, bizType, materialDataItem, position, eventTime);
            StageReporter.reportMaterialEvent(StageName.link_trigger_end, materialId, event, bizType, materialDataItem, position);
        }
    }
}
