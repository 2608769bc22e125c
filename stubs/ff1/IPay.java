// Stand-in for the payment SDK's interface of one pay provider (Alipay, WeChat Pay...).
package ff1;

import android.content.Intent;

import gf1.MediaSourceBinder;

public interface IPay {
    /** True when the provider's app or SDK can take the payment. */
    boolean isAvailable();

    /** Starts the payment; the outcome goes to callback.onPayFinish. */
    void startPay(String providerConfig, MediaSourceBinder callback);

    /** True when the provider handled this activity result. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
