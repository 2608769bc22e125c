/*
 * Callback that receives an exception's details together with its CrashType.
 */
package kuaishou.perf.sdk.crash;

import crashinfo.ExceptionInfo;

public interface CrashListener
{
    void onExceptionOccurred(ExceptionInfo exceptionInfo, CrashType crashType);
}
