package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** An added calendar event: result 1 and its id. */
public class JsCalendarResult implements Serializable {
    @SerializedName("result")
    public int mResult = 1;

    @SerializedName("eventId")
    public String mEventId;
}
