package plugin;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.api.bridge.beans.CooperationUnReadCountParam;
import com.kuaishou.merchant.core.api.bridge.beans.CsReportParams;
import com.kuaishou.merchant.core.model.AccountInfo;
import com.kuaishou.merchant.core.mvp.fragment.BaseFragment;
import com.kuaishou.merchant.core.reddot.RedDotEventEntity;
import com.kwai.inapplib.model.BizTypeConfig;

import inapp.InAppFilter;
import inapp.InAppInterceptor;
import inapp.InAppRenderer;

import io.reactivex.Observable;

/** The message (IM) module as the rest of the app uses it. */
public interface MessagePlugin {

    BizTypeConfig getBizTypeConfig(String bizType);

    void startReportCenter(CsReportParams params);

    InAppRenderer getInAppRenderer();

    void setCooperationUnReadCount(@NonNull CooperationUnReadCountParam param);

    InAppFilter getInAppFilter();

    InAppInterceptor getInAppInterceptor();

    void logoutIm();

    void loginIm(boolean force);

    void setForeground(boolean foreground);

    void init();

    void muteConversation(String subBiz, String target, boolean mute, int targetType);

    boolean isMessageProcess(Context context);

    BaseFragment getConversationContainerFragment(Intent intent);

    void onLoginInfoChange(AccountInfo info);

    void onLogout();

    void refreshRedDot();

    Observable<RedDotEventEntity> observeRedDot();

    void onApplicationCreate(Application application);

    void onAttachBaseContext(Context context);

    void onTerminate();

    boolean isAvailable();

    void onConfigurationChanged(Configuration configuration);

    void onLowMemory();

    void onTrimMemory(int level);
}
