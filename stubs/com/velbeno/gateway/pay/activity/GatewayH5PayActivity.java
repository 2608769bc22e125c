// Stand-in for the payment SDK's H5 pay page of a provider (a WebView engine page): it shows nothing
// and ends cancelled, so no payment is made through it.
package com.velbeno.gateway.pay.activity;

import android.app.Activity;
import android.os.Bundle;

public class GatewayH5PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
