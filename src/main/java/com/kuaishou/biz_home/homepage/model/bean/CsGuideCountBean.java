/*
 * Serializable record pairing a last-update date string with a shown count, both mapped by Gson
 * from snake_case keys.
 */
package com.kuaishou.biz_home.homepage.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CsGuideCountBean implements Serializable {

    public static final long serialVersionUID = 4345777062690270650L;

    @SerializedName("last_update_date")
    public String mLastUpdateDate;

    @SerializedName("has_show_count")
    public int mHasShowCount;

}
