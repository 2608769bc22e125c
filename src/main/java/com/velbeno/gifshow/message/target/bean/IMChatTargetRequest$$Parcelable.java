/*
 * Android Parcelable wrapper for IMChatTargetRequest, built on Parceler's IdentityCollection. Each
 * object is written as an integer identity followed by its target id string, and an object already
 * written is emitted as its identity alone. Reading mirrors this, reserving a slot before filling
 * the object, so a reference back to an object still being built is reported as a loop. CREATOR
 * and writeToParcel each start a new IdentityCollection for every top-level parcel operation.
 */
package com.velbeno.gifshow.message.target.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class IMChatTargetRequest$$Parcelable
        implements Parcelable, ParcelWrapper<com.velbeno.gifshow.message.target.bean.IMChatTargetRequest> {

    public com.velbeno.gifshow.message.target.bean.IMChatTargetRequest request;


    public static final Parcelable.Creator<IMChatTargetRequest$$Parcelable> CREATOR
            = new Parcelable.Creator<IMChatTargetRequest$$Parcelable>() {
        @Override
        public IMChatTargetRequest$$Parcelable createFromParcel(Parcel parcel$$0) {
            // Each unparcel starts from an empty identity map, matching the new map that
            // writeToParcel uses on the writing side.
            return new IMChatTargetRequest$$Parcelable(IMChatTargetRequest$$Parcelable.readFromParcel(parcel$$0, new IdentityCollection()));
        }

        @Override
        public IMChatTargetRequest$$Parcelable[] newArray(int size) {
            return new IMChatTargetRequest$$Parcelable[size];
        }
    };

    public IMChatTargetRequest$$Parcelable(com.velbeno.gifshow.message.target.bean.IMChatTargetRequest request) {
        this.request = request;
    }

    @Override
    public com.velbeno.gifshow.message.target.bean.IMChatTargetRequest getParcel() {
        return request;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        writeToParcelInternal(request, parcel$$0, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.velbeno.gifshow.message.target.bean.IMChatTargetRequest readFromParcel(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        // The identity comes first; if it is already known, the earlier instance is returned, so
        // shared references stay shared.
        int id$$0 = parcel$$0.readInt();
        if (identityMap$$0.containsKey(id$$0)) {
            // A reserved but unfinished entry means the stream points back to an object that is
            // still being read.
            if (identityMap$$0.isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.velbeno.gifshow.message.target.bean.IMChatTargetRequest) identityMap$$0.get(id$$0);
        }

        // The reservation marks the object as under construction. Once its field is read, it is
        // also registered under the identity from the parcel, so later references to that id
        // resolve to it.
        int reservation$$0 = identityMap$$0.reserve();
        com.velbeno.gifshow.message.target.bean.IMChatTargetRequest request = new com.velbeno.gifshow.message.target.bean.IMChatTargetRequest();
        identityMap$$0.put(reservation$$0, request);
        request.mTargetId = parcel$$0.readString();

        identityMap$$0.put(id$$0, request);
        return request;
    }

    public static void writeToParcelInternal(com.velbeno.gifshow.message.target.bean.IMChatTargetRequest request, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
        // getKey returns -1 for an object not yet written in this operation; any other value means
        // only that id needs to be written.
        int id$$1 = identityMap$$1.getKey(request);
        if (id$$1 != -1) {
            parcel$$1.writeInt(id$$1);
            return;
        }
        // put assigns a new id, which is written before the field, matching the reader's order:
        // the id, then the target id string.
        parcel$$1.writeInt(identityMap$$1.put(request));

        parcel$$1.writeString(request.mTargetId);



    }
}
