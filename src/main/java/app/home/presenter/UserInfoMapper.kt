/*
 * Adapts the wrapped user-info response into a UserInfoDataBean for the refresh chain. It sets the
 * component to "info" and the result to 1, and carries over the response body's data unchanged.
 */
package app.home.presenter

import com.kuaishou.merchant.core.model.BaseResponseAdapter
import com.kuaishou.merchant.core.model.UserInfoDataBean
import io.reactivex.functions.Function
import app.chunk.ResultWrapper

/**
 * 将用户信息接口的响应转换为 UserInfoDataBean
 */
object UserInfoMapper : Function<ResultWrapper<BaseResponseAdapter<UserInfoDataBean.Data>>,
UserInfoDataBean> {
    override fun apply(baseResponseAdapterResponse: ResultWrapper<BaseResponseAdapter<UserInfoDataBean.Data>>): UserInfoDataBean {
        val result = UserInfoDataBean()
        result.mComponent = "info"
        result.mComponentResult = 1
        result.mData = baseResponseAdapterResponse.body().mData
        return result
    }
}
