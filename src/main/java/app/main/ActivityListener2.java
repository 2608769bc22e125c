/*
 * Forwards each call(str) with the held MainActivity to MainActivity.dispatchPageTtiFinished, and
 * on destroy removes itself from ListenerRegistry.
 */
package app.main;

import listeners.ListenerRegistry;

import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.render.engine.communication.interfaces.IListener;

public final class ActivityListener2 implements IListener {
    public final MainActivity activity;

    public ActivityListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(String str) {
        MainActivity.dispatchPageTtiFinished(activity, str);
    }

    @Override
    public void destroy() {
        ListenerRegistry.unregister(this);
    }
}
