// Stand-in for the React-Native runtime's snapshot switch model: whether JS snapshots are used, and for which bundles.
package com.facebook.react.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class KrnSnapshotExJsModel {

    @SerializedName("enable")
    public boolean enable;

    @SerializedName("bundleList")
    public List<String> bundleList = new ArrayList<>();

    public KrnSnapshotExJsModel() {
    }

    public boolean getEnable() {
        return enable;
    }

    public List<String> getBundleList() {
        return bundleList;
    }

    @Override
    public String toString() {
        return "KrnSnapshotExJsModel{enable=" + enable + ", bundleList=" + bundleList + "}";
    }
}
