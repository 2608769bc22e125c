package mainmenu;

import retrofit2.http.GET;
import retrofit2.http.Query;
import com.kuaishou.merchant.core.model.MainMenuBean;
import com.kuaishou.merchant.core.network.model.BaseDataBean;

import io.reactivex.Observable;

/** Back-end call of the main page's bottom menu. */
public interface NotificationApi {

    /** The bottom menu configured for the page id; type selects the menu kind. */
    @GET("/rest/app/merchant/main/menu")
    Observable<BaseDataBean<MainMenuBean>> getMainMenu(@Query("pageId") String pageId, @Query("type") int type);
}
