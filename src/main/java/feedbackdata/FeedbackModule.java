package feedbackdata;

/**
 * The module a feedback is about, as a page passes it in its "mode" event; see
 * {@link kp.FeedbackModule}.
 */
public class FeedbackModule extends kp.FeedbackModule {
}
