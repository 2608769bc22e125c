/*
 * Gson response whose JSON keys differ from the field names: hideBars fills mMenuItems and
 * notifyBars fills mBannerItems, so renaming a field keeps the wire format but changing a key
 * breaks parsing.
 */
package com.kuaishou.merchant.message.network.response;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.merchant.message.widget.banner.BannerItem;
import com.kuaishou.merchant.message.widget.menu.MenuItem;

import java.io.Serializable;
import java.util.List;

public class ConversationListConfigResponse implements Serializable {

    public static final long serialVersionUID = 3997790573516981519L;

    @SerializedName("hideBars")
    public List<MenuItem> mMenuItems;

    @SerializedName("notifyBars")
    public List<BannerItem> mBannerItems;
}
