/*
 * Static entry points that take a stack-change listener, alone or together with an activity for
 * created, destroyed and resumed events. Each method body holds no statements, so calls return at
 * once and the class keeps no state.
 */
package app.activity3;

import android.app.Activity;

import com.kwai.android.common.utils.ActivityStack;

public final class ActivityStackWatcher {

    public static void addListener(ActivityStack.OnStackChangedListener listener) {

    }

    public static void removeListener(ActivityStack.OnStackChangedListener listener) {

    }

    public static void notifyActivityCreated(ActivityStack.OnStackChangedListener listener, Activity activity) {

    }


    public static void notifyActivityDestroyed(ActivityStack.OnStackChangedListener listener, Activity activity) {

    }


    public static void notifyActivityResumed(ActivityStack.OnStackChangedListener listener, Activity activity) {

    }

}
