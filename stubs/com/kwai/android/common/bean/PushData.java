// Push SDK (outside code): the payload of a notification push.
package com.kwai.android.common.bean;

import java.io.Serializable;

/**
 * The fields every notification push carries; apps extend it with their own fields.
 */
public class PushData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Id of the push campaign. */
    public String pushId;
    /** Id of this one delivery. */
    public String showId;

    @Override
    public String toString() {
        return "PushData{pushId=" + pushId + ", showId=" + showId + "}";
    }

    /** The uri the push opens when tapped. */
    public String uri;

    /** The notification's title and text. */
    public String title;
    public String body;

    /** The notification channel the push is shown on; the SDK's default channel when absent. */
    public String channelId;
}
