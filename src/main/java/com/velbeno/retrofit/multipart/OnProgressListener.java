package com.velbeno.retrofit.multipart;

/** Progress of an upload part; returning true cancels the upload. */
public interface OnProgressListener {
    boolean onProgress(int current, int total, Object tag);
}
