// Stand-in for the video editor engine's preview player set-up values: holds what the builder
// collected; no native session is opened here.
package com.kwai.video.editorsdk2;

import android.content.Context;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class PreviewPlayerInitParamsImpl implements PreviewPlayerInitParams {
    private final Context context;
    private final long nativeSessionAddress;
    private final EditorSdk2Utils.PreviewSizeLimitation previewSizeLimitation;
    private final EditorSdk2.PreviewOption previewOption;

    public PreviewPlayerInitParamsImpl(Context context, long nativeSessionAddress,
            EditorSdk2Utils.PreviewSizeLimitation previewSizeLimitation, EditorSdk2.PreviewOption previewOption) {
        this.context = context;
        this.nativeSessionAddress = nativeSessionAddress;
        this.previewSizeLimitation = previewSizeLimitation;
        this.previewOption = previewOption;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public long getNativeSessionAddress() {
        return nativeSessionAddress;
    }

    @Override
    public EditorSdk2Utils.PreviewSizeLimitation getPreviewSizeLimitation() {
        return previewSizeLimitation;
    }

    @Override
    public EditorSdk2.PreviewOption getPreviewOption() {
        return previewOption;
    }
}
