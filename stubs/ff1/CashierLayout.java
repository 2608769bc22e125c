// Stand-in for the payment SDK's layout of the front cashier page.
package ff1;

import com.kuaishou.merchantshop.R;

public final class CashierLayout {
    public static final int LAYOUT = R.layout.pay_front_cashier;

    private CashierLayout() {
    }
}
