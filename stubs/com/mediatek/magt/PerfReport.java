// Stand-in for MediaTek's MAGT performance report: the CPU and GPU load states the service fills in.
package com.mediatek.magt;

public class PerfReport {
    public int cpuStatus = -1;
    public int gpuStatus = -1;
}
