// Stand-in for the payment SDK's view ids of the front cashier page.
package ff1;

import com.kuaishou.merchantshop.R;

public final class ChatParams {
    public static final int loadingView = R.id.pay_loading_view;

    private ChatParams() {
    }
}
