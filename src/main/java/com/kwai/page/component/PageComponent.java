package com.kwai.page.component;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.LifecycleOwner;

import com.kwai.page.component.data.DataContext;
import com.kwai.page.component.data.DataProvider;

import app.component2.ComponentInterceptor;
import app.page.component.ComponentContainer;
import app.page.component.ComponentSlice;
import ui.widget.UIWidget;

/**
 * A part of a page: one widget (its views) and one data context, driven by the slices added to it.
 * The widget is created when the component's view is inflated (which creates the slices), data is
 * bound through a {@link DataProvider}, and unbind and destroy walk the slices back.
 */
public abstract class PageComponent<UI extends UIWidget, DATA extends DataContext> {

    @NonNull
    public final LifecycleOwner owner;
    @NonNull
    public final ComponentContainer<UI, DATA> container;
    @Nullable
    public UI widget;
    @Nullable
    public DATA dataContext;
    @Nullable
    ComponentInterceptor<UI, DATA> interceptor;
    private boolean loaded;

    public PageComponent(@NonNull LifecycleOwner owner) {
        this.owner = owner;
        this.container = new ComponentContainer<>(owner);
    }

    /** The widget of this component, created once when its view is inflated. */
    @NonNull
    public abstract UI createWidget();

    /** The data context of this component, created once when data is first bound. */
    @NonNull
    public abstract DATA createDataContext();

    /** Adds a slice; an installed interceptor may replace it. Slices must be added before inflating. */
    @UiThread
    public void addSlice(@NonNull ComponentSlice<UI, DATA> slice) {
        container.addSlice(interceptor == null ? slice : interceptor.intercept(slice));
    }

    /** Inflates the component's layout {@code resId} into {@code stub} and creates its widget. */
    @UiThread
    public void inflateStub(@NonNull ViewStub stub, @LayoutRes int resId) {
        PageComponents.inflate(this, stub, resId);
    }

    /** Creates the widget on {@code view} and moves the slices to CREATE. */
    @UiThread
    public void attachView(@NonNull View view) {
        if (widget != null) {
            return;
        }
        UI ui = createWidget();
        ui.lifecycleOwner = owner;
        ui.attachView(view);
        widget = ui;
        if (interceptor != null) {
            interceptor.dispatch(container);
        }
        container.createUi(ui);
        ui.onCreated();
    }

    /** Lets {@code provider} fill the data context, then binds it to the widget and the slices. */
    @UiThread
    public void bindData(@NonNull DataProvider<DATA> provider) {
        if (dataContext == null) {
            dataContext = createDataContext();
        }
        provider.init(dataContext);
        if (widget != null) {
            widget.setDataContext(dataContext);
        }
        container.bindData(dataContext);
        loaded = true;
    }

    /** Unbinds the slices and drops the data context's observers. */
    @UiThread
    public void unbind() {
        if (!loaded) {
            return;
        }
        container.unbind();
        if (dataContext != null) {
            dataContext.removeObservers();
        }
        loaded = false;
    }

    @UiThread
    public void destroy() {
        unbind();
        container.destroy();
        if (widget != null) {
            widget.onDestroyed();
        }
        if (interceptor != null) {
            interceptor.clear();
        }
    }

    /** Whether data is bound to this component. */
    public boolean isLoaded() {
        return loaded;
    }
}
