// View-binding contract (outside code): a view or dialog that looks up its child views once its root exists.
package binder;

import android.view.View;

public interface ActivityLifecycleListener {
    void bindViews(View root);
}
