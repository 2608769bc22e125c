/*
 * Maps a DownloadRequest to a string identifier for that request.
 */
package app.download4;

import com.google.android.exoplayer2.offline.DownloadRequest;

public interface RequestIdProvider {
  String getRequestId(DownloadRequest downloadRequest);
}
