// Stand-in for the web container SDK's page activity: shows the page layout and its controller; no web engine runs here.
package com.kwai.yoda.v2;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.kuaishou.merchantshop.R;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.controller.YodaWebViewActivityController;

public class YodaWebViewActivity extends AppCompatActivity {

    protected YodaWebViewActivityController mYodaController;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutResId = getLayoutResId();
        if (layoutResId != 0) {
            setContentView(layoutResId);
        }
        onCreateYoda();
    }

    /** Builds the page controller; subclasses put their own controller into {@link #mYodaController}. */
    public void onCreateYoda() {
        mYodaController = new YodaWebViewActivityController(this);
        mYodaController.onCreate();
    }

    public YodaWebViewActivityController getYodaController() {
        return mYodaController;
    }

    /** The page layout: the container's own page (a refresh layout that takes the web view) by default. */
    public int getLayoutResId() {
        return R.layout.yoda_webview_activity;
    }

    /** Whether the app checks for an upgrade while this page is shown. */
    public boolean shouldCheckUpgrade() {
        return false;
    }

    /** Back goes through the web history first; with none left the page closes (the platform's back). */
    @Override
    public void onBackPressed() {
        YodaBaseWebView webView = mYodaController == null ? null : mYodaController.getWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    /** Results go to the page controller first; what it does not take goes on as usual. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable android.content.Intent data) {
        if (mYodaController == null || !mYodaController.interceptActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(@Nullable android.content.Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        if (mYodaController != null) {
            mYodaController.onDestroy();
        }
        super.onDestroy();
    }

    // The page may start activities with a null intent, as the container's callers do.

    @SuppressWarnings("deprecation")
    @Override
    public void startActivityForResult(@Nullable android.content.Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void startActivityForResult(@Nullable android.content.Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void startActivityFromFragment(@androidx.annotation.NonNull androidx.fragment.app.Fragment fragment,
                                          @Nullable android.content.Intent intent, int requestCode) {
        super.startActivityFromFragment(fragment, intent, requestCode);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void startActivityFromFragment(@androidx.annotation.NonNull androidx.fragment.app.Fragment fragment,
                                          @Nullable android.content.Intent intent, int requestCode,
                                          @Nullable Bundle options) {
        super.startActivityFromFragment(fragment, intent, requestCode, options);
    }
}
