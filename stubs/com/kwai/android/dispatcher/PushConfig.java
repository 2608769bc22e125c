// Stand-in for the push SDK's configuration: payload type, API config and notification icon.
package com.kwai.android.dispatcher;

import com.kwai.android.common.bean.PushData;

import apiconfig.BundleConfig;

public class PushConfig {

    /** Supplies the small icon of push notifications when one is shown. */
    public interface NotificationIconProvider {
        int getIcon();
    }

    private Class<? extends PushData> pushDataSubClass = PushData.class;
    private BundleConfig apiBuilder;
    private NotificationIconProvider smallIcon;

    public PushConfig setPushDataSubClass(Class<? extends PushData> type) {
        this.pushDataSubClass = type;
        return this;
    }

    public Class<? extends PushData> getPushDataSubClass() {
        return pushDataSubClass;
    }

    public PushConfig setApiBuilder(BundleConfig apiBuilder) {
        this.apiBuilder = apiBuilder;
        return this;
    }

    public PushConfig setNotificationSmallIcon(NotificationIconProvider provider) {
        this.smallIcon = provider;
        return this;
    }

    public NotificationIconProvider getNotificationSmallIcon() {
        return smallIcon;
    }
}
