// Weibo SDK (outside code): makes the Weibo share API object for a context.
package weiboapi;

import android.content.Context;

public final class MediaSourceBinder {
    private MediaSourceBinder() {
    }

    public static MediaSourceManager create(Context context) {
        return new MediaSourceManager(context.getApplicationContext());
    }
}
