/*
 * Contract for registering and unregistering ActivityListener callbacks; storage and dispatch are
 * left to implementations.
 */
package app.activity2;

import com.facebook.common.activitylistener.ActivityListener;

public interface ActivityListenerRegistry {
	void addActivityListener(ActivityListener listener);
	void removeActivityListener(ActivityListener listener);
}
