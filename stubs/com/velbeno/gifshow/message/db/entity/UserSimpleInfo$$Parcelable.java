// Stand-in for the Parcelable wrapper that the Parceler annotation processor generates for UserSimpleInfo: each object is written as an int id, its fields only the first time.
package com.velbeno.gifshow.message.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.velbeno.gifshow.message.db.bean.BuyerExtra;
import com.velbeno.gifshow.message.db.bean.WaiterExtra;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserSimpleInfo$$Parcelable implements Parcelable, ParcelWrapper<UserSimpleInfo> {

    public UserSimpleInfo userSimpleInfo;

    public static final Parcelable.Creator<UserSimpleInfo$$Parcelable> CREATOR =
            new Parcelable.Creator<UserSimpleInfo$$Parcelable>() {
                @Override
                public UserSimpleInfo$$Parcelable createFromParcel(Parcel parcel) {
                    return new UserSimpleInfo$$Parcelable(readFromParcel(parcel, new IdentityCollection()));
                }

                @Override
                public UserSimpleInfo$$Parcelable[] newArray(int size) {
                    return new UserSimpleInfo$$Parcelable[size];
                }
            };

    public UserSimpleInfo$$Parcelable(UserSimpleInfo userSimpleInfo) {
        this.userSimpleInfo = userSimpleInfo;
    }

    @Override
    public UserSimpleInfo getParcel() {
        return userSimpleInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        writeToParcelInternal(userSimpleInfo, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static UserSimpleInfo readFromParcel(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserSimpleInfo) identityMap.get(id);
        }
        int reservation = identityMap.reserve();
        UserSimpleInfo info = new UserSimpleInfo();
        identityMap.put(reservation, info);
        info.mHeadUrl = parcel.readString();
        info.mId = parcel.readString();
        info.mSubbizExtra = parcel.readString();
        info.mName = parcel.readString();
        info.mBuyerExtra = (BuyerExtra) parcel.readSerializable();
        info.mWaiterExtra = (WaiterExtra) parcel.readSerializable();
        identityMap.put(id, info);
        return info;
    }

    public static void writeToParcelInternal(UserSimpleInfo info, Parcel parcel, int flags, IdentityCollection identityMap) {
        int id = identityMap.getKey(info);
        if (id != -1) {
            parcel.writeInt(id);
            return;
        }
        parcel.writeInt(identityMap.put(info));
        parcel.writeString(info.mHeadUrl);
        parcel.writeString(info.mId);
        parcel.writeString(info.mSubbizExtra);
        parcel.writeString(info.mName);
        parcel.writeSerializable(info.mBuyerExtra);
        parcel.writeSerializable(info.mWaiterExtra);
    }
}
