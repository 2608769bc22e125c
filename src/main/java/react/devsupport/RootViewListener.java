/*
 * Receives a boolean state change and changes in a ReactRootView's visibility.
 */
package react.devsupport;

import com.facebook.react.ReactRootView;

public interface RootViewListener {

    void onStateChanged(boolean enabled);
    void onRootVisibility(boolean visible, ReactRootView rootView);
}
