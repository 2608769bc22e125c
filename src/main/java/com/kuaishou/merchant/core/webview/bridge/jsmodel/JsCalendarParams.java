/*
 * Gson model of a page's calendar request: the method picks add, search or delete, the event
 * carries the details, and the callback names the page function to answer.
 */
package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A page's calendar request: add, look up or delete one event. */
public class JsCalendarParams implements Serializable {

    /**
     * Matched against the lowercase JSON names; under Gson's enum handling an unknown value leaves
     * mMethod null.
     */
    public enum Method {
        @SerializedName("add")
        ADD,
        @SerializedName("search")
        SEARCH,
        @SerializedName("delete")
        DELETE
    }

    @SerializedName("method")
    public Method mMethod;

    @SerializedName("event")
    public CalendarEvent mEvent;

    @SerializedName("callback")
    public String mCallback;

    /** One event; days are epoch milliseconds as strings. */
    public static class CalendarEvent implements Serializable {
        @SerializedName("eventId")
        public String mEventId;

        @SerializedName("title")
        public String mTitle;

        @SerializedName("description")
        public String mDescription;

        @SerializedName("startDay")
        public String mStartDay;

        @SerializedName("endDay")
        public String mEndDay;
    }
}
