/*
 * A toggleable check of whether face recognition is supported for a given activity.
 */
package app.face;

import android.app.Activity;

import app.service2.Toggleable;

public interface FaceSupportChecker extends Toggleable {
    boolean isFaceSupported(Activity activity);
}
