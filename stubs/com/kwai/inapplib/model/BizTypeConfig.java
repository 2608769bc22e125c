// Stand-in for the in-app notification SDK's per-business display settings.
package com.kwai.inapplib.model;

import java.util.ArrayList;
import java.util.List;

public class BizTypeConfig {

    public enum PRIORITY {
        NORMAL,
        HIGH
    }

    public enum STYLE {
        NORMAL,
        CUSTOM
    }

    public String mBizType;

    /** How long a notice stays, in milliseconds. */
    public int duration = 3000;

    /** Minimum gap between two notices of this business, in seconds. */
    public int timeSpace;

    public PRIORITY priority = PRIORITY.NORMAL;

    public STYLE mStyle = STYLE.NORMAL;

    public String mBtnTxt;

    public boolean enableWhiteListStrategy;

    /** Activity class names the notices may (white) or may not (black) show over. */
    public List<String> whiteList = new ArrayList<>();

    public List<String> blackList = new ArrayList<>();
}
