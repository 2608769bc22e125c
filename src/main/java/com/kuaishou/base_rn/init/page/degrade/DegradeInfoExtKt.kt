/*
 * Decides whether a launching page has a fallback web address. getValidDegradeInfoFromRouter first
 * starts a remote-only bundle load when no bundle is present, then defers to buildDegradeInfo.
 * buildDegradeInfo reads the url and minimum app version from the bundle's extra JSON first and
 * from the launch model second.
 */
package com.kuaishou.base_rn.init.page.degrade

import app.kop.bundle.KopBundle
import bundle.PictureController as KopLoadConfig
import app.plugin2.PatchInfo
import com.kuaishou.krn.model.LaunchModel
import com.kwai.kop.Kop
import com.kwai.kop.model.KopLoadMode

// 构造一个 DegradeInfo，如果没有可用的降级地址，则返回 null
fun buildDegradeInfo(model: LaunchModel, bundle: KopBundle?): PatchInfo? {
    // A missing key gives the empty default, and a null bundle gives null, so both fall through to
    // the model's value.
    var degradeWebUrl: String? = bundle?.extraJson?.optString("degradeWebUrl", "")
    // 优先从 bundle 中获取降级地址
    if (degradeWebUrl.isNullOrEmpty()) {
        degradeWebUrl = model.degradeWebUrl
    }
    // 没有可用的降级地址则不考虑降级
    if (degradeWebUrl.isNullOrEmpty()) {
        return null
    }
    // 优先从 bundle 中获取 minAppVersion
    var minAppVersion: String? = bundle?.extraJson?.optString("minAppVersion", "")
    // 如果没有，则使用 LaunchModel 中的 minAppVersion
    if (minAppVersion.isNullOrEmpty()) {
        minAppVersion = model.minAppVersion
    }
    // 版本号不存在时以UNKNOWN为默认版本
    if (minAppVersion.isNullOrEmpty()) {
        minAppVersion = "UNKNOWN"
    }

    // Example: an empty bundle url, a set model url and no version anywhere give PatchInfo(model
    // url, "UNKNOWN").
    return PatchInfo(degradeWebUrl, minAppVersion)
}

// 获取页面对应的降级信息
fun getValidDegradeInfoFromRouter(launchModel: LaunchModel, bundle: KopBundle?): PatchInfo? {
    if (bundle == null) {
        // bundle 为空时以 REMOTE_ONLY 模式异步拉取，出错时仅打印异常
        val config = KopLoadConfig.Builder().loadMode(KopLoadMode.REMOTE_ONLY)
                .build()
        // The load's result is never read here, so buildDegradeInfo still sees the null bundle.
        Kop.loadBundle("rt", launchModel.bundleId, config, null).subscribe(
            { _, error ->
                error?.printStackTrace()
            }
        )
    }

    return buildDegradeInfo(launchModel, bundle)
}
