package app.msgutil;

import android.view.View;

import app.message.util.ImageSizeUtils;

/** Render sizes of message components. */
public final class ComponentRenderParams {

    private ComponentRenderParams() {
    }

    /** Sizes the view to the image fitted into the default box; see {@link ImageSizeUtils}. */
    public static void applySize(View view, int imageWidth, int imageHeight, int defaultWidth, int defaultHeight) {
        ImageSizeUtils.applySize(view, imageWidth, imageHeight, defaultWidth, defaultHeight);
    }
}
