// Outside code: the media player library's request to download a media item (id, address and the streams to fetch).
package com.google.android.exoplayer2.offline;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public final class DownloadRequest {

    public final String id;
    public final Uri uri;
    public final List<StreamKey> streamKeys;

    public DownloadRequest(String id, Uri uri, List<StreamKey> streamKeys) {
        this.id = id;
        this.uri = uri;
        this.streamKeys = streamKeys == null ? Collections.emptyList()
                : Collections.unmodifiableList(streamKeys);
    }
}
