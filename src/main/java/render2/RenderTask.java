/*
 * Abstract base for per-key render tasks: subclasses show the given material items in render and
 * drop any pending work in clear.
 */
package render2;

import com.kuaishou.link.model.MaterialDataItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 渲染任务基类，按 taskKey 区分
 */
public abstract class RenderTask {
    @Nullable
    public  String taskKey;

    public RenderTask(@Nullable String taskKey) {
        this.taskKey = taskKey;
    }

    @Nullable
    public final String getTaskKey(){
        return this.taskKey;
    };
    public abstract void render(@Nullable List<MaterialDataItem> dataList);
    public abstract void clear();

}
