/*
 * Lets a bridge caller pick images from the album, then compresses each pick and reports its size,
 * path and MIME data through a ResultCallback. selectImage checks the activity and builds album
 * options from JsSelectImageParams. On the main thread, checkPermissionsAndOpen,
 * requestPermissions and openAlbum then run in turn to get storage and, if asked, camera
 * permission, and to launch AlbumActivity. The result reaches onActivityResult, which calls
 * compressAndCollect for each non-empty path. The listeners of those compressions share an
 * AtomicInteger countdown and a TreeMap ordered by block, and the callback that brings the
 * countdown to zero sends the report.
 */
package com.kuaishou.base_rn.bridges.moduleImpl.post;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.album.ImageCompressor;
import com.kuaishou.merchant.core.album.viewbinder.MerchantAlbumAssetItemViewBinder;
import com.kuaishou.merchant.core.album.viewbinder.MerchantAlbumFragmentViewBinder;
import com.kuaishou.merchant.core.album.viewbinder.MerchantPreviewFragmentViewBinder;
import com.kuaishou.merchant.core.file.FileManager;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.album.AlbumActivity;
import com.velbeno.gifshow.album.AlbumActivityOption;
import com.velbeno.gifshow.album.AlbumFragmentOption;
import com.velbeno.gifshow.album.AlbumLimitOption;
import com.velbeno.gifshow.album.AlbumOptions;
import com.velbeno.gifshow.album.AlbumUiOption;
import com.velbeno.gifshow.album.preview.AlbumPreviewOptions;
import com.velbeno.gifshow.album.util.AlbumConstants;
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetItemViewBinder;
import com.velbeno.gifshow.album.viewbinder.AbsPreviewFragmentViewBinder;
import com.velbeno.gifshow.album.viewbinder.AbsSelectedContainerViewBinder;
import com.velbeno.gifshow.models.QMedia;
import com.velbeno.utility.Log;
import com.velbeno.utility.TextUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import albumoption.AlbumViewBinderOption;
import app.album3.FileUtils2;
import app.log3.ShopErrorLog;
import app.media2.MediaFiles;
import app.merchant.StringIds;
import app.bridge4.ResultCallback;
import app.resource2.ResourceUtils;

import activityresult.ActivityResultCallback;
import activityresult.ActivityResultHelper;

import common.DateUtils2;
import common.IntentUtils2;
import common.MainThreadExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import permission.PermissionRequester;

import md5.Md5Util;

public class ImageSelectBridge {

    /**
     * Log tag for this flow, also passed to ShopErrorLog as the error key.
     */
    public static final String SELECT_IMAGE_TAG = "SelectImageFun";
    public static final int CODE_ALBUM = 3;
    public static final int CODE_CAMERA = 4;
    public static final int CODE_PERMISSION = 6;
    public static final int CODE_SOURCE = 7;
    public static final int CODE_TARGET = 8;
    public static final int CODE_LIMIT = 9;
    public static final int CODE_SIZE = 16;
    public static final int CODE_COUNT = 19;
    /**
     * Subdirectory name for HEIF-to-JPEG output; onBlockComplete passes the same literal to
     * getSubDir.
     */
    public static final String JSBRIDGE_DIR = "jsbridge";
    /**
     * Static, so it is shared by every selection: each compression takes the next value as its
     * block number. Block numbers therefore keep rising while the process lives, and within one
     * selection they follow the order the paths were started.
     */
    private static final AtomicInteger sCompressIndex = new AtomicInteger(0);
    public static final String HEIC_EXTENSION = "heic";
    public static final String HEIF_EXTENSION = "heif";

    /** 需要转换的heif/heic */
    public static boolean needsHeifConversion(String extension) {
        // Delegates to isHeifFormat; onBlockComplete uses it to decide whether a compressed file
        // is re-encoded as JPEG.
        return isHeifFormat(extension);
    }


    public static void selectImage(final Activity activity, final JsSelectImageParams params, final ResultCallback<Object> callback) {
        if (PatchProxy.applyVoidThreeRefs(activity, params, callback, null, ImageSelectBridge.class, "1")) {
            return;
        }
        // 1. 校验Activity状态（避免空指针或已销毁的Activity）
        if (activity == null || activity.isFinishing()) {
            Log.info(SELECT_IMAGE_TAG, "activity is null");
            callback.onError(0, params.mCallback, null);
            return;
        }
        Log.info(SELECT_IMAGE_TAG, "SelectImageFun");

        // The lambda captures params, activity and callback, so the album result is handled with
        // this request's context; onActivityResult receives the request code but does not consult
        // it.
        ActivityResultCallback resultCallback = (requestCode, resultCode, data) -> onActivityResult(params, activity, callback, requestCode, resultCode, data);

        // 2. 处理相册选择逻辑
        if (params.mSourceTypes.contains("album")) {
            // 配置相册界面
            AlbumActivityOption activityOption =
                    new AlbumActivityOption.Builder()
                            .returnData(true) // 返回选择数据
                            .build();
            // Paths in mSeletedList are handed to the album as its selected list.
            AlbumFragmentOption fragmentOption = new AlbumFragmentOption.Builder()
                    .tabList(AlbumConstants.ONLY_IMAGE_TAB)// 仅图片选项卡
                    .selectedList(MediaFiles.fromPaths(params.mSeletedList))// 已选图片列表
                    .build();
            // 验证规则
            AlbumLimitOption limitOption = new AlbumLimitOption.Builder()
                    .maxCount(params.mCount) // 最大可选数量
                    .maxCountAlert(ResourceUtils.formatString(StringIds.maxCountAlert, params.mCount))// 超过选择上限提示
                    .minSize(params.mMinFileSize) // 最小图片大小
                    .minHeight(params.mMinHeight) // 最小图片高度
                    .minWidth(params.mMinWidth) // 最小图片宽度
                    .minSizeAlert(params.mMinSizeAlert) // 小于最小图片大小提示
                    .minHeightWidthAlert(params.mMinHeightWidthAlert) // 小于最小图片宽高提示
                    .build();
            // 配置UI元素
            AlbumUiOption uiOption =
                    new AlbumUiOption.Builder()
                            .customTitle(TextUtils.isEmpty(params.mTitle) ?
                                    ResourceUtils.getString(StringIds.defaultAlbumTitle) : params.mTitle)
                            .nextStepButtonText(params.mRightButton)
                            .build();
            AlbumPreviewOptions previewOptions = new AlbumPreviewOptions.Builder().build();

            // Having camera in mSourceTypes turns on take-photo; the flag is set again below
            // together with the CAMERA permission.
            if (params.mSourceTypes.contains("camera")) {
                fragmentOption.setTakePhoto(true);
            }
            AlbumViewBinderOption viewBinderOption = new AlbumViewBinderOption()
                    .bind(AbsSelectedContainerViewBinder.class, MerchantAlbumFragmentViewBinder.class)
                    .bind(AbsAlbumAssetItemViewBinder.class, MerchantAlbumAssetItemViewBinder.class)
                    .bind(AbsPreviewFragmentViewBinder.class, MerchantPreviewFragmentViewBinder.class);
            // 所需权限列表
            final ArrayList<String> permissions = new ArrayList<>();
            // Within the album branch, storage read and write are always requested; CAMERA is
            // added only when camera is one of the sources.
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // 添加相机权限（如果需要）
            if (params.mSourceTypes.contains("camera")) {
                fragmentOption.setTakePhoto(true);
                permissions.add(Manifest.permission.CAMERA);
            }
            // Permission handling is posted to the main thread, so selectImage returns before any
            // dialog appears and every outcome arrives later through callback.
            MainThreadExecutor.post(() -> checkPermissionsAndOpen(activity, permissions, callback, params,
                    limitOption, fragmentOption, activityOption, viewBinderOption, uiOption, previewOptions,
                    resultCallback));
        } else {
            callback.onError(0, params.mCallback, null);
        }
    }

    /**
     * The first lambda goes on to the RxPermissions request; the second reports denial through
     * onPermissionDenied.
     */
    @SuppressLint("CheckResult")
    public static void checkPermissionsAndOpen(Activity activity, ArrayList<String> permissions,
                                                ResultCallback<Object> callback, JsSelectImageParams params,
                                                AlbumLimitOption limitOption, AlbumFragmentOption fragmentOption,
                                                AlbumActivityOption activityOption, AlbumViewBinderOption viewBinderOption,
                                                AlbumUiOption uiOption, AlbumPreviewOptions previewOptions,
                                                ActivityResultCallback resultCallback) {
        // 检查相册权限
        PermissionRequester.requestPermission(activity, () -> requestPermissions(permissions, activity, callback,
                        params, limitOption, fragmentOption, activityOption, viewBinderOption, uiOption, previewOptions,
                        resultCallback),
                () -> onPermissionDenied(callback, params), permissions
        );
    }

    @SuppressLint("CheckResult")
    public static void requestPermissions(ArrayList<String> permissions, Activity activity,
                                           ResultCallback<Object> callback, JsSelectImageParams params,
                                           AlbumLimitOption limitOption, AlbumFragmentOption fragmentOption,
                                           AlbumActivityOption activityOption, AlbumViewBinderOption viewBinderOption,
                                           AlbumUiOption uiOption, AlbumPreviewOptions previewOptions,
                                           ActivityResultCallback resultCallback) {
        // RxPermissions.request takes varargs, so the list is copied into an array.
        final String[] permissionsArray = new String[permissions.size()];
        for (int i = 0; i < permissions.size(); i++) {
            permissionsArray[i] = permissions.get(i);
        }
        // A plain request emits one combined Boolean that is true only if every permission was
        // granted, and openAlbum gets it as granted; a stream error goes to onPermissionError.
        new RxPermissions(activity)
                .request(permissionsArray)
                .subscribe(granted -> openAlbum(callback, params,
                        limitOption, fragmentOption, activityOption, viewBinderOption, uiOption, previewOptions,
                        activity, resultCallback, granted),
                        e -> onPermissionError(callback, params, e));
    }

    /**
     * A false grant shows a toast and reports error code 0 before any activity starts.
     */
    public static void openAlbum(ResultCallback<Object> callback, JsSelectImageParams params,
                                  AlbumLimitOption limitOption, AlbumFragmentOption fragmentOption,
                                  AlbumActivityOption activityOption, AlbumViewBinderOption viewBinderOption,
                                  AlbumUiOption uiOption, AlbumPreviewOptions previewOptions,
                                  Activity activity, ActivityResultCallback resultCallback,
                                  Boolean granted) throws Exception {
        // 权限被拒绝处理
        if (!granted) {
            ToastUtils.show("授权后才可以使用功能");
            callback.onError(0, params.mCallback, null);
            return;
        }

        // 创建并启动相册选择器
        AlbumOptions options = new AlbumOptions.Builder()
                .limit(limitOption)
                .fragment(fragmentOption)
                .activity(activityOption)
                .viewbinder(viewBinderOption)
                .ui(uiOption)
                .preview(previewOptions)
                .build();

        Intent intent = new Intent(activity, AlbumActivity.class);
        // Every option group is packed into the intent extras for AlbumActivity to read back.
        intent.putExtras(options.toBundle());
        // ActivityResultHelper sends the result to resultCallback, which is onActivityResult; a
        // launch failure goes to onActivityStartError.
        ActivityResultHelper.startForResult(activity, intent, resultCallback, e -> onActivityStartError(callback, params, e));
    }

    /**
     * Used on the PermissionRequester denial path; it shows the same toast and error code as a
     * false grant in openAlbum.
     */
    public static void onPermissionDenied(ResultCallback<Object> callback, JsSelectImageParams params) {
        ToastUtils.show("授权后才可以使用功能");
        callback.onError(0, params.mCallback, null);
    }

    /**
     * Reached when the RxPermissions stream errors; the error is logged before error code 0 is
     * reported.
     */
    public static void onPermissionError(ResultCallback<Object> callback, JsSelectImageParams params, Throwable e) throws Exception {
        ShopErrorLog.logError(SELECT_IMAGE_TAG, "SelectImageFun requestPermission", e);
        callback.onError(0, params.mCallback, null);
    }

    /**
     * Reached when AlbumActivity could not be started.
     */
    public static void onActivityStartError(ResultCallback<Object> callback, JsSelectImageParams params, Throwable e) {
        ShopErrorLog.logError(SELECT_IMAGE_TAG, "SelectImageFun startActivityCallback", e);
        callback.onError(0, params.mCallback, null);
    }

    public static void onActivityResult(JsSelectImageParams params, Activity activity,
                                         ResultCallback<Object> callback, int requestCode,
                                         int resultCode, Intent data) {
        //如果选照片页面返回数据（点击取消、返回数据为空）则返回错误
        if (resultCode != Activity.RESULT_OK || data == null) {
            Log.info(SELECT_IMAGE_TAG, "selectImage: canceled the authorization");
            callback.onError(0, params.mCallback, null);
            return;
        }
        // 选择照片
        String[] resultTagArray = null;
        if (params.mSourceTypes.contains("album")) {
            // Album results are QMedia items in the album_data_list extra, and only their path
            // field is kept; a missing list leaves resultTagArray null.
            List<QMedia> mediaList = (List<QMedia>) IntentUtils2.getExtraList(data, "album_data_list");
            if (mediaList != null) {
                resultTagArray = new String[mediaList.size()];
                for (int i = 0; i < mediaList.size(); i++) {
                    resultTagArray[i] = mediaList.get(i).path;
                }
            }
        } else {
            // 非相册来源，data 直接包含所选内容的地址
            String tag = data.getDataString();
            if (!TextUtils.isEmpty(tag)) {
                resultTagArray = new String[] {tag};
            }
        }

        // 检查选取结果数量
        int pathCount = 0;
        // Counting non-empty paths first lets the countdown start at exactly the number of
        // compressions that will be launched; paths [a, "", b] give 2.
        if (resultTagArray != null) {
            for (String imagePath : resultTagArray) {
                if (!TextUtils.isEmpty(imagePath)) {
                    pathCount++;
                }
            }
        }
        if (pathCount > 0) {
            // One result object is shared by all compressions of this selection and filled in when
            // the countdown reaches zero.
            final JsSelectImageResult result = new JsSelectImageResult(1);
            // Keys are block numbers, so results come out in start order rather than in the order
            // compressions finish.
            final SortedMap<Integer, JsSelectImageResult.ImageData> resultMap = new TreeMap<>(ImageSelectBridge::compareIntegers);
            // count starts at the number of images and reaches zero once each has completed or
            // failed; sCompressIndex supplies each image's block number.
            final AtomicInteger count = new AtomicInteger(pathCount);
            for (String imagePath : resultTagArray) {
                // An empty path is skipped; the other images still compress and report.
                if (TextUtils.isEmpty(imagePath)) {
                    continue;
                }
                // Each call takes a block number and registers a listener that shares count,
                // result, resultMap and callback.
                compressAndCollect(activity, imagePath, params, count, result, resultMap, callback);
            }

        } else {
            // Also reached when the album returned only empty paths.
            Log.info(SELECT_IMAGE_TAG, "selectImage: canceled the authorization");
            callback.onError(0, params.mCallback, null);

        }
    }

    /**
     * Ascending natural order for the resultMap keys.
     */
    public static int compareIntegers(Integer o1, Integer o2) {
        return o1.compareTo(o2);
    }

    /**
     * Compresses one image into the cache directory within mMaxWidth x mMaxHeight and
     * mMaxFileSize. The block number is drawn from sCompressIndex before compression starts and comes back
     * in the listener callbacks.
     */
    public static void compressAndCollect(Activity activity, @NonNull String imagePath,
                                           JsSelectImageParams params, AtomicInteger count, JsSelectImageResult mResult,
                                           SortedMap<Integer, JsSelectImageResult.ImageData> resultMap,
                                           ResultCallback<Object> callback) {
        // A true result from the PatchProxy hook means the call was handled elsewhere, and no
        // compression starts here.
        if (PatchProxy.isSupport(ImageSelectBridge.class) && PatchProxy.applyVoid(new Object[] {activity, imagePath, params, count, mResult, resultMap, callback}, null, ImageSelectBridge.class, "3")) {
            return;
        }
        // 5. 使用ImageCompressor进行图片压缩处理
        ImageCompressor.getInstance().compressToSize(activity, FileManager.getInstance().getCacheDir(),
                imagePath, params.mMaxWidth, params.mMaxHeight, params.mMaxFileSize, sCompressIndex.incrementAndGet(), new ImageCompressor.OnCompressListener() {
                    @Override
                    public void onCompressStart() {
                    }

                    // Fills one ImageData from the compressed output file at path and stores it
                    // under its block number.
                    @Override
                    public void onBlockComplete(String path, int block) {
                        if (PatchProxy.isSupport(this.getClass()) && PatchProxy.applyVoidTwoRefs(path, block, this, this.getClass(), "1")) {
                            return;
                        }
                        // inJustDecodeBounds reads only the width and height of the compressed
                        // file and allocates no pixels.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, options);
                        JsSelectImageResult.ImageData mImageData = new JsSelectImageResult.ImageData();
                        mImageData.width = options.outWidth;
                        mImageData.height = options.outHeight;
                        mImageData.path = path;
                        // tag holds the path the user picked, while path points at the compressed
                        // copy.
                        mImageData.tag = imagePath;
                        mImageData.mimeType = TextUtils.getMimeType(path);
                        mImageData.size = FileUtils2.getFileSize(new File(path));
                        String extension = DateUtils2.getExtension(path);

                        // Conversion runs only when the caller asked for it and the compressed
                        // file's extension is heic or heif. The JPEG goes to the jsbridge subdir
                        // as md5 of the compressed path plus .jpg at quality 100, so the same
                        // compressed path always maps to the same file name.
                        if (params.mHeifConvertToJpg && needsHeifConversion(extension)) {
                            // 6. HEIF格式转码处理
                            String jsbridgeDir = FileManager.getInstance().getSubDir("jsbridge").getAbsolutePath();
                            String key = Md5Util.md5(mImageData.path);
                            try {
                                String outputPath = jsbridgeDir + "/" + key + ".jpg";
                                // Full-resolution decode with EXIF rotation applied; a null bitmap
                                // makes saveAsJpeg throw, and the catch below absorbs it.
                                Bitmap bitmap = ImageDecoder.decodeBitmap(path);
                                ImageDecoder.saveAsJpeg(bitmap, outputPath, 100);
                                mImageData.path = outputPath;
                                mImageData.mimeType = TextUtils.getMimeType(outputPath);
                                mImageData.size = FileUtils2.getFileSize(new File(outputPath));
                                // 回收临时Bitmap避免内存泄漏
                                if (!bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Stored by block number so the final report follows start order
                        // regardless of finish order.
                        resultMap.put(block, mImageData);
                    }

                    @Override
                    public void onCompressComplete(String path, int block) {
                        if (PatchProxy.isSupport(this.getClass()) && PatchProxy.applyVoidTwoRefs(path, block, this, this.getClass(), "2")) {
                            return;
                        }
                        // Only the callback that brings count to zero reports; with two images,
                        // the first completion leaves 1 and the second reports both.
                        if (count.decrementAndGet() == 0) {
                            // 7. 组装最终结果
                            for (JsSelectImageResult.ImageData mImageData : resultMap.values()) {
                                // onSuccess is called once per collected entry in block order,
                                // each time with mImageDatas replaced by a one-element list
                                // holding just that entry.
                                List<JsSelectImageResult.ImageData> resultList = new ArrayList<>();
                                resultList.add(mImageData);
                                mResult.mImageDatas = resultList;
                                callback.onSuccess(mResult);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed image never reaches resultMap. If this brings count to zero, the
                        // collected results are reported, or an error when there are none.
                        if (PatchProxy.applyVoidOneRefs(e, this, this.getClass(), "3")) {
                            return;
                        }
                        // 8. 错误计数处理
                        if (count.decrementAndGet() == 0) {
                            // When every image failed, the map is empty and a single error with
                            // code 0 is reported.
                            if (resultMap.isEmpty()) {
                                callback.onError(0, params.mCallback, null);
                            } else {
                                for (JsSelectImageResult.ImageData mImageData : resultMap.values()) {
                                    // Same reporting as onCompressComplete: one onSuccess per
                                    // surviving entry, in block order.
                                    List<JsSelectImageResult.ImageData> resultList = new ArrayList<>();
                                    resultList.add(mImageData);
                                    mResult.mImageDatas = resultList;
                                    callback.onSuccess(mResult);
                                }
                            }
                        }
                    }

                });
    }

    /**
     * Receives an extension string from DateUtils2.getExtension and tests it with
     * TextUtils.endsWithAny against heic and heif.
     */
    public static boolean isHeifFormat(String extension) {
        Object proxyResult = PatchProxy.applyOneRefs(extension, (Object)null, ImageSelectBridge.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean)proxyResult;
        }
        return TextUtils.endsWithAny(extension, HEIC_EXTENSION, HEIF_EXTENSION);
    }
}
