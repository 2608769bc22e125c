package api;

import com.kuaishou.merchant.core.model.APPShortcutData;
import com.kuaishou.merchant.core.model.MineTabTipsData;
import com.kuaishou.merchant.core.model.NotificationData;
import com.kuaishou.merchant.core.network.model.BaseDataBean;

import io.reactivex.Observable;

/** Back-end calls of the main screen's notifications, tips and shortcuts. */
public interface NotificationApi {

    /** Reports that the red dot with the key was clicked. */
    Observable<BaseDataBean<Object>> reportRedDotClick(String redDotKey);

    /** The tip bubble and red dot of the mine tab. */
    Observable<BaseDataBean<MineTabTipsData>> getMineTabTips();

    /** The shortcuts of the launcher icon's long-press menu. */
    Observable<BaseDataBean<APPShortcutData>> getAppShortcuts();

    /** The latest data of the home-screen widgets. */
    Observable<BaseDataBean<NotificationData>> observeNotifications();
}
