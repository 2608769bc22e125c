package com.pingan.pabrlib.model;

import android.os.Parcelable;

/** One step of a detection run (liveness, glare, landmark ...), sent by the server config. */
public abstract class DetectItem implements Parcelable {

    public DetectItem() {
    }

    /** Name the server uses for this step. */
    public abstract String getDetectName();

    /** Name used in logs and reports. */
    public abstract String getName();
}
