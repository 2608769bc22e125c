package com.kuaishou.merchant.message.util;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import image.ImageInfo;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.kuaishou.im.nano.MessageProto;
import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kuaishou.merchant.core.util.PermissionUtils;
import com.kuaishou.merchant.message.sdk.message.KImageMsg;
import com.kwai.imsdk.internal.download.DownloadManager;
import com.kwai.imsdk.internal.uri.KSUri;
import com.kwai.imsdk.internal.util.FileCacheManager;
import com.kwai.imsdk.msg.ImageMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.velbeno.gifshow.image.KwaiBindableImageView;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;
import com.velbeno.gifshow.message.kwailink.RefreshTokenListener;
import com.velbeno.image.network.OkHttpException;
import com.velbeno.utility.TextUtils;

import utils.UriParamUtils;
import util.CollectionUtils2;

import io.reactivex.internal.functions.Functions;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import permission.PermissionRequester;

import im.chat.ChatMessageManager;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageMessageUtils {
    public static final String TAG = "ImageMessageUtils";
    /**
     * Passed as the maximum bitmap size to ResizeOptions; for a 300x200 view the request gets
     * ResizeOptions(300, 200, 4096).
     */
    private static final float MAX_IMAGE_SIZE = 4096.0f;
    /**
     * The thumbnail URL is requested as a 420 by 420 square.
     */
    private static final int THUMBNAIL_SIZE = 420;
    /**
     * Apart from being handed to PatchProxy, mode only changes loadImage, where MODE_THUMBNAIL
     * adds a low-resolution request; the other values build the same requests.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_THUMBNAIL = 1;
    public static final int MODE_PREVIEW = 2;

    /**
     * Does nothing for a missing message or image. The storage permission is requested inside
     * PermissionRequester, and the subscription is bound to the activity's DESTROY event so a late
     * grant after destruction is dropped. A denial is ignored.
     */
    public static void saveImage(RxPermissions rxPermissions, BaseFragmentActivity activity, KImageMsg message) {
        if (PatchProxy.applyVoidThreeRefs(rxPermissions, activity, message, null,
                ImageMessageUtils.class, "1")) {
            return;
        }
        if (message == null || message.getImage() == null) {
            return;
        }
        PermissionRequester.request(activity, () -> {
            PermissionUtils.requestPermission(rxPermissions, activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE")
                    .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                    .subscribe(permission -> {
                        if (permission.granted) {
                            openImageBrowser(activity, message);
                        }
                    }, Functions.emptyConsumer());
        }, ImageMessageUtils::noOp, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private static void openImageBrowser(Context context, @NonNull KImageMsg message) {
        MessageProto.Image image = message.getImage();

        KSUri ksUri = new KSUri(image.uri);
        ImageRequest imageRequest = null;
        String url = "";
        Uri cacheUri = FileCacheManager.getInstance().getCacheUri(message);
        if (cacheUri != null) {
            cacheUri = FileCacheManager.getInstance().getCacheUri(message);
            imageRequest = ImageRequestBuilder.newBuilderWithSource(cacheUri).build();
            if (cacheUri != null) {
                url = cacheUri.toString();
            }
        } else {
            if (image.uri.startsWith("ks://")) {
                List<String> urls = resolveKsUrls(ksUri, message.getSubBiz());
                if (urls != null && urls.size() > 0) {
                    imageRequest = ImageRequestBuilder.newBuilderWithSource(UriParamUtils.toUri(urls.get(0))).build();
                    url = urls.get(0);
                }
            } else {
                imageRequest = ImageRequestBuilder.newBuilderWithSource(UriParamUtils.toUri(image.uri)).build();
                url = image.uri;
            }
        }

        if (!TextUtils.isEmpty(url)) {
            MediaMsgAPMMonitor.INSTANCE.startDownload("image_browser", message, url);
        }

        if (imageRequest != null) {
            ScalerWorker.instance.show(context, imageRequest, ksUri.getResourceId());
        }
    }

    public static void bindImage(KImageMsg message, KwaiBindableImageView imageView, View msgSendStatusView, Point imageViewSize, WeakReference<ImgDownloadListener> listenerWeakReference) {
        if (message == null || message.getImage() == null) {
            return;
        }
        // A cache hit binds immediately, marks the status as 1 and reports completion without any
        // network request.
        Uri cacheUri = FileCacheManager.getInstance().getCacheUri(message);
        if (cacheUri != null) {
            //已经下载过，直接读缓存
            imageView.bindUri(cacheUri, imageViewSize.x, imageViewSize.y);
            message.setImageDownLoadStatus(1);
            if (listenerWeakReference != null && listenerWeakReference.get() != null) {
                listenerWeakReference.get().onComplete();
            }
        } else {
            //下载图片
            loadImage(message, imageView, msgSendStatusView, imageViewSize, MODE_PREVIEW, listenerWeakReference);
        }
    }

    /**
     * The anonymous listener tracks the submit count and time so that download success or failure
     * is reported only for the first submit. Status is set to 2 on failure and 1 on success, and
     * the send-status view is shown on failure and hidden on success.
     */
    public static void loadImage(@NonNull KImageMsg message, @NonNull KwaiBindableImageView imageView, @Nullable View msgSendStatusView,
                                  @Nullable Point imageViewSize, int mode, @Nullable WeakReference<ImgDownloadListener> listenerWeakReference) {
        ImageRequest[] requests = buildImageRequests(message, mode, imageViewSize);

        AbstractDraweeControllerBuilder builder = imageView.buildControllerBuilderByRequests(new RefreshTokenListener() {
            private AtomicInteger submitCount = new AtomicInteger(0);
            private long submitTime;

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                if (throwable != null && throwable.getMessage() != null) {
                    // A failure whose message contains code=401 triggers a token refresh; the load
                    // is still marked failed here.
                    if (throwable.getMessage().contains("code=401")) {
                        IMTokenManager.INSTANCE.refreshToken();

                    }
                }
                message.setImageDownLoadStatus(2);
                if (listenerWeakReference != null && listenerWeakReference.get() != null) {
                    listenerWeakReference.get().onFailure();
                }
                if (msgSendStatusView != null) {
                    msgSendStatusView.setVisibility(View.VISIBLE);
                }
                // Download metrics are reported only when a submit time was recorded and exactly
                // one submit occurred, so later re-submits of the same controller are not counted.
                // The HTTP code is passed only when the cause is an OkHttpException, otherwise
                // null.
                if (submitTime > 0 && submitCount.get() == 1) {
                    Integer errorCode = null;
                    if (throwable != null && (throwable.getCause() instanceof OkHttpException)) {
                        errorCode = ((OkHttpException) throwable.getCause()).code();
                    }
                    DownloadManager.fileDownloadFail(message.getSubBiz(), errorCode, submitTime);
                }
            }

            @Override
            public void onSubmit(String id, Object callerContext) {
                super.onSubmit(id, callerContext);
                this.submitTime = SystemClock.elapsedRealtime();
                this.submitCount.getAndIncrement();
            }

            @Override
            public void onFinalImageSet(String id, @javax.annotation.Nullable ImageInfo imageInfo, @javax.annotation.Nullable Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                message.setImageDownLoadStatus(1);
                if (listenerWeakReference != null && listenerWeakReference.get() != null) {
                    listenerWeakReference.get().onComplete();
                }
                if (msgSendStatusView != null) {
                    msgSendStatusView.setVisibility(View.GONE);
                }
                if (submitTime > 0 && submitCount.get() == 1) {
                    DownloadManager.fileDownloadComplete(message.getSubBiz(), submitTime);
                }
            }
        }, null, requests);
        // In thumbnail mode the 420-square thumbnail is set as the low-resolution image shown
        // while the main requests load; it is skipped when no thumbnail URL or builder is
        // available.
        if (mode == MODE_THUMBNAIL) {
            ImageRequest request = buildThumbnailRequest(message, imageViewSize);
            if (request != null && builder != null) {
                //补设置中间图
                builder.setLowResImageRequest(request);
            }
        }
        // A null builder clears the view's controller.
        imageView.setController(builder == null ? null : builder.build());
    }

    private static void noOp() {
    }

    private static List<String> resolveKsUrls(KSUri ksUri, String subBiz) {
        return ChatMessageManager.getInstance(subBiz).resolveUriList(ksUri);
    }

    /**
     * Requests are appended in priority order: the local attachment path, then the cached file,
     * then the remote URI. A message with no image URI returns only the local entries, and the
     * array can be empty.
     */
    public static ImageRequest[] buildImageRequests(@NonNull ImageMsg imageMsg, int mode, @Nullable Point imageViewSize) {
        if (PatchProxy.isSupport(ImageMessageUtils.class)) {
            Object r = PatchProxy.applyThreeRefs(imageMsg, mode, imageViewSize, null, ImageMessageUtils.class, "9");
            if (r != PatchProxyResult.class) {
                return ((ImageRequest[]) r);
            }
        }
        List<ImageRequest> imageRequests = new ArrayList<>();
        if (!TextUtils.isEmpty(imageMsg.getAttachmentFilePath())) { //先发送原图
            File localFile = new File(imageMsg.getAttachmentFilePath());
            Uri localFileUri = Uri.fromFile(localFile);
            if (localFileUri != null) {
                imageRequests.add(buildImageRequest(localFileUri, imageViewSize));
            }
        }
        if (FileCacheManager.getInstance().getCacheUri(imageMsg) != null) { //备用，中间图
            imageRequests.add(buildImageRequest(FileCacheManager.getInstance().getCacheUri(imageMsg), imageViewSize));
        }
        if (imageMsg.getImage() == null || TextUtils.isEmpty(imageMsg.getImage().uri)) {
            return imageRequests.toArray(new ImageRequest[imageRequests.size()]);
        }
        String imageMsgUrl = imageMsg.getImage().uri;
        if (imageMsgUrl.startsWith("ks://")) {
            KSUri ksUri = null;
            try {
                ksUri = new KSUri(imageMsgUrl);
            } catch (Exception e) {
            }
            if (ksUri != null) {
                List<String> urls = resolveKsUrls(ksUri, imageMsg.getSubBiz());
                if (!CollectionUtils2.isEmpty(urls)) {
                    for (String url : urls) {
                        Uri uri = Uri.parse(url);
                        if (uri != null) {
                            imageRequests.add(buildImageRequest(uri, imageViewSize));
                        }
                    }
                }
            }
        } else {
            Uri uri = Uri.parse(imageMsgUrl);
            if (uri != null) {
                imageRequests.add(buildImageRequest(uri, imageViewSize));
            }
        }
        return imageRequests.toArray(new ImageRequest[imageRequests.size()]);
    }

    private static ImageRequest buildThumbnailRequest(@NonNull ImageMsg imageMsg, @Nullable Point imageViewSize) {
        Object r = PatchProxy.applyTwoRefs(imageMsg, imageViewSize, null, ImageMessageUtils.class, "8");
        if (r != PatchProxyResult.class) {
            return ((ImageRequest) r);
        }
        String imageMsgUrl;
        if (imageMsg.getImage() == null || TextUtils.isEmpty(imageMsg.getImage().uri)) {
            return null;
        }
        imageMsgUrl = imageMsg.getImage().uri;
        if (!imageMsgUrl.startsWith("ks://")) {
            return null;
        }

        KSUri ksUri = null;
        try {
            ksUri = new KSUri(imageMsgUrl);
        } catch (Exception e) {
        }
        if (ksUri == null) {
            return null;
        }
        String url = ChatMessageManager.getInstance(imageMsg.getSubBiz()).buildThumbnailUrl(ksUri, new Point(THUMBNAIL_SIZE, THUMBNAIL_SIZE));
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return buildImageRequest(Uri.parse(url), imageViewSize); //压缩
    }


    /**
     * Local thumbnail previews are always enabled; resizing is applied only when both view
     * dimensions are positive, so a null or zero size loads at full size.
     */
    private static ImageRequest buildImageRequest(@NonNull Uri localFileUri, @Nullable Point imageViewSize) {
        Object r = PatchProxy.applyTwoRefs(localFileUri, imageViewSize, null, ImageMessageUtils.class, "10");
        if (r != PatchProxyResult.class) {
            return ((ImageRequest) r);
        }
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(localFileUri).setLocalThumbnailPreviewsEnabled(true);
        if (imageViewSize != null && imageViewSize.x > 0 && imageViewSize.y > 0) {
            ResizeOptions resizeOptions = new ResizeOptions(imageViewSize.x, imageViewSize.y, MAX_IMAGE_SIZE);
            imageRequestBuilder.setResizeOptions(resizeOptions);
        }
        return imageRequestBuilder.build();
    }


    /**
     * Joins target, sender and client sequence with underscores; target "a", sender "b" and
     * sequence 7 give "a_b_7".
     */
    public static String buildMsgKey(KwaiMsg msg) {
        Object r = PatchProxy.applyOneRefs(msg, null, ImageMessageUtils.class, "13");
        if (r != PatchProxyResult.class) {
            return ((String) r);
        }
        return msg.getTarget() + "_" + msg.getSender() + "_" + msg.getClientSeq();
    }

    /**
     * Resolves the URI through the MERCHANT sub-business and returns the first URL, or null when
     * nothing resolves. The dimension argument is used only when handed to PatchProxy.
     */
    public static String resolveMerchantUrl(KSUri ksUri, Point dimension) {
        Object r = PatchProxy.applyTwoRefs(ksUri, dimension, null, ImageMessageUtils.class, "3");
        if (r != PatchProxyResult.class) {
            return ((String) r);
        }
        if (!CollectionUtils2.isEmpty(ChatMessageManager.getInstance("MERCHANT").resolveUriList(ksUri))) {
            return ChatMessageManager.getInstance("MERCHANT").resolveUriList(ksUri).get(0);
        }
        return null;
    }

    /**
     * Held through a WeakReference by callers, so each callback is skipped once the listener has
     * been collected.
     */
    public interface ImgDownloadListener {
        void onComplete();

        void onFailure();
    }
}
