// Outside code (the video editor SDK's logger hook): the app's sink for the SDK's log lines.
package com.kwai.video.editorsdk2.logger;

/** Receives the editor SDK's log lines, one method per level. */
public interface EditorSdkDebugLogger {
    void v(String tag, String msg, Throwable throwable);

    void i(String tag, String msg, Throwable throwable);

    void d(String tag, String msg, Throwable throwable);

    void w(String tag, String msg, Throwable throwable);

    void e(String tag, String msg, Throwable throwable);
}
