package guide;

/** Keys of the guide pages' parameters. */
public final class GuideConfig {

    /** Parameter that carries the page's view model. */
    public static final String VIEW_MODEL_KEY = "viewModel";

    private GuideConfig() {
    }
}
