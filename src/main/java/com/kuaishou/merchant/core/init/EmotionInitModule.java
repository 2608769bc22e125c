/*
 * Sets up the emotion SDK, only in the main process, and ties it to the album picker.
 * initEmotionSdk subscribes to the global config, and if a login is cached it also initialises
 * right away using the stored emotion version with updates off. Each config result calls
 * initEmotionModule again: success uses the server version with updates on, and failure uses the
 * stored version with updates off. So the SDK can be initialised more than once per start. Image
 * picks from the SDK flow through pickImage and pickImageFromAlbum, then two permission checks,
 * then AlbumActivity, and end in getAlbumImagePath.
 */
package com.kuaishou.merchant.core.init;

import request.RequestParams;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.account.LoginPlugin;
import app.config2.SwitchConfigManagerImpl;
import app.log3.ShopCodebaseLog;
import app.network.NetworkConfig;
import app.registry.ProviderRegistry;
import app.service2.ServiceRegistry;

import api.config.RetrofitConfig;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.file.FileManager;
import com.kuaishou.merchant.core.model.GlobalConfigBean;
import com.kwai.emotionsdk.customize.CustomizeEmotionActivity;
import com.kwai.emotionsdk.util.ActivityContext;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velbeno.gifshow.album.AlbumActivity;
import com.velbeno.gifshow.album.AlbumActivityOption;
import com.velbeno.gifshow.album.AlbumFragmentOption;
import com.velbeno.gifshow.album.AlbumLimitOption;
import com.velbeno.gifshow.album.AlbumOptions;
import com.velbeno.gifshow.album.AlbumUiOption;
import com.velbeno.gifshow.album.util.AlbumConstants;
import com.velbeno.gifshow.models.QMedia;
import com.velbeno.utility.SystemUtil;
import com.velbeno.utility.TextUtils;

import util.CollectionUtils2;
import util.IntentUtils2;

import scheduler.SchedulerHolder;

import java.util.List;

import merchant2.MerchantCsPreferences;
import merchant2.TimeTextResIds;

import retrofit2.Retrofit;

import reactive.GsonHolder;

import router2.ActivityResultCallback2;

import emotionconfig.AppEnvironment;
import emotionconfig.DownloadConfig2;

import app.config9.UrlConfig;

import globalconfig.GlobalConfigApi;

import permission.PermissionRequester;

public class EmotionInitModule {
    public static final String EMOTION_TAG = "EmotionInitModule";

    /**
     * Name of the child directory under FileManager where the SDK keeps its emotion images.
     */
    public static final String IMAGE_DIR_NAME = ".emotion_images";

    /**
     * The application argument is passed along to init, but the main-process check uses the App
     * singleton's application instead.
     */
    public static void initEmotionSdk(Application application) {
        if (!SystemUtil.isInMainProcess(App.Companion.getInstance().getApplication())) {
            return;
        }
        ShopCodebaseLog.info(EMOTION_TAG, "im init from main process");
        subscribeGlobalConfig(application);
        // If the user is not authorised, nothing starts here, and the SDK waits for the global
        // config callback to initialise it.
        if (((LoginPlugin) ServiceRegistry.getService(1005742908)).isAuthorized()) {
            ShopCodebaseLog.debug(EMOTION_TAG, "emotion sdk init from login cached !");
            initEmotionModule(application, MerchantCsPreferences.getEmotionLatestVersion(), false);
        }
    }

    /**
     * Builds a fresh RequestParams, Retrofit and DownloadConfig2 on every call and hands them to
     * AppEnvironment.init. The version is captured by the supplier lambda, so it is fixed for this
     * config. observe becomes the SDK's update-enabled flag.
     */
    public static void initEmotionModule(Application application, int version, boolean observe) {
        RequestParams params = new RequestParams();
        params.baseUrl = UrlConfig.merchantUrl;
        params.listPackagesPath = "/rest/app/merchant/cs/emotion/package/list";
        params.favoriteListPath = "/rest/app/merchant/cs/emotion/favorite/list";
        params.favoriteDeletePath = "/rest/app/merchant/cs/emotion/favorite/delete";
        params.favoriteChangeOrderPath = "/rest/app/merchant/cs/emotion/favorite/changeOrder";
        params.favoriteUploadImagePath = "/rest/app/merchant/cs/emotion/favorite/upload/image";
        params.favoriteAddPath = "/rest/app/merchant/cs/emotion/favorite/add";
        params.favoriteUploadImageUriPath = "/rest/app/merchant/cs/emotion/favorite/upload/imageUri";
        params.packageInfoDetailPath = "/rest/app/merchant/cs/emotion/package/info/detail";
        // Every endpoint is relative to UrlConfig.merchantUrl, and only defaultPath is left empty.
        params.defaultPath = "";

        Retrofit retrofit = NetworkConfig.buildRetrofit(new RetrofitConfig(SchedulerHolder.scheduler));

        DownloadConfig2 downloadConfig = new DownloadConfig2.Builder()
                .setRequestParams(params)
                .setRetrofit(retrofit)
                .setPathProvider(new DownloadConfig2.PathProvider() {
                    @Override
                    public String getUserId() {
                        // The user id is read each time the SDK asks, not when the config is
                        // built, so it follows later logins.
                        String userId = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
                        // An empty or null id is logged and normalised to an empty string, so the
                        // SDK never gets null here.
                        if (TextUtils.isEmpty(userId)) {
                            ShopCodebaseLog.errorFormatted(EMOTION_TAG, "invalid login userId");
                            userId = "";
                        }
                        return userId;
                    }

                    @Override
                    public String getImagePath() {
                        return FileManager.getInstance().getChildDir(IMAGE_DIR_NAME).getPath();
                    }

                    @Override
                    public String getLogPath() {
                        return FileManager.getInstance().getSubDir("log").getPath();
                    }

                    @Override
                    public String getTempPath() {
                        // No temp directory is supplied; the SDK receives null for this path.
                        return null;
                    }

                    @Override
                    public String getCachePath() {
                        return FileManager.getInstance().getCacheDir().getAbsolutePath();
                    }
                })
                .setVersionSupplier(() -> version)
                .setFavoriteMaxCount(SwitchConfigManagerImpl.getInstance().getIntValue(FAVORITE_MAX_COUNT_KEY, 0))
                .setPickCallback(EmotionInitModule::pickImage)
                .setThreadCount(12)
                .build();

        AppEnvironment.getInstance().init(application, downloadConfig);
        AppEnvironment.getInstance().setUpdateEnabled(observe);
        // This is a different AppEnvironment class from the imported one, hence the full name. Its
        // picker adapts the SDK callback to pickImage through a method reference to onPicked.
        emotion.sdk.AppEnvironment.getInstance().getConfig().setImagePicker(callback -> pickImage(callback::onPicked));
    }

    /**
     * Opens the album on whatever activity ActivityContext reports as current. The callback fires
     * only on a RESULT_OK with non-null data. On cancel it is never called and only a debug line
     * is logged.
     */
    private static void pickImage(DownloadConfig2.PickCallback callback) {
        pickImageFromAlbum(ActivityContext.getInstance().getCurrentActivity(), (requestCode, resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // getAlbumImagePath may still return null, and that null is passed to onPicked as
                // is.
                callback.onPicked(getAlbumImagePath(data));
                return;
            }

            ShopCodebaseLog.debug(EMOTION_TAG, "empty image data return");
        });
    }

    /**
     * Request code that CustomizeEmotionActivity uses to route the album result back to the
     * supplied callback.
     */
    public static final int ALBUM_REQUEST_CODE = 291;

    public static final String FAVORITE_MAX_COUNT_KEY = "emotionFavoriteMaxCount";

    /**
     * Reads the "album_data_list" extra and returns the path of its first entry only. For example,
     * with the list [A with path "/a.jpg", B], the result is "/a.jpg". It returns null if the list
     * is null or empty, the first entry is null, or that entry's path is empty.
     */
    public static String getAlbumImagePath(Intent data) {
        List<QMedia> list = (List<QMedia>) IntentUtils2.getExtra(data, "album_data_list");
        if (!CollectionUtils2.isEmpty(list) && list.get(0) != null && !TextUtils.isEmpty(list.get(0).path)) {
            return list.get(0).path;
        }
        return null;
    }

    /**
     * Stores the server's latest emotion version before initialising, so a later cold start with a
     * cached login uses it. For example, if the server sends version 7, then 7 is stored and
     * initEmotionModule(app, 7, true) runs. If the bean or its IM section is null, the stored
     * version is used, and updates are still turned on.
     */
    private static void onGlobalConfigUpdated(Application application, GlobalConfigBean bean) throws Exception {
        ShopCodebaseLog.info(EMOTION_TAG, "globalConfig update" + GsonHolder.gson.toJson(bean));

        int version;
        if (bean != null && bean.mIMConfigBean != null) {
            MerchantCsPreferences.setEmotionLatestVersion(bean.mIMConfigBean.mEmotionLatestVersion);
            version = bean.mIMConfigBean.mEmotionLatestVersion;
        } else {
            version = MerchantCsPreferences.getEmotionLatestVersion();
        }
        initEmotionModule(application, version, true);
    }

    /**
     * Success and failure both end in initEmotionModule, so the SDK is initialised whether or not
     * the config fetch works. Only the version source and update flag differ.
     */
    public static void subscribeGlobalConfig(Application application) {
        ((GlobalConfigApi) ProviderRegistry.getProvider(-488116280))
                .fetchGlobalConfig()
                .subscribe(
                        b -> onGlobalConfigUpdated(application, b),
                        e -> onGlobalConfigError(application, e)
                );
    }

    private static void onGlobalConfigError(Application application, Throwable e) throws Exception {
        ShopCodebaseLog.error(EMOTION_TAG, "error init for workaround", e);
        // Falls back to the last stored version, with updates disabled.
        initEmotionModule(application, MerchantCsPreferences.getEmotionLatestVersion(), false);
    }

    public static void releaseEmotion() {
        AppEnvironment.getInstance().release();
    }

    /**
     * Configures the album to return its data, show only the image tab, and allow a single
     * selection without rounded title-bar corners. Storage and camera permissions are checked
     * first through PermissionRequester. When that grants, RxPermissions asks again before the
     * album opens.
     */
    public static void pickImageFromAlbum(@NonNull Activity currentActivity,
                                          @NonNull ActivityResultCallback2 callback) {
        AlbumActivityOption activityOption =
                new AlbumActivityOption.Builder().returnData(true).build();
        AlbumFragmentOption fragmentOption =
                new AlbumFragmentOption.Builder().tabList(AlbumConstants.ONLY_IMAGE_TAB).build();
        AlbumLimitOption limitOption = new AlbumLimitOption.Builder().singleSelect(true).build();
        AlbumUiOption uiOption = new AlbumUiOption.Builder().titleBarRoundCorner(false).build();
        // RxPermissions is built from the activity here, before the PermissionRequester flow
        // starts.
        RxPermissions rxPermissions = new RxPermissions(currentActivity);
        PermissionRequester.requestPermissions(currentActivity,
                () -> requestAlbumPermissions(rxPermissions, limitOption, fragmentOption, activityOption, uiOption, currentActivity, callback),
                () -> onPermissionDenied(),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /**
     * The album is opened only if RxPermissions reports all three permissions granted; otherwise a
     * toast is shown.
     */
    private static void requestAlbumPermissions(RxPermissions rxPermissions,
                                                AlbumLimitOption limitOption,
                                                AlbumFragmentOption fragmentOption,
                                                AlbumActivityOption activityOption,
                                                AlbumUiOption uiOption,
                                                Activity currentActivity,
                                                ActivityResultCallback2 callback) {
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        AlbumOptions options =
                                new AlbumOptions.Builder().limit(limitOption).fragment(fragmentOption).activity(activityOption).ui(uiOption)
                                        .build();
                        // startActivityForCallback exists only on CustomizeEmotionActivity. From
                        // any other activity the album is not opened, the error is logged, and the
                        // callback never fires.
                        if (currentActivity instanceof CustomizeEmotionActivity) {
                            Intent intent = new Intent(currentActivity, AlbumActivity.class);
                            intent.putExtras(options.toBundle());
                            ((CustomizeEmotionActivity) currentActivity).startActivityForCallback(intent,
                                    ALBUM_REQUEST_CODE,
                                    callback);
                        } else {
                            ShopCodebaseLog.errorFormatted(EMOTION_TAG, "invalid activity");
                        }
                    } else {
                        ToastUtils.show(TimeTextResIds.permissionDenied);
                    }
                });
    }

    private static void onPermissionDenied() {
        ToastUtils.show(TimeTextResIds.permissionDenied);
    }
}
