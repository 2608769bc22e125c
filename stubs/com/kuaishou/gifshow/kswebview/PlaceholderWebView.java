// Stand-in for the web kernel's placeholder view: with no kernel installed it is the system WebView, so checks see the system one in place.
package com.kuaishou.gifshow.kswebview;

import android.content.Context;
import android.util.AttributeSet;

public class PlaceholderWebView extends android.webkit.WebView {
    public PlaceholderWebView(Context context) {
        super(context);
    }

    public PlaceholderWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
