// Stand-in for the message database's user entity (table USER_SIMPLE_INFO): id, name, avatar and the buyer/waiter extras.
package com.velbeno.gifshow.message.db.entity;

import com.google.gson.annotations.SerializedName;
import com.velbeno.gifshow.message.db.bean.BuyerExtra;
import com.velbeno.gifshow.message.db.bean.WaiterExtra;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class UserSimpleInfo implements Serializable {

    /** Stands for "no such user". */
    public static final UserSimpleInfo EMPTY_USER = new UserSimpleInfo("");

    @SerializedName("headUrl")
    public String mHeadUrl;

    @SerializedName("id")
    public String mId;

    @SerializedName("subbizExtra")
    public String mSubbizExtra;

    @SerializedName("name")
    public String mName;

    @SerializedName("buyerExtra")
    public BuyerExtra mBuyerExtra;

    @SerializedName("waiterExtra")
    public WaiterExtra mWaiterExtra;

    public UserSimpleInfo() {
    }

    public UserSimpleInfo(String id) {
        this.mId = id;
    }

    public UserSimpleInfo(String id, String name, String headUrl) {
        this.mId = id;
        this.mName = name;
        this.mHeadUrl = headUrl;
    }

    public UserSimpleInfo(String headUrl, String id, String subbizExtra, String name,
            BuyerExtra buyerExtra, WaiterExtra waiterExtra) {
        this.mHeadUrl = headUrl;
        this.mId = id;
        this.mSubbizExtra = subbizExtra;
        this.mName = name;
        this.mBuyerExtra = buyerExtra;
        this.mWaiterExtra = waiterExtra;
    }

    public String getMHeadUrl() {
        return mHeadUrl;
    }

    public void setMHeadUrl(String headUrl) {
        this.mHeadUrl = headUrl;
    }

    public String getMId() {
        return mId;
    }

    public void setMId(String id) {
        this.mId = id;
    }

    public String getMSubbizExtra() {
        return mSubbizExtra;
    }

    public void setMSubbizExtra(String subbizExtra) {
        this.mSubbizExtra = subbizExtra;
    }

    public String getMName() {
        return mName;
    }

    public void setMName(String name) {
        this.mName = name;
    }

    public BuyerExtra getMBuyerExtra() {
        return mBuyerExtra;
    }

    public void setMBuyerExtra(BuyerExtra buyerExtra) {
        this.mBuyerExtra = buyerExtra;
    }

    public WaiterExtra getMWaiterExtra() {
        return mWaiterExtra;
    }

    public void setMWaiterExtra(WaiterExtra waiterExtra) {
        this.mWaiterExtra = waiterExtra;
    }

    /** The latest synced copy of each user, by id. */
    private static final Map<String, UserSimpleInfo> SYNCED = new ConcurrentHashMap<>();
    private static final PublishSubject<UserSimpleInfo> SYNC_EVENTS = PublishSubject.create();

    /** Makes this copy the latest one for its id; the other fields of the previous copy are replaced. */
    public void sync() {
        if (mId != null) {
            SYNCED.put(mId, this);
        }
    }

    /** Tells the observers of {@link #syncEvents()} that this user changed. */
    public void fireSync() {
        SYNC_EVENTS.onNext(this);
    }

    /** This user's copies as they are fired (matched by id). */
    public Observable<UserSimpleInfo> observable() {
        return SYNC_EVENTS.filter(user -> user == this || (mId != null && mId.equals(user.mId)));
    }

    /** Fires this copy to the observers of this user. */
    public void notifyChanged() {
        fireSync();
    }

    /** Synced users as they are fired. */
    public static Observable<UserSimpleInfo> syncEvents() {
        return SYNC_EVENTS;
    }

    /** Users are the same when their ids are. */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserSimpleInfo)) {
            return false;
        }
        String otherId = ((UserSimpleInfo) other).mId;
        return mId == null ? otherId == null : mId.equals(otherId);
    }

    @Override
    public int hashCode() {
        return mId == null ? 0 : mId.hashCode();
    }

    @Override
    public String toString() {
        return "UserSimpleInfo{mId='" + mId + "', mName='" + mName + "'}";
    }
}
