package account.verify

import com.kuaishou.biz_account.verifysubaccount.network.model.VerifyUserInfo

class VerifyState {
    var verified = false
    var checked = false
    var enabled = false
    var locked = false
    var pending = false
    var hasNickname = false
    
    var count: Int? = null
    var timestamp = 0L
    val tags = ArrayList<String>()
    
    var token: String = ""
    
    var title: String = ""
    
    var subtitle: String = ""
    
    var message: String = ""
    
    var code: String = ""

    // What a row of the verify list shows (read by its binding, TagListBindingImpl): a user row
    // (enabled) shows its select area, its subtitle when it has one, and, when locked, the reason
    // (code) as its description; the valid-section header (verified) and the invalid-section
    // header (checked) show their own layouts, the latter a divider when a valid section precedes.
    val isSelectRootVisible: Boolean get() = enabled
    val isSubtitleVisible: Boolean get() = enabled && hasNickname
    val isInfoVisible: Boolean get() = locked && code.isNotEmpty()
    val isCompanyVisible: Boolean get() = verified
    val isMetaVisible: Boolean get() = checked
    val isDividerVisible: Boolean get() = checked && pending
    val description: String get() = code
    
    companion object VerifyStateFactory {
        
        @JvmStatic
        fun createEmpty(): VerifyState {
            return VerifyState().apply {
                verified = true
            }
        }
        
        @JvmStatic
        fun createChecked(isPending: Boolean): VerifyState {
            return VerifyState().apply {
                checked = true
                pending = isPending
            }
        }
        
        @JvmStatic
        fun fromUserInfo(userInfo: VerifyUserInfo?): VerifyState {
            return VerifyState().apply {
                enabled = true
                locked = true
                title = userInfo?.userName ?: ""
                // tags starts empty here, so it ends up holding exactly the role names, or nothing
                // when they are null.
                tags.addAll(userInfo?.roleNames ?: arrayListOf())
                token = userInfo?.headUrl ?: ""
                timestamp = userInfo?.userId ?: 0L
                subtitle = userInfo?.accountVerifyName ?: ""
                // Must come after subtitle is set, since it reads that field; a null or empty
                // accountVerifyName leaves it false.
                hasNickname = !subtitle.isNullOrEmpty()
                code = userInfo?.invalidMessage ?: ""
                message = userInfo?.shopName ?: ""
                // Stays null when userInfo or its verifyStatus is null, unlike the numeric fields,
                // which fall back to zero.
                count = userInfo?.verifyStatus
            }
        }
        
        @JvmStatic
        fun fromUserInfoLite(userInfo: VerifyUserInfo?): VerifyState {
            return VerifyState().apply {
                enabled = true
                title = userInfo?.userName ?: ""
                tags.addAll(userInfo?.roleNames ?: arrayListOf())
                token = userInfo?.headUrl ?: ""
                timestamp = userInfo?.userId ?: 0L
                subtitle = userInfo?.accountVerifyName ?: ""
                hasNickname = !subtitle.isNullOrEmpty()
                message = userInfo?.shopName ?: ""
                count = userInfo?.verifyStatus
            }
        }
    }
}
