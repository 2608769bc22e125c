/*
 * Holds one encoded chunk: a ByteBuffer of data paired with the MediaCodec.BufferInfo that
 * describes it, plus an index and an offset that callers set and read through plain accessors.
 */
package com.kwai.video.krtc.rtcengine.audio.codec;

import android.media.MediaCodec;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.nio.ByteBuffer;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class EncodedBuffer {

    public ByteBuffer data = null;

    public MediaCodec.BufferInfo bufferInfo;

    public int bufferIndex;

    public int offset = 0;

    /**
     * Leaves data and bufferInfo null, so isEmpty reports true until setData is called.
     */
    public EncodedBuffer() {
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public EncodedBuffer(ByteBuffer data, MediaCodec.BufferInfo bufferInfo) {
        this.data = data;
        this.bufferInfo = bufferInfo;
    }

    public int getBufferIndex() {
        return bufferIndex;
    }

    public int getOffset() {
        return offset;
    }

    public boolean isEmpty() {
        Object result = PatchProxy.apply(null, this, EncodedBuffer.class, "1");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        // Empty means no buffer, or no bytes left between position and limit; reading from data
        // moves the position forward and can make it empty.
        if (data == null) {
            return true;
        }else {
            return data.remaining() == 0;
        }
    }

    public void setBufferIndex(int bufferIndex) {
        this.bufferIndex = bufferIndex;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setData(ByteBuffer data) {
        this.data = data;
    }

    public void setBufferInfo(MediaCodec.BufferInfo bufferInfo) {
        this.bufferInfo = bufferInfo;
    }
}
