package com.kuaishou.merchant.core.push.model;

import java.io.Serializable;

/** A local notification: its title, text and the url a tap opens. */
public class NotificationParams implements Serializable {
    public String mTitle;
    public String mContent;
    public String mUrl;
}
