package mainmenu;

import com.kuaishou.merchant.core.model.MainMenuBean;
import com.kuaishou.merchant.core.network.model.BaseDataBean;

import io.reactivex.Observable;

/** Back-end call of the main page's bottom menu. */
public interface NotificationApi {

    /** The bottom menu configured for the page id; type selects the menu kind. */
    Observable<BaseDataBean<MainMenuBean>> getMainMenu(String pageId, int type);
}
