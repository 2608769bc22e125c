// Stand-in for the video editor engine's thumbnail request contract: the engine reads the request's
// values from its implementation.
package com.kwai.video.editorsdk2;

public interface ThumbnailGeneratorRequest {
    ThumbnailGeneratorRequestImpl getImpl();
}
