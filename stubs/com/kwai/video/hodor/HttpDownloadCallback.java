// Stand-in for the media download engine's HTTP download callback: the engine calls these as a
// download gets its headers, its body and its end; a subclass overrides the steps it cares about.
package com.kwai.video.hodor;

import java.nio.ByteBuffer;

public abstract class HttpDownloadCallback {

    /** The response headers as one flat string, with the connection's info. */
    public void onConnectionInfoParsed(String header, ResponseNetworkInfo info) {
    }

    /** The body as one array. */
    public void onReceiveData(byte[] data) {
    }

    /** The body, size bytes of it, in a direct buffer. */
    public void onNioReceiveData(ByteBuffer data, int size) {
    }

    /** The download ended with result (0 success) after attempts tries. */
    public void onDownloadComplete(int result, int attempts, ResponseNetworkInfo info) {
    }

    /** The download ended with result after trying the CDN hosts in turn; one info per try. */
    public void onCdnRetryDownloadComplete(int result, int attempts, ResponseNetworkInfo[] finishedInfos) {
    }
}
