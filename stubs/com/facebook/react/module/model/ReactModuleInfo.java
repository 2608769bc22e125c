// Stand-in for the React-Native module descriptor: name and loading flags of one native module.
package com.facebook.react.module.model;

public class ReactModuleInfo {

    private final String mName;
    private final boolean mCanOverrideExistingModule;
    private final boolean mNeedsEagerInit;
    private final boolean mHasConstants;
    private final boolean mIsCxxModule;
    private final boolean mIsTurboModule;

    public ReactModuleInfo(String name, boolean canOverrideExistingModule, boolean needsEagerInit,
            boolean hasConstants) {
        this(name, canOverrideExistingModule, needsEagerInit, hasConstants, false, false);
    }

    public ReactModuleInfo(String name, boolean canOverrideExistingModule, boolean needsEagerInit,
            boolean hasConstants, boolean isCxxModule, boolean isTurboModule) {
        mName = name;
        mCanOverrideExistingModule = canOverrideExistingModule;
        mNeedsEagerInit = needsEagerInit;
        mHasConstants = hasConstants;
        mIsCxxModule = isCxxModule;
        mIsTurboModule = isTurboModule;
    }

    public String name() {
        return mName;
    }

    public boolean canOverrideExistingModule() {
        return mCanOverrideExistingModule;
    }

    public boolean needsEagerInit() {
        return mNeedsEagerInit;
    }

    public boolean hasConstants() {
        return mHasConstants;
    }

    public boolean isCxxModule() {
        return mIsCxxModule;
    }

    public boolean isTurboModule() {
        return mIsTurboModule;
    }
}
