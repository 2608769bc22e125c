package api

import app.storage.CredentialInfo
import app.verify.CopyUserInfoList
import app.verify.CredentialList
import app.verify.CredentialUserInfoList
import app.verify.LoginAccountInfo
import app.verify.LoginUserInfoList
import app.verify.SubAccountVerifyInfo
import app.verify.VerifyResult
import app.verify.VerifyUserInfoList
import com.kuaishou.biz_account.verifysubaccount.network.model.RequestRoot
import com.kuaishou.merchant.core.network.model.BaseDataBean
import io.reactivex.Observable

/** Back-end calls of the sub-account verification. */
interface MerchantApi {

    fun queryLoginAccountInfo(subAccountInfoList: LoginUserInfoList): Observable<BaseDataBean<LoginAccountInfo>>

    fun queryReusedCredentialList(): Observable<BaseDataBean<CredentialList>>

    fun queryVerifyUserList(): Observable<BaseDataBean<VerifyUserInfoList>>

    fun subAccountVerify(verifyInfo: SubAccountVerifyInfo): Observable<BaseDataBean<CredentialUserInfoList>>

    fun subAccountCredentialCopy(verifyResult: VerifyResult): Observable<BaseDataBean<CopyUserInfoList>>

    fun queryAccountCredential(request: RequestRoot): Observable<BaseDataBean<CredentialInfo>>
}
