/*
 * Handles a launch from a HUAWEI push notification: it reads the notification's JSON from the
 * intent's "push_content" extra, hands it to Processor.clickNotification, and then closes itself.
 * Nothing is shown on screen. getChannel identifies this activity as HUAWEI through
 * ActivityChannelProvider. Failures are logged or reported through PushLogger rather than thrown.
 */
package com.velbeno.gifshow.push.huawei

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.kwai.android.common.bean.ActivityChannelProvider
import com.kwai.android.common.bean.Channel
import com.kwai.android.common.utils.PushLogcat
import com.kwai.android.common.utils.requirePushInit
import com.kwai.android.pushlog.PushLogger
import com.kwai.android.register.Processor
import com.kwai.robust.PatchProxy

class HuaweiPushActivity : Activity(), ActivityChannelProvider {

    override fun getChannel(): Channel {
        return Channel.HUAWEI
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this,
                HuaweiPushActivity::class.java, "1")
        ) {
            return
        }
        try {
            // The extra is set to false before super.onCreate runs. Any failure here is swallowed,
            // so a problem with the intent cannot stop the rest of onCreate.
            intent?.putExtra("kwai_add_stack_list", false)
        } catch (e: Throwable) {
        }
        try {
            super.onCreate(savedInstanceState)
            requirePushInit {
                try {
                    doJump(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    PushLogger.internalEvent
                        .reportErrorEvent("tag_error_intent_data", "intent extra add", e,
                            "channel" to Channel.HUAWEI.name)
                } finally {
                    try {
                        // This call sits in finally so the activity closes whether or not the jump
                        // succeeded. Its own exceptions are ignored.
                        finish()
                    } catch (e: Exception) {
                    }
                }
            }
        } catch (e: Exception) {
            // Reached when super.onCreate or requirePushInit throws; the activity closes without
            // attempting the jump.
            finish()
        }
    }

    /**
     * A null intent, or a missing or empty push_content value, is logged and ends the method
     * without calling Processor. An exception from clickNotification is captured by runCatching
     * and reported together with the raw JSON instead of being rethrown.
     */
    fun doJump(it: Intent?) {
        if (PatchProxy.applyVoidOneRefs(it, this, HuaweiPushActivity::class.java, "2")) {
            return
        }
        if (it == null) {
            PushLogcat.e("KwaiPushSDK", "Intent is null.")
            return
        }
        val json = it.getStringExtra(KEY_PUSH_CONTENT)
        if (json.isNullOrEmpty()) {
            PushLogcat.e("KwaiPushSDK", "Can not get huawei push data.")
            return
        }
        kotlin.runCatching {
            Processor.clickNotification(json, Channel.HUAWEI)
        }.exceptionOrNull()?.let {
            PushLogger.actionEvent.reportPushError(json, it, Channel.HUAWEI)
        }

    }

    companion object {
        const val KEY_PUSH_CONTENT = "push_content"
    }
}
