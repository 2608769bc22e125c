package com.pingan.pabrlib.listener;

import java.util.List;

/** Result of a runtime permission request; both hooks do nothing unless overridden. */
public abstract class BasePermissionListener {
    /** Every requested permission was granted. */
    public void onGranted() {
    }

    /** The user refused the permissions in {@code deniedList}. */
    public void onCancel(List<String> deniedList) {
    }
}
