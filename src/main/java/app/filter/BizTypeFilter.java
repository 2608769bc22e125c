/*
 * Drops an in-app notification when its biz type was shown too recently or, if list checks are on,
 * when the current activity fails the config's black or white list. Otherwise it fills unset
 * presentation fields from the config and hands the notification to the rest of the chain. The
 * static lastShownTimes map is shared by every instance and is written by recordShown, so
 * throttling applies across all filters and configs for the same biz type. A false result discards
 * the notification; a passing one returns whatever chain.proceed returns.
 */
package app.filter;

import android.app.Activity;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.kwai.inapplib.core.utils.ActivityContext;
import com.kwai.inapplib.model.BizTypeConfig;
import com.kwai.inapplib.model.InAppNotification;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import app.inapp.InAppLogger;
import app.collections.CollectionUtils2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BizTypeFilter implements NotificationFilter {
    /**
     * Keyed by biz type, with values in SystemClock.elapsedRealtime milliseconds; as a
     * ConcurrentHashMap it rejects null keys.
     */
    public static Map<String,Long> lastShownTimes = new ConcurrentHashMap<>();

    public static void recordShown(String bizType){
        if (PatchProxy.applyVoidOneRefs(bizType, null, BizTypeFilter.class, "3")) {
            return;
        }
        // elapsedRealtime is monotonic, so changing the wall clock cannot shorten or extend the
        // throttle window.
        lastShownTimes.put(bizType, SystemClock.elapsedRealtime());
    }

    public BizTypeConfig config;
    public boolean checkLists;

    public BizTypeFilter(BizTypeConfig config, boolean checkLists) {
        this.config = config;
        this.checkLists = checkLists;
    }

    @Override
    public boolean filter(FilterChain chain) {
        // A PatchProxy result other than the PatchProxyResult.class marker replaces the whole
        // method's result.
        Object applyOneRefs = PatchProxy.applyOneRefs(chain, this, BizTypeFilter.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        InAppNotification data = chain.getData();
        String bizType = data.getBizType();
        if (TextUtils.isEmpty(bizType)){
            return false;
        }

        // shown too recently for this biz type
        if (lastShownTimes.containsKey(bizType)
                && SystemClock.elapsedRealtime() - lastShownTimes.get(bizType) < config.timeSpace * 1000){
            // timeSpace is in seconds: with timeSpace 10, a show at 5000 ms and a check at 12000
            // ms give 7000 < 10000, so this notification is dropped.
            InAppLogger.log("3005:filter data:" + data);
            return false;
        }

        // With the whitelist strategy off, an empty blacklist passes every activity; with it on,
        // an empty whitelist blocks every activity.
        if (checkLists) {
            // blacklist strategy and the current activity is blacklisted
            if (!config.enableWhiteListStrategy
                    && !CollectionUtils2.isEmpty(config.blackList)
                    && isActivityInList(config.blackList)) {
                InAppLogger.log("3006:filter data:" + data);
                return false;
            }

            // use whitelist and not match
            if (config.enableWhiteListStrategy
                    && (CollectionUtils2.isEmpty(config.whiteList)
                    || isActivityInList(config.whiteList) == false)){
                InAppLogger.log("3007:filter data:" + data);
                return false;
            }
        }

        // Priority, style and button text from the config only fill defaults, so values already
        // set on the notification win; duration is always overwritten.
        if (data.getPriorityType() == BizTypeConfig.PRIORITY.NORMAL){
            data.setPriorityType(config.priority);
        }

        if (data.getStyle() == BizTypeConfig.STYLE.NORMAL){
            data.setStyle(config.mStyle);
        }

        if (TextUtils.isEmpty(data.getBtnTxt())){
            data.setBtnTxt(config.mBtnTxt);
        }

        data.setDuration(config.duration);
        // The updated notification becomes the data of the next link.
        return chain.proceed(data);
    }

    public final boolean isActivityInList(@NonNull List<String> list){
        Object applyOneRefs = PatchProxy.applyOneRefs(list, this, BizTypeFilter.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (CollectionUtils2.isEmpty(list)){
            return false;
        }
        // The activity must be non-null here, since its class is read without a check; entries
        // match only the fully qualified class name.
        Activity topActivity = ActivityContext.getInstance().getCurrentActivity();
        String activityClz = topActivity.getClass().getName();
        return list.contains(activityClz);
    }
}
