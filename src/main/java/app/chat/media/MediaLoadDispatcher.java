/*
 * Static hooks that take a media loader listener and a has-more flag, one also taking a message
 * list; both return without using their arguments.
 */
package app.chat.media;

import com.kuaishou.merchant.message.chat.mediadetail.MediaMsgsLoader;

import java.util.List;

public final class MediaLoadDispatcher {
    public static void notifyLoadFinishedWithList(MediaMsgsLoader.OnLoadListener listener, boolean hasMore, List messages) {
    }

    public static void notifyLoadFinished(MediaMsgsLoader.OnLoadListener listener, boolean hasMore) {
    }
}
