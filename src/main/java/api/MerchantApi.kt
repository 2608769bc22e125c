/*
 * Retrofit interface for sub-account verification: each method maps to a gateway path. POST
 * methods send their one argument as the request body through the service's converter, and GET
 * methods take none. Every reply comes as a BaseDataBean inside an RxJava Observable that makes
 * the request when subscribed.
 */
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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** Back-end calls of the sub-account verification. */
interface MerchantApi {

    @POST("/gateway/app/biz/account/query/login/account/info")
    fun queryLoginAccountInfo(@Body subAccountInfoList: LoginUserInfoList): Observable<BaseDataBean<LoginAccountInfo>>

    /**
     * Both GET queries carry no parameters of their own.
     */
    @GET("/gateway/app/biz/account/query/reused/credential/list")
    fun queryReusedCredentialList(): Observable<BaseDataBean<CredentialList>>

    @GET("/gateway/app/biz/account/query/verify/user/list")
    fun queryVerifyUserList(): Observable<BaseDataBean<VerifyUserInfoList>>

    @POST("/gateway/app/biz/account/sub/account/verify")
    fun subAccountVerify(@Body verifyInfo: SubAccountVerifyInfo): Observable<BaseDataBean<CredentialUserInfoList>>

    @POST("/gateway/app/biz/account/sub/account/credential/copy")
    fun subAccountCredentialCopy(@Body verifyResult: VerifyResult): Observable<BaseDataBean<CopyUserInfoList>>

    /**
     * RequestRoot, the body type here, comes from the verification module's network model rather
     * than app.verify like the other bodies.
     */
    @POST("/gateway/app/biz/account/query/account/credential")
    fun queryAccountCredential(@Body request: RequestRoot): Observable<BaseDataBean<CredentialInfo>>
}
