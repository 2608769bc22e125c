/*
 * Shows a single picture from mBackGround.mPicUrl, loaded through Fresco, with a close control.
 * When the final image arrives, the image view is resized to the picture's aspect ratio within a
 * 280dp by 390dp box. Tapping the picture closes the dialog and opens its jump URL if one is set;
 * tapping close only closes the dialog.
 */
package home.task.dialog;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.resource2.ResourceUtils;
import app.util.UrlRouter;

import com.facebook.imagepipeline.image.ImageInfo;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.kuaishou.biz_home.homepage.model.bean.task.DialogInfoData;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.image.KwaiImageView;

import com.facebook.drawee.interfaces.DraweeController;


import javax.annotation.Nullable;

import res.LayoutIds;
import res.ViewIds;

/**
 * 图片弹窗（type 7），点击图片跳转，点击关闭按钮关闭弹窗
 */


public class ImageTaskDialog extends BaseTaskDialog {

    /**
     * Cached by bindViews; both are used without null checks in bindData.
     */
    public KwaiImageView imageView;
    public LinearLayout closeLayout;

    public static final float WIDTH_DP = 280f;
    public static final float MAX_HEIGHT_DP = 390f;
    /**
     * The ratio of the box is 280 / 390, about 0.718; images wider than this are bounded by width,
     * taller ones by height.
     */
    public static final float ASPECT_RATIO = WIDTH_DP / MAX_HEIGHT_DP;

    @Override
    public void bindData(DialogInfoData dialogInfoData) {
        if (PatchProxy.applyVoidOneRefs(dialogInfoData, this, ImageTaskDialog.class, "1")) {
            return;
        }
        if (dialogInfoData == null) {
            return;
        }
        // Without a background object the method returns before loading an image or attaching any
        // listener.
        if (dialogInfoData.mBackGround == null) return;

        //加载图片
        if (!TextUtils.isEmpty(dialogInfoData.mBackGround.mPicUrl)) {
            // An empty picture URL hides the image view and nothing is loaded.
            imageView.setVisibility(View.VISIBLE);
            imageView.setController(buildController(imageView, Uri.parse(dialogInfoData.mBackGround.mPicUrl)));
        } else {
            imageView.setVisibility(View.GONE);
        }

        //处理点击事件
        imageView.setOnClickListener(v -> {
            // The click handler itself checks for a jump URL, so a picture with no URL ignores
            // taps.
            onImageClick(dialogInfoData, v);
        });
        closeLayout.setOnClickListener(v -> {
            onCloseClick(v);
        });
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.image_task_type_layout;
    }

    @Override
    public void bindViews(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, ImageTaskDialog.class, "4")) {
            return;
        }

        imageView = view.findViewById(ViewIds.container);
        closeLayout = view.findViewById(ViewIds.close_layout);
    }

    @Override
    public String getPageName() {
        return "";
    }

    /**
     * Passing the old controller lets Fresco reuse the view's existing one; of the listener
     * callbacks, only the final-image one does any work.
     */
    public final DraweeController buildController(KwaiImageView imageView, Uri uri) {
        Object apply = PatchProxy.applyTwoRefs(imageView, uri, this, ImageTaskDialog.class, "2");
        if (apply != PatchProxyResult.class) {
            return (DraweeController) apply;
        }

        return Fresco.newDraweeControllerBuilder()
                .setOldController(imageView.getController())
                .setControllerListener(new ControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String s, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        if (PatchProxy.applyVoidThreeRefs(s, imageInfo, animatable, this, getClass(), "1")) {
                            return;
                        }

                        // Resizing needs the decoded size, so a null ImageInfo leaves the layout
                        // size unchanged.
                        if (imageInfo != null) {
                            onImageLoaded(ImageTaskDialog.this, imageView, imageInfo.getWidth(), imageInfo.getHeight());
                        }
                    }

                    @Override
                    public void onIntermediateImageSet(String s, @Nullable ImageInfo imageInfo) {
                    }

                    @Override
                    public void onFailure(String s, Throwable throwable) {
                    }

                    @Override
                    public void onRelease(String s) {
                    }

                    @Override
                    public void onSubmit(String s, Object o) {
                    }

                    @Override
                    public void onIntermediateImageFailed(String s, Throwable throwable) {

                    }
                })
                .setUri(uri).build();
    }

    /**
     * 图片加载完成后按图片宽高比调整view宽高
     */
    public final void resizeImageView(KwaiImageView imageView, float width, float height) {
        if (PatchProxy.isSupport(ImageTaskDialog.class) && PatchProxy.applyVoidThreeRefs(imageView, width, height, this, ImageTaskDialog.class, "3")) {
            return;
        }

        // A missing view or a zero or negative size would give a useless ratio, so the layout is
        // left alone.
        if (imageView == null || width <= 0f || height <= 0f) return;

        final float imageRatio = width / height;

        // An image that already has the box's ratio keeps its layout size.
        if (imageRatio == ASPECT_RATIO) return;

        final float resWidth, resHeight;

        // A 1000x500 image (ratio 2) gets width px(280) and height px(280)/2; a 300x600 image
        // (ratio 0.5) gets height px(390) and width 0.5 times that.
        if (imageRatio > ASPECT_RATIO) {
            resWidth = ResourceUtils.dpToPx(WIDTH_DP);
            resHeight = resWidth / imageRatio;
        } else {
            resHeight = ResourceUtils.dpToPx(MAX_HEIGHT_DP);
            resWidth = imageRatio * resHeight;
        }
        // The existing params are changed and set again; the float results are truncated to whole
        // pixels.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();

        params.width = (int) resWidth;
        params.height = (int) resHeight;

        imageView.setLayoutParams(params);
    }


    public ImageTaskDialog(@NonNull DialogInfoData dialogInfoData) {
        super(dialogInfoData);
    }

    private void onCloseClick(View v) {
        ImageTaskDialog.this.dismissAllowingStateLoss();
    }

    /**
     * Tapping does nothing without a jump URL; otherwise the dialog closes before the URL is
     * opened.
     */
    private void onImageClick(DialogInfoData dialogInfo, View v) {
        if (TextUtils.isEmpty(dialogInfo.mBackGround.jumpUrl)) {
            return;
        }
        ImageTaskDialog.this.dismissAllowingStateLoss();
        UrlRouter.openUrl(dialogInfo.mBackGround.jumpUrl);
    }

    /**
     * Static bridge used by the controller listener to reach resizeImageView on the owning dialog.
     */
    public static void onImageLoaded(ImageTaskDialog imageTaskDialog, KwaiImageView imageView, float width, float height) {
        imageTaskDialog.resizeImageView(imageView, width, height);
    }
}
