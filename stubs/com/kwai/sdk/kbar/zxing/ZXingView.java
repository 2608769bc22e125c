// Stand-in for the KBar scanner SDK's ZXing-backed scan view, the view a scan page lays out.
package com.kwai.sdk.kbar.zxing;

import android.content.Context;
import android.util.AttributeSet;

import com.kwai.sdk.kbar.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
