package app.util2;

/** Error logging of the main screen; see {@link app.util.ErrorUtil}. */
public class ErrorUtil extends app.util.ErrorUtil {
}
