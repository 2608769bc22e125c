/*
 * Creates a PrefsStore for the given context and name, unless PatchProxy supplies the module.
 */
package app.prefs2

import android.content.Context
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class PrefsFactory : BaseHybridService() {

    override fun createEngine(
        context: Context,
        name: String
    ): BaseHybridModule {
        val patchProxyResult = PatchProxy.applyTwoRefs(context, name, this, PrefsFactory::class.java, "1")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as BaseHybridModule
        }
        // Each call builds a new store; nothing here caches stores by name.
        return PrefsStore(context, name)
    }

}
