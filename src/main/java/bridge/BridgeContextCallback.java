package bridge;

import app.faceconfig.FaceRecognitionConfig;

/** The face check page's config as the page is launched with it: it hands out the bridge context. */
public interface BridgeContextCallback extends FaceRecognitionConfig {
}
