// Stand-in for the CNN image recognition engine (ImgRecog), whose models and native code are not
// rebuilt here. It keeps the config and params it is given; run produces no recognition output
// (out_json stays unset), as no model is loaded.
package com.kwai.kscnnrenderlib;

public class ImgRecog {

    /** Model paths and load switches of a recognizer. */
    public static class ImgRecogConfig {
        public String generalrecogModelpath;
        public String landmarkModelpath;
        public String faceattribModelpath;
        public String animoji_modelpath;
        public int recog_mode;
        public int load_scene_submodel;
        public int load_object_submodel;
    }

    /** Which outputs a run produces (1 on, 0 off; topN -1 for all). */
    public static class ImgRecogParam {
        public int sceneOut;
        public int objectOut;
        public int topN;
        public int multiSinglePersonMode;
        public int useFaceID;
        public int subObjectOut;
        public int subSceneOut;
        public int enableGeneralRecog;
        public int landmarksOut;
        public int faceshapeOut;
        public int glassesOut;
        public int beautyOut;
        public int skinSmoothOut;
        public int facePoseOut;
        public int ageOut;
        public int getAnimoji;
    }

    public final ImgRecogConfig config;
    public ImgRecogParam param;
    public boolean logOn;
    public boolean released;

    public ImgRecog(ImgRecogConfig config) {
        this.config = config;
    }

    public static ImgRecog createImgRecog(ImgRecogConfig config) {
        if (config == null) {
            return null;
        }
        return new ImgRecog(config);
    }

    public void setParam(ImgRecogParam param) {
        this.param = param;
    }

    public void setLogOn(boolean on) {
        this.logOn = on;
    }

    public void run(YCNNModelInfo.YCNNModelIn modelIn, YCNNModelInfo.KSGeneralRecogOut out) {
        if (released) {
            throw new IllegalStateException("ImgRecog released");
        }
        out.out_json = null;
    }

    public void release() {
        released = true;
    }
}
