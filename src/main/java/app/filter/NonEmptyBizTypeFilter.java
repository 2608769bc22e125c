/*
 * Discards a notification that is null or has a null or empty biz type, logging code 3001, and
 * otherwise passes it on unchanged.
 */
package app.filter;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.inapp.InAppLogger;

public class NonEmptyBizTypeFilter implements NotificationFilter {
    @Override
    public boolean filter(FilterChain chain) {
        Object applyOneRefs = PatchProxy.applyOneRefs(chain, this, NonEmptyBizTypeFilter.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        // The null check comes first so getBizType is never called on null data.
        if (chain.getData() == null
                || TextUtils.isEmpty(chain.getData().getBizType())) {
            InAppLogger.log("3001:filter data:" + chain.getData());
            return false;
        }
        return chain.proceed(chain.getData());
    }
}
