/*
 * Lets a JavaScript caller pick images from the device album, optionally with the camera, and
 * returns compressed copies through a JsResponder. Control runs from selectImage, which builds the
 * album options, through checkPermissions, requestPermissions and launchAlbum, which starts
 * AlbumActivity for a result. handleActivityResult then collects the chosen paths and hands each
 * one to compressImages. A static counter gives every compression a rising index, and each
 * request's results are kept in a sorted map keyed by that index. When the request's pending count
 * reaches zero, one success is sent per image in index order. Every failure or refusal on the way
 * answers the caller with error code 0.
 */
package com.kuaishou.base_rn.bridges.moduleImpl.post;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import app.uiutil.CollectionUtils2;
import common.LocaleUtils;
import common.LogInitTask;

import activityresult.ActivityResultCallback;
import activityresult.ActivityStarter;

import com.kuaishou.merchant.core.album.ImageCompressor;
import com.kuaishou.merchant.core.album.viewbinder.MerchantAlbumAssetItemViewBinder;
import com.kuaishou.merchant.core.album.viewbinder.MerchantAlbumFragmentViewBinder;
import com.kuaishou.merchant.core.album.viewbinder.MerchantPreviewFragmentViewBinder;
import com.kuaishou.merchant.core.file.FileManager;
import com.kwai.library.widget.popup.toast.ToastHelper;
import com.kwai.robust.PatchProxy;
import com.tbruyelle.rxpermissions2.RxPermissions;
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

import viewbinder.AccountInitTask;

import jsbridge.JsResponder;

import app.plugin.AlbumStrings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import fileutils.DirectoryDeleter;

import logging.ErrorLogger;

import media.SelectedMediaConverter;

import permission.PermissionChecker;

import resource.ResourceUtils;

public class SelectImageFun {
    public static final String LOG_TAG = "SelectImageFun";
    /**
     * Shared by every call in the process and bumped once per image compressed, so indexes keep
     * growing across requests. The index handed to the compressor is the one its listener reports
     * back, and it becomes the key in resultList.
     */
    private static final AtomicInteger sCompressIndex = new AtomicInteger(0);
    public static final int SELECT_CODE_3 = 3;
    public static final int SELECT_CODE_4 = 4;
    public static final int SELECT_CODE_6 = 6;
    public static final int SELECT_CODE_7 = 7;
    public static final int SELECT_CODE_8 = 8;
    public static final int SELECT_CODE_9 = 9;
    public static final int SELECT_CODE_16 = 16;
    public static final int SELECT_CODE_19 = 19;

    /**
     * Entry point from the bridge; it only assembles options and starts the permission flow, and
     * the final answer arrives later through mResponder. When PatchProxy reports the call as
     * handled, the method returns without doing its own work.
     */
    public static void selectImage(final Activity activity, final JsSelectImageParams mParams,
                                   final JsResponder<Object> mResponder) {
        if (PatchProxy.applyVoidThreeRefs(activity, mParams, mResponder, null, SelectImageFun.class, "1")) {
            return;
        }
        // A missing or finishing activity cannot host the album screen, so the caller gets the
        // error at once and nothing is launched.
        if (activity == null || activity.isFinishing()) {
            Log.info(LOG_TAG, "activity is null");
            mResponder.onError(0, mParams.mCallback, null);
            return;
        }

        Log.info(LOG_TAG, "SelectImageFun");
        // Captures params, activity and responder so the later activity result can be turned into
        // a reply for this same request.
        final ActivityResultCallback startActivityCallback = (requestCode, resultCode, data) -> {
            handleActivityResult(mParams, activity, mResponder, requestCode, resultCode, data);
        };

        // Only requests whose source types include "album" open the picker; any other request goes
        // straight to the error at the else branch.
        if (mParams.mSourceTypes.contains("album")) {
            AlbumActivityOption albumActivityOption = new AlbumActivityOption.Builder()
                    .returnData(true)
                    .build();
            AlbumFragmentOption albumFragmentOption = new AlbumFragmentOption.Builder()
                    .tabList(AlbumConstants.ONLY_IMAGE_TAB)
                    .selectedList(SelectedMediaConverter.convert(mParams.mSeletedList))
                    .build();
            // Maps the caller's limits onto the album: maxCount caps the selection, and the alert
            // text is formatted with that same count, so with mCount 9 the message carries 9.
            // Minimum file size and dimensions come with the caller's own alert texts.
            AlbumLimitOption limitOption = new AlbumLimitOption.Builder()
                    .maxCount(mParams.mCount)
                    .maxCountAlert(ResourceUtils.getFormattedString(AlbumStrings.maxCountAlert, mParams.mCount))
                    .minSize(mParams.mMinFileSize)
                    .minHeight(mParams.mMinHeight)
                    .minWidth(mParams.mMinWidth)
                    .minSizeAlert(mParams.mMinSizeAlert)
                    .minHeightWidthAlert(mParams.mMinHeightWidthAlert)
                    .build();
            // An empty title falls back to the default album title string; the right button text
            // is passed through as given.
            AlbumUiOption albumUiOption = new AlbumUiOption.Builder()
                    .customTitle(TextUtils.isEmpty(mParams.mTitle) ? ResourceUtils.getString(AlbumStrings.defaultTitle) : mParams.mTitle)
                    .nextStepButtonText(mParams.mRightButton)
                    .build();
            AlbumPreviewOptions albumPreviewOptions = new AlbumPreviewOptions.Builder()
                    .build();
            ArrayList<String> permissions = new ArrayList<>();

            if (mParams.mSourceTypes.contains("camera")) {
                albumFragmentOption.setTakePhoto(true);
            }
            AccountInitTask viewBinders = new AccountInitTask()
                    .bind(AbsSelectedContainerViewBinder.class, MerchantAlbumFragmentViewBinder.class)
                    .bind(AbsAlbumAssetItemViewBinder.class, MerchantAlbumAssetItemViewBinder.class)
                    .bind(AbsPreviewFragmentViewBinder.class, MerchantPreviewFragmentViewBinder.class);

            // Storage read and write are always requested; CAMERA is added only when "camera" is
            // among the source types, along with enabling photo taking.
            permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            if (mParams.mSourceTypes.contains("camera")) {
                albumFragmentOption.setTakePhoto(true);
                permissions.add("android.permission.CAMERA");
            }
            LocaleUtils.run(() ->
                    checkPermissions(activity, permissions, mResponder, mParams, limitOption, albumFragmentOption, albumActivityOption, viewBinders, albumUiOption, albumPreviewOptions, startActivityCallback));
        } else {
            mResponder.onError(0, mParams.mCallback, null);
        }
    }

    /**
     * Hands PermissionChecker two actions: the first continues to requestPermissions with every
     * option unchanged, and the second reports a denial through onPermissionDenied.
     */
    public static void checkPermissions(final Activity activity, final ArrayList<String> permissions, final JsResponder mResponder, final JsSelectImageParams mParams, final AlbumLimitOption limitOption, final AlbumFragmentOption albumFragmentOption, final AlbumActivityOption albumActivityOption, final AccountInitTask viewBinders, final AlbumUiOption albumUiOption, final AlbumPreviewOptions albumPreviewOptions, final ActivityResultCallback startActivityCallback) {
        PermissionChecker.check(activity, () -> requestPermissions(permissions, activity, mResponder, mParams, limitOption, albumFragmentOption, albumActivityOption, viewBinders, albumUiOption, albumPreviewOptions, startActivityCallback), () -> onPermissionDenied(mResponder, mParams), permissions);
    }

    /**
     * Shows a toast asking for authorization and answers the caller with error code 0.
     */
    public static void onPermissionDenied(final JsResponder mResponder, final JsSelectImageParams mParams) {
        ToastHelper.show("授权后才可以使用功能");
        mResponder.onError(0, mParams.mCallback, null);
    }

    public static void requestPermissions(final ArrayList<String> permissions, final Activity activity, final JsResponder mResponder, final JsSelectImageParams mParams, final AlbumLimitOption limitOption, final AlbumFragmentOption albumFragmentOption, final AlbumActivityOption albumActivityOption, final AccountInitTask viewBinders, final AlbumUiOption albumUiOption, final AlbumPreviewOptions albumPreviewOptions, final ActivityResultCallback startActivityCallback) {
        // Copies the list into an array because RxPermissions.request takes the permission names
        // as varargs strings.
        String[] p = new String[permissions.size()];
        for (int i = 0; i < permissions.size(); i++) {
            p[i] = permissions.get(i);
        }
        // With request, RxPermissions emits a single boolean that is true only if every listed
        // permission was granted; that value decides in launchAlbum whether the album opens. A
        // stream error goes to onPermissionError instead.
        new RxPermissions(activity).request(p).subscribe(granted -> {
            launchAlbum(mResponder, mParams, limitOption, albumFragmentOption, albumActivityOption, viewBinders, albumUiOption, albumPreviewOptions, activity, startActivityCallback, granted);
        }, throwable -> onPermissionError(mResponder, mParams, throwable));
    }

    public static void onPermissionError(final JsResponder mResponder, final JsSelectImageParams mParams, Throwable t) throws Exception {
        ErrorLogger.logError(LOG_TAG, "SelectImageFun requestPermission", t);
        mResponder.onError(0, mParams.mCallback, null);
    }

    /**
     * On grant, folds the six option objects into one AlbumOptions, puts its bundle on an intent
     * for AlbumActivity, and starts it for a result routed to startActivityCallback. A refusal
     * shows the toast and reports error 0.
     */
    public static void launchAlbum(final JsResponder mResponder, final JsSelectImageParams mParams, final AlbumLimitOption limitOption, final AlbumFragmentOption albumFragmentOption, final AlbumActivityOption albumActivityOption, final AccountInitTask viewBinders, final AlbumUiOption albumUiOption, final AlbumPreviewOptions albumPreviewOptions, final Activity activity, final ActivityResultCallback startActivityCallback, final Boolean granted) throws Exception {
        if (granted) {
            AlbumOptions albumOptions = new AlbumOptions.Builder()
                    .limit(limitOption)
                    .fragment(albumFragmentOption)
                    .activity(albumActivityOption)
                    .viewbinder(viewBinders)
                    .ui(albumUiOption)
                    .preview(albumPreviewOptions).build();
            final Intent intent = new Intent(activity, AlbumActivity.class);
            intent.putExtras(albumOptions.toBundle());
            // A failure to start the activity is logged and answered through onStartActivityError
            // rather than left unanswered.
            ActivityStarter.startForResult(activity, intent, startActivityCallback, throwable -> onStartActivityError(mResponder, mParams, throwable));
        } else {
            ToastHelper.show("授权后才可以使用功能");
            mResponder.onError(0, mParams.mCallback, null);
        }
    }

    public static void onStartActivityError(final JsResponder mResponder, final JsSelectImageParams mParams, Throwable t) {
        ErrorLogger.logError(LOG_TAG, "SelectImageFun startActivityCallback", t);
        mResponder.onError(0, mParams.mCallback, null);
    }

    /**
     * Plain ascending Integer order, used as the comparator for resultList; indexes 8 and 5 come
     * out as 5 then 8.
     */
    public static int compareIndex(Integer first, Integer second) {
        return first.compareTo(second);
    }

    /**
     * Turns the album result into a list of source paths, then starts one compression per
     * non-empty path; every way of ending without a path answers with error 0.
     */
    public static void handleActivityResult(final JsSelectImageParams mParams, final Activity activity, final JsResponder mResponder, int requestCode, int resultCode, Intent data) {

        // A cancelled screen (any result code other than RESULT_OK) or a missing intent is handled
        // as a cancellation in the outer else branch.
        if (resultCode == Activity.RESULT_OK
                && data != null) {
            String[] pathsArray;
            // For album requests the selection comes back as a QMedia list under the
            // "album_data_list" extra, and only each item's path is kept; a missing extra leaves
            // pathsArray null.
            if (mParams.mSourceTypes.contains("album")) {
                List<QMedia> albumDataList = (List<QMedia>) LogInitTask.getExtra(data, "album_data_list");
                if (albumDataList != null) {
                    pathsArray = new String[albumDataList.size()];
                    for (int i = 0; i < albumDataList.size(); i++) {
                        pathsArray[i] = albumDataList.get(i).path;
                    }
                } else {
                    pathsArray = null;
                }
            } else {
                // For other sources the single path is the intent's data string, kept only when it
                // is non-empty.
                String path = data.getDataString();
                if (!TextUtils.isEmpty(path)) {
                    pathsArray = new String[1];
                    pathsArray[0] = path;
                } else {
                    pathsArray = null;
                }
            }

            // A null or empty array falls through to the error branch, so the caller is answered
            // even when nothing was chosen.
            if (!CollectionUtils2.isEmpty(pathsArray)) {
                final JsSelectImageResult result = new JsSelectImageResult(1);

                // results are kept ordered by the compression index
                final SortedMap<Integer, JsSelectImageResult.ImageData> resultList =
                        new TreeMap<>((a, b) -> compareIndex(a, b));

                // Counts compressions still pending: it starts at the number of non-empty paths, and
                // completion or error decrements it. sCompressIndex gives each image its index.
                int pending = 0;
                for (String origin : pathsArray) {
                    if (!TextUtils.isEmpty(origin)) {
                        pending++;
                    }
                }
                // The counter is built from the full count before any compression starts, so a
                // callback that finishes early cannot reach zero while other images are still to
                // be started. For example, paths "a", "" and "b" give a count of 2 and two
                // compressions.
                final AtomicInteger counter = new AtomicInteger(pending);

                for (String origin : pathsArray) {
                    if (TextUtils.isEmpty(origin)) {
                        continue;
                    }
                    compressImages(activity, origin, mParams,
                            counter, result,
                            resultList, mResponder);
                }
                // With every path empty no compression runs, so nothing else would answer.
                if (pending == 0) {
                    mResponder.onError(0, mParams.mCallback, null);
                }
            } else {
                Log.info(LOG_TAG, "selectImage: canceled the authorization");
                mResponder.onError(0, mParams.mCallback,
                        null);
            }
        } else {
            Log.info(LOG_TAG, "selectImage: canceled the authorization");
            mResponder.onError(0, mParams.mCallback, null);
        }
    }

    /**
     * Compresses one image into the compress directory within the caller's maximum width, height
     * and file size, tagging it with a fresh global index. Results come back through the listener,
     * which fills resultList and decrements the shared counter. When PatchProxy reports the call
     * as handled, the method returns without starting a compression.
     */
    public static void compressImages(Activity activity, @NonNull final String path, final JsSelectImageParams mParams, final AtomicInteger counter, final JsSelectImageResult result, final SortedMap<Integer, JsSelectImageResult.ImageData> resultList, final JsResponder<Object> mResponder) {
        if (PatchProxy.isSupport(SelectImageFun.class)
                && PatchProxy.applyVoid(new Object[]{activity, path, mParams, counter, result, resultList, mResponder}, null, SelectImageFun.class, "2")) {
            return;
        }
        ImageCompressor
                .getInstance()
                .compressToSize(
                        activity,
                        FileManager.getInstance().getCompressDir(),
                        path,
                        mParams.mMaxWidth,
                        mParams.mMaxHeight,
                        mParams.mMaxFileSize,
                        sCompressIndex.incrementAndGet(),
                        new ImageCompressor.OnCompressListener() {

                            @Override
                            public void onCompressStart() {
                                // do nothing
                            }

                            // Records one compressed image: it reads only its dimensions, builds
                            // an ImageData carrying both compressed and original paths, and stores
                            // it under its index.
                            @Override
                            public void onBlockComplete(
                                    String compressedPath,
                                    int index) {
                                if (PatchProxy.isSupport(getClass())
                                        && PatchProxy.applyVoidTwoRefs(compressedPath, index, this, getClass(), "1")) {
                                    return;
                                }
                                final BitmapFactory.Options opts = new BitmapFactory.Options();
                                // With inJustDecodeBounds set, decodeFile reads only the image
                                // header and fills outWidth and outHeight without loading the
                                // pixels.
                                opts.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(compressedPath, opts);

                                JsSelectImageResult.ImageData ir = new JsSelectImageResult.ImageData();
                                ir.width = opts.outWidth;
                                ir.height = opts.outHeight;
                                ir.path = compressedPath;
                                ir.originalPath = path;
                                ir.formattedPath = TextUtils.formatPath(compressedPath);
                                ir.fileData = DirectoryDeleter.getFileData(new File(compressedPath));

                                resultList.put(index, ir);
                            }

                            // Adds nothing to resultList; entries come from onBlockComplete. Only
                            // the call that takes the counter to zero replies.
                            @Override
                            public void onCompressComplete(String compressedPath, int index) {
                                if (PatchProxy.isSupport(getClass())
                                        && PatchProxy.applyVoidTwoRefs(compressedPath, index, this, getClass(), "2")) {
                                    return;
                                }
                                if (counter.decrementAndGet() == 0) {
                                    // Sends one success per image, in index order, reusing the
                                    // same result object with mImageDatas replaced by a one-item
                                    // list each time. With indexes 7 and 8 the caller gets two
                                    // replies, the first holding image 7.
                                    for (JsSelectImageResult.ImageData ir : resultList.values()) {
                                        List<JsSelectImageResult.ImageData> single = new ArrayList<>();
                                        single.add(ir);
                                        result.mImageDatas = single;
                                        mResponder.onSuccess(result);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (PatchProxy.applyVoidOneRefs(error, this, getClass(), "3")) {
                                    return;
                                }
                                // A failed image adds no entry but still leaves the pending count.
                                // When it is the last pending one, the collected results are sent,
                                // or an error if there are none.
                                if (counter.decrementAndGet() == 0) {
                                    if (resultList.isEmpty()) {
                                        mResponder.onError(0, mParams.mCallback, null);
                                    } else {
                                        for (JsSelectImageResult.ImageData ir : resultList.values()) {
                                            List<JsSelectImageResult.ImageData> single = new ArrayList<>();
                                            single.add(ir);
                                            result.mImageDatas = single;
                                            mResponder.onSuccess(result);
                                        }
                                    }
                                }
                            }
                        });
    }
}
