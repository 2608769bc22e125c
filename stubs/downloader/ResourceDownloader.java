// Dynamic-UI runtime contract (outside code): the app downloads the runtime's resource files for it.
package downloader;

import com.zalnedex.core.api.IDownloadListener;

import java.io.File;

public interface ResourceDownloader {
    /** Downloads url into targetFile and reports to listener. */
    void download(String url, File targetFile, IDownloadListener listener);
}
