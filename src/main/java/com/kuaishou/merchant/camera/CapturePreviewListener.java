/*
 * Receives one Bitmap produced by a preview capture.
 */
package com.kuaishou.merchant.camera;

import android.graphics.Bitmap;

public interface CapturePreviewListener {

  void onPreviewCaptured(Bitmap bitmap);
}
