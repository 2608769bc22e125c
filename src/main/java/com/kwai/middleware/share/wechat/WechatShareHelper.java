/*
 * Shares content to WeChat, either by handing a system share intent to a WeChat activity or by
 * building a WeChat SDK request and sending it through a registered IWXAPI. In share(), an API is
 * created and registered, then sendShare runs on an IO thread. sendShare validates the share type,
 * builds a SendMessageToWX or WXOpenBusinessView request, registers the listener under the
 * request's transaction and sends it. Media messages come from buildMediaMessage, which dispatches
 * on the request's own share type to per-kind builders that fill title, description and a JPEG
 * thumbnail. Nearly every method first asks PatchProxy for a result and returns it whenever it is
 * not the PatchProxyResult.class sentinel, skipping the body.
 */
package com.kwai.middleware.share.wechat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.utils.NetworkUtils;
import com.kwai.middleware.sharekit.ShareHelper;
import com.kwai.middleware.sharekit.common.ShareException;
import com.kwai.middleware.sharekit.model.ShareImage;
import com.kwai.middleware.sharekit.model.ShareMessage;
import com.kwai.middleware.sharekit.model.ShareMusic;
import com.kwai.middleware.sharekit.model.ShareRequestBase;
import com.kwai.middleware.sharekit.utils.BitmapUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.share8.ShareCallback;
import app.sharemodel.ShareExpandModel;
import shareutil.ListUtil;
import shareutil.Preconditions2;
import wechat.WxApi;
import wechat.WxResponse;
import app.share7.ShareParams;
import wechatshare.WechatStrings;

/**
 * 通过微信分享
 */

public final class WechatShareHelper {

  /**
   * 微信缩略图大小
   */
  public static final int THUMBNAIL_SIZE = 160;
  /**
   * 图片路径最大长度
   */
  public static final int MAX_PATH_LENGTH = 10 * 1024;
  /**
   * 单张图片最大不超过 25M
   */
  public static final int MAX_IMAGE_BYTES = 25 * 1024 * 1024;

  /**
   * 文本最大长度
   */
  public static final int MAX_TEXT_LENGTH = 10 * 1024;

  /**
   * Target activity class names inside the com.tencent.mm package used by shareBySystem: the image
   * UI for share type 4, the timeline UI for type 5.
   */
  public static final String CHANNEL_NAME = "sharewechat";
  public static final String IMG_UI_CLASS = "com.tencent.mm.ui.tools.ShareImgUI";
  public static final String TIMELINE_UI_CLASS = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

  /**
   * Returns a PatchProxy-supplied instance if one is given; otherwise the holder's single
   * instance, created when SingletonHolder is first initialised.
   */
  public static WechatShareHelper getInstance() {
    Object result = PatchProxy.apply(null, null, WechatShareHelper.class, "1");
    if (result != PatchProxyResult.class) {
      return (WechatShareHelper) result;
    } else {
      return SingletonHolder.get();
    }
  }

  public static final class SingletonHolder {

    public static final WechatShareHelper INSTANCE = new WechatShareHelper();

    public static WechatShareHelper get() {
      return INSTANCE;
    }
  }

  /**
   * Maps a WeChat response to exactly one callback, checked in order: success, then cancelled,
   * then failure. Nothing is called when listener or shareResp is null. On failure the exception
   * message is JSON such as {"errorCode":-1,"errorMessage":"x"}.
   */
  public static void dispatchResult(ShareCallback listener, int shareType, String shareData, WxResponse shareResp) {
    if (listener != null && shareResp != null) {
      if (shareResp.success) {
        listener.onSuccess();
      } else if (shareResp.cancelled) {
        listener.onCanceled();
      } else {
        JsonObject jo = new JsonObject();
        jo.addProperty("errorCode", shareResp.errorCode);
        jo.addProperty("errorMessage", shareResp.errorMessage);
        listener.onFailed(new ShareException(jo.toString()));
      }
    }
  }

  /**
   * Exceptions from unregisterApp are swallowed, so cleanup in share() never reports an error
   * through the listener.
   */
  public static void unregisterApi(IWXAPI api) throws Exception {
    try {
      api.unregisterApp();
    } catch (Exception e) {
      // 注销失败不影响分享结果
    }
  }

  /**
   * Builds the API on the application context, so the returned object does not hold the activity,
   * and registers it with the app id from WxApi before returning.
   */
  public static IWXAPI createApi(Context context) {
    Object result = PatchProxy.applyOneRefs(context, null, WechatShareHelper.class, "3");
    if (result != PatchProxyResult.class) {
      return (IWXAPI) result;
    }
    IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), WxApi.getAppId(context), true);
    api.registerApp(WxApi.getAppId(context));
    return api;
  }

  public WechatShareHelper() {
  }

  /**
   * Delegates to ShareHelper.shareBySystem with the WeChat package and an activity class picked
   * from shareType; any type other than 4 or 5 throws IllegalArgumentException before anything is
   * shared.
   */
  public void shareBySystem(int shareType, FragmentActivity activity, ShareRequestBase shareInfo, final ShareCallback listener) {
    if (PatchProxy.isSupport(WechatShareHelper.class) && PatchProxy.applyVoidFourRefs(shareType, activity, shareInfo, listener, this, WechatShareHelper.class, "2")) {
      return;
    }

    String classString;
    if (shareType == 4) {
      classString = IMG_UI_CLASS;
    } else {
      if (shareType != 5) {
        throw new IllegalArgumentException("WechatShareHelper shareBySystem not support platform: " + shareType);
      }

      classString = TIMELINE_UI_CLASS;
    }

    ShareHelper.shareBySystem("com.tencent.mm", classString, shareType, activity, shareInfo, listener);
  }

  /**
   * Entry point for SDK sharing; the building and sending happen off the main thread, and any
   * exception from sendShare reaches the listener through ShareHelper's error consumer on the main
   * thread.
   */
  @SuppressLint({"CheckResult"})
  public void share(final int shareType, final FragmentActivity activity, final ShareRequestBase shareInfo, final ShareCallback listener) {
    if (PatchProxy.isSupport(WechatShareHelper.class) && PatchProxy.applyVoidFourRefs(shareType, activity, shareInfo, listener, this, WechatShareHelper.class, "4")) {
      return;
    }

    final IWXAPI api = createApi(activity);

    // Registration is checked again here; a false result throws IllegalStateException
    // synchronously on the caller's thread instead of going through the listener.
    if (api.registerApp(WxApi.getAppId(activity))) {
      // fromCallable defers sendShare, including image decoding and file I/O in the builders, to
      // the IO scheduler; the emitted request is discarded by the empty consumer.
      io.reactivex.Observable.fromCallable(() -> sendShare(shareType, shareInfo, listener, activity, api))
          .subscribeOn(Schedulers.io()) // 后台执行
          .observeOn(AndroidSchedulers.mainThread()) // 前台回调
          .doFinally(() -> {
            // doFinally unregisters the API after success or error, so every send through this
            // path releases its registration.
            unregisterApi(api);
          })
          .subscribe(Functions.emptyConsumer(), ShareHelper.createErrorConsumer(listener)); // 出错的回调
    } else {
      throw new IllegalStateException(activity.getString(WechatStrings.registerFailed));
    }
  }

  /**
   * Accepts platforms 4 (chat, scene 0), 5 (timeline, scene 1) and 6 (business view); anything
   * else throws. Returns the request only after sendReq succeeds, so every failure surfaces as an
   * exception.
   */
  private BaseReq sendShare(int shareType, ShareRequestBase shareInfo, ShareCallback listener, FragmentActivity activity, IWXAPI api) throws Exception {
    // 微信分享场景：0 会话，1 朋友圈
    int scene = 0;
    BaseReq shareRequest;

    if (shareType != 4 && shareType != 5) {
      if (shareType != 6) {
        throw new IllegalArgumentException("WechatShareHelper share not support platform: " + shareType);
      }

      // Platform 6 sends a WXOpenBusinessView request instead of a message; businessType and
      // extInfo come from the expand model's title and subtitle only when it is a ShareParams.
      WXOpenBusinessView.Req businessLiveReq = new WXOpenBusinessView.Req();
      shareRequest = businessLiveReq;
      ShareMessage shareMessage = shareInfo.getMessage();
      ShareExpandModel model = shareMessage.shareExpandModel();
      if (model instanceof ShareParams) {
        ShareParams shareParams = (ShareParams) model;
        businessLiveReq.businessType = shareParams.getTitle();
        businessLiveReq.extInfo = shareParams.getSubtitle();
        shareRequest.transaction = String.valueOf(-1000L);
      }
    } else {
      // Content kinds allowed for chat and timeline are 1, 2, 3, 4 and 6; chat (platform 4) also
      // allows 7, the mini program. For example a type 7 request sent to platform 5 fails in
      // checkPlatformSupported.
      List<Integer> supportList = ListUtil.toArrayList(new Integer[]{1, 2, 3, 4, 6});
      if (shareType == 4) {
        supportList.add(7);
      }

      checkPlatformSupported(shareType, shareInfo, supportList.toArray(new Integer[0]));
      SendMessageToWX.Req req = new SendMessageToWX.Req();
      // The current time in milliseconds becomes the transaction, the key under which the listener
      // is registered below.
      req.transaction = String.valueOf(System.currentTimeMillis());
      req.message = this.buildMediaMessage(shareInfo);
      if (shareType == 5) {
        scene = 1;
      }
      req.scene = scene;
      shareRequest = req;
    }

    // The callback is registered before the network check and sendReq, so it is in place before
    // WeChat can answer; the lambda drops the type and data and routes the response to
    // dispatchResult.
    if (listener != null) {
      WxApi.registerRequest(shareRequest.transaction, scene, null, (sType, sData, sResp) -> dispatchResult(listener, sType, sData, sResp));
    }

    // A missing network raises IOException and a false sendReq raises ShareException; both go to
    // the listener's error path in share().
    if (!NetworkUtils.isNetworkConnected(activity.getApplicationContext())) {
      throw new IOException("network not connected");
    } else if (!api.sendReq(shareRequest)) {
      throw new ShareException(activity.getString(WechatStrings.shareFailed));
    } else {
      return shareRequest;
    }
  }

  /**
   * Compares the request's own content type, not the platform argument, against the allowed list;
   * a match on any entry passes, and no match throws IllegalArgumentException naming both values.
   */
  public final void checkPlatformSupported(int shareType, ShareRequestBase shareInfo, Integer... supportList) {
    if (PatchProxy.isSupport(WechatShareHelper.class) && PatchProxy.applyVoidThreeRefs(shareType, shareInfo, supportList, this, WechatShareHelper.class, "5")) {
      return;
    }

    int type = shareInfo.getShareType();
    boolean checkPlatformSupported = false;

    for (Integer support : supportList) {
      if (type == support.intValue()) {
        checkPlatformSupported = true;
        break;
      }
    }

    if (!checkPlatformSupported) {
      throw new IllegalArgumentException("WechatShareHelper share not support platform: " + shareType + " , shareType: " + type);
    }
  }

  /**
   * Chooses the builder from the content type: 1 text, 2 webpage, 3 image, 6 music, 4 video, 7
   * mini program; any other value throws IllegalArgumentException.
   */
  public final WXMediaMessage buildMediaMessage(ShareRequestBase shareInfo) {
    Object result = PatchProxy.applyOneRefs(shareInfo, this, WechatShareHelper.class, "6");
    if (result != PatchProxyResult.class) {
      return (WXMediaMessage) result;
    }

    int shareType = shareInfo.getShareType();
    ShareMessage shareMessage = shareInfo.getMessage();

    switch (shareType) {
      case 1:
        return this.buildTextMessage(shareMessage);
      case 2:
        return this.buildWebpageMessage(shareMessage);
      case 3:
        return this.buildImageMessage(shareMessage);
      case 6:
        return this.buildMusicMessage(shareMessage);
      case 4:
        return this.buildVideoMessage(shareMessage);
      case 7:
        ShareExpandModel shareExpandModel = shareInfo.getMessage().shareExpandModel();
        // Mini programs need a ShareExpandMiniProgramModel and a WeChat supported API level of at
        // least 620756993; a wrong model throws IllegalArgumentException and a lower level throws
        // ShareException.
        int supportApi = createApi(Azeroth.getInstance().getAppContext()).getWXAppSupportAPI();
        if (!(shareExpandModel instanceof ShareExpandMiniProgramModel)) {
          throw new IllegalArgumentException("WechatShareHelper shareExpandModel not support class: " + (shareExpandModel == null ? null : shareExpandModel.getClass()));
        } else if (supportApi < 620756993) {
          throw new ShareException("WechatShareHelper wechat mini program share not support for api version: " + supportApi);
        } else {
          return this.buildMiniProgramMessage(shareMessage);
        }
      default:
        throw new IllegalArgumentException("WechatShareHelper share not support shareType: " + shareType);
    }
  }

  /**
   * Requires a title. Text is the title combined with the share URL within MAX_TEXT_LENGTH; the
   * media title and description both come from the title, cut to 512 and 1024 characters.
   */
  public final WXMediaMessage buildTextMessage(ShareMessage shareMessage) {
    Object result = PatchProxy.applyOneRefs(shareMessage, this, WechatShareHelper.class, "7");
    if (result != PatchProxyResult.class) {
      return (WXMediaMessage) result;
    } else {
      shareMessage.checkTitle();
      WXTextObject textObject = new WXTextObject();
      textObject.text = shareMessage.titleWithShareUrl(MAX_TEXT_LENGTH);
      WXMediaMessage mediaMessage = new WXMediaMessage(textObject);
      mediaMessage.title = ShareHelper.ellipsize(shareMessage.title(), 512);
      mediaMessage.description = ShareHelper.ellipsize(shareMessage.title(), 1024);
      return mediaMessage;
    }
  }

  /**
   * Requires a share URL and uses it as the webpage link; title, description and thumbnail come
   * from buildCommonMessage.
   */
  public final WXMediaMessage buildWebpageMessage(ShareMessage shareMessage) {
    Object result = PatchProxy.applyOneRefs(shareMessage, this, WechatShareHelper.class, "8");
    if (result != PatchProxyResult.class) {
      return (WXMediaMessage) result;
    }

    shareMessage.checkShareUrl();
    WXWebpageObject mediaObject = new WXWebpageObject();
    mediaObject.webpageUrl = shareMessage.shareUrl();
    return this.buildCommonMessage(shareMessage, mediaObject);
  }

  /**
   * Loads the share image as a local file, must run on a worker thread because the file is fetched
   * synchronously, and shares it by path rather than bytes.
   */
  @WorkerThread
  public final WXMediaMessage buildImageMessage(ShareMessage shareMessage) {
    Object result = PatchProxy.applyOneRefs(shareMessage, this, WechatShareHelper.class, "9");
    if (result != PatchProxyResult.class) {
      return (WXMediaMessage) result;
    }

    WXImageObject imageObject = new WXImageObject();

    shareMessage.checkShareImage();
    File localImage = shareMessage.shareImage().getLocalImageFileSync(shareMessage.extraMap());

    // The absolute path must be shorter than MAX_PATH_LENGTH (10 × 1024 = 10240 characters),
    // otherwise the precondition fails.
    Preconditions2.checkArgument(localImage.getAbsolutePath().length() < MAX_PATH_LENGTH, "image file path is too long");

    Bitmap image;

    // Decodes within MAX_IMAGE_BYTES (25 × 1024 × 1024 = 26214400), then overwrites the same file
    // as a quality-100 JPEG, so the path passed to WeChat points at the re-encoded image.
    image = BitmapUtil.decodeFileUnderSize(localImage, MAX_IMAGE_BYTES);

    try {
      BitmapUtil.saveBitmapAsJpeg(image, localImage.getAbsolutePath(), 100);
    } finally {
      // The bitmap is recycled in finally, so it is released even when saving throws.
      if (image != null)
        image.recycle();
    }
    imageObject.imagePath = localImage.getAbsolutePath();

    return this.buildCommonMessage(shareMessage, imageObject);
  }

  /**
   * musicUrl is the share page URL while musicDataUrl is the stream URL taken from ShareMusic.
   */
  public final WXMediaMessage buildMusicMessage(ShareMessage shareMessage) {
    Object result = PatchProxy.applyOneRefs(shareMessage, this, WechatShareHelper.class, "10");
    if (result != PatchProxyResult.class) {
      return (WXMediaMessage) result;
    }

    shareMessage.checkShareUrl();
    WXMusicObject textObject = new WXMusicObject();
    textObject.musicUrl = shareMessage.shareUrl();
    textObject.musicDataUrl = ShareMusic.get(shareMessage).url();
    return this.buildCommonMessage(shareMessage, textObject);
  }

  /**
   * Requires a share URL and sends it as the video URL; the rest comes from buildCommonMessage.
   */
  public final WXMediaMessage buildVideoMessage(ShareMessage shareMessage) {
    Object result = PatchProxy.applyOneRefs(shareMessage, this, WechatShareHelper.class, "11");
    if (result != PatchProxyResult.class) {
      return (WXMediaMessage) result;
    } else {
      shareMessage.checkShareUrl();
      WXVideoObject textObject = new WXVideoObject();
      textObject.videoUrl = shareMessage.shareUrl();
      return this.buildCommonMessage(shareMessage, textObject);
    }
  }

  /**
   * Requires both URL and title. The URL becomes the mini program's webpageUrl, and userName, path
   * and type come from the expand model when it has the right class.
   */
  public final WXMediaMessage buildMiniProgramMessage(ShareMessage shareMessage) {
    Object result = PatchProxy.applyOneRefs(shareMessage, this, WechatShareHelper.class, "12");
    if (result != PatchProxyResult.class) {
      return (WXMediaMessage) result;
    }

    shareMessage.checkShareUrl();
    shareMessage.checkTitle();
    WXMiniProgramObject textObject = new WXMiniProgramObject();
    textObject.webpageUrl = shareMessage.shareUrl();
    ShareExpandModel shareExpandModel = shareMessage.shareExpandModel();
    if (shareExpandModel instanceof ShareExpandMiniProgramModel) {
      ShareExpandMiniProgramModel expandMiniProgramModel = (ShareExpandMiniProgramModel) shareExpandModel;
      textObject.userName = expandMiniProgramModel.userName();
      textObject.path = expandMiniProgramModel.path();
      int expandMiniProgramType = expandMiniProgramModel.type();
      // Only types 1 and 2 pass through; any other value, including an unset 0, becomes
      // miniprogramType 0.
      if (expandMiniProgramType == 1) {
        textObject.miniprogramType = 1;
      } else if (expandMiniProgramType == 2) {
        textObject.miniprogramType = 2;
      } else {
        textObject.miniprogramType = 0;
      }
    }

    WXMediaMessage mediaMessage = new WXMediaMessage(textObject);
    mediaMessage.title = ShareHelper.ellipsize(shareMessage.title(), 512);
    mediaMessage.description = ShareHelper.ellipsize(shareMessage.subTitle(), 512);
    ShareImage thumb = shareMessage.coverThumb();
    if (thumb != null) {
      File coverThumbFile = thumb.getLocalImageFileSync(shareMessage.extraMap());
      if (coverThumbFile != null && coverThumbFile.exists()) {
        // Unlike buildCommonMessage, the cover file is compressed directly to JPEG bytes without
        // resampling, with a 128 × 1024 = 131072-byte limit; a missing file leaves thumbData null.
        mediaMessage.thumbData = BitmapUtil.compressFileToJpegBytes(coverThumbFile, 128 * 1024);
      }
    }

    return mediaMessage;
  }

  /**
   * Shared by the webpage, image, music and video builders: requires a title, cuts title and
   * subtitle to 512 characters, and attaches a thumbnail when a cover is set.
   */
  @WorkerThread
  public final WXMediaMessage buildCommonMessage(ShareMessage shareMessage, WXMediaMessage.IMediaObject mediaObject) {
    Object result = PatchProxy.applyTwoRefs(shareMessage, mediaObject, this, WechatShareHelper.class, "13");
    if (result != PatchProxyResult.class) {
      return (WXMediaMessage) result;
    }

    shareMessage.checkTitle();
    WXMediaMessage mediaMessage = new WXMediaMessage(mediaObject);
    mediaMessage.title = ShareHelper.ellipsize(shareMessage.title(), 512);
    mediaMessage.description = ShareHelper.ellipsize(shareMessage.subTitle(), 512);
    ShareImage thumb = shareMessage.coverThumb();
    if (thumb != null) {
      File coverThumbFile = thumb.getLocalImageFileSync(shareMessage.extraMap());
      // Thumbnails here are capped at 64 × 1024 = 65536 bytes; buildThumbData returns null for a
      // missing file, so thumbData stays unset.
      mediaMessage.thumbData = this.buildThumbData(coverThumbFile, 64 * 1024);
    }

    return mediaMessage;
  }

  /**
   * Returns null unless thumbFile exists. The file is first decoded sampled against THUMBNAIL_SIZE
   * (160 by 160) and rewritten in place as a quality-100 JPEG, then compressed to bytes within
   * maxLength, so the cover file on disk is replaced by the smaller version.
   */
  @Nullable
  @WorkerThread
  public final byte[] buildThumbData(File thumbFile, int maxLength) {
    if (PatchProxy.isSupport(WechatShareHelper.class)) {
      Object result = PatchProxy.applyTwoRefs(thumbFile, maxLength, this, WechatShareHelper.class, "14");
      if (result != PatchProxyResult.class) {
        return (byte[]) result;
      }
    }

    if (thumbFile != null && thumbFile.exists()) {
      Bitmap bitmap = BitmapUtil.decodeSampledFile(thumbFile, THUMBNAIL_SIZE, THUMBNAIL_SIZE, false);
      BitmapUtil.saveBitmapAsJpeg(bitmap, thumbFile.getAbsolutePath(), 100);
      return BitmapUtil.compressFileToJpegBytes(thumbFile, maxLength);
    } else {
      return null;
    }
  }
}
