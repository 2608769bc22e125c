package app.render2;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.plugin2.TimedRecord;
import app.startup2.LaunchTimeSource;
import app.startup2.LaunchTimes;

/**
 * Page lifecycle callbacks. Failure has two overloads: a reason string or a Throwable.
 */
public interface PageListener {
    void onViewAttached(ViewGroup viewGroup);
    void onRenderStart();
    void onRenderEnd();
    void onVisibilityChanged(ViewGroup viewGroup, boolean isVisible);
    void onFailed(String reason);
    void onFailed(Throwable e);
    void onJSPageSuccess();
    void onReportFmp(LaunchTimeSource launchType, LaunchTimes pageInfo, long time);
    /**
     * timedRecord is declared non-null.
     */
    void onPageRenderTime(@NonNull TimedRecord timedRecord);
}
