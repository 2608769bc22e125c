/*
 * Answers the player SDK's switch lookups from SwitchConfigManagerImpl, returning the key's stored
 * value or defaultValue. Every method first offers the call to PatchProxy, and any result other
 * than the PatchProxyResult class marker replaces the normal answer. Change notification needs
 * setSwitchChangeListener to be called before addObserverForKey. Observers registered for keys
 * then forward updates through notifyChanged to that listener.
 */
package app.player2

import com.kwai.player.KwaiSwitchProvider
import com.kwai.player.SwitchChangeListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sdk.switchconfig.SwitchConfig
import com.velbeno.utility.TextUtils
import app.config2.SwitchConfigManagerImpl

class SwitchProvider : KwaiSwitchProvider {
  /**
   * Stays null until setSwitchChangeListener is called, and while it is null addObserverForKey
   * registers nothing for the key.
   */
  private var listener: SwitchChangeListener? = null
  override fun getString(key: String?, defaultValue: String?): String {
    val applyTwoRefs: Any? = PatchProxy.applyTwoRefs(key, defaultValue,
      this, SwitchProvider::class.java, "2"
    )
    // The PatchProxyResult class object is the marker for "no patch applied"; any other value is
    // taken as the patched answer.
    if (applyTwoRefs != PatchProxyResult::class.java) {
      return applyTwoRefs as String
    }
    return SwitchConfigManagerImpl.getInstance().getStringValue(key, defaultValue)
  }

  override fun getInt(key: String?, defaultValue: Int): Int {
    // getInt only asks PatchProxy when isSupport is true; when the patch has no result, both
    // branches end in the same manager lookup.
    return if (PatchProxy.isSupport(SwitchProvider::class.java)) {
      val applyTwoRefs: Any? =
        PatchProxy.applyTwoRefs(key, defaultValue, this, SwitchProvider::class.java, "5")
      if (applyTwoRefs != PatchProxyResult::class.java) {
        // A patched value comes back boxed, so it is read through Number and converted.
        return (applyTwoRefs as Number).toInt()
      }
      SwitchConfigManagerImpl.getInstance().getIntValue(key, defaultValue)
    } else SwitchConfigManagerImpl.getInstance().getIntValue(key, defaultValue)
  }

  override fun getLong(key: String?, defaultValue: Long): Long {
    return if (PatchProxy.isSupport(SwitchProvider::class.java)) {
      val applyTwoRefs: Any? =
        PatchProxy.applyTwoRefs(key, defaultValue, this, SwitchProvider::class.java, "4")
      if (applyTwoRefs != PatchProxyResult::class.java) {
        return (applyTwoRefs as Number).toLong()
      }
      SwitchConfigManagerImpl.getInstance().getLongValue(key, defaultValue)
    } else SwitchConfigManagerImpl.getInstance().getLongValue(key, defaultValue)
  }

  override fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
    return if (PatchProxy.isSupport(SwitchProvider::class.java)) {
      val applyTwoRefs: Any? =
        PatchProxy.applyTwoRefs(key, defaultValue, this, SwitchProvider::class.java, "3")
      if (applyTwoRefs != PatchProxyResult::class.java) {
        return applyTwoRefs as Boolean
      }
      SwitchConfigManagerImpl.getInstance().getBooleanValue(key, defaultValue)
    } else SwitchConfigManagerImpl.getInstance().getBooleanValue(key, defaultValue)
  }

  override fun getJSON(key: String?, defaultValue: String?): String {
    val applyTwoRefs: Any? = PatchProxy.applyTwoRefs(
      key,
      defaultValue,
      this,
      SwitchProvider::class.java,
      "1"
    )
    if (applyTwoRefs != PatchProxyResult::class.java) {
      return applyTwoRefs as String
    }
    // Starts from defaultValue so a missing config, a null value or a stringified value rejected
    // below all fall back to it.
    var result: String? = defaultValue
    val config: SwitchConfig? = SwitchConfigManagerImpl.getInstance().getSwitchConfig(key)
    if (config != null && config.value != null) {
      val value = config.value.toString()
      // The stringified config value is used only when TextUtils.k returns false for it.
      if (!TextUtils.k(value)) {
        result = value
      }
    }
    // A null default with no usable config gives "", so callers never receive null.
    return result ?: ""
  }

  override fun setSwitchChangeListener(listener: SwitchChangeListener?) {
    this.listener = listener
  }

  override fun addObserverForKey(key: String?) {
    if (PatchProxy.applyVoidOneRefs(key, this, SwitchProvider::class.java, "6")) {
      return
    }
    if (listener != null) {
      // Each call passes a new observer object to the manager; only onConfigUpdated is forwarded,
      // and onKeyChanged is ignored.
      SwitchConfigManagerImpl.getInstance().addObserver(key, object : app.config2.ConfigObserver {
        override fun onConfigUpdated(changedKey: String?, config: SwitchConfig?) {
          notifyChanged(changedKey, config)
        }

        override fun onKeyChanged(changedKey: String) {}
      })
    }
  }

  private fun notifyChanged(key: String?, config: SwitchConfig?) {
    if (PatchProxy.applyVoidThreeRefs(
        this,
        key,
        config,
        null,
        SwitchProvider::class.java,
        "7"
      )
    ) {
      return
    }
    if (listener != null) {
      if (listener != null) {
        // The listener receives the key and the fixed string "newValue"; the updated config itself
        // is not passed on.
        listener!!.onChanged(key, "newValue")
      }
    }
  }
}
