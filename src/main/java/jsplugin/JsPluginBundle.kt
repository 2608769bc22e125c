/*
 * Supplies a JsExecutorStrategy tied to a list of plugin names. Its readiness checks query the Dva
 * plugin runtime for every listed plugin, and preparation installs them all asynchronously through
 * PluginInstaller2.
 */
package jsplugin

import app.krn.executor.JsExecutorStrategy
import app.plugin.PluginInstaller2
import com.kuaishou.krn.jsexecutor.JsExecutorType
import com.kwai.plugin.dva.Dva
import io.reactivex.Single

class JsPluginBundle(
    private val jsExecutorType: JsExecutorType,
    private val pluginNames: List<String>
) :
    JsExecutorStrategy {

    override fun isStandalone(): Boolean {
        // With an empty pluginNames, all returns true, so this check and isLazy both report true.
        return pluginNames.all {
            Dva.instance().pluginInstallManager.l(it)
        }
    }

    override fun isLazy(): Boolean {
        return pluginNames.all {
            Dva.instance().isLoaded(it)
        }
    }

    /**
     * loadDefaultModule is ignored; the Single comes straight from the installer.
     */
    override fun prepare(loadDefaultModule: Boolean): Single<Boolean> {
        return PluginInstaller2.installPluginsAsync(pluginNames)
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun getType(): JsExecutorType {
        return jsExecutorType
    }
}
