package com.kwai.kwaishare.system

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Parcelable
import com.kwai.kwaishare.kit.ShareKitConfig

/**
 * This class is aimed to record whether user selected one app to share.
 * <p>
 * More details about {@see Intent.EXTRA_CHOSEN_COMPONENT} and {@see IntentSender}
 */
internal class SysShareClickReceiver : BroadcastReceiver() {
  companion object {
    const val ACTION_SHARE_CLICK = "com.kwai.kwaishare.system.SYS_SHARE_CLICK_ACTION"

    fun register(): SysShareClickReceiver {
      val receiver = SysShareClickReceiver()
      ShareKitConfig.getContext().registerReceiver(receiver, IntentFilter(ACTION_SHARE_CLICK))
      return receiver
    }
  }

  /**
   * Stays false until the chooser reports a picked target through ACTION_SHARE_CLICK.
   */
  var hasChosenComponent = false

  fun unregister() {
    ShareKitConfig.getContext().unregisterReceiver(this)
  }

  /**
   * The chooser sends this broadcast only when the user selects a target, with that target in
   * EXTRA_CHOSEN_COMPONENT.
   */
  override fun onReceive(context: Context, intent: Intent) {
    // The chosen-component extra exists from API 22; below that the flag is never set.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
      hasChosenComponent = intent
          .getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) != null
    }
  }
}
