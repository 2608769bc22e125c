/*
 * Deprecated hook on component slices: intercept picks the slice to use for a given one, dispatch
 * adds slices to a container, and clear drops held state.
 */
package app.component2;

import androidx.annotation.NonNull;

import app.page.component.ComponentContainer;
import app.page.component.ComponentSlice;

import com.kwai.page.component.data.DataContext;

import ui.widget.UIWidget;

@Deprecated
public interface ComponentInterceptor<UI extends UIWidget, DATA extends DataContext> {

    ComponentSlice<UI, DATA> intercept(@NonNull ComponentSlice<UI, DATA> slice);

    void dispatch(ComponentContainer<UI, DATA> container);

    void clear();
}
