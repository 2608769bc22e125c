// Stand-in for the video player engine's CDN-list data source: the urls of one stream on several
// CDNs, tried in order, and their type, handed to the build data.
package com.kwai.video.wayne.player.datasource;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CDNListDatasource {
    @NonNull
    public final List<String> urls;
    /** How the urls are played (the engine's url type code). */
    public final int type;

    public CDNListDatasource(@NonNull List<String> urls, int type) {
        this.urls = Collections.unmodifiableList(new ArrayList<>(urls));
        this.type = type;
    }
}
