package sidebar

import android.content.Context
import app.context.AppContextHolder

/**
 * Names of the sidebar entries whose tags the seller dismissed by tapping them. Kept in the
 * app's preferences so a dismissed tag stays hidden after a restart.
 */
object DismissedTags {

    private const val PREFS = "sidebar_dismissed_tags"
    private const val KEY = "names"

    private val names: MutableSet<String> by lazy { load() }

    @JvmStatic
    fun dismiss(name: String) {
        if (name.isEmpty()) {
            return
        }
        synchronized(this) {
            if (names.add(name)) {
                save()
            }
        }
    }

    @JvmStatic
    fun isDismissed(name: String): Boolean = synchronized(this) { name in names }

    private fun load(): MutableSet<String> {
        val context: Context = AppContextHolder.getContext() ?: return HashSet()
        val stored = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getStringSet(KEY, null)
        return if (stored != null) HashSet(stored) else HashSet()
    }

    private fun save() {
        val context: Context = AppContextHolder.getContext() ?: return
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putStringSet(KEY, HashSet(names)).apply()
    }
}
