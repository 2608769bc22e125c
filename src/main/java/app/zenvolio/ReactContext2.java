package app.zenvolio;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;

/**
 * The React context that the views of a page are made with (a {@link ThemedReactContext}), under
 * the name this package's callers give it.
 */
public class ReactContext2 extends ThemedReactContext {

    public ReactContext2(ReactApplicationContext reactApplicationContext, Context base) {
        super(reactApplicationContext, base);
    }
}
