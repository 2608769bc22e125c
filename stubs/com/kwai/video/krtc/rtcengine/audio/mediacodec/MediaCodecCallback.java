// Audio codec callback of the real-time audio engine (outside code): what a KByteBufferCodec reports.
package com.kwai.video.krtc.rtcengine.audio.mediacodec;

import com.kwai.video.krtc.rtcengine.audio.codec.EncodedBuffer;

/** Told each encoded frame, each error and each log line of a KByteBufferCodec. */
public interface MediaCodecCallback {

    void onError(int errorCode, String errorMessage);

    void onOutputFrame(EncodedBuffer encodedBuffer);

    void onLog(String message);
}
