/*
 * Parcelable wrapper for IMChatTargetResponse, whose only parcelled field is the mData list of
 * UserSimpleInfo. Each response is written as an identity int, then the list size, with -1 for
 * null, then each element through UserSimpleInfo$$Parcelable. The elements share the response's
 * IdentityCollection, so a user appearing twice is written once and read back as one shared
 * object. readFromParcel reads these items in the same order, and any change to the order on one
 * side alone would misalign every value read after it.
 */
package com.velbeno.gifshow.message.target.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class IMChatTargetResponse$$Parcelable
        implements Parcelable, ParcelWrapper<com.velbeno.gifshow.message.target.bean.IMChatTargetResponse> {

    public com.velbeno.gifshow.message.target.bean.IMChatTargetResponse response;


    public static final Parcelable.Creator<IMChatTargetResponse$$Parcelable> CREATOR
            = new Parcelable.Creator<IMChatTargetResponse$$Parcelable>() {
        @Override
        public IMChatTargetResponse$$Parcelable createFromParcel(Parcel parcel$$0) {
            // Each top-level read uses its own fresh identity map.
            return new IMChatTargetResponse$$Parcelable(IMChatTargetResponse$$Parcelable.readFromParcel(parcel$$0, new IdentityCollection()));
        }

        @Override
        public IMChatTargetResponse$$Parcelable[] newArray(int size) {
            return new IMChatTargetResponse$$Parcelable[size];
        }
    };

    public IMChatTargetResponse$$Parcelable(com.velbeno.gifshow.message.target.bean.IMChatTargetResponse response) {
        this.response = response;
    }

    @Override
    public com.velbeno.gifshow.message.target.bean.IMChatTargetResponse getParcel() {
        return response;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        writeToParcelInternal(response, parcel$$0, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.velbeno.gifshow.message.target.bean.IMChatTargetResponse readFromParcel(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        // A known id returns the earlier instance, while a reserved id means the stream points
        // back to a response still under construction.
        int id$$0 = parcel$$0.readInt();
        if (identityMap$$0.containsKey(id$$0)) {
            if (identityMap$$0.isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.velbeno.gifshow.message.target.bean.IMChatTargetResponse) identityMap$$0.get(id$$0);
        }

        // The reservation happens before the list is read, so a nested element that refers back to
        // this response is caught as a loop instead of recursing.
        int reservation$$0 = identityMap$$0.reserve();
        com.velbeno.gifshow.message.target.bean.IMChatTargetResponse response = new com.velbeno.gifshow.message.target.bean.IMChatTargetResponse();
        identityMap$$0.put(reservation$$0, response);
        int size$$0 = parcel$$0.readInt();
        // A negative size restores null rather than an empty list. For example, 0 gives an empty
        // list and -1 gives null, keeping the distinction the writer made.
        java.util.List<com.velbeno.gifshow.message.db.entity.UserSimpleInfo> list$$0 = size$$0 < 0 ? null : new java.util.ArrayList<com.velbeno.gifshow.message.db.entity.UserSimpleInfo>(size$$0);
        if (list$$0 != null) {
            for (
                    int i$$0 = 0;
                    i$$0 < size$$0;
                    i$$0++
            ) {
                // Elements share identityMap$$0 with the response, so an element id seen earlier
                // resolves to the same UserSimpleInfo object.
                list$$0.add(com.velbeno.gifshow.message.db.entity.UserSimpleInfo$$Parcelable.readFromParcel(parcel$$0, identityMap$$0));
            }
        }
        response.mData = list$$0;


        // Registering under the parcel's own id lets later references to this response resolve to
        // it.
        identityMap$$0.put(id$$0, response);
        return response;
    }

    public static void writeToParcelInternal(com.velbeno.gifshow.message.target.bean.IMChatTargetResponse response, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
        // -1 means this response has not yet been written in the current operation.
        int id$$1 = identityMap$$1.getKey(response);
        if (id$$1 != -1) {
            parcel$$1.writeInt(id$$1);
            return;
        }
        parcel$$1.writeInt(identityMap$$1.put(response));
        java.util.List<com.velbeno.gifshow.message.db.entity.UserSimpleInfo> list$$1 = response.mData;
        if (list$$1 == null) {
            // The reader turns this -1 back into a null list.
            parcel$$1.writeInt(-1);
        } else {
            // Example: two users write the int 2 followed by two element records; an empty list
            // writes 0 and no records.
            parcel$$1.writeInt(list$$1.size());
            for (com.velbeno.gifshow.message.db.entity.UserSimpleInfo userSimpleInfo$$5 : response.mData) {
                com.velbeno.gifshow.message.db.entity.UserSimpleInfo$$Parcelable.writeToParcelInternal(userSimpleInfo$$5, parcel$$1, flags, identityMap$$1);
            }
        }


    }
}
