/*
 * Wires a back view so that a tap calls the activity's onBackPressed, and clears that listener
 * again on unbind.
 */
package com.pingan.pabrlib.binder;

import android.app.Activity;
import android.view.View;

/** The page's back button: a tap goes back as the system back key does. */
public class BackBinder implements Binder {
    public Activity activity;
    public View back;

    public BackBinder(Activity activity, View back) {
        this.activity = activity;
        this.back = back;
    }

    @Override
    public void bind() {
        // Without a view there is nothing to bind; unbind checks for the same null.
        if (back == null) return;
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity field is public and is read at tap time, so if it is set to null
                // later the tap does nothing.
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    @Override
    public void unbind() {
        if (back != null) {
            back.setOnClickListener(null);
        }
    }
}
