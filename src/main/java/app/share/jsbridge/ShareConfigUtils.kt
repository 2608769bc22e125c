/*
 * Derives share settings for one share action from the JS share parameters by finding the channel
 * option that matches an action URL and layering its values over the page-level ones.
 * resolveChannelOption does the matching for every per-action builder, and mergeJsonConfigs
 * combines a primary JSON object with an optional secondary one. buildCommonConfig also stores the
 * action URL on the parameter object, and applyForceConfigs reads that stored URL to find the
 * channel again. As elsewhere, a PatchProxy result other than the PatchProxyResult marker replaces
 * the body's result.
 */
package app.share.jsbridge

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sharelib.KsShareApi
import com.kwai.sharelib.jsshare.StartShareParam
import com.kwai.sharelib.model.ShareAnyResponse
import json.JsonUtils
import share3.ShareActionUrl
import share3.ShareConfiguration

object ShareConfigUtils {

    /**
     * 根据ActionURL查找对应渠道的配置
     */
    fun findChannelOptionByName(
        param: StartShareParam.JsShareParam,
        actionUrl: String
    ): StartShareParam.ChannelOption? {
        val result = PatchProxy.applyTwoRefs(param, actionUrl, null, ShareConfigUtils::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as StartShareParam.ChannelOption?
        }
        // The raw string is wrapped so the same target and jsChannel parsing used by the other
        // builders applies.
        val shareActionUrl = ShareActionUrl(actionUrl)
        return resolveChannelOption(param, shareActionUrl)
    }

    /**
     * 从 shareActionUrl 中解析 shareAnyTarget，并匹配对应的 ChannelOption
     */
    private fun resolveChannelOption(
        param: StartShareParam.JsShareParam,
        shareActionUrl: ShareActionUrl
    ): StartShareParam.ChannelOption? {
        val result = PatchProxy.applyTwoRefs(param, shareActionUrl, null, ShareConfigUtils::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as StartShareParam.ChannelOption?
        }
        // shareAnyTarget 为空或为 jsEvent 时，改用 jsChannel
        val channel = shareActionUrl.getShareAnyTarget()?.takeIf { it != "jsEvent" }
            ?: shareActionUrl.getJsChannel()
        // The first option with an equal mShareChannel wins, so later duplicates are never used. A
        // null option list or no match gives null, and callers then use the page-level values
        // alone. For example, a target of "wechat" selects the option whose mShareChannel is
        // "wechat".
        return param.mChannelOptionList
            ?.firstOrNull { it.mShareChannel == channel }
    }

    /**
     * 构建公共配置（合并 JsShareParam.mCommonConfig 和 ChannelOption.mConfig）
     */
    fun buildCommonConfig(
        param: StartShareParam.JsShareParam,
        shareActionUrl: ShareActionUrl
    ): com.google.gson.JsonObject? {
        val result = PatchProxy.applyTwoRefs(param, shareActionUrl, null, ShareConfigUtils::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as com.google.gson.JsonObject?
        }
        // This write is a side effect. applyForceConfigs resolves the channel option again from
        // this stored value, so it only sees this action's channel after this method has run with
        // the same URL.
        param.mActionUrlCatch = shareActionUrl.actionUrl
        val channelOption = resolveChannelOption(param, shareActionUrl)
        // When both are present, the result is a copy of param.mCommonConfig, so whatever
        // JsonUtils.merge writes into it does not stay on param for later calls.
        val merged = mergeJsonConfigs(param.mCommonConfig, channelOption?.mConfig)
        return merged
    }

    /**
     * 构建 painterParams（取 ChannelOption 级别配置合并 JsShareParam 级别）
     */
    fun buildAnyExtPainterParams(
        param: StartShareParam.JsShareParam,
        shareActionUrl: ShareActionUrl
    ): com.google.gson.JsonObject? {
        val result = PatchProxy.applyTwoRefs(param, shareActionUrl, null, ShareConfigUtils::class.java, "7")
        if (result != PatchProxyResult::class.java) {
            return result as com.google.gson.JsonObject?
        }
        val channelOption = resolveChannelOption(param, shareActionUrl)
        // The page-level mAnyExtPainterParams is the primary object and the channel's
        // mSubPainterParams is merged into a copy of it. With no matching channel, the page-level
        // object comes back unchanged.
        val merged = mergeJsonConfigs(param.mAnyExtPainterParams, channelOption?.mSubPainterParams)
        return merged
    }

    /**
     * 构建 tokenPainterParams（取 ChannelOption 级别配置合并 JsShareParam 级别）
     */
    fun buildAnyExtTokenPainterParams(
        param: StartShareParam.JsShareParam,
        shareActionUrl: ShareActionUrl
    ): com.google.gson.JsonObject? {
        val result = PatchProxy.applyTwoRefs(param, shareActionUrl, null, ShareConfigUtils::class.java, "8")
        if (result != PatchProxyResult::class.java) {
            return result as com.google.gson.JsonObject?
        }
        val channelOption = resolveChannelOption(param, shareActionUrl)
        // Same layering as the painter params: page-level mAnyExtTokenPainterParams first, with
        // channel mSubTokenPainterParams merged in.
        val merged = mergeJsonConfigs(param.mAnyExtTokenPainterParams, channelOption?.mSubTokenPainterParams)
        return merged
    }

    /**
     * 构建 tokenStoreParams（取 ChannelOption 级别配置合并 JsShareParam 级别）
     */
    fun buildTokenStoreParams(
        param: StartShareParam.JsShareParam,
        shareActionUrl: ShareActionUrl
    ): com.google.gson.JsonObject? {
        val result = PatchProxy.applyTwoRefs(param, shareActionUrl, null, ShareConfigUtils::class.java, "6")
        if (result != PatchProxyResult::class.java) {
            return result as com.google.gson.JsonObject?
        }
        val channelOption = resolveChannelOption(param, shareActionUrl)
        // Same layering with mTokenStoreParams as primary and the channel's mSubTokenStoreParams
        // merged in.
        val merged = mergeJsonConfigs(param.mTokenStoreParams, channelOption?.mSubTokenStoreParams)
        return merged
    }

    /**
     * 判断分享方式（取 ChannelOption 级别，否则取 commonConfig 级别）
     */
    fun resolveShareMethod(
        param: StartShareParam.JsShareParam,
        shareActionUrl: ShareActionUrl
    ): String? {
        val result = PatchProxy.applyTwoRefs(param, shareActionUrl, null, ShareConfigUtils::class.java, "5")
        if (result != PatchProxyResult::class.java) {
            return result as String?
        }
        val channelOption = resolveChannelOption(param, shareActionUrl)
        // A non-null channel mShareMethod wins outright. Otherwise the "shareMethod" key of
        // mCommonConfig is read with an empty-string default, and the result is null only when
        // mCommonConfig itself is null.
        channelOption?.mShareMethod?.let { return it }
        return param.mCommonConfig?.let { JsonUtils.optString(it, "shareMethod", "") }
    }

    /**
     * 判断分享模式（取 ChannelOption 级别，否则取 commonConfig 级别）
     */
    fun resolveShareMode(
        param: StartShareParam.JsShareParam,
        shareActionUrl: ShareActionUrl
    ): String? {
        val result = PatchProxy.applyTwoRefs(param, shareActionUrl, null, ShareConfigUtils::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return result as String?
        }
        val channelOption = resolveChannelOption(param, shareActionUrl)
        // Resolved like the share method, reading mShareMode first and then the "shareMode" key of
        // mCommonConfig.
        channelOption?.mShareMode?.let { return it }
        return param.mCommonConfig?.let { JsonUtils.optString(it, "shareMode", "") }
    }

    /**
     * 构建 initExtPainterParams（合并 ShareConfiguration 与 JsShareParam.mShareInitConfig 中的配置）
     */
    fun buildInitExtPainterParams(conf: ShareConfiguration): com.google.gson.JsonObject? {
        val result = PatchProxy.applyOneRefs(conf, null, ShareConfigUtils::class.java, "14")
        if (result != PatchProxyResult::class.java) {
            return result as com.google.gson.JsonObject?
        }
        // A null jsShareParam, mShareInitConfig or nested field leaves the secondary null, so the
        // configuration's own value is returned unchanged.
        val original = conf.initExtPainterParams
        // The ShareConfiguration value is the primary object and a merged copy of it is returned
        // when both are present.
        val merged = mergeJsonConfigs(original, conf.jsShareParam?.mShareInitConfig?.mInitExtPainterParams)
        return merged
    }

    /**
     * 构建 initExtPosterParams（合并 ShareConfiguration 与 JsShareParam.mShareInitConfig 中的配置）
     */
    fun buildInitExtPosterParams(conf: ShareConfiguration): com.google.gson.JsonObject? {
        val result = PatchProxy.applyOneRefs(conf, null, ShareConfigUtils::class.java, "13")
        if (result != PatchProxyResult::class.java) {
            return result as com.google.gson.JsonObject?
        }
        val original = conf.initExtPosterParams
        // Uses the same order as the painter params: the configuration's poster value first, with
        // the JS init config merged into a copy.
        val merged = mergeJsonConfigs(original, conf.jsShareParam?.mShareInitConfig?.mInitExtPosterParams)
        return merged
    }

    /**
     * 构建 initExtTokenStoreParams（合并 ShareConfiguration 与 JsShareParam.mShareInitConfig 中的配置）
     */
    fun buildInitExtTokenStoreParams(conf: ShareConfiguration): com.google.gson.JsonObject? {
        val result = PatchProxy.applyOneRefs(conf, null, ShareConfigUtils::class.java, "11")
        if (result != PatchProxyResult::class.java) {
            return result as com.google.gson.JsonObject?
        }
        val original = conf.initExtTokenStoreParams
        // Token store params follow the same order and null handling.
        val merged = mergeJsonConfigs(original, conf.jsShareParam?.mShareInitConfig?.mInitExtTokenStoreParams)
        return merged
    }

    /**
     * 构建 initExtTransientParams（合并 ShareConfiguration 与 JsShareParam.mShareInitConfig 中的配置）
     */
    fun buildInitExtTransientParams(conf: ShareConfiguration): com.google.gson.JsonObject? {
        val result = PatchProxy.applyOneRefs(conf, null, ShareConfigUtils::class.java, "12")
        if (result != PatchProxyResult::class.java) {
            return result as com.google.gson.JsonObject?
        }
        val original = conf.initExtTransientParams
        // Transient params use the same order and null handling as the other init builders.
        val merged = mergeJsonConfigs(original, conf.jsShareParam?.mShareInitConfig?.mInitExtTransientParams)
        return merged
    }

    /**
     * 构建 jsCustomBanner（来自 JsShareParam.mPanelConfig）
     */
    fun buildPanelBannerConfig(
        param: StartShareParam.JsShareParam
    ): com.google.gson.JsonObject? {
        val result = PatchProxy.applyOneRefs(param, null, ShareConfigUtils::class.java, "10")
        if (result != PatchProxyResult::class.java) {
            return result as com.google.gson.JsonObject?
        }
        // Without a panel config, callers get null rather than an empty object.
        val panelConfig = param.mPanelConfig ?: return null
        // Each call builds fresh objects shaped as {"jsCustomBanner": {aspectRatio, actionUrl,
        // imageBytes, imageUrl, hideClicked}}, copying the five header fields of the panel config.
        val bannerConfig = com.google.gson.JsonObject()
        val bannerObj = com.google.gson.JsonObject()
        bannerObj.addProperty("aspectRatio", panelConfig.mHeaderImageAspectRatio)
        bannerObj.addProperty("actionUrl", panelConfig.mHeaderActionUrl)
        bannerObj.addProperty("imageBytes", panelConfig.mHeaderImageBytes)
        bannerObj.addProperty("imageUrl", panelConfig.mHeaderImageUrl)
        bannerObj.addProperty("hideClicked", panelConfig.isHidePanelOnHeaderClicked)
        bannerConfig.add("jsCustomBanner", bannerObj)
        return bannerConfig
    }

    /**
     * 合并两个 JsonObject 配置：primary 为空时返回 secondary，否则把 secondary 合并进 primary
     */
    private fun mergeJsonConfigs(
        primary: com.google.gson.JsonObject?,
        secondary: com.google.gson.JsonObject?
    ): com.google.gson.JsonObject? {
        val result = PatchProxy.applyTwoRefs(primary, secondary, null, ShareConfigUtils::class.java, "15")
        if (result != PatchProxyResult::class.java) {
            return result as com.google.gson.JsonObject?
        }
        // When one side is null, the other input is returned as the same instance rather than a
        // copy. Changes a caller makes to that result therefore land on the object held by the
        // parameter or configuration. Both null gives null.
        if (primary == null) return secondary
        if (secondary === null) return primary
        // A deep copy is taken and secondary merged into it only when both are present; how a
        // clashing key is settled is left to JsonUtils.merge.
        val copy = primary.deepCopy()
        JsonUtils.merge(copy, secondary)
        return copy
    }

    /**
     * 处理forceConfig
     */
    fun applyForceConfigs(
        param: StartShareParam.JsShareParam,
        response: ShareAnyResponse
    ) {
        if (PatchProxy.applyVoidTwoRefs(param, response, null, ShareConfigUtils::class.java, "9")) {
            return
        }
        // 取出需要被覆盖的 ShareObject
        val shareObject = response.mShareAnyData?.mShareObject
        // The URL recorded by buildCommonConfig selects the channel option, so the force settings
        // follow whichever action was last built for this parameter object.
        val actionUrlCatch = param.mActionUrlCatch
        val channelOption = findChannelOptionByName(param, actionUrlCatch)

        // A null mShareAnyData or share object leaves the response untouched, though the channel
        // lookup above still runs.
        try {
            // All four fields share the same priority: first an array under that key in the
            // channel's mForceConfig, then the matching non-null field of mForceCommonConfig, then
            // the value already on the share object. For example, mForceConfig {"coverUrls": ["a",
            // "b"]} sets mCoverUrls to ["a", "b"].
            if (shareObject != null) {
                shareObject.mBigPicBytes = if (channelOption == null || channelOption.mForceConfig == null || !channelOption.mForceConfig.has("bigPicBytes")) {
                    val forceCommon = param.mForceCommonConfig
                    if (forceCommon != null) {
                        forceCommon.mBigPicBytes ?: shareObject.mBigPicBytes
                    } else {
                        shareObject.mBigPicBytes
                    }
                } else {
                    // A value under this key that is not a JSON array, or whose elements cannot be
                    // read as strings, throws here.
                    val jsonArray = channelOption.mForceConfig.getAsJsonArray("bigPicBytes")
                    Array(jsonArray.size()) { i -> jsonArray.get(i).asString }
                }
            }
            if (shareObject != null) {
                shareObject.mBigPicUrls = if (channelOption == null || channelOption.mForceConfig == null || !channelOption.mForceConfig.has("bigPicUrls")) {
                    val forceCommon = param.mForceCommonConfig
                    if (forceCommon != null) {
                        forceCommon.mBigPicUrls ?: shareObject.mBigPicUrls
                    } else {
                        shareObject.mBigPicUrls
                    }
                } else {
                    val jsonArray = channelOption.mForceConfig.getAsJsonArray("bigPicUrls")
                    Array(jsonArray.size()) { i -> jsonArray.get(i).asString }
                }
            }
            if (shareObject != null) {
                shareObject.mCoverUrls = if (channelOption == null || channelOption.mForceConfig == null || !channelOption.mForceConfig.has("coverUrls")) {
                    val forceCommon = param.mForceCommonConfig
                    if (forceCommon != null) {
                        forceCommon.mCoverUrls ?: shareObject.mCoverUrls
                    } else {
                        shareObject.mCoverUrls
                    }
                } else {
                    val jsonArray = channelOption.mForceConfig.getAsJsonArray("coverUrls")
                    Array(jsonArray.size()) { i -> jsonArray.get(i).asString }
                }
            }
            if (shareObject != null) {
                shareObject.mCoverBytes = if (channelOption == null || channelOption.mForceConfig == null || !channelOption.mForceConfig.has("coverBytes")) {
                    val forceCommon = param.mForceCommonConfig
                    if (forceCommon != null) {
                        forceCommon.mCoverBytes ?: shareObject.mCoverBytes
                    } else {
                        shareObject.mCoverBytes
                    }
                } else {
                    val jsonArray = channelOption.mForceConfig.getAsJsonArray("coverBytes")
                    Array(jsonArray.size()) { i -> jsonArray.get(i).asString }
                }
            }
        } catch (e: Exception) {
            // An exception stops the remaining assignments. Fields set earlier, in the order
            // bigPicBytes, bigPicUrls, coverUrls, coverBytes, keep their new values and later ones
            // stay as they were. The exception is swallowed and the method returns normally.
            KsShareApi.debugMode
        }
    }
}
