/*
 * Gson model for one page of conversations: the "notifys" array becomes the page items, and
 * "pcursor" becomes the cursor for the next request and for hasMore.
 */
package com.kuaishou.merchant.message.home.data;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

import paging.PageUtils;
import paging.PageableResponse;

public class ConversationResponse implements PageableResponse<QConversation>, Serializable {
    public static final long serialVersionUID = 316250899382292025L;

    @Override
    public boolean hasMore() {
        Object result = PatchProxy.apply((Object[]) null, this, ConversationResponse.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        // Decided from the cursor alone; the items and the insert time play no part.
        return PageUtils.hasMore(mCursor);
    }

    @SerializedName("pcursor")
    public String mCursor;

    @SerializedName("notifys")
    public List<QConversation> mNotices;

    @SerializedName("latest_insert_time")
    public long mLastInsertTime;

    @Override
    public List<QConversation> getItems() {
        // Null when the response carries no "notifys" field, since Gson leaves absent fields
        // unset.
        return this.mNotices;
    }

    @Override
    public String getCursor() {
        return this.mCursor;
    }
}
