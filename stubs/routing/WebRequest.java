// Router SDK (outside code): a request to open a web page from an activity.
package routing;

import android.app.Activity;
import android.net.Uri;

public class WebRequest {
    private final Activity activity;
    private final Uri uri;

    public WebRequest(Activity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    public Activity getActivity() {
        return activity;
    }

    public Uri getUri() {
        return uri;
    }
}
