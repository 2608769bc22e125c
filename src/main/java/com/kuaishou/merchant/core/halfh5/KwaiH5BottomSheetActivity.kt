/*
 * Shows a floating H5 dialog built from the URI that launched this activity, and finishes the
 * activity when that dialog is dismissed. start puts the URI into the intent. onCreate defers
 * building the dialog until after it returns, and the dismiss listener ends the activity.
 */
package com.kuaishou.merchant.core.halfh5

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import com.kuaishou.merchant.core.base.BaseFragmentActivity
import app.log3.ShopCodebaseLog
import app.merchant.AttrIds
import util.ActivityHelper

class KwaiH5BottomSheetActivity : BaseFragmentActivity() {

  companion object {
    const val TAG = "KwaiH5BottomSheetActivity"

    @JvmStatic
    fun start(context: Context, uri: Uri) {
      ShopCodebaseLog.info(TAG, "start half h5 activity, uri: $uri")
      val i = Intent(context, KwaiH5BottomSheetActivity::class.java)
      // Starting an activity from a non-Activity context requires the new-task flag.
      if (context !is Activity) {
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      }
      i.data = uri
      i.putExtra("activityCloseEnterAnimation", AttrIds.attrThird)
      context.startActivity(i)
    }

    private fun showHalfH5Dialog(activity: KwaiH5BottomSheetActivity) {
      // Without URI data there is nothing to show, so the activity closes at once.
      val data = activity.intent?.data ?: return activity.finish()
      H5FloatingDialogFragment
          .create(H5FloatingConfig.fromUri(activity, data))
          .apply {
            // Dismissing the dialog finishes the activity, so the two end together.
            setOnDismissListener { finishOnDismiss(activity, it) }
          }
          .showImmediate(activity.supportFragmentManager, null)
    }

    private fun finishOnDismiss(activity: KwaiH5BottomSheetActivity, dialog: DialogInterface) {
      activity.finish()
    }
  }

  override fun getPageName(): String {
    return ""
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    ActivityHelper.setStatusBarColor(this, 0, false)
    // no fixed portrait orientation on Android O
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
    overridePendingTransition(AttrIds.attrSecond, AttrIds.attrThird )

    // Posting to the content view runs the dialog setup, including fromUri's screen-size reads,
    // after onCreate has returned rather than inside it.
    window.decorView.findViewById<View>(android.R.id.content)!!.post {
      showHalfH5Dialog(this)
    }
  }

  override fun isCustomImmersiveMode(): Boolean {
    return true
  }
}
