// Red-dot callback of the push setup: once nothing is unread, the app's message notifications are cleared.
package reddot;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.reddot.RedDotEventEntity;
import com.kuaishou.merchant.core.reddot.RedDotEventType;

public class RedDotCallback implements RedDotListener<RedDotEventEntity> {

    @Override
    public RedDotEventType getType() {
        return RedDotEventType.RED_DOT_BADGE;
    }

    @Override
    public void onRedDotEvent(@Nullable RedDotEventEntity entity) {
        if (entity == null || entity.mCount > 0) {
            return;
        }
        Application app = App.Companion.requireInstance().getApplication();
        if (app != null) {
            NotificationManagerCompat.from(app).cancelAll();
        }
    }
}
