package com.kwai.camerasdk;

import android.app.Application;

import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.FrameBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaenerysUtilsTest {

    /** A frame in the default format 0 (I420: Y plane, then U, then V) is decoded without throwing. */
    @Test
    public void anI420FrameDecodesWithoutThrowing() {
        int size = 16 * 16;
        byte[] i420 = new byte[size * 3 / 2];
        Arrays.fill(i420, 0, size, (byte) 76);
        Arrays.fill(i420, size, size + size / 4, (byte) 84);
        Arrays.fill(i420, size + size / 4, i420.length, (byte) 255);
        VideoFrame frame = VideoFrame.fromCpuFrame(new FrameBuffer(ByteBuffer.wrap(i420)), 16, 16, 0, 0L);

        // The JPEG step has no native encoder here, so only the absence of an exception is checked.
        DaenerysUtils.decodeYuvToBitmap(frame, false, false);
    }
}
