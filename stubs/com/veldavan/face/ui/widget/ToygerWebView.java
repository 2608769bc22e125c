// Face-verify SDK (outside code): the web view of the guide (agreement) page; it reports the page's
// load progress and navigation to the host's handler (messages 921 and 920).
package com.veldavan.face.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ToygerWebView extends WebView {
    private Handler handler;

    public ToygerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                send(920, 0);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                send(921, newProgress);
            }
        });
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    private void send(int what, int arg1) {
        if (handler != null) {
            Message message = Message.obtain(handler, what);
            message.arg1 = arg1;
            handler.sendMessage(message);
        }
    }
}
