/*
 * Wraps an OkHttp response body so that reading it reports download progress to JavaScript.
 * Content type and length come from the wrapped body. source() returns a buffered ProgressSource
 * that counts bytes as they are read. When the task's progress config allows, it emits an
 * "RNFetchBlobProgress" event through the React context.
 */
package react.download.progress;

import com.RNFetchBlob.RNFetchBlobProgressConfig;
import com.RNFetchBlob.RNFetchBlobReq;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;
import okio.Timeout;

public class ProgressResponseBody extends ResponseBody {
    public ResponseBody responseBody;
    public ReactApplicationContext reactContext;
    public String taskId;
    public boolean includeChunk = false;

    public ProgressResponseBody(ReactApplicationContext ctx, String taskId,
                                ResponseBody responseBody, boolean includeChunk) {
        this.reactContext = ctx;
        this.taskId = taskId;
        this.responseBody = responseBody;
        this.includeChunk = includeChunk;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Each call creates a new ProgressSource, so its byte count starts at zero.
        return Okio.buffer(new ProgressSource(responseBody.source()));
    }

    public class ProgressSource implements Source {
        public BufferedSource source;
        public long bytesRead = 0;

        public ProgressSource(BufferedSource source) {
            this.source = source;
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {

            // source.read returns -1 at end of stream, so only positive counts are added to the
            // running total.
            long bytesRead = source.read(sink, byteCount);
            this.bytesRead += bytesRead > 0 ? bytesRead : 0;
            // If no progress config is registered for taskId, no event is sent.
            RNFetchBlobProgressConfig config = RNFetchBlobReq.getReportProgress(taskId);

            long contentLength = ProgressResponseBody.this.contentLength();

            // The fraction read decides reporting; for example, 512 of 2048 bytes passes 0.25 to
            // shouldReport. A zero length is skipped so it is never divided by.
            if(config != null && contentLength != 0 && config.shouldReport((float) this.bytesRead / ProgressResponseBody.this.contentLength())) {
                WritableMap args = Arguments.createMap();
                args.putString("taskId", taskId);
                // Written and total reach JavaScript as decimal strings, not numbers.
                args.putString("written", String.valueOf(this.bytesRead));
                args.putString("total", String.valueOf(ProgressResponseBody.this.contentLength()));

                if(includeChunk) {
                    // Only the bytes just read are copied out; the sink keeps them for the reader.
                    Buffer chunk = new Buffer();
                    if (bytesRead > 0) sink.copyTo(chunk, sink.size() - bytesRead, bytesRead);
                    // Decoded with the platform default charset; when nothing was read, the chunk
                    // is an empty string.
                    args.putString("chunk", chunk.readString(Charset.defaultCharset()));
                } else {
                    args.putString("chunk", "");
                }

                reactContext
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("RNFetchBlobProgress", args);
            }
            // Returns the underlying count unchanged, including -1 at end, so the wrapper is
            // invisible to the reader.
            return bytesRead;
        }

        @Override
        public Timeout timeout() {
            return null;

        }

        @Override
        public void close() throws IOException {
            // Closing this source closes the wrapped source.
            source.close();
        }
    }
}
