/*
 * Lazily resolved services, each read from KxbManager.config() on first access and cached after
 * that.
 */
package com.kwai.kxb.service

import com.kwai.kxb.KxbManager
import app.platform.DownloadStarter
import bundle.api.BundleApi

/**
 * 下载服务
 */
val DownloadService: DownloadStarter by lazy {
  KxbManager.config().downloadStarter()
}

/**
 * Bundle接口服务
 */
val UpdateApiService: BundleApi by lazy {
  KxbManager.config()
    .bundleApi()
}
