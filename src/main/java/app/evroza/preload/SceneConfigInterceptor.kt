/*
 * Loads the preload switch and the page's config, then picks the scene config for the request
 * type. It stores that scene config and the page's pathConfigs on the session. Any missing or
 * disabled step marks the session finished and returns, leaving sceneConfig unset. A page config
 * not yet cached is fetched through SwitchConfigManagerImpl, using the key found in
 * switch.pageMap, and cached with setPageConfig.
 */
package app.evroza.preload

import android.text.TextUtils
import androidx.annotation.RestrictTo
import app.config2.SwitchConfigManagerImpl
import app.dranebex.PreloadSwitchManager
import app.preload3.PreloadSession
import app.reflect.TypeReference
import com.kuaishou.evroza.imagepreloader.model.SceneConfig
import com.kwai.robust.PatchProxy
import dranebex.config.PreloadRootConfig

/**
 * 获取配置的拦截器
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class SceneConfigInterceptor : PreloadChainInterceptor {
    override fun intercept(chain: PreloadSession) {
        if (PatchProxy.applyVoidOneRefs(chain, this, SceneConfigInterceptor::class.java, "1")) return
        val pageName = chain.input.pageName
        // loadSwitchConfig runs on every call, before switchConfig is read.
        PreloadSwitchManager.loadSwitchConfig()
        val switch = PreloadSwitchManager.switchConfig
        if (switch == null || !switch.isPreloadActive()) {
            chain.markFinished()
            return
        }
        val rootSceneCfg = PreloadSwitchManager.getPageConfig(pageName)
        if (rootSceneCfg == null) {
            //拿不到预加载配置，根据switch配置拉取开关样式
            val configUrl = if (switch.pageMap != null) switch.pageMap!![pageName] else null
            if (!TextUtils.isEmpty(configUrl)) {

                //获取预加载配置，拿到所有开关
                val rootRule = SwitchConfigManagerImpl.getInstance().getValue(
                    configUrl, SceneConfigTypeToken().type, null
                )
                if (rootRule == null) {
                    chain.markFinished()
                    return
                }
                PreloadSwitchManager.setPageConfig(pageName, rootRule)
            } else {
                chain.markFinished()
                return
            }
        }
        // Read again so that a config just cached by setPageConfig is picked up through the same
        // getter.
        val rootConfig = PreloadSwitchManager.getPageConfig(pageName)
        if (rootConfig == null) {
            //获取失败流程结束
            chain.markFinished()
            return
        }
        // requestType 1, 2 and 3 choose reqConfig, loadMoreConfig and preReqConfig. Any other
        // value leaves sceneConfig null and ends the session.
        val reqType = chain.input.requestType
        val scenesConfig = rootConfig.scenesConfig
        var sceneConfig: SceneConfig? = null

        //reqType 对应 sceneConfig
        when (reqType) {
            1 -> {
                sceneConfig = scenesConfig?.reqConfig
            }
            2 -> {
                sceneConfig = scenesConfig?.loadMoreConfig
            }
            3 -> {
                sceneConfig = scenesConfig?.preReqConfig
            }
            else -> {
            }
        }
        if (sceneConfig == null || !sceneConfig.isEnabled()) {
            chain.markFinished()
            return
        }
        val pathConfigs = rootConfig.pathConfigs
        if (pathConfigs == null || pathConfigs.isEmpty()) {
            chain.markFinished()
            return
        }
        // PreloadScheduler reads priorityConfig from this chain.sceneConfig.
        chain.sceneConfig = sceneConfig
        chain.pendingRequests = pathConfigs
    }

    /**
     * Its type tells getValue to return the stored value as PreloadRootConfig?.
     */
    internal class SceneConfigTypeToken : TypeReference<PreloadRootConfig?>()
}
