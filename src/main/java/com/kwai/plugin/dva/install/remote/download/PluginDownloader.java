// Dva plugin framework (outside code): the app's downloader of plugin files; calls block until the file is written.
package com.kwai.plugin.dva.install.remote.download;

public interface PluginDownloader {
    /** Downloads the plugin file at url to dist; md5, when given, is checked afterwards. */
    void download(String name, int version, String url, String dist, String md5, ProgressListener listener) throws Exception;

    /** Downloads a patch file of the plugin. */
    void downloadPatch(String name, int version, String url, String dist, String md5, ProgressListener listener) throws Exception;

    /** Told how far a download is. */
    interface ProgressListener {
        /** Percent done, 0 to 100. */
        void onProgress(int percent);
    }
}
