/*
 * Lets a web page pick images through a bridge command, compresses each chosen image and sends its
 * size, path, type and Base64 data back to the page. handler parses the JSON params, builds album
 * options, asks for storage (and camera) permissions and opens the album activity for a result.
 * handleSelectResult turns the returned media into file paths, and compressImage starts one
 * compression per path. One set of CompressCallback instances per selection shares a sorted map
 * and a countdown counter, and sends the collected images in index order when the count reaches
 * zero. A finished page, refused permissions, a cancelled album, no usable paths or failed
 * compressions all answer the page with an error or an empty result.
 */
package com.kuaishou.merchant.core.webview.bridge

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory

import activityresult.ActivityResultHelper
import app.album3.FileUtils2
import json.JsonParser
import permission.PermissionRequester
import app.resource2.ResourceUtils
import app.util.ShopDirectories

import com.kuaishou.merchant.core.album.ImageCompressor
import com.kuaishou.merchant.core.album.viewbinder.MerchantAlbumAssetItemViewBinder
import com.kuaishou.merchant.core.album.viewbinder.MerchantAlbumFragmentViewBinder
import com.kuaishou.merchant.core.album.viewbinder.MerchantPreviewFragmentViewBinder
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSelectImageParams
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSelectImageResult
import com.kwai.library.widget.popup.toast.ToastUtils
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.bridge.YodaException
import com.kwai.yoda.function.FunctionResultParams
import com.kwai.yoda.function.YodaBridgeFunction
import com.tbruyelle.rxpermissions2.RxPermissions
import com.velbeno.gifshow.album.AlbumActivity
import com.velbeno.gifshow.album.AlbumActivityOption
import com.velbeno.gifshow.album.AlbumFragmentOption
import com.velbeno.gifshow.album.AlbumLimitOption
import com.velbeno.gifshow.album.AlbumOptions
import com.velbeno.gifshow.album.AlbumUiOption
import com.velbeno.gifshow.album.util.AlbumConstants
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetItemViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsPreviewFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsSelectedContainerViewBinder
import com.velbeno.gifshow.models.QMedia
import com.velbeno.utility.TextUtils

import common.ArrayUtil
import common.IntentUtils2
import res.StringRes
import albumoption.AlbumViewBinderOption

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.SortedMap
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicInteger

class YodaSelectImageFunction(activity: Activity?) : YodaBridgeFunction() {

    /**
     * Held weakly so the bridge function does not keep the page alive; every call re-reads it and
     * gives up if it is gone.
     */
    private val activityRef: WeakReference<Activity?> = WeakReference(activity)

    /**
     * Instance-wide and never reset, so indexes keep growing across selections; only their
     * relative order matters, because each selection sorts by them in its own map.
     */
    private val compressIndex = AtomicInteger(0)

    /**
     * Builds the album options from the params and then hands off to the permission flow. The page
     * is answered later, from the permission, album-result or compression callbacks, not from this
     * method.
     */
    @Throws(YodaException::class)
    override fun handler(
        view: YodaBaseWebView,
        nameSpace: String?,
        command: String?,
        paramsJson: String?,
        callbackId: String?
    ) {
        // May be null once the activity has been collected.
        val activity = activityRef.get()

        // Checked before the params are parsed, so a finished page gets code 125002 whatever JSON
        // was sent.
        if (activity == null || activity.isFinishing) {
            callbackError(view, nameSpace, command, 125002, "current page is finished", callbackId)
            return
        }
        val params = JsonParser.fromJson(paramsJson, JsSelectImageParams::class.java)

        val activityOption = AlbumActivityOption.Builder().returnData(true).build()

        val fragmentOption = AlbumFragmentOption.Builder()
            .tabList(AlbumConstants.ONLY_IMAGE_TAB)
            .build()

        // params.mCount sets both the selection limit and the number formatted into the alert
        // shown when that limit is passed.
        val limitOption = AlbumLimitOption.Builder()
            .maxCount(params.mCount)
            .maxCountAlert(
                ResourceUtils.getFormattedString(
                    StringRes.MAX_COUNT_ALERT,
                    params.mCount
                )
            )
            .build()

        // An empty mTitle falls back to the default title string; mRightButton is passed through
        // as given.
        val uiOption = AlbumUiOption.Builder()
            .titleBarRoundCorner(false)
            .customTitle(if (TextUtils.isEmpty(params.mTitle)) ResourceUtils.getString(StringRes.DEFAULT_TITLE) else params.mTitle)
            .nextStepButtonText(params.mRightButton)
            .build()

        // Swaps three album view binders for their merchant versions.
        val viewBinderOption = AlbumViewBinderOption()
            .setViewBinder(AbsSelectedContainerViewBinder::class.java, MerchantAlbumFragmentViewBinder::class.java)
            .setViewBinder(AbsAlbumAssetItemViewBinder::class.java, MerchantAlbumAssetItemViewBinder::class.java)
            .setViewBinder(AbsPreviewFragmentViewBinder::class.java, MerchantPreviewFragmentViewBinder::class.java)

        // Storage read and write are always requested; var because adding CAMERA with += produces
        // a new array.
        var permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        // Only a "camera" source type turns on the take-photo entry and adds the camera
        // permission; without it the album offers picking only.
        if (params.mSourceTypes.contains("camera")) {
            fragmentOption.takePhoto = true
            permissions += Manifest.permission.CAMERA
        }

        // Captures view and params so a refusal reaches the page's own callback with an empty
        // result.
        val failureTask = Runnable {
            sendEmptyResult(view, params)
        }
        // On success the first lambda calls requestPermissionsAndOpen, which asks for the same
        // permissions again through RxPermissions and opens the album only if that request is
        // granted too.
        PermissionRequester.requestPermissions(
            activity,
            {
                requestPermissionsAndOpen(
                    activity,
                    permissions,
                    limitOption,
                    fragmentOption,
                    activityOption,
                    uiOption,
                    viewBinderOption,
                    this,
                    view,
                    nameSpace,
                    command,
                    callbackId,
                    params
                )
            },
            failureTask,
            *permissions
        )
    }

    /**
     * Starts the album and routes its result to handleSelectResult, passing this instance so later
     * callbacks can use its requestId and callbackError.
     */
    private fun startIntentWithCallback(
        view: YodaBaseWebView,
        activity: Activity,
        intent: Intent,
        params: JsSelectImageParams,
        nameSpace: String?,
        command: String?,
        callbackId: String?
    ) {
        ActivityResultHelper.startForResult(activity, intent, { requestCode, resultCode, data ->
            handleSelectResult(
                params,
                this,
                view,
                activity,
                nameSpace,
                command,
                callbackId,
                requestCode,
                resultCode,
                data
            )
        }, null)
    }

    /**
     * Compresses one image into the files directory, within params.mMaxWidth, mMaxHeight and
     * mMaxFileSize. Each call makes its own CompressCallback, but all calls for one selection
     * share the same map, counter and result objects.
     */
    private fun compressImage(
        view: YodaBaseWebView,
        activity: Activity,
        nameSpace: String?,
        command: String?,
        callbackId: String?,
        path: String,
        params: JsSelectImageParams,
        counter: AtomicInteger,
        result: JsSelectImageResult,
        map: SortedMap<Int, JsSelectImageResult.ImageData>
    ) {
        // compressIndex gives each image its own index, increasing in scheduling order; the
        // counter of outstanding images is set before scheduling.
        ImageCompressor.getInstance().compressToSize(
            activity,
            ShopDirectories.getFilesDir(),
            path,
            params.mMaxWidth,
            params.mMaxHeight,
            params.mMaxFileSize,
            compressIndex.incrementAndGet(),
            CompressCallback(map, counter, result, view, callbackId, this, nameSpace, command)
        )
    }

    /**
     * Holds the state shared by one selection's compressions: map collects finished images by
     * index, counter counts the images still outstanding, and result carries what is sent.
     */
    private class CompressCallback(
        private val map: SortedMap<Int, JsSelectImageResult.ImageData>,
        private val counter: AtomicInteger,
        private val result: JsSelectImageResult,
        private val view: YodaBaseWebView,
        private val callbackId: String?,
        private val function: YodaSelectImageFunction,
        private val nameSpace: String?,
        private val command: String?,
    ) : ImageCompressor.OnCompressListener {
        override fun onCompressStart() {
        }

        /**
         * Turns one compressed file into an ImageData entry stored under its compression index; a
         * second call with the same index replaces the earlier entry.
         */
        override fun onBlockComplete(outputPath: String, index: Int) {
            val option = BitmapFactory.Options()
            // Decoding only the bounds fills outWidth and outHeight without loading the pixels;
            // for a file that cannot be decoded they stay -1.
            option.inJustDecodeBounds = true
            BitmapFactory.decodeFile(outputPath, option)

            val data: JsSelectImageResult.ImageData =
                JsSelectImageResult.ImageData()
            data.mWidth = option.outWidth
            data.mHeight = option.outHeight
            data.mFilePath = outputPath
            data.mFileType = TextUtils.getFileExtension(outputPath)
            // The whole compressed file is read and encoded, so the payload grows with the output
            // size.
            data.mBase64Image = FileUtils2.toBase64(File(outputPath))

            map[index] = data
        }

        override fun onCompressComplete(outputPath: String, index: Int) {
            // Runs only when the last outstanding compression finishes; the counter was set to
            // the number of images before scheduling, so it reaches zero only after every scheduled
            // image has completed or failed.
            if (counter.decrementAndGet() == 0) {

                // Sends one callback per image, each with a list holding only that image. With
                // entries 5 and 7 the page gets two calls: image 5 first, then image 7.
                for (data in map.values) {
                    val datas = ArrayList<JsSelectImageResult.ImageData>()
                    datas.add(data)
                    result.mImageDatas = datas

                    JsCallbackInvoker.callJsWithParams(view, callbackId, result, function.requestId, nameSpace, command)
                }
            }
        }

        /**
         * A failed image leaves no entry in map, but still lowers the counter so the remaining
         * images can finish. If it was the last, the images collected are sent as in
         * onCompressComplete, or an error when there are none.
         */
        override fun onError(e: Throwable) {
            if (counter.decrementAndGet() == 0) {
                // All images failed, so the error is sent and the loop below has nothing to send.
                if (map.isEmpty()) {
                    function.callbackError(view, nameSpace, command, 0, ResourceUtils.getString(StringRes.NO_IMAGE_SELECTED), callbackId)
                }
                for (data in map.values) {
                    val datas = ArrayList<JsSelectImageResult.ImageData>()
                    datas.add(data)
                    result.mImageDatas = datas
                    JsCallbackInvoker.callJsWithParams(view, callbackId, result, function.requestId, nameSpace, command)
                }
            }
        }
    }

    companion object {
        /**
         * Second permission step: asks for the permissions through RxPermissions and passes the
         * single grant result to handlePermissionResult together with all the prepared options.
         */
        internal fun requestPermissionsAndOpen(
            activity: Activity,
            permissions: Array<String>,
            mAlbumLimitOption: AlbumLimitOption,
            mAlbumFragmentOption: AlbumFragmentOption,
            mAlbumActivityOption: AlbumActivityOption,
            mAlbumUiOption: AlbumUiOption,
            mAlbumViewBinderOption: AlbumViewBinderOption,
            function: YodaSelectImageFunction,
            view: YodaBaseWebView,
            nameSpace: String?,
            command: String?,
            callbackId: String?,
            params: JsSelectImageParams
        ) {
            // request emits one Boolean for the whole array, true only when every listed
            // permission is granted.
            val rxPermissions = RxPermissions(activity)
            rxPermissions.request(*permissions)
                .subscribe { isGranted: Boolean ->
                    handlePermissionResult(
                        mAlbumLimitOption,
                        mAlbumFragmentOption,
                        mAlbumActivityOption,
                        mAlbumUiOption,
                        mAlbumViewBinderOption,
                        activity,
                        function,
                        view,
                        nameSpace,
                        command,
                        callbackId,
                        params,
                        isGranted
                    )
                }
        }

        /**
         * Granted: combines the five option parts into AlbumOptions, puts them on the album intent
         * as extras and starts it for a result. Refused: answers the page's callback and shows a
         * toast.
         */
        private fun handlePermissionResult(
            mAlbumLimitOption: AlbumLimitOption,
            mAlbumFragmentOption: AlbumFragmentOption,
            mAlbumActivityOption: AlbumActivityOption,
            mAlbumUiOption: AlbumUiOption,
            mAlbumViewBinderOption: AlbumViewBinderOption,
            activity: Activity?,
            function: YodaSelectImageFunction,
            view: YodaBaseWebView,
            nameSpace: String?,
            command: String?,
            callbackId: String?,
            params: JsSelectImageParams,
            isGranted: Boolean
        ) {
            if (isGranted) {
                val options: AlbumOptions =
                    AlbumOptions.Builder()
                        .limit(mAlbumLimitOption)
                        .fragment(mAlbumFragmentOption)
                        .activity(mAlbumActivityOption)
                        .ui(mAlbumUiOption)
                        .viewbinder(mAlbumViewBinderOption)
                        .build()

                val intent = Intent(activity, AlbumActivity::class.java)
                intent.putExtras(options.toBundle())

                // A null activity gets the same finished-page error, code 125002, that handler
                // uses.
                if (activity == null) {
                    function.callbackError(view, nameSpace, command, 125002, "current page is finished", callbackId)
                } else {
                    function.startIntentWithCallback(view, activity, intent, params, nameSpace, command, callbackId)
                }
            } else {
                // Refusal goes through params.callback with result 0 and an empty message, not
                // through callbackId, so it does not go through callbackError.
                val errorParams = FunctionResultParams()
                errorParams.mResult = 0
                errorParams.mMessage = ""
                JsCallbackInvoker.callJsCallback(view, params.callback, errorParams)
                ToastUtils.show("授权后才可以使用功能")
            }
        }

        /**
         * Same empty answer as the refused branch of handlePermissionResult, without the toast;
         * used as PermissionRequester's failure task.
         */
        private fun sendEmptyResult(view: YodaBaseWebView, params: JsSelectImageParams) {
            val resultParams = FunctionResultParams()
            resultParams.mResult = 0
            resultParams.mMessage = ""
            JsCallbackInvoker.callJsCallback(view, params.callback, resultParams)
        }

        /**
         * Turns the album result into a list of paths and starts a compression for each non-empty
         * one. A cancelled album, a null intent or no usable path sends the no-image error with
         * code 0 instead.
         */
        private fun handleSelectResult(
            params: JsSelectImageParams,
            function: YodaSelectImageFunction,
            view: YodaBaseWebView,
            activity: Activity,
            nameSpace: String?,
            command: String?,
            callbackId: String?,
            requestCode: Int,
            resultCode: Int,
            intent: Intent?
        ) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                var paths: Array<String?>? = null
                // With "album" among the source types, the paths come from the QMedia list stored
                // under "album_data_list"; otherwise the intent's data string is the only path.
                if (params.mSourceTypes.contains("album")) {
                    val qMediaList = IntentUtils2.getSerializableExtra(intent, "album_data_list") as ArrayList<QMedia>?
                    if (qMediaList != null) {
                        // Sized to the list so each QMedia's path keeps its position; null paths
                        // stay in the array and are skipped below.
                        paths = arrayOfNulls(qMediaList.size)
                        for (i in qMediaList.indices) {
                            paths[i] = qMediaList[i].path
                        }
                    }
                } else {
                    val uriPath = intent.dataString
                    if (!TextUtils.isEmpty(uriPath)) {
                        paths = arrayOf(
                            uriPath
                        )
                    }
                }
                // Covers no extra list, an empty data string and only blank paths; the error is reported with
                // code 0.
                if (ArrayUtil.isEmpty(paths) || paths!!.all { TextUtils.isEmpty(it) }) {
                    function.callbackError(
                        view,
                        nameSpace,
                        command,
                        0,
                        ResourceUtils.getString(StringRes.NO_IMAGE_SELECTED),
                        callbackId
                    )
                } else {
                    // One result object is shared by every callback of this selection; its image
                    // list is replaced before each send.
                    val result = JsSelectImageResult()
                    // get index sort asc
                    val map = TreeMap<Int, JsSelectImageResult.ImageData>(
                        Comparator<Int> { o, o1 ->
                            o.compareTo(
                                o1
                            )
                        })
                    // Counts only non-empty paths, the same number of compressImage calls the loop
                    // makes, so the countdown reaches zero exactly once. For example, paths [a,
                    // "", b] give a counter of 2 and two compressions; with compressIndex at 4
                    // they get indexes 5 and 6.
                    val counter = AtomicInteger(paths!!.count { !TextUtils.isEmpty(it) })
                    // Scheduling starts per path as the loop runs; an empty path is skipped.
                    for (path in paths!!) {
                        // Skipping here keeps the loop in step with the count above.
                        if (TextUtils.isEmpty(path)) {
                            continue
                        }
                        function.compressImage(
                            view,
                            activity,
                            nameSpace,
                            command,
                            callbackId,
                            path!!,
                            params,
                            counter,
                            result,
                            map
                        )
                    }
                }
            } else {
                // Any result code other than RESULT_OK, or a missing intent, is reported as no
                // image selected.
                function.callbackError(
                    view,
                    nameSpace,
                    command,
                    0,
                    ResourceUtils.getString(StringRes.NO_IMAGE_SELECTED),
                    callbackId
                )
            }
        }
    }


}
