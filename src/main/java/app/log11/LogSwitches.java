/*
 * Global registry that maps a tag to its LogSwitch, creating a TagSwitch the first time a tag is
 * seen, and sets switch states by tag.
 */
package app.log11;

import java.util.concurrent.ConcurrentHashMap;

public class LogSwitches {

    public static ConcurrentHashMap<String, LogSwitch> switches = new ConcurrentHashMap<>();

    /**
     * If two threads race, putIfAbsent keeps the first switch, so the final get returns the same
     * instance to both.
     */
    public static LogSwitch getSwitch(String tag) {
        if (!switches.containsKey(tag)) {
            switches.putIfAbsent(tag, new TagSwitch(tag));
        }
        return switches.get(tag);
    }

    /**
     * Creates the switch if the tag has none yet, so a setting made before any lookup is kept.
     */
    public static void setDebugEnabled(String logTag, boolean enable){
        LogSwitch logSwitch = getSwitch(logTag);
        if (logSwitch != null){
            logSwitch.setEnableDebugLog(enable);
        }
    }

    public static void setErrorEnabled(String logTag, boolean enable){
        LogSwitch logSwitch = getSwitch(logTag);
        if (logSwitch != null){
            logSwitch.setEnableErrorLog(enable);
        }
    }

    public static void setWarnEnabled(String logTag, boolean enable){
        LogSwitch logSwitch = getSwitch(logTag);
        if (logSwitch != null){
            logSwitch.setEnableWarnLog(enable);
        }
    }

}
