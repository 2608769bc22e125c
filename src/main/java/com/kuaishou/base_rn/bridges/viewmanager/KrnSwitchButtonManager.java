/*
 * Registers "RCTSlipSwitchButton" for JS and creates each instance as a plain platform Switch on
 * the themed context, with no extra properties set.
 */
package com.kuaishou.base_rn.bridges.viewmanager;

import android.widget.Switch;

import androidx.annotation.NonNull;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

/** Makes the slide switch buttons of JS ("RCTSlipSwitchButton"). */
public class KrnSwitchButtonManager extends SimpleViewManager<Switch> {

    /**
     * getName returns this, so it must equal the JS component name.
     */
    public static final String REACT_CLASS = "RCTSlipSwitchButton";

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public Switch createViewInstance(ThemedReactContext reactContext) {
        return new Switch(reactContext);
    }
}
