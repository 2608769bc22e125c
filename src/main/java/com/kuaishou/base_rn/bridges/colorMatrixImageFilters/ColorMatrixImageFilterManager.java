package com.kuaishou.base_rn.bridges.colorMatrixImageFilters;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * View manager of the CMIFColorMatrixImageFilter component: a container that draws its children
 * through a colour matrix given by the "matrix" prop (20 numbers, row-major 4x5).
 */
public class ColorMatrixImageFilterManager extends ViewGroupManager<ColorMatrixImageFilter> {

    public static final String REACT_CLASS = "CMIFColorMatrixImageFilter";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public ColorMatrixImageFilter createViewInstance(ThemedReactContext reactContext) {
        return new ColorMatrixImageFilter(reactContext);
    }

    @ReactProp(name = "matrix")
    public void setMatrix(ColorMatrixImageFilter view, ReadableArray matrix) {
        view.setMatrix(matrix);
    }
}
