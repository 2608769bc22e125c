package com.kwai.page.component.ui;

/**
 * Thrown when a UI widget is set up against its rules, e.g. a ViewStub with no layout to inflate.
 */
public class UIException extends RuntimeException {
    public UIException(String message) {
        super(message);
    }
}
