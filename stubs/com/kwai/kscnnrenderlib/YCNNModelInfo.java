// Stand-in for the CNN engine's model input/output records (YCNNModelInfo).
package com.kwai.kscnnrenderlib;

public class YCNNModelInfo {

    /** One input image: pixel bytes, their size and color type. */
    public static class YCNNModelIn {
        public int colorType;
        public int width;
        public int height;
        public byte[] data_0;
        public boolean single_image;
    }

    /** Output of general recognition: the result JSON text. */
    public static class KSGeneralRecogOut {
        public String out_json;
    }
}
