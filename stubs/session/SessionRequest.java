// Stand-in for the RTC service's session request: what a call session was opened with. No RTC
// service runs here.
package session;

public class SessionRequest {
}
