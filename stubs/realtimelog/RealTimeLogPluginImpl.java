// Stand-in for the real-time log upload plugin (the log upload service is not rebuilt here): each
// entry goes to the device log at its level instead of to the server.
package realtimelog;

import android.util.Log;

import com.kuaishou.merchant.core.pluginInterface.IMerchantRealTimeLogPlugin;

public class RealTimeLogPluginImpl implements IMerchantRealTimeLogPlugin {

    @Override
    public void log(String level, String tag, String message, String exceptionName, Throwable exception) {
        String text = exceptionName == null || exceptionName.isEmpty() ? String.valueOf(message)
                : message + " [" + exceptionName + "]";
        int priority;
        if (LogLevel.VERBOSE.equals(level)) {
            priority = Log.VERBOSE;
        } else if (LogLevel.DEBUG.equals(level)) {
            priority = Log.DEBUG;
        } else if (LogLevel.WARN.equals(level)) {
            priority = Log.WARN;
        } else if (LogLevel.ERROR.equals(level) || LogLevel.KEY.equals(level)) {
            priority = Log.ERROR;
        } else {
            priority = Log.INFO;
        }
        if (exception != null) {
            text = text + '\n' + Log.getStackTraceString(exception);
        }
        Log.println(priority, tag == null ? "RealTimeLog" : tag, text);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
