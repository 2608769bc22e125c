/*
 * Gives typed setters and getters over the generic misc-option channel of WebSettings. Each method
 * forwards a fixed integer option id, with a boolean or int value, to setMiscBoolean or
 * setMiscInt, or reads a value back through getMiscObject. Subclasses supply the WebSettings
 * through getSetting, and get() wraps an existing instance in an anonymous subclass. Most methods
 * catch any Exception and return false, so a false result cannot be told apart from a failure.
 */
package com.kuaishou.webkit.extension;

import com.kuaishou.webkit.WebSettings;

public abstract class KsWebSettings {
    public static final int CURRENT_HOST_TYPE_UNKNOWN = 0;
    public static final int CURRENT_HOST_TYPE_COOKIE = 1;
    public static final int CURRENT_HOST_TYPE_BRIDGE = 2;

    /**
     * Ids are passed through unchanged. Getters use their own ids, distinct from the matching
     * setters (102/103, 107/108).
     */
    public static final int KWSM_SET_GESTURE_REQUIRED_FOR_FULLSCREEN = 101;
    // misc option ids
    public static final int KWM_SET_ALLOW_UPLOAD_LOADING_INFO = 102;
    public static final int KWM_GET_ALLOW_UPLOAD_LOADING_INFO = 103;
    public static final int KWM_SET_ALLOW_INTERCEPT_REQUEST = 104;
    public static final int KWM_SET_CUSTOMVIEW_VIDEO_TAGKEY = 105;
    public static final int KWM_SET_REPORT_RESOURDE_LOAD_RESULT = 106;
    public static final int KWM_SET_ASYNC_BRIDGE_ENABLED = 107;
    public static final int KWM_GET_ASYNC_BRIDGE_ENABLED = 108;
    public static final int KWM_SET_ENABLE_NO_STATE_PREFETCH = 109;
    public static final int KWM_SET_PREFETCH_MAX_DURATION = 110;
    public static final int KWM_SET_ALLOW_GET_URL_ON_BRIDGE = 111;
    public static final int KWM_SET_FORCE_HTTP_CACHE_VALID_DURATION = 112;
    public static final int KWM_SET_REPORT_RESOURDE_LOAD_RESULT_NEW = 113;
    public static final int KWM_SET_CURRENT_HOST_TYPE = 115;

    public abstract WebSettings getSetting();

    /**
     * Has no try/catch, so exceptions from getSetting or setMiscBoolean reach the caller;
     * setCustomViewVideoTagKey behaves the same way.
     */
    public boolean setVideoFullscreenRequiresUserGesture(boolean required) {
        return getSetting().setMiscBoolean(
                KWSM_SET_GESTURE_REQUIRED_FOR_FULLSCREEN, required);
    }

    public boolean setAllowUploadLoadingInfo(boolean allow) {

        try {
            return getSetting().setMiscBoolean(
                    KWM_SET_ALLOW_UPLOAD_LOADING_INFO, allow);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The cast unboxes getMiscObject's result; a null or non-Boolean value throws and is caught,
     * so false means either off or unavailable.
     */
    public boolean getAllowUploadLoadingInfo() {
        try {
            return (boolean) getSetting().getMiscObject(KWM_GET_ALLOW_UPLOAD_LOADING_INFO);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean setAllowInterceptRequest(boolean allow) {
        try {
            return getSetting().setMiscBoolean(KWM_SET_ALLOW_INTERCEPT_REQUEST, allow);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean setCustomViewVideoTagKey(int key) {
        return getSetting().setMiscInt(KWM_SET_CUSTOMVIEW_VIDEO_TAGKEY, key);
    }

    public boolean setAsyncBridgeEnabled(boolean enabled) {
        try {
            return getSetting().setMiscBoolean(KWM_SET_ASYNC_BRIDGE_ENABLED, enabled);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean getAsyncBridgeEnabled() {
        try {
            return (boolean) getSetting().getMiscObject(KWM_GET_ASYNC_BRIDGE_ENABLED);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean setEnableNoStatePrefetch(boolean isEnable) {
        try {
            return getSetting().setMiscBoolean(KWM_SET_ENABLE_NO_STATE_PREFETCH, isEnable);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Minutes are forwarded as given, with no range check, so zero or negative values pass
     * through.
     */
    public boolean setPrefetchMaxDuration(int minutes) {
        try {
            return getSetting().setMiscInt(KWM_SET_PREFETCH_MAX_DURATION, minutes);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean setAllowGetOwnerMainFrameUrlOnBridge(boolean enabled) {
        try {
            return getSetting().setMiscBoolean(KWM_SET_ALLOW_GET_URL_ON_BRIDGE, enabled);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Seconds are forwarded unchecked, just as minutes are in setPrefetchMaxDuration.
     */
    public boolean setForceHttpCacheValidDuration(int second) {
        try {
            return getSetting().setMiscInt(KWM_SET_FORCE_HTTP_CACHE_VALID_DURATION, second);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sends id 113, the _NEW constant.
     */
    public boolean setReportResourceLoadResult(boolean enabled) {
        try {
            return getSetting().setMiscBoolean(KWM_SET_REPORT_RESOURDE_LOAD_RESULT_NEW, enabled);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean setCurrentDomainType(int domainType) {
        try {
            return getSetting().setMiscInt(KWM_SET_CURRENT_HOST_TYPE, domainType);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Each call builds a new wrapper capturing webSettings. A null argument is not rejected here:
     * later calls hit a NullPointerException, which guarded methods turn into false and the two
     * unguarded setters throw.
     */
    public static KsWebSettings get(WebSettings webSettings) {
        return new KsWebSettings() {
            @Override
            public WebSettings getSetting() {
                return webSettings;
            }
        };
    }
}
