package com.kuaishou.merchant.core;

import android.app.Application;

import java.lang.reflect.Field;

/**
 * Test support: each test is a new process to the app, so it gets a new {@link App}; activities of
 * earlier tests must not stay on its activity stack.
 */
public final class FreshApp {

    private FreshApp() {
    }

    /** What the start does first: a new App, handed the application. */
    public static App init(Application application) {
        try {
            Field shared = App.class.getDeclaredField("sharedInstance");
            shared.setAccessible(true);
            shared.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        App app = App.Companion.getInstance();
        app.init(application);
        return app;
    }
}
