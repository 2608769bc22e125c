package app.upgrade;

import com.velbeno.upgrade.network.DownloadFileListener;

/** Downloads an upgrade package into a folder; the id it returns cancels the download. */
public interface DownloadApi {
    int startDownload(String url, String savedPath, String filename, boolean foreground, boolean customNotification,
            boolean silentDownload, String downloadTag, DownloadFileListener fileListener);

    void cancelDownload(int downloadId);
}
