package com.kwai.imsdk.internal.event;

/** Posted when a conversation's messages were hidden locally (deleted on this device only). */
public class FakeDeleteMessageEvent extends BizEvent {
    private final String mTarget;
    private final int mTargetType;

    public FakeDeleteMessageEvent(String target, int targetType) {
        mTarget = target;
        mTargetType = targetType;
    }

    public String getTarget() {
        return mTarget;
    }

    public int getTargetType() {
        return mTargetType;
    }
}
