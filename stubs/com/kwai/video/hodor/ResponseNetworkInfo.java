// Stand-in for the media download engine's per-try network info: how long the phases of one
// download try took, in milliseconds.
package com.kwai.video.hodor;

public class ResponseNetworkInfo {
    /** From submitting the task until it started. */
    public long submit_task_cost;
    /** Time the task waited in the engine's queue. */
    public long queue_waiting_cost;
    /** From the end of the network work until the result was posted back. */
    public long post_task_epoch_cost;
    /** The whole try. */
    public long total_cost;
}
