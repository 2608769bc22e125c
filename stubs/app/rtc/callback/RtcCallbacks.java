// Stand-in for the RTC engine's callback contract: what an engine reports back to the app (handed to
// RtcEngine2.setCallback). No RTC engine runs here, so nothing calls it.
package app.rtc.callback;

public interface RtcCallbacks {
}
