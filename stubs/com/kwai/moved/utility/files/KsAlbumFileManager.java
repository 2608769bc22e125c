// Album SDK file locations (outside code): where the album keeps its cache files.
package com.kwai.moved.utility.files;

import android.content.Context;

import com.velbeno.gifshow.album.util.CommonUtil;

import java.io.File;

/** Directories of the album's files under the app's cache directory. */
public final class KsAlbumFileManager {
    private static final KsAlbumFileManager INSTANCE = new KsAlbumFileManager();

    private KsAlbumFileManager() {}

    public static KsAlbumFileManager getInstance() {
        return INSTANCE;
    }

    /** The album's cache directory, created when missing. */
    public File getCacheDir() {
        Context context = CommonUtil.context();
        File dir = new File(context.getCacheDir(), "ksalbum");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
