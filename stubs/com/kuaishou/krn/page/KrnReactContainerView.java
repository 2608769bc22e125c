// Stand-in for the React-Native engine's container view (hosts one RN page inside a layout): no JS
// runtime runs here; the view holds the page's KRN context once one is bound.
package com.kuaishou.krn.page;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.kuaishou.krn.delegate.KrnDelegate;
import com.kuaishou.krn.model.LaunchModel;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.krn.page.MelvaNixContext;

public class KrnReactContainerView extends FrameLayout {

    @Nullable
    private MelvaNixContext krnContext;

    @Nullable
    private KrnDelegate krnDelegate;
    @Nullable
    private LaunchModel launchModel;
    @Nullable
    private Bundle savedState;

    public KrnReactContainerView(Context context) {
        super(context);
    }

    /**
     * Binds the page of [launchModel] to this view, hosted by [activity]: a page delegate is made
     * whose exit takes the view out of its parent. No JS runtime runs, so nothing renders.
     */
    public void c(FragmentActivity activity, LaunchModel launchModel) {
        this.launchModel = launchModel;
        this.krnDelegate = new KrnDelegate(() -> {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        });
    }

    /** The delegate of the bound page; null before c(...) bound one. */
    @Nullable
    public KrnDelegate getKrnDelegate() {
        return krnDelegate;
    }

    @Nullable
    public LaunchModel getLaunchModel() {
        return launchModel;
    }

    /** Keeps the state the host saved for the page, to hand back when it is asked for. */
    public void V(@Nullable Bundle state) {
        this.savedState = state;
    }

    @Nullable
    public Bundle getSavedState() {
        return savedState;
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
