// Stand-in for React Native's modal view manager (RN engine, "RCTModalHostView"): makes the modal
// host views of <Modal> elements; their props arrive through the view's setters.
package com.facebook.react.views.modal;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

public class ReactModalHostManager extends ViewGroupManager<ReactModalHostView> {

    public static final String REACT_CLASS = "RCTModalHostView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public ReactModalHostView createViewInstance(ThemedReactContext reactContext) {
        return new ReactModalHostView(reactContext);
    }

    @Override
    public void onDropViewInstance(ReactModalHostView view) {
        super.onDropViewInstance(view);
        view.c();
    }
}
