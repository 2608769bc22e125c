/*
 * Implements the "post" bridge module. register() installs a new instance in BridgeCenter under
 * the PostBridgeModule interface. After that, selectImage forwards to ImageSelectBridge, and
 * previewVideo opens VideoPlayerActivity with a local path or URL and then reports success.
 * register, selectImage, previewVideo and sendSuccessResult each first offer their arguments to
 * PatchProxy and return without acting when that call reports true. sendSuccessResult is how a
 * built object holding RESULT_KEY set to 1 reaches the callback.
 */
package app.media2;

import android.app.Activity;

import com.kuaishou.base_rn.bridges.moduleImpl.post.ImageSelectBridge;
import com.kuaishou.base_rn.bridges.moduleImpl.post.JSPreviewVideoParams;
import com.kuaishou.base_rn.bridges.moduleImpl.post.JSSelectFileAndUploadOptions;
import com.kuaishou.base_rn.bridges.moduleImpl.post.JsDeleteCacheVideoByPhotoIdParams;
import com.kuaishou.base_rn.bridges.moduleImpl.post.JsEditAtlasParams;
import com.kuaishou.base_rn.bridges.moduleImpl.post.JsEditDraftParams;
import com.kuaishou.base_rn.bridges.moduleImpl.post.JsEditSmartAlbumParams;
import com.kuaishou.base_rn.bridges.moduleImpl.post.JsGetEditDraftDataParams;
import com.kuaishou.base_rn.bridges.moduleImpl.post.JsGetEditSmartAlbumDataParams;
import com.kuaishou.base_rn.bridges.moduleImpl.post.JsIntownPageShareParams;
import com.kuaishou.base_rn.bridges.moduleImpl.post.JsSelectAndUploadMediaParams;
import com.kuaishou.base_rn.bridges.moduleImpl.post.JsSelectImageParams;
import com.kuaishou.base_rn.bridges.moduleImpl.post.JsSelectLocationParams;
import com.kuaishou.base_rn.bridges.moduleImpl.post.JsUploadVideoFromAlbumParams;
import com.kuaishou.base_rn.bridges.moduleImpl.post.JsVideoUploadStatusParams;
import com.kuaishou.merchant.core.player.VideoPlayerActivity;
import com.kwai.bridge.BridgeCenter;
import com.kwai.robust.PatchProxy;
import com.velbeno.utility.TextUtils;

import app.bridge4.ResultCallback;
import app.resource2.JsonBuilder;
import app.log3.ShopErrorLog;

import java.io.Serializable;

public class PostBridgeModuleImpl implements PostBridgeModule {
    /**
     * Key under which sendSuccessResult reports the number 1.
     */
    public static final String RESULT_KEY = "result";
    /**
     * Tag passed to ShopErrorLog when previewVideo ends up with no playable source.
     */
    public static final String TAG = "PostBridgeModuleImpl";

    public static void register() {
        if (PatchProxy.applyVoid(null, null, PostBridgeModuleImpl.class, "1")) {
            return;
        }
        // Each call hands BridgeCenter.n a freshly constructed instance under the
        // PostBridgeModule.class key.
        BridgeCenter.n(PostBridgeModule.class, new PostBridgeModuleImpl());
    }


    @Override
    public void selectImage(Activity activity, JsSelectImageParams params, ResultCallback<Object> callback) {
        if (PatchProxy.applyVoidThreeRefs(activity, params, callback, this, PostBridgeModuleImpl.class, "2")) {
            return;
        }
        // No checks are made here; activity, params and callback go to ImageSelectBridge
        // unchanged.
        ImageSelectBridge.selectImage(activity, params, callback);
    }


    //预览视频 直接用内部播放器预览视频
    @Override
    public void previewVideo(Activity activity, JSPreviewVideoParams params, ResultCallback<Serializable> callback) {
        if (PatchProxy.applyVoidThreeRefs(activity, params, callback, this, PostBridgeModuleImpl.class, "3")) {
            return;
        }
        // Both guards report code -1 and return, so no success result follows. The callback itself
        // must not be null, since it is used without a check.
        if (activity == null || activity.isFinishing()) {
            callback.onError(-1, "activity is null", null);
            return;
        }
        if (params == null) {
            callback.onError(-1, "params is null", null);
            return;
        }
        // filePath switches to the video URL only when TextUtils.k holds for the path and not for
        // the URL. Otherwise the path is kept, even when a URL is also set.
        String filePath = params.getMFilePath();
        if (TextUtils.k(filePath) && !TextUtils.k(params.getMVideoUrl())) {
            filePath = params.getMVideoUrl();
            StringBuilder append = new StringBuilder().append("use url ").append(filePath);
            if (!TextUtils.k(params.getMCoverImgUrl())) {
            }
        } else {
            StringBuilder append2 = new StringBuilder().append("use path ").append(filePath);
        }
        // If TextUtils.k still holds for the chosen source, nothing plays and an error carrying
        // the params' text is logged. Either way the success result below is sent.
        if (!TextUtils.k(filePath)) {
            // The chosen path or URL goes straight to VideoPlayerActivity.intentTo, using the same
            // activity that passed the finishing check.
            VideoPlayerActivity.intentTo(activity, filePath);
        } else {
            ShopErrorLog.logError(TAG, "preview  video source is null", new RuntimeException("preview  video source is null ,params:" + params));
        }
        // Reached on both the play branch and the logged-error branch, so the caller receives
        // result 1 whenever the guards pass.
        sendSuccessResult(callback);
    }

    @Override
    public void getVideoUploadStatus(Activity activity, JsVideoUploadStatusParams params, ResultCallback<Serializable> callback) {
    }

    @Override
    public void resumeVideoUpload(Activity activity, JsVideoUploadStatusParams params, ResultCallback<Serializable> callback) {
    }

    @Override
    public void uploadVideoFromAlbum(Activity activity, JsUploadVideoFromAlbumParams params, ResultCallback<Serializable> callback) {
    }

    @Override
    public void editAtlas(Activity activity, JsEditAtlasParams jsEditAtlasParams, ResultCallback<Serializable> resultCallback) {

    }

    @Override
    public void editSmartAlbum(Activity activity, JsEditSmartAlbumParams jsEditSmartAlbumParams, ResultCallback<Serializable> resultCallback) {

    }

    @Override
    public void getSmartAlbumData(Activity activity, JsGetEditSmartAlbumDataParams jsGetEditSmartAlbumDataParams, ResultCallback<Serializable> resultCallback) {

    }

    @Override
    public void getEditDraftData(Activity activity, JsGetEditDraftDataParams jsGetEditDraftDataParams, ResultCallback<Serializable> resultCallback) {

    }

    @Override
    public void editDraft(Activity activity, JsEditDraftParams jsEditDraftParams, ResultCallback<Serializable> resultCallback) {

    }

    @Override
    public void selectVideoAndUpload(Activity activity, JSSelectFileAndUploadOptions jSSelectFileAndUploadOptions, ResultCallback<Object> resultCallback) {

    }

    @Override
    public void selectAndUploadMedia(Activity activity, JsSelectAndUploadMediaParams jsSelectAndUploadMediaParams, ResultCallback<Serializable> resultCallback) {

    }

    @Override
    public void selectLocation(Activity activity, JsSelectLocationParams jsSelectLocationParams, ResultCallback<Serializable> resultCallback) {

    }

    @Override
    public void intownShare(Activity activity, JsIntownPageShareParams jsIntownPageShareParams, ResultCallback<Serializable> resultCallback) {

    }

    @Override
    public void deleteCacheVideoByPhotoId(Activity activity, JsDeleteCacheVideoByPhotoIdParams jsDeleteCacheVideoByPhotoIdParams, ResultCallback<Serializable> resultCallback) {

    }


    @Override
    public String getName() {
        // Resolves to the constant "post" through PostBridgeNames; the instance passed in does not
        // change the value.
        return PostBridgeNames.getModuleName(this);
    }

    /**
     * Used by previewVideo. It builds a new object with RESULT_KEY mapped to the number 1 and
     * passes it to onSuccess, so the callback must be non-null.
     */
    public final void sendSuccessResult(ResultCallback<Serializable> callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, PostBridgeModuleImpl.class, "4")) {
            return;
        }
        callback.onSuccess(JsonBuilder.create().putNumber(RESULT_KEY, 1).build());
    }
}
