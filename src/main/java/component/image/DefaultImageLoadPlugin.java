/*
 * Implements the image-loading plugin for a Fresco-backed image view. It styles the view (scale
 * type, colour placeholder, border, corner rounding, fade), loads images from icon names, plain
 * URIs or JSON lists of CDN mirrors, and prefetches images to the disk cache. loadImage picks a
 * path by param.pathType, and each path works the same way: it settles a placeholder, builds an
 * image request either on the calling thread or on a computation thread, and attaches it through
 * fetchAndSetImage and buildController. The asynchronous steps store their handle in
 * param.controller.disposable, so a new load disposes whatever step the previous one reached.
 * Results are dropped once the controller is cancelled or its loadId no longer equals the
 * startTime of that load.
 */
package component.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.LruCache;
import android.view.Choreographer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.image.request.CachedImageRequest;
import app.image.request.ImageBuilder;
import app.imageload.ImageLoadTracker;
import app.render.BackgroundChecker;
import app.render.NoOpScalerWorker;
import app.render.PathResolver;
import app.render.ScreenInfo;

import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.zalnedex.component.imageview.TKImageView;
import com.zalnedex.component.imageview.model.TKIcon;
import com.zalnedex.component.imageview.model.TKImageLoadParam;
import com.zalnedex.core.utility.DrawableLoader;
import com.gardatro.v8.V8Object;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.gifshow.model.CDNUrl;
import com.velbeno.image.callercontext.CallerContext;
import com.velbeno.image.callercontext.SubSolution;
import com.velbeno.image.request.PipelineRequestBuilder;
import com.velbeno.image.request.cdntransform.CdnResizeTransform;
import com.velbeno.image.request.cdntransform.ITalveNoTransformer;
import com.velbeno.utility.TextUtils;

import app.bridge7.ZalnedexApi;
import bundle.BundleConfig;
import color.ColorPlaceholder;
import components.ImageComponents;
import datasource.MediaSourceBinder;
import datasource.ResultSubscriber;
import hierarchy.ImageHierarchy;
import image.ImageInfo;
import json.GsonProvider;
import log.DebugLog2;
import reflect.TypeReference;
import resource.ResourceUriUtil;
import scaling.ScaleTypeHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Instances share the static CDN cache and the sync-request flag. Per-instance state is the
 * choreographer captured by the first loadImage call and, when metrics are on, the set of request
 * keys whose sizes were already reported.
 */
public class DefaultImageLoadPlugin implements ImageLoadPlugin<KwaiImageView> {
    public static final String TAG = "DefaultImageLoadPlugin";

    /**
     * Shared by every plugin instance and holds at most 20 entries. Keys are mirror URLs passed
     * through replaceCdnPrefix; fetchCdnUrlAt writes an entry after a mirror succeeds, and
     * containsCdnUrl reads it.
     */
    public static LruCache<String, CDNUrl> cdnUrlCache = new LruCache<>(20);
    /**
     * Tri-state flag: null means the app config has not been read yet. isSyncRequestEnabled fills
     * it once a config exists.
     */
    public static Boolean syncRequestEnabled = null;

    /**
     * Holds request keys whose encoded and decoded sizes were already reported. onRelease removes
     * a key again. Both accesses sit behind the metrics check.
     */
    public Set<String> loadingUris;
    /**
     * While this stays null, applyPlaceholderUri observes the parsed CDN list on the main thread
     * instead of posting a frame callback.
     */
    public Choreographer choreographer;

    public DefaultImageLoadPlugin() {
        choreographer = null;
        // The metrics flag is read once here. When it is off, loadingUris stays null for this
        // instance.
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            loadingUris = new CopyOnWriteArraySet<>();
        }
    }

    @Override
    @NonNull
    public KwaiImageView createView(@NonNull Context context) {
        return new KwaiImageView(context);
    }

    /**
     * Any unrecognised string falls back to COVER, the same as "cover". buildCdnTransform also
     * reads the scale type chosen here, so setting it before a load makes the CDN resize match it.
     */
    @Override
    public void setScaleType(@NonNull KwaiImageView view, String scaleType) {
        if (view.getHierarchy() == null) {
            DebugLog2.info("Component", TAG, "imageView hierarchy is null");
            return;
        }
        switch (scaleType) {
            case "contain":
                view.getHierarchy().setActualImageScaleType(ScaleTypeHolder.ScaleType.CONTAIN);
                break;
            case "stretch":
                view.getHierarchy().setActualImageScaleType(ScaleTypeHolder.ScaleType.STRETCH);
                break;
            case "center":
                view.getHierarchy().setActualImageScaleType(ScaleTypeHolder.ScaleType.CENTER);
                break;
            case "cover":
            default:
                view.getHierarchy().setActualImageScaleType(ScaleTypeHolder.ScaleType.COVER);
                break;
        }
    }

    /**
     * An empty or null hex removes the colour placeholder instead of keeping the previous one.
     */
    @Override
    public void setPlaceholderColor(@NonNull KwaiImageView view, String hex) {
        ImageHierarchy hierarchy = view.getHierarchy();
        if (hierarchy == null) {
            return;
        }
        if (!TextUtils.isEmpty(hex)) {
            int holderColor = NoOpScalerWorker.parseColor(hex);
            hierarchy.setColorPlaceholder(new ColorPlaceholder(holderColor));
        } else {
            hierarchy.setColorPlaceholder(null);
        }
    }

    /**
     * Resolves the colour with the param's JS context. A null params passes a null context.
     */
    @Override
    public void setPlaceholderColorWithParam(@NonNull KwaiImageView view, String hex, TKImageLoadParam params) {
        ImageHierarchy hierarchy = view.getHierarchy();
        if (hierarchy == null) {
            return;
        }
        if (!TextUtils.isEmpty(hex)) {
            int holderColor = NoOpScalerWorker.parseColorWithContext(hex, params != null ? params.getJSContext() : null);
            hierarchy.setColorPlaceholder(new ColorPlaceholder(holderColor));
        } else {
            hierarchy.setColorPlaceholder(null);
        }
    }

    /**
     * Creates and attaches RoundingParams when the hierarchy has none. The overlay flag and the
     * parsed colour then go onto that same object, so any radius set earlier is kept.
     */
    @Override
    public void setBorderColor(@NonNull KwaiImageView view, @Nullable String hex,
                               boolean overlay) {
        int borderColor = NoOpScalerWorker.parseColor(hex);
        RoundingParams roundingParams = view.getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
            view.getHierarchy().setRoundingParams(roundingParams);
        }
        roundingParams.t(overlay);
        roundingParams.n(borderColor);
    }

    @Override
    public void setBorderColorWithContext(@NonNull KwaiImageView view, @Nullable String hex,
                               boolean overlay, TKImageLoadParam params) {
        int borderColor = NoOpScalerWorker.parseColorWithContext(hex, params == null ? null : params.getJSContext());
        RoundingParams roundingParams = view.getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
            view.getHierarchy().setRoundingParams(roundingParams);
        }
        roundingParams.t(overlay);
        roundingParams.n(borderColor);
    }

    /**
     * radius is in dp and is converted with ScreenInfo.dpToPx. A freshly created RoundingParams
     * gets Color.BLACK before it is attached; an existing one keeps its own values.
     */
    @Override
    public void setRoundedCorners(@NonNull KwaiImageView view, int radius, boolean overlay) {
        view.setDoAntiAliasing(true);
        RoundingParams roundingParams = view.getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
            int defaultBgColor = Color.BLACK;
            roundingParams.n(defaultBgColor);
            view.getHierarchy().setRoundingParams(roundingParams);
        }

        roundingParams.t(overlay);
        roundingParams.q(ScreenInfo.dpToPx(radius));
    }

    /**
     * Takes a fractional dp radius and returns early when the hierarchy is missing. Unlike
     * setRoundedCorners, it leaves anti-aliasing unchanged.
     */
    @Override
    public void setRoundedRadius(@NonNull KwaiImageView view, double radius, boolean overlay) {
        if (null == view.getHierarchy()) return;

        RoundingParams roundingParams = view.getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
            int defaultBgColor = Color.BLACK;
            roundingParams.n(defaultBgColor);
            view.getHierarchy().setRoundingParams(roundingParams);
        }

        roundingParams.t(overlay);
        roundingParams.o(ScreenInfo.dpToPx((float) radius));
    }

    /**
     * Type 0 passes the converted radius to q. Types 1 to 4 each replace a single corner and keep
     * the other three as currently stored. Any other type only applies the overlay flag.
     */
    @Override
    public void setRoundingCorners(@NonNull KwaiImageView view, int roundingType, int radius, boolean overlay) {
        if (view.getHierarchy() == null) {
            return;
        }

        view.setDoAntiAliasing(true);
        float realRadius = ScreenInfo.dpToPx(radius);
        RoundingParams roundingParams = view.getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
            view.getHierarchy().setRoundingParams(roundingParams);
        }

        roundingParams.t(overlay);
        float[] rs = roundingParams.getCornersRadii();

        float tr = 0;
        float tl = 0;
        float br = 0;
        float bl = 0;

        // getCornersRadii stores an x,y pair per corner, so only the even indices are read.
        // Without an 8-element array the untouched corners become 0. Example: stored corners
        // (5,5,5,5) with type 4 and converted radius R give setCornersRadii(5,5,R,5).
        if (rs != null && 8 == rs.length) {
            tl = rs[0];
            tr = rs[2];
            br = rs[4];
            bl = rs[6];
        }

        // Case 3 replaces the last argument and case 4 the third. The type numbers therefore do
        // not follow the argument order of setCornersRadii.
        switch (roundingType) {
            case 0:
                roundingParams.q(realRadius);
                break;
            case 1:
                roundingParams.setCornersRadii(realRadius, tr, br, bl);
                break;
            case 2:
                roundingParams.setCornersRadii(tl, realRadius, br, bl);
                break;
            case 3:
                roundingParams.setCornersRadii(tl, tr, br, realRadius);
                break;
            case 4:
                roundingParams.setCornersRadii(tl, tr, realRadius, bl);
                break;
            default:
                break;
        }
    }

    /**
     * The fade duration is 300 when fade is enabled and 0 when it is disabled. A view without a
     * hierarchy is skipped.
     */
    public final void setFadeEnabled(KwaiImageView imageView, boolean fade) {
        ImageHierarchy hierarchy = imageView.getHierarchy();
        if (hierarchy == null) {
            return;
        }
        hierarchy.setFadeDuration(fade ? 300 : 0);
    }

    /**
     * startTime identifies this load: callbacks compare it with param.controller.loadId and drop
     * results from older loads. Any throwable raised while dispatching is reported as a load
     * failure with an empty message and is not rethrown.
     */
    @Override
    public void loadImage(@NonNull KwaiImageView view, TKImageLoadParam param, long startTime, boolean needCleanDraweeContent, boolean needSyncRequest) {
        if (isParamCancelled(param)) {
            return;
        }

        // When the flag is false, or there is no controller yet, the previous image stays until
        // the new one replaces it.
        if (needCleanDraweeContent && view.getController() != null) {
            view.cleanContent();
        }

        // Choreographer.getInstance is bound to the calling thread's looper, so the first caller's
        // thread decides where frame callbacks run later. Because it is set here, every path below
        // reaches applyPlaceholderUri with a non-null choreographer.
        if (choreographer == null) {
            choreographer = Choreographer.getInstance();
        }

        // tintColor becomes the colour placeholder before any path starts. loadIcon may overwrite
        // it once the icon's own tint is known.
        setPlaceholderColorWithParam(view, param.tintColor, param);
        // 是否开启动画
        setFadeEnabled(view, param.fadeEnabled);

        try {
            // pathType 2 resolves an icon name and 0 loads param.uri directly. Any other value
            // treats param.cdnUrl as a JSON list of mirrors.
            switch (param.pathType) {
                case 2:
                    loadIcon(view, param, startTime, needSyncRequest);
                    break;
                case 0:
                    loadPlaceholderAndImage(view, param, startTime, needSyncRequest);
                    break;
                default:
                    loadUri(view, param, startTime);
                    break;
            }
        } catch (Throwable throwable) {
            logLoadFailure(param, "", throwable, startTime);
        }
    }

    /**
     * Resolves iconName into a uri, an optional tint and the icon object. It writes all three back
     * into params, then continues through loadPlaceholderAndImage. The blocking branch runs only
     * when the caller asks for sync and the app config enables it.
     */
    public void loadIcon(KwaiImageView view, TKImageLoadParam params, long startTime, boolean sync) {
        if (null == params || TextUtils.isEmpty(params.iconName)) {
            showPlaceholderOrFallback(view, params);
            logLoadFailure(params, "iconName is null", null, startTime);
            return;
        }

        // 同步请求
        if (sync && isSyncRequestEnabled()) {
            // The lookup blocks the calling thread. A missing icon or an empty resultUri ends with
            // the placeholder or fallback plus a failure report.
            TKIcon tKIcon = ImageComponents.getInstance().getImageService().getIcon(view, params.iconName, params.viewMode);
            if (null == tKIcon || TextUtils.isEmpty(tKIcon.resultUri)) {
                showPlaceholderOrFallback(view, params);
                logLoadFailure(params, "icon data is null or cdn uri is null", null, startTime);
                return;
            }

            params.uri = tKIcon.resultUri;
            // uri 为 res 资源并且有 tintColor，会走 tint 逻辑
            if (ResourceUriUtil.isResourceUri(params.uri)
                    && !TextUtils.isEmpty(tKIcon.resultTintColor)) {
                params.tintColor = tKIcon.resultTintColor;
                setPlaceholderColorWithParam(view, params.tintColor, params);
            }
            params.tKIcon = tKIcon;

            // Passes true because this branch has already checked isSyncRequestEnabled, so the
            // image request is also built on this thread.
            loadPlaceholderAndImage(view, params, startTime, true);
            return;
        }

        // 异步请求
        if (params.controller.disposable != null && !params.controller.disposable.isDisposed()) {
            params.controller.disposable.dispose();
            DebugLog2.info("Component", TAG, "imageView controller dispose " + ((!TextUtils.isEmpty(params.uri)) ? params.uri : ""));
        }

        Single<TKIcon> iconSingle = ImageComponents.getInstance().getImageService().getIconAsync(view, params.iconName, params.viewMode);
        if (null == iconSingle) {
            showPlaceholderOrFallback(view, params);
            logLoadFailure(params, "fetchIconAsync single is null", null, startTime);
            return;
        }

        // The result is observed on the main thread. With RxJava's BiConsumer subscribe, an error
        // arrives as a null iconValue plus the throwable, so the first branch covers both
        // failures.
        params.controller.disposable = iconSingle
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((iconValue, throwable) -> {
                    if (null == iconValue || TextUtils.isEmpty(iconValue.resultUri)) {
                        showPlaceholderOrFallback(view, params);
                        logLoadFailure(params, "icon data is null or cdn uri is null", throwable, startTime);
                        return;
                    }
                    params.uri = iconValue.resultUri;
                    // uri 为 res 资源并且有 tintColor，会走 tint 逻辑
                    if (ResourceUriUtil.isResourceUri(params.uri) && !TextUtils.isEmpty(iconValue.resultTintColor)) {
                        params.tintColor = iconValue.resultTintColor;
                        setPlaceholderColorWithParam(view, params.tintColor, params);
                    }
                    params.tKIcon = iconValue;
                    // The caller's sync flag is passed on. loadImageRequest checks the config
                    // again, so the request is built asynchronously whenever the config disables
                    // sync.
                    loadPlaceholderAndImage(view, params, startTime, sync);
                });

    }

    /**
     * 通过 cdnUrl 列表加载图片
     */
    public void loadUri(KwaiImageView view, TKImageLoadParam param, long startTime) {
        // Here param.cdnUrl is a JSON array of mirrors, which applyPlaceholderUri parses off the
        // main thread. notifyLoadStart fires before any placeholder work.
        DebugLog2.info("Component", TAG, "uri = " + describeParam(param));
        notifyLoadStart(param);
        // 若已有请求，取消
        if (param.controller.disposable != null && !param.controller.disposable.isDisposed()) {
            param.controller.disposable.dispose();
        }

        // The placeholder rules match loadPlaceholderAndImage: empty means none, a leading # means
        // a colour, and anything else is a drawable path resolved against rootDir. If the drawable
        // fails to load, the image still loads without a placeholder.
        if (TextUtils.isEmpty(param.placeHolder)) {
            applyPlaceholderUri(view, param.cdnUrl, null, param, startTime);
        } else if (param.placeHolder.startsWith("#")) {
            int placeholderColor = NoOpScalerWorker.parseColorWithContext(param.placeHolder, param.getJSContext());
            applyPlaceholderUri(view, param.cdnUrl, new ColorDrawable(placeholderColor), param, startTime);
        } else {
            param.controller.disposable = DrawableLoader.loadDrawable(view.getContext(), param.placeHolder, param.rootDir, -1, -1)
                    .subscribe(
                            resource -> onPlaceholderDrawn(view, param, startTime, resource),
                            throwable -> onPlaceholderError(view, param, startTime, throwable)
                    );
        }
    }

    /**
     * Always logs; only the listener call needs a valid param.
     */
    public void notifyLoadStart(TKImageLoadParam param) {
        DebugLog2.info("Component", TAG, "image load start " + describeParam(param));
        if (!isParamValid(param)) {
            return;
        }

        param.controller.listener.onLoadStart();
    }

    /**
     * Picks the field that names the source in log lines: the icon name for type 2, the CDN JSON
     * for type 1, and uri otherwise. The result may be null.
     */
    public final String describeParam(TKImageLoadParam param) {
        switch (param.pathType) {
            case 2:
                return param.iconName;
            case 1:
                return param.cdnUrl;
            default:
                return param.uri;
        }
    }

    /**
     * Sets the drawable as the placeholder using the view's current actual-image scale type. A
     * null view, hierarchy or drawable does nothing, so callers may pass a null placeholder.
     */
    public final void applyHierarchyDrawable(KwaiImageView view, Drawable drawable) {
        if (null == view || null == view.getHierarchy() || null == drawable) {
            return;
        }

        view.getHierarchy().setPlaceholderImage(drawable, view.getHierarchy().getActualImageScaleType());
    }

    public final void applyViewDrawable(KwaiImageView view, Drawable drawable) {
        if (null == view || null == view.getHierarchy() || null == drawable) {
            return;
        }

        view.getHierarchy().setPlaceholderImage(drawable, view.getHierarchy().getActualImageScaleType());
    }

    /**
     * Runs once the placeholder is settled. An empty uri shows the fallback and reports a failure
     * without touching the pipeline.
     */
    public final void loadImageRequest(KwaiImageView view, Drawable placeholder, TKImageLoadParam param, long startTime, boolean sync) {
        if (isParamCancelled(param)) {
            return;
        }

        notifyLoadStart(param);

        applyHierarchyDrawable(view, placeholder);

        if (TextUtils.isEmpty(param.uri)) {
            showFallbackImage(view, param);
            logLoadFailure(param, "uri is null", null, startTime);
            return;
        }

        // 同步请求
        if (sync && isSyncRequestEnabled()) {
            CachedImageRequest imageRequest = buildImageRequest(view, param);
            if (null != imageRequest) {
                fetchAndSetImage(view, imageRequest, param, new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        super.onFailure(id, throwable);
                        logLoadFailure(param, id, throwable, startTime);
                        showFallbackImage(view, param);
                    }
                }, startTime);

                return;
            }
        }

        // 异步请求
        param.controller.disposable = createRequestSingle(view, param).subscribe(new RequestBuildConsumer(this, view, param, startTime));
    }


    /**
     * Reads isSyncBuildRequest at most once, and only after the app config exists. Until then it
     * returns false and tries again on the next call.
     */
    public static boolean isSyncRequestEnabled() {
        if (syncRequestEnabled == null && ZalnedexApi.getInstance().getAppConfig() != null) {
            syncRequestEnabled = ZalnedexApi.getInstance().getAppConfig().getBooleanValue("isSyncBuildRequest", false);
            DebugLog2.info("Component", TAG, "enable sync request " + syncRequestEnabled);
        }
        return syncRequestEnabled != null && syncRequestEnabled;
    }

    /**
     * Loads the placeholder first, then the image.
     *
     * @param view      KwaiImageView displaying the image.
     * @param param     Parameter object of load operation.
     * @param startTime Id of this load operation, compared with the controller's current one in callbacks.
     * @param sync      Whether the image request may be built synchronously.
     */
    public void loadPlaceholderAndImage(KwaiImageView view, TKImageLoadParam param, long startTime, boolean sync) {
        // Disposing first stops a placeholder load from an earlier call from running
        // loadImageRequest after this one starts.
        if (param.controller.disposable != null && !param.controller.disposable.isDisposed()) {
            param.controller.disposable.dispose();
            DebugLog2.info("Component", TAG, "imageView controller dispose " + param.uri);
        }

        if (TextUtils.isEmpty(param.placeHolder)) {
            loadImageRequest(view, null, param, startTime, sync);
        } else if (param.placeHolder.startsWith("#")) {
            int placeholderColor = NoOpScalerWorker.parseColorWithContext(param.placeHolder, param.getJSContext());
            loadImageRequest(view, new ColorDrawable(placeholderColor), param, startTime, sync);
        } else {
            // Both outcomes continue to loadImageRequest; a failure continues with no placeholder.
            // A bad placeholder path therefore never blocks the image itself.
            param.controller.disposable = DrawableLoader.loadDrawable(view.getContext(), param.placeHolder, param.rootDir, -1, -1)
                    .subscribe(
                            resource -> onPlaceholderLoaded(view, param, startTime, sync, resource),
                            throwable -> onPlaceholderFailed(view, param, startTime, sync, throwable)
                    );
        }
    }

    private void onPlaceholderLoaded(KwaiImageView view, TKImageLoadParam param, long startTime, boolean sync, BitmapDrawable resource) throws Exception {
        loadImageRequest(view, resource, param, startTime, sync);
    }

    private void onPlaceholderFailed(KwaiImageView view, TKImageLoadParam param, long startTime, boolean sync, Throwable throwable) throws Exception {
        loadImageRequest(view, null, param, startTime, sync);
    }

    /**
     * Runs buildImageRequest, including its file lookups, on a computation thread and emits on the
     * main thread. A null request becomes an error carrying the uri, which is skipped when the
     * subscriber has already disposed.
     */
    public final Single<ImageRequest> createRequestSingle(KwaiImageView view, TKImageLoadParam param) {
        return Single.create(new SingleOnSubscribe<ImageRequest>() {
            @Override
            public void subscribe(SingleEmitter<ImageRequest> emitter) throws Exception {
                CachedImageRequest imageRequest = buildImageRequest(view, param);
                if (imageRequest == null) {
                    if (!emitter.isDisposed()) {
                        String msg = "image request is null, uri is " + ((TextUtils.isEmpty(param.uri)) ? "" : param.uri);
                        emitter.onError(new Throwable(msg));
                    }
                } else {
                    emitter.onSuccess(imageRequest);
                }
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    private void onPlaceholderDrawn(KwaiImageView view, TKImageLoadParam param, long startTime, BitmapDrawable resource) {
        applyPlaceholderUri(view, param.cdnUrl, resource, param, startTime);
    }

    private void onPlaceholderError(KwaiImageView view, TKImageLoadParam param, long startTime, Throwable throwable) {
        applyPlaceholderUri(view, param.cdnUrl, null, param, startTime);
    }

    /**
     * Sets the placeholder, then parses the CDN JSON on a computation thread. With a
     * choreographer, the parsed list goes to a frame callback on that choreographer's thread;
     * without one, it is observed on the main thread. Both branches then apply the same empty-list
     * and cache checks.
     */
    public final void applyPlaceholderUri(KwaiImageView view, String cdnUrl, Drawable placeholderIcon, TKImageLoadParam param, long startTime) {
        if (isParamCancelled(param)) {
            return;
        }

        applyHierarchyDrawable(view, placeholderIcon);

        if (choreographer != null) {
            param.controller.disposable = Single.fromCallable(() -> fetchCdnUrls(cdnUrl))
                    .subscribeOn(Schedulers.computation())
                    .subscribe(cdnUrls -> applyCdnUrlsOnFrame(view, param, startTime, cdnUrls));
        } else {
            param.controller.disposable = Single.fromCallable(() -> fetchCdnUrlList(cdnUrl))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(cdnUrls -> applyCdnUrlList(view, param, startTime, cdnUrls));
        }

    }

    /**
     * This method is called on the computation thread that parsed the list. doFrame moves the view
     * work to the choreographer's thread at the next frame.
     */
    private void applyCdnUrlsOnFrame(KwaiImageView view, TKImageLoadParam param, long startTime, List<CDNUrl> cdnUrls) {
        choreographer.postFrameCallback(new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                // A null or empty list clears the content if a controller exists, shows the
                // fallback and reports a failure.
                if (cdnUrls == null || cdnUrls.size() <= 0) {
                    if (view.getController() != null) {
                        view.cleanContent();
                    }
                    showFallbackImage(view, param);
                    logLoadFailure(param, "cdnUrl is null", null, startTime);
                } else {
                    // containsCachedCdnUrlStatic may insert the cached mirror at index 0. When it
                    // does, the current content is not cleared, so the view keeps the image while
                    // the same picture is requested again.
                    if (!containsCachedCdnUrlStatic(DefaultImageLoadPlugin.this, cdnUrls, param.controller.cdnKey)
                            && view.getController() != null) {
                        DebugLog2.info("Component", TAG, "cdn url clean content");
                        view.cleanContent();
                    }
                    fetchCdnUrlAtStatic(DefaultImageLoadPlugin.this, view, cdnUrls, 0, param, startTime);
                }
            }
        });
    }


    private void applyCdnUrlList(KwaiImageView view, TKImageLoadParam param, long startTime, List<CDNUrl> cdnUrlList) {
        if (cdnUrlList == null || cdnUrlList.size() <= 0) {
            if (view.getController() != null) {
                view.cleanContent();
            }
            showFallbackImage(view, param);
            logLoadFailure(param, "cdnUrl is null", null, startTime);
        } else {
            // Same cache check as the frame-callback path. A match keeps the content and puts the
            // cached mirror first in the list.
            if (!containsCdnUrl(cdnUrlList, param.controller.cdnKey)
                    && view.getController() != null) {
                DebugLog2.info("Component", TAG, "cdn url clean content");
                view.cleanContent();
            }
            fetchCdnUrlAt(view, cdnUrlList, 0, param, startTime);
        }
    }

    /**
     * Both helpers forward to parseCdnUrls. A JSON null gives null, which the empty-list branch
     * then handles.
     */
    private List<CDNUrl> fetchCdnUrls(String json) throws Exception {
        return parseCdnUrls(json);
    }

    private List<CDNUrl> fetchCdnUrlList(String cdnUrl) throws Exception {
        return parseCdnUrls(cdnUrl);
    }

    /**
     * Tries the mirrors in order, starting at index. Each failure moves on to index + 1, and only
     * after the last mirror fails is the failure reported and the fallback shown. Example: with
     * three mirrors where the first two fail and the third succeeds, the listener sees one success
     * and no failure. An out-of-range index or a cancelled param returns without doing anything.
     */
    public final void fetchCdnUrlAt(KwaiImageView view, List<CDNUrl> cdnUrls, int index, TKImageLoadParam param, long startTime) {
        if (null == cdnUrls || index >= cdnUrls.size() || isParamCancelled(param)) {
            return;
        }

        CDNUrl cdnUrl = cdnUrls.get(index);
        CachedImageRequest imageRequest = buildCdnImageRequest(view, param, cdnUrl);
        fetchAndSetImage(view, imageRequest, param, new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                if (index + 1 < cdnUrls.size()) {
                    fetchCdnUrlAtStatic(DefaultImageLoadPlugin.this, view, cdnUrls, index + 1, param, startTime);
                } else {
                    logLoadFailure(param, id, throwable, startTime);
                    showFallbackImage(view, param);
                }
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                // On success the mirror is cached under its prefix-stripped key. The key is also
                // stored in the controller unless it was cancelled, which lets containsCdnUrl
                // recognise the same list on the next load.
                String cdnCacheKey = buildCdnKey(DefaultImageLoadPlugin.this, cdnUrl.mUrl, cdnUrl.mCdn);
                getCdnUrlCache().put(cdnCacheKey, cdnUrl);
                if (!isCancelledStatic(DefaultImageLoadPlugin.this, param)) {
                    param.controller.cdnKey = cdnCacheKey;
                }
            }
        }, startTime);
    }

    /**
     * These static helpers only forward to instance methods, and the anonymous callbacks in this
     * class call them.
     */
    public static boolean containsCachedCdnUrlStatic(DefaultImageLoadPlugin loadPlugin, List<CDNUrl> cdnUrlList, String preCdnUrl) {
        return loadPlugin.containsCdnUrl(cdnUrlList, preCdnUrl);
    }

    public static boolean isCancelledStatic(DefaultImageLoadPlugin loadPlugin, TKImageLoadParam param) {
        return loadPlugin.isParamCancelled(param);
    }

    public static String buildCdnKey(DefaultImageLoadPlugin loadPlugin, String baseUrl, String cdn) {
        return loadPlugin.replaceCdnPrefix(baseUrl, cdn);
    }

    public static LruCache getCdnUrlCache(){
        return cdnUrlCache;
    }

    public static void fetchCdnUrlAtStatic(DefaultImageLoadPlugin loadPlugin, KwaiImageView view, List<CDNUrl> cdnUrlList, int i, TKImageLoadParam param, long j){
        loadPlugin.fetchCdnUrlAt(view, cdnUrlList, i, param, j);
    }

    /**
     * Returns true only when all three hold: the first mirror's stripped key equals the previous
     * cdnKey, that key has a cached mirror, and the cached mirror's URL is in Fresco's bitmap
     * memory cache. In that case it inserts the cached mirror at index 0, so fetchCdnUrlAt tries
     * the already decoded URL first, and the list must be mutable. Every other outcome returns
     * false, including an exception from the pipeline.
     */
    public final boolean containsCdnUrl(List<CDNUrl> cdnUrlList, String preCdnUrl) {
        if (cdnUrlList != null && !cdnUrlList.isEmpty()) {
            CDNUrl cdnUrl = cdnUrlList.get(0);
            String first = replaceCdnPrefix(cdnUrl.mUrl, cdnUrl.mCdn);
            if (!TextUtils.isEmpty(first) && first.equals(preCdnUrl)) {
                CDNUrl other = cdnUrlCache.get(first);
                if (other == null) {
                    DebugLog2.info("Component", TAG, "cache cdnUrl is empty");
                    return false;
                }
                try {
                    if (Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(other.mUrl))) {
                        DebugLog2.info("Component", TAG, "cdn uri is in cache");
                        cdnUrlList.add(0, other);
                        return true;
                    }
                } catch (Exception e) {
                    DebugLog2.info("Component", TAG, "cache cdn url error: " + e.getMessage());
                    return false;
                }
                return false;
            } else {
                DebugLog2.info("Component", TAG, "urlWithoutCdn is empty");
                return false;
            }
        } else {
            DebugLog2.info("Component", TAG, "cdn list is empty");
            return false;
        }
    }

    /**
     * Drops everything up to and including the first occurrence of cdn. Example: cdnUrl
     * "abc/p.jpg" with cdn "abc" gives "/p.jpg", so mirrors that differ only up to their cdn part
     * share one key. If either argument is empty, or cdn does not occur, cdnUrl comes back
     * unchanged and may be null.
     */
    public final String replaceCdnPrefix(String cdnUrl, String cdn) {
        if (!TextUtils.isEmpty(cdnUrl) && !TextUtils.isEmpty(cdn)) {
            int index = cdnUrl.indexOf(cdn);
            if (index != -1) {
                cdnUrl = cdnUrl.substring(index + cdn.length());
            }
        }
        return cdnUrl;
    }

    /**
     * Does nothing when the param is cancelled or fallbackImage is empty. Otherwise it loads the
     * drawable asynchronously and replaces the controller's disposable, so a later load can cancel
     * it. A load error is only logged.
     */
    public void showFallbackImage(KwaiImageView view, TKImageLoadParam param) {
        if (isParamCancelled(param)) {
            return;
        }
        if (!TextUtils.isEmpty(param.fallbackImage)) {
            param.controller.disposable = DrawableLoader.loadDrawable(view.getContext(), param.fallbackImage, param.rootDir, -1, -1).subscribe(
                    drawable -> DefaultImageLoadPlugin.this.applyFallbackDrawable(view
                            , drawable),
                    throwable -> logFallbackError(throwable));
        }
    }

    private void applyFallbackDrawable(KwaiImageView view, BitmapDrawable drawable) {
        if (drawable == null) {
            return;
        }
        applyViewDrawable(view, drawable);
    }

    public static void logFallbackError(Throwable throwable) throws Exception {
        DebugLog2.error("Component", TAG, "show fallback image fail", throwable);
    }

    /**
     * Order of choice: a cancelled param with a controller is cleared. Otherwise the placeholder
     * wins over the fallback, and with neither the content is cleared.
     */
    public final void showPlaceholderOrFallback(KwaiImageView view, TKImageLoadParam param) {
        if (isParamCancelled(param) && view.getController() != null) {
            view.cleanContent();
            return;
        }

        if (!TextUtils.isEmpty(param.placeHolder)) {
            showPlaceholder(view, param);
        } else if (!TextUtils.isEmpty(param.fallbackImage)) {
            showFallbackImage(view, param);
        } else {
            if (view.getController() != null) {
                view.cleanContent();
            }
        }
    }

    /**
     * A colour placeholder is applied at once. A drawable placeholder loads asynchronously; a null
     * result is ignored and an error is only logged.
     */
    public final void showPlaceholder(KwaiImageView view, TKImageLoadParam param) {
        if (isParamCancelled(param)) {
            return;
        }
        if (!TextUtils.isEmpty(param.placeHolder)) {
            if (param.placeHolder.startsWith("#")) {
                int placeholderColor = NoOpScalerWorker.parseColorWithContext(param.placeHolder, param.getJSContext());
                applyHierarchyDrawable(view, new ColorDrawable(placeholderColor));
            } else {
                param.controller.disposable = DrawableLoader.loadDrawable(view.getContext(), param.placeHolder, param.rootDir, -1, -1).subscribe(
                        bitmapDrawable -> onPlaceholderBitmapReady(view, bitmapDrawable),
                        throwable -> logPlaceholderError(throwable)
                );

            }
        }
    }

    private void onPlaceholderBitmapReady(KwaiImageView view, BitmapDrawable bitmapDrawable) throws Exception {
        if (bitmapDrawable == null) {
            return;
        }
        applyHierarchyDrawable(view, bitmapDrawable);
    }

    public static void logPlaceholderError(Throwable throwable) throws Exception {
        DebugLog2.error("Component", TAG, "show fallback image fail", throwable);
    }

    /**
     * build Image Request
     */
    public CachedImageRequest buildImageRequest(KwaiImageView view, TKImageLoadParam param) {
        // Maps param.uri to a pipeline URI by scheme and returns null for an empty uri or on any
        // throwable. The switch key is the scheme plus "://", so a uri without a scheme gets the
        // key "://" and lands in default. There, a resource uri becomes a resource URI through
        // parseInt, and anything else becomes a file under the bundle rootDir.
        String uri = param.uri;
        if (TextUtils.isEmpty(uri)) {
            return null;
        }

        // Reset first so that a reused param never reports a warmup hit left over from an earlier
        // load.
        param.isHitWarmup = false;
        try {
            Uri parsedUri = Uri.parse(uri);
            String key = (TextUtils.isEmpty(parsedUri.getScheme()) ? "" : parsedUri.getScheme()) + "://";
            switch (key) {
                case "bundle://":
                    parsedUri = Uri.fromFile(new File(PathResolver.resolveBundlePath(uri, param.rootDir)));
                    break;
                case "http://":
                case "https://":
                case "data://":
                    // Warmup substitution needs three things: fromWarmup, a non-empty path from
                    // the init params, and an existing file. If any check fails, the network URI
                    // is kept.
                    if (param.fromWarmup) {
                        String filePath = ZalnedexApi.getInstance().getInitParams().getWarmupPath(uri);
                        if (TextUtils.isEmpty(filePath)) {
                            if (ZalnedexApi.getInstance().isMetricsEnabled()) {
                                DebugLog2.info("Component", TAG, uri + " warmup resource not find.");
                            }
                            break;
                        }

                        File warmupResource = new File(filePath);
                        if (!warmupResource.exists()) {
                            if (ZalnedexApi.getInstance().isMetricsEnabled()) {
                                DebugLog2.info("Component", TAG, uri + " warmup resource file not exists.");
                            }
                            break;
                        }

                        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
                            DebugLog2.info("Component", TAG, uri + " warmup resource start loading.");
                        }

                        param.isHitWarmup = true;

                        parsedUri = Uri.fromFile(warmupResource);
                    }
                    break;
                case "file://":
                    parsedUri = Uri.fromFile(new File(PathResolver.resolveFilePath(uri)));
                    break;
                case "asset://":
                    // An asset URI becomes a res-scheme URI whose path is the resolved resource
                    // id.
                    parsedUri = new Uri.Builder().scheme("res").path(String.valueOf(PathResolver.resolveResId(uri))).build();
                    break;
                default:
                    if (ResourceUriUtil.isResourceUri(uri)) {
                        parsedUri = BundleConfig.toUri(Integer.parseInt(uri));
                    } else {
                        parsedUri = Uri.fromFile(new File(PathResolver.resolveBundlePath(uri, param.rootDir)));
                    }
                    break;
            }

            // Pipeline progress for this request reaches the listener through dispatchProgress.
            PipelineRequestBuilder builder = PipelineRequestBuilder.fromUri(parsedUri).setListener(progress -> reportPrefetchProgress(param, progress));

            // Resizing needs both dimensions to be positive, and then it sets both a CDN transform
            // and local resize dimensions. For example, 200 by 0 applies neither.
            if (param.resizeWidth > 0 && param.resizeHeight > 0) {
                builder.setCdnTransformer(buildCdnTransform(view, param.resizeWidth, param.resizeHeight, param.cdnResizeMode));
                builder.setResizeDimensions(param.resizeWidth, param.resizeHeight);
            }

            // A blurRadius above 0 replaces the decode options with a blur built by the image
            // service.
            if (param.blurRadius > 0) {
                builder.setImageDecodeOptions(ImageComponents.getInstance().getImageService().createBlur(param.blurRadius, view.getContext()));
            }

            return builder.build();
        } catch (Throwable throwable) {
            DebugLog2.error("Component", "DefaultImageLoadPlugin", "build image request failed", throwable);
        }

        return null;
    }

    /**
     * Uses the same resize and blur rules as buildImageRequest. The request is built from a single
     * CDN mirror, so no scheme mapping is needed.
     */
    public CachedImageRequest buildCdnImageRequest(KwaiImageView view, TKImageLoadParam param, CDNUrl cdnUrl) {
        PipelineRequestBuilder imageRequestBuilder = PipelineRequestBuilder.fromCdnUrl(cdnUrl).setListener(progress -> reportCdnProgress(param, progress));

        if (param.resizeWidth > 0 && param.resizeHeight > 0) {
            imageRequestBuilder.setCdnTransformer(buildCdnTransform(view, param.resizeWidth, param.resizeHeight, param.cdnResizeMode));
            imageRequestBuilder.setResizeDimensions(param.resizeWidth, param.resizeHeight);
        }
        if (param.blurRadius > 0) {
            imageRequestBuilder.setImageDecodeOptions(ImageComponents.getInstance().getImageService().createBlur(param.blurRadius, view.getContext()));
        }

        return imageRequestBuilder.build();
    }

    /**
     * Prefetches every uri into the disk cache. The listener is told once: true only if all of
     * them succeeded. A null or empty list reports false at once.
     */
    @Override
    @SuppressLint("CheckResult")
    public void prefetchImages(List<String> uriList, TKImageLoadParam param) {
        if (uriList != null && !uriList.isEmpty()) {
            List<Boolean> results = new ArrayList<>();

            Observable.fromIterable(uriList)
                    .flatMap(uri -> Observable.defer(() -> createPrefetchSource(param, uri)).onErrorReturnItem(false))
                    .subscribe(
                            result -> onPrefetchSuccess(param, results, uriList, result),
                            throwable -> onPrefetchFailure(param, results, uriList, throwable)
                    );

        } else {
            notifyPrefetch(param, false);
        }
    }

    /**
     * An http or https string becomes a direct URL request. Anything else is parsed as a CDN JSON
     * list, and only the first built request is prefetched.
     */
    private ObservableSource<Boolean> createPrefetchSource(TKImageLoadParam param, String uri) throws Exception {
        CachedImageRequest imageRequest;
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            imageRequest = PipelineRequestBuilder.fromUrl(uri).build();
        } else {
            List<CDNUrl> cdnUrls = parseCdnUrls(uri);
            imageRequest = ImageBuilder.create().addCdnUrls(cdnUrls).buildFirst();
        }
        return Observable.create(emitter -> prefetchImage(imageRequest, param, emitter));
    }

    private void prefetchImage(CachedImageRequest imageRequest, TKImageLoadParam param, ObservableEmitter emitter) throws Exception {
        // Each disk-cache result emits true and each failure emits false. The callbacks run on
        // AsyncTask's thread pool.
        MediaSourceBinder<Void> dataSource = Fresco.getImagePipeline().prefetchToDiskCache(imageRequest, buildCallerContext(param.bundleId, param.bizType));
        dataSource.subscribe(new ResultSubscriber<Void>() {
            @Override
            public void onNewResultImpl(MediaSourceBinder<Void> MediaSourceBinder) {
                emitter.onNext(true);
            }

            @Override
            public void onFailureImpl(MediaSourceBinder<Void> MediaSourceBinder) {
                emitter.onNext(false);
            }
        }, AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Collects one boolean per emission. When the count reaches uriList.size(), it reports the AND
     * of all of them. Example: three uris giving true, false and true report false.
     */
    private void onPrefetchSuccess(TKImageLoadParam param, List<Boolean> results, List<String> uriList, Boolean result) throws Exception {
        if (!isParamValid(param)) {
            return;
        }

        results.add(result);
        if (results.size() == uriList.size()) {
            boolean isSuccess = true;
            for (boolean item : results) {
                if (!item) {
                    isSuccess = false;
                    break;
                }
            }
            notifyPrefetch(param, isSuccess);
        }
    }

    /**
     * An error from the merged stream counts as one failed uri in the same tally that
     * onPrefetchSuccess uses.
     */
    private void onPrefetchFailure(TKImageLoadParam param, List<Boolean> results, List<String> uriList, Throwable throwable) throws Exception {
        if (!isParamValid(param)) {
            return;
        }

        results.add(false);
        if (results.size() == uriList.size()) {
            boolean isSuccess = true;
            for (boolean item : results) {
                if (!item) {
                    isSuccess = false;
                    break;
                }
            }
            notifyPrefetch(param, isSuccess);
        }
    }

    /**
     * Works like prefetchImages but can add a CDN resize transform taken from options.thumbnail.
     * Its width and height are given in dp and stored in px. If the thumbnail map is missing, or
     * either side is absent or not positive, no transform is applied, and local resize dimensions
     * are never set.
     */
    @SuppressLint("CheckResult")
    @Override
    public void prefetchWithThumbnail(@NonNull KwaiImageView view, List<String> uriList, TKImageLoadParam param, V8Object options) {
        if (uriList == null || uriList.isEmpty()) {
            notifyPrefetch(param, false);
            return;
        }
        List<Boolean> results = new ArrayList<>();
        // size[0] is the width and size[1] the height, both in px. They stay 0 unless the
        // thumbnail map provides numbers.
        int[] size = new int[2];
        if (options != null) {
            Map<String, Object> stringObjectMap = options.getAll();
            if (stringObjectMap.containsKey("thumbnail")) {
                Object thumbnailObj = stringObjectMap.get("thumbnail");
                if (thumbnailObj instanceof Map) {
                    Map<String, Object> thumbnailMap = (Map) thumbnailObj;
                    Object widthObj = thumbnailMap.get("width");
                    if (widthObj instanceof Number) {
                        size[0] = ScreenInfo.dpToPx(((Number) widthObj).intValue());
                    }

                    Object heightObj = thumbnailMap.get("height");
                    if (heightObj instanceof Number) {
                        size[1] = ScreenInfo.dpToPx(((Number) heightObj).intValue());
                    }
                }
            }
        }

        Observable.fromIterable(uriList)
                .flatMap(uri -> Observable.defer(() -> createResizePrefetchSource(size, view, param, uri)).onErrorReturnItem(false))
                .subscribe(
                        result -> onResizePrefetchSuccess(param, results, uriList, result),
                        throwable -> onResizePrefetchFailure(param, results, uriList, throwable)
                );
    }

    /**
     * Splits uris the same way as createPrefetchSource. The transform uses the view's current
     * scale type and param.cdnResizeMode.
     */
    private ObservableSource<Boolean> createResizePrefetchSource(int[] size, KwaiImageView view, TKImageLoadParam param, String uri) throws Exception {
        CachedImageRequest imageRequest;
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            PipelineRequestBuilder builder = PipelineRequestBuilder.fromUrl(uri);
            if (size[0] > 0 && size[1] > 0) {
                builder.setCdnTransformer(buildCdnTransform(view, size[0], size[1], param.cdnResizeMode));
            }
            imageRequest = builder.build();
        } else {
            List<CDNUrl> cdnUrls = parseCdnUrls(uri);
            ImageBuilder builder = ImageBuilder.create().addCdnUrls(cdnUrls);
            if (size[0] > 0 && size[1] > 0) {
                builder.setCdnTransformer(buildCdnTransform(view, size[0], size[1], param.cdnResizeMode));
            }
            imageRequest = builder.buildFirst();
        }

        return Observable.create(emitter -> prefetchCdnImage(imageRequest, param, emitter));
    }

    private void prefetchCdnImage(CachedImageRequest imageRequest, TKImageLoadParam param, ObservableEmitter emitter) throws Exception {
        MediaSourceBinder<Void> dataSource = Fresco.getImagePipeline().prefetchToDiskCache(imageRequest, buildCallerContext(param.bundleId, param.bizType));
        dataSource.subscribe(new ResultSubscriber<Void>() {
            @Override
            public void onNewResultImpl(MediaSourceBinder<Void> MediaSourceBinder) {
                emitter.onNext(true);
            }

            @Override
            public void onFailureImpl(MediaSourceBinder<Void> MediaSourceBinder) {
                emitter.onNext(false);
            }
        }, AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Uses the same all-or-nothing tally as onPrefetchSuccess, for the thumbnail prefetch.
     */
    private void onResizePrefetchSuccess(TKImageLoadParam param, List<Boolean> results, List<String> uriList, Boolean result) throws Exception {
        if (!isParamValid(param)) {
            return;
        }

        results.add(result);
        if (results.size() == uriList.size()) {
            boolean isSuccess = true;
            for (boolean item : results) {
                if (!item) {
                    isSuccess = false;
                    break;
                }
            }
            notifyPrefetch(param, isSuccess);
        }
    }

    private void onResizePrefetchFailure(TKImageLoadParam param, List<Boolean> results, List<String> uriList, Throwable throwable) throws Exception {
        if (!isParamValid(param)) {
            return;
        }

        results.add(false);
        if (results.size() == uriList.size()) {
            boolean isSuccess = true;
            for (boolean item : results) {
                if (!item) {
                    isSuccess = false;
                    break;
                }
            }
            notifyPrefetch(param, isSuccess);
        }
    }

    /**
     * Both progress callbacks forward to dispatchProgress, which drops the value when there is no
     * listener.
     */
    private void reportPrefetchProgress(TKImageLoadParam param, float progress) {
        dispatchProgress(param, progress);
    }

    private void reportCdnProgress(TKImageLoadParam param, float progress) {
        dispatchProgress(param, progress);
    }

    /**
     * bizType is set only when it is non-empty. The caller, bundle id and sub-solution are set on
     * every context.
     */
    public final CallerContext buildCallerContext(String bundleId, String bizType) {
        CallerContext.Builder builder = CallerContext.builder()
                .setCaller(":ks-components:kwai-tach")
                .setBundleId(bundleId)
                .setSubSolution(SubSolution.TK);
        if (!TextUtils.isEmpty(bizType)) {
            builder.setBizType(bizType);
        }
        return builder.build();
    }

    /**
     * When no callback is needed, the controller is built directly. Otherwise the decoded image is
     * fetched first; once it finishes for the current load, its size is reported through
     * notifyLoadSuccess on the UI thread, and then the controller is built with the same request.
     */
    public void fetchAndSetImage(KwaiImageView view, ImageRequest imageRequest, TKImageLoadParam param, BaseControllerListener<ImageInfo> controllerListener, long startTime) {
        if (!param.isNeedCallback()) {
            buildController(view, imageRequest, param, controllerListener, startTime);
            return;
        }

        Fresco.getImagePipeline().fetchDecodedImage(imageRequest, buildCallerContext(param.bundleId, param.bizType))
                .subscribe(new ResultSubscriber<CloseableReference<CloseableImage>>() {
                    // A missing data source is reported with a null cause.
                    public static void notifyFailure(BaseControllerListener<ImageInfo> controllerListener, MediaSourceBinder<CloseableReference<CloseableImage>> MediaSourceBinder) {
                        controllerListener.onFailure("image fetch failed",
                                MediaSourceBinder == null ? null : MediaSourceBinder.getFailureCause());
                    }

                    @Override
                    public void onNewResultImpl(MediaSourceBinder<CloseableReference<CloseableImage>> MediaSourceBinder) {
                        // Only a finished result counts. A reference that belongs to an outdated
                        // or inactive load is closed at once to release it.
                        if (MediaSourceBinder.isFinished()) {
                            CloseableReference<CloseableImage> imageRef = MediaSourceBinder.getResult();
                            if (imageRef != null && isControllerActive(DefaultImageLoadPlugin.this, param) && startTime == param.controller.loadId) {
                                //切换到主线程执行控件操作
                                BackgroundChecker.runOnUiThread(() -> deliverResult(param, imageRef, startTime, view, imageRequest, controllerListener));
                            } else if (imageRef != null) {
                                imageRef.close();
                            }
                        }
                    }

                    // The reference is closed in finally after the width and height are read, so
                    // it is released even if the notification throws. After that, the controller
                    // loads the request on its own.
                    private void deliverResult(TKImageLoadParam param, CloseableReference<CloseableImage> imageRef, long startTime, KwaiImageView view, ImageRequest imageRequest, BaseControllerListener<ImageInfo> controllerListener) {
                        try {
                            notifyLoadSuccessStatic(DefaultImageLoadPlugin.this, param, imageRef.s().getWidth(), imageRef.s().getHeight(), startTime);
                        } finally {
                            imageRef.close();
                        }
                        buildControllerStatic(DefaultImageLoadPlugin.this, view, imageRequest, param, controllerListener, startTime);
                    }

                    @Override
                    public void onFailureImpl(MediaSourceBinder<CloseableReference<CloseableImage>> MediaSourceBinder) {
                        // Failures are forwarded on the UI thread only while the controller is
                        // active and startTime still matches loadId.
                        if (controllerListener == null || !isControllerActive(DefaultImageLoadPlugin.this, param) || startTime != param.controller.loadId) {
                            return;
                        }
                        BackgroundChecker.runOnUiThread(() -> notifyFailure(controllerListener, MediaSourceBinder));
                    }
                }, AsyncTask.THREAD_POOL_EXECUTOR);

    }

    public static void notifyLoadSuccessStatic(DefaultImageLoadPlugin imageLoadPlugin, TKImageLoadParam param, int width, int height, long startTime) {
        imageLoadPlugin.notifyLoadSuccess(param, width, height, startTime);
    }

    public static void buildControllerStatic(DefaultImageLoadPlugin imageLoadPlugin, KwaiImageView view, ImageRequest imageRequest, TKImageLoadParam param, BaseControllerListener<ImageInfo> controllerListener, long startTime) {
        imageLoadPlugin.buildController(view, imageRequest, param, controllerListener, startTime);
    }

    /**
     * Attaches a new drawee controller for imageRequest, passing the view's old controller and the
     * shared caller context. When metrics are on, it first works out bytes per pixel from the
     * request's pixel format and a request key. onFinalImageSet uses these to report sizes once
     * per key.
     */
    public final void buildController(KwaiImageView view, ImageRequest imageRequest, TKImageLoadParam param, BaseControllerListener<ImageInfo> controllerListener, long startTime) {
        final int[] bytesPerPixel = new int[1];
        final String[] requestKey = new String[1];
        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
            if (imageRequest != null && imageRequest.m() != null) {
                // Example: a 100 by 50 image in ARGB_8888 uses 4 bytes per pixel, so decodedSize
                // is 100*50*4 = 20000. Formats not listed count as 4, and a request without this
                // data leaves the value at 0.
                switch (imageRequest.m().g) {
                    case ARGB_8888:
                        bytesPerPixel[0] = 4;
                        break;
                    case RGBA_F16:
                        bytesPerPixel[0] = 8;
                        break;
                    case RGB_565:
                        bytesPerPixel[0] = 2;
                        break;
                    case ALPHA_8:
                        bytesPerPixel[0] = 1;
                        break;
                    case ARGB_4444:
                        bytesPerPixel[0] = 2;
                        break;
                    case HARDWARE:
                        bytesPerPixel[0] = 8;
                        break;
                    default:
                        bytesPerPixel[0] = 4;
                        break;
                }
            }
            requestKey[0] = imageRequest.toString();
        }

        // setOldController hands Fresco the view's current controller so it can be reused.
        view.setController(
                Fresco.newDraweeControllerBuilder()
                        .setControllerListener(new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(String id,
                                                        @Nullable ImageInfo imageInfo,
                                                        @Nullable Animatable animatable) {
                                // The listener is notified only for the active load. Stale loads
                                // still continue to controllerListener below.
                                if (isControllerActive(DefaultImageLoadPlugin.this, param) && startTime == param.controller.loadId) {
                                    if (imageInfo != null) {
                                        if (ZalnedexApi.getInstance().isMetricsEnabled()) {
                                            try {
                                                Set<String> loadingUris = getLoadingUris(DefaultImageLoadPlugin.this);
                                                // add returns false for a key that is already
                                                // present, so sizes are reported once until
                                                // onRelease removes the key. Any throwable here,
                                                // such as from the cast of the listener, is printed
                                                // and does not stop notifyImageSet.
                                                if (loadingUris.add(requestKey[0])) {
                                                    Object encodedBytes = imageInfo.getExtras().get("encoded_size");
                                                    // A non-Integer or missing encoded_size is reported
                                                    // as 0.
                                                    int encodedSize = encodedBytes instanceof Integer ? (int) encodedBytes : 0;
                                                    int decodedSize = imageInfo.getWidth() * imageInfo.getHeight() * bytesPerPixel[0];
                                                    ImageLoadTracker.getInstance().setImageSize(((TKImageView) param.controller.listener).getJsObj(), imageInfo.getWidth(), imageInfo.getHeight(), encodedSize, decodedSize);
                                                }
                                            } catch (Throwable throwable) {
                                                throwable.printStackTrace();
                                            }
                                        }
                                        notifyImageSetStatic(DefaultImageLoadPlugin.this, true, param, imageInfo.getWidth(), imageInfo.getHeight(), startTime);
                                    } else {
                                        notifyImageSetStatic(DefaultImageLoadPlugin.this, false, param, 0, 0, startTime);
                                    }
                                }

                                // An animated image is started before controllerListener is told.
                                // Both branches forward the same arguments.
                                if (animatable == null) {
                                    controllerListener.onFinalImageSet(id, imageInfo, animatable);
                                } else {
                                    animatable.start();
                                    controllerListener.onFinalImageSet(id, imageInfo, animatable);
                                }
                            }

                            @Override
                            public void onFailure(String id, Throwable throwable) {
                                // Failures reach controllerListener only for the current load id.
                                super.onFailure(id, throwable);
                                if (controllerListener != null && isControllerActive(DefaultImageLoadPlugin.this, param) && startTime == param.controller.loadId) {
                                    controllerListener.onFailure(id, throwable);
                                }
                            }

                            @Override
                            public void onRelease(String id) {
                                // Removing the key lets a later controller with the same request
                                // report its sizes again.
                                if (ZalnedexApi.getInstance().isMetricsEnabled()) {
                                    getLoadingUris(DefaultImageLoadPlugin.this).remove(requestKey[0]);
                                }
                            }
                        })
                        .E(true)
                        .setOldController(view.getController())
                        .J(imageRequest)
                        .setCallerContext(buildCallerContext(param.bundleId, param.bizType))
                        .build());
    }

    public static Set getLoadingUris(DefaultImageLoadPlugin imageLoadPlugin) {
        return imageLoadPlugin.loadingUris;
    }

    public static void notifyImageSetStatic(DefaultImageLoadPlugin imageLoadPlugin, boolean isSuccess, TKImageLoadParam param, int width, int height, long startTime) {
        imageLoadPlugin.notifyImageSet(isSuccess, param, width, height, startTime);
    }

    public static boolean isControllerActive(DefaultImageLoadPlugin imageLoadPlugin, TKImageLoadParam param) {
        return imageLoadPlugin.isParamValid(param);
    }

    /**
     * Converts the pixel sizes to dp before passing them to the listener.
     */
    public final void notifyLoadSuccess(TKImageLoadParam param, int width, int height, long startTime) {
        DebugLog2.info("Component", TAG, "image load success " + describeParam(param) + " " + width + " " + height);
        if (!isParamValid(param)) {
            return;
        }

        param.controller.listener.onLoadSuccess(new TKImageLoadParam.LoadInfo(ScreenInfo.pxToDp(width), ScreenInfo.pxToDp(height), param), startTime);
    }

    /**
     * Pixel sizes are converted to dp as in notifyLoadSuccess. A null ImageInfo arrives here as
     * false with a 0 by 0 size.
     */
    public final void notifyImageSet(boolean isSuccess, TKImageLoadParam param, int width, int height, long startTime) {
        DebugLog2.info("Component", TAG, "image set success " + describeParam(param) + " " + width + " " + height);
        if (!isParamValid(param)) {
            return;
        }

        param.controller.listener.onImageSet(isSuccess, new TKImageLoadParam.LoadInfo(ScreenInfo.pxToDp(width), ScreenInfo.pxToDp(height), param), startTime);
    }

    public void dispatchProgress(TKImageLoadParam param, float progress) {
        if (!isParamValid(param)) {
            return;
        }

        param.controller.listener.onLoadProgress(progress);
    }

    /**
     * on load image failure
     */
    @WorkerThread
    public void logLoadFailure(TKImageLoadParam param, String message, Throwable throwable, long startTime) {
        // Always logs. The listener is told only when it exists, and the LoadInfo it receives is
        // built from the param alone.
        DebugLog2.info("Component", TAG, "image load fail " + describeParam(param) + " " + message + " " + ((throwable == null) ? "" : throwable.getMessage()));
        if (!isParamValid(param)) {
            return;
        }

        param.controller.listener.onLoadFail(message, throwable, new TKImageLoadParam.LoadInfo(param), startTime);
    }

    /**
     * Delivers the prefetch result to the listener on a background thread.
     */
    public final void notifyPrefetch(TKImageLoadParam param, boolean result) {
        BackgroundChecker.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                param.controller.listener.onPrefetch(result);
            }
        });
    }

    /**
     * 参数是否有效，异常避免和线程管控。
     */
    public final boolean isParamValid(TKImageLoadParam param) {
        // Guards every listener call: true only when the param, its controller and the listener
        // all exist.
        return param != null && param.controller != null && param.controller.listener != null;
    }

    /**
     * 该 Controller Param 是否已经被取消，异常避免和线程管控。
     */
    public final boolean isParamCancelled(TKImageLoadParam param) {
        // A null param or controller counts as cancelled, so the load entry points return early on
        // them.
        return param == null || param.controller == null || param.controller.cancelled;
    }

    /**
     * Empty input gives a new empty list. A parse error is logged and also gives an empty list,
     * while the JSON literal null gives null.
     */
    public final List<CDNUrl> parseCdnUrls(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }

        Type type = new TypeReference<ArrayList<CDNUrl>>() {
        }.getType();
        List<CDNUrl> cdnList = new ArrayList<>();
        try {
            cdnList = GsonProvider.getGson().fromJson(json, type);
        } catch (Throwable th) {
            DebugLog2.error("Component", TAG, "parse cdn list failed", th);

        }
        return cdnList;
    }

    /**
     * Uses the view's current actual-image scale type, or COVER when there is none. It always
     * requests webp output.
     */
    public final CdnResizeTransform buildCdnTransform(KwaiImageView view, int width, int height, int cdnResizeMode) {
        ScaleTypeHolder.ScaleType tmpSt = view.getHierarchy().getActualImageScaleType();
        if (tmpSt == null) {
            tmpSt = ScaleTypeHolder.ScaleType.COVER;
        }
        return new CdnResizeTransform(width, height, tmpSt, "webp", toResizeMode(cdnResizeMode));
    }

    /**
     * Maps 0 to 5 onto NONE, LFIT, MFIT, FILL, PAD and FIXED. Any other index, such as -1 or 6,
     * falls back to LFIT, the same as 1.
     */
    public final ITalveNoTransformer.CDNResizeMode toResizeMode(int index) {
        ITalveNoTransformer.CDNResizeMode tmpRm = ITalveNoTransformer.CDNResizeMode.LFIT;
        switch (index) {
            case 0:
                tmpRm = ITalveNoTransformer.CDNResizeMode.NONE;
                break;
            case 1:
                tmpRm = ITalveNoTransformer.CDNResizeMode.LFIT;
                break;
            case 2:
                tmpRm = ITalveNoTransformer.CDNResizeMode.MFIT;
                break;
            case 3:
                tmpRm = ITalveNoTransformer.CDNResizeMode.FILL;
                break;
            case 4:
                tmpRm = ITalveNoTransformer.CDNResizeMode.PAD;
                break;
            case 5:
                tmpRm = ITalveNoTransformer.CDNResizeMode.FIXED;
                break;
            default:
                break;
        }
        return tmpRm;
    }

    /**
     * Removes both the placeholder and the loaded content. A null view is ignored.
     */
    @Override
    public void clearImage(KwaiImageView view) {
        if (view != null) {
            view.setPlaceHolderImage(null);
            view.cleanContent();
        }
    }
}
