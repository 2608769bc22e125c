/*
 * Connects a native library to an app-side listener. A singleton is created lazily and loads the
 * listener implementation by class name through reflection. Static entry points then forward A/B
 * key lookups, switch-config lookups, log lines and a library-loaded notice to that listener.
 * registerCallbackMethod registers the native callbacks and the log callback with the current app
 * type, so setAppType must run before it if the type is to reach the native side. While no
 * listener is loaded, each forwarding method does nothing or returns an empty or Unknown result.
 * Debug keys are kept in a map and pushed to native code only once the library is loaded.
 */
package org.wysaid.nativePort;

import java.util.HashMap;

public class CGERegisterCallback {

    public static final String MODULE_NAME = "Garnetec";
    /**
     * App type passed to registerLogCallback; it stays 0 until setAppType is called.
     */
    public int mAppType = 0;
    public CGERegisterCallbackListener mListener;
    /**
     * Every key set through setDebugKey is stored here, whether or not the native library is
     * loaded yet.
     */
    public HashMap<String, String> mDebugKeys = new HashMap<>();

    public static volatile CGERegisterCallback singleton = null;

    /**
     * The ordinals are the type codes written into YetchABValue.type (Unknown 0, Bool 1, Int 2,
     * Float 3, Str 4), so reordering the constants changes the codes.
     */
    public enum JDataType {
        Unknown,
        Bool,
        Int,
        Float,
        Str
    }

    public int appType() {
        return mAppType;
    }

    public void setAppType(int type) {
        this.mAppType = type;
    }

    /**
     * Double-checked locking on the volatile field creates exactly one instance, and the listener
     * is loaded inside the lock once, at creation.
     */
    public static CGERegisterCallback getInstance() {
        if (singleton == null) {
            synchronized (CGERegisterCallback.class) {
                if (singleton == null) {
                    singleton = new CGERegisterCallback();
                    singleton.getCallbackListener();
                }
            }
        }
        return singleton;
    }


    /**
     * Returns the cached listener, or else tries to instantiate it by class name through
     * reflection with a no-argument constructor. On any failure the stack trace is printed,
     * mListener stays null and the next call tries again.
     */
    public final CGERegisterCallbackListener getCallbackListener() {
        if (mListener != null) {
            return mListener;
        }
        try {
            Class<?> listenerClass = Class.forName("com.velbeno.dynamicfeature.video.FaceMagicCallback");
            mListener = (CGERegisterCallbackListener)listenerClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mListener;
    }

    public interface CGERegisterCallbackListener {
        Object onReceivedABKey(String key);

        void onReceivedLog(int level, String tag, String file, int line, String func, String msg);

        void onReceivedSoLoad();

        String onReceivedKSwitchConfig(String key);

    }

    /**
     * Holds one A/B value; type selects which of numValue, floatValue or strValue carries it.
     */
    public static class YetchABValue {
        public int type;
        public int numValue;
        public float floatValue;
        public String strValue;
    }

    /**
     * Order matters: native callbacks are registered first, then the log callback with the app
     * type read at this moment, then the listener receives the library-loaded notice.
     */
    public static void registerCallbackMethod() {
        warn("registerCallbackMethod");
        CGERegisterCallback callback = getInstance();
        callback.registerCGECallback();
        callback.registerLogCallback(getInstance().appType());
        callback.onReceivedSoLoadInner();
    }

    public native void registerCGECallback();

    public native void registerLogCallback(int appType);


    public static YetchABValue onReceivedABKey(String key) {
        return getInstance().onReceivedABKeyInner(key);
    }

    public static String onReceivedKSwitchConfig(String key) {
        return getInstance().onReceivedKSwitchConfigInner(key);
    }


    public static void warn(String log) {
        getInstance().onReceivedLog(1, "CGE", "CGERegisterCallback", 0, "warn", log);
    }

    public static void error(String log) {
        getInstance().onReceivedLog(2, "CGE", "CGERegisterCallback", 0, "error", log);
    }



    /**
     * Wraps the listener's value by its runtime type. Boolean becomes Bool with numValue 1 or 0,
     * Integer becomes Int, and Float and Double both become Float (a Double is narrowed, e.g. 0.1
     * becomes 0.1f). String becomes Str. Any other type, a null value or a missing listener leaves
     * type 0, Unknown.
     */
    public final CGERegisterCallback.YetchABValue onReceivedABKeyInner(String key) {

        YetchABValue value = new YetchABValue();
        if (mListener != null) {
            Object theValue = mListener.onReceivedABKey(key);
            if (theValue instanceof Boolean) {
                value.type = JDataType.Bool.ordinal();
                value.numValue = ((Boolean)theValue) ? 1 : 0;
            } else if (theValue instanceof Integer) {
                value.type = JDataType.Int.ordinal();
                value.numValue = (int)theValue;
            } else if (theValue instanceof Float) {
                value.type = JDataType.Float.ordinal();
                value.floatValue = (float)theValue;
            } else if (theValue instanceof Double) {
                value.type = JDataType.Float.ordinal();
                value.floatValue = (float)((double)theValue);
            } else if (theValue instanceof String) {
                value.type = JDataType.Str.ordinal();
                value.strValue = (String) theValue;
            }
           new StringBuilder().append("onReceivedABKeyInner key=>").append(key).append(" value=>").append(theValue).append(" kind =>").append(theValue != null ? theValue.getClass().getName() : "null");
        }
        return value;
    }

    public final String onReceivedKSwitchConfigInner(String key) {
        if (mListener != null) {
            return mListener.onReceivedKSwitchConfig(key);
        }
        // Returns an empty string, not null, when no listener is loaded.
        return "";
    }


    public void onReceivedLog(int level, String tag, String file, int line, String func, String msg) {
        if (mListener != null) {
            mListener.onReceivedLog(level, tag, file, line, func, msg);
        }
    }

    public final void onReceivedSoLoadInner() {
        if (mListener != null) {
            mListener.onReceivedSoLoad();
        }
    }


    /**
     * Missing keys read as an empty string.
     */
    public String getDebugKey(String key) {
        String value = mDebugKeys.get(key);
        return value != null ? value : "";
    }

    public void setDebugKey(String key, String value) {
        mDebugKeys.put(key, value);
        // Before the library loads, the value is only stored in mDebugKeys and reaches native code
        // on no later call by itself.
        if (CGENativeLibraryLoader.isLoaded()) {
            new StringBuilder().append("setDebugKey key ").append(key).append(" value ").append(value);
            nativeSetDebugKey(key, value);
        }
    }

    public void setBizThermalStatus(String bizName, int thermalStatus) {
        // Thermal status is not stored anywhere, so calls made before the library loads are
        // dropped.
        if (CGENativeLibraryLoader.isLoaded()) {
            nativeSetBizThermalStatus(bizName, thermalStatus);
        }
    }

    public void clearThermalBizStatus() {
        if (CGENativeLibraryLoader.isLoaded()) {
            nativeClearThermalBizStatus();
        }
    }


    public native void nativeSetDebugKey(String key, String value);

    public native void nativeSetBizThermalStatus(String bizName, int thermalStatus);

    public native void nativeClearThermalBizStatus();
}
