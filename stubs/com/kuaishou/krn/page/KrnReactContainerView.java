// Stand-in for the React-Native engine's container view (hosts one RN page inside a layout): no JS
// runtime runs here; the view holds the page's KRN context once one is bound.
package com.kuaishou.krn.page;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.krn.page.MelvaNixContext;

public class KrnReactContainerView extends FrameLayout {

    @Nullable
    private MelvaNixContext krnContext;

    public KrnReactContainerView(Context context) {
        super(context);
    }

    /** The KRN context of the page shown here; null before a page is bound. */
    @Nullable
    public MelvaNixContext getKrnContext() {
        return krnContext;
    }

    public void setKrnContext(@Nullable MelvaNixContext krnContext) {
        this.krnContext = krnContext;
    }
}
