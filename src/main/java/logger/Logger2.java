/*
 * Logging contract with debug, error, info, verbose and warn levels, each with tag, message and
 * optional throwable overloads, plus wtf, trace and a raw log call.
 */
package logger;

public interface Logger2 {
    public void d(String message);
    public void d(String tag, String message);
    public void d(String tag, String message, Throwable throwable);

    public void e(String message);
    public void e(String tag, String message);
    public void e(String tag, String message, Throwable throwable);

    public void i(String tag, String message);
    public void i(String tag, String message, Throwable throwable);

    public void v(String tag, String message);
    public void v(String tag, String message, Throwable throwable);

    public void w(String tag, String message);
    public void w(String tag, String message, Throwable throwable);

    public void wtf(String wtf);


    /**
     * Extra shortcuts: a debug call that takes only a throwable, and an error call with a tag and
     * a throwable but no message.
     */
    void d(Throwable throwable);
    void e(String tag, Throwable throwable);
    void trace(String trace);
    void log(String log);
}
