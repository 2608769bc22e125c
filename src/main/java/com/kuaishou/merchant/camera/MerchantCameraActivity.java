/*
 * Hosts the recording screen. On creation it applies a status bar style and puts a new
 * RecordFragment over the whole content area, and getPageName reports a fixed page name.
 */
package com.kuaishou.merchant.camera;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.camera.RecordFragment;

import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kwai.robust.PatchProxy;

import utils.ActivityHelper;

public class MerchantCameraActivity extends BaseFragmentActivity {

  public RecordFragment fragment;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    if (PatchProxy.applyVoidOneRefs(savedInstanceState, this,
        MerchantCameraActivity.class, "1")) {
      return;
    }
    super.onCreate(savedInstanceState);
    // 保持屏幕常亮
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    ActivityHelper.applyStatusBarStyle(this, 0, true);

    fragment = new RecordFragment();
    // Replacing android.R.id.content fills the window. commitAllowingStateLoss does not throw if
    // state was already saved, though the change may then be lost.
    getSupportFragmentManager()
        .beginTransaction()
        .replace(android.R.id.content, fragment)
        .commitAllowingStateLoss();
  }

  @Override
  public String getPageName() {
    return "MERCHANT_CAMERA";
  }
}
