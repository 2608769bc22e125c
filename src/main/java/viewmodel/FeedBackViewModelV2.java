package viewmodel;

/**
 * View model of the feedback page (v2): question types, the chosen type and module, photos and
 * the loading state; see {@link feedback.FeedbackViewModel}.
 */
public class FeedBackViewModelV2 extends feedback.FeedbackViewModel {
}
