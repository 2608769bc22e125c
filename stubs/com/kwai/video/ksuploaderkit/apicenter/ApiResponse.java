// Stand-in for the upload SDK's server answer types: the upload endpoints a token comes with.
package com.kwai.video.ksuploaderkit.apicenter;

import com.google.gson.annotations.SerializedName;

/** Parts of the upload server's answers that the app hands back to the uploader. */
public class ApiResponse {

    /** One upload server address: host, port and protocol. */
    public static class EndPoint {
        @SerializedName("host")
        public String mHost;
        @SerializedName("port")
        public int mPort;
        @SerializedName("protocol")
        public String mProtocol;

        public EndPoint() {
        }

        public EndPoint(String host, int port, String protocol) {
            mHost = host;
            mPort = port;
            mProtocol = protocol;
        }

        @Override
        public String toString() {
            return mProtocol + "://" + mHost + ":" + mPort;
        }
    }
}
