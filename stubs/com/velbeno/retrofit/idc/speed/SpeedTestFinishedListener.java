// Stand-in for the network library's host speed-test callback: told when a round of host speed tests has finished.
package com.velbeno.retrofit.idc.speed;

public interface SpeedTestFinishedListener {

    /** The speed tests of the host group have finished. */
    void onSpeedTestFinished(String hostGroup);
}
