package share3

import com.kwai.sharelib.model.ShareAnyResponse

/**
 * 基础分享会话类
 */
abstract class ShareDataHolder(val shareData: ShareAnyResponse.ShareObject, conf: ShareConfiguration) : ShareService(conf)
