package loginevent;

/** Sent on the app's event bus when the signed-in account changed (sign-in, switch or sign-out). */
public class LoginStateEvent {
}
