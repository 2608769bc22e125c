// Stand-in for the network library's scheduler policy: on which scheduler a request's result is delivered.
package com.velbeno.retrofit;

public enum SchedulerPolicy {
    /** Delivered on the main thread. */
    MAIN_SCHEDULER,
    /** Delivered on the thread the request ran on. */
    ORIGINAL_SCHEDULER,
    /** Same as ORIGINAL_SCHEDULER, under its older name. */
    ORIGIN_SCHEDULER
}
