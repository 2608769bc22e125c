package merchant.plugin;

import android.app.Activity;

/** Tells the host app which activity is current, e.g. after an account switch restarts it. */
public interface ContextPlugin {

    void onActivityCreated(Activity activity);
}
