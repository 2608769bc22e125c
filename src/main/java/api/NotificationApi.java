package api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import com.kuaishou.merchant.core.model.APPShortcutData;
import com.kuaishou.merchant.core.model.MineTabTipsData;
import com.kuaishou.merchant.core.model.NotificationData;
import com.kuaishou.merchant.core.network.model.BaseDataBean;

import io.reactivex.Observable;

/** Back-end calls of the main screen's notifications, tips and shortcuts. */
public interface NotificationApi {

    /** Reports that the red dot with the key was clicked. */
    @FormUrlEncoded
    @POST("/rest/app/merchant/notify/red/dot/click")
    Observable<BaseDataBean<Object>> reportRedDotClick(@Field("redDotKey") String redDotKey);

    /** The tip bubble and red dot of the mine tab. */
    @GET("/rest/app/merchant/notify/mine/tab/tips")
    Observable<BaseDataBean<MineTabTipsData>> getMineTabTips();

    /** The shortcuts of the launcher icon's long-press menu. */
    @GET("/rest/app/merchant/notify/app/shortcut")
    Observable<BaseDataBean<APPShortcutData>> getAppShortcuts();

    /** The latest data of the home-screen widgets. */
    @GET("/rest/app/merchant/notify/widget/data")
    Observable<BaseDataBean<NotificationData>> observeNotifications();
}
