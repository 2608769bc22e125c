// Stand-in for the auth SDK's web sign-in page: web sign-in is not available, so the page closes at once as cancelled.
package com.kwai.auth.login.kwailogin.h5login;

import android.app.Activity;
import android.os.Bundle;

/** Web sign-in page of the third-party account. Not available here: it finishes as cancelled. */
public class KwaiH5LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
