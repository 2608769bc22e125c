/*
 * Binds remote images into Kwai image views. One path turns on CDN resizing before loading, and
 * the other skips reloading when the view already shows the same image. The second path keeps the
 * URI string of the last image that loaded in a view tag under bindUrlTagKey. That tag is written
 * only from the listener's onFinalImageSet, so a load that fails or never finishes leaves the
 * earlier tag, or none, and the next call loads again.
 */
package app.homepage.utils;

import android.graphics.drawable.Animatable;
import android.net.Uri;

import com.facebook.drawee.controller.ControllerListener;
import com.kwai.robust.PatchProxy;
import com.velbeno.gifshow.image.KwaiBindableImageView;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.utility.TextUtils;

import org.jetbrains.annotations.Nullable;

public class ImageBindHelper {

    /**
     * Key for the view tag that holds the URI string of the last image that finished loading
     * through bindUriIfChanged.
     */
    public static final int bindUrlTagKey = -2060679198;

    /**
     * 开启 cdn 裁剪后按给定宽高加载图片。
     */
    public static void bindCdnUrl(KwaiImageView imageView, final String url, int maxWidth, int maxHeight) {
        if (PatchProxy.isSupport(ImageBindHelper.class) && PatchProxy.applyVoidFourRefs(imageView, url, Integer.valueOf(maxWidth), Integer.valueOf(maxHeight), null, ImageBindHelper.class, "2")) {
            return;
        }
        imageView.setCdnTransformEnable(true, maxWidth, maxHeight);
        imageView.bindUrl(url);
    }

    /**
     * 对比 uri 的地址和 tag 地址，只在不相等的情况，才会加载图片
     */
    public static void bindUriIfChanged(final KwaiBindableImageView view, final String uriStr, int width, int height) {
        if (PatchProxy.isSupport(ImageBindHelper.class) && PatchProxy.applyVoidFourRefs(view, uriStr, Integer.valueOf(width), Integer.valueOf(height), null, ImageBindHelper.class, "1")) {
            return;
        }
        // A null tag means no image has yet finished through this method on this view, which
        // includes the case where every earlier load failed.
        Object tag = view.getTag(bindUrlTagKey);
        if (tag == null) { //第一次加载直接刷新，并且设置 tag
            // The listener records uriStr only once the final image is set; all the other
            // callbacks do nothing.
            ControllerListener controllerListener = new ControllerListener() {
                @Override
                public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable extras) {
                    // When PatchProxy reports the call handled, the tag is left unchanged.
                    if (PatchProxy.applyVoidThreeRefs(id, imageInfo, extras, this, getClass(), "1")) {
                    }
                    else {
                        view.setTag(bindUrlTagKey, uriStr);
                    }
                }

                @Override
                public void onSubmit(String id, Object callerContext) {
                }

                @Override
                public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {
                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                }

                @Override
                public void onRelease(String id) {
                }
            };
            view.bindUri(Uri.parse(uriStr), width, height, controllerListener);
        }
        else { // 之前加载过，比较当前url地址和上一次加载url的地址，相等就不刷新
            try {
                Uri sourceUri = Uri.parse(uriStr);
                // Only the two paths reach TextUtils.h, so URIs that differ only in scheme, host
                // or query are not told apart here. For example, the same path with ?w=100 and
                // with ?w=200 gives the same comparison input.
                Uri targetUri = Uri.parse(view.getTag(bindUrlTagKey).toString());
                if (!TextUtils.h(sourceUri.getPath(), targetUri.getPath())) {
                    // Same listener as the first-load branch, so the tag moves to the new URI only
                    // after that image has fully loaded.
                    ControllerListener controllerListener = new ControllerListener() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable extras) {
                            if (PatchProxy.applyVoidThreeRefs(id, imageInfo, extras, this, getClass(), "1")) {
                            }
                            else {
                                view.setTag(bindUrlTagKey, uriStr);
                            }
                        }

                        @Override
                        public void onSubmit(String id, Object callerContext) {
                        }

                        @Override
                        public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {
                        }

                        @Override
                        public void onIntermediateImageFailed(String id, Throwable throwable) {
                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {
                        }

                        @Override
                        public void onRelease(String id) {
                        }
                    };
                    view.bindUri(Uri.parse(uriStr), width, height, controllerListener);
                }
            } catch (Exception e) {
                // If parsing or reading the tag throws, the URL is bound directly without a
                // listener, so the tag keeps its old value.
                view.bindUrl(uriStr);
            }
        }
    }
}
