/*
 * Extends f_2 into the logger the app creates, adding a record of the foreground activity and
 * forwarding of ODOT events. The constructor hands its arguments to f_2, then registers lifecycle
 * callbacks on the given Application. Those callbacks set resumedActivity on each resume and clear
 * it on stop only when the stopped activity is the one stored. Of the event overrides, only Y does
 * any work: it passes ODOT events to OdotEventLogger together with this logger, while the rest,
 * logEvent and logCustomEvent included, have empty bodies.
 */
package app.logging2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.stat.packages.nano.ClientStat;
import com.kwai.robust.PatchProxy;
import com.velbeno.gifshow.log.f_2;

import app.page3.BowlContext;
import reportparams.OdotEventLogger;
import app.page3.ReportParams;

import app.melrodor.CommonParams;
import app.melrodor.LogEventFactory;

public class ActivityLogger extends f_2 {

    // Most recently resumed activity, cleared again when that activity stops
    public Context resumedActivity = null;

    /**
     * Callbacks are registered after super returns, so only lifecycle events from then on are
     * seen; an activity already resumed before construction leaves resumedActivity null until it
     * resumes again.
     */
    public ActivityLogger(Context context, ReportParams params, Application application) {
        super(context, params, application);
        // The anonymous callbacks write resumedActivity through the enclosing instance, so each
        // ActivityLogger keeps its own value and the Application holds a reference to it through
        // this registration.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // When PatchProxy reports the call handled, the assignment is skipped; getClass()
                // here is the anonymous callback class, so key "1" does not collide with the "1"
                // used in Y, which passes ActivityLogger.class.
                if (PatchProxy.applyVoidOneRefs(activity, this, getClass(), "1")) {
                    return;
                }
                // Only the latest resume counts: resuming A and then B leaves B stored.
                resumedActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (PatchProxy.applyVoidOneRefs(activity, this, getClass(), "2")) {
                    return;
                }
                // Android resumes an incoming activity before stopping the outgoing one, so when B
                // covers A, B is already stored when A stops; the identity check keeps B instead
                // of nulling it.
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * This override and the others before Y have empty bodies, so stat, show, click, launch,
     * share, exception, search and task data given to them produces no output from this class.
     */
    @Override
    public void A(String name, ClientStat.StatPackage stat, BowlContext bowl) {
    }

    @Override
    public void A0(ClientEvent.ShowEvent event, boolean isPage, ClientContentWrapper.ContentWrapper content) {
    }

    @Override
    public void C(ClientEvent.LaunchEvent event) {
    }

    @Override
    public void D(ClientEvent.ClickEvent event, boolean isPage) {
    }

    @Override
    public void E(ClientEvent.FixAppEvent event) {
    }

    @Override
    public void F0(ClientStat.StatPackage stat, boolean isPage) {
    }

    @Override
    public void G(ClientEvent.ClickEvent event, boolean isPage, ClientContentWrapper.ContentWrapper content) {
    }

    @Override
    public void H(String tag, ClientEvent.EventPackage event) {
    }

    @Override
    public void I0(String action, ClientEvent.ShareEvent event) {
    }

    @Override
    public void M(ClientEvent.ExceptionEvent event) {
    }

    @Override
    public void O0(String name, ClientEvent.ShowEvent event, BowlContext bowl, boolean isPage, ClientContentWrapper.ContentWrapper content, CommonParams params) {
    }

    @Override
    public void R(LogEventFactory.SearchParams searchParams) {
    }

    @Override
    public void U(String tag, ClientStat.StatPackage stat, BowlContext bowl, boolean isPage) {
    }

    @Override
    public void W(String name, ClientEvent.ClickEvent event, BowlContext bowl, boolean isPage, ClientContentWrapper.ContentWrapper content, CommonParams params) {
    }

    @Override
    public void d0(String name, ClientEvent.ClickEvent event, BowlContext bowl, boolean isPage, ClientContentWrapper.ContentWrapper content) {
    }

    @Override
    public void e0(String name, ClientEvent.ShowEvent event, BowlContext bowl) {
    }

    @Override
    public void i0(ClientEvent.ShareEvent event) {
    }

    @Override
    public void j(String name, ClientEvent.ClickEvent event, BowlContext bowl) {
    }

    @Override
    public void j0(ClientEvent.FirstLaunchEvent event, CommonParams params) {
    }

    @Override
    public void logEvent(ClientEvent.ShowEvent event) {
    }

    @Override
    public void logEvent(ClientStat.StatPackage statPackage) {
    }

    @Override
    public void logEvent(ClientEvent.ClickEvent event) {
    }

    @Override
    public void m(ClientEvent.ClickEvent event, boolean isPage, ClientContentWrapper.ContentWrapper content, CommonParams commonParams, View psView) {
    }

    @Override
    public void m0(ClientEvent.ClickEvent event, boolean isPage, ClientContentWrapper.ContentWrapper content, CommonParams params) {
    }

    @Override
    public void n0(String name, ClientEvent.ShowEvent event, BowlContext bowl, boolean isPage) {
    }

    @Override
    public void o0(ClientEvent.ExceptionEvent event) {
    }

    @Override
    public void r(String name, ClientEvent.ExceptionEvent event) {
    }

    @Override
    public void t0(String name, ClientEvent.ClickEvent event, BowlContext bowl, boolean isPage) {
    }

    @Override
    public void u(String name, ClientEvent.ShowEvent showEvent, BowlContext bowl, boolean isPage, ClientContentWrapper.ContentWrapper content) {
    }

    @Override
    public void v0(ClientEvent.ShowEvent event, boolean isPage, ClientContentWrapper.ContentWrapper content, CommonParams commonParams) {
    }

    @Override
    public void w(ClientEvent.ShareEvent event, ClientContentWrapper.ContentWrapper content) {
    }

    @Override
    public void x(ClientEvent.ExceptionEvent event, boolean isPage, CommonParams commonParams) {
    }

    @Override
    public void z(LogEventFactory.TaskParams taskParams) {
    }

    @Override
    public void z0(ClientEvent.ShowEvent event, boolean isPage) {
    }

    @Override
    public void Y(ClientEvent.ODOTEvent event) {
        // A handled PatchProxy call replaces the forwarding below.
        if (PatchProxy.applyVoidOneRefs(event, this, ActivityLogger.class, "1")) {
            return;
        }
        // The logger itself is passed along with the event, so OdotEventLogger receives this
        // instance.
        OdotEventLogger.logOdotEvent(this, event);
    }

    /**
     * Also empty: the custom action and refer strings are dropped.
     */
    @Override
    public void logCustomEvent(String eventAction, String eventRefer) {
    }
}
