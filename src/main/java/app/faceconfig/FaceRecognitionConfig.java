package app.faceconfig;

import bridgefactory.BridgeContextFactory;

/** What a business sets on the face check page: the bridge context its web view gets. */
public interface FaceRecognitionConfig extends BridgeContextFactory {
}
