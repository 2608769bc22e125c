/*
 * Implements ui.AnimatedImage on Fresco drawee views: createImageView supplies a KwaiImageView,
 * and the loaders turn http URLs, sandbox files, drawable names or CDN lists into ImageRequests
 * attached through a new DraweeController. Every controller carries a TKControllerListener, which
 * stores the final Animatable under the ResourceIds.ITEM_LAYOUT_ID tag for startAnimation and
 * stopAnimation and applies a loop count from the ResourceIds.ROOT_LAYOUT_ID tag. Auto-play comes
 * from a Boolean tag keyed by the view's id. Failures chain from setCdnUrlsWithFallback to
 * setUriWithFallback to loadImage of the fallback URL. The styling methods edit the hierarchy's
 * RoundingParams and scale type.
 */
package com.kuaishou.merchant.tk;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.facebook.imagepipeline.image.ImageInfo;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.component.imageview.model.TKCDNUrl;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.gifshow.log.utils.ExceptionHandler;
import com.velbeno.gifshow.model.CDNUrl;
import com.velbeno.utility.TextUtils;

import display.DisplayUtils;

import app.image.request.CachedImageRequest;
import app.image.request.ImageBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import log.DebugLog2;

import app.errorreport.ResourceIds;

import common.ArrayUtil;

public class ZalnedexAnimatedImage implements ui.AnimatedImage {
    public static final String TAG = "ZalnedexAnimatedImage";

    @Override
    public ImageView createImageView(Context context) {
        // As in the other patched methods here, a result other than the PatchProxyResult.class
        // sentinel replaces the body.
        Object proxyResult = PatchProxy.applyOneRefs(context, this, ZalnedexAnimatedImage.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (ImageView) proxyResult;
        }
        // Returning a KwaiImageView means views made here pass the instanceof checks that most
        // other methods use to ignore foreign views.
        return new KwaiImageView(context);
    }

    @Override
    public void setImagePath(ImageView imageView, String cachePool, String sandBoxPath, String fileName) {
        // A true result means the hook handled the call, so the body is skipped.
        if (PatchProxy.applyVoidFourRefs(imageView, cachePool, sandBoxPath, fileName, this, ZalnedexAnimatedImage.class, "2")) {
            return;
        }
        if (!(imageView instanceof KwaiImageView)) {
            return;
        }
        final KwaiImageView kwaiImageView = (KwaiImageView) imageView;

        ImageRequest request = null;
        try {
            // A source starting with "http" (https included) is requested from the network;
            // anything else is appended to sandBoxPath with no separator, e.g. "/data/box/" and
            // "img/a.gif" give "/data/box/img/a.gif", and is requested only if that file exists.
            if (cachePool.startsWith("http")) {
                request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(cachePool)).build();
            } else {
                String localPath = sandBoxPath.concat(cachePool);
                File file = new File(localPath);
                if (file.exists()) {
                    request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(localPath))).build();
                }
            }
        } catch (Exception e) {
            ExceptionHandler.handleCaughtException(e);
        }
        if (request == null) {
            return;
        }
        // Passing the current controller as the old one lets Fresco reuse it where possible; the
        // listener has no inner listener, so it only records the Animatable and loop count.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(isAutoPlay(imageView))
                .setOldController(kwaiImageView.getController())
                .setImageRequest(request)
                .setCallerContext(com.zalnedex.core.utility.TagUtil.wrapTag(fileName))
                .setControllerListener(new TKControllerListener(imageView, null)).build();
        kwaiImageView.setController(controller);
    }


    /**
     * 预占位 + 请求 DraweeView
     */
    @Override
    public void setImageWithPlaceholder(ImageView imageView, String placeholderName, String placeholderPath, String sandBoxPath,
                  int cacheWidth, int cacheHeight, String tag) {
        if (PatchProxy.isSupport(ZalnedexAnimatedImage.class) && PatchProxy.applyVoid(new Object[]{imageView, placeholderName, placeholderPath, sandBoxPath, cacheWidth,
                cacheHeight, tag}, this, ZalnedexAnimatedImage.class, "7")) {
            return;
        }
        if (!(imageView instanceof KwaiImageView)) {
            return;
        }
        final KwaiImageView kwaiImageView = (KwaiImageView) imageView;
        ImageRequest request;
        // Nothing happens unless placeholderName starts with "http"; then the file at sandBoxPath
        // plus placeholderPath, if present, is decoded downsampled toward cacheWidth by
        // cacheHeight and shown as the placeholder while placeholderName itself is fetched.
        if (placeholderName.startsWith("http")) {
            // 本地加载
            String placeholderFile = sandBoxPath.concat(placeholderPath);
            File file = new File(placeholderFile);
            if (file.exists()) {

                // decodeOptions has already read the file's bounds, so the bitmap decoded here is
                // reduced by a power-of-two sample size.
                kwaiImageView.setPlaceHolderImage(new BitmapDrawable(BitmapFactory.decodeFile(placeholderFile,
                        decodeOptions(placeholderFile, cacheWidth, cacheHeight))));
            }
            // 请求
            request = null;
            try {
                // A failed parse is reported and returns before any controller is set, keeping the
                // placeholder that may already have been applied.
                request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(placeholderName)).build();
            } catch (Exception e) {
                ExceptionHandler.handleCaughtException(e);
            }
            if (request == null) {
                return;
            }
            DraweeController animatedDraweeController = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(isAutoPlay(imageView))
                    .setCallerContext(com.zalnedex.core.utility.TagUtil.wrapTag(tag))
                    .setOldController(kwaiImageView.getController())
                    .setImageRequest(request)
                    .setControllerListener(new TKControllerListener(imageView, null)).build();
            kwaiImageView.setController(animatedDraweeController);
        }
    }

    /**
     * 生成decode参数
     */
    public static BitmapFactory.Options decodeOptions(String pathName,
                                                       int reqWidth,
                                                       int reqHeight) {
        if (PatchProxy.isSupport(ZalnedexAnimatedImage.class)) {
            Object proxyResult = PatchProxy.applyThreeRefs(pathName, reqWidth, reqHeight, null, ZalnedexAnimatedImage.class, "18");
            if (proxyResult != PatchProxyResult.class) {
                return (BitmapFactory.Options) proxyResult;
            }
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and returns no
        // bitmap, so this first pass reads the size without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        // Cleared so the caller's later decodeFile with these options produces a real bitmap; if
        // the file could not be read, outWidth and outHeight are -1 and, for non-negative
        // requested sizes, calculateSampleSize returns 1.
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);

        return options;
    }

    /**
     * 计算SampleSize
     */
    public static int calculateSampleSize(BitmapFactory.Options options,
                                           int reqWidth,
                                           int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // An image within the request in both dimensions keeps 1; otherwise the size doubles while
        // both halved dimensions divided by it still exceed the request, giving the largest power
        // of two that keeps both decoded sides at least the requested size. Example: 1000×800
        // toward 200×200 gives halves 500 and 400; at 1, 500>200 and 400>200 so it becomes 2; at
        // 2, 400/2=200 is not above 200, so 2 is returned and the decode is 500×400.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * 设置图片地址，失败时加载兜底地址
     */
    @Override
    public void setUriWithFallback(ImageView imageView, String uri, Drawable placeDrawable, final String placeUrl, final int width,
                  final int height, final String tag) {
        if (PatchProxy.isSupport(ZalnedexAnimatedImage.class) && PatchProxy.applyVoid(new Object[]{imageView, uri, placeDrawable, placeUrl, width,
                height, tag}, this, ZalnedexAnimatedImage.class, "6")) {
            return;
        }
        if (!(imageView instanceof KwaiImageView)) {
            return;
        }
        final KwaiImageView draweeView = (KwaiImageView) imageView;
        // 设置占位图
        setPlaceholder(draweeView, placeDrawable);
        // The placeholder is applied before loading so it shows during the request; on failure the
        // listener logs and loads placeUrl with a null listener, so a failing fallback ends the
        // chain with no further retry.
        loadImage(draweeView, uri, width, height, new BaseControllerListener<ImageInfo>() {

            @Override
            public void onFailure(String id, Throwable throwable) {
                if (PatchProxy.applyVoidTwoRefs(id, throwable, this, getClass(), "1")) {
                    return;
                }
                super.onFailure(id, throwable);
                DebugLog2.logError("Component", "TKAnimatedImage", "setUri Exception", throwable);
                // 外链加载失败 调用兜底地址
                loadImage((KwaiImageView) imageView, placeUrl, width, height, null, tag);
            }
        }, tag);
    }

    @Override
    public void setCdnUrlsWithFallback(ImageView imageView, List<TKCDNUrl> cdnList, int frameCount, int repeat, String uri, String tag) {
        if (PatchProxy.isSupport(ZalnedexAnimatedImage.class) && PatchProxy.applyVoid(new Object[]{imageView, cdnList, frameCount, repeat, uri, tag}, this, ZalnedexAnimatedImage.class, "8")) {
            return;
        }
        if (!(imageView instanceof KwaiImageView)) {
            return;
        }
        // The provider entries are converted to CDNUrl and built into an array of requests, which
        // loadImageSources tries in order.
        final List<CDNUrl> cdnUrlList = convertCdnUrls(cdnList);
        CachedImageRequest[] requests = buildImageSources(cdnUrlList, frameCount, repeat);
        loadImageSources(imageView, requests, new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                if (PatchProxy.applyVoidTwoRefs(id, throwable, this, getClass(), "1")) {
                    return;
                }
                super.onFailure(id, throwable);
                // If the sources fail, the single uri is tried through setUriWithFallback with a
                // null placeholder drawable and a null fallback URL.
                setUriWithFallback(imageView, uri, null, null, frameCount, repeat, tag);
            }
        }, tag);
    }

    /**
     * 请求多来源cdn，失败时清空图片
     */
    @Override
    public void setCdnUrls(ImageView imageView, List<TKCDNUrl> cdnUrlList, int frameCount, int repeat, String tag) {
        if (PatchProxy.isSupport(ZalnedexAnimatedImage.class) && PatchProxy.applyVoid(new Object[]{imageView, cdnUrlList, frameCount, repeat, tag}, this, ZalnedexAnimatedImage.class, "9")) {
            return;
        }
        if (!(imageView instanceof KwaiImageView)) {
            return;
        }
        final List<CDNUrl> cdnUrls = convertCdnUrls(cdnUrlList);
        CachedImageRequest[] requests = buildImageSources(cdnUrls, frameCount, repeat);
        loadImageSources(imageView, requests, new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                if (PatchProxy.applyVoidTwoRefs(id, throwable, this, getClass(), "1")) {
                    return;
                }
                super.onFailure(id, throwable);
                // On failure, including an empty source list, the view's drawable is cleared so an
                // earlier image is not left showing.
                imageView.setImageDrawable(null);
            }
        }, tag);
    }

    /**
     * 设置占位图
     */
    public final void setPlaceholder(KwaiImageView draweeView, Drawable placeDrawable) {
        if (PatchProxy.applyVoidTwoRefs(draweeView, placeDrawable, this, ZalnedexAnimatedImage.class, "10")) {
            return;
        }
        // Returns quietly for a null view or hierarchy; a null drawable leaves the current
        // placeholder, and a non-null one takes the hierarchy's current actual-image scale type so
        // it is scaled like the final image.
        if (draweeView == null || draweeView.getHierarchy() == null) {
            return;
        }
        if (placeDrawable != null) {
            draweeView.getHierarchy().setPlaceholderImage(placeDrawable, draweeView.getHierarchy().getActualImageScaleType());
        }
    }

    /**
     * Wraps an optional inner listener: each callback runs the base implementation, does this
     * class's own work, then forwards to mBaseControllerListener when it is non-null.
     */
    public static class TKControllerListener extends BaseControllerListener<ImageInfo> {
        public final BaseControllerListener<ImageInfo> mBaseControllerListener;
        public final ImageView mImageView;

        public TKControllerListener(ImageView imageView, BaseControllerListener<ImageInfo> listener) {
            this.mImageView = imageView;
            this.mBaseControllerListener = listener;
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            if (PatchProxy.applyVoidTwoRefs(id, throwable, this, ZalnedexAnimatedImage.TKControllerListener.class, "2")) {
                return;
            }
            super.onFailure(id, throwable);
            if (mBaseControllerListener != null) {
                mBaseControllerListener.onFailure(id, throwable);
            }
        }

        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
            if (PatchProxy.applyVoidThreeRefs(id, imageInfo, animatable, this, ZalnedexAnimatedImage.TKControllerListener.class, "1")) {
                return;
            }
            super.onFinalImageSet(id, imageInfo, animatable);
            // Stores the Animatable, null for a still image, so startAnimation and stopAnimation
            // can find it on the view later.
            mImageView.setTag(ResourceIds.ITEM_LAYOUT_ID, animatable);
            Object loop = mImageView.getTag(ResourceIds.ROOT_LAYOUT_ID);
            // The loop count comes from a Number tag; an absent or non-number tag gives 0, which
            // leaves the animation's own loop count in place.
            final int playCount = loop instanceof Number ? (int) loop : 0;
            if (playCount != 0 && animatable instanceof AnimatedDrawable2) {
                final AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) animatable;
                // The delegate forwards everything to the existing backend except getLoopCount,
                // e.g. a tag of 3 makes the animation report three loops.
                animatedDrawable2.setAnimationBackend(new AnimationBackendDelegate<AnimationBackend>(animatedDrawable2.getAnimationBackend()) {
                    @Override
                    public int getLoopCount() {
                        return playCount;
                    }
                });
            }
            if (mBaseControllerListener != null) {
                mBaseControllerListener.onFinalImageSet(id, imageInfo, animatable);
            }
        }
    }
    /*-------------------------------------------- 公共加载相关方法 --------------------------------------------*/

    /**
     * 加载图片
     */
    public final void loadImage(KwaiImageView draweeView, String uri,
                           final int width, final int height,
                           BaseControllerListener<ImageInfo> mBaseControllerListener,
                           String tag) {
        if (PatchProxy.isSupport(ZalnedexAnimatedImage.class) && PatchProxy.applyVoid(new Object[]{draweeView, uri, width, height,
                mBaseControllerListener, tag}, this, ZalnedexAnimatedImage.class, "11")) {
            return;
        }
        // An empty uri fails through the listener with an empty id and returns; with no listener
        // it just returns.
        if (TextUtils.isEmpty(uri)) {
            if (mBaseControllerListener != null) {
                mBaseControllerListener.onFailure("", new Exception("uri is null"));
            }
            return;
        }
        ImageRequest request = null;
        // Resolution order: an "http" prefix gives a network request, then a path
        // FileUtil.isLocalFile accepts gives a file URI, otherwise the string is looked up as a
        // drawable name and, if found, requested through a res-scheme URI whose path is the id. A
        // name with no matching drawable gives id 0 and no request.
        if (uri.startsWith("http")) {
            request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri)).build();
        } else if (com.zalnedex.core.utility.FileUtil.isLocalFile(uri)) {
            request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(uri))).build();
        } else {
            int id = com.zalnedex.core.utility.ResourceUtil.getIdentifier(uri, "drawable", null);
            if (id != 0) {
                request = ImageRequestBuilder.newBuilderWithSource(new Uri.Builder().scheme("res").path(String.valueOf(id)).build()).build();
            }
        }
        // An unresolvable string reports the same "uri is null" failure as an empty one.
        if (request == null) {
            if (mBaseControllerListener != null) {
                mBaseControllerListener.onFailure("", new Exception("uri is null"));
            }
            return;
        }
        // Here the listener wraps the caller's listener, so failures reach the fallback logic in
        // setUriWithFallback.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(new TKControllerListener(draweeView, mBaseControllerListener))
                .setCallerContext(com.zalnedex.core.utility.TagUtil.wrapTag(tag))
                .setAutoPlayAnimations(isAutoPlay(draweeView))
                .setOldController(draweeView.getController())
                .setImageRequest(request)
                .build();
        (draweeView).setController(controller);
    }

    public final List<CDNUrl> convertCdnUrls(List<TKCDNUrl> providerCdnUrls) {
        Object proxyResult = PatchProxy.applyOneRefs(providerCdnUrls, this, ZalnedexAnimatedImage.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (List<CDNUrl>) proxyResult;
        }
        // Without a proxy result this returns a new list, empty for null or empty input, holding
        // one CDNUrl per provider entry copied field by field.
        List<CDNUrl> cdnUrls = new ArrayList<>();
        if (providerCdnUrls == null || providerCdnUrls.isEmpty()) {
            return cdnUrls;
        }
        for (TKCDNUrl cdnUrl : providerCdnUrls) {
            cdnUrls.add(new CDNUrl(cdnUrl.mCdn, cdnUrl.mUrl, cdnUrl.getIp(), cdnUrl.getUrlPattern(), cdnUrl.mIsFreeTrafficCdn, cdnUrl.mFeature, cdnUrl.mUrlType, cdnUrl.mPushCdn, cdnUrl.mHeaders));
        }
        return cdnUrls;
    }

    /**
     * 生成图片请求
     */
    public final CachedImageRequest[] buildImageSources(List<CDNUrl> cdnUrls, int width, int height) {
        if (PatchProxy.isSupport(ZalnedexAnimatedImage.class)) {
            Object proxyResult = PatchProxy.applyThreeRefs(cdnUrls, width, height, this, ZalnedexAnimatedImage.class, "16");
            if (proxyResult != PatchProxyResult.class) {
                return (CachedImageRequest[]) proxyResult;
            }
        }
        final ImageBuilder builder = ImageBuilder.create();
        builder.addCdnUrls(cdnUrls);
        // The larger dimension sets the square size and both must be positive for a resize, e.g.
        // 200 and 100 give square size 200 and resize 200×100, while 0 and 100 give square size
        // 100 and no resize; with both at 0 neither is set.
        final int maxExpected = Math.max(width, height);
        if (maxExpected > 0) {
            builder.setSquareSize(maxExpected);
        }
        if (width > 0 && height > 0) {
            builder.setResizeDimensions(width, height);
        }
        // buildAll yields the array that loadImageSources passes to
        // setFirstAvailableImageRequests.
        return builder.buildAll();
    }

    /**
     * 请求多来源cdn， 多个uri
     */
    public final void loadImageSources(ImageView imageView,
                                  CachedImageRequest[] sources,
                                  BaseControllerListener listener,
                                  String tag) {
        if (PatchProxy.applyVoidFourRefs(imageView, sources, listener, tag, this, ZalnedexAnimatedImage.class, "20")) {
            return;
        }
        // When ArrayUtil.isEmpty reports no sources, the listener gets a failure with id "0" and
        // no controller is built.
        if (ArrayUtil.isEmpty(sources)) {
            if (listener != null) {
                listener.onFailure("0", new Throwable("urls is null"));
            }
            return;
        }
        // The cast relies on callers having checked the view type, as setCdnUrls and
        // setCdnUrlsWithFallback do.
        final KwaiImageView kwaiImageView = (KwaiImageView) imageView;
        // setFirstAvailableImageRequests makes Fresco try the requests in order and show the first
        // one that loads, reporting failure only when none does.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(isAutoPlay(kwaiImageView))
                .setCallerContext(com.zalnedex.core.utility.TagUtil.wrapTag(tag))
                .setOldController(kwaiImageView.getController())
                .setFirstAvailableImageRequests(sources)
                .setControllerListener(new TKControllerListener(imageView, listener))
                .build();
        kwaiImageView.setController(controller);
    }

    /**
     * 以 view id 为 key 读取布尔 tag，未设置时为 true
     */
    @Override
    public boolean isAutoPlay(ImageView imageView) {
        Object proxyResult = PatchProxy.applyOneRefs(imageView, this, ZalnedexAnimatedImage.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        // Every controller builder here calls this, so a false Boolean stored under the view id
        // before loading is what keeps an animation from starting by itself; non-Boolean tags also
        // count as true.
        final int viewId = imageView.getId();
        final Object tag = imageView.getTag(viewId);
        return tag instanceof Boolean ? (boolean) tag : true;
    }

    @Override
    public void startAnimation(ImageView imageView) {
        if (PatchProxy.applyVoidOneRefs(imageView, this, ZalnedexAnimatedImage.class, "3")) {
            return;
        }
        if (!(imageView instanceof KwaiImageView)) {
            return;
        }
        // The Animatable exists only after TKControllerListener.onFinalImageSet; before a load
        // finishes, or for a still image, the tag is null and nothing happens. The isRunning check
        // means start is only sent to a stopped animation.
        Object tag = imageView.getTag(ResourceIds.ITEM_LAYOUT_ID);
        Animatable animatable = (Animatable) tag;
        if (animatable != null && !animatable.isRunning()) {
            animatable.start();
        }
    }

    @Override
    public void stopAnimation(ImageView imageView) {
        if (PatchProxy.applyVoidOneRefs(imageView, this, ZalnedexAnimatedImage.class, "4")) {
            return;
        }
        if (!(imageView instanceof KwaiImageView)) {
            return;
        }
        Object tag = imageView.getTag(ResourceIds.ITEM_LAYOUT_ID);
        Animatable animatable = (Animatable) tag;
        // Mirrors startAnimation: stop is only sent to a running animation.
        if (animatable != null && animatable.isRunning()) {
            animatable.stop();
        }
    }

    @Override
    public void setCornerRadius(ImageView imageView, int radius) {
        if (PatchProxy.isSupport(ZalnedexAnimatedImage.class) && PatchProxy.applyVoidTwoRefs(imageView, radius, this, ZalnedexAnimatedImage.class, "14")) {
            return;
        }
        if (!(imageView instanceof KwaiImageView)) {
            return;
        }
        KwaiImageView draweeView = (KwaiImageView) imageView;
        // radius is in dp and converted once; the same pixel value drives both the Fresco rounding
        // and the outline clip.
        final float radiusPx = DisplayUtils.dpToPx(draweeView.getContext(), radius);
        if (draweeView.getHierarchy() != null) {
            RoundingParams roundingParams = draweeView.getHierarchy().getRoundingParams();
            // Existing rounding params are reused so a border set by setBorderWidth or
            // setBorderColor survives; new ones are created only when none exist.
            if (roundingParams == null) {
                roundingParams = RoundingParams.fromCornersRadius(radiusPx);
            } else {
                roundingParams.setCornersRadius(radiusPx);
            }
            // A white overlay color makes Fresco paint the area outside the rounded corners white
            // rather than clipping the bitmap.
            roundingParams.setOverlayColor(Color.WHITE);
            (draweeView).getHierarchy().setRoundingParams(roundingParams);
        }
        // From API 21 the view itself is also clipped to a rounded rectangle of its current size,
        // so anything drawn outside the image hierarchy is rounded too.
        if (Build.VERSION.SDK_INT >= 21) {
            draweeView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    if (PatchProxy.applyVoidTwoRefs(view, outline, this, getClass(), "1")) {
                        return;
                    }
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radiusPx);
                }
            });
            draweeView.setClipToOutline(true);
        }
    }

    /**
     * 设置边框宽度
     */
    @Override
    public void setBorderWidth(ImageView imageView, double radius) {
        if (PatchProxy.isSupport(ZalnedexAnimatedImage.class) && PatchProxy.applyVoidTwoRefs(imageView, radius, this, ZalnedexAnimatedImage.class, "12")) {
            return;
        }
        if (!(imageView instanceof KwaiImageView)) {
            return;
        }
        KwaiImageView draweeView = (KwaiImageView) imageView;
        // The radius argument, converted from dp, is applied as the border width; existing
        // rounding params are kept so corner radius and border color remain, and nothing changes
        // when the hierarchy is null.
        if (draweeView.getHierarchy() != null) {
            RoundingParams roundingParams = draweeView.getHierarchy().getRoundingParams();
            if (roundingParams == null) {
                roundingParams = new RoundingParams();
            }
            final float radiusPx = DisplayUtils.dpToPx(draweeView.getContext(), (float) radius);
            roundingParams.setBorderWidth(radiusPx);
            (draweeView).getHierarchy().setRoundingParams(roundingParams);
        }
    }

    @Override
    public void setBorderColor(ImageView imageView, String color) {
        if (PatchProxy.applyVoidTwoRefs(imageView, color, this, ZalnedexAnimatedImage.class, "13")) {
            return;
        }
        if (!(imageView instanceof KwaiImageView)) {
            return;
        }
        KwaiImageView draweeView = (KwaiImageView) imageView;
        if (draweeView.getHierarchy() != null) {
            RoundingParams roundingParams = draweeView.getHierarchy().getRoundingParams();
            if (roundingParams == null) {
                roundingParams = new RoundingParams();
            }
            // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" plus a set of color
            // names; an unparseable string is swallowed before setRoundingParams, so the hierarchy
            // is left unchanged.
            try {
                final int colorVal = Color.parseColor(color);
                roundingParams.setBorderColor(colorVal);
                (draweeView).getHierarchy().setRoundingParams(roundingParams);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void setContentMode(ImageView imageView, String contentMod) {
        if (PatchProxy.applyVoidTwoRefs(imageView, contentMod, this, ZalnedexAnimatedImage.class, "15")) {
            return;
        }
        // A non-KwaiImageView view or a null hierarchy is logged before returning, where the other
        // styling methods return silently.
        if (!(imageView instanceof KwaiImageView)) {
            DebugLog2.logMessage("Component", "ZalnedexAnimatedImage", "animated image is not KwaiImageView");
            return;
        }
        final KwaiImageView draweeView = (KwaiImageView) imageView;
        if (draweeView.getHierarchy() == null) {
            DebugLog2.logMessage("Component", "ZalnedexAnimatedImage", "imageView hierarchy is null");
            return;
        }
        // Any unrecognised mode falls back to CENTER_CROP, the same as "cover"; a null contentMod
        // throws NullPointerException from the string switch, so callers must pass a value.
        switch (contentMod) {
            case "contain":
                (draweeView).getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                break;
            case "cover":
                (draweeView).getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                break;
            case "stretch":
                (draweeView).getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                break;
            case "center":
                (draweeView).getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER);
                break;
            default:
                (draweeView).getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        }

    }
}
