package app.filter;

import com.kwai.inapplib.model.InAppNotification;

public interface NotificationFilter {
    /**
     * @return true if continue, false if discard
     */
    boolean filter(FilterChain chain);

    interface FilterChain{
        /**
         * Runs the remaining filters with the given notification.
         */
        boolean proceed(InAppNotification notification);
        InAppNotification getData();
    }
}
