// Stand-in for the web container kernel's WebView type: the container WebView under the kernel's name.
package com.kwai.yoda.kernel.container;

import android.content.Context;
import android.util.AttributeSet;

import com.kwai.yoda.bridge.YodaBaseWebView;

public class YodaWebView extends YodaBaseWebView {

    public YodaWebView(Context context) {
        super(context);
    }

    public YodaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
