/*
 * Applies a numbered stage to a raw Observable with a page config. Its four stage constants equal
 * ComponentEventListener's.
 */
package app.bowl.component2;

import io.reactivex.Observable;

import live.watch.PageConfig;

public interface ComponentStageTransformer {
    int STAGE_LOAD = 1;
    int STAGE_PARSE = 2;
    int STAGE_RENDER = 3;
    int STAGE_REPORT = 4;

    Observable applyStage(Observable observable, PageConfig pageConfig, int stage);
}
