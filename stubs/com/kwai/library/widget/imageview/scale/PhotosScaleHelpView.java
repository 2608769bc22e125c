// Stand-in for the UI kit's zoomable photo view: a view whose pinch-zoom work is done by a scaler.
package com.kwai.library.widget.imageview.scale;

import android.content.Context;
import android.widget.FrameLayout;

public class PhotosScaleHelpView extends FrameLayout {

    /** Does the zoom and pan of the photo. */
    public interface ScalerWorker {
    }

    public PhotosScaleHelpView(Context context) {
        super(context);
    }
}
