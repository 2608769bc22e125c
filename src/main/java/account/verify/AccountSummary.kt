/*
 * Reads a possibly null CredentialInfo once, in init, into display strings and counts; private
 * setters keep them fixed afterwards, and a null info gives empty strings and zeros.
 */
package account.verify

import app.verify.CredentialInfo

class AccountSummary(credentialInfo: CredentialInfo?) {
    var name: String = ""
        private set
    var subtitle: String = ""
        private set
    var summary: String = ""
        private set
    var verifiedCount: Int = 0
        private set
    var remainingQuota: Long = 0
        private set
    
    init {
        name = credentialInfo?.userMaskName ?: ""
        subtitle = credentialInfo?.userMaskCard ?: ""
        val bindCount = credentialInfo?.bindCount ?: 0
        val surplusCount = credentialInfo?.surplusCount ?: 0
        // With bindCount 2 and surplusCount 3 this yields 已认证2个账号，剩余3个名额.
        summary = String.format("已认证%d个账号，剩余%d个名额", bindCount, surplusCount)
        verifiedCount = credentialInfo?.surplusCount ?: 0
        remainingQuota = credentialInfo?.userId ?: 0
    }
}
