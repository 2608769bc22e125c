// Stand-in for React Native's image loader module (RN engine side): its image pipeline is not part
// of this build, so a prefetch cannot run and is rejected.
package com.facebook.react.modules.image;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;

public class ImageLoaderModule {
    private static final String ERROR_PREFETCH_FAILURE = "E_PREFETCH_FAILURE";

    private final ReactApplicationContext reactContext;

    public ImageLoaderModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    /** Prefetches [uri] into the image cache; answers [promise] with true when done. */
    public void prefetchImage(String uri, double requestId, Promise promise) {
        if (uri == null || uri.isEmpty()) {
            promise.reject(ERROR_PREFETCH_FAILURE, "Cannot prefetch an image for an empty URI");
            return;
        }
        promise.reject(ERROR_PREFETCH_FAILURE, "No image pipeline to prefetch " + uri);
    }
}
