package qz

import retrofit2.http.GET
import com.kuaishou.merchant.core.model.NotificationData
import com.kuaishou.merchant.core.network.model.BaseDataBean
import io.reactivex.Observable

/** Back-end call for the data of the home-screen widgets. */
interface NotificationApi {

    @GET("/rest/app/merchant/notify/widget/data")
    fun getNotificationData(): Observable<BaseDataBean<NotificationData?>>?
}
