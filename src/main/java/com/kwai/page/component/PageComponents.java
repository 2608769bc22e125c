package com.kwai.page.component;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.kwai.page.component.data.DataContext;

import app.component2.ComponentInterceptor;
import ui.widget.UIWidget;

/** Helpers of page components: installing a slice interceptor and inflating a component's view. */
public final class PageComponents {

    private PageComponents() {
    }

    /** Installs {@code interceptor} on {@code component}, replacing any earlier one. */
    public static <UI extends UIWidget, DATA extends DataContext> void installInterceptor(
            @NonNull PageComponent<UI, DATA> component, @NonNull ComponentInterceptor<UI, DATA> interceptor) {
        component.interceptor = interceptor;
    }

    /**
     * Inflates layout {@code resId} into {@code stub} (keeping the stub's own layout when resId is
     * 0) and attaches the component's widget to the inflated view.
     */
    public static void inflate(@NonNull PageComponent<?, ?> component, @NonNull ViewStub stub, @LayoutRes int resId) {
        if (resId != 0) {
            stub.setLayoutResource(resId);
        }
        View view = stub.inflate();
        component.attachView(view);
    }
}
