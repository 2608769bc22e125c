package unread;

/**
 * Number of feedback replies the user has not read; screens observe it to show a badge. The same
 * holder under the name {@link feedback.UnreadCountHolder}, which carries the count.
 */
public class UnreadCountHolder extends feedback.UnreadCountHolder {
}
