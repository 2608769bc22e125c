// Stand-in for the payment SDK's pay providers (Alipay, WeChat Pay, UnionPay SDKs): no provider is
// installed here, so every provider is unavailable and a payment started anyway ends failed.
package mf1;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import ff1.IPay;
import gf1.MediaSourceBinder;

public final class PayProviderFactory {

    private PayProviderFactory() {
    }

    @Nullable
    public static IPay create(Activity activity, @Nullable String provider) {
        if (provider == null) {
            return null;
        }
        return new UnavailablePay();
    }

    private static final class UnavailablePay implements IPay {
        @Override
        public boolean isAvailable() {
            return false;
        }

        @Override
        public void startPay(String providerConfig, MediaSourceBinder callback) {
            callback.onPayFinish(2);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            return false;
        }
    }
}
