package com.kwai.imsdk.internal.event;

/** An SDK event that belongs to one sub-business; receivers check the sub-biz before acting. */
public class BizEvent {
    private String mSubBiz;

    public String getSubBiz() {
        return mSubBiz;
    }

    /** Sets the sub-business and returns this event, so it can be posted in one expression. */
    public BizEvent setSubBiz(String subBiz) {
        mSubBiz = subBiz;
        return this;
    }
}
