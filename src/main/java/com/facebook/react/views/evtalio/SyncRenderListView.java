/*
 * A FrameLayout subclass, built from a Context alone, whose renderItems entry point takes a
 * ReadableArray of items along with a per-item callback and a scroll callback.
 */
package com.facebook.react.views.evtalio;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReadableArray;

import listkit.ListItemCallback;
import listkit.ListScrollCallback;

public class SyncRenderListView extends FrameLayout {
    public SyncRenderListView(@NonNull Context context) {
        super(context);
    }

    public void renderItems(ReadableArray items, ListItemCallback itemCallback, ListScrollCallback scrollCallback) {

    }
}
