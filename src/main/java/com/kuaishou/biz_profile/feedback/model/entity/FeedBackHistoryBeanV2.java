/*
 * Paged feedback history. Gson fills the cursor and record fields, and the PageableResponse
 * methods expose them, so paging code can ask whether more exists and can read the cursor and the
 * items.
 */
package com.kuaishou.biz_profile.feedback.model.entity;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

import paging.PageableResponse;
import paging.PageUtils;

public class FeedBackHistoryBeanV2  implements Serializable, PageableResponse<FeedBackListBeanV2> {

    public static final long serialVersionUID = -5903236356877398366L;
    @SerializedName("cursor")
    public String mCursor;

    @SerializedName("record")
    public List<FeedBackListBeanV2> mRecord;

    @Override
    public boolean hasMore() {
        Object result = PatchProxy.apply(null, this, FeedBackHistoryBeanV2.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // PageUtils alone decides, from the cursor, whether more pages exist; the record list is
        // not consulted.
        return PageUtils.hasMore(this.mCursor);
    }

    @Override
    public String getCursor() {
        return mCursor;
    }

    @Override
    public List<FeedBackListBeanV2> getItems() {
        return mRecord;
    }
}
