/*
 * Passes OPPO push tokens to TokenManager.uploadToken, using values kept in SpAdapter or sent in
 * ON_TOKEN_GOT broadcasts rather than calling the push service. register() swaps in a freshly
 * registered, non-exported receiver and then calls refreshToken(false), which uploads whatever
 * token is stored under OPPO_TOKEN_STORE. The receiver uploads the token from broadcasts whose
 * channel is OPPO.
 */
package com.kwai.android.register

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import com.kwai.android.common.bean.Channel
import com.kwai.lib.interfacies.SpAdapter
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.JvmOverloads

@Keep
class OppoRegisterPuppet @JvmOverloads @VisibleForTesting constructor(
    context: Context
) : Register(context) {

    override fun sdkVersion(): String = "3.19.1"

    override fun refreshToken(ignoreRestrict: Boolean) {
        if (PatchProxy.isSupport(OppoRegisterPuppet::class.java)
            && PatchProxy.applyVoidOneRefs(ignoreRestrict, this, OppoRegisterPuppet::class.java, "2")
        ) {
            return
        }
        // Returns null when no token has been stored, and that null is passed to uploadToken as it
        // is.
        val saveToken = SpAdapter.getString("OPPO_TOKEN_STORE", null)
        TokenManager.uploadToken(Channel.OPPO, saveToken, ignoreRestrict)
    }

    override fun register(): Boolean {
        val result = PatchProxy.apply(null, this, OppoRegisterPuppet::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // The receiver may not be registered yet; any failure here is ignored.
        try {
            context.unregisterReceiver(refreshTokenReceiver)
        } catch (e: Throwable) {
        }
        // From Android 13 the platform flag is passed directly; older versions go through
        // ContextCompat. In both cases the receiver is not exported, so only broadcasts from this
        // app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                refreshTokenReceiver,
                IntentFilter("com.action.kwai.force.refreshToken.ON_TOKEN_GOT"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            ContextCompat.registerReceiver(
                context,
                refreshTokenReceiver,
                IntentFilter("com.action.kwai.force.refreshToken.ON_TOKEN_GOT"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
        // Uploads the stored token right away instead of waiting for the next broadcast.
        refreshToken(false)
        return true
    }

    private val refreshTokenReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (PatchProxy.applyVoidTwoRefs(context, intent, this, javaClass, "1")) {
                return
            }
            if (intent?.action == "com.action.kwai.force.refreshToken.ON_TOKEN_GOT") {
                val channel = intent.getStringExtra("channel")
                // Broadcasts for other channels, or with no channel extra, are ignored.
                if (Channel.OPPO.name == channel) {
                    val ignoreRestrict = intent.getBooleanExtra("ignoreRestrict", false)
                    TokenManager.uploadToken(
                        Channel.OPPO,
                        intent.getStringExtra("registerId"),
                        ignoreRestrict
                    )
                }
            }
        }
    }

}
