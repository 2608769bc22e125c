// Stand-in for the payment SDK's texts of the front cashier page.
package ff1;

import com.kuaishou.merchantshop.R;

public final class CashierStrings {
    public static final int PAY_CANCELED = R.string.pay_cashier_canceled;
    public static final int PAY_FAILED = R.string.pay_cashier_failed;
    public static final int QUERYING = R.string.pay_cashier_querying;
    public static final int QUERY_FAILED = R.string.pay_cashier_query_failed;
    public static final int ERROR_UNKNOWN = R.string.pay_cashier_error_unknown;

    private CashierStrings() {
    }
}
