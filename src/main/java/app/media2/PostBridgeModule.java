/*
 * Declares the "post" bridge module as fifteen operations. Each takes the calling Activity, a
 * parameter object marked @Param and a ResultCallback through which the outcome is reported. Each
 * carries a @Bridge string equal to its own method name. PostBridgeModuleImpl provides the
 * behaviour and registers itself with BridgeCenter under this interface, and getName resolves to
 * MODULE_NAME through PostBridgeNames.
 */
package app.media2;

import android.app.Activity;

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
import com.kwai.bridge.annotation.Bridge;
import com.kwai.bridge.annotation.Param;

import app.bridge4.BridgeModule;
import app.bridge4.ResultCallback;

import java.io.Serializable;

public interface PostBridgeModule extends BridgeModule {
    /**
     * This is the value that PostBridgeModuleImpl.getName returns by way of PostBridgeNames.
     */
    String MODULE_NAME = "post";

    /**
     * This is one of only two operations whose callback takes Object rather than Serializable. The
     * implementation passes all three arguments straight to ImageSelectBridge.
     */
    @Bridge("selectImage")
    void selectImage(Activity activity, @Param JsSelectImageParams jsSelectImageParams, ResultCallback<Object> resultCallback);

    /**
     * In the implementation, a null or finishing Activity, or null params, is answered with
     * onError code -1 before anything plays.
     */
    @Bridge("previewVideo")
    void previewVideo(Activity activity, @Param JSPreviewVideoParams jSPreviewVideoParams, ResultCallback<Serializable> resultCallback);

    @Bridge("intownShare")
    void intownShare(Activity activity, @Param JsIntownPageShareParams jsIntownPageShareParams, ResultCallback<Serializable> resultCallback);

    /**
     * Uses the same JsVideoUploadStatusParams type as resumeVideoUpload, so both calls accept the
     * same parameter shape.
     */
    @Bridge("getVideoUploadStatus")
    void getVideoUploadStatus(Activity activity, @Param JsVideoUploadStatusParams jsVideoUploadStatusParams, ResultCallback<Serializable> resultCallback);

    @Bridge("resumeVideoUpload")
    void resumeVideoUpload(Activity activity, @Param JsVideoUploadStatusParams jsVideoUploadStatusParams, ResultCallback<Serializable> resultCallback);

    /**
     * Keyed by a photo id carried in its own parameter class, separate from the upload status
     * types above.
     */
    @Bridge("deleteCacheVideoByPhotoId")
    void deleteCacheVideoByPhotoId(Activity activity, @Param JsDeleteCacheVideoByPhotoIdParams jsDeleteCacheVideoByPhotoIdParams, ResultCallback<Serializable> resultCallback);

    @Bridge("uploadVideoFromAlbum")
    void uploadVideoFromAlbum(Activity activity, @Param JsUploadVideoFromAlbumParams jsUploadVideoFromAlbumParams, ResultCallback<Serializable> resultCallback);

    @Bridge("selectLocation")
    void selectLocation(Activity activity, @Param JsSelectLocationParams jsSelectLocationParams, ResultCallback<Serializable> resultCallback);

    @Bridge("editAtlas")
    void editAtlas(Activity activity, @Param JsEditAtlasParams jsEditAtlasParams, ResultCallback<Serializable> resultCallback);

    /**
     * The edit call and the data-fetching call below use separate parameter classes,
     * JsEditSmartAlbumParams and JsGetEditSmartAlbumDataParams.
     */
    @Bridge("editSmartAlbum")
    void editSmartAlbum(Activity activity, @Param JsEditSmartAlbumParams jsEditSmartAlbumParams, ResultCallback<Serializable> resultCallback);

    @Bridge("getSmartAlbumData")
    void getSmartAlbumData(Activity activity, @Param JsGetEditSmartAlbumDataParams jsGetEditSmartAlbumDataParams, ResultCallback<Serializable> resultCallback);

    /**
     * As with smart albums, editing a draft and fetching its data take distinct parameter classes.
     */
    @Bridge("editDraft")
    void editDraft(Activity activity, @Param JsEditDraftParams jsEditDraftParams, ResultCallback<Serializable> resultCallback);

    @Bridge("getEditDraftData")
    void getEditDraftData(Activity activity, @Param JsGetEditDraftDataParams jsGetEditDraftDataParams, ResultCallback<Serializable> resultCallback);

    /**
     * Takes JSSelectFileAndUploadOptions and, like selectImage, reports through an Object-typed
     * callback.
     */
    @Bridge("selectVideoAndUpload")
    void selectVideoAndUpload(Activity activity, @Param JSSelectFileAndUploadOptions jSSelectFileAndUploadOptions, ResultCallback<Object> resultCallback);

    /**
     * Its callback is Serializable-typed, unlike selectVideoAndUpload just above.
     */
    @Bridge("selectAndUploadMedia")
    void selectAndUploadMedia(Activity activity, @Param JsSelectAndUploadMediaParams jsSelectAndUploadMediaParams, ResultCallback<Serializable> resultCallback);

    /**
     * Redeclared from BridgeModule; the implementation answers with MODULE_NAME.
     */
    @Override
    String getName();
}
