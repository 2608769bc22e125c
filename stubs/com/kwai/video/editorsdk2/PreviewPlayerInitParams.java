// Stand-in for the video editor engine's preview player set-up contract: what a preview player is
// made with.
package com.kwai.video.editorsdk2;

import android.content.Context;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public interface PreviewPlayerInitParams {
    Context getContext();

    long getNativeSessionAddress();

    EditorSdk2Utils.PreviewSizeLimitation getPreviewSizeLimitation();

    EditorSdk2.PreviewOption getPreviewOption();
}
