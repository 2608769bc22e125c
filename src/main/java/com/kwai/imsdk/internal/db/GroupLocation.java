package com.kwai.imsdk.internal.db;

import java.io.Serializable;

/** Where a group is: the point of interest (name and id) and its coordinates. */
public class GroupLocation implements Serializable {
    private static final long serialVersionUID = 1L;

    public String mPoi;
    public long mPoiId;
    public double mLatitude;
    public double mLongitude;

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
