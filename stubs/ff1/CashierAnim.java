// Stand-in for the payment SDK's page transition animations.
package ff1;

public final class CashierAnim {
    public static final int enter = android.R.anim.fade_in;
    public static final int exit = android.R.anim.fade_out;

    private CashierAnim() {
    }
}
