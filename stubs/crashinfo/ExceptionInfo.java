// Stand-in for the crash monitor's report record: what was thrown, where and when.
package crashinfo;

public class ExceptionInfo {

    public String mExceptionType;
    public String mMessage;
    public String mThreadName;
    public String mStackTrace;
    public long mTimestamp;

    public static ExceptionInfo of(Thread thread, Throwable throwable) {
        ExceptionInfo info = new ExceptionInfo();
        info.mExceptionType = throwable.getClass().getName();
        info.mMessage = throwable.getMessage();
        info.mThreadName = thread == null ? null : thread.getName();
        info.mStackTrace = android.util.Log.getStackTraceString(throwable);
        info.mTimestamp = System.currentTimeMillis();
        return info;
    }
}
