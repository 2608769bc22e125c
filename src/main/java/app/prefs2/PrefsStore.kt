/*
 * Wraps a private SharedPreferences file, chosen by name, as a BaseHybridModule. Errors are sent
 * to Azeroth2 as IllegalArgumentException.
 */
package app.prefs2

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.robust.PatchProxy

@SuppressLint("ApplySharedPref")
class PrefsStore(
    context: Context,
    val prefsName: String
) : BaseHybridModule() {

    /**
     * Kept in a var so rebind can replace it. The file name is always prefsName; only the context
     * that opens it changes.
     */
    private var prefs: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    override fun getPrefs(): SharedPreferences = prefs

    override fun reportError(msg: String) {
        if (PatchProxy.applyVoidOneRefs(msg, this, PrefsStore::class.java, "1")) {
            return
        }
        Azeroth2.reportException(IllegalArgumentException(msg))
    }

    override fun rebind(context: Context) {
        if (PatchProxy.applyVoidOneRefs(context, this, PrefsStore::class.java, "2")) {
            return
        }
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }
}
