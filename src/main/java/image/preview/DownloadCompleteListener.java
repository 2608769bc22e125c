/*
 * Bridges the image download callback back into ImagePreviewPresenter: when the download
 * completes, it hands the presenter and the params captured at construction to the presenter's
 * static hook, which clears the progress drawable and reapplies the scale limits.
 */
package image.preview;

import com.kuaishou.merchant.core.previewImage.ImageMessageUtils;
import com.kuaishou.merchant.core.previewImage.bean.JsPreviewImageParams;

public final class DownloadCompleteListener implements ImageMessageUtils.ImgDownloadListener {
    public final ImagePreviewPresenter presenter;
    public final JsPreviewImageParams params;

    public DownloadCompleteListener(ImagePreviewPresenter presenter, JsPreviewImageParams params) {
        this.presenter = presenter;
        this.params = params;
    }

    @Override
    public final void onComplete() {
        ImagePreviewPresenter.onDownloadCompleteStatic(presenter, params);
    }
}
