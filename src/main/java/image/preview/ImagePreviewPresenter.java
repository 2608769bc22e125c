/*
 * Shows a zoomable preview image sized against the screen. Y hides the loading container, starts
 * the download with a progress drawable, and wires double-tap zoom and a tap listener that
 * publishes 0 on the exit subject. Scale bounds come from computeFitScale, which compares the
 * image and screen aspect ratios. configureScaleLimits applies them once before the first frame is
 * drawn and again, posted, after the download listener fires. Y relies on params being assigned in
 * D and on both views being assigned in N.
 */
package image.preview;

import android.graphics.Point;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.kuaishou.merchant.core.previewImage.ImageMessageUtils;
import com.kuaishou.merchant.core.previewImage.bean.JsPreviewImageParams;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.image.KwaiZoomImageView;
import com.velbeno.gifshow.image.photodraweeview.Attacher;
import com.velbeno.gifshow.image.photodraweeview.MessageImageDoubleTapListener;

import app.ui3.CircleProgressDrawable;

import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;

import res.Ids;

import scaling.ScaleTypeHolder;

import screen.ScreenUtils;

import util.ViewFinder;

/**
 * Preview image loading / zoom & tap exit logic:
 * - On the first preDraw, applies the scale bounds.
 * - After download completes, removes the loading drawable and reapplies scale bounds post-layout.
 * - Provides double-tap zoom and tap-to-exit signaling.
 */
public class ImagePreviewPresenter extends PresenterV2 {
    public KwaiZoomImageView imageView;
    public JsPreviewImageParams params;
    public LinearLayout container;
    public PublishSubject<Integer> exitSubject;
    /**
     * Kept as a field because loadImage only receives a WeakReference to it; this strong reference
     * keeps the listener reachable for as long as the presenter is. It is created once and reused
     * on later binds.
     */
    public ImageMessageUtils.ImgDownloadListener downloadListener;

    @Override
    public void D() {
        super.D();
        exitSubject = (PublishSubject) K("MESSAGE_MEDIA_PREVIEW_EXIT");
        params = (JsPreviewImageParams) K("MEDIA_PREVIEW_IMAGE_INFO");
    }

    @Override
    public void N(View rootView) {
        super.N(rootView);
        imageView = (KwaiZoomImageView) ViewFinder.findView(rootView, Ids.zoomImage);
        container = (LinearLayout) ViewFinder.findView(rootView, Ids.loadingLayout);
    }

    @Override
    public void Y() {
        super.Y();
        final JsPreviewImageParams boundParams = params;
        // Without params there is no image size to load or scale against, so nothing is wired up
        // and the loading container stays as it was.
        if (boundParams == null) {
            return;
        }

        container.setVisibility(View.GONE);

        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ImagePreviewPresenter.onFirstPreDraw(ImagePreviewPresenter.this, boundParams);
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning false cancels this draw pass, so the first frame is drawn only after
                // the new scale bounds are in place; the listener removes itself first so this
                // runs once.
                return false;
            }
        });


        imageView.setOnDoubleTapListener(new MessageImageDoubleTapListener(imageView.getAttacher()));

        imageView.getHierarchy().setProgressBarImage(new CircleProgressDrawable());
        if (downloadListener == null) {
            downloadListener = new DownloadCompleteListener(this, boundParams);
        }
        // The Point passes the image's declared width and height from its style.
        ImageMessageUtils.loadImage(
                boundParams,
                imageView,
                container,
                new Point(boundParams.getImageStyle().getWidth(), boundParams.getImageStyle().getHeight()),
                1,
                new WeakReference<>(downloadListener)
        );
        final Attacher attacher = imageView.getAttacher();
        attacher.x(ScaleTypeHolder.ScaleType.PREVIEW);
        attacher.setOnViewTapListener((view, x, y) -> onTapExit(view, x, y));
    }


    private void onTapExit(View view, float x, float y) {
        exitSubject.onNext(0);
    }

    private void onDownloadComplete(JsPreviewImageParams boundParams) {
        // The bounds are applied on a later main-loop turn rather than inside the download
        // callback, while the progress drawable is cleared right away.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                applyScaleLimitsLater(boundParams);
            }
        });
        imageView.getHierarchy().setProgressBarImage(null);
    }

    private void applyScaleLimitsLater(JsPreviewImageParams boundParams) {
        configureScaleLimits(boundParams);
    }

    /**
     * Returns the ratio of the screen width to the image width when the image is sized to the
     * screen height, or 1 when the image is relatively wider than the screen or any size is zero.
     * On a 1080x1920 screen a 500x2000 image has ratio 0.25 against 0.5625, giving 1080 / (1920 *
     * 500 / 2000) = 1080 / 480 = 2.25, while a 1000x1000 image returns 1.
     */
    public final float computeFitScale(JsPreviewImageParams params) {
        if (getActivity() == null) {
            return 1;
        }
        if (params.getImageStyle() == null) {
            return 1;
        }
        int width = ScreenUtils.getScreenWidth(getActivity());
        int height = ScreenUtils.getScreenHeight(getActivity());
        if (width == 0
                || height == 0
                || params.getImageStyle().getWidth() == 0
                || params.getImageStyle().getHeight() == 0) {
            return 1f;
        }
        float imageRatio = params.getImageStyle().getWidth() * 1.0f / params.getImageStyle().getHeight();
        float screenRatio = width * 1.0f / height;
        if (imageRatio > screenRatio) {
            return 1;
        } else {
            // Math.max keeps the factor at 1 or above, so the bounds below are never shrunk under
            // their base values.
            return Math
                    .max((width * 1.0f) / (height * 1.0f * params.getImageStyle().getWidth()
                            / params.getImageStyle().getHeight()), 1f);
        }
    }

    /**
     * With factor f, double-tap medium becomes 1.75f, maximum 3f and minimum f; for f = 2.25 that
     * is 3.9375, 6.75 and 2.25.
     */
    public final void configureScaleLimits(JsPreviewImageParams params) {
        float fitToFullFactor = computeFitScale(params);

        // Reset the bounds before applying the new ones.
        imageView.setMaximumScale(Float.MAX_VALUE);
        imageView.setMediumScale(1.9849804E38F);
        imageView.setMinimumScale(0f);

        imageView.setMediumScale(1.75f * fitToFullFactor);
        imageView.setMaximumScale(3f * fitToFullFactor);
        imageView.setMinimumScale(fitToFullFactor);

        // Only an image still at scale 1 is moved to the new minimum, pivoting on the horizontal
        // centre and top edge, so an existing zoom is kept; with f = 1 the image is left as is.
        if (imageView.getScale() == 1f && fitToFullFactor != 1f) {
            imageView.setScale(fitToFullFactor, imageView.getWidth() / 2f, 0, false);
        }
    }


    /**
     * Static entry points called from the pre-draw listener and from DownloadCompleteListener,
     * which pass the presenter in explicitly.
     */
    public static void onFirstPreDraw(ImagePreviewPresenter ref, JsPreviewImageParams params) {
        ref.configureScaleLimits(params);
    }

    public static void onDownloadCompleteStatic(ImagePreviewPresenter ref, JsPreviewImageParams params) {
        ref.onDownloadComplete(params);
    }
}
