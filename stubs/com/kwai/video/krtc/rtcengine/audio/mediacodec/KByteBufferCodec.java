// Audio encoder of the real-time audio engine (outside code): a plain stand-in that drives the
// platform MediaCodec synchronously, one PCM buffer in, every ready encoded buffer out.
package com.kwai.video.krtc.rtcengine.audio.mediacodec;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.kwai.video.krtc.rtcengine.audio.codec.EncodedBuffer;

import java.nio.ByteBuffer;

/**
 * Encodes PCM frames with a MediaCodec encoder built from the format given to setup. Each encoded
 * buffer is handed to the callback as a copy; getAtxEncBytes counts the encoded bytes so far.
 */
public class KByteBufferCodec {
    public static final long TIMEOUT_US = 10000L;

    public MediaCodec codec;
    public MediaCodecCallback callback;
    public long atxEncBytes = 0L;

    public boolean setup(MediaFormat format, MediaCodecCallback callback) {
        this.callback = callback;
        try {
            codec = MediaCodec.createEncoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            log("encoder started: " + format);
            return true;
        } catch (Exception e) {
            codec = null;
            error(1, "encoder setup failed: " + e);
            return false;
        }
    }

    public void inputProcessFrame(EncodedBuffer frame) {
        if (codec == null || frame == null || frame.data == null) {
            return;
        }
        try {
            int index = codec.dequeueInputBuffer(TIMEOUT_US);
            if (index >= 0) {
                ByteBuffer input = codec.getInputBuffer(index);
                int size = Math.min(frame.data.remaining(), input.remaining());
                ByteBuffer src = frame.data.duplicate();
                src.limit(src.position() + size);
                input.put(src);
                long ptsUs = frame.bufferInfo != null ? frame.bufferInfo.presentationTimeUs : 0L;
                codec.queueInputBuffer(index, 0, size, ptsUs, 0);
            }
            drain();
        } catch (Exception e) {
            error(2, "encode failed: " + e);
        }
    }

    public final void drain() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int index;
        while ((index = codec.dequeueOutputBuffer(info, 0)) != MediaCodec.INFO_TRY_AGAIN_LATER) {
            if (index < 0) {
                continue;
            }
            ByteBuffer output = codec.getOutputBuffer(index);
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && output != null) {
                output.position(info.offset);
                output.limit(info.offset + info.size);
                ByteBuffer copy = ByteBuffer.allocateDirect(info.size);
                copy.put(output);
                copy.position(0);
                MediaCodec.BufferInfo copyInfo = new MediaCodec.BufferInfo();
                copyInfo.set(0, info.size, info.presentationTimeUs, info.flags);
                atxEncBytes += info.size;
                if (callback != null) {
                    callback.onOutputFrame(new EncodedBuffer(copy, copyInfo));
                }
            }
            codec.releaseOutputBuffer(index, false);
        }
    }

    public long getAtxEncBytes() {
        return atxEncBytes;
    }

    public void release() {
        if (codec == null) {
            return;
        }
        try {
            codec.stop();
        } finally {
            codec.release();
            codec = null;
        }
    }

    public final void log(String message) {
        if (callback != null) {
            callback.onLog(message);
        }
    }

    public final void error(int code, String message) {
        if (callback != null) {
            callback.onError(code, message);
        }
    }
}
