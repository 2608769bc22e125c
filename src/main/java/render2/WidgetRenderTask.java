/*
 * Opens every material item as a widget through LinkManager straight away, with no queue like
 * ListRenderTask's. When a widget shows, it requests a new resource for this task's key and the
 * item id, and only logs the outcome. Dismiss and failure are ignored, and clear has nothing to
 * drop.
 */
package render2;

import com.kuaishou.link.LinkManager;
import com.kuaishou.link.loader.ILinkLoadListener;
import com.kuaishou.link.model.MaterialDataItem;
import com.kuaishou.link.model.PreRenderResponse;
import com.kwai.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import app.api2.TrafficApiHolder;
import app.link2.LinkLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WidgetRenderTask extends RenderTask {
    public WidgetRenderTask(String taskKey) {
        super(taskKey);
    }

    @Override
    public void render(List<MaterialDataItem> dataList) {
        if (PatchProxy.applyVoidOneRefs(dataList, this, WidgetRenderTask.class, "1")) {
            return;
        }
        LinkLogger.logInfo("WidgetRender open size: " + dataList.size());
        for (final MaterialDataItem item : dataList) {
            Map<String, Object> entry = item.materialMap;
            // openWidget always gets a map, an empty one when the item has none.
            if (entry == null) {
                entry = new HashMap<>();
            }
            LinkManager.INSTANCE.openWidget(item.materialId, item.renderInfo.renderUrl, entry, new ILinkLoadListener() {

                @Override
                public void onShow() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    TrafficApiHolder.getInstance().getTrafficApi().getNewResource(WidgetRenderTask.this.getTaskKey(), item.materialId).subscribe(new Consumer<PreRenderResponse>() {
                        @Override
                        public void accept(PreRenderResponse response) throws Exception {
                            LinkLogger.logInfo("WidgetRender linkCallBack success");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LinkLogger.logInfo(throwable.getMessage());
                        }
                    });
                }

                @Override
                public void onDismiss() {
                }

                @Override
                public void onFailed() {
                }
            });
        }
    }

    @Override
    public void clear() {
    }
}
