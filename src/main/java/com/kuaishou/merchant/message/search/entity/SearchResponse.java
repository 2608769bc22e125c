/*
 * Holds one page of session search results as Gson reads it: the total hit count, the users on
 * this page and the paging cursor. It exposes them through PageableResponse for the paged result
 * list.
 */
package com.kuaishou.merchant.message.search.entity;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

import paging.PageableResponse;
import paging.PageUtils;

public class SearchResponse implements PageableResponse<TargetUser>, Serializable {
    public static final long serialVersionUID = -8174032076126558500L;

    @SerializedName("total")
    public long mTotal;

    @SerializedName("hits")
    public List<TargetUser> mTargetUsers;

    @SerializedName("pcursor")
    public String mPCusor;

    @Override
    public boolean hasMore() {
        Object apply = PatchProxy.apply(null, this, SearchResponse.class, "1");
        if (apply != PatchProxyResult.class) {
            return (boolean) apply;
        }
        // PageUtils decides whether another page exists, from the cursor alone.
        return PageUtils.hasMore(mPCusor);
    }

    @Override
    public String getCursor() {
        return mPCusor;
    }

    @Override
    public List<TargetUser> getItems() {
        return mTargetUsers;
    }
}
