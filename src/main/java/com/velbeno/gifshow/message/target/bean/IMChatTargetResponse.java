/*
 * Response body whose data array is read into a list of UserSimpleInfo; the @Parcel annotation
 * lets it also travel in Android parcels.
 */
package com.velbeno.gifshow.message.target.bean;

import com.google.gson.annotations.SerializedName;
import com.velbeno.gifshow.message.db.entity.UserSimpleInfo;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class IMChatTargetResponse implements Serializable {

    public static final long serialVersionUID = -3034322602216251998L;
    @SerializedName("data")
    public List<UserSimpleInfo> mData;
}
