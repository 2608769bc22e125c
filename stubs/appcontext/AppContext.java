// Application-context component interface of the host app (outside code).
package appcontext;

import android.app.Application;

/** Gives access to the running Application. */
public interface AppContext {
    Application getApplication();
}
