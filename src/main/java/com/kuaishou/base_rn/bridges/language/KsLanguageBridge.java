/*
 * Reports the first locale of the application's current configuration to JS as a language tag
 * under the constant language, computed when getConstants runs.
 */
package com.kuaishou.base_rn.bridges.language;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.kuaishou.krn.base.KrnBridge;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** JS module of the app's language (KSLanguage): tells JS the language the app shows. */
public class KsLanguageBridge extends KrnBridge {

    public KsLanguageBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "KSLanguage";
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        // Index 0 is the top-priority locale of the list. toLanguageTag keeps the region with the
        // language, giving a tag such as zh-CN rather than zh.
        Locale locale = getReactApplicationContext().getResources().getConfiguration().getLocales().get(0);
        constants.put("language", locale.toLanguageTag());
        return constants;
    }
}
