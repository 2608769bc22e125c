package com.velbeno.gifshow.album.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * Frees what the system keeps of a destroyed activity: the input method manager holds the last
 * focused views of a window in its fields, which keeps the whole activity alive.
 */
public final class MemoryBeldaTo {

    private static final String[] IMM_VIEW_FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};

    private MemoryBeldaTo() {
    }

    public static void fixLeak(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : IMM_VIEW_FIELDS) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View && belongsTo(((View) value).getContext(), activity)) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
                // the field is not there on this system version
            }
        }
    }

    private static boolean belongsTo(Context context, Activity activity) {
        while (context != null) {
            if (context == activity) {
                return true;
            }
            if (!(context instanceof ContextWrapper)) {
                return false;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return false;
            }
            context = base;
        }
        return false;
    }
}
