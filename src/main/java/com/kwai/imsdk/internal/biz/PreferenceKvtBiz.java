/*
 * Stores typed settings for one sub-business as text rows in the shared key-value table, all under
 * value type 1. Each accessor turns the caller's key into a scoped key through wrapKey, then reads
 * or writes through the KeyValueTypeBiz singleton. Numbers are written with String.valueOf and
 * read back through NumberParser. Instances come from mDispatcher, keyed by subBiz. Every public
 * method first offers its arguments to PatchProxy and runs its own body only when the
 * PatchProxyResult.class marker comes back, or when the void variants return false.
 */
package com.kwai.imsdk.internal.biz;

import android.text.TextUtils;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.internal.entity.KeyValue;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import utility.NumberParser;

public class PreferenceKvtBiz {
    /**
     * Builds a PreferenceKvtBiz for the requested subBiz; the PatchProxy check lets a replacement
     * instance be returned instead of the constructor call.
     */
    public static final BizDispatcher<PreferenceKvtBiz> mDispatcher = new BizDispatcher<PreferenceKvtBiz>() {
        @Override
        public PreferenceKvtBiz create(String subBiz) {
            Object applyOneRefs = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
            if (applyOneRefs != PatchProxyResult.class) {
                return (PreferenceKvtBiz) applyOneRefs;
            }
            return new PreferenceKvtBiz(subBiz);
        }
    };
    /**
     * Prefix that keeps this instance's settings apart from other sub-businesses' settings in the
     * one shared table; fixed at construction.
     */
    public final String mSubBiz;

    public PreferenceKvtBiz(String subBiz) {
        this.mSubBiz = subBiz;
    }

    public static PreferenceKvtBiz get() {
        Object apply = PatchProxy.apply(null, null, PreferenceKvtBiz.class, "1");
        if (apply != PatchProxyResult.class) {
            return (PreferenceKvtBiz) apply;
        }
        return get(null);
    }

    public static PreferenceKvtBiz get(String subBiz) {
        Object applyOneRefs = PatchProxy.applyOneRefs(subBiz, null, PreferenceKvtBiz.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return (PreferenceKvtBiz) applyOneRefs;
        }
        return mDispatcher.get(subBiz);
    }

    /**
     * Looks up the row with type 1 and the wrapped key and returns its stored text. defaultVal is
     * returned only when no row exists, so a stored empty value comes back as is.
     */
    public String getSettingString(String key, String defaultVal) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(key, defaultVal, this, PreferenceKvtBiz.class, "4");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (String) applyTwoRefs;
        }
        KeyValue keyValue = KeyValueTypeBiz.getInstance().getKeyValue(1, wrapKey(key));
        if (keyValue != null) {
            return keyValue.getValue();
        }
        return defaultVal;
    }

    public void setSettingString(String key, String value) {
        if (!PatchProxy.applyVoidTwoRefs(key, value, this, PreferenceKvtBiz.class, "5")) {
            KeyValueTypeBiz.getInstance().insertKeyValue(new KeyValue(wrapKey(key), value, 1));
        }
    }

    /**
     * Prefixes a non-empty key with mSubBiz and an underscore, so subBiz "chat" and key "mute"
     * give "chat_mute". An empty key gets no prefix and stays "". A null key becomes the text
     * "null" through StringBuilder, and string concatenation turns a null mSubBiz into "null_".
     */
    public final String wrapKey(String key) {
        Object applyOneRefs = PatchProxy.applyOneRefs(key, this, PreferenceKvtBiz.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        String prefix = "";
        if (!TextUtils.isEmpty(key)) {
            prefix = this.mSubBiz + "_";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(key);
        return sb.toString();
    }

    /**
     * Reads the same type-1 row as getSettingString, so text written by any setter under this key
     * is seen here. The stored text is parsed by NumberParser, which is also handed defaultVal;
     * defaultVal is returned directly when no row exists.
     */
    public int getSettingInt(String key, int defaultVal) {
        Object applyTwoRefs;
        if (PatchProxy.isSupport(PreferenceKvtBiz.class) && (applyTwoRefs = PatchProxy.applyTwoRefs(key, Integer.valueOf(defaultVal), this, PreferenceKvtBiz.class, "7")) != PatchProxyResult.class) {
            return ((Number) applyTwoRefs).intValue();
        }
        KeyValue keyValue = KeyValueTypeBiz.getInstance().getKeyValue(1, wrapKey(key));
        if (keyValue != null) {
            return NumberParser.parseInt(keyValue.getValue(), defaultVal);
        }
        return defaultVal;
    }

    /**
     * Stores the decimal text of value, so 42 becomes "42", in the same type-1 row that the string
     * and other numeric setters use for this key.
     */
    public void setSettingInt(String key, int value) {
        if (!PatchProxy.isSupport(PreferenceKvtBiz.class) || !PatchProxy.applyVoidTwoRefs(key, Integer.valueOf(value), this, PreferenceKvtBiz.class, "6")) {
            KeyValueTypeBiz.getInstance().insertKeyValue(new KeyValue(wrapKey(key), String.valueOf(value), 1));
        }
    }

    public float getSettingFloat(String key, float defaultVal) {
        Object applyTwoRefs;
        if (PatchProxy.isSupport(PreferenceKvtBiz.class) && (applyTwoRefs = PatchProxy.applyTwoRefs(key, Float.valueOf(defaultVal), this, PreferenceKvtBiz.class, "9")) != PatchProxyResult.class) {
            return ((Number) applyTwoRefs).floatValue();
        }
        KeyValue keyValue = KeyValueTypeBiz.getInstance().getKeyValue(1, wrapKey(key));
        if (keyValue != null) {
            return NumberParser.parseFloat(keyValue.getValue(), defaultVal);
        }
        return defaultVal;
    }

    public void setSettingFloat(String key, float value) {
        if (!PatchProxy.isSupport(PreferenceKvtBiz.class) || !PatchProxy.applyVoidTwoRefs(key, Float.valueOf(value), this, PreferenceKvtBiz.class, "8")) {
            KeyValueTypeBiz.getInstance().insertKeyValue(new KeyValue(wrapKey(key), String.valueOf(value), 1));
        }
    }

    public void setSettingLong(String key, long value) {
        if (!PatchProxy.isSupport(PreferenceKvtBiz.class) || !PatchProxy.applyVoidTwoRefs(key, Long.valueOf(value), this, PreferenceKvtBiz.class, "10")) {
            KeyValueTypeBiz.getInstance().insertKeyValue(new KeyValue(wrapKey(key), String.valueOf(value), 1));
        }
    }

    /**
     * Counterpart of setSettingLong: the text written by String.valueOf is read back by
     * NumberParser.parseLong, with defaultVal passed along.
     */
    public long getSettingLong(String key, long defaultVal) {
        Object applyTwoRefs;
        if (PatchProxy.isSupport(PreferenceKvtBiz.class) && (applyTwoRefs = PatchProxy.applyTwoRefs(key, Long.valueOf(defaultVal), this, PreferenceKvtBiz.class, "11")) != PatchProxyResult.class) {
            return ((Number) applyTwoRefs).longValue();
        }
        KeyValue keyValue = KeyValueTypeBiz.getInstance().getKeyValue(1, wrapKey(key));
        if (keyValue != null) {
            return NumberParser.parseLong(keyValue.getValue(), defaultVal);
        }
        return defaultVal;
    }
}
