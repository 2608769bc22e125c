package reddot;

import com.kuaishou.merchant.core.reddot.RedDotEventEntity;
import com.kuaishou.merchant.core.reddot.RedDotEventType;

/** Receives the red-dot events of one type from the red-dot manager. */
public interface RedDotListener<T extends RedDotEventEntity> {

    RedDotEventType getType();

    void onRedDotEvent(T entity);
}
