package app.imagestats;

/**
 * Names under which image-load metrics report status codes. An unknown code is reported as
 * "unknown".
 */
public final class StatusCodes {
    private StatusCodes() {
    }

    private static final String UNKNOWN = "unknown";

    /** Load status: -1 unknown, 0 requested, 1 origin available, 2 intermediate, 3 success, 4 canceled, 5 error, 6 drawn. */
    public static String loadStatus(int code) {
        switch (code) {
            case 0: return "requested";
            case 1: return "origin_available";
            case 2: return "intermediate_available";
            case 3: return "success";
            case 4: return "canceled";
            case 5: return "error";
            case 6: return "draw";
            default: return UNKNOWN;
        }
    }

    /** Decode or data status: 0 success, 1 failed, 2 canceled, 3 not decoded. */
    public static String decodeStatus(int code) {
        switch (code) {
            case 0: return "success";
            case 1: return "fail";
            case 2: return "cancel";
            case 3: return "none";
            default: return UNKNOWN;
        }
    }

    public static String decodeStatusName(int code) {
        return decodeStatus(code);
    }

    /** Network status: 0 success, 1 canceled, 2 failed, 3 no network used. */
    public static String networkStatus(int code) {
        switch (code) {
            case 0: return "success";
            case 1: return "cancel";
            case 2: return "fail";
            case 3: return "none";
            default: return UNKNOWN;
        }
    }

    public static String networkStatusName(int code) {
        return networkStatus(code);
    }

    /** Where a canceled load stopped: 0 not canceled, 1 during network, 2 during decode, 3 in cache lookup. */
    public static String cancelPhase(int code) {
        switch (code) {
            case 0: return "none";
            case 1: return "network";
            case 2: return "decode";
            case 3: return "cache";
            default: return UNKNOWN;
        }
    }

    /** Request type: 0 display, 1 prefetch, 2 download only. */
    public static String requestType(int code) {
        switch (code) {
            case 0: return "display";
            case 1: return "prefetch";
            case 2: return "download";
            default: return UNKNOWN;
        }
    }
}
