/*
 * Drives the preview of a single image message inside a zoomable view. doInject fetches the exit
 * subject and the page's message, and doBindView looks up the zoom view and placeholder. onBind
 * starts the image load and installs the gesture handlers. On first draw, applyScale uses
 * calcScale to set the zoom limits and the starting zoom from the image's and screen's aspect
 * ratios, and showImage runs that again after a post. A tap emits 0 on exitSubject, and a long
 * press may open a dialog that saves the image.
 */
package com.kuaishou.merchant.message.chat.mediadetail.image;

import scaling.ScaleTypeHolder;

import android.content.DialogInterface;
import android.graphics.Point;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import app.config3.ColorRes2;
import app.config3.ResIds;
import app.config3.ViewIds;
import app.dialog.DialogBuilder;
import app.ui.widget.CircleProgressDrawable;
import app.util.ViewBinder;

import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kuaishou.merchant.message.sdk.message.KImageMsg;
import com.kuaishou.merchant.message.util.ImageMessageUtils;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velbeno.gifshow.image.KwaiZoomImageView;
import com.velbeno.gifshow.image.photodraweeview.Attacher;
import com.velbeno.gifshow.image.photodraweeview.MessageImageDoubleTapListener;

import deviceutils.ScreenUtils;

import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;

import listener.ImageDownloadListener;

public class ImageMsgDetailPresenter extends PresenterV2 {
    public ImageMessageUtils.ImgDownloadListener downloadListener;

    /**
     * A tap on the image emits 0 here.
     */
    public PublishSubject<Integer> exitSubject;

    public KwaiZoomImageView imageView;
    public LinearLayout placeholderLayout;

    public KwaiMsg message;

    @Override
    public void doInject() {
        if (PatchProxy.applyVoid(null, this, ImageMsgDetailPresenter.class, "2")) {
            return;
        }
        super.doInject();
        // Both values come from the presenter's injection keys: the subject for leaving the
        // preview and the message shown on this page.
        exitSubject = (PublishSubject) inject("MESSAGE_MEDIA_PREVIEW_EXIT");
        message = (KwaiMsg) inject("PAGE_MODEL");
    }

    @Override
    public void doBindView(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, ImageMsgDetailPresenter.class, "1")) {
            return;
        }
        super.doBindView(view);

        imageView = (KwaiZoomImageView) ViewBinder.findView(view, ViewIds.zoom_image_view);
        placeholderLayout = (LinearLayout) ViewBinder.findView(view, ViewIds.placeholderLayout);
    }

    @Override
    public void onBind() {
        if (PatchProxy.applyVoid(null, this, ImageMsgDetailPresenter.class, "3")) {
            return;
        }

        super.onBind();
        // Messages that are not KImageMsg leave the view untouched.
        if (!(message instanceof KImageMsg)) {
            return;
        }
        KImageMsg imageMsg = (KImageMsg) this.message;

        placeholderLayout.setVisibility(View.GONE);
        // Applies the scale once, just before the view's first draw, when its size is known. The
        // listener then removes itself, and returning false cancels that one drawing pass.
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                Object result = PatchProxy.apply(null, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return (Boolean) result;
                }

                applyScaleFor(ImageMsgDetailPresenter.this, imageMsg);

                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });

        imageView.setOnDoubleTapListener(new MessageImageDoubleTapListener(imageView.getAttacher()));

        // The circular progress drawable shows during loading, and showImage clears it.
        imageView.getHierarchy().setProgressBarImage(new CircleProgressDrawable());

        // Created on each bind for the bound image. This field is the only strong reference to the
        // listener that loadImage is given.
        downloadListener = new ImageDownloadListener(this, imageMsg);
        ImageMessageUtils.loadImage(imageMsg, imageView, placeholderLayout, new Point(imageMsg.getWidth(), imageMsg.getHeight()), 1, new WeakReference<>(downloadListener));

        Attacher attacher = imageView.getAttacher();
        attacher.setScaleType(ScaleTypeHolder.ScaleType.IMAGE_DETAIL);
        attacher.setOnLongClickListener(this::onImageLongPress);
        attacher.setOnViewTapListener(this::onViewTap);
    }

    /**
     * Static bridge so the anonymous pre-draw listener can reach applyScale.
     */
    public static void applyScaleFor(ImageMsgDetailPresenter instance, KImageMsg imageMsg) {
        instance.applyScale(imageMsg);
    }

    private boolean onImageLongPress(View view) {
        showMenu(message);
        // Returning false leaves the long press unconsumed.
        return false;
    }

    private void onViewTap(View view, float v, float v1) {
        exitSubject.onNext(0);
    }

    private void postApplyScale(KImageMsg msg) {
        applyScale(msg);
    }

    /**
     * Static entry that forwards to showImage.
     */
    public static void showImageWithMsg(ImageMsgDetailPresenter instance, KImageMsg imageMsg) {
        instance.showImage(imageMsg);
    }

    private void showImage(KImageMsg imageMsg) {
        // The scale is applied after a post, so it runs after work already queued on the view.
        imageView.post(() -> postApplyScale(imageMsg));
        imageView.getHierarchy().setProgressBarImage(null);
    }

    /**
     * Returns the zoom at which a tall image fills the screen width. For example, on a 1080x1920
     * screen (ratio 0.5625), a 1000x2000 image (ratio 0.5) gives 1080 / (1920*1000/2000) =
     * 1080/960 = 1.125. A 2000x1000 image (ratio 2) is wider than the screen and gives 1.0. The
     * result is never below 1.0.
     */
    public final float calcScale(KImageMsg imageMsg) {
        Object result = PatchProxy.applyOneRefs(imageMsg, this, ImageMsgDetailPresenter.class, "6");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }

        if (getActivity() == null) {
            return 1.0f;
        }
        int screeWidth = ScreenUtils.getScreenWidth(getActivity());
        int screeHeight = ScreenUtils.getScreenHeight(getActivity());

        // Zero sizes or a null message give 1.0, which also keeps the ratio divisions below from
        // dividing by zero.
        if (screeWidth == 0 || screeHeight == 0 ||
                imageMsg == null || imageMsg.getWidth() == 0 || imageMsg.getHeight() == 0
        ) {
            return 1.0f;
        }

        float imageRatio = (imageMsg.getWidth() * 1.0f) / imageMsg.getHeight();
        float screenRatio = (screeWidth * 1.0f) / screeHeight;
        if (imageRatio > screenRatio) {
            return 1.0f;
        } else {
            return Math.max((screeWidth * 1.0f) / (screeHeight * 1.0f * imageMsg.getWidth() / imageMsg.getHeight()), 1.0f);
        }
    }

    /**
     * The save item is offered for message state 1 or 2, and for state 3 only when the image
     * download status is 1. Any other state shows no dialog at all.
     */
    public void showMenu(KwaiMsg message) {
        if (PatchProxy.applyVoidOneRefs(message, this, ImageMsgDetailPresenter.class, "4")) {
            return;
        }
        int messageState = message.getMessageState();

        DialogBuilder dialog = new DialogBuilder(getActivity());
        boolean showPopupWindow = false;
        dialog = dialog.setCancelable(true);

        if (3 == messageState) {
            int downloadStatus = ((KImageMsg) message).getImageDownLoadStatus();
            if (1 == downloadStatus) {
                dialog.addItem(new DialogBuilder.DialogItem(ResIds.saveImage, -1, ColorRes2.dialogItemText));
                showPopupWindow = true;
            }
        } else if (1 == messageState) {
            dialog.addItem(new DialogBuilder.DialogItem(ResIds.saveImage, -1, ColorRes2.dialogItemText));
            showPopupWindow = true;
        } else if (2 == messageState) {
            dialog.addItem(new DialogBuilder.DialogItem(ResIds.saveImage, -1, ColorRes2.dialogItemText));
            showPopupWindow = true;
        }
        if (showPopupWindow) {
            dialog
                    .setClickListener((d, which) -> this.onSaveClick(message, d, which))
                    .show();
        }
    }

    private void onSaveClick(KwaiMsg message, DialogInterface d, int which) {
        // The save item is recognised by comparing which with ResIds.saveImage.
        if (which == ResIds.saveImage) {
            saveImage(message);
        }
    }

    public final void saveImage(KwaiMsg message) {
        if (PatchProxy.applyVoidOneRefs(message, this, ImageMsgDetailPresenter.class, "7")) {
            return;
        }

        // Saving needs an image message and a live activity, which serves as the RxPermissions
        // host and the BaseFragmentActivity.
        if (!(message instanceof KImageMsg) || getActivity() == null) {
            return;
        }

        ImageMessageUtils.saveImage(new RxPermissions(getActivity()), (BaseFragmentActivity) getActivity(), (KImageMsg) message);
    }

    /**
     * The zoom limits become medium 1.75x, maximum 3x and minimum 1x the computed scale. For scale
     * 1.125 that gives 1.96875, 3.375 and 1.125.
     */
    public final void applyScale(KImageMsg imageMsg) {
        if (PatchProxy.applyVoidOneRefs(imageMsg, this, ImageMsgDetailPresenter.class, "5")) {
            return;
        }

        float scale = calcScale(imageMsg);
        // Widen the limits first so the new values are not rejected by the range checks
        imageView.setMaximumScale(Float.MAX_VALUE);
        imageView.setMediumScale(1.9849804E38f);
        imageView.setMinimumScale(0.0f);

        // After the widening, these settings go from medium to maximum to minimum.
        imageView.setMediumScale(1.75f * scale);
        imageView.setMaximumScale(3 * scale);
        imageView.setMinimumScale(scale);
        // It zooms only while the view is still at 1.0 and the target differs, so a zoom the user
        // already set is kept. The focus is the horizontal centre and y 0, so the top of a tall
        // image stays in view.
        if (imageView.getScale() == 1.0f && scale != 1.0f) {
            imageView.setScale(scale, imageView.getWidth() / 2.0f, 0, false);
        }
    }
}
