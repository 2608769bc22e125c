package app.router3;

import android.app.Activity;
import android.net.Uri;

/**
 * One step of a link router: opens the page the link names and returns true, or returns false
 * to let the next interceptor try.
 */
public interface UriInterceptor {

    boolean handle(Activity activity, Uri uri);
}
