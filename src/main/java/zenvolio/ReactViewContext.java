package zenvolio;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;

/**
 * The context a view manager creates its views in: the themed context of the React page.
 */
public class ReactViewContext extends ThemedReactContext {

    public ReactViewContext(ReactApplicationContext reactApplicationContext, Context base) {
        super(reactApplicationContext, base);
    }
}
