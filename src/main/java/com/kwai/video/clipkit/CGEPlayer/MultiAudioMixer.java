/*
 * Mixes several 16-bit PCM byte arrays by summing gain-scaled samples and clamping to the short
 * range, reading and writing in native byte order. The constructor picks which byte of each pair
 * is the low one, and mixMultiAudio uses those offsets for every sample.
 */
package com.kwai.video.clipkit.CGEPlayer;

import java.nio.ByteOrder;
import java.util.List;

public class MultiAudioMixer {

    public MultiAudioMixer() {
        this(1.0f);
    }

    public MultiAudioMixer(double mGain) {
        if (ByteOrder.nativeOrder().equals(ByteOrder.BIG_ENDIAN)) {
            offset[0] = 1;
            offset[1] = 0;
        } else {
            offset[0] = 0;
            offset[1] = 1;
        }

        this.mGain = mGain;
    }

    public void mixMultiAudio(List<byte[]> dataList, byte pcmData[]) {
        int sum, length = pcmData.length;
        for (int i = 0; i < length / 2; ++i) {
            sum = 0;

            for (int j = 0; j < dataList.size(); ++j) {
                sum += mGain * (short) ((dataList.get(j)[i * 2 + offset[0]] & 0xFF) | dataList.get(j)[i * 2 + offset[1]] << 8);
            }
            // Example: two samples of 30000 sum to 60000 and clip to 32767.
            sum = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sum));

            pcmData[i * 2 + offset[0]] = (byte) (sum);
            pcmData[i * 2 + offset[1]] = (byte) (sum >>> 8);
        }
    }

    public final int offset[] = new int[2];

    public double mGain;
}
