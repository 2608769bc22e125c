/*
 * Plugin contract that opens a page by URL from an activity.
 */
package app.account;

import android.app.Activity;

public interface RouterPlugin extends BasePlugin {
    void openPage(Activity activity, String url);
}
