package logging;

import android.util.Log;

import androidx.annotation.Nullable;

import app.player.session.SessionStatisticsReporter;

import gotham.logging.GothamLogging;

import lorrirel.GothamPlayEventListener;

/** Log lines of the video player code. */
public final class PlayerLogger {
    private static final PlayerLogger INSTANCE = new PlayerLogger();

    private PlayerLogger() {
    }

    @Nullable
    private static volatile SessionStatisticsReporter.ReportListener reportListener;

    public static PlayerLogger getInstance() {
        return INSTANCE;
    }

    /** The same logger as getInstance. */
    public static PlayerLogger logger() {
        return INSTANCE;
    }

    /** Told every session report that no session callback takes; null until one is set. */
    @Nullable
    public static SessionStatisticsReporter.ReportListener reportListener() {
        return reportListener;
    }

    public static void setReportListener(@Nullable SessionStatisticsReporter.ReportListener listener) {
        reportListener = listener;
    }

    /** Told each play event that the trouble shooter reports; this app installs none. */
    @Nullable
    public static GothamPlayEventListener gothamPlayEventListener() {
        return null;
    }

    /** Play events are analysed only in the player's debug mode. */
    public static boolean isLorriRelEnabled() {
        return GothamLogging.logger.isDebugMode();
    }

    public void i(String tag, String message) {
        Log.i(tag, message);
    }

    public void e(String tag, String message) {
        Log.e(tag, message);
    }

    public void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
