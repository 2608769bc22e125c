// Stand-in for the marketing-trigger registry: keeps the triggers registered per event type and runs the one of a type for a page.
package trigger;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kuaishou.bowl.core.trigger.TriggerResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.material.DimenRes2;
import app.trigger.BaseTrigger;

/** Triggers by event type ("pageEnter", ...); a later trigger for the same type replaces the earlier one. */
public final class TriggerCenter {

    private static final TriggerCenter INSTANCE = new TriggerCenter();

    private final Map<String, BaseTrigger> triggers = new ConcurrentHashMap<>();

    private TriggerCenter() {
    }

    public static TriggerCenter getInstance() {
        return INSTANCE;
    }

    public void addTrigger(String type, BaseTrigger trigger) {
        if (type == null || trigger == null) {
            return;
        }
        BaseTrigger old = triggers.put(type, trigger);
        if (old != null && old != trigger) {
            old.onDestroy();
        }
    }

    @Nullable
    public BaseTrigger getTrigger(String type) {
        return type == null ? null : triggers.get(type);
    }

    /**
     * Runs the trigger of the type for the page with the list as its resource types (a trigger
     * passes over resources of other types). Without a trigger of that type the callback fails.
     */
    public void trigger(String type, String pageName, @Nullable Map<String, Object> params,
                        @Nullable List<Integer> resourceTypes, TriggerCallback callback) {
        BaseTrigger trigger = getTrigger(type);
        if (trigger == null) {
            callback.onFailed();
            return;
        }
        trigger.triggerPage(pageName, type, params, resourceTypes, new app.trigger.TriggerCallback() {
            @Override
            public void onSuccess(List<TriggerResult> results) {
                callback.onSuccess(toItems(results));
            }

            @Override
            public void onFailed() {
                callback.onFailed();
            }
        }, null);
    }

    /** The trigger's results as the materials a match task requests; results without a material id are left out. */
    private static List<DimenRes2> toItems(@Nullable List<TriggerResult> results) {
        List<DimenRes2> items = new ArrayList<>();
        if (results == null) {
            return items;
        }
        for (TriggerResult result : results) {
            if (result == null || TextUtils.isEmpty(result.materialIdText)) {
                continue;
            }
            DimenRes2 item = new DimenRes2();
            item.materialId = result.materialIdText;
            item.enabled = true;
            item.resourceId = result.resourceCode;
            item.resourceType = result.resourceType;
            item.token = result.token;
            item.triggerType = result.triggerTypeName;
            item.currentPage = result.currentPage;
            item.material = new DimenRes2.Material();
            item.material.id = result.materialIdText;
            item.material.materialMap = new HashMap<>();
            if (result.timing != null) {
                item.timing = new DimenRes2.Timing();
                item.timing.triggerParam = result.timing.triggerParam;
                item.timing.independentRequest = result.timing.independentRequest;
            }
            items.add(item);
        }
        return items;
    }
}
