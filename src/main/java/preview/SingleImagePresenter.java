/*
 * Loads one image from an injected URL into a zoomable view, at a size set to the screen minus the
 * status bar, and shows a retry view if loading fails. Pinch and double-tap zoom come from the
 * view's attacher. Close clicks and single taps push an exit request onto the shared exit subject,
 * which ImagePreviewDragPresenter turns into its exit animation; retry clicks hide the retry view
 * and load again.
 */
package preview;

import app.image.ScaleTypeHolder;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.controller.BaseControllerListener;
import com.kuaishou.merchant.core.App;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.image.KwaiZoomImageView;
import com.velbeno.gifshow.image.photodraweeview.Attacher;
import com.velbeno.gifshow.image.photodraweeview.MessageImageDoubleTapListener;

import app.util.ViewBinder;

import app.ui.widget.CircleProgressDrawable;

import app.display.ScreenUtils;

import app.config3.ViewIds;

import io.reactivex.subjects.PublishSubject;

/**
 * 单张图片浏览器 Presenter
 * 可以双指缩放、双击放大/缩小
 */
public class SingleImagePresenter extends PresenterV2 {

    public static final String TAG = "SingleImagePresenter";

    /**
     * The injected source address is parsed as a Uri on every load attempt.
     */
    public String imageUrl;

    public KwaiZoomImageView imageView;

    public View loadingView;

    /**
     * The size passed to bindUri on every load; the height excludes the status bar.
     */
    public int screenWidth;

    public int screenHeight;

    public PublishSubject<Integer> exitSubject;

    @Override
    public void doInject() {
        imageUrl = (String) inject("PREVIEW_SINGLE_IMAGE_URL");
        exitSubject = (PublishSubject<Integer>) inject("PREVIEW_SINGLE_IMAGE_EXIT");
    }

    @Override
    public void doBindView(View rootView) {
        super.doBindView(rootView);
        imageView = ViewBinder.findView(rootView, ViewIds.zoom_image_view);
        loadingView = ViewBinder.findView(rootView, ViewIds.retry_view);

        ViewBinder.bindClickListener(rootView, this::onCloseClick, ViewIds.close_button);
        ViewBinder.bindClickListener(rootView, this::onRetryClick, ViewIds.retry_view);
    }

    @Override
    public void onBind() {
        super.onBind();
        // Starts hidden; only a load failure makes the retry view visible.
        loadingView.setVisibility(View.GONE);
        loadImage();
        Attacher attacher = imageView.getAttacher();
        attacher.setScaleMode(ScaleTypeHolder.ScaleMode.DEFAULT);
        attacher.setOnViewTapListener(this::onViewTap);
        imageView.setAutoSetMinScale(true);
        imageView.setOnDoubleTapListener(new MessageImageDoubleTapListener(imageView.getAttacher()));

        // 加载过程
        CircleProgressDrawable progressDrawable = new CircleProgressDrawable();
        // The hierarchy draws this drawable as the progress indicator while the image is still
        // arriving.
        imageView.getHierarchy().setProgressBarImage(progressDrawable);
    }

    @Override
    public void onCreate() {
        Context context = App.holder.get().getContext().getApplicationContext();
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        screenHeight -= ScreenUtils.getStatusBarHeight(getContext());
    }

    /**
     * 加载图片，若加载失败将提供重新加载按钮
     */
    public final void loadImage() {
        // Each call starts a fresh bind of the same Uri; only the failure callback is overridden,
        // so a successful load leaves the retry view as it was.
        imageView.bindUri(Uri.parse(imageUrl), screenWidth, screenHeight, new BaseControllerListener() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                loadingView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void onCloseClick(View view) {
        exit();
    }

    public void exit() {
        // The subscriber ignores the emitted value; 0 only signals that an exit was requested.
        exitSubject.onNext(0);
    }

    private void onViewTap(View view, float x, float y) {
        exit();
    }

    private void onRetryClick(View view) {
        loadingView.setVisibility(View.GONE);
        loadImage();
    }

}
