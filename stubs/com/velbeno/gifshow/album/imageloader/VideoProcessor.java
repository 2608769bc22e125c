// Album SDK video-thumbnail hint (outside code): which media-store thumbnail a video frame load may reuse.
package com.velbeno.gifshow.album.imageloader;

/** Names the media-store thumbnail of a video and its modification time (together the cache key). */
public class VideoProcessor {
    public final long mThumbnailId;
    public final long mModify;

    public VideoProcessor(long thumbnailId, long modify) {
        mThumbnailId = thumbnailId;
        mModify = modify;
    }
}
