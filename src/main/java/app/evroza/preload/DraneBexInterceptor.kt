/*
 * Turns a preload session's page-component response into a deduplicated, size-capped list of
 * PreloadImage entries. It gathers the top-level component and its sub-pages. For each component
 * it flattens the hierarchy's child IDs and looks each one up in that component's data map.
 * Entries whose name matches a PreloadPathConfig are walked along that config's split key paths
 * through the JSON. One HashSet of URI paths and one result list are shared across every
 * component, and the list is capped by the scene config's total size.
 */
package app.evroza.preload

import android.net.Uri
import android.text.TextUtils
import androidx.annotation.RestrictTo
import app.preload3.PreloadSession
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.kuaishou.bowl.data.center.data.model.page.component.PageComponentDataInfo
import com.kuaishou.bowl.data.center.data.model.page.component.PageComponentInfo
import com.kuaishou.bowl.data.center.data.model.page.component.PageComponentResponse
import com.kuaishou.evroza.imagepreloader.model.SceneConfig
import com.kuaishou.evroza.imagepreloader.processor.model.PreloadImage
import dranebex.config.PreloadPathConfig
import json.JsonPrimitiveValue

/**
 * 图片预加载拦截器
 *
 * 解析页面请求的响应数据，按配置抽取图片 URL，构建 PreloadImage 列表。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class DraneBexInterceptor : PreloadChainInterceptor {

    override fun intercept(session: PreloadSession) {
        // 1. 从响应中提取组件数据
        val components = extractComponents(session)
        // A missing response, a result other than 1, or a response with no data all end the
        // session here, before sceneConfig or pendingRequests are read.
        if (components.isNullOrEmpty()) {
            session.markFinished()
            return
        }

        // 2. 按配置提取图片 URL，构建 PreloadImage 列表
        val preloadImages = buildPreloadImages(
            components,
            session.sceneConfig!!,
            session.pendingRequests!!,
        )

        // When images are found, the session is not marked finished here; they are only appended
        // to session.preloadImages.
        if (preloadImages.isEmpty()) {
            session.markFinished()
            return
        }

        // 3. 写入 session
        session.preloadImages.addAll(preloadImages)
    }

    fun extractComponents(session: PreloadSession): List<PageComponentInfo>? {
        val response: PageComponentResponse = session.input.pageComponent ?: return null

        // Only a result of exactly 1 is accepted; any other value is handled the same as having no
        // components.
        if (response.result != 1) return null

        val componentsList = mutableListOf<PageComponentInfo>()
        // The page's own data is added first, then each non-null sub-page value in the map's
        // iteration order, so sub-pages are processed after the main page.
        response.data?.let {
            componentsList.add(it)
        }
        response.data?.let {
            it.subPage?.values?.let {
                for (component in it) {
                    if (component != null) {
                        componentsList.add(component)
                    }
                }
            }
        }
        return componentsList
    }

    fun buildPreloadImages(
        components: List<PageComponentInfo>,
        sceneConfig: SceneConfig,
        preloadPathConfigs: List<PreloadPathConfig>,
    ): List<PreloadImage> {
        val result = mutableListOf<PreloadImage>()
        // This set is shared by all components, so an image path already collected from an earlier
        // component is skipped in later ones.
        val collectedPaths = HashSet<String>()

        components.forEach {
            processComponent(it, sceneConfig, preloadPathConfigs, collectedPaths, result)
        }

        return result
    }

    /**
     * 收集组件包含的子组件ID列表
     */
    fun collectChildIds(component: PageComponentInfo): List<String>? {
        // The structure keys are ignored; only their child ID lists are concatenated in map order,
        // and duplicate IDs are kept.
        val structure: Map<String, List<String>?> = component.hierarchy?.structure ?: return null
        if (structure.isEmpty()) return null

        val childIds = ArrayList<String>()
        structure.forEach { entry ->
            val childList: List<String>? = entry.value
            if (!childList.isNullOrEmpty()) {
                childIds.addAll(childList)
            }
        }
        // This can be an empty list when every child list is empty; preloadDataFields returns
        // early for both null and empty.
        return childIds
    }

    fun processComponent(
        component: PageComponentInfo,
        sceneConfig: SceneConfig,
        preloadPathConfigs: List<PreloadPathConfig>,
        collectedPaths: HashSet<String>,
        result: MutableList<PreloadImage>,
    ) {
        val childIds = collectChildIds(component)
        preloadDataFields(component, sceneConfig, preloadPathConfigs, collectedPaths, childIds, result)
    }

    /**
     * 从 component.data 中按配置路径提取图片 URL。
     */
    fun preloadDataFields(
        component: PageComponentInfo,
        sceneConfig: SceneConfig,
        preloadPathConfigs: List<PreloadPathConfig>,
        collectedPaths: HashSet<String>,
        childIds: List<String>?,
        result: MutableList<PreloadImage>,
    ) {
        val data: MutableMap<String, PageComponentDataInfo?>? = component.data
        if (data == null || data.isEmpty()) return
        if (childIds == null || childIds.isEmpty()) return

        // The result list is shared across components, so this cap bounds the whole build, not
        // each component; a cap of zero or less adds nothing.
        val maxCount = sceneConfig.getTotalSize()
        val iterator = childIds.iterator()
        while (iterator.hasNext()) {
            if (result.size >= maxCount) break
            val componentId = iterator.next()
            val data = data[componentId]
            // TextUtils.equals treats two nulls as equal, so an ID with no data entry can match a
            // config with a null componentName; its root element is then null and collection stops
            // at once.
            val config = preloadPathConfigs.firstOrNull { TextUtils.equals(it.componentName, data?.name) } ?: continue
            config.initSplitPaths()
            if (!config.hasSplitPaths()) continue

            val rootElement = data?.filedData?.data

            config.splitPaths?.let {
                // Each split path is walked separately from key index 0 against the same root
                // element.
                for (path in it) {
                    collectImageUrls(rootElement, 0, config, path, collectedPaths, result, maxCount)
                }
            }
        }
    }

    /**
     * 递归解析 JsonElement，按 splitPaths 中的 key 定位图片 URL。
     *
     * 类型分发：
     * - JsonObject → 按当前 key 取值，递归到下一层
     * - JsonArray → 遍历所有元素，每个元素用同一 path 继续解析（复用 index）
     * - String → URI path 非空且未收集过时加入结果
     */
    fun collectImageUrls(
        element: JsonElement?,
        pathIndex: Int,
        config: PreloadPathConfig,
        path: List<String>,
        collectedPaths: HashSet<String>,
        result: MutableList<PreloadImage>,
        maxCount: Int,
    ) {
        if (element == null) return
        if (result.size >= maxCount) return

        if (element.isJsonPrimitive) {
            // A primitive that is not a string falls past the array and object checks and adds
            // nothing.
            val primitive = element as JsonPrimitiveValue
            if (primitive.isString) {
                val url = primitive.asString
                val uri = Uri.parse(url)
                val path = uri.path
                if (path != null && !collectedPaths.contains(path)) {
                    val preloadImage = PreloadImage(
                        url,
                        config.componentName,
                        config.cropWidth ?: 0,
                        config.cropHeight ?: 0,
                        config.cropStrategy ?: 0
                    )
                    result.add(preloadImage)
                    collectedPaths.add(path)
                }
                // A string is collected even if the path is not yet used up: with path ["a","b"]
                // and {"a":"x.png"}, "x.png" is still added.
                return
            }
        }

        // Arrays do not consume a key. With path ["list","url"] and
        // {"list":[{"url":"u1"},{"url":"u2"}]}, each element is read with key index 1, which gives
        // u1 and u2.
        if (element.isJsonArray) {
            val jsonArray = element as JsonArray
            val iterator = jsonArray.iterator()
            while (iterator.hasNext()) {
                if (result.size >= maxCount) break
                collectImageUrls(iterator.next(), pathIndex, config, path, collectedPaths, result, maxCount)
            }
            return
        }

        if (element.isJsonObject) {
            // An object reached after every key has been used yields nothing. A missing key gives
            // null, which the null check at the top then stops.
            if (pathIndex < 0 || pathIndex >= path.size) return
            val jsonObject = element as JsonObject
            val nextElement = jsonObject.get(path[pathIndex])
            collectImageUrls(nextElement, pathIndex + 1, config, path, collectedPaths, result, maxCount)
        }
    }
}
