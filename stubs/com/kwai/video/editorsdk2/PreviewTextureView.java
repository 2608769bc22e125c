// Stand-in for the video editor engine's preview texture view: a plain TextureView the preview
// player would draw into; no engine draws here.
package com.kwai.video.editorsdk2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class PreviewTextureView extends TextureView {
    public PreviewTextureView(Context context) {
        super(context);
    }

    public PreviewTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private PreviewPlayer previewPlayer;

    /** The player whose frames this view shows; null: none. */
    public void setPreviewPlayer(PreviewPlayer previewPlayer) {
        this.previewPlayer = previewPlayer;
    }
}
