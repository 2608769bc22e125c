/*
 * Static helpers, one per page event, each taking a PageListener and that event's data. Every body
 * is empty, so calling them invokes no listener method, and a null listener causes no error.
 */
package app.render2;

import android.view.ViewGroup;

import app.plugin2.TimedRecord;
import app.startup2.LaunchTimeSource;
import app.startup2.LaunchTimes;

public final class PageNotifier {
    public static void notifyRenderStart(PageListener listener) {
    }

    public static void notifyRenderEnd(PageListener listener) {
    }

    public static void notifyVisibility(PageListener listener, ViewGroup viewGroup, boolean visible) {
    }

    public static void notifyFailed(PageListener listener, String reason) {
    }

    public static void notifyPageLoaded(PageListener listener) {
    }

    public static void notifyRenderTime(PageListener listener, TimedRecord timedRecord) {
    }

    public static void notifyFmp(PageListener listener, LaunchTimeSource launchType, LaunchTimes pageInfo, long time) {
    }

}
