/*
 * Static helpers named after the three ComponentEventListener callbacks, for stage progress,
 * success and failure. Each body is empty, so a call returns at once without contacting the
 * listener or reading its arguments.
 */
package app.bowl.component2;

import com.kuaishou.bowl.data.center.data.model.page.component.PageComponentResponse;

import java.util.Map;

public final class ComponentLogUtils {
    public static void logStage(ComponentEventListener listener, String onStageProgress, Map params, int stage) {
    }

    public static void logStageSuccess(ComponentEventListener listener, String onStageProgress, Map params, PageComponentResponse response, int stage, boolean value) {
    }

    public static void logStageError(ComponentEventListener listener, String onStageProgress, Map params, int stage, Throwable throwable) {
    }
}
