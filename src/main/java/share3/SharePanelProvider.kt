package share3

import com.kwai.sharelib.model.ShareAnyResponse
import com.kwai.sharelib.model.ShareInitResponse
import io.reactivex.Observable

/**
 * click on share button, show the share panel and its items
 */
interface SharePanelProvider<TConf : ShareConfiguration> {
    /**
     * 构建分享面板的分享按钮
     */
    fun createShareItems(shareAny: Observable<ShareAnyResponse>?, conf: TConf, parent : ShareInitResponse.SharePanelElement) : List<ShareOperation>

    /**
     * 查询是否拥有对应平台
     */
    fun hasPlatform(id: String?) : Boolean

    /**
     * 同步面板状态显示的stream
     */
    fun observeResults() : Observable<UpdatedPlaceHolder>?

    companion object {
        // One shared constant, so every provider and every caller compare against the same
        // placeholder string rather than repeating it.
        const val PLACEHOLDER = "placeholder"
    }

}
