/*
 * Implements ImageLoader2 by binding images from plain URLs, CDN URL lists, drawable names, file
 * paths and cached icon descriptions into an ImageView. Most public loaders follow one path:
 * return early on missing input, clear the view, and build a request (an ImageRequestBuilder or
 * TKImageHelper CDN requests). They then wrap the view in an ImageViewTarget, whose delegate maps
 * the drawable to ImageLoadCallback.onLoaded, and hand everything to ImageBinder. loadUri is the
 * shared step that chooses between a network URI, a drawable resource and a file; DrawableCallback
 * and FallbackCallback re-enter it through the static loadImage. Icon methods read JSON from
 * TKIconCache and pick a URL or a local file by theme. The class holds no fields, so each call
 * builds its own request and callbacks.
 */
package com.kuaishou.merchant.tk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.tk.TKImageHelper.ImageViewTarget;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.component.imageview.RoundImageView;
import com.zalnedex.component.imageview.model.TKCDNUrl;
import com.zalnedex.component.imageview.model.TKIcon;
import com.zalnedex.core.utility.ResourceUtil;
import com.velbeno.gifshow.model.CDNUrl;
import com.velbeno.image.callercontext.CallerContext;

import config.ConfigSwitch;
import iconcache.TKIconCache;
import imagefallback.ImageFallbackProvider;
import app.image.CallbackNotifier;
import imageload.ImageBinder;
import app.image.ImageCallback;
import app.image.request.CachedImageRequest;
import io.reactivex.Single;
import image.postprocess.BlurPostprocessor;
import tkimage.ImageLoader2;
import tkimage.Tracker2;
import tkutil.ArrayUtil;
import tkutil.ResourceUriUtil;

import java.io.File;
import java.util.List;

import javax.annotation.Nullable;

public class TKImageLoaderImpl implements ImageLoader2 {

    /**
     * Forwards to loadUri; the fallback callbacks call it with a null callback.
     */
    public static void loadImage(TKImageLoaderImpl imageLoader, ImageView imageView, String imageUrl, int width, int height, int blurRadius, ImageCallback callback) {
        imageLoader.loadUri(imageView, imageUrl, width, height, blurRadius, callback);
    }

    @Override
    public void loadCdnUrls(ImageView imageView, List<TKCDNUrl> normalCdnUrls, int width, int height, int blurRadius, String scaleType, ImageLoadCallback callback) {
        if (PatchProxy.isSupport(TKImageLoaderImpl.class) && PatchProxy.applyVoid(new Object[]{imageView, normalCdnUrls, Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(blurRadius), scaleType, callback}, this, TKImageLoaderImpl.class, "7")) {
            return;
        }
        // A null view or an empty list leaves the view untouched. Past this point the view is
        // cleared, even if no request can be built.
        if (imageView == null || normalCdnUrls == null || normalCdnUrls.size() <= 0) {
            return;
        }
        clearImage(imageView);
        List<CDNUrl> cdnUrls = TKImageHelper.convertToCdnUrls(normalCdnUrls);
        CachedImageRequest[] requests = TKImageHelper.buildImageRequests(imageView, cdnUrls, width, height, blurRadius);
        // An empty request array returns with the view already blank, and the callback is never
        // called.
        if (requests == null || requests.length <= 0) {
            return;
        }
        ImageViewTarget target = new ImageViewTarget(imageView);
        // The delegate passes a BitmapDrawable through as is; anything else, including null, is
        // reported as onLoaded(null).
        target.setDelegate(new ImageCallback() {
            @Override
            public void onDrawable(@Nullable Drawable drawable) {
                if (PatchProxy.applyVoidOneRefs(drawable, this, getClass(), "1")) {
                    return;
                }
                if (callback != null) {
                    if (drawable instanceof BitmapDrawable) {
                        callback.onLoaded((BitmapDrawable) drawable);
                    } else {
                        callback.onLoaded(null);
                    }
                }
            }

            @Override
            public void onBitmap(Bitmap bitmap) {
                CallbackNotifier.notifyBitmap(this, bitmap);
            }

            @Override
            public void onProgress(float progress) {
                CallbackNotifier.notifyProgress(this, progress);
            }
        });
        // No placeholder is given, so the cleared view stays empty until a request succeeds.
        ImageBinder.loadFirstImageInto(imageView, requests, null, target, CallerContext.defaultBuilder().createContext());
    }

    /**
     * Turns the cached icon JSON for cdnUrl into a TKIcon whose resultType, resultUri and
     * resultTintColor say how to show it for the theme. It returns null when the cache has no
     * JSON; imageView must be non-null, because its context is read first.
     */
    @Override
    public TKIcon getIcon(ImageView imageView, String cdnUrl, int themeMode) {
        if (PatchProxy.isSupport(TKImageLoaderImpl.class)) {
            Object proxyResult = PatchProxy.applyThreeRefs(imageView, cdnUrl, Integer.valueOf(themeMode), this, TKImageLoaderImpl.class, "10");
            if (proxyResult != PatchProxyResult.class) {
                return (TKIcon) proxyResult;
            }
        }
        String result = TKIconCache.getInstance().getIconJson(imageView.getContext(), cdnUrl);
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        TKIcon icon = new Gson().fromJson(result, TKIcon.class);
        if (icon != null) {
            // Theme 0 follows the app setting: dark mode becomes 2, otherwise 1. Below, any value
            // other than 1 selects the dark fields.
            if (themeMode == 0) {
                themeMode = ConfigSwitch.isDarkMode() ? 2 : 1;
            }
            // The string "0" is treated like an empty file name. For example, theme 1 with a
            // non-empty normalUrl gives resultType 1 and resultUri = normalUrl; an empty URL
            // leaves the result fields as the JSON had them.
            if (TextUtils.isEmpty(icon.file) || "0".equals(icon.file)) {
                //使用云端默认icon
                if (themeMode == 1) {
                    if (!TextUtils.isEmpty(icon.normalUrl)) {
                        icon.resultType = 1;
                        icon.resultUri = icon.normalUrl;
                    }
                } else {
                    if (!TextUtils.isEmpty(icon.darkUrl)) {
                        icon.resultType = 1;
                        icon.resultUri = icon.darkUrl;
                    }
                }
            } else {
                //使用端默认icon
                icon.resultType = 2;
                // The file value becomes resultUri. The tint is replaced only when the theme's
                // colour string is non-empty, so theme 1 with an empty normal keeps any tint from
                // the JSON.
                icon.resultUri = icon.file;
                if (themeMode == 1) {
                    if (!com.velbeno.utility.TextUtils.isNullOrEmpty(icon.normal)) {
                        icon.resultTintColor = icon.normal;
                    }
                } else {
                    if (!TextUtils.isEmpty(icon.dark)) {
                        icon.resultTintColor = icon.dark;
                    }
                }
            }
        }
        return icon;
    }

    /**
     * Shows a cached icon and reports to callback with a code: -1 when there is nothing to show, 2
     * for a resource id, and 1 for a URL load. callback must be non-null, since it is called
     * without a check.
     */
    @Override
    public void loadIcon(ImageView imageView, String cdnUrl, String key, int themeMode, String scaleType, IconCallback callback) {
        if (PatchProxy.isSupport(TKImageLoaderImpl.class) && PatchProxy.applyVoid(new Object[]{imageView, cdnUrl, key, Integer.valueOf(themeMode), scaleType, callback}, this, TKImageLoaderImpl.class, "11")) {
            return;
        }
        TKIcon icon = getIcon(imageView, cdnUrl, themeMode);
        if (icon == null || TextUtils.isEmpty(icon.resultUri)) {
            callback.onResult(-1, "icon data is null or cdn uri is null");
            return;
        }
        // When resultUri holds a resource id, the image is set directly; the tint is applied
        // first, and only on a RoundImageView.
        if (ResourceUriUtil.isResourceId(icon.resultUri)) {
            if (!TextUtils.isEmpty(icon.resultTintColor) && imageView instanceof RoundImageView) {
                ((RoundImageView) imageView).setTintColor(icon.resultTintColor);
            }
            // A non-numeric id makes parseInt throw; the catch still reports code 2, but with the
            // exception message instead of "".
            try {
                imageView.setImageResource(Integer.parseInt(icon.resultUri));
                callback.onResult(2, "");
            } catch (Exception e) {
                callback.onResult(2, e.getMessage());
            }
        } else {
            // A non-empty key is loaded first with no callback, then resultUri with the callback;
            // each loadUrl clears the view before binding its own request.
            if (!TextUtils.isEmpty(key)) {
                loadUrl(key, imageView, 0, scaleType, null);
            }
            // The lambda receives a BitmapDrawable or null from loadUrl's delegate, and
            // notifyIconResult reports code 1 either way.
            loadUrl(icon.resultUri, imageView, 0, scaleType, drawable -> {
                notifyIconResult(callback, drawable);
            });
        }
    }

    @Override
    public void loadUrlWithPlaceholder(ImageView imageView, String imageUrl, Drawable drawable, int blurRadius, String scaleType, ImageLoadCallback callback) {
        if (PatchProxy.isSupport(TKImageLoaderImpl.class) && PatchProxy.applyVoid(new Object[]{imageView, imageUrl, drawable, Integer.valueOf(blurRadius), scaleType, callback}, this, TKImageLoaderImpl.class, "9")) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl) || imageView == null) {
            return;
        }
        clearImage(imageView);
        // The URL is parsed as given, with none of loadUri's drawable-name or file lookup.
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl));
        if (blurRadius > 0 && TKImageHelper.supportsBlur()) {
            requestBuilder.setPostprocessor(new BlurPostprocessor(blurRadius, imageView.getContext()));
        }
        ImageViewTarget target = new ImageViewTarget(imageView);
        target.setDelegate(new ImageCallback() {
            @Override
            public void onDrawable(@Nullable Drawable drawable) {
                if (PatchProxy.applyVoidOneRefs(drawable, this, getClass(), "1")) {
                    return;
                }
                if (callback != null) {
                    if (drawable instanceof BitmapDrawable) {
                        callback.onLoaded((BitmapDrawable) drawable);
                    } else {
                        callback.onLoaded(null);
                    }
                }
            }

            @Override
            public void onBitmap(Bitmap bitmap) {
                CallbackNotifier.notifyBitmap(this, bitmap);
            }

            @Override
            public void onProgress(float progress) {
                CallbackNotifier.notifyProgress(this, progress);
            }
        });
        // The given drawable is the placeholder shown while the request loads into the freshly
        // cleared view.
        ImageBinder.loadImageInto(imageView, requestBuilder.build(), drawable, target, CallerContext.defaultBuilder().createContext());
    }

    /**
     * Binds resource, parsed as a URI, into the view; an empty resource or a null view does
     * nothing, and the callback is never called.
     */
    @Override
    public void loadUrl(String resource, ImageView imageView, int blurRadius, String scaleType, ImageLoadCallback callback) {
        if (PatchProxy.isSupport(TKImageLoaderImpl.class) && PatchProxy.applyVoid(new Object[]{resource, imageView, Integer.valueOf(blurRadius), scaleType, callback}, this, TKImageLoaderImpl.class, "6")) {
            return;
        }
        if (!TextUtils.isEmpty(resource) && imageView != null) {
            clearImage(imageView);
            //设置加载的地址
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(resource));
            ImageViewTarget target = new ImageViewTarget(imageView);
            target.setDelegate(new ImageCallback() {
                @Override
                public void onDrawable(@Nullable Drawable drawable) {
                    if (PatchProxy.applyVoidOneRefs(drawable, this, getClass(), "1")) {
                        return;
                    }
                    if (callback != null) {
                        if (drawable instanceof BitmapDrawable) {
                            callback.onLoaded((BitmapDrawable) drawable);
                        } else {
                            callback.onLoaded(null);
                        }
                    }
                }

                @Override
                public void onBitmap(Bitmap bitmap) {
                    CallbackNotifier.notifyBitmap(this, bitmap);
                }

                @Override
                public void onProgress(float progress) {
                    CallbackNotifier.notifyProgress(this, progress);
                }
            });
            // The blur is added after the target is set up but before build(), so the request
            // still carries it; the radius is used without a cap.
            if (blurRadius > 0 && TKImageHelper.supportsBlur()) {
                requestBuilder.setPostprocessor(new BlurPostprocessor(blurRadius, imageView.getContext()));
            }
            ImageBinder.loadImageInto(imageView, requestBuilder.build(), null, target, CallerContext.defaultBuilder().createContext());
        }
    }

    /**
     * Removes the previous drawable, so an old image does not stay visible while a new request
     * loads or after it returns early.
     */
    public final void clearImage(ImageView imageView) {
        if (PatchProxy.applyVoidOneRefs(imageView, this, TKImageLoaderImpl.class, "1")) {
            return;
        }
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
    }

    public static void notifyIconResult(IconCallback callback, BitmapDrawable bitmapDrawable) {
        // Code 1 is reported for every URL icon load; the message is empty on success and "cdn url
        // is null" when no BitmapDrawable arrived.
        callback.onResult(1, bitmapDrawable != null ? "" : "cdn url is null");
    }

    @Override
    public ImageFallbackProvider getFallbackProvider(int width, Context context) {
        // Always null: this loader offers no fallback provider.
        return null;
    }

    @Override
    public void loadCdnUrlsWithDefault(ImageView imageView, List<TKCDNUrl> cdnUrls, String blurImage, String defImage, int blurRadius, int width, int height, String scaleType) {
        if (PatchProxy.isSupport(TKImageLoaderImpl.class) && PatchProxy.applyVoid(new Object[]{imageView, cdnUrls, blurImage, defImage, Integer.valueOf(blurRadius), Integer.valueOf(width), Integer.valueOf(height), scaleType}, this, TKImageLoaderImpl.class, "2")) {
            return;
        }
        if (imageView == null) {
            return;
        }

        List<CDNUrl> cdnList = TKImageHelper.convertToCdnUrls(cdnUrls);
        // Radius 0 keeps the CDN image unblurred, and blurRadius applies only to defImage. For
        // example, a radius of 10 with no drawable from the CDN shows defImage blurred by 10. The
        // view is not cleared before this load.
        CachedImageRequest[] requests = TKImageHelper.buildImageRequests(imageView, cdnList, width, height, 0);
        // When no request can be built, defImage is loaded at once.
        if (ArrayUtil.isEmptyArray(requests)) {
            loadUri(imageView, defImage, width, height, blurRadius, null);
        } else {
            // FallbackCallback loads defImage only if the result drawable is null; with no
            // ImageViewTarget here, there is no density adjustment and no caller callback.
            ImageBinder.loadFirstImageInto(imageView, requests, null, new FallbackCallback(this, imageView, defImage, width, height, blurRadius), CallerContext.defaultBuilder().createContext());
        }
    }

    @Override
    public void loadCdnUrlsWithPlaceholder(ImageView imageView, List<TKCDNUrl> cdnUrls, int width, int height, Drawable defImage, int blurRadius, String scaleType, ImageLoadCallback callback) {
        if (PatchProxy.isSupport(TKImageLoaderImpl.class) && PatchProxy.applyVoid(new Object[]{imageView, cdnUrls, Integer.valueOf(width), Integer.valueOf(height), defImage, Integer.valueOf(blurRadius), scaleType, callback}, this, TKImageLoaderImpl.class, "8")) {
          return;
        }

        if (imageView == null || cdnUrls == null || cdnUrls.size() <= 0) {
            return;
        }
        clearImage(imageView);
        List<CDNUrl> cdnList = TKImageHelper.convertToCdnUrls(cdnUrls);
        CachedImageRequest[] requests = TKImageHelper.buildImageRequests(imageView, cdnList, width, height, blurRadius);
        if (requests == null || requests.length <= 0) {
            return;
        }
        ImageViewTarget target = new ImageViewTarget(imageView);
        target.setDelegate(new ImageCallback() {
            @Override
            public void onDrawable(@Nullable Drawable drawable) {
                if (PatchProxy.applyVoidOneRefs(drawable, this, getClass(), "1")) {
                    return;
                }
                if (callback != null) {
                    if (drawable instanceof BitmapDrawable) {
                        callback.onLoaded((BitmapDrawable) drawable);
                    } else {
                        callback.onLoaded(null);
                    }
                }
            }

            @Override
            public void onBitmap(Bitmap bitmap) {
                CallbackNotifier.notifyBitmap(this, bitmap);
            }

            @Override
            public void onProgress(float progress) {
                CallbackNotifier.notifyProgress(this, progress);
            }
        });
        // defImage is the placeholder over the cleared view until a request resolves; if no
        // request was built, it is never shown.
        ImageBinder.loadFirstImageInto(imageView, requests, defImage, target, CallerContext.defaultBuilder().createContext());
    }

    @Override
    public void loadWithFallback(ImageView imageView, String url, String placeholderUrl, String fallbackUrl, int blurRadius, int width, int height, String scaleType, ImageLoadCallback callback) {
        if (PatchProxy.isSupport(TKImageLoaderImpl.class) && PatchProxy.applyVoid(new Object[]{imageView, url, placeholderUrl, fallbackUrl, Integer.valueOf(blurRadius), Integer.valueOf(width), Integer.valueOf(height), scaleType, callback}, this, TKImageLoaderImpl.class, "3")) {
            return;
        }
        if (imageView == null) {
            return;
        }

        // The placeholder request is issued first, with no callback. The main request then binds
        // to the same view.
        loadUri(imageView, placeholderUrl, width, height, blurRadius, null);

        ImageViewTarget target = new ImageViewTarget(imageView);
        // DrawableCallback reports the main result to callback and, on null, loads fallbackUrl.
        // Trace for an empty url: loadUri calls target.onDrawable(null) at once, callback gets
        // onLoaded(null), and the fallback load starts.
        target.setDelegate(new DrawableCallback(this, callback, imageView, fallbackUrl, width, height, blurRadius));
        loadUri(imageView, url, width, height, blurRadius, target);
    }

    /**
     * Resolves imageUrl to a source and binds it, reporting to defaultImageCallback; empty URLs
     * and a null source report onDrawable(null). The view is not cleared here.
     */
    public final void loadUri(ImageView imageView, String imageUrl, int width, int height, int blurRadius, ImageCallback defaultImageCallback) {
        if (PatchProxy.isSupport(TKImageLoaderImpl.class) && PatchProxy.applyVoid(new Object[]{imageView, imageUrl, Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(blurRadius), defaultImageCallback}, this, TKImageLoaderImpl.class, "4")) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            if (defaultImageCallback != null) {
                defaultImageCallback.onDrawable(null);
            }
            return;
        }
        Uri photoUri;
        // Any value starting with "http", https included, is parsed unchanged as a network URI.
        if (imageUrl.startsWith(TKImageHelper.HTTP_SCHEME)) {
            photoUri = Uri.parse(imageUrl);
        } else {
            // Non-http values are looked up as drawable names first, otherwise treated as file paths
            int resId = ResourceUtil.getResourceId(imageUrl, "drawable", null);
            // A resource id of 0 counts as no match. For example, "/data/a.png" with no matching
            // drawable name becomes a file URI.
            if (resId == 0) {
                photoUri = Uri.fromFile(new File(imageUrl));
            } else {
                // With blur, a found drawable goes through the request pipeline as a res URI built
                // from the id, because the postprocessor works on requests; without blur, it is
                // set directly.
                if (blurRadius > 0) {
                    photoUri = new Uri.Builder()
                            .scheme("res")
                            .path(String.valueOf(resId)).build();
                } else {
                    loadResourceDrawable(imageView, resId, defaultImageCallback);
                    return;
                }
            }
        }

        if (photoUri == null) {
            if (defaultImageCallback != null) {
                defaultImageCallback.onDrawable(null);
            }
            return;
        }

        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(photoUri);
        if (blurRadius > 0) {
            // The radius is capped at 25, so 40 becomes 25 and 10 stays 10.
            requestBuilder.setPostprocessor(new BlurPostprocessor(Math.min(blurRadius, 25), imageView.getContext()));
        }
        // defaultImageCallback may be null, as in the placeholder and fallback loads.
        ImageBinder.loadImageInto(imageView, requestBuilder.build(), null, defaultImageCallback, CallerContext.defaultBuilder().createContext());
    }

    /**
     * Takes resources from App's last started activity, not from the view's context, and sets the
     * drawable on the view immediately.
     */
    public final void loadResourceDrawable(ImageView imageView, int resId, ImageCallback callback) {
        if (PatchProxy.isSupport(TKImageLoaderImpl.class) && PatchProxy.applyVoidThreeRefs(imageView, Integer.valueOf(resId), callback, this, TKImageLoaderImpl.class, "5")) {
            return;
        }

        Drawable initDrawable = null;
        // Any Throwable is swallowed; a missing activity or resource leaves the view showing its
        // previous drawable.
        try {
            initDrawable = App.Companion.get().getLastStartedActivity().getResources().getDrawable(resId);
            imageView.setImageDrawable(initDrawable);
        } catch (Throwable throwable) {
            // the callback receives null when the resource cannot be shown
        }
        if (callback != null) {
            callback.onDrawable(initDrawable);
        }
    }

    @Override
    public Single getIconSingle(ImageView imageView, String cdnUrl, int themeMode) {
        // Delegates to Tracker2.defaultGetIconSingle, passing this loader along with the
        // arguments.
        return Tracker2.defaultGetIconSingle(this, imageView, cdnUrl, themeMode);
    }

}
