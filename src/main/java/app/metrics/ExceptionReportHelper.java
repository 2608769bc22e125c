/*
 * Static helpers that write into an ImageExceptionReport's fields before it is serialized.
 * fillFromCallerContext copies only the non-null biz fields, so a null one keeps the report's
 * empty-string default and is later left out of the JSON. The other setters store their values as
 * given, with no checks.
 */
package app.metrics;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.velbeno.image.callercontext.CallerContext;
import com.velbeno.image.metrics.ExceptionEventEnum;

public class ExceptionReportHelper {
    public static void fillFromCallerContext(@NonNull CallerContext callerContext,
                                             @NonNull ImageExceptionReport report) {
        if (PatchProxy.applyVoidTwoRefs(callerContext, report, null, ExceptionReportHelper.class, "1")) {
            return;
        }
        // Each field is copied only when non-null, so a value already in the report is kept rather
        // than cleared.
        String str = callerContext.bizFt;
        if (str != null) {
            report.bizInfo.bizFt = str;
        }
        String extraInfo = callerContext.getBizExtra();
        if (extraInfo != null) {
            report.bizInfo.bizExtra = extraInfo;
        }
        String str2 = callerContext.bizType;
        if (str2 != null) {
            report.bizInfo.bizType = str2;
        }
        Enum<?> scene = callerContext.scene;
        if (scene != null) {
            // Uses the enum's toString, lowercased: a constant whose toString is FEED becomes
            // "feed".
            report.bizInfo.scene = scene.toString().toLowerCase();
        }
    }

    public static void setEventType(ImageExceptionReport report, ExceptionEventEnum eventType) {
        report.eventType = eventType;
    }

    /**
     * Passing -1.0 for either coordinate equals UNSET_VALUE, so that coordinate is omitted from
     * the serialized report.
     */
    public static void setDistance(ImageExceptionReport report, double x, double y) {
        report.distanceInfo.x = x;
        report.distanceInfo.y = y;
    }

    public static void setJavaBacktrace(ImageExceptionReport report, String javaBacktrace) {
        report.javaBacktrace = javaBacktrace;
    }
}
