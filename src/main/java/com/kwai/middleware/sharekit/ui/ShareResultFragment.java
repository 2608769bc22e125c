/*
 * A headless-style fragment that starts an activity for a result on behalf of a caller and hands
 * the result back through an ActivityResultCallback. launchForResult stores the callback and
 * request code, onActivityResult forwards to it, and onDestroy clears both, so results arriving
 * after destruction are dropped.
 */
package com.kwai.middleware.sharekit.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.share8.ShareCallback;

import com.kwai.middleware.azeroth.interfaces.ActivityResultCallback;
import com.kwai.robust.PatchProxy;

public class ShareResultFragment extends Fragment implements ActivityResultCallback.Handler {

  public int requestCode = 0;
  public ActivityResultCallback resultCallback;

  /**
   * When the proxy call reports the call as handled, the method returns without storing anything
   * or starting the activity.
   */
  public void launchForResult(Intent intent, int requestCode, ActivityResultCallback callback) {
    if (PatchProxy.isSupport(ShareResultFragment.class) && PatchProxy.applyVoidThreeRefs(intent, requestCode, callback, this, ShareResultFragment.class, "3")) {
      return;
    }
    // The callback must be stored before startActivityForResult, because onActivityResult reads it
    // to deliver the result.
    this.resultCallback = callback;
    this.requestCode = requestCode;
    startActivityForResult(intent, requestCode);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    if (PatchProxy.isSupport(ShareResultFragment.class) && PatchProxy.applyVoidThreeRefs(requestCode, resultCode, data, this, ShareResultFragment.class, "2")) {
      return;
    }
    super.onActivityResult(requestCode, resultCode, data);
    // The result is forwarded only while a callback is set; after onDestroy, or before any launch,
    // it is silently ignored.
    if (resultCallback != null) {
      resultCallback.onActivityCallback(requestCode, resultCode, data);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, ShareResultFragment.class, "1")) {
      return;
    }
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      // The platform defaults to 0 when the argument bundle lacks KEY_SHARE_PLATFORM; without
      // arguments the field keeps its default.
      sharePlatform = args.getInt("KEY_SHARE_PLATFORM", 0);
    }
  }


  @Override
  public void onDestroy() {
    if (PatchProxy.applyVoid(null, this, ShareResultFragment.class, "4")) {
      return;
    }
    super.onDestroy();
    requestCode = 0;
    resultCallback = null;
  }

  public static final int RESULT_SUCCESS = 0;
  public static final int RESULT_CANCEL = 1;
  public static final int RESULT_ERROR = 2;

  public static final String ERROR_MESSAGE_KEY = "ERR_MSG";

  public static final String DATA_KEY = "DATA";

  public ShareCallback shareHandler;

  public int sharePlatform;



}
