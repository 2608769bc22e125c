/*
 * Callback set for a rendered page's lifecycle: view attachment, render start and end, visibility,
 * failures, JS page success, onReportFmp and render-time records. Only onViewAttached and
 * onFailed(Throwable) must be implemented, and the other methods default to doing nothing.
 */
package app.render2;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.plugin2.TimedRecord;
import app.startup2.LaunchTimeSource;
import app.startup2.LaunchTimes;

public interface PageListener {
    void onViewAttached(ViewGroup viewGroup);
    default void onRenderStart() {}
    default void onRenderEnd() {}
    default void onVisibilityChanged(ViewGroup viewGroup, boolean isVisible) {}
    default void onFailed(String reason) {}
    void onFailed(Throwable e);
    default void onJSPageSuccess() {}
    default void onReportFmp(LaunchTimeSource launchType, LaunchTimes pageInfo, long time) {}
    default void onPageRenderTime(@NonNull TimedRecord timedRecord) {}
}
