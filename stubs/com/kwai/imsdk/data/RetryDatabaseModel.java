// IM SDK storage entity: one queued retry (a message send or delete to repeat later).
package com.kwai.imsdk.data;


/** A retry job: its type, the JSON that identifies the work, how often it was tried and when it was queued. */
public class RetryDatabaseModel implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    public Long mId;
    public int mRetryType;
    public String mRetryJsonString;
    public int mRetryCount;
    public long mCreateTime;

    public RetryDatabaseModel() {
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public int getRetryType() {
        return mRetryType;
    }

    public void setRetryType(int retryType) {
        mRetryType = retryType;
    }

    public String getRetryJsonString() {
        return mRetryJsonString;
    }

    public void setRetryJsonString(String retryJsonString) {
        mRetryJsonString = retryJsonString;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public void setRetryCount(int retryCount) {
        mRetryCount = retryCount;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(long createTime) {
        mCreateTime = createTime;
    }

    public RetryDatabaseModel(int retryType, String retryJsonString) {
        mRetryType = retryType;
        mRetryJsonString = retryJsonString;
        mCreateTime = System.currentTimeMillis();
    }
}
