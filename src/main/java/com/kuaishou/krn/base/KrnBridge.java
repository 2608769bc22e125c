package com.kuaishou.krn.base;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;

import krnview.KrnFragment;

/** Base of the KRN container's native modules: a module bound to one React application context. */
public abstract class KrnBridge extends ReactContextBaseJavaModule {

    public KrnBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * The visible page of the current activity that hosts a KRN view, searched depth-first through
     * its fragments; null when the activity has none.
     */
    public KrnFragment getRNView() {
        Activity activity = getCurrentActivity();
        if (activity instanceof KrnFragment) {
            return (KrnFragment) activity;
        }
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        return findKrnFragment(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
    }

    private static final Gson PARAMS_GSON = new Gson();

    /**
     * The JS params read into [clazz] through their JSON form; null when the map is null or does
     * not fit the class.
     */
    protected <T> T parseParams(ReadableMap params, Class<T> clazz) {
        if (params == null) {
            return null;
        }
        try {
            return PARAMS_GSON.fromJson(PARAMS_GSON.toJson(params.toHashMap()), clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static KrnFragment findKrnFragment(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment == null || !fragment.isAdded() || fragment.isHidden()) {
                continue;
            }
            if (fragment instanceof KrnFragment) {
                return (KrnFragment) fragment;
            }
            KrnFragment child = findKrnFragment(fragment.getChildFragmentManager().getFragments());
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
