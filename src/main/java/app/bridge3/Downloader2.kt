package app.bridge3

import com.kwai.kop.pecan.service.bridge.ServiceCallback

/**
 * 资源下载服务
 */
interface Downloader2 {

    /**
     * 下载资源
     *
     * @param urls 资源下载URL列表
     * @param bizType 业务类型
     * @param priority 下载优先级
     * @param extra 额外参数
     * @param callback 下载结果回调
     */
    fun download(
        urls: List<String>,
        bizType: String,
        priority: Int,
        extra: Map<String, String>,
        callback: ServiceCallback
    )
}
