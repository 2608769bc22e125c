package com.kwai.page.component;

/**
 * Thrown when a page component is used against its rules, e.g. a component listening to state
 * only its builder may listen to.
 */
public class ComponentException extends RuntimeException {
    public ComponentException(String message) {
        super(message);
    }
}
