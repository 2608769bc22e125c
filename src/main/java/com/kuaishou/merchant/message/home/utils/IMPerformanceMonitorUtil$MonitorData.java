/*
 * Serializable holder for one performance sample: CPU usage plus memory baseline and memory growth
 * values.
 */
package com.kuaishou.merchant.message.home.utils;

import java.io.Serializable;

public class IMPerformanceMonitorUtil$MonitorData implements Serializable {
    public int cpuUsage;
    public float memoryBaseline;
    public float memoryGrowth;
}
