// Stand-in for react-native-video's ExoPlayer view manager (video player engine, "RCTVideo"): no
// player runs here; each video element is an empty frame that keeps the data-source host it was
// given.
package com.brentvatne.exoplayer;

import android.widget.FrameLayout;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

import app.video.datasource.AllocatorProvider;

public class ReactExoplayerViewManager extends SimpleViewManager<FrameLayout> {

    public static final String REACT_CLASS = "RCTVideo";

    private final AllocatorProvider config;

    public ReactExoplayerViewManager(AllocatorProvider config) {
        this.config = config;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public FrameLayout createViewInstance(ThemedReactContext themedReactContext) {
        return new FrameLayout(themedReactContext);
    }

    public AllocatorProvider getConfig() {
        return config;
    }
}
