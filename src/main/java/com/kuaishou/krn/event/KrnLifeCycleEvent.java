package com.kuaishou.krn.event;

import androidx.annotation.Nullable;

import com.kuaishou.krn.model.LaunchModel;

/** A lifecycle step of a React Native page, posted on the event bus with the page's launch model. */
public class KrnLifeCycleEvent {

    public enum EventType {
        Create,
        LoadSuccess,
        LoadFail,
        Enter,
        Leave,
        Destroy
    }

    @Nullable
    private final EventType eventType;
    @Nullable
    private final LaunchModel launchModel;

    public KrnLifeCycleEvent(@Nullable EventType eventType, @Nullable LaunchModel launchModel) {
        this.eventType = eventType;
        this.launchModel = launchModel;
    }

    public EventType getEventType() {
        return eventType;
    }

    /** The page's launch model; null when the event has none. */
    public LaunchModel getLaunchModel() {
        return launchModel;
    }
}
