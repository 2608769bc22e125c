/*
 * Pushes key/value entries into the native V8 dynamic environment and deletes them again, through
 * one lazily created shared instance. Each method returns early on null or empty input, so native
 * code is only called with at least one key.
 */
package com.gardatro.v8.env;

import android.text.TextUtils;

import com.gardatro.v8.V8;

import java.util.Map;

public class DynamicEnv {
    public static volatile DynamicEnv sInstance;
    public String[] screenInfo = new String[] {"deviceWidth", "deviceHeight", "screenWidth", "screenHeight"};

    public static DynamicEnv getInstance() {
        if (sInstance == null) {
            synchronized (DynamicEnv.class) {
                if (sInstance == null) {
                    sInstance = new DynamicEnv();
                }
            }
        }
        return sInstance;
    }

    public void update(Map<String, Object> dynamicItems) {
        if (dynamicItems == null || dynamicItems.isEmpty()) {
            return;
        }

        // Keys and values are flattened into one alternating array in map iteration order, e.g.
        // {a=1, b=2} becomes [a, 1, b, 2] with length 4; the count passed on is the array length,
        // not the number of pairs.
        int length = dynamicItems.size() * 2;
        Object[] items = new Object[length];

        int i = 0;
        for (Map.Entry<String, Object> entry : dynamicItems.entrySet()) {
            items[i++] = entry.getKey();
            items[i++] = entry.getValue();
        }
        V8._updateDynamicEnvs(items, items.length);
    }

    public void update(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        V8._updateDynamicEnv(key, value);
    }

    public void deleteScreenInfo() {
        deleteItem(screenInfo);
    }

    public void deleteItem(String[] needDeleteItems) {
        if (needDeleteItems == null || needDeleteItems.length == 0) {
            return;
        }

        V8._deleteDynamicEnvs(needDeleteItems, needDeleteItems.length);
    }
}
