package com.kwai.page.component.ui;

/**
 * Where a UI widget's view comes from: a ViewStub inflated on demand, or a view handed in from
 * outside.
 */
public enum UIFrom {
    STUB_VIEW,
    OUTSIDE_VIEW
}
