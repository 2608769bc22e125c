// Dva plugin framework (outside code): the app's downloader of plugin files (compiled short names); calls block until the file is written.
package com.kwai.plugin.dva.install.remote.download;

public interface c_2 {
    /** Downloads the plugin file at url to dist; md5, when given, is checked afterwards. */
    void a(String name, int version, String url, String dist, String md5, a_2 listener) throws Exception;

    /** Downloads a patch file of the plugin. */
    void c(String name, int version, String url, String dist, String md5, a_2 listener) throws Exception;

    /** Told how far a download is. */
    interface a_2 {
        /** Percent done, 0 to 100. */
        void onProgress(int percent);
    }
}
