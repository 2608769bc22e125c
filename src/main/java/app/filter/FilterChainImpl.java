/*
 * Runs a list of filters one after another, where each link holds the filter list, a fixed
 * position and the current notification. proceed builds the next link at position + 1 and hands it
 * to the filter at the current position. That filter continues by calling proceed on the link, or
 * stops by returning false. Past the last filter proceed returns true, so with two filters a
 * notification both accept yields true.
 */
package app.filter;

import com.kwai.inapplib.model.InAppNotification;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

public class FilterChainImpl implements NotificationFilter.FilterChain {
    public final List<NotificationFilter> filters;
    public final int index;
    public InAppNotification notification;

    public FilterChainImpl(List<NotificationFilter> filters, int index, InAppNotification notification) {
        this.filters = filters;
        this.index = index;
        this.notification = notification;
    }

    @Override
    public boolean proceed(InAppNotification notification) {
        Object result = PatchProxy.applyOneRefs(notification, this, FilterChainImpl.class, "1");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        // This also returns true at index 0 of an empty list.
        if (index >= filters.size()) {
            return true;
        }
        // The notification passed in, possibly changed by the previous filter, becomes the next
        // link's data.
        NotificationFilter.FilterChain next = new FilterChainImpl(filters, index + 1,notification);
        NotificationFilter filter = filters.get(index);
        return filter.filter(next);
    }

    @Override
    public InAppNotification getData() {
        return this.notification;
    }
}
