package react.devsupport;

/**
 * Helper class about {@link DevSupportManager}.
 */
public final class DevMenuHelper {

    public static void showError(DevSupportManager devSupportManager, String errorMsg) {
    }

}
