// Stand-in for the in-app notification SDK's notice lifecycle event.
package com.kwai.inapplib.model;

public class InAppEvent {

    public enum Event {
        ON_ENTER,
        SHOW_NOTICE,
        UPDATE_NOTICE,
        CLICK_NOTICE,
        CLICK_BTN,
        PULLUP_NOTICE,
        END_NOTICE,
        IN_QUEUE,
        OUT_QUEUE
    }

    public final Event event;
    public final InAppNotification notification;

    public InAppEvent(Event event, InAppNotification notification) {
        this.event = event;
        this.notification = notification;
    }

    public Event getEvent() {
        return event;
    }

    public InAppNotification getNotification() {
        return notification;
    }
}
