/*
 * Contract for showing, hiding and checking authorization on an activity, plus setup from a
 * context.
 */
package app.account;

import android.app.Activity;
import android.content.Context;

public interface AuthPlugin extends BasePlugin {
    void showAuth(Activity activity, boolean forceRequest);
    void hideAuth(Activity activity);
    boolean canAuthorize(Activity activity);
    void initAuth(Context context);
}
