// Stands in for the RTC engine's statistics snapshot (outside code); callers only pass it on.
package rtcstats;

/** One snapshot of a call's statistics. */
public class RtcStats {
}
