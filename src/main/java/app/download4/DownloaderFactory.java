/*
 * Turns an ExoPlayer DownloadRequest into a Downloader; implementations choose which kind.
 */
package app.download4;

import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.Downloader;

public interface DownloaderFactory {

  Downloader createDownloader(DownloadRequest request);
}
