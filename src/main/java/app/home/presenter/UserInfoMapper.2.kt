/*
 * Maps a wrapped user-info network response to a UserInfoDataBean for the refresh flow in
 * HomeCorePresenter. If PatchProxy.applyOneRefs returns anything other than the PatchProxyResult
 * class, that value is returned instead; otherwise a new bean is built with component info, result
 * 1 and the response's inner mData.
 */
package app.home.presenter

import com.kuaishou.merchant.core.model.BaseResponseAdapter
import com.kuaishou.merchant.core.model.UserInfoDataBean
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.functions.Function
import app.chunk.ResultWrapper

object UserInfoMapper : Function<ResultWrapper<BaseResponseAdapter<UserInfoDataBean.Data>>, UserInfoDataBean> {
    override fun apply(baseResponseAdapterResponse: ResultWrapper<BaseResponseAdapter<UserInfoDataBean.Data>>): UserInfoDataBean {
        val patched = PatchProxy.applyOneRefs(baseResponseAdapterResponse, this, UserInfoMapper::class.java, "1")
        if (patched != PatchProxyResult::class.java) {
            return patched as UserInfoDataBean
        }
        return UserInfoDataBean().also {
            it.mComponent = "info"
            it.mComponentResult = 1
            it.mData = baseResponseAdapterResponse.data.mData
        }
    }
}
