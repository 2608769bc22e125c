// Client statistics log messages (outside code): the stat packages and performance events the app logs.
package com.kuaishou.client.log.stat.packages.nano;

import java.io.Serializable;

/** Message types of the client statistics log. */
public final class ClientStat {
    private ClientStat() {}

    /** One statistics record as it is queued for upload. */
    public static final class StatPackage implements Serializable {
        public FrameRateStatEvent frameRateStatEvent;
        public MainThreadBlockEvent mainThreadBlockEvent;
        public BatteryStatEvent batteryStatEvent;
        public ActivityLaunchEvent activityLaunchEvent;
    }

    /** Frame rate of a page over a sampling window. */
    public static final class FrameRateStatEvent implements Serializable {
        public String pageName = "";
        public float averageFps;
        public int droppedFrames;
    }

    /** A block of the main thread and its length. */
    public static final class MainThreadBlockEvent implements Serializable {
        public long blockDurationMs;
        public String stackTrace = "";
    }

    /** Battery and power statistics of a period. */
    public static final class BatteryStatEvent implements Serializable {
        public float batteryTemperature;
        public int batteryLevel;
        public long durationMs;
    }

    /** Time an activity took to launch. */
    public static final class ActivityLaunchEvent implements Serializable {
        public String activityName = "";
        public long launchDurationMs;
    }
}
