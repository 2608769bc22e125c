/*
 * Handles the tap on an Honor push notification. onCreate marks the intent, then, inside
 * requirePushInit, passes the push_content extra to the shared notification-click handling and
 * closes the activity. doJump does the null and empty checks before that handoff. Errors at each
 * stage are logged or reported rather than thrown, and finish() is called both after the jump
 * attempt and when setup itself throws.
 */
package com.velbeno.gifshow.push.honor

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

class HonorPushActivity : Activity(), ActivityChannelProvider {
    companion object {
        const val KEY_PUSH_CONTENT = "push_content"
    }

    override fun getChannel(): Channel = Channel.HONOR

    override fun onCreate(savedInstanceState: Bundle?) {
        // When this returns true, the call counts as handled and the rest of onCreate is skipped;
        // doJump uses the same guard with its own key.
        if (PatchProxy.applyVoidOneRefs(
                savedInstanceState,
                this,
                HonorPushActivity::class.java,
                "1"
            )
        ) {
            return
        }
        // Keep this activity out of the stack list
        try {
            intent?.putExtra("kwai_add_stack_list", false)
        } catch (ignore: Throwable) {
        }

        try {
            super.onCreate(savedInstanceState)

            // finish() sits in the finally, so the activity closes after a jump attempt even if
            // doJump throws; an exception from super.onCreate or requirePushInit is caught below
            // and also finishes.
            requirePushInit {
                try {
                    doJump(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    PushLogger.internalEvent.reportException(
                        "tag_error_intent_data",
                        "intent extra add",
                        e,
                        "channel" to Channel.HONOR.name
                    )
                } finally {
                    try {
                        finish()
                    } catch (e: Exception) {
                    }
                }
            }
        } catch (e: Exception) {
            finish()
        }
    }

    fun doJump(intent: Intent?) {
        if (PatchProxy.applyVoidOneRefs(intent, this, HonorPushActivity::class.java, "2")) {
            return
        }
        if (null == intent) {
            PushLogcat.e("KwaiPushSDK", "Intent is null.")
            return
        }

        val data = intent.getStringExtra(KEY_PUSH_CONTENT)
        // A missing or empty payload is only logged: nothing is reported and no click is
        // processed.
        if (data.isNullOrEmpty()) {
            PushLogcat.e("KwaiPushSDK", "Can not get honor push data.")
            return
        }

        try {
            Processor.clickNotification(data, Channel.HONOR)
        } catch (e: Throwable) {
            PushLogger.actionEvent.reportError(data, e, Channel.HONOR)
        }
    }
}
