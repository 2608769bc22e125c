/*
 * Hosts an RN bottom sheet in an Activity that exists only to show it. launch or start builds the
 * intent with timing query parameters. onCreate sets a transparent status bar, the orientation and
 * the enter transition, then posts showSheet. showSheet picks one of two floating-fragment classes
 * from the uri, and the activity finishes when the sheet is dismissed or the uri is missing.
 */
package com.kuaishou.base_rn.init.page

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.KwaiDialogFragment
import com.kuaishou.merchant.core.base.BaseFragmentActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import krn.floating.BottomKrnFloatingFragment
import handler.CloseHandler
import launch.ChatParams
import app.merchant.AttrIds
import utils.ActivityHelper
import utils.UriQueryUtils

/**
 * 在 Activity 里打开 RN bottom sheet
 */
class KwaiRnBottomSheetActivity : BaseFragmentActivity(), CloseHandler {
    override fun invokeDefaultOnBackPressed() {
        if (PatchProxy.applyVoid(
                null,
                this,
                KwaiRnBottomSheetActivity::class.java,
                "2"
            )
        ) return
        super.onBackPressed()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(
                savedInstanceState,
                this,
                KwaiRnBottomSheetActivity::class.java,
                "1"
            )
        ) return
        super.onCreate(savedInstanceState)
        ActivityHelper.setStatusBarColor(this, Color.TRANSPARENT, false)
        // Portrait is requested on every API level except Android 8.0 (O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }


        val useBottomSheetV2 = UriQueryUtils.getQueryParameter(intent.data, "useBottomSheetV2", "0") != ""
        // Without the V2 flag the activity appears with no transition; otherwise the attrSecond
        // and attrThird animations are used, and attrThird is also the close animation extra that
        // launch sets.
        if (!useBottomSheetV2) {
            overridePendingTransition(0, 0)
        } else {
            overridePendingTransition(
                AttrIds.attrSecond,
                AttrIds.attrThird
            )
        }

        // Showing is put off until the content view's queue runs this runnable, after onCreate has
        // returned; if the content view is not found, the sheet is never shown and the activity
        // stays open.
        window.decorView.findViewById<View>(android.R.id.content)?.post { showSheet(this) }
    }

    fun isBottomSheetV2(uri: Uri): Boolean {
        val result = PatchProxy.applyOneRefs(
            uri,
            this,
            KwaiRnBottomSheetActivity::class.java,
            "3"
        )
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Only a value of exactly 1 picks KrnBottomFloatingFragment in showSheet; any other value,
        // or a missing parameter, picks BottomKrnFloatingFragment.
        return ChatParams.uriParams.getInt(uri, "useBottomSheetV2", 0) == 1
    }

    override fun getPageName(): String {
        return "KwaiRnBottomSheetActivity"
    }

    override fun isCustomImmersiveMode(): Boolean {
        return false
    }


    companion object {
        @JvmStatic
        fun launch(context: Context, uri: Uri) {
            if (PatchProxy.applyVoidTwoRefs(context, uri, this, Companion::class.java, "1")) {
                return
            }
            val intent = Intent(context, KwaiRnBottomSheetActivity::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Wall-clock time and time since boot are appended as query parameters, so they travel
            // with intent.data into the activity.
            val appendQueryParameter =
                uri.buildUpon().appendQueryParameter(
                    "startTimestamp",
                    System.currentTimeMillis().toString()
                )
                    .appendQueryParameter(
                        "startTimeNodeSinceBoot",
                        SystemClock.elapsedRealtime().toString()
                    )
            intent.data = appendQueryParameter.build()
            intent.putExtra("activityCloseEnterAnimation", AttrIds.attrThird)
            context.startActivity(intent)
        }
        private fun showSheet(activity: KwaiRnBottomSheetActivity) {
            if (PatchProxy.applyVoidOneRefs(
                    activity,
                    null,
                    KwaiRnBottomSheetActivity::class.java,
                    "7"
                )
            ) return
            // With no uri there is nothing to show, so the activity closes at once.
            if (activity.intent == null || activity.intent.data == null) {
                activity.finish()
                return
            }
            val fragment: KwaiDialogFragment
            // Both branches build the config from the same uri; only the fragment type differs.
            fragment = if (activity.isBottomSheetV2(activity.intent.data!!)) {
                KrnBottomFloatingFragment.create(ChatParams.createFloatingConfig(activity, activity.intent.data!!))
            } else {
                BottomKrnFloatingFragment.newInstance(
                    ChatParams.createFloatingConfig(activity, activity.intent.data!!)
                )
            }
            // Dismissing the sheet finishes the activity, so the activity lives only as long as
            // the sheet.
            fragment.setOnDismissListener(DialogInterface.OnDismissListener { di ->
                onSheetDismiss(
                    activity,
                    di
                )
            })
            fragment.showImmediate(activity.supportFragmentManager, null)
        }
        private fun onSheetDismiss(activity: KwaiRnBottomSheetActivity, di: DialogInterface) {
            if (PatchProxy.applyVoidTwoRefs(
                    activity,
                    di,
                    null,
                    KwaiRnBottomSheetActivity::class.java,
                    "6"
                )
            ) return
            activity.finish()
        }
        @JvmStatic
        fun start(context: Context, uri: Uri) {
            if (PatchProxy.applyVoidTwoRefs(
                    context,
                    uri,
                    null,
                    KwaiRnBottomSheetActivity::class.java,
                    "8"
                )
            ) return
            // Same as launch.
            launch(context, uri)
        }
    }
}
