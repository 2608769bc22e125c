// Stand-in for the video player engine's plain-url data source: one url and its type, handed to the build data.
package com.kwai.video.wayne.player.datasource;

import androidx.annotation.NonNull;

public class NormalUrlDatasource {
    @NonNull
    public final String url;
    /** How the url is played (the engine's url type code). */
    public final int type;

    public NormalUrlDatasource(@NonNull String url, int type) {
        this.url = url;
        this.type = type;
    }
}
