package appcontext;

import android.app.Application;

/** Gives access to the running application. */
public interface AppContextProvider {

    Application getApplication();
}
