package listener;

import com.kuaishou.merchant.message.sdk.message.KImageMsg;
import com.kuaishou.merchant.message.util.ImageMessageUtils;

import com.kuaishou.merchant.message.chat.mediadetail.image.ImageMsgDetailPresenter;

import java.lang.ref.WeakReference;

/**
 * Rescales the detail image once its full picture has loaded. The presenter is held weakly, so a
 * finished page is not kept alive by a pending download.
 */
public class ImageDownloadListener implements ImageMessageUtils.ImgDownloadListener {

    private final WeakReference<ImageMsgDetailPresenter> mPresenter;
    private final KImageMsg mImageMsg;

    public ImageDownloadListener(ImageMsgDetailPresenter presenter, KImageMsg imageMsg) {
        mPresenter = new WeakReference<>(presenter);
        mImageMsg = imageMsg;
    }

    @Override
    public void onComplete() {
        ImageMsgDetailPresenter presenter = mPresenter.get();
        if (presenter != null && mImageMsg != null) {
            ImageMsgDetailPresenter.applyScaleFor(presenter, mImageMsg);
        }
    }

    @Override
    public void onFailure() {
    }
}
