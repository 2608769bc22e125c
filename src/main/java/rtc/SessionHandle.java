package rtc;

/**
 * The handle of one RTC session that an engine factory creates for a session request.
 */
public interface SessionHandle {
}
