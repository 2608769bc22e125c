/*
 * Wraps an existing Instrumentation and forwards the shown application and activity callbacks to
 * it unchanged, so the wrapped object keeps creating applications and activities and driving their
 * lifecycle. A subclass overrides a callback, does its own work and calls super to reach the
 * wrapped instance; leaving out super stops the call there. Only the overridden methods reach the
 * wrapped instance; any other Instrumentation method runs the inherited implementation on this
 * object.
 */
package app.activity4;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

/**
 * An {@link Instrumentation} that hands every activity and application call to the one it
 * replaces, so a subclass can be put in the framework's place and only add its own work around
 * the calls it overrides.
 */
public class InstrumentationBase extends Instrumentation {

    /**
     * The wrapped instrumentation every override delegates to; it is never null-checked, so a null
     * here makes each forwarded call throw NullPointerException.
     */
    protected final Instrumentation base;

    public InstrumentationBase(Instrumentation base) {
        this.base = base;
    }

    /**
     * Returns the wrapped instance as given; with wrappers nested, this is only the next one in,
     * not the innermost.
     */
    public Instrumentation getBase() {
        return base;
    }

    @Override
    public Context getContext() {
        return base.getContext();
    }

    @Override
    public Context getTargetContext() {
        return base.getTargetContext();
    }

    @Override
    public ComponentName getComponentName() {
        return base.getComponentName();
    }

    @Override
    public Application newApplication(ClassLoader cl, String className, Context context)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        return base.newApplication(cl, className, context);
    }

    @Override
    public void callApplicationOnCreate(Application app) {
        base.callApplicationOnCreate(app);
    }

    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        // Object creation stays with the wrapped instrumentation, and its exceptions propagate
        // unchanged to the caller, as declared.
        return base.newActivity(cl, className, intent);
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        base.callActivityOnCreate(activity, icicle);
    }

    /**
     * Each onCreate overload forwards to its matching overload; a subclass that overrides only one
     * of them misses creations delivered through the other.
     */
    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle, PersistableBundle persistentState) {
        base.callActivityOnCreate(activity, icicle, persistentState);
    }

    @Override
    public void callActivityOnPostCreate(Activity activity, Bundle icicle) {
        base.callActivityOnPostCreate(activity, icicle);
    }

    @Override
    public void callActivityOnNewIntent(Activity activity, Intent intent) {
        base.callActivityOnNewIntent(activity, intent);
    }

    @Override
    public void callActivityOnStart(Activity activity) {
        base.callActivityOnStart(activity);
    }

    @Override
    public void callActivityOnRestart(Activity activity) {
        base.callActivityOnRestart(activity);
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        base.callActivityOnResume(activity);
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        base.callActivityOnPause(activity);
    }

    @Override
    public void callActivityOnStop(Activity activity) {
        base.callActivityOnStop(activity);
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        base.callActivityOnDestroy(activity);
    }

    @Override
    public void callActivityOnSaveInstanceState(Activity activity, Bundle outState) {
        base.callActivityOnSaveInstanceState(activity, outState);
    }

    @Override
    public void callActivityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        base.callActivityOnRestoreInstanceState(activity, savedInstanceState);
    }

    @Override
    public void callActivityOnUserLeaving(Activity activity) {
        base.callActivityOnUserLeaving(activity);
    }

    @Override
    public boolean onException(Object obj, Throwable e) {
        // Returns the wrapped instance's answer, so whether an exception counts as handled stays
        // its decision.
        return base.onException(obj, e);
    }
}
