package com.kwai.middleware.sharekit.model;

import java.io.Serializable;

/** Media attached to a share message: a video, a local video file or a music track. */
public interface ShareMediaData extends Serializable {
}
