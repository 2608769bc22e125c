// Smart-service tip constants of the customer-service library: the dismiss-by-click flag value.
package smartservice;

public final class DismissValues {

    /** The server's dismissByClick value meaning "hide the tip once its link is clicked". */
    public static final int DISMISS_ON_CLICK = 1;

    private DismissValues() {
    }

    public static int getDismissValue() {
        return DISMISS_ON_CLICK;
    }
}
