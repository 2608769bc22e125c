package com.velbeno.gifshow.album.vm.viewdata;

/**
 * A media file that goes with a selected album item (for example an edited copy of it), kept on
 * disk at {@link #mPath}.
 */
public class ExtraMedia {

    /** Where the media file is on disk. */
    public String mPath;

    public ExtraMedia(String path) {
        this.mPath = path;
    }
}
