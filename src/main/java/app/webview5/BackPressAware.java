/*
 * Contract for a component that accepts a listener for back-press events.
 */
package app.webview5;

import com.kuaishou.merchant.core.webview.WebViewActionBarManager;

public interface BackPressAware {
    void setOnBackPressedListener(WebViewActionBarManager.OnBackPressedListener listener);
}
