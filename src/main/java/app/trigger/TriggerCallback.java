package app.trigger;

import com.kuaishou.bowl.core.trigger.TriggerResult;

import java.util.List;

/**
 * triggerPage方法的callback
 */
public interface TriggerCallback {
    /**
     * 触发成功
     */
    void onSuccess(final List<TriggerResult> results);


    /**
     * 触发失败
     */
    void onFailed();
}
