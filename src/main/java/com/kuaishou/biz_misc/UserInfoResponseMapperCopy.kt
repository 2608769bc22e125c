/*
 * Maps a user-info API response the same way UserInfoResponseMapper does: component info, result 1
 * and the body's mData. PatchProxy may supply the result instead.
 */
package com.kuaishou.biz_misc

import com.kuaishou.merchant.core.model.BaseResponseAdapter
import com.kuaishou.merchant.core.model.UserInfoDataBean
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.functions.Function
import x81.ApiResponse

object UserInfoResponseMapperCopy : Function<ApiResponse<BaseResponseAdapter<UserInfoDataBean.Data>>, UserInfoDataBean> {
    override fun apply(t: ApiResponse<BaseResponseAdapter<UserInfoDataBean.Data>>): UserInfoDataBean {
        val proxyResult =
                PatchProxy.applyOneRefs(
                        t,
                        this,
                        UserInfoResponseMapperCopy::class.java,
                        "1"
                )
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as UserInfoDataBean
        }
        // Component and result are fixed, so the mapped bean carries result 1 whatever the
        // response body holds.
        return UserInfoDataBean().apply {
            mComponent = "info"
            mComponentResult = 1
            this.mData = t.body().mData
        }
    }
}
