/*
 * Bridges a web page's face-verification request into the native recognition flow. handler first
 * checks that the hosting activity is still alive, then parses the JSON params and builds a
 * FaceVerifyConfig. The config's listener supplies an album-picker intent for choosing a single
 * photo, reads the picked path back from the result, and opens the page's return URL once
 * validation succeeds. The page activity is held only weakly. Recognition itself is configured
 * with the app's last created activity and started through AntispamUtil.
 */
package com.kuaishou.merchant.core.webview.bridge;

import android.app.Activity;
import android.content.Intent;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.album.viewbinder.MerchantAlbumAssetItemViewBinder;
import com.kuaishou.merchant.core.album.viewbinder.MerchantAlbumFragmentViewBinder;
import com.kuaishou.merchant.core.album.viewbinder.MerchantPreviewFragmentViewBinder;
import com.kuaishou.merchant.core.faceverify.AntispamUtil;
import com.kuaishou.merchant.core.webview.MerchantWebViewActivity;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JSFaceVerifyParams;
import com.kuaishou.merchant.core.webview.bridge.listener.AntispamOnRecognitionListener;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.LaunchModel;
import com.velbeno.gifshow.album.AlbumActivity;
import com.velbeno.gifshow.album.AlbumActivityOption;
import com.velbeno.gifshow.album.AlbumFragmentOption;
import com.velbeno.gifshow.album.AlbumLimitOption;
import com.velbeno.gifshow.album.AlbumOptions;
import com.velbeno.gifshow.album.AlbumUiOption;
import com.velbeno.gifshow.album.util.AlbumConstants;
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetItemViewBinder;
import com.velbeno.gifshow.album.viewbinder.AbsPreviewFragmentViewBinder;
import com.velbeno.gifshow.album.viewbinder.AbsSelectedContainerViewBinder;
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData;
import com.velbeno.utility.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.facerecognition.FaceVerifyConfig;
import json.JsonUtils;
import threading.MainThreadExecutor;
import album.AlbumViewBinderOption;

public class FaceVerifyFunction extends com.kwai.yoda.function.b_2 {
  /**
   * Weak reference to the page that created this function; handler checks it before doing any
   * work, so a collected or finishing page stops the call early.
   */
  public WeakReference<Activity> activityRef;

  public FaceVerifyFunction(Activity mFragment) {
    this.activityRef = new WeakReference<Activity>(mFragment);
  }

  @Override
  public void handler(YodaBaseWebView webView, String namespace, String apiName,
                      String params, String callbackId) {
    // Ends the call with code 125002 and a reason passed to h before any JSON is parsed.
    if (activityRef.get() == null || activityRef.get().isFinishing()) {
      h(webView, namespace, apiName, 125002, "current page is finished", callbackId);
      return;
    }

    JSFaceVerifyParams paramsData = JsonUtils.fromJson(params, JSFaceVerifyParams.class);
    // Both fields are needed later, since mUrl becomes the biz name and mReturnUrl is the page
    // opened after validation. The call ends with 125007 if parsing yields null or either field
    // fails TextUtils.k.
    if (paramsData == null || TextUtils.k(paramsData.mUrl) || TextUtils.k(paramsData.mReturnUrl)) {
      h(webView, namespace, apiName, 125007, "param invalid", callbackId);
      return;
    }

    // The config gets the app's last created activity, not the activity held in activityRef.
    FaceVerifyConfig.Builder faceVerifyConfigBuilder = new FaceVerifyConfig.Builder()
       .activity(App.Companion.getInstance().getLastCreatedActivity())
       .bizName(paramsData.mUrl)
       .listener(new AntispamOnRecognitionListener() {
         @Override
         public Intent getFaceRecognitionPageActionManagerIntent() {
           // Album picker that returns a single image (camera allowed)
           AlbumActivityOption activityOption = new AlbumActivityOption.Builder().returnData(true).build();
           // The image-only tab and a max count of 1 match getPicturePath, which returns a path
           // only when exactly one item comes back.
           AlbumFragmentOption fragmentOption = new AlbumFragmentOption.Builder().tabList(AlbumConstants.ONLY_IMAGE_TAB).build();
           AlbumLimitOption limitOption = new AlbumLimitOption.Builder().maxCount(1).build();
           AlbumUiOption uiOption = new AlbumUiOption.Builder().customTitle("选择图片").titleBarRoundCorner(false).build();
           // Must stay before the AlbumOptions build below, which takes this same fragmentOption
           // object.
           fragmentOption.setTakePhoto(true);

           // Replaces the three abstract album view binders with the merchant implementations, so
           // the picker shows merchant UI.
           AlbumViewBinderOption viewbinder = new AlbumViewBinderOption()
              .registerViewBinder(AbsSelectedContainerViewBinder.class, MerchantAlbumFragmentViewBinder.class)
              .registerViewBinder(AbsAlbumAssetItemViewBinder.class, MerchantAlbumAssetItemViewBinder.class)
              .registerViewBinder(AbsPreviewFragmentViewBinder.class, MerchantPreviewFragmentViewBinder.class);

           AlbumOptions options = new AlbumOptions.Builder()
              .limit(limitOption)
              .fragment(fragmentOption)
              .activity(activityOption)
              .ui(uiOption)
              .viewbinder(viewbinder)
              .build();

           Intent intent = new Intent(App.Companion.getInstance().getApplication(), AlbumActivity.class);
           // All picker settings reach AlbumActivity only through this extras bundle.
           intent.putExtras(options.toBundle());
           return intent;
         }

         @Override
         public String getPicturePath(Intent intent) {
           // Reads the "album_data_list" extra from the picker result with an unchecked cast.
           ArrayList<ISelectableData> dataList = (ArrayList<ISelectableData>) intent.getSerializableExtra("album_data_list");
           // A null list, or any count other than one (for example an empty list or two items),
           // yields null.
           if (dataList != null && dataList.size() == 1) {
             return dataList.get(0).getPath();
           }
           return null;
         }

         @Override
         public void onValidated(HashMap<String, String> extraParams) {
           // The base behaviour runs first. Navigation happens only when extraParams is non-null,
           // and it is posted through MainThreadExecutor rather than run inline.
           super.onValidated(extraParams);
           if (extraParams != null) {
             MainThreadExecutor.post(() -> {
               navigateToReturnUrl(paramsData);
             });
           }
         }

         @Override
         public void onPermissionRequest(List<String> permissions) {
           // Shows an error toast and nothing else; no permission is requested here.
           com.kwai.library.widget.popup.toast.Toasts.error("授权后才可以使用功能");
         }

         @Override
         public void onFailed(int errorCode, String msg) {
           super.onFailed(errorCode, msg);
         }

         // Opens mReturnUrl in a new MerchantWebViewActivity through a LaunchModel built from that
         // URL.
         public static void navigateToReturnUrl(JSFaceVerifyParams paramsData) {
           MerchantWebViewActivity.Companion.launch(
              new LaunchModel.a_2(paramsData.mReturnUrl).B()
           );
         }
       });

    FaceVerifyConfig config = faceVerifyConfigBuilder.build();

    // Starts recognition; all results come back through the listener set above.
    AntispamUtil.INSTANCE.startRecognition(config);
  }

}
