/*
 * Host plugin contract. It builds a fragment from an Intent, queries unread counts, sends report
 * parameters and streams red-dot events. It also supplies in-app filter, renderer and tracker
 * objects, plus a business config per service id.
 */
package app.account;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.inapp.InAppFilter;
import app.inapp.InAppRenderer;
import app.inapp.Tracker;

import com.kuaishou.merchant.core.api.bridge.beans.CooperationUnReadCountParam;
import com.kuaishou.merchant.core.api.bridge.beans.CsReportParams;
import com.kuaishou.merchant.core.reddot.RedDotEventEntity;
import com.kwai.inapplib.model.BizTypeConfig;

import io.reactivex.Observable;

public interface MerchantHostPlugin extends BasePlugin {
    // inherits onAppCreate(), attachContext(), onTerminate(),
    // onConfigurationChanged(), onLowMemory(), onTrimMemory()

    Fragment createFragment(Intent intent);

    /**
     * countParam must be non-null.
     */
    void queryUnreadCount(@NonNull CooperationUnReadCountParam countParam);
    void reportCs(CsReportParams request);
    Observable<RedDotEventEntity> observeRedDot();

    /**
     * getSettings returns the InAppFilter and getConfig returns the InAppRenderer, so go by the
     * return types.
     */
    InAppFilter getSettings();
    InAppRenderer getConfig();
    BizTypeConfig getBizConfig(String serviceId);

    Tracker getTracker();

    /**
     * init and prepare are separate calls from the inherited onAppCreate hook.
     */
    void init();
    void clearData();
    void setEnabled(boolean flag);
    boolean isSupported(Context context);
    void setVisible(boolean visible);
    void logEvent(String level, String tag, boolean flag, int code);
    void prepare();

    /** Releases what the plugin holds for the main screen; called when that screen is destroyed. */
    void release();
}
