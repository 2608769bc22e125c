/*
 * Reacts to granted permissions by calling FaceInitiator.init with the activity it holds weakly,
 * and skips the call once the activity has been cleared.
 */
package com.pingan.pabrlib;

import android.app.Activity;

import com.rs.permission.Action;

import java.lang.ref.WeakReference;
import java.util.List;

public class GrantedPermissionAction implements Action<List<String>> {

    public final FaceInitiator initiator;
    public final WeakReference activityReference;

    public GrantedPermissionAction(FaceInitiator initiator, WeakReference activityReference) {
        this.initiator = initiator;
        this.activityReference = activityReference;
    }

    @Override
    public void onAction(List<String> data) {
        // Only a weak reference is held, so this action does not keep the activity alive.
        if (activityReference.get() != null)
            initiator.init((Activity) activityReference.get());
    }
}
