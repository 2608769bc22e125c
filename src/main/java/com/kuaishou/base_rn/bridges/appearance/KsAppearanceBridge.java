/*
 * Reads the night-mode bits of the application's current configuration each time getConstants
 * runs, and reports the result to JS as colorScheme.
 */
package com.kuaishou.base_rn.bridges.appearance;

import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.kuaishou.krn.base.KrnBridge;

import java.util.HashMap;
import java.util.Map;

/** JS module of the app's appearance (KSAppearance): tells JS whether the dark theme is on. */
public class KsAppearanceBridge extends KrnBridge {

    public KsAppearanceBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "KSAppearance";
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        // Masking uiMode keeps only the night bits. UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED
        // both end up as light, so only an explicit night setting gives dark.
        int nightMode = getReactApplicationContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        constants.put("colorScheme", nightMode == Configuration.UI_MODE_NIGHT_YES ? "dark" : "light");
        return constants;
    }
}
