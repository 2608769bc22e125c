// Outside code (react-native-localize, the RN container's copy): tells JS the device's locales,
// time zone and clock format ("RNLocalize").
package com.reactcommunity.rnlocalize;

import android.text.format.DateFormat;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import android.os.LocaleList;

public class KrnLocalizeModule extends ReactContextBaseJavaModule {

    public KrnLocalizeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "RNLocalize";
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        LocaleList locales = getReactApplicationContext().getResources().getConfiguration().getLocales();
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < locales.size(); i++) {
            tags.add(locales.get(i).toLanguageTag());
        }
        // This stub sends each locale as a bare language tag, whereas react-native-localize sends
        // an object per locale (language code, country code, tag, right-to-left flag).
        constants.put("locales", tags);
        constants.put("timeZone", TimeZone.getDefault().getID());
        constants.put("uses24HourClock", DateFormat.is24HourFormat(getReactApplicationContext()));
        return constants;
    }
}
