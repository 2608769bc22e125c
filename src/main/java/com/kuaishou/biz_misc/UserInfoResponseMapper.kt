/*
 * Maps a user-info API response to a new UserInfoDataBean marked as component info with result 1,
 * carrying over only the body's mData. PatchProxy may return a replacement result first.
 */
package com.kuaishou.biz_misc

import com.kuaishou.merchant.core.model.BaseResponseAdapter
import com.kuaishou.merchant.core.model.UserInfoDataBean
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.functions.Function
import x81.ApiResponse

object UserInfoResponseMapper : Function<ApiResponse<BaseResponseAdapter<UserInfoDataBean.Data>>, UserInfoDataBean> {
    override fun apply(t: ApiResponse<BaseResponseAdapter<UserInfoDataBean.Data>>): UserInfoDataBean {
        val proxyResult =
            PatchProxy.applyOneRefs(
                t,
                this,
                UserInfoResponseMapper::class.java,
                "1"
            )
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as UserInfoDataBean
        }
        return UserInfoDataBean().apply {
            mComponent = "info"
            mComponentResult = 1
            // Everything else in the response body is dropped, and a null mData stays null in the
            // result.
            this.mData = t.body().mData
        }
    }
}
