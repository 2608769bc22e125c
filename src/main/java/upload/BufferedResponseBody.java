/*
 * Reads an OkHttp response body fully into memory at construction and serves it from that buffer.
 * This makes its length known up front and lets the original body be closed at once.
 */
package upload;

import util.IoUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public class BufferedResponseBody extends ResponseBody {
    public MediaType mediaType;
    public BufferedSource bufferedSource;
    public long contentLength;

    public BufferedResponseBody(ResponseBody responseBody) throws IOException {
        mediaType = responseBody.contentType();
        try {
            okio.Buffer buffer = new okio.Buffer();
            bufferedSource = buffer.readFrom(responseBody.byteStream());
            // The length is the number of bytes actually read, not a header value.
            contentLength = buffer.size();
        } finally {
            // Closed even when reading fails, after which the exception propagates.
            IoUtils.closeQuietly(responseBody);
        }
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public BufferedSource source() {
        return bufferedSource;
    }
}
