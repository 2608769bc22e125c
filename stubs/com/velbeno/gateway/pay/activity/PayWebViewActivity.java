// Stand-in for the payment SDK's web pay page (a WebView engine page, for the cashier and withdraw
// URLs): it shows nothing and ends with the exit data of an unpaid page ({"result":2}), so no
// payment is made through it; paid ({"result":1}) only when a test has set PayManager so.
package com.velbeno.gateway.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velbeno.gateway.pay.api.PayManager;

public class PayWebViewActivity extends Activity {

    public static final String KEY_URL = "url";
    public static final String KEY_IMMERSIVE = "immersive";

    public static IntentBuilder buildWebViewIntent(Context context, String url) {
        return new IntentBuilder(context, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean paid = PayManager.getInstance().isPaidByTest();
        setResult(RESULT_OK, new Intent().putExtra("exit_data",
                paid ? "{\"result\":1}" : "{\"result\":2,\"error_msg\":\"pay not available\"}"));
        finish();
    }

    /** Builds the intent that opens a url in this page. */
    public static class IntentBuilder {
        private final Context mContext;
        private final String mUrl;
        private boolean mImmersive;

        IntentBuilder(Context context, String url) {
            mContext = context;
            mUrl = url;
        }

        public IntentBuilder setImmersive(boolean immersive) {
            mImmersive = immersive;
            return this;
        }

        public Intent build() {
            Intent intent = new Intent(mContext, PayWebViewActivity.class);
            intent.putExtra(KEY_URL, mUrl);
            intent.putExtra(KEY_IMMERSIVE, mImmersive);
            return intent;
        }
    }
}
