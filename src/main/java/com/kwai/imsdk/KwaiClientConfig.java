package com.kwai.imsdk;

/** The part of the IM client configuration the app reads: how sub-businesses are aggregated. */
public class KwaiClientConfig {
    private boolean mNeedAggregate;
    private String mMasterSubBiz;
    private int mCategoryId;

    public void setNeedAggregate(boolean needAggregate) {
        mNeedAggregate = needAggregate;
    }

    public void setMasterSubBiz(String masterSubBiz) {
        mMasterSubBiz = masterSubBiz;
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(int categoryId) {
        mCategoryId = categoryId;
    }
}
