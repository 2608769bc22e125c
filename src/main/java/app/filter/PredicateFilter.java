/*
 * Delegates the accept-or-drop decision to an InAppFilter: a rejected notification is logged with
 * code 3004 and discarded, and an accepted one continues down the chain unchanged.
 */
package app.filter;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.inapp.InAppLogger;
import app.rules.InAppFilter;

public class PredicateFilter implements NotificationFilter {
    /**
     * Must be non-null, since filter calls accept on it without a check.
     */
    public InAppFilter validator;

    public PredicateFilter(InAppFilter validator) {
        this.validator = validator;
    }

    @Override
    public boolean filter(FilterChain chain) {
        Object applyOneRefs = PatchProxy.applyOneRefs(chain, this, PredicateFilter.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (!this.validator.accept(chain.getData())) {
            InAppLogger.log("3004:filter data:" + chain.getData());
            return false;
        }
        return chain.proceed(chain.getData());
    }
}
