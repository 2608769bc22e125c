// Stand-in for lottie-react-native's view manager: gives React Native pages the "LottieAnimationView" view type, a plain Lottie view.
package com.airbnb.android.react.lottie;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

public class LottieAnimationViewManager extends ViewManager<LottieAnimationView, Object> {
    public static final String REACT_CLASS = "LottieAnimationView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public LottieAnimationView createViewInstance(ThemedReactContext reactContext) {
        return new LottieAnimationView(reactContext);
    }

    @Override
    public void onDropViewInstance(LottieAnimationView view) {
        view.cancelAnimation();
    }
}
