/*
 * Discards a notification when the global in-app switch is off (code 3002) or when the switch for
 * its biz type is off (code 3003), checking the global switch first. Otherwise it passes the
 * notification on unchanged.
 */
package app.filter;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.inapp.InAppLogger;
import app.inapp.InAppSwitch;

public class ServiceStatusFilter implements NotificationFilter {
    @Override
    public boolean filter(FilterChain chain) {
        Object applyOneRefs = PatchProxy.applyOneRefs(chain, this, ServiceStatusFilter.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        // 1. all disabled
        if (!InAppSwitch.isSwitchOn()){
            InAppLogger.log("3002:filter data:" + chain.getData());
            return false;
        }

        // 2. specified biz disabled
        if (!InAppSwitch.isSwitchOnForKey(chain.getData().getBizType())){
            InAppLogger.log("3003:filter data:" + chain.getData());
            return false;
        }
        return chain.proceed(chain.getData());
    }
}
