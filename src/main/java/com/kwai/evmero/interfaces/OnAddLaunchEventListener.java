package com.kwai.evmero.interfaces;

import android.app.Activity;
import android.os.Bundle;

/**
 * Told when the library adds a launch event: whether the launch was cold, and the activity (with
 * its saved state) that the launch brought up.
 */
public interface OnAddLaunchEventListener {
    void onAddLaunchEvent(boolean cold, Activity activity, Bundle bundle);
}
