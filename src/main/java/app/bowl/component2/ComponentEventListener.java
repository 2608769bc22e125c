/*
 * Listener for component stages, numbered 1 to 4 as load, parse, render and report. Each stage
 * constant has the same value as its counterpart in ComponentStageTransformer. Callbacks report a
 * failure with a throwable, progress, or success with the response and a boolean.
 */
package app.bowl.component2;

import com.kuaishou.bowl.data.center.data.model.page.component.PageComponentResponse;

import java.util.Map;

public interface ComponentEventListener {
    int STAGE_LOAD = 1;
    int STAGE_PARSE = 2;
    int STAGE_RENDER = 3;
    int STAGE_REPORT = 4;


    void onStageFailed(String tag, Map<String, Object> params, int stage, Throwable throwable);

    void onStageProgress(String tag, Map<String, Object> params, int stage);

    void onStageSucceeded(String tag, Map<String, Object> params, PageComponentResponse response, int stage, boolean value);
}
