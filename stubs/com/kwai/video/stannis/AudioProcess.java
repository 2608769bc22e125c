// Stand-in for the Stannis audio engine's processing (native): the spectrum is worked out here in
// Java from the 16-bit little-endian PCM it is given.
package com.kwai.video.stannis;

public class AudioProcess {

    /** Number of spectrum values one call yields. */
    public static final int SPECTRUM_SIZE = 256;

    public class SpectrumInterface {
        private final int sampleRate;
        private final int channelNum;

        public SpectrumInterface(int sampleRate, int channelNum) {
            this.sampleRate = sampleRate;
            this.channelNum = Math.max(1, channelNum);
        }

        /**
         * Magnitudes of the first SPECTRUM_SIZE frequency bins of the buffer's channels mixed to
         * mono (16-bit little-endian samples), each scaled to 0..1.
         */
        public float[] spectrumProcess(byte[] pcm) {
            float[] out = new float[SPECTRUM_SIZE];
            if (pcm == null) {
                return out;
            }
            int frames = pcm.length / (2 * channelNum);
            if (frames == 0) {
                return out;
            }
            double[] mono = new double[frames];
            for (int f = 0; f < frames; f++) {
                double sum = 0;
                for (int c = 0; c < channelNum; c++) {
                    int i = (f * channelNum + c) * 2;
                    short s = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
                    sum += s / 32768.0;
                }
                mono[f] = sum / channelNum;
            }
            int n = 2 * SPECTRUM_SIZE;
            int step = Math.max(1, frames / n);
            for (int k = 0; k < SPECTRUM_SIZE; k++) {
                double re = 0;
                double im = 0;
                int count = 0;
                for (int t = 0; t < n && t * step < frames; t++) {
                    double angle = 2 * Math.PI * k * t / n;
                    re += mono[t * step] * Math.cos(angle);
                    im -= mono[t * step] * Math.sin(angle);
                    count++;
                }
                out[k] = count == 0 ? 0f : (float) (Math.sqrt(re * re + im * im) / count);
            }
            return out;
        }

        public int getSampleRate() {
            return sampleRate;
        }
    }
}
